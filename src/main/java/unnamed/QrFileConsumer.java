/*
 * Receives a generated QR file for the editor's current page. A non-empty file replaces that
 * page's entry in pageFiles and is passed to compressAndUpload. An empty file instead shows an
 * error tip, and only while the activity is alive and the fragment added.
 */
package unnamed;

import com.menu.maker.R;

import java.io.File;
import java.util.Objects;

public final class QrFileConsumer implements FileConsumer {
    public final MenuEditorFragment fragment;

    public QrFileConsumer(MenuEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object file) {
        File file2 = (File) file;
        float f = MenuEditorFragment.zoomScale;
        Objects.toString(file2);
        file2.length();
        if (file2.length() > 0) {
            fragment.pageFiles.set(fragment.pageIndex, file2);
            fragment.compressAndUpload(file2);
        } else if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded())
            fragment.showTip(fragment.activity.getString(R.string.err_gda_failed_qr));
    }
}
