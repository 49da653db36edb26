package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Volley listener that prepends more suggestion items to the tag search list.
 */
public final class MoreItemsResponseListener implements Response.Listener<ItemListResponse> {

    public final TagSearchFragment fragment;

    public MoreItemsResponseListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ItemListResponse response) {
        int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
        Objects.toString(response);
        TagSearchFragment f = fragment;
        // Skipped when the fragment's activity is gone or the response carries no data.
        if (AppUtils.isContextAlive(f.getActivity()) && response != null &&
                response.getData() != null) {
            if (response.getData().getItemList() != null && response.getData().getItemList().size() > 0) {
                ArrayList<HomeItem> suggestions = f.suggestionList;
                // With no suggestion list the response is dropped and the adapter is not
                // refreshed.
                if (suggestions != null) {
                    ArrayList<HomeItem> arrayList = response.getData().getItemList();
                    if (arrayList != null && arrayList.size() > 0) {
                        // New items go to the end of the list, while the view scrolls back to the
                        // top.
                        suggestions.addAll(arrayList);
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
