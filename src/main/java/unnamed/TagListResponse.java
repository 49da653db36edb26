package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's reply to the font tag list request: one page of search tags in data.tag_list.
 */
public class TagListResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private TagListData data;

    public TagListData getData() {
        return data;
    }

    /** The "data" object: the tags of the requested page. */
    public static class TagListData implements Serializable {

        @Expose
        @SerializedName("tag_list")
        private ArrayList<Tag> tagList;

        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        public ArrayList<Tag> getTagList() {
            return tagList;
        }

        public Boolean isIsNextPage() {
            return isNextPage;
        }
    }
}
