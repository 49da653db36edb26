/*
 * Holds one gradient setting as a bean mapped by Gson: a color list, gradient type, shape, angle,
 * two radii and a free flag, with plain getters and setters and a toString for logging. Each field
 * is marked @Expose and has its own JSON key, so Gson reads and writes it when set up to honor
 * @Expose. The angle is stored under the key "orientation", not "angle".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Class to represent a color gradient color set.
 */
public class ColorGradientColor implements Serializable {
    @Expose
    @SerializedName("color_array")
    private int[] colorArray;

    @Expose
    @SerializedName("gradient_type")
    private Integer gradientType;

    @Expose
    @SerializedName("shape")
    private Integer shape;

    @Expose
    @SerializedName("orientation")
    private int angle = 0;

    @Expose
    @SerializedName("gradient_radius")
    private float gradientRadius = 0.1f;

    @Expose
    @SerializedName("calculated_gradient_radius_percentage")
    private float calculatedGradientRadiusPercentage = 0.1f;

    @Expose
    @SerializedName("isFree")
    private int isFree = 1;


    /**
     * Gson can build the object through this no-argument constructor, so keys missing from the
     * JSON keep the field initializers: angle 0, both radii 0.1 and isFree 1. The fields
     * colorArray, gradientType and shape stay null.
     */
    public ColorGradientColor() {
    }

    public int getAngle() {
        return angle;
    }

    public float getCalculatedGradientRadiusPercentage() {
        return calculatedGradientRadiusPercentage;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this object. setColorArray
     * likewise keeps the caller's array rather than a copy.
     */
    public int[] getColorArray() {
        return colorArray;
    }

    public float getGradientRadius() {
        return gradientRadius;
    }

    public Integer getGradientType() {
        return gradientType;
    }

    public int getIsFree() {
        return isFree;
    }

    public Integer getShape() {
        return shape;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setCalculatedGradientRadiusPercentage(float calculatedGradientRadiusPercentage) {
        this.calculatedGradientRadiusPercentage = calculatedGradientRadiusPercentage;
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setShape(Integer shape) {
        this.shape = shape;
    }

    /**
     * Null fields print as "null", and Arrays.toString does the same for a null colorArray. The
     * label written first is a fixed string, not the runtime class name.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ObColorPickerGradientColor{colorArray=");
        builder.append(Arrays.toString(colorArray));
        builder.append(", gradientType=");
        builder.append(gradientType);
        builder.append(", shape=");
        builder.append(shape);
        builder.append(", angle=");
        builder.append(angle);
        builder.append(", gradientRadius=");
        builder.append(gradientRadius);
        builder.append(", calculatedGradientRadiusPercentage=");
        builder.append(calculatedGradientRadiusPercentage);
        builder.append(", isFree=");
        return builder.append(isFree).append('}').toString();
    }
}
