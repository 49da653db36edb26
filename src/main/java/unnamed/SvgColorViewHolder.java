package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One colour of an SVG sticker's colour list (svg_main_color_list): the swatch card, the layout
 * whose background marks the selected colour, and a check mark.
 */
public final class SvgColorViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final View colorLayout;
    public final ImageView checkmark;

    public SvgColorViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.color_picker_view);
        this.colorLayout = view.findViewById(R.id.layColor);
        this.checkmark = view.findViewById(R.id.imgCheckMark);
    }
}
