/*
 * Shows a purchase-success dialog with confetti. On OK or close it notifies a listener, dismisses
 * itself and opens a rate-us dialog. The lifecycle sets it up in order. onCreate records the
 * display width. onCreateView binds the card, buttons and confetti view. onViewCreated attaches
 * click, layout and key listeners. onActivityCreated styles the window, sizes the card on tablets
 * and starts confetti. onStart makes the system bars transparent. This class never assigns the
 * activity or purchaseListener fields, so they hold whatever was put there before the fragment
 * runs. Several steps are skipped while activity fails AppUtils.isContextAlive.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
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
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.menu.maker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class PurchaseSuccessDialogFragment
        extends androidx.fragment.app.DialogFragment
        implements View.OnClickListener {
    /**
     * Static and mutable: onDestroy and onDetach set it to null, and every later reader of the
     * field sees that null, not just this instance.
     */
    public static String TAG = "PurchaseSuccessDialogFragment";
    /**
     * Display width in pixels, captured once in onCreate and used by onActivityCreated to size the
     * card on tablets.
     */
    public int screenWidth;
    public Activity activity;
    public Updatable purchaseListener;
    public boolean confettiStarted = false;
    public boolean needsRelayout = false;
    /**
     * Raw list that prepareConfetti fills with four colour ints; it is cleared first on each call,
     * so repeated calls such as on rotation keep exactly four entries.
     */
    public final ArrayList confettiColors = new ArrayList();
    public ImageView btnClose;
    public CardView btnOk;
    public KonfettiView konfettiView;
    /**
     * Reused buffer that onCreate fills from the activity's default display.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public CardView layContainer;

    /**
     * Rebuilds the colour list, then schedules a ScreenTask on this fragment 100 ms later. It is
     * called from onActivityCreated and again on every configuration change.
     */
    public final void prepareConfetti() {
        this.confettiColors.clear();
        this.confettiColors.add(getResources().getColor(R.color.color_1));
        this.confettiColors.add(getResources().getColor(R.color.color_2));
        this.confettiColors.add(getResources().getColor(R.color.color_3));
        this.confettiColors.add(getResources().getColor(R.color.color_4));

        // No task is posted once onDestroyView has dropped konfettiView, or when the fragment is
        // no longer added.
        if (konfettiView != null && this.isAdded()) {
            (new Handler()).postDelayed(new ScreenTask(this, 5), 100L);
        }

    }

    /**
     * Builds and shows the rate-us dialog on the host activity after this dialog is dismissed. It
     * does nothing when the activity is not alive, and any throwable while building, showing or
     * sizing it is printed and swallowed.
     */
    public final void showRateUsDialog() {
        try {
            if (AppUtils.isContextAlive(activity)) {
                RateDialogBuilder builder = new RateDialogBuilder(this.activity);
                builder.icon = ContextCompat.getDrawable(this.activity, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.title = getString(R.string.app_name);
                builder.showCloseButton = true;
                builder.showLaterButton = false;
                StringBuilder urlBuilder = new StringBuilder();
                // The store link is a fixed prefix followed by the activity's package name.
                builder.storeUrl = urlBuilder.append("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString();
                builder.listener = new MultiEventListener(this, 3);


                RateDialog rateDialog = builder.build();

                // The window can be null, so the animation style is set only when one exists.
                if (rateDialog.getWindow() != null) {
                    rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }

                rateDialog.show(AnimationType.LOTTIE);
                // Key events on the rate dialog go through the same DialogBackKeyListener type
                // used by this fragment's own dialog, here with a dispatcher wrapping the rate
                // dialog.
                ListenerDispatcher dismissAction = new ListenerDispatcher(rateDialog, 12);
                DialogBackKeyListener keyListener = new DialogBackKeyListener(this, dismissAction);
                rateDialog.setOnKeyListener(keyListener);

                // Only on tablets is the shown rate dialog resized to a fraction of the display
                // width; phones keep the dialog's default width.
                if (AppUtils.isContextAlive(activity) && AppUtils.isTablet(activity)) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                    Display display;

                    if (AppUtils.isContextAlive(activity) && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
                        display = activity.getWindowManager().getDefaultDisplay();

                    } else {
                        display = null;
                    }

                    Window window = rateDialog.getWindow();

                    if (display != null && window != null && window.getAttributes() != null) {
                        display.getMetrics(metrics);
                        // Copying the current attributes first keeps everything except the width
                        // unchanged when setAttributes applies them.
                        params.copyFrom(window.getAttributes());
                        float widthRatio;
                        // isTablet has already passed to reach this point, so the ratio is 0.3 in
                        // landscape or 0.5 in portrait. For example, a 2560 px wide landscape
                        // display gives 768 px.
                        if (AppUtils.isTablet(activity)) {
                            if (AppUtils.isLandscape(activity)) {
                                widthRatio = 0.3F;
                            } else {
                                widthRatio = 0.5F;
                            }
                        } else {
                            widthRatio = 0.9F;
                        }

                        int width = (int) ((float) metrics.widthPixels * widthRatio);
                        params.width = width;
                        window.setAttributes(params);
                        return;
                    }
                }
            }

            return;
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs once the dialog and its window exist, so the window can be styled here with an
     * animation and a background colour. It then sizes the card on tablets and starts confetti.
     * Everything is skipped when the dialog, its window or a live activity is missing, and thrown
     * errors are printed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {

            if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                if (AppUtils.isContextAlive(activity)) {
                    Window window = this.getDialog().getWindow();
                    window.getAttributes().windowAnimations = R.style.PurchaseDialogAnimation;
                    window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.black_70_per)));
                    window.clearFlags(1024);

                    View layout = this.layContainer;
                    // Uses the width recorded in onCreate rather than reading the display again.
                    int screenWidth = this.screenWidth;
                    if (AppUtils.isContextAlive(activity) && this.isAdded()) {
                        if (AppUtils.isTablet(activity)) {


                            // The card is 40% of screenWidth in tablet landscape and 60% in tablet
                            // portrait; for example, 1600 px in portrait gives 960 px. Phones keep
                            // the width from the layout.
                            float mRatio = 0.0F;
                            if (AppUtils.isTablet(activity) && AppUtils.isLandscape(activity)) {
                                mRatio = 0.4F;
                            } else {
                                mRatio = 0.6F;
                            }

                            if (layout != null) {
                                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                                if (layoutParams != null) {
                                    int width = (int) ((float) screenWidth * mRatio);
                                    layoutParams.width = width;
                                    layoutParams.height = -2;
                                    layout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }

                    // Confetti is prepared only after the window is styled, under the same
                    // live-activity check.
                    this.prepareConfetti();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * OK and close share one path: notify purchaseListener, dismiss, then open the rate dialog.
     * The isShowing check makes a tap that arrives after dismissal do nothing, so the listener is
     * not notified again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // fall through

            case R.id.btnClose:
                try {

                    if (this.getDialog() != null && this.getDialog().isShowing()) {
                        Updatable listener = this.purchaseListener;
                        if (listener != null) {
                            // The listener runs before dismissal, while the dialog is still
                            // showing.
                            listener.update();
                        }

                        this.getDialog().dismiss();
                        // The rate dialog is built on the activity as context, not on this
                        // fragment's dialog.
                        this.showRateUsDialog();

                    }

                } catch (
                        Throwable e) {
                    e.printStackTrace();

                }

            // Any other view id is ignored.
            default:
        }


    }

    /**
     * Only resets needsRelayout and rebuilds the confetti; screenWidth and the card width set
     * earlier are not recomputed here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        this.needsRelayout = false;
        this.prepareConfetti();
    }

    /**
     * Applies the BSDStyle theme with style 0, then captures the display width for later sizing.
     * The capture is skipped if activity is not alive or the fragment is not yet added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, R.style.BSDStyle);
        if (AppUtils.isContextAlive(activity) && this.isAdded()) {
            WindowManager window = activity.getWindowManager();

            if (window != null && window.getDefaultDisplay() != null) {
                Display display = this.activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = this.displayMetrics;
                display.getMetrics(metrics);
                this.screenWidth = metrics.widthPixels;
            }
        }
    }

    /**
     * Only binds views; listeners are attached in onViewCreated and released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mm_dialog_purchase_successfull, container, false);

        btnOk = view.findViewById(R.id.btnOk);
        layContainer = view.findViewById(R.id.layContainer);
        btnClose = view.findViewById(R.id.btnClose);
        konfettiView = view.findViewById(R.id.viewKonfetti);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (TAG != null) {
            TAG = null;

        }
    }

    /**
     * Detaches click listeners and drops the view references, so nothing from the old view
     * hierarchy is touched after it is gone. A later onCreateView binds fresh ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = btnClose;
        if (view != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;

        }

        view = btnOk;
        if (view != null) {
            btnOk.setOnClickListener(null);
            btnOk = null;

        }

        if (konfettiView != null) {
            konfettiView = null;

        }

        if (layContainer != null) {
            layContainer = null;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (TAG != null) {
            TAG = null;

        }

    }

    /**
     * Runs each time the dialog becomes visible, so the system-bar styling is reapplied whenever
     * the fragment starts again. Any throwable is printed.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Colour 0 has every ARGB channel at zero, so both bars become fully
                    // transparent.
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    // Above API 30 a window flag is set; on API 30 and below the decor view's
                    // system-UI visibility flags are used instead.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setFlags(512, 512);
                    } else {
                        window.getDecorView().setSystemUiVisibility(1792);
                    }

                    // The edge-to-edge helper applies from API 29 on, overlapping the branch above
                    // for APIs 29 and 30.
                    if (Build.VERSION.SDK_INT >= 29) {
                        WindowUtils.setEdgeToEdge(window);
                    }

                    window.clearFlags(1024);
                    window.setSoftInputMode(16);
                    if (window.getDecorView() != null) {
                        View windowView = window.getDecorView();

                        // Light status/navigation bar appearance is turned off on both API paths
                        WindowInsetsControllerCompat windowController = WindowCompat.getInsetsController(window, window.getDecorView());

                        windowController.setAppearanceLightNavigationBars(false);
                        windowController.setAppearanceLightStatusBars(false);
                    }

                    return;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();

        }

    }

    /**
     * btnOk and btnClose are dereferenced without checks, so the inflated layout must contain both
     * ids. The card gets a ZoomInOnLayoutListener for global layout callbacks, and the dialog's
     * key listener wraps a CallbackAdapter on this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnOk.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        if (layContainer != null && this.layContainer.getViewTreeObserver() != null) {
            this.layContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ZoomInOnLayoutListener(this));
        }
        if (this.getDialog() != null) {
            Dialog dialog = this.getDialog();
            CallbackAdapter callbackAdapter = new CallbackAdapter(this, 7);
            SimpleDateFormat dateFormat = AppUtils.dateFormat;
            DialogBackKeyListener keyListener = new DialogBackKeyListener(this, callbackAdapter);
            // Key events go through DialogBackKeyListener with the fragment's callback.
            dialog.setOnKeyListener(keyListener);

        }
    }

    /**
     * Adds the fragment through its own transaction committed with state loss allowed, so showing
     * after the activity saved its state does not throw. If anything still throws, a fixed-message
     * throwable goes to AppUtils.logFatalException instead of the exception being rethrown.
     */
    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {

        try {

            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();

        } catch (
                Throwable e) {
            AppUtils.logFatalException(new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve"));
        }


    }
}
