// Stand-in for Play Core in-app updates (not served here): the update manager, which never has an update.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Checks for and starts app updates. The stand-in always reports that no update is available.
 */
public interface AppUpdateManager {

    Task<AppUpdateInfo> getAppUpdateInfo();

    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);

    /** Returns false: with no update available there is no flow to start. */
    boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode);

    Task<Void> completeUpdate();
}
