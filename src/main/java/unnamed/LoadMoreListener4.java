package unnamed;

/**
 * isLoadMore is a boxed Boolean, so implementations must handle null.
 */
public interface LoadMoreListener4 {
   void onLoadMore(int page, Boolean isLoadMore);
}
