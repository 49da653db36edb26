/*
 * Handles a failed catalog page request for a StickerCatalogFragment, keeping the request code so
 * a retry or completion targets the same page. While the fragment is attached, it hides the
 * progress indicator and then branches. An ApiError is routed by its code value to a session
 * refresh and refetch, a catalog re-request, or a message. Any other Volley error shows a
 * no-internet message chosen by the fragment's sticker type.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

import java.net.HttpURLConnection;

public final class FragmentErrorListener implements Response.ErrorListener {

    public final StickerCatalogFragment fragment;
    public final Integer requestCode;

    public FragmentErrorListener(StickerCatalogFragment fragment, Integer requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        // Nothing runs when the activity is gone or the fragment is detached, so no view is
        // touched and no retry starts after teardown.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            if (fragment.progressIndicator != null) {
                fragment.progressIndicator.setVisibility(View.GONE);
            }
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                switch (ViewHelpers.getCodeValue(apiError)) {
                    case HttpURLConnection.HTTP_UNAUTHORIZED: {
                        // On 401 the error cause is taken as a new session token; when it is null
                        // or empty, nothing further happens: no message and no onPageLoaded call.
                        String sessionToken = apiError.getErrCause();
                        if (sessionToken != null && !sessionToken.isEmpty()) {
                            AppSettings.getInstance().setSessionToken(sessionToken);
                            fragment.fetchPage(requestCode);
                        }
                        return;
                    }
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        fragment.requestCatalog(requestCode);
                        return;
                    // 201 takes the same path as any unlisted code: show the message, then report
                    // the page as loaded with true.
                    case 201:
                    default:
                        apiError.getMessage();
                        fragment.showMessage(apiError.getMessage());
                        StickerCatalogFragment.onPageLoaded(fragment, requestCode, true);
                }
            } else {
                AppUtils2.getVolleyErrorMessage(error);
                // Only types 1, 2 and 3 have a message; any other type shows nothing but still
                // reaches onPageLoaded.
                switch (fragment.logoStickerType) {
                    case 1:
                        fragment.showMessage(fragment.getString(R.string.err_no_internet_graphics));
                        break;
                    case 2:
                        fragment.showMessage(fragment.getString(R.string.err_no_internet_shapes));
                        break;
                    case 3:
                        fragment.showMessage(fragment.getString(R.string.err_no_internet_text_arts));
                        break;
                }
                StickerCatalogFragment.onPageLoaded(fragment, requestCode, true);
            }
        }
    }
}
