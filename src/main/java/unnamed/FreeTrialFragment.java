package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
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
import com.menu.maker.ui.fragment.trust.ContinuousScrollableImageView;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the receiver of both billing callback
 * interfaces. onClick and onResume point BillingManager's activity and listener fields back at
 * this instance, so billing results land here even after another screen has used the singleton.
 */
public class FreeTrialFragment extends BasePurchaseSheetFragment implements View.OnClickListener, BillingCallbacks, BillingEventListener {

    /**
     * onSaveInstanceState writes true under this key every time. On recreation, onCreate reads it
     * and, when the product details list is still empty, sets the billing manager's retryFlow to
     * QUERY_INVENTORY.
     */
    private static final String KEY_NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";

    /**
     * Set by casting the context in onAttach, so the host must be a BaseActivity or attaching
     * throws ClassCastException; nearly every billing and UI call below goes through it.
     */
    public BaseActivity activity;
    /**
     * Built lazily by getGson and set back to null by releaseResources, so read it through getGson
     * rather than directly.
     */
    public Gson gson;

    /**
     * Filled from the come_from argument. The values "app startup" and "onboarding", in any case,
     * also turn on isStartUp or isOnboarding in onCreate, and for other entries
     * handlePurchaseResult reports this value as is_from.
     */
    public String comeFrom;
    public String isFrom;
    public String templateType;
    public String isPro;
    public String searchText;
    public String templateName;
    public String templateId;
    public String categoryName;
    public String name;
    public String isCyo;
    public String exportFormat;
    public String exportQuality;
    public String ratio;
    /**
     * These feature strings start empty, but onCreate overwrites them with argument values that
     * are null when the argument is absent; handlePurchaseResult copies each one into the
     * analytics bundle only when it is non-null and non-empty.
     */
    public String textProFeatures = "";
    public String menuProFeatures = ""; // Kept for analytics bundle, not displayed
    public String imgProFeatures = "";
    public String bgProFeatures = "";
    public String frameProFeatures = ""; // Kept for analytics bundle, not displayed
    public String commonProFeatures = "";

    /**
     * updatePlanViews keeps only 5 or 3 and turns any other value into 3; getSelectedProductId
     * maps the value to the product id that gets bought.
     */
    public int purchaseSelection = 0; // 1 = monthly, 2 = six months, 3 = yearly, 4 = in-app, 5 = weekly

    public TextView bottomTagLine;
    public TextView subscriptionDetails;
    public TextView cancelAnytimeText;
    public TextView weeklyPriceOld;
    public TextView twelveMonthPriceOld;
    public TextView restoreButton;
    public TextView termsLink;
    public TextView privacyLink;
    public TextView singlePlanPriceDetails;

    public ImageView closeButton;
    public CardView subsPurchaseLayout;
    public TextView subsPurchaseButton;
    public TextView subsDescription;
    public CardView weeklyCard, yearlyCard;
    public RelativeLayout yearlyParentLayout;

    /**
     * Bound to the weekly and yearly plan background containers (layWeeklyPlanBackground and
     * layYearlyPlanBackground); setPlanCardSelected swaps their selected and unselected drawables.
     */
    public LinearLayout isBottomSheetCancelable, isSwipeEnabled;
    public TextView weeklyPlanSubTitle, weeklyPlanPrice;
    public TextView yearlyPlanSubTitle, yearlyPlanPrice;
    public TextView freeTrialBadge, freeTrialDays;
    public View weeklyDivider, yearlyDivider;
    public HorizontalScrollView imageScrollView;
    public ContinuousScrollableImageView trustImageView;
    public ScrollView scrollView;
    /**
     * Bound to llSinglePlan. onViewCreated shows it instead of doublePlanLayout only when the
     * trial applies and the plan version is exactly 1.1.
     */
    public LinearLayout getWidth; //Single Plan
    public LinearLayout doublePlanLayout;// double Plan

    public String appName = "MarketingVideoMaker";
    public String activeAdFreeProductId = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String yearlyProductId = "";
    public String freeTrialYearlyProductId = "";
    /**
     * The plan versions pick the layout in onViewCreated: exactly 1.1 gives the single-plan layout
     * and any other value gives the double one. onCreate replaces a config value of 0 with 1.1 for
     * onboarding and 1.2 for start-up and common.
     */
    public float onboardingPlanVersion = 1.1f;
    public float appStartupPlanVersion = 1.1f;
    public float commonPlanVersion = 1.1f;
    /**
     * Trial flags copied from paywallConfig in onCreate. getTrialMode returns the one for the
     * current entry point, and only the value 1 turns on the trial layout, the config CTA text and
     * the offer plan type.
     */
    public int onboardingTrialFlag = 0;
    public int appStartupTrialFlag = 0;
    public int commonTrialFlag = 0;
    public String offerYearlyProductId = "";
    /**
     * Retired product ids for each period, read from string arrays. isSubscriptionValid and
     * onQueryPurchasesFailed use them so that old purchases are still checked against the right
     * period length.
     */
    public final ArrayList<String> twelveMonthInactiveIds = new ArrayList<>();
    public final ArrayList<String> monthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> weeklyInactiveIds = new ArrayList<>();
    public final ArrayList<String> sixMonthInactiveIds = new ArrayList<>();
    /**
     * The product id each plan will buy. updatePlanViews and onViewCreated switch selectedYearlyId
     * between the regular and the free-trial yearly id, and resetPurchaseState puts all four back
     * to their defaults.
     */
    public String selectedWeeklyId = "";
    public String selectedMonthlyId = "";
    public String selectedSixMonthId = "";
    public String selectedYearlyId = "";
    /**
     * purchaseTypeSelected holds inAppType or subsType. handleManageSubscription starts a purchase
     * only when it equals subsType, and handlePurchaseResult uses it to choose the product id it
     * reports.
     */
    public String purchaseTypeSelected = "";
    public String purchaseTypeKey = "";
    public String inAppType = "";
    public String subsType = "";
    public RelativeLayout mainLayout;
    public LinearLayout bottomLayout;

    public LinearLayout freeTrialHeaderLayout, reminderHeaderLayout;

    public boolean isFirstLoad = true;
    public String queryFailedMessage = "";

    public String yearlyAmount = "";
    public String weeklyAmount = "";
    public String currency = "";
    public String restoreRetryMessage = "";
    public String continueLabel = "";
    /**
     * Static, so every instance shares it. onCreate parses it from a string resource with
     * Integer.parseInt, which throws NumberFormatException if that text is not a whole number.
     */
    public static int defaultPurchaseSelection;
    /**
     * Allows at most two fraction digits; releaseResources sets it to null and nothing here
     * rebuilds it.
     */
    public DecimalFormat priceFormat;
    public String bothType = "";
    public String freeTrialDescription = "";
    public String nothingToRestoreMessage = "";
    public String restoredMessage = "";

    public View rootView;
    public CardView containerCard;
    public RelativeLayout mainParentLayout;

    /**
     * Supplies the fragment manager and the host-activity type checks in
     * refreshFragmentsOnProChange.
     */
    public FragmentActivity hostActivity;
    /**
     * Notified through onDialogClosed right after closeSafely dismisses the sheet.
     */
    public DialogClickListener dismissListener;

    // Paywall Config variables
    public FreeTrialConfig paywallConfig;
    /**
     * Entry-point flags set in onCreate. getTrialMode and the plan-version choice test
     * isOnboarding first, while the close-button setup in onViewCreated tests isStartUp first.
     */
    public boolean isStartUp = false;
    public boolean isOnboarding = false;

    // Runnables to stop handler when leaving page
    public Handler scrollHandler;
    public PaywallRunnable scrollRunnable;
    /**
     * autoScrollHandler and autoScrollRunnable exist only after the testimonial pager has received
     * an adapter. onResume posts the runnable after 5000 ms, onPause removes it, and
     * releaseResources removes it and drops both.
     */
    public Handler autoScrollHandler;
    public PaywallRunnable autoScrollRunnable;

    public ViewPager2 testimonialPager;
    public TabLayout pageIndicator;
    public RecyclerView recyclerView;
    public ArrayList<AppPromotion> testimonials = new ArrayList<>();
    public Rating featuredRating;
    public PlanAdapter planAdapter;
    /**
     * The plans shown in recyclerView: the first one from the user's country, then the others,
     * with six in total at most.
     */
    public final ArrayList<AppPromotion> displayedPlans = new ArrayList<>();
    /**
     * The pager pages in order: one empty page, then the testimonials, then the chosen rating if
     * there is one.
     */
    public final ArrayList<PagerItem> pagerItems = new ArrayList<>();
    public int pageCursor = 0;
    /** The testimonial page the auto-scroll is on (PaywallRunnable, ScreenPageChangeCallback). */
    public int currentPage = 0;
    /** True while the user drags the testimonial pager; auto-scroll waits meanwhile. */
    public boolean isPaused = false;
    /** The multiple-active-purchases dialog is shown at most once per restore check. */
    public boolean multiplePurchaseCheckPending = true;

    public boolean isAnimating = false;
    public String countryCode = "us";
    /**
     * Set by startPurchaseFlow and cleared by the failure callbacks or by handlePurchaseResult.
     * handlePurchaseResult logs its analytics event only while this is true, so a started purchase
     * is logged once.
     */
    public boolean purchaseInProgress = false;
    /**
     * The ad-free flag as it was at creation. refreshFragmentsOnProChange compares against it, so
     * fragments and the host activity are resumed only when the flag has changed.
     */
    public boolean lastProState = false;
    public String termsUrl = "", privacyUrl = "";

    public LinearLayout thirdFeatureLayout;
    /**
     * Holds only the indefinite retry snackbar, so billing responses and a new purchase can
     * dismiss it; the long message snackbars are never stored here.
     */
    public Snackbar snackbar;

    @Override
    public final void onAttach(@NonNull Context context) {
        activity = (BaseActivity) context;
        super.onAttach(context);
        // The config is parsed here, before onCreate, because onCreate copies its trial flags and
        // plan versions. A null, empty or unparsable JSON leaves paywallConfig null, which makes
        // getTrialMode return 0 and hides the close button.
        try {
            String json = RemoteConfigManager.getInstance().getPaywallConfigJson();
            if (json != null && !json.isEmpty()) {
                paywallConfig = GsonProvider.getGson().fromJson(json, FreeTrialConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Close-button rules: without a config the button is hidden. When the trial applies (trial
        // mode 1 and eligible), an allow value of 1 shows it, after the delay when that is
        // non-zero, and any other value hides it. When the trial does not apply, the button shows
        // at once.
        if (paywallConfig != null && closeButton != null) {
            int closeButtonVisibility = 1;
            int closeButtonDelaySeconds = 0;

            // Start-up is tested before onboarding here, but getTrialMode tests onboarding first.
            // So a paywall with both flags set takes the start-up close settings and the
            // onboarding trial flag.
            if (isStartUp) {
                closeButtonVisibility = paywallConfig.getIs_allow_without_pro_app_startup();
                closeButtonDelaySeconds = paywallConfig.getTrial_paywall_close_button_delay_seconds_app_startup();
            } else if (isOnboarding) {
                closeButtonVisibility = paywallConfig.getIs_allow_without_pro_onboarding();
                closeButtonDelaySeconds = paywallConfig.getTrial_paywall_close_button_delay_seconds_onboarding();
            } else {
                closeButtonVisibility = paywallConfig.getIs_allow_without_pro_on_common();
                closeButtonDelaySeconds = paywallConfig.getTrial_paywall_close_button_delay_seconds_on_common();
            }

            boolean eligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
            int trialMode = getTrialMode();
            if (trialMode == 1 && eligible) {
                if(closeButtonVisibility == 1){
                    if(closeButtonDelaySeconds == 0){
                        if (closeButton != null) {
                            closeButton.setVisibility(View.VISIBLE);
                            ((View) closeButton.getParent()).setVisibility(View.VISIBLE);
                            // Called after the button becomes visible, so the dialog turns
                            // cancelable and BackKeyListener2 starts receiving key events.
                            enableCloseButton();
                        }
                    }else {
                        // A delay of 5 seconds posts this after 5 * 1000L = 5000 ms on the main
                        // looper. The null check inside covers a view destroyed in the meantime,
                        // since onDestroyView sets closeButton to null.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            if (closeButton != null) {
                                closeButton.setVisibility(View.VISIBLE);
                                ((View) closeButton.getParent()).setVisibility(View.VISIBLE);
                                enableCloseButton();
                            }
                        }, closeButtonDelaySeconds*1000L);
                    }
                }else {
                    if (closeButton != null) {
                        closeButton.setVisibility(View.GONE);
                        ((View) closeButton.getParent()).setVisibility(View.GONE);
                        // enableCloseButton acts only on a visible button, so this call after
                        // hiding it leaves the dialog's cancelability as it was.
                        enableCloseButton();
                    }
                }

            }else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                    ((View) closeButton.getParent()).setVisibility(View.VISIBLE);
                    enableCloseButton();
                }
            }
        } else {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
                ((View) closeButton.getParent()).setVisibility(View.GONE);
                enableCloseButton();
            }
        }
        // Both plan layouts start hidden and exactly one is shown. The trial with plan version 1.1
        // gets the single-plan layout and every other case gets the double-plan layout; the yearly
        // id switches to the free-trial product only in the trial case.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (getWidth != null)getWidth.setVisibility(View.GONE);
            if (doublePlanLayout != null)doublePlanLayout.setVisibility(View.GONE);
            int trialMode = getTrialMode();
            float planVersion = 1.1f;
            if (paywallConfig == null) {
                planVersion = 1.1f;
            } else if (isOnboarding) {
                planVersion = onboardingPlanVersion;
            } else if (isStartUp) {
                planVersion = appStartupPlanVersion;
            } else {
                planVersion = commonPlanVersion;
            }

            boolean eligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
            if (trialMode == 1 && eligible) {
                selectedYearlyId = freeTrialYearlyProductId;
                // The exact float comparison matches because the default and the onCreate fallback
                // use the same 1.1f literal; a config value of 1.2 selects the double layout.
                if (planVersion == 1.1f) {
                    if (getWidth != null)getWidth.setVisibility(View.VISIBLE);
                } else {
                    if (doublePlanLayout != null)doublePlanLayout.setVisibility(View.VISIBLE);
                }
            } else {
                selectedYearlyId = yearlyProductId;
                if (doublePlanLayout != null)doublePlanLayout.setVisibility(View.VISIBLE);
            }

        }
        // On phones with an API level above R (30), an InsetsListener is attached to the parent
        // layout, and the close row and the bottom action row are passed to it.
        if (!AppUtils.isTablet(this.activity) && AppUtils.isContextAlive(this.activity) && isAdded() && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            View viewById = view.findViewById(R.id.mainParentLayout);
            View viewById2 = view.findViewById(R.id.rlClose);
            View viewById3 = view.findViewById(R.id.llBottomAction);
            if (viewById != null) {
                InsetsListener insetsHandler = new InsetsListener(
                    viewById2, null, viewById3, null);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(viewById, insetsHandler);
            }
        }
        if (imageScrollView != null) {
            imageScrollView.setOnTouchListener(new BackgroundTouchListener(4));
        }

        if (restoreButton != null) {
            restoreButton.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (subsPurchaseLayout != null) {
            subsPurchaseLayout.setOnClickListener(this);
        }

        if (weeklyCard != null) {
            weeklyCard.setOnClickListener(this);
        }

        if (yearlyParentLayout != null) {
            yearlyParentLayout.setOnClickListener(this);
        }

        if (yearlyCard != null) {
            yearlyCard.setOnClickListener(this);
        }

        // Hands this fragment and its activity to the singleton before any query below runs.
        BillingManager.getInstance().initialize(this,
                this.activity);

        // Close at once if a subscription is already bought
        String purchasedId = getPurchasedProductId();
        // getPurchasedProductId returns "" rather than null when nothing is stored. A non-empty id
        // means a saved ad-free purchase exists, and the paywall closes before any of its content
        // is filled.
        if (purchasedId != null && !purchasedId.isEmpty()) {
            closeSafely();
            return;
        }
        // Fills the CTA and the plan cards from the default selection; updatePlanViews also turns
        // a default other than 3 or 5 into 3.
        updateCtaText();
        updatePlanViews();

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // When product details are already cached, a refresh is requested directly. Otherwise
            // DelayedTask(4) is posted to the current thread's handler.
            if (BillingManager.getInstance().productDetailsList != null && !BillingManager.getInstance().productDetailsList.isEmpty()) {
                BillingManager.getInstance().queryProductDetails(false, SyncReason2.AUTO_SYNC);
            } else {
                new Handler().post(new DelayedTask(4));
            }
        }

        // Initialize Handler
        scrollHandler = new Handler();
        scrollRunnable = new PaywallRunnable(this, 1);
        if (testimonialPager != null && pageIndicator != null) {
            // Only a holder of the ad-free product gets the pager hidden; in every other case the
            // pager is rebuilt from scratch.
            if (AppSettings.getInstance().isPurchaseAdFree() && getPurchasedProductId().equalsIgnoreCase(activeAdFreeProductId)) {
                testimonialPager.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.GONE);
            } else {
                testimonialPager.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.VISIBLE);
                try {
                    if (testimonialPager != null && testimonials != null && pagerItems != null && pageIndicator != null) {
                        // ✅ Clear previous data to prevent duplicates
                        testimonials.clear();
                        // Both lists are emptied first because onViewCreated runs again for each
                        // new view; loadTestimonials then replaces testimonials with the newly
                        // parsed list.
                        pagerItems.clear();

                        // ✅ Read fresh testimonial & rating data
                        loadTestimonials();
                        // loadRandomRating overwrites featuredRating only when it finds ratings,
                        // so a failed read keeps an earlier pick.
                        loadRandomRating();

                        // ✅ Always add an empty page as the first item
                        pagerItems.add(new PagerItem());

                        // ✅ Add testimonials
                        for (AppPromotion t : testimonials) {
                            pagerItems.add(new PagerItem(t));
                        }

                        // ✅ Add rating page if available
                        if (featuredRating != null) {
                            pagerItems.add(new PagerItem(featuredRating));
                        }

                        if (pagerItems.size() > 0) {
                            if (testimonialPager != null)testimonialPager.setVisibility(View.VISIBLE);
                            if (pageIndicator != null)pageIndicator.setVisibility(View.VISIBLE);
                            // The tabs are made unclickable, so the indicator only shows the
                            // position. Paging is driven by swipes and autoScrollRunnable, and a
                            // ScreenPageChangeCallback is registered for page changes.
                            MultiViewAdapter adapter = new MultiViewAdapter(activity, pagerItems);
                            testimonialPager.setAdapter(adapter);
                            new TabLayoutMediator(pageIndicator, testimonialPager,
                                    (tab, position) -> tab.view.setClickable(false)).attach();


                            // The auto-scroll handler is created only here, so onResume and
                            // onPause skip it when the pager never got an adapter.
                            autoScrollHandler = new Handler();
                            autoScrollRunnable = new PaywallRunnable(this,3);
                            testimonialPager.registerOnPageChangeCallback(new ScreenPageChangeCallback(this, 8));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            if (AppUtils.isContextAlive(this.activity) && isAdded() && this.recyclerView != null) {
                this.displayedPlans.clear();
                // readTestimonialsFromAssets also sets countryCode, which the loop below reads, so
                // it has to run first. It has no try of its own, so a bad asset lands in the catch
                // below and leaves displayedPlans empty.
                ArrayList<AppPromotion> allPlans = readTestimonialsFromAssets();
                if (allPlans != null && !allPlans.isEmpty()) {
                    ArrayList<AppPromotion> list = new ArrayList<>(allPlans);
                    AppPromotion plan = null;

                    // Move the first item from the user's country to the front
                    if (this.countryCode != null && !this.countryCode.isEmpty()) {

                        // Use a traditional for loop since we need the index to remove the item
                        for (int k = 0; k < list.size(); k++) {
                            AppPromotion currentPlan = list.get(k);
                            // Only the first match moves. For example, codes [us, in, uk, in] with
                            // country "in" give in first, then us, uk and the second in.
                            if (currentPlan != null && currentPlan.getContry_region_code() != null && currentPlan.getContry_region_code().equalsIgnoreCase(this.countryCode)) {
                                // Removing by index and breaking at once means the shift of later
                                // items never matters to this loop.
                                list.remove(k);
                                plan = currentPlan;
                                break;
                            }
                        }
                    }
                    if (plan != null) {
                        this.displayedPlans.add(plan);
                    }

                    // Add the rest, at most six in total
                    for (AppPromotion plan1 : list) {
                        if (plan1 != null) {
                            this.displayedPlans.add(plan1);
                            // The cap is checked after each add. With 10 plans and one country
                            // match, the list holds the match plus the first five others.
                            if (this.displayedPlans.size() == 6) {
                                break;
                            }
                        }
                    }

                    // The adapter is created once and then reused. Later runs refill
                    // displayedPlans and notify the existing adapter.
                    if (this.planAdapter == null) {
                        PlanAdapter planAdapter = new PlanAdapter(this.activity, this.displayedPlans);
                        this.planAdapter = planAdapter;
                        // Orientation 1 is LinearLayoutManager.VERTICAL. Nested scrolling is
                        // turned off, so the outer scroll view does the scrolling.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, 1
                                , false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        this.recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(planAdapter);
                    } else {
                        planAdapter.notifyDataSetChanged();
                    }
                }

            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (this.privacyLink != null) {
            this.privacyLink.setOnClickListener(this);
        }
        if (this.termsLink != null) {
            this.termsLink.setOnClickListener(this);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        BillingManager billingManager;
        BillingRequestType requestType;
        // On recreation, when the saved flag is set and no product details are cached, the billing
        // manager's retryFlow is set to QUERY_INVENTORY before super.onCreate runs.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(KEY_NEED_TO_CALL_QUERY_INVENTORY) && (BillingManager.getInstance().productDetailsList == null || BillingManager.getInstance().productDetailsList.size() == 0)) {
                billingManager = BillingManager.getInstance();
                requestType = BillingRequestType.QUERY_INVENTORY;
                Objects.toString(requestType);
                billingManager.retryFlow = requestType;
            }
            savedInstanceState.getBoolean("NEED_TO_CALL_QUERY_INVENTORY");
        }
        super.onCreate(savedInstanceState);
        // Records the ad-free state at open, so that closeSafely can tell whether a purchase
        // changed it.
        this.lastProState = AppSettings.getInstance().isPurchaseAdFree();
        getGson();
        // Any string argument may be absent, which leaves its field null; the analytics code
        // checks each one for null or empty.
        if (getArguments() != null) {
            this.comeFrom = getArguments().getString("come_from");
            this.isFrom = getArguments().getString("is_from");
            this.templateType = getArguments().getString("template_type");
            this.isPro = getArguments().getString("is_pro");
            this.searchText = getArguments().getString("search_text");
            this.templateName = getArguments().getString("template_name");
            this.templateId = getArguments().getString("template_id");
            this.categoryName = getArguments().getString("category_name");
            this.ratio = getArguments().getString("ratio");
            this.textProFeatures = getArguments().getString("text_pro_features");
            this.bgProFeatures = getArguments().getString("bg_pro_features");
            this.imgProFeatures = getArguments().getString("img_pro_features");
            this.frameProFeatures = getArguments().getString("frame_pro_features");
            this.commonProFeatures = getArguments().getString("common_pro_features");
            this.menuProFeatures = getArguments().getString("menu_pro_features");
            this.isCyo = getArguments().getString("is_cyo");
            this.name = getArguments().getString("name");
            this.exportFormat = getArguments().getString("export_format");
            this.exportQuality = getArguments().getString("export_quality");

            // Explicit boolean argument or the come_from value
            isStartUp = getArguments().getBoolean("is_start_up", false);
            if (!isStartUp && comeFrom != null && !comeFrom.isEmpty() && comeFrom.equalsIgnoreCase("app startup")) {
                isStartUp = true;
            }
            isOnboarding = getArguments().getBoolean("is_onboarding", false);
            if (!isOnboarding && comeFrom != null && !comeFrom.isEmpty() && comeFrom.equalsIgnoreCase("onboarding")) {
                isOnboarding = true;
            }
        }

        // paywallConfig was parsed in onAttach, which runs before onCreate. Without a config the
        // trial flags stay 0 and the plan versions stay 1.1.
        if (paywallConfig != null) {
            onboardingTrialFlag = paywallConfig.getIs_show_yearly_trial_on_onboarding();
            appStartupTrialFlag = paywallConfig.getIs_show_yearly_trial_on_app_startup();
            commonTrialFlag = paywallConfig.getIs_show_trial_paywall_common();

            onboardingPlanVersion = paywallConfig.getYearly_trial_onboarding_plan_version();
            appStartupPlanVersion = paywallConfig.getYearly_trial_app_startup_plan_version();
            commonPlanVersion = paywallConfig.getYearly_trial_common_plan_version();

            // A version of 0 counts as unset. Onboarding falls back to 1.1, which gives the
            // single-plan trial layout, while start-up and common fall back to 1.2, which gives
            // the double-plan layout.
            if (onboardingPlanVersion == 0) onboardingPlanVersion = 1.1f;
            if (appStartupPlanVersion == 0) appStartupPlanVersion = 1.2f;
            if (commonPlanVersion == 0) commonPlanVersion = 1.2f;
        }

        // With at most two fraction digits and the default rounding, 4.999 prints as 5 and 4.5
        // prints as 4.5.
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);

        appName = getString(R.string.app_name);

        activeAdFreeProductId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyProductId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyProductId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthProductId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        yearlyProductId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        freeTrialYearlyProductId = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offerYearlyProductId = activity.getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        // Each list is cleared first so a second onCreate does not duplicate ids. A missing array
        // resource only prints its stack trace and leaves that list empty.
        weeklyInactiveIds.clear();
        try {
            weeklyInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        monthlyInactiveIds.clear();
        try {
            monthlyInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable throwable2) {
            throwable2.printStackTrace();
        }
        sixMonthInactiveIds.clear();
        try {
            sixMonthInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable throwable3) {
            throwable3.printStackTrace();
        }
        twelveMonthInactiveIds.clear();
        try {
            twelveMonthInactiveIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Every plan starts at its regular id; only updatePlanViews or onViewCreated swap in the
        // free-trial yearly id.
        selectedWeeklyId = weeklyProductId;
        selectedMonthlyId = monthlyProductId;
        selectedSixMonthId = sixMonthProductId;
        selectedYearlyId = yearlyProductId;

        inAppType = activity.getString(R.string.INAPP);
        subsType = activity.getString(R.string.SUBS);
        bothType = activity.getString(R.string.BOTH);
        purchaseTypeKey = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // Overwrites the shared static value each time an instance is created.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        yearlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        weeklyAmount = getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT_WITH_CURRENCY);
        currency = getString(R.string.PRICE_CURRENCY);
        queryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        continueLabel = getString(R.string.btnContinue);
        // resolvePurchaseType(true), a few lines below, sets this default again and also chooses
        // purchaseTypeSelected from the purchase-type resource.
        purchaseSelection = defaultPurchaseSelection;

        restoredMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);
        freeTrialDescription = getString(R.string.app_subs_description_for_free_trial_v2);
        resolvePurchaseType(true);
        termsUrl = activity.getString(R.string.terms_of_use_link);
        privacyUrl = activity.getString(R.string.privacy_policy_link);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast below needs the base class to build a BottomSheetDialog. Dragging is turned off
        // and the sheet opens expanded, so it cannot be swiped away, and a touch outside never
        // cancels it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        dialog.setOnShowListener(new OnShowHandler(this,9));

        return dialog;
    }

    @Override
    public final int getDialogHeight() {
        // -1 is the value of the platform's ViewGroup.LayoutParams.MATCH_PARENT; getDialogWidth
        // returns the same value.
        return -1;
    }

    @Override
    public final int getDialogWidth() {
        return -1;
    }

    @Override
    public final int getDialogThemeRes() {
        // Tablets get the purchase bottom-sheet theme, and isFullScreen and isExpandedOnOpen
        // return false for them; phones get BSDStyle, and both of those methods return true.
        if (AppUtils.isTablet(activity)) {
            return R.style.AppBottomSheetDialogTheme_Purchase;
        } else {
            return R.style.BSDStyle;
        }
    }

    @Override
    public final boolean isFullScreen() {
        return !AppUtils.isTablet(activity);
    }

    @Override
    public final boolean isExpandedOnOpen() {
        return !AppUtils.isTablet(activity);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (AppUtils.isTablet(this.activity) && AppUtils.isTablet(this.activity)) {
                // The tablet card sizing matches onCreateView: landscape uses 87% of the height
                // and 30% of the width, portrait uses 70% and 55%. These are ConstraintLayout
                // percent constraints on containerCard, which only the tablet layout has.
                if (AppUtils.isLandscape(this.activity)) {
                    if (this.containerCard != null) {

                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.containerCard.getLayoutParams();

                        layoutParams.matchConstraintPercentHeight = 0.87f;
                        layoutParams.matchConstraintPercentWidth = 0.3f;
                        this.containerCard.setLayoutParams(layoutParams);
                    }
                } else if (this.containerCard != null) {
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.containerCard.getLayoutParams();
                    layoutParams2.matchConstraintPercentHeight = 0.7f;
                    layoutParams2.matchConstraintPercentWidth = 0.55f;
                    this.containerCard.setLayoutParams(layoutParams2);
                }
                // After the resize, PaywallRunnable mode 2 is queued on bottomLayout again, the
                // same task that onCreateView posts.
                if (this.bottomLayout != null && mainLayout != null)
                    this.bottomLayout.post(new PaywallRunnable(this, 2));
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Tablets and phones inflate different layouts, and only the tablet one has layContainer.
        // On phones containerCard stays null, so every sizing block skips it.
        if (AppUtils.isTablet(activity)) {
            rootView = inflater.inflate(R.layout.fragment_free_trial_tab_v2, container, false);
            containerCard = rootView.findViewById(R.id.layContainer);
        } else {
            rootView = inflater.inflate(R.layout.fragment_free_trial_v2, container, false);
        }

        bottomTagLine = rootView.findViewById(R.id.txtBottomInfoTagLine);

        subscriptionDetails = rootView.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        cancelAnytimeText = rootView.findViewById(R.id.txtCancelAnytime);

        weeklyPriceOld = rootView.findViewById(R.id.txtWeeklyPriceDetailsOld);
        twelveMonthPriceOld = rootView.findViewById(R.id.txtTwelveMonthPriceDetailsOld);

        subsDescription = rootView.findViewById(R.id.txtSubsDescription);

        mainLayout = rootView.findViewById(R.id.relLayMain);
        bottomLayout = rootView.findViewById(R.id.llBottom);

        mainParentLayout = rootView.findViewById(R.id.mainParentLayout);
        subsPurchaseButton = rootView.findViewById(R.id.btnSubsPurchase);
        subsPurchaseLayout = rootView.findViewById(R.id.laySubsPurchase);

        weeklyCard = rootView.findViewById(R.id.cardWeekly);
        yearlyCard = rootView.findViewById(R.id.cardYearly);
        yearlyParentLayout = rootView.findViewById(R.id.layParentYearly);

        isBottomSheetCancelable = rootView.findViewById(R.id.layWeeklyPlanBackground);
        isSwipeEnabled = rootView.findViewById(R.id.layYearlyPlanBackground);

        weeklyPlanSubTitle = rootView.findViewById(R.id.txtWeeklyPlanSubTitle);
        weeklyPlanPrice = rootView.findViewById(R.id.txtWeeklyPlanPrice);

        yearlyPlanSubTitle = rootView.findViewById(R.id.txtYearlyPlanSubTitle);
        yearlyPlanPrice = rootView.findViewById(R.id.txtYearlyPlanPrice);

        freeTrialBadge = rootView.findViewById(R.id.badgeFreeTrial);
        freeTrialDays = rootView.findViewById(R.id.txtFreeTrialDays);

        weeklyDivider = rootView.findViewById(R.id.dividerWeekly);
        yearlyDivider = rootView.findViewById(R.id.dividerYearly);

        closeButton = rootView.findViewById(R.id.btnClose);

        imageScrollView = rootView.findViewById(R.id.imgScrollView);
        trustImageView = rootView.findViewById(R.id.imgTrust);
        restoreButton = rootView.findViewById(R.id.txtRestore);

        getWidth = rootView.findViewById(R.id.llSinglePlan);
        doublePlanLayout = rootView.findViewById(R.id.llDoublePlan);
        singlePlanPriceDetails = rootView.findViewById(R.id.txtBottom1_1PriceDetails);

        freeTrialHeaderLayout = rootView.findViewById(R.id.llHeaderFreeTrial);
        reminderHeaderLayout = rootView.findViewById(R.id.llHeaderReminder);

        // The restore text is an HTML string resource, and Html.fromHtml turns its markup into
        // styled text.
        if (restoreButton != null)
            restoreButton.setText(Html.fromHtml(getString(R.string.already_subscribed)));

        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            if (AppUtils.isLandscape(this.activity)) {
                if (this.containerCard != null) {

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.containerCard.getLayoutParams();

                    layoutParams.matchConstraintPercentHeight = 0.87f;
                    layoutParams.matchConstraintPercentWidth = 0.3f;
                    this.containerCard.setLayoutParams(layoutParams);
                }
            } else if (this.containerCard != null) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.containerCard.getLayoutParams();
                layoutParams2.matchConstraintPercentHeight = 0.7f;
                layoutParams2.matchConstraintPercentWidth = 0.55f;
                this.containerCard.setLayoutParams(layoutParams2);
            }
        }
        testimonialPager = rootView.findViewById(R.id.vpTestimonial);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        recyclerView = rootView.findViewById(R.id.recyclerViewOne);

        termsLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);

        scrollView = rootView.findViewById(R.id.scrollView);

        thirdFeatureLayout = rootView.findViewById(R.id.llFeatureThird);
        LinearLayout imageArea = rootView.findViewById(R.id.llFeatureFourth);
        LinearLayout scrollArea = rootView.findViewById(R.id.llBottomAction);

        if (bottomLayout != null && mainLayout != null)
            bottomLayout.post(new PaywallRunnable(this, 2));

        try {
            if (scrollView != null && thirdFeatureLayout != null) {
                Rect bounds = new Rect();
                scrollView.getHitRect(bounds);
                // getLocalVisibleRect returns false when no part of the third feature row is on
                // screen; requestChildFocus then asks the scroll view to bring that row into view.
                // The call overwrites the bounds that getHitRect filled.
                if (!thirdFeatureLayout.getLocalVisibleRect(bounds)) {
                    scrollView.requestChildFocus(thirdFeatureLayout, thirdFeatureLayout);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onBillingClientRetryFailed(String logMessageGroupId, BillingRequestType requestType, SyncReason2 syncReason) {

        // The group id is recorded under the same fixed tag that purchase launches pass. The retry
        // snackbar then offers Retry for the same request type and sync reason.
        if (logMessageGroupId != null && !logMessageGroupId.isEmpty()) {
            String groupIdOne = logMessageGroupId + "> onBillingClientRetryFailed() \n";
            AppUtils.recordBillingError(activity, "Wl0", groupIdOne);
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            showRetrySnackbar(queryFailedMessage, requestType, syncReason);
        }
        // A restore that failed on QUERY_PURCHASE also gets the restore-retry message. It is a
        // long snackbar, so it is not kept in the snackbar field.
        switch (requestType) {
            case QUERY_PURCHASE:
                if (syncReason == SyncReason2.RESTORE) {
                    showSnackbarMessage(restoreRetryMessage);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String message, SyncReason2 syncReason) {
        // Clearing purchaseInProgress means a later handlePurchaseResult will not log this attempt
        // as a purchase.
        if (message != null && !message.isEmpty()) {
            showSnackbarMessage(message);
        }
        if (this.purchaseInProgress) {
            this.purchaseInProgress = false;
        }
    }

    @Override
    public final void onClick(View v) {
        BillingManager billingManager2;
        int id = v.getId();

        // The billing manager is pointed at this fragment before any case runs, so results of the
        // restore or purchase below reach this instance.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Point the billing manager at this screen
            billingManager2 = BillingManager.getInstance();

            billingManager2.activity = activity;
            billingManager2.listener = this;
        }

        //noinspection SwitchIntDef
        switch (id) {

            case R.id.btnClose:
                closeSafely();
                break;


            case R.id.cardWeekly:
                // A tap both selects the weekly plan (5) and, when no billing flow is running,
                // buys it, or opens its subscription page if it is already owned.
                // purchaseTypeSelected is set to subsType only when the selection changed, and
                // handleManageSubscription buys only for subsType.
                if (this.purchaseSelection != 5) {
                    purchaseTypeSelected = subsType;
                    this.purchaseSelection = 5;
                    updatePlanViews();
                }
                if (this.purchaseSelection == 5) {
                    if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                        handleManageSubscription();
                    }
                }
                break;

            case R.id.cardYearly:
            // The yearly card and its parent layout behave the same way: they select 3, then buy
            // or manage that plan when the billing flow is idle.
            case R.id.layParentYearly:
                if (this.purchaseSelection != 3) {
                    purchaseTypeSelected = subsType;
                    this.purchaseSelection = 3;
                    updatePlanViews();
                }
                if (this.purchaseSelection == 3) {
                    if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                        handleManageSubscription();
                    }
                }

                break;

            case R.id.txtViewTermsOfUseLink:
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        // openUrl can throw ActivityNotFoundException when no app can open the
                        // link, and the toast reports it.
                        openUrl(activity, termsUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrl(activity, privacyUrl);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }

                }
                break;

            case R.id.txtRestore:
                // Restore asks for purchases with the reason RESTORE. The answer comes back
                // through the purchase callbacks, where RESTORE selects the restored,
                // nothing-to-restore or retry message.
                billingManager2 = BillingManager.getInstance();
                SyncReason2 syncReason = SyncReason2.RESTORE;
                billingManager2.queryPurchases2(true, syncReason);
                break;

            case R.id.laySubsPurchase:
                // The main button keeps the current selection and, when the flow is idle, forces
                // the subscription type, then buys or manages the selected plan.
                if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                    purchaseTypeSelected = subsType;
                    handleManageSubscription();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Acts only while the dialog exists and the close button is visible: the dialog becomes
     * cancelable and BackKeyListener2 handles key events. In every other case cancelability is
     * left alone.
     */
    public final void enableCloseButton() {
        if (getDialog() != null && closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
            getDialog().setCancelable(true);
            getDialog().setOnKeyListener(new BackKeyListener2(this,2));
        }
    }

    public final void closeSafely() {
        try {
            // Does nothing once the activity is gone or the fragment is detached. Otherwise it
            // resets PaywallManager.promoShown, resumes other screens if the ad-free state
            // changed, dismisses while allowing state loss so that it also works after the state
            // was saved, and then notifies dismissListener.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                PaywallManager.promoShown = false;
                refreshFragmentsOnProChange();

                dismissAllowingStateLoss();

                if (dismissListener != null) {
                    dismissListener.onDialogClosed();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, so any recreated instance that finds no product details cached sets the
        // inventory retry in onCreate.
        outState.putBoolean(KEY_NEED_TO_CALL_QUERY_INVENTORY, true);
    }

    public final void updateCtaText() {
        if (subsPurchaseButton == null) return;
        boolean eligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
        int trialMode = getTrialMode();
        // The config's CTA text is used only for the yearly plan while the trial applies, and only
        // when that text is non-empty; every other case falls back to continueLabel.
        if (purchaseSelection == 3 && trialMode == 1 && eligible) {

            if (paywallConfig != null && paywallConfig.getYearly_trial_plan_cta_text() != null && !paywallConfig.getYearly_trial_plan_cta_text().isEmpty()) {
                subsPurchaseButton.setText(paywallConfig.getYearly_trial_plan_cta_text());
            } else {
                subsPurchaseButton.setText(continueLabel);
            }
        } else {
            subsPurchaseButton.setText(continueLabel);
        }
    }

    @Override
    public final void onQueryPurchasesResponse(List purchases, SyncReason2 syncReason) {
        // Dismisses the retry snackbar, then runs the result handling through DispatchTask on the
        // UI thread; nothing runs once the fragment is detached.
        if (snackbar != null && snackbar.isShown()) snackbar.dismiss();
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            this.activity.runOnUiThread(
                    new DispatchTask(this,10, purchases, syncReason));
        }
    }

    @Override
    public final void onQueryPurchasesFailed(int queryPurchasesRequestType, String message, int errorFlow, SyncReason2 syncReason) {
        // A restore failure only shows the retry message; everything below handles the other sync
        // reasons.
        if (syncReason == SyncReason2.RESTORE) {
            showSnackbarMessage(restoreRetryMessage);
        } else {
            String errorMessage = "";
            String outputMessage = "";
            String str = "";
            // errorFlow values 0 and 1 choose the labels for the error record; any other value
            // leaves all three labels empty.
            switch (errorFlow) {
                case 0:
                    errorMessage = "establishConnection ";
                    outputMessage = "onPurchasesUpdated()";
                    str = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                    break;
                case 1:
                    errorMessage = "queryPurchasesAsync ";
                    outputMessage = "onQueryPurchasesResponse()";
                    str = "Error occurred while QueryPurchase failed.";
                    break;
            }
            String purchaseTaskGroupId = AppUtils.formatInAppBillingError(errorMessage, outputMessage, str, queryPurchasesRequestType, appName, message);
            // Any query failure ends the pending purchase as far as analytics are concerned.
            if (purchaseInProgress) {
                this.purchaseInProgress = false;
            }
            // Outcome by request type: -2, -1, 2, 4, 8 and 12 fall through to the message
            // snackbar; 1 returns silently; 3 records the error and checks the stored purchase
            // again; 7 treats the call as a finished purchase; any other type is only recorded.
            if (queryPurchasesRequestType != -2 && queryPurchasesRequestType != -1) {
                if (queryPurchasesRequestType == 1) {
                    return;
                }
                if (queryPurchasesRequestType != 2) {
                    if (queryPurchasesRequestType == 3) {
                        if (FirebaseCrashlytics.getInstance() != null) {
                            CrashReporter.recordError(purchaseTaskGroupId, FirebaseCrashlytics.getInstance());
                        }
                        // For type 3 with the ad-free flag set, the stored purchase is checked
                        // locally. With no stored detail, or with the purchase check disabled, the
                        // state is reset at once; a user without the ad-free flag is left as is.
                        if (AppSettings.getInstance().isPurchaseAdFree()) {
                            if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseCheckDisabled()) {
                                String productId = "";
                                Purchase purchase = null;
                                try {
                                    purchase = getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                if (purchase != null) {
                                    try {
                                        purchase.getProducts();
                                        if (purchase.getProducts().size() > 0) {
                                            int i = 0;
                                            // Takes the first product id of the stored purchase
                                            // that is neither null nor empty.
                                            while (true) {
                                                if (i < purchase.getProducts().size()) {
                                                    List<String> items = purchase.getProducts();
                                                    if (!items.isEmpty() && items.get(i) != null && !items.get(i).isEmpty()) {
                                                        productId = items.get(i);
                                                        break;
                                                    }
                                                    i++;
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }

                                long purchaseDate = (purchase == null || purchase.getPurchaseTime() == 0) ? 0 : purchase.getPurchaseTime();

                                // With no product id or purchase time nothing can be checked, so
                                // the stored purchase is cleared. Known ids are checked against
                                // their period; for example, a weekly purchase made 10 days ago is
                                // past its 7 days and gets cleared. An id that matches no list is
                                // kept.
                                if (productId == null || productId.isEmpty() || purchaseDate == 0) {
                                    resetPurchaseState(false, syncReason);

                                } else if (weeklyProductId.equals(productId)) {
                                    if (!isSubscriptionValid(weeklyProductId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }
                                } else if (monthlyProductId.equals(productId)) {
                                    if (!isSubscriptionValid(monthlyProductId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }
                                } else if (sixMonthProductId.equals(productId)) {

                                    if (!isSubscriptionValid(sixMonthProductId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }
                                } else if (yearlyProductId.equals(productId)) {
                                    if (!isSubscriptionValid(yearlyProductId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }
                                } else if (freeTrialYearlyProductId.equals(productId)) {
                                    if (!isSubscriptionValid(freeTrialYearlyProductId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }

                                } else if (offerYearlyProductId.equals(productId)) {
                                    if (!isSubscriptionValid(offerYearlyProductId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }

                                } else if (isWeeklyInactive(productId)) {
                                    if (!isSubscriptionValid(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }

                                } else if (isMonthlyInactive(productId)) {
                                    if (!isSubscriptionValid(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }

                                } else if (isSixMonthInactive(productId)) {
                                    if (!isSubscriptionValid(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }

                                } else if (isTwelveMonthInactive(productId)) {
                                    if (!isSubscriptionValid(productId, purchase.getPurchaseTime())) {
                                        resetPurchaseState(false, syncReason);
                                    }
                                }
                                return;
                            }
                            resetPurchaseState(false, syncReason);
                        }
                        return;
                    }
                    if (queryPurchasesRequestType != 4) {
                        if (queryPurchasesRequestType == 7) {
                            // Type 7 is recorded as a completed purchase with no Purchase object,
                            // and isInapp follows the selected purchase type.
                            if (purchaseTypeSelected.equals(inAppType)) {
                                handlePurchaseResult(null, true, syncReason);
                                return;
                            } else {
                                handlePurchaseResult(null, false, syncReason);
                                return;
                            }

                        }
                        if (queryPurchasesRequestType != 8 && queryPurchasesRequestType != 12) {
                            if (FirebaseCrashlytics.getInstance() != null) {
                                CrashReporter.recordError(purchaseTaskGroupId, FirebaseCrashlytics.getInstance());
                            }
                            return;
                        }
                    }
                }
            }
            showSnackbarMessage(message);
        }
    }

    @Override
    public final void onProductDetailsFailed(ProductDetailsResult productDetailsResult, String message, SyncReason2 syncReason) {
        if (message != null && !message.isEmpty()) {
            String groupIdOne = message + "> onProductDetailsFailed() \n";
            AppUtils.recordBillingError(activity, "Wl0", groupIdOne);
        }

        // Offers Retry for the inventory query, whichever request failed.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            showRetrySnackbar(queryFailedMessage, BillingRequestType.QUERY_INVENTORY, syncReason);
        }

    }

    @Override
    public final void onProductDetailsResponse(List productDetails, SyncReason2 syncReason, boolean fromStorage) {

        productDetails.size();
        // The retry snackbar is dismissed because a successful details answer has arrived.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }


        // The details are followed by a purchase query with the same fromStorage value and reason,
        // which answers through onQueryPurchasesResponse or onQueryPurchasesFailed;
        // PaywallRunnable mode 0 then runs on the UI thread.
        BillingManager.getInstance().queryPurchases2(fromStorage, syncReason);

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PaywallRunnable(this, 0));
        }

    }

    /**
     * The error callback and the four billing-validator callbacks below are left empty, so this
     * paywall takes no action for them.
     */
    @Override
    public final void onError(SyncReason2 syncReason) {

    }

    @Override
    public final void showProgressBarForBillingValidator() {

    }

    @Override
    public final void hideProgressBarForBillingValidator() {

    }

    @Override
    public final void verifyReceiptResponse(SyncReason2 syncReason) {

    }

    @Override
    public final void checkUserPaymentStatusResponse(SyncReason2 syncReason) {

    }

    public final void handleManageSubscription() {

        if (AppUtils.isContextAlive(this.activity) && isAdded()) {

            // Gson returns null for a null stored string, so with no stored purchase the code goes
            // straight to buying the selected subscription.
            Purchase purchase = null;
            try {
                purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            if (purchase != null) {
                String productId = "";

                if (CrashReporter.getProductCount(purchase) > 0) {
                    for (String productIdTemp : purchase.getProducts()) {
                        if (productIdTemp != null && productIdTemp.length() > 0) {
                            productId = productIdTemp;
                            break;
                        }
                    }
                }

                // When the owned product is the selected one, no new purchase starts, and the
                // store's subscription page for that product opens whether or not it auto-renews.
                // A different owned product goes to startPurchaseFlow, which passes the old id and
                // token along.
                if (!productId.isEmpty() && this.getSelectedProductId().equals(productId)) {

                    if (!purchase.isAutoRenewing() || !AppUtils.isContextAlive(this.activity) || !isAdded()) {
                        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                            try {

                                BillingManager billingManager = BillingManager.getInstance();
                                BaseActivity baseActitity2 = this.activity;
                                // The page address carries the selected product id and this app's
                                // package name as query parameters. openUrlInBrowser can throw
                                // ActivityNotFoundException, which is reported with a toast.
                                Uri parse2 = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + this.getSelectedProductId() + "&package=" + this.activity.getPackageName());
                                billingManager.openUrlInBrowser(baseActitity2, parse2);

                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                                Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                            try {

                                BillingManager billingManager = BillingManager.getInstance();
                                BaseActivity baseActivity = this.activity;
                                Uri parse = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + this.getSelectedProductId() + "&package=" + this.activity.getPackageName());
                                billingManager.openUrlInBrowser(baseActivity, parse);

                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    if (purchaseTypeSelected.equals(subsType))
                        startPurchaseFlow(getSelectedProductId());
                }

            } else {
                if (purchaseTypeSelected.equals(subsType))
                    startPurchaseFlow(getSelectedProductId());
            }
        }
    }

    public final void refreshFragmentsOnProChange() {
        // Acts only when the ad-free flag differs from lastProState, and stores the new value
        // first, so an immediate second call does nothing. Every visible fragment, nested ones
        // included, and the host activity if it is one of the listed screens then has onResume
        // called directly, so each re-runs its resume code for the new state.
        if (lastProState != AppSettings.getInstance().isPurchaseAdFree()) {
            lastProState = AppSettings.getInstance().isPurchaseAdFree();
            ArrayList<Fragment> visibleFragments = new ArrayList<>();

            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    collectVisibleFragments(fragmentManager.getFragments(), visibleFragments);
                }
            }

            for (Fragment fragment : visibleFragments) {
                if (fragment != null) {
                    fragment.onResume();
                }
            }

            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (hostActivity instanceof MM_HomeCardMainActivity) {
                    ((MM_HomeCardMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof MM_ShareImgActivity) {
                    ((MM_ShareImgActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof MM_EditActivity_v2) {
                    ((MM_EditActivity_v2) hostActivity).onResume();
                }
                if (hostActivity instanceof MM_MarketingTemplateMainActivity) {
                    ((MM_MarketingTemplateMainActivity) hostActivity).onResume();
                }

                if (hostActivity instanceof MM_HomeCardMainActivityTab) {
                    ((MM_HomeCardMainActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof MM_ShareImgActivityTab) {
                    ((MM_ShareImgActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof MM_EditActivity_v2Tab) {
                    ((MM_EditActivity_v2Tab) hostActivity).onResume();
                }
                if (hostActivity instanceof MM_MarketingTemplateMainActivityTab) {
                    ((MM_MarketingTemplateMainActivityTab) hostActivity).onResume();
                }

                if (hostActivity instanceof ObCShapeMainActivity) {
                    ((ObCShapeMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObCShapeListActivity) {
                    ((ObCShapeListActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObBgRemoverMainActivity) {
                    ((ObBgRemoverMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObFontMainActivity) {
                    ((ObFontMainActivity) hostActivity).onResume();
                }
                if (hostActivity instanceof ObCShapeMainActivityTab) {
                    ((ObCShapeMainActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ObCShapeListActivityTab) {
                    ((ObCShapeListActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ObBgRemoverMainActivityTab) {
                    ((ObBgRemoverMainActivityTab) hostActivity).onResume();
                }
                if (hostActivity instanceof ObFontMainActivityTab) {
                    ((ObFontMainActivityTab) hostActivity).onResume();
                }

            }

        }
    }

    public final void startPurchaseFlow(String productId) {

        // Marked before launching, so handlePurchaseResult logs analytics for this attempt; the
        // failure callbacks clear it.
        this.purchaseInProgress = true;
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        // When the product details list is empty, initProductList runs before the launch.
        if (BillingManager.getInstance().productDetailsList == null || BillingManager.getInstance().productDetailsList.isEmpty()) {

            BillingManager.getInstance().initProductList();
        }
        String oldAdFreeProductId = getPurchasedProductId();
        String oldAdFreePurchaseToken = getPurchaseToken();
        PlanType planType = PlanType.BASE_PLAN;
        boolean eligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
        int trialMode = getTrialMode();
        // The yearly plan under an active trial for an eligible user is bought as OFFER_PLAN;
        // every other purchase uses BASE_PLAN.
        if (purchaseSelection == 3 && trialMode == 1 && eligible) {
            planType = PlanType.OFFER_PLAN;
        }

        // getPurchasedProductId never returns null, so checking isEmpty is enough. An owned
        // product sends its id and token to the replacing flow; otherwise the first-purchase flow
        // is launched.
        if (!oldAdFreeProductId.isEmpty()) {
            // Upgrade or replace existing subscription
            BillingManager.getInstance().startPurchaseFlow(activity, "subs", productId, oldAdFreeProductId, oldAdFreePurchaseToken, SyncReason2.PURCHASE_SUBS,planType, "Wl0");
        } else {
            // First time purchase
            BillingManager.getInstance().launchPurchaseFlow(activity, "subs", productId, oldAdFreePurchaseToken, SyncReason2.PURCHASE_SUBS,planType, "Wl0");
        }
    }

    public final String getPurchaseToken() {
        // Returns the stored purchase token only while the ad-free flag is set, a stored detail
        // exists and CrashReporter.isPurchaseCheckDisabled is false. Every other path, unparsable
        // JSON included, returns "", so callers never see null.
        if (AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseCheckDisabled()) {
            Purchase purchase = null;
            try {
                purchase = getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            if (purchase != null) {
                if (purchase.getPurchaseToken() != null && !purchase.getPurchaseToken().isEmpty()) {
                    return purchase.getPurchaseToken();
                }
            }
        }
        return "";
    }

    public final String getPurchasedProductId() {
        // Uses the same gates as getPurchaseToken and returns the first non-empty product id, else
        // "". For example, products ["", id2] give id2.
        if (AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseCheckDisabled()) {
            Purchase purchase = null;
            try {
                String data = AppSettings.getInstance().getPurchasedDetail();
                purchase = getGson().fromJson(data, Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            if (purchase != null) {
                try {
                    List<String> skus = purchase.getProducts();
                    if (skus.size() > 0) {
                        for (int i = 0; i < skus.size(); i++) {
                            if (!skus.isEmpty() && skus.get(i) != null && !skus.get(i).isEmpty()) {
                                return skus.get(i);
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return "";
    }

    public final int getTrialMode() {
        // Only the value 1 turns the trial on anywhere in this class. Onboarding wins over
        // start-up when both flags are set, and without a config the result is 0.
        if (paywallConfig == null) {
            return 0;
        } else if (isOnboarding) {
            return onboardingTrialFlag;
        } else if (isStartUp) {
            return appStartupTrialFlag;
        } else {
            return commonTrialFlag; // 1 = show trial paywall
        }
    }


    public final void loadTestimonials() {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        // Also refreshes countryCode, which the sort below and the plan list use.
        countryCode = MultiTypeHelper.getEmptyInstance().getCountry();
        String jsonString = null;
        TestimonialsResponse response = null;

        try {
            RemoteConfigManager configManager = RemoteConfigManager.getInstance();
            if (configManager != null) {
                jsonString = configManager.getTestimonialsJson();
                // A blank JSON counts as none. Any failure to read or parse it leaves testimonials
                // as a new empty list.
                if (jsonString != null && jsonString.trim().isEmpty()) {
                    jsonString = null;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            jsonString = null;
        }
        if (jsonString != null) {
            try {
                response = GsonProvider.getGson().fromJson(jsonString, TestimonialsResponse.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // The parsed list is used as it is and then edited in place, so the loop and the sort
        // below change its thumbnail paths and its order.
        testimonials = (response == null || response.getTestimonials() == null) ? new ArrayList<>() : response.getTestimonials();
        Objects.toString(testimonials);
        if (testimonials != null && !testimonials.isEmpty()) {
            // Map filenames to full asset path if thumbnail_image is an asset filename
            for (AppPromotion t : testimonials) {
                if (t == null) {
                    continue;
                }
                String asset = t.getThumbnailImage();
                // Thumbnails that are not URLs become asset paths: "user1" becomes
                // "testimonial/profile_img/user1.png", while "user1.PNG" keeps its extension
                // because the check lowercases first. Surrounding spaces are trimmed only on this
                // path.
                if (asset != null && !asset.trim().isEmpty()) {
                    // Skip if it's already a full URL
                    if (!asset.startsWith("http://") && !asset.startsWith("https://")) {
                        asset = asset.trim();
                        // Ensure .png extension present
                        if (!asset.toLowerCase().endsWith(".png")) {
                            asset = asset + ".png";
                        }
                        t.setThumbnailImage("testimonial/profile_img/" + asset);
                    }
                }
            }
        }
        // Priority: items with same country code first
        if (testimonials != null && !testimonials.isEmpty() && countryCode != null) {
            // The sort runs only when at least one item matches. The comparator puts matches first
            // and nulls last, and List.sort is stable, so each group keeps its JSON order; [us,
            // in, uk, in] with "in" becomes [in, in, us, uk].
            boolean hasSameCountry = testimonials.stream().anyMatch(t ->
                    t != null && t.getContry_region_code() != null
                            && t.getContry_region_code().equalsIgnoreCase(countryCode));

            if (hasSameCountry) {
                testimonials.sort((a, b) -> {
                    if (a == null && b == null) return 0;
                    if (a == null) return 1;
                    if (b == null) return -1;
                    boolean aMatch = a.getContry_region_code() != null
                            && a.getContry_region_code().equalsIgnoreCase(countryCode);
                    boolean bMatch = b.getContry_region_code() != null
                            && b.getContry_region_code().equalsIgnoreCase(countryCode);
                    if (aMatch == bMatch) return 0;
                    return aMatch ? -1 : 1;
                });
            }
        }
    }
    public final void loadRandomRating() {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }

        try {
            ArrayList<Rating> ratingList = new ArrayList<>();

            // Load JSON from assets
            String jsonString = AssetReader.readAsset(activity,
                    "menu_maker_user_ratings.json");

            // The asset is a JSON object keyed by country code, each value an array of ratings.
            // The user's country array is used when present; otherwise the array under the first
            // key the iterator returns is used.
            JSONObject jsonObject = new JSONObject(jsonString);

            String userCountryCode = MultiTypeHelper.getEmptyInstance().getCountry();
            boolean flag = jsonObject.has(userCountryCode);
            // Check if we have ratings for user's country, else use first country available
            if (flag) {
                JSONArray ratingsArray = jsonObject.getJSONArray(userCountryCode);
                for (int i = 0; i < ratingsArray.length(); i++) {

                    JSONObject ratingObj = ratingsArray.getJSONObject(i);

                    // Parse with Gson
                    Rating rating = GsonProvider.getGson().fromJson(
                            ratingObj.toString(),
                            Rating.class
                    );

                    ratingList.add(rating);
                }
            } else {
                Iterator<String> keys = jsonObject.keys();
                if (keys.hasNext()) {
                    String firstKey = keys.next();

                    // Get ratings array from first country
                    JSONArray ratingsArray = jsonObject.getJSONArray(firstKey);
                    for (int i = 0; i < ratingsArray.length(); i++) {

                        JSONObject ratingObj = ratingsArray.getJSONObject(i);
                        // Parse with Gson
                        Rating rating = GsonProvider.getGson().fromJson(
                                ratingObj.toString(),
                                Rating.class
                        );
                        ratingList.add(rating);
                    }
                }
            }

            // Select one random rating
            if (!ratingList.isEmpty()) {
                // One rating is picked at random: with 4 ratings, nextInt(4) gives an index from 0
                // to 3. Any read or parse error is printed and leaves featuredRating unchanged.
                Random random = new Random();
                int randomIndex = random.nextInt(ratingList.size());
                featuredRating = ratingList.get(randomIndex);
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final ArrayList<AppPromotion> readTestimonialsFromAssets() {
        // Unlike loadTestimonials, this reads the bundled asset instead of remote config and
        // returns a new list; an empty result is an empty list. Parse errors are not caught here
        // but by the try in onViewCreated.
        if (!AppUtils.isContextAlive(activity)) {
            return new ArrayList<>();
        }
        countryCode = MultiTypeHelper.getEmptyInstance().getCountry();
        String json = AssetReader.readAsset(activity, "testimonial/testimonials.json");
        TestimonialsResponse response = GsonProvider.getGson().fromJson(json, TestimonialsResponse.class);
        if (response != null && response.getTestimonials() != null) {
            return new ArrayList<>(response.getTestimonials());
        }
        return new ArrayList<>();
    }

    // Pause the trust image scroll while stopped
    @Override
    public final void onStop() {
        super.onStop();
        // Stops the trust image animation while the screen is stopped; onPause does the same and
        // onResume starts it again.
        if (imageScrollView != null && imageScrollView.getVisibility() == View.VISIBLE && trustImageView != null) {
            if (trustImageView.scrollAnimator != null) trustImageView.scrollAnimator.cancel();
        }
    }

    // Called when page becomes visible again — resumes scrolling
    @Override
    public final void onResume() {
        super.onResume();
        if (imageScrollView != null && imageScrollView.getVisibility() == View.VISIBLE && trustImageView != null) {
            if (trustImageView.scrollAnimator != null) trustImageView.scrollAnimator.start();
        }
        // Each resume schedules the testimonial auto-scroll 5000 ms later, and onPause removes
        // that post, so pausing and resuming do not pile up posts.
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.postDelayed(autoScrollRunnable, 5000);
        }

        // Points the billing manager back at this fragment on each resume and sets up
        // SignInSyncManager with it.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = activity;
            billingManager.listener = this;
            SignInSyncManager.getInstance().setup(this, activity, true);
        }

        // When SignInSyncManager reports that sign-in is needed and no billing flow is running,
        // the product details are loaded first if none are cached; otherwise only the purchases
        // are queried.
        if (SignInSyncManager.needsSignIn() && !BillingManager.getInstance().flowInProgress) {
            if (BillingManager.getInstance().productDetailsList == null || BillingManager.getInstance().productDetailsList.isEmpty()) {
                if (snackbar != null && snackbar.isShown()) snackbar.dismiss();
                BillingManager.getInstance().initProductList();
                BillingManager.getInstance().queryProductDetails(true, SyncReason2.AUTO_SYNC);

            } else {
                BillingManager.getInstance().queryPurchases2(false, SyncReason2.AUTO_SYNC);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (imageScrollView != null && imageScrollView.getVisibility() == View.VISIBLE && trustImageView != null) {
            if (trustImageView.scrollAnimator != null) trustImageView.scrollAnimator.cancel();
        }
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the promo flag and the billing listener, then calls releaseResources. onDetach
        // calls releaseResources again, which does nothing the second time because each step
        // checks for null.
        PaywallManager.promoShown = false;
        BillingManager.getInstance().removeListener();
        releaseResources();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    // Drops cached helpers and removes pending handler callbacks
    public final void releaseResources(){

        // Setting gson to null costs nothing because getGson builds a new one, but appName and
        // priceFormat stay null afterwards.
        if (gson != null) {
            gson = null;
        }
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (appName != null) {
            appName = null;
        }
        // Pending callbacks are removed before the handler references are dropped, so no queued
        // runnable fires after the fragment is torn down.
        if (scrollHandler != null && scrollRunnable != null) {
            scrollHandler.removeCallbacks(scrollRunnable);
            scrollHandler = null;
            scrollRunnable = null;
        }
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            autoScrollHandler = null;
            autoScrollRunnable = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The click listeners are removed and the view fields set to null so the destroyed view is
        // no longer referenced. Asynchronous code above null-checks these fields, for example the
        // delayed close-button task. The recycler's adapter and layout manager are detached as
        // well.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setOnClickListener(null);
            subsPurchaseButton = null;
        }
        if (subsPurchaseLayout != null) {
            subsPurchaseLayout.setOnClickListener(null);
            subsPurchaseLayout = null;
        }
        if (weeklyCard != null) {
            weeklyCard.setOnClickListener(null);
            weeklyCard = null;
        }
        if (yearlyCard != null) {
            yearlyCard.setOnClickListener(null);
            yearlyCard = null;
        }
        if (yearlyParentLayout != null) {
            yearlyParentLayout.setOnClickListener(null);
            yearlyParentLayout = null;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            recyclerView = null;
        }
        if (isBottomSheetCancelable != null) {
            isBottomSheetCancelable = null;
        }
        if (isSwipeEnabled != null) {
            isSwipeEnabled = null;
        }
        if (cancelAnytimeText != null) {
            cancelAnytimeText = null;
        }
        if (weeklyPriceOld != null) {
            weeklyPriceOld = null;
        }
        if (twelveMonthPriceOld != null) {
            twelveMonthPriceOld = null;
        }
        if (weeklyPlanSubTitle != null) {
            weeklyPlanSubTitle = null;
        }
        if (weeklyPlanPrice != null) {
            weeklyPlanPrice = null;
        }
        if (yearlyPlanSubTitle != null) {
            yearlyPlanSubTitle = null;
        }
        if (yearlyPlanPrice != null) {
            yearlyPlanPrice = null;
        }

    }

    public final void showRetrySnackbar(String message, BillingRequestType requestType, SyncReason2 syncReason) {
        try {

            // Builds an indefinite snackbar on the window root, anchored above the purchase button
            // when it exists, with a white Retry action handled by ClickHandler for the same
            // request type and reason. It stays until a billing response, a resume reload or a new
            // purchase dismisses it.
            if (rootView != null && rootView.getRootView() != null && AppUtils.isActivityAlive(activity) && isAdded()){
                snackbar = Snackbar.make(rootView.getRootView(), message, Snackbar.LENGTH_INDEFINITE);

                if (subsPurchaseLayout != null) {
                    snackbar.setAnchorView(subsPurchaseLayout);
                }
                if (snackbar != null) {
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white));
                    snackbar.setAction("Retry", new ClickHandler(this,27, requestType, syncReason));
                    snackbar.show();
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showSnackbarMessage(String message) {
        try {
            // A long snackbar anchored like the retry one. It is not stored, so billing responses
            // never dismiss it.
            if (rootView != null && rootView.getRootView() != null && AppUtils.isActivityAlive(activity) && isAdded()){
                Snackbar snackbar2 = Snackbar.make(rootView.getRootView(), message, Snackbar.LENGTH_LONG);
                if (subsPurchaseLayout != null) {
                    snackbar2.setAnchorView(subsPurchaseLayout);
                }
                snackbar2.show();
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> outList) {
        // Walks depth-first, adding a parent before its children, and descends only into visible
        // fragments: a visible A with a visible child B and a hidden child C yields [A, B]. An
        // error is printed, and the fragments collected so far are kept.
        try {
            if (fragments != null && !fragments.isEmpty()) {
                for (int i = 0; i < fragments.size(); i++) {
                    final Fragment data = fragments.get(i);
                    if (data != null && data.isVisible()) {
                        outList.add(data);
                        FragmentManager childFragmentManager = data.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            collectVisibleFragments(childFragmentManager.getFragments(), outList);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void openUrl(Activity activity, String url) {
        if (AppUtils.isContextAlive(activity)) {
            // Builds a Custom Tab that shows the page title and hides the URL bar on scroll.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(true);
            // OR-ing with -16777216, which is 0xFF000000, forces the toolbar colour to full
            // opacity whatever alpha colorStart has.
            int intValue = ContextCompat.getColor(activity, R.color.colorStart) | -16777216;
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(intValue).build());
            CustomTabsIntent build = builder.build();
            Uri parse = Uri.parse(url);
            Objects.toString(parse);
            // Store links open in the Play Store app when it is enabled. Other links, or store
            // links without that app, open in the Chrome package when it is enabled, else in the
            // default handler. launchUrl can throw ActivityNotFoundException, which callers catch.
            if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) && AppUtils.isPackageEnabled(activity.getPackageManager(), "com.android.vending")) {
                build.intent.setPackage("com.android.vending");
                build.launchUrl(activity, parse);
            } else if (AppUtils.isPackageEnabled(activity.getPackageManager(), "com.android.chrome")) {
                build.intent.setPackage("com.android.chrome");
                build.launchUrl(activity, parse);
            } else {
                build.launchUrl(activity, parse);
            }
        }
    }
    public final void setPlanCardSelected(LinearLayout container, boolean selected) {
        // Swaps the container's background between the selected and unselected drawables and also
        // recolours yearlyCard. updatePlanViews calls this for the weekly container first and the
        // yearly one second, so the yearly call sets yearlyCard's final colour.
        if (container == null || !AppUtils.isContextAlive(activity)) return;
        container.setBackground(ContextCompat.getDrawable(activity, selected ? R.drawable.bg_plan_card_selected : R.drawable.bg_plan_card_unselected));
        if(selected){
            yearlyCard.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.purchase_look_expensive_txt));
        }else {
            yearlyCard.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.card_unselected_border_color));
        }
    }

    public final void updatePlanViews() {
        // Only weekly (5) and yearly (3) have cards here, so 1, 2, 4 or any other value becomes 3.
        if(purchaseSelection != 5 && purchaseSelection != 3){
            purchaseSelection = 3;
        }
        if (AppUtils.isContextAlive(activity) && isAdded()) {

            boolean eligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
            int trialMode = getTrialMode();

            // The trial yearly plan uses the free-trial product id, which getSelectedProductId
            // then returns for selection 3.
            if (purchaseSelection == 3 && trialMode == 1 && eligible) {
                selectedYearlyId = freeTrialYearlyProductId;
            } else {
                selectedYearlyId = yearlyProductId;
            }

            setPlanCardSelected(isBottomSheetCancelable, purchaseSelection == 5);
            setPlanCardSelected(isSwipeEnabled, purchaseSelection == 3);

            if (AppUtils.isContextAlive(activity) && isAdded()) {
                int colorSelected = ContextCompat.getColor(activity, R.color.purchase_look_expensive_txt);
                int colorUnselected = ContextCompat.getColor(activity, R.color.unselected_divider_color);
                // The divider sizes keep height plus top margin at 16 dp: selected is 2 dp + 14
                // dp, unselected 1 dp + 15 dp, so the line thickens without moving its bottom
                // edge. At density 3.0 that is 6 + 42 or 3 + 45 pixels.
                float density = activity.getResources().getDisplayMetrics().density;
                if (weeklyDivider != null) {
                    boolean selected = (purchaseSelection == 5);
                    weeklyDivider.setBackgroundColor(selected ? colorSelected : colorUnselected);
                    android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) weeklyDivider.getLayoutParams();
                    lp.height = (int) ((selected ? 2 : 1) * density);
                    lp.topMargin = (int) ((selected ? 14 : 15) * density);
                    weeklyDivider.setLayoutParams(lp);
                }

                if (yearlyDivider != null) {
                    boolean selected = (purchaseSelection == 3);
                    yearlyDivider.setBackgroundColor(selected ? colorSelected : colorUnselected);
                    android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) yearlyDivider.getLayoutParams();
                    lp.height = (int) ((selected ? 2 : 1) * density);
                    lp.topMargin = (int) ((selected ? 14 : 15) * density);
                    yearlyDivider.setLayoutParams(lp);
                }
            }
        }
        updateCtaText();
        // The badge text decides the wording. When it equals the most_popular string, the fixed
        // "Cancel Anytime" is shown and the tag line hidden; otherwise a yearly selection with
        // trial eligibility picks the no-payment text, without checking the trial mode.
        String bestValueText = freeTrialBadge != null ? freeTrialBadge.getText().toString() : "";
        if(cancelAnytimeText != null){
            if(getString(R.string.most_popular).equals(bestValueText)) {
                cancelAnytimeText.setText("Cancel Anytime");
            }else if(purchaseSelection == 3 && BillingManager.getInstance().isUserEligibleForFreeTrial2(activity)){
                cancelAnytimeText.setText(getString(R.string.no_payment_due_now));
            }else {
                cancelAnytimeText.setText(getString(R.string.cancel_anytime_lowercase));
            }
        }

        // The tag line and the old weekly price change only while the double-plan layout is
        // visible; the tag line gets the free-trial note only for an eligible yearly selection.
        if (bottomTagLine != null && doublePlanLayout.getVisibility() == View.VISIBLE) {
            if (getString(R.string.most_popular).equals(bestValueText)) {
                bottomTagLine.setVisibility(View.GONE);
            } else {
                bottomTagLine.setVisibility(View.VISIBLE);
            }
            weeklyPriceOld.setVisibility(View.VISIBLE);
            if (purchaseSelection == 3 && BillingManager.getInstance().isUserEligibleForFreeTrial2(activity)){
                bottomTagLine.setText(getString(R.string.free_trial_bottom_note));
            } else {
                bottomTagLine.setText("");
            }
        }
    }
    public final void handlePurchaseResult(Purchase purchase, boolean isInapp, SyncReason2 type) {
        // Stores the purchase as JSON and marks the app ad-free before anything else, so later
        // reads of the stored purchase see the new state. For a null purchase, Gson writes the
        // JSON null literal, which getPurchasedProductId reads back as "".
        AppSettings.getInstance().setPurchasedDetail(this.getGson().toJson(purchase, Purchase.class));
        AppSettings.getInstance().setPurchaseAdFree(true);
        // A stored free-trial purchase id is reported through
        // PaywallManager.reportFreeTrialTransaction.
        if (AppSettings.getInstance().getFreeTrialPurchaseId() != null && !AppSettings.getInstance().getFreeTrialPurchaseId().isEmpty()) {
            PaywallManager paywallManager = PaywallManager.getInstance();
            FragmentActivity currentActivity = this.getActivity();
            String trialId = AppSettings.getInstance().getFreeTrialPurchaseId();
            PaywallManager.reportFreeTrialTransaction(currentActivity, trialId);

        }

        // The success dialog appears only when the billing manager set pendingRetry, which is
        // cleared here, and the purchase is auto-renewing or isInapp is true; a null purchase
        // shows no dialog.
        if (BillingManager.getInstance().pendingRetry) {

            BillingManager.getInstance().pendingRetry = false;
            if (purchase != null) {
                if (purchase.isAutoRenewing()) {
                    showPurchaseSuccessDialog();
                }
                else if (isInapp) {
                    showPurchaseSuccessDialog();
                }
            }
        }
        if (type == SyncReason2.RESTORE) {
            showSnackbarMessage(restoredMessage);
        }
        boolean eligible = BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);

        // Analytics are logged only while purchaseInProgress is set, and it is cleared first, so
        // each started purchase logs once. The trial branch adds the open count, design count and
        // pro state, and its event name depends on hasTrialPurchase.
        if (getTrialMode() == 1 && eligible) {
            if (purchaseInProgress) {
                purchaseInProgress = false;
                Bundle bundle = new Bundle();
                if (purchaseTypeSelected.equals(subsType)) {
                    bundle.putString("purchase_product_id", getSelectedProductId());
                } else if (purchaseTypeSelected.equals(inAppType)) {
                    bundle.putString("purchase_product_id", activeAdFreeProductId);
                }

                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", categoryName);
                }
                if (this.ratio != null && !this.ratio.isEmpty()) {
                    bundle.putString("ratio", this.ratio);
                }
                if (isCyo != null && !isCyo.isEmpty()) {
                    bundle.putString("is_cyo", isCyo);
                }
                if (this.exportFormat != null && !this.exportFormat.isEmpty()) {
                    bundle.putString("export_format", this.exportFormat);
                }
                if (this.exportQuality != null && !this.exportQuality.isEmpty()) {
                    bundle.putString("export_quality", this.exportQuality);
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
                if (isOnboarding) {
                    bundle.putString("is_from", "onboarding");
                } else if (isStartUp) {
                    bundle.putString("is_from", "app startup");
                } else {
                    bundle.putString("is_from", comeFrom);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", searchText);
                }

                // is_pro is reported only when isCyo is non-empty and differs from "1".
                if (isCyo == null || isCyo.isEmpty() || isCyo.equals("1")) {

                } else {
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
                if (name != null && !name.isEmpty()) {
                    bundle.putString("name", name);
                }

                bundle.putString("app_open_count", AppSettings.getInstance().getAppOpenCount() + "");
                bundle.putString("design_count", AppSettings.getInstance().getTotalDesignCount() + "");
                bundle.putString("is_pro_user", (!AppSettings.getInstance().isPurchaseAdFree()) ? "0" : "1");

                if (!AppSettings.getInstance().hasTrialPurchase()) {
                    PurchaseAnalytics.getInstance().logEvent(bundle, "p_s_f_common");
                } else {
                    PurchaseAnalytics.getInstance().logEvent(bundle, "y_t_s_f_common");
                }
            }
        } else {
            // Outside the trial, the same context fields are logged under the first event name,
            // with the design count but without the open count or pro state.
            if (purchaseInProgress) {
                purchaseInProgress = false;
                Bundle bundle = new Bundle();
                if (purchaseTypeSelected.equals(subsType)) {
                    bundle.putString("purchase_product_id", getSelectedProductId());
                } else if (purchaseTypeSelected.equals(inAppType)) {
                    bundle.putString("purchase_product_id", activeAdFreeProductId);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    bundle.putString("category_name", categoryName);
                }
                if (this.ratio != null && !this.ratio.isEmpty()) {
                    bundle.putString("ratio", this.ratio);
                }
                if (isCyo != null && !isCyo.isEmpty()) {
                    bundle.putString("is_cyo", isCyo);
                }
                if (this.exportFormat != null && !this.exportFormat.isEmpty()) {
                    bundle.putString("export_format", this.exportFormat);
                }
                if (this.exportQuality != null && !this.exportQuality.isEmpty()) {
                    bundle.putString("export_quality", this.exportQuality);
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
                if (isOnboarding) {
                    bundle.putString("is_from", "onboarding");
                } else if (isStartUp) {
                    bundle.putString("is_from", "app startup");
                } else {
                    bundle.putString("is_from", comeFrom);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    bundle.putString("search_text", searchText);
                }
                if (isCyo == null || isCyo.isEmpty() || isCyo.equals("1")) {

                } else {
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
                if (name != null && !name.isEmpty()) {
                    bundle.putString("name", name);
                }
                bundle.putString("design_count", AppSettings.getInstance().getTotalDesignCount() + "");
                PurchaseAnalytics.getInstance().logEvent(bundle, "p_s_f_common");
            }
        }
    }

    public final void showPurchaseSuccessDialog() {
        int dayValue = 0;

        // The trial length comes from PriceFormatter for the free-trial yearly product.
        dayValue = PriceFormatter.getFreeTrialDays(activity, freeTrialYearlyProductId, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \\n");

        boolean showTrial = false;
        if (getSelectedProductId().equals(freeTrialYearlyProductId)) {
            showTrial = true;
        } else {
            showTrial = false;
        }
        PurchaseHelper purchaseHelper = new PurchaseHelper(this.activity);
        // A 7-day trial schedules the reminder 120 hours from now, any other length 48 hours.
        // Seconds and milliseconds are zeroed, so a purchase at 10:15:30 with 7 days gives
        // 10:15:00 five days later.
        boolean isActive = dayValue == 7;
        int timeAdd = isActive ? 120 : 48;

        Calendar notificationTime = Calendar.getInstance();
        notificationTime.add(Calendar.HOUR_OF_DAY, timeAdd);
        notificationTime.set(Calendar.SECOND, 0);
        notificationTime.set(Calendar.MILLISECOND, 0);
        AppSettings appSettings = AppSettings.getInstance();
        // The time is written to AppSettings' editor under free_trial_notification_time and
        // applied before PurchaseHelper schedules the notification.
        long timeInMillis = notificationTime.getTimeInMillis();
        ((SharedPreferences.Editor) appSettings.editor).putLong("free_trial_notification_time", timeInMillis);
        ((SharedPreferences.Editor) appSettings.editor).apply();
        purchaseHelper.scheduleNotification();
        // The dialog receives the trial days (dayValue replaces the 3 set first), whether the
        // free-trial product was selected, and the onboarding flag. It is shown full screen
        // through the parent fragment manager.
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            BaseActivity dialogActivity = this.activity;
            boolean isActive1 = this.isOnboarding;

            ImageSelectionListener dismissCallback = new ImageSelectionListener(this);

            PreTrialSuccessDialog preTrialSuccessDialog = new PreTrialSuccessDialog();
            preTrialSuccessDialog.colorsAnimating = false;
            preTrialSuccessDialog.trialDays = 3;
            preTrialSuccessDialog.gradientColors = new ArrayList<>();
            preTrialSuccessDialog.activity = dialogActivity;
            preTrialSuccessDialog.dismissCallback = dismissCallback;
            preTrialSuccessDialog.trialDays = dayValue;
            preTrialSuccessDialog.hasTrial = showTrial;
            preTrialSuccessDialog.startCreatingMode = isActive1;
            preTrialSuccessDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            preTrialSuccessDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
        }
    }

    public final Boolean isSubscriptionValid(String sku, Long purchaseTime) {
        // Valid means the end of the period is not before now. A zero time, a null or empty id, or
        // an id that matches no branch returns false.
        if (purchaseTime == 0 || sku == null || sku.equals("")) {
            return false;
        }

        Date purchaseDate = new Date(purchaseTime);
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);

        if (sku.equals(weeklyProductId)) {
            // Adding one WEEK_OF_MONTH moves the date 7 days ahead: a purchase 5 days old is
            // valid, one 8 days old is not.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            return !calendar.getTime().before(currentDate);
        } else if (sku.equals(yearlyProductId) || sku.equals(offerYearlyProductId)) {
            // Yearly, offer-yearly and retired ids are checked with UiUtils.isDateBefore using
            // their period (1 year, 1 month, 6 months or 1 week); a false answer counts as valid.
            return !UiUtils.isDateBefore(calendar, Calendar.YEAR, 1, formatter, currentDate);
        } else if (isTwelveMonthInactive(sku)) {
            return !UiUtils.isDateBefore(calendar, Calendar.YEAR, 1, formatter, currentDate);
        } else if (isMonthlyInactive(sku)) {
            return !UiUtils.isDateBefore(calendar, Calendar.MONTH, 1, formatter, currentDate);
        } else if (isSixMonthInactive(sku)) {

            return !UiUtils.isDateBefore(calendar, Calendar.MONTH, 6, formatter, currentDate);
        } else if (isWeeklyInactive(sku)) {
            return !UiUtils.isDateBefore(calendar, Calendar.WEEK_OF_MONTH, 1, formatter, currentDate);
        } else {
            return false;
        }
    }

    public final boolean isTwelveMonthInactive(String sku) {
        // A linear equals scan where an empty list or no match gives false; the monthly, six-month
        // and weekly lookups below work the same way on their own lists.
        if (twelveMonthInactiveIds == null || twelveMonthInactiveIds.size() == 0) {
            return false;
        }
        Iterator<String> it = twelveMonthInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isMonthlyInactive(String sku) {
        if (monthlyInactiveIds == null || monthlyInactiveIds.size() == 0) {
            return false;
        }
        Iterator<String> it = monthlyInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSixMonthInactive(String sku) {
        if (sixMonthInactiveIds == null || sixMonthInactiveIds.size() == 0) {
            return false;
        }
        Iterator<String> it = sixMonthInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isWeeklyInactive(String sku) {
        if (weeklyInactiveIds == null || weeklyInactiveIds.size() == 0) {
            return false;
        }
        Iterator<String> it = weeklyInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final Gson getGson() {
        // Builds the instance on first use, because releaseResources may have set it to null; call
        // this method instead of reading gson.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public final String getSelectedProductId() {
        // Maps 1 to monthly, 2 to six-month, 3 to yearly (the free-trial id when updatePlanViews
        // swapped it in) and 5 to weekly; 4 (in-app) and any other value give "".
        return this.purchaseSelection != 1 ? this.purchaseSelection != 2 ? this.purchaseSelection != 3 ? this.purchaseSelection != 5 ? "" : selectedWeeklyId : selectedYearlyId : selectedSixMonthId : selectedMonthlyId;
    }

    public final void resolvePurchaseType(boolean isPurchaseSelectionRequired) {
        // Does nothing when passed false. With true it restores the default selection and picks
        // the type from the resource key: inapp and subs map directly. For the both key, defaults
        // 1, 2, 3 and 5 choose subs, 4 chooses in-app and other defaults leave the type unchanged;
        // for example, both with default 3 gives subsType.
        if (isPurchaseSelectionRequired) {
            purchaseSelection = defaultPurchaseSelection;
            if (purchaseTypeKey.equals(inAppType)) {
                purchaseTypeSelected = inAppType;
            } else if (purchaseTypeKey.equals(subsType)) {
                purchaseTypeSelected = subsType;
            } else if (purchaseTypeKey.equals(bothType)) {
                int i = defaultPurchaseSelection;
                if (i != 1 && i != 2 && i != 3) {
                    if (i == 4) {
                        purchaseTypeSelected = inAppType;
                        return;
                    }
                    if (i != 5) {
                        return;
                    }
                }
                purchaseTypeSelected = subsType;
            }
        }
    }

    /**
     * Selects plan selection (1 monthly, 2 six months, 3 yearly, 4 in-app, 5 weekly), e.g. the
     * plan of a restored purchase, and refreshes the plan cards and price texts.
     */
    public final void setPlanPriceFromSelection(int selection) {
        // updatePlanViews keeps only 3 or 5, so passing 1, 2 or 4 ends as yearly (3).
        purchaseSelection = selection;
        updatePlanViews();
    }

    public final void setSelectedProducts(int selection) {
        // Resets the ids of the plans that were not chosen to their defaults and leaves the chosen
        // plan's id untouched. For example, 3 resets weekly, monthly and six-month but keeps a
        // free-trial yearly id; 4 or an unknown value changes nothing.
        if (selection != 1) {
            if (selection != 2) {
                if (selection != 3) {
                    if (selection == 5) {
                        selectedMonthlyId = monthlyProductId;
                        selectedSixMonthId = sixMonthProductId;
                        selectedYearlyId = yearlyProductId;
                        return;
                    }
                    return;
                }
                selectedWeeklyId = weeklyProductId;
                selectedMonthlyId = monthlyProductId;
                selectedSixMonthId = sixMonthProductId;
                return;
            }
            selectedWeeklyId = weeklyProductId;
            selectedMonthlyId = monthlyProductId;
            selectedYearlyId = yearlyProductId;
            return;
        }
        selectedWeeklyId = weeklyProductId;
        selectedSixMonthId = sixMonthProductId;
        selectedYearlyId = yearlyProductId;
    }

    public final void resetPurchaseState(boolean isRequired, SyncReason2 syncReason) {
        // Clears the stored purchase and the ad-free flag, restores every plan's default id and
        // redraws. Every caller in this class passes false, so purchaseSelection stays as it was.
        // On RESTORE the nothing-to-restore message is shown.
        AppSettings.getInstance().setPurchasedDetail("");
        AppSettings.getInstance().setPurchaseAdFree(false);
        resolvePurchaseType(isRequired);
        selectedWeeklyId = weeklyProductId;
        selectedMonthlyId = monthlyProductId;
        selectedSixMonthId = sixMonthProductId;
        selectedYearlyId = yearlyProductId;

        updatePlanViews();
        if (syncReason == SyncReason2.RESTORE) {
            showSnackbarMessage(nothingToRestoreMessage);
        }
    }
}
