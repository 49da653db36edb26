package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "custom size" card of the ratio list (mm_card_custom_create_size). The adapter sets the
 * views after inflating.
 */
public final class CreateSizeViewHolder extends RecyclerView.ViewHolder {
    public ImageView proLabel;
    public LinearLayout layout;
    public ImageView button;

    public CreateSizeViewHolder(View view) {
        super(view);
    }
}
