/*
 * Runs the app's launch screen: it picks a phone or tablet layout, pins the font scale, updates
 * launch counters and first-open flags in AppSettings, and starts background MaintenanceTask jobs
 * on their own threads. On a rooted device it shows an exit dialog and stops setting up, so no
 * timer or navigation is started. Otherwise it starts a SplashTimer, and navigation to the home
 * screen is posted only when both timerFinished and activityResumed are true. The lifecycle
 * callbacks keep those two flags current, and navigateToHome builds the home intent, copies
 * selected extras and finishes this activity.
 */
package com.menu.maker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.menu.maker.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppCallbacks;
import unnamed.PurchaseAnalytics;
import unnamed.AppServiceConfig;
import unnamed.AppSettings;
import unnamed.MultiTypeHelper;
import unnamed.WindowInsetsPadder;
import unnamed.AppDialog;
import unnamed.DesignRepository;
import unnamed.ConfirmDialogFragment2;
import unnamed.MaintenanceTask;
import unnamed.DesignDbManager;
import unnamed.SplashTimer;
import unnamed.AppUtils;
import unnamed.ScreenTask;
import unnamed.BaseActivity;
import unnamed.BillingDispatcher;

public class MM_SplashActivity extends BaseActivity    {

    public static String TAG =  MM_SplashActivity.class.getSimpleName();
    public TextView loadingCounter;
    public ProgressBar progressBar;
    public LinearLayout linLayout,splashTextLayout;
    public TextView appVersion;
    public CountDownTimer countDownTimer;
    /**
     * Starts false and is never set true in this class; startNavigationIfReady waits for it.
     */
    public boolean timerFinished = false;
    /**
     * Starts true so a timer that finishes before the first onResume can still navigate; onPause
     * clears it and onResume sets it again.
     */
    public boolean activityResumed = true;
    public DesignRepository designRepository;

    /**
     * Set once in onCreate; while true, onResume never marks the activity resumed, so the splash
     * never navigates away.
     */
    public boolean isRooted = false;

    // Design count reported with the splash analytics event
    public int designCount = 0;
    /** Opened by MaintenanceTask (task 2) so the design database exists before it is counted. */
    public DesignDbManager designDbManager;

    public MM_SplashActivity() {
        super(0);
    }

    /**
     * Sends the current designCount as a string parameter, so a count still at its default is
     * reported as "0".
     */
    public final void  logAnalyticsEvent(){
        // Log the event when the splash screen is opened with design count
        Bundle eventParams = new Bundle();
        eventParams.putString("design_count", designCount + "");
        PurchaseAnalytics.getInstance().logAnalyticsEvent("open_splash_screen", eventParams);
    }

    /**
     * Both conditions are required, so whichever happens last triggers navigation: timer end while
     * paused is picked up by the next onResume. The ScreenTask is posted to the Handler of the
     * calling thread's looper rather than run inline.
     */
    public final void startNavigationIfReady() {
        if (timerFinished && activityResumed) {
            new Handler().post(new ScreenTask(this,10));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean mIsTablet = AppUtils.isTablet(this);
        if (mIsTablet) {
            int orientation = newConfig.orientation;
            // Landscape gives the image 0.5 and the text 1.0 of the weight; height 0 lets the
            // weights decide the split. The text block also gets a -50dp bottom margin, e.g.
            // density 2.0 gives -100 px.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //Logic to add landscape view for tablet goes here.
                if (linLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linLayout.getLayoutParams();
                    params.weight = 0.5f; // Increase this value for bigger image (e.g., 0.5 or 0.6)
                    params.height = 0; // Make it flexible
                    linLayout.setLayoutParams(params);
                }
                if (splashTextLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) splashTextLayout.getLayoutParams();
                    params.weight = 1.0f; // Adjust if needed for text view

                    params.height = 0; // Make it flexible
                    int bottomMarginInPx = (int) (-50 * getResources().getDisplayMetrics().density);
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMarginInPx);
                    splashTextLayout.setLayoutParams(params);

                }
            } else {
                //Logic to add portrait view for tablet goes here.

                if (linLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linLayout.getLayoutParams();
                    params.weight = 0.35f; // Increase this value for bigger image (e.g., 0.5 or 0.6)
                    params.height = 0; // Make it flexible
                    linLayout.setLayoutParams(params);
                }

                if (splashTextLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) splashTextLayout.getLayoutParams();
                    params.weight = 0.9f; // Adjust if needed for text view

                    params.height = 0; // Make it flexible
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // Remove negative margin
                    splashTextLayout.setLayoutParams(params);
                }

            }
        }
    }

    /**
     * Picks the unit by the floor of log base 1024: size 1536 gives log10(1536)/log10(1024) ≈
     * 1.06, index 1, 1536/1024 = 1.5, formatted "1.50 KB". Zero or negative sizes return early,
     * before log10 of a non-positive value is taken.
     */
    public static void formatFileSize(long size) {
        if(size <= 0){
            return;
        }
        final String[] sizeUnits = {"B", "KB", "MB", "GB", "TB"};

        // Calculate the appropriate unit and divide the size
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024));

        // Calculate the size in the selected unit
        double formattedSize = size / Math.pow(1024, unitIndex);

        // Format the result to 2 decimal places and add the unit
        String.format("%.2f %s", formattedSize, sizeUnits[unitIndex]);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean mIsTablet = AppUtils.isTablet(this);
        
        // The tablet layout has to be set before the findViewById calls below, because both
        // layouts are expected to supply the same ids.
        if (mIsTablet){
            setContentView(R.layout.mm_activity_splash_tab);

        }
        else {
            setContentView(R.layout.mm_activity_splash);
        }
        
        
        // Phones are locked to portrait unless the device runs API 26; on tablets the orientation
        // is left free.
        if (!getResources().getBoolean(R.bool.isTablet) && Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Forces fontScale to 1.0 and sets scaledDensity equal to density, so the user's system
        // text size does not enlarge sp text on this screen.
        if (AppUtils.isContextAlive(this)) {
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            if (configuration != null && displayMetrics != null) {
                float scale = 1.0f; // Default font size
                configuration.fontScale = scale;
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                android.view.Display display = wm.getDefaultDisplay();
                display.getMetrics(displayMetrics);
                displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
                getResources().updateConfiguration(configuration, displayMetrics);
            }
        }

        loadingCounter = findViewById(R.id.loadingCounter);
        progressBar = findViewById(R.id.horizontal_progress);
        appVersion = findViewById(R.id.appVersion);
        linLayout = findViewById(R.id.lin);
        splashTextLayout = findViewById(R.id.txtSplashView);

        // A user who is not logged in gets 1 added. A logged-in user with a count of at least 1
        // also gets 1; one with a count of 0 gets 3.
        if(!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_login", false)){
            AppSettings.getInstance().addAppOpenCount(1);
        }else{
            if(AppSettings.getInstance().getAppOpenCount() >= 1){
                AppSettings.getInstance().addAppOpenCount(1);
            }else{
                AppSettings.getInstance().addAppOpenCount(3);
            }
        }


        // Only a first counted open reaching exactly 1 sets these two flags. If addAppOpenCount
        // adds its argument, a fresh logged-in user goes from 0 to 3 and skips them.
        if(AppSettings.getInstance().getAppOpenCount() == 1){
            AppSettings settings = AppSettings.getInstance();
            ((SharedPreferences.Editor) settings.editor).putBoolean("is_fresh_user_for_v43", true);
            ((SharedPreferences.Editor) settings.editor).apply();
            AppSettings settings2 = AppSettings.getInstance();
            ((SharedPreferences.Editor) settings2.editor).putBoolean("is_lisi_to_designwiz_dialog_shown", true);
            ((SharedPreferences.Editor) settings2.editor).apply();
        }

        // Until the stored flag is true, task 2 runs on its own thread and this branch does not
        // log; once the flag is set, the stored total is logged right away.
        if(!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("old_user_design_count_query_fired", false)){
            new Thread(new MaintenanceTask(this,2)).start();
        }else {
            // Log the stored design count in Analytics
            designCount = AppSettings.getInstance().getTotalDesignCount();
            logAnalyticsEvent();

        }

        // Hands the launch intent to the billing dispatcher; onNewIntent does the same for later
        // intents.
        BillingDispatcher.getInstance().handleIntent(getIntent());


        // shutdown right after execute lets the queued task finish, then lets the single worker
        // thread end; the executor accepts no further tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor();


        executor.execute(new MaintenanceTask(this, 0));
        executor.shutdown();


        // Run the maintenance task at most once every 24 hours
        SharedPreferences prefs = ((SharedPreferences) AppSettings.getInstance().preferences);
        // A stored value of 0 means the job has never run.
        long lastClearedTime = prefs.getLong("KEY_LAST_OPTIMIZATION_TIME", 0); // default 0
        long currentTime = System.currentTimeMillis();
        // Check if 24 hours have passed
        boolean shouldClear = (lastClearedTime == 0) || (currentTime - lastClearedTime >= 24 * 60 * 60 * 1000);

        // The timestamp is saved even when the context is no longer alive and task 3 was skipped,
        // so it is not retried for another 24 hours.
        if (shouldClear) {
            int longClientDelayForExpired = AppServiceConfig.longClientDelay;

            if (AppUtils.isContextAlive(this)) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new MaintenanceTask(this,3));
                executorService.shutdown();
            }

            // Save the current time
            AppSettings settings = AppSettings.getInstance();
            ((SharedPreferences.Editor) settings.editor).putLong("KEY_LAST_OPTIMIZATION_TIME", currentTime);
            ((SharedPreferences.Editor) settings.editor).apply();
        }



        // Check for root
        if (AppUtils.isContextAlive(this)) {
            // A rooted device sees the exit dialog, and onCreate returns. Task 1, the version
            // text, the timer, the tablet layout tweaks and the insets listener are then never set
            // up.
            isRooted = CommonUtils.isRooted();
            if (isRooted) {
                // Any Throwable from building or showing the dialog is only printed; the return
                // below still stops setup.
                try {

                    AppDialog dialog = ConfirmDialogFragment2
                            .ofOkCancel(getString(R.string.closing_title), getString(R.string.closing_msg), getString(R.string.exit_app), "");
                    dialog.callback = new AppCallbacks(20);
                    AppDialog.show(dialog, this);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }


       // Reached only on non-rooted devices; runs on a plain thread that nothing joins or cancels.
       new Thread(new MaintenanceTask(this,1)).start();




        // Initialize device info and show the version name
        MultiTypeHelper.getEmptyInstance().buildDeviceInfo();
        if (appVersion != null) {
            appVersion.setText(MultiTypeHelper.getEmptyInstance().getVersionName());
        }

        // Start the splash timer depending on login status
        if (((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_login", false)) {
            if (progressBar != null) {
                progressBar.setMax(5); // Set the total count based on your timer
            }

            countDownTimer = new SplashTimer(this, 0).start();

        } else {

            if (progressBar != null) {
                progressBar.setMax(5); // Set the total count based on your timer
            }

            countDownTimer = new SplashTimer(this, 1).start();

        }

        // Applies the same weights as onConfigurationChanged for the starting orientation. In
        // landscape it also pushes the logo down 120dp, e.g. 240 px at density 2.0.
        if (mIsTablet){
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //Logic to add landscape view for tablet goes here.
                if (linLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linLayout.getLayoutParams();
                    params.weight = 0.5f; // Increase this value for bigger image (e.g., 0.5 or 0.6)
                    params.height = 0; // Make it flexible
                    linLayout.setLayoutParams(params);
                }
                if (splashTextLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) splashTextLayout.getLayoutParams();
                    params.weight = 1.0f; // Adjust if needed for text view

                    params.height = 0; // Make it flexible
                    int bottomMarginInPx = (int) (-50 * getResources().getDisplayMetrics().density);
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMarginInPx);
                    splashTextLayout.setLayoutParams(params);

                }
                LottieAnimationView logoImageView = findViewById(R.id.imgSplashEditedLogo);
                LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logoImageView.getLayoutParams();
                logoParams.topMargin = (int) (120 * getResources().getDisplayMetrics().density); // Adjust this value as needed
                logoImageView.setLayoutParams(logoParams);
            } else {
                //Logic to add portrait view for tablet goes here.

                if (linLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linLayout.getLayoutParams();
                    params.weight = 0.35f; // Increase this value for bigger image (e.g., 0.5 or 0.6)
                    params.height = 0; // Make it flexible
                    linLayout.setLayoutParams(params);
                }

                if (splashTextLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) splashTextLayout.getLayoutParams();
                    params.weight = 0.9f; // Adjust if needed for text view

                    params.height = 0; // Make it flexible
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0); // Remove negative margin
                    splashTextLayout.setLayoutParams(params);
                }

            }
        }

        // The insets listener is attached only when the layout has a rootView, and it is given the
        // version label view.
        View rootView = findViewById(R.id.rootView);
        View root2 = findViewById(R.id.appVersion);

        if (rootView != null) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsPadder(null, root2, null, 1));
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling the timer stops further ticks or finish callbacks from reaching a destroyed
        // activity. Clearing the flags keeps startNavigationIfReady from passing afterwards.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        TAG = null;
        timerFinished = false;
        activityResumed = false;
        isRooted = false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BillingDispatcher.getInstance().handleIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the flag makes a timer that finishes while paused wait for onResume instead of
        // navigating in the background.
        activityResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rooted devices skip this, so the flag stays as onPause left it and no navigation is
        // attempted.
        if (!isRooted) {
            activityResumed = true;
            startNavigationIfReady();
        }
    }

    // -------------------- Standalone Methods -------------------

    public static void navigateToHome(MM_SplashActivity activity,boolean recoveryCase) {
        // Check that the activity is still usable
        if(!AppUtils.isContextAlive(activity)) {
            return; // Exit if activity is not in a valid state
        }

        // Check if the current device is a tablet
        boolean isTablet = AppUtils.isTablet(activity);
        if(isTablet) {
            // Start intent for tablet UI
            Intent intent = new Intent(activity, MM_HomeCardMainActivityTab.class);
            Intent intent2 = activity.getIntent();
            intent2.getBooleanExtra("is_come_from_free_trial_notification", false);
            // The free-trial flag is copied only when the launch intent carries extras and has
            // that key, so the home screen can tell "absent" from "false".
            if(intent2.getExtras() != null) {
                if(activity.getIntent().hasExtra("is_come_from_free_trial_notification")) {
                    intent.putExtra("is_come_from_free_trial_notification", intent2.getBooleanExtra("is_come_from_free_trial_notification", false));
                }
            }
                // recoveryCase is passed under the deep-link key, and every launch from here is
                // marked as coming from the splash screen.
                intent.putExtra("is_come_from_deep_link", recoveryCase);
                intent.putExtra("come_from_splash_screen", true);
                activity.startActivity(intent);
        } else {
            // Start intent for non-tablet UI
            Intent intent = new Intent(activity, MM_HomeCardMainActivity.class);
            Intent intent2 = activity.getIntent();
            intent2.getBooleanExtra("is_come_from_free_trial_notification", false);
            if(intent2.getExtras() != null) {
                if(activity.getIntent().hasExtra("is_come_from_free_trial_notification")) {
                    intent.putExtra("is_come_from_free_trial_notification", intent2.getBooleanExtra("is_come_from_free_trial_notification", false));
                }
            }
                intent.putExtra("is_come_from_deep_link", recoveryCase);
                intent.putExtra("come_from_splash_screen", true);
                activity.startActivity(intent);
        }

        // Finish the calling activity
        activity.finish();
    }

}
