/*
 * Looks up a row's list, label, see-all button, empty view and ad container once at construction,
 * and attaches a touch-and-scroll listener to the inner list.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class MyDesignViewHolder extends RecyclerView.ViewHolder {
    public final MixedItemAdapter adapter;
    public final RecyclerView recyclerView;
    public final TextView label;
    public final LinearLayout seeAllButton;
    public final RelativeLayout emptyView;
    public final RelativeLayout advertiseLayout;

    public MyDesignViewHolder(MixedItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // findViewById returns null for an id missing from the inflated layout, so each of these
        // fields may be null.
        recyclerView = itemView.findViewById(R.id.listAllMyDesign);
        label = itemView.findViewById(R.id.labelMyDesign);
        seeAllButton = itemView.findViewById(R.id.btnSeeAllMyDesign);
        emptyView = itemView.findViewById(R.id.emptyView);
        advertiseLayout = itemView.findViewById(R.id.layAdvertise);

        if (recyclerView != null) {
            // One listener instance is registered both as item-touch and as scroll listener, so
            // both callbacks share its state; it starts with scroll state 0 and pointer id -1.
            RecyclerTouchScrollListener touchListener = new RecyclerTouchScrollListener();
            touchListener.scrollState = 0;
            touchListener.pointerId = -1;
            recyclerView.addOnItemTouchListener(touchListener);
            recyclerView.addOnScrollListener(touchListener);
        }
    }
}
