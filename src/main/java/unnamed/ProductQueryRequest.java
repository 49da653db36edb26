package unnamed;

import java.util.List;

/**
 * The builder of a product-details query (BillingManager.queryProductDetailsInternal): it collects
 * the ProductQuery entries, all of one product type, that the query asks the billing service for.
 */
public final class ProductQueryRequest {
    public List products;

    /**
     * The int is the builder kind (BillingManager passes 10); the builder starts empty.
     */
    public ProductQueryRequest(int kind) {
    }
}
