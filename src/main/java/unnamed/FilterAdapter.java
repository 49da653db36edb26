/*
 * Feeds a RecyclerView of filter choices from one list, in which each FilterBgImage becomes a
 * filter card and a null entry becomes a "None" card. Selection is held only as
 * selectedFilterName. A card is drawn selected when its filter name equals that value, and the
 * None card when it is null or empty. Each bind resets a card's styling before applying the
 * selected look, and attaches click listeners built with this adapter, the card's name and its
 * item. When a filter card is recycled, its thumbnail is cleared through the optional image
 * loader.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_FILTER = 0;
    public Context context;
    /**
     * Raw list whose elements must be FilterBgImage or null; any other type fails the cast in
     * onBindViewHolder.
     */
    public ArrayList filters;
    public CallbackRouter listener;
    public RecyclerView recyclerView;
    public CallbackAdapter filterSelectionListener;
    /**
     * Null or empty means no filter is chosen, and then the None card is drawn selected.
     */
    public String selectedFilterName = null;
    public int selectedPosition;
    public ImageLoader imageLoader;

    @Override
    public final int getItemCount() {
        return filters.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Null entries map to view type 1, the None card, and all other entries map to
        // VIEW_TYPE_FILTER (0). onCreateViewHolder inflates the filter card only for 0.
        return filters.get(i) == null ? 1 : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        boolean isFilterCard = holder instanceof FilterCardHolder;
        Context context = this.context;
        if (isFilterCard) {
            FilterCardHolder filterCardHolder = (FilterCardHolder) holder;
            FilterBgImage filterBgImage = (FilterBgImage) this.filters.get(i);
            final String filterName = filterBgImage.getFilterName();
            // The thumbnail is a drawable looked up by resource name in this app's package. The
            // lookup is skipped when the context is gone or the name is null or empty, and the
            // image view then keeps whatever it last showed.
            if (AppUtils.isContextAlive(context) && filterBgImage.getOriginalImg() != null && !filterBgImage.getOriginalImg().isEmpty()) {
                filterCardHolder.thumbImage.setImageDrawable(ContextCompat.getDrawable(context, context.getResources().getIdentifier(filterBgImage.getOriginalImg(), "drawable", context.getPackageName())));
            }
            if (filterBgImage.getFilterTempName() != null && !filterBgImage.getFilterTempName().isEmpty()) {
                filterCardHolder.nameText.setText(filterBgImage.getFilterTempName());
            } else {
                filterCardHolder.nameText.setText("");
            }
            // Holders are reused, so every bind first sets the white border, the plain label, the
            // hidden spinner and the hidden opacity button. The selection check can then override
            // them.
            filterCardHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            filterCardHolder.nameText.setBackgroundResource(R.drawable.bg_filter_text);
            filterCardHolder.progressBar.setVisibility(View.GONE);
            filterCardHolder.opacityBar.setVisibility(View.GONE);
            // The match is by name, so two items sharing a filter name both show as selected.
            if (this.selectedFilterName == null || !this.selectedFilterName.equals(filterName)) {
                filterCardHolder.borderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                filterCardHolder.nameText.setBackgroundResource(R.drawable.bg_filter_text);
                filterCardHolder.opacityBar.setVisibility(View.GONE);
            } else {
                filterCardHolder.borderLayout.setBackgroundResource(R.drawable.bg_rounded_border_black);
                filterCardHolder.nameText.setBackgroundResource(R.drawable.bg_filter_text_selected);
                filterCardHolder.opacityBar.setVisibility(View.VISIBLE);
            }
            final FilterBgImage filterBgImage2 = filterBgImage;
            final FilterCardHolder filterCardHolder2 = filterCardHolder;
            filterCardHolder.itemView.setOnClickListener(new FilterClickListener(this, filterCardHolder2, filterName, filterBgImage2));
            // The opacity button is visible only on the selected card. Its handler gets code 16
            // together with the filter's name and item.
            filterCardHolder.opacityBar.setOnClickListener(new ClickHandler(this, 16, filterName, filterBgImage2));
            return;
        }
        ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) holder;
        imageItemViewHolder.label.setText("None");
        imageItemViewHolder.label.setBackgroundResource(R.drawable.bg_filter_text);
        // The None card is drawn selected when no filter name is set, whether selectedFilterName
        // is null or "".
        if (this.selectedFilterName != null && !this.selectedFilterName.isEmpty()) {
            imageItemViewHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            imageItemViewHolder.label.setBackgroundResource(R.drawable.bg_filter_text);
        } else {
            imageItemViewHolder.container.setBackgroundResource(R.drawable.bg_rounded_border_black);
            imageItemViewHolder.label.setBackgroundResource(R.drawable.bg_filter_text_selected);
        }
        imageItemViewHolder.itemView.setOnClickListener(new ClickActionListener(this, 24));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FilterCardHolder filterCardHolder;
        // Any view type other than 0 builds the None holder. Child views are found once here, so
        // binding does not search the layout again.
        if (i == 0) {
            View inflateView = UiUtils.inflateView(viewGroup, R.layout.mm_filter_card_sticker, null);
            filterCardHolder = new FilterCardHolder(inflateView);
            filterCardHolder.thumbImage = (ImageView) inflateView.findViewById(R.id.stickerThumb);
            filterCardHolder.progressBar = (ProgressBar) filterCardHolder.itemView.findViewById(R.id.progressBar);
            filterCardHolder.borderLayout = (RelativeLayout) filterCardHolder.itemView.findViewById(R.id.borderlayout);
            filterCardHolder.opacityBar = (ImageView) filterCardHolder.itemView.findViewById(R.id.opacityBar);
            filterCardHolder.nameText = (TextView) inflateView.findViewById(R.id.txtFilterName);
            filterCardHolder.borderLayout.setBackgroundColor(-1);
        } else {
            View inflateView2 = UiUtils.inflateView(viewGroup, R.layout.mm_filter_none_sticker, null);
            ImageItemViewHolder imageItemViewHolder = new ImageItemViewHolder(inflateView2);
            imageItemViewHolder.container = (RelativeLayout) inflateView2.findViewById(R.id.borderlayout);
            imageItemViewHolder.label = (TextView) inflateView2.findViewById(R.id.txtNoneFilterName);
            return imageItemViewHolder;
        }
        return filterCardHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof FilterCardHolder) {
            FilterCardHolder filterCardHolder = (FilterCardHolder) holder;
            // Only filter card holders carry a thumbnail. Clearing happens only once an image
            // loader has been assigned, because the field starts null.
            if (this.imageLoader != null && filterCardHolder.thumbImage != null) {
                this.imageLoader.clear(filterCardHolder.thumbImage);
            }
        }
    }
}
