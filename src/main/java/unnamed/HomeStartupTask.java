/*
 * Runs one deferred step on the home activity, chosen by action when it runs. The paywall branch
 * passes a bundle marking the request as coming from home at startup, plus a TaggedDispatcher that
 * holds this task, tag 13 and the same bundle.
 */
package unnamed;

import android.os.Bundle;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

/**
 * Action 0 clears searchClicked and action 1 clears exitRequested. Any other value opens the
 * startup paywall.
 */
public final class HomeStartupTask implements Runnable {
   public final int action;
   public final MM_HomeCardMainActivity activity;

   public HomeStartupTask(MM_HomeCardMainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(action) {
      case 0:
         activity.searchClicked = false;
         return;
      case 1:
         activity.exitRequested = false;
         return;
      default:
         Bundle bundle = new Bundle();
         bundle.putString("come_from", "home");
         bundle.putBoolean("is_start_up", true);
         PaywallManager.getInstance().showPaywall(activity, bundle, new TaggedDispatcher(this, 13, bundle, false));
      }
   }
}
