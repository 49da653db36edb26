/*
 * Click listener that dismisses the dialog it was built with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    /**
     * The kind value picks a branch, but both branches end in the same dismiss call.
     */
    public DismissDialogClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // The visible result is the same for kind 0 and any other value: the dialog is dismissed.
        switch (this.kind) {
            case 0:
                String str = MM_HomeCardMainActivity.className;
                dialog.dismiss();
                return;

            default:
                String str2 = MM_HomeCardMainActivityTab.className;
                dialog.dismiss();
                return;
        }
    }
}
