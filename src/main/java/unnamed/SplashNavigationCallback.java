/*
 * Sends the splash activity home with the stored flag however a dialog or flow ends: closing,
 * dismissing and finishing all call navigateToHome with the same two values, so callers need not
 * branch on the outcome.
 */
package unnamed;

import com.menu.maker.ui.activity.MM_SplashActivity;

public final class SplashNavigationCallback implements DialogClickListener, OnFinishedListener {
    public final MM_SplashActivity activity;
    public final boolean fromSplash;

    public SplashNavigationCallback(MM_SplashActivity splashActivity, boolean fromSplash) {
        this.activity = splashActivity;
        this.fromSplash = fromSplash;
    }

    @Override
    public void onDialogClosed() {
        MM_SplashActivity.navigateToHome(this.activity, this.fromSplash);
    }

    @Override
    public void onDialogDismissed(androidx.fragment.app.FragmentActivity dialog) {
        MM_SplashActivity.navigateToHome(this.activity, this.fromSplash);
    }

    @Override
    public void onFinished() {
        MM_SplashActivity.navigateToHome(this.activity, this.fromSplash);
    }
}
