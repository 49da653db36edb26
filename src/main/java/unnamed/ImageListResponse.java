/*
 * Gson model holding an optional top-level "image_list" array and a "data" result object. Each
 * ImageListItem carries an integer image id plus strings for the compressed, original and
 * thumbnail images.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageListResponse implements Serializable {

    @Expose
    @SerializedName("image_list")
    private ArrayList<ImageListItem> imageList = null;
    @Expose
    @SerializedName("data")
    private ImageListResult data;

    /**
     * The catalog page (images and next-page flag) of the shape list API.
     */
    public ImageListResult getData() {
        return data;
    }

    public ArrayList<ImageListItem> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageListItem> imageList) {
        this.imageList = imageList;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing
     * ImageListResponse.
     */
    public class ImageListItem {
        @Expose
        @SerializedName("compressed_img")
        private String compressedImg;
        @Expose
        @SerializedName("img_id")
        private Integer imgId;
        @Expose
        @SerializedName("original_img")
        private String originalImg;
        @Expose
        @SerializedName("thumbnail_img")
        private String thumbnailImg;

        public final String getCompressedImg() {
            return this.compressedImg;
        }

        public final Integer getImgId() {
            return this.imgId;
        }

        public final String getOriginalImg() {
            return this.originalImg;
        }
    }
}
