/*
 * Closes the owner's open editor whenever tab 0, 1 or 2 becomes selected; reselecting or leaving a
 * tab does nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class SizeMenuTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final SizeMenuFragment owner;

    public SizeMenuTabSelectionListener(SizeMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            if (position == 0 || position == 1 || position == 2) {
                // The owner's menuData may be null, and then nothing is closed; a null tab or any
                // other position is ignored too.
                MenuEditorFragment editor = this.owner.menuData;
                if (editor != null) {
                    editor.onCloseEditor();
                }
            }
        }

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

}
