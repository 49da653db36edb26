package unnamed;

/**
 * Back-key action of the look-expensive purchase sheet (DialogBackKeyListener; kind 20): closes the
 * sheet the way its close button does (LookExpensivePurchaseDialog.dismissDialog).
 */
public final class SheetCloseAction implements DialogBackAction {
    public final LookExpensivePurchaseDialog dialog;
    public final int kind;

    public SheetCloseAction(LookExpensivePurchaseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void dismissDialog() {
        if (AppUtils.isContextAlive(dialog.activity) && dialog.isAdded()) {
            dialog.dismissDialog();
        }
    }
}
