package unnamed;

import android.app.Dialog;

/**
 * Back action of the testimonial pro dialogs: cancels the dialog and logs its close, like the
 * bottom-sheet form (ListenerDispatcher kind 11).
 */
public final class DialogDismissAction implements DialogBackAction {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissAction(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        AppUtils.logTestimonialDialogClose("purchase");
    }
}
