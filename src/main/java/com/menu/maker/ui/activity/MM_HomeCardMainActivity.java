/*
 * Runs the phone home screen. A bottom bar swaps four tab fragments in one container, the billing
 * callbacks keep the stored ad-free state in line with the store, and a chain of startup prompts
 * runs after launch. Tab state is held in the static currentTab (1, 2, 4 or 5) and in fragments
 * that are created on first use and then hidden and shown, never replaced. Purchase checks match a
 * product id against the current plan ids, read from string resources in onCreate, and then
 * against four lists of retired ids; isPlanActive then tests the plan's period from its purchase
 * time. Startup runs from onCreate to openHome and then through checkAlarmPermission,
 * showTestimonialOrNext and showStartupDialogs. Once-per-instance flags such as canShowTestimonial
 * and canShowLastEdit stop that chain from repeating, and onDestroy ends billing, drops view
 * references and resets currentTab.
 */
package com.menu.maker.ui.activity;

import unnamed.CategoryListFragment;
import unnamed.SyncReason2;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.NotificationManagerCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.menu.maker.R;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import android.view.animation.Animation;
import androidx.fragment.app.FragmentTransaction;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import java.util.Arrays;
import unnamed.AdTrigger;
import unnamed.AppUtils;
import unnamed.BackKeyListener;
import unnamed.DialogUtils;
import unnamed.FreeTrialConfig;
import unnamed.OnboardingConfig;
import unnamed.PaywallManager;
import unnamed.PurchaseAnalytics;
import unnamed.RemoteConfigManager;
import unnamed.AdManager;
import unnamed.DialogManager;
import unnamed.AdTrigger;
import unnamed.AlarmDialogClickListener;
import unnamed.AnimationType;
import unnamed.ApiRequest;
import unnamed.MultiTypeHelper;
import unnamed.AppConstants;
import unnamed.InHouseAdStore;
import unnamed.InAppUpdateHelper;
import unnamed.BackKeyBlocker;
import unnamed.TestimonialBackKeyListener;
import unnamed.BackKeyListener2;
import unnamed.RateDialogBackKeyListener;
import unnamed.BalloonClickListener;
import unnamed.BaseActivity;
import unnamed.BaseFragment2;
import unnamed.BillingDispatcher;
import unnamed.BillingEventListener;
import unnamed.BillingCallbacks;
import unnamed.BillingManager;
import unnamed.ProductDetailsResult;
import unnamed.BillingRequestType;
import unnamed.BundleUtils2;
import unnamed.UiUtils;
import unnamed.CatalogItem;
import unnamed.CategoryItem;
import unnamed.CatalogRequest;
import unnamed.CheckBoxListener;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmDialogFragment2;
import unnamed.GoogleDriveAuthManager;
import unnamed.CrashReporter;
import unnamed.DbHelper;
import unnamed.DesignRepository;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogClickListener;
import unnamed.AppDialog;
import unnamed.TestimonialDialogKeyListener;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask;
import unnamed.FeaturedCategoryFragment;
import unnamed.GsonProvider;
import unnamed.HomeErrorListener;
import unnamed.ImageCategoryHandler;
import unnamed.AppSettings;
import unnamed.LastEditDialogListener;
import unnamed.MultiPageJsonList;
import unnamed.MarketingFragment;
import unnamed.ViewActionHandler;
import unnamed.PermissionsListener;
import unnamed.PremiumFragment;
import unnamed.PurchaseHelper;
import unnamed.RateDialog;
import unnamed.RateDialogBuilder;
import unnamed.DesignPagerFragment;
import unnamed.SampleImageListFragment;
import unnamed.SheetCloseListener;
import unnamed.SignInSyncManager;
import unnamed.HomeStartupTask;
import unnamed.TemplateSource;
import unnamed.TestimonialClickListener;
import unnamed.TestimonialResponse;
import unnamed.TestimonialResponseListener;
import unnamed.ToggleListener;
import unnamed.TooltipViewModel;
import unnamed.ObjectHolder;

public class MM_HomeCardMainActivity extends BaseActivity
        implements View.OnClickListener, BillingCallbacks, BillingEventListener {
    public static final String TAG = "MM_HomeCardMainActivity";
    /**
     * Static, so every instance shares it. onDestroy sets it to null, and nothing in this class
     * assigns it again.
     */
    public static String className = "com.menu.maker.ui.activity.MM_HomeCardMainActivity";
    public AlertDialog alertDialog;
    /**
     * The chained assignment makes currentFragment and featuredFragment the same new
     * FeaturedCategoryFragment when the activity is constructed. The declaration below has no
     * initializer, so it does not clear that value. onCreate relies on this non-null fragment to
     * add the templates page, and the first hide(currentFragment) of any tab switch hides it.
     */
    public BaseFragment2 currentFragment = featuredFragment = new FeaturedCategoryFragment();
    public FeaturedCategoryFragment featuredFragment;
    /**
     * Latest design, read by showStartupDialogs through getDesignRepository. It stays null until
     * then. A non-null value whose getShowLastEditDialog is true is what brings up the last-edit
     * confirm dialog.
     */
    public MultiPageJsonList listJson = null;
    /**
     * Base context, stored by attachBaseContext before onCreate runs. The pro testimonial texts
     * and the alarm-dialog check read strings or settings through it, and onDestroy clears it.
     */
    public Context context;
    /**
     * Created together with the activity, so it posts to the main thread. It only ever carries
     * startupTask: posted five seconds after each resume, removed on pause and on destroy.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Settings button; showSnackbar also uses it as the anchor for two-line snackbars.
     */
    public ImageView anchorView;
    public ImageView anchorViewSecond;
    public Toolbar toolbar;
    public ImageView promoView;
    public LinearLayout snackbarContainer;
    public LinearLayoutCompat bottomBar;
    public ImageView templatesIcon;
    public TextView templatesLabel;
    public ImageView categoryIcon;
    public TextView categoryLabel;
    public ImageView marketingIcon;
    public TextView marketingLabel;
    public ImageView myDesignIcon;
    public TextView myDesignLabel;
    /**
     * The templates tab lights templateHighlight, categories and marketing share subTabHighlight,
     * and my designs hides both.
     */
    public ImageView templateHighlight, subTabHighlight;
    /**
     * Set by the first tap on the search icon, so later taps neither post startupTask again nor
     * open a second info dialog.
     */
    public boolean searchClicked;
    /**
     * The canShow and showBackPromo flags start true and are set false on first use, so their
     * dialog appears at most once per activity instance. exitRequested starts false and makes the
     * next back press leave the app.
     */
    public boolean canShowLastEdit = true, exitRequested = false, showBackPromo = true,
            canShowTestimonial = true, resumeInitialized = false, connectivityListening = false,
            dialogShowing = false;
    public boolean isRedirectHandled = false, isDeepLinkHandled = false, isPurchaseRestored = false;
    /** Set once the purchase result has asked the billing client for in-app messages (DispatchTask). */
    public boolean syncRequested = false;
    public ProgressDialog progressDialog;
    public DesignRepository designRepository;
    public DbHelper dbHelper;
    public HomeStartupTask startupTask;
    public Handler searchHandler;
    /**
     * Static tab index shared across instances: 1 templates, 2 categories, 4 marketing, 5 my
     * designs, and -1 before onCreate and after onDestroy. Each tab handler returns early when the
     * index already equals its tab.
     */
    public static int currentTab = -1;
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public CategoryListFragment editorFragment;
    public DesignPagerFragment reEditFragment;
    public MarketingFragment marketingFragment;
    public ImageView proBadge;
    public LinearLayoutCompat templatesTab;
    public LinearLayoutCompat categoryTab;
    public LinearLayoutCompat marketingTab;
    /**
     * Read from the come_from_pre_trial extra. It selects the pre-trial reminder texts in
     * checkAlarmPermission and lets a granted notification permission schedule the reminder in
     * onActivityResult.
     */
    public boolean isPreTrial = false;
    public String appName = "MenuMaker";
    /**
     * Current plan ids. They stay empty until onCreate fills them from string resources.
     * isPlanActive and onQueryPurchasesFailed compare product ids against them in a fixed order.
     */
    public String trialPlanId = "";
    public String weeklyPlanId = "";
    public String monthlyPlanId = "";
    public String halfYearPlanId = "";
    public String yearlyPlanId = "";
    public String annualPlanId = "";
    /**
     * Retired plan ids, loaded from string arrays in onCreate. Each list is searched only after
     * none of the current ids matched.
     */
    public final ArrayList<String> yearlyPlans = new ArrayList<>();
    public final ArrayList<String> monthlyPlans = new ArrayList<>();
    public final ArrayList<String> weeklyPlans = new ArrayList<>();
    public final ArrayList<String> halfYearPlans = new ArrayList<>();
    public String otherPlanId = "";
    public int selectedPage = 1;
    public boolean isUpdateChecked = false;
    public int retryCount = 0;

    public MM_HomeCardMainActivity() {
        super(0);
    }

    /**
     * Builds and shows the rate dialog, returning true only once it is on screen. It returns false
     * for a dead context, when RateDialog.canShow refuses, or on any throwable, which is printed
     * and swallowed. onBackPressed uses the result to decide whether the back press was consumed.
     */
    public final boolean showRateDialog() {
        try {
            if (AppUtils.isContextAlive(this)) {
                RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(this);
                rateDialogBuilder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                rateDialogBuilder.title = getString(R.string.app_name);
                rateDialogBuilder.showShadowImageOnlyPortraitMode = false;
                rateDialogBuilder.showBackgroundImageOnlyLandscapeMode = false;
                rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                rateDialogBuilder.listener = new ImageCategoryHandler(this, 22);
                RateDialog rateDialog = rateDialogBuilder.build();
                // When canShow is false nothing is shown, and the caller goes on as if no dialog
                // existed.
                if (!rateDialog.canShow()) return false;
                if (rateDialog.getWindow() != null) {
                    rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                rateDialog.show(AnimationType.LOTTIE);
                rateDialog.setOnKeyListener(new RateDialogBackKeyListener(rateDialog, 0));
                // Only tablets are resized. The window's current attributes are copied, the width
                // is replaced by a share of the screen width, and the attributes are written back.
                // A 1200 px wide tablet in portrait gets 0.5 × 1200 = 600 px; a 2000 px wide one
                // in landscape gets 0.3 × 2000 = 600 px.
                if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                    DisplayMetrics displayMetrics;
                    WindowManager.LayoutParams layoutParams;
                    Display display;
                    float percent;
                    layoutParams = new WindowManager.LayoutParams();
                    displayMetrics = new DisplayMetrics();
                    display = null;
                    if (AppUtils.isContextAlive(this)) {
                        if (getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                            display = getWindowManager().getDefaultDisplay();
                        }
                    }
                    Window window = rateDialog.getWindow();
                    if (display != null && window != null && window.getAttributes() != null) {
                        display.getMetrics(displayMetrics);
                        layoutParams.copyFrom(window.getAttributes());
                        percent = 0.9f;
                        if (AppUtils.isTablet(this)) {
                            if (AppUtils.isLandscape(this)) percent = 0.3f;
                            else percent = 0.5f;
                        }
                        layoutParams.width = (int) (displayMetrics.widthPixels * percent);
                        window.setAttributes(layoutParams);
                    }
                }
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Linear search with equals over monthlyPlans; the scan stops at the first match. An empty
     * list or no match gives false.
     */
    public final boolean isInMonthlyPlans(String str) {
        boolean z = false;
        if (monthlyPlans != null && monthlyPlans.size() != 0) {
            Iterator<String> it = monthlyPlans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(str)) {
                    z = true;
                    break;
                }
            }
            return z;
        }
        return false;
    }

    /**
     * Same search over the retired six-month ids; empty list or no match gives false.
     */
    public final boolean isInHalfYearPlans(String str) {
        boolean z = false;
        if (halfYearPlans != null && halfYearPlans.size() != 0) {
            Iterator<String> it = halfYearPlans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(str)) {
                    z = true;
                    break;
                }
            }
            return z;
        }
        return false;
    }

    /**
     * Same search over the retired yearly ids; empty list or no match gives false.
     */
    public final boolean isInYearlyPlans(String str) {
        boolean z = false;
        if (yearlyPlans != null && yearlyPlans.size() != 0) {
            Iterator<String> it = yearlyPlans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(str)) {
                    z = true;
                    break;
                }
            }
            return z;
        }
        return false;
    }

    /**
     * Tells whether a plan bought at time l (epoch milliseconds) is still inside its period. str
     * is matched first against the six current ids and then against the retired lists, and the
     * first match sets the period: one week, one month, six months or one year. A zero time or a
     * null or empty id gives false, and an id that matches nothing gives Boolean.FALSE.
     */
    public final Boolean isPlanActive(String str, Long l) {
        if (l == 0 || str == null || str.equals("")) {
            return false;
        }
        Date date = new Date(l);
        Date time = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        @SuppressLint("SimpleDateFormat") Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // The current weekly id is checked inline. The end is the purchase time plus one week, and
        // the plan counts as active unless that end lies before now. Bought at time t, it stays
        // active up to and including t plus seven days, then turns false.
        if (str.equals(weeklyPlanId)) {
            instance.add(Calendar.WEEK_OF_MONTH, 1);
            return !instance.getTime().before(time);
        } else if (str.equals(monthlyPlanId)) {
            // The other periods pass the calendar, the field, the amount, the format and the
            // current time to BundleUtils2.isExpired and negate its answer.
            return !BundleUtils2.isExpired(instance, Calendar.MONTH, 1, simpleDateFormat, time);
        } else if (str.equals(halfYearPlanId)) {
            return !BundleUtils2.isExpired(instance, Calendar.MONTH, 6, simpleDateFormat, time);
        } else if (str.equals(yearlyPlanId)) {
            return !BundleUtils2.isExpired(instance, Calendar.YEAR, 1, simpleDateFormat, time);
        } else if (str.equals(annualPlanId)) {
            return !BundleUtils2.isExpired(instance, Calendar.YEAR, 1, simpleDateFormat, time);
        } else if (str.equals(otherPlanId)) {
            return !BundleUtils2.isExpired(instance, Calendar.YEAR, 1, simpleDateFormat, time);
        } else if (isInWeeklyPlans(str)) {
            return !BundleUtils2.isExpired(instance, Calendar.WEEK_OF_MONTH, 1, simpleDateFormat, time);
        } else if (isInMonthlyPlans(str)) {
            return !BundleUtils2.isExpired(instance, Calendar.MONTH, 1, simpleDateFormat, time);
        } else if (isInHalfYearPlans(str)) {
            return !BundleUtils2.isExpired(instance, Calendar.MONTH, 6, simpleDateFormat, time);
        } else if (isInYearlyPlans(str)) {
            return !BundleUtils2.isExpired(instance, Calendar.YEAR, 1, simpleDateFormat, time);
        } else return Boolean.FALSE;
    }

    public final boolean isInWeeklyPlans(String str) {
        boolean z = false;
        if (weeklyPlans != null && weeklyPlans.size() != 0) {
            Iterator<String> it = weeklyPlans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(str)) {
                    z = true;
                    break;
                }
            }
            return z;
        }
        return false;
    }

    /**
     * Acts on the redirect stored in the BillingDispatcher singleton, not on any intent. Type
     * "106" opens the editor for the stored json id, type "107" opens the template search with the
     * stored tag, and any other type only reaches the reset. The reset at the end runs after
     * either branch, so a redirect is consumed once even though openHome and onNewIntent both call
     * this method.
     */
    public final void handleDeepLink() {
        final String redirectType = (String) BillingDispatcher.getInstance().redirectType;
        if (redirectType.equalsIgnoreCase("106")) {
            final String jsonid = (String) BillingDispatcher.getInstance().redirectId;
            if (AppUtils.isContextAlive(this)) {
                Intent intent;
                // The editor class depends on isTablet, the same choice openEditor makes. Here
                // is_come_from_my_design is false and is_from_deep_link is true.
                if (AppUtils.isTablet(this)) {
                    intent = new Intent(this, MM_EditActivity_v2Tab.class);
                } else {
                    intent = new Intent(this, MM_EditActivity_v2.class);
                }
                intent.putExtra("is_offline", 0);
                intent.putExtra("re_edit_id", -1);
                // json_id is added only when the stored id is non-empty, and such an id must then
                // parse as a decimal int.
                if ((String) BillingDispatcher.getInstance().redirectId != null
                        && !((String) BillingDispatcher.getInstance().redirectId).isEmpty()) {
                    intent.putExtra("json_id", Integer.parseInt(jsonid));
                }
                intent.putExtra("is_from_deep_link", true);
                intent.putExtra("is_come_from_my_design", false);
                startActivity(intent);
            }
        } else if (redirectType.equalsIgnoreCase("107")) {
            // Only the search branch sits in a try: a failure while opening the template search is
            // printed, and the reset below still runs.
            try {
                if (AppUtils.isContextAlive(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_page_tag", (String) BillingDispatcher.getInstance().searchTag);
                    DialogManager.getInstance().showTemplates(this, bundle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        BillingDispatcher billingDispatcher = BillingDispatcher.getInstance();
        billingDispatcher.redirectType = "100";
        billingDispatcher.redirectId = null;
        billingDispatcher.searchTag = null;
    }

    /**
     * Switches to the templates tab and points it at categoryItem. If templates is already the
     * current tab, the method returns before selectCatalog, so the item is ignored. Otherwise the
     * featured fragment is created, given selectCatalog and added; or, if it exists, it is given
     * selectCatalog and shown. The tab bar is then redrawn the same way onClick does it.
     */
    public final void selectTemplatesTab(CategoryItem categoryItem) {
        Objects.toString(categoryItem);
        if (currentTab == 1) {
            return;
        }
        currentTab = 1;
        final FragmentManager fm = fragmentManager;
        if (fm != null && currentFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (featuredFragment == null) {
                featuredFragment = new FeaturedCategoryFragment();
                featuredFragment.selectCatalog(categoryItem);
                if (featuredFragment != null) {
                    ft.hide(currentFragment);
                    ft.add(R.id.mainFragmentLoad, featuredFragment, FeaturedCategoryFragment.class.getName());
                    currentFragment = featuredFragment;
                    ft.commitAllowingStateLoss();
                }
            } else {
                featuredFragment.selectCatalog(categoryItem);
                ft.hide(currentFragment);
                ft.show(featuredFragment);
                // Hiding and showing a fragment does not run its lifecycle again, so onResume is
                // called directly to let it refresh when it comes back into view.
                featuredFragment.onResume();
                currentFragment = featuredFragment;
                ft.commitAllowingStateLoss();
            }
        }
        if (templateHighlight != null && subTabHighlight != null) {
            subTabHighlight.setVisibility(View.GONE);
            templateHighlight.setVisibility(View.VISIBLE);
        }
        // Order matters: updateTabIcons first resets all four tab icons and labels to unselected,
        // and only then is the templates pair set to selected. Swapping the steps would leave
        // every tab grey.
        hideProBadge();
        updateTabIcons();
        if (AppUtils.isContextAlive(this)) {
            templatesIcon.setImageResource(R.drawable.ic_selected_templates);
            templatesLabel.setTextColor(getResources().getColor(R.color.grey_brand));
        }
    }

    /**
     * Returns without change when the context is not alive, leaving the icons as they were.
     */
    public final void updateTabIcons() {
        if (AppUtils.isContextAlive(this)) {
            templatesIcon.setImageResource(R.drawable.ic_unselected_templates);
            templatesLabel.setTextColor(getResources().getColor(R.color.editorTabTextColor));
            categoryIcon.setImageResource(R.drawable.ic_unselected_category);
            categoryLabel.setTextColor(getResources().getColor(R.color.editorTabTextColor));
            marketingIcon.setImageResource(R.drawable.ic_unselected_marketing);
            marketingLabel.setTextColor(getResources().getColor(R.color.editorTabTextColor));
            myDesignIcon.setImageResource(R.drawable.ic_unselected_mydesign);
            myDesignLabel.setTextColor(getResources().getColor(R.color.editorTabTextColor));
        }
    }

    /**
     * Tells the fragment of the current tab to open its selected item. The fragment is found by
     * the class-name tag that showFragment used when adding it. A missing fragment, tab 2 or any
     * other tab does nothing. handleCardClick calls this directly for ad-free users and otherwise
     * after the interstitial.
     */
    public final void refreshCurrentTab() {
        if (currentTab == 1) {
            if (fragmentManager != null) {
                FeaturedCategoryFragment cf = (FeaturedCategoryFragment) fragmentManager.findFragmentByTag(FeaturedCategoryFragment.class.getName());
                if (cf == null) {
                    return;
                }
                if (cf.pagerAdapter != null && cf.pagerAdapter.primaryFragment != null) {
                    // The pager's primary page must be a SampleImageListFragment, or this cast
                    // throws.
                    SampleImageListFragment categoryListFragment = (SampleImageListFragment) cf.pagerAdapter.primaryFragment;
                    categoryListFragment.openTemplate();
                }
            }
        } else if (currentTab == 4) {
            if (fragmentManager != null) {
                MarketingFragment cf = (MarketingFragment) fragmentManager.findFragmentByTag(MarketingFragment.class.getName());
                if (cf == null) {
                    return;
                }
                cf.openSelectedTemplate();
            }
        } else if (currentTab == 5) {
            if (fragmentManager != null) {
                DesignPagerFragment cf = (DesignPagerFragment) fragmentManager.findFragmentByTag(DesignPagerFragment.class.getName());
                if (cf == null) {
                    return;
                }
                cf.openSelectedDesign();
            }
        }
    }

    /**
     * Makes the fragment for tab visible in R.id.mainFragmentLoad. On the first visit the fragment
     * is created, added under its class-name tag, and the old fragment is hidden. Later visits
     * hide currentFragment and show the kept instance, so each tab keeps its state. A null
     * manager, a null currentFragment or a tab other than 1, 2, 4 or 5 leaves everything
     * unchanged.
     */
    public final void showFragment(int tab, Bundle args) {
        final FragmentManager fm = fragmentManager;
        if (tab != 1) {
            if (tab != 2) {
                if (tab != 4) {
                    if (tab == 5 && fm != null && currentFragment != null) {
                        FragmentTransaction ft = fm.beginTransaction();
                        if (reEditFragment == null) {
                            reEditFragment = new DesignPagerFragment();
                            ft.hide(currentFragment);
                            ft.add(R.id.mainFragmentLoad, reEditFragment, DesignPagerFragment.class.getName());
                            currentFragment = reEditFragment;
                            // commitAllowingStateLoss lets the switch go through even after the
                            // activity has saved its state. The cost is that this switch can be
                            // lost if the activity is later restored from that saved state.
                            ft.commitAllowingStateLoss();
                        } else {
                            ft.hide(currentFragment);
                            ft.show(reEditFragment);
                            currentFragment = reEditFragment;
                            ft.commitAllowingStateLoss();
                        }
                    }
                } else if (fm != null && currentFragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    if (marketingFragment == null) {
                        marketingFragment = new MarketingFragment();
                        ft.hide(currentFragment);
                        ft.add(R.id.mainFragmentLoad, marketingFragment, MarketingFragment.class.getName());
                        currentFragment = marketingFragment;
                        ft.commitAllowingStateLoss();
                    } else {
                        ft.hide(currentFragment);
                        ft.show(marketingFragment);
                        currentFragment = marketingFragment;
                        ft.commitAllowingStateLoss();
                    }
                }
            } else if (fm != null && currentFragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                if (editorFragment == null) {
                    editorFragment = new CategoryListFragment();
                    ft.hide(currentFragment);
                    ft.add(R.id.mainFragmentLoad, editorFragment, CategoryListFragment.class.getName());
                    currentFragment = editorFragment;
                    ft.commitAllowingStateLoss();
                } else {
                    ft.hide(currentFragment);
                    ft.show(editorFragment);
                    currentFragment = editorFragment;
                    ft.commitAllowingStateLoss();
                }
            }
        } else if (fm != null && currentFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (featuredFragment == null) {
                featuredFragment = new FeaturedCategoryFragment();
                ft.hide(currentFragment);
                ft.add(R.id.mainFragmentLoad, featuredFragment, FeaturedCategoryFragment.class.getName());
                currentFragment = featuredFragment;
                ft.commitAllowingStateLoss();
            } else {
                ft.hide(currentFragment);
                ft.show(featuredFragment);
                // Of the four tabs, only the templates fragment gets a direct onResume call when
                // it is shown again.
                featuredFragment.onResume();
                currentFragment = featuredFragment;
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Kept before super is called, so every later use of context in this class sees the base
        // context.
        context = newBase;
        super.attachBaseContext(newBase);
    }

    /**
     * Stores the purchase as Gson JSON, which onQueryPurchasesFailed later parses back to check
     * the plan period, and marks the user ad-free both locally and globally. clearPurchaseData
     * undoes all three values. The free-trial transaction is reported only when a non-empty
     * subscriber id exists.
     */
    public final void savePurchase(Purchase purchase) {
        AppSettings.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchase, Purchase.class));
        AppSettings.getInstance().setPurchaseAdFree(true);
        AppSettings.getInstance().setPurchaseAdFreeGlobally(true);
        if (AppSettings.getInstance().getSubscriberId() != null) {
            if (!AppSettings.getInstance().getSubscriberId().isEmpty()) {
                PaywallManager.reportFreeTrialTransaction(this, AppSettings.getInstance().getSubscriberId());
            }
        }
    }

    /**
     * Builds the phone home screen the way MM_HomeCardMainActivityTab.onCreate builds the tablet
     * one: the layout and its tab bar, the purchase ids the billing checks compare against, the
     * templates tab as the first page, the in-app update check and account sync, then one startup
     * step (the one-time "app moved" notice, the free-trial paywall from the reminder, the startup
     * paywall, or the deep link and the permission and testimonial prompts).
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_main_new);
        DialogUtils.applyWindowInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.llBottom));
        dbHelper = new DbHelper(this);
        // Creates the repository now, bound to the content resolver, so showStartupDialogs finds
        // it ready. Later calls return the same instance until onDestroy clears it.
        getDesignRepository();

        // These ids must be set before any billing callback arrives. isPlanActive and
        // onQueryPurchasesFailed compare against them, and before this point they are all empty
        // strings.
        trialPlanId = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        monthlyPlanId = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        halfYearPlanId = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        yearlyPlanId = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        weeklyPlanId = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        annualPlanId = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        otherPlanId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        // Ids of plans no longer sold; a purchase of one is still checked against its period.
        weeklyPlans.clear();
        // Each list is cleared and loaded inside its own try. A missing or bad array leaves only
        // that list empty, and the other lists still load.
        try {
            weeklyPlans.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        monthlyPlans.clear();
        try {
            monthlyPlans.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        halfYearPlans.clear();
        try {
            halfYearPlans.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        yearlyPlans.clear();
        try {
            yearlyPlans.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AdManager.getInstance().launchConsentForm(this);

        boolean isFromShareScreen = false;
        boolean isFromSplashScreen = false;
        boolean isFromFreeTrialNotification = false;
        Intent intent = getIntent();
        // Missing extras default to false. isPreTrial is kept as a field because onActivityResult
        // and checkAlarmPermission read it later.
        if (intent != null) {
            isFromShareScreen = intent.getBooleanExtra("is_come_form_share_screen", false);
            isFromSplashScreen = intent.getBooleanExtra("come_from_splash_screen", false);
            isPreTrial = intent.getBooleanExtra("come_from_pre_trial", false);
            isFromFreeTrialNotification = intent.getBooleanExtra("is_come_from_free_trial_notification", false);
        }
        if (isFromSplashScreen) {
            Bundle bundle = new Bundle();
            // Only an arrival from the splash screen logs open_home_screen, with the saved design
            // count passed as a string.
            bundle.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
            PurchaseAnalytics.getInstance().logEvent(bundle, "open_home_screen");
        }

        // View lookup, tab setup, listeners, the testimonial request and the update check share
        // one try. A throw anywhere in it skips the rest of the block, but onCreate still goes on
        // to the OpenGL check and the startup step below.
        try {
            toolbar = findViewById(R.id.toolbar);
            snackbarContainer = findViewById(R.id.layout_tab);
            proBadge = findViewById(R.id.btnMoreApp);
            promoView = findViewById(R.id.btnPurchase);
            anchorView = findViewById(R.id.btnSetting);
            anchorViewSecond = findViewById(R.id.imgTabSearch);
            templateHighlight = findViewById(R.id.imgRound);
            subTabHighlight = findViewById(R.id.imgCategoryRound);
            templatesIcon = findViewById(R.id.imgTemplate);
            categoryIcon = findViewById(R.id.imgCategory);
            marketingIcon = findViewById(R.id.imgMarketing);
            myDesignIcon = findViewById(R.id.imgMyDesign);
            templatesLabel = findViewById(R.id.txtTemplate);
            categoryLabel = findViewById(R.id.txtCategory);
            marketingLabel = findViewById(R.id.txtMarketing);
            myDesignLabel = findViewById(R.id.txtMyDesign);
            templatesTab = findViewById(R.id.btnTemplate);
            categoryTab = findViewById(R.id.btnCategory);
            marketingTab = findViewById(R.id.btnMarketing);
            bottomBar = findViewById(R.id.llBottom);
            View myDesignTab = findViewById(R.id.btnMyDesign);

            PaywallManager.updateViewVisibility(promoView);
            // A user who is not ad-free gets an interstitial requested now for
            // AdTrigger.CARD_CLICK, the trigger that handleCardClick later shows.
            if (!AppSettings.getInstance().isPurchaseAdFree() && AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
            }

            // The templates tab is the first page.
            currentTab = 1;
            // Fragments already held by the manager, such as ones the framework restored after a
            // recreation, are removed in the same transaction. That leaves only this featured
            // fragment under its tag. featuredFragment cannot be null here, because the field
            // initializer created it.
            if (fragmentManager != null && featuredFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                List<Fragment> activeFragments = fragmentManager.getFragments();
                for (Fragment fragment : activeFragments) {
                    transaction.remove(fragment);
                }
                transaction.add(R.id.mainFragmentLoad, featuredFragment, FeaturedCategoryFragment.class.getName());
                transaction.commitAllowingStateLoss();
                currentFragment = featuredFragment;
            }
            if (templateHighlight != null && subTabHighlight != null) {
                subTabHighlight.setVisibility(View.GONE);
                templateHighlight.setVisibility(View.VISIBLE);
            }
            // The same tab bar update as the templates branch of onClick.
            hideProBadge();
            updateTabIcons();
            if (AppUtils.isContextAlive(this)) {
                templatesIcon.setImageResource(R.drawable.ic_selected_templates);
                templatesLabel.setTextColor(getResources().getColor(R.color.grey_brand));
            }

            proBadge.setOnClickListener(this);
            promoView.setOnClickListener(this);
            anchorView.setOnClickListener(this);
            anchorViewSecond.setOnClickListener(this);
            templatesTab.setOnClickListener(this);
            categoryTab.setOnClickListener(this);
            marketingTab.setOnClickListener(this);
            myDesignTab.setOnClickListener(this);

            // Starts the testimonial request; nothing here waits for it, and the response goes to
            // listeners that hold this activity.
            sendTestimonialRequest();
            try {
                // Pulses the badge forever. A failing animation library only prints its error, so
                // the rest of the setup still runs.
                YoYo.with(Techniques.Pulse).duration(700).repeat(Animation.INFINITE).playOn(proBadge);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The update helper is a singleton, so the request code, stale-days limit, flexible
            // flag, message and activity are all set before checkForUpdate reads them.
            // onActivityResult hands every result back to the helper.
            InAppUpdateHelper.getInstance().requestCode = 73;
            InAppUpdateHelper.getInstance().staleDays = RemoteConfigManager.getInstance().getInAppUpdateStaleDays();
            InAppUpdateHelper.getInstance().flexibleStrategy = RemoteConfigManager.getInstance().isInAppUpdateFlexible();
            InAppUpdateHelper.getInstance().downloadedMessage = "Update downloaded successfully.";
            InAppUpdateHelper.getInstance().activity = this;
            InAppUpdateHelper.getInstance().checkForUpdate(this);
            isUpdateChecked = true;
            appName = getString(R.string.app_name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only the unsupported case is written, as false; a supported device leaves the stored
        // value untouched.
        if (!AppUtils.isOpenGlEs2Supported(this)) {
            AppSettings appSettings = AppSettings.getInstance();
            ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_supported_open_elgs", false);
            ((SharedPreferences.Editor) appSettings.editor).apply();
        }
        searchHandler = new Handler();
        // Variant 0 is the single runnable that the search tap and onResume post and that onPause
        // and onDestroy remove.
        startupTask = new HomeStartupTask(this, 0);

        // A signed-in user whose purchase state is unknown gets it checked with the server.
        SignInSyncManager.getInstance().setup(this, this, false);
        if (SignInSyncManager.isGoogleAccountLinked() && AppSettings.getInstance().getSubscriptionState() == -1) {
            SignInSyncManager.getInstance().sendBillingValidation(false, true, SyncReason2.AUTO_SYNC);
        }

        // On the first launch the onboarding may already have shown the paywall.
        boolean onboardingPaywall = false;
        if (AppSettings.getInstance().getAppOpenCount() == 1) {
            try {
                OnboardingConfig onboardingConfig = GsonProvider.getGson().fromJson(
                        RemoteConfigManager.getInstance().getOnboardingConfigJson(), OnboardingConfig.class);
                onboardingPaywall = onboardingConfig != null && onboardingConfig.getIs_show_onboarding_paywall() == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Exactly one startup step runs per creation: the one-time notice, or the trial reminder
        // paywall, or the startup paywall, the delayed task or openHome. While the notice is the
        // chosen step, nothing else runs in this launch, including the deep link and the
        // permission prompts.
        if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_lisi_to_designwiz_dialog_shown", false)) {
            // One-time notice that the app moved; shown once, then never again.
            if (AppUtils.isContextAlive(this)) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_move_lisi_to_designwiz, null);
                View btnGotIt = dialogView.findViewById(R.id.btnGotIt);
                Dialog dialog = new Dialog(this);
                dialog.setContentView(dialogView);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogWindow.getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.setCanceledOnTouchOutside(false);
                if (btnGotIt != null) {
                    btnGotIt.setOnClickListener(new DismissDialogClickListener(dialog, 0));
                }
                dialog.setOnKeyListener(new BackKeyListener(5));
                dialog.show();
                // Showing the notice also marks the tools dialog flag as shown.
                AppSettings toolsSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) toolsSettings.editor).putBoolean("is_first_time_show_tools_dialog", true);
                ((SharedPreferences.Editor) toolsSettings.editor).apply();
            }
            // The shown flag is written even when the context was not alive, so in that case the
            // notice is skipped for good without being seen.
            AppSettings appSettings = AppSettings.getInstance();
            ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_lisi_to_designwiz_dialog_shown", true);
            ((SharedPreferences.Editor) appSettings.editor).apply();
        } else if (isFromFreeTrialNotification) {
            // The "trial ends soon" reminder was tapped.
            if (AppUtils.isContextAlive(this)) {
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "free_trial_notification");
                PaywallManager.getInstance().showOfferScreen(this, bundle, null);
            }
        } else {
            FreeTrialConfig freeTrialConfig = null;
            // The free-trial config is read only for a user who is not ad-free, has opened the app
            // more than once, did not come from the share screen and has billing available. A
            // parse failure leaves it null, and the code falls through to the next branches.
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
            // With is_show_yearly_trial_on_app_startup set to 1, the startup paywall opens and
            // openHome is not called here. Otherwise, a user who is not ad-free, did not come from
            // the share screen and saw no onboarding paywall gets HomeStartupTask variant 2 posted
            // 250 ms later. An ad-free user, a share-screen arrival or a first launch whose
            // onboarding showed the paywall goes straight to openHome.
            if (freeTrialConfig != null && freeTrialConfig.getIs_show_yearly_trial_on_app_startup() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "app startup");
                bundle.putString("is_from", "");
                bundle.putBoolean("is_start_up", true);
                PaywallManager.getInstance().showStartupPaywall(this, bundle);
            } else if (!onboardingPaywall && !AppSettings.getInstance().isPurchaseAdFree() && !isFromShareScreen) {
                new Handler().postDelayed(new HomeStartupTask(this, 2), 250);
            } else {
                openHome();
            }
        }
    }

    /**
     * Home startup goes on (also once the startup paywall closes for a user who has seen the
     * intro): the pending deep link, then the notification permission until it has been asked
     * once, else the startup dialogs.
     */
    public final void openHome() {
        handleDeepLink();
        // Both branches normally end in showStartupDialogs. checkAlarmPermission calls it when it
        // shows no alarm dialog, and showTestimonialOrNext calls it when no testimonial is shown.
        if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
            checkAlarmPermission();
        } else {
            showTestimonialOrNext();
        }
    }

    /**
     * Once the startup paywall closes, a user who has not seen the intro (a first start from a deep
     * link or a notification skips it) gets it over home, marked shown as the splash marks it.
     * signupPending stays unset, so with the trust screen on the intro's end closes back to home.
     */
    public final void showIntro() {
        // The flag is written before the context check, so the intro counts as shown even if the
        // activity is already finishing and the intro never starts.
        AppSettings appSettings = AppSettings.getInstance();
        ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_welcome_guide_show", true);
        ((SharedPreferences.Editor) appSettings.editor).apply();
        if (AppUtils.isContextAlive(this)) {
            startActivity(new Intent(this, MM_IntroActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab branch returns early when its tab is already current, so a repeat tap neither
        // commits a transaction nor redraws the bar. Otherwise it sets currentTab first and passes
        // that value to showFragment.
        final int id = v.getId();
        if (id == R.id.btnTemplate) {
            if (currentTab == 1) {
                return;
            }
            currentTab = 1;
            showFragment(currentTab, null);
            if (templateHighlight != null && subTabHighlight != null) {
                subTabHighlight.setVisibility(View.GONE);
                templateHighlight.setVisibility(View.VISIBLE);
            }
            hideProBadge();
            updateTabIcons();
            if (AppUtils.isContextAlive(this)) {
                templatesIcon.setImageResource(R.drawable.ic_selected_templates);
                templatesLabel.setTextColor(getResources().getColor(R.color.grey_brand));
            }
        } else if (id == R.id.btnCategory) {
            if (currentTab == 2) {
                return;
            }
            currentTab = 2;
            showFragment(currentTab, null);
            // Categories and marketing both light the shared sub-tab highlight.
            if (templateHighlight != null && subTabHighlight != null) {
                templateHighlight.setVisibility(View.GONE);
                subTabHighlight.setVisibility(View.VISIBLE);
            }
            hideProBadge();
            updateTabIcons();
            if (AppUtils.isContextAlive(this)) {
                categoryIcon.setImageResource(R.drawable.ic_selected_category);
                categoryLabel.setTextColor(getResources().getColor(R.color.grey_brand));
            }
        } else if (id == R.id.btnMarketing) {
            if (currentTab == 4) {
                return;
            }
            currentTab = 4;
            showFragment(currentTab, null);
            if (templateHighlight != null && subTabHighlight != null) {
                templateHighlight.setVisibility(View.GONE);
                subTabHighlight.setVisibility(View.VISIBLE);
            }
            hideProBadge();
            updateTabIcons();
            if (AppUtils.isContextAlive(this)) {
                marketingIcon.setImageResource(R.drawable.ic_selected_marketing);
                marketingLabel.setTextColor(getResources().getColor(R.color.grey_brand));
            }
        } else if (id == R.id.btnMyDesign) {
            if (currentTab == 5) {
                return;
            }
            currentTab = 5;
            showFragment(currentTab, null);
            // My designs hides both highlights and, unlike the other tabs, does not call
            // hideProBadge.
            if (templateHighlight != null && subTabHighlight != null) {
                templateHighlight.setVisibility(View.GONE);
                subTabHighlight.setVisibility(View.GONE);
            }
            updateTabIcons();
            if (AppUtils.isContextAlive(this)) {
                myDesignIcon.setImageResource(R.drawable.ic_selected_mydesign);
                myDesignLabel.setTextColor(getResources().getColor(R.color.grey_brand));
            }
        } else if (id == R.id.imgTabSearch) {
            // Only the first tap gets through: it posts startupTask on searchHandler after 500 ms
            // and opens the info dialog. A throw from the dialog is printed and ignored.
            if (!searchClicked) {
                searchClicked = true;
                if (searchHandler != null && startupTask != null) {
                    searchHandler.postDelayed(startupTask, 500L);
                }
                try {
                    if (AppUtils.isContextAlive(this)) {
                        DialogManager.getInstance().showInfo(this);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.btnMoreApp) {
            InHouseAdStore.getInstance().openMoreApps(this);
        } else if (id == R.id.btnPurchase) {
            Bundle args = com.facebook.ads.a.e("come_from", "header", "is_from", "home_header");
            PaywallManager.getInstance().showStartupPaywall(this, args);
        } else if (id == R.id.btnSetting) {
            if (AppUtils.isContextAlive(this)) {
                if (AppUtils.isTablet(this)) {
                    Intent intent = new Intent(this, MM_BaseFragmentActivityTab.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MM_BaseFragmentActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Only ever hides the badge, and only for an ad-free user; nothing in this method makes it
     * visible.
     */
    public final void hideProBadge() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        InAppUpdateHelper.getInstance().resume();
        // Runs once per instance. A user who needs sign-in starts the billing client and queries
        // product details; that leads through onProductDetailsResponse to queryPurchases2 and then
        // to onQueryPurchasesResponse or onQueryPurchasesFailed. Otherwise, once a stored expiry
        // time is set and has passed, the purchase is revalidated with the server. An unset time
        // of 0 skips the check.
        if (!resumeInitialized) {
            resumeInitialized = true;
            if (SignInSyncManager.needsSignIn()) {
                BillingManager.getInstance().initialize(this, this);
                BillingManager.getInstance().queryProductDetails(false, SyncReason2.AUTO_SYNC);
            } else if (((SharedPreferences) AppSettings.getInstance().preferences).getLong("expired_purchase_time_in_millis", 0L) > 0) {
                long expiredMs = ((SharedPreferences) AppSettings.getInstance().preferences).getLong("expired_purchase_time_in_millis", 0L);
                if (System.currentTimeMillis() > expiredMs) {
                    SignInSyncManager.getInstance().setup(this, this, false);
                    SignInSyncManager.getInstance().sendBillingValidation(false, true, SyncReason2.AUTO_SYNC);
                }
            }
        }
        // The sign-in client is set up once per instance; onDestroy clears the flag so a new
        // instance does it again.
        if (!connectivityListening && AppUtils.isContextAlive(this)) {
            GoogleDriveAuthManager.getInstance().initSignInClient(this);
            connectivityListening = true;
        }
        try {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().resumeTimer();
            }
            // The badge ends up hidden in both branches.
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                hideProBadge();
            } else {
                if (proBadge != null) {
                    proBadge.setVisibility(View.GONE);
                }
            }
        } catch (Throwable throwable) {
            // A throw here returns before startupTask is scheduled or the promo view is updated.
            throwable.printStackTrace();
            return;
        }
        try {
            if (uiHandler != null) {
                if (startupTask != null) {
                    // Removing before posting keeps at most one pending copy. The task therefore
                    // runs only after five seconds of uninterrupted resume, because onPause
                    // removes it.
                    uiHandler.removeCallbacks(startupTask);
                    uiHandler.postDelayed(startupTask, 5000L);
                }
            }
            PaywallManager.updateViewVisibility(promoView);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (AdManager.getInstance() != null) {
                // Pauses the ad timer that onResume resumes; onDestroy cancels it.
                AdManager.getInstance().pauseTimer();
            }
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                hideProBadge();
            }
            if (uiHandler != null) {
                if (startupTask != null) {
                    uiHandler.removeCallbacks(startupTask);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not read here. The pending redirect comes from BillingDispatcher, and
        // handleDeepLink resets it afterwards.
        handleDeepLink();
    }

    @Override
    public final void onBillingClientRetryFailed(String response, BillingRequestType billingRequestType, SyncReason2 actionType) {
        // Only non-empty responses are recorded, tagged HOME_SCREEN.
        if (response != null && !response.isEmpty()) {
            AppUtils.recordBillingError(this, "HOME_SCREEN", response + "> onBillingClientRetryFailed() \n");
        }
    }

    @Override
    public final void onError(SyncReason2 actionType) {
        // The badge ends up hidden either way, as in onResume and verifyReceiptResponse.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            hideProBadge();
        } else {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onProductDetailsFailed(ProductDetailsResult billingProductType, String response, SyncReason2 actionType) {
        if (response != null && !response.isEmpty()) {
            AppUtils.recordBillingError(this, "HOME_SCREEN", response + "> onProductDetailsFailed() \n");
        }
    }

    @Override
    public final void onProductDetailsResponse(final List productDetailsList, SyncReason2 actionType, final boolean isPurchasedHistoryRestored) {
        productDetailsList.size();
        // Product details lead straight into a purchase query with the same restore flag and
        // action, continuing the chain that onResume started.
        BillingManager.getInstance().queryPurchases2(isPurchasedHistoryRestored, actionType);
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String response, SyncReason2 actionType) {
    }

    @Override
    public final void onQueryPurchasesFailed(int responseCode, String debugMessage, int subResponseCode, SyncReason2 actionType) {
        // Records the billing failure in every case. For responseCode 3 with an ad-free user, the
        // stored purchase is checked locally; responseCode 7 marks the user ad-free; other codes
        // only record the error.
        String str = "";
        String setupConnectionMsg = str;
        String callingMethodName = setupConnectionMsg;
        String msg_10 = callingMethodName;
        // subResponseCode picks the labels for the error text. A value of 0 names the connection
        // step and onPurchasesUpdated, 1 names queryPurchasesAsync and onQueryPurchasesResponse,
        // and any other value leaves all three labels empty.
        if (subResponseCode != 0) {
            if (subResponseCode != 1) {
                setupConnectionMsg = str;
                callingMethodName = setupConnectionMsg;
                msg_10 = callingMethodName;
            } else {
                setupConnectionMsg = "queryPurchasesAsync ";
                callingMethodName = "onQueryPurchasesResponse()";
                msg_10 = "Error occurred while QueryPurchase failed.";
            }
        } else {
            setupConnectionMsg = "establishConnection ";
            callingMethodName = "onPurchasesUpdated()";
            msg_10 = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        }

        // The text also carries appName, set in onCreate, plus the response code and debug
        // message. It goes to Crashlytics only when an instance is available.
        final String errorReason = AppUtils.formatInAppBillingError(setupConnectionMsg, callingMethodName, msg_10, responseCode, appName, debugMessage);

        if (FirebaseCrashlytics.getInstance() != null) {
            CrashReporter.recordError(errorReason, FirebaseCrashlytics.getInstance());
        }
        if (responseCode == 3) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                // A missing purchase detail, or one that CrashReporter reports invalid, clears the
                // ad-free state at once.
                if (AppSettings.getInstance().getPurchasedDetail() == null || CrashReporter.isPurchaseDataInvalid()) {
                    clearPurchaseData();
                } else {
                    Purchase purchases = null;
                    try {
                        // A parse failure leaves purchases null, so the time stays 0 and the state
                        // is cleared further down.
                        purchases = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                    } catch (JsonSyntaxException e2) {
                        e2.printStackTrace();
                    } catch (Throwable e3) {
                        e3.printStackTrace();
                    }
                    long expired_time_millis = 0;
                    String subscription_id = "";
                    if (purchases != null) {
                        // A product id is taken only when the signature length is positive, and
                        // the first non-null, non-empty product wins. An empty id or a zero
                        // purchase time ends in clearPurchaseData.
                        int signatureLength = CrashReporter.getSignatureLength(purchases);
                        if (signatureLength > 0) {
                            for (String s : purchases.getProducts()) {
                                if (s != null && s.length() > 0) {
                                    subscription_id = s;
                                    break;
                                }
                            }
                        }
                        if (purchases.getPurchaseTime() != 0)
                            expired_time_millis = purchases.getPurchaseTime();
                    } else expired_time_millis = 0;
                    // Example: a stored monthly purchase made at time t. monthlyPlanId matches,
                    // isPlanActive asks BundleUtils2.isExpired about one month after t, and if
                    // that reports expired, clearPurchaseData resets all three values. An id that
                    // matches no current or retired id leaves the ad-free state as it is.
                    if (!subscription_id.isEmpty() && expired_time_millis != 0) {
                        if (monthlyPlanId.equals(subscription_id)) {
                            Long expiryTimeMs = purchases.getPurchaseTime();
                            if (!isPlanActive(monthlyPlanId, expiryTimeMs)) {
                                clearPurchaseData();
                            }
                        } else if (halfYearPlanId.equals(subscription_id)) {
                            Long expiryTimeMs = purchases.getPurchaseTime();
                            if (!isPlanActive(halfYearPlanId, expiryTimeMs)) {
                                clearPurchaseData();
                            }
                        } else if (yearlyPlanId.equals(subscription_id)) {
                            Long expiryTimeMs = purchases.getPurchaseTime();
                            if (!isPlanActive(yearlyPlanId, expiryTimeMs)) {
                                clearPurchaseData();
                            }
                        } else if (weeklyPlanId.equals(subscription_id)) {
                            Long expiryTimeMs = purchases.getPurchaseTime();
                            if (!isPlanActive(weeklyPlanId, expiryTimeMs)) {
                                clearPurchaseData();
                            }
                        } else if (annualPlanId.equals(subscription_id)) {
                            Long expiryTimeMs = purchases.getPurchaseTime();
                            if (!isPlanActive(annualPlanId, expiryTimeMs)) {
                                clearPurchaseData();
                            }
                        } else if (otherPlanId.equals(subscription_id)) {
                            Long expiryTimeMs = purchases.getPurchaseTime();
                            if (!isPlanActive(otherPlanId, expiryTimeMs)) {
                                clearPurchaseData();
                            }
                        } else if (isInWeeklyPlans(subscription_id)) {
                            if (!isPlanActive(subscription_id, purchases.getPurchaseTime()))
                                clearPurchaseData();
                        } else if (isInMonthlyPlans(subscription_id)) {
                            if (!isPlanActive(subscription_id, purchases.getPurchaseTime()))
                                clearPurchaseData();
                        } else if (isInHalfYearPlans(subscription_id)) {
                            if (!isPlanActive(subscription_id, purchases.getPurchaseTime()))
                                clearPurchaseData();
                        } else if (isInYearlyPlans(subscription_id)) {
                            if (!isPlanActive(subscription_id, purchases.getPurchaseTime()))
                                clearPurchaseData();
                        }
                    } else {
                        clearPurchaseData();
                    }
                }
            }
        } else if (responseCode == 7) {
            // Both ad-free flags are set without storing any purchase detail.
            AppSettings.getInstance().setPurchaseAdFree(true);
            AppSettings.getInstance().setPurchaseAdFreeGlobally(true);
        }
    }

    /**
     * Static. It undoes savePurchase: empty purchase detail, and local and global ad-free both
     * false.
     */
    public static void clearPurchaseData() {
        AppSettings.getInstance().setPurchasedDetail("");
        AppSettings.getInstance().setPurchaseAdFree(false);
        AppSettings.getInstance().setPurchaseAdFreeGlobally(false);
    }

    @Override
    public final void onQueryPurchasesResponse(final List list, final SyncReason2 actionType) {
        // runOnUiThread runs DispatchTask at once when already on the main thread and posts it
        // otherwise. Nothing runs when the context is gone.
        if (AppUtils.isContextAlive(this)) {
            runOnUiThread(new DispatchTask(this, 2, list, actionType));
        }
    }

    @Override
    public final void verifyReceiptResponse(SyncReason2 actionType) {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            hideProBadge();
        } else {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the tablet or phone editor for a saved design. The three ints and the flag pass
     * through unchanged as extras, and is_come_from_my_design is true here, unlike the false set
     * by the deep-link path.
     */
    public final void openEditor(int isOffline, int reEditID, int isFreeTemplateClicked, boolean isFromMarketingButton) {
        Intent intent;
        if (AppUtils.isContextAlive(this)) {
            if (AppUtils.isTablet(this)) {
                intent = new Intent(this, MM_EditActivity_v2Tab.class);
            } else {
                intent = new Intent(this, MM_EditActivity_v2.class);
            }
            intent.putExtra("is_come_from_my_design", true);
            intent.putExtra("is_offline", isOffline);
            intent.putExtra("re_edit_id", reEditID);
            intent.putExtra("is_marketing_template", isFromMarketingButton);
            intent.putExtra("is_free_template", isFreeTemplateClicked);

            startActivity(intent);
        }
    }

    /**
     * An ad-free user opens the selected item at once through refreshCurrentTab. Others are shown
     * the CARD_CLICK interstitial first, with a TemplateSource callback bound to this activity.
     */
    public final void handleCardClick() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            refreshCurrentTab();
        } else {
            if (AppUtils.isContextAlive(this)) {
                AdManager.getInstance().showInterstitialAd(this, new TemplateSource(
                        this, 24), AdTrigger.CARD_CLICK, true);
            }

        }
    }

    public final void showTestimonialFreeDialog() {
        if (AppUtils.isContextAlive(this)) {
            LayoutInflater factory = getLayoutInflater();
            final View testimonialDialogView = factory.inflate(R.layout.mm_testimonial_free_dialog, null);
            final CardView btnShowMe = testimonialDialogView.findViewById(R.id.btnShowMe);
            final ImageView btnClose = testimonialDialogView.findViewById(R.id.btnClose);
            final CheckBox tmCheckbox = testimonialDialogView.findViewById(R.id.tm_checkbox);

            final Dialog testimonialDialog = new Dialog(this);

            DisplayMetrics displayMetrics;
            WindowManager.LayoutParams layoutParams;
            Window dialogWindow;
            Display display;
            float percent;

            testimonialDialog.setContentView(testimonialDialogView);

            if ((testimonialDialog.getWindow() != null)) {
                // The window is prepared and given its animation before show, so the first
                // appearance already uses it.
                BundleUtils2.prepareDialogWindow(0, testimonialDialog.getWindow(), testimonialDialog).windowAnimations = R.style.WidgetDialogAnimation;
            }

            testimonialDialog.show();

            // The width is set after show, and only on tablets: 30 % of the screen width in
            // landscape, 50 % in portrait, the same rule as showRateDialog.
            if (AppUtils.isContextAlive(this)) {
                if (AppUtils.isTablet(this)) {
                    // Min Width
                    layoutParams = new WindowManager.LayoutParams();
                    displayMetrics = new DisplayMetrics();
                    display = null;
                    if (AppUtils.isContextAlive(this)) {
                        if (getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                            display = getWindowManager().getDefaultDisplay();
                        }
                    }
                    dialogWindow = testimonialDialog.getWindow();
                    if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                        display.getMetrics(displayMetrics);
                        layoutParams.copyFrom(dialogWindow.getAttributes());
                        percent = 0.9f;
                        if (AppUtils.isTablet(this)) {
                            if (AppUtils.isLandscape(this)) percent = 0.3f;
                            else percent = 0.5f;
                        }
                        layoutParams.width = (int) (displayMetrics.widthPixels * percent);
                        dialogWindow.setAttributes(layoutParams);
                    }
                }
            }

            testimonialDialog.setCanceledOnTouchOutside(false);

            // The checkbox follows shouldShowTestimonialPrompt here, while the pro dialog follows
            // UiUtils.isActive.
            if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                tmCheckbox.setVisibility(View.VISIBLE);
            } else {
                tmCheckbox.setVisibility(View.GONE);
            }
            tmCheckbox.setOnClickListener(new CheckBoxListener(tmCheckbox, 4));
            // The free dialog's close and show-me buttons use listener variants 0 and 1; the pro
            // dialog uses 2 and 3.
            btnClose.setOnClickListener(new TestimonialClickListener(this, testimonialDialog, 0));
            btnShowMe.setOnClickListener(new TestimonialClickListener(this, testimonialDialog, 1));

            testimonialDialog.setOnKeyListener(new BackKeyBlocker(0));
        }
    }

    public final void showTestimonialProDialog() {
        if (AppUtils.isContextAlive(this)) {
            LayoutInflater factory = getLayoutInflater();
            @SuppressLint("InflateParams") final View testimonialDialogView = factory.inflate(R.layout.mm_testimonial_pro_dialog, null);
            final CardView btnShowMe = testimonialDialogView.findViewById(R.id.btnShowMe);
            final ImageView btnClose = testimonialDialogView.findViewById(R.id.btnClose);
            final TextView txtTMDialogText = testimonialDialogView.findViewById(R.id.txtTMDialogText);
            final CheckBox tmCheckbox = testimonialDialogView.findViewById(R.id.tm_checkbox);


            final Dialog testimonialDialog = new Dialog(this);
            testimonialDialog.setContentView(testimonialDialogView);

            if ((testimonialDialog.getWindow() != null)) {
                BundleUtils2.prepareDialogWindow(0, testimonialDialog.getWindow(), testimonialDialog).windowAnimations = R.style.WidgetDialogAnimation;
            }

            testimonialDialog.show();
            testimonialDialog.setCanceledOnTouchOutside(false);

            // The pro message is tm_pro_dialog_msg, formatted with the testimonial price turned to
            // a string and read through the stored base context. Unlike the free dialog, this one
            // keeps its default width on tablets.
            if (txtTMDialogText != null)
                txtTMDialogText.setText(String.format(context.getString(R.string.tm_pro_dialog_msg), String.valueOf(AppSettings.getInstance().getTestimonialPrice())));
            if (UiUtils.isActive()) {
                tmCheckbox.setVisibility(View.VISIBLE);
            } else {
                tmCheckbox.setVisibility(View.GONE);
            }
            tmCheckbox.setOnClickListener(new CheckBoxListener(tmCheckbox, 5));
            if (btnClose != null) {
                btnClose.setOnClickListener(new TestimonialClickListener(this, testimonialDialog, 2));
            }
            if (btnShowMe != null) {
                btnShowMe.setOnClickListener(new TestimonialClickListener(this, testimonialDialog, 3));
            }
            testimonialDialog.setOnKeyListener(new BackKeyBlocker(1));
        }
    }

    public final void sendTestimonialRequest() {
        // Requests testimonial data only while the remote switch is on and no feedback has been
        // given. Otherwise it resets the local testimonial schedule: empty last date, don't-show
        // off, and a count of 1.
        if (RemoteConfigManager.getInstance().isTestimonialEnabled()
                && !((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_testimonial_feedback_given", false)) {
            if (AppUtils.isContextAlive(this)) {
                CatalogRequest catalogRequest = new CatalogRequest();
                catalogRequest.setPlatform(AppConstants.PLATFORM);
                catalogRequest.setCountryCode(MultiTypeHelper.getEmptyInstance().getCountry());
                catalogRequest.setPackageName(getString(R.string.app_content_provider));
                // The body is Gson JSON carrying the platform, the country and the
                // content-provider string as the package name. The header map is empty.
                final String catalogReqStr = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);

                HashMap<String, String> objHeaderMap = new HashMap<>();
                final String finalUrl = AppConstants.TESTIMONIAL_API_URL;

                final Request sliderRequest =
                        new ApiRequest(finalUrl, catalogReqStr, TestimonialResponse.class, objHeaderMap, new TestimonialResponseListener(this), new HomeErrorListener(this));

                if (AppUtils.isContextAlive(this)) {
                    sliderRequest.setShouldCache(false);
                    // No caching, a timeout of AppConstants.REQUEST_TIMEOUT and Volley's default
                    // retry count with a backoff of 1. Each retry adds the current timeout once
                    // more, so a timeout T is followed by a retry waiting 2T.
                    sliderRequest.setRetryPolicy(new DefaultRetryPolicy(
                            AppConstants.REQUEST_TIMEOUT.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
                    ObjectHolder.getInstance(this).addRequest(sliderRequest);
                }
            }
        } else {
            AppSettings.getInstance().setLastTestimonialShowDate("");
            AppSettings.getInstance().setTestimonialDontShow(false);
            AppSettings.getInstance().setTestimonialShowCount(1);
        }
    }

    /**
     * Creates the repository bound to the content resolver on first call. Later calls return the
     * same one; after onDestroy nulls it, a call would build a fresh one.
     */
    public final DesignRepository getDesignRepository() {
        if (designRepository == null) {
            DesignRepository repository = new DesignRepository();
            repository.resolver = getContentResolver();
            designRepository = repository;
        }
        return designRepository;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the update helper first, whatever its request code.
        InAppUpdateHelper.getInstance().handleActivityResult(requestCode, resultCode);
        if (requestCode == 251125) {
            if (AppUtils.isContextAlive(this)) {
                // For 251125 the notification state is re-read. On Android 13 and later, a granted
                // POST_NOTIFICATIONS schedules the pre-trial reminder, records the grant and
                // continues to the alarm check. A denial continues only for a pre-trial user who
                // is ad-free; otherwise the startup chain stops here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        if (isPreTrial) {
                            PurchaseHelper purchaseHelper = new PurchaseHelper(this);
                            purchaseHelper.scheduleReminder();
                        }
                        AppSettings.getInstance().setNotificationPermissionGranted();
                        checkAlarmPermission();
                    } else {
                        if (isPreTrial) {
                            if (AppSettings.getInstance().isPurchaseAdFree()) {
                                checkAlarmPermission();
                            }
                        }
                    }
                } else {
                    // Below Android 13 the check is whether notifications are enabled. In that
                    // case the permission is also recorded as asked before the same steps; if they
                    // are disabled, nothing further runs.
                    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                        AppSettings.getInstance().setNotificationPermissionAsked();
                        if (isPreTrial) {
                            PurchaseHelper purchaseHelper = new PurchaseHelper(this);
                            purchaseHelper.scheduleReminder();
                        }
                        AppSettings.getInstance().setNotificationPermissionGranted();
                        checkAlarmPermission();
                    }
                }
            }
        } else if (requestCode == 261125) {
            AlarmManager alarmManager;
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // For 261125 on Android 12 and later with exact alarms now allowed, the notification
            // permission is requested if it was never asked, or else the testimonial step runs.
            // Every other outcome also goes to the testimonial step.
            if (alarmManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
                    requestNotificationPermission();
                } else {
                    showTestimonialOrNext();
                }
            } else {
                showTestimonialOrNext();
            }
        } else {

            // Other codes are forwarded to the my-designs pager and the premium fragment when they
            // are found by tag. Code 123 then continues the startup chain.
            final DesignPagerFragment cf = (DesignPagerFragment) getSupportFragmentManager().findFragmentByTag(DesignPagerFragment.class.getName());
            if (cf != null) {
                cf.onActivityResult(requestCode, resultCode, data);
            }
            final Fragment purchaseFragment = getSupportFragmentManager().findFragmentByTag(PremiumFragment.class.getName());
            if (purchaseFragment != null && purchaseFragment instanceof PremiumFragment) {
                purchaseFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == 261125 || requestCode == 123) {
                showTestimonialOrNext();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The install listener is unregistered so the update singleton holds nothing from this
        // activity.
        InAppUpdateHelper updater = InAppUpdateHelper.getInstance();
        if (updater.appUpdateManager != null && updater.installStateListener != null) {
            updater.appUpdateManager.unregisterListener(updater.installStateListener);
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        // The sign-in and billing singletons are reset and the billing connection ended; a new
        // instance sets them up again in onCreate and onResume.
        SignInSyncManager.getInstance().reset();
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().endConnection();

        // View references are dropped. Of the views, only the settings and search buttons also
        // have their click listeners removed.
        if (proBadge != null) {
            proBadge = null;
        }
        if (promoView != null) {
            promoView = null;
        }
        if (anchorView != null) {
            anchorView.setOnClickListener(null);
            anchorView = null;
        }
        if (anchorViewSecond != null) {
            anchorViewSecond.setOnClickListener(null);
            anchorViewSecond = null;
        }
        if (templateHighlight != null) {
            templateHighlight = null;
        }
        if (subTabHighlight != null) {
            subTabHighlight = null;
        }
        if (toolbar != null) {
            toolbar.removeAllViews();
            toolbar = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (context != null) {
            context = null;
        }
        if (designRepository != null) {
            designRepository = null;
        }

        if (dbHelper != null) {
            dbHelper = null;
        }
        if (className != null) {
            className = null;
        }
        if (uiHandler != null) {
            if (startupTask != null) {
                uiHandler.removeCallbacks(startupTask);
            }
        }
        // The static tab index goes back to -1, so a value from this instance does not carry over
        // to the next one before its onCreate sets 1.
        currentTab = -1;
        connectivityListening = false;
    }

    @Override
    public final void checkUserPaymentStatusResponse(SyncReason2 actionType) {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            hideProBadge();
            showTestimonialOrNext();
        } else {
            if (proBadge != null) {
                proBadge.setVisibility(View.GONE);
            }
            // The renew dialog needs its stored flag set and no other dialog marked as showing.
            // The flag is cleared before show, so it appears once per time the flag is set. While
            // it is up, the startup chain does not continue from here.
            if (((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_show_renew_dialog", false) && !dialogShowing) {
                if (AppUtils.isContextAlive(this)) {
                    final Dialog toaDialog = new Dialog(this);
                    toaDialog.setContentView(R.layout.dialog_payment_expired);
                    toaDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                    toaDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    toaDialog.setCanceledOnTouchOutside(false);
                    final CardView btnRenew = toaDialog.findViewById(R.id.btnRenew);
                    final ImageView btnClose = toaDialog.findViewById(R.id.btnClose);
                    if (btnClose != null) {
                        btnClose.setOnClickListener(new DismissDialogClickListener(toaDialog, 0));
                    }
                    if (btnRenew != null) {
                        btnRenew.setOnClickListener(new BalloonClickListener(2, this, toaDialog));
                    }
                    AppSettings prefsManager = AppSettings.getInstance();
                    ((SharedPreferences.Editor) prefsManager.editor).putBoolean("is_show_renew_dialog", false);
                    ((SharedPreferences.Editor) prefsManager.editor).apply();
                    toaDialog.show();
                }
            } else {
                showTestimonialOrNext();
            }
        }
    }

    public final void showTestimonialOrNext() {
        // The testimonial shows only for an ad-free user who is due one, with the remote switch
        // on, not yet shown in this instance and no dialog marked as showing. Paid testimonials
        // use the pro dialog and others the free one. Failing any condition continues to
        // showStartupDialogs.
        if (AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().shouldShowTestimonial()
                && RemoteConfigManager.getInstance().isTestimonialEnabled() && canShowTestimonial && !dialogShowing) {
            canShowTestimonial = false;
            AppUtils.logTestimonialDialogOpen("home");

            if (AppSettings.getInstance().isTestimonialPaid()) {
                showTestimonialProDialog();
            } else {
                showTestimonialFreeDialog();
            }
        } else {
            showStartupDialogs();
        }
    }

    public final void showStartupDialogs() {
        // Until the home tooltip has been seen, this only sets the view model's tooltipData so its
        // observers react; nothing else runs.
        boolean isTooltipSeen = ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("choose_a_menu_home_screen_tooltip", false);
        if (!isTooltipSeen) {
            TooltipViewModel model = new androidx.lifecycle.ViewModelProvider(this).get(TooltipViewModel.class);
            model.tooltipData.setValue("");
        } else {
            // After that, the last-edit step runs once per instance. A latest design flagged for
            // it brings up the confirm dialog; otherwise the alarm check runs when
            // shouldShowAlarmDialog allows it. checkAlarmPermission may call back into this
            // method, but canShowLastEdit is already false by then, so that second call does
            // nothing.
            if (canShowLastEdit) {
                canShowLastEdit = false;
                listJson = getDesignRepository().getLatestDesign();
                if (listJson != null && listJson.getShowLastEditDialog()) {
                    ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOkCancel(
                            getString(R.string.lastedit_dialog_confirm),
                            getString(R.string.edit_msg),
                            getString(R.string.op_yes),
                            getString(R.string.op_not_now));
                    dialog.listener = new LastEditDialogListener(this);
                    if (AppUtils.isContextAlive(this)) {
                        AppDialog.showDialog(dialog, this);
                    }
                } else {
                    if (AppSettings.getInstance().shouldShowAlarmDialog(context))
                        checkAlarmPermission();
                }
            }
        }
    }

    public final void checkAlarmPermission() {
        // Only on Android 12 and later, with exact alarms not allowed and the dialog flag unset,
        // does it build the alarm dialog and return. Every other case, including older versions,
        // falls through to showStartupDialogs. If a dialog is already showing or the activity is
        // finishing, it returns without showing anything and without continuing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppUtils.isContextAlive(this)) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()
                    && !((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_alarm_permission_dialog_show", false)) {
                if ((alertDialog == null || !alertDialog.isShowing())
                        && AppUtils.isContextAlive(this) && isFinishing() == false) {
                    final View mView = LayoutInflater.from(this).inflate(R.layout.mm_dialog_alarm_permission, null);
                    final TextView txtReminderTitle = mView.findViewById(R.id.txtReminderTitle);
                    final TextView txtReminderDescription = mView.findViewById(R.id.txtReminderDescription);
                    final TextView txtViewRE_Yes = mView.findViewById(R.id.txtViewRE_Yes);
                    final TextView txtViewRE_No = mView.findViewById(R.id.txtViewRE_No);
                    final ImageView imageViewRE_close = mView.findViewById(R.id.imageViewRE_close);
                    final AppCompatCheckBox checkBoxRE = mView.findViewById(R.id.checkboxRE);

                    // The pre-trial texts are used only for a pre-trial arrival that also has a
                    // trial purchase; everyone else gets the general reminder texts.
                    if (isPreTrial && AppSettings.getInstance().hasTrialPurchase()) {
                        txtReminderTitle.setText(getString(R.string.pre_trial_reminder_dialog_title));
                        txtReminderDescription.setText(getString(R.string.pre_trial_reminder_dialog_desc));
                        txtViewRE_Yes.setText(getString(R.string.pre_trial_reminder_dialog_btn_allow));
                        txtViewRE_No.setText(getString(R.string.pre_trial_reminder_dialog_btn_cancel));
                    } else {
                        txtReminderTitle.setText(getString(R.string.reminder_dialog_title));
                        txtReminderDescription.setText(getString(R.string.reminder_dialog_desc));
                        txtViewRE_Yes.setText(getString(R.string.reminder_dialog_btn_allow));
                        txtViewRE_No.setText(getString(R.string.reminder_dialog_btn_cancel));
                    }

                    final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this,
                            android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                    mBuilder.setView(mView);
                    // Kept in the field, so a later call sees it showing and does not stack a
                    // second alarm dialog.
                    alertDialog = mBuilder.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    if (alertDialog != null) {
                        alertDialog.setCanceledOnTouchOutside(false);
                    }
                    checkBoxRE.setOnCheckedChangeListener(new ToggleListener(0));
                    txtViewRE_No.setOnClickListener(new AlarmDialogClickListener(this, 0));
                    imageViewRE_close.setOnClickListener(new AlarmDialogClickListener(this, 1));
                    txtViewRE_Yes.setOnClickListener(new AlarmDialogClickListener(this, 2));
                    alertDialog.setOnKeyListener(new BackKeyListener2(this, 0));
                    if (alertDialog != null) {
                        alertDialog.show();
                    }
                }
                return;
            }
        }
        showStartupDialogs();
    }

    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Recorded as asked before the system prompt, so openHome and the 261125 path do not
            // ask again, whatever the answer. Dexter runs the check with PermissionsListener, and
            // onSameThread delivers the callbacks on the calling thread. Below Android 13 there is
            // no runtime prompt, and the testimonial step runs instead.
            AppSettings.getInstance().setNotificationPermissionAsked();
            if (AppUtils.isContextAlive(this)) {
                ArrayList permissionList = BundleUtils2.listOf(Manifest.permission.POST_NOTIFICATIONS);
                Dexter.withContext(this).withPermissions(permissionList).withListener(new PermissionsListener(this, this, 0)).withErrorListener(new ViewActionHandler(24)).onSameThread().check();
            }
        } else {
            showTestimonialOrNext();
        }
    }

    @Override
    public final void onBackPressed() {
        // A press while exitRequested is set runs the normal back handling and then
        // System.exit(0), which ends the whole process.
        if (exitRequested) {
            super.onBackPressed();
            System.exit(0);
            return;
        }
        // The testimonial sheet on back shows only for an ad-free user who is due one, and at most
        // once per instance. showRateDialog is evaluated only when the first two conditions hold,
        // and a rate dialog that appears prevents the sheet.
        if (AppSettings.getInstance().isPurchaseAdFree() && AppSettings.getInstance().shouldShowTestimonial()
                && !showRateDialog() && showBackPromo) {
            showBackPromo = false;
            AppUtils.logTestimonialDialogOpen("backpress");
            // A paid testimonial gets a bottom sheet whose title carries the reward price. A free
            // one gets a plain dialog on tablets and a bottom sheet on phones.
            if (AppSettings.getInstance().isTestimonialPaid()) {

                if (AppUtils.isContextAlive(this)) {

                    LayoutInflater factory = getLayoutInflater();
                    final View testimonialDialogView = factory.inflate(R.layout.mm_dialog_home_screen_pro, null);
                    final CardView btnShowMe = testimonialDialogView.findViewById(R.id.btnShowMe);
                    final ImageView btnClose = testimonialDialogView.findViewById(R.id.btnClose);
                    final CheckBox tmCheckbox = testimonialDialogView.findViewById(R.id.tm_checkbox);
                    final TextView txtTestimonialTitle = testimonialDialogView.findViewById(R.id.txt_testimonial_title);
                    final BottomSheetDialog messageDialog = new BottomSheetDialog(this, R.style.BSDStyle);
                    if (AppUtils.isContextAlive(this)) {
                        messageDialog.setContentView(testimonialDialogView);

                        DialogUtils.setupBottomSheet(messageDialog, testimonialDialogView.findViewById(R.id.bottomSheet));
                        messageDialog.show();
                        messageDialog.setCanceledOnTouchOutside(false);
                    }
                    // The sheet opens fully expanded with a peek height of 0, so a collapsed state
                    // shows nothing of it.
                    FrameLayout bottomSheet = messageDialog.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        behavior.setPeekHeight(0);
                    }

                    txtTestimonialTitle.setText(String.format(this.context.getString(R.string.tm_get_reward), String.valueOf(AppSettings.getInstance().getTestimonialPrice())));

                    if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                        tmCheckbox.setVisibility(View.VISIBLE);
                    } else {
                        tmCheckbox.setVisibility(View.GONE);
                    }

                    tmCheckbox.setOnClickListener(new CheckBoxListener(tmCheckbox, 8));
                    btnShowMe.setOnClickListener(new TestimonialClickListener(this, messageDialog, 4));
                    btnClose.setOnClickListener(new SheetCloseListener(messageDialog, 1));
                    messageDialog.setOnKeyListener(new TestimonialBackKeyListener(messageDialog, 1));
                }
            } else {
                if (AppUtils.isTablet(this)) {
                    if (AppUtils.isContextAlive(this)) {
                        LayoutInflater factory = getLayoutInflater();
                        final View testimonialDialogView = factory.inflate(R.layout.mm_dialog_home_screen_free_tab, null);
                        final CardView btnShowMe = testimonialDialogView.findViewById(R.id.btnShowMe);
                        final ImageView btnClose = testimonialDialogView.findViewById(R.id.btnClose);
                        final CheckBox tmCheckbox = testimonialDialogView.findViewById(R.id.tm_checkbox);

                        final Dialog testimonialDialog = new Dialog(this);

                        if (AppUtils.isContextAlive(this)) {
                            testimonialDialog.setContentView(testimonialDialogView);

                            if ((testimonialDialog.getWindow() != null)) {
                                testimonialDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                            }
                            testimonialDialog.show();
                            if (testimonialDialog.getWindow() != null) {
                                testimonialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            }
                            testimonialDialog.setCanceledOnTouchOutside(false);
                        }

                        if (UiUtils.isActive()) {
                            tmCheckbox.setVisibility(View.VISIBLE);
                        } else {
                            tmCheckbox.setVisibility(View.GONE);
                        }
                        tmCheckbox.setOnClickListener(new CheckBoxListener(tmCheckbox, 7));
                        btnShowMe.setOnClickListener(new TestimonialClickListener(this, testimonialDialog, 4));
                        btnClose.setOnClickListener(new DialogDismissListener(testimonialDialog, 0));
                        testimonialDialog.setOnKeyListener(new TestimonialDialogKeyListener(testimonialDialog, 0));
                    }
                } else {
                    if (AppUtils.isContextAlive(this)) {
                        LayoutInflater factory = getLayoutInflater();
                        final View testimonialDialogView = factory.inflate(R.layout.mm_dialog_home_screen_free, null);
                        final CardView btnShowMe = testimonialDialogView.findViewById(R.id.btnShowMe);
                        final ImageView btnClose = testimonialDialogView.findViewById(R.id.btnClose);
                        final CheckBox tmCheckbox = testimonialDialogView.findViewById(R.id.tm_checkbox);

                        final BottomSheetDialog messageDialog = new BottomSheetDialog(this, R.style.BSDStyle);

                        if (AppUtils.isContextAlive(this)) {
                            messageDialog.setContentView(testimonialDialogView);
                            DialogUtils.setupBottomSheet(messageDialog, testimonialDialogView.findViewById(R.id.bottomSheet));
                            messageDialog.show();
                            messageDialog.setCanceledOnTouchOutside(false);
                        }

                        FrameLayout bottomSheet = messageDialog.findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            behavior.setPeekHeight(0);
                        }

                        if (UiUtils.isActive()) {
                            tmCheckbox.setVisibility(View.VISIBLE);
                        } else {
                            tmCheckbox.setVisibility(View.GONE);
                        }
                        tmCheckbox.setOnClickListener(new CheckBoxListener(tmCheckbox, 6));
                        btnShowMe.setOnClickListener(new TestimonialClickListener(this, messageDialog, 4));
                        btnClose.setOnClickListener(new SheetCloseListener(messageDialog, 0));
                        messageDialog.setOnKeyListener(new TestimonialBackKeyListener(messageDialog, 0));
                    }
                }
            }
            // Whichever testimonial branch ran, the press is consumed and the app stays open.
            return;
        }
        if (showRateDialog()) {
            return;
        }
        // An ordinary press that reaches here sets exitRequested and shows the exit toast, then
        // posts HomeStartupTask variant 1 after 2000 ms. A second press while exitRequested is
        // still true leaves the app.
        exitRequested = true;
        Toast.makeText(this, getString(R.string.exit_app_msg), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new HomeStartupTask(this, 1), 2000);
    }

    @Override
    public final void showProgressBarForBillingValidator() {
        if (AppUtils.isContextAlive(this)) {
            // The billing validator shares the single progress dialog that showProgress manages.
            showProgress(getString(R.string.please_wait));
        }
    }

    @Override
    public final void hideProgressBarForBillingValidator() {
        // Only dismisses, keeping the instance, so showProgress can show it again later; onDestroy
        // dismisses it and drops it.
        if (progressDialog != null) progressDialog.dismiss();
    }

    public final void showProgress(String message) {
        // The dialog is created once, for a non-empty message, as a spinner that cannot be
        // cancelled. Later calls only show it again and keep the first message. An empty message
        // with no dialog yet shows nothing.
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

    public final void showSnackbar(String msg) {
        // The snackbar is anchored to the settings button inside the layout_tab container.
        AppUtils.showSnackbarTwoLines(this, anchorView, snackbarContainer, msg);
    }

}
