/*
 * Handles the result of each image upload for the QR menu share screen and writes progress back
 * into the activity. A successful response stores the returned data and advances
 * currentImageIndex. It then asks for the next upload until every image file is sent, and after
 * the last one it closes the progress dialog and shows the QR preview, link and templates. A
 * failure closes the dialog and is sorted by type: no connection, an API error whose code decides
 * the next step, or any other error, which is shown in a snackbar.
 */
package unnamed;

import android.app.Dialog;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

import java.util.Objects;

public final class QrShareResponseHandler implements Response.Listener, Response.ErrorListener {
    public final MM_ShareQrCodeActivityTab tab;

    public QrShareResponseHandler(MM_ShareQrCodeActivityTab mM_ShareQrCodeActivityTab) {
        this.tab = mM_ShareQrCodeActivityTab;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        String str = MM_ShareQrCodeActivityTab.TAG;
        MM_ShareQrCodeActivityTab mM_ShareQrCodeActivityTab = this.tab;
        mM_ShareQrCodeActivityTab.getClass();
        volleyError.toString();
        Dialog dialog = mM_ShareQrCodeActivityTab.progressDialog;
        if (dialog != null) {
            // The dialog field is cleared in finally, so it is null afterwards even if dismiss
            // throws.
            try {
                dialog.dismiss();
            } finally {
                mM_ShareQrCodeActivityTab.progressDialog = null;
            }
        }
        if (volleyError instanceof NoConnectionError) {
            mM_ShareQrCodeActivityTab.showSnack(mM_ShareQrCodeActivityTab.getString(R.string.no_internet_connection));
        } else if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            Objects.toString(apiError.getCause());
            // The API error code is kept on the activity as pendingAction before it is acted on;
            // codes other than 400, 401 and 404 end the handling here.
            mM_ShareQrCodeActivityTab.pendingAction = apiError.getCode();
            int code = apiError.getCode();
            if (code != 400) {
                if (code != 401) {
                    if (code == 404) {
                        mM_ShareQrCodeActivityTab.showSignInError();
                    }
                } else {
                    // For 401 the error cause carries a new session token; it is saved and
                    // uploadNextImage starts the upload again, while a null or empty cause ends
                    // the handling.
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(errCause);
                        mM_ShareQrCodeActivityTab.uploadNextImage();
                    }
                }
            } else if (AppUtils.isContextAlive(mM_ShareQrCodeActivityTab)
                    && GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(mM_ShareQrCodeActivityTab)) {
                // isSessionRetried allows one sign-up retry for a 400 with a signed-in account:
                // the first 400 signs up the device and sets the flag, and the next shows the
                // sign-in error and clears it.
                if (mM_ShareQrCodeActivityTab.isSessionRetried) {
                    mM_ShareQrCodeActivityTab.showSignInError();
                    mM_ShareQrCodeActivityTab.isSessionRetried = false;
                } else {
                    mM_ShareQrCodeActivityTab.signUpDevice();
                    mM_ShareQrCodeActivityTab.isSessionRetried = true;
                }
            } else if (AppUtils.isContextAlive(mM_ShareQrCodeActivityTab)) {
                // Without a signed-in account, a 400 with a live context signs up the device each
                // time and leaves isSessionRetried untouched.
                mM_ShareQrCodeActivityTab.signUpDevice();
            }
        } else {
            mM_ShareQrCodeActivityTab.showSnack(AppUtils2.getVolleyErrorMessage(volleyError));
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        UploadResponse uploadResponse = (UploadResponse) response;
        String str = MM_ShareQrCodeActivityTab.TAG;
        MM_ShareQrCodeActivityTab mM_ShareQrCodeActivityTab = this.tab;
        mM_ShareQrCodeActivityTab.getClass();
        Objects.toString(uploadResponse);
        // A response without data uploads nothing more and is reported as an upload error.
        if (uploadResponse == null || uploadResponse.getData() == null) {
            // The plain VolleyError built here is neither a NoConnectionError nor an ApiError, so
            // it reaches the snackbar branch of onErrorResponse.
            onErrorResponse(new VolleyError(mM_ShareQrCodeActivityTab.getString(R.string.something_went_wrong)));
            return;
        }
        mM_ShareQrCodeActivityTab.qrCodeJson = uploadResponse.getData();
        // Each response replaces qrCodeJson; with three image files the index becomes 1 and then
        // 2, each starting another upload, and at 3 the flow finishes below.
        int i = mM_ShareQrCodeActivityTab.currentImageIndex + 1;
        mM_ShareQrCodeActivityTab.currentImageIndex = i;
        if (i < mM_ShareQrCodeActivityTab.imageFiles.size()) {
            mM_ShareQrCodeActivityTab.uploadNextImage();
            return;
        }
        Dialog dialog = mM_ShareQrCodeActivityTab.progressDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } finally {
                mM_ShareQrCodeActivityTab.progressDialog = null;
            }
        }
        mM_ShareQrCodeActivityTab.showQrPreview();
        mM_ShareQrCodeActivityTab.loadQrPreview(mM_ShareQrCodeActivityTab.qrCodePath);
        // The preview link is the QR live service root, followed by preview/qr-menu/ and the QR
        // code id.
        String previewLink = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + mM_ShareQrCodeActivityTab.qrCodeId;
        mM_ShareQrCodeActivityTab.qrLinkText.setText(previewLink);
        mM_ShareQrCodeActivityTab.setupRecycler();
        mM_ShareQrCodeActivityTab.reloadTemplates();
        // The ad load starts only when no signed-in account is found and the one-time QR code flag
        // is not set.
        if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(mM_ShareQrCodeActivityTab) && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            mM_ShareQrCodeActivityTab.startAdLoad();
        }
        mM_ShareQrCodeActivityTab.showWhatsNext();
        AppUtils.showSuccessToast(mM_ShareQrCodeActivityTab, mM_ShareQrCodeActivityTab.getString(R.string.qr_code_updated_successfully));
    }
}
