package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

/**
 * Close callback of the paywall opened at start (PaywallManager.showStartupPaywall); kind tells
 * which branch opened it (0 ad-free ... 6 last fallback). When the user leaves the paywall still
 * without the ad-free purchase, the yearly offer gets its turn (PaywallManager.showPaywallIfNeeded).
 */
public final class StartupPaywallCallback implements OnFinishedListener, DialogClickListener {
    public final PaywallManager manager;
    public final FragmentActivity activity;
    public final Bundle flow;
    public final int kind;

    public StartupPaywallCallback(PaywallManager manager, FragmentActivity activity, Bundle flow, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        onDialogClosed();
    }

    @Override
    public void onDialogDismissed(FragmentActivity activity) {
        onDialogClosed();
    }

    @Override
    public void onDialogClosed() {
        Log.i("StartupPaywallCallback", "startup paywall closed, branch " + kind);
        if (!AppUtils.isContextAlive(activity) || AppSettings.getInstance().isPurchaseAdFree()) {
            return;
        }
        manager.showPaywallIfNeeded(activity, flow);
    }
}
