/*
 * Bottom-sheet fragment that signs the user in with a Google account and then posts a sign-in
 * request to the app's server through a network queue. Clicks drive it: the Google button clears
 * the QR session token and asks GoogleDriveAuthManager to sign in. The auth manager, whose
 * listener this fragment becomes in onViewCreated, is expected to report back through the
 * SignInListener methods here, and onGoogleAuthSignIn hands the account to sendSignInRequest. Most
 * listener methods also forward to the optional callback field, hide the progress bar and show
 * results as anchored snackbars. The lastStep string records the latest step so that error reports
 * sent to Crashlytics say where a failure happened, and adjustSheetLayout sizes the sheet and
 * publishes its heights through static fields.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.SSLException;

public class SignInDialog extends BottomSheetDialogFragment implements View.OnClickListener, SignInListener {
    /**
     * Breadcrumb naming the latest sign-in step; it is passed into formatFunctionErrorDetails so
     * that Crashlytics reports show where the flow was when it failed.
     */
    public String lastStep = "";
    public RelativeLayout mainViewPagerLayout;
    public LinearLayout qrCodeLayout;
    public RelativeLayout bottomContainer;
    public ViewGroup.MarginLayoutParams containerParams;
    public SignInCloseListener closeListener;
    public ImageView closeButton;
    public ImageView howToButton;
    public RelativeLayout appleSignInButton;
    public LinearLayout shareQrTextLayout;
    public SignInListener callback;
    /**
     * These three are static, so every instance shares them and each adjustSheetLayout call
     * overwrites them; topMarginOffset is always sheetHeight minus bottomContainerHeight.
     */
    public static int topMarginOffset;
    public static int bottomContainerHeight;
    public static int sheetHeight;
    public LinearLayout googleSignInButton;
    /**
     * One-shot value: when set, sendSignInRequest copies it into the request and resets it to
     * null, so it applies to a single request only.
     */
    public Integer deleteOldSessionFlag = null;
    /**
     * Raised at the start of sendSignInRequest and lowered there only on its early returns; while
     * it is true, onGoogleAuthSignIn ignores new account reports.
     */
    public boolean signingIn = false;
    public Context context;
    public ProgressBar progressBar;
    public TextView noteText;
    public View rootView;
    public View anchorView;

    //Constructor
    public SignInDialog() {
    }

    //Event handler
    @Override
    public void onClick(View view) {
        AppDialog dlg;
        int viewId = view.getId();

        // Dispatches on the clicked view's id; an id not listed here falls through with no action.
        switch (viewId) {
            case R.id.btnClose:
                // Clears the shared picker flag before dismissing; onDestroy and onDetach clear it
                // again, so the flag is reset however the sheet closes.
                DialogManager.pickerShowing = false;
                dismissSheet();
                break;

            case R.id.btnQRCodeHowtoUse:
                try {
                    dlg = ConfirmDialogFragment2.ofOk(getString(R.string.dialog_info),
                            getString(R.string.dialog_info_msg),
                            getString(R.string.re_edit_dialog_ok_op));
                    dlg.listener = new ViewActionHandler(22);

                    // The info dialog is shown only while the context is alive and the fragment is
                    // attached; the getString calls above throw when detached, and the catch
                    // prints that instead of crashing.
                    if (AppUtils.isContextAlive(this.context) && isAdded())
                        AppDialog.showDialog(dlg, this.context);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
                break;

            case R.id.btnGoogleSignIn:
                if (AppUtils.isContextAlive(getActivity())) {
                    getString(R.string.please_wait);
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(View.VISIBLE);
                    }
                    //logout from qrcode
                    AppSettings.getInstance().setQrCodeSessionToken("");
                    // Starts sign-in with no prior exception; the progress bar shown above stays
                    // up until a listener method, or onActivityResult with another request code,
                    // hides it.
                    GoogleDriveAuthManager.getInstance().signIn(getActivity(), null, SignInAction.PERFORM_SAVED_SIGN_IN);
                }
                break;

            case R.id.btnAppleSignIn:
                if (AppUtils.isContextAlive(getActivity())) {
                    // The confirmation needs an attached fragment because its texts come from
                    // this.context; Yes passes this fragment to SignOutClickListener, No uses
                    // CancelOnClickListener, and setCancelable(false) means back or an outside
                    // touch cannot close it, so one of the two must be chosen.
                    if (isAdded()) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setTitle(this.context.getString(R.string.are_you_sure));
                        dialog.setMessage(this.context.getString(R.string.sign_out_dialog_msg));
                        dialog.setPositiveButton(this.context.getString(R.string.yes), new SignOutClickListener(this));
                        dialog.setNegativeButton(this.context.getString(R.string.no), new CancelOnClickListener());
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // The sign-in client is set up on attach, before the view exists, so it is ready before
        // any button click calls signIn.
        if (AppUtils.isContextAlive(getActivity()) && (getActivity() != null)) {
            //initialize sign in client
            GoogleDriveAuthManager.getInstance().initSignInClient(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two sign-in request codes go to the auth manager; any other result just hides
        // the progress bar, ending the wait shown on click.
        if (requestCode == 1102 || requestCode == 2217) {
            lastStep = "onActivityResult() > onActivityResult()";
            GoogleDriveAuthManager.getInstance().handleSignInResult(requestCode, data);
        } else if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the last signed-in account on every resume; lastStep changes only when that
        // load reports success.
        if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity()))
            lastStep = "onResume() > isSignedIn()";
    }

    @Override
    public void onStart() {
        super.onStart();
        // rootView is set in onViewCreated, which runs before onStart, so this lookup relies on
        // that order of lifecycle calls.
        DialogUtils.setupBottomSheet(getDialog(), this.rootView.findViewById(R.id.layQRCode));
    }

    @Override
    public void onGoogleSignOut(boolean success) {
        if (this.callback != null)
            this.callback.onGoogleSignOut(success);

        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);

        showMessage(this.context, this.context.getString(R.string.info_msg_drive_unlinked));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets are resized on a configuration change; other devices keep the layout they
        // already have.
        if (AppUtils.isTablet(getActivity()))
            adjustSheetLayout();
    }

    @Override
    public void onGoogleAuthSignIn(GoogleAccountInfo googleAccount, SignInAction action) {
        googleAccount.toString();
        // A second account report is ignored while signingIn is true, which keeps one sign-in from
        // sending duplicate server requests.
        if (!this.signingIn)
            sendSignInRequest(googleAccount, action);
    }

    //if google play services missing call this method
    @Override
    public void onGoogleServiceNotSupport(boolean success) {

        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        if (this.callback != null)
            this.callback.onGoogleServiceNotSupport(false);
        lastStep = "onGoogleServiceNotSupport() > acquireGooglePlayServices()";
        // Hands the missing Play services case back to the auth manager, which checks it against
        // getActivity().
        GoogleDriveAuthManager.getInstance().checkGooglePlayServices(getActivity());
    }

    /**
     * Forwards the error to 'this.callback', retries recoverable auth errors
     * and otherwise shows a matching message and reports the error.
     */
    @Override
    public void onErrorWithException(Exception e, SignInAction action, AuthAction authAction, String activity, boolean remote) {
        if (this.callback != null)
            this.callback.onErrorWithException(e, action, authAction, activity, remote);

        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        // When action is null, nothing happens beyond forwarding and hiding the progress bar,
        // because the retry and the reports below both need the action.
        if (action != null) {
            if (e != null) {
                if (e instanceof UserRecoverableAuthIOException) {
                    UserRecoverableAuthIOException exception = (UserRecoverableAuthIOException) e;
                    // A recoverable auth error is retried by calling signIn with the exception,
                    // but only while the network is available; offline, the user only sees the
                    // no-internet message.
                    if (!GoogleDriveAuthManager.getInstance().isNetworkAvailable(getActivity())) {
                        showMessage(getActivity(), getString(R.string.no_internet_connection));
                    } else {
                        getString(R.string.please_wait);
                        if (this.progressBar != null) {
                            this.progressBar.setVisibility(View.VISIBLE);
                        }
                        lastStep = "onErrorWithException() > performSignIn()";
                        GoogleDriveAuthManager.getInstance().signIn(getActivity(), exception, action);
                    }
                } else if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof SSLException || e instanceof UnknownHostException) {
                    showMessage(this.context, getString(R.string.no_internet_connection));
                } else if (e instanceof ApiException) {
                    e.printStackTrace();
                    showMessage(this.context, getString(R.string.err_msg_login_failed));

                    //Report error to firebase crashlytics
                    String erlog = AppUtils.formatFunctionErrorDetails(getActivity(), lastStep, action.toString(), authAction.toString(), activity, e);
                    if (FirebaseCrashlytics.getInstance() != null)
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(erlog));
                } else {
                    e.printStackTrace();
                    showMessage(this.context, getString(R.string.err_gda_failed));

                    //Report error to firebase crashlytics
                    String erlog = AppUtils.formatFunctionErrorDetails(getActivity(), lastStep, action.toString(), authAction.toString(), activity, e);
                    if (FirebaseCrashlytics.getInstance() != null)
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(erlog));
                }
            } else {
                // A null exception is still shown as a generic failure and reported, with null
                // passed in place of the error.
                showMessage(this.context, getString(R.string.err_gda_failed));

                //Report error to firebase crashlytics
                String erlog = AppUtils.formatFunctionErrorDetails(getActivity(), lastStep, action.toString(), authAction.toString(), activity, null);
                if (FirebaseCrashlytics.getInstance() != null)
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(erlog));
            }
        }
    }

    /**
     * Notifies closeListener before dismissing, and only while the fragment is added;
     * dismissAllowingStateLoss lets the sheet close even after the activity has saved its state,
     * and any exception is printed rather than thrown.
     */
    public final void dismissSheet() {
        try {
            if (isAdded()) {
                if (this.closeListener != null)
                    this.closeListener.refresh();
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Inflate and initialize view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up the views and stores them in fields; click listeners are attached later in
        // onViewCreated, and a missing id leaves its field null.
        View view = inflater.inflate(R.layout.mm_sign_in_dailog, container, false);
        this.closeButton = view.findViewById(R.id.btnClose);
        this.howToButton = view.findViewById(R.id.btnQRCodeHowtoUse);
        this.mainViewPagerLayout = view.findViewById(R.id.layMainViewPager);
        this.bottomContainer = view.findViewById(R.id.bottomContainer);
        this.googleSignInButton = view.findViewById(R.id.btnGoogleSignIn);
        this.appleSignInButton = view.findViewById(R.id.btnAppleSignIn);
        this.qrCodeLayout = view.findViewById(R.id.layQRCode);
        this.noteText = view.findViewById(R.id.txtNote);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.shareQrTextLayout = view.findViewById(R.id.layTxtForShareQR);
        this.anchorView = view.findViewById(R.id.anchorView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = view;

        this.context.getContentResolver();
        new DesignDbManager(this.context);

        this.closeButton.setOnClickListener(this);
        this.howToButton.setOnClickListener(this);
        this.googleSignInButton.setOnClickListener(this);
        this.appleSignInButton.setOnClickListener(this);

        GoogleDriveAuthManager authManager = GoogleDriveAuthManager.getInstance();
        getClass().toString();
        // This fragment becomes the listener of the instance returned by getInstance(), replacing
        // any listener set before it.
        authManager.listener = this;
        if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity()))
            lastStep = "onViewCreated() > isSignedIn()";

        // The note text and margin setup are skipped once the context is no longer alive.
        if (!AppUtils.isContextAlive(this.context))
            return;
        // Tablets get the sign_dialog_note_tab text; newline characters become <br /> so that
        // Html.fromHtml keeps the line breaks.
        if (this.noteText != null && AppUtils.isTablet(this.context)) {
            String strText = getString(R.string.sign_dialog_note_tab);
            this.noteText.setText(Html.fromHtml(strText.replace("\n", "<br />")));
        } else {
            String strText = getString(R.string.sign_dialog_note);
            this.noteText.setText(Html.fromHtml(strText.replace("\n", "<br />")));
        }
        // On tablets the share text block gets a bottom margin of 20; layout params hold raw
        // pixels, not dp.
        if (AppUtils.isTablet(this.context) && this.shareQrTextLayout != null) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) this.shareQrTextLayout.getLayoutParams();
            //setting margin
            int topMargin = 20;
            relativeParams.bottomMargin = topMargin;
            this.shareQrTextLayout.setLayoutParams(relativeParams);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog here, which is why the cast below
        // holds.
        Dialog dialog = super.onCreateDialog(savedInstanceState); //BottomSheetDialog
        dialog.setOnShowListener(new OnShowHandler(this, 1));
        BottomSheetBehavior<FrameLayout> behavior = ((BottomSheetDialog) dialog).getBehavior();
        // SheetStateCallback receives this fragment and is told of every state change of the
        // sheet.
        SheetStateCallback callback = new SheetStateCallback(this);
        //bottom sheet callback
        behavior.addBottomSheetCallback(callback);//BottomSheetCallback
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.pickerShowing = false;
    }

    //Release resource when done
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops references to views of the destroyed view; with bottomContainer and
        // mainViewPagerLayout null, a later adjustSheetLayout call returns early and does nothing.
        if (this.containerParams != null)
            this.containerParams = null;
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.mainViewPagerLayout != null) {
            this.mainViewPagerLayout = null;
        }
        if (this.bottomContainer != null) {
            this.bottomContainer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogManager.pickerShowing = false;
    }

    /**
     * Needs the dialog, its design_bottom_sheet frame and the three layout fields; if any of them
     * is missing the method returns without changing anything.
     */
    public final void adjustSheetLayout() {
        BottomSheetDialog dialog = ((BottomSheetDialog) getDialog());
        if (dialog == null) {
            return;
        }

        FrameLayout sheet = dialog.findViewById(R.id.design_bottom_sheet);

        if (sheet == null || this.bottomContainer == null)
            return;
        if (this.mainViewPagerLayout == null)
            return;
        if (this.qrCodeLayout == null)
            return;

        ViewGroup.LayoutParams params;
        // containerParams is kept in a field so its topMargin can be written back once the sheet
        // height is known.
        this.containerParams = (ViewGroup.MarginLayoutParams) this.bottomContainer.getLayoutParams();

        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        params = sheet.getLayoutParams();
        int customHeight;
        // A QR layout that has not been measured yet reports height 0, so half the screen height
        // is used instead: a 2000 px tall screen gives 1000.
        if (this.qrCodeLayout.getHeight() == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics((android.app.Activity) requireContext(), metrics);
            int screenCustomHeight = metrics.heightPixels * 50 / 100;
            customHeight = screenCustomHeight;
        } else {
            customHeight = this.qrCodeLayout.getHeight();
        }
        float offset = getResources().getDimension(R.dimen.dialog_offset);

        // The sheet height is the content height plus dialog_offset; with a 900 px QR layout and a
        // 48 px offset it is 948.
        params.height = (int) (offset + (float) customHeight);

        if (dialog.getWindow() != null) {
            Configuration configInfo = getResources().getConfiguration();
            int orientation = configInfo.orientation;

            DisplayMetrics metrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics((Activity) requireContext(), metrics);
            int screenMaxWidth = metrics.widthPixels;

            // Tablets get a narrower sheet: in portrait the width is divided by 1.5 (1200 px gives
            // 800), in landscape it is halved (1920 gives 960); other devices use the full width,
            // and a tablet with an undefined orientation keeps its current width.
            if (AppUtils.isTablet(this.context)) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    final double PORTRAIT_WIDTH_DIV = 1.50;
                    params.width = (int) (screenMaxWidth / PORTRAIT_WIDTH_DIV);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    final int LANDSCAPE_WIDTH_DIV = 2;
                    params.width = (screenMaxWidth / LANDSCAPE_WIDTH_DIV);
                }
            } else {
                params.width = screenMaxWidth;
            }
        }

        this.qrCodeLayout.getHeight();
        this.bottomContainer.getHeight();

        sheetHeight = params.height;
        //setting sheet layout params
        sheet.setLayoutParams(params);

        // Skipping the collapsed state and using the full sheet height as peek height make the
        // sheet open fully, while hideable and draggable still let the user swipe it away.
        behavior.setSkipCollapsed(true);

        //setting peek height of sheet
        BottomSheetBehavior.from(sheet).setPeekHeight(sheetHeight);

        BottomSheetBehavior.from(sheet).setHideable(true);
        BottomSheetBehavior.from(sheet).setDraggable(true);

        bottomContainerHeight = this.bottomContainer.getHeight();
        // The bottom container's top margin pins it to the sheet's bottom edge: 948 minus a 200 px
        // container gives 748. Its height is read before the new params are laid out, so it is the
        // last measured value.
        topMarginOffset = sheetHeight - bottomContainerHeight;

        this.containerParams.topMargin = topMarginOffset;
        this.bottomContainer.setLayoutParams(this.containerParams);

        ViewGroup.MarginLayoutParams otherparams = (ViewGroup.MarginLayoutParams) this.mainViewPagerLayout.getLayoutParams();
        // The expression evaluates to bottomContainerHeight, so the view pager leaves room for the
        // container; at height 0 the float division gives NaN, which the int cast turns into 0.
        otherparams.bottomMargin = (int) ((float) bottomContainerHeight / bottomContainerHeight * bottomContainerHeight);
        this.mainViewPagerLayout.setLayoutParams(otherparams);
    }

    /**
     * Does nothing when the context is dead or before onCreateView has set anchorView; otherwise
     * shows a snackbar anchored to that view inside its root view.
     */
    public final void showMessage(Context context, String message) {
        if (!AppUtils.isContextAlive(context))
            return;
        if (this.anchorView == null || this.anchorView.getRootView() == null)
            return;
        AppUtils.showAnchoredSnackbar(context, this.anchorView.getRootView(), this.anchorView, message);
    }

    /**
     * Shows the message as a snackbar on closeButton, so it stays silent once onDestroyView has
     * cleared that field; any error is printed.
     */
    public final void showImage(String message) {
        try {
            if (AppUtils.isContextAlive(this.context)) {
                if (this.closeButton != null)
                    AppUtils.showSnackbarSafe(this.context, message, this.closeButton);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public final void sendSignInRequest(GoogleAccountInfo googleAccount, SignInAction action) {

        // signingIn stays raised once the request is queued, so from then on onGoogleAuthSignIn
        // ignores further accounts.
        this.signingIn = true;

        // The request body is built from the account the manager reloads, not from the
        // googleAccount argument, which only goes to SignInCallback.
        if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity())) {
            this.signingIn = false;
            return;
        }
        GoogleSignInAccount account = GoogleDriveAuthManager.getInstance().signedInAccount;

        if (account == null || account.getAccount() == null) {
            this.signingIn = false;
            return;
        }

        //prepare google account info object
        GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(account);
        GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;
        Objects.toString(googleAccountInfo);

        SignInRequest signInRequest = new SignInRequest();
        signInRequest.setFullName(googleAccountInfo.getName());
        signInRequest.setEmail(googleAccountInfo.getEmail());
        signInRequest.setSocialUid(googleAccountInfo.getId());
        // Both the email type and the signup type are fixed at 1.
        signInRequest.setEmailType(1);
        signInRequest.setSignupType(1);

        //receipt data
        if (AppSettings.getInstance().isPurchaseAdFree() && !CrashReporter.isReceiptSkipped()) {
            Purchase purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
            if (purchase != null) {
                String originalJson = purchase.getOriginalJson();
                if (originalJson != null && !originalJson.isEmpty()) {
                    signInRequest.setReceiptData(originalJson);
                }
            }
        }
        if (this.deleteOldSessionFlag != null) {
            signInRequest.setIsDeleteOldSession(this.deleteOldSessionFlag);
            this.deleteOldSessionFlag = null;
        }
        // App identity sent with each request: the app id from resources, a fixed version string
        // and platform "1".
        AppJson appJson = new AppJson();
        appJson.setAppId(getString(R.string.user_sign_in_app_id));
        appJson.setAppVersion("73.0");
        appJson.setPlatform("1");

        signInRequest.setAppJson(appJson);

        signInRequest.setDeviceInfo(new DeviceInfoProvider(this.context).getDeviceInfo());

        String link = AppConstants.SIGN_IN_URL;
        signInRequest.toString();
        //create a network request
        ApiRequest request = new ApiRequest(link, signInRequest.toString(), SignInResponse.class, null, new SignInCallback(this, googleAccount, action), new SignInCallback(this, googleAccount, action));
        // The request is queued only while an activity exists; it bypasses the cache and retries
        // with REQUEST_TIMEOUT and Volley's default retry count and backoff.
        if (getActivity() != null) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //add it to the network queue
            ObjectHolder.getInstance(getActivity().getApplicationContext()).addRequest(request);
        }
    }
}
