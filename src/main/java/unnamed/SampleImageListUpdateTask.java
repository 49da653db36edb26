/*
 * Runnable that edits the tail of a fragment's list and notifies its adapter. Mode 0 appends a
 * MenuTemplate with json id −11 unless the list already ends in null or in such an entry. Mode 1
 * appends a null entry, and any other mode removes the last entry. Every mode prints any Throwable
 * instead of letting it propagate.
 */
package unnamed;

import java.util.ArrayList;

public final class SampleImageListUpdateTask implements Runnable {
    public final int mode;
    public final SampleImageListFragment fragment;

    public SampleImageListUpdateTask(SampleImageListFragment sampleImageListFragment, int mode) {
        this.mode = mode;
        this.fragment = sampleImageListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SampleImageListFragment sampleImageListFragment = this.fragment;
                try {
                    ArrayList items = sampleImageListFragment.items;
                    // An empty list skips the tail checks and receives the −11 entry; a null list
                    // passes this test and then throws on size(), which the catch prints.
                    if (items == null || items.size() != 0) {
                        // An existing null or −11 tail blocks the append, so repeated runs of mode
                        // 0 add at most one entry.
                        if (items.get(items.size() - 1) == null) {
                            return;
                        }
                        if (((MenuTemplate) items.get(items.size() - 1)).getJsonId().intValue() == -11) {
                            return;
                        }
                    }
                    sampleImageListFragment.items.add(new MenuTemplate(Integer.valueOf(-11)));
                    sampleImageListFragment.adapter.notifyItemInserted(sampleImageListFragment.items.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                SampleImageListFragment sampleImageListFragment2 = this.fragment;
                try {
                    // No check is made before appending, so each run adds another null.
                    sampleImageListFragment2.items.add(null);
                    sampleImageListFragment2.adapter.notifyItemInserted(sampleImageListFragment2.items.size() - 1);
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            default:
                SampleImageListFragment sampleImageListFragment3 = this.fragment;
                try {
                    ArrayList shownItems = sampleImageListFragment3.items;
                    // Removes whatever is last, null or −11 alike; on an empty list remove(−1)
                    // throws and is printed. The new size passed to notifyItemRemoved equals the
                    // removed position.
                    shownItems.remove(shownItems.size() - 1);
                    sampleImageListFragment3.adapter.notifyItemRemoved(sampleImageListFragment3.items.size());
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }
}
