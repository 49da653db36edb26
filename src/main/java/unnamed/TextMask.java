package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped text mask of a text sticker (the "textMask" object of a text_json entry): enabled,
 * and which of normal, inner or outer masking applies (each 1 for on).
 */
public class TextMask implements Serializable, Cloneable {
    @SerializedName("is_mask_enable")
    @Expose
    private Integer isMaskEnable;
    @SerializedName("is_normal")
    @Expose
    private Integer isNormal;
    @SerializedName("is_inner")
    @Expose
    private Integer isInner;
    @SerializedName("is_outer")
    @Expose
    private Integer isOuter;

    public void setIsMaskEnable(Integer isMaskEnable) {
        this.isMaskEnable = isMaskEnable;
    }

    public void setIsNormal(Integer isNormal) {
        this.isNormal = isNormal;
    }

    public void setIsInner(Integer isInner) {
        this.isInner = isInner;
    }

    public void setIsOuter(Integer isOuter) {
        this.isOuter = isOuter;
    }

    @Override
    public TextMask clone() throws CloneNotSupportedException {
        return (TextMask) super.clone();
    }
}
