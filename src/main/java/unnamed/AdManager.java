/*
 * Singleton that gates and drives Google Mobile Ads for the app. It checks UMP consent before each
 * load or show, and for banner and native ads also the ad-free purchase flag. It builds one shared
 * AdRequest, which first starts SDK initialization, and lazily creates one handler per ad format
 * that later calls reuse. Banner and native methods inflate a layout into the caller's FrameLayout
 * and hide it when ads may not run; native slots are first filled with an in-house AppItem.
 * Interstitial show, pause, resume and cancel all act on the single InterstitialTimer kept on the
 * interstitial handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentRequestParameters;

import androidx.fragment.app.Fragment;

import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdManager {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static AdManager instance;

    /**
     * Read only when adRequest is first built: ids added after that first build never reach the
     * request configuration, because the request stays cached.
     */
    public final ArrayList testDeviceIds = new ArrayList<>();
    /**
     * Flipped to true by the first initMobileSdk call through getAndSet, so the SDK initialization
     * thread is started at most once; getAdRequest checks it before building.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Built once by getAdRequest and then handed to every banner load.
     */
    public AdRequest adRequest;
    /**
     * Must be set by the caller: canRequestAds returns false, getAdRequest skips SDK init and
     * launchConsentForm returns early while this context is not alive.
     */
    public Context context;

    /**
     * Each handler field is null until its first use and is then kept for the rest of the process.
     */
    public BannerAdHandler bannerHandler;
    public AdClickListener nativeAdHandler;
    public RewardedAdHandler rewardedHandler;
    public InterstitialAdHandler interstitialHandler;

    public boolean adsEnabled = true;
    /**
     * When true, loadAdaptiveBannerAd and loadNativeAd hide their containers, and launchWithAd
     * skips the interstitial request.
     */
    public boolean purchaseAdFree = false;
    /**
     * Because this is always true, loadNativeAd never calls hideShimmer, so the shimmer in the
     * native layout keeps running.
     */
    public final boolean shimmerEnabled = true;

    public String placeholderTag = "";
    /**
     * Cache of in-house AppItem entries that getAdvertiseList hands out by reference; loadNativeAd
     * shuffles it in place.
     */
    public final ArrayList placeholderList = new ArrayList<>();
    /**
     * With a minimum of 1, getAdvertiseList only refills the list while it is empty, so an already
     * filled list is never reloaded or duplicated.
     */
    public final int minimumSize = 1;

    /**
     * loadAdaptiveBannerAd hides its container and loads nothing while this id is null or empty.
     */
    public final String bannerAdUnitId = "";
    public final String nativeAdUnitId = "";
    public String native_id = "";
    /** Test ad units are used instead of the production ones. */
    public boolean isTestAdEnable = false;
    /**
     * Copied into the rewarded handler by prepareRewardedHandler, and only while the handler's own
     * id is null or empty.
     */
    public String rewardedAdUnitId = "";
    /**
     * Passed to the fragment's onError when showRewardedAd finds no ready ad.
     */
    public String rewardedFailToShowMessage = "";
    /** Where the rewarded ad that is showing was requested from. */
    public AdTrigger advertiseSource;

    /**
     * Lazily creates the shared instance on first call; later calls return the same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Reports whether ads may be requested: false while the app context is not alive, otherwise
     * the answer of the UMP ConsentInformation held by the ConsentManager for that context.
     */
    public final boolean canRequestAds() {
        PriceFormatter.log("r80", "canRequestAds: --> ");
        if (!AppUtils.isContextAlive(context)) {
            return false;
        }
        ConsentManager consentManager = ConsentManager.from(context);
        PriceFormatter.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        return consentManager.consentInformation.canRequestAds();
    }

    /**
     * Drops any pending message with what 1 from the timer's handler, then clears the timer. Until
     * showInterstitialAd creates a new timer, pauseTimer and resumeTimer do nothing.
     */
    public final void cancelTimer() {
        PriceFormatter.log("r80", " cancelTimer : ");
        InterstitialAdHandler handler = getInterstitialHandler();
        PriceFormatter.log("x80", " cancelTimer : ");
        InterstitialTimer timer = handler.timer;
        if (timer != null) {
            ((MessageHandler) timer.handlerOrTrack).removeMessages(1);
            handler.timer = null;
        }
    }

    /**
     * Returns the cached request, building it on first call. If SDK initialization has not started
     * and the context is alive, initialization is kicked off first.
     */
    public final AdRequest getAdRequest() {
        if (!initStarted.get() && AppUtils.isContextAlive(context)) {
            PriceFormatter.log("r80", "getAdRequestInstance: Init Admob --> ");
            initMobileSdk(context);
        }
        if (adRequest == null) {
            PriceFormatter.log("r80", "initAdRequest: ");
            // Attached below as the AdMob network extras bundle; no keys are put into it here.
            Bundle npaArguments = new Bundle();
            AdRequest.Builder builder = new AdRequest.Builder();
            RequestConfiguration.Builder reqConfiguration = new RequestConfiguration.Builder();
            if (testDeviceIds != null && testDeviceIds.size() > 0) {
                reqConfiguration.setTestDeviceIds(testDeviceIds);
            }
            // The configuration is set globally on MobileAds before the request is built, so test
            // device ids apply to this and later requests.
            MobileAds.setRequestConfiguration(reqConfiguration.build());
            // builder.build() here makes a separate request only for the isTestDevice log; the
            // stored request is built afterwards, with the extras added.
            PriceFormatter.log("r80", " -*-*-*-*-*-*-*-*-*-*-*-*-*- " +
                    "initAdRequest isTestDevice == " + builder.build().isTestDevice(context) +
                    " -*-*-*-*-*-*-*-*-*-*-*-*-*- ");
            adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, npaArguments).build();
        }
        return adRequest;
    }

    /**
     * Returns the shared placeholder list, first topping it up from InHouseAdStore when it holds
     * fewer than minimumSize items; an empty store result leaves it unchanged.
     */
    public final ArrayList getAdvertiseList() {
        PriceFormatter.log("r80", " getAdvertise : ");
        if (placeholderList != null && placeholderList.size() < minimumSize) {
            ArrayList arrayList = InHouseAdStore.getInstance().getAdvertiseList();
            if (!arrayList.isEmpty()) {
                placeholderList.addAll(arrayList);
            }
        }
        return placeholderList;
    }

    /**
     * Creates the interstitial handler once, with no current ad or placement, every per-slot unit
     * id empty and every per-slot loading flag false.
     */
    public final InterstitialAdHandler getInterstitialHandler() {
        PriceFormatter.log("r80", " getObAdMobInterstitialHandler : ");
        if (interstitialHandler == null) {
            InterstitialAdHandler handler = new InterstitialAdHandler();
            handler.interstitialAd = null;
            handler.adPlacement = null;
            handler.isRequiredNewInterstitial = false;
            handler.cardClickAdUnitId = "";
            handler.isCardClickAdLoading = false;
            handler.insideEditorAdUnitId = "";
            handler.isInsideEditorAdLoading = false;
            handler.saveAdUnitId = "";
            handler.isSaveAdLoading = false;
            handler.interstitial4AdUnitId = "";
            handler.isInterstitial4AdLoading = false;
            handler.interstitial5AdUnitId = "";
            handler.isInterstitial5AdLoading = false;
            interstitialHandler = handler;
        }
        return interstitialHandler;
    }

    /**
     * Creates the rewarded handler once, not loading, not showing and with an empty unit id;
     * prepareRewardedHandler fills in the rest.
     */
    public final RewardedAdHandler getRewardedHandler() {
        PriceFormatter.log("r80", " getObAdMobRewardedHandler : ");
        if (rewardedHandler == null) {
            RewardedAdHandler handler = new RewardedAdHandler();
            handler.isAdLoading = false;
            handler.isAdShowing = false;
            handler.adUnitId = "";
            rewardedHandler = handler;
        }
        return rewardedHandler;
    }

    /**
     * Uses the given context rather than the stored one. getAndSet makes only the first caller
     * start the background thread; every later call returns at once, even if that first run has
     * not finished.
     */
    public final void initMobileSdk(Context context) {
        PriceFormatter.log("r80", "initMobileSDK:  --> ");
        if (initStarted.getAndSet(true)) {
            return;
        }
        // The DelayedMessageTask runs on a new thread, so the caller is not blocked by SDK
        // initialization.
        new Thread(new DelayedMessageTask(28, this, context)).start();
    }

    public final boolean isPurchaseAdFree() {
        PriceFormatter.log("r80", " isPurchaseAdFree : ");
        return purchaseAdFree;
    }

    /**
     * Asks UMP for a consent info update for the activity. On success ConsentUpdateSuccessHandler
     * takes over with the consent manager, the activity and the callback; on failure
     * ConsentInfoUpdateFailureListener gets the same callback. Nothing happens while the app
     * context or the activity is not alive.
     */
    public final void launchConsentForm(BaseActivity activity) {
        PriceFormatter.log("r80", " launchUMPConsentForm : ");
        PriceFormatter.logInfo("r80", "Has purchased pro? " + AdManager.getInstance().isPurchaseAdFree());
        if (!AppUtils.isContextAlive(context)) {
            PriceFormatter.log("r80", "launchUMPConsentForm: context getting null --> ");
            return;
        }
        if (!AppUtils.isContextAlive(activity)) {
            PriceFormatter.log("r80", "launchUMPConsentForm: Activity getting null --> ");
            return;
        }
        PriceFormatter.log("r80", "launchUMPConsentForm: above 21 --> ");
        if (!AppUtils.isContextAlive(context)) {
            PriceFormatter.log("r80", "showUMPConsentForm: context getting null --> ");
        } else if (!AppUtils.isContextAlive(activity)) {
            PriceFormatter.log("r80", "showUMPConsentForm: Activity getting null --> ");
        } else {
            ConsentManager consentManager = ConsentManager.from(context);
            Context appContext = context;
            // Both the success and the failure path report back through this adapter, which is
            // bound to this manager.
            CallbackAdapter callback = new CallbackAdapter(this, 16);
            PriceFormatter.log("GoogleMobileAdsConsentM", " ** showConsentForm:  --> ");
            if (!AppUtils.isContextAlive(activity)) {
                PriceFormatter.log("GoogleMobileAdsConsentM", "showConsentForm: activity getting null --> ");
            } else if (!AppUtils.isContextAlive(appContext)) {
                PriceFormatter.log("GoogleMobileAdsConsentM", "showConsentForm: context getting null --> ");
            } else {
                ConsentRequestParameters parameters = ConsentManager.buildRequestParameters(appContext);
                ConsentUpdateSuccessHandler successHandler = new ConsentUpdateSuccessHandler(consentManager, activity, callback);
                ConsentInfoUpdateFailureListener failureHandler = new ConsentInfoUpdateFailureListener(callback);
                consentManager.consentInformation.requestConsentInfoUpdate(activity, parameters, successHandler, failureHandler);
            }
        }
    }

    /**
     * Inflates the fixed-height banner layout into frameLayout, puts a new AdView sized as an
     * anchored adaptive banner into its container, shows dividers for the given position and
     * starts the load, with a loading view visible meanwhile.
     */
    public final void loadAdaptiveBannerAd(FrameLayout frameLayout, Activity activity, final BannerPosition position) {
        PriceFormatter.log("r80", " loadAdaptiveBannerAd : ");
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        PriceFormatter.log("r80", " getObAdMobBannerAdHandler : '");
        if (bannerHandler == null) {
            bannerHandler = new BannerAdHandler();
        }
        final BannerAdHandler finalAdHandler = bannerHandler;
        PriceFormatter.log("n80", " loadAdaptiveBanner : ");
        // Any failed check hides the container, when there is one, so no empty banner slot stays
        // on screen.
        if (frameLayout == null || !AppUtils.isContextAlive(activity) || !AdManager.getInstance().canRequestAds() || bannerAdUnitId == null || bannerAdUnitId.isEmpty()) {
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            return;
        }
        PriceFormatter.log("n80", " loadAdaptiveBanner : All Validation Approved..");
        if (AdManager.getInstance().isPurchaseAdFree()) {
            frameLayout.setVisibility(View.GONE);
        } else {
            PriceFormatter.log("n80", " loadAdaptiveBanner : App is not Purchases!!");
            // Clearing first makes a repeated call replace the earlier banner instead of stacking
            // another one.
            frameLayout.removeAllViews();
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            if (layoutInflater == null) {
                frameLayout.setVisibility(View.GONE);
                return;
            }
            View inflatedAdView = layoutInflater.inflate(com.menu.maker.R.layout.ob_admob_ad_banner_view_fix_height, null);
            if (inflatedAdView == null) {
                frameLayout.setVisibility(View.GONE);
                return;
            }
            frameLayout.addView(inflatedAdView);
            final AdView adView = new AdView(activity);
            // Keeps the ad's child views from taking keyboard focus away from the screen.
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            adView.setAdUnitId(bannerAdUnitId);
            final FrameLayout adViewContainer = inflatedAdView.findViewById(com.menu.maker.R.id.adViewContainer);
            final View dividerTop = inflatedAdView.findViewById(com.menu.maker.R.id.dividerTop);
            final View dividerBottom = inflatedAdView.findViewById(com.menu.maker.R.id.dividerBottom);
            final LinearLayout layLoadingView = inflatedAdView.findViewById(com.menu.maker.R.id.layLoadingView);
            PriceFormatter.log("n80", " getAdSize : ");

            AdSize adSize = null;

            if (AppUtils.isContextAlive(activity)) {
                WindowManager wm = activity.getWindowManager();
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // The width is passed in dp: a 1080-pixel-wide screen at density 2.625 gives
                    // (int) 411.4 = 411 dp, and the SDK returns the anchored adaptive size for
                    // that width in the current orientation.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density));
                }
            }

            // The container gets the ad's exact pixel size, so the layout keeps its space before
            // the ad arrives.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adSize.getWidthInPixels(activity), adSize.getHeightInPixels(activity));
            adViewContainer.setLayoutParams(params);
            adViewContainer.removeAllViews();
            adViewContainer.addView(adView);
            // TOP shows only the upper divider, BOTTOM only the lower one, BOTH shows both.
            switch (position) {
                case TOP: {
                    dividerTop.setVisibility(View.VISIBLE);
                    dividerBottom.setVisibility(View.GONE);
                    break;
                }
                case BOTTOM: {
                    dividerTop.setVisibility(View.GONE);
                    dividerBottom.setVisibility(View.VISIBLE);
                    break;
                }
                case BOTH: {
                    dividerTop.setVisibility(View.VISIBLE);
                    dividerBottom.setVisibility(View.VISIBLE);
                    break;
                }
            }
            layLoadingView.setVisibility(View.VISIBLE);
            adView.setAdSize(adSize);
            adView.loadAd(AdManager.getInstance().getAdRequest());
            // BannerLoadListener gets the loading view, the ad view and the outer frame, so it can
            // update all three when the load result comes in.
            adView.setAdListener(new BannerLoadListener(finalAdHandler, layLoadingView, adView, frameLayout));
        }
    }

    /**
     * Fills frameLayout in two stages. First it inflates the large home layout bound to a random
     * in-house AppItem. Then, if native ads are cached, it shows one of them: the index at the
     * head of recentlyUpdated if it is in range, otherwise a random one.
     */
    public final void loadNativeAd(Activity activity, FrameLayout frameLayout) {
        PriceFormatter.log("r80", " loadNativeAd frameLayout : ");
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        PriceFormatter.log("r80", " getObAdMobNativeAdHandler : ");
        // The handler and its AdLoader.Builder are built once, from the stored app context and the
        // native unit id at that moment.
        if (nativeAdHandler == null) {
            Context context = this.context;
            String nativeAdId = this.nativeAdUnitId;

            nativeAdHandler = new AdClickListener();
            nativeAdHandler.nativeAds = new ArrayList<>();
            nativeAdHandler.recentlyUpdated = new ArrayList<>();
            nativeAdHandler.adLoaderBuilder = new AdLoader.Builder(context, nativeAdId);
        }
        final AdClickListener adClickListener = nativeAdHandler;
        String adUnitId = nativeAdUnitId;
        PriceFormatter.log("A80", "loadNativeAd: " + adUnitId);
        // No consent, a dead activity or the ad-free purchase hides the native slot and skips both
        // stages.
        if (!AppUtils.isContextAlive(activity) || !AdManager.getInstance().canRequestAds() || AdManager.getInstance().isPurchaseAdFree()) {
            AdClickListener.hideNativeAdLayout(frameLayout);
        } else {
            PriceFormatter.log("A80", "loadNativeAd: All Validation Approved --> ");
            adClickListener.activity = activity;
            // Used only in the log below; the large layout is always used.
            int nativeAdType = 2;    // large native ad type
            PriceFormatter.log("A80", "refreshAd: " + adUnitId + "\tnativeAdType: " + nativeAdType);
            if (AppUtils.isContextAlive(adClickListener.activity)) {
                if (frameLayout != null) {
                    try {
                        PriceFormatter.log("A80", " refreshAd : CONST_NATIVE_AD_TYPE_LARGE ");
                        int home_res = com.menu.maker.R.layout.ob_admob_ad_large_home_native;
                        try {
                            if (home_res != 0) {
                                PriceFormatter.log("A80", " refreshAd : home_res !=0 ");
                                frameLayout.removeAllViews();
                                View inflatedView = adClickListener.activity.getLayoutInflater().inflate(home_res, null);
                                frameLayout.addView(inflatedView);
                                ShimmerFrameLayout shimmerContainer = inflatedView.findViewById(com.menu.maker.R.id.shimmer_view_container);
                                if (shimmerContainer != null) {
                                    if (!AdManager.getInstance().shimmerEnabled) {
                                        shimmerContainer.hideShimmer();
                                    }
                                }
                                ArrayList appList = AdManager.getInstance().getAdvertiseList();
                                if (appList != null && !appList.isEmpty()) {
                                    // The shuffle changes the shared placeholder list itself, so
                                    // taking element 0 picks a random in-house item.
                                    Collections.shuffle(appList);
                                    if (appList.get(0) != null) {
                                        PriceFormatter.log("A80", " refreshAd : nativeAdType = " +
                                                "CONST_NATIVE_AD_TYPE_LARGE & CONST_NATIVE_AD_TYPE_LARGE_V2 ");
                                        adClickListener.bindAppItem(inflatedView, (AppItem) appList.get(0));
                                        PriceFormatter.log("A80", " showNativeParentView : ");
                                        frameLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        PriceFormatter.log("A80", "refreshAd 2 : appList size : 0");
                                        AdClickListener.hideNativeAdLayout(frameLayout);
                                    }
                                } else {
                                    PriceFormatter.log("A80", "refreshAd 2 : appList size : 0");
                                    AdClickListener.hideNativeAdLayout(frameLayout);
                                }
                            } else {
                                PriceFormatter.log("A80", " refreshAd : home_res is Zero");
                            }
                        } catch (Throwable e3) {
                            e3.printStackTrace();
                        }
                        PriceFormatter.log("A80", " refreshAd : isShowHomeAdOnly = FALSE");
                        try {
                            ArrayList listUnifiedNativeAds = adClickListener.nativeAds;
                            if (listUnifiedNativeAds != null && !listUnifiedNativeAds.isEmpty()) {
                                PriceFormatter.log("A80", " UnifiedNativeAd List Size : " + listUnifiedNativeAds.size());
                                ArrayList<Integer> recentlyUpdated = adClickListener.recentlyUpdated;
                                // recentlyUpdated holds indexes into nativeAds, and each index is
                                // used once. With 3 cached ads and recentlyUpdated [2, 0], ad 2 is
                                // shown and the list becomes [0]; an index of 3 or more falls
                                // through to the random pick.
                                if (recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)) {
                                    PriceFormatter.log("A80", "UnifiedNativeAd recentlyUpdated Before Selection : " + recentlyUpdated.toString());
                                    adClickListener.showNativeAd(frameLayout, (NativeAd) listUnifiedNativeAds.get(recentlyUpdated.get(0)));
                                    recentlyUpdated.remove(0);
                                    PriceFormatter.log("A80", "UnifiedNativeAd recentlyUpdated After Selection : " + recentlyUpdated.toString());
                                } else {
                                    PriceFormatter.log("A80", "refreshAd : recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)");
                                    PriceFormatter.log("A80", "refreshAd : Used native ad will show");
                                    int min = 0;
                                    int max = listUnifiedNativeAds.size() - 1;
                                    PriceFormatter.log("A80", " randInt : ");
                                    Random rand = new Random();
                                    // Picks uniformly from 0 to size - 1: with 3 cached ads
                                    // nextInt(3) gives 0, 1 or 2.
                                    int m = rand.nextInt((max - min) + 1) + min;
                                    NativeAd unifiedNativeAd = (NativeAd) listUnifiedNativeAds.get(m);
                                    adClickListener.showNativeAd(frameLayout, unifiedNativeAd);
                                }
                            }
                            // Called even when no native ad is cached, so the layout filled in the
                            // first stage is shown.
                            adClickListener.showAdLayout(frameLayout);
                        } catch (Throwable e4) {
                            e4.printStackTrace();
                        }
                    } catch (Throwable e5) {
                        e5.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Only acts on a running timer, marked by pendingMillis <= 0. It stores the time left until
     * stopTimeMillis, clamped at 0, and removes the pending message. With stopTimeMillis 10,000
     * and elapsedRealtime 7,500, pendingMillis becomes 2,500 for a later resumeTimer.
     */
    public final void pauseTimer() {
        PriceFormatter.log("r80", " pauseTimer : ");
        InterstitialAdHandler handler = getInterstitialHandler();
        PriceFormatter.log("x80", " pauseTimer : ");
        InterstitialTimer timer = handler.timer;
        if (timer != null) {
            long remaining = timer.pendingMillis;
            if (remaining <= 0L) {
                if (remaining <= 0L) {
                    remaining = timer.stopTimeMillis - SystemClock.elapsedRealtime();
                    if (remaining < 0L) {
                        remaining = 0L;
                    }
                }
                timer.pendingMillis = remaining;
                ((MessageHandler) timer.handlerOrTrack).removeMessages(1);
            }
        }
    }

    public final void removeCallbacks() {
        PriceFormatter.log("r80", " removeCallbacks : ");
        getRewardedHandler();
        PriceFormatter.log("oJ", "removeCallbacks: ");
    }

    /**
     * The rewarded handler with the app context and the rewarded ad unit id filled in.
     */
    private RewardedAdHandler prepareRewardedHandler(Context fallbackContext) {
        RewardedAdHandler handler = getRewardedHandler();
        // Prefers the stored app context and falls back to the given one. With both null the
        // context stays null, and a handler that already has a context keeps it.
        if (handler.context == null) {
            handler.context = context != null ? context : fallbackContext;
        }
        if ((handler.adUnitId == null || handler.adUnitId.isEmpty()) && rewardedAdUnitId != null) {
            handler.adUnitId = rewardedAdUnitId;
        }
        return handler;
    }

    /**
     * Requests a rewarded ad ahead of use, for the given source, when consent allows ads.
     */
    public final void loadRewardedAd(AdTrigger source) {
        PriceFormatter.log("r80", " loadRewardedAd : ");
        // The source is recorded even when consent then stops the load.
        advertiseSource = source;
        if (!canRequestAds()) {
            return;
        }
        prepareRewardedHandler(null).loadAd();
    }

    /**
     * Shows the loaded rewarded ad for fragment, which gets the reward and the ad events
     * (AuthListener). Without a ready ad the fragment is told through onError with
     * rewardedFailToShowMessage; requestNewAd then also starts a new request.
     */
    public final void showRewardedAd(Activity activity, Fragment fragment, AdTrigger source, boolean requestNewAd) {
        PriceFormatter.log("r80", " showRewardedAd : ");
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        advertiseSource = source;
        // The activity's application context is the fallback for a handler that has no context
        // yet.
        RewardedAdHandler handler = prepareRewardedHandler(activity.getApplicationContext());
        // The ad is shown only with consent and a loaded ad; show gets both the activity and the
        // fragment.
        if (canRequestAds() && handler.isAdLoaded()) {
            handler.show(activity, fragment);
            return;
        }
        // The fragment is kept on the handler even though nothing is shown.
        handler.callbackFragment = fragment;
        if (requestNewAd && canRequestAds()) {
            handler.loadAd();
        }
        if (fragment instanceof AuthListener) {
            ((AuthListener) fragment).onError(rewardedFailToShowMessage, null);
        }
    }

    /**
     * Opens the page preview (MM_FullScreenActivity, the tablet one on tablets) with bundle as its
     * "bundle" extra. For users without the ad-free purchase the next inside-editor interstitial
     * is requested.
     */
    public final void launchWithAd(Activity activity, Bundle bundle) {
        PriceFormatter.log("r80", " launchWithAd : ");
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        Class<?> preview = AppUtils.isTablet(activity) ? MM_FullScreenActivityTab.class : MM_FullScreenActivity.class;
        Intent intent = new Intent(activity, preview);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
        // Either flag set skips the request. The request comes after startActivity, so the preview
        // opens without waiting on the ad.
        if (!isPurchaseAdFree() && !AppSettings.getInstance().isPurchaseAdFree()) {
            requestNewInterstitialAd(AdTrigger.INSIDE_EDITOR);
        }
    }

    /**
     * Passes the placement straight to the interstitial handler; no consent or purchase check is
     * made here.
     */
    public final void requestNewInterstitialAd(AdTrigger adPlacement) {
        PriceFormatter.log("r80", " requestNewInterstitialAd : ");
        getInterstitialHandler().loadAd(adPlacement);
    }

    /**
     * Restarts the timer kept on the handler; does nothing when there is no timer.
     */
    public final void resumeTimer() {
        PriceFormatter.log("r80", " resumeTimer : ");
        InterstitialAdHandler handler = getInterstitialHandler();
        PriceFormatter.log("x80", " resumeTimer : ");
        InterstitialTimer timer = handler.timer;
        if (timer != null) {
            timer.startTimer();
        }
    }

    /**
     * Selects the cached ad by AdTrigger ordinal: 0 card click, 1 save, 2 inside editor, 3 and 4
     * the extra slots. Reordering the enum constants changes this mapping. Any other ordinal keeps
     * the previously selected ad.
     */
    public final void showInterstitialAd(Activity activity, AdEventListener listener, AdTrigger adPlacement, boolean isRequiredNewInterstitial) {
        PriceFormatter.log("r80", " showInterstitialAd : ");
        if (AppUtils.isContextAlive(activity)) {
            InterstitialAdHandler mInterstitialAdHandler = getInterstitialHandler();
            PriceFormatter.log("x80", " showInterstitialAd : ");
            // All four values go onto the single shared handler and replace those from any earlier
            // call.
            mInterstitialAdHandler.activity = activity;
            PriceFormatter.log("x80", " setInterstitialAdHandlerListener : ");
            mInterstitialAdHandler.listener = listener;
            mInterstitialAdHandler.adPlacement = adPlacement;
            mInterstitialAdHandler.isRequiredNewInterstitial = isRequiredNewInterstitial;
            PriceFormatter.log("x80", " showInterstitialAd : isRequiredNewInterstitial:" + isRequiredNewInterstitial);
            switch (adPlacement.ordinal()) {
                case 0:
                    PriceFormatter.log("x80", " showInterstitialAd : CARD_CLICK");
                    mInterstitialAdHandler.interstitialAd = mInterstitialAdHandler.cardClickAd;
                    break;
                case 1:
                    PriceFormatter.log("x80", " showInterstitialAd : SAVE");
                    mInterstitialAdHandler.interstitialAd = mInterstitialAdHandler.saveAd;
                    break;
                case 2:
                    PriceFormatter.log("x80", " showInterstitialAd : INSIDE_EDITOR");
                    mInterstitialAdHandler.interstitialAd = mInterstitialAdHandler.insideEditorAd;
                    break;
                case 3:
                    PriceFormatter.log("x80", " showInterstitialAd : INTERSTITIAL_4");
                    mInterstitialAdHandler.interstitialAd = mInterstitialAdHandler.interstitial4Ad;
                    break;
                case 4:
                    PriceFormatter.log("x80", " showInterstitialAd : INTERSTITIAL_5");
                    mInterstitialAdHandler.interstitialAd = mInterstitialAdHandler.interstitial5Ad;
                    break;
                default:
                    break;
            }
            // With consent and a valid cached ad, the listener shows a progress dialog and a fresh
            // timer starts. This path returns without calling onAdFailedToShow.
            if (AdManager.getInstance().canRequestAds()) {
                InterstitialAd interstitialAd = mInterstitialAdHandler.interstitialAd;
                // A cached ad must be non-null and pass isAdValid; otherwise the failure path
                // below runs.
                if (interstitialAd != null && InterstitialAdHandler.isAdValid(interstitialAd)) {
                    if (listener != null) {
                        PriceFormatter.log("x80", " showInterstitialAd : showProgressDialog");
                        listener.onAdLoaded();
                    }
                    PriceFormatter.log("x80", " startTimer : ");
                    // createTimer replaces the handler's timer, so a timer from an earlier show no
                    // longer gets pause, resume or cancel calls.
                    mInterstitialAdHandler.createTimer();
                    InterstitialTimer timer = mInterstitialAdHandler.timer;
                    if (timer != null) {
                        synchronized (timer) {
                            long duration = timer.millisInFuture;
                            // A duration of zero or less finishes the timer at once; any other
                            // duration becomes the full pending time.
                            if (duration <= 0L) {
                                timer.onFinish();
                            } else {
                                timer.pendingMillis = duration;
                            }
                            if (timer.runAtStart) {
                                timer.startTimer();
                            }
                        }
                    }
                    return;
                }
            }
            PriceFormatter.log("x80", " showInterstitialAd : requestNewInterstitialAd CALL");
            // Without a usable ad, a new load starts only when the caller asked for it.
            // onAdFailedToShow is then sent, so the caller can continue without the ad.
            if (mInterstitialAdHandler.isRequiredNewInterstitial) {
                PriceFormatter.log("x80", " showInterstitialAd : isRequiredNewInterstitial = TRUE");
                mInterstitialAdHandler.loadAd(adPlacement);
            }
            if (listener != null) {
                PriceFormatter.log("x80", " showInterstitialAd : notLoadedYetGoAhead CALLBACK SEND");
                listener.onAdFailedToShow();
            }
        } else {
            // With a dead activity the listener gets no callback at all.
            PriceFormatter.log("r80", "showInterstitialAd: Request not access  --> ");
        }
    }
}
