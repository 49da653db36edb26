/*
 * Links a confirm dialog and an async result to a ChangeMenuFragment. The positive button starts
 * exporting the selected menu, and the later result shows a success toast, sets RESULT_OK and
 * finishes the fragment's activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.menu.maker.R;

public final class MenuChangeCallback implements DialogButtonCallback, ResultCallback5 {
    public final ChangeMenuFragment fragment;


    public MenuChangeCallback(ChangeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int buttonType) {
        // -1 is DialogInterface.BUTTON_POSITIVE; the other buttons do nothing.
        if (buttonType == -1) {
            ChangeMenuFragment.exportSelectedMenu(fragment);
        }
    }

    @Override
    public void onResult(Object result) {
        Boolean status = (Boolean) result;
        ChangeMenuFragment mf = this.fragment;
        // The cast throws if the result is not a Boolean, and its value is not examined. The toast
        // and finish are skipped once the activity is gone.
        if (AppUtils.isContextAlive(mf.activity)) {
            AppUtils.showSuccessToast(mf.activity, mf.getString(R.string.menu_changed_successfully));
            mf.activity.setResult(Activity.RESULT_OK);
            mf.activity.finish();
        }
    }
}
