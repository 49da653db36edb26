package unnamed;

import android.view.View;

/**
 * The views of a card whose loading bar ImageLoadHandler (kind 10) hides or shows when its image loads or fails.
 */
public class CardLoadingHolder {
    public View loadingBar;
}
