// Stand-in for Play Core in-app updates (not served here): the update manager.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Checks for and starts app updates. The stand-in reports no update unless a test has the store
 * offer one (AppUpdateManagerFactory.offerNextCheck).
 */
public interface AppUpdateManager {

    Task<AppUpdateInfo> getAppUpdateInfo();

    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);

    /** Starts the store's update screen for requestCode and returns true, or false when info allows no such update. */
    boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode);

    Task<Void> completeUpdate();
}
