/*
 * One click listener shared by several RecyclerView adapters. viewType, fixed at construction,
 * picks the type the stored adapter is cast to and the action run for the stored position. Cases 1
 * and 4 forward the click to a callback. Case 2 copies a theme sticker into the editor's template
 * and places it. Case 3 applies a theme's fonts and layout to the current menu sticker and moves
 * the selection border. Case 5 applies a text template or shows a paywall or interstitial. Case 7
 * looks up a text theme by its sample image. Any other value removes a tag and reruns the search.
 * Every branch works on shared fragment fields and ends the call.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.Objects;

public final class ItemClickListener3 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, and the adapter must be of the class that branch casts to, or
     * the cast throws ClassCastException. Values 1 to 5 and 7 have their own branches; any other
     * value, 6 included, reaches default and is cast to MenuAdapter.
     */
    public final int viewType;

    public final RecyclerView.Adapter adapter;

    /**
     * Captured when the listener is built, so a click acts on this index even if the list has
     * shifted since binding.
     */
    public final int position;

    public ItemClickListener3(RecyclerView.Adapter adapter, int position, int viewType) {
        this.viewType = viewType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (viewType) {
            case 1: {
                // In this adapter the items field holds the callback rather than a list; with a
                // null callback the click does nothing.
                TaggedHolder imageSearchAdapterViewHolder = (TaggedHolder) ((MultiViewAdapter) adapter).items;
                if (imageSearchAdapterViewHolder != null) {
                    imageSearchAdapterViewHolder.onItemChecked(position, Boolean.TRUE);
                }
                return;
            }
            case 2: {
                MultiViewAdapter templateCategoryAdapter = (MultiViewAdapter) adapter;
                CallbackAdapter python = (CallbackAdapter) templateCategoryAdapter.items;
                if (python != null) {
                    // The clicked theme is read from the adapter's extra list; the editor is then
                    // reached through the callback's target sheet.
                    MenuThemeJson menuStickerJson = (MenuThemeJson) ((ArrayList) templateCategoryAdapter.extra).get(position);
                    Objects.toString(menuStickerJson);
                    EditorFragment editorFragment = ((ThemeBottomSheetFragment) python.target).sheetCallback;
                    if (editorFragment != null && menuStickerJson != null) {
                        MenuTemplate templateJson = editorFragment.templateJson;
                        // Only when the template already has a non-null first sticker with a
                        // style, and the new sticker has a style, are that sticker's colours, font
                        // sizes and font paths copied onto the new one, so it matches the existing
                        // sticker.
                        if (templateJson != null && templateJson.getMenuStickerJson() != null && !editorFragment.templateJson.getMenuStickerJson().isEmpty() && editorFragment.templateJson.getMenuStickerJson().get(0) != null) {
                            final MenuThemeJson menuStickerJson2 = (MenuThemeJson) editorFragment.templateJson.getMenuStickerJson().get(0);
                            if (menuStickerJson2 != null && menuStickerJson2.getStyle() != null && menuStickerJson.getStyle() != null) {
                                menuStickerJson.getStyle().setTitleColor(menuStickerJson2.getStyle().getTitleColor());
                                menuStickerJson.getStyle().setPriceColor(menuStickerJson2.getStyle().getPriceColor());
                                menuStickerJson.getStyle().setDescColor(menuStickerJson2.getStyle().getDescColor());
                                menuStickerJson.getStyle().setTitleFontSize(menuStickerJson2.getStyle().getTitleFontSize());
                                menuStickerJson.getStyle().setPriceFontSize(menuStickerJson2.getStyle().getPriceFontSize());
                                menuStickerJson.getStyle().setDescFontSize(menuStickerJson2.getStyle().getDescFontSize());
                                menuStickerJson.getStyle().setTitleFontPath(menuStickerJson2.getStyle().getTitleFontPath());
                                menuStickerJson.getStyle().setPriceFontPath(menuStickerJson2.getStyle().getPriceFontPath());
                                menuStickerJson.getStyle().setDescFontPath(menuStickerJson2.getStyle().getDescFontPath());
                            }
                        }
                        // The pre-increment gives a new id and advances the counter together: with
                        // activeTab at 4, the sticker gets id 5 and activeTab becomes 5, which is
                        // the value passed to the placement task below.
                        menuStickerJson.setId(++editorFragment.activeTab);
                        // Added to the template's list only when that list exists; placement below
                        // still runs either way.
                        if (editorFragment.templateJson != null && editorFragment.templateJson.getMenuStickerJson() != null) editorFragment.templateJson.getMenuStickerJson().add(menuStickerJson);
                        MM_StickerView menuStickerView = editorFragment.menuStickerView;
                        int activeTab = editorFragment.activeTab;
                        float f = editorFragment.canvasWidth;
                        float f2 = editorFragment.canvasHeight;
                        final float f3 = EditorFragment.baseScale;
                        // The base size is set before posting, so the placement task, which runs
                        // later on the UI thread, sees the current canvas size.
                        menuStickerView.baseWidth = f;
                        menuStickerView.baseHeight = f2;
                        menuStickerView.post(new StickerPlacementTask(menuStickerView, menuStickerView, menuStickerJson, activeTab, f, f2, f3));
                        Fragment fragment = editorFragment.progressTracker;
                        // Closes the theme sheet once the sticker is placed;
                        // dismissAllowingStateLoss is allowed after the state has been saved, and
                        // any exception is printed and swallowed so the click still completes.
                        if (fragment != null && fragment.isVisible()) {
                            ThemeBottomSheetFragment themeBottomSheetFragment = editorFragment.progressTracker;
                            themeBottomSheetFragment.getClass();
                            try {
                                if (themeBottomSheetFragment.isAdded()) {
                                    themeBottomSheetFragment.dismissAllowingStateLoss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                MenuThemeAdapter menuThemeAdapter = (MenuThemeAdapter) adapter;
                // A click on the theme that is already selected does nothing.
                if (menuThemeAdapter.selectedPosition != position) {
                    MultiEventListener multiEventListener = (MultiEventListener) menuThemeAdapter.extra;
                    if (multiEventListener != null) {
                        MenuThemeJson menuStickerJson3 = (MenuThemeJson) menuThemeAdapter.items.get(position);
                        Objects.toString(menuStickerJson3);
                        MenuThemeFragment menuThemeFragment = (MenuThemeFragment) multiEventListener.target;
                        if (menuThemeFragment.menuFragment != null && menuStickerJson3.getStyle() != null) {
                            MenuEditorFragment menuEditorFragment = menuThemeFragment.menuFragment;
                            String titleFontPath = menuStickerJson3.getStyle().getTitleFontPath();
                            String priceFontPath = menuStickerJson3.getStyle().getPriceFontPath();
                            String descFontPath = menuStickerJson3.getStyle().getDescFontPath();
                            int layout = menuStickerJson3.getLayout();
                            boolean isProLayoutFromTemplate = menuStickerJson3.getIsProLayoutFromTemplate();
                            // The theme is applied only when the current page of the menu editor
                            // is an EditorFragment.
                            if (menuEditorFragment.hasEditorFragment()) {
                                EditorFragment editorFragment2 = (EditorFragment) menuEditorFragment.getCurrentFragment();
                                editorFragment2.getClass();
                                // Stored in the shared static AppState fields as well as set on
                                // the current sticker.
                                AppState.titleFontPath = titleFontPath;
                                AppState.priceFontPath = priceFontPath;
                                AppState.descFontPath = descFontPath;
                                AppState.menuLayout = layout;
                                MM_StickerView menuStickerView2 = editorFragment2.menuStickerView;
                                if (menuStickerView2 != null) {
                                    StickerView currentMenuStickerView = menuStickerView2.getCurrentMenuStickerView();
                                    if (currentMenuStickerView != null) {
                                        // Slots 0, 1 and 2 receive the title, price and
                                        // description font paths in that order.
                                        currentMenuStickerView.setFontPathFor(0, titleFontPath);
                                        currentMenuStickerView.setFontPathFor(1, priceFontPath);
                                        currentMenuStickerView.setFontPathFor(2, descFontPath);
                                        currentMenuStickerView.setMenuLayout(layout);
                                        currentMenuStickerView.setIsProLayoutFromTemplate(isProLayoutFromTemplate);
                                        currentMenuStickerView.refreshMenuTheme();
                                        editorFragment2.fetchAsync(23, currentMenuStickerView);
                                    }
                                }
                                MM_StickerView menuStickerView3 = editorFragment2.menuStickerView;
                                if (menuStickerView3 != null) {
                                    StickerView currentMenuStickerView2 = menuStickerView3.getCurrentMenuStickerView();
                                    if (currentMenuStickerView2 != null) {
                                        // Re-layout unrotated, then shift so the first bound point stays where it was
                                        editorFragment2.stickerMatrixValues = currentMenuStickerView2.getMappedBoundPoints();
                                        final float rotation = currentMenuStickerView2.getRotation();
                                        final float[] stickerMatrixValues = editorFragment2.stickerMatrixValues;
                                        editorFragment2.touchStartX = stickerMatrixValues[0];
                                        editorFragment2.touchStartY = stickerMatrixValues[1];
                                        // centerPivot runs while the rotation is 0, and the
                                        // original angle is then restored, so the sticker keeps
                                        // its angle.
                                        currentMenuStickerView2.setRotation(0.0f);
                                        currentMenuStickerView2.centerPivot();
                                        currentMenuStickerView2.setRotation(rotation);
                                        float[] min = currentMenuStickerView2.getMappedBoundPoints();
                                        editorFragment2.stickerMatrixValues = min;
                                        float f4 = min[0];
                                        float f5 = min[1];
                                        currentMenuStickerView2.setX(currentMenuStickerView2.getX() - (f4 - editorFragment2.touchStartX));
                                        currentMenuStickerView2.setY(currentMenuStickerView2.getY() - (f5 - editorFragment2.touchStartY));
                                        // new Handler() uses the current thread's looper; the
                                        // follow-up task runs 10 ms after this layout change.
                                        new Handler().postDelayed(new StickerPositionTask(2, currentMenuStickerView2, editorFragment2), 10L);
                                    }
                                }
                            }
                        }
                    }
                    // The border swap runs even when the theme could not be applied: the
                    // previously highlighted holder gets the white border back, and a holder that
                    // is off screen is skipped because findViewHolderForAdapterPosition returns
                    // null for it.
                    int i5 = menuThemeAdapter.lastBoundPosition;
                    RecyclerView recyclerView = menuThemeAdapter.recyclerView;
                    if (recyclerView != null) {
                        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i5);
                        if (findViewHolderForAdapterPosition instanceof MenuThemeViewHolder) {
                            View view2 = ((MenuThemeViewHolder) findViewHolderForAdapterPosition).iconView;
                            if (view2 != null) {
                                view2.setBackgroundResource(R.drawable.border_white_8rd);
                            }
                        }
                    }
                    // Both indices move to the clicked position, so the next click clears this
                    // holder's highlight.
                    menuThemeAdapter.selectedPosition = position;
                    RecyclerView recyclerView2 = menuThemeAdapter.recyclerView;
                    if (recyclerView2 != null) {
                        RecyclerView.ViewHolder findViewHolderForAdapterPosition2 = recyclerView2.findViewHolderForAdapterPosition(position);
                        if (findViewHolderForAdapterPosition2 instanceof MenuThemeViewHolder) {
                            View view3 = ((MenuThemeViewHolder) findViewHolderForAdapterPosition2).iconView;
                            if (view3 != null) {
                                view3.setBackgroundResource(R.drawable.select_border_8rd);
                            }
                        }
                    }
                    menuThemeAdapter.lastBoundPosition = position;
                }
                return;
            }
            case 4: {
                // In this adapter the callback is kept in the host field.
                CallbackRouter imageSearchTabAdapter = (CallbackRouter) ((MultiViewAdapter) adapter).host;
                if (imageSearchTabAdapter != null) {
                    imageSearchTabAdapter.onItemChecked(position, Boolean.TRUE);
                }
                return;
            }
            case 5: {
                TemplateAdapter templateAdapter = (TemplateAdapter) adapter;
                CallbackRouter baseStickerAdapter = templateAdapter.target;
                // The template's sticker adapter and its target fragment handle the result.
                MenuTemplate menuTemplate = (MenuTemplate) templateAdapter.items.get(position);
                baseStickerAdapter.getClass();
                if (menuTemplate != null) {
                    // Allowed when isFree is null or non-zero, or when the ad-free purchase is
                    // held. For example, isFree 0 without the purchase goes to the paywall branch.
                    if (menuTemplate.getIsFree() == null || menuTemplate.getIsFree().intValue() != 0 || AppSettings.getInstance().isPurchaseAdFree()) {
                        // The first text entry becomes the fragment's style only when one exists;
                        // otherwise the earlier textStyle stays in place.
                        if (menuTemplate.getTextJson() != null && !menuTemplate.getTextJson().isEmpty() && menuTemplate.getTextJson().get(0) != null) {
                            ((TextShadowThemeFragment) baseStickerAdapter.target).textStyle = (TextStickerData) menuTemplate.getTextJson().get(0);
                        }
                        ((TextShadowThemeFragment) baseStickerAdapter.target).getClass();
                        // Buyers get applySelection straight away; everyone else gets an
                        // interstitial with the fragment passed in, and applySelection is not
                        // called here.
                        if (AppSettings.getInstance().isPurchaseAdFree()) {
                            ((TextShadowThemeFragment) baseStickerAdapter.target).applySelection();
                        } else {
                            if (AppUtils.isContextAlive(((TextShadowThemeFragment) baseStickerAdapter.target).getActivity())) {
                                AdManager.getInstance().showInterstitialAd(((TextShadowThemeFragment) baseStickerAdapter.target).getActivity(), (TextShadowThemeFragment) baseStickerAdapter.target, AdTrigger.INSIDE_EDITOR, false);
                            }
                        }
                    } else {
                        FragmentActivity activity = ((TextShadowThemeFragment) baseStickerAdapter.target).getActivity();
                        if (AppUtils.isContextAlive(activity)) {
                            // The bundle records come_from = "shadowtheme" for the paywall;
                            // nothing is applied in this branch.
                            Bundle bundle = CrashReporter.createBundle("come_from", "shadowtheme");
                            PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                        }
                    }
                }
                return;
            }
            case 7: {
                ThemeNameHolder gptColorUsageAdapter = (ThemeNameHolder) adapter;
                MultiEventListener itemClickListener4 = gptColorUsageAdapter.listener;
                String str = (String) gptColorUsageAdapter.sampleImages.get(position);
                itemClickListener4.getClass();
                ThemeColorFragment themeColorFragment = (ThemeColorFragment) itemClickListener4.target;
                themeColorFragment.getClass();
                // The asset is read and parsed with Gson on every click.
                TextThemeCatalog menuTemplateCatalog = (TextThemeCatalog) GsonProvider.getGson().fromJson(AssetReader.readAsset(themeColorFragment.context, "text_theme/text_theme.json"), TextThemeCatalog.class);
                TextStickerData textStickerData2 = null;
                if (menuTemplateCatalog != null && menuTemplateCatalog.getTextThemes() != null) {
                    // The first theme whose sample image equals the clicked string wins, and its
                    // first text entry is taken. If none matches, textStyle becomes null and the
                    // two calls below still run.
                    for (int i6 = 0; i6 < menuTemplateCatalog.getTextThemes().size(); i6++) {
                        if (menuTemplateCatalog.getTextThemes().get(i6) != null && str.equals(((MenuTemplate) menuTemplateCatalog.getTextThemes().get(i6)).getSampleImg()) && ((MenuTemplate) menuTemplateCatalog.getTextThemes().get(i6)).getTextJson() != null) {
                            textStickerData2 = (TextStickerData) ((MenuTemplate) menuTemplateCatalog.getTextThemes().get(i6)).getTextJson().get(0);
                            break;
                        }
                    }
                }
                themeColorFragment.textStyle = textStickerData2;
                themeColorFragment.applyStyle();
                themeColorFragment.refreshPreview();
                // notifyDataSetChanged rebinds every row so the new selectedSampleImg is shown.
                gptColorUsageAdapter.selectedSampleImg = (String) gptColorUsageAdapter.sampleImages.get(position);
                gptColorUsageAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                MenuAdapter menuHelpAdapter = (MenuAdapter) adapter;
                // In this adapter the context field holds the tag list, indexed by position.
                String tag = (String) ((ArrayList) menuHelpAdapter.context).get(position);
                Objects.toString((CallbackRouter) menuHelpAdapter.viewHolder);
                CallbackRouter baseMultipleFakeHeaderAdapter = (CallbackRouter) menuHelpAdapter.viewHolder;
                if (baseMultipleFakeHeaderAdapter != null) {
                    String str3 = (String) ((ArrayList) menuHelpAdapter.context).get(position);
                    TagSearchFragment tagSearchFragment = (TagSearchFragment) baseMultipleFakeHeaderAdapter.target;
                    ArrayList allTagList = tagSearchFragment.suggestedTags;
                    // Runs only when suggested tags exist; remove(Object) drops the first string
                    // equal to the clicked tag.
                    if (allTagList != null && allTagList.size() > 0) {
                        tagSearchFragment.suggestedTags.remove(str3);
                        // When the last tag is gone, the minimum height is pinned at the view's
                        // current height, so the view keeps its size while it is empty.
                        if (tagSearchFragment.suggestedTags.size() == 0) {
                            View userTagView = tagSearchFragment.listAllUserTag;
                            if (userTagView != null) {
                                userTagView.setMinimumHeight(userTagView.getHeight());
                            }
                        }
                        ArrayList pickededImages = tagSearchFragment.suggestionList;
                        if (pickededImages != null) {
                            pickededImages.clear();
                        }
                        tagSearchFragment.refreshSuggestionAdapter();
                        ArrayList pickerImages = tagSearchFragment.templateResults;
                        if (pickerImages != null) {
                            // The size is read before clearing so the removal notice covers the
                            // old rows: 12 results give notifyItemRangeRemoved(0, 12), while
                            // reading it after clear would give 0.
                            int size = pickerImages.size();
                            pickerImages.clear();
                            RecyclerView.Adapter menuCategoryAdapter = tagSearchFragment.templateAdapter;
                            if (menuCategoryAdapter != null) {
                                menuCategoryAdapter.notifyItemRangeRemoved(0, size);
                            }
                        }
                        // The search category is rebuilt from the changed tags before templates
                        // and search results are reloaded from page 1.
                        tagSearchFragment.searchCategory = tagSearchFragment.buildSearchCategory();
                        Integer num = 1;
                        Boolean bool = Boolean.TRUE;
                        tagSearchFragment.loadTemplates(num, bool);
                        tagSearchFragment.loadSearchResults(1, bool);
                    }
                }
                // Runs even when the callback is null, so the tag list is always rebound.
                menuHelpAdapter.notifyDataSetChanged();
            }
        }
    }
}
