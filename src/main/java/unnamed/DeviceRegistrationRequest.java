package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the push-token registration call: the FCM token plus the device details.
 */
public class DeviceRegistrationRequest extends DeviceInfo {

    @Expose
    @SerializedName("device_reg_id")
    private String deviceRegId;

    public void setDeviceRegId(String deviceRegId) {
        this.deviceRegId = deviceRegId;
    }
}
