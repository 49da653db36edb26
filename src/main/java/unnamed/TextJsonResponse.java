package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's reply to a text-effect detail request: the effect's template JSON (its text_json
 * holds the styled text sticker) in "data".
 */
public class TextJsonResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private MenuTemplate data;

    public MenuTemplate getData() {
        return data;
    }
}
