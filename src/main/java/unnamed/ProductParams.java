package unnamed;

/**
 * One product of a purchase flow (BillingManager.startPurchaseFlow): the product's details and
 * the offer token of the chosen offer, read from the builder (CallbackHandler kind 2) whose
 * primary holds the ProductDetailsData and secondary the offer token.
 */
public final class ProductParams {
    public final ProductDetailsData productDetails;
    public final String offerToken;

    public ProductParams(CallbackHandler builder) {
        this.productDetails = (ProductDetailsData) builder.primary;
        this.offerToken = (String) builder.secondary;
    }
}
