/*
 * Routes IME editor actions to one of two fragments, chosen by kind. Kind 0 hides
 * CategoryListFragment's keyboard on a search action. Kind 1 clicks FontSearchFragment's search
 * button, but only when the search action comes with non-empty text. target must be the fragment
 * type that matches kind, or the cast throws.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean stop = false;
        Object self = this.target;
        switch (this.kind) {
            case 0:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((CategoryListFragment) self).hideKeyboard();
                    stop = true;
                }
                // Returning true only for a handled search tells the TextView the action was
                // consumed; all other actions keep their default handling.
                return stop;
            case 1:
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !v.getText().toString().isEmpty()) {
                    FontSearchFragment fragment = ((FontSearchFragment) self);
                    if (fragment.btnSearchFont != null) {
                        fragment.btnSearchFont.performClick();
                    }
                    // The static flag records whether the last editor action was a search with
                    // text. Any other action, or empty text, clears it.
                    FontSearchFragment.ON_IME_ACTION_SEARCH_DONE = true;

                    stop = true;
                } else {
                    FontSearchFragment.ON_IME_ACTION_SEARCH_DONE = false;
                }
                return stop;
            default:
                // Other kinds handle no action; no caller builds them.
                return false;
        }

    }
}
