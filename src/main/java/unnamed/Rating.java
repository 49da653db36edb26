package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user rating of the asset menu_maker_user_ratings.json (per country): who wrote it, its
 * title and its text. The free-trial paywall shows one of them among the testimonials.
 */
public class Rating implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("desc")
    private String desc;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
