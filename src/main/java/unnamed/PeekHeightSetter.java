/*
 * Sets a bottom sheet's peek height to a layout's current height and expands the sheet; both mode
 * values run the same steps.
 */
package unnamed;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PeekHeightSetter implements Runnable {
    public final int mode;
    public final FrameLayout layout;
    public final BottomSheetBehavior behavior;

    public PeekHeightSetter(FrameLayout layout, BottomSheetBehavior behavior, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.behavior = behavior;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // getHeight returns 0 before the layout has been laid out, and in that case the
                // peek height becomes 0.
                int h = layout.getHeight();
                behavior.setPeekHeight(h);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }

            default: {
                int h = layout.getHeight();
                behavior.setPeekHeight(h);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
        }
    }
}
