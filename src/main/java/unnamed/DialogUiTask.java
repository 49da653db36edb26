package unnamed;

/**
 * Work a purchase sheet runs on the UI thread, picked by kind. Kind 1 follows the loaded product
 * details: the plan cards are drawn again with the loaded prices for the purchase type just read,
 * and the selection follows the owned plan.
 */
public final class DialogUiTask implements Runnable {
    public final LookExpensivePurchaseDialog dialog;
    public final int kind;

    public DialogUiTask(LookExpensivePurchaseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                dialog.displayPurchaseSelectionUi(" onProductDetailsResponse() \n> ");
                dialog.updatePlanUi();
                return;
            default:
                return;
        }
    }
}
