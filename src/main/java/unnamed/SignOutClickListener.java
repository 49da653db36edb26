/*
 * Handles the confirm button of a sign-out prompt in SignInDialog: the dialog is cancelled first,
 * then sign-out runs through GoogleDriveAuthManager only when a network is available, otherwise a
 * no-internet message is shown.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.R;

public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final SignInDialog fragment;

    public SignOutClickListener(SignInDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        GoogleDriveAuthManager auth = GoogleDriveAuthManager.getInstance();
        SignInDialog signInDialog = this.fragment;
        FragmentActivity activity = signInDialog.getActivity();
        if (auth.isNetworkAvailable(activity)) {
            // lastStep records this call path before sign-out starts, so it is set even if signOut
            // fails.
            signInDialog.lastStep = "showDisableAccountDialog() > performSignOut()";
            GoogleDriveAuthManager.getInstance().signOut(signInDialog.getActivity());
        } else {
            signInDialog.showMessage(signInDialog.context, signInDialog.getString(R.string.no_internet_connection));
        }
    }
}
