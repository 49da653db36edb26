package unnamed;

/**
 * Two small parts of BillingManager's billing flow, told apart by kind. Kind 25 builds one product
 * entry (productId and productType "inapp" or "subs") of the product-details query. Kind 3 is the
 * consume listener of one pending purchase: whatever the result, the queue moves on to the next
 * pending purchase, reporting whether this one was consumed.
 */
public final class TaggedAdapter {
    public final int kind;
    public final BillingManager manager;
    public final SyncReason2 actionType;
    public String productId;
    public String productType;

    public TaggedAdapter(int kind, boolean unused) {
        this.kind = kind;
        this.manager = null;
        this.actionType = null;
    }

    public TaggedAdapter(int kind, BillingManager manager, SyncReason2 actionType) {
        this.kind = kind;
        this.manager = manager;
        this.actionType = actionType;
    }

    /** The product entry built from productId and productType (kind 25). */
    public ProductQuery build() {
        if (productId == null || productId.isEmpty()) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productType == null || productType.isEmpty()) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new ProductQuery(productId, productType);
    }

    /** The consume result (kind 3): response code 0 means the purchase was consumed. */
    public void notifyResult(ProductDetailsResult result) {
        if (manager != null) {
            manager.advancePurchaseQueue(result != null && result.responseCode == 0, actionType);
        }
    }
}
