/*
 * Builds one expandable family row entirely in code, with no layout resource: a vertical root
 * holding a header line and, below it, childContainer for the family's font rows. The header's
 * three views and the container are final fields, for ItemListAdapter to fill and wire when it
 * binds the row.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One family row of ItemListAdapter: a drag handle, the family name in its own typeface and an
 * arrow; a tap opens childContainer, which lists the family's fonts.
 */
public final class FontExpandHolder extends RecyclerView.ViewHolder {
    public final ItemListAdapter adapter;
    public final ImageView dragHandle;
    public final TextView title;
    public final ImageView arrowIcon;
    public final LinearLayout childContainer;

    public FontExpandHolder(ItemListAdapter adapter, Context context) {
        super(new LinearLayout(context));
        this.adapter = adapter;
        // Twelve density-independent pixels in device pixels, reused for every padding; at density
        // 3.0 this is 36 px.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams makes the row span the list's width and grow with its
        // children.
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad, pad, pad);
        dragHandle = new ImageView(context);
        dragHandle.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        title = new TextView(context);
        title.setPadding(pad, 0, pad, 0);
        arrowIcon = new ImageView(context);
        arrowIcon.setImageResource(android.R.drawable.ic_media_play);
        header.addView(dragHandle);
        // Width 0 with weight 1 gives the title all the space the handle and arrow leave.
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrowIcon);
        childContainer = new LinearLayout(context);
        childContainer.setOrientation(LinearLayout.VERTICAL);
        // Three times the padding on the left indents the font rows under the header, 108 px at
        // density 3.0.
        childContainer.setPadding(pad * 3, 0, pad, pad);
        root.addView(header);
        root.addView(childContainer);
    }
}
