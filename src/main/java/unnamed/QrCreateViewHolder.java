package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "create QR" card of the ratio list (mm_custom_create_qr). The adapter sets the views after
 * inflating.
 */
public final class QrCreateViewHolder extends RecyclerView.ViewHolder {
    public ImageView proLabel;
    public LinearLayout layout;
    public ImageView button;

    public QrCreateViewHolder(View view) {
        super(view);
    }
}
