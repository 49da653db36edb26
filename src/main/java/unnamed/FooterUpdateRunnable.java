package unnamed;

/**
 * Posted by the shape list's load-more: kind 0 shows the loading footer (a null last item) unless
 * one is already there, kind 1 takes it away again when there is no next page.
 */
public final class FooterUpdateRunnable implements Runnable {
    public final ShapeListFragment fragment;
    public final int kind;

    public FooterUpdateRunnable(ShapeListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (fragment.items != null && fragment.adapter != null
                        && (fragment.items.isEmpty() || fragment.items.get(fragment.items.size() - 1) != null)) {
                    fragment.items.add(null);
                    fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
                }
                return;
            default:
                fragment.hideLoadingFooter();
                return;
        }
    }
}
