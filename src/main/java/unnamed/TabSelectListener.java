package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;

/**
 * Tab listener of the SVG sticker panel (StickerOptionsFragment): nudge, replace, rotation, size,
 * colour and opacity. Every tab closes an open editor first and shows the main pager. The replace
 * tab has no page of its own: it starts the editor's replace flow and the pager goes back to the
 * last real tab (currentTab).
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    private static final int REPLACE_TAB = 1;

    public final StickerOptionsFragment owner;

    public TabSelectListener(StickerOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        StickerOptionsFragment fragment = owner;
        int position = tab.getPosition();
        fragment.showMainViewPager();
        if (fragment.stickerCallback != null) {
            fragment.stickerCallback.onCloseEditor();
        }
        if (position == REPLACE_TAB) {
            if (fragment.stickerCallback != null) {
                fragment.stickerCallback.onReplaceClicked();
            }
            TabLayout.Tab previous = fragment.tabLayout != null ? fragment.tabLayout.getTabAt(fragment.currentTab) : null;
            if (previous != null && fragment.currentTab != REPLACE_TAB) {
                previous.select();
            }
            return;
        }
        fragment.selectedTab = position;
        fragment.currentTab = position;
        fragment.setMainHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting a tab shows its page again; reselecting replace starts the replace flow again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        owner.showMainViewPager();
        if (tab.getPosition() == REPLACE_TAB && owner.stickerCallback != null) {
            owner.stickerCallback.onReplaceClicked();
        }
    }
}
