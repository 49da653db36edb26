/*
 * RecyclerView holder with a card and an image field. The constructor leaves both null, so they
 * must be assigned before use.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SymbolViewHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public ImageView image;

    public SymbolViewHolder(View itemView) {
        super(itemView);
    }
}
