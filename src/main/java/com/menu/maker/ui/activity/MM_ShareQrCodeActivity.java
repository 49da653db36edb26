/*
 * Shows the public preview link and QR image of a QR menu, lets the user copy, open, share or
 * print them, and lists catalog templates below in a paged grid. onCreate reads the launch extras,
 * builds the link from the QR id, draws the QR bitmap and asks for template page 1.
 * loadTemplatePage needs a session token and otherwise falls back to fetchGuestToken, and listener
 * objects built with this activity handle each reply. templateItems is the very list the
 * StickerPagerAdapter renders, so changes to it go with notify calls or a new adapter. Page images
 * upload one at a time from imageFiles at currentImageIndex. Rate, gift and what's-next dialogs
 * are picked from AppSettings and remote flags.
 */
package com.menu.maker.ui.activity;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.WriterException;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.AppServiceConfig;
import unnamed.SessionTokenResponse;
import unnamed.ActionDispatcher;
import unnamed.AnimationEndListener;
import unnamed.AnimationType;
import unnamed.ApiRequest;
import unnamed.AppCallback;
import unnamed.AppCallbacks;
import unnamed.AppConstants;
import unnamed.AppDialog;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.AppUtils;
import unnamed.AuthAction;
import unnamed.TestimonialBackKeyListener;
import unnamed.RateDialogBackKeyListener;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundScheduler;
import unnamed.BaseActivity;
import unnamed.CallbackAdapter;
import unnamed.CallbackRouter;
import unnamed.CardListResponse;
import unnamed.CatalogRequest;
import unnamed.CheckBoxListener;
import unnamed.ClickActionListener;
import unnamed.ColorFilterHelper;
import unnamed.ConfirmDialogFragment2;
import unnamed.ContentResolverHolder;
import unnamed.CrashReporter;
import unnamed.DesignRepository;
import unnamed.TestimonialDialogKeyListener;
import unnamed.DialogManager;
import unnamed.DialogUtils;
import unnamed.FetchErrorListener;
import unnamed.FileCleaner;
import unnamed.FilePrintAdapter;
import unnamed.FileUtils;
import unnamed.GoogleAccountInfo;
import unnamed.GoogleDriveAuthManager;
import unnamed.GsonProvider;
import unnamed.ImageCache;
import unnamed.ImageCompressor;
import unnamed.LoadMoreListener2;
import unnamed.LoadPriority;
import unnamed.MenuTemplate;
import unnamed.MultiPageJsonList;
import unnamed.MultiTypeHelper;
import unnamed.MultipartUploadRequest;
import unnamed.ObjectHolder;
import unnamed.QRCodeCallback;
import unnamed.QrCodeErrorListener;
import unnamed.QrCodeFileCallback;
import unnamed.QrCodeJson;
import unnamed.QrCodeUpdateListener;
import unnamed.QrListUpdateRunnable;
import unnamed.QrMenuDetailsRequest;
import unnamed.QrShareActionHandler;
import unnamed.RateDialog;
import unnamed.RateDialogBuilder;
import unnamed.SignInCloseListener;
import unnamed.RemoteConfigManager;
import unnamed.NoOpResourceTarget;
import unnamed.ShareQrSessionTokenListener;
import unnamed.ShareClickListener;
import unnamed.ShareQrCallback;
import unnamed.ShareQrClickListener;
import unnamed.ShareQrErrorListener;
import unnamed.SignInAction;
import unnamed.SignInDialog;
import unnamed.SignInListener;
import unnamed.SignInRequest;
import unnamed.SocialSignupSuccessListener;
import unnamed.StickerPagerAdapter;
import unnamed.TaskRunner;
import unnamed.TemplateSuccessListener;
import unnamed.TypedBitmapCallback;
import unnamed.UiUtils;
import unnamed.UploadResponse;
import unnamed.ViewHelpers;
import unnamed.ZoomTargetListener;

/**
 * Acts as the click listener for the buttons wired in onCreate, and is passed as its own listener
 * for QR creation, load-more and sign-in events.
 */
public class MM_ShareQrCodeActivity extends BaseActivity implements View.OnClickListener, QRCodeCallback,
        LoadMoreListener2, SignInListener, SignInCloseListener {

    public static String TAG = "MM_ShareQrCodeActivity";
    public LinearLayout shareButton;
    public LinearLayout facebookButton;
    /**
     * Created empty in onCreate; uploadPageImages copies its preview image and both image lists
     * into every upload request it builds.
     */
    public QrCodeJson uploadPayload;
    public LinearLayout instagramButton;
    public ProgressBar progressBar;
    /**
     * onGoogleAuthSignIn retries the upload only when this holds 400.
     */
    public int responseCode;
    public TextView fileInfoText;
    public LinearLayout adContainer;
    public LinearLayout anchorView;
    /**
     * The one spinner reused by showProgress; onGoogleSignOut and onDestroy dismiss it and set it
     * to null.
     */
    public ProgressDialog progressDialog;
    public CardView proCreateIcon;
    public CardView createQrButton;
    public LinearLayout imageLayout;
    public LinearLayout qrCodeLayout;
    public RelativeLayout qrLayout;
    public LinearLayout printQrButton;
    public LinearLayout emailQrButton;
    public LinearLayout messageQrButton;
    public LinearLayout whatsappQrButton;
    public LinearLayout shareQrButton;
    public LinearLayout seeAllButton;
    public ImageView qrPreviewImage;
    public ImageView copyLinkButton;
    public ImageView webPreviewButton;
    public TextView qrLinkText;
    public RecyclerView staticTemplateList;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    public ImageLoader imageLoader;
    /**
     * Created lazily by getHandler so that onDestroy can remove callbacks from the same handler
     * that posted them.
     */
    public Handler handler;
    /**
     * Base context stored in attachBaseContext and read by showSnackbar, uploadPageImages and the
     * print action; onDestroy sets it to null.
     */
    public Context context;
    /**
     * The one runnable posted by scheduleRateDialog, kept so onDestroy can remove exactly that
     * instance.
     */
    public QrListUpdateRunnable delayedTask;
    public ImageView templateView;
    /**
     * Walked in onGoogleSignOut to reset QR data on stored designs; onCreate gives it the content
     * resolver.
     */
    public DesignRepository qrCodeRepository;
    public ContentResolverHolder mediaStoreHelper;
    public ImageView deleteButton;
    public StickerPagerAdapter templateAdapter;
    public ImageView rateUsButton;
    /**
     * openEditor does nothing while this is null.
     */
    public MenuTemplate qrCodeData;
    public ImageView proGiftButton;
    public ImageView freeGiftButton;
    public ImageView backButton;
    public ImageView homeButton;
    public ImageView rateButton;
    /**
     * Id from the launch extras; the public preview link ends with it.
     */
    public String qrCodeId;
    /**
     * Latch set by scheduleRateDialog so its delayed task and picker run at most once per activity
     * instance.
     */
    public boolean rateDialogShown;
    public RecyclerView adList;
    public LinearLayout printButton;
    public LinearLayout whatsappButton;
    /**
     * Links handed to the share actions. onCreate adds the preview link, and OnQRCodeCreate
     * replaces the contents with the new one. One entry is shared through the single-item call and
     * several through the multi-item call.
     */
    public final ArrayList<String> shareUrls = new ArrayList<>();
    /**
     * Page images sent in order; currentImageIndex picks the one uploaded next.
     */
    public final ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Backing list handed to StickerPagerAdapter in setupTemplateList, so the adapter sees every
     * change at once and needs a matching notify call. An item with json id -11 is the marker that
     * removeLoadingItem takes out.
     */
    public final ArrayList<MenuTemplate> templateItems = new ArrayList<>();
    public String imgPath = null;
    public String qrCodePath = null;
    /**
     * When set and not empty, the print action and the general and one app-specific share action
     * work on this file instead of the QR image or the links.
     */
    public String pdfFilePath = null;
    public String fileType = "";
    public String fileWidthHeight = "";
    /**
     * 0 makes the web preview button open the link in a browser; any other value opens it through
     * AppUtils.openPdf.
     */
    public int pdfQr = 0;
    /**
     * Catalog sent with each template page request and passed to the see-all screen.
     */
    public final int catalogId = 1050;
    /**
     * Parsed from a string resource in onCreate and sent with each catalog request.
     */
    public int subCategoryId = 0;
    public int startPage = 1;
    /**
     * Set when loadQrPreview starts a load; onResume calls refreshTemplateView while it is true.
     */
    public boolean qrPreviewLoading = false;
    public boolean qrCodeUpdated = false;
    /**
     * Ad-free state seen last; onResume redraws the templates when the current state differs.
     */
    public boolean lastProState = false;
    public boolean hasMoreTemplates = false;
    /**
     * Handles of the looping wobble animations started in onCreate; onDestroy stops and clears
     * them.
     */
    private final ArrayList<YoYo.YoYoString> giftAnimations = new ArrayList<>();
    /**
     * Set by showGiftButtonDialog when it opens a gift dialog, so refresh and onCreate do not open
     * another one.
     */
    public boolean rateDialogPending = false;
    /**
     * Position in imageFiles of the page uploaded next; onCreate starts it at 0.
     */
    public int currentImageIndex = 0;
    public boolean uploadInProgress = false;
    /**
     * Format string from tm_get_gift_card, filled with the testimonial price by both pro gift
     * dialogs.
     */
    public String giftCardText = "";

    public MM_ShareQrCodeActivity() {
        super(0);
    }

    /**
     * Static entry point for a page reply. It takes out the footer and the -11 marker before any
     * check, so a list that holds only those items counts as empty below.
     */
    public static void loadMoreTemplates(MM_ShareQrCodeActivity activity, int startPage, boolean hasMore) {
        activity.removeLoadingFooter();
        activity.removeLoadingItem();
        ArrayList<MenuTemplate> templateCardItems = activity.templateItems;
        // When page 1 finds nothing listed, updateErrorView shows the error view in place of the
        // grid.
        if (startPage == 1 && (templateCardItems == null || templateCardItems.size() == 0)) {
            ArrayList<MenuTemplate> newItems = new ArrayList<MenuTemplate>();
            if (newItems.size() > 0) {
                templateCardItems.addAll(newItems);
                StickerPagerAdapter adapter = activity.templateAdapter;
                adapter.notifyItemInserted(adapter.items.size());
                activity.hasMoreTemplates = true;
            } else {
                activity.updateErrorView();
            }
        }
        // With more pages reported and both adapter and list present, the adapter flag is reset
        // and the change is posted to the RecyclerView, which runs it on a later turn of the UI
        // loop rather than inside the current callback.
        if (hasMore) {
            StickerPagerAdapter adapter = activity.templateAdapter;
            if (adapter != null) {
                RecyclerView templateList = activity.staticTemplateList;
                if (templateList != null && templateCardItems != null) {
                    adapter.hasMore = Boolean.FALSE;
                    templateList.post(new QrListUpdateRunnable(activity, 2));
                }
            }
        }
    }

    /**
     * Static helper. With items, all three status views hide; with none, the empty view shows
     * while the error progress bar keeps its state. Nothing happens until all three views are
     * bound.
     */
    public static void updateEmptyState(MM_ShareQrCodeActivity activity) {
        if (activity.emptyView != null && activity.errorView != null && activity.errorProgressBar != null) {
            ArrayList<MenuTemplate> templateCardItems = activity.templateItems;
            if (templateCardItems != null && templateCardItems.size() != 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.GONE);
                activity.errorProgressBar.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.errorView.setVisibility(View.GONE);
            }
        }
    }

    // Images above 1.5 MB are compressed before they are uploaded
    public final void compressAndUpload(File imageFile) {
        // 1572864 is 1.5 × 1024 × 1024 bytes, and a file of exactly that size takes the upload
        // branch. The compressor writes into COMPRESS_IMAGE_FOLDER, which onCreate empties, and is
        // given QrCodeFileCallback with the file.
        if (imageFile.length() > 1572864L) {
            try {
                ImageCompressor compressorObj = new ImageCompressor(this);
                compressorObj.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                compressorObj
                        .compress(imageFile, imageFile.getName(), new QrCodeFileCallback(this),
                                new AppCallbacks(14));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // Small files go back to uploadPageImages, which sends the file at currentImageIndex.
            uploadPageImages();
        }
    }

    /**
     * Asks the guest token endpoint for a session token with an empty JSON body. Both listeners
     * are built with startPage, so the page that needed the token travels with the reply.
     */
    public final void fetchGuestToken(int startPage) {
        String requestBody = "{}";
        Request tokenRequest = new ApiRequest(AppConstants.guestTokenUrl, requestBody, SessionTokenResponse.class, null,
                new ShareQrSessionTokenListener(this, startPage), new FetchErrorListener(this, startPage));
        if (AppUtils.isContextAlive(this)) {
            // Caching is off, so Volley never hands back a stored token reply.
            tokenRequest.setShouldCache(false);
            // Timeout comes from AppConstants; retry count and backoff multiplier are Volley's
            // defaults. The other requests here use the same policy.
            tokenRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeoutMs.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued only while the activity is alive, so nothing is sent for a finished screen.
            ObjectHolder.getInstance(this).addRequest(tokenRequest);
        }
    }

    /**
     * Obtains a QR session token. With a stored Google account it registers that account on
     * socialRegisterUrl; otherwise it posts an empty JSON body to registerUrl. uploadPageImages
     * calls this when no QR session token is stored.
     */
    public final void registerSocialUser() {
        try {
            String socialAuthUrl = AppConstants.registerUrl;
            String jsonBody;
            String guestJsonBody = "{}";
            GoogleSignInAccount account;
            boolean hasLastAccount = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this);
            if (hasLastAccount) {
                account = GoogleDriveAuthManager.getInstance().signedInAccount;
                // Both the account object and its Android Account must exist; otherwise the guest
                // body is used.
                boolean hasAccount = (account != null) && (account.getAccount() != null);
                if (hasAccount) {
                    // googleAccount is read right after this call, so the call has to come first.
                    GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(account);
                    GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;
                    SignInRequest socialUser = new SignInRequest();
                    socialUser.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    socialUser.setFullName(googleAccountInfo.getName());
                    socialUser.setEmail(googleAccountInfo.getEmail());
                    socialUser.setSocialUid(googleAccountInfo.getId());
                    socialUser.setEmailType(1);
                    socialUser.setSignupType(1);
                    socialUser.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    socialAuthUrl = AppConstants.socialRegisterUrl;
                    // The request body is the text the SignInRequest produces from toString.
                    jsonBody = socialUser.toString();
                } else {
                    jsonBody = guestJsonBody;
                }
            } else {
                jsonBody = guestJsonBody;
            }
            Request apiRequest = new ApiRequest(socialAuthUrl, jsonBody, SessionTokenResponse.class, null,
                    new SocialSignupSuccessListener(this), new QrCodeErrorListener(this));
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeoutMs.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued on the application context without a liveness check, unlike fetchGuestToken
            // and loadTemplatePage. Any failure while building the request is only logged and
            // nothing is sent.
            ObjectHolder.getInstance(this.getApplicationContext()).addRequest(apiRequest);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the QR image at immediate priority and hands the bitmap to TypedBitmapCallback; a null
     * or empty qrCodePath does nothing. A loader is created if the field is null.
     */
    public final void printQrCode() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        String qrPath = "";
        if (qrCodePath != null && !qrCodePath.isEmpty()) {
            // Content URIs are used as they are; plain paths go through FileUtils.toFilePath.
            if (qrCodePath.startsWith("content://")) {
                qrPath = qrCodePath;
            } else {
                qrPath = FileUtils.toFilePath(qrCodePath);
            }
        }
        if (!qrPath.isEmpty()) {
            imageLoader.loadImage(qrPath, new ColorFilterHelper(17),
                    new TypedBitmapCallback(this, 6),
                    LoadPriority.IMMEDIATE);
        }
    }

    /**
     * Anchored adaptive banner size for the current screen width.
     */
    public final AdSize getBannerAdSize(Activity currentActivity) {
        // Width in dp is pixels divided by density, cut to an int: 1080 px at density 2.625 gives
        // 411 dp. Returns null when the activity is not alive or has no WindowManager. onCreate
        // uses the height to lift the gift buttons above the banner.
        if (AppUtils.isContextAlive(currentActivity)) {
            WindowManager windowManager = currentActivity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(currentActivity, adWidth);
            }
        }
        return null;
    }

    /**
     * Requests one page of 20 templates for catalogId and subCategoryId with lastSyncTime "0". The
     * -11 marker is taken out first. Without a session token it hands the page to fetchGuestToken
     * and sends nothing.
     */
    public final void loadTemplatePage(Integer startPage) {
        removeLoadingItem();
        String sessionToken = AppSettings.getInstance().getSessionToken();
        boolean isEmptyToken = (sessionToken == null || sessionToken.length() == 0);
        if (isEmptyToken) {
            fetchGuestToken(startPage);
            return;
        }
        CatalogRequest request = new CatalogRequest();
        request.setPage(startPage);
        request.setCatalogId(catalogId);
        request.setItemCount(20);
        request.setSubCategoryId(subCategoryId);
        request.setLastSyncTime("0");
        String stickerJson = GsonProvider.getGson().toJson(request, CatalogRequest.class);
        if (startPage.intValue() == 1) {
            templateItems.size();
        }
        HashMap<String, String> headers = new HashMap<>();
        // The session token goes in the Authorization header as a bearer token.
        String authToken = "Bearer ".concat(sessionToken);
        headers.put("Authorization", authToken);

        String templateUrl = AppConstants.CATALOG_URL;
        ApiRequest apiRequest = new ApiRequest(
                templateUrl,
                stickerJson,
                CardListResponse.class,
                headers,
                new TemplateSuccessListener(this, startPage),
                new ShareQrErrorListener(this, startPage)
        );

        if (AppUtils.isContextAlive(this)) {
            apiRequest.addParam("api_name", templateUrl);
            apiRequest.addParam("request_json", stickerJson);
            // Replies may be cached. With API caching on they are kept for one day, 24 × 60 × 60 ×
            // 1000 = 86,400,000 ms. With it off, the stored entry for this request's cache key is
            // invalidated with fullExpire false, which in Volley keeps the entry but marks it as
            // needing a refresh.
            apiRequest.setShouldCache(true);
            if (AppSettings.getInstance().isApiCachingEnabled()) {
                long oneDayInMillis = 24 * 60 * 60 * 1000L;
                apiRequest.setCacheDuration(oneDayInMillis);
            } else {
                ObjectHolder.getInstance(this).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
            }
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.requestTimeoutMs.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ObjectHolder.getInstance(this).addRequest(apiRequest);
        }
    }

    /**
     * Lazily creates a handler bound to the calling thread's looper and returns the same instance
     * afterwards.
     */
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Returns one shared runnable, so the removeCallbacks in onDestroy matches what
     * scheduleRateDialog posted.
     */
    public final Runnable getDelayedRunnable() {
        if (delayedTask == null) {
            delayedTask = new QrListUpdateRunnable(this, 3);
        }
        return delayedTask;
    }

    /**
     * Opens the editor for qrCodeData with the current QR image file and starts it for a result.
     * Nothing happens while qrCodeData is null.
     */
    public final void openEditor() {
        if (qrCodeData != null) {
            ArrayList<String> multipleImgSequence;
            String sequence = qrCodeData.getPagesSequence();
            // A sequence such as "3,1,2" becomes ["3", "1", "2"]; null or empty gives an empty
            // list.
            if (sequence != null && !sequence.isEmpty()) {
                multipleImgSequence = new ArrayList<>(Arrays.asList(sequence.split(",")));
            } else {
                multipleImgSequence = new ArrayList<>();
            }
            String objects = qrCodeData.getMultipleImages();
            // Offline templates travel as full JSON with json_id 0; online ones send an empty
            // json_obj and their server json id.
            boolean isOffline = qrCodeData.getIsOffline().intValue() == 1;
            String jsonObj = isOffline ? GsonProvider.getGson().toJson(qrCodeData, MenuTemplate.class) : "";
            int reEditTemplateId = isOffline ? 0 : qrCodeData.getJsonId();
            String sampleImgPath = qrCodeData.getSampleImg();
            float sampleWidth = qrCodeData.getWidth();
            float sampleHeight = qrCodeData.getHeight();
            int freeFlag = qrCodeData.getIsFree();
            try {
                if (AppUtils.isContextAlive(this)) {
                    boolean isTablet = AppUtils.isTablet(this);
                    // Tablets open the tab variant of the editor, and both variants get the same
                    // extras.
                    Intent intent = isTablet ? new Intent(this, MM_EditActivity_v2Tab.class) : new Intent(this, MM_EditActivity_v2.class);

                    intent.putExtra("json_obj", jsonObj);
                    intent.putExtra("multiple_images_obj", objects);
                    String qrImageFile = (qrCodePath != null) ? qrCodePath : "";
                    intent.putExtra("replace_qr_image_file", qrImageFile);
                    intent.putExtra("multiple_img_sequence", multipleImgSequence);
                    intent.putExtra("is_offline", isOffline ? 1 : 0);
                    intent.putExtra("json_id", reEditTemplateId);
                    intent.putExtra("sample_img", sampleImgPath);
                    intent.putExtra("sample_width", sampleWidth);
                    intent.putExtra("sample_height", sampleHeight);
                    intent.putExtra("is_marketing_template", true);
                    intent.putExtra("is_poster_qr", true);
                    intent.putExtra("is_free_template", freeFlag);
                    startActivityForResult(intent, 142199);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts through a new Handler on the calling thread's looper, so the update runs after the
     * current call returns.
     */
    public final void refreshTemplateView() {
        new Handler().post(new QrListUpdateRunnable(this, 4));
    }

    /**
     * Called with the id, bitmap and data of a newly created QR code. It saves the image, points
     * the preview and share link at the new id, rebuilds the template grid, and may start the rate
     * and what's-next flows.
     */
    @Override
    public final void OnQRCodeCreate(String qrId, Bitmap qrCode, QrCodeJson myQrCodeList) {
        // Whitespace is stripped from the app name, so the file name is built from "MenuMaker",
        // "_QR_" and the QR id.
        String uniqueFileName = CrashReporter.buildFileName("Menu Maker".replaceAll("\\s+", ""), "_QR_", qrId);
        // The bitmap is saved as a PNG under ROOT_FOLDER, and the result is kept as a file path
        // that the share and print actions read later.
        qrCodePath = FileUtils.toFilePath(FileUtils.saveBitmap(this, qrCode, MenuMakerApplication.ROOT_FOLDER,
                uniqueFileName, Bitmap.CompressFormat.PNG));
        showQrCode();
        loadQrPreview(qrCodePath);
        // Same link form as in onCreate: service root, then preview/qr-menu/, then the id.
        String finalUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrId;
        // Clearing first leaves the new link as the only share target.
        shareUrls.clear();
        shareUrls.add(finalUrl);
        qrLinkText.setText(finalUrl);
        // The grid gets a new adapter and page 1 is requested again.
        setupTemplateList();
        reloadTemplates();
        // The rate flow is scheduled only when no Google account is stored and the one-time flag
        // is not set.
        if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this) && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            scheduleRateDialog();
        }
        // Does nothing unless the one-time flag is set.
        showWhatsNextDialog();
    }

    // Removes the placeholder item (json id -11) from the end of the list
    public final void removeLoadingItem() {
        // The marker can also sit one place before the end, so both positions are checked and at
        // most one marker is taken out per call. Failures are only logged.
        ArrayList<MenuTemplate> templateCardItems = templateItems;
        try {
            boolean hasLoadingAtEnd = (templateCardItems.size() > 0) &&
                    (templateCardItems.get(templateCardItems.size() - 1) != null) &&
                    (templateCardItems.get(templateCardItems.size() - 1).getJsonId() != null) &&
                    (templateCardItems.get(templateCardItems.size() - 1).getJsonId().intValue() == -11);
            // Example: size 5 with the marker at index 4. After removal the size is 4, the removed
            // position, which notifyItemRemoved receives.
            if (hasLoadingAtEnd) {
                templateCardItems.remove(templateCardItems.size() - 1);
                templateAdapter.notifyItemRemoved(templateCardItems.size());
            } else {
                boolean hasLoadingAtSecondLast = (templateCardItems.size() > 1) &&
                        (templateCardItems.get(templateCardItems.size() - 2) != null) &&
                        (templateCardItems.get(templateCardItems.size() - 2).getJsonId() != null) &&
                        (templateCardItems.get(templateCardItems.size() - 2).getJsonId().intValue() == -11);
                // Example: size 5 with the marker at index 3. After removal the size is 4, and
                // size - 1 = 3 is the former position.
                if (hasLoadingAtSecondLast) {
                    templateCardItems.remove(templateCardItems.size() - 2);
                    templateAdapter.notifyItemRemoved(templateCardItems.size() - 1);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Removes the last item only when the list and adapter exist and
     * CrashReporter.getItemOrNull(1, templateItems) returns null. After the removal the new size
     * equals the removed item's former index, which is why it is passed to notifyItemRemoved.
     */
    public final void removeLoadingFooter() {
        ArrayList<MenuTemplate> templateCardItems = templateItems;
        StickerPagerAdapter adapter = templateAdapter;
        if (templateCardItems != null && adapter != null && templateCardItems.size() > 0
                && CrashReporter.getItemOrNull(1, templateCardItems) == null) {
            try {
                templateCardItems.remove(templateCardItems.size() - 1);
                adapter.notifyItemRemoved(templateCardItems.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows at most one gift button. When testimonials are due, ViewHelpers.isFlagEnabled picks
     * the pro button over the free one; otherwise both hide. Returns early until both buttons are
     * bound.
     */
    public final void updateGiftVisibility() {
        if (proGiftButton == null || freeGiftButton == null) {
            return;
        }

        AppSettings.getInstance().shouldShowTestimonial();
        if (AppSettings.getInstance().shouldShowTestimonial()) {
            if (ViewHelpers.isFlagEnabled()) {
                proGiftButton.setVisibility(View.VISIBLE);
                freeGiftButton.setVisibility(View.GONE);
            } else {
                proGiftButton.setVisibility(View.GONE);
                freeGiftButton.setVisibility(View.VISIBLE);
            }
        } else {
            proGiftButton.setVisibility(View.GONE);
            freeGiftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the automatic rate dialog and returns true only when canShow allowed it and it was
     * shown. refresh and onCreate treat false as the cue for the gift dialog. Any exception
     * returns false.
     */
    public final boolean showRateDialog() {
        try {
            boolean isContextActive = AppUtils.isContextAlive(this);
            if (isContextActive) {
                RateDialogBuilder builder = new RateDialogBuilder(this);
                builder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.title = getString(R.string.app_name);
                builder.cancelable = false;
                builder.cancelOnTouchOutside = false;
                builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                builder.listener = new CallbackAdapter(this, 10);
                final RateDialog rateDialogWindow = builder.build();
                if (rateDialogWindow.canShow()) {
                    if (rateDialogWindow.getWindow() != null) {
                        rateDialogWindow.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    rateDialogWindow.show(AnimationType.LOTTIE);
                    // Back key handling is supplied by RateDialogBackKeyListener. cancelable and
                    // outsideTouchable are false, so neither back nor an outside tap cancels it by
                    // default.
                    rateDialogWindow.setOnKeyListener(new RateDialogBackKeyListener(rateDialogWindow, 13));
                    // Only tablets are resized; on a phone the dialog keeps the width from its own
                    // window attributes.
                    if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                        Display display = null;
                        Window dialogWindow;
                        if (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                            display = getWindowManager().getDefaultDisplay();
                        }
                        dialogWindow = rateDialogWindow.getWindow();
                        if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            // Starting from a copy keeps every other window attribute, including
                            // the animation set above.
                            params.copyFrom(dialogWindow.getAttributes());
                            float dialogWidthPercent;
                            if (AppUtils.isTablet(this)) {
                                dialogWidthPercent = AppUtils.isLandscape(this) ? 0.3f : 0.5f;
                            } else {
                                dialogWidthPercent = 0.9f;
                            }
                            // Example: a tablet 1600 px wide in landscape gets 1600 × 0.3 = 480
                            // px; in portrait, 1200 px wide gives 600 px.
                            params.width = (int) (outMetrics.widthPixels * dialogWidthPercent);
                            dialogWindow.setAttributes(params);
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    /**
     * Clears templateItems and builds a new adapter over that same list, so old adapter positions
     * are dropped instead of notified. Must run after staticTemplateList is bound in onCreate,
     * because setAdapter is not guarded.
     */
    public final void setupTemplateList() {
        templateItems.clear();

        if (staticTemplateList != null) {
            // Columns: 4 for a tablet in landscape, 3 for a tablet in portrait, 2 for a phone. A
            // tablet in any other orientation keeps whatever layout manager the list already has.
            if (AppUtils.isTablet(this)) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    staticTemplateList.setLayoutManager(layoutManager);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    staticTemplateList.setLayoutManager(layoutManager);
                }
            } else {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                staticTemplateList.setLayoutManager(layoutManager);
            }
        }
        // Template thumbnails load through the application context with a transparent placeholder.
        ImageLoader templateImageLoader = new ImageLoader(getApplicationContext(),
                ContextCompat.getDrawable(getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans));
        templateAdapter = new StickerPagerAdapter(this, staticTemplateList, templateImageLoader, templateItems);
        staticTemplateList.setAdapter(templateAdapter);
        // Load-more events go to QrShareActionHandler and item clicks to QrCodeFileCallback, both
        // built with this activity.
        templateAdapter.loadMoreListener = new QrShareActionHandler(this);
        templateAdapter.itemClickListener = new QrCodeFileCallback(this);
    }

    /**
     * Shows the QR section and hides the image section; a view that is not bound is skipped.
     */
    public final void showQrCode() {
        if (qrCodeLayout != null) {
            qrCodeLayout.setVisibility(View.VISIBLE);
        }
        if (imageLayout != null) {
            imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list and notifies the adapter before asking for page 1, so the grid shows no old
     * items while the request is out; hasMoreTemplates starts over as false.
     */
    public final void reloadTemplates() {
        templateItems.clear();
        hasMoreTemplates = false;
        if (templateAdapter != null) {
            templateAdapter.notifyDataSetChanged();
        }
        loadTemplatePage(1);
    }

    /**
     * Sets the QR area height from dp: 350 on a tablet in landscape, 450 on a tablet in portrait,
     * 250 on a phone. At density 3 a phone gets 750 px. onCreate and every configuration change
     * call this.
     */
    public final void adjustQrHeight() {
        if (AppUtils.isContextAlive(this) && qrLayout != null) {
            float density = getResources().getDisplayMetrics().density;
            if (AppUtils.isTablet(this)) {
                if (AppUtils.isLandscape(this)) {
                    ViewGroup.LayoutParams layoutParams = qrLayout.getLayoutParams();
                    layoutParams.height = (int) (density * 350.0F);
                    qrLayout.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = qrLayout.getLayoutParams();
                    layoutParams.height = (int) (density * 450.0F);
                    qrLayout.setLayoutParams(layoutParams);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = qrLayout.getLayoutParams();
                layoutParams.height = (int) (density * 250.0F);
                qrLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Keeps one spinner that cannot be cancelled. The first call creates and shows it; later calls
     * only change the message and show it again if it is hidden. Failures are logged.
     */
    public final void showProgress(String message) {
        try {
            if (AppUtils.isContextAlive(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(message);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(message);
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(message);
                        progressDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks as updateEmptyState, but an empty list shows the error view and hides the empty
     * view and the progress bar. onCreate attaches the error view's click listener.
     */
    public final void updateErrorView() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            if (templateItems != null && templateItems.size() != 0) {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Phone form of the free-user gift dialog: a bottom sheet kept fully expanded with no peek
     * height and dragging off, and an outside tap does not close it.
     */
    public final void showFreeShareDialog() {
        if (AppUtils.isContextAlive(this)) {
            View dialogView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free, null);
            CardView getCard = dialogView.findViewById(R.id.btnShowMe);
            ImageView imageView = dialogView.findViewById(R.id.btnClose);
            CheckBox checkbox = dialogView.findViewById(R.id.tm_checkbox);
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BSDStyle);
            if (AppUtils.isContextAlive(this)) {
                dialog.setContentView(dialogView);
                DialogUtils.setupBottomSheet(dialog, dialogView.findViewById(R.id.bottomSheet));
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            FrameLayout bottomSheetFourth = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheetFourth != null) {
                BottomSheetBehavior<FrameLayout> sheetBehaviorFourth = BottomSheetBehavior.from(bottomSheetFourth);
                sheetBehaviorFourth.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetBehaviorFourth.setPeekHeight(0);
                sheetBehaviorFourth.setDraggable(false);
            }
            // The checkbox shows only when UiUtils.isActive returns true.
            if (UiUtils.isActive()) {
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }
            AppSettings.getInstance().isTestimonialDontShow();
            checkbox.setOnClickListener(new CheckBoxListener(checkbox, 26));
            // Both buttons use one listener class with the dialog and differ only by the code
            // passed in.
            getCard.setOnClickListener(new ShareClickListener(this, dialog, 0));
            imageView.setOnClickListener(new ShareClickListener(this, dialog, 1));
        }
    }

    /**
     * Tablet form of the free gift dialog: a centered Dialog with the shared background and
     * WidgetDialogAnimation instead of a bottom sheet. The checkbox rule is the same as on phones.
     */
    public final void showFreeShareDialogTab() {
        if (AppUtils.isContextAlive(this)) {
            View dialogView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free_tab, null);
            CardView tabShowMe = dialogView.findViewById(R.id.btnShowMe);
            ImageView tabClose = dialogView.findViewById(R.id.btnClose);
            CheckBox cbTerms = dialogView.findViewById(R.id.tm_checkbox);
            Dialog dialog = new Dialog(this);
            if (AppUtils.isContextAlive(this)) {
                dialog.setContentView(dialogView);
                if (dialog.getWindow() != null) {
                    Window dialogWindow = dialog.getWindow();
                    UiUtils.applyDialogBackground(0, dialogWindow, dialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            if (UiUtils.isActive()) {
                cbTerms.setVisibility(View.VISIBLE);
            } else {
                cbTerms.setVisibility(View.GONE);
            }
            AppSettings.getInstance().isTestimonialDontShow();
            cbTerms.setOnClickListener(new CheckBoxListener(cbTerms, 27));
            tabShowMe.setOnClickListener(new ShareQrClickListener(this, dialog, 2));
            tabClose.setOnClickListener(new ShareQrClickListener(this, dialog, 3));
        }
    }

    /**
     * Keeps the base context before the superclass receives it; showSnackbar, uploadPageImages and
     * the print action read it later.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        this.context = newBase;
        super.attachBaseContext(newBase);
    }

    /**
     * Runs once per activity instance: it posts the shared runnable 500 ms later and opens
     * DialogManager's picker with this activity as host and both sign-in listeners. onCreate,
     * OnQRCodeCreate and onGoogleSignOut call it, and only the first call does anything. Failures
     * are logged.
     */
    public final void scheduleRateDialog() {
        try {
            if (!rateDialogShown) {
                rateDialogShown = true;
                if (getHandler() != null) {
                    getDelayedRunnable();
                    getHandler().postDelayed(getDelayedRunnable(), 500L);
                }
                if (AppUtils.isActivityAlive(this)) {
                    DialogManager.getInstance().showPicker(this, this, this);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Phone form of the pro gift dialog. Unlike the free form it stays draggable, fills its title
     * with the testimonial price and sets TestimonialBackKeyListener for key events.
     */
    public final void showProShareDialog() {
        if (AppUtils.isContextAlive(this)) {
            View dialogView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro, null);
            CardView getCard = dialogView.findViewById(R.id.btnShowMe);
            ImageView imageView = dialogView.findViewById(R.id.btnClose);
            CheckBox checkbox = dialogView.findViewById(R.id.tm_checkbox);
            TextView title = dialogView.findViewById(R.id.txt_testimonial_title);
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BSDStyle);
            if (AppUtils.isContextAlive(this)) {
                dialog.setContentView(dialogView);
                DialogUtils.setupBottomSheet(dialog, dialogView.findViewById(R.id.bottomSheet));
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
            // tm_get_gift_card is used as a format string, and the price text is its only
            // argument.
            giftCardText = this.context.getString(R.string.tm_get_gift_card);
            String price = String.valueOf(AppSettings.getInstance().getTestimonialPrice());
            title.setText(String.format(giftCardText, price));
            // Here the checkbox follows shouldShowTestimonialPrompt, not UiUtils.isActive as in
            // the free dialogs.
            if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }
            checkbox.setOnClickListener(new CheckBoxListener(checkbox, 28));
            getCard.setOnClickListener(new ShareClickListener(this, dialog, 2));
            imageView.setOnClickListener(new ShareClickListener(this, dialog, 3));
            dialog.setOnKeyListener(new TestimonialBackKeyListener(dialog, 6));
        }
    }

    /**
     * Tablet form of the pro gift dialog: same title and checkbox rules in a centered Dialog, with
     * ShareQrClickListener for the buttons and TestimonialDialogKeyListener for keys.
     */
    public final void showProShareDialogTab() {
        if (AppUtils.isContextAlive(this)) {
            View dialogView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro_tab, null);
            CardView proShowMe = dialogView.findViewById(R.id.btnShowMe);
            ImageView proClose = dialogView.findViewById(R.id.btnClose);
            CheckBox cbTerms = dialogView.findViewById(R.id.tm_checkbox);
            TextView title = dialogView.findViewById(R.id.txt_testimonial_title);
            Dialog dialog = new Dialog(this);
            if (AppUtils.isContextAlive(this)) {
                dialog.setContentView(dialogView);
                if (dialog.getWindow() != null) {
                    Window dialogWindow = dialog.getWindow();
                    UiUtils.applyDialogBackground(0, dialogWindow, dialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            giftCardText = this.context.getString(R.string.tm_get_gift_card);
            String price = String.valueOf(AppSettings.getInstance().getTestimonialPrice());
            title.setText(String.format(giftCardText, price));
            if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                cbTerms.setVisibility(View.VISIBLE);
            } else {
                cbTerms.setVisibility(View.GONE);
            }
            cbTerms.setOnClickListener(new CheckBoxListener(cbTerms, 25));
            proShowMe.setOnClickListener(new ShareQrClickListener(this, dialog, 0));
            proClose.setOnClickListener(new ShareQrClickListener(this, dialog, 1));
            dialog.setOnKeyListener(new TestimonialDialogKeyListener(dialog, 4));
        }
    }

    /**
     * Marks a load as running and shows the spinner, then loads the image at immediate priority
     * into ZoomTargetListener. Null or empty input shows the loader drawable instead. It uses
     * imageLoader, which onCreate creates and onDestroy clears.
     */
    public final void loadQrPreview(String qrFile) {
        if (qrPreviewImage != null) {
            if (qrFile != null && !qrFile.isEmpty()) {
                String imagePath = qrFile;
                qrPreviewLoading = true;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (!qrFile.startsWith("content://")) {
                    imagePath = FileUtils.toFilePath(imagePath);
                }
                imageLoader.loadPreviewImage(imagePath, new ZoomTargetListener(this, 19),
                        new NoOpResourceTarget(7),
                        LoadPriority.IMMEDIATE);
            } else {
                qrPreviewImage.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * Error dialog with one sign-in button; its result goes to QrShareActionHandler. Failures are
     * logged.
     */
    public final void showTokenError() {
        try {
            String title = getString(R.string.error);
            String description = getString(R.string.token_error_msg);
            String signIn = getString(R.string.sign_in);
            AppDialog dialog = ConfirmDialogFragment2.ofOk(title, description, signIn);
            dialog.callback = new QrShareActionHandler(this);
            if (AppUtils.isContextAlive(this)) {
                AppDialog.show(dialog, this);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Anchored to backButton and anchorView through the stored base context; skipped once
     * onDestroy has cleared backButton.
     */
    public final void showSnackbar(String message) {
        try {
            if (backButton != null && AppUtils.isContextAlive(this.context)) {
                AppUtils.showAnchoredSnackbarSafe(this.context, backButton, anchorView, message);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Order of fallback: when remote config enables the rate dialog it is tried first, and the
     * gift dialog opens only if that was not shown and no gift dialog has been opened yet.
     */
    @Override
    public final void refresh() {
        if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !showRateDialog() && !rateDialogPending) {
            showGiftButtonDialog();
        }
    }

    /**
     * Like updateGiftVisibility, but it also opens the matching pro or free dialog in tablet or
     * phone form and sets rateDialogPending, so refresh does not open it again.
     */
    public final void showGiftButtonDialog() {
        if (proGiftButton == null || freeGiftButton == null) {
            return;
        }

        AppSettings.getInstance().shouldShowTestimonial();
        if (AppSettings.getInstance().shouldShowTestimonial()) {
            rateDialogPending = true;
            if (ViewHelpers.isFlagEnabled()) {
                if (AppUtils.isTablet(this)) {
                    showProShareDialogTab();
                } else {
                    showProShareDialog();
                }
                proGiftButton.setVisibility(View.VISIBLE);
                freeGiftButton.setVisibility(View.GONE);
            } else {
                if (AppUtils.isTablet(this)) {
                    showFreeShareDialogTab();
                } else {
                    showFreeShareDialog();
                }
                proGiftButton.setVisibility(View.GONE);
                freeGiftButton.setVisibility(View.VISIBLE);
            }
        } else {
            proGiftButton.setVisibility(View.GONE);
            freeGiftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shown once: the one-time flag is cleared before the dialog is built, so a second call finds
     * it unset and does nothing.
     */
    public final void showWhatsNextDialog() {
        boolean isContextAlive = AppUtils.isContextAlive(this);
        if (isContextAlive && AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            AppSettings.getInstance().clearQrCodeOnetimeGenerated();
            View whatsNextView = getLayoutInflater().inflate(R.layout.mm_whats_next_qr_code_dialog, null);
            CardView showMeButton = whatsNextView.findViewById(R.id.btnShowMe);
            ImageView imageView = whatsNextView.findViewById(R.id.btnClose);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(whatsNextView);
            if (dialog.getWindow() != null) {
                Window dialogWindow = dialog.getWindow();
                UiUtils.applyDialogBackground(0, dialogWindow, dialog).windowAnimations = R.style.WidgetDialogAnimation;
            }
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            // The show-me flag is also cleared once the dialog is up.
            AppSettings.getInstance().clearQrCodeShowMeDialog();
            imageView.setOnClickListener(new ShareQrClickListener(this, dialog, 4));
            showMeButton.setOnClickListener(new ShareQrClickListener(this, dialog, 5));
        }
    }

    // Uploads the page image at currentImageIndex; images above 1.5 MB are compressed first
    public final void uploadPageImages() {
        // Needs a live base context, and shows the wait spinner before any other check.
        if (AppUtils.isContextAlive(context)) {
            showProgress(getString(R.string.please_wait));
            ArrayList<File> pageFiles = this.imageFiles;
            if (pageFiles != null && pageFiles.size() > 0) {
                int size = pageFiles.size();
                int index = currentImageIndex;
                // A file larger than 1572864 bytes, which is 1.5 × 1024 × 1024, goes to
                // compressAndUpload and this call returns.
                if (size > index) {
                    File file = pageFiles.get(index);
                    if (file.length() > 1572864L) {
                        compressAndUpload(pageFiles.get(currentImageIndex));
                        return;
                    }
                }
                // With no QR session token stored, registerSocialUser runs instead of the upload.
                String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();
                if (sessionToken != null && !sessionToken.isEmpty()) {
                    // Example with three files: index 0 and index 1 send 0, and index 2 sends 1,
                    // marking the last page.
                    int isLastPage = currentImageIndex + 1 == pageFiles.size() ? 1 : 0;
                    QrMenuDetailsRequest detailsRequest = new QrMenuDetailsRequest();
                    detailsRequest.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                    detailsRequest.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    detailsRequest.setIsLastPage(isLastPage);
                    detailsRequest.setPreviewImage(uploadPayload.getPreviewImage());
                    detailsRequest.setQrMenuImages(uploadPayload.getQrMenuImages());
                    detailsRequest.setQrMenuWebpImages(uploadPayload.getQrMenuWebpImages());
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer ".concat(sessionToken));
                    String uploadUrl = AppConstants.qrMenuUploadUrl;
                    String requestJson = GsonProvider.getGson().toJson(detailsRequest);
                    // The current page file goes up as the multipart part named file, together
                    // with the JSON details; one QrCodeUpdateListener class takes both success and
                    // error.
                    Request uploadRequest = new MultipartUploadRequest(uploadUrl, "file", pageFiles.get(currentImageIndex),
                            requestJson, UploadResponse.class, headers, new QrCodeUpdateListener(this),
                            new QrCodeUpdateListener(this));
                    uploadRequest.setShouldCache(false);
                    uploadRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeoutMs.intValue(),
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    ObjectHolder.getInstance(context).addRequest(uploadRequest);
                } else {
                    registerSocialUser();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppUtils.isContextAlive(this)) {
            // The result is forwarded only to a SignInDialog found under its class name, and only
            // while it is visible. Otherwise this activity does not act on it.
            Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
            if (dialogFragment != null && dialogFragment instanceof SignInDialog) {
                SignInDialog signInDialog = (SignInDialog) dialogFragment;
                if (signInDialog.isVisible()) {
                    signInDialog.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Sets RESULT_OK for the caller before the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        int resultCode = RESULT_OK;
        this.setResult(resultCode);
        super.onBackPressed();
    }

    /**
     * One handler for the buttons wired in onCreate, picked by view id; ids without a case do
     * nothing. Where a case checks pdfFilePath, the PDF wins over the links.
     */
    @Override
    public void onClick(View view) {
        int clickedViewId = view.getId();
        ArrayList<String> urls = shareUrls;
        switch (clickedViewId) {
            case R.id.btnBack: {
                setResult(RESULT_OK);
                finish();
                break;
            }
            // Copies the text in qrLinkText, which holds the latest preview link.
            case R.id.btnCopyQrCodeLink: {
                String qrLink = qrLinkText.getText().toString();
                AppUtils.copyToClipboard(this, qrLink);
                String toastMessage = getString(R.string.qr_link_copied);
                AppUtils.showSuccessToast(this, toastMessage);
                break;
            }
            // Asks for confirmation first; ShareQrCallback receives the answer. Failures are
            // logged.
            case R.id.btnDel: {
                try {
                    String message = getString(R.string.dialog_confirm);
                    String description = getString(R.string.del_dialog);
                    String ok = getString(R.string.delete);
                    String cancel = getString(R.string.no);
                    AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(message, description, ok, cancel);
                    dialog.callback = new ShareQrCallback(this);
                    if (AppUtils.isContextAlive(this)) {
                        AppDialog.show(dialog, this);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            }
            // Every QR-image share needs a non-empty qrCodePath and otherwise does nothing.
            case R.id.btnEmailQR: {
                if (qrCodePath != null && !(qrCodePath.isEmpty())) {
                    String packageName = "com.google.android.gm";
                    AppUtils.shareImageReadOnly(this, qrCodePath, packageName); // share QR Code to Gmail
                }
                break;
            }
            case R.id.btnFacebook: {
                // One link goes through the single-item call and several through the multi-item
                // call; an empty list does nothing.
                if (urls != null && urls.size() > 0) {
                    String packageName = "com.facebook.katana";
                    if (urls.size() == 1) {
                        AppUtils.shareImageReadOnly(this, urls.get(0), packageName);
                    } else {
                        AppUtils.shareMultipleImages(this, urls, packageName);
                    }
                }
                break;
            }
            case R.id.btnFreeUserGift: {
                if (AppUtils.isTablet(this)) {
                    showFreeShareDialogTab();
                } else {
                    showFreeShareDialog();
                }
                break;
            }
            case R.id.btnHome: {
                // These flags clear the current task, so the home screen starts as its root, in
                // its tablet or phone variant.
                int clearFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                if (AppUtils.isTablet(this)) {
                    Intent i = new Intent(MM_ShareQrCodeActivity.this, MM_HomeCardMainActivityTab.class);
                    i.setFlags(clearFlags);
                    i.putExtra("showDialog", 1);
                    i.putExtra("is_come_form_share_screen", true);
                    startActivity(i);
                } else {
                    Intent i = new Intent(MM_ShareQrCodeActivity.this, MM_HomeCardMainActivity.class);
                    i.setFlags(clearFlags);
                    i.putExtra("showDialog", 1);
                    i.putExtra("is_come_form_share_screen", true);
                    startActivity(i);
                }
                break;
            }
            case R.id.btnInstagram: {
                if (urls != null && urls.size() > 0) {
                    String packageName = "com.instagram.android";
                    if (urls.size() == 1) {
                        AppUtils.shareImageReadOnly(this, urls.get(0), packageName);
                    } else {
                        AppUtils.shareMultipleImages(this, urls, packageName);
                    }
                }
                break;
            }
            case R.id.btnMassageQR: {
                if (qrCodePath != null && !(qrCodePath.isEmpty())) {
                    String packageName = "com.android.mms";
                    AppUtils.shareImageReadOnly(this, qrCodePath, packageName); // share QR Code to Message
                }
                break;
            }
            // With a PDF, printing runs only if the file can be read: content URIs are checked
            // with isUriAccessible and paths with fileExists. Without a PDF the QR image is
            // printed instead.
            case R.id.btnPrint: {
                if (pdfFilePath != null && !(pdfFilePath.isEmpty())) {
                    if (AppUtils.isContextAlive(context)) {
                        String pdfPath = pdfFilePath;
                        if (pdfPath != null && !pdfPath.isEmpty() && (pdfFilePath.startsWith("content://")
                                ? FileUtils.isUriAccessible(this, Uri.parse(pdfFilePath))
                                : FileUtils.fileExists(pdfFilePath))) {
                            try {
                                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                                FilePrintAdapter adapter = new FilePrintAdapter(context, pdfFilePath);
                                PrintAttributes attributes = new PrintAttributes.Builder().build();
                                // The system print service gets the FilePrintAdapter under the job
                                // name Document; failures are logged.
                                printManager.print("Document", adapter, attributes);
                            } catch (Exception e) {
                                e.toString();
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    printQrCode();
                }
                break;
            }
            case R.id.btnPrintQR: {
                printQrCode();
                break;
            }
            case R.id.btnProUserGift: {
                if (AppUtils.isTablet(this)) {
                    showProShareDialogTab();
                } else {
                    showProShareDialog();
                }
                break;
            }
            case R.id.btnQRCodeWebPreview: {
                // pdfQr 0 opens the link in a browser and shows a toast when no app can handle it;
                // any other value passes the same link to openPdf.
                if (pdfQr == 0) {
                    try {
                        String webLink = qrLinkText.getText().toString();
                        AppUtils.openUrl(this, webLink);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(this, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                } else {
                    String webLink = qrLinkText.getText().toString();
                    AppUtils.openPdf(this, webLink);
                }
                break;
            }
            case R.id.btnRate: {
                // User-started rate dialog. Unlike the automatic one it is shown without a canShow
                // check, closes on an outside tap, is marked as a user action and reports to
                // ShareQrCallback. Tablet width follows the same rule as showRateDialog.
                try {
                    if (AppUtils.isContextAlive(this)) {
                        RateDialogBuilder builder = new RateDialogBuilder(this);
                        builder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                        builder.title = getString(R.string.app_name);
                        builder.cancelable = false;
                        builder.cancelOnTouchOutside = true;
                        builder.isFromUserAction = true;
                        builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        builder.listener = new ShareQrCallback(this);
                        final RateDialog rateDialogWindow = builder.build();
                        if (rateDialogWindow.getWindow() != null) {
                            rateDialogWindow.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                        }
                        rateDialogWindow.show(AnimationType.LOTTIE);
                        rateDialogWindow.setOnKeyListener(new RateDialogBackKeyListener(rateDialogWindow, 14));
                        if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                            Display display = null;
                            Window dialogWindow;
                            if (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                                display = getWindowManager().getDefaultDisplay();
                            }
                            dialogWindow = rateDialogWindow.getWindow();
                            if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                display.getMetrics(outMetrics);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                params.copyFrom(dialogWindow.getAttributes());
                                float dialogWidthPercent;
                                if (AppUtils.isTablet(this)) {
                                    dialogWidthPercent = AppUtils.isLandscape(this) ? 0.3f : 0.5f;
                                } else {
                                    dialogWidthPercent = 0.9f;
                                }
                                params.width = (int) (outMetrics.widthPixels * dialogWidthPercent);
                                dialogWindow.setAttributes(params);
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            }
            case R.id.btnRateUs: {
                // Opens this app's store listing directly, with no dialog.
                AppUtils.openPlayStore(this, getPackageName());
                break;
            }
            case R.id.btnSeeAll: {
                // Opens the full template catalog in its tablet or phone variant, passing
                // catalogId and the current QR file, or an empty string when there is none.
                if (catalogId > 0 && AppUtils.isContextAlive(this)) {
                    String qrFilePath = (qrCodePath != null) ? qrCodePath : "";
                    if (AppUtils.isTablet(this)) {
                        Intent intent = new Intent(this, MM_MarketingTemplateMainActivityTab.class);
                        intent.putExtra("catalog_id", catalogId);
                        intent.putExtra("menu_template", 1);
                        intent.putExtra("is_poster_qr", true);
                        intent.putExtra("replace_qr_image_file", qrFilePath);
                        this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, MM_MarketingTemplateMainActivity.class);
                        intent.putExtra("catalog_id", catalogId);
                        intent.putExtra("menu_template", 1);
                        intent.putExtra("is_poster_qr", true);
                        intent.putExtra("replace_qr_image_file", qrFilePath);
                        this.startActivity(intent);
                    }
                }
                break;
            }
            case R.id.btnShare: {
                // A PDF comes before the links; with neither, nothing is shared.
                if (pdfFilePath != null && !(pdfFilePath.isEmpty())) {
                    AppUtils.sharePdf(this, pdfFilePath, ""); // Pdf file -->Share
                } else {
                    if (urls != null && urls.size() > 0) {
                        if (urls.size() == 1) {
                            AppUtils.shareImageReadOnly(this, urls.get(0), "");
                        } else {
                            AppUtils.shareMultipleImages(this, urls, "");
                        }
                    }
                }
                break;
            }
            case R.id.btnShareQR: {
                if (qrCodePath != null && !(qrCodePath.isEmpty())) {
                    AppUtils.shareImageReadOnly(this, qrCodePath, ""); // share QR Code with any app
                }
                break;
            }
            case R.id.btnWhatsapp: {
                String packageName = "com.whatsapp";
                if (pdfFilePath != null && !(pdfFilePath.isEmpty())) {
                    AppUtils.sharePdf(this, pdfFilePath, packageName); // Pdf file -->Share
                } else {
                    if (urls != null && urls.size() > 0) {
                        if (urls.size() == 1) {
                            AppUtils.shareImageReadOnly(this, urls.get(0), packageName);
                        } else {
                            AppUtils.shareMultipleImages(this, urls, packageName);
                        }
                    }
                }
                break;
            }
            case R.id.btnWhatsappQR: {
                if (qrCodePath != null && !(qrCodePath.isEmpty())) {
                    String packageName = "com.whatsapp";
                    AppUtils.shareImageReadOnly(this, qrCodePath, packageName); // share QR Code to Whatsapp
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * On tablets only the span count changes in place, 4 in landscape and 3 in portrait, and the
     * adapter redraws. The cast expects the StaggeredGridLayoutManager installed by
     * setupTemplateList. The QR height is recomputed on every device.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isTablet(this)) {
            int landscapeColumns = 4;
            int portraitColumns = 3;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (staticTemplateList != null && staticTemplateList.getLayoutManager() != null) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) staticTemplateList.getLayoutManager();
                    layoutManager.setSpanCount(landscapeColumns);
                }
                if (templateAdapter != null) templateAdapter.notifyDataSetChanged();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (staticTemplateList != null && staticTemplateList.getLayoutManager() != null) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) staticTemplateList.getLayoutManager();
                    layoutManager.setSpanCount(portraitColumns);
                }
                if (templateAdapter != null) {
                    templateAdapter.notifyDataSetChanged();
                }
            }
        }
        adjustQrHeight();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sub-category id is stored as a string resource and parsed here; a non-numeric value
        // throws NumberFormatException.
        subCategoryId = Integer.valueOf(getString(R.string.mkt_sub_category_id));
        // Created before loadQrPreview or printQrCode can use it.
        imageLoader = new ImageLoader(getApplicationContext());
        lastProState = AppSettings.getInstance().isPurchaseAdFree();
        // Clears the folder that compressAndUpload writes into before any new upload starts.
        FileCleaner.clearFolder(MenuMakerApplication.COMPRESS_IMAGE_FOLDER);
        DesignRepository repository = new DesignRepository();
        repository.resolver = getContentResolver();
        this.qrCodeRepository = repository;
        setContentView(R.layout.mm_activity_qr_share_new);
        DialogUtils.applyWindowInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar),
                findViewById(R.id.scrollView), findViewById(R.id.anchorView));
        this.anchorView = findViewById(R.id.anchorView);
        ImageView imgBgCard = findViewById(R.id.imgBgCard);
        this.backButton = findViewById(R.id.btnBack);
        this.homeButton = findViewById(R.id.btnHome);
        this.rateButton = findViewById(R.id.btnRate);
        this.fileInfoText = findViewById(R.id.file_info);
        this.progressBar = findViewById(R.id.progressBar);
        this.templateView = findViewById(R.id.templateView);
        this.printButton = findViewById(R.id.btnPrint);
        this.shareButton = findViewById(R.id.btnShare);
        this.whatsappButton = findViewById(R.id.btnWhatsapp);
        this.instagramButton = findViewById(R.id.btnInstagram);
        this.facebookButton = findViewById(R.id.btnFacebook);
        this.rateUsButton = findViewById(R.id.btnRateUs);
        this.deleteButton = findViewById(R.id.btnDel);
        this.adContainer = findViewById(R.id.layAdvertise);
        this.adList = findViewById(R.id.listAllAd);
        this.proCreateIcon = findViewById(R.id.layQrProCreateIcon);
        this.createQrButton = findViewById(R.id.btnCreateQR);
        this.proGiftButton = findViewById(R.id.btnProUserGift);
        this.freeGiftButton = findViewById(R.id.btnFreeUserGift);
        this.imageLayout = findViewById(R.id.layImage);
        this.qrCodeLayout = findViewById(R.id.layQRCode);
        this.qrLayout = findViewById(R.id.rlQr);
        this.printQrButton = findViewById(R.id.btnPrintQR);
        this.emailQrButton = findViewById(R.id.btnEmailQR);
        this.messageQrButton = findViewById(R.id.btnMassageQR);
        this.whatsappQrButton = findViewById(R.id.btnWhatsappQR);
        this.shareQrButton = findViewById(R.id.btnShareQR);
        this.qrLinkText = findViewById(R.id.txtQRCodeLink);
        this.seeAllButton = findViewById(R.id.btnSeeAll);
        this.staticTemplateList = findViewById(R.id.recyclerListStaticQRTemplate);
        this.qrPreviewImage = findViewById(R.id.imgQRCodePreview);
        this.copyLinkButton = findViewById(R.id.btnCopyQrCodeLink);
        this.webPreviewButton = findViewById(R.id.btnQRCodeWebPreview);
        TextView createQrText = findViewById(R.id.txtCreateQR);
        RelativeLayout layCreateQrBtn = findViewById(R.id.layCreateBtn);
        this.errorView = findViewById(R.id.errorView);
        this.emptyView = findViewById(R.id.emptyView);
        TextView labelError = findViewById(R.id.labelError);
        this.errorProgressBar = findViewById(R.id.errorProgressBar);
        labelError.setText(getString(R.string.err_error_list));
        this.uploadPayload = new QrCodeJson();
        this.currentImageIndex = 0;
        DesignRepository designRepository = new DesignRepository();
        designRepository.resolver = getContentResolver();
        this.qrCodeRepository = designRepository;
        ContentResolverHolder resolverHolder = new ContentResolverHolder();
        resolverHolder.contentResolver = getContentResolver();
        this.mediaStoreHelper = resolverHolder;

        // Launch data comes from a nested Bundle under the key bundle, not from top-level extras;
        // with none, the fields keep their defaults.
        BaseBundle extras = getIntent().getBundleExtra("bundle");
        if (extras != null) {
            this.imgPath = extras.getString("img_path");
            this.qrCodePath = extras.getString("qr_code_path");
            this.pdfFilePath = extras.getString("pdf_file_path");
            this.fileType = extras.getString("file_type");
            this.fileWidthHeight = extras.getString("file_width_height");
            extras.getInt("sample_height");
            extras.getString("multiple_page_json_obj");
            extras.getInt("re_edit_id");
            this.pdfQr = extras.getInt("pdf_qr");
            this.qrCodeUpdated = extras.getBoolean("is_qr_code_update");
            extras.getBoolean("is_poster_qr");
            this.qrCodeId = extras.getString("qr_code_id");
        }
        // This link is the first share target and also the text that copy and web preview read
        // from qrLinkText.
        String qrPreviewUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrCodeId;
        shareUrls.add(qrPreviewUrl);
        qrLinkText.setText(qrPreviewUrl);
        try {
            // The QR is drawn from the link itself. A WriterException from ZXing is logged and the
            // preview keeps its layout image; the slide-in plays only when a bitmap was made.
            Bitmap qrBitmap = ImageCache.generateQrBitmap(this, qrPreviewUrl);
            if (qrBitmap != null && qrPreviewImage != null) {
                qrPreviewImage.setImageBitmap(qrBitmap);
                YoYo.with(Techniques.SlideInLeft).duration(1000L).withListener(new AnimationEndListener(2)).playOn(qrPreviewImage);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        setupTemplateList();
        reloadTemplates();
        GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this);
        // Unless the one-time flag is set, a user with no stored Google account gets
        // scheduleRateDialog, and a signed-in user gets the same rate-then-gift fallback as
        // refresh.
        if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            boolean isUserLogin = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this);
            if (!isUserLogin) {
                scheduleRateDialog();
            } else if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !showRateDialog() && !rateDialogPending) {
                showGiftButtonDialog();
            }
        }
        showWhatsNextDialog();
        showQrCode();
        // Gift buttons keep a 20 dp bottom margin, and without ad-free the banner height is added.
        // Example: if dpToPx gives 60 px and the banner is 150 px, the margin is 210 px.
        boolean isAdFree = AppSettings.getInstance().isPurchaseAdFree();
        if (!isAdFree) {
            int spaceInPixels = AppCallbacks.dpToPx(this, 20.0F);
            if (proGiftButton != null && proGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) proGiftButton.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, getBannerAdSize(this).getHeightInPixels(this) + spaceInPixels);
                proGiftButton.requestLayout();
                proGiftButton.postInvalidate();
            }
            if (freeGiftButton != null && freeGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) freeGiftButton.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, getBannerAdSize(this).getHeightInPixels(this) + spaceInPixels);
                freeGiftButton.requestLayout();
                freeGiftButton.postInvalidate();
            }
        } else {
            int spaceInPixels = AppCallbacks.dpToPx(this, 20.0F);
            if (proGiftButton != null && proGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) proGiftButton.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, spaceInPixels);
                proGiftButton.requestLayout();
                proGiftButton.postInvalidate();
            }
            if (freeGiftButton != null && freeGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) freeGiftButton.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, spaceInPixels);
                freeGiftButton.requestLayout();
                freeGiftButton.postInvalidate();
            }
        }

        // Only the button matching ViewHelpers.isFlagEnabled() wobbles. This is the same flag
        // updateGiftVisibility uses to pick the visible button. repeat(-1) keeps the animation
        // looping until onDestroy stops it.
        if (proGiftButton != null && ViewHelpers.isFlagEnabled()) {
            giftAnimations.add(YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(proGiftButton));
        }
        if (freeGiftButton != null && !ViewHelpers.isFlagEnabled()) {
            giftAnimations.add(YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(freeGiftButton));
        }
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        templateView.setOnClickListener(this);
        createQrButton.setOnClickListener(this);
        if (proGiftButton != null) {
            proGiftButton.setOnClickListener(this);
        }

        if (freeGiftButton != null) {
            freeGiftButton.setOnClickListener(this);
        }
        copyLinkButton.setOnClickListener(this);
        webPreviewButton.setOnClickListener(this);
        printQrButton.setOnClickListener(this);
        emailQrButton.setOnClickListener(this);
        messageQrButton.setOnClickListener(this);
        whatsappQrButton.setOnClickListener(this);
        shareQrButton.setOnClickListener(this);
        seeAllButton.setOnClickListener(this);
        // A toast confirms the update when the launch extras say the QR code was updated.
        if (qrCodeUpdated) {
            AppUtils.showSuccessToast(this, getString(R.string.qr_code_updated_successfully));
        }
        // Taps on the error view go to ClickActionListener.
        errorView.setOnClickListener(new ClickActionListener(this, 22));
        adjustQrHeight();
        // On tablets the free gift button is set to 100 dp wide, which is 300 px at density 3.
        if (AppUtils.isContextAlive(this) && freeGiftButton != null) {
            float density = getResources().getDisplayMetrics().density;
            if (AppUtils.isTablet(this)) {
                ViewGroup.LayoutParams layoutParams = freeGiftButton.getLayoutParams();
                layoutParams.width = (int) (density * 100.0F);
                freeGiftButton.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * super runs first. Then listeners are detached, view and loader references dropped, the
     * spinner dismissed, looping animations stopped and the delayed rate runnable removed, so
     * callbacks arriving later find these fields null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (templateView != null) {
            templateView.setOnClickListener(null);
            // The pending image load for templateView is cancelled while imageLoader still exists;
            // it is set to null further down.
            imageLoader.cancelRequest(templateView);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            shareButton = null;
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            facebookButton = null;
        }
        if (instagramButton != null) {
            instagramButton.setOnClickListener(null);
            instagramButton = null;
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
            deleteButton = null;
        }
        if (rateUsButton != null) {
            rateUsButton.setOnClickListener(null);
            rateUsButton = null;
        }
        if (fileInfoText != null) {
            fileInfoText = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(null);
            homeButton = null;
        }
        if (rateButton != null) {
            rateButton.setOnClickListener(null);
            rateButton = null;
        }
        if (printButton != null) {
            printButton.setOnClickListener(null);
            printButton = null;
        }
        if (whatsappButton != null) {
            whatsappButton.setOnClickListener(null);
            whatsappButton = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        if (adList != null) {
            adList.setAdapter(null);
            adList = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (context != null) {
            context = null;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        for (YoYo.YoYoString giftAnimation : giftAnimations) {
            giftAnimation.stop(true);
        }
        giftAnimations.clear();
        // The posted runnable is removed only when both the handler and the runnable were created.
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }
        if (TAG != null) {
            TAG = null;
        }
        if (imgPath != null) {
            imgPath = null;
        }
        if (fileType != null) {
            fileType = null;
        }
        if (fileWidthHeight != null) {
            fileWidthHeight = null;
        }
        if (qrPreviewLoading) {
            qrPreviewLoading = false;
        }
    }

    @Override
    public final void onErrorWithException(Exception exception, SignInAction authAction, AuthAction authEvent, String message, boolean isSilence) {

    }

    /**
     * After a sign-in, the upload is retried from currentImageIndex only when responseCode holds
     * 400; other codes leave it alone.
     */
    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo accountInfo, SignInAction authAction) {
        int visibleError = 400;
        if (responseCode == visibleError) {
            uploadPageImages();
        }
    }

    @Override
    public final void onGoogleServiceNotSupport(boolean userSignIn) {

    }

    /**
     * Closes the spinner and resets QR data on stored designs, then clears the QR session token,
     * the saved QR list and the last sync time before the rate flow.
     */
    @Override
    public final void onGoogleSignOut(boolean status) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } finally {
                progressDialog = null; // Always set null!
            }
        }
        if (this.qrCodeRepository != null) {
            ArrayList<MultiPageJsonList> multiPageJsonLists = qrCodeRepository.getAllDesigns();
            if (!multiPageJsonLists.isEmpty()) {
                // Only designs with a non-empty QR id, at least one page and a re-edit id are
                // reset.
                for (MultiPageJsonList multiPageJsonList1 : multiPageJsonLists) {
                    if (multiPageJsonList1 != null && (multiPageJsonList1.getQrId() != null &&
                            !multiPageJsonList1.getQrId().isEmpty())) {
                        if (!multiPageJsonList1.getJsonListObjArrayList().isEmpty()) {
                            if (multiPageJsonList1.getReEdit_Id() != null) {
                                // Export type, QR file, id, timestamps, counts and preview are
                                // blanked, then each design is handed to a TaskRunner with an
                                // ActionDispatcher; failures are logged.
                                multiPageJsonList1.setExportType(0);
                                multiPageJsonList1.setQrCodeFilePath("");
                                multiPageJsonList1.setQrId("");
                                multiPageJsonList1.setCreatedAt("");
                                multiPageJsonList1.setUpdatedAt("");
                                multiPageJsonList1.setUpdateCount(0);
                                multiPageJsonList1.setScanCount(0);
                                multiPageJsonList1.setPreviewImage("");
                                try {
                                    ActionDispatcher task = new ActionDispatcher(16, this, multiPageJsonList1);
                                    AppCallback resultCallback = new AppCallback(15);
                                    TaskRunner runner = new TaskRunner();
                                    runner.backgroundTask = task;
                                    runner.resultCallback = resultCallback;
                                    runner.execute();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        AppSettings.getInstance().setQrCodeSessionToken("");
        AppSettings.getInstance().saveQrCodeList(null);
        AppSettings.getInstance().resetQrLastSyncTime();
        // Does nothing if scheduleRateDialog already ran in this activity.
        scheduleRateDialog();
    }

    /**
     * Posts the first list update, then either requests currentPage or, with no pages left, posts
     * the second update. Posting keeps list changes out of the callback that triggered this.
     */
    @Override
    public final void onLoadMore(int currentPage, Boolean hasMorePages) {
        staticTemplateList.post(new QrListUpdateRunnable(this, 0));
        if (hasMorePages) {
            loadTemplatePage(currentPage);
        } else {
            staticTemplateList.post(new QrListUpdateRunnable(this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Gift buttons follow the current testimonial state each time the screen returns.
        updateGiftVisibility();
        // The pro-create icon hides when ad-free. Otherwise it shows unless the one-time flag is
        // set, in which case its visibility is left as it was.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            proCreateIcon.setVisibility(View.GONE);
        } else {
            if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                proCreateIcon.setVisibility(View.VISIBLE);
            }
        }
        // A preview load still marked as running triggers refreshTemplateView.
        if (qrPreviewLoading) {
            refreshTemplateView();
        }
        AppSettings.getInstance().isPurchaseAdFree();
        // Redraws the templates only when the ad-free state changed since the last check, then
        // remembers the new state.
        if (AppSettings.getInstance().isPurchaseAdFree() != lastProState) {
            lastProState = AppSettings.getInstance().isPurchaseAdFree();
            if (templateAdapter != null) {
                templateAdapter.notifyDataSetChanged();
            }
        }
        // A rate dialog is built on every resume, with CallbackRouter as its listener, and is
        // shown and sized only when canShow() allows it.
        // The width rule is the same as in showRateDialog.
        try {
            if (AppUtils.isContextAlive(this)) {
                RateDialogBuilder builder = new RateDialogBuilder(this);
                builder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.title = getString(R.string.app_name);
                builder.cancelable = false;
                builder.cancelOnTouchOutside = false;
                builder.isFromUserAction = false;
                builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                builder.listener = new CallbackRouter(this, 15);
                final RateDialog rateDialogWindow = builder.build();
                // Returning here ends onResume, which has nothing after the dialog code.
                if (!rateDialogWindow.canShow()) {
                    return;
                }
                if (rateDialogWindow.getWindow() != null) {
                    rateDialogWindow.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                rateDialogWindow.show(AnimationType.LOTTIE);
                rateDialogWindow.setOnKeyListener(new RateDialogBackKeyListener(rateDialogWindow, 12));
                if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                    Display display = null;
                    Window dialogWindow;
                    if (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) {
                        display = getWindowManager().getDefaultDisplay();
                    }
                    dialogWindow = rateDialogWindow.getWindow();
                    if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(dialogWindow.getAttributes());
                        float dialogWidthPercent;
                        if (AppUtils.isTablet(this)) {
                            dialogWidthPercent = AppUtils.isLandscape(this) ? 0.3f : 0.5f;
                        } else {
                            dialogWidthPercent = 0.9f;
                        }
                        params.width = (int) (outMetrics.widthPixels * dialogWidthPercent);
                        dialogWindow.setAttributes(params);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
