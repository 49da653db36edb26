// Stand-in for Play Core in-app updates (not served here): the install progress listener.
package com.google.android.play.core.install;

/**
 * Receives install progress; the stand-in never installs, so it is never called.
 */
public interface InstallStateUpdatedListener {

    void onStateUpdate(InstallState state);
}
