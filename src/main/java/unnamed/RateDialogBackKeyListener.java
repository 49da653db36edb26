/*
 * Decides what a key press does while a rate dialog is up, returning true to consume the event and
 * false to leave it to the dialog's own handling. Modes 0 to 17 share one rule and close the
 * dialog on a back release. Modes 18 and up hold the back key as long as the dialog's builder is
 * not marked dismissed, a flag RateDialog sets in its dismiss listener. Modes 18, 21 and 22 also
 * drop the dialog's callback for every key they do not consume.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The mode chooses between two behaviours: dismiss on back release (modes 0 to 17), or block back
 * while the builder is open (all others).
 */
public final class RateDialogBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Fixed at construction and chosen by onKey; any value outside 0 to 22 takes the default
     * branch.
     */
    public final int mode;
    public final RateDialog dialog;

    /**
     * Takes the dialog first and the mode second.
     */
    public RateDialogBackKeyListener(RateDialog rateDialog, int mode) {
        this.mode = mode;
        this.dialog = rateDialog;
    }

    /**
     * False leaves the event to the dialog's usual key handling, which for back may cancel it when
     * it is cancelable.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // In modes 0 to 17 the dialog is dismissed on release of the back key, if it is showing.
        switch (this.mode) {
            case 0:
                // The back key's down event and all other keys return false, so they are not
                // consumed here.
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog = this.dialog;
                // The isShowing check means a second back release after closing only consumes the
                // event.
                if (rateDialog != null && rateDialog.isShowing()) {
                    rateDialog.dismiss();
                }
                // Returns true even when the dialog is null or already hidden, so the back release
                // is always consumed in these modes.
                return true;
            // Mode 1 repeats mode 0 line for line.
            case 1:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog2 = this.dialog;
                if (rateDialog2 != null && rateDialog2.isShowing()) {
                    rateDialog2.dismiss();
                }
                return true;
            // Mode 2, same release-to-dismiss rule as mode 0.
            case 2:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog3 = this.dialog;
                if (rateDialog3 != null && rateDialog3.isShowing()) {
                    rateDialog3.dismiss();
                }
                return true;
            // Example for these modes: a back down event returns false, and the back up that
            // follows dismisses a showing dialog and returns true.
            case 3:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog4 = this.dialog;
                if (rateDialog4 != null && rateDialog4.isShowing()) {
                    rateDialog4.dismiss();
                }
                return true;
            // Mode 4, same as mode 0.
            case 4:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog5 = this.dialog;
                if (rateDialog5 != null && rateDialog5.isShowing()) {
                    rateDialog5.dismiss();
                }
                return true;
            // Mode 5, same as mode 0.
            case 5:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog6 = this.dialog;
                if (rateDialog6 != null && rateDialog6.isShowing()) {
                    rateDialog6.dismiss();
                }
                return true;
            // Mode 6, same as mode 0.
            case 6:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog7 = this.dialog;
                if (rateDialog7 != null && rateDialog7.isShowing()) {
                    rateDialog7.dismiss();
                }
                return true;
            // Mode 7, same as mode 0.
            case 7:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog8 = this.dialog;
                if (rateDialog8 != null && rateDialog8.isShowing()) {
                    rateDialog8.dismiss();
                }
                return true;
            // Mode 8, same as mode 0.
            case 8:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog9 = this.dialog;
                if (rateDialog9 != null && rateDialog9.isShowing()) {
                    rateDialog9.dismiss();
                }
                return true;
            // Mode 9, same as mode 0.
            case 9:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog10 = this.dialog;
                if (rateDialog10 != null && rateDialog10.isShowing()) {
                    rateDialog10.dismiss();
                }
                return true;
            // Mode 10, same as mode 0.
            case 10:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog11 = this.dialog;
                if (rateDialog11 != null && rateDialog11.isShowing()) {
                    rateDialog11.dismiss();
                }
                return true;
            // Mode 11, same as mode 0.
            case 11:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog12 = this.dialog;
                if (rateDialog12 != null && rateDialog12.isShowing()) {
                    rateDialog12.dismiss();
                }
                return true;
            // Mode 12, same as mode 0.
            case 12:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog13 = this.dialog;
                if (rateDialog13 != null && rateDialog13.isShowing()) {
                    rateDialog13.dismiss();
                }
                return true;
            // Mode 13, same as mode 0.
            case 13:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog14 = this.dialog;
                if (rateDialog14 != null && rateDialog14.isShowing()) {
                    rateDialog14.dismiss();
                }
                return true;
            // Mode 14, same as mode 0.
            case 14:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog15 = this.dialog;
                if (rateDialog15 != null && rateDialog15.isShowing()) {
                    rateDialog15.dismiss();
                }
                return true;
            // Mode 15, same as mode 0.
            case 15:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog16 = this.dialog;
                if (rateDialog16 != null && rateDialog16.isShowing()) {
                    rateDialog16.dismiss();
                }
                return true;
            // Mode 16, same as mode 0.
            case 16:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog17 = this.dialog;
                if (rateDialog17 != null && rateDialog17.isShowing()) {
                    rateDialog17.dismiss();
                }
                return true;
            // Mode 17, the last of the release-to-dismiss modes.
            case 17:
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                RateDialog rateDialog18 = this.dialog;
                if (rateDialog18 != null && rateDialog18.isShowing()) {
                    rateDialog18.dismiss();
                }
                return true;
            case 18:
                // Modes 18 to 22 and the default test the back key on any action, not only
                // release. They read this.dialog without a null check, so it must be set.
                RateDialog rateDialog19 = this.dialog;
                // Both the down and the up event of back pass this test, so each is consumed while
                // the builder is open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    RateDialogBuilder rateDialogBuilder = rateDialog19.builder;
                    // While the builder exists and is not dismissed, the back key is consumed and
                    // the dialog stays open.
                    if (rateDialogBuilder != null && !rateDialogBuilder.dismissed) {
                        return true;
                    }
                }
                // Reached for every key not consumed above, including keys other than back, so any
                // such key clears the callback.
                rateDialog19.setCallback(null);
                return false;
            case 19:
                // Same check as mode 18, but no callback is cleared.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The dialog is read only when back is pressed, so a null dialog matters in
                    // this mode only for the back key.
                    RateDialogBuilder rateDialogBuilder2 = this.dialog.builder;
                    if (rateDialogBuilder2 != null && !rateDialogBuilder2.dismissed) {
                        return true;
                    }
                }
                return false;
            case 20:
                // Mode 20 is identical to mode 19.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    RateDialogBuilder rateDialogBuilder3 = this.dialog.builder;
                    if (rateDialogBuilder3 != null && !rateDialogBuilder3.dismissed) {
                        return true;
                    }
                }
                return false;
            case 21:
                // Mode 21 matches mode 18: the dialog is read for every key, and the callback is
                // cleared whenever the event is not consumed.
                RateDialog rateDialog22 = this.dialog;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    RateDialogBuilder rateDialogBuilder4 = rateDialog22.builder;
                    if (rateDialogBuilder4 != null && !rateDialogBuilder4.dismissed) {
                        return true;
                    }
                }
                rateDialog22.setCallback(null);
                return false;
            case 22:
                RateDialog rateDialog23 = this.dialog;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // On back the builder is read from the dialog directly, so the dialog must be
                    // set for back even though applyCallback accepts null; for other keys a null
                    // dialog passes.
                    RateDialogBuilder rateDialogBuilder5 = rateDialog23.builder;
                    if (rateDialogBuilder5 != null && !rateDialogBuilder5.dismissed) {
                        return true;
                    }
                }
                // Clears the callback through the static helper rather than setCallback.
                RateDialog.applyCallback(rateDialog23, null);
                return false;
            default:
                // Same behaviour as modes 19 and 20.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // A null builder lets back through here and in every mode from 18 up, as if it
                    // were dismissed.
                    RateDialogBuilder rateDialogBuilder6 = this.dialog.builder;
                    if (rateDialogBuilder6 != null && !rateDialogBuilder6.dismissed) {
                        return true;
                    }
                }
                return false;
        }
    }
}
