/*
 * Serves as both the Volley success and error listener for MM_ShareImgActivityTab, with action
 * choosing the branch. On success, the upload branch uploads the activity's images one at a time
 * by re-calling uploadQrImages until currentImageIndex reaches the end. It then shows the QR link
 * and code, refreshes the lists, and may ask for Google sign-in. The sign-in branch stores the
 * returned session token and starts the upload. The error branches map status codes to a retry, a
 * new token, or an error message.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.WriterException;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

import java.util.Objects;

public final class ShareImgCallback implements Response.Listener, Response.ErrorListener {

    @Override
    public void onResponse(Object authLoginResponse) {
        MM_ShareImgActivityTab activity = owner;
        switch (action) {
        case 0: {
            String TAG = MM_ShareImgActivityTab.TAG;
            // Action 0 treats the response as an upload result. A null response or null data
            // leaves everything unchanged.
            UploadResponse response = (UploadResponse) authLoginResponse;
            Objects.toString(response);
            if (response != null && response.getData() != null) {
                activity.qrMenuResult = response.getData();
                // The index is advanced before it is compared. With 3 images, the first two
                // responses move it to 1 and 2 and trigger the next upload; the third moves it to
                // 3 and finishes.
                activity.currentImageIndex++;
                if (activity.currentImageIndex < activity.imageFiles.size()) {
                    // Upload next image in the sequence
                    activity.uploadQrImages();
                } else {
                    // All images uploaded
                    activity.dismissProgress();
                    if (activity.qrCodeData != null) {
                        activity.qrImagePath = activity.qrCodeData.getQrCodeFilePath();
                        // The design is marked as export type 2 before updateLayoutVisibility
                        // runs.
                        activity.qrCodeData.setExportType(2);
                        activity.updateLayoutVisibility();
                        // The shareable link is the QR live service root plus preview/qr-menu/
                        // plus the design's QR id.
                        String qrUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + activity.qrCodeData.getQrId();
                        // A stored QR image path takes priority; otherwise the code is generated
                        // locally from the link, and the button animates only when a bitmap and
                        // view exist.
                        if (activity.qrImagePath != null && !activity.qrImagePath.isEmpty()) {
                            activity.loadQrPreview(activity.qrImagePath);
                        } else {
                            // Generate the QR code bitmap for the link
                            try {
                                Bitmap bmp = ImageCache.generateQrCode(activity, qrUrl);
                                if (bmp != null && activity.qrPreview != null) {
                                    activity.qrPreview.setImageBitmap(bmp);
                                    activity.animateButton();
                                }
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        }
                        activity.qrLinkText.setText(qrUrl);
                        activity.setupStaticQrList();
                        activity.reloadList();
                        // Google sign-in is requested only when no account is signed in and the QR
                        // code has not yet been generated once.
                        if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity) &&
                                !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                            activity.requestGoogleSignIn();
                        }
                        activity.showWhatsNextDialog();
                        activity.syncReEditData();
                        AppUtils.showSuccessToast(activity, activity.getString(R.string.qr_code_updated_successfully));
                    }
                }
            }
            return;
        }
        default: {
            // Any action other than 0 treats the response as a sign-in result and stops if the
            // activity is gone.
            SignInResponse response = (SignInResponse) authLoginResponse;
            String TAG = MM_ShareImgActivityTab.TAG;
            if (!AppUtils.isContextAlive(activity)) {
                return;
            }
            String accessToken = response.getResponse().getToken();
            // Only a non-empty token is stored and starts the upload; an empty or null token does
            // nothing further.
            if (accessToken != null && accessToken.length() > 0) {
                AppSettings.getInstance().setQrCodeSessionToken(response.getResponse().getToken());
                activity.uploadQrImages();
            }
            return;
        }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MM_ShareImgActivityTab activity = owner;
        switch (action) {
        case 1: {
            String TAG = MM_ShareImgActivityTab.TAG;
            error.toString();
            activity.dismissProgress();
            if (error instanceof NoConnectionError) {
                activity.showSnackbar(activity.getString(R.string.no_internet_connection));
            } else if (error instanceof ApiError) {
                ApiError tk = (ApiError) error;
                Objects.toString(tk.getCause());
                // The status code is kept on the activity in lastStatusCode before it is handled.
                activity.lastStatusCode = tk.getCode();
                switch (tk.getCode()) {
                case 404:
                    activity.showTokenError();
                    break;
                case 400:
                    // With a signed-in account, pendingFlag alternates on 400. The first 400
                    // re-uploads the profile and sets the flag, and the next one shows the token
                    // error and clears it, so there is one retry per error. Without an account,
                    // each 400 re-uploads the profile.
                    if (AppUtils.isContextAlive(activity) && GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)) {
                        if (activity.pendingFlag) {
                            activity.showTokenError();
                            activity.pendingFlag = false;
                        } else {
                            activity.uploadUserProfile();
                            activity.pendingFlag = true;
                        }
                    } else {
                        activity.uploadUserProfile();
                    }
                    break;
                case 401:
                    // On 401 the error cause carries a replacement session token, which is stored
                    // before the upload is retried. An empty cause ends handling silently.
                    String errorMsg = tk.getErrCause();
                    if (errorMsg == null || errorMsg.isEmpty()) {
                        break;
                    }
                    AppSettings.getInstance().setQrCodeSessionToken(errorMsg);
                    activity.uploadQrImages();
                    break;
                default:
                    break;
                }
            } else {
                activity.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
            }
            return;
        }
        default: {
            // Error branch for actions other than 1. Non-API errors show a snackbar, a 401 shows
            // the token error, and any other code shows a snackbar.
            String TAG = MM_ShareImgActivityTab.TAG;
            error.getMessage();
            if (!AppUtils.isContextAlive(activity)) {
                return;
            }
            if (!(error instanceof ApiError)) {
                activity.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
                return;
            }
            int statusCode = ((ApiError) error).getCode();
            if (statusCode == 401) {
                activity.showTokenError();
            } else if (AppUtils.isContextAlive(activity)) {
                activity.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
            }
            return;
        }
        }
    }

    /**
     * Selects the branch in both callbacks.
     */
    public final int action;

    public final MM_ShareImgActivityTab owner;

    public ShareImgCallback(MM_ShareImgActivityTab owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
