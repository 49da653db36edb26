/*
 * Answers dialog button presses for a MenuEditorFragment, with the behaviour fixed by the type
 * given at construction. Type 0 reacts only to the positive button: it opens the system
 * app-details settings screen for this package, using request code 123 so the fragment can match
 * the result. Any other type reads the dialog as an exit choice. Neutral only dismisses. Negative
 * deletes the design being re-edited and finishes the activity. Positive either finishes the
 * activity or continues to the multi-page dialog or storage permission step.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogClickListener6 implements DialogButtonCallback {
    public final int type;
    public final MenuEditorFragment editorFragment;

    public DialogClickListener6(MenuEditorFragment menuEditorFragment, int type) {
        this.type = type;
        this.editorFragment = menuEditorFragment;
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, int which) {
        Fragment fragment;
        MenuEditorFragment menuEditorFragment = this.editorFragment;
        switch (this.type) {
            case 0:
                float f = MenuEditorFragment.zoomScale;
                // Any button other than the positive one does nothing for type 0.
                if (which == DialogInterface.BUTTON_POSITIVE && dialogInterface != null) {
                    dialogInterface.cancel();
                    menuEditorFragment.getClass();
                    try {
                        // Any failure while building or starting the settings intent is printed
                        // and swallowed, so the dialog stays cancelled.
                        if (AppUtils.isContextAlive(menuEditorFragment.activity)) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", menuEditorFragment.activity.getPackageName(), null));
                            menuEditorFragment.startActivityForResult(intent, 123);
                        }
                        break;
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;
            default:
                switch (which) {
                    // The neutral button only closes the dialog.
                    case DialogInterface.BUTTON_NEUTRAL:
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                            break;
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        float f2 = MenuEditorFragment.zoomScale;
                        // A reEditId2 of -1 is treated as "no stored design", so nothing is
                        // deleted in that case.
                        if (menuEditorFragment.getProgressDialog() != null && menuEditorFragment.reEditId2 != -1) {
                            menuEditorFragment.getProgressDialog().deleteDesign(menuEditorFragment.reEditId2);
                        }
                        // Finishing needs both a live activity and an attached fragment; a
                        // detached fragment leaves the activity running.
                        if (AppUtils.isContextAlive(menuEditorFragment.activity) && menuEditorFragment.isAdded()) {
                            menuEditorFragment.activity.finish();
                            break;
                        }
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        ArrayList arrayList = menuEditorFragment.pageIds;
                        // z2 starts true when the page list is longer than AppConstants.maxPages
                        // and ad-free has not been bought. For example, maxPages + 1 pages without
                        // the purchase finishes the activity.
                        boolean z2 = arrayList != null && arrayList.size() > AppConstants.maxPages && !AppSettings.getInstance().isPurchaseAdFree();
                        FragmentListAdapter fragmentListAdapter = menuEditorFragment.pageAdapter;
                        if (fragmentListAdapter != null) {
                            ArrayList arrayList2 = fragmentListAdapter.fragments;
                            if (arrayList2 != null && !arrayList2.isEmpty()) {
                                Iterator it = menuEditorFragment.pageAdapter.fragments.iterator();
                                // A page that uses pro features also leads to closing the editor
                                while (it.hasNext()) {
                                    fragment = (Fragment) it.next();
                                    if (fragment != null && (fragment instanceof EditorFragment) && ((EditorFragment) fragment).collectProFeatures()) {
                                        z2 = true;
                                        // The scan stops at the first page that reports pro
                                        // features, since one such page is enough to set z2.
                                        break;
                                    }
                                }
                            }
                        }
                        if (z2) {
                            if (AppUtils.isContextAlive(menuEditorFragment.activity) && menuEditorFragment.isAdded()) {
                                menuEditorFragment.activity.finish();
                            }
                        } else {
                            menuEditorFragment.fontSize = 3;
                            // On Android 13 (TIRAMISU) and later the multi-page dialog is shown
                            // directly; older versions go through requestStoragePermission
                            // instead. Either way, fontSize is already 3 and the font tip is
                            // marked shown afterwards.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                menuEditorFragment.showMultiPageDialog();
                            } else {
                                menuEditorFragment.requestStoragePermission();
                            }
                            AppSettings.getInstance().markFontTipShown();
                        }
                        break;
                }
        }
    }
}
