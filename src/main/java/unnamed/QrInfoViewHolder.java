/*
 * Row holder for title, subtitle and icon views. The constructor leaves all three null, so the
 * creator must assign them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class QrInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView subtitleText;
    public TextView titleText;
    public ImageView iconView;
    public QrInfoViewHolder(View itemView) {
        super(itemView);
    }
}
