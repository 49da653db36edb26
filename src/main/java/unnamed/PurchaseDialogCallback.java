package unnamed;

/**
 * Listener of the purchase-success dialog, picked by kind. Kind 5 is the yearly offer sheet: OK
 * or close on the success dialog closes the offer sheet.
 */
public final class PurchaseDialogCallback implements Updatable {
    public final Object owner;
    public final int kind;

    public PurchaseDialogCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void update() {
        switch (kind) {
            case 5:
                ((YearlyOfferFragment) owner).dismissAndNotify();
                return;
            default:
                return;
        }
    }
}
