// Stand-in for the Google Mobile Ads SDK (not served here): banner and native ad events.
package com.google.android.gms.ads;

/**
 * Ad lifecycle events; every method does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
