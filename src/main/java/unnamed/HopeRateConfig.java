/*
 * Carries the settings of a rating prompt as read from JSON by Gson, with each public field mapped
 * to the key in its @SerializedName. Flags arrive as ints rather than booleans, and values are
 * read and written through getters and setters. toString gives a one-line dump of every field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HopeRateConfig implements Serializable {

    @Expose
    @SerializedName("hope_rate_dialog_type")
    public int hope_rate_dialog_type;

    /**
     * The is_* fields hold ints. A missing key leaves 0, and the code here does not convert them
     * to booleans.
     */
    @Expose
    @SerializedName("is_4_star_rating_enable")
    public int is_4_star_rating_enable;

    @Expose
    @SerializedName("is_show_close_icon")
    public int is_show_close_icon;

    @Expose
    @SerializedName("hope_rate_dialog_question")
    public String hope_rate_dialog_question;

    @Expose
    @SerializedName("app_startup_threshold")
    public int app_startup_threshold;

    @Expose
    @SerializedName("is_backpress_close_enable")
    public int is_backpress_close_enable;

    /**
     * Kept as a raw string; any inner structure is left to whoever reads it.
     */
    @Expose
    @SerializedName("user_review_list")
    public String user_review_list;

    public int getApp_startup_threshold() {
        return this.app_startup_threshold;
    }

    public String getHope_rate_dialog_question() {
        return this.hope_rate_dialog_question;
    }

    public int getHope_rate_dialog_type() {
        return this.hope_rate_dialog_type;
    }

    public int getIs_backpress_close_enable() {
        return this.is_backpress_close_enable;
    }

    public String getUser_review_list() {
        return this.user_review_list;
    }

    public int get_is_4_star_rating_enable() {
        return this.is_4_star_rating_enable;
    }

    public int get_is_show_close_icon() {
        return this.is_show_close_icon;
    }

    public void setApp_startup_threshold(int app_startup_threshold) {
        this.app_startup_threshold = app_startup_threshold;
    }

    public void setHope_rate_dialog_question(String hope_rate_dialog_question) {
        this.hope_rate_dialog_question = hope_rate_dialog_question;
    }

    public void setHope_rate_dialog_type(int hope_rate_dialog_type) {
        this.hope_rate_dialog_type = hope_rate_dialog_type;
    }

    public void setIs_4_star_rating_enable(int is_4_star_rating_enable) {
        this.is_4_star_rating_enable = is_4_star_rating_enable;
    }

    public void setIs_backpress_close_enable(int is_backpress_close_enable) {
        this.is_backpress_close_enable = is_backpress_close_enable;
    }

    public void setIs_show_close_icon(int is_show_close_icon) {
        this.is_show_close_icon = is_show_close_icon;
    }

    public void setUser_review_list(String user_review_list) {
        this.user_review_list = user_review_list;
    }

    /**
     * Produces, for example, HopeRate{hope_rate_dialog_type=1, ...,
     * hope_rate_dialog_question='Like it?', ..., user_review_list=x}. Only the question is wrapped
     * in single quotes, and a null question prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HopeRate{hope_rate_dialog_type=");
        sb.append(this.hope_rate_dialog_type);
        sb.append(", is_4_star_rating_enable=");
        sb.append(this.is_4_star_rating_enable);
        sb.append(", is_show_close_icon=");
        sb.append(this.is_show_close_icon);
        sb.append(", hope_rate_dialog_question='");
        sb.append(this.hope_rate_dialog_question);
        sb.append('\'');
        sb.append(", app_startup_threshold=");
        sb.append(this.app_startup_threshold);
        sb.append(", is_backpress_close_enable=");
        sb.append(this.is_backpress_close_enable);
        sb.append(", user_review_list=");
        // The review list and the closing brace go through ViewHelpers.appendStringThenChar, whose
        // return value is the finished string.
        return ViewHelpers.appendStringThenChar(sb, this.user_review_list, '}');
    }
}
