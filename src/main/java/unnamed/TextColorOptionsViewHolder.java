package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * Holds the two colour-picker cards and their pro-label icons. Each field is null if the inflated
 * layout lacks that id.
 */
public final class TextColorOptionsViewHolder extends RecyclerView.ViewHolder {
    public final CardView canvasColorCard;
    public final CardView colorCard;
    public final ImageView proLabelCanvasColor;
    public final ImageView proLabelColor;

    public TextColorOptionsViewHolder(View view) {
        super(view);
        this.colorCard = (CardView) view.findViewById(R.id.cardColorPicker);
        this.canvasColorCard = (CardView) view.findViewById(R.id.cardCanvasColorPicker);
        this.proLabelCanvasColor = (ImageView) view.findViewById(R.id.proLabelCanvasColorPicker);
        this.proLabelColor = (ImageView) view.findViewById(R.id.proLabelColorPicker);
    }
}
