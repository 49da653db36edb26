package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Posted by AppUtils.showSnackbarDelayed: shows the message as a snackbar on the view, unless the
 * activity has gone in the meantime.
 */
public final class DelayedSnackbar implements Runnable {
    public final Activity activity;
    public final View parentView;
    public final String message;

    public DelayedSnackbar(Activity activity, View parentView, String message) {
        this.activity = activity;
        this.parentView = parentView;
        this.message = message;
    }

    @Override
    public void run() {
        AppUtils.showSnackbar(activity, parentView, message);
    }
}
