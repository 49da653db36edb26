/*
 * Static one-line wrappers around platform calls: building a RouteDiscoveryPreference and setting
 * light or dark system bars through WindowInsetsController. Each appearance call changes only the
 * bits named in its mask.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;
import android.view.WindowInsetsController;

import com.google.android.gms.internal.ads.zzgtd;

public abstract class SystemBarsHelper {
    /**
     * Uses the argument as the preferred-feature list for the Builder, with active scan turned
     * off.
     */
    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(zzgtd builder) {
        return new RouteDiscoveryPreference.Builder(builder, false);
    }

    public static void buildRouteDiscovery(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        // 8 is APPEARANCE_LIGHT_STATUS_BARS; with mask 8, only that bit is set and the navigation
        // bar flag is untouched.
        controller.setSystemBarsAppearance(8, 8);
    }

    public static void setDarkStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        // 16 is APPEARANCE_LIGHT_NAVIGATION_BARS; value 0 under the same mask, as in the dark
        // variant, clears it.
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void setDarkNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }
}
