// Stand-in for the Google Mobile Ads SDK (not served here): a banner view, a plain FrameLayout.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner. loadAd completes at once (onAdLoaded, then onAdImpression, posted to the main Looper);
 * the stand-in shows no ad content.
 */
public class AdView extends FrameLayout {

    private String adUnitId;

    private AdSize adSize;

    private AdListener adListener;

    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (!destroyed && listener != null) {
                    listener.onAdLoaded();
                    listener.onAdImpression();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
