package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list of ready-made menu block themes or layouts read from the assets menu_theme.json and
 * menu_layout.json.
 */
public class MenuLayoutResponse implements Serializable {

    @Expose
    @SerializedName("menu_theme_list")
    private ArrayList<MenuThemeJson> menuThemeList;

    public ArrayList<MenuThemeJson> getMenuThemeList() {
        return menuThemeList;
    }
}
