package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the background remover's guest login: data.header_token is the token its later
 * requests send.
 */
public class GuestLoginResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    /** The "data" object of the reply. */
    public static class ResponseData {
        @Expose
        @SerializedName("header_token")
        private String headerToken;

        public String getHeaderToken() {
            return headerToken;
        }
    }
}
