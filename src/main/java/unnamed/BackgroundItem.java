package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sticker, background or catalog entry of a content list from the server: its ids, name,
 * image URL and size, and whether it is free.
 */
public class BackgroundItem implements Serializable {
    @Expose
    @SerializedName("img_id")
    private Integer imgId;

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("original_img")
    private String originalImg;

    @Expose
    @SerializedName("width")
    private float width;

    @Expose
    @SerializedName("height")
    private float height;

    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    public BackgroundItem() {
    }

    /** An entry with only an image id: the lists' loading row uses id -11. */
    public BackgroundItem(Integer imgId) {
        this.imgId = imgId;
    }

    public Integer getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }
}
