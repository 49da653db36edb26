package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's record of the user's verified purchase, as returned by the receipt check and the
 * account transfer and stored by AppSettings.saveSubscriptionState: the purchase (user) id, the
 * store's original transaction id and the auto-renew status ("1" while the plan renews).
 */
public class PurchaseInfo implements Serializable {

    @Expose
    @SerializedName("purchase_id")
    private String purchaseId;

    @Expose
    @SerializedName("original_transaction_id")
    private String originalTransactionId;

    @Expose
    @SerializedName("auto_renew_status")
    private String autoRenewStatus;

    /** The end of the plan (ms), as the server reckons it from the purchase time; 0 when none. */
    @Expose
    @SerializedName("expired_purchase_time_in_millis")
    private long expiredPurchaseTimeInMillis;

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    public String getAutoRenewStatus() {
        return autoRenewStatus;
    }
}
