package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of the in-house ads sync call (AdvertiseSyncer): the ads sub-category, the ids of the ads
 * already stored on the device, the time of the last sync ("0" before the first one) and the
 * platform.
 */
public class AdvertiseRequest implements Serializable {

    @Expose
    @SerializedName("sub_category_id")
    private int subCategoryId;

    @Expose
    @SerializedName("advertise_id_list")
    private ArrayList<Integer> advertiseIdList;

    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    @Expose
    @SerializedName("platform")
    private String platform;

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setAdvertiseIdList(ArrayList<Integer> advertiseIdList) {
        this.advertiseIdList = advertiseIdList;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
