package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One in-house ad (another app of the maker): its id, name, description, store link, banner and
 * logo images, and whether the banner and logo are cached on the device. Stored in the
 * content provider's advertise table under the same column names.
 */
public class AdvertiseItem implements Serializable {
    @Expose
    @SerializedName("adv_id")
    private int linkId;

    @Expose
    @SerializedName("adv_name")
    private String name;

    @Expose
    @SerializedName("adv_description")
    private String appDescription;

    @Expose
    @SerializedName("play_url")
    private String url;

    @Expose
    @SerializedName("banner_image")
    private String compressedImg;

    @Expose
    @SerializedName("logo_image")
    private String appLogoThumbnailImg;

    @Expose
    @SerializedName("is_banner_cache")
    private int isBannerCache;

    @Expose
    @SerializedName("is_logo_cache")
    private int isLogoCache;

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    public void setAppLogoThumbnailImg(String appLogoThumbnailImg) {
        this.appLogoThumbnailImg = appLogoThumbnailImg;
    }

    public int getIsBannerCache() {
        return isBannerCache;
    }

    public void setIsBannerCache(int isBannerCache) {
        this.isBannerCache = isBannerCache;
    }

    public int getIsLogoCache() {
        return isLogoCache;
    }

    public void setIsLogoCache(int isLogoCache) {
        this.isLogoCache = isLogoCache;
    }
}
