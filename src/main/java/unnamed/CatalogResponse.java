package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A catalog list page from the server: the catalogs ("catalog_list"), for searches also the
 * matching items ("content_list"), and whether a next page exists.
 */
public class CatalogResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private CatalogData data;

    public CatalogData getData() {
        return data;
    }

    /**
     * The "data" object. The lists are null when the server omits their keys.
     */
    public static class CatalogData implements Serializable {

        @Expose
        @SerializedName("catalog_list")
        private ArrayList<CatalogItem> catalogList;

        @Expose
        @SerializedName("content_list")
        private ArrayList<BackgroundItem> contentList;

        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        public ArrayList<CatalogItem> getCatalogList() {
            return catalogList;
        }

        public ArrayList<BackgroundItem> getContentList() {
            return contentList;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }
}
