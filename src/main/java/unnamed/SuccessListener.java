package unnamed;

import com.android.volley.Response;

/**
 * Success side of the push token registration (OBFirebaseMessagingService.onNewToken; ErrorLogger
 * is its error side). The token is already stored locally, so the server's reply is only logged.
 */
public final class SuccessListener implements Response.Listener {

    public SuccessListener() {
    }

    @Override
    public void onResponse(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        if (response != null) {
            DebugLog.log("OBFirebaseMessagingService", "Device registered: " + response.getCode() + " " + response.getMessage());
        }
    }
}
