/*
 * Maps each AL0 constant's ordinal to a small case number, START to 1, END to 2 and CENTER to 3,
 * while every other ordinal keeps 0.
 */
package unnamed;

public abstract class AlignmentSwitchMap {

    public static final int[] $SwitchMap$unnamed$AL0 = new int[AL0.values().length];

    static {
        // Constants missing at runtime are skipped
        try {
            $SwitchMap$unnamed$AL0[AL0.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AL0[AL0.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AL0[AL0.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
