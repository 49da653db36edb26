package unnamed;

/**
 * A dialog's back-key action whose job is picked by kind (DialogBackKeyListener). Kind 7 closes the
 * QR code dialog the way its close button does (QrCodeDialog.dismissSafely).
 */
public final class OverlayCallback implements DialogBackAction {
    public final Object target;
    public final int kind;

    public OverlayCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void dismissDialog() {
        switch (kind) {
            case 7:
                ((QrCodeDialog) target).dismissSafely();
                return;
            default:
                return;
        }
    }
}
