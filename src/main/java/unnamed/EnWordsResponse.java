package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The English word list of the en_words.json asset, used for search-box suggestions.
 */
public class EnWordsResponse {

    @Expose
    @SerializedName("en_words")
    private ArrayList<String> enWords;

    public ArrayList<String> getEnWords() {
        return enWords;
    }
}
