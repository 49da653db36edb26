package unnamed;

/**
 * Stores a point built from x and y.
 */
public final class PointFWrapper extends PointElement {
    /**
     * Built once in the constructor; the reference cannot be reassigned.
     */
    public final FloatPoint point;

    public PointFWrapper(float x, float y) {
        this.point = new FloatPoint(x, y);
    }
}
