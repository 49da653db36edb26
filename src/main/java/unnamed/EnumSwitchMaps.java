/*
 * Builds, once at class initialization, two arrays indexed by ordinal that translate each
 * ContentGravity and each ScaleMode constant into a small case number. Each array is sized to its
 * enum's constant count at run time. Any slot left unassigned stays 0.
 */
package unnamed;

// Ordinal lookup tables used by switches over ContentGravity and ScaleMode.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by ContentGravity ordinal. Values 1 to 9 follow the assignment order below, so
     * LEFT_TOP reads back 1 and CENTER reads back 5 whatever their ordinals are.
     */
    public static final int[] CONTENT_GRAVITY_SWITCH = new int[ContentGravity.values().length];
    /**
     * Assigned inside the static block, just before its entries are filled. It is indexed by
     * ScaleMode ordinal and holds case numbers 1 to 26.
     */
    public static final int[] SCALE_MODE_SWITCH;

    static {
        // Each entry has its own try. A constant missing from the enum at run time throws
        // NoSuchFieldError for that entry only, and the remaining entries are still filled. The
        // missing one stays 0, which matches no numbered case.
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.LEFT_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.LEFT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.LEFT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.CENTER_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.CENTER_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.RIGHT_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.RIGHT_CENTER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_GRAVITY_SWITCH[ContentGravity.RIGHT_BOTTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Sized from ScaleMode.values() here. Reordering constants moves the indices but keeps the
        // case numbers, and a constant with no entry below maps to 0.
        SCALE_MODE_SWITCH = new int[ScaleMode.values().length];
        try {
            SCALE_MODE_SWITCH[ScaleMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.FIT_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.FIT_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.LEFT_TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.LEFT_CENTER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.LEFT_BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.CENTER_TOP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.CENTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.CENTER_BOTTOM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.RIGHT_TOP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.RIGHT_CENTER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.RIGHT_BOTTOM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Numbering runs NONE as 1, the four fit modes as 2 to 5 and the nine plain anchors as 6
        // to 14, so the nine crop anchors continue at 15.
        try {
            SCALE_MODE_SWITCH[ScaleMode.LEFT_TOP_CROP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.LEFT_CENTER_CROP.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.LEFT_BOTTOM_CROP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.CENTER_TOP_CROP.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.CENTER_CROP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.CENTER_BOTTOM_CROP.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.RIGHT_TOP_CROP.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.RIGHT_CENTER_CROP.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.RIGHT_BOTTOM_CROP.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        // The three inside modes take the last numbers, 24 to 26.
        try {
            SCALE_MODE_SWITCH[ScaleMode.START_INSIDE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.CENTER_INSIDE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            SCALE_MODE_SWITCH[ScaleMode.END_INSIDE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
    }
}
