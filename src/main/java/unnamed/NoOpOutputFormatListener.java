/*
 * Implements the media3 VideoFrameMetadataListener with an empty callback, so each frame about to
 * be rendered triggers no work.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

public final class NoOpOutputFormatListener implements VideoFrameMetadataListener {
    @Override
    public void onVideoFrameAboutToBeRendered(long y, long z, Format track, MediaFormat format) {
    }
}
