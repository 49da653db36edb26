/*
 * Builds the purchase screen in code as one scrolling column: close mark, title, description, one
 * tappable row per plan whose product id is set, the buy button, a free-trial tag line, the
 * cheaper-plans link and restore. planViews and planCodes are parallel lists filled together in
 * onCreateView; the price and selection updates walk them by index. Tapping a row stores its plan
 * code in selectedPlanIndex, and the buy button then starts the one-time or the subscription flow
 * through the BillingManager singleton, after pointing that singleton's activity and listener at
 * this fragment. Billing answers come back through the BillingCallbacks methods, which hand them
 * to the UI thread. Every way of closing the screen goes through dismissPurchaseSheet, which tells
 * subsController once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main purchase screen (PaywallManager.showPurchaseScreen): lists the subscription plans and
 * the one-time ad-free purchase with the store's prices, buys the selected one through
 * BillingManager, restores earlier purchases, and records an owned purchase: a restored one closes
 * the screen, a bought one is thanked (testimonial offer, then the success sheet, whose OK closes
 * it). "Looks expensive?" opens the cheaper plans (LookExpensivePurchaseDialog), which hands its
 * purchase back here. The caller's OnFinishedListener (subsController) is told when the screen
 * closes.
 */
public class PremiumFragment extends DialogFragment implements BillingCallbacks, View.OnClickListener {

    /**
     * Plan codes, as the other purchase screens use them: 5 weekly, 1 monthly, 2 six-month,
     * 3 yearly, 4 lifetime (one-time).
     */
    public static final int PLAN_WEEKLY = 5;
    public static final int PLAN_MONTHLY = 1;
    public static final int PLAN_SIX_MONTH = 2;
    public static final int PLAN_YEARLY = 3;
    public static final int PLAN_LIFETIME = 4;

    /**
     * Used by onAttach only when the attaching context is not a FragmentActivity, so it must be
     * set before the fragment is attached.
     */
    public FragmentActivity hostActivity;
    /**
     * Source of the strings, dialogs and billing calls; when it is null, onCreate leaves every
     * product id empty, and then no plan row is built and no purchase starts.
     */
    public FragmentActivity activity;
    /**
     * Called at most once, from dismissPurchaseSheet.
     */
    public OnFinishedListener subsController;

    public NestedScrollView parentScrollView;
    /**
     * Refers to the frame that holds the buy button.
     */
    public View relativeWhiteSimmerBg;
    public TextView txtBottomInfoTagLine;
    public RecyclerView listAllPremium;
    public ViewPager2 viewPagerTestimonial;
    public Snackbar snackbar;
    /**
     * Both handlers run on the main looper and are emptied in dismissPurchaseSheet and onDestroy.
     */
    public Handler uiHandler;
    public Handler resumeHandler;

    public int pendingCount;
    public int pendingIndex;
    public boolean subsHelperFlag;
    /**
     * Holds a plan code, not a position in planViews; starting at the yearly code highlights the
     * yearly row and makes the buy button subscribe to it, unless the yearly id is empty.
     */
    public int selectedPlanIndex = PLAN_YEARLY;
    /**
     * Kept by updateSelection as the INAPP or the SUBS resource string, following the selected
     * plan.
     */
    public String purchaseType = "";
    /**
     * Set once an owned purchase of one of this screen's products has been recorded.
     */
    public boolean purchaseUpdated;

    /**
     * These ids come from string resources in onCreate and stay empty without an activity; an
     * empty id hides its row and blocks its purchase.
     */
    public String inAppPurchaseType = "";
    public String subsPurchaseType = "";
    public String lifetimeId = "";
    public String weeklyId = "";
    public String monthlyId = "";
    public String sixMonthId = "";
    public String yearlyId = "";
    /**
     * Time of the last accepted tap on the cheaper-plans link, for the 1500 ms debounce in
     * onClick.
     */
    public long lastCardClickTime;

    /**
     * Entry i of planViews is the row for plan code i of planCodes; both are cleared and filled
     * together.
     */
    public final ArrayList<TextView> planViews = new ArrayList<>();
    public final ArrayList<Integer> planCodes = new ArrayList<>();
    private Button purchaseButton;
    private View closeView;
    private View restoreView;
    /**
     * Guards the single onFinished call.
     */
    private boolean finished;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attaching context wins; onAttach runs before onCreate, so the ids read there come
        // from it.
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        } else {
            this.activity = hostActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen light theme without a title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        uiHandler = new Handler(Looper.getMainLooper());
        resumeHandler = new Handler(Looper.getMainLooper());
        // Reads the product ids only when an activity was found at attach time.
        Activity context = activity;
        if (context != null) {
            inAppPurchaseType = context.getString(R.string.INAPP);
            subsPurchaseType = context.getString(R.string.SUBS);
            lifetimeId = context.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            weeklyId = context.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            monthlyId = context.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            sixMonthId = context.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            yearlyId = context.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        }
        // Matches the default yearly selection, a subscription.
        purchaseType = subsPurchaseType;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; at density 2.0 this is 32 px, and pad / 2 gives 16 px gaps between
        // rows.
        int pad = (int) (16 * density);

        parentScrollView = new NestedScrollView(context);
        parentScrollView.setFillViewport(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        parentScrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(context);
        closeView = close;
        close.setId(R.id.btnClose);
        close.setText("\u2715");
        close.setTextSize(22);
        close.setGravity(Gravity.END);
        close.setOnClickListener(this);
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        // The title and the buy button use the same text: app_name_pro formatted with the app
        // name.
        title.setText(context.getString(R.string.app_name_pro, context.getString(R.string.app_name)));
        title.setTextSize(24);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView description = new TextView(context);
        description.setText(context.getString(R.string.app_subs_description));
        description.setGravity(Gravity.CENTER);
        description.setPadding(0, pad / 2, 0, pad);
        content.addView(description, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Cleared so a recreated view does not keep rows of an earlier view in the lists.
        planViews.clear();
        planCodes.clear();
        addPlanRow(content, PLAN_WEEKLY, weeklyId, pad);
        addPlanRow(content, PLAN_MONTHLY, monthlyId, pad);
        addPlanRow(content, PLAN_SIX_MONTH, sixMonthId, pad);
        addPlanRow(content, PLAN_YEARLY, yearlyId, pad);
        // The one-time row exists only while remote config enables in-app purchase; otherwise the
        // lifetime code can never be selected.
        if (RemoteConfigManager.getInstance().isInAppPurchaseEnabled()) {
            addPlanRow(content, PLAN_LIFETIME, lifetimeId, pad);
        }

        FrameLayout buttonHolder = new FrameLayout(context);
        buttonHolder.setPadding(0, pad, 0, 0);
        relativeWhiteSimmerBg = buttonHolder;
        purchaseButton = new Button(context);
        purchaseButton.setText(context.getString(R.string.app_name_pro, context.getString(R.string.app_name)));
        purchaseButton.setOnClickListener(this);
        buttonHolder.addView(purchaseButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(buttonHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txtBottomInfoTagLine = new TextView(context);
        txtBottomInfoTagLine.setGravity(Gravity.CENTER);
        txtBottomInfoTagLine.setPadding(0, pad / 2, 0, 0);
        // Hidden until updateSubsPrices finds a yearly free trial.
        txtBottomInfoTagLine.setVisibility(View.GONE);
        content.addView(txtBottomInfoTagLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView looksExpensive = new TextView(context);
        looksExpensive.setId(R.id.cardLooksExpensive);
        looksExpensive.setText(R.string.looks_expensive);
        looksExpensive.setTextColor(ContextCompat.getColor(context, R.color.purchase_look_expensive_txt));
        looksExpensive.setGravity(Gravity.CENTER);
        looksExpensive.setPadding(0, pad, 0, 0);
        looksExpensive.setOnClickListener(this);
        content.addView(looksExpensive, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView restore = new TextView(context);
        restoreView = restore;
        restore.setText("Restore Purchase");
        restore.setGravity(Gravity.CENTER);
        restore.setPadding(0, pad, 0, pad);
        restore.setOnClickListener(this);
        content.addView(restore, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Highlights the default plan before any price text is set.
        updateSelection();
        return parentScrollView;
    }

    private void addPlanRow(LinearLayout content, int code, String productId, int pad) {
        // A plan without a product id gets no row, so the lists can hold fewer than five entries.
        if (productId == null || productId.isEmpty()) {
            return;
        }
        TextView row = new TextView(content.getContext());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(16);
        // The plan code as an Integer tag is what onClick uses to tell plan rows from the other
        // views.
        row.setTag(code);
        row.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = pad / 2;
        content.addView(row, params);
        planViews.add(row);
        planCodes.add(code);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the prices from whatever details are already known, before asking the store.
        updateInAppPrice("onViewCreated() \n> ");
        updateSubsPrices("onViewCreated() \n> ");
        BillingManager billingManager = BillingManager.getInstance();
        // The BillingManager is a singleton, so this screen claims its activity and listener
        // before any query.
        billingManager.activity = activity;
        billingManager.listener = this;
        // Product details are requested only when none are cached; their answer arrives in
        // onProductDetailsResponse.
        if (billingManager.productDetailsMap == null || billingManager.productDetailsMap.isEmpty()) {
            billingManager.queryProductDetails(true, SyncReason2.AUTO_SYNC);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its size and background are set here: full
        // screen on white.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reclaims the shared billing listener on return, since another screen may have set itself
        // as listener while this one was covered.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = activity;
            billingManager.listener = this;
        }
    }

    /**
     * The purchase success sheet, full screen; its OK closes this screen (CallbackAdapter kind 6).
     */
    public final void showFullscreenDialog() {
        // With a dead activity nothing is shown and the screen stays open.
        if (AppUtils.isContextAlive(activity)) {
            PurchaseSuccessDialogFragment sheet = new PurchaseSuccessDialogFragment();
            sheet.activity = activity;
            sheet.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            sheet.purchaseListener = new CallbackAdapter(this, 6);
            sheet.show(activity.getSupportFragmentManager(), PurchaseSuccessDialogFragment.class.getName());
        }
    }

    /**
     * After a purchase: the testimonial offer when it is on (its buttons then show the success
     * sheet), else the success sheet.
     */
    public final void showTestimonialDialog() {
        // A dead activity also lands here, and showFullscreenDialog then shows nothing.
        if (!AppUtils.isContextAlive(activity) || !RemoteConfigManager.getInstance().isTestimonialEnabled()) {
            showFullscreenDialog();
            return;
        }
        AppUtils.logTestimonialDialogOpen("purchase");
        // The paid flag picks both the layout and the button kinds below.
        boolean paid = AppSettings.getInstance().isTestimonialPaid();
        View view = LayoutInflater.from(activity).inflate(paid ? R.layout.mm_testimonial_pro_dialog : R.layout.mm_dialog_share_screen_free_tab, null);
        TextView text = view.findViewById(R.id.txtTMDialogText);
        if (paid && text != null) {
            // Fills the testimonial day count into the purchase message; the free layout keeps its
            // own text.
            text.setText(String.format(activity.getString(R.string.tm_pro_dialog_msg_purchase), String.valueOf(AppSettings.getInstance().getTestimonialDays())));
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        // Taps outside do not close it, so the user leaves through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        // Button kinds: paid layout 2 for show-me and 3 for close, free layout 1 and 0.
        view.findViewById(R.id.btnShowMe).setOnClickListener(new PurchaseClickListener(this, dialog, paid ? 2 : 1));
        view.findViewById(R.id.btnClose).setOnClickListener(new PurchaseClickListener(this, dialog, paid ? 3 : 0));
        dialog.show();
    }

    /**
     * The cheaper plans sheet; it hands the billing listener and a purchase back to this screen.
     */
    public final void showLookExpensiveDialog() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            LookExpensivePurchaseDialog dialog = new LookExpensivePurchaseDialog();
            // Gives the sheet this fragment so it can hand the listener and a purchase back.
            dialog.premiumFragment = this;
            dialog.show(activity.getSupportFragmentManager(), LookExpensivePurchaseDialog.class.getName());
        }
    }

    /**
     * Unknown codes fall through to the yearly id, as do defaultPriceOf and labelOf.
     */
    private String productIdOf(int code) {
        switch (code) {
            case PLAN_WEEKLY:
                return weeklyId;
            case PLAN_MONTHLY:
                return monthlyId;
            case PLAN_SIX_MONTH:
                return sixMonthId;
            case PLAN_LIFETIME:
                return lifetimeId;
            default:
                return yearlyId;
        }
    }

    /**
     * The resource amount shown while no store price is known; empty without an activity.
     */
    private String defaultPriceOf(int code) {
        if (activity == null) {
            return "";
        }
        switch (code) {
            case PLAN_WEEKLY:
                return activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT_WITH_CURRENCY);
            case PLAN_MONTHLY:
                return activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
            case PLAN_SIX_MONTH:
                return activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
            case PLAN_LIFETIME:
                return activity.getString(R.string.ACTIVE_LIFE_TIME_PURCHASE_AMOUNT_WITH_CURRENCY);
            default:
                return activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        }
    }

    private static String labelOf(int code) {
        switch (code) {
            case PLAN_WEEKLY:
                return "Weekly";
            case PLAN_MONTHLY:
                return "Monthly";
            case PLAN_SIX_MONTH:
                return "6 Months";
            case PLAN_LIFETIME:
                return "Lifetime";
            default:
                return "Yearly";
        }
    }

    /**
     * Shows the store price of the one-time purchase, or the default amount while none is known.
     */
    public final void updateInAppPrice(String message) {
        // Only the lifetime row is touched; when it was not built, nothing happens.
        for (int i = 0; i < planViews.size(); i++) {
            if (planCodes.get(i) != PLAN_LIFETIME) {
                continue;
            }
            // The caller's message gets this method's name appended before being passed on.
            InAppPriceInfo price = PriceFormatter.getInAppPrice(activity, lifetimeId, "PURCHASE_SCREEN", message + "> updateInAppPrice() \n");
            String text = PriceFormatter.formatPrice(defaultPriceOf(PLAN_LIFETIME), price != null ? price.formattedPrice : null);
            // Row text is the label, two spaces, then the price.
            planViews.get(i).setText(labelOf(PLAN_LIFETIME) + "  " + text);
        }
    }

    /**
     * Shows each subscription plan's store price with a per-week figure, and the yearly plan's
     * free trial in the tag line when it has one.
     */
    public final void updateSubsPrices(String message) {
        // Covers every built subscription row; the lifetime row is left to updateInAppPrice.
        for (int i = 0; i < planViews.size(); i++) {
            int code = planCodes.get(i);
            if (code == PLAN_LIFETIME) {
                continue;
            }
            PlanPriceInfo price = PriceFormatter.getSubsPrice(activity, productIdOf(code), "PURCHASE_SCREEN", message + "> updateSubsPrices() \n");
            String text = PriceFormatter.formatPrice(defaultPriceOf(code), price != null ? price.formattedPrice : null);
            // The per-week figure needs a positive store price and is skipped for the weekly plan,
            // whose price is already weekly.
            if (price != null && price.priceMicros > 0 && code != PLAN_WEEKLY) {
                // Weeks per plan: monthly is 52.1429 / 12 and six-month is half a year; a yearly
                // priceMicros of 29990000 gives 29.99 / 52.1429, about 0.575, before
                // formatDecimal.
                float weeks = code == PLAN_MONTHLY ? 4.34524f : code == PLAN_SIX_MONTH ? 26.0715f : 52.1429f;
                String symbol = PriceFormatter.getCurrencySymbol(price, "");
                text = text + "  (" + symbol + PriceFormatter.formatDecimal(price.priceMicros / 1000000f / weeks) + "/week)";
            }
            planViews.get(i).setText(labelOf(code) + "  " + text);
        }
        if (txtBottomInfoTagLine != null) {
            // The trial period is asked for only when the yearly plan has a free-trial offer; a
            // null or empty answer hides the line.
            String trial = PriceFormatter.hasFreeTrialOffer(yearlyId)
                    ? PriceFormatter.getFreeTrialPeriod(activity, yearlyId, "PURCHASE_SCREEN", message) : "";
            if (trial != null && !trial.isEmpty()) {
                // Shows, for example, "<period> Free Trial, then yearly".
                txtBottomInfoTagLine.setText(trial + " Free Trial, then " + labelOf(PLAN_YEARLY).toLowerCase());
                txtBottomInfoTagLine.setVisibility(View.VISIBLE);
            } else {
                txtBottomInfoTagLine.setVisibility(View.GONE);
            }
        }
    }

    private void updateSelection() {
        for (int i = 0; i < planViews.size(); i++) {
            // Compares plan codes, so the highlight follows the code stored in selectedPlanIndex
            // even when rows are missing.
            boolean selected = planCodes.get(i) == selectedPlanIndex;
            planViews.get(i).setBackgroundColor(selected ? Color.parseColor("#FFE8F0FE") : Color.TRANSPARENT);
            planViews.get(i).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // The lifetime code maps to INAPP; every other code to SUBS.
        purchaseType = selectedPlanIndex == PLAN_LIFETIME ? inAppPurchaseType : subsPurchaseType;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Only plan rows carry an Integer tag here, so this branch catches every row tap and
        // nothing else.
        if (tag instanceof Integer) {
            selectedPlanIndex = (Integer) tag;
            updateSelection();
            return;
        }
        if (view.getId() == R.id.cardLooksExpensive) {
            // Taps within 1500 ms of the last accepted one are dropped; two taps 1 s apart open
            // one sheet.
            if (SystemClock.elapsedRealtime() - lastCardClickTime > 1500L) {
                lastCardClickTime = SystemClock.elapsedRealtime();
                showLookExpensiveDialog();
            }
        } else if (view == closeView) {
            dismissPurchaseSheet();
        } else if (view == restoreView) {
            // Restore asks for the owned purchases with the RESTORE reason; the answer comes to
            // onQueryPurchasesResponse.
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = activity;
            billingManager.listener = this;
            billingManager.queryPurchases2(true, SyncReason2.RESTORE);
        } else if (view == purchaseButton) {
            // Only the lifetime code buys the one-time product; all others subscribe.
            if (selectedPlanIndex == PLAN_LIFETIME) {
                startInAppPurchase();
            } else {
                startSubsPurchase();
            }
        }
    }

    /**
     * Buys the one-time ad-free product.
     */
    public final void startInAppPurchase() {
        // lifetimeId is empty when onCreate had no activity.
        if (!AppUtils.isContextAlive(activity) || lifetimeId.isEmpty()) {
            return;
        }
        // Clears an earlier message before the store flow opens.
        dismissSnackbar();
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.activity = activity;
        billingManager.listener = this;
        billingManager.launchPurchaseFlow(activity, "inapp", lifetimeId, "", SyncReason2.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN");
    }

    /**
     * Subscribes to the selected plan; the yearly plan takes its free-trial offer when the store
     * lists one for the user.
     */
    public final void startSubsPurchase() {
        String productId = productIdOf(selectedPlanIndex);
        if (!AppUtils.isContextAlive(activity) || productId == null || productId.isEmpty()) {
            return;
        }
        dismissSnackbar();
        // Only the yearly plan asks for the offer plan; every other plan buys its base plan.
        PlanType planType = selectedPlanIndex == PLAN_YEARLY && PriceFormatter.hasFreeTrialOffer(productId)
                ? PlanType.OFFER_PLAN : PlanType.BASE_PLAN;
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.activity = activity;
        billingManager.listener = this;
        billingManager.launchPurchaseFlow(activity, "subs", productId, "", SyncReason2.PURCHASE_SUBS, planType, "PURCHASE_SCREEN");
    }

    private void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    private void showMessage(String message) {
        // Needs a view to attach to, a non-empty message and an added fragment; otherwise nothing
        // is shown.
        if (parentScrollView != null && message != null && !message.isEmpty() && isAdded()) {
            snackbar = Snackbar.make(parentScrollView, message, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Closes the screen and tells the caller; later calls do nothing.
     */
    public final void dismissPurchaseSheet() {
        // Reset first, even when the fragment is no longer added.
        PaywallManager.bsdShown = false;
        // Drops any pending posts so nothing runs on a closed screen.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (resumeHandler != null) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
        if (isAdded()) {
            // dismissAllowingStateLoss lets the close go through after the state was saved.
            dismissAllowingStateLoss();
        }
        // Restore, the close mark and the success sheet all end here; the flag keeps onFinished to
        // one call.
        if (!finished) {
            finished = true;
            if (subsController != null) {
                subsController.onFinished();
            }
        }
    }

    /**
     * Looks for an owned purchase of one of the screen's products. One found is stored as the
     * user's purchase, the user becomes ad-free and the screen closes. A purchase still pending
     * is reported; a restore that finds nothing says so.
     */
    public static void updatePurchaseStatus2(PremiumFragment fragment, List purchases, SyncReason2 syncReason, String message) {
        if (fragment == null) {
            return;
        }
        Purchase owned = null;
        boolean pending = false;
        if (purchases != null) {
            // Items that are not Purchase objects are skipped; the first purchased item of an own
            // product wins and ends the loop.
            for (Object item : purchases) {
                if (!(item instanceof Purchase)) {
                    continue;
                }
                Purchase purchase = (Purchase) item;
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && fragment.isOwnProduct(purchase.getProducts())) {
                    owned = purchase;
                    break;
                }
                // A pending purchase of any product counts, but only when no owned one follows.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    pending = true;
                }
            }
        }
        if (owned != null) {
            // The owned purchase is stored as Gson JSON before ad-free is switched on.
            AppSettings.getInstance().setPurchasedDetail(new Gson().toJson(owned, Purchase.class));
            AppSettings.getInstance().setPurchaseAdFree(true);
            // With a linked account, purchase and restore operations send the receipt, as the
            // yearly offer does.
            if (SignInSyncManager.isGoogleAccountLinked() && (syncReason == SyncReason2.RESTORE
                    || syncReason == SyncReason2.PURCHASE_IN_APP || syncReason == SyncReason2.PURCHASE_SUBS
                    || syncReason == SyncReason2.PURCHASE_CONSUME)) {
                SignInSyncManager.getInstance().sendPurchaseReceipt(true, false, syncReason);
            }
            fragment.purchaseUpdated = true;
            // Purchases made on this screen go on to the testimonial offer or success sheet; a
            // restore and other reasons close the screen at once.
            if (syncReason == SyncReason2.PURCHASE_SUBS || syncReason == SyncReason2.PURCHASE_IN_APP) {
                fragment.showTestimonialDialog();
            } else {
                fragment.dismissPurchaseSheet();
            }
            return;
        }
        // The pending message comes first: a restore that finds only a pending purchase shows it
        // instead of nothing-to-restore.
        if (pending && fragment.activity != null) {
            fragment.showMessage(fragment.activity.getString(R.string.pending_dialog_msg));
        } else if (syncReason == SyncReason2.RESTORE && fragment.activity != null) {
            fragment.showMessage(fragment.activity.getString(R.string.purchase_text_nothing_to_restore));
        }
    }

    /**
     * True when any product id equals one of the five ids.
     */
    private boolean isOwnProduct(List<String> products) {
        if (products == null) {
            return false;
        }
        for (String id : products) {
            // Empty ids are refused, so with all fields empty (no activity in onCreate) an empty
            // product id cannot match.
            if (id != null && !id.isEmpty() && (id.equals(lifetimeId) || id.equals(weeklyId) || id.equals(monthlyId)
                    || id.equals(sixMonthId) || id.equals(yearlyId))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProductDetailsResponse(List productDetailsList, SyncReason2 reason, boolean isComplete) {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // The update is run on the UI thread, and only while the activity lives and the
            // fragment is added.
            activity.runOnUiThread(new ViewTaskRunnable(this, 0));
        }
    }

    @Override
    public void onQueryPurchasesResponse(List purchases, SyncReason2 reason) {
        // Clears the old message before the new result is shown.
        dismissSnackbar();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // DispatchTask kind 5 carries the purchases and the reason to the UI thread.
            activity.runOnUiThread(new DispatchTask(this, 5, purchases, reason));
        }
    }

    @Override
    public void onQueryPurchasesFailed(int responseCode, String message, int requestCode, SyncReason2 reason) {
        // The billing message is shown as given; a null or empty one shows nothing.
        showMessage(message);
    }

    @Override
    public void onPurchaseFlowLaunchingFailed(String message, SyncReason2 reason) {
        showMessage(message);
    }

    @Override
    public void onBillingClientRetryFailed(String message, BillingRequestType requestType, SyncReason2 reason) {
        showMessage(message);
    }

    @Override
    public void onProductDetailsFailed(ProductDetailsResult result, String message, SyncReason2 reason) {
        // A fixed try-again message is shown, whatever the result.
        if (activity != null) {
            showMessage(activity.getString(R.string.purchase_restore_try_again));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared only while it is still this screen, so a screen that took it
        // over keeps it.
        if (BillingManager.getInstance().listener == this) {
            BillingManager.getInstance().listener = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (resumeHandler != null) {
            resumeHandler.removeCallbacksAndMessages(null);
        }
        // Also reset here for a screen destroyed without passing through dismissPurchaseSheet.
        PaywallManager.bsdShown = false;
    }
}
