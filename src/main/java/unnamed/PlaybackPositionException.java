package unnamed;

import androidx.media3.common.Timeline;

/**
 * Thrown for a position in a window of a timeline that cannot be used.
 */
public final class PlaybackPositionException extends IllegalStateException {
    /**
     * The {@link Timeline} containing the window.
     */
    public final Timeline timeline;
    /**
     * The index of the window.
     */
    public final int windowIndex;
    /**
     * The position in milliseconds.
     */
    public final long positionMs;

    /**
     * No message is set; the timeline, window index and position carry the details of the rejected
     * position.
     */
    public PlaybackPositionException(Timeline timeline, int windowIndex, long positionMs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }
}
