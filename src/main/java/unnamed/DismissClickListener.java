/*
 * Routes clicks from many screens through one View.OnClickListener. action picks a branch, and
 * target must have the runtime type that branch casts to, or the cast throws ClassCastException.
 * Most branches read state off target and hand it to a listener that target holds, or call a
 * finish, dismiss or reload method on it. Any action without its own case, such as 0, 1, 4 or 27,
 * falls to the default branch, which needs a TextEditorFragment. The listener keeps no state of
 * its own; both fields are fixed at construction.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.fragment.setting.MM_PrivacyPolicyFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The arguments come in the order target, then action, which is the reverse of the field
     * order.
     */
    public DismissClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Message message = null;
        switch (action) {
            case 2:
                StickerAdapter this_2 = (StickerAdapter) target;
                // Cases 2 and 25 both hand spanCount to the adapter's helper (its ShareCallback).
                ShareCallback indexListener = this_2.helper;
                if (indexListener != null) {
                    indexListener.onIndexSelected(this_2.spanCount);
                }
                break;
            case 3:
                ColorAdapter this_3 = (ColorAdapter) target;
                // v must be a laid-out child of recyclerView, because its layout position indexes
                // colors directly.
                int newPosition = this_3.recyclerView.getChildLayoutPosition(v);
                // The old position is read before selectedPosition is overwritten below, so that
                // the previously selected swatch can be reset.
                int oldPosition = this_3.selectedPosition;
                ColorViewHolder oldSelectedViewHolder =
                        (ColorViewHolder) this_3.recyclerView.findViewHolderForAdapterPosition(oldPosition);
                // findViewHolderForAdapterPosition gives null when the old item is not laid out,
                // for example when it has scrolled off screen; the reset is then skipped and only
                // the new selection is applied.
                if (oldSelectedViewHolder != null) {
                    oldSelectedViewHolder.cardView.setCardBackgroundColor(
                            this_3.selectedColor);
                }
                TaggedHolder taggedHolder = this_3.taggedHolder;
                int newSelectedColor = this_3.colors.get(newPosition);
                int newSelectedColorOpaque = newSelectedColor;

                String formatted =
                        String.format("#%06X",
                                newSelectedColorOpaque & 0x00FFFFFF);
                // The tagged holder's payload must be a ColorPickerFragment. It gets the new color
                // before refreshParentFragment runs, so the refresh sees that color.
                ColorPickerFragment this_ = (ColorPickerFragment)
                        taggedHolder.payload;
                this_.selectedColor = newSelectedColor;
                this_.refreshParentFragment();

                // Recording the new position and view makes this item the one reset on the next
                // click. For example, clicking item 4 after item 1 resets holder 1 and stores 4.
                this_3.selectedPosition = newPosition;
                this_3.selectedView = v;
                break;
            case 5:
                OptionsAdapter this_5 = (OptionsAdapter) target;
                ItemSelectionListener source = (ItemSelectionListener) this_5.source;
                if (source != null) {
                    // Two overloads are called in turn: first with the position and the selected
                    // value as a String, then with a null View and the position. selectedValue
                    // must be a String, or the cast throws.
                    source.onItemClick(this_5.selectedPosition,
                            (String) this_5.selectedValue);
                    ((ItemSelectionListener) this_5.source).onItemClick((View) null,
                            this_5.selectedPosition);
                }
                break;
            case 6:
                FontFamilyAdapter adapter = (FontFamilyAdapter) target;
                FontSelectorFragment listFragment = adapter.fragment;
                // The fragment is stored on the shared FontConfigManager instance before
                // openFontPicker is called with it. Cases 7 and 12 do the same with their own
                // adapter's fragment.
                FontConfigManager.getInstance().fragment = listFragment;
                FontConfigManager.openFontPicker(listFragment);
                break;
            case 7:
                FontListAdapter adapter2 = (FontListAdapter) target;
                TextFontListFragment listFragment2 = adapter2.fragment;
                FontConfigManager.getInstance().fragment = listFragment2;
                FontConfigManager.openFontPicker(listFragment2);
                break;
            case 8:
                MM_FullScreenActivity this_8 = (MM_FullScreenActivity) target;
                this_8.finish();
                break;
            case 9:
                MM_FullScreenActivityTab this_9 = (MM_FullScreenActivityTab) target;
                this_9.finish();
                break;
            case 10:
                RecommendedAppsFragment this_10 = (RecommendedAppsFragment) target;
                this_10.loadApps();
                break;
            case 11:
                MenuItemListFragment this_11 = (MenuItemListFragment) target;
                // appendMode is set before the editor is opened on a new MenuItemData.
                this_11.appendMode = true;
                MenuItemListFragment.openItemEditor(this_11, new MenuItemData());
                break;
            case 12:
                FontCategoryAdapter adapter3 = (FontCategoryAdapter) target;
                FontListFragment listFragment3 = adapter3.owner;
                FontConfigManager.getInstance().fragment = listFragment3;
                FontConfigManager.openFontPicker(listFragment3);
                break;
            case 13:
                QrCodeBottomSheet this_13 = (QrCodeBottomSheet) target;
                this_13.progressBar.setVisibility(View.GONE);
                break;
            case 14:
                MixedItemAdapter thiz = (MixedItemAdapter) target;
                // A null secondaryContext skips the call. selectedValue is cast to Integer and
                // must hold one.
                ShareCallback listener = (ShareCallback) thiz.secondaryContext;
                if (listener != null) {
                    listener.onIndexSelected((Integer) thiz.selectedValue);
                }
                break;
            case 15:
                MM_PrivacyPolicyFragment this_15 = (MM_PrivacyPolicyFragment) target;
                this_15.isShowErrorWiew = false;
                this_15.showProgressBarWithoutHide();
                this_15.webView.loadUrl("https://company.example/legal-information/privacy-policy/ ");
                break;
            case 16:
                MenuHelper this_16 = (MenuHelper) target;
                if (this_16.dialog != null) {
                    this_16.dialog.dismiss();
                }
                break;
            case 17:
                TextViewHolder this_17 = (TextViewHolder) target;
                // getAdapterPosition returns RecyclerView.NO_POSITION while the holder is not
                // bound to an item, and the check keeps that value from reaching the pager. The
                // adapter position serves as the page index, and the pager scrolls smoothly to it.
                int p = this_17.getAdapterPosition();
                ViewPager viewPager = this_17.owner.viewPager;
                if (viewPager != null && (p != RecyclerView.NO_POSITION)) {
                    viewPager.setCurrentItem(p, true);
                }
                break;
            case 18:
                TemplateAdapter adapter4 = (TemplateAdapter) target;
                if (adapter4.shareCallback != null) {
                    adapter4.shareCallback.onIndexSelected(adapter4.position);
                }
                break;
            case 19:
                StickerPagerAdapter this_19 = (StickerPagerAdapter) target;
                if (this_19.itemClickListener != null) {
                    this_19.itemClickListener.onIndexSelected(this_19.pageSize);
                }
                break;
            case 20:
                MM_ShareImgActivity this_20 = (MM_ShareImgActivity) target;
                // Cases 20 to 23 each show their screen's error or progress view before calling
                // that screen's reload method; only the view and method names differ.
                this_20.errorView.setVisibility(View.VISIBLE);
                this_20.reloadItems();
                break;
            case 21:
                MM_ShareImgActivityTab this_21 = (MM_ShareImgActivityTab) target;
                this_21.errorProgress.setVisibility(View.VISIBLE);
                this_21.reloadList();
                break;
            case 22:
                MM_ShareQrCodeActivity this_22 = (MM_ShareQrCodeActivity) target;
                this_22.errorProgressBar.setVisibility(View.VISIBLE);
                this_22.reloadTemplates();
                break;
            case 23:
                MM_ShareQrCodeActivityTab this_23 = (MM_ShareQrCodeActivityTab) target;
                this_23.errorProgress.setVisibility(View.VISIBLE);
                this_23.reloadTemplates();
                break;
            case 24:
                FilterAdapter this_24 = (FilterAdapter) target;
                if (this_24.listener != null) {
                    // Acts only while a filter name is selected. The listener gets index -1 with
                    // TRUE, all rows are rebound, and the name is cleared to "", so a second click
                    // finds it empty and does nothing. A null listener, or a null or empty name,
                    // leaves everything unchanged.
                    if (this_24.selectedFilterName
                            != null && !(
                            this_24.selectedFilterName.isEmpty())) {
                        this_24.listener.onItemChecked(-1, Boolean.TRUE);
                        this_24.notifyDataSetChanged();
                        this_24.selectedFilterName = "";
                    }
                }
                break;
            case 25:
                StickerAdapter this_25 = (StickerAdapter) target;
                ShareCallback clickListener = this_25.helper;
                if (clickListener != null) {
                    clickListener.onIndexSelected(this_25.spanCount);
                }
                break;
            case 26:
                StickerBottomSheet this_26 = (StickerBottomSheet) target;
                this_26.dismiss();
                break;
            case 28:
                AlertDialog this_28 = (AlertDialog) target;
                // Only this branch accepts a null target, and it then does nothing.
                if (this_28 != null) {
                    this_28.dismiss();
                }
                break;
            default:
                TextEditorFragment editorFragment = (TextEditorFragment) target;
                // The settings screen is started only if the host activity passes
                // AppUtils.isContextAlive; otherwise the click is ignored.
                if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                    Intent intent = new Intent(android.provider.Settings
                            .ACTION_ACCESSIBILITY_SETTINGS);
                    editorFragment.hostActivity.startActivity(intent);
                }
                break;
        }
    }
}
