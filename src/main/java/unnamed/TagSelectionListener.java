/*
 * Passes tag taps from the tags list to TagSearchFragment, where a non-empty slug starts a search;
 * an index pick instead posts a PendingTask with code 9 onto the tags list rather than acting at
 * once.
 */
package unnamed;

public final class TagSelectionListener implements TagClickListener, ShareCallback {
    public final TagSearchFragment fragment;

    public TagSelectionListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean show) {}

    @Override
    public void onIndexSelected(int index) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        fragment.tagsRecyclerView.post(new PendingTask(index, 9, this));
    }

    @Override
    public void onTagSelected(String slug) {
        if (!slug.isEmpty()) {
            int i = TagSearchFragment.DEFAULT_INDEX;
            fragment.applySearch(slug);
        }
    }

    @Override
    public void onTagItemClick(int position, String slug) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        // A position of -1 or an empty slug starts no search.
        if (position != -1 && !slug.isEmpty()) {
            fragment.applySearch(slug);
        }
    }
}
