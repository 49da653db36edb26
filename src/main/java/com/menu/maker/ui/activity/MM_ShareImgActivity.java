package com.menu.maker.ui.activity;

import unnamed.AppServiceConfig;
import unnamed.BundleUtils2;
import unnamed.SessionTokenResponse;
import unnamed.AppCallbacks;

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
import com.android.volley.Request;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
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
import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.AdapterUpdateTask;
import unnamed.AnimationType;
import unnamed.AnimationEndListener;
import unnamed.ApiRequest;
import unnamed.AppDialog;
import unnamed.AppConstants;
import unnamed.AppJson;
import unnamed.InHouseAdStore;
import unnamed.AppUtils;
import unnamed.AuthAction;
import unnamed.TestimonialBackKeyListener;
import unnamed.RateDialogBackKeyListener;
import unnamed.BackgroundScheduler;
import unnamed.BaseActivity;
import unnamed.ImageCache;
import unnamed.BitmapPrintCallback;
import unnamed.FileCleaner;
import unnamed.CardListResponse;
import unnamed.CatalogRequest;
import unnamed.CheckBoxListener;
import unnamed.ClickActionListener;
import unnamed.CrashReporter;
import unnamed.ConfirmDialogFragment2;
import unnamed.GoogleDriveAuthManager;
import unnamed.ContentResolverHolder;
import unnamed.DesignRepository;
import unnamed.DeviceInfoProvider;
import unnamed.TestimonialDialogKeyListener;
import unnamed.DialogManager;
import unnamed.DialogUtils;
import unnamed.TaskRunner;
import unnamed.FilePrintAdapter;
import unnamed.FileUtils;
import unnamed.GoogleAccountInfo;
import unnamed.GsonProvider;
import unnamed.ImageCompressor;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.AppSettings;
import unnamed.ImageRequestCallbacks;
import unnamed.LoadMoreListener2;
import unnamed.LoadPriority;
import unnamed.BackgroundExecutor;
import unnamed.AdListAdapter;
import unnamed.MediaScanListener;
import unnamed.MenuTemplate;
import unnamed.MultiEventListener;
import unnamed.MultiPageJsonList;
import unnamed.MultiTypeHelper;
import unnamed.PaywallManager;
import unnamed.ViewActionHandler;
import unnamed.PermissionsListener;
import unnamed.RemoteConfigManager;
import unnamed.PreviewImage;
import unnamed.PurchaseListener;
import unnamed.QRCodeCallback;
import unnamed.QrCodeJson;
import unnamed.QrMenuDetailsRequest;
import unnamed.QrShareCallback;
import unnamed.MultipartUploadRequest;
import unnamed.RateDialog;
import unnamed.RateDialogBuilder;
import unnamed.SignInCloseListener;
import unnamed.NoOpResourceTarget;
import unnamed.ShareImgSheetClickListener;
import unnamed.ShareDialogCallback;
import unnamed.ShareImgDialogClickListener;
import unnamed.ShareImgTemplateErrorListener;
import unnamed.ShareFeedbackCallback;
import unnamed.ShareImageErrorListener;
import unnamed.ShareImgFeedbackListener;
import unnamed.ShareImgResponseListener;
import unnamed.ShareImgTemplatePageListener;
import unnamed.ShareResponseListener;
import unnamed.SignInAction;
import unnamed.SignInDialog;
import unnamed.SignInListener;
import unnamed.SignInRequest;
import unnamed.StickerPagerAdapter;
import unnamed.TokenResponse;
import unnamed.UiUtils;
import unnamed.UploadResponse;
import unnamed.ViewHelpers;
import unnamed.ObjectHolder;

/**
 * Acts as the click listener for every button wired in onCreate. It receives finished QR codes
 * through OnQRCodeCreate and paging requests from the template grid through onLoadMore. Google
 * sign-in results and sign-out arrive through the SignInListener and SignInCloseListener methods.
 * Helper listener objects are built with this activity and a mode number, and they are handed this
 * instance, so its public fields and methods form the surface those helpers work against.
 */
public class MM_ShareImgActivity extends BaseActivity implements View.OnClickListener, QRCodeCallback, LoadMoreListener2, SignInListener, SignInCloseListener {

    public static String TAG = "MM_ShareImgActivity";
    public RecyclerView adRecyclerView;
    public AdListAdapter adapter;
    public LinearLayout printLayout;
    public LinearLayout whatsappLayout;
    public LinearLayout shareLayoutAlt;
    public LinearLayout facebookLayout;
    public LinearLayout instagramLayout;
    public ProgressBar progressBar;
    /**
     * Set to true when the create-QR button is tapped, so further taps are ignored while it stays
     * true. onClick does not clear it itself; the same tap posts getDismissRunnable() 500 ms later
     * through getHandler().
     */
    public boolean isCreatingQr;
    public TextView fileInfoText;
    public TextView createQrText;
    public LinearLayout adContainer;
    public ProgressDialog progressDialog;
    public CardView qrProIconCard;
    public CardView createQrCard;
    public LinearLayout imageLayout;
    public LinearLayout qrCodeLayout;
    /**
     * Supplies the preview image and the image lists sent in each QrMenuDetailsRequest built by
     * uploadQrFile. onCreate, and loadSampleFiles for a record that already has a QR id, replace
     * it with a fresh empty QrCodeJson before an upload run.
     */
    public QrCodeJson qrCodeResponse;
    public RelativeLayout qrRelativeLayout;
    public LinearLayout containerLayout;
    /**
     * Read only in onGoogleAuthSignIn when no QR creation is pending: 400 retries uploadQrFile,
     * 404 restarts with loadSampleFiles, and any other value does nothing after sign-in.
     */
    public int lastErrorCode;
    public LinearLayout printQrLayout;
    public LinearLayout emailQrLayout;
    public LinearLayout messageQrLayout;
    public LinearLayout whatsappQrLayout;
    public CardView removeWatermarkCard;
    public LinearLayout shareQrLayout;
    public LinearLayout anchorLayout;
    public LinearLayout seeAllLayout;
    public ImageView qrPreviewImage;
    public ImageView copyLinkImage;
    public ImageView webPreviewImage;
    public TextView qrLinkText;
    public Context context;
    public RecyclerView staticQrRecycler;
    public ImageView templateImage;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ImageView deleteButton;
    public ProgressBar errorProgressBar;
    public ImageView rateUsButton;
    public RelativeLayout createButtonLayout;
    /**
     * Created in onCreate on the application context and nulled in onDestroy. loadPrintImage
     * recreates it when null; loadQrPreview skips loading when it is null; loadTemplateImage uses
     * it without a check.
     */
    public ImageLoader imageLoader;
    public ImageView proGiftButton;
    public ImageView freeGiftButton;
    /**
     * handler and adapterUpdateTask are filled lazily by getHandler and getDismissRunnable.
     * onDestroy removes that cached runnable from this handler, so only posts made through both
     * getters can be cancelled there.
     */
    public Handler handler;
    public AdapterUpdateTask adapterUpdateTask;
    public DesignRepository designRepository;
    public ContentResolverHolder contentResolverHolder;
    public MenuTemplate menuTemplate;
    public ImageView proGiftQrButton;
    /**
     * Adapter for the poster-template grid, recreated by every setupRecycler call. The static
     * callbacks and removal helpers check it for null before notifying it.
     */
    public StickerPagerAdapter previewAdapter;
    public ImageView freeGiftQrButton;
    public FileCleaner cacheHelper;
    public ImageView backButton;
    public ImageView homeButton;
    public ImageView rateButton;
    public ImageView bgCardImage;
    /**
     * The exported design record. It stays null when the launch intent carries no "bundle" extra.
     * Most readers null-check it, but startEditor and the see-all handler read it directly, so
     * those paths expect it to be set.
     */
    public MultiPageJsonList multiPageJsonList = null;
    public final ArrayList jsonList = new ArrayList<>();
    /**
     * One preview path per page, filled in onCreate: the page's sample image when non-empty, else
     * its save file path. Pages with neither are skipped, so an index here can differ from the
     * page index. Sharing uses this list, and saveSharedFiles pairs its index i with index i of
     * the moved files.
     */
    public final ArrayList imagePaths = new ArrayList<>();
    /**
     * Files to upload for the QR menu, rebuilt by loadSampleFiles from the page sample images.
     * Only files whose length is greater than zero are added, and uploadQrFile indexes into it
     * with currentPageIndex.
     */
    public final ArrayList sampleFiles = new ArrayList<>();
    /**
     * Backing list handed to StickerPagerAdapter in setupRecycler. setupRecycler and reloadItems
     * clear it, and the notifyItemRemoved positions in removeLoadingItem and removeNullItem are
     * computed from its size after removal.
     */
    public final ArrayList menuTemplates = new ArrayList<>();
    public String imgPath = null;
    public String qrFilePath = null;
    public String pdfFilePath = null;
    /**
     * fileType and fileWidthHeight are overwritten from the bundle in onCreate, and the file-info
     * line joins them with the size, so a missing key shows up in that text as null.
     */
    public String fileType = "";
    public String fileWidthHeight = "";
    public double fileSizeMb = 0.0;
    public int sampleHeight = 0;
    public int unusedIndex = 1;
    public int sampleWidth = 0;
    /**
     * -1 means "do not look up a stored design". Bundle.getInt returns 0 for a missing key, so a
     * bundle without re_edit_id sets this to 0 and onCreate will query the repository with id 0.
     */
    public int reEditId = -1;
    /**
     * Fixed to 1050 here; fetchTemplates sends it as the catalog id, and the see-all handler opens
     * only when it is positive and passes it on.
     */
    public final int catalogId;
    public int subCategoryId;
    public boolean hasPendingImage;
    public boolean isQrCodeUpdate;
    public boolean isPosterQr;
    /**
     * Ad-free state when it was last checked. onResume compares the current state with it and
     * calls notifyDataSetChanged on the template grid when they differ, so the cells can redraw
     * for the new state.
     */
    public boolean wasPremium;
    public boolean hasLoadedItems;
    /**
     * Set by showStartupDialogs when a gift sheet or dialog is shown. onCreate, refresh and the QR
     * startup path check it so that the startup dialogs are not offered a second time in one
     * activity instance.
     */
    public boolean paywallShown;
    /**
     * Set when create-QR is tapped while the user is not signed in and the picker is opened
     * instead. onGoogleAuthSignIn clears it and resumes with loadSampleFiles.
     */
    public boolean pendingQrCreate;
    /**
     * Handles for the repeating wobble animations started in onCreate. onDestroy stops each one
     * and clears the list, because repeat(-1) would otherwise keep them running.
     */
    private final ArrayList<YoYo.YoYoString> giftAnimations = new ArrayList<>();
    /**
     * Index into sampleFiles of the file uploadQrFile sends next. onCreate and loadSampleFiles
     * reset it to 0 before a run. It also decides isLastPage: with 3 files, index 2 gives 2 + 1 ==
     * 3, so 1.
     */
    public int currentPageIndex;
    public boolean unusedFlag;
    public String giftCardTitle;
    /**
     * onCreate sets isPremium to the ad-free state and wasFree to its opposite. onResume acts when
     * the user was free and has since bought: it then flips both flags, so the watermark move runs
     * once per instance.
     */
    public boolean isPremium;
    public boolean wasFree;

    /**
     * Sets every mutable field to its starting value; catalogId is final and is assigned only
     * here. The argument passed to BaseActivity is 0.
     */
    public MM_ShareImgActivity() {
        super(0);
        catalogId = 1050;
        subCategoryId = 0;
        hasPendingImage = false;
        isQrCodeUpdate = false;
        isPosterQr = false;
        wasPremium = false;
        hasLoadedItems = false;
        paywallShown = false;
        pendingQrCreate = false;
        currentPageIndex = 0;
        unusedFlag = false;
        giftCardTitle = "";
        isPremium = false;
        wasFree = false;
    }

    /**
     * Static hook run when a page of templates has arrived. It first drops a trailing null entry
     * and the -11 marker entry so that positions match before anything else is inserted. On page 1
     * with an empty backing list it either appends the collected items and marks hasLoadedItems,
     * or calls showErrorView. When hasMore is true and the adapter and recycler exist, it sets the
     * adapter's hasMore to FALSE and posts AdapterUpdateTask mode 4 to the recycler, so that
     * adapter work runs in a later main-thread message instead of inside the current callback.
     */
    public static void onTemplatesLoaded(MM_ShareImgActivity activity, int page, boolean hasMore) {
        activity.removeNullItem();
        activity.removeLoadingItem();
        ArrayList menuTemplates = activity.menuTemplates;
        if (page == 1 && (menuTemplates == null || menuTemplates.size() == 0)) {
            ArrayList list = new ArrayList<>();
            if (list.size() > 0) {
                menuTemplates.addAll(list);
                StickerPagerAdapter previewAdapter = activity.previewAdapter;
                previewAdapter.notifyItemInserted(previewAdapter.items.size());
                activity.hasLoadedItems = true;
            } else {
                activity.showErrorView();
            }
        }
        if (hasMore) {
            StickerPagerAdapter previewAdapter = activity.previewAdapter;
            if (previewAdapter != null) {
                RecyclerView recycler = activity.staticQrRecycler;
                if (recycler != null && menuTemplates != null) {
                    previewAdapter.hasMore = Boolean.FALSE;
                    recycler.post(new AdapterUpdateTask(activity, 4));
                }
            }
        }
    }

    /**
     * Static counterpart of showErrorView for the empty state. A non-empty template list hides the
     * empty view, error view and progress bar. An empty list shows the empty view and hides the
     * error view, leaving the progress bar as it was. Nothing happens unless all three views
     * exist.
     */
    public static void updateEmptyViews(MM_ShareImgActivity activity) {
        if ((activity.emptyView != null) && (activity.errorView != null) && (activity.errorProgressBar != null)) {
            ArrayList menuTemplates = activity.menuTemplates;
            if (menuTemplates != null && menuTemplates.size() != 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.GONE);
                activity.errorProgressBar.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Export type 2 shows the QR block and hides the image block; every other case shows the image
     * block, including a null record or a null export type. Each view is null-checked separately.
     */
    public final void updateQrVisibility() {
        if (multiPageJsonList != null && multiPageJsonList.getExportType() != null && multiPageJsonList.getExportType().intValue() == 2) {
            if (qrCodeLayout != null) qrCodeLayout.setVisibility(View.VISIBLE);
            if (imageLayout != null) imageLayout.setVisibility(View.GONE);
        } else {
            if (qrCodeLayout != null) qrCodeLayout.setVisibility(View.GONE);
            if (imageLayout != null) imageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lazily creates the FileCleaner. onCreate already assigns one, but the watermark helpers go
     * through this getter so that they still get an instance if the field is null.
     */
    public final FileCleaner getCacheHelper() {
        if (cacheHelper == null) {
            cacheHelper = new FileCleaner(this);
        }
        return cacheHelper;
    }

    /**
     * Opens the tablet or phone editor for a poster template and waits for a result under request
     * code 142199. onActivityResult only forwards that code to a visible sign-in dialog and
     * handles code 123, so this code gets no further handling here. The QR image path is passed as
     * an empty string rather than null when the record has none. Any throwable is only logged, so
     * a failed launch leaves the user on this screen.
     */
    public final void startEditor(float previewWidth, float previewHeight, int
            isOffline, int templateId, int isFree, String
                                     jsonObj, String multiJsonObj, String sampleImg, String templateName, ArrayList sequenceList) {
        multiPageJsonList.getQrCodeFilePath();
        try {
            if (AppUtils.isContextAlive(this)) {
                Intent intent;
                if (AppUtils.isTablet(this)) {
                    intent = new Intent(this, MM_EditActivity_v2Tab.class);

                } else {
                    intent = new Intent(this, MM_EditActivity_v2.class);
                }
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("multiple_images_obj", multiJsonObj);
                intent.putExtra("replace_qr_image_file", multiPageJsonList.getQrCodeFilePath() != null ? multiPageJsonList.getQrCodeFilePath() : "");
                intent.putExtra("multiple_img_sequence", sequenceList);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("json_id", templateId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", previewWidth);
                intent.putExtra("sample_height", previewHeight);
                intent.putExtra("is_marketing_template", true);
                intent.putExtra("is_poster_qr", true);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("template_name", templateName);
                intent.putExtra("template_type", "marketing");
                intent.putExtra("category_name", "QR Poster");
                intent.putExtra("template_id", "" + templateId);
                // is_pro is the inverse of isFree, sent as a string: isFree 0 gives "1" and isFree
                // 1 gives "0". template_id is likewise sent as a string built from the int.
                intent.putExtra("is_pro", "" + (isFree == 0 ? 1 : 0));
                intent.putExtra("is_from", "qr_result_screen");
                intent.putExtra("come_from", "pro_poster");
                intent.putExtra("is_from_QR", "1");
                startActivityForResult(intent, 142199);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Launches the editor for the template stored in menuTemplate; it does nothing when that is
     * null. The comma-separated page sequence becomes a list, for example "2,0,1" becomes
     * ["2","0","1"], and a null or empty sequence gives an empty list. Offline templates
     * (getIsOffline() == 1) are serialized whole to JSON and sent with id 0. Online ones are sent
     * by json id with an empty JSON string, so the editor receives either full data or an id,
     * never both.
     */
    public final void openEditor() {
        if (menuTemplate != null) {
            String pagesSequence = menuTemplate.getPagesSequence();
            ArrayList<String> sequenceList = new ArrayList<>();
            if (pagesSequence != null && !pagesSequence.isEmpty()) {
                String[] sequenceArray = pagesSequence.split(",");
                sequenceList = new ArrayList<>(Arrays.asList(sequenceArray));
            }
            String multiJsonObj = menuTemplate.getMultipleImages();

            if (menuTemplate.getIsOffline().intValue() == 1) {
                String jsonObj = GsonProvider.getGson().toJson(menuTemplate, MenuTemplate.class);
                String sampleImg = menuTemplate.getSampleImg();
                startEditor(menuTemplate.getWidth(), menuTemplate.getHeight(), 1, 0, menuTemplate.getIsFree(), jsonObj, multiJsonObj, sampleImg, menuTemplate.getTemplateName(), sequenceList);
            } else {
                int templateId = menuTemplate.getJsonId();
                String sampleImg = menuTemplate.getSampleImg();
                startEditor(menuTemplate.getWidth(), menuTemplate.getHeight(), 0, templateId, menuTemplate.getIsFree(), "", multiJsonObj, sampleImg, menuTemplate.getTemplateName(), sequenceList);
            }
        }
    }

    /**
     * Slides the visible preview in from the left over 1000 ms. The target is the QR preview when
     * the export type is 2 and the template image otherwise, matching the layout chosen by
     * updateQrVisibility.
     */
    public final void animateQrPreview() {
        YoYo.with(Techniques.SlideInLeft).duration(1000L).withListener(new AnimationEndListener(1))
                .playOn(multiPageJsonList != null && multiPageJsonList.getExportType() != null && multiPageJsonList.getExportType().intValue() == 2 ? qrPreviewImage : templateImage);
    }

    /**
     * Keeps the base context in the context field. Printing, the gift dialogs, uploadQrFile and
     * showSnackbar read it later. onDestroy sets it to null, so those paths then see no context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        context = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sub-category id is stored as a string resource and parsed here; Integer.valueOf
        // throws if the resource is not a plain integer, which would stop onCreate.
        subCategoryId = Integer.valueOf(getString(R.string.mkt_sub_category_id));
        imageLoader = new ImageLoader(getApplicationContext());
        wasPremium = AppSettings.getInstance().isPurchaseAdFree();

        cacheHelper = new FileCleaner(this);
        // Empties the folder that prepareFileUpload writes compressed copies into, so compressed
        // files from an earlier run are not reused.
        FileCleaner.delete(MenuMakerApplication.COMPRESS_IMAGE_FOLDER);

        DesignRepository repository = new DesignRepository();
        repository.resolver = getContentResolver();
        designRepository = repository;
        setContentView(R.layout.mm_activity_share_new);

        DialogUtils.applyWindowInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.scrollView), findViewById(R.id.anchorView));

        removeWatermarkCard = findViewById(R.id.btnRemoveWaterMark);
        anchorLayout = findViewById(R.id.anchorView);
        bgCardImage = findViewById(R.id.imgBgCard);
        backButton = findViewById(R.id.btnBack);
        homeButton = findViewById(R.id.btnHome);
        rateButton = findViewById(R.id.btnRate);
        fileInfoText = findViewById(R.id.file_info);
        progressBar = findViewById(R.id.progressBar);
        templateImage = findViewById(R.id.templateView);
        printLayout = findViewById(R.id.btnPrint);
        shareLayoutAlt = findViewById(R.id.btnShare);
        whatsappLayout = findViewById(R.id.btnWhatsapp);
        instagramLayout = findViewById(R.id.btnInstagram);
        facebookLayout = findViewById(R.id.btnFacebook);
        rateUsButton = findViewById(R.id.btnRateUs);
        deleteButton = findViewById(R.id.btnDel);
        adContainer = findViewById(R.id.layAdvertise);
        adRecyclerView = findViewById(R.id.listAllAd);
        qrProIconCard = findViewById(R.id.layQrProCreateIcon);
        createQrCard = findViewById(R.id.btnCreateQR);
        proGiftButton = findViewById(R.id.btnProUserGift);
        freeGiftButton = findViewById(R.id.btnFreeUserGift);
        imageLayout = findViewById(R.id.layImage);
        qrCodeLayout = findViewById(R.id.layQRCode);
        qrRelativeLayout = findViewById(R.id.rlQr);
        containerLayout = findViewById(R.id.containerLayout);
        printQrLayout = findViewById(R.id.btnPrintQR);
        emailQrLayout = findViewById(R.id.btnEmailQR);
        messageQrLayout = findViewById(R.id.btnMassageQR);
        whatsappQrLayout = findViewById(R.id.btnWhatsappQR);
        shareQrLayout = findViewById(R.id.btnShareQR);
        qrLinkText = findViewById(R.id.txtQRCodeLink);
        proGiftQrButton = findViewById(R.id.btnProUserGiftQR);
        freeGiftQrButton = findViewById(R.id.btnFreeUserGiftQR);
        seeAllLayout = findViewById(R.id.btnSeeAll);
        staticQrRecycler = findViewById(R.id.recyclerListStaticQRTemplate);
        qrPreviewImage = findViewById(R.id.imgQRCodePreview);
        copyLinkImage = findViewById(R.id.btnCopyQrCodeLink);
        webPreviewImage = findViewById(R.id.btnQRCodeWebPreview);
        createQrText = findViewById(R.id.txtCreateQR);
        createButtonLayout = findViewById(R.id.layCreateBtn);
        errorView = findViewById(R.id.errorView);
        emptyView = findViewById(R.id.emptyView);
        TextView errorText = findViewById(R.id.labelError);
        errorProgressBar = findViewById(R.id.errorProgressBar);
        errorText.setText(getString(R.string.err_error_list));

        qrCodeResponse = new QrCodeJson();
        currentPageIndex = 0;
        DesignRepository repository1 = new DesignRepository();
        repository1.resolver = getContentResolver();
        designRepository = repository1;
        ContentResolverHolder resolverHolder = new ContentResolverHolder();
        resolverHolder.contentResolver = getContentResolver();
        contentResolverHolder = resolverHolder;

        // Every launch value comes from the nested "bundle" extra. Without it all fields keep
        // their defaults and multiPageJsonList stays null, which sends onCreate down the image
        // branch with no record.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        if (bundle != null) {
            imgPath = bundle.getString("img_path");
            pdfFilePath = bundle.getString("pdf_file_path");
            fileType = bundle.getString("file_type");
            fileWidthHeight = bundle.getString("file_width_height");
            sampleWidth = bundle.getInt("sample_width");
            sampleHeight = bundle.getInt("sample_height");
            bundle.getString("multiple_page_json_obj");
            reEditId = bundle.getInt("re_edit_id");
            isQrCodeUpdate = bundle.getBoolean("is_qr_code_update");
            isPosterQr = bundle.getBoolean("is_poster_qr");

            // Resolution order: with an id other than -1 the stored design is loaded from the
            // repository, and if none is found the serialized "multiple_page_json_obj" is used.
            // For example, re_edit_id 7 with no stored row falls back to the bundle copy. With id
            // -1, or without a repository, the bundle copy is used directly.
            int id = reEditId;
            DesignRepository designRepository = this.designRepository;
            MultiPageJsonList card;
            if (designRepository != null) {
                if (id != -1) {
                    card = designRepository.getDesignById(id);
                    if (card == null) {
                        card = (MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj");
                    }
                } else {
                    card = (MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj");
                }
            } else {
                card = (MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj");
            }
            multiPageJsonList = card;
        }

        // The assignment inside the condition stores the current ad-free state in isPremium, and
        // wasFree becomes its opposite; onResume relies on this pair to detect a purchase made
        // while the screen is open.
        if (isPremium = AppSettings.getInstance().isPurchaseAdFree()) {
            wasFree = false;
        } else {
            wasFree = true;
        }

        if (removeWatermarkCard != null) {
            removeWatermarkCard.setOnClickListener(this);
        }

        if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null) {
            jsonList.addAll(multiPageJsonList.getJsonListObjArrayList());
        }

        // Builds imagePaths in page order. A page with an empty sample image and save path
        // "/x/p1.png" contributes "/x/p1.png". A page with both values empty contributes nothing.
        if (jsonList != null && jsonList.size() > 0) {
            for (Object object : jsonList) {

                MenuTemplate jsonListObj = (MenuTemplate) object;
                if (jsonListObj != null) {
                    String sampleImg = "";
                    if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) {
                        sampleImg = jsonListObj.getSampleImg();
                    } else if (jsonListObj.getSaveFilePath() != null && !jsonListObj.getSaveFilePath().isEmpty()) {
                        sampleImg = jsonListObj.getSaveFilePath();
                    }

                    if (sampleImg != null && !sampleImg.isEmpty()) {
                        imagePaths.add(sampleImg);
                    }
                }
            }
        }

        // QR layout. The public link is the QR service root, plus "preview/qr-menu/", plus the QR
        // id, so id abc ends in "preview/qr-menu/abc". It becomes the text that the copy and
        // web-preview buttons later read back.
        if (multiPageJsonList != null && multiPageJsonList.getExportType().intValue() == 2) {
            String qrUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + multiPageJsonList.getQrId();
            qrLinkText.setText(qrUrl);
            qrFilePath = multiPageJsonList.getQrCodeFilePath();
            // A saved QR image file is preferred. Without one, a bitmap is rendered from the link
            // and animated in. Only RuntimeException is caught around that rendering.
            if (qrFilePath != null && !qrFilePath.isEmpty()) {
                loadQrPreview(qrFilePath);
            } else {
                try {
                    Bitmap bitmap = ImageCache.createQrBitmap(this, qrUrl);
                    if (bitmap != null && qrPreviewImage != null) {
                        qrPreviewImage.setImageBitmap(bitmap);
                        animateQrPreview();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            // The grid adapter must exist before reloadItems runs, because reloadItems notifies it
            // and the first template page is requested immediately.
            setupRecycler();
            reloadItems();
            // These startup prompts run only while the one-time QR flag is not set. A user who is
            // not signed in gets the sign-in picker. A signed-in user gets the rate dialog, and
            // the gift dialogs only if the rate dialog did not show and no gift dialog was shown
            // yet.
            if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                boolean showQrSigInDialog = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(MM_ShareImgActivity.this);
                if (!showQrSigInDialog) {
                    showPicker();
                } else {
                    if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !showRateDialog() && !paywallShown) {
                        showStartupDialogs();
                    }
                }
            }
            // showWhatsNext acts only when the one-time QR flag is set and clears it, so it
            // appears once, right after a first QR creation.
            showWhatsNext();
        } else {
            // Image layout. The pro badge on create-QR is hidden for ad-free users and when the
            // one-time flag is set. For free users it is shown only when the record exists and has
            // no QR id. With a null record it is hidden.
            if (qrProIconCard != null) {
                qrProIconCard.setBackgroundColor(0);
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    qrProIconCard.setVisibility(View.GONE);
                } else if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                    if (multiPageJsonList != null && (multiPageJsonList.getQrId() == null || multiPageJsonList.getQrId().isEmpty())) {
                        qrProIconCard.setVisibility(View.VISIBLE);
                    } else {
                        qrProIconCard.setVisibility(View.GONE);
                    }
                } else {
                    qrProIconCard.setVisibility(View.GONE);
                }
            }

            if (createButtonLayout != null) {
                // Exports that are already QR posters hide the create-QR button.
                if (isPosterQr) {
                    createButtonLayout.setVisibility(View.GONE);
                } else {
                    createButtonLayout.setVisibility(View.VISIBLE);
                }
            }

            loadTemplateImage(imgPath);

            // Width not greater than height counts as portrait, so 1080x1920 (difference -840) and
            // a square sample both use the portrait background.
            boolean isPortrait = sampleWidth - sampleHeight <= 0;
            if (imageLoader != null && bgCardImage != null) {
                if (isPortrait) {
                    bgCardImage.setImageResource(R.drawable.bg_export_portairt);
                } else {
                    bgCardImage.setImageResource(R.drawable.bg_export_landscape);
                }
            }

            adjustBgCardHeight();

            if (createQrText != null) {
                if (multiPageJsonList != null && multiPageJsonList.getQrId() != null && !multiPageJsonList.getQrId().isEmpty()) {
                    createQrText.setText(getString(R.string.update_qr));
                } else {
                    createQrText.setText(getString(R.string.create_qr));
                }
            }

            // The PDF's size is used when there is one, else the image's. Content URIs are
            // measured through FileUtils, and plain paths by file length divided by 1024 * 1024:
            // 3145728 bytes gives 3.0.
            if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                if (pdfFilePath.startsWith("content://")) {
                    fileSizeMb = FileUtils.getFileSizeMb(this, Uri.parse(pdfFilePath));
                } else {
                    File file = new File(pdfFilePath);
                    long fileSizeBytes = file.length();
                    fileSizeMb = (double) fileSizeBytes / (1024 * 1024);
                }
            } else {
                if (imgPath != null && !imgPath.isEmpty()) {
                    if (imgPath.startsWith("content://")) {
                        fileSizeMb = FileUtils.getFileSizeMb(this, Uri.parse(imgPath));
                    } else {
                        File file = FileUtils.getFile(imgPath);
                        long fileSizeBytes = file.length();
                        fileSizeMb = (double) fileSizeBytes / (1024 * 1024);
                        file.length();
                    }
                }
            }

            // With "##.##" the size drops trailing zeros and keeps at most two decimals. For
            // example, type "PNG" with "1080 x 1920" and 3.0 MB reads "PNG - 1080 x 1920 px - 3
            // MB", and 0.004 MB shows as "0".
            String fileInfoStr = fileType + " - " + fileWidthHeight + " px" + " - " + new DecimalFormat("##.##").format(fileSizeMb) + " MB";
            if (!fileInfoStr.isEmpty()) {
                fileInfoText.setText(fileInfoStr);
            }

            // Nested scrolling is switched off so that the ad list does not scroll on its own
            // inside the page's scroll view.
            LinearLayoutManager adLayoutManager = new LinearLayoutManager(this);
            adRecyclerView.setLayoutManager(adLayoutManager);
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(adRecyclerView, false);
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                loadAds();
            } else {
                adContainer.setVisibility(View.GONE);
            }

            // Hide social buttons when PDF exported
            if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                // For a PDF export, the two image-only social buttons are hidden and print stays
                // visible, because btnPrint prints PDFs through PrintManager.
                if (instagramLayout != null && facebookLayout != null && printLayout != null) {
                    instagramLayout.setVisibility(View.GONE);
                    facebookLayout.setVisibility(View.GONE);
                    printLayout.setVisibility(View.VISIBLE);
                }
            } else if (printLayout != null) {
                if (imagePaths != null && imagePaths.size() > 1) {
                    printLayout.setVisibility(View.GONE);
                } else {
                    printLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Handle QR container visibility
        updateQrVisibility();

        // Apply ad-based button margins
        if (!AppSettings.getInstance().isPurchaseAdFree()) {

            // Bottom margin for the gift buttons: the adaptive banner height in pixels plus 20 dp,
            // so the buttons sit above a banner ad. At density 2 with a 50 dp banner, that is 100
            // + 40 = 140 px. getBannerAdSize is called again for each button.
            int adMargin = AppCallbacks.dpToPx(this, 20.0F); // Extra spacing

            if (proGiftButton != null && proGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftButton.getLayoutParams()).setMargins(0, 0, 0, getBannerAdSize(this).getHeightInPixels(this) + adMargin);
                proGiftButton.requestLayout();
                proGiftButton.postInvalidate(); // Force update
            }

            if (freeGiftButton != null && freeGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftButton.getLayoutParams()).setMargins(0, 0, 0, getBannerAdSize(this).getHeightInPixels(this) + adMargin);
                freeGiftButton.requestLayout();
                freeGiftButton.postInvalidate(); // Force update
            }

            if (proGiftQrButton != null && proGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, getBannerAdSize(this).getHeightInPixels(this) + adMargin);
                proGiftQrButton.requestLayout();
                proGiftQrButton.postInvalidate(); // Force update
            }

            if (freeGiftQrButton != null && freeGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, getBannerAdSize(this).getHeightInPixels(this) + adMargin);
                freeGiftQrButton.requestLayout();
                freeGiftQrButton.postInvalidate(); // Force update
            }

        } else {
            // Without ads only the base margin is applied
            int defaultMargin = AppCallbacks.dpToPx(this, 20.0F);

            // Ad-free users get just the 20 dp base margin, because no banner is reserved.
            if (proGiftButton != null && proGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftButton.getLayoutParams()).setMargins(0, 0, 0, defaultMargin);
                proGiftButton.requestLayout();
                proGiftButton.postInvalidate(); // Force update
            }

            if (freeGiftButton != null && freeGiftButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftButton.getLayoutParams()).setMargins(0, 0, 0, defaultMargin);
                freeGiftButton.requestLayout();
                freeGiftButton.postInvalidate(); // Force update
            }

            if (proGiftQrButton != null && proGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) proGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, defaultMargin);
                proGiftQrButton.requestLayout();
                proGiftQrButton.postInvalidate(); // Force update
            }

            if (freeGiftQrButton != null && freeGiftQrButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) freeGiftQrButton.getLayoutParams()).setMargins(0, 0, 0, defaultMargin);
                freeGiftQrButton.requestLayout();
                freeGiftQrButton.postInvalidate(); // Force update
            }
        }

        // Only one button of each pair wobbles, and the flag decides which. repeat(-1) keeps the
        // wobble going until onDestroy stops it.
        if (proGiftButton != null && ViewHelpers.isFlagEnabled()) {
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

        // Click listeners. The gift buttons are null-checked because the layout may lack them. The
        // other views are assumed to exist, and all of them route to onClick through their view
        // id.
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        shareLayoutAlt.setOnClickListener(this);
        printLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
        templateImage.setOnClickListener(this);
        createQrCard.setOnClickListener(this);

        if (proGiftButton != null) {
            proGiftButton.setOnClickListener(this);
        }
        if (freeGiftButton != null) {
            freeGiftButton.setOnClickListener(this);
        }

        copyLinkImage.setOnClickListener(this);
        webPreviewImage.setOnClickListener(this);
        printQrLayout.setOnClickListener(this);
        emailQrLayout.setOnClickListener(this);
        messageQrLayout.setOnClickListener(this);
        whatsappQrLayout.setOnClickListener(this);
        shareQrLayout.setOnClickListener(this);
        seeAllLayout.setOnClickListener(this);

        if (proGiftQrButton != null) {
            proGiftQrButton.setOnClickListener(this);
        }
        if (freeGiftQrButton != null) {
            freeGiftQrButton.setOnClickListener(this);
        }
        // Shown when the caller reports that an existing QR code was updated.
        if (isQrCodeUpdate) {
            AppUtils.showSuccessToast(this, getString(R.string.qr_code_updated_successfully));
        }

        // A tap on the error view is handled by ClickActionListener in mode 20.
        errorView.setOnClickListener(new ClickActionListener(this, 20));

        // Show rate/pro dialogs when not from QR
        if (multiPageJsonList != null && multiPageJsonList.getExportType().intValue() != 2
                && RemoteConfigManager.getInstance().isRateDialogEnabled() && !showRateDialog() && !paywallShown) {
            // Reached only for non-QR exports. Because && short-circuits, showRateDialog runs, and
            // may display the rate dialog, only when remote config enables it; the gift dialogs
            // follow only if it returned false and none was shown yet.
            showStartupDialogs();
        }

        // Fixes the QR preview height for the current device and orientation before first layout;
        // onConfigurationChanged repeats this on rotation.
        adjustPreviewHeight();
        if (AppUtils.isContextAlive(this) && freeGiftButton != null) {
            float density = getResources().getDisplayMetrics().density;
            if (AppUtils.isTablet(this)) {
                ViewGroup.LayoutParams lp = freeGiftButton.getLayoutParams();
                // On tablets both free-gift buttons get a fixed width of 100 dp converted to
                // pixels, for example 250 px at density 2.5.
                lp.width = (int) (density * 100.0F);
                freeGiftButton.setLayoutParams(lp);
            }

        }

        if (AppUtils.isContextAlive(this) && freeGiftQrButton != null) {
            float density = getResources().getDisplayMetrics().density;
            if (AppUtils.isTablet(this)) {
                ViewGroup.LayoutParams lp = freeGiftQrButton.getLayoutParams();
                lp.width = (int) (density * 100.0F);
                freeGiftQrButton.setLayoutParams(lp);
            }

        }

        // Tablet landscape places the preview and action columns side by side; every other case
        // stacks them. onConfigurationChanged applies the same rule on rotation.
        if (AppUtils.isContextAlive(this) && containerLayout != null) {
            if (AppUtils.isTablet(this) && AppUtils.isLandscape(this)) {
                containerLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                containerLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }

    }

    /**
     * Returns the anchored adaptive banner size for the full screen width in dp, which is
     * widthPixels divided by density. For example, 1080 px at density 2.625 gives 411 dp. It
     * returns null when the activity is no longer alive or has no window manager, so callers that
     * read its height need a live activity.
     */
    public final AdSize getBannerAdSize(Activity activity) {
        if (AppUtils.isContextAlive(activity)) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                        (int) (metrics.widthPixels / metrics.density));
            }
        }
        return null;
    }

    public final void loadTemplateImage(String imagePath) {
        if (templateImage != null) {
            if (imagePath != null && !imagePath.isEmpty()) {
                hasPendingImage = true;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    String imgPathUri = imagePath.startsWith("content://") ? imagePath : FileUtils.toFileUri(imagePath);
                    imageLoader.load(templateImage, imgPathUri, new ImageLoadListener(this, 0), LoadPriority.IMMEDIATE);
                } else {
                    String imgPathUri = imagePath.startsWith("content://") ? imagePath : FileUtils.toFileUri(imagePath);
                    imageLoader.loadUri(imgPathUri, new ImageLoadListener(this, 1), new NoOpResourceTarget(3), LoadPriority.IMMEDIATE);
                }
            } else {
                templateImage.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * Sets the QR preview container height in dp: 350 on tablet landscape, 450 on tablet portrait
     * and 250 on phones. For example, a phone at density 3 gets 750 px.
     */
    public final void adjustPreviewHeight() {
        if (AppUtils.isContextAlive(this) && qrRelativeLayout != null) {
            float density = getResources().getDisplayMetrics().density;

            if (AppUtils.isTablet(this)) {
                if (AppUtils.isLandscape(this)) {
                    ViewGroup.LayoutParams layoutParams = qrRelativeLayout.getLayoutParams();
                    layoutParams.height = (int) (density * 350.0F);
                    qrRelativeLayout.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = qrRelativeLayout.getLayoutParams();
                    layoutParams.height = (int) (density * 450.0F);
                    qrRelativeLayout.setLayoutParams(layoutParams);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = qrRelativeLayout.getLayoutParams();
                layoutParams.height = (int) (density * 250.0F);
                qrRelativeLayout.setLayoutParams(layoutParams);

            }
        }
    }

    /**
     * Tablets only. It picks the background drawable from the sample's shape and the screen
     * orientation. A portrait sample on a portrait screen gets 600 dp of height; every other
     * combination gets 350 dp. For example, a portrait sample on a landscape tablet uses the
     * tablet-landscape drawable at 350 dp. The height applies only when the view's params are
     * RelativeLayout params.
     */
    public final void adjustBgCardHeight() {
        if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
            int diff = sampleWidth - sampleHeight;
            boolean isPortrait = diff <= 0;
            if (bgCardImage != null) {
                if (isPortrait) {
                    if (AppUtils.isLandscape(this)) {
                        bgCardImage.setImageResource(R.drawable.bg_export_tab_landscape);
                    } else {
                        bgCardImage.setImageResource(R.drawable.bg_export_portairt);
                    }
                } else {
                    bgCardImage.setImageResource(R.drawable.bg_export_landscape);
                }
                float heightDp = isPortrait && !AppUtils.isLandscape(this) ? 600.0F : 350.0F;
                float density = getResources().getDisplayMetrics().density;
                int height = (int) (density * heightDp);
                if (bgCardImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgCardImage.getLayoutParams();
                    layoutParams.height = height;
                    bgCardImage.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Builds a new ad adapter from a copy of the in-house ad list on each call, which includes
     * every onResume. An empty list hides the whole ad container.
     */
    public final void loadAds() {

        ArrayList promoList = new ArrayList<>(InHouseAdStore.getInstance().getAdvertiseList());
        if (promoList.size() > 0) {
            adapter = new AdListAdapter(MM_ShareImgActivity.this, promoList, imageLoader);
            adRecyclerView.setAdapter(adapter);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every button on this screen by view id. Each case returns at once, and ids not
     * listed fall through to the default and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Removes the watermark folder before leaving, then returns RESULT_OK to the caller.
            case R.id.btnBack:
                cleanupWatermark();
                setResult(RESULT_OK);
                finish();
                return;
            // Returns to the home screen as a fresh task: CLEAR_TASK with NEW_TASK removes this
            // screen and everything under it. showDialog=1 and the share-screen flag go to the
            // home activity.
            case R.id.btnHome:
                cleanupWatermark();
                if (AppUtils.isTablet(this)) {
                    Intent intent = new Intent(MM_ShareImgActivity.this, MM_HomeCardMainActivityTab.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("showDialog", 1);
                    intent.putExtra("is_come_form_share_screen", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MM_ShareImgActivity.this, MM_HomeCardMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("showDialog", 1);
                    intent.putExtra("is_come_form_share_screen", true);
                    startActivity(intent);
                }

                return;
            // Opens the startup paywall tagged as coming from the image watermark on the success
            // screen. After a purchase, onResume notices the new ad-free state and moves the
            // watermark files.
            case R.id.btnRemoveWaterMark:
                Bundle removeWatermarkBundle = new Bundle();
                removeWatermarkBundle.putString("come_from", "img_wm");
                removeWatermarkBundle.putString("is_from", "success_screen");
                PaywallManager.getInstance().showStartupPaywall(MM_ShareImgActivity.this, removeWatermarkBundle);
                return;
            // Share order: a PDF is shared if present, else one image, else all images in one
            // share. An empty package string is passed as the target.
            case R.id.btnShare:
                if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                    AppUtils.sharePdf(this, pdfFilePath, "");
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils.shareImage(this, (String) imagePaths.get(0), "");
                    } else {
                        AppUtils.shareMultipleImages(this, imagePaths, "");
                    }
                }
                return;
            // PDFs print through the system PrintManager, but only if the file or content URI
            // still exists; failures are only logged. Image exports, and a missing PDF path, go to
            // loadPrintImage.
            case R.id.btnPrint:
                if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                    if (AppUtils.isContextAlive(context) && pdfFilePath != null && !pdfFilePath.isEmpty()
                            && (pdfFilePath.startsWith("content://")
                            ? FileUtils.uriExists(this, Uri.parse(pdfFilePath)) : FileUtils.fileExists(pdfFilePath))) {
                        try {
                            PrintManager printManager = (PrintManager) MM_ShareImgActivity.this.context.getSystemService(Context.PRINT_SERVICE);
                            FilePrintAdapter filePrintAdapter = new FilePrintAdapter(MM_ShareImgActivity.this.context, pdfFilePath);
                            PrintAttributes printAttributes = new PrintAttributes.Builder().build();
                            printManager.print("Document", filePrintAdapter, printAttributes);
                        } catch (Exception e) {
                            e.toString();
                            e.printStackTrace();
                        }
                    }
                } else {
                    loadPrintImage();
                }
                return;
            // Same order as generic sharing, with a fixed target package for the messaging app.
            case R.id.btnWhatsapp:
                if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                    AppUtils.sharePdf(this, pdfFilePath, "com.whatsapp");
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils.shareImage(this, (String) imagePaths.get(0), "com.whatsapp");
                    } else {
                        AppUtils.shareMultipleImages(this, imagePaths, "com.whatsapp");
                    }
                }
                return;
            // Images only, because onCreate hides this button for PDF exports. Nothing is shared
            // when no page image was collected. The next case follows the same pattern.
            case R.id.btnFacebook:
                if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils.shareImage(this, (String) imagePaths.get(0), "com.facebook.katana");
                    } else {
                        AppUtils.shareMultipleImages(this, imagePaths, "com.facebook.katana");
                    }
                }
                return;
            case R.id.btnInstagram:
                if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils.shareImage(this, (String) imagePaths.get(0), "com.instagram.android");
                    } else {
                        AppUtils.shareMultipleImages(this, imagePaths, "com.instagram.android");
                    }
                }
                return;
            // Opens this app's store listing using its own package name.
            case R.id.btnRateUs:
                String appPackageName = getPackageName();
                AppUtils.openPlayStore(this, appPackageName);
                return;
            // For PDFs, a content URI is opened directly. A file path is first wrapped by the
            // FileProvider whose authority is the package name plus ".provider". Read permission
            // is granted to the viewer, and a toast appears when no app can open PDFs. A missing
            // file does nothing.
            case R.id.templateView:
                if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                    if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                        try {
                            if (pdfFilePath.startsWith("content://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setDataAndType(Uri.parse(pdfFilePath), "application/pdf");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(this, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                File file = new File(pdfFilePath);
                                boolean b = file.exists();
                                if (b) {
                                    Uri uri = FileProvider.getUriForFile(MM_ShareImgActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.setDataAndType(uri, "application/pdf");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(this, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Otherwise a full-screen preview list is built, one entry per non-null page.
                    // Offline pages use only their sample image. Online pages fall back to the
                    // prefix URL plus "webp_original/" plus the webp name, so prefix P and name N
                    // give P + "webp_original/" + N. A page with neither still gets an entry with
                    // an empty path.
                    String previewUrl = AppSettings.getInstance().getPrefixUrl();
                    ArrayList img_path_list = new ArrayList();
                    if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                        for (Object o : multiPageJsonList.getJsonListObjArrayList()) {
                            MenuTemplate menuTemplate = (MenuTemplate) o;
                            if (menuTemplate != null) {
                                String sampleImg = "";
                                if (menuTemplate.getIsOffline().intValue() == 1) {
                                    if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                                        sampleImg = menuTemplate.getSampleImg();
                                    }
                                } else {
                                    if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                                        sampleImg = menuTemplate.getSampleImg();
                                    } else if (previewUrl != null && !previewUrl.isEmpty()
                                            && menuTemplate.getWebpName() != null && !menuTemplate.getWebpName().isEmpty()) {
                                        sampleImg = ViewHelpers.newBuilderTwoStrings(previewUrl, "webp_original/")
                                                .append(menuTemplate.getWebpName())
                                                .toString();
                                    }
                                }
                                PreviewImage previewImage = new PreviewImage();
                                previewImage.setSampleImage(sampleImg);
                                previewImage.setWidth(menuTemplate.getWidth());
                                previewImage.setHeight(menuTemplate.getHeight());

                                img_path_list.add(previewImage);
                            }

                        }
                    }
                    Intent intent;
                    Bundle bundle = new Bundle();
                    if (AppUtils.isTablet(this)) {
                        intent = new Intent(this, MM_FullScreenActivityTab.class);
                    } else {
                        intent = new Intent(this, MM_FullScreenActivity.class);
                    }

                    intent.putExtra("preview_img_path_list", img_path_list);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("img_path", this.imgPath);
                    startActivity(intent);
                }
                return;

            // Copies whatever text the link view currently shows, which onCreate or OnQRCodeCreate
            // set to the QR preview link.
            case R.id.btnCopyQrCodeLink:
                AppUtils.copyToClipboard(this, qrLinkText.getText().toString());
                AppUtils.showSuccessToast(this, getString(R.string.qr_link_copied));
                return;
            case R.id.btnQRCodeWebPreview:
                try {
                    String qrUrl = qrLinkText.getText().toString();
                    AppUtils.openUrl(this, qrUrl);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                return;
            // loadPrintImage prints the saved QR image for export type 2.
            case R.id.btnPrintQR:
                loadPrintImage();
                return;
            // Creates or updates the QR menu. The guard flag blocks repeat taps, and the cached
            // dismiss runnable is posted 500 ms later. Free users without the one-time flag and
            // without a QR id are sent to the paywall and go no further. After that, a
            // remote-config skip, or an existing sign-in, goes straight to loadSampleFiles.
            // Otherwise the click is remembered in pendingQrCreate and the sign-in picker opens.
            case R.id.btnCreateQR:
                try {
                    if (!isCreatingQr) {
                        isCreatingQr = true;
                        if (getHandler() != null) {
                            getDismissRunnable();
                            getHandler().postDelayed(getDismissRunnable(), 500L);
                        }
                        if (!AppSettings.getInstance().isPurchaseAdFree()
                                && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                            if (multiPageJsonList != null && (multiPageJsonList.getQrId() == null || multiPageJsonList.getQrId().isEmpty())) {
                                Bundle qrWithoutProBundle = new Bundle();
                                qrWithoutProBundle.putString("come_from", "success_qr");
                                PaywallManager.getInstance().showStartupPaywall(MM_ShareImgActivity.this, qrWithoutProBundle);
                                return;
                            }
                        }

                        if (RemoteConfigManager.getInstance().isQrSignInSkipped()) {
                            loadSampleFiles(multiPageJsonList);
                        } else {
                            boolean showQrSigInDialog = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(MM_ShareImgActivity.this);
                            if (showQrSigInDialog) {
                                loadSampleFiles(multiPageJsonList);
                            } else {
                                pendingQrCreate = true;
                                showPicker();
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            // The next three cases share the saved QR image to a fixed package each, and do
            // nothing while no QR file path is known.
            case R.id.btnEmailQR:
                if (qrFilePath != null && !qrFilePath.isEmpty()) {
                    AppUtils.shareImage(this, qrFilePath, "com.google.android.gm");
                }
                return;
            case R.id.btnMassageQR:
                if (qrFilePath != null && !qrFilePath.isEmpty()) {
                    AppUtils.shareImage(this, qrFilePath, "com.android.mms");
                }
                return;
            case R.id.btnWhatsappQR:
                if (qrFilePath != null && !qrFilePath.isEmpty()) {
                    AppUtils.shareImage(this, qrFilePath, "com.whatsapp");
                }
                return;
            // Opens the poster-template catalog for catalogId 1050 in QR-poster mode and passes
            // the saved QR image path, or an empty string.
            case R.id.btnSeeAll:
                if (catalogId > 0 && AppUtils.isContextAlive(this)) {
                    if (AppUtils.isTablet(this)) {
                        Intent intent = new Intent(MM_ShareImgActivity.this, MM_MarketingTemplateMainActivityTab.class);
                        intent.putExtra("catalog_id", catalogId);
                        intent.putExtra("menu_template", 1);
                        intent.putExtra("is_poster_qr", true);
                        intent.putExtra("replace_qr_image_file", multiPageJsonList.getQrCodeFilePath() != null ? multiPageJsonList.getQrCodeFilePath() : "");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MM_ShareImgActivity.this, MM_MarketingTemplateMainActivity.class);
                        intent.putExtra("catalog_id", catalogId);
                        intent.putExtra("menu_template", 1);
                        intent.putExtra("is_poster_qr", true);
                        intent.putExtra("replace_qr_image_file", multiPageJsonList.getQrCodeFilePath() != null ? multiPageJsonList.getQrCodeFilePath() : "");
                        startActivity(intent);
                    }


                }
                return;
            // Generic share of the saved QR image with an empty target package.
            case R.id.btnShareQR:
                if (qrFilePath != null && !qrFilePath.isEmpty()) {
                    AppUtils.shareImage(this, qrFilePath, "");
                }
                return;

            // Asks for confirmation first; the delete itself happens in ShareDialogCallback mode
            // 0, which receives the dialog's result.
            case R.id.btnDel:
                try {
                    AppDialog confirmDialog = ConfirmDialogFragment2.ofOkCancel(
                            getString(R.string.dialog_confirm),
                            getString(R.string.del_dialog),
                            getString(R.string.delete),
                            getString(R.string.no)
                    );

                    confirmDialog.listener = new ShareDialogCallback(this, 0);

                    if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
                        AppDialog.show(confirmDialog, MM_ShareImgActivity.this);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            // Both pro gift buttons open the same prompt: a centered dialog on tablets, a bottom
            // sheet on phones. The free gift buttons below follow the same split.
            case R.id.btnProUserGift:
            case R.id.btnProUserGiftQR:
                if (AppUtils.isTablet(this)) {
                    showDialogProTab();
                } else {
                    showProSheet();
                }

                return;
            case R.id.btnFreeUserGift:
            case R.id.btnFreeUserGiftQR:
                if (AppUtils.isTablet(this)) {
                    showDialogShareFreeTab();
                } else {
                    showBottomShareFree();
                }

                return;
            // Rate dialog started by the user, so it shows a close button and is marked as a user
            // action. It is then resized on tablets. This block sits inside a tablet check, so the
            // ratio is 0.30 in landscape and 0.50 in portrait: 2560 px becomes 768 px, and 1600 px
            // becomes 800 px.
            case R.id.btnRate:
                try {
                    if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
                        RateDialogBuilder builder = new RateDialogBuilder(MM_ShareImgActivity.this);
                        builder.icon = ContextCompat.getDrawable(MM_ShareImgActivity.this, R.drawable.ob_rate_us_app_logo_with_shadow);
                        builder.title = getString(R.string.app_name);
                        builder.cancelOnTouchOutside = false;
                        builder.showCloseButton = true;
                        builder.isFromUserAction = true;
                        builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        builder.listener = new ShareImgFeedbackListener(this);
                        RateDialog rateDialog = builder.build();
                        if (rateDialog.getWindow() != null) {
                            rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                        }
                        rateDialog.show(AnimationType.LOTTIE);
                        rateDialog.setOnKeyListener(new RateDialogBackKeyListener(rateDialog, 8));

                        if ((AppUtils.isContextAlive(this) && AppUtils.isTablet(this))) {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Display display = AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null ? getWindowManager().getDefaultDisplay() : null;

                            Window dialogWindow = rateDialog.getWindow();
                            if (display != null && dialogWindow != null && dialogWindow.getAttributes() != null) {
                                display.getMetrics(displayMetrics);
                                layoutParams.copyFrom(dialogWindow.getAttributes());

                                float widthRatio;
                                if (AppUtils.isTablet(this)) {
                                    if (AppUtils.isLandscape(this)) {
                                        widthRatio = 0.30f;
                                    } else {
                                        widthRatio = 0.50f;
                                    }
                                } else {
                                    widthRatio = 0.9f;
                                }

                                layoutParams.width = (int) (displayMetrics.widthPixels * widthRatio);
                                dialogWindow.setAttributes(layoutParams);
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Chooses what to print. Export type 2 prints the saved QR image; everything else prints
     * imgPath. Plain paths go through FileUtils.toFilePath and content URIs pass through. An empty
     * choice prints nothing. Ad-free users load by path and others by URI, each with its own
     * BitmapPrintCallback mode, which receives the loaded bitmap.
     */
    public final void loadPrintImage() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }

        String printImagePath;
        if (multiPageJsonList != null && multiPageJsonList.getExportType() != null && multiPageJsonList.getExportType().intValue() == 2) {
            if (qrFilePath != null && !qrFilePath.isEmpty()) {
                if (qrFilePath.startsWith("content://")) {
                    printImagePath = qrFilePath;
                } else {
                    printImagePath = FileUtils.toFilePath(qrFilePath);
                }
            } else {
                printImagePath = "";
            }
        } else if (!imgPath.isEmpty()) {
            if (imgPath.startsWith("content://")) {
                printImagePath = imgPath;
            } else {
                printImagePath = FileUtils.toFilePath(imgPath);
            }
        } else {
            printImagePath = "";
        }

        if (!printImagePath.isEmpty()) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                imageLoader.loadPath(printImagePath, new ImageRequestCallbacks(13), new BitmapPrintCallback(this, 0), LoadPriority.IMMEDIATE);
            } else {
                imageLoader.loadUri(printImagePath, new ImageRequestCallbacks(14), new BitmapPrintCallback(this, 1), LoadPriority.IMMEDIATE);
            }
        }
    }

    /**
     * Tablet form of the pro gift prompt. The gift-title string resource is used as a format
     * string, with the stored testimonial price as its one argument. The don't-show-again box
     * appears only when AppSettings.shouldShowTestimonialPrompt() allows it. Views are looked up
     * and listeners attached even when the second liveness check stops the dialog from showing.
     */
    public final void showDialogProTab() {
        if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
            View view = MM_ShareImgActivity.this.getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro_tab, null);
            CardView gotIt = view.findViewById(R.id.btnShowMe);
            ImageView close = view.findViewById(R.id.btnClose);
            CheckBox dontShowAgain = view.findViewById(R.id.tm_checkbox);
            TextView testimonial = view.findViewById(R.id.txt_testimonial_title);
            Dialog dialog = new Dialog(MM_ShareImgActivity.this);
            if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
                dialog.setContentView(view);
                if (dialog.getWindow() != null) {
                    BundleUtils2.prepareDialogWindow(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }

            giftCardTitle = context.getString(R.string.tm_get_gift_card);
            testimonial.setText(String.format(giftCardTitle, String.valueOf(AppSettings.getInstance().getTestimonialPrice())));

            AppSettings.getInstance();
            if (AppSettings.shouldShowTestimonialPrompt()) {
                dontShowAgain.setVisibility(View.VISIBLE);
            } else {
                dontShowAgain.setVisibility(View.GONE);
            }

            dontShowAgain.setOnClickListener(new CheckBoxListener(dontShowAgain, 18));
            gotIt.setOnClickListener(new ShareImgDialogClickListener(this, dialog, 0));
            close.setOnClickListener(new ShareImgDialogClickListener(this, dialog, 1));
            dialog.setOnKeyListener(new TestimonialDialogKeyListener(dialog, 2));
        }
    }

    /**
     * Phone form of the pro gift prompt. The sheet opens fully expanded with a peek height of 0,
     * so there is no partly collapsed state to rest in. The got-it and close actions go to
     * ShareImgSheetClickListener modes 0 and 1.
     */
    public final void showProSheet() {
        if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
            View view = MM_ShareImgActivity.this.getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_pro, null);
            CardView gotIt = view.findViewById(R.id.btnShowMe);
            ImageView close = view.findViewById(R.id.btnClose);
            CheckBox dontShowAgain = view.findViewById(R.id.tm_checkbox);
            TextView testimonial = view.findViewById(R.id.txt_testimonial_title);
            BottomSheetDialog sheetDialog = new BottomSheetDialog((this), R.style.BSDStyle);
            if (AppUtils.isContextAlive(this)) {
                sheetDialog.setContentView(view);
                DialogUtils.setupBottomSheet(sheetDialog, view.findViewById(R.id.bottomSheet));
                sheetDialog.show();
                sheetDialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            FrameLayout bottomSheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior bsb = BottomSheetBehavior.from(bottomSheet);
                bsb.setState(BottomSheetBehavior.STATE_EXPANDED);
                bsb.setPeekHeight(0);
            }

            giftCardTitle = context.getString(R.string.tm_get_gift_card);
            testimonial.setText(String.format(giftCardTitle, String.valueOf(AppSettings.getInstance().getTestimonialPrice())));

            AppSettings.getInstance();
            if (AppSettings.shouldShowTestimonialPrompt()) {
                dontShowAgain.setVisibility(View.VISIBLE);
            } else {
                dontShowAgain.setVisibility(View.GONE);
            }

            dontShowAgain.setOnClickListener(new CheckBoxListener(dontShowAgain, 17));
            gotIt.setOnClickListener(new ShareImgSheetClickListener(this, sheetDialog, 0));
            close.setOnClickListener(new ShareImgSheetClickListener(this, sheetDialog, 1));
            sheetDialog.setOnKeyListener(new TestimonialBackKeyListener(sheetDialog, 4));
        }
    }

    /**
     * Tablet form of the free gift prompt. Unlike the pro version it sets no title text, takes
     * checkbox visibility from UiUtils.isActive(), and registers no key listener.
     */
    public final void showDialogShareFreeTab() {
        if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
            View view = MM_ShareImgActivity.this.getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free_tab, null);
            CardView gotIt = view.findViewById(R.id.btnShowMe);
            ImageView close = view.findViewById(R.id.btnClose);
            CheckBox dontShowAgain = view.findViewById(R.id.tm_checkbox);
            Dialog dialog = new Dialog(MM_ShareImgActivity.this);

            if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
                dialog.setContentView(view);
                if (dialog.getWindow() != null) {
                    BundleUtils2.prepareDialogWindow(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }

            if (UiUtils.isActive()) {
                dontShowAgain.setVisibility(View.VISIBLE);
            } else {
                dontShowAgain.setVisibility(View.GONE);
            }

            AppSettings.getInstance().isTestimonialDontShow();

            dontShowAgain.setOnClickListener(new CheckBoxListener(dontShowAgain, 20));
            gotIt.setOnClickListener(new ShareImgDialogClickListener(this, dialog, 2));
            close.setOnClickListener(new ShareImgDialogClickListener(this, dialog, 3));
        }
    }

    /**
     * Phone form of the free gift prompt. Besides opening expanded with peek height 0, it turns
     * dragging off, so the sheet can only be closed through its buttons or the dialog's own cancel
     * handling.
     */
    public final void showBottomShareFree() {
        if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
            View view = MM_ShareImgActivity.this.getLayoutInflater().inflate(R.layout.mm_dialog_share_screen_free, null);
            CardView gotIt = view.findViewById(R.id.btnShowMe);
            ImageView close = view.findViewById(R.id.btnClose);
            CheckBox dontShowAgain = view.findViewById(R.id.tm_checkbox);
            BottomSheetDialog sheetDialog = new BottomSheetDialog((this), R.style.BSDStyle);
            if (AppUtils.isContextAlive(this)) {
                sheetDialog.setContentView(view);
                DialogUtils.setupBottomSheet(sheetDialog, view.findViewById(R.id.bottomSheet));
                sheetDialog.show();
                sheetDialog.setCanceledOnTouchOutside(false);
                AppUtils.logTestimonialDialogOpen("success");
            }
            FrameLayout bottomSheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior bsb = BottomSheetBehavior.from(bottomSheet);
                bsb.setState(BottomSheetBehavior.STATE_EXPANDED);
                bsb.setPeekHeight(0);
                bsb.setDraggable(false);
            }

            if (UiUtils.isActive()) {
                dontShowAgain.setVisibility(View.VISIBLE);
            } else {
                dontShowAgain.setVisibility(View.GONE);
            }

            AppSettings.getInstance().isTestimonialDontShow();

            dontShowAgain.setOnClickListener(new CheckBoxListener(dontShowAgain, 19));
            gotIt.setOnClickListener(new ShareImgSheetClickListener(this, sheetDialog, 2));
            close.setOnClickListener(new ShareImgSheetClickListener(this, sheetDialog, 3));
        }
    }

    /**
     * Deletes the success-screen watermark folder under the cache helper's root when it exists. It
     * runs on the back button, on the home button and at the end of saveSharedFiles.
     */
    public final void cleanupWatermark() {
        String watermarkFolderPath = getCacheHelper().getRootDir() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
        if (getCacheHelper().exists(watermarkFolderPath)) {
            getCacheHelper().delete(watermarkFolderPath);
        }
    }

    /**
     * Same guard as in onCreate: the gift dialogs are offered only when remote config enables the
     * rate dialog, the rate dialog did not show, and no gift dialog was shown yet.
     */
    @Override
    public final void refresh() {
        if (RemoteConfigManager.getInstance().isRateDialogEnabled() && !showRateDialog() && !paywallShown) {
            showStartupDialogs();
        }
    }

    /**
     * Returns true only when the automatic rate dialog was actually shown. A dead activity,
     * canShow() being false, or any throwable returns false, and callers treat false as permission
     * to show the gift dialogs. On tablets the dialog is resized like the user-started one: 0.30
     * of the screen width in landscape, 0.50 in portrait.
     */
    public final boolean showRateDialog() {
        try {
            if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
                RateDialogBuilder builder = new RateDialogBuilder(MM_ShareImgActivity.this);
                builder.icon = ContextCompat.getDrawable(MM_ShareImgActivity.this, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.title = getString(R.string.app_name);
                builder.cancelOnTouchOutside = false;
                builder.showCloseButton = false;
                builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                builder.listener = new ShareDialogCallback(this, 1);
                RateDialog rateDialog = builder.build();
                if (rateDialog.canShow()) {
                    if (rateDialog.getWindow() != null) {
                        rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    rateDialog.show(AnimationType.LOTTIE);
                    rateDialog.setOnKeyListener(new RateDialogBackKeyListener(rateDialog, 7));

                    if ((AppUtils.isContextAlive(this) && AppUtils.isTablet(this))) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Display display = (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) ? getWindowManager().getDefaultDisplay() : null;

                        Window window = rateDialog.getWindow();
                        if (display != null && window != null && window.getAttributes() != null) {
                            display.getMetrics(displayMetrics);
                            lp.copyFrom(window.getAttributes());

                            float widthRatio;
                            if (AppUtils.isTablet(this)) {
                                if (AppUtils.isLandscape(this)) {
                                    widthRatio = 0.30f;
                                } else {
                                    widthRatio = 0.50f;
                                }
                            } else {
                                widthRatio = 0.9f;
                            }

                            lp.width = (int) (displayMetrics.widthPixels * widthRatio);
                            window.setAttributes(lp);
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
     * Loads the QR image into its preview and marks hasPendingImage so that onResume refreshes it.
     * Plain paths pass through FileUtils.toFilePath, where the template image uses toFileUri. The
     * result goes to ImageLoadListener mode 2 through a no-op target. A missing path or loader
     * shows the loader drawable.
     */
    public final void loadQrPreview(String qrPath) {
        if (qrPreviewImage != null) {
            if (qrPath != null && !qrPath.isEmpty() && imageLoader != null) {
                hasPendingImage = true;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                String qrUri = qrPath.startsWith("content://") ? qrPath : FileUtils.toFilePath(qrPath);
                imageLoader.loadUri(qrUri, new ImageLoadListener(this, 2), new NoOpResourceTarget(4), LoadPriority.IMMEDIATE);
            } else {
                qrPreviewImage.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * Results are forwarded to the sign-in dialog, but only while it is visible.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppUtils.isContextAlive(this)) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
            if (fragment != null && fragment instanceof SignInDialog) {
                SignInDialog signInDialog = (SignInDialog) fragment;
                if (signInDialog.isVisible()) {
                    signInDialog.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // Request code 123 moves the watermark-folder images to the save folder, creating the
        // watermark folder first if needed. API 33 (TIRAMISU) and above list and save the files
        // directly. Older versions go through requestStoragePermission, whose listener receives
        // the folder path.
        if (requestCode == 123) {
            String watermarkFolderPath = getCacheHelper().getRootDir() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
            if (!getCacheHelper().exists(watermarkFolderPath)) {
                getCacheHelper().createDirectory(watermarkFolderPath);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                List fileList = getCacheHelper().listFiles(watermarkFolderPath);
                Objects.toString(fileList);
                saveSharedFiles(fileList);
            } else {
                requestStoragePermission(watermarkFolderPath);
            }
        }
    }

    /**
     * Asks through Dexter for read storage access, adding write access only below API 29 (Q). The
     * result goes to PermissionsListener mode 2 together with the folder path, and the check runs
     * on the calling thread.
     */
    public final void requestStoragePermission(String path) {
        if (AppUtils.isContextAlive(this)) {
            ArrayList permissions = BundleUtils2.listOf("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            Dexter.withContext(this)
                    .withPermissions(permissions)
                    .withListener(new PermissionsListener(this, path, 2))
                    .withErrorListener(new ViewActionHandler(4))
                    .onSameThread()
                    .check();
        }
    }

    /**
     * The first pass moves every image in fileList into the ROOT_FOLDER under the app's root dir,
     * keeping its file name. The template preview is reloaded once, after the first move. The
     * second pass walks the same indexes alongside imagePaths and asks the media scanner to index
     * each moved file, so it shows up in galleries. The watermark folder is removed at the end.
     */
    public final void saveSharedFiles(List fileList) {
        String sharingPath = getCacheHelper().getRootDir() + File.separator + MenuMakerApplication.ROOT_FOLDER;
        boolean hasLoadedImage = false;

        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i) != null) {
                FileCleaner helper = getCacheHelper();
                if (helper.isImage(((File) fileList.get(i)).getAbsolutePath())) {
                    String filePath = ((File) fileList.get(i)).getAbsolutePath();
                    String fileName = FileUtils.getFileName(filePath);
                    FileCleaner moveHelper = getCacheHelper();
                    String targetPath = CrashReporter.newBuilder(sharingPath).append(File.separator).append(fileName).toString();
                    moveHelper.moveFile(filePath, targetPath);
                    if (!hasLoadedImage) {
                        loadTemplateImage(imgPath);
                        hasLoadedImage = true;
                    }
                }
            }
        }

        for (int i = 0; i < fileList.size(); i++) {
            String filePath = CrashReporter.newBuilder(sharingPath).append(File.separator).append(FileUtils.getFileName(((File) fileList.get(i)).getAbsolutePath())).toString();
            if (imagePaths != null && imagePaths.size() > i && imagePaths.get(i) != null && ((String) imagePaths.get(i)).length() > 0) {
                String path = (String) imagePaths.get(i);
                path = path.startsWith("content://")
                        ? FileUtils.getPathFromUri(this, Uri.parse(path))
                        : path;
                String filename = FileUtils.getFileName(path);
                String extension = FileUtils.getExtension(path);
                // The timestamp pattern is day, month, year, underscore, hours, minutes, seconds,
                // each zero-padded, in the device locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
                String dateTimeStr = dateFormat.format(new Date());
                String fileName = MenuMakerApplication.PREFIX_SAVED_IMG + dateTimeStr;
                path = path.replace(filename, fileName).concat("." + extension);

                try {
                    if (!getCacheHelper().exists(path)) {
                        getCacheHelper().createDirectory(MenuMakerApplication.ROOT_FOLDER);
                    }
                    String[] paths = {FileUtils.getMediaPath(this, FileUtils.getFile(filePath))};
                    MediaScannerConnection.scanFile(context, paths, null, new MediaScanListener(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        cleanupWatermark();
    }

    /**
     * Clears the template list and picks the grid span: 4 for tablet landscape, 3 for tablet
     * portrait, 2 on phones. A tablet reporting neither orientation keeps whatever layout manager
     * the recycler already had. A fresh ImageLoader with a transparent placeholder backs the new
     * adapter, and the load-more and item-click listeners are attached after the adapter is set.
     */
    public final void setupRecycler() {
        menuTemplates.clear();
        if (staticQrRecycler != null) {
            if (AppUtils.isTablet(this)) {
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    staticQrRecycler.setLayoutManager(staggeredGridLayoutManager);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    staticQrRecycler.setLayoutManager(staggeredGridLayoutManager);
                }
            } else {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                staticQrRecycler.setLayoutManager(staggeredGridLayoutManager);
            }
        }
        ImageLoader imageLoader = new ImageLoader(MM_ShareImgActivity.this.getApplicationContext(), ContextCompat.getDrawable(MM_ShareImgActivity.this.getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans));
        previewAdapter = new StickerPagerAdapter(MM_ShareImgActivity.this, staticQrRecycler, imageLoader, menuTemplates);
        staticQrRecycler.setAdapter(previewAdapter);
        previewAdapter.loadMoreListener = new QrShareCallback(MM_ShareImgActivity.this);
        previewAdapter.itemClickListener = new ShareFeedbackCallback(this);
    }

    /**
     * Requests one page of 20 templates for catalog 1050 and the resource sub-category, with last
     * sync "0", authorized by the stored session token. Responses go to the page and error
     * listeners together with the page number. With caching enabled the response is kept for
     * 86400000; otherwise the cached entry is soft-expired through Volley's invalidate(key,
     * false). One retry is allowed. With no token, the page is handed to requestSession instead.
     */
    public final void fetchTemplates(Integer requestPage) {
        removeLoadingItem();
        String sessionToken = AppSettings.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setPage(requestPage);
            catalogRequest.setCatalogId(catalogId);
            catalogRequest.setItemCount(20);
            catalogRequest.setSubCategoryId(subCategoryId);
            catalogRequest.setLastSyncTime("0");
            String jsonInput = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            if (requestPage.intValue() == 1) {
                menuTemplates.size();
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);
            String apiName = AppConstants.CATALOG_TEMPLATES_URL;
            ApiRequest apiRequest = new ApiRequest(apiName, jsonInput, CardListResponse.class, headers,
                    new ShareImgTemplatePageListener(MM_ShareImgActivity.this, requestPage),
                    new ShareImageErrorListener(this, requestPage));
            if ((AppUtils.isContextAlive(MM_ShareImgActivity.this))) {
                apiRequest.addParam("api_name", apiName);
                apiRequest.addParam("request_json", jsonInput);
                apiRequest.setShouldCache(true);
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    apiRequest.setCacheDuration(86400000L);
                } else {
                    ObjectHolder.getInstance(MM_ShareImgActivity.this).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
                }
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
                ObjectHolder.getInstance(MM_ShareImgActivity.this).addRequest(apiRequest);
            }
            return;
        }
        requestSession(requestPage);
    }

    /**
     * Requests a session token with an empty JSON object as the body, uncached and allowing one
     * retry. The page number travels with both listeners so the template request can continue once
     * a token exists.
     */
    public final void requestSession(int page) {
        String url = AppConstants.SESSION_URL;
        Request req = new ApiRequest(url, "{}", SessionTokenResponse.class, null, new ShareResponseListener(this, page), new ShareImgTemplateErrorListener(MM_ShareImgActivity.this, page));
        if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
            req.setShouldCache(false);
            req.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(MM_ShareImgActivity.this).addRequest(req);
        }
    }

    /**
     * Builds the QR-service sign-in. Without a signed-in Google account the guest URL is used with
     * "{}". Otherwise the account's name, email and id are sent to the social URL, along with the
     * stored purchase JSON when the user is ad-free, app info and device info. Any throwable while
     * building the body aborts before a request is sent. Success and failure arrive at
     * ShareImgResponseListener modes 2 and 3.
     */
    public final void requestSignIn() {
        String url;
        String requestBody;
        try {
            url = AppConstants.GUEST_LOGIN_URL;
            GoogleSignInAccount signedInAccount;
            if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(MM_ShareImgActivity.this)
                    || (signedInAccount = GoogleDriveAuthManager.getInstance().signedInAccount) == null
                    || signedInAccount.getAccount() == null) {
                requestBody = "{}";
            } else {
                GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(signedInAccount);
                GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;
                Objects.toString(googleAccountInfo);
                SignInRequest signInRequest = new SignInRequest();
                signInRequest.setFullName(googleAccountInfo.getName());
                signInRequest.setEmail(googleAccountInfo.getEmail());
                signInRequest.setSocialUid(googleAccountInfo.getId());
                signInRequest.setEmailType(1);
                signInRequest.setSignupType(1);
                Purchase purchase;
                if (AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().getPurchasedDetail().isEmpty()
                        && (purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class)) != null) {
                    String receiptData = purchase.getOriginalJson();
                    if (receiptData != null && !receiptData.isEmpty()) {
                        signInRequest.setReceiptData(receiptData);
                    }
                }
                AppJson appJson = new AppJson();
                appJson.setAppId(getString(R.string.user_sign_in_app_id));
                appJson.setAppVersion("73.0");
                appJson.setPlatform("1");
                signInRequest.setAppJson(appJson);
                signInRequest.setDeviceInfo(new DeviceInfoProvider(this).getDeviceInfo());
                url = AppConstants.SOCIAL_LOGIN_URL;
                requestBody = signInRequest.toString();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }

        try {
            Request req = new ApiRequest(url, requestBody, TokenResponse.class, null, new ShareImgResponseListener(this, 2), new ShareImgResponseListener(this, 3));
            req.setShouldCache(false);
            req.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(MM_ShareImgActivity.this.getApplicationContext()).addRequest(req);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Called when a QR code has been generated. The bitmap is saved as a PNG in ROOT_FOLDER, with
     * a name prefix built from the app name (spaces removed), "_QR_" and the QR id. The record is
     * switched to export type 2 and receives the QR id, file path, timestamps, counts and preview.
     * runBatchTask then stores the record, and the screen swaps to the QR layout, fills in the
     * link and reloads page 1 of the template grid.
     */
    @Override
    public final void OnQRCodeCreate(String qrId, Bitmap bitmap, QrCodeJson
            qrCodeResponse) {
        String fileNamePrefix = CrashReporter.concat("Menu Maker".replaceAll("\\s+", ""), "_QR_", qrId);
        String savedPath = FileUtils.toFilePath(FileUtils.saveBitmap(this, bitmap, MenuMakerApplication.ROOT_FOLDER, fileNamePrefix, Bitmap.CompressFormat.PNG));
        if (multiPageJsonList != null) {
            multiPageJsonList.setExportType(2);
            multiPageJsonList.setQrId(qrId);
            multiPageJsonList.setQrCodeFilePath(savedPath);
            multiPageJsonList.setCreatedAt(qrCodeResponse.getCreatedAt());
            multiPageJsonList.setUpdatedAt(qrCodeResponse.getUpdatedAt());
            multiPageJsonList.setScanCount(qrCodeResponse.getScanCount());
            multiPageJsonList.setUpdateCount(qrCodeResponse.getUpdateCount());
            multiPageJsonList.setPreviewImage(qrCodeResponse.getPreviewImage());
            multiPageJsonList.setCreateQr(AppConstants.CREATE_QR);
        }
        runBatchTask();
        qrFilePath = savedPath;
        updateQrVisibility();
        loadQrPreview(qrFilePath);
        String qrUrl = (AppServiceConfig.root(AppServiceConfig.qrLiveServiceName) + "preview/qr-menu/") + qrId;
        qrLinkText.setText(qrUrl);
        setupRecycler();
        reloadItems();

        // Show the sign-in picker when the user is not signed in
        if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(this)) {
            // The picker only appears while the one-time QR flag is unset; when it is set,
            // showWhatsNext below runs instead and clears it.
            if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                showPicker();
            }
        }

        showWhatsNext();
    }

    /**
     * Error state for the template grid. A non-empty list hides all three views. An empty list
     * shows the error view and hides the spinner and the empty view. Nothing happens unless all
     * three views exist.
     */
    public final void showErrorView() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            if (menuTemplates != null && menuTemplates.size() != 0) {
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
     * Shown once after a first QR creation. The one-time flag is cleared before the dialog
     * appears, so a second call shows nothing. The show-me flag is cleared as well. The close and
     * show-me buttons map to ShareImgDialogClickListener modes 4 and 5.
     */
    public final void showWhatsNext() {
        if (AppUtils.isContextAlive(this) && AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            AppSettings.getInstance().clearQrCodeOnetimeGenerated();
            View view = this.getLayoutInflater().inflate(R.layout.mm_whats_next_qr_code_dialog, null);
            CardView showMe = view.findViewById(R.id.btnShowMe);
            ImageView close = view.findViewById(R.id.btnClose);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            if (dialog.getWindow() != null) {
                BundleUtils2.prepareDialogWindow(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
            }
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            AppSettings.getInstance().clearQrCodeShowMeDialog();
            close.setOnClickListener(new ShareImgDialogClickListener(this, dialog, 4));
            showMe.setOnClickListener(new ShareImgDialogClickListener(this, dialog, 5));
        }
    }

    /**
     * Starts the template grid over: empties the list, resets hasLoadedItems, redraws the adapter
     * and requests page 1.
     */
    public final void reloadItems() {
        menuTemplates.clear();
        hasLoadedItems = false;
        if (previewAdapter != null) {
            previewAdapter.notifyDataSetChanged();
        }
        fetchTemplates(1);
    }

    /**
     * Paging hook from the grid adapter. Mode 2 of AdapterUpdateTask is always posted to the
     * recycler first. With refresh true the next page is fetched; otherwise mode 3 is posted
     * instead of a request.
     */
    @Override
    public final void onLoadMore(int nextPage, Boolean refresh) {
        staticQrRecycler.post(new AdapterUpdateTask(this, 2));
        if (refresh) {
            fetchTemplates(nextPage);

        } else {
            staticQrRecycler.post(new AdapterUpdateTask(this, 3));

        }
    }

    /**
     * Opens the sign-in picker, passing this activity as the context, the sign-in listener and the
     * close listener. It is skipped when the activity is no longer alive, and failures are only
     * logged.
     */
    public final void showPicker() {
        try {
            if (AppUtils.isActivityAlive(this)) {
                DialogManager.getInstance().showPicker(this, this, this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Stores the updated record in the background, but only when it has pages and a re-edit id.
     * ShareImgFeedbackListener is the background task of a TaskRunner.
     */
    public final void runBatchTask() {
        if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList().size() > 0 && multiPageJsonList.getReEdit_Id() != null) {
            try {
                ShareImgFeedbackListener callback = new ShareImgFeedbackListener(MM_ShareImgActivity.this);
                // Nothing runs after the save, so no result callback is set.
                TaskRunner asyncTask = new TaskRunner();
                asyncTask.backgroundTask = callback;
                asyncTask.execute();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds sampleFiles from each page's sample image; content URIs are resolved to a file path
     * first, and empty files are left out. A record that already has a QR id starts a fresh upload
     * run from page 0. A record without one opens the item picker over the collected files.
     * jsonList must be non-null, because the first size() call sits outside the try.
     */
    public final void loadSampleFiles(MultiPageJsonList jsonList) {
        ArrayList files = sampleFiles;
        jsonList.getJsonListObjArrayList().size();
        try {
            files.clear();
            for (Object obj : jsonList.getJsonListObjArrayList()) {
                MenuTemplate jsonListObj = (MenuTemplate) obj;
                if ((!jsonListObj.getSampleImg().isEmpty()) && (AppUtils.isContextAlive(this))) {
                    File file = FileUtils.toFile(jsonListObj.getSampleImg().startsWith("content://") ? FileUtils.getPathFromUri(this, Uri.parse(jsonListObj.getSampleImg())) : jsonListObj.getSampleImg());
                    file.length();
                    if (file.length() > 0L) {
                        files.add(file);
                    }
                }
            }
            jsonList.getQrId();
            if ((jsonList.getQrId() != null && !jsonList.getQrId().isEmpty())) {
                qrCodeResponse = new QrCodeJson();
                currentPageIndex = 0;
                uploadQrFile();
            } else {
                if ((AppUtils.isActivityAlive(this))) {
                    DialogManager.getInstance().showItemPicker(this, 0, files, MM_ShareImgActivity.this);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one progress dialog. It is created on first use, updated in place while showing, and
     * re-shown with the new text when hidden. It cannot be cancelled by the user, so each upload
     * path has to dismiss it.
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
     * The finally block clears the field even if dismiss throws, so the next showProgress builds a
     * fresh dialog.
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
     * Uploads the sample file at currentPageIndex. It returns without a progress dialog when the
     * context is gone or the record has no QR id. A current file over 1572864 bytes is handed to
     * prepareFileUpload for compression, and this call ends. With a QR session token, a multipart
     * request sends the file as "file" with the QR details JSON. Without a token, requestSignIn
     * runs. With no files, or an index past the end, the dialog is dismissed.
     */
    public final void uploadQrFile() {
        if (!(AppUtils.isContextAlive(context))) {
            return;
        }
        if ((multiPageJsonList == null) || (multiPageJsonList.getQrId() == null)) {
            return;
        }
        showProgress(getString(R.string.please_wait));
        ArrayList files = sampleFiles;
        if ((files != null) && (files.size() > 0)) {
            int size = files.size();
            int index = currentPageIndex;
            if (size > index) {
                File file = (File) files.get(index);
                String tag = FileUtils.TAG;
                if (file.length() > 1572864L) {
                    prepareFileUpload((File) files.get(currentPageIndex));
                    return;
                }
            }
            String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();
            if ((sessionToken != null) && !sessionToken.isEmpty()) {
                // isLastPage is 1 only for the final file: with 3 files, index 2 gives 1 and
                // indexes 0 and 1 give 0.
                int isLast = (currentPageIndex + 1) == files.size() ? 1 : 0;
                QrMenuDetailsRequest qrMenuDetailsRequest = new QrMenuDetailsRequest();
                qrMenuDetailsRequest.setQrId(multiPageJsonList.getQrId());
                qrMenuDetailsRequest.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                qrMenuDetailsRequest.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                qrMenuDetailsRequest.setIsLastPage(isLast);
                qrMenuDetailsRequest.setPreviewImage(qrCodeResponse.getPreviewImage());
                qrMenuDetailsRequest.setQrMenuImages(qrCodeResponse.getQrMenuImages());
                qrMenuDetailsRequest.setQrMenuWebpImages(qrCodeResponse.getQrMenuWebpImages());
                HashMap headers = new HashMap();
                headers.put("Authorization", "Bearer " + sessionToken);
                String uploadUrl = AppConstants.QR_UPLOAD_URL;
                String jsonInput = GsonProvider.getGson().toJson(qrMenuDetailsRequest);
                if ((currentPageIndex) < (files.size())) {
                    Request apiLogMultipartRequest = new MultipartUploadRequest(uploadUrl, "file", (File) files.get(currentPageIndex), jsonInput, UploadResponse.class, headers, new ShareImgResponseListener(this, 0), new ShareImgResponseListener(this, 1));
                    apiLogMultipartRequest.setShouldCache(false);
                    apiLogMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
                    ObjectHolder.getInstance(context).addRequest(apiLogMultipartRequest);
                } else {
                    dismissProgress();
                }
            } else {
                requestSignIn();
            }
        } else {
            dismissProgress();
        }

    }

    /**
     * Caches one AdapterUpdateTask in mode 1, so the runnable posted from the create-QR click is
     * the same object that onDestroy removes.
     */
    public final Runnable getDismissRunnable() {
        AdapterUpdateTask task = adapterUpdateTask;
        if (task == null) {
            task = new AdapterUpdateTask(this, 1);
            adapterUpdateTask = task;
        }
        return task;
    }

    /**
     * Lazily creates the handler on first call. The no-argument Handler binds to the calling
     * thread's looper, so this must be first called on the main thread.
     */
    public final Handler getHandler() {
        Handler currentHandler = handler;
        if (currentHandler == null) {
            currentHandler = new Handler();
            handler = currentHandler;
        }
        return currentHandler;
    }

    /**
     * Posts AdapterUpdateTask mode 0 through a new, uncached Handler, so onDestroy cannot remove
     * this post.
     */
    public final void postImageRefresh() {
        new Handler().post(new AdapterUpdateTask(this, 0));
    }

    /**
     * Files over 1572864 bytes are compressed into COMPRESS_IMAGE_FOLDER, which onCreate empties.
     * The result goes to QrShareCallback, with AppCallbacks mode 11 as the second callback.
     * Smaller files go straight back to uploadQrFile. A compression exception is only logged, and
     * no upload follows.
     */
    public final void prepareFileUpload(File file) {
        String tag = FileUtils.TAG;
        file.length();
        file.toString();
        if (file.length() > 1572864L) {
            try {
                ImageCompressor imageCompressor = new ImageCompressor(this);
                imageCompressor.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                imageCompressor.compress(file, file.getName(), new QrShareCallback(this),
                                new AppCallbacks(11));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uploadQrFile();
        }
    }

    /**
     * Sign-in errors are ignored here: no message and no retry.
     */
    @Override
    public final void onErrorWithException(Exception exception, SignInAction action, AuthAction authAction, String
            message, boolean signedOut) {
    }

    /**
     * Resumes work after sign-in. A pending create-QR tap goes to loadSampleFiles. Otherwise the
     * last error code decides: 400 retries the current upload, 404 starts over from the sample
     * files, and anything else does nothing.
     */
    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo accountInfo, SignInAction
            action) {
        if (pendingQrCreate) {
            pendingQrCreate = false;
            loadSampleFiles(multiPageJsonList);
        } else {
            switch (lastErrorCode) {
                case 400:
                    uploadQrFile();
                    break;
                case 404:
                    loadSampleFiles(multiPageJsonList);
                    break;
            }
        }
    }

    /**
     * After sign-out, each stored design that has a QR id, pages and a re-edit id loses its QR
     * data. Export type goes to 0, strings are emptied and counts reset to 0, and each record is
     * saved in a background task whose completion is MultiTypeHelper mode 17. The QR session
     * token, saved QR list and last sync time are then reset, and the picker opens again for a new
     * sign-in.
     */
    @Override
    public final void onGoogleSignOut(boolean isSuccess) {
        dismissProgress();
        DesignRepository designRepository = this.designRepository;
        if (designRepository != null) {
            ArrayList multiPageJsonListArrayList = designRepository.getAllDesigns();

            if (!multiPageJsonListArrayList.isEmpty()) {
                for (MultiPageJsonList pageJsonList : (ArrayList<MultiPageJsonList>) multiPageJsonListArrayList) {
                    if (pageJsonList != null && pageJsonList.getQrId() != null && !pageJsonList.getQrId().isEmpty() && !pageJsonList.getJsonListObjArrayList().isEmpty()) {
                        if (pageJsonList.getReEdit_Id() != null) {
                            pageJsonList.setExportType(0);
                            pageJsonList.setQrCodeFilePath("");
                            pageJsonList.setQrId("");
                            pageJsonList.setCreatedAt("");
                            pageJsonList.setUpdatedAt("");
                            pageJsonList.setUpdateCount(0);
                            pageJsonList.setScanCount(0);
                            pageJsonList.setPreviewImage("");
                            try {
                                PurchaseListener backgroundTask = new PurchaseListener(17, MM_ShareImgActivity.this, pageJsonList);
                                MultiTypeHelper onComplete = new MultiTypeHelper(MM_ShareImgActivity.this, 17, pageJsonList, false);
                                TaskRunner asyncTask = new TaskRunner();
                                asyncTask.backgroundTask = backgroundTask;
                                asyncTask.resultCallback = onComplete;
                                asyncTask.execute();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        AppSettings.getInstance().setQrCodeSessionToken("");
        AppSettings.getInstance().saveQrCodeList(null);
        AppSettings.getInstance().resetQrLastSyncTime();
        showPicker();
    }

    /**
     * Left empty: an unsupported Google service triggers nothing on this screen.
     */
    @Override
    public final void onGoogleServiceNotSupport(boolean isNetworkDisabled) {
    }

    /**
     * Removes one entry whose json id is -11, looking at the last item first and then the one
     * before it. For example, with 5 items and -11 at index 3, index 3 is removed and
     * notifyItemRemoved(3) is sent. With -11 at index 4, that item goes and notifyItemRemoved(4)
     * is sent. Errors are only logged.
     */
    public final void removeLoadingItem() {
        ArrayList list = menuTemplates;
        try {
            if (list.size() > 0 && list.get((list.size() - 1)) != null && ((MenuTemplate) list.get((list.size() - 1))).getJsonId() != null && ((MenuTemplate) list.get((list.size() - 1))).getJsonId().intValue() == -11) {
                list.remove(list.size() - 1);
                previewAdapter.notifyItemRemoved(list.size());
            } else if (list.size() > 1 && list.get((list.size() - 2)) != null && ((MenuTemplate) list.get((list.size() - 2))).getJsonId() != null && ((MenuTemplate) list.get((list.size() - 2))).getJsonId().intValue() == -11) {
                list.remove(list.size() - 2);
                previewAdapter.notifyItemRemoved(list.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the last item and notifies its old position when CrashReporter.getFromEnd(1, list)
     * returns null. It needs both the list and the adapter to exist.
     */
    public final void removeNullItem() {
        ArrayList list = menuTemplates;
        if (list != null && previewAdapter != null && list.size() > 0 && CrashReporter.getFromEnd(1, list) == null) {
            try {
                list.remove(list.size() - 1);
                previewAdapter.notifyItemRemoved(list.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows at most one gift button per layout, and only while AppSettings.shouldShowTestimonial()
     * is true. The flag from ViewHelpers.isFlagEnabled() picks the pro button over the free one.
     * Each pair is updated only when both of its buttons exist.
     */
    public final void updateProButtons() {
        if (proGiftButton != null && freeGiftButton != null) {
            AppSettings.getInstance();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance();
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
            AppSettings.getInstance();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance();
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
     * Non-QR exports use the image-layout gift buttons and QR exports the QR-layout ones; the
     * export type makes the two blocks exclusive, so a call shows at most one prompt. When
     * testimonials are allowed, paywallShown is set, the pro or free prompt opens for the flag,
     * and the matching button appears. Otherwise both buttons of that pair are hidden.
     */
    public final void showStartupDialogs() {
        MultiPageJsonList pageList = multiPageJsonList;
        if (pageList != null && pageList.getExportType().intValue() != 2 && proGiftButton != null && freeGiftButton != null) {
            AppSettings.getInstance();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance();
            if (AppSettings.shouldShowTestimonial()) {
                paywallShown = true;
                if (ViewHelpers.isFlagEnabled()) {
                    if (AppUtils.isTablet(this)) {
                        showDialogProTab();
                    } else {
                        showProSheet();
                    }
                    proGiftButton.setVisibility(View.VISIBLE);
                    freeGiftButton.setVisibility(View.GONE);
                } else {
                    if (AppUtils.isTablet(this)) {
                        showDialogShareFreeTab();
                    } else {
                        showBottomShareFree();
                    }
                    proGiftButton.setVisibility(View.GONE);
                    freeGiftButton.setVisibility(View.VISIBLE);
                }
            } else {
                proGiftButton.setVisibility(View.GONE);
                freeGiftButton.setVisibility(View.GONE);
            }
        }
        MultiPageJsonList qrPageList = multiPageJsonList;
        if (qrPageList != null && qrPageList.getExportType().intValue() == 2 && proGiftQrButton != null && freeGiftQrButton != null) {
            AppSettings.getInstance();
            AppSettings.shouldShowTestimonial();
            AppSettings.getInstance();
            if (AppSettings.shouldShowTestimonial()) {
                paywallShown = true;
                if (ViewHelpers.isFlagEnabled()) {
                    if (AppUtils.isTablet(this)) {
                        showDialogProTab();
                    } else {
                        showProSheet();
                    }
                    proGiftQrButton.setVisibility(View.VISIBLE);
                    freeGiftQrButton.setVisibility(View.GONE);
                } else {
                    if (AppUtils.isTablet(this)) {
                        showDialogShareFreeTab();
                    } else {
                        showBottomShareFree();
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
     * On return to the screen, a free-to-premium change since onCreate moves the watermark-folder
     * images once: directly on API 33 and above, or after the storage permission on older
     * versions. The screen then updates the remove-watermark card, gift buttons, QR pro badge and
     * ads, and refreshes a pending preview. The grid is redrawn when the ad-free state changed.
     * The automatic rate dialog is offered last.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (!isPremium && wasFree && AppSettings.getInstance().isPurchaseAdFree()) {
            wasFree = false;
            isPremium = true;
            String watermarkFolderPath = getCacheHelper().getRootDir() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
            if (!getCacheHelper().exists(watermarkFolderPath)) {
                getCacheHelper().createDirectory(watermarkFolderPath);
            }
            if (Build.VERSION.SDK_INT >= 33) {
                List fileList = getCacheHelper().listFiles(watermarkFolderPath);
                Objects.toString(fileList);
                saveSharedFiles(fileList);
            } else {
                requestStoragePermission(watermarkFolderPath);
            }
        }

        if (removeWatermarkCard != null) {
            int visibility;
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                String tag = AppConstants.TAG;
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            removeWatermarkCard.setVisibility(visibility);
        }
        updateProButtons();
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            qrProIconCard.setVisibility(View.GONE);
        } else if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
            if (multiPageJsonList != null && (multiPageJsonList.getQrId() == null || multiPageJsonList.getQrId().isEmpty())) {
                qrProIconCard.setVisibility(View.VISIBLE);
            }
        }
        if (hasPendingImage) {
            postImageRefresh();
        }
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            loadAds();
        } else if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }

        AppSettings.getInstance().isPurchaseAdFree();
        if (AppSettings.getInstance().isPurchaseAdFree() != wasPremium) {
            wasPremium = AppSettings.getInstance().isPurchaseAdFree();
            if (previewAdapter != null) {
                previewAdapter.notifyDataSetChanged();
            }
        }

        try {
            if ((AppUtils.isContextAlive(MM_ShareImgActivity.this))) {
                RateDialogBuilder builder = new RateDialogBuilder(MM_ShareImgActivity.this);
                builder.icon = ContextCompat.getDrawable(MM_ShareImgActivity.this, R.drawable.ob_rate_us_app_logo_with_shadow);
                builder.title = getString(R.string.app_name);
                builder.cancelOnTouchOutside = false;
                builder.showCloseButton = false;
                builder.isFromUserAction = false;
                builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                builder.listener = new ShareFeedbackCallback(this);
                RateDialog rateDialog = builder.build();
                // Returning early is safe because the rate dialog is the last step of onResume.
                if (!rateDialog.canShow()) {
                    return;
                }
                if (rateDialog.getWindow() != null) {
                    rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                rateDialog.show(AnimationType.LOTTIE);
                rateDialog.setOnKeyListener(new RateDialogBackKeyListener(rateDialog, 6));

                if ((AppUtils.isContextAlive(this) && AppUtils.isTablet(this))) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Display display = (AppUtils.isContextAlive(this) && getWindowManager() != null && getWindowManager().getDefaultDisplay() != null) ? getWindowManager().getDefaultDisplay() : null;

                    Window window = rateDialog.getWindow();
                    if (display != null && window != null && window.getAttributes() != null) {
                        display.getMetrics(displayMetrics);
                        lp.copyFrom(window.getAttributes());

                        float widthRatio;
                        if (AppUtils.isTablet(this)) {
                            if (AppUtils.isLandscape(this)) {
                                widthRatio = 0.30f;
                            } else {
                                widthRatio = 0.50f;
                            }
                        } else {
                            widthRatio = 0.9f;
                        }

                        lp.width = (int) (displayMetrics.widthPixels * widthRatio);
                        window.setAttributes(lp);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Applies the same layout rules as onCreate and setupRecycler when the configuration changes:
     * 4 or 3 spans on tablets, plus a redraw. The cast assumes the grid uses a
     * StaggeredGridLayoutManager, which setupRecycler installs. Android calls this only for
     * changes the manifest declares as handled; other changes recreate the activity.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isTablet(this)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (containerLayout != null) {
                    containerLayout.setOrientation(LinearLayout.HORIZONTAL);
                }

                if (staticQrRecycler != null && staticQrRecycler.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) staticQrRecycler.getLayoutManager()).setSpanCount(4);
                }

                if (previewAdapter != null) {
                    previewAdapter.notifyDataSetChanged();
                }

            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (containerLayout != null) {
                    containerLayout.setOrientation(LinearLayout.VERTICAL);
                }

                if (staticQrRecycler != null && staticQrRecycler.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) staticQrRecycler.getLayoutManager()).setSpanCount(3);
                }

                if (previewAdapter != null) {
                    previewAdapter.notifyDataSetChanged();
                }

            }

        } else {
            if (containerLayout != null) {
                containerLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }

        adjustPreviewHeight();
        adjustBgCardHeight();

    }

    /**
     * Shows a two-line snackbar on the back button and anchored to the bottom anchor view. It does
     * nothing once onDestroy has cleared the button or the context, and failures are only logged.
     */
    public final void showSnackbar(String message) {
        try {
            if (backButton != null && AppUtils.isContextAlive(context)) {
                AppUtils.showSnackbarTwoLines(MM_ShareImgActivity.this, backButton, anchorLayout, message);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * OK-only error dialog for a token failure. Its button is labeled sign in, and the press is
     * handled by MultiEventListener mode 6.
     */
    public final void showSignInError() {
        try {
            AppDialog confirmDialog = ConfirmDialogFragment2.ofOk(
                    getString(R.string.error),
                    getString(R.string.token_error_msg),
                    getString(R.string.sign_in)
            );

            confirmDialog.listener = new MultiEventListener(this, 6);

            if (AppUtils.isContextAlive(MM_ShareImgActivity.this)) {
                AppDialog.show(confirmDialog, MM_ShareImgActivity.this);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Releases what this screen holds. It cancels the pending template image load before the
     * loader reference is dropped, detaches click listeners, clears the ad list, dismisses the
     * progress dialog and stops the endless gift animations. It also removes the cached delayed
     * runnable, but only when both the handler and that runnable exist.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (templateImage != null) {
            templateImage.setOnClickListener(null);
            imageLoader.cancelRequest(templateImage);
        }
        if (shareLayoutAlt != null) {
            shareLayoutAlt.setOnClickListener(null);
            shareLayoutAlt = null;
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(null);
            facebookLayout = null;
        }
        if (instagramLayout != null) {
            instagramLayout.setOnClickListener(null);
            instagramLayout = null;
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
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }

        if (adRecyclerView != null) {
            adRecyclerView.setAdapter(null);
            adRecyclerView = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }
        if (context != null) {
            context = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        for (YoYo.YoYoString giftAnimation : giftAnimations) {
            giftAnimation.stop(true);
        }
        giftAnimations.clear();

        if (handler != null && adapterUpdateTask != null) {
            handler.removeCallbacks(adapterUpdateTask);
            handler = null;
            adapterUpdateTask = null;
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
        if (hasPendingImage) {
            hasPendingImage = false;
        }
    }

    /**
     * System back returns RESULT_OK like the back button, but leaves the watermark folder in
     * place.
     */
    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
