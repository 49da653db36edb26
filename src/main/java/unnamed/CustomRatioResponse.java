package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The ratio list of the custom_ratio.json asset, shown in the blank-design size carousel.
 */
public class CustomRatioResponse {

    @Expose
    @SerializedName("custom_ratio")
    private ArrayList<RatioItem> customRatio;

    public ArrayList<RatioItem> getCustomRatio() {
        return customRatio;
    }
}
