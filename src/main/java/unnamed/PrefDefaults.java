package unnamed;

/**
 * Defaults of the eraser settings kept in the preferences: the cursor offset above the finger
 * (slider 0-400, key "eraser_last_offset") and the auto-erase colour threshold (slider 0-50, key
 * "eraser_auto_last_threshold").
 */
public final class PrefDefaults {
    public static final int DEFAULT_OFFSET = 100;
    public static final int DEFAULT_THRESHOLD = 25;

    private PrefDefaults() {
    }
}
