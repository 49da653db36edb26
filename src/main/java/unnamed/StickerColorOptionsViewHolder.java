/*
 * Holds the views of the static color-options row: the color picker and canvas color picker cards
 * with their pro labels, and the blend-none button, which is hidden when the holder is built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class StickerColorOptionsViewHolder extends RecyclerView.ViewHolder {

    public final CardView colorPickerCard;
    public final CardView canvasColorCard;
    public final ImageView proLabelCanvas;
    public final ImageView proLabel;
    public final ImageView blendNoneButton;

    public StickerColorOptionsViewHolder(View view) {
        super(view);

        this.colorPickerCard = (CardView) view.findViewById(R.id.cardColorPicker);
        this.canvasColorCard = (CardView) view.findViewById(R.id.cardCanvasColorPicker);
        this.proLabelCanvas = (ImageView) view.findViewById(R.id.proLabelCanvasColorPicker);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabelColorPicker);
        // The layout passed in must contain btnBlendNone; without it findViewById returns null and
        // the setVisibility call below throws a NullPointerException.
        this.blendNoneButton = (ImageView) view.findViewById(R.id.btnBlendNone);

        // This holder always hides the blend-none button.
        this.blendNoneButton.setVisibility(View.GONE);
    }
}
