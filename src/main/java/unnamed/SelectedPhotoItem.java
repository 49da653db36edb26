package unnamed;

/**
 * A selected photo of ImageGridAdapter: its path and how many times it was picked.
 */
public final class SelectedPhotoItem {
    public String path;
    public int count;
}
