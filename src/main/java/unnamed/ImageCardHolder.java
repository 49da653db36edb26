/*
 * Recycler row holder exposing two card view fields that its constructor leaves unset, passing
 * only the row view up.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageCardHolder extends RecyclerView.ViewHolder {
    public CardView cardPrimary;
    public CardView cardSecondary;

    public ImageCardHolder(View view) {
        super(view);
    }
}
