/*
 * Holds trial and paywall settings that Gson fills from JSON whose keys match each
 * @SerializedName. The values fall into three contexts, onboarding, app startup and common. Each
 * context has a show setting, an allow-without-pro setting, a close-button delay and a plan
 * version, and a few more values are shared. Getters return the raw fields with no defaults, and
 * toString writes out every field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with only primitive and String fields, so default Java serialization covers the
 * whole object.
 */
public class FreeTrialConfig implements Serializable {

    @SerializedName(value = "is_show_onboarding_pre_free_trial")
    @Expose
    public int is_show_onboarding_pre_free_trial;

    /**
     * Int fields read JSON numbers. A missing key or a JSON null leaves the field at 0, and a
     * value Gson cannot read as an int makes the whole parse fail.
     */
    @SerializedName(value = "is_show_yearly_trial_on_onboarding")
    @Expose
    public int is_show_yearly_trial_on_onboarding;

    @SerializedName(value = "is_show_yearly_trial_on_app_startup")
    @Expose
    public int is_show_yearly_trial_on_app_startup;

    @SerializedName(value = "is_show_yearly_trial_plan_on_paywall")
    @Expose
    public int is_show_yearly_trial_plan_on_paywall;

    @SerializedName(value = "is_show_trial_paywall_common")
    @Expose
    public int is_show_trial_paywall_common;

    @SerializedName(value = "is_allow_without_pro_onboarding")
    @Expose
    public int is_allow_without_pro_onboarding;

    /**
     * The three close-button delay fields are plain ints with no range enforced here, so 0 or
     * negative values reach callers unchanged.
     */
    @SerializedName(value = "trial_paywall_close_button_delay_seconds_onboarding")
    @Expose
    public int trial_paywall_close_button_delay_seconds_onboarding;

    /**
     * Plan version fields are floats, so a JSON value such as 1.1 is kept as the nearest float
     * rather than the exact decimal, which matters when they are compared.
     */
    @SerializedName(value = "yearly_trial_onboarding_plan_version")
    @Expose
    public float yearly_trial_onboarding_plan_version;

    @SerializedName(value = "is_allow_without_pro_app_startup")
    @Expose
    public int is_allow_without_pro_app_startup;

    @SerializedName(value = "trial_paywall_close_button_delay_seconds_app_startup")
    @Expose
    public int trial_paywall_close_button_delay_seconds_app_startup;

    @SerializedName(value = "yearly_trial_app_startup_plan_version")
    @Expose
    public float yearly_trial_app_startup_plan_version;

    @SerializedName(value = "is_allow_without_pro_on_common")
    @Expose
    public int is_allow_without_pro_on_common;

    @SerializedName(value = "trial_paywall_close_button_delay_seconds_on_common")
    @Expose
    public int trial_paywall_close_button_delay_seconds_on_common;

    @SerializedName(value = "yearly_trial_common_plan_version")
    @Expose
    public float yearly_trial_common_plan_version;

    /**
     * The only reference field. It is null when the key is absent, and toString then prints it as
     * 'null' inside quotes.
     */
    @SerializedName(value = "yearly_trial_plan_cta_text")
    @Expose
    public String yearly_trial_plan_cta_text;

    /**
     * The two-plan paywall settings, one per context, follow the same int rules as the other show
     * fields.
     */
    @SerializedName(value = "is_show_two_plan_paywall_onboarding")
    @Expose
    public int is_show_two_plan_paywall_onboarding;

    @SerializedName(value = "is_show_two_plan_paywall_app_startup")
    @Expose
    public int is_show_two_plan_paywall_app_startup;

    @SerializedName(value = "is_show_two_plan_paywall_common")
    @Expose
    public int is_show_two_plan_paywall_common;

    /**
     * Shared across contexts rather than tied to one, and also 0 when absent.
     */
    @SerializedName(value = "menu_manage_option_priority")
    @Expose
    public int menu_manage_option_priority;

    /**
     * Getters only read. The fields are public and non-final, so any code can still write them
     * directly after parsing.
     */
    public int getIs_allow_without_pro_app_startup() {
        return is_allow_without_pro_app_startup;
    }

    public int getIs_allow_without_pro_on_common() {
        return is_allow_without_pro_on_common;
    }

    public int getIs_allow_without_pro_onboarding() {
        return is_allow_without_pro_onboarding;
    }

    public int getIs_show_onboarding_pre_free_trial() {
        return is_show_onboarding_pre_free_trial;
    }

    public int getIs_show_trial_paywall_common() {
        return is_show_trial_paywall_common;
    }

    public int getIs_show_two_plan_paywall_app_startup() {
        return is_show_two_plan_paywall_app_startup;
    }

    public int getIs_show_two_plan_paywall_common() {
        return is_show_two_plan_paywall_common;
    }

    public int getIs_show_two_plan_paywall_onboarding() {
        return is_show_two_plan_paywall_onboarding;
    }

    public int getIs_show_yearly_trial_on_app_startup() {
        return is_show_yearly_trial_on_app_startup;
    }

    public int getIs_show_yearly_trial_on_onboarding() {
        return is_show_yearly_trial_on_onboarding;
    }

    public int getIs_show_yearly_trial_plan_on_paywall() {
        return is_show_yearly_trial_plan_on_paywall;
    }

    public int getMenu_manage_option_priority() {
        return menu_manage_option_priority;
    }

    public int getTrial_paywall_close_button_delay_seconds_app_startup() {
        return trial_paywall_close_button_delay_seconds_app_startup;
    }

    public int getTrial_paywall_close_button_delay_seconds_on_common() {
        return trial_paywall_close_button_delay_seconds_on_common;
    }

    public int getTrial_paywall_close_button_delay_seconds_onboarding() {
        return trial_paywall_close_button_delay_seconds_onboarding;
    }

    public float getYearly_trial_app_startup_plan_version() {
        return yearly_trial_app_startup_plan_version;
    }

    public float getYearly_trial_common_plan_version() {
        return yearly_trial_common_plan_version;
    }

    public float getYearly_trial_onboarding_plan_version() {
        return yearly_trial_onboarding_plan_version;
    }

    public String getYearly_trial_plan_cta_text() {
        return yearly_trial_plan_cta_text;
    }

    /**
     * Labels the output FreeTrialConfigModel and lists the fields in declaration order. Only the
     * CTA text is quoted: a CTA text of Start trial prints as yearly_trial_plan_cta_text='Start
     * trial'.
     */
    @Override
    public String toString() {
        return "FreeTrialConfigModel{" +
                "is_show_onboarding_pre_free_trial=" + is_show_onboarding_pre_free_trial +
                ", is_show_yearly_trial_on_onboarding=" + is_show_yearly_trial_on_onboarding +
                ", is_show_yearly_trial_on_app_startup=" + is_show_yearly_trial_on_app_startup +
                ", is_show_yearly_trial_plan_on_paywall=" + is_show_yearly_trial_plan_on_paywall +
                ", is_show_trial_paywall_common=" + is_show_trial_paywall_common +
                ", is_allow_without_pro_onboarding=" + is_allow_without_pro_onboarding +
                ", trial_paywall_close_button_delay_seconds_onboarding=" + trial_paywall_close_button_delay_seconds_onboarding +
                ", yearly_trial_onboarding_plan_version=" + yearly_trial_onboarding_plan_version +
                ", is_allow_without_pro_app_startup=" + is_allow_without_pro_app_startup +
                ", trial_paywall_close_button_delay_seconds_app_startup=" + trial_paywall_close_button_delay_seconds_app_startup +
                ", yearly_trial_app_startup_plan_version=" + yearly_trial_app_startup_plan_version +
                ", is_allow_without_pro_on_common=" + is_allow_without_pro_on_common +
                ", trial_paywall_close_button_delay_seconds_on_common=" + trial_paywall_close_button_delay_seconds_on_common +
                ", yearly_trial_common_plan_version=" + yearly_trial_common_plan_version +
                ", yearly_trial_plan_cta_text='" + yearly_trial_plan_cta_text + '\'' +
                ", is_show_two_plan_paywall_onboarding=" + is_show_two_plan_paywall_onboarding +
                ", is_show_two_plan_paywall_app_startup=" + is_show_two_plan_paywall_app_startup +
                ", is_show_two_plan_paywall_common=" + is_show_two_plan_paywall_common +
                ", menu_manage_option_priority="+menu_manage_option_priority+
                '}';
    }
}
