/*
 * Stands in for a media period that does not exist yet. It records the prepare callback and start
 * position; createPeriod later asks mediaSource for the real period, and calls are then forwarded
 * to it. Callbacks from the inner period are re-sent with this wrapper as the source. mediaSource
 * must be set before createPeriod, and most forwarding methods dereference mediaPeriod, so they
 * may run only after createPeriod. Only isLoading, continueLoading and maybeThrowError also cope
 * with no period.
 */
package unnamed;

import androidx.media3.common.C;

public final class LazyMediaPeriod implements PlaybackPeriod, PlaybackPeriodCallback {
    public final ChatMessage periodId;
    public final BufferAllocator allocator;
    public final long preparePosition;
    public PlaybackPeriod mediaPeriod;
    public BaseMediaSource mediaSource;
    public PlaybackPeriodCallback callback;
    /**
     * Position override that replaces preparePosition when set; C.TIME_UNSET means there is no
     * override.
     */
    public long pendingPosition;

    public LazyMediaPeriod(ChatMessage periodId, BufferAllocator allocator, long preparePosition) {
        this.periodId = periodId;
        this.allocator = allocator;
        this.preparePosition = preparePosition;
        this.pendingPosition = C.TIME_UNSET;
    }

    @Override
    public final void onPrepared(PlaybackPeriod period) {
        PlaybackPeriodCallback callback = this.callback;
        // callback is set by this point, because the inner period is prepared only after prepare
        // has stored it. Passing this keeps the inner period hidden from the listener.
        callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(ContinuousLoader loader) {
        PlaybackPeriodCallback callback = this.callback;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long selectTracks(TrackChoice[] selections, boolean[] mayRetainStreamFlags, SampleReader[] streams, boolean[] streamResetFlags, long position) {
        long pending = this.pendingPosition;
        // The override is used once. If it is set and the player asks for preparePosition, it is
        // swapped in, and it is cleared either way. With preparePosition 0 and pending 5000000, a
        // request at 0 becomes 5000000, while a request at 2000000 stays 2000000.
        if (pending != C.TIME_UNSET && position == this.preparePosition) {
            position = pending;
        }
        this.pendingPosition = C.TIME_UNSET;
        PlaybackPeriod period = this.mediaPeriod;
        return period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, position);
    }

    @Override
    public final long getBufferedPosition() {
        ContinuousLoader loader = this.mediaPeriod;
        return loader.getBufferedPosition();
    }

    @Override
    public final long getAdjustedSeekPosition(long position, SeekSettings seekSettings) {
        PlaybackPeriod period = this.mediaPeriod;
        return period.getAdjustedSeekPosition(position, seekSettings);
    }

    @Override
    public final void maybeThrowError() {
        PlaybackPeriod period = this.mediaPeriod;
        if (period != null) {
            period.maybeThrowError();
            return;
        }
        // Before the period exists, errors can only come from the source.
        BaseMediaSource source = this.mediaSource;
        if (source != null) {
            source.throwSourceError();
        }
    }

    @Override
    public final long seekTo(long position) {
        PlaybackPeriod period = this.mediaPeriod;
        return period.seekTo(position);
    }

    @Override
    public final void discardBuffer(long position) {
        PlaybackPeriod period = this.mediaPeriod;
        period.discardBuffer(position);
    }

    @Override
    public final long readDiscontinuity() {
        PlaybackPeriod period = this.mediaPeriod;
        return period.readDiscontinuity();
    }

    @Override
    public final boolean isLoading() {
        ContinuousLoader loader = this.mediaPeriod;
        return loader != null && loader.isLoading();
    }

    public final void createPeriod(ChatMessage id) {
        long position = this.pendingPosition;
        if (position == C.TIME_UNSET) {
            position = this.preparePosition;
        }
        BaseMediaSource source = this.mediaSource;
        // The new period is prepared at once if prepare already ran; otherwise prepare does it
        // later, so either call order works.
        PlaybackPeriod period = this.mediaPeriod = source.createPeriod(id, this.allocator, position);
        if (this.callback != null) {
            period.prepare(this, position);
        }
    }

    @Override
    public final void prepare(PlaybackPeriodCallback callback, long position) {
        this.callback = callback;
        PlaybackPeriod period = this.mediaPeriod;
        if (period != null) {
            // The position argument is not used. The inner period gets pendingPosition if set,
            // else preparePosition, the same rule createPeriod applies.
            long pending = this.pendingPosition;
            period.prepare(this, pending == C.TIME_UNSET ? this.preparePosition : pending);
        }
    }

    @Override
    public final TrackGroups getTrackGroups() {
        PlaybackPeriod period = this.mediaPeriod;
        return period.getTrackGroups();
    }

    @Override
    public final boolean continueLoading(LoadState loadState) {
        ContinuousLoader loader = this.mediaPeriod;
        return loader != null && loader.continueLoading(loadState);
    }

    @Override
    public final long getNextLoadPosition() {
        ContinuousLoader loader = this.mediaPeriod;
        return loader.getNextLoadPosition();
    }

    @Override
    public final void reevaluateBuffer(long position) {
        ContinuousLoader loader = this.mediaPeriod;
        loader.reevaluateBuffer(position);
    }
}
