/*
 * Holds the list of all fonts inside one pager page, found once by id when the holder is created.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class PageFontViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView listAllFont;

    public PageFontViewHolder(View view) {
        super(view);
        this.listAllFont = view.findViewById(R.id.listAllFont);
    }

}
