/*
 * Gson model of a search reply: code, message and cause at the top level, plus a nested data
 * object holding one page of MenuTemplate results, the total record count, an improved category
 * string and a next-page flag. Each field maps to the JSON key named in its @SerializedName, and
 * @Expose keeps it included when Gson is set to require that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse {
        @SerializedName("code")
        @Expose
        private Integer code;

        public final Integer getCode() {
            return code;
        }

        @SerializedName("message")
        @Expose
        private String message;

        public final String getMessage() {
            return message;
        }

        @SerializedName("cause")
        @Expose
        private String cause;

        @SerializedName("data")
        @Expose
        private SearchData data;

        /**
         * Returns null when the reply has no "data" object.
         */
        public final SearchData getData2() {
            return data;
        }

        public class SearchData implements Serializable {
            @SerializedName("result")
            @Expose
            private ArrayList<MenuTemplate> data = null;

            public ArrayList<MenuTemplate> getData() {
                return data;
            }

            @SerializedName("total_record")
            @Expose
            private Integer totalRecord;
            public Integer getTotalRecord() {
                return totalRecord;
            }

            @SerializedName("improved_search_category")
            @Expose
            private String improvedSearchCategory;
            public String getImprovedSearchCategory() {
                return improvedSearchCategory;
            }

            @SerializedName("is_next_page")
            @Expose
            private Boolean isNextPage;
            public Boolean getIsNextPage() {
                return isNextPage;
            }

            /**
             * Setters let code fill in or replace a page after parsing.
             */
            public void setData(ArrayList<MenuTemplate> data) {
                this.data = data;
            }

            public void setTotalRecord(Integer totalRecord) {
                this.totalRecord = totalRecord;
            }

            public void setImprovedSearchCategory(String improvedSearchCategory) {
                this.improvedSearchCategory = improvedSearchCategory;
            }

            public void setIsNextPage(Boolean isNextPage) {
                this.isNextPage = isNextPage;
            }
        }
    }
