package unnamed;

import android.media.MediaFormat;

/**
 * Ignores every format change; use it where a listener is required but no reaction is wanted.
 */
public final class NoOpOutputFormatListener implements OutputFormatListener {
    @Override
    public void onFormatChanged(long y, long z, ItemKey track, MediaFormat format) {
    }
}
