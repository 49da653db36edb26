package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;

/**
 * Reply of QrCodeDialog.submitUserSignIn (TokenResponse): a non-empty token is stored as the QR
 * code session token and the upload that needed it starts again: share type 0 the page upload
 * (uploadCurrentFile), 1 the preview-only upload (uploadToAltEndpoint). A dead activity or a
 * missing token changes nothing.
 */
public final class SignInSuccessListener implements Response.Listener {
    public final int shareType;
    public final QrCodeDialog dialog;
    public final FragmentActivity activity;

    public SignInSuccessListener(int shareType, QrCodeDialog dialog, FragmentActivity activity) {
        this.shareType = shareType;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        TokenResponse response = (TokenResponse) result;
        if (!AppUtils.isActivityAlive(activity) || !dialog.isAdded()
                || response == null || response.getResponse() == null) {
            return;
        }
        String token = response.getResponse().getToken();
        if (token == null || token.isEmpty()) {
            return;
        }
        AppSettings.getInstance().setQrCodeSessionToken(token);
        if (shareType == 1) {
            dialog.uploadToAltEndpoint();
        } else {
            dialog.uploadCurrentFile();
        }
    }
}
