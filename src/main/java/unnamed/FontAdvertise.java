package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The in-house advertisement shown in the font picker (parsed from FontConfigManager's
 * advertiseJson).
 */
public class FontAdvertise implements Serializable {
    @Expose
    @SerializedName("ads_id")
    private Integer adsId;
    @Expose
    @SerializedName("url")
    private String url;

    @Override
    public String toString() {
        return "FontAdvertise{adsId=" + adsId + ", url='" + url + "'}";
    }
}
