package unnamed;

/**
 * Posted 500 ms after CatalogListFragment received its catalogs (kind 0: new catalogs were
 * appended; kind 1: the list was refreshed): the catalog tabs are rebuilt while the screen is
 * still there.
 */
public final class CatalogRefreshTask implements Runnable {
    public final CatalogResponseListener listener;
    public final int kind;

    public CatalogRefreshTask(CatalogResponseListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        CatalogListFragment fragment = listener.fragment;
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            CatalogListFragment.refreshTabs(fragment);
        }
    }
}
