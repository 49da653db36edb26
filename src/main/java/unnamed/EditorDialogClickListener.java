/*
 * Handles button presses from editor dialogs, choosing the behavior by the type given at
 * construction. Type 0 sets MenuEditorFragment.defaultLayoutMode for the QR code choice and calls
 * host.showPanel(11, ...). Any other type restarts the editor activity when the positive button is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;

public final class EditorDialogClickListener implements DialogButtonCallback {

    public final int type;
    public final MenuEditorFragment host;

    public EditorDialogClickListener(MenuEditorFragment host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {

        switch (type) {
            // QR Code: item 0 replaces the current code, item 1 adds a new one
            case 0:
                if (which != 0) {
                    // Any index other than 0 or 1 is ignored.
                    if (which == 1) {
                        MenuEditorFragment.defaultLayoutMode = 1;
                        host.showPanel(11, null);
                    }
                } else {
                    // Item 0 sets mode 2 and passes a bundle. add_new_qr is only put when the host
                    // activity is alive; otherwise the bundle goes out empty.
                    MenuEditorFragment.defaultLayoutMode = 2;
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(host.activity)) {
                        bundle.putBoolean("add_new_qr", false);
                    }
                    host.showPanel(11, bundle);
                }
                return;
            // Restart the editor screen
            default:
                // Only BUTTON_POSITIVE acts; other buttons do nothing here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    FragmentActivity activity = host.getActivity();
                    if (AppUtils.isContextAlive(activity)) {
                        try {
                            if (activity instanceof MM_EditorActivity) {
                                MM_EditorActivity editorActivity = (MM_EditorActivity) activity;
                                // Finishes the activity and starts it again with its own intent,
                                // so the editor reopens with the same extras. Activity types other
                                // than the two editor screens are left as they are, and any
                                // failure is only logged.
                                editorActivity.finish();
                                editorActivity.startActivity(editorActivity.getIntent());
                            } else if (activity instanceof MM_EditorActivityTab) {
                                MM_EditorActivityTab editorActivityTab = (MM_EditorActivityTab) activity;
                                editorActivityTab.finish();
                                editorActivityTab.startActivity(editorActivityTab.getIntent());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
        }
    }
}
