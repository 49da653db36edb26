/*
 * Offers a zero constant and an Android codename comparison; loading the class also queries
 * several SDK extension versions on API 30 and above.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class VersionCheck {
    public static final int NONE;

    static {
        NONE = 0;
        // Extension versions are queried but their results are not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            SdkExtensionsHelper.INSTANCE.getVersion(30);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            SdkExtensionsHelper.INSTANCE.getVersion(31);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            SdkExtensionsHelper.INSTANCE.getVersion(33);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            SdkExtensionsHelper.INSTANCE.getVersion(1000000);
        }
    }

    /**
     * Returns false on release builds, whose codename is "REL"; otherwise it returns true when
     * sdkCodename sorts at or after codename, ignoring case, so ("S", "T") gives true.
     */
    public static final boolean isCodenameAtLeast(String codename, String sdkCodename) {
        if ("REL".equals(sdkCodename)) {
            return false;
        }
        // Locale.ROOT keeps the upper-casing independent of the device language.
        Locale locale = Locale.ROOT;
        String upperSdkCodename = sdkCodename.toUpperCase(locale);
        String upperCodename = codename.toUpperCase(locale);
        return upperSdkCodename.compareTo(upperCodename) >= 0;
    }
}
