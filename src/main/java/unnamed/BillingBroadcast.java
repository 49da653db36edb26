/*
 * Wraps the in-app billing service behind a gate: a call proceeds only when isReady holds, and
 * otherwise the caller is answered at once with a disconnected result. Building the object
 * registers the purchase-update receivers. queryPurchasesAsync runs its service call on a lazily
 * made two-thread pool through runAsync, which also posts a timeout step to a handler.
 * launchBillingFlow instead blocks on the same pool for the buy intent. Query answers go to the
 * caller's looper, while launch failures are posted to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.IInAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * BillingManager's billing client: the connection to the billing service (connectionState 0
 * disconnected, 1 connecting, 2 connected, 3 closed), the features the service supports, the
 * purchase-update receivers, and the worker threads on which service calls run. Results are
 * handed back on the caller's handler.
 */
public final class BillingBroadcast {
    public final String libraryVersion = "7.1.1";
    public final Context context;
    public final Context applicationContext;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final CallbackHandler2 authDetailsProvider;
    public final BroadcastManager broadcastManager;
    /**
     * The same receivers object; its listener gets the purchase updates.
     */
    public final BroadcastManager holder;
    /**
     * Volatile because pool threads read connectionState and service while other threads may
     * change them.
     */
    public volatile int connectionState;
    public volatile IInAppBillingService service;
    public BillingServiceConnection serviceConnection;
    public ExecutorService executorService;
    public boolean subscriptionsSupported;
    public boolean productDetailsSupported;
    public boolean consumeSupported;
    public boolean inAppMessagingSupported;

    public BillingBroadcast(CallbackHandler2 authDetailsProvider, Context context, ActionDispatcher purchasesListener) {
        this.authDetailsProvider = authDetailsProvider;
        // Keeps the application context when there is one, so the client outlives any activity it
        // was made from; both context fields end up pointing at the same object.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.applicationContext = this.context;
        this.broadcastManager = new BroadcastManager(this.applicationContext, purchasesListener);
        this.holder = this.broadcastManager;
        // The receivers are registered as soon as the client exists, before any connection is
        // made.
        this.broadcastManager.register();
    }

    public final boolean isReady() {
        // All three must hold; a state of 2 is not enough if the service binding or the connection
        // object is null.
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    public final void logSuccess(zzge event) {
        zzb.zzj("BillingLogger", "success " + event);
    }

    public final void logFailure(zzga event) {
        zzb.zzj("BillingLogger", "failure " + event);
    }

    public final void logEvent(zzga event) {
        logFailure(event);
    }

    /**
     * The handler of the calling thread, or the main thread's when it has no looper.
     */
    public final Handler getCallbackHandler() {
        Looper looper = Looper.myLooper();
        // Makes a new Handler on the caller's looper, so results come back on the thread that
        // asked; threads with no looper, such as pool workers, fall back to the main thread.
        return looper == null ? uiHandler : new Handler(looper);
    }

    /**
     * The result to report when a call could not be started.
     */
    public final ProductDetailsResult getStateResult() {
        // States 0 and 3 give SERVICE_DISCONNECTED; states 1 and 2, where the task was refused
        // even though a connection exists or is starting, give the default result.
        return connectionState == 0 || connectionState == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.DEFAULT_RESULT;
    }

    /**
     * Runs task on a worker thread. If it has not finished after about timeoutMs it is cancelled
     * and onTimeout runs on handler. Returns null when the task could not be started.
     */
    public final Future runAsync(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            // The pool is created lazily under the lock, so two callers racing here share one
            // executor. It has two threads, so a third task waits in the queue.
            synchronized (this) {
                if (executorService == null) {
                    executorService = Executors.newFixedThreadPool(2);
                }
            }
            Future future = executorService.submit(task);
            Handler timeoutHandler = handler != null ? handler : uiHandler;
            // The timeout step is posted at 95% of timeoutMs, for example 30000 ms posts it at
            // 28500 ms. It is posted whether or not the task has finished by then.
            timeoutHandler.postDelayed(new TaskRunnable(future, -1, onTimeout, false), (long) (timeoutMs * 0.95d));
            return future;
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /**
     * Asks the service for the purchases of productType; the listener gets the result and the
     * purchases on the caller's handler.
     */
    public final void queryPurchasesAsync(final String productType, final BillingResultListener listener) {
        final Handler handler = getCallbackHandler();
        // When the client is not ready, the listener is still answered through the handler rather
        // than inline, with SERVICE_DISCONNECTED and an empty list.
        if (!isReady()) {
            final ProductDetailsResult result = BillingResponses.SERVICE_DISCONNECTED;
            logFailure(BillingEventFactory.createFailureEvent(2, 9, result));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryResult(result, new ArrayList());
                }
            });
            return;
        }
        // Gives the service 30 s; TaskRunnable of kind 24, built around the listener, is the
        // timeout step.
        Future future = runAsync(new Callable<Object>() {
            @Override
            public Object call() throws RemoteException {
                final List<Purchase> purchases = new ArrayList<>();
                // Runs on a pool thread; the result is posted back, so the listener runs on the
                // caller's thread.
                final ProductDetailsResult result = readPurchases(productType, purchases);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryResult(result, purchases);
                    }
                });
                return null;
            }
        }, 30000L, new TaskRunnable(this, 24, listener, false), handler);
        // Null means the task was not submitted; the connection state then decides between
        // SERVICE_DISCONNECTED and the default result.
        if (future == null) {
            final ProductDetailsResult result = getStateResult();
            logFailure(BillingEventFactory.createFailureEvent(25, 9, result));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryResult(result, new ArrayList());
                }
            });
        }
    }

    private ProductDetailsResult readPurchases(String productType, List<Purchase> out) throws RemoteException {
        // Reads the volatile field once, so a concurrent change cannot make it null between the
        // check and the call.
        IInAppBillingService current = service;
        if (current == null) {
            return BillingResponses.SERVICE_DISCONNECTED;
        }
        // Uses API version 9, the app's package name and a null continuation token.
        Bundle bundle = current.getPurchasesExtraParams(9, context.getPackageName(), productType, null, new Bundle());
        int code = zzb.zzf(bundle, "BillingClient");
        if (code != BillingClient.BillingResponseCode.OK) {
            // A non-OK code is returned with the bundle's debug message, and the out list stays
            // empty.
            return new ProductDetailsResult(code, bundle != null ? bundle.getString("DEBUG_MESSAGE", "") : "");
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                try {
                    // Pairs each purchase JSON with the signature at the same index; a shorter or
                    // absent signature list gives an empty signature instead of an index error.
                    String signature = signatures != null && i < signatures.size() ? signatures.get(i) : "";
                    out.add(new Purchase(data.get(i), signature));
                } catch (Exception e) {
                    // A purchase that fails to parse is logged and skipped; the others are still
                    // added and the result stays OK.
                    zzb.zzl("BillingClient", "Got an exception trying to decode the purchase!", e);
                }
            }
        }
        return BillingResponses.OK;
    }

    /**
     * Starts the purchase of productId (productType "inapp" or "subs"): asks the service for the
     * buy intent and starts it. When the service gives none, the purchases listener gets the
     * service's result (for example USER_CANCELED).
     */
    public final void launchBillingFlow(Activity activity, String productType, String productId, Object flowParams) {
        ProductDetailsResult result;
        if (!isReady()) {
            result = BillingResponses.SERVICE_DISCONNECTED;
        } else {
            Bundle bundle = null;
            try {
                // ImageSaveTask of kind 17 fetches the buy-intent bundle, and the calling thread
                // blocks up to 5 s waiting for it.
                Future future = runAsync(new ImageSaveTask(this, 17, productId, productType, null, new Bundle()), 5000L, null, uiHandler);
                bundle = future != null ? (Bundle) future.get(5000L, TimeUnit.MILLISECONDS) : null;
            } catch (Exception e) {
                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
            }
            if (bundle == null) {
                // A missing bundle, whether not started, timed out, cancelled or failed, reports
                // BillingDefaults.defaultProduct.
                result = BillingDefaults.defaultProduct;
            } else {
                int code = zzb.zzf(bundle, "BillingClient");
                PendingIntent buyIntent = bundle.getParcelable("BUY_INTENT");
                if (code == BillingClient.BillingResponseCode.OK && buyIntent != null && activity != null) {
                    try {
                        // Starts the buy intent with request code 100; on success the method
                        // returns without posting any result.
                        activity.startIntentSenderForResult(buyIntent.getIntentSender(), 100, null, 0, 0, 0);
                        return;
                    } catch (Exception e) {
                        zzb.zzl("BillingClient", "Unable to start the buy intent", e);
                        result = BillingResponses.DEFAULT_RESULT;
                    }
                } else {
                    // An OK code that comes with no buy intent or no activity is turned into
                    // ERROR, so OK is not reported for a flow that did not start.
                    result = new ProductDetailsResult(code == BillingClient.BillingResponseCode.OK ? BillingClient.BillingResponseCode.ERROR : code, bundle.getString("DEBUG_MESSAGE", ""));
                }
            }
        }
        logFailure(BillingEventFactory.createFailureEvent(2, 2, result));
        // Every failure path reaches this point; the result is logged and then posted to the main
        // thread through TaskRunnable kind 26.
        uiHandler.post(new TaskRunnable(this, 26, result, false));
    }
}
