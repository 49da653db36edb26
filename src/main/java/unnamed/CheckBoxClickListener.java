/*
 * Click listener that, for any mode value, reads the shared AppSettings instance and has UiUtils
 * apply the check box's checked state from it.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final int mode;
    public final CheckBox checkBox;

    public CheckBoxClickListener(CheckBox checkBox, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // All three branches make the same call, so mode 0, mode 1 and any other value behave
        // alike.
        switch (mode) {
            case 0: {
                AppSettings settings = AppSettings.getInstance();
                UiUtils.applyCheckedState(this.checkBox, settings);
                return;
            }

            case 1: {
                AppSettings settings = AppSettings.getInstance();
                UiUtils.applyCheckedState(this.checkBox, settings);
                return;
            }
            default: {
                AppSettings settings = AppSettings.getInstance();
                UiUtils.applyCheckedState(this.checkBox, settings);
                return;
            }
        }
    }
}
