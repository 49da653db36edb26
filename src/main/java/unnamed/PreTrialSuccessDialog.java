/*
 * Shows an expanded, non-draggable welcome bottom sheet whose title, description and button text
 * come from hasTrial, trialDays and startCreatingMode, with a confetti view fed by six gradient
 * colors. Tapping the start or close button runs handlePermissions. With no trial purchase, it
 * reports success through dismissCallback and closes. Otherwise, on API 31+ without exact-alarm
 * access it first shows a custom reminder dialog; if that access is already there, it checks
 * notification permission and asks via Dexter on API 33+ or a confirm dialog below that. Only when
 * notifications are allowed does onNotificationPermissionGranted launch PurchaseHelper, report
 * success and dismiss, and results for two request codes re-enter this chain through
 * onActivityResult.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import androidx.core.app.NotificationManagerCompat;
import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.Dexter;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class PreTrialSuccessDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public LinearLayout startButton;
    public KonfettiView confettiView;
    public TextView successDescription;
    public TextView titleView;
    public RelativeLayout rootLayout;
    /**
     * Context for color lookups, permission checks and settings intents. initColors reads colors
     * through it during onViewCreated, so it must be non-null by then.
     */
    public androidx.fragment.app.FragmentActivity activity;
    public AlertDialog alertDialog;
    /**
     * Receives onSuccess just before the sheet dismisses itself at the end of a flow; when it is
     * null the sheet still dismisses.
     */
    public ImageSelectionListener dismissCallback;
    public BottomSheetDialog bottomSheetDialog;
    public TextView purchaseButton;

    /**
     * trialDays, hasTrial and startCreatingMode are read only in onViewCreated, so they must be
     * set before the view is created to affect the text.
     */
    public int trialDays;
    public boolean hasTrial;
    public boolean startCreatingMode;

    /**
     * Filled with six colors by initColors, which requires it non-null; onDestroy and onDetach
     * clear it and set it to null.
     */
    public ArrayList gradientColors;
    /**
     * Reset to false on a tablet configuration change, just before the colors are rebuilt.
     */
    public boolean colorsAnimating;

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (rootLayout != null) {
                if (getActivity() != null) {
                    // Posting on rootLayout runs DispatchRunnable(this, 12) later on the main
                    // thread, after the current frame's work, and only while a host activity
                    // exists.
                    rootLayout.post(new DispatchRunnable(this, 12));
                }
            }

            final Dialog dialog = getDialog();
            if (dialog != null) {
                final Window window = dialog.getWindow();
                if (window != null) {
                    // Above R means API 31 and up: both bars become transparent with
                    // FLAG_LAYOUT_NO_LIMITS. On API 30 and below, the navigation bar is white and
                    // the layout flags extend content behind the system bars.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindow(window);
                    }

                    // FLAG_FULLSCREEN is cleared so the status bar stays shown, and ADJUST_RESIZE
                    // lets the window shrink for the keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        final View decorView = window.getDecorView();
                        // Status-bar icons are drawn for a dark background and navigation-bar
                        // icons for a light one.
                        WindowInsetsControllerCompat windowUiController = WindowCompat.getInsetsController(window, window.getDecorView());
                        windowUiController.setAppearanceLightStatusBars(false);
                        windowUiController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure in this styling is printed and swallowed, so onStart does not throw from
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets redo the posted layout work and rebuild the colors on a configuration
        // change; phones keep their current state.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (AppUtils.isTablet(activity)) {
                if (bottomSheetDialog != null) {
                    if (bottomSheetDialog.isShowing()) {
                        if (rootLayout != null) {
                            if (getActivity() != null) {
                                rootLayout.post(new DispatchRunnable(this, 12));
                            }
                        }
                    }
                }
                colorsAnimating = false;
                initColors();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getDialog() != null) {
                if (getDialog().getWindow() != null) {
                    if (AppUtils.isContextAlive(activity)) {
                        getDialog().getWindow().getAttributes().windowAnimations = R.style.FullScreenDialog;
                        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.black_70_per)));
                        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps do not cancel the dialog and the sheet cannot be dragged, so it stays
        // expanded until a flow dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        BottomSheetDialog bsd = (BottomSheetDialog) dialog;
        bottomSheetDialog = bsd;
        bsd.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setOnKeyListener(new DialogKeyListener(this, 0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.dialog_pre_trial_purchase_successfull, container, false);
        startButton = mainView.findViewById(R.id.btnStartDesigning);
        confettiView = mainView.findViewById(R.id.viewKonfetti);
        successDescription = mainView.findViewById(R.id.txtSuccessDescription);
        titleView = mainView.findViewById(R.id.txtTitle);
        rootLayout = mainView.findViewById(R.id.layRoot);
        purchaseButton = mainView.findViewById(R.id.btnSubsPurchase);

        // On API 31 and up, layRoot gets ViewRunnable(1, ...) as its window-insets listener.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            View viewById = mainView.findViewById(R.id.layRoot);
            if (viewById != null) {
                ViewRunnable insetsListener = new ViewRunnable(1, viewById);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(viewById, insetsListener);
            }
        }
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both clear the color list and set it to null, whichever runs
        // first; the null check makes the second call a no-op.
        if (gradientColors != null) {
            gradientColors.clear();
            gradientColors = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the confetti reference here means a later initColors no longer posts the
        // confetti animation.
        if (startButton != null) {
            startButton = null;
        }
        if (confettiView != null) {
            confettiView = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (gradientColors != null) {
            gradientColors.clear();
            gradientColors = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }

        // startCreatingMode true shows "Start Creating"; false shows "Continue".
        if (purchaseButton != null && startCreatingMode) {
            purchaseButton.setText("Start Creating");
        } else {
            purchaseButton.setText("Continue");
        }

        if (successDescription != null) {
            // Without a trial, a generic line is shown. A 3-day trial promises a reminder a day
            // before, and any other length, such as 7, reads "remind you 7 days before".
            if (hasTrial) {
                if (trialDays == 3) {
                    successDescription.setText("Congratulations! You can now create menus without limits! We’ll remind you a day before your trial ends.");
                } else {
                    successDescription.setText("Congratulations! You can now design without limits! We’ll remind you " + trialDays + " days before your trial ends.");
                }
            } else {
                successDescription.setText("Start creating menus without limits and enjoy full creative freedom.");
            }


        }

        if (titleView != null) {
            if (hasTrial) {
                // With trialDays 7, the title reads "Welcome to Your 7-Days" with "Free Trial!" on
                // a second line.
                titleView.setText("Welcome to Your " + trialDays + "-Days\nFree Trial!");
            } else {
                titleView.setText("Welcome to Menu Maker PRO!");
            }
        }

        initColors();

        if (getDialog() != null) {
            // Replaces the DialogKeyListener set in onCreateDialog: back is consumed, so the sheet
            // closes only through its button.
            getDialog().setOnKeyListener(new BackKeyBlocker(1));
        }
    }

    public final void onNotificationPermissionGranted() {
        // Nothing happens unless notifications are allowed: POST_NOTIFICATIONS granted on API 33+,
        // or notifications enabled below that. Otherwise the sheet stays open.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {

                // The order is purchase launch, then onSuccess if the fragment is still attached,
                // then dismissAllowingStateLoss, which avoids a state-loss exception if state was
                // already saved.
                new PurchaseHelper(activity).launchPurchase();
                if (AppUtils.isContextAlive(activity) && isAdded() && dismissCallback != null) {
                    getActivity();
                    dismissCallback.onSuccess();
                }
                dismissAllowingStateLoss();
            }
        } else {
            boolean notificationEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            if (notificationEnabled) {
                new PurchaseHelper(activity).launchPurchase();
                if (AppUtils.isContextAlive(activity) && isAdded() && dismissCallback != null) {
                    getActivity();
                    dismissCallback.onSuccess();
                }
                dismissAllowingStateLoss();
            }
        }
    }

    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                // On API 33+, POST_NOTIFICATIONS is a runtime permission asked through Dexter;
                // PermissionCallback(this, 13) handles the answer and ViewActionHandler(2) any
                // error.
                ArrayList perms = UiUtils.singletonList(Manifest.permission.POST_NOTIFICATIONS);
                Dexter.withContext(activity)
                        .withPermissions(perms)
                        .withListener(new PermissionCallback(this, 13)).
                        withErrorListener(new ViewActionHandler(2))
                        .onSameThread()
                        .check();
            }
        } else {
            try {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    // Below API 33 there is no runtime prompt, so an allow/not-now dialog is shown
                    // and DismissListener handles the choice.
                    AppDialog appDialog = ConfirmDialogFragment2.ofOkCancel(getString(R.string.allow_notification_title), getString(R.string.allow_notification_dis), getString(R.string.btn_allow), getString(R.string.btn_not_now));
                    appDialog.callback = new DismissListener(this);
                    AppDialog.showDialog(appDialog, activity);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void initColors() {
        // The colors are rebuilt from scratch, always six in this order. The confetti animation is
        // posted 100 ms later, and only while confettiView exists.
        gradientColors.clear();
        gradientColors.add(ContextCompat.getColor(activity, R.color.free_trial_color_1));
        gradientColors.add(ContextCompat.getColor(activity, R.color.free_trial_color_2));
        gradientColors.add(ContextCompat.getColor(activity, R.color.free_trial_color_3));
        gradientColors.add(ContextCompat.getColor(activity, R.color.free_trial_color_4));
        gradientColors.add(ContextCompat.getColor(activity, R.color.free_trial_color_5));
        gradientColors.add(ContextCompat.getColor(activity, R.color.free_trial_color_6));
        if (confettiView != null) {
            Handler handler = new Handler();
            handler.postDelayed(new PreTrialAnimationRunnable(this, 5), 100L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If exact alarms are now allowed, rerun the permission checks, which ask for the
        // notification permission when needed; otherwise go straight to the granted path, which re-checks.
        if (requestCode == 261125) {
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                handlePermissionsSafely();
            } else {
                onNotificationPermissionGranted();
            }
        } else if (requestCode == 251125) {
            // 251125 is the request code openNotificationSettings uses, so the permission state is
            // read again on return.
            if (AppUtils.isContextAlive(activity)) {
                onNotificationPermissionGranted();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // btnClose and btnStartDesigning start the same permission flow; any other id is ignored.
        int id = v.getId();
        if (id != R.id.btnClose) {
            if (id != R.id.btnStartDesigning) {
                return;
            }
        }
        try {
            handlePermissionsSafely();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps handlePermissions in the attached-context check and swallows any Throwable, so callers
     * such as onClick and onActivityResult cannot crash from it.
     */
    public final void handlePermissionsSafely() {
        try {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                handlePermissions();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void handlePermissions() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Without a trial purchase nothing is asked: the callback receives onSuccess and the
            // sheet closes.
            if (!AppSettings.getInstance().hasTrialPurchase()) {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (dismissCallback != null) {
                        getActivity();
                        dismissCallback.onSuccess();
                    }
                }
                dismissAllowingStateLoss();
                return;
            }

            boolean useCustomDialog = false;

            // Below API 31 exact alarms need no grant, so useCustomDialog stays false and the flow
            // goes straight to the notification check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !alarmManager.canScheduleExactAlarms()) {
                    useCustomDialog = true;
                }
            }

            // exact alarms are not allowed yet: ask for them before the notification permission
            if (useCustomDialog) {
                if (AppUtils.isContextAlive(activity)) {
                    // Recorded before the dialog shows.
                    AppSettings.getInstance().setNotificationPermissionAsked();
                    LayoutInflater layoutInflater = LayoutInflater.from(activity);
                    View view = layoutInflater.inflate(R.layout.mm_dialog_alarm_permission, null);
                    TextView viewTitle = (TextView) view.findViewById(R.id.txtReminderTitle);
                    TextView viewDesc = (TextView) view.findViewById(R.id.txtReminderDescription);
                    TextView btnYes = (TextView) view.findViewById(R.id.txtViewRE_Yes);
                    TextView btnNo = (TextView) view.findViewById(R.id.txtViewRE_No);
                    ImageView btnClose = (ImageView) view.findViewById(R.id.imageViewRE_close);
                    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view.findViewById(R.id.checkboxRE);
                    viewTitle.setText(getString(R.string.pre_trial_reminder_dialog_title));
                    viewDesc.setText(getString(R.string.pre_trial_reminder_dialog_desc));
                    btnYes.setText(getString(R.string.pre_trial_reminder_dialog_btn_allow));
                    btnNo.setText(getString(R.string.pre_trial_reminder_dialog_btn_cancel));
                    // The custom dialog's No, close and Yes views get
                    // PreTrialAlarmDialogClickListener codes 0, 1 and 2, and its keys go to
                    // DialogKeyListener(this, 1). This call then returns without checking
                    // notifications.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                    builder.setView(view);
                    alertDialog = builder.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    if (alertDialog != null) {
                        alertDialog.setCanceledOnTouchOutside(false);
                    }
                    appCompatCheckBox.setOnCheckedChangeListener(new ToggleListener(3));
                    btnNo.setOnClickListener(new PreTrialAlarmDialogClickListener(this, 0));
                    btnClose.setOnClickListener(new PreTrialAlarmDialogClickListener(this, 1));
                    btnYes.setOnClickListener(new PreTrialAlarmDialogClickListener(this, 2));
                    alertDialog.setOnKeyListener(new DialogKeyListener(this, 1));
                    AlertDialog dialog = alertDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    return;
                }

                return;
            }

            boolean hasNotifyPermission = false;

            // hasNotifyPermission stays false if the context is gone or the fragment is detached.
            // That routes to requestNotificationPermission, whose own guard then does nothing.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    boolean notificationEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                    hasNotifyPermission = notificationEnabled;

                } else {
                    int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
                    hasNotifyPermission = checkPermission == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (!hasNotifyPermission) {
                requestNotificationPermission();
            } else {
                onNotificationPermissionGranted();
            }
        }
    }

    /**
     * The intent carries app_package and app_uid as well as android.provider.extra.APP_PACKAGE, so
     * settings screens that read either form find the package.
     */
    public static void openNotificationSettings(PreTrialSuccessDialog object) {
        PreTrialSuccessDialog preTrialSuccessDialog = object;
        androidx.fragment.app.FragmentActivity activity1 = preTrialSuccessDialog.activity;
        final androidx.fragment.app.FragmentActivity context = activity1;
        try {
            if (AppUtils.isContextAlive(context) && preTrialSuccessDialog.isAdded()) {

                final Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", preTrialSuccessDialog.getString(R.string.app_package_name));
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", preTrialSuccessDialog.getString(R.string.app_package_name));

                // Started for result with 251125, so returning from settings re-runs
                // onNotificationPermissionGranted in onActivityResult.
                preTrialSuccessDialog.startActivityForResult(intent, 251125);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull androidx.fragment.app.FragmentManager fragmentManager, @Nullable String str) {
        try {
            // Adds itself in a transaction committed with state loss allowed, so showing after
            // onSaveInstanceState does not throw. Any other failure is logged as a fatal exception
            // with a fixed message and not rethrown.
            androidx.fragment.app.FragmentTransaction bar = fragmentManager.beginTransaction();
            bar.add(this, str);
            bar.commitAllowingStateLoss();
        } catch (Throwable th) {
            AppUtils.logFatalException(new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve"));
        }
    }

}
