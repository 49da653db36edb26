// Stand-in for Konfetti's core (not served here): how long and how fast a party emits.
package nl.dionsegijn.konfetti.core.emitter;

/**
 * Emits one particle every emittingTime seconds for emittingDuration milliseconds (0 = one burst).
 */
public final class EmitterConfig {

    public final long emittingDuration;

    public final float emittingTime;

    public final int maxParticles;

    EmitterConfig(long emittingDuration, float emittingTime, int maxParticles) {
        this.emittingDuration = emittingDuration;
        this.emittingTime = emittingTime;
        this.maxParticles = maxParticles;
    }
}
