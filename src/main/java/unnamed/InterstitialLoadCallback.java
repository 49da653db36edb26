/*
 * Load callback for the interstitial ads kept by InterstitialAdHandler, where kind selects one of
 * five slots: 0 card click, 1 interstitial5, 2 interstitial4, 3 save, and 4 or any other value
 * inside editor. On success the ad goes into its slot and gets that slot's full-screen callback;
 * on failure the slot is emptied and the handler's listener, if any, is told through
 * onAdImpression. Each slot has its own loading flag, which both paths clear, so neither path
 * leaves a slot marked as loading.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Slot selector; values above 4 or below 0 fall into the inside-editor branch of both methods.
     */
    public final int kind;
    /**
     * Handler whose slot fields, loading flags, callbacks and listener this callback reads and
     * writes.
     */
    public final InterstitialAdHandler handler;

    public InterstitialLoadCallback(InterstitialAdHandler c, int i) {
        this.kind = i;
        this.handler = c;
    }

    /**
     * A failed load clears the slot's loading flag and ad, clears the shared interstitialAd, and still
     * calls onAdImpression on the listener if one is set.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialAdHandler c = this.handler;
        switch (this.kind) {
            case 0:
                // Slot 0 logs twice, first a bare marker and then the marker with the LoadAdError
                // text; the other slots log once with the error text.
                PriceFormatter.log("x80", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_card_click");
                PriceFormatter.log("x80", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_card_click \n loadAdError : " + loadAdError.toString());
                c.isCardClickAdLoading = false;
                c.cardClickAd = null;
                // interstitialAd is shared by all slots, so a failure in any slot drops whatever ad was
                // active.
                c.interstitialAd = null;
                // The listener is read once into a local so the null check and the call use the
                // same reference.
                AdEventListener listener = c.listener;
                if (listener != null) {
                    listener.onAdImpression();
                    return;
                }
                return;
            case 1:
                // Slots 1 to 4 repeat slot 0's steps on their own flag and ad field, including
                // clearing the handler-wide interstitialAd.
                PriceFormatter.log("x80", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_5 \n loadAdError : " + loadAdError.toString());
                c.isInterstitial5AdLoading = false;
                c.interstitial5Ad = null;
                c.interstitialAd = null;
                AdEventListener listener2 = c.listener;
                if (listener2 != null) {
                    listener2.onAdImpression();
                    return;
                }
                return;
            case 2:
                PriceFormatter.log("x80", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_4 \n loadAdError : " + loadAdError.toString());
                c.isInterstitial4AdLoading = false;
                c.interstitial4Ad = null;
                c.interstitialAd = null;
                AdEventListener listener3 = c.listener;
                if (listener3 != null) {
                    listener3.onAdImpression();
                    return;
                }
                return;
            case 3:
                PriceFormatter.log("x80", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_save \n loadAdError : " + loadAdError.toString());
                c.isSaveAdLoading = false;
                c.saveAd = null;
                c.interstitialAd = null;
                AdEventListener listener4 = c.listener;
                if (listener4 != null) {
                    listener4.onAdImpression();
                    return;
                }
                return;
            case 4:
            default:
                PriceFormatter.log("x80", " onAdFailedToLoad : getInstance_Of_InterstitialAdLoadCallback_inside_editor \n loadAdError : " + loadAdError.toString());
                c.isInsideEditorAdLoading = false;
                c.insideEditorAd = null;
                c.interstitialAd = null;
                AdEventListener listener5 = c.listener;
                if (listener5 != null) {
                    listener5.onAdImpression();
                    return;
                }
                return;
        }
    }

    /**
     * The ad is stored in its slot and the loading flag is cleared before the full-screen callback
     * is attached.
     */
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAdHandler c = this.handler;
        switch (this.kind) {
            case 0:
                PriceFormatter.log("x80", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_card_click");
                c.isCardClickAdLoading = false;
                // Only the slot field gets the new ad; the handler-wide interstitialAd is not set
                // on this path.
                c.cardClickAd = ad;
                // The full-screen callback is built once per slot and reused for every later ad
                // loaded into that slot; slot 0 uses callback kind 4, so callback kinds do not
                // match load kinds.
                if (c.cardClickCallback == null) {
                    c.cardClickCallback = new InterstitialAdCallback(c, 4);
                }
                ad.setFullScreenContentCallback(c.cardClickCallback);
                return;
            case 1:
                PriceFormatter.log("x80", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_5");
                c.isInterstitial5AdLoading = false;
                c.interstitial5Ad = ad;
                if (c.ad5Callback == null) {
                    // Example: a kind-1 load stores into interstitial5Ad and attaches an
                    // InterstitialAdCallback of kind 0; likewise kind 2 uses callback kind 1, kind
                    // 3 uses 2, and the inside-editor slot uses 3.
                    c.ad5Callback = new InterstitialAdCallback(c, 0);
                }
                ad.setFullScreenContentCallback(c.ad5Callback);
                return;
            case 2:
                PriceFormatter.log("x80", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_4");
                c.isInterstitial4AdLoading = false;
                c.interstitial4Ad = ad;
                if (c.ad4Callback == null) {
                    c.ad4Callback = new InterstitialAdCallback(c, 1);
                }
                ad.setFullScreenContentCallback(c.ad4Callback);
                return;
            case 3:
                PriceFormatter.log("x80", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_save");
                c.isSaveAdLoading = false;
                c.saveAd = ad;
                if (c.saveCallback == null) {
                    c.saveCallback = new InterstitialAdCallback(c, 2);
                }
                ad.setFullScreenContentCallback(c.saveCallback);
                return;
            case 4:
            // Kind 4 and any unlisted kind share this branch, matching the grouping in
            // onAdFailedToLoad.
            default:
                PriceFormatter.log("x80", " onAdLoaded : getInstance_Of_InterstitialAdLoadCallback_inside_editor");
                c.isInsideEditorAdLoading = false;
                c.insideEditorAd = ad;
                if (c.insideEditorCallback == null) {
                    c.insideEditorCallback = new InterstitialAdCallback(c, 3);
                }
                ad.setFullScreenContentCallback(c.insideEditorCallback);
                return;
        }
    }
}
