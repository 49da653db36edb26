package unnamed;

/**
 * A minimum interval between two runs of the same action, in milliseconds (the target of
 * CallbackAdapter's kind 19).
 */
public final class Throttle {
    public final long intervalMs;

    public Throttle(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}
