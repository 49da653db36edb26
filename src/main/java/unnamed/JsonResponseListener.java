package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards Volley success and error to the ChangeMenuFragment: the QR menu upload's UploadResponse
 * to handleQrUploadResponse, and the sign-in request's failure to onSignInError.
 */
public final class JsonResponseListener implements Response.Listener, Response.ErrorListener {
   public final ChangeMenuFragment owner;

   public JsonResponseListener(ChangeMenuFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      ChangeMenuFragment.onSignInError(this.owner, error);
   }

   @Override
   public void onResponse(Object data) {
      ChangeMenuFragment.handleQrUploadResponse(this.owner, (UploadResponse)data);
   }
}
