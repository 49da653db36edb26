package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The text theme asset (text_theme/text_theme.json): a list of themes, each a template whose first
 * text_json entry is the theme's text style and whose sample_img identifies it.
 */
public class TextThemeCatalog implements Serializable {

    @Expose
    @SerializedName("text_themes")
    private ArrayList<MenuTemplate> textThemes;

    public ArrayList<MenuTemplate> getTextThemes() {
        return textThemes;
    }
}
