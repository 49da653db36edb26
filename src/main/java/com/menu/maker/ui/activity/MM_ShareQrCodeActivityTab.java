/*
 * Shows a newly generated menu QR code with its live preview link, and offers sharing, printing,
 * copying, deleting and a web or PDF preview of it. onCreate reads the file paths and QR id from
 * the launch bundle, builds the link, wires the buttons and requests page 1 of a template grid.
 * loadPage fetches catalog pages with the session token, or falls back to fetchTemplates, and
 * onLoadMore requests further pages. openEditor launches the editor for selectedTemplate with the
 * QR image path. uploadNextImage walks imageFiles by currentImageIndex, compressing large files
 * first and requesting a QR session token through signUpDevice when none is stored. Rate, gift and
 * what's-next dialogs open around these, depending on stored settings, remote config and whether a
 * sign-in account is cached.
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
import java.util.Map;

import unnamed.AppServiceConfig;
import unnamed.AnimationEndListener;
import unnamed.AnimationType;
import unnamed.ApiRequest;
import unnamed.SessionTokenResponse;
import unnamed.AppCallback;
import unnamed.AppCallbacks;
import unnamed.AppConstants;
import unnamed.AppDialog;
import unnamed.ConfirmDialogFragment2;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.AppUtils;
import unnamed.AuthAction;
import unnamed.TestimonialBackKeyListener;
import unnamed.RateDialogBackKeyListener;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundScheduler;
import unnamed.BaseActivity;
import unnamed.CallbackRouter2;
import unnamed.CardListResponse;
import unnamed.CatalogRequest;
import unnamed.CheckBoxClickListener;
import unnamed.CheckBoxListener;
import unnamed.ClickActionListener;
import unnamed.ColorFilterHelper;
import unnamed.ContentResolverHolder;
import unnamed.CrashReporter;
import unnamed.DesignRepository;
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
import unnamed.LoadMoreListener2;
import unnamed.ShareQrLoadMoreRunnable;
import unnamed.LoadPriority;
import unnamed.MenuTemplate;
import unnamed.MultiPageJsonList;
import unnamed.MultiTypeHelper;
import unnamed.MultipartUploadRequest;
import unnamed.ObjectHolder;
import unnamed.QRCodeCallback;
import unnamed.QrCodeJson;
import unnamed.QrCodeLoadListener;
import unnamed.QrMenuDetailsRequest;
import unnamed.QrShareErrorListener;
import unnamed.QrShareResponseHandler;
import unnamed.RateDialog;
import unnamed.RateDialogBuilder;
import unnamed.RemoteConfigManager;
import unnamed.SignInCloseListener;
import unnamed.NoOpResourceTarget;
import unnamed.ShareQrTabSessionListener;
import unnamed.ShareQrTabDialogClickListener;
import unnamed.ShareQrClickHandler;
import unnamed.ShareQrCodeCallback;
import unnamed.ShareQrCodeCallbacks;
import unnamed.ShareQrTabErrorListener;
import unnamed.ShareQrOptionListener;
import unnamed.ShareTokenListener;
import unnamed.SignInAction;
import unnamed.SignInDialog;
import unnamed.SignInListener;
import unnamed.SignInRequest;
import unnamed.StickerPagerAdapter;
import unnamed.TaskRunner;
import unnamed.QrCodeLoadErrorListener;
import unnamed.TypedBitmapCallback;
import unnamed.UiUtils;
import unnamed.UploadResponse;
import unnamed.ViewHelpers;
import unnamed.ZoomTargetListener;

public class MM_ShareQrCodeActivityTab extends BaseActivity implements View.OnClickListener, QRCodeCallback, LoadMoreListener2, SignInListener, SignInCloseListener {
    public static String TAG = "MM_ShareQrCodeActivityTab";
    public LinearLayout shareButtonLayout;
    public LinearLayout facebookButton;
    /**
     * Created empty in onCreate; uploadNextImage copies its preview image and both image lists
     * into every upload request it builds.
     */
    public QrCodeJson qrCodeJson;
    public LinearLayout instagramButton;
    public ProgressBar progressBar;
    /**
     * onGoogleAuthSignIn resumes the upload only when this equals 400; with any other value that
     * callback does nothing.
     */
    public int pendingAction;
    public TextView fileInfoView;
    public LinearLayout advertiseLayout;
    public LinearLayout anchorLayout;
    /**
     * The one progress dialog reused by showProgress; onGoogleSignOut and onDestroy dismiss it and
     * set it back to null, so the next showProgress call builds a new one.
     */
    public ProgressDialog progressDialog;
    public CardView proCreateCard;
    public CardView createQrCard;
    public LinearLayout imageLayout;
    public LinearLayout qrCodeLayout;
    public RelativeLayout qrRelativeLayout;
    public LinearLayout printQrLayout;
    public LinearLayout emailQrLayout;
    public LinearLayout messageQrLayout;
    public LinearLayout whatsappQrLayout;
    public LinearLayout shareQrLayout;
    public LinearLayout seeAllLayout;
    public ImageView qrPreviewImage;
    public ImageView copyLinkImage;
    public ImageView webPreviewImage;
    public TextView qrLinkText;
    public RecyclerView templateRecycler;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgress;
    public ImageLoader imageLoader;
    public Handler handler;
    /**
     * Context captured in attachBaseContext, before onCreate runs. It is used for snackbars,
     * string lookups, printing and the upload queue, and onDestroy sets it to null; showSnack and
     * uploadNextImage check it with isContextAlive before using it.
     */
    public Context baseContext;
    /**
     * Built lazily by getRetryRunnable and cached, so startAdLoad posts the same instance that
     * onDestroy later removes from the handler.
     */
    public ShareQrLoadMoreRunnable retryRunnable;
    public ImageView templateImage;
    /**
     * Design store read through the content resolver; onGoogleSignOut walks every saved design
     * from it.
     */
    public DesignRepository qrRepository;
    public ContentResolverHolder contentHelper;
    public ImageView deleteImage;
    /**
     * Built by setupRecycler over qrItems. Code that changes qrItems, such as removeLoadingItem
     * and removeTrailingLoader, notifies this adapter at the changed position.
     */
    public StickerPagerAdapter templateAdapter;
    public ImageView rateUsImage;
    /**
     * Template the editor is opened for; openEditor does nothing while it is null.
     */
    public MenuTemplate selectedTemplate;
    public ImageView proGiftImage;
    public ImageView freeGiftImage;
    public ImageView backImage;
    public ImageView homeImage;
    public ImageView rateImage;
    /**
     * Read from the launch bundle and appended to the live preview URL in onCreate.
     */
    public String qrCodeId;
    /**
     * Set by the first startAdLoad call and never reset in this class, so the delayed runnable and
     * the picker start at most once per activity instance.
     */
    public boolean adLoadStarted;
    public RecyclerView adRecycler;
    public LinearLayout printLayout;
    public LinearLayout whatsappLayout;
    /**
     * Share targets for the social buttons. It holds the live preview URL appended in onCreate,
     * and OnQRCodeCreate replaces it with the new code's URL.
     */
    public final ArrayList shareUrls = new ArrayList<>();
    /**
     * Files to upload, in order; currentImageIndex points at the one uploadNextImage sends next.
     */
    public final ArrayList imageFiles = new ArrayList<>();
    /**
     * Backing list of the template grid. It may hold an entry whose json id is -11, which
     * removeLoadingItem strips before a new page is requested.
     */
    public final ArrayList<MenuTemplate> qrItems = new ArrayList<>();
    public String imagePath = null;
    /**
     * Path of the QR image. The QR email, message, share and print buttons use it, and openEditor
     * and See all pass it on as replace_qr_image_file.
     */
    public String qrCodePath = null;
    /**
     * When set, Print, Share and btnWhatsapp act on this PDF instead of the QR image or the links.
     */
    public String pdfPath = null;
    public String fileType = "";
    public String fileWidthHeight = "";
    /**
     * Zero makes the web preview button open the link text as a URL; any other value opens it with
     * openPdf.
     */
    public int pdfQr = 0;
    /**
     * Final catalog whose templates fill the grid and the See all screen; it is fixed in the
     * constructor.
     */
    public final int catalogId;
    /**
     * Replaced in onCreate by the parsed mkt_sub_category_id string resource and sent with each
     * catalog page request.
     */
    public int subCategoryId;
    public int sortOrder;
    /**
     * Set by loadQrPreview when it is given a path; onResume then calls scheduleReload, and
     * onDestroy clears it.
     */
    public boolean previewLoaded;
    /**
     * Comes from the launch bundle; when true, onCreate shows the updated-successfully toast.
     */
    public boolean isQrUpdate;
    /**
     * Ad-free state seen at onCreate or at the last onResume that found a change; a difference
     * makes onResume rebind the grid.
     */
    public boolean hasSubscription;
    /**
     * Cleared by reloadTemplates; refreshTemplates sets it only in the branch where a first page
     * is appended.
     */
    public boolean hasMore;
    /**
     * Set by showAdOrGift before it opens a gift dialog, so refresh and onCreate skip showAdOrGift
     * from then on.
     */
    public boolean proDialogShown;
    /**
     * Looping gift-icon wobbles started in onCreate; onDestroy stops each one and empties the
     * list.
     */
    private final ArrayList<YoYo.YoYoString> giftAnimations = new ArrayList<>();
    /**
     * Index into imageFiles of the file uploadNextImage sends; onCreate resets it to 0.
     */
    public int currentImageIndex;
    public boolean isLoading;
    /** Set once the template list reached its last page (QrCodeLoadListener). */
    public boolean isLastPageReached;
    /** Alternates on repeated 400 upload errors while signed in: retry the sign-in once, then show the error (QrShareResponseHandler). */
    public boolean isSessionRetried;
    /**
     * Gift card title format, fetched from baseContext again each time a pro gift dialog opens.
     */
    public String giftCardText;

    /**
     * Starting field values before onCreate. catalogId is final and set once here to 1050, while
     * onCreate replaces subCategoryId from resources.
     */
    public MM_ShareQrCodeActivityTab() {
        super(0);
        catalogId = 1050;
        subCategoryId = 0;
        sortOrder = 1;
        previewLoaded = false;
        isQrUpdate = false;
        hasSubscription = false;
        hasMore = false;
        proDialogShown = false;
        currentImageIndex = 0;
        isLoading = false;

        giftCardText = "";
    }

    /**
     * Static helper that takes the activity as a parameter. It first strips a trailing entry
     * through removeTrailingLoader and a -11 entry through removeLoadingItem, so later checks see
     * only real templates.
     */
    public static void refreshTemplates(MM_ShareQrCodeActivityTab context, int page, boolean isRefresh) {
        context.removeTrailingLoader();
        context.removeLoadingItem();

        ArrayList tempList = context.qrItems;
        // A first page that leaves the grid empty ends in updateErrorView, which shows the error
        // view and hides the empty and progress views.
        if (page == 1 && (tempList == null || tempList.size() == 0)) {
            ArrayList items = new ArrayList();
            if (items.size() > 0) {
                tempList.addAll(items);
                context.templateAdapter.notifyItemInserted(context.templateAdapter.items.size());
                context.hasMore = true;
            } else {
                context.updateErrorView();
            }
        }
        // On refresh the adapter's hasMore flag goes false, and ShareQrLoadMoreRunnable with 2 is
        // posted to the recycler, so it runs on the UI thread after this method returns.
        if (isRefresh && context.templateAdapter != null && context.templateRecycler != null && tempList != null) {
            context.templateAdapter.hasMore = false;
            context.templateRecycler.post(new ShareQrLoadMoreRunnable(context, 2));
        }
    }

    /**
     * Static counterpart of updateErrorView. An empty grid shows emptyView and hides errorView,
     * leaving errorProgress as it was; a non-empty grid hides all three. Nothing changes unless
     * all three views exist.
     */
    public static void updateEmptyState(MM_ShareQrCodeActivityTab context) {
        if (context.emptyView != null && context.errorView != null && context.errorProgress != null) {
            ArrayList templateList = context.qrItems;
            if (templateList == null || templateList.size() == 0) {
                context.emptyView.setVisibility(View.VISIBLE);
                context.errorView.setVisibility(View.GONE);
            } else {
                context.emptyView.setVisibility(View.GONE);
                context.errorView.setVisibility(View.GONE);
                context.errorProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Files over 1,572,864 bytes (1.5 MiB) are compressed into COMPRESS_IMAGE_FOLDER under their
     * own name, with ShareQrCodeCallback and AppCallbacks with 17 as callbacks; smaller files go
     * straight to uploadNextImage. uploadNextImage sends the current large file here with the same
     * threshold, so the two methods must keep the limit in step. If compression cannot start, the
     * exception is printed and the upload does not continue from this method.
     */
    public void compressAndUpload(File file) {
        if (file.length() > 1572864L) {
            try {
                ImageCompressor compressor = new ImageCompressor(this);
                compressor.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                String name = file.getName();
                compressor.compress(file, name, new ShareQrCodeCallback(this), new AppCallbacks(17));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uploadNextImage();
        }
    }

    /**
     * Fallback that loadPage uses when no session token is stored. It posts an empty JSON object
     * to TEMPLATE_LIST_URL, expects a SessionTokenResponse, and gives the page number to both
     * listeners. Nothing is queued once the activity is no longer alive.
     */
    public void fetchTemplates(int page) {

        String baseUrl = AppConstants.TEMPLATE_LIST_URL;
        Request apiRequest = new ApiRequest(baseUrl, "{}", SessionTokenResponse.class, null, new ShareQrTabSessionListener(this, page), new ShareQrTabErrorListener(this, page));
        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
            apiRequest.setShouldCache(false);
            // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum
            // retries and the backoff multiplier, so this request gets AppConstants.RETRY_COUNT as
            // its timeout, one retry and no growth between tries.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(MM_ShareQrCodeActivityTab.this).addRequest(apiRequest);
        }
    }

    /**
     * Gets a QR session token for uploadNextImage. With no cached sign-in account it posts an
     * empty JSON object to DEVICE_SIGN_UP_URL; with one, it switches to SIGN_IN_URL and sends the
     * account's name, email and id with the device's Android id. The reply goes to
     * ShareTokenListener and errors go to QrShareErrorListener. Any throwable raised while the
     * request is built is printed and dropped.
     */
    public void signUpDevice() {

        try {
            String SIGN_IN_URL = AppConstants.DEVICE_SIGN_UP_URL;
            String signInJson = "{}";
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this)) {
                GoogleSignInAccount googleSignInAccount = GoogleDriveAuthManager.getInstance().signedInAccount;
                if (googleSignInAccount != null && googleSignInAccount.getAccount() != null) {
                    // toGoogleAccountInfo fills the manager's googleAccount field, which the next
                    // line reads, so this call has to come first.
                    GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(googleSignInAccount);
                    GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;

                    SignInRequest loginRequest = new SignInRequest();
                    loginRequest.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    loginRequest.setFullName(googleAccountInfo.getName());
                    loginRequest.setEmail(googleAccountInfo.getEmail());
                    loginRequest.setSocialUid(googleAccountInfo.getId());
                    loginRequest.setEmailType(1);
                    loginRequest.setSignupType(1);
                    loginRequest.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());

                    SIGN_IN_URL = AppConstants.SIGN_IN_URL;
                    signInJson = loginRequest.toString();
                }
            }
            Request request = new ApiRequest(SIGN_IN_URL, signInJson, SessionTokenResponse.class, null, new ShareTokenListener(this), new QrShareErrorListener(this));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT.intValue(), 1, 1.0f));
            // Queued on the application context, and unlike fetchTemplates it skips the liveness
            // check before queuing.
            ObjectHolder.getInstance(getApplicationContext()).addRequest(request);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void printPdf() {
        if (imageLoader == null) {
            // onDestroy sets imageLoader to null, so it is recreated here when needed.
            imageLoader = new ImageLoader(this);
        }
        String url = "";
        if (qrCodePath != null && !qrCodePath.isEmpty()) {
            if (qrCodePath.startsWith("content://")) {
                url = qrCodePath;
            } else {
                url = FileUtils.toFilePath(qrCodePath);
            }
        }
        if (!url.isEmpty()) {
            imageLoader.loadBitmap(url, new ColorFilterHelper(18), new TypedBitmapCallback(this, 7), LoadPriority.IMMEDIATE);
        }
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, as wide as the screen
     * in dp; for example, 1080 px at density 2.625 gives 411 dp after the int cast. Returns null
     * when the activity is not alive or has no window manager. onCreate uses the banner's pixel
     * height to lift the gift icons above it.
     */
    public AdSize getAdSize(Activity activity) {
        if (AppUtils.isContextAlive(activity)) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // Adaptive banner width in dp
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                        (int) (metrics.widthPixels / metrics.density));
            }
        }
        return null;
    }

    @Override
    public void OnQRCodeCreate(String qrId, Bitmap qrBitmap, QrCodeJson qrCodeJson) {

        // The PNG name is built by CrashReporter.buildFileName from the app name with all
        // whitespace removed, "_QR_" and the new id; the file is saved in ROOT_FOLDER.
        String fileName = CrashReporter.buildFileName("Menu Maker".replaceAll("\\s+", ""), "_QR_", qrId);

        String qrPath = FileUtils.saveBitmap(this, qrBitmap, MenuMakerApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG);
        qrCodePath = FileUtils.toFilePath(qrPath);

        showQrPreviewView();
        loadQrPreview(qrCodePath);
        String qrUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrId;
        // Clearing before adding leaves the social buttons with only the new code's link, never
        // the one onCreate added.
        shareUrls.clear();
        shareUrls.add(qrUrl);

        qrLinkText.setText(qrUrl);

        // setupRecycler has to run first: it clears qrItems and sets templateAdapter, which
        // reloadTemplates notifies before it requests page 1.
        setupRecycler();

        reloadTemplates();

        // The ad picker starts only when no sign-in account is cached and the one-time flag is not
        // set. In the one-time case, showWhatsNext below opens its dialog and clears the flag.
        if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(MM_ShareQrCodeActivityTab.this) && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            startAdLoad();
        }
        showWhatsNext();

    }

    /**
     * Removes one entry whose json id is -11, checking only the last and second-to-last slots.
     * With 6 items and -11 at index 5, index 5 is removed and position 5 (the new size) is
     * reported. With -11 at index 4 instead, index 4 is removed and position 4 (new size 5 minus
     * 1) is reported. Any throwable, such as one from a null adapter, is printed and ignored.
     */
    public void removeLoadingItem() {
        ArrayList items = qrItems;
        try {
            int size = items.size();
            if (size > 0 && items.get(size - 1) != null && ((MenuTemplate) items.get(size - 1)).getJsonId() != null && ((MenuTemplate) items.get(size - 1)).getJsonId().intValue() == -11) {
                items.remove(size - 1);
                templateAdapter.notifyItemRemoved(items.size());
            } else if (size > 1 && items.get(size - 2) != null && ((MenuTemplate) items.get(size - 2)).getJsonId() != null && ((MenuTemplate) items.get(size - 2)).getJsonId().intValue() == -11) {
                items.remove(size - 2);
                templateAdapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Drops the last grid entry when CrashReporter.findAt(1, items) returns null, once the list
     * and the adapter exist and the list is not empty. The removed index equals the list's new
     * size, so notifyItemRemoved(items.size()) reports the right position: 8 items lose index 7,
     * and position 7 is reported.
     */
    public void removeTrailingLoader() {
        ArrayList items = qrItems;
        if (items != null && templateAdapter != null && items.size() > 0 && CrashReporter.findAt(1, items) == null) {
            try {
                int lastIndex = items.size() - 1;
                items.remove(lastIndex);
                templateAdapter.notifyItemRemoved(items.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets gift-icon visibility only. When a testimonial should be shown, the pro icon appears if
     * ViewHelpers.isFlagEnabled() is true and the free icon otherwise; if not, both are hidden.
     * onResume calls it so the icons follow settings changed while the screen was away.
     */
    public void showQrPreview() {

        if (proGiftImage != null && freeGiftImage != null) {
            AppSettings.getInstance().shouldShowTestimonial();

            if (AppSettings.getInstance().shouldShowTestimonial()) {

                if (ViewHelpers.isFlagEnabled()) {
                    proGiftImage.setVisibility(View.VISIBLE);
                    freeGiftImage.setVisibility(View.GONE);
                } else {
                    proGiftImage.setVisibility(View.GONE);
                    freeGiftImage.setVisibility(View.VISIBLE);
                }
            } else {
                proGiftImage.setVisibility(View.GONE);
                freeGiftImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the automatic rate dialog with no close or later button and shows it only if
     * RateDialog.canShow() agrees. Returns true only on that path, and false when it cannot show,
     * when the activity is gone or when anything throws. refresh and onCreate use a false result
     * to go on to showAdOrGift.
     */
    public boolean showRatingDialog() {
        boolean isShown = true;

        try {
            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {

                // Create builder
                RateDialogBuilder ratingDialog = new RateDialogBuilder(MM_ShareQrCodeActivityTab.this);
                ratingDialog.icon = ContextCompat.getDrawable(MM_ShareQrCodeActivityTab.this, R.drawable.ob_rate_us_app_logo_with_shadow);

                ratingDialog.title = getString(R.string.app_name);
                ratingDialog.showCloseButton = false;
                ratingDialog.showLaterButton = false;
                ratingDialog.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                ratingDialog.listener = new CallbackRouter2(MM_ShareQrCodeActivityTab.this, 10);

                RateDialog dialog = ratingDialog.build();

                if (dialog.canShow()) {
                    if (dialog.getWindow() != null) {
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    dialog.show(AnimationType.LOTTIE);
                    dialog.setOnKeyListener(new RateDialogBackKeyListener(dialog, 16));

                    // On tablets the dialog is narrowed to 0.3 of the screen width in landscape or
                    // 0.5 in portrait; for example, 2560 px in landscape gives 768 px and 1600 px
                    // in portrait gives 800 px. lp copies the window's current attributes first,
                    // so only the width changes.
                    if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this) && AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        Display display = null;
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                            if (getWindowManager() != null) {
                                if (getWindowManager().getDefaultDisplay() != null) {
                                    display = getWindowManager().getDefaultDisplay();
                                }
                            }
                        }

                        Window window = dialog.getWindow();
                        if (display != null && window != null && window.getAttributes() != null) {
                            display.getMetrics(metrics);
                            lp.copyFrom(window.getAttributes());
                            float widthRatio = AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)
                                    ? (AppUtils.isLandscape(MM_ShareQrCodeActivityTab.this) ? 0.3f : 0.5f)
                                    : 0.9f;
                            lp.width = (int) (metrics.widthPixels * widthRatio);
                            window.setAttributes(lp);
                        }
                    }

                } else {
                    isShown = false;  // Not showable
                }
            } else {
                isShown = false;  // Context not alive
            }

        } catch (Throwable t) {
            t.printStackTrace();
            isShown = false;
        }
        return isShown;

    }

    /**
     * Resets the grid. It clears qrItems, picks the column count (4 on tablets in landscape, 3 on
     * tablets in portrait, 2 on phones) and installs a new StickerPagerAdapter over qrItems whose
     * image loader has a transparent placeholder. A tablet reporting neither orientation keeps its
     * previous layout manager. The adapter's loadMoreListener and itemClickListener are set last,
     * after the adapter is attached.
     */
    public void setupRecycler() {
        qrItems.clear();

        if (templateRecycler != null) {
            if (AppUtils.isTablet(this)) {

                int orientation = getResources().getConfiguration().orientation;
                if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {

                    templateRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

                } else if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                    templateRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

                }

            } else {
                templateRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            }
        }

        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(this, templateRecycler, new ImageLoader(getApplicationContext(), ContextCompat.getDrawable(getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans)), qrItems);
        templateAdapter = stickerPagerAdapter;

        templateRecycler.setAdapter(stickerPagerAdapter);

        templateAdapter.loadMoreListener = new ShareQrClickHandler(this);

        templateAdapter.itemClickListener = new ShareQrCodeCallback(this);

    }

    /**
     * Shows the QR section and hides the image section; each view is changed only if it was found.
     */
    public void showQrPreviewView() {

        if (qrCodeLayout != null) {
            qrCodeLayout.setVisibility(View.VISIBLE);
        }
        if (imageLayout != null) {
            imageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Empties the grid and notifies the adapter before requesting page 1, so the adapter never
     * keeps positions for items that were removed. hasMore stays false until a later page sets it
     * again.
     */
    public void reloadTemplates() {
        qrItems.clear();
        hasMore = false;

        RecyclerView.Adapter adapter = templateAdapter;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        loadPage(1);
    }

    /**
     * Lazily built Handler on the calling thread's Looper; startAdLoad calls it on the UI thread.
     * onDestroy drops it after removing the retry runnable.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * ShareQrLoadMoreRunnable with 3, built once so the instance posted by startAdLoad is the one
     * onDestroy removes.
     */
    public Runnable getRetryRunnable() {
        if (retryRunnable == null) {
            retryRunnable = new ShareQrLoadMoreRunnable(MM_ShareQrCodeActivityTab.this, 3);
        }
        return retryRunnable;
    }

    /**
     * Opens the tablet or phone editor for selectedTemplate with request code 142199 and the QR
     * image as replacement. Offline templates (getIsOffline() equal to 1) are sent as their full
     * JSON with json_id 0 and is_offline 1; online ones send an empty JSON string, their json id
     * and is_offline 0. pagesSequence is split on commas, so "2,0,1" becomes the strings 2, 0 and
     * 1, while a null or empty value gives an empty list. Throwables are printed.
     */
    public void openEditor() {
        MenuTemplate template = selectedTemplate;

        if (template != null) {

            String pagesSequence = template.getPagesSequence();

            ArrayList sequenceList = new ArrayList();
            if (pagesSequence != null && !pagesSequence.isEmpty()) {
                sequenceList = new ArrayList(Arrays.asList(pagesSequence.split(",")));
            }

            String multipleImages = selectedTemplate.getMultipleImages();

            boolean isOffline = selectedTemplate.getIsOffline().intValue() == 1;
            String jsonObj = isOffline ? GsonProvider.getGson().toJson(selectedTemplate, MenuTemplate.class) : "";
            int itemId = isOffline ? 0 : selectedTemplate.getJsonId();

            String sampleImg = selectedTemplate.getSampleImg();
            float sampleWidth = selectedTemplate.getWidth();
            float sampleHeight = selectedTemplate.getHeight();
            int isFreeTemplate = selectedTemplate.getIsFree();
            int isTemplate = isOffline ? 1 : 0;

            try {
                if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                    Intent eit;

                    if (AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)) {
                        eit = new Intent(MM_ShareQrCodeActivityTab.this, MM_EditActivity_v2Tab.class);
                    } else {
                        eit = new Intent(MM_ShareQrCodeActivityTab.this, MM_EditActivity_v2.class);
                    }

                    eit.putExtra("json_obj", jsonObj);
                    eit.putExtra("multiple_images_obj", multipleImages);
                    // A null qrCodePath is sent as an empty string, so the extra is always
                    // present.
                    String imageSet = qrCodePath;
                    if (imageSet == null) {
                        imageSet = "";
                    }
                    eit.putExtra("replace_qr_image_file", imageSet);
                    eit.putExtra("multiple_img_sequence", sequenceList);
                    eit.putExtra("is_offline", isTemplate);

                    eit.putExtra("json_id", itemId);
                    eit.putExtra("sample_img", sampleImg);
                    eit.putExtra("sample_width", sampleWidth);
                    eit.putExtra("sample_height", sampleHeight);
                    eit.putExtra("is_marketing_template", true);
                    eit.putExtra("is_poster_qr", true);
                    eit.putExtra("is_free_template", isFreeTemplate);


                    startActivityForResult(eit, 142199);

                }

            } catch (Throwable thr) {
                thr.printStackTrace();
            }

        }
    }

    /**
     * Posts ShareQrLoadMoreRunnable with 4 through a new Handler on the calling thread, so it runs
     * after onResume has returned instead of inside it.
     */
    public void scheduleReload() {
        new Handler().post(new ShareQrLoadMoreRunnable(this, 4));
    }


    /**
     * An empty qrItems shows errorView and hides the progress and empty views; any items hide all
     * three. Nothing changes until onCreate has found all three views.
     */
    public void updateErrorView() {
        if (errorView != null && errorProgress != null && emptyView != null) {
            ArrayList list = qrItems;
            if (list == null || list.size() == 0) {
                // Show error with Retry button
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorProgress.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Phone form of the free-user gift dialog, shown as a bottom sheet configured by
     * DialogUtils.configureBottomSheet. An outside tap does not close it, and each time it opens a
     * testimonial dialog open is logged. The action button goes to ShareQrOptionListener with 0
     * and the close button with 1, both given the dialog.
     */
    public void showShareDialog() {
        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
            View view = this.getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free, null);
            CardView btnShowMe = view.findViewById(R.id.btnShowMe);
            ImageView closeBtn = view.findViewById(R.id.btnClose);
            final CheckBox checkBox = view.findViewById(R.id.tm_checkbox);
            final BottomSheetDialog dialog = new BottomSheetDialog(MM_ShareQrCodeActivityTab.this, R.style.BSDStyle);


            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {

                dialog.setContentView(view);

                DialogUtils.configureBottomSheet(dialog, view.findViewById(R.id.bottomSheet));

                dialog.show();
                dialog.setCanceledOnTouchOutside(false);

                AppUtils.logTestimonialDialogOpen("success");
            }
            // Expanded and not draggable
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
                behavior.setDraggable(false);
            }

            // The checkbox appears only when UiUtils.isActive() returns true; its clicks go to
            // CheckBoxClickListener with 0.
            if (UiUtils.isActive()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            AppSettings.getInstance().isTestimonialDontShow();
            checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 0));
            btnShowMe.setOnClickListener(new ShareQrOptionListener(this, dialog, 0));
            closeBtn.setOnClickListener(new ShareQrOptionListener(this, dialog, 1));

        }
    }

    /**
     * Tablet form of the free-user gift dialog: a plain Dialog with the background from
     * UiUtils.applyDialogBackground and the widget animation, instead of a bottom sheet. An
     * outside tap does not close it. The buttons go to ShareQrTabDialogClickListener with 2 and 3,
     * and the checkbox goes to CheckBoxClickListener with 1.
     */
    public void showFreeDialog() {

        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
            View view = this.getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free_tab, null);
            CardView btnShowMe = view.findViewById(R.id.btnShowMe);
            ImageView closeBtn = view.findViewById(R.id.btnClose);
            final CheckBox checkBox = view.findViewById(R.id.tm_checkbox);
            final Dialog dialog = new Dialog(MM_ShareQrCodeActivityTab.this);
            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                dialog.setContentView(view);
                if (dialog.getWindow() != null) {
                    WindowManager.LayoutParams params = UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog);
                    params.windowAnimations = R.style.WidgetDialogAnimation;

                }

                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }

            if (UiUtils.isActive()) {

                checkBox.setVisibility(View.VISIBLE);

            } else {

                checkBox.setVisibility(View.GONE);
            }

            AppSettings.getInstance().isTestimonialDontShow();
            checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 1));
            btnShowMe.setOnClickListener(new ShareQrTabDialogClickListener(this, dialog, 2));
            closeBtn.setOnClickListener(new ShareQrTabDialogClickListener(this, dialog, 3));
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        baseContext = newBase;
        super.attachBaseContext(newBase);

    }

    /**
     * Runs once per instance. It posts the cached retry runnable after 500 ms and, while the
     * activity is alive, opens DialogManager's picker, passing this activity for every argument.
     * onCreate and OnQRCodeCreate call it for users with no cached account, and onGoogleSignOut
     * calls it after sign-out; any later call returns at once. Throwables are printed.
     */
    public void startAdLoad() {
        try {
            if (!adLoadStarted) {
                adLoadStarted = true;
                if (getHandler() != null) {
                    if (getRetryRunnable() != null) {
                        getHandler().postDelayed(getRetryRunnable(), 500);
                    }
                }
                if (AppUtils.isActivityAlive(this)) {
                    DialogManager.getInstance().showPicker(this, this, this);

                }

            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Phone form of the pro-user gift dialog: an expanded bottom sheet whose title shows the
     * testimonial price. The checkbox is shown only when shouldShowTestimonialPrompt() is true and
     * its clicks go to CheckBoxClickListener with 2. The buttons go to ShareQrOptionListener with
     * 2 and 3.
     */
    public void showProDialog() {
        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {

            View view = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro, null);

            CardView btnShowMe = view.findViewById(R.id.btnShowMe);
            ImageView closeBtn = view.findViewById(R.id.btnClose);
            final CheckBox checkBox = view.findViewById(R.id.tm_checkbox);
            TextView testiTitle = view.findViewById(R.id.txt_testimonial_title);
            final BottomSheetDialog dialog = new BottomSheetDialog(MM_ShareQrCodeActivityTab.this, R.style.BSDStyle);

            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                dialog.setContentView(view);

                DialogUtils.configureBottomSheet(dialog, view.findViewById(R.id.bottomSheet));

                dialog.show();
                // set cancelable to false
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            // Expanded with no peek height
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Unlike the free sheet, this one stays draggable, and key presses go to
            // TestimonialBackKeyListener.
            if (bottomSheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }


            StringBuilder sb = new StringBuilder();
            // The title is the gift-card format from baseContext with the price as its only
            // argument, so a price of 10 fills the placeholder with "10". The format is also kept
            // in giftCardText.
            giftCardText = baseContext.getString(R.string.tm_get_gift_card);
            sb.append(String.valueOf(AppSettings.getInstance().getTestimonialPrice()));
            testiTitle.setText(String.format(new StringBuilder(giftCardText).toString(), new Object[]{sb.toString()}));

            if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }


            checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 2));
            btnShowMe.setOnClickListener(new ShareQrOptionListener(this, dialog, 2));
            closeBtn.setOnClickListener(new ShareQrOptionListener(this, dialog, 3));
            dialog.setOnKeyListener(new TestimonialBackKeyListener(dialog, 7));

        }

    }

    /**
     * Tablet form of showProDialog, with the same price title and checkbox rule, shown as a plain
     * Dialog with the applied background and animation. Its checkbox uses CheckBoxListener with
     * 29, its buttons ShareQrTabDialogClickListener with 0 and 1, and its keys
     * TestimonialDialogKeyListener with 5.
     */
    public void showProDialogTab() {
        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {

            View view = getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro_tab, null);

            CardView btnShowMe = view.findViewById(R.id.btnShowMe);
            ImageView closeBtn = view.findViewById(R.id.btnClose);
            final CheckBox checkBox = view.findViewById(R.id.tm_checkbox);
            TextView testiTitle = view.findViewById(R.id.txt_testimonial_title);
            final Dialog dialog = new Dialog(MM_ShareQrCodeActivityTab.this);


            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                dialog.setContentView(view);

                if (dialog.getWindow() != null) {
                    WindowManager.LayoutParams params = UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog);
                    params.windowAnimations = R.style.WidgetDialogAnimation;
                }

                dialog.show();
                // set cancelable to false
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }


            StringBuilder sb = new StringBuilder();
            giftCardText = baseContext.getString(R.string.tm_get_gift_card);
            sb.append(String.valueOf(AppSettings.getInstance().getTestimonialPrice()));
            testiTitle.setText(String.format(new StringBuilder(giftCardText).toString(), new Object[]{sb.toString()}));

            if (AppSettings.getInstance().shouldShowTestimonialPrompt()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }


            checkBox.setOnClickListener(new CheckBoxListener(checkBox, 29));
            btnShowMe.setOnClickListener(new ShareQrTabDialogClickListener(this, dialog, 0));
            closeBtn.setOnClickListener(new ShareQrTabDialogClickListener(this, dialog, 1));
            dialog.setOnKeyListener(new TestimonialDialogKeyListener(dialog, 5));

        }

    }

    public void loadQrPreview(String path) {

        if (qrPreviewImage != null) {
            if (path != null && !path.isEmpty()) {
                String url = "";
                previewLoaded = true;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                url = !path.startsWith("content://") ? FileUtils.toFilePath(path) : path;

                imageLoader.loadImage(url, new ZoomTargetListener(this, 20), new NoOpResourceTarget(8), LoadPriority.IMMEDIATE);

            } else {
                qrPreviewImage.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * Error dialog with a single sign_in button whose callback is ShareQrClickHandler, the class
     * setupRecycler also uses as the adapter's loadMoreListener. It is shown only while the
     * activity is alive, and failures are printed.
     */
    public void showSignInError() {
        try {
            // Show the dialog
            AppDialog confirm = ConfirmDialogFragment2.ofOk(
                    getString(R.string.error),
                    getString(R.string.token_error_msg),
                    getString(R.string.sign_in)
            );
            confirm.callback = new ShareQrClickHandler(this);
            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                AppDialog.show(confirm, this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shows msg in a snackbar anchored to backImage and anchorLayout. After onDestroy, backImage
     * and baseContext are null, so a late call shows nothing.
     */
    public void showSnack(String msg) {
        try {
            if (backImage != null && AppUtils.isContextAlive(baseContext)) {
                AppUtils.showAnchoredSnackbarSafe(baseContext, backImage, anchorLayout, msg);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Runs the same chain onCreate uses for signed-in users. With the remote flag on,
     * showRatingDialog is tried first, and showAdOrGift runs only if the rating dialog did not
     * show and no gift dialog has been shown yet. With the flag off, && stops before
     * showRatingDialog, so neither dialog runs.
     */
    @Override
    public void refresh() {

        if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !showRatingDialog() && !proDialogShown) {
            showAdOrGift();
        }
    }

    /**
     * Picks the gift dialog when a testimonial should be shown. The ViewHelpers flag chooses pro
     * or free and the device chooses the tablet or phone form; with the flag on and a tablet,
     * showProDialogTab opens and only the pro icon stays visible. proDialogShown is set before
     * either dialog opens. Without a testimonial, both icons are hidden and no dialog opens.
     */
    public void showAdOrGift() {

        if (proGiftImage != null && freeGiftImage != null) {
            AppSettings.getInstance().shouldShowTestimonial();

            if (AppSettings.getInstance().shouldShowTestimonial()) {
                proDialogShown = true;
                if (ViewHelpers.isFlagEnabled()) {
                    if (AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)) {
                        showProDialogTab();
                    } else {
                        showProDialog();
                    }
                    proGiftImage.setVisibility(View.VISIBLE);
                    freeGiftImage.setVisibility(View.GONE);
                } else {
                    if (AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)) {
                        showFreeDialog();
                    } else {
                        showShareDialog();
                    }
                    proGiftImage.setVisibility(View.GONE);
                    freeGiftImage.setVisibility(View.VISIBLE);
                }
            } else {
                proGiftImage.setVisibility(View.GONE);
                freeGiftImage.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Shows the what's-next dialog once per setting of the one-time flag. The flag is cleared
     * before the dialog is built, so another call finds it false. The show-me flag is cleared too,
     * and the close and action buttons go to ShareQrTabDialogClickListener with 4 and 5.
     */
    public void showWhatsNext() {

        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
            if (AppSettings.getInstance().isQrCodeOnetimeGenerated()) {

                AppSettings.getInstance().clearQrCodeOnetimeGenerated();


                View view = this.getLayoutInflater().inflate(R.layout.mm_whats_next_qr_code_dialog, null);
                CardView btnShowMe = view.findViewById(R.id.btnShowMe);
                ImageView closeBtn = view.findViewById(R.id.btnClose);
                final Dialog dialog = new Dialog(MM_ShareQrCodeActivityTab.this);

                dialog.setContentView(view);
                if (dialog.getWindow() != null) {
                    WindowManager.LayoutParams params = UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog);
                    params.windowAnimations = R.style.WidgetDialogAnimation;
                }

                dialog.show();
                // set cancelable to false
                dialog.setCanceledOnTouchOutside(false);

                AppSettings.getInstance().clearQrCodeShowMeDialog();

                closeBtn.setOnClickListener(new ShareQrTabDialogClickListener(this, dialog, 4));
                btnShowMe.setOnClickListener(new ShareQrTabDialogClickListener(this, dialog, 5));

            }
        }
    }

    /**
     * Sends imageFiles[currentImageIndex] to QR_UPLOAD_URL as a multipart part named file, with
     * the request JSON and the QR session token as a bearer header. A large file goes to
     * compressAndUpload first, and a missing token triggers signUpDevice; both paths return early
     * with the progress dialog still showing. currentImageIndex must stay below imageFiles.size(),
     * because past the end the size check is skipped and the file lookup in the request throws.
     */
    public void uploadNextImage() {
        if (AppUtils.isContextAlive(baseContext)) {


            showProgress(getString(R.string.please_wait));

            if (imageFiles != null && imageFiles.size() > 0) {


                if (imageFiles.size() > currentImageIndex) {
                    // Large files are compressed before upload
                    if (((File) imageFiles.get(currentImageIndex)).length() > 1572864L) {
                        compressAndUpload((File) imageFiles.get(currentImageIndex));
                        return;
                    }
                }

                // This is the QR session token, separate from the general token loadPage uses;
                // onGoogleSignOut empties it, so the next upload calls signUpDevice again.
                String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();
                if (sessionToken == null || sessionToken.isEmpty()) {
                    signUpDevice();
                    return;
                }
                // isLastPage is 1 only for the final file: with 3 files, indexes 0 and 1 send 0
                // and index 2 sends 1.
                int isLastPage = currentImageIndex + 1 == imageFiles.size() ? 1 : 0;

                QrMenuDetailsRequest apiRequest = new QrMenuDetailsRequest();
                apiRequest.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                apiRequest.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());

                apiRequest.setIsLastPage(isLastPage);
                apiRequest.setPreviewImage(qrCodeJson.getPreviewImage());
                apiRequest.setQrMenuImages(qrCodeJson.getQrMenuImages());
                apiRequest.setQrMenuWebpImages(qrCodeJson.getQrMenuWebpImages());

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + sessionToken);

                String url = AppConstants.QR_UPLOAD_URL;
                String requestJson = GsonProvider.getGson().toJson(apiRequest);
                // Success and error replies both go to a QrShareResponseHandler for this activity.
                Request request = new MultipartUploadRequest(
                        url,
                        "file",
                        (File) imageFiles.get(currentImageIndex),
                        requestJson,
                        UploadResponse.class,
                        headers,
                        new QrShareResponseHandler(this),
                        new QrShareResponseHandler(this)
                );

                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT.intValue(), 1, 1.0f));
                ObjectHolder.getInstance(baseContext).addRequest(request);


            }

        }

    }


    /**
     * Requests one page of 20 templates from catalogId and the resource sub-category, with last
     * sync time "0", using the general session token. With no token it defers to fetchTemplates
     * with the same page. removeLoadingItem runs first, so no -11 entry is left behind when the
     * page arrives. Both listeners receive the page number.
     */
    public void loadPage(Integer page) {
        removeLoadingItem();


        String token = AppSettings.getInstance().getSessionToken();

        if (token != null && token.length() != 0) {


            CatalogRequest catalogRequest = new CatalogRequest();

            catalogRequest.setPage(page);

            catalogRequest.setCatalogId(catalogId);
            catalogRequest.setItemCount(20);
            catalogRequest.setSubCategoryId(subCategoryId);
            catalogRequest.setLastSyncTime("0");

            String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);


            Map<String, String> headers = new HashMap();

            headers.put("Authorization", "Bearer " + token);

            String url = AppConstants.CATALOG_URL;
            ApiRequest cardListResponse = new ApiRequest(url, json, CardListResponse.class, headers, new QrCodeLoadListener(this, page), new QrCodeLoadErrorListener(this, page));
            if (AppUtils.isContextAlive(this)) {
                cardListResponse.addParam("api_name", url);
                cardListResponse.addParam("request_json", json);

                // The request is cacheable either way. With API caching off, its entry is
                // soft-expired through invalidate(key, false), so Volley may still return the old
                // copy but also fetches a fresh one.
                cardListResponse.setShouldCache(true);
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    cardListResponse.setCacheDuration(86400000L);// 24 hours
                } else {
                    ObjectHolder.getInstance(this).getRequestQueue().getCache().invalidate(cardListResponse.getCacheKey(), false);

                }
                cardListResponse.setRetryPolicy(new DefaultRetryPolicy(AppConstants.RETRY_COUNT.intValue(), 1, 1.0f));
                ObjectHolder.getInstance(this).addRequest(cardListResponse);
            }
        } else {

            fetchTemplates(page);
        }
    }

    /**
     * Sets the QR box height from dp using screen density: 350 dp on tablets in landscape, 450 dp
     * on tablets in portrait and 250 dp on phones, which is 700, 900 or 500 px at density 2.0.
     * onCreate and every configuration change call it, because the orientation decides the value.
     */
    public void adjustQrHeight() {

        if (AppUtils.isContextAlive(this) && qrRelativeLayout != null) {
            // Get the screen's density
            float scale = getResources().getDisplayMetrics().density;

            // Check if the device is a tablet
            if (AppUtils.isTablet(this)) {

                // Landscape mode
                if (AppUtils.isLandscape(this)) {
                    ViewGroup.LayoutParams params = qrRelativeLayout.getLayoutParams();
                    // Convert 350dp to pixels for landscape mode
                    params.height = (int) (350 * scale);
                    qrRelativeLayout.setLayoutParams(params);
                } else {
                    // Portrait mode
                    ViewGroup.LayoutParams params = qrRelativeLayout.getLayoutParams();
                    // Convert 450dp to pixels for portrait mode
                    params.height = (int) (450 * scale);
                    qrRelativeLayout.setLayoutParams(params);
                }
            } else {
                ViewGroup.LayoutParams params = qrRelativeLayout.getLayoutParams();
                // Convert 250dp to pixels for non-tablet devices
                params.height = (int) (250 * scale);
                qrRelativeLayout.setLayoutParams(params);
            }

        }


    }

    /**
     * Keeps a single non-cancelable spinner. The first call creates and shows it; later calls only
     * change the message and show it again if it was hidden. In this class only onGoogleSignOut
     * and onDestroy dismiss it.
     */
    public void showProgress(String message) {
        try {
            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MM_ShareQrCodeActivityTab.this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(message);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(message);
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(message);
                    progressDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * After a sign-in, the upload continues only when pendingAction is 400; otherwise the sign-in
     * is ignored here.
     */
    @Override
    public void onGoogleAuthSignIn(GoogleAccountInfo googleAccountInfo, SignInAction signInAction) {
        if (pendingAction == 400) {

            uploadNextImage();

        }

    }

    /**
     * Unlinks local designs from their QR codes after sign-out, then resets the QR token, the
     * saved QR list and the QR sync time, and calls startAdLoad, which does nothing if ads have
     * already started.
     */
    @Override
    public void onGoogleSignOut(boolean isSuccess) {

        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } finally {
                // finally sets the field to null even if dismiss throws, so showProgress builds a
                // new dialog next time.
                progressDialog = null;
            }
        }


        if (qrRepository != null) {
            ArrayList<MultiPageJsonList> qrDataList = qrRepository.getAllDesigns();
            if (!qrDataList.isEmpty()) {
                for (MultiPageJsonList qrModel : qrDataList) {
                    // Check if null
                    if (qrModel == null) continue;

                    // Check qrId
                    if (qrModel.getQrId() == null || qrModel.getQrId().isEmpty()) continue;

                    // Check JsonListObjArrayList
                    if (qrModel.getJsonListObjArrayList().isEmpty()) continue;

                    // Check Re_Edit_Id
                    if (qrModel.getReEdit_Id() == null) continue;
                    // A design qualifies only with a QR id, a non-empty page list and a re-edit
                    // id. Its QR fields are cleared on the in-memory object, and then a TaskRunner
                    // runs a MultiTypeHelper task with 18 for it, so N qualifying designs start N
                    // tasks. A throwable from one design is printed and the loop moves on.
                    qrModel.setExportType(0);
                    qrModel.setQrCodeFilePath("");
                    qrModel.setQrId("");
                    qrModel.setCreatedAt("");
                    qrModel.setUpdatedAt("");
                    qrModel.setUpdateCount(0);
                    qrModel.setScanCount(0);
                    qrModel.setPreviewImage("");

                    try {
                        MultiTypeHelper exportQrJson = new MultiTypeHelper(MM_ShareQrCodeActivityTab.this, 18, qrModel, false);
                        AppCallback taskCallback = new AppCallback(18);

                        TaskRunner ick = new TaskRunner();
                        ick.backgroundTask = exportQrJson;
                        ick.resultCallback = taskCallback;
                        ick.execute();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }

            }
        }


        AppSettings.getInstance().setQrCodeSessionToken("");
        AppSettings.getInstance().saveQrCodeList(null);
        AppSettings.getInstance().resetQrLastSyncTime();


        startAdLoad();

    }

    /**
     * Left empty: unsupported services are not handled on this screen.
     */
    @Override
    public void onGoogleServiceNotSupport(boolean isSuccess) {

    }

    /**
     * Left empty: sign-in errors reported here change nothing on this screen.
     */
    @Override
    public void onErrorWithException(Exception e, SignInAction signInAction, AuthAction authAction, String str, boolean isSuccess) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {

            Fragment frag = getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
            // Results are forwarded only to a visible SignInDialog. Otherwise they
            // stop at super.
            if (frag != null && frag instanceof SignInDialog && frag.isVisible()) {
                SignInDialog signInDialog = (SignInDialog) frag;
                signInDialog.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * setResult has to come before super, which finishes the activity; btnBack does the same
     * through finish.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();

    }

    /**
     * One handler for every button registered in onCreate, switched on the view id. urlList is
     * shareUrls, the list of preview links.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();


        String jsonObjectStr = "";
        ArrayList urlList = shareUrls;
        switch (id) {

            case R.id.btnBack:
                setResult(RESULT_OK);
                finish();

                break;
            case R.id.btnCopyQrCodeLink:
                // Copies the link as displayed, which onCreate or OnQRCodeCreate set to the live
                // preview URL.
                AppUtils.copyToClipboard(this, qrLinkText.getText().toString());
                AppUtils.showSuccessToast(this, getString(R.string.qr_link_copied));
                break;
            case R.id.btnDel:

                try {
                    // The confirm dialog deletes nothing itself; ShareQrCodeCallbacks receives the
                    // user's answer.
                    AppDialog confirm = ConfirmDialogFragment2.ofOkCancel(
                            getString(R.string.dialog_confirm),
                            getString(R.string.del_dialog),
                            getString(R.string.delete),
                            getString(R.string.no)
                    );

                    confirm.callback = new ShareQrCodeCallbacks(this);

                    if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                        AppDialog.show(confirm, this);
                    }

                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;

            case R.id.btnEmailQR:

                // The QR-only share buttons need qrCodePath and do nothing without it; each one
                // names its target app package.
                if (qrCodePath != null && !qrCodePath.isEmpty()) {
                    AppUtils.shareImageReadOnly(this, qrCodePath, "com.google.android.gm");
                }

                break;
            case R.id.btnFacebook:

                // A single link is shared with shareImageReadOnly and two or more with
                // shareMultipleImages; an empty list does nothing.
                if (urlList != null && urlList.size() > 0) {
                    if (urlList.size() == 1) {
                        AppUtils.shareImageReadOnly(this, (String) urlList.get(0), "com.facebook.katana");
                    } else {
                        AppUtils.shareMultipleImages(this, urlList, "com.facebook.katana");
                    }
                }


                break;
            case R.id.btnFreeUserGift:
                // Opens the free gift dialog directly, without the testimonial check or the
                // proDialogShown flag that showAdOrGift uses.
                if (AppUtils.isTablet(this)) {

                    showFreeDialog();

                } else {
                    showShareDialog();
                }

                break;
            case R.id.btnHome:
                if (AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)) {
                    Intent intent = new Intent(MM_ShareQrCodeActivityTab.this, MM_HomeCardMainActivityTab.class);
                    // NEW_TASK with CLEAR_TASK replaces the whole task with the home screen, so
                    // Back from there does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("showDialog", 1);
                    intent.putExtra("is_come_form_share_screen", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MM_ShareQrCodeActivityTab.this, MM_HomeCardMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("showDialog", 1);
                    intent.putExtra("is_come_form_share_screen", true);
                    startActivity(intent);
                }
                break;
            case R.id.btnInstagram:

                if (urlList != null && urlList.size() > 0) {
                    if (urlList.size() == 1) {
                        AppUtils.shareImageReadOnly(this, (String) urlList.get(0), "com.instagram.android");
                    } else {
                        AppUtils.shareMultipleImages(this, urlList, "com.instagram.android");
                    }
                }


                break;
            case R.id.btnMassageQR:
                if (qrCodePath != null && !qrCodePath.isEmpty()) {
                    AppUtils.shareImageReadOnly(this, qrCodePath, "com.android.mms");
                }

                break;

            case R.id.btnPrint:


                // There are three outcomes. An existing PDF, as a file path or content URI, goes
                // to the system PrintManager through FilePrintAdapter. A PDF path that no longer
                // resolves does nothing. No PDF path falls back to printPdf with the QR image.
                if (pdfPath != null && !pdfPath.isEmpty()) {


                    if (AppUtils.isContextAlive(baseContext)) {
                        if (pdfPath != null && !pdfPath.isEmpty() && (pdfPath.startsWith("content://") ? FileUtils.existsUri(this, Uri.parse(pdfPath)) : FileUtils.existsFile(pdfPath))) {
                            try {

                                PrintManager printManager = (PrintManager) baseContext.getSystemService(Context.PRINT_SERVICE);
                                FilePrintAdapter printAdapter = new FilePrintAdapter(baseContext, pdfPath);
                                // A print failure only reaches the log, as a printed stack trace.
                                printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
                            } catch (Exception exception) {
                                exception.toString();
                                exception.printStackTrace();
                            }

                        }
                    }


                } else {

                    printPdf();
                }

                break;
            case R.id.btnPrintQR:

                printPdf();

                break;
            case R.id.btnProUserGift:
                if (AppUtils.isTablet(this)) {

                    showProDialogTab();

                } else {
                    showProDialog();
                }
                break;
            case R.id.btnQRCodeWebPreview:
                // With pdfQr 0 the link opens as a web URL, and a toast appears if no app can
                // handle it; other values open it with openPdf, outside that catch.
                if (pdfQr == 0) {
                    try {

                        AppUtils.openUrl(this, qrLinkText.getText().toString());
                    } catch (ActivityNotFoundException exception) {
                        Toast.makeText(this, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                } else {

                    AppUtils.openPdf(this, qrLinkText.getText().toString());
                }

                break;
            case R.id.btnRate:

                // Rate dialog opened by a tap. Unlike onResume and showRatingDialog, it has a
                // later button and isFromUserAction set, skips canShow() so it always shows, and
                // uses key listener 17. On tablets it uses the same 0.3 or 0.5 width ratios.
                try {
                    if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {

                        // Create builder
                        RateDialogBuilder ratingDialog = new RateDialogBuilder(MM_ShareQrCodeActivityTab.this);
                        ratingDialog.icon = ContextCompat.getDrawable(MM_ShareQrCodeActivityTab.this, R.drawable.ob_rate_us_app_logo_with_shadow);

                        ratingDialog.title = getString(R.string.app_name);
                        ratingDialog.showCloseButton = false;
                        ratingDialog.showLaterButton = true;
                        ratingDialog.isFromUserAction = true;
                        ratingDialog.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        ratingDialog.listener = new ShareQrCodeCallbacks(this);


                        RateDialog dialog = ratingDialog.build();


                        if (dialog.getWindow() != null) {
                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                            params.windowAnimations = R.style.WidgetDialogAnimation;
                        }
                        dialog.show(AnimationType.LOTTIE);
                        dialog.setOnKeyListener(new RateDialogBackKeyListener(dialog, 17));

                        if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this) && AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            Display display = null;
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                                if (getWindowManager() != null) {
                                    if (getWindowManager().getDefaultDisplay() != null) {
                                        display = getWindowManager().getDefaultDisplay();
                                    }
                                }
                            }

                            Window window = dialog.getWindow();
                            if (display != null && window != null && window.getAttributes() != null) {
                                display.getMetrics(metrics);
                                lp.copyFrom(window.getAttributes());
                                float widthRatio = AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)
                                        ? (AppUtils.isLandscape(MM_ShareQrCodeActivityTab.this) ? 0.3f : 0.5f)
                                        : 0.9f;
                                lp.width = (int) (metrics.widthPixels * widthRatio);
                                window.setAttributes(lp);
                            }
                        }

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                break;
            case R.id.btnRateUs:
                AppUtils.openPlayStore(MM_ShareQrCodeActivityTab.this, getPackageName());
                break;
            // Opens the full template catalog, in the tablet or phone form, with the QR path to
            // place on templates.
            case R.id.btnSeeAll:
                if (catalogId > 0) {
                    if (AppUtils.isContextAlive(this)) {
                        if (AppUtils.isTablet(this)) {
                            Intent intent = new Intent(this, MM_MarketingTemplateMainActivityTab.class);
                            intent.putExtra("catalog_id", catalogId);
                            intent.putExtra("menu_template", 1);
                            intent.putExtra("is_poster_qr", true);
                            if (qrCodePath != null) {
                                intent.putExtra("replace_qr_image_file", qrCodePath);
                            } else {
                                intent.putExtra("replace_qr_image_file", jsonObjectStr);
                            }

                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, MM_MarketingTemplateMainActivity.class);
                            intent.putExtra("catalog_id", catalogId);
                            intent.putExtra("menu_template", 1);
                            intent.putExtra("is_poster_qr", true);
                            if (qrCodePath != null) {
                                intent.putExtra("replace_qr_image_file", qrCodePath);
                            } else {
                                intent.putExtra("replace_qr_image_file", jsonObjectStr);
                            }

                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.btnShare:

                // A PDF takes priority; without one the links are shared, one or several, as with
                // the other buttons.
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    AppUtils.sharePdf(this, pdfPath, jsonObjectStr);
                } else {
                    if (urlList != null && urlList.size() > 0) {
                        if (urlList.size() == 1) {
                            AppUtils.shareImageReadOnly(this, (String) urlList.get(0), jsonObjectStr);
                        } else {
                            AppUtils.shareMultipleImages(this, urlList, jsonObjectStr);
                        }
                    }
                }


                break;
            case R.id.btnShareQR:

                if (qrCodePath != null && !qrCodePath.isEmpty()) {
                    AppUtils.shareImageReadOnly(this, qrCodePath, jsonObjectStr);
                }

                break;
            case R.id.btnWhatsapp:

                if (pdfPath != null && !pdfPath.isEmpty()) {

                    AppUtils.sharePdf(this, pdfPath, "com.whatsapp");
                } else {
                    if (urlList != null && urlList.size() > 0) {
                        if (urlList.size() == 1) {
                            AppUtils.shareImageReadOnly(this, (String) urlList.get(0), "com.whatsapp");
                        } else {
                            AppUtils.shareMultipleImages(this, urlList, "com.whatsapp");
                        }
                    }
                }


                break;
            case R.id.btnWhatsappQR:

                if (qrCodePath != null && !qrCodePath.isEmpty()) {
                    AppUtils.shareImageReadOnly(this, qrCodePath, "com.whatsapp");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts ShareQrLoadMoreRunnable with 0 to the recycler, then either requests page
     * currentNumber at once or posts the runnable with 1. Posted runnables run later on the UI
     * thread, after this method returns.
     */
    @Override
    public void onLoadMore(int currentNumber, Boolean isLoad) {

        templateRecycler.post(new ShareQrLoadMoreRunnable(this, 0));


        if (isLoad) {
            loadPage(currentNumber);
        } else {

            templateRecycler.post(new ShareQrLoadMoreRunnable(this, 1));
        }


    }

    /**
     * Called only for configuration changes this activity handles itself. On tablets it switches
     * the grid between 4 columns in landscape and 3 in portrait, as setupRecycler does, and
     * rebinds the adapter; phones keep 2 columns. adjustQrHeight runs on every change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils.isTablet(this)) {

            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // The cast relies on setupRecycler having installed a StaggeredGridLayoutManager.
                if (templateRecycler != null && templateRecycler.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) templateRecycler.getLayoutManager()).setSpanCount(4);
                }
                if (templateAdapter != null) {
                    templateAdapter.notifyDataSetChanged();
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (templateRecycler != null && templateRecycler.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) templateRecycler.getLayoutManager()).setSpanCount(3);
                }
                if (templateAdapter != null) {
                    templateAdapter.notifyDataSetChanged();
                }

            }

        }

        adjustQrHeight();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Integer.valueOf throws NumberFormatException if this resource is not a plain integer.
        subCategoryId = Integer.valueOf(getString(R.string.mkt_sub_category_id));


        imageLoader = new ImageLoader(getApplicationContext());
        hasSubscription = AppSettings.getInstance().isPurchaseAdFree();

        // This runs before any compressAndUpload on this screen can write into that folder.
        FileCleaner.clean(MenuMakerApplication.COMPRESS_IMAGE_FOLDER);


        DesignRepository dataSource = new DesignRepository();
        dataSource.resolver = getContentResolver();
        qrRepository = dataSource;

        setContentView(R.layout.mm_activity_qr_share_new);

        DialogUtils.applyInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.scrollView), findViewById(R.id.anchorView));
        anchorLayout = findViewById(R.id.anchorView);

        ImageView bgCardImage = findViewById(R.id.imgBgCard);
        backImage = findViewById(R.id.btnBack);
        homeImage = findViewById(R.id.btnHome);
        rateImage = findViewById(R.id.btnRate);
        fileInfoView = findViewById(R.id.file_info);
        progressBar = findViewById(R.id.progressBar);
        templateImage = findViewById(R.id.templateView);
        printLayout = findViewById(R.id.btnPrint);
        shareButtonLayout = findViewById(R.id.btnShare);
        whatsappLayout = findViewById(R.id.btnWhatsapp);
        instagramButton = findViewById(R.id.btnInstagram);
        facebookButton = findViewById(R.id.btnFacebook);
        rateUsImage = findViewById(R.id.btnRateUs);
        deleteImage = findViewById(R.id.btnDel);
        // Google Ads
        advertiseLayout = findViewById(R.id.layAdvertise);
        adRecycler = findViewById(R.id.listAllAd);

        proCreateCard = findViewById(R.id.layQrProCreateIcon);
        createQrCard = findViewById(R.id.btnCreateQR);
        // ProUser gift
        proGiftImage = findViewById(R.id.btnProUserGift);
        // Free gift icon
        freeGiftImage = findViewById(R.id.btnFreeUserGift);

        imageLayout = findViewById(R.id.layImage);
        qrCodeLayout = findViewById(R.id.layQRCode);
        qrRelativeLayout = findViewById(R.id.rlQr);
        printQrLayout = findViewById(R.id.btnPrintQR);
        emailQrLayout = findViewById(R.id.btnEmailQR);
        messageQrLayout = findViewById(R.id.btnMassageQR);
        whatsappQrLayout = findViewById(R.id.btnWhatsappQR);
        shareQrLayout = findViewById(R.id.btnShareQR);
        qrLinkText = findViewById(R.id.txtQRCodeLink);
        seeAllLayout = findViewById(R.id.btnSeeAll);
        templateRecycler = findViewById(R.id.recyclerListStaticQRTemplate);
        qrPreviewImage = findViewById(R.id.imgQRCodePreview);
        copyLinkImage = findViewById(R.id.btnCopyQrCodeLink);
        webPreviewImage = findViewById(R.id.btnQRCodeWebPreview);
        TextView createQRTextView = findViewById(R.id.txtCreateQR);
        RelativeLayout layCreateBtn = findViewById(R.id.layCreateBtn);

        errorView = findViewById(R.id.errorView);
        emptyView = findViewById(R.id.emptyView);
        TextView errorText = findViewById(R.id.labelError);
        errorProgress = findViewById(R.id.errorProgressBar);
        errorText.setText(getString(R.string.err_error_list));


        // Uploads start from the first file and with an empty QrCodeJson.
        qrCodeJson = new QrCodeJson();
        currentImageIndex = 0;

        DesignRepository dataSource1 = new DesignRepository();
        dataSource1.resolver = getContentResolver();
        qrRepository = dataSource1;


        contentHelper = new ContentResolverHolder();
        contentHelper.contentResolver = getContentResolver();


        Intent eit1 = getIntent();
        // All launch data comes in a nested bundle extra; without it the paths stay null and so
        // does qrCodeId.
        Bundle b = eit1.getBundleExtra("bundle");
        if (b != null) {
            imagePath = b.getString("img_path");
            qrCodePath = b.getString("qr_code_path");
            pdfPath = b.getString("pdf_file_path");
            fileType = b.getString("file_type");
            fileWidthHeight = b.getString("file_width_height");
            b.getInt("sample_height");
            b.getString("multiple_page_json_obj");
            b.getInt("re_edit_id");
            pdfQr = b.getInt("pdf_qr");
            isQrUpdate = b.getBoolean("is_qr_code_update");
            b.getBoolean("is_poster_qr");
            qrCodeId = b.getString("qr_code_id");
        }


        // The link is the live service root, then preview/qr-menu/, then qrCodeId, so an id abc123
        // gives a link ending in preview/qr-menu/abc123.
        String qrData = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrCodeId;
        shareUrls.add(qrData);
        qrLinkText.setText(qrData);


        try {
            // ImageCache.loadBitmap can throw zxing's WriterException, which is caught below; a
            // null bitmap leaves the preview as it was, without the slide-in.
            Bitmap qrBitmap = ImageCache.loadBitmap(this, qrData);
            if (qrBitmap != null) {
                if (qrPreviewImage != null) {
                    qrPreviewImage.setImageBitmap(qrBitmap);
                    YoYo.with(Techniques.SlideInLeft)
                            .duration(1000)
                            .withListener(new AnimationEndListener(3))
                            .playOn(qrPreviewImage);
                }

            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // setupRecycler has to come before reloadTemplates, which notifies the adapter that
        // setupRecycler creates.
        setupRecycler();

        reloadTemplates();


        // The one-time flag is read here before showWhatsNext clears it, so a launch that shows
        // the what's-next dialog skips both the ad picker and the rate-and-gift chain.
        GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(MM_ShareQrCodeActivityTab.this);
        if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            // Users with no cached account get the ad picker; signed-in users get the
            // rate-then-gift chain that refresh also uses.
            if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(MM_ShareQrCodeActivityTab.this)) {

                startAdLoad();

            } else {
                if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !showRatingDialog() && !proDialogShown) {
                    showAdOrGift();
                }


            }

        }
        showWhatsNext();
        showQrPreviewView();

/************************For set margin advertise code *****************************/

        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            // The gift icons' bottom margin is the banner height plus 20 dp when ads show, and 20
            // dp alone when ad-free; a 150 px banner with 20 dp as 60 px gives 210 px.
            int offsetPx = AppCallbacks.dpToPx(this, 20.0F); // margin above banner
            if (proGiftImage != null && proGiftImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) proGiftImage.getLayoutParams();
                params.setMargins(
                        0, 0, 0,
                        getAdSize(this).getHeightInPixels(this) + offsetPx
                );
                proGiftImage.requestLayout();
                proGiftImage.postInvalidate();
            }
            if (freeGiftImage != null && freeGiftImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) freeGiftImage.getLayoutParams();
                params.setMargins(
                        0, 0, 0,
                        getAdSize(this).getHeightInPixels(this) + offsetPx
                );
                freeGiftImage.requestLayout();
                freeGiftImage.postInvalidate();
            }

        } else {
            int offsetPx = AppCallbacks.dpToPx(this, 20.0F);
            if (proGiftImage != null && proGiftImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) proGiftImage.getLayoutParams();
                params.setMargins(
                        0, 0, 0,
                        offsetPx
                );
                proGiftImage.requestLayout();
                proGiftImage.postInvalidate();
            }
            if (freeGiftImage != null && freeGiftImage.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) freeGiftImage.getLayoutParams();
                params.setMargins(
                        0, 0, 0,
                        offsetPx
                );
                freeGiftImage.requestLayout();
                freeGiftImage.postInvalidate();
            }
        }

/************************For get Gift animation code *****************************/
        if (proGiftImage != null) {
            // repeat(-1) loops the wobble until onDestroy stops it. Only the icon matching
            // ViewHelpers.isFlagEnabled animates, the same split showQrPreview uses.
            if (ViewHelpers.isFlagEnabled()) {
                giftAnimations.add(YoYo.with(Techniques.Wobble)
                        .duration(700)
                        .repeat(-1)
                        .playOn(proGiftImage));
            }
        }

        if (freeGiftImage != null) {
            if (!ViewHelpers.isFlagEnabled()) {
                giftAnimations.add(YoYo.with(Techniques.Wobble)
                        .duration(700)
                        .repeat(-1)
                        .playOn(freeGiftImage));
            }

        }
        // The views from backImage to seeAllLayout are used without null checks, so the layout
        // must contain those ids; only the gift icons are optional.
        backImage.setOnClickListener(this);
        homeImage.setOnClickListener(this);
        rateImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        rateUsImage.setOnClickListener(this);
        shareButtonLayout.setOnClickListener(this);
        printLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        templateImage.setOnClickListener(this);
        createQrCard.setOnClickListener(this);
        if (proGiftImage != null) {
            proGiftImage.setOnClickListener(this);
        }
        if (freeGiftImage != null) {
            freeGiftImage.setOnClickListener(this);
        }
        copyLinkImage.setOnClickListener(this);
        webPreviewImage.setOnClickListener(this);
        printQrLayout.setOnClickListener(this);
        emailQrLayout.setOnClickListener(this);
        messageQrLayout.setOnClickListener(this);
        whatsappQrLayout.setOnClickListener(this);
        shareQrLayout.setOnClickListener(this);


        seeAllLayout.setOnClickListener(this);

        if (isQrUpdate) {
            AppUtils.showSuccessToast(this, getString(R.string.qr_code_updated_successfully));
        }

        // Tapping the error view calls ClickActionListener with 23.
        errorView.setOnClickListener(new ClickActionListener(this, 23));


        adjustQrHeight();
        // Adjust freeGiftImage width to 100dp if it is a tablet and not null
        if (AppUtils.isContextAlive(this) && freeGiftImage != null) {
            // On tablets the free gift icon is set to 100 dp wide, which is 200 px at density 2.0.
            float scale = getResources().getDisplayMetrics().density;

            if (AppUtils.isTablet(this)) {
                // Set width to 100dp
                ViewGroup.LayoutParams params = freeGiftImage.getLayoutParams();
                params.width = (int) (100 * scale);
                freeGiftImage.setLayoutParams(params);
            }
        }


    }

    /**
     * Releases listeners, views, dialogs, animations and callbacks after super.onDestroy.
     * imageLoader.clear(templateImage) runs before imageLoader is set to null further down, and
     * the retry runnable is removed from its handler before both references are dropped, so a
     * pending ad start does not fire after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (templateImage != null) {
            templateImage.setOnClickListener(null);
            imageLoader.clear(templateImage);
        }
        if (shareButtonLayout != null) {
            shareButtonLayout.setOnClickListener(null);
            shareButtonLayout = null;
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            facebookButton = null;
        }
        if (instagramButton != null) {
            instagramButton.setOnClickListener(null);
            instagramButton = null;
        }
        if (deleteImage != null) {
            deleteImage.setOnClickListener(null);
            deleteImage = null;
        }
        if (rateUsImage != null) {
            rateUsImage.setOnClickListener(null);
            rateUsImage = null;
        }

        if (fileInfoView != null) {
            fileInfoView = null;
        }
        if (backImage != null) {
            backImage.setOnClickListener(null);
            backImage = null;
        }
        if (homeImage != null) {
            homeImage.setOnClickListener(null);
            homeImage = null;
        }

        if (rateImage != null) {
            rateImage.setOnClickListener(null);
            rateImage = null;
        }

        if (printLayout != null) {
            printLayout.setOnClickListener(null);
            printLayout = null;
        }
        if (whatsappLayout != null) {
            whatsappLayout.setOnClickListener(null);
            whatsappLayout = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (advertiseLayout != null) {
            advertiseLayout.removeAllViews();
            advertiseLayout = null;
        }
        if (adRecycler != null) {
            adRecycler.setAdapter(null);
            adRecycler = null;

        }
        if (imageLoader != null) {
            imageLoader = null;
        }

        if (baseContext != null) {
            baseContext = null;
        }

        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            progressDialog = null;
        }
        for (YoYo.YoYoString giftAnimation : giftAnimations) {
            giftAnimation.stop(true);
        }
        giftAnimations.clear();
        Handler handler = this.handler;
        if (handler != null) {
            // Remove the delayed callback
            if (this.retryRunnable != null) {
                handler.removeCallbacks(this.retryRunnable);
                this.handler = null;
                this.retryRunnable = null;
            }
        }
        String tag = TAG;
        if (tag != null) {
            TAG = null;
        }

        if (imagePath != null) {
            imagePath = null;
        }
        String fileType = this.fileType;
        if (fileType != null) {
            this.fileType = null;
        }

        if (this.fileWidthHeight != null) {
            this.fileWidthHeight = null;
        }

        if (previewLoaded) {
            previewLoaded = false;
        }
    }

    /**
     * Runs on every return to the screen. It refreshes the gift icons, the pro card and the grid,
     * and may then show the automatic rate dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        showQrPreview();
        if (AppSettings.getInstance().isPurchaseAdFree()) {

            // The pro card hides when ad-free. When not ad-free, it shows unless the one-time flag
            // is set, in which case its visibility is left as it was.
            proCreateCard.setVisibility(View.GONE);
        } else {
            if (!AppSettings.getInstance().isQrCodeOnetimeGenerated())
                proCreateCard.setVisibility(View.VISIBLE);
        }
        // Once loadQrPreview has loaded a path, every later resume posts scheduleReload.
        if (previewLoaded) {
            scheduleReload();
        }

        AppSettings.getInstance().isPurchaseAdFree();
        // The grid is rebound only when the ad-free state differs from the stored snapshot, for
        // example false at onCreate and true now; the snapshot is then updated.
        if (AppSettings.getInstance().isPurchaseAdFree() != hasSubscription) {
            hasSubscription = AppSettings.getInstance().isPurchaseAdFree();
            RecyclerView.Adapter adapter = templateAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }


        // Same automatic rate dialog as showRatingDialog, but with key listener 15. When canShow()
        // is false the method returns here; otherwise the dialog opens on each resume where
        // canShow() allows it, sized on tablets like the others.
        try {
            if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {

                // Create builder
                RateDialogBuilder ratingDialog = new RateDialogBuilder(MM_ShareQrCodeActivityTab.this);
                ratingDialog.icon = ContextCompat.getDrawable(MM_ShareQrCodeActivityTab.this, R.drawable.ob_rate_us_app_logo_with_shadow);

                ratingDialog.title = getString(R.string.app_name);
                ratingDialog.showCloseButton = false;
                ratingDialog.showLaterButton = false;
                ratingDialog.isFromUserAction = false;
                ratingDialog.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                ratingDialog.listener = new CallbackRouter2(MM_ShareQrCodeActivityTab.this, 10);

                RateDialog dialog = ratingDialog.build();

                if (!dialog.canShow()) {
                    return;
                }

                if (dialog.getWindow() != null) {
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show(AnimationType.LOTTIE);
                dialog.setOnKeyListener(new RateDialogBackKeyListener(dialog, 15));

                if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this) && AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    Display display = null;
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                    if (AppUtils.isContextAlive(MM_ShareQrCodeActivityTab.this)) {
                        if (getWindowManager() != null) {
                            if (getWindowManager().getDefaultDisplay() != null) {
                                display = getWindowManager().getDefaultDisplay();
                            }
                        }
                    }

                    Window window = dialog.getWindow();
                    if (display != null && window != null && window.getAttributes() != null) {
                        display.getMetrics(metrics);
                        lp.copyFrom(window.getAttributes());
                        float widthRatio = AppUtils.isTablet(MM_ShareQrCodeActivityTab.this)
                                ? (AppUtils.isLandscape(MM_ShareQrCodeActivityTab.this) ? 0.3f : 0.5f)
                                : 0.9f;
                        lp.width = (int) (metrics.widthPixels * widthRatio);
                        window.setAttributes(lp);
                    }
                }

            }

        } catch (Throwable t) {
            t.printStackTrace();

        }

    }

}
