package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's Handler, and the check that a step runs on the main thread.
 */
public final class MainHandler {
    public static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
