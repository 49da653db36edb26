/*
 * Gson-mapped value holder for an app's version, id and platform, read and written through plain
 * getters and setters. The @Expose and @SerializedName annotations tie each field to its
 * snake_case JSON key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppJson implements Serializable {
   @Expose
   @SerializedName("app_version")
   private String appVersion;
   @Expose
   @SerializedName("app_id")
   private String appId;
   @Expose
   @SerializedName("platform")
   private String platform;

   public String getAppId() {
      return this.appId;
   }

   public String getAppVersion() {
      return this.appVersion;
   }

   public String getPlatform() {
      return this.platform;
   }

   public void setAppId(String appId) {
      this.appId = appId;
   }

   public void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
   }

   public void setPlatform(String platform) {
      this.platform = platform;
   }

   @Override
   public String toString() {
      // Labels use the JSON key names, not the field names, and each value sits in single quotes;
      // an unset field prints as 'null'.
      StringBuilder builder = new StringBuilder("AppJson{app_version = '");
      builder.append(this.appVersion);
      builder.append("',app_id = '");
      builder.append(this.appId);
      builder.append("',platform = '");
      builder.append(this.platform);
      builder.append("'}");
      return builder.toString();
   }
}
