package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Closes the editor panel when one of the first three tabs is selected.
 */
public final class TabSelectionListener8 implements TabLayout.OnTabSelectedListener {
    public final ColorFragment owner;

    public TabSelectionListener8(ColorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            // Other positions and reselecting a tab leave the editor open.
            if (position == 0 || position == 1 || position == 2) {
                EditorPanel editor = owner.editorFragment;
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
