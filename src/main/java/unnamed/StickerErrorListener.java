package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler of StickerApiClient.fetchStickers (the marketing categories), as
 * ErrorCallbackListener is for fetchMarketplaceStickers: a 401 whose cause carries a new session
 * token stores it and fetches again (nothing is reported); a 400 asks for a new session first
 * (StickerApiSessionListener action 4 then fetches again) and reports the error; any other failure
 * is reported. Reports go to the static sharedCallback, only while the client's context is alive.
 */
public final class StickerErrorListener implements Response.ErrorListener {
    public final StickerApiClient client;

    public StickerErrorListener(StickerApiClient client) {
        this.client = client;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isContextAlive(client.context)) {
            return;
        }
        String message;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int statusCode = ViewHelpers.getCodeValue(apiError);
            if (statusCode == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppSettings.getInstance().setSessionToken(errCause);
                    client.fetchStickers();
                }
                return;
            }
            if (statusCode == 400) {
                client.fetchStickerCategories(4);
            }
            message = apiError.getMessage();
        } else {
            message = AppUtils2.getVolleyErrorMessage(error);
        }
        RenderCallback callback = StickerApiClient.sharedCallback;
        if (callback != null) {
            callback.onError(message);
        }
    }
}
