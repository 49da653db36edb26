/*
 * RecyclerView holder that looks up the none card, plus card, pro label and blend-none button of
 * one row once, so the adapter can bind them without calling findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class PlusCardViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout noneCardLayout;
    public final CardView plusCard;
    public final ImageView proLabel;
    public final ImageView blendNoneButton;

    public PlusCardViewHolder(View view) {
        super(view);
        this.noneCardLayout = (RelativeLayout) view.findViewById(R.id.cardNone);
        this.plusCard = (CardView) view.findViewById(R.id.cardPlus);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
        this.blendNoneButton = (ImageView) view.findViewById(R.id.btnBlendNone);
    }
}
