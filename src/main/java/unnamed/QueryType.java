package unnamed;

/**
 * The store query kinds a QueryTypeMap maps.
 */
public enum QueryType {
    QUERY_INVENTORY,
    QUERY_PURCHASE
}
