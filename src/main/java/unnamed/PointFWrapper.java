package unnamed;

/**
 * Stores a point built from x and y: the corner radii of a balloon tooltip's rounded-rectangle
 * highlight (TaskRunnable case 15).
 */
public final class PointFWrapper {
    /**
     * Built once in the constructor; the reference cannot be reassigned.
     */
    public final android.graphics.PointF point;

    public PointFWrapper(float x, float y) {
        this.point = new android.graphics.PointF(x, y);
    }
}
