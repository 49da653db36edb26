package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.function.Supplier;

/**
 * The sheet callback of the editor's tool panels (the background panel BackgroundOptionsFragment,
 * the sticker panel TabFragment and the text panel TextEditorFragment), as SheetHiddenCallback is
 * for the menu panel: once the sheet is fully hidden (the cancel row hides it), the panel's
 * editor resets its selection and saves the design, and the panel leaves the back stack.
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Fragment owner;
    /** The panel's editor, read when the sheet hides (the panel may get it after creating this). */
    public final Supplier<MenuEditorFragment> editor;

    public BottomSheetStateCallback(Fragment owner, Supplier<MenuEditorFragment> editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }
        MenuEditorFragment editor = this.editor.get();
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
