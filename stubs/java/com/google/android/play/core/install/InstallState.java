// Stand-in for Play Core in-app updates (not served here): one install progress report.
package com.google.android.play.core.install;

/**
 * An install progress report.
 */
public class InstallState {

    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
