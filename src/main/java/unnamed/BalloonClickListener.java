package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Taps told apart by kind: 2 and 3 are the "Renew" button of the home screen's payment-expired
 * dialog (phone / tablet): the dialog closes and the paywall opens. 5 is a testimonial card of the
 * paywall: its page opens in the browser.
 */
public final class BalloonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public BalloonClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
            case 3: {
                Dialog dialog = (Dialog) item;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                FragmentActivity activity = (FragmentActivity) owner;
                if (AppUtils.isActivityAlive(activity)) {
                    PaywallManager.getInstance().showStartupPaywall(activity, CrashReporter.bundleOf("come_from", "renew_subscription"));
                }
                return;
            }
            default: {
                AppPromotion promotion = (AppPromotion) item;
                String url = promotion != null ? promotion.getRediretUrl() : null;
                if (url != null && !url.isEmpty() && view.getContext() != null) {
                    try {
                        AppState.launchUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
