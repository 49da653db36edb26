package unnamed;

import java.util.ArrayList;

/**
 * The editor's page thumbnails, one Bitmap (or a null placeholder) per page, kept in page order:
 * pages added, copied or removed in the page sheet insert or remove the entry at the same index.
 * Cleared each time the editor opens.
 */
public final class BitmapCache {
    public static final BitmapCache instance = new BitmapCache();

    public final ArrayList bitmaps = new ArrayList();

    private BitmapCache() {
    }
}
