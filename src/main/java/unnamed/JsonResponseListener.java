package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards Volley success and error to the owner. A success payload must be an UploadResponse, or
 * the cast throws.
 */
public final class JsonResponseListener implements Response.Listener, Response.ErrorListener {
   public final QrRequestHandler owner;

   public JsonResponseListener(QrRequestHandler owner) {
      this.owner = owner;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      QrRequestHandler.handleLoadError(this.owner, error);
   }

   @Override
   public void onResponse(Object data) {
      QrRequestHandler.handleQrUploadResponse(this.owner, (UploadResponse)data);
   }
}
