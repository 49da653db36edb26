/*
 * Runs one deferred UI action on a target object, chosen by actionId at construction, so the same
 * class can be posted to a view or handler for several unrelated screens. Most cases cast target,
 * check that the view or host is still usable, and then change visibility, layout or scroll
 * position. Case 1 reposts itself every 50 ms until a ruler's scroll settles, then snaps it to a
 * step and reports the value.
 */
package unnamed;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.menu.maker.ui.view.rulerpicker.MM_RulerValuePicker;

/**
 * Runs one action chosen by actionId against target. Target must be of the type the matching case
 * casts it to, or run() throws ClassCastException. Any id not listed does nothing.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Chosen once in the constructor; run() switches on it each time it is posted.
     */
    public final int actionId;
    public final Object target;

    public DispatchRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            // Clears the fragment's in-progress flag so a later action on it is accepted again.
            case 0:
                ((MyQrFragment) this.target).actionInProgress = false;
                return;
            case 1:
                RulerScrollView rulerScrollView = (RulerScrollView) this.target;
                int scrollX = rulerScrollView.getScrollX();
                // The stored value is the position seen on the previous pass, so two equal samples
                // 50 ms apart mean scrolling has stopped.
                if (scrollX != rulerScrollView.scrollX) {
                    // still scrolling: check again shortly
                    rulerScrollView.scrollX = scrollX;
                    rulerScrollView.scrollX = rulerScrollView.getScrollX();
                    // A new instance is posted instead of this one, with the same target and
                    // action 1, so polling continues until the position stops changing.
                    rulerScrollView.postDelayed(new DispatchRunnable(rulerScrollView, 1), 50L);
                    return;
                }
                MM_RulerValuePicker rulerPicker = rulerScrollView.rulerPicker;
                if (rulerPicker != null) {
                    // snap to the nearest indicator
                    int interval = rulerPicker.rulerView.stepWidth;
                    // Offset within the current step decides the direction: with stepWidth 20 and
                    // scrollX 47 the offset 7 is below 10, so it scrolls back to 40; at 53 the
                    // offset 13 moves forward by 7 to 60. stepWidth must be nonzero or the modulo
                    // throws ArithmeticException.
                    int offset = rulerPicker.scrollView.getScrollX() % interval;
                    if (offset < interval / 2) {
                        rulerPicker.scrollView.scrollBy(-offset, 0);
                    } else {
                        rulerPicker.scrollView.scrollBy(interval - offset, 0);
                    }
                    SelectionListener onValueChangedListener = rulerPicker.onValueChangedListener;
                    if (onValueChangedListener != null) {
                        // The listener gets the value after the snap, because scrollBy has already
                        // run.
                        onValueChangedListener.onPageSelected(rulerPicker.getCurrentValue());
                    }
                    return;
                }
                return;
            case 9:
                PreTrialEnableFragment preTrialEnableFragment = (PreTrialEnableFragment) ((FragmentWrapper) this.target).fragment;
                if (AppUtils.isContextAlive(preTrialEnableFragment.baseActivity) && preTrialEnableFragment.isAdded()) {
                    if (preTrialEnableFragment.lottieAnimation != null) {
                        // 8 is View.GONE, which hides the animation before the purchase screen
                        // opens.
                        preTrialEnableFragment.lottieAnimation.setVisibility(8);
                    }
                    if (AppUtils.isContextAlive(preTrialEnableFragment.baseActivity) && preTrialEnableFragment.isAdded()) {
                        PreTrialEnableFragment.openPurchaseScreen(preTrialEnableFragment);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                FreeTrialFragment freeTrialFragment = (FreeTrialFragment) this.target;
                if (freeTrialFragment.closeButton != null) {
                    // 0 is View.VISIBLE.
                    freeTrialFragment.closeButton.setVisibility(0);
                    freeTrialFragment.enableCloseButton();
                    return;
                }
                return;
            case 12:
                PreTrialSuccessDialog preTrialSuccessDialog = (PreTrialSuccessDialog) this.target;
                // Only tablets are resized; on phones the layout keeps its own width.
                if (AppUtils.isTablet(preTrialSuccessDialog.getActivity())) {
                    ViewGroup.LayoutParams layoutParams = preTrialSuccessDialog.rootLayout.getLayoutParams();
                    // Width comes from the system display metrics, not the activity window: with
                    // 1200 px, landscape gives 600 and portrait gives 800.
                    int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                    if (AppUtils.isLandscape(preTrialSuccessDialog.getActivity())) {
                        layoutParams.width = (int) (widthPixels / 2.0f);
                    } else {
                        layoutParams.width = (int) (widthPixels / 1.5f);
                    }
                    preTrialSuccessDialog.rootLayout.setLayoutParams(layoutParams);
                    return;
                }
                return;
            default:
                // Other ids do nothing; no caller builds them.
                return;
        }
    }
}
