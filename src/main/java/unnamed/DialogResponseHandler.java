/*
 * Handles a dialog's buttons and Volley callbacks for a MenuEditorFragment, with mode choosing
 * which response or error branch runs. Successful upload responses drive the fragment's
 * page-by-page upload. After the last page, the export finishes by reporting a saved QR, storing a
 * design record and sharing it, or saving a QR image. Token responses and 401 errors store a new
 * session token and restart uploadPages. Other errors show tips or token errors, or start sign-in.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.WriterException;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;

import java.util.Objects;

public final class DialogResponseHandler implements Response.Listener, Response.ErrorListener, DialogButtonCallback {
    /**
     * In onResponse, 0 selects the upload branch and any other value the token branch. In
     * onErrorResponse, 1 selects the upload-error branch and any other value the general branch.
     * onButtonClick ignores it.
     */
    public final int mode;
    public final MenuEditorFragment fragment;


    public DialogResponseHandler(MenuEditorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;

    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        float zoomScale = MenuEditorFragment.zoomScale;
        if (which != -2) {
            if (which == -1) {
                if (dialog != null) {
                    dialog.cancel();
                }
                fragment.logSaveEvent();
            }
        } else {
            if (dialog != null) {
                dialog.cancel();
            }
            // The negative button picks between the two export sheets according to the fragment's
            // isAnimating flag.
            if (fragment.isAnimating) {
                fragment.showExportSheet2();
            } else {
                fragment.showExportSheet();
            }
        }
    }
    @Override
    public void onResponse(Object obj) {
        MenuEditorFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Each successful response stores its data and advances pageIndex, and while pages
                // remain it triggers the next upload. For example, with 3 page files the first two
                // responses start uploads and the third finishes the export. A null response or
                // null data starts no further upload.
                UploadResponse apiResponse = (UploadResponse) obj;
                float zoom = MenuEditorFragment.zoomScale;
                Objects.toString(apiResponse);
                if (apiResponse != null && apiResponse.getData() != null) {
                    fragment.adConfig = apiResponse.getData();
                    fragment.pageIndex++;
                    if (fragment.pageIndex < fragment.pageFiles.size()) {
                        fragment.uploadPages();
                    } else {
                        fragment.hideProgressDialog();
                        if (fragment.exportType == 0) {
                            // Export type 0 reads the QR path and id from currentRecord without a
                            // null check, so currentRecord must be set before this point.
                            fragment.onQrCodeSaved(fragment.currentRecord.getQrCodeFilePath(), fragment.currentRecord.getQrId(), apiResponse.getData(), true);
                        } else if (fragment.exportType == 1) {
                            String fileLoc = fragment.outputLabel;
                            String previewImg = fragment.previewLabel;
                            String qrCodeFilePath = fragment.currentRecord != null ? fragment.currentRecord.getQrCodeFilePath() : null;
                            String qrId = fragment.currentRecord != null ? fragment.currentRecord.getQrId() : null;
                            QrCodeJson qrCodeResponse = apiResponse.getData();
                            // All of these must be present. Otherwise nothing is stored and
                            // sharePdf is not called, although the progress dialog is already
                            // hidden.
                            if (fragment.pageJsons != null && fragment.pageJsons.size() > 0 && fragment.currentRecord != null && fileLoc != null && previewImg != null && qrCodeResponse != null) {
                                // Builds a snapshot of all pages plus the server's QR metadata.
                                // This snapshot is what gets stored as the design JSON.
                                MultiPageJsonList currRenderElement = new MultiPageJsonList();
                                currRenderElement.setJsonListObjArrayList(fragment.pageJsons);
                                currRenderElement.setExportType(fragment.exportType);
                                currRenderElement.setIsOffline(1);
                                currRenderElement.setShowLastEditDialog(false);
                                currRenderElement.setQrCodeFilePath(qrCodeFilePath);
                                currRenderElement.setQrId(qrId);
                                currRenderElement.setCreatedAt(qrCodeResponse.getCreatedAt());

                                currRenderElement.setUpdatedAt(qrCodeResponse.getUpdatedAt());
                                currRenderElement.setUpdateCount(qrCodeResponse.getUpdateCount());
                                currRenderElement.setScanCount(qrCodeResponse.getScanCount());
                                currRenderElement.setPreviewImage(qrCodeResponse.getPreviewImage());
                                currRenderElement.setCreateQr(AppConstants.createQr);
                                fragment.applyQrExportData(qrCodeFilePath, qrCodeResponse);
                                if (!(fragment.menuDatabase == null || fragment.getProgressDialog() == null)) {
                                    // reEditId2 of -1 means no stored row yet. A nonzero id whose
                                    // row is gone from the provider, looked up by its "id" column,
                                    // also leads to a fresh insert. insertDesign returns the new
                                    // id as a string, and Integer.parseInt throws if that string
                                    // is not numeric.
                                    if (fragment.reEditId2 != -1) {
                                        if (ViewHelpers.existsInProvider(fragment.reEditId2, fragment.menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                                            fragment.getProgressDialog().updateDesignJson(fragment.reEditId2, GsonProvider.getGson().toJson(currRenderElement));
                                        } else {
                                            fragment.reEditId2 = Integer.parseInt(fragment.getProgressDialog().insertDesign(GsonProvider.getGson().toJson(currRenderElement)));
                                        }
                                    } else {
                                        fragment.reEditId2 = Integer.parseInt(fragment.getProgressDialog().insertDesign(GsonProvider.getGson().toJson(currRenderElement)));
                                    }
                                }
                                currRenderElement.toString();
                                // The id is set only after the JSON was written, so the stored
                                // copy does not include this value.
                                currRenderElement.setReEdit_Id(fragment.reEditId2);
                                GsonProvider.getGson().toJson(currRenderElement);
                                // Page counters are reset and isSaving is set before sharing
                                // starts.
                                fragment.renderedPages = 0;
                                fragment.failedPages = 0;
                                fragment.isSaving = true;
                                fragment.hideProgressDialog();
                                fragment.sharePdf(previewImg, fragment.reEditId2, true);
                            }
                        } else {
                            // Removing whitespace turns the name into "MenuMaker_QR_" plus the QR
                            // id.
                            String outputName = "Menu Maker".replaceAll("\\s+", "") + "_QR_" + apiResponse.getData().getQrId();
                            try {
                                // The QR encodes the live service root followed by
                                // "preview/qr-menu/" and the QR id. It is saved as a PNG in
                                // ROOT_FOLDER, and that path goes to onQrCodeSaved.
                                Bitmap qrCode = ImageCache.createQrBitmap(fragment.activity, (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + apiResponse.getData().getQrId());
                                fragment.onQrCodeSaved(FileUtils.getPath(FileUtils.saveBitmap(fragment.activity, qrCode, MenuMakerApplication.ROOT_FOLDER, outputName, Bitmap.CompressFormat.PNG)),
                                                        apiResponse.getData().getQrId(), apiResponse.getData(), true);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            default:
                // Any mode other than 0 treats the response as a TokenResponse. A non-empty token
                // is stored as the session token and uploading restarts. A null or empty token, or
                // a dead activity, ends the chain.
                TokenResponse tokenResponse = (TokenResponse) obj;
                float zoom2 = MenuEditorFragment.zoomScale;
                if (AppUtils.isContextAlive(fragment.getActivity())) {
                    String token = tokenResponse.getResponse().getToken();
                    if (token != null && token.length() > 0) {
                        AppSettings.getInstance().setQrCodeSessionToken(tokenResponse.getResponse().getToken());
                        fragment.uploadPages();
                    }
                }
        }
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        MenuEditorFragment fragment = this.fragment;
        switch (mode) {
            // Upload error: the progress dialog is hidden first, whatever the error type.
            case 1:
                float zoom2 = MenuEditorFragment.zoomScale;
                error.toString();
                fragment.hideProgressDialog();
                if ((error instanceof NoConnectionError)) {
                    if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        fragment.showTip(fragment.activity.getString(R.string.no_internet_connection));
                    }
                } else if ((error instanceof ApiError)) {
                    // getCode returns a boxed Integer. Unboxing it into code below throws if it is
                    // null.
                    ApiError apiError = (ApiError) error;
                    Objects.toString(apiError.getCause());
                    // The API error code is stored in authRequestCode.
                    fragment.authRequestCode = apiError.getCode();
                    // 401 treats errCause as a replacement session token and retries the upload.
                    // 404 shows the token error. 400 goes to sign-in. Any other code only records
                    // authRequestCode.
                    int code = apiError.getCode();
                    if (code != 400) {
                        if (code != 401) {
                            if (code == 404) {
                                fragment.showTokenError();
                            }
                        } else {
                            String errCause = apiError.getErrCause();
                            if (!(errCause == null || errCause.isEmpty())) {
                                AppSettings.getInstance().setQrCodeSessionToken(errCause);
                                fragment.uploadPages();
                            }
                        }
                    } else if (AppUtils.isContextAlive(fragment.activity) && GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(fragment.activity)) {
                        // isWaterMarkAdded alternates on each 400 while signed in. One 400 retries
                        // sign-in, and the next shows the token error instead of retrying again.
                        if (fragment.isWaterMarkAdded) {
                            fragment.showTokenError();
                            fragment.isWaterMarkAdded = false;
                        } else {
                            fragment.sendSignInData();
                            fragment.isWaterMarkAdded = true;
                        }
                    } else {
                        // Without a live context and a signed-in account, every 400 asks for
                        // sign-in and isWaterMarkAdded is left unchanged.
                        fragment.sendSignInData();
                    }
                } else {
                    fragment.getActivity();
                    fragment.showTip(AppUtils2.getVolleyErrorMessage(error));
                }
                break;
            // The general error branch acts only while the activity is alive and the fragment is
            // attached. An ApiError with code 401 shows the token error, and every other error
            // shows its Volley message as a tip.
            default:
                float zoom = MenuEditorFragment.zoomScale;
                error.getMessage();
                if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    if (!(error instanceof ApiError)) {
                        fragment.showTip(AppUtils2.getVolleyErrorMessage(error));
                    } else if (((ApiError) error).getCode().intValue() != 401) {
                        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                            fragment.showTip(AppUtils2.getVolleyErrorMessage(error));
                        }
                    } else {
                        fragment.showTokenError();
                    }
                }
        }
    }
}
