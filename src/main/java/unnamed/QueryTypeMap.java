/*
 * Gives switch statements over QueryType fixed case numbers: inventory maps to 1, purchase to 2,
 * and every other constant stays 0.
 */
package unnamed;

// Maps QueryType constants to switch case indexes.
public abstract class QueryTypeMap {
    public static final int[] $SwitchMap$unnamed$QueryType = new int[QueryType.values().length];

    static {
        try {
            // A constant missing at runtime raises NoSuchFieldError; it is caught so the class
            // still loads with that slot left at 0.
            $SwitchMap$unnamed$QueryType[QueryType.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$QueryType[QueryType.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
