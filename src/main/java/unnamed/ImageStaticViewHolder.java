package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * The static first cell of BackgroundOptionsAdapter's image mode (background_image_static_options):
 * the "none" frame (primaryLabel, bordered while no image is chosen), its caption
 * (secondaryLabel) and the none button (noneOption).
 */
public final class ImageStaticViewHolder extends RecyclerView.ViewHolder {
    public final View primaryLabel;
    public final View secondaryLabel;
    public final View noneOption;

    public ImageStaticViewHolder(View view) {
        super(view);
        this.primaryLabel = view.findViewById(R.id.layNone);
        this.secondaryLabel = view.findViewById(R.id.txtNone);
        this.noneOption = view.findViewById(R.id.imgNone);
    }
}
