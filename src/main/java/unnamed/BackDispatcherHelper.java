/*
 * Fetches an activity's OnBackInvokedDispatcher through one static call, so callers can register
 * back handling without reaching into the Activity themselves.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public abstract class BackDispatcherHelper {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        OnBackInvokedDispatcher onBackInvokedDispatcher;
        onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        return onBackInvokedDispatcher;
    }
}
