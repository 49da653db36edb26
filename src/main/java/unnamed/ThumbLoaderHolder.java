package unnamed;

import android.view.View;

/**
 * The views of a thumbnail whose loader view ImageLoadHandler (kind 4) hides or shows when its image loads or fails.
 */
public class ThumbLoaderHolder {
    public View loaderView;
}
