/*
 * Serves one ObCShapeMainActivity as both a confirm-dialog button listener and a toolbar-insets
 * callback. A positive press opens the system details settings screen for this app, and a negative
 * press only closes the dialog. Inset changes pad the activity's top and bottom bars.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;

public final class ObCShapeMainListener implements ConfirmDialogButtonListener, ToolbarInsetsCallback {
    public final ObCShapeMainActivity activity;

    public ObCShapeMainListener(ObCShapeMainActivity obCShapeMainActivity) {
        this.activity = obCShapeMainActivity;
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, int i) {
        // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; any other button value
        // does nothing.
        if (i != -2) {
            if (i == -1) {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                final ObCShapeMainActivity activity = this.activity;
                try {
                    if (AppState.isValidContext(activity)) {
                        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI selects this app's own settings page, and 123 is the
                        // request code passed back to the activity's result callback.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 123);
                    }
                } catch (Throwable obj) {
                    obj.printStackTrace();
                }
            }
        } else if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }

    @Override
    public final void onInsetsChanged(int i, int i2) {
        // The top inset pads only the top bar and the bottom inset only the bottom bar; a null
        // layout is skipped.
        View view = this.activity.topLayout;
        if (view != null) {
            view.setPadding(0, i, 0, 0);
        }
        View view2 = this.activity.bottomLayout;
        if (view2 != null) {
            view2.setPadding(0, 0, 0, i2);
        }
    }
}
