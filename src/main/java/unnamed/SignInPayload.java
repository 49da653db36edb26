package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of the sign-in reply: the QR/user token, with the account's purchase record
 * (the PurchaseInfo fields) when the server knows one. SignInCallback stores it as the
 * subscription state.
 */
public class SignInPayload extends PurchaseInfo {
    @Expose
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
