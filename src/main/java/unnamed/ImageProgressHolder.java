package unnamed;

import android.view.View;

/**
 * The views of an image cell whose progress view ImageLoadHandler (kind 0) hides or shows when its image loads or fails.
 */
public class ImageProgressHolder {
    public View progressView;
}
