/*
 * Fills a table indexed by CompressionType ordinal with ZIP as 1 and GZIP as 2; any other ordinal
 * keeps the array default 0.
 */
package unnamed;

// Maps CompressionType constants to switch case labels.
public abstract class CompressionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CompressionType = new int[CompressionType.values().length];

    static {
        // NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$unnamed$CompressionType[CompressionType.ZIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CompressionType[CompressionType.GZIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
