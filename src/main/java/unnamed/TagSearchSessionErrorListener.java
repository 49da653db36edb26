/*
 * On a Volley error, updates a TagSearchFragment according to action, but only while its context
 * is alive and it is attached. Actions 0 and 1 hide their error view, append the page at index,
 * and show the same no-internet message for every error type. Action 2 hides suggestions, and
 * other actions change nothing.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class TagSearchSessionErrorListener implements Response.ErrorListener {
    public final TagSearchFragment fragment;
    public final int action;
    public final int index;
    public TagSearchSessionErrorListener(TagSearchFragment fragment, int action, int index) {
        this.fragment = fragment;
        this.action = action;
        this.index = index;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        error.getMessage();
        if (AppUtils.isContextAlive(this.fragment.context) &&
                this.fragment.isAdded()) {
            AppUtils2.getVolleyErrorMessage(error);
            switch(this.action) {
                case 0:
                    this.fragment.hideErrorView();
                    TagSearchFragment.appendSearchPage(this.fragment, this.index);
                    TagSearchFragment.showMessage(this.fragment, this.fragment.getString(R.string.err_no_internet_popular_tag));
                    break;
                case 1:
                    this.fragment.hideTemplateError();
                    // The template case passes true as the extra argument, unlike the search case.
                    TagSearchFragment.appendTemplatePage(this.fragment, this.index, true);
                    TagSearchFragment.showMessage(this.fragment, this.fragment.getString(R.string.err_no_internet_popular_tag));
                    break;
                case 2:
                    // Case 2 falls through into default, which only breaks.
                    this.fragment.toggleSuggestionsView(false);
                default:
                    break;
            }
        }
    }
}
