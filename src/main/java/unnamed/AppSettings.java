package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.menu.maker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's main preferences, one singleton over the SharedPreferences file named after the
 * package. MenuMakerApplication sets context, preferences and editor at start; every accessor
 * reads preferences and writes through the one editor with apply(). Keys that other classes read
 * or write directly (is_login, total_design_count, ...) are the same keys the accessors use.
 * The testimonial offer (keys testimonial_url, testimonial_price, testimonial_days,
 * is_testimonial_paid) is written by the testimonial response handler through the editor.
 */
public class AppSettings {
    private static AppSettings instance;

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private AppSettings() {
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    private void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    private String getString(String key) {
        String value = preferences.getString(key, "");
        return value == null ? "" : value;
    }

    // Purchase state

    public boolean isPurchaseAdFree() {
        return preferences.getBoolean("is_purchase_ad_free", false);
    }

    public void setPurchaseAdFree(boolean purchased) {
        putBoolean("is_purchase_ad_free", purchased);
    }

    /** Copies the ad-free state into the ad library, so it stops requesting ads. */
    public static void setPurchaseAdFreeGlobally(boolean purchased) {
        AdManager.getInstance().purchaseAdFree = purchased;
    }

    /** The Purchase of the active plan as Gson JSON; "" when there is none. */
    public String getPurchasedDetail() {
        return getString("purchased_detail");
    }

    /** A purchase of the free-trial plan also keeps its order id as the trial's purchase id. */
    public void setPurchasedDetail(String purchaseJson) {
        putString("purchased_detail", purchaseJson);
        Purchase purchase = purchaseJson == null || purchaseJson.isEmpty() ? null : new Gson().fromJson(purchaseJson, Purchase.class);
        if (purchase != null && purchase.getOrderId() != null
                && purchase.getProducts().contains(context.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID))) {
            putString("free_trial_purchase_id", purchase.getOrderId());
        }
    }

    /** The server's record of the purchase (receipt check / sign-in) as JSON; "" when none. */
    public String getPurchaseVerifiedDetails() {
        return getString("purchase_verified_details");
    }

    /** -1 while the server has not verified a purchase, 1 once its record is stored. */
    public int getSubscriptionState() {
        return preferences.getInt("subscription_state", -1);
    }

    /**
     * Stores the server's purchase record; null clears it. The plan's end the record carries is
     * kept as expired_purchase_time_in_millis (home re-validates once it has passed); a plan the
     * server says has ended is no longer ad-free, and home offers to renew it.
     */
    public void saveSubscriptionState(Object purchaseInfo) {
        if (purchaseInfo == null) {
            editor.remove("purchase_verified_details");
            editor.remove("expired_purchase_time_in_millis");
            editor.putInt("subscription_state", -1);
        } else {
            String json = new Gson().toJson(purchaseInfo);
            editor.putString("purchase_verified_details", json);
            editor.putInt("subscription_state", 1);
            JsonElement expiry = JsonParser.parseString(json).getAsJsonObject().get("expired_purchase_time_in_millis");
            if (expiry != null && expiry.getAsLong() > 0) {
                editor.putLong("expired_purchase_time_in_millis", expiry.getAsLong());
                if (expiry.getAsLong() < System.currentTimeMillis() && isPurchaseAdFree()) {
                    editor.putBoolean("is_purchase_ad_free", false);
                    editor.putBoolean("is_show_renew_dialog", true);
                    setPurchaseAdFreeGlobally(false);
                }
            }
        }
        editor.apply();
    }

    /** The purchase id of the free-trial plan; "" when no trial was taken. */
    public String getFreeTrialPurchaseId() {
        return getString("free_trial_purchase_id");
    }

    public boolean hasTrialPurchase() {
        return !getFreeTrialPurchaseId().isEmpty();
    }

    /** A trial was taken and the plan it started is still active. */
    public boolean isFreeTrialActive(Context context) {
        return hasTrialPurchase() && isPurchaseAdFree();
    }

    /** The phone home's name for the free-trial purchase id (the tablet twin reads getFreeTrialPurchaseId). */
    public String getSubscriberId() {
        return getFreeTrialPurchaseId();
    }

    // Server tokens and account

    /** The catalog/session token from the session endpoints. */
    public String getSessionToken() {
        return getString("session_token");
    }

    public void setSessionToken(String token) {
        putString("session_token", token);
    }

    /** The QR/user token from the sign-in endpoints; every QR upload needs it. */
    public String getQrCodeSessionToken() {
        return getString("qr_code_session_token");
    }

    /** A token given while a Google account is signed in is of that sign-in kind (1). */
    public void setQrCodeSessionToken(String token) {
        editor.putInt("sign_in_type", token != null && !token.isEmpty()
                && GoogleSignIn.getLastSignedInAccount(context) != null ? 1 : -1);
        putString("qr_code_session_token", token);
    }

    /** 0, 1 or 2 for the sign-in kinds the server knows; -1 when not signed in. */
    public int getSignInType() {
        return preferences.getInt("sign_in_type", -1);
    }

    public void setUserId(String userId) {
        putString("user_id", userId);
    }

    /** The signed-in user's profile as JSON. */
    public void setUserProfile(String profileJson) {
        putString("user_profile", profileJson);
    }

    public void clearUserProfile() {
        editor.remove("user_profile");
        editor.remove("user_id");
        editor.apply();
    }

    /** Forgets the signed-in account: its token, profile, sign-in kind and QR list. */
    public void clearSignInData() {
        editor.remove("qr_code_session_token");
        editor.remove("user_profile");
        editor.remove("user_id");
        editor.remove("sign_in_type");
        editor.remove("qr_code_list");
        editor.remove("qr_last_sync_time");
        editor.apply();
    }

    // QR codes

    /** The free user's one QR code has been made. */
    public boolean isQrCodeOnetimeGenerated() {
        return preferences.getBoolean("is_qr_code_onetime_generated", false);
    }

    public void clearQrCodeOnetimeGenerated() {
        putBoolean("is_qr_code_onetime_generated", false);
    }

    public void clearQrCodeShowMeDialog() {
        putBoolean("is_qr_code_show_me_dailog", false);
    }

    /** The cached list of the user's QR codes from the server. */
    public ArrayList<QrCodeJson> getQrCodeList() {
        String json = getString("qr_code_list");
        ArrayList<QrCodeJson> list = null;
        if (!json.isEmpty()) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<QrCodeJson>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<>() : list;
    }

    /** null clears the cache. */
    public void saveQrCodeList(ArrayList list) {
        if (list == null) {
            editor.remove("qr_code_list");
            editor.apply();
        } else {
            putString("qr_code_list", new Gson().toJson(list));
        }
    }

    public void resetQrLastSyncTime() {
        editor.remove("qr_last_sync_time");
        editor.apply();
    }

    // Templates and content

    /** The image host prefix the template responses send. */
    public String getPrefixUrl() {
        return getString("prefix_url");
    }

    public void setPrefixUrl(String prefixUrl) {
        putString("prefix_url", prefixUrl);
    }

    public boolean isApiCachingEnabled() {
        return preferences.getBoolean("is_api_caching_enabled", false);
    }

    public int getTotalDesignCount() {
        return preferences.getInt("total_design_count", 0);
    }

    /** Ids of the stickers and backgrounds that are free: unlocked by a rewarded ad. */
    public String[] getStickerFreeIds() {
        String ids = getString("sticker_free_ids");
        return ids.isEmpty() ? new String[0] : ids.split(",");
    }

    public void addStickerFreeId(String imgId) {
        if (imgId == null || imgId.isEmpty()) {
            return;
        }
        String ids = getString("sticker_free_ids");
        for (String id : getStickerFreeIds()) {
            if (id.equals(imgId)) {
                return;
            }
        }
        putString("sticker_free_ids", ids.isEmpty() ? imgId : ids + "," + imgId);
    }

    public void setUpdateOfflineFontJson(boolean update) {
        putBoolean("update_offline_font_json_v2", update);
    }

    /** The gradient panel opens the in-app colour picker (on unless turned off). */
    public boolean isColorPickerEnabled() {
        return preferences.getBoolean("is_color_picker_enabled", true);
    }

    public boolean isSupportedOpenElgs() {
        return preferences.getBoolean("is_supported_open_elgs", false);
    }

    // App use

    public int getAppOpenCount() {
        return preferences.getInt("app_open_count", 0);
    }

    public void addAppOpenCount(int count) {
        putInt("app_open_count", getAppOpenCount() + count);
    }

    /** 1 for a fresh install, 2 for an update of an installed app. */
    public void setFreshAppInstall(int value) {
        putInt("is_fresh_app_install", value);
    }

    public boolean isIntroShown() {
        return preferences.getBoolean("is_welcome_guide_show", false);
    }

    public void markFontTipShown() {
        putBoolean("is_font_tip_show", true);
    }

    public void markAccountDeleteDialogShown() {
        putBoolean("is_account_delete_dialog_shown", true);
    }

    public void setWhatsNextDialogShown() {
        putBoolean("is_whats_next_dialog_shown", true);
    }

    public boolean isNotificationPermissionAsked() {
        return preferences.getBoolean("is_notification_permission_asked", false);
    }

    public void setNotificationPermissionAsked() {
        putBoolean("is_notification_permission_asked", true);
    }

    public void setNotificationPermissionGranted() {
        putBoolean("is_notification_permission_granted", true);
    }

    /** The daily reminder's time as "h:mm a"; 10:00 AM until one is chosen. */
    public String getReminderTime() {
        String time = getString("reminder_time");
        if (time.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(calendar.getTime());
        }
        return time;
    }

    public void setAlarmPermissionDialogShow(boolean dontShow) {
        putBoolean("is_alarm_permission_dialog_show", dontShow);
    }

    /** Exact alarms are not allowed and the user has not turned the permission prompt off. */
    public boolean shouldShowAlarmDialog(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context == null
                || preferences.getBoolean("is_alarm_permission_dialog_show", false)) {
            return false;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && !alarmManager.canScheduleExactAlarms();
    }

    // Rating

    /** The "hope" rating dialog is offered at most 3 times and at most once a day. */
    public boolean shouldShowHopeRating() {
        return preferences.getInt("hope_rating_shown_count", 0) < 3
                && !AppUtils.getCurrentDate().equals(getString("last_hope_rating_shown_date"));
    }

    public void setHopeRatingGivenStarCount(float stars) {
        editor.putFloat("hope_rating_given_star_count", stars);
        editor.apply();
    }

    // Testimonial offer

    public int getTestimonialShowCount() {
        return preferences.getInt("testimonial_show_count", 0);
    }

    public void setTestimonialShowCount(int count) {
        putInt("testimonial_show_count", count);
    }

    public void setLastTestimonialShowDate(String date) {
        putString("last_testimonial_show_date", date);
    }

    public boolean isTestimonialDontShow() {
        return preferences.getBoolean("is_testimonial_dont_show", false);
    }

    public void setTestimonialDontShow(boolean dontShow) {
        putBoolean("is_testimonial_dont_show", dontShow);
    }

    /** The page where the user leaves a testimonial; the app's store page until one is sent. */
    public String getTestimonialUrl(Context context) {
        String url = getString("testimonial_url");
        if (url.isEmpty() && context != null) {
            url = "market://details?id=" + context.getPackageName();
        }
        return url;
    }

    /** The gift card value offered for a testimonial. */
    public int getTestimonialPrice() {
        return preferences.getInt("testimonial_price", 0);
    }

    /** The free pro days offered for a testimonial. */
    public int getTestimonialDays() {
        return preferences.getInt("testimonial_days", 0);
    }

    /** The offer is a paid gift card rather than free days. */
    public boolean isTestimonialPaid() {
        return preferences.getBoolean("is_testimonial_paid", false);
    }

    /**
     * The offer is due: not turned off by the user, no feedback given yet, and not already
     * shown today.
     */
    public static boolean shouldShowTestimonial() {
        AppSettings settings = getInstance();
        return !settings.isTestimonialDontShow()
                && !settings.preferences.getBoolean("is_testimonial_feedback_given", false)
                && !AppUtils.getCurrentDate().equals(settings.getString("last_testimonial_show_date"));
    }

    /** The "don't show again" box is offered once the offer has been shown before. */
    public static boolean shouldShowTestimonialPrompt() {
        return getInstance().getTestimonialShowCount() > 1;
    }
}
