package unnamed;

import android.view.View;

/**
 * The views of an image cell with two loader views (the one in use follows the font loading flag) that ImageLoadHandler (kind 1) hides or shows when its image loads or fails.
 */
public class DualLoaderHolder {
    public View firstView;
    public View secondView;
}
