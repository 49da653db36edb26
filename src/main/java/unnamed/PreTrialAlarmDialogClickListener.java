package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Buttons of PreTrialSuccessDialog's exact-alarm reminder dialog. kind 0 ("No") and 1 (close icon)
 * dismiss it and go on as when the alarm setting was left unchanged; kind 2 ("Allow") dismisses it
 * and opens the system's exact-alarm setting for this app (result code 261125, handled in
 * PreTrialSuccessDialog.onActivityResult).
 */
public final class PreTrialAlarmDialogClickListener implements View.OnClickListener {
    public final PreTrialSuccessDialog dialog;
    public final int kind;

    public PreTrialAlarmDialogClickListener(PreTrialSuccessDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        handle(dialog, kind);
    }

    public static void handle(PreTrialSuccessDialog dialog, int kind) {
        if (dialog.alertDialog != null && dialog.alertDialog.isShowing()) {
            dialog.alertDialog.dismiss();
        }
        if (!AppUtils.isContextAlive(dialog.activity) || !dialog.isAdded()) {
            return;
        }
        if (kind == 2) {
            try {
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + dialog.activity.getPackageName()));
                dialog.startActivityForResult(intent, 261125);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dialog.onNotificationPermissionGranted();
    }
}
