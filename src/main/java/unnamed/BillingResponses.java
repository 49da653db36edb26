/*
 * Holds one shared ProductDetailsResult per fixed billing-client outcome, each pairing a
 * BillingClient response code with a debug message, so callers can report a result without asking
 * the billing service. BillingServiceConnection returns OK and SERVICE_DISCONNECTED from here
 * during setup.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;

/**
 * The fixed results the billing client reports without asking the billing service.
 */
public final class BillingResponses {
    /**
     * BillingSetupListener.notifyResult counts only response code 0 as success, so this is the one
     * result here that lets a pending request resume.
     */
    public static final ProductDetailsResult OK = new ProductDetailsResult(BillingClient.BillingResponseCode.OK, "");
    /**
     * Uses DEVELOPER_ERROR rather than a connection code, so a caller cannot tell it from
     * INVALID_PURCHASE_TOKEN by code alone.
     */
    public static final ProductDetailsResult CLIENT_CONNECTING = new ProductDetailsResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final ProductDetailsResult SERVICE_DISCONNECTED = new ProductDetailsResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final ProductDetailsResult BILLING_UNAVAILABLE = new ProductDetailsResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    /**
     * These three share FEATURE_NOT_SUPPORTED; only the debug message tells which feature was
     * missing.
     */
    public static final ProductDetailsResult SUBSCRIPTIONS_NOT_SUPPORTED = new ProductDetailsResult(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final ProductDetailsResult PRODUCT_DETAILS_NOT_SUPPORTED = new ProductDetailsResult(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final ProductDetailsResult CONSUME_NOT_SUPPORTED = new ProductDetailsResult(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support consuming purchases.");
    public static final ProductDetailsResult INVALID_PURCHASE_TOKEN = new ProductDetailsResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    /**
     * The catch-all result, with the generic ERROR code.
     */
    public static final ProductDetailsResult DEFAULT_RESULT = new ProductDetailsResult(BillingClient.BillingResponseCode.ERROR, "An internal error occurred.");

    /**
     * The private constructor keeps this a holder of constants that is never instantiated.
     */
    private BillingResponses() {
    }
}
