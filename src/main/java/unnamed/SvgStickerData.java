/*
 * Holds one sticker's placement, transform, flags and colour list as Gson fields, where each
 * @SerializedName gives the JSON key a Java field is read from and written to. Initialised fields
 * (angles 0, flips false, index -1, lock false, visible true, type 0, reEdited false) keep those
 * values when the JSON lacks the key, because Gson builds the object through the implicit no-arg
 * constructor before filling fields. clone() gives an independent copy: it shares every boxed
 * value and String but rebuilds svgColors. toString() prints only a subset of the fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson-mapped state of one SVG sticker layer of a page (MenuTemplate "svg_json"). The SVG file is
 * stickerImage (svgName before it is resolved to a local path); svgColors are its recolourable
 * fills. Boxed getters can return null for a key the JSON lacks.
 */
public class SvgStickerData implements Serializable, Cloneable {

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * JSON key "xPos" maps to xPos_Left and "yPos" to yPos_Top. Renaming the Java fields leaves
     * the JSON format unchanged, while changing a SerializedName stops JSON saved under the old
     * key from being read.
     */
    @Expose
    @SerializedName("xPos")
    private Float xPos_Left;

    @Expose
    @SerializedName("yPos")
    private Float yPos_Top;

    @Expose
    @SerializedName("width")
    private Float width;

    @Expose
    @SerializedName("height")
    private Float height;

    /**
     * scaleX and scaleY have getters but no setters. They are filled only by Gson reflection and
     * carried over by clone().
     */
    @Expose
    @SerializedName("scaleX")
    private Float scaleX;

    @Expose
    @SerializedName("scaleY")
    private Float scaleY;

    /**
     * angle, xAngle and yAngle are Double while positions are Float. The angles start at 0 rather
     * than null, so their getters return 0 when the JSON omits them.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0D;

    @Expose
    @SerializedName("xAngle")
    private Double xAngle = 0D;

    @Expose
    @SerializedName("yAngle")
    private Double yAngle = 0D;

    @Expose
    @SerializedName("flip_horizontal")
    private Boolean flipX_isFlipHorizontal = false;

    @Expose
    @SerializedName("flip_vertical")
    private Boolean flipY_isFlipVertical = false;

    @Expose
    @SerializedName("svg_name")
    private String svgName;

    @Expose
    @SerializedName("sticker_image")
    private String stickerImage;

    @Expose
    @SerializedName("svg_colors")
    private ArrayList<SVGColor> svgColors;

    @Expose
    @SerializedName("opacity")
    private Integer opacity;

    /**
     * Starts at -1 when the JSON has no "index" key. setStickerIndex overwrites it.
     */
    @Expose
    @SerializedName("index")
    private Integer stickerIndex = -1;

    /**
     * Has no initial value and no setter, so getLayer_index() returns null unless the JSON carries
     * "layer_index".
     */
    @Expose
    @SerializedName("layer_index")
    private Integer layer_index;

    @Expose
    @SerializedName("isStickerLock")
    private Boolean stickerLock = false;

    @Expose
    @SerializedName("isStickerVisible")
    private Boolean stickerVisible = true;

    @Expose
    @SerializedName("sticker_type")
    private Integer stickerType = 0;

    @Expose
    @SerializedName("isReEdited")
    private Boolean reEdited = false;

    /**
     * status has a setter but no getter. It is still written to the JSON and appears in
     * toString().
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getxPos_Left() {
        return xPos_Left;
    }

    public void setxPos_Left(Float xPos_Left) {
        this.xPos_Left = xPos_Left;
    }

    public Float getyPos_Top() {
        return yPos_Top;
    }

    public void setyPos_Top(Float yPos_Top) {
        this.yPos_Top = yPos_Top;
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

    public Float getScaleX() {
        return scaleX;
    }

    public Float getScaleY() {
        return scaleY;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Double getXAngle() {
        return xAngle;
    }

    public void setXAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public Double getYAngle() {
        return yAngle;
    }

    public void setYAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public Boolean getFlipX_isFlipHorizontal() {
        return flipX_isFlipHorizontal;
    }

    public void setFlipX_isFlipHorizontal(Boolean flipX_isFlipHorizontal) {
        this.flipX_isFlipHorizontal = flipX_isFlipHorizontal;
    }

    public Boolean getFlipY_isFlipVertical() {
        return flipY_isFlipVertical;
    }

    public void setFlipY_isFlipVertical(Boolean flipY_isFlipVertical) {
        this.flipY_isFlipVertical = flipY_isFlipVertical;
    }

    public String getSvgName() {
        return svgName;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public ArrayList<SVGColor> getSvgColors() {
        return svgColors;
    }

    public void setSvgColors(ArrayList<SVGColor> svgColors) {
        this.svgColors = svgColors;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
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

    public Boolean getStickerLock() {
        return stickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    public Boolean getStickerVisible() {
        return stickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    public Integer getStickerType() {
        return stickerType;
    }

    public void setStickerType(Integer stickerType) {
        this.stickerType = stickerType;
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

    /** Copy whose colour list is copied too, so recolouring the copy leaves this one alone. */
    @Override
    public SvgStickerData clone() throws CloneNotSupportedException {
        // super.clone() copies every field reference. Without the new list built below, both
        // objects would share and change one svgColors list. Boxed numbers and Strings are
        // immutable, so sharing them cannot leak changes between copies.
        SvgStickerData copy = (SvgStickerData) super.clone();
        // A null list stays null in the copy.
        if (svgColors != null) {
            ArrayList<SVGColor> colors = new ArrayList<>();
            for (SVGColor color : svgColors) {
                // Null entries are kept in place and every other entry is copied through
                // SVGColor.clone(). The new list therefore has the same size and order, so its
                // indexes line up with the original list.
                colors.add(color != null ? color.clone() : null);
            }
            copy.svgColors = colors;
        }
        return copy;
    }

    @Override
    public String toString() {
        // Leaves out scaleX, scaleY, xAngle, yAngle, both flips, lock, visibility and the colour
        // list.
        return "SvgStickerData{id=" + id + ", xPos=" + xPos_Left + ", yPos=" + yPos_Top + ", width=" + width
                + ", height=" + height + ", angle=" + angle + ", svgName='" + svgName + "', stickerImage='"
                + stickerImage + "', opacity=" + opacity + ", index=" + stickerIndex + ", layer_index=" + layer_index
                + ", stickerType=" + stickerType + ", reEdited=" + reEdited + ", status=" + status + "}";
    }
}
