/*
 * Routes callbacks from many listener interfaces to one host object. Each instance pairs a
 * `target` with an integer `kind`, and each callback casts `target` to the type it expects before
 * acting on it. `sendFeedback`, `update`, `onApplyWindowInsets` and `runInBackground` switch on
 * `kind` to choose that type; the other callbacks ignore `kind`. An instance must therefore be
 * built with a target that matches whichever callback gets fired, or the cast throws
 * `ClassCastException`. Sticker callbacks forward to `MM_StickerView.operationListener`, inset
 * callbacks turn system-bar insets into padding and margins, and the font callbacks merge a
 * selected font family into the stored font-list JSON.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.ump.FormError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class CallbackAdapter implements
        DialogClickListener, RenderCallback, InsetsHandler, ToolListener, Updatable, ViewListener,
        FileConsumer, RateDialogListener, ItemSheetListener, ErrorListener,
        WindowInsetsListener, ConsentListener, StickerFontList.Callback, CancelListener, DialogBackAction,
        GradientPickListener {

    /**
     * Selects a branch in the methods that switch on it; the values handled here are 2, 5, 6, 9,
     * 14, 22 and 27, and any other value takes that method's default branch.
     */
    public final int kind;
    /**
     * The host that every callback casts and acts on; a null target reaches a member access in
     * most callbacks and throws there.
     */
    public final Object target;

    /**
     * The caller picks the pairing, so `target`'s runtime type must suit every callback that this
     * instance will receive.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds kind 19 around a `Throttle(500L)` target; no switch here has a case for 19, so this
     * instance falls to default branches.
     */
    public CallbackAdapter() {
        this.kind = 19;
        this.target = new Throttle(500L);
    }

    private void reserveStart() {}

    private void reserveLate() {}

    private void reserveFloat(float value) {}

    private void reserveOtherFloat(float value) {}

    private void reserveTail() {}

    @Override
    public void onRatingChanged(float value) {
        switch (kind) {
        }
    }

    /**
     * Casts `target` to `ObCShapeMainActivityTab` and calls its `I` method; `kind` is not
     * consulted.
     */
    @Override
    public void onShapeUpdated() {
        ObCShapeMainActivityTab screen = (ObCShapeMainActivityTab) target;
        screen.I();
    }

    /**
     * Refreshes the error view before loading the chosen category, so the load starts from the
     * refreshed view state.
     */
    @Override
    public void onItemSelected(CategoryResponse category) {
        MM_MarketingTemplateMainActivity screen = (MM_MarketingTemplateMainActivity) target;
        screen.updateErrorView();
        screen.loadCategories(category);
    }

    private void reserveFront() {}

    /**
     * This and onDialogDismissed do the same thing; the fragment argument is not used.
     */
    @Override
    public void onDialogClosed() {
        MM_IntroActivityTab.openHomeScreen((MM_IntroActivityTab) target);
    }

    @Override
    public void onDialogDismissed(androidx.fragment.app.FragmentActivity fragment) {
        MM_IntroActivityTab.openHomeScreen((MM_IntroActivityTab) target);
    }

    private void reserveHigh() {}

    /**
     * Kind 9 mails from a `SettingFragment`, using its `activity` field as the context; every
     * other kind treats `target` as an `MM_ShareQrCodeActivity`. The subject wraps the app name,
     * so an app name of "X" gives "FeedBack (X)".
     */
    @Override
    public void sendFeedback(String message) {
        Object host = target;
        switch (kind) {
            case 9: {
                SettingFragment fragment = (SettingFragment) host;
                AppUtils.sendEmailWithAppInfo(
                        fragment.activity,
                        "FeedBack (" + fragment.getString(R.string.app_name) + ")",
                        message
                );
            }
            // Without this break, kind 9 would fall into the default branch and cast the
            // `SettingFragment` to an activity, throwing `ClassCastException`.
            break;
            default: {
                MM_ShareQrCodeActivity screen = (MM_ShareQrCodeActivity) host;
                AppUtils.sendEmailWithAppInfo(
                        screen,
                        "FeedBack (" + screen.getString(R.string.app_name) + ")",
                        message
                );
            }
        }
    }

    private void reserveNoop() {}


    /**
     * Sends the chosen image to whichever parent fragment hosts the `FilterBackgroundFragment`: a
     * `StickerEditFragment` gets `showValueEditor`, a `TabFragment` gets `showValuePicker`, and
     * any other parent gets nothing. Both receive the folder key, the URL and the original image
     * taken from `filterBgImage`.
     */
    public void onImageSelected(String folderKey, FilterBgImage filterBgImage, String imageUrl) {
        Objects.toString(filterBgImage);
        try {
            FilterBackgroundFragment fragment = (FilterBackgroundFragment) target;
            Fragment parentFragment = fragment.getParentFragment();
            if(parentFragment!=null && parentFragment instanceof StickerEditFragment){
                ((StickerEditFragment) parentFragment).showValueEditor(folderKey, imageUrl,filterBgImage.getOriginalImg());
            }else if(parentFragment!=null && parentFragment instanceof TabFragment){
                ((TabFragment) parentFragment).showValuePicker(folderKey, imageUrl,filterBgImage.getOriginalImg());
            }
        }catch (Exception e){
            // Any failure, such as a null `filterBgImage` or a wrong target type, is printed and
            // the selection is dropped without further notice.
            e.printStackTrace();
        }
    }

    @Override
    public void onEmptyAction() {}

    /**
     * `raw` must be a `File`. `File.length()` returns 0 for both an empty file and a missing one,
     * so either case shows the QR failure message instead of uploading.
     */
    @Override
    public void accept(Object raw) {
        File file = (File) raw;
        Objects.toString(file);
        file.length();
        QrCodeDialog screen = (QrCodeDialog) target;

        // The file is stored at `currentIndex` in `imageFiles` before `compressThenUpload` runs,
        // so that slot already holds the new file while the upload is in progress.
        if (file.length()>0){
            screen.imageFiles.set(screen.currentIndex,file);
            screen.compressThenUpload(file);
        }else {
            screen.showImageUrl(screen.getString(R.string.err_gda_failed_qr));
        }
    }

    /**
     * Deselects with `deselectSticker(true)` before removing the sticker from `menuStickers`, then
     * reports it to the listener as deleted.
     */
    @Override
    public void onItemAdded(StickerView action) {
        MM_StickerView screen = (MM_StickerView) target;
        screen.deselectSticker(true);
        screen.menuStickers.remove(action);
        if (screen.operationListener != null) {
            screen.operationListener.onMenuStickerDeleted(action);
        }
    }

    @Override
    public void onItemChanged(CategoryResponse category) {}

    /**
     * Forwards the sticker as updated to the view's listener when one is set; nothing happens
     * without a listener.
     */
    @Override
    public void onItemRemoved(StickerView item) {
        MM_StickerView view = (MM_StickerView) target;
        if (view.operationListener != null) {
            view.operationListener.onMenuStickerUpdated(item);
        }
    }

    /**
     * A consent form error is only logged as its code and message; the method then goes on to
     * check ad eligibility regardless.
     */
    public void onConsentComplete(FormError error) {
        if (error != null) {
            PriceFormatter.logMessage("r80", " ** consentGatheringComplete: Getting Error  --> ");
            PriceFormatter.logMessage("r80", error.getErrorCode() + ": " + error.getMessage());
        }
        AdManager manager = (AdManager) target;
        // The consent manager is looked up with `AdManager.context`, and the `canRequestAds`
        // result is only logged here, with nothing else acting on it.
        ConsentManager consentManager = ConsentManager.getInstance(manager.context);

        PriceFormatter.logMessage("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            PriceFormatter.logMessage("r80", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            PriceFormatter.logMessage("r80", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    /**
     * Forwards the flag as a touch-state change when a listener exists, then always invalidates so
     * the sticker view redraws.
     */
    @Override
    public void setLoading(boolean value) {
        MM_StickerView view = (MM_StickerView) target;
        if (view.operationListener != null) {
            view.operationListener.onStickerTouchStateChanged(value);
        }
        view.invalidate();
    }

    /**
     * Reports the sticker as edited to the view's listener, if one is set.
     */
    @Override
    public void onItemUpdated(StickerView item) {
        MM_StickerView view = (MM_StickerView) target;
        if (view.operationListener != null) {
            view.operationListener.onMenuStickerEdited(item);
        }
    }

    /**
     * Kind 5 closes a `YearlyOfferFragment` and opens the paywall; kind 6 dismisses a
     * `PremiumFragment`'s purchase sheet; any other kind does nothing.
     */
    @Override
    public void update() {
        switch (kind) {
            case 5: {
                YearlyOfferFragment fragment = (YearlyOfferFragment) target;
                try {
                    // Runs only while the fragment is still added. It clears
                    // `PaywallManager.offerShown`, dismisses with state loss allowed, logs an
                    // analytics event with an empty bundle, and then resumes the host fragments.
                    // Any exception here is printed and skipped.
                    if (fragment.isAdded()) {
                        PaywallManager.offerShown = false;
                        fragment.dismissAllowingStateLoss();
                        Bundle amp = new Bundle();
                        PurchaseAnalytics.getInstance().logEventWithUserProps(amp, "o_s_c_f_common");
                        fragment.resumeHostFragments();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the dismissal above ran or failed; the paywall opens only
                // while the activity is alive and receives `come_from` = `offer_purchase`.
                if (AppUtils.isActivityAlive(fragment.fragmentActivity)) {
                    Bundle extras = CrashReporter.createBundle(
                            "come_from",
                            "offer_purchase"
                    );
                    PaywallManager.getInstance().showPaywall(fragment.fragmentActivity, extras, new MultiEventListener(fragment, 2));
                }
                // Stops kind 5 from falling into case 6 and casting a `YearlyOfferFragment` to
                // `PremiumFragment`.
                break;
            }
            case 6: {
                ((PremiumFragment) target).dismissPurchaseSheet();
            }
        }
    }

    /**
     * The top space becomes the top padding of `j`, with its other sides set to 0. Where the
     * bottom space goes depends on the ad state checked below.
     */
    @Override
    public void applyBottomMargin(int topspace, int bottomspace) {
        ObCShapeListActivityTab screen = (ObCShapeListActivityTab) target;
        View fl = screen.j;
        if (fl != null) {
            fl.setPadding(0, topspace, 0, 0);
        }
        // When the app is ad-free or banner ads are off, the bottom space becomes `p`'s bottom
        // padding and `d`'s bottom margin; otherwise only `z`'s bottom margin changes. For
        // example, a `bottomspace` of 48 gives `p` 48 bottom padding and `d` a 48 bottom margin.
        // Each view's layout params must be `MarginLayoutParams`, or the cast throws.
        if (AnalyticsHub.getInstance().adFree || !AnalyticsHub.getInstance().isBannerAdOn) {
            View bottom = screen.p;
            if (bottom != null) {
                bottom.setPadding(0, 0, 0, bottomspace);
            }
            View ad = screen.d;
            if (ad != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ad.getLayoutParams();
                lp.bottomMargin = bottomspace;
                screen.d.setLayoutParams(lp);
            }
        } else {
            View ad = screen.z;
            if (ad != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ad.getLayoutParams();
                lp.bottomMargin = bottomspace;
                screen.z.setLayoutParams(lp);
            }
        }
    }

    /**
     * Clears every selection first, then tells the listener the touch was released.
     */
    @Override
    public void onDismiss() {
        MM_StickerView view = (MM_StickerView) target;
        view.deselectAll();
        if (view.operationListener != null) {
            view.operationListener.onTouchReleased();
        }
    }

    /**
     * Notifies `purchaseListener` before closing the dialog. `getDialog()` is null when the
     * fragment has no dialog, so that check skips the dismiss.
     */
    @Override
    public void dismissDialog() {
        PurchaseSuccessDialogFragment dialog = (PurchaseSuccessDialogFragment) target;
        if (dialog.purchaseListener != null) {
            dialog.purchaseListener.update();
        }
        if (dialog.getDialog() != null) {
            dialog.getDialog().dismiss();
        }
    }

    /**
     * Every branch clamps insets at 0 with `Math.max`, so a negative value never reaches padding
     * or margins.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Object host = target;
        switch (this.kind) {
            // Applies the bottom inset of type mask 130 as `emptyView`'s bottom margin and as
            // `recyclerView`'s bottom padding, leaving the other paddings unchanged. It returns
            // the incoming insets, so child views still receive them.
            case 2: {
                Insets batInsets = insets.getInsets(130);
                QrCodeBottomSheet sheet = (QrCodeBottomSheet) host;
                View ev = sheet.emptyView;
                if (ev != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ev.getLayoutParams();
                    lp.bottomMargin = Math.max(batInsets.bottom, 0);
                    sheet.emptyView.setLayoutParams(lp);
                }
                View rv = sheet.recyclerView;
                if (rv != null) {
                    int sl = rv.getPaddingLeft();
                    int st = sheet.recyclerView.getPaddingTop();
                    int sr = sheet.recyclerView.getPaddingRight();
                    sheet.recyclerView.setPadding(sl, st, sr, Math.max(batInsets.bottom, 0));
                }
                return insets;
            }
            // `retryCount` holds the largest bottom inset seen so far, so the spacing never
            // shrinks. For example, from 0 an inset of 120 makes it 120, and a later pass with 0
            // keeps 120. That value then becomes the recycler's bottom padding and the bottom
            // margin of the empty view, the error view and the back-to-top button.
            case 14: {
                int bottomSpace = Math.max(insets.getInsets(130).bottom, 0);
                TextEffectListFragment frag = (TextEffectListFragment) host;
                frag.retryCount = Math.max(bottomSpace, frag.retryCount);
                View rv = frag.recyclerView;
                if (rv != null) {
                    int sl = rv.getPaddingLeft();
                    int st = frag.recyclerView.getPaddingTop();
                    int sr = frag.recyclerView.getPaddingRight();
                    frag.recyclerView.setPadding(sl, st, sr, frag.retryCount);
                }
                View ev = frag.emptyView;
                if (ev != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ev.getLayoutParams();
                    lp.bottomMargin = frag.retryCount;
                    frag.emptyView.setLayoutParams(lp);
                }
                View erv = frag.errorView;
                if (erv != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) erv.getLayoutParams();
                    lp.bottomMargin = frag.retryCount;
                    frag.errorView.setLayoutParams(lp);
                }
                View btv = frag.bottomTopButton;
                if (btv != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) btv.getLayoutParams();
                    lp.bottomMargin = frag.retryCount;
                    frag.bottomTopButton.setLayoutParams(lp);
                }
                return insets;
            }
            // Treats the host itself as a `WindowInsetsListener`, passing the top of mask 129 and
            // the bottom of mask 130 to `applyBottomMargin`, and returns the insets unconsumed.
            case 22: {
                WindowInsetsCompat windowInsets = insets;
                Insets bottomInsets = windowInsets.getInsets(130);
                Insets topInsets = windowInsets.getInsets(129);
                WindowInsetsListener listener = (WindowInsetsListener) host;
                listener.applyBottomMargin(Math.max(topInsets.top, 0), Math.max(bottomInsets.bottom, 0));
                Math.max(topInsets.top, 0);
                AppServiceConfig.logInsets();
                Math.max(bottomInsets.bottom, 0);
                AppServiceConfig.logInsets();
                return insets;
            }
            // Makes the same top and bottom hand-off as kind 22, but logs both spacing values
            // before returning.
            default: {
                WindowInsetsCompat windowInsets = insets;
                Insets bottomInsets = windowInsets.getInsets(130);
                Insets topInsets = windowInsets.getInsets(129);
                WindowInsetsListener listener = (WindowInsetsListener) host;
                listener.applyBottomMargin(Math.max(topInsets.top, 0), Math.max(bottomInsets.bottom, 0));
                DebugLog.log("s70", ">>> systemBarSpacing : topSpace <<< " + Math.max(topInsets.top, 0));
                int bot = Math.max(bottomInsets.bottom, 0);
                DebugLog.log("s70", ">>> systemBarSpacing : bottomSpace <<< " + bot);
                // Unlike kinds 2, 14 and 22, this branch returns WindowInsetsCompat.CONSUMED instead of the incoming
                // insets.
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }


    /**
     * Hides the progress indicator and refreshes the error view before showing the message in a
     * two-line snackbar over the pager and anchor layout.
     */
    @Override
    public void onError(String message) {
        MM_MarketingTemplateMainActivity screen = (MM_MarketingTemplateMainActivity) target;
        View pi = screen.progressIndicator;
        if (pi != null) {
            pi.setVisibility(View.GONE);
        }
        screen.updateErrorView();
        AppUtils.showSnackbarTwoLines(screen, screen.viewPager, screen.anchorLayout, message);
    }

    /**
     * Stores `dimmed` in `isDirty` and `blocked` in `isTransforming`, then invalidates so the next
     * draw reflects both flags.
     */
    @Override
    public void setButtonsEnabled(boolean dimmed, boolean blocked) {
        MM_StickerView view = (MM_StickerView) target;
        view.isDirty = dimmed;
        view.isTransforming = blocked;
        view.invalidate();
    }

    /**
     * Reports the touch state as false to the listener, if one is set.
     */
    @Override
    public void onCancel() {
        MM_StickerView view = (MM_StickerView) target;
        if (view.operationListener != null) {
            view.operationListener.onStickerTouchStateChanged(false);
        }
    }

    @Override
    public void onResetAction() {}

    /**
     * Stores the visibility in `isIconActive` and redraws the view.
     */
    @Override
    public void setVisible(boolean visible) {
        MM_StickerView view = (MM_StickerView) target;
        view.isIconActive = visible;
        view.invalidate();
    }

    /**
     * A null list throws at `size()` and is caught. The list is posted to the UI thread as
     * `UiTask(24, this, list)`, but only while the picker's activity is alive and the fragment is
     * added; otherwise it is dropped.
     */
    @Override
    public void onListReady(ArrayList list) {
        PickerFragment p = (PickerFragment) target;
        try {
            list.size();
            if (AppUtils.isContextAlive(p.getActivity()) && p.isAdded()) {
                p.getActivity().runOnUiThread(new UiTask(24, this, list));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * A gradient with a null or empty color array is ignored entirely. Otherwise its angle is cast
     * to float, its int colors are turned into color strings, and `type` is stored as the free
     * flag.
     */
    @Override
    public void onGradientPicked(ColorGradientColor gradient, int type) {
        GradientColor item = new GradientColor();
        if (gradient.getColorArray() != null && gradient.getColorArray().length > 0) {
            item.setAngle((float) gradient.getAngle());
            item.setGradientRadius(gradient.getGradientRadius());
            item.setGradientType(gradient.getGradientType());
            item.setColorList(AppUtils.intArrayToColorStrings(gradient.getColorArray()));
            item.setIsFree(type);
            item.toString();

            // Applies the built gradient through `gradientSelectionHelper` with -1 and 2 as
            // arguments, then marks it selected in the adapter and refreshes the whole list.
            GradientFragment f = (GradientFragment) target;
            if (f.gradientSelectionHelper != null) {
                f.gradientSelectionHelper.applyStickerOption(-1, item, 2);
            }
            if (f.adapter != null) {
                f.adapter.selectItem(item);
                f.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClearAction() {
        switch (kind) {
        }
    }

    /**
     * Calls `f(null, -11, resultId)` and then the static `F` on the activity; `errorId` is not
     * passed on.
     */
    @Override
    public void onShapeError(int resultId, String errorId) {
        ObCShapeMainActivity activity = (ObCShapeMainActivity) target;
        activity.f(null, -11, resultId);
        ObCShapeMainActivity.F(activity);
    }

    /**
     * Kind 27 merges from a `GuestLoginFragment`; every other kind merges from a
     * `FontSearchFragment`. Both return early unless a font family and a non-empty font list are
     * selected.
     */
    @Override
    public void runInBackground() {
        switch (kind) {
            case 27: {
                GuestLoginFragment fragment = (GuestLoginFragment) target;
                if (fragment.selectedFontFamily == null || fragment.selectedFontList == null
                        || fragment.selectedFontList.size() <= 0) {
                    return;
                }

                FontFamily selected = fragment.selectedFontFamily;
                int catalogId = selected.getCatalogId();
                // Keeps only fonts with a non-empty URL and rewrites each URL as the file URL for
                // `defaultFolder/catalogId/fontFile`. For example, catalog 5 with "a.ttf" yields
                // the URL for `defaultFolder + "/5/a.ttf"`. The filtered list replaces the
                // family's font list.
                ArrayList<FontFile> normalizedFontFiles = new ArrayList<>();
                Iterator<FontFile> it = fragment.selectedFontList.iterator();
                while (it.hasNext()) {
                    FontFile font = it.next();
                    if (font.getFontUrl() != null && !font.getFontUrl().equals("")) {
                        String fa = font.getFontFile();
                        font.setFontUrl(AppState.getFileUrl(FontConfigManager.defaultFolder + "/" + catalogId + "/" + fa));
                        normalizedFontFiles.add(font);
                    }
                }
                selected.setFontList(normalizedFontFiles);
                // Reads the stored font-list JSON and parses it with the manager's Gson. If the
                // response, its data or its families are missing, or it counts no families,
                // nothing is merged or saved.
                String json = ActionDispatcher.getInstance().getFontListJson();
                FontConfigManager cm = FontConfigManager.getInstance();
                FontResponse response = cm.getGson().fromJson(json, FontResponse.class);

                if (response != null && response.getData() != null && response.getData().getFontFamily() != null
                        && UiUtils.countFontFamilies(response) > 0) {
                    try {
                        // For each moved URL, removes only the first matching font in the misc
                        // catalog, then drops the misc family if that leaves it empty.
                        if (fragment.moveFiles != null && fragment.moveFiles.size() > 0) {
                            DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: moveFiles size :" + fragment.moveFiles.size());
                            Iterator<FontFamily> it2 = response.getData().getFontFamily().iterator();
                            while (true) {
                                if (!it2.hasNext()) break;
                                FontFamily currentCatalog = it2.next();
                                // 17122018 is the catalog id of the misc font family
                                if (currentCatalog.getCatalogId() == 17122018) {
                                    DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: Is Misc Found :true");
                                    if (currentCatalog.getFontList() != null && currentCatalog.getFontList().size() > 0) {
                                        Iterator<String> movedIt = fragment.moveFiles.iterator();
                                        while (true) {
                                            if (!movedIt.hasNext()) break;
                                            String movedUrl = movedIt.next();
                                            DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: moved url :" + movedUrl);
                                            for (int i = 0; i < currentCatalog.getFontList().size(); i++) {
                                                DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: Misc url :" + currentCatalog.getFontList().get(i).getFontUrl());
                                                if (currentCatalog.getFontList().get(i).getFontUrl().equals(movedUrl)) {
                                                    currentCatalog.getFontList().remove(i);
                                                    DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                                        if (response.getData().getFontFamily().get(i).getCatalogId() == 17122018) {
                                            if (response.getData().getFontFamily().get(i).getFontList() == null
                                                    || response.getData().getFontFamily().get(i).getFontList().size() == 0) {
                                                response.getData().getFontFamily().remove(i);
                                                DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                            }
                                            break;
                                        }
                                    }
                                    // Leaves the family iterator right after the list may have
                                    // been changed, since advancing it after a removal would throw
                                    // `ConcurrentModificationException`.
                                    break;
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // A failed pruning step is printed, and the merge below still runs on
                        // whatever was pruned so far.
                        th.printStackTrace();
                    }

                    // If a stored family has the selected catalog id, the selected values are
                    // copied into it and it is marked not corrupted. Otherwise the selected family
                    // is inserted at the front. Either way the updated response is serialized and
                    // saved.
                    boolean found = false;
                    Iterator<FontFamily> it3 = response.getData().getFontFamily().iterator();
                    FontFamily catalog2 = null;
                    while (it3.hasNext()) {
                        catalog2 = it3.next();
                        if (catalog2 != null && catalog2.getCatalogId().equals(selected.getCatalogId())) {
                            DebugLog.log(GuestLoginFragment.TAG, "doAsync: *********** isMatch!! ");
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        selected.setCorruptedCatalog(Boolean.valueOf(false));
                        catalog2.setAllValues(selected);
                    } else {
                        response.getData().getFontFamily().add(0, selected);
                    }
                    String updatedJson = FontConfigManager.getInstance().getGson().toJson(response);
                    ActionDispatcher.getInstance().saveFontListJson(updatedJson);
                }
            }
            break;
          default: {
              FontSearchFragment fragment = (FontSearchFragment) target;
              if (fragment.selectedFontFamily == null || fragment.selectedFontList == null
                      || fragment.selectedFontList.size() <= 0) {
                  return;
              }

              // The font list comes from the fragment's own loader, not from the URL rewriting
              // done for kind 27.
              FontFamily selected = fragment.selectedFontFamily;
              selected.setFontList(FontSearchFragment.loadFontList(fragment, selected.getCatalogId()));

              FontResponse response = FontSearchFragment.parseFontResponse(
                      fragment, ActionDispatcher.getInstance().getFontListJson()
              );

              // On a missing or empty response this branch returns, so nothing is saved.
              if (response == null || response.getData() == null
                      || response.getData().getFontFamily() == null
                      || UiUtils.countFontFamilies(response) <= 0) {
                  return;
              }

              try {
                  // Applies the same misc-catalog pruning as kind 27: the first match per moved
                  // URL is removed, and the catalog is dropped once empty.
                  if (fragment.moveFiles != null && fragment.moveFiles.size() > 0) {
                      DebugLog.log(FontSearchFragment.getLogTag(),
                              "updateFontFamilyJson: moveFiles size :" + fragment.moveFiles.size());
                      Iterator<FontFamily> it2 = response.getData().getFontFamily().iterator();
                      while (true) {
                          if (!it2.hasNext()) break;
                          FontFamily currentCatalog = it2.next();
                          if (currentCatalog.getCatalogId() == 17122018) {
                              DebugLog.log(FontSearchFragment.getLogTag(),
                                      "updateFontFamilyJson: Is Misc Found :true");
                              if (currentCatalog.getFontList() != null
                                      && currentCatalog.getFontList().size() > 0) {
                                  Iterator<String> movedIt = fragment.moveFiles.iterator();
                                  while (true) {
                                      if (!movedIt.hasNext()) break;
                                      String movedUrl = movedIt.next();
                                      DebugLog.log(FontSearchFragment.getLogTag(),
                                              "updateFontFamilyJson: moved url :" + movedUrl);
                                      for (int i = 0; i < currentCatalog.getFontList().size(); i++) {
                                          DebugLog.log(FontSearchFragment.getLogTag(),
                                                  "updateFontFamilyJson: Misc url :"
                                                          + currentCatalog.getFontList().get(i).getFontUrl());
                                          if (currentCatalog.getFontList().get(i).getFontUrl().equals(movedUrl)) {
                                              currentCatalog.getFontList().remove(i);
                                              DebugLog.log(FontSearchFragment.getLogTag(),
                                                      "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                              break;
                                          }
                                      }
                                  }
                              }
                              for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                                  if (response.getData().getFontFamily().get(i).getCatalogId() == 17122018) {
                                      if (response.getData().getFontFamily().get(i).getFontList() == null
                                              || response.getData().getFontFamily().get(i).getFontList().size() == 0) {
                                          response.getData().getFontFamily().remove(i);
                                          DebugLog.log(FontSearchFragment.getLogTag(),
                                                  "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                      }
                                      break;
                                  }
                              }
                              // Stops iterating families right after a possible removal, which
                              // would otherwise make the iterator throw.
                              break;
                          }
                      }
                  }
              } catch (Throwable th) {
                  th.printStackTrace();
              }

              FontFamily match = null;
              Iterator<FontFamily> it3 = response.getData().getFontFamily().iterator();
              // When the loop runs out without a match, the selected family is added at index 0
              // and the loop breaks at once, so the exhausted iterator is not advanced again.
              while (true) {
                  if (!it3.hasNext()) {
                      response.getData().getFontFamily().add(0, selected);
                      break;
                  }
                  FontFamily candidate = it3.next();
                  if (candidate != null && candidate.getCatalogId().equals(selected.getCatalogId())) {
                      match = candidate;
                      break;
                  }
              }

              // A matching family takes the selected values and is marked not corrupted. The
              // response is saved whether the family was matched or inserted.
              if (match != null) {
                  selected.setCorruptedCatalog(Boolean.valueOf(false));
                  match.setAllValues(selected);
              }

              FontSearchFragment.saveFontResponse(fragment, response);
          }
        }
    }

    /**
     * Ignores the sticker and signals an empty action to the view's listener, if one is set.
     */
    @Override
    public void onItemSelected(StickerView item) {
        MM_StickerView view = (MM_StickerView) target;
        if (view.operationListener != null) {
            view.operationListener.onEmptyAction();
        }
    }

    @Override
    public void onEmptyEvent() {
        switch (kind) {
        }
    }

}
