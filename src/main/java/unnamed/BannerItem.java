/*
 * Holds one banner's text, image references and colours as Gson-mapped strings, read and written
 * only through plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills each field from the JSON key named in its SerializedName. Renaming a Java field keeps
 * parsing intact, but changing a key string changes which JSON value is read. A key missing from
 * the JSON leaves its field null, so every getter may return null.
 */
public class BannerItem implements Serializable {
    /**
     * Colours are kept as raw strings. Parsing and validation happen wherever they are used.
     */
    @SerializedName("background_color1")
    private String backgroundColor1;

    @SerializedName("background_color2")
    private String backgroundColor2;

    @SerializedName("border_color1")
    private String borderColor1;

    @SerializedName("border_color2")
    private String borderColor2;

    @SerializedName("dec1")
    private String dec1;

    @SerializedName("dec2")
    private String dec2;

    @SerializedName("image1")
    private String image1;

    @SerializedName("image2")
    private String image2;

    @SerializedName("title")
    private String title;

    public String getBackgroundColor1() {
        return backgroundColor1;
    }

    public String getBackgroundColor2() {
        return backgroundColor2;
    }

    public String getBorderColor1() {
        return borderColor1;
    }

    public String getBorderColor2() {
        return borderColor2;
    }

    public String getDec1() {
        return dec1;
    }

    public String getDec2() {
        return dec2;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor1(String backgroundColor1) {
        this.backgroundColor1 = backgroundColor1;
    }

    public void setBackgroundColor2(String backgroundColor2) {
        this.backgroundColor2 = backgroundColor2;
    }

    public void setBorderColor1(String borderColor1) {
        this.borderColor1 = borderColor1;
    }

    public void setBorderColor2(String borderColor2) {
        this.borderColor2 = borderColor2;
    }

    public void setDec1(String dec1) {
        this.dec1 = dec1;
    }

    public void setDec2(String dec2) {
        this.dec2 = dec2;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
