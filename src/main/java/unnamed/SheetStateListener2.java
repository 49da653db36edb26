package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The text tools sheet (TextEditorFragment) was hidden: the editor drops its selection and resets
 * its editing state, and the sheet leaves the back stack, as the menu panel does
 * (SheetHiddenCallback).
 */
public final class SheetStateListener2 extends BottomSheetBehavior.BottomSheetCallback {
    public final TextEditorFragment owner;

    public SheetStateListener2(TextEditorFragment owner) {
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
        MenuEditorFragment editor = owner.editorListener;
        if (editor != null) {
            editor.resetSelection();
            editor.saveEditor();
        }
        try {
            FragmentManager fragmentManager = owner.getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
