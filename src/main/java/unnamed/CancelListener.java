package unnamed;

/**
 * The background part of a TaskRunner: work (mostly database or file writes) that must not run
 * on the main thread.
 */
public interface CancelListener {
    void runInBackground();
}
