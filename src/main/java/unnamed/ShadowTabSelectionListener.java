/*
 * Switches the menu editor's shadow on or off from the shadow tab bar. Tab 0 disables it, tabs 1
 * to 4 enable and apply it at once, and any other position does nothing. Unselecting or
 * reselecting a tab has no effect.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class ShadowTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ShadowFragment owner;

    public ShadowTabSelectionListener(ShadowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getPosition();
        ShadowFragment owner = this.owner;
        Objects.toString(owner.editorFragment);
        int tabPosition = tab.getPosition();
        if (tabPosition != 0) {
            if (tabPosition == 1 || tabPosition == 2 || tabPosition == 3 || tabPosition == 4) {
                MenuEditorFragment editor = owner.editorFragment;
                // Both branches do nothing when the owner has no editor fragment.
                if (editor != null) {
                    editor.setShadowEnabled(true);
                    owner.editorFragment.applyShadow();
                }
            }
        } else {
            MenuEditorFragment editor = owner.editorFragment;
            if (editor != null) {
                editor.setShadowEnabled(false);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
