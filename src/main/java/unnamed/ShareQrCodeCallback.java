/*
 * Handles two callbacks for the QR-code share screen. A produced image file either replaces the
 * current slot in tab.imageFiles and is compressed and uploaded, or shows an error snack when it
 * is empty. A selected index is posted through a PendingTask to the template list.
 */
package unnamed;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

import java.io.File;
import java.util.Objects;

public final class ShareQrCodeCallback implements FileConsumer, ShareCallback {

    public final MM_ShareQrCodeActivityTab tab;

    public ShareQrCodeCallback(MM_ShareQrCodeActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        String tag = MM_ShareQrCodeActivityTab.TAG;
        Objects.toString(file);
        file.length();
        // File.length returns 0 for a missing file as well as an empty one, so both cases show the
        // error.
        if (file.length() > 0) {
            tab.imageFiles.set(tab.currentImageIndex, file);
            tab.compressAndUpload(file);
        } else {
            tab.showSnack(tab.getString(R.string.err_gda_failed_qr));
        }
    }

    @Override
    public void onToggled(boolean isOn) {
    }

    @Override
    public void onIndexSelected(int index) {
        String tag = MM_ShareQrCodeActivityTab.TAG;
        // Posts a PendingTask carrying the index and this callback to the template list's
        // UI-thread queue.
        tab.templateRecycler.post(new PendingTask(index, 15, this));
    }
}
