package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the background remover's removal request: data.message is the result it hands to
 * the result screen, data.selected_index the option it was made with.
 */
public class BgRemoveResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    /** The "data" object of the reply. */
    public static class ResponseData {
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("selected_index")
        private int selectedIndex;

        public String getMessage() {
            return message;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }
    }
}
