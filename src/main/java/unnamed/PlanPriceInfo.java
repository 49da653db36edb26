package unnamed;

/**
 * One pricing phase of a subscription offer: the store's formatted price, the amount in micros,
 * the ISO 4217 currency code and the ISO 8601 billing period (for example "P1W" or "P3D").
 */
public final class PlanPriceInfo {
    public String formattedPrice;
    public long priceMicros;
    public String currencyCode;
    public String billingPeriod;
    public int billingCycleCount;
    public int recurrenceMode;

    public PlanPriceInfo() {
    }

    /**
     * Reads one entry of the "pricingPhases" list of the billing JSON.
     */
    public PlanPriceInfo(org.json.JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice");
        this.priceMicros = json.optLong("priceAmountMicros");
        this.currencyCode = json.optString("priceCurrencyCode");
        this.billingPeriod = json.optString("billingPeriod");
        this.billingCycleCount = json.optInt("billingCycleCount");
        this.recurrenceMode = json.optInt("recurrenceMode");
    }

    /**
     * A phase that costs nothing is a free trial.
     */
    public boolean isFree() {
        return priceMicros == 0L;
    }
}
