// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial that loads at once and shows as shown-then-dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

/**
 * load always succeeds (onAdLoaded posted to the main Looper). show reports the ad shown and then
 * dismissed through the FullScreenContentCallback.
 */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        final InterstitialAd ad = new StandIn(adUnitId);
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

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class StandIn extends InterstitialAd {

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
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            boolean wasShown = shown;
            shown = true;
            FullScreenAds.show(wasShown, callback, null);
        }
    }
}
