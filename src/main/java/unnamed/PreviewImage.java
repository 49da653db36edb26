package unnamed;

import java.io.Serializable;

/**
 * One exported page shown in a preview list: the image path and the page's size, from which the
 * preview's aspect ratio is taken.
 */
public class PreviewImage implements Serializable {
    private String sampleImage;
    private float width;
    private float height;

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
