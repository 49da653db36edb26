package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppInfo implements Serializable {
    @SerializedName("app_id")
    @Expose
    private String applicationId;

    /**
     * Flags such as debug and human are kept as strings, not booleans.
     */
    @SerializedName("is_debug")
    @Expose
    private String isDebug;

    @SerializedName("is_human")
    @Expose
    private String isHuman;

    @SerializedName("platform")
    @Expose
    private String userPlatform;

    /**
     * @return The applicationId
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * @param applicationId The app_id
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * @return The isDebug
     */
    public String getIsDebug() {
        return isDebug;
    }

    /**
     * @param isDebug The is_debug
     */
    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * @return The isHuman
     */
    public String getIsHuman() {
        return isHuman;
    }

    /**
     * @param isHuman The is_human
     */
    public void setIsHuman(String isHuman) {
        this.isHuman = isHuman;
    }

    /**
     * @return The platform
     */
    public String getUserPlatform() {
        return userPlatform;
    }

    /**
     * @param userPlatform The platform
     */
    public void setUserPlatform(String userPlatform) {
        this.userPlatform = userPlatform;
    }
}
