/*
 * Runs one list or loading-state change on MM_ShareQrCodeActivityTab, chosen by action, and
 * catches failures of the list changes so they are only logged.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

/**
 * UI actions on qrItems and its adapter. 0 adds a null loading row, 1 removes the last row, 2
 * appends one MenuTemplate(-11) marker, 3 clears isLoading, and any other value hides the
 * progress bar.
 */
public final class ShareQrLoadMoreRunnable implements Runnable {

    public final MM_ShareQrCodeActivityTab tab;
    public final int action;

    public ShareQrLoadMoreRunnable(MM_ShareQrCodeActivityTab tab, int action) {
        this.action = action;
        this.tab = tab;
    }

    @Override
    public void run() {
        MM_ShareQrCodeActivityTab tab = this.tab;
        switch (action) {
            case 0:
                try {
                    tab.qrItems.add(null);
                    // The adapter is notified at the new last index, the position where the
                    // loading row was added.
                    tab.templateAdapter.notifyItemInserted(tab.qrItems.size() - 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 1:
                try {
                    // After the last row is removed, the new size equals its old index. On an
                    // empty list the remove throws and is caught.
                    tab.qrItems.remove(tab.qrItems.size() - 1);
                    tab.templateAdapter.notifyItemRemoved(tab.qrItems.size());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 2:
                try {
                    // The marker is added only to an empty list, or when the last row is neither a
                    // loading null nor already a -11 marker. For example, [A] becomes [A, marker],
                    // while [A, null] and [A, marker] stay unchanged.
                    if (tab.qrItems == null || tab.qrItems.size() != 0) {
                        if (tab.qrItems.get(tab.qrItems.size() - 1) == null ||
                                tab.qrItems.get(tab.qrItems.size() - 1).getJsonId() == -11) {
                            return;
                        }
                    }

                    tab.qrItems.add(new MenuTemplate(-11));
                    tab.templateAdapter.notifyItemInserted(tab.qrItems.size() - 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case 3:
                // Only the flag changes; the list and the adapter are left as they are.
                tab.isLoading = false;
                break;
            default:
                // The progress bar may be null, in which case nothing happens.
                if (tab.progressBar != null) {
                    tab.progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }
}
