package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One colour swatch of OptionsAdapter (mm_background_bg_color_list): the swatch card and the
 * container whose background shows the selection border (borderView is the same container).
 */
public final class ColorItemHolderB extends RecyclerView.ViewHolder {
    public CardView cardView;
    public RelativeLayout container;
    public View borderView;

    public ColorItemHolderB(View view) {
        super(view);
        this.cardView = (CardView) view.findViewById(R.id.color_picker_view);
        this.container = (RelativeLayout) view.findViewById(R.id.layColor);
        this.borderView = this.container;
    }
}
