package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

/**
 * The word suggestions of a search field (the en_words list of the search screens): the words
 * that start with the typed text drop down under the field, and a picked word is passed to
 * tagClickListener as a tag (onTagItemClick with its position in the shown list).
 */
public final class SearchSuggestionAdapter extends ArrayAdapter<String> {
    public TagClickListener tagClickListener;

    public SearchSuggestionAdapter(Context context, AutoCompleteTextView input, ArrayList<String> words) {
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(words));
        input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String word = getItem(position);
                if (tagClickListener != null && word != null) {
                    tagClickListener.onTagItemClick(position, word);
                }
            }
        });
    }
}
