package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tag chip of TagHostTwo (ClickHandler kind 24).
 */
public class TagViewHolder extends RecyclerView.ViewHolder {
    public TagViewHolder(View itemView) {
        super(itemView);
    }
}
