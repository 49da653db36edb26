/*
 * Stores one page-background gradient as plain fields with snake_case JSON keys. Colours are ints
 * rather than the strings GradientColor uses. Absent keys keep their defaults: type 0 and isFree
 * 1.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page-background gradient (PageBackground "ob_gradient_color"): colours as ints, the gradient
 * type (0 linear, 1 radial, 2 sweep), angle, radius and whether it is free (1).
 */
public class GradientInfo implements Serializable {
    /**
     * Packed int colours in gradient order; null until set or read.
     */
    @Expose
    @SerializedName("colors")
    private int[] colors;
    @Expose
    @SerializedName("gradient_type")
    private Integer gradientType = 0;
    @Expose
    @SerializedName("angle")
    private float angle;
    @Expose
    @SerializedName("gradient_radius")
    private float gradientRadius;
    @Expose
    @SerializedName("is_free")
    private int isFree = 1;

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public Integer getGradientType() {
        return gradientType;
    }

    public void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    /**
     * Returns the primitive float, unlike GradientColor, so there is no boxing.
     */
    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getGradientRadius() {
        return gradientRadius;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    /**
     * isFree has a setter but no getter here; toString prints it.
     */
    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    @Override
    public String toString() {
        // A null colors array prints as "null".
        return "GradientInfo{colors=" + java.util.Arrays.toString(colors) + ", gradientType=" + gradientType
                + ", angle=" + angle + ", gradientRadius=" + gradientRadius + ", isFree=" + isFree + '}';
    }
}
