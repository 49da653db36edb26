package unnamed;

/**
 * Told that a long press on a photo frame has selected it.
 */
public interface ViewEventCallback {
    void onSelectionDone();
}
