/*
 * Holds one promotion record read from JSON by Gson and kept Serializable. It has six string
 * fields and a nested UserDetail, each filled from the JSON key named in its @SerializedName and
 * reached through plain getters and setters. The annotation keys decide parsing, not the Java
 * names, so keys such as "contry_region_code" and "rediret_url" must match the feed exactly as
 * written.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppPromotion implements Serializable {

    /**
     * Renaming a Java field or its accessors leaves parsing intact. Editing the quoted key changes
     * which JSON property fills the field, and a key absent from the JSON leaves it null.
     */
    @SerializedName("contry_region_code")
    private String contry_region_code;
    @SerializedName("description")
    private String description;
    @SerializedName("rediret_url")
    private String rediretUrl;
    @SerializedName("short_description")
    private String short_description;
    @SerializedName("thumbnail_image")
    private String thumbnailImage;
    @SerializedName("title")
    private String title;
    /**
     * Java serialization of this object also writes the nested UserDetail, so a non-null value
     * whose class is not Serializable makes it throw NotSerializableException.
     */
    @SerializedName("user_detail")
    private UserDetail userDetail;

    public String getContry_region_code() {
        return contry_region_code;
    }

    public String getDescription() {
        return description;
    }

    public String getRediretUrl() {
        return rediretUrl;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getTitle() {
        return title;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setContry_region_code(String contry_region_code) {
        this.contry_region_code = contry_region_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRediretUrl(String rediretUrl) {
        this.rediretUrl = rediretUrl;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }
}
