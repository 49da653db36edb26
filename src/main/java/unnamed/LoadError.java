package unnamed;

/**
 * Why an ImageLoader load failed; handed to ImageLoadCallback.onLoadFailed.
 */
public class LoadError extends Exception {
    public LoadError(String message) {
        super(message);
    }

    public LoadError(String message, Throwable cause) {
        super(message, cause);
    }
}
