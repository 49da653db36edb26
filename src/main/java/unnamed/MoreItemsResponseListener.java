package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Volley listener that prepends more suggestion items to the tag search list.
 */
public final class MoreItemsResponseListener implements Response.Listener<SearchTagResponse> {

    public final TagSearchFragment fragment;

    public MoreItemsResponseListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(SearchTagResponse response) {
        int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
        Objects.toString(response);
        TagSearchFragment f = fragment;
        // Skipped when the fragment's activity is gone or the response carries no data.
        if (AppUtils.isContextAlive(f.getActivity()) && response != null &&
                response.getData() != null) {
            if (response.getData().getItems() != null && response.getData().getItems().size() > 0) {
                ArrayList<String> suggestions = f.suggestionList;
                // With no suggestion list the response is dropped and the adapter is not
                // refreshed.
                if (suggestions != null) {
                    // New tag names go to the end of the list, while the view scrolls back to the
                    // top. Nameless tags are skipped.
                    for (ListItem item : response.getData().getItems()) {
                        if (item != null && item.getTagName() != null && !item.getTagName().isEmpty()) {
                            suggestions.add(item.getTagName());
                        }
                    }

                    f.refreshSuggestionAdapter();

                    RecyclerView recyclerView = f.listAllUserTag;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }

                    f.toggleSuggestionsView(true);
                }
            }
        }
    }
}
