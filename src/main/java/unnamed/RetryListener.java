package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener of the Google Play services error dialog, picked by kind. Kind 1 is the sign-in
 * of GoogleDriveAuthManager: closing the dialog without fixing Play services ends the pending
 * sign-in with an error.
 */
public final class RetryListener implements DialogInterface.OnCancelListener {
    public final GoogleDriveAuthManager manager;
    public final int kind;

    public RetryListener(GoogleDriveAuthManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 1:
                if (manager.listener != null) {
                    manager.listener.onErrorWithException((Exception) null, manager.pendingRequestType, manager.signInAction,
                            "Google Play services update cancelled", false);
                }
                return;
            default:
                return;
        }
    }
}
