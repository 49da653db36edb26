package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A posted task whose job is picked by kind. Kind 2 closes a shown TooltipPopup (its auto-hide),
 * kind 26 expands the background panel's sheet again once the panel has its new height.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((TooltipPopup) target).dismiss();
                return;
            case 26: {
                BackgroundOptionsFragment fragment = (BackgroundOptionsFragment) target;
                if (fragment.bottomSheet != null) {
                    fragment.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            }
            default:
                return;
        }
    }
}
