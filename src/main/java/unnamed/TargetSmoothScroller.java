/*
 * Smooth-scrolls a RecyclerView toward a target item. Once the target view is laid out, it ends
 * the scroll with one decelerating move whose distance comes from a static offset helper of the
 * host screen. The mode picks the host type and its helper: 0 and 1 the two edit activities, 2 and
 * 3 the two full-screen activities, and any other value the RatioSizeDialog. The layout manager
 * passed in must be the one running the scroll, since its axes decide which offsets are measured.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;

public final class TargetSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    // Selects which host type this scroller centres its target for.
    public final int mode;
    /**
     * Cast to the mode's host type in onTargetFound. A mismatched host throws ClassCastException,
     * and a null host throws NullPointerException.
     */
    public final Object host;
    public final LinearLayoutManager layoutManager;

    public TargetSmoothScroller(Object host, Context context, LinearLayoutManager layoutManager, int mode) {
        super(context);
        this.mode = mode;

        this.host = host;

        this.layoutManager = layoutManager;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Every mode gives 70 ms per inch, slower than the library default of 25 ms per inch. On a
        // 420 dpi screen that is 70 / 420 ≈ 0.167 ms per pixel.
        switch (this.mode) {
            case 0:
                return 70.0f / displayMetrics.densityDpi;
            case 1:
                return 70.0f / displayMetrics.densityDpi;
            case 2:
                return 70.0f / displayMetrics.densityDpi;
            case 3:
                return 70.0f / displayMetrics.densityDpi;
            default:
                return 70.0f / displayMetrics.densityDpi;
        }
    }

    @Override
    public final void onTargetFound(View view, androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action action) {
        // Each case computes the offset on every axis the layout manager can scroll and leaves 0
        // on the other. It then times the move by the larger of the two distances.
        switch (this.mode) {
            case 0: {
                // Mode 0 uses the edit activity's calculateCenterOffset helper.
                MM_EditActivity_v2 activity = (MM_EditActivity_v2) this.host;
                int zeroValue = MM_EditActivity_v2.zeroValue;
                activity.getClass();
                // Index 0 holds dx and index 1 holds dy.
                int[] offsets = new int[2];
                if (this.layoutManager.canScrollHorizontally()) {
                    offsets[0] = MM_EditActivity_v2.calculateCenterOffset(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(this.layoutManager));
                }
                if (this.layoutManager.canScrollVertically()) {
                    offsets[1] = MM_EditActivity_v2.calculateCenterOffset(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(this.layoutManager));
                }
                int dx = offsets[0];
                int dy = offsets[1];
                // At 420 dpi, a 1000 px offset takes ceil(1000 × 0.167) = 167 ms of linear
                // scrolling. The library divides that by 0.3356 and rounds up, giving 498 ms.
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A target already in place gives 0 on both axes and 0 ms, so no update is issued
                // and the view stays where it is.
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                }
                return;
            }
            case 1: {
                // Mode 1 follows the same steps with the tab edit activity's helper.
                MM_EditActivity_v2Tab activity = (MM_EditActivity_v2Tab) this.host;
                int zeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
                activity.getClass();
                int[] offsets = new int[2];
                if (this.layoutManager.canScrollHorizontally()) {
                    offsets[0] = MM_EditActivity_v2Tab.calculateCenterOffset(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(this.layoutManager));
                }
                if (this.layoutManager.canScrollVertically()) {
                    offsets[1] = MM_EditActivity_v2Tab.calculateCenterOffset(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(this.layoutManager));
                }
                int dx = offsets[0];
                int dy = offsets[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                }
                return;
            }
            case 2: {
                // Modes 2 and 3 use the full-screen activities' calculateOffsetFromCenter helper
                // instead.
                MM_FullScreenActivity activity = (MM_FullScreenActivity) this.host;
                String tag = MM_FullScreenActivity.TAG;
                activity.getClass();
                int[] offsets = new int[2];
                if (this.layoutManager.canScrollHorizontally()) {
                    offsets[0] = MM_FullScreenActivity.calculateOffsetFromCenter(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(this.layoutManager));
                }
                if (this.layoutManager.canScrollVertically()) {
                    offsets[1] = MM_FullScreenActivity.calculateOffsetFromCenter(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(this.layoutManager));
                }
                int dx = offsets[0];
                int dy = offsets[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                }
                return;
            }
            case 3: {
                // Mode 3 is the tab variant of the full-screen host.
                MM_FullScreenActivityTab activity = (MM_FullScreenActivityTab) this.host;
                String tag = MM_FullScreenActivityTab.TAG;
                activity.getClass();
                int[] offsets = new int[2];
                if (this.layoutManager.canScrollHorizontally()) {
                    offsets[0] = MM_FullScreenActivityTab.calculateOffsetFromCenter(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(this.layoutManager));
                }
                if (this.layoutManager.canScrollVertically()) {
                    offsets[1] = MM_FullScreenActivityTab.calculateOffsetFromCenter(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(this.layoutManager));
                }
                int dx = offsets[0];
                int dy = offsets[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                }
                return;
            }
            default: {
                // Any mode outside 0 to 3 lands here and needs a RatioSizeDialog host, whose
                // computeCenterOffset supplies the distances.
                RatioSizeDialog ratioSizeDialog = (RatioSizeDialog) this.host;
                int unitNone = RatioSizeDialog.UNIT_NONE;
                ratioSizeDialog.getClass();
                int[] offsets = new int[2];
                if (this.layoutManager.canScrollHorizontally()) {
                    offsets[0] = RatioSizeDialog.computeCenterOffset(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(this.layoutManager));
                }
                if (this.layoutManager.canScrollVertically()) {
                    offsets[1] = RatioSizeDialog.computeCenterOffset(this.layoutManager, view, androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(this.layoutManager));
                }
                int dx = offsets[0];
                int dy = offsets[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                }
                return;
            }
        }
    }
}
