package unnamed;

import android.content.res.AssetManager;

/**
 * Loads a typeface from a path in the assets.
 */
public interface TypefaceLoader {

    /**
     * Creates the typeface at path from the given assets.
     */
    LoadedTypeface createTypeface(AssetManager assets, String path);
}
