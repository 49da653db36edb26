package unnamed;

/**
 * Lookup table from a BillingOperation ordinal to a fixed case number from 1 to 5, built once when
 * the class loads.
 */
public abstract class BillingTypeMap {
    // Maps each BillingOperation constant to its switch case index.
    public static final int[] $SwitchMap$unnamed$BillingOperation = new int[BillingOperation.values().length];

    static {
        // Each assignment is wrapped separately, so a constant absent at run time skips only its
        // own entry and the others are still filled.
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.PURCHASE_FLOW_IN_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.PURCHASE_FLOW_SUBS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingOperation[BillingOperation.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
