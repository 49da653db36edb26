package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.menu.maker.R;

/**
 * The scroll listener of several paged lists, told apart by kind; each kind casts the adapter and
 * the layout manager it was built with (as LoadMoreScrollListener does for the other lists).
 * On every scroll the back-to-top toggle is told whether the list is past its first rows, and
 * near the end of the list, unless a page is already loading or the last page was reached, the
 * next page is asked for and the loading flag set.
 * Kinds 0 (staggered) and 4 (grid): StickerAdapter (showFlag = loading, hideFlag = last page).
 * Kind 3 (staggered): StickerPagerAdapter of the share screens (hasMore = loading, pageSize = the
 * next page).
 * Kind 5 (grid): ShapeImageGridAdapter (trueFlag = loading, falseFlag = last page, selectedIndex = the
 * next page; the load goes to loadListener.onIndexSelected like the refresh row's tap).
 * Kinds 1 and 2 (linear): the MenuThemeAdapter theme lists, which come whole; a scroll only gives
 * the selected theme its border once its row is laid out.
 */
public final class MenuScrollListener extends RecyclerView.OnScrollListener {
    /** The first row from which the back-to-top button is shown. */
    private static final int TOGGLE_POSITION = 10;

    public final RecyclerView.Adapter adapter;
    public final RecyclerView.LayoutManager layoutManager;
    public final int kind;

    public MenuScrollListener(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, int kind) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0:
            case 4: {
                StickerAdapter stickerAdapter = (StickerAdapter) adapter;
                int first = firstVisible();
                if (stickerAdapter.itemClickListener != null) {
                    stickerAdapter.itemClickListener.onToggled(first >= TOGGLE_POSITION);
                }
                boolean loading = Boolean.TRUE.equals(stickerAdapter.showFlag);
                boolean lastPage = Boolean.TRUE.equals(stickerAdapter.hideFlag);
                if (!loading && !lastPage && nearEnd(stickerAdapter.activity)) {
                    stickerAdapter.showFlag = Boolean.TRUE;
                    if (stickerAdapter.loadMoreListener != null) {
                        stickerAdapter.loadMoreListener.onLoadMore(stickerAdapter.nextPage, Boolean.TRUE);
                    } else if (stickerAdapter.cacheManager instanceof LoadMoreListener2) {
                        ((LoadMoreListener2) stickerAdapter.cacheManager).onLoadMore(stickerAdapter.nextPage, Boolean.TRUE);
                    } else if (stickerAdapter.cacheManager instanceof OnLoadMoreListener) {
                        ((OnLoadMoreListener) stickerAdapter.cacheManager).onLoadMore(stickerAdapter.nextPage, Boolean.TRUE);
                    }
                }
                break;
            }
            case 3: {
                StickerPagerAdapter pagerAdapter = (StickerPagerAdapter) adapter;
                pagerAdapter.firstVisiblePosition = firstVisible();
                pagerAdapter.lastVisiblePosition = lastVisible();
                if (pagerAdapter.itemClickListener != null) {
                    pagerAdapter.itemClickListener.onToggled(pagerAdapter.firstVisiblePosition >= TOGGLE_POSITION);
                }
                if (!Boolean.TRUE.equals(pagerAdapter.hasMore) && nearEnd(pagerAdapter.context)) {
                    pagerAdapter.hasMore = Boolean.TRUE;
                    if (pagerAdapter.loadMoreListener != null) {
                        // The share screens' list callbacks hand (page, more) on to the screen's
                        // onLoadMore.
                        pagerAdapter.loadMoreListener.onItemChecked(pagerAdapter.pageSize, Boolean.TRUE);
                    }
                }
                break;
            }
            case 5: {
                ShapeImageGridAdapter gridAdapter = (ShapeImageGridAdapter) adapter;
                int first = firstVisible();
                if (gridAdapter.loadListener != null) {
                    gridAdapter.loadListener.onToggled(first >= TOGGLE_POSITION);
                }
                boolean loading = Boolean.TRUE.equals(gridAdapter.trueFlag);
                boolean lastPage = Boolean.TRUE.equals(gridAdapter.falseFlag);
                if (!loading && !lastPage && nearEnd(gridAdapter.host)) {
                    gridAdapter.trueFlag = Boolean.TRUE;
                    if (gridAdapter.loadListener != null) {
                        gridAdapter.loadListener.onIndexSelected(gridAdapter.selectedIndex);
                    }
                }
                break;
            }
            default: {
                MenuThemeAdapter themeAdapter = (MenuThemeAdapter) adapter;
                int selected = themeAdapter.selectedPosition;
                if (selected < firstVisible() || selected > lastVisible()) {
                    break;
                }
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selected);
                if (holder instanceof MenuLayoutViewHolder && ((MenuLayoutViewHolder) holder).thumbnailView != null) {
                    ((MenuLayoutViewHolder) holder).thumbnailView.setBackgroundResource(R.drawable.select_border_8rd);
                } else if (holder instanceof MenuThemeViewHolder && ((MenuThemeViewHolder) holder).iconView != null) {
                    ((MenuThemeViewHolder) holder).iconView.setBackgroundResource(R.drawable.select_border_8rd);
                }
                break;
            }
        }
    }

    /**
     * True when few rows are left past the last visible one: 10 on a tablet, 5 on a phone. For
     * example 40 rows on a phone ask for more once row 35 is visible.
     */
    private boolean nearEnd(Activity activity) {
        int margin = AppUtils.isContextAlive(activity) && AppUtils.isTablet(activity) ? 10 : 5;
        return layoutManager.getItemCount() <= lastVisible() + margin;
    }

    private int firstVisible() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int max = 0;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)) {
                max = Math.max(max, position);
            }
            return max;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return 0;
    }

    private int lastVisible() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int max = 0;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, position);
            }
            return max;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return 0;
    }
}
