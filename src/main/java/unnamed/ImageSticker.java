package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo sticker of a template page (the page JSON's "image_sticker_json" list): the image
 * path, placement (position, size, angle or the stored matrix values) and opacity. The id is
 * assigned when the sticker is placed in the editor.
 */
public class ImageSticker implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    @Expose
    @SerializedName("image_sticker_image")
    private String imageStickerImage;
    @Expose
    @SerializedName("angle")
    private Double angle = 0D;
    @Expose
    @SerializedName("height")
    private Float height;
    @Expose
    @SerializedName("width")
    private Float width;
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getXPos() {
        return xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public String getImageStickerImage() {
        return imageStickerImage;
    }

    public void setImageStickerImage(String imageStickerImage) {
        this.imageStickerImage = imageStickerImage;
    }

    public Double getAngle() {
        return angle;
    }

    public Float getHeight() {
        return height;
    }

    public Float getWidth() {
        return width;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public float[] getValues() {
        return values;
    }

    /**
     * A copy with its own values array.
     */
    @Override
    public ImageSticker clone() throws CloneNotSupportedException {
        ImageSticker copy = (ImageSticker) super.clone();
        copy.values = this.values == null ? null : this.values.clone();
        return copy;
    }
}
