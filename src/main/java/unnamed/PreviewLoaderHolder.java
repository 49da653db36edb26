package unnamed;

import android.view.View;

/**
 * The views of a preview whose loader view ImageLoadHandler (kind 5) hides or shows when its image loads or fails.
 */
public class PreviewLoaderHolder {
    public View loaderView;
}
