/*
 * Caches, for one list item, the nested RecyclerView that its inflated layout holds under the id
 * listAllFont.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class FontListViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView fontList;

    public FontListViewHolder(View view) {
        super(view);
        this.fontList = (RecyclerView) view.findViewById(R.id.listAllFont);
    }
}
