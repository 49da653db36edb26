/*
 * Result handler for a Google sign-out. It passes the status's success flag to the auth manager's
 * listener and then clears the manager's two stored accounts.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class GoogleSignOutCallback implements ResultCallback {

    public final GoogleDriveAuthManager signInHelper;

    public GoogleSignOutCallback(GoogleDriveAuthManager signInHelper) {
        this.signInHelper = signInHelper;
    }


    @Override
    public final void onResult(Result result) {
        // The cast assumes the result is a Status; any other Result type throws
        // ClassCastException.
        Status status = (Status) result;
        status.toString();
        GoogleDriveAuthManager manager = this.signInHelper;
        // The listener is called before the accounts are cleared, so during the callback the
        // manager still holds them.
        manager.listener.onGoogleSignOut(status.isSuccess());
        manager.signedInAccount = null;
        manager.googleAccount = null;

    }
}
