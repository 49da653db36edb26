package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;
import android.widget.RatingBar;

/**
 * Base class for rating dialogs handling star rating changes and clicks.
 */
public abstract class BaseRatingDialog extends BottomSheetDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    /**
     * Passes null and 0 to BottomSheetDialog; subclasses supply the rating and click handling.
     */
    protected BaseRatingDialog() {
        super(null, 0);
    }
}
