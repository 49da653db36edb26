/*
 * Forwards tag events and refresh requests to a StickerSearchFragment. A refresh reloads its tags,
 * and a selected or clicked tag starts a search with that text.
 */
package unnamed;

public final class TagListenerAdapter implements TagClickListener, Refreshable {
    public final StickerSearchFragment owner;

    public TagListenerAdapter(StickerSearchFragment stickerSearchFragment) {
        this.owner = stickerSearchFragment;
    }

    @Override
    public void refresh() {
        StickerSearchFragment.reloadTags(this.owner);
    }

    @Override
    public void onTagSelected(String str) {
        if (!str.isEmpty()) {
            int page = StickerSearchFragment.initialPage;
            this.owner.submitSearch(str);
        }
    }

    @Override
    public void onTagItemClick(int i, String str) {
        int page = StickerSearchFragment.initialPage;
        // Position -1 or empty text is ignored. str must not be null, since isEmpty is called on
        // it.
        if (i != -1 && !str.isEmpty()) {
            this.owner.submitSearch(str);
        }
    }
}
