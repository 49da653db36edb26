package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.fragment.setting.MM_PrivacyPolicyFragment;

import java.util.ArrayList;

/**
 * One click listener for many small views; kind picks the action and target is the object it acts
 * on. Kinds:
 * 2, 25 StickerAdapter "load more" row: asks the host fragment for the next page of 40.
 * 3 swallows the tap (keeps it from reaching the sheet behind).
 * 4 CoverImageAdapter "load more" row: asks the load-more listener for the adapter's page.
 * 5 OptionsAdapter "see more" card: opens the category, like its "see all" button.
 * 8, 9 closes the full-screen preview.
 * 10 RecommendedAppsFragment error view: loads the apps again.
 * 11 MenuItemListFragment add button: opens the item editor for a new item.
 * 12 FontCategoryAdapter "get more": opens the font picker.
 * 13 QrCodeBottomSheet empty view: fetches the QR list again.
 * 14 MixedItemAdapter tag "load more" row: reloads the popular tags of its sheet.
 * 15 privacy policy error view: reloads the page.
 * 17 tab title: selects its page.
 * 19 StickerPagerAdapter "load more" row: asks its listener for the adapter's page.
 * 20 - 23 share screens' error view: reloads the template list from page 1.
 * 24 FilterAdapter "None" tile: clears the filter.
 * 26 StickerBottomSheet outside area: closes the sheet.
 * 28 dismisses the dialog; 29 opens the accessibility settings (high-contrast text notice).
 */
public final class ClickActionListener implements View.OnClickListener {
    /** Items per page of the sticker and background catalog requests. */
    public static final int CATALOG_PAGE_SIZE = 40;

    public final Object target;
    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ClickActionListener(int kind) {
        this(null, kind);
    }

    /**
     * The page after the loaded ones: placeholder rows (null or image id -11) are not counted.
     */
    private static int nextCatalogPage(ArrayList items) {
        int loaded = 0;
        if (items != null) {
            for (Object item : items) {
                if (item instanceof BackgroundItem && ((BackgroundItem) item).getImgId() != null
                        && ((BackgroundItem) item).getImgId().intValue() != -11) {
                    loaded++;
                }
            }
        }
        return loaded / CATALOG_PAGE_SIZE + 1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
            case 25: {
                StickerAdapter adapter = (StickerAdapter) this.target;
                Object host = adapter.cacheManager;
                int page = nextCatalogPage(adapter.items);
                if (host instanceof StickerCatalogFragment) {
                    ((StickerCatalogFragment) host).onLoadMore(page, Boolean.TRUE);
                } else if (host instanceof TemplateListFragment) {
                    ((TemplateListFragment) host).onLoadMore(page, Boolean.TRUE);
                } else if (adapter.itemClickListener != null) {
                    // The search screen retries its next page (MultiEventListener kind 9).
                    adapter.itemClickListener.onIndexSelected(adapter.nextPage);
                }
                return;
            }
            case 3:
                // Consumes the tap so it does not reach the layout behind.
                return;
            case 4: {
                CoverImageAdapter adapter = (CoverImageAdapter) this.target;
                if (adapter.loadMoreListener != null) {
                    adapter.loadMoreListener.onLoadMore(adapter.pageNumber, Boolean.TRUE);
                }
                return;
            }
            case 5: {
                OptionsAdapter adapter = (OptionsAdapter) this.target;
                SignInSuccessListener2 listener = (SignInSuccessListener2) adapter.source;
                if (listener != null) {
                    listener.onItemClick(adapter.selectedPosition, (String) adapter.selectedValue);
                    listener.onItemClick((View) null, adapter.selectedPosition);
                }
                return;
            }
            case 8:
                ((MM_FullScreenActivity) this.target).finish();
                return;
            case 9:
                ((MM_FullScreenActivityTab) this.target).finish();
                return;
            case 10:
                ((RecommendedAppsFragment) this.target).loadApps();
                return;
            case 11: {
                MenuItemListFragment fragment = (MenuItemListFragment) this.target;
                // A new item is appended when the editor returns it.
                fragment.appendMode = true;
                MenuItemListFragment.openItemEditor(fragment, new MenuItemData());
                return;
            }
            case 12: {
                FontCategoryAdapter adapter = (FontCategoryAdapter) this.target;
                FontConfigManager.getInstance().fragment = adapter.owner;
                FontConfigManager.openFontPicker(adapter.owner);
                return;
            }
            case 13:
                ((QrCodeBottomSheet) this.target).fetchQrList();
                return;
            case 14: {
                MixedItemAdapter adapter = (MixedItemAdapter) this.target;
                if (adapter.primaryData instanceof MultiTypeHandler
                        && ((MultiTypeHandler) adapter.primaryData).value instanceof SearchTemplateSheet) {
                    SearchTemplateSheet.refreshTags((SearchTemplateSheet) ((MultiTypeHandler) adapter.primaryData).value);
                } else if (adapter.primaryData instanceof ListenerDispatcher
                        && ((ListenerDispatcher) adapter.primaryData).target instanceof StickerSearchFragment) {
                    StickerSearchFragment.reloadTags((StickerSearchFragment) ((ListenerDispatcher) adapter.primaryData).target);
                } else if (adapter.primaryData instanceof TemplateSource
                        && ((TemplateSource) adapter.primaryData).target instanceof TagSearchFragment) {
                    TagSearchFragment fragment = (TagSearchFragment) ((TemplateSource) adapter.primaryData).target;
                    if (adapter.items instanceof java.util.ArrayList) {
                        ((java.util.ArrayList) adapter.items).clear();
                        adapter.notifyDataSetChanged();
                    }
                    fragment.requestSuggestedTags(1, Boolean.TRUE);
                }
                return;
            }
            case 15: {
                MM_PrivacyPolicyFragment fragment = (MM_PrivacyPolicyFragment) this.target;
                view.setVisibility(View.GONE);
                if (fragment.webView != null) {
                    fragment.webView.reload();
                }
                return;
            }
            case 17: {
                TextViewHolder holder = (TextViewHolder) this.target;
                int position = holder.getAdapterPosition();
                if (position != -1 && holder.owner.viewPager != null) {
                    holder.owner.viewPager.setCurrentItem(position);
                }
                return;
            }
            case 19: {
                StickerPagerAdapter adapter = (StickerPagerAdapter) this.target;
                if (adapter.loadMoreListener != null) {
                    adapter.loadMoreListener.onItemChecked(adapter.pageSize, Boolean.TRUE);
                }
                return;
            }
            case 20:
                ((MM_ShareImgActivity) this.target).reloadItems();
                return;
            case 21:
                ((MM_ShareImgActivityTab) this.target).reloadList();
                return;
            case 22:
                ((MM_ShareQrCodeActivity) this.target).reloadTemplates();
                return;
            case 23:
                ((MM_ShareQrCodeActivityTab) this.target).reloadTemplates();
                return;
            case 24: {
                FilterAdapter adapter = (FilterAdapter) this.target;
                adapter.selectedFilterName = null;
                adapter.selectedPosition = 0;
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) {
                    adapter.listener.onItemChecked(0, Boolean.TRUE);
                }
                return;
            }
            case 26:
                ((StickerBottomSheet) this.target).dismissSheet();
                return;
            case 28:
                ((Dialog) this.target).dismiss();
                return;
            case 29: {
                TextEditorFragment fragment = (TextEditorFragment) this.target;
                if (AppUtils.isContextAlive(fragment.hostActivity)) {
                    fragment.hostActivity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                }
                return;
            }
            default:
        }
    }
}
