/*
 * Each run advances an OverScroller held in a MultiEventListener's target. It passes the step
 * since the previous frame to the layout's applyScroll and posts itself for the next animation
 * frame. When the scroller stops, the layout's gesture handler is told once, guarded by finished.
 * kind is fixed by the constructor and selects MM_PreviewZoomLayout (0) or MM_ZoomLayout (1).
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

/**
 * Runs a fling on a zoom layout frame by frame until its scroller finishes.
 */
public final class ZoomScroller implements Runnable {
  public final FrameLayout layout;
  public final MultiEventListener scroller;
  /**
   * Set once the scroller has stopped, so the end call is not repeated if run is posted again.
   */
  public boolean finished;

  /**
   * Scroller coordinates at the previous frame; each frame's delta is measured from them.
   */
  public int lastX;
  public int lastY;

  public ZoomScroller(final MM_ZoomLayout layout,
                      final Context context) {
    kind = 1;
    this.layout = layout;
    finished = false;
    MultiEventListener holder = new MultiEventListener();
    holder.target = new OverScroller(context);
    scroller = holder;
  }

  public ZoomScroller(final MM_PreviewZoomLayout layout,
                      final Context context) {
    kind = 0;
    this.layout = layout;
    finished = false;
    MultiEventListener holder = new MultiEventListener();
    holder.target = new OverScroller(context);
    scroller = holder;
  }

  /**
   * Selects the casts and calls in run. Any value other than 1 takes the preview branch.
   */
  public final int kind;

  @Override
  public final void run() {
    int currX = 0;
    int currY = 0;
    float diffX = 0.0F;
    float diffY = 0.0F;

    switch (this.kind) {
      default:
        if (!((OverScroller) scroller.target).isFinished() && ((OverScroller) scroller.target).computeScrollOffset()) {
          currX = ((OverScroller) scroller.target).getCurrX();
          currY = ((OverScroller) scroller.target).getCurrY();
          // The delta is previous minus current: a previous 100 and a current 80 give 20. The
          // preview layout always passes true to applyScroll, while the zoom layout passes its
          // panEnabled flag.
          diffX = (float) (lastX - currX);
          diffY = (float) (lastY - currY);

          ((MM_PreviewZoomLayout) layout).applyScroll(diffX, diffY, true);

          lastX = currX;
          lastY = currY;
          ((MM_PreviewZoomLayout) layout).postOnAnimation(this);
        } else {
          // Only the first stop ends the gesture. The zoom branch calls endLayoutUpdate instead.
          if (!finished) {
            ((MM_PreviewZoomLayout) layout).gestureHandler.endGesture();
          }


          finished = true;
        }


        break;

      case 1:
        if (!((OverScroller) scroller.target).isFinished() && ((OverScroller) scroller.target).computeScrollOffset()) {
          currX = ((OverScroller) scroller.target).getCurrX();
          currY = ((OverScroller) scroller.target).getCurrY();
          diffX = (float) (lastX - currX);
          diffY = (float) (lastY - currY);


          ((MM_ZoomLayout) layout).applyScroll(diffX, diffY, ((MM_ZoomLayout) layout).panEnabled);


          lastX = currX;
          lastY = currY;
          ((MM_ZoomLayout) layout).postOnAnimation(this);
        } else {
          if (!finished) {
            ((MM_ZoomLayout) layout).gestureHandler.endLayoutUpdate();
          }


          finished = true;
        }


        break;
    }
  }
}
