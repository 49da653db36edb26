package unnamed;

import com.menu.maker.ui.eraser.MM_EraserActivity;
import com.menu.maker.ui.eraser.MM_EraserActivityTab;

/**
 * Delayed resets, told apart by kind: 27 / 28 unlock the eraser screen's buttons (phone / tablet)
 * 500 ms after a tap; 29 marks the ratio carousel's scroll as settled (ScrollSnapListener).
 */
public final class ActivityTaskB implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTaskB(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27:
                ((MM_EraserActivity) target).clickLocked = false;
                return;
            case 28:
                ((MM_EraserActivityTab) target).clickLocked = false;
                return;
            default:
                AppConstants.scrollFlag = true;
        }
    }
}
