package unnamed;

/**
 * A round hole in a balloon tooltip's overlay around the anchor: radius (half the anchor's
 * diagonal) plus padding, in pixels.
 */
public final class CircleHighlightShape {
    public final float radius;
    public final float padding;

    public CircleHighlightShape(float radius, float padding) {
        this.radius = radius;
        this.padding = padding;
    }
}
