/*
 * Passes a failed Volley request from the sticker client to the shared render callback as a
 * readable message. This happens only while the client's context is still alive, and the error is
 * dropped if no callback is set.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorHandler implements Response.ErrorListener {
    public final StickerApiClient owner;

    public ErrorHandler(StickerApiClient stickerApiClient) {
        this.owner = stickerApiClient;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        if (AppUtils.isContextAlive(this.owner.context)) {
            String volleyErrorMessage = AppUtils2.getVolleyErrorMessage(volleyError);
            RenderCallback renderCallback = StickerApiClient.sharedCallback;
            if (renderCallback != null) {
                renderCallback.onError(volleyErrorMessage);
            }
        }
    }
}
