/*
 * Maps one frame image's JSON object onto fields through Gson, which fills the private fields
 * directly under their SerializedName keys. Field initializers give the defaults that a key
 * missing from the JSON keeps, because the class has the implicit no-argument constructor Gson can
 * call; fields with no initializer stay null. Getters and setters pass the boxed values through
 * unchanged, and clone gives each copy its own values array.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Gson-mapped state of one frame (logo) image of a page (MenuTemplate "frame_image_sticker_json"):
 * the image view's place, size and turn, its look (opacity, colour, blend, filter and adjustments)
 * and the saved place of the picture inside the view (image*). Boxed getters can return null for
 * a key the JSON lacks unless a default is given.
 */
public class StickerData implements Serializable, Cloneable {

    /**
     * No default, so the value is null until set or read from JSON.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Position and size have no defaults; a caller that unboxes a null getter result into a float
     * gets a NullPointerException.
     */
    @Expose
    @SerializedName("xPos")
    private Float xPos;

    @Expose
    @SerializedName("yPos")
    private Float yPos;

    @Expose
    @SerializedName("width")
    private Float width;

    @Expose
    @SerializedName("height")
    private Float height;

    /**
     * The view's angle is a Double with a default of 0, while the picture's angle (image_angle) is
     * a Float with no default.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0D;

    /**
     * Starts as nine zeros; a JSON array of any other length replaces it as it is, so readers
     * should not assume nine entries.
     */
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];

    /**
     * Defaults to 0 when the key is missing.
     */
    @Expose
    @SerializedName("is_scale_type")
    private Integer isScaleType = 0;

    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;

    /**
     * Defaults to 100 when the key is missing.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;

    /**
     * No default; null means the JSON gave no colour.
     */
    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("isStickerColorChange")
    private Boolean isStickerColorChange = false;

    /**
     * Blend mode name, "Normal" when the key is missing.
     */
    @Expose
    @SerializedName("blend_filter")
    private String blendFilter = "Normal";

    /**
     * An empty name and a value of 0 are the defaults for a missing filter.
     */
    @Expose
    @SerializedName("filter_name")
    private String filterName = "";

    @Expose
    @SerializedName("filter_value")
    private Integer filterValue = 0;

    /**
     * Adjustment defaults when keys are missing: brightness, contrast, exposure, saturation,
     * warmth and sharpness are 50, highlights is 100, and vignette and blur are 0.
     */
    @Expose
    @SerializedName("brightness")
    private Float brightness = 50F;

    @Expose
    @SerializedName("contrast")
    private Float contrast = 50F;

    @Expose
    @SerializedName("exposure")
    private Float exposure = 50F;

    @Expose
    @SerializedName("saturation")
    private Float saturation = 50F;

    @Expose
    @SerializedName("warmth")
    private Float warmth = 50F;

    @Expose
    @SerializedName("sharpness")
    private Float sharpness = 50F;

    @Expose
    @SerializedName("highlights")
    private Float highlights = 100F;

    @Expose
    @SerializedName("vignette")
    private Float vignette = 0F;

    @Expose
    @SerializedName("blur_value")
    private Float blurValue = 0F;

    /**
     * The Java name differs from the JSON key "isReEdited"; Gson goes by the SerializedName.
     */
    @Expose
    @SerializedName("isReEdited")
    private Boolean reEdited = false;

    /**
     * Has a setter but no getter in this class; toString still prints it.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * The image* fields have no setters here, so they come only from the parsed JSON and from
     * clone; each is null when its key is missing.
     */
    @Expose
    @SerializedName("image_x_pos")
    private Float imageXPos;

    @Expose
    @SerializedName("image_y_pos")
    private Float imageYPos;

    /**
     * Picture width and height are Integers, unlike the Float size of the view.
     */
    @Expose
    @SerializedName("image_width")
    private Integer imageWidth;

    @Expose
    @SerializedName("image_height")
    private Integer imageHeight;

    @Expose
    @SerializedName("image_angle")
    private Float imageAngle;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getXPos() {
        return xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    /**
     * Returns the stored array itself, so writes into it change this object.
     */
    public float[] getValues() {
        return values;
    }

    public Integer getIsScaleType() {
        return isScaleType;
    }

    public void setIsScaleType(Integer isScaleType) {
        this.isScaleType = isScaleType;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns the isStickerColorChange flag, false unless the JSON or a setter changed it.
     */
    public Boolean getStickerColorChange() {
        return isStickerColorChange;
    }

    public void setStickerColorChange(Boolean isStickerColorChange) {
        this.isStickerColorChange = isStickerColorChange;
    }

    public String getBlendFilter() {
        return blendFilter;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public Integer getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(Integer filterValue) {
        this.filterValue = filterValue;
    }

    public Float getBrightness() {
        return brightness;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public Float getContrast() {
        return contrast;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public Float getExposure() {
        return exposure;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public Float getSaturation() {
        return saturation;
    }

    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public Float getWarmth() {
        return warmth;
    }

    public void setWarmth(Float warmth) {
        this.warmth = warmth;
    }

    public Float getSharpness() {
        return sharpness;
    }

    public void setSharpness(Float sharpness) {
        this.sharpness = sharpness;
    }

    public Float getHighlights() {
        return highlights;
    }

    public void setHighlights(Float highlights) {
        this.highlights = highlights;
    }

    public Float getVignette() {
        return vignette;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    public Float getBlurValue() {
        return blurValue;
    }

    public void setBlurValue(Float blurValue) {
        this.blurValue = blurValue;
    }

    public Boolean getReEdited() {
        return reEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.reEdited = reEdited;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Float getImageXPos() {
        return imageXPos;
    }

    public Float getImageYPos() {
        return imageYPos;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Float getImageAngle() {
        return imageAngle;
    }

    /** Copy with its own values array. */
    @Override
    public StickerData clone() throws CloneNotSupportedException {
        // super.clone copies each field reference; Integer, Float, Double, Boolean and String
        // values cannot change, so only the array needs its own copy.
        StickerData copy = (StickerData) super.clone();
        // Without this copy the original and the clone would share one values array, and a change
        // to one would show in the other.
        if (values != null) {
            copy.values = values.clone();
        }
        return copy;
    }

    @Override
    public String toString() {
        // Prints only the main fields; values, the adjustments and the image* fields are left out,
        // and a missing field prints as null.
        return "StickerData{id=" + id + ", xPos=" + xPos + ", yPos=" + yPos + ", width=" + width + ", height=" + height
                + ", angle=" + angle + ", stickerImage='" + stickerImage + "', opacity=" + opacity + ", color='" + color
                + "', reEdited=" + reEdited + ", status=" + status + "}";
    }
}
