/*
 * Shows the user's QR code designs in a grid inside a bottom sheet and keeps that list in step
 * with sign-in state. onResume passes the local designs from qrStore to updateList. When a Google
 * account is signed in, it fetches the server list with the stored session token, falling back to
 * postUserSignIn when no token exists. When signed out, it keeps only local designs that carry a
 * QR id. qrList is the list given to the adapter. Sign-out runs through toggleProgress and returns
 * in onGoogleSignOut, which acts on statusCode.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Bottom sheet that lists the user's QR codes.
 */
public class QrCodeBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener, SignInListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Chooses what onGoogleSignOut does after a successful sign-out: 400 reloads the list and
     * opens the picker, 404 clears server data, and any other value does nothing.
     */
    public int statusCode;
    public DesignRepository qrStore;

    /**
     * Backing list for the adapter created in onViewCreated. It is final, so it is cleared and
     * refilled in place rather than replaced.
     */
    public final ArrayList<MultiPageJsonList> qrList = new ArrayList<>();
    public final ArrayList<QrCodeJson> pendingList = new ArrayList<>();
    public QrCodeListAdapter adapter;
    public View rootView;
    public TextView cancelButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    /**
     * Set in onAttach and nulled in onDetach and onDestroy; code that uses it checks
     * AppUtils.isContextAlive first.
     */
    public Context context;
    public ContentResolverHolder fileManager;
    public MultiPageJsonList selectedQr;
    public MenuEditorFragment callback;

    /**
     * Does anything only while the activity is alive. With network, each call flips the wait
     * dialog: the first call creates and shows it, and later calls show it when hidden and dismiss
     * it when showing. The dialog step also needs the fragment to be added, but the sign-out below
     * runs whenever the activity is alive and the network is up. Without network, only a snackbar
     * anchored on the cancel button appears.
     */
    public static void toggleProgress(QrCodeBottomSheet fragment) {
        final FragmentActivity activity = fragment.getActivity();
        if (AppUtils.isContextAlive(activity)) {
            if (GoogleDriveAuthManager.isNetworkAvailable(activity)) {
                FragmentActivity currentActivity = fragment.getActivity();
                if (AppUtils.isContextAlive(currentActivity) && fragment.isAdded()) {
                    if (fragment.progressDialog == null) {
                        fragment.progressDialog = new ProgressDialog(currentActivity, R.style.RoundedProgressDialog);
                        fragment.progressDialog.setMessage(fragment.getString(R.string.please_wait));
                        fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        fragment.progressDialog.setIndeterminate(true);
                        fragment.progressDialog.setCancelable(false);
                        fragment.progressDialog.show();
                    } else {
                        if (!fragment.progressDialog.isShowing()) {
                            fragment.progressDialog.show();
                        } else {
                            if (fragment.progressDialog != null) {
                                fragment.progressDialog.dismiss();
                            }
                        }
                    }
                }

                GoogleDriveAuthManager authManager = GoogleDriveAuthManager.getInstance();
                fragment.getClass().toString();
                // Registers this sheet before signing out so the result reaches onGoogleSignOut;
                // onDestroy removes it again only if it is still the registered listener.
                authManager.listener = fragment;
                GoogleDriveAuthManager.getInstance().signOut(activity);

            } else {
                try {
                    TextView cancelButton = fragment.cancelButton;
                    if (cancelButton != null) {
                        AppUtils.showShortSnackbar(fragment.context, fragment.getString(R.string.no_internet_connection), cancelButton);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts with the guest sign-in URL and an empty JSON body. If a last signed-in Google account
     * with an Account is loaded, it builds a full SignInRequest from the account's name, email and
     * id and switches to the user sign-in URL. Either way a single request is queued. Failures
     * while building the request are printed and dropped.
     */
    public final void postUserSignIn() {
        FragmentActivity activity = getActivity();
        if (AppUtils.isActivityAlive(activity)) {
            try {
                String url = AppConstants.GUEST_SIGN_IN_URL;
                boolean isUserSignIn = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity);
                String requestBody = "{}";
                GoogleSignInAccount signedInAccount;
                if (isUserSignIn && (signedInAccount = GoogleDriveAuthManager.getInstance().signedInAccount) != null &&
                    signedInAccount.getAccount() != null) {

                    GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(signedInAccount);
                    GoogleAccountInfo account = GoogleDriveAuthManager.getInstance().googleAccount;
                    Objects.toString(account);

                    SignInRequest request = new SignInRequest();
                    request.setFullName(account.getName());
                    request.setEmail(account.getEmail());
                    request.setSocialUid(account.getId());
                    request.setEmailType(1);
                    request.setSignupType(1);

                    // A purchase receipt is attached only when ad-free is bought and the stored
                    // purchase detail parses to a Purchase whose original JSON is non-empty;
                    // otherwise the request goes without one.
                    if (AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().getPurchasedDetail().isEmpty()) {
                        Purchase purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(),
                            Purchase.class);
                        String receiptData = purchase != null ? purchase.getOriginalJson() : null;
                        if (receiptData != null && !receiptData.isEmpty()) {
                            request.setReceiptData(receiptData);
                        }
                    }

                    AppJson appJson = new AppJson();
                    appJson.setAppId(getString(R.string.user_sign_in_app_id));
                    appJson.setAppVersion("73.0");
                    appJson.setPlatform("1");

                    request.setAppJson(appJson);
                    request.setDeviceInfo(new DeviceInfoProvider(context).getDeviceInfo());

                    url = AppConstants.USER_SIGN_IN_URL;
                    requestBody = request.toString();
                }
                ApiRequest apiRequest = new ApiRequest(url, requestBody,
                    SignInResponse.class, null,
                    new TokenResponseHandler(this, activity),
                    new QrListResponseHandler(this));

                if (activity != null) {
                    // Caching is off so each sign-in reaches the server. Volley's
                    // DefaultRetryPolicy with 1 retry and a backoff multiplier of 1.0 allows one
                    // more attempt with the same timeout.
                    apiRequest.setShouldCache(false);
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
                    ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(apiRequest);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callers must pass a non-null list. When an account is signed in, the given list is ignored
     * and the server list is fetched instead. Otherwise qrList is rebuilt from the given entries
     * that have a non-empty QR id. Example: three designs with ids "a", "" and null leave one
     * entry in qrList. An empty list clears qrList and shows the empty view.
     */
    public final void updateList(ArrayList<MultiPageJsonList> newList) {
        newList.size();
        ArrayList<MultiPageJsonList> historyQr = new ArrayList<>();

        // The entries are copied first, so clearing qrList below still works when the caller
        // passed qrList itself.
        if (newList.size() > 0) historyQr.addAll(newList);

        if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity())) {
            fetchQrList();
        } else {
            qrList.clear();
            if (historyQr.size() > 0) {
                for (MultiPageJsonList mP : historyQr) {
                    if (mP != null && mP.getQrId() != null && !mP.getQrId().isEmpty()) {
                        qrList.add(mP);
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            qrList.size();
            updateEmptyState();
        }
    }

    /**
     * Shows the refresh spinner when an activity is alive. With a stored session token, it posts
     * the QR list request with that token as a Bearer Authorization header; with no token, it
     * falls back to postUserSignIn. lastSyncTime is always sent as "0", and the same JSON goes
     * both as body and as the "request_json" parameter.
     */
    public final void fetchQrList() {
        final FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }

            String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();
            if (sessionToken != null && !sessionToken.isEmpty()) {
                QrMenuDetailsRequest request = new QrMenuDetailsRequest();
                String lastSyncTime = "0";
                request.setLastSyncTime(lastSyncTime);

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + sessionToken);

                ApiRequest request1 = new ApiRequest(AppConstants.QR_LIST_URL,
                    GsonProvider.getGson().toJson(request), QrListResponse.class, headers,
                    new QrListResponseHandler(this),
                    new TokenResponseHandler(this, activity));

                // The request is queued only while the fragment still holds a live context, using
                // the same uncached single-retry policy as the sign-in request.
                if (AppUtils.isContextAlive(context)) {
                    request1.setShouldCache(false);
                    request1.addParam("request_json", GsonProvider.getGson().toJson(request));
                    request1.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
                    ObjectHolder.getInstance(context).addRequest(request1);
                }
            } else {
                postUserSignIn();
            }
        }
    }

    public final void toggleEmptyView() {
        qrList.size();
        // Only a list with no entries counts as empty here.
        if (qrList == null || qrList.isEmpty()) {
            //show empty view
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            //hide empty view
            if (emptyView != null && progressBar != null) {
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until both views are bound. An empty list also disables pull-to-refresh, while
     * a non-empty list does not re-enable it. Re-enabling is left to onResume and onViewCreated.
     */
    public final void updateEmptyState() {
        if (emptyView == null || swipeRefresh == null) {
            return;
        }
        if (qrList == null || qrList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(false); // ✅ disable pull if empty
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the progress bar and builds an error dialog with a sign-in button. Its callback goes
     * to ListenerDispatcher mode 7, and the dialog is shown only while the sheet is added and
     * holds a live context.
     */
    public final void showTokenError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        try {
            AppDialog dialog = ConfirmDialogFragment2.ofOk(getString(R.string.error),
                getString(R.string.token_error_msg), getString(R.string.sign_in));
            dialog.callback = new ListenerDispatcher(this, 7);

            if (AppUtils.isContextAlive(context) && isAdded()) {
                AppDialog.showDialog(dialog, context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a DelayedMessageTask to the main looper 300 ms later, so the message is handled on the
     * UI thread whichever thread calls this.
     */
    public final void showDelayedMessage(String message) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DelayedMessageTask(18, this, message), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            // The options flag is reset before dismissing, so it is cleared even when the sheet is
            // no longer added. dismissAllowingStateLoss avoids the IllegalStateException that a
            // plain dismiss throws after state is saved.
            DialogManager.optionsShowing = false;
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tablets only: landscape uses 3 columns, portrait 2 and any other orientation 1, while
        // phones keep the single column set in onViewCreated. The cast relies on the
        // StaggeredGridLayoutManager installed in onViewCreated.
        if (AppUtils.isTablet(getActivity())) {
            int newOrientation = newConfig.orientation;
            int spanCount;
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 3;
            } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                spanCount = 2;
            } else {
                spanCount = 1;
            }

            if (recyclerView != null) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.setSpanCount(spanCount);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        // The context used here is the one stored by onAttach, which the fragment lifecycle runs
        // before onCreate.
        qrStore = new DesignRepository(context);
        fileManager = new ContentResolverHolder(context);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.mm_editor_my_qr_code_bottom_dailog, container, false);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        titleText = rootView.findViewById(R.id.txt_app_title);
        recyclerView = rootView.findViewById(R.id.recyclerViewQr);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        emptyView = rootView.findViewById(R.id.emptyView);
        progressBar = rootView.findViewById(R.id.errorProgressBar);

        LinearLayout layout = rootView.findViewById(R.id.layCancel);
        if (layout != null) {
            // cancelLayout keeps its previous value when the layout has no layCancel view.
            cancelLayout = layout;
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogManager.optionsShowing = false;
        if (context != null) {
            context = null;
        }
        // Clears the shared auth listener only when it still points here, so a listener registered
        // later by another screen stays in place.
        if (GoogleDriveAuthManager.getInstance().listener == this) {
            GoogleDriveAuthManager.getInstance().listener = null;
        }
        // The AdManager timer and pending callbacks are stopped when the sheet is destroyed.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (titleText != null) {
            titleText = null;
        }
        if (cancelButton != null) {
            // Dropping the click listener and the view references lets the old view hierarchy be
            // released while the fragment itself may live on.
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        DialogManager.optionsShowing = false;
        if (context != null) {
            context = null;
        }
    }

    @Override
    public final void onErrorWithException(Exception e, SignInAction action, AuthAction authAction, String errorMsgPre, boolean showDialog) {
    }

    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo accountInfo, SignInAction action) {
        // After sign-in, fetchQrList either finds a session token or posts the sign-in request to
        // get one.
        fetchQrList();
    }

    @Override
    public final void onGoogleServiceNotSupport(boolean allowLogin) {
    }

    @Override
    public final void onGoogleSignOut(boolean isSuccess) {
        // The wait dialog from toggleProgress is dismissed for any result; a failed sign-out does
        // nothing more.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (isSuccess) {
            switch (statusCode) {
                case 400:
                    // With status 400 the account is gone, so updateList filters the local designs
                    // instead of fetching, and then the picker is opened.
                    if (qrStore != null) {
                        updateList(qrStore.getAllDesigns());
                    }
                    try {
                        FragmentActivity activity = getActivity();
                        if (AppUtils.isActivityAlive(activity)) {
                            DialogManager.getInstance().showPicker(activity, this, null);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    break;

                case 404:
                    if (qrStore != null) {
                        ArrayList<MultiPageJsonList> localQrList = qrStore.getAllDesigns();
                        if (!localQrList.isEmpty()) {
                            for (MultiPageJsonList listItem : localQrList) {
                                // With status 404, each local design that has a QR id, page data
                                // and a re-edit id is stripped of its server fields: QR id, file
                                // path, dates, counts and preview. It is then handed to a
                                // TaskRunner whose background task is ActionDispatcher mode 13 and
                                // whose result callback is ViewActionHandler mode 28. A failure on
                                // one item is printed and the loop moves on.
                                if (listItem != null && listItem.getQrId() != null && !listItem.getQrId().isEmpty() &&
                                    !listItem.getJsonListObjArrayList().isEmpty() && listItem.getReEdit_Id() != null) {
                                    listItem.setExportType(0);
                                    listItem.setQrCodeFilePath("");
                                    listItem.setQrId("");
                                    listItem.setCreatedAt("");
                                    listItem.setUpdatedAt("");
                                    listItem.setUpdateCount(0);
                                    listItem.setScanCount(0);
                                    listItem.setPreviewImage("");
                                    listItem.setCreateQr(AppConstants.DEFAULT_CREATE_QR);

                                    try {
                                        ActionDispatcher dispatcher = new ActionDispatcher(13, this, listItem);
                                        ViewActionHandler action = new ViewActionHandler(28);
                                        TaskRunner runner = new TaskRunner();
                                        runner.backgroundTask = dispatcher;
                                        runner.resultCallback = action;
                                        runner.execute();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The session token, cached QR list and last sync time are then reset, so the
                    // next fetchQrList goes through postUserSignIn again.
                    AppSettings.getInstance().setQrCodeSessionToken("");
                    AppSettings.getInstance().saveQrCodeList(null);
                    AppSettings.getInstance().resetQrLastSyncTime();
                    if (qrList != null) {
                        qrList.clear();
                    }
                    updateEmptyState();
                    break;

            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (swipeRefresh != null) {
            // Pull-to-refresh follows the sign-in state on each resume, undoing a disable done
            // earlier by updateEmptyState.
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity())) {
                swipeRefresh.setEnabled(true);
            } else {
                swipeRefresh.setEnabled(false);
            }
        }
        try {
            if (qrStore != null) {
                // The list is rebuilt from the local designs on every resume; failures are printed
                // and the previous list stays.
                updateList(qrStore.getAllDesigns());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                            // A peek height of 0 together with STATE_EXPANDED opens the sheet
                            // fully, with no half-open step.
                            behavior.setPeekHeight(0);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    int sdk = Build.VERSION.SDK_INT;
                    // Build.VERSION_CODES.R is API 30, so this branch covers API 31 and up, where
                    // the bars are transparent and the window may draw outside its limits. Older
                    // versions get a white navigation bar and layout-fullscreen system UI flags
                    // instead.
                    if (sdk > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // API 29 and up also get WindowUtils.configureWindowApi29.
                    if (sdk >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindowApi29(window);
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decor = window.getDecorView();
                        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                        // false asks for light status bar icons suited to a dark background; true
                        // asks for dark navigation bar icons.
                        controller.setAppearanceLightStatusBars(false);
                        controller.setAppearanceLightNavigationBars(true);
                    }
                }
            }

            if (rootView != null) {
                // On API 31 and up, where the window draws under the bars, CallbackAdapter mode 2
                // handles the insets for mainLayout.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    if (rootView.findViewById(R.id.mainLayout) != null) {
                        View mainLayout = rootView.findViewById(R.id.mainLayout);
                        CallbackAdapter listener = new CallbackAdapter(this, 2);
                        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainLayout, listener);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while styling the window is printed, and the sheet stays as it was
            // shown.
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views bound in onCreateView are used here without null checks, so the layout must
        // contain them.
        cancelButton.setOnClickListener(this);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorStart),
            ContextCompat.getColor(context, R.color.colorAccent),
            ContextCompat.getColor(context, R.color.colorEnd));

        swipeRefresh.setEnabled(true);
        // Pull-to-refresh goes to MultiTypeHandler mode 29, and a tap on the empty view goes to
        // ClickActionListener mode 13.
        swipeRefresh.setOnRefreshListener(new MultiTypeHandler(this, 29));

        emptyView.setOnClickListener(new ClickActionListener(this, 13));

        final FragmentActivity activity = getActivity();

        if (recyclerView != null && AppUtils.isContextAlive(activity)) {
            // Same column rule as onConfigurationChanged, read from the current configuration:
            // tablet landscape gives 3, tablet portrait 2, and anything else 1.
            int spanCount;
            if (AppUtils.isTablet(context)) {
                spanCount = 1;
                int oritentation = getResources().getConfiguration().orientation;
                if (oritentation == Configuration.ORIENTATION_LANDSCAPE) {
                    spanCount = 3;
                } else if (oritentation == Configuration.ORIENTATION_PORTRAIT) {
                    spanCount = 2;
                }
            } else {
                spanCount = 1;
            }

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            ImageLoader storeInst = new ImageLoader(context, ContextCompat.getDrawable(context, R.drawable.ob_glide_app_img_loader_trans));
            // The adapter is given qrList; updateList calls notifyDataSetChanged after refilling
            // it.
            adapter = new QrCodeListAdapter(activity, storeInst, qrList, true);
            recyclerView.setAdapter(adapter);

            if (recyclerView != null) {
                LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(),
                    R.anim.layout_animation_from_bottom);

                recyclerView.setLayoutAnimation(animation);
                // The bottom-up layout animation is scheduled once, for the first layout of the
                // list.
                recyclerView.scheduleLayoutAnimation();
            }

            // Item clicks routed through QrItemClickListener reach CallbackHandler mode 14 by way
            // of actionListener.
            adapter.actionListener = new CallbackHandler(this, 14, activity, false);
        }
    }
}
