/*
 * Gson model for a paged API reply. The top-level "data" object carries a sync time, a next-page
 * flag, a total record count and three lists. Every field is marked @Expose, so they are still
 * read and written when Gson is built to skip fields without that annotation. ResponseData is
 * Serializable and exposes its fields through plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private ResponseData data;

    public ResponseData getData() { return data; }
    public void setData(ResponseData data) { this.data = data; }

    public class ResponseData implements Serializable {
        @Expose
        @SerializedName("last_sync_time")
        private String lastSyncTime;
        /**
         * Boxed Boolean and Integer, so a key missing from the JSON reads back as null rather than
         * false or 0; callers must check before unboxing.
         */
        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;
        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;
        @Expose
        @SerializedName("data")
        private ArrayList<MenuTemplate> data = null;
        @Expose
        @SerializedName("category_list")
        private ArrayList<CategoryItem> categoryList = null;
        /**
         * Typed as Object, so Gson fills each element with its generic maps, lists, strings,
         * doubles or booleans rather than a model class.
         */
        @Expose
        @SerializedName("template_list")
        private ArrayList<Object> templateList = null;

        public String getLastSyncTime() { return lastSyncTime; }
        public void setLastSyncTime(String lastSyncTime) { this.lastSyncTime = lastSyncTime; }

        public Boolean getIsNextPage() { return isNextPage; }
        public void setIsNextPage(Boolean isNextPage) { this.isNextPage = isNextPage; }

        public Integer getTotalRecord() { return totalRecord; }
        public void setTotalRecord(Integer totalRecord) { this.totalRecord = totalRecord; }

        public ArrayList<MenuTemplate> getData() { return data; }
        public void setData(ArrayList<MenuTemplate> data) { this.data = data; }

        public ArrayList<CategoryItem> getCategoryList() { return categoryList; }
        public void setCategoryList(ArrayList<CategoryItem> categoryList) { this.categoryList = categoryList; }

        public ArrayList<Object> getTemplateList() { return templateList; }
        public void setTemplateList(ArrayList<Object> templateList) { this.templateList = templateList; }
    }
}
