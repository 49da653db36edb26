package unnamed;

import android.content.DialogInterface;

/**
 * Button of SettingFragment's token-error dialog (kind 14): "Sign in" (the positive button) closes
 * the dialog and starts the sign-in again; the dialog has no other button.
 */
public final class DialogActionRouter implements DialogButtonCallback {
    public final SettingFragment fragment;
    public final int kind;

    public DialogActionRouter(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which == DialogInterface.BUTTON_POSITIVE && fragment.isAdded()) {
            fragment.retrySignIn();
        }
    }
}
