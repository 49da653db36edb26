package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One font of a FontFamily: id, catalog, display name, file name and the URL (server or local
 * file) it is loaded from. typeface is the loaded face, screen state only.
 */
public class FontFile implements Serializable {
    @Expose
    @SerializedName("font_id")
    private Integer fontId;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("font_name")
    private String fontName;
    @Expose
    @SerializedName("font_file")
    private String fontFile;
    @Expose
    @SerializedName("font_url")
    private String fontUrl;

    private transient Typeface typeface;

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
