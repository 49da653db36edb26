/*
 * ViewHolder for a theme row; the constructor leaves themeList and image null until they are
 * assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.menu.maker.ui.view.menu.MM_MenuThemeRecycleView;

public final class ThemeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public MM_MenuThemeRecycleView themeList;
    public ImageView image;

    public ThemeViewHolder(View view) {
        super(view);
    }
}
