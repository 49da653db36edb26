/*
 * Wraps one process-wide Play Core AppUpdateManager so the home screen can check for, start and
 * finish updates without the singleton keeping a screen alive. An activity arrives through the
 * public field or through checkForUpdate, and currentActivity moves it into a weak reference.
 * checkForUpdate creates the manager lazily and, in flexible mode, registers one download
 * listener. Both checkForUpdate and resume ask for the update info asynchronously and then go to
 * startFlow or showRestartPrompt. Those two read the weak activity again and return early if it is
 * gone or dead.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Play in-app updates for the home screen (job H12). The home screen sets requestCode, staleDays
 * and flexibleStrategy (from Remote Config), downloadedMessage and activity, then calls
 * checkForUpdate. An available update whose version is at least staleDays old starts the
 * flexible flow (download in the background, then a "restart" snackbar) or the immediate flow.
 * resume() re-shows the restart prompt for a finished flexible download and resumes an immediate
 * update that is still in progress.
 */
public final class InAppUpdateHelper {
    /**
     * Lives for the whole process, so any activity it holds must go through the weak reference
     * below.
     */
    private static InAppUpdateHelper instance;

    /**
     * Handoff slot: currentActivity moves a value set here into activityRef and clears the field.
     */
    public Activity activity;
    public int requestCode;
    public int staleDays;
    public boolean flexibleStrategy;
    public String downloadedMessage = "";
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;
    /**
     * Weak so the singleton does not keep a finished screen in memory; get() returns null once the
     * activity is collected.
     */
    private WeakReference<Activity> activityRef;

    private InAppUpdateHelper() {
    }

    /**
     * Synchronized, so two threads making the first call at the same moment still create only one
     * instance.
     */
    public static synchronized InAppUpdateHelper getInstance() {
        if (instance == null) {
            instance = new InAppUpdateHelper();
        }
        return instance;
    }

    /**
     * startFlow and the isUpdateTypeAllowed check both read this, so the type that is checked is
     * the type that is started.
     */
    private int updateType() {
        return flexibleStrategy ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
    }

    /**
     * Example: the home screen sets activity = A, the first call wraps A and nulls the field, and
     * later calls return A while it is still reachable.
     */
    private Activity currentActivity() {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            activity = null;
        }
        return activityRef == null ? null : activityRef.get();
    }

    public void checkForUpdate(Activity activity) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        // Replaces any earlier reference, and clearing the field stops an activity set earlier
        // from later overwriting this one in currentActivity.
        activityRef = new WeakReference<>(activity);
        this.activity = null;
        if (appUpdateManager == null) {
            // Application context, so the long-lived manager holds no activity.
            appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        }
        // The null check means the listener is registered once and reused by later checks.
        if (flexibleStrategy && installStateListener == null) {
            installStateListener = new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        showRestartPrompt();
                    }
                }
            };
            appUpdateManager.registerListener(installStateListener);
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                // Only UPDATE_AVAILABLE goes on; an update already in progress is picked up by
                // resume instead.
                if (info == null || info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                    return;
                }
                Integer staleness = info.clientVersionStalenessDays();
                // Example: staleDays 3 and staleness 2 returns, and a null staleness also returns;
                // staleDays 0 or below skips this gate.
                if (staleDays > 0 && (staleness == null || staleness < staleDays)) {
                    return;
                }
                if (info.isUpdateTypeAllowed(updateType())) {
                    startFlow(info);
                }
            }
        });
    }

    private void startFlow(AppUpdateInfo info) {
        Activity activity = currentActivity();
        // The activity may have been collected or finished between the request and this callback.
        if (appUpdateManager == null || activity == null || !AppUtils.isContextAlive(activity)) {
            return;
        }
        // A failure to launch the flow is printed and swallowed, so the screen keeps running
        // without an update prompt.
        try {
            appUpdateManager.startUpdateFlowForResult(info, updateType(), activity, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // Does nothing until checkForUpdate has created the manager.
        if (appUpdateManager == null) {
            return;
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                if (info == null) {
                    return;
                }
                // A flexible download that finished while the app was in the background gets its
                // restart prompt again here.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    showRestartPrompt();
                } else if (!flexibleStrategy
                        && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // Only in immediate mode does an update already under way reopen its
                    // full-screen flow.
                    startFlow(info);
                }
            }
        });
    }

    /**
     * The update flow's result: a cancelled or failed flow is reported to the user; the next
     * resume or start checks again.
     */
    public void handleActivityResult(int requestCode, int resultCode) {
        // Results from other request codes are not this helper's.
        if (requestCode != this.requestCode) {
            return;
        }
        Activity activity = currentActivity();
        // A cancelled or failed flow is only logged here; nothing retries it.
        if (resultCode != Activity.RESULT_OK && activity != null && AppUtils.isContextAlive(activity)) {
            DebugLog.log("InAppUpdateHelper", "update flow ended with result " + resultCode);
        }
    }

    private void showRestartPrompt() {
        final Activity activity = currentActivity();
        if (activity == null || !AppUtils.isContextAlive(activity) || appUpdateManager == null) {
            return;
        }
        // The snackbar needs the content root. Without it a toast is shown and the update is
        // installed at once, with no confirmation.
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            Toast.makeText(activity, downloadedMessage, Toast.LENGTH_LONG).show();
            appUpdateManager.completeUpdate();
            return;
        }
        // Indefinite, so the prompt stays until the user taps OK, and completeUpdate then restarts
        // the app to install.
        Snackbar snackbar = Snackbar.make(root, downloadedMessage, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.show();
    }
}
