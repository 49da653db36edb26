/*
 * Turns a purchase-update broadcast into a result plus a list of Purchase objects and passes both
 * to the owning BroadcastManager's listener. register and unregister are synchronized and guarded
 * by the registered flag, so a second register is ignored and an unregister without a register
 * only logs. The exported flag set at construction decides, on API 33 and later, whether
 * broadcasts from other apps reach this receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;

/**
 * Receives the purchase updates the billing service broadcasts after a purchase flow and hands
 * them, with their result, to the purchases listener of the BroadcastManager.
 */
public final class BroadcastReceiverWrapper extends BroadcastReceiver {
    public final BroadcastManager owner;
    public final boolean exported;
    /**
     * Set only after registerReceiver returns and cleared after unregisterReceiver, so repeated
     * calls never register or unregister twice.
     */
    public boolean registered;

    public BroadcastReceiverWrapper(BroadcastManager owner, boolean exported) {
        this.owner = owner;
        this.exported = exported;
    }

    public final synchronized void register(Context context, IntentFilter filter) {
        if (registered) {
            return;
        }
        // androidx.core 1.6 has no ContextCompat.registerReceiver: the export flag is passed
        // directly where the platform takes it (API 33+).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    public final synchronized void unregister(Context context) {
        if (!registered) {
            zzb.zzk("BillingBroadcastManager", "Receiver is not registered.");
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The debug message falls back to an empty string when the extras are null or lack the
        // key.
        ProductDetailsResult result = new ProductDetailsResult(zzb.zzf(extras, "BillingBroadcastManager"),
                extras != null ? extras.getString("DEBUG_MESSAGE", "") : "");
        // Stays null when there are no extras or no data list, so the listener may get null rather
        // than an empty list.
        ArrayList<Purchase> purchases = null;
        if (extras != null) {
            ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data != null) {
                purchases = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    try {
                        // Signatures are paired by index, and a missing or shorter signature list
                        // gives an empty signature; with three data entries and two signatures,
                        // the third gets an empty one.
                        String signature = signatures != null && i < signatures.size() ? signatures.get(i) : "";
                        purchases.add(new Purchase(data.get(i), signature));
                    } catch (Exception e) {
                        // A purchase that fails to decode is logged and skipped, so the list can
                        // be shorter than the data list.
                        zzb.zzl("BillingBroadcastManager", "Got an exception trying to decode the purchase!", e);
                    }
                }
            }
        }
        ActionDispatcher listener = owner.listener;
        // A null listener only logs, so the update is dropped.
        if (listener != null) {
            listener.onPurchasesUpdated(result, purchases);
        } else {
            zzb.zzk("BillingBroadcastManager", "No valid listener is set in BroadcastManager");
        }
    }
}
