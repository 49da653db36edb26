package unnamed;

/**
 * The paging steps of ChangeMenuFragment's saved-design list, told apart by kind: 0 reads the next
 * page of designs (run on the fragment's executor), 1 reads the first page (also on the
 * executor), 2 marks the end of the list (run on the UI thread when a page came back empty).
 */
public final class PageLoadTask implements Runnable {
    public final ChangeMenuFragment fragment;
    public final int kind;

    public PageLoadTask(ChangeMenuFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ChangeMenuFragment.refreshLocalDesigns(fragment);
                break;
            case 1:
                ChangeMenuFragment.fetchLocalDesigns(fragment);
                break;
            default:
                ChangeMenuFragment.resetLoadingState(fragment);
                break;
        }
    }
}
