/*
 * Holds one text sticker's settings as boxed fields that Gson fills from JSON and writes back
 * under the keys in the SerializedName annotations. A field whose key is missing from the JSON
 * keeps its initializer value, so angles read 0, size -1, opacity 100, shadow opacity 50 and the
 * flips false, while fields with no initializer stay null. The boolean overloads of the flag
 * setters store 1 or 0 into the Integer fields, so reading code checks for 1 and not for true.
 * clone gives a copy whose nested mutable parts are its own, so one entry can be edited as a draft
 * without touching the saved one.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped state of one text sticker: an entry of a page's "text_json" list (and its
 * "changed_text_json"). TextSticker.toData/copyStickerData/toEditedData and
 * MM_StickerView.toTextStickerData write it; the editor's createTextSticker and
 * TextEditorFragment.loadStickerIntoSettings read it back. Flags stored as Integer count as on
 * only when they equal 1.
 */
public class TextStickerData implements Serializable, Cloneable {

    /**
     * Null until set or read from JSON, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("xPos")
    @Expose
    private Float xPos;

    @SerializedName("yPos")
    @Expose
    private Float yPos;

    @SerializedName("width")
    @Expose
    private Float width;

    @SerializedName("height")
    @Expose
    private Float height;

    /**
     * The three angles start at 0 rather than null, so a missing key still unboxes to a rotation
     * of zero.
     */
    @SerializedName("angle")
    @Expose
    private Double angle = 0D;

    @SerializedName("xAngle")
    @Expose
    private Double xAngle = 0D;

    @SerializedName("yAngle")
    @Expose
    private Double yAngle = 0D;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("fontName")
    @Expose
    private String fontName;

    /**
     * Starts at -1 rather than null, so a caller of getSize gets -1 when the JSON lacks the key
     * and has to handle that value itself.
     */
    @SerializedName("size")
    @Expose
    private Float size = -1.0f;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("textAlign")
    @Expose
    private Integer textAlign;

    /**
     * Defaults to 100 when the key is missing. Shadow opacity below defaults to 50 the same way.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity = 100;

    @SerializedName("line_spacing")
    @Expose
    private Float line_spacing;

    /**
     * The JSON key is spelled "latter_spacing". Changing the SerializedName would stop existing
     * saved entries from restoring their spacing.
     */
    @SerializedName("latter_spacing")
    @Expose
    private Float latter_spacing;

    @SerializedName("curve")
    @Expose
    private Float curve;

    @SerializedName("autoAlignment")
    @Expose
    private Float autoAlignment;

    @SerializedName("currentType")
    @Expose
    private Integer currentType;

    @SerializedName("underline")
    @Expose
    private Boolean underline;

    @SerializedName("textStyle")
    @Expose
    private Integer textStyle;

    /**
     * Bold, italic and strike take any Integer through the Integer setters, but through the
     * boolean overloads only 1 or 0.
     */
    @SerializedName("isTextBold")
    @Expose
    private Integer isTextBold;

    @SerializedName("isTextItalic")
    @Expose
    private Integer isTextItalic;

    @SerializedName("isTextStrike")
    @Expose
    private Integer isTextStrike;

    /**
     * Stored under the key "textGradient", not under the field's name, so searches for the JSON
     * key must use the annotation value.
     */
    @SerializedName("textGradient")
    @Expose
    private GradientColor textOBGradientColor;

    @SerializedName("textureImage")
    @Expose
    private String textureImage;

    @SerializedName("textureValue")
    @Expose
    private Integer textureValue;

    @SerializedName("bgColor")
    @Expose
    private String bgColor;

    @SerializedName("textBgGradient")
    @Expose
    private GradientColor textBgOBGradientColor;

    @SerializedName("bgImage")
    @Expose
    private String bgImage;

    @SerializedName("bgTextureImage")
    @Expose
    private String bgTextureImage;

    @SerializedName("bgTextureValue")
    @Expose
    private Integer bgTextureValue;

    /**
     * Read and written under "isShadowEnable". The getter of the same name returns this Integer,
     * which can be null, not a boolean.
     */
    @SerializedName("isShadowEnable")
    @Expose
    private Integer shadowEnable;

    @SerializedName("shadowColor")
    @Expose
    private String shadowColor;

    @SerializedName("shadowDistance")
    @Expose
    private Float shadowDistance;

    @SerializedName("shadowWidth")
    @Expose
    private Float shadowWidth;

    @SerializedName("shadowHeight")
    @Expose
    private Float shadowHeight;

    /**
     * Kept as a Double, while setShadowRadius(float) widens float input into it.
     */
    @SerializedName("shadowRadius")
    @Expose
    private Double shadowRadius;

    @SerializedName("shadowOpacity")
    @Expose
    private Integer shadowOpacity = 50;

    @SerializedName("textStroke")
    @Expose
    private TextStroke textStroke;

    @SerializedName("textMask")
    @Expose
    private TextMask textMask;

    @SerializedName("blendFilter")
    @Expose
    private String blendFilter;

    /**
     * Both flips default to false, so a missing key means no mirroring.
     */
    @SerializedName("flip_horizontal")
    @Expose
    private Boolean flipHorizontal = false;

    @SerializedName("flip_vertical")
    @Expose
    private Boolean flipVertical = false;

    @SerializedName("bullet")
    @Expose
    private String bullet;

    @SerializedName("startTextColor")
    @Expose
    private String startTextColor;

    @SerializedName("startFontPath")
    @Expose
    private String startFontPath;

    /**
     * The boxed default is false. The boolean getter also turns a null into false.
     */
    @SerializedName("isUpdatedTextSize")
    @Expose
    private Boolean isUpdatedTextSize = false;

    /**
     * New entries are visible and unlocked unless the JSON says otherwise.
     */
    @SerializedName("isStickerVisible")
    @Expose
    private Boolean stickerVisible = true;

    @SerializedName("isStickerLock")
    @Expose
    private Boolean stickerLock = false;

    @SerializedName("stickerType")
    @Expose
    private Integer stickerType;

    @SerializedName("isReEdited")
    @Expose
    private Boolean isReEdited = false;

    /**
     * Nine floats, the size of a 3x3 matrix. A new entry holds nine zeros until setValues replaces
     * the array.
     */
    @SerializedName("values")
    @Expose
    private float[] values = new float[9];

    /**
     * Written under the key "index" and defaulting to -1 when that key is missing.
     */
    @SerializedName("index")
    @Expose
    private Integer stickerIndex = -1;

    /**
     * No initializer, so the getter returns null for entries whose JSON has no "layer_index".
     */
    @SerializedName("layer_index")
    @Expose
    private Integer layer_index;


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

    public void setWidth(Float width) {
        this.width = width;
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

    public Double getxAngle() {
        return xAngle;
    }

    public void setXAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public Double getyAngle() {
        return yAngle;
    }

    public void setYAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public Float getSize() {
        return size;
    }

    public void setSize(Float size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Float getLine_spacing() {
        return line_spacing;
    }

    public void setLine_spacing(Float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public Float getLatter_spacing() {
        return latter_spacing;
    }

    public void setLatter_spacing(Float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    public Float getCurve() {
        return curve;
    }

    public void setCurve(Float curve) {
        this.curve = curve;
    }

    public Float getAutoAlignment() {
        return autoAlignment;
    }

    public void setAutoAlignment(Float autoAlignment) {
        this.autoAlignment = autoAlignment;
    }

    public Integer getCurrentType() {
        return currentType;
    }

    public void setCurrentType(Integer currentType) {
        this.currentType = currentType;
    }

    public Boolean getUnderline() {
        return underline;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public Integer getIsTextBold() {
        return isTextBold;
    }

    public void setIsTextBold(Integer isTextBold) {
        this.isTextBold = isTextBold;
    }

    public Integer getIsTextItalic() {
        return isTextItalic;
    }

    public void setIsTextItalic(Integer isTextItalic) {
        this.isTextItalic = isTextItalic;
    }

    public Integer getIsTextStrike() {
        return isTextStrike;
    }

    public void setIsTextStrike(Integer isTextStrike) {
        this.isTextStrike = isTextStrike;
    }

    public GradientColor getTextOBGradientColor() {
        return textOBGradientColor;
    }

    public void setTextOBGradientColor(GradientColor textOBGradientColor) {
        this.textOBGradientColor = textOBGradientColor;
    }

    public String getTextureImage() {
        return textureImage;
    }

    public void setTextureImage(String textureImage) {
        this.textureImage = textureImage;
    }

    public Integer getTextureValue() {
        return textureValue;
    }

    public void setTextureValue(Integer textureValue) {
        this.textureValue = textureValue;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public GradientColor getTextBgOBGradientColor() {
        return textBgOBGradientColor;
    }

    public void setTextBgOBGradientColor(GradientColor textBgOBGradientColor) {
        this.textBgOBGradientColor = textBgOBGradientColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getBgTextureImage() {
        return bgTextureImage;
    }

    public void setBgTextureImage(String bgTextureImage) {
        this.bgTextureImage = bgTextureImage;
    }

    public Integer getBgTextureValue() {
        return bgTextureValue;
    }

    public void setBgTextureValue(Integer bgTextureValue) {
        this.bgTextureValue = bgTextureValue;
    }

    /**
     * Returns the stored Integer as is: 1 when enabled through the boolean setter, 0 when
     * disabled, null when never set.
     */
    public Integer isShadowEnable() {
        return shadowEnable;
    }

    public void setShadowEnable(Integer shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public Float getShadowDistance() {
        return shadowDistance;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public Float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(Float shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public Float getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(Float shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    public Double getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(Double shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public Integer getShadowOpacity() {
        return shadowOpacity;
    }

    public void setShadowOpacity(Integer shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public TextStroke getTextStroke() {
        return textStroke;
    }

    public void setTextStroke(TextStroke textStroke) {
        this.textStroke = textStroke;
    }

    public TextMask getTextMask() {
        return textMask;
    }

    public void setTextMask(TextMask textMask) {
        this.textMask = textMask;
    }

    public String getBlendFilter() {
        return blendFilter;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public Boolean getFlipHorizontal() {
        return flipHorizontal;
    }

    public void setFlipHorizontal(Boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public Boolean getFlipVertical() {
        return flipVertical;
    }

    public void setFlipVertical(Boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    public String getBullet() {
        return bullet;
    }

    public void setBullet(String bullet) {
        this.bullet = bullet;
    }

    public String getStartTextColor() {
        return startTextColor;
    }

    public String getStartFontPath() {
        return startFontPath;
    }

    public void setStartTextColor(String startTextColor) {
        this.startTextColor = startTextColor;
    }

    public void setStartFontPath(String startFontPath) {
        this.startFontPath = startFontPath;
    }

    public Boolean getStickerVisible() {
        return stickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    public Boolean getStickerLock() {
        return stickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    public void setStickerType(Integer stickerType) {
        this.stickerType = stickerType;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public void setReEdited(Boolean isReEdited) {
        this.isReEdited = isReEdited;
    }

    public float[] getValues() {
        return values;
    }

    /**
     * Keeps the caller's array itself, so later writes into that array show up here. clone is what
     * makes a separate copy.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public Integer getStickerIndex() {
        return stickerIndex;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public Integer getLayer_index() {
        return layer_index;
    }
    /**
     * Boolean.TRUE.equals gives false for both false and null, so this never throws on a missing
     * value.
     */
    public boolean isUpdatedTextSize() {
        return Boolean.TRUE.equals(isUpdatedTextSize);
    }

    public void setUpdatedTextSize(boolean updatedTextSize) {
        this.isUpdatedTextSize = updatedTextSize;
    }

    /**
     * Overloads the Integer setter. A boolean argument picks this one and stores true as 1 and
     * false as 0, while an Integer argument, null included, goes to the other setter.
     */
    public void setIsTextBold(boolean bold) {
        this.isTextBold = bold ? 1 : 0;
    }

    public void setIsTextItalic(boolean italic) {
        this.isTextItalic = italic ? 1 : 0;
    }

    public void setIsTextStrike(boolean strike) {
        this.isTextStrike = strike ? 1 : 0;
    }

    /**
     * Same 1 or 0 mapping as the style flags, for the field read back by isShadowEnable.
     */
    public void setShadowEnable(boolean enabled) {
        this.shadowEnable = enabled ? 1 : 0;
    }

    /**
     * Widens to double, so a float such as 0.1f is stored as 0.10000000149011612 rather than
     * exactly 0.1.
     */
    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = (double) shadowRadius;
    }

    /**
     * Autoboxes into the Boolean field, so after this call the field is never null.
     */
    public void setIsFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public void setIsFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    /**
     * A copy whose matrix values, stroke and mask are its own, so editing the copy leaves this
     * entry unchanged. The gradient objects are shared.
     */
    @Override
    public TextStickerData clone() throws CloneNotSupportedException {
        // Object.clone copies every field by reference. Strings and boxed numbers cannot change,
        // so sharing them between copies has no effect, but arrays and the nested objects need
        // their own copies.
        TextStickerData clone = (TextStickerData) super.clone();
        // A null array stays null in the copy rather than being replaced.
        if (values != null) {
            // Array clone copies all nine floats, so matrix edits on the copy do not move the
            // original sticker.
            clone.values = values.clone();
        }
        // TextStroke and TextMask are cloned so stroke and mask edits on the copy stay there. The
        // two GradientColor fields are not cloned here.
        if (textStroke != null) {
            clone.textStroke = textStroke.clone();
        }
        if (textMask != null) {
            clone.textMask = textMask.clone();
        }
        return clone;
    }
}
