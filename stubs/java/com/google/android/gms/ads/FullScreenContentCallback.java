// Stand-in for the Google Mobile Ads SDK (not served here): full-screen ad events.
package com.google.android.gms.ads;

/**
 * Events of a shown interstitial or rewarded ad; every method does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
