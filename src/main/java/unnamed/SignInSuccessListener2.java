/*
 * Routes callbacks from many listener interfaces to one target object held in value, which each
 * method casts to the type it expects: a fragment, an activity, a dialog, a billing or sign-in
 * manager, or a byte buffer. The kind field picks the branch where one method serves several
 * targets. onButtonClick and toString switch on kind, and the int-only constructor uses kind to
 * choose the initial value. The creator must pair each kind with a value of the type that the
 * fired callbacks cast to, or the cast throws ClassCastException when the callback runs. Several
 * callbacks have empty bodies and only satisfy their interface.
 */
package unnamed;

import com.optimumbrew.obcolorpicker.ui.view.ColorPickerDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class SignInSuccessListener2 implements DialogButtonCallback, FileCallback, OnSuccessListener, ShareCallback, Refreshable, ResultCallback5, AdEventListener, OfferDismissCallback, RateDialogListener, ItemSelectionListener, TagClickListener, ItemsListener, GradientPickListener, ColorPickerDialog.ColorPickListener {

    /**
     * Fixed at construction. It selects the branch in onButtonClick and toString, and the starting
     * value in the int-only constructor.
     */
    public final int kind;
    /**
     * The callback target, or for some kinds the owned state (a map, cache, counter or buffer). It
     * is public and can be replaced after construction.
     */
    public Object value;

    /**
     * Stores the target without checking its type, so a wrong pairing shows up only when a
     * callback casts value.
     */
    public SignInSuccessListener2(Object socket, int i) {
        this.kind = i;
        this.value = socket;
    }

    /**
     * Leaves value null.
     */
    public SignInSuccessListener2(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Kind 6 gets a HashMap that toString prints as name/number pairs. Kind 16 gets an android
     * LruCache with a maximum size of 18. Any other kind gets an AtomicInteger starting at 0.
     */
    public SignInSuccessListener2(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                this.value = new HashMap();
                return;
            case 16:
                this.value = new android.util.LruCache(18);
                new HashMap(0, 0.75f);
                new LinkedHashSet();
                return;
            default:
                this.value = new AtomicInteger(0);
                return;
        }
    }

    @Override
    public void onRatingChanged(float f) {
    }

    /**
     * Asks the sample image list fragment to clear its state and load again.
     */
    @Override
    public void refresh() {
        ((SampleImageListFragment) this.value).resetAndReload();
    }

    /**
     * Shows the home activity's progress dialog with the loading-ad text. onAdClicked later
     * dismisses that dialog through progressDialog.
     */
    public void onAdLoading() {
        MM_HomeCardMainActivity mMHomeCardMainActivity = (MM_HomeCardMainActivity) this.value;
        String string = mMHomeCardMainActivity.getString(R.string.loading_ad);
        String str = MM_HomeCardMainActivity.TAG;
        mMHomeCardMainActivity.showProgress(string);
    }

    /**
     * The feedback text becomes the mail body. The subject wraps the app name, so an app named X
     * gets the subject "FeedBack (X)".
     */
    @Override
    public void sendFeedback(String str) {
        String str2 = MM_HomeCardMainActivityTab.TAG;
        MM_HomeCardMainActivityTab mMHomeCardMainActivityTab = (MM_HomeCardMainActivityTab) this.value;
        String string = mMHomeCardMainActivityTab.getString(R.string.app_name);
        AppUtils.sendEmailWithAppInfo(mMHomeCardMainActivityTab, "FeedBack (" + string + ")", str);
    }

    /**
     * Always reports state code 1, whatever the kind or value.
     */
    public int getStateCode() {
        return 1;
    }

    public void onCancelled() {
    }

    /**
     * The button index follows DialogInterface: -1 is the positive button and -2 the negative one.
     * Kind 4 targets a BillingManager, kind 21 the edit activity, and every other kind an
     * EraserFragment.
     */
    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 4:
                BillingManager manager = (BillingManager) this.value;
                if (i == -1) {
                    try {
                        Context ctx = manager.context;
                        String str = "https://play.google.com/store/account/subscriptions";
                        // The positive button opens the Play subscriptions page in the manager's
                        // activity. If no app can handle the link, a long toast reports it instead
                        // of crashing.
                        AppUtils.openUrl(manager.activity, str);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(manager.context, R.string.err_no_app_found, 1).show();
                    }
                }
                dialogInterface.dismiss();
                // Runs after dismissal for any button, which clears the flag so the manager can
                // show the dialog again.
                manager.dialogShowing = false;
                return;
            default:
                // The positive button returns RESULT_OK with an empty img_path and closes the
                // eraser screen. This happens only while the activity is alive and the fragment is
                // attached; any other button does nothing.
                if (i == -1) {
                    EraserFragment eraserFragment = (EraserFragment) this.value;
                    if (AppUtils.isContextAlive(eraserFragment.activity) && eraserFragment.isAdded()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("img_path", "");
                        intent.putExtras(bundle);
                        eraserFragment.activity.setResult(Activity.RESULT_OK, intent);
                        eraserFragment.activity.finish();
                        return;
                    }
                    return;
                }
                return;
            // A Java switch matches by value, so kind 21 lands here even though this case is
            // written after default.
            case 21:
                // The negative button only cancels the dialog. The positive button cancels it and
                // then opens system settings, and the neutral button does nothing.
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        int zeroValue = MM_EditActivity_v2.zeroValue;
                        MM_EditActivity_v2 mMEditActivityV2 = (MM_EditActivity_v2) this.value;
                        mMEditActivityV2.getClass();
                        try {
                            if (AppUtils.isContextAlive(mMEditActivityV2)) {
                                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // A "package:" URI built from this app's package name targets its
                                // own details screen in system settings.
                                intent2.setData(Uri.fromParts("package", mMEditActivityV2.getPackageName(), null));
                                // Request code 123 lets the activity's onActivityResult recognise
                                // the return from settings. Any failure to start it is only
                                // printed.
                                mMEditActivityV2.startActivityForResult(intent2, 123);
                                return;
                            }
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                    return;
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                } else {
                    return;
                }
        }
    }

    public void onPermissionsResult(Object obj) {
        // FragmentManager's own result dispatch to the fragment that launched the request (its
        // private launched-fragments queue); androidx.fragment does that itself and nothing in the
        // program registers this kind.
    }

    @Override
    public void onAdLoaded() {
        String str = MM_HomeCardMainActivity.TAG;
    }

    public void onClosed() {
    }

    /**
     * An empty tag is ignored and any other tag runs a search. The string must be non-null because
     * isEmpty is called on it.
     */
    @Override
    public void onTagSelected(String str) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        if (!str.isEmpty()) {
            ((TagSearchFragment) this.value).applySearch(str);
        }
    }

    public void onOpened() {
    }

    /**
     * Closes the bottom sheet first, then records a "purchase" testimonial click.
     */
    public void onPurchaseClicked() {
        ((BottomSheetDialog) this.value).cancel();
        AppUtils.logTestimonialClick("purchase");
    }

    /**
     * Refreshes the current tab after a closed ad, as onAdFailedToShow does, so either outcome
     * leaves the home screen in the same refreshed state.
     */
    @Override
    public void onAdClosed() {
        String str = MM_HomeCardMainActivity.TAG;
        ((MM_HomeCardMainActivity) this.value).refreshCurrentTab();
    }

    @Override
    public void onAdFailedToShow() {
        String str = MM_HomeCardMainActivity.TAG;
        ((MM_HomeCardMainActivity) this.value).refreshCurrentTab();
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    }

    /**
     * Records the index in retryCount and the category name. The template tap handler later falls
     * back to that name when a template has no catalog name.
     */
    @Override
    public void onItemClick(int i, String str) {
        ((MarketingFragment) this.value).retryCount = i;
        ((MarketingFragment) this.value).categoryName = str;
    }

    @Override
    public void onItemClick(View view, int position) {
        MarketingFragment fragment = ((MarketingFragment) this.value);
        fragment.retryCount = position;
        // Position 0 opens nothing. A positive position opens the marketing template list with
        // catalog_id equal to the position, so position 3 sends catalog_id 3. The tablet or phone
        // activity is chosen by AppUtils.isTablet.
        if (position > 0 && AppUtils.isContextAlive(fragment.activity)) {
            if (AppUtils.isTablet(fragment.activity)) {
                Intent intent = new Intent(fragment.activity, MM_MarketingTemplateMainActivityTab.class);
                intent.putExtra("catalog_id", fragment.retryCount);
                fragment.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(fragment.activity, MM_MarketingTemplateMainActivity.class);
            intent2.putExtra("catalog_id", fragment.retryCount);
            fragment.startActivity(intent2);
        }
    }

    @Override
    public void onItemClick(int i, Object obj) {
        MarketingFragment fragment = (MarketingFragment) this.value;
        // Taps are ignored while pendingReload is true. The flag is set here, and refreshTask is
        // posted to run 500 ms later when both the handler and the task exist.
        if (fragment.pendingReload) {
            return;
        }
        fragment.pendingReload = true;
        if (fragment.handler != null && fragment.refreshTask != null) {
            fragment.handler.postDelayed(fragment.refreshTask, 500L);
        }
        if (obj != null && obj instanceof MenuTemplate) {
            obj.toString();
            MenuTemplate menuTemplate2 = (MenuTemplate) obj;
            if (GsonProvider.getGson() != null) {
                // The JSON is taken before setCategoryName runs below. selectedTemplate is
                // therefore a separate copy rebuilt from the earlier state, not the same object as
                // the tapped template.
                String json = GsonProvider.getGson().toJson(menuTemplate2, MenuTemplate.class);
                Bundle bundle = new Bundle();
                // The analytics category comes from the template's own catalog name, which also
                // becomes the fragment's remembered category. Without one, the remembered category
                // is used, if it is non-empty.
                if (menuTemplate2.getCatalogName() == null || menuTemplate2.getCatalogName().isEmpty()) {
                    String str = fragment.categoryName;
                    if (str != null && !str.isEmpty()) {
                        bundle.putString("category_name", fragment.categoryName);
                    }
                } else {
                    bundle.putString("category_name", menuTemplate2.getCatalogName());
                    fragment.categoryName = menuTemplate2.getCatalogName();
                }
                if (menuTemplate2.getJsonId() != null) {
                    bundle.putString("template_id", menuTemplate2.getJsonId() + "");
                }
                if (menuTemplate2.getTemplateName() != null && !menuTemplate2.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", menuTemplate2.getTemplateName());
                }
                bundle.putString("is_from", "marketing_tab");
                if (menuTemplate2.getIsFree() != null) {
                    // is_pro inverts isFree: an isFree of 0 gives "1" and any nonzero value gives
                    // "0". For example, isFree 1 logs is_pro "0".
                    bundle.putString("is_pro", (menuTemplate2.getIsFree().intValue() != 0 ? 0 : 1) + "");
                }
                bundle.putString("template_type", "marketing");
                PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);
                menuTemplate2.setCategoryName(fragment.categoryName);
                fragment.selectedTemplate = (MenuTemplate) GsonProvider.getGson().fromJson(json, MenuTemplate.class);
                // Free templates, or any template once ad-free has been bought, go to the host
                // activity's handleCardClick, as either the phone or the tablet home activity.
                // Paid templates follow the branches below.
                if (menuTemplate2.getIsFree().intValue() != 0 || AppSettings.getInstance().isPurchaseAdFree()) {
                    if (AppUtils.isContextAlive(fragment.activity)) {
                        Activity activity = fragment.activity;
                        if (activity instanceof MM_HomeCardMainActivity) {
                            ((MM_HomeCardMainActivity) activity).handleCardClick();
                        } else if (activity instanceof MM_HomeCardMainActivityTab) {
                            ((MM_HomeCardMainActivityTab) activity).handleCardClick();
                        }
                    }
                } else {
                    // A paid template with more than one page swaps selectedTemplate for the
                    // tapped object, which now carries the category, and opens it directly.
                    if (menuTemplate2.getTotalPages() > 1) {
                        fragment.selectedTemplate = menuTemplate2;
                        fragment.openSelectedTemplate();
                    } else {
                        // A paid single-page template shows the startup paywall. Its bundle
                        // carries the same analytics fields plus come_from set to pro_template.
                        FragmentActivity activity2 = fragment.getActivity();
                        if (AppUtils.isContextAlive(activity2)) {
                            Bundle bundle2 = new Bundle();
                            if (menuTemplate2.getCatalogName() == null || menuTemplate2.getCatalogName().isEmpty()) {
                                String str2 = fragment.categoryName;
                                if (str2 != null && !str2.isEmpty()) {
                                    bundle2.putString("category_name", fragment.categoryName);
                                }
                            } else {
                                bundle2.putString("category_name", menuTemplate2.getCatalogName());
                                fragment.categoryName = menuTemplate2.getCatalogName();
                            }
                            if (menuTemplate2.getJsonId() != null) {
                                bundle2.putString("template_id", menuTemplate2.getJsonId() + "");
                            }
                            if (menuTemplate2.getTemplateName() != null && !menuTemplate2.getTemplateName().isEmpty()) {
                                bundle2.putString("template_name", menuTemplate2.getTemplateName());
                            }
                            bundle2.putString("is_from", "marketing_tab");
                            if (menuTemplate2.getIsFree() != null) {
                                bundle2.putString("is_pro", (menuTemplate2.getIsFree().intValue() != 0 ? 0 : 1) + "");
                            }
                            bundle2.putString("template_type", "marketing");
                            bundle2.putString("come_from", "pro_template");
                            PaywallManager.getInstance().showStartupPaywall(activity2, bundle2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        // Refreshes the font list only when the adapter exists, for example after the fragment's
        // view is built.
        FontListAdapter fontListAdapter = ((TextFontListFragment) this.value).fontListAdapter;
        if (fontListAdapter != null) {
            FontListAdapter.notifyChanged(fontListAdapter);
        }
    }

    @Override
    public void onSuccess(Object o) {
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) o;
        GoogleDriveAuthManager manager = (GoogleDriveAuthManager) this.value;
        // A null account, or a manager with no listener, becomes an error report, sent only if a
        // listener exists. The report has no exception, the pending request type and sign-in
        // action, and a false flag.
        if (googleSignInAccount == null || manager.listener == null) {
            SignInListener signInListener = manager.listener;
            if (signInListener != null) {
                signInListener.onErrorWithException(null, manager.pendingRequestType, manager.signInAction, "From GoogleDrive SignIn > onSuccess() callback googleSignInAccount object getting null.", false);
                return;
            }
            return;
        }
        // The account is stored before the listener is told, so the manager already holds it when
        // onGoogleAuthSignIn runs.
        manager.signedInAccount = googleSignInAccount;
        SignInListener signInListener2 = manager.listener;
        signInListener2.onGoogleAuthSignIn(manager.toGoogleAccountInfo(googleSignInAccount), manager.pendingRequestType);
    }

    @Override
    public void onTagItemClick(int tagPosition, String selectedTagValue) {
        int i = TagSearchFragment.DEFAULT_INDEX;
        // A position of -1 or an empty tag value is ignored. Otherwise the tag text is applied as
        // a search.
        if (tagPosition != -1 && !selectedTagValue.isEmpty()) {
            ((TagSearchFragment) this.value).applySearch(selectedTagValue);
        }
    }

    @Override
    public void onAdClicked() {
        String str = MM_HomeCardMainActivity.TAG;
        // Dismisses the progress dialog that onAdLoading opened, if it still exists.
        Dialog dialog = ((MM_HomeCardMainActivity) this.value).progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onRetry() {
    }

    public void onStateChanged(int i) {
    }

    @Override
    public void onToggled(boolean z) {
        // True shows the bottom/top button. False hides it with GONE, so it also gives up its
        // layout space.
        SearchTemplateSheet searchTemplateSheet = (SearchTemplateSheet) this.value;
        if (z) {
            View view = searchTemplateSheet.btnBottomTop;
            // Visibility is set only when it actually changes.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                searchTemplateSheet.btnBottomTop.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        View view2 = searchTemplateSheet.btnBottomTop;
        if (view2 != null && view2.getVisibility() != View.GONE) {
            searchTemplateSheet.btnBottomTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult2() {
        // The target is a dispatcher whose secondary object is the home startup task, and that
        // task supplies the activity.
        TaggedDispatcher launchActionExecutor = (TaggedDispatcher) this.value;
        HomeStartupTask initializer = (HomeStartupTask) launchActionExecutor.secondary;
        MM_HomeCardMainActivity mMHomeCardMainActivity = initializer.activity;
        String str = MM_HomeCardMainActivity.TAG;
        mMHomeCardMainActivity.hideProgressBarForBillingValidator();
        // Users without ad-free get an interstitial requested for the card-click trigger. Ad-free
        // users get the pro badge hidden instead.
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
        } else {
            ((HomeStartupTask) launchActionExecutor.secondary).activity.hideProBadge();
        }
    }

    @Override
    public void onIndexSelected(int i) {
        int initialState = SearchTemplateSheet.DEFAULT_STATE;
        ((SearchTemplateSheet) this.value).searchResultRecycler.post(new PendingTask(i, 4, this));
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onOptionSelected(int i, String str) {
        // new Handler() binds to the calling thread's Looper. The string is ignored, and only the
        // index goes into the kind-2 task.
        new Handler().post(new PendingTask(i, 2, this));
    }

    public void onPositionChanged(int i) {
    }

    public void onCompleted() {
    }

    @Override
    public void onGradientPicked(ColorGradientColor colorGradientColor, int isFree) {
        GradientInfo gradient = new GradientInfo();
        // A null or empty colour array is ignored. Otherwise angle, radius, type, colours and the
        // free flag are copied into a new GradientInfo.
        if (colorGradientColor.getColorArray() != null && colorGradientColor.getColorArray().length > 0) {
            gradient.setAngle(colorGradientColor.getAngle());
            gradient.setGradientRadius(colorGradientColor.getGradientRadius());
            gradient.setGradientType(colorGradientColor.getGradientType());
            gradient.setColors(colorGradientColor.getColorArray());
            gradient.setIsFree(isFree);
            GradientBackgroundFragment gradientBackgroundFragment = (GradientBackgroundFragment) this.value;
            MenuEditorFragment editor = gradientBackgroundFragment.helper;
            if (editor != null) {
                // The same GradientInfo goes to the editor as a menu event and to the adapter as
                // the selected gradient. The adapter then redraws the whole list.
                editor.onMenuEvent(gradient);
            }
            MultiViewAdapter multiViewAdapter = gradientBackgroundFragment.adapter;
            if (multiViewAdapter != null) {
                multiViewAdapter.selectGradient(gradient);
                gradientBackgroundFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies up to i bytes from the buffer's position into bArr starting at index 0, which
     * advances the position. With 5 bytes left and i of 8, it copies 5 and returns 5, and the next
     * call returns -1. An i of 0 also returns -1.
     */
    public int read(byte[] bArr, int i) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    /**
     * Kind 27: the file picked from RatioSizeDialog's import option; its path goes to the dialog's
     * onSelectListPath, which copies it into the app's folder and offers it in the item picker.
     */
    @Override
    public void onItemsReady(ArrayList itemsList) {
        // Items that are not ChooseResult, or that have a null path, are skipped. An empty list
        // still reaches onSelectListPath as an empty path list.
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : itemsList) {
            if (item instanceof ChooseResult && ((ChooseResult) item).path != null) {
                paths.add(((ChooseResult) item).path);
            }
        }
        ((RatioSizeDialog) this.value).onSelectListPath(paths);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onReset2() {
    }

    /**
     * Kind 6 prints each map entry as 'key' value with at most two decimals, joined by commas.
     * DecimalFormat "#.##" drops trailing zeros, so a→1.5 and b→2.0 print as 'a' 1.5,'b' 2.
     * HashMap order decides the sequence, keys must be Strings and values numbers.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 6:
                StringBuilder sb = new StringBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.value).entrySet()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append("'");
                    sb.append((String) entry.getKey());
                    sb.append("' ");
                    sb.append(new DecimalFormat("#.##").format(entry.getValue()));
                }
                return sb.toString();
            case 16:
                String str;
                // Locks on the cache object while building the text. The counts are constant, so
                // the result is always LruCache[maxSize=16,hits=0,misses=0,hitRate=0%].
                synchronized ((android.util.LruCache) this.value) {
                    int total = 0 + 0;
                    str = "LruCache[maxSize=16,hits=0,misses=0,hitRate=" + (total != 0 ? 0 * 100 / total : 0) + "%]";
                }
                return str;
            default:
                // Kinds other than 6 and 16 use Object's default class-name-and-hash text.
                return super.toString();
        }
    }
}
