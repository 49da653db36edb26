/*
 * Gson model for a paged list reply: the top-level data key holds a StickerData whose
 * total_record, is_next_page and inner data fields map to the record count, the more-pages flag
 * and a list of BackgroundItem entries.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerResponse extends ApiResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private StickerData data;

    public StickerData getData() {
        return data;
    }

    public void setData(StickerData data) {
        this.data = data;
    }

    public class StickerData implements Serializable {

        /**
         * Boxed types stay null when the reply omits the key, so callers must check before
         * unboxing.
         */
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        /**
         * Null until Gson fills it or setStickerList is called; an absent data key leaves it null.
         */
        @SerializedName("data")
        @Expose
        private ArrayList<BackgroundItem> stickerList = null;

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public ArrayList<BackgroundItem> getStickerList() {
            return stickerList;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }

        public void setStickerList(ArrayList<BackgroundItem> stickerList) {
            this.stickerList = stickerList;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }
    }
}
