package unnamed;

/**
 * Told by ImageGridAdapter when the photo selection changed: notifySelection after a photo was
 * added or removed, notifyChange after a photo's pick count changed.
 */
public interface PhotoSelectionListener {
    void notifySelection();

    void notifyChange();
}
