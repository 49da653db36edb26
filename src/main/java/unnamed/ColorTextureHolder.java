/*
 * View holder for BackgroundOptionsAdapter items, keeping the adapter plus the color layout and
 * texture image found by ID in the item view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class ColorTextureHolder extends RecyclerView.ViewHolder {
    public final ImageView textureView;
    public final RelativeLayout colorLayout;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public String textureName;
    public final BackgroundOptionsAdapter owner;

    public ColorTextureHolder(BackgroundOptionsAdapter adapter, View view) {
        super(view);

        owner = adapter;
        CardView cardView = view.findViewById(R.id.color_picker_view);
        colorLayout = view.findViewById(R.id.layColor);
        textureView = view.findViewById(R.id.textureImage);
    }
}
