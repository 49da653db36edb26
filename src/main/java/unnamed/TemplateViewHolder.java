/*
 * Holds a template card and its container for a RecyclerView; both fields stay null until
 * assigned.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class TemplateViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public CardView cardView;
    public RelativeLayout container;

    public TemplateViewHolder(View view) {
        super(view);
    }
}
