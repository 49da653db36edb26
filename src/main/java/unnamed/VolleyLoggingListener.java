/*
 * Volley success listener that casts each response to ApiResponse and then calls
 * AssetReader.notifyResponse.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Objects;

public final class VolleyLoggingListener implements Response.Listener {
    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        // The cast throws ClassCastException if the request delivers anything other than an
        // ApiResponse.
        ApiResponse apiResponse = (ApiResponse) response;
        Objects.toString(apiResponse);
        AssetReader.notifyResponse();
    }
}
