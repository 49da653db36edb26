/*
 * Receives touch-up and touch-down events; only onTouchDown returns a result.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchUp(MotionEvent motionEvent);

    boolean onTouchDown(MotionEvent motionEvent);
}
