/*
 * Callback asked to load a numbered page, with a nullable cache flag.
 */
package unnamed;

public interface LoadMoreListener3 {
    void onLoadMore(int pageNumber, Boolean withCache);
}
