package unnamed;

/**
 * The subscription-replacement part of a purchase flow (BillingManager.launchPurchaseFlow): the
 * token of the subscription being replaced, how the old plan is replaced (replacementMode, as
 * Play Billing's ReplacementMode) and whether the switch is prorated.
 */
public final class UpdateParams {
    public String oldPurchaseToken;
    public int replacementMode;
    public boolean prorationEnabled;
}
