/*
 * Feeds a grid of shape images to a RecyclerView from the caller's list, where entries are either
 * null or image entries. The constructor works out one square cell size from the screen and
 * device, then adds a span lookup and a scroll listener to the grid's manager. Each position then
 * goes through getItemViewType, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sizes image cells, sets the pro badge and starts the image load through
 * imageLoader. onViewRecycled clears loaded images before a holder is reused. The list is stored,
 * not copied, so changes the caller makes show once the adapter is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * View types: 0 is an image cell, 1 a null entry shown as a loading row, and 2 an entry with imgId
 * -11 shown as a refresh row.
 */
public final class ShapeImageGridAdapter extends RecyclerView.Adapter {

    /**
     * Only getItemViewType uses this name; the loading and refresh types are written as the
     * literals 1 and 2.
     */
    public static final int TYPE_IMAGE = 0;

    public final ShapeCropFragment adController;
    public StringSink itemListener;
    public BaseActivity context;
    public ControlListener loadListener;
    public final ImageLoader imageLoader;
    public final BaseActivity host;
    /**
     * Entries must be null or ImageListResult.ImageEntry; getItemViewType casts every non-null
     * entry, so any other type throws ClassCastException.
     */
    public final ArrayList items;
    public int rowCount, columnCount;

    public Boolean trueFlag = Boolean.TRUE;
    public Boolean falseFlag = Boolean.FALSE;
    public Integer selectedIndex = 1;
    /**
     * Both sizes stay 0 when the context is invalid or the screen width is not positive, and
     * onBindViewHolder then keeps the layout's own cell size.
     */
    public float itemHeight = 0.0f;
    public float itemWidth = 0.0f;
    public final String category;

    /**
     * items must be non-null, because its size is read during construction, but rv may be null.
     */
    public ShapeImageGridAdapter(BaseActivity host, ImageLoader imgLoader, RecyclerView rv, ArrayList items, String cat) {
        this.host = host;
        this.imageLoader = imgLoader;
        this.items = items;
        this.category = cat;

        this.adController = AnalyticsHub.getInstance().listener;

        AppServiceConfig.getInstance();
        // Size grid cells by the number of columns for the device and orientation
        if (AppState.isValidContext(host)) {
            float screenW = host.getResources().getDisplayMetrics().widthPixels;
            float screenH = host.getResources().getDisplayMetrics().heightPixels;

            // Tablets pass 40 with 5 in landscape or 4 in portrait. Phones pass 16 with 2 in
            // portrait and the same 40 with 5 as tablets in landscape.
            if (AppState.isTablet(host)) {
                if (screenW > 0.0f) {
                    if (AppServiceConfig.isLandscape(host)) {
                        this.itemWidth = UiUtils.solveForX(40.0f, screenH, screenW, 5.0f);
                    } else {
                        this.itemWidth = UiUtils.solveForX(40.0f, screenH, screenW, 4.0f);
                    }
                }
            } else if (!AppServiceConfig.isLandscape(host)) {
                if (screenW > 0.0f) {
                    this.itemWidth = UiUtils.solveForX(16.0f, screenH, screenW, 2.0f);
                }
            } else if (screenW > 0.0f) {
                this.itemWidth = UiUtils.solveForX(40.0f, screenH, screenW, 5.0f);
            }

            // Cells are square.
            this.itemHeight = this.itemWidth;
        }

        this.items.size();

        AppServiceConfig.getInstance();
        if (rv != null) {
            // The RecyclerView must already have a GridLayoutManager; any other manager fails this
            // cast. If the manager is missing, the span lookup and scroll listener are skipped.
            GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
            if (lm != null) {
                lm.setSpanSizeLookup(new GridSpanSizeLookup(this, lm, 2));
                rv.addOnScrollListener(new MenuScrollListener(this, lm, 5));
            }
        } else {
            AppServiceConfig.getInstance();
        }
    }

    /**
     * Loading and refresh entries count too, so they take grid positions just like images.
     */
    @Override
    public int getItemCount() {
        // items must not be null.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // The null check runs first, so the casts below never see a null. Worked cases: a null
        // entry gives 1, imgId -11 gives 2, and imgId 5 or a null imgId gives 0.
        ArrayList list = this.items;

        // Null entries become the loading row.
        if (list.get(pos) == null) {
            return 1;
        }
        if (list.get(pos) != null && ((ImageListResult.ImageEntry) list.get(pos)).getImgId() != null &&
            ((ImageListResult.ImageEntry) list.get(pos)).getImgId().intValue() == -11) {
            return 2;
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        AppServiceConfig.getInstance();
        super.onAttachedToRecyclerView(rv);
    }

    /**
     * Only image and refresh holders are handled; the loading holder needs no binding. A null
     * entry in an image holder leaves every view as it was last bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof ImageItemViewHolder) {
            ImageItemViewHolder imgHolder = (ImageItemViewHolder) holder;
            ImageListResult.ImageEntry item = (ImageListResult.ImageEntry) this.items.get(pos);

            if (item != null) {
                // The size is applied only when itemWidth and itemHeight were computed above.
                if (this.itemHeight > 0.0f && this.itemWidth > 0.0f && imgHolder.cardLayout != null) {
                    // The casts truncate, so a width of 270.6 becomes 270 pixels.
                    imgHolder.cardLayout.getLayoutParams().width = (int) this.itemWidth;
                    imgHolder.cardLayout.getLayoutParams().height = (int) this.itemHeight;
                    imgHolder.cardLayout.requestLayout();
                }

                // && binds tighter than ||, so the badge hides for free items or for any premium
                // user.
                if (item.getIsFree() != null && item.getIsFree().intValue() == 1 || AnalyticsHub.getInstance().adFree) {
                    imgHolder.proBadge.setVisibility(View.GONE);
                } else {
                    imgHolder.proBadge.setVisibility(View.VISIBLE);
                }

                // The overlay is hidden on every bind, and nothing in this adapter shows it.
                imgHolder.selectionOverlay.setVisibility(View.GONE);

                // A null or empty URL starts no load and leaves the indicators and placeholder as
                // a previous bind left them.
                if (item.getOriginalImg() != null && item.getOriginalImg().length() > 0) {
                    String url = item.getOriginalImg();

                    if (url != null) {
                        try {
                            // isShimmerEnabled is read at bind time and picks either the shimmer
                            // or the progress bar, not both. The catch reads the flag again to
                            // hide the same view.
                            if (AnalyticsHub.getInstance().isShimmerEnabled) {
                                if (imgHolder.shimmerLayout != null) {
                                    imgHolder.shimmerLayout.setVisibility(View.VISIBLE);
                                }
                            } else if (imgHolder.progressBar != null) {
                                imgHolder.progressBar.setVisibility(View.VISIBLE);
                            }

                            // INVISIBLE keeps the placeholder's space in the layout.
                            imgHolder.placeholderImage.setVisibility(View.INVISIBLE);

                            AppServiceConfig.getInstance();
                            // The image goes into shapeImage at HIGH priority, through the loader
                            // that the holder's adapter holds. The holder and 3 are handed to
                            // FontSelectListener.
                            imgHolder.adapter.imageLoader.loadImageFromUrl(
                                imgHolder.shapeImage,
                                url,
                                new FontSelectListener(imgHolder, 3),
                                LoadPriority.HIGH
                            );
                        } catch (Throwable ignored) {
                            // Reached only if starting the load throws; the indicator shown above
                            // is hidden, and the placeholder stays INVISIBLE.
                            if (AnalyticsHub.getInstance().isShimmerEnabled) {
                                if (imgHolder.shimmerLayout != null) {
                                    imgHolder.shimmerLayout.setVisibility(View.GONE);
                                }
                            } else if (imgHolder.progressBar != null) {
                                imgHolder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    } else if (AnalyticsHub.getInstance().isShimmerEnabled) {
                        if (imgHolder.shimmerLayout != null) {
                            imgHolder.shimmerLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (imgHolder.progressBar != null) {
                        imgHolder.progressBar.setVisibility(View.GONE);
                    }
                }

                // pos is captured at bind time, so a click reports the position the row had when
                // last bound.
                imgHolder.itemView.setOnClickListener(new ImageClickListener(this, pos, item));
            }
        } else if (holder instanceof RefreshItemViewHolder) {
            // Refresh rows get no data of their own, only the click listener.
            RefreshItemViewHolder emptyHolder = (RefreshItemViewHolder) holder;
            // The refresh row's click goes on the whole item, not on btnLoadMore.
            emptyHolder.itemView.setOnClickListener(new IndexedClickListener(this, 8));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These values match getItemViewType; any other value returns null.
        if (viewType == 0) {
            // attachToRoot is false so that RecyclerView itself adds the view to the parent.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.menu.maker.R.layout.ob_cs_shape_image_item, parent, false);
            // The holder receives this adapter, and onBindViewHolder later reaches imageLoader
            // through imgHolder.adapter.
            return new ImageItemViewHolder(this, v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.menu.maker.R.layout.ob_cs_view_loading_item, parent, false);
            // The loading row's spinner is always shown.
            ProjectViewHolder qt = new ProjectViewHolder(v);
            ((ProgressBar) v.findViewById(com.menu.maker.R.id.loadMore)).setVisibility(View.VISIBLE);
            return qt;
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.menu.maker.R.layout.ob_cs_view_refresh_item, parent, false);
            // No listener is set here; onBindViewHolder adds the click listener on each bind.
            RefreshItemViewHolder emptyRcv = new RefreshItemViewHolder(v);
            ImageView btnLoadMore = (ImageView) v.findViewById(com.menu.maker.R.id.btnLoadMore);
            return emptyRcv;
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // super runs first, and only image holders need extra clearing, because the other rows
        // load no images.
        super.onViewRecycled(holder);
        if (holder instanceof ImageItemViewHolder) {
            ImageItemViewHolder imgHolder = (ImageItemViewHolder) holder;
            ImageView imageView = imgHolder.shapeImage;
            ImageLoader loader = this.imageLoader;

            // Both image views are cleared through the loader before the holder is reused for
            // another item.
            loader.clearImage(imageView);
            loader.clearImage(imgHolder.placeholderImage);
        }
    }
}
