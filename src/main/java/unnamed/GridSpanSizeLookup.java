package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Span sizes for grids whose adapters return view types 1 and 2 for items that fill a whole row.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int type;
    public final RecyclerView.Adapter adapter;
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
        // type picks which adapter class the adapter is cast to, so it must match the adapter
        // passed in or the cast throws ClassCastException on the first layout pass. Any type other
        // than 0 to 3 expects a HeaderedGridAdapter.
        switch (this.type) {
            case 0 -> {
                int viewType = ((StickerAdapter) adapter).getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            case 1 -> {
                int viewType = ((SectionedGridAdapter) adapter).getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            case 2 -> {
                int viewType = ((ImageGridAdapter2) adapter).getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            case 3 -> {
                int viewType = ((GroupedGridAdapter) adapter).getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
            default -> {
                int viewType = ((HeaderedGridAdapter) adapter).getItemViewType(position);
                switch (viewType) {
                    case 1, 2 -> spanSize = layoutManager.getSpanCount();
                    default -> spanSize = 1;
                }
            }
        }

        return spanSize;
    }
}
