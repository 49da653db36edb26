package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of AdvertiseSyncer.syncAdvertise. The ads already stored keep being shown and the
 * next sync asks again from the same last sync time, so the failure is only logged.
 */
public final class SyncErrorListener implements Response.ErrorListener {
    public final AdvertiseSyncer syncer;

    public SyncErrorListener(AdvertiseSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.log("AdvertiseSyncer", "Advertise sync failed: " + AppUtils2.getVolleyErrorMessage(error));
    }
}
