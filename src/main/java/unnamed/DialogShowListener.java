/*
 * Expands a fragment's bottom sheet when its dialog is shown, only on tablets.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * The option picks how dialogFragment is cast: 0 means MyDesignFragment, any other value means
     * MyQrFragment, and a mismatched type throws ClassCastException in onShow.
     */
    public final int option;
    public final BaseFragment2 dialogFragment;

    public DialogShowListener(BaseFragment2 dialogFragment, int option) {
        this.option = option;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.option) {
            case 0:
                MyDesignFragment designFragment = (MyDesignFragment) this.dialogFragment;
                // Expansion needs all four checks: a live activity, an existing sheet, a tablet
                // and an added fragment; otherwise the sheet keeps its default state.
                if (AppUtils.isContextAlive(designFragment.activity) && designFragment.bottomSheet != null && AppUtils.isTablet(designFragment.activity) && designFragment.isAdded()) {
                    AppUtils.expandBottomSheet(designFragment.activity, designFragment.bottomSheet);
                }
                break;
            default:
                // Any option other than 0 runs the same checks against the QR fragment's activity
                // and sheet.
                MyQrFragment qrFragment = (MyQrFragment) this.dialogFragment;
                if (AppUtils.isContextAlive(qrFragment.activity) && qrFragment.bottomSheet != null && AppUtils.isTablet(qrFragment.activity) && qrFragment.isAdded()) {
                    AppUtils.expandBottomSheet(qrFragment.activity, qrFragment.bottomSheet);
                }

        }
    }
}
