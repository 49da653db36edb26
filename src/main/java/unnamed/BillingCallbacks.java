/*
 * Callback contract for billing results: product details and purchase queries report either their
 * data or a failure with a message. Each call carries a SyncReason2 so the receiver can tell which
 * request it answers.
 */
package unnamed;

import java.util.List;

public interface BillingCallbacks {

    void onProductDetailsResponse(List productDetailsList, SyncReason2 reason, boolean isComplete);

    void onQueryPurchasesFailed(int responseCode, String message, int requestCode, SyncReason2 reason);

    void onPurchaseFlowLaunchingFailed(String message, SyncReason2 reason);

    void onBillingClientRetryFailed(String message, BillingRequestType requestType, SyncReason2 reason);

    void onProductDetailsFailed(ProductDetailsResult result, String message, SyncReason2 reason);

    void onQueryPurchasesResponse(List purchases, SyncReason2 reason);
}
