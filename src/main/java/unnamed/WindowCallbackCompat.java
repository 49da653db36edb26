/*
 * Forwards a pointer-capture change straight to the given window callback.
 */
package unnamed;

import android.view.Window;

public abstract class WindowCallbackCompat {
    public static void setPointerCapture(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
