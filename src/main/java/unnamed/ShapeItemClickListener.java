/*
 * Click handler for one shape in the horizontal shape list. Clicks do nothing when the adapter has
 * no click listener or the item is already selected. Otherwise an analytics event is logged when
 * the item and the analytics prefix are complete. A free item, or any item when AnalyticsHub
 * reports adFree, is then selected: the old and new holders are restyled, the fragment's list is
 * scrolled and the image path goes to the callback. A locked item instead calls trackCropOpen on
 * the adapter's crop fragment.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShapeItemClickListener implements View.OnClickListener {
    public final HorizontalShapeAdapter adapter;
    public final int position;
    public final ImageListResult.ImageEntry item;
    public final HorizontalShapeViewHolder holder;

    public ShapeItemClickListener(HorizontalShapeAdapter adapter, int position, ImageListResult.ImageEntry item,
            HorizontalShapeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HorizontalShapeAdapter adapter = this.adapter;
        if (adapter.clickListener != null) {
            int selectedPosition = adapter.selectedPosition;
            int clickedPosition = position;
            if (selectedPosition != clickedPosition) {
                ImageListResult.ImageEntry item = this.item;
                String originalImg = item.getOriginalImg();
                if (item.getImgId() != null && item.getIsFree() != null && originalImg != null && !originalImg.isEmpty()
                        && AnalyticsHub.getInstance().analyticsPrefix != null
                        && !AnalyticsHub.getInstance().analyticsPrefix.isEmpty()) {
                    String imgId = "" + item.getImgId();
                    String analyticsKey = AnalyticsKeys.screenName;
                    // 47 is the character code of '/', so a path ending in "/Shapes/Star.PNG"
                    // gives "star.png".
                    String fileName = originalImg.substring(originalImg.lastIndexOf(47) + 1).toLowerCase();
                    int isFree = item.getIsFree();
                    String prefix = AnalyticsHub.getInstance().analyticsPrefix;
                    ShapeCropFragment cropFragment = AnalyticsHub.getInstance().listener;
                    AssetReader.logShapeSelected(isFree, imgId, fileName, prefix);
                }
                // By operator precedence this reads as (free flag equals 1) || adFree.
                if (item.getIsFree() != null && item.getIsFree().intValue() == 1 || AnalyticsHub.getInstance().adFree) {
                    int currentSelected = adapter.selectedPosition;
                    // The previous item is not restyled when selectedPosition is negative or the
                    // adapter has no RecyclerView.
                    if (currentSelected >= 0) {
                        RecyclerView recyclerView = adapter.recyclerView;
                        if (recyclerView != null) {
                            // This returns null when that row is not laid out, which leads to the
                            // else branch.
                            RecyclerView.ViewHolder previous = recyclerView.findViewHolderForAdapterPosition(currentSelected);
                            if (previous instanceof HorizontalShapeViewHolder) {
                                HorizontalShapeViewHolder previousHolder = (HorizontalShapeViewHolder) previous;
                                previousHolder.shapeView.setColorFilter(ContextCompat.getColor(adapter.context, com.menu.maker.R.color.ob_cs_shape_dis_selected_color),
                                        PorterDuff.Mode.SRC_ATOP);
                                int unselectBorder = com.menu.maker.R.drawable.ob_cs_unselect_border;
                                previousHolder.mainView.setBackgroundResource(unselectBorder);
                            } else {
                                // Holder is off screen; remember it so it can be reset when rebound.
                                adapter.pendingPosition = adapter.selectedPosition;
                            }
                        }
                    }
                    adapter.selectedPosition = clickedPosition;
                    HorizontalShapeViewHolder selectedHolder = this.holder;
                    // The new holder gets the selected colour tint with SRC_ATOP and the select
                    // border, matching the unselected styling applied above.
                    selectedHolder.shapeView.setColorFilter(ContextCompat.getColor(adapter.context, com.menu.maker.R.color.ob_cs_shape_selected_color), PorterDuff.Mode.SRC_ATOP);
                    int selectBorder = com.menu.maker.R.drawable.ob_cs_select_border;
                    selectedHolder.mainView.setBackgroundResource(selectBorder);
                    MultiEventListener clickListener = adapter.clickListener;
                    String imagePath = item.getOriginalImg();
                    // The listener's target is cast to ShapeListFragment without a check.
                    ShapeListFragment fragment = (ShapeListFragment) clickListener.target;
                    try {
                        if (AppState.isValidContext(fragment.hostActivity) && fragment.isAdded()) {
                            RecyclerView list = fragment.recyclerView;
                            // Position -11 is never scrolled to. The scroll is skipped for an
                            // invalid activity or a detached fragment, and any throwable is only
                            // printed, so the selection still completes.
                            if (list != null && clickedPosition != -11) {
                                AppServiceConfig.scrollToPosition(fragment.hostActivity, list, clickedPosition);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // originalImage and the callback are updated even when the scroll step failed.
                    fragment.originalImage = imagePath;
                    BaseActivity callback = fragment.callback;
                    if (callback != null) {
                        ((OptionController) callback).onShapeSelected(imagePath);
                    }
                } else {
                    ShapeCropFragment cropFragment = adapter.cropFragment;
                    if (cropFragment != null) {
                        AppServiceConfig.getInstance();
                        if (AppState.isValidContext(adapter.context)) {
                            BaseActivity activity = (BaseActivity) adapter.context;
                            ((ImageListResult.ImageEntry) adapter.items.get(clickedPosition)).getImgId().getClass();
                            cropFragment.trackCropOpen(activity, "crop_to_shape");
                        }
                    }
                }
            }
        }
    }
}
