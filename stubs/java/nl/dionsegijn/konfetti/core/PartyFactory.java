// Stand-in for Konfetti's core (not served here): the builder of a Party.
package nl.dionsegijn.konfetti.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

/**
 * Builds a Party; each setter returns the factory. Defaults follow Konfetti's: straight up
 * (Angle.TOP) with a 30 degree spread, speed 30 to 60, damping 0.9, every size, square and circle
 * particles, 2 seconds of life with fade-out, from the top left corner.
 */
public final class PartyFactory {

    private final EmitterConfig emitter;
    private int angle = Angle.TOP;
    private int spread = Spread.SMALL;
    private float speed = 30f;
    private float maxSpeed = 60f;
    private float damping = 0.9f;
    private List<Size> sizes = Arrays.asList(Size.SMALL, Size.MEDIUM, Size.LARGE);
    private List<Integer> colors = Arrays.asList(0xfce18a, 0xff726d, 0xf4306d, 0xb48def);
    private List<Shape> shapes = Arrays.<Shape>asList(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
    private long timeToLive = 2000L;
    private boolean fadeOutEnabled = true;
    private Position position = new Position.Relative(0.0, 0.0);
    private int delay;

    public PartyFactory(EmitterConfig emitter) {
        this.emitter = emitter;
    }

    public PartyFactory angle(int angle) {
        this.angle = angle;
        return this;
    }

    public PartyFactory spread(int spread) {
        this.spread = spread;
        return this;
    }

    public PartyFactory setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public PartyFactory setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        return this;
    }

    public PartyFactory setSpeedBetween(float minSpeed, float maxSpeed) {
        this.speed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    public PartyFactory setDamping(float damping) {
        this.damping = damping;
        return this;
    }

    public PartyFactory colors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
        return this;
    }

    public PartyFactory shapes(Shape... shapes) {
        this.shapes = Arrays.asList(shapes);
        return this;
    }

    public PartyFactory sizes(Size... sizes) {
        this.sizes = Arrays.asList(sizes);
        return this;
    }

    public PartyFactory timeToLive(long timeToLive) {
        this.timeToLive = timeToLive;
        return this;
    }

    public PartyFactory fadeOutEnabled(boolean fadeOutEnabled) {
        this.fadeOutEnabled = fadeOutEnabled;
        return this;
    }

    public PartyFactory position(Position position) {
        this.position = position;
        return this;
    }

    public PartyFactory delay(int delay) {
        this.delay = delay;
        return this;
    }

    public Party build() {
        return new Party(angle, spread, speed, maxSpeed, damping, sizes, colors, shapes, timeToLive,
                fadeOutEnabled, position, delay, emitter);
    }
}
