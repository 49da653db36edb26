package unnamed;

/**
 * Result of ChangeMenuFragment.saveSelectedQr's save (JsonSaveCallbacks on a TaskRunner; kind 6 is
 * that QR save). The next step (the share screen, or the menu-change callback) is started by the
 * fragment itself, so a finished save needs nothing more; a failed one asks the user to try again.
 * createQrType is the QR state the caller saved the design for.
 */
public final class SaveQrCallback implements ResultCallback5 {
    public final int createQrType;
    public final int kind;
    public final ChangeMenuFragment fragment;

    public SaveQrCallback(int createQrType, int kind, ChangeMenuFragment fragment) {
        this.createQrType = createQrType;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        if (!Boolean.TRUE.equals(result) && AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            fragment.showErrorMessage("Please try again.");
        }
    }
}
