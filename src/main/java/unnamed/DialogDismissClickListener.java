/*
 * Click listener that dismisses its dialog, logging a testimonial-dialog close first for some
 * action codes. The action code is fixed at construction and chosen by the switch on each click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int action;


    public DialogDismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        Dialog dialog = this.dialog;
        // Actions 0 and 1 log the close with "backpress", and they log even when the dialog is
        // null. Every other code, including unknown ones, only dismisses.
        switch (this.action) {
            case 0:
                AppUtils.logTestimonialDialogClose("backpress");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                AppUtils.logTestimonialDialogClose("backpress");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
