/*
 * Holds a search tag row's view for a RecyclerView, with public card and title slots that callers
 * assign themselves.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchTagViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView titleView;

    /**
     * The constructor leaves cardView and titleView null.
     */
    public SearchTagViewHolder(View view) {
        super(view);
    }
}
