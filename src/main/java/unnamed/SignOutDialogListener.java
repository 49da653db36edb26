package unnamed;

import android.content.DialogInterface;

/**
 * ChangeMenuFragment's sign-out handling. As the OK listener of the "QR session ended" dialog
 * (error 404), the positive button signs the Google account out with the fragment as listener, so
 * onGoogleSignOut clears the designs' QR details and closes the screen. As the result callback of
 * each of those clears (TaskRunner), nothing follows: the screen is closing.
 */
public final class SignOutDialogListener implements DialogButtonCallback, ResultCallback5 {
    public final ChangeMenuFragment fragment;

    public SignOutDialogListener(ChangeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (which == -1 && AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            fragment.showProgressBarWithoutHide();
            GoogleDriveAuthManager authManager = GoogleDriveAuthManager.getInstance();
            authManager.listener = fragment;
            authManager.signOut(fragment.activity);
        }
    }

    @Override
    public void onResult(Object result) {
        DebugLog.log("ChangeMenuFragment", "QR details cleared: " + result);
    }
}
