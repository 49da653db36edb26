/*
 * RecyclerView view holder that wraps one item view and exposes a public label TextView field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public LabelViewHolder(View view) {
        super(view);

    }
}
