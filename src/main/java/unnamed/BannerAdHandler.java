package unnamed;

import com.google.android.gms.ads.AdView;

/**
 * The banner slot of AdManager.loadAdaptiveBannerAd: the banner that last loaded, kept so it can
 * be destroyed when replaced.
 */
public final class BannerAdHandler {
    public AdView adView;

    /**
     * Keeps the newly loaded banner, destroying the one it replaces.
     */
    public final void setLoaded(AdView loaded) {
        if (adView != null && adView != loaded) {
            adView.destroy();
        }
        adView = loaded;
    }
}
