/*
 * Edits the fragment's template list and then notifies its adapter, in one of three ways chosen by
 * mode. Mode 0 appends a MenuTemplate with json id -11, unless the list already ends with a null
 * entry or such a template. Mode 1 appends a null entry, and any other mode removes the last
 * entry. Exceptions are printed and swallowed.
 */
package unnamed;

import java.util.ArrayList;

public final class FooterTask implements Runnable
{
    public final int mode;
    public final SampleImgListFragment list;

    public FooterTask(SampleImgListFragment list, int i) {
        this.mode = i;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    ArrayList<MenuTemplate>
                            items = list.items;
                    // An empty list skips the end checks and gets the -11 entry.
                    if (items == null || items.size() != 0) {
                        if (list.items.get(list.items.size() - 1) == null) return;
                        if (list.items
                                .get(list.items.size() - 1)
                                .getJsonId() == -11) {
                            return;
                        }
                    }
                    list.items.add(new MenuTemplate(-11));
                    list.adapter.notifyItemInserted(list.items.size() - 1);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    list.items.add(null);
                    list.adapter.notifyItemInserted(list.items.size() - 1);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    ArrayList<MenuTemplate>
                            items = list.items;
                    items.remove(items.size() - 1);
                    // After removal the size equals the removed index: with 5 entries, index 4 is
                    // removed and notifyItemRemoved(4) follows.
                    list.adapter.notifyItemRemoved(list.items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
