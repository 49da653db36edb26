/*
 * Handles a failed sticker search request for StickerSearchFragment, keeping the page, replace
 * flag and mode so the same fetch can be issued again. For server errors, a 401 carrying an error
 * cause stores it as the session token and retries, while a 400 also calls fetchFallbackList. The
 * other failures end with a snackbar and handleStickerResult(page, true).
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class StickerSearchErrorListener implements Response.ErrorListener {
    public final StickerSearchFragment fragment;
    public final Integer pageIndex;
    public final Boolean replaceFlag;
    public final int requestMode;

    public StickerSearchErrorListener(StickerSearchFragment stickerSearchFragment, Integer pageIndex, Boolean replaceFlag, int requestMode) {
        this.fragment = stickerSearchFragment;
        this.pageIndex = pageIndex;
        this.replaceFlag = replaceFlag;
        this.requestMode = requestMode;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StickerSearchFragment stickerSearchFragment = this.fragment;
        // Nothing happens once the fragment is detached or its context is dead.
        if (AppUtils.isContextAlive(stickerSearchFragment.context) && stickerSearchFragment.isAdded()) {
            boolean isApiError = volleyError instanceof ApiError;
            Integer page = this.pageIndex;
            if (isApiError) {
                ApiError apiError = (ApiError) volleyError;
                int initialPage = StickerSearchFragment.initialPage;
                int codeValue = StringUtils.getCodeValue(apiError);
                Boolean replace = this.replaceFlag;
                int mode = this.requestMode;
                // A 400 calls fetchFallbackList and then still falls through to the snackbar and
                // handleStickerResult. A 401 always returns, retrying only when errCause is
                // non-empty. Any other code goes straight to the snackbar.
                if (codeValue != 400) {
                    if (codeValue == 401) {
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            // The 401 response's errCause is saved as the new session token before
                            // the same page is fetched again.
                            AppSettings.getInstance().setSessionToken(errCause);
                            stickerSearchFragment.fetchSearchResults(page, replace, mode);
                        }
                        return;
                    }
                } else {
                    stickerSearchFragment.fetchFallbackList(page, replace, mode);
                }
                apiError.getMessage();
                StickerSearchFragment.showSearchSnackbar(stickerSearchFragment, volleyError.getMessage());
                StickerSearchFragment.handleStickerResult(stickerSearchFragment, page, true);
                return;
            }
            AppUtils2.getVolleyErrorMessage(volleyError);
            int initialPage2 = StickerSearchFragment.initialPage;
            int stickerType = stickerSearchFragment.logoStickerType;
            // Errors that are not ApiError get a type-specific no-internet message for types 1, 2,
            // 3 and 7. Any other type shows no message, but the result is still reported below.
            if (stickerType != 1) {
                if (stickerType != 2) {
                    if (stickerType != 3) {
                        if (stickerType == 7) {
                            StickerSearchFragment.showSearchSnackbar(stickerSearchFragment, stickerSearchFragment.getString(R.string.err_no_internet_backgrounds));
                        }
                    } else {
                        StickerSearchFragment.showSearchSnackbar(stickerSearchFragment, stickerSearchFragment.getString(R.string.err_no_internet_text_arts));
                    }
                } else {
                    StickerSearchFragment.showSearchSnackbar(stickerSearchFragment, stickerSearchFragment.getString(R.string.err_no_internet_shapes));
                }
            } else {
                StickerSearchFragment.showSearchSnackbar(stickerSearchFragment, stickerSearchFragment.getString(R.string.err_no_internet_graphics));
            }
            StickerSearchFragment.handleStickerResult(stickerSearchFragment, page, true);
        }
    }
}
