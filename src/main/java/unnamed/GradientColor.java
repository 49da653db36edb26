/*
 * Stores one gradient as plain fields read and written through getters and setters. Gson fills it
 * by the SerializedName keys. Because the class keeps its implicit no-argument constructor, a key
 * missing from the JSON leaves the field at its default: type 0 and isFree 1.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text or text-background gradient of a text sticker: colours as "#RRGGBB" strings, the
 * gradient type (0 linear, 1 radial, 2 sweep), angle, radius, whether a linear gradient runs
 * horizontally (1) and whether it is free (1).
 */
public class GradientColor implements Serializable {
    /**
     * Colour strings in gradient order; null until set or read.
     */
    @Expose
    @SerializedName("colorList")
    private String[] colorList;
    @Expose
    @SerializedName("gradientType")
    private Integer gradientType = 0;
    @Expose
    @SerializedName("angle")
    private float angle;
    @Expose
    @SerializedName("gradientRadius")
    private float gradientRadius;
    /**
     * The JSON key is "isLinerHorizontal", but the field and setter drop the "is" prefix.
     */
    @Expose
    @SerializedName("isLinerHorizontal")
    private int linerHorizontal;
    @Expose
    @SerializedName("isFree")
    private int isFree = 1;

    public String[] getColorList() {
        return colorList;
    }

    public void setColorList(String[] colorList) {
        this.colorList = colorList;
    }

    /**
     * The type is a boxed Integer, so a JSON null or setGradientType(null) makes this return null.
     * A caller that unboxes it would then throw.
     */
    public Integer getGradientType() {
        return gradientType;
    }

    public void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    /**
     * Boxes the primitive field, so unlike getGradientType this never returns null.
     */
    public Float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public Float getGradientRadius() {
        return gradientRadius;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public int isLinerHorizontal() {
        return linerHorizontal;
    }

    public void setLinerHorizontal(int linerHorizontal) {
        this.linerHorizontal = linerHorizontal;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null colorList as "null" instead of throwing.
        return "GradientColor{colorList=" + java.util.Arrays.toString(colorList) + ", gradientType=" + gradientType
                + ", angle=" + angle + ", gradientRadius=" + gradientRadius + ", linerHorizontal=" + linerHorizontal
                + ", isFree=" + isFree + '}';
    }
}
