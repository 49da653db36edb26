/*
 * Handles clicks on several font-screen views with one listener class, choosing behavior by the
 * action code fixed at construction. Code 0 resets the selection and 1 asks for media or storage
 * permission depending on platform level. Code 2 and every other code open a font activity only
 * while the activity's isClickDisabled flag is clear, set that flag, schedule a follow-up task and
 * then dismiss the menu. This class only sets that flag and never clears it.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.optimumbrew.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

public final class FontMainClickListener implements View.OnClickListener {
    public final ObFontMainActivity activity;
    /**
     * Fixed per listener; every code above 2 takes the default branch.
     */
    public final int action;

    public FontMainClickListener(ObFontMainActivity target, int type) {
        this.action = type;
        this.activity = target;
    }

    @Override
    public final void onClick(View v) {
        final ObFontMainActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.selectedIndex = 0;
                activity.updateSelection();
                return;
            case 1:
                // Android 13 (TIRAMISU) and later use per-media permissions, so the permission
                // panel is hidden and the activity's media list is requested; older levels ask for
                // storage instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    View view = activity.permissionLayout;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    activity.requestMediaPermission(activity.permissionList);
                } else {
                    String unused = ObFontMainActivity.TAG;
                    activity.requestStoragePermission();
                }
                return;
            case 2:
                if (!activity.isClickDisabled) {
                    activity.isClickDisabled = true;
                    FontConfigManager.getInstance().openFontBaseActivity(activity);
                    // After 500 ms, a TaskRunnable3 with code 24 runs on a Handler bound to the
                    // calling thread's looper.
                    new Handler().postDelayed(new TaskRunnable3(this, 24), 500);
                }
                // Runs whether or not the click was blocked, so a repeated tap still closes the
                // menu.
                ObFontMainActivity.dismissMenu(activity);
                return;
            default:
                if (!activity.isClickDisabled) {
                    activity.isClickDisabled = true;
                    try {
                        // Tablets get the Tab variant of the base activity. A failed start is only
                        // printed, and the delayed task below is still posted.
                        Intent intent = new Intent(activity, !AppState.isTablet(activity) ? ObFontBaseFragmentActivity.class : ObFontBaseFragmentActivityTab.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    new Handler().postDelayed(new TaskRunnable3(this, 25), 500);
                }
                ObFontMainActivity.dismissMenu(activity);
                return;
        }
    }
}
