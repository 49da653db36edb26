/*
 * Handles two Volley replies for a sign-in sync flow, chosen by kind. Both paths first hide the
 * owner's progress. If the reply carries data, they save it as the subscription state in
 * AppSettings and pass the stored callback to the owner's billing listener. Kind 0 reads a receipt
 * verification and calls checkUserPaymentStatusResponse, and any other kind reads an account
 * transfer and calls verifyReceiptResponse.
 */
package unnamed;

import com.android.volley.Response;

public final class ReceiptResponseListener implements Response.Listener {
    public final int kind;
    public final SignInSyncManager owner;
    public final SyncReason2 callback;

    public ReceiptResponseListener(SignInSyncManager signInSyncManager, SyncReason2 syncReason2, int i) {
        this.kind = i;
        this.owner = signInSyncManager;
        this.callback = syncReason2;
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.kind) {
            case 0:
                VerifyReceiptResponse verifyReceiptResponse = (VerifyReceiptResponse) obj;
                // Progress is hidden even for a null or empty reply, and such a reply saves
                // nothing and notifies no one.
                this.owner.hideProgress();
                if (verifyReceiptResponse != null && verifyReceiptResponse.getVerifyReceiptData() != null) {
                    // The subscription state is saved before the listener is told, and it is saved
                    // even when no listener is attached.
                    AppSettings.getInstance().saveSubscriptionState(verifyReceiptResponse.getVerifyReceiptData());
                    SignInSyncManager signInSyncManager = this.owner;
                    BillingEventListener billingEventListener = signInSyncManager.callback;
                    if (billingEventListener != null) {
                        billingEventListener.checkUserPaymentStatusResponse(this.callback);
                        break;
                    }
                }
                break;
            default:
                TransferAccountResponse transferAccountResponse = (TransferAccountResponse) obj;
                this.owner.hideProgress();
                if (transferAccountResponse != null && transferAccountResponse.getTransferAccountData() != null) {
                    PurchaseInfo transferAccountData = transferAccountResponse.getTransferAccountData();
                    AppSettings.getInstance().saveSubscriptionState(transferAccountData);
                    SignInSyncManager signInSyncManager2 = this.owner;
                    BillingEventListener billingEventListener2 = signInSyncManager2.callback;
                    if (billingEventListener2 != null) {
                        billingEventListener2.verifyReceiptResponse(this.callback);
                        break;
                    }
                }
                break;
        }
    }
}
