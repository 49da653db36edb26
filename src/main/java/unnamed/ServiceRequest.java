/*
 * Runs one billing-service call on a background thread and posts its result to the client's
 * callback handler. Kind 5 consumes a purchase, and every other kind queries product details. Both
 * paths return SERVICE_DISCONNECTED when client.service is null. A non-OK response code stops the
 * work and becomes a ProductDetailsResult carrying the bundle's DEBUG_MESSAGE. call always returns
 * null, so the result reaches callers only through the listener, and a RemoteException leaves call
 * before anything is posted.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.internal.play_billing.IInAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One call to the billing service, run by BillingBroadcast.runAsync on its worker thread. Kind 2:
 * the product details of a ProductListRequest (ids asked per product type; each "DETAILS_LIST"
 * entry becomes a ProductDetailsData) for a BillingSetupListener (notifyResultWithItems). Kind 5:
 * consuming the purchase of a ConsumeRequest's token for a TaggedAdapter (notifyResult). The
 * listener hears the result on the client's callback handler.
 */
public final class ServiceRequest implements Callable<Object> {
    /**
     * API version passed to both service calls.
     */
    private static final int API_VERSION = 17;

    public final BillingBroadcast client;
    public final int kind;
    /**
     * Must be a ConsumeRequest for kind 5 and a ProductListRequest otherwise, as the casts below
     * assume.
     */
    public final Object request;
    /**
     * Must be a TaggedAdapter for kind 5 and a BillingSetupListener otherwise.
     */
    public final Object listener;

    public ServiceRequest(BillingBroadcast client, int kind, Object request, Object listener) {
        this.client = client;
        this.kind = kind;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public Object call() throws RemoteException {
        Handler handler = client.getCallbackHandler();
        if (kind == 5) {
            final ProductDetailsResult result = consume();
            final TaggedAdapter consumeListener = (TaggedAdapter) listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    consumeListener.notifyResult(result);
                }
            });
        } else {
            // Filled by queryProductDetails and handed to the listener even on failure; if a later
            // product type fails, the entries parsed for earlier types are still in it.
            final List<ProductDetailsData> details = new ArrayList<>();
            final ProductDetailsResult result = queryProductDetails(details);
            final BillingSetupListener detailsListener = (BillingSetupListener) listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    detailsListener.notifyResultWithItems(result, details);
                }
            });
        }
        return null;
    }

    private ProductDetailsResult queryProductDetails(List<ProductDetailsData> out) throws RemoteException {
        IInAppBillingService service = client.service;
        if (service == null) {
            return BillingResponses.SERVICE_DISCONNECTED;
        }
        ProductListRequest listRequest = (ProductListRequest) request;
        // LinkedHashMap keeps the order in which types first appear, giving one service call per
        // distinct type; products (type A, a), (type B, b), (type A, c) give two calls, A with [a,
        // c] and then B with [b].
        Map<String, ArrayList<String>> idsByType = new LinkedHashMap<>();
        if (listRequest.products != null) {
            for (Object item : listRequest.products) {
                ProductQuery query = (ProductQuery) item;
                ArrayList<String> ids = idsByType.get(query.productType);
                if (ids == null) {
                    ids = new ArrayList<>();
                    idsByType.put(query.productType, ids);
                }
                ids.add(query.productId);
            }
        }
        for (Map.Entry<String, ArrayList<String>> entry : idsByType.entrySet()) {
            Bundle skus = new Bundle();
            skus.putStringArrayList("ITEM_ID_LIST", entry.getValue());
            Bundle bundle = service.getSkuDetailsExtraParams(API_VERSION, client.context.getPackageName(), entry.getKey(), skus, new Bundle());
            int code = zzb.zzf(bundle, "BillingClient");
            // Any code but OK ends the whole query at this type, and the remaining types are not
            // asked.
            if (code != BillingClient.BillingResponseCode.OK) {
                // A null bundle still yields a result, with an empty message.
                return new ProductDetailsResult(code, bundle != null ? bundle.getString("DEBUG_MESSAGE", "") : "");
            }
            ArrayList<String> list = bundle.getStringArrayList("DETAILS_LIST");
            if (list != null) {
                for (String json : list) {
                    // An entry that fails to parse is logged and skipped; the others still count,
                    // and the result stays OK.
                    try {
                        out.add(new ProductDetailsData(json));
                    } catch (Exception e) {
                        zzb.zzl("BillingClient", "Got a JSON exception trying to decode ProductDetails.", e);
                    }
                }
            }
        }
        // Also reached with no products, when the map is empty and no service call is made.
        return BillingResponses.OK;
    }

    private ProductDetailsResult consume() throws RemoteException {
        IInAppBillingService service = client.service;
        if (service == null) {
            return BillingResponses.SERVICE_DISCONNECTED;
        }
        String token = ((ConsumeRequest) request).purchaseToken;
        Bundle bundle = service.consumePurchaseExtraParams(API_VERSION, client.context.getPackageName(), token, new Bundle());
        int code = zzb.zzf(bundle, "BillingClient");
        // Same handling as a failed detail query: the service's code, plus DEBUG_MESSAGE or an
        // empty message.
        if (code != BillingClient.BillingResponseCode.OK) {
            return new ProductDetailsResult(code, bundle != null ? bundle.getString("DEBUG_MESSAGE", "") : "");
        }
        return BillingResponses.OK;
    }
}
