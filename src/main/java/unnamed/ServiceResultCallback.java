package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

/**
 * The receiver handed to the billing service's in-app messages call (ServiceCallTask). When the
 * service sends a message to show ("IN_APP_MESSAGE_INTENT") and the activity is still alive, the
 * message is started over it; the result then goes on to the BillingManager's receiver, which
 * ends the pending call. The activity is held weakly, so a late reply does not keep it alive.
 */
public final class ServiceResultCallback extends ResultReceiver {
    public final WeakReference<Activity> activityRef;
    public final BillingResultReceiver callback;

    public ServiceResultCallback(WeakReference<Activity> activityRef, BillingResultReceiver callback) {
        super(null);
        this.activityRef = activityRef;
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (resultData != null && activity != null && AppUtils.isActivityAlive(activity)) {
            PendingIntent messageIntent = resultData.getParcelable("IN_APP_MESSAGE_INTENT");
            if (messageIntent != null) {
                try {
                    activity.startIntentSenderForResult(messageIntent.getIntentSender(), 101, null, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (callback != null) {
            callback.send(resultCode, resultData);
        }
    }
}
