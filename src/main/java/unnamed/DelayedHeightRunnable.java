package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted 1 ms after TextEditorFragment changed the height of its pager container (kind 0) or built
 * its tabs (kind 1): lays the bottom sheet out again and keeps it expanded unless it is hidden.
 */
public final class DelayedHeightRunnable implements Runnable {
    public final TextEditorFragment fragment;
    public final int kind;

    public DelayedHeightRunnable(TextEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (!fragment.isAdded()) {
                return;
            }
            if (fragment.bottomSheetView != null) {
                fragment.bottomSheetView.requestLayout();
            }
            BottomSheetBehavior behavior = fragment.bottomSheet;
            if (behavior != null && behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
