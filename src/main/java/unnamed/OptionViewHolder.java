package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One colour swatch of OptionsAdapter type 6 (ob_cs_bg_color_list): the swatch card, the outer
 * selection border, the inner border and the check icon of the selected swatch. ClickDispatcher
 * kind 10 names the same three views colorLayout, optionLayout and checkMark.
 */
public class OptionViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final View selectionBorder;
    public final View innerBorder;
    public final View checkIcon;
    public final View colorLayout;
    public final View optionLayout;
    public final View checkMark;

    public OptionViewHolder(View view) {
        super(view);
        this.cardView = (CardView) view.findViewById(R.id.color_picker_view);
        this.selectionBorder = view.findViewById(R.id.laySelectionBorder);
        this.innerBorder = view.findViewById(R.id.layColor);
        this.checkIcon = view.findViewById(R.id.imgCheck);
        this.colorLayout = this.selectionBorder;
        this.optionLayout = this.innerBorder;
        this.checkMark = this.checkIcon;
    }
}
