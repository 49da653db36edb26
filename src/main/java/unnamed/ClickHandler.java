/*
 * Routes clicks from many screens through one listener: the constructor stores a kind and three
 * untyped slots (target, holder, data), and onClick switches on the kind, casts the slots to the
 * types that branch expects and passes the click on to an adapter listener, a fragment or the
 * BillingManager singleton. The billing branches first end the billing connection, then act on the
 * BillingRequestType ordinal held in holder. The font branches apply the chosen typeface, store
 * the choice in static fields on AppState and fragment classes, and refresh the list. Most row
 * branches drop the click when the holder is no longer bound. The caller must fill the slots with
 * the types its kind casts to, or the click throws ClassCastException.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.WriterException;
import com.menu.maker.R;
import com.menu.maker.core.obgallarylib.widget.SquareRelativeLayout;
import com.menu.maker.ui.MenuMakerApplication;
import com.optimumbrew.obtooltip.obballoontooltip.Balloon;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Shared click listener; {@code kind} selects which screen's click behaviour is run.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Kinds 0 to 29 each have a case; any other value matches none,
     * and a click then does nothing.
     */
    public final int kind;
    /**
     * Object that owns the click, usually the adapter, fragment or host whose listener or fields
     * the branch reads; cast per kind.
     */
    public final Object target;
    /**
     * Second slot, whose type depends on kind: a view holder, a model item, a BillingRequestType,
     * a filter name or the QR text.
     */
    public final Object holder;
    /**
     * Third slot, also typed by kind: a model item, a view holder, a SyncReason2, a tag string or
     * the snackbar anchor layout.
     */
    public final Object data;

    /**
     * Nothing here checks the slots against kind. A mismatch only shows up as a ClassCastException
     * when the view is clicked.
     */
    public ClickHandler(Object target, int kind, Object holder, Object data) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.data = data;
    }

    /**
     * The sample-image list's own buttons (SampleImageListFragment): its kind 0 (back to the top)
     * runs as kind 28, its kind 1 (the error view) as kind 29.
     */
    public ClickHandler(SampleImageListFragment target, int kind) {
        // Maps the fragment's own numbering onto the shared switch: 0 gives 28, 1 gives 29. A
        // value of 2 would give 30, which matches no case, so the click would do nothing.
        this.kind = 28 + kind;
        this.target = target;
        // Kinds 28 and 29 read only target, so both other slots are left null.
        this.holder = null;
        this.data = null;
    }

    public ClickHandler(TagHost target, Tag tag, TitleViewHolder holder, String data) {
        // Kind is fixed at 23: holder is the title row whose bound position is checked, and data
        // is the tag text passed to the host's tag listener.
        this.kind = 23;
        this.target = target;
        this.holder = holder;
        this.data = data;
    }

    /**
     * Runs kind 27 for FreeTrialFragment. It follows the same steps as the other billing kinds,
     * but ordinal 3 launches the one-time purchase here instead of calling a fragment method, and
     * ordinal 4 closes the fragment.
     */
    private final void handlePurchaseClick(View view) {
        // Called before any other billing step, so each retry click starts by ending the current
        // connection, and only then makes its query or launches its purchase.
        BillingManager.getInstance().endConnection();
        FreeTrialFragment fragment = (FreeTrialFragment) this.target;
        Snackbar snackbar = fragment.snackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        // Uses the enum's declaration position. Reordering BillingRequestType's constants would
        // change which branch runs. Ordinal 2, and any ordinal above 4, falls to default and does
        // nothing more.
        int requestType = ((BillingRequestType) this.holder).ordinal();
        SyncReason2 actionType = (SyncReason2) this.data;
        switch (requestType) {
            case 0:
                BillingManager.getInstance().queryProductDetails(true, actionType);
                break;
            case 1:
                BillingManager.getInstance().queryPurchases2(true, actionType);
                break;
            case 3:
                // purchaseTypeSelected must be non-null, since equals is called on it. When it
                // differs from inAppType, ordinal 3 ends with the connection closed and the
                // snackbar dismissed, and nothing is launched.
                if (fragment.purchaseTypeSelected.equals(fragment.inAppType)) {
                    // Set before the flow starts, so the fragment can see a purchase is under way
                    // while the billing screen is open.
                    fragment.purchaseInProgress = true;
                    Snackbar shownSnackbar = fragment.snackbar;
                    if (shownSnackbar != null && shownSnackbar.isShown()) {
                        fragment.snackbar.dismiss();
                    }
                    // When no product details are cached (map null or empty), the connection is
                    // ended again right before the launch call.
                    if (BillingManager.getInstance().productDetailsMap == null
                            || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                        BillingManager.getInstance().endConnection();
                    }
                    // The token read from the fragment is passed on with the "inapp" type, the
                    // template id, PURCHASE_IN_APP and ONE_TIME.
                    String purchaseToken = fragment.getPurchaseToken();
                    BillingManager.getInstance().launchPurchaseFlow(fragment.activity, "inapp", fragment.templateId,
                            purchaseToken, SyncReason2.PURCHASE_IN_APP, PlanType.ONE_TIME, "Wl0");
                }
                break;
            case 4:
                fragment.closeSafely();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        // No default case, so a kind outside 0 to 29 leaves the click with no effect.
        switch (this.kind) {
            case 0: {
                // Kind 0 is the billing retry for LookExpensivePurchaseDialog. Ordinals 0 and 1
                // re-run the product or purchase query with the given SyncReason2; ordinals 3 and
                // 4 start the in-app or subscription purchase through the dialog.
                BillingManager.getInstance().endConnection();
                LookExpensivePurchaseDialog dialog = (LookExpensivePurchaseDialog) this.target;
                Snackbar snackbar = dialog.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                int requestType = ((BillingRequestType) this.holder).ordinal();
                SyncReason2 actionType = (SyncReason2) this.data;
                switch (requestType) {
                    case 0:
                        BillingManager.getInstance().queryProductDetails(true, actionType);
                        break;
                    case 1:
                        BillingManager.getInstance().queryPurchases2(true, actionType);
                        break;
                    case 3:
                        dialog.startInAppPurchase();
                        break;
                    case 4:
                        dialog.startSubsPurchase();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1: {
                // Kind 1 is a category row. The click is dropped when the row is no longer bound
                // or the category has no catalog id.
                RecyclerView.ViewHolder categoryHolder = (CategoryViewHolder) this.holder;
                if (categoryHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    CategoryItem item = (CategoryItem) this.data;
                    if (item.getCatalogId() != null) {
                        item.getName();
                        item.getCatalogId();
                        MenuAdapter adapter = (MenuAdapter) this.target;
                        // The listener is cast to CategoryListFragment, so any other listener type
                        // throws here. The item passed on is read from adapter.items at the
                        // holder's position, not taken from data.
                        CategoryListFragment listener = (CategoryListFragment) adapter.listener;
                        if (listener != null) {
                            listener.onItemClick(categoryHolder.getBindingAdapterPosition(),
                                    adapter.items.get(categoryHolder.getAdapterPosition()));
                        }
                    }
                }
                return;
            }
            case 2: {
                // Kind 2 first closes any tooltip still on screen: when the current tooltip has a
                // balloon whose o field is true, that balloon's h() is called.
                BalloonTooltipSettings tooltip = AppState.currentTooltip;
                if (tooltip != null) {
                    Balloon balloon = tooltip.currentBalloon;
                    if (balloon != null && balloon.o) {
                        balloon.h();
                    }
                }
                CoverImageAdapter adapter = (CoverImageAdapter) this.target;
                if (adapter.listener != null) {
                    // Unlike kind 1, the position goes out without a NO_POSITION check, so -1 can
                    // reach the listener for an unbound row.
                    adapter.listener.onItemClick(((TemplateItemHolder) this.holder).getBindingAdapterPosition(),
                            (MenuTemplate) this.data);
                }
                return;
            }
            case 3: {
                // Kind 3 swaps the slots used by kind 1: holder is the category and data is the
                // row holder. The listener is called only when it is set, the row is bound and the
                // catalog id is non-null.
                CategoryItem item = (CategoryItem) this.holder;
                item.getCatalogId();
                MixedItemAdapter adapter = (MixedItemAdapter) this.target;
                if (adapter.selectedValue != null
                        && ((MyDesignViewHolder) this.data).getBindingAdapterPosition() != RecyclerView.NO_POSITION
                        && item.getCatalogId() != null) {
                    ((SignInSuccessListener2) adapter.selectedValue).onItemClick(item.getCatalogId().intValue(),
                            item.getName());
                    ((SignInSuccessListener2) adapter.selectedValue).onItemClick((View) null,
                            item.getCatalogId().intValue());
                }
                return;
            }
            case 4: {
                // Kind 4 is a template card in OptionsAdapter. On a bound row it reports the
                // adapter's current selection (selectedPosition with selectedValue as a String)
                // and then the tapped card with its template.
                OptionsAdapter adapter = (OptionsAdapter) this.target;
                // Type 0 keeps its card listener in source.
                if (adapter.source != null) {
                    RecyclerView.ViewHolder cardHolder = (MenuCardViewHolder) this.holder;
                    if (cardHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        SignInSuccessListener2 listener = (SignInSuccessListener2) adapter.source;
                        // selectedValue holds a String in this use but a FontListViewHolder in
                        // kind 6, so its type depends on which screen built the adapter.
                        listener.onItemClick(adapter.selectedPosition, (String) adapter.selectedValue);
                        listener.onItemClick(cardHolder.getBindingAdapterPosition(), (MenuTemplate) this.data);
                    }
                }
                return;
            }
            case 5: {
                // Kind 5 passes a saved design page to the adapter's listener, but only while the
                // card is still bound.
                MultiPageJsonList page = (MultiPageJsonList) this.holder;
                Objects.toString(page);
                SavedDesignAdapter adapter = (SavedDesignAdapter) this.target;
                if (adapter.listener != null) {
                    RecyclerView.ViewHolder cardHolder = (SavedDesignViewHolder) this.data;
                    if (cardHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapter.listener.onItemClick(cardHolder.getBindingAdapterPosition(), page);
                    }
                }
                return;
            }
            case 6: {
                // Kind 6 is a font pick in MenuEditorFragment. It reads the typeface, falls back
                // to loading it from the font URL, applies it, records it for one of three text
                // slots and refreshes the list. Any throwable along the way is printed and ends
                // the click.
                FontFile font = (FontFile) this.holder;
                FontHolder fontHolder = (FontHolder) this.data;
                Typeface typeface;
                try {
                    typeface = font.getTypeface();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                OptionsAdapter adapter = (OptionsAdapter) this.target;
                Typeface selectedTypeface;
                MenuEditorFragment listener;
                try {
                    // A font with a typeface already set reuses it. Otherwise the typeface is
                    // loaded through the attached activity from the font URL. A null result stops
                    // the click before anything is changed.
                    if (typeface != null) {
                        selectedTypeface = font.getTypeface();
                    } else {
                        selectedTypeface = OptionsAdapter.loadTypeface((Activity) adapter.attachedView,
                                font.getFontUrl());
                    }
                    if (selectedTypeface == null) {
                        return;
                    }
                    // The listener is cast from adapter.source; a null source ends the click at
                    // the next check, with nothing applied.
                    listener = (MenuEditorFragment) adapter.source;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                ArrayList fonts = adapter.items;
                if (listener == null) {
                    return;
                }
                int selectedPosition;
                try {
                    // The holder is no longer bound, so the click is ignored.
                    if (fontHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    font.getFontFile();
                    font.getFontFile();
                    // Passes the bound position, the URL of the font at the holder's adapter
                    // position, the typeface, and adapter.selectedPosition, which names the text
                    // slot being styled.
                    listener.applyTextStyle(fontHolder.getBindingAdapterPosition(),
                            ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl(), selectedTypeface,
                            adapter.selectedPosition);
                    // Marks the tapped name in the accent colour. The refresh at the end rebinds
                    // the rows, so the other rows can redraw their own colours.
                    fontHolder.fontNameView.setTextColor(
                            ContextCompat.getColor((Activity) adapter.attachedView, R.color.colorAccent));
                    // Copied inside the try so the slot switch below works on the same value that
                    // was just passed to applyTextStyle.
                    selectedPosition = adapter.selectedPosition;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                // In this use selectedValue holds the group row. Its bound position is saved next
                // to the child position, so the pick can be found again as a group and child pair.
                RecyclerView.ViewHolder groupHolder = (FontListViewHolder) adapter.selectedValue;
                try {
                    // Slot 0, 1 or 2 selects the primary, secondary or tertiary fields. For
                    // example, slot 1 with the group at 3 and the font at 5 sets secondaryGroupPos
                    // to 3, secondaryChildPos to 5 and secondaryFontUrl to font 5's URL. Any other
                    // slot stores nothing but still refreshes.
                    switch (selectedPosition) {
                        case 0:
                            AppState.primaryGroupPos = groupHolder.getBindingAdapterPosition();
                            AppState.primaryChildPos = fontHolder.getBindingAdapterPosition();
                            FontListFragment.primaryFontUrl =
                                    ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl();
                            break;
                        case 1:
                            AppState.secondaryGroupPos = groupHolder.getBindingAdapterPosition();
                            AppState.secondaryChildPos = fontHolder.getBindingAdapterPosition();
                            FontListFragment.secondaryFontUrl =
                                    ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl();
                            break;
                        case 2:
                            AppState.tertiaryGroupPos = groupHolder.getBindingAdapterPosition();
                            AppState.tertiaryChildPos = fontHolder.getBindingAdapterPosition();
                            FontListFragment.tertiaryFontUrl =
                                    ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl();
                            break;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                RecyclerView recyclerView = (RecyclerView) adapter.host;  // type 1 keeps its RecyclerView in host
                if (recyclerView == null) {
                    return;
                }
                try {
                    // Refreshes whatever adapter the host RecyclerView holds, which need not be
                    // this OptionsAdapter, so every visible row rebinds with the new choice.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                // Kind 7 works like kind 5 for MyDesignAdapter: it passes on the page only when a
                // click listener is set and the card is bound.
                MultiPageJsonList page = (MultiPageJsonList) this.holder;
                Objects.toString(page);
                MyDesignAdapter adapter = (MyDesignAdapter) this.target;
                if (adapter.clickListener != null) {
                    RecyclerView.ViewHolder templateHolder = (MyDesignCardHolder) this.data;
                    if (templateHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapter.clickListener.onItemClick(templateHolder.getBindingAdapterPosition(), page);
                    }
                }
                return;
            }
            case 8: {
                // Kind 8 shares the current QR code as an image. It closes the bottom sheet, draws
                // a bitmap from the text in holder, saves it, turns a content URI into a path and
                // shares that file.
                MyQrFragment fragment = (MyQrFragment) this.target;
                if (fragment.bottomSheet != null) {
                    fragment.bottomSheet.dismiss();
                }
                // With no current QR there is nothing to save, so the unavailable dialog is shown
                // and no bitmap is made.
                if (fragment.currentQr == null) {
                    MyQrFragment.showShareUnavailableDialog(fragment);
                    return;
                }
                // The file name joins the saved-image prefix, "_QR_" and the QR id. For example,
                // id 42 gives the prefix followed by "_QR_42".
                String fileName = MenuMakerApplication.PREFIX_SAVED_IMG + "_QR_" + fragment.currentQr.getQrId();
                try {
                    String savedPath = fragment.saveQrBitmap(fileName,
                            ImageCache.createQrBitmap(fragment.activity, (String) this.holder));
                    // A content URI returned by the save is resolved to a file path. A null result
                    // from that lookup leads to the unavailable dialog below.
                    if (savedPath.startsWith("content://")) {
                        savedPath = FileUtils.getPathFromUri(fragment.activity, Uri.parse(savedPath));
                    }
                    // currentQr is checked again after the save, and sharing goes through
                    // hostActivity rather than activity.
                    if (fragment.currentQr != null && savedPath != null) {
                        AppUtils.shareImage(fragment.hostActivity, savedPath, "");
                    } else {
                        MyQrFragment.showShareUnavailableDialog(fragment);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    AppUtils.showShortSnackbar(fragment.activity, fragment.getString(R.string.err_enter_valid_data),
                            (LinearLayoutCompat) this.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 9: {
                // Kind 9 is the single-slot version of kind 6 for EditorFragment. It stores the
                // page row's position and the font position in AppState, and the URL in
                // FontSelectorFragment.
                FontFile font = (FontFile) this.holder;
                FontNameViewHolder fontHolder = (FontNameViewHolder) this.data;
                Typeface typeface;
                try {
                    typeface = font.getTypeface();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                MenuAdapter adapter = (MenuAdapter) this.target;
                Typeface selectedTypeface;
                EditorFragment listener;
                try {
                    if (typeface != null) {
                        selectedTypeface = font.getTypeface();
                    } else {
                        // Loads through MenuAdapter's path loader with the adapter's context,
                        // taken as an Activity, when the font has no typeface yet. A null result
                        // ends the click.
                        selectedTypeface = MenuAdapter.loadTypefaceFromPath((Activity) adapter.context,
                                font.getFontUrl());
                    }
                    if (selectedTypeface == null) {
                        return;
                    }
                    listener = (EditorFragment) adapter.listener;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                ArrayList fonts = adapter.items;
                if (listener == null) {
                    return;
                }
                try {
                    if (fontHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    font.getFontFile();
                    font.getFontFile();
                    ((EditorFragment) adapter.listener).applyFont(fontHolder.getBindingAdapterPosition(),
                            ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl(), selectedTypeface);
                    fontHolder.nameText.setTextColor(
                            ContextCompat.getColor((Activity) adapter.context, R.color.colorAccent));
                    // hostView is the page row that contains this font list. Its bound position is
                    // the page index that is saved.
                    AppState.selectedFontPage = ((PageFontViewHolder) adapter.hostView).getBindingAdapterPosition();
                    AppState.selectedFontPosition = fontHolder.getBindingAdapterPosition();
                    FontSelectorFragment.selectedFontUrl =
                            ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                RecyclerView recyclerView = (RecyclerView) adapter.recyclerView;
                if (recyclerView == null) {
                    return;
                }
                try {
                    // A full refresh of the adapter on the stored RecyclerView, so the previously
                    // marked font row is rebound too.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same steps as kind 9, for the text edit dialog. The choice is stored in
            // TextEditDialog's static index fields and TextFontListFragment's URL.
            case 10: {
                FontFile font = (FontFile) this.holder;
                FontViewHolder fontHolder = (FontViewHolder) this.data;
                Typeface typeface;
                try {
                    typeface = font.getTypeface();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                MenuAdapter adapter = (MenuAdapter) this.target;
                Typeface selectedTypeface;
                TextEditDialog listener;
                try {
                    if (typeface != null) {
                        selectedTypeface = font.getTypeface();
                    } else {
                        // Uses the compat loader. Apart from this and the listener and holder
                        // types, the steps are the same as kind 9.
                        selectedTypeface = MenuAdapter.loadTypefaceFromPathCompat((Activity) adapter.context,
                                font.getFontUrl());
                    }
                    if (selectedTypeface == null) {
                        return;
                    }
                    listener = (TextEditDialog) adapter.listener;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                ArrayList fonts = adapter.items;
                if (listener == null) {
                    return;
                }
                try {
                    if (fontHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    font.getFontFile();
                    font.getFontFile();
                    ((TextEditDialog) adapter.listener).applyTypeface(fontHolder.getBindingAdapterPosition(),
                            ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl(), selectedTypeface);
                    fontHolder.fontNameView.setTextColor(
                            ContextCompat.getColor((Activity) adapter.context, R.color.colorAccent));
                    // hostView here is a VerticalFontListViewHolder, and its bound position is
                    // saved as the X index.
                    TextEditDialog.lastFontIndexX =
                            ((VerticalFontListViewHolder) adapter.hostView).getBindingAdapterPosition();
                    TextEditDialog.lastFontIndexY = fontHolder.getBindingAdapterPosition();
                    TextFontListFragment.selectedFontUrl =
                            ((FontFile) fonts.get(fontHolder.getAdapterPosition())).getFontUrl();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                RecyclerView recyclerView = (RecyclerView) adapter.recyclerView;
                if (recyclerView == null) {
                    return;
                }
                try {
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 11: {
                // Kind 11 is the billing retry for YearlyOfferFragment. Only ordinals 0, 1 and 4
                // act, and ordinal 3 does nothing here, unlike kinds 0 and 13.
                BillingManager.getInstance().endConnection();
                YearlyOfferFragment fragment = (YearlyOfferFragment) this.target;
                Snackbar snackbar = fragment.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                int requestType = ((BillingRequestType) this.holder).ordinal();
                SyncReason2 actionType = (SyncReason2) this.data;
                switch (requestType) {
                    case 0:
                        BillingManager.getInstance().queryProductDetails(true, actionType);
                        break;
                    case 1:
                        BillingManager.getInstance().queryPurchases2(true, actionType);
                        break;
                    case 4:
                        fragment.handleExistingPurchase();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 12: {
                // Kind 12 passes a search tag on only when a tag listener is set, the row is bound
                // and the tag is non-empty. The tag must be non-null, since isEmpty is called on
                // it.
                MixedItemAdapter adapter = (MixedItemAdapter) this.target;
                if (adapter.tagListener != null) {
                    RecyclerView.ViewHolder tagHolder = (SearchTagViewHolder) this.holder;
                    if (tagHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        String tag = (String) this.data;
                        if (!tag.isEmpty()) {
                            ((TagClickListener) adapter.tagListener).onTagItemClick(
                                    tagHolder.getBindingAdapterPosition(), tag);
                        }
                    }
                }
                return;
            }
            case 13: {
                // Kind 13 is the same billing retry as kind 0, with PremiumFragment starting the
                // in-app or subscription purchase.
                BillingManager.getInstance().endConnection();
                PremiumFragment fragment = (PremiumFragment) this.target;
                Snackbar snackbar = fragment.snackbar;
                if (snackbar != null) {
                    snackbar.dismiss();
                }
                int requestType = ((BillingRequestType) this.holder).ordinal();
                SyncReason2 actionType = (SyncReason2) this.data;
                switch (requestType) {
                    case 0:
                        BillingManager.getInstance().queryProductDetails(true, actionType);
                        break;
                    case 1:
                        BillingManager.getInstance().queryPurchases2(true, actionType);
                        break;
                    case 3:
                        fragment.startInAppPurchase();
                        break;
                    case 4:
                        fragment.startSubsPurchase();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 14: {
                // Kind 14 passes on the template with no bound-position check, so an unbound card
                // reports -1.
                TemplateAdapter adapter = (TemplateAdapter) this.target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(((TemplateCardHolder) this.holder).getBindingAdapterPosition(),
                            (MenuTemplate) this.data);
                }
                return;
            }
            case 15: {
                // Kind 15 sends the card click to the field named loadMoreListener, with the
                // card's bound position and template.
                StickerPagerAdapter adapter = (StickerPagerAdapter) this.target;
                if (adapter.loadMoreListener != null) {
                    adapter.loadMoreListener.onItemClick(
                            ((AdapterCardViewHolder) this.holder).getBindingAdapterPosition(),
                            (MenuTemplate) this.data);
                }
                return;
            }
            case 16: {
                // Kind 16 fires only when this row's filter name equals the adapter's selected
                // filter name. For example, with "A" selected, a tap on row "A" calls the listener
                // and a tap on "B" does nothing; a null selected name blocks every row.
                FilterAdapter adapter = (FilterAdapter) this.target;
                String selectedName = adapter.selectedFilterName;
                if (selectedName != null) {
                    String filterName = (String) this.holder;
                    if (selectedName.equals(filterName)) {
                        if (adapter.filterSelectionListener != null) {
                            FilterBgImage image = (FilterBgImage) this.data;
                            // Passes the filter name, the background image and that image's temp
                            // filter name.
                            adapter.filterSelectionListener.onImageSelected(filterName, image,
                                    image.getFilterTempName());
                        }
                    }
                }
                return;
            }
            case 17: {
                ((BackgroundItem) this.holder).getImgId();
                StickerAdapter adapter = (StickerAdapter) this.target;
                // Chooses the mode by imageLoader: when it is null and reloadListener is set, the
                // search branch runs; when it is set, the catalog branch runs whatever
                // reloadListener holds; when both are null nothing happens.
                if (adapter.imageLoader == null && adapter.reloadListener != null) {
                    // The search screen: the tapped item goes to its item listener.
                    RecyclerView.ViewHolder searchHolder = (StickerViewHolder) this.data;
                    int position = searchHolder.getBindingAdapterPosition();
                    if (position != -1) {
                        // Reads the item at the bound position and skips -1, which is the value of
                        // RecyclerView.NO_POSITION.
                        adapter.reloadListener.onItemClick(position, adapter.items.get(position));
                    }
                } else if (adapter.imageLoader != null) {
                    RecyclerView.ViewHolder stickerHolder = (StickerViewHolder) this.data;
                    // Passes the original image of the item at the holder's adapter position to
                    // the StickerCatalogFragment that imageLoader holds.
                    if (stickerHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((StickerCatalogFragment) adapter.imageLoader).onItemClick(
                                stickerHolder.getBindingAdapterPosition(),
                                ((BackgroundItem) adapter.items.get(stickerHolder.getAdapterPosition()))
                                        .getOriginalImg());
                    }
                }
                return;
            }
            case 18: {
                // Kind 18 is a shape category row. It checks getAdapterPosition rather than the
                // bound position, and it needs a non-null catalog id before calling the listener.
                RecyclerView.ViewHolder shapeHolder = (ShapeViewHolder) this.holder;
                if (shapeHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    CategoryItem item = (CategoryItem) this.data;
                    if (item.getCatalogId() != null) {
                        item.getName();
                        item.getCatalogId();
                        TabAdapter adapter = (TabAdapter) this.target;
                        Object listener = adapter.listener;
                        if (listener != null) {
                            ((ItemSelectionListener) listener).onItemClick(shapeHolder.getAdapterPosition(),
                                    adapter.items.get(shapeHolder.getAdapterPosition()));
                        }
                    }
                }
                return;
            }
            case 19: {
                // Kind 19 passes the template and the card's bound position to the host listener,
                // with no NO_POSITION check.
                BackgroundHost host = (BackgroundHost) this.target;
                if (host.listener != null) {
                    host.listener.onItemClick(((TemplateCardViewHolder) this.holder).getBindingAdapterPosition(),
                            (MenuTemplate) this.data);
                }
                return;
            }
            case 20: {
                FontFamily family = (FontFamily) this.holder;
                FontSectionHost host = (FontSectionHost) this.target;
                String label = host.label;
                // A family is locked when premium is off and isFree is not 1. isFree must be
                // non-null, since intValue() is called on it. For a locked family the item
                // listener is never called; the pro fonts screen opens only while the activity is
                // valid (isValidContext) and a fragment is attached.
                if (!FontConfigManager.getInstance().isAdFree && family.getIsFree().intValue() != 1) {
                    // The context is checked before the fragment. When either check fails, a
                    // locked family's tap does nothing at all.
                    if (AppState.isValidContext(host.activity) && host.fragment != null) {
                        Objects.requireNonNull(host.activity);
                        BaseActivity activity = (BaseActivity) host.activity;
                        // A missing catalog id becomes an empty string, so the pro screen opens
                        // with no catalog. For example, id 7 gives "7".
                        String catalogId = family.getCatalogId() != null ? family.getCatalogId().toString() : "";
                        family.getName();
                        ((FontActionImpl) host.fragment).openProFonts(activity, catalogId);
                    }
                } else if (host.listener != null) {
                    RecyclerView.ViewHolder familyHolder = (FontFamilyHolder) this.data;
                    if (familyHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((FontFamilyClickListener) host.listener).onItemClick(
                                familyHolder.getBindingAdapterPosition(), family);
                    }
                }
                return;
            }
            case 21: {
                // Kind 21 toggles a font family row open or closed. A family with exactly one font
                // is instead picked at once, when a listener is set, and the row does not expand.
                FontExpandHolder expandHolder = (FontExpandHolder) this.holder;
                int position = expandHolder.getBindingAdapterPosition();
                ItemListAdapter adapter = (ItemListAdapter) this.target;
                if (adapter.listener != null && position != -1) {
                    FontFamily family = (FontFamily) this.data;
                    if (family.getFontList() != null && family.getFontList().size() == 1) {
                        expandHolder.getBindingAdapterPosition();
                        // Takes the family from adapter.items at the bound position rather than
                        // from data, and passes its first and only font to onSelected.
                        adapter.listener.onSelected(((FontFamily) adapter.items.get(position)).getFontList().get(0));
                        return;
                    }
                }
                if (position != -1) {
                    ArrayList items = adapter.items;
                    if (items != null) {
                        FontFamily item = (FontFamily) items.get(position);
                        // Flips the stored flag first, so the branch below follows the new state:
                        // a closed row opens and an open row closes.
                        item.setExpand(!item.isExpand());
                        if (item.isExpand()) {
                            // The child list is shown and the arrow turns from 0 to 90 degrees over
                            // 200 ms.
                            expandHolder.childContainer.setVisibility(View.VISIBLE);
                            ObjectAnimator.ofFloat(expandHolder.arrowIcon, View.ROTATION, new float[]{0.0F, 90.0F})
                                    .setDuration(200L).start();
                            // When a row other than the first opens, the list scrolls toward the
                            // row above it. For example, opening row 4 scrolls to row 3.
                            if (position > 0) {
                                RecyclerView recyclerView = adapter.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.smoothScrollToPosition(position - 1);
                                }
                            }
                            if (position == adapter.items.size() - 1) {
                                RecyclerView recyclerView = adapter.recyclerView;
                                if (recyclerView != null) {
                                    recyclerView.smoothScrollToPosition(recyclerView.getBottom());
                                }
                            }
                        } else {
                            // The child list is hidden and the arrow turns back from 90 to 0
                            // degrees.
                            expandHolder.childContainer.setVisibility(View.GONE);
                            ObjectAnimator.ofFloat(expandHolder.arrowIcon, View.ROTATION, new float[]{90.0F, 0.0F})
                                    .setDuration(200L).start();
                        }
                        // Rebinds the changed row so its view matches the flag that was just
                        // stored.
                        adapter.notifyItemChanged(position);
                    }
                }
                return;
            }
            case 22: {
                // Kind 22 follows kind 20's lock rule, but the catalog id must be non-null here,
                // since toString is called on it with no fallback. The fragment is checked before
                // the context.
                FontFamily family = (FontFamily) this.holder;
                FontListHolder host = (FontListHolder) this.target;
                if (!FontConfigManager.getInstance().isAdFree && family.getIsFree().intValue() != 1) {
                    if (host.fragment != null && AppState.isValidContext(host.activity)) {
                        Objects.requireNonNull(host.activity);
                        BaseActivity activity = (BaseActivity) host.activity;
                        String catalogId = family.getCatalogId().toString();
                        family.getName();
                        ((FontActionImpl) host.fragment).openProFonts(activity, catalogId);
                    }
                } else if (host.listener != null) {
                    RecyclerView.ViewHolder familyHolder = (FontListViewHolder3) this.data;
                    if (familyHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        host.listener.onItemClick(familyHolder.getBindingAdapterPosition(), family);
                    }
                }
                return;
            }
            case 23: {
                // Kind 23 uses the same tag rule as kind 12: the host's listener is called for a
                // bound row with a non-empty tag.
                TagHost host = (TagHost) this.target;
                if (host.tagListener != null) {
                    RecyclerView.ViewHolder titleHolder = (TitleViewHolder) this.holder;
                    if (titleHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        String tag = (String) this.data;
                        if (!tag.isEmpty()) {
                            host.tagListener.onTagItemClick(titleHolder.getBindingAdapterPosition(), tag);
                        }
                    }
                }
                return;
            }
            case 24: {
                // Kind 24 is the same tag handling for TagHostTwo and its TagViewHolder rows.
                TagHostTwo host = (TagHostTwo) this.target;
                if (host.tagListener != null) {
                    RecyclerView.ViewHolder tagHolder = (TagViewHolder) this.holder;
                    if (tagHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        String tag = (String) this.data;
                        if (!tag.isEmpty()) {
                            host.tagListener.onTagItemClick(tagHolder.getBindingAdapterPosition(), tag);
                        }
                    }
                }
                return;
            }
            case 25: {
                // Kind 25 checks a tapped photo before picking it: the file must exist, be no
                // larger than the size limit, have a jpg, jpeg or png extension in any letter
                // case, and decode to a size.
                PhotoFile photo = (PhotoFile) this.holder;
                File file = new File(photo.path);
                ImageGridAdapter adapter = (ImageGridAdapter) this.target;
                // 0 = valid image, 1 = invalid file, 2 = larger than 20 MB
                int status = 0;
                if (file.exists()) {
                    // 20971520 is 20 × 1024 × 1024 bytes. A file of 20971521 bytes gets status 2.
                    if (file.length() > 20971520L) {
                        status = 2;
                    } else if (FileUtils.getFileExtension(file.getAbsolutePath()).equalsIgnoreCase("jpg")
                            || FileUtils.getFileExtension(file.getAbsolutePath()).equalsIgnoreCase("jpeg")
                            || FileUtils.getFileExtension(file.getAbsolutePath()).equalsIgnoreCase("png")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the bounds are decoded, so no pixels are loaded. BitmapFactory
                        // leaves the width or height at -1 when it cannot decode the file, and
                        // such a file gets status 1.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getPath(), options);
                        if (options.outWidth == -1 || options.outHeight == -1) {
                            status = 1;
                        }
                    } else {
                        status = 1;
                    }
                } else {
                    status = 1;
                }
                // Error messages show only while the adapter's context is alive. Otherwise a
                // rejected tap does nothing visible.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2 && AppUtils.isContextAlive(adapter.context)) {
                            adapter.showMessage(view,
                                    adapter.context.getResources().getString(R.string.err_img_too_large));
                        }
                    } else if (AppUtils.isContextAlive(adapter.context)) {
                        adapter.showMessage(view,
                                adapter.context.getResources().getString(R.string.plz_select_valid_file));
                    }
                } else {
                    SquareRelativeLayout photoImage = ((PhotoHolder) this.data).photoImage;
                    int mode = adapter.mode;
                    ArrayList selectedPhotos = adapter.selectedPhotos;
                    String name = photo.name;
                    // Mode 1 keeps a single pick: the previous selection is cleared before this
                    // photo is counted. Other modes refuse a pick beyond maxCount.
                    if (mode != 1) {
                        // hasCapacity is checked before any change, so a refused tap leaves the
                        // selection list and the badges as they were.
                        if (!adapter.hasCapacity()) {
                            adapter.showMessage(view, adapter.context.getResources()
                                    .getString(R.string.obgallerylib_error_max_ten_photos));
                            return;
                        }
                    } else {
                        // Mode 1 empties the list and refreshes every row, so the badge on the
                        // earlier pick is cleared before this one is counted.
                        selectedPhotos.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // 8 is View.GONE. While the minus button is hidden, the tap counts the photo:
                    // an existing entry with the same name goes up by one (count 2 becomes 3),
                    // otherwise a new entry starts at 1, and the badge shows the count.
                    if (photoImage.minusButton.getVisibility() == 8) {
                        Iterator iterator = selectedPhotos.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                SelectedPhotoItem newItem = new SelectedPhotoItem();
                                newItem.path = name;
                                newItem.count = 1;
                                selectedPhotos.add(newItem);
                                ImageGridAdapter.setCountBadge(photoImage, 1);
                                break;
                            }
                            SelectedPhotoItem item = (SelectedPhotoItem) iterator.next();
                            if (item.path.equals(name)) {
                                ImageGridAdapter.setCountBadge(photoImage, ++item.count);
                                break;
                            }
                        }
                        PhotoSelectionListener listener = adapter.listener;
                        if (listener != null) {
                            // The counting path reports through notifyChange, and the other path
                            // reports through notifySelection after addPhoto.
                            listener.notifyChange();
                        }
                        return;
                    }
                    adapter.addPhoto(name);
                    PhotoSelectionListener listener = adapter.listener;
                    if (listener != null) {
                        listener.notifySelection();
                    }
                }
                return;
            }
            case 26: {
                // Kind 26 checks the bound position but passes the absolute adapter position to
                // the listener held in attachedView.
                BackgroundOptionsAdapter adapter = (BackgroundOptionsAdapter) this.target;
                if (adapter.attachedView != null) {
                    RecyclerView.ViewHolder optionHolder = (PreviewViewHolder) this.holder;
                    if (optionHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        ((ItemSelectionListener) adapter.attachedView).onItemClick(optionHolder.getAbsoluteAdapterPosition(),
                                (MenuTemplate) this.data);
                    }
                }
                return;
            }
            case 27:
                // Kind 27 handles the FreeTrialFragment billing retry in handlePurchaseClick.
                handlePurchaseClick(view);
                return;
            case 28: {
                // The sample-image list scrolls back to the top.
                SampleImageListFragment listFragment = (SampleImageListFragment) this.target;
                if (listFragment.imageList != null) listFragment.imageList.smoothScrollToPosition(0);
                return;
            }
            case 29:
                // The sample-image list loads again from its first page.
                ((SampleImageListFragment) this.target).resetAndReload();
                return;
        }
    }
}
