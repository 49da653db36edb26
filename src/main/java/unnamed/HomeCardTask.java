/*
 * Runs one of two actions against a home card tab, chosen by the integer passed at construction.
 * Modes 0 and 1 clear a single flag on the tab. Every other mode builds a start-up paywall request
 * and hands it to the shared PaywallManager, together with a dispatcher that wraps this same task.
 * The task keeps no state of its own beyond the mode and the tab.
 */
package unnamed;

import android.os.Bundle;

import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

public final class HomeCardTask implements Runnable {
    /**
     * Fixed at construction, and switched on each time run is called, so the same task can be
     * posted more than once.
     */
    public final int mode;
    public final MM_HomeCardMainActivityTab tab;

    public HomeCardTask(final MM_HomeCardMainActivityTab tab, int id) {
        this.mode = id;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 reset isSearchClicked or isExitPending to false. Any other mode opens
        // the paywall with come_from "home" and is_start_up true.
        switch (mode) {
            case 0:
                tab.isSearchClicked = false;
                return;
            case 1:
                tab.isExitPending = false;
                return;
            default:
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "home");
                bundle.putBoolean("is_start_up", true);
                final PaywallManager paywallManager = PaywallManager.getInstance();
                final MM_HomeCardMainActivityTab activityTab = this.tab;
                // The dispatcher gets code 12, this task and the very bundle instance that
                // showPaywall receives.
                final ActionDispatcher dispatcher = new ActionDispatcher(12, this, bundle);
                paywallManager.showPaywall(activityTab, bundle, dispatcher);
        }
    }
}
