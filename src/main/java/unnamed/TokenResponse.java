package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the QR/user token endpoint: data.token is the QR/user token (stored with
 * AppSettings.setQrCodeSessionToken) that every QR upload sends.
 */
public class TokenResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private TokenData response;

    public TokenData getResponse() {
        return response;
    }

    /** The "data" object of the reply. */
    public static class TokenData {
        @Expose
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
