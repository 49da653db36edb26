package unnamed;

import java.util.List;

/**
 * Runnable for a deferred action, chosen by {@link #mode}: mode 1 updates the purchase state;
 * mode 3 lets the editor page's tool buttons take a tap again. Other modes do nothing.
 */
public final class DeferredAction implements Runnable {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;

    /**
     * The field types depend on the mode. Mode 1 takes a PremiumFragment owner, a List, a
     * SyncReason2 and a String.
     */
    public DeferredAction(Object owner, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1:
                updatePurchaseStatus();
                break;
            case 3:
                // The editor page's tool buttons take a tap again (EditorFragment.backgroundTask).
                ((EditorFragment) this.owner).hasDialog = false;
                break;
        }
    }

    private void updatePurchaseStatus() {
        SyncReason2 purchaseSyncStatus = (SyncReason2) this.second;
        String value = (String) this.third;
        PremiumFragment.updatePurchaseStatus2((PremiumFragment) this.owner, (List) this.first, purchaseSyncStatus, value);
    }
}
