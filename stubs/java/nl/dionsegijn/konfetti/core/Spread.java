// Stand-in for Konfetti's core (not served here): spreads around the launch angle, in degrees.
package nl.dionsegijn.konfetti.core;

public final class Spread {

    public static final int SMALL = 30;
    public static final int WIDE = 100;
    public static final int ROUND = 360;

    private Spread() {
    }
}
