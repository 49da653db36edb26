package unnamed;

import android.view.View;

/**
 * The views of a page cell whose loader view ImageLoadHandler (kind 13) hides or shows when its image loads or fails.
 */
public class PageCellHolder {
    public View loaderView;
}
