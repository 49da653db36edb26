package unnamed;

import com.android.volley.Response;

/**
 * SignInSyncManager's handler for the user-registration reply: the manager stores the token and
 * the purchase record that come with it and tells the screen (onUserRegistered).
 */
public final class IdentityProvisioningRequest implements Response.Listener<SignInResponse> {
    public final SignInSyncManager owner;
    public final boolean showProgress;
    public final boolean sendPendingFeedback;
    public final SyncReason2 reason;
    public final int subscriptionStatus;

    public IdentityProvisioningRequest(SignInSyncManager owner, boolean showProgress, boolean sendPendingFeedback, SyncReason2 reason, int subscriptionStatus) {
        this.owner = owner;
        this.showProgress = showProgress;
        this.sendPendingFeedback = sendPendingFeedback;
        this.reason = reason;
        this.subscriptionStatus = subscriptionStatus;
    }

    @Override
    public void onResponse(SignInResponse response) {
        owner.onUserRegistered(response, reason);
    }
}
