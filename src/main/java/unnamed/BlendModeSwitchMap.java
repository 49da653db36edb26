/*
 * Builds a lookup table from each ea blend-mode constant's ordinal to a fixed case number from 1
 * to 29, so that switch statements over ea can branch on those numbers. A slot keeps the int
 * default 0 when its constant is not listed or not found at run time.
 */
package unnamed;

// Switch indices for the ea blend modes.
public abstract class BlendModeSwitchMap {
    /**
     * Sized to the number of ea constants when the class loads, so every ordinal is a valid index;
     * with 29 constants the indices run from 0 to 28.
     */
    public static final int[] $SwitchMap$unnamed$ea = new int[ea.values().length];

    static {
        try {
            // Each assignment has its own try, so a constant missing at run time raises
            // NoSuchFieldError for its own entry only. That slot stays 0 and the remaining entries
            // are still filled.
            $SwitchMap$unnamed$ea[ea.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SRC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.DST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SRC_OVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.DST_OVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SRC_IN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.DST_IN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SRC_OUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.DST_OUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SRC_ATOP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.DST_ATOP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.XOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Case numbers follow the order of these assignments, not the ordinals: PLUS gets 13
            // wherever it sits in ea.
            $SwitchMap$unnamed$ea[ea.PLUS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.MODULATE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SCREEN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.OVERLAY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.DARKEN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.LIGHTEN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.COLOR_DODGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.COLOR_BURN.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.HARD_LIGHT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SOFT_LIGHT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.DIFFERENCE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.EXCLUSION.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.MULTIPLY.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.HUE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.SATURATION.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ea[ea.COLOR.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            // LUMINOSITY is the last listed constant and takes 29, the highest case number. A
            // constant added to ea but not listed here keeps 0.
            $SwitchMap$unnamed$ea[ea.LUMINOSITY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
    }
}
