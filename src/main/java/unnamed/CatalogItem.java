package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One catalog of the server's catalog lists (sticker, background and template catalogs): its id,
 * name and the featured, free and offline flags (1 = yes).
 */
public class CatalogItem implements Serializable {

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;

    public CatalogItem() {
    }

    public CatalogItem(Integer catalogId, String name, Integer isFeatured) {
        this.catalogId = catalogId;
        this.name = name;
        this.isFeatured = isFeatured;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    /**
     * True when is_offline is 1, i.e. the entry was bundled with the app rather than served.
     */
    public boolean isOffline() {
        return isOffline != null && isOffline == 1;
    }
}
