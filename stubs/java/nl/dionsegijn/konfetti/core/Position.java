// Stand-in for Konfetti's core (not served here): where particles spawn.
package nl.dionsegijn.konfetti.core;

/**
 * A spawn point in pixels (Absolute), in fractions of the view size (Relative), or a random point
 * on the line between two points (Between).
 */
public abstract class Position {

    private Position() {
    }

    public static final class Absolute extends Position {

        public final float x;

        public final float y;

        public Absolute(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public Between between(Absolute other) {
            return new Between(this, other);
        }
    }

    public static final class Relative extends Position {

        public final double x;

        public final double y;

        public Relative(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public Between between(Relative other) {
            return new Between(this, other);
        }
    }

    public static final class Between extends Position {

        public final Position min;

        public final Position max;

        public Between(Position min, Position max) {
            this.min = min;
            this.max = max;
        }
    }
}
