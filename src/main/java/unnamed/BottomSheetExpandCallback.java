package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Forces the behavior back to fully expanded as soon as the sheet
 * enters the DRAGGING state.
 */
public final class BottomSheetExpandCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetBehavior behavior;

    public BottomSheetExpandCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        // Only the start of a drag is handled. Other state changes are left as they are.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
    }
}
