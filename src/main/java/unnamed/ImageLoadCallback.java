package unnamed;

/**
 * The listener of one ImageLoader load. onResourceReady gets the decoded Bitmap (or Drawable)
 * on the main thread and returns true when it handled it itself, false to let the loader set
 * it on its view or target. onLoadFailed is called when the image cannot be read.
 */
public interface ImageLoadCallback {
    boolean onResourceReady(Object resource);

    void onLoadFailed(LoadError error);
}
