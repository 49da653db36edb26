package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Told when the promo (free-trial) paywall screen goes away: PaywallManager.showPromoScreen hands
 * it to FreeTrialFragment as its dismissListener. onDialogClosed is the plain close; the other form
 * carries the activity the screen was shown on.
 */
public interface DialogClickListener {
    void onDialogClosed();

    void onDialogDismissed(FragmentActivity activity);
}
