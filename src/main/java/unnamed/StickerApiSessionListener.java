package unnamed;

import com.android.volley.Response;

/**
 * Stores the token only when it is non-empty. It then resumes the request named by action: 4
 * fetches stickers, 11 marketplace stickers. Other actions only store the token.
 */
public final class StickerApiSessionListener implements Response.Listener {

    public final StickerApiClient owner;
    public final int              action;

    public StickerApiSessionListener(StickerApiClient owner, int action) {
        this.owner  = owner;
        this.action = action;
    }

    @Override
    public final void onResponse(Object object) {
        SessionTokenResponse apiResponse = (SessionTokenResponse) object;
        String sessionToken      = apiResponse.getResponse().getSessionToken();
        if (sessionToken != null && sessionToken.length() > 0) {
            UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
            switch (action) {
                case 4:
                    owner.fetchStickers();
                    break;
                case 11:
                    owner.fetchMarketplaceStickers();
                    break;
            }
        }
    }
}
