/*
 * Forces the bottom sheet straight to the expanded state as soon as a drag begins, so it cannot be
 * dragged down or partly collapsed, and ignores slide offsets. The state is set on the behavior
 * passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpander extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetBehavior behavior;

    public BottomSheetExpander(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(View bottomSheetView, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(View bottomSheetView, float slideOffset) {
    }
}
