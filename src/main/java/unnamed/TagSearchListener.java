package unnamed;

/**
 * Listener of the crop-shape picker's list: a shape was picked (its index and source), or the
 * list should be loaded again.
 */
public interface TagSearchListener {
    void onShapeSelected(int index, String source);

    void refreshShapes();
}
