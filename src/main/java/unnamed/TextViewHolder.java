/*
 * Holds a selectable title view for a tab title adapter and installs a click listener that carries
 * this holder and action 17.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TabTitleAdapter owner;

    public TextViewHolder(TabTitleAdapter owner, SelectableTextView itemView) {
        super(itemView);
        this.owner = owner;
        this.titleView = itemView;
        itemView.setOnClickListener(new ClickActionListener(this,17));
    }

}
