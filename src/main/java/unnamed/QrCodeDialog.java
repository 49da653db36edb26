/*
 * Bottom sheet that uploads a list of image files, one per call, to one of two QR endpoints,
 * showing a loading or error layout as it goes. onViewCreated builds the stores, resets exportData
 * and currentIndex, and starts the upload chosen by the static exportMode: 1 means
 * uploadToAltEndpoint, anything else uploadCurrentFile. Either path needs a stored session token;
 * when it is empty they call submitUserSignIn with shareType 1 or 0, and onGoogleAuthSignIn starts
 * the same path again. Closing cancels the queued request, notifies exportCallback, deletes all
 * but the first file and dismisses. A Google sign-out resets stored designs and clears the QR
 * session.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class QrCodeDialog extends BottomSheetDialogFragment implements View.OnClickListener, SignInListener, SignInCloseListener {
    public Button retryButton;
    public CoordinatorLayout mainLayout;
    /**
     * Final at 2, so onViewCreated always shows shareLayout and the generating title and sets
     * randomMsgView when it exists.
     */
    public final int viewMode = 2; // 1 - editor layout, 2 - share layout
    /**
     * Must be set before the view is created; onViewCreated dismisses the sheet at once when it is
     * null. The close button calls its qrExportingDialogClose.
     */
    public QRCodeCallback exportCallback;
    public ImageLoader prefs;
    public DesignRepository qrStore;
    public DbHelper templateStore;
    public FileCleaner fileCache;
    public ProgressDialog progressDialog;
    public RelativeLayout bottomContainer;
    public ImageView closeButton;
    public LinearLayout mainPager, qrLayout, errorLayout, shareLayout, editorLayout;
    public TextView generatingTitle, randomMsgView;
    public ArrayList<String> randomMessages;
    /**
     * Index into imageFiles of the file being sent. It decides isLastPage and is reset to 0 on
     * view creation and on retry.
     */
    public int currentIndex = 0;
    /**
     * The last queued upload, kept so the close button can cancel it.
     */
    public MultipartUploadRequest currentRequest;
    /**
     * Files to send; when null or empty no upload starts. On close, every entry after index 0 is
     * deleted from disk.
     */
    public ArrayList<File> imageFiles;
    public boolean busy = false;
    /**
     * Source of the preview image and menu image lists sent with each upload. It is replaced with
     * a new QrCodeJson on view creation and on retry.
     */
    public QrCodeJson exportData;
    public String requestUrl;
    public String requestTag;
    public Context appContext;
    public Bitmap previewBitmap;
    /**
     * Static, so one value is shared by every instance: 1 routes uploads to QR_ALT_UPLOAD_URL, and
     * any other value routes them to QR_UPLOAD_URL.
     */
    public static int exportMode;

    public final void uploadToAltEndpoint() {
        FragmentActivity context = getActivity();
        // Stop when the host activity is gone; the error handler is built with it.
        if (!AppUtils.isContextAlive(context)) {
            return;
        }
        // Cleared at the start of every upload attempt on either endpoint.
        requestUrl = null;
        requestTag = null;
        if (imageFiles == null || imageFiles.size() <= 0) {
            return;
        }

        String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();

        // Without a token nothing is uploaded. Sign-in runs instead with shareType 1 for this
        // endpoint, where uploadCurrentFile passes 0.
        if (sessionToken == null || sessionToken.isEmpty()) {
            submitUserSignIn(1);
            return;
        }
        exportData.getPreviewImage();
        // True only for the final file: with 3 files, currentIndex 2 gives 3 == 3, so isLastPage
        // is 1, while indexes 0 and 1 send 0.
        boolean isLastPage = (currentIndex + 1) == imageFiles.size();
        QrMenuDetailsRequest params = new QrMenuDetailsRequest();
        params.setApplicationId("2");
        params.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
        params.setUserPlatform("1");
        params.setDebugOrNot("0");
        params.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
        params.setIsLastPage(isLastPage ? 1 : 0);
        params.setPreviewImage(exportData.getPreviewImage());

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Authorization", "Bearer ".concat(sessionToken));
        String urlString = AppConstants.QR_ALT_UPLOAD_URL;
        Gson gsonParser = GsonProvider.getGson();
        String[] data = {gsonParser.toJson(params)};
        // Unlike uploadCurrentFile, this path has no 1.5 MB check, so the file is sent
        // uncompressed whatever its size.
        File file = imageFiles.get(currentIndex);
        long fileSize = file.length();
        // The loading layout is shown before queueing, so a retry after an error hides the error
        // layout again.
        showLoading();

        // Listener tag 1 marks responses from this endpoint; uploadCurrentFile uses 0 and sign-in
        // uses 2.
        MultipartUploadRequest newRequest = new MultipartUploadRequest(urlString,
                "file", file, data[0], UploadResponse.class, extraHeaders,
                new QrCodeResponseListener(this, 1), new ErrorResponseHandler(this, context, 1));

        newRequest.setTag("oU");
        newRequest.setShouldCache(false);
        // Timeout of REQUEST_TIMEOUT ms, one retry and the default backoff multiplier.
        // setShouldCache(false) keeps the upload response out of Volley's cache.
        newRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT.intValue(), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the shared queue from ObjectHolder, and the reference is kept so close can
        // cancel it.
        ObjectHolder.getInstance(context).addRequest(newRequest);
        currentRequest = newRequest;
    }

    public final void uploadCurrentFile() {
        FragmentActivity context = getActivity();
        if (!AppUtils.isContextAlive(context)) {
            return;
        }
        requestUrl = null;
        requestTag = null;
        if (imageFiles == null || imageFiles.size() <= 0) {
            return;
        }

        File file = imageFiles.get(currentIndex);

        // larger than 1.5 MB: compress first
        if (file.length() > 1572864L) {
            // 1572864 bytes is 1.5 × 1024 × 1024 and the test is strict, so a file of exactly that
            // size is sent as is. compressThenUpload repeats the check before compressing.
            compressThenUpload(imageFiles.get(currentIndex));
            return;
        }

        String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();

        if (sessionToken == null || sessionToken.isEmpty()) {
            // shareType 0 marks this endpoint for the sign-in listener.
            submitUserSignIn(0);
            return;
        }
        boolean isLastPage = (currentIndex + 1) == imageFiles.size();
        QrMenuDetailsRequest params = new QrMenuDetailsRequest();
        params.setApplicationId("2");
        params.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
        params.setUserPlatform("1");
        params.setDebugOrNot("0");
        params.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
        params.setIsLastPage(isLastPage ? 1 : 0);
        params.setPreviewImage(exportData.getPreviewImage());
        // Only this path sends the menu image lists. After a retry, exportData is a fresh
        // QrCodeJson, so these come from that new object.
        params.setQrMenuImages(exportData.getQrMenuImages());
        params.setQrMenuWebpImages(exportData.getQrMenuWebpImages());

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Authorization", "Bearer ".concat(sessionToken));
        String urlString = AppConstants.QR_UPLOAD_URL;
        Gson gsonParser = GsonProvider.getGson();
        String[] data = {gsonParser.toJson(params)};
        File fileToUpload = imageFiles.get(currentIndex);
        long fileSize1 = fileToUpload.length();
        showLoading();

        MultipartUploadRequest newRequest = new MultipartUploadRequest(urlString,
                "file", fileToUpload, data[0], UploadResponse.class, extraHeaders,
                new QrCodeResponseListener(this, 0), new ErrorResponseHandler(this, context, 0));

        newRequest.setTag("oU");
        newRequest.setShouldCache(false);
        newRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT.intValue(), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        ObjectHolder.getInstance(context).addRequest(newRequest);
        currentRequest = newRequest;
    }

    public final void dismissSafely() {
        // The picker flag is cleared even when the sheet is not added. dismissAllowingStateLoss
        // avoids the exception a plain dismiss throws after state is saved, and any other failure
        // is printed.
        DialogManager.itemPickerShowing = false;
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void compressThenUpload(File filePath) {
        long fileByteSize = filePath.length();
        filePath.toString();
        // larger than 1.5 MB
        if (filePath.length() > 1572864L) {
            try {
                ImageCompressor compressor = new ImageCompressor(appContext);
                compressor.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                compressor.compress(filePath, filePath.getName(), new CallbackAdapter(this, 8), new AppCallbacks(7));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uploadCurrentFile();
        }
    }

    /**
     * Requests a session token. If a last signed-in Google account with a non-null Account is
     * found, a social sign-in body goes to SOCIAL_SIGN_IN_URL. Otherwise "{}" goes to DEFAULT_SIGN_IN_URL.
     * shareType is passed through to the success listener.
     */
    public final void submitUserSignIn(int shareType) {
        FragmentActivity activityReference = getActivity();
        // No request is made at all when the activity is not alive.
        if (AppUtils.isActivityAlive(activityReference)) {
            try {
                String urlString = AppConstants.DEFAULT_SIGN_IN_URL;
                String jsonString = "{}";
                GoogleSignInAccount account;
                // The && chain short-circuits: signedInAccount is read only after
                // loadLastSignedInAccount returns true, and getAccount only on a non-null account.
                // Any miss keeps the "{}" body and the default URL.
                if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activityReference)
                        && (account = GoogleDriveAuthManager.getInstance().signedInAccount) != null
                        && account.getAccount() != null) {
                    GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(account);
                    GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;
                    Objects.toString(googleAccountInfo);
                    SignInRequest signInRequest = new SignInRequest();
                    signInRequest.setFullName(googleAccountInfo.getName());
                    signInRequest.setEmail(googleAccountInfo.getEmail());
                    signInRequest.setSocialUid(googleAccountInfo.getId());
                    signInRequest.setEmailType(1);
                    signInRequest.setSignupType(1);
                    // A receipt is attached only for an ad-free purchase whose stored detail is
                    // non-empty. That detail is parsed back into a Purchase with Gson, and its
                    // original JSON, if non-empty, becomes receiptData.
                    if (AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().getPurchasedDetail().isEmpty()) {
                        Purchase purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                        if (purchase != null) {
                            String receiptData = purchase.getOriginalJson();
                            if (receiptData != null && !receiptData.isEmpty()) {
                                signInRequest.setReceiptData(receiptData);
                            }
                        }
                    }
                    AppJson appJson = new AppJson();
                    appJson.setAppId(getString(R.string.user_sign_in_app_id));
                    appJson.setAppVersion("73.0");
                    appJson.setPlatform("1");
                    signInRequest.setAppJson(appJson);
                    signInRequest.setDeviceInfo(new DeviceInfoProvider(appContext).getDeviceInfo());
                    urlString = AppConstants.SOCIAL_SIGN_IN_URL;
                    jsonString = signInRequest.toString();
                }
                // shareType is passed to SignInSuccessListener. QrCodeResponseListener is built
                // with tag 2, which keeps it apart from the upload tags 0 and 1.
                Request<?> request = new ApiRequest(urlString, jsonString, TokenResponse.class, null,
                        new SignInSuccessListener(shareType, this, activityReference),
                        new QrCodeResponseListener(this, 2));
                if (activityReference != null) {
                    request.setShouldCache(false);
                    request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT.intValue(), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Queued with the application context, not the activity.
                    ObjectHolder.getInstance(activityReference.getApplicationContext()).addRequest(request);
                }
            } catch (Throwable e) {
                // Any failure, including bad stored purchase JSON, is printed, and no request is
                // sent.
                e.printStackTrace();
            }
        }
    }

    public final void showLoading() {
        // Does nothing until both layouts are bound in onCreateView.
        if (this.errorLayout != null && qrLayout != null) {
            qrLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Held until onDestroy or onDetach clears it. The stores, ImageLoader and snackbars all
        // use it.
        this.appContext = context;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // Only the close and retry buttons are handled; other ids do nothing.
        if (viewId != R.id.btnClose) {
            if (viewId == R.id.btnTapToRetry) {
                // When offline, a retry only shows a snackbar.
                if (!GoogleDriveAuthManager.getInstance().isNetworkAvailable(getActivity())) {
                    showImageUrl(getString(R.string.no_internet_connection));
                    return;
                }
                // Retry starts over from the first file with a fresh QrCodeJson, on the endpoint
                // that exportMode selects.
                exportData = new QrCodeJson();
                currentIndex = 0;
                if (exportMode == 1) {
                    uploadToAltEndpoint();
                } else {
                    uploadCurrentFile();
                }
            }
        } else {
            // Cancelling first stops the in-flight upload from reaching its listeners after close.
            if (currentRequest != null) {
                currentRequest.cancel();
            }
            if (exportCallback != null) {
                exportCallback.qrExportingDialogClose();
            }
            // With 3 files, indices 1 and 2 are deleted and index 0 is kept; a single file is
            // never deleted here.
            if (imageFiles != null && imageFiles.size() > 1) {
                // delete every file except the first one
                for (int i = 0; i < imageFiles.size(); i++) {
                    if (i > 0 && i < imageFiles.size()) {
                        fileCache.deleteFile(imageFiles.get(i).getAbsolutePath());
                    }
                }
            }
            dismissSafely();
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets resize the sheet on rotation.
        if (AppUtils.isTablet(getActivity())) {
            adjustSheetSize();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
    }

    /**
     * The sheet is at least the screen height. Its width is the full screen width in portrait and
     * half in landscape, so 1600 px in landscape gives 800. Any other orientation leaves the width
     * unchanged, and failures are printed.
     */
    public final void adjustSheetSize() {
        try {
            if (AppUtils.isContextAlive(this.appContext) && isAdded()) {
                if (mainLayout != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) requireContext()).getWindowManager()
                            .getDefaultDisplay()
                            .getMetrics(displayMetrics);
                    int heightPx = displayMetrics.heightPixels;
                    mainLayout.setMinimumHeight(heightPx);
                }
            }

            if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    // The width changes only when the dialog has a window, but the layout params
                    // are reapplied either way.
                    if (dialog.getWindow() != null) {
                        int orientation = getResources().getConfiguration().orientation;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) requireContext()).getWindowManager()
                                .getDefaultDisplay()
                                .getMetrics(displayMetrics);
                        int widthPx = displayMetrics.widthPixels;
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            layoutParams.width = widthPx;
                        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            layoutParams.width = widthPx / 2;
                        }
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isDialogPreviouslyCreated = isHidden();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps do not cancel it, dragging is off and the sheet opens expanded, so it
        // cannot be swiped or tapped away.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final BottomSheetBehavior behavior = ((BottomSheetDialog) dialog).getBehavior();
        behavior.setDraggable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setOnShowListener(new OnShowHandler(this, 6));
        OverlayCallback callback = new OverlayCallback(this, 7);
        // The back key goes through DialogBackKeyListener, which is given OverlayCallback(this,
        // 7).
        dialog.setOnKeyListener(new DialogBackKeyListener(this, callback));
        boolean isDialogHidden = isHidden();
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Binds the views that the other methods null-check; onViewCreated wires their listeners.
        view = inflater.inflate(R.layout.mm_qr_code_create_dialog, container, false);
        this.closeButton = view.findViewById(R.id.btnClose);
        this.mainPager = view.findViewById(R.id.layMainViewPager);
        this.bottomContainer = view.findViewById(R.id.bottomContainer);
        this.shareLayout = view.findViewById(R.id.layTxtForShareQR);
        this.editorLayout = view.findViewById(R.id.layTxtForEditorQR);
        this.generatingTitle = view.findViewById(R.id.txtTitleGeneratingQRCode);
        ImageView qrCodeImage = view.findViewById(R.id.imgQRCode);
        this.retryButton = view.findViewById(R.id.btnTapToRetry);
        this.qrLayout = view.findViewById(R.id.layQRCode);
        this.errorLayout = view.findViewById(R.id.layError);
        this.randomMsgView = view.findViewById(R.id.txtRandomMsg);
        this.mainLayout = view.findViewById(R.id.mainLayout);
        LottieAnimationView lottie_player = (LottieAnimationView) view.findViewById(R.id.lottie_player);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the picker flag and drops the context and ImageLoader references.
        DialogManager.itemPickerShowing = false;
        if (appContext != null) {
            appContext = null;
        }
        if (prefs != null) {
            prefs = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the close listener and drops view references tied to the destroyed view.
        if (this.closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (mainPager != null) {
            mainPager = null;
        }
        if (bottomContainer != null) {
            bottomContainer = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        DialogManager.itemPickerShowing = false;

        if (appContext != null) {
            appContext = null;
        }
        if (prefs != null) {
            prefs = null;
        }
    }

    @Override
    public final void onErrorWithException(Exception e, SignInAction signInAction, AuthAction authAction, String errMsg, boolean isSignInCancelled) {
    }

    /**
     * After Google sign-in, the upload resumes on the endpoint chosen by exportMode.
     */
    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo info, SignInAction signInAction) {
        // currentIndex and exportData are left as they were, so the same file is sent again.
        if (exportMode == 1) {
            uploadToAltEndpoint();
        } else {
            uploadCurrentFile();
        }
    }

    @Override
    public final void onGoogleServiceNotSupport(boolean success) {
    }

    @Override
    public final void onGoogleSignOut(boolean success) {
        // The progress dialog is dismissed first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (qrStore != null) {
            ArrayList<MultiPageJsonList> all = qrStore.getAllDesigns();
            if (!all.isEmpty()) {
                for (MultiPageJsonList designObj : all) {
                    if (designObj != null) {
                        // A design is reset only when it has a non-empty qrId, at least one page
                        // and a non-null reEdit id. Its QR fields are blanked, its counts are
                        // zeroed and createQr is set to QR_NOT_CREATED.
                        if (designObj.getQrId() != null && !designObj.getQrId().isEmpty()) {
                            if (!designObj.getJsonListObjArrayList().isEmpty()) {
                                if (designObj.getReEdit_Id() != null) {
                                    designObj.setExportType(0);
                                    designObj.setQrCodeFilePath("");
                                    designObj.setQrId("");
                                    designObj.setCreatedAt("");
                                    designObj.setUpdatedAt("");
                                    designObj.setUpdateCount(0);
                                    designObj.setScanCount(0);
                                    designObj.setPreviewImage("");
                                    designObj.setCreateQr(AppConstants.QR_NOT_CREATED);
                                    try {
                                        // Each reset design gets its own TaskRunner, with a
                                        // TaggedDispatcher as the background work.
                                        TaggedDispatcher runnable = new TaggedDispatcher(this, 16,
                                                designObj, false);
                                        // Nothing runs after the reset is saved, so no result
                                        // callback is set.
                                        TaskRunner task = new TaskRunner();
                                        task.backgroundTask = runnable;
                                        task.execute();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // An empty token sends the next upload call through submitUserSignIn again. The cached QR
        // list and last sync time are cleared with it.
        AppSettings.getInstance().setQrCodeSessionToken("");
        AppSettings.getInstance().saveQrCodeList(null);
        AppSettings.getInstance().resetQrLastSyncTime();
        try {
            FragmentActivity context = getActivity();
            if (AppUtils.isActivityAlive(context)) {
                // This sheet is passed to the picker as both listeners.
                DialogManager.getInstance().showPicker(context, this, this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Applies the DialogUtils bottom-sheet setup each time the sheet starts, using mainPager.
        DialogUtils.setupBottomSheet(dialog, mainPager);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tablet sizing runs before the exportCallback check, so it happens even when the sheet
        // then dismisses right away.
        if (AppUtils.isTablet(this.appContext)) {
            adjustSheetSize();
        }
        // Without a callback, nothing else is set up and no upload starts.
        if (exportCallback == null) {
            dismissSafely();
            return;
        }
        this.randomMessages = new ArrayList<>();
        this.prefs = new ImageLoader(this.appContext);
        this.qrStore = new DesignRepository(this.appContext);
        this.templateStore = new DbHelper(this.appContext);
        this.fileCache = new FileCleaner(this.appContext);
        // Listeners are set here, once the views exist; onDestroyView removes the close listener.
        this.closeButton.setOnClickListener(this);
        this.retryButton.setOnClickListener(this);
        this.exportData = new QrCodeJson();
        this.currentIndex = 0;
        if (this.editorLayout != null && this.generatingTitle != null) {
            if (this.viewMode == 1) {
                this.editorLayout.setVisibility(View.VISIBLE);
                this.shareLayout.setVisibility(View.GONE);
                this.generatingTitle.setVisibility(View.GONE);
            } else {
                this.editorLayout.setVisibility(View.GONE);
                this.shareLayout.setVisibility(View.VISIBLE);
                this.generatingTitle.setVisibility(View.VISIBLE);
            }
        }
        Context localContext = getActivity();
        // The ten messages load only while the activity is alive. Otherwise the list stays empty
        // and the fallback below is used.
        if (AppUtils.isContextAlive(localContext)) {
            this.randomMessages.add(localContext.getString(R.string.msg_1));
            this.randomMessages.add(localContext.getString(R.string.msg_2));
            this.randomMessages.add(localContext.getString(R.string.msg_3));
            this.randomMessages.add(localContext.getString(R.string.msg_4));
            this.randomMessages.add(localContext.getString(R.string.msg_5));
            this.randomMessages.add(localContext.getString(R.string.msg_6));
            this.randomMessages.add(localContext.getString(R.string.msg_7));
            this.randomMessages.add(localContext.getString(R.string.msg_8));
            this.randomMessages.add(localContext.getString(R.string.msg_9));
            this.randomMessages.add(localContext.getString(R.string.msg_10));
        }
        showLoading();
        // With no files, the loading layout stays up and no request is made.
        if (imageFiles != null && !imageFiles.isEmpty()) {
            if (exportMode == 1) {
                uploadToAltEndpoint();
            } else {
                uploadCurrentFile();
            }
        }
        if (this.viewMode == 2) {
            String text = "";
            String errorMsg = "";

            if (randomMsgView != null) {
                if (AppUtils.isContextAlive(appContext)) {
                    if (randomMessages != null && randomMessages.size() > 0) {
                        int index = randomMessages.size();
                        Random rand = new Random();
                        // nextInt(size) gives 0 to size - 1, so with all ten messages it is 0 to
                        // 9. An empty list falls back to msg_1, and a dead context leaves the text
                        // empty.
                        int randomNumber = rand.nextInt(randomMessages.size());
                        errorMsg = randomMessages.get(randomNumber);
                    } else {
                        errorMsg = appContext.getString(R.string.msg_1);
                    }
                }
                text = errorMsg;
                this.randomMsgView.setText(text);
            }
        }
    }

    public final void showError() {
        // The reverse of showLoading: hides the QR layout and shows the retry layout, again only
        // when both are bound.
        if (errorLayout != null && qrLayout != null) {
            qrLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }


    public final void showTokenErrorDialog() {
        try {
            // An error dialog with a sign-in button, whose clicks go to CallbackRouter(this, 13).
            // It is built even when detached but shown only when attached.
            AppDialog baseDialogFragment = ConfirmDialogFragment2.ofOk(getString(R.string.error), getString(R.string.token_error_msg), getString(R.string.sign_in));
            baseDialogFragment.listener = new CallbackRouter(this, 13);
            if (AppUtils.isContextAlive(this.appContext) && isAdded()) {
                AppDialog.show(baseDialogFragment, appContext);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showImageUrl(String message) {
        try {
            // Shows the message as a snackbar anchored on the close button. It is skipped when the
            // context is dead or the view is gone.
            if (!AppUtils.isContextAlive(appContext) || closeButton == null) {
                return;
            }
            AppUtils.showSnackbarSafe(appContext, message, closeButton);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void refresh() {
        // Closes the sheet through dismissSafely.
        dismissSafely();
    }
}
