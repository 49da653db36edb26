package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One ratio card of the ratio list (mm_card_custom_ratio_size): its thumbnail and the frame that
 * marks the selected ratio. The adapter sets the views after inflating.
 */
public final class RatioViewHolder extends RecyclerView.ViewHolder {
    public ImageView ratioImage;
    public LinearLayout ratioLayout;

    public RatioViewHolder(View view) {
        super(view);
    }
}
