/*
 * Adds extra horizontal space before the first item and after the last item of a RecyclerView so
 * the edge items can sit near the middle instead of against the border. The variant chosen at
 * construction decides how target is cast and which of its fields give the sizes. Variants 0 to 3
 * use two numeric fields of an editor or full-screen activity, and any other value uses a
 * RatioSizeDialog and the display width. Only the two edge positions get an offset; other items
 * are left untouched.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;

public final class CenteredItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Chooses the branch in getItemOffsets. Values 0 to 3 pick a specific activity class and every
     * other value falls to the dialog branch.
     */
    public final int variant;
    /**
     * Must be an instance of the class that variant casts to, or getItemOffsets throws
     * ClassCastException the first time an edge item is measured.
     */
    public final Object target;

    public CenteredItemDecoration(Object target, int variant) {
        super();
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void getItemOffsets(Rect outRect,
                                     View view,
                                     final RecyclerView parent,
                                     RecyclerView.State state) {
        switch (variant) {
            case 0: {
                // Only the first and last adapter positions get an offset. In a one-item list,
                // position 0 is both, but only the left side is set because the position == 0 test
                // wins.
                int position = parent.getChildViewHolder(view).getBindingAdapterPosition();
                if (position == 0 || position == state.getItemCount() - 1) {
                    final MM_EditActivity_v2 activity = (MM_EditActivity_v2) this.target;
                    final float screenWidth = activity.screenPadding;
                    // The item width is taken as 117 times the scale field. With screenPadding
                    // 1080 and screenScale 3, widthPx is 351 and margin is 540 - 175.5 = 364.5,
                    // which the int cast truncates to 364.
                    final float widthPx =
                            120f * activity.screenScale - 3f * activity.screenScale;
                    final float margin = screenWidth / 2f - widthPx / 2f;

                    if (position == 0) {
                        outRect.left = (int) margin;
                    } else {
                        outRect.right = (int) margin;
                    }
                }
                return;
            }
            case 1: {
                int position = parent.getChildViewHolder(view).getBindingAdapterPosition();
                if (position == 0 || position == state.getItemCount() - 1) {
                    final MM_EditActivity_v2Tab activity = (MM_EditActivity_v2Tab) this.target;
                    final float screenWidth = activity.screenHeight;
                    // Same formula as variant 0, but the half-width comes from screenHeight and
                    // the scale from screenWidth. With screenHeight 1080 and screenWidth 3, the
                    // margin is 364 pixels.
                    final float widthPx = 120f * activity.screenWidth - 3f * activity.screenWidth;
                    final float margin = screenWidth / 2f - widthPx / 2f;

                    if (position == 0) {
                        outRect.left = (int) margin;
                    } else {
                        outRect.right = (int) margin;
                    }
                }
                return;
            }
            case 2: {
                int position = parent.getChildViewHolder(view).getBindingAdapterPosition();
                if (position == 0 || position == state.getItemCount() - 1) {
                    final MM_FullScreenActivity activity = (MM_FullScreenActivity) this.target;
                    final float screenWidth = activity.screenHeight;
                    final float widthPx = 120f * activity.screenWidth - 3f * activity.screenWidth;
                    final float margin = screenWidth / 2f - widthPx / 2f;
                    String tag = MM_FullScreenActivity.TAG;

                    if (position == 0) {
                        outRect.left = (int) margin;
                    } else {
                        outRect.right = (int) margin;
                    }
                }
                return;
            }
            case 3: {
                int position = parent.getChildViewHolder(view).getBindingAdapterPosition();
                if (position == 0 || position == state.getItemCount() - 1) {
                    final MM_FullScreenActivityTab activity = (MM_FullScreenActivityTab) this.target;
                    final float screenWidth = activity.screenHeight;
                    final float widthPx = 120f * activity.screenWidth - 3f * activity.screenWidth;
                    final float margin = screenWidth / 2f - widthPx / 2f;
                    String tag = MM_FullScreenActivityTab.TAG;

                    if (position == 0) {
                        outRect.left = (int) margin;
                    } else {
                        outRect.right = (int) margin;
                    }
                }
                return;
            }
            default: {
                int position = parent.getChildViewHolder(view).getBindingAdapterPosition();
                if (position == 0 || position == state.getItemCount() - 1) {
                    RatioSizeDialog activity = (RatioSizeDialog) this.target;
                    if (position == 0) {
                        // Left inset is half the real display width plus 65 px on a landscape
                        // tablet. Otherwise it is half the width minus (130dp - 10) / 2. At
                        // density 3 on a 1080 px display that is 540 - (390 - 10) / 2 = 350.
                        int dp130 = (int) AppCallbacks.dpToPx(activity.context, 130f);
                        int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2; // width / 2
                        int startMargin;
                        if (AppUtils.isTablet(activity.context) && AppUtils.isLandscape(activity.context)) {
                            startMargin = displayWidth + 65;
                        } else {
                            startMargin = displayWidth + (-(dp130 - 10) / 2);
                        }
                        outRect.left = startMargin;
                    } else {
                        int dp170;
                        // These values are used as raw pixels with no dp conversion. On a 1080 px
                        // phone the right inset is 540 - (180 - 10) / 2 = 455. On a 2560 px
                        // landscape tablet it is 1280 - 20 = 1260.
                        if (AppUtils.isTablet(activity.context) && AppUtils.isLandscape(activity.context)) {
                            dp170 = 50;
                        } else {
                            dp170 = 180;
                        }
                        int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2; //  half of width
                        int endMargin = displayWidth - (dp170 - 10) / 2;
                        outRect.right = endMargin;
                    }
                }
                return;
            }
        }
    }

}
