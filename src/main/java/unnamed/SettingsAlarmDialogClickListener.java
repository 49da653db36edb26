package unnamed;

import android.view.View;

/**
 * Actions 0 and 1 only dismiss. Any other value first opens the exact-alarm settings, then
 * dismisses. A null dialog is skipped.
 */
public final class SettingsAlarmDialogClickListener implements View.OnClickListener
{
    public final int action;
    public final SettingFragment owner;

    public SettingsAlarmDialogClickListener(SettingFragment owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        SettingFragment fragment;
        switch (this.action)
        {
            case 0:
                fragment = this.owner;
                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                }
                break;

            case 1:
                fragment = this.owner;
                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                }
                break;

            default:
                fragment = this.owner;
                // Runs before dismiss, so the dialog is still showing during the call.
                SettingFragment.openExactAlarmSettings(fragment);
                if (fragment.dialog != null) {
                    fragment.dialog.dismiss();
                }
                break;
        }
    }
}
