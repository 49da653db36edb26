/*
 * Row holder for a menu theme list; the constructor leaves the theme view and both image views
 * null for the caller to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.ui.view.menu.MM_MenuThemeRecycleView;

public final class MenuThemeViewHolder extends RecyclerView.ViewHolder {


    public MM_MenuThemeRecycleView themeView;
    public ImageView badgeView;
    public ImageView iconView;

    public MenuThemeViewHolder(View view) {
        super(view);
    }
}
