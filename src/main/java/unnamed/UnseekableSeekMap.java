/*
 * Seek map that reports itself seekable and maps every time to a single seek point at that same
 * time, paired with 0.
 */
package unnamed;

public final class UnseekableSeekMap implements SeekTimeline {
    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekPointOffset seekPointOffset = new SeekPointOffset(timeUs, 0L);
        return new SeekPoints(seekPointOffset, seekPointOffset);
    }

    @Override
    public final long getDurationUs() {
        // Long.MIN_VALUE + 1, media3's C.TIME_UNSET, so the duration is reported as unknown.
        return -9223372036854775807L;
    }
}
