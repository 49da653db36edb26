/*
 * Turns a failed Volley request from StickerApiClient into follow-up fetches and an error message
 * for the shared RenderCallback, and does nothing once the client's context is no longer alive. An
 * ApiError with status 401 and a non-empty cause stores that cause as the session token and
 * retries the marketplace fetch. Status 400 first refetches categories and then reports its
 * message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorCallbackListener implements Response.ErrorListener {
    public final StickerApiClient client;

    public ErrorCallbackListener(StickerApiClient client) {
        this.client = client;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StickerApiClient stickerApiClient = client;
        if (AppUtils.isContextAlive(stickerApiClient.context)) {
            if (!(error instanceof ApiError)) {
                String volleyErrorMessage = AppUtils2.getVolleyErrorMessage(error);
                RenderCallback callback = StickerApiClient.sharedCallback;
                if (callback != null) {
                    callback.onError(volleyErrorMessage);
                }
            } else {
                ApiError apiError = (ApiError) error;
                int statusCode = ViewHelpers.getCodeValue(apiError);
                if (statusCode != 400) {
                    // Any 401, even one with a null or empty cause, returns here without reaching
                    // the callback. Other codes report only the error message.
                    if (statusCode == 401) {
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppSettings.getInstance().setSessionToken(errCause);
                            stickerApiClient.fetchMarketplaceStickers();
                        }
                        return;
                    }
                } else {
                    stickerApiClient.fetchStickerCategories(11);
                }
                RenderCallback callback2 = StickerApiClient.sharedCallback;
                if (callback2 != null) {
                    callback2.onError(apiError.getMessage());
                }
            }
        }
    }
}
