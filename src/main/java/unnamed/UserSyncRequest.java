package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the user profile and purchase receipt requests of SignInSyncManager. toString() is the
 * JSON body itself, since sendPurchaseReceipt posts request.toString().
 */
public class UserSyncRequest implements Serializable {

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("platform")
    private Integer platform;

    @Expose
    @SerializedName("app_json")
    private AppJson appJson;

    @Expose
    @SerializedName("receipt_data")
    private String receiptData;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setAppJson(AppJson appJson) {
        this.appJson = appJson;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    @Override
    public String toString() {
        return GsonProvider.getGson().toJson(this, UserSyncRequest.class);
    }
}
