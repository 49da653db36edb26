package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device details sent with sign-in and device registration requests. Filled by
 * DeviceInfoProvider; an empty instance sends no details.
 */
public class DeviceInfo implements Serializable {

    @Expose
    @SerializedName("device_platform")
    public String platform;

    @Expose
    @SerializedName("device_model_name")
    public String modelName;

    @Expose
    @SerializedName("device_vendor_name")
    public String vendorName;

    @Expose
    @SerializedName("device_os_version")
    public String osVersion;

    @Expose
    @SerializedName("device_udid")
    public String udid;

    @Expose
    @SerializedName("device_resolution")
    public String resolution;

    @Expose
    @SerializedName("device_carrier")
    public String carrier;

    @Expose
    @SerializedName("device_country_code")
    public String countryCode;

    @Expose
    @SerializedName("device_language")
    public String language;

    @Expose
    @SerializedName("device_local_code")
    public String localeCode;

    @Expose
    @SerializedName("device_default_time_zone")
    public String timeZone;

    @Expose
    @SerializedName("device_library_version")
    public String libraryVersion;

    @Expose
    @SerializedName("device_application_version")
    public String applicationVersion;

    @Expose
    @SerializedName("device_type")
    public String deviceType;

    @Expose
    @SerializedName("device_registration_date")
    public String registrationDate;

    /**
     * Copies every device detail of source into this object.
     */
    public void copyFrom(DeviceInfo source) {
        platform = source.platform;
        modelName = source.modelName;
        vendorName = source.vendorName;
        osVersion = source.osVersion;
        udid = source.udid;
        resolution = source.resolution;
        carrier = source.carrier;
        countryCode = source.countryCode;
        language = source.language;
        localeCode = source.localeCode;
        timeZone = source.timeZone;
        libraryVersion = source.libraryVersion;
        applicationVersion = source.applicationVersion;
        deviceType = source.deviceType;
        registrationDate = source.registrationDate;
    }
}
