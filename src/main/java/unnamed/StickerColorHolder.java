package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One colour swatch of OptionsAdapter's colour list (mm_background_bg_color_list): the swatch card
 * and the layout whose background shows the selection border (container, also borderView). The
 * adapter sets the views after inflating.
 */
public final class StickerColorHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public RelativeLayout container;
    public View borderView;

    public StickerColorHolder(View view) {
        super(view);
    }
}
