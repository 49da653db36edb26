package unnamed;

/**
 * Defaults shared by the balloon tooltips.
 */
public final class TooltipDefaults {
    /** Milliseconds between the anchor's layout and the tooltip; the home tooltip shows at once. */
    public static final int showDelay = 0;

    private TooltipDefaults() {
    }
}
