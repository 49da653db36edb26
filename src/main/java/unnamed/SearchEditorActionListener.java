package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key in a template search field: runs the search exactly as the
 * search icon does (kind 0 SearchTemplateSheet, kind 1 TagSearchFragment), which searches the
 * typed text, closes the suggestions and hides the keyboard.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final View.OnClickListener host;
    public final View rootView;
    public final int kind;

    public SearchEditorActionListener(View.OnClickListener host, View rootView, int kind) {
        this.host = host;
        this.rootView = rootView;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        View searchIcon = kind == 0 ? ((SearchTemplateSheet) host).searchIcon : ((TagSearchFragment) host).searchIcon;
        if (searchIcon != null) {
            host.onClick(searchIcon);
        }
        return true;
    }
}
