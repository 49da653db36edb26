// Stand-in for the Google Mobile Ads SDK (not served here): a native ad loader whose loads complete at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.StandInNativeAds;

/**
 * Each loadAd hands one stand-in native ad to the native listener, then calls onAdLoaded on the
 * ad listener, both posted to the main Looper.
 */
public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener nativeListener;

    private final AdListener adListener;

    private int pending;

    private AdLoader(Builder builder) {
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int count) {
        for (int i = 0; i < Math.max(1, count); i++) {
            pending++;
            StandInAds.post(new Runnable() {
                @Override
                public void run() {
                    pending--;
                    if (nativeListener != null) {
                        nativeListener.onNativeAdLoaded(StandInNativeAds.newAd());
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener nativeListener;

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
