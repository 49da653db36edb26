/*
 * Callable that makes one remote billing service call, zzt with first argument 12, the app's
 * package name and the extras, and returns null. The outcome is delivered to a
 * ServiceResultCallback that gets the activity wrapped in a WeakReference together with the result
 * receiver.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final BillingBroadcast client;
    public final Bundle extras;
    public final Activity activity;
    public final BillingResultReceiver callback;

    public ServiceCallTask(BillingBroadcast client, Bundle extras, Activity activity, BillingResultReceiver callback) {
        this.client = client;
        this.extras = extras;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingBroadcast client = this.client;
        // A RemoteException from this call is not caught and goes to whoever runs the Callable.
        client.service.zzt(12, client.context.getPackageName(), extras,
                new ServiceResultCallback(new WeakReference<>(activity), callback));
        return null;
    }
}
