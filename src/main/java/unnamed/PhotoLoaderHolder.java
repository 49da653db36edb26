package unnamed;

import android.view.View;

/**
 * The views of a photo cell whose loader view ImageLoadHandler (kind 27) hides or shows when its image loads or fails.
 */
public class PhotoLoaderHolder {
    public View loaderView;
}
