package unnamed;

/**
 * Where ImageLoader delivers a loaded image (a Bitmap, Drawable or parsed SVG) for the caller to
 * put in place: onResourceReady runs on the main thread once the load is done.
 */
public abstract class ResourceTarget {

    public abstract void onResourceReady(Object resource, Transition transition);
}
