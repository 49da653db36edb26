/*
 * Holds one sticker's position, transform, shadow, filter and enhancement settings in boxed fields
 * that Gson maps to JSON keys, so any value can be null. Both constructors set the same defaults,
 * and the second also sets id. setAllValues overwrites this instance in place from another one
 * through the setters, turning NaN angles into 0 and sharing the source's values array. clone
 * returns a new instance with its own copy of that array. The drawable is transient, so
 * serialization leaves it out.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class StickerJson implements Serializable, Cloneable {

    /**
     * When Gson deserializes this class it uses this no-argument constructor, so a key missing
     * from the JSON keeps the default set here. Fields not assigned here stay null: id, xPos,
     * yPos, height, width, the strings, status, drawable, the shadow fields, filterValue,
     * highlights and layer_index.
     */
    public StickerJson() {
        this.angle = 0D;
        this.xAngle = 0D;
        this.yAngle = 0D;
        this.isFlipHorizontal = false;
        this.isFlipVertical = false;
        this.isStickerColorChange = false;
        this.opacity = 100;
        this.isReEdited = false;
        this.isStickerVisible = true;
        this.isStickerLock = false;
        // Nine floats that Java fills with zeros; setValues and setAllValues can later swap in an
        // array shared with another object.
        this.values = new float[9];
        this.stickerIndex = -1;
        this.brightness = 50f;
        this.contrast = 50f;
        this.exposure = 50f;
        this.saturation = 50f;
        this.warmth = 50f;
        this.sharpness = 50f;
        // Vignette and blur start at 0 while the other enhancement fields start at 50; highlights
        // gets no default at all.
        this.vignette = 0.0f;
        this.blurValue = 0.0f;
        this.stickerType = 1;
        this.isPlaceholder = false;
        this.isSvg = 0;
    }

    /**
     * Repeats every default of the no-argument constructor and then sets id, so a changed default
     * has to be changed in both places. A null id leaves the object exactly as the plain
     * constructor would.
     */
    public StickerJson(Integer id) {
        this.angle = 0D;
        this.xAngle = 0D;
        this.yAngle = 0D;
        this.isFlipHorizontal = false;
        this.isFlipVertical = false;
        this.isStickerColorChange = false;
        this.opacity = 100;
        this.isReEdited = false;
        this.isStickerVisible = true;
        this.isStickerLock = false;
        this.values = new float[9];
        this.stickerIndex = -1;
        this.brightness = 50f;
        this.contrast = 50f;
        this.exposure = 50f;
        this.saturation = 50f;
        this.warmth = 50f;
        this.sharpness = 50f;
        this.vignette = 0.0f;
        this.blurValue = 0.0f;
        this.stickerType = 1;
        this.isPlaceholder = false;
        this.isSvg = 0;
        this.id = id;

    }

    /**
     * Like every getter here, this returns the boxed field as stored, so a caller that unboxes it
     * gets a NullPointerException when JSON or a setter has put null there.
     */
    public Double getAngle() {
        return angle;
    }

    public String getBlendFilter() {
        return this.blendFilter;
    }

    public Float getBlurValue() {
        return this.blurValue;
    }

    public Float getBrightness() {
        return this.brightness;
    }


    public String getColor() {
        return this.color;
    }

    public Float getContrast() {
        return this.contrast;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public Float getExposure() {
        return this.exposure;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public Integer getFilterValue() {
        return this.filterValue;
    }

    public Float getHeight() {
        return height;
    }

    /**
     * Unlike the other enhancement getters, this returns null on a fresh instance, because neither
     * constructor sets highlights.
     */
    public Float getHighlights() {
        return this.highlights;
    }

    public Integer getId() {
        return id;
    }


    public Boolean getIsFlipHorizontal() {
        return isFlipHorizontal;
    }

    public Boolean getIsFlipVertical() {
        return isFlipVertical;
    }

    public Integer getIsSvg() {
        return this.isSvg;
    }

    public Integer getLayer_index() {
        return this.layer_index;
    }

    public String getMaskImage() {
        return this.maskImage;
    }

    public Integer getOpacity() {
        return opacity;
    }


    public Boolean getPlaceholder() {
        return this.isPlaceholder;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public Float getSaturation() {
        return this.saturation;
    }

    public String getShadowColor() {
        return this.shadowColor;
    }

    public Boolean getShadowEnable() {
        return this.isShadowEnable;
    }

    public Float getShadowHeight() {
        return this.shadowHeight;
    }

    public Integer getShadowOpacity() {
        return this.shadowOpacity;
    }

    public Float getShadowRadius() {
        return this.shadowRadius;
    }

    public Float getShadowWidth() {
        return this.shadowWidth;
    }

    public Float getSharpness() {
        return this.sharpness;
    }

    public Integer getStatus() {
        return status;
    }


    public Boolean getStickerColorChange() {
        return isStickerColorChange;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public Integer getStickerIndex() {
        return stickerIndex;
    }

    public Boolean getStickerLock() {
        return isStickerLock;
    }

    public Integer getStickerType() {
        return this.stickerType;
    }


    public Boolean getStickerVisible() {
        return isStickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        isStickerVisible = stickerVisible;
    }

    /**
     * Returns the live array, not a copy, so writing into it changes this sticker and any other
     * instance that shares the array through setValues or setAllValues.
     */
    public float[] getValues() {
        return values;
    }


    public Float getVignette() {
        return this.vignette;
    }

    public Float getWarmth() {
        return this.warmth;
    }

    public Float getWidth() {
        return width;
    }

    public Double getXAngle() {
        return xAngle;
    }

    public Float getXPos() {
        return xPos;
    }

    public Double getYAngle() {
        return yAngle;
    }

    public Float getYPos() {
        return yPos;
    }

    /**
     * Copies the other sticker's properties field by field through the setters while this object
     * keeps its own identity. Strings, the drawable and the values array are shared by reference,
     * not duplicated; use clone when a separate values array is needed.
     */
    public void setAllValues(StickerJson stickerJson) {
        setId(stickerJson.getId());
        setXPos(stickerJson.getXPos());
        setYPos(stickerJson.getYPos());

        // Each angle is unboxed to a double before the NaN check, so the source's xAngle, yAngle
        // and angle must be non-null. A source yAngle of NaN is stored here as 0.0, while 37.5 is
        // copied unchanged.
        double xAngle = stickerJson.getXAngle();
        if (!Double.isNaN(xAngle)) setXAngle(xAngle);
        else setXAngle(0d);

        double yAngle = stickerJson.getYAngle();
        if (!Double.isNaN(yAngle)) setYAngle(yAngle);
        else setYAngle(0d);

        double angle = stickerJson.getAngle();
        if (!Double.isNaN(angle)) setAngle(angle);
        else setAngle(0d);

        // From here on values pass through as they are, nulls included, with no checks and no
        // defaults put back.
        setHeight(stickerJson.getHeight());
        setWidth(stickerJson.getWidth());
        setStickerImage(stickerJson.getStickerImage());
        setColor(stickerJson.getColor());
        setStickerColorChange(stickerJson.getStickerColorChange());
        setOpacity(stickerJson.getOpacity());
        setReEdited(stickerJson.getReEdited());
        setStatus(stickerJson.getStatus());
        // The drawable is copied even though it is transient, so this in-memory copy keeps the
        // loaded image that serialization would drop.
        setDrawable(stickerJson.getDrawable());
        setStickerVisible(stickerJson.getStickerVisible());
        setStickerLock(stickerJson.getStickerLock());
        setStickerIndex(stickerJson.getStickerIndex());
        setIsFlipVertical(stickerJson.getIsFlipVertical());
        setIsFlipHorizontal(stickerJson.getIsFlipHorizontal());
        setShadowColor(stickerJson.getShadowColor());
        setShadowHeight(stickerJson.getShadowHeight());
        setShadowWidth(stickerJson.getShadowWidth());
        setShadowOpacity(stickerJson.getShadowOpacity());
        setShadowRadius(stickerJson.getShadowRadius());
        setShadowEnable(stickerJson.getShadowEnable());
        setFilterName(stickerJson.getFilterName());
        // A null filterValue is copied as null.
        setFilterValue(stickerJson.getFilterValue());
        setBrightness(stickerJson.getBrightness());
        setContrast(stickerJson.getContrast());
        setExposure(stickerJson.getExposure());
        setSaturation(stickerJson.getSaturation());
        setWarmth(stickerJson.getWarmth());
        setSharpness(stickerJson.getSharpness());
        setHighlights(stickerJson.getHighlights());
        setVignette(stickerJson.getVignette());
        setBlurValue(stickerJson.getBlurValue());
        setMaskImage(stickerJson.getMaskImage());
        setBlendFilter(stickerJson.getBlendFilter());
        // Stores the source's array reference, so after this call both stickers share one values
        // array and an edit through either shows in both.
        setValues(stickerJson.getValues());
        setStickerType(stickerJson.getStickerType());
        setPlaceholder(stickerJson.getPlaceholder());
        setLayer_index(stickerJson.getLayer_index());
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setBlendFilter(String str) {
        this.blendFilter = str;
    }

    public void setBlurValue(Float blurValue) {
        this.blurValue = blurValue;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public void setFilterName(String str) {
        this.filterName = str;
    }

    /**
     * Null is stored as null.
     */
    public void setFilterValue(Integer i) {
        this.filterValue = i;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setHighlights(Float highlights) {
        this.highlights = highlights;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public void setIsFlipHorizontal(Boolean bool) {
        this.isFlipHorizontal = bool;
    }

    public void setIsFlipVertical(Boolean bool) {
        this.isFlipVertical = bool;
    }

    public void setIsSvg(Integer num) {
        this.isSvg = num;
    }

    public void setLayer_index(Integer num) {
        this.layer_index = num;
    }


    public void setMaskImage(String str) {
        this.maskImage = str;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setPlaceholder(Boolean bool) {
        this.isPlaceholder = bool;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }


    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public void setShadowColor(String str) {
        this.shadowColor = str;
    }

    public void setShadowEnable(Boolean bool) {
        this.isShadowEnable = bool;
    }

    public void setShadowHeight(Float shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    public void setShadowOpacity(Integer opacity) {
        this.shadowOpacity = opacity;
    }

    public void setShadowRadius(Float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShadowWidth(Float shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public void setSharpness(Float sharpness) {
        this.sharpness = sharpness;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public void setStickerColorChange(Boolean stickerColorChange) {
        this.isStickerColorChange = stickerColorChange;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.isStickerLock = stickerLock;
    }

    public void setStickerType(Integer num) {
        this.stickerType = num;
    }


    public void setValues(float[] values) {
        this.values = values;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    public void setWarmth(Float warmth) {
        this.warmth = warmth;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public void setXAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }


    @Override
    public StickerJson clone() throws CloneNotSupportedException {
        StickerJson clone = (StickerJson) super.clone();

        clone.id = this.id;
        clone.xPos = this.xPos;
        clone.yPos = this.yPos;
        clone.stickerImage = this.stickerImage;
        clone.angle = this.angle;
        clone.height = this.height;
        clone.width = this.width;
        clone.color = this.color;
        clone.isStickerColorChange = this.isStickerColorChange;
        clone.opacity = this.opacity;
        clone.isReEdited = this.isReEdited;
        clone.status = this.status;
        clone.drawable = this.drawable;
        clone.isStickerVisible = this.isStickerVisible;
        clone.isStickerLock = this.isStickerLock;
        clone.stickerIndex = this.stickerIndex;
        clone.isFlipHorizontal = this.isFlipHorizontal;
        clone.isFlipVertical = this.isFlipVertical;
        clone.shadowColor = this.shadowColor;
        clone.shadowHeight = this.shadowHeight;
        clone.shadowWidth = this.shadowWidth;
        clone.shadowOpacity = this.shadowOpacity;
        clone.shadowRadius = this.shadowRadius;
        clone.isShadowEnable = this.isShadowEnable;
        clone.filterName = this.filterName;
        clone.filterValue = this.filterValue;
        clone.brightness = this.brightness;
        clone.contrast = this.contrast;
        clone.exposure = this.exposure;
        clone.saturation = this.saturation;
        clone.warmth = this.warmth;
        clone.sharpness = this.sharpness;
        clone.highlights = this.highlights;
        clone.vignette = this.vignette;
        clone.blurValue = this.blurValue;
        clone.maskImage = this.maskImage;
        clone.blendFilter = this.blendFilter;
        // values must be non-null, because it is dereferenced here; with the default array the
        // clone gets nine floats of its own that later edits to this sticker won't reach.
        clone.values = this.values.clone();
        clone.stickerType = this.stickerType;
        clone.isPlaceholder = this.isPlaceholder;
        clone.layer_index = this.layer_index;

        return clone;
    }


    @Override
    public String toString() {
        return "StickerJson{" +
                "id=" + id +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", stickerImage='" + stickerImage + '\'' +
                ", angle=" + angle +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", isFlipHorizontal=" + isFlipHorizontal +
                ", isFlipVertical=" + isFlipVertical +
                ", height=" + height +
                ", width=" + width +
                ", color='" + color + '\'' +
                ", isStickerColorChange=" + isStickerColorChange +
                ", opacity=" + opacity +
                ", isReEdited=" + isReEdited +
                ", status=" + status +
                ", drawable=" + drawable +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", values=" + Arrays.toString(values) +
                ", stickerIndex=" + stickerIndex +
                ", shadowWidth=" + shadowWidth +
                ", shadowHeight=" + shadowHeight +
                ", shadowOpacity=" + shadowOpacity +
                ", shadowRadius=" + shadowRadius +
                ", shadowColor='" + shadowColor + '\'' +
                ", isShadowEnable=" + isShadowEnable +
                ", filterName='" + filterName + '\'' +
                ", filterValue=" + filterValue +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", exposure=" + exposure +
                ", saturation=" + saturation +
                ", warmth=" + warmth +
                ", sharpness=" + sharpness +
                ", highlights=" + highlights +
                ", vignette=" + vignette +
                ", blurValue=" + blurValue +
                ", maskImage='" + maskImage + '\'' +
                ", blendFilter='" + blendFilter + '\'' +
                ", stickerType=" + stickerType +
                ", isPlaceholder=" + isPlaceholder +
                ", layer_index=" + layer_index +
                '}';
    }

    /**
     * Only the Integer constructor, setId and setAllValues assign it, so it is null unless JSON or
     * a caller supplies it.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;
    @Expose
    @SerializedName("angle")
    private Double angle;
    @Expose
    @SerializedName("xAngle")
    private Double xAngle;
    @Expose
    @SerializedName("yAngle")
    private Double yAngle;
    @Expose
    @SerializedName("flip_horizontal")
    private Boolean isFlipHorizontal;
    @Expose
    @SerializedName("flip_vertical")
    private Boolean isFlipVertical;
    @Expose
    @SerializedName("height")
    private Float height;
    @Expose
    @SerializedName("width")
    private Float width;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("isStickerColorChange")
    private Boolean isStickerColorChange;
    @Expose
    @SerializedName("opacity")
    private Integer opacity;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("drawable")
    private transient Drawable drawable;
    @Expose
    @SerializedName("isStickerVisible")
    private Boolean isStickerVisible;
    @Expose
    @SerializedName("isStickerLock")
    private Boolean isStickerLock;
    /**
     * Read from and written to a JSON array of floats; the default has nine entries, but JSON can
     * supply any length or null, and nothing in this class checks the size.
     */
    @Expose
    @SerializedName("values")
    private float[] values;
    /**
     * Both constructors start it at -1, the only index value this class sets itself.
     */
    @Expose
    @SerializedName("index")
    private Integer stickerIndex;
    //Shadow
    @Expose
    @SerializedName("shadowWidth")
    private Float shadowWidth;
    /**
     * No shadow field has a constructor default, so all six, isShadowEnable included, are null
     * until JSON or a setter fills them; getShadowEnable can therefore return null instead of
     * false.
     */
    @Expose
    @SerializedName("shadowHeight")
    private Float shadowHeight;
    @Expose
    @SerializedName("shadowOpacity")
    private Integer shadowOpacity;
    @Expose
    @SerializedName("shadowRadius")
    private Float shadowRadius;
    @Expose
    @SerializedName("shadowColor")
    private String shadowColor;
    @Expose
    @SerializedName("isShadowEnable")
    private Boolean isShadowEnable;

    //Filters
    @Expose
    @SerializedName("filter_name")
    private String filterName;
    @Expose
    @SerializedName("filter_value")
    private Integer filterValue;


    //Enhancement
    @Expose
    @SerializedName("brightness")
    private Float brightness;
    @Expose
    @SerializedName("contrast")
    private Float contrast;
    @Expose
    @SerializedName("exposure")
    private Float exposure;
    @Expose
    @SerializedName("saturation")
    private Float saturation;
    @Expose
    @SerializedName("warmth")
    private Float warmth;
    @Expose
    @SerializedName("sharpness")
    private Float sharpness;
    @Expose
    @SerializedName("highlights")
    private Float highlights;
    @Expose
    @SerializedName("vignette")
    private Float vignette;
    @Expose
    @SerializedName("blur_value")
    private Float blurValue;
    @Expose
    @SerializedName("mask_image")
    private String maskImage;
    @Expose
    @SerializedName("blend_filter")
    private String blendFilter;

    /**
     * Both constructors set 1; nothing in this class branches on the value.
     */
    @Expose
    @SerializedName("sticker_type")
    private Integer stickerType;

    /**
     * Starts false from both constructors and is carried over by both setAllValues and clone.
     */
    @Expose
    @SerializedName("is_placeholder")
    private Boolean isPlaceholder;

    /**
     * Null by default; setAllValues and clone copy it as is.
     */
    @Expose
    @SerializedName("layer_index")
    private Integer layer_index;
    /**
     * Kept as an Integer defaulting to 0; after construction only setIsSvg and the field copy made
     * by super.clone change it.
     */
    @Expose
    @SerializedName("is_svg")
    private Integer isSvg;


}
