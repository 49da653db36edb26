/*
 * Volley callbacks for MM_ShareImgActivity's QR upload and sign-in. On success of type 0, files
 * are uploaded page by page through sampleFiles; after the last page the QR preview, link text and
 * success toast are shown. Other types store the returned token as the QR session token and
 * restart the upload with uploadQrFile. Errors of type 1 go through status-specific handling.
 * Other types show a sign-in error for 401 and a snackbar for anything else.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.WriterException;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

import java.util.Objects;

/**
 * requestType decides how the response is cast: type 0 expects UploadResponse, any other type
 * TokenResponse (as requestSignIn asks). In onErrorResponse, only type 1 gets the detailed status handling.
 */
public final class ShareImgResponseListener
        implements Response.Listener<Object>, Response.ErrorListener {

    public final MM_ShareImgActivity activity;
    public final int requestType;

    public ShareImgResponseListener(MM_ShareImgActivity activity, int requestType) {
        this.requestType = requestType;
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError response) {
        MM_ShareImgActivity activity;
        // Type 1 breaks out to the detailed handling below; every other type is handled here and
        // returns.
        switch (requestType) {
            case 1:
                activity = this.activity;
                break;
            default:
                activity = this.activity;
                response.getMessage();
                if (AppUtils.isContextAlive(activity)) {
                    if (response instanceof ApiError) {
                        long code = ((ApiError) response).getCode();
                        if (code == 401) {
                            activity.showSignInError();
                        } else if (AppUtils.isContextAlive(activity)) {
                            activity.showSnackbar(AppUtils2.getVolleyErrorMessage(response));
                        }
                    } else {
                        activity.showSnackbar(AppUtils2.getVolleyErrorMessage(response));
                    }
                }
                return;
        }

        response.toString();
        // Progress is dismissed first so no outcome below leaves the spinner showing.
        activity.dismissProgress();
        if (response instanceof NoConnectionError) {
            activity.showSnackbar(activity.getString(R.string.no_internet_connection));
        } else if (response instanceof ApiError) {
            ApiError apiError = (ApiError) response;
            Objects.toString(apiError.getCause());
            // The failing status is kept on the activity as lastErrorCode before the code is acted
            // on.
            activity.lastErrorCode = apiError.getCode();
            int code = apiError.getCode();
            boolean isGoogleAuthenticated;
            switch (code) {
                // With a signed-in account, repeated 400s alternate. The first calls requestSignIn
                // and sets unusedFlag; the next calls showSignInError and clears it. Without an
                // account, or with a dead context, every 400 calls requestSignIn.
                case 400:
                    if (AppUtils.isContextAlive(activity)) {
                        isGoogleAuthenticated = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity);
                        if (isGoogleAuthenticated) {
                            if (activity.unusedFlag) {
                                activity.showSignInError();
                                activity.unusedFlag = false;
                            } else {
                                activity.requestSignIn();
                                activity.unusedFlag = true;
                            }
                        } else {
                            activity.requestSignIn();
                        }
                        return;
                    } else {
                        activity.requestSignIn();
                        return;
                    }
                case 401:
                    // For a 401, a non-empty errCause becomes the new QR session token and the
                    // upload restarts. An empty cause, a 404 (sign-in error) and any other code
                    // end here.
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppSettings.getInstance().setQrCodeSessionToken(errCause);
                        activity.uploadQrFile();
                        return;
                    }
                    return;
                case 404:
                    activity.showSignInError();
                    return;
                default:
                    return;
            }
        } else {
            // Errors that are neither a lost connection nor an ApiError become a snackbar message.
            activity.showSnackbar(AppUtils2.getVolleyErrorMessage(response));
        }
    }

    @Override
    public void onResponse(Object response) {
        MM_ShareImgActivity activity;
        MultiPageJsonList multiPageJsonObj;
        switch (requestType) {
            case 0:
                activity = this.activity;
                UploadResponse uploadResponse = (UploadResponse) response;
                Objects.toString(uploadResponse);
                if (uploadResponse != null && uploadResponse.getData() != null) {
                    activity.qrCodeResponse = uploadResponse.getData();
                    // Same chaining as the QR dialog: currentPageIndex is advanced, and while it
                    // is below sampleFiles' size the next file is uploaded.
                    activity.currentPageIndex++;
                    if (activity.currentPageIndex < activity.sampleFiles.size()) {
                        activity.uploadQrFile();
                        return;
                    }

                    activity.dismissProgress();
                    multiPageJsonObj = activity.multiPageJsonList;
                    // Without multiPageJsonList, only the progress is dismissed and nothing else
                    // is shown.
                    if (multiPageJsonObj != null) {
                        activity.qrFilePath = multiPageJsonObj.getQrCodeFilePath();
                        // The export type is set to 2 before runBatchTask runs.
                        activity.multiPageJsonList.setExportType(2);
                        activity.runBatchTask();

                        String qrText = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + activity.multiPageJsonList.getQrId();
                        // A stored qrFilePath is preferred and loaded through loadQrPreview.
                        // Otherwise the link is encoded locally; if encoding fails it is only
                        // logged, which leaves no preview while the link text is still set.
                        if (activity.qrFilePath != null && !activity.qrFilePath.isEmpty()) {
                            activity.loadQrPreview(activity.qrFilePath);
                        } else {
                            try {
                                Bitmap qrBitmap = ImageCache.generateQrBitmap(activity, qrText);
                                if (qrBitmap != null && activity.qrPreviewImage != null) {
                                    activity.qrPreviewImage.setImageBitmap(qrBitmap);
                                    activity.animateQrPreview();
                                }
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        }

                        activity.qrLinkText.setText(qrText);
                        activity.updateQrVisibility();

                        activity.reloadItems();
                        boolean isGoogleAuthenticated = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity);
                        // The picker opens only when no account is signed in and the one-time QR
                        // flag is false.
                        if (isGoogleAuthenticated || AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                        } else {
                            activity.showPicker();
                        }

                        activity.showWhatsNext();
                        activity.dismissProgress();
                        AppUtils.showSuccessToast(
                                activity,
                                activity.getString(R.string.qr_code_updated_successfully)
                        );
                    }
                }
                return;
            default:
                activity = this.activity;
                break;
        }
        // Non-zero types receive a TokenResponse; any other object here throws ClassCastException.
        // A non-empty token is stored and uploadQrFile starts again.
        TokenResponse signInResponse = (TokenResponse) response;
        if (AppUtils.isContextAlive(activity)) {
            String token = signInResponse.getResponse().getToken();
            if (token != null && token.length() > 0) {
                AppSettings.getInstance().setQrCodeSessionToken(signInResponse.getResponse().getToken());
                activity.uploadQrFile();
            }
        }
    }
}
