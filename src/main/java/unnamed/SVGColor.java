/*
 * Serializable, Gson-mapped data for one SVG color entry. It holds an id, original and replacement
 * colors as nullable integers, current and old colors as strings, and the list of path indexes the
 * entry applies to. Every field carries @Expose and a @SerializedName key, so it is read and
 * written under that snake_case name even when Gson excludes unexposed fields.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SVGColor implements Serializable, Cloneable {
    /**
     * Because id is a primitive, it is 0 when the JSON has no id, whereas the other fields stay
     * null.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("original_color")
    private Integer originalColor;
    @Expose
    @SerializedName("replace_color")
    private Integer replaceColor;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("old_color")
    private String oldColor;
    @Expose
    @SerializedName("path_index")
    private List<Integer> pathIndex = null;

    @Override
    public SVGColor clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly, and the setter calls below assign the
        // same values again. As a result, the clone and the original share one pathIndex list.
        SVGColor svgColor = (SVGColor) super.clone();
        svgColor.setId(id);
        svgColor.setOriginalColor(originalColor);
        svgColor.setReplaceColor(replaceColor);
        svgColor.setOldColor(oldColor);
        svgColor.setColor(color);
        svgColor.setPathIndex(pathIndex);
        return svgColor;
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getOldColor() {
        return oldColor;
    }

    public Integer getOriginalColor() {
        return originalColor;
    }

    public List<Integer> getPathIndex() {
        return pathIndex;
    }

    public Integer getReplaceColor() {
        return replaceColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOldColor(String oldColor) {
        this.oldColor = oldColor;
    }

    public void setOriginalColor(Integer originalColor) {
        this.originalColor = originalColor;
    }

    public void setPathIndex(List<Integer> pathIndex) {
        this.pathIndex = pathIndex;
    }

    public void setReplaceColor(Integer replaceColor) {
        this.replaceColor = replaceColor;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field; pathIndex is printed with the list's own toString, or as null.
        return "SVGColor{" +
            "id=" + id +
            ", originalColor=" + originalColor +
            ", replaceColor=" + replaceColor +
            ", color=" + color +
            ", oldColor=" + oldColor +
            ", pathIndex=" + pathIndex +
            '}';
    }
}
