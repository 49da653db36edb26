package unnamed;

/**
 * Told when a shape could not be loaded: the result id and the error id of the failure.
 */
public interface ErrorListener {
    void onShapeError(int resultId, String errorId);
}
