package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AddItemSheetSlideListener extends BottomSheetBehavior.BottomSheetCallback {
    public final AddItemBottomSheet owner;

    public AddItemSheetSlideListener(AddItemBottomSheet addItemBottomSheet) {
        this.owner = addItemBottomSheet;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {
        int topMargin;
        AddItemBottomSheet addItemBottomSheet = this.owner;
        ViewGroup.MarginLayoutParams marginLayoutParams = addItemBottomSheet.containerParams;
        // Slides are ignored until both the container and its layout params exist.
        if (marginLayoutParams == null) {
            return;
        }
        View bottomContainer = addItemBottomSheet.bottomContainer;
        if (bottomContainer == null) {
            return;
        }
        // Top margin runs linearly from topMarginPx at offset 0 to sheetHeight - containerHeight
        // at offset 1, e.g. height 1000, container 200, margin 50 and offset 0.5 give 425. Offsets
        // of 0 or less keep topMarginPx.
        if (slideOffset > 0.0f) {
            topMargin = (int) (((addItemBottomSheet.sheetHeight - addItemBottomSheet.containerHeight) - addItemBottomSheet.topMarginPx) * slideOffset + addItemBottomSheet.topMarginPx);
        } else {
            topMargin = addItemBottomSheet.topMarginPx;
        }
        marginLayoutParams.topMargin = topMargin;
        bottomContainer.setLayoutParams(marginLayoutParams);
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int newState) {
    }
}
