/*
 * Holds the views of one gradient list row for a RecyclerView: the gradient image view and the
 * selection card, looked up by id once per holder so binding code can reuse them without repeated
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class BackgroundGradientViewHolder extends RecyclerView.ViewHolder {
    public final ImageView gradientImage;
    public final CardView selectCard;

    public BackgroundGradientViewHolder(View view) {
        super(view);
        this.gradientImage = (ImageView) view.findViewById(R.id.layGradient);
        this.selectCard = (CardView) view.findViewById(R.id.laySelectGradient);
        ImageView proLabel = (ImageView) view.findViewById(R.id.proLabel);
    }
}
