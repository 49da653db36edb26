package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * The static first row of OptionsAdapter type 6 (ob_cs_bg_static_options): the canvas colour card,
 * the no-colour option card with its selection and inner borders, the colour picker card and the
 * two pro labels. ClickDispatcher kind 11 names the borders optionLayout and colorLayout.
 */
public class DisabledOptionHolder extends RecyclerView.ViewHolder {
    public final View canvasColorCard;
    public final View colorOptionCard;
    public final View colorPickerCard;
    public final View proLabelCanvas;
    public final View proLabel;
    public final View selectionBorder;
    public final View innerBorder;
    public final View optionLayout;
    public final View colorLayout;

    public DisabledOptionHolder(View view) {
        super(view);
        this.canvasColorCard = view.findViewById(R.id.cardCanvasColorPicker);
        this.colorOptionCard = view.findViewById(R.id.cardColorOption);
        this.colorPickerCard = view.findViewById(R.id.cardColorPicker);
        this.proLabelCanvas = view.findViewById(R.id.proLabelCanvasColorPicker);
        this.proLabel = view.findViewById(R.id.proLabelColorPicker);
        this.selectionBorder = view.findViewById(R.id.laySelectionBorder);
        this.innerBorder = view.findViewById(R.id.layColor);
        this.optionLayout = this.selectionBorder;
        this.colorLayout = this.innerBorder;
    }
}
