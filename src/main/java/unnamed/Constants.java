package unnamed;

/**
 * Process-wide flags.
 */
public final class Constants {
    /** Set once the menu editor has been created in this process (MenuEditorFragment.onCreate). */
    public static boolean FLAG_FROM_RESTORE = false;

    private Constants() {
    }
}
