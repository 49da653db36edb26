/*
 * Holds one page's background (image, gradient, texture or colour) together with its image
 * adjustments, each field under the JSON key named by its SerializedName. All state is private and
 * is read or written only through the plain getters and setters. clone makes a field-by-field copy
 * for editing a background without touching the original, and toString prints a short summary for
 * logs.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The background of one page: an image (path or server name), a gradient, a texture or a plain
 * colour, plus the image settings the background tools change (blur, filter, blend colour, scale
 * and custom filter). Also the editor's current background settings of the open page.
 */
public class PageBackground implements Serializable, Cloneable {

    @Expose
    @SerializedName("background_image")
    private String backgroundImage;

    @Expose
    @SerializedName("ob_gradient_color")
    private GradientInfo obGradientColor;

    @Expose
    @SerializedName("background_texture")
    private String backgroundTexture;

    /**
     * Starts at 1 rather than 0, so a fresh background or JSON without this key reports texture
     * type 1.
     */
    @Expose
    @SerializedName("background_texture_type")
    private int backgroundTextureType = 1;

    @Expose
    @SerializedName("background_color")
    private String backgroundColor;

    /**
     * Blur, image scale and custom filter id start at 0, the int default.
     */
    @Expose
    @SerializedName("background_blur")
    private int backgroundBlur;

    @Expose
    @SerializedName("background_filter_name")
    private String backgroundFilterName;

    /**
     * The intensity and opacity fields start at 50, the middle of a 0-100 range, until a setter or
     * JSON value replaces them.
     */
    @Expose
    @SerializedName("background_filter_intensity")
    private int backgroundFilterIntensity = 50;

    @Expose
    @SerializedName("background_blend_name")
    private String backgroundBlendName;

    @Expose
    @SerializedName("background_blend_opacity")
    private int backgroundBlendOpacity = 50;

    @Expose
    @SerializedName("background_image_scale")
    private int backgroundImageScale;

    @Expose
    @SerializedName("background_custom_filter_id")
    private int backgroundCustomFilterId;

    @Expose
    @SerializedName("background_custom_filter_intensity")
    private int backgroundCustomFilterIntensity = 50;

    /**
     * Gson builds instances through this no-arg constructor, so the field initializers (texture
     * type 1 and the three 50s) hold for any key absent from the JSON.
     */
    public PageBackground() {
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Returns the stored GradientInfo itself, so changes made through the returned object reach
     * this background.
     */
    public GradientInfo getObGradientColor() {
        return obGradientColor;
    }

    public void setObGradientColor(GradientInfo obGradientColor) {
        this.obGradientColor = obGradientColor;
    }

    public String getBackgroundTexture() {
        return backgroundTexture;
    }

    public void setBackgroundTexture(String backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public int getBackgroundTextureType() {
        return backgroundTextureType;
    }

    public void setBackgroundTextureType(int backgroundTextureType) {
        this.backgroundTextureType = backgroundTextureType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundBlur() {
        return backgroundBlur;
    }

    public void setBackgroundBlur(int backgroundBlur) {
        this.backgroundBlur = backgroundBlur;
    }

    public String getBackgroundFilterName() {
        return backgroundFilterName;
    }

    public void setBackgroundFilterName(String backgroundFilterName) {
        this.backgroundFilterName = backgroundFilterName;
    }

    public int getBackgroundFilterIntensity() {
        return backgroundFilterIntensity;
    }

    public void setBackgroundFilterIntensity(int backgroundFilterIntensity) {
        this.backgroundFilterIntensity = backgroundFilterIntensity;
    }

    public String getBackgroundBlendName() {
        return backgroundBlendName;
    }

    public void setBackgroundBlendName(String backgroundBlendName) {
        this.backgroundBlendName = backgroundBlendName;
    }

    public int getBackgroundBlendOpacity() {
        return backgroundBlendOpacity;
    }

    public void setBackgroundBlendOpacity(int backgroundBlendOpacity) {
        this.backgroundBlendOpacity = backgroundBlendOpacity;
    }

    public int getBackgroundImageScale() {
        return backgroundImageScale;
    }

    public void setBackgroundImageScale(int backgroundImageScale) {
        this.backgroundImageScale = backgroundImageScale;
    }

    public int getBackgroundCustomFilterId() {
        return backgroundCustomFilterId;
    }

    public void setBackgroundCustomFilterId(int backgroundCustomFilterId) {
        this.backgroundCustomFilterId = backgroundCustomFilterId;
    }

    public int getBackgroundCustomFilterIntensity() {
        return backgroundCustomFilterIntensity;
    }

    public void setBackgroundCustomFilterIntensity(int backgroundCustomFilterIntensity) {
        this.backgroundCustomFilterIntensity = backgroundCustomFilterIntensity;
    }

    /**
     * Object.clone copies every field as it stands. The String fields are immutable, but the copy
     * and the original share one GradientInfo object.
     */
    @Override
    public PageBackground clone() throws CloneNotSupportedException {
        // CloneNotSupportedException cannot occur here because the class implements Cloneable. The
        // throws clause only makes callers handle it.
        return (PageBackground) super.clone();
    }

    @Override
    public String toString() {
        // Prints only image, gradient, texture, colour, blur and filter name. Two backgrounds that
        // differ in texture type, filter intensity, blend, scale or custom filter print the same
        // text.
        return "PageBackground{backgroundImage='" + backgroundImage + "', obGradientColor=" + obGradientColor
                + ", backgroundTexture='" + backgroundTexture + "', backgroundColor='" + backgroundColor
                + "', backgroundBlur=" + backgroundBlur + ", backgroundFilterName='" + backgroundFilterName + "'}";
    }
}
