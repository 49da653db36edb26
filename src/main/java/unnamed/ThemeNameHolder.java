package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The list of text themes in ThemeColorFragment: one card per theme sample image. A tap goes
 * through ItemClickListener3 (kind 7), which looks the theme up by its sample image and hands its
 * text style to the fragment behind listener.
 */
public final class ThemeNameHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageLoader imageLoader;
    public final ArrayList<String> sampleImages;
    public MultiEventListener listener;
    /** The sample image of the theme last applied; its card is drawn selected. */
    public String selectedSampleImg = "";

    public ThemeNameHolder(ImageLoader imageLoader, ArrayList<String> sampleImages) {
        this.imageLoader = imageLoader;
        this.sampleImages = sampleImages;
    }

    @Override
    public int getItemCount() {
        return sampleImages != null ? sampleImages.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuCardViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_card_category_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MenuCardViewHolder holder = (MenuCardViewHolder) viewHolder;
        String sample = sampleImages.get(position);
        holder.proLabel.setVisibility(View.GONE);
        holder.pageCountLabel.setVisibility(View.GONE);
        holder.shimmerContainer.setVisibility(View.VISIBLE);
        if (imageLoader != null && sample != null && !sample.isEmpty()) {
            imageLoader.loadImage(holder.frontCardView, sample, new ZoomTargetListener(holder, 6), LoadPriority.IMMEDIATE);
        }
        holder.itemView.setBackgroundResource(sample != null && sample.equals(selectedSampleImg)
                ? R.drawable.select_border_8rd : 0);
        holder.itemView.setOnClickListener(new ItemClickListener3(this, position, 7));
    }
}
