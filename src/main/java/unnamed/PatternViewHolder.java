/*
 * RecyclerView holder with fields for a preview image, a selection icon and a card. The
 * constructor leaves these fields unset for the caller to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class PatternViewHolder extends RecyclerView.ViewHolder {
    public ImageView previewImage;
    public ImageView selectedIcon;
    public CardView cardView;

    public PatternViewHolder(View view) {
        super(view);
    }
}
