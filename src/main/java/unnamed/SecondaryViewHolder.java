/*
 * RecyclerView view holder that only wraps the given item view, adding no fields or binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SecondaryViewHolder extends RecyclerView.ViewHolder {
    public SecondaryViewHolder(View view) {
        super(view);
    }
}
