/*
 * Row holder that finds the nested listAllFont RecyclerView once at creation, so binding code can
 * reach it without repeated lookups.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class VerticalFontListViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView fontList;

    public VerticalFontListViewHolder(View view) {
        super(view);
        this.fontList = view.findViewById(R.id.listAllFont);
    }
}
