/*
 * Lookup tables that turn an enum constant into a fixed 1-based case number: a switch elsewhere
 * can index the array with the constant's ordinal() and branch on the number. Each table is sized
 * by the enum's constant count at class load and filled entry by entry, each in its own try, so a
 * constant missing at that time leaves only its slot unset instead of failing the whole static
 * block. Slots never assigned stay 0, which matches no case number.
 */
package unnamed;

public abstract class SwitchMaps {
    /**
     * Nine entries, one per GridPosition. The constants are assigned in declaration order, so each
     * value is ordinal plus one: CENTER at ordinal 4 maps to 5.
     */
    public static final int[] $SwitchMap$unnamed$GridPosition = new int[GridPosition.values().length];
    /**
     * Holds 26 case numbers, assigned in the static block after the grid table. The declaration
     * order of ImageScaleType is not relied on, since each lookup goes through ordinal().
     */
    public static final int[] $SwitchMap$unnamed$ImageScaleType;

    static {
        // NoSuchFieldError is thrown when a constant named here is absent from the loaded enum;
        // catching it keeps that slot at 0.
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.LEFT_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.LEFT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.LEFT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.CENTER_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.CENTER_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.RIGHT_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.RIGHT_CENTER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$GridPosition[GridPosition.RIGHT_BOTTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Sized from ImageScaleType.values(), so any constant beyond the 26 named here keeps slot
        // 0 and matches no case.
        $SwitchMap$unnamed$ImageScaleType = new int[ImageScaleType.values().length];
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_CENTER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_TOP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_BOTTOM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_TOP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_CENTER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_BOTTOM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 15 to 23 cover the nine crop anchors in the same left, center, right column
            // order as GridPosition.
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_TOP_CROP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_CENTER_CROP.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.LEFT_BOTTOM_CROP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_TOP_CROP.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_CROP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_BOTTOM_CROP.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_TOP_CROP.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_CENTER_CROP.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.RIGHT_BOTTOM_CROP.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // 24 to 26 are the three inside variants: start, center, end.
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.START_INSIDE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.CENTER_INSIDE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ImageScaleType[ImageScaleType.END_INSIDE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
    }
}
