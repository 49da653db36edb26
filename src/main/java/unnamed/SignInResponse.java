package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the sign-in / registration endpoints (SIGN_IN_URL and its variants): data.token is the
 * QR/user token (AppSettings.setQrCodeSessionToken).
 */
public class SignInResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private SignInPayload response;

    public SignInPayload getResponse() {
        return response;
    }
}
