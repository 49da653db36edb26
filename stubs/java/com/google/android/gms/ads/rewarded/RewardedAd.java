// Stand-in for the Google Mobile Ads SDK (not served here): a rewarded ad that loads at once and, when shown, grants its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

/**
 * load always succeeds (onAdLoaded posted to the main Looper). show reports the ad shown, the
 * reward earned (one "reward") and the ad dismissed, in that order.
 */
public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        final RewardedAd ad = new StandIn(adUnitId);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdLoaded(ad);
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

        private FullScreenContentCallback callback;

        private boolean shown;

        StandIn(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public RewardItem getRewardItem() {
            return RewardItem.DEFAULT_REWARD;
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
                    listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
                }
            });
        }
    }
}
