// Stand-in for the Google Mobile Ads SDK (not served here): how a stand-in full-screen ad is shown.
package com.google.android.gms.ads;

/**
 * Shows a stand-in full-screen ad: reports it shown and counted, runs the reward step if any, then
 * reports it dismissed, each posted to the main Looper in that order. An ad shows once; a second
 * show reports a failure to show.
 */
public final class FullScreenAds {

    private FullScreenAds() {
    }

    /** An ad that was already shown reports onAdFailedToShowFullScreenContent instead. */
    public static void show(boolean alreadyShown, final FullScreenContentCallback callback, final Runnable reward) {
        if (alreadyShown) {
            StandInAds.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    }
                }
            });
            return;
        }
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (reward != null) {
                    reward.run();
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
