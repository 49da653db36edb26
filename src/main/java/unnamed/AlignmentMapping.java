/*
 * Maps each AnchorType constant's ordinal to a fixed number from 1 to 9 in a public table that the
 * static block fills once, when the class loads.
 */
package unnamed;

public abstract class AlignmentMapping {
    /**
     * Sized by the enum's constant count; any slot the block does not set stays 0.
     */
    public static final int[] $SwitchMap$unnamed$oi = new int[AnchorType.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant is swallowed and
        // leaves only that slot at 0 while the rest are still filled.
        try {
            $SwitchMap$unnamed$oi[AnchorType.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$oi[AnchorType.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
