package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" of a shape/image catalog page (ImageListResponse.getData()): the images of the page
 * and whether a next page exists.
 */
public class ImageListResult implements Serializable {
    @Expose
    @SerializedName("result")
    private ArrayList<ImageEntry> result;
    @Expose
    @SerializedName("is_next_page")
    private Boolean isNextPage;

    public ArrayList<ImageEntry> getResult() {
        return result;
    }

    public Boolean getIsNextPage() {
        return isNextPage;
    }

    /**
     * One image of the catalog. The list screens also add an entry with id -11 as their
     * loading-more row.
     */
    public static class ImageEntry implements Serializable {
        @Expose
        @SerializedName("img_id")
        private Integer imgId;
        @Expose
        @SerializedName("original_img")
        private String originalImg;
        @Expose
        @SerializedName("is_free")
        private Integer isFree;
        @Expose
        @SerializedName("compressed_img")
        private String compressedImg;

        public ImageEntry(Integer imgId) {
            this.imgId = imgId;
        }

        public Integer getImgId() {
            return imgId;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public Integer getIsFree() {
            return isFree;
        }

        public String getCompressedImg() {
            return compressedImg;
        }
    }
}
