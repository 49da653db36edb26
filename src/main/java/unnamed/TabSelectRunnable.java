/*
 * Selects the first tab of a TabFragment's TabLayout when run, and does nothing if the layout or
 * that tab is missing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectRunnable implements Runnable {
    public final TabFragment fragment;


    public TabSelectRunnable(TabFragment tabFragment) {
        this.fragment = tabFragment;
    }

    @Override
    public final void run() {
        TabLayout tabLayout = this.fragment.tabLayout;
        if (tabLayout != null) {
            this.fragment.getClass();
            TabLayout.Tab tabAt = tabLayout.getTabAt(0);
            if (tabAt != null) {
                tabAt.select();
            }
        }
    }
}
