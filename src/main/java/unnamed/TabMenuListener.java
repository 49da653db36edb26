/*
 * Routes editor tab selections for StickerEditFragment. Most positions show the main pager, set
 * the menu height from a dimension resource, record the position in tabState and tell the
 * fragment's listener to close the editor. Positions 1, 2 and 3 instead start an action on the
 * listener (replace, remove background, eraser) without recording tabState, and reselecting one of
 * them resets the tab label color and repeats that action. Tabs with no text and positions above
 * 12 are ignored, and every listener call is skipped when the listener is null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;

public final class TabMenuListener implements TabLayout.OnTabSelectedListener {
    public final StickerEditFragment host;
    public TabMenuListener(StickerEditFragment host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without text is ignored entirely, including the pager switch.
        if (tab.getText() != null) {
            final StickerEditFragment thiz = host;
            switch (tab.getPosition()) {
                // Positions 0 and 4 to 12 record tabState; positions 1 to 3 leave it at the last
                // recorded tab.
                case 0:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    // getDimension returns pixels as a float, and the cast drops the fraction, so
                    // 120.75 becomes 120.
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 1:
                    thiz.showMainPager();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    thiz.showMainPager();
                    if (thiz.listener != null) {
                        // onCloseEditor runs before onReplaceClicked, so any open editor is closed
                        // before the replace action starts.
                        thiz.listener.onCloseEditor();
                        thiz.listener.onReplaceClicked();
                    }
                    break;
                // Unlike the other positions, the menu height is left unchanged here.
                case 2:
                    thiz.showMainPager();
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                        thiz.listener.removeBackground();
                    }
                    break;
                case 3:
                    thiz.showMainPager();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));

                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                        thiz.listener.openEraser();

                    }
                    break;
                // Position 4 does not call showMainPager, so the visible pager stays; only
                // tabState and the height change.
                case 4:
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                // Positions 5 and 9 use the style height, 12 uses the sticker blend height, and
                // the rest use the normal height.
                case 5:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 6:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 7:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 8:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 9:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 10:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 11:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
                case 12:
                    thiz.showMainPager();
                    thiz.tabState = tab.getPosition();
                    thiz.setMenuHeight((int) thiz.getResources().getDimension(R.dimen.bgchanger_main_menu_height_sticker_blend));
                    if (thiz.listener != null) {
                        thiz.listener.onCloseEditor();
                    }
                    break;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Every reselection returns to the main pager first. Positions 1 to 3 then repeat their action
     * without calling onCloseEditor, so a second tap on those tabs runs it again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        final StickerEditFragment thiz = host;
        thiz.showMainPager();
        if (tab.getPosition() == 1) {
            // A tab without a custom view skips the recoloring, but the listener call still runs.
            View tabListRoot = tab.getCustomView();
            if (tabListRoot != null) {
                ((TextView) tabListRoot.findViewById(R.id.txtTabName)).setTextColor(thiz.getResources().getColor(R.color.editorTabTextColor));
            }
            if (thiz.listener != null) {
                thiz.listener.onReplaceClicked();
            }
        } else if (tab.getPosition() == 2) {
            View tabListRoot = tab.getCustomView();
            if (tabListRoot != null) {
                ((TextView) tabListRoot.findViewById(R.id.txtTabName)).setTextColor(thiz.getResources().getColor(R.color.editorTabTextColor));
            }
            if (thiz.listener != null) {
                thiz.listener.removeBackground();
            }
        } else if (tab.getPosition() == 3) {
            View tabListRoot = tab.getCustomView();
            if (tabListRoot != null) {
                ((TextView) tabListRoot.findViewById(R.id.txtTabName)).setTextColor(thiz.getResources().getColor(R.color.editorTabTextColor));
            }
            if (thiz.listener != null) {
                thiz.listener.openEraser();
            }
        }
    }
}
