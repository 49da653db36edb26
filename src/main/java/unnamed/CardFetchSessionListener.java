package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_EditActivity;

/**
 * On a session response, this retries the card fetch for the stored position.
 */
public final class CardFetchSessionListener implements Response.Listener {
    public final int position;
    public final MM_EditActivity activity;

    public CardFetchSessionListener(MM_EditActivity activity_, int position_) {
        activity = activity_;
        position = position_;
    }

    @Override
    public final void onResponse(Object json) {
        SessionTokenResponse apiResponse = (SessionTokenResponse) json;
        MM_EditActivity activity = this.activity;
        // Responses arriving after the activity is gone are dropped.
        if (AppUtils.isContextAlive(activity)) {
            String sessionToken = apiResponse.getResponse().getSessionToken();
            int initial = MM_EditActivity.INITIAL_ZERO;
            // Only a non-empty token is saved and triggers the fetch; otherwise nothing happens.
            if (!(sessionToken == null) && sessionToken.length() > 0) {
                UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                activity.fetchCardJsonWithAuth(position);
            }
        }
    }
}
