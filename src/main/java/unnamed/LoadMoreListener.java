package unnamed;

// Callback to notify when more items need to be loaded
public interface LoadMoreListener {
    /**
     * Implementations fetch the next batch; no paging state is passed.
     */
    void onLoadMore();
}
