package unnamed;

/**
 * The nine values of a 3x3 matrix, row by row.
 */
public class MatrixHolder {
    public final float[] values = new float[9];
}
