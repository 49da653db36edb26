/*
 * Runnable that performs one of two deferred actions on an AlertDialogView, chosen by kind: 0
 * clears its busy flag, and any other value reapplies its pending item with false.
 */
package unnamed;

public final class ResetRunnable implements Runnable {
    public final int kind;
    public final AlertDialogView owner;

    public ResetRunnable(AlertDialogView alertDialogView, int kind) {
        this.kind = kind;
        this.owner = alertDialogView;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.isBusy = false;
                return;
            default:
                AlertDialogView alertDialogView = this.owner;
                alertDialogView.applyItem(alertDialogView.pendingItem, false);
                return;
        }
    }
}
