/*
 * Holds the card and pro badge views of the "add new" list item, looked up by id once when the
 * holder is created so binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * RecyclerView.ViewHolder
 */
public final class MyArtAddNewViewHolder extends RecyclerView.ViewHolder {
    public final CardView addNewCard;
    public final ImageView proLabel;

    public MyArtAddNewViewHolder(View view) {
        super(view);
        addNewCard = view.findViewById(R.id.btnAddNew);
        proLabel = view.findViewById(R.id.proLabelMyart);
    }
}
