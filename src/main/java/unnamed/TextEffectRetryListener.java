package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

/**
 * Error listener of TextEffectListFragment's text-JSON request for one effect (jsonId). A 401
 * carries a fresh session token: it is stored and the request is sent again. Any other error drops
 * the pick and shows the error message.
 */
public final class TextEffectRetryListener implements Response.ErrorListener {
    public final TextEffectListFragment owner;
    public final int jsonId;

    public TextEffectRetryListener(TextEffectListFragment owner, int jsonId) {
        this.owner = owner;
        this.jsonId = jsonId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextEffectListFragment fragment = this.owner;
        if (!AppUtils.isContextAlive(fragment.context) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int code = ViewHelpers.getCodeValue(apiError);
            if (code == 401) {
                String serverToken = apiError.getErrCause();
                if (serverToken != null && !serverToken.isEmpty()) {
                    AppSettings.getInstance().setSessionToken(serverToken);
                    TextEffectListFragment.requestTextJson(fragment, jsonId);
                    return;
                }
            } else if (code == 400) {
                // The session token is missing or stale: a new one is fetched, then the request
                // runs again.
                fragment.fetchTextEffectDetailFallback(jsonId);
                return;
            }
            fragment.clearPendingState();
            fragment.showErrorImage(error.getMessage());
        } else {
            AppUtils2.getVolleyErrorMessage(error);
            fragment.clearPendingState();
            fragment.showErrorImage(fragment.getString(R.string.err_no_internet_templates));
        }
    }
}
