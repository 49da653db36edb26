/*
 * Receives QR code results: implementers must handle OnQRCodeCreate with its path, bitmap and
 * QrCodeJson. The close, PDF, project and file-list hooks default to doing nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface QRCodeCallback {
    default void qrExportingDialogClose() {
    }

    void OnQRCodeCreate(String path, Bitmap bitmap, QrCodeJson qrCodeObj);

    default void OnPdfQRCodeCreate(String path, Bitmap bitmap, QrCodeJson qrCodeObj) {
    }

    default void OnMyProjectQRCodeCreate(String path, Bitmap bitmap, QrCodeJson qrCodeObj) {
    }

    default void onSelectListPath(ArrayList fileList) {

    }

}
