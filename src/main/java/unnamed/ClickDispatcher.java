/*
 * Dispatches clicks for many list adapters and ad views through one View.OnClickListener class. A
 * constructor stores the adapter or ad listener as holder, an item position, a payload (item, view
 * holder or URL) as data, and an action number. onClick switches on that number, casts holder and
 * data back to the types that action expects, and runs its selection logic. Most branches pass the
 * position and item to a listener on the adapter, record the selection and refresh the list;
 * actions 4 and 9 open a URL instead. The action must match what the constructor was given, or the
 * cast throws ClassCastException at click time.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.io.Serializable;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Payload whose type depends on action: a list item, a view holder, a symbol or colour value,
     * or an ad URL.
     */
    public Object data;
    public final Object holder;
    /**
     * Position captured when the listener was built; action 4 reads the holder's live position
     * instead.
     */
    public int position;
    public final int action;

    /**
     * Same fields as the Serializable form below; the arguments differ only in order and parameter
     * types.
     */
    public ClickDispatcher(androidx.recyclerview.widget.RecyclerView.Adapter fb, int poId, Object list, int i) {
        this.action = i;
        this.holder = fb;
        this.position = poId;
        this.data = list;
    }

    public ClickDispatcher(androidx.recyclerview.widget.RecyclerView.Adapter fb, Serializable filter, int poId, int i) {
        this.action = i;
        this.holder = fb;
        this.data = filter;
        this.position = poId;
    }

    /**
     * Always builds action 9 for ad views: data and position end up as the URL and poId, replacing
     * the empty and zero values assigned just before.
     */
    public ClickDispatcher(AdClickListener clickListener, int poId, String url) {
        action = 9;
        this.holder = clickListener;
        this.data = "";
        this.position = 0;
        DebugLog.log("A80", " AdViewClickListener : ");
        data = url;
        position = poId;
    }

    @Override
    public final void onClick(View view) {
        Object objx = data;
        int navigationMenu = position;
        Object obj = holder;
        switch (action) {
            // Background pattern pick: the editor gets the pattern string, the pattern adapter
            // recomputes the index of AppState.selectedPattern and refreshes, then this adapter
            // records the position and the clicked holder gets the selected border.
            case 0: {
                final BackgroundOptionsAdapter backgroundOptionsAdapter = (BackgroundOptionsAdapter) obj;
                MultiTypeHandler multiTypeHandler = (MultiTypeHandler) backgroundOptionsAdapter.owner;
                String string = (String) backgroundOptionsAdapter.items.get(navigationMenu);
                final BackgroundImageFragment backgroundImageFragment = (BackgroundImageFragment) multiTypeHandler.value;
                final MenuEditorFragment fragmentMenuEditorBase = backgroundImageFragment.listener;
                if (fragmentMenuEditorBase != null) {
                    fragmentMenuEditorBase.applyText(string);
                }
                if (backgroundImageFragment.adapter != null && AppState.selectedPattern != null) {
                    backgroundImageFragment.adapter.findSelectedIndex(AppState.selectedPattern);
                    backgroundImageFragment.adapter.notifyDataSetChanged();
                }
                backgroundOptionsAdapter.selectedIndex = navigationMenu;
                ((ColorTextureHolder) objx).colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                return;
            }
            // Without a listener the click is ignored; otherwise the position and the GradientInfo
            // item are forwarded.
            case 1: {
                GradientAdapter gradientAdapter = (GradientAdapter) obj;
                ItemSelectionListener itemClickListener = gradientAdapter.clickListener;
                if (null == itemClickListener) return;
                itemClickListener.onItemClick(navigationMenu, (GradientInfo) objx);
                return;
            }
            // In this mode the adapter's items field holds the TaggedHolder callback and extra
            // holds the last gradient. A null gradient is still forwarded, but it does not
            // overwrite extra.
            case 2: {
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) obj;
                if ((TaggedHolder) multiViewAdapter.items == null) return;
                GradientInfo gradientInfo = (GradientInfo) objx;
                if (null != gradientInfo) {
                    multiViewAdapter.extra = gradientInfo;
                }
                Objects.toString(gradientInfo);
                TaggedHolder viewHolder2 = ((TaggedHolder) multiViewAdapter.items);
                viewHolder2.onItemClick(navigationMenu, gradientInfo);
                multiViewAdapter.notifyDataSetChanged();
                return;
            }
            // The link is forwarded only when the listener, the item and a non-empty link all
            // exist; any missing piece makes the click do nothing.
            case 3: {
                BlogListAdapter blogListAdapter = (BlogListAdapter) obj;
                if (blogListAdapter.itemListener == null) return;
                BlogItem blogItem = (BlogItem) objx;
                if (blogItem == null) return;
                if (blogItem.getBlogLink() == null) return;
                if (blogItem.getBlogLink().isEmpty()) return;
                blogItem.getBlogLink();
                blogListAdapter.itemListener.onItemClick(navigationMenu, blogItem.getBlogLink());
                return;
            }
            case 4: {
                AppCardAdapter appCardAdapter = (AppCardAdapter) obj;
                // The live adapter position keeps the lookup right after items move; it is
                // NO_POSITION (-1) while the row is being removed, and the check below skips that
                // case.
                int cardPosition = ((ImageHolder) objx).getAdapterPosition();
                // The link opens only when the list is non-empty, the item at the holder's current
                // adapter position exists, and its URL is longer than one character.
                if (appCardAdapter.items != null && cardPosition != RecyclerView.NO_POSITION && cardPosition < appCardAdapter.items.size() && (null == appCardAdapter.items || (appCardAdapter.items.size() != 0) && null != appCardAdapter.items.get(cardPosition) && null != ((AdvertiseItem) appCardAdapter.items.get(cardPosition)).getUrl() && ((AdvertiseItem) appCardAdapter.items.get(cardPosition)).getUrl().length() > 1)) {
                    try {
                        // The URL is read at the same position the checks above use.
                        AppUtils.openUrl(appCardAdapter.activity, ((AdvertiseItem) appCardAdapter.items.get(cardPosition)).getUrl());
                    } catch (ActivityNotFoundException e) {
                        // When no app can open the URL, a toast is shown instead of letting
                        // ActivityNotFoundException escape.
                        Toast.makeText(appCardAdapter.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // Theme pick. A click on the theme that is already selected does nothing at all.
            // Otherwise, when the editor wiring exists and the theme has both a layout and a pro
            // flag, the layout is stored in AppState and applied to the current sticker view. The
            // view is then refreshed, passed to fetchAsync with 23, and its bound points are
            // saved.
            case 5: {
                MenuThemeAdapter menuThemeAdapter = (MenuThemeAdapter) obj;
                Objects.toString((CallbackRouter) menuThemeAdapter.extra);
                if (menuThemeAdapter.selectedPosition == navigationMenu) return;
                CallbackRouter viewTypeListener = (CallbackRouter) menuThemeAdapter.extra;
                if (viewTypeListener != null) {
                    final MenuThemeJson menuThemeData = (MenuThemeJson) menuThemeAdapter.items.get(navigationMenu);
                    Objects.toString(menuThemeData);
                    MenuLayoutFragment fragmentMenuLayout = (MenuLayoutFragment) viewTypeListener.target;
                    if (fragmentMenuLayout.menuItemListener != null && menuThemeData != null
                            && menuThemeData.getLayout() != null
                            && menuThemeData.getIsProLayoutFromTemplate() != null) {
                        MenuEditorFragment menuEditorFragment = fragmentMenuLayout.menuItemListener;
                        int layout = menuThemeData.getLayout();
                        boolean isProLayout = menuThemeData.getIsProLayoutFromTemplate();
                        if (menuEditorFragment.hasEditorFragment()) {
                            EditorFragment stickerEditor = (EditorFragment) menuEditorFragment.getCurrentFragment();
                            AppState.selectedMenuLayout = layout;
                            MM_StickerView stickerView = stickerEditor.menuStickerView;
                            if (stickerView != null) {
                                StickerView currentMenuStickerView = stickerView.getCurrentMenuStickerView();
                                if (currentMenuStickerView != null) {
                                    currentMenuStickerView.setMenuLayout(layout);
                                    currentMenuStickerView.setIsProLayoutFromTemplate(isProLayout);
                                    currentMenuStickerView.refreshMenuTheme();
                                    stickerEditor.fetchAsync(23, currentMenuStickerView);
                                }
                            }
                            // The sticker view is read again after the update, so the bound points
                            // and the delayed runnable use whichever view is current at that
                            // point.
                            MM_StickerView updatedStickerView = stickerEditor.menuStickerView;
                            if (updatedStickerView != null) {
                                StickerView currentMenuStickerView = updatedStickerView.getCurrentMenuStickerView();
                                if (currentMenuStickerView != null) {
                                    stickerEditor.mappedBoundPoints = currentMenuStickerView.getMappedBoundPoints();
                                    // Handler() binds to this thread's looper, so StickerRunnable
                                    // runs at least 20 ms later, after this click has returned.
                                    new Handler().postDelayed(new StickerRunnable(4, currentMenuStickerView, stickerEditor), 20L);
                                }
                            }
                        }
                    }
                }
                ((MenuLayoutViewHolder) objx).thumbnailView.setBackgroundResource(R.drawable.select_border_8rd);
                // Move the highlight from the previously selected theme to the clicked one
                int lastPosition = menuThemeAdapter.lastBoundPosition;
                RecyclerView recyclerView = menuThemeAdapter.recyclerView;
                if (recyclerView != null) {
                    // Returns null when the old row is off screen, so its border is reset only
                    // while that row is still laid out.
                    RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition);
                    if (previousHolder instanceof MenuLayoutViewHolder) {
                        View previousBorder = ((MenuLayoutViewHolder) previousHolder).thumbnailView;
                        if (previousBorder != null) {
                            previousBorder.setBackgroundResource(R.drawable.border_white_8rd);
                        }
                    }
                }
                // Both fields move to the clicked position so the next click can clear this row.
                // Example: if lastBoundPosition is 2 and row 5 is clicked, row 2 gets the white
                // border, row 5 the selected border, and both fields become 5.
                menuThemeAdapter.selectedPosition = navigationMenu;
                RecyclerView currentRecyclerView = menuThemeAdapter.recyclerView;
                if (currentRecyclerView != null) {
                    RecyclerView.ViewHolder currentHolder = currentRecyclerView.findViewHolderForAdapterPosition(navigationMenu);
                    if (currentHolder instanceof MenuLayoutViewHolder) {
                        View currentBorder = ((MenuLayoutViewHolder) currentHolder).thumbnailView;
                        if (currentBorder != null) {
                            currentBorder.setBackgroundResource(R.drawable.select_border_8rd);
                        }
                    }
                }
                menuThemeAdapter.lastBoundPosition = navigationMenu;
                return;
            }
            // Forwards the clicked symbol string, provided the adapter has a callback.
            case 6: {
                SymbolAdapter symbolAdapter = (SymbolAdapter) obj;
                if (symbolAdapter.symbolView == null) return;
                CallbackRouter c2 = symbolAdapter.symbolView;
                String string = (String) objx;
                c2.onItemClick(navigationMenu, string);
                return;
            }
            // Gradient colour pick: in this mode items stores the chosen GradientColor and host is
            // the listener; the adapter then refreshes so the rows can redraw.
            case 7: {
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) obj;
                if ((MultiEventListener) multiViewAdapter.host == null) return;
                GradientColor gradientColor = (GradientColor) objx;
                multiViewAdapter.items = gradientColor;
                gradientColor.toString();
                MultiEventListener viewHolder = (MultiEventListener) multiViewAdapter.host;
                viewHolder.onItemClick(navigationMenu, gradientColor);
                multiViewAdapter.notifyDataSetChanged();
                return;
            }
            // Same as action 7, except that the host is a CallbackRouter rather than a
            // MultiEventListener.
            case 8: {
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) obj;
                if ((CallbackRouter) multiViewAdapter.host == null) return;
                GradientColor gradientColor = (GradientColor) objx;
                multiViewAdapter.items = gradientColor;
                gradientColor.toString();
                CallbackRouter viewHolder = (CallbackRouter) multiViewAdapter.host;
                viewHolder.onItemClick(navigationMenu, gradientColor);
                multiViewAdapter.notifyDataSetChanged();
                return;
            }
            // Ad click. Only the headline, body, icon, image and call-to-action views react. The
            // URL opens through ACTION_VIEW only if it resolves to an exported activity; otherwise
            // a toast is shown. The ad click is logged whenever one of those views is tapped, even
            // if the activity is gone or the URL is empty.
            case 9: {
                DebugLog.log("A80", " onClick : ");
                int navigationMenuHeaderId = view.getId();
                if (navigationMenuHeaderId == com.menu.maker.R.id.ad_text_headline || navigationMenuHeaderId == com.menu.maker.R.id.ad_text_body || navigationMenuHeaderId == com.menu.maker.R.id.ad_app_icon || navigationMenuHeaderId == com.menu.maker.R.id.ad_image || navigationMenuHeaderId == com.menu.maker.R.id.ad_call_to_action) {
                    AdClickListener adViewClickListener = (AdClickListener) obj;
                    Activity activity = adViewClickListener.activity;
                    DebugLog.log("A80", " openBrowser : ");
                    if (AppUtils.isContextAlive(activity)) {
                        String url = (String) objx;
                        if (url != null && url.length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ActivityInfo activityInfo = intent.resolveActivityInfo(activity.getPackageManager(), intent.getFlags());
                            if (null != activityInfo && activityInfo.exported) {
                                activity.startActivity(intent);
                            } else {
                                Toast.makeText(activity, com.menu.maker.R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    InHouseAdStore.getInstance().logAdClick(navigationMenu, 5, false);
                }
                return;
            }
            // Colour option pick: ignored without an attached activity or when the row is already
            // selected. refreshSelectionHighlight is called while selectedPosition still holds the
            // old index.
            case 10: {
                OptionsAdapter optionsAdapter = (OptionsAdapter) obj;
                if ((BaseActivity) optionsAdapter.attachedView == null) return;
                if (optionsAdapter.selectedPosition == navigationMenu) return;
                OptionsAdapter.refreshSelectionHighlight(optionsAdapter);
                optionsAdapter.selectedPosition = navigationMenu;
                OptionViewHolder backgroundColorHolder = (OptionViewHolder) objx;
                backgroundColorHolder.colorLayout.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                int i = R.drawable.ob_cs_bkg_pattern_border_disselected;
                backgroundColorHolder.optionLayout.setBackgroundResource(i);
                backgroundColorHolder.checkMark.setVisibility(View.VISIBLE);
                // The attached activity must implement OptionController. It clears its selection
                // first and is then told the Integer colour at the clicked position, but only when
                // host holds a RecyclerView.
                OptionController optionController = (OptionController) ((BaseActivity) optionsAdapter.attachedView);
                optionController.clearSelection();
                RecyclerView recyclerView = (RecyclerView) optionsAdapter.host;
                if (recyclerView != null) {
                  ((OptionController) ((BaseActivity) optionsAdapter.attachedView))
                      .onColorSelected(
                          (RecyclerView) optionsAdapter.host,
                          navigationMenu,
                          (Integer) optionsAdapter.items.get(navigationMenu));
                }
                optionsAdapter.notifyDataSetChanged();
                return;
            }
            // Option without a colour: uses the same guards and selection move as action 10,
            // styles the holder's two layouts the other way round, and tells the controller -3
            // instead of a colour.
            case 11: {
                OptionsAdapter optionsAdapter = (OptionsAdapter) obj;
                if ((BaseActivity) optionsAdapter.attachedView == null) return;
                if (optionsAdapter.selectedPosition == navigationMenu) return;
                OptionsAdapter.refreshSelectionHighlight(optionsAdapter);
                optionsAdapter.selectedPosition = navigationMenu;
                DisabledOptionHolder disabledOptionHolder = (DisabledOptionHolder) objx;
                disabledOptionHolder.optionLayout.setBackgroundResource(R.drawable.ob_cs_select_bkg_pattern_border);
                int colorSelectedBg = R.drawable.ob_cs_bkg_pattern_border_disselected;
                disabledOptionHolder.colorLayout.setBackgroundResource(colorSelectedBg);
                OptionController optionController = (OptionController) ((BaseActivity) optionsAdapter.attachedView);
                optionController.onOptionSelected(-3);
                optionsAdapter.notifyDataSetChanged();
                return;
            }
            // Every action number not listed above lands here, negatives included. An SVG colour
            // pick is forwarded when a listener exists, and the position is recorded and the list
            // refreshed either way.
            default: {
                SimpleAdapter simpleAdapter = (SimpleAdapter) obj;
                DismissListener listener = (DismissListener) simpleAdapter.colorListener;
                if (listener != null) {
                    SVGColor sVGColor = (SVGColor) objx;
                    listener.onColorSelected(navigationMenu, sVGColor);
                }
                simpleAdapter.selectedPosition = navigationMenu;
                simpleAdapter.notifyDataSetChanged();
            }
        }
    }
}
