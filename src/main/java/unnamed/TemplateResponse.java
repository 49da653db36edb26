package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's reply to a template-by-id request: the resource prefix URL, the page JSON keyed by
 * page name, and the page order as a comma-separated list.
 */
public class TemplateResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The "data" object. jsonData stays a generic JSON tree (page name -> page JSON) that the
     * callers re-serialise and read per page.
     */
    public static class Data implements Serializable {

        @Expose
        @SerializedName("prefix_url")
        private String prefixUrl;

        @Expose
        @SerializedName("json_data")
        private Object jsonData;

        @Expose
        @SerializedName("pages_sequence")
        private String pagesSequence;

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public Object getJsonData() {
            return jsonData;
        }

        public String getPagesSequence() {
            return pagesSequence;
        }

        @Override
        public String toString() {
            return "Data{prefixUrl='" + prefixUrl + "', pagesSequence='" + pagesSequence + "'}";
        }
    }
}
