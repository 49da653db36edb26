/*
 * Keeps a SymbolBottomSheet's bottom container in place while the sheet is dragged: each slide
 * event recomputes the container's top margin from the sheet's static sizes and reapplies the
 * layout params, while state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Moves the sheet's bottom container as the sheet slides.
 */
public final class BottomSheetSlideCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final SymbolBottomSheet sheet;

    public BottomSheetSlideCallback(SymbolBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int newState) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float f) {
        SymbolBottomSheet symbolBottomSheet = this.sheet;
        ViewGroup.MarginLayoutParams marginLayoutParams = symbolBottomSheet.containerParams;
        // Nothing can move until the sheet has set up both the shared layout params and the
        // container view.
        if (marginLayoutParams == null || symbolBottomSheet.bottomContainer == null) {
            return;
        }
        if (f > 0.0f) {
            // Interpolates linearly from peekOffset at f=0 to sheetHeight minus containerHeight at
            // f=1; e.g. sheetHeight 1000, containerHeight 200, peekOffset 100 and f 0.5 give (700
            // × 0.5) + 100 = 450.
            marginLayoutParams.topMargin = (int) (((SymbolBottomSheet.sheetHeight - SymbolBottomSheet.containerHeight) - SymbolBottomSheet.peekOffset) * f + SymbolBottomSheet.peekOffset);
        } else {
            // Zero and negative offsets, where the sheet sits at or below its collapsed height,
            // pin the container at peekOffset.
            marginLayoutParams.topMargin = SymbolBottomSheet.peekOffset;
        }
        View container = symbolBottomSheet.bottomContainer;
        if (container != null) {
            container.setLayoutParams(marginLayoutParams);
        }
    }
}
