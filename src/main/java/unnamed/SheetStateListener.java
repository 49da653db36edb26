/*
 * A bottom-sheet callback for MyQrFragment stores the latest slide offset in a shared one-element
 * array. When the sheet settles collapsed, it uses that offset to either dismiss the fragment's
 * dialog or expand the sheet again.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    public final MyQrFragment owner;
    /**
     * A one-element array, so the offset from the last onSlide call is still there when
     * onStateChanged runs.
     */
    public final float[] slideOffset;
    public final BottomSheetBehavior behavior;

    public SheetStateListener(MyQrFragment owner, float[] offsetHolder, BottomSheetBehavior bottomSheetBehavior) {

        this.owner = owner;
        this.slideOffset = offsetHolder;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onSlide(View view, float f) {
        this.slideOffset[0] = f;
    }

    @Override
    public void onStateChanged(View view, int state) {

        // On collapse: dismiss if dragged at least halfway, otherwise expand again
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            // If the last offset was 0.6, the dialog is dismissed; if it was 0.3, the sheet is set
            // back to expanded.
            if (this.slideOffset[0] >= 0.5d) {
                BottomSheetDialog dialog = owner.bottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
