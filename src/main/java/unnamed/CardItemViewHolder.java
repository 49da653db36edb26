/*
 * RecyclerView view holder for a card item; the constructor does not set cardView or container, so
 * both start as null.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class CardItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public CardView cardView;
   public RelativeLayout container;

   public CardItemViewHolder(View view) {
      super(view);
   }
}
