package unnamed;

/**
 * The subscription a purchase flow replaces (BillingManager.startPurchaseFlow): the old
 * purchase's token and the replacement mode, copied into the flow's UpdateParams.
 */
public final class OldPurchaseInfo {
    public String oldToken;
    public int replacementMode;
}
