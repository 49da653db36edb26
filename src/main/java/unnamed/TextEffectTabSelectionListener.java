/*
 * Tab listener for a TextEffectSheet that reacts only to selection, using the sheet's pendingCount
 * as a toggle.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TextEffectTabSelectionListener implements TabLayout.BaseOnTabSelectedListener {
    public final TextEffectSheet owner;

    public TextEffectTabSelectionListener(TextEffectSheet textEffectSheet) {
        this.owner = textEffectSheet;
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        TextEffectSheet sheet = this.owner;
        // A selection seen at 0 sets pendingCount to 2 and reads the tab's title and page id; the
        // next selection resets it to 0 and does nothing else.
        if (sheet.pendingCount == 0) {
            sheet.pendingCount = 2;
            // Tab 0, or a missing adapter or tab, skips the lookup.
            if (sheet.pagerAdapter != null && tab != null && tab.getPosition() != 0) {
                String title = (String) sheet.pagerAdapter.titles.get(tab.getPosition());
                if (((Integer) sheet.pagerAdapter.pageIds.get(tab.getPosition())).intValue() != -1) {
                    title.getClass();
                }
            }
            return;
        }
        sheet.pendingCount = 0;
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
