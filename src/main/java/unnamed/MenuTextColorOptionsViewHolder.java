package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * Holds the two picker cards of one list row and their pro labels. The views are looked up once,
 * when the holder is created.
 */
public final class MenuTextColorOptionsViewHolder extends RecyclerView.ViewHolder {

    public final ImageView proLabelCanvas;
    public final ImageView proLabelColor;

    public final CardView colorPickerCard;
    public final CardView canvasColorPickerCard;

    public MenuTextColorOptionsViewHolder(View itemView) {
        super(itemView);

        colorPickerCard = itemView.findViewById(R.id.cardColorPicker);
        canvasColorPickerCard = itemView.findViewById(R.id.cardCanvasColorPicker);
        proLabelCanvas = itemView.findViewById(R.id.proLabelCanvasColorPicker);
        proLabelColor = itemView.findViewById(R.id.proLabelColorPicker);
    }
}
