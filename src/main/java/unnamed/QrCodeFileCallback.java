/*
 * Callback for MM_ShareQrCodeActivity. It receives a generated QR image file and, when the file is
 * non-empty, stores it at the activity's current image index and passes it to compressAndUpload;
 * otherwise it shows an error snackbar. Selecting an index posts a PendingTask to the static
 * template list.
 */
package unnamed;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

import java.io.File;
import java.util.Objects;

public final class QrCodeFileCallback implements FileConsumer, ShareCallback {
    public final MM_ShareQrCodeActivity activity;

    public QrCodeFileCallback(MM_ShareQrCodeActivity mM_ShareQrCodeActivity) {
        this.activity = mM_ShareQrCodeActivity;
    }

    @Override
    public void accept(Object value) {
        File file = (File) value;
        String str = MM_ShareQrCodeActivity.TAG;
        Objects.toString(file);
        file.length();
        // length() is 0 for a missing or empty file, so both cases show the error; the cast fails
        // unless value is a File.
        if (file.length() > 0) {
            MM_ShareQrCodeActivity mM_ShareQrCodeActivity = this.activity;
            mM_ShareQrCodeActivity.imageFiles.set(mM_ShareQrCodeActivity.currentImageIndex, file);
            mM_ShareQrCodeActivity.compressAndUpload(file);
            return;
        }
        this.activity.showSnackbar(this.activity.getString(R.string.err_gda_failed_qr));
    }

    @Override
    public void onToggled(boolean checked) {
    }

    @Override
    public void onIndexSelected(int index) {
        String str = MM_ShareQrCodeActivity.TAG;
        // Posting defers the work to a later turn of the list view's message queue instead of
        // running it inside the selection call.
        this.activity.staticTemplateList.post(new PendingTask(index, 14, this));
    }
}
