/*
 * Runs the home screen. Four tab pages share one container: switching tabs hides the visible
 * fragment and then shows the chosen one, or adds it on first use, tracked by the static
 * selectedTab and the currentFragment field. A chain of startup prompts runs from onCreate and
 * onActivityResult, and its steps call one another: notification permission, exact-alarm dialog,
 * testimonial dialog, last-edit prompt and tooltip. One-shot flags and stored preferences keep
 * each step from repeating. Billing and sync callbacks update the ad-free state in AppSettings,
 * and a failed purchase query re-checks whether the saved purchase is still inside its
 * subscription period. Deep links are read from the BillingDispatcher singleton and cleared once
 * handled.
 */
package com.menu.maker.ui.activity;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import androidx.core.app.NotificationManagerCompat;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.menu.maker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppSettings;
import unnamed.ApiRequest;
import unnamed.AdManager;
import unnamed.AdTrigger;
import unnamed.InHouseAdStore;
import unnamed.AppConstants;
import unnamed.AppDialog;
import unnamed.AppUtils;
import unnamed.TestimonialBackKeyListener;
import unnamed.BackKeyListener;
import unnamed.BackKeyListener2;
import unnamed.RateDialogBackKeyListener;
import unnamed.BaseActivity;
import unnamed.BaseFragment2;
import unnamed.BalloonClickListener;
import unnamed.BillingCallbacks;
import unnamed.BillingDispatcher;
import unnamed.BillingEventListener;
import unnamed.BillingManager;
import unnamed.BillingRequestType;
import unnamed.CatalogRequest;
import unnamed.CategoryItem;
import unnamed.CategoryListFragment;
import unnamed.CheckBoxListener;
import unnamed.ConfirmDialogFragment2;
import unnamed.ContentResolverHolder;
import unnamed.CrashReporter;
import unnamed.DesignPagerFragment;
import unnamed.DesignRepository;
import unnamed.AlarmDialogClickListener;
import unnamed.DialogActionListener;
import unnamed.DialogDismissClickListener;
import unnamed.DialogDismissListener;
import unnamed.TestimonialDialogKeyListener;
import unnamed.DialogManager;
import unnamed.DialogUtils;
import unnamed.DismissAndShareClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.DispatchTask;
import unnamed.FeaturedCategoryFragment;
import unnamed.TestimonialResponse;
import unnamed.TestimonialResponseListener;
import unnamed.FreeTrialConfig;
import unnamed.GoogleDriveAuthManager;
import unnamed.GsonProvider;
import unnamed.HomeCardTask;
import unnamed.HomeTabDialogClickListener;
import unnamed.HomeTabErrorListener;
import unnamed.ImageCategoryHandler;
import unnamed.InAppUpdateHelper;
import unnamed.ListenerDispatcher;
import unnamed.MarketingFragment;
import unnamed.MultiPageJsonList;
import unnamed.MultiTypeHelper;
import unnamed.ObjectHolder;
import unnamed.OnboardingConfig;
import unnamed.PaywallManager;
import unnamed.PermissionsListener;
import unnamed.PremiumActionHandler;
import unnamed.ProductDetailsResult;
import unnamed.PurchaseAnalytics;
import unnamed.PurchaseHelper;
import unnamed.RatioSizeDialog;
import unnamed.RateDialog;
import unnamed.RateDialogBuilder;
import unnamed.RemoteConfigManager;
import unnamed.SampleImageListFragment;
import unnamed.SignInSuccessListener2;
import unnamed.SignInSyncManager;
import unnamed.SyncReason2;
import unnamed.TitledTabPagerAdapter;
import unnamed.ToggleListener;
import unnamed.TooltipViewModel;
import unnamed.UiUtils;
import unnamed.ViewActionHandler;
import unnamed.AnimationType;

/**
 * The billing callback interfaces are implemented here, and onCreate and onResume hand this
 * activity to SignInSyncManager.setup and BillingManager.initialize. The callbacks record errors,
 * adjust the ad-free state, show or hide the progress dialog, or continue the startup prompt
 * chain.
 */
public class MM_HomeCardMainActivityTab extends BaseActivity implements View.OnClickListener,
        BillingCallbacks, BillingEventListener {
    public static final String TAG = "MM_HomeCardMainActivityTab";

    /**
     * Static, so every instance shares it; onDestroy sets it to null and nothing in this class
     * assigns it again.
     */
    public static String className = MM_HomeCardMainActivityTab.class.getName();
    /**
     * Static tab index shared by all instances. The values 1, 2, 4 and 5 are the positions used by
     * showFragment and onClick, and -1 means no instance has set it yet or the last one was
     * destroyed. Tab clicks compare against it so they can skip re-selecting the visible tab, and
     * refreshCurrentFragment reads it to know which page to act on.
     */
    public static int selectedTab = -1;
    public LinearLayout tabLayout;
    /**
     * Bound by findViewById in onCreate. onDestroy sets several of these to null, which is why
     * most later uses check for null first.
     */
    public ImageView moreAppButton, purchaseButton, settingButton, searchButton, roundTemplate, roundCategory;
    public ImageView templateIcon, categoryIcon, marketingIcon, myDesignIcon;
    public TextView templateText, categoryText, marketingText, myDesignText;
    public LinearLayoutCompat templateTab, categoryTab, marketingTab, myDesignTab;
    public Toolbar toolbar;
    /**
     * These three start null and showFragment creates each one the first time its tab is chosen;
     * after that this class only hides and shows them and never adds them again.
     */
    public CategoryListFragment categoryFragment;
    public MarketingFragment marketingFragment;
    public DesignPagerFragment myDesignFragment;
    /**
     * Latest saved design, fetched by showStartupPrompts; its getShowLastEditDialog result decides
     * whether the last-edit confirmation appears.
     */
    public MultiPageJsonList lastEditInfo = null;

    /**
     * Created lazily by showProgressDialog and then reused. hideProgressBarForBillingValidator
     * only dismisses it, so the next show brings back the same dialog with its first message.
     */
    public ProgressDialog progressDialog;
    /**
     * isTooltipPending lets the last-edit or alarm step of showStartupPrompts run once per
     * instance. isExitPending makes the next back press leave the app once the exit toast has been
     * shown.
     */
    public boolean isTooltipPending = true, isExitPending = false;
    /**
     * Holds the delayed searchRunnable posted by onResume; onPause and onDestroy remove it from
     * this handler.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Cleared the first time onBackPressed opens a testimonial dialog, so that dialog is offered
     * at most once per instance.
     */
    public boolean isBackDialogPending = true;

    /**
     * Set on the first search tap, so later taps skip both the delayed task and the info dialog;
     * this class only ever sets it to true.
     */
    public boolean isSearchClicked;
    /**
     * Created in onCreate together with searchRunnable. The search tap posts the runnable here
     * after 500 ms, on a handler separate from uiHandler.
     */
    public Handler searchHandler;
    public HomeCardTask searchRunnable;
    /**
     * Created on demand by getContentHelper and set to null in onDestroy.
     */
    public DesignRepository contentHelper;
    public ContentResolverHolder dataHelper;
    /**
     * Kept so showAlarmPermissionDialog can tell whether its dialog is already on screen and not
     * stack a second one.
     */
    public AlertDialog alarmPermissionDialog;
    /**
     * The context passed to attachBaseContext. It formats the testimonial price strings and is the
     * argument of shouldShowAlarmDialog; onDestroy clears it.
     */
    public Context baseContext;

    /**
     * Lets checkStartupDialogs open the testimonial dialog only on its first qualifying call in
     * this instance.
     */
    public boolean isFirstHomeVisit = true;

    /**
     * Makes the purchase sync in onResume run only on the first resume of this instance.
     */
    public boolean isPurchaseSynced = false;
    /** Set once the purchase result has asked the billing client for in-app messages (DispatchTask). */
    public boolean syncRequested = false;

    /**
     * Guards the one-time Drive sign-in client setup in onResume; onDestroy clears it so a new
     * instance sets it up again.
     */
    public boolean isBillingObserverAdded = false;
    public String appName = "MenuMaker";

    /**
     * Both come from intent extras in onCreate. Arriving from the share screen suppresses the
     * renew dialog, the testimonial dialog, the trial promo fetch and the delayed startup task.
     * Arriving from the splash screen logs the home-open analytics event.
     */
    public boolean isFromShareScreen = false, isFromSplashScreen = false;
    /**
     * From an intent extra. When it is set and the one-time dialog guarded by isLisiDialogShown is
     * not due, onCreate opens the paywall and clears this flag.
     */
    public boolean isFromFreeTrialNotification = false;
    /**
     * From an intent extra. It selects the pre-trial wording in the alarm dialog and, once
     * notification permission is granted, schedules a reminder through PurchaseHelper.
     */
    public boolean isFromPreTrial = false;
    /**
     * Together with the stored preference for the same dialog, this stops the one-time dialog in
     * onCreate from appearing again.
     */
    public boolean isLisiDialogShown = false;

    /**
     * Active product ids, empty until onCreate loads them from string resources. isPurchaseValid
     * and onQueryPurchasesFailed compare a purchase's product id against these to pick its
     * subscription period.
     */
    public String adFreePurchaseId = "";
    public String monthlyPurchaseId = "";
    public String weeklyPurchaseId = "";
    public String sixMonthlyPurchaseId = "";
    public String twelveMonthlyPurchaseId = "";
    public String freeTrialTwelveMonthlyPurchaseId = "";
    /**
     * Retired product ids for each period, filled from string arrays in onCreate. The lists are
     * raw, so each lookup method casts every element to String.
     */
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList();

    /**
     * Twelve-month offer product id, loaded in onCreate and checked against a one-year period like
     * the other yearly ids.
     */
    public String offersTwelveMonthlyPurchaseId = "";
    public int launchCount = 1;
    public AlertDialog unusedDialogPlaceholder;
    public boolean isPendingLaunch = false;

    /**
     * Total design count. It is read only for splash arrivals and logged as a string, so 7 becomes
     * "7".
     */
    public int designCount = 0;
    /**
     * Taken when the instance is constructed. Every fragment transaction and tag lookup in this
     * class goes through this reference, except those in onActivityResult.
     */
    public final FragmentManager supportFragmentManager = getSupportFragmentManager();
    public FeaturedCategoryFragment templateFragment;
    /**
     * currentFragment and templateFragment start as the same instance, which onCreate adds to the
     * container. showFragment relies on currentFragment being the visible page, and hides it
     * before showing or adding the next one.
     */
    public BaseFragment2 currentFragment = templateFragment = new FeaturedCategoryFragment();

    public MM_HomeCardMainActivityTab() {
        super(0);
    }

    /**
     * Clears the saved purchase JSON and both ad-free flags. onQueryPurchasesFailed calls it when
     * the saved purchase is missing, unreadable, revoked or past its period.
     */
    public static void resetPurchaseStatus() {
        AppSettings.getInstance().setPurchasedDetail("");
        AppSettings.getInstance().setPurchaseAdFree(false);
        AppSettings.getInstance().setPurchaseAdFreeGlobally(false);
    }

    /**
     * Switches the visible page. Positions 1, 2, 4 and 5 select the template, category, marketing
     * and design pages; any other value does nothing. Each branch hides currentFragment and then
     * either adds a new fragment tagged with its class name or shows the existing one;
     * refreshCurrentFragment and onActivityResult search by that tag. commitAllowingStateLoss lets
     * a switch made after state saving go through without throwing, though the change may then be
     * lost on restore.
     */
    public final void showFragment(int position, Bundle backStackState) {
        FragmentManager fragmentManager = this.supportFragmentManager;
        if (position != 1) {
            if (position != 2) {
                if (position != 4) {
                    // Design page: the first visit adds a new DesignPagerFragment, and later
                    // visits show the one already in the container.
                    if (position == 5) {
                        if (fragmentManager != null && this.currentFragment != null) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            if (this.myDesignFragment == null) {
                                this.myDesignFragment = new DesignPagerFragment();

                                transaction.hide(this.currentFragment);
                                transaction.add(R.id.mainFragmentLoad, this.myDesignFragment,
                                        DesignPagerFragment.class.getName());
                                this.currentFragment = this.myDesignFragment;

                                transaction.commitAllowingStateLoss();
                            } else {
                                transaction.hide(this.currentFragment);
                                transaction.show(this.myDesignFragment);

                                this.currentFragment = this.myDesignFragment;
                                transaction.commitAllowingStateLoss();
                            }
                        }
                    }
                } else if (fragmentManager != null && this.currentFragment != null) {
                    // Marketing page, with the same create-or-show pattern; nothing happens when
                    // the manager or currentFragment is null.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (this.marketingFragment == null) {
                        this.marketingFragment = new MarketingFragment();

                        transaction.hide(this.currentFragment);
                        transaction.add(R.id.mainFragmentLoad, this.marketingFragment,
                                MarketingFragment.class.getName());
                        this.currentFragment = this.marketingFragment;
                        transaction.commitAllowingStateLoss();
                    } else {
                        transaction.hide(this.currentFragment);
                        transaction.show(this.marketingFragment);
                        this.currentFragment = this.marketingFragment;
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else if (fragmentManager != null && this.currentFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Category page. The null checks on the manager and on currentFragment make the
                // call a no-op until both exist.
                if (this.categoryFragment == null) {
                    this.categoryFragment = new CategoryListFragment();

                    transaction.hide(this.currentFragment);
                    transaction.add(R.id.mainFragmentLoad, this.categoryFragment,
                            CategoryListFragment.class.getName());
                    this.currentFragment = this.categoryFragment;
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.hide(this.currentFragment);
                    transaction.show(this.categoryFragment);
                    this.currentFragment = this.categoryFragment;
                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (fragmentManager != null && this.currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (this.templateFragment == null) {
                this.templateFragment = new FeaturedCategoryFragment();

                transaction.hide(this.currentFragment);
                transaction.add(R.id.mainFragmentLoad, this.templateFragment,
                        FeaturedCategoryFragment.class.getName());
                this.currentFragment = this.templateFragment;
                transaction.commitAllowingStateLoss();
            } else {
                transaction.hide(this.currentFragment);
                transaction.show(this.templateFragment);
                // Hiding and showing a fragment does not move it through onResume, so it is called
                // directly each time the template page is shown again. The other pages get no such
                // call.
                this.templateFragment.onResume();
                this.currentFragment = this.templateFragment;
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Shows the exact-alarm permission dialog when it is needed, and otherwise moves straight on
     * to showStartupPrompts. Below Android 12, or with a dead context, it skips ahead at once. On
     * Android 12 and later it also skips ahead when exact alarms are already allowed or the stored
     * flag is set. When the dialog is already showing, or has just been built and shown, the
     * method returns without calling showStartupPrompts.
     */
    public final void showAlarmPermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !AppUtils.isContextAlive(this)) {
            showStartupPrompts();
            return;
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // canScheduleExactAlarms exists only from Android 12, which the SDK check above
        // guarantees. A null AlarmManager is treated like a granted permission and falls through
        // to the prompts.
        if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
            // Once this preference is true the dialog is skipped for good; this class only reads
            // it.
            if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean(
                    "is_alarm_permission_dialog_show", false)) {
                // If the dialog is already visible, the call ends with nothing new shown and no
                // chain step taken.
                if (alarmPermissionDialog == null || !alarmPermissionDialog.isShowing()) {
                    if (AppUtils.isContextAlive(this) && !isFinishing()) {
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.mm_dialog_alarm_permission, null);
                        TextView reminderTitle = (TextView) dialogView.findViewById(R.id.txtReminderTitle);
                        TextView reminderDescription = (TextView) dialogView.findViewById(R.id.txtReminderDescription);
                        TextView allow = (TextView) dialogView.findViewById(R.id.txtViewRE_Yes);
                        TextView cancel = (TextView) dialogView.findViewById(R.id.txtViewRE_No);
                        ImageView close = (ImageView) dialogView.findViewById(R.id.imageViewRE_close);
                        AppCompatCheckBox dontAsk = (AppCompatCheckBox) dialogView.findViewById(R.id.checkboxRE);
                        // The pre-trial texts are used only when the user came from the pre-trial
                        // screen and AppSettings reports a trial purchase; otherwise the general
                        // reminder texts are set.
                        if (isFromPreTrial && AppSettings.getInstance().hasTrialPurchase()) {
                            reminderTitle.setText(getString(R.string.pre_trial_reminder_dialog_title));
                            reminderDescription.setText(getString(R.string.pre_trial_reminder_dialog_desc));
                            allow.setText(getString(R.string.pre_trial_reminder_dialog_btn_allow));
                            cancel.setText(getString(R.string.pre_trial_reminder_dialog_btn_cancel));
                        } else {
                            reminderTitle.setText(getString(R.string.reminder_dialog_title));
                            reminderDescription.setText(getString(R.string.reminder_dialog_desc));
                            allow.setText(getString(R.string.reminder_dialog_btn_allow));
                            cancel.setText(getString(R.string.reminder_dialog_btn_cancel));
                        }
                        // The MinWidth dialog theme, together with the transparent window
                        // background set below, leaves the look of the dialog to the inflated
                        // layout.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        dialogBuilder.setView(dialogView);
                        alarmPermissionDialog = dialogBuilder.create();
                        if (alarmPermissionDialog.getWindow() != null) {
                            alarmPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alarmPermissionDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                        }
                        if (alarmPermissionDialog != null) {
                            alarmPermissionDialog.setCanceledOnTouchOutside(false);
                        }
                        dontAsk.setOnCheckedChangeListener(new ToggleListener(1));
                        cancel.setOnClickListener(new AlarmDialogClickListener(this, 0));
                        close.setOnClickListener(new AlarmDialogClickListener(this, 1));
                        allow.setOnClickListener(new AlarmDialogClickListener(this, 2));
                        alarmPermissionDialog.setOnKeyListener(new BackKeyListener2(this, 1));
                        if (alarmPermissionDialog != null) {
                            alarmPermissionDialog.show();
                        }
                    }
                    // Reached whether or not the dialog could be shown; either way this path does
                    // not call showStartupPrompts.
                    return;
                }
                return;
            }
        }
        showStartupPrompts();
    }

    /**
     * Asks the server for testimonial data when the feature is enabled remotely and no feedback
     * has been recorded. Otherwise it resets the local testimonial schedule instead: empty
     * last-show date, don't-show cleared and show count set to 1. The request body is a
     * CatalogRequest serialized with Gson. The reply goes to TestimonialResponseListener and
     * failures go to HomeTabErrorListener, both bound to this activity.
     */
    public final void requestTestimonialFeedback() {
        if (!RemoteConfigManager.getInstance().isTestimonialEnabled()
                || ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_testimonial_feedback_given", false)) {
            AppSettings.getInstance().setLastTestimonialShowDate("");
            AppSettings.getInstance().setTestimonialDontShow(false);
            AppSettings.getInstance().setTestimonialShowCount(1);
            return;
        }
        if (AppUtils.isContextAlive(this)) {
            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setPlatform(AppConstants.platform);
            catalogRequest.setCountryCode(MultiTypeHelper.getEmptyInstance().getCountry());
            catalogRequest.setPackageName(getString(R.string.app_content_provider));
            String jsonForCatalog = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            // The request carries an empty header map.
            HashMap headers = new HashMap();
            String requestUrl = AppConstants.requestUrl;
            ApiRequest request = new ApiRequest(requestUrl, jsonForCatalog, TestimonialResponse.class, headers
                    , new TestimonialResponseListener(this)
                    , new HomeTabErrorListener(this));
            if (AppUtils.isContextAlive(this)) {
                // Caching is off, so each call goes to the network rather than a cached reply.
                // DefaultRetryPolicy allows one retry, and its backoff multiplier of 1.0 doubles
                // the timeout for that retry: with a 10000 ms base, the first attempt waits 10000
                // ms and the retry 20000 ms.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryTimeoutMs.intValue(), 1, 1.0f));
                // The context is checked a second time just before the request is queued.
                ObjectHolder.getInstance(this).addRequest(request);
            }
        }
    }

    /**
     * Returns this instance's DesignRepository, creating it with the activity's ContentResolver on
     * first use. onDestroy drops it, so a later call builds a fresh one.
     */
    public final DesignRepository getContentHelper() {

        if (contentHelper == null) {
            DesignRepository contentrepository = new DesignRepository();
            contentrepository.resolver = getContentResolver();
            contentHelper = contentrepository;
        }
        return contentHelper;
    }

    /**
     * Asks the visible page to open its selected item, chosen by the static selectedTab. Tab 1
     * goes through the template page's pager adapter to its primary SampleImageListFragment, tab 4
     * to the marketing page and tab 5 to the design page. Tab 2, any other value, or a missing
     * fragment or adapter returns without action. The pages are found by their class-name tags, so
     * they must have been added under those tags. The primaryFragment cast requires the adapter's
     * primary page to be a SampleImageListFragment.
     */
    public final void refreshCurrentFragment() {
        if (selectedTab != 5) {
            if (selectedTab != 4) {
                if (selectedTab != 1) {
                    return;
                }
                if (this.supportFragmentManager != null) {
                    FeaturedCategoryFragment templatetabfragment = (FeaturedCategoryFragment) this.supportFragmentManager.findFragmentByTag(
                            FeaturedCategoryFragment.class.getName());
                    if (templatetabfragment != null) {
                        TitledTabPagerAdapter pagerAdapter = templatetabfragment.pagerAdapter;
                        if (pagerAdapter != null) {
                            SampleImageListFragment templatefragment = (SampleImageListFragment) pagerAdapter.primaryFragment;
                            if (templatefragment != null) {
                                templatefragment.openTemplate();
                                return;
                            }
                        }
                    }
                }
            } else {
                if (this.supportFragmentManager != null) {
                    MarketingFragment templatemarketingfragment = (MarketingFragment) this.supportFragmentManager.findFragmentByTag(
                            MarketingFragment.class.getName());
                    if (templatemarketingfragment != null) {
                        templatemarketingfragment.openSelectedTemplate();
                        return;
                    }
                }
            }
        } else {
            if (this.supportFragmentManager != null) {
                DesignPagerFragment mydesignfragment = (DesignPagerFragment) this.supportFragmentManager.findFragmentByTag(
                        DesignPagerFragment.class.getName());
                if (mydesignfragment != null) {
                    mydesignfragment.openSelectedDesign();
                }
            }
        }
    }

    /**
     * Opens the editor on a saved design, using the tablet editor activity when AppUtils reports a
     * tablet. is_come_from_my_design is true here, while the deep-link path in handleDeepLink sets
     * it to false.
     */
    public final void openMyDesignEditor(int offline, int reEditId, int freeTemplate, boolean isMarketingTemplate) {
        if (AppUtils.isContextAlive(this)) {
            Intent intent;
            if (AppUtils.isTablet(this))
                intent = new Intent(this, MM_EditActivity_v2Tab.class);
            else
                intent = new Intent(this, MM_EditActivity_v2.class);
            intent.putExtra("is_come_from_my_design", true);
            intent.putExtra("is_offline", offline);
            intent.putExtra("re_edit_id", reEditId);
            intent.putExtra("is_marketing_template", isMarketingTemplate);
            intent.putExtra("is_free_template", freeTemplate);
            startActivity(intent);
        }
    }

    /**
     * Only ever hides the button, and only for ad-free users. onError, onResume,
     * verifyReceiptResponse and checkUserPaymentStatusResponse hide it in their other branch, so
     * those callers leave it gone either way.
     */
    public final void hideMoreAppButton() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the rate-us dialog and shows it when RateDialog.canShow allows, returning true only
     * in that case. A false result, which includes any Throwable raised on the way, lets
     * onBackPressed fall through to its next step. The key listener is attached after show. On
     * tablets the window width becomes a share of the screen width: 30% in landscape and 50% in
     * portrait, so a 2560 px landscape screen gives 768 px.
     */
    public final boolean showRateUsDialog() {
        try {
            if (AppUtils.isContextAlive(this)) {
                RateDialogBuilder builder = new RateDialogBuilder(this);
                builder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.title = getString(R.string.app_name);

                builder.cancelable = false;
                builder.cancelOnTouchOutside = false;
                // The store link is built from this app's own package name.
                builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                builder.listener = new SignInSuccessListener2(this, 26);

                RateDialog rateDialog = builder.build();
                if (rateDialog.canShow()) {
                    if (rateDialog.getWindow() != null) {
                        rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    rateDialog.show(AnimationType.LOTTIE);
                    rateDialog.setOnKeyListener(new RateDialogBackKeyListener(rateDialog, 1));
                    if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        Display display = null;
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        // Each window step is null-checked, so a missing display or missing window
                        // attributes leave the default width unchanged.
                        if (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                            display = getWindowManager().getDefaultDisplay();
                        }
                        Window dialogWindow = rateDialog.getWindow();
                        if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                            display.getMetrics(displayMetrics);
                            layoutParams.copyFrom(dialogWindow.getAttributes());
                            float percentage = 0.5f;
                            if (AppUtils.isTablet(this)) {
                                percentage = AppUtils.isLandscape(this) ? 0.3f : 0.5f;
                            } else {
                                percentage = 0.9f;
                            }
                            int dialogWindowWidth = (int) (displayMetrics.widthPixels * percentage);

                            layoutParams.width = dialogWindowWidth;
                            dialogWindow.setAttributes(layoutParams);
                        }
                    }
                    return true;
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * Linear search of the retired monthly ids that stops at the first match. An empty list or a
     * null purchaseId gives false, because equals on a stored String returns false for null.
     */
    public final boolean isInactiveMonthlyPurchase(String purchaseId) {
        boolean inActivePurchase = false;
        if (inactiveMonthlyIds != null && inactiveMonthlyIds.size() != 0) {

            Iterator it = inactiveMonthlyIds.iterator();

            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    inActivePurchase = true;
                    break;
                }
            }
        }

        return inActivePurchase;
    }

    /**
     * The same search over the retired six-month ids.
     */
    public final boolean isInactiveSixMonthlyPurchase(String purchaseId) {
        boolean inActivePurchase = false;
        if (inactiveSixMonthlyIds != null && inactiveSixMonthlyIds.size() != 0) {

            Iterator it = inactiveSixMonthlyIds.iterator();

            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    inActivePurchase = true;
                    break;
                }
            }
        }

        return inActivePurchase;
    }

    /**
     * The same search over the retired twelve-month ids. These lists hold only what onCreate read
     * from resources, so all four checks return false before onCreate has run.
     */
    public final boolean isInactiveTwelveMonthlyPurchase(String purchaseId) {
        boolean inActivePurchase = false;
        if (inactiveTwelveMonthlyIds != null && inactiveTwelveMonthlyIds.size() != 0) {

            Iterator it = inactiveTwelveMonthlyIds.iterator();

            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    inActivePurchase = true;
                    break;
                }
            }
        }

        return inActivePurchase;
    }

    /**
     * Weekly counterpart. isPurchaseValid and onQueryPurchasesFailed consult the retired lists
     * only after none of the active ids matched.
     */
    public final boolean isInactiveWeeklyPurchase(String purchaseId) {
        boolean inActivePurchase = false;
        if (inactiveWeeklyIds != null && inactiveWeeklyIds.size() != 0) {

            Iterator it = inactiveWeeklyIds.iterator();

            while (it.hasNext()) {
                if (((String) it.next()).equals(purchaseId)) {
                    inActivePurchase = true;
                    break;
                }
            }
        }

        return inActivePurchase;
    }

    /**
     * Decides whether a purchase made at date, in epoch milliseconds, is still inside the period
     * of product id. A zero date, null id or empty id gives false, and date must be non-null
     * because comparing it with 0 unboxes it. Active ids are matched before the retired lists, so
     * an id present in both follows its active rule; an id matching nothing gives false. Weekly
     * ids are checked directly here, and the other periods go through UiUtils.isDateBefore with a
     * calendar field and amount.
     */
    public final Boolean isPurchaseValid(String id, Long date) {
        if (date != 0 && id != null && !id.equals("")) {
            Date oldDate = new Date(date);
            Date present = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                    Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            cal.setTime(oldDate);
            if (id.equals(this.weeklyPurchaseId)) {
                // Adding one WEEK_OF_MONTH moves the date on by 7 days. A purchase made on day 1
                // at 10:00 stays valid up to and including day 8 at 10:00, and is invalid one
                // millisecond later.
                cal.add(Calendar.WEEK_OF_MONTH, 1);
                return !cal.getTime().before(present);
            } else if (id.equals(this.monthlyPurchaseId)) {
                return !UiUtils.isDateBefore(cal, Calendar.MONTH, 1, simpleDateFormat, present);
            } else if (id.equals(this.sixMonthlyPurchaseId)) {
                return !UiUtils.isDateBefore(cal, Calendar.MONTH, 6, simpleDateFormat, present);
            } else if (id.equals(this.twelveMonthlyPurchaseId)) {
                return !UiUtils.isDateBefore(cal, Calendar.YEAR, 1, simpleDateFormat, present);
            } else if (id.equals(this.freeTrialTwelveMonthlyPurchaseId)) {
                // The free-trial and offer yearly ids share the one-year rule with the regular
                // yearly id.
                return !UiUtils.isDateBefore(cal, Calendar.YEAR, 1, simpleDateFormat, present);
            } else if (id.equals(this.offersTwelveMonthlyPurchaseId)) {
                return !UiUtils.isDateBefore(cal, Calendar.YEAR, 1, simpleDateFormat, present);
            } else if (isInactiveWeeklyPurchase(id)) {
                return !UiUtils.isDateBefore(cal, Calendar.WEEK_OF_MONTH, 1, simpleDateFormat, present);
            } else if (isInactiveMonthlyPurchase(id)) {
                return !UiUtils.isDateBefore(cal, Calendar.MONTH, 1, simpleDateFormat, present);
            } else if (isInactiveSixMonthlyPurchase(id)) {
                return !UiUtils.isDateBefore(cal, Calendar.MONTH, 6, simpleDateFormat, present);
            } else if (isInactiveTwelveMonthlyPurchase(id)) {
                return !UiUtils.isDateBefore(cal, Calendar.YEAR, 1, simpleDateFormat, present);
            }
            return false;
        }
        return false;
    }

    /**
     * Acts on the pending deep link in BillingDispatcher, then resets it so each link is handled
     * once, whether it came in at onCreate or at onNewIntent. Type "106" opens the editor with
     * is_offline 0 and re_edit_id -1, adding json_id when redirectId is a non-empty string. Type
     * "107" calls DialogManager.showTemplates with searchTag in a Bundle. Any other type only
     * triggers the reset. redirectType must be non-null, and a non-empty redirectId must parse as
     * an int or Integer.parseInt throws.
     */
    public final void handleDeepLink() {
        String actionResult = (String) BillingDispatcher.getInstance().redirectType;
        if (actionResult.equalsIgnoreCase("106")) {
            Object jsonId = BillingDispatcher.getInstance().redirectId;
            if (AppUtils.isContextAlive(this)) {
                Intent intent;
                if (AppUtils.isTablet(this))
                    intent = new Intent(this, MM_EditActivity_v2Tab.class);
                else
                    intent = new Intent(this, MM_EditActivity_v2.class);
                intent.putExtra("is_offline", 0);
                intent.putExtra("re_edit_id", -1);
                if ((String) BillingDispatcher.getInstance().redirectId != null
                        && !((String) BillingDispatcher.getInstance().redirectId).isEmpty()) {
                    intent.putExtra("json_id", Integer.parseInt((String) BillingDispatcher.getInstance().redirectId));
                }
                intent.putExtra("is_from_deep_link", true);
                intent.putExtra("is_come_from_my_design", false);
                startActivity(intent);
            }
        } else if (actionResult.equalsIgnoreCase("107")) {
            try {
                if (AppUtils.isActivityAlive(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_page_tag", (String) BillingDispatcher.getInstance().searchTag);
                    DialogManager.getInstance().showTemplates(this, bundle);
                }
            } catch (Throwable ignored) {
                // Errors from opening the template list are printed and swallowed, so the reset
                // below still runs.
                ignored.printStackTrace();
            }
        }
        // Reset the pending deep link
        BillingDispatcher dispatcher = BillingDispatcher.getInstance();
        // The reset value matches neither branch above, so a repeat call does nothing but reset
        // again.
        dispatcher.redirectType = "100";
        dispatcher.redirectId = null;
        dispatcher.searchTag = null;

    }

    /**
     * Switches to the template page and selects the given catalog item on it, but only when
     * another tab is showing; if the template tab is already selected, the item is ignored.
     * selectCatalog runs before the fragment is added or shown, so the page holds the item before
     * it becomes visible. The tab bar is then updated the same way as for a template tab tap.
     */
    public final void showCategoryItem(CategoryItem item) {
        Objects.toString(item);
        if (selectedTab != 1) {
            selectedTab = 1;
            FragmentManager fragmentManager = supportFragmentManager;
            if (fragmentManager != null && currentFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (templateFragment == null) {
                    templateFragment = new FeaturedCategoryFragment();
                    templateFragment.selectCatalog(item);

                    if (templateFragment != null) {
                        transaction.hide(currentFragment);
                        transaction.add(R.id.mainFragmentLoad, templateFragment,
                                FeaturedCategoryFragment.class.getName());
                        currentFragment = templateFragment;
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    templateFragment.selectCatalog(item);
                    transaction.hide(currentFragment);
                    transaction.show(templateFragment);
                    // As in showFragment, onResume is called directly because showing a hidden
                    // fragment does not resume it.
                    templateFragment.onResume();
                    currentFragment = templateFragment;
                    transaction.commitAllowingStateLoss();
                }
            }

            if (roundTemplate != null && roundCategory != null) {
                roundCategory.setVisibility(View.GONE);
                roundTemplate.setVisibility(View.VISIBLE);
            }
            hideMoreAppButton();
            // The reset comes before the selected icon is set; swapped, it would turn the new
            // highlight back to the unselected look.
            resetTabIcons();
            if (AppUtils.isContextAlive(this)) {
                templateIcon.setImageResource(R.drawable.ic_selected_templates);
                templateText.setTextColor(getResources().getColor(R.color.grey_brand));
            }
        }
    }

    /**
     * On Android 13 and later it records that notification permission was asked and requests it
     * through Dexter. The result goes to PermissionsListener, and onSameThread delivers callbacks
     * on the calling thread. The asked flag is written before the context check, so it is set even
     * when no request is made. Older versions have no runtime request, so the chain continues with
     * checkStartupDialogs.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppSettings.getInstance().setNotificationPermissionAsked();
            if (AppUtils.isContextAlive(this)) {
                ArrayList permissionList = UiUtils.singletonList("android.permission.POST_NOTIFICATIONS");
                Dexter.withContext(this)
                        .withPermissions(permissionList)
                        .withListener(new PermissionsListener(this, this, 1))
                        .withErrorListener(new ViewActionHandler(26))
                        .onSameThread()
                        .check();
            }
        } else {
            checkStartupDialogs();
        }
    }

    /**
     * Puts every tab icon and label into the unselected look, and each caller then highlights one
     * tab. Nothing changes once the context is no longer alive.
     */
    public final void resetTabIcons() {
        if (AppUtils.isContextAlive(this)) {
            templateIcon.setImageResource(R.drawable.ic_unselected_templates);
            templateText.setTextColor(getResources().getColor(R.color.editorTabTextColor));
            categoryIcon.setImageResource(R.drawable.ic_unselected_category);
            categoryText.setTextColor(getResources().getColor(R.color.editorTabTextColor));
            marketingIcon.setImageResource(R.drawable.ic_unselected_marketing);
            marketingText.setTextColor(getResources().getColor(R.color.editorTabTextColor));
            myDesignIcon.setImageResource(R.drawable.ic_unselected_mydesign);
            myDesignText.setTextColor(getResources().getColor(R.color.editorTabTextColor));
        }
    }

    /**
     * Shows the free testimonial dialog, with the don't-show checkbox visible only when
     * shouldShowTestimonialPrompt allows it. On tablets the width is set as in showRateUsDialog:
     * 30% of screen width in landscape and 50% in portrait, so a 1200 px portrait screen gives 600
     * px. Outside touches are disabled. The buttons use HomeTabDialogClickListener modes 0 and 1,
     * and the back key uses BackKeyListener mode 3.
     */
    public final void showTestimonialFreeDialog() {
        if (AppUtils.isContextAlive(this)) {
            @SuppressLint("InflateParams") final View view = getLayoutInflater().inflate(R.layout.mm_testimonial_free_dialog, null);
            final CardView btnShowMe = view.findViewById(R.id.btnShowMe);
            final ImageView btnClose = view.findViewById(R.id.btnClose);

            final CheckBox dontAYearGiveCB = view.findViewById(R.id.tm_checkbox);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            if (dialog.getWindow() != null) {
                UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
            }
            dialog.show();

            if (AppUtils.isContextAlive(this)) {
                if (AppUtils.isTablet(this)) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    Display display = null;
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    if (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                        display = getWindowManager().getDefaultDisplay();
                    }
                    Window dialogWindow = dialog.getWindow();
                    if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                        display.getMetrics(displayMetrics);
                        layoutParams.copyFrom(dialogWindow.getAttributes());
                        float percentage = 0.5f;
                        if (AppUtils.isTablet(this)) {
                            percentage = AppUtils.isLandscape(this) ? 0.3f : 0.5f;
                        } else {
                            percentage = 0.9f;
                        }
                        int dialogWindowWidth = (int) (displayMetrics.widthPixels * percentage);

                        layoutParams.width = dialogWindowWidth;
                        dialogWindow.setAttributes(layoutParams);
                    }
                }
            }
            dialog.setCanceledOnTouchOutside(false);
            if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                dontAYearGiveCB.setVisibility(View.VISIBLE);
            } else {
                dontAYearGiveCB.setVisibility(View.GONE);
            }
            dontAYearGiveCB.setOnClickListener(new CheckBoxListener(dontAYearGiveCB, 9));

            btnClose.setOnClickListener(new HomeTabDialogClickListener(this, dialog, 0));
            btnShowMe.setOnClickListener(new HomeTabDialogClickListener(this, dialog, 1));
            dialog.setOnKeyListener(new BackKeyListener(3));
        }
    }

    /**
     * Paid counterpart of the free testimonial dialog. The message embeds the testimonial price,
     * and the checkbox follows UiUtils.isActive rather than shouldShowTestimonialPrompt. It uses
     * listener modes 2 and 3 and back-key mode 4. Unlike the free dialog, it sets no tablet width.
     */
    public final void showTestimonialProDialog() {
        if (AppUtils.isContextAlive(this)) {
            @SuppressLint("InflateParams") final View view = getLayoutInflater().inflate(R.layout.mm_testimonial_pro_dialog, null);
            final CardView btnShowMe = view.findViewById(R.id.btnShowMe);
            final ImageView btnClose = view.findViewById(R.id.btnClose);

            final TextView getTestiPrice2 = view.findViewById(R.id.txtTMDialogText);
            final CheckBox dontAYearGiveCB = view.findViewById(R.id.tm_checkbox);
            Dialog dialog = new Dialog(this);

            dialog.setContentView(view);
            if (dialog.getWindow() != null) {
                UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
            }

            dialog.show();

            dialog.setCanceledOnTouchOutside(false);
            if (getTestiPrice2 != null) {
                // Formatted through baseContext, so this must run after attachBaseContext and
                // before onDestroy clears it. A price of 5 is passed to the format as the string
                // "5".
                getTestiPrice2.setText(String.format(baseContext.getString(R.string.tm_pro_dialog_msg),
                        String.valueOf(AppSettings.getInstance().getTestimonialPrice())));
            }
            if (UiUtils.isActive()) {
                dontAYearGiveCB.setVisibility(View.VISIBLE);
            } else {
                dontAYearGiveCB.setVisibility(View.GONE);
            }
            dontAYearGiveCB.setOnClickListener(new CheckBoxListener(dontAYearGiveCB, 10));

            if (btnClose != null) {
                btnClose.setOnClickListener(new HomeTabDialogClickListener(this, dialog, 2));
            }
            if (btnShowMe != null) {
                btnShowMe.setOnClickListener(new HomeTabDialogClickListener(this, dialog, 3));
            }
            dialog.setOnKeyListener(new BackKeyListener(4));
        }
    }

    /**
     * Ad-free users go straight to refreshCurrentFragment. Everyone else is shown the card-click
     * interstitial, with a ListenerDispatcher in mode 0 passed as its listener.
     */
    public final void handleCardClick() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            refreshCurrentFragment();
        } else {
            if (AppUtils.isContextAlive(this)) {
                AdManager.getInstance().showInterstitialAd(this
                        , new ListenerDispatcher(this, 0), AdTrigger.CARD_CLICK, true);
            }
        }
    }

    /**
     * Creates the spinner dialog on the first call that has a non-empty message and reuses it
     * afterwards. An empty message on the first call shows nothing. Later calls only re-show the
     * existing dialog when it is hidden and ignore their own message, so "Loading" after "Please
     * wait" still shows "Please wait". message must be non-null.
     */
    public final void showProgressDialog(String message) {
        if (progressDialog == null && !message.isEmpty()) {
            progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void showTooltip(String message) {
        AppUtils.showSnackbarTwoLines(this, settingButton, tabLayout, message);
    }

    /**
     * Entry point for the later startup steps. An ad-free user who is due a testimonial, with the
     * feature enabled remotely and not arriving from the share screen, gets the paid or free
     * testimonial dialog on the first qualifying call in this instance, and that call stops there.
     * Every other call goes on to showStartupPrompts.
     */
    public final void checkStartupDialogs() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (AppSettings.getInstance().shouldShowTestimonial()) {
                if (RemoteConfigManager.getInstance().isTestimonialEnabled()) {
                    if (isFirstHomeVisit && !isFromShareScreen) {
                        // Cleared before the dialog opens, so a later call during this instance
                        // goes straight to showStartupPrompts.
                        isFirstHomeVisit = false;
                        AppUtils.logTestimonialDialogOpen("home");
                        if (AppSettings.getInstance().isTestimonialPaid()) {
                            showTestimonialProDialog();
                        } else {
                            showTestimonialFreeDialog();
                        }
                        return;
                    }
                }
            }
        }
        showStartupPrompts();
    }

    /**
     * Last stage of the chain. Until the home-screen tooltip preference is true, it only sets an
     * empty string on TooltipViewModel.tooltipData and stops. After that, the first call in this
     * instance loads the latest design. It then shows either the last-edit confirmation, handled
     * by PremiumActionHandler, or, when shouldShowAlarmDialog agrees, the alarm permission dialog.
     * Later calls do nothing past the preference check.
     */
    public final void showStartupPrompts() {
        boolean chooseAMenuHomeScreenToolTipFlag = ((SharedPreferences) AppSettings.getInstance().preferences)
                .getBoolean("choose_a_menu_home_screen_tooltip", false);
        if (!chooseAMenuHomeScreenToolTipFlag) {
            // ViewModelProvider keyed on this activity returns the same TooltipViewModel instance
            // on every call.
            final TooltipViewModel viewModel = new androidx.lifecycle.ViewModelProvider(this).get(TooltipViewModel.class);
            viewModel.tooltipData.setValue("");

            return;
        }
        if (isTooltipPending) {
            // The flag drops before showAlarmPermissionDialog is reached. That method calls back
            // into showStartupPrompts on several paths, and the re-entry then finds the flag false
            // and stops.
            isTooltipPending = false;
            lastEditInfo = getContentHelper().getLatestDesign();

            if (lastEditInfo != null && lastEditInfo.getShowLastEditDialog()) {
                AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(
                        getString(R.string.lastedit_dialog_confirm),
                        getString(R.string.edit_msg), getString(R.string.op_yes),
                        getString(R.string.op_not_now));
                dialog.listener = new PremiumActionHandler(this);
                if (AppUtils.isContextAlive(this)) {
                    AppDialog.showDialog(dialog, this);
                }
            } else {
                if (AppSettings.getInstance().shouldShowAlarmDialog(baseContext)) {
                    showAlarmPermissionDialog();
                }
            }
        }
    }

    /**
     * Stores the incoming context before super runs, so baseContext holds the context the activity
     * is built on; it is used later for string formatting.
     */
    @Override
    public final void attachBaseContext(Context base) {
        this.baseContext = base;
        super.attachBaseContext(base);
    }

    /**
     * Records a purchase locally. The Purchase object is saved as Gson JSON, which
     * onQueryPurchasesFailed later parses back, and both ad-free flags are set. When a free-trial
     * product id is stored, the transaction is also reported through PaywallManager.
     */
    public final void savePurchase(Purchase purchase) {
        AppSettings.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchase, Purchase.class));
        AppSettings.getInstance().setPurchaseAdFree(true);
        AppSettings.getInstance().setPurchaseAdFreeGlobally(true);
        if (AppSettings.getInstance().getFreeTrialPurchaseId() != null && !AppSettings.getInstance().getFreeTrialPurchaseId().isEmpty()) {
            PaywallManager.reportFreeTrialTransaction(this
                    , AppSettings.getInstance().getFreeTrialPurchaseId());
        }
    }

    /**
     * Handles the result of the payment status check. Ad-free users continue the startup chain.
     * Others get the payment-expired dialog when the stored renew flag is set and they did not
     * come from the share screen. The flag is cleared before the dialog shows, so it appears once
     * for each time the flag is set. When that dialog is shown, or the context is gone, the chain
     * is not continued from here.
     */
    @Override
    public final void checkUserPaymentStatusResponse(SyncReason2 reason) {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            hideMoreAppButton();
            checkStartupDialogs();
        } else {
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.GONE);
            }
            if (((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_show_renew_dialog", false)
                    && !isFromShareScreen) {
                if (AppUtils.isContextAlive(this)) {
                    final Dialog dialog1 = new Dialog(this);
                    dialog1.setContentView(R.layout.dialog_payment_expired);
                    dialog1.getWindow().setBackgroundDrawableResource(R.color.trans);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full
                    // width and takes the height of its content.
                    dialog1.getWindow().setLayout(-1, -2);
                    dialog1.setCanceledOnTouchOutside(false);
                    final CardView btnRenew = (CardView) dialog1.findViewById(R.id.btnRenew);
                    final ImageView btnClose = (ImageView) dialog1.findViewById(R.id.btnClose);
                    if (btnClose != null) {
                        btnClose.setOnClickListener(new DismissDialogClickListener(dialog1, 1));
                    }
                    if (btnRenew != null) {
                        btnRenew.setOnClickListener(new BalloonClickListener(3, this, dialog1));
                    }
                    AppSettings appSettings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_show_renew_dialog", false);
                    ((SharedPreferences.Editor) appSettings.editor).apply();
                    dialog1.show();
                }

            } else {
                checkStartupDialogs();
            }
        }
    }

    /**
     * Dismisses the dialog without clearing the field, so showProgressDialog later re-shows this
     * same dialog.
     */
    @Override
    public final void hideProgressBarForBillingValidator() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The in-app update helper sees every result first. Request code 251125 re-checks notification
     * permission, and 261125 re-checks exact-alarm permission. All other codes are forwarded to
     * the design page and the ratio-size dialog when present, and code 123 also resumes the
     * startup chain.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        InAppUpdateHelper.getInstance().handleActivityResult(requestCode, resultCode);
        if (requestCode == 251125) {
            if (AppUtils.isContextAlive(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // With the permission granted (0), a pre-trial user gets a reminder scheduled,
                    // the grant is recorded and the chain moves to the alarm dialog. When it is
                    // denied, only a pre-trial ad-free user moves on; otherwise the chain stops
                    // here.
                    if (ContextCompat.checkSelfPermission(this,
                            "android.permission.POST_NOTIFICATIONS") == 0) {
                        if (isFromPreTrial) {
                            PurchaseHelper purchaseHelper = new PurchaseHelper(this);
                            purchaseHelper.scheduleReminder();
                        }
                        AppSettings.getInstance().setNotificationPermissionGranted();
                        showAlarmPermissionDialog();
                    } else {
                        if (isFromPreTrial) {
                            if (AppSettings.getInstance().isPurchaseAdFree()) {
                                showAlarmPermissionDialog();
                            }
                        }
                    }
                } else {
                    // Before Android 13 there is no runtime permission, so the system notification
                    // setting is read instead; if notifications are still off, nothing further
                    // runs.
                    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                        AppSettings.getInstance().setNotificationPermissionAsked();
                        if (isFromPreTrial) {
                            PurchaseHelper purchaseHelper = new PurchaseHelper(this);
                            purchaseHelper.scheduleReminder();
                        }
                        AppSettings.getInstance().setNotificationPermissionGranted();
                        showAlarmPermissionDialog();
                    }
                }
            }
        } else if (requestCode == 261125) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The SDK check comes before canScheduleExactAlarms, so && never calls that Android 12
            // method on older versions. When exact alarms are now allowed and notification
            // permission has never been asked, the notification request comes next; otherwise the
            // chain resumes at checkStartupDialogs.
            if (alarmManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms() && !AppSettings.getInstance().isNotificationPermissionAsked()) {
                requestNotificationPermission();
            } else {
                checkStartupDialogs();
            }
        } else {
            // Other results go to the design page and the ratio-size dialog, found by their
            // class-name tags; either one is skipped when it is not present.
            DesignPagerFragment myDesignFragment = (DesignPagerFragment) getSupportFragmentManager()
                    .findFragmentByTag(DesignPagerFragment.class.getName());
            if (myDesignFragment != null) {
                myDesignFragment.onActivityResult(requestCode, resultCode, data);
            }
            Fragment ratioSizeDialogFragment = getSupportFragmentManager().findFragmentByTag(RatioSizeDialog.class.getName());
            if (ratioSizeDialogFragment != null && ratioSizeDialogFragment instanceof RatioSizeDialog) {
                ratioSizeDialogFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == 261125 || requestCode == 123) {
                checkStartupDialogs();
            }
        }
    }

    /**
     * Back-press order. A pending exit ends the app. For an ad-free user due a testimonial, the
     * rate dialog is tried first; if it cannot show and no back-press testimonial has appeared yet
     * in this instance, a testimonial dialog opens and the press is consumed. In every other case
     * the rate dialog is tried, and if it does not show, the exit toast appears and isExitPending
     * waits for a second press.
     */
    @Override
    public final void onBackPressed() {
        if (isExitPending) {
            super.onBackPressed();
            // After the default back handling, System.exit(0) ends the process, so nothing after
            // it runs.
            System.exit(0);
            return;
        }
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            // && evaluates left to right, so showRateUsDialog runs, and may show its dialog,
            // before isBackDialogPending is checked.
            if (AppSettings.getInstance().shouldShowTestimonial() && !showRateUsDialog() && isBackDialogPending) {
                isBackDialogPending = false;
                AppUtils.logTestimonialDialogOpen("backpress");
                // Testimonial
                if (AppSettings.getInstance().isTestimonialPaid()) {
                    if (AppUtils.isContextAlive(this)) {
                        @SuppressLint("InflateParams") final View view =
                                getLayoutInflater().inflate(R.layout.mm_dialog_home_screen_pro, null);
                        final CardView btnShowMe = view.findViewById(R.id.btnShowMe);
                        final ImageView btnClose = view.findViewById(R.id.btnClose);
                        final CheckBox dontAYearGiveCB = view.findViewById(R.id.tm_checkbox);
                        final TextView getTestiPrice = view.findViewById(R.id.txt_testimonial_title);
                        // Paid testimonial: a bottom sheet styled by BSDStyle that opens fully
                        // expanded, with the reward price in its title.
                        BottomSheetDialog btmShtDialog = new BottomSheetDialog(this, R.style.BSDStyle);
                        if (AppUtils.isContextAlive(this)) {
                            btmShtDialog.setContentView(view);
                            DialogUtils.setupBottomSheet(btmShtDialog,
                                    view.findViewById(R.id.bottomSheet));
                            btmShtDialog.show();
                            btmShtDialog.setCanceledOnTouchOutside(false);
                        }

                        // design_bottom_sheet is the Material container that BottomSheetDialog
                        // wraps its content in. Expanding it with a peek height of 0 opens the
                        // sheet at full height, with a collapsed state of zero height.
                        FrameLayout bottomSheet = (FrameLayout) btmShtDialog.findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior<FrameLayout> behavior;
                        if (bottomSheet != null) {
                            behavior = BottomSheetBehavior.from(bottomSheet);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            behavior.setPeekHeight(0);
                        }
                        // Formatted through baseContext, so a price of 10 appears as "10" in the
                        // reward text.
                        getTestiPrice.setText(String.format(baseContext.getString(R.string.tm_get_reward),
                                String.valueOf(AppSettings.getInstance().getTestimonialPrice())));
                        if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                            dontAYearGiveCB.setVisibility(View.VISIBLE);
                        } else {
                            dontAYearGiveCB.setVisibility(View.GONE);
                        }
                        dontAYearGiveCB.setOnClickListener(new CheckBoxListener(dontAYearGiveCB, 13));

                        btnShowMe.setOnClickListener(new DismissAndShareClickListener(this
                                , btmShtDialog, 1));
                        btnClose.setOnClickListener(new DialogDismissListener(btmShtDialog, 3));
                        btmShtDialog.setOnKeyListener(new TestimonialBackKeyListener(btmShtDialog, 3));
                    }
                } else {
                    //Free testimonial dialog
                    boolean isTabletDevice = AppUtils.isTablet(this);
                    // Free testimonial: tablets get a plain Dialog with a transparent background,
                    // and phones get a bottom sheet set up like the paid one. The checkbox in both
                    // follows UiUtils.isActive.
                    if (isTabletDevice) {
                        if (AppUtils.isContextAlive(this)) {
                            @SuppressLint("InflateParams") final View view =
                                    getLayoutInflater().inflate(R.layout.mm_dialog_home_screen_free_tab, null);
                            final CardView btnShowMe = view.findViewById(R.id.btnShowMe);
                            final ImageView btnClose = view.findViewById(R.id.btnClose);
                            final CheckBox dontAYearGiveCB = view.findViewById(R.id.tm_checkbox);
                            Dialog dialog = new Dialog(this);
                            if (AppUtils.isContextAlive(this)) {
                                dialog.setContentView(view);
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                }
                                dialog.show();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }
                                dialog.setCanceledOnTouchOutside(false);
                            }

                            if (UiUtils.isActive()) {
                                dontAYearGiveCB.setVisibility(View.VISIBLE);
                            } else {
                                dontAYearGiveCB.setVisibility(View.GONE);
                            }
                            dontAYearGiveCB.setOnClickListener(new CheckBoxListener(dontAYearGiveCB, 12));

                            btnShowMe.setOnClickListener(new HomeTabDialogClickListener(this, dialog, 4));
                            btnClose.setOnClickListener(new DialogDismissClickListener(dialog
                                    , 1));
                            dialog.setOnKeyListener(new TestimonialDialogKeyListener(dialog, 1));
                        }
                    } else {
                        if (AppUtils.isContextAlive(this)) {
                            @SuppressLint("InflateParams") final View view =
                                    getLayoutInflater().inflate(R.layout.mm_dialog_home_screen_free, null);
                            final CardView btnShowMe = view.findViewById(R.id.btnShowMe);
                            final ImageView btnClose = view.findViewById(R.id.btnClose);
                            final CheckBox dontAYearGiveCB = view.findViewById(R.id.tm_checkbox);
                            BottomSheetDialog btmShtDialog = new BottomSheetDialog(this, R.style.BSDStyle);
                            if (AppUtils.isContextAlive(this)) {
                                btmShtDialog.setContentView(view);
                                DialogUtils.setupBottomSheet(btmShtDialog,
                                        view.findViewById(R.id.bottomSheet));
                                btmShtDialog.show();
                                btmShtDialog.setCanceledOnTouchOutside(false);
                            }

                            FrameLayout bottomSheet = (FrameLayout) btmShtDialog.findViewById(R.id.design_bottom_sheet);
                            BottomSheetBehavior<FrameLayout> behavior;
                            if (bottomSheet != null) {
                                behavior = BottomSheetBehavior.from(bottomSheet);
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                behavior.setPeekHeight(0);
                            }
                            if (UiUtils.isActive()) {
                                dontAYearGiveCB.setVisibility(View.VISIBLE);
                            } else {
                                dontAYearGiveCB.setVisibility(View.GONE);
                            }
                            dontAYearGiveCB.setOnClickListener(new CheckBoxListener(dontAYearGiveCB, 11));
                            btnShowMe.setOnClickListener(new DismissAndShareClickListener(this
                                    , btmShtDialog, 0));
                            btnClose.setOnClickListener(new DialogDismissListener(btmShtDialog, 2));
                            btmShtDialog.setOnKeyListener(new TestimonialBackKeyListener(btmShtDialog, 2));
                        }
                    }
                }
                // Returning here stops the exit toast and flag from being set on the same press.
                return;
            }
        }
        // Reached whenever the testimonial branch did not run. If the rate dialog shows, the press
        // is consumed. Otherwise the exit toast appears and a HomeCardTask in mode 1 is posted
        // 2000 ms later on a new handler created on the main thread.
        if (!showRateUsDialog()) {
            isExitPending = true;
            Toast.makeText(this, getString(R.string.exit_app_msg), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new HomeCardTask(this, 1), 2000);
        }
    }

    @Override
    public final void onBillingClientRetryFailed(String str, BillingRequestType reqestType,
                                           SyncReason2 reason) {
        if (str != null && !str.isEmpty()) {
            AppUtils.recordBillingError(this, "HOME_SCREEN", str +
                    "> onBillingClientRetryFailed() \n");
        }
    }

    /**
     * One click handler for the header buttons and the four tab buttons, all wired in onCreate. A
     * tab tap is ignored while that tab is already selected. Otherwise it updates selectedTab,
     * switches the page, sets the round indicators, and highlights its own icon after
     * resetTabIcons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCategory:
                if (selectedTab != 2) {
                    selectedTab = 2;
                    showFragment(2, null);
                    // Category and marketing share the category indicator. Only the template tab
                    // shows the template indicator, and the design tab hides both.
                    if (roundTemplate != null && roundCategory != null) {
                        roundTemplate.setVisibility(View.GONE);
                        roundCategory.setVisibility(View.VISIBLE);
                    }
                    hideMoreAppButton();
                    resetTabIcons();
                    if (AppUtils.isContextAlive(this)) {
                        categoryIcon.setImageResource(R.drawable.ic_selected_category);
                        categoryText.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }

                break;
            case R.id.btnMarketing:
                if (selectedTab != 4) {
                    selectedTab = 4;
                    showFragment(4, null);
                    if (roundTemplate != null && roundCategory != null) {
                        roundTemplate.setVisibility(View.GONE);
                        roundCategory.setVisibility(View.VISIBLE);
                    }
                    hideMoreAppButton();
                    resetTabIcons();
                    if (AppUtils.isContextAlive(this)) {
                        marketingIcon.setImageResource(R.drawable.ic_selected_marketing);
                        marketingText.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }
                break;
            case R.id.btnMoreApp:
                InHouseAdStore.getInstance().openMoreApps(this);
                break;
            // Unlike the other tabs, the design tab does not call hideMoreAppButton.
            case R.id.btnMyDesign:
                if (selectedTab != 5) {
                    selectedTab = 5;
                    showFragment(5, null);
                    if (roundTemplate != null && roundCategory != null) {

                        roundTemplate.setVisibility(View.GONE);
                        roundCategory.setVisibility(View.GONE);
                    }

                    resetTabIcons();
                    if (AppUtils.isContextAlive(this)) {
                        myDesignIcon.setImageResource(R.drawable.ic_selected_mydesign);
                        myDesignText.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }
                break;
            // Opens the startup paywall with come_from and is_from values that name the header as
            // the source.
            case R.id.btnPurchase: {
                Bundle bundle = com.facebook.ads.a.e
                        ("come_from", "header",
                                "is_from", "home_header");
                PaywallManager.getInstance().showStartupPaywall(this, bundle);
                break;
            }
            // Settings open in the base fragment activity, or its tablet variant on tablets, with
            // EXTRA_FRAGMENT_SIGNUP set to 1.
            case R.id.btnSetting:
                if (AppUtils.isContextAlive(this)) {
                    Intent intent;
                    if (AppUtils.isTablet(this)) {
                        intent = new Intent(this, MM_BaseFragmentActivityTab.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, MM_BaseFragmentActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btnTemplate:
                if (selectedTab != 1) {
                    selectedTab = 1;
                    showFragment(1, null);
                    if (roundTemplate != null && roundCategory != null) {
                        roundCategory.setVisibility(View.GONE);
                        roundTemplate.setVisibility(View.VISIBLE);
                    }
                    hideMoreAppButton();
                    resetTabIcons();
                    if (AppUtils.isContextAlive(this)) {
                        templateIcon.setImageResource(R.drawable.ic_selected_templates);
                        templateText.setTextColor(getResources().getColor(R.color.grey_brand));
                    }
                }
                break;
            // The first search tap schedules searchRunnable on searchHandler after 500 ms and
            // opens the info dialog through DialogManager. Errors from the dialog are printed and
            // ignored.
            case R.id.imgTabSearch:
                if (!isSearchClicked) {
                    isSearchClicked = true;
                    if (searchHandler != null && searchRunnable != null) {
                        searchHandler.postDelayed(searchRunnable, 500);
                    }
                    try {
                        if (AppUtils.isActivityAlive(this)) {
                            DialogManager.getInstance().showInfo(this);
                        }
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the screen and chooses the startup path. In order it sets up the layout and insets,
     * the repositories and product ids, the consent form, the intent flags, the views and initial
     * template page, in-app updates, and sign-in sync. Then exactly one branch runs: the one-time
     * dialog guarded by isLisiDialogShown, the free-trial-notification paywall, or the normal
     * flow. The normal flow shows the yearly trial promo, posts a delayed HomeCardTask, or handles
     * a deep link and starts the notification and alarm chain.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_main_new);
        DialogUtils.applyWindowInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.llBottom));
        getContentHelper();
        // A separate holder for the content resolver, kept in dataHelper and released in
        // onDestroy.
        ContentResolverHolder helper = new ContentResolverHolder();
        helper.contentResolver = getContentResolver();
        dataHelper = helper;
        // Loaded before billing is set up further down and in onResume, so the purchase checks
        // have the ids to compare against.
        adFreePurchaseId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        monthlyPurchaseId = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthlyPurchaseId = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyPurchaseId = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        weeklyPurchaseId = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        freeTrialTwelveMonthlyPurchaseId = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        getString(R.string.INAPP);
        getString(R.string.SUBS);
        // Each retired-id list is cleared and filled in its own try, so a failure reading one
        // array leaves only that list empty.
        inactiveWeeklyIds.clear();
        try {
            String[] inactiveWeeklyIdsVal = getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS);
            inactiveWeeklyIds.addAll(Arrays.asList(inactiveWeeklyIdsVal));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        inactiveMonthlyIds.clear();
        try {
            String[] inactiveMonthlyIdsVal = getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS);
            inactiveMonthlyIds.addAll(Arrays.asList(inactiveMonthlyIdsVal));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        inactiveSixMonthlyIds.clear();
        try {
            String[] inactiveSixMonthlyIdsVal = getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS);
            inactiveSixMonthlyIds.addAll(Arrays.asList(inactiveSixMonthlyIdsVal));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        inactiveTwelveMonthlyIds.clear();
        try {
            String[] inactiveTwelveMonthlyIdsVal = getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS);
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(inactiveTwelveMonthlyIdsVal));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        AdManager.getInstance().launchConsentForm(this);
        // Missing extras default to false.
        Intent intent = getIntent();
        if (intent != null) {
            isFromShareScreen = intent.getBooleanExtra("is_come_form_share_screen", false);
            isFromSplashScreen = intent.getBooleanExtra("come_from_splash_screen", false);
            isFromPreTrial = intent.getBooleanExtra("come_from_pre_trial", false);
            isFromFreeTrialNotification = intent.getBooleanExtra("is_come_from_free_trial_notification", false);
            intent.getBooleanExtra("is_come_from_deep_link", false);
        }
        if (isFromSplashScreen) {
            designCount = AppSettings.getInstance().getTotalDesignCount();
            Bundle bundle = new Bundle();
            bundle.putString("design_count", "" + designCount);
            PurchaseAnalytics.getInstance().logEvent("open_home_screen", bundle);
        }
        // Everything from the view lookup to the in-app update setup shares this try. An exception
        // here skips the rest of the block, including click wiring and appName, and the method
        // then continues below it.
        try {
            RelativeLayout rootView = findViewById(R.id.rootView);
            moreAppButton = findViewById(R.id.btnMoreApp);
            tabLayout = findViewById(R.id.layout_tab);
            purchaseButton = findViewById(R.id.btnPurchase);
            settingButton = findViewById(R.id.btnSetting);
            searchButton = findViewById(R.id.imgTabSearch);
            roundTemplate = findViewById(R.id.imgRound);
            roundCategory = findViewById(R.id.imgCategoryRound);
            templateIcon = findViewById(R.id.imgTemplate);
            categoryIcon = findViewById(R.id.imgCategory);
            marketingIcon = findViewById(R.id.imgMarketing);
            myDesignIcon = findViewById(R.id.imgMyDesign);
            templateText = findViewById(R.id.txtTemplate);
            categoryText = findViewById(R.id.txtCategory);
            marketingText = findViewById(R.id.txtMarketing);
            myDesignText = findViewById(R.id.txtMyDesign);
            templateTab = findViewById(R.id.btnTemplate);
            categoryTab = findViewById(R.id.btnCategory);
            marketingTab = findViewById(R.id.btnMarketing);
            myDesignTab = findViewById(R.id.btnMyDesign);
            toolbar = findViewById(R.id.toolbar);

            // PaywallManager decides the purchase button's visibility, and onResume refreshes it
            // again.
            PaywallManager.updateViewVisibility
                    (purchaseButton);
            // Requests the card-click interstitial that handleCardClick shows to non-ad-free
            // users.
            if (AppSettings.getInstance().isPurchaseAdFree() == false && AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
            }
            // Starts on the template tab. Any fragments the manager already holds, such as ones
            // restored after recreation, are removed in the same transaction before the template
            // page is added. The container then holds one page, and currentFragment matches it.
            selectedTab = 1;
            FragmentManager supportFragmentManager = this.supportFragmentManager;
            if (supportFragmentManager != null && templateFragment != null) {
                FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                List<Fragment> activeFragments = supportFragmentManager.getFragments();
                if (activeFragments != null && !activeFragments.isEmpty()) {
                    for (Fragment fragment : activeFragments) {
                        backStackRecord.remove(fragment);
                    }
                }
                backStackRecord.add(R.id.mainFragmentLoad, templateFragment,
                        FeaturedCategoryFragment.class.getName());
                backStackRecord.commitAllowingStateLoss();
            }
            if (roundTemplate != null && roundCategory != null) {

                roundCategory.setVisibility(View.GONE);
                roundTemplate.setVisibility(View.VISIBLE);
            }
            hideMoreAppButton();
            resetTabIcons();
            if (AppUtils.isContextAlive(this)) {
                templateIcon.setImageResource(R.drawable.ic_selected_templates);
                templateText.setTextColor(getResources().getColor(R.color.grey_brand));
            }


            // All eight buttons share onClick, which switches on the view id.
            moreAppButton.setOnClickListener(this);
            purchaseButton.setOnClickListener(this);
            settingButton.setOnClickListener(this);
            searchButton.setOnClickListener(this);
            templateTab.setOnClickListener(this);
            categoryTab.setOnClickListener(this);
            marketingTab.setOnClickListener(this);
            myDesignTab.setOnClickListener(this);

            boolean isTestimonialView = RemoteConfigManager.getInstance().isTestimonialEnabled();
            boolean givenFeedback = ((SharedPreferences) AppSettings.getInstance().preferences)
                    .getBoolean("is_testimonial_feedback_given", false);
            // Sends the testimonial request or resets the testimonial schedule, depending on
            // remote config and the stored feedback flag.
            requestTestimonialFeedback();
            try {
                // Pulses the more-apps button in an endless loop, 700 ms per cycle; animation
                // errors are printed and ignored.
                YoYo.with(Techniques.Pulse)
                        .duration(700)
                        .repeat(Animation.INFINITE)
                        .playOn(moreAppButton);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            RemoteConfigManager.getInstance().getInAppUpdateStaleDays();
            RemoteConfigManager.getInstance().isInAppUpdateFlexible();
            FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            if (firebaseRemoteConfig != null) {
                firebaseRemoteConfig.getString("is_in_app_update_enable").equals("1");
            }
            // Configures the shared InAppUpdateHelper before checkForUpdate: request code 73,
            // stale days and flexible mode from remote config, the download message, and this
            // activity. Its results come back through onActivityResult. onResume resumes it, and
            // onDestroy unregisters its install listener.
            InAppUpdateHelper.getInstance().requestCode = 73;
            InAppUpdateHelper.getInstance().staleDays = RemoteConfigManager.getInstance().getInAppUpdateStaleDays();
            InAppUpdateHelper.getInstance().flexibleStrategy = RemoteConfigManager.getInstance().isInAppUpdateFlexible();
            InAppUpdateHelper.getInstance().downloadedMessage = "Update downloaded successfully.";
            InAppUpdateHelper.getInstance().activity = this;
            InAppUpdateHelper.getInstance().checkForUpdate(this);
            appName = getString(R.string.app_name);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        // Records in preferences that OpenGL ES 2 is unavailable; the flag is written only when
        // support is missing.
        if (!AppUtils.isOpenGlEs2Supported(this)) {
            AppSettings appSettings = AppSettings.getInstance();
            ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_supported_open_elgs", false);
            ((SharedPreferences.Editor) appSettings.editor).apply();
        }
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        window.findViewById(android.R.id.content).getTop();
        // searchRunnable is built once here. onResume posts it on uiHandler after 5000 ms, and the
        // first search tap posts it on searchHandler after 500 ms.
        searchHandler = new Handler();
        searchRunnable = new HomeCardTask(this, 0);

        String baseUrl = AppConstants.apiBaseUrl;
        AppSettings.getInstance().getSubscriptionState();
        AppSettings.getInstance().getSubscriptionState();
        // Sets up SignInSyncManager with this activity. A linked Google account with a
        // subscription state of -1 triggers an immediate billing validation with AUTO_SYNC.
        SignInSyncManager.getInstance().setup(this, this, false);
        if (SignInSyncManager.isGoogleAccountLinked() && AppSettings.getInstance().getSubscriptionState() == -1) {
            SignInSyncManager.getInstance().sendBillingValidation
                    (false, true, SyncReason2.AUTO_SYNC);
        }
        // Check whether the onboarding paywall is enabled
        int isOnboardingPro = 0;
        // Only the first app open reads the onboarding config. A missing or unparsable JSON, or
        // getIs_show_onboarding_paywall returning anything but 1, leaves 0. A value of 1 later
        // keeps the delayed startup task from being posted.
        if (AppSettings.getInstance().getAppOpenCount() == 1) {
            try {
                String jsonObjectStr = RemoteConfigManager.getInstance().getOnboardingConfigJson();
                OnboardingConfig mainJsonObject = GsonProvider.getGson().fromJson
                        (jsonObjectStr, OnboardingConfig.class);
                if (mainJsonObject != null && mainJsonObject.getIs_show_onboarding_paywall() == 1) {
                    isOnboardingPro = 1;
                } else {
                    isOnboardingPro = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isOnboardingPro = 0;
            }
        } else {
            isOnboardingPro = 0;
        }
        // Guarded by both the field and the stored preference. The tools-dialog preference is set
        // as soon as the dialog shows. The shown-preference and the field are written after this
        // block whether or not the dialog could be displayed, so it is never attempted again.
        if (!isLisiDialogShown && !((SharedPreferences) AppSettings.getInstance().preferences)
                .getBoolean("is_lisi_to_designwiz_dialog_shown", false)) {
            if (AppUtils.isContextAlive(this)) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_move_lisi_to_designwiz, null);
                RelativeLayout btnGotIt = dialogView.findViewById(R.id.btnGotIt);
                Dialog dialog = new Dialog(this);
                if (AppUtils.isContextAlive(this)) {
                    dialog.setContentView(dialogView);
                    dialog.show();
                    AppSettings toolsSettings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) toolsSettings.editor).putBoolean("is_first_time_show_tools_dialog", true);
                    ((SharedPreferences.Editor) toolsSettings.editor).apply();
                    Window window1 = dialog.getWindow();
                    if (window1 != null) {
                        window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        if (window1.getAttributes() != null) {
                            window1.getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                        }
                    }
                    dialog.setCanceledOnTouchOutside(false);
                    if (AppUtils.isContextAlive(this)) {
                        if (AppUtils.isTablet(this)) {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            Display display = getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Window dialogWindow = dialog.getWindow();
                            if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                                display.getMetrics(displayMetrics);
                                layoutParams.copyFrom(dialogWindow.getAttributes());
                                // The width is half the shorter screen side, so the dialog keeps
                                // the same width in both orientations: a 1600 x 2560 px screen
                                // gives 800 px.
                                int width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                                if (AppUtils.isTablet(this)) {
                                    AppUtils.isLandscape(this);
                                }
                                int dialogWindowWidth = (int) (width * 0.5f);

                                layoutParams.width = dialogWindowWidth;
                                dialogWindow.setAttributes(layoutParams);
                            }
                        }
                    }
                }
                if (btnGotIt != null) {
                    btnGotIt.setOnClickListener(new HomeTabDialogClickListener(this, dialog, 5));
                }

                dialog.setOnKeyListener(new BackKeyListener(5));
            }

            AppSettings appSettings = AppSettings.getInstance();
            ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_lisi_to_designwiz_dialog_shown", true);
            ((SharedPreferences.Editor) appSettings.editor).apply();
            isLisiDialogShown = true;
        } else if (isFromFreeTrialNotification) {
            // This paywall takes the place of the other startup steps for this launch, and the
            // flag is cleared only when the paywall call was made.
            if (AppUtils.isContextAlive(this)) {
                Bundle bundle = new Bundle();
                PaywallManager.getInstance().showPaywall(this, bundle, new ImageCategoryHandler(this, 23));
                isFromFreeTrialNotification = false;
            }
        } else {
            FreeTrialConfig freeTrialConfig = null;
            // The trial config is fetched only for non-ad-free users past their first open who did
            // not come from the share screen and have billing available; otherwise freeTrialConfig
            // stays null.
            if (!AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().getAppOpenCount() > 1
                    && !isFromShareScreen && BillingManager.getInstance().isBillingAvailable(this)) {
                try {
                    String freeTrialConfigStr = RemoteConfigManager.getInstance().getFreeTrialConfigJson();
                    if (freeTrialConfigStr != null && !freeTrialConfigStr.isEmpty()) {
                        freeTrialConfig = GsonProvider.getGson().fromJson(freeTrialConfigStr, FreeTrialConfig.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A config value of 1 opens the yearly trial promo, marked as a startup show and
            // handled by PremiumActionHandler.
            if (freeTrialConfig != null && freeTrialConfig.getIs_show_yearly_trial_on_app_startup() == 1) {
                Bundle bundle = com.facebook.ads.a.e
                        ("come_from", "app startup",
                                "is_from", "");
                bundle.putBoolean("is_start_up", true);
                PaywallManager.getInstance().showPromoScreen(this
                        , bundle, new PremiumActionHandler(this));
            } else if (isOnboardingPro == 0 && !AppSettings.getInstance().isPurchaseAdFree() && !isFromShareScreen) {
                // With no onboarding paywall, for non-ad-free users not coming from the share
                // screen, HomeCardTask mode 2 is posted 250 ms later.
                new Handler().postDelayed(new HomeCardTask(this, 2), 250);
            } else {
                // Remaining case: the pending deep link is handled first, then the alarm dialog if
                // notification permission was never asked, otherwise checkStartupDialogs.
                handleDeepLink();
                if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
                    showAlarmPermissionDialog();
                } else {
                    checkStartupDialogs();
                }
            }
        }
    }

    /**
     * Releases what onCreate and onResume set up: the in-app update install listener, the ad
     * timer, the sign-in sync state, and the billing listener and connection. It clears view
     * references, the progress dialog, the helpers and baseContext, and removes the delayed search
     * task from uiHandler. The static selectedTab goes back to -1 so it no longer refers to a page
     * of a destroyed instance.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        InAppUpdateHelper updateHelper = InAppUpdateHelper.getInstance();
        AppUpdateManager appUpdateManager = updateHelper.appUpdateManager;
        // The listener is unregistered only when both the update manager and the listener exist.
        if (appUpdateManager != null) {
            com.google.android.play.core.install.InstallStateUpdatedListener installStateListener = updateHelper.installStateListener;
            if (installStateListener != null) {
                appUpdateManager.unregisterListener(installStateListener);
            }
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        SignInSyncManager.getInstance().reset();
        BillingManager.getInstance().removeListener();
        BillingManager.getInstance().endConnection();
        if (moreAppButton != null) {
            moreAppButton = null;
        }
        if (purchaseButton != null) {
            purchaseButton = null;
        }
        if (settingButton != null) {
            settingButton.setOnClickListener(null);
            settingButton = null;
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }
        if (roundTemplate != null) {
            roundTemplate = null;
        }
        if (roundCategory != null) {
            roundCategory = null;
        }
        if (toolbar != null) {
            toolbar.removeAllViews();
            toolbar = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (baseContext != null) {
            baseContext = null;
        }
        if (contentHelper != null) {
            contentHelper = null;
        }
        if (dataHelper != null) {
            dataHelper = null;
        }
        if (className != null) {
            className = null;
        }
        if (uiHandler != null && searchRunnable != null) {
            uiHandler.removeCallbacks(searchRunnable);
        }
        selectedTab = -1;
        isBillingObserverAdded = false;
    }

    /**
     * After a sync error the more-apps button ends hidden in either branch, whenever it exists.
     */
    @Override
    public final void onError(SyncReason2 reason) {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            hideMoreAppButton();
        } else {
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * setIntent is not called, so getIntent still returns the launch intent. The deep link is read
     * from the BillingDispatcher singleton, not from this intent's extras.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink();
    }

    /**
     * Pauses the ad timer and removes the pending searchRunnable from uiHandler so it cannot fire
     * while paused; onResume posts it again. Errors are printed and ignored.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().pauseTimer();
            }
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                hideMoreAppButton();
            }
            if (uiHandler != null && searchRunnable != null) {
                uiHandler.removeCallbacks(searchRunnable);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onProductDetailsFailed
            (ProductDetailsResult failCause, String message, SyncReason2 reason) {
        // As with retry failures, only non-empty messages are recorded, with the method name
        // appended.
        if (message != null && !message.isEmpty()) {
            AppUtils.recordBillingError(this, "HOME_SCREEN", message +
                    "> onProductDetailsFailed() \n");
        }
    }

    /**
     * Every product details reply, successful or not, goes on to a purchase query with the same
     * success flag and reason. list must be non-null because its size is read first.
     */
    @Override
    public final void onProductDetailsResponse(List list, SyncReason2 reason, boolean isSuccess) {

        int listSize = list.size();
        BillingManager.getInstance().queryPurchases2(isSuccess, reason);
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String errorCode, SyncReason2 reason) {

    }

    /**
     * Logs the purchase-query failure to Crashlytics and then adjusts the local ad-free state by
     * response code. requestType 0 and 1 choose the connection or query labels, and other types
     * log empty labels. Code 3 re-checks a stored ad-free purchase against its period, code 7
     * grants ad-free, and other codes only log.
     */
    @Override
    public final void onQueryPurchasesFailed(int responseCode, String errorMessage,
                                       int requestType, SyncReason2 reason) {
        String productId = "";
        String title = "";
        String subTag = "";
        String subMessage = "";

        if (requestType == 0) {
            title = "establishConnection ";
            subTag = "onPurchasesUpdated()";
            subMessage = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        } else if (requestType == 1) {
            title = "queryPurchasesAsync ";
            subTag = "onQueryPurchasesResponse()";
            subMessage = "Error occurred while QueryPurchase failed.";
        }

        String massage = AppUtils.formatInAppBillingError(title, subTag, subMessage,
                responseCode, appName, errorMessage);

        if (FirebaseCrashlytics.getInstance() != null) {
            CrashReporter.log(massage, FirebaseCrashlytics.getInstance());
        }

        // Code 3 touches only ad-free users. A null saved detail, a revoked purchase, a parse
        // failure, a missing product id or a zero purchase time resets the ad-free state.
        // Otherwise the first non-empty product id chooses the period check: a product equal to
        // weeklyPurchaseId bought 10 days ago fails isPurchaseValid and is reset, while one bought
        // 3 days ago is kept. A product id found in none of the lists is left as it is.
        if (responseCode == 3) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.isPurchaseRevoked()) {
                    Purchase purchase;
                    try {
                        purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        purchase = null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        purchase = null;
                    }
                    // Take the first non-empty product id of the saved purchase
                    if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                        for (String product : purchase.getProducts()) {
                            if (product != null && product.length() > 0) {
                                productId = product;
                                break;
                            }
                        }
                    }
                    // A null purchase and a zero time both give 0, which sends the purchase to the
                    // reset branch below.
                    long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;
                    if (!productId.isEmpty() && purchaseTime != 0L) {
                        if (monthlyPurchaseId.equals(productId)) {
                            if (!isPurchaseValid(monthlyPurchaseId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (sixMonthlyPurchaseId.equals(productId)) {
                            if (!isPurchaseValid(sixMonthlyPurchaseId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (twelveMonthlyPurchaseId.equals(productId)) {
                            if (!isPurchaseValid(twelveMonthlyPurchaseId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (weeklyPurchaseId.equals(productId)) {
                            if (!isPurchaseValid(weeklyPurchaseId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (freeTrialTwelveMonthlyPurchaseId.equals(productId)) {
                            if (!isPurchaseValid(freeTrialTwelveMonthlyPurchaseId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (offersTwelveMonthlyPurchaseId.equals(productId)) {
                            if (!isPurchaseValid(offersTwelveMonthlyPurchaseId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (isInactiveWeeklyPurchase(productId)) {
                            if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (isInactiveMonthlyPurchase(productId)) {
                            if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (isInactiveSixMonthlyPurchase(productId)) {
                            if (!isPurchaseValid(productId, purchase.getPurchaseTime())) {
                                resetPurchaseStatus();
                            }
                        } else if (isInactiveTwelveMonthlyPurchase(productId) && !isPurchaseValid(productId, purchase.getPurchaseTime())) {
                            resetPurchaseStatus();
                        }
                    } else {
                        resetPurchaseStatus();
                    }
                } else {
                    resetPurchaseStatus();
                }
            }
        } else if (responseCode == 7) {
            // Code 7 sets both ad-free flags without reading the saved purchase.
            AppSettings.getInstance().setPurchaseAdFree(true);
            AppSettings.getInstance().setPurchaseAdFreeGlobally(true);
        }
    }

    /**
     * Hands the purchase list and reason to a DispatchTask in mode 3. runOnUiThread runs it at
     * once when already on the main thread and posts it there otherwise; nothing runs once the
     * context is gone.
     */
    @Override
    public final void onQueryPurchasesResponse(List purchaseList, SyncReason2 reason) {
        if (AppUtils.isContextAlive(this)) {
            Runnable activity = new DispatchTask(this, 3, purchaseList, reason);
            this.runOnUiThread(activity);
        }
    }

    /**
     * The first resume of this instance syncs purchases. When SignInSyncManager.needsSignIn is
     * true, billing is initialised with this activity as listener and purchases are queried.
     * Otherwise a stored expiry time that has passed, such as one 1000 ms in the past, triggers a
     * billing validation, and a stored 0 skips that check. Every resume then restarts the ad
     * timer, hides the more-apps button, re-posts searchRunnable and refreshes the purchase
     * button.
     */
    @Override
    public final void onResume() {
        super.onResume();
        InAppUpdateHelper.getInstance().resume();
        if (!isPurchaseSynced) {
            isPurchaseSynced = true;
            if (SignInSyncManager.needsSignIn()) {
                BillingManager.getInstance().initialize(this, this);
                BillingManager.getInstance().queryPurchases2(false, SyncReason2.AUTO_SYNC);
            } else {
                long expiredTimeMillis = ((SharedPreferences) AppSettings.getInstance().preferences)
                        .getLong("expired_purchase_time_in_millis", 0);
                if (expiredTimeMillis > 0) {
                    long expiredTimeInMillis = ((SharedPreferences) AppSettings.getInstance().preferences)
                            .getLong("expired_purchase_time_in_millis", 0);
                    if (System.currentTimeMillis() > expiredTimeInMillis) {
                        SignInSyncManager.getInstance().setup(this, this, false);
                        SignInSyncManager.getInstance().sendBillingValidation(false, true, SyncReason2.AUTO_SYNC);
                    }
                }
            }
        }
        // The Drive sign-in client is set up once, until onDestroy clears the flag.
        if (!isBillingObserverAdded && AppUtils.isContextAlive(this)) {
            GoogleDriveAuthManager.getInstance().initSignInClient(this);
            isBillingObserverAdded = true;
        }
        try {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().resumeTimer();
            }
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                hideMoreAppButton();
            } else {
                if (moreAppButton != null) {
                    moreAppButton.setVisibility(View.GONE);
                }
            }
            if (uiHandler != null && searchRunnable != null) {
                // Removing before posting keeps at most one pending copy, so repeated resumes do
                // not stack runs; it fires 5000 ms after the latest resume.
                uiHandler.removeCallbacks(searchRunnable);
                uiHandler.postDelayed(searchRunnable, 5000);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        PaywallManager.updateViewVisibility
                (purchaseButton);
    }

    /**
     * Shows the shared progress dialog with the please-wait text;
     * hideProgressBarForBillingValidator dismisses it.
     */
    @Override
    public final void showProgressBarForBillingValidator() {
        if (AppUtils.isContextAlive(this)) {
            showProgressDialog(getString(R.string.please_wait));
        }
    }

    /**
     * After receipt verification the more-apps button ends hidden in either branch, whenever it
     * exists.
     */
    @Override
    public final void verifyReceiptResponse(SyncReason2 reason) {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            hideMoreAppButton();
        } else {
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }
}
