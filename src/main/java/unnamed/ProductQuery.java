package unnamed;

/**
 * One product of a product-details query (BillingManager.inAppProductList / subsProductList): the
 * store product id and its type, "inapp" or "subs". Built by TaggedAdapter kind 25.
 */
public final class ProductQuery {
    public final String productId;
    public final String productType;

    public ProductQuery(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public String toString() {
        return productId + " (" + productType + ")";
    }
}
