// Stand-in for Konfetti's core (not served here): builds an emitter config from a duration.
package nl.dionsegijn.konfetti.core.emitter;

import java.util.concurrent.TimeUnit;

/**
 * new Emitter(5, TimeUnit.SECONDS).perSecond(100) emits 100 particles a second for 5 seconds;
 * max(n) spreads n particles over the duration.
 */
public final class Emitter {

    private final long durationMillis;

    public Emitter(long duration, TimeUnit timeUnit) {
        this.durationMillis = TimeUnit.MILLISECONDS.convert(duration, timeUnit);
    }

    public EmitterConfig perSecond(int amount) {
        return new EmitterConfig(durationMillis, 1f / Math.max(1, amount), -1);
    }

    public EmitterConfig max(int amount) {
        float seconds = durationMillis / 1000f;
        return new EmitterConfig(durationMillis, amount > 0 ? seconds / amount : 1f, amount);
    }
}
