/*
 * Listens to a TabLayout of FontOptionsFragment, whose menuData field holds the
 * MenuEditorFragment; only onTabSelected acts, and reselect and unselect are empty.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class FontOptionsTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final FontOptionsFragment fragment;

    public FontOptionsTabSelectListener(FontOptionsFragment fontOptionsFragment) { this.fragment = fontOptionsFragment; }

    @Override 
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override 
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab returns before getPosition could be called on it.
        if (tab == null) return;
        int position = tab.getPosition();
        // Selecting any of the first three tabs closes the open menu editor. Later tabs leave it
        // open.
        if (position == 0 || position == 1 || position == 2) {
            // menuData is read at each selection, so an editor attached after construction is
            // still closed.
            MenuEditorFragment menuEditorFragment = this.fragment.menuData;
            if (menuEditorFragment != null) {
                menuEditorFragment.onCloseEditor();
            }
        }
    }

    @Override 
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
