/*
 * Plain RecyclerView holder that only wraps the item view and keeps no references of its own.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProjectViewHolder extends RecyclerView.ViewHolder {
    public ProjectViewHolder(View view) {
        super(view);
    }
}
