/*
 * An AdMob AdListener made for one banner load. It holds the shared BannerAdHandler slot, the
 * loading view, the banner itself and its container, and the ad SDK calls back into it once that
 * load ends.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The result of one banner load: on success the loading view is hidden and the banner's container
 * shown; on failure the whole banner container is hidden.
 */
public final class BannerLoadListener extends AdListener {
    public final BannerAdHandler handler;
    public final View loadingView;
    public final AdView adView;
    public final FrameLayout container;

    public BannerLoadListener(BannerAdHandler handler, View loadingView, AdView adView, FrameLayout container) {
        this.handler = handler;
        this.loadingView = loadingView;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        // The banner goes into the slot before anything is shown, so an earlier banner is
        // destroyed first; a failed load leaves the slot and its banner untouched.
        handler.setLoaded(adView);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        PriceFormatter.log("n80", " onAdFailedToLoad : " + error);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
