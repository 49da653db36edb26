package unnamed;

import com.android.billingclient.api.BillingClient;

/**
 * The result reported when a billing service call times out.
 */
public final class BillingDefaults {
    public static final ProductDetailsResult defaultProduct = new ProductDetailsResult(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    private BillingDefaults() {
    }
}
