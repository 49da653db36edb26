/*
 * Mutable holder of a position, a duration and a lowest value. The no-argument constructor sets
 * them to Long.MIN_VALUE + 1 and -Float.MAX_VALUE as defaults.
 */
package unnamed;

public final class PlaybackState {
    public long positionUs;
    public float lowestValue;
    public long durationUs;

    public PlaybackState() {
        this.positionUs = -9223372036854775807L;
        this.lowestValue = -3.4028235E38f;
        this.durationUs = -9223372036854775807L;
    }

    // Leaves every field at its zero value.
    public PlaybackState(int unused) {
    }
}
