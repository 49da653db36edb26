package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ThemeSheetSlideListener extends BottomSheetBehavior.BottomSheetCallback {

    public final ThemeBottomSheetFragment sheet;

    public ThemeSheetSlideListener(ThemeBottomSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSlide(View view, float v) {
        ThemeBottomSheetFragment f = sheet;
        ViewGroup.MarginLayoutParams layoutParams;
        int topMargin;
        // Requires both the stored layout params and the container view; otherwise slides are
        // ignored.
        if (f.containerParams != null) {
            View view2 = f.bottomContainer;
            if (view2 != null) {
                if (v > 0.0f) {
                    // Move the container between the collapsed offset and the expanded margin
                    // Expanded, the container sits at the sheet's bottom: sheet height minus its
                    // own height (as SymbolBottomSheet's BottomSheetSlideCallback).
                    topMargin = ThemeBottomSheetFragment.sheetHeight - ThemeBottomSheetFragment.contentHeight;
                    int offset = ThemeBottomSheetFragment.collapsedOffset;
                    layoutParams = f.containerParams;
                    // Linear between collapsedOffset at v = 0 and sheetHeight - contentHeight at
                    // v = 1. With values 1000, 200 and 100 and v = 0.5: 100 + 700 * 0.5 = 450. The
                    // cast truncates.
                    layoutParams.topMargin = (int) ((((float) (topMargin - offset)) * v) + ((float) offset));
                } else {
                    layoutParams = f.containerParams;
                    // Zero or negative offsets pin the container at the collapsed position.
                    layoutParams.topMargin = ThemeBottomSheetFragment.collapsedOffset;
                }
                view2.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onStateChanged(View view, int state) {
    }
}
