/*
 * Runs the onboarding intro: a five-page pager with a dot indicator, a skip control and a next
 * control, plus a timer that posts autoScrollTask five seconds after each scheduling call.
 * onCreate reads the remote onboarding config, binds a phone or tablet layout, wires the pager,
 * the gesture detector and a main-thread handler, then schedules the first post and may log the
 * first-screen open event. When a touch ends, the touch methods clear userInteracting and
 * reschedule the timer. Skip and the next layout route the user by remote flags to a signup
 * screen, a trial screen, a promo, a paywall, or out of the intro, and onDestroy drops view
 * references and listeners.
 */
package com.menu.maker.ui.user_guide.intro;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.a;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.view.MM_MyViewPager;
import com.rd.PageIndicatorView;

import java.util.HashSet;

import unnamed.ActionRunnable2;
import unnamed.AppConstants;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.CallbackAdapter;
import unnamed.FreeTrialConfig;
import unnamed.GsonProvider;
import com.rd.animation.type.AnimationType;
import unnamed.IntroPage1Fragment;
import unnamed.MultiTypeHandler;
import unnamed.OnboardingConfig;
import unnamed.ScreenPageChangeHandler;
import unnamed.PaywallManager;
import unnamed.PurchaseAnalytics;
import unnamed.RemoteConfigManager;
import unnamed.TabPagerAdapter;
import unnamed.UserGuideFourFragment;
import unnamed.UserGuideFragment;
import unnamed.UserGuideTwoFragment;
import unnamed.UserGuidePageFragment;
import unnamed.ViewGestureListener;

public class MM_IntroActivityTab extends BaseActivity implements View.OnClickListener {
    public ImageView btnNext;
    public TextView btnSkip;
    public PageIndicatorView pageIndicator;
    /**
     * The intro layouts have no separate done button (the next button finishes on the last page),
     * so this stays null and the page handler's done-button updates are skipped.
     */
    public View doneButton;
    public TabPagerAdapter pagerAdapter;
    public MM_MyViewPager viewPager;
    public TextView tvDescription;
    public TextView tvTitle;
    public LinearLayout layBtnNext;
    public Handler handler;
    /**
     * Posted to handler by scheduleAutoScroll; the same instance is removed before each post, so
     * at most one copy is pending at a time.
     */
    public ActionRunnable2 autoScrollTask;
    /**
     * This class only ever clears this flag. While it is true, scheduleAutoScroll posts nothing,
     * so the timer stays paused until a touch ends or next is tapped.
     */
    public boolean userInteracting = false;
    public GestureDetector gestureDetector;
    public static final int NO_FLAGS = 0;
    public OnboardingConfig onboardingConfig = null;

    /**
     * Ids of open events this instance has already logged, so screen 1 is logged at most once per
     * instance; a tablet rotation recreates the activity, which starts with an empty set.
     */
    public final HashSet<Integer> trackedEvents = new HashSet<>();

    public MM_IntroActivityTab() {
        super(0);
    }

    /**
     * Opens the home screen for the device class with come_from_splash_screen set, then finishes
     * the intro; if the activity is no longer alive it neither starts nor finishes anything.
     */
    public static void openHomeScreen(MM_IntroActivityTab tab) {
        if (AppUtils.isContextAlive(tab)) {
            if (AppUtils.isTablet(tab)) {
                Intent intent = new Intent(tab, MM_HomeCardMainActivityTab.class);
                intent.putExtra("come_from_splash_screen", true);
                tab.startActivity(intent);
            } else {
                Intent intent = new Intent(tab, MM_HomeCardMainActivity.class);
                intent.putExtra("come_from_splash_screen", true);
                tab.startActivity(intent);
            }
            tab.finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change layout on rotation: a turn to landscape or portrait rebuilds the
        // screen, so that onCreate binds the layout for the new orientation.
        if (AppUtils.isTablet(this) && (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            recreate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or malformed config is only logged: onboardingConfig stays null, and every
        // flag check below then treats that feature as off.
        try {
            String onboardingJson = RemoteConfigManager.getInstance().getOnboardingConfigJson();
            onboardingConfig = GsonProvider.getGson().fromJson(onboardingJson, OnboardingConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tablets pick a layout by their current orientation, which pairs with the recreate in
        // onConfigurationChanged; phones always get the single phone layout.
        if (AppUtils.isTablet(this)) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.mm_activity_user_guide_tab_landscape);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.mm_activity_user_guide_tab);
            }
        } else {
            setContentView(R.layout.mm_activity_user_guide);
        }

        // The click wiring below assumes that the chosen layout contains btnSkip, btnNext and
        // layBtnNext.
        this.btnNext = (ImageView) findViewById(R.id.btnNext);
        this.btnSkip = (TextView) findViewById(R.id.btnSkip);
        this.tvDescription = (TextView) findViewById(R.id.tvDescription);
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
        this.pageIndicator = (PageIndicatorView) findViewById(R.id.circleAdvIndicator);
        this.viewPager = (MM_MyViewPager) findViewById(R.id.viewpager);
        this.layBtnNext = (LinearLayout) findViewById(R.id.layBtnNext);

        this.btnSkip.setOnClickListener(this);
        this.btnNext.setOnClickListener(this);
        // The next image and its enclosing layout both use this listener, but onClick routes them
        // differently: btnNext moves forward one page, while layBtnNext runs the same flow as
        // skip.
        this.layBtnNext.setOnClickListener(this);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 4);
        this.pagerAdapter = tabPagerAdapter;
        PageIndicatorView pageIndicatorView = this.pageIndicator;
        // Pages, indicator and page listener are set up only when both the indicator and the pager
        // exist in the layout; otherwise the pager is left empty.
        if (!(pageIndicatorView == null || (viewPager = this.viewPager) == null)) {
            // The order of these calls is the order the user pages through, and the indicator
            // takes its dot count from this adapter.
            tabPagerAdapter.addFragment(new IntroPage1Fragment(), "");
            this.pagerAdapter.addFragment(new UserGuideTwoFragment(), "");
            this.pagerAdapter.addFragment(new UserGuideFragment(), "");
            this.pagerAdapter.addFragment(new UserGuideFourFragment(), "");
            this.pagerAdapter.addFragment(new UserGuidePageFragment(), "");

            viewPager.setAdapter(pagerAdapter);
            pageIndicatorView.setViewPager(viewPager);
            pageIndicatorView.setAnimationType(AnimationType.SCALE);
            viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 6));
        }

        gestureDetector = new GestureDetector(this, new ViewGestureListener(this, 4));

        // Bound to the main looper, so the delayed task runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        autoScrollTask = new ActionRunnable2(this, 12);

        // This is the first timer post and waits 5000 ms; later calls replace it rather than
        // adding a second one.
        scheduleAutoScroll();

        // Log intro screen 1 event if config allows and event not yet tracked
        if (!trackedEvents.contains(1)) {
            OnboardingConfig config = onboardingConfig!= null ? onboardingConfig : null;
            if (config != null && config.getMixpanel_onboarding_open_events_enabled() == 1) {
                PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_1_screen", null);
                trackedEvents.add(1);
            }
        }
    }

    /**
     * Restarts the 5000 ms countdown: removing the pending task first keeps a single post, so each
     * call moves the next run to five seconds from now. It is skipped when the activity is not
     * alive, the pager is missing or userInteracting is true.
     */
    public final void scheduleAutoScroll() {
        if (AppUtils.isContextAlive(this)) {
            if (viewPager != null && !userInteracting) {
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 5000);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A next tap first resumes the timer if a gesture had paused it, then moves one page
        // forward from the current one.
        if (view.getId() == R.id.btnNext) {
            if (userInteracting) {
                userInteracting = false;
                scheduleAutoScroll();
            }
            if (viewPager != null && !userInteracting) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        } else if (view.getId() == R.id.btnSkip || view.getId() == R.id.layBtnNext) {
            // Skip and the next layout share one routing chain driven by remote flags. With the
            // trust flag at 1 the intro always finishes, first opening signup with code 20 when
            // the shared static signupPending is set; clearing that flag here means signup opens
            // only once.
            OnboardingConfig config = onboardingConfig != null ? onboardingConfig : null;
            if (config != null && config.getIs_show_onboarding_trust() == 1) {
                if (AppConstants.signupPending) {
                    AppConstants.signupPending = false;
                    if (AppUtils.isContextAlive(this)) {
                        if (AppUtils.isTablet(this)) {
                            Intent intent = new Intent(this, MM_BaseFragmentActivityTab.class);
                            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 20);
                            intent.putExtra("come_from_splash_screen", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, MM_BaseFragmentActivity.class);
                            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 20);
                            intent.putExtra("come_from_splash_screen", true);
                            startActivity(intent);
                        }
                    }
                    finish();
                } else {
                    finish();
                }
            } else {
                // The free-trial config is read fresh on every tap; a null, empty or unparsable
                // value leaves it null, which rules out both trial branches below.
                FreeTrialConfig config1 = null;
                try {
                    String freeTrialJson = RemoteConfigManager.getInstance().getFreeTrialConfigJson();
                    if (freeTrialJson != null && !freeTrialJson.isEmpty()) {
                        config1 = GsonProvider.getGson().fromJson(freeTrialJson, FreeTrialConfig.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                FreeTrialConfig freeTrialConfig = config1 != null ? config1 : null;
                // Example: not ad-free, trial-eligible, pre-free-trial flag 1 and yearly flag 1
                // opens code 21 and finishes; with the pre-free-trial flag 0 and the yearly flag
                // still 1, the next branch shows the promo instead.
                if (!AppSettings.getInstance().isPurchaseAdFree() && BillingManager.getInstance().isUserEligibleForFreeTrial2(this) && freeTrialConfig != null && freeTrialConfig.getIs_show_onboarding_pre_free_trial() == 1 && freeTrialConfig.getIs_show_yearly_trial_on_onboarding() == 1) {
                    if (AppUtils.isContextAlive(this)) {
                        if (AppUtils.isTablet(this)) {
                            Intent intent3 = new Intent(this, MM_BaseFragmentActivityTab.class);
                            intent3.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                            intent3.putExtra("come_from_splash_screen", true);
                            startActivity(intent3);
                        } else {
                            Intent intent4 = new Intent(this, MM_BaseFragmentActivity.class);
                            intent4.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                            intent4.putExtra("come_from_splash_screen", true);
                            startActivity(intent4);
                        }
                        finish();
                    }
                } else if (!AppSettings.getInstance().isPurchaseAdFree() && BillingManager.getInstance().isUserEligibleForFreeTrial2(this) && freeTrialConfig != null && freeTrialConfig.getIs_show_yearly_trial_on_onboarding() == 1) {
                    if (AppUtils.isContextAlive(this)) {
                        // This branch shows the promo without finishing the intro; what happens
                        // afterwards is handled by the CallbackAdapter.
                        Bundle bundle = a.e("come_from", "onboarding", "is_from", "");
                        if (AppUtils.isContextAlive(this)) {
                            PaywallManager.getInstance().showPromoScreen(this, bundle, new CallbackAdapter(this, 0));
                        }
                    }
                } else {
                    // Reached by ad-free purchasers, by users who are not eligible for a trial,
                    // and when the trial config is missing or its yearly flag is off. If the
                    // paywall flag is not 1 either, the tap does nothing and the intro stays open.
                    config = onboardingConfig;
                    if (config != null && config.getIs_show_onboarding_paywall() == 1) {
                        if (AppUtils.isContextAlive(this)) {
                            // Unlike the promo bundle, this one sets is_from to onboarding.
                            Bundle bundle2 = a.e("come_from", "onboarding", "is_from", "onboarding");
                            PaywallManager.getInstance().showPaywall(this, bundle2, new MultiTypeHandler(this, 27));
                        }
                    }
                }
            }
        }
    }

    /**
     * Back does nothing, so the intro is left only through the onClick routes or openHomeScreen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the window here before any child view, so the detector also sees
        // swipes made on the pager; the result from super still decides dispatch.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        // Resume auto scroll on touch up or cancel
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // getAction is compared as a whole value, so only the last finger lifting or a cancel
            // resumes the timer; ACTION_POINTER_UP from a second finger does not.
            if (userInteracting) {
                userInteracting = false;
                scheduleAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // This receives only touches that no child view consumed, and it applies the same detector
        // feed and resume rule as dispatchTouchEvent.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Resume auto scroll on touch up or cancel
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (userInteracting) {
                userInteracting = false;
                scheduleAutoScroll();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (viewPager != null) {
            // Detaching the adapter lets the pager release its pages, and the nulls and removed
            // listeners below drop the activity's links to its views.
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (pageIndicator != null) {
            pageIndicator = null;
        }

        if (btnSkip != null) {
            btnSkip.setOnClickListener(null);
            btnSkip = null;
        }

        if (btnNext != null) {
            btnNext.setOnClickListener(null);
            btnNext = null;
        }

        if (layBtnNext != null) {
            layBtnNext.setOnClickListener(null);
            layBtnNext = null;
        }

        if (tvTitle != null) {
            tvTitle = null;
        }

        if (tvDescription != null) {
            tvDescription = null;
        }

        // With the detector null, both touch methods skip gesture feeding for any event that
        // arrives late.
        gestureDetector = null;
    }
}
