package unnamed;

/**
 * Callback with no arguments, used to signal completion.
 */
public interface OnFinishedListener {
    void onFinished();
}
