package unnamed;

import android.view.View;

/**
 * The views of a grid cell whose loader view ImageLoadHandler (kind 3) hides or shows when its image loads or fails.
 */
public class LoaderCellHolder {
    public View loaderView;
}
