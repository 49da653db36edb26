package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The bundled filter list (assets/filters.json): the background filters offered by
 * FilterBackgroundFragment.
 */
public class FilterList implements Serializable {
    @Expose
    @SerializedName("filters")
    private ArrayList<FilterBgImage> filterBgImages;

    public ArrayList<FilterBgImage> getFilterBgImages() {
        return filterBgImages;
    }
}
