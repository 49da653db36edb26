package unnamed;

/**
 * What the billing client was asked to do when its connection was (re)started, so a retry can
 * carry the same request on.
 */
public enum BillingRequestType {
    NONE,
    QUERY_INVENTORY,
    QUERY_PURCHASE,
    PURCHASE_FLOW_IN_APP,
    PURCHASE_FLOW_SUBS
}
