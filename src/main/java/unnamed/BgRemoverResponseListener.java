/*
 * Handles Volley replies for a background-removal screen, with kind choosing which reply
 * onResponse expects. Kind 0 reads a background-removal result, stores its message and selected
 * index in the shared BgRemoverConfig, marks the request finished and successful, and shows the
 * result. Any other kind reads a guest-login reply, stores its header token in the config's title
 * and continues the flow. An error on either request marks it finished and failed, logs it, hides
 * progress and shows a message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

public final class BgRemoverResponseListener implements Response.Listener, Response.ErrorListener {
    /**
     * A value of 0 makes onResponse cast to BgRemoveResponse, and every other value casts to
     * GuestLoginResponse, so a mismatched object throws ClassCastException.
     */
    public final int kind;
    public final ObBgRemoverMainActivity activity;

    public BgRemoverResponseListener(ObBgRemoverMainActivity obBgRemoverMainActivity, int kind) {
        this.kind = kind;
        this.activity = obBgRemoverMainActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ObBgRemoverMainActivity obBgRemoverMainActivity = this.activity;
        obBgRemoverMainActivity.hasRequestFailed = true;
        obBgRemoverMainActivity.isRequestFinished = true;
        PriceFormatter.logLine("com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity", "doGuestLoginRequest VolleyError Response: " + volleyError.toString());
        obBgRemoverMainActivity.hideProgress();
        obBgRemoverMainActivity.showErrorMessage(AppUtils2.getVolleyErrorMessage(volleyError));
    }

    @Override
    public final void onResponse(Object obj) {
        ObBgRemoverMainActivity obBgRemoverMainActivity = this.activity;
        switch (this.kind) {
            case 0:
                BgRemoveResponse response = (BgRemoveResponse) obj;
                obBgRemoverMainActivity.getClass();
                // A null response, null data, or a null or empty message ends here silently: the
                // flags stay unchanged and progress is not hidden.
                if (response != null && response.getResponseData() != null && response.getResponseData().getMessage() != null && !response.getResponseData().getMessage().isEmpty()) {
                    BackgroundChangeListener backgroundChangeListener = obBgRemoverMainActivity.backgroundChangeListener;
                    if (backgroundChangeListener != null) {
                        // The analytics event is logged only when a background change listener is
                        // attached.
                        AppUtils2.logUserEvent("ai_bg_remove_result_get", backgroundChangeListener);
                    }
                    String message = response.getResponseData().getMessage();
                    if (message != null && !message.isEmpty()) {
                        obBgRemoverMainActivity.isRequestFinished = true;
                        obBgRemoverMainActivity.hasRequestFailed = false;
                        // The message and selected index go into the config singleton before
                        // showResult runs.
                        BgRemoverConfig.getInstance().message = message;
                        BgRemoverConfig.getInstance().selectedIndex = response.getResponseData().getSelectedIndex();
                        obBgRemoverMainActivity.showResult();
                        return;
                    }
                    return;
                }
                return;
            default:
                GuestLoginResponse loginResponse = (GuestLoginResponse) obj;
                obBgRemoverMainActivity.getClass();
                // Without a non-empty header token, continueAfterLogin is never called.
                if (loginResponse != null && loginResponse.getResponseData() != null && loginResponse.getResponseData().getHeaderToken() != null && !loginResponse.getResponseData().getHeaderToken().isEmpty()) {
                    if (BgRemoverConfig.getInstance() != null) {
                        BgRemoverConfig.getInstance().title = loginResponse.getResponseData().getHeaderToken();
                    }
                    obBgRemoverMainActivity.continueAfterLogin();
                    return;
                }
                return;
        }
    }
}
