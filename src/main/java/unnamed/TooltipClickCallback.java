package unnamed;

/**
 * Told when the user taps a shown tooltip (TooltipBuilder.clickListener).
 */
public interface TooltipClickCallback {
    void onClick();
}
