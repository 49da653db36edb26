package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Pages of the full-screen preview: one PreviewImage (a design or template page) per page, its
 * sample image (file path or URL) loaded through the ImageLoader and fitted inside the screen.
 */
public final class PreviewPagerAdapter extends RecyclerView.Adapter<PreviewPageHolder> {

    public final Activity activity;
    public final ImageLoader imageLoader;
    /** PreviewImage items: the callers' lists reach the activity through a raw Serializable extra. */
    public final ArrayList imageList;

    public PreviewPagerAdapter(Activity activity, ImageLoader imageLoader, ArrayList<String> imageList) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.imageList = imageList != null ? imageList : new ArrayList<>();
    }

    @NonNull
    @Override
    public PreviewPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        return new PreviewPageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewPageHolder holder, int position) {
        imageLoader.loadImage(holder.imageView, ((PreviewImage) imageList.get(position)).getSampleImage(), null, LoadPriority.IMMEDIATE);
    }

    @Override
    public void onViewRecycled(@NonNull PreviewPageHolder holder) {
        super.onViewRecycled(holder);
        holder.imageView.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }
}
