/*
 * Process-wide singleton that links the user's account to the backend and syncs purchase and
 * billing state. setData gives it the app context for the design store, and each screen then calls
 * setup to bind its activity, BillingEventListener and force flag. Every API method checks the
 * stored QR code session token and the activity, builds a JSON body, and queues an ApiRequest with
 * caching off and one retry; replies go to listener objects built with this instance. A problem
 * found before sending goes through reportError, which hides progress and forwards the reason.
 * Google sign-out ends in onGoogleSignOut, which detaches synced designs and clears the stored
 * sign-in data.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class SignInSyncManager implements SignInListener, SignInCloseListener {

    /**
     * Shared by every screen, so context and callback below belong to whichever screen last called
     * setup.
     */
    public static SignInSyncManager instance;
    /**
     * Stays null until setData; onGoogleSignOut then skips the design cleanup.
     */
    public DesignRepository qrRepository;
    public ContentResolverHolder backupHelper;
    public BillingEventListener callback;
    public boolean isForced;
    /**
     * 0 after creation or reset; set to 3 by sendBillingValidation, 2 by fetchUserProfile and 1 by
     * sendPurchaseReceipt, each time only after its token check passes.
     */
    public int state;
    public BaseActivity context;
    /**
     * When true, onGoogleSignOut opens the sign-in picker once the data is cleared, then sets it
     * back to false.
     */
    public boolean pendingSignIn;

    /**
     * Passed to AppUtils.formatDeveloperMessage for the sign-out message recorded to Crashlytics;
     * empty unless a caller sets it.
     */
    public String screenTag;

    //  SINGLETON INSTANCE
    public static SignInSyncManager getInstance() {
        // Created on first use with state 0 and an empty tag; context and callback stay null until
        // setup.
        if (instance == null) {
            instance = new SignInSyncManager();
            instance.state = 0;
            instance.screenTag = "";
        }
        return instance;
    }

    // ================================================================
    //  STATIC HELPERS
    // ================================================================

    /**
     * Checks if the user needs to sign in to the backend.
     *
     * @return true if cloud sync is enabled but there is no session token or the sign-in type is not 0, 1 or 2.
     */
    public static boolean needsSignIn() {
        AppSettings.getInstance().getSignInType();
        AppSettings.getInstance().getQrCodeSessionToken();
        // With cloud sync off the answer is always false. Because && binds tighter than ||, an
        // empty token alone gives true, and so does any type other than 0, 1 or 2. Example: token
        // "x" with type 3 gives true; with type 1 it gives false.
        if (AppConstants.IS_CLOUD_SYNC_ENABLED) {
            boolean isTokenEmpty = AppSettings.getInstance().getQrCodeSessionToken().isEmpty();
            if (isTokenEmpty
                    || AppSettings.getInstance().getSignInType() != 1
                    && AppSettings.getInstance().getSignInType() != 0
                    && AppSettings.getInstance().getSignInType() != 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the Google Account is linked with the backend system.
     *
     * @return true if cloud sync is enabled, a session token exists and a Google account is signed in.
     */
    public static boolean isGoogleAccountLinked() {

        // Runs before the cloud-sync check and uses the singleton's context, which is null until
        // setup is called.
        boolean isSignedIn = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(SignInSyncManager.getInstance().context);

        AppSettings.getInstance().getSignInType();
        AppSettings.getInstance().getQrCodeSessionToken();

        return AppConstants.IS_CLOUD_SYNC_ENABLED &&
                !AppSettings.getInstance().getQrCodeSessionToken().isEmpty()
                && isSignedIn;
    }

    // ================================================================
    //  API METHODS
    // ================================================================
    public final void sendUserRegistration(int subscriptionStatus, boolean showProgress, boolean sendPendingFeedback, SyncReason2 reason) {
        // Progress is shown before the liveness check so that reportError can hide it again on the
        // early return.
        if (showProgress) {
            if (callback != null) callback.showProgressBarForBillingValidator();
        }
        // With a dead activity no request is built; reportError hides progress and hands the
        // reason to the callback.
        if (!AppUtils.isContextAlive(context)) {
            reportError(reason);
            return;
        }

        SignInRequest request = new SignInRequest();
        AppJson appJson = new AppJson();
        appJson.setAppId(context.getString(R.string.user_sign_in_app_id));
        // The same fixed app version and platform "1" are sent by sendBillingValidation and
        // sendPurchaseReceipt.
        appJson.setAppVersion("73.0");
        appJson.setPlatform("1");
        request.setAppJson(appJson);
        request.setDeviceInfo(new DeviceInfoProvider(context).getDeviceInfo());

        // Google identity fields are added only when a last signed-in account with a non-null
        // Account exists; otherwise the request carries only app and device info.
        if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(context)) {

            GoogleSignInAccount signedInAccount = GoogleDriveAuthManager.getInstance().signedInAccount;
            if (signedInAccount != null && signedInAccount.getAccount() != null) {
                GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(signedInAccount);
                GoogleAccountInfo googleAccount = GoogleDriveAuthManager.getInstance().googleAccount;
                Objects.toString(googleAccount);
                // Name, email and id come from googleAccount as read after
                // toGoogleAccountInfo(signedInAccount); emailType and signupType are both set to
                // 1.
                request.setFullName(googleAccount.getName());
                request.setEmail(googleAccount.getEmail());
                request.setSocialUid(googleAccount.getId());
                request.setEmailType(1);
                request.setSignupType(1);
            }

        }
        String url = AppConstants.SIGN_IN_URL;
        request.toString();
        // The request's toString output is what is sent as the body.
        String jsonBody = request.toString();

        Response.Listener<SignInResponse> successListener = new IdentityProvisioningRequest(
                this, showProgress, sendPendingFeedback, reason, subscriptionStatus
        );

        // SyncResultHandler handles errors here, while sendPurchaseReceipt uses it as its success
        // listener.
        Response.ErrorListener errorListener = new SyncResultHandler(this, sendPendingFeedback, reason);

        ApiRequest<SignInResponse> apiRequest =
                new ApiRequest<>(
                        url,
                        jsonBody,
                        SignInResponse.class,
                        null,
                        successListener,
                        errorListener
                );

        if (context != null) {
            apiRequest.setShouldCache(false);
            // Each of the four API methods uses this same policy: REQUEST_TIMEOUT, one retry and
            // the default backoff multiplier.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.REQUEST_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The queue is looked up with the application context here; the other methods pass the
            // activity itself.
            ObjectHolder.getInstance(context.getApplicationContext()).addRequest(apiRequest);

        } else {
            reportError(reason);
        }
    }

    /**
     * Reply of sendUserRegistration: the returned token becomes the QR code session token the
     * other requests send, the purchase record that comes with it is stored, and the screen is
     * told to re-check the payment status (as after a billing validation).
     */
    public final void onUserRegistered(SignInResponse response, SyncReason2 reason) {
        hideProgress();
        // A null response or payload ends here, after progress is hidden, with no settings change
        // and no callback.
        SignInPayload payload = response != null ? response.getResponse() : null;
        if (payload == null) {
            return;
        }
        String token = payload.getToken();
        // A null or empty token keeps the stored one, but the subscription state is saved either
        // way.
        if (token != null && !token.isEmpty()) {
            AppSettings.getInstance().setQrCodeSessionToken(token);
        }
        AppSettings.getInstance().saveSubscriptionState(payload);
        if (callback != null) {
            callback.checkUserPaymentStatusResponse(reason);
        }
    }

    public final void sendBillingValidation(boolean showProgress, boolean sendPendingFeedback, SyncReason2 reason) {
        String token = AppSettings.getInstance().getQrCodeSessionToken();

        // With no token, progress is hidden and the method returns without calling onError.
        if (token.isEmpty()) {
            hideProgress();
            return;
        }

        // Set before the liveness check, so state stays 3 even when reportError ends the call.
        state = 3;
        if (showProgress) {
            if (callback != null) callback.showProgressBarForBillingValidator();
        }
        if (!AppUtils.isContextAlive(context)) {
            reportError(reason);
            return;
        }

        String url = AppConstants.BILLING_VALIDATION_URL;

        AppJson appJson = new AppJson();
        appJson.setAppId(context.getString(R.string.user_sign_in_app_id));
        appJson.setAppVersion("73.0");
        appJson.setPlatform("1");
        // The body holds only the app info; the user is identified by the bearer token header.
        String jsonBody = GsonProvider.getGson().toJson(appJson);

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + token);

        // The trailing 0 given to ReceiptResponseListener and SyncErrorHandler sets this call
        // apart from fetchUserProfile and sendPurchaseReceipt, which pass 1.
        Response.Listener<VerifyReceiptResponse> successListener = new
                ReceiptResponseListener(
                this, reason, 0
        );

        Response.ErrorListener errorListener = new SyncErrorHandler(this, showProgress, sendPendingFeedback, reason, 0);

        ApiRequest<VerifyReceiptResponse> apiRequest = new ApiRequest<>(
                url,
                jsonBody,
                VerifyReceiptResponse.class,
                headerParams,
                successListener,
                errorListener
        );
        // Liveness is checked again here because the context can have finished since the first
        // check.
        if (AppUtils.isContextAlive(context)) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.REQUEST_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            ObjectHolder.getInstance(context).addRequest(apiRequest);
        } else {
            reportError(reason);
        }
    }

    public final void fetchUserProfile(int userId, boolean showProgress, SyncReason2 reason) {
        String token = AppSettings.getInstance().getQrCodeSessionToken();
        // Unlike sendBillingValidation, a missing token returns without hiding progress.
        if (token.isEmpty()) return;

        state = 2;

        if (showProgress) {
            if (callback != null) callback.showProgressBarForBillingValidator();
        }

        UserSyncRequest request = new UserSyncRequest();
        request.setUserId(userId);
        request.setPlatform(1);


        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + token);
        headerParams.toString();


        // Serialized by Gson with the explicit UserSyncRequest type, while sendPurchaseReceipt
        // sends its request's toString output.
        String jsonBody = GsonProvider.getGson().toJson(request, UserSyncRequest.class);
        String url = AppConstants.USER_PROFILE_URL;

        Response.Listener<TransferAccountResponse> successListener = new ReceiptResponseListener(
                this, reason, 1);

        Response.ErrorListener errorListener = new SyncErrorHandler(this, showProgress, showProgress, reason, 1);

        ApiRequest<TransferAccountResponse> apiRequest = new ApiRequest<>(
                url,
                jsonBody,
                TransferAccountResponse.class,
                headerParams,
                successListener,
                errorListener
        );
        if (AppUtils.isContextAlive(context)) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.REQUEST_TIMEOUT,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ObjectHolder.getInstance(context).addRequest(apiRequest);
        } else {
            reportError(reason);
        }
    }

    public final void sendPurchaseReceipt(boolean showProgress, boolean sendPendingFeedback, SyncReason2 reason) {
        String token = AppSettings.getInstance().getQrCodeSessionToken();
        if (token.isEmpty()) return;

        // Checked before state is set, so a dead activity leaves state unchanged here, unlike in
        // sendBillingValidation.
        if (!AppUtils.isContextAlive(context)) {
            reportError(reason);
            return;
        }
        state = 1;
        if (showProgress) {
            if (callback != null) callback.showProgressBarForBillingValidator();
        }
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + token);
        headerParams.toString();

        String url = AppConstants.PURCHASE_RECEIPT_URL;

        UserSyncRequest request = new UserSyncRequest();
        if (AppUtils.isContextAlive(context)) {
            AppJson appJson = new AppJson();
            appJson.setAppId(context.getString(R.string.user_sign_in_app_id));
            appJson.setAppVersion("73.0");
            appJson.setPlatform("1");
            request.setAppJson(appJson);
        }

        // The receipt is attached only when shouldSkipReceipt is false and the stored purchase
        // detail parses to a Purchase with a non-empty original JSON; otherwise the request goes
        // out without receiptData. Gson returns null for a null or empty string, which the check
        // below handles.
        if (!CrashReporter.shouldSkipReceipt()) {

            String purchaseDetail = AppSettings.getInstance().getPurchasedDetail();
            Purchase purchase = GsonProvider.getGson().fromJson(purchaseDetail, Purchase.class);

            if (purchase != null && purchase.getOriginalJson() != null && !purchase.getOriginalJson().isEmpty()) {
                request.setReceiptData(purchase.getOriginalJson());
            }

        }

        request.toString();

        // SyncResultHandler handles success here; in sendUserRegistration it is the error
        // listener.
        Response.Listener<VerifyReceiptResponse> successListener =
                new SyncResultHandler(this, sendPendingFeedback, reason);

        Response.ErrorListener errorListener =
                new SyncErrorHandler(this, showProgress, sendPendingFeedback, reason, 1);


        ApiRequest<VerifyReceiptResponse> apiRequest = new ApiRequest<>(
                url,
                request.toString(),
                VerifyReceiptResponse.class,
                headerParams,
                successListener,
                errorListener);
        if (AppUtils.isContextAlive(context)) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.REQUEST_TIMEOUT, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            ObjectHolder.getInstance(context).addRequest(apiRequest);
        } else {
            reportError(reason);
        }
    }

    // ================================================================
    //  LIFECYCLE
    // ================================================================

    public final void hideProgress() {
        // Each progress-hiding path comes here, and it does nothing while no callback is bound.
        if (callback != null) callback.hideProgressBarForBillingValidator();
    }

    /**
     * Progress is hidden first, then the reason goes to onError; with no callback only the hiding
     * step is tried, and it also does nothing.
     */
    public final void reportError(SyncReason2 reason) {
        hideProgress();
        Objects.toString(this.callback);
        if (callback != null) callback.onError(reason);
    }

    @Override
    public final void refresh() {
    }

    /**
     * Progress is hidden through the old callback before that callback is dropped; otherwise the
     * old screen's bar would stay visible.
     */
    public final void reset() {
        hideProgress();
        callback = null;
        state = 0;
    }

    /**
     * reset runs first so the previous screen's progress and callback are cleared before the new
     * ones are stored.
     */
    public final void setup(BillingEventListener callback, BaseActivity activity, boolean forcePayment) {
        reset();
        this.context = activity;
        this.callback = callback;
        this.isForced = forcePayment;
    }

    /**
     * Called once at app start: opens the design store and the provider helper with the
     * application context, so sync work has them before any screen registers with setup.
     */
    public final void setData(android.content.Context appContext) {
        this.qrRepository = new DesignRepository(appContext);
        this.backupHelper = new ContentResolverHolder(appContext);
    }

    public final void showTokenError() {
        // Any failure while building or showing the dialog is printed, not thrown.
        try {
            if (AppUtils.isContextAlive(context)) {
                ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOk(
                        context.getString(R.string.error),
                        context.getString(R.string.token_error_msg),
                        context.getString(R.string.sign_in)
                );
                // The dialog's button is handled by a MultiTypeHandler bound to this instance with
                // kind 4.
                dialog.listener = new MultiTypeHandler(this, 4);
                if (AppUtils.isContextAlive(context)) ConfirmDialogFragment2.showDialog(dialog, context);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // ================================================================
    //  HELPER METHODS
    // ================================================================

    public final void showSnackbar(String message) {
        try {
            // A null or empty message, or a missing content view, shows nothing; thrown errors are
            // caught below and printed.
            View view = context.findViewById(android.R.id.content);

            if (message != null && !message.isEmpty() && view != null) {
                if (AppUtils.isContextAlive(context)) {
                    AppUtils.showSnackbar(context, view, message);
                }
            }

        } catch (Throwable ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    // ================================================================
    //  IDENTITY & AUTHENTICATION FLOW
    // ================================================================

    public final void signOut() {
        // Without a network, only a no-internet snackbar is shown and the account stays signed in.
        if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(context)) {

            if (callback != null) callback.showProgressBarForBillingValidator();
            // Set before signOut so that the sign-out result comes back to onGoogleSignOut here.
            GoogleDriveAuthManager.getInstance().listener = this;
            GoogleDriveAuthManager.getInstance().signOut(this.context);
            // onSignOut is sent right after the signOut call returns; the cleanup happens later in
            // onGoogleSignOut.
            if (this.callback != null) this.callback.onSignOut();
        } else {
            showSnackbar(context.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public final void onErrorWithException(Exception e, SignInAction signInAction, AuthAction authAction, String tag, boolean isCancelled) {

    }

    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo account, SignInAction signInAction) {
        // Hides the progress bar and tells the bound screen through onSignIn; the account and
        // action arguments are not read.
        hideProgress();
        if (this.callback != null) this.callback.onSignIn();
    }

    @Override
    public final void onGoogleServiceNotSupport(boolean show) {
    }

    @Override
    public final void onGoogleSignOut(boolean success) {

        // Hide the progress bar
        hideProgress();

        // Detach every synced design from its cloud QR code
        if (this.qrRepository != null) {
            ArrayList<MultiPageJsonList> qrCodeList = this.qrRepository.getAllDesigns();
            if (!qrCodeList.isEmpty()) {
                for (MultiPageJsonList qrCode : qrCodeList) {
                    // Only designs with a non-empty QR id, at least one page and a non-null reEdit
                    // id are reset; all others are left as they are.
                    if (qrCode != null
                            && qrCode.getQrId() != null
                            && !qrCode.getQrId().isEmpty()
                            && !qrCode.getJsonListObjArrayList().isEmpty()
                            && qrCode.getReEdit_Id() != null) {

                        qrCode.setExportType(0);
                        qrCode.setQrCodeFilePath("");
                        qrCode.setQrId("");
                        qrCode.setCreatedAt("");
                        qrCode.setUpdatedAt("");
                        qrCode.setUpdateCount(0);
                        qrCode.setScanCount(0);
                        qrCode.setPreviewImage("");
                        try {
                            // Each reset design is passed to a separate TaskRunner, with
                            // CallbackHandler(this, 3, design, false) as the background task and
                            // AppCallback(20) as the result callback. A failure is printed so that
                            // the loop goes on to the next design.
                            CallbackHandler callbackHandler = new CallbackHandler(this, 3, qrCode, false);
                            AppCallback timeInterpolator = new AppCallback(20);
                            TaskRunner taskRunner = new TaskRunner();
                            taskRunner.backgroundTask = callbackHandler;
                            taskRunner.resultCallback = timeInterpolator;
                            taskRunner.execute();

                        } catch (Throwable t) {
                            t.printStackTrace();

                        }

                    }
                }
            }
        }

        //Analytics
        Bundle params = new Bundle();
        PurchaseAnalytics.getInstance().logEvent(params, "cloud_sync_clicked_is_off");

        // Report the sign-out to Crashlytics
        String msg = "User GoogleSignOut from this Screen";
        // The screen tag is joined into the message, which is then recorded as a non-fatal
        // Throwable.
        msg = AppUtils.formatDeveloperMessage(screenTag, msg);

        if (FirebaseCrashlytics.getInstance() != null)
            FirebaseCrashlytics.getInstance().recordException(new Throwable(msg));

        //Reset
        AppSettings.getInstance().saveQrCodeList(null);
        // Stored settings are cleared after the design tasks have been queued, and this runs even
        // when there is no repository.
        AppSettings.getInstance().resetQrLastSyncTime();
        AppSettings.getInstance().clearSignInData();
        // The flag is cleared even when the activity is gone and no picker is shown.
        if (pendingSignIn) {
            if (AppUtils.isActivityAlive(context)) {
                // This instance is passed for both listener arguments of the picker.
                DialogManager.getInstance().showPicker(context, this, this);
            }
            pendingSignIn = false;
        }
    }
}
