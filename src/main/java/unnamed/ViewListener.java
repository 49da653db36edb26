package unnamed;

/**
 * Told that a shape was updated.
 */
public interface ViewListener {
    void onShapeUpdated();

}
