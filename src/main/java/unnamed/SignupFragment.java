/*
 * Runs a timed onboarding screen: onViewCreated splits a bundled testimonial JSON into two lists,
 * sets up the views and posts a fixed timeline of steps on one shared Handler, while static
 * helpers fade the title and image through the strings and drawables set in onCreate. Two
 * horizontal RecyclerViews auto-scroll, each with its own Handler, a step from calculateSpanCount
 * and a shared touching flag. When progress is done, onProgressComplete shows the final title and
 * slides up a bottom bar whose looping Lottie button pauses and resumes with the fragment.
 * proceedToNextScreen reads remote trial and onboarding settings to choose between a trial
 * activity, a promo screen, a paywall or the home activity. Tablets use a separate layout that
 * switches between compact (landscape) and regular (portrait) weights when the view is created and
 * on each configuration change.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.fragment.trust.ContinuousScrollableImageView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds two kinds of state: view references, which onDestroyView nulls, and non-view state, which
 * lasts until releaseResources. The static helpers take the fragment as an argument and read its
 * fields directly.
 */
public class SignupFragment extends BaseToolbarFragment {

    /**
     * Carries the onboarding timeline posted in onViewCreated. releaseResources removes every
     * pending callback and then nulls it, so timeline steps still waiting do not run after destroy
     * or detach.
     */
    Handler handler = new Handler();
    CircularProgressIndicator progressBar;
    int progress = 0;
    /**
     * Set by onProgressComplete and reset in onViewCreated. While it is true, fadeOutText ignores
     * calls, so a later step cannot replace the final title.
     */
    boolean isProgressCompleted = false;
    TextView tvTitle;
    ImageView imgBottomOpacityView;
    private RelativeLayout btnStartCreating;
    private LottieAnimationView lottieAnimationButton;
    LinearLayout layRecyclerView;
    /**
     * Filled in onCreate with two drawables. showFirstImage and showSecondImage read indexes 0 and
     * 1, so the order of the adds matters.
     */
    private final ArrayList<Integer> imagesArrayList = new ArrayList<>();
    /**
     * Four titles filled in onCreate: indexes 0 to 2 serve the show*Text helpers, and index 3 is
     * the final title used by onProgressComplete.
     */
    final ArrayList<String> textArrayLists = new ArrayList<>();
    ImageView imgView, imgReadyToGo, imgTopOpacityView, imgBottom;
    HorizontalScrollView scrollView;
    RecyclerView recyclerViewOne, recyclerViewTwo;
    private DeviceInfoProvider deviceInfo;
    private ScrollView svBackground1, svBackground2;
    private Activity activity;
    View viewExtra;
    private View viewBottom, viewTop;
    private LinearLayout linearLayout, layWidth;
    RelativeLayout relBottomView;
    private CardView layContainer;
    /**
     * Testimonials for the first and second scrolling rows. They are filled by the split in
     * onViewCreated and handed to the adapters in setUpTestimonialLists.
     */
    private final ArrayList<AppPromotion> trustTestimonialArrayList1 = new ArrayList<>();
    private final ArrayList<AppPromotion> trustTestimonialArrayList2 = new ArrayList<>();
    private ImageLoader imageLoader;
    private ContinuousScrollableImageView imgTrust;
    /**
     * Stays null when the remote onboarding JSON cannot be parsed. Every read checks for null
     * first, so a missing config means no onboarding paywall and no open event.
     */
    private OnboardingConfig onBoarding = null;

    public SignupFragment() {
    }

    /**
     * Passes the drawable at index 1 to fadeOutImage. It throws IndexOutOfBoundsException if
     * onCreate has not filled the list yet.
     */
    public static void showSecondImage(SignupFragment fragment) {
        fragment.fadeOutImage(fragment.imagesArrayList.get(1));
    }

    /**
     * Fades the title toward index 2, the last text before the final one at index 3.
     */
    public static void showThirdText(SignupFragment fragment) {
        fragment.fadeOutText(fragment.textArrayLists.get(2));
    }

    public static void showFirstImage(SignupFragment fragment) {
        fragment.fadeOutImage(fragment.imagesArrayList.get(0));
    }

    public static void showFirstText(SignupFragment fragment) {
        fragment.fadeOutText(fragment.textArrayLists.get(0));
    }

    public static void showSecondText(SignupFragment fragment) {
        fragment.fadeOutText(fragment.textArrayLists.get(1));
    }

    /**
     * Opens the trial or paywall screen when enabled, otherwise goes straight to home.
     */
    public static void proceedToNextScreen(SignupFragment fragment) {
        // Stays null when the remote JSON is null, empty or fails to parse. That rules out both
        // trial branches and leaves only the paywall check or home.
        FreeTrialConfig trialConfig = null;
        try {
            String trialJson = RemoteConfigManager.getInstance().getFreeTrialConfigJson();
            if (trialJson != null && !trialJson.isEmpty()) {
                trialConfig = GsonProvider.getGson().fromJson(trialJson, FreeTrialConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first branch needs a user without the ad-free purchase, eligible for the trial, with
        // both trial flags at 1. The second branch needs the same but checks only the yearly flag.
        // Example: a pre-trial flag of 0 and a yearly flag of 1 skip this branch and show the
        // promo screen.
        if (!AppSettings.getInstance().isPurchaseAdFree() && BillingManager.getInstance().isUserEligibleForFreeTrial2(fragment.activity)
                && trialConfig != null && trialConfig.getIs_show_onboarding_pre_free_trial() == 1
                && trialConfig.getIs_show_yearly_trial_on_onboarding() == 1) {
            if (AppUtils.isContextAlive(fragment.activity)) {
                if (AppUtils.isTablet(fragment.activity)) {
                    // Tablet and phone differ only in the activity class; both receive the same
                    // two extras.
                    Intent intent = new Intent(fragment.activity, MM_BaseFragmentActivityTab.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                    intent.putExtra("come_from_splash_screen", true);
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.activity, MM_BaseFragmentActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                    intent.putExtra("come_from_splash_screen", true);
                    fragment.startActivity(intent);
                }
                // Finishing takes onboarding off the back stack. It happens only inside the
                // liveness check, so an activity that is no longer alive is neither started from
                // nor finished.
                fragment.activity.finish();
            }
        } else if (!AppSettings.getInstance().isPurchaseAdFree() && BillingManager.getInstance().isUserEligibleForFreeTrial2(fragment.activity)
                && trialConfig != null && trialConfig.getIs_show_yearly_trial_on_onboarding() == 1) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            if (AppUtils.isContextAlive(fragmentActivity) && fragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "onboarding");
                bundle.putBoolean("is_onboarding", true);
                bundle.putString("is_from", "");
                if (AppUtils.isContextAlive(fragmentActivity) && fragment.isAdded()) {
                    // Hands the fragment to ListenerDispatcher as the callback target for the
                    // promo screen.
                    PaywallManager.getInstance().showPromoScreen(fragmentActivity, bundle, new ListenerDispatcher(fragment, 22));
                }
            }
        } else {
            OnboardingConfig onBoarding = fragment.onBoarding;
            if (onBoarding != null && onBoarding.getIs_show_onboarding_paywall() == 1) {
                if (AppUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "onboarding");
                    bundle.putBoolean("is_onboarding", true);
                    // Unlike the promo branch, which sends an empty string, this branch sets
                    // is_from to onboarding.
                    bundle.putString("is_from", "onboarding");
                    PaywallManager.getInstance().showPaywall(fragment.getActivity(), bundle, new CallbackRouter2(fragment, 18));
                }
            } else {
                // Reached when no trial or paywall applies, including when both configs are null.
                fragment.openHome();
            }
        }
    }

    /**
     * Returns a fixed tag string that does not depend on any state.
     */
    public static String getLogTag() {
        return "h10";
    }

    /**
     * Shows the final title and reveals the bottom call to action once progress is done.
     */
    public static void onProgressComplete(SignupFragment fragment) {
        // The guard makes the body run once per view lifecycle. The flag is set after fadeOutText
        // because fadeOutText returns early once the flag is true, which would stop the final
        // title from ever showing.
        if (!fragment.isProgressCompleted) {
            fragment.fadeOutText(fragment.textArrayLists.get(3));
            fragment.isProgressCompleted = true;
            // All four views are checked because onDestroyView nulls them. If any is gone, the
            // flag is still set, so a second call will not reveal the bottom bar later.
            if (fragment.progressBar != null && fragment.imgBottom != null
                    && fragment.imgReadyToGo != null && fragment.relBottomView != null) {
                fragment.imgReadyToGo.setVisibility(View.VISIBLE);
                // animateView starts the looping button and slides the bar up. The progress bar is
                // then hidden as INVISIBLE, so it keeps its space in the layout.
                fragment.animateView();
                fragment.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void setUpTestimonialLists(SignupFragment fragment) {
        try {
            if (AppUtils.isContextAlive(fragment.baseActivity) && fragment.isAdded()) {
                // Each adapter receives the base activity and one of the two list fields. It holds
                // the same list objects that the split in onViewCreated fills.
                TestimonialAdapter adapterOne = new TestimonialAdapter(0);
                new ArrayList<>();
                adapterOne.activity = fragment.baseActivity;
                adapterOne.testimonials = fragment.trustTestimonialArrayList1;
                TestimonialAdapter adapterTwo = new TestimonialAdapter(2);
                new ArrayList<>();
                adapterTwo.activity = fragment.baseActivity;
                adapterTwo.testimonials = fragment.trustTestimonialArrayList2;
                if (fragment.recyclerViewOne != null) {
                    // A horizontal grid with one span lays the items out as a single row, which
                    // the auto-scroll then moves.
                    GridLayoutManager layoutManager = new GridLayoutManager(fragment.baseActivity, 1, GridLayoutManager.HORIZONTAL, false);
                    fragment.recyclerViewOne.setLayoutManager(layoutManager);
                    fragment.recyclerViewOne.setAdapter(adapterOne);
                    fragment.startAutoScroll(layoutManager);
                }
                if (fragment.recyclerViewTwo != null) {
                    GridLayoutManager layoutManager = new GridLayoutManager(fragment.baseActivity, 1, GridLayoutManager.HORIZONTAL, false);
                    fragment.recyclerViewTwo.setLayoutManager(layoutManager);
                    fragment.recyclerViewTwo.setAdapter(adapterTwo);
                    fragment.startAutoScrollTwo(layoutManager);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void refreshRecyclerLayout(SignupFragment fragment) {
        // Acts only while all four views are bound, which is between onCreateView and
        // onDestroyView. Posting on recyclerViewTwo queues the action on the main thread to run
        // after the current work.
        if (fragment.recyclerViewOne != null && fragment.recyclerViewTwo != null
                && fragment.viewExtra != null && fragment.layRecyclerView != null) {
            fragment.recyclerViewTwo.post(new DelayedAction(fragment, 2));
        }
    }

    /**
     * Called from both onDestroy and onDetach. Each field is nulled after release, so the second
     * call skips what the first one already released.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (handler != null) {
            // Passing null removes every pending runnable and message, including timeline steps
            // that have not fired yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The button animation is cancelled when the bottom view was revealed, because animateView
        // starts it only then, or when the view is already gone and its state is no longer known.
        if (relBottomView == null || relBottomView.getVisibility() == View.VISIBLE) {
            if (lottieAnimationButton != null) {
                lottieAnimationButton.cancelAnimation();
                lottieAnimationButton = null;
            }
        }
    }

    /**
     * Returns the step handed to the auto-scroll tasks. It divides 25 by half the density (at
     * least 1), truncates, scales by screen width over 1080 and clamps to 5..25. Example: density
     * 3 at width 1080 gives 25/1.5=16.67, truncated to 16, times 1.0, so 16. Density 2 at width
     * 1440 gives 25, times 1.33 is 33, clamped to 25.
     */
    public final int calculateSpanCount() {
        float density = getResources().getDisplayMetrics().density;
        float scrollSpeed = 25f;
        // Truncation happens before the width scaling, so the fraction from high densities is
        // dropped before scaling.
        scrollSpeed = (int) (scrollSpeed / Math.max(1f, (density / 2)));
        scrollSpeed = scrollSpeed * (getResources().getDisplayMetrics().widthPixels / 1080f);
        int calculatedValue = (int) scrollSpeed;
        return Math.max(5, Math.min(25, calculatedValue));
    }

    /**
     * Tablet landscape form: the image drops to dim_80, and the weights shift toward layContainer
     * (0.87) and away from layWidth (0.40) and the two spacers (0.065 each).
     */
    public final void applyCompactLayout() {
        // Needs a live activity to read resources, and is skipped once the fragment is detached.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        if (imgView != null) {
            ViewGroup.LayoutParams params = imgView.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.dim_80);
            imgView.setLayoutParams(params);
        }

        if (layWidth != null) {
            // The casts assume LinearLayout parents in the tablet layout. On phones these fields
            // are never bound and stay null, so these blocks are skipped.
            LinearLayout.LayoutParams layWidthParams = (LinearLayout.LayoutParams) layWidth.getLayoutParams();
            layWidthParams.weight = 0.40f;
            layWidth.setLayoutParams(layWidthParams);
        }

        if (layContainer != null) {
            LinearLayout.LayoutParams layContainerParams = (LinearLayout.LayoutParams) layContainer.getLayoutParams();
            layContainerParams.weight = 0.87f;
            layContainer.setLayoutParams(layContainerParams);
        }

        if (viewBottom != null) {
            LinearLayout.LayoutParams viewBottomParams = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            viewBottomParams.weight = 0.065f;
            viewBottom.setLayoutParams(viewBottomParams);
        }

        if (viewTop != null) {
            LinearLayout.LayoutParams viewTopParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            viewTopParams.weight = 0.065f;
            viewTop.setLayoutParams(viewTopParams);
        }

        if (imgBottom != null) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) imgBottom.getLayoutParams();
            // The margin is given in dp and converted to pixels: at density 2, -100 becomes -200
            // px, twice the -50 dp used by applyRegularLayout.
            marginParams.bottomMargin = (int) (-100 * getResources().getDisplayMetrics().density);
            imgBottom.setLayoutParams(marginParams);
        }
    }

    /**
     * Picks the tablet or phone home activity, passes the same two flags to both, then finishes
     * the current activity so onboarding is not left underneath home.
     */
    public final void openHome() {
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
        Intent intent;
        if (AppUtils.isTablet(activity)) {
            intent = new Intent(activity, MM_HomeCardMainActivityTab.class);
            intent.putExtra("come_from_splash_screen", true);
            intent.putExtra("come_from_pre_trial", true);
            startActivity(intent);
        } else {
            intent = new Intent(activity, MM_HomeCardMainActivity.class);
            intent.putExtra("come_from_splash_screen", true);
            intent.putExtra("come_from_pre_trial", true);
            startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Tablet portrait form, the counterpart of applyCompactLayout: dim_120 height, layWidth 0.75,
     * layContainer 0.70, spacers 0.15 and a -50 dp bottom margin (-100 px at density 2).
     */
    public final void applyRegularLayout() {
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        if (imgView != null) {
            ViewGroup.LayoutParams params = imgView.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.dim_120);
            imgView.setLayoutParams(params);
        }

        if (layWidth != null) {
            LinearLayout.LayoutParams layWidthParams = (LinearLayout.LayoutParams) layWidth.getLayoutParams();
            layWidthParams.weight = 0.75f;
            layWidth.setLayoutParams(layWidthParams);
        }

        if (layContainer != null) {
            LinearLayout.LayoutParams layContainerParams = (LinearLayout.LayoutParams) layContainer.getLayoutParams();
            layContainerParams.weight = 0.70f;
            layContainer.setLayoutParams(layContainerParams);
        }

        if (viewBottom != null) {
            LinearLayout.LayoutParams viewBottomParams = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            viewBottomParams.weight = 0.15f;
            viewBottom.setLayoutParams(viewBottomParams);
        }

        if (viewTop != null) {
            LinearLayout.LayoutParams viewTopParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            viewTopParams.weight = 0.15f;
            viewTop.setLayoutParams(viewTopParams);
        }

        if (imgBottom != null) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) imgBottom.getLayoutParams();
            marginParams.bottomMargin = (int) (-50 * getResources().getDisplayMetrics().density);
            imgBottom.setLayoutParams(marginParams);
        }
    }

    /**
     * The touch listener and the scroll task share the one-element isUserTouching array as a
     * mutable holder, so both see the same flag. Each row posts on its own new Handler, separate
     * from the timeline handler.
     */
    public final void startAutoScroll(@NonNull GridLayoutManager layoutManager) {
        try {
            if (recyclerViewOne != null) {
                int scrollSpeed = calculateSpanCount();
                boolean[] isUserTouching = {false};
                Handler handler = new Handler();
                AutoScrollTask scrollRunnable = new AutoScrollTask(this, layoutManager, isUserTouching, scrollSpeed, handler, 0);
                recyclerViewOne.setOnTouchListener(new ScrollTouchListener(isUserTouching, handler, scrollRunnable, 0));
                recyclerViewOne.addOnScrollListener(new ScrollStateListener(layoutManager, 0));
                // The first tick runs after 40 ms, and the task keeps the same handler it was
                // built with.
                handler.postDelayed(scrollRunnable, 40);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same setup as startAutoScroll, but for the second row; the trailing 1 instead of 0 is passed
     * to the task and to both listeners.
     */
    public final void startAutoScrollTwo(@NonNull GridLayoutManager layoutManager) {
        try {
            if (recyclerViewTwo != null) {
                int scrollSpeed = calculateSpanCount();
                boolean[] isUserTouching = {false};
                Handler handler = new Handler();
                AutoScrollTask scrollRunnable = new AutoScrollTask(this, layoutManager, isUserTouching, scrollSpeed, handler, 1);
                recyclerViewTwo.setOnTouchListener(new ScrollTouchListener(isUserTouching, handler, scrollRunnable, 1));
                recyclerViewTwo.addOnScrollListener(new ScrollStateListener(layoutManager, 1));
                handler.postDelayed(scrollRunnable, 40);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The 500 ms fade keeps its end alpha through setFillAfter. ImageFadeListener receives the new
     * resource along with the animation callbacks. With imgView gone, no animation starts.
     */
    public final void fadeOutImage(int imageRes) {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new ImageFadeListener(this, imageRes));
        if (imgView != null) {
            imgView.startAnimation(fadeOut);
        }
    }


    /**
     * Returns at once after onProgressComplete, so a step that fires late cannot swap out the
     * final title. The text reaches TitleFadeListener the same way fadeOutImage passes its image.
     */
    public final void fadeOutText(String finalText) {
        if (isProgressCompleted) return;

        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new TitleFadeListener(this, finalText));
        if (tvTitle != null) {
            tvTitle.startAnimation(fadeOut);
        }
    }

    /**
     * Animate bottom view with slide up effect
     */
    public void animateView() {
        // Runs only while both the bar and its overlay are hidden, so a repeat call cannot restart
        // the slide or the button animation.
        if (relBottomView != null && imgBottomOpacityView != null) {
            if (relBottomView.getVisibility() != View.VISIBLE && imgBottomOpacityView.getVisibility() != View.VISIBLE) {

                relBottomView.setVisibility(View.VISIBLE);
                imgBottomOpacityView.setVisibility(View.VISIBLE);

                if (relBottomView != null && relBottomView.getVisibility() == View.VISIBLE) {
                    if (lottieAnimationButton != null) {
                        if (AppUtils.isContextAlive(activity) && isAdded() && AppUtils.isTablet(activity)) {
                            // The tablet asset is used only with a live, attached activity on a
                            // tablet; in every other case the phone asset plays.
                            lottieAnimationButton.setAnimation("rating_testimonials/trust_start_creating_cta_tab.json");
                        } else {
                            lottieAnimationButton.setAnimation("rating_testimonials/trust_start_creating_cta.json");
                        }
                        // A repeat count of -1 loops the Lottie animation without end.
                        // onLottiePause and onLottieResume later pause and resume it with the
                        // fragment.
                        lottieAnimationButton.setRepeatCount(-1);
                        lottieAnimationButton.playAnimation();
                    }
                }

                AnimatorSet translate = new AnimatorSet();
                // Both views start 200 px below their laid-out place and decelerate into it over
                // 500 ms.
                translate.playTogether(ObjectAnimator.ofFloat(imgBottomOpacityView, "translationY", 200f, 0f),
                        ObjectAnimator.ofFloat(relBottomView, "translationY", 200f, 0f));

                translate.setDuration(500);
                translate.setInterpolator(new DecelerateInterpolator());
                translate.addListener(new FragmentWrapper(this, 3));
                translate.start();
            }
        }
    }

    /**
     * Pause animation when fragment is paused
     */
    public void onAnimPause() {
        // Cancels the imgTrust scroll animator, but only while scrollView is visible. With
        // scrollView hidden or its reference cleared, nothing happens.
        if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
            if (imgTrust != null && imgTrust.scrollAnimator != null) {
                imgTrust.scrollAnimator.cancel();
            }
        }
    }

    /**
     * Resume animation when fragment is resumed
     */
    public void onAnimResume() {
        // Calls start on the animator that onAnimPause or onAnimStop cancelled, under the same
        // scrollView check.
        if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
            if (imgTrust != null && imgTrust.scrollAnimator != null) {
                imgTrust.scrollAnimator.start();
            }
        }
    }

    /**
     * Stop animation when fragment is stopped
     */
    public void onAnimStop() {
        // Performs the same cancel as onAnimPause. onStop calls it, and the next onResume starts
        // the animator again.
        if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
            if (imgTrust != null && imgTrust.scrollAnimator != null) {
                imgTrust.scrollAnimator.cancel();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // baseActivity comes from BaseToolbarFragment. Keeping a private copy lets
        // proceedToNextScreen and openHome use it, and lets releaseResources clear it.
        activity = baseActivity;
        // Built on each attach and read in onViewCreated for the country used to pick a
        // testimonial.
        deviceInfo = new DeviceInfoProvider(activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets react. Landscape gets the compact form and portrait the regular one, then
        // the rows are refreshed with the same step refreshRecyclerLayout posts.
        if (AppUtils.isContextAlive(activity) && isAdded() && AppUtils.isTablet(activity)) {
            if (AppUtils.isLandscape(activity))
                applyCompactLayout();
            else
                applyRegularLayout();
            if (recyclerViewOne != null && recyclerViewTwo != null && viewExtra != null && layRecyclerView != null) {
                recyclerViewTwo.post(new DelayedAction(this, 2));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String myJson = RemoteConfigManager.getInstance().getOnboardingConfigJson();
            // A parse failure is printed and leaves onBoarding null.
            onBoarding = GsonProvider.getGson().fromJson(myJson, OnboardingConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A saved state means the fragment is being restored, so it goes straight to home and
        // finishes the activity. The rest of onCreate still runs afterwards.
        if (null != savedInstanceState) {
            openHome();
        }
        if (AppUtils.isContextAlive(activity)) {
            imageLoader = new ImageLoader(activity);
        }
        hideToolbar();
        // Clearing before each add keeps exactly two images and four titles if onCreate runs again
        // on the same instance.
        imagesArrayList.clear();

        imagesArrayList.add(R.drawable.ic_trust_play_store_rating);
        imagesArrayList.add(R.drawable.ic_trust_one_million_user);

        textArrayLists.clear();

        textArrayLists.add("Preparing Creative Tools...");
        textArrayLists.add("Finalizing Custom Setup...");
        textArrayLists.add("Almost Ready to Create...");
        textArrayLists.add("You're All Set!");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The tablet layout binds four extra views that only applyCompactLayout and
        // applyRegularLayout use.
        if (AppUtils.isTablet(activity)) {
            view = inflater.inflate(R.layout.fragment_trust_screen_tab, container, false);
            layWidth = view.findViewById(R.id.layWidth);
            viewTop = view.findViewById(R.id.viewTop);
            viewBottom = view.findViewById(R.id.viewBottom);
            layContainer = view.findViewById(R.id.layContainer);
        } else {
            view = inflater.inflate(R.layout.fragment_trust_screen, container, false);
        }

        // A findViewById result is null when the inflated layout lacks that id, and later code
        // checks each view before use.
        viewExtra = view.findViewById(R.id.viewExtra);
        progressBar = view.findViewById(R.id.progressBar);
        lottieAnimationButton = view.findViewById(R.id.lottieAnimationButton);
        layRecyclerView = view.findViewById(R.id.layRecyclerView);
        linearLayout = view.findViewById(R.id.linearLayout);
        tvTitle = view.findViewById(R.id.tvTitle);
        recyclerViewOne = view.findViewById(R.id.recyclerViewOne);
        recyclerViewTwo = view.findViewById(R.id.recyclerViewTwo);
        imgView = view.findViewById(R.id.imgView);
        imgReadyToGo = view.findViewById(R.id.imgReadyToGo);
        imgTopOpacityView = view.findViewById(R.id.imgTopOpacityView);
        imgBottom = view.findViewById(R.id.imgBottom);
        scrollView = view.findViewById(R.id.scrollView);
        svBackground1 = view.findViewById(R.id.svBackground1);
        svBackground2 = view.findViewById(R.id.svBackground2);
        imgTrust = view.findViewById(R.id.imgTrust);
        relBottomView = view.findViewById(R.id.relBottomView);
        imgBottomOpacityView = view.findViewById(R.id.imgBottomOpacityView);
        btnStartCreating = view.findViewById(R.id.btnStartCreating);
        // The initial form is chosen here because onConfigurationChanged runs only on later
        // changes.
        if (AppUtils.isContextAlive(activity) && isAdded() && AppUtils.isTablet(activity)) {
            if (AppUtils.isLandscape(activity))
                applyCompactLayout();
            else
                applyRegularLayout();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        // Drops the view references so the fragment no longer holds the old view tree. The null
        // checks in the helpers and callbacks then skip their view work.
        super.onDestroyView();
        if (layRecyclerView != null) {
            layRecyclerView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (tvTitle != null) {
            tvTitle = null;
        }
        if (relBottomView != null) {
            relBottomView = null;
        }
        if (imgView != null) {
            imgView = null;
        }
        if (imgReadyToGo != null) {
            imgReadyToGo = null;
        }
        if (imgBottom != null) {
            imgBottom = null;
        }
        if (imgTopOpacityView != null) {
            imgTopOpacityView = null;
        }
        if (scrollView != null) {
            scrollView = null;
        }
        if (recyclerViewOne != null) {
            recyclerViewOne = null;
        }
        if (recyclerViewTwo != null) {
            recyclerViewTwo = null;
        }
        if (imgTrust != null) {
            imgTrust = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // releaseResources runs a second time here; its null checks skip what onDestroy already
        // released.
        releaseResources();
    }

    public void onLottiePause() {
        // Pauses only while the bottom bar is visible, matching animateView, which starts the
        // button only after showing the bar.
        if (relBottomView != null && relBottomView.getVisibility() == View.VISIBLE) {
            if (lottieAnimationButton != null) {
                lottieAnimationButton.pauseAnimation();
            }
        }
    }

    public void onLottieResume() {
        if (relBottomView != null && relBottomView.getVisibility() == View.VISIBLE) {
            if (lottieAnimationButton != null) {
                // The isAnimating check avoids resuming an animation that is already running.
                if (!lottieAnimationButton.isAnimating()) {
                    lottieAnimationButton.resumeAnimation();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onAnimPause();
        onLottiePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        onAnimResume();
        onLottieResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        onAnimStop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so that a recreated view lets fadeOutText and onProgressComplete act again.
        isProgressCompleted = false;
        // Phones only: window insets on the root view go to MultiTypeHelper together with the
        // upper and lower halves.
        if (AppUtils.isContextAlive(activity) && isAdded() && !AppUtils.isTablet(activity)) {
            View upperView = view.findViewById(R.id.rootView);
            LinearLayout upperHalf = linearLayout;
            RelativeLayout bottomHalf = relBottomView;
            if (upperView != null) {
                MultiTypeHelper insetsListener = new MultiTypeHelper(5, upperHalf, bottomHalf);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(upperView, insetsListener);
            }
        }

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            try {
                // The country is lowercased here and later matched case-insensitively against each
                // testimonial's region code.
                String countryName = deviceInfo.getCountry().toLowerCase();
                String appPromotionJson = AssetReader.readAsset(baseActivity, "testimonial/testimonials.json");
                TestimonialsResponse testimonialsResponse = GsonProvider.getGson().fromJson(appPromotionJson, TestimonialsResponse.class);
                ArrayList<AppPromotion> tempArrayList = testimonialsResponse.getTestimonials();
                // Row one takes the first testimonial, then the country match or the next one,
                // then the next. Row two takes up to three more. Example: for A..G with D
                // matching, row one gets A, D, B and row two C, E, F. With no match, row one gets
                // A, B, C and row two D, E, F.
                if (tempArrayList != null && !tempArrayList.isEmpty() && countryName != null) {
                    trustTestimonialArrayList1.clear();
                    trustTestimonialArrayList2.clear();
                    AppPromotion countryTestimonial = null;
                    Iterator<AppPromotion> it = tempArrayList.iterator();
                    // Only the first match is kept and removed, so it cannot appear again in
                    // either row.
                    while (it.hasNext()) {
                        AppPromotion testimonial = it.next();
                        if (testimonial.getContry_region_code() != null && testimonial.getContry_region_code().equalsIgnoreCase(countryName)) {
                            countryTestimonial = testimonial;
                            it.remove();
                            break;
                        }
                    }
                    // Because of the break, each of these loops takes at most the head of what
                    // remains; an empty list adds nothing.
                    for (it = tempArrayList.iterator(); it.hasNext(); ) {
                        AppPromotion testimonial = it.next();
                        trustTestimonialArrayList1.add(testimonial);
                        it.remove();
                        break;
                    }
                    if (countryTestimonial != null) {
                        trustTestimonialArrayList1.add(countryTestimonial);
                    } else {
                        for (it = tempArrayList.iterator(); it.hasNext(); ) {
                            AppPromotion testimonial = it.next();
                            trustTestimonialArrayList1.add(testimonial);
                            it.remove();
                            break;
                        }
                    }
                    for (it = tempArrayList.iterator(); it.hasNext(); ) {
                        AppPromotion testimonial = it.next();
                        trustTestimonialArrayList1.add(testimonial);
                        it.remove();
                        break;
                    }
                    // Keeps taking items until row two holds three or the list runs out; any
                    // leftovers go unused.
                    for (it = tempArrayList.iterator(); it.hasNext(); ) {
                        AppPromotion testimonial = it.next();
                        trustTestimonialArrayList2.add(testimonial);
                        it.remove();
                        if (trustTestimonialArrayList2.size() >= 3) {
                            break;
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        if (scrollView != null && svBackground1 != null && svBackground2 != null) {
            scrollView.setOnTouchListener(new BackgroundTouchListener(1));
            svBackground1.setOnTouchListener(new BackgroundTouchListener(2));
            svBackground2.setOnTouchListener(new BackgroundTouchListener(3));
        }
        if (btnStartCreating != null) {
            btnStartCreating.setOnClickListener(new IndexedClickListener(this, 1));
        }

        if (imgReadyToGo != null) {
            // Hidden with GONE until onProgressComplete makes it visible.
            imgReadyToGo.setVisibility(View.GONE);
        }

        if (progressBar != null) {
            // 12 * 80 * 10 gives a maximum of 9600.
            progressBar.setMax(12 * 80 * 10);
        }

        // Start state: the trust scroll and top overlay are shown, while the testimonial rows and
        // bottom image stay INVISIBLE and keep their space.
        if (scrollView != null && imgTopOpacityView != null && layRecyclerView != null && imgBottom != null) {
            scrollView.setVisibility(View.VISIBLE);
            imgTopOpacityView.setVisibility(View.VISIBLE);
            layRecyclerView.setVisibility(View.INVISIBLE);
            imgBottom.setVisibility(View.INVISIBLE);
        }

        try {
            // Timeline steps fire 2 s, 4 s, 6 s, 6.1 s and 9.1 s from here, with one more action
            // at 6.4 s. All use the fragment handler, so releaseResources cancels any still
            // pending.
            handler.postDelayed(new TimedStepAction(this, 0), 2000);
            handler.postDelayed(new TimedStepAction(this, 1), 4000);
            handler.postDelayed(new TimedStepAction(this, 2), 6000);
            handler.postDelayed(new TimedStepAction(this, 3), 6100);
            handler.postDelayed(new TimedStepAction(this, 4), 9100);
            handler.postDelayed(new DelayedAction(this, 0), 6400);

            // Queued with no delay, so it runs once the main thread is free, ahead of every timed
            // step.
            handler.post(new DelayedAction(this, 1));
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // The open event is logged only when the remote config sets its flag to 1.
        if (onBoarding != null && onBoarding.getMixpanel_onboarding_open_events_enabled() == 1) {
            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_onboarding_trust_screen", null);
        }

        View upperHalf = view.findViewById(R.id.upperView);
        if (upperHalf != null) {
            upperHalf.setOnTouchListener(new TouchListener(this, 4));
        }
    }
}
