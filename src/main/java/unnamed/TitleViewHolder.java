/*
 * Holds a title TextView and a LinearLayout for one row. The constructor only passes the view up,
 * so both fields stay null until they are assigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout container;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
