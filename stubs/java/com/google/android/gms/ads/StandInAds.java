// Stand-in for the Google Mobile Ads SDK (not served here): shared helpers of the ad stand-ins.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts ad callbacks to the main Looper, as the SDK delivers them.
 */
public final class StandInAds {

    private static Handler mainHandler;

    private StandInAds() {
    }

    public static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
