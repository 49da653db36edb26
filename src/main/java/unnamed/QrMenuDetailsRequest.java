/*
 * Serializable request body for QR menu details whose fields Gson maps to snake_case JSON keys
 * through @SerializedName. @Expose marks every field for inclusion when Gson is built to honour
 * that annotation. The getters and setters only read and write the fields, with no validation or
 * conversion. toString renders all thirteen fields in one line.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QrMenuDetailsRequest implements Serializable {
    @Expose
    @SerializedName("app_version")
    private String appVersion;

    @Expose
    @SerializedName("app_id")
    private String applicationId;

    @Expose
    @SerializedName("platform")
    private String userPlatform;

    /**
     * Sent as a String under is_debug rather than as a boolean, so the caller chooses the text
     * format.
     */
    @Expose
    @SerializedName("is_debug")
    private String debugOrNot;

    @Expose
    @SerializedName("device_uuid")
    private String deviceUuid;

    @Expose
    @SerializedName("qr_id")
    private String qrId;

    /**
     * This is kept as a String, so any time format is passed through unchanged.
     */
    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    /**
     * This is a boxed Integer, so it may be null, and Gson leaves null fields out of the JSON by
     * default.
     */
    @Expose
    @SerializedName("is_active")
    private Integer isActive;

    @Expose
    @SerializedName("request_type")
    private Integer requestType;


    @Expose
    @SerializedName("preview_image")
    private String previewImage;

    @Expose
    @SerializedName("qr_menu_images")
    private String qrMenuImages;

    @Expose
    @SerializedName("qr_menu_webp_images")
    private String qrMenuWebpImages;

    /**
     * Like isActive and requestType, this is nullable and is omitted from the output when unset.
     */
    @Expose
    @SerializedName("is_last_page")
    private Integer isLastPage;


    /**
     * Getter names follow the Java field names, not the JSON keys; for example, getUserPlatform
     * reads the value sent as platform.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDebugOrNot() {
        return debugOrNot;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * Unboxing a null return into an int throws NullPointerException.
     */
    public Integer getIsActive() {
        return isActive;
    }

    public Integer getIsLastPage() {
        return isLastPage;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getQrId() {
        return qrId;
    }

    public String getQrMenuImages() {
        return qrMenuImages;
    }

    public String getQrMenuWebpImages() {
        return qrMenuWebpImages;
    }

    public Integer getRequestType() {
        return requestType;
    }


    public String getUserPlatform() {
        return userPlatform;
    }

    /**
     * Each setter stores the value as given, including null, with no trimming or checks.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setDebugOrNot(String debugOrNot) {
        this.debugOrNot = debugOrNot;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setIsLastPage(Integer isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }


    public void setQrMenuImages(String qrMenuImages) {
        this.qrMenuImages = qrMenuImages;
    }

    public void setQrMenuWebpImages(String qrMenuWebpImages) {
        this.qrMenuWebpImages = qrMenuWebpImages;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }


    public void setUserPlatform(String userPlatform) {
        this.userPlatform = userPlatform;
    }

    @Override
    public String toString() {
        // applicationId through qrId are printed in single quotes, while lastSyncTime and the
        // later fields are printed bare. A null therefore shows as 'null' or null depending on the
        // field. applicationId is printed before appVersion, which differs from the declaration
        // order.
        return "QrMenuDetailsRequest{" +
                "applicationId='" + applicationId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", userPlatform='" + userPlatform + '\'' +
                ", debugOrNot='" + debugOrNot + '\'' +
                ", deviceUuid='" + deviceUuid + '\'' +
                ", qrId='" + qrId + '\'' +
                ", lastSyncTime=" + lastSyncTime +
                ", isActive=" + isActive +
                ", requestType=" + requestType +
                ", previewImage=" + previewImage +
                ", qrMenuImages=" + qrMenuImages +
                ", qrMenuWebpImages=" + qrMenuWebpImages +
                ", isLastPage=" + isLastPage +
                '}';
    }
}
