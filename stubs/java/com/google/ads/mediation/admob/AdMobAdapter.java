// Stand-in for the AdMob mediation adapter (not served here): the key class for AdMob network extras.
package com.google.ads.mediation.admob;

/**
 * Names the AdMob network in AdRequest.Builder.addNetworkExtrasBundle.
 */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
