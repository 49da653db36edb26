/*
 * Runs the settings screen. It sizes a header card, wires each settings row to a screen, URL or
 * dialog, and keeps the pro label, sign-in block and notification switch in step with stored
 * state. Purchase checks arrive through BillingManager callbacks (query results, failures, receipt
 * verification) and end in applyPurchase or onNoPurchaseFound. Those two write the ad-free flags
 * in AppSettings, which updatePurchaseButtonText and updateProButtonText then read. Sign-in
 * arrives through GoogleDriveAuthManager and SignInSyncManager callbacks and leads to Volley
 * requests for sign-up, user details and subscription status, whose static handlers retry, sign
 * out or show messages. These paths share the product ids read in onCreate, the isClicked
 * debounce, the session token in AppSettings and the flags isClickOnBtnSignIn, isShowSignInDialog
 * and isInitPayment, so onCreate must fill the ids before any purchase check runs.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import androidx.core.app.NotificationManagerCompat;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivityTab;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.user_guide.how_to_use.MM_HowToUseActivity;
import com.menu.maker.ui.user_guide.how_to_use.MM_HowToUseActivityTab;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivity;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivityTab;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivity;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivityTab;
import com.menu.maker.ui.view.MM_ScrollDirectionControlRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The fragment is itself the listener for billing events (BillingCallbacks, BillingEventListener)
 * and sign-in events (SignInListener), so the managers it registers with call straight back into
 * this instance. Clicks on the rows registered in onViewCreated all go through the single onClick
 * switch.
 */
public class SettingFragment extends BaseToolbarFragment implements View.OnClickListener, BillingCallbacks, SignInListener, BillingEventListener {

    /**
     * Static, so the value parsed in onCreate is shared by all instances and is still read at the
     * end of onCreate when the resource block was skipped. Before any parse it is 0, which matches
     * no case of the purchase-type switch.
     */
    public static int defaultPurchaseSelection;

    /**
     * Set in onAttach from baseActivity, not from the attach context. Most guards in this class
     * pass this field to AppUtils.isActivityAlive before they touch views or start screens.
     */
    Activity activity;
    private ImageLoader imageLoader;
    CircleImageView imgSignUser;
    private TextView txtUserName, txtUserEmail;
    private LinearLayout laySign, btnTestimonial;
    private View viewTestimonial,viewAccessOverview;

    private LinearLayout btnFeedBack, btnRateUs, btnRestorePurchase, btnShare, btnAboutUs, btnTutorialVideo, btnCustomerStories,btnUserGuide, btnMoreApp, btnHowToUseMenu, btnHowToUseMenuMaker, btnQrGuide, btnDeleteAccount, btnPrivacyPolicy,btnAccessOverviewAndBenefits;
    private Button btnSignIn, btnSignOut;
    private RelativeLayout layTitle, bottomView;

    /**
     * Mirrors whether the system currently allows this app's notifications. It is re-read on every
     * onResume because the switch cannot be toggled here and the user changes the setting on the
     * system screen.
     */
    private boolean isSwitchOpenNotification;
    private SwitchCompat switchNotification;
    /**
     * Used to post the runnable that ends the isClicked debounce 500 ms after a click. Both are
     * checked and the runnable removed in onDestroy and onDetach, so it cannot fire after the
     * fragment is gone.
     */
    private Handler handler;
    private Runnable runnable;

    private TextView txtGetPurchase;
    /**
     * Holds the exact-alarm permission dialog, so showAlarmPermissionDialog skips building a
     * second one while this one is still showing.
     */
    AlertDialog dialog;

    /**
     * Keeps this literal when onCreate skips its resource block. It is passed into the billing
     * error text built in onQueryPurchasesFailed.
     */
    private String appNAME = "MenuMaker";

    /**
     * Screen width in pixels and density, read in updateLayoutSizes. They are 0 until then.
     */
    private float device_width = 0, device_density = 0;

    /*Purchase*/
    private boolean isInitPayment = false;
    /**
     * Current product ids, read from string resources in onCreate. They stay empty strings when
     * the activity was not alive then; isSubscriptionActive rejects an empty id, and
     * handleQueryPurchases skips empty products.
     */
    private String ACTIVE_PURCHASE_ID_AD_FREE = "", ACTIVE_WEEKLY_PURCHASE_ID = "", ACTIVE_MONTHLY_PURCHASE_ID = "", ACTIVE_SIX_MONTHLY_PURCHASE_ID = "", ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "", FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = "";
    /**
     * Retired product ids grouped by billing period and loaded from string arrays. A failed array
     * lookup only prints and leaves that list empty, so the matching isXInactive check returns
     * false for every id.
     */
    private ArrayList<String> SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_MONTHLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_WEEKLY_INACTIVE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_SIX_MONTHS_INACTIVE_IDS_LIST = new ArrayList<>();
    private String OFFERS_TWELVE_MONTHLY_PURCHASE_ID = "";

    /**
     * pro_user_txt and get_pro_txt are the two labels written into txtGetPurchase. Only
     * purchase_restore_try_again gets an initial value here; the first two stay null until
     * onCreate.
     */
    private String pro_user_txt, get_pro_txt, purchase_restore_try_again = "";
    private String purchase_text_nothing_to_restore = "", purchase_text_restored_successfully = "";
    /**
     * CURRANT_PURCHASE_TYPE is derived once in onCreate from APPLICATION_PURCHASE_TYPE and the
     * selection number, and it is only compared in onQueryPurchasesFailed.
     */
    private String CURRANT_PURCHASE_TYPE = "", APPLICATION_PURCHASE_TYPE = "", PURCHASE_TYPE_INAPP = "", PURCHASE_TYPE_SUB = "", PURCHASE_TYPE_BOTH = "";
    private int PURCHASE_SELECTION_TYPE = 0;

    //Constraints
    private int DEFAULT_SETTING_IMG_WIDTH, DEFAULT_SETTING_IMG_HEIGHT, DEFAULT_SETTING_BOTTOM_IMG_HEIGHT, DEFAULT_SETTING_BOTTOM_IMG_TOTAL_HEIGHT;


    private BlogListAdapter learnMoreBlogAdapter;
    private MM_ScrollDirectionControlRecyclerView listLearnMore;
    private LinearLayout layLearnMore;
    ArrayList<BlogItem> learnBlogArrayList = new ArrayList<>();
    /**
     * Created together with the fragment, before any view exists, so the first onViewCreated can
     * execute it directly without making a new task.
     */
    private RssParseTask learnMoreBlogAsyncTask = new RssParseTask(this);
    private CardView cardMain, laySignOut;
    private LinearLayout layDeleteAccount;
    private ScrollView scrollView;
    ProgressBar progressUserProfile;

    private BaseRatingDialog ratingDialog;

    ConfirmDialogFragment2 confirmDialog;

    ContentResolverHolder databaseUtils;
    /**
     * Snackbars from showToast, showMessage and the no-network paths get this view passed together
     * with btnAboutUs.
     */
    private View anchorView;


    /**
     * Names the call path that last reached Google sign-in. onGoogleAuthSignIn and onGoogleSignOut
     * put it into their non-fatal Crashlytics record through formatDeveloperMessage.
     */
    private String currentGDAFunctionCall = "";


    /**
     * isClickOnBtnSignIn marks a sign-in started from btnSignIn, which makes onGoogleAuthSignIn
     * only refresh the views instead of calling the server; onGoogleSignOut clears it.
     * isShowSignInDialog makes onGoogleSignOut reopen the sign-in picker one time.
     */
    public boolean isExpireToken = false, isShowSignInDialog = false, isClickOnBtnSignIn = false;
    DesignRepository reEditDAO;


    /**
     * isClicked is one debounce flag shared by the sign-in button, the testimonial row and the
     * notification-switch touch. A click on any of them blocks all three until the flag is
     * cleared.
     */
    boolean isClicked,isGoogleSignInDialogShowed;
    /**
     * Parsed in onAttach. It stays null when the remote JSON is missing, empty or unparsable, and
     * onResume then keeps the header card shown.
     */
    private FreeTrialConfig freeTrialConfigResponse;


    /**
     * The attach context, which onResume and the restore click cast to BaseActivity. It is never
     * cleared, so it refers to the last host the fragment was attached to.
     */
    private Context context;

    /**
     * Reads the free-trial JSON on each attach. A parse failure is printed and leaves the earlier
     * config in place, which is null on the first attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = baseActivity;

        // Load FreeTrialConfig from RemoteConfigManager
        try {
            // Gson maps the JSON onto FreeTrialConfig. onResume reads only
            // getMenu_manage_option_priority from it.
            String freeTrialConfigJson = RemoteConfigManager.getInstance().getFreeTrialConfigJson();
            if (freeTrialConfigJson != null && !freeTrialConfigJson.isEmpty()) {
                this.freeTrialConfigResponse = GsonProvider.getGson().fromJson(freeTrialConfigJson, FreeTrialConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which server call was started last: 1 for account details, 2 for subscription
     * status, and 0 before either.
     */
    int CURRENT_API = 0;
    boolean isSessionLimitAlertShowed = false;
    /**
     * A one-shot value. sendSignUpRequest copies it into the request only when it is non-null and
     * then resets it to null, so the next sign-up leaves it out.
     */
    private Integer isDeleteOldSession = null;


    /**
     * The resource reads are guarded by the alive-and-added check. If they are skipped, the ids,
     * type strings and labels keep their defaults, and the purchase-type choice below works on
     * empty strings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isActivityAlive(activity) && isAdded()) {

            ACTIVE_PURCHASE_ID_AD_FREE = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            ACTIVE_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            ACTIVE_SIX_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            ACTIVE_WEEKLY_PURCHASE_ID = getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            OFFERS_TWELVE_MONTHLY_PURCHASE_ID = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

            // Each list is cleared before it is filled, so a recreated fragment does not collect
            // duplicate ids. Each array load has its own catch, so one missing array does not stop
            // the others.
            SUBS_WEEKLY_INACTIVE_IDS_LIST.clear();
            try {
                final String[] weeklyIds = getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS);
                SUBS_WEEKLY_INACTIVE_IDS_LIST.addAll(Arrays.asList(weeklyIds));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            SUBS_MONTHLY_INACTIVE_IDS_LIST.clear();
            try {
                final String[] monthlyIds = getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS);
                SUBS_MONTHLY_INACTIVE_IDS_LIST.addAll(Arrays.asList(monthlyIds));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.clear();
            try {
                final String[] sixMonthlyIds = getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS);
                SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.addAll(Arrays.asList(sixMonthlyIds));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.clear();
            try {
                final String[] tweleveMonthIds = getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS);
                SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.addAll(Arrays.asList(tweleveMonthIds));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            PURCHASE_TYPE_INAPP = getString(R.string.INAPP);
            PURCHASE_TYPE_SUB = getString(R.string.SUBS);
            PURCHASE_TYPE_BOTH = getString(R.string.BOTH);
            APPLICATION_PURCHASE_TYPE = getString(R.string.APPLICATION_PURCHASE_TYPE);
            // Stored in the static field, so later instances start from the same selection even
            // when their own resource block is skipped.
            defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
            PURCHASE_SELECTION_TYPE = defaultPurchaseSelection;


            purchase_text_restored_successfully = getString(R.string.purchase_text_restored_successfully);
            purchase_text_nothing_to_restore = getString(R.string.purchase_text_nothing_to_restore);

            appNAME = getString(R.string.app_name);

            purchase_restore_try_again = getString(R.string.purchase_restore_try_again);

        }
        PURCHASE_SELECTION_TYPE = defaultPurchaseSelection;
        // With a plain in-app or subscription setting, that type is used as is. With the combined
        // setting, selection 4 gives in-app and 1, 2, 3 or 5 give subscription. Example: BOTH with
        // selection 4 yields PURCHASE_TYPE_INAPP, while a selection outside 1 to 5 leaves
        // CURRANT_PURCHASE_TYPE empty.
        if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
            CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
        } else if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_SUB)) {
            CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
        } else if (APPLICATION_PURCHASE_TYPE.equals(PURCHASE_TYPE_BOTH)) {
            switch (PURCHASE_SELECTION_TYPE) {
                case 1:
                case 2:
                case 3:
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    break;
                case 4:
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_INAPP;
                    break;
                case 5:
                    CURRANT_PURCHASE_TYPE = PURCHASE_TYPE_SUB;
                    break;
            }
        }


        // Both helpers are built from this.activity, which onAttach has already set.
        // onGoogleSignOut later reads all designs through reEditDAO.
        reEditDAO = new DesignRepository(activity);
        databaseUtils = new ContentResolverHolder(activity);

        // These are read outside the guard above, so they need an attached fragment, which
        // Fragment.getString requires.
        pro_user_txt = this.getString(R.string.purchase_pro_user_txt);
        get_pro_txt = this.getString(R.string.purchase_get_pro_txt);
    }


    /**
     * The tablet layout is chosen only when the host is alive and reports a tablet. A missing id
     * leaves its field null, and the buttons wired in onViewCreated are used there without null
     * checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        if (AppUtils.isActivityAlive(baseActivity)) {
            if (AppUtils.isTablet(activity)) {
                view = inflater.inflate(R.layout.mm_fragment_setting_tab, container, false);
            } else {
                view = inflater.inflate(R.layout.mm_fragment_setting, container, false);
            }
        } else {
            view = inflater.inflate(R.layout.mm_fragment_setting, container, false);
        }
        cardMain = view.findViewById(R.id.cardMain);
        bottomView = view.findViewById(R.id.bottomView);

        laySign = view.findViewById(R.id.laySign);

        btnSignIn = view.findViewById(R.id.btnSignIn);

        btnMoreApp = view.findViewById(R.id.btnMoreApp);
        btnFeedBack = view.findViewById(R.id.btnFeedBack);
        btnRateUs = view.findViewById(R.id.btnRateUs);
        btnShare = view.findViewById(R.id.btnShare);
        btnAboutUs = view.findViewById(R.id.btnAboutUs);
        btnUserGuide=view.findViewById(R.id.btnUserGuide);
        btnHowToUseMenu = view.findViewById(R.id.btnHowToUseMenu);
        btnHowToUseMenuMaker = view.findViewById(R.id.btnHowToUseMenuMaker);
        btnQrGuide = view.findViewById(R.id.btnQrGuide);
        btnDeleteAccount = view.findViewById(R.id.btnDeleteAccount);
        btnPrivacyPolicy = view.findViewById(R.id.btnPrivacyPolicy);
        btnRestorePurchase = view.findViewById(R.id.btnRestorePurchase);
        layTitle = view.findViewById(R.id.layTitle);
        txtGetPurchase = view.findViewById(R.id.txtGetPurchase);
        switchNotification = view.findViewById(R.id.switchNotification);
        imgSignUser = view.findViewById(R.id.imgSignUser);
        txtUserName = view.findViewById(R.id.txtUserName);
        txtUserEmail = view.findViewById(R.id.txtUserEmail);
        btnSignOut = view.findViewById(R.id.btnSignOut);
        laySignOut = view.findViewById(R.id.laySignOut);
        progressUserProfile = view.findViewById(R.id.progressUserProfile);
        layDeleteAccount = view.findViewById(R.id.layDeleteAccount);
        btnTestimonial = view.findViewById(R.id.btnTestimonial);
        viewTestimonial = view.findViewById(R.id.viewTestimonial);
        btnTutorialVideo = view.findViewById(R.id.btnTutorialVideo);
        btnCustomerStories = view.findViewById(R.id.btnCustomerStories);
        listLearnMore = view.findViewById(R.id.listLearnMore);
        layLearnMore = view.findViewById(R.id.layLearnMore);
        scrollView = view.findViewById(R.id.scrollView);
        anchorView = view.findViewById(R.id.anchorView);
        btnAccessOverviewAndBenefits=view.findViewById(R.id.btnAccessOverviewAndBenefits);
        viewAccessOverview=view.findViewById(R.id.viewAccessOverview);

        // Sizes are applied right after the lookups, so the first layout pass already uses the
        // computed card and strip heights.
        updateLayoutSizes();

        return view;
    }

    /**
     * Fits the header card to the screen width minus 32 dp, keeping the 686 by 386 ratio (686 by
     * 183 on tablets). The bottom strip gets 50/193 of the card height, or 50/270 on landscape
     * tablets. Example: a 1080 px phone at density 3 gives width 984 and card height 984*386/686 =
     * 553. Nothing happens before the views exist or once the host is gone.
     */
    public final void updateLayoutSizes() {

        if (AppUtils.isActivityAlive(baseActivity) && null != cardMain && null != bottomView) {
            device_width = AppCallbacks.getScreenWidth(baseActivity);
            device_density = AppCallbacks.getScreenDensity(baseActivity);
            DEFAULT_SETTING_IMG_WIDTH = 686;
            DEFAULT_SETTING_IMG_HEIGHT = 386;
            if (AppUtils.isTablet(baseActivity)) {
                DEFAULT_SETTING_IMG_HEIGHT = 183;
            }
            DEFAULT_SETTING_BOTTOM_IMG_HEIGHT = 50;
            DEFAULT_SETTING_BOTTOM_IMG_TOTAL_HEIGHT = 193;

            if (AppUtils.isTablet(baseActivity) && AppUtils.isLandscape(baseActivity)) {
                DEFAULT_SETTING_BOTTOM_IMG_TOTAL_HEIGHT = 270;
            }

            // The 32 dp margin is converted to pixels with the density. At density 3 that is 96
            // px.
            float width = device_width - (32 * device_density);

            if (device_width <= 0 || device_width <= 0) {
                return;
            }
            cardMain.getLayoutParams().width = (int) width;
            cardMain.getLayoutParams().height = (int) (width * (float) DEFAULT_SETTING_IMG_HEIGHT / (float) DEFAULT_SETTING_IMG_WIDTH);
            cardMain.requestLayout();

            // The cast truncates the card height first, then the integer multiply and divide
            // truncate again: 553*50 = 27650, and 27650/193 = 143. On a 2000 px landscape tablet
            // at density 2: width 1936, card height 1936*183/686 = 516, strip height 516*50/270 =
            // 95.
            bottomView.getLayoutParams().height = (int) (width * (float) DEFAULT_SETTING_IMG_HEIGHT / (float) DEFAULT_SETTING_IMG_WIDTH) * DEFAULT_SETTING_BOTTOM_IMG_HEIGHT / DEFAULT_SETTING_BOTTOM_IMG_TOTAL_HEIGHT;
            bottomView.requestLayout();

        }
    }

    /**
     * Sizes are recomputed on rotation only for tablets, where landscape switches the strip
     * divisor from 193 to 270. Phone sizes stay as computed when the view was created.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isActivityAlive(baseActivity) && isAdded() && AppUtils.isTablet(baseActivity)) {
            updateLayoutSizes();
        }
    }

    /**
     * Wires the screen once the views exist. It starts the blog feed fetch, attaches the click and
     * touch listeners, shows the testimonial row according to remote config, then syncs the
     * sign-in block and profile.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parameter is reused to hold the laySetting child, which is the view the scroll
        // anchor is set up on.
        view = view.findViewById(R.id.laySetting);
        DialogUtils.setupScrollAnchor(view, scrollView, anchorView);

        try {
            String url = "https://menu-app.example/blog/category/menu/feed";
            // A recreated view refetches the feed with a new task, replacing the listed items.
            if (learnMoreBlogAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
                learnBlogArrayList.clear();
                learnMoreBlogAsyncTask = new RssParseTask(this);
            }
            // AsyncTask.execute throws IllegalStateException while the task is still running, as
            // when the view is recreated before the feed arrives. The catch below swallows it and
            // the running task carries on.
            learnMoreBlogAsyncTask.execute(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Only on Android 8.0 and 8.1 is the scroll view asked to bring layTitle into view.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                if (scrollView != null && layTitle != null) {
                    scrollView.requestChildFocus(layTitle, layTitle);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // The title is a literal, not a string resource.
        setToolbarTitle("Settings");

        // A new ImageLoader is made for each view. updateUserProfileUi skips the profile picture
        // while this is still null.
        imageLoader = new ImageLoader(activity);

        btnPrivacyPolicy.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        btnRestorePurchase.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnAboutUs.setOnClickListener(this);
        btnTutorialVideo.setOnClickListener(this);
        btnCustomerStories.setOnClickListener(this);

        btnUserGuide.setOnClickListener(this);
        btnHowToUseMenu.setOnClickListener(this);
        btnQrGuide.setOnClickListener(this);
        btnHowToUseMenuMaker.setOnClickListener(this);
        btnDeleteAccount.setOnClickListener(this);
        layTitle.setOnClickListener(this);

        btnSignOut.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        btnAccessOverviewAndBenefits.setOnClickListener(this);


        if (null != btnTestimonial) {
            btnTestimonial.setOnClickListener(this);
        }

        // The testimonial row and its divider follow the remote flag each time the view is
        // created. A click also rechecks the flag and requires a non-empty URL.
        if (btnTestimonial != null && viewTestimonial != null) {
            if (RemoteConfigManager.getInstance().isTestimonialEnabled())   {
                btnTestimonial.setVisibility(View.VISIBLE);
                viewTestimonial.setVisibility(View.VISIBLE);
            } else {
                btnTestimonial.setVisibility(View.GONE);
                viewTestimonial.setVisibility(View.GONE);
            }
        }


        // The switch is made non-clickable, so a tap never flips it. Its checked state is set only
        // from the system notification setting in onResume, and a touch opens the system screen
        // instead.
        switchNotification.setClickable(false);
        handler = new Handler();
        runnable = new ScreenTask(this, 6);

        if (null != switchNotification) {
            switchNotification.setClickable(false);
            switchNotification.setOnTouchListener(new SettingTouchListener(this, 0));
            // A checked-change listener also fires on the programmatic setChecked calls in
            // onResume whenever the state actually changes.
            switchNotification.setOnCheckedChangeListener(new NotificationSwitchListener(this, 3));
        }

        // loadLastSignedInAccount reports whether a Google account is signed in. Here it only tags
        // the call path for later logs.
        if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)) {
            currentGDAFunctionCall = "onViewCreated() > isSignedIn()";
        }


        // A view holds a single touch listener, so this call replaces the kind 0 listener set
        // above, and kind 1 is the one in effect.
        switchNotification.setOnTouchListener(new SettingTouchListener(this, 1));

        // The sign-in block and profile are refreshed here and again on every onResume.
        updateSignInView();
        updateUserProfileUi();

    }

    /**
     * A linear search of the retired monthly ids. It returns false for an empty list or a null id,
     * because String.equals(null) is false; the three checks below work the same way on their own
     * lists.
     */
    public final boolean isMonthlyInactive(String purchaseID) {
        boolean isMonthlyInactive = false;
        if (SUBS_MONTHLY_INACTIVE_IDS_LIST != null && SUBS_MONTHLY_INACTIVE_IDS_LIST.size() != 0) {
            for (String subscriptionID : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                if (subscriptionID.equals(purchaseID)) {
                    isMonthlyInactive = true;
                    break;
                }
            }
        }
        return isMonthlyInactive;
    }

    /**
     * handleQueryPurchases accepts a purchased product found in this list as a subscription, and
     * isSubscriptionActive then measures it with the six-month pair of numbers.
     */
    public final boolean isSixMonthInactive(String purchaseID) {
        boolean isSixMonthInactive = false;
        if (SUBS_SIX_MONTHS_INACTIVE_IDS_LIST != null && SUBS_SIX_MONTHS_INACTIVE_IDS_LIST.size() != 0) {
            for (String subscriptionID : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                if (subscriptionID.equals(purchaseID)) {
                    isSixMonthInactive = true;
                    break;
                }
            }

        }
        return isSixMonthInactive;
    }

    /**
     * Retired twelve-month ids are measured with the same pair of numbers as the current yearly,
     * free-trial yearly and offer yearly ids.
     */
    public final boolean isTwelveMonthInactive(String purchaseID) {
        boolean isTwelveMonthInactive = false;
        if (SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST != null && SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST.size() != 0) {
            for (String subscriptionID : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                if (subscriptionID.equals(purchaseID)) {
                    isTwelveMonthInactive = true;
                    break;
                }
            }

        }
        return isTwelveMonthInactive;
    }

    /**
     * This check runs first among the retired lists in isSubscriptionActive and
     * onQueryPurchasesFailed, so an id that appears here and in another list is treated as weekly.
     */
    public final boolean isWeeklyInactive(String purchaseID) {
        boolean isWeeklyInactive = false;
        if (SUBS_WEEKLY_INACTIVE_IDS_LIST != null && SUBS_WEEKLY_INACTIVE_IDS_LIST.size() != 0) {
            for (String subscriptionID : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                if (subscriptionID.equals(purchaseID)) {
                    isWeeklyInactive = true;
                    break;
                }
            }

        }
        return isWeeklyInactive;
    }


    /**
     * Decides whether a subscription bought at purchaseTime (epoch milliseconds) is still running.
     * The purchase date goes into a Calendar, and each known id passes its own pair of numbers to
     * UiUtils.isDateBefore along with the current time. The result is the negation, so true means
     * isDateBefore did not report the end as passed. A zero time, a null or empty id, or an id in
     * none of the groups gives FALSE.
     */
    public final Boolean isSubscriptionActive(String purchaseID, Long purchaseTime) {
        if (purchaseTime != 0 && purchaseID != null && !purchaseID.equals("")) {
            Date purchaseDate = new Date(purchaseTime);
            Date currentTime = new Date();
            // The formatter is handed to isDateBefore with the dates. Its pattern keeps
            // milliseconds and uses the device locale.
            String pattern = "yyyy-MM-dd HH:mm:ss.SSS";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTime(purchaseDate);
            // The current ids use these pairs: weekly (4, 1), monthly (2, 1), six-month (2, 6),
            // and the yearly, free-trial yearly and offer yearly ids (1, 1). Six-month and monthly
            // share the first number and differ only in the second.
            if (purchaseID.equals(ACTIVE_WEEKLY_PURCHASE_ID)) {
                return !UiUtils.isDateBefore(startTimeCalendar, 4, 1, simpleDateFormat, currentTime);
            } else if (purchaseID.equals(ACTIVE_MONTHLY_PURCHASE_ID)) {
                return !UiUtils.isDateBefore(startTimeCalendar, 2, 1, simpleDateFormat, currentTime);
            } else if (purchaseID.equals(ACTIVE_SIX_MONTHLY_PURCHASE_ID)) {
                return !UiUtils.isDateBefore(startTimeCalendar, 2, 6, simpleDateFormat, currentTime);
            } else if (purchaseID.equals(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
                return !UiUtils.isDateBefore(startTimeCalendar, 1, 1, simpleDateFormat, currentTime);
            } else if (purchaseID.equals(FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID)) {
                return !UiUtils.isDateBefore(startTimeCalendar, 1, 1, simpleDateFormat, currentTime);
            } else if (purchaseID.equals(OFFERS_TWELVE_MONTHLY_PURCHASE_ID)) {
                return !UiUtils.isDateBefore(startTimeCalendar, 1, 1, simpleDateFormat, currentTime);
            } else {
                // Retired ids reuse the pair of their period. The membership test has already
                // matched, so each inner loop finds the id and returns.
                if (isWeeklyInactive(purchaseID)) {
                    for (String subscriptionID : SUBS_WEEKLY_INACTIVE_IDS_LIST) {
                        if (purchaseID.equals(subscriptionID)) {
                            return !UiUtils.isDateBefore(startTimeCalendar, 4, 1, simpleDateFormat, currentTime);
                        }
                    }
                } else if (isMonthlyInactive(purchaseID)) {
                    for (String subscriptionID : SUBS_MONTHLY_INACTIVE_IDS_LIST) {
                        if (purchaseID.equals(subscriptionID)) {
                            return !UiUtils.isDateBefore(startTimeCalendar, 2, 1, simpleDateFormat, currentTime);
                        }
                    }
                } else if (isSixMonthInactive(purchaseID)) {
                    for (String subscriptionID : SUBS_SIX_MONTHS_INACTIVE_IDS_LIST) {
                        if (purchaseID.equals(subscriptionID)) {
                            return !UiUtils.isDateBefore(startTimeCalendar, 2, 6, simpleDateFormat, currentTime);
                        }
                    }
                } else if (isTwelveMonthInactive(purchaseID)) {
                    for (String subscriptionID : SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST) {
                        if (purchaseID.equals(subscriptionID)) {
                            return !UiUtils.isDateBefore(startTimeCalendar, 1, 1, simpleDateFormat, currentTime);
                        }
                    }
                }
                // Reached only by an id that is in none of the current or retired groups, such as
                // the ad-free in-app id.
                return Boolean.FALSE;
            }
        } else {
            return Boolean.FALSE;
        }
    }


    /**
     * Runs on every return to the screen. It re-registers with the sign-in sync manager, starts
     * billing once per view, re-reads the system notification permission, then refreshes the pro
     * label, the sign-in block and which header is visible.
     */
    @Override
    public void onResume() {
        super.onResume();


        // The attach context must be a BaseActivity here. setup with false is the ordinary resume
        // path; the restore click passes true.
        BaseActivity hostActivity = (BaseActivity) context;
        if (AppUtils.isActivityAlive(hostActivity) && isAdded()) {
            SignInSyncManager.getInstance().setup(this, hostActivity, false);
        }

        // isInitPayment is reset in onDestroyView, so billing is started once per view, not on
        // every resume. A failed alive check still sets the flag, and billing then waits for the
        // next view.
        if (!isInitPayment) {
            isInitPayment = true;
            if (AppUtils.isActivityAlive(this.activity) && isAdded()) {
                BillingManager.getInstance().initialize(this, this.activity);

            }
        }

        if (AppUtils.isActivityAlive(this.activity) && isAdded()) {
            isSwitchOpenNotification = NotificationManagerCompat.from(this.activity).areNotificationsEnabled();

            // The stored open_notification preference is overwritten with the live system value on
            // each resume, so it follows changes the user made on the system settings screen.
            AppSettings settings = AppSettings.getInstance();
            ((SharedPreferences.Editor) settings.editor).putBoolean("open_notification", isSwitchOpenNotification);
            ((SharedPreferences.Editor) settings.editor).apply();
            if (isSwitchOpenNotification) {
                switchNotification.setChecked(true);
                // With notifications on, the exact-alarm prompt may follow. It does nothing below
                // Android 12, when exact alarms are already allowed, when the stored
                // is_alarm_permission_dialog_show flag is true, or when the prompt is already
                // showing.
                showAlarmPermissionDialog(this);
            } else {
                switchNotification.setChecked(false);
            }

        }
        updatePurchaseButtonText();
        updateSignInView();
        updateUserProfileUi();

        // Handle menu_manage_option_priority
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            // The header card and the access-overview row are shown one at a time. An ad-free user
            // whose config has a menu_manage_option_priority of 0 sees only the row; everyone else
            // sees only the card. Example: ad-free with a null config, or with priority 1, keeps
            // the card.
            if (freeTrialConfigResponse != null && freeTrialConfigResponse.getMenu_manage_option_priority() == 0) {
                cardMain.setVisibility(View.GONE);
                viewAccessOverview.setVisibility(View.VISIBLE);
                btnAccessOverviewAndBenefits.setVisibility(View.VISIBLE);


            } else {
                cardMain.setVisibility(View.VISIBLE);
                viewAccessOverview.setVisibility(View.GONE);
                btnAccessOverviewAndBenefits.setVisibility(View.GONE);
            }
        }
        else {
            cardMain.setVisibility(View.VISIBLE);
            viewAccessOverview.setVisibility(View.GONE);
            btnAccessOverviewAndBenefits.setVisibility(View.GONE);
        }

    }


    /**
     * The signed-in block (sign-out card and delete-account row) is shown only when a Google
     * account is loaded and a non-empty session token is stored. A Google account without a token
     * still gets the sign-in layout.
     */
    public final void updateSignInView() {
        if (AppUtils.isActivityAlive(activity) && isAdded()) {

            GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity);
            AppSettings.getInstance().getQrCodeSessionToken();

            if (null != laySignOut) {
                // Both conditions are read fresh on every call, so clearing the token alone is
                // enough to switch back to the sign-in layout.
                if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity) && AppSettings.getInstance().getQrCodeSessionToken() != null && !AppSettings.getInstance().getQrCodeSessionToken().isEmpty()) {
                    currentGDAFunctionCall = "onResume() > isSignedIn()";
                    if (null != laySignOut && null != layDeleteAccount) {
                        laySignOut.setVisibility(View.VISIBLE);
                        layDeleteAccount.setVisibility(View.VISIBLE);
                        laySign.setVisibility(View.GONE);
                    }
                } else {
                    if (null != laySignOut && null != layDeleteAccount) {
                        laySignOut.setVisibility(View.GONE);
                        layDeleteAccount.setVisibility(View.GONE);
                        laySign.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Dispatches by view id. Rows that start screens or open URLs first check that the activity is
     * alive and the fragment is added, and sign-in and testimonial use the shared isClicked
     * debounce.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title card and the access-overview row further down both open the startup
            // paywall with come_from set to sidemenu.
            case R.id.layTitle: {
                FragmentActivity activity = getActivity();
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    Bundle params = CrashReporter.createBundle("come_from", "sidemenu");
                    PaywallManager.getInstance().showStartupPaywall(activity, params);

                }
                break;
            }
            case R.id.btnFeedBack:
                // Feedback and About open the same host activity, passing an index as
                // EXTRA_FRAGMENT_SIGNUP: 4 for feedback, 5 for about.
                int feedFragmentIndex = 4;
                openSignUpScreen(feedFragmentIndex);
                break;

            // Builds the rate dialog inline. showRateDialog below builds the same dialog but uses
            // back-key listener kind 5 instead of 4.
            case R.id.btnRateUs:
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    try {
                        if (AppUtils.isActivityAlive(activity)) {
                            final RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(activity);
                            rateDialogBuilder.isFromUserAction = true;
                            rateDialogBuilder.icon = ContextCompat.getDrawable(activity, R.drawable.ob_rate_us_app_logo_with_shadow);
                            rateDialogBuilder.title = getString(R.string.app_name);
                            rateDialogBuilder.cancelable = false;
                            rateDialogBuilder.autoDismiss = true;
                            rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                            rateDialogBuilder.listener = new CallbackAdapter(this, 9);
                            final RateDialog showDialog = rateDialogBuilder.build();
                            if (null != showDialog.getWindow()) {
                                showDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                            }
                            showDialog.show(AnimationType.LOTTIE);
                            showDialog.setOnKeyListener(new RateDialogBackKeyListener(showDialog, 4));
                            // On tablets the dialog width is a share of the screen width: 0.3 in
                            // landscape and 0.5 in portrait. Example: a 2560 px landscape screen
                            // gives 2560*0.3 = 768 px.
                            if (AppUtils.isActivityAlive(activity)) {
                                if (AppUtils.isTablet(activity)) {
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                    Display display = null;

                                    if (AppUtils.isActivityAlive(activity) && null != activity.getWindowManager() && null != activity.getWindowManager().getDefaultDisplay()) {
                                        display = activity.getWindowManager().getDefaultDisplay();
                                    }
                                    Window window = showDialog.getWindow();
                                    float deviceSize = 0;
                                    if (null != display && null != window && null != window.getAttributes()) {
                                        display.getMetrics(displayMetrics);
                                        layoutParams.copyFrom(window.getAttributes());
                                        if (AppUtils.isActivityAlive(baseActivity)) {
                                            if (AppUtils.isTablet(activity)) {
                                                if (AppUtils.isLandscape(activity)) {
                                                    deviceSize = 0.3f;
                                                } else {
                                                    deviceSize = 0.5f;
                                                }
                                            }
                                        } else {
                                            deviceSize = 0.9f;
                                        }
                                        layoutParams.width = (int) (displayMetrics.widthPixels * deviceSize);
                                        window.setAttributes(layoutParams);
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.btnShare:
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    AppUtils.shareText(activity, "", "Share Application");
                }

                break;

            case R.id.btnAboutUs:
                int aboutFragmentIndex = 5;
                openSignUpScreen(aboutFragmentIndex);
                break;
            // The three guide rows start their tablet or phone activity with userguide set to
            // true. btnUserGuide further down starts its activity without that extra.
            case R.id.btnQrGuide:
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    if (AppUtils.isTablet(activity)) {
                        Intent intent = new Intent(activity, MM_QRInfoScreenActivityTab.class);
                        intent.putExtra("userguide", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MM_QRInfoScreenActivity.class);
                        intent.putExtra("userguide", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btnHowToUseMenu:
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    if (AppUtils.isTablet(activity)) {
                        Intent intent = new Intent(activity, MM_UserGuideSettingActivityTab.class);
                        intent.putExtra("userguide", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MM_UserGuideSettingActivity.class);
                        intent.putExtra("userguide", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btnHowToUseMenuMaker:
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    if (AppUtils.isTablet(activity)) {
                        Intent intent = new Intent(activity, MM_MenuMakerInfoScreenActivityTab.class);
                        intent.putExtra("userguide", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MM_MenuMakerInfoScreenActivity.class);
                        intent.putExtra("userguide", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btnDeleteAccount:
                try {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        AppDialog newConfirmObj = ConfirmDialogFragment2.ofThemedOutsideTouch(activity.getString(R.string.sign_out_dialog_title), activity.getString(R.string.delete_account_dialog_msg), activity.getString(R.string.delete_account_dialog_btn1), activity.getString(R.string.delete_account_dialog_btn2));
                        newConfirmObj.listener = new CallbackRouter2(this, 8);
                        AppDialog.show(newConfirmObj, activity);


                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnMoreApp:
                // The inner and outer catch both turn a missing handler for the link into the same
                // toast. Other exceptions from openUrl are not caught in this case.
                try {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        try {
                            AppUtils.openUrl(activity, activity.getString(R.string.OB_LAB_PLAYSTORE_LINK));
                        } catch (ActivityNotFoundException e4) {
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (ActivityNotFoundException e3) {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.btnPrivacyPolicy:
                try {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        AppUtils.openUrl(activity, "https://menu-app.example/legal-information/privacy-policy/ ");
                    }
                } catch (ActivityNotFoundException e) {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btnTestimonial:
                // The testimonial opens only when the remote flag is on and a testimonial URL is
                // stored. The isClicked debounce stops a double tap from opening it twice, and the
                // click is logged with source setting before the URL opens.
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    if (RemoteConfigManager.getInstance().isTestimonialEnabled() && !AppSettings.getInstance().getTestimonialUrl(activity).isEmpty()) {
                        try {
                            if (!isClicked) {
                                isClicked = true;
                                if (null != handler && null != runnable) {
                                    handler.postDelayed(runnable, 500);
                                }
                                if (AppUtils.isActivityAlive(activity) && !AppSettings.getInstance().getTestimonialUrl(activity).isEmpty()) {

                                    AppUtils.logTestimonialClick("setting");

                                    try {
                                        AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                                    } catch (
                                            ActivityNotFoundException e4) {
                                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.btnTutorialVideo:
                try {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        try {
                            AppUtils.openUrl(activity, activity.getString(R.string.OB_TUTORIAL_VIDEO_LINK));
                        } catch (ActivityNotFoundException e4) {
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (ActivityNotFoundException e3) {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btnCustomerStories:
                try {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        try {
                            AppUtils.openUrl(activity, activity.getString(R.string.OB_CUSTOMER_STORIES_LINK));
                        } catch (ActivityNotFoundException e4) {
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (ActivityNotFoundException e3) {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Restore runs as a chain. isFromRestore is set, billing is started against the host
            // with a progress dialog, sync is set up in restore mode, then purchases are queried
            // with reason RESTORE. That reason is what makes later paths show the restored or
            // nothing-to-restore message.
            case R.id.btnRestorePurchase: {

                isFromRestore = true;
                BaseActivity hostActivity = ((BaseActivity) context);
                if (AppUtils.isActivityAlive(hostActivity) && isAdded()) {
                    BillingManager.getInstance().initialize(this,  hostActivity);
                    BillingManager.getInstance().showProgressDialog();
                    SignInSyncManager.getInstance().setup(this,  hostActivity, true);
                    BillingManager.getInstance().queryPurchases2(false, SyncReason2.RESTORE);
                }


                break;
            }
            // The sign-in is marked as button-started before the picker opens, so
            // onGoogleAuthSignIn only refreshes the views and does not call the server.
            case R.id.btnSignIn:
                if (!isClicked) {
                    isClicked = true;
                    if (null != handler && null != runnable) {
                        handler.postDelayed(runnable, 500);
                    }
                    isClickOnBtnSignIn = true;
                    startSignIn();
                }
                break;

            case R.id.btnSignOut:
                try {
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        // Sign-out only asks for confirmation here; the answer goes to
                        // ShareDialogListener.
                        AppDialog newConfirmObj = ConfirmDialogFragment2.ofOkCancel(activity.getString(R.string.are_you_sure), activity.getString(R.string.sign_out_dialog_msg), activity.getString(R.string.yes), activity.getString(R.string.no));
                        newConfirmObj.listener = new ShareDialogListener(this);
                        AppDialog.show(newConfirmObj, activity);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btnUserGuide:
                if (AppUtils.isActivityAlive(activity) && isAdded()) {
                    if (AppUtils.isTablet(activity)) {
                        Intent intent = new Intent(activity, MM_HowToUseActivityTab.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MM_HowToUseActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            // Opens the same startup paywall as the title card. onResume shows this row only to
            // ad-free users whose option priority is 0.
            case R.id.btnAccessOverviewAndBenefits: {

                FragmentActivity activity_ = getActivity();
                if (AppUtils.isActivityAlive(activity_) && isAdded()) {
                    Bundle params = CrashReporter.createBundle("come_from", "sidemenu");
                    PaywallManager.getInstance().showStartupPaywall(activity_,  params);

                }
                break;
            }

            default:
                break;


        }
    }

    /**
     * Starts the tablet or phone host activity with the fragment index as EXTRA_FRAGMENT_SIGNUP.
     * Nothing happens when the fragment is detached.
     */
    public final void openSignUpScreen(int index) {
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            if (AppUtils.isTablet(activity)) {
                Intent intent = new Intent(activity, MM_BaseFragmentActivityTab.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", index);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MM_BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", index);
                startActivity(intent);
            }
        }
    }


    /**
     * Fills the signed-in card from the cached Google account. The account is converted to
     * GoogleAccountInfo, name and email are written when present, and the profile picture loads
     * with the spinner visible; ZoomTargetListener kind 18 receives the load result. Without an
     * account it returns before touching any view, so text from an earlier account stays until it
     * is replaced.
     */
    public final void updateUserProfileUi() {
        GoogleSignInAccount signedInAccount = GoogleDriveAuthManager.getInstance().signedInAccount;
        if (null == signedInAccount || null == signedInAccount.getAccount())
            return;
        GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(signedInAccount);
        GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;
        Objects.toString(googleAccountInfo);

        if (googleAccountInfo != null) {
            if (this.txtUserName != null && googleAccountInfo.getName() != null) {
                this.txtUserName.setText(googleAccountInfo.getName());
            }
            if (this.txtUserEmail != null && googleAccountInfo.getEmail() != null ) {
                this.txtUserEmail.setText(googleAccountInfo.getEmail());
            }
            if (this.imgSignUser != null && this.imageLoader != null && this.progressUserProfile != null
                    && googleAccountInfo.getAccountProfileUrl() != null && !googleAccountInfo.getAccountProfileUrl().toString().isEmpty()) {

                this.progressUserProfile.setVisibility(View.VISIBLE);
                ((ImageLoader) this.imageLoader).loadImage(this.imgSignUser, googleAccountInfo.getAccountProfileUrl().toString(), new ZoomTargetListener(this, 18), LoadPriority.IMMEDIATE);
            }
            else{
                // With no picture URL the spinner is hidden, the image drawable is cleared and the
                // placeholder is set as the background.
                if (this.progressUserProfile != null) {
                    this.progressUserProfile.setVisibility(View.GONE);
                    this.imgSignUser.setImageResource(0);
                    this.imgSignUser.setBackgroundResource(R.drawable.ic_round_user_placeholder);

                }
            }
        }
    }

    /**
     * Picks the pro label from the purchase stored on the device when no Google account is linked,
     * and from the server-verified details otherwise (updateProButtonText). Locally, the pro label
     * needs the ad-free flag, a stored purchase that parses, and a non-empty product. Example: the
     * flag is true but the stored JSON does not parse, so the label is get_pro_txt.
     */
    public final void updatePurchaseButtonText() {
        if (!SignInSyncManager.isGoogleAccountLinked()) {
            AppSettings.getInstance().isPurchaseAdFree();
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                // A true CrashReporter.shouldSkipPurchaseCheck also falls back to the get-pro
                // label.
                if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.shouldSkipPurchaseCheck()) {

                    Purchase purchase = null;
                    try {
                        purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    if (purchase != null) {
                        String productId = null;
                        // The first non-empty product id decides; null and empty entries are
                        // skipped.
                        if (CrashReporter.getProductCount(purchase) > 0) {
                            for (String tmpProduct : purchase.getProducts()) {
                                if (tmpProduct != null && tmpProduct.length() > 0) {
                                    productId = tmpProduct;
                                    break;
                                }
                            }
                        }
                        if (null == productId) {
                            productId = "";
                        }
                        if (!productId.isEmpty()) {
                            if (txtGetPurchase != null) {
                                txtGetPurchase.setText(pro_user_txt);
                            }
                        } else {
                            if (txtGetPurchase != null) {
                                txtGetPurchase.setText(get_pro_txt);
                            }
                        }
                    } else {
                        if (txtGetPurchase != null) {
                            txtGetPurchase.setText(get_pro_txt);
                        }
                    }
                } else {
                    if (txtGetPurchase != null) {
                        txtGetPurchase.setText(get_pro_txt);
                    }
                }
            } else {
                Objects.toString(txtGetPurchase);
                if (txtGetPurchase != null) {
                    txtGetPurchase.setText(get_pro_txt);
                }
            }
        } else {
            updateProButtonText();
        }
    }

    /**
     * Payment-status responses, receipt responses and onError all end in setUiAfterValidation.
     */
    @Override
    public void checkUserPaymentStatusResponse(SyncReason2 syncReason) {
        setUiAfterValidation(syncReason);
    }

    /**
     * The server-side counterpart: it parses getPurchaseVerifiedDetails as PurchaseInfo and shows
     * the pro label when the ad-free flag is set and the verified purchase id is non-empty.
     * Example: a verified record with an empty purchase id shows get_pro_txt even while ad-free is
     * true.
     */
    public final void updateProButtonText() {

        AppSettings.getInstance().isPurchaseAdFree();
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (AppSettings.getInstance().getPurchaseVerifiedDetails() != null && !AppSettings.getInstance().getPurchaseVerifiedDetails().isEmpty()) {

                PurchaseInfo purchaseInfo = null;
                try {
                    purchaseInfo = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchaseVerifiedDetails(), PurchaseInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseInfo != null) {
                    String productId = purchaseInfo.getPurchaseId();

                    if (productId != null && !productId.isEmpty()) {
                        if (txtGetPurchase != null) {
                            txtGetPurchase.setText(pro_user_txt);
                        }
                    } else {
                        if (txtGetPurchase != null) {
                            txtGetPurchase.setText(get_pro_txt);
                        }
                    }
                } else {
                    if (txtGetPurchase != null) {
                        txtGetPurchase.setText(get_pro_txt);
                    }
                }
            } else {
                if (txtGetPurchase != null) {
                    txtGetPurchase.setText(get_pro_txt);
                }
            }
        } else {
            Objects.toString(txtGetPurchase);
            if (txtGetPurchase != null) {
                txtGetPurchase.setText(get_pro_txt);
            }

        }
    }

    /**
     * Hides the progress dialog and records a non-empty error under the SETTING_SCREEN tag with
     * the method name appended. The user is asked to try again only when the failed request was a
     * RESTORE purchase query.
     */
    @Override
    public void onBillingClientRetryFailed(String error, final BillingRequestType billingRequestType, SyncReason2 syncReason) {
        BillingManager.getInstance().hideProgressDialog();

        if (error != null && !error.isEmpty()) {
            error = error + "> onBillingClientRetryFailed() \n";
            AppUtils.recordBillingError(baseActivity, "SETTING_SCREEN", error);
        }

        switch (billingRequestType) {
            case QUERY_PURCHASE:
                if (syncReason == SyncReason2.RESTORE) {
                    showToast(purchase_restore_try_again);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The validator reuses BillingManager's single progress dialog, so a show from one path can be
     * hidden by any other.
     */
    @Override
    public void showProgressBarForBillingValidator() {
        BillingManager.getInstance().showProgressDialog();
    }

    @Override
    public void hideProgressBarForBillingValidator() {
        BillingManager.getInstance().hideProgressDialog();
    }


    @Override
    public void verifyReceiptResponse(SyncReason2 syncReason) {
        setUiAfterValidation(syncReason);
    }

    /**
     * Removes the pending debounce reset and resets the billing and sync singletons this fragment
     * registered with in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        BillingManager.getInstance().resetState();
        SignInSyncManager.getInstance().reset();
    }


    /**
     * Clears isInitPayment so the next view starts billing again, and detaches several row views.
     * Because btnAboutUs becomes null, showToast and showMessage show no snackbar after the view
     * is gone, even if billing callbacks still arrive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        isInitPayment = false;


        if (txtGetPurchase != null) {
            txtGetPurchase = null;
        }
        if (btnAboutUs != null) {
            btnAboutUs.setOnClickListener(null);
            btnAboutUs.removeAllViews();
            btnAboutUs = null;
        }

        if (btnShare != null) {
            btnShare.setOnClickListener(null);
            btnShare.removeAllViews();
            btnShare = null;
        }
        if (btnRateUs != null) {
            btnRateUs.setOnClickListener(null);
            btnRateUs.removeAllViews();
            btnRateUs = null;
        }

        if (btnFeedBack != null) {
            btnFeedBack.setOnClickListener(null);
            btnFeedBack.removeAllViews();
            btnFeedBack = null;
        }
        if (btnMoreApp != null) {
            btnMoreApp.setOnClickListener(null);
            btnMoreApp.removeAllViews();
            btnMoreApp = null;
        }

        if (layTitle != null) {
            layTitle.setOnClickListener(null);
            layTitle.removeAllViews();
            layTitle = null;
        }
        if (btnUserGuide != null) {
            btnUserGuide.setOnClickListener(null);
            btnUserGuide.removeAllViews();
            btnUserGuide = null;
        }


        if (btnPrivacyPolicy != null) {
            btnPrivacyPolicy.setOnClickListener(null);
            btnPrivacyPolicy.removeAllViews();
            btnPrivacyPolicy = null;
        }

    }

    /**
     * Removing the callbacks a second time is harmless, since removeCallbacks does nothing when
     * the runnable is not queued.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Records a valid purchase. Its JSON replaces the stored purchase, a stored free-trial id is
     * reported to the paywall manager, and both ad-free flags are set to true for either kind of
     * product. handleQueryPurchases calls this once per matching product, so with several matches
     * the last one processed stays stored.
     */
    public final void applyPurchase(Purchase purchase, boolean isAdFreePurchase, SyncReason2 syncReason) {
        AppSettings.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchase, Purchase.class));
        if (AppSettings.getInstance().getFreeTrialPurchaseId() != null && !AppSettings.getInstance().getFreeTrialPurchaseId().isEmpty()) {
            PaywallManager.getInstance().reportFreeTrialTransaction(this.activity, AppSettings.getInstance().getFreeTrialPurchaseId());
        }

        if (isAdFreePurchase) {
            AppSettings.getInstance().setPurchaseAdFree(true);
            AppSettings.getInstance().setPurchaseAdFreeGlobally( true);

        } else {
            AppSettings.getInstance().setPurchaseAdFree(true);
            AppSettings.getInstance().setPurchaseAdFreeGlobally( true);

        }

        Objects.toString(syncReason);
        // With a linked account on restore, the receipt is sent to the server and the progress
        // dialog stays up for that round trip. Otherwise progress is hidden now, and a restore
        // gets its success message.
        if (SignInSyncManager.isGoogleAccountLinked() && syncReason == SyncReason2.RESTORE) {
            BillingManager.getInstance().showProgressDialog();
            SignInSyncManager.getInstance().sendPurchaseReceipt(false, false, syncReason);
        } else {
            BillingManager.getInstance().hideProgressDialog();
            if (syncReason == SyncReason2.RESTORE) {
                showToast(purchase_text_restored_successfully);
            }
        }
    }


    /**
     * Only hides progress; no message is shown.
     */
    @Override
    public void onPurchaseFlowLaunchingFailed(String msg, SyncReason2 syncReason) {
        BillingManager.getInstance().hideProgressDialog();
    }


    /**
     * Both sign-in and sign-out refresh the sign-in block and the pro label, since linking changes
     * which source updatePurchaseButtonText reads.
     */
    @Override
    public void onSignIn() {
        updateSignInView();
        updatePurchaseButtonText();
    }



    @Override
    public void onSignOut() {
        updateSignInView();
        updatePurchaseButtonText();
    }


    /**
     * The list and reason are posted to the UI thread through DispatchTask kind 6. Nothing is
     * posted while the fragment is detached.
     */
    @Override
    public void onQueryPurchasesResponse(List subscriptionPurchases, final SyncReason2 syncReason) {
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DispatchTask(this, 6, subscriptionPurchases, syncReason));
        }
    }

    /**
     * Records the failure to Crashlytics with labels chosen by requestTypeCode: 0 for the
     * connection or purchase flow, 1 for the purchase query, and empty labels for other codes. It
     * then acts on two response codes: 3 rechecks the stored purchase locally, and 7 turns ad-free
     * on.
     */
    @Override
    public void onQueryPurchasesFailed(final int billingResponseCode, String failReason, final int requestTypeCode, SyncReason2 syncReason) {

        String errorMsg = "";
        String errorMethod = "";
        String errorRequestType = "";
        switch (requestTypeCode) {
            case 0:
                errorRequestType = "establishConnection ";
                errorMethod = "onPurchasesUpdated()";
                errorMsg = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            case 1:
                errorRequestType = "queryPurchasesAsync ";
                errorMethod = "onQueryPurchasesResponse()";
                errorMsg = "Error occurred while QueryPurchase failed.";
                break;
        }

        String failMessage = AppUtils.formatInAppBillingError(errorRequestType, errorMethod, errorMsg, billingResponseCode, appNAME, failReason);
        if (null != FirebaseCrashlytics.getInstance()) {
            CrashReporter.recordError(failMessage, FirebaseCrashlytics.getInstance());
        }

        switch (billingResponseCode) {
            // Only an ad-free user is rechecked. The stored purchase keeps ad-free if its product
            // is a known subscription whose period has not run out, or if the product is in no
            // subscription group. Example: a stored monthly id bought long ago makes
            // isSubscriptionActive false, and onNoPurchaseFound clears it. A missing or unparsable
            // purchase, one without product or time, or a true shouldSkipPurchaseCheck also clears
            // it.
            case 3:
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    if (AppSettings.getInstance().getPurchasedDetail() != null && !CrashReporter.shouldSkipPurchaseCheck()) {
                        Purchase purchase = null;
                        try {
                            purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        String productId = "";
                        long purchaseTime = 0;
                        if (purchase != null && CrashReporter.getProductCount(purchase) > 0) {
                            for (String tmpProduct : purchase.getProducts()) {
                                if (tmpProduct != null && tmpProduct.length() > 0) {
                                    productId = tmpProduct;
                                    break;
                                }
                            }
                        }
                        if (purchase != null && purchase.getPurchaseTime() != 0) {
                            purchaseTime = purchase.getPurchaseTime();
                        }
                        if (!productId.isEmpty() && purchaseTime != 0) {
                            if (ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)) {
                                long purchaseTimeMs = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(ACTIVE_WEEKLY_PURCHASE_ID, purchaseTimeMs)) {
                                    onNoPurchaseFound(syncReason);
                                }
                            } else if (ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                                long purchaseTimeMs = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(ACTIVE_MONTHLY_PURCHASE_ID, purchaseTimeMs)) {
                                    onNoPurchaseFound(syncReason);
                                }
                            } else if (ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)) {
                                long purchaseTimeMs = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(ACTIVE_SIX_MONTHLY_PURCHASE_ID, purchaseTimeMs)) {
                                    onNoPurchaseFound(syncReason);
                                }
                            } else if (ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                                long purchaseTimeMs = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(ACTIVE_TWELVE_MONTHLY_PURCHASE_ID, purchaseTimeMs)) {
                                    onNoPurchaseFound(syncReason);
                                }
                            } else if (FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                                long purchaseTimeMs = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID, purchaseTimeMs)) {
                                    onNoPurchaseFound(syncReason);
                                }
                            } else if (OFFERS_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)) {
                                long purchaseTimeMs = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(OFFERS_TWELVE_MONTHLY_PURCHASE_ID, purchaseTimeMs)) {
                                    onNoPurchaseFound(syncReason);
                                }
                            } else {
                                if (isWeeklyInactive(productId)) {
                                    if (!isSubscriptionActive(productId, purchase.getPurchaseTime())) {
                                        onNoPurchaseFound(syncReason);
                                    }
                                } else if (isMonthlyInactive(productId)) {
                                    if (!isSubscriptionActive(productId, purchase.getPurchaseTime())) {
                                        onNoPurchaseFound(syncReason);
                                    }
                                } else if (isSixMonthInactive(productId)) {
                                    if (!isSubscriptionActive(productId, purchase.getPurchaseTime())) {
                                        onNoPurchaseFound(syncReason);
                                    }
                                } else if (isTwelveMonthInactive(productId)) {
                                    if (!isSubscriptionActive(productId, purchase.getPurchaseTime())) {
                                        onNoPurchaseFound(syncReason);
                                    }
                                }
                            }
                        } else {
                            onNoPurchaseFound(syncReason);
                        }
                    } else {
                        onNoPurchaseFound(syncReason);
                    }
                }
                break;
            case 7:
                // Either purchase type sets both ad-free flags.
                if (CURRANT_PURCHASE_TYPE.equals(PURCHASE_TYPE_INAPP)) {
                    AppSettings.getInstance().setPurchaseAdFree(true);
                    AppSettings.getInstance().setPurchaseAdFreeGlobally( true);
                } else {
                    AppSettings.getInstance().setPurchaseAdFree(true);
                    AppSettings.getInstance().setPurchaseAdFreeGlobally( true);

                }
                break;
        }
    }

    /**
     * After product details load, the purchase query starts with the same flag and reason, behind
     * the progress dialog.
     */
    @Override
    public void onProductDetailsResponse(List productDetailsList, SyncReason2 syncReason, boolean f) {
        productDetailsList.size();

        BillingManager.getInstance().showProgressDialog();

        BillingManager.getInstance().queryPurchases2(f, syncReason);

    }

    /**
     * Only records a non-empty error; the progress dialog is not hidden here.
     */
    @Override
    public void onProductDetailsFailed(ProductDetailsResult productDetailsResult, String errorMessage, SyncReason2 syncReason) {

        if (errorMessage != null && !errorMessage.isEmpty()) {
            errorMessage = errorMessage + "> onProductDetailsFailed() \n";
            AppUtils.recordBillingError(baseActivity, "SETTING_SCREEN", errorMessage);
        }
    }

    /**
     * These billing callbacks take no action on this screen; among them only onConsumeFailed hides
     * the progress dialog.
     */
    public void onPriceChangeConfirmationFailed(String msg, SyncReason2 syncReason) {
    }

    public void onPriceChangeConfirmationResult(SyncReason2 syncReason) {

    }

    public void onConsumeFinished(String token, int result, SyncReason2 syncReason) {
    }

    public void onConsumeFailed(String token, SyncReason2 syncReason) {
        BillingManager.getInstance().hideProgressDialog();
    }

    boolean isFromRestore=false;


    /**
     * Logs cloud_sync_clicked_is_on and a Crashlytics non-fatal tagged with
     * currentGDAFunctionCall. A button-started sign-in only refreshes the UI; any other sign-in
     * goes on to fetchAccountDetails, which calls the server with the stored session token or
     * signs up.
     */
    @Override
    public void onGoogleAuthSignIn(GoogleAccountInfo googleAccountInfo, SignInAction action) {
        googleAccountInfo.toString();
        Bundle bundle = new Bundle();
        PurchaseAnalytics.getInstance().logEvent(bundle, "cloud_sync_clicked_is_on");
        String sMsg = "User GoogleSignIn from Screen : " + "gV";
        sMsg = AppUtils.formatDeveloperMessage(currentGDAFunctionCall, sMsg);
        if (null != FirebaseCrashlytics.getInstance()) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(sMsg));
        }


        // The progress dialog is hidden only on this branch. fetchAccountDetails shows it again
        // for the server call.
        if (isClickOnBtnSignIn) {
            BillingManager.getInstance().hideProgressDialog();
            updateSignInView();
            updateUserProfileUi();
            updateProButtonText();
        } else {
            fetchAccountDetails();
        }


    }

    /**
     * Undoes the state tied to the account. Designs linked to a QR code get their QR fields,
     * dates, counters and preview cleared and are saved in the background. The session token,
     * profile and sign-in data are then cleared, and the sign-in picker reopens if
     * isShowSignInDialog asked for it.
     */
    @Override
    public void onGoogleSignOut(boolean status) {

        BillingManager.getInstance().hideProgressDialog();
        if (null != reEditDAO) {
            ArrayList<MultiPageJsonList> designArrayList = reEditDAO.getAllDesigns();
            if (!designArrayList.isEmpty()) {
                for (MultiPageJsonList design : designArrayList) {
                    // Skips null designs and those without a QR id, pages or re-edit id, so only
                    // designs that carry a QR id are changed.
                    if (design == null || design.getQrId() == null || design.getQrId().isEmpty() || design.getJsonListObjArrayList().isEmpty() || design.getReEdit_Id() == null || design.getQrId() == null){
                        continue;
                    }

                    design.setExportType(0);
                    design.setQrCodeFilePath("");
                    design.setQrId("");
                    design.setCreatedAt("");
                    design.setUpdatedAt("");
                    design.setUpdateCount(0);
                    design.setScanCount(0);
                    design.setPreviewImage("");
                    design.setCreateQr(AppConstants.DEFAULT_CREATE_QR);

                    // Each reset design gets its own TaskRunner, with ActionDispatcher kind 15 as
                    // the background step and AppCallback kind 9 for the result. If one fails to
                    // start, the error is printed and the loop continues.
                    try {
                        final ActionDispatcher dispatcher = new ActionDispatcher(15, this, design);
                        final AppCallback callbacks = new AppCallback(9);

                        final TaskRunner taskRunner = new TaskRunner();
                        taskRunner.backgroundTask = dispatcher;
                        taskRunner.resultCallback = callbacks;
                        taskRunner.execute();
                    } catch (Throwable e6) {
                        e6.printStackTrace();
                    }
                }
            }
        }


        Bundle bundle = new Bundle();
        PurchaseAnalytics.getInstance().logEvent(bundle, "cloud_sync_clicked_is_off");

        String sMsg = "User GoogleSignOut from this Screen";
        sMsg = AppUtils.formatDeveloperMessage(currentGDAFunctionCall, sMsg);
        if (null != FirebaseCrashlytics.getInstance()) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(sMsg));
        }

        // The view refresh runs before the token is cleared a few lines down, so the signed-out
        // layout here depends on the Google account check in updateSignInView.
        updateSignInView();

        updatePurchaseButtonText();

        AppSettings.getInstance().setQrCodeSessionToken(null);

        AppSettings.getInstance().clearUserProfile();
        AppSettings.getInstance().clearSignInData();
        // isShowSignInDialog is used once: the picker opens and the flag is cleared, so a later
        // sign-out does not reopen it.
        if (isShowSignInDialog) {
            startSignIn();
            isShowSignInDialog = false;
        }
        isClickOnBtnSignIn = false;


    }

    /**
     * Hides progress and asks GoogleDriveAuthManager to check Play services, tagging the call path
     * for later logs.
     */
    @Override
    public void onGoogleServiceNotSupport(boolean status) {

        BillingManager.getInstance().hideProgressDialog();
        currentGDAFunctionCall = "onGoogleServiceNotSupport() > acquireGooglePlayServices()";
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            GoogleDriveAuthManager.getInstance().checkGooglePlayServices(activity);
        }

    }

    /**
     * Only the progress dialog is closed; the message arguments are not used here.
     */
    @Override
    public void onErrorWithException(Exception e, SignInAction action, AuthAction authAction, String errorMsg, boolean showMsg) {
        BillingManager.getInstance().hideProgressDialog();

    }


    @Override
    public void onError(SyncReason2 syncReason) {
        setUiAfterValidation(syncReason);
    }


    /**
     * The common end of server validation. It hides progress, reports a restore by the current
     * ad-free flag (restored, or nothing to restore), and always refreshes the label from the
     * verified details. Example: a RESTORE that left ad-free false shows
     * purchase_text_nothing_to_restore.
     */
    public void setUiAfterValidation(SyncReason2 syncReason) {
        BillingManager.getInstance().hideProgressDialog();
        AppSettings.getInstance().isPurchaseAdFree();
        if (syncReason == SyncReason2.RESTORE) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {

                showToast(purchase_text_restored_successfully);
            } else {

                showToast(purchase_text_nothing_to_restore);
            }
        }
        updateProButtonText();
    }

    /**
     * Shows a two-line snackbar. A null or empty message, a null btnAboutUs (after onDestroyView)
     * or a dead activity shows nothing, and any exception is printed.
     */
    public final void showToast(String msg) {

        try {
            if (null != btnAboutUs && AppUtils.isActivityAlive(activity) && null != msg && msg.length() > 0) {
                AppUtils.showSnackbarTwoLines(activity, btnAboutUs, anchorView, msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for server errors. Unlike showToast it requires getUserVisibleHint to be true, but it
     * does not check the message for null or empty.
     */
    public final void showMessage(String msg) {
        try {
            if (getUserVisibleHint()) {
                if (null != btnAboutUs) {
                    AppUtils.showSnackbarTwoLines(activity, btnAboutUs, anchorView, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts sign-in by signing the Google account out with this fragment as listener, so
     * onGoogleSignOut clears the local sign-in state. Without a network only a snackbar appears.
     */
    public final void retrySignIn() {
        if (AppUtils.isActivityAlive(getActivity())) {

            if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(getActivity())) {
                BillingManager.getInstance().showProgressDialog();
                GoogleDriveAuthManager.getInstance().listener = this;
                GoogleDriveAuthManager.getInstance().signOut(getActivity());
            } else {
                try {
                    if (null != btnAboutUs) {
                        AppUtils.showAnchoredSnackbar(activity, btnAboutUs, anchorView, getString(R.string.no_internet_connection));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The same sign-out as retrySignIn, but it tags the call path and hides the progress dialog
     * when offline. handleProfileError calls it for codes 201 and 404.
     */
    public void googleSignOut() {
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(activity)) {
                BillingManager.getInstance().showProgressDialog();
                currentGDAFunctionCall = "showDisableAccountDialog() > performSignOut()";
                GoogleDriveAuthManager.getInstance().listener = this;
                GoogleDriveAuthManager.getInstance().signOut(activity);
            } else {
                BillingManager.getInstance().hideProgressDialog();
                AppUtils.showAnchoredSnackbar(activity, btnAboutUs, anchorView, getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Posts an empty JSON body to the subscription-status URL with the session token in the
     * header; SettingResponseListener kinds 3 and 4 receive the results. The progress dialog is
     * shown even when the request is not queued because the activity is gone.
     */
    public final void fetchSubscriptionStatus() {
        BillingManager.getInstance().showProgressDialog();
        CURRENT_API = 2;
        String url = AppConstants.SUBSCRIPTION_STATUS_URL;

        HashMap<String, String> headerParams = new HashMap<>();
        // The token is concatenated as is, so a null token is sent as the text Bearer null.
        headerParams.put("Authorization", "Bearer " + AppSettings.getInstance().getQrCodeSessionToken());
        headerParams.toString();
        Request apiRequest = new ApiRequest(url, "{}",
                ApiResponse.class, headerParams,
                new SettingResponseListener(this, 3),
                new SettingResponseListener(this, 4));


        if (AppUtils.isActivityAlive(activity)) {
            // Volley caching is off, so each call reaches the server. The retry policy uses the
            // app timeout with Volley's default retry count and backoff multiplier.
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.REQUEST_TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(apiRequest);
        }
    }

    /**
     * Requests the user details with the stored token. With no token it goes straight to
     * sendSignUpRequest and leaves the progress dialog up. CURRENT_API is set to 1 before either
     * path.
     */
    public final void fetchAccountDetails() {
        if (AppUtils.isActivityAlive(getActivity())) {
            CURRENT_API = 1;
            BillingManager.getInstance().showProgressDialog();
            String token = AppSettings.getInstance().getQrCodeSessionToken();

            if (token == null || token.isEmpty()) {
                sendSignUpRequest();
                return;
            }

            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + token);

            ApiRequest apiRequest = new ApiRequest(AppConstants.USER_DETAILS_URL, "{}",
                    UserInfoResponse.class, headerParams,
                    new SettingResponseListener(this, 1),
                    new SettingResponseListener(this, 2));


            if (AppUtils.isActivityAlive(activity)) {
                apiRequest.setShouldCache(false);
                // The empty request_json parameter is sent in addition to the empty body.
                apiRequest.addParam("request_json", "{}");
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                        AppConstants.REQUEST_TIMEOUT,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ObjectHolder.getInstance(activity).addRequest(apiRequest);
            }
        }
    }


    /**
     * Builds the sign-in request from the Google account: name, email and account id, email and
     * signup types of 1, the stored purchase JSON as receipt when ad-free, the one-shot
     * isDeleteOldSession, app data and device info. The real sign-in URL and this body replace the
     * fallback URL and empty body only when the account loads and the fragment is attached;
     * otherwise the fallback URL is posted with {}. An exception before the request is queued is
     * printed and nothing is sent.
     */
    public final void sendSignUpRequest() {
        String actUrl = "{}";
        String actUrl2 = AppConstants.SIGN_IN_FALLBACK_URL;
        try {
            boolean isSignedInGoogle = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity());
            if (isSignedInGoogle) {
                GoogleSignInAccount signedInAccount = GoogleDriveAuthManager.getInstance().signedInAccount;

                if (signedInAccount != null && signedInAccount.getAccount() != null) {
                    GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(signedInAccount);

                    GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;


                    Objects.toString(googleAccountInfo);

                    SignInRequest signInRequest = new SignInRequest();
                    signInRequest.setFullName(googleAccountInfo.getName());
                    signInRequest.setEmail(googleAccountInfo.getEmail());
                    signInRequest.setSocialUid(googleAccountInfo.getId());
                    signInRequest.setEmailType(1);
                    signInRequest.setSignupType(1);

                    if (AppSettings.getInstance().isPurchaseAdFree()) {

                        if (!AppSettings.getInstance().getPurchasedDetail().isEmpty()) {
                            Purchase purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);

                            if (purchase != null && purchase.getOriginalJson() != null && !purchase.getOriginalJson().isEmpty()) {
                                signInRequest.setReceiptData(purchase.getOriginalJson());

                            }
                        }
                    }
                    // Consuming the value here means a retry after a failed sign-up is sent
                    // without it.
                    if (isDeleteOldSession != null) {
                        signInRequest.setIsDeleteOldSession(isDeleteOldSession);
                        isDeleteOldSession = null;
                    }
                    final AppJson appJson = new AppJson();
                    appJson.setAppId(getString(R.string.user_sign_in_app_id));
                    appJson.setAppVersion("73.0");
                    appJson.setPlatform("1");
                    signInRequest.setAppJson(appJson);

                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        signInRequest.setDeviceInfo(new DeviceInfoProvider(activity).getDeviceInfo());
                        actUrl2 = AppConstants.SIGN_IN_URL;
                        actUrl = signInRequest.toString();
                    }
                }
            }
            Request apiRequest = new ApiRequest(actUrl2, actUrl,
                    SignInResponse.class, null,
                    new SettingResponseListener(this, 0),
                    new SettingResponseListener(this, 5));

            if (getActivity() != null) {
                apiRequest.setShouldCache(false);
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                        AppConstants.REQUEST_TIMEOUT,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ObjectHolder.getInstance(getActivity().getApplicationContext()).addRequest(apiRequest);
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Clears the stored purchase and both ad-free flags. With a linked account on restore it then
     * asks the server to validate billing; otherwise it hides progress and, for a restore, shows
     * the nothing-to-restore message.
     */
    public final void onNoPurchaseFound(SyncReason2 syncReason) {
        AppSettings.getInstance().setPurchasedDetail("");
        AppSettings.getInstance().setPurchaseAdFree(false);
        AppSettings.getInstance().setPurchaseAdFreeGlobally(false);

        Objects.toString(syncReason);
        if (SignInSyncManager.isGoogleAccountLinked() && syncReason == SyncReason2.RESTORE) {
            SignInSyncManager.getInstance().sendBillingValidation(false, false, syncReason);
        } else {
            BillingManager.getInstance().hideProgressDialog();
            if (syncReason == SyncReason2.RESTORE) {
                showToast(purchase_text_nothing_to_restore);
            }
        }
    }

    /**
     * Opens the sign-in picker through DialogManager with this fragment and a ShareDialogListener.
     * isGoogleSignInDialogShowed is set only when showPicker returns without throwing.
     */
    public final void startSignIn() {
        try {
            FragmentActivity activity = this.getActivity();
            if (AppUtils.isContextAlive(activity) ) {
                DialogManager.getInstance().showPicker(activity, this, new ShareDialogListener(this));
                isGoogleSignInDialogShowed = true;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }




    /**
     * Passes activity results to the sign-in dialog, found by its class name used as tag, but only
     * while it is visible; results that arrive after it closed are dropped.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        final FragmentActivity activity = this.getActivity();
        if (AppUtils.isActivityAlive(activity)) {
            final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
            if (fragment instanceof SignInDialog) {
                final SignInDialog signInDialog = (SignInDialog)fragment;
                if (signInDialog.isVisible()) {
                    signInDialog.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
    }

    /**
     * A single-button dialog offering to sign in again; DialogActionRouter kind 14 gets the
     * answer. The dialog is built before the alive check, which only decides whether it is shown.
     */
    public final void showTokenErrorDialog() {
        try {
            AppDialog newConfirmObj = ConfirmDialogFragment2.ofOk(this.getString(R.string.error), this.getString(R.string.token_error_msg), this.getString(R.string.sign_in));
            newConfirmObj.listener = new DialogActionRouter(this, 14);
            if (AppUtils.isActivityAlive(this.activity) && this.isAdded()) {
                AppDialog.show(newConfirmObj, this.activity);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // A 401 from the server means the session token expired.
    public static void handleSessionError(SettingFragment fragment, VolleyError error) {
        // Any other error shows its Volley message. Nothing happens once the fragment is detached.
        if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            if (error instanceof ApiError && ((ApiError) error).getCode().intValue() == 401) {
                fragment.showTokenErrorDialog();
            } else {
                fragment.showMessage(AppUtils2.getVolleyErrorMessage(error));
            }
        }
    }

    /**
     * Handles a failed profile call by code. 400 falls back to sign-up, 201 and 404 sign the
     * Google account out, and any other code or a non-ApiError hides progress and shows the
     * message. The first two paths do not hide the progress dialog here.
     */
    public static void handleProfileError(SettingFragment fragment, VolleyError error) {
        if (AppUtils.isActivityAlive(fragment.activity)) {
            if (error instanceof ApiError) {
                int code = ((ApiError) error).getCode();
                if (code == 400) {
                    fragment.sendSignUpRequest();
                    return;
                }
                if (code == 201 || code == 404) {
                    fragment.googleSignOut();
                    return;
                }
                BillingManager.getInstance().hideProgressDialog();
                fragment.showMessage(AppUtils2.getVolleyErrorMessage(error));
            } else {
                BillingManager.getInstance().hideProgressDialog();
                fragment.showMessage(AppUtils2.getVolleyErrorMessage(error));
            }
        }
    }

    /**
     * Whatever the response holds, the Google account is signed out with this fragment as
     * listener. Offline, only the no-internet snackbar appears.
     */
    public static void handleUserDetailsResponse(SettingFragment fragment, UserInfoResponse response) {
        Objects.toString(response);
        if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(fragment.activity)) {
                GoogleDriveAuthManager.getInstance().listener = fragment;
                GoogleDriveAuthManager.getInstance().signOut(fragment.activity);
            } else {
                AppUtils.showAnchoredSnackbar(fragment.activity, fragment.btnAboutUs, fragment.anchorView, fragment.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Hides progress first, then acts on the code. 400 retries sign-up if a Google account is
     * still loaded and otherwise shows the token error dialog; 404 restarts sign-in through
     * retrySignIn; other API errors show the server message, and non-API errors show the Volley
     * message. Example: a 400 after the Google account was removed leads to the sign-in prompt.
     */
    public static void handleSignUpError(SettingFragment fragment, VolleyError error) {
        BillingManager.getInstance().hideProgressDialog();
        if (AppUtils.isActivityAlive(fragment.activity)) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int code = ViewHelpers.getCodeValue(apiError);
                if (code == 400) {
                    if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(fragment.getActivity())) {
                        fragment.sendSignUpRequest();
                    } else {
                        fragment.showTokenErrorDialog();
                    }
                } else if (code == 404) {
                    fragment.retrySignIn();
                } else {
                    fragment.showMessage(apiError.getMessage());
                }
            } else {
                fragment.showMessage(AppUtils2.getVolleyErrorMessage(error));
            }
        }
    }

    /**
     * Opens the system notification page of this app. The package is passed under
     * android.provider.extra.APP_PACKAGE and also as app_package, together with app_uid.
     */
    public static void openNotificationSettings(SettingFragment fragment) {
        if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", fragment.activity.getPackageName());
            intent.putExtra("app_uid", fragment.activity.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.activity.getPackageName());
            fragment.startActivity(intent);
        }
    }

    /**
     * A touch on the notification switch (which does not toggle itself): opens the system
     * notification settings of the app once per gesture; isClicked is cleared again 500 ms later
     * (ScreenTask kind 6).
     */
    public static void handleTouch(SettingFragment fragment) {
        if (fragment.isClicked) {
            return;
        }
        fragment.isClicked = true;
        if (fragment.handler != null && fragment.runnable != null) {
            fragment.handler.postDelayed(fragment.runnable, 500);
        }
        openNotificationSettings(fragment);
    }

    /** The confirm dialog has been answered: another may show. */
    public static void resetPendingDialog() {
        AppDialog.isDialogShowing = false;
    }

    /**
     * Delete account confirmed: the account is signed out as the sign-out button's yes does, then
     * the notice tells where the account itself is deleted.
     */
    public static void handlePositiveResponse(SettingFragment fragment) {
        // The status request is queued and the notice is shown at once; the notice does not wait
        // for the server reply.
        fragment.fetchSubscriptionStatus();
        showAccountDeleteDialog(fragment);
    }

    /** Delete account cancelled: the user stays signed in. */
    public static void handleNegativeResponse(SettingFragment fragment) {
    }

    /**
     * Shows the account-delete notice as a plain Dialog built from a custom layout. An outside
     * touch cannot close it, the settings record that it was shown, btnClose dismisses it, and
     * btnShowMe goes to DialogActionListener kind 13 together with the dialog.
     */
    public static void showAccountDeleteDialog(SettingFragment fragment) {
        if (AppUtils.isActivityAlive(fragment.activity)) {
            View view = fragment.activity.getLayoutInflater().inflate(R.layout.mm_account_delete_dialog, null);
            CardView btnShowMe = view.findViewById(R.id.btnShowMe);
            ImageView btnClose = view.findViewById(R.id.btnClose);
            Dialog dialog = new Dialog(fragment.activity);
            dialog.setContentView(view);
            if (dialog.getWindow() != null) {
                UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
            }
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            AppSettings.getInstance().markAccountDeleteDialogShown();
            btnClose.setOnClickListener(new DismissDialogClickListener(dialog, 0));
            btnShowMe.setOnClickListener(new DialogActionListener(13, fragment, dialog));
        }
    }

    // Saves the first purchased purchase found, remembers a pending one, and resets when nothing is purchased.
    public static void handleQueryPurchases(SettingFragment fragment, List<Purchase> purchases, SyncReason2 syncReason) {
        if (purchases != null && purchases.size() > 0) {
            Purchase pendingPurchase = null;
            boolean hasPendingPurchase = false;
            boolean hasPurchasedPurchase = false;
            // Purchases are examined in list order. State 1 is handled as purchased, state 2 as
            // pending, and null entries and other states are skipped.
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                if (purchase == null) {
                    continue;
                }
                if (purchase.getPurchaseState() == 1) {
                    if (CrashReporter.getProductCount(purchase) > 0) {
                        for (String productId : purchase.getProducts()) {
                            if (productId == null || productId.isEmpty()) {
                                continue;
                            }
                            // Every non-empty product that matches the ad-free id or a current or
                            // retired subscription id calls applyPurchase. Unknown products are
                            // skipped.
                            if (fragment.ACTIVE_PURCHASE_ID_AD_FREE.equals(productId)) {
                                fragment.applyPurchase(purchase, true, syncReason);
                            } else if (fragment.ACTIVE_WEEKLY_PURCHASE_ID.equals(productId)
                                    || fragment.ACTIVE_MONTHLY_PURCHASE_ID.equals(productId)
                                    || fragment.ACTIVE_SIX_MONTHLY_PURCHASE_ID.equals(productId)
                                    || fragment.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)
                                    || fragment.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)
                                    || fragment.OFFERS_TWELVE_MONTHLY_PURCHASE_ID.equals(productId)
                                    || fragment.isWeeklyInactive(productId)
                                    || fragment.isMonthlyInactive(productId)
                                    || fragment.isSixMonthInactive(productId)
                                    || fragment.isTwelveMonthInactive(productId)) {
                                fragment.applyPurchase(purchase, false, syncReason);
                            }
                        }
                    }
                    // Any state-1 purchase counts here even if none of its products matched, which
                    // skips onNoPurchaseFound. Example: a pending P1 and a purchased P2 with an
                    // unknown product show the pending dialog for P1, apply nothing and clear
                    // nothing.
                    hasPurchasedPurchase = true;
                } else if (purchase.getPurchaseState() == 2) {
                    pendingPurchase = purchase;
                    hasPendingPurchase = true;
                }
            }
            // Only the last pending purchase in the list is shown.
            if (hasPendingPurchase && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseDialog(pendingPurchase);
            }
            if (!hasPurchasedPurchase) {
                fragment.onNoPurchaseFound(syncReason);
            }
            return;
        }
        // A null or empty list clears the purchase the same way as a list with no purchased
        // entries.
        fragment.onNoPurchaseFound(syncReason);
    }

    /**
     * Shows the learn-more strip only when a network is connected or connecting and the blog list
     * has items. Each call builds a fresh horizontal adapter around the same list, with its own
     * ImageLoader and a ShareDialogListener for item taps; otherwise the strip is hidden.
     */
    public static void setupLearnMoreList(SettingFragment fragment) {
        try {
            if (AppUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) fragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                if (isConnected && fragment.learnBlogArrayList != null && !fragment.learnBlogArrayList.isEmpty()) {
                    Activity activity = fragment.activity;
                    BlogListAdapter adapter = new BlogListAdapter();
                    adapter.blogImageWidth = 0.0F;
                    adapter.activity = activity;
                    adapter.blogs = fragment.learnBlogArrayList;
                    adapter.imageLoader = new ImageLoader(activity);
                    fragment.learnMoreBlogAdapter = adapter;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    fragment.listLearnMore.setLayoutManager(layoutManager);
                    fragment.listLearnMore.setAdapter(fragment.learnMoreBlogAdapter);
                    fragment.learnMoreBlogAdapter.itemListener = new ShareDialogListener(fragment);
                    if (fragment.layLearnMore != null) {
                        fragment.layLearnMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.layLearnMore != null) {
                        fragment.layLearnMore.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompts only on Android 12 and later, when the app cannot schedule exact alarms, the stored
     * is_alarm_permission_dialog_show flag is false, and no earlier prompt is still showing. An
     * outside touch cannot close the dialog. The checkbox goes to ToggleListener kind 2, and No,
     * close and Yes go to AlarmDialogClickListener kinds 0, 1 and 2.
     */
    public static void showAlarmPermissionDialog(SettingFragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (AppUtils.isActivityAlive(fragment.activity)) {
                AlarmManager alarmManager = (AlarmManager) fragment.activity.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null && !alarmManager.canScheduleExactAlarms()
                        && !((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_alarm_permission_dialog_show", false)) {
                    if ((fragment.dialog == null || !fragment.dialog.isShowing()) && AppUtils.isActivityAlive(fragment.activity)) {
                        View view = LayoutInflater.from(fragment.activity).inflate(R.layout.mm_dialog_alarm_permission, null);
                        TextView btnYes = view.findViewById(R.id.txtViewRE_Yes);
                        TextView btnNo = view.findViewById(R.id.txtViewRE_No);
                        ImageView btnClose = view.findViewById(R.id.imageViewRE_close);
                        AppCompatCheckBox checkBox = view.findViewById(R.id.checkboxRE);
                        // ColorDrawable(0) makes the window background fully transparent, so only
                        // the inflated layout is drawn on the Material minimum-width dialog theme.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        builder.setView(view);
                        fragment.dialog = builder.create();
                        if (fragment.dialog.getWindow() != null) {
                            fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            fragment.dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                        }
                        if (fragment.dialog != null) {
                            fragment.dialog.setCanceledOnTouchOutside(false);
                        }
                        checkBox.setOnCheckedChangeListener(new ToggleListener(2));
                        btnNo.setOnClickListener(new AlarmDialogClickListener(fragment, 0));
                        btnClose.setOnClickListener(new AlarmDialogClickListener(fragment, 1));
                        btnYes.setOnClickListener(new AlarmDialogClickListener(fragment, 2));
                        if (fragment.dialog != null) {
                            fragment.dialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the system page where exact alarms can be allowed for this package, on Android 12 and
     * later only. A missing settings screen or any other failure is only printed.
     */
    public static void openExactAlarmSettings(SettingFragment fragment) {
        if (AppUtils.isActivityAlive(fragment.activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + fragment.activity.getPackageName()));
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same rate dialog as the Rate Us row, for callers outside onClick. It uses a store link
     * built from the package name, CallbackAdapter kind 9 as listener, the Lottie animation, and
     * the back key through RateDialogBackKeyListener kind 5.
     */
    public static void showRateDialog(SettingFragment fragment) {
        try {
            Activity activity = fragment.activity;
            if (AppUtils.isActivityAlive(activity)) {
                final RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(activity);
                rateDialogBuilder.isFromUserAction = true;
                rateDialogBuilder.icon = ContextCompat.getDrawable(activity, R.drawable.ob_rate_us_app_logo_with_shadow);
                rateDialogBuilder.title = fragment.getString(R.string.app_name);
                rateDialogBuilder.cancelable = false;
                rateDialogBuilder.autoDismiss = true;
                rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                rateDialogBuilder.listener = new CallbackAdapter(fragment, 9);
                final RateDialog showDialog = rateDialogBuilder.build();
                if (null != showDialog.getWindow()) {
                    showDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                showDialog.show(AnimationType.LOTTIE);
                showDialog.setOnKeyListener(new RateDialogBackKeyListener(showDialog, 5));
                if (AppUtils.isActivityAlive(activity) && AppUtils.isTablet(activity)) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Display display = null;
                    if (AppUtils.isActivityAlive(activity) && null != activity.getWindowManager() && null != activity.getWindowManager().getDefaultDisplay()) {
                        display = activity.getWindowManager().getDefaultDisplay();
                    }
                    Window window = showDialog.getWindow();
                    if (null != display && null != window && null != window.getAttributes()) {
                        display.getMetrics(displayMetrics);
                        layoutParams.copyFrom(window.getAttributes());
                        // Only tablets reach this branch, so the width share is 0.3 in landscape
                        // and 0.5 in portrait while the base activity is alive, and 0.9 otherwise.
                        // Example: a 1600 px portrait tablet gives 800 px.
                        float deviceSize = AppUtils.isActivityAlive(fragment.baseActivity) && AppUtils.isTablet(activity)
                                ? (AppUtils.isLandscape(activity) ? 0.3f : 0.5f) : 0.9f;
                        layoutParams.width = (int) (displayMetrics.widthPixels * deviceSize);
                        window.setAttributes(layoutParams);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
