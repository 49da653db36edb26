package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Two billing helpers of BillingManager.
 * LoadedResult(1) builds the billing-flow parameters: the product params, the update
 * (replacement) params and whether offer tokens are used; build() wraps them as the flow
 * parameters handed to BillingBroadcast.launchBillingFlow.
 * LoadedResult(manager, showProgress, actionType) is the purchases query: it first receives the
 * in-app purchases, then queries the subscriptions itself, and hands both results to
 * BillingManager.handleQueryPurchasesResult.
 */
public final class LoadedResult implements BillingResultListener {
    public final int kind;
    public UpdateParams updateParams;
    public ArrayList productParams;
    public boolean offerTokenEnabled;

    public final BillingManager manager;
    public final boolean showProgress;
    public final SyncReason2 actionType;
    private ProductDetailsResult inAppResult;
    private List inAppPurchases;

    public LoadedResult(int kind) {
        this.kind = kind;
        this.manager = null;
        this.showProgress = false;
        this.actionType = null;
    }

    public LoadedResult(BillingManager manager, boolean showProgress, SyncReason2 actionType) {
        this.kind = 0;
        this.manager = manager;
        this.showProgress = showProgress;
        this.actionType = actionType;
    }

    /**
     * The billing-flow parameters: text holds this builder (product, update and offer settings).
     */
    public ApiResult build() {
        ApiResult params = new ApiResult();
        params.success = productParams != null && !productParams.isEmpty();
        params.text = this;
        return params;
    }

    @Override
    public void onQueryResult(ProductDetailsResult result, List purchases) {
        if (manager == null) {
            return;
        }
        if (inAppResult == null) {
            inAppResult = result;
            inAppPurchases = purchases == null ? new ArrayList() : purchases;
            BillingBroadcast client = manager.billingClient;
            if (client != null) {
                client.queryPurchasesAsync("subs", this);
                return;
            }
            manager.handleQueryPurchasesResult(inAppResult, inAppPurchases, result, new ArrayList(), actionType);
            return;
        }
        manager.handleQueryPurchasesResult(inAppResult, inAppPurchases, result,
                purchases == null ? new ArrayList() : purchases, actionType);
    }
}
