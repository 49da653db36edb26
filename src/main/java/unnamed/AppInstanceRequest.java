package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the free-trial transaction report (PaywallManager.reportFreeTrialTransaction): the
 * Firebase app instance id, the device id, the platform and the trial's original transaction id.
 */
public class AppInstanceRequest implements Serializable {

    @Expose
    @SerializedName("app_instance_id")
    private String appInstanceId;

    @Expose
    @SerializedName("device_uuid")
    private String deviceUuid;

    @Expose
    @SerializedName("platform")
    private Integer platform;

    @Expose
    @SerializedName("original_transaction_id")
    private String originalTransactionId;

    public void setApp_instance_id(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setOriginal_transaction_id(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }
}
