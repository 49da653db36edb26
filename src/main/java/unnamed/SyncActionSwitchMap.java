/*
 * Fills an array indexed by DataType ordinal with case numbers 1 to 7 for the seven constants
 * listed; any other ordinal keeps 0. Each assignment has its own try, so a constant missing at run
 * time (NoSuchFieldError) leaves only its own slot at 0.
 */
package unnamed;

/** Maps DataType constants to the case indices used when switching over them. */
public abstract class SyncActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$DataType = new int[DataType.values().length];

    static {
        try {
            $SwitchMap$unnamed$DataType[DataType.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DataType[DataType.PURCHASE_ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DataType[DataType.PURCHASE_QUEUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DataType[DataType.SAMPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DataType[DataType.SYNC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DataType[DataType.RE_EDIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DataType[DataType.ADVERTISE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
