/*
 * Routes callbacks from many listener interfaces to one target object, chosen by an integer kind.
 * Each instance holds a kind and a value, and each callback switches on the kind and casts the
 * value to the screen, dialog or fragment that kind names. Callbacks with no matching case run
 * their default branch: for several interfaces this assumes one fixed target type, and for others
 * it does nothing. A tap on a sample template logs an analytics bundle, then opens the template,
 * shows a paywall, or hands the click to the hosting home activity. The byte-array constructor
 * makes kind 10 a big-endian buffer that getShortAt reads, and getInstance keeps one shared,
 * lazily created instance.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.WeakHashMap;

public final class MultiTypeHandler implements DialogButtonCallback, FileCallback, ItemSelectionListener, TagClickListener, CancelListener, OnFinishedListener, RenderCallback, Refreshable {

    /**
     * Selects the branch each callback takes. It is fixed at construction, so one instance always
     * acts for one kind of target.
     */
    public final int type;
    /**
     * The object the callbacks act on, cast to the class its kind expects. A value of the wrong
     * class makes the cast throw ClassCastException. For kind 10 it holds a ByteBuffer.
     */
    public Object value;



    /**
     * Shared instance that getInstance creates on first use and returns afterwards.
     */
    public static MultiTypeHandler instance;

    /**
     * The value must match what the kind's branches cast it to. For example, kind 18 needs a
     * GradientPickerFragment and kind 17 an AboutUsFragment.
     */
    public MultiTypeHandler(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * No kind reacts to this overload, so the call has no effect.
     */
    @Override
    public void onItemClick(int i, String stringName) {
        switch (type) {
            default: {
            }
        }

    }

    /**
     * No kind reacts to this overload. The single default branch falls straight through to break.
     */
    @Override
    public void onItemClick(View view, int i) {
        switch (type) {
            default: {
            }
            break;

        }

    }

    /**
     * Type 18 applies a tapped linear gradient preset of a GradientPickerFragment. Every other type treats the item as a
     * template tap on a SampleImageListFragment (kind 21).
     */
    @Override
    public void onItemClick(int position, Object item) {
        // Only kind 18 is matched. Every other kind, including 0, is treated as a template list.
        switch (type) {
            case 18: {
                Objects.toString(item);
                // The gradient is stored on the picker before applyGradient runs, so the apply
                // step reads the tapped preset.
                GradientPickerFragment picker = (GradientPickerFragment) value;
                picker.selectedGradient = (GradientInfo) item;
                picker.applyGradient();
                return;
            }
            default: {
                MenuTemplate template;
                Bundle bundle;
                String catalogName;
                // Any throw while the click is being prepared is printed and the click is dropped,
                // before the fragment is touched.
                try {
                    // Anything other than a MenuTemplate is ignored.
                    if (item == null || !(item instanceof MenuTemplate)) {
                        return;
                    }
                    item.toString();
                    template = (MenuTemplate) item;
                    bundle = new Bundle();
                    catalogName = template.getCatalogName();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
                // From here on, the fragment both supplies fallback fields and receives the chosen
                // template and category.
                SampleImageListFragment fragment = (SampleImageListFragment) value;
                try {
                    // A template with its own category name overrides the fragment's category.
                    // Otherwise the fragment's current category is logged, and only if it is
                    // non-empty. An empty or null category leaves the key out of the bundle.
                    if (catalogName != null && !template.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", template.getCatalogName());
                        fragment.categoryName = template.getCatalogName();
                    } else {
                        String currentCategory = fragment.categoryName;
                        if (currentCategory != null && !currentCategory.isEmpty()) {
                            bundle.putString("category_name", fragment.categoryName);
                        }
                    }
                    if (template.getJsonId() != null) {
                        // The id is turned into a string by concatenation, because the bundle
                        // stores every field as a String.
                        bundle.putString("template_id", "" + template.getJsonId());
                    }
                    if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                        bundle.putString("template_name", template.getTemplateName());
                    }
                    bundle.putString("is_from", fragment.comeFrom);
                    if (template.getIsFree() != null) {
                        // The pro flag is the inverse of isFree. For example, isFree 0 logs "1"
                        // and isFree 1 logs "0". When isFree is null the key is omitted.
                        bundle.putString("is_pro", "" + (template.getIsFree().intValue() == 0 ? 1 : 0));
                    }
                    bundle.putString("template_type", "menu");
                    PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);
                    // Copies the fragment's category, which the step above may have just replaced,
                    // onto the template.
                    template.setCategoryName(fragment.categoryName);
                    // A template with isFree 0 is handled here only while the ad-free purchase is
                    // absent. A multi-page template, such as one with totalPages 3, opens directly
                    // through openTemplate. A single-page one goes to the paywall.
                    if (template.getIsFree().intValue() == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                        if (template.getTotalPages().intValue() > 1) {
                            fragment.template = template;
                            fragment.openTemplate();
                            return;
                        }
                        FragmentActivity fragmentActivity = fragment.getActivity();
                        // The paywall is shown only while the hosting activity is alive. Otherwise
                        // the tap ends with nothing shown.
                        if (AppUtils.isContextAlive(fragmentActivity)) {
                            Bundle proBundle = new Bundle();
                            // Repeats the category, id, name, source and pro-flag logic of the
                            // analytics bundle. The inversion here yields the same values, e.g.
                            // isFree 0 gives "1".
                            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                                proBundle.putString("category_name", template.getCatalogName());
                                fragment.categoryName = template.getCatalogName();
                            } else {
                                String currentCategory = fragment.categoryName;
                                if (currentCategory != null && !currentCategory.isEmpty()) {
                                    proBundle.putString("category_name", fragment.categoryName);
                                }
                            }
                            if (template.getJsonId() != null) {
                                proBundle.putString("template_id", "" + template.getJsonId());
                            }
                            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                                proBundle.putString("template_name", template.getTemplateName());
                            }
                            proBundle.putString("is_from", fragment.comeFrom);
                            if (template.getIsFree() != null) {
                                proBundle.putString("is_pro", "" + (template.getIsFree().intValue() != 0 ? 0 : 1));
                            }
                            // Besides the analytics fields, the paywall bundle carries the whole
                            // template as JSON, its page images and order, the sample image, the
                            // sample size and the free flag. These let the paywall's follow-up
                            // work on this template.
                            proBundle.putString("come_from", "pro_template");
                            proBundle.putString("template_type", "menu");
                            proBundle.putInt("is_offline", template.getIsOffline());
                            proBundle.putString("json_obj", GsonProvider.getGson().toJson(template, MenuTemplate.class));
                            proBundle.putString("multiple_images_obj", template.getMultipleImages());
                            proBundle.putString("multiple_img_sequence", template.getPagesSequence());
                            proBundle.putString("sample_img", template.getSampleImg());
                            proBundle.putFloat("sample_width", template.getWidth());
                            proBundle.putFloat("sample_height", template.getHeight());
                            proBundle.putInt("is_free_template", template.getIsFree());
                            // The paywall gets a kind-11 dispatcher that holds this handler, the
                            // template and false as its completion callback.
                            PaywallManager.getInstance().showPaywall(fragmentActivity, proBundle, new TaggedDispatcher(this, 11, template, false));
                        }
                        return;
                    }
                    // Free templates, and any template once ad-free is purchased, end here. The
                    // fragment keeps the template, and either home card activity handles the
                    // click. Any other host activity ignores it.
                    fragment.template = template;
                    if (AppUtils.isContextAlive(fragment.activity)) {
                        Activity hostActivity = fragment.activity;
                        if (hostActivity instanceof MM_HomeCardMainActivity) {
                            ((MM_HomeCardMainActivity) hostActivity).handleCardClick();
                            return;
                        }
                        if (hostActivity instanceof MM_HomeCardMainActivityTab) {
                            ((MM_HomeCardMainActivityTab) hostActivity).handleCardClick();
                            return;
                        }
                    }
                    return;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            }
        }
    }


    /**
     * Wraps the array without copying it, reads big-endian, and caps the readable bytes at limit.
     * For example, a 10-byte array with limit 6 exposes bytes 0 to 5. A limit above the array
     * length makes limit throw IllegalArgumentException.
     */
    public MultiTypeHandler(byte[] bytes, int limit) {
        this.type = 10;
        // The limit call goes through Buffer and its result is cast back to ByteBuffer, so value
        // stays a ByteBuffer for getShortAt.
        this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    /**
     * No kind reacts to item checks.
     */
    @Override
    public void onItemChecked(int itemCount, Boolean isSelected) {
        switch (type) {
            default:
                break;
        }
    }

    /**
     * Every kind treats the value as a QR code bottom sheet and asks it to reload its list.
     */
    @Override
    public void refresh() {
        switch (type) {
            default: {
                ((QrCodeBottomSheet) value).fetchQrList();
            }
        }
    }

    /**
     * Every kind treats the value as the marketing template tab activity. It updates the error
     * view first, then loads the received categories.
     */
    @Override
    public void onItemSelected(CategoryResponse categoryResponse) {
        switch (type) {
            default: {
                String tag = MM_MarketingTemplateMainActivityTab.TAG;
                MM_MarketingTemplateMainActivityTab activity = (MM_MarketingTemplateMainActivityTab) value;
                activity.updateErrorView();
                activity.loadCategories(categoryResponse);
                break;
            }
        }
    }

    /**
     * Kinds 17, 22, 4 and 23 have their own cases. Every other kind runs the default branch, which
     * reacts only to the positive button.
     */
    @Override
    public void onButtonClick(DialogInterface dialogInterface, int whichButton) {
        switch (type) {
            default: {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    RatioSizeDialog ratioSizeDialog = (RatioSizeDialog) value;
                    // Both the dialog's context and its activity must be alive before the rate
                    // dialog is built. A throw during building or showing is printed and ignored.
                    if (AppUtils.isContextAlive(ratioSizeDialog.context)) {
                        try {
                            FragmentActivity fragmentActivity = ratioSizeDialog.getActivity();
                            if (AppUtils.isContextAlive(fragmentActivity)) {
                                RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(fragmentActivity);
                                rateDialogBuilder.isFromUserAction = true;
                                rateDialogBuilder.icon = ContextCompat.getDrawable(fragmentActivity, R.drawable.ob_rate_us_app_logo_with_shadow);
                                rateDialogBuilder.title = ratioSizeDialog.getString(R.string.app_name);
                                rateDialogBuilder.cancelable = false;
                                rateDialogBuilder.cancelOnTouchOutside = true;
                                rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + fragmentActivity.getPackageName();
                                // The dialog's listener is a kind-14 page binder holding the ratio
                                // dialog and its activity.
                                rateDialogBuilder.listener = new PageBinder(14, ratioSizeDialog, fragmentActivity);
                                RateDialog rateDialog = rateDialogBuilder.build();
                                if (rateDialog.getWindow() != null)
                                    rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                // The key listener is attached after show.
                                rateDialog.show(AnimationType.LOTTIE);
                                rateDialog.setOnKeyListener(new RateDialogBackKeyListener(rateDialog, 2));
                                // Only tablets get a resized dialog. Phones keep the dialog
                                // window's own width.
                                if (AppUtils.isContextAlive(fragmentActivity) && AppUtils.isTablet(fragmentActivity)) {
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    WindowManager.LayoutParams layoutParamsMain = new WindowManager.LayoutParams();
                                    Display display = null;
                                    if (AppUtils.isContextAlive(fragmentActivity) && fragmentActivity.getWindowManager() != null && fragmentActivity.getWindowManager().getDefaultDisplay() != null) {
                                        display = fragmentActivity.getWindowManager().getDefaultDisplay();
                                    }
                                    Window window = rateDialog.getWindow();
                                    if (display != null && window != null && window.getAttributes() != null) {
                                        display.getMetrics(displayMetrics);
                                        // The dialog's current attributes are copied first, so
                                        // only the width changes when they are written back.
                                        layoutParamsMain.copyFrom(window.getAttributes());
                                        float widthModifier = 0.9F;
                                        if (AppUtils.isTablet(fragmentActivity)) {
                                            if (AppUtils.isLandscape(fragmentActivity)) {
                                                widthModifier = 0.3F;
                                            } else {
                                                widthModifier = 0.5F;
                                            }
                                        }
                                        // The width is a fraction of the display width in pixels.
                                        // On a tablet this is 30% in landscape and 50% in
                                        // portrait. For example, 2560 px in landscape gives 768
                                        // px, and 1600 px in portrait gives 800 px.
                                        layoutParamsMain.width = (int) (widthModifier * (float) displayMetrics.widthPixels);
                                        window.setAttributes(layoutParamsMain);
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }
            break;

            // Kind 17 is the about screen's cache dialog. Neutral only dismisses. Negative and
            // positive both clear the request cache and record that it was cleared, and they
            // differ only in whether API caching is turned on (negative) or off (positive).
            case 17: {
                AboutUsFragment aboutUsFragment = (AboutUsFragment) value;
                if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    if (AppUtils.isContextAlive(aboutUsFragment.baseActivity)) {
                        // The cache is cleared before the flags are written. A dead base activity
                        // skips the clearing and both flags.
                        ObjectHolder.getInstance(aboutUsFragment.baseActivity.getApplicationContext()).getRequestQueue().getCache().clear();
                        AppSettings appSettings = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_cache_cleared", true);
                        ((SharedPreferences.Editor) appSettings.editor).apply();
                        AppSettings appSettings2 = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings2.editor).putBoolean("is_api_caching_enabled", true);
                        ((SharedPreferences.Editor) appSettings2.editor).apply();
                    } else {
                        String str = AboutUsFragment.TAG;
                    }
                } else if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    if (AppUtils.isContextAlive(aboutUsFragment.baseActivity)) {
                        ObjectHolder.getInstance(aboutUsFragment.baseActivity.getApplicationContext()).getRequestQueue().getCache().clear();
                        AppSettings appSettings3 = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings3.editor).putBoolean("is_cache_cleared", true);
                        ((SharedPreferences.Editor) appSettings3.editor).apply();
                        AppSettings appSettings4 = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings4.editor).putBoolean("is_api_caching_enabled", false);
                        ((SharedPreferences.Editor) appSettings4.editor).apply();
                    } else {
                        String str2 = AboutUsFragment.TAG;
                    }
                }
                break;
            }

            // Kind 22 closes the edit activity on the positive button, but only while it is alive.
            case 22: {
                MM_EditActivity_v2 editActivity = (MM_EditActivity_v2) value;
                if (AppUtils.isContextAlive(editActivity) && whichButton == DialogInterface.BUTTON_POSITIVE) {
                    editActivity.finish();
                }
                break;
            }

            // Kind 4 sets pendingSignIn before calling signOut, so the flag is already true while
            // the sign-out runs.
            case 4: {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    SignInSyncManager syncManager = (SignInSyncManager) value;
                    syncManager.pendingSignIn = true;
                    syncManager.signOut();
                }
                break;
            }

            // Kind 23 restores the eraser's original image on the positive button. Other buttons
            // do nothing.
            case 23: {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    ((EraserFragment) value).resetToOriginal();
                }
                break;
            }
        }
    }

    /**
     * Category changes are ignored by every kind.
     */
    @Override
    public void onItemChanged(CategoryResponse itemChange) {

    }

    /**
     * Kind 25 moves the home card activity on to its testimonial or next step. Every other kind
     * treats the value as the intro tab activity and opens the home screen.
     */
    @Override
    public void onFinished() {
        switch (type) {
            default: {
                MM_IntroActivityTab.openHomeScreen((MM_IntroActivityTab) value);
                break;
            }
            case 25: {
                String tag = MM_HomeCardMainActivity.TAG;
                ((MM_HomeCardMainActivity) value).showTestimonialOrNext();
                break;
            }
        }
    }


    /**
     * The reset callback does nothing for any kind.
     */
    @Override
    public void onReset2() {
        switch (this.type) {
            default: {

                return;
            }
        }
    }

    /**
     * An empty tag is ignored, and a null tag throws on isEmpty.
     */
    @Override
    public void onTagSelected(String tagName) {
        if (!tagName.isEmpty()) {
            // Kind 20: a tag chip of the template search sheet searches for that tag.
            ((SearchTemplateSheet) value).performSearch(tagName);
        }
    }


    /**
     * Every kind treats the value as the marketing template tab activity. It hides the progress
     * indicator if present, updates the error view, then shows the message in a snackbar anchored
     * to the back button and anchor layout.
     */
    @Override
    public void onError(String error) {
        String tag = MM_MarketingTemplateMainActivityTab.TAG;
        MM_MarketingTemplateMainActivityTab activity = (MM_MarketingTemplateMainActivityTab) value;
        View loadingView = activity.progressIndicator;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        activity.updateErrorView();
        AppUtils.showAnchoredSnackbar(activity, activity.backButton, activity.anchorLayout, error);
    }

    /**
     * Kind 10 only. Reads a big-endian 16-bit value at an absolute index, or returns -1 when fewer
     * than two readable bytes remain from that index. The wrapping constructor leaves the position
     * at 0, so remaining equals the limit. With limit 6, index 4 reads bytes 4 and 5, while index
     * 5 gives 1 < 2 and returns -1.
     */
    public short getShortAt(int index) {
        ByteBuffer buffer = (ByteBuffer) this.value;
        short result;
        if (buffer.remaining() - index >= 2) {
            result = buffer.getShort(index);
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * Syncs the shared font selection with the fragment's lists. If the selected URL is among
     * fontUrls, the selection resets to category 0 and no font. Otherwise the families are
     * searched for a font with that URL and its indexes are recorded.
     */
    @Override
    public void runInBackground() {
        TextFontListFragment textFontListFragment = (TextFontListFragment) value;
        try {
            // The reset also clears the fragment-wide selected URL, so no font row matches it
            // afterwards.
            if (textFontListFragment.fontUrls != null && textFontListFragment.fontUrls.size() > 0 && FontSelection.fontUrl != null && !FontSelection.fontUrl.isEmpty() && textFontListFragment.fontUrls.contains(FontSelection.fontUrl)) {
                FontSelection.categoryIndex = 0;
                FontSelection.fontIndex = -1;
                TextFontListFragment.selectedFontUrl = "";
            } else if (textFontListFragment.fontItems != null && textFontListFragment.typefaceCache != null && textFontListFragment.fontItems.size() > 0) {
                for (int i1 = 0; i1 < textFontListFragment.fontItems.size(); i1++) {
                    if (textFontListFragment.fontItems.get(i1) != null && ((FontFamily) textFontListFragment.fontItems.get(i1)).getFontList() != null && ((FontFamily) textFontListFragment.fontItems.get(i1)).getFontList().size() > 0) {
                        for (int j1 = 0; j1 < ((FontFamily) textFontListFragment.fontItems.get(i1)).getFontList().size(); j1++) {
                            if (FontSelection.fontUrl.equals(((FontFile) ((FontFamily) textFontListFragment.fontItems.get(i1)).getFontList().get(j1)).getFontUrl())) {
                                FontSelection.categoryIndex = i1;
                                FontSelection.fontIndex = j1;
                                TextFontListFragment.selectedFontUrl = FontSelection.fontUrl;
                                // This break leaves only the inner font loop. The outer loop keeps
                                // scanning, so if several families hold the URL, the last match
                                // wins.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Throws for a null or recycled bitmap; otherwise the bitmap is recycled. (The library pooled
     * it for reuse by its bitmap pool; the app takes nothing back from a pool.)
     */
    public static void releaseBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot pool recycled bitmap");
        }
        bitmap.recycle();
    }


    /**
     * Lazily creates one shared instance, checking null again inside the class lock. The byte
     * argument widens to int and 0 boxes to Integer, so the (Object, int) constructor is chosen,
     * giving kind 0 with value 0.
     */
    public static MultiTypeHandler getInstance() {
        if (instance == null) {
            synchronized (MultiTypeHandler.class) {
                if (instance == null) {
                    instance = new MultiTypeHandler(0, (byte) 0);
                }
            }
        }
        return instance;
    }

    @Override
    public void onTagItemClick(int index, String item) {
        // Index -1 and empty text are ignored. Kind 20: the template search sheet searches the tag.
        if (index != -1) {
            if (!item.isEmpty())
                ((SearchTemplateSheet) value).performSearch(item);
        }
    }

    private void onLabelChanged(int actionId, String label) {
    }

    private void onCleared() {
    }

    private void onViewAttached(int actionId, View view) {
    }

    private void onTextUpdated(int pos, String text) {
    }

    private void onEnabledChanged(int actionId, Boolean enabled) {
    }

    private void onFlagChanged(int actionId, Boolean hasError) {
    }

    private void onDismissed() {
    }

    private void onViewRemoved(int actionId, View view) {
    }
}
