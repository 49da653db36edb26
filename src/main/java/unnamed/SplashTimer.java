/*
 * Drives the splash screen's six-second countdown. Each tick advances the activity's progress bar
 * and keeps timerFinished false. The finish sets the "lets go" text, marks timerFinished true and
 * asks the activity to navigate. The two modes differ only at finish, where a non-zero mode also
 * stores is_login in AppSettings. Every callback first checks that the activity is still alive, so
 * a timer that outlives the screen does nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_SplashActivity;

public final class SplashTimer extends CountDownTimer {

    public final MM_SplashActivity activity;
    public final int mode;

    /**
     * Counts down six seconds in one-second steps. In any mode other than 0 the
     * login flag is stored when the countdown ends.
     */
    public SplashTimer(MM_SplashActivity activity, int mode) {
        super(6000L, 1000L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                if (AppUtils.isContextAlive(activity)) {
                    activity.timerFinished = false;
                    // The cast applies before the division, giving 6 minus the whole seconds left:
                    // with 4200 ms left, 4200 / 1000 = 4, so progress is 2.
                    int progress = 6 - (int) millisUntilFinished / 1000;
                    if (activity.progressBar != null) {
                        activity.progressBar.setProgress(progress);
                    }
                }
                break;
            default:
                if (AppUtils.isContextAlive(activity)) {
                    activity.timerFinished = false;
                    int progress = 6 - (int) millisUntilFinished / 1000;
                    if (activity.progressBar != null) {
                        activity.progressBar.setProgress(progress);
                    }
                }
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                if (AppUtils.isContextAlive(activity)) {
                    if (activity.loadingCounter != null) {
                        activity.loadingCounter.setText(activity.getString(R.string.lets_go));
                    }
                    activity.timerFinished = true;
                    // timerFinished is set before startNavigationIfReady so that call sees the
                    // countdown as done.
                    activity.startNavigationIfReady();
                }
                break;
            default:
                if (AppUtils.isContextAlive(activity)) {
                    if (activity.loadingCounter != null) {
                        activity.loadingCounter.setText(activity.getString(R.string.lets_go));
                    }
                    activity.timerFinished = true;
                    AppSettings settings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) settings.editor).putBoolean("is_login", true);
                    ((SharedPreferences.Editor) settings.editor).apply();
                    activity.startNavigationIfReady();
                }
                break;
        }
    }
}
