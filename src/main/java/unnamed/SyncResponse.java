/*
 * Gson model for a sync reply whose "data" object holds the last sync time as a string and a
 * "result" list of FontFamily, read through getters with no setters on the inner class.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private SyncData data;

    public SyncData getData() {
        return data;
    }

    public void setData(SyncData data) {
        this.data = data;
    }

    public class SyncData implements Serializable {
        @Expose
        @SerializedName("last_sync_time")
        private String lastSyncTime;
        @Expose
        @SerializedName("result")
        private ArrayList<FontFamily> result;

        public final String getLastSyncTime() {
            return this.lastSyncTime;
        }

        /**
         * Returns the raw ArrayList type, so callers must cast elements to FontFamily themselves.
         */
        public final ArrayList getResult() {
            return this.result;
        }
    }
}
