/*
 * Reports the outcome of a rewarded ad load back to a RewardedAdHandler. A failure clears the
 * loading flag, retries the load once per run of failures, and forwards the error to the handler's
 * callback fragment. A success stores the ad, attaches a full-screen content callback created on
 * first use, and clears both the loading flag and the retry flag.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final RewardedAdHandler listener;

    public RewardedAdLoadListener(RewardedAdHandler rewardedAdHandler) {
        this.listener = rewardedAdHandler;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        PriceFormatter.log("oJ", " onAdFailedToLoad : ");
        RewardedAdHandler rewardedAdHandler = this.listener;
        rewardedAdHandler.isAdLoading = false;
        if (loadAdError != null) {
            PriceFormatter.log("oJ", "onRewardedVideoAdFailedToLoad : LoadAdError = " + loadAdError.toString());
        }
        // Retry loading once
        if (!rewardedAdHandler.retryAttempted) {
            // The flag is set before loadAd so that a second failure does not retry again;
            // onAdLoaded clears it.
            rewardedAdHandler.retryAttempted = true;
            rewardedAdHandler.loadAd();
        }
        // The fragment must implement AuthListener, and it is notified even while the retry is
        // still pending.
        Fragment adListener = (Fragment) rewardedAdHandler.callbackFragment;
        if (adListener != null) {
            ((AuthListener) adListener).onAdFailedToLoad(loadAdError);
        } else {
            PriceFormatter.log("oJ", "onRewardedVideoAdFailedToLoad: rewardedAdListener=NULL");
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAdHandler rewardedAdHandler = this.listener;
        rewardedAdHandler.rewardedAd = rewardedAd;
        if ((InterstitialAdCallback) rewardedAdHandler.contentCallback == null) {
            rewardedAdHandler.contentCallback = new InterstitialAdCallback(rewardedAdHandler, 5);
        }
        rewardedAd.setFullScreenContentCallback((InterstitialAdCallback) rewardedAdHandler.contentCallback);
        rewardedAdHandler.isAdLoading = false;
        // Clearing the retry flag lets the next failed load retry once more.
        rewardedAdHandler.retryAttempted = false;
        if ((Fragment) rewardedAdHandler.callbackFragment == null) {
            PriceFormatter.log("oJ", "onRewardedVideoAdLoaded: rewardedAdListener= NULL");
        }
    }
}
