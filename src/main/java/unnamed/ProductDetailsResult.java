package unnamed;

/**
 * The result of a billing call: the billing response code (0 OK, see
 * BillingClient.BillingResponseCode) and a debug message.
 */
public final class ProductDetailsResult {
    public int responseCode;
    public String debugMessage = "";

    public ProductDetailsResult() {
    }

    public ProductDetailsResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage != null ? debugMessage : "";
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
