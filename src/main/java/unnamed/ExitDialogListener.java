/*
 * Handles the buttons of MenuEditorFragment's exit dialog and forwards sticker picks to the
 * current editor page. The negative button only dismisses the dialog. The positive button starts
 * the save flow when AppState.saveBeforeExit is set and neither blocking check applies: the
 * page-count limit for users without the ad-free purchase, or a page with pro features in use. In
 * every other case it clears that flag and finishes the host activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class ExitDialogListener implements DialogButtonCallback {
    public final MenuEditorFragment activity;

    public ExitDialogListener(MenuEditorFragment menuEditorFragment) {
        this.activity = menuEditorFragment;
    }

    public void dispatchEvent(Sticker item) {
        float f = MenuEditorFragment.zoomScale;
        MenuEditorFragment menuEditorFragment = this.activity;
        // The current fragment is cast to EditorFragment, so the sticker is forwarded only when
        // hasEditorFragment reports one.
        if (menuEditorFragment.hasEditorFragment()) {
            ((EditorFragment) menuEditorFragment.getCurrentFragment()).onStickerSelected(item);
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        // -2 is the negative button, -1 the positive one
        if (i != -2) {
            if (i == -1) {
                MenuEditorFragment menuEditorFragment = this.activity;
                boolean z = false;
                // Too many pages blocks the save only for users without the ad-free purchase. For
                // example, one page more than AppConstants.MAX_PAGE_COUNT blocks a free user.
                if (menuEditorFragment.pageIds != null && menuEditorFragment.pageIds.size() > AppConstants.MAX_PAGE_COUNT && !AppSettings.getInstance().isPurchaseAdFree()) {
                    z = true;
                }
                if (menuEditorFragment.pageAdapter != null) {
                    boolean hasProPage = false;
                    ArrayList<Fragment> arrayList = menuEditorFragment.pageAdapter.fragments;
                    if (!(arrayList == null || arrayList.isEmpty())) {
                        Iterator it = menuEditorFragment.pageAdapter.fragments.iterator();
                        while (it.hasNext()) {
                            Fragment inprogressFragment = (Fragment) it.next();
                            // A single editor page with pro features in use blocks the save
                            // whatever the purchase state, so the scan stops at the first such
                            // page.
                            if (inprogressFragment != null && (inprogressFragment instanceof EditorFragment) && ((EditorFragment) inprogressFragment).hasProFeaturesInUse()) {
                                hasProPage = true;
                                break;
                            }
                        }
                    }
                    if (hasProPage) {
                        z = true;
                    }
                }
                // The flag is cleared on both branches, so a later positive click finishes the
                // activity instead of starting another save.
                if (!z && AppState.saveBeforeExit) {
                    AppState.saveBeforeExit = false;
                    menuEditorFragment.fontSize = 3;
                    // Android 13 and later go to the multi-page dialog; older versions ask for
                    // storage permission first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        menuEditorFragment.showMultiPageDialog();
                    } else {
                        menuEditorFragment.requestStoragePermission();
                    }
                    AppSettings.getInstance().markFontTipShown();
                } else {
                    AppState.saveBeforeExit = false;
                    // Finishing is skipped when the activity is gone or the fragment is no longer
                    // added.
                    if (AppUtils.isContextAlive(menuEditorFragment.activity) && menuEditorFragment.isAdded()) {
                        menuEditorFragment.activity.finish();
                    }
                }
            }
        } else if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
