/*
 * Button callback for a MyQrFragment dialog. On the positive button it clears the dialog flag,
 * stores the chosen sign-in state and starts Google sign-in. Mode 0 does only that; any other mode
 * also resets MyQrFragment.lastErrorCode to 0 first.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogButtonCallback {
    public final MyQrFragment owner;
    public final int choice;
    public final int mode;

    public DialogChoiceListener(MyQrFragment myQrFragment, int i, int i2) {
        this.mode = i2;
        this.owner = myQrFragment;
        this.choice = i;
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing in either
                // mode.
                if (i == -1) {
                    MyQrFragment myQrFragment = this.owner;
                    myQrFragment.isDialogShowing = false;
                    myQrFragment.signInState = this.choice;
                    MyQrFragment.startGoogleSignIn(myQrFragment);
                }
                return;

            default:
                if (i == -1) {
                    MyQrFragment myQrFragment2 = this.owner;
                    myQrFragment2.isDialogShowing = false;
                    myQrFragment2.signInState = this.choice;
                    MyQrFragment.lastErrorCode = 0;
                    MyQrFragment.startGoogleSignIn(myQrFragment2);
                }
                return;
        }
    }
}
