package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The onboarding settings from Remote Config (JSON): which onboarding screens to show (intro,
 * trust screen, paywall; 1 = show) and whether the onboarding screens send their Mixpanel
 * open events.
 */
public class OnboardingConfig implements Serializable {

    @Expose
    @SerializedName("is_show_onboarding_intro")
    private int is_show_onboarding_intro;

    @Expose
    @SerializedName("is_show_onboarding_trust")
    private int is_show_onboarding_trust;

    @Expose
    @SerializedName("is_show_onboarding_paywall")
    private int is_show_onboarding_paywall;

    @Expose
    @SerializedName("mixpanel_onboarding_open_events_enabled")
    private int mixpanel_onboarding_open_events_enabled;

    public int getIs_show_onboarding_intro() {
        return is_show_onboarding_intro;
    }

    public int getIs_show_onboarding_trust() {
        return is_show_onboarding_trust;
    }

    public int getIs_show_onboarding_paywall() {
        return is_show_onboarding_paywall;
    }

    public int getMixpanel_onboarding_open_events_enabled() {
        return mixpanel_onboarding_open_events_enabled;
    }
}
