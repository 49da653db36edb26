/*
 * Handles key events for a dialog and takes one of three actions, chosen by the mode given to the
 * constructor, which also fixes the type that target must have. Mode 0 treats target as the home
 * activity: it dismisses that activity's alert dialog and calls showStartupDialogs. Mode 1 does
 * the same on the tab activity, using its alarm-permission dialog and showStartupPrompts. Any
 * other mode calls closeSafely on a FreeTrialFragment.
 */
package unnamed;

import android.app.Dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener
{
    /**
     * Picks the branch in onKey. Only 0 and 1 have their own cases, and every other value takes
     * the FreeTrialFragment path.
     */
    public final int mode;
    /**
     * Cast only when a back-key release arrives, so a target whose type does not match the mode
     * fails then with a ClassCastException, not at construction.
     */
    public final Object target;

    public BackKeyListener2(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean handled;
        switch (this.mode)
        {
            case 0:
                // Only the release of the back key is consumed; the press and other keys return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    MM_HomeCardMainActivity activity = (MM_HomeCardMainActivity) this.target;
                    Dialog dialogSheet = activity.alertDialog;
                    // If the activity has no alert dialog, the dismiss step is skipped but
                    // showStartupDialogs still runs and the key is still consumed.
                    if (dialogSheet != null) {
                        dialogSheet.dismiss();
                    }
                    activity.showStartupDialogs();
                    handled = true;
                    break;
                }
                handled = false;
                break;

            case 1:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    MM_HomeCardMainActivityTab tab = (MM_HomeCardMainActivityTab) this.target;
                    Dialog alarmDialog = tab.alarmPermissionDialog;
                    // As in mode 0, a missing dialog only skips the dismiss, and the startup
                    // prompts still appear.
                    if (alarmDialog != null) {
                        alarmDialog.dismiss();
                    }
                    tab.showStartupPrompts();
                    handled = true;
                    break;
                }
                handled = false;
                break;

            default:
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    ((FreeTrialFragment) this.target).closeSafely();
                    handled = true;
                    break;
                }
                handled = false;
                break;
        }
        return handled;
    }
}
