package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * The fixed first row of an SVG sticker's colour list (sticker_color_static_options): the "none"
 * option (label, row and icon) and the two pro badges.
 */
public final class StickerColorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView noneIcon;
    public final TextView noneLabel;
    public final View noneRow;
    public final View proBadgeOne;
    public final View proBadgeTwo;

    public StickerColorViewHolder(View view) {
        super(view);
        this.noneIcon = view.findViewById(R.id.imgNone);
        this.noneLabel = view.findViewById(R.id.txtNone);
        this.noneRow = view.findViewById(R.id.layNone);
        this.proBadgeOne = view.findViewById(R.id.proLabel);
        this.proBadgeTwo = view.findViewById(R.id.proLabel2);
    }
}
