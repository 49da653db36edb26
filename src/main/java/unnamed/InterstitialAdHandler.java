package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial ad slots (card click, save, inside editor, 4 and 5): each slot's ad unit id,
 * loaded ad, loading flag and load/content callbacks, the ad chosen for showing (interstitialAd)
 * with its listener, and the short countdown timer before it is shown. AdManager owns the one
 * instance; MenuMakerApplication fills the ids and callbacks.
 */
public final class InterstitialAdHandler {
    public Context context;
    public Activity activity;
    public AdEventListener listener;
    public AdTrigger adPlacement;
    public boolean isRequiredNewInterstitial;
    public InterstitialAd interstitialAd;
    public String loadedInfo;
    public InterstitialTimer timer;

    public String cardClickAdUnitId = "";
    public String saveAdUnitId = "";
    public String insideEditorAdUnitId = "";
    public String interstitial4AdUnitId = "";
    public String interstitial5AdUnitId = "";

    public InterstitialAd cardClickAd;
    public InterstitialAd saveAd;
    public InterstitialAd insideEditorAd;
    public InterstitialAd interstitial4Ad;
    public InterstitialAd interstitial5Ad;

    public boolean isCardClickAdLoading;
    public boolean isSaveAdLoading;
    public boolean isInsideEditorAdLoading;
    public boolean isInterstitial4AdLoading;
    public boolean isInterstitial5AdLoading;

    public InterstitialLoadCallback cardClickLoadCallback;
    public InterstitialLoadCallback saveLoadCallback;
    public InterstitialLoadCallback insideEditorLoadCallback;
    public InterstitialLoadCallback ad4LoadCallback;
    public InterstitialLoadCallback ad5LoadCallback;

    public InterstitialAdCallback cardClickCallback;
    public InterstitialAdCallback saveCallback;
    public InterstitialAdCallback insideEditorCallback;
    public InterstitialAdCallback ad4Callback;
    public InterstitialAdCallback ad5Callback;

    public static boolean isAdValid(InterstitialAd ad) {
        return ad != null;
    }

    public static boolean isLoaded(InterstitialAd ad) {
        return isAdValid(ad);
    }

    /**
     * Drops every loaded ad and loading flag, so each slot loads afresh.
     */
    public void resetAds() {
        cardClickAd = null;
        saveAd = null;
        insideEditorAd = null;
        interstitial4Ad = null;
        interstitial5Ad = null;
        interstitialAd = null;
        isCardClickAdLoading = false;
        isSaveAdLoading = false;
        isInsideEditorAdLoading = false;
        isInterstitial4AdLoading = false;
        isInterstitial5AdLoading = false;
    }

    /**
     * A fresh countdown for showing interstitialAd; loadedInfo records which ad it will show.
     */
    public void createTimer() {
        InterstitialTimer old = this.timer;
        if (old != null && old.handlerOrTrack instanceof android.os.Handler) {
            ((android.os.Handler) old.handlerOrTrack).removeMessages(1);
        }
        this.loadedInfo = interstitialAd == null ? null
                : "adPlacement=" + adPlacement + ", adUnitId=" + interstitialAd.getAdUnitId();
        this.timer = new InterstitialTimer(this);
    }

    /**
     * Starts loading the slot's ad unless the user is ad-free, consent forbids requests, the
     * slot already holds an ad, it is loading, or it has no ad unit id / load callback.
     */
    public void loadAd(AdTrigger trigger) {
        if (trigger == null || !AppUtils.isContextAlive(context)) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        if (adManager.isPurchaseAdFree() || !adManager.canRequestAds()) {
            return;
        }
        switch (trigger) {
            case CARD_CLICK:
                if (cardClickAd == null && !isCardClickAdLoading && cardClickLoadCallback != null && hasId(cardClickAdUnitId)) {
                    isCardClickAdLoading = true;
                    load(cardClickAdUnitId, cardClickLoadCallback);
                }
                break;
            case SAVE:
                if (saveAd == null && !isSaveAdLoading && saveLoadCallback != null && hasId(saveAdUnitId)) {
                    isSaveAdLoading = true;
                    load(saveAdUnitId, saveLoadCallback);
                }
                break;
            case INSIDE_EDITOR:
                if (insideEditorAd == null && !isInsideEditorAdLoading && insideEditorLoadCallback != null && hasId(insideEditorAdUnitId)) {
                    isInsideEditorAdLoading = true;
                    load(insideEditorAdUnitId, insideEditorLoadCallback);
                }
                break;
            case INTERSTITIAL_4:
                if (interstitial4Ad == null && !isInterstitial4AdLoading && ad4LoadCallback != null && hasId(interstitial4AdUnitId)) {
                    isInterstitial4AdLoading = true;
                    load(interstitial4AdUnitId, ad4LoadCallback);
                }
                break;
            default:
                if (interstitial5Ad == null && !isInterstitial5AdLoading && ad5LoadCallback != null && hasId(interstitial5AdUnitId)) {
                    isInterstitial5AdLoading = true;
                    load(interstitial5AdUnitId, ad5LoadCallback);
                }
                break;
        }
    }

    private static boolean hasId(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    private void load(String adUnitId, InterstitialLoadCallback callback) {
        InterstitialAd.load(context, adUnitId, AdManager.getInstance().getAdRequest(), callback);
    }
}
