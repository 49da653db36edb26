/*
 * Holds the outline settings of one text sticker as Gson reads and writes them, with one getter
 * and setter per JSON key and no logic of its own. Implementing Serializable and Cloneable lets a
 * stroke be stored with its sticker or copied on its own.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped outline of a text sticker (the "textStroke" object of a text_json entry). The
 * flags are 1 for on; strokeColor is "#RRGGBB" and its opacity travels in strokeOpacity.
 */
public class TextStroke implements Serializable, Cloneable {
    /**
     * Every field is a boxed type, so a key missing from the JSON stays null instead of becoming
     * 0; callers must check for null before unboxing.
     */
    @SerializedName("is_stroke_enable")
    @Expose
    private Integer isStrokeEnable;
    @SerializedName("stroke_color")
    @Expose
    private String strokeColor;
    /**
     * This is the only fractional setting; the others are whole numbers.
     */
    @SerializedName("stroke_width")
    @Expose
    private Float strokeWidth;
    @SerializedName("stroke_opacity")
    @Expose
    private Integer strokeOpacity;
    @SerializedName("stroke_line")
    @Expose
    private Integer strokeLine;
    @SerializedName("stroke_dash")
    @Expose
    private Integer strokeDash;
    @SerializedName("stroke_dots")
    @Expose
    private Integer strokeDots;
    @SerializedName("stroke_triangle")
    @Expose
    private Integer strokeTriangle;

    public Integer getIsStrokeEnable() {
        return isStrokeEnable;
    }

    /**
     * The setters accept null, which clears the value, and do no range checks.
     */
    public void setIsStrokeEnable(Integer isStrokeEnable) {
        this.isStrokeEnable = isStrokeEnable;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public Float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public Integer getStrokeOpacity() {
        return strokeOpacity;
    }

    public void setStrokeOpacity(Integer strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public Integer getStrokeLine() {
        return strokeLine;
    }

    public void setStrokeLine(Integer strokeLine) {
        this.strokeLine = strokeLine;
    }

    public Integer getStrokeDash() {
        return strokeDash;
    }

    public void setStrokeDash(Integer strokeDash) {
        this.strokeDash = strokeDash;
    }

    public Integer getStrokeDots() {
        return strokeDots;
    }

    public void setStrokeDots(Integer strokeDots) {
        this.strokeDots = strokeDots;
    }

    public Integer getStrokeTriangle() {
        return strokeTriangle;
    }

    public void setStrokeTriangle(Integer strokeTriangle) {
        this.strokeTriangle = strokeTriangle;
    }

    /**
     * This is a field-by-field copy from Object.clone. The fields are only wrapper numbers and a
     * String, which cannot change, so a copy and its source can be edited apart. Because the class
     * implements Cloneable, the declared exception does not occur here.
     */
    @Override
    public TextStroke clone() throws CloneNotSupportedException {
        return (TextStroke) super.clone();
    }
}
