/*
 * Caches the views of one gradient swatch in the text background list: the gradient image, the
 * card marking the selection and the pro badge. All are looked up by id once per holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * RecyclerView.ViewHolder
 * Gradient item
 */
public final class TextBackgroundGradientViewHolder extends RecyclerView.ViewHolder {
    public final CardView selectCard;
    public final ImageView gradientView, proLabel;

    public TextBackgroundGradientViewHolder(View view) {
        super(view);
        gradientView = view.findViewById(R.id.layGradient);
        ImageView imgSelectGradient = view.findViewById(R.id.imgSelectGradient);
        selectCard = view.findViewById(R.id.laySelectGradient);
        proLabel = view.findViewById(R.id.proLabel);
    }
}
