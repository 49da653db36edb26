package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a 1 dp gap around every cell of the photo grids.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.round(parent.getResources().getDisplayMetrics().density);
        outRect.set(gap, gap, gap, gap);
    }
}
