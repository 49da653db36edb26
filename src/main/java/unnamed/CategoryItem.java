package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One template category of the server's category lists: the catalog fields plus its thumbnail
 * and the featured template cards shown in its home strip. gradient_id and index are set on the
 * device (the gradient preset of the card, 0 to 24, and the tab position).
 */
public class CategoryItem extends CatalogItem {

    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;

    @Expose
    @SerializedName("featured_cards")
    private ArrayList<MenuTemplate> featuredCards;

    private int gradient_id;

    private int index;

    public CategoryItem() {
    }

    public CategoryItem(Integer catalogId, String name, Integer isFeatured) {
        super(catalogId, name, isFeatured);
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public ArrayList<MenuTemplate> getFeaturedCards() {
        return featuredCards;
    }

    public void setGradient_id(int gradient_id) {
        this.gradient_id = gradient_id;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
