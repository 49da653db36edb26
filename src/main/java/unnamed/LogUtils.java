package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Debug tracing and small helpers: a trace line with the caller, the screen orientation of an
 * activity, and the text of a crash report.
 */
public final class LogUtils {
    public static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /**
     * Logs the calling method (class.method:line).
     */
    public static void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 3) {
            StackTraceElement caller = stack[3];
            Log.v(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }

    public static void v() {
        trace();
    }

    public static void logThreadStart() {
        Log.v(TAG, "thread start: " + Thread.currentThread().getName());
    }

    /**
     * True when the activity's orientation is known (portrait or landscape).
     */
    public static boolean hasOrientation(Activity activity) {
        if (activity == null) {
            return false;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Activity activity) {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The crash-report text "tag: message (url)" for a failure of the given content.
     */
    public static String createLog(String tag, Object error, String url) {
        String message = error instanceof Throwable ? String.valueOf(((Throwable) error).getMessage()) : String.valueOf(error);
        return tag + ": " + message + " (" + url + ")";
    }
}
