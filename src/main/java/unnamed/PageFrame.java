package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The frame drawn over a page: the frame image (a server name or a local path), or none.
 */
public class PageFrame implements Serializable, Cloneable {

    @Expose
    @SerializedName("frame_image")
    private String frameImage;

    public PageFrame() {
    }

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    @Override
    public PageFrame clone() throws CloneNotSupportedException {
        return (PageFrame) super.clone();
    }

    @Override
    public String toString() {
        return "PageFrame{frameImage='" + frameImage + "'}";
    }
}
