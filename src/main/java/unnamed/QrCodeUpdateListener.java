/*
 * Drives a page-by-page upload for MM_ShareQrCodeActivity. Each successful response stores its
 * payload and advances currentImageIndex, calling uploadPageImages again until every file in
 * imageFiles has been sent. After the last file it closes the progress dialog and shows the QR
 * code, its link and the template list. Failures, including a response without data, go through
 * onErrorResponse, which closes the dialog and reacts to the code carried by an ApiError.
 */
package unnamed;

import android.app.Dialog;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

import java.util.Objects;

public final class QrCodeUpdateListener implements Response.Listener, Response.ErrorListener {
    public final MM_ShareQrCodeActivity activity;

    public QrCodeUpdateListener(MM_ShareQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        UploadResponse uploadResponse = (UploadResponse) response;
        String tag = MM_ShareQrCodeActivity.TAG;
        MM_ShareQrCodeActivity shareQrCodeActivity = this.activity;
        Objects.toString(uploadResponse);
        // A null response or null data closes the progress dialog and shows an error message.
        if (uploadResponse != null && uploadResponse.getData() != null) {
            shareQrCodeActivity.uploadPayload = uploadResponse.getData();
            // With three files, the first two successes move the index to 1 and 2 and upload
            // again; the third moves it to 3 and falls through to the finish steps.
            shareQrCodeActivity.currentImageIndex++;
            if (shareQrCodeActivity.currentImageIndex < shareQrCodeActivity.imageFiles.size()) {
                shareQrCodeActivity.uploadPageImages();
                return;
            }
            Dialog dialog = shareQrCodeActivity.progressDialog;
            if (dialog != null) {
                // The finally block clears the field even if dismiss throws, so later code sees no
                // open dialog.
                try {
                    dialog.dismiss();
                } finally {
                    shareQrCodeActivity.progressDialog = null;
                }
            }
            shareQrCodeActivity.showQrCode();
            shareQrCodeActivity.loadQrPreview(shareQrCodeActivity.qrCodePath);
            // The shared link is the service root, then "preview/qr-menu/", then qrCodeId.
            String qrUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + shareQrCodeActivity.qrCodeId;
            shareQrCodeActivity.qrLinkText.setText(qrUrl);
            shareQrCodeActivity.setupTemplateList();
            shareQrCodeActivity.reloadTemplates();
            // The rate dialog is scheduled only when loadLastSignedInAccount returns false and the
            // one-time-generated flag is unset.
            if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(shareQrCodeActivity) && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                shareQrCodeActivity.scheduleRateDialog();
            }
            shareQrCodeActivity.showWhatsNextDialog();
            AppUtils.showSuccessToast(shareQrCodeActivity, shareQrCodeActivity.getString(R.string.qr_code_updated_successfully));
        } else {
            // A missing payload goes through the error handler, so the dialog is closed and a
            // message shown the same way as for a failed request.
            onErrorResponse(new VolleyError(shareQrCodeActivity.getString(R.string.something_went_wrong)));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = MM_ShareQrCodeActivity.TAG;
        MM_ShareQrCodeActivity shareQrCodeActivity = this.activity;
        error.toString();
        Dialog dialog = shareQrCodeActivity.progressDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } finally {
                shareQrCodeActivity.progressDialog = null;
            }
        }
        if (error instanceof NoConnectionError) {
            shareQrCodeActivity.showSnackbar(shareQrCodeActivity.getString(R.string.no_internet_connection));
        } else if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Objects.toString(apiError.getCause());
            // The code is stored before the switch; codes other than 400, 401 and 404 do nothing
            // further.
            shareQrCodeActivity.responseCode = apiError.getCode();
            switch (apiError.getCode()) {
                case 400: {
                    if (!AppUtils.isContextAlive(shareQrCodeActivity)) {
                        break;
                    } else if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(shareQrCodeActivity)) {
                        shareQrCodeActivity.registerSocialUser();
                    } else if (shareQrCodeActivity.uploadInProgress) {
                        shareQrCodeActivity.showTokenError();
                        shareQrCodeActivity.uploadInProgress = false;
                    } else {
                        shareQrCodeActivity.registerSocialUser();
                        shareQrCodeActivity.uploadInProgress = true;
                    }
                    break;
                }
                case 401: {
                    // A 401 carries a new session token in errCause; it is saved and the upload
                    // resumes from the current index, while a null or empty token stops here with
                    // the dialog already closed.
                    String token = apiError.getErrCause();
                    if (token != null && !token.isEmpty()) {
                        AppSettings.getInstance().setQrCodeSessionToken(token);
                        shareQrCodeActivity.uploadPageImages();
                    }
                    break;
                }
                case 404: {
                    shareQrCodeActivity.showTokenError();
                    break;
                }
            }
        } else {
            // Any other error shows a message derived from the error itself.
            shareQrCodeActivity.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
        }
    }
}
