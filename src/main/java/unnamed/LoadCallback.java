package unnamed;

/**
 * Image-load listener for loads whose result goes straight to the view or target: it does not
 * consume the image (returns false) and a failed load leaves the view as it is. kind only tells
 * the call sites apart.
 */
public final class LoadCallback implements ImageLoadCallback {
    public final int kind;

    public LoadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onResourceReady(Object resource) {
        return false;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        DebugLog.printError(error);
    }
}
