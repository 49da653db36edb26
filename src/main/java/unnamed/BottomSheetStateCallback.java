package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The sheet callback of the editor's tool panels (the background panel BackgroundOptionsFragment,
 * the sticker panel TabFragment and the text panel TextEditorFragment), as SheetHiddenCallback is
 * for the menu panel: once the sheet is fully hidden (the cancel row hides it), the panel's
 * editor resets its selection and saves the design, and the panel leaves the back stack.
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Fragment owner;

    public BottomSheetStateCallback(Fragment owner) {
        this.owner = owner;
    }

    /** The panel's editor, read when the sheet hides (the panel may get it after creating this). */
    public MenuEditorFragment getEditor() {
        if (owner instanceof BackgroundOptionsFragment) {
            return ((BackgroundOptionsFragment) owner).listener;
        }
        if (owner instanceof TabFragment) {
            return ((TabFragment) owner).editor;
        }
        if (owner instanceof TextEditorFragment) {
            return ((TextEditorFragment) owner).editorListener;
        }
        return null;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }
        MenuEditorFragment editor = getEditor();
        if (editor != null) {
            editor.resetSelection();
            editor.saveEditor();
        }
        // Fragment manager failures are printed and ignored, so hiding the sheet still completes.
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
