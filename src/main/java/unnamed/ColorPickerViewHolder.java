/*
 * Holds the views of one colour picker list row so that binding code reuses them instead of
 * searching the item layout each time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class ColorPickerViewHolder extends RecyclerView.ViewHolder {
    public final CardView canvasColorCard;
    public final ImageView canvasProLabel;
    public final CardView colorPickerCard;
    public final ImageView colorProLabel;
    public final ImageView blendNoneView;

    public ColorPickerViewHolder(View itemView) {
        // findViewById returns null for any id the inflated layout lacks, and each cast requires
        // the layout's view at that id to be of that type.
        super(itemView);
        this.colorPickerCard = (CardView) itemView.findViewById(R.id.cardColorPicker);
        this.canvasColorCard = (CardView) itemView.findViewById(R.id.cardCanvasColorPicker);
        this.blendNoneView = (ImageView) itemView.findViewById(R.id.btnBlendNone);
        this.canvasProLabel = (ImageView) itemView.findViewById(R.id.proLabelCanvasColorPicker);
        this.colorProLabel = (ImageView) itemView.findViewById(R.id.proLabelColorPicker);
    }
}
