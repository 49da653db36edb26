package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the in-house ads sync call: under "data", the new or changed ads, the ids of ads to
 * drop from the device and the server's sync time to send next time.
 */
public class AdvertiseResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private AdvertiseData data;

    public AdvertiseData getData() {
        return data;
    }

    public static class AdvertiseData implements Serializable {
        @Expose
        @SerializedName("last_sync_time")
        private String lastSyncTime;

        @Expose
        @SerializedName("result")
        private ArrayList<AdvertiseItem> result;

        @Expose
        @SerializedName("delete_list")
        private ArrayList<Integer> deleteList;

        public String getLastSyncTime() {
            return lastSyncTime;
        }

        public ArrayList<AdvertiseItem> getResult() {
            return result;
        }

        public ArrayList<Integer> getDeleteList() {
            return deleteList;
        }
    }
}
