package unnamed;

/**
 * The image-load listener that the loads of plain images (thumbnails, guide pictures, QR and
 * preview bitmaps) pass to ImageLoader. It handles nothing itself: onResourceReady returns false
 * so the loader delivers the image to its view or target as usual, and a failed load leaves the
 * placeholder. kind only tells the call sites apart.
 */
public final class ColorFilterHelper implements ImageLoadCallback {
    public final int kind;

    public ColorFilterHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        return false;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
    }
}
