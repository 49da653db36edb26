/*
 * Tells a GridLayoutManager how many columns each position spans: items whose adapter view type is
 * 1 or 2 fill the whole row, and every other view type takes a single cell. The type field only
 * chooses whether the adapter is cast to a specific class before its view type is read; all
 * branches apply the same rule.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * The span count is read from the layout manager on each call, so a changed column count
     * applies at the next layout pass.
     */
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(RecyclerView.Adapter adapter, GridLayoutManager layoutManager, int type) {
        this.type = type;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // View types 1 and 2 take the full row, everything else one cell
    @Override
    public final int getSpanSize(int position) {
        GridLayoutManager layoutManager = this.layoutManager;
        RecyclerView.Adapter adapter = this.adapter;
        int spanSize;
        // type 0 expects a StickerAdapter and 2 a ShapeImageGridAdapter (the cast throws otherwise);
        // other types read the view type of any adapter.
        switch (this.type) {
            case 0 -> {
                int viewType = ((StickerAdapter) adapter).getItemViewType(position);
                switch (viewType) {
                    // Example: with a span count of 3, a view type 1 row returns 3 and fills the
                    // row, while view type 0 items return 1 and sit three to a row.
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            case 1 -> {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            case 2 -> {
                int viewType = ((ShapeImageGridAdapter) adapter).getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            case 3 -> {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            default -> {
                int viewType = adapter.getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
        }

        return spanSize;
    }
}
