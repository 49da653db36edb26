package unnamed;

import android.view.View;

/**
 * Holder with no fields of its own; it only wraps the given view.
 */
public final class RefreshItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RefreshItemViewHolder(View view) {
        super(view);
    }
}
