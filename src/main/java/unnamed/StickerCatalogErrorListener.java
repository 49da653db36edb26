package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for StickerBottomSheet requests; the retry flag is passed on unchanged when
 * categories are reloaded.
 */
public final class StickerCatalogErrorListener implements Response.ErrorListener {
    public final StickerBottomSheet fragment;
    public final Boolean retry;

    public StickerCatalogErrorListener(StickerBottomSheet sheet, Boolean retry) {
        this.fragment = sheet;
        this.retry = retry;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        StickerBottomSheet stickerBottomSheet = fragment;
        // Messages and the error view only while the context is alive and the sheet is added.
        if (AppUtils.isContextAlive(stickerBottomSheet.context) && stickerBottomSheet.isAdded()) {
            if (!(volleyError instanceof ApiError)) {
                String volleyErrorMessage = AppUtils2.getVolleyErrorMessage(volleyError);
                StickerBottomSheet.showToast(stickerBottomSheet, volleyErrorMessage);
                StickerBottomSheet.updateErrorView(stickerBottomSheet);
            } else {
                ApiError apiError = (ApiError) volleyError;
                int statusCode = ViewHelpers.getCodeValue(apiError);
                // A 400 refreshes the session token and still reports the error. A 401 takes
                // errCause as the new session token and reloads categories without a message; an
                // empty errCause does nothing. Other codes report the message.
                if (statusCode != 400) {
                    if (statusCode == 401) {
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppSettings.getInstance().setSessionToken(errCause);
                            stickerBottomSheet.loadCategories(retry);
                        }
                    } else {
                        apiError.getMessage();
                        StickerBottomSheet.showToast(stickerBottomSheet, apiError.getMessage());
                        StickerBottomSheet.updateErrorView(stickerBottomSheet);
                    }
                } else {
                    stickerBottomSheet.refreshSessionToken();
                    apiError.getMessage();
                    StickerBottomSheet.showToast(stickerBottomSheet, apiError.getMessage());
                    StickerBottomSheet.updateErrorView(stickerBottomSheet);
                }
            }
        }

        // Runs even when the sheet is detached, so the progress indicator is hidden after every
        // error.
        View view = stickerBottomSheet.progressIndicator;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }
}
