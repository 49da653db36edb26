package unnamed;

/**
 * A width and height in pixels, used by ScalableImageViewNEW for the view and drawable sizes
 * its scale matrices are computed from. kind tells the construction sites apart.
 */
public final class ImageSize {
    public final int width;
    public final int height;
    public final int kind;

    public ImageSize(int width, int height, int kind) {
        this.width = width;
        this.height = height;
        this.kind = kind;
    }
}
