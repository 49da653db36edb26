package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One colour swatch row (mm_background_bg_color_list / mm_sticker_bg_color_list): the swatch card
 * and the layout around it whose background shows the selection border. cardView and colorCard
 * are the same swatch card, colorLayout and borderView the same border layout.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public CardView colorCard;
    public RelativeLayout colorLayout;
    public View borderView;

    public ColorViewHolder(View view) {
        super(view);
        this.cardView = (CardView) view.findViewById(R.id.color_picker_view);
        this.colorCard = this.cardView;
        this.colorLayout = (RelativeLayout) view.findViewById(R.id.layColor);
        this.borderView = this.colorLayout;
    }
}
