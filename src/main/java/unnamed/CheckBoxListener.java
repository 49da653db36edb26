package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

/**
 * Stores the state of a "don't show again" check box when it is tapped. Kind 3 is the page-delete
 * confirmation (checked turns the confirmation off, key "is_remove_page_dialog_show"); every other
 * kind is the testimonial gift prompt of the home and share screens (the testimonial "don't show"
 * flag).
 */
public final class CheckBoxListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final int kind;

    public CheckBoxListener(CheckBox checkBox, int kind) {
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 3) {
            AppSettings settings = AppSettings.getInstance();
            ((SharedPreferences.Editor) settings.editor).putBoolean("is_remove_page_dialog_show", !this.checkBox.isChecked());
            ((SharedPreferences.Editor) settings.editor).apply();
            return;
        }
        UiUtils.applyCheckedState(this.checkBox, AppSettings.getInstance());
    }
}
