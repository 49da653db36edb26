package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * The fixed first row of the text-colour list (mm_textsticker_color_static_options): the canvas
 * colour picker, the "none" button and the colour picker, with their pro labels.
 */
public final class ColorStaticHolder extends RecyclerView.ViewHolder {
    public final CardView canvasColorCard;
    public final ImageView noneButton;
    public final CardView colorPickerCard;
    public final ImageView proLabelCanvas;
    public final ImageView proLabel;

    public ColorStaticHolder(View view) {
        super(view);
        this.canvasColorCard = (CardView) view.findViewById(R.id.cardCanvasColorPicker);
        this.noneButton = (ImageView) view.findViewById(R.id.btnBlendNone);
        this.colorPickerCard = (CardView) view.findViewById(R.id.cardColorPicker);
        this.proLabelCanvas = (ImageView) view.findViewById(R.id.proLabelCanvasColorPicker);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabelColorPicker);
    }
}
