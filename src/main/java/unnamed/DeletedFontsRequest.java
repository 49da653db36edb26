package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the deleted-fonts sync call: the time of the last sync ("0" before the first one).
 */
public class DeletedFontsRequest implements Serializable {

    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
