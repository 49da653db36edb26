package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the size carousel (custom_ratio.json): its number, name, thumbnail and size in
 * pixels. RatioSizeDialog puts an entry with number -1 first (the "custom size" card).
 */
public class RatioItem implements Serializable {
    @Expose
    @SerializedName("no")
    private Integer no;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("width")
    private Integer width;

    @Expose
    @SerializedName("height")
    private Integer height;

    public RatioItem(Integer no) {
        this.no = no;
    }

    public Integer getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
