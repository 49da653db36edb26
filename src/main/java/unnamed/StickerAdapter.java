/*
 * Shows sticker thumbnails in one of two layouts fixed by mode. Mode 0 uses a staggered grid with
 * CardViewHolder cards; any other mode uses a GridLayoutManager with a span lookup and
 * StickerViewHolder cards. getItemViewType sorts rows by content and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder sizes each card from itemWidth and itemHeight, loads its
 * original image through the shared loader and decides on the pro label. updateItemSize must run
 * before binding for cards to be resized, and the constructor calls it. Recycled sticker holders
 * have their thumbnails cleared from the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Type code for sticker rows; onCreateViewHolder compares its type argument against it.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_ALT = 0;
    public final Activity activity;
    /**
     * Holds BackgroundItem entries plus null placeholders. The constructor keeps the caller's list
     * itself, so the caller's later changes to it show through.
     */
    public ArrayList items;
    public int scrollState;
    /**
     * Id of the most recently bound item, as text; the pro label check reads it right after it is
     * set.
     */
    public String lastImageId;

    public float screenWidth;
    /**
     * Filled from getScreenDensity in updateItemSize and passed as the first argument of
     * solveForX.
     */
    public float screenHeight;
    /**
     * Card size in pixels. Both stay 0 until updateItemSize computes them, and binding leaves the
     * card size alone while either is 0.
     */
    public float itemHeight;
    public float itemWidth;

    public Boolean showFlag;
    public Boolean hideFlag;
    public BaseFragment2 cacheManager;
    public ShareCallback helper;
    /**
     * Loads thumbnails for bound cards and clears them when holders are recycled.
     */
    public final ImageLoader stickerManager;
    /**
     * Only checked for null before the img_loading diagnostic key is set through a static call.
     */
    public final PurchaseAnalytics logger;
    public int columnIndex;
    public Integer spanCount;
    /**
     * 0 selects the staggered card layout and every other value selects the grid layout; each
     * adapter method branches on it.
     */
    public final int mode;
    public BaseFragment2 imageLoader;
    /**
     * When true, no card shows the pro label.
     */
    public boolean unlockAll;
    /**
     * The search screen's item listener (StickerSearchFragment: PhotoItemClickListener): item taps
     * when no catalog host (imageLoader) is set.
     */
    public ItemSelectionListener reloadListener;
    /** The search screen's retry / loading-state listener (MultiEventListener kind 9). */
    public ControlListener itemClickListener;
    /** The search screen itself: asked for the next page when the list nears its end. */
    public LoadMoreListener2 loadMoreListener;
    /** The next page to request, as the search reply reports it (page + 1 while more exist). */
    public int nextPage = 1;

    /**
     * Both branches set the same defaults and keep the caller's list. Mode 0 computes the card
     * size first, then adds a scroll listener for a staggered grid. Other modes put a span size
     * lookup and a scroll listener on a GridLayoutManager and compute the size last. The
     * recycler's layout manager must be the type its mode expects, or the cast throws
     * ClassCastException; a null recycler or layout manager skips the listeners.
     */
    @SuppressWarnings("unchecked")
    public StickerAdapter(Activity activity, RecyclerView recyclerView, ImageLoader stickerManager, ArrayList items, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.items = new ArrayList();
                this.lastImageId = "";
                this.screenWidth = 0.0f;
                this.screenHeight = 0.0f;
                this.itemHeight = 0.0f;
                this.itemWidth = 0.0f;
                this.showFlag = Boolean.TRUE;
                this.hideFlag = Boolean.FALSE;
                this.spanCount = 1;
                this.activity = activity;
                this.stickerManager = stickerManager;
                this.items.clear();
                this.items = items;
                this.logger = new PurchaseAnalytics();
                this.updateItemSize();
                if (recyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                        recyclerView.addOnScrollListener(new MenuScrollListener(this, staggeredGridLayoutManager, 0));
                    }
                }
                break;
            default:
                this.items = new ArrayList();
                this.lastImageId = "";
                this.screenWidth = 0.0f;
                this.screenHeight = 0.0f;
                this.itemHeight = 0.0f;
                this.itemWidth = 0.0f;
                this.showFlag = Boolean.TRUE;
                this.hideFlag = Boolean.FALSE;
                this.spanCount = 1;
                this.activity = activity;
                this.stickerManager = stickerManager;
                this.items.clear();
                this.items = items;
                this.logger = new PurchaseAnalytics();
                if (recyclerView != null) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                    if (gridLayoutManager != null) {
                        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager, 0));
                        recyclerView.addOnScrollListener(new MenuScrollListener(this, gridLayoutManager, 4));
                    }
                }
                this.updateItemSize();
                break;
        }
    }

    /**
     * Every mode counts the whole list, null placeholders included.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();

        }
        return this.items.size();
    }

    /**
     * A null entry is type 1, the loading row; an item whose image id is -11 is type 2, the
     * refresh row; anything else is type 0, a sticker. For example, [sticker, null] gives types 0
     * then 1. Each mode applies the same rule, and a non-null entry must be a BackgroundItem or
     * the cast fails.
     */
    @Override
    public final int getItemViewType(int n) {
        switch (this.mode) {
            case 0:
                if (this.items.get(n) == null) {
                    return 1;
                }
                if (this.items.get(n) != null && ((BackgroundItem)this.items.get(n)) .getImgId() != null && ((BackgroundItem)this.items.get(n)).getImgId().intValue() == -11) {
                    return 2;
                }
                return 0;
            case 1:
                if (this.items.get(n) == null) {
                    return 1;
                }
                if (this.items.get(n) != null && ((BackgroundItem)this.items.get(n)).getImgId() != null && ((BackgroundItem)this.items.get(n)).getImgId().intValue() == -11) {
                    return 2;
                }
                return 0;
        }
        if (this.items.get(n) == null) {
            return 1;
        }
        if (this.items.get(n) != null && ((BackgroundItem)this.items.get(n)) .getImgId() != null && ((BackgroundItem)this.items.get(n)).getImgId().intValue() == -11) {
            return 2;
        }
        return 0;
    }

    /**
     * Binds by holder class, not by view type, so the grid mode's loading row, held by
     * ProjectViewHolder, gets no binding.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view$ViewHolder, int index) {
        ImageLoader stickerManager=this.stickerManager;
        PurchaseAnalytics logger = this.logger;
        float f10 = 0.0f;
        String downloadUrl = null;
        switch (this.mode) {
            case 0:
                if (view$ViewHolder instanceof CardViewHolder) {
                    CardViewHolder stickerViewHolder = (CardViewHolder)view$ViewHolder;
                    BackgroundItem backgroundItem = (BackgroundItem) this.items.get(index);
                    float f11 = this.itemHeight;
                    f10 = this.itemWidth;
                    // A staggered card keeps the item's aspect ratio. With itemWidth 300 and an
                    // item 400 wide and 200 high, the height is 300 * 200 / 400 = 150; a zero item
                    // width or height gives a square card.
                    if (f11 > 0.0f && f10 > 0.0f) {
                        ViewGroup.LayoutParams viewGroup$LayoutParams = stickerViewHolder.cardView.getLayoutParams();
                        viewGroup$LayoutParams.width = (int)this.itemWidth;
                        if (backgroundItem.getHeight() != 0.0f && backgroundItem.getWidth() != 0.0f) {
                            viewGroup$LayoutParams.height = (int)(this.itemWidth * backgroundItem.getHeight() / backgroundItem.getWidth());
                        } else {
                            viewGroup$LayoutParams.height = (int)this.itemWidth;
                        }
                        stickerViewHolder.cardView.requestLayout();
                    }
                    // Only a non-empty original image is loaded; without one, the shimmer still
                    // shows and no load starts.
                    if (backgroundItem.getOriginalImg() != null && backgroundItem.getOriginalImg().length() >  0) {
                        downloadUrl = backgroundItem.getOriginalImg();
                    }
                    if (downloadUrl != null) {
                        if (logger != null) {
                            PurchaseAnalytics.setCrashlyticsKey("img_loading", "ML" + ": onBindViewHolder");
                        }
                        stickerViewHolder.shimmerContainer.setVisibility(View.VISIBLE);
                        ImageLoadCallback2 onImageLoadListener = new ImageLoadCallback2(stickerViewHolder, 3);
                        stickerManager.load(stickerViewHolder.thumbView, downloadUrl, onImageLoadListener);
                    } else {
                        stickerViewHolder.shimmerContainer.setVisibility(View.VISIBLE);
                    }
                    // The id is stored as text, so a null id becomes "null".
                    this.lastImageId = String.valueOf(backgroundItem.getImgId());
                    // The pro label shows unless unlockAll is set, the item's isFree is 1, or its
                    // id text is in the stored free id list. With no stored list, every other
                    // sticker is labeled; for example, id 12 is unlabeled when the list holds
                    // "12".
                    if (!this.unlockAll && backgroundItem.getIsFree() != 1) {
                        String imgId2 = this.lastImageId;
                        String[] freeStickerImageIds = AppSettings.getInstance().getStickerFreeIds();
                        boolean free = false;

                        if (freeStickerImageIds != null && freeStickerImageIds.length > 0) {
                            ArrayList unlockedList = new ArrayList();
                            Collections.addAll(unlockedList, freeStickerImageIds);
                            if (unlockedList.size() > 0) {
                                free = unlockedList.contains(imgId2);
                            }
                        }
                        if (!free) {
                            stickerViewHolder.proLabelView.setVisibility(View.VISIBLE);
                        } else {
                            stickerViewHolder.proLabelView.setVisibility(View.GONE);
                        }
                    } else {
                        stickerViewHolder.proLabelView.setVisibility(View.GONE);
                    }
                    stickerViewHolder.itemView.setOnClickListener(new ItemClickListener(0, this, stickerViewHolder));
                } else if (view$ViewHolder instanceof BasicViewHolder) {
                    BasicViewHolder refreshViewHolder = (BasicViewHolder)view$ViewHolder;
                    // Refresh rows call ClickActionListener action 2 on tap. Both refresh and
                    // loading rows span the whole staggered row, which needs
                    // StaggeredGridLayoutManager params.
                    refreshViewHolder.itemView.setOnClickListener(new ClickActionListener(this, 2));
                    ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) refreshViewHolder.itemView.getLayoutParams()).setFullSpan(true);
                } else if (view$ViewHolder instanceof LoadingViewHolder) {
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder)view$ViewHolder;
                    ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) loadingViewHolder.itemView.getLayoutParams()).setFullSpan(true);
                }
                break;
            default:
                if (view$ViewHolder instanceof StickerViewHolder) {
                    StickerViewHolder holder = (StickerViewHolder)view$ViewHolder;
                    BackgroundItem valueAt = (BackgroundItem) this.items.get(index);
                    float n3 = this.itemWidth;
                    // Grid cards take the fixed itemWidth by itemHeight, not the item's aspect
                    // ratio.
                    if (this.itemHeight > 0.0f && n3 > 0.0f) {
                        ViewGroup.LayoutParams viewGroup$LayoutParams2 =  holder.tagCard.getLayoutParams();
                        StickerViewHolder viewHolder = holder;
                        viewGroup$LayoutParams2.width = (int)this.itemWidth;
                        viewHolder.tagCard.getLayoutParams().height = (int)this.itemHeight;
                        holder.tagCard.requestLayout();
                    }
                    this.lastImageId = String.valueOf(valueAt.getImgId());
                    String originalImg2 = valueAt.getOriginalImg();
                    String imgId;
                    // imgId is the original image only when it is non-empty; otherwise it stays
                    // null and no load starts.
                    if (originalImg2 != null) {
                        imgId =downloadUrl;
                        if (valueAt.getOriginalImg().length() > 0) {
                            imgId = valueAt.getOriginalImg();
                        }
                    }
                    else {
                        imgId = downloadUrl;
                    }
                    if (imgId != null) {
                        if (logger != null) {
                            PurchaseAnalytics.setCrashlyticsKey("img_loading", "MM_StickerNewAdapter: onBindViewHolder");
                        }
                        holder.shimmerContainer.setVisibility(View.VISIBLE);
                        ImageLoadCallback2 listener = new ImageLoadCallback2(holder, 21);
                        stickerManager.load(holder.thumbView, imgId, listener);
                    } else {
                        holder.shimmerContainer.setVisibility(View.VISIBLE);
                    }
                    // Same pro label rule as the staggered branch, using the same stored free id
                    // list.
                    if (!this.unlockAll && valueAt.getIsFree() != 1) {
                        String lastImageId = this.lastImageId;
                        String[] stickerFreeImageIds = AppSettings.getInstance().getStickerFreeIds();
                        boolean contains = false;
                        if (stickerFreeImageIds != null) {
                            if (stickerFreeImageIds.length > 0) {
                                ArrayList list2 = new ArrayList();
                                Collections.addAll(list2, stickerFreeImageIds);
                                if (list2.size() > 0) {
                                    contains = list2.contains(lastImageId);
                                }
                            }
                        }
                        if (!contains) {
                            holder.proLabelView.setVisibility(View.VISIBLE);
                        } else {
                            holder.proLabelView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.proLabelView.setVisibility(View.GONE);
                    }
                    // ClickHandler kind 17 receives the item and the holder for the tap.
                    holder.itemView.setOnClickListener(new ClickHandler(this, 17, valueAt, holder));
                } else if (view$ViewHolder instanceof ItemViewHolder) {
                    ((ItemViewHolder)view$ViewHolder).itemView.setOnClickListener(new ClickActionListener(this, 25));
                }
                break;
        }
    }

    /**
     * Inflates by view type: 0 a sticker card, 1 the loading item layout, 2 the refresh item
     * layout; any other type returns null. Mode 0 wraps them in CardViewHolder, LoadingViewHolder
     * and BasicViewHolder; other modes use StickerViewHolder, ProjectViewHolder and
     * ItemViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view2 = null;
        switch (this.mode) {
            case 0:
                RecyclerView.ViewHolder imageLoadingContainer = null;
                if (n == VIEW_TYPE_DEFAULT) {
                    View sticker1 = UiUtils.inflateView(viewGroup, R.layout.mm_card_sticker, null);
                    imageLoadingContainer = new CardViewHolder(sticker1);
                }
                else if (n == 1) {
                    View loadMore2 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_other_view_loading_item, viewGroup, false);
                    imageLoadingContainer = new LoadingViewHolder(loadMore2);
                    ProgressBar loadMoreBar= (ProgressBar)loadMore2.findViewById(R.id.loadMore);
                }
                else if (n == 2) {
                    View view3 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_view_refresh_item, viewGroup, false);
                    imageLoadingContainer = new BasicViewHolder(view3);
                    ImageView imgClose = (ImageView)view3.findViewById(R.id.btnLoadMore);
                }
                return imageLoadingContainer;
            default:
                if (n == VIEW_TYPE_DEFAULT) {
                    view2 = UiUtils.inflateView(viewGroup, R.layout.mm_card_sticker_v2, null);
                    StickerViewHolder stickerViewHolder = new StickerViewHolder(view2);
                    return stickerViewHolder;
                }
                RecyclerView.ViewHolder viewHolder = null;
                if (n == 1) {
                    view2 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_other_view_loading_item, viewGroup, false);
                    viewHolder = new ProjectViewHolder(view2);
                    ProgressBar loadMoreView = (ProgressBar) view2.findViewById(R.id.loadMore);
                } else if (n == 2) {
                    view2 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_view_refresh_item, viewGroup, false);
                    viewHolder = new ItemViewHolder(view2);
                    ImageView imageView = (ImageView) view2.findViewById(R.id.btnLoadMore);
                }
                return viewHolder;
        }
    }

    /**
     * Clears the loader's work on the thumbnail of sticker cards only; the other rows are given no
     * loaded image.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder view$ViewHolder) {
        switch (this.mode) {
            case 0:
                super.onViewRecycled(view$ViewHolder);
                if (view$ViewHolder instanceof CardViewHolder) {
                    stickerManager.clear(((CardViewHolder)view$ViewHolder).thumbView);
                }
                break;
            default:
                super.onViewRecycled(view$ViewHolder);
                if (view$ViewHolder instanceof StickerViewHolder) {
                    stickerManager.clear(((StickerViewHolder)view$ViewHolder).thumbView);
                }
                break;

        }
    }

    /**
     * Sets itemWidth to solveForX(density value, a, screen width, b) and copies it into
     * itemHeight; both stay unchanged when the activity is not alive. Mode 0 passes a = 48 with b
     * = 6 in landscape or 5 in portrait on tablets, and 32 with 3 on phones. Other modes pass 40
     * with 6 or 5 on tablets, and 26 with 4 on phones.
     */
    public final void updateItemSize() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                Activity activity =this.activity;
                if (AppUtils.isContextAlive(activity)) {
                    this.screenWidth = AppCallbacks.getScreenWidth(activity);
                    this.screenHeight = AppCallbacks.getScreenDensity(activity);
                    if (AppUtils.isTablet(activity)) {
                        int orientation = activity.getResources().getConfiguration().orientation;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // A width of 0 or less, or a tablet in neither orientation, keeps the
                            // previous itemWidth (0 at first), which is still copied to
                            // itemHeight.
                            if (this.screenWidth > 0.0f) {
                                this.itemWidth = UiUtils.solveForX(this.screenHeight, 48.0f, this.screenWidth, 6.0f);
                            }
                        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && this.screenWidth > 0.0f) {
                            this.itemWidth = UiUtils.solveForX(this.screenHeight, 48.0f, this.screenWidth, 5.0f);
                        }
                        this.itemHeight = this.itemWidth;
                    } else {
                        if (this.screenWidth > 0.0f) {
                            this.itemWidth = UiUtils.solveForX(this.screenHeight, 32.0f, this.screenWidth, 3.0f);
                        }
                        this.itemHeight = this.itemWidth;
                    }
                }
                break;
            default:
                Activity typeStickerActivity = this.activity;
                if (AppUtils.isContextAlive(typeStickerActivity)) {
                    this.screenWidth = AppCallbacks.getScreenWidth(typeStickerActivity);
                    this.screenHeight = AppCallbacks.getScreenDensity(typeStickerActivity);
                    if (AppUtils.isTablet(typeStickerActivity)) {
                        int n = typeStickerActivity.getResources().getConfiguration().orientation;
                        float n2 = 40.0f;
                        if (n == Configuration.ORIENTATION_LANDSCAPE) {
                            if (this.screenWidth > 0.0f) {
                                this.itemWidth = UiUtils.solveForX(this.screenHeight, n2, this.screenWidth, 6.0f);
                            }
                        }
                        else if (n == Configuration.ORIENTATION_PORTRAIT && this.screenWidth > 0.0f) {
                            this.itemWidth = UiUtils.solveForX(this.screenHeight, n2, this.screenWidth, 5.0f);
                        }
                        this.itemHeight = this.itemWidth;
                        // Tablets stop here, so the phone formula below does not overwrite their
                        // width.
                        break;
                    }
                    if (this.screenWidth > 0.0f) {
                        this.itemWidth = UiUtils.solveForX(this.screenHeight, 26.0f, this.screenWidth, 4.0f);
                    }
                    this.itemHeight = this.itemWidth;
                }
                break;

        }
    }
}
