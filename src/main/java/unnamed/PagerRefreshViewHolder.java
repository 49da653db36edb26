/*
 * A bare RecyclerView holder that only wraps the given view and binds nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PagerRefreshViewHolder extends RecyclerView.ViewHolder {

    public PagerRefreshViewHolder(View view) {
        super(view);
    }
}
