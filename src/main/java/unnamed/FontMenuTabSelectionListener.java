/*
 * Listens to a TabLayout of FontMenuFragment and, on selection, reaches the MenuEditorFragment
 * held in owner.config; reselect and unselect events do nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class FontMenuTabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final FontMenuFragment owner;

    public FontMenuTabSelectionListener(FontMenuFragment config) {
        this.owner = config;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            // Selecting tab 0, 1 or 2 closes any open editor. Other positions and reselecting
            // leave it open.
            if (position == 0 || position == 1 || position == 2) {
                // owner.config is read at each selection, so an editor attached later is still
                // closed, and null means there is nothing to close.
                MenuEditorFragment editor = owner.config;
                if (editor != null) {
                    editor.onCloseEditor();
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
