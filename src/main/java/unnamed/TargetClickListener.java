package unnamed;

import android.view.View;

/**
 * The home tooltip's listener: a tap on the tooltip works as a tap on the template cell it points
 * at, so the first template opens.
 */
public final class TargetClickListener implements TooltipCallback {
    public final View target;

    public TargetClickListener(View target) {
        this.target = target;
    }

    @Override
    public void onTooltipClick() {
        if (target != null && target.isAttachedToWindow()) {
            target.performClick();
        }
    }
}
