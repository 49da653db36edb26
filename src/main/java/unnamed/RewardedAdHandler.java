package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The app's one rewarded ad slot (AdManager.getRewardedHandler). loadAd() requests an ad with
 * loadListener (RewardedAdLoadListener); show() puts a loaded ad up for callbackFragment, which
 * gets the reward (RewardCallback, through showCallback) and the dismiss / failure events
 * (AuthListener, through contentCallback). A dismissed ad is replaced by a new request.
 */
public final class RewardedAdHandler {

    public Context context;
    public String adUnitId = "";

    /** The loaded ad, null until one is ready. */
    public RewardedAd rewardedAd;

    public boolean isAdLoading;
    public boolean isAdShowing;

    /** One automatic retry after a failed load. */
    public boolean retryAttempted;

    public RewardedAdLoadListener loadListener;
    public InterstitialAdCallback contentCallback;
    public ListenerDispatcher showCallback;

    /** The screen waiting for the reward; it implements AuthListener and RewardCallback. */
    public Fragment callbackFragment;

    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    /** Requests a rewarded ad unless one is loaded or loading, or the user is ad-free. */
    public void loadAd() {
        if (context == null || isAdLoading || rewardedAd != null || AppSettings.getInstance().isPurchaseAdFree()) {
            return;
        }
        if (loadListener == null) {
            loadListener = new RewardedAdLoadListener(this);
        }
        isAdLoading = true;
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), loadListener);
    }

    /**
     * Shows the loaded ad to activity on behalf of fragment. Without a loaded ad it starts a load
     * and returns false.
     */
    public boolean show(Activity activity, Fragment fragment) {
        callbackFragment = fragment;
        RewardedAd ad = rewardedAd;
        if (ad == null || activity == null) {
            loadAd();
            return false;
        }
        if (contentCallback == null) {
            contentCallback = new InterstitialAdCallback(this, 5);
        }
        if (showCallback == null) {
            showCallback = new ListenerDispatcher(this, 25);
        }
        ad.setFullScreenContentCallback(contentCallback);
        isAdShowing = true;
        ad.show(activity, showCallback);
        return true;
    }
}
