/*
 * Keeps the row's TextView so each bind can set it without a view lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one text row of SimpleAdapter. */
public final class SimpleTextHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public SimpleTextHolder(View itemView) {
        super(itemView);
        // The row view itself is the TextView, so any other view type throws ClassCastException
        // here.
        this.text = (TextView) itemView;
    }
}
