/*
 * Maps each MaskOperation ordinal to a case number: ADD to 1, INVERT to 2, and every other
 * constant to 0. A missing constant is skipped instead of failing static initialisation.
 */
package unnamed;

public abstract class OperationSwitchMap {
    public static final int[] $SwitchMap$unnamed$MaskOperation = new int[MaskOperation.values().length];

    static {
        try {
            $SwitchMap$unnamed$MaskOperation[MaskOperation.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$MaskOperation[MaskOperation.INVERT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
