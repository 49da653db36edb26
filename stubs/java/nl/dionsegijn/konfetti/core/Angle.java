// Stand-in for Konfetti's core (not served here): launch angles in degrees (0 = right, 90 = down).
package nl.dionsegijn.konfetti.core;

public final class Angle {

    public static final int RIGHT = 0;
    public static final int BOTTOM = 90;
    public static final int LEFT = 180;
    public static final int TOP = 270;

    private Angle() {
    }
}
