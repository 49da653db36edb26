/*
 * Turns one mixed list into grid rows. getItemViewType sorts each entry by null and json id,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder does one of two things: it
 * stretches a marker row across every column, or it fills a template card's ratio, preview, pro
 * badge, page label and tap handler. The adapter reads items directly on each call, so the
 * caller's list and this adapter share one set of entries. onViewRecycled releases a card's
 * preview before its holder is reused.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The template grid of the search screens (TagSearchFragment, SearchTemplateSheet). items holds
 * MenuTemplate cards plus marker rows: null is the load-more progress row, json id -11 the retry
 * row, -21 the "search in this category" suggestion and -20 the server's message. Taps go to
 * listener (onItemClick for a card, onItemChecked for the suggestion row); LoadMoreScrollListener
 * (mode 2) asks loadMoreListener for page nextPage while hasMore, once per isLoading round, and
 * toggles shareCallback's scroll-to-top button.
 */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These codes are returned by getItemViewType and switched on in onCreateViewHolder.
     * TYPE_TEMPLATE reaches the default branch there, so any new code needs its own case.
     */
    private static final int TYPE_TEMPLATE = 0;
    private static final int TYPE_PROGRESS = 1;
    private static final int TYPE_RETRY = 2;
    private static final int TYPE_TEXT = 3;

    /**
     * TemplateCardHolder.loadImage loads card previews through this loader. onViewRecycled skips
     * clearing when it is null.
     */
    public final ImageLoader imageLoader;
    public final Activity activity;
    /**
     * Held by reference, not copied. getItemCount treats null as empty, but getItemViewType and
     * onBindViewHolder index into it without a null check.
     */
    public ArrayList items;

    public ItemSelectionListener listener;
    public ShareCallback shareCallback;
    public BaseBottomSheetFragment loadMoreListener;
    /** The host of the shadow-theme list, for ItemClickListener3 case 5. */
    public CallbackRouter target;

    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLastPage = Boolean.FALSE;
    public Boolean hasMore = Boolean.FALSE;
    public int nextPage = 1;
    public int itemCount;
    public int lastVisible;
    /** The list position shareCallback.onIndexSelected scrolls to (the top). */
    public int position;

    public TemplateAdapter(ImageLoader imageLoader, Activity activity, RecyclerView recyclerView, ArrayList items) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.items = items;
        // The load-more listener is attached only for a staggered grid, so the RecyclerView must
        // already have that layout manager when this runs. With any other manager, or a null view,
        // no further pages are ever requested.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, recyclerView.getLayoutManager(), activity, 2));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-null entry is cast to MenuTemplate without a check, so only MenuTemplate
        // objects and null may be stored. Null alone marks the progress row.
        Object item = items.get(position);
        if (item == null) {
            return TYPE_PROGRESS;
        }
        Integer jsonId = ((MenuTemplate) item).getJsonId();
        // A card with no json id falls through to TYPE_TEMPLATE. For example, -11 gives
        // TYPE_RETRY, -20 or -21 gives TYPE_TEXT, and 57 or null gives a template card.
        if (jsonId != null) {
            if (jsonId == -11) {
                return TYPE_RETRY;
            }
            if (jsonId == -21 || jsonId == -20) {
                return TYPE_TEXT;
            }
        }
        return TYPE_TEMPLATE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every marker type gets a plain BasicViewHolder, so onBindViewHolder tells markers from
        // cards only by holder class.
        switch (viewType) {
            case TYPE_PROGRESS:
                return new BasicViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_other_view_loading_item, parent, false));
            case TYPE_RETRY:
                return new BasicViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_view_refresh_item, parent, false));
            case TYPE_TEXT:
                return new BasicViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_card_search_tag, parent, false));
            default:
                return new TemplateCardHolder(this, UiUtils.inflateViewAttached(parent, R.layout.mm_card_category_img, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes before the holder check; a null progress entry casts without error and
        // then takes the marker path.
        MenuTemplate item = (MenuTemplate) items.get(position);
        if (!(holder instanceof TemplateCardHolder)) {
            // Marker rows span the whole grid width.
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
            // Progress and retry rows bind nothing beyond full span. Only the two text markers set
            // a label, and for -20 the listener is set to null, which also drops one left on a
            // reused holder by a -21 row.
            if (item != null && item.getJsonId() != null && (item.getJsonId() == -21 || item.getJsonId() == -20)) {
                TextView label = holder.itemView.findViewById(R.id.tagName);
                if (label != null) {
                    label.setText(item.getName());
                }
                // Only the category suggestion reacts to a tap.
                holder.itemView.setOnClickListener(item.getJsonId() == -21 ? new ItemClickListener(12, this, holder) : null);
            }
            return;
        }
        TemplateCardHolder cell = (TemplateCardHolder) holder;
        // A zero width or height would give an infinite or NaN ratio, so the card then keeps its
        // layout size. For example, 600 by 900 gives a ratio of about 0.667.
        if (item.getWidth() != 0.0f && item.getHeight() != 0.0f && cell.frontCard != null) {
            cell.frontCard.setAspectRatio(item.getWidth() / item.getHeight(), item.getWidth(), item.getHeight());
        }
        // The WebP original is preferred and the sample image is the fallback; an empty string
        // counts as absent. With neither, the holder gets null and only shows its shimmer.
        String image = item.getWebpOriginalImg();
        if (image == null || image.isEmpty()) {
            image = item.getSampleImg();
        }
        cell.loadImage(image == null || image.isEmpty() ? null : image);
        if (cell.proImage != null) {
            // The badge shows only when isFree is exactly 0 and ad-free has not been bought; a
            // null isFree hides it.
            boolean pro = item.getIsFree() != null && item.getIsFree() == 0 && !AppSettings.getInstance().isPurchaseAdFree();
            cell.proImage.setVisibility(pro ? View.VISIBLE : View.GONE);
        }
        if (cell.pageLabel != null) {
            Integer pages = item.getTotalPages();
            // A null or single-page count hides the label. For example, 3 pages shows it and 1
            // page hides it.
            if (pages != null && pages > 1) {
                cell.pageLabel.setText(ViewHelpers.concatIntBetween(pages, " 1 OF ", " "));
                cell.pageLabel.setVisibility(View.VISIBLE);
            } else {
                cell.pageLabel.setVisibility(View.GONE);
            }
        }
        // Taps go to the inner clickView when the layout has one, otherwise to the whole cell.
        View clickTarget = cell.clickView != null ? cell.clickView : cell.itemView;
        clickTarget.setOnClickListener(new ClickHandler(this, 14, cell, item));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only template cards hold a preview to release; marker rows are recycled as they are.
        if (holder instanceof TemplateCardHolder && imageLoader != null) {
            imageLoader.clearImage(((TemplateCardHolder) holder).frontImage);
        }
    }
}
