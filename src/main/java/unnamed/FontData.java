package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" part of a FontResponse: the list of font families.
 */
public class FontData implements Serializable {
    @Expose
    @SerializedName("font_family")
    private ArrayList<FontFamily> fontFamily;

    public ArrayList<FontFamily> getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(ArrayList<FontFamily> fontFamily) {
        this.fontFamily = fontFamily;
    }
}
