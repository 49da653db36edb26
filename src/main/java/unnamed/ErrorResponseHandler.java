/*
 * Turns a failed Volley request from the QR-code dialog into feedback or a retry. Each branch
 * returns silently unless the activity is alive, then sorts the error. A lost connection, an
 * unmatched API code or any other error passes text to showImageUrl and then calls showError; a
 * 404 opens the token error dialog; a 401 stores a new session token and uploads again; a 400
 * starts a sign-in. The fragment's busy flag persists across calls, so repeated 400s alternate
 * between signing in and showing the error dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

import java.util.Objects;

/**
 * Shared Volley error listener. The [mode] selects which upload is retried
 * and which sign-in request is made after a session error.
 */
public final class ErrorResponseHandler implements Response.ErrorListener {

    /**
     * The dialog that receives the feedback and holds the busy flag shared between calls.
     */
    public final QrCodeDialog fragment;
    /**
     * Value 0 retries with uploadCurrentFile and signs in with argument 0; any other value uses
     * uploadToAltEndpoint and argument 1.
     */
    public final int mode;
    public final FragmentActivity context;

    public ErrorResponseHandler(QrCodeDialog fragment, FragmentActivity context, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        FragmentActivity activity = context;
        QrCodeDialog fragment = this.fragment;
        switch (this.mode) {
            case 0:
                error.toString();
                if (AppUtils.isContextAlive(activity)) {
                    if (error instanceof NoConnectionError) {
                        fragment.showImageUrl(fragment.getString(R.string.no_internet_connection));
                        fragment.showError();
                    } else if (error instanceof ApiError) {
                        ApiError apiError = (ApiError) error;

                        Objects.toString(apiError.getCause());
                        int code = apiError.getCode();
                        // Worked example: with a network and busy false, a 400 calls
                        // submitUserSignIn(0) and sets busy. If the next attempt also fails with
                        // 400, busy is true, so the token error dialog is shown and busy is
                        // cleared.
                        if (code != 400) {
                            if (code != 401) {
                                if (code != 404) {
                                    apiError.getMessage();
                                    fragment.showImageUrl(apiError.getMessage());
                                    fragment.showError();
                                } else {
                                    fragment.showTokenErrorDialog();
                                }
                            } else {
                                // A 401 with a null or empty cause does nothing, so no retry
                                // happens.
                                String str = apiError.getErrCause();
                                if (str != null && !str.isEmpty()) {
                                    AppSettings.getInstance().setQrCodeSessionToken(str);
                                    fragment.uploadCurrentFile();
                                }
                            }
                        } else if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(activity)) {
                            if (fragment.busy) {
                                fragment.showTokenErrorDialog();
                                fragment.busy = false;
                            } else {
                                fragment.submitUserSignIn(0);
                                fragment.busy = true;
                            }
                        } else {
                            // Without a network the sign-in is submitted but busy is left
                            // unchanged, so this path never reaches the token error dialog.
                            fragment.submitUserSignIn(0);
                        }
                    } else {
                        // Errors that are neither a lost connection nor an ApiError get their text
                        // from AppUtils2.
                        fragment.showImageUrl(AppUtils2.getVolleyErrorMessage(error));
                        fragment.showError();
                    }
                }
                break;

            // Mirrors case 0 except for the retry call and the sign-in argument; keep the two
            // branches in step when changing either.
            default:
                error.toString();
                if (AppUtils.isContextAlive(activity)) {
                    if (error instanceof NoConnectionError) {
                        fragment.showImageUrl(fragment.getString(R.string.no_internet_connection));
                        fragment.showError();
                    } else if (error instanceof ApiError) {
                        ApiError apiError = (ApiError) error;

                        Objects.toString(apiError.getCause());
                        int code = apiError.getCode();
                        if (code != 400) {
                            if (code != 401) {
                                if (code != 404) {
                                    apiError.getMessage();
                                    fragment.showImageUrl(apiError.getMessage());
                                    fragment.showError();
                                } else {
                                    fragment.showTokenErrorDialog();
                                }
                            } else {
                                String str = apiError.getErrCause();
                                if (str != null && !str.isEmpty()) {
                                    AppSettings.getInstance().setQrCodeSessionToken(str);
                                    fragment.uploadToAltEndpoint();
                                }
                            }
                        } else if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(activity)) {
                            if (fragment.busy) {
                                fragment.showTokenErrorDialog();
                                fragment.busy = false;
                            } else {
                                fragment.submitUserSignIn(1);
                                fragment.busy = true;
                            }
                        } else {
                            fragment.submitUserSignIn(1);
                        }
                    } else {
                        fragment.showImageUrl(AppUtils2.getVolleyErrorMessage(error));
                        fragment.showError();
                    }
                }
                break;
        }
    }
}
