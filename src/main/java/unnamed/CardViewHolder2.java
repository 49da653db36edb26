package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView titleView;

    /**
     * The constructor leaves cardView and titleView null.
     */
    public CardViewHolder2(View view) {
        super(view);
    }
}
