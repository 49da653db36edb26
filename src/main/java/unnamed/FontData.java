package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" part of a FontResponse: the list of font families (and, for a search page,
 * whether a next page exists).
 */
public class FontData implements Serializable {
    @Expose
    @SerializedName("font_family")
    private ArrayList<FontFamily> fontFamily;
    @Expose
    @SerializedName("is_next_page")
    private Boolean isNextPage;

    public ArrayList<FontFamily> getFontFamily() {
        return fontFamily;
    }

    /**
     * For a search page: whether the server has a further page.
     */
    public Boolean isNextPage() {
        return isNextPage;
    }

    public void setFontFamily(ArrayList<FontFamily> fontFamily) {
        this.fontFamily = fontFamily;
    }
}
