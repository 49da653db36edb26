/*
 * Saves the switch's checked state to AppSettings' alarm-permission-dialog setting. Every
 * position, including values outside 0 to 2, writes that same setting.
 */
package unnamed;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;

    public ToggleListener(int position) {
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch(this.position){
            case 0:
                AppSettings.getInstance().setAlarmPermissionDialogShow(isChecked);
                break;
            case 1:
                AppSettings.getInstance().setAlarmPermissionDialogShow(isChecked);
                break;
            case 2:
                AppSettings.getInstance().setAlarmPermissionDialogShow(isChecked);
                break;
            default:
                AppSettings.getInstance().setAlarmPermissionDialogShow(isChecked);
        }
    }
}
