/*
 * Shows menu templates as a staggered grid, with two kinds of full-width rows: a loading row for a
 * null entry and a refresh row for a template whose jsonId is -11. getItemViewType picks the row
 * kind from the shared items list. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills template cells with the aspect ratio, cover image, page label, pro badge
 * and click handler. A constructor given a RecyclerView with a staggered grid layout manager
 * attaches a ScrollListener for paging. The first template cell of a first-page adapter can show a
 * one-time welcome tooltip, recorded in shared preferences so it never appears twice.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Objects;

public final class CoverImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Static, so one value is shared by every adapter instance; a tooltip also needs isFirstPage
     * and position 0.
     */
    public static boolean showTooltip;
    public Integer pageNumber = 1;
    public int minValue;
    public int maxValue;
    public Boolean loadMoreEnabled = true;
    public Boolean refreshEnabled = false;
    /** Asked for the next page by the scroll listener and by the "load more" row. */
    public LoadMoreListener2 loadMoreListener;
    /** True while a page request is running. */
    public Boolean isLoading = false;
    public ItemSelectionListener listener;
    public BaseFragment2 parent;
    public ShareCallback shareCallback;
    public final ImageLoader appState;
    /**
     * Only the first constructor can set this to true, so only adapters built through it can ever
     * show the welcome tooltip.
     */
    public final boolean isFirstPage;
    /**
     * Entries are either null, read as the loading row, or MenuTemplate instances; getItemViewType
     * and onBindViewHolder cast every non-null entry to MenuTemplate.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Read once at construction and handed to every template holder's loader view when it is
     * bound.
     */
    public final int screenWidth;

    /**
     * Attaches a ScrollListener built with the value 1, but only when recyclerView and its layout
     * manager are non-null. A layout manager of any type other than StaggeredGridLayoutManager
     * makes the cast throw ClassCastException.
     */
    public CoverImageAdapter(Activity activity, RecyclerView recyclerView, ImageLoader appSettings, ArrayList items, boolean isFirstPage) {
        this.activity = activity;
        this.appState = appSettings;
        this.items = items;
        this.isFirstPage = isFirstPage;
        screenWidth = AppCallbacks.getScreenWidth(activity);
        if (recyclerView != null) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (gridLayoutManager != null) {
                recyclerView.addOnScrollListener(new ScrollListener(this, gridLayoutManager,activity, 1));
            }
        }
    }

    /**
     * Same wiring as the other constructor, but isFirstPage is forced to false and the
     * ScrollListener gets the value 0; the two are told apart only by parameter order.
     */
    public CoverImageAdapter(ImageLoader appSettings, Activity activity, RecyclerView recyclerView, ArrayList items) {
        this.activity = activity;
        this.appState = appSettings;
        this.items = items;
        this.isFirstPage = false;
        screenWidth = AppCallbacks.getScreenWidth(activity);
        if (recyclerView != null) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (gridLayoutManager != null) {
                recyclerView.addOnScrollListener(new ScrollListener(this, gridLayoutManager, activity, 0));
            }
        }
    }

    /**
     * The running maximum starts at 0, so an empty array returns 0 and negative values never win:
     * {3, 7, 5} gives 7, {-2, -1} gives 0.
     */
    public static int maxOf(int[] arr) {
        int max = 0;
        for (int n : arr) {
            if (n > max) {
                max = n;
            }
        }
        return max;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public int getItemViewType(int position) {
        int viewtype = 0;
        if (this.items != null && !items.isEmpty() && position < this.items.size()) {
            if (this.items.get(position) == null) {
                viewtype = 1;
            } else if (this.items.get(position) != null && ((MenuTemplate) this.items.get(position)).getJsonId() != null) {
                if (((MenuTemplate) this.items.get(position)).getJsonId() == -11) {
                    viewtype = 2;
                }
            }
        }
        return viewtype;
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each holder type from
     * onCreateViewHolder gets its own branch. Loading and refresh rows are stretched across every
     * grid column.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TemplateItemHolder) {
            final TemplateItemHolder itemHolder = (TemplateItemHolder) viewHolder;

            MenuTemplate item = null;
            if (this.items != null && !items.isEmpty() && position < items.size() && items.get(position) != null) {
                item = (MenuTemplate) items.get(position);
            }
            if (item != null) {
                // Cover dimensions win when positive, otherwise the template's base size is used
                // per axis. For example, cover 0×0 with base 600×800 gives a ratio of 600/800 =
                // 0.75.
                float width = 0;
                float height = 0;
                if (item.getCoverImgWidth() > 0) {
                    width = item.getCoverImgWidth();

                } else {
                    width = item.getWidth();
                }


                if (item.getCoverImgHeight() > 0) {
                    height = item.getCoverImgHeight();
                } else {
                    height = item.getHeight();
                }


                // The loader is sized from the screen width before the ratio view is given its
                // aspect, so each recycled cell is resized to the new item before its image loads.
                itemHolder.loaderView.setupSize(itemHolder.adapter.activity, itemHolder.adapter.screenWidth);
                itemHolder.ratioView.setAspectRatio(width/height,width,height);


                // The WebP cover is preferred; the sample image is the fallback. When both are
                // null or empty, no load is started for this item.
                if (item.getCoverWebpImg() != null && item.getCoverWebpImg().length() > 0) {
                    itemHolder.loadImage(item.getCoverWebpImg());
                } else if (item.getSampleImg() != null && item.getSampleImg().length() > 0) {
                    itemHolder.loadImage(item.getSampleImg());
                }

                // When total pages is null, the label is hidden. With 5 pages the text reads
                // "1 OF 5"; a single page hides it.
                if (item.getTotalPages() != null) {
                    final int count = item.getTotalPages();

                    if (count > 1) {
                        String viewsCount = ViewHelpers.concatIntBetween(count, " 1 OF ", " ");
                        if (itemHolder.pageCountText != null) {
                            itemHolder.pageCountText.setText(viewsCount);
                            itemHolder.pageCountText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (itemHolder.pageCountText != null) {
                            itemHolder.pageCountText.setVisibility(View.GONE);
                        }
                    }
                } else if (itemHolder.pageCountText != null) {
                    itemHolder.pageCountText.setVisibility(View.GONE);
                }

               if (itemHolder.proIcon != null) {
                    // The pro badge shows only for a template whose isFree is exactly 0 while the
                    // user has not bought the ad-free purchase; a null isFree hides it.
                    if (item.getIsFree() != null && item.getIsFree() == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                        itemHolder.proIcon.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.proIcon.setVisibility(View.GONE);
                    }
                }

                if (itemHolder.itemView != null) {
                    // A new ClickHandler is set on every bind, so the listener always carries the
                    // item now bound rather than one from an earlier bind.
                    itemHolder.itemView.setOnClickListener(new ClickHandler(this,2,itemHolder,item));
                }
                 // The preference flag is written and applied before the tooltip is requested.
                 // apply updates the in-memory preferences at once, so binding position 0 again,
                 // for example after scrolling back, reads true and skips it.
                 if (this.showTooltip && this.isFirstPage && position == 0) {
                    ImageView viewTooltip = itemHolder.coverImage;
                    if (viewTooltip != null
                            &&  !((SharedPreferences) AppSettings.getInstance().preferences).getBoolean( "choose_a_menu_home_screen_tooltip", false)) {

                        AppSettings componentProvider = AppSettings.getInstance();
                        ((android.content.SharedPreferences.Editor)componentProvider.editor).putBoolean("choose_a_menu_home_screen_tooltip", true);
                        ((android.content.SharedPreferences.Editor)componentProvider.editor).apply();

                        showHomeAnchorTooltip(this.activity,viewTooltip,itemHolder.itemView);
                    }
                }

            }

        } else if (viewHolder instanceof BasicViewHolder) {
            ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
           // Tapping the refresh row hands control to a ClickActionListener built with this
           // adapter and the value 4.
           View view = ((BasicViewHolder)viewHolder).itemView;
            if (view != null)
                view.setOnClickListener(new ClickActionListener(this, 4));

        } else if (viewHolder instanceof LoadingViewHolder) {
            ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 inflates the template cell, 1 the loading row and 2 the refresh row, each
        // without attaching it to the parent.
        RecyclerView.ViewHolder vh = null;
        if (viewType == 0) {
            int layoutId = R.layout.mm_view_aspect_ratio_cat_img_new;
            // The tablet layout is chosen only when the activity is still alive; otherwise the
            // phone layout is used.
            if (AppUtils.isContextAlive(activity) && AppUtils.isTablet(activity)) {
                layoutId = R.layout.mm_view_aspect_ratio_cat_img_new_tab;
            }

            View item = UiUtils.inflateViewAttached(parent,layoutId,parent,false);
            TemplateItemHolder holder = new TemplateItemHolder(this,item);
            vh = holder;
        } else if (viewType == 1) {
            View v = UiUtils.inflateViewAttached(parent,R.layout.mm_other_view_loading_item,parent,false);
            vh = new LoadingViewHolder(v);
            ProgressBar loadMore = v.findViewById(R.id.loadMore);
        } else if (viewType == 2) {

            View v = UiUtils.inflateViewAttached(parent,R.layout.mm_view_refresh_item,parent,false);
            vh = new BasicViewHolder(v);

            ImageView btnLoadMore = v.findViewById(R.id.btnLoadMore);
        }

        return vh;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears the cover image through the shared loader when a template holder is recycled,
        // before the holder is bound to another item.
        super.onViewRecycled(holder);
        if (holder instanceof TemplateItemHolder) {
            ImageView coverImage = ((TemplateItemHolder) holder).coverImage;
            appState.clearImage(coverImage);
        }
    }

    /**
     * Runs only while the activity is alive, building a tooltip setting object anchored on the
     * cover image. It publishes the object in AppState.currentTooltip and posts a TaskRunnable on
     * the anchor to show it.
     */
    private void showHomeAnchorTooltip(Activity activity, ImageView anchorView ,View targetView) {
        if (AppUtils.isContextAlive(activity)) {
            // Every field gets a default first, and several are reassigned further down (margin,
            // titleSize, overlay, alwaysVisible, highlightType, highlightRadius, colors). The
            // later assignment is the one in effect.
            BalloonTooltipSettings builder = new BalloonTooltipSettings();
            builder.customView = null;
            builder.anchorView = null;
            builder.margin = 10;
            builder.animation = TooltipAnimation.OVERSHOOT;
            builder.arrowAlignment = ArrowAlignment.ALIGN_ANCHOR;
            builder.paddingLeft = 5;
            builder.paddingTop = 5;
            builder.paddingRight = 5;
            builder.paddingBottom = 5;
            builder.textSpacing = 5;
            builder.arrowOffset = 5;
            builder.hideArrow = false;
            builder.overlay = false;
            builder.alwaysVisible = false;
            builder.fadeThrough = true;
            builder.maxWidthPercent = 66;
            builder.minWidthPercent = 33;
            builder.backgroundColor = -1;
            builder.arrowColor = -1;
            builder.animated = true;
            builder.dismissOnOutsideTouch = true;
            builder.dismissOnInsideTouch = false;
            builder.maxWidth = -1;
            builder.titleTypeface = null;
            builder.descriptionTypeface = null;
            builder.showArrow = true;
            builder.showShadow = true;
            builder.offsetX = Integer.MIN_VALUE;
            builder.offsetY = Integer.MIN_VALUE;
            builder.tooltipType = null;
            builder.titleSize = 16.0F;
            builder.descriptionSize = 12.0F;
            builder.titleColor = -1;
            builder.descriptionColor = -1;
            builder.highlightType = null;
            builder.highlightRadius = 10.0F;
            builder.highlightColorRes = R.color.tooltip_overlay_bg_color;
            new ArrayList<>();
            builder.setTooltipType(TooltipType.TOOLTIP_TYPE_NORMAL);
            builder.anchorView = anchorView;

            builder.title = "Welcome! Choose a Template";
            builder.description = "Pick a menu template that fits your style.";

            // A missing font resource leaves the typeface null, so the tooltip falls back to its
            // default typeface.
            Typeface txtTitleFont = null;

            if (activity != null) {
                try {
                    txtTitleFont = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.roboto_bold);
                } catch (Resources.NotFoundException e) {
                    // Keep the default typeface.
                }
            }

            builder.titleTypeface = txtTitleFont;

            Typeface txtDesFont = null;

            if (activity != null) {
                try {
                    txtDesFont = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.roboto_medium);
                } catch (Resources.NotFoundException e) {
                    // Keep the default typeface.
                }
            }

            builder.descriptionTypeface = txtDesFont;
            builder.titleSize = 14.0F;
            builder.descriptionSize = 12.0F;

            builder.margin = 5;

            // If the color lookup throws, the title and description colors keep the -1 assigned
            // earlier.
            try {
                builder.titleColor = androidx.core.content.ContextCompat.getColor(activity, R.color.white);
            } catch (Exception e) {

            }

            try {
                builder.descriptionColor = androidx.core.content.ContextCompat.getColor(activity, R.color.white);
            } catch (Exception e) {

            }

            builder.fadeThrough = true;
            // These final values turn on the overlay, highlight the anchor with a rounded
            // rectangle of 5 dp radius, and keep the tooltip visible.
            builder.overlay = true;
            builder.highlightType = HighlightType.TOOLTIP_HIGHLIGHT_RECT_ROUND;
            builder.highlightRadius = AppCallbacks.dpToPx(activity,5.0F);
            builder.alwaysVisible = true;

            builder.listener = new TargetClickListener(targetView);

            // Stored globally before being posted, so other code reading AppState.currentTooltip
            // sees this tooltip even before it is on screen.
            AppState.currentTooltip = builder;
            if (builder.tooltipType == null) {
                builder.setTooltipType(TooltipType.TOOLTIP_TYPE_NORMAL);
            }
            Objects.toString(builder.tooltipType);
            int showDelay = TooltipDefaults.showDelay;
            // Show the tooltip once the anchor has been laid out.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                View anchor = builder.anchorView;
                if (anchor != null) {
                    // Nothing is shown when the activity is destroyed or finishing, or when the
                    // anchor is null.
                    anchor.post(new TaskRunnable(15, builder, activity));
                }
            }
        }
    }


}
