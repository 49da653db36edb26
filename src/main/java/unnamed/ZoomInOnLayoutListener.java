/*
 * Global layout listener that plays a single 500 ms ZoomIn animation on the purchase success
 * fragment's layContainer. The fragment's confettiStarted flag is set before the animation starts,
 * so any later layout pass does nothing.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ZoomInOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  public final PurchaseSuccessDialogFragment fragment;

  public ZoomInOnLayoutListener(final PurchaseSuccessDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    // Create start animation for zoom in effect
    if(!fragment.confettiStarted) {
      // Set the flag to true
      fragment.confettiStarted = true;
      // Define the animation
      YoYo.with(Techniques.ZoomIn)

          .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
          .duration(500)
          .delay(0)
          .repeat(0)
          .playOn(fragment.layContainer);
    }
  }
}
