/*
 * Pre-trial screen fragment. On creation it reads the "come_from" argument, hides the toolbar and
 * logs an open event carrying app-open count, pro status and design count. On tablets it inflates
 * a separate layout and resizes four views through LinearLayout weights, using tablet weights in
 * landscape and phone weights in portrait, both when the view is built and on configuration
 * changes. After the view exists it posts a delayed animation task, listens to the switch
 * animation and titles the screen with the free-trial day count. Both Lottie views pause and
 * resume with the fragment and are cancelled when the view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.menu.maker.R;

public class PreTrialEnableFragment extends BaseToolbarFragment {

    public static String TAG = "Mj0";

    /**
     * Set in onAttach; every context-alive check in this class tests this field, so those checks
     * fail until the fragment is attached.
     */
    Activity baseActivity;

    private View view;

    private TextView txtTitle;
    /**
     * These three views and layContainer are only looked up from the tablet layout, so on phones
     * they stay null, which is why each weight method null-checks them one by one.
     */
    private View viewTop, viewBottom;
    private LinearLayout layWidth;
    private CardView layContainer;

    private String COME_FROM;
    /**
     * Loaded from resources in onCreate and later passed to PriceFormatter to work out the trial
     * length shown in the title.
     */
    private String FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";

    LottieAnimationView lottieAnimation;
    LottieAnimationView lottieSwitch;

    // Opens the purchase flow with "onboarding" as its source
    public static void openPurchaseScreen(PreTrialEnableFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // The same alive-and-added check is made again just before showing the paywall.
        if (AppUtils.isContextAlive(activity) && fragment.isAdded()) {
            Bundle bundle = com.facebook.ads.a.e("come_from", "onboarding", "is_from", "");
            if (AppUtils.isContextAlive(activity) && fragment.isAdded()) {
                PaywallManager.getInstance().showPromoScreen(activity, bundle, new CallbackHandler(fragment, 26, activity, false));
            }
        }
    }

    // Applying weights of (fragment_pre_trial_enable_tab.xml)
    public final void applyPhoneWeights() {
        if (!AppUtils.isContextAlive(baseActivity)) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (layWidth != null) {
            // The cast assumes the parent is a LinearLayout; any other parent type would throw
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layWidth.getLayoutParams();
            layoutParams.weight = 0.75f;
            // Setting the params back, rather than only editing the weight in place, makes the
            // view request a new layout so the weight takes effect.
            layWidth.setLayoutParams(layoutParams);
        }

        if (layContainer != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layContainer.getLayoutParams();
            layoutParams.weight = 0.7f;
            layContainer.setLayoutParams(layoutParams);
        }

        if (viewBottom != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            layoutParams.weight = 0.15f;
            viewBottom.setLayoutParams(layoutParams);
        }

        if (viewTop != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.weight = 0.15f;
            viewTop.setLayoutParams(layoutParams);
        }
    }

    // Applying weights of (fragment_pre_trial_enable_tab.xml)
    public final void applyTabletWeights() {
        if (!AppUtils.isContextAlive(baseActivity)) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (layWidth != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layWidth.getLayoutParams();
            layoutParams.weight = 0.4f;
            layWidth.setLayoutParams(layoutParams);
        }

        if (layContainer != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layContainer.getLayoutParams();
            layoutParams.weight = 0.87f;
            layContainer.setLayoutParams(layoutParams);
        }

        if (viewBottom != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            layoutParams.weight = 0.065f;
            viewBottom.setLayoutParams(layoutParams);
        }

        if (viewTop != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.weight = 0.065f;
            viewTop.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.baseActivity = activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!AppUtils.isContextAlive(baseActivity)) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        // Only tablets re-apply weights because only the tablet layout binds the weighted views; a
        // tablet turned to portrait falls back to the phone weights.
        if (AppUtils.isTablet(baseActivity)) {
            if (AppUtils.isTablet(baseActivity)) {
                if (AppUtils.isLandscape(baseActivity)) {
                    applyTabletWeights();
                } else {
                    applyPhoneWeights();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only while the activity is alive; otherwise COME_FROM keeps its null
        // default.
        if (AppUtils.isContextAlive(baseActivity)) {
            Bundle args = getArguments();
            if (args != null) {
                COME_FROM = args.getString("come_from");
            }
        }

        // getString needs the fragment attached, which holds here since onCreate runs after
        // onAttach.
        FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        hideToolbar();

        Bundle bundleOne = new Bundle();
        // Counts are turned into strings by concatenating with "", and pro status is sent as "1"
        // or "0".
        bundleOne.putString("app_open_count", "" + AppSettings.getInstance().getAppOpenCount());
        bundleOne.putString("is_pro_user", AppSettings.getInstance().isPurchaseAdFree() ? "1" : "0");
        bundleOne.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
        PurchaseAnalytics.getInstance().logAnalyticsEvent("pre_yearly_trial_1_screen_open", bundleOne);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets get the _tab layout plus the four weighted views; phones get the plain layout
        // and none of them.
        if (AppUtils.isTablet(baseActivity)) {
            view = inflater.inflate(R.layout.fragment_pre_trial_enable_tab, container, false);
            layWidth = view.findViewById(R.id.layWidth);
            viewTop = view.findViewById(R.id.viewTop);
            viewBottom = view.findViewById(R.id.viewBottom);
            layContainer = view.findViewById(R.id.layContainer);
        } else {
            view = inflater.inflate(R.layout.fragment_pre_trial_enable, container, false);
        }

        // These lookups run for both layouts, so both must define txtTitle and the two animation
        // views.
        txtTitle = view.findViewById(R.id.txtTitle);

        lottieAnimation = view.findViewById(R.id.lottieAnimation);
        lottieSwitch = view.findViewById(R.id.lottieSwitch);

        // If the fragment is already detached, the view is returned without applying weights.
        if (!AppUtils.isContextAlive(baseActivity)) {
            return view;
        }

        if (!isAdded()) {
            return view;
        }

        if (AppUtils.isTablet(baseActivity)) {
            if (AppUtils.isLandscape(baseActivity)) {
                applyTabletWeights();
            } else {
                applyPhoneWeights();
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the fields after cancelling makes the null checks in onPause and onResume skip
        // the animations once the view is gone.
        if (lottieSwitch != null) {
            lottieSwitch.cancelAnimation();
            lottieSwitch = null;
        }

        if (lottieAnimation != null) {
            lottieAnimation.cancelAnimation();
            lottieAnimation = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both animations must still exist; they are paused and resumed together, never one alone.
        if (lottieSwitch != null && lottieAnimation != null) {
            lottieSwitch.pauseAnimation();

            lottieAnimation.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is hidden on every resume as well as in onCreate, so it stays hidden when
        // the user returns.
        hideToolbar();

        if (lottieSwitch != null && lottieAnimation != null) {
            lottieSwitch.resumeAnimation();

            lottieAnimation.resumeAnimation();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Handler handler = new Handler(Looper.getMainLooper());
        // The task runs on the main thread 200 ms after the view is created.
        handler.postDelayed(new PreTrialAnimationRunnable(this, 4), 200L);

        // lottieSwitch is used without a null check, so a layout lacking that id would throw
        // NullPointerException here.
        lottieSwitch.addAnimatorListener(new FragmentWrapper(this, 5));

        if (txtTitle != null) {
            // The day count comes from the yearly trial product id; for example a value of 7 gives
            // the title "Your 7 Days free trial".
            int trialPeriod = PriceFormatter.getFreeTrialDays(baseActivity, FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID, "PURCHASE_PRE_TRIAL_ENABLE_SCREEN", "> onViewCreated \n");
            txtTitle.setText("Your " + trialPeriod + " Days free trial");
        }
    }
}
