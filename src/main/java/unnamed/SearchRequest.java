/*
 * Gson-serializable search request. Each field is read and written under its snake_case key, and
 * @Expose keeps it when Gson requires that annotation. Boxed Integers let the sub-category and
 * cache flag stay null, which Gson omits by default.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchRequest implements Serializable {
    @SerializedName("search")
    @Expose
    private String search;
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;
    @SerializedName("is_cache_enable")
    @Expose
    private Integer isCacheEnable;
    public Integer getIsCacheEnable() {
        return isCacheEnable;
    }

    public String getSearch() {
        return search;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }


    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }
    public void setSearch(String search) {
        this.search = search;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
