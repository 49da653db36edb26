// Stand-in for the Play Store's in-app billing service (not served here): answers unpaid.
package com.google.android.gms.internal.play_billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing service the library's client talks to, in process, with the answers of the
 * IInAppBillingService calls (RESPONSE_CODE and result lists in Bundles). It answers unpaid:
 * billing is supported, every queried product is listed with a price, no purchase is held except
 * those a test adds with BillingClient.addTestPurchase, consuming succeeds, and a purchase flow
 * ends as cancelled by the user (USER_CANCELED, no buy intent). Only when a test's own call to
 * BillingClient.completeNextFlowWith set a purchase does the next flow complete as the Play Store
 * completes one: the purchase is owned from then on, the buy intent is given (a broadcast no one
 * receives, standing for the store's purchase screen), and the store's PURCHASES_UPDATED
 * broadcast (RESPONSE_CODE 0 and the purchase's data and signature lists) goes to the app's
 * package. The host (the tests' JobSteps.bindBilling) answers the app's bind intent with it.
 *
 * Prices by product id: ids with "week" 1.99, "month" 4.99, "six"/"6_month" 19.99, "year"/"annual"
 * 29.99 (subscriptions, with that billing period); one-time products 49.99; all in USD. A
 * subscription whose id names a "trial" also has a free-trial offer beside its base plan: 7 days
 * free (the app's texts speak of a "7 Days free trial"), then the plan's price.
 */
public class BillingServiceStandIn extends IInAppBillingService.Stub {

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DEBUG_MESSAGE = "DEBUG_MESSAGE";

    /** isBillingSupported: every type is supported. */
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return BillingClient.BillingResponseCode.OK;
    }

    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return BillingClient.BillingResponseCode.OK;
    }

    /**
     * Product details for the ids in skusBundle's "ITEM_ID_LIST": RESPONSE_CODE 0 and
     * "DETAILS_LIST", one ProductDetails JSON string per id.
     */
    public Bundle getSkuDetailsExtraParams(int apiVersion, String packageName, String type, Bundle skusBundle, Bundle extraParams) {
        ArrayList<String> ids = skusBundle != null ? skusBundle.getStringArrayList("ITEM_ID_LIST") : null;
        ArrayList<String> details = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                details.add(productDetailsJson(id, type, packageName));
            }
        }
        Bundle result = ok();
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    /**
     * The purchases held for the type: only those a test added. RESPONSE_CODE 0 with
     * INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST.
     */
    public Bundle getPurchasesExtraParams(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Purchase purchase : BillingClient.getTestPurchases()) {
            if (type == null || type.equals(purchaseType(purchase))) {
                items.add(purchase.getProducts().isEmpty() ? "" : purchase.getProducts().get(0));
                data.add(purchase.getOriginalJson());
                signatures.add(purchase.getSignature() != null ? purchase.getSignature() : "");
            }
        }
        Bundle result = ok();
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    /** Consuming always succeeds. */
    public Bundle consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        return ok();
    }

    /**
     * getBuyIntentExtraParams: the flow ends as cancelled by the user, with no buy intent, unless
     * a test set the purchase the next flow completes with (see the class comment).
     */
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        Purchase purchase = BillingClient.takeNextFlowPurchase();
        Context context = purchase != null ? currentApplication() : null;
        if (context != null) {
            BillingClient.addTestPurchase(purchase);
            ArrayList<String> data = new ArrayList<>();
            data.add(purchase.getOriginalJson());
            ArrayList<String> signatures = new ArrayList<>();
            signatures.add(purchase.getSignature() != null ? purchase.getSignature() : "");
            final Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(packageName)
                    .putExtra(RESPONSE_CODE, BillingClient.BillingResponseCode.OK).putExtra(DEBUG_MESSAGE, "")
                    .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data)
                    .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
            final Context app = context;
            new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(update));
            Bundle result = ok();
            result.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0,
                    new Intent("com.google.android.gms.internal.play_billing.STAND_IN_PURCHASE_SCREEN").setPackage(packageName),
                    PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        Bundle result = new Bundle();
        result.putInt(RESPONSE_CODE, BillingClient.BillingResponseCode.USER_CANCELED);
        result.putString(DEBUG_MESSAGE, "Purchase cancelled (billing stand-in).");
        return result;
    }

    /** showInAppMessages: there is never a message to show; the receiver gets RESPONSE_CODE 0. */
    public void zzt(int apiVersion, String packageName, Bundle extraParams, ResultReceiver receiver) {
        if (receiver != null) {
            receiver.send(BillingClient.BillingResponseCode.OK, ok());
        }
    }

    /** The running Application (android.app.ActivityThread.currentApplication), or null. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Bundle ok() {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, BillingClient.BillingResponseCode.OK);
        bundle.putString(DEBUG_MESSAGE, "");
        return bundle;
    }

    private static String purchaseType(Purchase purchase) {
        return purchase.isAutoRenewing() ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
    }

    /** A ProductDetails JSON with a price (see the class comment). */
    public static String productDetailsJson(String productId, String type, String packageName) {
        String id = productId.toLowerCase();
        boolean subs = BillingClient.ProductType.SUBS.equals(type);
        long micros;
        String period;
        if (id.contains("week")) {
            micros = 1_990_000L;
            period = "P1W";
        } else if (id.contains("six") || id.contains("6_month") || id.contains("6month") || id.contains("half")) {
            micros = 19_990_000L;
            period = "P6M";
        } else if (id.contains("year") || id.contains("annual")) {
            micros = 29_990_000L;
            period = "P1Y";
        } else if (id.contains("month")) {
            micros = 4_990_000L;
            period = "P1M";
        } else {
            micros = subs ? 4_990_000L : 49_990_000L;
            period = "P1M";
        }
        String formatted = String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0);
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("type", subs ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP);
            json.put("title", productId + " (" + packageName + ")");
            json.put("name", productId);
            json.put("description", productId);
            json.put("packageName", packageName);
            json.put("skuDetailsToken", "standin-" + productId);
            if (subs) {
                JSONArray offers = new JSONArray();
                offers.put(offer(productId, null, new JSONArray().put(phase(micros, formatted, period, 1, 0))));
                if (id.contains("trial")) {
                    offers.put(offer(productId, "free-trial", new JSONArray().put(phase(0, "Free", "P7D", 2, 1))
                            .put(phase(micros, formatted, period, 1, 0))));
                }
                json.put("subscriptionOfferDetails", offers);
            } else {
                JSONObject oneTime = new JSONObject();
                oneTime.put("priceAmountMicros", micros);
                oneTime.put("priceCurrencyCode", "USD");
                oneTime.put("formattedPrice", formatted);
                oneTime.put("offerIdToken", "standin-offer-" + productId);
                json.put("oneTimePurchaseOfferDetails", oneTime);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One pricing phase; recurrenceMode 1 recurs without end, 2 for billingCycleCount periods. */
    private static JSONObject phase(long micros, String formatted, String period, int recurrenceMode, int cycles) throws JSONException {
        return new JSONObject().put("priceAmountMicros", micros).put("priceCurrencyCode", "USD").put("formattedPrice", formatted)
                .put("billingPeriod", period).put("recurrenceMode", recurrenceMode).put("billingCycleCount", cycles);
    }

    /** An offer of the base plan: the plan itself when offerId is null. */
    private static JSONObject offer(String productId, String offerId, JSONArray phases) throws JSONException {
        JSONObject offer = new JSONObject().put("basePlanId", productId)
                .put("offerIdToken", "standin-offer-" + productId + (offerId != null ? "-" + offerId : ""))
                .put("offerTags", new JSONArray()).put("pricingPhases", phases);
        return offerId != null ? offer.put("offerId", offerId) : offer;
    }
}
