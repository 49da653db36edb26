package unnamed;

/**
 * Callback for a string result.
 */
public interface StringCallback2 {
    /**
     * Called when the result is returned.
     *
     * @param result The string result.
     */
    void onResult(String result);
}
