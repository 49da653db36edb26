/*
 * Declares a callback that receives a page number and a last-page flag.
 */
package unnamed;

public interface LoadMoreListener2 {
    public void onLoadMore(int page, Boolean isLastPage);
}
