package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One template search tag (the "result" list of the tag search API, SearchTagResponse.TagData). The
 * lists also use an entry with id -11 as their loading-more row.
 */
public class ListItem implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("tag_name")
    private String tagName;

    public Integer getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
