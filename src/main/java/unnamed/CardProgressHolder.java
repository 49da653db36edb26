package unnamed;

import android.view.View;

/**
 * The views of a card whose progress bar ImageLoadHandler (kind 7) hides or shows when its image loads or fails.
 */
public class CardProgressHolder {
    public View progressBar;
}
