package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Keeps a full-screen picker full screen: whenever the system shows the status bar again, it is
 * hidden again on the activity's decor view.
 */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final Activity activity;
    public final View decorView;

    public SystemUiListener(Activity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
