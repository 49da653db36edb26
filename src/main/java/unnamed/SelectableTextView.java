/*
 * An AppCompat text view, plus a helper that builds a two-colour list switching on the selected
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class SelectableTextView extends AppCompatTextView {

    public SelectableTextView(Context context,
                              AttributeSet set) {
        super(context, set);
    }

    /**
     * Builds a {@link ColorStateList} that uses {@code selectedColor} when selected
     * and {@code initialColor} otherwise.
     */
    public static ColorStateList createColorStateList(int initialColor, int selectedColor) {
        // ColorStateList uses the first state set that matches, and EMPTY_STATE_SET matches every
        // state, so it must come last or the selected colour would never apply.
        int[][] states = {TextView.SELECTED_STATE_SET, TextView.EMPTY_STATE_SET};
        int[] colors = {selectedColor, initialColor};
        return new ColorStateList(states, colors);
    }
}
