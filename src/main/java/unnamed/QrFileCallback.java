/*
 * Relays two events to its ChangeMenuFragment host. A list selection of a MultiPageJsonList is
 * recorded on the host and opens the menu with or without a QR code. A produced file is either
 * stored and uploaded or reported as a failure. The remaining listener callbacks do nothing.
 */
package unnamed;

import android.view.View;

import com.menu.maker.R;

import java.io.File;
import java.util.Objects;

public final class QrFileCallback implements ItemSelectionListener, FileConsumer {
    public QrFileCallback(ChangeMenuFragment host) {
        super();
        this.host = host;
    }

    public final ChangeMenuFragment host;

    @Override
    public void onItemClick(int position, Object identifier) {
        // Any exception from the cast or the redirect is caught and printed, so the click never
        // propagates a failure.
        try {
            if (identifier != null) {
                if (identifier instanceof MultiPageJsonList) {
                    identifier.toString();
                    MultiPageJsonList selectedDefaults = (MultiPageJsonList) identifier;
                    selectedDefaults.getQrId();
                    this.host.selectedJsonListObj = selectedDefaults;
                    Objects.toString(this.host.selectedJsonListObj);
                    // A null or empty QR id goes to the no-QR path; any other id, such as "abc",
                    // goes to the QR path.
                    if (!(selectedDefaults.getQrId() != null && !selectedDefaults.getQrId().isEmpty())) {
                        this.host.redirectToMenuWithoutQr();
                    } else {
                        this.host.redirectToMenuWithQr();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accept(Object value) {
        final ChangeMenuFragment host;
        File file;
        file = (File) value;
        Objects.toString(file);
        file.length();
        // File.length() is 0 for an empty or missing file, which is reported with the QR failure
        // message; otherwise the file replaces the list entry at index API_CALLING_COUNT, which
        // must already exist for set, before being compressed and uploaded.
        if (file.length() > 0) {
            host = this.host;
            host.imageFilesList.set(host.API_CALLING_COUNT, file);
            this.host.compressAndUpload(file);
        } else {
            host = this.host;
            host.showErrorMessage(host.getString(R.string.err_gda_failed_qr));
        }
    }

    @Override
    public void onItemClick(View view, int identifier) {
    }

    @Override
    public void onItemClick(int position, String action) {

    }

    @Override
    public void onReset2() {

    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    }
}
