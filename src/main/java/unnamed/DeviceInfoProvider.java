package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Collects the device details (model, OS, screen, carrier, country, language, app version ...)
 * that sign-in and device registration requests carry. Each lookup that fails leaves its value
 * empty.
 */
public class DeviceInfoProvider {
    public final Context context;
    private DeviceInfo deviceInfo;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Looks up every detail again and returns them.
     */
    public DeviceInfo getAllInfo() {
        DeviceInfo info = new DeviceInfo();
        info.platform = "android";
        info.modelName = Build.MODEL;
        info.vendorName = Build.MANUFACTURER;
        info.osVersion = Build.VERSION.RELEASE;
        info.udid = getAndroidId();
        info.resolution = getResolution();
        info.carrier = getCarrier();
        info.countryCode = getCountry();
        info.language = Locale.getDefault().getLanguage();
        info.localeCode = Locale.getDefault().toString();
        info.timeZone = TimeZone.getDefault().getID();
        PackageInfo packageInfo = getPackageInfo();
        info.libraryVersion = packageInfo != null ? String.valueOf(packageInfo.versionCode) : "";
        info.applicationVersion = packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : "";
        info.deviceType = isTablet() ? "tablet" : "phone";
        info.registrationDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.US)
                .format(Calendar.getInstance().getTime());
        this.deviceInfo = info;
        return info;
    }

    /**
     * The details, looked up on the first call.
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo != null ? deviceInfo : getAllInfo();
    }

    /**
     * Copies the details into the registration request.
     */
    public void setDeviceInfoInRequest(DeviceRegistrationRequest request) {
        request.copyFrom(getDeviceInfo());
    }

    /**
     * The network country code, else the locale's country, else "".
     */
    public String getCountry() {
        String country = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getNetworkCountryIso() != null) {
                country = telephonyManager.getNetworkCountryIso();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (country.trim().isEmpty()) {
            String localeCountry = context.getResources().getConfiguration().locale.getCountry();
            country = localeCountry != null ? localeCountry : "";
        }
        return country;
    }

    private String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    private String getResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    private String getCarrier() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getNetworkOperatorName() != null) {
                return telephonyManager.getNetworkOperatorName();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isTablet() {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
