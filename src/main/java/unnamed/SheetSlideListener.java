package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stores each slide offset in the shared one-element array, so a state change can see the last
 * offset.
 */
public final class SheetSlideListener extends BottomSheetBehavior.BottomSheetCallback
{
    public final MyDesignFragment host;
    public final BottomSheetBehavior behavior;
    public final float[] slideOffset;

    public SheetSlideListener(MyDesignFragment host, float[] slideOffset, BottomSheetBehavior bottomSheetBehavior)
    {
        this.host = host;
        this.slideOffset = slideOffset;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float f) {
        this.slideOffset[0] = f;
    }

    @Override
    public final void onStateChanged(@NonNull View view, int i) {
        // 4 is STATE_COLLAPSED and 3 is STATE_EXPANDED. Collapsing after an offset of 0.5 or more
        // dismisses the sheet; otherwise it snaps back to expanded.
        if (i == 4) {
            float f = this.slideOffset[0];
            if (f >= 0.5) {
                BottomSheetDialog bottomSheetDialog = this.host.bottomSheet;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            } else {
                this.behavior.setState(3);
            }
        }
    }
}
