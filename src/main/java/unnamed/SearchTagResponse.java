package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the search-tag endpoints: one page of tags (data.result) and whether more pages
 * follow (data.is_next_page).
 */
public class SearchTagResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private TagData data;

    public TagData getData() {
        return data;
    }

    /** The "data" object of the reply. */
    public static class TagData {
        @Expose
        @SerializedName("result")
        private ArrayList<ListItem> items;

        @Expose
        @SerializedName("is_next_page")
        private Boolean hasMore;

        public ArrayList<ListItem> getItems() {
            return items;
        }

        public Boolean hasMore() {
            return hasMore;
        }
    }
}
