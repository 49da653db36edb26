package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted 1 ms after StickerEditFragment changed the height of its pager container (kind 0) or
 * built its tabs (kind 1): lays the sheet out again and keeps it expanded unless it is hidden.
 */
public final class StickerEditRunnable implements Runnable {
    public final StickerEditFragment fragment;
    public final int kind;

    public StickerEditRunnable(StickerEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (!fragment.isAdded()) {
                return;
            }
            if (fragment.mainBottomSheetView != null) {
                fragment.mainBottomSheetView.requestLayout();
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
