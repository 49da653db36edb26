package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * One object serves as both outcomes of the token request. Errors go straight to
 * ChangeMenuFragment.onRequestError.
 * Kind 2 is the QR list's token reply: MyQrFragment stores the token and goes on with the action
 * that needed it (onSignInToken).
 */
public final class TokenResponseListener implements Response.ErrorListener, Response.Listener {
   public final androidx.fragment.app.FragmentActivity activity;
   public final ChangeMenuFragment owner;
   public final int kind;
   public final int action;
   public final MyQrFragment qrFragment;

   public TokenResponseListener(ChangeMenuFragment owner, androidx.fragment.app.FragmentActivity activity) {
      this.owner = owner;
      this.activity = activity;
      this.kind = 0;
      this.action = 0;
      this.qrFragment = null;
   }

   public TokenResponseListener(int action, int kind, MyQrFragment qrFragment) {
      this.owner = null;
      this.activity = null;
      this.kind = kind;
      this.action = action;
      this.qrFragment = qrFragment;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      ChangeMenuFragment.onRequestError(owner, activity, error);
   }

   @Override
   public void onResponse(Object result) {
      TokenResponse response = (TokenResponse)result;
      if (kind == 2) {
         qrFragment.onSignInToken(action, response);
         return;
      }
      ChangeMenuFragment fragment = owner;
      // The token is stored and the next upload started only if the activity is alive and the
      // token is non-empty. Otherwise the response is dropped.
      if (AppUtils.isContextAlive(activity)) {
         String token = response.getResponse().getToken();
         if (token != null && token.length() > 0) {
            AppSettings.getInstance().setQrCodeSessionToken(response.getResponse().getToken());
            fragment.uploadNextImage();
            return;
         }
      }

   }
}
