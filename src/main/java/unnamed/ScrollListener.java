package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The scroll listener of the template grids fed by CoverImageAdapter (the sample image lists; mode
 * 1 from the first-page constructor, 0 from the other, both handled alike). On every scroll the
 * adapter's shareCallback is told whether the grid is past its first 10 rows (the back-to-top
 * button), and near the end of the grid (5 rows left on phones, 10 on tablets), unless a page is
 * already loading, loadMoreListener is asked for pageNumber with loadMoreEnabled (whether another
 * page exists) and isLoading is set; the page's response clears it.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final CoverImageAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;
    public final Activity activity;
    public final int mode;

    public ScrollListener(CoverImageAdapter adapter, StaggeredGridLayoutManager layoutManager, Activity activity, int mode) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int maxFirst = max(layoutManager.findFirstVisibleItemPositions(null));
        int maxLast = max(layoutManager.findLastVisibleItemPositions(null));
        if (adapter.shareCallback != null) {
            adapter.shareCallback.onToggled(maxFirst >= 10);
        }
        int margin = AppUtils.isTablet(activity) ? 10 : 5;
        if (!Boolean.TRUE.equals(adapter.isLoading) && layoutManager.getItemCount() <= margin + maxLast
                && adapter.loadMoreListener != null) {
            adapter.isLoading = Boolean.TRUE;
            adapter.loadMoreListener.onLoadMore(adapter.pageNumber, adapter.loadMoreEnabled);
        }
    }

    /** The largest position, never below 0 (NO_POSITION entries count as 0). */
    private static int max(int[] positions) {
        int max = 0;
        for (int position : positions) {
            if (position > max) {
                max = position;
            }
        }
        return max;
    }
}
