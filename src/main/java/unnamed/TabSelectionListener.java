/*
 * Routes TabLayout picks according to the constructor used. With a panel, host is null and only
 * the panel branch runs. With a BottomSheetFragment, the branch chosen by useAltTabs indexes a key
 * array by position, sets selectedMode on content tabs, and sets the height and title. Reselect
 * and unselect do nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;

/**
 * Maps the selected tab to the fragment's key, mode, panel height and title. The two branches
 * handle two different tab layouts. Two other panels use it with their own job: the icon panel
 * (IconOptionsFragment) closes the open menu editor on a tab pick, as the Color sheet does, and
 * the stroke panel (StrokeMainFragment) turns the text stroke off on tab 0 and on on the others,
 * as the shadow panel's tabs do for the shadow.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    /**
     * Null for the two panel constructors, so the panel checks must come first.
     */
    public final BottomSheetFragment host;
    public final Object panel;

    public TabSelectionListener(BottomSheetFragment bottomSheetFragment) {
        this.host = bottomSheetFragment;
        this.panel = null;
    }

    public TabSelectionListener(IconOptionsFragment iconPanel) {
        this.host = null;
        this.panel = iconPanel;
    }

    public TabSelectionListener(StrokeMainFragment strokePanel) {
        this.host = null;
        this.panel = strokePanel;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (panel instanceof IconOptionsFragment) {
            MenuEditorFragment editor = ((IconOptionsFragment) panel).listener;
            if (editor != null) {
                editor.onCloseEditor();
            }
            return;
        }
        if (panel instanceof StrokeMainFragment) {
            // A null strokeViewModel makes every tab pick a no-op.
            MenuEditorFragment editor = ((StrokeMainFragment) panel).strokeViewModel;
            if (editor != null) {
                editor.setStickerFlag(tab.getPosition() != 0);
            }
            return;
        }
        tab.getPosition();
        BottomSheetFragment bottomSheetFragment = this.host;
        if (bottomSheetFragment.useAltTabs) {
            int position = tab.getPosition();
            // tabKeys must have an entry for every position, or the lookup throws.
            bottomSheetFragment.selectedKey = bottomSheetFragment.tabKeys[position];
            switch (tab.getPosition()) {
                // Tab 0 sets only the key, the normal height and an empty title; selectedMode
                // keeps its previous value, as it does on tabs 8 to 10.
                case 0:
                    tab.getPosition();
                    // getDimension returns pixels as a float; the int cast truncates any fraction.
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
                case 1:
                    bottomSheetFragment.selectedMode = 1;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight(bottomSheetFragment.getDefaultPanelHeight());
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Edit");
                    break;
                case 2:
                    bottomSheetFragment.selectedMode = 2;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    if (bottomSheetFragment.isVisible()) {
                        // The font panel is refreshed only while the sheet is visible; the height
                        // and title change either way.
                        BottomSheetFragment.updateFontPanel(bottomSheetFragment, bottomSheetFragment.fontPanel);
                    }
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Font");
                    break;
                case 3:
                    bottomSheetFragment.selectedMode = 3;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Size");
                    break;
                case 4:
                    bottomSheetFragment.selectedMode = 4;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Color");
                    break;
                // Tab 5, Icon, appears only in this branch, so the later tabs sit one position
                // higher than in the other branch.
                case 5:
                    bottomSheetFragment.selectedMode = 5;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Icon");
                    break;
                case 6:
                    bottomSheetFragment.selectedMode = 6;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight(bottomSheetFragment.getDefaultPanelHeight());
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Layout");
                    break;
                case 7:
                    bottomSheetFragment.selectedMode = 7;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight(bottomSheetFragment.getDefaultPanelHeight());
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Theme");
                    break;
                // Tabs 8 and 9 share the rotation height with an empty title; tab 10 returns to
                // the normal height. A position without a case changes only the key.
                case 8:
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_rotation));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
                case 9:
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_rotation));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
                case 10:
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
            }
        } else {
            int position2 = tab.getPosition();
            // This branch reads altTabKeys, so its key array must match its ten tabs.
            bottomSheetFragment.selectedKey = bottomSheetFragment.altTabKeys[position2];
            switch (tab.getPosition()) {
                case 0:
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
                case 1:
                    bottomSheetFragment.selectedMode = 1;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight(bottomSheetFragment.getDefaultPanelHeight());
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Edit");
                    break;
                case 2:
                    bottomSheetFragment.selectedMode = 2;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    if (bottomSheetFragment.isVisible()) {
                        BottomSheetFragment.updateFontPanel(bottomSheetFragment, bottomSheetFragment.fontPanel);
                    }
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Font");
                    break;
                case 3:
                    bottomSheetFragment.selectedMode = 3;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Size");
                    break;
                case 4:
                    bottomSheetFragment.selectedMode = 4;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Color");
                    break;
                case 5:
                    // With no Icon tab here, position 5 maps to mode 6 and position 6 to mode 7.
                    // The Layout and Theme modes therefore match those of the other branch, while
                    // the positions differ.
                    bottomSheetFragment.selectedMode = 6;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight(bottomSheetFragment.getDefaultPanelHeight());
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Layout");
                    break;
                case 6:
                    bottomSheetFragment.selectedMode = 7;
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight(bottomSheetFragment.getDefaultPanelHeight());
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "Theme");
                    break;
                case 7:
                    // Tabs 7 and 8 share the rotation height with an empty title, and tab 9 uses
                    // the normal height; none of them change selectedMode.
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_rotation));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
                case 8:
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_rotation));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
                case 9:
                    tab.getPosition();
                    bottomSheetFragment.setPanelHeight((int) bottomSheetFragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    BottomSheetFragment.setPanelTitle(bottomSheetFragment, "");
                    break;
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
