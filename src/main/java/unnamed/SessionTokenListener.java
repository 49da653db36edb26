/*
 * Volley success listener for a session-token request made for one card position. When the host
 * activity is still alive and the response carries a non-empty token, the token is saved into app
 * settings and the card JSON for the stored position is requested. A null or empty token, or a
 * dead activity, ends the response without any further request.
 */
package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_EditActivityTab;

public final class SessionTokenListener implements Response.Listener {
        public final MM_EditActivityTab activity;
        public final int position;

        public SessionTokenListener(MM_EditActivityTab activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onResponse(Object response) {
            SessionTokenResponse result = (SessionTokenResponse) response;
            MM_EditActivityTab activity = this.activity;
            if (AppUtils.isContextAlive(activity)) {
                String sessionToken = result.getResponse().getSessionToken();
                int requestCode = MM_EditActivityTab.DEFAULT_VALUE;
                // The token must be saved before requestCardJson runs, so the card request can use
                // the new token.
                if (sessionToken != null && sessionToken.length() > 0) {
                    UiUtils.setSessionToken(result, AppSettings.getInstance());

                    int cardJsonIndex = this.position;
                    activity.requestCardJson(cardJsonIndex);
                }
            }
        }
    }
