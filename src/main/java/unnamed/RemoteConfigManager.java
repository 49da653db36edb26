package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Single holder of the app's Remote Config. MenuMakerApplication sets remoteConfig, loads the
 * defaults (res/xml/remote_config_defaults) and starts the 12-hour fetch; the getters below read
 * the keys. Flags are the strings "1" (on) and "0" (off). Before remoteConfig is set every flag
 * reads as off and every JSON as empty, so callers fall back to their built-in behaviour.
 */
public final class RemoteConfigManager {

    public static final String KEY_ONBOARDING_CONFIG = "onboarding_config_json";
    public static final String KEY_FREE_TRIAL_CONFIG = "free_trial_config_json";
    public static final String KEY_PAYWALL_CONFIG = "paywall_config_json";
    public static final String KEY_HOPE_RATING_CONFIG = "hope_rating_config_json";
    public static final String KEY_TESTIMONIALS = "testimonials_json";
    public static final String KEY_TESTIMONIAL_ENABLE = "is_testimonial_enable";
    public static final String KEY_RATE_DIALOG_ENABLE = "is_rate_dialog_enable";
    public static final String KEY_QR_SIGN_IN_SKIP = "is_qr_sign_in_skip";
    public static final String KEY_PAYWALL_ENABLE = "is_paywall_enable";
    public static final String KEY_IN_APP_PURCHASE_ENABLE = "is_in_app_purchase_enable";
    public static final String KEY_BOTH_PURCHASE_TYPE_ENABLE = "is_both_purchase_type_enable";
    public static final String KEY_IN_APP_UPDATE_STALE_DAYS = "in_app_update_stale_days";
    public static final String KEY_IN_APP_UPDATE_FLEXIBLE = "is_in_app_update_flexible";

    private static RemoteConfigManager instance;

    /** Set by MenuMakerApplication.onCreate; read directly by callers for their own keys. */
    public FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /** The value of key, or "" while the config is not set up. */
    private String getString(String key) {
        FirebaseRemoteConfig config = remoteConfig;
        if (config == null) {
            return "";
        }
        String value = config.getString(key);
        return value != null ? value : "";
    }

    private boolean isOn(String key) {
        return getString(key).trim().equals("1");
    }

    /** JSON of OnboardingConfig (intro slides and the route after the intro). */
    public String getOnboardingConfigJson() {
        return getString(KEY_ONBOARDING_CONFIG);
    }

    /** JSON of FreeTrialConfig (which free-trial screens the onboarding and startup show). */
    public String getFreeTrialConfigJson() {
        return getString(KEY_FREE_TRIAL_CONFIG);
    }

    /** JSON of FreeTrialConfig used by the paywall screens. */
    public String getPaywallConfigJson() {
        return getString(KEY_PAYWALL_CONFIG);
    }

    /** JSON of HopeRateConfig (the rating dialog opened from the template preview). */
    public String getHopeRatingConfigJson() {
        return getString(KEY_HOPE_RATING_CONFIG);
    }

    /** JSON of TestimonialsResponse shown on the free-trial paywall. */
    public String getTestimonialsJson() {
        return getString(KEY_TESTIMONIALS);
    }

    public boolean isTestimonialEnabled() {
        return isOn(KEY_TESTIMONIAL_ENABLE);
    }

    /** Whether the share screens run their rate-then-gift prompts. */
    public boolean isRateDialogEnabled() {
        return isOn(KEY_RATE_DIALOG_ENABLE);
    }

    /** Whether QR creation may go on without a Google sign-in. */
    public boolean isQrSignInSkipped() {
        return isOn(KEY_QR_SIGN_IN_SKIP);
    }

    public boolean isPaywallEnabled() {
        return isOn(KEY_PAYWALL_ENABLE);
    }

    /** Whether the one-time (lifetime ad-free) in-app product is offered beside subscriptions. */
    public boolean isInAppPurchaseEnabled() {
        return isOn(KEY_IN_APP_PURCHASE_ENABLE);
    }

    /** Whether the yearly offer shows both the subscription and the one-time purchase. */
    public boolean isBothPurchaseTypeEnabled() {
        return isOn(KEY_BOTH_PURCHASE_TYPE_ENABLE);
    }

    /** Days an update may wait before the in-app update prompt is shown. */
    public int getInAppUpdateStaleDays() {
        FirebaseRemoteConfig config = remoteConfig;
        return config != null ? (int) config.getLong(KEY_IN_APP_UPDATE_STALE_DAYS) : 0;
    }

    /** True for a flexible in-app update, false for an immediate one. */
    public boolean isInAppUpdateFlexible() {
        return isOn(KEY_IN_APP_UPDATE_FLEXIBLE);
    }
}
