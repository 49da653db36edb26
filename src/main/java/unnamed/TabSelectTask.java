/*
 * Selects the first tab of the host StickerEditFragment's tabLayout, and does nothing when the
 * layout or its tab at index 0 is absent.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectTask implements Runnable {

    public final StickerEditFragment host;

    public TabSelectTask(StickerEditFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.tabLayout != null) {
            TabLayout.Tab tabItems = host.tabLayout.getTabAt(0);
            if (tabItems != null) {
                tabItems.select();
            }
        }
    }
}
