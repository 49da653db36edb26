// Stand-in for Konfetti's core (not served here): the description of one confetti burst.
package nl.dionsegijn.konfetti.core;

import java.util.List;

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

/**
 * Everything a burst needs: direction, speed, looks, life time, spawn position and emitter.
 * Speeds are in pixels per frame at 60 frames a second; angles in degrees.
 */
public final class Party {

    public final int angle;
    public final int spread;
    public final float speed;
    public final float maxSpeed;
    public final float damping;
    public final List<Size> size;
    public final List<Integer> colors;
    public final List<Shape> shapes;
    public final long timeToLive;
    public final boolean fadeOutEnabled;
    public final Position position;
    public final int delay;
    public final EmitterConfig emitter;

    public Party(int angle, int spread, float speed, float maxSpeed, float damping, List<Size> size,
                 List<Integer> colors, List<Shape> shapes, long timeToLive, boolean fadeOutEnabled,
                 Position position, int delay, EmitterConfig emitter) {
        this.angle = angle;
        this.spread = spread;
        this.speed = speed;
        this.maxSpeed = maxSpeed;
        this.damping = damping;
        this.size = size;
        this.colors = colors;
        this.shapes = shapes;
        this.timeToLive = timeToLive;
        this.fadeOutEnabled = fadeOutEnabled;
        this.position = position;
        this.delay = delay;
        this.emitter = emitter;
    }
}
