/*
 * Reports exactly one window and one period, both filled with fixed values. m fills the caller's
 * window from the stored d30, f fills the caller's period, and l returns W10.e as the single
 * period uid.
 */
package unnamed;

/**
 * Timeline with a single placeholder window and period of unknown duration.
 */
public final class SinglePeriodTimeline extends cE0 {

    public final d30 window;

    public SinglePeriodTimeline(d30 window) {
        this.window = window;
    }

    @Override
    public int o() {
        return 1;
    }

    @Override
    public bE0 m(
            int windowIndex, bE0 window, long defaultPositionProjectionUs) {
        Object tag = bE0.p;
        window.b(this.window, false, true, null, 0L, -9223372036854775807L);
        window.j = true;
        return window;
    }

    @Override
    public int h() {
        return 1;
    }

    @Override
    public aE0 f(int periodIndex, aE0 period, boolean setIds) {
        // With setIds false, both the id and the uid are passed as null.
        period.h(
                setIds ? Integer.valueOf(0) : null,
                setIds ? W10.e : null,
                0,
                -9223372036854775807L,
                0L,
                S1.c,
                true);
        return period;
    }

    @Override
    public int b(Object uid) {
        // Compared by identity, so only the W10.e instance itself maps to index 0; any other
        // object, even an equal one, gives -1.
        return uid == W10.e ? 0 : -1;
    }

    @Override
    public Object l(int periodIndex) {
        return W10.e;
    }
}
