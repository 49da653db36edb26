package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The font catalog as served by the font API and as stored (bundled offline JSON, downloaded
 * list): code/message from ApiResponse, and the font families under "data".
 */
public class FontResponse extends ApiResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private FontData data;

    public FontData getData() {
        return data;
    }

    public void setData(FontData data) {
        this.data = data;
    }
}
