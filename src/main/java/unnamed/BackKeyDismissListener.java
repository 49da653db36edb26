/*
 * Closes an AlertDialogView when the back key is released, acting as the key listener of a dialog.
 * onKey sees every key event the dialog receives. For KEYCODE_BACK with ACTION_UP it dismisses the
 * held dialog if that dialog is showing, and reports the event as handled. For any other event it
 * returns false, so the dialog's default handling runs. The mode value picks a switch branch, but
 * every branch, the default included, applies the same test and the same dismissal.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch in onKey. Any int is accepted, because values other than 0, 1 and 2 fall
     * to the default branch, which behaves exactly like the others.
     */
    public final int mode;
    public final AlertDialogView dialog;

    /**
     * The dialog may be null. onKey checks for that before calling isShowing or dismiss.
     */
    public BackKeyDismissListener(AlertDialogView alertDialogView, int mode) {
        this.mode = mode;
        this.dialog = alertDialogView;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                // The release of the back key is consumed even when the dialog is null or already hidden, while the press and all other
                // keys pass through.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialogView alertDialogView = this.dialog;
                    // isShowing keeps dismiss from running on a dialog that is already hidden.
                    if (alertDialogView != null && alertDialogView.isShowing()) {
                        alertDialogView.dismiss();
                    }
                    return true;
                }
                return false;
            case 1:
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialogView alertDialogView2 = this.dialog;
                    if (alertDialogView2 != null && alertDialogView2.isShowing()) {
                        alertDialogView2.dismiss();
                    }
                    return true;
                }
                return false;
            case 2:
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialogView alertDialogView3 = this.dialog;
                    if (alertDialogView3 != null && alertDialogView3.isShowing()) {
                        alertDialogView3.dismiss();
                    }
                    return true;
                }
                return false;
            default:
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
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
