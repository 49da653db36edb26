/*
 * Global layout listener that watches a zoom layout's edges. When any edge moves, it recomputes
 * the content bounds and moves the translation to the closest valid point. Mode 0 treats the
 * layout as an MM_PreviewZoomLayout; any other mode treats it as an MM_ZoomLayout and passes false
 * as the extra translateTo argument. The last-seen edges live in this listener, so one instance
 * should watch one layout.
 */
package unnamed;

import android.graphics.PointF;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

public final class ZoomLayoutBoundsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    /**
     * The last-seen edges are all 0 before the first callback, so the first layout with any
     * nonzero edge triggers a correction, while a view laid out at 0,0,0,0 does not.
     */
    public int lastTop;
    public int lastRight;
    public int lastBottom;
    public int lastLeft;
    public final FrameLayout layout;

    public ZoomLayoutBoundsListener(FrameLayout frameLayout, int i) {
        this.mode = i;
        this.layout = frameLayout;
    }

    @Override
    public final void onGlobalLayout() {
        FrameLayout frameLayout = this.layout;
        // Old edges are captured before the switch so that each branch compares them against the
        // fresh values it stores.
        int oldLeft = this.lastLeft;
        int oldTop = this.lastTop;
        int oldRight = this.lastRight;
        int oldBottom = this.lastBottom;
        switch (this.mode) {
            case 0:
                // The cast throws if mode 0 is given a layout of another type.
                MM_PreviewZoomLayout zoomLayout = (MM_PreviewZoomLayout) frameLayout;
                this.lastLeft = zoomLayout.getLeft();
                this.lastTop = zoomLayout.getTop();
                this.lastRight = zoomLayout.getRight();
                this.lastBottom = zoomLayout.getBottom();
                // A change in any single edge counts; for example, a width change from 0..1080 to
                // 0..720 moves only the right edge and still triggers.
                if (oldLeft != this.lastLeft || oldTop != this.lastTop || oldRight != this.lastRight || oldBottom != this.lastBottom) {
                    int i5 = MM_PreviewZoomLayout.DEFAULT_STATE;
                    // Content bounds are refreshed before the closest valid point is read, so that
                    // point reflects the new size.
                    zoomLayout.updateContentBounds();
                    PointF closestValidTranslationPoint = zoomLayout.getClosestValidTranslationPoint();
                    zoomLayout.translateTo(closestValidTranslationPoint.x, closestValidTranslationPoint.y);
                }
                return;

            default:
                // Same check as mode 0, but on an MM_ZoomLayout, with false passed to translateTo.
                MM_ZoomLayout zoomLayout2 = (MM_ZoomLayout) frameLayout;
                this.lastLeft = zoomLayout2.getLeft();
                this.lastTop = zoomLayout2.getTop();
                this.lastRight = zoomLayout2.getRight();
                this.lastBottom = zoomLayout2.getBottom();
                if (oldLeft != this.lastLeft || oldTop != this.lastTop || oldRight != this.lastRight || oldBottom != this.lastBottom) {
                    int i6 = MM_ZoomLayout.DEFAULT_STATE;
                    zoomLayout2.updateContentBounds();
                    PointF closestValidTranslationPoint = zoomLayout2.getClosestValidTranslationPoint();
                    zoomLayout2.translateTo(closestValidTranslationPoint.x, closestValidTranslationPoint.y, false);
                }
                return;
        }
    }
}
