/*
 * Runs a full-screen bottom-sheet paywall that sells one discounted yearly subscription and keeps
 * the app's ad-free state in step with billing results. onAttach keeps the host activity. onCreate
 * reads product ids, display defaults and launch arguments, then logs an open event. onViewCreated
 * registers with the shared BillingManager, asks it for product details and fills the price texts.
 * The results come back through the callbacks: product details chain into a purchase query, and
 * purchase success or failure writes the ad-free flag and the purchase JSON to AppSettings. A tap
 * on the offer opens the store's management page or launches a purchase. Dismissing the sheet
 * re-runs onResume on the host screens when the ad-free state has changed.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonSyntaxException;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.view.MM_StrikeTextView;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * The sheet is both the click listener for its own buttons and the
 * BillingManager/SignInSyncManager callback target. onResume re-registers it on every resume,
 * because those managers are shared singletons that hold one activity and one listener at a time.
 */
public class YearlyOfferFragment extends BasePurchaseSheetFragment implements View.OnClickListener, BillingCallbacks, BillingEventListener {

    /**
     * Assigned in onAttach by casting the attaching context, so the sheet can only be hosted by a
     * BaseActivity; most methods check it with AppUtils.isContextAlive before use.
     */
    public BaseActivity hostActivity;
    /**
     * Provides the support fragment manager for resumeHostFragments and showRenewalDialog, and its
     * activity class decides which host onResume gets re-run.
     */
    public FragmentActivity fragmentActivity;

    /**
     * Built in onCreate with at most two fraction digits and set back to null in onDestroy and
     * onDetach, so it only exists while the sheet is attached.
     */
    public DecimalFormat priceFormat;
    /**
     * Replaced from the app_name resource in onCreate and passed into the billing error text built
     * by onQueryPurchasesFailed; set to null again on destroy and detach.
     */
    public String appName = "Menu Maker";

    public ImageView closeButton;
    public CardView purchaseButton;

    public Snackbar snackbar;

    /**
     * Current product ids, read from string resources in onCreate; each stays empty until then,
     * and an empty id matches no stored purchase in isPurchaseStillValid.
     */
    public String adFreeProductId = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String twelveMonthProductId = "";
    /**
     * Older product ids for each plan length, filled from string arrays in onCreate. The lists are
     * final, so they are cleared and refilled rather than replaced; a failed array lookup leaves a
     * list empty, and the matching isXInactive check then returns false.
     */
    public final ArrayList<String> twelveMonthIds = new ArrayList<>();
    public final ArrayList<String> monthlyIds = new ArrayList<>();
    public final ArrayList<String> weeklyIds = new ArrayList<>();
    public final ArrayList<String> sixMonthIds = new ArrayList<>();
    /**
     * The discounted yearly subscription that the purchase button buys, and the id reported in
     * analytics whenever selectedPurchaseType is the subscription type.
     */
    public String offerProductId = "";
    /**
     * Working copies of the plan ids. onCreate, onPurchaseFailed and the not-ad-free branch of
     * checkSubscriptionStatus reset all four to the current ids, updatePlanIds overwrites three of
     * them, and logSmallestPlanPrice takes the first non-empty one.
     */
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthId = "";
    public String activeOfferId = "";
    /**
     * Whether the multiple-active-purchases dialog may still be shown; the purchase check
     * (DispatchTask kind 4) clears it when it shows the dialog, so it shows once per sheet.
     */
    public boolean multiplePurchaseCheckPending = true;

    /** Writes one line of the billing flow to the debug log. */
    public final void appendLog(String message) {
        PriceFormatter.log("YearlyOfferFragment", message);
    }
    /**
     * Compared against inAppType and subsType to choose which product id goes into the analytics
     * bundles; set by resolvePurchaseType and forced to subsType by a tap on the offer.
     */
    public String selectedPurchaseType = "";
    /**
     * Resource strings read in onCreate. applicationPurchaseType is then overwritten by the
     * remote-config check in onCreate and again on every product-details response, so the resource
     * value never outlives onCreate.
     */
    public String applicationPurchaseType = "";
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    /**
     * Shown as a snackbar whenever a restore flow's purchase query fails or has to be retried.
     */
    public String restoreRetryMessage = "";
    /**
     * Fallback display texts that showDefaultPrices uses when no billing data is available;
     * defaultTwelveMonthOffer must hold plain digits, because showDefaultPrices parses it as an
     * int for the animation label.
     */
    public String twelveMonthPriceFormat = "";
    public String defaultWeekOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String offerPriceAmount = "";
    public String currencySymbol = "";
    /**
     * Set by launchPurchase and cleared by the first success or failure report, so each launch
     * logs at most one outcome event.
     */
    public boolean purchaseInProgress = false;
    /**
     * Bottom anchor for every snackbar the sheet shows, so messages appear above the sheet's lower
     * edge instead of over it.
     */
    public FrameLayout anchorView;
    /**
     * Parsed from a resource in onCreate. It is static, so all instances share the last value
     * read; resolvePurchaseType maps 1, 2, 3 and 5 to subscription and 4 to in-app.
     */
    public static int defaultPurchaseSelection;

    /**
     * Plan id last chosen by logSmallestPlanPrice; it keeps its previous value when all four
     * working ids are empty.
     */
    public String selectedPriceId = "";

    public LinearLayout oneYearPlanLayout;

    public boolean isFirstLoad = true;
    /**
     * Text for the retry snackbar shown after a product-details or billing-client failure.
     */
    public String queryFailedMessage = "";
    /**
     * View references bound in onCreateView. Several are set to null in onDestroyView, which is
     * why every method that touches them checks for null first.
     */
    public LottieAnimationView animationView;
    public MM_StrikeTextView fullPriceText;
    public TextView offerPriceText;
    public TextView weeklyPriceText;
    public View leftView;
    public View rightView;
    public CardView containerCard;
    public RelativeLayout mainLayout;
    public LinearLayout twoPlanLayout;

    /**
     * Walks the fragment tree depth first and adds only visible fragments, each before its own
     * children; children of hidden fragments are skipped. Example: visible A holding visible A1,
     * plus hidden B holding C, gives [A, A1]. Any exception is printed and ends the walk, leaving
     * a partial list.
     */
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> collected) {
        try {
            if (fragments == null || fragments.isEmpty()) return;
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);

                if (f == null) continue;

                if (f.isVisible()) {
                    collected.add(f);
                    FragmentManager childFm = f.getChildFragmentManager();
                    if (childFm != null) {
                        collectVisibleFragments(childFm.getFragments(), collected);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Both system bars are set to black to match the paywall background.
     */
    @Override
    public final int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public final int getNavigationBarColor() {
        return Color.BLACK;
    }

    /**
     * Tablets get the purchase bottom-sheet theme and phones the other style; the same isTablet
     * check picks the layout in onCreateView.
     */
    @Override
    public final int getDialogThemeRes() {
        return AppUtils.isTablet(hostActivity)
                ? com.menu.maker.R.style.AppBottomSheetDialogTheme_Purchase
                : com.menu.maker.R.style.BSDStyle;
    }

    /**
     * Told through onResult2 after the sheet closes from the close button or the back key path
     * that calls dismissAndNotify.
     */
    public OfferDismissCallback dismissListener;

    /**
     * Clears the shared PaywallManager.offerShown flag, dismisses without requiring saved state
     * (so a dismissal after onSaveInstanceState does not throw), logs the close event, then
     * refreshes the host screens and finally notifies the listener. Nothing happens once the
     * fragment is no longer added.
     */
    public final void dismissAndNotify() {
        try {
            if (isAdded()) {
                PaywallManager.offerShown = false;
                dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                PurchaseAnalytics.getInstance().logEvent(
                        bundle,
                        "o_s_c_f_common"
                );
                resumeHostFragments();
                if (dismissListener != null) {
                    dismissListener.onResult2();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when productId equals an entry of the older monthly id list; an empty list or a
     * null productId gives false, since equals(null) is false.
     */
    public final boolean isMonthlyInactive(String productId) {
        boolean value = false;
        if (monthlyIds != null && monthlyIds.size() != 0) {
            for (String monthlyPurchaseId : monthlyIds) {
                if (monthlyPurchaseId.equals(productId)) {
                    value = true;
                    break;
                }
            }
        }
        return value;
    }
    /**
     * Same linear search as isMonthlyInactive, over the older six-month ids.
     */
    public final boolean isSixMonthInactive(String productId) {
        boolean value = false;
        if (sixMonthIds != null && sixMonthIds.size() != 0) {
            for (String sixMonthPurchaseId : sixMonthIds) {
                if (sixMonthPurchaseId.equals(productId)) {
                    value = true;
                    break;
                }
            }
        }
        return value;
    }
    /**
     * Same linear search over the older twelve-month ids.
     */
    public final boolean isTwelveMonthInactive(String productId) {
        boolean value = false;
        if (twelveMonthIds != null && twelveMonthIds.size() != 0) {
            for (String twelveMonthPurchaseId : twelveMonthIds) {
                if (twelveMonthPurchaseId.equals(productId)) {
                    value = true;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Same linear search over the older weekly ids.
     */
    public final boolean isWeeklyInactive(String productId) {
        boolean value = false;
        if (weeklyIds != null && weeklyIds.size() != 0) {
            for (String weeklyPurchaseId : weeklyIds) {
                if (weeklyPurchaseId.equals(productId)) {
                    value = true;
                    break;
                }
            }
        }
        return value;
    }

    // Checks whether a purchase made at purchaseTime is still within its plan's period.
    public final Boolean isPurchaseStillValid(String productId, Long purchaseTime) {

        // purchaseTime is unboxed for this comparison, so callers must pass a non-null value. A
        // zero time, null id or empty id all mean there is no usable purchase record, and the
        // method answers false.
        if (purchaseTime == 0 || productId == null || productId.equals("")) {
            return false;
        }
        Date date = new Date(purchaseTime);
        Date currentTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS",
                Locale.getDefault()
        );
        // The calendar starts at the purchase instant; each branch below moves it forward by the
        // plan length before comparing it with now.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The current ids are tested before the older lists, so an id present in both is judged by
        // the current plan's period.
        if (productId.equals(monthlyProductId)) {
            return !UiUtils.isDateBefore(calendar, Calendar.MONTH, 1, format, currentTime);
        }
        if (productId.equals(sixMonthProductId)) {
            return !UiUtils.isDateBefore(calendar, Calendar.MONTH, 6, format, currentTime);
        }
        if (productId.equals(twelveMonthProductId)) {
            return !UiUtils.isDateBefore(calendar, Calendar.YEAR, 1, format, currentTime);
        }
        if (productId.equals(weeklyProductId)) {
            // The weekly case is compared directly, with no helper. Example: bought at 10 Jan
            // 12:00, the expiry becomes 17 Jan 12:00, and the method returns true until the
            // current time passes that instant.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            return !calendar.getTime().before(currentTime);
        }
        // The older lists are tried in the order twelve-month, monthly, six-month, weekly, and the
        // first list containing the id decides the period.
        if (isTwelveMonthInactive(productId)) {
            return !UiUtils.isDateBefore(calendar, Calendar.YEAR, 1, format, currentTime);
        }
        if (isMonthlyInactive(productId)) {
            return !UiUtils.isDateBefore(calendar, Calendar.MONTH, 1, format, currentTime);
        }
        if (isSixMonthInactive(productId)) {
            return !UiUtils.isDateBefore(calendar, Calendar.MONTH, 6, format, currentTime);
        }
        if (isWeeklyInactive(productId)) {
            return !UiUtils.isDateBefore(calendar, Calendar.WEEK_OF_MONTH, 1, format, currentTime);
        }
        // An id found in no current id and no list is treated as expired.
        return Boolean.FALSE;
    }



    /**
     * Called only for tablets. The card takes 87% of its ConstraintLayout parent's width and 30%
     * of its height; the two spacers take weight 0.05 each and the plan row 0.90, so the weights
     * sum to 1. The casts need those exact parent layout types, or they throw ClassCastException.
     */
    public final void applyLandscapeLayout() {
        if (containerCard != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
            params.matchConstraintPercentWidth = 0.87f;
            params.matchConstraintPercentHeight = 0.30f;
            containerCard.setLayoutParams(params);
        }

        if (leftView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftView.getLayoutParams();
            params.weight = 0.05f;
            leftView.setLayoutParams(params);
        }

        if (rightView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightView.getLayoutParams();
            params.weight = 0.05f;
            rightView.setLayoutParams(params);
        }

        if (twoPlanLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) twoPlanLayout.getLayoutParams();
            params.weight = 0.90f;
            twoPlanLayout.setLayoutParams(params);
        }
    }


    /**
     * Acts only while a launch is pending and clears the flag first, so a run of failures for one
     * launch logs a single failure event. The bundle carries the offer id for subscriptions, the
     * ad-free id for in-app, and no id otherwise.
     */
    public final void sendPurchaseFailureAnalytics() {
        if (purchaseInProgress) {
            purchaseInProgress = false;
            Bundle bundle = new Bundle();
            if (selectedPurchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", offerProductId);
            } else if (selectedPurchaseType.equals(inAppType)) {
                bundle.putString("purchase_product_id", adFreeProductId);
            }
            PurchaseAnalytics.getInstance().logEvent(
                    bundle,
                    "o_f_f_common"
            );
        }
    }

    /**
     * Decides what a tap on the offer does, using the purchase JSON kept in AppSettings. If that
     * record already owns the offer product, the store's subscription-management page for it is
     * opened instead of buying again; otherwise a subscription purchase is launched. Unreadable
     * JSON leaves purchase null and leads straight to the launch path.
     */
    public final void handleExistingPurchase() {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }

        Purchase purchase = null;
        try {
            String json = AppSettings.getInstance().getPurchasedDetail();
            purchase = GsonProvider.getGson().fromJson(json, Purchase.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (purchase != null) {
            String productId = "";
            // getProducts() is only iterated after CrashReporter.getProductCount reports at least
            // one product; the first non-empty entry is taken as the owned product.
            if (CrashReporter.getProductCount(purchase) > 0) {
                for (String productIterator : purchase.getProducts()) {
                    if (productIterator != null && productIterator.length() > 0) {
                        productId = productIterator;
                        break;
                    }
                }
            }

            // Both the auto-renewing and the non-renewing branch open the same management page for
            // the offer product.
            if (!productId.isEmpty() && offerProductId.equals(productId)) {

                if (purchase.isAutoRenewing() && AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    AppUtils.openUrl(
                            hostActivity,
                            "https://play.google.com/store/account/subscriptions?sku=" +
                                    offerProductId + "&package=" +
                                    hostActivity.getPackageName()
                    );
                } else {
                    AppUtils.openUrl(
                            hostActivity,
                            "https://play.google.com/store/account/subscriptions?sku=" +
                                    offerProductId + "&package=" +
                                    hostActivity.getPackageName()
                    );
                }

            } else {
                // Only the subscription type launches anything; onClick sets selectedPurchaseType
                // to subsType just before calling this method, so a tap always reaches
                // launchPurchase here.
                if (selectedPurchaseType.equals(subsType)) {
                    launchPurchase(offerProductId);
                }
            }
        } else {
            if (selectedPurchaseType.equals(subsType)) {
                launchPurchase(offerProductId);
            }
        }
    }


    /**
     * Launch context read from the fragment arguments in onCreate. Each field stays null when its
     * argument is absent, and it is copied into the open and success analytics bundles only when
     * non-empty.
     */
    public String comeFrom;
    public String isFrom;
    public String templateType;
    public String searchText;
    public String ratio;
    public String isPro;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String isCyo;
    public String designName;
    public String exportFormat;
    public String exportQuality;


    /**
     * Ad-free state recorded in onCreate; resumeHostFragments compares it with the current state
     * to decide whether the host screens need refreshing.
     */
    public boolean lastProState = false;

    // Re-runs onResume on visible fragments and the host activity once the pro state has changed.
    public final void resumeHostFragments() {

        // Example: the sheet opens while the user is not ad-free (false), a purchase sets the flag
        // to true, and closing then finds the two values different and refreshes. Closing without
        // buying finds them equal and does nothing. The snapshot is updated first, so a second
        // call does nothing.
        if (lastProState != AppSettings.getInstance().isPurchaseAdFree()) {

            lastProState = AppSettings.getInstance().isPurchaseAdFree();

            // Fragments are collected only while the host is alive and this sheet is still added;
            // otherwise the list stays empty and only the activity checks below could run.
            ArrayList<Fragment> collected = new ArrayList<>();
            if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null) {
                    collectVisibleFragments(fm.getFragments(), collected);
                }
            }
            // Because the list holds parents before children, parent fragments re-run onResume
            // before their child fragments.
            for (Fragment f : collected) {
                if (f == null) continue;
                f.getTag();
                f.onResume();
            }

            // Each activity check is a separate if, and only the listed activity classes get
            // onResume called again; any other host activity is left alone.
            if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
                if (fragmentActivity instanceof MM_HomeCardMainActivity) {
                    ((MM_HomeCardMainActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof MM_ShareImgActivity) {
                    ((MM_ShareImgActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof MM_EditActivity_v2) {
                    ((MM_EditActivity_v2) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof MM_MarketingTemplateMainActivity) {
                    ((MM_MarketingTemplateMainActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof MM_HomeCardMainActivityTab) {
                    ((MM_HomeCardMainActivityTab) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof MM_ShareImgActivityTab) {
                    ((MM_ShareImgActivityTab) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof MM_EditActivity_v2Tab) {
                    ((MM_EditActivity_v2Tab) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof MM_MarketingTemplateMainActivityTab) {
                    ((MM_MarketingTemplateMainActivityTab) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObCShapeMainActivity) {
                    ((ObCShapeMainActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObCShapeListActivity) {
                    ((ObCShapeListActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObBgRemoverMainActivity) {
                    ((ObBgRemoverMainActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObFontMainActivity) {
                    ((ObFontMainActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObCShapeMainActivityTab) {
                    ((ObCShapeMainActivityTab) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObCShapeListActivityTab) {
                    ((ObCShapeListActivityTab) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObBgRemoverMainActivityTab) {
                    ((ObBgRemoverMainActivityTab) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof ObFontMainActivityTab) {
                    ((ObFontMainActivityTab) fragmentActivity).onResume();
                }
            }
        }
    }


    /**
     * Portrait tablet sizing: the card takes 70% of the width and 55% of the height, with spacer
     * weights of 0.1 each and a plan-row weight of 0.8, again summing to 1.
     */
    public final void applyPortraitLayout() {
        if (containerCard != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
            params.matchConstraintPercentWidth = 0.70f;
            params.matchConstraintPercentHeight = 0.55f;
            containerCard.setLayoutParams(params);
        }

        if (leftView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftView.getLayoutParams();
            params.weight = 0.1f;
            leftView.setLayoutParams(params);
        }

        if (rightView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightView.getLayoutParams();
            params.weight = 0.1f;
            rightView.setLayoutParams(params);
        }

        if (twoPlanLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) twoPlanLayout.getLayoutParams();
            params.weight = 0.8f;
            twoPlanLayout.setLayoutParams(params);
        }
    }

    /**
     * Feature lists passed in the launch arguments and reported with the open and success events;
     * onCreate overwrites these empty defaults with null when an argument is missing.
     */
    public String textProFeatures = "";
    public String imgProFeatures = "";
    public String bgProFeatures = "";
    public String frameProFeatures = "";
    public String commonProFeatures = "";
    public String menuProFeatures = "";

    /**
     * Starts buying productId. It marks a launch as pending, logs the button event, clears any
     * retry snackbar, and works out the previous subscription id and token. It then calls
     * startPurchaseFlow when a previous subscription id was found, and launchPurchaseFlow
     * otherwise.
     */
    public final void launchPurchase(String productId) {

        purchaseInProgress = true;

        Bundle bundle = new Bundle();
        if (selectedPurchaseType.equals(subsType)) {
            bundle.putString("purchase_product_id", offerProductId);
        } else if ((selectedPurchaseType.equals(inAppType))) {
            bundle.putString("purchase_product_id", adFreeProductId);
        }
        PurchaseAnalytics.getInstance().logEvent(
                bundle,
                "p_b_c_f_common"
        );

        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        // With no product details cached, the BillingManager retry delay is reset before the
        // launch so the retry logic starts again from its first delay.
        if (BillingManager.getInstance().productDetailsMap == null ||
                BillingManager.getInstance().productDetailsMap.isEmpty()) {
            BillingManager.getInstance().resetRetryDelay();
        }

        // Filled only when the user already holds the ad-free state. A non-empty value turns the
        // launch into startPurchaseFlow, which receives the old id and the token together.
        String oldSubscriptionId = "";
        if (AppSettings.getInstance().isPurchaseAdFree()) {

            // Taken when the feature flag is on and the stored subscription state is not -1. It
            // combines the verified server record (purchase id and original transaction id) with
            // the purchase JSON stored on the device.
            if (AppConstants.isFeatureEnabled && AppSettings.getInstance().getSubscriptionState() != -1) {
                String purchasedUserId = "";
                String purchaseOrderId = "";

                if (AppSettings.getInstance().getPurchaseVerifiedDetails() != null &&
                        !AppSettings.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    PurchaseInfo purchaseInfo = null;
                    try {
                        String json = AppSettings.getInstance().getPurchaseVerifiedDetails();
                        purchaseInfo = GsonProvider.getGson().fromJson(json, PurchaseInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }

                    if (purchaseInfo != null && purchaseInfo.getPurchaseId() != null) {
                        purchaseInfo.getPurchaseId();
                        purchasedUserId = purchaseInfo.getPurchaseId();
                        purchaseOrderId = purchaseInfo.getOriginalTransactionId();
                    }
                }
                // Despite its name, productIdFromJason receives the stored purchase's order id,
                // and only once a non-empty product is found in that purchase.
                String productIdFromJason = "";
                if (AppSettings.getInstance().getPurchasedDetail() != null &&
                        !CrashReporter.isPurchasedDetailEmpty()) {
                    Purchase purchase = null;
                    try {
                        String json = AppSettings.getInstance().getPurchasedDetail();
                        purchase = GsonProvider.getGson().fromJson(json, Purchase.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                        purchase.getProducts().toString();
                        for (String productIds : purchase.getProducts()) {
                            if (productIds != null && productIds.length() > 0) {
                                productIdFromJason = purchase.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // Result table: an empty original transaction id gives no old id. A transaction id
                // equal to the stored order id gives the verified purchase id. A different order
                // id, or no order id at all, gives adFreeProductId.
                if (purchaseOrderId.isEmpty()) {
                    oldSubscriptionId = "";
                } else if (!productIdFromJason.isEmpty()) {
                    if (purchaseOrderId.equals(productIdFromJason)) {
                        oldSubscriptionId = purchasedUserId;
                    } else {
                        oldSubscriptionId = adFreeProductId;
                    }
                } else {
                    oldSubscriptionId = adFreeProductId;
                }
            } else {
                if (AppSettings.getInstance().getPurchasedDetail() != null &&
                        !CrashReporter.isPurchasedDetailEmpty()) {
                    Purchase purchase = null;
                    try {
                        String json = AppSettings.getInstance().getPurchasedDetail();
                        purchase = GsonProvider.getGson().fromJson(json, Purchase.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                        purchase.getProducts().toString();
                        for (String productIdFromJson : purchase.getProducts()) {
                            if (productIdFromJson != null && productIdFromJson.length() > 0) {
                                oldSubscriptionId = productIdFromJson;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // The old purchase token comes from the same stored JSON and is sent with both launch
        // calls; it stays empty when the user is not ad-free or no token is stored.
        String oldToken = "";
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (AppSettings.getInstance().getPurchasedDetail() != null &&
                    !CrashReporter.isPurchasedDetailEmpty()) {
                Purchase purchase = null;
                try {
                    String json = AppSettings.getInstance().getPurchasedDetail();
                    purchase = GsonProvider.getGson().fromJson(json, Purchase.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchase != null && purchase.getPurchaseToken() != null
                        && !purchase.getPurchaseToken().isEmpty()) {
                    oldToken = purchase.getPurchaseToken();
                }
            }
        }

        if (!oldSubscriptionId.isEmpty()) {
            BillingManager.getInstance().startPurchaseFlow(
                    hostActivity,
                    "subs",
                    productId,
                    oldSubscriptionId,
                    oldToken,
                    SyncReason2.PURCHASE_SUBS,
                    PlanType.BASE_PLAN,
                    "PURCHASE_SCREEN_V1"
            );
        } else {
            BillingManager.getInstance().launchPurchaseFlow(
                    hostActivity,
                    "subs",
                    productId,
                    oldToken,
                    SyncReason2.PURCHASE_SUBS,
                    PlanType.BASE_PLAN,
                    "PURCHASE_SCREEN_V1"
            );
        }
    }

    // Loads the gift animation and replaces its default discount label with the given percentage.
    public final void applyGiftAnimation(int discount) {
        try {
            // The asset is read only while the host is alive and the sheet is added; otherwise
            // jsonString stays null and nothing changes.
            String jsonString = null;
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                InputStream inputStream = hostActivity.getAssets().open("menu_gift_animation.json");
                // The whole asset is read in one call into a buffer sized by available().
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                jsonString = new String(buffer, StandardCharsets.UTF_8);
            }
            if (jsonString != null) {
                // Every occurrence of the literal label in the animation JSON is rewritten.
                // Example: discount 30 turns it into "30% OFF". If the asset lacks that exact
                // text, the animation plays unchanged.
                String modifiedJson = jsonString.replace("50% OFF", discount + "% OFF");
                // The composition is parsed synchronously on the calling thread; a null result, or
                // a view already released, leaves the animation untouched.
                com.airbnb.lottie.LottieComposition composition = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(new ByteArrayInputStream(modifiedJson.getBytes()), null).getValue();
                if (composition == null || animationView == null) {
                    return;
                }
                animationView.setComposition(composition);
                int totalDuration = (int) composition.getEndFrame();
                // Playback is clipped to run from frame 95 to the composition's last frame rather
                // than from frame 0.
                int startFrame = 95;
                int endFrame = totalDuration;
                animationView.setMinAndMaxFrame(startFrame, endFrame);
                animationView.playAnimation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each case sets three of the four working ids to their current products and leaves the fourth
     * at its previous value. Example: case 1 keeps activeMonthlyId. Values 4 and any other number
     * change nothing.
     */
    public final void updatePlanIds(int planType) {
        switch (planType) {
            case 1:
                activeWeeklyId = weeklyProductId;
                activeSixMonthId = sixMonthProductId;
                activeOfferId = offerProductId;
                break;

            case 2:
                activeWeeklyId = weeklyProductId;
                activeMonthlyId = monthlyProductId;
                activeOfferId = offerProductId;
                break;
            case 3:
                activeWeeklyId = weeklyProductId;
                activeMonthlyId = monthlyProductId;
                activeSixMonthId = sixMonthProductId;
                break;
            case 5:
                activeMonthlyId = monthlyProductId;
                activeSixMonthId = sixMonthProductId;
                activeOfferId = offerProductId;
                break;
        }

    }


    /**
     * Picks the first non-empty working id in the order weekly, monthly, six-month, offer.
     * Example: an empty weekly id and a set monthly id select monthly. It then asks PriceFormatter
     * for that plan's price info with the call chain appended to the log text; the returned info
     * is ignored here.
     */
    public final void logSmallestPlanPrice(String message) {
        if (activeWeeklyId != null && !activeWeeklyId.isEmpty()) {
            selectedPriceId = activeWeeklyId;
        } else if (activeMonthlyId != null && !activeMonthlyId.isEmpty()) {
            selectedPriceId = activeMonthlyId;
        } else if (activeSixMonthId != null && !activeSixMonthId.isEmpty()) {
            selectedPriceId = activeSixMonthId;
        } else if (activeOfferId != null && !activeOfferId.isEmpty()) {
            selectedPriceId = activeOfferId;
        }

        String planName = selectedPriceId;
        String logMessage = message.concat("> setAvailableSmallestPlanPriceAmountInMicros() \n");
        if (planName != null && !planName.isEmpty()) {
            String priceLogMessage = CrashReporter.concat(logMessage, "> getPriceAmountInMicros() \n");
            PriceFormatter.getPlanPriceInfo(
                    hostActivity,
                    planName,
                    "PURCHASE_SCREEN_V1",
                    priceLogMessage
            );
        }
    }

    /**
     * Does nothing when isCallAllowed is false. Otherwise an app type of in-app or subscription is
     * copied as is, and the "both" type falls back to defaultPurchaseSelection. Example: both with
     * selection 4 gives in-app, while 1, 2, 3 or 5 give subscription. Any other selection leaves
     * the previous value.
     */
    public final void resolvePurchaseType(boolean isCallAllowed) {
        if (isCallAllowed) {
            if (applicationPurchaseType.equals(inAppType)) {
                selectedPurchaseType = inAppType;
            } else if (applicationPurchaseType.equals(subsType)) {
                selectedPurchaseType = subsType;
            } else if (applicationPurchaseType.equals(bothType)) {
                switch (defaultPurchaseSelection) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        selectedPurchaseType = subsType;
                        break;
                    case 4:
                        selectedPurchaseType = inAppType;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A payment-status response is handled the same way as onError and verifyReceiptResponse: by
     * re-running checkSubscriptionStatus.
     */
    @Override
    public final void checkUserPaymentStatusResponse(SyncReason2 billingOperation) {
        checkSubscriptionStatus();
    }

    /**
     * Writes the resource fallback texts into the price views and restarts the gift animation with
     * the resource discount. It does nothing once the host is gone or the sheet is detached.
     */
    public final void showDefaultPrices() {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }

        if (fullPriceText != null) {
            fullPriceText.setText(twelveMonthPriceFormat);
        }
        if (offerPriceText != null) {
            offerPriceText.setText(offerPriceAmount);
        }
        if (weeklyPriceText != null) {
            weeklyPriceText.setText(defaultWeekOffer);
        }
        // parseInt throws NumberFormatException if the resource is not a plain integer, and
        // nothing here catches it.
        applyGiftAnimation(Integer.parseInt(defaultTwelveMonthOffer));
    }

    /**
     * Fills the strike-through yearly price, the offer price, the per-week price and the gift
     * animation from cached product details. When no details are cached, or the offer plan has no
     * price info, it falls back to showDefaultPrices and returns.
     */
    public final void showOfferPrices(String logMessage) {
        if (BillingManager.getInstance().productDetailsMap != null &&
                !BillingManager.getInstance().productDetailsMap.isEmpty()) {
            String plaNameType = offerProductId;
            StringBuilder logMessageBuilder = new StringBuilder();
            logMessageBuilder.append(logMessage)
                    .append("> setPriceDetails(offerPricePhase) \n");

            PlanPriceInfo plansDetails = PriceFormatter.getPlanPriceInfo(
                    hostActivity,
                    plaNameType,
                    "PURCHASE_OFFER_SCREEN",
                    logMessageBuilder.toString()
            );

            if (plansDetails != null) {
                FirebaseRemoteConfig mFirebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
                String currency = plansDetails.currencyCode;
                String plainPrice = plansDetails.formattedPrice;
                // When the remote-config flag reads "1", the strike-through price is derived from
                // the weekly plan instead of the regular twelve-month plan.
                if (mFirebaseRemoteConfig != null &&
                        mFirebaseRemoteConfig.getString("menu_offer_discount_price_calculation")
                                .equals("1")) {

                    String weeklyID = weeklyProductId;
                    StringBuilder weeklyLogMessage = new StringBuilder();
                    weeklyLogMessage.append(logMessage).append("> setWeeklyPriceDetails() ");
                    PlanPriceInfo weeklyPrize = PriceFormatter.getPlanPriceInfo(
                            hostActivity,
                            weeklyID,
                            "PURCHASE_OFFER_SCREEN",
                            weeklyLogMessage.toString()
                    );

                    if (weeklyPrize != null) {

                        String weeklyPriceText = weeklyPrize.formattedPrice;
                        if (weeklyPriceText != null && !weeklyPriceText.isEmpty()) {
                            // Yearly price is the weekly price times 52.1429 weeks, rounded to a
                            // whole number. Example: 2,990,000 micros is 2.99, times 52.1429 is
                            // about 155.91, which rounds to 156 and shows as the currency prefix
                            // followed by 156.
                            long freeValue = weeklyPrize.priceMicros;
                            float weeklyPrice = freeValue / 1000000f;
                            float yearlyPrice = weeklyPrice * 52.1429f;
                            long yearlyRoundedPrice = Math.round(yearlyPrice);
                            // The currency prefix is found in a fixed order: the symbol parsed
                            // from the offer's formatted price, then the offer's currency code,
                            // then the PRICE_CURRENCY resource.
                            String parsedYearlyPrice = PriceFormatter.extractCurrencySymbol(plainPrice);
                            if (parsedYearlyPrice == null || parsedYearlyPrice.isEmpty()) {
                                if (currency != null && !currency.isEmpty()) {
                                    parsedYearlyPrice = currency;
                                } else {
                                    parsedYearlyPrice = currencySymbol;
                                }
                            }
                            String strikeText = parsedYearlyPrice +
                                    yearlyRoundedPrice;
                            if (fullPriceText != null) {
                                fullPriceText.setText(strikeText);
                            }
                        } else {
                            // A weekly plan without a formatted price falls back to the regular
                            // twelve-month price, inserted into the twelveMonthPriceFormat
                            // template.
                            String twelveMonthId = twelveMonthProductId;
                            logMessageBuilder.setLength(0);
                            logMessageBuilder.append(logMessage)
                                    .append("> setPriceDetails(activePricePhase) \n");
                            PlanPriceInfo twelveMonthFullPrice = PriceFormatter.getPlanPriceInfo(
                                    hostActivity,
                                    twelveMonthId,
                                    "PURCHASE_OFFER_SCREEN",
                                    logMessageBuilder.toString()
                            );
                            if (twelveMonthFullPrice != null) {
                                if (fullPriceText != null) {
                                    String fullYearlyPrice = PriceFormatter.formatPrice(twelveMonthPriceFormat,
                                            twelveMonthFullPrice.formattedPrice);
                                    fullPriceText.setText(fullYearlyPrice);
                                }
                            } else {
                                // showDefaultPrices also fills the offer texts and the animation,
                                // but execution then continues below, so those are overwritten
                                // again from the offer details.
                                showDefaultPrices();
                            }
                        }
                    } else {

                        // No weekly plan info at all takes the same twelve-month fallback as the
                        // empty-price case above.
                        String twelveMonthId = twelveMonthProductId;
                        logMessageBuilder.setLength(0);
                        logMessageBuilder.append(logMessage)
                                .append("> setPriceDetails(activePricePhase) \n");
                        PlanPriceInfo twelveMonthFullPrice = PriceFormatter.getPlanPriceInfo(
                                hostActivity,
                                twelveMonthId,
                                "PURCHASE_OFFER_SCREEN",
                                logMessageBuilder.toString()
                        );
                        if (twelveMonthFullPrice != null) {
                            if (fullPriceText != null) {
                                String fullYearlyPrice = PriceFormatter.formatPrice(twelveMonthPriceFormat,
                                        twelveMonthFullPrice.formattedPrice);
                                fullPriceText.setText(fullYearlyPrice);
                            }
                        } else {
                            showDefaultPrices();
                        }
                    }

                } else {

                    // Flag off or remote config missing: the strike-through text always shows the
                    // regular twelve-month price.
                    String twelveMonthId = twelveMonthProductId;
                    logMessageBuilder.setLength(0);
                    logMessageBuilder.append(logMessage)
                            .append("> setPriceDetails(activePricePhase) \n");
                    PlanPriceInfo twelveMonthFullPrice = PriceFormatter.getPlanPriceInfo(
                            hostActivity,
                            twelveMonthId,
                            "PURCHASE_OFFER_SCREEN",
                            logMessageBuilder.toString()
                    );

                    if (twelveMonthFullPrice != null) {
                        if (fullPriceText != null) {
                            String fullYearlyPrice = PriceFormatter.formatPrice(twelveMonthPriceFormat,
                                    twelveMonthFullPrice.formattedPrice);
                            fullPriceText.setText(fullYearlyPrice);
                        }
                    } else {
                        showDefaultPrices();
                    }
                }

                if (offerPriceText != null) {
                    // The offer's formatted price is inserted into the
                    // OFFERS_TWELVE_MONTHLY_PURCHASE_AMOUNT template.
                    String OfferPrice = PriceFormatter.formatPrice(offerPriceAmount,
                            plainPrice);
                    offerPriceText.setText(OfferPrice);
                }
                String parsedPrice = PriceFormatter.extractCurrencySymbol(plainPrice);
                String usedCurrency;
                if (parsedPrice == null || parsedPrice.isEmpty()) {

                    if (currency != null && !currency.isEmpty()) {
                        usedCurrency = currency;
                    } else {
                        usedCurrency = currencySymbol;
                    }
                } else {
                    usedCurrency = parsedPrice;
                }
                // The per-week text divides the yearly offer price by 52.1429. Example: 29,990,000
                // micros is 29.99, about 0.575 a week before formatDecimal rounds it for display.
                long mircoRatio = plansDetails.priceMicros;
                float perWeekPrice = mircoRatio / 1000000f;
                float weeklyPrice = perWeekPrice / 52.1429f;
                if (weeklyPriceText != null) {
                    String cleanedFreeTrialPrice = usedCurrency.concat("" +
                            PriceFormatter.formatDecimal(weeklyPrice));
                    String fullText = CrashReporter.concat(cleanedFreeTrialPrice, " per week");
                    SpannableString spannable = new SpannableString(fullText);
                    // Bold and the fixed color cover only the currency-and-amount part, not the
                    // trailing " per week".
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, cleanedFreeTrialPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#46C95E")), 0, cleanedFreeTrialPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    weeklyPriceText.setText(spannable);
                }

                FirebaseRemoteConfig mFirebaseRemoteConfig2 = RemoteConfigManager.getInstance().remoteConfig;
                int discountPercentage;
                if (mFirebaseRemoteConfig2 != null) {
                    // The remote-config double is cast to int, which truncates, so 33.9 becomes
                    // 33; 25 is used only when the remote-config object itself is absent.
                    discountPercentage = (int) mFirebaseRemoteConfig2.getDouble("menu_offer_discount_percentage");
                } else {
                    discountPercentage = 25;
                }
                applyGiftAnimation(discountPercentage);

            } else {
                showDefaultPrices();
                return;
            }

        } else {
            showDefaultPrices();
            return;
        }


    }

    /**
     * For an ad-free user it consumes BillingManager.pendingRetry. It shows the renewal dialog
     * when the verified record's auto-renew status is "1", or when the selected type is in-app.
     * Unreadable verified details still clear the flag but show nothing. A user without ad-free
     * instead gets all four working ids reset.
     */
    public final void checkSubscriptionStatus() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            PurchaseInfo purchaseInfo = null;
            try {
                if (AppSettings.getInstance().getPurchaseVerifiedDetails() != null
                        && !AppSettings.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    String json = AppSettings.getInstance().getPurchaseVerifiedDetails();
                    purchaseInfo = GsonProvider.getGson().fromJson(json, PurchaseInfo.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (BillingManager.getInstance().pendingRetry) {
                BillingManager.getInstance().pendingRetry = false;
                if (purchaseInfo != null) {
                    if (purchaseInfo.getAutoRenewStatus() != null && Objects.equals
                            (purchaseInfo.getAutoRenewStatus(), "1")) {
                        showRenewalDialog();
                    } else {
                        if (selectedPurchaseType.equals(inAppType)) {
                            showRenewalDialog();
                        }
                    }
                }
            }
        } else {
            activeWeeklyId = weeklyProductId;
            activeMonthlyId = monthlyProductId;
            activeSixMonthId = sixMonthProductId;
            activeOfferId = offerProductId;
        }
    }

    /**
     * Shows PurchaseSuccessDialogFragment full screen, but only when both activity references are
     * alive. The result listener (PurchaseDialogCallback kind 5) is attached after show(), before
     * the dialog is created on a later frame.
     */
    public final void showRenewalDialog() {
        if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
            if (AppUtils.isActivityAlive(hostActivity)) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    PurchaseSuccessDialogFragment purchaseSuccessDialogFragment = new PurchaseSuccessDialogFragment();
                    purchaseSuccessDialogFragment.activity = hostActivity;
                    purchaseSuccessDialogFragment.setStyle(
                            DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    purchaseSuccessDialogFragment.show(fragmentManager, PurchaseSuccessDialogFragment.class.getName());
                    purchaseSuccessDialogFragment.purchaseListener = new PurchaseDialogCallback(this, 5);
                }
            }
        }
    }

    /**
     * The snackbar is attached to the sheet dialog's own decor view so it draws above the sheet.
     * Null or empty messages, a missing dialog window and any thrown error all result in no
     * message.
     */
    public final void showMessage(String message) {
        try {
            if (message != null && !message.isEmpty()
                    && AppUtils.isContextAlive(hostActivity) && isAdded()) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        View rootView = window.getDecorView();
                        AppUtils.showSnackbarTwoLines(hostActivity, rootView, anchorView, message);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hideProgressBarForBillingValidator() {
        BillingManager.getInstance().hideProgressDialog();
    }

    /**
     * Shows an indefinite snackbar on the close button. Its Retry action runs ClickHandler kind 11
     * with the flow to retry and the original flow, and it replaces the stored snackbar reference,
     * which later responses dismiss.
     */
    public final void showRetrySnackbar(String message, BillingRequestType retryFlow,
                                        SyncReason2 originalFlow) {
        try {
            if (closeButton != null && AppUtils.isActivityAlive(hostActivity) && isAdded()) {
                snackbar = Snackbar.make(closeButton, message, Snackbar.LENGTH_INDEFINITE);
                if (anchorView != null) {
                    snackbar.setAnchorView(anchorView);
                }
                if (snackbar != null) {
                    snackbar.setAction("Retry", new ClickHandler(this, 11, retryFlow, originalFlow));
                    snackbar.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the purchase JSON and sets the ad-free flag first, so every later step sees the new
     * state. It then reports any saved free-trial transaction, syncs or re-checks the
     * subscription, and logs the success analytics once per launch.
     */
    public final void onPurchaseSuccess(Purchase purchase, boolean isFromInApp, SyncReason2 billingOperation) {
        AppSettings.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchase, Purchase.class));
        AppSettings.getInstance().setPurchaseAdFree(true);
        AppSettings.getInstance().getClass();
        if (AppSettings.getInstance().getFreeTrialPurchaseId() != null) {
            AppSettings.getInstance().getClass();
            if (!AppSettings.getInstance().getFreeTrialPurchaseId().isEmpty()) {
                PaywallManager paywallManager = PaywallManager.getInstance();
                AppSettings.getInstance().getClass();
                String transaction = AppSettings.getInstance().getFreeTrialPurchaseId();
                paywallManager.getClass();
                PaywallManager.reportFreeTrialTransaction(fragmentActivity, transaction);
            }
        }
        Objects.toString(billingOperation);

        // With a linked sign-in account, restore and the three purchase operations send the
        // receipt for server validation; any other operation only re-runs checkSubscriptionStatus.
        if (SignInSyncManager.isGoogleAccountLinked()) {
            if (billingOperation == SyncReason2.RESTORE ||
                    billingOperation == SyncReason2.PURCHASE_IN_APP ||
                    billingOperation == SyncReason2.PURCHASE_SUBS ||
                    billingOperation == SyncReason2.PURCHASE_CONSUME) {
                SignInSyncManager.getInstance().sendPurchaseReceipt(true, false, billingOperation);
            } else {
                checkSubscriptionStatus();
            }
        } else {
            // Without a linked account, a pending retry is consumed here. The renewal dialog
            // appears for an auto-renewing purchase, or for any in-app purchase; a null purchase,
            // as passed by the already-owned path, shows nothing.
            if (BillingManager.getInstance().pendingRetry) {
                BillingManager.getInstance().pendingRetry = false;
                if (purchase != null) {
                    if (purchase.isAutoRenewing()) {
                        showRenewalDialog();
                    } else {
                        if (isFromInApp) {
                            showRenewalDialog();
                        }
                    }
                }
            }
        }

        // A success reached after a failure report has already cleared the flag logs no success
        // event. This happens for the already-owned path, which is reported as a failure first.
        if (purchaseInProgress) {
            purchaseInProgress = false;
            Bundle bundle = new Bundle();
            if (selectedPurchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", offerProductId);
            } else if ((selectedPurchaseType.equals(inAppType))) {
                bundle.putString("purchase_product_id", adFreeProductId);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (ratio != null && !ratio.isEmpty()) {
                bundle.putString("ratio", ratio);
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
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("purchase_from", isFrom);
            }
            if (comeFrom != null && !comeFrom.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            // is_pro is reported only when is_cyo is present and is not "1".
            if (isCyo != null && !isCyo.isEmpty() && !isCyo.equals("1")) {
                if (isPro != null && !isPro.isEmpty()) {
                    bundle.putString("is_pro", isPro);
                }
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
            if (designName != null && !designName.isEmpty()) {
                bundle.putString("name", designName);
            }

            bundle.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());

            PurchaseAnalytics.getInstance().logEvent(
                    bundle,
                    "o_s_f_common"
            );
            PurchaseAnalytics.getInstance().logPurchase(purchase);
        }

    }

    /**
     * Clears the stored purchase JSON and the ad-free flag both locally and globally. It then
     * re-resolves the purchase type, but only when isFromInApp is true, because that value is
     * passed through as isCallAllowed. Finally it resets the working plan ids and asks for server
     * validation on linked accounts.
     */
    public final void onPurchaseFailed(boolean isFromInApp, SyncReason2 billingOperation) {
        AppSettings.getInstance().setPurchasedDetail("");
        AppSettings.getInstance().setPurchaseAdFree(false);
        AppSettings.getInstance().getClass();
        AppSettings.setPurchaseAdFreeGlobally(false);
        resolvePurchaseType(isFromInApp);

        activeWeeklyId = weeklyProductId;
        activeMonthlyId = monthlyProductId;
        activeSixMonthId = sixMonthProductId;
        activeOfferId = offerProductId;

        if (SignInSyncManager.isGoogleAccountLinked()) {
            if (billingOperation == SyncReason2.RESTORE ||
                    billingOperation == SyncReason2.PURCHASE_IN_APP ||
                    billingOperation == SyncReason2.PURCHASE_SUBS ||
                    billingOperation == SyncReason2.PURCHASE_CONSUME) {
                SignInSyncManager.getInstance().sendBillingValidation(true, false, billingOperation);
            }
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity throws ClassCastException here; onCreate relies on
        // this field being set before it reads any resources.
        hostActivity = (BaseActivity) context;
        AppInitializer.getInstance().getClass();
        AppInitializer.checkInitialized();
    }

    @Override
    public final void onBillingClientRetryFailed(String logMessage, BillingRequestType retryFlow, SyncReason2 originalFlow) {
        // The failure trace is extended with this callback's name before it is recorded under the
        // PURCHASE_SCREEN_V1 tag.
        if (logMessage != null && !logMessage.isEmpty()) {
            logMessage += "> onBillingClientRetryFailed() \n";
            AppUtils.recordBillingError(hostActivity, "PURCHASE_SCREEN_V1", logMessage);
        }
        if (AppUtils.isContextAlive(hostActivity)) {
            // With product details cached, Retry repeats the flow that failed; without them, the
            // delay is reset and Retry queries inventory first, since nothing can be bought before
            // product details exist.
            if (BillingManager.getInstance().productDetailsMap != null &&
                    BillingManager.getInstance().productDetailsMap.size() != 0) {
                showRetrySnackbar(queryFailedMessage, retryFlow, originalFlow);
            } else {
                BillingManager.getInstance().resetRetryDelay();
                showRetrySnackbar(queryFailedMessage, BillingRequestType.QUERY_INVENTORY, originalFlow);
            }
        }
        // A failed purchase query during restore also shows the restore message, on top of the
        // retry snackbar.
        switch (retryFlow) {
            case QUERY_PURCHASE:
                if (originalFlow == SyncReason2.RESTORE) {
                    showMessage(restoreRetryMessage);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btnClose) {
            // The offer button and the one-year row act the same way. A tap is ignored while
            // BillingManager reports a purchase flow in progress, which prevents a second launch
            // from a double tap.
            if (id == R.id.btnOfferPurchase || id == R.id.layParentOneYear) {
                BillingManager.getInstance().isPurchaseFlowIdle();
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    selectedPurchaseType = subsType;
                    try {
                        handleExistingPurchase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // The close button dismisses only while the host is alive and the sheet is added.
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                dismissAndNotify();
            }
        }
    }


    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets resize on rotation; orientations other than landscape and portrait leave
        // the layout unchanged.
        if (AppUtils.isTablet(hostActivity)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyPortraitLayout();
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate. onSaveInstanceState always writes this flag, so on any
        // recreation with an empty product cache the BillingManager's retryFlow is set to
        // QUERY_INVENTORY.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("need_to_call_query_inventory")) {
                if (BillingManager.getInstance().productDetailsMap == null ||
                        BillingManager.getInstance().productDetailsMap.size() == 0) {
                    BillingManager billingManager = BillingManager.getInstance();
                    BillingRequestType requestType = BillingRequestType.QUERY_INVENTORY;
                    billingManager.getClass();
                    Objects.toString(requestType);
                    billingManager.retryFlow = requestType;
                }
            }

            savedInstanceState.getBoolean("NEED_TO_CALL_QUERY_INVENTORY");
        }
        super.onCreate(savedInstanceState);
        // Snapshot used by resumeHostFragments to detect that the purchase state changed while the
        // sheet was open.
        lastProState = AppSettings.getInstance().isPurchaseAdFree();
        Bundle arguments = getArguments();

        if (arguments != null) {
            comeFrom = arguments.getString("come_from");
            isFrom = arguments.getString("is_from");
            templateType = arguments.getString("template_type");
            isPro = arguments.getString("is_pro");
            searchText = arguments.getString("search_text");
            templateName = arguments.getString("template_name");
            templateId = arguments.getString("template_id");
            categoryName = arguments.getString("category_name");
            ratio = arguments.getString("ratio");
            textProFeatures = arguments.getString("text_pro_features");
            bgProFeatures = arguments.getString("bg_pro_features");
            imgProFeatures = arguments.getString("img_pro_features");
            frameProFeatures = arguments.getString("frame_pro_features");
            commonProFeatures = arguments.getString("common_pro_features");
            menuProFeatures = arguments.getString("menu_pro_features");
            isCyo = arguments.getString("is_cyo");
            designName = arguments.getString("name");
            exportFormat = arguments.getString("export_format");
            exportQuality = arguments.getString("export_quality");
        }

        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);

        // Resource lookups go through hostActivity, which is why onAttach must already have run.
        appName = hostActivity.getString(R.string.app_name);
        adFreeProductId = hostActivity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyProductId = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyProductId = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthProductId = hostActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthProductId = hostActivity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offerProductId = hostActivity.getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        // Each older-id list is loaded in its own try, so one missing array leaves only that list
        // empty.
        weeklyIds.clear();
        try {
            weeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        monthlyIds.clear();
        try {
            monthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        sixMonthIds.clear();
        try {
            sixMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        twelveMonthIds.clear();
        try {
            twelveMonthIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Each working id starts equal to its current product id before any plan adjustment.
        activeWeeklyId = weeklyProductId;
        activeMonthlyId = monthlyProductId;
        activeSixMonthId = sixMonthProductId;
        activeOfferId = offerProductId;



        inAppType = hostActivity.getString(R.string.INAPP);
        subsType = hostActivity.getString(R.string.SUBS);
        bothType = hostActivity.getString(R.string.BOTH);
        applicationPurchaseType = hostActivity.getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Throws NumberFormatException if DEFAULT_PURCHASE_SELECTION is not a plain integer.
        defaultPurchaseSelection = Integer.parseInt(hostActivity.getString(R.string.DEFAULT_PURCHASE_SELECTION));



        RemoteConfigManager.getInstance().isBothPurchaseTypeEnabled();
        // Remote config overrides the resource value read above: "both" when it is enabled,
        // otherwise subscription only.
        if (RemoteConfigManager.getInstance().isBothPurchaseTypeEnabled()) {
            applicationPurchaseType = hostActivity.getString(R.string.BOTH);
        } else {
            applicationPurchaseType = hostActivity.getString(R.string.SUBS);
        }

        twelveMonthPriceFormat = hostActivity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        defaultWeekOffer = getString(R.string.OFFERS_DEFAULT_WEEK_OFFER);
        defaultTwelveMonthOffer = getString(R.string.OFFERS_DEFAULT_TWELVE_MONTH_OFFER);
        offerPriceAmount = hostActivity.getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        currencySymbol = hostActivity.getString(R.string.PRICE_CURRENCY);
        restoreRetryMessage = hostActivity.getString(R.string.purchase_restore_try_again);
        queryFailedMessage = getString(R.string.msg_query_inventory_failed);
        // Builds the open-event bundle from the launch arguments, with the same keys and
        // empty-value rules as the success event.
        Bundle bundle = new Bundle();

        if (categoryName != null && !categoryName.isEmpty()) {
            bundle.putString("category_name", categoryName);
        }
        if (ratio != null && !ratio.isEmpty()) {
            bundle.putString("ratio", ratio);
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
        if (isFrom != null && !isFrom.isEmpty()) {
            bundle.putString("purchase_from", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle.putString("is_from", comeFrom);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle.putString("search_text", searchText);
        }
        if (isCyo != null && !isCyo.isEmpty() && !isCyo.equals("1")) {
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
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
        if (designName != null && !designName.isEmpty()) {
            bundle.putString("name", designName);
        }

        bundle.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());

        PurchaseAnalytics.getInstance().logEvent(
                bundle,
                "p_o_f_common"
        );

        // Resolves the purchase type only after applicationPurchaseType has its remote-config
        // value, then logs the smallest available plan.
        resolvePurchaseType(true);
        logSmallestPlanPrice("onCreate() \n");
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet cannot be dismissed by an outside touch or by dragging, and it opens fully
        // expanded. The cast assumes the base class builds a BottomSheetDialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // Show handling goes to OnShowHandler kind 4, and back-key presses go to
        // DialogBackKeyListener, which is given a CallbackRouter of kind 11.
        dialog.setOnShowListener(new OnShowHandler(this, 4));

        CallbackRouter backPressedHandler = new CallbackRouter(this, 11);
        SimpleDateFormat dateFormat = AppUtils.dateFormat;
        dialog.setOnKeyListener(new DialogBackKeyListener(this, backPressedHandler));

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View view;
        // Tablets inflate a separate layout. Both layouts must define every id looked up below, or
        // those fields stay null and are skipped by the null checks elsewhere.
        if (AppUtils.isTablet(hostActivity)) {
            view = inflater.inflate(R.layout.mm_fragment_yearly_offer_tab, container, false);
        } else {
            view = inflater.inflate(R.layout.mm_fragment_yearly_offer, container, false);
        }
        anchorView = view.findViewById(R.id.anchorView);

        animationView = view.findViewById(R.id.lottie_animation_view);
        leftView = view.findViewById(R.id.viewLeft);
        rightView = view.findViewById(R.id.viewRight);

        twoPlanLayout = view.findViewById(R.id.twoPlanAndroidOld);
        mainLayout = view.findViewById(R.id.mainParentLayout);
        containerCard = view.findViewById(R.id.layContainer);

        fullPriceText = view.findViewById(R.id.txtTwelveMonthFullPrice);
        offerPriceText = view.findViewById(R.id.txtTwelveMonthOfferPrice);
        weeklyPriceText = view.findViewById(R.id.txtPerWeekPriceForOneYear);
        closeButton = view.findViewById(R.id.btnClose);
        purchaseButton = view.findViewById(R.id.btnOfferPurchase);
        oneYearPlanLayout = view.findViewById(R.id.layParentOneYear);
        // Tablets are sized for the current orientation right away; later rotations are handled by
        // onConfigurationChanged.
        if (AppUtils.isTablet(hostActivity)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else {
                applyPortraitLayout();
            }
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        // Hides any billing progress dialog and resets the shared billing and sign-in managers, so
        // the next screen starts without this sheet's pending state. It also clears the
        // offer-shown flag even if the sheet was not closed through dismissAndNotify.
        super.onDestroy();
        BillingManager.getInstance().hideProgressDialog();
        BillingManager.getInstance().resetState();
        SignInSyncManager.getInstance().reset();
        PaywallManager.offerShown = false;
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (appName != null) {
            appName = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Click listeners are removed before the view references are dropped, so recreated views
        // get fresh bindings in onViewCreated.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (fullPriceText != null) {
            fullPriceText = null;
        }

        if (offerPriceText != null) {
            offerPriceText = null;
        }

        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(null);
            purchaseButton = null;
        }

        if (weeklyPriceText != null) {
            weeklyPriceText = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (appName != null) {
            appName = null;
        }
    }


    @Override
    public final void onError(SyncReason2 billingOperation) {
        checkSubscriptionStatus();
    }

    @Override
    public final void onProductDetailsFailed(ProductDetailsResult productDetailsResult, String logMessage, SyncReason2 originalFlow) {
        // Records the failure trace, then always offers a retry that re-queries inventory,
        // whatever flow was running.
        if (logMessage != null && !logMessage.isEmpty()) {
            logMessage += "> onProductDetailsFailed() \n";
            AppUtils.recordBillingError(hostActivity, "PURCHASE_SCREEN_V1", logMessage);
        }
        if (AppUtils.isContextAlive(hostActivity)) {
            showRetrySnackbar(queryFailedMessage, BillingRequestType.QUERY_INVENTORY, originalFlow);
        }
    }

    @Override
    public final void onProductDetailsResponse(List productDetailsList, SyncReason2 originalFlow, boolean isRecovering) {
        productDetailsList.size();
        productDetailsList.toString();
        // A successful response removes any retry snackbar left by an earlier failure.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        logSmallestPlanPrice(" onProductDetailsResponse() \n");
        // Product details are followed by a purchase query, so ownership is refreshed with each
        // details response.
        BillingManager.getInstance().queryPurchases2(isRecovering, originalFlow);

        if (RemoteConfigManager.getInstance().isBothPurchaseTypeEnabled()) {
            applicationPurchaseType = hostActivity.getString(R.string.BOTH);
        } else {
            applicationPurchaseType = hostActivity.getString(R.string.SUBS);
        }

        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            // UI work is posted to the UI thread through ScreenTask kind 2, because this callback
            // may arrive off the main thread.
            hostActivity.runOnUiThread(new ScreenTask(this, 2));
        }
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String logMessage, SyncReason2 originalFlow) {
        // Shows the launch failure text and closes out the pending launch in analytics.
        showMessage(logMessage);
        sendPurchaseFailureAnalytics();
    }

    @Override
    public final void onQueryPurchasesFailed(int errorCode, String debugMessage, int flowType, SyncReason2 originalFlow) {
        // A failure during restore only shows the restore message and returns before any analytics
        // or error handling.
        if (originalFlow == SyncReason2.RESTORE) {
            showMessage(restoreRetryMessage);
            return;
        }
        String methodName = "";
        String clientPrefix = "";
        String callerMethod = "";

        // flowType 0 describes a connection or launch failure and 1 a purchase query failure; any
        // other value leaves all three text parts empty.
        switch (flowType) {
            case 0:
                clientPrefix = "establishConnection ";
                methodName = "onPurchasesUpdated()";
                callerMethod = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;

            case 1:
                methodName = "onQueryPurchasesResponse()";
                clientPrefix = "queryPurchasesAsync ";
                callerMethod = "Error occurred while QueryPurchase failed.";
                break;

            default:
                break;
        }

        String message = AppUtils.formatInAppBillingError(
                clientPrefix,
                methodName,
                callerMethod,
                errorCode,
                appName,
                debugMessage
        );

        // Every non-restore failure, including user cancel and already-owned, closes the pending
        // launch as failed before the error code is examined.
        sendPurchaseFailureAnalytics();

        boolean isAdFree;
        String productId;
        Purchase purchase;
        long purchaseTime;
        switch (errorCode) {
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                showMessage(debugMessage);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // Already-owned is treated as a success with no Purchase object; its success event
                // is skipped because the failure report above already cleared purchaseInProgress.
                onPurchaseSuccess(null, selectedPurchaseType.equals(inAppType), originalFlow);
                break;

            // When billing is unavailable, an ad-free user is checked against the locally stored
            // purchase instead of the store. No stored record, no product or no purchase time
            // revokes ad-free; a product matching none of the id checks keeps it.
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                if (FirebaseCrashlytics.getInstance() != null) {
                    CrashReporter.recordCrash(
                            message,
                            FirebaseCrashlytics.getInstance()
                    );
                }
                isAdFree = AppSettings.getInstance().isPurchaseAdFree();
                if (isAdFree) {
                    productId = "";
                    purchase = null;
                    purchaseTime = 0;
                    if (AppSettings.getInstance().getPurchasedDetail() != null &&
                            !CrashReporter.isPurchasedDetailEmpty()) {
                        try {
                            String json = AppSettings.getInstance().getPurchasedDetail();
                            purchase = GsonProvider.getGson().fromJson(json, Purchase.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                            for (String productIds : purchase.getProducts()) {
                                if (productIds != null && productIds.length() > 0) {
                                    productId = productIds;
                                    break;
                                }
                            }
                        }
                        if (purchase != null && purchase.getPurchaseTime() != 0) {
                            purchaseTime = purchase.getPurchaseTime();
                        }
                        // Example: a stored weekly purchase made eight days ago is past its
                        // one-week period, so onPurchaseFailed removes ad-free.
                        if (!productId.isEmpty() && purchaseTime != 0) {
                            if (monthlyProductId.equals(productId)) {
                                purchaseTime = purchase.getPurchaseTime();
                                Long createdPurchaseTime = purchaseTime;
                                if (!isPurchaseStillValid(monthlyProductId, createdPurchaseTime)) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            } else if (sixMonthProductId.equals(productId)) {
                                purchaseTime = purchase.getPurchaseTime();
                                Long createdPurchaseTime = purchaseTime;
                                if (!isPurchaseStillValid(sixMonthProductId, createdPurchaseTime)) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            } else if (twelveMonthProductId.equals(productId)) {
                                purchaseTime = purchase.getPurchaseTime();
                                Long createdPurchaseTime = purchaseTime;
                                if (!isPurchaseStillValid(twelveMonthProductId, createdPurchaseTime)) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            } else if (weeklyProductId.equals(productId)) {
                                purchaseTime = purchase.getPurchaseTime();
                                Long createdPurchaseTime = purchaseTime;
                                if (!isPurchaseStillValid(weeklyProductId, createdPurchaseTime)) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            } else if (isWeeklyInactive(productId)) {
                                if (!isPurchaseStillValid(productId, purchase.getPurchaseTime())) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            } else if (isMonthlyInactive(productId)) {
                                if (!isPurchaseStillValid(productId, purchase.getPurchaseTime())) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            } else if (isSixMonthInactive(productId)) {
                                if (!isPurchaseStillValid(productId, purchase.getPurchaseTime())) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            } else if (isTwelveMonthInactive(productId)) {
                                if (!isPurchaseStillValid(productId, purchase.getPurchaseTime())) {
                                    onPurchaseFailed(false, originalFlow);
                                }
                            }
                        } else {
                            onPurchaseFailed(false, originalFlow);
                        }
                    } else {
                        onPurchaseFailed(false, originalFlow);
                    }

                }
                break;

            // Other error codes are only recorded to Crashlytics with the formatted message.
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    CrashReporter.recordCrash(
                            message,
                            FirebaseCrashlytics.getInstance()
                    );
                }
                break;
        }
    }

    @Override
    public final void onQueryPurchasesResponse(List purchases, SyncReason2 originalFlow) {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            // Purchases are handled on the UI thread by DispatchTask kind 4, and only while the
            // sheet is still attached.
            hostActivity.runOnUiThread(new DispatchTask(this, 4, purchases, originalFlow));
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            // Points the shared BillingManager back at this sheet, because another screen may have
            // taken over its activity and listener while this one was paused.
            billingManager.activity = hostActivity;
            billingManager.listener = this;
            SignInSyncManager.getInstance().setup(this, hostActivity, true);
        }

        // When sign-in sync needs work and billing is idle, purchases are re-queried if product
        // details are cached; otherwise the snackbar is cleared and product details are fetched
        // from scratch.
        if (SignInSyncManager.needsSignIn()) {
            if (!BillingManager.getInstance().busy) {
                if (BillingManager.getInstance().productDetailsMap != null &&
                        !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryPurchases2(false, SyncReason2.AUTO_SYNC);
                } else {
                    if (snackbar != null && snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                    BillingManager.getInstance().resetRetryDelay();
                    BillingManager.getInstance().queryProductDetails(true, SyncReason2.AUTO_SYNC);
                }
            }
        }
    }


    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always set, so onCreate can restore the inventory retry after the process or activity is
        // recreated.
        outState.putBoolean("need_to_call_query_inventory", true);
    }


    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!AppUtils.isTablet(hostActivity)) {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                // On phones running Android 12 or later, window insets are applied through
                // InsetsListener to the close row, content and anchor views; prLay and nestedS
                // both resolve the same llParent view.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    View mainLayout = view.findViewById(R.id.mainParentLayout);
                    View rlClose = view.findViewById(R.id.rlClose);
                    View prLay = view.findViewById(R.id.llParent);
                    View nestedS = view.findViewById(R.id.llParent);
                    View anchorId = view.findViewById(R.id.anchorView);
                    if (mainLayout != null) {
                        InsetsListener insetsListener = new InsetsListener(rlClose, prLay, nestedS, anchorId);
                        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainLayout, insetsListener);
                    }
                }
            }
        }

        // Billing is initialized with this sheet before the first product query. The boolean is
        // true only when no product details are cached yet.
        BillingManager.getInstance().initialize(this, hostActivity);
        SignInSyncManager.getInstance().setup(this, hostActivity, true);
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            if (BillingManager.getInstance().productDetailsMap != null &&
                    !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().queryProductDetails(false, SyncReason2.AUTO_SYNC);
            } else {
                BillingManager.getInstance().queryProductDetails(true, SyncReason2.AUTO_SYNC);
            }
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(this);
        }
        if (oneYearPlanLayout != null) {
            oneYearPlanLayout.setOnClickListener(this);
        }

        // Fills prices from whatever is cached now, before the query above answers; with an empty
        // cache this shows the resource defaults.
        showOfferPrices("onViewCreated() \n");
    }


    /**
     * Progress display for receipt validation is delegated to BillingManager's progress dialog.
     */
    @Override
    public final void showProgressBarForBillingValidator() {
        BillingManager.getInstance().showProgressDialog();
    }

    @Override
    public final void verifyReceiptResponse(SyncReason2 billingOperation) {
        // After a receipt check, the subscription state is re-evaluated, which may show the
        // renewal dialog.
        checkSubscriptionStatus();
    }
}
