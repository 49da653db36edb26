package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The bundled look_expensive/lookExpensive_data.json of LookExpensivePurchaseDialog: the banner
 * cards shown on the paywall.
 */
public class LookExpensiveResponse implements Serializable {
    @SerializedName("look_expensive_data")
    private ArrayList<BannerItem> lookExpensiveData;

    public ArrayList<BannerItem> getLookExpensiveData() {
        return lookExpensiveData != null ? lookExpensiveData : new ArrayList<>();
    }
}
