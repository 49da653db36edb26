package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The sign-in sheet's behavior callback (SignInDialog). The sheet opens at its full height (peek =
 * sheet height), so while it is dragged down the bottom button container keeps its place at the
 * sheet's bottom (top margin topMarginOffset); once dragged fully hidden the sheet closes as its close button does (dismissSheet).
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SignInDialog dialog;

    public SheetStateCallback(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismissSheet();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        if (dialog.containerParams == null || dialog.bottomContainer == null) {
            return;
        }
        dialog.containerParams.topMargin = SignInDialog.topMarginOffset;
        dialog.bottomContainer.setLayoutParams(dialog.containerParams);
    }
}
