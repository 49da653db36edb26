// Stand-in for the Google Mobile Ads SDK (not served here): a native ad with text assets only.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * A native ad. The stand-in ad has a headline ("Ad") and no other assets.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    static NativeAd standIn() {
        return new NativeAd() {
            @Override
            public String getHeadline() {
                // Fixed headline with null for every other asset, whereas an SDK ad carries its
                // served assets.
                return "Ad";
            }

            @Override
            public String getBody() {
                return null;
            }

            @Override
            public String getCallToAction() {
                return null;
            }

            @Override
            public String getAdvertiser() {
                return null;
            }

            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public Double getStarRating() {
                return null;
            }

            @Override
            public String getStore() {
                return null;
            }

            @Override
            public String getPrice() {
                return null;
            }

            // Does nothing, unlike the SDK's destroy, which releases the ad.
            @Override
            public void destroy() {
            }
        };
    }
}
