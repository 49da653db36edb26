package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the app-ads and text-effect lists from the server: the ad's id, store link, app
 * name and logo, or the item's template json id and free flag.
 */
public class AppItem implements Serializable {
    @Expose
    @SerializedName("ads_id")
    private Integer adsId;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("app_logo_thumbnail_img")
    private String appLogoThumbnailImg;

    public Integer getAdsId() {
        return adsId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }
}
