// Stand-in for Konfetti's core (not served here): particle sizes in dp with a mass for gravity.
package nl.dionsegijn.konfetti.core.models;

public final class Size {

    public static final Size SMALL = new Size(6, 4f, 0.2f);
    public static final Size MEDIUM = new Size(8, 5f, 0.2f);
    public static final Size LARGE = new Size(10, 6f, 0.2f);

    public final int sizeInDp;

    public final float mass;

    public final float massVariance;

    public Size(int sizeInDp, float mass, float massVariance) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
        this.massVariance = massVariance;
    }
}
