/*
 * Edits the host fragment's item list for paging and tells its adapter which position changed.
 * Mode 1 appends a MenuTemplate marker with id -11, and mode 2 appends a null entry. Any mode
 * above 2 removes the last entry, and mode 0 changes nothing. Any exception is printed and
 * swallowed.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Runnable that adds or removes a placeholder item in the host's list, depending on the mode,
 * and notifies the adapter.
 */
public final class LoadMoreTask implements Runnable {
    public final TextEffectListFragment host;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                host.getClass();
                break;
            case 1:
                try {
                    // Adding is skipped when the last entry is null or already a -11 marker, so
                    // repeated runs leave a single marker. An empty list always gets one.
                    if (host.items.size() != 0) {
                        ArrayList items = host.items;
                        if (items.get(items.size() - 1) == null) {
                            return;
                        }
                        if (((MenuTemplate) items.get(items.size() - 1)).getJsonId().intValue() == -11) {
                            return;
                        }
                    }
                    host.items.add(new MenuTemplate(Integer.valueOf(-11)));
                    host.adapter.notifyItemInserted(host.items.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    host.items.add(null);
                    host.adapter.notifyItemInserted(host.items.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    ArrayList items = host.items;
                    items.remove(items.size() - 1);
                    // After the removal, the size equals the removed index. For example, with 5
                    // items index 4 is removed and position 4 is notified. An empty list makes
                    // remove(-1) throw, which is caught.
                    host.adapter.notifyItemRemoved(host.items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }
    }

    public LoadMoreTask(TextEffectListFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
