/*
 * Keeps a list row together with its logo image and name text, so binding sets them directly
 * without searching the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of AdListAdapter: the app's logo and name. */
public final class AppHolder extends RecyclerView.ViewHolder {
    public final ImageView logo;
    public final TextView name;

    public AppHolder(LinearLayout row, ImageView logo, TextView name) {
        // The row becomes this holder's itemView, which RecyclerView reuses along with these view
        // references.
        super(row);
        this.logo = logo;
        this.name = name;
    }
}
