package unnamed;

/**
 * Told what happens to a balloon tooltip built from a BalloonTooltipSettings: its body was tapped, its
 * overlay was tapped, or it went away (any way). The balloon is already dismissed when a tap is
 * reported.
 */
public interface TooltipCallback {
    void onTooltipClick();

    default void onOverlayClick() {
    }

    default void onTooltipDismissed() {
    }
}
