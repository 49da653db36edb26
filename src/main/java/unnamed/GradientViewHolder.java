/*
 * Holds one gradient cell of a RecyclerView list, finding its image and card views once at
 * creation so later binds reuse them without new lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class GradientViewHolder extends RecyclerView.ViewHolder {
    public final ImageView gradientImage;
    public final CardView gradientCard;

    public GradientViewHolder(View v) {
        super(v);
        gradientImage = (ImageView) v.findViewById(R.id.layGradient);
        gradientCard = (CardView) v.findViewById(R.id.card_Gradient);
    }
}
