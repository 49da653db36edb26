/*
 * Feeds a RecyclerView whose rows are picked per list entry: a tile, a progress row or a retry
 * row. Paging is driven by the scroll listener added in the constructor and by the public fields
 * hasMore, isLastPage, isLoading and nextPage. The listener sets isLoading when it asks for a
 * page, and TextEffectResponseListener clears it and sets the other three when the page arrives.
 * Tiles load their image through imageLoader and clear it again in onViewRecycled.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The grid of text effects in TextEffectListFragment. itemList holds MenuTemplate tiles (sample
 * image and pro label), null for the load-more progress row and json id -11 for the retry row.
 * A tile tap goes to itemClickListener.onItemClick(position, item); scrolling toggles
 * itemEventListener's scroll-to-top button and, near the end, asks loadMoreListener for page
 * nextPage while hasMore, once per isLoading round. itemWidth and itemHeight, when set, size the
 * tiles.
 */
public class TextEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are returned by getItemViewType and switched on in onCreateViewHolder, where any
     * value other than progress or retry builds a tile.
     */
    private static final int TYPE_TILE = 0;
    private static final int TYPE_PROGRESS = 1;
    private static final int TYPE_RETRY = 2;
    /** Rows from the end at which the next page is requested, and rows scrolled before the top button shows. */
    private static final int THRESHOLD = 6;

    public final ImageLoader imageLoader;
    public final Activity activity;
    /**
     * Stored as passed. getItemCount treats null as empty, but getItemViewType and
     * onBindViewHolder index it without a null check.
     */
    public final ArrayList itemList;

    public ItemSelectionListener itemClickListener;
    public ShareCallback itemEventListener;
    public LoadMoreListener2 loadMoreListener;

    /**
     * The flags are compared with Boolean.TRUE.equals, so a null value counts as false.
     */
    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLastPage = Boolean.FALSE;
    public Boolean hasMore = Boolean.FALSE;
    /**
     * Starts at 1. TextEffectResponseListener moves it to page + 1 only when another page follows.
     */
    public int nextPage = 1;
    /**
     * At the default 0 the tile keeps its layout size, because onBindViewHolder resizes only when
     * both values are positive.
     */
    public float itemWidth;
    public float itemHeight;

    public TextEffectAdapter(ImageLoader imageLoader, Activity activity, RecyclerView recyclerView, ArrayList items) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.itemList = items;
        // Without a RecyclerView no scroll listener exists, so neither the next page nor the top
        // button is ever triggered.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (!(view.getLayoutManager() instanceof GridLayoutManager)) {
                        return;
                    }
                    GridLayoutManager layoutManager = (GridLayoutManager) view.getLayoutManager();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    if (itemEventListener != null) {
                        // Runs on every scroll event. For example, first visible 7 gives true and
                        // 6 gives false.
                        itemEventListener.onToggled(first > THRESHOLD);
                    }
                    boolean more = Boolean.TRUE.equals(hasMore) && !Boolean.TRUE.equals(isLastPage);
                    // With 30 items, last visible 24 gives 30 <= 30 and requests a page, while
                    // last visible 23 gives 30 <= 29 and does not.
                    if (more && !Boolean.TRUE.equals(isLoading) && layoutManager.getItemCount() <= last + THRESHOLD) {
                        // Set before the callback so further scroll events cannot request the same
                        // page while it loads.
                        isLoading = Boolean.TRUE;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore(nextPage, hasMore);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the progress row. Every other entry is cast to MenuTemplate, so any
        // other type throws ClassCastException.
        Object item = itemList.get(position);
        if (item == null) {
            return TYPE_PROGRESS;
        }
        Integer jsonId = ((MenuTemplate) item).getJsonId();
        // A null json id falls through to a tile.
        return jsonId != null && jsonId == -11 ? TYPE_RETRY : TYPE_TILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PROGRESS:
                return new BasicViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_other_view_loading_item, parent, false));
            case TYPE_RETRY:
                return new BasicViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_view_refresh_item, parent, false));
            default:
                return new MenuCardViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_card_category_img, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuTemplate item = (MenuTemplate) itemList.get(position);
        // A null item here is the progress row, which gets no click handler.
        if (!(holder instanceof MenuCardViewHolder)) {
            if (item != null) {
                // The retry row asks for the page that failed again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadMoreListener != null) {
                            // Re-requests nextPage with TRUE whatever hasMore holds, and leaves
                            // isLoading untouched.
                            loadMoreListener.onLoadMore(nextPage, Boolean.TRUE);
                        }
                    }
                });
            }
            return;
        }
        MenuCardViewHolder tile = (MenuCardViewHolder) holder;
        if (itemWidth > 0.0f && itemHeight > 0.0f) {
            ViewGroup.LayoutParams params = tile.itemView.getLayoutParams();
            // The cast truncates, so 120.7 becomes 120 pixels.
            params.width = (int) itemWidth;
            params.height = (int) itemHeight;
            tile.itemView.setLayoutParams(params);
        }
        String image = item.getSampleImg();
        // Shown on every bind because holders are reused, and hidden at once when there is no
        // image to load.
        tile.shimmerContainer.setVisibility(View.VISIBLE);
        if (image != null && !image.isEmpty() && imageLoader != null) {
            imageLoader.loadImage(tile.frontCardView, image, new ZoomTargetListener(tile, 6), LoadPriority.IMMEDIATE);
        } else {
            tile.shimmerContainer.setVisibility(View.GONE);
        }
        // A null isFree, or a purchased ad-free state, leaves the pro label hidden.
        boolean pro = item.getIsFree() != null && item.getIsFree() == 0 && !AppSettings.getInstance().isPurchaseAdFree();
        tile.proLabel.setVisibility(pro ? View.VISIBLE : View.GONE);
        tile.pageCountLabel.setVisibility(View.GONE);
        tile.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the position stays correct after rows are inserted above.
                // NO_POSITION, for a holder being removed, is ignored.
                int adapterPosition = tile.getBindingAdapterPosition();
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(adapterPosition, item);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MenuCardViewHolder && imageLoader != null) {
            // Asks imageLoader to clear the front view before the holder is bound to another item.
            imageLoader.clearImage(((MenuCardViewHolder) holder).frontCardView);
        }
    }
}
