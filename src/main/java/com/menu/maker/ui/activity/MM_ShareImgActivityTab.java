/*
 * Shows an exported design: the page image or PDF with share, print, preview and delete actions,
 * or, when the design's export type is 2, its QR code, public link and QR share buttons. onCreate
 * reads paths and the MultiPageJsonList design from the intent bundle or, by re-edit id, from
 * DesignRepository. Creating a QR code runs collectImageFiles, then uploadQrImages sends one page
 * per call by currentImageIndex, compressing large files and getting a QR session token first if
 * none is stored. loadPage fills displayList with a paged grid of poster templates. Rating, gift
 * and paywall dialogs follow AppSettings and remote config flags.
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
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.a;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.WriterException;
import com.karumi.dexter.Dexter;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.AppServiceConfig;
import unnamed.BundleUtils2;
import unnamed.AdListAdapter;
import unnamed.InHouseAdStore;
import unnamed.AnimationEndListener;
import unnamed.AnimationType;
import unnamed.ApiRequest;
import unnamed.SessionTokenResponse;
import unnamed.AppCallback;
import unnamed.AppCallbacks;
import unnamed.AppConstants;
import unnamed.AppDialog;
import unnamed.AppJson;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.AppUtils;
import unnamed.AuthAction;
import unnamed.TestimonialBackKeyListener;
import unnamed.RateDialogBackKeyListener;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundScheduler;
import unnamed.BaseActivity;
import unnamed.CallbackHandler;
import unnamed.CardListResponse;
import unnamed.CatalogRequest;
import unnamed.CheckBoxListener;
import unnamed.ClickActionListener;
import unnamed.ColorFilterHelper;
import unnamed.ConfirmDialogFragment2;
import unnamed.ContentResolverHolder;
import unnamed.CrashReporter;
import unnamed.DesignRepository;
import unnamed.DeviceInfoProvider;
import unnamed.TestimonialDialogKeyListener;
import unnamed.DialogManager;
import unnamed.DialogUtils;
import unnamed.FileCleaner;
import unnamed.FilePrintAdapter;
import unnamed.FileUtils;
import unnamed.GoogleAccountInfo;
import unnamed.GoogleDriveAuthManager;
import unnamed.GsonProvider;
import unnamed.ImageCache;
import unnamed.ImageCompressor;
import unnamed.ImageListResponseListener;
import unnamed.ListUpdateTask;
import unnamed.ListenerDispatcher;
import unnamed.LoadMoreListener2;
import unnamed.LoadPriority;
import unnamed.MediaScanListener;
import unnamed.MenuTemplate;
import unnamed.MultiPageJsonList;
import unnamed.MultiTypeHelper;
import unnamed.MultipartUploadRequest;
import unnamed.ObjectHolder;
import unnamed.PaywallManager;
import unnamed.ViewActionHandler;
import unnamed.PermissionsListener;
import unnamed.PreviewImage;
import unnamed.PrintResultCallback;
import unnamed.QRCodeCallback;
import unnamed.QrCodeJson;
import unnamed.QrMenuDetailsRequest;
import unnamed.RateDialog;
import unnamed.RateDialogBuilder;
import unnamed.SignInCloseListener;
import unnamed.RemoteConfigManager;
import unnamed.NoOpResourceTarget;
import unnamed.ShareActionCallback;
import unnamed.ShareActionsListener;
import unnamed.ShareDialogClickListener;
import unnamed.ShareExportCallback;
import unnamed.ShareImgCallback;
import unnamed.ShareImgTabImageLoadCallback;
import unnamed.ShareOptionClickListener;
import unnamed.ShareRateCallback;
import unnamed.ShareSessionListener;
import unnamed.SignInAction;
import unnamed.SignInDialog;
import unnamed.SignInListener;
import unnamed.SignInRequest;
import unnamed.SignInResponse;
import unnamed.StickerPagerAdapter;
import unnamed.TaggedDispatcher;
import unnamed.TaskRunner;
import unnamed.ShareSessionErrorListener;
import unnamed.ShareImageListErrorListener;
import unnamed.UiUtils;
import unnamed.UploadResponse;
import unnamed.ViewHelpers;

public class MM_ShareImgActivityTab extends BaseActivity implements View.OnClickListener, QRCodeCallback, LoadMoreListener2, SignInListener, SignInCloseListener {
    public static final String TAG = "MM_ShareImgActivityTab";
    /**
     * Static, and set to null in onDestroy. Once any instance of this screen is destroyed, it
     * stays null for every later instance in the same process.
     */
    public static String logTag = MM_ShareImgActivityTab.class.getSimpleName();
    /**
     * Fixed catalog sent with every page request from loadPage. It is also passed to the see-all
     * screen, which btnSeeAll opens only while this value is above zero.
     */
    public final int catalogId = 1050;
    /**
     * Set in onCreate from the mkt_sub_category_id string resource. Integer.valueOf throws
     * NumberFormatException there if that resource does not hold a whole number.
     */
    public int subCategoryId = 0;
    public LinearLayout qrLayout, imageLayout, containerLayout, adLayout;
    public RecyclerView staticQrRecycler, allAdList;
    public AdListAdapter adAdapter;
    public StickerPagerAdapter staticQrAdapter;
    public LinearLayout printButton, whatsappButton, shareButton, facebookButton, instagramButton, seeAllButton, anchorLayout;
    public LinearLayout printQrButton, emailQrButton, messageQrButton, whatsappQrButton, shareQrButton;
    public ImageView backButton, homeButton, templateView, rateButton, rateUsButton, deleteButton;
    public CardView removeWatermarkButton, qrProIcon, createQrButton;
    public ImageView proGiftButton, freeGiftButton, bgCardImage;
    public ImageView proGiftQrButton, freeGiftQrButton;
    public String giftCardText = "";
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public ImageView qrPreview, qrWebPreviewButton, copyLinkButton;
    public TextView qrLinkText, fileInfoText, createQrText;
    /**
     * The design being shown. Its export type picks the layout (2 selects the QR layout), its page
     * list feeds imagePaths and the upload files, and its qrId decides between creating and
     * updating a QR code. Many handlers read it without a null check, so they rely on onCreate
     * having set it from the bundle.
     */
    public MultiPageJsonList qrCodeData = null;
    public RelativeLayout qrContainer, createBtnLayout, errorView, emptyView;
    public ProgressBar errorProgress;
    /**
     * Copy of the design's pages made in onCreate. Here it is used only to build imagePaths.
     */
    public final ArrayList<MenuTemplate> pageList = new ArrayList<>();
    public Context baseContext;
    public FileCleaner storageHelper;
    /**
     * Holds the preview image and page image lists that each upload request sends with it.
     * collectImageFiles and onCreate replace it with a new, empty object before an upload run
     * starts.
     */
    public QrCodeJson qrMenuResult;
    /**
     * One path per page, in page order, taken from the sample image or else the saved file. A page
     * with neither is skipped, so a later page moves down one index. The share buttons choose
     * single or multiple sharing by its size, and saveImagesToGallery pairs watermark files with
     * it by index.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Page files whose length is above zero, rebuilt by collectImageFiles. uploadQrImages reads
     * one of them per call, chosen by currentImageIndex.
     */
    public final ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Backing list handed to the StickerPagerAdapter in setupStaticQrList. The list helpers below
     * follow each removal with a notifyItemRemoved on that adapter at the same position.
     */
    public final ArrayList<MenuTemplate> displayList = new ArrayList<>();
    /**
     * Image loader created in onCreate and set to null in onDestroy. exportQrImage creates a new
     * one if it finds this null.
     */
    public ImageLoader sessionManager;
    /**
     * imagePath and pdfPath come from the intent bundle. A non-empty pdfPath switches share, print
     * and preview to their PDF branches. qrImagePath holds the QR image: a saved path from the
     * design, or a file URI after OnQRCodeCreate.
     */
    public String imagePath = null, qrImagePath = null, pdfPath = null;
    public String fileType = "";
    public String fileSizeText = "";
    public double fileSizeMb = 0.0;
    /**
     * sampleWidth and sampleHeight come from the bundle. width − height ≤ 0 counts as portrait, so
     * a square 1000×1000 template is handled as portrait.
     */
    public int sampleHeight = 0;
    public int initialPage = 1;
    public int lastStatusCode;
    public int sampleWidth = 0;
    /**
     * −1 means there is no stored design. Any other value makes onCreate look the design up in
     * qrDataStore before falling back to the bundle copy.
     */
    public int reEditId = -1;
    public boolean isQrUpdate = false;
    public boolean isPosterQr = false;
    public DesignRepository qrDataStore;
    public ContentResolverHolder contentStore;
    public MenuTemplate pageData;
    public Handler handler;
    /**
     * Built once by getRunnable and posted through getHandler. onDestroy removes this exact
     * instance from the handler.
     */
    public ListUpdateTask pendingRunnable;
    /**
     * Index into imageFiles of the page to upload next. It is reset to 0 before a new upload run,
     * and uploadQrImages itself does not change it.
     */
    public int currentImageIndex = 0;
    public boolean pendingFlag = false;
    /**
     * Set when a preview or QR image load starts. While it is true, onResume calls postReload.
     */
    public boolean pendingReload = false;
    /**
     * Guards btnCreateQR against repeated taps. It is set to true on the first tap, together with
     * posting the runnable from getRunnable with a 500 ms delay; no method in this class sets it
     * back to false.
     */
    public boolean createPending;
    /**
     * Ad-free state as last seen. onResume compares it with the current state and refreshes the
     * template grid when it has changed.
     */
    public boolean wasPro = false;
    public boolean listHasItems = false;
    /**
     * Set by showGiftDialogs when it opens a gift dialog. refresh and onCreate then do not open a
     * second gift dialog after the rate dialog is declined.
     */
    public boolean promoShown = false;
    /**
     * Set when Create QR has to wait for Google sign-in. onGoogleAuthSignIn clears it and carries
     * on with collectImageFiles.
     */
    public boolean awaitingSignIn = false;
    /**
     * rateDialogShown and isFreeUser both start from the ad-free state in onCreate. onResume uses
     * the pair to notice that the user became ad-free while this screen was open. It then flips
     * both, so the watermark-free save runs once.
     */
    public boolean rateDialogShown = false;
    public boolean isFreeUser = false;
    /**
     * Handles of the endless wobble animations started in onCreate. onDestroy stops each one and
     * clears the list.
     */
    private final ArrayList<YoYo.YoYoString> giftAnimations = new ArrayList<>();

    public MM_ShareImgActivityTab() {
        super(0);
    }

    /**
     * Tidies the list after a page response: it drops the trailing null entry and the −11 entry
     * first, so that positions are right. For page 1 with an empty list it ends in
     * updateListState, which then shows the error view. With reset, it turns off the adapter's
     * more-pages flag and posts ListUpdateTask mode 4 to the recycler.
     */
    public static void refreshListItems(MM_ShareImgActivityTab tab, int startIndex, boolean reset) {
        tab.removeLoadingFooter();
        tab.removeLoadingItem();
        ArrayList<MenuTemplate> dataList = tab.displayList;
        if (startIndex == 1 && (dataList == null || dataList.size() == 0)) {
            ArrayList<MenuTemplate> batchIds = new ArrayList<>();
            if (batchIds.size() > 0) {
                dataList.addAll(batchIds);
                tab.staticQrAdapter.notifyItemInserted(tab.staticQrAdapter.items.size());
                tab.listHasItems = true;
            } else {
                tab.updateListState();
            }
        }
        // Posting to the recycler runs the task on the main thread after the current layout pass,
        // not inside this call.
        if (reset && tab.staticQrAdapter != null && tab.staticQrRecycler != null && dataList != null) {
            tab.staticQrAdapter.hasMore = Boolean.FALSE;
            tab.staticQrRecycler.post(new ListUpdateTask(tab, 4));
        }
    }

    /**
     * Shows the empty view when displayList is empty and hides all three state views when it has
     * items. Unlike updateListState, in the empty case it leaves errorProgress as it was.
     */
    public static void updateEmptyView(MM_ShareImgActivityTab tab) {
        if (tab.emptyView != null && tab.errorView != null && tab.errorProgress != null) {
            if (tab.displayList != null && tab.displayList.size() != 0) {
                tab.emptyView.setVisibility(View.GONE);
                tab.errorView.setVisibility(View.GONE);
                tab.errorProgress.setVisibility(View.GONE);
                return;
            }
            tab.emptyView.setVisibility(View.VISIBLE);
            tab.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the visible preview in from the left over 1000 ms. It uses the same test as
     * updateLayoutVisibility, so the QR image is animated only when the export type is 2.
     */
    public final void animateButton() {
        YoYo.with(Techniques.SlideInLeft).duration(1000L).withListener(new AnimationEndListener(1)).playOn((qrCodeData == null || qrCodeData.getExportType() == null || qrCodeData.getExportType() != 2) ? templateView : qrPreview);
    }

    /**
     * Called by uploadQrImages for the current page. A file over the limit is handed to
     * ImageCompressor, which writes into COMPRESS_IMAGE_FOLDER. ShareExportCallback receives its
     * result, so this method does not call uploadQrImages for that file. A file of 1,000,000 bytes
     * skips compression and goes straight back to uploadQrImages. If the compressor throws, the
     * stack trace is printed and nothing further starts.
     */
    public final void compressImage(File filePath) {
        filePath.length();
        filePath.toString();
        // Pages larger than 1.5 MB are compressed before they are uploaded
        if (filePath.length() > 1572864L) {
            try {
                ImageCompressor imageCompressor = new ImageCompressor(this);
                imageCompressor.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                imageCompressor.compress(filePath, filePath.getName(), new ShareExportCallback(this), new AppCallbacks(13));
                return;
            } catch (Exception exp) {
                exp.printStackTrace();
                return;
            }
        }
        uploadQrImages();
    }

    /**
     * Builds the path root + separator + FOLDER_SUCCESS_SCREEN_WATERMARK and deletes it when it
     * exists. Back, Home and the end of saveImagesToGallery call this, so watermark copies do not
     * outlive the screen.
     */
    public final void clearWatermarkFolder() {
        String replace = getStorageHelper().getRootPath() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
        getStorageHelper().getClass();
        if (FileCleaner.exists(replace)) {
            getStorageHelper().getClass();
            FileCleaner.delete(replace);
        }
    }

    /**
     * Requests a session token by posting an empty JSON object. Both listeners receive pageNum, so
     * the page that was asked for is known when the answer arrives. The request is queued only
     * while the activity is alive and is never served from cache. The retry policy uses the
     * timeout from AppConstants, one retry and a backoff multiplier of 1.0.
     */
    public final void fetchCatalog(int pageNum) {
        String url = AppConstants.SESSION_TOKEN_URL;
        ApiRequest request = new ApiRequest(url, "{}", SessionTokenResponse.class, (Map<String, String>) null, new ShareSessionListener(this, pageNum), new ShareSessionErrorListener(this, pageNum));
        if (AppUtils.isContextAlive(this)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(this).addRequest(request);
        }
    }

    /**
     * Gets a QR session. With no stored Google account, or one without an Account, it posts "{}"
     * to the guest-token URL. With one, it posts a SignInRequest built from the account's name,
     * email and id to the sign-in URL. ShareImgCallback modes 2 and 3 receive success and error.
     * Any throwable is printed and no request is sent.
     */
    public final void uploadUserProfile() {
        try {
            String apiUrl = AppConstants.QR_GUEST_TOKEN_URL;
            String json = "{}";
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this)) {
                GoogleSignInAccount result = GoogleDriveAuthManager.getInstance().signedInAccount;
                if (result != null && result.getAccount() != null) {
                    GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(result);
                    GoogleAccountInfo userInfo = GoogleDriveAuthManager.getInstance().googleAccount;
                    Objects.toString(userInfo);
                    SignInRequest signInRequest = new SignInRequest();
                    signInRequest.setFullName(userInfo.getName());
                    signInRequest.setEmail(userInfo.getEmail());
                    signInRequest.setSocialUid(userInfo.getId());
                    signInRequest.setEmailType(1);
                    signInRequest.setSignupType(1);
                    // For ad-free users, the stored purchase JSON is parsed back into a Purchase,
                    // and its original JSON is sent as the receipt. An empty stored string or an
                    // empty receipt leaves the receipt unset.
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
                    // App version "73.0" and platform "1" are fixed values sent with every sign-in
                    // request.
                    appJson.setAppVersion("73.0");
                    appJson.setPlatform("1");
                    signInRequest.setAppJson(appJson);
                    signInRequest.setDeviceInfo(new DeviceInfoProvider(this).getDeviceInfo());
                    apiUrl = AppConstants.QR_SIGN_IN_URL;
                    json = signInRequest.toString();
                }
            }
            ApiRequest request = new ApiRequest(apiUrl, json, SignInResponse.class, (Map<String, String>) null, new ShareImgCallback(this, 2), new ShareImgCallback(this, 3));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(getApplicationContext()).addRequest(request);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Used by both print buttons. It loads the QR image in the QR layout and the page image
     * otherwise. Plain paths become file URIs, content URIs pass unchanged, and an empty path does
     * nothing. In the image branch imagePath must not be null, because isEmpty is called on it
     * directly. Ad-free users get loadPlainBitmap and others loadBitmap, each with its own filter
     * and PrintResultCallback mode (0 or 1).
     */
    public final void exportQrImage() {
        String sampleImage;
        if (sessionManager == null) {
            sessionManager = new ImageLoader(this);
        }
        if (qrCodeData == null || qrCodeData.getExportType() == null || qrCodeData.getExportType() != 2) {
            sampleImage = !imagePath.isEmpty() ? imagePath : "";
            if (!sampleImage.isEmpty()) {
                sampleImage = imagePath.startsWith("content://") ? imagePath : FileUtils.toFileUri(imagePath);
            }
        } else {
            sampleImage = qrImagePath != null && !qrImagePath.isEmpty() ? qrImagePath : "";
            if (!sampleImage.isEmpty()) {
                sampleImage = qrImagePath.startsWith("content://") ? qrImagePath : FileUtils.toFileUri(qrImagePath);
            }
        }
        if (!sampleImage.isEmpty()) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                sessionManager.loadPlainBitmap(sampleImage, new ColorFilterHelper(15), new PrintResultCallback(this, 0), LoadPriority.IMMEDIATE);
            } else {
                sessionManager.loadBitmap(sampleImage, new ColorFilterHelper(16), new PrintResultCallback(this, 1), LoadPriority.IMMEDIATE);
            }
        }
    }

    /**
     * Turns the screen width from pixels into dp for an anchored adaptive banner. For example,
     * 1080 px at density 2.75 gives (int) 392.7 = 392 dp. It returns null when the activity is not
     * alive or has no WindowManager. The callers in onCreate use the result directly, so they rely
     * on the activity being alive there.
     */
    public final AdSize getAdSize(Activity activity) {
        if (AppUtils.isContextAlive(activity)) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
            }
        }
        return null;
    }

    /**
     * Copies the in-house ad list. A non-empty list gets a new AdListAdapter on allAdList, and an
     * empty list hides the whole ad section. onCreate and onResume both call this for users who
     * are not ad-free, so each resume installs a fresh adapter.
     */
    public final void setupAds() {
        ArrayList adList = new ArrayList<>(InHouseAdStore.getInstance().getAdvertiseList());
        if (adList.size() > 0) {
            adAdapter = new AdListAdapter(this, adList, sessionManager);
            allAdList.setAdapter(adAdapter);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With no stored session token, it asks for one through fetchCatalog and stops. Otherwise it
     * posts a CatalogRequest for pageNum: 20 items, catalog 1050, the sub-category from resources,
     * and last sync time "0". A Bearer header carries the token. Both listeners receive pageNum.
     * Before that, it drops the −11 entry, if present, from the list.
     */
    public final void loadPage(Integer pageNum) {
        removeLoadingItem();
        String sessionToken = AppSettings.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchCatalog(pageNum);
            return;
        }
        CatalogRequest catalogRequest = new CatalogRequest();
        catalogRequest.setPage(pageNum);
        catalogRequest.setCatalogId(catalogId);
        catalogRequest.setItemCount(20);
        catalogRequest.setSubCategoryId(subCategoryId);
        catalogRequest.setLastSyncTime("0");
        String requestBody = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
        if (pageNum.intValue() == 1) {
            displayList.size();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer ".concat(sessionToken));
        String apiUrl = AppConstants.CATALOG_URL;
        ApiRequest request = new ApiRequest(apiUrl, requestBody, CardListResponse.class, headers, new ImageListResponseListener(this, pageNum), new ShareImageListErrorListener(this, pageNum));
        if (!AppUtils.isContextAlive(this)) {
            return;
        }
        request.addParam("api_name", apiUrl);
        request.addParam("request_json", requestBody);
        // Cached responses are used either way. With API caching on, an entry lives 86400000 ms
        // (24 hours). With it off, the cached entry for this key is soft-expired (fullExpire
        // false), so Volley goes back to the network rather than keep serving the stored response.
        request.setShouldCache(true);
        if (AppSettings.getInstance().isApiCachingEnabled()) {
            request.setCacheDuration(86400000L);
        } else {
            ObjectHolder.getInstance(this).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
        ObjectHolder.getInstance(this).addRequest(request);
    }

    /**
     * Created on first use with the looper of the calling thread, which is the main thread when
     * the call comes from onClick. onDestroy sets it back to null after removing the pending
     * runnable.
     */
    public final Handler getHandler() {
        if (handler == null) {
            this.handler = new Handler();
            return this.handler;
        }
        return handler;
    }

    /**
     * Receives a newly created QR code. The bitmap is saved as a PNG under ROOT_FOLDER, named from
     * "MenuMaker" (the app name with whitespace removed), "_QR_" and qrId. The server's QR fields
     * are copied into qrCodeData with export type 2, and syncReEditData stores them in the
     * background. qrImagePath is set before updateLayoutVisibility and loadQrPreview, which need
     * it. The grid is then rebuilt, and page 1 is requested again.
     */
    @Override
    public final void OnQRCodeCreate(String qrId, Bitmap bitmap, QrCodeJson qrCodeJson) {
        String fileName = CrashReporter.concat("Menu Maker".replaceAll("\\s+", ""), "_QR_", qrId);
        String replace = FileUtils.toFileUri(FileUtils.saveBitmap(this, bitmap, MenuMakerApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG));
        if (qrCodeData != null) {
            qrCodeData.setExportType(2);
            qrCodeData.setQrId(qrId);
            qrCodeData.setQrCodeFilePath(replace);
            qrCodeData.setCreatedAt(qrCodeJson.getCreatedAt());
            qrCodeData.setUpdatedAt(qrCodeJson.getUpdatedAt());
            qrCodeData.setScanCount(qrCodeJson.getScanCount());
            qrCodeData.setUpdateCount(qrCodeJson.getUpdateCount());
            qrCodeData.setPreviewImage(qrCodeJson.getPreviewImage());
            qrCodeData.setCreateQr(AppConstants.QR_CREATED);
        }
        syncReEditData();
        this.qrImagePath = replace;
        updateLayoutVisibility();
        loadQrPreview(qrImagePath);
        // The public link is the QR live service root + "preview/qr-menu/" + qrId. onCreate builds
        // the same link for designs that already have a QR code.
        String qrLink = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrId;
        qrLinkText.setText(qrLink);
        setupStaticQrList();
        reloadList();
        // Users with no stored Google account are asked to sign in unless the one-time QR flag is
        // set. showWhatsNextDialog then runs only while that flag is set, and clears it.
        if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this) && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            requestGoogleSignIn();
        }
        showWhatsNextDialog();
    }

    /**
     * Returns one shared ListUpdateTask mode 1. Reusing the same instance lets onDestroy remove
     * exactly the callback that btnCreateQR posted.
     */
    public final Runnable getRunnable() {
        if (pendingRunnable == null) {
            pendingRunnable = new ListUpdateTask(this, 1);
            return pendingRunnable;
        }
        return pendingRunnable;
    }

    /**
     * Lazily creates the FileCleaner. onCreate also sets it directly, so callers get the same
     * helper for the life of the activity.
     */
    public final FileCleaner getStorageHelper() {
        if (storageHelper == null) {
            this.storageHelper = new FileCleaner(this);
        }
        return storageHelper;
    }

    /**
     * qrCodeData must be non-null, because it is read before the try. is_pro is "1" when is_free
     * (isFree) is 0 and "0" otherwise. Tablets open the tablet editor.
     */
    public final void launchTemplateEditor(float templateWidth, float templateHeight, int isOffline, int jsonId, int isFree, String jsonObj, String multipleImages, String sampleImg, String templateName, ArrayList<String> pagesSequence) {
        qrCodeData.getQrCodeFilePath();
        try {
            if (!AppUtils.isContextAlive(this)) {
                return;
            }
            // Tablets open the tablet editor class and phones the phone one, with the same extras.
            Intent intent = AppUtils.isTablet(this) ? new Intent(this, MM_EditActivity_v2Tab.class) : new Intent(this, MM_EditActivity_v2.class);
            intent.putExtra("json_obj", jsonObj);
            intent.putExtra("multiple_images_obj", multipleImages);
            // An empty string is sent when the design has no QR file, so the editor always gets
            // this extra.
            intent.putExtra("replace_qr_image_file", qrCodeData.getQrCodeFilePath() != null ? qrCodeData.getQrCodeFilePath() : "");
            intent.putExtra("multiple_img_sequence", pagesSequence);
            intent.putExtra("is_offline", isOffline);
            intent.putExtra("json_id", jsonId);
            intent.putExtra("sample_img", sampleImg);
            intent.putExtra("sample_width", templateWidth);
            intent.putExtra("sample_height", templateHeight);
            intent.putExtra("is_marketing_template", true);
            intent.putExtra("is_poster_qr", true);
            intent.putExtra("is_free_template", isFree);
            intent.putExtra("template_name", templateName);
            intent.putExtra("template_type", "marketing");
            intent.putExtra("category_name", "QR Poster");
            intent.putExtra("template_id", "" + jsonId);
            intent.putExtra("is_pro", "" + (isFree == 0 ? 1 : 0));
            intent.putExtra("is_from", "qr_result_screen");
            intent.putExtra("come_from", "pro_poster");
            intent.putExtra("is_from_QR", "1");
            // onActivityResult has no branch for request code 142199. It only passes results on to
            // a visible SignInDialog and acts on code 123.
            startActivityForResult(intent, 142199);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Does nothing while pageData is null. The comma-separated pages sequence becomes a list:
     * "3,1,2" gives ["3","1","2"], and null or "" gives an empty list. Offline templates send the
     * whole template as JSON with json id 0. Online ones send an empty JSON string and their
     * jsonId, so the editor can load them by id.
     */
    public final void openTemplateEditor() {
        if (pageData != null) {
            String pagesSequence = pageData.getPagesSequence();
            ArrayList<String> arrayList = (pagesSequence == null || pagesSequence.isEmpty()) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(pagesSequence.split(",")));
            String multipleImages = pageData.getMultipleImages();
            if (pageData.getIsOffline() == 1) {
                String json = GsonProvider.getGson().toJson(pageData, MenuTemplate.class);
                String sampleImg = pageData.getSampleImg();
                launchTemplateEditor(pageData.getWidth(), pageData.getHeight(), 1, 0, pageData.getIsFree(), json, multipleImages, sampleImg, pageData.getTemplateName(), arrayList);
                return;
            }

            int jsonId = pageData.getJsonId();
            String sampleImg = pageData.getSampleImg();
            launchTemplateEditor(pageData.getWidth(), pageData.getHeight(), 0, jsonId, pageData.getIsFree(), "", multipleImages, sampleImg, pageData.getTemplateName(), arrayList);
        }
    }

    /**
     * Posts ListUpdateTask mode 0 through a new Handler on the calling thread's looper. onResume
     * uses this while pendingReload is set, so the task runs after the resume work finishes.
     */
    public final void postReload() {
        new Handler().post(new ListUpdateTask(this, 0));
    }

    /**
     * Removes the entry whose jsonId is −11 when it is last, or second to last. For [A, B, −11],
     * index 2 is removed and position 2 notified. For [A, −11, null], index 1 is removed, and size
     * − 1 = 1 is notified after the removal. Any throwable, such as a null adapter, is printed.
     */
    public final void removeLoadingItem() {
        ArrayList<MenuTemplate> dataList = displayList;
        try {
            if (dataList.size() > 0 && dataList.get(dataList.size() - 1) != null && dataList.get(dataList.size() - 1).getJsonId() != null && dataList.get(dataList.size() - 1).getJsonId() == -11) {
                dataList.remove(dataList.size() - 1);
                staticQrAdapter.notifyItemRemoved(dataList.size());
            } else if (dataList.size() > 1 && dataList.get(dataList.size() - 2) != null && dataList.get(dataList.size() - 2).getJsonId() != null && dataList.get(dataList.size() - 2).getJsonId() == -11) {
                dataList.remove(dataList.size() - 2);
                staticQrAdapter.notifyItemRemoved(dataList.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Removes the last entry when CrashReporter.getFromEnd(1, …) gives null for it, and notifies
     * the adapter at the old last position. It needs a non-null adapter and a non-empty list.
     * refreshListItems runs it before removeLoadingItem, so that a −11 entry hidden behind the
     * null is last again.
     */
    public final void removeLoadingFooter() {
        ArrayList<MenuTemplate> dataStore = displayList;
        if (dataStore != null && staticQrAdapter != null && dataStore.size() > 0 && CrashReporter.getFromEnd(1, dataStore) == null) {
            try {
                dataStore.remove(dataStore.size() - 1);
                staticQrAdapter.notifyItemRemoved(dataStore.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * If dismiss throws, the finally block still clears the field, and the exception goes on to
     * the caller. A later showProgress then builds a fresh dialog.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * Sets the gift buttons of both layouts. Neither shows when the testimonial should not be
     * shown. Otherwise the pro button shows when ViewHelpers.isFlagEnabled() is true, and the free
     * one when it is false. onResume calls it so that the buttons follow setting changes made on
     * other screens.
     */
    public final void updateGiftButtons() {
        if (proGiftButton != null && freeGiftButton != null) {
            AppSettings.getInstance().getClass();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance().getClass();
            if (AppSettings.shouldShowTestimonial()) {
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
        if (proGiftQrButton != null && freeGiftQrButton != null) {
            AppSettings.getInstance().getClass();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance().getClass();
            if (AppSettings.shouldShowTestimonial()) {
                if (ViewHelpers.isFlagEnabled()) {
                    proGiftQrButton.setVisibility(View.VISIBLE);
                    freeGiftQrButton.setVisibility(View.GONE);

                } else {
                    proGiftQrButton.setVisibility(View.GONE);
                    freeGiftQrButton.setVisibility(View.VISIBLE);

                }
            } else {
                proGiftQrButton.setVisibility(View.GONE);
                freeGiftQrButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tries to show the automatic rate dialog. It returns true only when canShow allowed it and
     * show ran. It returns false when the activity is gone, canShow declines, or anything throws.
     * On false, refresh and onCreate offer the gift dialogs instead.
     */
    public final boolean showRateDialog() {
        try {
            if (!AppUtils.isContextAlive(this)) {
                return false;
            }
            RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(this);
            rateDialogBuilder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
            rateDialogBuilder.title = getString(R.string.app_name);
            // Not cancelable and not from a user action. btnRate builds the same dialog with
            // isFromUserAction true and without the canShow check.
            rateDialogBuilder.cancelable = false;
            rateDialogBuilder.isFromUserAction = false;
            rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
            ShareActionCallback shareTypeCallback = new ShareActionCallback(this, 1);
            rateDialogBuilder.listener = shareTypeCallback;
            RateDialog dialog = rateDialogBuilder.build();
            if (dialog.canShow()) {
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show(AnimationType.LOTTIE);
                RateDialogBackKeyListener backKeyListener = new RateDialogBackKeyListener(dialog, 10);
                dialog.setOnKeyListener(backKeyListener);
                // On tablets the dialog width is 0.3 of the screen width in landscape and 0.5 in
                // portrait. A 2000 px wide landscape screen gives (int)(2000 × 0.3) = 600 px.
                if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager.LayoutParams bannerLayoutParams = new WindowManager.LayoutParams();
                    Display display = (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) ? getWindowManager().getDefaultDisplay() : null;
                    Window window = dialog.getWindow();
                    if (display != null && window != null && window.getAttributes() != null) {
                        display.getMetrics(displayMetrics);
                        bannerLayoutParams.copyFrom(window.getAttributes());
                        float width = AppUtils.isTablet(this) ? AppUtils.isLandscape(this) ? 0.3f : 0.5f : 0.9f;
                        bannerLayoutParams.width = (int) (displayMetrics.widthPixels * width);
                        window.setAttributes(bannerLayoutParams);
                    }
                }
                return true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Clears displayList and installs a new adapter over it. Load-more requests go to
     * ShareExportCallback and item taps to ShareActionsListener. Called again after
     * OnQRCodeCreate, so the old adapter and its items are replaced, not merged.
     */
    public final void setupStaticQrList() {
        ArrayList<MenuTemplate> masterList = displayList;
        masterList.clear();
        if (staticQrRecycler != null) {
            // Tablets get 4 columns in landscape and 3 in portrait; phones always get 2.
            // onConfigurationChanged changes the count later by casting
            // to StaggeredGridLayoutManager, so this manager type must stay.
            if (AppUtils.isTablet(this)) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    staticQrRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    staticQrRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                }
            } else {
                staticQrRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

            }
        }
        // The grid's ImageLoader is built on the application context with a transparent
        // placeholder drawable, separate from sessionManager.
        Context applicationContext = getApplicationContext();
        StickerPagerAdapter staticQrAdapter = this.staticQrAdapter = new StickerPagerAdapter(this, staticQrRecycler,
                new ImageLoader(applicationContext, ContextCompat.getDrawable(applicationContext, R.drawable.ob_glide_app_img_loader_trans)), masterList);
        this.staticQrRecycler.setAdapter(staticQrAdapter);
        staticQrAdapter.loadMoreListener = new ShareExportCallback(this);
        staticQrAdapter.itemClickListener = new ShareActionsListener(this);
    }

    /**
     * Export type 2 shows qrLayout and hides imageLayout. Any other value, null, or a null design
     * shows imageLayout. Each view is null-checked on its own.
     */
    public final void updateLayoutVisibility() {
        if (qrCodeData != null && qrCodeData.getExportType() != null && qrCodeData.getExportType() == 2) {
            if (qrLayout != null) {
                qrLayout.setVisibility(View.VISIBLE);
            }
            if (imageLayout != null) {
                imageLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (qrLayout != null) {
            qrLayout.setVisibility(View.GONE);
        }
        if (imageLayout != null) {
            imageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Kept for print, gift text, upload and snackbar checks. onDestroy sets it to null, so
        // those paths must run before destroy.
        baseContext = context;
        super.attachBaseContext(context);
    }

    /**
     * Runs only when the design has pages and a re-edit id. TaskRunner runs ShareRateCallback as
     * the background task and AppCallback mode 12 with its result, so the QR fields set by
     * OnQRCodeCreate are written back off the main thread.
     */
    public final void syncReEditData() {
        if (qrCodeData != null && qrCodeData.getJsonListObjArrayList().size() > 0 && qrCodeData.getReEdit_Id() != null) {
            try {
                ShareRateCallback syncTask = new ShareRateCallback(this);
                AppCallback syncCallback = new AppCallback(12);
                TaskRunner taskRunner = new TaskRunner();
                taskRunner.backgroundTask = syncTask;
                taskRunner.resultCallback = syncCallback;
                taskRunner.execute();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Clears the grid before notifying, so the adapter never binds removed rows. It then requests
     * page 1, which may first fetch a session token.
     */
    public final void reloadList() {
        displayList.clear();
        listHasItems = false;
        StickerPagerAdapter staticQrAdapter = this.staticQrAdapter;
        if (staticQrAdapter != null) {
            staticQrAdapter.notifyDataSetChanged();
        }
        loadPage(1);
    }

    /**
     * READ_EXTERNAL_STORAGE is always requested, and WRITE_EXTERNAL_STORAGE is added below Android
     * 10 (API 29). PermissionsListener mode 3 receives the folder and the result.
     * ViewActionHandler mode 5 receives errors. Callers skip this method on API 33 and above.
     */
    public final void requestStoragePermission(String folder) {
        if (AppUtils.isContextAlive(this)) {
            ArrayList<String> permissions = BundleUtils2.listOf("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionsListener(this, folder, 3)).withErrorListener(new ViewActionHandler(5)).onSameThread().check();
        }
    }

    /**
     * qrCodeData must not be null, because its page list is read before the try. Content URIs are
     * resolved to file paths. File.length() is 0 for a missing file, so such pages are dropped.
     * With a qrId, the upload result and index are reset and uploads start. Without one, an item
     * picker over the files opens, with this activity as its callback.
     */
    public final void collectImageFiles(MultiPageJsonList qrCodeData) {
        ArrayList<File> imageFiles = this.imageFiles;
        qrCodeData.getJsonListObjArrayList().size();
        try {
            imageFiles.clear();
            for (MenuTemplate template : qrCodeData.getJsonListObjArrayList()) {
                if (!template.getSampleImg().isEmpty() && AppUtils.isContextAlive(this)) {
                    String sampleImg;
                    if (template.getSampleImg().startsWith("content://")) {
                        sampleImg = FileUtils.getPathFromUri(this, Uri.parse(template.getSampleImg()));
                    } else {
                        sampleImg = template.getSampleImg();
                    }
                    File file = FileUtils.getFile(sampleImg);
                    file.length();
                    if (file.length() > 0L) {
                        imageFiles.add(file);
                    }
                }
            }
            qrCodeData.getQrId();
            if (qrCodeData.getQrId() != null && !qrCodeData.getQrId().isEmpty()) {
                this.qrMenuResult = new QrCodeJson();
                currentImageIndex = 0;
                uploadQrImages();
            } else if (AppUtils.isActivityAlive(this)) {
                DialogManager.getInstance().showItemPicker(this, 0, imageFiles, this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sets the QR preview container height in dp × density: 350 on a landscape tablet, 450 on a
     * portrait tablet, 250 on a phone. For example, 450 at density 2.0 gives 900 px. It runs from
     * onCreate and again after each configuration change.
     */
    public final void adjustPreviewHeight() {
        if (AppUtils.isContextAlive(this)) {
            if (qrContainer == null) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            if (AppUtils.isTablet(this)) {
                if (AppUtils.isLandscape(this)) {
                    ViewGroup.LayoutParams rlQr = qrContainer.getLayoutParams();
                    rlQr.height = (int) (350.0f * density);
                    qrContainer.setLayoutParams(rlQr);
                } else {
                    ViewGroup.LayoutParams rlQr = qrContainer.getLayoutParams();
                    rlQr.height = (int) (450.0f * density);
                    qrContainer.setLayoutParams(rlQr);
                }
            } else {
                ViewGroup.LayoutParams rlQr = qrContainer.getLayoutParams();
                rlQr.height = (int) (250.0f * density);
                qrContainer.setLayoutParams(rlQr);
            }
        }
    }

    /**
     * Tablets only. A portrait template (width ≤ height) gets the tab-landscape background and 350
     * dp on a landscape screen, and the portrait background and 600 dp on a portrait screen. A
     * landscape template gets 350 dp either way. For 1080×1920 at density 2 on a portrait screen,
     * that is 1200 px. The height is applied only when the view has RelativeLayout params.
     */
    public final void updateBackgroundImage() {
        if (AppUtils.isContextAlive(this)) {
            if (AppUtils.isTablet(this)) {
                int isPortrait = sampleWidth - sampleHeight <= 0 ? 1 : 0;
                if (bgCardImage != null) {
                    if (isPortrait == 1) {
                        if (AppUtils.isLandscape(this)) {
                            bgCardImage.setImageResource(R.drawable.bg_export_tab_landscape);
                        } else {
                            bgCardImage.setImageResource(R.drawable.bg_export_portairt);
                        }
                    } else {
                        bgCardImage.setImageResource(R.drawable.bg_export_landscape);
                    }
                    float density = getResources().getDisplayMetrics().density;
                    int newHeight = isPortrait == 1 ? !AppUtils.isLandscape(this) ? (int) (600.0f * density) : (int) (350.0f * density) : (int) (350.0f * density);
                    if (bgCardImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) bgCardImage.getLayoutParams();
                        ll.height = newHeight;
                        bgCardImage.setLayoutParams(ll);
                    }
                }
            }
        }
    }

    /**
     * Acts only when the remote rate flag is on. When the rate dialog is not shown and no gift
     * dialog has been shown yet, the gift dialog is offered instead.
     */
    @Override
    public final void refresh() {
        if (RemoteConfigManager.getInstance().isRateDialogEnabled()) {
            boolean isRateDone = showRateDialog();
            if (!isRateDone && !promoShown) {
                showGiftDialogs();
            }
        }
    }

    /**
     * Builds the dialog once, as an indeterminate spinner that cannot be cancelled. Later calls
     * only change the message, and show it again if it was hidden. Anything thrown is printed, so
     * a failed show does not interrupt an upload.
     */
    public final void showProgress(String msg) {
        try {
            if (AppUtils.isContextAlive(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(msg);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(msg);
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(msg);
                    progressDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * A non-empty list hides all three state views. An empty list shows the error view, whose
     * click retries through ClickActionListener mode 21.
     */
    public final void updateListState() {
        if (errorView != null && errorProgress != null && emptyView != null) {
            if (displayList != null && displayList.size() != 0) {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorProgress.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Phone version of the free gift prompt. The sheet opens fully expanded with peek height 0 and
     * dragging off, so it cannot be swiped away. The don't-show checkbox appears only while
     * UiUtils.isActive(). ShareOptionClickListener modes 2 and 3 get the sheet so they can close
     * it.
     */
    public final void showFreeGiftSheet() {
        if (AppUtils.isContextAlive(this)) {
            View inflateView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free, null);
            View showMeButton = inflateView.findViewById(R.id.btnShowMe);
            View closeButton = inflateView.findViewById(R.id.btnClose);
            CheckBox checkBox = inflateView.findViewById(R.id.tm_checkbox);
            BottomSheetDialog sheetDialog = new BottomSheetDialog(this, R.style.BSDStyle);
            if (AppUtils.isContextAlive(this)) {
                sheetDialog.setContentView(inflateView);
                DialogUtils.setupBottomSheet(sheetDialog, inflateView.findViewById(R.id.bottomSheet));
                sheetDialog.show();
                sheetDialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            // design_bottom_sheet is the container that BottomSheetDialog creates. Its behaviour
            // only exists after setContentView, which is why this comes after the show.
            FrameLayout frameLayout = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior from = BottomSheetBehavior.from(frameLayout);
                from.setState(BottomSheetBehavior.STATE_EXPANDED);
                from.setPeekHeight(0);
                from.setDraggable(false);
            }
            if (UiUtils.isActive()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            AppSettings.getInstance().isTestimonialDontShow();
            checkBox.setOnClickListener(new CheckBoxListener(checkBox, 23));
            showMeButton.setOnClickListener(new ShareOptionClickListener(this, sheetDialog, 2));
            closeButton.setOnClickListener(new ShareOptionClickListener(this, sheetDialog, 3));
        }
    }

    /**
     * Tablet version of the free gift prompt, as a centred Dialog. ShareDialogClickListener modes
     * 2 and 3 handle the buttons, and no back-key listener is set. The window is prepared through
     * BundleUtils2 before the animation style is set on the returned attributes.
     */
    public final void showFreeGiftDialog() {
        if (AppUtils.isContextAlive(this)) {
            View inflateView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free_tab, null);
            View showMeButton = inflateView.findViewById(R.id.btnShowMe);
            View closeButton = inflateView.findViewById(R.id.btnClose);
            CheckBox checkBox = inflateView.findViewById(R.id.tm_checkbox);
            Dialog giftDialog = new Dialog(this);
            if (AppUtils.isContextAlive(this)) {
                giftDialog.setContentView(inflateView);
                if (giftDialog.getWindow() != null) {
                    BundleUtils2.prepareDialogWindow(0, giftDialog.getWindow(), giftDialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                giftDialog.show();
                giftDialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            if (UiUtils.isActive()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            AppSettings.getInstance().isTestimonialDontShow();
            checkBox.setOnClickListener(new CheckBoxListener(checkBox, 24));
            showMeButton.setOnClickListener(new ShareDialogClickListener(this, giftDialog, 2));
            closeButton.setOnClickListener(new ShareDialogClickListener(this, giftDialog, 3));
        }
    }

    /**
     * Opens the sign-in picker while the activity is alive, passing this activity for both
     * listener arguments. Results come back through the SignInListener methods below. Exceptions
     * are printed.
     */
    public final void requestGoogleSignIn() {
        try {
            if (AppUtils.isActivityAlive(this)) {
                DialogManager.getInstance().showPicker(this, this, this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Unlike the free sheet, this one stays draggable, and the back key is handled by
     * TestimonialBackKeyListener. The gift text is the resource format filled with the testimonial
     * price.
     */
    public final void showProGiftSheet() {
        if (AppUtils.isContextAlive(this)) {
            View inflateView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro, null);
            View showMeButton = inflateView.findViewById(R.id.btnShowMe);
            View closeButton = inflateView.findViewById(R.id.btnClose);
            CheckBox checkBox = inflateView.findViewById(R.id.tm_checkbox);
            TextView checkboxText = inflateView.findViewById(R.id.txt_testimonial_title);
            BottomSheetDialog sheetDialog = new BottomSheetDialog(this, R.style.BSDStyle);
            if (AppUtils.isContextAlive(this)) {
                sheetDialog.setContentView(inflateView);
                DialogUtils.setupBottomSheet(sheetDialog, inflateView.findViewById(R.id.bottomSheet));
                sheetDialog.show();
                sheetDialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            FrameLayout frameLayout = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior from = BottomSheetBehavior.from(frameLayout);
                from.setState(BottomSheetBehavior.STATE_EXPANDED);
                from.setPeekHeight(0);
            }
            // Reads the text through baseContext, which onDestroy clears, so this must run while
            // the screen is alive. The price is put into the resource's format slot as text.
            giftCardText = baseContext.getString(R.string.tm_get_gift_card);
            checkboxText.setText(String.format(giftCardText, String.valueOf(AppSettings.getInstance().getTestimonialPrice())));
            AppSettings.getInstance().getClass();
            // Pro prompts show the checkbox based on shouldShowTestimonialPrompt, while the free
            // prompts use UiUtils.isActive().
            boolean isShowDontShow = AppSettings.shouldShowTestimonialPrompt();
            if (isShowDontShow) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // Modes 0 and 1 are the pro variants of the listeners, and the free sheet uses 2 and 3
            // on the same listener class.
            checkBox.setOnClickListener(new CheckBoxListener(checkBox, 21));
            showMeButton.setOnClickListener(new ShareOptionClickListener(this, sheetDialog, 0));
            closeButton.setOnClickListener(new ShareOptionClickListener(this, sheetDialog, 1));
            TestimonialBackKeyListener backKeyDismissListener = new TestimonialBackKeyListener(sheetDialog, 5);
            sheetDialog.setOnKeyListener(backKeyDismissListener);
        }
    }

    /**
     * Tablet version of the pro gift prompt, as a Dialog. It has the same price text and checkbox
     * rule as the sheet. TestimonialDialogKeyListener mode 3 handles the back key, and
     * ShareDialogClickListener modes 0 and 1 handle the buttons.
     */
    public final void showProGiftDialog() {
        if (AppUtils.isContextAlive(this)) {
            View inflateView = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro_tab, null);
            View showMeButton = inflateView.findViewById(R.id.btnShowMe);
            View closeButton = inflateView.findViewById(R.id.btnClose);
            CheckBox checkBox = inflateView.findViewById(R.id.tm_checkbox);
            TextView checkboxText = inflateView.findViewById(R.id.txt_testimonial_title);
            Dialog giftDialog = new Dialog(this);
            if (AppUtils.isContextAlive(this)) {
                giftDialog.setContentView(inflateView);
                if (giftDialog.getWindow() != null) {
                    BundleUtils2.prepareDialogWindow(0, giftDialog.getWindow(), giftDialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                giftDialog.show();
                giftDialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            giftCardText = baseContext.getString(R.string.tm_get_gift_card);
            checkboxText.setText(String.format(giftCardText, String.valueOf(AppSettings.getInstance().getTestimonialPrice())));
            AppSettings.getInstance().getClass();
            boolean isShowDontShow = AppSettings.shouldShowTestimonialPrompt();
            if (isShowDontShow) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setOnClickListener(new CheckBoxListener(checkBox, 22));
            showMeButton.setOnClickListener(new ShareDialogClickListener(this, giftDialog, 0));
            closeButton.setOnClickListener(new ShareDialogClickListener(this, giftDialog, 1));
            TestimonialDialogKeyListener dialogKeyListener = new TestimonialDialogKeyListener(giftDialog, 3);
            giftDialog.setOnKeyListener(dialogKeyListener);
        }
    }

    /**
     * Loads the QR image into qrPreview through loadBitmap, using ShareImgTabImageLoadCallback
     * mode 2. Plain paths go through toFileUri here, while loadPreviewImage uses toImageUri. An
     * empty path, or a null sessionManager, shows the placeholder instead.
     */
    public final void loadQrPreview(String imagePath) {
        if (qrPreview != null) {
            if (imagePath != null && !imagePath.isEmpty() && sessionManager != null) {
                pendingReload = true;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                sessionManager.loadBitmap(!imagePath.startsWith("content://") ? FileUtils.toFileUri(imagePath) : imagePath, new ShareImgTabImageLoadCallback(this, 2), new NoOpResourceTarget(6), LoadPriority.IMMEDIATE);
            } else {
                qrPreview.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppUtils.isContextAlive(this)) {
            // The Google sign-in result is forwarded to the SignInDialog, but only
            // while it is visible. A hidden or missing dialog does not get the result.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
            if (fragment != null && (fragment instanceof SignInDialog)) {
                SignInDialog signInDialog = (SignInDialog) fragment;
                if (signInDialog.isVisible()) {
                    signInDialog.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // Request code 123 takes the same path as the ad-free switch in onResume. The watermark
        // folder is created if missing. On Android 13 and above its files are saved to the gallery
        // directly. Below that, storage permission is asked first, with the folder passed along.
        // This check sits outside the alive check above.
        if (requestCode == 123) {
            String replace = getStorageHelper().getRootPath() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
            getStorageHelper().getClass();
            if (!FileCleaner.exists(replace)) {
                getStorageHelper().getClass();
                FileCleaner.createDir(replace);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getStorageHelper().getClass();
                List<File> imageFiles = FileCleaner.listFiles(replace);
                Objects.toString(imageFiles);
                saveImagesToGallery(imageFiles);
                return;
            }
            requestStoragePermission(replace);
        }
    }

    @Override
    public final void onBackPressed() {
        // RESULT_OK is the same result the back button reports.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Points at imagePaths. One path is shared as a single image and two or more as a multiple
        // share. An empty list shares nothing.
        ArrayList<String> imagesList = imagePaths;
        switch (view.getId()) {
            // Unlike the system back key, this button also deletes the watermark folder before
            // finishing.
            case R.id.btnBack:
                clearWatermarkFolder();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btnCopyQrCodeLink:
                AppUtils.copyToClipboard(this, qrLinkText.getText().toString());
                AppUtils.showSuccessToast(this, getString(R.string.qr_link_copied));
                break;
            // Acts on the first tap only. It goes ahead when the user is ad-free, the one-time QR
            // flag is set, the design is null, or the design already has a qrId (an update).
            // Otherwise it opens the paywall with come_from "success_qr". Then, when remote config
            // skips sign-in or an account is stored, collectImageFiles starts. If neither, the tap
            // waits for sign-in, and onGoogleAuthSignIn continues it.
            case R.id.btnCreateQR:
                try {
                    if (!createPending) {
                        createPending = true;
                        if (getHandler() != null) {
                            getRunnable();
                            getHandler().postDelayed(getRunnable(), 500L);
                        }
                        if (AppSettings.getInstance().isPurchaseAdFree() || AppSettings.getInstance().isQrCodeOnetimeGenerated() || qrCodeData == null || (qrCodeData.getQrId() != null && !qrCodeData.getQrId().isEmpty())) {
                            if (RemoteConfigManager.getInstance().isQrSignInSkipped()) {
                                collectImageFiles(qrCodeData);
                                break;
                            } else if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this)) {
                                collectImageFiles(qrCodeData);
                                break;
                            } else {
                                awaitingSignIn = true;
                                requestGoogleSignIn();
                                break;
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "success_qr");
                            PaywallManager.getInstance().showStartupPaywall(this, bundle);
                            break;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    break;
                }
                break;
            // Only asks for confirmation. ShareActionCallback mode 0 receives the answer, and any
            // delete happens there.
            case R.id.btnDel:
                try {
                    AppDialog build = ConfirmDialogFragment2.ofOkCancel(getString(R.string.dialog_confirm), getString(R.string.del_dialog), getString(R.string.delete), getString(R.string.no));
                    build.callback = new ShareActionCallback(this, 0);
                    if (AppUtils.isContextAlive(this)) {
                        AppDialog.showDialog(build, this);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            // The QR buttons for email, message, a chat app and generic sharing all pass
            // qrImagePath to AppUtils.shareImage, each with its own target package. With no QR
            // image path, nothing happens.
            case R.id.btnEmailQR:
                if (qrImagePath != null && !qrImagePath.isEmpty()) {
                    AppUtils.shareImage(this, qrImagePath, "com.google.android.gm");
                    break;
                }
                break;
            // Image-only share to a fixed app package. onCreate hides this button when a PDF was
            // exported.
            case R.id.btnFacebook:
                if (imagesList != null && imagesList.size() > 0) {
                    if (imagesList.size() == 1) {
                        AppUtils.shareImage(this, imagesList.get(0), "com.facebook.katana");
                        break;
                    } else {
                        AppUtils.shareMultipleImages(this, imagesList, "com.facebook.katana");
                        break;
                    }
                }
                break;
            // The image-layout and QR-layout gift buttons share a handler. Tablets get the dialog
            // and phones the bottom sheet.
            case R.id.btnFreeUserGift:
            case R.id.btnFreeUserGiftQR:
                if (AppUtils.isTablet(this)) {
                    showFreeGiftDialog();
                    break;
                } else {
                    showFreeGiftSheet();
                    break;
                }
            // Returns to the home screen as a new task, clearing the back stack, so this screen
            // and the editor behind it are gone. showDialog 1 and is_come_form_share_screen go to
            // the home screen.
            case R.id.btnHome:
                clearWatermarkFolder();
                if (AppUtils.isTablet(this)) {
                    Intent intent = new Intent(this, MM_HomeCardMainActivityTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("showDialog", 1);
                    intent.putExtra("is_come_form_share_screen", true);
                    startActivity(intent);
                    break;
                } else {
                    Intent intent = new Intent(this, MM_HomeCardMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("showDialog", 1);
                    intent.putExtra("is_come_form_share_screen", true);
                    startActivity(intent);
                    break;
                }

            case R.id.btnInstagram:
                if (imagesList != null && imagesList.size() > 0) {
                    if (imagesList.size() == 1) {
                        AppUtils.shareImage(this, imagesList.get(0), "com.instagram.android");
                        break;
                    } else {
                        AppUtils.shareMultipleImages(this, imagesList, "com.instagram.android");
                        break;
                    }
                }
                break;
            case R.id.btnMassageQR:
                if (qrImagePath != null && !qrImagePath.isEmpty()) {
                    AppUtils.shareImage(this, qrImagePath, "com.android.mms");
                    break;
                }
                break;
            // With a PDF, it prints only when the file or content URI exists and baseContext is
            // alive. A missing PDF does nothing and does not fall back to the image. Without a
            // PDF, exportQrImage loads the page image for printing.
            case R.id.btnPrint:
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    if (AppUtils.isContextAlive(baseContext)) {
                        if (pdfPath.startsWith("content://") ? FileUtils.uriExists(this, Uri.parse(pdfPath)) : FileUtils.fileExists(pdfPath)) {
                            // "print" is the name of Context.PRINT_SERVICE. FilePrintAdapter reads
                            // pdfPath, and errors from the print call are printed.
                            try {
                                ((PrintManager) baseContext.getSystemService("print")).print("Document", new FilePrintAdapter(baseContext, pdfPath), new PrintAttributes.Builder().build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                }
                exportQrImage();
                break;
            case R.id.btnPrintQR:
                exportQrImage();
                break;
            case R.id.btnProUserGift:
            case R.id.btnProUserGiftQR:
                if (AppUtils.isTablet(this)) {
                    showProGiftDialog();
                    break;
                } else {
                    showProGiftSheet();
                    break;
                }
            // Opens the QR preview link. With no app to handle it, a long toast appears instead.
            case R.id.btnQRCodeWebPreview:
                try {
                    AppUtils.openUrl(this, qrLinkText.getText().toString());
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                break;
            // The user-requested rate dialog is shown without the canShow check, with
            // ShareRateCallback as listener and back-key mode 11. Tablet width uses the same
            // 0.3/0.5 rule as showRateDialog.
            case R.id.btnRate:
                try {
                    if (AppUtils.isContextAlive(this)) {
                        RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(this);
                        rateDialogBuilder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                        rateDialogBuilder.title = getString(R.string.app_name);
                        rateDialogBuilder.cancelable = false;
                        rateDialogBuilder.isFromUserAction = true;
                        rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        ShareRateCallback rateCallback = new ShareRateCallback(this);
                        rateDialogBuilder.listener = rateCallback;
                        RateDialog dialog = rateDialogBuilder.build();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                        }
                        dialog.show(AnimationType.LOTTIE);
                        RateDialogBackKeyListener backKeyListener = new RateDialogBackKeyListener(dialog, 11);
                        dialog.setOnKeyListener(backKeyListener);
                        if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            WindowManager.LayoutParams bannerLayoutParams = new WindowManager.LayoutParams();
                            Display display = (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) ? getWindowManager().getDefaultDisplay() : null;
                            Window window = dialog.getWindow();
                            if (display != null && window != null && window.getAttributes() != null) {
                                display.getMetrics(displayMetrics);
                                bannerLayoutParams.copyFrom(window.getAttributes());
                                float width = AppUtils.isTablet(this) ? AppUtils.isLandscape(this) ? 0.3f : 0.5f : 0.9f;
                                bannerLayoutParams.width = (int) (displayMetrics.widthPixels * width);
                                window.setAttributes(bannerLayoutParams);
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            // Opens this app's store page by package name, unlike btnRate, which shows the in-app
            // dialog.
            case R.id.btnRateUs:
                AppUtils.openPlayStore(this, getPackageName());
                break;
            // Opens the paywall with the bundle built below. If the user becomes ad-free, onResume
            // later saves watermark-free copies of the pages.
            case R.id.btnRemoveWaterMark: {
                Bundle bundle = a.e("come_from", "img_wm", "is_from", "success_screen");
                PaywallManager.getInstance().showStartupPaywall(this, bundle);
                break;
            }
            // catalogId is always 1050, so the check passes whenever the activity is alive.
            // qrCodeData must not be null here, because its QR file path is read directly. Tablets
            // open the tablet template list.
            case R.id.btnSeeAll:
                int seeAllCatalogId = this.catalogId;
                if (seeAllCatalogId > 0 && AppUtils.isContextAlive(this)) {
                    if (AppUtils.isTablet(this)) {
                        Intent intent = new Intent(this, MM_MarketingTemplateMainActivityTab.class);
                        intent.putExtra("catalog_id", seeAllCatalogId);
                        intent.putExtra("menu_template", 1);
                        intent.putExtra("is_poster_qr", true);
                        intent.putExtra("replace_qr_image_file", qrCodeData.getQrCodeFilePath() != null ? qrCodeData.getQrCodeFilePath() : "");
                        startActivity(intent);
                        break;
                    } else {
                        Intent intent = new Intent(this, MM_MarketingTemplateMainActivity.class);
                        intent.putExtra("catalog_id", seeAllCatalogId);
                        intent.putExtra("menu_template", 1);
                        intent.putExtra("is_poster_qr", true);
                        intent.putExtra("replace_qr_image_file", qrCodeData.getQrCodeFilePath() != null ? qrCodeData.getQrCodeFilePath() : "");
                        startActivity(intent);
                        break;
                    }
                }
                break;
            // A PDF, when present, is shared in place of the page images. An empty package is
            // passed in both cases.
            case R.id.btnShare:
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    AppUtils.sharePdf(this, pdfPath, "");
                    break;
                } else {
                    if (imagesList != null && imagesList.size() > 0) {
                        if (imagesList.size() == 1) {
                            AppUtils.shareImage(this, imagesList.get(0), "");
                        } else {
                            AppUtils.shareMultipleImages(this, imagesList, "");
                        }
                    }
                    break;
                }
            case R.id.btnShareQR:
                if (qrImagePath != null && !qrImagePath.isEmpty()) {
                    AppUtils.shareImage(this, qrImagePath, "");
                    break;
                }
                break;
            // Same rule as btnShare, a PDF before images, but aimed at one fixed app package.
            case R.id.btnWhatsapp:
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    AppUtils.sharePdf(this, pdfPath, "com.whatsapp");
                    break;
                } else {
                    if (imagesList != null && imagesList.size() > 0) {
                        if (imagesList.size() == 1) {
                            AppUtils.shareImage(this, imagesList.get(0), "com.whatsapp");
                        } else {
                            AppUtils.shareMultipleImages(this, imagesList, "com.whatsapp");
                        }
                    }
                    break;
                }
            case R.id.btnWhatsappQR:
                if (qrImagePath != null && !qrImagePath.isEmpty()) {
                    AppUtils.shareImage(this, qrImagePath, "com.whatsapp");
                    break;
                }
                break;
            // With a PDF, content URIs open directly. A file path goes through FileProvider, with
            // authority package + ".provider", and a read grant. A missing file does nothing, and
            // a missing viewer shows a toast. Without a PDF, each page becomes a PreviewImage.
            // Offline pages use their sample image or "". Online pages use the sample image, else
            // a link from the prefix URL, "webp_original/" and the webp name, else "".
            case R.id.templateView: {
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    try {
                        if (pdfPath.startsWith("content://")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setDataAndType(Uri.parse(pdfPath), "application/pdf");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(this, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        File file = new File(pdfPath);
                        if (file.exists()) {
                            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setDataAndType(uri, "application/pdf");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(this, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                String webp = AppSettings.getInstance().getPrefixUrl();
                ArrayList<PreviewImage> imgPreview = new ArrayList<>();
                if (qrCodeData != null && qrCodeData.getJsonListObjArrayList() != null && qrCodeData.getJsonListObjArrayList().size() > 0) {
                    for (MenuTemplate template : qrCodeData.getJsonListObjArrayList()) {
                        if (template != null) {
                            String img;
                            if (template.getIsOffline() == 1) {
                                if (template.getSampleImg() != null && !template.getSampleImg().isEmpty()) {
                                    img = template.getSampleImg();
                                } else {
                                    img = "";
                                }
                            } else if (template.getSampleImg() != null && !template.getSampleImg().isEmpty()) {
                                img = template.getSampleImg();
                            } else if (webp != null && !webp.isEmpty() && template.getWebpName() != null && !template.getWebpName().isEmpty()) {
                                img = ViewHelpers.newBuilderTwoStrings(webp, "webp_original/").append(template.getWebpName()).toString();
                            } else {
                                img = "";
                            }

                            PreviewImage previewImage = new PreviewImage();
                            previewImage.setSampleImage(img);
                            previewImage.setWidth(template.getWidth());
                            previewImage.setHeight(template.getHeight());
                            imgPreview.add(previewImage);
                        }
                    }
                }

                // The full-screen viewer gets an empty bundle, the preview list and imagePath.
                Bundle bundle = new Bundle();
                Intent intent;
                if (AppUtils.isTablet(this)) {
                    intent = new Intent(this, MM_FullScreenActivityTab.class);
                } else {
                    intent = new Intent(this, MM_FullScreenActivity.class);
                }
                intent.putExtra("preview_img_path_list", imgPreview);
                intent.putExtra("bundle", bundle);
                intent.putExtra("img_path", imagePath);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Tablets switch the layout with orientation: landscape gives a horizontal container and 4
     * columns, portrait a vertical one and 3. Phones always stay vertical. Preview height and
     * background are then recomputed for the new size.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isTablet(this)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (containerLayout != null) {
                    containerLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
                // The cast works only because setupStaticQrList always installs a
                // StaggeredGridLayoutManager. The adapter is notified afterwards so that items are
                // laid out in the new column count.
                if (staticQrRecycler != null && staticQrRecycler.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) staticQrRecycler.getLayoutManager()).setSpanCount(4);
                }
                if (staticQrAdapter != null) {
                    staticQrAdapter.notifyDataSetChanged();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (containerLayout != null) {
                    containerLayout.setOrientation(LinearLayout.VERTICAL);
                }
                if (staticQrRecycler != null && staticQrRecycler.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) staticQrRecycler.getLayoutManager()).setSpanCount(3);
                }
                if (staticQrAdapter != null) {
                    staticQrAdapter.notifyDataSetChanged();
                }
            }
        } else if (containerLayout != null) {
            containerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        adjustPreviewHeight();
        updateBackgroundImage();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed from a string resource, so a value that is not a whole number makes onCreate
        // throw before the layout is set.
        subCategoryId = Integer.valueOf(getString(R.string.mkt_sub_category_id));
        this.sessionManager = new ImageLoader(getApplicationContext());
        wasPro = AppSettings.getInstance().isPurchaseAdFree();
        this.storageHelper = new FileCleaner(this);
        // Clears the folder that compressImage writes into before any upload can start, so
        // compressed files from an earlier visit do not pile up.
        FileCleaner.delete(MenuMakerApplication.COMPRESS_IMAGE_FOLDER);
        DesignRepository qrStore = new DesignRepository();
        qrStore.resolver = getContentResolver();
        this.qrDataStore = qrStore;
        setContentView(R.layout.mm_activity_share_new);
        View rootView = findViewById(R.id.rootView);
        View idLlToolbar = findViewById(R.id.llToolbar);
        View findViewByIdScrollView = findViewById(R.id.scrollView);
        View findViewMarketingBottonView = findViewById(R.id.anchorView);

        // Window insets are applied to the root, toolbar, scroll view and bottom anchor together.
        DialogUtils.applyInsets(rootView, idLlToolbar, findViewByIdScrollView, findViewMarketingBottonView);
        this.removeWatermarkButton = findViewById(R.id.btnRemoveWaterMark);
        this.anchorLayout = findViewById(R.id.anchorView);
        this.bgCardImage = findViewById(R.id.imgBgCard);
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
        this.adLayout = findViewById(R.id.layAdvertise);
        this.allAdList = findViewById(R.id.listAllAd);
        this.qrProIcon = findViewById(R.id.layQrProCreateIcon);
        this.createQrButton = findViewById(R.id.btnCreateQR);
        this.proGiftButton = findViewById(R.id.btnProUserGift);
        this.freeGiftButton = findViewById(R.id.btnFreeUserGift);
        this.imageLayout = findViewById(R.id.layImage);
        this.qrLayout = findViewById(R.id.layQRCode);
        this.qrContainer = findViewById(R.id.rlQr);
        this.containerLayout = findViewById(R.id.containerLayout);
        this.printQrButton = findViewById(R.id.btnPrintQR);
        this.emailQrButton = findViewById(R.id.btnEmailQR);
        this.messageQrButton = findViewById(R.id.btnMassageQR);
        this.whatsappQrButton = findViewById(R.id.btnWhatsappQR);
        this.shareQrButton = findViewById(R.id.btnShareQR);
        this.qrLinkText = findViewById(R.id.txtQRCodeLink);
        this.proGiftQrButton = findViewById(R.id.btnProUserGiftQR);
        this.freeGiftQrButton = findViewById(R.id.btnFreeUserGiftQR);
        this.seeAllButton = findViewById(R.id.btnSeeAll);
        this.staticQrRecycler = findViewById(R.id.recyclerListStaticQRTemplate);
        this.qrPreview = findViewById(R.id.imgQRCodePreview);
        this.copyLinkButton = findViewById(R.id.btnCopyQrCodeLink);
        this.qrWebPreviewButton = findViewById(R.id.btnQRCodeWebPreview);
        this.createQrText = findViewById(R.id.txtCreateQR);
        this.createBtnLayout = findViewById(R.id.layCreateBtn);
        this.errorView = findViewById(R.id.errorView);
        this.emptyView = findViewById(R.id.emptyView);
        TextView labelError = findViewById(R.id.labelError);
        this.errorProgress = findViewById(R.id.errorProgressBar);
        labelError.setText(getString(R.string.err_error_list));
        this.qrMenuResult = new QrCodeJson();
        currentImageIndex = 0;
        DesignRepository designRepository = new DesignRepository();
        designRepository.resolver = getContentResolver();
        this.qrDataStore = designRepository;
        ContentResolverHolder resolverHolder = new ContentResolverHolder();
        resolverHolder.contentResolver = getContentResolver();
        this.contentStore = resolverHolder;
        // With no bundle, every path stays null and qrCodeData stays null. The screen then shows
        // the image layout with a placeholder, and the QR handlers that read qrCodeData directly
        // must not be reached.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            this.imagePath = bundle.getString("img_path");
            this.pdfPath = bundle.getString("pdf_file_path");
            this.fileType = bundle.getString("file_type");
            this.fileSizeText = bundle.getString("file_width_height");
            this.sampleWidth = bundle.getInt("sample_width");
            this.sampleHeight = bundle.getInt("sample_height");
            bundle.getString("multiple_page_json_obj");
            this.reEditId = bundle.getInt("re_edit_id");
            this.isQrUpdate = bundle.getBoolean("is_qr_code_update");
            this.isPosterQr = bundle.getBoolean("is_poster_qr");
            int editId = this.reEditId;
            MultiPageJsonList qrCodeDataTemp;
            // A stored design (re-edit id other than −1) is loaded from the repository first. The
            // serialized copy in the bundle is used only when that lookup returns null, or when
            // there is no repository.
            if (this.qrDataStore != null) {
                if (editId != -1) {
                    qrCodeDataTemp = qrDataStore.getDesignById(editId);
                    if (qrCodeDataTemp == null) {
                        qrCodeDataTemp = (MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj");
                    }
                } else {
                    qrCodeDataTemp = ((MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj"));
                }
            } else {
                qrCodeDataTemp = ((MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj"));
            }
            this.qrCodeData = qrCodeDataTemp;
        }
        // Both flags come from the ad-free state at creation. onResume later spots the switch from
        // free to ad-free through them.
        this.rateDialogShown = AppSettings.getInstance().isPurchaseAdFree();
        this.isFreeUser = !rateDialogShown;
        if (this.removeWatermarkButton != null) {
            this.removeWatermarkButton.setOnClickListener(this);
        }

        if (qrCodeData != null && qrCodeData.getJsonListObjArrayList() != null) {
            pageList.addAll(qrCodeData.getJsonListObjArrayList());
        }
        // Prefers each page's sample image, then its saved file path. Pages with neither are
        // skipped. Pages [A: sample s1, B: save f2, C: none] give ["s1", "f2"], so the share
        // buttons then see two images.
        if (pageList != null && pageList.size() > 0) {
            for (MenuTemplate pageItem : pageList) {
                if (pageItem != null) {
                    String imgPath;
                    if (pageItem.getSampleImg() != null && !pageItem.getSampleImg().isEmpty()) {
                        imgPath = pageItem.getSampleImg();
                    } else if (pageItem.getSaveFilePath() != null && !pageItem.getSaveFilePath().isEmpty()) {
                        imgPath = pageItem.getSaveFilePath();
                    } else {
                        imgPath = "";
                    }

                    if (imgPath != null && !imgPath.isEmpty()) {
                        imagePaths.add(imgPath);
                    }
                }
            }
        }

        // QR layout: the link text is set first. The saved QR file is shown if present. Otherwise
        // a QR bitmap is encoded from the link itself, and WriterException from that encoding is
        // printed.
        if (qrCodeData != null && qrCodeData.getExportType() != null && qrCodeData.getExportType() == 2) {
            String previewUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrCodeData.getQrId();
            qrLinkText.setText(previewUrl);
            this.qrImagePath = qrCodeData.getQrCodeFilePath();
            if (qrImagePath != null && !qrImagePath.isEmpty()) {
                loadQrPreview(qrImagePath);
            } else {
                try {
                    Bitmap qrBitmap = ImageCache.generateQrBitmap(this, previewUrl);
                    if (qrBitmap != null && qrPreview != null) {
                        qrPreview.setImageBitmap(qrBitmap);
                        animateButton();
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
            setupStaticQrList();
            reloadList();
            // Before the one-time QR flag is set, users without a stored account get the sign-in
            // picker. Signed-in users get the rate dialog, or else the gift dialog, when the
            // remote flag allows.
            if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this)) {
                    requestGoogleSignIn();
                } else if (RemoteConfigManager.getInstance().isRateDialogEnabled()) {
                    boolean isRateDone = showRateDialog();
                    if (!isRateDone && !promoShown) {
                        showGiftDialogs();
                    }
                }
            }
            showWhatsNextDialog();
        } else {

            // The pro badge on Create QR shows only for users who are not ad-free, have no
            // one-time QR yet, and whose design has no qrId. In every other case it is hidden.
            if (qrProIcon != null) {
                qrProIcon.setBackgroundColor(0);
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    qrProIcon.setVisibility(View.GONE);
                } else if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                    if (qrCodeData != null && (qrCodeData.getQrId() == null || qrCodeData.getQrId().isEmpty())) {
                        qrProIcon.setVisibility(View.VISIBLE);
                    } else {
                        qrProIcon.setVisibility(View.GONE);
                    }
                } else {
                    qrProIcon.setVisibility(View.GONE);
                }
            }
            if (createBtnLayout != null) {
                // A poster QR flow hides the create button, since the design already came from the
                // QR poster path.
                if (isPosterQr) {
                    createBtnLayout.setVisibility(View.GONE);
                } else {
                    createBtnLayout.setVisibility(View.VISIBLE);
                }
            }
            loadPreviewImage(imagePath);
            // Same portrait rule as updateBackgroundImage: width − height ≤ 0 counts as portrait.
            // updateBackgroundImage then overrides the image and height on tablets.
            int isPotraitTemplate = sampleWidth - sampleHeight <= 0 ? 1 : 0;
            if (sessionManager != null && bgCardImage != null) {
                if (isPotraitTemplate == 1) {
                    bgCardImage.setImageResource(R.drawable.bg_export_portairt);
                } else {
                    bgCardImage.setImageResource(R.drawable.bg_export_landscape);
                }
            }
            updateBackgroundImage();
            if (createQrText != null) {
                if (qrCodeData != null && qrCodeData.getQrId() != null && !qrCodeData.getQrId().isEmpty()) {
                    createQrText.setText(getString(R.string.update_qr));
                } else {
                    createQrText.setText(getString(R.string.create_qr));
                }
            }
            // The PDF size wins over the image size. Bytes are divided by 1048576.0, so 3,000,000
            // bytes gives 2.861…, shown as "2.86" by the "##.##" pattern. The label then reads
            // fileType - fileSizeText px - 2.86 MB.
            if (pdfPath != null && !pdfPath.isEmpty()) {
                if (pdfPath.startsWith("content://")) {
                    fileSizeMb = FileUtils.getFileSizeMb(this, Uri.parse(pdfPath));
                } else {
                    fileSizeMb = new File(pdfPath).length() / 1048576.0;
                }
            } else if (imagePath != null && !imagePath.isEmpty()) {
                if (imagePath.startsWith("content://")) {
                    fileSizeMb = FileUtils.getFileSizeMb(this, Uri.parse(imagePath));
                } else {
                    File imageFile = FileUtils.newFile(imagePath);
                    fileSizeMb = imageFile.length() / 1048576.0;
                    imageFile.length();
                }
            }

            String fileInfoLabel = fileType + " - " + fileSizeText + " px - " + new DecimalFormat("##.##").format(fileSizeMb) + " MB";
            if (!fileInfoLabel.isEmpty()) {
                fileInfoText.setText(fileInfoLabel);
            }
            // Nested scrolling is turned off so that the ad list scrolls with the outer scroll
            // view rather than on its own.
            LinearLayoutManager allAdListLayoutManager = new LinearLayoutManager(this);
            allAdList.setLayoutManager(allAdListLayoutManager);
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(allAdList, false);
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                setupAds();
            } else {
                adLayout.setVisibility(View.GONE);
            }

            // A PDF hides the two image-only share buttons and shows print. With images, print is
            // hidden when there is more than one page and shown for a single page.
            if (pdfPath != null && !pdfPath.isEmpty()) {
                if (instagramButton != null && facebookButton != null && printButton != null) {
                    instagramButton.setVisibility(View.GONE);
                    facebookButton.setVisibility(View.GONE);
                    printButton.setVisibility(View.VISIBLE);
                }
            } else if (printButton != null) {
                if (imagePaths != null && imagePaths.size() > 1) {
                    printButton.setVisibility(View.GONE);
                } else {
                    printButton.setVisibility(View.VISIBLE);
                }
            }

        }
        updateLayoutVisibility();
        // For users who are not ad-free, each gift button's bottom margin is the banner height
        // plus 20 dp, which keeps it above the banner. For example, a 150 px banner at density 3
        // gives 150 + 60 = 210 px. Ad-free users get the 20 dp alone.
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            int margin = AppCallbacks.dpToPx(this, 20.0f);
            if (proGiftButton != null && proGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftButton.getLayoutParams()).setMargins(0, 0, 0, getAdSize(this).getHeightInPixels(this) + margin);
                proGiftButton.requestLayout();
                proGiftButton.postInvalidate();
            }
            if (freeGiftButton != null && freeGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftButton.getLayoutParams()).setMargins(0, 0, 0, getAdSize(this).getHeightInPixels(this) + margin);
                freeGiftButton.requestLayout();
                freeGiftButton.postInvalidate();
            }
            if (proGiftQrButton != null && proGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, getAdSize(this).getHeightInPixels(this) + margin);
                proGiftQrButton.requestLayout();
                proGiftQrButton.postInvalidate();
            }
            if (freeGiftQrButton != null && freeGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, getAdSize(this).getHeightInPixels(this) + margin);
                freeGiftQrButton.requestLayout();
                freeGiftQrButton.postInvalidate();
            }
        } else {
            int margin6 = AppCallbacks.dpToPx(this, 20.0f);
            if (proGiftButton != null && proGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftButton.getLayoutParams()).setMargins(0, 0, 0, margin6);
                proGiftButton.requestLayout();
                proGiftButton.postInvalidate();
            }
            if (freeGiftButton != null && freeGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftButton.getLayoutParams()).setMargins(0, 0, 0, margin6);
                freeGiftButton.requestLayout();
                freeGiftButton.postInvalidate();
            }
            if (proGiftQrButton != null && proGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, margin6);
                proGiftQrButton.requestLayout();
                proGiftQrButton.postInvalidate();
            }
            if (freeGiftQrButton != null && freeGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, margin6);
                freeGiftQrButton.requestLayout();
                freeGiftQrButton.postInvalidate();
            }
        }
        if (proGiftButton != null && ViewHelpers.isFlagEnabled()) {
            // repeat(-1) keeps the wobble going until onDestroy stops it. Only the button matching
            // the flag is animated, the same choice updateGiftButtons uses for visibility.
            giftAnimations.add(YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(proGiftButton));
        }
        if (freeGiftButton != null && !ViewHelpers.isFlagEnabled()) {
            giftAnimations.add(YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(freeGiftButton));
        }
        if (proGiftQrButton != null && ViewHelpers.isFlagEnabled()) {
            giftAnimations.add(YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(proGiftQrButton));
        }
        if (freeGiftQrButton != null && !ViewHelpers.isFlagEnabled()) {
            giftAnimations.add(YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(freeGiftQrButton));
        }
        // These views are used without null checks, so the layout must contain each of them. The
        // gift buttons are null-checked because they may be absent.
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
        qrWebPreviewButton.setOnClickListener(this);
        printQrButton.setOnClickListener(this);
        emailQrButton.setOnClickListener(this);
        messageQrButton.setOnClickListener(this);
        whatsappQrButton.setOnClickListener(this);
        shareQrButton.setOnClickListener(this);
        seeAllButton.setOnClickListener(this);
        if (proGiftQrButton != null) {
            proGiftQrButton.setOnClickListener(this);
        }
        if (freeGiftQrButton != null) {
            freeGiftQrButton.setOnClickListener(this);
        }
        // Set from the bundle when this screen is reached after a QR code update.
        if (isQrUpdate) {
            AppUtils.showSuccessToast(this, getString(R.string.qr_code_updated_successfully));
        }
        // Tapping the error view retries loading through ClickActionListener mode 21.
        errorView.setOnClickListener(new ClickActionListener(this, 21));
        // In the image layout, the rate dialog is tried right away, and the gift prompt follows
        // when it does not show. The QR layout made its own choice above.
        if (qrCodeData != null && (qrCodeData.getExportType() == null || qrCodeData.getExportType() != 2) && RemoteConfigManager.getInstance().isRateDialogEnabled()) {
            boolean isRateDone = showRateDialog();
            if (!isRateDone && !promoShown) {
                showGiftDialogs();
            }
        }
        adjustPreviewHeight();
        // On tablets both free gift buttons get a fixed width of 100 dp × density, for example 200
        // px at density 2.
        if (AppUtils.isContextAlive(this) && freeGiftButton != null) {
            float density = getResources().getDisplayMetrics().density;
            if (AppUtils.isTablet(this)) {
                ViewGroup.LayoutParams freeGiftLayoutParams = freeGiftButton.getLayoutParams();
                freeGiftLayoutParams.width = (int) (100.0f * density);
                freeGiftButton.setLayoutParams(freeGiftLayoutParams);
            }
        }

        if (AppUtils.isContextAlive(this) && freeGiftQrButton != null) {
            float density = getResources().getDisplayMetrics().density;
            if (AppUtils.isTablet(this)) {
                ViewGroup.LayoutParams freeGiftQrButtonLayoutParams = freeGiftQrButton.getLayoutParams();
                freeGiftQrButtonLayoutParams.width = (int) (100.0f * density);
                freeGiftQrButton.setLayoutParams(freeGiftQrButtonLayoutParams);
            }
        }

        // Sets the starting container orientation by the same rule that onConfigurationChanged
        // uses later.
        if (AppUtils.isContextAlive(this) && containerLayout != null) {
            if (AppUtils.isTablet(this) && AppUtils.isLandscape(this)) {
                containerLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                containerLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    /**
     * Releases views, listeners and helpers. The templateView block must stay before
     * sessionManager is set to null, because it calls clearImage on that loader. The progress
     * dialog is dismissed so that its window is not left attached. The wobble animations are
     * stopped with a reset. The pending create runnable is removed only when both the handler and
     * the runnable exist.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (templateView != null) {
            templateView.setOnClickListener(null);
            sessionManager.clearImage(templateView);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            this.shareButton = null;
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            this.facebookButton = null;
        }
        if (instagramButton != null) {
            instagramButton.setOnClickListener(null);
            this.instagramButton = null;
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
            this.deleteButton = null;
        }
        if (rateUsButton != null) {
            rateUsButton.setOnClickListener(null);
            this.rateUsButton = null;
        }
        if (fileInfoText != null) {
            this.fileInfoText = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            this.backButton = null;
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(null);
            this.homeButton = null;
        }
        if (rateButton != null) {
            rateButton.setOnClickListener(null);
            this.rateButton = null;
        }
        if (printButton != null) {
            printButton.setOnClickListener(null);
            this.printButton = null;
        }
        if (whatsappButton != null) {
            whatsappButton.setOnClickListener(null);
            this.whatsappButton = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout = null;
        }
        if (allAdList != null) {
            allAdList.setAdapter(null);
            allAdList = null;
        }
        if (adAdapter != null) {
            adAdapter = null;
        }
        if (sessionManager != null) {
            sessionManager = null;
        }
        if (baseContext != null) {
            this.baseContext = null;
        }
        if (progressDialog != null) {
            dismissProgress();
        }
        // stop(true) resets each button to its start state, and the list is then emptied.
        for (YoYo.YoYoString giftAnimation : giftAnimations) {
            giftAnimation.stop(true);
        }
        giftAnimations.clear();
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            handler = null;
            pendingRunnable = null;
        }
        if (logTag != null) {
            logTag = null;
        }
        if (imagePath != null) {
            imagePath = null;
        }
        if (fileType != null) {
            fileType = null;
        }
        if (fileSizeText != null) {
            fileSizeText = null;
        }
        if (pendingReload) {
            pendingReload = false;
        }
    }

    /**
     * Sign-in errors get no handling on this screen.
     */
    @Override
    public final void onErrorWithException(Exception exc, SignInAction loginAction, AuthAction authAction, String email, boolean signOut) {
    }

    /**
     * After a sign-in, a Create QR tap waiting on it continues with collectImageFiles. Without
     * one, lastStatusCode 400 retries uploadQrImages, 404 rebuilds the files through
     * collectImageFiles, and any other code does nothing.
     */
    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo accountInfo, SignInAction signInAction) {
        if (awaitingSignIn) {
            awaitingSignIn = false;
            collectImageFiles(qrCodeData);
        } else if (lastStatusCode != 400) {
            if (lastStatusCode == 404) {
                collectImageFiles(qrCodeData);
            }
        } else {
            uploadQrImages();
        }
    }

    @Override
    public final void onGoogleServiceNotSupport(boolean isNotSupported) {
    }

    /**
     * On sign-out, every stored design with a qrId, pages and a re-edit id gets its QR fields
     * reset: export type 0, empty strings, and counts of 0. That sends it back to the image
     * layout. Each design is saved in the background through TaskRunner with mode 17 helpers. The
     * QR session token, QR list and sync time are then cleared, and the sign-in picker opens
     * again.
     */
    @Override
    public final void onGoogleSignOut(boolean signedOut) {
        dismissProgress();
        if (qrDataStore != null) {
            ArrayList<MultiPageJsonList> designs = qrDataStore.getAllDesigns();
            if (!designs.isEmpty()) {
                for (MultiPageJsonList multiPageJsonList : designs) {
                    if (multiPageJsonList != null && multiPageJsonList.getQrId() != null && !multiPageJsonList.getQrId().isEmpty() && !multiPageJsonList.getJsonListObjArrayList().isEmpty() && multiPageJsonList.getReEdit_Id() != null) {
                        multiPageJsonList.setExportType(0);
                        multiPageJsonList.setQrCodeFilePath("");
                        multiPageJsonList.setQrId("");
                        multiPageJsonList.setCreatedAt("");
                        multiPageJsonList.setUpdatedAt("");
                        multiPageJsonList.setUpdateCount(0);
                        multiPageJsonList.setScanCount(0);
                        multiPageJsonList.setPreviewImage("");
                        try {
                            CallbackHandler updateTask = new CallbackHandler(this, 17, multiPageJsonList, false);
                            TaggedDispatcher updateCallback = new TaggedDispatcher(this, 17, multiPageJsonList, false);
                            TaskRunner taskRunner = new TaskRunner();
                            taskRunner.backgroundTask = updateTask;
                            taskRunner.resultCallback = updateCallback;
                            taskRunner.execute();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            }
        }
        AppSettings.getInstance().setQrCodeSessionToken("");
        AppSettings.getInstance().saveQrCodeList(null);
        AppSettings.getInstance().resetQrLastSyncTime();
        requestGoogleSignIn();
    }

    /**
     * ListUpdateTask mode 2 is posted before anything else. With more pages, the given page is
     * requested, and otherwise mode 3 is posted. hasMore is unboxed, so it must not be null.
     */
    @Override
    public final void onLoadMore(int page, Boolean hasMore) {
        staticQrRecycler.post(new ListUpdateTask(this, 2));
        if (hasMore) {
            loadPage(page);
        } else {
            staticQrRecycler.post(new ListUpdateTask(this, 3));
        }
    }

    /**
     * Detects a switch to ad-free while away. The watermark folder is then saved to the gallery
     * once, directly on API 33 and above and through the permission request below that. Watermark
     * button, gift buttons, pro badge and ads are then refreshed from the current purchase state.
     * The grid is redrawn when the ad-free state has changed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!rateDialogShown && isFreeUser && AppSettings.getInstance().isPurchaseAdFree()) {
            isFreeUser = false;
            rateDialogShown = true;
            String replace = getStorageHelper().getRootPath() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
            getStorageHelper().getClass();
            if (!FileCleaner.exists(replace)) {
                getStorageHelper().getClass();
                FileCleaner.createDir(replace);
            }
            if (Build.VERSION.SDK_INT >= 33) {
                getStorageHelper().getClass();
                List<File> imageFiles = FileCleaner.listFiles(replace);
                Objects.toString(imageFiles);
                saveImagesToGallery(imageFiles);
            } else {
                requestStoragePermission(replace);
            }
        }
        if (removeWatermarkButton != null) {
            removeWatermarkButton.setVisibility(!AppSettings.getInstance().isPurchaseAdFree() ? View.VISIBLE : View.GONE);
        }
        updateGiftButtons();
        // qrProIcon is used without a null check here, so the layout must contain it. When it is
        // already visible and the condition no longer holds, it is not hidden here.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            qrProIcon.setVisibility(View.GONE);
        } else if (!AppSettings.getInstance().isQrCodeOnetimeGenerated() && qrCodeData != null && (qrCodeData.getQrId() == null || qrCodeData.getQrId().isEmpty())) {
            qrProIcon.setVisibility(View.VISIBLE);
        }
        if (pendingReload) {
            postReload();
        }
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            setupAds();
        } else if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
        AppSettings.getInstance().isPurchaseAdFree();
        if (AppSettings.getInstance().isPurchaseAdFree() != wasPro) {
            wasPro = AppSettings.getInstance().isPurchaseAdFree();
            if (staticQrAdapter != null) {
                staticQrAdapter.notifyDataSetChanged();
            }
        }
        // An automatic rate dialog is tried on every resume, with ShareActionsListener as listener
        // and back-key mode 9. When canShow declines, the early return only skips the dialog,
        // since this is the last step.
        try {
            if (AppUtils.isContextAlive(this)) {
                RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(this);
                rateDialogBuilder.icon = ContextCompat.getDrawable(this, R.drawable.ob_rate_us_app_logo_with_shadow);
                rateDialogBuilder.title = getString(R.string.app_name);
                rateDialogBuilder.cancelable = false;
                rateDialogBuilder.isFromUserAction = false;
                rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                ShareActionsListener rateCallback = new ShareActionsListener(this);
                rateDialogBuilder.listener = rateCallback;
                RateDialog dialog = rateDialogBuilder.build();
                if (!dialog.canShow()) {
                    return;
                }
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show(AnimationType.LOTTIE);
                RateDialogBackKeyListener backKeyListener = new RateDialogBackKeyListener(dialog, 9);
                dialog.setOnKeyListener(backKeyListener);
                if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager.LayoutParams bannerLayoutParams = new WindowManager.LayoutParams();
                    Display display = (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) ? getWindowManager().getDefaultDisplay() : null;
                    Window window = dialog.getWindow();
                    if (display != null && window != null && window.getAttributes() != null) {
                        display.getMetrics(displayMetrics);
                        bannerLayoutParams.copyFrom(window.getAttributes());
                        float width = AppUtils.isTablet(this) ? AppUtils.isLandscape(this) ? 0.3f : 0.5f : 0.9f;
                        bannerLayoutParams.width = (int) (displayMetrics.widthPixels * width);
                        window.setAttributes(bannerLayoutParams);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Single-button error dialog whose button says sign in. ListenerDispatcher mode 13 receives
     * the press.
     */
    public final void showTokenError() {
        try {
            AppDialog build = ConfirmDialogFragment2.ofOk(getString(R.string.error), getString(R.string.token_error_msg), getString(R.string.sign_in));
            build.callback = new ListenerDispatcher(this, 13);
            if (AppUtils.isContextAlive(this)) {
                AppDialog.showDialog(build, this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Needs backButton, which onDestroy clears, and a live baseContext. backButton and
     * anchorLayout are passed to the snackbar helper with the message. Failures are printed.
     */
    public final void showSnackbar(String message) {
        try {
            if (backButton != null && AppUtils.isContextAlive(baseContext)) {
                AppUtils.showSnackbarTwoLines(this, this.backButton, anchorLayout, message);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Ad-free users get the image loaded straight into templateView. Other users get it through a
     * bitmap load with NoOpResourceTarget(5). An empty path shows the placeholder.
     */
    public final void loadPreviewImage(String imagePath) {
        if (templateView != null) {
            if (imagePath != null && !imagePath.isEmpty()) {
                // Marks a load as started, so onResume will call postReload.
                pendingReload = true;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    sessionManager.loadImage(templateView, !imagePath.startsWith("content://") ? FileUtils.toImageUri(imagePath) : imagePath, new ShareImgTabImageLoadCallback(this, 0), LoadPriority.IMMEDIATE);
                } else {
                    sessionManager.loadBitmap(!imagePath.startsWith("content://") ? FileUtils.toImageUri(imagePath) : imagePath, new ShareImgTabImageLoadCallback(this, 1), new NoOpResourceTarget(5), LoadPriority.IMMEDIATE);
                }
            } else {
                templateView.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * Offers the gift prompt once for the layout in use. The image-layout pair is used for export
     * types other than 2, and the QR pair for type 2, so at most one block runs per call. Each
     * block sets promoShown, opens the dialog on tablets or the sheet on phones, and shows the
     * matching button. When the testimonial should not show, both buttons are hidden.
     */
    public final void showGiftDialogs() {
        if (qrCodeData != null && (qrCodeData.getExportType() == null || qrCodeData.getExportType() != 2) && proGiftButton != null && freeGiftButton != null) {
            AppSettings.getInstance().getClass();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance().getClass();
            if (AppSettings.shouldShowTestimonial()) {
                promoShown = true;
                if (ViewHelpers.isFlagEnabled()) {
                    if (AppUtils.isTablet(this)) {
                        showProGiftDialog();
                    } else {
                        showProGiftSheet();
                    }
                    proGiftButton.setVisibility(View.VISIBLE);
                    freeGiftButton.setVisibility(View.GONE);
                } else {
                    if (AppUtils.isTablet(this)) {
                        showFreeGiftDialog();
                    } else {
                        showFreeGiftSheet();
                    }
                    proGiftButton.setVisibility(View.GONE);
                    freeGiftButton.setVisibility(View.VISIBLE);
                }
            } else {
                proGiftButton.setVisibility(View.GONE);
                freeGiftButton.setVisibility(View.GONE);
            }
        }
        if (qrCodeData != null && qrCodeData.getExportType() != null && qrCodeData.getExportType() == 2 && proGiftQrButton != null && freeGiftQrButton != null) {
            AppSettings.getInstance().getClass();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance().getClass();
            if (AppSettings.shouldShowTestimonial()) {
                promoShown = true;
                if (ViewHelpers.isFlagEnabled()) {
                    if (AppUtils.isTablet(this)) {
                        showProGiftDialog();
                    } else {
                        showProGiftSheet();
                    }
                    proGiftQrButton.setVisibility(View.VISIBLE);
                    freeGiftQrButton.setVisibility(View.GONE);
                } else {
                    if (AppUtils.isTablet(this)) {
                        showFreeGiftDialog();
                    } else {
                        showFreeGiftSheet();
                    }
                    proGiftQrButton.setVisibility(View.GONE);
                    freeGiftQrButton.setVisibility(View.VISIBLE);
                }
            } else {
                proGiftQrButton.setVisibility(View.GONE);
                freeGiftQrButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only while the one-time QR flag is set, and clears it before showing, so the dialog
     * appears once. The close and show-me buttons use ShareDialogClickListener modes 4 and 5.
     */
    public final void showWhatsNextDialog() {
        if (AppUtils.isContextAlive(this)) {
            if (AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                AppSettings.getInstance().clearQrCodeOnetimeGenerated();
                View inflateView = getLayoutInflater().inflate(R.layout.mm_whats_next_qr_code_dialog, null);
                View showMeButton = inflateView.findViewById(R.id.btnShowMe);
                View closeButton = inflateView.findViewById(R.id.btnClose);
                Dialog whatsNextDialog = new Dialog(this);
                whatsNextDialog.setContentView(inflateView);
                if (whatsNextDialog.getWindow() != null) {
                    BundleUtils2.prepareDialogWindow(0, whatsNextDialog.getWindow(), whatsNextDialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                whatsNextDialog.show();
                whatsNextDialog.setCanceledOnTouchOutside(false);
                AppSettings.getInstance().setWhatsNextDialogShown();
                closeButton.setOnClickListener(new ShareDialogClickListener(this, whatsNextDialog, 4));
                showMeButton.setOnClickListener(new ShareDialogClickListener(this, whatsNextDialog, 5));
            }
        }
    }

    /**
     * First loop: each existing watermark file is copied into ROOT_FOLDER under its name without
     * extension. The preview is reloaded once, after the first copy. Second loop: each file is
     * copied next to its page path under a new name, and the copy is then added to the gallery.
     */
    public final void saveImagesToGallery(List<File> imagesToAdd) {
        String rootFolderPath = getStorageHelper().getRootPath() + File.separator + MenuMakerApplication.ROOT_FOLDER;
        int pageIndex = 0;
        boolean isPreviewOk = false;
        for (int fileIndex = 0; fileIndex < imagesToAdd.size(); fileIndex++) {
            if (imagesToAdd.get(fileIndex) != null) {
                FileCleaner storageHelper = getStorageHelper();
                String absolutePath = imagesToAdd.get(fileIndex).getAbsolutePath();
                storageHelper.getClass();
                if (FileCleaner.isFile(absolutePath)) {
                    String filePath = imagesToAdd.get(fileIndex).getAbsolutePath();
                    String fileName = FileUtils.getFileNameWithoutExtension(filePath);
                    FileCleaner storageHelper2 = getStorageHelper();
                    String saveFilePath = CrashReporter.builderOf(rootFolderPath).append(File.separator).append(fileName).toString();
                    storageHelper2.getClass();
                    FileCleaner.copyFile(filePath, saveFilePath);
                    if (!isPreviewOk) {
                        loadPreviewImage(imagePath);
                        isPreviewOk = true;
                    }
                }
            }
        }
        // Second pass: pageIndex pairs a watermark file with the page path at the same index in
        // imagePaths. Entries with no matching page path are skipped. Unlike the first loop, this
        // one does not null-check the file.
        while (pageIndex < imagesToAdd.size()) {
            String absoluteFilePath = imagesToAdd.get(pageIndex).getAbsolutePath();
            if (imagePaths != null && imagePaths.size() > pageIndex && imagePaths.get(pageIndex) != null && imagePaths.get(pageIndex).length() > 0) {
                String imgPath = imagePaths.get(pageIndex);
                if (imgPath.startsWith("content://")) {
                    imgPath = FileUtils.getPathFromUri(this, Uri.parse(imgPath));
                }
                String fileName = FileUtils.getFileNameWithoutExtension(imgPath);
                String extension = FileUtils.getExtension(imgPath);
                // The new name swaps the page's file name for PREFIX_SAVED_IMG plus the time in
                // the "ddMMyyyy_HHmmss" pattern, and keeps the page's extension.
                SimpleDateFormat fDate = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
                Date date = new Date();
                String dateTime = fDate.format(date);
                String ep = imgPath.replace(fileName, MenuMakerApplication.PREFIX_SAVED_IMG + dateTime).concat("." + extension);

                try {
                    getStorageHelper().getClass();
                    if (!FileCleaner.exists(ep)) {
                        getStorageHelper().getClass();
                        FileCleaner.createDir(MenuMakerApplication.ROOT_FOLDER);
                    }
                    // After copying, MediaScannerConnection scans the new file so that it shows up
                    // in the device media store. MediaScanListener mode 1 gets the result.
                    FileCleaner.copyFile(absoluteFilePath, ep);
                    File outputPath = FileUtils.newFile(ep);
                    String[] temp = {FileUtils.getScanPath(this, outputPath)};
                    MediaScannerConnection.scanFile(baseContext, temp, null, new MediaScanListener(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pageIndex++;
        }
        // The watermark folder is deleted only after both loops, because the files copied above
        // come from it.
        clearWatermarkFolder();
    }

    /**
     * Uploads only with a live baseContext and a design whose qrId is not null, and shows the
     * progress dialog first. With no files, the dialog closes. A current file over 1,572,864 bytes
     * is sent to compressImage. With no QR session token, uploadUserProfile obtains one, and this
     * method returns without uploading. Otherwise the current file is posted as a multipart "file"
     * part, and ShareImgCallback modes 0 and 1 receive the response.
     */
    public final void uploadQrImages() {
        if (AppUtils.isContextAlive(baseContext) && qrCodeData != null && qrCodeData.getQrId() != null) {
            showProgress(getString(R.string.please_wait));
            if (imageFiles != null && imageFiles.size() > 0) {
                if (imageFiles.size() > currentImageIndex) {
                    File file = imageFiles.get(currentImageIndex);
                    if (file.length() > 1572864L) {
                        compressImage(imageFiles.get(currentImageIndex));
                        return;
                    }
                }
                String qrSessionToken = AppSettings.getInstance().getQrCodeSessionToken();
                if (qrSessionToken == null || qrSessionToken.isEmpty()) {
                    uploadUserProfile();
                    return;
                }
                // Marks the final page: with 3 files, index 2 gives 2 + 1 == 3, so is_last_page is
                // 1, and indexes 0 and 1 send 0.
                boolean isLastPage = (currentImageIndex + 1) == imageFiles.size();
                QrMenuDetailsRequest qrMenuDetailsRequest = new QrMenuDetailsRequest();
                qrMenuDetailsRequest.setQrId(qrCodeData.getQrId());
                qrMenuDetailsRequest.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                qrMenuDetailsRequest.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                qrMenuDetailsRequest.setIsLastPage(isLastPage ? 1 : 0);
                // Preview image and page lists from the earlier responses in this run are sent
                // again with each page.
                qrMenuDetailsRequest.setPreviewImage(qrMenuResult.getPreviewImage());
                qrMenuDetailsRequest.setQrMenuImages(qrMenuResult.getQrMenuImages());
                qrMenuDetailsRequest.setQrMenuWebpImages(qrMenuResult.getQrMenuWebpImages());
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer ".concat(qrSessionToken));
                String url = AppConstants.QR_MENU_UPLOAD_URL;
                String qrMenuDetails = GsonProvider.getGson().toJson(qrMenuDetailsRequest);
                // An index at or past the end sends nothing and closes the progress dialog.
                if (currentImageIndex < imageFiles.size()) {
                    MultipartUploadRequest multipartRequest = new MultipartUploadRequest(url, "file", imageFiles.get(currentImageIndex), qrMenuDetails, UploadResponse.class, headers, new ShareImgCallback(this, 0), new ShareImgCallback(this, 1));
                    multipartRequest.setShouldCache(false);
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
                    ObjectHolder.getInstance(baseContext).addRequest(multipartRequest);
                } else {
                    dismissProgress();
                }
            } else {
                dismissProgress();
            }
        }
    }
}
