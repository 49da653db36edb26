package unnamed;

/**
 * A consume request as handed to the billing service (ServiceRequest kind 5): the token of the
 * purchase to consume.
 */
public final class ConsumeRequest {
    public String purchaseToken;
}
