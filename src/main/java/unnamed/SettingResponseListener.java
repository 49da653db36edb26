/*
 * Routes SettingFragment's Volley replies by kind. Successes are dropped when the fragment's
 * activity is gone or the fragment is detached; errors go to the fragment's handlers without that
 * check. Kind 0 stores a new token and resumes the call named by fragment.CURRENT_API. Kinds
 * without a branch are a no-op on success and take the session-error path on error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley listeners of SettingFragment's account calls; kind picks the call and whether this is its
 * success or error side: 0/5 sign-up (SignInResponse), 1/2 user details (UserInfoResponse),
 * 3/4 subscription status before sign-out (ApiResponse).
 */
public final class SettingResponseListener implements Response.Listener, Response.ErrorListener {
    public final SettingFragment fragment;
    public final int kind;

    public SettingResponseListener(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        SettingFragment fragment = this.fragment;
        // Only the success side has this guard.
        if (!AppUtils.isActivityAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        switch (kind) {
            case 0: {
                // A fresh QR/user token: keep it, then repeat the call that needed it.
                SignInResponse signInResponse = (SignInResponse) response;
                SignInPayload payload = signInResponse != null ? signInResponse.getResponse() : null;
                String token = payload != null ? payload.getToken() : null;
                // A missing or empty token ends the flow: the progress dialog is hidden and an
                // error dialog is shown.
                if (token == null || token.isEmpty()) {
                    BillingManager.getInstance().hideProgressDialog();
                    fragment.showTokenErrorDialog();
                    return;
                }
                // Stored before the repeated call is made.
                AppSettings.getInstance().setQrCodeSessionToken(token);
                AppSettings.getInstance().saveSubscriptionState(payload);
                // CURRENT_API 2 repeats the subscription status call and 1 the account details
                // call; any other value only hides progress and refreshes the sign-in view.
                if (fragment.CURRENT_API == 2) {
                    fragment.fetchSubscriptionStatus();
                } else if (fragment.CURRENT_API == 1) {
                    fragment.fetchAccountDetails();
                } else {
                    BillingManager.getInstance().hideProgressDialog();
                    fragment.updateSignInView();
                }
                return;
            }
            case 1:
                SettingFragment.handleUserDetailsResponse(fragment, (UserInfoResponse) response);
                return;
            case 3:
                // The server has the subscription state; the account can be signed out now.
                fragment.googleSignOut();
                return;
            // Success sides of kinds 2, 4 and 5 do nothing.
            default:
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SettingFragment fragment = this.fragment;
        switch (kind) {
            case 2:
                SettingFragment.handleProfileError(fragment, error);
                return;
            case 4:
                // Kind 4, like the default branch, hides the progress dialog itself before handing
                // off; kinds 2 and 5 do not hide it here.
                BillingManager.getInstance().hideProgressDialog();
                SettingFragment.handleSessionError(fragment, error);
                return;
            case 5:
                SettingFragment.handleSignUpError(fragment, error);
                return;
            // Error sides of kinds 0, 1 and 3.
            default:
                BillingManager.getInstance().hideProgressDialog();
                SettingFragment.handleSessionError(fragment, error);
        }
    }
}
