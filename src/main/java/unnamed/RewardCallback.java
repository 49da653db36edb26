package unnamed;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A screen that shows a rewarded ad (RewardedAdHandler.callbackFragment) and is told when the user
 * earned the reward; it grants it when the ad is dismissed (AuthListener.onRewardedAdDismissed).
 */
public interface RewardCallback {
    void onRewardEarned(RewardItem reward);
}
