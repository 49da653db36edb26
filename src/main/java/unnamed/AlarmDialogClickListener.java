package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

/**
 * The buttons of the exact-alarm permission dialog (reminders), shown by the home screen or by
 * the settings screen (host). kind 0 is "No" and 1 the close icon: the dialog is dismissed (the
 * home screen then goes on with its startup dialogs). kind 2 is "Allow": the dialog is dismissed
 * and the system's exact-alarm setting for this app is opened.
 */
public final class AlarmDialogClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public AlarmDialogClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (host instanceof SettingFragment) {
            SettingFragment fragment = (SettingFragment) host;
            dismiss(fragment.dialog);
            if (kind == 2) {
                SettingFragment.openExactAlarmSettings(fragment);
            }
            return;
        }
        if (host instanceof MM_HomeCardMainActivityTab) {
            // The tablet home screen's copy of the dialog.
            MM_HomeCardMainActivityTab tab = (MM_HomeCardMainActivityTab) host;
            dismiss(tab.alarmPermissionDialog);
            if (kind == 2) {
                if (AppUtils.isActivityAlive(tab)) {
                    try {
                        Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        intent.setData(Uri.parse("package:" + tab.getPackageName()));
                        tab.startActivityForResult(intent, 261125);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                tab.checkStartupDialogs();
            }
            return;
        }
        MM_HomeCardMainActivity activity = (MM_HomeCardMainActivity) host;
        dismiss(activity.alertDialog);
        if (kind == 2) {
            if (AppUtils.isActivityAlive(activity)) {
                try {
                    Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 261125);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.showStartupDialogs();
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
