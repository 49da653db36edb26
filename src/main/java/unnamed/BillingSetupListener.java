package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BillingManager's listener for one billing call, told apart by the constructor: the end of a
 * connection setup (notifyResult), after which the request that needed the connection is resumed,
 * or a product-details response (notifyResultWithItems), whose products are cached by product id
 * and handed to the screen's BillingCallbacks.
 */
public final class BillingSetupListener {
    public final BillingManager manager;
    public final boolean forceRetry;
    public final BillingRequestType retryComesFrom;
    public final SyncReason2 actionType;
    public final String planType;

    /**
     * Listener of a connection setup started for retryComesFrom.
     */
    public BillingSetupListener(BillingManager manager, boolean forceRetry, BillingRequestType retryComesFrom, SyncReason2 actionType) {
        this.manager = manager;
        this.forceRetry = forceRetry;
        this.retryComesFrom = retryComesFrom;
        this.actionType = actionType;
        this.planType = null;
    }

    /**
     * Listener of a product-details query of planType ("inapp" or "subs").
     */
    public BillingSetupListener(BillingManager manager, boolean canReload, SyncReason2 actionType, String planType) {
        this.manager = manager;
        this.forceRetry = canReload;
        this.retryComesFrom = BillingRequestType.QUERY_INVENTORY;
        this.actionType = actionType;
        this.planType = planType;
    }

    /**
     * The connection setup finished. On success the backoff restarts and the request that needed
     * the connection runs; otherwise the connection is retried with backoff.
     */
    public final void notifyResult(ProductDetailsResult result) {
        BillingManager manager = this.manager;
        if (result != null && result.responseCode == 0) {
            manager.retryDelayMs = 1000L;
            manager.busy = false;
            if (retryComesFrom == BillingRequestType.QUERY_INVENTORY) {
                manager.queryProductDetails(forceRetry, actionType);
            } else if (retryComesFrom == BillingRequestType.QUERY_PURCHASE) {
                manager.queryPurchases2(forceRetry, actionType);
            } else {
                manager.hideProgressDialog();
            }
        } else {
            int code = result != null ? result.responseCode : -100;
            manager.retryConnectionWithBackoff(forceRetry, retryComesFrom, actionType, "Flow: onBillingSetupFinished() \n> Response Code: " + code + "\n> Message: " + BillingManager.getResponseMessage(code) + "\n> RetryComeFrom: " + retryComesFrom);
        }
    }

    /**
     * A product-details response. The products are cached in productDetailsMap (by product id)
     * and productDetailsList. For the plan that sells both kinds, the subscription products are
     * queried after the in-app ones before the screen is told.
     */
    public final void notifyResultWithItems(ProductDetailsResult result, List items) {
        BillingManager manager = this.manager;
        if (result == null || result.responseCode != 0) {
            manager.busy = false;
            manager.hideProgressDialog();
            if (manager.listener != null) {
                int code = result != null ? result.responseCode : -100;
                manager.listener.onProductDetailsFailed(result, "Flow: queryProductDetailsAsync() \n> Plan Type: " + planType + "\n> Response Code: " + code + "\n> Message: " + BillingManager.getResponseMessage(code), actionType);
            }
            return;
        }
        if ("inapp".equals(planType)) {
            manager.lastInAppResult = result;
        } else {
            manager.lastSubsResult = result;
        }
        if (manager.productDetailsList == null) {
            manager.productDetailsList = Collections.synchronizedList(new ArrayList());
        }
        if (items != null) {
            synchronized (manager.productDetailsList) {
                for (Object item : items) {
                    if (!(item instanceof ProductDetailsData)) {
                        continue;
                    }
                    ProductDetailsData details = (ProductDetailsData) item;
                    Object previous = manager.productDetailsMap.put(details.productId, details);
                    if (previous != null) {
                        manager.productDetailsList.remove(previous);
                    }
                    manager.productDetailsList.add(details);
                }
            }
        }
        if ("inapp".equals(planType) && manager.isOtherPlan() && !manager.pendingProductsFlag) {
            manager.pendingProductsFlag = Boolean.TRUE;
            manager.queryProductDetailsInternal(forceRetry, "subs", manager.subsProductList, actionType);
            return;
        }
        manager.busy = false;
        manager.hideProgressDialog();
        if (manager.listener != null) {
            List copy;
            synchronized (manager.productDetailsList) {
                copy = Collections.synchronizedList(new ArrayList(manager.productDetailsList));
            }
            manager.listener.onProductDetailsResponse(copy, actionType, forceRetry);
        }
    }
}
