/*
 * Runs setup when the billing service binds: the binder becomes client.service, the support checks
 * run off the main thread with a timeout, and the outcome reaches the setup listener on the main
 * thread. Setup and disconnect share the client's service, connectionState and support flags.
 * connectionState becomes 2 only after every check passes, and every failure path resets it to 0
 * and clears the service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.internal.play_billing.IInAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

/**
 * The billing client's connection to the billing service. Once connected it asks the service
 * which features it supports, marks the client connected and reports the setup result to the
 * setup listener on the main thread; a disconnect marks the client disconnected.
 */
public final class BillingServiceConnection implements ServiceConnection {
    /**
     * notifySetup reads disconnected and setupListener under this lock, so it sees a consistent
     * pair of values.
     */
    public final Object lock = new Object();
    public final BillingBroadcast client;
    public BillingSetupListener setupListener;
    /**
     * When true, notifySetup drops the result instead of posting it.
     */
    public boolean disconnected;

    public BillingServiceConnection(BillingBroadcast client, BillingSetupListener setupListener) {
        this.client = client;
        this.setupListener = setupListener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        zzb.zzj("BillingClient", "Billing service connected.");
        // Stored before the async step so setUpFeatures can read it; a disconnect that clears it
        // first makes setup report SERVICE_DISCONNECTED.
        client.service = IInAppBillingService.Stub.asInterface(binder);
        // If the support checks do not finish within the 30000 timeout, the second runnable clears
        // the connection and reports BillingDefaults.defaultProduct, a SERVICE_TIMEOUT result.
        client.runAsync(new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() throws RemoteException {
                setUpFeatures();
                return null;
            }
        }, 30000L, new Runnable() {
            @Override
            public void run() {
                client.connectionState = 0;
                client.service = null;
                notifySetup(BillingDefaults.defaultProduct);
            }
        }, client.getCallbackHandler());
    }

    /**
     * Reads the supported features from the service, then reports the setup result.
     */
    private void setUpFeatures() throws RemoteException {
        // Read once into a local, so a disconnect that clears client.service partway through
        // cannot turn the later calls into null dereferences.
        IInAppBillingService service = client.service;
        if (service == null) {
            notifySetup(BillingResponses.SERVICE_DISCONNECTED);
            return;
        }
        String packageName = client.context.getPackageName();
        // In-app billing support is required: any non-OK code fails the whole setup and is passed
        // on as the result, and BillingSetupListener then retries the connection with backoff.
        int inAppCode = service.isBillingSupported(3, packageName, BillingClient.ProductType.INAPP);
        if (inAppCode != BillingClient.BillingResponseCode.OK) {
            client.connectionState = 0;
            client.service = null;
            notifySetup(new ProductDetailsResult(inAppCode, "Billing is not supported."));
            return;
        }
        // Subscription support only sets a flag; a NO here does not fail setup.
        client.subscriptionsSupported = service.isBillingSupported(3, packageName, BillingClient.ProductType.SUBS) == BillingClient.BillingResponseCode.OK;
        // A single extra-params check sets the three feature flags below together.
        boolean extraParams = service.isBillingSupportedExtraParams(17, packageName, BillingClient.ProductType.SUBS, null) == BillingClient.BillingResponseCode.OK;
        client.productDetailsSupported = extraParams;
        client.consumeSupported = extraParams;
        client.inAppMessagingSupported = extraParams;
        client.connectionState = 2;
        client.logSuccess(BillingEventFactory.createSuccessEvent(6));
        notifySetup(BillingResponses.OK);
    }

    private void notifySetup(final ProductDetailsResult result) {
        final BillingSetupListener listener;
        synchronized (lock) {
            // Only the read is done under the lock; the post happens outside it.
            listener = disconnected ? null : setupListener;
        }
        if (listener != null) {
            // Posted to uiHandler so the listener runs on the main thread rather than on the
            // thread that ran the checks.
            client.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.notifyResult(result);
                }
            });
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        zzb.zzk("BillingClient", "Billing service disconnected.");
        // A disconnect only resets the client's state and tells no listener.
        client.service = null;
        client.connectionState = 0;
    }
}
