/*
 * Routes one object's callbacks to unrelated UI owners, using the kind set at construction to pick
 * how payload is cast and handled. Methods that switch on kind choose a branch from it, while the
 * rest cast payload to one fixed type. A payload of the wrong type for a callback therefore throws
 * ClassCastException only when that callback runs, not at construction. Template taps and dialog
 * buttons lead into analytics, paywall, ad, file-picker and system-settings flows owned by the
 * payload. Other callbacks refresh an adapter, toggle progress and error views, pad views for
 * window insets or expose a wrapped ContentInfo.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

// Shared implementation of several callbacks; kind selects which behaviour applies to payload.
public final class TaggedHolder implements ResultCallback5, InsetsHandler, DialogButtonCallback, ItemSelectionListener, OfferDismissCallback {
    /**
     * Chooses the branch in the switch-based methods: 10, 11, 22 and 25 have their own cases, and
     * any other value takes the default branch. Methods without a switch ignore it.
     */
    public final int kind;
    /**
     * Not final, so it can be replaced after construction. Each method casts it to the type it
     * expects at the moment of the call.
     */
    public Object payload;

    /**
     * The switch has only a default, so every kind returns payload cast to ActivityResult. A null
     * payload is returned as null, and any other type throws ClassCastException.
     */
    public Object apply() {
        switch (kind) {
            default:
                return (androidx.activity.result.ActivityResult)payload;
        }
    }

    @Override
    public void onReset2() {
        // No action needed.
    }

    /**
     * Casting obj to String throws ClassCastException for a non-String argument. The static
     * showTooltip flag is set before notifyDataSetChanged so that rebinding rows see it. With no
     * adapter, neither the flag nor the list changes.
     */
    public void onResult3(Object obj) {
        String mediaId = (String)obj;
        RecyclerView.Adapter adapter = ((SampleImageListFragment) payload).adapter;
        if (adapter != null) {
            CoverImageAdapter.showTooltip = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, String itemMessage) {
        // No action for this callback.
    }

    @Override
    public void onItemClick(View v, int position) {
        // No action for this callback.
    }

    /**
     * Kind 22 forwards the clicked gradient to the editor helper. Every other kind treats payload
     * as a SearchTemplateSheet and handles a template tap.
     */
    @Override
    public void onItemClick(int position, Object anObj) {
        switch (kind) {
            case 22: {
                final GradientBackgroundFragment parent = (GradientBackgroundFragment) payload;
                final MenuEditorFragment helper1 = parent.helper;
                if (helper1 != null) {
                    // anObj is cast to GradientInfo, so any other non-null type throws here. A
                    // missing helper makes the click a no-op.
                    helper1.onMenuEvent((GradientInfo) anObj);
                }
                return;
            }
            default: {
                SearchTemplateSheet instance = (SearchTemplateSheet) payload;
                // Null or non-MenuTemplate items are ignored before any analytics is logged.
                if (anObj == null) {
                    return;
                }
                // The catch prints and swallows anything thrown by the analytics, paywall, ad or
                // open calls, so a failure leaves the sheet open instead of crashing the click.
                try {
                    if (!(anObj instanceof MenuTemplate)) {
                        return;
                    }

                    anObj.toString();
                    MenuTemplate animation = (MenuTemplate) anObj;

                    // Each optional field is added only when it is present, and string fields only
                    // when they are also non-empty, so the event never carries empty values.
                    Bundle bundle = new Bundle();

                    if (animation.getCatalogName() != null && !animation.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", animation.getCatalogName());
                    }
                    if (animation.getJsonId() != null) {
                        bundle.putString("template_id", animation.getJsonId() + "");
                    }
                    if (animation.getTemplateName() != null && !animation.getTemplateName().isEmpty()) {
                        bundle.putString("template_name", animation.getTemplateName());
                    }
                    if (instance.isFrom != null && !instance.isFrom.isEmpty()) {
                        bundle.putString("is_from", instance.isFrom);
                    }
                    if (instance.searchedTag != null && instance.searchedTag.getText() != null && !instance.searchedTag.getText().toString().isEmpty()) {
                        bundle.putString("search_text", instance.searchedTag.getText().toString().trim());
                    }
                    if (animation.getIsFree() != null) {
                        // is_pro inverts isFree: isFree 0 gives "1", and any other value, for
                        // example 1, gives "0".
                        bundle.putString("is_pro", (animation.getIsFree() == 0 ? 1 : 0) + "");
                    }
                    bundle.putString("template_type", "marketing");

                    PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);

                    // getIsFree is a nullable reference here. If it is null, the comparison with 0
                    // unboxes it and throws NullPointerException after the event is already
                    // logged; the catch below absorbs it. A pro template goes this way only when
                    // the user has not bought ad-free.
                    if (animation.getIsFree() == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                        // A pro template with more than one page opens directly. Only single-page
                        // pro templates reach the paywall.
                        if (animation.getTotalPages() > 1) {
                            instance.selectedTemplate = animation;
                            instance.openSelectedTemplate();
                            return;
                        }
                        FragmentActivity currentActivity = instance.getActivity();
                        if (AppUtils.isActivityAlive(currentActivity)) {
                            // The paywall bundle repeats the analytics fields and adds come_from,
                            // so the paywall sees the same template context as the tap event.
                            Bundle paywallBundle = new Bundle();
                            if (animation.getCatalogName() != null && !animation.getCatalogName().isEmpty()) {
                                paywallBundle.putString("category_name", animation.getCatalogName());
                            }
                            if (animation.getJsonId() != null) {
                                paywallBundle.putString("template_id", animation.getJsonId() + "");
                            }
                            if (animation.getTemplateName() != null && !animation.getTemplateName().isEmpty()) {
                                paywallBundle.putString("template_name", animation.getTemplateName());
                            }
                            if (instance.isFrom != null && !instance.isFrom.isEmpty()) {
                                paywallBundle.putString("is_from", instance.isFrom);
                            }
                            if (instance.searchedTag != null && instance.searchedTag.getText() != null && !instance.searchedTag.getText().toString().isEmpty()) {
                                paywallBundle.putString("search_text", instance.searchedTag.getText().toString().trim());
                            }
                            if (animation.getIsFree() != null) {
                                paywallBundle.putString("is_pro", (animation.getIsFree() == 0 ? 1 : 0) + "");
                            }
                            paywallBundle.putString("template_type", "marketing");
                            paywallBundle.putString("come_from", "pro_template");
                            PaywallManager.getInstance().showStartupPaywall(currentActivity, paywallBundle);
                        }
                    } else {
                        // Free templates, and every template for ad-free buyers, land here.
                        // selectedTemplate is stored before either the open call or the
                        // interstitial call, so the sheet already holds it.
                        instance.selectedTemplate = animation;
                        if (AppSettings.getInstance().isPurchaseAdFree()) {
                            instance.openSelectedTemplate();
                        } else {
                            FragmentActivity currentActivity = instance.getActivity();
                            if (AppUtils.isActivityAlive(currentActivity)) {
                                // If the activity is no longer alive, no ad is shown and nothing
                                // opens, but selectedTemplate stays set.
                                AdManager.getInstance().showInterstitialAd(currentActivity, instance, AdTrigger.CARD_CLICK, true);
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean aBoolean) {
        // Only kind 22 reacts to checks. Every other kind returns at once.
        switch (kind) {
            default:
                return;
            case 22:
                GradientBackgroundFragment parent = (GradientBackgroundFragment) payload;
                boolean proUser = AppSettings.getInstance().isPurchaseAdFree();
                // Ad-free users get the in-app gradient dialog. Everyone else is sent to the
                // helper's gradient picker, and nothing happens if there is no helper.
                if (proUser) {
                    AlertDialogView alertDialog = AlertDialogView.create(parent.activity, parent.activity, AlertDialogView.GRADIENT_PICKER);
                    alertDialog.listener = new SignInSuccessListener2(parent, 18);
                    alertDialog.setAlphaEnabled(true);
                    alertDialog.setCancelable(false);
                    alertDialog.setOnKeyListener(new BackKeyDismissListener(alertDialog, 1));
                    // The dialog is seeded from the static AppState.selectedGradient. Stored types
                    // 0, 1 and 2 map to dialog types 1, 2 and 3. Any other stored type leaves the
                    // dialog's own type untouched, and a missing gradient or colour list falls
                    // back to type 1.
                    GradientColor animGradientInfo = AppState.selectedGradient;
                    if (animGradientInfo != null && animGradientInfo.getColorList() != null) {
                        alertDialog.setColors(AppUtils.colorStringsToIntArray(AppState.selectedGradient.getColorList()));
                        switch (AppState.selectedGradient.getGradientType()) {
                            case 0:
                                alertDialog.setGradientType(1);
                                break;
                            case 1:
                                alertDialog.setGradientType(2);
                                break;
                            case 2:
                                alertDialog.setGradientType(3);
                                break;
                        }
                    } else {
                        alertDialog.setGradientType(1);
                    }
                    alertDialog.show();
                    break;
                } else {
                    MenuEditorFragment helper = parent.helper;
                    if (helper != null) {
                        helper.openGradientPicker();
                    }
                }
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int buttonType) {
        // Kind 25 handles a permission prompt on the edit activity. Other kinds treat payload as a
        // RatioSizeDialog and read buttonType as an option index from 0 to 3, not as a
        // DialogInterface button constant.
        switch (kind) {
            case 25: {
                // Only the positive button acts, and only with a non-null dialog. The dialog is
                // cancelled before the settings screen opens.
                if (buttonType == DialogInterface.BUTTON_POSITIVE && dialog != null) {
                    dialog.cancel();
                    MM_EditActivityTab context = (MM_EditActivityTab) payload;
                    try {
                        if (AppUtils.isActivityAlive(context)) {
                            final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI sends the settings screen to this app's own details
                            // page. Request code 123 routes the return to the activity's result
                            // handling.
                            i.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivityForResult(i, 123);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;
            }
            default: {
                final RatioSizeDialog self = (RatioSizeDialog) payload;

                switch (buttonType) {
                    case 0: // Select Image
                        if (AppUtils.isActivityAlive(self.getActivity())) {
                            boolean pickerAvailable = false;
                            // On API 33 and above the image picker is launched with the image MIME
                            // type. Below that, the search dialog path runs instead, gated by
                            // hasPendingResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // The system content picker registered in onViewCreated is always there.
                                pickerAvailable = true;
                            }
                            if (pickerAvailable) {
                                if (self.permissionLauncher != null) {
                                    self.permissionLauncher.launch("image/*");
                                }
                            } else if (!self.hasPendingResult) {
                                // The flag is set before the dialog is shown, so repeated taps
                                // cannot open a second one. This method never clears it, and the
                                // scroll runnable is posted 500 ms later.
                                self.hasPendingResult = true;
                                if (self.handler != null && self.scrollRunnable != null) {
                                    self.handler.postDelayed(self.scrollRunnable, 500);
                                }
                                FragmentActivity parentActivity = self.getActivity();
                                if (!AppUtils.isActivityAlive(parentActivity)) {
                                    return;
                                }
                                if (AppUtils.isActivityAlive(parentActivity)) {
                                    DialogManager.getInstance().showSearch(parentActivity, new Bundle(), null, self);
                                }
                            }
                            break;
                        }
                        break;
                    case 1: // Import PDF
                        if (AppUtils.isContextAlive(self.context) && self.isAdded()) {
                            // A new FilePicker is created on each tap and stored on the dialog, so
                            // it outlives this call. Its callback and MIME type are set before
                            // launch so the result can be delivered.
                            FilePicker pickImageClick = new FilePicker(self);
                            self.imagePicker = pickImageClick;
                            pickImageClick.resultCallback = self.pickResultCallback;
                            pickImageClick.mimeType = "application/pdf";
                            pickImageClick.launch();
                            break;
                        }
                        break;
                    case 2:
                        if (AppUtils.isContextAlive(self.context)) {
                            // Tablets and phones open different host activities with identical
                            // extras. Request code 1421999 returns the result to this dialog
                            // fragment.
                            if (AppUtils.isTablet(self.context)) {
                                final Intent serverIntent = new Intent(self.context, MM_BaseFragmentActivityTab.class);
                                final Bundle bundle = new Bundle();
                                bundle.putInt("change_menu_id", 2);
                                serverIntent.putExtra("bundle", bundle);
                                serverIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                                self.startActivityForResult(serverIntent, 1421999);
                            } else {
                                final Intent serverIntent = new Intent(self.context, MM_BaseFragmentActivity.class);
                                final Bundle bundle = new Bundle();
                                bundle.putInt("change_menu_id", 2);
                                serverIntent.putExtra("bundle", bundle);
                                serverIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                                self.startActivityForResult(serverIntent, 1421999);
                            }
                            break;
                        }
                        break;
                    case 3: // Cancel
                        // Cancel, on either home activity, frees the picker flag so the picker can
                        // open again, then dismisses. IllegalStateException from dismissal is caught and
                        // printed.
                        final Context context = self.context;
                        // Both home activity types are checked, and the flag is cleared only when
                        // the context is one of them. Any other context leaves it as it is.
                        if (context instanceof MM_HomeCardMainActivity) {
                            final MM_HomeCardMainActivity activity = (MM_HomeCardMainActivity)self.context;
                            DialogManager.infoShowing = false;
                        } else if (context instanceof MM_HomeCardMainActivityTab) {
                            final MM_HomeCardMainActivityTab tabActivity = (MM_HomeCardMainActivityTab)self.context;
                            DialogManager.infoShowing = false;
                        }
                        // Dismissal is skipped when the fragment is not added.
                        if (self.isAdded()) {
                            try {
                                self.dismissAllowingStateLoss();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        break;
                }
                break;
            }
        }
    }

    public void onPageHidden(int pageType) {
        // Only page type 3 hides both the progress and error views. Other types do nothing.
        if (pageType == 3) {
            final InfoFragment self = (InfoFragment) payload;
            if (self.progressView != null) {
                self.progressView.setVisibility(View.GONE);
            }
            if (self.errorView != null) {
                self.errorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        // obj must be a Boolean or the cast throws. The adapter is refreshed before
        // loadFontFamilies(true) reloads the families.
        final Boolean fontResults = (Boolean)obj;
        final FontSelectorFragment self = (FontSelectorFragment) payload;
        final RecyclerView.Adapter adapter = self.fontAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        self.loadFontFamilies(true);
    }

    @Override
    public void onResult2() {
        // The deep link is handled first. After that, exactly one of two steps runs: the
        // notification permission request, if it has not been asked yet, or the startup dialog
        // check.
        final PremiumActionHandler returnManager = (PremiumActionHandler)payload;
        returnManager.host.handleDeepLink();
        if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
            returnManager.host.requestNotificationPermission();
        } else {
            // If notification already asked, proceed with other startup dialogs
            returnManager.host.checkStartupDialogs();
        }
    }

    public void onResult4(LoadError error) {
        // Mirrors onPageHidden by hiding progress and showing the error view. Views are touched
        // only while the activity is alive and the fragment is added.
        final InfoFragment iGenerateCallbackInterface = ((InfoFragment) payload);
        final Activity activity = iGenerateCallbackInterface.activity;
        if (AppUtils.isActivityAlive(activity) && iGenerateCallbackInterface.isAdded()) {
            if (iGenerateCallbackInterface.progressView != null) {
                iGenerateCallbackInterface.progressView.setVisibility(View.GONE);
            }
            if (iGenerateCallbackInterface.errorView != null) {
                iGenerateCallbackInterface.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    public ClipData getClip2() {
        // These accessors cast payload to ContentInfo whatever kind is, so they suit only holders
        // built around a ContentInfo.
        return ((ContentInfo) payload).getClip();
    }

    public int getSource() {
        return ((ContentInfo) payload).getSource();
    }

    public int getFlags() {
        return ((ContentInfo) payload).getFlags();
    }

    public ContentInfo getContentInfo() {
        return (ContentInfo) payload;
    }

    @Override
    public String toString() {
        // Kind 11 wraps ContentInfo's own text in a ContentInfoCompat{...} label. Every other kind
        // uses Object's default.
        switch (kind) {
            default:
                return super.toString();
            case 11:
                return "ContentInfoCompat{" + ((ContentInfo) payload) + "}";
        }
    }

    /**
     * No check ties the payload type to kind, so a mismatch surfaces only when a callback casts
     * payload.
     */
    public TaggedHolder(final Object v, final int k) {
        this.kind = k;
        payload = v;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets imeInsets;
        WindowInsetsCompat windowInsets;
        // Both branches pad views and return the insets unconsumed, so child views still receive
        // them. Math.max clamps negative values to 0.
        switch (kind) {
            case 10:
                // Kind 10 pads only the bottom of the ad view by the bottom of the type-130
                // insets. For example, a bottom of 840 gives a bottom padding of 840, and a null
                // view is left alone.
                View adView = (View) payload;
                windowInsets = insets;
                imeInsets = windowInsets.getInsets(130);
                windowInsets.getInsets(129);
                if (adView != null) {
                    adView.setPadding(0, 0, 0, Math.max(imeInsets.bottom, 0));
                    return insets;
                }

                return insets;
            default:
                windowInsets = insets;
                // For the text edit dialog, type-138 insets size the card's bottom padding and
                // type-129 insets size the root's top padding.
                imeInsets = windowInsets.getInsets(138);

                Insets systemInsets = windowInsets.getInsets(129);
                final TextEditDialog dialog = (TextEditDialog) payload;

                if (dialog.rootRelativeLayout != null) {
                    // The root's existing left, right and bottom padding are kept, and only the
                    // top is replaced.
                    int paddingLeft = dialog.rootRelativeLayout.getPaddingLeft();
                    int paddingRight = dialog.rootRelativeLayout.getPaddingRight();
                    int paddingBottom = dialog.rootRelativeLayout.getPaddingBottom();
                    dialog.rootRelativeLayout.setPadding(paddingLeft, Math.max(systemInsets.top, 0), paddingRight, paddingBottom);
                }
                if (dialog.autoCardLayout != null) {
                    dialog.autoCardLayout.setPadding(0, 0, 0, Math.max(imeInsets.bottom, 0));
                }
                return insets;
        }
    }

    /**
     * Fixes kind at 11, which toString relies on. Calling getClass on a null contentInfo throws
     * NullPointerException here rather than later in an accessor.
     */
    public TaggedHolder(ContentInfo contentInfo) {
        kind = 11;
        contentInfo.getClass();
        payload = (ContentInfo)contentInfo;
    }

    private final void skipItemChecked(int position, Boolean checked) {}

    private final void skipCleared() {}

    private final void skipViewClick(int position, View view) {}

    private final void skipTextClick(int position, String text) {}

    private final void skipEvent() {}

    private final void skipOtherViewClick(int position, View view) {}

    private final void skipOtherTextClick(int position, String text) {}
}
