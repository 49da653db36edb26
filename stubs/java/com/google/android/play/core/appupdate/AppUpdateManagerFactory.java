// Stand-in for Play Core in-app updates (not served here): makes the update manager, which asks a store that has no update unless a test's own call offers one.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Creates an AppUpdateManager whose info says UPDATE_NOT_AVAILABLE, unless offerNextCheck set an
 * offer: the next check then sees that update. startUpdateFlowForResult does what Play Core does on
 * a phone: it starts the store's update screen (the app's store page, with the update type) for
 * the request code from the activity.
 */
public final class AppUpdateManagerFactory {

    private static int offeredVersion;
    private static int offeredStaleness;
    private static int[] offeredTypes;

    private AppUpdateManagerFactory() {
    }

    /** Test hook: the NEXT update check sees version versionCode, stalenessDays old, allowing these AppUpdateTypes; later checks see none again. */
    public static synchronized void offerNextCheck(int versionCode, int stalenessDays, int... allowedTypes) {
        offeredVersion = versionCode;
        offeredStaleness = stalenessDays;
        offeredTypes = allowedTypes;
    }

    private static synchronized AppUpdateInfo takeOffer(String packageName) {
        AppUpdateInfo info = offeredTypes == null ? new AppUpdateInfo(packageName, 0, null, new int[0])
                : new AppUpdateInfo(packageName, offeredVersion, offeredStaleness, offeredTypes);
        offeredTypes = null;
        return info;
    }

    public static AppUpdateManager create(Context context) {
        final String packageName = context.getPackageName();
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return Tasks.forResult(takeOffer(packageName));
            }

            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
                if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(updateType)) {
                    return false;
                }
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.packageName()))
                        .setPackage("com.android.vending")
                        .putExtra("update_type", updateType)
                        .putExtra("version_code", info.availableVersionCode()), requestCode);
                return true;
            }

            @Override
            public Task<Void> completeUpdate() {
                return Tasks.forResult(null);
            }
        };
    }
}
