package unnamed;

import org.json.JSONObject;

/**
 * The one-time (in-app) price of a product: formatted price, amount in micros, currency code and
 * the offer token the purchase flow sends.
 */
public final class InAppPriceInfo {
    public String formattedPrice;
    public long priceMicros;
    public String currencyCode;
    public String offerToken;

    public InAppPriceInfo(JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice");
        this.priceMicros = json.optLong("priceAmountMicros");
        this.currencyCode = json.optString("priceCurrencyCode");
        String token = json.optString("offerIdToken");
        this.offerToken = token.isEmpty() ? null : token;
    }
}
