/*
 * Drives paging and scroll-position feedback for four kinds of list, chosen by mode, from
 * RecyclerView scroll callbacks. On each scroll it casts the stored layout manager and adapter to
 * the types that mode expects and finds the furthest first and last visible positions. From those
 * it toggles the adapter's callback, and it asks the adapter's listener for more items when few
 * remain below the view. The adapter's loading flags are the shared state: they are set here after
 * a request so that further scrolls do not repeat it. In the default mode it also restyles a
 * pending item once that item scrolls into view.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class LoadMoreScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    /**
     * Cast to Activity in modes 0 and 1 and to FragmentActivity in mode 2 for the tablet check, so
     * in those modes it must be such an activity.
     */
    public final Context context;
    /**
     * Selects the branch in onScrolled. 0 expects a SavedDesignAdapter, 1 a MyDesignAdapter and 2
     * a TemplateAdapter, all with a StaggeredGridLayoutManager; any other value expects a
     * HorizontalShapeAdapter with a LinearLayoutManager. A mismatch throws ClassCastException on
     * the first scroll.
     */
    public final int mode;
    public final RecyclerView.LayoutManager layoutManager;
    public final RecyclerView.Adapter target;

    public LoadMoreScrollListener(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, Context context, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.layoutManager = layoutManager;
        this.context = context;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 0: {
                JsonSaveCallbacks jsonSaveCallbacks;
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.layoutManager;
                // Each array has one entry per span. A span with no visible item reports
                // RecyclerView.NO_POSITION (-1), which the max loops below ignore because they
                // start at 0.
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int index = 0;
                int maxFirst = 0;
                // The largest first-visible position across spans measures how far the list has
                // been scrolled. For example, spans whose first positions are 8 and 11 give 11, so
                // the callback below is toggled on.
                for (int position : firstPositions) {
                    if (position > maxFirst) {
                        maxFirst = position;
                    }
                }
                SavedDesignAdapter savedDesignAdapter = (SavedDesignAdapter) this.target;
                // The callback gets true once the list is scrolled ten or more items down and
                // false otherwise; with no callback, both branches do nothing.
                if (maxFirst < 10 || (jsonSaveCallbacks = savedDesignAdapter.onButtonClickListener) == null) {
                    JsonSaveCallbacks jsonSaveCallbacks2 = savedDesignAdapter.onButtonClickListener;
                    if (jsonSaveCallbacks2 != null) {
                        jsonSaveCallbacks2.onToggled(false);
                    }
                } else {
                    jsonSaveCallbacks.onToggled(true);
                }
                int itemCount = staggeredGridLayoutManager.getItemCount();
                int length = lastPositions.length;
                int maxLast = 0;
                while (index < length) {
                    int position = lastPositions[index];
                    if (position > maxLast) {
                        maxLast = position;
                    }
                    index++;
                }
                // Requests a page when the last visible item is within 5 items of the end (10 on
                // tablets). With 40 items and a furthest last position of 36 on a phone, 40 <= 41,
                // so it loads; at 34 it waits. isLoading stops duplicate requests and isEndReached
                // stops requests past the end.
                if (!savedDesignAdapter.isLoading && !savedDesignAdapter.isEndReached && itemCount <= ((AppUtils.isTablet((Activity) this.context) ? 10 : 5) + maxLast)) {
                    LoadMoreListener loadMoreListener = savedDesignAdapter.loadMoreListener;
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                        // The flag is set only after a listener has taken the request, so with no
                        // listener, later scrolls keep checking.
                        savedDesignAdapter.isLoading = true;
                    }
                }
                break;
            }
            case 1: {
                ListenerDispatcher listenerDispatcher;
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.layoutManager;
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int index = 0;
                int maxFirst = 0;
                for (int position : firstPositions) {
                    if (position > maxFirst) {
                        maxFirst = position;
                    }
                }
                MyDesignAdapter myDesignAdapter = (MyDesignAdapter) this.target;
                if (maxFirst < 10 || (listenerDispatcher = myDesignAdapter.shimmerHelper) == null) {
                    ListenerDispatcher listenerDispatcher2 = myDesignAdapter.shimmerHelper;
                    if (listenerDispatcher2 != null) {
                        listenerDispatcher2.onToggled(false);
                    }
                } else {
                    listenerDispatcher.onToggled(true);
                }
                int itemCount = staggeredGridLayoutManager.getItemCount();
                int length = lastPositions.length;
                int maxLast = 0;
                while (index < length) {
                    int position = lastPositions[index];
                    if (position > maxLast) {
                        maxLast = position;
                    }
                    index++;
                }
                // Same rule as mode 0, guarded by hasPendingUpdate and flagP (all pages loaded) instead.
                if (!myDesignAdapter.hasPendingUpdate && !myDesignAdapter.flagP && itemCount <= ((AppUtils.isTablet((Activity) this.context) ? 10 : 5) + maxLast)) {
                    MyDesignFragment myDesignFragment = myDesignAdapter.scrollListener;
                    if (myDesignFragment != null) {
                        myDesignFragment.onLoadMore();
                        myDesignAdapter.hasPendingUpdate = true;
                    }
                }
                break;
            }
            case 2: {
                ShareCallback shareCallback;
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.layoutManager;
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int index = 0;
                TemplateAdapter templateAdapter = (TemplateAdapter) this.target;
                templateAdapter.getClass();
                int maxFirst = 0;
                for (int position : firstPositions) {
                    if (position > maxFirst) {
                        maxFirst = position;
                    }
                }
                // Unlike modes 0 and 1, the toggle threshold follows the device: 5 first-visible
                // positions on a phone and 10 on a tablet.
                if (maxFirst < (AppUtils.isTablet((androidx.fragment.app.FragmentActivity) this.context) ? 10 : 5) || (shareCallback = templateAdapter.shareCallback) == null) {
                    ShareCallback shareCallback2 = templateAdapter.shareCallback;
                    if (shareCallback2 != null) {
                        shareCallback2.onToggled(false);
                    }
                } else {
                    shareCallback.onToggled(true);
                }
                // The item count and the furthest last position are stored on the adapter rather
                // than kept locally, and the check below reads them back from there.
                templateAdapter.itemCount = staggeredGridLayoutManager.getItemCount();
                int length = lastPositions.length;
                int maxLast = 0;
                while (index < length) {
                    int position = lastPositions[index];
                    if (position > maxLast) {
                        maxLast = position;
                    }
                    index++;
                }
                templateAdapter.lastVisible = maxLast;
                // There is no end-of-list guard here, so only isLoading stops repeated
                // requests. The flag is set even when no listener is attached.
                if (!templateAdapter.isLoading && templateAdapter.itemCount <= ((AppUtils.isTablet((androidx.fragment.app.FragmentActivity) this.context) ? 10 : 5) + templateAdapter.lastVisible)) {
                    BaseBottomSheetFragment baseBottomSheetFragment = templateAdapter.loadMoreListener;
                    if (baseBottomSheetFragment != null) {
                        // The listener is held as a BaseBottomSheetFragment, so it must also
                        // implement LoadMoreListener2 or this cast throws ClassCastException. It
                        // receives the adapter's nextPage and hasMore values unchanged.
                        LoadMoreListener2 loadMoreListener2 = (LoadMoreListener2) baseBottomSheetFragment;
                        loadMoreListener2.onLoadMore(templateAdapter.nextPage, templateAdapter.hasMore);
                    }
                    templateAdapter.isLoading = Boolean.TRUE;
                }
                break;
            }
            default: {
                // A GridLayoutManager also passes this cast because it extends
                // LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.layoutManager;
                int childCount = linearLayoutManager.getChildCount();
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                HorizontalShapeAdapter horizontalShapeAdapter = (HorizontalShapeAdapter) this.target;
                // the selection listener is read here but not notified
                if (childCount + firstVisible >= 20) {
                    ListenerDispatcher selectionListener = horizontalShapeAdapter.selectionListener;
                } else {
                    ListenerDispatcher selectionListener = horizontalShapeAdapter.selectionListener;
                }
                horizontalShapeAdapter.totalItemCount = linearLayoutManager.getItemCount();
                horizontalShapeAdapter.lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                // Uses a fixed lookahead of five items on every device. With 30 items and last
                // visible position 25, 30 <= 30, so onLoadMore gets the adapter's loadingType and
                // hasMore; isLoading is set even when itemListener is null.
                if (!horizontalShapeAdapter.isLoading && horizontalShapeAdapter.totalItemCount <= horizontalShapeAdapter.lastVisible + 5) {
                    ShapeListFragment shapeListFragment = horizontalShapeAdapter.itemListener;
                    if (shapeListFragment != null) {
                        shapeListFragment.onLoadMore(horizontalShapeAdapter.loadingType, horizontalShapeAdapter.hasMore);
                    }
                    horizontalShapeAdapter.isLoading = Boolean.TRUE;
                }
                int pendingPosition = horizontalShapeAdapter.pendingPosition;
                // Acts only when a pending position is set (-1 means none) and lies inside the
                // visible range just computed, so an off-screen item is left alone.
                if (pendingPosition >= 0 && pendingPosition >= firstVisible && pendingPosition <= horizontalShapeAdapter.lastVisible) {
                    // Returns null when no holder is attached at that position; the instanceof
                    // check then fails and nothing changes.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(pendingPosition);
                    if (viewHolder instanceof HorizontalShapeViewHolder) {
                        HorizontalShapeViewHolder horizontalShapeViewHolder = (HorizontalShapeViewHolder) viewHolder;
                        // Reapplies the unselected look: a SRC_ATOP tint in the dis-selected
                        // colour over the shape, and the unselect border as the background.
                        horizontalShapeViewHolder.shapeView.setColorFilter(ContextCompat.getColor(this.context, com.menu.maker.R.color.ob_cs_shape_dis_selected_color), PorterDuff.Mode.SRC_ATOP);
                        horizontalShapeViewHolder.mainView.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_unselect_border);
                        // Cleared only after the holder was restyled. If no HorizontalShapeViewHolder is
                        // bound there yet, the position stays pending for a later scroll.
                        horizontalShapeAdapter.pendingPosition = -1;
                    }
                }
                break;
            }
        }
    }
}
