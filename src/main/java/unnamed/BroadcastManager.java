package unnamed;

import android.content.Context;
import android.content.IntentFilter;

/**
 * The billing client's purchase-update receivers (the Play broadcast and the local one) and the
 * purchases listener they report to.
 */
public final class BroadcastManager {
    public final Context context;
    public final ActionDispatcher listener;
    public final BroadcastReceiverWrapper purchasesReceiver;
    public final BroadcastReceiverWrapper secondaryReceiver;

    public BroadcastManager(Context context, ActionDispatcher listener) {
        this.context = context;
        this.listener = listener;
        this.purchasesReceiver = new BroadcastReceiverWrapper(this, true);
        this.secondaryReceiver = new BroadcastReceiverWrapper(this, false);
    }

    /**
     * Starts listening for purchase updates.
     */
    public final void register() {
        purchasesReceiver.register(context, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
        secondaryReceiver.register(context, new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED"));
    }
}
