/*
 * Gson data object for one filter background image record. Each private field is bound to a
 * snake_case JSON name by @SerializedName and marked with @Expose, so Gson still reads and writes
 * it when set to require exposed fields. Fields are reached only through getter and setter pairs
 * that do no checking. The class is also Serializable, using default Java field handling.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterBgImage implements Serializable {

    @SerializedName("original_img")
    @Expose
    private String originalImg;
    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    @SerializedName("filter_temp_name")
    @Expose
    private String filterTempName;
    /**
     * Boxed Integer, so a missing default_intensity_value stays null rather than 0; callers that
     * unbox it must check for null first.
     */
    @SerializedName("default_intensity_value")
    @Expose
    private Integer defaultIntensityValue;
    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;
    /**
     * Also boxed, so a record without img_id leaves this null.
     */
    @SerializedName("img_id")
    @Expose
    private Integer imgId;

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterTempName() {
        return filterTempName;
    }

    public void setFilterTempName(String filterTempName) {
        this.filterTempName = filterTempName;
    }

    public Integer getDefaultIntensityValue() {
        return defaultIntensityValue;
    }

    public void setDefaultIntensityValue(Integer defaultIntensityValue) {
        this.defaultIntensityValue = defaultIntensityValue;
    }

    /**
     * Leaves out compressedImg, thumbnailImg and imgId; only the four fields listed here show in
     * the text.
     */
    @Override
    public String toString() {
        return "FilterBgImage{" +
                "originalImg='" + originalImg + '\'' +
                ", filterName='" + filterName + '\'' +
                ", filterTempName='" + filterTempName + '\'' +
                ", defaultIntensityValue=" + defaultIntensityValue +
                '}';
    }

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }
}
