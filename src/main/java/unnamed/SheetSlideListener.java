/*
 * Makes a bottom sheet either close or fully reopen when it settles in the collapsed state.
 * onSlide stores the latest offset in a one-element array shared with the creator, and
 * onStateChanged reads it when collapse is reached.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetSlideListener extends BottomSheetBehavior.BottomSheetCallback
{
    public final MyDesignFragment host;
    public final BottomSheetBehavior behavior;
    /**
     * A single slot shared with the caller, which holds the last offset seen between callbacks.
     */
    public final float[] slideOffset;

    public SheetSlideListener(MyDesignFragment host, float[] slideOffset, BottomSheetBehavior bottomSheetBehavior)
    {
        this.host = host;
        this.slideOffset = slideOffset;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float offset) {
        this.slideOffset[0] = offset;
    }

    @Override
    public final void onStateChanged(@NonNull View view, int newState) {
        // Collapsing after an offset of 0.5 or more dismisses the sheet; otherwise it snaps back
        // to expanded.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            float offset = this.slideOffset[0];
            // Offsets run from -1 (hidden) through 0 (collapsed) to 1 (expanded): a last offset of
            // 0.7 dismisses the sheet, and 0.2 re-expands it.
            if (offset >= 0.5) {
                BottomSheetDialog bottomSheetDialog = this.host.bottomSheet;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            } else {
                this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
