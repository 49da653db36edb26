/*
 * Runs the onboarding intro: a five-page pager whose auto-slide task is posted five seconds after
 * each scheduling. Touch and the next tap restart that timer whenever autoSlidePaused is set.
 * onCreate reads the remote onboarding config, picks a phone or tablet layout by orientation,
 * fills the pager and makes the first schedule on a main-thread handler. Skip and the next layout
 * run onClick's exit chain. It weighs remote config, billing state and a free-trial config to pick
 * a signup screen, a trial screen, a promo screen, a paywall or a plain finish. A static helper
 * opens the phone or tablet home screen.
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
import unnamed.CallbackRouter;
import unnamed.FreeTrialConfig;
import unnamed.GsonProvider;
import unnamed.ImageCategoryHandler;
import com.rd.animation.type.AnimationType;
import unnamed.IntroPage1Fragment;
import unnamed.OnboardingConfig;
import unnamed.ScreenPageChangeHandler;
import unnamed.PaywallManager;
import unnamed.PurchaseAnalytics;
import unnamed.RemoteConfigManager;
import unnamed.TabPagerAdapter;
import unnamed.TaggedHolder;
import unnamed.UserGuideFourFragment;
import unnamed.UserGuideFragment;
import unnamed.UserGuidePageFragment;
import unnamed.UserGuideTwoFragment;
import unnamed.ViewGestureListener;

public class MM_IntroActivity extends BaseActivity implements View.OnClickListener {
    public ImageView nextImage;
    public TextView skipText, titleText, descriptionText;
    public PageIndicatorView pageIndicator;
    /**
     * The intro layouts have no separate done button (the next button finishes on the last page),
     * so this stays null and the page handler's done-button updates are skipped.
     */
    public View doneButton;
    public MM_MyViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * The whole layBtnNext layout runs the exit chain in onClick, while the nextImage inside it
     * (btnNext) only advances the pager.
     */
    public LinearLayout nextLayout;

    /**
     * scheduleAutoSlide needs both handler and autoSlideTask set, so onCreate creates them before
     * its first call.
     */
    public Handler handler;
    public ActionRunnable2 autoSlideTask;
    public GestureDetector gestureDetector;
    /**
     * While true, scheduleAutoSlide posts nothing; the touch paths and the next tap set it back to
     * false and reschedule.
     */
    public boolean autoSlidePaused = false;

    public MM_IntroActivity() {
        super(0);
    }

    /**
     * Does nothing once the context is no longer alive. Otherwise it starts the tablet or phone
     * home screen with come_from_splash_screen set and finishes the intro.
     */
    public static void openHomeScreen(MM_IntroActivity activity) {
        if (AppUtils.isContextAlive(activity)) {
            if (AppUtils.isTablet(activity)) {
                Intent ii = new Intent(activity, MM_HomeCardMainActivityTab.class);
                ii.putExtra("come_from_splash_screen", true);
                activity.startActivity(ii);
            } else {
                Intent ii = new Intent(activity, MM_HomeCardMainActivity.class);
                ii.putExtra("come_from_splash_screen", true);
                activity.startActivity(ii);
            }
            activity.finish();
        }
    }

    /**
     * Removing any pending post first keeps at most one task queued, so repeated calls restart the
     * 5000 ms countdown instead of stacking posts. After onDestroy viewPager is null, so later
     * calls post nothing.
     */
    public final void scheduleAutoSlide() {
        if (AppUtils.isContextAlive(MM_IntroActivity.this) && viewPager != null && !autoSlidePaused) {
            handler.removeCallbacks(autoSlideTask);
            handler.postDelayed(autoSlideTask, 5000L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }

        // Tap khatam hone pe auto-slide resume
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (autoSlidePaused) {
                autoSlidePaused = false;
                scheduleAutoSlide();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null until onCreate parses it, and it stays null if parsing fails; each check that reads it
     * then takes its off branch.
     */
    public OnboardingConfig remoteConfig = null;

    public static final int DEFAULT_FLAG = 0;
    // Intro screens whose open event has already been logged
    public final HashSet<Integer> shownEvents = new HashSet<>();

    public final boolean isSwipeEnabled() {
        return true;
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

        // Any lookup or parse exception is printed and swallowed, so the intro still opens without
        // remote config.
        try {
            String configJson = RemoteConfigManager.getInstance().getOnboardingConfigJson();
            remoteConfig = GsonProvider.getGson().fromJson(configJson, OnboardingConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppUtils.isTablet(this)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.mm_activity_user_guide_tab_landscape);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.mm_activity_user_guide_tab);
            }
        } else {
            setContentView(R.layout.mm_activity_user_guide);
        }

        nextImage = findViewById(R.id.btnNext);
        skipText = findViewById(R.id.btnSkip);
        descriptionText = findViewById(R.id.tvDescription);
        titleText = findViewById(R.id.tvTitle);
        pageIndicator = findViewById(R.id.circleAdvIndicator);
        viewPager = findViewById(R.id.viewpager);
        nextLayout = findViewById(R.id.layBtnNext);

        skipText.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        nextLayout.setOnClickListener(this);

        ViewPager pager = viewPager;
        // Without either the indicator or the pager, the adapter is built but stays empty and is
        // never attached.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 3);
        if (pageIndicator != null && pager != null) {
            pagerAdapter.addFragment(new IntroPage1Fragment(), "");
            pagerAdapter.addFragment(new UserGuideTwoFragment(), "");
            pagerAdapter.addFragment(new UserGuideFragment(), "");
            pagerAdapter.addFragment(new UserGuideFourFragment(), "");
            pagerAdapter.addFragment(new UserGuidePageFragment(), "");

            pager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setAnimationType(AnimationType.SCALE);
            pager.addOnPageChangeListener(new ScreenPageChangeHandler(this,5));
        }

        // ✅ Swipe gesture detector
        gestureDetector = new GestureDetector(this, new ViewGestureListener(this,3
        ));

        // Auto-slide setup
        handler = new Handler(Looper.getMainLooper());
        // The handler runs on the main looper, so the posted task executes on the UI thread; the
        // first countdown starts here during creation.
        autoSlideTask = new ActionRunnable2(this, 11);
        scheduleAutoSlide();

        // ✅ Edge-to-edge inset handling
        View rootView = findViewById(R.id.rootView);
        View layoutBottom = findViewById(R.id.llBottom);
        // With no rootView in the chosen layout, no inset listener is set on the bottom area.
        if (rootView != null) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
                    rootView, new TaggedHolder(layoutBottom, 10
            ));
        }

        // shownEvents lives on this instance, so after a tablet rotation calls recreate() the new
        // instance starts empty. It logs the first-screen open event again if the remote
        // open-events flag equals 1.
        if (!shownEvents.contains(1)) {
            if (remoteConfig != null && remoteConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                PurchaseAnalytics.getInstance().logEvent("open_intro_1_screen", null);
                shownEvents.add(1);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Besides dropping view references, gestureDetector is set to null so later touch
        // callbacks skip gesture handling.
        super.onDestroy();
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (pageIndicator != null) pageIndicator = null;
        if (skipText != null) {
            skipText.setOnClickListener(null);
            skipText = null;
        }
        if (nextImage != null) {
            nextImage.setOnClickListener(null);
            nextImage = null;
        }
        if (nextLayout != null) {
            nextLayout.setOnClickListener(null);
            nextLayout = null;
        }
        if (titleText != null) titleText = null;
        if (descriptionText != null) descriptionText = null;
        gestureDetector = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The skip text and the whole next layout share this exit path; only the next image
        // advances pages.
        if (id == R.id.btnSkip || id == R.id.layBtnNext) {
            // With the trust flag at 1 the intro always finishes. First, only when signupPending
            // is set, it opens the signup host with EXTRA_FRAGMENT_SIGNUP 20 and clears the flag
            // so this happens once.
            if (remoteConfig != null && remoteConfig.getIs_show_onboarding_trust() == 1) {
                if (AppConstants.signupPending) {
                    AppConstants.signupPending = false;
                    if (AppUtils.isContextAlive(MM_IntroActivity.this)) {
                        if (AppUtils.isTablet(MM_IntroActivity.this)) {
                            Intent ii = new Intent(MM_IntroActivity.this, MM_BaseFragmentActivityTab.class);
                            ii.putExtra("EXTRA_FRAGMENT_SIGNUP", 20);
                            ii.putExtra("come_from_splash_screen", true);
                            startActivity(ii);
                        } else {
                            Intent ii = new Intent(MM_IntroActivity.this, MM_BaseFragmentActivity.class);
                            ii.putExtra("EXTRA_FRAGMENT_SIGNUP", 20);
                            ii.putExtra("come_from_splash_screen", true);
                            startActivity(ii);
                        }
                    }
                    finish();
                } else {
                    finish();
                }
            } else {
                // A missing or empty free-trial JSON, or a parse error, leaves trialConfig null;
                // both trial branches then fail and only the paywall check remains.
                FreeTrialConfig trialConfig = null;
                try {
                    String json = RemoteConfigManager.getInstance().getFreeTrialConfigJson();
                    if (json != null && !json.isEmpty()) {
                        trialConfig = GsonProvider.getGson().fromJson(json, FreeTrialConfig.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Branches are tried in order: pre-trial screen when both trial flags are 1, promo
                // when only the yearly flag is 1, then the paywall. Example: not ad-free,
                // eligible, pre-trial 0, yearly 1 fails here and opens the promo screen; with
                // yearly 0 it falls to the paywall flag. If nothing matches, the tap does nothing
                // and the intro stays open.
                if (!AppSettings.getInstance().isPurchaseAdFree() && BillingManager.getInstance().isUserEligibleForFreeTrial2(MM_IntroActivity.this) && trialConfig != null
                        && trialConfig.getIs_show_onboarding_pre_free_trial() == 1 && trialConfig.getIs_show_yearly_trial_on_onboarding() == 1) {
                    if (AppUtils.isContextAlive(MM_IntroActivity.this)) {
                        if (AppUtils.isTablet(MM_IntroActivity.this)) {
                            Intent ii = new Intent(MM_IntroActivity.this, MM_BaseFragmentActivityTab.class);
                            ii.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                            ii.putExtra("come_from_splash_screen", true);
                            startActivity(ii);
                        } else {
                            Intent ii = new Intent(MM_IntroActivity.this, MM_BaseFragmentActivity.class);
                            ii.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                            ii.putExtra("come_from_splash_screen", true);
                            startActivity(ii);
                        }
                        // The finish sits inside the alive check, so a dead context leaves this
                        // branch without finishing.
                        finish();
                    }
                } else if (!AppSettings.getInstance().isPurchaseAdFree() && BillingManager.getInstance().isUserEligibleForFreeTrial2(MM_IntroActivity.this) && trialConfig != null
                        && trialConfig.getIs_show_yearly_trial_on_onboarding() == 1) {
                    // This branch and the paywall one do not finish here; what happens after the
                    // screen is left to the callback passed in.
                    if (AppUtils.isContextAlive(MM_IntroActivity.this)) {
                        Bundle bundle = a.e(
                                "come_from", "onboarding",
                                "is_from", ""
                        );
                        if (AppUtils.isContextAlive(MM_IntroActivity.this)) {
                            PaywallManager.getInstance().showPromoScreen(MM_IntroActivity.this, bundle, new ImageCategoryHandler(
                                    MM_IntroActivity.this,27));
                        }
                    }
                } else if (remoteConfig != null && remoteConfig.getIs_show_onboarding_paywall() == 1) {
                    if (AppUtils.isContextAlive(MM_IntroActivity.this)) {
                        Bundle bundle = a.e(
                                "come_from", "onboarding",
                                "is_from", "onboarding"
                        );
                        PaywallManager.getInstance().showPaywall(
                                MM_IntroActivity.this,
                                bundle,
                                new CallbackRouter(
                                        MM_IntroActivity.this,
                                        2
                                )
                        );
                    }
                }
            }
        } else if (id == R.id.btnNext) {
            // Since this unpauses first, the check below passes whenever the pager exists. A tap
            // while not paused leaves the pending task with its remaining delay instead of
            // restarting it.
            if (autoSlidePaused) {
                autoSlidePaused = false;
                scheduleAutoSlide();
            }
            if (viewPager != null && !autoSlidePaused) {
                int pagerCurrentPosition = viewPager.getCurrentItem();
                // ViewPager clamps past the end, so on the last page (4 of 0..4) the request for 5
                // keeps page 4.
                viewPager.setCurrentItem(pagerCurrentPosition + 1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }

        // Tap khatam hone pe auto-slide resume
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (autoSlidePaused) {
                autoSlidePaused = false;
                scheduleAutoSlide();
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Without the super call the back key neither finishes nor skips the intro; only the buttons
     * move on.
     */
    @Override
    public final void onBackPressed() {
        // Back is disabled on this screen
    }
}
