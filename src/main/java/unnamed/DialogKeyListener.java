package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on a dialog; only the release of the key is consumed. On PreTrialSuccessDialog's own
 * sheet (kind 0) back runs the close flow like its close button; on its exact-alarm dialog (kind
 * 1) back is the close icon. Any other dialog (the colour picker) is dismissed.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Object target;
    public final int kind;

    public DialogKeyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (target instanceof PreTrialSuccessDialog) {
            PreTrialSuccessDialog sheet = (PreTrialSuccessDialog) target;
            if (kind == 1) {
                PreTrialAlarmDialogClickListener.handle(sheet, 1);
            } else {
                sheet.handlePermissionsSafely();
            }
            return true;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        return true;
    }
}
