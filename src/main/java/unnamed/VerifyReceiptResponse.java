package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's reply to billing validation and receipt upload (BILLING_VALIDATION_URL,
 * PURCHASE_RECEIPT_URL): the stored purchase record of the signed-in user.
 */
public class VerifyReceiptResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private PurchaseInfo verifyReceiptData;

    public PurchaseInfo getVerifyReceiptData() {
        return verifyReceiptData;
    }
}
