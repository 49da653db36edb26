package unnamed;

/**
 * Deferred list updates of TemplateListFragment (the background image list), posted to its
 * RecyclerView or handler:
 * 0 a next page starts loading: a loading row (item id -11) is appended;
 * 1 there is no next page and 2 the last page arrived: the loading row is removed;
 * 3 the tap guard: 500 ms after a tap, taps are accepted again.
 */
public final class ListRunnable implements Runnable {
    public final TemplateListFragment fragment;
    public final int kind;

    public ListRunnable(TemplateListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        TemplateListFragment f = this.fragment;
        switch (kind) {
            case 0:
                if (f.items != null && f.adapter != null) {
                    Object last = f.items.isEmpty() ? null : f.items.get(f.items.size() - 1);
                    boolean hasLoader = last instanceof BackgroundItem && ((BackgroundItem) last).getImgId() != null
                            && ((BackgroundItem) last).getImgId() == -11;
                    if (!hasLoader) {
                        f.items.add(new BackgroundItem(-11));
                        f.adapter.notifyItemInserted(f.items.size() - 1);
                    }
                }
                break;
            case 1:
            case 2:
                if (f.items != null && f.adapter != null) {
                    f.removeLoadingMarker();
                }
                break;
            default:
                f.isProcessing = false;
                break;
        }
    }
}
