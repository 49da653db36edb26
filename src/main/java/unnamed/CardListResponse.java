/*
 * Models a JSON listing response for Gson. The "data" object maps to CardListData, which holds a
 * record count, a paging flag, sample cards, categories, a sync time string and templates. Getters
 * expose only the paging flag, sample cards and templates.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CardListResponse extends ApiResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private CardListData data;

    public class CardListData {

        @SerializedName("total_record")
    	@Expose
    	private Integer totalRecord;

        /**
         * Boxed, so it reads null rather than false when the key is absent; getHasNextPage and
         * getIsNextPage both return this one value.
         */
        @SerializedName("is_next_page")
    	@Expose
        private Boolean  hasNextPage;

        @SerializedName("sample_cards")
        @Expose
        private ArrayList<MenuTemplate> sampleCards;

        @SerializedName("category_list")
        @Expose
        private ArrayList<CategoryItem> categoryList;

        @SerializedName("last_sync_time")
        @Expose
        private String syncTime;

        @SerializedName("template_list")
        @Expose
        private ArrayList<MenuTemplate> templateList;

        /**
         * Returns the list as a raw ArrayList; its elements are the MenuTemplate objects declared
         * on the field.
         */
        public final ArrayList getSampleCards() {
            return this.sampleCards;
        }

        public final Boolean getHasNextPage() {
            return this.hasNextPage;
        }

        public final Boolean getIsNextPage() {
            return this.hasNextPage;
        }

        public final ArrayList<MenuTemplate> getTemplateList() {
            return this.templateList;
        }
    }

    /**
     * Null when the parsed JSON had no "data" key.
     */
    public CardListData getData() {
        return this.data;
    }

    public void setData(CardListData data) {
        this.data = data;
    }
}
