// Stand-in for the Google Mobile Ads SDK (not served here): makes the stand-in native ad for AdLoader.
package com.google.android.gms.ads.nativead;

/**
 * Gives AdLoader (another package) the stand-in native ad.
 */
public final class StandInNativeAds {

    private StandInNativeAds() {
    }

    public static NativeAd newAd() {
        return NativeAd.standIn();
    }
}
