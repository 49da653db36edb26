// Stand-in for Play Core in-app updates (not served here): the store's answer about an update of the app.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The state of the app's update: none (version code 0), unless the store offers one (see
 * AppUpdateManagerFactory.offerNextCheck); nothing installing.
 */
public class AppUpdateInfo {

    private final String packageName;
    private final int availableVersionCode;
    private final Integer stalenessDays;
    private final int[] allowedTypes;

    AppUpdateInfo(String packageName, int availableVersionCode, Integer stalenessDays, int[] allowedTypes) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.stalenessDays = stalenessDays;
        this.allowedTypes = allowedTypes;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return availableVersionCode > 0 ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** Days since the store learnt of the update; null when there is none. */
    public Integer clientVersionStalenessDays() {
        return stalenessDays;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        for (int type : allowedTypes) {
            if (type == updateType) {
                return true;
            }
        }
        return false;
    }
}
