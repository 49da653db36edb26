/*
 * Maps each BillingType ordinal to a case number from 1 to 4, from QUERY_INVENTORY to NONE, so a
 * switch over the enum can index an int array.
 */
package unnamed;

public abstract class BillingTypeSwitchMap {

    /**
     * Sized to the enum's constant count, so any ordinal that is never assigned keeps the value 0.
     */
    public static final int[] $SwitchMap$unnamed$BillingType = new int[BillingType.values().length];

    static {
        // A NoSuchFieldError on a constant is ignored and only leaves that slot at 0.
        try {
            $SwitchMap$unnamed$BillingType[BillingType.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$BillingType[BillingType.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$BillingType[BillingType.PURCHASE_FLOW_SUBS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$BillingType[BillingType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
