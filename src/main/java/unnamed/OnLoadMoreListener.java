package unnamed;

/**
 * Asked by a paged list for its next page when the user scrolls to the end: the page number and
 * whether more pages are expected.
 */
public interface OnLoadMoreListener {

    void onLoadMore(int page, Boolean hasMore);
}
