package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The sheet callback of the editor's background panel (BackgroundOptionsFragment), as
 * SheetHiddenCallback is for the menu panel: once the sheet is fully hidden (the cancel row hides
 * it), the editor selection is reset and the design saved, and the panel leaves the back stack.
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BackgroundOptionsFragment owner;

    public BottomSheetStateCallback(BackgroundOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }
        BackgroundOptionsFragment panel = this.owner;
        if (panel.listener != null) {
            panel.listener.resetSelection();
            panel.listener.saveEditor();
        }
        // Fragment manager failures are printed and ignored, so hiding the sheet still completes.
        try {
            FragmentManager fragmentManager = panel.getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
