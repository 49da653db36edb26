/*
 * Plain data for one slide: a heading, a description and one or two image paths, with getters and
 * setters. Gson maps each field to a JSON key of the same name. Serializable lets a slide be
 * written out as a whole.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnboardingSlide implements Serializable {

    @SerializedName("heading")
    @Expose
    public String heading;

    @SerializedName("desc")
    @Expose
    public String desc;

    @SerializedName("imagePathOne")
    @Expose
    public String imagePathOne;

    @SerializedName("imagePathTwo")
    @Expose
    public String imagePathTwo;

    public OnboardingSlide(String heading, String desc, String imagePathOne, String imagePathTwo) {
        this.heading = heading;
        this.desc = desc;
        this.imagePathOne = imagePathOne;
        this.imagePathTwo = imagePathTwo;
    }

    /**
     * Single-image form: imagePathTwo is null, so readers must allow for a missing second image.
     */
    public OnboardingSlide(String heading, String desc, String imagePathOne) {
        this.heading = heading;
        this.desc = desc;
        this.imagePathOne = imagePathOne;
        this.imagePathTwo = null;
    }


    public String getDesc() {
        return desc;
    }

    public String getHeading() {
        return heading;
    }

    public String getImagePathOne() {
        return imagePathOne;
    }

    public String getImagePathTwo() {
        return imagePathTwo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setImagePathOne(String imagePathOne) {
        this.imagePathOne = imagePathOne;
    }

    public void setImagePathTwo(String imagePathTwo) {
        this.imagePathTwo = imagePathTwo;
    }
}
