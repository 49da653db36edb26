/*
 * Acts as one shared callback object for many screens by implementing twelve listener interfaces;
 * each callback casts the stored target to the screen type it expects and then acts on it. The
 * kind value picks behaviour only in onButtonClick and update, so a handler must be registered
 * only for callbacks that match its target's type. Template taps log analytics and then lead to a
 * paywall, an interstitial ad or a direct fragment refresh. Other callbacks toggle a button,
 * forward sticker colors or gradients, open system settings or the home screen, and sync font
 * selection indices kept in AppState.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageCategoryHandler implements Updatable,
        TrackingListener, DialogButtonCallback, CancelListener, OnPositionSelectedListener, RateDialogListener,
        OnFinishedListener, Refreshable, ShareCallback, DialogClickListener, ItemSelectionListener,
        GradientPickListener {
    /**
     * Selects the branch in onButtonClick (18 versus any other value) and in update (15); the
     * other callbacks ignore it.
     */
    public final int kind;
    /**
     * The object that the callbacks act on; each callback casts it to its own expected type, so a
     * mismatched target throws ClassCastException.
     */
    public final Object target;

    /**
     * Several callbacks here have empty bodies, so those events are ignored for every kind.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    public ImageCategoryHandler(Object draftBuilder, int i) {
        this.kind = i;
        this.target = draftBuilder;
    }


    /**
     * Logs a template_tap event and then routes the tap. A paid template for a user without the
     * ad-free purchase opens the paywall when it has exactly one page, or refreshes directly when
     * it has more. Any other tap stores the template and either refreshes directly for ad-free
     * users or requests an interstitial ad first. Any exception is caught and printed.
     */
    @Override
    public void onItemClick(int position, Object item) {
        try {
            if (item == null || !(item instanceof MenuTemplate)) return;
            item.toString();
            MenuTemplate template = (MenuTemplate) item;

            Bundle params = new Bundle();
            SampleImgListFragment host     = (SampleImgListFragment) target;

            // Uses the template's own catalog name when it has one and remembers it on the host;
            // otherwise it falls back to the category the host already holds.
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                params.putString("category_name", template.getCatalogName());
                host.categoryName = template.getCatalogName();
            } else if (host.categoryName != null && !host.categoryName.isEmpty()) {
                params.putString("category_name", host.categoryName);
            }

            if (template.getJsonId() != null) {
                params.putString("template_id", "" + template.getJsonId());
            }
            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                params.putString("template_name", template.getTemplateName());
            }
            params.putString("is_from", "marketing_category_screen");
            // is_pro inverts the free flag: isFree 0 gives "1", and any other value gives "0".
            if (template.getIsFree() != null) {
                params.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
            }
            params.putString("template_type", "marketing");
            PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", params);

            // The template takes the host's current category name, which the steps above may just
            // have set.
            template.setCategoryName(host.categoryName);
            // Example: with isFree 0, no ad-free purchase and totalPages 3, the multi-page branch
            // runs; totalPages 1 opens the paywall; totalPages 0 falls through to the else branch,
            // the same as a free template.
            if (template.getIsFree() == 0 && !AppSettings.getInstance().isPurchaseAdFree() && template.getTotalPages() > 0) {
                if (template.getTotalPages() > 1) {
                    host.template = template;
                    if (host.activity instanceof MM_MarketingTemplateMainActivity) {
                        ((MM_MarketingTemplateMainActivity) host.activity).refreshFragment();
                    } else if (host.activity instanceof MM_MarketingTemplateMainActivityTab) {
                        ((MM_MarketingTemplateMainActivityTab) host.activity).refreshFragment();
                    }
                } else {
                    // The paywall bundle repeats the analytics fields and adds come_from set to
                    // pro_template.
                    FragmentActivity activity = host.getActivity();
                    if (AppUtils.isContextAlive(activity)) {
                        Bundle bundle = new Bundle();
                        if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                            bundle.putString("category_name", template.getCatalogName());
                            host.categoryName = template.getCatalogName();
                        } else if (host.categoryName != null && !host.categoryName.isEmpty()) {
                            bundle.putString("category_name", host.categoryName);
                        }
                        if (template.getJsonId() != null) {
                            bundle.putString("template_id", "" + template.getJsonId());
                        }
                        if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                            bundle.putString("template_name", template.getTemplateName());
                        }
                        bundle.putString("is_from", "marketing_category_screen");
                        if (template.getIsFree() != null) {
                            bundle.putString("is_pro", "" + (template.getIsFree() == 0 ? 1 : 0));
                        }
                        bundle.putString("template_type", "marketing");
                        bundle.putString("come_from", "pro_template");
                        PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                    }
                }
            } else {
                // Free templates, ad-free users and templates with no pages all land here.
                host.template = template;
                if (host.activity instanceof MM_MarketingTemplateMainActivity) {
                    MM_MarketingTemplateMainActivity activity = (MM_MarketingTemplateMainActivity) host.activity;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        activity.refreshFragment();
                    } else if (AppUtils.isContextAlive(activity)) {
                        AdManager.getInstance().showInterstitialAd(activity, activity,
                                AdTrigger.CARD_CLICK, true);
                    }
                } else if (host.activity instanceof MM_MarketingTemplateMainActivityTab) {
                    MM_MarketingTemplateMainActivityTab activity = (MM_MarketingTemplateMainActivityTab) host.activity;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        activity.refreshFragment();
                    } else if (AppUtils.isContextAlive(activity)) {
                        AdManager.getInstance().showInterstitialAd(activity, activity,
                                AdTrigger.CARD_CLICK, true);
                    }
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position, String item) {
    }

    private void noOp() {
    }

    @Override
    public void onRatingChanged(float f) {
    }

    @Override
    public void refresh() {
        // Rebuilds the category list by calling populateCategories with null.
        CategoryListFragment categoryListFragment = (CategoryListFragment) target;
        categoryListFragment.populateCategories(null);
    }

    @Override
    public void onDialogClosed() {
        // Closing the intro dialog and dismissing it both lead to the home screen.
        MM_IntroActivity.openHomeScreen((MM_IntroActivity) target);
    }

    @Override
    public void onDialogDismissed(FragmentActivity activity) {
        MM_IntroActivity.openHomeScreen((MM_IntroActivity) target);
    }

    @Override
    public void sendFeedback(String message) {
        String str = MM_HomeCardMainActivity.className;
        MM_HomeCardMainActivity activity = (MM_HomeCardMainActivity) target;
        // Example: with an app name of X, the mail subject reads "FeedBack (X)".
        AppUtils.sendEmailWithAppInfo(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", message);
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        // Kind 18 treats the target as MM_EditActivity and, on the positive button, opens this
        // app's system settings page with request code 123; any other kind finishes an
        // MM_EditActivity_v2Tab.
        switch (kind) {
            case 18:
                int INITIAL_ZERO = MM_EditActivity.INITIAL_ZERO;
                // -1 is DialogInterface.BUTTON_POSITIVE; the null check keeps cancel() from
                // running on a missing dialog.
                if (which == -1 && dialog != null) {
                    dialog.cancel();
                    MM_EditActivity editActivity = (MM_EditActivity) target;
                    try {
                        if (AppUtils.isContextAlive(editActivity)) {
                            // The package URI makes the settings screen show the detail page of
                            // this app; any failure to start it is caught and printed.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", editActivity.getPackageName(), null));
                            editActivity.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;
            default:
                Activity activity = (MM_EditActivity_v2Tab) target;
                // The activity finishes only when it is still alive and the positive button was
                // pressed.
                if (AppUtils.isContextAlive(activity))
                    if (which == -1)
                        activity.finish();
                break;
        }
    }

    @Override
    public void onToggled(boolean checked) {
        TagSearchFragment tagSearchFragment = (TagSearchFragment) target;
        // Visibility is set only when it differs from the wanted state, so repeated toggles cause
        // no redundant calls.
        if (checked) {
            if (tagSearchFragment.btnBottomTop.getVisibility() != View.VISIBLE)
                tagSearchFragment.btnBottomTop.setVisibility(View.VISIBLE);
        } else if (tagSearchFragment.btnBottomTop.getVisibility() != View.GONE) {
            tagSearchFragment.btnBottomTop.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFinished() {
        String str = MM_HomeCardMainActivityTab.className;
        ((MM_HomeCardMainActivityTab) target).checkStartupDialogs();
    }

    @Override
    public void onIndexSelected(int index) {
        // The task is posted to the results RecyclerView, so it runs later on the UI thread rather
        // than inside this callback.
        int i = TagSearchFragment.DEFAULT_INDEX;
        ((TagSearchFragment) target).searchedResultRecycler.post(new PendingTask(index, 8, this));
    }

    @Override
    public void onPositionSelected(int position) {
        FrameStickerColorFragment frameStickerColorFragment = (FrameStickerColorFragment) target;
        MenuEditorFragment menuEditorFragment = frameStickerColorFragment.listener;
        // The color position is forwarded only when an editor fragment exists, and the current
        // fragment is assumed to be an EditorFragment.
        if (menuEditorFragment != null && menuEditorFragment.hasEditorFragment()) {
            ((EditorFragment) menuEditorFragment.getCurrentFragment()).setStickerColor(position);
        }
    }

    @Override
    public void update() {
        // Only kind 15 reacts, by dismissing the purchase dialog; other kinds ignore updates.
        switch (kind) {
            case 15:
                ((LookExpensivePurchaseDialog) target).dismissDialog();
                break;
        }
    }

    @Override
    public void onReset2() {
    }

    @Override
    public void onItemChecked(int position, Boolean svgItem) {
    }

    @Override
    public void onResult3(Object result) {
        // Follows the pattern of DialogFragment's own view observer: once a non-null
        // LifecycleOwner arrives and the fragment shows as a dialog, its view becomes the dialog's
        // content.
        androidx.lifecycle.LifecycleOwner key = (androidx.lifecycle.LifecycleOwner) result;
        if (key != null) {
            DialogFragment dialogFragment = (DialogFragment) target;
            if (dialogFragment.getShowsDialog()) {
                View requireView = dialogFragment.requireView();
                // A view that already has a parent cannot be set as the dialog's content, hence
                // the IllegalStateException.
                if (requireView.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                } else if (dialogFragment.getDialog() != null) {
                    // Level 3 is Log.DEBUG, and the toString result is discarded.
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Objects.toString(dialogFragment.getDialog());
                    }
                    dialogFragment.getDialog().setContentView(requireView);
                }
            }
        }
    }


    @Override
    public void onStopTracking() {
    }

    @Override
    public void onGradientPicked(ColorGradientColor item, int index) {
        item.toString();
        GradientInfo gradientInfo = new GradientInfo();
        // Nothing happens when the item has no color array; otherwise angle, radius and type are
        // copied along with the colors.
        if (item.getColorArray() != null) {
            int[] colors = item.getColorArray();
            gradientInfo.setAngle(item.getAngle());
            gradientInfo.setGradientRadius(item.getGradientRadius());
            gradientInfo.setGradientType(item.getGradientType());
            gradientInfo.setColors(colors);
            gradientInfo.toString();

            Fragment gradientPicker = (GradientPickerFragment) target;
            FragmentActivity activity = gradientPicker.getActivity();
            // The open BackgroundOptionFragment is found with its class name as the tag; the
            // gradient is applied and that fragment dismissed only while the picker is still
            // added.
            if (AppUtils.isContextAlive(activity) && gradientPicker.isAdded()) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                String tag = BackgroundOptionFragment.class.getName();
                Fragment _dialog = fragmentManager.findFragmentByTag(tag);
                if (_dialog instanceof BackgroundOptionFragment) {
                    BackgroundOptionFragment backgroundOptionFragment = (BackgroundOptionFragment) _dialog;
                    backgroundOptionFragment.applyOutcome("", -1, gradientInfo);
                    backgroundOptionFragment.dismissSafely();
                }
            }
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void runInBackground() {
        FontSelectorFragment fontSelectorFragment = (FontSelectorFragment) target;
        try {
            // If the selected font URL is one of fontUrls, the selection is reset to group 0, font
            // index -1 and an empty saved id, and the scan below is skipped.
            if (fontSelectorFragment.fontUrls != null && fontSelectorFragment.fontUrls.size() > 0 && AppState.selectedFontUrl != null && !AppState.selectedFontUrl.isEmpty()
                    && fontSelectorFragment.fontUrls.contains(AppState.selectedFontUrl)) {
                AppState.selectedGroupIndex = 0;
                AppState.selectedFontIndex = -1;
                FontSelectorFragment.lastSavedFontId = "";
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        // Otherwise every group is scanned for the selected URL to record its group and font
        // index.
        ArrayList<FontFamily> fontItems = fontSelectorFragment.fontItems;
        if (fontItems == null) {
            return;
        }
        try {
            if (fontSelectorFragment.fontAdapter != null && fontItems.size() > 0) {
                for (int i = 0; i < fontItems.size(); i++) {
                    if (fontItems.get(i) != null && fontItems.get(i).getFontList() != null && fontItems.get(i).getFontList().size() > 0) {
                        for (int j = 0; j < fontItems.get(i).getFontList().size(); j++) {
                            if (AppState.selectedFontUrl.equals(fontItems.get(i).getFontList().get(j).getFontUrl())) {
                                String fontUrl = AppState.selectedFontUrl;
                                AppState.selectedGroupIndex = i;
                                AppState.selectedFontIndex = j;
                                FontSelectorFragment.lastSavedFontId = fontUrl;
                                // This break leaves only the inner loop, so the scan goes on
                                // through later groups, and a later match overwrites the indices;
                                // e.g. a URL found in groups 1 and 4 ends with selectedGroupIndex
                                // 4.
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     * Kind 3 stores the flag in a new AtomicBoolean as its target.
     */
    public ImageCategoryHandler(boolean b) {
        this.kind = 3;
        this.target = new AtomicBoolean(b);
    }

}
