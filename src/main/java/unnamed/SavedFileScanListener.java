/*
 * Reacts to the media scanner's completion callback in a way chosen by the mode fixed at
 * construction. No branch uses the scanned path or uri.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Modes 0–4 only read FileUtils.TAG, and 5 does nothing. Any other mode refreshes AppServiceConfig
 * after reading a key.
 */
public final class SavedFileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    /**
     * The id given here becomes the mode for every later scan callback, and it cannot change
     * afterwards because the field is final.
     */
    public SavedFileScanListener(int id) {
        this.mode = id;
    }

    private final void recordScan(final Uri uri, final String path) {
    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        switch (this.mode) {
            case 0: {
                String tag = FileUtils.TAG;
                return;
            }
            case 1: {
                String tag = FileUtils.TAG;
                return;
            }
            case 2: {
                String tag = FileUtils.TAG;
                return;
            }
            case 3: {
                String tag = FileUtils.TAG;
                return;
            }
            case 4: {
                String tag = FileUtils.TAG;
                return;
            }
            case 5:
                break;
            // Every mode outside 0 to 5, negative values included, ends up here, so only these
            // modes refresh the service configuration.
            default: {
                String key = AnalyticsKeys.DEFAULT_KEY;
                AppServiceConfig.refresh();
                break;
            }
        }
    }
}
