package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of one store product as the billing service reports them in JSON: id, type ("inapp" or
 * "subs"), title, the one-time price for in-app products and the subscription offers for
 * subscriptions. BillingManager keeps them in productDetailsMap, keyed by product id.
 */
public final class ProductDetailsData {
    public final String originalJson;
    public String productId;
    public String productType;
    public String title;
    public InAppPriceInfo oneTimeOffer;
    public ArrayList<ProductOffer> subscriptionOfferDetails;

    public ProductDetailsData(String json) throws JSONException {
        this.originalJson = json;
        JSONObject object = new JSONObject(json);
        this.productId = object.optString("productId");
        this.productType = object.optString("type");
        this.title = object.optString("title");
        JSONObject oneTime = object.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime != null ? new InAppPriceInfo(oneTime) : null;
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            this.subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.optJSONObject(i);
                if (offer != null) {
                    this.subscriptionOfferDetails.add(new ProductOffer(offer));
                }
            }
        }
    }

    /**
     * The one-time price, or null for a subscription.
     */
    public InAppPriceInfo getOfferDetails() {
        return oneTimeOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', type='" + productType + "', json=" + originalJson + "}";
    }
}
