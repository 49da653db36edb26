/*
 * Receives full-screen ad events for one of six owners chosen by kind. Kinds 0 to 4 cast owner to
 * InterstitialAdHandler and each own one slot and AdTrigger: interstitial5Ad with INTERSTITIAL_5,
 * interstitial4Ad with INTERSTITIAL_4, saveAd with SAVE, insideEditorAd with INSIDE_EDITOR,
 * cardClickAd with CARD_CLICK. Any other kind casts owner to RewardedAdHandler, so owner and kind
 * must agree or the cast throws ClassCastException. On dismissal the interstitial branches update
 * the handler and may reload before telling its listener, while the rewarded branch tells its
 * fragment, drops the ad and always reloads; a failed show only reports.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    /**
     * Chooses the branch in both callbacks: 0 to 4 select an interstitial slot and any other value
     * the rewarded path; it must match the runtime type of owner.
     */
    public final int kind;
    /**
     * The handler whose fields these callbacks set; it is held by reference, so the handler itself
     * sees the cleared slots.
     */
    public final Object owner;

    public InterstitialAdCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Clears the shown ad's slot and interstitialAd before any reload, so the handler no
     * longer holds the dismissed ad.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                PriceFormatter.log("x80", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_5");
                InterstitialAdHandler interstitialAdHandler = (InterstitialAdHandler) obj;
                interstitialAdHandler.interstitial5Ad = null;
                interstitialAdHandler.interstitialAd = null;
                // The flag is set back to false before loadAd runs, so one request yields one
                // reload; when it is false no reload starts and the slot stays null.
                if (interstitialAdHandler.isRequiredNewInterstitial) {
                    interstitialAdHandler.isRequiredNewInterstitial = false;
                    interstitialAdHandler.loadAd(AdTrigger.INTERSTITIAL_5);
                }
                PriceFormatter.log("x80", "onAdDismissedFullScreenContent : mInterstitialAd Closed");
                // The listener hears onAdClosed only after the slot is cleared and any reload has
                // started; a null listener is skipped.
                AdEventListener adEventListener = interstitialAdHandler.listener;
                if (adEventListener != null) {
                    adEventListener.onAdClosed();
                    return;
                }
                return;
            // Same steps as case 0, for interstitial4Ad and INTERSTITIAL_4.
            case 1:
                PriceFormatter.log("x80", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_4");
                InterstitialAdHandler interstitialAdHandler2 = (InterstitialAdHandler) obj;
                interstitialAdHandler2.interstitial4Ad = null;
                interstitialAdHandler2.interstitialAd = null;
                if (interstitialAdHandler2.isRequiredNewInterstitial) {
                    interstitialAdHandler2.isRequiredNewInterstitial = false;
                    interstitialAdHandler2.loadAd(AdTrigger.INTERSTITIAL_4);
                }
                PriceFormatter.log("x80", "mInterstitialAd Closed");
                AdEventListener adEventListener2 = interstitialAdHandler2.listener;
                if (adEventListener2 != null) {
                    adEventListener2.onAdClosed();
                    return;
                }
                return;
            // Same steps, for saveAd and the SAVE trigger.
            case 2:
                PriceFormatter.log("x80", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_save");
                InterstitialAdHandler interstitialAdHandler3 = (InterstitialAdHandler) obj;
                interstitialAdHandler3.saveAd = null;
                interstitialAdHandler3.interstitialAd = null;
                if (interstitialAdHandler3.isRequiredNewInterstitial) {
                    interstitialAdHandler3.isRequiredNewInterstitial = false;
                    interstitialAdHandler3.loadAd(AdTrigger.SAVE);
                }
                PriceFormatter.log("x80", "mInterstitialAd Closed");
                AdEventListener adEventListener3 = interstitialAdHandler3.listener;
                if (adEventListener3 != null) {
                    adEventListener3.onAdClosed();
                    return;
                }
                return;
            // Same steps, for insideEditorAd and INSIDE_EDITOR.
            case 3:
                PriceFormatter.log("x80", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_inside_editor");
                InterstitialAdHandler interstitialAdHandler4 = (InterstitialAdHandler) obj;
                interstitialAdHandler4.insideEditorAd = null;
                interstitialAdHandler4.interstitialAd = null;
                if (interstitialAdHandler4.isRequiredNewInterstitial) {
                    interstitialAdHandler4.isRequiredNewInterstitial = false;
                    interstitialAdHandler4.loadAd(AdTrigger.INSIDE_EDITOR);
                }
                PriceFormatter.log("x80", "mInterstitialAd Closed");
                AdEventListener adEventListener4 = interstitialAdHandler4.listener;
                if (adEventListener4 != null) {
                    adEventListener4.onAdClosed();
                    return;
                }
                return;
            // Same steps, for cardClickAd and CARD_CLICK; this case also logs the reload flag
            // before consuming it.
            case 4:
                PriceFormatter.log("x80", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_card_click");
                InterstitialAdHandler interstitialAdHandler5 = (InterstitialAdHandler) obj;
                interstitialAdHandler5.cardClickAd = null;
                interstitialAdHandler5.interstitialAd = null;
                PriceFormatter.log("x80", " onAdDismissedFullScreenContent : isRequiredNewInterstitial:" + interstitialAdHandler5.isRequiredNewInterstitial);
                if (interstitialAdHandler5.isRequiredNewInterstitial) {
                    interstitialAdHandler5.isRequiredNewInterstitial = false;
                    interstitialAdHandler5.loadAd(AdTrigger.CARD_CLICK);
                }
                PriceFormatter.log("x80", "mInterstitialAd Closed");
                AdEventListener adEventListener5 = interstitialAdHandler5.listener;
                if (adEventListener5 != null) {
                    adEventListener5.onAdClosed();
                    return;
                }
                return;
            default:
                // Rewarded path: tells the fragment first, then drops the ad and reloads whatever
                // any flag says.
                PriceFormatter.log("oJ", "onAdDismissedFullScreenContent: ");
                RewardedAdHandler rewardedAdHandler = (RewardedAdHandler) obj;
                // callbackFragment must be a Fragment implementing AuthListener, or the casts
                // throw; a null fragment is only logged.
                Fragment fragment = (Fragment) rewardedAdHandler.callbackFragment;
                if (fragment != null) {
                    ((AuthListener) fragment).onRewardedAdDismissed();
                } else {
                    PriceFormatter.log("oJ", "fullScreenContentCallback GETTING NULL.");
                }
                // The cast leaves the value unchanged; clearing it before loadAd keeps the
                // dismissed ad out of the handler when the reload starts.
                if (((RewardedAd) rewardedAdHandler.rewardedAd) != null) {
                    rewardedAdHandler.rewardedAd = null;
                }
                rewardedAdHandler.loadAd();
                return;
        }
    }

    /**
     * A failed show leaves the slot and interstitialAd untouched and starts no reload; only
     * the listener is told.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Object obj = this.owner;
        switch (this.kind) {
            // Each interstitial kind only forwards onAdFailedToShow to its handler's listener,
            // skipped when null; adError itself is not passed on.
            case 0:
                PriceFormatter.log("x80", " onAdFailedToShowFullScreenContent getInstance_Of_FullScreenContentCallback_5: ");
                AdEventListener adEventListener = ((InterstitialAdHandler) obj).listener;
                if (adEventListener != null) {
                    adEventListener.onAdFailedToShow();
                    return;
                }
                return;
            case 1:
                PriceFormatter.log("x80", " onAdFailedToShowFullScreenContent :getInstance_Of_FullScreenContentCallback_4 ");
                AdEventListener adEventListener2 = ((InterstitialAdHandler) obj).listener;
                if (adEventListener2 != null) {
                    adEventListener2.onAdFailedToShow();
                    return;
                }
                return;
            case 2:
                PriceFormatter.log("x80", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_save");
                AdEventListener adEventListener3 = ((InterstitialAdHandler) obj).listener;
                if (adEventListener3 != null) {
                    adEventListener3.onAdFailedToShow();
                    return;
                }
                return;
            case 3:
                PriceFormatter.log("x80", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_inside_editor");
                AdEventListener adEventListener4 = ((InterstitialAdHandler) obj).listener;
                if (adEventListener4 != null) {
                    adEventListener4.onAdFailedToShow();
                    return;
                }
                return;
            case 4:
                PriceFormatter.log("x80", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_card_click");
                AdEventListener adEventListener5 = ((InterstitialAdHandler) obj).listener;
                if (adEventListener5 != null) {
                    adEventListener5.onAdFailedToShow();
                    return;
                }
                return;
            default:
                PriceFormatter.log("oJ", " onAdFailedToShowFullScreenContent : ");
                // The rewarded path reports only when adError is non-null, handing the fragment
                // AdManager's rewardedFailToShowMessage with the error; the ad is kept and no
                // reload starts.
                if (adError != null) {
                    RewardedAdHandler rewardedAdHandler = (RewardedAdHandler) obj;
                    Fragment fragment = (Fragment) rewardedAdHandler.callbackFragment;
                    if (fragment != null) {
                        ((AuthListener) fragment).onError(AdManager.getInstance().rewardedFailToShowMessage, adError);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
