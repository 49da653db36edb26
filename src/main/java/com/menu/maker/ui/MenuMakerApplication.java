/*
 * Bootstraps the app process when Android creates it. A static block loads the native library
 * whose methods supply service names and URLs. onCreate then fills shared singletons in a fixed
 * order, because later steps read state written by earlier ones: service config, analytics, remote
 * config, preferences, ads, billing, font picker, shape crop, background remover and rate-us
 * counters. The earlier state includes the static app context, the AppSettings editor and the
 * FileCleaner storage. The class also observes every activity, pausing the shared video player on
 * each pause and resuming it on the next resume. Installer package, country code and the Firebase
 * app instance id are resolved last, the id asynchronously.
 */
package com.menu.maker.ui;

import androidx.core.content.ContextCompat;

import androidx.core.app.NotificationManagerCompat;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.facebook.ads.a;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.menu.maker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import piemods.Protect;

import unnamed.ActionDispatcher;
import unnamed.ActivityResultCallback;
import unnamed.AdManager;
import unnamed.AdsPreferences;
import unnamed.AdvertiseDao;
import unnamed.ImageLoader;
import unnamed.AnalyticsHub;
import unnamed.AppCallback;
import unnamed.AppCallbacks;
import unnamed.AppConstants;
import unnamed.AppFlags;
import unnamed.AppServiceConfig;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.AssetReader;
import unnamed.BgRemoverConfig;
import unnamed.BillingManager;
import unnamed.BillingRequestType;
import unnamed.CallbackHandler2;
import unnamed.CallbackAdapter;
import unnamed.ConsentInfoUpdateFailureListener;
import unnamed.ConsentManager;
import unnamed.ConsentInfoUpdateSuccessListener;
import unnamed.DateHelper;
import unnamed.DismissListener;
import unnamed.FileCleaner;
import unnamed.FontConfigManager;
import unnamed.InHouseAdStore;
import unnamed.InterstitialAdCallback;
import unnamed.InterstitialAdHandler;
import unnamed.InterstitialFrequency;
import unnamed.InterstitialLoadCallback;
import unnamed.JsonAssetLoader;
import unnamed.ListenerDispatcher;
import unnamed.DebugLog;
import unnamed.MultiTypeHandler;
import unnamed.MultiTypeHelper;
import unnamed.ObjectHolder;
import unnamed.PlayerManager;
import unnamed.PrefsInitTask;
import unnamed.PurchaseAnalytics;
import unnamed.RateUsDialogPrefs;
import unnamed.RemoteConfigManager;
import unnamed.RewardedAdHandler;
import unnamed.RewardedAdLoadListener;
import unnamed.SignInSyncManager;
import unnamed.SyncReason2;
import unnamed.SystemServices;

/**
 * Serves both as the application class and as its own ActivityLifecycleCallbacks, so one instance
 * initializes the singletons and also watches every activity.
 */
public class MenuMakerApplication extends android.app.Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "BusinessCardApplication";
    /**
     * Assigned only at the start of onCreate and null before that, so getAppContext must not be
     * relied on by code that runs earlier, such as static initializers.
     */
    private static MenuMakerApplication appContext;

    static {
        // Runs once when the class is loaded, before onCreate. The library has to be loaded here
        // because the native getters called at the top of onCreate are resolved against it.
        Protect.initDcc();
        System.loadLibrary("server_config");
    }

    /**
     * Public entry point that forwards a completed app-instance-id task to storeAppInstanceId,
     * which decides whether anything is saved.
     */
    public static void saveAppInstanceId(Task<String> task) {
        storeAppInstanceId(task);
    }

    /**
     * Implemented in the server_config native library. Each getter returns one configuration
     * string, and onCreate reads them.
     */
    public native String getServiceName();
    public native String getBaseUrl();
    public native String getBucketName();
    public native String getAdvBaseUrl();
    public native String getTutorialVideoUrl();
    public native String getImageBucketName();
    public native String getFontBucketName();
    public native String getQRLiveServiceName();
    public native String getTestimonialServiceName();


    public static MenuMakerApplication getAppContext() {
        return appContext;
    }

    /**
     * These defaults stay in force only until onCreate runs, which replaces most of them with
     * app-specific folder names and file prefixes.
     */
    public static String FOLDER_SUCCESS_SCREEN_WATERMARK = "TempWatermark";
    public static String ROOT_FOLDER = "All";
    public static String MASK_ROOT_FOLDER = "All";
    public static String PATTEN_ROOT_FOLDER = "All";
    public static String DRAWING_ROOT_FOLDER = "All";
    public static String COMPRESS_IMAGE_FOLDER = "All";
    public static String PREFIX_SAVED_IMG = "AllImages";
    public static String PREFIX_MASK_IMG = "AllImages";
    public static String PREFIX_PATTEN_IMG = "AllImages";
    public static String FOLDER_TEXTURE_IMAGE = "texture_image";
    public static String TEMPLATE_SAMPLE_IMAGE_FOLDER = "All";
    public static String UCROP_FOLDER = "All";
    public static String IMAGE_ERASER_FOLDER = "All";
    /**
     * onCreate replaces both ids with the integers parsed from the bg_sub_cat_id and
     * sticker_sub_cat_id string resources.
     */
    public static int BACKGROUND_SUB_CATEGORY_ID =  100;
    public static int STICKER_SUB_CATEGORY_ID =  95;
    /**
     * Filled in onCreate and handed to the font picker configuration as the same list object, not
     * a copy.
     */
    private ArrayList<String> testDeviceList = new ArrayList<>();
    /**
     * Created in onCreate before initFontPicker runs, because initFontPicker reads its storage
     * path; moving the creation below that call would make initFontPicker hit a null field.
     */
    private FileCleaner storage;
    private SignInSyncManager sync;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because getAppContext is read later in this method, for the background remover
        // placeholder and the installer lookup.
        appContext = this;
        // These native calls depend on the library loaded by the static block.
        String serviceName = getServiceName();
        String baseUrl = getBaseUrl();
        String bucketName = getBucketName();

        String advBaseUrl = getAdvBaseUrl();
        String tutorialUrl = getTutorialVideoUrl();
        String imageBucketName = getImageBucketName();
        String fontBucketName = getFontBucketName();

        String qrLiveServiceName = getQRLiveServiceName();
        String testimonialServiceName = getTestimonialServiceName();

        AppServiceConfig.serviceName = serviceName;
        // The service URL is the service name with the base URL appended directly, with no
        // separator added between them.
        AppServiceConfig.serviceUrl = AppServiceConfig.serviceName + baseUrl;
        AppServiceConfig.bucketName = bucketName;
        AppServiceConfig.qrLiveServiceName = qrLiveServiceName;
        AppServiceConfig.testimonialServiceName = testimonialServiceName;

        // Removes every run of whitespace from the app name. For example, "Menu Maker" becomes
        // "MenuMaker", and the saved-image prefix set below becomes "MenuMaker_".
        ROOT_FOLDER = getString(R.string.app_name).replaceAll("\\s+", "");
        MASK_ROOT_FOLDER = "Mask_image";
        PATTEN_ROOT_FOLDER = "Pattern_Images";
        PREFIX_SAVED_IMG = ROOT_FOLDER + "_";
        PREFIX_MASK_IMG = MASK_ROOT_FOLDER + "_";
        PREFIX_PATTEN_IMG = PATTEN_ROOT_FOLDER + "_";
        TEMPLATE_SAMPLE_IMAGE_FOLDER = "template_sample_image";
        UCROP_FOLDER = "image_u_crop";
        IMAGE_ERASER_FOLDER = "image_eraser";

        // Both resource strings must hold decimal integers; otherwise parseInt throws
        // NumberFormatException and onCreate aborts.
        BACKGROUND_SUB_CATEGORY_ID =  Integer.parseInt(getString(R.string.bg_sub_cat_id));
        STICKER_SUB_CATEGORY_ID =  Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        // Appends the platform separator, giving "TempWatermark/" on Android, so callers can
        // append a file name directly.
        FOLDER_SUCCESS_SCREEN_WATERMARK = FOLDER_SUCCESS_SCREEN_WATERMARK + File.separator;

        // Device ids are kept exactly as given and later passed to the font picker configuration.
        testDeviceList.add("E5699AB6450A47DBEA2CEDD742A4DE5B");
        testDeviceList.add("794FFAE8B0FDCE37B11FA39A2DFB8958");
        testDeviceList.add("3EC79687DCC37A3826EEE3589F4EEF8B");
        testDeviceList.add("D8616E5D824954B887665318AE63EE45");
        testDeviceList.add("1158A2A03D7DE0E36236236CB6F35666");
        testDeviceList.add("5D7DBDECF27FEE5EA1BCE6AE60495FE3");

        // Initialize the Context in MultiTypeHelper.
        MultiTypeHelper.getEmptyInstance().context = getApplicationContext();
        // From here on, the onActivity* methods below are called for every activity in the
        // process.
        registerActivityLifecycleCallbacks(this);
        // Firebase is initialized before the analytics and remote config instances below are
        // obtained from it.
        FirebaseApp.initializeApp(this);

        // [Start] Purchase Analytics setup
        PurchaseAnalytics purchaseAnalytics = PurchaseAnalytics.getInstance();
        (purchaseAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(purchaseAnalytics.context = getApplicationContext()))
                .setAnalyticsCollectionEnabled(true);
        // 1,800,000 ms sets a 30-minute analytics session timeout.
        purchaseAnalytics.firebaseAnalytics.setSessionTimeoutDuration(1800000L);
        Context analyticsContext = purchaseAnalytics.context;
        String mixpanelToken = analyticsContext.getString(R.string.mix_panel_key);
        // MixpanelAPI.getInstance keeps one instance per token and application context, and gives
        // none when the token is missing or the INTERNET permission is not granted.
        MixpanelAPI mixpanel = mixpanelToken == null ? null
                : MixpanelAPI.getInstance(analyticsContext, mixpanelToken, false);
        purchaseAnalytics.mixpanel = mixpanel;
        mixpanel.identify(MultiTypeHelper.getEmptyInstance().getAndroidId());

        // [Start] Remote Config
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();

        (remoteConfigManager.remoteConfig = FirebaseRemoteConfig.getInstance()).setDefaultsAsync(R.xml.remote_config_defaults);

        // Twelve hours converts to 43,200 seconds. The fetch below is throttled by this interval,
        // so repeated launches within it reuse cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
            .build();

        remoteConfigManager.remoteConfig.setConfigSettingsAsync(configSettings);
        // The fetch runs asynchronously and onCreate does not wait for it. Completion is handled
        // by DismissListener, which receives the manager.
        remoteConfigManager.remoteConfig.fetch().addOnCompleteListener(new DismissListener(remoteConfigManager));
        RemoteConfigManager.getInstance();
        getApplicationContext();
        // [End] Remote Configs

        // [Start] Image Loader
        // ImageLoader needs no set-up: its memory cache and worker threads are static.
        // [End] Image Loader

        // Initialize SharedPreferences
        AppSettings appSettings = AppSettings.getInstance();
        Context settingsContext = getApplicationContext();
        // AppSettings receives the application context before its preferences and editor are set,
        // and every later AppSettings read and write in this class depends on that.
        appSettings.context = settingsContext;
        // The main preferences file is named after the package.
        appSettings.preferences = settingsContext.getSharedPreferences(settingsContext.getApplicationInfo().packageName, Context.MODE_PRIVATE);
        // A single-thread executor runs PrefsInitTask off the main thread. shutdown lets the
        // queued task finish but accepts no further tasks, and onCreate continues without waiting.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new PrefsInitTask(5, appSettings, settingsContext));
        service.shutdown();
        // The editor must exist before the puts below and before later writes through AppSettings,
        // such as storeAppInstanceId and the notification flag.
        appSettings.editor = ((SharedPreferences) appSettings.preferences).edit();
        // Both keys are reset to empty strings on every process start, so their previous values do
        // not carry over between launches.
        AppSettings menuCategorySettings = AppSettings.getInstance();
        ((SharedPreferences.Editor) menuCategorySettings.editor).putString("menu_category", "");
        ((SharedPreferences.Editor) menuCategorySettings.editor).apply();
        AppSettings marketingSettings = AppSettings.getInstance();
        ((SharedPreferences.Editor) marketingSettings.editor).putString("catelog_marketing", "");
        ((SharedPreferences.Editor) marketingSettings.editor).apply();

        // [Start] Load Category from SharedPreferences
        getApplicationContext();
        // ObjectHolder is created with the application context before its request queue is used by
        // the cache clear below.
        ObjectHolder.getInstance(getApplicationContext());
        getApplicationContext();
        AssetReader.prepare();

        // Clear Api Cache.
        if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_cache_cleared", false)) {
            ObjectHolder.getInstance(getApplicationContext()).getRequestQueue().getCache().clear();
            AppSettings cacheSettings = AppSettings.getInstance();
            ((SharedPreferences.Editor) cacheSettings.editor).putBoolean("is_cache_cleared", true);
            ((SharedPreferences.Editor) cacheSettings.editor).apply();
        }

        // [Start] OB AdMob init
        initObAdMob();

        // [Start] Payment init
        BillingManager billingManager = BillingManager.getInstance();
        Context billingContext = getApplicationContext();
        billingManager.context = billingContext;
        // All billing setup is skipped when the context is not usable, which leaves BillingManager
        // without product ids and without a connection.
        if (BillingManager.isContextAlive(billingContext)) {
            billingContext.getString(R.string.PaymentKey);
            billingManager.waitMessage = billingContext.getString(R.string.please_wait);
            billingManager.appName = billingContext.getString(R.string.app_name);
            billingManager.inAppPlanId = billingContext.getString(R.string.INAPP);
            billingManager.subsPlanId = billingContext.getString(R.string.SUBS);
            billingManager.bothPlanId = billingContext.getString(R.string.BOTH);
            billingManager.disablePlanId = billingContext.getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
            billingManager.purchaseErrorMessage = billingContext.getString(R.string.purchase_restore_try_again);
            billingManager.purchaseTitle = billingContext.getString(R.string.pending_dialog_title);
            billingManager.purchaseMessage = billingContext.getString(R.string.pending_dialog_msg);
            billingManager.inAppProductList = a.i();
            billingManager.subsProductList = a.i();
            billingManager.productDetailsList = a.i();
            billingManager.inAppSku = billingContext.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            // Subscription Product from Google PlayStore.
            billingManager.subsSku1 = billingContext.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            billingManager.subsSku2 = billingContext.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            billingManager.subsSku3 = billingContext.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            billingManager.subsSku4 = billingContext.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            billingManager.subsSku5 = billingContext.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            billingManager.subsSku6 = billingContext.getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
            // Inactive subscription ids, one list per plan length.
            ArrayList weeklyList = billingManager.activeJSubscriptionList;
            // Each list is cleared first and then filled from its string array. A missing array is
            // only logged and leaves that list empty, so startup continues.
            weeklyList.clear();
            try {
                weeklyList.addAll(Arrays.asList(billingContext.getResources()
                        .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            ArrayList monthlyList = billingManager.activeMSubscriptionList;
            monthlyList.clear();
            try {
                monthlyList.addAll(Arrays.asList(billingContext.getResources()
                        .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            ArrayList sixMonthlyList = billingManager.activeSxSubscriptionList;
            sixMonthlyList.clear();
            try {
                sixMonthlyList.addAll(Arrays.asList(billingContext.getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            ArrayList yearlyList = billingManager.activeYSubscriptionList;
            yearlyList.clear();
            try {
                yearlyList.addAll(Arrays.asList(billingContext.getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // Validating the payment flags.
            if (billingManager.disablePlanId.equals(billingManager.inAppPlanId)) {
                // If disablePlanId matches the in-app plan id, only in-app ids are refreshed; if
                // it matches the subscription plan id, only subscription ids are; for isOtherPlan
                // both are. In any other case neither is refreshed.
                billingManager.refreshInAppProductIds();
            } else if (billingManager.disablePlanId.equals(billingManager.subsPlanId)) {
                billingManager.refreshSubsProductIds();
            } else if (billingManager.isOtherPlan()) {
                billingManager.refreshInAppProductIds();
                billingManager.refreshSubsProductIds();
            }

            SyncReason2 syncReason = SyncReason2.INITIAL_SYNC;
            // The connection is started only after all product ids above are set. It begins with a
            // query-inventory request tagged as the initial sync.
            billingManager.startConnection(false, BillingRequestType.QUERY_INVENTORY, syncReason);
        }

        // [Start] Initialize Image Downloader
        storage = new FileCleaner(this);
        // Sync Sign In Data.
        (sync = SignInSyncManager.getInstance()).setData(this);
        // Uses the storage object created just above and resolves to its storage path followed by
        // "/QrCompressImage".
        COMPRESS_IMAGE_FOLDER = storage.getStoragePath() + "/QrCompressImage";

        // [Start] notification Enable/Disable check
        Context notificationContext = getApplicationContext();
        // The system notification setting is written under "open_notification" on every launch, so
        // the stored value always reflects the latest start.
        boolean notificationsEnabled = NotificationManagerCompat.from(notificationContext).areNotificationsEnabled();
        AppSettings notificationSettings = AppSettings.getInstance();
        ((SharedPreferences.Editor) notificationSettings.editor).putBoolean("open_notification", notificationsEnabled);
        ((SharedPreferences.Editor) notificationSettings.editor).apply();
        // [End] notification Enable/Disable check

        // [Start] ObFontPicker
        initFontPicker();
        // [End] ObFontPicker

        // [Start] ObImageCropToShape
        initShapeCrop();
        // [End] ObImageCropToShape

        //[Start] RateUS Dialog
        RateUsDialogPrefs rateUsDialogPrefs = RateUsDialogPrefs.getInstance();
        Context rateUsContext = getApplicationContext();
        rateUsDialogPrefs.context = rateUsContext;
        // Rate-us state lives in its own preferences file, named by the package name plus
        // ".obrateusdialog".
        SharedPreferences rateUsPreferences = rateUsContext.getSharedPreferences(rateUsContext.getApplicationInfo().packageName
                + ".obrateusdialog", Context.MODE_PRIVATE);
        rateUsDialogPrefs.preferences = rateUsPreferences;
        rateUsDialogPrefs.editor = rateUsPreferences.edit();
        SimpleDateFormat dateFormat = DateHelper.dateFormat;
        Date date = new Date();
        // lastDate holds today's date formatted with DateHelper.dateFormat.
        rateUsDialogPrefs.lastDate = DateHelper.dateFormat.format(date);
        // The launch counter increments once per process start. A missing key reads as 0, so the
        // first launch stores 1 and the next stores 2.
        int launchCount = ((SharedPreferences) rateUsDialogPrefs.preferences).getInt("obrateusdialog_number_of_app_launches", 0) + 1;
        ((SharedPreferences.Editor) rateUsDialogPrefs.editor).putInt("obrateusdialog_number_of_app_launches", launchCount);
        ((SharedPreferences.Editor) rateUsDialogPrefs.editor).apply();

        // The SystemServices singleton is created lazily, only when no instance exists yet.
        if (SystemServices.instance == null) {
            SystemServices.instance = new SystemServices();
        }
        SystemServices systemServices = SystemServices.instance;
        AudioManager audioManager = (AudioManager) (systemServices.context = getApplicationContext()).getSystemService(Context.AUDIO_SERVICE);
        Vibrator vibrator = (Vibrator) systemServices.context.getSystemService(Context.VIBRATOR_SERVICE);

        BgRemoverConfig bgRemoverConfig = BgRemoverConfig.getInstance();
        // Feature switches and help-screen images for the background remover. Every image URL
        // points into the how_to_use_bg_remover folder under the app's assets.
        bgRemoverConfig.bgRemoverEnabled = true;
        bgRemoverConfig.placeholderDrawable = ContextCompat.getDrawable(getAppContext(), R.drawable.ic_menu_maker_branding_svg);
        bgRemoverConfig.surfaceFirstUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_surface_first.webp";
        bgRemoverConfig.surfaceSecondUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_surface_second.webp";
        bgRemoverConfig.backgroundFirstUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_background_first.webp";
        bgRemoverConfig.backgroundSecondUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_background_second.webp";
        bgRemoverConfig.lightingFirstUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_lighting_first.webp";
        bgRemoverConfig.lightingSecondUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_lighting_second.webp";
        bgRemoverConfig.takeCareFirstUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_take_care_first.webp";
        bgRemoverConfig.takeCareSecondUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_take_care_second.webp";
        bgRemoverConfig.flashUrl = "file:///android_asset/how_to_use_bg_remover/ob_bg_remover_flash.webp";
        bgRemoverConfig.bgRemoverQualityToggle = true;
        bgRemoverConfig.tccBgRemoverClearFlag = false;
        bgRemoverConfig.isTakeCareCardClicked = true;

        Context bgRemoverContext = getApplicationContext();
        ObjectHolder.getInstance(bgRemoverContext);
        MultiTypeHelper pendingHelper = MultiTypeHelper.getPendingInstance();
        // The background-remover preferences file is named by the obBgRemover_content_provider
        // string. The helper's context field receives the SharedPreferences object and its data
        // field receives that file's editor.
        SharedPreferences bgRemoverPreferences = bgRemoverContext.getSharedPreferences(bgRemoverContext.getString(R.string.obBgRemover_content_provider),
                Context.MODE_PRIVATE);
        pendingHelper.context = bgRemoverPreferences;
        pendingHelper.data = bgRemoverPreferences.edit();
        AppFlags.getInstance().appFeatureEnabled = true;

        //Initialize the Default objects....
        Context displayContext = getApplicationContext();
        // AppCallbacks is created only once. scaledSize below is the density times 1024 truncated
        // to int: a density of 2.625 gives 2688, and an unusable context gives 1024.
        if (AppCallbacks.instance == null) {
            AppCallbacks.instance = new AppCallbacks(6);
        }
        // Scaled by screen density when the context is usable.
        AppCallbacks.scaledSize = (int) (AppUtils.isContextAlive(displayContext) ? displayContext.getResources().getDisplayMetrics().density * 1024
                : 1024);
        // These two steps run last. The installer lookup reads getAppContext and MultiTypeHelper's
        // country, and the app instance id request completes later.
        setInstallerPackageNameAndCountryCode();
        getAppInstanceID();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }
    /**
     * Every activity pause sets this to true and every resume sets it back to false. Android
     * pauses the old activity before resuming the next one, so switching activities also passes
     * through the resume branch.
     */
    private boolean isInBackground = false;

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resumes playback only when a pause came first and a PlayerManager exists. The player and
        // the player view may each be null, so they are checked separately.
        if (isInBackground && PlayerManager.getInstance() != null) {
            PlayerManager playerManager = PlayerManager.getInstance();
            ExoPlayer player = playerManager.player;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            PlayerView playerView = playerManager.playerView;
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                // Only a GLSurfaceView has an onResume to restart its rendering; other surface
                // types are left unchanged.
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
        // Cleared even when no player exists, so a later resume does not act on an old pause.
        isInBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pauses the shared player whenever any activity pauses, whichever activity the player
        // belongs to.
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().pause();
        }
        isInBackground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Stores the id only when the task succeeded and returned a non-empty string. A failed task, a
     * null id or an empty id leaves any previously stored id untouched.
     */
    private static void storeAppInstanceId(Task<String> task) {
        if (task.isSuccessful()) {
            // Firebase Analytics app instance id
            String token = task.getResult();

            if (token != null && !token.isEmpty()) {
                AppSettings appSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) appSettings.editor).putString("app_instance_id", token);
                ((SharedPreferences.Editor) appSettings.editor).apply();
            }
        }
    }

    /**
     * Configures AdManager, requests UMP consent, sets up the in-house ad store, then prepares the
     * interstitial and rewarded handlers. It reads AppSettings, so it must run after onCreate has
     * created the AppSettings editor.
     */
    private void initObAdMob() {
        // create object for obAds lib
        AdManager adManager = AdManager.getInstance();
        Context applicationContext = getApplicationContext();
        DebugLog.log("r80", "initObAdMobConfigManager: ");
        adManager.context = applicationContext;
        applicationContext.getString(R.string.obadmob_rewarded_ad_failt_to_load);
        adManager.rewardedFailToShowMessage = applicationContext.getString(R.string.obadmob_rewarded_ad_failt_to_show);
        String[] testDeviceIds = applicationContext.getResources().getStringArray(R.array.obadmob_test_device_ids_array);
        // The ids from the test device resource array are appended to AdManager's existing list.
        adManager.testDeviceIds.addAll(Arrays.asList(testDeviceIds));
        // Set request Configurations and set splash inters.
        adManager.initMobileSdk(applicationContext);
        // Request for the UMP Consent.
        Activity activity = new Activity();
        DebugLog.log("r80", "requestUMPConsentForm:  --> ");
        // Consent is requested only when both the ad context and the activity pass isContextAlive;
        // each failed check only logs a message.
        if (!AppUtils.isContextAlive(adManager.context)) {
            DebugLog.log("r80", "requestUMPConsentForm: context getting null --> ");
        } else if (!AppUtils.isContextAlive(activity)) {
            DebugLog.log("r80", "requestUMPConsentForm: activity getting null --> ");
        } else {
            ConsentManager consentManager = ConsentManager.getInstance(adManager.context);
            Context consentContext = adManager.context;
            CallbackAdapter consentCallback = new CallbackAdapter(adManager, 20);
            DebugLog.log("GoogleMobileAdsConsentM", " ** requestConsentForm:  --> ");
            if (!AppUtils.isContextAlive(activity)) {
                DebugLog.log("GoogleMobileAdsConsentM", "requestConsentForm: activity getting null --> ");
            } else if (!AppUtils.isContextAlive(consentContext)) {
                DebugLog.log("GoogleMobileAdsConsentM", "requestConsentForm: context getting null --> ");
            } else {
                ConsentRequestParameters parameters = ConsentManager.buildRequestParameters(consentContext);
                ConsentInfoUpdateSuccessListener successListener = new ConsentInfoUpdateSuccessListener(consentCallback);
                ConsentInfoUpdateFailureListener failureListener = new ConsentInfoUpdateFailureListener(consentCallback);
                // Both success and failure results go to the same CallbackAdapter.
                consentManager.consentInformation.requestConsentInfoUpdate(activity, parameters, successListener, failureListener);
            }
        }

        // Initialize the obAds
        AdManager adConfig = AdManager.getInstance();
        String appName = getString(R.string.app_name);
        DebugLog.log("r80", " initInHouseAdLibrary_P1 : ");
        // In-house ad setup runs only with a usable context. Its preferences file name joins the
        // app_content_provider and ob_ads_content_provider strings with a dot.
        if (AppUtils.isContextAlive(adConfig.context)) {
            InHouseAdStore inHouseAdStore = InHouseAdStore.getInstance();
            Context adContext = adConfig.context;
            inHouseAdStore.context = adContext;
            AdsPreferences adsPreferences = AdsPreferences.getInstance();
            SharedPreferences sharedPreferences = adContext.getSharedPreferences(adContext.getString(R.string.app_content_provider) + "."
                    + adContext.getString(R.string.ob_ads_content_provider), Context.MODE_PRIVATE);
            adsPreferences.preferences = sharedPreferences;
            adsPreferences.editor = sharedPreferences.edit();
            ObjectHolder.getInstance(adContext);
            inHouseAdStore.storeHelper = new AdvertiseDao(adContext);
            inHouseAdStore.cacheHelper = new ImageLoader(adContext);
            new Gson();
            InHouseAdStore adStore = InHouseAdStore.getInstance();
            // adv_cat_id must parse as an integer. The parsed value is kept in the store and also
            // written to the ads preferences as "app_id" before initialize is called.
            int advCategoryId = adStore.advCategoryId = Integer.parseInt(adConfig.context.getString(R.string.adv_cat_id));
            AdsPreferences appIdPreferences = AdsPreferences.getInstance();
            AssetReader.checkReady();
            ((SharedPreferences.Editor) appIdPreferences.editor).putInt("app_id", advCategoryId);
            ((SharedPreferences.Editor) appIdPreferences.editor).apply();
            // initialize runs after storeHelper, cacheHelper and advCategoryId have been set on
            // the store.
            adStore.initialize();
            InHouseAdStore.getInstance().fontRes = R.font.roboto_medium;
            InHouseAdStore.getInstance().appName = appName;
            InHouseAdStore.getInstance();
        }
        String consentTestId = AppConstants.consentTestId;
        DebugLog.log("r80", " setForceEnableConsentForm : ");
        DebugLog.log("r80", " setConsentTestID : ");
        DebugLog.log("r80", " setPrivacyPolicyLink : ");
        DebugLog.log("r80", " setTestAdEnable TestIdsUsed: false");
        // With this flag false, the interstitial and rewarded branches below select the production
        // ad unit ids instead of the test ones.
        adConfig.isTestAdEnable = false;
        // Ad-free status is read from AppSettings, so the AppSettings preferences set up in
        // onCreate must already exist.
        boolean isPurchasedAdFree = AppSettings.getInstance().isPurchaseAdFree();
        DebugLog.log("r80", " setPurchaseAdFree : ");
        adConfig.purchaseAdFree = isPurchasedAdFree;
        // With THREE, the switch enters at case THREE and falls through to TWO, setting up the
        // card-click and save slots. It then breaks, and the inside-editor slot is set up after
        // the switch; the FOUR and FIVE slots stay unset.
        InterstitialFrequency frequency = InterstitialFrequency.THREE;
        DebugLog.log("r80", " initInterstitialHandler : ");
        // The label lets the switch's default case leave the whole interstitial setup, which skips
        // the inside-editor slot as well.
        interstitialInit: {
            if (AppUtils.isContextAlive(adConfig.context)) {
                InterstitialAdHandler interstitialHandler = adConfig.getInterstitialHandler();
                Context interstitialContext = adConfig.context;
                DebugLog.log("x80", " initInterstitialAdHandler : ");
                interstitialHandler.context = interstitialContext;
                AdManager testAdConfig = AdManager.getInstance();
                DebugLog.log("r80", " isTestAdEnable : ");
                if (testAdConfig.isTestAdEnable) {
                    DebugLog.log("x80", " initInterstitialAdHandler : isTestAdEnable TRUE");
                    interstitialHandler.cardClickAdUnitId = interstitialContext.getString(R.string.test_interstitial_ad1_card_click);
                    interstitialHandler.insideEditorAdUnitId = interstitialContext.getString(R.string.test_interstitial_ad3_inside_editor);
                    interstitialHandler.saveAdUnitId = interstitialContext.getString(R.string.test_interstitial_ad2_save);
                    interstitialHandler.interstitial4AdUnitId = interstitialContext.getString(R.string.test_interstitial_ad4);
                    interstitialHandler.interstitial5AdUnitId = interstitialContext.getString(R.string.test_interstitial_ad5);
                } else {
                    DebugLog.log("x80", " initInterstitialAdHandler : isTestAdEnable FALSE");
                    interstitialHandler.cardClickAdUnitId = interstitialContext.getString(R.string.interstitial_ad1_card_click);
                    interstitialHandler.saveAdUnitId = interstitialContext.getString(R.string.interstitial_ad2_save);
                    interstitialHandler.insideEditorAdUnitId = interstitialContext.getString(R.string.interstitial_ad3_inside_editor);
                    interstitialHandler.interstitial4AdUnitId = interstitialContext.getString(R.string.interstitial_ad4);
                    interstitialHandler.interstitial5AdUnitId = interstitialContext.getString(R.string.interstitial_ad5);
                }
                // For ad-free purchases no interstitial setup happens at all, not even resetAds.
                if (AdManager.getInstance().isPurchaseAdFree()) {
                    DebugLog.log("x80", " initInterstitialAdHandler : APP is FREE !!");
                } else {
                    // resetAds runs before any callbacks are created. Each callback is created
                    // only when its field is null, so existing callbacks are kept.
                    interstitialHandler.resetAds();
                    // Higher frequencies fall through to set up every lower slot as well.
                    switch (frequency) {
                        case FIVE:
                            DebugLog.log("x80", "[--initInterstitialAdd--]: 5");
                            if (interstitialHandler.ad5LoadCallback == null) {
                                interstitialHandler.ad5LoadCallback = new InterstitialLoadCallback(interstitialHandler, 1);
                            }
                            if (interstitialHandler.ad5Callback == null) {
                                interstitialHandler.ad5Callback = new InterstitialAdCallback(interstitialHandler, 0);
                            }
                        case FOUR:
                            DebugLog.log("x80", "[--initInterstitialAdd--]: 4");
                            if (interstitialHandler.ad4LoadCallback == null) {
                                interstitialHandler.ad4LoadCallback = new InterstitialLoadCallback(interstitialHandler, 2);
                            }
                            if (interstitialHandler.ad4Callback == null) {
                                interstitialHandler.ad4Callback = new InterstitialAdCallback(interstitialHandler, 1);
                            }
                        case THREE:
                            DebugLog.log("x80", "[--initInterstitialAdd--]: 3");
                            if (interstitialHandler.cardClickLoadCallback == null) {
                                interstitialHandler.cardClickLoadCallback = new InterstitialLoadCallback(interstitialHandler, 0);
                            }
                            if (interstitialHandler.cardClickCallback == null) {
                                interstitialHandler.cardClickCallback = new InterstitialAdCallback(interstitialHandler, 4);
                            }
                        case TWO:
                            DebugLog.log("x80", "[--initInterstitialAdd--]:  2 ");
                            if (interstitialHandler.saveLoadCallback == null) {
                                interstitialHandler.saveLoadCallback = new InterstitialLoadCallback(interstitialHandler, 3);
                            }
                            if (interstitialHandler.saveCallback == null) {
                                interstitialHandler.saveCallback = new InterstitialAdCallback(interstitialHandler, 2);
                            }
                            break;
                        // ONE adds no extra slot of its own but still reaches the inside-editor
                        // setup after the switch.
                        case ONE:
                            break;
                        default:
                            break interstitialInit;
                    }
                    DebugLog.log("x80", " initInterstitialAdHandler : 1");
                    // Every frequency from ONE to FIVE reaches this point, so the inside-editor
                    // slot is always prepared when ads are shown.
                    if (interstitialHandler.insideEditorLoadCallback == null) {
                        interstitialHandler.insideEditorLoadCallback = new InterstitialLoadCallback(interstitialHandler, 4);
                    }
                    if (interstitialHandler.insideEditorCallback == null) {
                        interstitialHandler.insideEditorCallback = new InterstitialAdCallback(interstitialHandler, 3);
                    }
                }
            }
        }
        DebugLog.log("r80", " initRewardedHandler : ");
        // Mirrors the interstitial setup: the ad unit id is chosen by the test flag, then the load
        // and show listeners are created only if absent.
        if (AppUtils.isContextAlive(adConfig.context)) {
            DebugLog.log("r80", " isTestAdEnable : ");
            if (adConfig.isTestAdEnable) {
                adConfig.rewardedAdUnitId = adConfig.context.getString(R.string.test_rewarded_video_ad1);
            } else {
                adConfig.rewardedAdUnitId = adConfig.context.getString(R.string.rewarded_video_ad1);
            }
            RewardedAdHandler rewardedAdHandler = adConfig.getRewardedHandler();
            Context rewardedContext = adConfig.context;
            String rewardedAdUnitId = adConfig.rewardedAdUnitId;
            DebugLog.log("oJ", "initializeRewardedHandler: ");
            rewardedAdHandler.context = rewardedContext;
            rewardedAdHandler.adUnitId = rewardedAdUnitId;
            if (rewardedAdHandler.loadListener == null) {
                rewardedAdHandler.loadListener = new RewardedAdLoadListener(rewardedAdHandler);
            }
            if (rewardedAdHandler.showCallback == null) {
                rewardedAdHandler.showCallback = new ListenerDispatcher(rewardedAdHandler, 25);
            }
        }
    }

    /**
     * Records the installing store's package name and the device country code in AppConstants.
     */
    private void setInstallerPackageNameAndCountryCode() {
        // Determine store package name
        String storePackageName;
        try {
            Context context = getAppContext();
            if (AppUtils.isContextAlive(context)) {
                PackageManager pm = context.getPackageManager();
                String packageName = context.getPackageName();
                storePackageName = null;
                // From API 30 (R) the installer comes from InstallSourceInfo, and older versions
                // use getInstallerPackageName. The value stays null when the package manager or
                // package name is missing, or when no installer is recorded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (pm != null && packageName != null && !packageName.isEmpty()) {
                        InstallSourceInfo installSourceInfo = pm.getInstallSourceInfo(packageName);
                        if (installSourceInfo != null) {
                            storePackageName = installSourceInfo.getInstallingPackageName();
                        }
                    }
                } else if (pm != null && packageName != null && !packageName.isEmpty()) {
                    storePackageName = pm.getInstallerPackageName(packageName);
                }
            } else {
                // "unknown" marks an unusable context. "tc_unknown" marks any throwable, such as
                // NameNotFoundException from getInstallSourceInfo.
                storePackageName = "unknown";
            }
        } catch (Throwable error) {
            storePackageName = "tc_unknown";
        }
        // Set installer package id
        AppConstants.installerPackage = storePackageName;
        // Set the country code
        AppConstants.countryCode = MultiTypeHelper.getEmptyInstance().getCountry();
    }
    /**
     * Asks Firebase Analytics for the app instance id. The result arrives asynchronously in the
     * ActivityResultCallback listener, not before this method returns.
     */
    private void getAppInstanceID() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.getAppInstanceId().addOnCompleteListener(new ActivityResultCallback(8));
    }

    /**
     * Sets up font picker preferences, folders and the offline JSON files, then fills
     * FontConfigManager's fields. It reads the storage field, so it depends on onCreate having
     * created it.
     */
    private void initFontPicker() {
        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        DebugLog.logDebug("ObFontConfigManager", "initFontConfigManager: ");
        fontConfigManager.app = this;
        ActionDispatcher actionDispatcher = ActionDispatcher.getInstance();
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.ob_font_content_provider), Context.MODE_PRIVATE);
        actionDispatcher.primary = sharedPreferences;
        actionDispatcher.secondary = sharedPreferences.edit();
        fontConfigManager.initGlide(this);
        fontConfigManager.initFileOps();
        // Initialize the object holder
        ObjectHolder.getInstance(this);
        AssetReader.prepare();
        fontConfigManager.adManager = new FileCleaner(this);
        // defaultFolder starts as the storage path plus "/fonts", and cacheFolder is built from
        // that value. Further down, defaultFolder is reassigned to the bare storage path, while
        // cacheFolder keeps its "/fonts"-based value.
        FontConfigManager.defaultFolder = fontConfigManager.adManager.getStoragePath() + "/fonts";
        FontConfigManager.cacheFolder = FontConfigManager.defaultFolder + "/17122018";

        //check for fonts from json
        String jsonString = ActionDispatcher.getInstance().getFontListJson();

        // The bundled font list is loaded only when no font list JSON is stored yet, whether null
        // or empty. The hidden-fonts JSON below is loaded on every start that has a valid context.
        if (AppState.isValidContext(fontConfigManager.app) && (jsonString == null || jsonString.isEmpty())) {
            DebugLog.doLog("ObFontConfigManager", "manageOfflineJson: Add Offline json in session.");
            JsonAssetLoader.loadJSONFromAssets(fontConfigManager.app, "ob_font_json.json", new CallbackHandler2(5));
        }
        DebugLog.doLog("ObFontConfigManager", "loadHideFontsJson: Add hide font json in session.");
        if (AppState.isValidContext(fontConfigManager.app)) {
            JsonAssetLoader.loadJSONFromAssets(fontConfigManager.app, "ob_font_hide_json.json", new CallbackHandler2(6));
        }

        FontConfigManager fontConfig = FontConfigManager.getInstance();
        String storagePath = storage.getStoragePath();
        FontConfigManager.defaultFolder = storagePath;
        fontConfig.fontsDirectory = AppConstants.fontsFolder;
        fontConfig.language = AppConstants.languageCode;
        fontConfig.cacheDirectory = AppConstants.cacheFolderName;
        fontConfig.apiUrl = AppConstants.apiBaseUrl;
        fontConfig.appVersion = AppConstants.appVersionName;
        fontConfig.userId = AppConstants.userIdValue;
        // font_sub_cat_id must parse as a decimal integer, or onCreate fails here.
        fontConfig.intentFromTabNo = Integer.parseInt(getString(R.string.font_sub_cat_id));
        fontConfig.isSecondaryPackage = Boolean.FALSE;
        fontConfig.isFreeFilter = Boolean.TRUE;
        fontConfig.toolbarTitleColor = ContextCompat.getColor(this, R.color.obfontpicker_color_toolbar_title);
        fontConfig.backIconRes = R.drawable.ob_font_ic_back_white;
        fontConfig.token = AppSettings.getInstance().getSessionToken();
        fontConfig.titleRes = R.string.font;
        fontConfig.isUserLocked = true;
        // Passes the list built in onCreate, so the configuration and this class share one list
        // object.
        fontConfig.testDeviceList = testDeviceList;
        fontConfig.columns = AppConstants.columnCount;
        fontConfig.countryCode = MultiTypeHelper.getEmptyInstance().getCountry();
        fontConfig.isFontPickerParent = true;
        fontConfig.isShowPopup = false;
        fontConfig.supportGPU = true;
        fontConfig.showAds = false;
        fontConfig.placeholder = ContextCompat.getDrawable(this, R.drawable.ic_menu_maker_branding_svg);
        // Called only after every configuration field above has been set.
        fontConfig.syncDeletedFonts();
        // The theme fonts JSON is loaded with this application as the context, without the
        // isValidContext check used for the two loads above.
        JsonAssetLoader.loadJSONFromAssets(this, "menu_new_theme_fonts.json", new AppCallback(26));

    }

    /**
     * Configures the crop-to-shape module. Its folder is the storage path plus
     * "/image_crop_to_shape", and the shape and pattern category ids must parse as integers.
     */
    private void initShapeCrop() {
        AnalyticsHub analyticsHub = AnalyticsHub.getInstance();
        analyticsHub.storage = new FileCleaner(this);
        AnalyticsHub.imageCropToShapeFolder = analyticsHub.storage.getStoragePath() + "/image_crop_to_shape";

        ObjectHolder.getInstance(this);

        // No bitmap pool is set here: the app's ImageLoader keeps its own memory cache.

        AnalyticsHub shapeConfig = AnalyticsHub.getInstance();
        shapeConfig.deleteFolder = AppConstants.fontsFolder;
        shapeConfig.textColor = AppConstants.shapeConfigA;
        shapeConfig.intentLabelAPIEndPoint = AppConstants.shapeConfigB;
        shapeConfig.intentShapeSubCategoryID = Integer.parseInt(getString(R.string.cshape_shape_sub_cat_id));
        shapeConfig.intentPatternCategoryID = Integer.parseInt(getString(R.string.cshape_pattern_cat_id));
        shapeConfig.isBannerAdOn = true;
        shapeConfig.isCscProEnabled = true;
        shapeConfig.placeHolderDrawable = ContextCompat.getDrawable(this, R.drawable.ic_menu_maker_branding_svg);
        shapeConfig.isPromoSaveEnabled = true;
        shapeConfig.isPrintEnabled = false;
        shapeConfig.isRtoLEnabled = true;
        shapeConfig.isARatioEnabled = false;
    }

}
