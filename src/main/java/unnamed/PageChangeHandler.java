/*
 * Listens to a ViewPager in one of two modes, fixed by the constructor used. Mode 0 drives an
 * MM_RecyclerTabLayout: it records the scroll state, forwards scroll offsets and selects the tab
 * once scrolling is idle. Mode 1 serves a StickerBottomSheet: onPageSelected stores the page index
 * in scrollState, and each scroll callback writes that page's catalog id into the EditorConfig
 * field chosen by logoStickerType. So scrollState has a different meaning in each mode.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.menu.maker.ui.view.MM_RecyclerTabLayout;

import java.util.ArrayList;

public final class PageChangeHandler implements ViewPager.OnPageChangeListener {
    /**
     * Mode 0 casts target to MM_RecyclerTabLayout and mode 1 casts it to StickerBottomSheet; any
     * value other than 0 behaves as mode 1.
     */
    public final int mode;
    public final Object target;
    public int scrollState;

    public PageChangeHandler(MM_RecyclerTabLayout tabLayout) {
        this.mode = 0;
        this.target = tabLayout;
    }

    public PageChangeHandler(StickerBottomSheet stickerBottomSheet) {
        this.mode = 1;
        this.target = stickerBottomSheet;
        this.scrollState = 0;
    }

    private final void onPageIgnored(int state) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Mode 1 ignores state changes so that the page index kept in scrollState is not
        // overwritten.
        switch (this.mode) {
            case 0:
                this.scrollState = state;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
        switch (this.mode) {
            case 0:
                ((MM_RecyclerTabLayout) this.target).updateScroll(page, positionOffset, false);
                return;
            default:
                // In this mode the field holds the last selected page
                int position = this.scrollState;
                StickerBottomSheet sticker = (StickerBottomSheet) this.target;
                // Page 0 resets the catalog id to 0; other pages copy that category's id. Both
                // need the sheet's context alive and the sheet added.
                if (position == 0) {
                    if (AppUtils.isContextAlive(sticker.context) && sticker.isAdded()) {
                        int stickerType = sticker.logoStickerType;
                        // logoStickerType 1 writes editCatalogId, 2 writes styleCatalogId and 3
                        // writes colorCatalogId; any other type writes nothing.
                        if (stickerType == 1) {
                            EditorConfig.editCatalogId = 0;
                            return;
                        } else if (stickerType == 2) {
                            EditorConfig.styleCatalogId = 0;
                            return;
                        } else if (stickerType != 3) {
                            return;
                        } else {
                            EditorConfig.colorCatalogId = 0;
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (!AppUtils.isContextAlive(sticker.context) || !sticker.isAdded()) {
                    return;
                } else {
                    ArrayList<? extends CatalogItem> categories = sticker.categories;
                    // position must be a valid index into categories, or get throws. A null
                    // category or a null catalog id writes nothing.
                    if (categories != null && categories.get(position) != null && categories.get(position).getCatalogId() != null) {
                        int stickerType = sticker.logoStickerType;
                        if (stickerType == 1) {
                            EditorConfig.editCatalogId = categories.get(position).getCatalogId();
                            return;
                        } else if (stickerType == 2) {
                            EditorConfig.styleCatalogId = categories.get(position).getCatalogId();
                            return;
                        } else if (stickerType != 3) {
                            return;
                        } else {
                            EditorConfig.colorCatalogId = categories.get(position).getCatalogId();
                            return;
                        }
                    } else {
                        return;
                    }
                }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                // The tab strip follows the pager only when scrolling is idle and the index
                // differs, so no selection is pushed mid-drag.
                if (this.scrollState == ViewPager.SCROLL_STATE_IDLE && ((MM_RecyclerTabLayout) this.target).selectedIndex != position) {
                    ((MM_RecyclerTabLayout) this.target).setSelectedPosition(position);
                    return;
                }
                return;
            default:
                this.scrollState = position;
                return;
        }
    }
}
