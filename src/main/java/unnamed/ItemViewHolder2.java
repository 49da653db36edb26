package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no bound views; the item view is used as it is.
 */
public final class ItemViewHolder2 extends RecyclerView.ViewHolder {

    public ItemViewHolder2(View view) {
        super(view);
    }
}
