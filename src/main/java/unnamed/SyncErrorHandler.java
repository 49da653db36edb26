package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of SignInSyncManager's billing validation (mode 0) and purchase-receipt upload
 * (mode 1). An expired QR/user token (401) asks the user to sign in again; a validation the
 * server has no purchase for (404) clears the stored record and lets the screen re-check; any
 * other failure is shown (when asked) and reported through onError.
 */
public final class SyncErrorHandler implements Response.ErrorListener {
    public final SignInSyncManager owner;
    public final boolean showProgress;
    public final boolean sendPendingFeedback;
    public final SyncReason2 reason;
    public final int mode;

    public SyncErrorHandler(SignInSyncManager owner, boolean showProgress, boolean sendPendingFeedback, SyncReason2 reason, int mode) {
        this.owner = owner;
        this.showProgress = showProgress;
        this.sendPendingFeedback = sendPendingFeedback;
        this.reason = reason;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError) {
            Integer code = ((ApiError) error).getCode();
            if (code != null && code == 401) {
                owner.hideProgress();
                owner.showTokenError();
                return;
            }
            if (code != null && code == 404 && mode == 0) {
                owner.hideProgress();
                AppSettings.getInstance().saveSubscriptionState(null);
                BillingEventListener listener = owner.callback;
                if (listener != null) {
                    listener.checkUserPaymentStatusResponse(reason);
                }
                return;
            }
        }
        if (sendPendingFeedback) {
            owner.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
        }
        owner.reportError(reason);
    }
}
