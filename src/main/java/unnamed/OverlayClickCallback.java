package unnamed;

/**
 * Reports a balloon tooltip's events to the listener of the BalloonTooltipSettings that TaskRunnable
 * (case 15) showed: kind 27 the balloon went away, 28 its body was tapped, 29 its overlay was
 * tapped. When it goes away it is no longer the app's current tooltip.
 */
public final class OverlayClickCallback implements Runnable {
    public final TaskRunnable owner;
    public final int kind;

    public OverlayClickCallback(TaskRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        BalloonTooltipSettings builder = (BalloonTooltipSettings) owner.target;
        TooltipCallback listener = builder.listener;
        switch (kind) {
            case 27:
                builder.currentBalloon = null;
                if (AppState.currentTooltip == builder) {
                    AppState.currentTooltip = null;
                }
                if (listener != null) {
                    listener.onTooltipDismissed();
                }
                break;
            case 28:
                if (listener != null) {
                    listener.onTooltipClick();
                }
                break;
            default:
                if (listener != null) {
                    listener.onOverlayClick();
                }
                break;
        }
    }
}
