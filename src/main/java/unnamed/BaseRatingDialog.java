package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

/**
 * Base class for rating dialogs handling star rating changes and clicks.
 */
public abstract class BaseRatingDialog extends BottomSheetDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    /**
     * Passes the given context and 0 to BottomSheetDialog; subclasses supply the rating and click handling.
     */
    protected BaseRatingDialog(Context context) {
        super(context, 0);
    }
}
