package unnamed;

import android.view.View;
import android.widget.RatingBar;

/**
 * Base class for rating dialogs handling star rating changes and clicks.
 */
public abstract class BaseRatingDialog extends SheetDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    /**
     * Passes null and 0 to SheetDialog; subclasses supply the rating and click handling.
     */
    protected BaseRatingDialog() {
        super(null, 0);
    }
}
