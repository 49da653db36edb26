package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The sheet callback of the editor's sticker tool panel (TabFragment), as SheetHiddenCallback is
 * for the menu panel and BottomSheetStateCallback for the background panel: once the sheet is
 * fully hidden (the cancel row hides it), the editor selection is reset and the design saved, and
 * the panel leaves the back stack.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final TabFragment owner;

    public SheetCallback(TabFragment owner) {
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
        TabFragment panel = this.owner;
        if (panel.editor != null) {
            panel.editor.resetSelection();
            panel.editor.saveEditor();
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
