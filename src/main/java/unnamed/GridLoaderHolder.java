package unnamed;

import android.view.View;

/**
 * The views of a grid cell whose loader view ImageLoadHandler (kind 26) hides or shows when its image loads or fails.
 */
public class GridLoaderHolder {
    public View loaderView;
}
