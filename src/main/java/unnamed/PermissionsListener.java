/*
 * A Dexter multi-permission callback shared by four screens, with type choosing the branch. Types
 * 0 and 1 ignore the report and check POST_NOTIFICATIONS directly. When it is granted, they start
 * the purchase flow or the next startup step and record the grant. When it is not, they offer a
 * dialog that leads to settings. Types 2 and 3 use the report: if every permission is granted, the
 * files listed from the path in payload are saved, and if any permission is permanently denied, a
 * settings dialog is shown. target and payload are cast per type: payload must be the activity for
 * types 0 and 1 and a String path for types 2 and 3.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final BaseActivity target;
    public final Object payload;
    /**
     * Any value above 2 takes the default branch and is handled as type 3.
     */
    public final int type; // 0=HomeCard, 1=HomeCardTab, 2=ShareImg, 3=ShareImgTab
    public PermissionsListener(BaseActivity t, Object o, int type) {
        this.type = type;
        this.target = t;
        this.payload = o;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        // The request always continues without showing a rationale.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        switch (type) {
            case 0: {
                String tag1 = MM_HomeCardMainActivity.className;
                MM_HomeCardMainActivity activity = (MM_HomeCardMainActivity) payload;
                // Liveness is checked on payload, and the permission is checked against payload.
                // target supplies the flags and the next step.
                if (AppUtils.isContextAlive(activity)) {
                    MM_HomeCardMainActivity act = (MM_HomeCardMainActivity) target;
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        if (act.isPreTrial) {
                            new PurchaseHelper(activity).start();
                        } else {
                            act.showTestimonialOrNext();
                        }
                        // The grant is recorded only on this path; a denial records nothing.
                        AppSettings.getInstance().setNotificationPermissionGranted();
                    } else {
                        AppDialog appDialog = ConfirmDialogFragment2.ofOkCancel(
                                "Don't miss out",
                                "Turn on notifications to get updates about your projects and tips for boosting engagement.",
                                "GOTO SETTINGS",
                                "Cancel"
                        );
                        appDialog.listener = new CallbackHandler(act, 13, activity, false);
                        // Liveness is checked again right before the dialog is shown.
                        if (AppUtils.isContextAlive(activity)) {
                            AppDialog.show(appDialog, activity);
                        }
                    }
                }
                break;
            }
            case 1: {
                String tag2 = MM_HomeCardMainActivityTab.className;
                MM_HomeCardMainActivityTab activityTab = (MM_HomeCardMainActivityTab) payload;
                if (AppUtils.isContextAlive(activityTab)) {
                    MM_HomeCardMainActivityTab actTab = (MM_HomeCardMainActivityTab) target;
                    if (ContextCompat.checkSelfPermission(activityTab, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {

                        if (actTab.isFromPreTrial) {
                            new PurchaseHelper(activityTab).start();
                        } else {
                            actTab.checkStartupDialogs();
                        }
                        AppSettings.getInstance().setNotificationPermissionGranted();
                    } else {
                        AppDialog confirmDialogFragment = ConfirmDialogFragment2.ofOkCancel(
                                "Don't miss out",
                                "Turn on notifications to get updates about your projects and tips for boosting engagement.",
                                "GOTO SETTINGS",
                                "Cancel"
                        );
                        confirmDialogFragment.listener = new MultiTypeHelper(actTab, 14, activityTab, false);
                        if (AppUtils.isContextAlive(activityTab)) {
                            AppDialog.show(confirmDialogFragment, activityTab);
                        }
                    }
                }
                break;
            }
            case 2: {
                String tag3 = MM_ShareImgActivity.TAG;
                // Both ifs can never be true together, because a fully granted report has no
                // permanent denials. A partial grant with no permanent denial does nothing.
                boolean allGranted = report.areAllPermissionsGranted();
                MM_ShareImgActivity actShare = (MM_ShareImgActivity) target;
                if (allGranted) {
                    actShare.getCacheHelper();
                    // payload must be a String path for this type.
                    List<File> paths = FileCleaner.listFiles((String) payload);
                    Objects.toString(paths);
                    actShare.saveSharedFiles(paths);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(
                            "Need Permissions",
                            "This app needs permission to use this feature. You can grant them in app settings.",
                            "GOTO SETTINGS",
                            "Cancel"
                    );
                    dialog.listener = new ShareDialogCallback(actShare, 2);
                    if (AppUtils.isContextAlive(actShare)) {
                        AppDialog.show(dialog, actShare);
                    }
                }
                break;
            }
            default: {
                String tag4 = MM_ShareImgActivityTab.logTag;
                boolean allGranted = report.areAllPermissionsGranted();
                MM_ShareImgActivityTab actShareTab = (MM_ShareImgActivityTab) target;
                // Mirrors type 2 using the tablet share activity and its own gallery-saving
                // method.
                if (allGranted) {
                    actShareTab.getStorageHelper();
                    List<File> paths = FileCleaner.listFiles((String) payload);
                    Objects.toString(paths);
                    actShareTab.saveImagesToGallery(paths);
                }
                // The dialog goes to settings, because a permanently denied permission can no
                // longer be requested again in-app.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(
                            "Need Permissions",
                            "This app needs permission to use this feature. You can grant them in app settings.",
                            "GOTO SETTINGS",
                            "Cancel"
                    );
                    dialog.listener = new ShareActionCallback(actShareTab, 2);
                    if (AppUtils.isContextAlive(actShareTab)) {
                        AppDialog.show(dialog, actShareTab);
                    }
                }
                break;
            }
        }
    }
}
