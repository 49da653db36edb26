/*
 * RecyclerView view holder that only wraps the given item view, adding no fields or binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PrimaryViewHolder extends RecyclerView.ViewHolder {
    public PrimaryViewHolder(View view) {
        super(view);
    }
}
