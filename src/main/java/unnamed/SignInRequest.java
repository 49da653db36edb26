package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Body of the sign-in / registration calls (SIGN_IN_URL and its variants): the Google account
 * (social uid, name, e-mail), the device, the app, and the purchase receipt to link, if any.
 */
public class SignInRequest implements Serializable {

    @Expose
    @SerializedName("device_uuid")
    private String deviceUuid;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("email_id")
    private String email;

    @Expose
    @SerializedName("social_uid")
    private String socialUid;

    @Expose
    @SerializedName("email_type")
    private Integer emailType;

    @Expose
    @SerializedName("signup_type")
    private Integer signupType;

    @Expose
    @SerializedName("receipt_data")
    private String receiptData;

    @Expose
    @SerializedName("app_json")
    private AppJson appJson;

    @Expose
    @SerializedName("device_info")
    private DeviceInfo deviceInfo;

    @Expose
    @SerializedName("is_delete_old_session")
    private Integer isDeleteOldSession;

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSocialUid(String socialUid) {
        this.socialUid = socialUid;
    }

    public void setEmailType(Integer emailType) {
        this.emailType = emailType;
    }

    public void setSignupType(Integer signupType) {
        this.signupType = signupType;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public void setAppJson(AppJson appJson) {
        this.appJson = appJson;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setIsDeleteOldSession(Integer isDeleteOldSession) {
        this.isDeleteOldSession = isDeleteOldSession;
    }

    /** The JSON body sent to the server (the callers post toString() as the request body). */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
