/*
 * Runs follow-up work on a DecorActionBar when an animation ends, and the mode fixed at
 * construction picks the branch. Mode 0 finishes hiding: it resets translations, hides the
 * container, clears the running animation, ends any pending action mode through its callback and
 * asks the overlay to re-apply insets. Any other mode only clears the animation reference and
 * requests a new layout of the container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeHideListener extends DpConverter {
    public final int mode;
    public final DecorActionBar owner;


    public ActionModeHideListener(DecorActionBar actionBar, int mode) {
        this.mode = mode;
        this.owner = actionBar;
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.mode;
        DecorActionBar actionBar = this.owner;
        switch (i) {
            case 0:
                if (actionBar.contentAnimations) {
                    View view = actionBar.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        actionBar.container.setTranslationY(0.0f);
                    }
                }
                // Visibility 8 is View.GONE, so the hidden container stops taking layout space.
                actionBar.container.setVisibility(8);
                actionBar.container.setTransitioning(false);
                actionBar.currentAnimation = null;
                ActionDispatcher dispatcher = actionBar.modeCallback;
                if (dispatcher != null) {
                    dispatcher.destroyMode(actionBar.pendingMode);
                    // Both fields are cleared right after destroyMode, so a later end of this
                    // animation finds a null callback and skips this block.
                    actionBar.pendingMode = null;
                    actionBar.modeCallback = null;
                }
                ActionBarOverlayLayout overlayLayout = actionBar.overlayLayout;
                if (overlayLayout != null) {
                    ViewCompatApi.requestApplyInsets(overlayLayout);
                    return;
                }
                return;
            default:
                actionBar.currentAnimation = null;
                actionBar.container.requestLayout();
                return;
        }
    }
}
