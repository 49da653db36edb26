/*
 * Gson model for an API reply whose "data" object wraps a "result" array of CategoryItem; only
 * @Expose fields map when Gson is built to require that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private CategoryData data;

    public CategoryData getData() {
        return data;
    }

    public void setData(CategoryData data) {
        this.data = data;
    }

    public class CategoryData implements Serializable {

        @Expose
        @SerializedName("result")
        private ArrayList<CategoryItem> result = null;

        public ArrayList<CategoryItem> getCategoryList() {
            return result;
        }

        public void setCategoryList(ArrayList<CategoryItem> result) {
            this.result = result;
        }

    }

}
