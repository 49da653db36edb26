package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one template sample; each field is read from the JSON key named in its
 * SerializedName and is marked with Expose.
 */
public class TemplateSampleData {
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;

    @SerializedName("sample_image")
    @Expose
    private String sampleImage;

    @SerializedName("is_portrait")
    @Expose
    private Integer isPortrait;

    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;

    /**
     * isOffline starts at 0, and Gson keeps that value when the key is absent because it builds
     * the object through the implicit no-argument constructor.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;

    @SerializedName("height")
    @Expose
    private Integer height;

    @SerializedName("width")
    @Expose
    private Integer width;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
}
