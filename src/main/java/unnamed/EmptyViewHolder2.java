package unnamed;

import android.view.View;

/**
 * Holder with no fields of its own; it only wraps the given view.
 */
public final class EmptyViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public EmptyViewHolder2(View view) {
        super(view);
    }
}
