package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

/**
 * Shared post-save MediaScannerConnection completion listener.
 * The [type] flag selects which activity's log tag is read.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int type;

    public MediaScanListener(int type) {
        this.type = type;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

        // Path and uri are not read, so a failed scan with a null uri is handled like a successful
        // one.
        if (type == 0) {
            String str = MM_ShareImgActivity.TAG;
        } else {
            String str = MM_ShareImgActivityTab.logTag;
        }
    }
}
