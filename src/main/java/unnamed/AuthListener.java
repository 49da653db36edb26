package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

/**
 * The screen waiting for a rewarded ad (RewardedAdHandler.callbackFragment): the ad failed to
 * load, was closed (a reward earned meanwhile is granted then), or failed to show (message is
 * AdManager.rewardedFailToShowMessage).
 */
public interface AuthListener {

    void onAdFailedToLoad(LoadAdError error);

    /**
     * The ad was closed. Screens that grant the reward only on close override this.
     */
    default void onRewardedAdDismissed() {
    }

    /**
     * The ad could not be shown. Screens that tell the user override this.
     */
    default void onError(String message, AdError error) {
    }
}
