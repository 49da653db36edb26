/*
 * Feeds a RecyclerView a mixed list of MenuTemplate cards, loading rows and refresh rows. Each
 * card is sized from the screen width and the template's width-to-height ratio. It loads its
 * sample image through ImageLoader behind a visible shimmer and shows page-count and pro badges
 * when they apply. The constructor hooks a MenuScrollListener onto the grid's
 * StaggeredGridLayoutManager. Recycled cards have their image cleared through the same loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.menu.maker.R;

import java.util.ArrayList;

public final class StickerPagerAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ITEM = 0;

    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Holds AppCallbacks.getScreenWidth for the context, which every card passes to setupSize.
     */
    public final int spanCount;
    /**
     * The constructor stores the caller's list itself, so later changes to that list show here.
     * Entries must be MenuTemplate or null, or the casts in getItemViewType and onBindViewHolder
     * throw.
     */
    public ArrayList items = new ArrayList<>();
    public ItemSelectionListener loadMoreListener;
    public final BaseActivity context;

    public final ImageLoader imageLoader;
    public Integer pageSize = 1;
    public Boolean hasMore = Boolean.TRUE;
    public ShareCallback itemClickListener;

    public StickerPagerAdapter(BaseActivity context, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList arrayList) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = arrayList;
        spanCount = AppCallbacks.getScreenWidth(context);

        arrayList.size();

        // The recycler view must use a StaggeredGridLayoutManager or the cast throws. A null
        // recycler view or layout manager leaves the adapter without a scroll listener.
        if (recyclerView != null) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                recyclerView.addOnScrollListener(new MenuScrollListener(this, layoutManager, 3));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // 1 = loading footer (null item), 2 = refresh item (json id -11), otherwise a template card
    @Override
    public final int getItemViewType(int position) {
        ArrayList arrayList = items;
        if (arrayList.get(position) == null) {
            return 1;
        } else if (arrayList.get(position) != null && ((MenuTemplate) arrayList.get(position)).getJsonId() != null && ((MenuTemplate) arrayList.get(position)).getJsonId().intValue() == -11) {
            return 2;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AdapterCardViewHolder) {
            AdapterCardViewHolder holder = (AdapterCardViewHolder) viewHolder;
            MenuTemplate menuTemplate = (MenuTemplate) items.get(position);
            if (menuTemplate != null) {
                final float width = menuTemplate.getWidth();
                final float height = menuTemplate.getHeight();

                holder.getClass();
                final StickerPagerAdapter adapter = holder.adapter;
                int screenWidth = adapter.spanCount;
                BaseActivity baseActivity = adapter.context;
                holder.clickView.setupSize(baseActivity, screenWidth);
                // Float ratio: a 600 by 800 template gives 0.75, and a height of 0 gives Infinity
                // rather than an exception.
                holder.cardView.setAspectRatio(width / height, width, height);

                // The shimmer is made visible before the request and stays visible if loading
                // throws. Templates with no sample image leave it as it was.
                if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                    final String img = menuTemplate.getSampleImg();
                    final View shimmerContainer = holder.shimmerContainer;
                    if (img != null) {
                        try {
                            if (shimmerContainer != null) {
                                shimmerContainer.setVisibility(View.VISIBLE);
                            }
                            ImageLoader imageLoader = adapter.imageLoader;
                            ImageView imageView = holder.frontCardView;
                            ZoomTargetListener listener = new ZoomTargetListener(holder, 17);
                            // The image is requested at maxSize in both dimensions with IMMEDIATE
                            // priority.
                            int i = AppCallbacks.maxSize;
                            imageLoader.loadImage(imageView, img, listener, i, i, LoadPriority.IMMEDIATE);
                        } catch (Throwable th) {
                            if (shimmerContainer != null) {
                                shimmerContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (shimmerContainer != null) {
                        shimmerContainer.setVisibility(View.VISIBLE);
                    }
                }
                final int intValue = menuTemplate.getTotalPages();
                final TextView textView = holder.pageCountLabel;
                // Only multi-page templates get the badge: 3 pages show " 1 OF 3 ", while 1 or
                // fewer hide it.
                if (intValue > 1) {
                    textView.setText(" 1 OF " + intValue + " ");
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                final ImageView imageView2 = holder.proLabel;
                // The pro badge shows only when isFree equals 0 and the ad-free purchase is
                // absent. A null isFree hides it.
                if (menuTemplate.getIsFree() != null && menuTemplate.getIsFree().intValue() == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    imageView2.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new ClickHandler(this, 15, holder, menuTemplate));

            }
        } else if (viewHolder instanceof PagerRefreshViewHolder) {
            ((PagerRefreshViewHolder) viewHolder).itemView.setOnClickListener(new ClickActionListener(this, 19));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 0, 1 and 2 match getItemViewType. Any other type returns null.
        if (viewType == 0) {
            View inflatedView = UiUtils.inflateViewAttached(parent, R.layout.mm_item_card_qr_offline_template, parent, false);
            holder = new AdapterCardViewHolder(this, inflatedView);
            return holder;
        } else if (viewType == 1) {
            View inflatedView = UiUtils.inflateViewAttached(parent, R.layout.mm_other_view_loading_item, parent, false);
            holder = new ProjectViewHolder(inflatedView);
            ProgressBar progressBar = (ProgressBar) inflatedView.findViewById(R.id.loadMore);
        } else if (viewType == 2) {
            View inflatedView = UiUtils.inflateViewAttached(parent, R.layout.mm_view_refresh_item, parent, false);
            holder = new PagerRefreshViewHolder(inflatedView);
            ImageView imageView = (ImageView) inflatedView.findViewById(R.id.btnLoadMore);
            return holder;
        }
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only card holders load an image, so only their front image is cleared.
        if (holder instanceof AdapterCardViewHolder) {
            ImageView imageView = ((AdapterCardViewHolder) holder).frontCardView;
            imageLoader.clearImage(imageView);
        }
    }
}
