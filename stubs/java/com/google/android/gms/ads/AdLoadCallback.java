// Stand-in for the Google Mobile Ads SDK (not served here): the result of a full-screen ad load.
package com.google.android.gms.ads;

/**
 * Receives the loaded ad or the load error.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
