/*
 * Holds the views of one menu theme list item: a nested theme recycler and two image views, all
 * assigned from outside after construction. Its click handler does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.ui.view.menu.MM_MenuThemeRecycleView;

/**
 * RecyclerView ViewHolder for a menu theme item.
 */
public final class MenuLayoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public MM_MenuThemeRecycleView themeRecycler;
    public ImageView previewView;
    public ImageView thumbnailView;

    @Override
    public final void onClick(View view) {
    }

    public MenuLayoutViewHolder(View view) {
        super(view);
    }
}
