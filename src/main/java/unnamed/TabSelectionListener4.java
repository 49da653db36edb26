package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener4 implements TabLayout.BaseOnTabSelectedListener {
    public final TextEffectSheet owner;

    public TabSelectionListener4(TextEffectSheet textEffectSheet) {
        this.owner = textEffectSheet;
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * pendingCount works as a toggle. A selection at 0 sets it to 2 and runs the body, and the
     * next selection resets it to 0.
     */
    public final void onTabSelected(TabLayout.Tab tab) {
        TextEffectSheet editTextEffectFragment = this.owner;
        if (editTextEffectFragment.pendingCount == 0) {
            editTextEffectFragment.pendingCount = 2;
            // Position 0 never reads a title. titles and pageIds must be indexed the same way as
            // the tab positions.
            if (editTextEffectFragment.pagerAdapter != null && tab != null && tab.getPosition() != 0) {
                TabPagerAdapter2 tabPagerAdapter = editTextEffectFragment.pagerAdapter;
                String title = (String) tabPagerAdapter.titles.get(tab.getPosition());
                if (((Integer) editTextEffectFragment.pagerAdapter.pageIds.get(tab.getPosition())).intValue() != -1) {
                    title.getClass();
                }
            }
            return;
        }
        editTextEffectFragment.pendingCount = 0;
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
