package unnamed;

/**
 * Callback with no arguments, called to signal that some work has finished.
 */
public interface Completable {
    void onDone();
}
