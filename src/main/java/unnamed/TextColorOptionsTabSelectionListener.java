/*
 * Closes the shared menu editor when tab 0, 1 or 2 is selected in the text color options;
 * reselecting or leaving a tab does nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TextColorOptionsTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TextColorOptionsFragment owner;

    public TextColorOptionsTabSelectionListener(TextColorOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            if (position == 0 || position == 1 || position == 2) {
                MenuEditorFragment editor = owner.sharedState;
                // sharedState may be unset, and then the selection is ignored.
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
