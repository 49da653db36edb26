// Stand-in for the Google Mobile Ads SDK (not served here): a rewarded ad that has no fill unless a test sets the reward of the next one.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

/**
 * load reports no fill (onAdFailedToLoad, code 3, posted to the main Looper), as the SDK does when
 * no ad is served, unless a test's own call to fillNextLoadWith set a reward: the next load then
 * succeeds, and show reports the ad shown, that reward earned and the ad dismissed, in that order.
 */
public abstract class RewardedAd {

    private static RewardItem nextReward;

    /** Test hook: the NEXT load fills with an ad that grants this reward; later loads have no fill again. */
    public static synchronized void fillNextLoadWith(RewardItem reward) {
        nextReward = reward;
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        final RewardItem reward;
        synchronized (RewardedAd.class) {
            reward = nextReward;
            nextReward = null;
        }
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && reward != null) {
                    callback.onAdLoaded(new StandIn(adUnitId, reward));
                } else if (callback != null) {
                    callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract RewardItem getRewardItem();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class StandIn extends RewardedAd {

        private final String adUnitId;

        private final RewardItem reward;

        private FullScreenContentCallback callback;

        private boolean shown;

        StandIn(String adUnitId, RewardItem reward) {
            this.adUnitId = adUnitId;
            this.reward = reward;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public RewardItem getRewardItem() {
            return reward;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, final OnUserEarnedRewardListener listener) {
            boolean wasShown = shown;
            shown = true;
            FullScreenAds.show(wasShown, callback, listener == null ? null : new Runnable() {
                @Override
                public void run() {
                    listener.onUserEarnedReward(reward);
                }
            });
        }
    }
}
