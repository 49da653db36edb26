package unnamed;

import android.view.View;

/**
 * The views of a list row whose loader view ImageLoadHandler (kind 25) hides or shows when its image loads or fails.
 */
public class ListLoaderHolder {
    public View loaderView;
}
