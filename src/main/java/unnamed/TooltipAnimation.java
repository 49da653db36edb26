package unnamed;

/**
 * The entry animation of a balloon tooltip.
 */
public enum TooltipAnimation {
    OVERSHOOT
}
