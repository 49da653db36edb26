package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * SignInSyncManager's handler for the purchase-receipt upload (success: the server's purchase
 * record is stored and the screen told through verifyReceiptResponse) and for a failed user
 * registration (the screen is told through onError).
 */
public final class SyncResultHandler implements Response.Listener, Response.ErrorListener {
    public final SignInSyncManager owner;
    public final boolean sendPendingFeedback;
    public final SyncReason2 reason;

    public SyncResultHandler(SignInSyncManager owner, boolean sendPendingFeedback, SyncReason2 reason) {
        this.owner = owner;
        this.sendPendingFeedback = sendPendingFeedback;
        this.reason = reason;
    }

    @Override
    public void onResponse(Object response) {
        VerifyReceiptResponse receiptResponse = (VerifyReceiptResponse) response;
        owner.hideProgress();
        if (receiptResponse != null && receiptResponse.getVerifyReceiptData() != null) {
            AppSettings.getInstance().saveSubscriptionState(receiptResponse.getVerifyReceiptData());
        }
        BillingEventListener listener = owner.callback;
        if (listener != null) {
            listener.verifyReceiptResponse(reason);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (sendPendingFeedback) {
            owner.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
        }
        owner.reportError(reason);
    }
}
