/*
 * Bottom-sheet paywall fragment that offers weekly, monthly, six-month and yearly subscriptions
 * plus a one-time purchase, filling each card from billing product prices or, failing that, from
 * string-resource text. onAttach and onCreate load the host activity, the free-trial config,
 * product ids and labels; onCreateView binds the views; onViewCreated wires clicks, draws the
 * cards and initializes BillingManager and SignInSyncManager with this fragment. Billing and
 * validation callbacks then redraw through displayPurchaseSelectionUi, updatePurchaseStatusUi and
 * updatePlanUi. Shared state is purchaseSelection and purchaseType for the chosen card, the
 * per-card plan ids, and the purchase JSON kept in AppSettings, which several methods parse again
 * on each call.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonSyntaxException;
import com.menu.maker.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own click and back-key listener for the bound cards and links, and as the callback
 * target handed to BillingManager and SignInSyncManager; onResume and dismissDialog move the
 * BillingManager listener between this sheet and PremiumFragment.
 */
public class LookExpensivePurchaseDialog extends BasePurchaseSheetFragment implements View.OnClickListener,
        View.OnKeyListener, BillingCallbacks, BillingEventListener {
    /**
     * Bundle key that onSaveInstanceState always writes as true; onCreate reads it on recreation
     * and, when BillingManager holds no product details, sets its retryFlow to QUERY_INVENTORY.
     */
    private static final String NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";
    /**
     * Static, so shared by every instance: onCreate parses it from the DEFAULT_PURCHASE_SELECTION
     * string and copies it into purchaseSelection. In the combined layout, 4 starts with the
     * one-time card chosen, while 1, 2, 3 and 5 choose a subscription in updatePurchaseSelection.
     */
    public static int defaultPurchaseSelection;
    public CardView consumeCard;
    public TextView oneYearFullPriceText;
    public TextView oneYearOfferLabel;
    /**
     * Host activity captured in onAttach; most UI methods check it with AppUtils.isContextAlive
     * before touching views, resources or BillingManager.
     */
    public Activity activity;
    public TextView subsPurchaseText;
    public TextView inAppPurchaseText;
    public TextView consumeText;
    public TextView oneTimeDiscountLabel;
    /**
     * Retry snackbar created by showRetrySnackbar; purchase launches and billing responses dismiss
     * it when it is still shown.
     */
    public Snackbar snackbar;
    public TextView oneYearDiscountLabel;
    public TextView oneMonthActivePlan;
    public TextView sixMonthActivePlan;
    /**
     * Parent paywall fragment, assigned outside this class and null-checked before each use;
     * onPurchaseSuccess copies the selection into it and dismissDialog gives it back the
     * BillingManager activity and listener.
     */
    public PremiumFragment premiumFragment;
    public TextView oneYearActivePlan;
    public TextView oneMonthDiscountLabel;
    public RecyclerView recyclerView;
    public TextView perWeekPriceForOneYear;
    public CardView layContainer;
    public TextView perWeekPriceForOneMonth;
    /**
     * Adapter for the asset-loaded list, built in setupRecyclerView.
     */
    public MultiViewAdapter priceAdapter;
    public TextView oneTimeFullPriceText;
    public String aspectRatio;
    public TextView oneMonthFullPriceText;
    public String isFrom;
    public TextView oneWeekFullPriceText;
    public String purchaseFrom;
    public TextView monthlyPriceDetails;
    public String templateType;
    public TextView twelveMonthPriceDetails;
    public String isPro;
    public TextView weeklyPriceDetails;
    public String searchText;
    public TextView sixMonthlyPriceDetails;
    public String templateName;
    public TextView perWeekPriceForSixMonth;
    public String templateId;
    public TextView sixMonthFullPriceText;
    public String categoryName;
    public TextView sixMonthDiscountLabel;
    public String itemName;
    public TextView sixMonthOfferLabel;
    public String isCyo;
    public LinearLayout oneYearLayout;
    /**
     * Formatter limited to two fraction digits, created in onCreate and cleared in
     * releaseResources.
     */
    public DecimalFormat priceFormat;
    public String exportFormat;
    public ImageView closeButton;
    public LinearLayout oneMonthLayout;
    public String exportQuality;
    public LinearLayout oneTimeLayout;
    public RelativeLayout mainParentLayout;
    public LinearLayout sixMonthLayout;
    public FrameLayout anchorView;
    public LinearLayout oneTimePurchasedLayout;
    public LinearLayout subsDetailsContainer;
    public ShimmerFrameLayout shimmerContainer;
    public LinearLayout subPurchaseContainer;
    public RelativeLayout oneWeekLayout;
    public ImageView oneMonthRadio;
    public ImageView oneTimeRadio;
    /**
     * Remote free-trial config parsed in onAttach; this class reads only its yearly call-to-action
     * text, in showContinueState.
     */
    public FreeTrialConfig trialPlan;
    public RelativeLayout oneMonthParent;
    public ImageView oneYearRadio;
    public RelativeLayout oneYearParent;
    public ImageView oneWeekRadio;
    public TextView bottomInfoTagLine;
    public ImageView sixMonthRadio;
    public int purchaseRequestCount;
    public ImageView subsPurchaseArrow;
    public TextView subsDetailsHeading;
    public TextView subsDetailsProcess;
    public RelativeLayout sixMonthParent;
    public TextView termsOfUseLink;
    public RelativeLayout oneTimeParent;
    public TextView privacyPolicyLink;
    public TextView restorePurchaseText;
    public RelativeLayout viewAllPurchase;
    public TextView noCommitTagLine;
    public TextView oneWeekActivePlan;
    public RelativeLayout shimmerBackground;
    public CardView subsPurchaseCard;
    public CardView inAppPurchaseCard;
    /**
     * Chosen card code: 0 one-time, 1 monthly, 2 six months, 3 yearly, 5 weekly. getCurrentPlanId
     * turns it into a product id and returns an empty string for 0 or any other value, including
     * the default code 4.
     */
    public int purchaseSelection = 0;
    /**
     * Replaced in onCreate by the app_name resource; formatted into the subscription heading and
     * into billing error reports, and set to null by releaseResources.
     */
    public String appName = "Menu Maker";
    /**
     * Current product ids, read from string resources in onCreate. An empty id means the plan is
     * not offered: updateDetailVisibility hides its card and updateSubsPriceByCurrency skips its
     * price block.
     */
    public String lifetimePurchaseId = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthlyPurchaseId = "";
    public String twelveMonthlyPurchaseId = "";
    public String freeTrialTwelveMonthlyPurchaseId = "";
    /**
     * Older product ids per period, loaded from the SUBS_INACTIVE_* arrays in onCreate (this one
     * from SUBS_INACTIVE_TWELVE_PURCHASE_IDS). A stored purchase of any of them is still treated
     * as that period's plan by updatePlanUi, isPurchaseStillValid and onQueryPurchasesFailed.
     */
    public final ArrayList<String> twelveMonthPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public String offersTwelveMonthlyPurchaseId = "";
    /**
     * Product id each card currently stands for. They start as the current purchase ids, the
     * yearly one switches to the free-trial id while isYearlyTrialEligible holds, and updatePlanUi
     * may point a card at an owned older id so that card is drawn as active.
     */
    public String weeklyPlanId = "";
    public String monthlyPlanId = "";
    public String sixMonthPlanId = "";
    public String twelveMonthPlanId = "";
    /**
     * Kind of purchase in progress, compared against inAppPurchaseType or subsPurchaseType; set by
     * card clicks, updatePurchaseSelection and updatePlanUi, and read by the analytics events and
     * button logic.
     */
    public String purchaseType = "";
    /**
     * Which cards the sheet offers: in-app only, subscriptions only, or both. onCreate and
     * onProductDetailsResponse set it from remote config to the BOTH or the SUBS resource string.
     */
    public String applicationPurchaseType = "";
    public String inAppPurchaseType = "";
    public String subsPurchaseType = "";
    public String bothPurchaseType = "";
    public String restoreTryAgainMsg = "";
    /**
     * Suffixes appended to computed per-period prices, e.g. currency + the per-week figure + the
     * per-week suffix.
     */
    public String perWeekPriceSuffix = "";
    public String perMonthPriceSuffix = "";
    public String perSixMonthPriceSuffix = "";
    /**
     * Fixed per-period figures from resources, shown when no live price exists;
     * perWeekOfMonthLabel is read only by showFallbackMonthlyPrice.
     */
    public String perWeekOfMonthLabel = "";
    public String perWeekOfSixMonthLabel = "";
    public String perWeekOfTwelveMonthLabel = "";
    public String perMonthOfSixMonthLabel = "";
    public String perMonthOfTwelveMonthLabel = "";
    public String perSixMonthOfTwelveMonthLabel = "";
    /**
     * Amounts with currency from resources: shown as the price when billing has no details, and
     * passed together with the live formatted price to PriceFormatter.formatPrice otherwise.
     */
    public String monthlyPriceAmount = "";
    public String sixMonthPriceAmount = "";
    public String twelveMonthPriceAmount = "";
    public String lifetimePriceAmount = "";
    public String weeklyPriceAmount = "";
    public String currencySymbol = "";
    /**
     * Format strings for the discount badges, filled with either a computed percentage text or the
     * matching default offer text below.
     */
    public String oneMonthOfferLabelText = "";
    public String sixMonthOfferLabelText = "";
    public String twelveMonthOfferLabelText = "";
    public String lifetimeOfferLabelText = "";
    public String defaultOneMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String defaultLifetimeOffer = "";
    /**
     * Format strings from resources; each price description takes one price argument, while the
     * heading and description take appName.
     */
    public String subsDescription = "";
    public String appNamePro = "";
    public String weeklyPriceDescription = "";
    public String monthlyPriceDescription = "";
    public String sixMonthlyPriceDescription = "";
    public String yearlyPriceDescription = "";
    public String continueLabel = "";
    public String manageSubscriptionsLabel = "";
    public String resubscribeLabel = "";
    public String termsOfUseUrl = "";
    public String privacyPolicyUrl = "";
    public String nothingToRestoreMsg = "";
    public String restoredSuccessMsg = "";
    public int pendingPlanIndex = 0;
    /**
     * Set by logPurchaseStart and cleared by whichever of onPurchaseSuccess or logPurchaseFlowEnd
     * runs first, so each started flow logs at most one outcome event.
     */
    public boolean purchaseFlowPending = false;
    /**
     * Price in micros of the base plan chosen by setSmallestPlanPrice; every discount badge and
     * the lifetime discount compare against it. Stays 0 until a price is found.
     */
    public long smallestPlanPriceMicros = 0L;
    /**
     * Base plan id chosen by setSmallestPlanPrice; each price block compares it with the card ids
     * to choose which per-period text and badge to show.
     */
    public String smallestPlanId = "";
    public String queryInventoryFailedMsg = "";
    /**
     * elapsedRealtime of the last accepted tap on the look-expensive card.
     */
    public long lastCardClickTime = 0L;
    /**
     * Rows for the recycler, parsed from an asset file in onViewCreated.
     */
    public ArrayList<BannerItem> lookExpensiveData = new ArrayList<>();
    /**
     * Feature strings copied from the arguments in onCreate and forwarded under keys of the same
     * name in the open and success analytics bundles.
     */
    public String textProFeatures = "";
    public String imgProFeatures = "";
    public String bgProFeatures = "";
    public String frameProFeatures = "";
    public String commonProFeatures = "";
    public String menuProFeatures = "";
    /**
     * Set in onAttach when the remote trial config's is_show_yearly_trial_plan_on_paywall equals
     * 1; it is the first of the three checks in isYearlyTrialEligible.
     */
    public boolean showYearlyTrialPlan = false;

    /**
     * Returns the purchase token of the stored purchase when the user is marked ad-free and the
     * stored JSON parses, otherwise an empty string. The launch methods pass this token to
     * BillingManager, so a stored JSON that fails to parse behaves like having no prior purchase.
     */
    public static String isPurchaseSelected() {
        if (AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().getPurchasedDetail() != null
                && !CrashReporter.isPurchaseDetailMissing()) {
            Purchase purchase;
            try {
                // Any parse error, not just JSON syntax errors, is printed and turned into a null
                // purchase.
                purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (Throwable th) {
                th.printStackTrace();
                purchase = null;
            }
            // A parsed purchase without a token, or with an empty one, also gives the empty
            // result.
            if (purchase != null && purchase.getPurchaseToken() != null && !purchase.getPurchaseToken().isEmpty()) {
                return purchase.getPurchaseToken();
            }
        }
        return "";
    }

    /**
     * Opens a link in a Custom Tab with a URL bar that hides on scroll, a visible page title and
     * the app's start colour on the toolbar. Returns early if the activity check fails or building
     * the intent throws; an ActivityNotFoundException at launch shows the no-app toast instead of
     * crashing.
     */
    public static void openPolicyLink(Activity activity, String str) {
        CustomTabsIntent customTabsIntent;
        boolean isHttpPlayStoreLink;
        try {
            if (!AppUtils.isContextAlive(activity)) {
                return;
            }
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setUrlBarHidingEnabled(true);
            builder.setShowTitle(true);
            // OR with 0xff000000 forces the alpha byte to fully opaque, e.g. 0x00336699 becomes
            // 0xff336699, so the toolbar never renders translucent.
            int toolbarColor = ContextCompat.getColor(activity, R.color.colorStart) | 0xff000000;
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build());
            customTabsIntent = builder.build();
            Objects.toString(Uri.parse(str));
            // Only the http form is tested here; the https form is tested in the launch condition
            // below.
            isHttpPlayStoreLink = str.startsWith("http://play.google.com/");
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            return;
        } catch (Throwable it) {
            it.printStackTrace();
            return;
        }
        // The CustomTabsIntent's own Intent; setPackage on it pins which app launchUrl opens.
        Intent intent = customTabsIntent.intent;
        try {
            // Play Store links open in the Play Store app when it is available, others prefer Chrome
            if (!isHttpPlayStoreLink && !str.startsWith("https://play.google.com/")
                    || !AppUtils.isPackageEnabled(activity.getPackageManager(), "com.android.vending")) {
                // Non-Play links, or Play links while the Play Store package is disabled, go to
                // the Chrome package when it is enabled, else to whatever handles the URL.
                if (AppUtils.isPackageEnabled(activity.getPackageManager(), "com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(activity, Uri.parse(str));
                    return;
                }
                customTabsIntent.launchUrl(activity, Uri.parse(str));
                return;
            }
            // Reached only for Play Store links while the Play Store package is enabled.
            intent.setPackage("com.android.vending");
            customTabsIntent.launchUrl(activity, Uri.parse(str));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        } catch (Throwable it) {
            it.printStackTrace();
        }
    }

    /**
     * Centered dialog for paid testimonial users, filled with the testimonial day count from
     * AppSettings; it cannot be cancelled by an outside tap, and the back key is routed through
     * DialogBackKeyListener to a DialogDismissAction.
     */
    public final void showTestimonialProDialog() {
        if (AppUtils.isContextAlive(activity)) {
            View dialogView = getLayoutInflater().inflate(R.layout.mm_testimonial_pro_dialog, null);
            View btnShowMe = dialogView.findViewById(R.id.btnShowMe);
            View btnClose = dialogView.findViewById(R.id.btnClose);
            TextView dialogText = dialogView.findViewById(R.id.txtTMDialogText);
            CheckBox checkBox = dialogView.findViewById(R.id.tm_checkbox);
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(dialogView);
            if (dialog.getWindow() != null) {
                BundleUtils2.prepareDialogWindow(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
            }
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            if (dialogText != null) {
                dialogText.setText(String.format(activity.getString(R.string.tm_pro_dialog_msg_purchase),
                        String.valueOf(AppSettings.getInstance().getTestimonialDays())));
            }
            // The checkbox appears only while UiUtils.isActive() returns true; its click listener
            // is attached either way.
            if (UiUtils.isActive()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 2));
            if (btnClose != null) {
                btnClose.setOnClickListener(new DialogButtonClickListener(this, dialog, 2));
            }
            if (btnShowMe != null) {
                btnShowMe.setOnClickListener(new DialogButtonClickListener(this, dialog, 3));
            }
            DialogDismissAction dismissAction = new DialogDismissAction(dialog, 0);
            dialog.setOnKeyListener(new DialogBackKeyListener(this, dismissAction));
        }
    }

    /**
     * Opens the full-screen PurchaseSuccessDialogFragment through the host's fragment manager,
     * with an ImageCategoryHandler bound to this sheet as its listener. Skipped unless the
     * activity check passes and this fragment is added.
     */
    public final void showPurchaseBottomSheet() {
        FragmentActivity fragmentActivity = getActivity();
        if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                PurchaseSuccessDialogFragment sheet = new PurchaseSuccessDialogFragment();
                sheet.activity = fragmentActivity;
                // Style 0 is DialogFragment.STYLE_NORMAL, combined with a full-screen, no-title
                // light theme.
                sheet.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                sheet.purchaseListener = new ImageCategoryHandler(this, 15);
                sheet.show(supportFragmentManager, PurchaseSuccessDialogFragment.class.getName());
            }
        }
    }

    /**
     * Shows a two-line snackbar on this sheet's own window decor view, anchored to anchorView, so
     * it appears over the sheet rather than the activity behind it. Null or empty messages, a
     * failed activity check or a detached fragment show nothing; any exception is printed and
     * swallowed.
     */
    public final void showDialogMessage(String message) {
        try {
            if (message != null && !message.isEmpty() && AppUtils.isContextAlive(activity) && isAdded()) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        AppUtils.showSnackbarTwoLines(activity, decorView, anchorView, message);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Indefinite snackbar on the close button whose Retry action carries the failed request type
     * and sync reason to ClickHandler. It is kept in the snackbar field so launches and billing
     * responses can dismiss it later.
     */
    public final void showRetrySnackbar(String message, BillingRequestType requestType, SyncReason2 syncReason) {
        try {
            if (closeButton != null && AppUtils.isContextAlive(activity) && isAdded()) {
                // Assigns the field and the local in one step; a new snackbar replaces the
                // reference to any earlier one without dismissing it.
                Snackbar newSnackbar = snackbar = Snackbar.make(closeButton, message, Snackbar.LENGTH_INDEFINITE);
                FrameLayout anchorView = this.anchorView;
                // Anchoring to anchorView keeps the snackbar above that view instead of the bottom
                // edge.
                if (anchorView != null) {
                    newSnackbar.setAnchorView(anchorView);
                }
                Snackbar currentSnackbar = snackbar;
                if (currentSnackbar != null) {
                    currentSnackbar.setAction("Retry", new ClickHandler(this, 0, requestType, syncReason));
                    snackbar.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Completion path for a purchase: logs the success event, hands the chosen plan and type to
     * PremiumFragment, runs its follow-up and closes this sheet. purchase may be null, as the
     * response-code-7 branch of onQueryPurchasesFailed passes null together with a null list.
     */
    public final void onPurchaseSuccess(Purchase purchase, SyncReason2 syncReason, List list, String errMsg) {
        // The analytics block runs once per started flow; a later call still updates
        // PremiumFragment and dismisses.
        if (purchaseFlowPending) {
            purchaseFlowPending = false;
            Bundle bundle = new Bundle();
            // The same optional keys as the open event, each added only when its value is non-null
            // and non-empty.
            if (aspectRatio != null && !aspectRatio.isEmpty()) {
                bundle.putString("ratio", aspectRatio);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isCyo != null && !isCyo.isEmpty()) {
                bundle.putString("is_cyo", isCyo);
            }
            if (exportFormat != null && !exportFormat.isEmpty()) {
                bundle.putString("export_format", exportFormat);
            }
            if (exportQuality != null && !exportQuality.isEmpty()) {
                bundle.putString("export_quality", exportQuality);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("purchase_from", purchaseFrom);
            }
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (textProFeatures != null && !textProFeatures.isEmpty()) {
                bundle.putString("text_pro_features", textProFeatures);
            }
            if (menuProFeatures != null && !menuProFeatures.isEmpty()) {
                bundle.putString("menu_pro_features", menuProFeatures);
            }
            if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
                bundle.putString("img_pro_features", imgProFeatures);
            }
            if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
                bundle.putString("bg_pro_features", bgProFeatures);
            }
            if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
                bundle.putString("frame_pro_features", frameProFeatures);
            }
            if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
                bundle.putString("common_pro_features", commonProFeatures);
            }
            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", itemName);
            }
            // Design count is always added, as text, even when it is zero.
            bundle.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
            // purchase_product_id is the selected subscription id for the subscription type, the
            // lifetime id for in-app, and absent when purchaseType matches neither.
            if (purchaseType.equals(subsPurchaseType)) {
                bundle.putString("purchase_product_id", getCurrentPlanId());
            } else if (purchaseType.equals(inAppPurchaseType)) {
                bundle.putString("purchase_product_id", lifetimePurchaseId);
            }
            PurchaseAnalytics.getInstance().logEvent(bundle, "lep_s_f_common");
            // Besides the custom event, the purchase itself is handed to PurchaseAnalytics,
            // possibly null.
            PurchaseAnalytics.getInstance().logPurchase(purchase);
        }
        // The parent receives the selection and type before dismissDialog runs, so its state
        // already reflects this sheet's choice when it reclaims the billing listener.
        PremiumFragment fragment = premiumFragment;
        if (fragment != null) {
            int selection = purchaseSelection;
            String type = purchaseType;
            fragment.selectedPlanIndex = selection;
            fragment.purchaseType = type;
        }
        if (fragment != null) {
            fragment.purchaseUpdated = true;
            if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                // DeferredAction receives the purchases list, reason and message; runOnUiThread
                // runs it at once on the UI thread and posts it otherwise.
                fragment.activity.runOnUiThread(new DeferredAction(fragment, list, syncReason, errMsg, 1));
            }
        }
        // dismissDialog logs the close event and, if the user is now ad-free, also dismisses the
        // parent's purchase sheet.
        dismissDialog();
    }

    /**
     * Clears the one-time choice: hides the in-app and consume buttons and draws the one-time card
     * unselected. Card clicks call it before highlighting a subscription card so only one card
     * looks chosen.
     */
    public final void hideSelectionCards() {
        hideInAppCards();
        if (oneTimeLayout != null && AppUtils.isContextAlive(activity) && isAdded()) {
            oneTimeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_unselect));
        }
        // The radio reset runs even when the activity check fails, since setting an image resource
        // needs no context lookup here.
        ImageView oneTimeRadio = this.oneTimeRadio;
        if (oneTimeRadio != null) {
            oneTimeRadio.setImageResource(R.drawable.ic_purchase_unselect);
        }
    }

    /**
     * Draws every subscription card unselected, hides the active-plan labels and the trial
     * tagline, and hides the subscribe button. updatePurchaseStatusUi calls this first and then
     * re-shows the button and the chosen card.
     */
    public final void resetAllPlanViews() {
        View subsPurchaseCard = this.subsPurchaseCard;
        if (subsPurchaseCard != null) {
            subsPurchaseCard.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (oneWeekActivePlan != null) {
                oneWeekActivePlan.setVisibility(View.GONE);
            }
            if (oneWeekRadio != null) {
                oneWeekRadio.setImageResource(R.drawable.ic_purchase_unselect);
            }
            if (oneWeekLayout != null) {
                oneWeekLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_unselect));
            }
            if (oneMonthActivePlan != null) {
                oneMonthActivePlan.setVisibility(View.GONE);
            }
            if (oneMonthLayout != null) {
                oneMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_unselect));
            }
            if (oneMonthRadio != null) {
                oneMonthRadio.setImageResource(R.drawable.ic_purchase_unselect);
            }
            if (sixMonthActivePlan != null) {
                sixMonthActivePlan.setVisibility(View.GONE);
            }
            // Offer labels go back to the default header background, undoing the green background
            // that showActivePlanSuccess or updatePurchaseStatusUi set for an active plan.
            if (sixMonthOfferLabel != null) {
                sixMonthOfferLabel.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_header_label_app));
            }
            if (sixMonthLayout != null) {
                sixMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_unselect));
            }
            if (sixMonthRadio != null) {
                sixMonthRadio.setImageResource(R.drawable.ic_purchase_unselect);
            }
            if (oneYearActivePlan != null) {
                oneYearActivePlan.setVisibility(View.GONE);
            }
            if (oneYearOfferLabel != null) {
                oneYearOfferLabel.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_header_label_app));
            }
            if (oneYearLayout != null) {
                oneYearLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_unselect));
            }
            if (oneYearRadio != null) {
                oneYearRadio.setImageResource(R.drawable.ic_purchase_unselect);
            }
            if (bottomInfoTagLine != null) {
                bottomInfoTagLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean isFullScreen() {
        // Full screen only when AppUtils.isTablet is false.
        return !AppUtils.isTablet(activity);
    }

    /**
     * Fills the lifetime card. With a live price it shows the formatted price and a discount badge
     * computed against the base plan's price scaled by a fixed factor; without one it shows the
     * resource amount and the default lifetime offer text.
     */
    public final void updateInAppPrice(String message) {
        String lifetimeId = lifetimePurchaseId;
        String priceMessage = CrashReporter.concat(message, "> updateInAppPriceByCurrency() \n");
        // The trace text grows with this method's name and is handed to PriceFormatter along with
        // the screen tag.
        InAppPriceInfo priceInfo = PriceFormatter.getInAppPrice(activity, lifetimeId, "LOOK_EXPENSIVE_SCREEN", priceMessage);
        if (priceInfo != null) {
            boolean weeklyIsSmallest = smallestPlanId.equals(weeklyPlanId);
            long priceMicros = priceInfo.priceMicros;
            // Scaling factor by base plan: weekly 208.57152, monthly 24, six-month 4, yearly 2;
            // any other base gives 0%. For a monthly base of 2,000,000 micros the first argument
            // is 48,000,000, compared with the lifetime micros by getDiscountPercent. A base price
            // still at 0 gives a first argument of 0.
            int offerPercentage = weeklyIsSmallest
                    ? PriceFormatter.getDiscountPercent((long) (smallestPlanPriceMicros * 208.57152000000002), priceMicros)
                    : smallestPlanId.equals(monthlyPlanId)
                    ? PriceFormatter.getDiscountPercent((long) (smallestPlanPriceMicros * 24.0), priceMicros)
                    : smallestPlanId.equals(sixMonthPlanId)
                    ? PriceFormatter.getDiscountPercent((long) (smallestPlanPriceMicros * 4.0), priceMicros)
                    : smallestPlanId.equals(twelveMonthPlanId)
                    ? PriceFormatter.getDiscountPercent((long) (smallestPlanPriceMicros * 2.0), priceMicros) : 0;
            TextView fullPriceText = oneTimeFullPriceText;
            if (fullPriceText != null) {
                fullPriceText.setText(PriceFormatter.formatPrice(lifetimePriceAmount, priceInfo.formattedPrice));
            }
            TextView discountLabel = oneTimeDiscountLabel;
            if (discountLabel != null) {
                // Badge text: e.g. a percentage of 40 becomes "40%" inserted into the lifetime
                // offer format.
                discountLabel.setText(String.format(lifetimeOfferLabelText,
                        StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(offerPercentage), "%")));
            }
        } else {
            // The fallback needs both views; if either is missing, neither text changes.
            TextView fullPriceText = oneTimeFullPriceText;
            if (fullPriceText != null && oneTimeDiscountLabel != null) {
                fullPriceText.setText(lifetimePriceAmount);
                oneTimeDiscountLabel.setText(String.format(lifetimeOfferLabelText, defaultLifetimeOffer));
            }
        }
    }

    @Override
    public final boolean isExpandedOnOpen() {
        // Expanded on open whenever AppUtils.isTablet is false.
        return !AppUtils.isTablet(activity);
    }

    /**
     * Fills the four subscription cards in the order weekly, monthly, six-month, yearly, skipping
     * any whose plan id is empty. Each block uses the live price from PriceFormatter.getSubsPrice
     * when available and resource text otherwise; per-period texts and discount badges appear only
     * on cards longer than the base plan from setSmallestPlanPrice. It ends by formatting the
     * heading and description with appName.
     */
    public final void updateSubsPriceByCurrency(String message) {
        String weeklyMessage = CrashReporter.concat(message, "> updateSubsPriceByCurrency() \n");
        String weeklyPlan = weeklyPlanId;
        // The weekly card is the shortest period, so it gets only its price and description, never
        // a per-period line or badge.
        if (weeklyPlan != null && !weeklyPlan.isEmpty()) {
            String planId = weeklyPlanId;
            String detailMessage = CrashReporter.concat(weeklyMessage, " setWeeklyPriceDetails() ");
            PlanPriceInfo priceInfo = PriceFormatter.getSubsPrice(activity, planId, "LOOK_EXPENSIVE_SCREEN", detailMessage);
            if (priceInfo != null) {
                TextView fullPriceText = oneWeekFullPriceText;
                if (fullPriceText != null && weeklyPriceDetails != null) {
                    String formattedPrice = priceInfo.formattedPrice;
                    fullPriceText.setText(PriceFormatter.formatPrice(weeklyPriceAmount, formattedPrice));
                    weeklyPriceDetails.setText(String.format(weeklyPriceDescription,
                            PriceFormatter.formatPrice(weeklyPriceAmount, formattedPrice)));
                }
            } else {
                try {
                    TextView fullPriceText = oneWeekFullPriceText;
                    if (fullPriceText != null && weeklyPriceDetails != null) {
                        // No live weekly price: the resource amount fills both the price and the
                        // description.
                        fullPriceText.setText(weeklyPriceAmount);
                        weeklyPriceDetails.setText(String.format(weeklyPriceDescription, weeklyPriceAmount));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        String monthlyMessage = CrashReporter.concat(message, "> updateSubsPriceByCurrency() \n");
        String monthlyPlan = monthlyPlanId;
        if (monthlyPlan != null && !monthlyPlan.isEmpty()) {
            String planId = monthlyPlanId;
            String detailMessage = CrashReporter.concat(monthlyMessage, " setMonthlyPriceDetails()");
            PlanPriceInfo priceInfo = PriceFormatter.getSubsPrice(activity, planId, "LOOK_EXPENSIVE_SCREEN", detailMessage);
            if (priceInfo != null) {
                long priceMicros = priceInfo.priceMicros;
                // Micros to units: 9,990,000 micros becomes 9.99.
                float price = priceMicros / 1E06F;
                if (oneMonthFullPriceText != null && monthlyPriceDetails != null) {
                    String formattedPrice = priceInfo.formattedPrice;
                    // A price object without formatted text falls back to resource values, the
                    // same as a missing price.
                    if (formattedPrice != null && !formattedPrice.isEmpty()) {
                        // Currency text comes from the price info, with currencySymbol passed as
                        // the fallback.
                        String currencyCode = PriceFormatter.getCurrencySymbol(priceInfo, currencySymbol);
                        oneMonthFullPriceText.setText(PriceFormatter.formatPrice(monthlyPriceAmount, formattedPrice));
                        monthlyPriceDetails.setText(String.format(monthlyPriceDescription,
                                PriceFormatter.formatPrice(monthlyPriceAmount, formattedPrice)));
                        if (perWeekPriceForOneMonth != null && oneMonthDiscountLabel != null) {
                            // Only a weekly base gives the monthly card a per-week figure and a
                            // badge; with any other base both are hidden.
                            if (smallestPlanId.equals(weeklyPlanId)) {
                                perWeekPriceForOneMonth.setVisibility(View.VISIBLE);
                                oneMonthDiscountLabel.setVisibility(View.VISIBLE);
                                // 4.34524 weeks per month: 9.99 / 4.34524 ≈ 2.30 per week, shown
                                // as currency + formatted value + per-week suffix.
                                perWeekPriceForOneMonth.setText(currencyCode.concat(
                                        PriceFormatter.formatDecimal((float) (price / 4.34524)) + perWeekPriceSuffix));
                                // The first two arguments follow the purchaseSelection numbering,
                                // base plan then this plan (5 weekly, 1 monthly); the micros pair
                                // is the base price then this card's price.
                                int discount = PriceFormatter.getPlanDiscountPercent(5, 1, smallestPlanPriceMicros, priceMicros);
                                oneMonthDiscountLabel.setText(String.format(oneMonthOfferLabelText,
                                        StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(discount), "%")));
                            } else {
                                perWeekPriceForOneMonth.setVisibility(View.GONE);
                                oneMonthDiscountLabel.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        showFallbackMonthlyPrice();
                    }
                } else {
                    // Also reached when the monthly text views are not bound.
                    showFallbackMonthlyPrice();
                }
            } else {
                // No live monthly price: resource amount and default texts.
                showFallbackMonthlyPrice();
            }
        }
        String sixMonthMessage = CrashReporter.concat(message, "> updateSubsPriceByCurrency() \n");
        String sixMonthPlan = sixMonthPlanId;
        // Captured once for both the six-month and yearly fallbacks, which look at configured and
        // older ids to choose a per-period label.
        ArrayList<String> monthlyIds = inactiveMonthlyPurchaseIds;
        ArrayList<String> weeklyIds = inactiveWeeklyPurchaseIds;
        if (sixMonthPlan != null && !sixMonthPlan.isEmpty()) {
            String planId = sixMonthPlanId;
            String detailMessage = CrashReporter.concat(sixMonthMessage, " setSixMonthPriceByCurrency() ");
            PlanPriceInfo priceData = PriceFormatter.getSubsPrice(activity, planId, "LOOK_EXPENSIVE_SCREEN", detailMessage);
            if (priceData != null) {
                long priceMicros = priceData.priceMicros;
                float price = priceMicros / 1E06F;
                // Per-month value used when the base is monthly: 29.99 / 6 ≈ 4.998.
                float pricePerMonth = price / 6.0F;
                if (perWeekPriceForSixMonth != null && sixMonthFullPriceText != null && sixMonthlyPriceDetails != null
                        && sixMonthDiscountLabel != null) {
                    // All four six-month views must be bound; otherwise the live-price path
                    // changes nothing.
                    String currencyCode = PriceFormatter.getCurrencySymbol(priceData, currencySymbol);
                    String formattedPrice = priceData.formattedPrice;
                    sixMonthFullPriceText.setText(PriceFormatter.formatPrice(sixMonthPriceAmount, formattedPrice));
                    sixMonthlyPriceDetails.setText(String.format(sixMonthlyPriceDescription,
                            PriceFormatter.formatPrice(sixMonthPriceAmount, formattedPrice)));
                    if (smallestPlanId.equals(weeklyPlanId)) {
                        perWeekPriceForSixMonth.setVisibility(View.VISIBLE);
                        sixMonthDiscountLabel.setVisibility(View.VISIBLE);
                        // 26.0715 weeks per half year: 29.99 / 26.0715 ≈ 1.15 per week.
                        perWeekPriceForSixMonth.setText(currencyCode.concat(PriceFormatter.formatDecimal(price / 26.0715F))
                                .concat(perWeekPriceSuffix));
                        // Pair 5, 2 is weekly base against the six-month card; the branch below
                        // uses 1, 2 for a monthly base.
                        int discount = PriceFormatter.getPlanDiscountPercent(5, 2, smallestPlanPriceMicros, priceMicros);
                        sixMonthDiscountLabel.setText(String.format(sixMonthOfferLabelText,
                                StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(discount), "%")));
                    } else if (smallestPlanId.equals(monthlyPlanId)) {
                        perWeekPriceForSixMonth.setVisibility(View.VISIBLE);
                        sixMonthDiscountLabel.setVisibility(View.VISIBLE);
                        // Rounded up to a whole number: 4.998 becomes 5, followed by the per-month
                        // suffix.
                        perWeekPriceForSixMonth.setText(currencyCode.concat("" + (int) Math.ceil(pricePerMonth))
                                .concat(perMonthPriceSuffix));
                        int discount = PriceFormatter.getPlanDiscountPercent(1, 2, smallestPlanPriceMicros, priceMicros);
                        sixMonthDiscountLabel.setText(String.format(sixMonthOfferLabelText,
                                StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(discount), "%")));
                    } else {
                        // Base is the six-month plan itself, the yearly plan, or unknown: no
                        // per-period line or badge on this card.
                        perWeekPriceForSixMonth.setVisibility(View.GONE);
                        sixMonthDiscountLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                try {
                    if (perWeekPriceForSixMonth != null) {
                        TextView fullPriceText = sixMonthFullPriceText;
                        if (fullPriceText != null && sixMonthlyPriceDetails != null && sixMonthDiscountLabel != null) {
                            fullPriceText.setText(sixMonthPriceAmount);
                            sixMonthlyPriceDetails.setText(String.format(sixMonthlyPriceDescription, sixMonthPriceAmount));
                            String weeklyId = weeklyPurchaseId;
                            // Fallback choice with no live price: a weekly id or any older weekly
                            // id gives the per-week label; else a monthly id or older monthly ids
                            // give the per-month label; else both are hidden. The default
                            // six-month offer fills the badge whenever it is shown.
                            if (!(weeklyId != null && !weeklyId.isEmpty()) && !(weeklyIds != null && weeklyIds.size() > 0)) {
                                String monthlyId = monthlyPurchaseId;
                                if (!(monthlyId != null && !monthlyId.isEmpty())
                                        && !(monthlyIds != null && monthlyIds.size() > 0)) {
                                    perWeekPriceForSixMonth.setVisibility(View.GONE);
                                    sixMonthDiscountLabel.setVisibility(View.GONE);
                                } else {
                                    perWeekPriceForSixMonth.setVisibility(View.VISIBLE);
                                    sixMonthDiscountLabel.setVisibility(View.VISIBLE);
                                    perWeekPriceForSixMonth.setText(currencySymbol + perMonthOfSixMonthLabel + perMonthPriceSuffix);
                                    sixMonthDiscountLabel.setText(String.format(sixMonthOfferLabelText, defaultSixMonthOffer));
                                }
                            } else {
                                perWeekPriceForSixMonth.setVisibility(View.VISIBLE);
                                sixMonthDiscountLabel.setVisibility(View.VISIBLE);
                                perWeekPriceForSixMonth.setText(currencySymbol + perWeekOfSixMonthLabel + perWeekPriceSuffix);
                                sixMonthDiscountLabel.setText(String.format(sixMonthOfferLabelText, defaultSixMonthOffer));
                            }
                        }
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
        String twelveMonthMessage = CrashReporter.concat(message, "> updateSubsPriceByCurrency() \n");
        String twelveMonthPlan = twelveMonthPlanId;
        if (twelveMonthPlan != null && !twelveMonthPlan.isEmpty()) {
            String planId = twelveMonthPlanId;
            String detailMessage = CrashReporter.concat(twelveMonthMessage, " setTwelveMonthPriceByCurrency() ");
            PlanPriceInfo priceInfo = PriceFormatter.getSubsPrice(activity, planId, "LOOK_EXPENSIVE_SCREEN", detailMessage);
            if (priceInfo != null) {
                long priceMicros = priceInfo.priceMicros;
                // Totals derived from micros: 59,990,000 gives 59.99, ≈4.999 per month and 29.995
                // per half year.
                float totalPrice = priceMicros / 1E06F;
                float pricePerMonth = totalPrice / 12.0F;
                float pricePerSixMonth = totalPrice / 2.0F;
                if (oneYearFullPriceText != null && perWeekPriceForOneYear != null && twelveMonthPriceDetails != null
                        && oneYearDiscountLabel != null) {
                    // All four yearly views must be bound; otherwise the live-price path,
                    // including the trial tagline, changes nothing.
                    String currencyCode = PriceFormatter.getCurrencySymbol(priceInfo, currencySymbol);
                    String formattedPrice = priceInfo.formattedPrice;
                    oneYearFullPriceText.setText(PriceFormatter.formatPrice(twelveMonthPriceAmount, formattedPrice));
                    twelveMonthPriceDetails.setText(String.format(yearlyPriceDescription,
                            PriceFormatter.formatPrice(twelveMonthPriceAmount, formattedPrice)));
                    if (smallestPlanId.equals(weeklyPlanId)) {
                        perWeekPriceForOneYear.setVisibility(View.VISIBLE);
                        oneYearDiscountLabel.setVisibility(View.VISIBLE);
                        // 52.1429 weeks per year: 59.99 / 52.1429 ≈ 1.15 per week.
                        perWeekPriceForOneYear.setText(currencyCode.concat(PriceFormatter.formatDecimal(totalPrice / 52.1429F))
                                .concat(perWeekPriceSuffix));
                        int discount = PriceFormatter.getPlanDiscountPercent(5, 3, smallestPlanPriceMicros, priceMicros);
                        oneYearDiscountLabel.setText(String.format(twelveMonthOfferLabelText,
                                StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(discount), "%")));
                    } else if (smallestPlanId.equals(monthlyPlanId)) {
                        perWeekPriceForOneYear.setVisibility(View.VISIBLE);
                        oneYearDiscountLabel.setVisibility(View.VISIBLE);
                        // Rounded up: 4.999 becomes 5, followed by the per-month suffix.
                        perWeekPriceForOneYear.setText(currencyCode.concat("" + (int) Math.ceil(pricePerMonth))
                                .concat(perMonthPriceSuffix));
                        int discount = PriceFormatter.getPlanDiscountPercent(1, 3, smallestPlanPriceMicros, priceMicros);
                        oneYearDiscountLabel.setText(String.format(twelveMonthOfferLabelText,
                                StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(discount), "%")));
                    } else if (smallestPlanId.equals(sixMonthPlanId)) {
                        perWeekPriceForOneYear.setVisibility(View.VISIBLE);
                        oneYearDiscountLabel.setVisibility(View.VISIBLE);
                        // 29.995 rounds up to 30, followed by the per-six-month suffix.
                        perWeekPriceForOneYear.setText(currencyCode.concat("" + (int) Math.ceil(pricePerSixMonth))
                                .concat(perSixMonthPriceSuffix));
                        int discount = PriceFormatter.getPlanDiscountPercent(2, 3, smallestPlanPriceMicros, priceMicros);
                        oneYearDiscountLabel.setText(String.format(twelveMonthOfferLabelText,
                                StringUtils.appendAll(new StringBuilder(), (int) Math.ceil(discount), "%")));
                    } else {
                        perWeekPriceForOneYear.setVisibility(View.GONE);
                        oneYearDiscountLabel.setVisibility(View.GONE);
                    }
                    // For a trial-eligible user the tagline reads, for 7 trial days, "7-Days free,
                    // then just " + formatted yearly price + "/year (" + currency + weekly figure
                    // + "/week)"; concat binds to the literal first and the int is prepended
                    // afterwards.
                    if (isYearlyTrialEligible()) {
                        String freeTrialId = freeTrialTwelveMonthlyPurchaseId;
                        String trialMessage = CrashReporter.concat(twelveMonthMessage, "> setTwelveMonthPriceByCurrency() \n");
                        // Trial days come from the free-trial product id, not from
                        // twelveMonthPlanId, with a different screen tag than the price lookups.
                        int trialDays = PriceFormatter.getFreeTrialDays(activity, freeTrialId, "PURCHASE_OFFER_SCREEN", trialMessage);
                        TextView tagLine = bottomInfoTagLine;
                        if (tagLine != null) {
                            tagLine.setText(trialDays + "-Days free, then just "
                                    .concat(PriceFormatter.formatPrice(twelveMonthPriceAmount, formattedPrice))
                                    .concat("/year (" + PriceFormatter.getCurrencySymbol(priceInfo, currencySymbol)
                                            .concat("" + PriceFormatter.formatDecimal(totalPrice / 52.1429F)) + "/week)"));
                        }
                    }
                }
            } else {
                try {
                    TextView fullPriceText = oneYearFullPriceText;
                    if (fullPriceText != null && perWeekPriceForOneYear != null && oneYearDiscountLabel != null
                            && twelveMonthPriceDetails != null) {
                        // No live yearly price: resource amount in both the price and the
                        // description.
                        fullPriceText.setText(twelveMonthPriceAmount);
                        twelveMonthPriceDetails.setText(String.format(yearlyPriceDescription, twelveMonthPriceAmount));
                        String weeklyId = weeklyPurchaseId;
                        // Fallback choice mirrors the six-month card with one more step: weekly
                        // ids give the per-week label, else monthly ids the per-month label, else
                        // six-month ids the per-six-month label, else both are hidden.
                        if (!(weeklyId != null && !weeklyId.isEmpty()) && !(weeklyIds != null && weeklyIds.size() > 0)) {
                            String monthlyId = monthlyPurchaseId;
                            if (!(monthlyId != null && !monthlyId.isEmpty())
                                    && !(monthlyIds != null && monthlyIds.size() > 0)) {
                                String sixMonthlyId = sixMonthlyPurchaseId;
                                ArrayList<String> sixMonthlyIds = inactiveSixMonthlyPurchaseIds;
                                if ((sixMonthlyId == null || sixMonthlyId.isEmpty())
                                        && (sixMonthlyIds == null || sixMonthlyIds.size() <= 0)) {
                                    perWeekPriceForOneYear.setVisibility(View.GONE);
                                    oneYearDiscountLabel.setVisibility(View.GONE);
                                } else {
                                    perWeekPriceForOneYear.setVisibility(View.VISIBLE);
                                    oneYearDiscountLabel.setVisibility(View.VISIBLE);
                                    perWeekPriceForOneYear.setText(currencySymbol + perSixMonthOfTwelveMonthLabel + perSixMonthPriceSuffix);
                                    oneYearDiscountLabel.setText(String.format(twelveMonthOfferLabelText, defaultTwelveMonthOffer));
                                }
                            } else {
                                perWeekPriceForOneYear.setVisibility(View.VISIBLE);
                                oneYearDiscountLabel.setVisibility(View.VISIBLE);
                                perWeekPriceForOneYear.setText(currencySymbol + perMonthOfTwelveMonthLabel + perMonthPriceSuffix);
                                oneYearDiscountLabel.setText(String.format(twelveMonthOfferLabelText, defaultTwelveMonthOffer));
                            }
                        } else {
                            perWeekPriceForOneYear.setVisibility(View.VISIBLE);
                            oneYearDiscountLabel.setVisibility(View.VISIBLE);
                            perWeekPriceForOneYear.setText(currencySymbol + perWeekOfTwelveMonthLabel + perWeekPriceSuffix);
                            oneYearDiscountLabel.setText(String.format(twelveMonthOfferLabelText, defaultTwelveMonthOffer));
                        }
                    }
                } catch (Throwable th3) {
                    th3.printStackTrace();
                }
            }
            // Runs after both the live and fallback paths: the tagline is hidden and the label
            // reset to "Most Popular", then both are re-evaluated below only for a trial-eligible
            // user.
            View tagLine = bottomInfoTagLine;
            if (tagLine != null) {
                tagLine.setVisibility(View.GONE);
            }
            TextView offerLabel = oneYearOfferLabel;
            if (offerLabel != null) {
                offerLabel.setText("Most Popular");
            }
            if (isYearlyTrialEligible()) {
                View trialTagLine = bottomInfoTagLine;
                if (trialTagLine != null) {
                    trialTagLine.setVisibility(View.VISIBLE);
                }
                String freeTrialPlanId = twelveMonthPlanId;
                // The offer label changes only when the yearly id has a free-trial offer and both
                // its period text and its offer pricing phases exist; any missing piece leaves
                // "Most Popular".
                if (freeTrialPlanId != null && !freeTrialPlanId.isEmpty() && AppUtils.isContextAlive(activity)
                        && PriceFormatter.hasFreeTrialOffer(freeTrialPlanId)) {
                    String periodMessage = CrashReporter.concat(twelveMonthMessage, "> setTwelveMonthPriceByCurrency() \n");
                    String offerUnit = PriceFormatter.getFreeTrialPeriod(activity, freeTrialPlanId, "oK", periodMessage);
                    if (offerUnit != null && !offerUnit.isEmpty()) {
                        String offerMessage = CrashReporter.concat(twelveMonthMessage, "> setTwelveMonthPriceByCurrency() \n");
                        ProductOffer defaultOffer = PriceFormatter.getOfferDetails(activity, freeTrialPlanId, "oK", offerMessage);
                        if (defaultOffer != null) {
                            OfferDetails offerDetails = defaultOffer.offerDetails;
                            if (offerDetails != null) {
                                ArrayList pricingPhases = offerDetails.pricingPhases;
                                if (pricingPhases != null && !pricingPhases.isEmpty()) {
                                    PlanPriceInfo offerPrice = PriceFormatter.getOfferPrice(defaultOffer, "oK",
                                            CrashReporter.concat(twelveMonthMessage, "> setTwelveMonthPriceByCurrency() \n"),
                                            activity);
                                    if (offerPrice != null) {
                                        String freeTrialPrice = offerPrice.formattedPrice;
                                        if (freeTrialPrice != null) {
                                            // An offer price of "Free", ignoring case, gives
                                            // "<period> Free Trial"; any other price gives
                                            // "<period> For <price>".
                                            if (freeTrialPrice.equalsIgnoreCase("Free")) {
                                                TextView label = oneYearOfferLabel;
                                                if (label != null) {
                                                    label.setText(offerUnit.concat(" Free Trial"));
                                                }
                                            } else {
                                                TextView label = oneYearOfferLabel;
                                                if (label != null) {
                                                    label.setText(offerUnit.concat(" For ").concat(freeTrialPrice));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs even when no plan is configured; appNamePro and subsDescription are format strings
        // taking appName.
        TextView subsDetailsHeading = this.subsDetailsHeading;
        if (subsDetailsHeading != null) {
            subsDetailsHeading.setText(String.format(appNamePro, appName));
        }
        TextView subsDetailsProcess = this.subsDetailsProcess;
        if (subsDetailsProcess != null) {
            subsDetailsProcess.setText(String.format(subsDescription, appName));
        }
    }

    @Override
    public final int getDialogHeight() {
        return -1;
    }

    /**
     * Redraws the subscription cards: resets all, highlights the card for purchaseSelection,
     * paints the owned plan's card as active, sets the subscribe button to manage, resubscribe or
     * continue, and finally sets the yearly label for a free-trial owner. resetAllPlanViews must
     * run first, or highlights from an earlier selection would remain.
     */
    public final void updatePurchaseStatusUi() {
        resetAllPlanViews();
        View subsPurchaseCard = this.subsPurchaseCard;
        if (subsPurchaseCard != null) {
            subsPurchaseCard.setVisibility(View.VISIBLE);
        }
        // Trial length used when the offer period text holds no standalone number.
        int trialDays = 3;
        int selection = purchaseSelection;
        // Selection 0 or 4 highlights no subscription card.
        if (selection != 1) {
            if (selection != 2) {
                if (selection != 3) {
                    if (selection == 5 && AppUtils.isContextAlive(activity) && isAdded() && oneWeekLayout != null) {
                        ImageView oneWeekRadio = this.oneWeekRadio;
                        if (oneWeekRadio != null) {
                            oneWeekRadio.setImageResource(R.drawable.ic_purchase_select);
                            oneWeekLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_select));
                        }
                    }
                } else {
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        ImageView oneYearRadio = this.oneYearRadio;
                        if (oneYearRadio != null && oneYearLayout != null) {
                            oneYearRadio.setImageResource(R.drawable.ic_purchase_select);
                            oneYearLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_select));
                        }
                    }
                    // The yearly card shows the trial tagline only while the user is
                    // trial-eligible; resetAllPlanViews had hidden it.
                    if (isYearlyTrialEligible()) {
                        View tagLine = bottomInfoTagLine;
                        if (tagLine != null) {
                            tagLine.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (AppUtils.isContextAlive(activity) && isAdded()) {
                ImageView sixMonthRadio = this.sixMonthRadio;
                if (sixMonthRadio != null && sixMonthLayout != null) {
                    sixMonthRadio.setImageResource(R.drawable.ic_purchase_select);
                    sixMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_select));
                }
            }
        } else if (AppUtils.isContextAlive(activity) && isAdded()) {
            ImageView oneMonthRadio = this.oneMonthRadio;
            if (oneMonthRadio != null && oneMonthLayout != null) {
                oneMonthRadio.setImageResource(R.drawable.ic_purchase_select);
                oneMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_select));
            }
        }
        // The owned plan's card gets the success background and its active label whichever card is
        // selected, so a user can look at another plan while their own stays marked.
        String activePurchase = getActivePurchaseId();
        if (AppUtils.isContextAlive(activity) && isAdded() && activePurchase != null && !activePurchase.isEmpty()) {
            if (activePurchase.equals(monthlyPlanId)) {
                if (oneMonthRadio != null) {
                    View activePlan = oneMonthActivePlan;
                    if (activePlan != null) {
                        activePlan.setVisibility(View.VISIBLE);
                        oneMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
                    }
                }
            } else if (activePurchase.equals(sixMonthPlanId)) {
                if (sixMonthActivePlan != null) {
                    View sixMonthLayout = this.sixMonthLayout;
                    if (sixMonthLayout != null) {
                        sixMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
                        sixMonthActivePlan.setVisibility(View.VISIBLE);
                    }
                }
            } else if (activePurchase.equals(twelveMonthPlanId)) {
                View activePlan = oneYearActivePlan;
                if (activePlan != null && oneYearLayout != null && oneYearOfferLabel != null) {
                    activePlan.setVisibility(View.VISIBLE);
                    // A yearly owner's offer label turns green to match the success background.
                    oneYearOfferLabel.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_offer_label_green));
                    oneYearLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
                }
            } else if (activePurchase.equals(weeklyPlanId)) {
                View activePlan = oneWeekActivePlan;
                if (activePlan != null && oneWeekRadio != null) {
                    activePlan.setVisibility(View.VISIBLE);
                    oneWeekLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
                }
            }
        }
        // Linked accounts rely on the server-verified details, others on the locally stored
        // Purchase. Either way the button offers manage or resubscribe only when the owned product
        // is the selected card, and continue otherwise.
        boolean isAccountLinked = SignInSyncManager.isGoogleAccountLinked();
        Purchase purchase = null;
        if (isAccountLinked) {
            String currentPlanId = getCurrentPlanId();
            if (AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().getPurchaseVerifiedDetails() != null
                    && !AppSettings.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                PurchaseInfo purchaseInfo;
                try {
                    purchaseInfo = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchaseVerifiedDetails(),
                            PurchaseInfo.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                    purchaseInfo = null;
                }
                // A failed parse of the verified details leaves the button as it was drawn before.
                if (purchaseInfo != null) {
                    String activeId = getActivePurchaseId();
                    if (activeId != null && !activeId.isEmpty() && currentPlanId.equals(activeId)
                            && purchaseInfo.getAutoRenewStatus() != null) {
                        // Auto-renew status "1" shows the manage button; any other non-null value
                        // shows the resubscribe button. Both then paint the selected card as
                        // owned.
                        if (Objects.equals(purchaseInfo.getAutoRenewStatus(), "1")) {
                            showManageSubscriptionState();
                        } else {
                            showResubscribeState();
                        }
                        showActivePlanSuccess();
                    } else {
                        showContinueState();
                    }
                }
            } else {
                showContinueState();
            }
        } else {
            String currentPlanId = getCurrentPlanId();
            if (AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().getPurchasedDetail() != null
                    && !CrashReporter.isPurchaseDetailMissing()) {
                Purchase currentPurchase;
                try {
                    currentPurchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(),
                            Purchase.class);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    currentPurchase = null;
                }
                if (currentPurchase != null) {
                    String productId = "";
                    // The first non-empty product of the stored purchase is taken as the owned id.
                    if (CrashReporter.getProductCount(currentPurchase) > 0) {
                        for (String product : currentPurchase.getProducts()) {
                            if (product != null && product.length() > 0) {
                                productId = product;
                                break;
                            }
                        }
                    }
                    // Not ad-free, no stored detail, or a different product all end in the
                    // continue state.
                    if (!productId.isEmpty() && currentPlanId.equals(productId)) {
                        if (currentPurchase.isAutoRenewing()) {
                            showManageSubscriptionState();
                        } else {
                            showResubscribeState();
                        }
                        showActivePlanSuccess();
                    } else {
                        showContinueState();
                    }
                }
            } else {
                showContinueState();
            }
        }
        // Free-trial owners: the yearly label shows "<period> Free Trial" while the trial lasts,
        // and "Most Popular" after it ends or when no period text exists.
        String activePurchaseId = getActivePurchaseId();
        if (AppUtils.isContextAlive(activity)
                && activePurchaseId.equals(getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID))
                && PriceFormatter.hasFreeTrialOffer(activePurchaseId)) {
            String trialUnit = PriceFormatter.getFreeTrialPeriod(activity, activePurchaseId, "oK",
                    "setTwelveMonthPurchaseText() \n");
            if (trialUnit != null && !trialUnit.isEmpty()) {
                try {
                    purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable th1) {
                    th1.printStackTrace();
                }
                // Without a parsed purchase or purchase time the label still shows the trial text.
                if (purchase != null && purchase.getPurchaseTime() > 0L) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // The trial length is the first number in the offer period text
                        if (trialUnit.matches(".*\\d+.*")) {
                            String[] words = trialUnit.split("\\s+");
                            for (String word : words) {
                                if (word.matches("\\d+")) {
                                    trialDays = Integer.parseInt(word);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: a period text whose first number is 7 gives 7 × 86,400,000 =
                    // 604,800,000 ms; a purchase made 8 days ago exceeds it, so the label returns
                    // to "Most Popular" and the method ends.
                    long trialDuration = trialDays * 86400000L;
                    if (currentTimeMillis - purchase.getPurchaseTime() > trialDuration) {
                        TextView label = oneYearOfferLabel;
                        if (label != null) {
                            label.setText("Most Popular");
                        }
                        return;
                    }
                }
                TextView label = oneYearOfferLabel;
                if (label != null) {
                    label.setText(trialUnit.concat(" Free Trial"));
                }
            } else {
                // A free-trial owner without period text sees "Most Popular".
                TextView label = oneYearOfferLabel;
                if (label != null) {
                    label.setText("Most Popular");
                }
            }
        }
    }

    @Override
    public final int getDialogWidth() {
        return -1;
    }

    /**
     * Marks the user as owning nothing, resets the selection and card ids, and then either asks
     * the server to validate again for restore or purchase reasons when a Google account is
     * linked, or redraws the unpurchased UI directly.
     */
    public final void setPurchaseState(boolean isFromDefault, SyncReason2 syncReason, String errMsg) {
        // Clears the stored purchase and both the per-settings and global ad-free flags before
        // anything is redrawn, so getActivePurchaseId returns an empty string from here on.
        AppSettings.getInstance().setPurchasedDetail("");
        AppSettings.getInstance().setPurchaseAdFree(false);
        AppSettings.setPurchaseAdFreeGlobally(false);
        updatePurchaseSelection(isFromDefault);
        // Card ids return to the current products; the yearly card takes the free-trial id when
        // eligible, which is now more likely since the ad-free flag was just cleared.
        weeklyPlanId = weeklyPurchaseId;
        monthlyPlanId = monthlyPurchaseId;
        sixMonthPlanId = sixMonthlyPurchaseId;
        twelveMonthPlanId = twelveMonthlyPurchaseId;
        if (isYearlyTrialEligible()) {
            twelveMonthPlanId = freeTrialTwelveMonthlyPurchaseId;
        }
        Objects.toString(syncReason);
        if (SignInSyncManager.isGoogleAccountLinked()) {
            if (syncReason == SyncReason2.RESTORE || syncReason == SyncReason2.PURCHASE_IN_APP
                    || syncReason == SyncReason2.PURCHASE_SUBS || syncReason == SyncReason2.PURCHASE_CONSUME) {
                // Other sync reasons on a linked account trigger neither a validation nor a redraw
                // here.
                SignInSyncManager.getInstance().sendBillingValidation(true, false, syncReason);
            }
        } else {
            // Order for unlinked users: restore message, base price, card visibility, then the
            // full redraw that reads them.
            if (syncReason == SyncReason2.RESTORE) {
                showDialogMessage(nothingToRestoreMsg);
            }
            setSmallestPlanPrice(errMsg + "> userHasNotPurchase() \n");
            updateDetailVisibility();
            displayPurchaseSelectionUi(errMsg + "> userHasNotPurchase() \n> ");
        }
    }

    @Override
    public final int getDialogThemeRes() {
        // Tablet style when AppUtils.isTablet is true, BSDStyle otherwise.
        return AppUtils.isTablet(activity) ? R.style.AppBottomSheetDialogTheme_Purchase : R.style.BSDStyle;
    }

    /**
     * Called from both onDestroy and onDetach; the null checks make the second call do nothing.
     * The shimmer is stopped through onDetachedFromWindow before its reference is dropped.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (appName != null) {
            appName = null;
        }
        ShimmerFrameLayout shimmerContainer = this.shimmerContainer;
        if (shimmerContainer != null) {
            shimmerContainer.onDetachedFromWindow();
            this.shimmerContainer = null;
        }
    }

    /**
     * Logs the close event, returns the BillingManager activity and listener to PremiumFragment,
     * also closes the parent's purchase sheet when the user is now ad-free, and dismisses this
     * sheet allowing state loss. Exceptions are printed and swallowed.
     */
    public final void dismissDialog() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("source", LookExpensivePurchaseDialog.class.getName());
            PurchaseAnalytics.getInstance().logEvent(bundle, "lep_c_f_common");
            PremiumFragment fragment = premiumFragment;
            if (fragment != null) {
                if (AppUtils.isContextAlive(fragment.activity)) {
                    BillingManager billingManager = BillingManager.getInstance();
                    // The listener goes back to the parent only when its activity passes the
                    // check; otherwise BillingManager keeps pointing at this sheet.
                    billingManager.activity = fragment.activity;
                    billingManager.listener = fragment;
                }
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    fragment.dismissPurchaseSheet();
                }
            }
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host has saved its state.
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the in-app and the consume buttons.
     */
    public final void hideInAppCards() {
        View inAppPurchaseCard = this.inAppPurchaseCard;
        if (inAppPurchaseCard != null) {
            inAppPurchaseCard.setVisibility(View.GONE);
        }
        View consumeCard = this.consumeCard;
        if (consumeCard != null) {
            consumeCard.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the one-time card and its purchased banner.
     */
    public final void hideOneTimeOptions() {
        View oneTimePurchasedLayout = this.oneTimePurchasedLayout;
        if (oneTimePurchasedLayout != null) {
            oneTimePurchasedLayout.setVisibility(View.GONE);
        }
        View oneTimeParent = this.oneTimeParent;
        if (oneTimeParent != null) {
            oneTimeParent.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both subscription containers.
     */
    public final void hideSubsDetailsContainers() {
        View subsDetailsContainer = this.subsDetailsContainer;
        if (subsDetailsContainer != null) {
            subsDetailsContainer.setVisibility(View.GONE);
        }
        View subPurchaseContainer = this.subPurchaseContainer;
        if (subPurchaseContainer != null) {
            subPurchaseContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the unpurchased footer: purchased banner hidden, restore link and no-commitment
     * tagline shown.
     */
    public final void hideOneTimeSuccessViews() {
        View oneTimePurchasedLayout = this.oneTimePurchasedLayout;
        if (oneTimePurchasedLayout != null) {
            oneTimePurchasedLayout.setVisibility(View.GONE);
        }
        View restorePurchaseText = this.restorePurchaseText;
        if (restorePurchaseText != null) {
            restorePurchaseText.setVisibility(View.VISIBLE);
        }
        View noCommitTagLine = this.noCommitTagLine;
        if (noCommitTagLine != null) {
            noCommitTagLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a card and its price description only when its current product id is set; the monthly
     * card additionally needs the remote flag or ownership.
     */
    public final void updateDetailVisibility() {
        String weeklyId = weeklyPurchaseId;
        if (weeklyId != null && !weeklyId.isEmpty()) {
            if (oneWeekLayout != null) {
                oneWeekLayout.setVisibility(View.VISIBLE);
            }
            if (weeklyPriceDetails != null) {
                weeklyPriceDetails.setVisibility(View.VISIBLE);
            }
        } else {
            if (oneWeekLayout != null) {
                oneWeekLayout.setVisibility(View.GONE);
            }
            if (weeklyPriceDetails != null) {
                weeklyPriceDetails.setVisibility(View.GONE);
            }
        }
        String monthlyId = monthlyPurchaseId;
        if (monthlyId != null && !monthlyId.isEmpty()) {
            FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            // && binds tighter than ||: shown when (config loaded and is_menu_monthly_plan_enable
            // is "1") or the owned product is the monthly id.
            if (firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_menu_monthly_plan_enable").equals("1")
                    || monthlyPurchaseId.equals(getActivePurchaseId())) {
                if (oneMonthParent != null) {
                    oneMonthParent.setVisibility(View.VISIBLE);
                }
                if (monthlyPriceDetails != null) {
                    monthlyPriceDetails.setVisibility(View.VISIBLE);
                }
            } else {
                if (oneMonthParent != null) {
                    oneMonthParent.setVisibility(View.GONE);
                }
                if (monthlyPriceDetails != null) {
                    monthlyPriceDetails.setVisibility(View.GONE);
                }
            }
        } else {
            if (oneMonthParent != null) {
                oneMonthParent.setVisibility(View.GONE);
            }
            if (monthlyPriceDetails != null) {
                monthlyPriceDetails.setVisibility(View.GONE);
            }
        }
        String sixMonthlyId = sixMonthlyPurchaseId;
        if (sixMonthlyId != null && !sixMonthlyId.isEmpty()) {
            if (sixMonthParent != null) {
                sixMonthParent.setVisibility(View.VISIBLE);
            }
            if (sixMonthlyPriceDetails != null) {
                sixMonthlyPriceDetails.setVisibility(View.VISIBLE);
            }
        } else {
            if (sixMonthParent != null) {
                sixMonthParent.setVisibility(View.GONE);
            }
            if (sixMonthlyPriceDetails != null) {
                sixMonthlyPriceDetails.setVisibility(View.GONE);
            }
        }
        String twelveMonthlyId = twelveMonthlyPurchaseId;
        if (twelveMonthlyId != null && !twelveMonthlyId.isEmpty()) {
            if (oneYearParent != null) {
                oneYearParent.setVisibility(View.VISIBLE);
            }
            if (twelveMonthPriceDetails != null) {
                twelveMonthPriceDetails.setVisibility(View.VISIBLE);
            }
        } else {
            if (oneYearParent != null) {
                oneYearParent.setVisibility(View.GONE);
            }
            if (twelveMonthPriceDetails != null) {
                twelveMonthPriceDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the sheet for applicationPurchaseType: in-app only, subscriptions only, or both. The
     * trace text is forwarded to the price lookups. Any other value draws nothing.
     */
    public final void displayPurchaseSelectionUi(String tagMessage) {
        if (applicationPurchaseType.equals(inAppPurchaseType)) {
            String message = CrashReporter.concat(tagMessage, "displayPurchaseSelectionUI() \n> ");
            if (viewAllPurchase != null) {
                viewAllPurchase.setVisibility(View.VISIBLE);
            }
            if (shimmerBackground != null) {
                shimmerBackground.setVisibility(View.VISIBLE);
            }
            hideSubsDetailsContainers();
            if (subsPurchaseCard != null) {
                subsPurchaseCard.setVisibility(View.GONE);
            }
            if (subsDetailsContainer != null) {
                subsDetailsContainer.setVisibility(View.GONE);
            }
            if (oneTimeParent != null) {
                oneTimeParent.setVisibility(View.VISIBLE);
            }
            showInAppCard();
            hideOneTimeSuccessViews();
            updateInAppPrice(message + "lunchInAppPurchaseUI() \n> ");
            // hideSelectionCards hides the in-app button that showInAppCard just showed;
            // showOneTimeSelected then shows it again with the one-time card highlighted, so this
            // order ends with the in-app button visible.
            hideSelectionCards();
            showOneTimeSelected();
        } else if (applicationPurchaseType.equals(subsPurchaseType)) {
            String message = CrashReporter.concat(tagMessage, "displayPurchaseSelectionUI() \n> ");
            if (viewAllPurchase != null) {
                viewAllPurchase.setVisibility(View.VISIBLE);
            }
            if (shimmerBackground != null) {
                shimmerBackground.setVisibility(View.VISIBLE);
            }
            hideOneTimeOptions();
            hideInAppCards();
            hideOneTimeSuccessViews();
            if (subsDetailsContainer != null) {
                subsDetailsContainer.setVisibility(View.VISIBLE);
            }
            if (subsDetailsContainer != null) {
                subsDetailsContainer.setVisibility(View.VISIBLE);
            }
            if (subPurchaseContainer != null) {
                subPurchaseContainer.setVisibility(View.VISIBLE);
            }
            if (subsPurchaseCard != null) {
                subsPurchaseCard.setVisibility(View.VISIBLE);
            }
            // Visibility first, then prices, then updatePurchaseStatusUi, which resets and
            // re-highlights the cards.
            updateDetailVisibility();
            updateSubsPriceByCurrency(message + "lunchSubsPurchaseUI() \n> ");
            updatePurchaseStatusUi();
        } else if (applicationPurchaseType.equals(bothPurchaseType)) {
            String message = CrashReporter.concat(tagMessage, "displayPurchaseSelectionUI() \n> ");
            if (viewAllPurchase != null) {
                viewAllPurchase.setVisibility(View.VISIBLE);
            }
            if (shimmerBackground != null) {
                shimmerBackground.setVisibility(View.VISIBLE);
            }
            if (oneTimeParent != null) {
                oneTimeParent.setVisibility(View.VISIBLE);
            }
            hideOneTimeSuccessViews();
            // In the combined layout the lifetime price is filled before the subscription blocks.
            updateInAppPrice(message + "lunchBothPurchaseUI() \n> ");
            hideSelectionCards();
            // The one-time card starts selected when the default code is 4 or the current purchase
            // type is in-app.
            if (defaultPurchaseSelection == 4 || isInAppPurchaseType()) {
                showOneTimeSelected();
            }
            if (subsDetailsContainer != null) {
                subsDetailsContainer.setVisibility(View.VISIBLE);
            }
            if (subsDetailsContainer != null) {
                subsDetailsContainer.setVisibility(View.VISIBLE);
            }
            if (subPurchaseContainer != null) {
                subPurchaseContainer.setVisibility(View.VISIBLE);
            }
            updateDetailVisibility();
            updateSubsPriceByCurrency(message + "lunchBothPurchaseUI() \n> ");
            updatePurchaseStatusUi();
            // After updatePurchaseStatusUi showed the subscribe button, the type decides which
            // single button stays: in-app shows the in-app button and hides subscribe,
            // subscriptions the reverse; any other type leaves both as drawn.
            if (isInAppPurchaseType()) {
                showInAppCard();
                if (subsPurchaseCard != null) {
                    subsPurchaseCard.setVisibility(View.GONE);
                }
            } else if (purchaseType.equals(subsPurchaseType)) {
                if (subsPurchaseCard != null) {
                    subsPurchaseCard.setVisibility(View.VISIBLE);
                }
                hideInAppCards();
            }
        }
    }

    /**
     * Shows the in-app button and hides the consume button.
     */
    public final void showInAppCard() {
        View inAppPurchaseCard = this.inAppPurchaseCard;
        if (inAppPurchaseCard != null) {
            inAppPurchaseCard.setVisibility(View.VISIBLE);
        }
        View consumeCard = this.consumeCard;
        if (consumeCard != null) {
            consumeCard.setVisibility(View.GONE);
        }
    }

    /**
     * Owned plan that renews: resubscribe-colour card, black text and arrow, manage label, shimmer
     * stopped.
     */
    public final void showManageSubscriptionState() {
        if (subsPurchaseText != null) {
            CardView subsPurchaseCard = this.subsPurchaseCard;
            if (subsPurchaseCard != null && subsPurchaseArrow != null) {
                Resources resources = getResources();
                subsPurchaseCard.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.purchase_resubscribe, null));
                subsPurchaseArrow.setImageResource(R.drawable.ic_arrow_black);
                // -16777216 is 0xFF000000, opaque black.
                subsPurchaseText.setTextColor(-16777216);
                subsPurchaseText.setText(manageSubscriptionsLabel);
            }
        }
        ShimmerFrameLayout shimmerContainer = this.shimmerContainer;
        if (shimmerContainer != null) {
            shimmerContainer.hideShimmer();
        }
    }

    /**
     * Owned plan that does not renew: green card, white text (-1 is 0xFFFFFFFF), resubscribe
     * label, shimmer running.
     */
    public final void showResubscribeState() {
        if (subsPurchaseText != null) {
            CardView subsPurchaseCard = this.subsPurchaseCard;
            if (subsPurchaseCard != null && subsPurchaseArrow != null) {
                Resources resources = getResources();
                subsPurchaseCard.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.purchase_green, null));
                subsPurchaseArrow.setImageResource(R.drawable.ic_arrow_white);
                subsPurchaseText.setTextColor(-1);
                subsPurchaseText.setText(resubscribeLabel);
            }
        }
        ShimmerFrameLayout shimmerContainer = this.shimmerContainer;
        if (shimmerContainer != null) {
            shimmerContainer.showShimmer(true);
        }
    }

    /**
     * Default button: green card, white text, continue label and shimmer. For the yearly card of a
     * trial-eligible user the label becomes the remote call-to-action text, or "Try For Free" when
     * that text is missing or empty.
     */
    public final void showContinueState() {
        if (subsPurchaseText != null) {
            CardView subsPurchaseCard = this.subsPurchaseCard;
            if (subsPurchaseCard != null && subsPurchaseArrow != null) {
                Resources resources = getResources();
                subsPurchaseCard.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.purchase_green, null));
                subsPurchaseArrow.setImageResource(R.drawable.ic_arrow_white);
                subsPurchaseText.setTextColor(-1);
                subsPurchaseText.setText(continueLabel);
                ShimmerFrameLayout shimmerContainer = this.shimmerContainer;
                if (shimmerContainer != null) {
                    shimmerContainer.showShimmer(true);
                }
                if (purchaseSelection == 3 && isYearlyTrialEligible()) {
                    FreeTrialConfig trialPlan = this.trialPlan;
                    if (trialPlan != null && trialPlan.getYearly_trial_plan_cta_text() != null
                            && !this.trialPlan.getYearly_trial_plan_cta_text().isEmpty()) {
                        subsPurchaseText.setText(this.trialPlan.getYearly_trial_plan_cta_text());
                    } else {
                        subsPurchaseText.setText("Try For Free");
                    }
                }
            }
        }
    }

    /**
     * Returns the product id the user owns. With server verification on and a subscription state
     * other than -1, the verified record is trusted only when its original transaction id matches
     * the local order id; otherwise the first product of the locally stored purchase is used. Not
     * ad-free, or nothing parseable, gives an empty string.
     */
    public final String getActivePurchaseId() {
        boolean isPurchaseAdFree = AppSettings.getInstance().isPurchaseAdFree();
        String skuId = "";
        if (isPurchaseAdFree) {
            boolean serverVerification = AppConstants.serverVerificationEnabled;
            Purchase purchase = null;
            // A subscription state of -1 skips the server path and reads the local purchase
            // instead.
            if (serverVerification && AppSettings.getInstance().getSubscriptionState() != -1) {
                String purchaseId;
                String originalTransactionId;
                if (AppSettings.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppSettings.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    PurchaseInfo purchaseInfo;
                    try {
                        purchaseInfo = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchaseVerifiedDetails(),
                                PurchaseInfo.class);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        th.getMessage();
                        purchaseInfo = null;
                    }
                    // Without a verified purchase id both ids are empty, which makes the result
                    // empty below.
                    if (purchaseInfo != null && purchaseInfo.getPurchaseId() != null) {
                        purchaseInfo.getPurchaseId();
                        purchaseId = purchaseInfo.getPurchaseId();
                        originalTransactionId = purchaseInfo.getOriginalTransactionId();
                    } else {
                        originalTransactionId = "";
                        purchaseId = "";
                    }
                } else {
                    originalTransactionId = "";
                    purchaseId = "";
                }
                String transactionId = "";
                // The local order id is taken only when the purchase lists at least one non-empty
                // product.
                if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseDetailMissing()) {
                    try {
                        purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                        purchase.getProducts().toString();
                        for (String product : purchase.getProducts()) {
                            if (product != null && product.length() > 0) {
                                transactionId = purchase.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // Outcome: no original transaction id gives an empty string; matching ids give the
                // verified purchase id; a missing or different local order id gives the lifetime
                // id. Example: verified original "A" with local order "A" returns the verified
                // product id.
                if (!originalTransactionId.isEmpty()) {
                    if (!transactionId.isEmpty()) {
                        if (originalTransactionId.equals(transactionId)) {
                            return purchaseId;
                        }
                        return lifetimePurchaseId;
                    }
                    return lifetimePurchaseId;
                }
                return "";
            }
            // Local path: the first non-empty product of the stored purchase, or an empty string
            // when none parses.
            if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseDetailMissing()) {
                try {
                    purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                    purchase.getProducts().toString();
                    for (String product : purchase.getProducts()) {
                        if (product != null && product.length() > 0) {
                            skuId = product;
                            break;
                        }
                    }
                }
            }
        }
        return skuId;
    }

    /**
     * Maps the selection code to its card id: 1 monthly, 2 six-month, 3 yearly, 5 weekly; 0, 4 or
     * any other value gives an empty string.
     */
    public final String getCurrentPlanId() {
        int selection = purchaseSelection;
        return selection != 1 ? selection != 2 ? selection != 3 ? selection != 5 ? "" : weeklyPlanId
                : twelveMonthPlanId : sixMonthPlanId : monthlyPlanId;
    }

    /**
     * Builds the adapter with the host, the parsed rows and an ImageLoader, and attaches it
     * through a linear layout manager; skipped unless the activity check passes and the fragment
     * is added.
     */
    public final void setupRecyclerView() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            Activity currentActivity = activity;
            ArrayList<BannerItem> items = lookExpensiveData;
            MultiViewAdapter adapter = new MultiViewAdapter(0);
            adapter.host = currentActivity;
            adapter.items = items;
            adapter.extra = new ImageLoader(currentActivity);
            priceAdapter = adapter;
            LinearLayoutManager linearLayoutManager = UiUtils.createLinearManager(1);
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null && priceAdapter != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                this.recyclerView.setAdapter(priceAdapter);
            }
        }
    }

    public final boolean isInAppPurchaseType() {
        return purchaseType.equals(inAppPurchaseType);
    }

    @Override
    public final void checkUserPaymentStatusResponse(SyncReason2 syncReason) {
        updateStateAfterValidation("checkUserPaymentStatusResponse() \n", syncReason);
    }

    /**
     * Eligible only when the remote flag is on, the user is not ad-free and BillingManager reports
     * eligibility for the activity. Once a purchase makes the user ad-free, each id reset picks
     * the regular yearly id.
     */
    public final boolean isYearlyTrialEligible() {
        return showYearlyTrialPlan && !AppSettings.getInstance().isPurchaseAdFree()
                && BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
    }

    /**
     * True means the selected card is not the owned plan, so a card click should start a purchase:
     * not ad-free gives true; ad-free without a parseable stored purchase gives false; otherwise
     * true when the first stored product is empty or differs from the selected card id.
     */
    public final boolean isSubscriptionNotActive() {
        String currentPlanId = getCurrentPlanId();
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseDetailMissing()) {
                Purchase purchase;
                try {
                    purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                    purchase = null;
                }
                if (purchase != null) {
                    String productId = "";
                    if (CrashReporter.getProductCount(purchase) > 0) {
                        for (String product : purchase.getProducts()) {
                            if (product != null && product.length() > 0) {
                                productId = product;
                                break;
                            }
                        }
                    }
                    return productId.isEmpty() || !currentPlanId.equals(productId);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Linear search of the older monthly ids; an empty list gives false.
     */
    public final boolean isInactiveMonthly(String purchaseId) {
        ArrayList<String> purchaseIds = inactiveMonthlyPurchaseIds;
        if (purchaseIds != null && purchaseIds.size() != 0) {
            for (String id : purchaseIds) {
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear search of the older six-month ids; an empty list gives false.
     */
    public final boolean isInactiveSixMonthly(String purchaseId) {
        ArrayList<String> purchaseIds = inactiveSixMonthlyPurchaseIds;
        if (purchaseIds != null && purchaseIds.size() != 0) {
            for (String id : purchaseIds) {
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear search of the older yearly ids; an empty list gives false.
     */
    public final boolean isInactiveTwelveMonth(String purchaseId) {
        ArrayList<String> purchaseIds = twelveMonthPurchaseIds;
        if (purchaseIds != null && purchaseIds.size() != 0) {
            for (String id : purchaseIds) {
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void hideProgressBarForBillingValidator() {
        BillingManager.getInstance().hideProgressDialog();
    }

    /**
     * Linear search of the older weekly ids; an empty list gives false.
     */
    public final boolean isInactiveWeekly(String purchaseId) {
        ArrayList<String> purchaseIds = inactiveWeeklyPurchaseIds;
        if (purchaseIds != null && purchaseIds.size() != 0) {
            for (String id : purchaseIds) {
                if (id.equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks from the purchase time whether the subscription period still covers now: monthly ids
     * 1 month, six-month ids 6 months, yearly, trial, offer and older yearly ids 1 year, weekly
     * ids 1 week. A zero time, a null or empty id, or an id in no list gives FALSE.
     * onQueryPurchasesFailed uses it when billing is unavailable.
     */
    public final Boolean isPurchaseStillValid(String purchaseId, Long purchaseTimeMillis) {
        if (purchaseTimeMillis.longValue() != 0L && purchaseId != null && !purchaseId.equals("")) {
            Date purchaseDate = new Date(purchaseTimeMillis.longValue());
            Date currentDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar purchaseCalendar = Calendar.getInstance();
            purchaseCalendar.setTime(purchaseDate);
            // Current ids are checked before the older-id lists, so an id in both is judged by the
            // current id's period.
            if (purchaseId.equals(monthlyPurchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.MONTH, 1, sdf, currentDate);
            }
            if (purchaseId.equals(sixMonthlyPurchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.MONTH, 6, sdf, currentDate);
            }
            if (purchaseId.equals(twelveMonthlyPurchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.YEAR, 1, sdf, currentDate);
            }
            if (purchaseId.equals(freeTrialTwelveMonthlyPurchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.YEAR, 1, sdf, currentDate);
            }
            if (purchaseId.equals(weeklyPurchaseId)) {
                // The current weekly id is computed inline: purchase time plus one week, valid
                // while that end is not before now. Bought 5 days ago, the end lies 2 days ahead,
                // so TRUE; bought 10 days ago, FALSE.
                purchaseCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                return !purchaseCalendar.getTime().before(currentDate);
            }
            if (purchaseId.equals(offersTwelveMonthlyPurchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.YEAR, 1, sdf, currentDate);
            }
            if (isInactiveTwelveMonth(purchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.YEAR, 1, sdf, currentDate);
            }
            if (isInactiveMonthly(purchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.MONTH, 1, sdf, currentDate);
            }
            if (isInactiveSixMonthly(purchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.MONTH, 6, sdf, currentDate);
            }
            if (isInactiveWeekly(purchaseId)) {
                return !UiUtils.isDateBefore(purchaseCalendar, Calendar.WEEK_OF_MONTH, 1, sdf, currentDate);
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * Marks a flow as started and logs the begin event with the selected subscription id or the
     * lifetime id.
     */
    public final void logPurchaseStart() {
        purchaseFlowPending = true;
        Bundle bundle = new Bundle();
        bundle.putString("source", LookExpensivePurchaseDialog.class.getName());
        if (purchaseType.equals(subsPurchaseType)) {
            bundle.putString("purchase_product_id", getCurrentPlanId());
        } else if (purchaseType.equals(inAppPurchaseType)) {
            bundle.putString("purchase_product_id", lifetimePurchaseId);
        }
        PurchaseAnalytics.getInstance().logEvent(bundle, "lep_b_c_f_common");
    }

    /**
     * Logs the failure event once per started flow and clears the flag; does nothing when no flow
     * is pending.
     */
    public final void logPurchaseFlowEnd() {
        if (purchaseFlowPending) {
            purchaseFlowPending = false;
            Bundle bundle = new Bundle();
            bundle.putString("source", LookExpensivePurchaseDialog.class.getName());
            if (purchaseType.equals(subsPurchaseType)) {
                bundle.putString("purchase_product_id", getCurrentPlanId());
            } else if (purchaseType.equals(inAppPurchaseType)) {
                bundle.putString("purchase_product_id", lifetimePurchaseId);
            }
            PurchaseAnalytics.getInstance().logEvent(bundle, "lep_f_f_common");
        }
    }

    /**
     * Launches the lifetime purchase only when purchaseType is in-app. The retry snackbar is
     * dismissed, the retry delay is reset when product details are missing, and the stored token
     * is passed along.
     */
    public final void startInAppPurchase() {
        if (isInAppPurchaseType()) {
            logPurchaseStart();
            Snackbar currentSnackbar = snackbar;
            if (currentSnackbar != null && currentSnackbar.isShown()) {
                snackbar.dismiss();
            }
            if (BillingManager.getInstance().productDetailsList == null
                    || BillingManager.getInstance().productDetailsList.isEmpty()) {
                BillingManager.getInstance().resetRetryDelay();
            }
            String purchaseToken = isPurchaseSelected();
            BillingManager.getInstance().launchPurchaseFlow(activity, "inapp", lifetimePurchaseId, purchaseToken,
                    SyncReason2.PURCHASE_IN_APP, PlanType.ONE_TIME, "LOOK_EXPENSIVE_SCREEN");
        }
    }

    /**
     * Subscribe button logic: when the stored purchase's first product is the selected card, both
     * the renewing and non-renewing cases open the Play Store subscription page for that id and
     * this package. Otherwise, or with no parseable stored purchase, a subscription purchase
     * starts for the selected card when purchaseType is subscriptions.
     */
    public final void manageSubscription() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            Purchase purchase;
            try {
                purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchase = null;
            } catch (Throwable th) {
                th.printStackTrace();
                purchase = null;
            }
            if (purchase != null) {
                String productId = "";
                if (CrashReporter.getProductCount(purchase) > 0) {
                    for (String product : purchase.getProducts()) {
                        if (product != null && product.length() > 0) {
                            productId = product;
                            break;
                        }
                    }
                }
                if (!productId.isEmpty() && getCurrentPlanId().equals(productId)) {
                    if (purchase.isAutoRenewing() && AppUtils.isContextAlive(activity) && isAdded()) {
                        AppUtils.openUrl(activity, "https://play.google.com/store/account/subscriptions?sku="
                                + getCurrentPlanId() + "&package=" + activity.getPackageName());
                    } else {
                        AppUtils.openUrl(activity, "https://play.google.com/store/account/subscriptions?sku="
                                + getCurrentPlanId() + "&package=" + activity.getPackageName());
                    }
                } else if (purchaseType.equals(subsPurchaseType)) {
                    startSubsPurchaseFlow(getCurrentPlanId());
                }
            } else if (purchaseType.equals(subsPurchaseType)) {
                startSubsPurchaseFlow(getCurrentPlanId());
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        try {
            String trialConfigJson = RemoteConfigManager.getInstance().getFreeTrialConfigJson();
            if (trialConfigJson != null && !trialConfigJson.isEmpty()) {
                // trialPlan is assigned inside the expression, so it holds the parsed config even
                // when the flag it carries is not 1.
                showYearlyTrialPlan = (trialPlan = GsonProvider.getGson().fromJson(trialConfigJson, FreeTrialConfig.class))
                        .getIs_show_yearly_trial_plan_on_paywall() == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With product details loaded, the snackbar retries the original request. Otherwise the
     * retry delay is reset and the retry becomes a product query. A failed restore query also shows
     * the try-again message.
     */
    @Override
    public final void onBillingClientRetryFailed(String errorMessage, BillingRequestType requestType, SyncReason2 syncReason) {
        // Records the error text with a suffix naming this callback, only when a message exists.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            String message = errorMessage.concat("> onBillingClientRetryFailed() \n");
            AppUtils.recordBillingError(activity, "LOOK_EXPENSIVE_SCREEN", message);
        }
        if (AppUtils.isContextAlive(activity)) {
            if (BillingManager.getInstance().productDetailsList != null
                    && !BillingManager.getInstance().productDetailsList.isEmpty()) {
                showRetrySnackbar(queryInventoryFailedMsg, requestType, syncReason);
            } else {
                BillingManager.getInstance().resetRetryDelay();
                showRetrySnackbar(queryInventoryFailedMsg, BillingRequestType.QUERY_INVENTORY, syncReason);
            }
        }
        switch (requestType) {
            case QUERY_PURCHASE:
                if (syncReason == SyncReason2.RESTORE) {
                    showDialogMessage(restoreTryAgainMsg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    dismissDialog();
                }
                break;
            case R.id.btnConsume: {
                String consumeProductId = AppConstants.consumeProductId;
                break;
            }
            case R.id.btnInAppPurchase:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    // purchaseType is set before startInAppPurchase, which checks it.
                    purchaseType = inAppPurchaseType;
                    startInAppPurchase();
                }
                break;
            case R.id.btnSubsPurchase:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseType = subsPurchaseType;
                    try {
                        // Exceptions from the subscribe path are printed so a bad stored purchase
                        // can't crash the click.
                        manageSubscription();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_restore_subs:
            case R.id.txtViewRestorePurchase:
                // Both restore controls query purchases with RESTORE, which later leads to the
                // restored or nothing-to-restore message.
                BillingManager.getInstance().queryPurchases2(true, SyncReason2.RESTORE);
                break;
            case R.id.cardLooksExpensive:
                // Records the click time at most once per 1500 ms.
                if (SystemClock.elapsedRealtime() - lastCardClickTime > 1500L) {
                    lastCardClickTime = SystemClock.elapsedRealtime();
                }
                break;
            case R.id.layOneWeek:
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseType = subsPurchaseType;
                    // Tapping the already-selected card does nothing. Otherwise the card is
                    // selected and redrawn, and a purchase starts at once unless this card's plan
                    // is the one already owned.
                    if (purchaseSelection != 5) {
                        purchaseSelection = 5;
                        hideSelectionCards();
                        updatePurchaseStatusUi();
                        if (isSubscriptionNotActive()) {
                            manageSubscription();
                        }
                    }
                }
                break;
            case R.id.layParentOneMonth: {
                BillingManager.getInstance().isPurchaseFlowIdle();
                // Same flow as the weekly card, for the monthly plan (code 1).
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseType = subsPurchaseType;
                    if (purchaseSelection != 1) {
                        purchaseSelection = 1;
                        hideSelectionCards();
                        updatePurchaseStatusUi();
                        if (isSubscriptionNotActive()) {
                            manageSubscription();
                        }
                    }
                }
                break;
            }
            case R.id.layParentOneTime:
                // Ignored when the in-app type is already chosen; otherwise the selection becomes
                // 0, all subscription cards reset, the one-time card is highlighted and the
                // lifetime purchase launches.
                if (BillingManager.getInstance().isPurchaseFlowIdle() && !isInAppPurchaseType()) {
                    purchaseType = inAppPurchaseType;
                    purchaseSelection = 0;
                    resetAllPlanViews();
                    hideSelectionCards();
                    showOneTimeSelected();
                    startInAppPurchase();
                }
                break;
            case R.id.layParentOneYear: {
                BillingManager.getInstance().isPurchaseFlowIdle();
                // Same flow as the weekly card, for the yearly plan (code 3).
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseType = subsPurchaseType;
                    if (purchaseSelection != 3) {
                        purchaseSelection = 3;
                        hideSelectionCards();
                        updatePurchaseStatusUi();
                        if (isSubscriptionNotActive()) {
                            manageSubscription();
                        }
                    }
                }
                break;
            }
            case R.id.laySixMonth:
                // Same flow as the weekly card, for the six-month plan (code 2).
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseType = subsPurchaseType;
                    if (purchaseSelection != 2) {
                        purchaseSelection = 2;
                        hideSelectionCards();
                        updatePurchaseStatusUi();
                        if (isSubscriptionNotActive()) {
                            manageSubscription();
                        }
                    }
                }
                break;
            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        // openPolicyLink already catches a missing handler itself and shows the
                        // same toast.
                        openPolicyLink(activity, privacyPolicyUrl);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.txtViewTermsOfUseLink:
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        openPolicyLink(activity, termsOfUseUrl);
                    } catch (ActivityNotFoundException unused2) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isTablet(activity)) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View container = layContainer;
                if (container != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.matchConstraintPercentWidth = 0.87F;
                    layoutParams.matchConstraintPercentHeight = 0.3F;
                    layContainer.setLayoutParams(layoutParams);
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                View container = layContainer;
                if (container != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.matchConstraintPercentWidth = 0.7F;
                    layoutParams.matchConstraintPercentHeight = 0.55F;
                    layContainer.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            isFrom = args.getString("is_from");
            purchaseFrom = args.getString("purchase_from");
            templateType = args.getString("template_type");
            isPro = args.getString("is_pro");
            searchText = args.getString("search_text");
            templateName = args.getString("template_name");
            templateId = args.getString("template_id");
            categoryName = args.getString("category_name");
            textProFeatures = args.getString("text_pro_features");
            bgProFeatures = args.getString("bg_pro_features");
            imgProFeatures = args.getString("img_pro_features");
            frameProFeatures = args.getString("frame_pro_features");
            commonProFeatures = args.getString("common_pro_features");
            menuProFeatures = args.getString("menu_pro_features");
            isCyo = args.getString("is_cyo");
            itemName = args.getString("name");
            aspectRatio = args.getString("ratio");
            exportFormat = args.getString("export_format");
            exportQuality = args.getString("export_quality");
        }
        if (savedInstanceState != null) {
            // On recreation with empty product details, the next billing retry is set to query
            // inventory again.
            if (savedInstanceState.getBoolean(NEED_TO_CALL_QUERY_INVENTORY)
                    && (BillingManager.getInstance().productDetailsList == null
                    || BillingManager.getInstance().productDetailsList.isEmpty())) {
                BillingManager billingManager = BillingManager.getInstance();
                BillingRequestType requestType = BillingRequestType.QUERY_INVENTORY;
                Objects.toString(requestType);
                billingManager.retryFlow = requestType;
            }
            savedInstanceState.getBoolean("NEED_TO_CALL_QUERY_INVENTORY");
        }
        super.onCreate(savedInstanceState);
        (priceFormat = new DecimalFormat()).setMaximumFractionDigits(2);
        appName = activity.getString(R.string.app_name);
        lifetimePurchaseId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthlyPurchaseId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyPurchaseId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        freeTrialTwelveMonthlyPurchaseId = activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = activity.getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        ArrayList<String> weeklyIds = inactiveWeeklyPurchaseIds;
        // Each list is cleared first so a second onCreate on the same instance doesn't duplicate
        // ids; a missing array is printed and leaves that list empty.
        weeklyIds.clear();
        try {
            weeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ArrayList<String> monthlyIds = inactiveMonthlyPurchaseIds;
        monthlyIds.clear();
        try {
            monthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        ArrayList<String> sixMonthlyIds = inactiveSixMonthlyPurchaseIds;
        sixMonthlyIds.clear();
        try {
            sixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
        ArrayList<String> twelveMonthIds = twelveMonthPurchaseIds;
        twelveMonthIds.clear();
        try {
            twelveMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
        } catch (Throwable th4) {
            th4.printStackTrace();
        }
        // Card ids start as the current products; the yearly card takes the free-trial id while
        // eligible.
        weeklyPlanId = weeklyPurchaseId;
        monthlyPlanId = monthlyPurchaseId;
        sixMonthPlanId = sixMonthlyPurchaseId;
        twelveMonthPlanId = twelveMonthlyPurchaseId;
        if (isYearlyTrialEligible()) {
            twelveMonthPlanId = freeTrialTwelveMonthlyPurchaseId;
        }
        inAppPurchaseType = activity.getString(R.string.INAPP);
        subsPurchaseType = activity.getString(R.string.SUBS);
        bothPurchaseType = activity.getString(R.string.BOTH);
        applicationPurchaseType = activity.getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Sets both the static default and the current selection; a non-numeric resource throws
        // NumberFormatException here.
        purchaseSelection = defaultPurchaseSelection = Integer.parseInt(activity.getString(R.string.DEFAULT_PURCHASE_SELECTION));
        getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
        RemoteConfigManager.getInstance().isInAppPurchaseEnabled();
        // Remote config overrides the resource type just read, so after onCreate
        // applicationPurchaseType holds the BOTH or the SUBS string.
        if (RemoteConfigManager.getInstance().isInAppPurchaseEnabled()) {
            applicationPurchaseType = activity.getString(R.string.BOTH);
        } else {
            applicationPurchaseType = activity.getString(R.string.SUBS);
        }
        // Fallback amounts and labels that the price blocks show when billing has no product
        // details.
        weeklyPriceAmount = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        monthlyPriceAmount = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        sixMonthPriceAmount = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        twelveMonthPriceAmount = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        lifetimePriceAmount = activity.getString(R.string.ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY);
        perMonthOfSixMonthLabel = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        perMonthOfTwelveMonthLabel = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        perSixMonthOfTwelveMonthLabel = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        perWeekOfMonthLabel = getString(R.string.ACTIVE_PER_WEEK_OF_MONTH);
        perWeekOfSixMonthLabel = getString(R.string.ACTIVE_PER_WEEK_OF_SIX_MONTHLY);
        perWeekOfTwelveMonthLabel = getString(R.string.ACTIVE_PER_WEEK_OF_TWELVE_MONTHLY);
        perSixMonthPriceSuffix = getString(R.string.price_tag_per_six_month);
        perMonthPriceSuffix = getString(R.string.price_tag_per_month);
        perWeekPriceSuffix = getString(R.string.price_tag_per_week);
        currencySymbol = activity.getString(R.string.PRICE_CURRENCY);
        sixMonthOfferLabelText = activity.getString(R.string.SIX_MONTH_OFFER_LABEL);
        oneMonthOfferLabelText = activity.getString(R.string.ONE_MONTH_OFFER_LABEL);
        twelveMonthOfferLabelText = activity.getString(R.string.TWELVE_MONTH_OFFER_LABEL);
        lifetimeOfferLabelText = activity.getString(R.string.LIFE_TIME_OFFER_LABEL);
        defaultOneMonthOffer = activity.getString(R.string.DEFAULT_ONE_MONTH_OFFER);
        defaultSixMonthOffer = activity.getString(R.string.DEFAULT_SIX_MONTH_OFFER);
        defaultTwelveMonthOffer = activity.getString(R.string.DEFAULT_TWELVE_MONTH_OFFER);
        defaultLifetimeOffer = activity.getString(R.string.DEFAULT_LIFE_TIME_OFFER);
        subsDescription = activity.getString(R.string.app_subs_description);
        appNamePro = activity.getString(R.string.app_name_pro);
        weeklyPriceDescription = activity.getString(R.string.app_subs_description_weekly_price);
        monthlyPriceDescription = activity.getString(R.string.app_subs_description_monthly_price);
        sixMonthlyPriceDescription = activity.getString(R.string.app_subs_description_six_monthly_price);
        yearlyPriceDescription = activity.getString(R.string.app_subs_description_yearly_price);
        restoreTryAgainMsg = activity.getString(R.string.purchase_restore_try_again);
        continueLabel = activity.getString(R.string.btnContinue);
        manageSubscriptionsLabel = activity.getString(R.string.btnManageSubscriptions);
        resubscribeLabel = activity.getString(R.string.btnResubscribe);
        activity.getString(R.string.btnConsume);
        restoredSuccessMsg = activity.getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMsg = activity.getString(R.string.purchase_text_nothing_to_restore);
        termsOfUseUrl = activity.getString(R.string.terms_of_use_link);
        privacyPolicyUrl = activity.getString(R.string.privacy_policy_link);
        queryInventoryFailedMsg = getString(R.string.msg_query_inventory_failed);
        // Open event bundle: the same optional keys as the success event, each added only when
        // non-empty.
        Bundle bundle = new Bundle();
        if (categoryName != null && !categoryName.isEmpty()) {
            bundle.putString("category_name", categoryName);
        }
        if (aspectRatio != null && !aspectRatio.isEmpty()) {
            bundle.putString("ratio", aspectRatio);
        }
        if (isCyo != null && !isCyo.isEmpty()) {
            bundle.putString("is_cyo", isCyo);
        }
        if (exportFormat != null && !exportFormat.isEmpty()) {
            bundle.putString("export_format", exportFormat);
        }
        if (exportQuality != null && !exportQuality.isEmpty()) {
            bundle.putString("export_quality", exportQuality);
        }
        if (templateId != null && !templateId.isEmpty()) {
            bundle.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            bundle.putString("template_name", templateName);
        }
        if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
            bundle.putString("purchase_from", purchaseFrom);
        }
        if (isFrom != null && !isFrom.isEmpty()) {
            bundle.putString("is_from", isFrom);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle.putString("search_text", searchText);
        }
        if (isPro != null && !isPro.isEmpty()) {
            bundle.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle.putString("template_type", templateType);
        }
        if (textProFeatures != null && !textProFeatures.isEmpty()) {
            bundle.putString("text_pro_features", textProFeatures);
        }
        if (menuProFeatures != null && !menuProFeatures.isEmpty()) {
            bundle.putString("menu_pro_features", menuProFeatures);
        }
        if (imgProFeatures != null && !imgProFeatures.isEmpty()) {
            bundle.putString("img_pro_features", imgProFeatures);
        }
        if (bgProFeatures != null && !bgProFeatures.isEmpty()) {
            bundle.putString("bg_pro_features", bgProFeatures);
        }
        if (frameProFeatures != null && !frameProFeatures.isEmpty()) {
            bundle.putString("frame_pro_features", frameProFeatures);
        }
        if (commonProFeatures != null && !commonProFeatures.isEmpty()) {
            bundle.putString("common_pro_features", commonProFeatures);
        }
        if (itemName != null && !itemName.isEmpty()) {
            bundle.putString("name", itemName);
        }
        bundle.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
        PurchaseAnalytics.getInstance().logEvent(bundle, "lep_o_f_common");
        // Runs after applicationPurchaseType is final, so the default code maps to the right
        // purchase type.
        updatePurchaseSelection(true);
        // The base price lookup may find nothing yet; onProductDetailsResponse repeats it once
        // details arrive.
        setSmallestPlanPrice("onCreate() \n");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // 16 is SOFT_INPUT_ADJUST_RESIZE.
        dialog.getWindow().setSoftInputMode(16);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // Shown like the other full-height purchase sheets (OnShowHandler's free-trial kind).
        dialog.setOnShowListener(new OnShowHandler(this, 9));
        SheetCloseAction closeAction = new SheetCloseAction(this, 20);
        dialog.setOnKeyListener(new DialogBackKeyListener(this, closeAction));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (AppUtils.isTablet(activity)) {
            rootView = inflater.inflate(R.layout.mm_look_expensive_dialog_fragment_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.mm_look_expensive_dialog_fragment, container, false);
        }
        layContainer = rootView.findViewById(R.id.layContainer);
        oneTimeLayout = rootView.findViewById(R.id.layOneTime);
        oneTimeParent = rootView.findViewById(R.id.layParentOneTime);
        oneTimeFullPriceText = rootView.findViewById(R.id.txtOneTimeFullPrice);
        oneTimePurchasedLayout = rootView.findViewById(R.id.laySuccessOneTimePurchased);
        oneTimeRadio = rootView.findViewById(R.id.rdOneTime);
        oneTimeDiscountLabel = rootView.findViewById(R.id.txtOneTimeDiscountLabel);
        oneYearLayout = rootView.findViewById(R.id.layOneYear);
        oneYearParent = rootView.findViewById(R.id.layParentOneYear);
        oneYearFullPriceText = rootView.findViewById(R.id.txtOneYearFullPrice);
        oneYearDiscountLabel = rootView.findViewById(R.id.txtOneYearDiscountLabel);
        oneYearOfferLabel = rootView.findViewById(R.id.txtOneYearOfferLabel);
        oneYearActivePlan = rootView.findViewById(R.id.txtOneYearActivePlan);
        perWeekPriceForOneYear = rootView.findViewById(R.id.txtPerWeekPriceForOneYear);
        oneYearRadio = rootView.findViewById(R.id.rdOneYear);
        twelveMonthPriceDetails = rootView.findViewById(R.id.txtTwelveMonthPriceDetails);
        sixMonthlyPriceDetails = rootView.findViewById(R.id.txtSixMonthlyPriceDetails);
        perWeekPriceForSixMonth = rootView.findViewById(R.id.txtPerWeekPriceForSixMonth);
        sixMonthFullPriceText = rootView.findViewById(R.id.txtSixMonthFullPrice);
        sixMonthDiscountLabel = rootView.findViewById(R.id.txtSixMonthDiscountLabel);
        sixMonthOfferLabel = rootView.findViewById(R.id.txtSixMonthOfferLabel);
        sixMonthLayout = rootView.findViewById(R.id.laySixMonth);
        sixMonthParent = rootView.findViewById(R.id.layParentSixMonth);
        sixMonthRadio = rootView.findViewById(R.id.rdSixMonth);
        sixMonthActivePlan = rootView.findViewById(R.id.txtSixMonthActivePlan);
        oneMonthLayout = rootView.findViewById(R.id.layOneMonth);
        oneMonthParent = rootView.findViewById(R.id.layParentOneMonth);
        oneMonthFullPriceText = rootView.findViewById(R.id.txtOneMonthFullPrice);
        oneMonthDiscountLabel = rootView.findViewById(R.id.txtOneMonthDiscountLabel);
        oneMonthActivePlan = rootView.findViewById(R.id.txtOneMonthActivePlan);
        perWeekPriceForOneMonth = rootView.findViewById(R.id.txtPerWeekPriceForOneMonth);
        oneMonthRadio = rootView.findViewById(R.id.rdOneMonth);
        monthlyPriceDetails = rootView.findViewById(R.id.txtMonthlyPriceDetails);
        oneWeekLayout = rootView.findViewById(R.id.layOneWeek);
        oneWeekActivePlan = rootView.findViewById(R.id.txtOneWeekActivePlan);
        oneWeekFullPriceText = rootView.findViewById(R.id.txtOneWeekFullPrice);
        oneWeekRadio = rootView.findViewById(R.id.rdOneWeek);
        weeklyPriceDetails = rootView.findViewById(R.id.txtWeeklyPriceDetails);
        viewAllPurchase = rootView.findViewById(R.id.viewAllPurchase);
        subPurchaseContainer = rootView.findViewById(R.id.containerSubPurchase);
        subsDetailsContainer = rootView.findViewById(R.id.containerSubsDetails);
        inAppPurchaseCard = rootView.findViewById(R.id.btnInAppPurchase);
        consumeCard = rootView.findViewById(R.id.btnConsume);
        subsPurchaseCard = rootView.findViewById(R.id.btnSubsPurchase);
        subsPurchaseArrow = rootView.findViewById(R.id.btnSubsPurchaseImageView);
        subsPurchaseText = rootView.findViewById(R.id.btnSubsPurchaseTextView);
        inAppPurchaseText = rootView.findViewById(R.id.btnInAppPurchaseTextView);
        consumeText = rootView.findViewById(R.id.btnConsumeTextView);
        closeButton = rootView.findViewById(R.id.btnClose);
        mainParentLayout = rootView.findViewById(R.id.mainParentLayout);
        anchorView = rootView.findViewById(R.id.anchorView);
        subsDetailsHeading = rootView.findViewById(R.id.txtSubsDetailsHeadingPro);
        subsDetailsProcess = rootView.findViewById(R.id.txtSubsDetailsProcess);
        shimmerContainer = rootView.findViewById(R.id.shimmer_view_container);
        shimmerBackground = rootView.findViewById(R.id.relativeWhiteSimmerBg);
        termsOfUseLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        noCommitTagLine = rootView.findViewById(R.id.txtViewNoCommitTagLine);
        restorePurchaseText = rootView.findViewById(R.id.txtViewRestorePurchase);
        bottomInfoTagLine = rootView.findViewById(R.id.txtBottomInfoTagLine);
        recyclerView = rootView.findViewById(R.id.recyclerLookExpensiveData);
        // The initial tablet size mirrors onConfigurationChanged, except that any non-landscape
        // orientation gets the portrait size here.
        if (AppUtils.isTablet(activity)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View containerView = layContainer;
                if (containerView != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
                    layoutParams.matchConstraintPercentWidth = 0.87F;
                    layoutParams.matchConstraintPercentHeight = 0.3F;
                    layContainer.setLayoutParams(layoutParams);
                }
            } else {
                View containerView = layContainer;
                if (containerView != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
                    layoutParams.matchConstraintPercentWidth = 0.7F;
                    layoutParams.matchConstraintPercentHeight = 0.55F;
                    layContainer.setLayoutParams(layoutParams);
                }
            }
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().hideProgressDialog();
        BillingManager.getInstance().removeListener();
        SignInSyncManager.getInstance().reset();
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View closeButton = this.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (oneYearLayout != null) {
            oneYearLayout = null;
        }
        if (oneMonthLayout != null) {
            oneMonthLayout = null;
        }
        if (oneTimeLayout != null) {
            oneTimeLayout = null;
        }
        View oneWeekLayout = this.oneWeekLayout;
        if (oneWeekLayout != null) {
            oneWeekLayout.setOnClickListener(null);
            this.oneWeekLayout = null;
        }
        if (oneYearFullPriceText != null) {
            oneYearFullPriceText = null;
        }
        if (oneYearDiscountLabel != null) {
            oneYearDiscountLabel = null;
        }
        if (oneYearOfferLabel != null) {
            oneYearOfferLabel = null;
        }
        if (subsPurchaseText != null) {
            subsPurchaseText = null;
        }
        if (inAppPurchaseText != null) {
            inAppPurchaseText = null;
        }
        if (consumeText != null) {
            consumeText = null;
        }
        if (oneTimeDiscountLabel != null) {
            oneTimeDiscountLabel = null;
        }
        View viewAllPurchase = this.viewAllPurchase;
        if (viewAllPurchase != null) {
            viewAllPurchase.setOnClickListener(null);
            this.viewAllPurchase = null;
        }
        View inAppPurchaseCard = this.inAppPurchaseCard;
        if (inAppPurchaseCard != null) {
            inAppPurchaseCard.setOnClickListener(null);
            this.inAppPurchaseCard = null;
        }
        if (shimmerBackground != null) {
            shimmerBackground = null;
        }
        View oneYearParent = this.oneYearParent;
        if (oneYearParent != null) {
            oneYearParent.setOnClickListener(null);
            this.oneYearParent = null;
        }
        View oneMonthParent = this.oneMonthParent;
        if (oneMonthParent != null) {
            oneMonthParent.setOnClickListener(null);
            this.oneMonthParent = null;
        }
        View oneTimeParent = this.oneTimeParent;
        if (oneTimeParent != null) {
            oneTimeParent.setOnClickListener(null);
            this.oneTimeParent = null;
        }
        View subsPurchaseCard = this.subsPurchaseCard;
        if (subsPurchaseCard != null) {
            subsPurchaseCard.setOnClickListener(null);
            this.subsPurchaseCard = null;
        }
        View consumeCard = this.consumeCard;
        if (consumeCard != null) {
            consumeCard.setOnClickListener(null);
            this.consumeCard = null;
        }
        View termsOfUseLink = this.termsOfUseLink;
        if (termsOfUseLink != null) {
            termsOfUseLink.setOnClickListener(null);
            this.termsOfUseLink = null;
        }
        View restorePurchaseText = this.restorePurchaseText;
        if (restorePurchaseText != null) {
            restorePurchaseText.setOnClickListener(null);
            this.restorePurchaseText = null;
        }
        if (oneTimePurchasedLayout != null) {
            oneTimePurchasedLayout = null;
        }
        if (subsDetailsContainer != null) {
            subsDetailsContainer = null;
        }
        if (subPurchaseContainer != null) {
            subPurchaseContainer = null;
        }
        if (oneTimeRadio != null) {
            oneTimeRadio = null;
        }
        if (oneMonthRadio != null) {
            oneMonthRadio = null;
        }
        if (oneYearRadio != null) {
            oneYearRadio = null;
        }
        if (oneWeekRadio != null) {
            oneWeekRadio = null;
        }
        if (subsPurchaseArrow != null) {
            subsPurchaseArrow = null;
        }
        if (perWeekPriceForOneYear != null) {
            perWeekPriceForOneYear = null;
        }
        if (oneTimeFullPriceText != null) {
            oneTimeFullPriceText = null;
        }
        if (perWeekPriceForOneMonth != null) {
            perWeekPriceForOneMonth = null;
        }
        if (oneMonthDiscountLabel != null) {
            oneMonthDiscountLabel = null;
        }
        if (oneYearActivePlan != null) {
            oneYearActivePlan = null;
        }
        if (oneMonthActivePlan != null) {
            oneMonthActivePlan = null;
        }
        if (oneMonthFullPriceText != null) {
            oneMonthFullPriceText = null;
        }
        if (oneWeekFullPriceText != null) {
            oneWeekFullPriceText = null;
        }
        if (monthlyPriceDetails != null) {
            monthlyPriceDetails = null;
        }
        if (twelveMonthPriceDetails != null) {
            twelveMonthPriceDetails = null;
        }
        if (weeklyPriceDetails != null) {
            weeklyPriceDetails = null;
        }
        if (subsDetailsHeading != null) {
            subsDetailsHeading = null;
        }
        if (subsDetailsProcess != null) {
            subsDetailsProcess = null;
        }
        View privacyPolicyLink = this.privacyPolicyLink;
        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(null);
            this.privacyPolicyLink = null;
        }
        if (noCommitTagLine != null) {
            noCommitTagLine = null;
        }
        if (oneWeekActivePlan != null) {
            oneWeekActivePlan = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onError(SyncReason2 syncReason) {
        updateStateAfterValidation("onError() \n", syncReason);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
            return true;
        }
        return false;
    }

    @Override
    public final void onProductDetailsFailed(ProductDetailsResult productDetailsResult, String errorMessage,
            SyncReason2 syncReason) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            String message = errorMessage.concat("> onProductDetailsFailed() \n");
            AppUtils.recordBillingError(activity, "LOOK_EXPENSIVE_SCREEN", message);
        }
        if (AppUtils.isContextAlive(activity)) {
            showRetrySnackbar(queryInventoryFailedMsg, BillingRequestType.QUERY_INVENTORY, syncReason);
        }
    }

    @Override
    public final void onProductDetailsResponse(List list, SyncReason2 syncReason, boolean isProductDetailsSuccess) {
        list.size();
        list.toString();
        Snackbar currentSnackbar = snackbar;
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            snackbar.dismiss();
        }
        setSmallestPlanPrice(" onProductDetailsResponse() \n");
        // The success flag from the product response is passed on to the purchases query.
        BillingManager.getInstance().queryPurchases2(isProductDetailsSuccess, syncReason);
        if (RemoteConfigManager.getInstance().isInAppPurchaseEnabled()) {
            applicationPurchaseType = activity.getString(R.string.BOTH);
        } else {
            applicationPurchaseType = activity.getString(R.string.SUBS);
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DialogUiTask(this, 1));
        }
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String errorMessage, SyncReason2 syncReason) {
        showDialogMessage(errorMessage);
        logPurchaseFlowEnd();
    }

    @Override
    public final void onQueryPurchasesFailed(int responseCode, String errorMessage, int errorSource, SyncReason2 syncReason) {
        if (syncReason == SyncReason2.RESTORE) {
            showDialogMessage(restoreTryAgainMsg);
            return;
        }
        String skuId = "";
        String errorMethod;
        String errorCallback;
        String errorDescription;
        // errorSource 0 describes a connection or launch failure, 1 the purchases query; other
        // values give blank parts.
        if (errorSource != 0) {
            if (errorSource != 1) {
                errorMethod = "";
                errorCallback = "";
                errorDescription = "";
            } else {
                errorMethod = "queryPurchasesAsync ";
                errorCallback = "onQueryPurchasesResponse()";
                errorDescription = "Error occurred while QueryPurchase failed.";
            }
        } else {
            errorMethod = "establishConnection ";
            errorCallback = "onPurchasesUpdated()";
            errorDescription = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        }
        String errorReport = AppUtils.formatInAppBillingError(errorMethod, errorCallback, errorDescription, responseCode,
                appName, errorMessage);
        // The failure event is logged before the response code is examined, so even the silent
        // codes end a pending flow.
        logPurchaseFlowEnd();
        // -2 feature not supported, -1 service disconnected, 2 service unavailable, 4 item unavailable,
        // 8 item not owned, 12 network error: only the message is shown for these
        if (responseCode != -2 && responseCode != -1) {
            // Code 1 returns without a message or report.
            if (responseCode == 1) {
                return;
            }
            if (responseCode != 2) {
                Purchase purchase = null;
                // Code 3: reports the error, then, for an ad-free user, checks whether the stored
                // subscription period has run out and resets the purchase state if so. A user not
                // ad-free sees nothing.
                if (responseCode == 3) {
                    if (FirebaseCrashlytics.getInstance() != null) {
                        CrashReporter.recordError(errorReport, FirebaseCrashlytics.getInstance());
                    }
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseDetailMissing()) {
                            try {
                                purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(),
                                        Purchase.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                                for (String product : purchase.getProducts()) {
                                    if (product != null && product.length() > 0) {
                                        skuId = product;
                                        break;
                                    }
                                }
                            }
                            // Zero when there is no parsed purchase or no purchase time.
                            long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L
                                    ? purchase.getPurchaseTime() : 0L;
                            // Each matched id is checked against its own period and the branch
                            // returns: a weekly purchase 10 days old is no longer valid, so
                            // setPurchaseState(false, …) resets the user, while one 5 days old is
                            // kept. An id in no list keeps the state.
                            if (!skuId.isEmpty() && purchaseTime != 0L) {
                                String errorPrefix = "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > setPurchaseStateAfterBillingError() \n > Purchase ID : ";
                                if (monthlyPurchaseId.equals(skuId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseStillValid(monthlyPurchaseId, time)) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (sixMonthlyPurchaseId.equals(skuId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseStillValid(sixMonthlyPurchaseId, time)) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (twelveMonthlyPurchaseId.equals(skuId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseStillValid(twelveMonthlyPurchaseId, time)) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (freeTrialTwelveMonthlyPurchaseId.equals(skuId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseStillValid(freeTrialTwelveMonthlyPurchaseId, time)) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (weeklyPurchaseId.equals(skuId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseStillValid(weeklyPurchaseId, time)) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (offersTwelveMonthlyPurchaseId.equals(skuId)) {
                                    Long time = purchase.getPurchaseTime();
                                    if (!isPurchaseStillValid(offersTwelveMonthlyPurchaseId, time)) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (isInactiveWeekly(skuId)) {
                                    if (!isPurchaseStillValid(skuId, purchase.getPurchaseTime())) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (isInactiveMonthly(skuId)) {
                                    if (!isPurchaseStillValid(skuId, purchase.getPurchaseTime())) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (isInactiveSixMonthly(skuId)) {
                                    if (!isPurchaseStillValid(skuId, purchase.getPurchaseTime())) {
                                        setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                    }
                                    return;
                                }
                                if (isInactiveTwelveMonth(skuId) && !isPurchaseStillValid(skuId, purchase.getPurchaseTime())) {
                                    setPurchaseState(false, syncReason, StringUtils.concat(errorPrefix, skuId, "\n"));
                                }
                                return;
                            }
                            // Ad-free, but the stored purchase has no product or no purchase time:
                            // reset.
                            setPurchaseState(false, syncReason,
                                    "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 1 : setPurchaseStateAfterBillingError() \n");
                            return;
                        }
                        // Ad-free with no usable stored purchase detail: reset.
                        setPurchaseState(false, syncReason,
                                "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 2 : setPurchaseStateAfterBillingError() \n");
                    }
                    return;
                }
                if (responseCode != 4) {
                    // Code 7 (item already owned) goes through onPurchaseSuccess with a null
                    // purchase and closes the sheet.
                    if (responseCode == 7) {
                        isInAppPurchaseType();
                        onPurchaseSuccess(null, syncReason, null, "\n userHasAlreadyOwnedPremium");
                        return;
                    }
                    // Any remaining code other than 8 and 12 is only reported, without a message.
                    if (responseCode != 8 && responseCode != 12) {
                        if (FirebaseCrashlytics.getInstance() != null) {
                            CrashReporter.recordError(errorReport, FirebaseCrashlytics.getInstance());
                        }
                        return;
                    }
                }
            }
        }
        showDialogMessage(errorMessage);
    }

    @Override
    public final void onQueryPurchasesResponse(List list, SyncReason2 syncReason) {
        Snackbar currentSnackbar = snackbar;
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            snackbar.dismiss();
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DispatchTask(this, 1, list, syncReason));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = activity;
            billingManager.listener = this;
        }
        if (SignInSyncManager.needsSignIn() && !BillingManager.getInstance().busy) {
            if (BillingManager.getInstance().productDetailsList != null
                    && !BillingManager.getInstance().productDetailsList.isEmpty()) {
                BillingManager.getInstance().queryPurchases2(false, SyncReason2.AUTO_SYNC);
            } else {
                Snackbar currentSnackbar = snackbar;
                if (currentSnackbar != null && currentSnackbar.isShown()) {
                    snackbar.dismiss();
                }
                BillingManager.getInstance().resetRetryDelay();
                BillingManager.getInstance().queryProductDetails(true, SyncReason2.AUTO_SYNC);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Always true, so every recreation lets onCreate decide on a new inventory query.
        bundle.putBoolean(NEED_TO_CALL_QUERY_INVENTORY, true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On phones above API 30 an InsetsListener receives the close row, title, scroll view and
        // anchor views.
        if (!AppUtils.isTablet(activity) && AppUtils.isContextAlive(activity) && isAdded() && Build.VERSION.SDK_INT > 30) {
            View mainParentLayout = view.findViewById(R.id.mainParentLayout);
            View rlClose = view.findViewById(R.id.rlClose);
            View layTitle = view.findViewById(R.id.layTitle);
            View parentScrollView = view.findViewById(R.id.parentScrollView);
            View anchorView = view.findViewById(R.id.anchorView);
            if (mainParentLayout != null) {
                InsetsListener insetsListener = new InsetsListener(this, rlClose, layTitle, parentScrollView, anchorView);
                ViewCompat.setOnApplyWindowInsetsListener(mainParentLayout, insetsListener);
            }
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (oneMonthParent != null) {
            oneMonthParent.setOnClickListener(this);
        }
        if (sixMonthLayout != null) {
            sixMonthLayout.setOnClickListener(this);
        }
        if (oneTimeParent != null) {
            oneTimeParent.setOnClickListener(this);
        }
        if (oneYearParent != null) {
            oneYearParent.setOnClickListener(this);
        }
        if (oneWeekLayout != null) {
            oneWeekLayout.setOnClickListener(this);
        }
        if (inAppPurchaseCard != null) {
            inAppPurchaseCard.setOnClickListener(this);
        }
        if (consumeCard != null) {
            consumeCard.setOnClickListener(this);
        }
        if (subsPurchaseCard != null) {
            subsPurchaseCard.setOnClickListener(this);
        }
        if (restorePurchaseText != null) {
            restorePurchaseText.setOnClickListener(this);
        }
        if (termsOfUseLink != null) {
            termsOfUseLink.setOnClickListener(this);
        }
        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(this);
        }
        ArrayList<BannerItem> arrayList;
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Reads the bundled JSON asset; a failed activity check gives an empty list instead.
            String str = AssetReader.readAsset(activity, "look_expensive/lookExpensive_data.json");
            arrayList = GsonProvider.getGson().fromJson(str, LookExpensiveResponse.class).getLookExpensiveData();
        } else {
            arrayList = new ArrayList<>();
        }
        lookExpensiveData = arrayList;
        // On API 26 and below the adapter is attached in a posted Handler message, after this
        // method returns; newer versions attach it immediately.
        if (Build.VERSION.SDK_INT <= 26) {
            new Handler().post(this::setupRecyclerView);
        } else {
            setupRecyclerView();
        }
        // updatePlanUi runs after displayPurchaseSelectionUi, so an owned plan's selection
        // replaces the default one drawn first.
        displayPurchaseSelectionUi("onViewCreated() \n> ");
        updatePlanUi();
        // BillingManager is initialized after the first draw, so the cards show resource prices
        // until the product response arrives.
        BillingManager.getInstance().initialize(this, activity);
        SignInSyncManager.getInstance().setup(this, (BaseActivity) activity, true);
    }

    /**
     * Starts (again, e.g. after the billing client reconnected) the purchase of the selected
     * subscription plan.
     */
    public final void startSubsPurchase() {
        // Does nothing unless the activity check passes and the fragment is added; selection 0 or
        // 4 passes an empty product id.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            startSubsPurchaseFlow(getCurrentPlanId());
        }
    }

    /**
     * Selects plan selection (1 monthly, 2 six months, 3 yearly, 5 weekly), e.g. the plan of a
     * restored purchase, and refreshes the plan cards and the purchase state.
     */
    public final void setPlanPriceFromSelection(int selection) {
        // Same redraw steps as a card click, without starting a purchase.
        purchaseSelection = selection;
        hideSelectionCards();
        updatePurchaseStatusUi();
    }

    public final void startSubsPurchaseFlow(String productId) {
        // Logs the begin event first so a later success or failure can log its outcome.
        logPurchaseStart();
        Snackbar currentSnackbar = snackbar;
        if (currentSnackbar != null && currentSnackbar.isShown()) {
            snackbar.dismiss();
        }
        // When product details aren't loaded, the retry delay is reset, and the launch call still
        // follows straight after in this method.
        if (BillingManager.getInstance().productDetailsList == null
                || BillingManager.getInstance().productDetailsList.isEmpty()) {
            BillingManager.getInstance().resetRetryDelay();
        }
        String activePurchaseId = getActivePurchaseId();
        // The active id and stored token are read before launching; both may be empty strings.
        String purchaseToken = isPurchaseSelected();
        PlanType basePlan = PlanType.BASE_PLAN;
        // The yearly card with a trial-eligible user launches the offer plan; every other case the
        // base plan.
        PlanType planType = purchaseSelection == 3 && isYearlyTrialEligible() ? PlanType.OFFER_PLAN : basePlan;
        // An owned subscription makes this a plan change through startPurchaseFlow with the old
        // id; otherwise a fresh launch.
        if (!activePurchaseId.isEmpty()) {
            BillingManager.getInstance().startPurchaseFlow(activity, "subs", productId, activePurchaseId,
                    purchaseToken, SyncReason2.PURCHASE_SUBS, planType, "LOOK_EXPENSIVE_SCREEN");
        } else {
            BillingManager.getInstance().launchPurchaseFlow(activity, "subs", productId, purchaseToken,
                    SyncReason2.PURCHASE_SUBS, planType, "LOOK_EXPENSIVE_SCREEN");
        }
    }

    /**
     * Paints the selected card as the owned plan after hiding the one-time options; only the
     * matching card changes, and selection 0 or 4 paints none.
     */
    public final void showActivePlanSuccess() {
        hideOneTimeOptions();
        hideInAppCards();
        int selection = purchaseSelection;
        if (selection != 1) {
            if (selection != 2) {
                if (selection != 3) {
                    if (selection == 5 && AppUtils.isContextAlive(activity) && isAdded() && oneWeekActivePlan != null
                            && oneWeekLayout != null) {
                        ImageView oneWeekRadio = this.oneWeekRadio;
                        if (oneWeekRadio != null) {
                            oneWeekRadio.setImageResource(R.drawable.ic_purchase_success);
                            oneWeekActivePlan.setVisibility(View.VISIBLE);
                            oneWeekLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
                        }
                    }
                } else if (AppUtils.isContextAlive(activity) && isAdded() && oneYearActivePlan != null) {
                    ImageView oneYearRadio = this.oneYearRadio;
                    if (oneYearRadio != null && oneYearOfferLabel != null && oneYearLayout != null) {
                        oneYearRadio.setImageResource(R.drawable.ic_purchase_success);
                        oneYearActivePlan.setVisibility(View.VISIBLE);
                        oneYearOfferLabel.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_offer_label_green));
                        oneYearLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
                    }
                }
            } else if (AppUtils.isContextAlive(activity) && isAdded() && sixMonthDiscountLabel != null
                    && sixMonthOfferLabel != null && sixMonthRadio != null) {
                View activePlan = sixMonthActivePlan;
                if (activePlan != null && sixMonthLayout != null) {
                    activePlan.setVisibility(View.VISIBLE);
                    sixMonthRadio.setImageResource(R.drawable.ic_purchase_success);
                    sixMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
                    sixMonthOfferLabel.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_offer_label_green));
                }
            }
        } else if (AppUtils.isContextAlive(activity) && isAdded()) {
            ImageView oneMonthRadio = this.oneMonthRadio;
            if (oneMonthRadio != null && oneMonthActivePlan != null && oneMonthLayout != null) {
                oneMonthRadio.setImageResource(R.drawable.ic_purchase_success);
                oneMonthActivePlan.setVisibility(View.VISIBLE);
                oneMonthLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_success));
            }
        }
    }

    /**
     * Restores every card id except the selected one to its current product id, so the selected
     * card may keep an older owned id; the yearly id becomes the trial id while eligible. Codes
     * other than 1, 2, 3 and 5 change nothing.
     */
    public final void resetOtherPlanIds(int selection) {
        if (selection != 1) {
            if (selection != 2) {
                if (selection != 3) {
                    if (selection == 5) {
                        monthlyPlanId = monthlyPurchaseId;
                        sixMonthPlanId = sixMonthlyPurchaseId;
                        twelveMonthPlanId = twelveMonthlyPurchaseId;
                        if (isYearlyTrialEligible()) {
                            twelveMonthPlanId = freeTrialTwelveMonthlyPurchaseId;
                        }
                    }
                } else {
                    weeklyPlanId = weeklyPurchaseId;
                    monthlyPlanId = monthlyPurchaseId;
                    sixMonthPlanId = sixMonthlyPurchaseId;
                }
            } else {
                weeklyPlanId = weeklyPurchaseId;
                monthlyPlanId = monthlyPurchaseId;
                twelveMonthPlanId = twelveMonthlyPurchaseId;
                if (isYearlyTrialEligible()) {
                    twelveMonthPlanId = freeTrialTwelveMonthlyPurchaseId;
                }
            }
        } else {
            weeklyPlanId = weeklyPurchaseId;
            sixMonthPlanId = sixMonthlyPurchaseId;
            twelveMonthPlanId = twelveMonthlyPurchaseId;
            if (isYearlyTrialEligible()) {
                twelveMonthPlanId = freeTrialTwelveMonthlyPurchaseId;
            }
        }
    }

    /**
     * Shows the in-app button and highlights the one-time card when the activity check passes and
     * the fragment is added.
     */
    public final void showOneTimeSelected() {
        showInAppCard();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            ImageView oneTimeRadio = this.oneTimeRadio;
            if (oneTimeRadio != null && oneTimeLayout != null) {
                oneTimeRadio.setImageResource(R.drawable.ic_purchase_select);
                oneTimeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_purchase_select));
            }
        }
    }

    @Override
    public final void showProgressBarForBillingValidator() {
        BillingManager.getInstance().showProgressDialog();
    }

    /**
     * Stores the first non-empty id among weekly, monthly, six-month and yearly; when all are
     * empty the previous id stays. Example: no weekly id with a monthly id set makes monthly the
     * base.
     */
    public final void setSmallestPlanPrice(String message) {
        // The first configured plan (weekly, monthly, six month, yearly) is the base for discount labels
        String weeklyPlan = weeklyPlanId;
        if (weeklyPlan != null && !weeklyPlan.isEmpty()) {
            smallestPlanId = weeklyPlanId;
        } else {
            String monthlyPlan = monthlyPlanId;
            if (monthlyPlan != null && !monthlyPlan.isEmpty()) {
                smallestPlanId = monthlyPlanId;
            } else {
                String sixMonthPlan = sixMonthPlanId;
                if (sixMonthPlan != null && !sixMonthPlan.isEmpty()) {
                    smallestPlanId = sixMonthPlanId;
                } else {
                    String twelveMonthPlan = twelveMonthPlanId;
                    if (twelveMonthPlan != null && !twelveMonthPlan.isEmpty()) {
                        smallestPlanId = twelveMonthPlanId;
                    }
                }
            }
        }
        String planId = smallestPlanId;
        String priceMessage = CrashReporter.concat(message, "> setAvailableSmallestPlanPriceAmountInMicros() \n");
        // A failed price lookup keeps the previous micros, 0 at start, which turns every computed
        // discount against a zero base.
        if (planId != null && !planId.isEmpty()) {
            String microsMessage = CrashReporter.concat(priceMessage, "> getPriceAmountInMicros() \n");
            PlanPriceInfo priceInfo = PriceFormatter.getSubsPrice(activity, planId, "LOOK_EXPENSIVE_SCREEN", microsMessage);
            if (priceInfo != null) {
                smallestPlanPriceMicros = priceInfo.priceMicros;
            }
        }
    }

    /**
     * With isFromDefault false nothing changes. Otherwise the selection becomes the static default
     * and the purchase type follows applicationPurchaseType; for both kinds, codes 1, 2, 3 and 5
     * mean subscriptions, 4 means in-app, and any other code leaves purchaseType unchanged.
     */
    public final void updatePurchaseSelection(boolean isFromDefault) {
        if (isFromDefault) {
            purchaseSelection = LookExpensivePurchaseDialog.defaultPurchaseSelection;
            if (applicationPurchaseType.equals(inAppPurchaseType)) {
                purchaseType = inAppPurchaseType;
            } else if (applicationPurchaseType.equals(subsPurchaseType)) {
                purchaseType = subsPurchaseType;
            } else if (applicationPurchaseType.equals(bothPurchaseType)) {
                int defaultSelection = LookExpensivePurchaseDialog.defaultPurchaseSelection;
                if (defaultSelection != 1 && defaultSelection != 2 && defaultSelection != 3) {
                    if (defaultSelection == 4) {
                        purchaseType = inAppPurchaseType;
                        return;
                    }
                    if (defaultSelection != 5) {
                        return;
                    }
                }
                purchaseType = subsPurchaseType;
            }
        }
    }

    /**
     * Monthly card without a live price: resource amount and description, plus the fixed per-week
     * label and default offer when any weekly id, current or older, exists; otherwise the per-week
     * line and badge are hidden. Exceptions are printed and swallowed.
     */
    public final void showFallbackMonthlyPrice() {
        try {
            TextView fullPriceText = oneMonthFullPriceText;
            if (fullPriceText != null && monthlyPriceDetails != null && perWeekPriceForOneMonth != null
                    && oneMonthDiscountLabel != null) {
                fullPriceText.setText(monthlyPriceAmount);
                monthlyPriceDetails.setText(String.format(monthlyPriceDescription, monthlyPriceAmount));
                String weeklyId = weeklyPurchaseId;
                if (!(weeklyId != null && !weeklyId.isEmpty())) {
                    ArrayList<String> weeklyIds = inactiveWeeklyPurchaseIds;
                    if (weeklyIds == null || weeklyIds.size() <= 0) {
                        perWeekPriceForOneMonth.setVisibility(View.GONE);
                        oneMonthDiscountLabel.setVisibility(View.GONE);
                        return;
                    }
                }
                perWeekPriceForOneMonth.setVisibility(View.VISIBLE);
                oneMonthDiscountLabel.setVisibility(View.VISIBLE);
                perWeekPriceForOneMonth.setText(currencySymbol + perWeekOfMonthLabel + perWeekPriceSuffix);
                oneMonthDiscountLabel.setText(String.format(oneMonthOfferLabelText, defaultOneMonthOffer));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void verifyReceiptResponse(SyncReason2 syncReason) {
        updateStateAfterValidation("verifyReceiptResponse() \n", syncReason);
    }

    /**
     * Points the sheet at the owned product: the lifetime id shows the purchased banner and hides
     * the subscription parts; a subscription id sets purchaseType, the card's id and the
     * selection, then redraws so that card shows as active. Current ids are checked before the
     * older lists; an unknown id changes nothing.
     */
    public final void updatePlanUi() {
        String activePurchaseId = getActivePurchaseId();
        if (!activePurchaseId.isEmpty()) {
            if (lifetimePurchaseId.equals(activePurchaseId)) {
                purchaseType = inAppPurchaseType;
                if (oneTimePurchasedLayout != null) {
                    oneTimePurchasedLayout.setVisibility(View.VISIBLE);
                }
                if (restorePurchaseText != null) {
                    restorePurchaseText.setVisibility(View.GONE);
                }
                if (noCommitTagLine != null) {
                    noCommitTagLine.setVisibility(View.GONE);
                }
                if (viewAllPurchase != null) {
                    viewAllPurchase.setVisibility(View.GONE);
                }
                if (shimmerBackground != null) {
                    shimmerBackground.setVisibility(View.GONE);
                }
                hideSubsDetailsContainers();
                try {
                    Purchase purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(),
                            Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable th4) {
                    th4.printStackTrace();
                }
                String consumeProductId = AppConstants.consumeProductId;
                // The consume button stays hidden after a lifetime purchase.
                if (consumeCard != null) {
                    consumeCard.setVisibility(View.GONE);
                }
            } else if (weeklyPurchaseId.equals(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                weeklyPlanId = weeklyPurchaseId;
                purchaseSelection = 5;
                updatePurchaseStatusUi();
            } else if (monthlyPurchaseId.equals(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                monthlyPlanId = monthlyPurchaseId;
                purchaseSelection = 1;
                updatePurchaseStatusUi();
            } else if (sixMonthlyPurchaseId.equals(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                sixMonthPlanId = sixMonthlyPurchaseId;
                purchaseSelection = 2;
                updatePurchaseStatusUi();
            } else if (twelveMonthlyPurchaseId.equals(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                twelveMonthPlanId = twelveMonthlyPurchaseId;
                purchaseSelection = 3;
                updatePurchaseStatusUi();
            } else if (freeTrialTwelveMonthlyPurchaseId.equals(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                twelveMonthPlanId = freeTrialTwelveMonthlyPurchaseId;
                purchaseSelection = 3;
                updatePurchaseStatusUi();
            } else if (offersTwelveMonthlyPurchaseId.equals(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                twelveMonthPlanId = offersTwelveMonthlyPurchaseId;
                purchaseSelection = 3;
                updatePurchaseStatusUi();
            } else if (isInactiveWeekly(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                // An older id becomes the card id itself, so the active-plan comparison in
                // updatePurchaseStatusUi finds it.
                weeklyPlanId = activePurchaseId;
                purchaseSelection = 5;
                updatePurchaseStatusUi();
            } else if (isInactiveMonthly(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                monthlyPlanId = activePurchaseId;
                purchaseSelection = 1;
                updatePurchaseStatusUi();
            } else if (isInactiveSixMonthly(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                sixMonthPlanId = activePurchaseId;
                purchaseSelection = 2;
                updatePurchaseStatusUi();
            } else if (isInactiveTwelveMonth(activePurchaseId)) {
                purchaseType = subsPurchaseType;
                twelveMonthPlanId = activePurchaseId;
                purchaseSelection = 3;
                updatePurchaseStatusUi();
            }
        }
    }

    /**
     * Redraw after server validation. Ad-free users get a one-time thank-you dialog, the restored
     * message if restoring, and the owned-plan UI; others get the nothing-to-restore message if
     * restoring, reset card ids and the unpurchased UI.
     */
    public final void updateStateAfterValidation(String message, SyncReason2 syncReason) {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            PurchaseInfo purchaseInfo = null;
            try {
                if (AppSettings.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppSettings.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    purchaseInfo = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchaseVerifiedDetails(),
                            PurchaseInfo.class);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // pendingThanksDialog is cleared before anything is shown, so one callback at most
            // shows a dialog per purchase.
            if (BillingManager.getInstance().pendingThanksDialog) {
                BillingManager.getInstance().pendingThanksDialog = false;
                if (purchaseInfo != null) {
                    // Renewing status "1", or an in-app purchase otherwise, picks the dialog: the
                    // testimonial dialog for paid testimonial users, a share dialog (tablet or
                    // phone variant) when testimonials are on, otherwise the success sheet. With
                    // no parsed info, nothing is shown.
                    if (purchaseInfo.getAutoRenewStatus() != null && Objects.equals(purchaseInfo.getAutoRenewStatus(), "1")) {
                        if (RemoteConfigManager.getInstance().isTestimonialEnabled()) {
                            AppUtils.logTestimonialDialogOpen("purchase");
                            if (AppSettings.getInstance().isTestimonialPaid()) {
                                showTestimonialProDialog();
                            } else if (AppUtils.isTablet(activity)) {
                                showShareDialogFreeTab();
                            } else {
                                showShareDialogFree();
                            }
                        } else {
                            showPurchaseBottomSheet();
                        }
                    } else if (isInAppPurchaseType()) {
                        if (RemoteConfigManager.getInstance().isTestimonialEnabled()) {
                            AppUtils.logTestimonialDialogOpen("purchase");
                            if (AppSettings.getInstance().isTestimonialPaid()) {
                                showTestimonialProDialog();
                            } else if (AppUtils.isTablet(activity)) {
                                showShareDialogFreeTab();
                            } else {
                                showShareDialogFree();
                            }
                        } else {
                            showPurchaseBottomSheet();
                        }
                    }
                }
            }
            if (syncReason == SyncReason2.RESTORE) {
                showDialogMessage(restoredSuccessMsg);
            }
            // In-app type: every purchase button and subscription part is hidden and the purchased
            // banner shown. Otherwise the subscription cards are redrawn with the owned state.
            if (isInAppPurchaseType()) {
                hideInAppCards();
                hideOneTimeOptions();
                if (subsPurchaseCard != null) {
                    subsPurchaseCard.setVisibility(View.GONE);
                }
                hideSubsDetailsContainers();
                if (subsDetailsContainer != null) {
                    subsDetailsContainer.setVisibility(View.GONE);
                }
                if (viewAllPurchase != null) {
                    viewAllPurchase.setVisibility(View.GONE);
                }
                if (shimmerBackground != null) {
                    shimmerBackground.setVisibility(View.GONE);
                }
                if (oneTimePurchasedLayout != null) {
                    oneTimePurchasedLayout.setVisibility(View.VISIBLE);
                }
                if (restorePurchaseText != null) {
                    restorePurchaseText.setVisibility(View.GONE);
                }
                if (noCommitTagLine != null) {
                    noCommitTagLine.setVisibility(View.GONE);
                }
            } else {
                hideOneTimeOptions();
                hideInAppCards();
                updatePurchaseStatusUi();
            }
            // updatePlanUi then aligns the selection and card ids with the owned product.
            updatePlanUi();
        } else {
            if (syncReason == SyncReason2.RESTORE) {
                showDialogMessage(nothingToRestoreMsg);
            }
            // Card ids return to the current products before the redraw; the yearly card takes the
            // trial id while eligible.
            weeklyPlanId = weeklyPurchaseId;
            monthlyPlanId = monthlyPurchaseId;
            sixMonthPlanId = sixMonthlyPurchaseId;
            twelveMonthPlanId = twelveMonthlyPurchaseId;
            if (isYearlyTrialEligible()) {
                twelveMonthPlanId = freeTrialTwelveMonthlyPurchaseId;
            }
            displayPurchaseSelectionUi(message.concat("> setUiAfterValidation() \n> "));
        }
    }

    /**
     * Phone share dialog as a bottom sheet that opens expanded with zero peek height and no
     * dragging; the checkbox shows only while UiUtils.isActive() returns true.
     */
    public final void showShareDialogFree() {
        if (AppUtils.isContextAlive(activity)) {
            View dialogView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free, null);
            View btnShowMe = dialogView.findViewById(R.id.btnShowMe);
            View btnClose = dialogView.findViewById(R.id.btnClose);
            CheckBox checkBox = dialogView.findViewById(R.id.tm_checkbox);
            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BSDStyle);
            // Checked again before showing; if the check fails here, the dialog is built and its
            // listeners attached but it is never shown.
            if (AppUtils.isContextAlive(activity)) {
                dialog.setContentView(dialogView);
                DialogUtils.setupBottomSheet(dialog, dialogView.findViewById(R.id.bottomSheet));
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
            }
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Zero peek height leaves no collapsed state to show part of the sheet.
                behavior.setPeekHeight(0);
                behavior.setDraggable(false);
            }
            if (UiUtils.isActive()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 0));
            btnShowMe.setOnClickListener(new DialogButtonClickListener(this, dialog, 0));
            btnClose.setOnClickListener(new DialogButtonClickListener(this, dialog, 1));
            DialogDismissAction dismissAction = new DialogDismissAction(dialog, 15);
            dialog.setOnKeyListener(new DialogBackKeyListener(this, dismissAction));
        }
    }

    /**
     * Tablet variant as a centered dialog with the widget animation; same buttons and checkbox
     * rule as the phone version, with a different checkbox listener kind.
     */
    public final void showShareDialogFreeTab() {
        if (AppUtils.isContextAlive(activity)) {
            View dialogView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free_tab, null);
            View btnShowMe = dialogView.findViewById(R.id.btnShowMe);
            View btnClose = dialogView.findViewById(R.id.btnClose);
            CheckBox checkBox = dialogView.findViewById(R.id.tm_checkbox);
            Dialog dialog = new Dialog(activity);
            if (AppUtils.isContextAlive(activity)) {
                dialog.setContentView(dialogView);
                if (dialog.getWindow() != null) {
                    BundleUtils2.prepareDialogWindow(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
            }
            if (UiUtils.isActive()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 1));
            btnShowMe.setOnClickListener(new DialogButtonClickListener(this, dialog, 0));
            btnClose.setOnClickListener(new DialogButtonClickListener(this, dialog, 1));
            DialogDismissAction closeAction = new DialogDismissAction(dialog, 0);
            dialog.setOnKeyListener(new DialogBackKeyListener(this, closeAction));
        }
    }
}
