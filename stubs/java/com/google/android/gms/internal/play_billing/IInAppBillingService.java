// Stand-in for the Play Store's in-app billing service interface (com.android.vending.billing.IInAppBillingService, which the billing library ships in this package; not served here): the calls the billing client makes.
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.ResultReceiver;

/**
 * The service the app's billing client binds with "com.android.vending.billing.InAppBillingService.BIND".
 * zzg and zzt are the library's shipped names of getBuyIntentExtraParams and showInAppMessages.
 */
public interface IInAppBillingService extends IInterface {

    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) throws RemoteException;

    Bundle getSkuDetailsExtraParams(int apiVersion, String packageName, String type, Bundle skusBundle, Bundle extraParams) throws RemoteException;

    Bundle getPurchasesExtraParams(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) throws RemoteException;

    Bundle consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) throws RemoteException;

    void zzt(int apiVersion, String packageName, Bundle extraParams, ResultReceiver receiver) throws RemoteException;

    /** The service side: a Binder that answers queryLocalInterface with itself. */
    abstract class Stub extends Binder implements IInAppBillingService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a bound binder; null for a binder of another process (no proxy here). */
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
