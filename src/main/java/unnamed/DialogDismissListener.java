package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the home screens' testimonial dialogs (kind 0 on the phone, 2 and 3 on the
 * tablet): closes the dialog and logs the close, as the back key does with "backpress".
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
        AppUtils.logTestimonialDialogClose("close");
    }
}
