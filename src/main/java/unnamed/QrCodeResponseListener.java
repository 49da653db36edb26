/*
 * Volley callbacks for QrCodeDialog's chained image uploads. Each success stores the response
 * data, advances the dialog's currentIndex and uploads the next entry of imageFiles. After the
 * last one, it builds the preview URL from qrId, encodes it to a bitmap with
 * ImageCache.generateQrBitmap, passes the bitmap to the exportCallback method chosen by
 * requestType and exportMode, and dismisses the dialog. requestType 0 continues through
 * uploadCurrentFile, other values through uploadToAltEndpoint.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.WriterException;
import com.menu.maker.R;

import java.util.Objects;

public final class QrCodeResponseListener
        implements Response.Listener<UploadResponse>, Response.ErrorListener {

    /**
     * The listener reads and writes the dialog's fields (exportData, currentIndex, requestTag,
     * requestUrl, previewBitmap), which carry the state from one upload of the chain to the next.
     */
    public final QrCodeDialog fragment;
    public final int requestType;

    public QrCodeResponseListener(QrCodeDialog fragment, int requestType) {
        this.requestType = requestType;
        this.fragment = fragment;
    }

    /**
     * Both request types handle errors the same way, and only for a live, added dialog. A 401
     * ApiError opens showTokenErrorDialog. Any other error is turned into text by
     * AppUtils2.getVolleyErrorMessage and passed to showImageUrl.
     */
    public void onErrorResponse(VolleyError response) {
        switch (requestType) {
            case 0:
                response.getMessage();
                if (AppUtils.isContextAlive(fragment.appContext) && fragment.isAdded()) {
                    if (response instanceof ApiError) {
                        long code = ((ApiError) response).getCode();
                        if (code == 401) {
                            fragment.showTokenErrorDialog();
                        } else if (AppUtils.isContextAlive(fragment.appContext) && fragment.isAdded()) {
                            fragment.showImageUrl(AppUtils2.getVolleyErrorMessage(response));
                        }
                    } else {
                        fragment.showImageUrl(AppUtils2.getVolleyErrorMessage(response));
                    }
                }
                return;
            default:
                response.getMessage();
                if (AppUtils.isContextAlive(fragment.appContext) && fragment.isAdded()) {
                    if (response instanceof ApiError) {
                        long code = ((ApiError) response).getCode();
                        if (code == 401) {
                            fragment.showTokenErrorDialog();
                        } else if (AppUtils.isContextAlive(fragment.appContext) && fragment.isAdded()) {
                            fragment.showImageUrl(AppUtils2.getVolleyErrorMessage(response));
                        }
                    } else {
                        fragment.showImageUrl(AppUtils2.getVolleyErrorMessage(response));
                    }
                }
        }
    }

    @Override
    public void onResponse(UploadResponse response) {
        switch (requestType) {
            case 0:
                Objects.toString(response);
                // A null response or null data ends the chain without a callback or a dismiss.
                if (response != null && response.getData() != null) {
                    fragment.exportData = response.getData();
                    // Example, counting from 0 with three imageFiles: the first two responses
                    // raise currentIndex to 1 and 2, both below 3, so the next file is uploaded.
                    // The third raises it to 3 and finishes, so only the last response's qrId is
                    // used.
                    fragment.currentIndex++;
                    if (fragment.currentIndex < fragment.imageFiles.size()) {
                        fragment.uploadCurrentFile();
                    } else {
                        String qrId = response.getData().getQrId();
                        // A missing or empty qrId ends the chain silently and the dialog stays
                        // open.
                        if (qrId != null && !qrId.isEmpty()) {
                            fragment.requestTag = qrId;
                            // The preview URL is the qrLiveServiceName root, then
                            // "preview/qr-menu/", then qrId; with qrId "ab12" it ends in
                            // "preview/qr-menu/ab12". The trimmed URL is what gets encoded.
                            fragment.requestUrl =
                                    (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + fragment.requestTag;

                            Bitmap qrBitmap;
                            // The static exportMode picks the callback: 2 calls
                            // OnMyProjectQRCodeCreate and any other value calls OnQRCodeCreate.
                            if (QrCodeDialog.exportMode == 2) {
                                if (fragment.requestUrl != null && !fragment.requestUrl.isEmpty()) {
                                    String qrText = fragment.requestUrl.trim();
                                    QrCodeJson data = response.getData();
                                    // With a dead context nothing is generated and the dialog is
                                    // not dismissed.
                                    if (AppUtils.isContextAlive(fragment.appContext)) {
                                        try {
                                            qrBitmap = ImageCache.generateQrBitmap(fragment.appContext, qrText);
                                            fragment.previewBitmap = qrBitmap;
                                            // The callback needs a callback, a tag and a non-null
                                            // bitmap, but dismissSafely runs even when the
                                            // callback is skipped.
                                            if (fragment.exportCallback != null && fragment.requestTag != null && qrBitmap != null) {
                                                fragment.exportCallback.OnMyProjectQRCodeCreate(fragment.requestTag, qrBitmap, data);
                                            }
                                            fragment.dismissSafely();
                                        } catch (WriterException e) {
                                            e.printStackTrace();
                                            AppUtils.showShortSnackbar(
                                                    fragment.appContext,
                                                    fragment.getString(R.string.err_enter_valid_data),
                                                    fragment.closeButton
                                            );
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    fragment.showError();
                                }
                            } else {
                                if (fragment.requestUrl != null && !fragment.requestUrl.isEmpty()) {
                                    String qrText = fragment.requestUrl.trim();
                                    QrCodeJson data = response.getData();
                                    if (AppUtils.isContextAlive(fragment.appContext)) {
                                        try {
                                            qrBitmap = ImageCache.generateQrBitmap(fragment.appContext, qrText);
                                            fragment.previewBitmap = qrBitmap;
                                            if (fragment.exportCallback != null && fragment.requestTag != null && qrBitmap != null) {
                                                fragment.exportCallback.OnQRCodeCreate(fragment.requestTag, qrBitmap, data);
                                            }
                                            fragment.dismissSafely();
                                        } catch (WriterException e) {
                                            e.printStackTrace();
                                            AppUtils.showShortSnackbar(
                                                    fragment.appContext,
                                                    fragment.getString(R.string.err_enter_valid_data),
                                                    fragment.closeButton
                                            );
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    fragment.showError();
                                }
                            }
                        }
                    }
                } else {
                    return;
                }
                return;
            default:
                Objects.toString(response);
                if (response != null && response.getData() != null) {
                    // Same chaining as type 0, except that each further file goes through
                    // uploadToAltEndpoint.
                    fragment.exportData = response.getData();
                    fragment.currentIndex++;
                    if (fragment.currentIndex < fragment.imageFiles.size()) {
                        fragment.uploadToAltEndpoint();
                    } else {
                        String qrId = response.getData().getQrId();
                        if (qrId != null && !qrId.isEmpty()) {
                            fragment.requestTag = qrId;
                            fragment.requestUrl =
                                    (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + fragment.requestTag;

                            Bitmap qrBitmap;
                            // For this request type exportMode is not consulted; the result always
                            // goes to OnPdfQRCodeCreate.
                            if (fragment.requestUrl != null && !fragment.requestUrl.isEmpty()) {
                                String qrText = fragment.requestUrl.trim();
                                QrCodeJson data = response.getData();
                                if (AppUtils.isContextAlive(fragment.appContext)) {
                                    try {
                                        qrBitmap = ImageCache.generateQrBitmap(fragment.appContext, qrText);
                                        fragment.previewBitmap = qrBitmap;
                                        data.toString();
                                        Objects.toString(fragment.exportCallback);
                                        if (fragment.exportCallback != null && fragment.requestTag != null && qrBitmap != null) {
                                            fragment.exportCallback.OnPdfQRCodeCreate(fragment.requestTag, qrBitmap, data);
                                        }
                                        fragment.dismissSafely();
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                        AppUtils.showShortSnackbar(
                                                fragment.appContext,
                                                fragment.getString(R.string.err_enter_valid_data),
                                                fragment.closeButton
                                        );
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                fragment.showError();
                            }
                        }
                    }
                } else {
                    return;
                }
        }
    }
}
