package unnamed;

/**
 * Posted when a shape-list request ends: the list may ask for its next page again on scroll.
 */
public final class LoadMoreResetRunnable implements Runnable {
    public final ShapeListFragment fragment;

    public LoadMoreResetRunnable(ShapeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.hasMore = Boolean.TRUE;
        }
    }
}
