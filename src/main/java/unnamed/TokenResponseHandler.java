/*
 * Handles Volley success and error responses for QrCodeBottomSheet. A successful response stores
 * the returned token as the QR code session token and fetches the QR list. An error first stops
 * the refresh spinner. For an ApiError it records the status code and branches: 404 shows an OK
 * dialog with the token error message, 401 stores a token from the error cause and refetches, 400
 * signs in again when online, and other codes show the message. Other errors show Volley's message
 * and update the empty state.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class TokenResponseHandler
implements Response.ErrorListener, Response.Listener {
    public final QrCodeBottomSheet fragment;
    public final androidx.fragment.app.FragmentActivity activity;

    public TokenResponseHandler(QrCodeBottomSheet qrCodeBottomSheet, androidx.fragment.app.FragmentActivity o2) {
        this.fragment = qrCodeBottomSheet;
        this.activity = o2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The spinner stops before the context check, so it stops even when the fragment's context
        // is gone.
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!AppUtils.isContextAlive(this.fragment.context)) {
            return;
        }
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError)volleyError;
            // statusCode is set for every ApiError, before the code is examined.
            this.fragment.statusCode = ViewHelpers.getCodeValue(apiError);
            switch (apiError.getCode()) {
                default: {
                    apiError.getMessage();
                    this.fragment.showDelayedMessage(apiError.getMessage());
                    break;
                }
                case 404: {
                    try {
                        QrCodeBottomSheet qrCodeBottomSheet = this.fragment;
                        ConfirmDialogFragment2 ofOk = ConfirmDialogFragment2.ofOk(qrCodeBottomSheet.getString(R.string.error), qrCodeBottomSheet.getString(R.string.sign_out_token_error_msg), qrCodeBottomSheet.getString(R.string.ok));
                        CallbackRouter2 callbackRouter = new CallbackRouter2(qrCodeBottomSheet, 2);
                        ofOk.callback = callbackRouter;
                        // The dialog is shown only while the context is alive and the fragment is
                        // added; CallbackRouter2 mode 2 handles its button.
                        if (AppUtils.isContextAlive(qrCodeBottomSheet.context) && qrCodeBottomSheet.isAdded()) {
                            ConfirmDialogFragment2.showDialog(ofOk, qrCodeBottomSheet.context);
                        }
                    }
                    catch (Throwable throwable) {
                        throwable.printStackTrace();
                        break;
                    }
                    break;
                }
                case 401: {
                    // On 401 the error cause becomes the new session token; a null or empty cause
                    // leaves the token and the list untouched.
                    String string = apiError.getErrCause();
                    if (string == null || string.isEmpty()) break;
                    AppSettings.getInstance().setQrCodeSessionToken(string);
                    this.fragment.fetchQrList();
                    break;
                }
                case 400: {
                    // Without network the token error is shown instead of signing in. This is the
                    // last case, so nothing falls through.
                    if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(this.activity)) {
                        this.fragment.postUserSignIn();
                        break;
                    }
                    this.fragment.showTokenError();
                }
            }
        } else {
            this.fragment.showDelayedMessage(AppUtils2.getVolleyErrorMessage(volleyError));
            this.fragment.updateEmptyState();
        }
    }

    @Override
    public void onResponse(Object object) {
        SignInResponse signInResponse = (SignInResponse)object;
        this.fragment.getClass();
        // This path checks the activity passed in, while the error path checks the fragment's
        // context.
        if (!AppUtils.isContextAlive(this.activity)) return;
        String string = signInResponse.getResponse().getToken();
        // A null or empty token is ignored, leaving the stored session token unchanged and the
        // list unfetched.
        if (string == null || string.length() <= 0) return;
        AppSettings.getInstance().setQrCodeSessionToken(signInResponse.getResponse().getToken());
        this.fragment.fetchQrList();
    }
}
