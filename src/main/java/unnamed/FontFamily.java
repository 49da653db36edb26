package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One font family (catalog) of the font picker: its catalog id, name, free/offline flags and
 * its font files. typeface (the family's preview face) and expand (the row is open in the list)
 * are screen state and are not stored.
 */
public class FontFamily implements Serializable {
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline;
    @Expose
    @SerializedName("font_list")
    private ArrayList<FontFile> fontList;
    @Expose
    @SerializedName("is_corrupted_catalog")
    private Boolean corruptedCatalog;

    private transient Typeface typeface;
    private transient boolean expand;

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public ArrayList<FontFile> getFontList() {
        return fontList;
    }

    public void setFontList(ArrayList<FontFile> fontList) {
        this.fontList = fontList;
    }

    public void setCorruptedCatalog(Boolean corruptedCatalog) {
        this.corruptedCatalog = corruptedCatalog;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Copies every stored value of the other family into this one.
     */
    public void setAllValues(FontFamily other) {
        this.catalogId = other.catalogId;
        this.name = other.name;
        this.isFree = other.isFree;
        this.isOffline = other.isOffline;
        this.fontList = other.fontList;
        this.corruptedCatalog = other.corruptedCatalog;
    }
}
