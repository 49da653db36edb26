package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's reply to the user profile request (USER_PROFILE_URL): the purchase record attached
 * to the user's account, which moves the subscription to this device.
 */
public class TransferAccountResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private PurchaseInfo transferAccountData;

    public PurchaseInfo getTransferAccountData() {
        return transferAccountData;
    }
}
