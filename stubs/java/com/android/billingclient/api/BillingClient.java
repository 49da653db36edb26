// Stand-in for Google Play Billing's BillingClient (not served here): its response codes and the store of test purchases.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing stand-in answers unpaid: it holds no purchase unless a test adds one with
 * addTestPurchase, and every purchase flow ends cancelled unless a test's own call to
 * completeNextFlowWith makes the next one complete. The app's own billing code reads that store
 * through getTestPurchases.
 */
public abstract class BillingClient {

    private static final List<Purchase> TEST_PURCHASES = new ArrayList<>();

    private static Purchase nextFlowPurchase;

    /** Test hook: makes the stand-in report this purchase as owned. */
    public static void addTestPurchase(Purchase purchase) {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.add(purchase);
        }
    }

    /** Test hook: forgets every purchase a test added. */
    public static void clearTestPurchases() {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.clear();
            nextFlowPurchase = null;
        }
    }

    /**
     * Test hook: the NEXT purchase flow completes with this purchase (the purchases listener gets
     * OK and it, and it is owned from then on); later flows end cancelled again.
     */
    public static void completeNextFlowWith(Purchase purchase) {
        synchronized (TEST_PURCHASES) {
            nextFlowPurchase = purchase;
        }
    }

    /** The purchase a test set for the next flow, taken once; null unless a test set one. */
    public static Purchase takeNextFlowPurchase() {
        synchronized (TEST_PURCHASES) {
            Purchase purchase = nextFlowPurchase;
            nextFlowPurchase = null;
            return purchase;
        }
    }

    /** A copy of the purchases tests added; empty unless a test added one. */
    public static List<Purchase> getTestPurchases() {
        synchronized (TEST_PURCHASES) {
            return new ArrayList<>(TEST_PURCHASES);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
