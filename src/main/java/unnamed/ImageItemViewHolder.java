package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The constructor only passes the view up; container and label stay null until assigned.
 */
public final class ImageItemViewHolder
extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView label;

    public ImageItemViewHolder(View view) {
        super(view);
    }
}
