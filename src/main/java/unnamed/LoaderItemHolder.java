package unnamed;

import android.view.View;

/**
 * The views of a list item whose loader view ImageLoadHandler (kind 2) hides or shows when its image loads or fails.
 */
public class LoaderItemHolder {
    public View loaderView;
}
