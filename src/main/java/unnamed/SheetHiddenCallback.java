/*
 * Watches a bottom sheet and acts only when it becomes hidden. It resets the selection of the
 * attached editor fragment and saves the editor, then pops the parent fragment manager's back
 * stack if that stack has any entry. Anything thrown by the back-stack step is caught and printed,
 * so hiding the sheet does not crash.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetHiddenCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetFragment owner;

    public SheetHiddenCallback(BottomSheetFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            BottomSheetFragment sheet = this.owner;

            if (sheet.editorFragment != null) {
                sheet.editorFragment.resetSelection();
            }

            if (sheet.editorFragment != null) {
                sheet.editorFragment.saveEditor();
            }

            try {

                FragmentManager fragmentManager = sheet.getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    // This branch only reads the child back-stack count; nothing is popped from
                    // the child manager.
                    sheet.getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

    }
}
