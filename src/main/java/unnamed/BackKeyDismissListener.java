package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dismisses the dialog when the back key is released.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final AlertDialogView dialog;

    public BackKeyDismissListener(AlertDialogView alertDialogView, int i) {
        this.mode = i;
        this.dialog = alertDialogView;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Every mode takes the same path.
        switch (this.mode) {
            case 0:
                // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP. The release is consumed
                // even when the dialog is null or already hidden, while the press and all other
                // keys pass through.
                if (i == 4 && keyEvent.getAction() == 1) {
                    AlertDialogView alertDialogView = this.dialog;
                    if (alertDialogView != null && alertDialogView.isShowing()) {
                        alertDialogView.dismiss();
                    }
                    return true;
                }
                return false;
            case 1:
                if (i == 4 && keyEvent.getAction() == 1) {
                    AlertDialogView alertDialogView2 = this.dialog;
                    if (alertDialogView2 != null && alertDialogView2.isShowing()) {
                        alertDialogView2.dismiss();
                    }
                    return true;
                }
                return false;
            case 2:
                if (i == 4 && keyEvent.getAction() == 1) {
                    AlertDialogView alertDialogView3 = this.dialog;
                    if (alertDialogView3 != null && alertDialogView3.isShowing()) {
                        alertDialogView3.dismiss();
                    }
                    return true;
                }
                return false;
            default:
                if (i == 4 && keyEvent.getAction() == 1) {
                    AlertDialogView alertDialogView4 = this.dialog;
                    if (alertDialogView4 != null && alertDialogView4.isShowing()) {
                        alertDialogView4.dismiss();
                    }
                    return true;
                }
                return false;
        }
    }
}
