/*
 * Static helpers that cast an untyped object to an OnBackInvokedCallback and register such a
 * callback with a dispatcher.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbacks {
    public static OnBackInvokedCallback toBackCallback(
    Object callback) {
        // Throws ClassCastException when the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static void registerBackCallback(
    OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 1000000 is the overlay priority
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
