package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.karumi.dexter.Dexter;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.core.worker.AutoSaveWorker;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.eraser.MM_EraserActivity;
import com.menu.maker.ui.eraser.MM_EraserActivityTab;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivity;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivityTab;
import com.menu.maker.ui.view.sticker.BorderView;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Editor screen fragment that forwards sticker moves, picker requests and bullet selection to the
 * current EditorFragment, and collects sample images for QR upload.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener, SelectionCallback, AdEventListener, View.OnTouchListener,
        AuthListener, RewardCallback, QRCodeCallback, SignInListener, EditorToolsFragment {

    /**
     * Static, so the value is shared by every instance of this editor.
     */
    public static float zoomScale;
    public static int selectedPageNumber = 1;
    public RecyclerView recyclerView;
    public TextView spaceTextView;
    public boolean isAdRequested;
    public LinearLayout layerLayout;
    public TextView picHdTextView;
    public TextView pageCountText;
    public LinearLayoutCompat llRowHeight;
    public TextView picNormalTextView;
    public ImageView previewImageView;
    public LinearLayoutCompat llRowCartoon;
    public TextView picPlainTextView;
    public ScrollingPagerIndicator pagerIndicator;
    public LinearLayoutCompat llRowPageBackground;
    public MenuHelper menuHelper;
    public ImageView nextImageView;
    public LinearLayoutCompat llRowDefaultDimensions;
    public ImageView prevImageView;
    public LinearLayoutCompat llRowCustomDimensions;
    public RelativeLayout rootLayout2;
    public LinearLayoutCompat llRowJPG;
    public RelativeLayout toolbarRelativeTwo;
    public LinearLayoutCompat llRowPNG;
    public RelativeLayout toolbarRelativeOne;
    public LinearLayoutCompat llRowPDF;
    public Activity activity;
    public LinearLayoutCompat llRowResolution;
    public LinearLayoutCompat llRowHD;
    public AppSettings appPrefs;
    public LinearLayoutCompat llRowPlain;
    public LinearLayoutCompat llRowShare;
    public TextView widthValueTextView;
    public DesignRepository designRepository;
    public LinearLayoutCompat llRowCancel;
    public TextView lineValueTextView;
    public RelativeLayout rootLayout;
    public TextView heightValueTextView;
    public Handler uiHandler;
    public RelativeLayout toolbarRelativeThree;
    public TextView pagerTextView;
    public Runnable saveRunnable;
    public Button btnRemove;
    public TextView dimensionOneTextView;
    public Runnable loadRunnable;
    public int ratioTypePdf;
    public Button btnBrowse;
    public TextView dimensionTwoTextView;
    public Handler handler2;
    public Button btnTransparent;
    public TextView dimensionThreeTextView;
    public Handler reAddHandler;
    public ImageView imageView;
    public TextView widthLineTextView;
    public ImageView rotateImageView;
    public TextView formatJpgTextView;
    public Runnable reAddViewRunnable;
    public LinearLayout lineLayout;
    public TextView formatPngTextView;
    public LinearLayout patternLayoutInner;
    public ImageView imageViewTwo;
    public TextView formatPdfTextView;
    public ImageView imageViewThree;
    public TextView titleHeightTextView;
    public String ratioTwo;
    public ImageView horizontalImageView;
    public LinearLayout bottomRowLayout;
    public BottomSheetDialog bottomSheetDialog;
    public String designName;
    public ImageView verticalImageView;
    public LinearLayout flipLayout;
    public MultiPageJsonList multiPageJsonList;
    public String ratio;
    public ImageView lineImageView;
    public LinearLayout flipLayoutTwo;
    public ImageView lockImageView;
    public LinearLayout layoutAlign;
    public String pngFilePath;
    public ImageView subImageView;
    public ImageView valueImageView;
    public LinearLayout pdfTypeLayout;
    public String jpgFilePath;
    public ImageView cardImageView;
    public LinearLayout qrCodeTypeLayout;
    public String pdfFilePath;
    public ImageView deleteImageView;
    public ImageView copyImageView;
    public LinearLayout lockLinearLayout;
    public String qrCodeImageFilePath;
    public ImageView optionImageView;
    public ImageView arrowImageView;
    public LinearLayout deleteLinearLayout;
    public String pdfQuality;
    public ImageView leftImageView;
    public LinearLayout copyLinearLayout;
    public int editorMode;
    public ImageView rightImageView;
    public ImageView frameImageView;
    public LinearLayout layoutNo;
    public int triggerAd;
    public ImageView gridImageView;
    public ImageView frontImageView;
    public LinearLayout layoutDeca;
    public boolean isShareQrCodeAndImage;
    public ImageView backImageView;
    public LinearLayout layoutTransparency;
    public ImageView textImageView;
    public LinearLayout resolutionLinearLayout;
    public ImageView styleImageView;
    public SwitchCompat formatSwitch;
    public ImageView textureImageView;
    public ImageView menuRightIcon1;
    public ImageView fontImageView;
    public ImageView colorImageView;
    public ImageView menuRightIcon2;
    public ImageView alignImageView;
    public ImageView shadowImageView;
    public ImageView spacingImageView;
    public ImageView shadowImageViewTwo;
    public ImageView pngImageView;
    public ImageView jpgImageView;
    public ImageView shadowImageViewThree;
    public ImageView pdfImageView;
    public CardView cardView;
    public CardView cardViewTwo;
    public int sequencePosition;
    public ImageView qrCodeImageView;
    public CardView cardViewThree;
    public ImageView closeImageView;
    public ImageView shareImageView;
    public View viewOne;
    public ImageView subAlphaImageView;
    public View viewTwo;
    public ImageView qrCodeLogoImageView;
    public ImageView menuIcon;
    public Typeface regularTypeface;
    public ImageView menuLeftIcon;
    public TextView styleTextView;
    public Typeface boldTypeface;
    public FrameLayout stickerContainer;
    public TextView alignTextView;
    public ViewPager2 viewPager;
    public final ArrayList bitmapList = new ArrayList<>();
    public final ArrayList savedImageList = new ArrayList<>();
    public String menuTitle = "";
    public String menuSubtitle = "";
    public String menuFooter = "";
    public String menuHeader = "";
    public String menuNote = "";
    public String menuCaption = "";
    public final ArrayList pageIdList = new ArrayList<>();
    public final ArrayList pageJsonList = new ArrayList<>();
    public final ArrayList adPlacementList = new ArrayList<>();
    public ArrayList pageJsonStrings = new ArrayList<>();
    public JsonBuilder jsonBuilder = new JsonBuilder();
    public ArrayList pagerIdList = new ArrayList<>();
    public int pageId = 0;
    public int fontOptionId = 1;
    public int currentPageId = -1;
    /**
     * Format 1 and 3 each select their own quality value when print settings are saved; 2 is the
     * default.
     */
    public int qualityChoice = 2;
    /**
     * Image quality used for format 1, starting at 80.
     */
    public int qualityIndex = 80;
    public int dimensionChoice = 2;
    public int pageLabel = 2;
    public int printChoice = 1;
    public int exportType = 0;
    /**
     * -1 means the design has no stored row yet.
     */
    public int reEditId2 = -1;
    public int positionData = -1;
    public int reEditPageIndex = -1;
    public boolean isDataLoaded = false;
    public boolean isAdUpdated = false;
    public boolean isNewAdEvent = false;
    public boolean isViewVisible = true;
    public boolean isSaving = false;
    public boolean isLoading = false;
    public boolean isConverting = false;
    public boolean isCancelled = false;
    public boolean isSkipped = false;
    public boolean isEligibleToShowFirstTime = true;
    public boolean isTextureFontChanged = false;
    public boolean isWaterMarkAdded = false;
    public int pdfPageIndex = 0;
    public int imagePageIndex = 0;
    /**
     * Cursors for the page-by-page save, PDF and preview walks; each one counts up through the
     * page fragments.
     */
    public int savePageIndex = 0;
    public String selectedOption = "";
    public String selectedOptionNumber = "";
    public boolean isPageDeletedOrCopied = false;
    public String selectedTitle = "";
    public String replacementText = "";
    public boolean isFirstIteration = false;
    public boolean isLongPress = false;
    public boolean isDialogShowing = false;
    public boolean isLastEditShown = false;
    public int cardNumber = 0;
    public int exportCount = 0;
    public int previewPageIndex = 0;
    public boolean isActivityFinished = false;
    public boolean isPaused;
    public LinearLayoutCompat optionRowFive;
    
    public LinearLayout dimensionLayout;
    public LinearLayout deleteLayout;
    public ImageView backImage, textIcon, photoIcon, zoomIcon, gravityIcon, glowIcon, lockIcon, blurIcon, shadowIcon, outlineIcon, toggleIcon, stickerIcon, lineIcon, shapeIcon, layerIcon, rotateIcon, deleteIcon, copyIcon, flipIcon;
    public View divider2;
    public FileCleaner fileCleaner;
    public ImageView tertiaryIcon, quaternaryIcon, quinaryIcon, senaryIcon, octonaryIcon, denaryIcon, nextIcon;
    public QrCodeJson adConfig;
    public final ArrayList savedPages = new ArrayList();
    /**
     * Rebuilt by reloadSamples and shared by reference with a visible QrCodeDialog.
     */
    public final ArrayList pageFiles = new ArrayList();

    /**
     * Set to 0 before each page upload that reloadSamples starts.
     */
    public int pageIndex = 0;

    // ── Views ─────────────────────────────────────────────────────────────────
    public TextView         pngLabel;
    public TextView         jpgLabel;
    public TextView         pdfLabel;
    public TextView         qrCodeLabel;
    public TextView         titleLabel;
    public TextView         subtitleLabel;
    public TextView         priceLabel;
    public TextView         dimOriginalLabel;
    public TextView         dimHdLabel;
    public TextView         formatDiscLabel;
    public TextView         countLabel;
    public TextView         sectionTitleText;
    public ImageView        backIcon;
    public RelativeLayout   headerLayout;
    public RelativeLayout   footerLayout;
    public LinearLayoutCompat actionLayout;
    public LinearLayout     editPanelLayout;
    public LinearLayout     toolPanelLayout;
    public LinearLayout     exportPanelLayout;
    public LinearLayout     stylePanelLayout;
    public LinearLayout     extraPanelLayout;
    public LinearLayout     sizeOptionsLayout;
    public LinearLayout     qrOptionsLayout;
    public LinearLayout     defaultSettingLayout;
    public LinearLayout     bottomLayout;
    public ImageView        previewImage;
    public ImageView        cropImage;
    public ImageView        qrBadgeIcon;
    public ImageView        alphaIcon;
    public ImageView        pngIcon;
    public ImageView        pdfIcon;
    public ImageView        qrIcon;
    public CardView         previewCard;
    public ViewPager2       pagePager;
    public Handler          handler;
    public String           subtitleText = "";
    public String           fileName = "";
    public String           filePath = "";
    /**
     * -1 means no page has been selected yet.
     */
    public int              selectedPageIndex = -1;
    public boolean          formatMatchesSaved = false;
    public boolean          qualityMatchesSaved = false;
    public boolean          dimensionMatchesSaved = false;
    public boolean          cardCountMatchesSaved = false;
    public boolean          qrOptionsHidden = false;

    // ── Fragment references ────────────────────────────────────────────────────
    public Fragment currentFragment = null;
    
    public LinearLayout qualityTextLayout;
    public LinearLayout alignLayout;
    public LinearLayout decaLayout;
    public LinearLayout nonaryLayout;
    public LinearLayout lockLayout;
    public LinearLayout copyLayout;
    
    public TextView titleText;
    public TextView colorLabel;
    public TextView styleLabel;
    public TextView zoomLabel;
    public TextView alignLabel;
    public TextView fontLabel;
    
    public ImageView textureIcon;
    public ImageView cropIcon;
    public ImageView maskIcon;
    public BottomSheetDialog bottomSheet;
    
    public int exportedCount;
    public boolean isFirstVisit = false;
    public CardView card1, card2, card3;
    
    public View divider1;
    public LinearLayoutCompat optionRowTen, optionRowEleven;
    public boolean isPageVisible = true;

    /**
     * This list is indexed by selectedPageIndex and is bounds-checked together with
     * pageAdapter.items.
     */
    public final ArrayList<MenuTemplate> pageIds = new ArrayList<>();
    
    public TextView dimensionLabel;

    /**
     * Both start at -1, meaning no page is known or selected yet.
     */
    public int lastPageId = -1;
    public LinearLayoutCompat optionRowTwelve;
    public QrCodeJson qrCodeJson;
    public boolean isAdShowing;
    public PurchaseAnalytics dbHelper;
    public MenuEditorRunnable saveTask;
    public Button skipButton;
    public TextView textTitle;
    public MenuEditorRunnable dataTask;
    public Button secondaryButton;
    public TextView bgTitle;
    public Button tertiaryButton;
    public TextView frameTitle;
    public ImageView secondaryIcon;
    public ImageView primaryIcon;
    public String categoryName;
    public String templateName;
    public String isFrom;
    public String searchText;
    public String templateType;
    public String fontFamilyName;
    public int templateId;
    public int proFlag;
    public ImageView bgIcon;
    public boolean isQrEditor;
    public LinearLayout containerLayout;
    public ImageView frameIcon;
    public ImageView lineImage;
    public ImageView frameImage;
    public final ArrayList pageList = new ArrayList<>();
    public int cyoFlag = -1;
    public boolean exportEventSkipped = false;
    public boolean isCompactMode = false;
    /**
     * Static, so its value is shared by every instance of this fragment.
     */
    public static int defaultLayoutMode = 1;
    public MenuHelper pdfHelper;
    public Handler handler3;
    public MenuEditorRunnable exportTask;
    public TextView filterLabel;
    public ImageView layerImage;
    /**
     * Both lists keep the same identity for the fragment's lifetime because the pro item adapter
     * holds them directly.
     */
    public final ArrayList pendingPages = new ArrayList<>();
    public ArrayList pageBitmaps = new ArrayList<>();
    /**
     * Id of the panel last chosen in showPanel; -1 means none, so the first request for any id
     * opens a new panel.
     */
    public int selectedColorIndex = -1;
    public boolean isEnabled = true;
    public boolean isAnimating = false;
    public boolean isFirstPage = false;
    public boolean isRotated = false;
    
    public LinearLayout alignLayoutTwo;
    public LinearLayout alignLayoutThree;
    public LayerListAdapter stickerPicker;
    
    public ImageView frontImage;
    public ImageView pageImage;
    public ImageView gridImage;
    public ItemTouchHelper colorPicker;
    public ArrayList pageStack = new ArrayList<>();
    
    public boolean isDirty = false;
    
    public LinearLayoutCompat optionRowOne;
    public LinearLayoutCompat optionRowTwo;
    public LinearLayoutCompat optionRowFour;
    public LinearLayoutCompat optionRowSix;
    public LinearLayoutCompat optionRowNine;
    public LinearLayoutCompat optionRowThirteen;
    public LinearLayoutCompat textLayout;
    public LinearLayoutCompat editLayout;
    public TextView textColorTxt;
    public LinearLayout mainLayoutThemes;
    public ImageView backImg;
    public LinearLayout menuBottom;
    public ImageView undoImg;
    public LinearLayout firstRowLayout;
    public ImageView redoImg;
    public LinearLayout secondRowLayout;
    public ImageView saveImg;
    public ImageView layersImg;
    public LinearLayout thirdRowLayout;
    public ImageView proImg;
    public ImageView zoomInImg;
    public LinearLayout fourthRowLayout;
    public ImageView zoomOutImg;
    public LinearLayout fifthRowLayout;
    public ImageView homeImg;
    public ImageView previewImg;
    public LinearLayout sixthRowLayout;
    public ImageView moreImg;
    public ImageView gridImg;
    public LinearLayout seventhRowLayout;
    public ImageView lockImg;
    public LinearLayout eighthRowLayout;
    public ImageView helpImg;
    public LinearLayout ninthRowLayout;
    public ImageView arrowImg;
    public CardView mainCard;
    public TextView swipeTxt;
    public Fragment fragment = null;
    public int selectedIndex = -1;
    public boolean isFragmentVisible = true;
    public boolean isAutoSave = false;
    public boolean hasAp = false;
    public ContentResolverHolder menuDatabase;
    public MultiPageJsonList currentRecord;
    /**
     * Page JSONs collected during a save and stored together once every page has been processed.
     */
    public final ArrayList pageJsons = new ArrayList<>();
    /**
     * Passed unchanged as the export type of the stored design.
     */
    public int isExportDone = 0;
    /**
     * Despite its name, this counts pages already handed to export during the current save.
     */
    public int failedPages = 0;
    public String selectedFormat = "";
    public String selectedLabel = "";
    public boolean isUnlocked = false;
    public String outputLabel = "";
    public String previewLabel = "";
    
    public ImageView spacingIcon;
    public RecyclerView pageRecycler;
    public int fontSize = 1;
    public LinearLayout toolbarLayout;
    
    public LinearLayoutCompat optionRowThree;
    public LinearLayoutCompat optionRowSeven;
    public LinearLayoutCompat optionRowEight;
    public ImageView layerGuideIcon;
    public RelativeLayout toolbarLayoutTwo;
    public TextView headerText;
    public LinearLayout panelLayoutOne;
    public LinearLayout panelLayoutTwo;
    public LinearLayout panelLayoutThree;
    public LinearLayout panelLayoutFour;
    public ImageView shareIcon;
    public ImageView extraIconTwo;
    public ImageView extraIconThree;
    public ImageView bulletCloseIcon;
    public ImageView extraIconOne;
    /** The layer list, the same list as pageBitmaps (the layer button and the drag code read that name). */
    public ArrayList pageBitmaps2 = pageBitmaps;
    public int previewType = 0;
    public boolean isFontLoaded = false;
    public int isHdMode = 0;
    /**
     * 1 runs the page-count and paywall checks in showMultiPageDialog, 3 exports straight away,
     * other values do nothing there.
     */
    public int modeFlag = 1;
    public FragmentListAdapter pageAdapter;

    /**
     * True from the start of the panel's enter animation until an exit starts; handleBack then
     * closes the panel instead of leaving.
     */
    public boolean isBusy = false;


    /**
     * Index of the next page to render; equal to the page count once all pages are done.
     */
    public int renderedPages = 0;
    public LinearLayout maskLayout;
    public LinearLayoutCompat layoutCompat;
    public LinearLayout overlayLayout;
    public ImageLoader prefs;
    public int authRequestCode;
    public MenuEditorRunnable adTask;
    public int exported = 0;

    public MenuEditorFragment() {
        isPaused = false;
    }


    /**
     * Stores the given list as JSON. It updates the row for reEditId2 when that row exists and
     * inserts otherwise. A null list, database or repository makes this a no-op.
     */
    public static void persistMultiPageJson(MenuEditorFragment fragment, MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList != null) {
            if (fragment.menuDatabase != null && fragment.getProgressDialog() != null) {
                int reEditId2 = fragment.reEditId2;
                if (reEditId2 != -1) {
                    // A re-edit id whose row is gone from the provider gets a fresh insert, and
                    // the fragment adopts the new id from then on.
                    if (ViewHelpers.existsInProvider(reEditId2, fragment.menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                        DesignRepository repository = fragment.getProgressDialog();
                        String json = GsonProvider.getGson().toJson(multiPageJsonList);
                        repository.updateDesignJson(fragment.reEditId2, json);
                    } else {
                        // insertDesign must return a decimal id string, because Integer.parseInt
                        // throws NumberFormatException on anything else.
                        fragment.reEditId2 = Integer.parseInt(fragment.getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                    }
                } else {
                    // New insert
                    fragment.reEditId2 = Integer.parseInt(fragment.getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                }
            }
        }
    }

    public static void applyDimension(MenuEditorFragment fragment) {
        // exportType 0 marks an image export, while startExport sets 1 for PDF.
        fragment.exportType = 0;
        int dimensionChoice = fragment.dimensionChoice;
        // Dimension 1 maps to normal resolution 1 and 2 to HD resolution 2. Any other value keeps
        // the previous pdfQuality and resolution.
        if (dimensionChoice == 1) {
            fragment.pdfQuality = "normal";
            fragment.printChoice = 1;
        } else if (dimensionChoice == 2) {
            fragment.pdfQuality = "hd";
            fragment.printChoice = 2;
        }
        fragment.showSaveAd();
    }

    public static void startExport(MenuEditorFragment fragment) {
        // Each PDF starts at the first page.
        fragment.pdfPageIndex = 0;
        new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        int pageLabel = fragment.pageLabel;
        // Only quality 1 (normal) and 2 (HD) start an export. Any other value leaves exportType
        // and pdfQuality unchanged and shows no dialog.
        if (pageLabel == 1) {
            fragment.exportType = 1;
            fragment.pdfQuality = "normal";
            fragment.showProgressDialog("Please wait...");
            // Each export starts from a new PdfDocument that the page tasks fill in one page at a
            // time.
            fragment.renderNormalPage(new PdfDocument());
        } else if (pageLabel == 2) {
            fragment.exportType = 1;
            fragment.pdfQuality = "hd";
            fragment.showProgressDialog("Please wait we are preparing HD PDF.");
            fragment.renderHdPage(new PdfDocument());
        }
    }


    /**
     * Stores the print choices in shared settings; nothing is stored when the format switch is
     * absent.
     */
    public static void savePrintPrefs(MenuEditorFragment fragment) {
        CompoundButton formatSwitch = fragment.formatSwitch;
        if (formatSwitch != null) {
            // A checked switch stores the current choices. An unchecked switch stores the fixed
            // defaults of format 2, quality 2 and dimension 1. The card count is stored as 1
            // either way.
            if (formatSwitch.isChecked()) {
                fragment.formatSwitch.isChecked();
                AppSettings settings = AppSettings.getInstance();
                int qualityChoice = fragment.qualityChoice;
                ((SharedPreferences.Editor) settings.editor).putInt("selected_format", qualityChoice);
                ((SharedPreferences.Editor) settings.editor).apply();
                int format = fragment.qualityChoice;
                // "selected_quality" holds the image quality for format 1 and the PDF quality
                // level for format 3. Format 2 leaves the stored quality as it was.
                if (format == 1) {
                    AppSettings qualitySettings = AppSettings.getInstance();
                    int qualityIndex = fragment.qualityIndex;
                    ((SharedPreferences.Editor) qualitySettings.editor).putInt("selected_quality", qualityIndex);
                    ((SharedPreferences.Editor) qualitySettings.editor).apply();
                } else if (format == 3) {
                    AppSettings qualitySettings = AppSettings.getInstance();
                    int pageLabel = fragment.pageLabel;
                    ((SharedPreferences.Editor) qualitySettings.editor).putInt("selected_quality", pageLabel);
                    ((SharedPreferences.Editor) qualitySettings.editor).apply();
                }
                AppSettings dimensionSettings = AppSettings.getInstance();
                int dimensionChoice = fragment.dimensionChoice;
                ((SharedPreferences.Editor) dimensionSettings.editor).putInt("selected_dimension", dimensionChoice);
                ((SharedPreferences.Editor) dimensionSettings.editor).apply();
                AppSettings cardSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) cardSettings.editor).putInt("selected_no_of_card_for_printing", 1);
                ((SharedPreferences.Editor) cardSettings.editor).apply();
            } else {
                // Restore the default print settings
                fragment.formatSwitch.isChecked();
                AppSettings settings = AppSettings.getInstance();
                ((SharedPreferences.Editor) settings.editor).putInt("selected_format", 2);
                ((SharedPreferences.Editor) settings.editor).apply();
                AppSettings qualitySettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) qualitySettings.editor).putInt("selected_quality", 2);
                ((SharedPreferences.Editor) qualitySettings.editor).apply();
                AppSettings dimensionSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) dimensionSettings.editor).putInt("selected_dimension", 1);
                ((SharedPreferences.Editor) dimensionSettings.editor).apply();
                AppSettings cardSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) cardSettings.editor).putInt("selected_no_of_card_for_printing", 1);
                ((SharedPreferences.Editor) cardSettings.editor).apply();
            }
        }
    }


    /**
     * Applies typed text to the selected text sticker on the current page and syncs the properties
     * panel.
     */
    public final void updateCurrentStickerText(String text) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                // inputText is set before the emptiness check, so an empty string is stored too.
                if (currentSticker instanceof TextSticker && currentSticker != null) {
                    currentSticker.inputText = text;
                    // Non-empty text switches the sticker to case mode 1 before the text is
                    // applied.
                    if (!text.isEmpty()) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        textSticker.setCaseMode(1);
                        textSticker.applyText();
                        textSticker.refresh();
                        editor.stickerView.postInvalidate();
                    } else {
                        // Empty input falls back to the sticker's original text
                        TextSticker textSticker = (TextSticker) currentSticker;
                        String originalText = textSticker.rawText;
                        // Empty input redraws the sticker only if it has an original text to
                        // restore; otherwise the sticker is left as drawn.
                        if (originalText != null) {
                            textSticker.text = originalText;
                            textSticker.applyText();
                            textSticker.refresh();
                            editor.stickerView.postInvalidate();
                        }
                    }
                    // History entry 11 is recorded for both the typed-text and the restored-text
                    // paths.
                    editor.applyChange(11, currentSticker);
                    TextStickerData stickerData = editor.stickerView.toTextStickerData((TextSticker) currentSticker);
                    Bundle bundle = new Bundle();
                    // The bundle carries the sticker data only when the editor's activity is
                    // valid; otherwise the properties fragment receives an empty bundle.
                    if (AppUtils.isContextAlive(editor.activity)) {
                        bundle.putSerializable("text_sticker", stickerData);
                    }
                    FragmentManager supportFragmentManager = editor.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The properties panel is found by its class name used as the fragment
                        // tag.
                        TextEditorFragment propertiesFragment = (TextEditorFragment) supportFragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                        if (propertiesFragment != null) {
                            propertiesFragment.refreshFromBundle(bundle);
                        }
                    }
                    editor.onStickerUpdated();
                }
            }
        }
    }


    /**
     * Saves the pages one at a time, starting at savePageIndex. Once the cursor passes the last
     * page, the combined design is stored and the activity is closed.
     */
    public final void saveAllPages(String message) {
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null) {
            adapter.fragments.size();
            if (pageAdapter.fragments.size() > 0) {
                if (savePageIndex < pageAdapter.fragments.size()) {
                    EditorFragment editor = (EditorFragment) pageAdapter.getFragmentAt(savePageIndex);
                    // The cursor is advanced before the task is posted. The next call to this
                    // method therefore picks the following fragment rather than the same one.
                    int nextIndex = ++savePageIndex;
                    ImageView overlayImageView = editor.overlayImageView;
                    if (overlayImageView != null) {
                        overlayImageView.setVisibility(View.GONE);
                    }
                    new Handler().post(new ViewRefreshTask(editor, nextIndex, 0));
                } else {
                    // All pages saved: store the design and close the screen
                    ArrayList pageJsonList = this.pageJsonList;
                    // The combined design is built and stored only when at least one page JSON
                    // exists and there is a current list to copy the QR, timestamp, count and
                    // preview fields from. Otherwise nothing is stored and nothing is closed.
                    if (pageJsonList != null && pageJsonList.size() > 0 && multiPageJsonList != null) {
                        MultiPageJsonList jsonList = new MultiPageJsonList();
                        // The new list keeps the re-edit id, so the store below updates the same
                        // row instead of adding a duplicate.
                        jsonList.setReEdit_Id(this.reEditId2);
                        jsonList.setJsonListObjArrayList(pageJsonList);
                        jsonList.setExportType(exportType);
                        jsonList.setIsOffline(1);
                        jsonList.setShowLastEditDialog(false);
                        jsonList.setQrCodeFilePath(multiPageJsonList.getQrCodeFilePath());
                        jsonList.setQrId(multiPageJsonList.getQrId());
                        jsonList.setCreatedAt(multiPageJsonList.getCreatedAt());
                        jsonList.setUpdatedAt(multiPageJsonList.getUpdatedAt());
                        jsonList.setUpdateCount(multiPageJsonList.getUpdateCount());
                        jsonList.setScanCount(multiPageJsonList.getScanCount());
                        jsonList.setPreviewImage(multiPageJsonList.getPreviewImage());
                        jsonList.setCreateQr(AppState.createQr);
                        if (multiPageJsonList != null) {
                            multiPageJsonList = jsonList;
                        }
                        if (menuDatabase != null && getProgressDialog() != null) {
                            int reEditId2 = this.reEditId2;
                            if (reEditId2 != -1) {
                                if (ViewHelpers.existsInProvider(reEditId2, menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                                    DesignRepository repository = getProgressDialog();
                                    String json = GsonProvider.getGson().toJson(jsonList);
                                    repository.updateDesignJson(this.reEditId2, json);
                                } else {
                                    this.reEditId2 = Integer.parseInt(getProgressDialog().insertDesign(GsonProvider.getGson().toJson(jsonList)));
                                }
                            } else {
                                this.reEditId2 = Integer.parseInt(getProgressDialog().insertDesign(GsonProvider.getGson().toJson(jsonList)));
                            }
                        }
                        // With a null or empty message the design is still stored, but the
                        // progress dialog stays up and the screen stays open.
                        if (AppUtils.isContextAlive(activity) && isAdded() && message != null && message.length() > 0) {
                            hideProgressDialog();
                            if (AppUtils.isContextAlive(activity) && isAdded()) {
                                // The save cursor goes back to 0 only on this closing path.
                                savePageIndex = 0;
                                activity.finish();
                            }
                        }
                    }
                }
            } else {
                hideProgressDialog();
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void onEditorOptionSelected(int optionType, EditorOption option, int value) {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyOption(optionType, option, value);
        }
    }


    /**
     * Renders the next page into the shared document at HD quality, starting at pdfPageIndex. With
     * no adapter or no pages, it only hides the progress dialog.
     */
    public final void renderHdPage(PdfDocument document) {
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null && adapter.fragments.size() > 0) {
            // Once every page has been queued, the fragment at position 0 finishes the shared
            // PdfDocument for all pages.
            if (pdfPageIndex < pageAdapter.fragments.size()) {
                EditorFragment editor = (EditorFragment) pageAdapter.getFragmentAt(pdfPageIndex);
                int nextIndex = pdfPageIndex + 1;
                // The PDF cursor is advanced before any checks. A page whose overlay, sticker,
                // canvas or background view is null is skipped, and no task is posted for it, so
                // the chain does not go on from there.
                pdfPageIndex = nextIndex;
                ImageView overlayImageView = editor.overlayImageView;
                if (overlayImageView != null && editor.stickerView != null && editor.canvasLayout != null && editor.backgroundLayout != null && nextIndex > 0) {
                    overlayImageView.setVisibility(View.GONE);
                    editor.clearSelection();
                    editor.hideControls();
                    // 8 is View.GONE and 0 is View.VISIBLE. Pro users export without the
                    // watermark, others with it. The guide is hidden for everyone.
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(8);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(8);
                        }
                    } else {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(0);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(View.GONE);
                        }
                    }
                    editor.isSelectionVisible = false;
                    // The last argument 0 marks the HD render; renderNormalPage passes 1 instead.
                    new Handler().post(new PdfExportTask(editor, document, nextIndex, 0));
                }
            } else {
                ((EditorFragment) pageAdapter.getFragmentAt(0)).finishPdf(document);
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void openColorPicker(int pickerType) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            // Picker 1 opens the colour panel and picker 2 opens canvas panel 4. Both are
            // pro-only, and non-pro users are sent to the matching pro feature. Any other type is
            // ignored.
            if (pickerType != 1) {
                if (pickerType == 2) {
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        editor.openColorPicker(4);
                    } else {
                        editor.openProFeature("canvas_picker");
                    }
                }
            } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                editor.hideToolPanels();
                editor.showColorDialog(1);
            } else {
                editor.openProFeature("color_picker");
            }
        }
    }

    public final void renderNormalPage(PdfDocument document) {
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null && adapter.fragments.size() > 0) {
            if (pdfPageIndex < pageAdapter.fragments.size()) {
                EditorFragment editor = (EditorFragment) pageAdapter.getFragmentAt(pdfPageIndex);
                int nextIndex = pdfPageIndex + 1;
                pdfPageIndex = nextIndex;
                ImageView overlayImageView = editor.overlayImageView;
                if (overlayImageView != null && editor.stickerView != null && editor.canvasLayout != null && editor.backgroundLayout != null && nextIndex > 0) {
                    overlayImageView.setVisibility(View.GONE);
                    editor.clearSelection();
                    editor.hideControls();
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(8);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(8);
                        }
                    } else {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(0);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(View.GONE);
                        }
                    }
                    editor.isSelectionVisible = false;
                    // Same walk as renderHdPage, except that the last argument is 1 for the
                    // normal-quality render.
                    new Handler().post(new PdfExportTask(editor, document, nextIndex, 1));
                }
            } else {
                ((EditorFragment) pageAdapter.getFragmentAt(0)).finishPdf(document);
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void onStickerSizeChanged(float size) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            // The size is stored and the sticker is flagged as changed even when no text sticker
            // is selected.
            AppState.stickerSize = size;
            editor.isStickerChanged = true;
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    // The size is truncated to an int, so 12.7 becomes 12.
                    textSticker.setStickerSize((int) size);
                    textSticker.refresh();
                    editor.stickerView.postInvalidate();
                }
            }
        }
    }

    public final void requestExportAd() {
        // Any failure while requesting the ad is caught and printed, so the editor keeps running
        // without an ad.
        try {
            // isAdRequested makes the request one-shot, and nothing in this class sets it back to
            // false. The delayed runnable fires 500 ms after the request.
            if (!isAdRequested) {
                isAdRequested = true;
                Handler handler = handler2;
                if (handler != null) {
                    MenuEditorRunnable runnable = adTask;
                    if (runnable != null) {
                        handler.postDelayed(runnable, 500L);
                    }
                }
                FragmentActivity fragmentActivity = getActivity();
                if (AppUtils.isContextAlive(fragmentActivity)) {
                    AdManager.getInstance().showInterstitialAd(fragmentActivity, this, AdTrigger.SAVE, true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public final void onStickerSpacingChanged(float spacing) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker instanceof TextSticker) {
                    // The slider value is divided by 4, so 8 gives a letter spacing of 2.0. The
                    // shared value is updated only when a text sticker is selected.
                    float letterSpacing = AppState.letterSpacing = spacing / 4.0F;
                    TextSticker textSticker = (TextSticker) currentSticker;
                    try {
                        textSticker.letterSpacing = letterSpacing;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    textSticker.refresh();
                    editor.stickerView.postInvalidate();
                }
            }
        }
    }


    /**
     * Renders preview images page by page from previewPageIndex, then opens the next screen with
     * the full page list.
     */
    public final void renderPreviewPages() {
        int reEditPageIndex = this.reEditPageIndex;
        if (reEditPageIndex != -1) {
            // -1 means no page was chosen for re-editing, so the session value is left as it was.
            AppState.reEditPageIndex = reEditPageIndex;
        }
        String sessionName = AppState.sessionName;
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null && adapter.fragments.size() > 0) {
            MultiPageJsonList multiPageJsonList = this.multiPageJsonList;
            if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null && this.multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                this.multiPageJsonList.getJsonListObjArrayList().size();
                // The walk stops at the shorter of the page JSON list and the fragment list, so a
                // mismatch never indexes past either one.
                if (this.previewPageIndex < this.multiPageJsonList.getJsonListObjArrayList().size() && this.previewPageIndex < pageAdapter.fragments.size()) {
                    MenuTemplate pageJson = this.multiPageJsonList.getJsonListObjArrayList().get(this.previewPageIndex);
                    if (pageJson != null) {
                        Objects.toString(pageJson.getBackgroundJson());
                        if (!pageJson.getPreviewOriginal()) {
                            EditorFragment editor = (EditorFragment) pageAdapter.getFragmentAt(this.previewPageIndex);
                            // The editor is tagged with the index of the page it renders, and the
                            // cursor then moves one past it. For example, with the cursor at 2,
                            // editor.pageIndex becomes 2 and the cursor becomes 3.
                            this.previewPageIndex = (editor.pageIndex = this.previewPageIndex) + 1;
                            ImageView overlayImageView = editor.overlayImageView;
                            if (overlayImageView != null) {
                                overlayImageView.setVisibility(View.GONE);
                            }
                            View guideView = editor.guideView;
                            if (guideView != null) {
                                guideView.setVisibility(View.GONE);
                            }
                            View watermarkView = editor.watermarkView;
                            if (watermarkView != null) {
                                watermarkView.setVisibility(View.GONE);
                            }
                            editor.isSelectionVisible = false;
                            View postView = editor.watermarkView;
                            if (postView != null) {
                                postView.post(new PreviewTask(editor, 8));
                            }
                        } else {
                            // Page keeps its original preview: reserve its slot and move on
                            int previewPageIndex = this.previewPageIndex;
                            ArrayList pageImages = BitmapCache.instance.bitmaps;
                            if (pageImages != null) {
                                // Pages that keep their original preview get a null placeholder at
                                // their own index, so the cached list stays aligned with page
                                // positions. For example, if page 1 of 3 is original, the list
                                // reads [image0, null, image2].
                                pageImages.add(previewPageIndex, null);
                            }
                            this.previewPageIndex++;
                            // Consecutive original pages are skipped by direct recursion, so the
                            // call depth grows with the length of such a run. Pages that are
                            // rendered continue only through the PreviewTask posted on the
                            // watermark view. If that view is null, or a page JSON is null,
                            // nothing is posted and the walk stops at that page.
                            renderPreviewPages();
                        }
                    }
                } else if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                    // The cursor is reset only when the walk ends with the fragment still
                    // attached. The page count is published before the list is handed to the next
                    // screen.
                    this.previewPageIndex = 0;
                    try {
                        FragmentActivity fragmentActivity = getActivity();
                        if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
                            Bundle bundle = new Bundle();
                            AppState.pageCount = this.multiPageJsonList.getJsonListObjArrayList().size();
                            bundle.putSerializable("multiple_page_json_obj", this.multiPageJsonList);
                            AdManager.getInstance().launchWithAd(fragmentActivity, bundle);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Moves the selected text sticker by its own moveStep; action picks the direction.
     */
    public final void moveSticker(int action) {
        // Does nothing unless an editor fragment is current. The cast relies on getCurrentFragment
        // returning an EditorFragment whenever hasEditorFragment is true.
        if (hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            MM_StickerView stickerView = fragment.stickerView2;

            if (stickerView != null) {
                Sticker sticker = stickerView.getCurrentSticker();
                // Only text stickers move; other sticker types and an empty selection are ignored.
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Orientations 1 and 2 swap the axes, so each action moves along the rotated text.
                    int orientation = textSticker.orientation;
                    float step = textSticker.moveStep;
                    switch (action) {
                        // Actions come in opposite pairs in every orientation: 1 and 2 undo each
                        // other, as do 3 and 4. With step 5 and orientation 0, action 1 then
                        // action 2 changes offsetY by -5 then +5 and leaves it unchanged.
                        case 1:
                            if (orientation == 2) {
                                textSticker.offsetX += step;
                            } else if (orientation == 1) {
                                textSticker.offsetX -= step;
                            } else {
                                textSticker.offsetY -= step;
                            }
                            // Recomputes the position from the new offsets before the redraw is
                            // queued.
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                        case 2:
                            if (orientation == 2) {
                                textSticker.offsetX -= step;
                            } else if (orientation == 1) {
                                textSticker.offsetX += step;
                            } else {
                                textSticker.offsetY += step;
                            }
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                        case 3:
                            if (orientation == 2) {
                                textSticker.offsetY -= step;
                            } else if (orientation == 1) {
                                textSticker.offsetY += step;
                            } else {
                                textSticker.offsetX -= step;
                            }
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                        case 4:
                            if (orientation == 2) {
                                textSticker.offsetY += step;
                            } else if (orientation == 1) {
                                textSticker.offsetY -= step;
                            } else {
                                textSticker.offsetX += step;
                            }
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                    }

                    // Runs after the switch for any action, so an action outside 1 to 4 still
                    // reports a change without moving the sticker.
                    fragment.applyChange(11, sticker);
                }
            }
        }
    }


    // Resets every bullet icon, then highlights the one for the given bullet; unknown bullets highlight the default icon.
    public final void applyBulletStyle(String bullet) {
        boolean bulletSelected = false;

        if (isAdded() && quaternaryIcon != null && quinaryIcon != null && senaryIcon != null && octonaryIcon != null && denaryIcon != null && rotateIcon != null && flipIcon != null && deleteIcon != null && copyIcon != null && layerIcon != null && lineIcon != null && shapeIcon != null && stickerIcon != null && toggleIcon != null && textIcon != null && photoIcon != null && zoomIcon != null && gravityIcon != null && tertiaryIcon != null) {
            if (glowIcon != null && lockIcon != null && blurIcon != null && shadowIcon != null && outlineIcon != null) {
                // Every icon is reset to gray on white before the match below, so at most one
                // bullet icon stays highlighted. The whole reset is skipped if any icon is null.
                tertiaryIcon.setColorFilter(getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
                tertiaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.quaternaryIcon, PorterDuff.Mode.SRC_ATOP);
                quaternaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.quinaryIcon, PorterDuff.Mode.SRC_ATOP);
                quinaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.senaryIcon, PorterDuff.Mode.SRC_ATOP);
                senaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.octonaryIcon, PorterDuff.Mode.SRC_ATOP);
                octonaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.denaryIcon, PorterDuff.Mode.SRC_ATOP);
                denaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.rotateIcon, PorterDuff.Mode.SRC_ATOP);
                rotateIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.flipIcon, PorterDuff.Mode.SRC_ATOP);
                flipIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.lockIcon, PorterDuff.Mode.SRC_ATOP);
                lockIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.deleteIcon, PorterDuff.Mode.SRC_ATOP);
                deleteIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.copyIcon, PorterDuff.Mode.SRC_ATOP);
                copyIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.layerIcon, PorterDuff.Mode.SRC_ATOP);
                layerIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.lineIcon, PorterDuff.Mode.SRC_ATOP);
                lineIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.shapeIcon, PorterDuff.Mode.SRC_ATOP);
                shapeIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.stickerIcon, PorterDuff.Mode.SRC_ATOP);
                stickerIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.toggleIcon, PorterDuff.Mode.SRC_ATOP);
                toggleIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.textIcon, PorterDuff.Mode.SRC_ATOP);
                textIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.photoIcon, PorterDuff.Mode.SRC_ATOP);
                photoIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.zoomIcon, PorterDuff.Mode.SRC_ATOP);
                zoomIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.gravityIcon, PorterDuff.Mode.SRC_ATOP);
                gravityIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.blurIcon, PorterDuff.Mode.SRC_ATOP);
                blurIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.shadowIcon, PorterDuff.Mode.SRC_ATOP);
                shadowIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.outlineIcon, PorterDuff.Mode.SRC_ATOP);
                outlineIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, glowIcon, PorterDuff.Mode.SRC_ATOP);
                glowIcon.setBackgroundColor(Color.WHITE);
            }
        }

        // The bullet null check is required because a switch on a null String throws
        // NullPointerException.
        if (isAdded() && bullet != null && quaternaryIcon != null && quinaryIcon != null && senaryIcon != null && octonaryIcon != null && denaryIcon != null && rotateIcon != null && flipIcon != null && deleteIcon != null && copyIcon != null && layerIcon != null && lineIcon != null && shapeIcon != null && stickerIcon != null && toggleIcon != null && textIcon != null && photoIcon != null && zoomIcon != null && gravityIcon != null && tertiaryIcon != null && glowIcon != null && lockIcon != null && blurIcon != null && shadowIcon != null && outlineIcon != null) {
            // Cases match exactly, including letter case, so "A." and "a." pick different icons,
            // and "1." differs from "1)".
            switch (bullet) {
                case "1.":
                    bulletSelected = true;
                    quaternaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    quaternaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "1)":
                    bulletSelected = true;
                    quinaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    quinaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "A.":
                    bulletSelected = true;
                    senaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    senaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "A)":
                    bulletSelected = true;
                    octonaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    octonaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "a.":
                    bulletSelected = true;
                    denaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    denaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "a)":
                    bulletSelected = true;
                    rotateIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    rotateIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "I.":
                    bulletSelected = true;
                    flipIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    flipIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "I)":
                    bulletSelected = true;
                    lockIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    lockIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "i.":
                    bulletSelected = true;
                    deleteIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    deleteIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "i)":
                    bulletSelected = true;
                    copyIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    copyIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "•":
                    bulletSelected = true;
                    layerIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    layerIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "▪":
                    bulletSelected = true;
                    stickerIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    stickerIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "◦":
                    bulletSelected = true;
                    lineIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    lineIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "❖":
                    bulletSelected = true;
                    shapeIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    shapeIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "*":
                    bulletSelected = true;
                    toggleIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    toggleIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "❏":
                    bulletSelected = true;
                    textIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    textIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "➠":
                    bulletSelected = true;
                    photoIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    photoIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "»":
                    bulletSelected = true;
                    zoomIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    zoomIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "-":
                    bulletSelected = true;
                    gravityIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    gravityIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "➣":
                    bulletSelected = true;
                    blurIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    blurIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "✓":
                    bulletSelected = true;
                    shadowIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    shadowIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "✦":
                    bulletSelected = true;
                    outlineIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    outlineIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "➝":
                    bulletSelected = true;
                    glowIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    glowIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
            }
        }

        // Falls back to the default icon when bullet is null, matches no case, or any icon is
        // null. In the last case the highlighting block above is skipped even for a known bullet.
        if (!bulletSelected && tertiaryIcon != null && isAdded()) {
            tertiaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            tertiaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
        }
    }

    public final void openPicker(int id) {
        if (this.hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            // Only ids 1 and 2 act; any other id does nothing. Both pickers open only for ad-free
            // purchasers; everyone else just sends an event naming the picker.
            switch (id) {
                case 1:
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        // Removes any current color picker before the dialog is shown.
                        fragment.removeColorPicker();
                        fragment.showColorDialog(5);
                    } else {
                        fragment.openProFeature("color_picker");
                    }
                    break;
                case 2:
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        fragment.openColorPicker(5);
                    } else {
                        fragment.openProFeature("canvas_picker");
                    }
                    break;
            }
        }

    }


    /**
     * Rebuilds the sample image files from pageJsons, then either starts the page upload or hands
     * the files to an open QR dialog.
     */
    public final void reloadSamples() {
        MultiPageJsonList sample = new MultiPageJsonList();
        // The sample wraps pageJsons and the current exportType. It is marked offline and set not
        // to show the last-edit dialog.
        sample.setJsonListObjArrayList(this.pageJsons);
        sample.setExportType(exportType);
        sample.setIsOffline(1);
        sample.setShowLastEditDialog(false);
        sample.getJsonListObjArrayList().size();
        // The rendered count restarts from zero on each reload.
        this.renderedPages = 0;
        // pageFiles is cleared and refilled here in page order, one entry for each sample image
        // that resolves to a non-empty file.
        ArrayList files = this.pageFiles;
        files.clear();
        // The cache folder is cleaned only when a FileCleaner has been set, even though the call
        // itself is static.
        if (this.fileCleaner != null) {
            FileCleaner.clean(MenuMakerApplication.COMPRESS_IMAGE_FOLDER);
        }

        for (MenuTemplate template : sample.getJsonListObjArrayList()) {
            String path;

            if (!template.getSampleImg().isEmpty()) {
                // Samples are read only while the activity is alive and the fragment is attached.
                // Otherwise that page adds no file, and the file list comes out shorter than the
                // page list.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (template.getSampleImg().startsWith("content://")) {
                        path = FileUtils.getPathFromUri(activity, Uri.parse(template.getSampleImg()));
                    } else {
                        path = template.getSampleImg();
                    }

                    File file = FileUtils.getFile(path);
                    file.length();
                    // Skips empty files. java.io.File.length() also returns 0 for a path that does
                    // not exist, so missing samples are dropped as well.
                    if (file.length() > 0L) {
                        files.add(file);
                    }
                }
            }
        }

        if (this.currentRecord != null) this.currentRecord.getQrId();
        MultiPageJsonList hold = this.currentRecord;
        // A non-empty QR id starts the page upload from the first page with fresh upload data.
        // Otherwise only a QR dialog that is already visible is asked to upload.
        if (hold != null && hold.getQrId() != null && !this.currentRecord.getQrId().isEmpty()) {
            this.adConfig = new QrCodeJson();
            this.pageIndex = 0;
            this.uploadPages();
        } else {
            this.hideProgressDialog();
            if (AppUtils.isContextAlive(this.getActivity())) {
                Fragment dialogFragment = this.getActivity().getSupportFragmentManager().findFragmentByTag(QrCodeDialog.class.getName());
                Objects.toString(dialogFragment);

                if (dialogFragment instanceof QrCodeDialog) {
                    QrCodeDialog dialog = (QrCodeDialog) dialogFragment;

                    if (dialog.isVisible()) {
                        // files is the same list object as pageFiles, not a copy, so a later
                        // reloadSamples that clears pageFiles also empties the list this dialog is
                        // uploading from.
                        dialog.imageFiles = files;
                        Objects.toString(files);
                        // Restarts the dialog's upload from the first file with fresh export data,
                        // discarding any progress it had.
                        dialog.exportData = new QrCodeJson();
                        dialog.currentIndex = 0;
                        dialog.uploadCurrentFile();
                    }
                }
            }

        }
    }


    /**
     * Turns the shadow of the selected text sticker on or off. Nothing happens unless an editor
     * page is current and its selected sticker is a TextSticker. The value is also kept in
     * AppState.
     */
    public final void setStickerFlipped(boolean flipped) {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        if (ef.stickerView2 == null) return;
        Sticker current = ef.stickerView2.getCurrentSticker();
        if (current == null || !(current instanceof TextSticker)) return;
        // The change is applied and recorded only when the value really differs, so repeating the
        // same value adds no history step.
        if (current.getShadowEnabled() != flipped) {
            AppState.shadowEnabled = flipped;
            current.setShadowEnabled(flipped);
            ef.stickerView2.postInvalidate();
            ef.applyChange(11, current);
        }
    }


    // type: 1 = image from path, 2 = solid colour, 3 = gradient, 6 = clear
    public final void applyBackground(String path, String color, GradientInfo gradientInfo, int type) {
        // Dispatches on type: 1 loads an image from path, 2 sets a solid colour, 3 draws a
        // gradient, 6 clears the view. Type 4 and any other value return without touching the
        // view.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 6) return;
                        if (cropImage != null) {
                            cropImage.setBackgroundColor(0);
                            cropImage.setImageBitmap(null);
                        }
                        return;
                    }
                    return;
                }
                if (cropImage != null && gradientInfo != null) {
                    float w = cropImage.getWidth();
                    float h = cropImage.getHeight();
                    // Before layout the view can still report a size of 0. A fallback of zoomScale
                    // * 40 is used then, e.g. zoomScale 2.5 gives 100.
                    if (h == 0.0f) h = zoomScale * 40.0f;
                    if (w == 0.0f) w = zoomScale * 40.0f;
                    // Drops any earlier image so it does not cover the gradient.
                    cropImage.setImageBitmap(null);
                    // Stored before the type is checked, so even an unknown gradient type is kept
                    // in AppState.
                    AppState.gradientInfo = gradientInfo;
                    if (gradientInfo.getGradientType() == 0) {
                        // linear
                        GradientBuilder g = GradientBuilder.linear();
                        g.setAngle(gradientInfo.getAngle());
                        g.setColors(gradientInfo.getColors());
                        g.applyTo(cropImage);
                        return;
                    }
                    if (gradientInfo.getGradientType() == 1) {
                        // radial, sized by the smaller side
                        float side = w > h ? h : w;
                        float radius = gradientInfo.getGradientRadius() * side / 100.0f;
                        GradientBuilder g = GradientBuilder.radial(radius);
                        g.setColors(gradientInfo.getColors());
                        g.applyTo(cropImage);
                        return;
                    }
                    if (gradientInfo.getGradientType() == 2) {
                        // sweep
                        GradientBuilder g = GradientBuilder.sweep();
                        g.setAngle(gradientInfo.getAngle());
                        g.setColors(gradientInfo.getColors());
                        g.applyTo(cropImage);
                    }
                }
                return;
            }
            // An empty colour string leaves the background as it is.
            if (color.isEmpty()) return;
            // Color.parseColor needs a leading '#', so "FF0000" becomes "#FF0000". A string that
            // still cannot be parsed makes parseColor throw IllegalArgumentException.
            if (!color.startsWith("#")) color = "#".concat(color);
            if (cropImage != null) {
                cropImage.setImageBitmap(null);
                cropImage.setBackgroundColor(Color.parseColor(color));
            }
            return;
        }
        // image
        if (path.length() == 0 || prefs == null) return;
        if (cropImage != null) {
            // The background is made transparent first so an earlier solid colour does not show
            // around the loaded image.
            cropImage.setBackgroundColor(0);
            prefs.loadImage(cropImage, path, new ColorFilterHelper(10));
        }
    }


    /**
     * Sets the shadow opacity of the selected text sticker and stores it in AppState. Unlike the
     * shadow toggle, this writes even when the value is unchanged.
     */
    public final void setStickerAlpha(int alpha) {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        if (ef.stickerView2 == null) return;
        Sticker current = ef.stickerView2.getCurrentSticker();
        if (current == null || !(current instanceof TextSticker)) return;
        AppState.shadowOpacity = alpha;
        TextSticker t = (TextSticker) current;
        t.shadowOpacity = alpha;
        // The layout is rebuilt before the invalidate so the redraw uses the new opacity.
        t.buildLayout();
        ef.stickerView2.postInvalidate();
    }


    // type: 1 = JPG, 2 = PNG, 3 = PDF, 4 = QR
    public final void updateExportUi(int type) {
        // Every format icon, label and option is reset to its unselected look before the chosen
        // one is highlighted. The reset runs only when all of these views exist. Otherwise the old
        // highlights are left in place.
        if (pdfIcon != null && qrIcon != null && alphaIcon != null && pngIcon != null && titleLabel != null
                && subtitleLabel != null && priceLabel != null && dimOriginalLabel != null
                && dimHdLabel != null && countLabel != null && titleText != null
                && regularTypeface != null && pngLabel != null && jpgLabel != null && pdfLabel != null
                && qrCodeLabel != null && isAdded()) {
            alphaIcon.setImageResource(R.drawable.img_jpg_unselect);
            pngIcon.setImageResource(R.drawable.img_png_unselect);
            pdfIcon.setImageResource(R.drawable.img_pdf_unselect);
            qrIcon.setImageResource(R.drawable.img_qr_scan_unselect);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, pngLabel);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, jpgLabel);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, pdfLabel);
            ViewUtils.setTextColorRes(this, R.color.color_export_bg, qrCodeLabel);
            titleLabel.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, titleLabel);
            titleLabel.setTypeface(regularTypeface);
            subtitleLabel.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, subtitleLabel);
            subtitleLabel.setTypeface(regularTypeface);
            priceLabel.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, priceLabel);
            priceLabel.setTypeface(regularTypeface);
            dimOriginalLabel.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimOriginalLabel);
            dimOriginalLabel.setTypeface(regularTypeface);
            dimHdLabel.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimHdLabel);
            dimHdLabel.setTypeface(regularTypeface);
            countLabel.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, countLabel);
            countLabel.setTypeface(regularTypeface);
            titleText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, titleText);
            titleText.setTypeface(regularTypeface);
        }
        // JPG and PNG differ only in the description text and the highlighted icon. Both show the
        // size options and compare format and dimension with the saved defaults.
        if (type == 1) {
            if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
            applyExportFormat(qualityChoice);
            showDimensionOptions(true);
            if (editPanelLayout != null && stylePanelLayout != null && toolPanelLayout != null
                    && exportPanelLayout != null && sectionTitleText != null && extraPanelLayout != null) {
                editPanelLayout.setVisibility(View.GONE);
                stylePanelLayout.setVisibility(View.GONE);
                toolPanelLayout.setVisibility(View.GONE);
                // Only the export panel stays on screen.
                exportPanelLayout.setVisibility(View.VISIBLE);
                sectionTitleText.setVisibility(View.GONE);
                extraPanelLayout.setVisibility(View.GONE);
            }
            if (formatDiscLabel != null) {
                formatDiscLabel.setVisibility(View.VISIBLE);
                formatDiscLabel.setText("No transparency. Files are generally small.");
            }
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(View.VISIBLE);
            if (qrOptionsLayout != null) qrOptionsLayout.setVisibility(View.GONE);
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(View.VISIBLE);
            if (alphaIcon != null) alphaIcon.setImageResource(R.drawable.img_jpg_selected);
            if (jpgLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, jpgLabel);
            // Dimension 1 highlights the fourth option and 2 the fifth. Any other value leaves no
            // option highlighted.
            if (dimensionChoice == 1) {
                if (dimOriginalLabel != null && boldTypeface != null) {
                    dimOriginalLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimOriginalLabel);
                    dimOriginalLabel.setTypeface(boldTypeface);
                }
            } else if (dimensionChoice == 2) {
                if (dimHdLabel != null && boldTypeface != null) {
                    dimHdLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimHdLabel);
                    dimHdLabel.setTypeface(boldTypeface);
                }
            }
            // The saved dimension is read only when the format matches. When it does not,
            // dimensionMatchesSaved keeps its old value, but the switch still ends up off because
            // formatMatchesSaved is false. With nothing saved, the fallbacks are format 2 and
            // dimension 1, so the default dimensionChoice of 2 does not match.
            if (((SharedPreferences) AppSettings.getInstance().preferences).getInt("selected_format", 2) == qualityChoice) {
                formatMatchesSaved = true;
                dimensionMatchesSaved = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("selected_dimension", 1) == dimensionChoice;
            } else {
                formatMatchesSaved = false;
            }
            if (formatMatchesSaved && dimensionMatchesSaved) {
                if (formatSwitch != null) formatSwitch.setChecked(true);
            } else {
                if (formatSwitch != null) formatSwitch.setChecked(false);
            }
        } else if (type == 2) {
            if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
            applyExportFormat(qualityChoice);
            showDimensionOptions(true);
            if (editPanelLayout != null && stylePanelLayout != null && toolPanelLayout != null
                    && exportPanelLayout != null && sectionTitleText != null && extraPanelLayout != null) {
                editPanelLayout.setVisibility(View.GONE);
                stylePanelLayout.setVisibility(View.GONE);
                toolPanelLayout.setVisibility(View.GONE);
                exportPanelLayout.setVisibility(View.VISIBLE);
                sectionTitleText.setVisibility(View.GONE);
                extraPanelLayout.setVisibility(View.GONE);
            }
            if (formatDiscLabel != null) {
                formatDiscLabel.setVisibility(View.VISIBLE);
                formatDiscLabel.setText("Best quality with transparency. Files can be big.");
            }
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(View.VISIBLE);
            if (qrOptionsLayout != null) qrOptionsLayout.setVisibility(View.GONE);
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(View.VISIBLE);
            if (pngIcon != null) pngIcon.setImageResource(R.drawable.img_png_selected);
            if (pngLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, pngLabel);
            if (dimensionChoice == 1) {
                if (dimOriginalLabel != null && boldTypeface != null) {
                    dimOriginalLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimOriginalLabel);
                    dimOriginalLabel.setTypeface(boldTypeface);
                }
            } else if (dimensionChoice == 2) {
                if (dimHdLabel != null && boldTypeface != null) {
                    dimHdLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimHdLabel);
                    dimHdLabel.setTypeface(boldTypeface);
                }
            }
            if (((SharedPreferences) AppSettings.getInstance().preferences).getInt("selected_format", 2) == qualityChoice) {
                formatMatchesSaved = true;
                dimensionMatchesSaved = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("selected_dimension", 1) == dimensionChoice;
            } else {
                formatMatchesSaved = false;
            }
            if (formatMatchesSaved && dimensionMatchesSaved) {
                if (formatSwitch != null) formatSwitch.setChecked(true);
            } else {
                if (formatSwitch != null) formatSwitch.setChecked(false);
            }
        } else if (type == 3) {
            if (!AppUtils.isContextAlive(activity) || !isAdded()) return;
            applyExportFormat(qualityChoice);
            // PDF hides the dimension choices and uses the same fourth and fifth options for
            // quality instead.
            showDimensionOptions(false);
            if (editPanelLayout != null && stylePanelLayout != null && toolPanelLayout != null
                    && exportPanelLayout != null && sectionTitleText != null && extraPanelLayout != null) {
                editPanelLayout.setVisibility(View.GONE);
                stylePanelLayout.setVisibility(View.GONE);
                toolPanelLayout.setVisibility(View.GONE);
                exportPanelLayout.setVisibility(View.VISIBLE);
                sectionTitleText.setVisibility(View.GONE);
                extraPanelLayout.setVisibility(View.GONE);
            }
            if (formatDiscLabel != null) formatDiscLabel.setVisibility(View.GONE);
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(View.VISIBLE);
            if (qrOptionsLayout != null) qrOptionsLayout.setVisibility(View.GONE);
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(View.VISIBLE);
            if (pdfIcon != null) pdfIcon.setImageResource(R.drawable.img_pdf_selected);
            if (pdfLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, pdfLabel);
            if (pageLabel == 1) {
                if (dimOriginalLabel != null && boldTypeface != null) {
                    dimOriginalLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimOriginalLabel);
                    dimOriginalLabel.setTypeface(boldTypeface);
                }
            } else if (pageLabel == 2) {
                if (dimHdLabel != null && boldTypeface != null) {
                    dimHdLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                    ViewUtils.setTextColorRes(this, R.color.color_export_screen_bg, dimHdLabel);
                    dimHdLabel.setTypeface(boldTypeface);
                }
            }
            if (((SharedPreferences) AppSettings.getInstance().preferences).getInt("selected_format", 2) == qualityChoice) {
                formatMatchesSaved = true;
                qualityMatchesSaved = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("selected_quality", 2) == pageLabel;
                // For PDF the switch is on only if the saved card count for printing is also 1.
                cardCountMatchesSaved = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("selected_no_of_card_for_printing", 1) == 1;
            } else {
                formatMatchesSaved = false;
            }
            if (formatMatchesSaved && qualityMatchesSaved && cardCountMatchesSaved) {
                if (formatSwitch != null) formatSwitch.setChecked(true);
            } else {
                if (formatSwitch != null) formatSwitch.setChecked(false);
            }
        } else if (type == 4) {
            applyExportFormat(qualityChoice);
            if (sizeOptionsLayout != null) sizeOptionsLayout.setVisibility(View.GONE);
            if (qrOptionsLayout != null && !qrOptionsHidden) {
                qrOptionsLayout.setVisibility(View.VISIBLE);
                // Invisible rather than gone, so the badge keeps its space in the layout.
                if (qrBadgeIcon != null) qrBadgeIcon.setVisibility(View.INVISIBLE);
            }
            if (defaultSettingLayout != null) defaultSettingLayout.setVisibility(View.GONE);
            if (formatDiscLabel != null) formatDiscLabel.setVisibility(View.GONE);
            if (qrIcon != null) qrIcon.setImageResource(R.drawable.img_qr_scan_selected);
            if (qrCodeLabel != null) ViewUtils.setTextColorRes(this, R.color.color_export_bg_selected, qrCodeLabel);
        }
    }


    /**
     * Shows frag in R.id.layoutTextFragment with a bottom-to-top animation. Every failure is
     * caught and logged so the editor stays open.
     */
    public final void showFragment(BaseFragment2 frag) {
        try {
            Activity act = activity;
            if (!AppUtils.isContextAlive(getActivity())) return;
            if (!isAdded()) return;
            try {
                FragmentManager fm0 = getFragmentManager();
                if (fm0 != null) {
                    // The back stack is emptied first so only the new fragment remains. If this
                    // fails, the error is logged and the new fragment is still shown.
                    while (fm0.getBackStackEntryCount() > 0) {
                        fm0.popBackStackImmediate();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            FragmentManager fm1 = getActivity().getSupportFragmentManager();
            if (fm1 == null) return;
            androidx.fragment.app.FragmentTransaction ft = fm1.beginTransaction();
            ft.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim, 0, 0);
            // The fragment's class name serves as its tag.
            ft.addToBackStack(frag.getClass().getName());
            ft.replace(R.id.layoutTextFragment, frag, frag.getClass().getName());
            ft.commitAllowingStateLoss();
            try {
                // The sticker container is animated in only when it is not already visible, so
                // repeated calls do not replay the animation.
                if (stickerContainer.getVisibility() != View.VISIBLE) {
                    Animation anim = AnimationUtils.loadAnimation(act, R.anim.bottom_to_top_enter_anim);
                    stickerContainer.setVisibility(View.VISIBLE);
                    stickerContainer.startAnimation(anim);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Deselects the current text sticker and records the change. The edited flag is set before the
     * null checks, so it is set even when no sticker view or text sticker is present.
     */
    public final void disableStickerEditing() {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        ef.edited = true;
        if (ef.stickerView2 == null) return;
        Sticker current = ef.stickerView2.getCurrentSticker();
        if (current == null || !(current instanceof TextSticker)) return;
        ef.stickerView2.deselectSticker(false);
        ef.applyChange(11, current);
    }


    /**
     * Makes index the current page and updates the navigation arrows and the editor state.
     */
    public final void selectPage(int index) {
        // Cleared first so an index at or past the page count leaves no current fragment.
        currentFragment = null;
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null && adapter.fragments.size() > index) {
            currentFragment = pageAdapter.getPageFragment(index);
        }
        selectedPageIndex = index;
        if (backIcon != null && nextIcon != null) {
            FragmentListAdapter adapter2 = pageAdapter;
            if (adapter2 != null) {
                if (rootLayout != null) {
                    // A single page needs no navigation, so the whole root layout is hidden.
                    if (adapter2.fragments.size() == 1) rootLayout.setVisibility(View.GONE);
                    else rootLayout.setVisibility(View.VISIBLE);
                }
                if (pageAdapter.fragments.size() == 1) {
                    backIcon.setVisibility(View.GONE);
                    nextIcon.setVisibility(View.GONE);
                } else if (selectedPageIndex == 0) {
                    nextIcon.setEnabled(false);
                    backIcon.setEnabled(true);
                    nextIcon.setImageAlpha(115);
                    backIcon.setImageAlpha(255);
                    backIcon.setVisibility(View.VISIBLE);
                } else if (selectedPageIndex == pageAdapter.fragments.size() - 1) {
                    nextIcon.setVisibility(View.VISIBLE);
                    backIcon.setVisibility(View.VISIBLE);
                    nextIcon.setEnabled(true);
                    backIcon.setEnabled(false);
                    nextIcon.setImageAlpha(255);
                    backIcon.setImageAlpha(115);
                } else {
                    nextIcon.setEnabled(true);
                    backIcon.setEnabled(true);
                    backIcon.setVisibility(View.VISIBLE);
                    nextIcon.setVisibility(View.VISIBLE);
                    backIcon.setImageAlpha(255);
                    nextIcon.setImageAlpha(255);
                }
            }
        }
        Fragment cf = currentFragment;
        if (cf != null && (cf instanceof EditorFragment)) {
            ((EditorFragment) cf).updateUndoRedoButtons();
        }
        // The pending refresh is posted to the sticker view, so it runs after the current layout
        // pass rather than right away.
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).updatePanelVisibility();
            EditorFragment ef = (EditorFragment) getCurrentFragment();
            if (ef.stickerView2 != null) {
                ef.stickerView2.post(new RefreshTask(ef, 13));
            }
            ((EditorFragment) getCurrentFragment()).resetStickers();
            updateZoomButtons();
        }
        // Runs even when the current page is not an editor.
        resetCopyButton();
    }


    /**
     * Passes action on to the current editor page. Nothing happens when no editor page is current.
     */
    public final void dispatchAction(int action) {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyBackgroundColor(action);
        }
    }


    /**
     * Type 1 opens the colour dialog and type 2 opens the canvas picker, but only for ad-free
     * purchasers. Everyone else only sends a design-count event naming the picker. Any other type
     * does nothing.
     */
    public final void openPicker2(int type) {
        if (!hasEditorFragment()) return;
        EditorFragment ef = (EditorFragment) getCurrentFragment();
        if (type == 1) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                // The old picker is removed before the dialog opens so the two are never shown
                // together.
                ef.removeColorPicker();
                ef.showColorDialog(6);
            } else {
                ef.openProFeature("color_picker");
            }
        } else if (type == 2) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                ef.openColorPicker(6);
            } else {
                ef.openProFeature("canvas_picker");
            }
        }
    }


    /**
     * Swiping between pages follows enabled only when there is more than one page. With one page
     * or none it is always turned off.
     */
    public final void setSwipeEnabled(boolean enabled) {
        pageAdapter.fragments.size();
        FragmentListAdapter adapter = pageAdapter;
        if (adapter != null && adapter.fragments.size() > 1) {
            if (pagePager != null) pagePager.setUserInputEnabled(enabled);
        } else {
            if (pagePager != null) pagePager.setUserInputEnabled(false);
        }
    }


    /**
     * Handles the background color options: 1 is the color picker, 2 the canvas picker, and 3
     * clears the background to transparent.
     */
    public final void onOptionSelected(int mode) {
        // The cast below needs the current page to be an EditorFragment, so nothing happens
        // without one. Modes other than 1 to 3 do nothing.
        if (!hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        switch (mode) {
            case 1:
                // Ad-free users open the color dialog directly. Everyone else gets the paywall,
                // fed with an analytics bundle of whichever template fields are non-empty.
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    editor.removeColorPicker();
                    editor.showColorDialog(0);
                    return;
                }
                // Nothing is shown if the editor's host activity is no longer alive.
                if (!AppUtils.isContextAlive(editor.hostActivity)) {
                    return;
                }
                Bundle stickerEventData = CrashReporter.bundleOf("come_from", "color_picker");
                stickerEventData.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
                if (editor.categoryName != null && !editor.categoryName.isEmpty()) {
                    stickerEventData.putString("category_name", editor.categoryName);
                }
                if (editor.templateId != null && !editor.templateId.isEmpty()) {
                    stickerEventData.putString("template_id", editor.templateId);
                }
                if (editor.templateName != null && !editor.templateName.isEmpty()) {
                    stickerEventData.putString("template_name", editor.templateName);
                }
                if (editor.isFrom != null && !editor.isFrom.isEmpty()) {
                    stickerEventData.putString("is_from", editor.isFrom);
                }
                if (editor.searchText != null && !editor.searchText.isEmpty()) {
                    stickerEventData.putString("search_text", editor.searchText);
                }
                if (editor.templateType != null && !editor.templateType.isEmpty()) {
                    stickerEventData.putString("template_type", editor.templateType);
                }
                if (editor.designName != null && !editor.designName.isEmpty()) {
                    stickerEventData.putString("name", editor.designName);
                }
                if (editor.ratio != null && !editor.ratio.isEmpty()) {
                    stickerEventData.putString("ratio", editor.ratio);
                }
                if (editor.isCyo != null && !editor.isCyo.isEmpty()) {
                    stickerEventData.putString("is_cyo", editor.isCyo);
                }
                // When exportFileName is null, empty or "1", this overwrites any "is_from" value
                // taken from colorHex with "create_tab". "is_pro" is sent only when exportFileName
                // is non-empty and not "1".
                if (editor.isCyo != null && !editor.isCyo.isEmpty() && !editor.isCyo.equals("1")) {
                    stickerEventData.putString("is_pro", "" + editor.isProTemplate);
                } else {
                    stickerEventData.putString("is_from", "create_tab");
                }
                FragmentActivity navActivity1 = editor.getActivity();
                // The paywall is launched from the editor's own activity, and only while that
                // activity is alive.
                if (AppUtils.isContextAlive(navActivity1)) {
                    PaywallManager.getInstance().showStartupPaywall(navActivity1, stickerEventData);
                }
                return;
            case 2:
                // Ad-free users go straight to openColorPicker(1). Others get the same paywall
                // flow as mode 1, tagged "canvas_picker".
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    editor.openColorPicker(1);
                    return;
                }
                if (!AppUtils.isContextAlive(editor.hostActivity)) {
                    return;
                }
                Bundle canvasEventData = CrashReporter.bundleOf("come_from", "canvas_picker");
                canvasEventData.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
                if (editor.categoryName != null && !editor.categoryName.isEmpty()) {
                    canvasEventData.putString("category_name", editor.categoryName);
                }
                if (editor.templateId != null && !editor.templateId.isEmpty()) {
                    canvasEventData.putString("template_id", editor.templateId);
                }
                if (editor.templateName != null && !editor.templateName.isEmpty()) {
                    canvasEventData.putString("template_name", editor.templateName);
                }
                if (editor.isFrom != null && !editor.isFrom.isEmpty()) {
                    canvasEventData.putString("is_from", editor.isFrom);
                }
                if (editor.searchText != null && !editor.searchText.isEmpty()) {
                    canvasEventData.putString("search_text", editor.searchText);
                }
                if (editor.templateType != null && !editor.templateType.isEmpty()) {
                    canvasEventData.putString("template_type", editor.templateType);
                }
                if (editor.designName != null && !editor.designName.isEmpty()) {
                    canvasEventData.putString("name", editor.designName);
                }
                if (editor.ratio != null && !editor.ratio.isEmpty()) {
                    canvasEventData.putString("ratio", editor.ratio);
                }
                if (editor.isCyo != null && !editor.isCyo.isEmpty()) {
                    canvasEventData.putString("is_cyo", editor.isCyo);
                }
                // Same rule as the color-picker branch: "is_from" becomes "create_tab" unless
                // exportFileName is non-empty and not "1", and only then is "is_pro" added.
                if (editor.isCyo != null && !editor.isCyo.isEmpty() && !editor.isCyo.equals("1")) {
                    canvasEventData.putString("is_pro", "" + editor.isProTemplate);
                } else {
                    canvasEventData.putString("is_from", "create_tab");
                }
                FragmentActivity navActivity2 = editor.getActivity();
                if (AppUtils.isContextAlive(navActivity2)) {
                    PaywallManager.getInstance().showStartupPaywall(navActivity2, canvasEventData);
                }
                return;
            case 3:
                editor.removeColorPicker();
                // "#00000000" has alpha 0, so the background becomes fully transparent. The color
                // picker is removed first.
                editor.applyBackgroundColor(Color.parseColor("#00000000"));
                return;
        }
    }


    /**
     * Toggles the stroke flag on the selected text sticker and mirrors it into AppState. Any other
     * sticker type is ignored.
     */
    public final void setStickerFlag(boolean shadow) {
        if (!hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        if (editor.stickerView2 != null) {
            Sticker currentSticker = editor.stickerView2.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                // This runs only when the flag actually changes, so repeating the same value
                // neither redraws nor records a change.
                if (textSticker.strokeEnabled != shadow) {
                    AppState.strokeEnabled = shadow;
                    if (shadow) {
                        // The stroke values copied into AppState come from editor.selectedSticker,
                        // not from currentSticker. Both are expected to be the same text sticker
                        // here.
                        AppState.strokeColor = ((TextSticker) editor.selectedSticker).strokeColor;
                        AppState.strokeWidth = (int) ((TextSticker) editor.selectedSticker).strokeWidth;
                        AppState.strokeOpacity = ((TextSticker) editor.selectedSticker).strokeOpacity;
                    }
                    textSticker.strokeEnabled = shadow;
                    // The view is redrawn before applyChange is called, so the change is recorded
                    // only after the sticker already shows the new flag.
                    editor.stickerView2.invalidate();
                    editor.applyChange(11, currentSticker);
                }
            }
        }
    }


    /**
     * Builds and shows the export bottom sheet, reloading the saved format, quality and dimension
     * choices each time it opens. Returns early when the activity is no longer alive.
     */
    public final void showExportSheet() {
        if (!AppUtils.isContextAlive(activity)) return;
        // Each call inflates a fresh layout and reassigns every view field below to it, so those
        // fields always point at the most recently inflated sheet.
        final View bottomSheetView = activity.getLayoutInflater()
                .inflate(R.layout.mm_fragment_bottom_sheet_export_screen, null);
        divider1 = bottomSheetView.findViewById(R.id.tripMed);
        divider2 = bottomSheetView.findViewById(R.id.tripHigh);
        qrCodeTypeLayout = bottomSheetView.findViewById(R.id.typeQrCode);
        layerLayout = bottomSheetView.findViewById(R.id.typeJpeg);
        alphaIcon = bottomSheetView.findViewById(R.id.imgJpeg);
        pngIcon = bottomSheetView.findViewById(R.id.imgPng);
        pdfIcon = bottomSheetView.findViewById(R.id.imgPdf);
        qrIcon = bottomSheetView.findViewById(R.id.imgQr);
        formatDiscLabel = bottomSheetView.findViewById(R.id.txtFormatDisc);
        pngLabel = bottomSheetView.findViewById(R.id.txtPng);
        jpgLabel = bottomSheetView.findViewById(R.id.txtJpg);
        pdfLabel = bottomSheetView.findViewById(R.id.txtPdf);
        qrCodeLabel = bottomSheetView.findViewById(R.id.txtQrCode);
        copyLayout = bottomSheetView.findViewById(R.id.mainQrCodeView);
        lineLayout = bottomSheetView.findViewById(R.id.typePng);
        pdfTypeLayout = bottomSheetView.findViewById(R.id.typePdf);
        titleLabel = bottomSheetView.findViewById(R.id.typeMed);
        subtitleLabel = bottomSheetView.findViewById(R.id.typeHigh);
        priceLabel = bottomSheetView.findViewById(R.id.typeBest);
        countLabel = bottomSheetView.findViewById(R.id.typeSmallSize);
        titleText = bottomSheetView.findViewById(R.id.typeHighQuality);
        dimOriginalLabel = bottomSheetView.findViewById(R.id.typeDimOriginal);
        dimHdLabel = bottomSheetView.findViewById(R.id.typeDimHD);
        colorLabel = bottomSheetView.findViewById(R.id.dimension);
        textureIcon = bottomSheetView.findViewById(R.id.imgProHighQuality);
        alignLayout = bottomSheetView.findViewById(R.id.jpegQualityType);
        qualityTextLayout = bottomSheetView.findViewById(R.id.qualityText);
        nonaryLayout = bottomSheetView.findViewById(R.id.pdfQualityType);
        decaLayout = bottomSheetView.findViewById(R.id.qualityPercentage);
        dimensionLayout = bottomSheetView.findViewById(R.id.dimensionType);
        card1 = bottomSheetView.findViewById(R.id.laySaveProIcon);
        card2 = bottomSheetView.findViewById(R.id.lay_format);
        card3 = bottomSheetView.findViewById(R.id.layQrProContinueIcon);
        formatSwitch = bottomSheetView.findViewById(R.id.setAsDefault);
        fontLabel = bottomSheetView.findViewById(R.id.txtv_set_as_default);
        styleLabel = bottomSheetView.findViewById(R.id.txtTapToNeedQRMenu);
        flipLayout = bottomSheetView.findViewById(R.id.laySavePreview);
        lockLayout = bottomSheetView.findViewById(R.id.layQrCode);
        sizeOptionsLayout = bottomSheetView.findViewById(R.id.laySavePreview);
        qrOptionsLayout = bottomSheetView.findViewById(R.id.layQrCode);
        defaultSettingLayout = bottomSheetView.findViewById(R.id.laySetAsDefault);
        qrBadgeIcon = bottomSheetView.findViewById(R.id.qrProTag);
        alignLabel = bottomSheetView.findViewById(R.id.txtTapToNeedMenuMaker);
        deleteLayout = bottomSheetView.findViewById(R.id.linImgMenuMakerInfo);
        zoomLabel = bottomSheetView.findViewById(R.id.txtTapToMenuMaker);
        maskIcon = bottomSheetView.findViewById(R.id.pdfProTag);
        cropIcon = bottomSheetView.findViewById(R.id.qrProTag);
        final ImageView imgGif = bottomSheetView.findViewById(R.id.btnMenuMakerInfo);
        final ImageView imgGif1 = bottomSheetView.findViewById(R.id.btnMenuMakerInfo1);
        final RelativeLayout btnSave = bottomSheetView.findViewById(R.id.btnSave);
        final ImageView imgSuccessGif = bottomSheetView.findViewById(R.id.btnInfo);
        final LinearLayout qrCodeContinueBtn = bottomSheetView.findViewById(R.id.btnQrCodeContinue);
        final ImageView backBtn = bottomSheetView.findViewById(R.id.btnClose);

        if (card2 != null) card2.setBackgroundColor(0);
        // INVISIBLE rather than GONE keeps the tags' space in the layout, so the format row does
        // not shift.
        if (maskIcon != null) maskIcon.setVisibility(View.INVISIBLE);
        if (cropIcon != null) cropIcon.setVisibility(View.INVISIBLE);

        AppSettings.getInstance().isPurchaseAdFree();
        AppSettings.getInstance().isQrCodeOnetimeGenerated();
        if (card3 != null) {
            card3.setBackgroundColor(0);
            // The card starts hidden, and the branches below decide whether it is shown.
            card3.setVisibility(View.GONE);
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                card3.setVisibility(View.GONE);
            } else if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                // The QR promo card shows only for users who are not ad-free, have not used the
                // one-time QR generation, and whose loaded record has no QR id yet. A null
                // currentRecord keeps it hidden.
                if (currentRecord != null && (currentRecord.getQrId() == null || currentRecord.getQrId().isEmpty())) {
                    card3.setVisibility(View.VISIBLE);
                } else {
                    card3.setVisibility(View.GONE);
                }
            } else {
                card3.setVisibility(View.GONE);
            }
        }
        if (card1 != null) {
            card1.setBackgroundColor(0);
            card1.setVisibility(View.GONE);
        }

        if (flipLayout != null) {
            flipLayout.setVisibility(View.VISIBLE);
        }
        if (lockLayout != null) {
            lockLayout.setVisibility(View.GONE);
        }
        if (deleteLayout != null) {
            deleteLayout.setVisibility(View.VISIBLE);
        }
        // The index must be valid for both the adapter's fragments and pageIds. Otherwise the
        // dimension labels keep their layout text.
        if (selectedPageIndex != -1 && pageAdapter != null && selectedPageIndex < pageAdapter.fragments.size()) {
            if (pageIds != null && pageIds.size() > 0 && selectedPageIndex < pageIds.size()) {
                MenuTemplate pageInfo = (MenuTemplate) pageIds.get(selectedPageIndex);
                if (pageInfo != null) {
                    int widthOri = (int) (pageInfo.getWidth() * 1.0f);
                    int heightOri = (int) (pageInfo.getHeight() * 1.0f);
                    String originalSize = "(" + widthOri + " X " + heightOri + " px)";
                    // HD is exactly twice the original size. For example, a 1080 x 1920 page shows
                    // "(1080 X 1920 px)" and "(2160 X 3840 px)".
                    int width2x = (int) (pageInfo.getWidth() * 2.0f);
                    int height2x = (int) (pageInfo.getHeight() * 2.0f);
                    String hdSize = "(" + width2x + " X " + height2x + " px)";
                    if (!originalSize.isEmpty() && !hdSize.isEmpty()) {
                        dimOriginalLabel.setText(originalSize);
                        dimHdLabel.setText(hdSize);
                    }
                }
            }
        }
        if (qrCodeLabel != null) {
            // A null currentRecord falls through to the "update" text, whereas the promo card
            // above treats a null record as hidden.
            if (currentRecord != null && (currentRecord.getQrId() == null || currentRecord.getQrId().isEmpty())) {
                qrCodeLabel.setText(getString(R.string.qr_code));
            } else {
                qrCodeLabel.setText(getString(R.string.qr_update_code));
            }
        }
        qualityChoice = ((SharedPreferences) AppSettings.getInstance()
                .preferences).getInt("selected_format", 2);
        qualityIndex = ((SharedPreferences) AppSettings.getInstance()
                .preferences).getInt("selected_quality", 2);
        // This reads the same "selected_quality" key as qualityIndex, so both fields start from
        // the same stored value, or 2 when nothing has been saved.
        pageLabel = ((SharedPreferences) AppSettings.getInstance()
                .preferences).getInt("selected_quality", 2);
        dimensionChoice = ((SharedPreferences) AppSettings.getInstance()
                .preferences).getInt("selected_dimension", 1);
        // A record that already has a QR id forces choice 4, overriding the saved
        // "selected_format" preference.
        if (currentRecord != null && currentRecord.getQrId() != null && !currentRecord.getQrId().isEmpty()) {
            qualityChoice = 4;
        }
        // The stored choice must be loaded, and possibly forced to 4, before the UI is built from
        // it.
        updateExportUi(qualityChoice);
        if (formatSwitch != null) formatSwitch.setChecked(true);
        if (AppUtils.isContextAlive(activity)) {
            // A sheet that is already showing is not replaced. The view inflated on this call is
            // then never attached, but the fields above have already been rebound to it.
            if (bottomSheet == null || !bottomSheet.isShowing()) {
                bottomSheet = new BottomSheetDialog(context, R.style.BSDStyle);
                bottomSheet.setContentView(bottomSheetView);
                DialogUtils.setupSheetContent(bottomSheet, bottomSheetView.findViewById(R.id.svContent));
                bottomSheet.setOnShowListener(new EditorBottomSheetShowListener(this, 1));
                bottomSheet.show();
            }
        }
        // Expand the sheet through the dialog's private "behavior" field
        try {
            // Every step in this block depends on the dialog's private field still being named
            // "behavior". If the library renames it, the NoSuchFieldException is only logged and
            // the sheet opens in its default state. The block also expects bottomSheet to be
            // non-null, which holds only after a sheet has been created at least once.
            Field f = bottomSheet.getClass().getDeclaredField("behavior");
            f.setAccessible(true);
            BottomSheetBehavior behavior = (BottomSheetBehavior) f.get(bottomSheet);
            int state = BottomSheetBehavior.STATE_EXPANDED;
            behavior.setState(state);
            behavior.setBottomSheetCallback(new BottomSheetExpandCallback(behavior));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        backBtn.setOnClickListener(new ActionClickListener(this, 21));
        qrCodeTypeLayout.setOnClickListener(new ActionClickListener(this, 22));
        layerLayout.setOnClickListener(new ActionClickListener(this, 23));
        lineLayout.setOnClickListener(new ActionClickListener(this, 24));
        pdfTypeLayout.setOnClickListener(new ActionClickListener(this, 25));
        titleLabel.setOnClickListener(new ActionClickListener(this, 26));
        subtitleLabel.setOnClickListener(new ActionClickListener(this, 27));
        priceLabel.setOnClickListener(new ActionClickListener(this, 28));
        dimOriginalLabel.setOnClickListener(new ActionClickListener(this, 29));
        dimHdLabel.setOnClickListener(new ExportSheetClickListener(this, 0));
        countLabel.setOnClickListener(new ExportSheetClickListener(this, 1));
        titleText.setOnClickListener(new ExportSheetClickListener(this, 2));
        btnSave.setOnClickListener(new ExportSheetClickListener(this, 3));
        qrCodeContinueBtn.setOnClickListener(new ExportSheetClickListener(this, 4));
        if (formatSwitch != null) {
            formatSwitch.setOnClickListener(new ExportSheetClickListener(this, 5));
        }
        if (fontLabel != null) {
            fontLabel.setOnClickListener(new ExportSheetClickListener(this, 6));
        }
        if (styleLabel != null) {
            styleLabel.setOnClickListener(new ExportSheetClickListener(this, 7));
        }
        if (zoomLabel != null) {
            zoomLabel.setOnClickListener(new ExportSheetClickListener(this, 8));
        }
        if (alignLabel != null) {
            alignLabel.setOnClickListener(new ExportSheetClickListener(this, 9));
        }
        if (imgSuccessGif != null) {
            imgSuccessGif.setOnClickListener(new ExportSheetClickListener(this, 10));
        }
        if (imgGif1 != null) {
            imgGif1.setOnClickListener(new ExportSheetClickListener(this, 11));
        }
        if (imgGif != null) {
            imgGif.setOnClickListener(new ExportSheetClickListener(this, 12));
        }
    }


    /**
     * Applies the gradient to the current editor page, or does nothing when the current page is
     * not an editor.
     */
    public final void onMenuEvent(GradientInfo gradient) {
        if (hasEditorFragment()) {
            EditorFragment designFragment =
                    (EditorFragment) getCurrentFragment();
            designFragment.applyGradientBackground(gradient);
        }
    }


    /**
     * Sets the stroke opacity on the selected text sticker and stores it in AppState. Does nothing
     * when no editor page exists or the selection is not a TextSticker.
     */
    public final void setStickerOpacity(int opacity) {
        if (hasEditorFragment()) {
            EditorFragment pageFragment =
                    (EditorFragment) getCurrentFragment();
            if (pageFragment.stickerView2 != null) {
                Sticker selected = pageFragment.stickerView2.getCurrentSticker();
                if (selected instanceof TextSticker) {
                    AppState.strokeOpacity = opacity;
                    TextSticker textSticker = (TextSticker) selected;
                    textSticker.strokeOpacity = opacity;
                    // The layout is rebuilt before invalidate, so the redraw picks up the new
                    // opacity.
                    textSticker.buildLayout();
                    pageFragment.stickerView2.invalidate();
                }
            }
        }
    }

    public final void showExportSheet2() {
        // Nothing is inflated or shown unless the activity is still alive, so every view field
        // below keeps its old value in that case.
        if (AppUtils.isContextAlive(activity)) {
            View contentView = activity.getLayoutInflater().inflate(R.layout.mm_fragment_bottom_sheet_export_screen_marketing, null);
            divider1 = contentView.findViewById(R.id.tripMed);
            divider2 = contentView.findViewById(R.id.tripHigh);
            qrCodeTypeLayout = (LinearLayout) contentView.findViewById(R.id.typeQrCode);
            layerLayout = (LinearLayout) contentView.findViewById(R.id.typeJpeg);
            alphaIcon = (ImageView) contentView.findViewById(R.id.imgJpeg);
            pngIcon = (ImageView) contentView.findViewById(R.id.imgPng);
            pdfIcon = (ImageView) contentView.findViewById(R.id.imgPdf);
            qrIcon = (ImageView) contentView.findViewById(R.id.imgQr);
            formatDiscLabel = (TextView) contentView.findViewById(R.id.txtFormatDisc);
            pngLabel = (TextView) contentView.findViewById(R.id.txtPng);
            jpgLabel = (TextView) contentView.findViewById(R.id.txtJpg);
            pdfLabel = (TextView) contentView.findViewById(R.id.txtPdf);
            qrCodeLabel = (TextView) contentView.findViewById(R.id.txtQrCode);
            copyLayout = (LinearLayout) contentView.findViewById(R.id.mainQrCodeView);
            lineLayout = (LinearLayout) contentView.findViewById(R.id.typePng);
            pdfTypeLayout = (LinearLayout) contentView.findViewById(R.id.typePdf);
            titleLabel = (TextView) contentView.findViewById(R.id.typeMed);
            subtitleLabel = (TextView) contentView.findViewById(R.id.typeHigh);
            priceLabel = (TextView) contentView.findViewById(R.id.typeBest);
            countLabel = (TextView) contentView.findViewById(R.id.typeSmallSize);
            titleText = (TextView) contentView.findViewById(R.id.typeHighQuality);
            dimOriginalLabel = (TextView) contentView.findViewById(R.id.typeDimOriginal);
            dimHdLabel = (TextView) contentView.findViewById(R.id.typeDimHD);
            dimensionLabel = (TextView) contentView.findViewById(R.id.dimension);
            textureIcon = (ImageView) contentView.findViewById(R.id.imgProHighQuality);
            alignLayout = (LinearLayout) contentView.findViewById(R.id.jpegQualityType);
            qualityTextLayout = (LinearLayout) contentView.findViewById(R.id.qualityText);
            nonaryLayout = (LinearLayout) contentView.findViewById(R.id.pdfQualityType);
            decaLayout = (LinearLayout) contentView.findViewById(R.id.qualityPercentage);
            dimensionLayout = (LinearLayout) contentView.findViewById(R.id.dimensionType);
            card1 = (CardView) contentView.findViewById(R.id.laySaveProIcon);
            card2 = (CardView) contentView.findViewById(R.id.lay_format);
            maskIcon = (ImageView) contentView.findViewById(R.id.pdfProTag);
            cropIcon = (ImageView) contentView.findViewById(R.id.qrProTag);
            card3 = (CardView) contentView.findViewById(R.id.layQrProContinueIcon);
            formatSwitch = (SwitchCompat) contentView.findViewById(R.id.setAsDefault);
            fontLabel = (TextView) contentView.findViewById(R.id.txtv_set_as_default);
            styleLabel = (TextView) contentView.findViewById(R.id.txtTapToNeedQRMenu);
            alignLabel = (TextView) contentView.findViewById(R.id.txtTapToNeedMenuMaker);
            deleteLayout = (LinearLayout) contentView.findViewById(R.id.linImgMenuMakerInfo);
            zoomLabel = (TextView) contentView.findViewById(R.id.txtTapToMenuMaker);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.btnMenuMakerInfo);
            ImageView imageView2 = (ImageView) contentView.findViewById(R.id.btnMenuMakerInfo1);
            flipLayout = (LinearLayout) contentView.findViewById(R.id.laySavePreview);
            lockLayout = (LinearLayout) contentView.findViewById(R.id.layQrCode);
            sizeOptionsLayout = (LinearLayout) contentView.findViewById(R.id.laySavePreview);
            qrOptionsLayout = (LinearLayout) contentView.findViewById(R.id.layQrCode);
            defaultSettingLayout = (LinearLayout) contentView.findViewById(R.id.laySetAsDefault);
            qrBadgeIcon = (ImageView) contentView.findViewById(R.id.qrProTag);
            RelativeLayout btnSave = (RelativeLayout) contentView.findViewById(R.id.btnSave);
            LinearLayout btnQrCodeContinue = (LinearLayout) contentView.findViewById(R.id.btnQrCodeContinue);
            ImageView imageView3 = (ImageView) contentView.findViewById(R.id.btnClose);
            // A color of 0 is fully transparent. INVISIBLE keeps the pro tags' layout space, while
            // the cards below use GONE and give their space up.
            CardView cardView = this.card2;
            if (cardView != null) {
                cardView.setBackgroundColor(0);
            }
            ImageView imageView4 = this.maskIcon;
            if (imageView4 != null) {
                imageView4.setBackgroundColor(0);
                this.maskIcon.setVisibility(View.INVISIBLE);
            }
            ImageView imageView5 = this.cropIcon;
            if (imageView5 != null) {
                imageView5.setBackgroundColor(0);
                this.cropIcon.setVisibility(View.INVISIBLE);
            }
            AppSettings.getInstance().isPurchaseAdFree();
            AppSettings.getInstance().isPurchaseAdFree();
            if (this.card3 != null) {
                this.card3.setBackgroundColor(0);
                this.card3.setVisibility(View.GONE);
            }

            if (this.card1 != null) {
                this.card1.setBackgroundColor(0);
                this.card1.setVisibility(View.GONE);
            }

            if (this.flipLayout != null) {
                this.flipLayout.setVisibility(View.VISIBLE);
            }

            if (this.lockLayout != null) {
                this.lockLayout.setVisibility(View.GONE);
            }

            // A value of -1 means no page is selected. The index must be inside both
            // pageAdapter.items and pageIds, otherwise get() would throw. When it is out of range,
            // the dimension labels keep their layout text.
            if (this.selectedPageIndex != -1 && this.pageAdapter != null && this.selectedPageIndex < this.pageAdapter.items.size() && this.pageIds != null && this.pageIds.size() > 0 && this.selectedPageIndex < this.pageIds.size()) {
                MenuTemplate menuTemplate = this.pageIds.get(this.selectedPageIndex);
                if (menuTemplate != null) {
                    // The original label uses 1x the page size and the HD label uses 2x. For a 600
                    // x 800 page they show 600 X 800 and 1200 X 1600. The int cast truncates, so a
                    // width of 600.7 shows 600 and its 2x of 1201.4 shows 1201.
                    final String parsed = ViewHelpers.appendIntThenString(new StringBuilder("(").append((int) (menuTemplate.getWidth() * 1.0f)).append(" X "), (int) (menuTemplate.getHeight() * 1.0f), " px)");
                    final String parsed2 = ViewHelpers.appendIntThenString(new StringBuilder("(").append((int) (menuTemplate.getWidth() * 2.0f)).append(" X "), (int) (menuTemplate.getHeight() * 2.0f), " px)");
                    // Both labels are set together or not at all, so they never show sizes from
                    // different pages.
                    if (!parsed.isEmpty() && !parsed2.isEmpty()) {
                        this.dimOriginalLabel.setText(parsed);
                        this.dimHdLabel.setText(parsed2);
                    }
                }
            }

            if (imageView2 != null) {
                imageView2.setOnClickListener(new ActionClickListener(this, 0));
            }
            if (imageView != null) {
                imageView.setOnClickListener(new ActionClickListener(this, 1));
            }
            TextView txtQrCode = this.qrCodeLabel;
            if (txtQrCode != null) {
                MultiPageJsonList record = this.currentRecord;
                // Only a non-null record with a null or empty QR id shows the create text. A null
                // record falls through to the update text.
                if (record != null && (record.getQrId() == null || this.currentRecord.getQrId().isEmpty())) {
                    this.qrCodeLabel.setText(getString(R.string.qr_code));
                } else {
                    this.qrCodeLabel.setText(getString(R.string.qr_update_code));
                }
            }

            SharedPreferences sharedPreferences2 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.qualityChoice = sharedPreferences2.getInt("selected_format", 2);
            SharedPreferences sharedPreferences3 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.qualityIndex = sharedPreferences3.getInt("selected_quality", 2);
            SharedPreferences sharedPreferences4 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.pageLabel = sharedPreferences4.getInt("selected_quality", 2);
            SharedPreferences sharedPreferences5 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.dimensionChoice = sharedPreferences5.getInt("selected_dimension", 1);
            // A record that already has a QR id overrides the saved format with choice 4. This
            // must stay after the preference reads and before updateExportUi, or the saved value
            // would win.
            if (this.currentRecord != null && this.currentRecord.getQrId() != null && !this.currentRecord.getQrId().isEmpty()) {
                this.qualityChoice = 4;
            }
            updateExportUi(this.qualityChoice);
            if (this.formatSwitch != null) {
                this.formatSwitch.setChecked(true);
            }
            // The dialog is built on baseActivity, while the content view was inflated from
            // activity.
            this.bottomSheet = new BottomSheetDialog(baseActivity, R.style.BSDStyle);
            this.bottomSheet.setContentView(contentView);

            View bottomSheetInternal = contentView.findViewById(R.id.svContent);
            DialogUtils.setupScrollContent(this.bottomSheet, bottomSheetInternal);

            this.bottomSheet.setOnShowListener(new EditorBottomSheetShowListener(this, 0));
            // The activity is checked again before show(), since showing a dialog on a finishing
            // activity fails.
            if (AppUtils.isContextAlive(activity)) {
                this.bottomSheet.show();
            }
            // Expand the sheet through the dialog's private "behavior" field.
            try {
                // getDeclaredField only searches the exact runtime class of the dialog, so any
                // subclass of BottomSheetDialog, or a library build without this field, throws
                // NoSuchFieldException. The sheet then stays in its default state instead of
                // opening expanded.
                Field behaviorField = this.bottomSheet.getClass().getDeclaredField("behavior");
                behaviorField.setAccessible(true);
                final BottomSheetBehavior behavior = (BottomSheetBehavior) behaviorField.get(this.bottomSheet);
                // This runs after show(), and it also runs when the activity check above skipped
                // show(). Setting the state first and then installing the callback hands the
                // callback a sheet that is already expanded.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setBottomSheetCallback(new BottomSheetExpander(behavior));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
            // Each action gets a distinct index from 0 to 20, so a new action needs an unused
            // index.
            imageView3.setOnClickListener(new ActionClickListener(this, 2));
            qrCodeTypeLayout.setOnClickListener(new ActionClickListener(this, 3));
            layerLayout.setOnClickListener(new ActionClickListener(this, 4));
            lineLayout.setOnClickListener(new ActionClickListener(this, 5));
            pdfTypeLayout.setOnClickListener(new ActionClickListener(this, 6));
            titleLabel.setOnClickListener(new ActionClickListener(this, 7));
            subtitleLabel.setOnClickListener(new ActionClickListener(this, 8));
            priceLabel.setOnClickListener(new ActionClickListener(this, 9));
            dimOriginalLabel.setOnClickListener(new ActionClickListener(this, 10));
            dimHdLabel.setOnClickListener(new ActionClickListener(this, 11));
            countLabel.setOnClickListener(new ActionClickListener(this, 12));
            titleText.setOnClickListener(new ActionClickListener(this, 13));
            btnSave.setOnClickListener(new ActionClickListener(this, 14));
            // The flag is never reset here. Only the first call posts adTask after 500 ms and
            // attaches the QR continue listener, and later calls skip both.
            if (!this.isAdShowing) {
                this.isAdShowing = true;
                if (this.handler2 != null && this.adTask != null) {
                    this.handler2.postDelayed(this.adTask, 500);
                }
                btnQrCodeContinue.setOnClickListener(new ActionClickListener(this, 15));
            }
            if (this.formatSwitch != null) {
                this.formatSwitch.setOnClickListener(new ActionClickListener(this, 16));
            }
            if (this.fontLabel != null) {
                this.fontLabel.setOnClickListener(new ActionClickListener(this, 17));
            }
            if (this.styleLabel != null) {
                this.styleLabel.setOnClickListener(new ActionClickListener(this, 18));
            }
            if (this.zoomLabel != null) {
                this.zoomLabel.setOnClickListener(new ActionClickListener(this, 19));
            }
            if (this.alignLabel != null) {
                this.alignLabel.setOnClickListener(new ActionClickListener(this, 20));
            }
        }
    }


    /**
     * The string is passed as a background image, and only when an editor fragment is current.
     */
    public final void applyText(String str) {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyBackgroundImage(str);
        }
    }


    /**
     * Any Throwable from opening the picker is caught and printed so it cannot crash the fragment.
     */
    public final void showFeedback() {
        try {
            FragmentActivity activity2 = getActivity();
            if (AppUtils.isActivityAlive(activity2)) {
                DialogManager.getInstance().showPicker(activity2, this, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Values 1 to 10 pick a scale type. Value 1 uses the platform CENTER_CROP with adjusted
     * bounds, and 2 to 10 use the custom scalable types. Any other value leaves the view unchanged
     * but is still stored and saved.
     */
    public final void applyImageScaleType(int i) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            // The scale is recorded in AppState before the null check, so it is kept even when
            // there is no image view.
            AppState.backgroundImageScale = i;

            if (ry.scalableImageView != null) {
                switch (i) {
                    case 1: {
                        ry.scalableImageView.setAdjustViewBounds(true);
                        ry.scalableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 2: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 3: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_TOP_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 4: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.CENTER_BOTTOM_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 5: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 6: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 7: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_TOP_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 8: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_TOP_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 9: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.LEFT_BOTTOM_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 10: {
                        ry.scalableImageView.setMM_ScalableType(ImageScaleType.RIGHT_BOTTOM_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                }

                // The snapshot is copied from AppState after the switch, so it includes the scale
                // just set. The color and gradient are set alongside the image path.
                ry.backgroundSettings.setBackgroundImage(ry.backgroundPath);
                ry.backgroundSettings.setBackgroundColor("");
                ry.backgroundSettings.setBackgroundBlur(AppState.backgroundBlur);
                ry.backgroundSettings.setBackgroundFilterName(AppState.backgroundFilterName);
                ry.backgroundSettings.setBackgroundFilterIntensity(AppState.backgroundFilterIntensity);
                ry.backgroundSettings.setBackgroundBlendName(AppState.backgroundBlendName);
                ry.backgroundSettings.setBackgroundBlendOpacity(AppState.backgroundBlendOpacity);
                ry.backgroundSettings.setBackgroundImageScale(AppState.backgroundImageScale);
                ry.backgroundSettings.setBackgroundTexture(AppState.backgroundTexture);
                ry.backgroundSettings.setBackgroundTextureType(AppState.backgroundTextureType);
                ry.backgroundSettings.setBackgroundCustomFilterIntensity(AppState.backgroundCustomFilterIntensity);
                ry.backgroundSettings.setBackgroundCustomFilterId(AppState.backgroundCustomFilterId);
                ry.backgroundSettings.setObGradientColor(null);
                ry.backgroundSettings.toString();

                ry.applyChange(12, null);
                // The delayed refresh runs on the editor's handler 150 ms later, after the layout
                // requested above.
                ry.getHandler().postDelayed(new RefreshTask(ry, 17), 150);
            }
        }
    }


    /**
     * The tag is visible only when show is true and the user is not pro. A pro user never sees it.
     */
    public final void updateProTagVisibility(boolean show) {
        if (textureIcon != null) {
            boolean isPro = AppSettings.getInstance().isPurchaseAdFree();
            if (isPro || !show) {
                textureIcon.setVisibility(View.GONE);
            } else {
                textureIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void OnQRCodeCreate(String url, Bitmap bitmap, QrCodeJson qrCodeJson) {
        // Whitespace is stripped from the name, so "Menu Maker" becomes "MenuMaker". The URL
        // becomes part of the file name of the PNG saved under ROOT_FOLDER.
        String name = "Menu Maker".replaceAll("\\s+", "");
        String fileNameWithOutExt = CrashReporter.concat(name, "_QR_", url);
        new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        String largeImageThumb = FileUtils.saveBitmap(activity, bitmap, MenuMakerApplication.ROOT_FOLDER, fileNameWithOutExt, Bitmap.CompressFormat.PNG);
        // The saved path is resolved before it is handed on with the QR data.
        onQrCodeSaved(FileUtils.resolvePath(largeImageThumb), url, qrCodeJson, false);
    }


    /**
     * Android's Y axis grows downward, so adding 1 moves the item one pixel down. The image view
     * takes priority, then the selected menu sticker, then the selected layer.
     */
    public final void nudgeDown() {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            if (ry.customImageView != null) {
                // The border is reset and marked as changed even when the image position is locked
                // and did not move.
                if (!ry.frameStickerArea) {
                    if (!ry.customImageView.positionLocked) {
                        ry.customImageView.setY((float) (ry.customImageView.getY() + 1.0f));
                        ry.customImageView.invalidate();
                    }
                    ry.resetBorderView();
                    ry.borderView.positionChanged = true;
                } else if (!ry.frameLocked && ry.isAdded()) {
                    ry.notifyImageSelected(ry.getString(R.string.tool_tip_to_unlock_position));
                    ry.frameLocked = true;
                }
                // Once an image view exists, this returns in every case, so sticker and layer
                // moves never happen.
                return;
            }

            // A sticker moves only when it is both editable and selected. It is marked dirty
            // before it moves.
            if (ry.menuStickerView != null && ry.menuStickerView.stickerEditable && ry.menuStickerView.stickerSelected && ry.menuStickerView.getCurrentMenuStickerView() != null) {
                ry.menuStickerView.markDirty();
                StickerView currentMenuStickerView = ry.menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setY(currentMenuStickerView.getY() + 1.0f);
                    ItemSheetListener operationListener = currentMenuStickerView.operationListener;
                    if (operationListener != null) {
                        operationListener.setButtonsEnabled(true, true);
                    }
                }
                ry.menuStickerView.invalidate();

            } else {
                if (!ry.frameStickerArea && ry.selectedLayer != null) {
                    if (ry.selectedLayer.isLock) {
                        if (!ry.frameLocked && ry.isAdded()) {
                            ry.notifyImageSelected(ry.getString(R.string.tool_tip_to_unlock_position));
                            ry.frameLocked = true;

                        }
                        return;
                    }
                    // A successful move clears the flag, so the next locked attempt shows the
                    // tooltip again.
                    ry.frameLocked = false;

                    // Drawable layers live in stickerView and all other layers in stickerView2.
                    if (ry.selectedLayer instanceof DrawableLayer) {
                        ry.stickerView.moveDown();
                    } else {
                        ry.stickerView2.moveDown();
                    }
                } else {
                    // This path also requires the fragment to be visible to the user and the host
                    // activity to be alive before it shows the tooltip.
                    if (!ry.frameLocked && ry.getUserVisibleHint() && AppUtils.isContextAlive(ry.hostActivity) && ry.isAdded()) {

                        ry.notifyImageSelected(ry.getString(R.string.tool_tip_to_unlock_position));
                        ry.frameLocked = true;

                    }
                }
            }
        }
    }


    /**
     * Shows or hides the editor option cards for a given mode. Ad-free users never see card1 or
     * card2, whatever the mode.
     */
    public final void updateOptionVisibility(int mode) {
        if (isCompactMode) {
            View dimensionLayout = this.dimensionLayout;
            if (dimensionLayout != null) {
                dimensionLayout.setVisibility(View.GONE);
            }
        } else {
            View dimensionLayout = this.dimensionLayout;
            if (dimensionLayout != null) {
                dimensionLayout.setVisibility(View.VISIBLE);
            }
        }
        // Every branch below assumes card1, card2, lineImage and frameImage exist. If any is null,
        // only dimensionLayout is updated and the cards keep their current visibility.
        if (this.card1 != null && this.lineImage != null && this.frameImage != null && card2 != null) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                this.card1.setVisibility(View.GONE);
                card2.setVisibility(View.GONE);
                ImageView lineImage = this.lineImage;
                if (lineImage != null) {
                    // INVISIBLE keeps the image's layout space, unlike GONE on the cards.
                    lineImage.setVisibility(View.INVISIBLE);
                }
                ImageView frameImage = this.frameImage;
                if (frameImage != null) {
                    frameImage.setVisibility(View.INVISIBLE);
                }
            } else if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode == 4) {
                            this.card1.setVisibility(View.VISIBLE);
                            if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                                MultiPageJsonList currentRecord = this.currentRecord;
                                // Only offer the QR card while the design has no QR code yet
                                if (currentRecord != null && (currentRecord.getQrId() == null || this.currentRecord.getQrId().isEmpty())) {
                                    if (isCompactMode) {
                                        View dimensionLayout = this.dimensionLayout;
                                        if (dimensionLayout != null) {
                                            dimensionLayout.setVisibility(View.GONE);
                                        }
                                        ImageView lineImage = this.lineImage;
                                        if (lineImage != null) {
                                            lineImage.setVisibility(View.INVISIBLE);
                                        }
                                        ImageView frameImage = this.frameImage;
                                        if (frameImage != null) {
                                            frameImage.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        View dimensionLayout = this.dimensionLayout;
                                        if (dimensionLayout != null) {
                                            dimensionLayout.setVisibility(View.VISIBLE);
                                        }
                                        ImageView lineImage = this.lineImage;
                                        if (lineImage != null) {
                                            lineImage.setVisibility(View.INVISIBLE);
                                        }
                                        ImageView frameImage = this.frameImage;
                                        if (frameImage != null) {
                                            frameImage.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    card2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        View card1 = this.card1;
                        if (card1 != null) {
                            card1.setVisibility(View.VISIBLE);
                        }
                        // Both compact and full layouts give the same visibility here: lineImage
                        // shown, frameImage hidden.
                        if (isCompactMode) {
                            ImageView lineImage = this.lineImage;
                            if (lineImage != null) {
                                lineImage.setVisibility(View.VISIBLE);
                            }
                            ImageView frameImage = this.frameImage;
                            if (frameImage != null) {
                                frameImage.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            ImageView lineImage = this.lineImage;
                            if (lineImage != null) {
                                lineImage.setVisibility(View.VISIBLE);
                            }
                            ImageView frameImage = this.frameImage;
                            if (frameImage != null) {
                                frameImage.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    this.card1.setVisibility(View.GONE);
                    this.lineImage.setVisibility(View.INVISIBLE);
                    this.frameImage.setVisibility(View.INVISIBLE);
                }
            } else {
                this.card1.setVisibility(View.GONE);
                this.lineImage.setVisibility(View.INVISIBLE);
                this.frameImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void hideBorder() {
        if (this.hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) this.getCurrentFragment();
            MM_CustomImageView customImageView = editorFragment.customImageView;
            if (customImageView != null) {
                // When frameStickerArea is set, the image is not touched. The unlock tip is shown
                // at most once until frameLocked is cleared.
                if (!editorFragment.frameStickerArea) {
                    editorFragment.loadImageAsync(customImageView);
                    BorderView borderView = editorFragment.borderView;
                    if (borderView != null) {
                        borderView.interactive = false;
                        // Move the control handles out of the visible area
                        for (StickerControlDrawable control : (ArrayList<StickerControlDrawable>) borderView.controls) {
                            control.lastX = -100.0F;
                            control.lastY = -100.0F;
                        }
                        borderView.invalidate();
                    }
                } else if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                    editorFragment.notifyImageSelected(editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position));
                    editorFragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = editorFragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    editorFragment.menuStickerView.clearDirty();
                    if (editorFragment.menuStickerView.getCurrentMenuStickerView() != null) {
                        editorFragment.fetchAsync(23, editorFragment.menuStickerView.getCurrentMenuStickerView());
                    }
                    editorFragment.menuStickerView.clearDirty();
                } else {
                    if (!editorFragment.frameStickerArea) {
                        Sticker sticker = editorFragment.currentSticker;
                        if (sticker != null) {
                            // A locked sticker is never deselected. Only the unlock tip is shown,
                            // and only once while frameLocked stays true.
                            if (sticker.isLock) {
                                if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                                    editorFragment.notifyImageSelected(editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position));
                                    editorFragment.frameLocked = true;
                                }
                                return;
                            }
                            // Reaching an unlocked sticker clears frameLocked, so the tip can be
                            // shown again for the next locked one.
                            editorFragment.frameLocked = false;
                            MM_StickerView stickerView2 = editorFragment.stickerView2;
                            if (stickerView2 != null) {
                                // TextSticker, DrawableSticker and StickerDrawable live in
                                // stickerView2 and DrawableLayer in stickerView. The numeric codes
                                // passed to applyChange differ by sticker type.
                                if (sticker instanceof TextSticker) {
                                    stickerView2.deselectSticker(false);
                                    editorFragment.applyChange(11, editorFragment.stickerView2.getCurrentSticker());
                                } else if (sticker instanceof DrawableSticker) {
                                    stickerView2.deselectSticker(false);
                                    editorFragment.applyChange(7, editorFragment.stickerView2.getCurrentSticker());
                                } else if (sticker instanceof StickerDrawable) {
                                    stickerView2.deselectSticker(false);
                                    editorFragment.stickerView2.clearDirty();
                                    editorFragment.applyChange(102, editorFragment.stickerView2.getCurrentSticker());
                                }
                                editorFragment.stickerView2.clearDirty();
                                return;
                            }
                            if (sticker instanceof DrawableLayer) {
                                MM_StickerView stickerView = editorFragment.stickerView;
                                if (stickerView != null) {
                                    stickerView.deselectSticker(false);
                                    editorFragment.stickerView.clearDirty();
                                    editorFragment.applyChange(3, editorFragment.stickerView.getCurrentSticker());
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // Reached when no sticker is selected or frameStickerArea is set. The tip also
                    // needs the fragment to be visible, added and its host activity alive.
                    if (!editorFragment.frameLocked && editorFragment.getUserVisibleHint()
                            && AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        editorFragment.notifyImageSelected(editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position));
                        editorFragment.frameLocked = true;
                    }
                }
            }
        }
    }

    public final void showSaveAd() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            this.saveImage();
            return;
        }
        FirebaseRemoteConfig rc = RemoteConfigManager.getInstance().remoteConfig;
        // Interstitials are shown only when the remote flag is exactly "1". A missing config or
        // any other value saves right away.
        if (rc != null && rc.getString("is_interstitial_ads_enable").equals("1")) {
            // This fragment is passed as the ad listener. If the activity is not alive, this call
            // neither shows an ad nor saves.
            if (AppUtils.isContextAlive(activity)) {
                AdManager.getInstance().showInterstitialAd(activity, this, AdTrigger.SAVE, true);
            }
            return;
        }
        this.saveImage();
    }

    public final void moveLeft() {
        if (this.hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            MM_CustomImageView customImageView = fragment.customImageView;
            if (customImageView != null) {
                if (!fragment.frameStickerArea) {
                    // One call moves the image by 1 pixel. A locked image stays put, but its
                    // border is still reset and made interactive.
                    if (!customImageView.positionLocked) {
                        customImageView.setX(customImageView.getX() - 1.0F);
                        customImageView.invalidate();
                    }
                    fragment.resetBorderView();
                    fragment.borderView.interactive = true;
                } else if (!fragment.frameLocked && fragment.isAdded()) {
                    String string = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    fragment.notifyImageSelected(string);
                    fragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = fragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    fragment.menuStickerView.markDirty();
                    StickerView currentMenuStickerView = fragment.menuStickerView.getCurrentMenuStickerView();
                    if (currentMenuStickerView != null) {
                        currentMenuStickerView.setX(currentMenuStickerView.getX() - 1.0F);
                        ItemSheetListener operationListener = currentMenuStickerView.operationListener;
                        if (operationListener != null) {
                            operationListener.setButtonsEnabled(true, true);
                        }
                    }
                    fragment.menuStickerView.invalidate();
                } else if (!fragment.frameStickerArea) {
                    Sticker sticker = fragment.currentSticker;
                    // A locked sticker is not moved and only triggers the tip. A null sticker
                    // falls to the else branch, which clears frameLocked and moves nothing.
                    if (sticker != null && sticker.isLock) {
                        if (!fragment.frameLocked && fragment.isAdded()) {
                            String string = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                            fragment.notifyImageSelected(string);
                            fragment.frameLocked = true;
                        }
                    } else {
                        fragment.frameLocked = false;
                        // Text, image and drawable stickers are nudged through stickerView2, and a
                        // DrawableLayer through stickerView. Other sticker types are ignored.
                        if (sticker instanceof TextSticker) {
                            MM_StickerView stickerView = fragment.stickerView2;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        } else if (sticker instanceof DrawableSticker) {
                            MM_StickerView stickerView = fragment.stickerView2;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        } else if (sticker instanceof StickerDrawable) {
                            MM_StickerView stickerView = fragment.stickerView2;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        } else if (sticker instanceof DrawableLayer) {
                            MM_StickerView stickerView = fragment.stickerView;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        }
                    }
                } else if (!fragment.frameLocked && fragment.getUserVisibleHint()
                        && AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                    String string = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    fragment.notifyImageSelected(string);
                    fragment.frameLocked = true;
                }
            }
        }
    }

    public final void logExportSuccess() {
        Bundle bundle;
        // Once exportEventSkipped is set, no export_success event is sent. Null or empty strings
        // and a templateId of 0 are left out of the bundle instead of being sent as blanks.
        if (!this.exportEventSkipped) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("design_count", AppSettings.getInstance().getTotalDesignCount() + "");
            if (this.categoryName != null && !this.categoryName.isEmpty()) {
                bundle3.putString("category_name", this.categoryName);
            }
            if (this.templateId != 0) {
                bundle3.putString("template_id", this.templateId + "");
            }
            if (this.templateName != null && !this.templateName.isEmpty()) {
                bundle3.putString("template_name", this.templateName);
            }
            if (this.isFrom != null && !this.isFrom.isEmpty()) {
                bundle3.putString("is_from", this.isFrom);
            }
            if (this.searchText != null && !this.searchText.isEmpty()) {
                bundle3.putString("search_text", this.searchText);
            }
            if (this.templateType != null && !this.templateType.isEmpty()) {
                bundle3.putString("template_type", this.templateType);
            }
            if (this.designName != null && !this.designName.isEmpty()) {
                bundle3.putString("name", this.designName);
            }
            if (this.ratio != null && !this.ratio.isEmpty()) {
                bundle3.putString("ratio", this.ratio);
            }
            if (this.fontFamilyName != null && !this.fontFamilyName.isEmpty()) {
                bundle3.putString("export_format", this.fontFamilyName);
            }
            if (this.pdfQuality != null && !this.pdfQuality.isEmpty()) {
                bundle3.putString("export_quality", this.pdfQuality);
            }
            // A later putString with the same key replaces the earlier value, so in the QR editor
            // "editor_qr" wins over designName.
            if (this.isQrEditor) {
                bundle = bundle3;
                bundle.putString("name", "editor_qr");
            } else {
                bundle = bundle3;
            }
            bundle.putString("is_cyo", this.cyoFlag + "");
            if (this.cyoFlag != 1) {
                bundle.putString("is_pro", this.proFlag != 0 ? "0" : "1");
            } else {
                bundle.putString("is_from", "create_tab");
            }
            PurchaseAnalytics.getInstance().logAnalyticsEvent("export_success", bundle);
        }
    }

    public final void showTokenError() {
        // Any failure while building or showing the dialog is logged, not thrown, so a closing
        // screen cannot crash here.
        try {
            if (AppUtils.isContextAlive(this.activity)) {
                if (this.isAdded()) {
                    ConfirmDialogFragment2 ft = ConfirmDialogFragment2.ofOk(this.getString(com.menu.maker.R.string.error),
                            this.getString(com.menu.maker.R.string.token_error_msg), this.getString(com.menu.maker.R.string.sign_in));
                    ft.listener = new CallbackRouter(this, 10);
                    ConfirmDialogFragment2.showDialog(ft, this.activity);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void moveRight() {
        if (this.hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            MM_CustomImageView customImageView = fragment.customImageView;
            if (customImageView != null) {
                if (!fragment.frameStickerArea) {
                    if (!customImageView.positionLocked) {
                        // One call moves the image 1 pixel to the right. A locked image stays put,
                        // but its border is still reset.
                        customImageView.setX(customImageView.getX() + 1.0F);
                        customImageView.invalidate();
                    }
                    fragment.resetBorderView();
                    fragment.borderView.interactive = true;
                } else if (!fragment.frameLocked && fragment.isAdded()) {
                    String msg = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    fragment.notifyImageSelected(msg);
                    fragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = fragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    StickerView currentMenuStickerView = fragment.menuStickerView.getCurrentMenuStickerView();
                    if (currentMenuStickerView != null) {
                        currentMenuStickerView.setX(currentMenuStickerView.getX() + 1.0F);
                        ItemSheetListener operationListener = currentMenuStickerView.operationListener;
                        if (operationListener != null) {
                            operationListener.setButtonsEnabled(true, true);
                        }
                    }
                    fragment.menuStickerView.invalidate();
                } else {
                    if (!fragment.frameStickerArea) {
                        Sticker sticker = fragment.currentSticker;
                        if (sticker != null) {
                            MM_StickerView stickerView2 = fragment.stickerView2;
                            // Here every move, including a DrawableLayer's, needs stickerView2 to
                            // exist. Without it the code falls through to the unlock tip below.
                            if (stickerView2 != null) {
                                if (sticker.isLock) {
                                    if (!fragment.frameLocked && fragment.isAdded()) {
                                        String msg = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                                        fragment.notifyImageSelected(msg);
                                        fragment.frameLocked = true;
                                    }
                                    return;
                                }
                                fragment.frameLocked = false;
                                MM_StickerView stickerView = fragment.stickerView;
                                // A DrawableLayer is moved through stickerView when that view
                                // exists. Every other sticker type goes through stickerView2.
                                if (stickerView != null && sticker instanceof DrawableLayer) {
                                    stickerView.moveRight();
                                    return;
                                }
                                stickerView2.moveRight();
                                return;
                            }
                        }
                    }
                    if (!fragment.frameLocked && fragment.getUserVisibleHint()
                            && AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                        String msg = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                        fragment.notifyImageSelected(msg);
                        fragment.frameLocked = true;
                    }
                }
            }
        }
    }

    public final void replaceAndAutoSave(MenuTemplate obj) {
        ArrayList arrayList = this.pageIds;
        if (arrayList != null && arrayList.size() > 0) {
            int selectedPageIndex = this.selectedPageIndex;
            // The default selectedPageIndex of -1, or any index past the end of the list, skips
            // both the page replacement and the auto-save.
            if (selectedPageIndex >= 0 && selectedPageIndex < arrayList.size()) {
                arrayList.set(this.selectedPageIndex, obj);
                MultiPageJsonList currentRecord = this.currentRecord;
                if (currentRecord != null) {
                    currentRecord.setJsonListObjArrayList(arrayList);
                    int reEditId2 = this.reEditId2;
                    MultiPageJsonList multiPageJsonList = this.currentRecord;
                    // The request carries no input data, so the record and reEditId2 are handed
                    // over through the AutoSaveState singleton. They are set before the work is
                    // enqueued.
                    AutoSaveState.getInstance().setMultiPageJsonList(multiPageJsonList);
                    AutoSaveState.getInstance().setReEditId(reEditId2);
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AutoSaveWorker.class)
                            .addTag("auto_save_worker_request").build();
                    Activity baseActivity = this.baseActivity;
                    WorkManagerImpl workManager = WorkManagerImpl.getInstance(baseActivity);
                    List list = Collections.singletonList(request);
                    // Keep an already queued auto-save instead of replacing it
                    new WorkContinuationImpl(workManager, "auto_save_worker_request", ExistingWorkPolicy.KEEP, list).enqueue();
                }
            }
        }
    }

    public final void showTip(String str) {
        try {
            // The snackbar needs containerLayout as its anchor view. Failures are logged and
            // swallowed.
            if (containerLayout != null && AppUtils.isContextAlive(this.activity)) {
                AppUtils.showSnackbar(this.activity, containerLayout, str);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void rotate(float f, int i) {
        if (this.hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) this.getCurrentFragment();
            if (editorFragment.customImageView != null) {
                if (!editorFragment.frameStickerArea) {
                    BorderView borderView = editorFragment.borderView;
                    if (borderView != null) {
                        borderView.interactive = true;
                        if (borderView.imageView != null) {
                            borderView.prepareTransform();
                            Matrix transformMatrix = borderView.transformMatrix;
                            // Each call starts again from baseMatrix, so f is an absolute angle,
                            // not an increment. Calling with 30 twice leaves the view at 30
                            // degrees, not 60.
                            transformMatrix.set(borderView.baseMatrix);
                            PointF point = borderView.pivot;
                            transformMatrix.postRotate(f, point.x, point.y);
                            borderView.imageView.setRotation(f);
                            borderView.invalidate();
                        }
                    }
                } else if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                    String msg = editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    editorFragment.notifyImageSelected(msg);
                    editorFragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = editorFragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    editorFragment.menuStickerView.markDirty();
                    StickerView currentMenuStickerView = editorFragment.menuStickerView.getCurrentMenuStickerView();
                    if (currentMenuStickerView != null) {
                        // i picks the axis: 1 is X, 2 is Y and 3 is in-plane rotation. Any other
                        // value only marks the view dirty and redraws it.
                        switch (i) {
                            case 1:
                                currentMenuStickerView.setRotationX(f);
                                // After an X or Y rotation the pivot is recomputed. In-plane
                                // rotation (case 3) keeps the existing pivot.
                                currentMenuStickerView.centerPivot();
                                break;
                            case 2:
                                currentMenuStickerView.setRotationY(f);
                                currentMenuStickerView.centerPivot();
                                break;
                            case 3:
                                currentMenuStickerView.setRotation(f);
                                break;
                        }
                    }
                    editorFragment.menuStickerView.invalidate();
                } else {
                    if (!editorFragment.frameStickerArea) {
                        Sticker sticker = editorFragment.currentSticker;
                        if (sticker != null) {
                            if (sticker.isLock) {
                                if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                                    String msg2 = editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                                    editorFragment.notifyImageSelected(msg2);
                                    editorFragment.frameLocked = true;
                                }
                                return;
                            }
                            editorFragment.frameLocked = false;
                            MM_StickerView stickerView2 = editorFragment.stickerView2;
                            if (stickerView2 != null) {
                                // A TextSticker is always rotated in-plane, whatever i is.
                                if (sticker instanceof TextSticker) {
                                    stickerView2.rotateCurrentSticker(f);
                                    return;
                                }
                                if (sticker instanceof DrawableSticker) {
                                    if (i != 1) {
                                        if (i != 2) {
                                            if (i != 3) {
                                                return;
                                            }
                                            stickerView2.rotateCurrentSticker(f);
                                            editorFragment.stickerView2.postInvalidate();
                                            return;
                                        }
                                        stickerView2.setCurrentYAngle(f);
                                        return;
                                    }
                                    stickerView2.setCurrentXAngle(f);
                                    return;
                                }
                                // StickerDrawable also records the angle for its axis in
                                // AppState.rotationX, rotationY or rotationZ. An i outside 1 to 3
                                // changes neither the sticker nor AppState.
                                if (sticker instanceof StickerDrawable) {
                                    if (i != 1) {
                                        if (i != 2) {
                                            if (i != 3) {
                                                return;
                                            }
                                            AppState.rotationZ = f;
                                            stickerView2.rotateCurrentSticker(f);
                                            editorFragment.stickerView2.postInvalidate();
                                            return;
                                        }
                                        AppState.rotationY = f;
                                        stickerView2.setCurrentYAngle(f);
                                        return;
                                    }
                                    AppState.rotationX = f;
                                    stickerView2.setCurrentXAngle(f);
                                }
                                return;
                            }
                            if (sticker instanceof DrawableLayer) {
                                MM_StickerView stickerView = editorFragment.stickerView;
                                if (stickerView != null) {
                                    stickerView.rotateCurrentSticker(f);
                                    editorFragment.stickerView.invalidate();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    if (!editorFragment.frameLocked && editorFragment.getUserVisibleHint()
                            && AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        String msg3 = editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                        editorFragment.notifyImageSelected(msg3);
                        editorFragment.frameLocked = true;
                    }
                }
            }
        }
    }

    public final void updateZoomButtons(MM_ZoomLayout layout, float f) {
        ImageView imageView = this.primaryIcon;
        int i = 255;
        if (imageView != null && layout != null) {
            // Alpha ranges from 0 to 255. An icon is dimmed to 152 at or past its zoom limit. With
            // max zoom 4.0 and f = 4.0, primaryIcon gets 152 and secondaryIcon stays 255 unless f
            // is also at or below min zoom.
            imageView.setImageAlpha(f >= layout.getMaxZoom() ? 152 : 255);
        }
        ImageView imageView2 = this.secondaryIcon;
        if (imageView2 != null && layout != null) {
            if (f <= layout.getMinZoom()) {
                i = 152;
            }
            imageView2.setImageAlpha(i);
        }
    }


    /**
     * Shows the premium dialog when a page uses pro features, otherwise offers to remove the watermark
     * or opens the export sheet.
     */
    public final void showPremiumOrWatermarkDialog() {
        // These two lists are final and reused on every call. The pro item adapter below takes
        // them by reference, so they are emptied first to keep entries from an earlier call out of
        // the dialog.
        if (savedPages != null) {
            savedPages.clear();
        }
        if (this.pendingPages != null) {
            this.pendingPages.clear();
        }
        boolean hasPro = false;
        if (pageAdapter != null && pageAdapter.fragments != null && !pageAdapter.fragments.isEmpty()) {
            // Every page is asked, even after one has already reported pro features, so
            // collectProFeatures runs on all pages on each call. An early break would skip the
            // later pages.
            for (Fragment fragment : (ArrayList<Fragment>) pageAdapter.fragments) {
                if (fragment != null && (fragment instanceof EditorFragment) && ((EditorFragment) fragment).collectProFeatures()) {
                    hasPro = true;
                }
            }
        }
        if (hasPro) {
            // Without a helper, with a gone activity or with a detached fragment, the pro case
            // shows nothing at all.
            if (pdfHelper != null && AppUtils.isContextAlive(activity) && isAdded()) {
                Bundle b = new Bundle();
                // Only non-empty values are put, and a templateId of 0 counts as absent. For any
                // key left out, the matching getString call below returns null, and that helper
                // field is reset to null.
                if (categoryName != null && !categoryName.isEmpty())
                    b.putString("category_name", categoryName);
                if (templateId != 0)
                    b.putString("template_id", templateId + "");
                if (templateName != null && !templateName.isEmpty())
                    b.putString("template_name", templateName);
                if (isFrom != null && !isFrom.isEmpty())
                    b.putString("is_from", isFrom);
                if (searchText != null && !searchText.isEmpty())
                    b.putString("search_text", searchText);
                if (templateType != null && !templateType.isEmpty())
                    b.putString("template_type", templateType);
                if (designName != null && !designName.isEmpty()) b.putString("name", designName);
                if (ratio != null && !ratio.isEmpty()) b.putString("ratio", ratio);
                // is_cyo is always present; with the default lastPageId of -1 it is the string
                // "-1".
                b.putString("is_cyo", lastPageId + "");
                // When lastPageId is 1, is_pro is left out and is_from is forced to create_tab,
                // overriding any value put above. Otherwise is_pro is "1" when proFlag is 0 and
                // "0" for any other value, so proFlag 2 gives "0".
                if (lastPageId != 1) {
                    b.putString("is_pro", (proFlag == 0 ? 1 : 0) + "");
                } else {
                    b.putString("is_from", "create_tab");
                }
                MenuHelper helper = pdfHelper;
                Activity helperActivity = helper.activity;
                helper.categoryName = b.getString("category_name");
                helper.templateId = b.getString("template_id");
                helper.templateName = b.getString("template_name");
                helper.isFrom = b.getString("is_from");
                helper.searchText = b.getString("search_text");
                helper.templateType = b.getString("template_type");
                helper.isCyo = b.getString("is_cyo");
                helper.isFreeTemplate = b.getInt("is_free_template");
                helper.ratio = b.getString("ratio");
                helper.name = b.getString("name");
                // Any failure while building or showing the dialog is caught and only printed, so
                // the user then sees no dialog.
                try {
                    LayoutInflater inflater = LayoutInflater.from(helperActivity);
                    Display display = null;
                    View view = inflater.inflate(R.layout.mm_dialog_premium_feature, null);
                    View btnPremium = (LinearLayout) view.findViewById(R.id.btnPremium);
                    RecyclerView listAllProItem = (RecyclerView) view.findViewById(R.id.listAllProItem);
                    ImageView btnCloseDialog = (ImageView) view.findViewById(R.id.btnCloseDialog);
                    // The dialog is built non-cancelable and ignores outside touches, so this
                    // button is made visible to give a way out besides the premium button.
                    btnCloseDialog.setVisibility(View.VISIBLE);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(helperActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    builder.setView(view);
                    builder.setCancelable(false);
                    if ((helper.dialog = builder.create()).getWindow() != null) {
                        // A transparent window background lets the inflated layout's own
                        // background show instead of the theme's dialog frame.
                        helper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        helper.dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    // The pro item list (CardAdapter mode 1): titles in items, one drawable per
                    // title in loader.
                    CardAdapter adapter = new CardAdapter();
                    // The adapter holds these same list objects, not copies. The clear at the top
                    // of the next call therefore also empties what this adapter shows.
                    adapter.items = pendingPages;
                    adapter.loader = savedPages;
                    if (listAllProItem != null) {
                        listAllProItem.setAdapter(adapter);
                        listAllProItem.setLayoutManager(new LinearLayoutManager(helperActivity, LinearLayoutManager.HORIZONTAL, false));
                    }
                    // The six menu text fields are passed with their current values; reassigning
                    // those fields later does not change what this listener holds.
                    btnPremium.setOnClickListener(new ProFeatureSaveListener(helper, menuTitle, menuSubtitle, menuFooter, menuHeader, menuNote, menuCaption));
                    btnCloseDialog.setOnClickListener(new DialogActionListener(helper, 16));
                    helper.dialog.setCanceledOnTouchOutside(false);
                    // show() is skipped when AppUtils.isContextAlive reports the activity gone,
                    // since a dialog cannot be shown on a dead window.
                    if (AppUtils.isContextAlive(helperActivity)) {
                        helper.dialog.show();
                    }
                    // On tablets the dialog is narrowed to a fraction of the screen width
                    if (AppUtils.isContextAlive(helperActivity) && AppUtils.isTablet(helperActivity)) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        if (AppUtils.isContextAlive(helperActivity) && helperActivity.getWindowManager() != null
                                && helperActivity.getWindowManager().getDefaultDisplay() != null) {
                            display = helperActivity.getWindowManager().getDefaultDisplay();
                        }
                        Window window = helper.dialog.getWindow();
                        if (display != null && helper.dialog != null && window != null && window.getAttributes() != null) {
                            display.getMetrics(metrics);
                            // Copying the current attributes keeps the animation style set above,
                            // so only the width changes.
                            params.copyFrom(window.getAttributes());
                            // Inside this block the device is always a tablet, so the width is 30%
                            // of the screen in landscape and 50% in portrait. For example, a 2000
                            // px wide landscape display gives a 600 px dialog, and a 1200 px
                            // portrait display also gives 600 px.
                            float widthFactor = AppUtils.isTablet(helperActivity) ? AppUtils.isLandscape(helperActivity) ? 0.3F : 0.5F : 0.9F;
                            params.width = (int) (metrics.widthPixels * widthFactor);
                            window.setAttributes(params);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without pro features, users lacking the ad-free purchase are offered watermark
            // removal. Users with it go straight to an export sheet, and isAnimating picks which
            // one.
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                // If the export bottom sheet is already open, this call only closes it; the
                // watermark prompt appears on the next call.
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                    return;
                }
                AppDialog dialog = ConfirmDialogFragment2.ofOkCancel("", "Would you like to remove watermark?", "Yes", "No");
                dialog.callback = new DialogResponseHandler(this, 2);
                if (AppUtils.isContextAlive(baseActivity)) {
                    AppDialog.show(dialog, baseActivity);
                }
            } else {
                if (isAnimating) {
                    showExportSheet2();
                } else {
                    showExportSheet();
                }
            }
        }
    }



    /**
     * Applies the value as a text size in dp to the current text sticker and also stores it in
     * AppState.textSize. A locked sticker, or the frame sticker area, shows the unlock hint
     * instead; other sticker types are left unchanged.
     */
    public final void setStickerOpacity2(int opacityVal) {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            if (!editorFragment.frameStickerArea) {
                if (editorFragment.stickerView2 != null) {
                    Sticker sticker = editorFragment.stickerView2.getCurrentSticker();
                    if (sticker != null && sticker.isLock) {
                        // frameLocked latches the hint so it appears once. It is cleared only when
                        // an unlocked sticker is handled, so repeated calls on a locked item stay
                        // silent.
                        if (!editorFragment.frameLocked) {
                            // getString needs the fragment attached, otherwise it throws
                            // IllegalStateException.
                            if (editorFragment.isAdded()) {
                                editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                                editorFragment.frameLocked = true;
                            }
                        }
                    } else {
                        editorFragment.frameLocked = false;
                        if (sticker != null && sticker instanceof TextSticker) {
                            AppState.textSize = (float) opacityVal;
                            TextSticker stickerText = (TextSticker) sticker;
                            stickerText.setTextSizeDp((float) opacityVal);
                            stickerText.isSelected2 = true;
                            stickerText.buildLayout();
                            if (editorFragment.stickerView2 != null) {
                                // The icons are hidden, and postInvalidate requests a redraw that
                                // may be posted from any thread.
                                editorFragment.stickerView2.showIcons = false;
                                editorFragment.stickerView2.postInvalidate();
                            }
                        }
                    }
                }
            } else {
                if (!editorFragment.frameLocked) {
                    if (editorFragment.isAdded()) {
                        editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                        editorFragment.frameLocked = true;
                    }
                }
            }
        }
    }


    /**
     * Opens the editor panel for the given option, or refreshes it when it is already shown.
     */
    public final void showPanel(int panelId, Bundle inputParams) {
        // A caller's bundle is modified in place: the template keys below overwrite any values it
        // already had under the same names.
        if (inputParams == null) {
            inputParams = new Bundle();
        }
        if (categoryName != null && !categoryName.isEmpty())
            inputParams.putString("category_name", categoryName);
        if (templateId != 0) inputParams.putString("template_id", templateId + "");
        if (templateName != null && !templateName.isEmpty())
            inputParams.putString("template_name", templateName);
        if (isFrom != null && !isFrom.isEmpty()) inputParams.putString("is_from", isFrom);
        if (searchText != null && !searchText.isEmpty())
            inputParams.putString("search_text", searchText);
        if (templateType != null && !templateType.isEmpty())
            inputParams.putString("template_type", templateType);
        if (designName != null && !designName.isEmpty()) inputParams.putString("name", designName);
        if (ratio != null && !ratio.isEmpty()) inputParams.putString("ratio", ratio);

        inputParams.putString("is_cyo", lastPageId + "");
        if (lastPageId != 1) {
            inputParams.putString("is_pro", (proFlag == 0 ? 1 : 0) + "");
        } else {
            inputParams.putString("is_from", "create_tab");
        }


        // selectedColorIndex remembers the last panel id. Asking again for the panel already
        // selected refreshes the existing fragment, looked up by its class name as tag, instead of
        // adding a new one. If no fragment has that tag, nothing happens.
        switch (panelId) {
            case 3: {
                if (selectedColorIndex != 3) {
                    selectedColorIndex = 3;
                    TextEditorFragment textEditorFragment = new TextEditorFragment();
                    textEditorFragment.editorListener = this;
                    textEditorFragment.isFirstLoad = isEnabled;
                    textEditorFragment.setArguments(inputParams);
                    showFragment(textEditorFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextEditorFragment frag = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                            if (frag != null) {
                                frag.refreshFromBundle(inputParams);
                            }
                        }
                    }

                }
                break;
            }

            // Ids 4, 8 and 11 open a dialog on every call, even when already selected, and have no
            // refresh path.
            case 4: {
                selectedColorIndex = 4;
                try {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        Bundle b = new Bundle();
                        b.putBoolean("sticker_replace", false);
                        // Id 4 passes the current AppState logo sticker type, while id 8 below
                        // always passes 6.
                        b.putInt("logo_sticker_type", AppState.toolType);
                        DialogManager.getInstance().showConfirm(activity, b, this);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }

            case 5: {
                // Id 5 only records the selection and opens nothing.
                if (selectedColorIndex != 5) {
                    selectedColorIndex = 5;
                }
                break;
            }

            case 6: {
                if (selectedColorIndex != 6) {
                    selectedColorIndex = 6;
                    StickerEditFragment toolPanelFragment = new StickerEditFragment();
                    toolPanelFragment.listener = this;
                    toolPanelFragment.setArguments(inputParams);
                    showFragment(toolPanelFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerEditFragment toolPanelFragment = (StickerEditFragment) fragmentManager.findFragmentByTag(StickerEditFragment.class.getName());
                            if (toolPanelFragment != null) {
                                toolPanelFragment.restoreFromBundle(inputParams);
                            }
                        }
                    }
                }
                break;
            }

            case 7: {
                boolean visible = false;
                // The sample size stays 0 x 0 when there is no editor page or no preview json. The
                // tools are visible only for a background bitmap that exists and is not recycled.
                float imageW = 0.0f;
                float imageH = 0.0f;
                if (hasEditorFragment()) {
                    imageW = (!(((EditorFragment) getCurrentFragment()).previewMenuJson == null) ? ((EditorFragment) getCurrentFragment()).previewMenuJson.getWidth() : imageW);
                    imageH = (!(((EditorFragment) getCurrentFragment()).previewMenuJson == null) ? ((EditorFragment) getCurrentFragment()).previewMenuJson.getHeight() : imageH);
                    visible = (((EditorFragment) getCurrentFragment()).backgroundBitmap3 != null && !(((EditorFragment) getCurrentFragment()).backgroundBitmap3.isRecycled()));
                }
                if (selectedColorIndex != 7) {
                    // This panel gets only the sample size, not the template keys from
                    // inputParams.
                    BackgroundOptionsFragment backgroundOptionsFragment = new BackgroundOptionsFragment();
                    backgroundOptionsFragment.listener = this;
                    backgroundOptionsFragment.toolsVisible = visible;
                    Bundle bundle = new Bundle();
                    bundle.putFloat("sample_width", imageW);
                    bundle.putFloat("sample_height", imageH);
                    backgroundOptionsFragment.setArguments(bundle);
                    isRotated = true;
                    showFragment(backgroundOptionsFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            BackgroundOptionsFragment background = (BackgroundOptionsFragment) fragmentManager.findFragmentByTag(BackgroundOptionsFragment.class.getName());
                            if (background != null) {
                                background.setToolsVisible(visible);
                            }
                        }
                    }
                }
                break;
            }

            case 8: {
                selectedColorIndex = 8;
                try {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        Bundle b = new Bundle();
                        b.putInt("logo_sticker_type", 6);
                        b.putBoolean("sticker_replace", false);
                        DialogManager.getInstance().showList(activity, b, this);
                    }
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
                break;
            }

            case 9: {
                if (selectedColorIndex != 9) {
                    selectedColorIndex = 9;
                    TabFragment filterFragment = new TabFragment();
                    filterFragment.editor = this;
                    filterFragment.setArguments(inputParams);
                    showFragment(filterFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TabFragment filterFragment = (TabFragment) fragmentManager.findFragmentByTag(TabFragment.class.getName());
                            if (filterFragment != null) {
                                filterFragment.applyFrameSticker(inputParams);
                            }
                        }
                    }
                }
                break;
            }

            case 10: {
                if (selectedColorIndex != 10) {
                    selectedColorIndex = 10;
                    BottomSheetFragment settingsFragment = new BottomSheetFragment();
                    settingsFragment.editorFragment = this;
                    settingsFragment.setArguments(inputParams);
                    showFragment(settingsFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            BottomSheetFragment settingsFragment = (BottomSheetFragment) fragmentManager.findFragmentByTag(BottomSheetFragment.class.getName());
                            if (settingsFragment != null) {
                                settingsFragment.refreshArguments(inputParams);
                            }
                        }
                    }
                }
                // After the settings panel is shown or refreshed, the editor's selectedIndex3 is
                // synced to the id of the active menu sticker, when there is one.
                if (hasEditorFragment()) {
                    EditorFragment getFragment = ((EditorFragment) getCurrentFragment());
                    StickerView activeView = getFragment.menuStickerView.getCurrentMenuStickerView();
                    if (activeView != null && getFragment.selectedIndex3 != activeView.getMenuId()) {
                        getFragment.selectedIndex3 = (activeView.getMenuId());
                    }
                }
                break;
            }

            case 11: {
                selectedColorIndex = 11;
                try {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity)) {

                        // A value of 1 chooses showOptions and any other value showDetail; both
                        // receive the same inputParams.
                        if (defaultLayoutMode == 1) {
                            if (AppUtils.isActivityAlive(activity)) {
                                DialogManager.getInstance().showOptions(activity, inputParams, this);
                            }
                        } else {
                            if (AppUtils.isActivityAlive(activity)) {
                                DialogManager.getInstance().showDetail(activity, inputParams, this);
                            }
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }

            case 21: {
                if (selectedColorIndex != 21) {
                    selectedColorIndex = 21;
                    StickerOptionsFragment vb = new StickerOptionsFragment();
                    vb.stickerCallback = this;
                    vb.setArguments(inputParams);
                    showFragment(vb);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerOptionsFragment fragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (fragment != null) {
                                fragment.refreshSubFragments(inputParams);
                            }
                        }
                    }
                }
                break;
            }

            // Unknown ids leave selectedColorIndex unchanged.
            default:
                break;
        }
    }

    public final void resetCopyButton() {
        // isFirstPage is cleared only when the copy icon view exists.
        if (frameImage != null) {
            isFirstPage = false;
            frameImage.setImageResource(R.drawable.ic_editor_copy);
        }
    }



    /**
     * Moves the selected item up by one pixel, or shows the unlock hint when its position is locked.
     */
    public final void moveSelectionUp() {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MM_CustomImageView imageView = editor.customImageView;
            // Targets are tried in order: the custom image view, then a menu sticker whose border
            // and icons are showing, then the current sticker. Only the first match is handled.
            if (imageView != null) {
                if (!editor.frameStickerArea) {
                    new Matrix();
                    // A fixed image is not moved, but the border is still reset and marked as
                    // changed.
                    if (!imageView.positionLocked) {
                        // setY works through translationY, so the step is one pixel without
                        // changing the view's layout position.
                        imageView.setY(imageView.getY() - 1.0f);
                        imageView.invalidate();
                    }
                    editor.resetBorderView();
                    editor.borderView.positionChanged = true;
                } else {
                    if (!editor.frameLocked) {
                        if (editor.isAdded()) {
                            editor.notifyImageSelected(editor.getString(R.string.tool_tip_to_unlock_position));
                            editor.frameLocked = true;
                        }
                    }
                }
            } else if (editor.menuStickerView != null && editor.menuStickerView.showBorder
                    && editor.menuStickerView.showIcons && editor.menuStickerView.getCurrentMenuStickerView() != null) {
                editor.menuStickerView.markDirty();
                StickerView dateTime = editor.menuStickerView.getCurrentMenuStickerView();
                if (dateTime != null) {
                    float x1 = dateTime.getY();
                    dateTime.setY(x1 - 1);
                    ItemSheetListener itemBottomSheet = dateTime.operationListener;
                    if (itemBottomSheet != null) {
                        itemBottomSheet.setButtonsEnabled(true, true);//set all buttons enable
                    }
                }
                editor.menuStickerView.invalidate();
            } else {
                if (!editor.frameStickerArea) {
                    Sticker sticker = editor.currentSticker;
                    if (sticker != null && sticker.isLock) {
                        if (!editor.frameLocked) {
                            if (editor.isAdded()) {
                                editor.notifyImageSelected(editor.getString(R.string.tool_tip_to_unlock_position));
                                editor.frameLocked = true;
                            }
                        }
                    } else {
                        editor.frameLocked = false;
                        // Text, image and drawable stickers are nudged through stickerView2; a
                        // DrawableLayer uses stickerView instead.
                        if (sticker != null && sticker instanceof TextSticker) {
                            if (editor.stickerView2 != null) {
                                editor.stickerView2.nudgeUp();
                            }
                        } else if (sticker != null && sticker instanceof DrawableSticker) {
                            if (editor.stickerView2 != null) {
                                editor.stickerView2.nudgeUp();
                            }
                        } else if (sticker != null && sticker instanceof StickerDrawable) {
                            if (editor.stickerView2 != null) {
                                editor.stickerView2.nudgeUp();
                            }
                        } else if (sticker != null && sticker instanceof DrawableLayer) {
                            if (editor.stickerView != null) {
                                editor.stickerView.nudgeUp();
                            }
                        }
                    }
                } else {
                    if (!editor.frameLocked) {
                        // In the frame sticker area, the hint also requires the editor to be
                        // user-visible and its host activity alive.
                        if (editor.getUserVisibleHint() && AppUtils.isContextAlive(editor.hostActivity) && editor.isAdded()) {
                            editor.notifyImageSelected(editor.getString(R.string.tool_tip_to_unlock_position));
                            editor.frameLocked = true;
                        }
                    }
                }
            }
        }
    }

    public final void updateZoomButtons() {
        if (hasEditorFragment()) {
            if (secondaryIcon != null) {
                // An alpha of 152 out of 255, about 60%, marks a zoom limit. secondaryIcon dims at
                // or past the maximum, which falls back to 4.0 without a zoom layout; primaryIcon
                // dims at or below the minimum.
                float zoomLevel = ((EditorFragment) getCurrentFragment()).getZoomLevel();
                MM_ZoomLayout zoomLayout = ((EditorFragment) getCurrentFragment()).zoomLayout;
                secondaryIcon.setImageAlpha(zoomLevel >= (zoomLayout != null ? zoomLayout.getMaxZoom() : 4.0f) ? 152 : 255);
            }
            if (primaryIcon != null) {
                primaryIcon.setImageAlpha(((EditorFragment) getCurrentFragment()).getZoomLevel() <= ((EditorFragment) getCurrentFragment()).getMinZoomLevel() ? 152 : 255);
            }
        }
    }

    public final void updateLayerButton() {
        if (layerImage != null) {
            // The layer button is enabled only while pageBitmaps has at least one entry; a null
            // list counts as empty.
            if (pageBitmaps != null && pageBitmaps.size() > 0) {
                layerImage.setEnabled(true);
                layerImage.setImageResource(R.drawable.ic_editor_layer);
            } else {
                layerImage.setEnabled(false);
                layerImage.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    public final void releaseResources() {
        // Static state is reset first, so the next EditorFragment shows its tutorial again.
        EditorFragment.isTutorialShown = false;
        AdManager manager = AdManager.getInstance();
        if (manager != null) {
            // Cancelling the shared ad timer stops it from firing into a released fragment.
            manager.cancelTimer();
        }
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.prefs != null) {
            this.prefs = null;
        }
        if (this.stickerPicker != null) {
            this.stickerPicker = null;
        }
        if (this.handler != null) {
            this.handler = null;
        }
        if (this.designRepository != null) {
            this.designRepository = null;
        }
        if (this.menuDatabase != null) {
            this.menuDatabase = null;
        }
        if (this.pageImage != null) {
            this.pageImage = null;
        }
        if (this.frameImage != null) {
            this.frameImage = null;
        }
        if (this.gridImage != null) {
            this.gridImage = null;
        }
        if (this.layerImage != null) {
            this.layerImage = null;
        }
        if (this.lineImage != null) {
            this.lineImage = null;
        }
        if (this.frontImage != null) {
            this.frontImage = null;
        }
        if (this.backImage != null) {
            this.backImage = null;
        }
        if (this.toolbarLayout != null) {
            this.toolbarLayout = null;
        }
        if (this.bottomRowLayout != null) {
            this.bottomRowLayout = null;
        }
        if (this.optionRowOne != null) {
            this.optionRowOne = null;
        }
        if (this.optionRowTwo != null) {
            this.optionRowTwo = null;
        }
        if (this.optionRowFour != null) {
            this.optionRowFour = null;
        }
        if (this.optionRowFive != null) {
            this.optionRowFive = null;
        }
        if (this.optionRowSix != null) {
            this.optionRowSix = null;
        }
        if (this.optionRowNine != null) {
            this.optionRowNine = null;
        }
        if (this.optionRowTen != null) {
            this.optionRowTen = null;
        }
        if (this.optionRowEleven != null) {
            this.optionRowEleven = null;
        }
        if (this.optionRowTwelve != null) {
            this.optionRowTwelve = null;
        }
        if (this.optionRowThirteen != null) {
            this.optionRowThirteen = null;
        }
        if (this.designRepository != null) {
            this.designRepository = null;
        }
        if (this.menuDatabase != null) {
            this.menuDatabase = null;
        }
        if (this.pageBitmaps != null) {
            this.pageBitmaps = null;
        }
        if (this.colorPicker != null) {
            this.colorPicker = null;
        }
        if (this.jsonBuilder != null) {
            this.jsonBuilder = null;
        }
        if (this.pageStack != null) {
            this.pageStack = null;
        }
        // These are static, so they outlive this fragment. They are reset here so the next editor
        // session starts from default text settings: opacity 50, line spacing 1, letter spacing 3,
        // no selected sticker.
        GlobalSettings.isTextEditing = false;
        GlobalSettings.currentText = "";
        GlobalSettings.currentFontPath = "";
        GlobalSettings.currentColorHex = "";
        GlobalSettings.textAlignment = 0;
        GlobalSettings.textOpacity = 50;
        GlobalSettings.textStyle = 0;
        GlobalSettings.lineSpacing = 1;
        GlobalSettings.letterSpacing = 3;
        GlobalSettings.shadowColorHex = "";
        GlobalSettings.backgroundColorHex = "";
        GlobalSettings.selectedStickerIndex = -1;
        GlobalSettings.rotationAngle = 0.0f;
        GlobalSettings.selectedSticker = null;
        if (this.dbHelper != null) {
            this.dbHelper = null;
        }
        if (this.stickerPicker != null) {
            this.stickerPicker = null;
        }
        if (this.pageBitmaps != null) {
            this.pageBitmaps.clear();
            this.pageBitmaps = null;
        }
        if (this.colorPicker != null) {
            this.colorPicker = null;
        }
        if (this.jsonBuilder != null) {
            this.jsonBuilder = null;
        }
        if (this.pageStack != null) {
            this.pageStack = null;
        }
        // Pending adTask callbacks are removed before handler2 is dropped, so the task cannot run
        // after release. Both fields are cleared only when both are set.
        if (this.handler2 != null && this.adTask != null) {
            this.handler2.removeCallbacks(this.adTask);
            this.handler2 = null;
            this.adTask = null;
        }
    }

    public final void applyQrExportData(String filepath, QrCodeJson response) {
        // Both the record and the server response must be present; otherwise the record is left
        // unchanged.
        if (this.currentRecord != null && response != null) {
            currentRecord.setExportType(isExportDone);
            currentRecord.setQrCodeFilePath(filepath);
            currentRecord.setQrId(response.getQrId());
            currentRecord.setCreatedAt(response.getCreatedAt());
            currentRecord.setUpdatedAt(response.getUpdatedAt());
            currentRecord.setUpdateCount(response.getUpdateCount());
            currentRecord.setScanCount(response.getScanCount());
            currentRecord.setPreviewImage(response.getPreviewImage());
            // The record is marked as having a QR code, alongside the server's id, timestamps and
            // counters.
            currentRecord.setCreateQr(AppConstants.CREATE_QR_FLAG);
        }
    }

    public final void applyTextToSticker(int i, String str, Typeface typeface) {
        // The font name is recorded even when no editor page is open.
        GlobalSettings.fontName = str;
        if (hasEditorFragment()) {
            EditorFragment editFragment = (EditorFragment) getCurrentFragment();
            GlobalSettings.fontName = str;
            editFragment.edited = true;
            try {
                if (editFragment.stickerView2 != null) {
                    Sticker baseSticker = editFragment.stickerView2.getCurrentSticker();
                    if (baseSticker != null && (baseSticker instanceof TextSticker)) {
                        ((TextSticker) baseSticker).setFont(str, typeface);
                        ((TextSticker) baseSticker).buildLayout();
                        editFragment.stickerView2.postInvalidate();
                        editFragment.applyChange(11, baseSticker);
                        editFragment.refreshStickerList();
                    }
                }
            } catch (Throwable e3) {
                e3.printStackTrace();
            }
        }
    }

    public final void showOnce() {
        // isLoading is set and never cleared in this method, so the panel animation and delayed
        // task run once.
        if (!isLoading) {
            animatePanel(!isBusy);
            isLoading = true;

            if (handler == null)
                handler = new Handler();

            handler.postDelayed(new MenuEditorRunnable(this, 11), 500L);
        }
    }

    public final void uploadPages() {
        if (AppUtils.isContextAlive(getActivity())) {
            // Without a QR id there is nothing to attach pages to, so the dialog is closed and
            // nothing is sent.
            if (currentRecord == null || currentRecord.getQrId() == null) {
                hideProgressDialog();
                return;
            }
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                showProgressDialog(activity.getString(R.string.please_wait));
            }
            ArrayList pageFiles3 = pageFiles;
            Objects.toString(pageFiles3);

            if (pageFiles3 != null && pageFiles3.size() > 0) {
                // pageIndex must lie in [0, pageFiles.size()); it picks the single page sent by
                // this call.
                File filePath = (File) pageFiles3.get(pageIndex);
                String logTag = FileUtils.TAG;
                // The limit is 1.5 * 1024 * 1024 = 1,572,864 bytes. Larger pages go through
                // compression first and are not sent from here.
                if (filePath.length() > 1.5 * 1024 * 1024) {
                    compressAndUpload((File) pageFiles3.get(pageIndex));
                } else {

                    String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();

                    // With no session token, sign-in is started and this call returns without
                    // uploading.
                    if (sessionToken == null || sessionToken.isEmpty()) {
                        sendSignInData();
                        return;
                    }

                    // The server is told which page is the final one. With 3 pages, only pageIndex
                    // 2 sends 1.
                    boolean isLast = (pageIndex + 1) == pageFiles3.size();

                    QrMenuDetailsRequest data = new QrMenuDetailsRequest();
                    data.setQrId(currentRecord.getQrId());
                    data.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                    data.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    data.setIsLastPage(isLast ? 1 : 0);
                    // adConfig must already be set here; the preview and image lists come from it,
                    // not from currentRecord.
                    data.setPreviewImage(adConfig.getPreviewImage());
                    data.setQrMenuImages(adConfig.getQrMenuImages());
                    data.setQrMenuWebpImages(adConfig.getQrMenuWebpImages());

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + sessionToken);

                    String requestJson = GsonProvider.getGson().toJson(data);
                    ((File) pageFiles3.get(pageIndex)).length();
                    MultipartUploadRequest multipartRequest = new MultipartUploadRequest(AppConstants.QR_MENU_UPLOAD_URL,
                            "file",
                            (File) pageFiles3.get(pageIndex),
                            requestJson,
                            UploadResponse.class,
                            headers,
                            new DialogResponseHandler(this, 0),
                            new DialogResponseHandler(this, 1));

                    // Volley's response cache is turned off for this upload.
                    multipartRequest.setShouldCache(false);
                    // This allows one retry with a backoff multiplier of 1.0, so the retry uses
                    // the same timeout.
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.UPLOAD_TIMEOUT_MS.intValue(), 1, 1.0f));
                    ObjectHolder.getInstance(getActivity()).addRequest(multipartRequest);
                }
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void openPicker3(int i) {
        if (hasEditorFragment()) {

            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();

            // Mode 1 opens the colour picker and mode 2 the canvas colour. Mode 3 sets the sticker
            // colour to -2. Any other value does nothing.
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        editorFragment.removeColorPicker();
                        GlobalSettings.stickerColor = -2;
                        editorFragment.setStickerColor(-2);
                    }
                } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                    editorFragment.showColorDialog(8);
                } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {

                    Bundle bundle = BundleUtils2.bundleOf("come_from", "canvas_picker");
                    ViewHelpers.putConcatString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);

                    if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty())
                        bundle.putString("category_name", editorFragment.categoryName);

                    if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty())
                        bundle.putString("template_id", editorFragment.templateId);

                    if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty())
                        bundle.putString("template_name", editorFragment.templateName);

                    if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty())
                        bundle.putString("is_from", editorFragment.isFrom);

                    if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty())
                        bundle.putString("search_text", editorFragment.searchText);

                    if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty())
                        bundle.putString("template_type", editorFragment.templateType);

                    if (editorFragment.designName != null && !editorFragment.designName.isEmpty())
                        bundle.putString("name", editorFragment.designName);

                    if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty())
                        bundle.putString("ratio", editorFragment.ratio);

                    if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                        bundle.putString("is_cyo", editorFragment.isCyo);
                    }

                    // The is_from value placed above is replaced with "create_tab" when
                    // exportFileName is null, empty or "1".
                    if (editorFragment.isCyo == null || editorFragment.isCyo.isEmpty() || editorFragment.isCyo.equals("1")) {
                        bundle.putString("is_from", "create_tab");
                    } else {
                        BundleUtils2.putIndexedString(new StringBuilder(""), editorFragment.isProTemplate, bundle, "is_pro");
                    }

                    FragmentActivity activity = editorFragment.getActivity();
                    // The paywall is shown only while the editor's activity is still alive.
                    // Otherwise the bundle is discarded.
                    if (AppUtils.isContextAlive(activity)) {
                        PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                    }
                }
            } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                editorFragment.removeColorPicker();
                editorFragment.showColorDialog(8);
            } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {

                Bundle bundle = BundleUtils2.bundleOf("come_from", "color_picker");
                ViewHelpers.putConcatString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);

                if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty())
                    bundle.putString("category_name", editorFragment.categoryName);

                if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty())
                    bundle.putString("template_id", editorFragment.templateId);

                if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty())
                    bundle.putString("template_name", editorFragment.templateName);

                if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty())
                    bundle.putString("is_from", editorFragment.isFrom);

                if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty())
                    bundle.putString("search_text", editorFragment.searchText);

                if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty())
                    bundle.putString("template_type", editorFragment.templateType);

                if (editorFragment.designName != null && !editorFragment.designName.isEmpty())
                    bundle.putString("name", editorFragment.designName);

                if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty())
                    bundle.putString("ratio", editorFragment.ratio);

                if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                    bundle.putString("is_cyo", editorFragment.isCyo);
                }

                if (editorFragment.isCyo == null || editorFragment.isCyo.isEmpty() || editorFragment.isCyo.equals("1")) {
                    bundle.putString("is_from", "create_tab");
                } else {
                    BundleUtils2.putIndexedString(new StringBuilder(""), editorFragment.isProTemplate, bundle, "is_pro");
                }

                FragmentActivity activity = editorFragment.getActivity();
                if (AppUtils.isContextAlive(activity)) {
                    PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                }
            }
        }
    }

    public final void onCloseEditor() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).refreshEditor();
        }
        // The bottom bar is hidden even when no editor page is open.
        hideBottomBar();
    }

    public final void resizeSticker(int progress) {
        if (hasEditorFragment()) {
            float f2;
            float f3;
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            if (editorFragment.customImageView != null) {
                BorderView cropView = editorFragment.borderView;
                if (cropView != null && cropView.imageView != null) {
                    cropView.isSizeChanged = true;
                    // The progress is scaled by 4 to get the new long side in pixels. The short
                    // side then follows the sticker's first-drawn aspect ratio. With progress 50
                    // and a first-drawn size of 300x150, the result is 200x100.
                    int i = progress * 4;
                    float width = (float) i;
                    float stickerFirstTimeDrawWidth = (float) cropView.imageView.getStickerFirstTimeDrawWidth();
                    float stickerFirstTimeDrawHeight = (float) cropView.imageView.getStickerFirstTimeDrawHeight();
                    float width2 = (float) cropView.imageView.getWidth();
                    float height = (float) cropView.imageView.getHeight();
                    if (stickerFirstTimeDrawHeight == stickerFirstTimeDrawWidth) {
                        f2 = width;
                        f3 = f2;
                    } else if (stickerFirstTimeDrawWidth > stickerFirstTimeDrawHeight) {
                        f2 = width;
                        f3 = (width * stickerFirstTimeDrawHeight) / stickerFirstTimeDrawWidth;
                    } else if (stickerFirstTimeDrawWidth < stickerFirstTimeDrawHeight) {
                        f3 = width;
                        f2 = (width * stickerFirstTimeDrawWidth) / stickerFirstTimeDrawHeight;
                    } else {
                        f2 = 0.0f;
                        f3 = 0.0f;
                    }
                    // Dividing by 4 undoes the scaling above, so the stored long side equals the
                    // progress value. For the 200x100 case this stores 50 and 25.
                    GlobalSettings.stickerWidth = f2 / 4.0f;
                    GlobalSettings.stickerHeight = f3 / 4.0f;
                    cropView.imageView.getLayoutParams().width = (int) f2;
                    cropView.imageView.getLayoutParams().height = (int) f3;
                    cropView.imageView.requestLayout();
                    View view = cropView.imageView;
                    // Shifting by half the size change keeps the view centred where it was. If the
                    // old width was 160 and the new is 200, x moves left by 20.
                    view.setX(view.getX() - ((f2 - width2) / 2.0f));
                    View view2 = cropView.imageView;
                    view2.setY(view2.getY() - ((f3 - height) / 2.0f));
                    cropView.invalidate();
                }
            }
        }
    }

    public final void resetSelection() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).removeColorPicker();
        }
        // -1 marks that no colour is selected.
        selectedColorIndex = -1;
    }

    public final void applyCurrentSticker() {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            // hasDialog is set before any dialog opens, so a repeated tap is ignored until it is
            // cleared. It stays set even when the current sticker is not text.
            if (editorFragment.stickerView2 != null && !editorFragment.hasDialog) {
                editorFragment.hasDialog = true;
                Handler handler = editorFragment.backgroundHandler;
                if (handler != null && editorFragment.backgroundTask != null) {
                    handler.postDelayed(editorFragment.backgroundTask, 500L);
                }
                if (editorFragment.stickerView2 != null) {
                    Sticker baseSticker = editorFragment.stickerView2.getCurrentSticker();
                    if (baseSticker != null) {
                        if (baseSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) baseSticker;
                            String str = textSticker.fontPath;
                            // A text sticker with a font path gets the edit dialog. One without a
                            // path gets the plain text dialog.
                            if (str != null) {
                                editorFragment.showTextEditDialog(textSticker.rawText, str);
                            } else {
                                editorFragment.showTextDialog(textSticker.rawText, true);
                            }
                            editorFragment.stickerView2.postInvalidate();
                        }
                    } else {
                        // With no sticker selected, an empty text dialog opens for a new text.
                        editorFragment.showTextDialog("", false);
                    }
                }
            }
        }
    }

    public final void compressAndUpload(File file) {
        String logTag = FileUtils.TAG;
        file.length();
        file.toString();
        // The size is checked again, so a direct call with a small file goes straight to
        // uploadPages.
        if (file.length() > 1.5 * 1024 * 1024) {
            try {
                ImageCompressor imageCompressor = new ImageCompressor(activity);
                imageCompressor.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                // For large files the compressed result is handed to QrFileConsumer; uploadPages
                // is not called from this branch.
                imageCompressor.compress(file, file.getName(), new QrFileConsumer(this), new AppCallback(4));
            } catch (Exception e) {
                // A failure while setting up compression is only logged, and no upload follows.
                e.printStackTrace();
            }
        } else {
            uploadPages();
        }
    }

    @Override
    public final void onTextSubmitted(boolean z, String str, int i, String str2, Typeface typeface) {
        // Styling is forwarded only while the host activity is alive and an editor page is
        // showing.
        if (AppUtils.isContextAlive(activity) && hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyTextStyle(z, str, i, str2, typeface);
        }
    }

    public final void saveEditor() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).resetEditor();
        }
    }

    public final void openEraser() {
        Intent eraserIntent;
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            // hasDialog prevents a second eraser launch from a repeated tap.
            if (!editorFragment.hasDialog) {
                editorFragment.hasDialog = true;
                Handler handler = editorFragment.backgroundHandler;
                if (handler != null && editorFragment.backgroundTask != null) {
                    handler.postDelayed(editorFragment.backgroundTask, 500L);
                }
                // An image in customImageView takes precedence over the selected sticker.
                if (editorFragment.customImageView != null) {
                    try {
                        // An empty or missing url means there is nothing to erase, so no activity
                        // starts.
                        if (editorFragment.customImageView.getUrl() != null && editorFragment.customImageView.getUrl().length() > 0) {
                            editorFragment.customImageView.getUrl();
                            if (AppUtils.isTablet(editorFragment.hostActivity)) {
                                eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivityTab.class);
                            } else {
                                eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("img_path", editorFragment.resolveAssetPath(editorFragment.customImageView.getUrl()));
                            eraserIntent.putExtras(bundle);
                            // Started from the editor fragment, so request code 1422 is delivered
                            // to that fragment's result handler.
                            editorFragment.startActivityForResult(eraserIntent, 1422);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else if (editorFragment.stickerView2 != null) {
                    Sticker baseSticker = editorFragment.stickerView2.getCurrentSticker();
                    // Only image and drawable stickers can be erased; text stickers are ignored.
                    if (baseSticker instanceof DrawableSticker || (baseSticker instanceof DrawableLayer)) {
                        try {
                            if (baseSticker.url != null && baseSticker.url.length() > 0) {
                                if (AppUtils.isTablet(editorFragment.hostActivity)) {
                                    eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivityTab.class);
                                } else {
                                    eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivity.class);
                                }
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("img_path", editorFragment.resolveAssetPath(baseSticker.url));
                                eraserIntent.putExtras(bundle2);
                                editorFragment.startActivityForResult(eraserIntent, 1422);
                            }
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public final void showTooltip(String str, boolean z) {
        try {
            if (z) {
                // isDirty is set on the first pass, so the guide is considered at most once per
                // fragment instance.
                if (!isDirty && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time", true) && AppUtils.isContextAlive(activity) && isAdded()) {
                    isDirty = true;
                    if (currentRecord != null && currentRecord.getJsonListObjArrayList() != null) {
                        // This reads the first template. An empty list throws, and the outer catch
                        // logs it.
                        if (!((MenuTemplate) currentRecord.getJsonListObjArrayList().get(0)).isMarketingTemplate()) {
                            if (((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time_how_to_use", true)) {
                                if (AppUtils.isContextAlive(activity)) {
                                    if (AppUtils.isTablet(activity)) {
                                        startActivity(new Intent(activity, MM_UserGuideSettingActivityTab.class));
                                    } else {
                                        startActivity(new Intent(activity, MM_UserGuideSettingActivity.class));
                                    }
                                }

                            }
                        }
                    }
                }
            } else if (AppUtils.isContextAlive(activity)) {
                if (rootLayout2 != null) {
                    TooltipBuilder tooltipBuilder = new TooltipBuilder(R.style.Tooltip, rootLayout2);
                    tooltipBuilder.dismissOnOutsideTouch = true;
                    tooltipBuilder.dismissOnClick = false;
                    tooltipBuilder.margin = 20.0f;
                    // 80 is Gravity.BOTTOM, so the tooltip sits below rootLayout2.
                    tooltipBuilder.gravity = 80;
                    tooltipBuilder.padding = 10.0f;
                    // The tooltip is non-modal and closes on an outside touch, so the editor stays
                    // usable while it is shown.
                    tooltipBuilder.modal = false;
                    tooltipBuilder.dismissListener = new FrameUnlockDismissListener(this);
                    tooltipBuilder.text = str;
                    tooltipBuilder.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void applyMenuTheme(MenuThemeJson menuTheme) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                StickerView currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setEditedMenuSticker(menuTheme);
                    Bundle bundle = new Bundle();
                    // The bundle carries the theme only while the editor's activity is alive.
                    // Otherwise MenuThemeFragment receives an empty bundle.
                    if (AppUtils.isContextAlive(editor.hostActivity)) {
                        bundle.putSerializable("menu_theme_json", menuTheme);
                    }
                    if (AppUtils.isContextAlive(editor.getActivity()) && editor.isAdded()) {
                        androidx.fragment.app.FragmentManager supportFragmentManager = editor.getActivity().getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            // The lookup uses the class name as tag, so the theme panel only
                            // refreshes if it was added under that exact tag.
                            MenuThemeFragment menuThemeFragment = (MenuThemeFragment) supportFragmentManager.findFragmentByTag(MenuThemeFragment.class.getName());
                            if (menuThemeFragment != null) {
                                menuThemeFragment.updateThemeData(bundle);
                            }
                        }
                    }
                    // The undo snapshot is taken after the theme is set but before the
                    // re-anchoring below moves the sticker.
                    editor.fetchAsync(23, currentMenuStickerView);
                }
            }
            menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                StickerView currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    // Re-measure the sticker unrotated, then shift it so its mapped corner stays where it was
                    editor.boundPoints = currentMenuStickerView.getMappedBoundPoints();
                    float rotation = currentMenuStickerView.getRotation();
                    float[] points = editor.boundPoints;
                    // The pre-refresh corner is kept in editor.boundX/boundY because the shift
                    // below is the difference from it.
                    editor.boundX = points[0];
                    editor.boundY = points[1];
                    // Rotation is zeroed so refreshBounds measures the unrotated sticker. It is
                    // restored before the second getMappedBoundPoints so both corners are compared
                    // in the same rotated screen space.
                    currentMenuStickerView.setRotation(0.0F);
                    currentMenuStickerView.setLayoutWidth(currentMenuStickerView.getWidth());
                    currentMenuStickerView.setRotation(rotation);
                    float[] mappedBoundPoints = currentMenuStickerView.getMappedBoundPoints();
                    editor.boundPoints = mappedBoundPoints;
                    float mappedX = mappedBoundPoints[0];
                    float mappedY = mappedBoundPoints[1];
                    // Worked example: if the mapped corner was (100, 50) before the refresh and is
                    // (110, 58) after, the sticker moves by (-10, -8), so the corner returns to
                    // (100, 50) on screen.
                    currentMenuStickerView.setX(currentMenuStickerView.getX() - (mappedX - editor.boundX));
                    currentMenuStickerView.setY(currentMenuStickerView.getY() - (mappedY - editor.boundY));
                    // The relayout runs 10 ms later, after this pass has applied the new position.
                    // The first argument differs per caller: 0 here, 1 after a font change, 3
                    // after a style change.
                    new Handler().postDelayed(new StickerRunnable(0, currentMenuStickerView, editor), 10L);
                }
            }
        }
    }

    public final void sendSignInData() {

        try {

            // Without a loaded Google account, the request goes to the default URL with an empty
            // JSON object. With one, the social URL and the full user JSON replace both.
            String url = AppConstants.DEFAULT_SIGN_IN_URL;
            String jsonData = "{}";

            GoogleSignInAccount signedInAccount;
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)
                    && (signedInAccount = GoogleDriveAuthManager.getInstance().signedInAccount) != null
                    && signedInAccount.getAccount() != null) {
                GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(signedInAccount);
                GoogleAccountInfo gai = GoogleDriveAuthManager.getInstance().googleAccount;
                Objects.toString(gai);
                SignInRequest user = new SignInRequest();
                user.setFullName(gai.getName());
                user.setEmail(gai.getEmail());
                user.setSocialUid(gai.getId());
                user.setEmailType(1);
                user.setSignupType(1);

                // A receipt is attached only when ad-free is purchased and stored purchase details
                // exist. Empty receipt values are never sent.
                if (AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().getPurchasedDetail().isEmpty()) {
                    Purchase purchaseObj = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                    if (purchaseObj != null && purchaseObj.getOriginalJson() != null && !purchaseObj.getOriginalJson().isEmpty()) {
                        user.setReceiptData(purchaseObj.getOriginalJson());
                    }
                }

                AppJson appJson = new AppJson();
                appJson.setAppId(getString(com.menu.maker.R.string.user_sign_in_app_id));
                appJson.setAppVersion("73.0");
                appJson.setPlatform("1");
                user.setAppJson(appJson);

                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(baseActivity);
                user.setDeviceInfo(deviceInfoProvider.getDeviceInfo());

                url = AppConstants.SOCIAL_SIGN_IN_URL;
                jsonData = user.toString();
            }

            Request request = new ApiRequest(url, jsonData, TokenResponse.class,
                    null, new DialogResponseHandler(this, 3),
                    new DialogResponseHandler(this, 4));

            // The request is queued only while attached to an activity; otherwise sign-in is not
            // sent at all.
            if (getActivity() != null) {
                request.setShouldCache(false);
                // One retry with multiplier 1.0: Volley doubles the timeout for the retry, so a
                // timeout T is followed by a second attempt allowed 2T.
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
                ObjectHolder.getInstance(getActivity().getApplicationContext()).addRequest(request);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void clearEditor() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).showRetryDialog();
        }
    }


    /**
     * This lazily caches page 0 of the adapter on first use and returns the cached fragment
     * afterwards. It stays null while the adapter is missing or empty.
     */
    public final Fragment getCurrentFragment() {
        if (fragment == null && pageAdapter != null && pageAdapter.fragments.size() > 0) {
            fragment = pageAdapter.getFragment(0);
        }
        return fragment;
    }

    public final void applyTextStyle(int fontType, String fontJsonPath, Typeface font, int applyToText) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            // 0, 1 and 2 select heading, item and description. Other values leave the shared
            // static font untouched but are still passed to the sticker.
            if (applyToText == 0) {
                MenuStyleState.headingFont = fontJsonPath;
            } else if (applyToText == 1) {
                MenuStyleState.itemFont = fontJsonPath;
            } else if (applyToText == 2) {
                MenuStyleState.descriptionFont = fontJsonPath;
            }
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                StickerView currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setFontPathFor(applyToText, fontJsonPath);
                    currentMenuStickerView.refreshMenuTheme();
                    editor.fetchAsync(23, currentMenuStickerView);
                }
            }
            menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                StickerView currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    // Re-measure the sticker unrotated, then shift it so its mapped corner stays where it was
                    editor.boundPoints = currentMenuStickerView.getMappedBoundPoints();
                    float rotation = currentMenuStickerView.getRotation();
                    float[] points = editor.boundPoints;
                    editor.boundX = points[0];
                    editor.boundY = points[1];
                    currentMenuStickerView.setRotation(0.0F);
                    currentMenuStickerView.setLayoutWidth(currentMenuStickerView.getWidth());
                    currentMenuStickerView.setRotation(rotation);
                    float[] mappedBoundPoints = currentMenuStickerView.getMappedBoundPoints();
                    editor.boundPoints = mappedBoundPoints;
                    float mappedX = mappedBoundPoints[0];
                    float mappedY = mappedBoundPoints[1];
                    currentMenuStickerView.setX(currentMenuStickerView.getX() - (mappedX - editor.boundX));
                    currentMenuStickerView.setY(currentMenuStickerView.getY() - (mappedY - editor.boundY));
                    new Handler().postDelayed(new StickerRunnable(1, currentMenuStickerView, editor), 10L);
                }
            }
        }
    }


    /**
     * Created once on first call with whatever activity holds at that moment, then reused.
     */
    public final DesignRepository getProgressDialog() {
        if (designRepository == null) {
            designRepository = new DesignRepository(activity);
        }
        return designRepository;
    }

    public final void setMenuIconPosition(int iconPosition) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MenuStyleState.menuIconPosition = iconPosition;
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                StickerView currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setMenuIconPosition(iconPosition);
                    currentMenuStickerView.refreshMenuTheme();
                    editor.fetchAsync(23, currentMenuStickerView);
                }
            }
        }

    }


    /**
     * Created once on first call with whatever activity holds at that moment, then reused.
     */
    public final FileCleaner getImageSaver() {

        if (fileCleaner == null) {
            fileCleaner = new FileCleaner(activity);
        }
        return fileCleaner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0) {
            loadAdError.toString();
        }
    }

    public final void applyStickerStyle(int appliedTo, int fontType, boolean imageTextSettings) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            // Here fontType picks the text part and appliedTo is the value stored for it, the
            // reverse of the parameter roles in applyTextStyle.
            if (fontType == 0) {
                AppState.primaryTextSize = appliedTo;
            } else if (fontType == 1) {
                AppState.secondaryTextSize = appliedTo;
            } else if (fontType == 2) {
                AppState.tertiaryTextSize = appliedTo;
            }
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                StickerView currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    // Re-measure the sticker unrotated, then shift it so its mapped corner stays where it was
                    editor.boundPoints = currentMenuStickerView.getMappedBoundPoints();
                    float rotation = currentMenuStickerView.getRotation();
                    float[] points = editor.boundPoints;
                    editor.boundX = points[0];
                    editor.boundY = points[1];
                    currentMenuStickerView.setRotation(0.0F);
                    currentMenuStickerView.setLayoutWidth(currentMenuStickerView.getWidth());
                    currentMenuStickerView.setRotation(rotation);
                    float[] mappedBoundPoints = currentMenuStickerView.getMappedBoundPoints();
                    editor.boundPoints = mappedBoundPoints;
                    float mappedX = mappedBoundPoints[0];
                    float mappedY = mappedBoundPoints[1];
                    currentMenuStickerView.setX(currentMenuStickerView.getX() - (mappedX - editor.boundX));
                    currentMenuStickerView.setY(currentMenuStickerView.getY() - (mappedY - editor.boundY));
                    // With image-text settings, the editor's stored bounds are replaced by the
                    // unmapped bound points and the already-shifted position, not the mapped
                    // corner captured above.
                    if (imageTextSettings) {
                        editor.boundPoints = currentMenuStickerView.getBoundPoints();
                        editor.boundX = currentMenuStickerView.getX();
                        editor.boundY = currentMenuStickerView.getY();
                    }
                    // The size is applied after the position correction; refreshMenuTheme
                    // rebuilds the block's rows with it.
                    currentMenuStickerView.setFontSizeFor(appliedTo, fontType);
                    currentMenuStickerView.refreshMenuTheme();
                    currentMenuStickerView.requestLayout();
                    currentMenuStickerView.invalidate();
                    // This one is posted on the editor's UI handler rather than a new Handler. The
                    // 10 ms delay matches the other callers.
                    editor.getHandler().postDelayed(new StickerRunnable(3, currentMenuStickerView, editor), 10L);
                }
            }
        }

    }


    /**
     * Every editor action funnels through this check, so all of them do nothing until the first
     * page is an EditorFragment.
     */
    public final boolean hasEditorFragment() {
        return getCurrentFragment() != null && getCurrentFragment() instanceof EditorFragment;
    }

    public final void notifyEditor(int colorType, int colorVal) {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyColorToSticker(colorType, colorVal);
        }
    }

    public final void shareImage(String imgPath, int reEditId2, boolean isRunning) {
        // A hidden fragment returns without clearing isSaving. A later call while visible can
        // still finish the save.
        if (!isFragmentVisible) {
            return;
        }
        if (!isSaving) {
            return;
        }
        // isSaving is cleared before the path is checked. A second call for the same save returns
        // early, and an empty path still ends the save.
        isSaving = false;
        renderedPages = 0;
        if (imgPath != null && imgPath.length() != 0) {
            try {
                hideProgressBar();

                float imgWidth = 0f, imgHeight = 0f;

                if (hasEditorFragment()) {

                    if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                        imgWidth = ((EditorFragment) getCurrentFragment()).previewMenuJson.getWidth();

                    }

                    if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                        imgHeight = ((EditorFragment) getCurrentFragment()).previewMenuJson.getHeight();

                    }

                }

                // The cast binds before the multiply. A 600.7 x 800 preview at printChoice 2 gives
                // "1200 X 1600". With no editor or preview JSON this is "0 X 0".
                String fileWidthHeight = ((int) imgWidth * printChoice) + " X " + ((int) imgHeight * printChoice);

                String fileType = "";

                // Only 2 (PNG) and 1 (JPEG) map to a type; any other qualityChoice leaves
                // file_type empty.
                if (qualityChoice == 2) {
                    fileType = "PNG";
                } else if (qualityChoice == 1) {
                    fileType = "JPEG";
                }

                // The share screen opens only while the activity is alive and this fragment is
                // added; otherwise the result is dropped silently.
                if (AppUtils.isContextAlive(activity) && isAdded()) {

                    Bundle bundle = new Bundle();
                    Intent intent;
                    if (AppUtils.isTablet(activity)) {
                        intent = new Intent(activity, MM_ShareImgActivityTab.class);
                    } else {
                        intent = new Intent(activity, MM_ShareImgActivity.class);
                    }

                    bundle.putString("file_width_height", fileWidthHeight);
                    bundle.putInt("sample_width", ((int) imgWidth) * printChoice);
                    bundle.putInt("sample_height", ((int) imgHeight) * printChoice);
                    bundle.putString("file_type", fileType);
                    bundle.putString("img_path", imgPath);
                    bundle.putInt("re_edit_id", reEditId2);
                    bundle.putBoolean("is_qr_code_update", isRunning);
                    bundle.putBoolean("is_poster_qr", hasAp);
                    intent.putExtra("is_marketing_template", false);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 111);

                    logExportSuccess();

                }

            } catch (Throwable utilError) {
                showTip("Please try again.");
                utilError.printStackTrace();
            }
            return;
        }
        showTip("Please try again.");
    }

    @Override
    public final void onRewardedAdDismissed() {
        if (isAutoSave) {
            isAutoSave = false;
        }
    }

    public final void handleToolPicker(int sheetType, int colorIndex) {
        if (hasEditorFragment()) {
            EditorFragment editor = ((EditorFragment) getCurrentFragment());
            // The editor receives colorIndex as its sheetType. The sheetType argument only chooses
            // the branch below; values other than 1 and 2 do nothing more.
            editor.sheetType = colorIndex;
            switch (sheetType) {
                case 1:
                    // Without the ad-free purchase the picker is not opened; only a design event
                    // is sent.
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        editor.hideToolPanels();
                        editor.showColorDialog(9);
                    } else {
                        editor.openProFeature("color_picker");
                    }
                    break;
                case 2:
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        editor.openColorPicker(9);
                    } else {
                        editor.openProFeature("canvas_picker");
                    }
                    break;
            }
        }
    }

    public final void sharePdf(String imgPath, int reEditId2, boolean isRunning) {

        if (!isFragmentVisible) {
            return;
        }
        if (!isSaving) {
            return;
        }
        isSaving = false;

        // Both the file in selectedFormat and imgPath must be non-empty. The former goes out as
        // img_path, the latter as pdf_file_path.
        if (selectedFormat == null || selectedFormat.length() == 0 || imgPath == null || imgPath.length() == 0) {
            showTip("Please try again.");
        } else {

            float imgWidth = 0f, imgHeight = 0f;

            if (hasEditorFragment()) {

                if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                    imgWidth = ((EditorFragment) getCurrentFragment()).previewMenuJson.getWidth();

                }

                if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                    imgHeight = ((EditorFragment) getCurrentFragment()).previewMenuJson.getHeight();

                }

            }

            // PDF sizes use pageLabel as the multiplier, defaulting to 2, where image sharing uses
            // printChoice.
            String fileWidthHeight = ((int) imgWidth * pageLabel) + " X " + ((int) imgHeight * pageLabel);
            String fileType = "PDF";
            try {
                hideProgressBar();

                // Unlike shareImage, this only checks that the activity is alive, not that the
                // fragment is added.
                if (AppUtils.isContextAlive(activity)) {

                    Bundle bundle = new Bundle();

                    Intent intent;
                    if (AppUtils.isTablet(activity)) {
                        intent = new Intent(activity, MM_ShareImgActivityTab.class);
                    } else {
                        intent = new Intent(activity, MM_ShareImgActivity.class);
                    }

                    bundle.putString("file_type", fileType);
                    bundle.putString("file_width_height", fileWidthHeight);
                    bundle.putInt("sample_width", ((int) imgWidth) * pageLabel);
                    bundle.putInt("sample_height", ((int) imgHeight) * pageLabel);
                    bundle.putString("img_path", selectedFormat);
                    bundle.putString("pdf_file_path", imgPath);
                    bundle.putInt("re_edit_id", reEditId2);
                    bundle.putBoolean("is_qr_code_update", isRunning);
                    bundle.putBoolean("is_poster_qr", hasAp);
                    intent.putExtra("is_marketing_template", false);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 111);

                    logExportSuccess();
                }
            } catch (Throwable utilError) {
                showTip("Please try again.");
                utilError.printStackTrace();
            }
        }
    }

    @Override
    public final void onSelectionDone() {

        try {

            ConfirmDialogFragment2 confirm = ConfirmDialogFragment2.ofOkCancel("Oops!", "Something went wrong.\nPlease try again !", "OK", "");

            // The listener is set before the dialog is shown, so its buttons are handled from the
            // first click.
            confirm.listener = new EditorDialogClickListener(this, 1);

            // The error dialog is shown only while the activity is alive and this fragment is
            // added.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                ConfirmDialogFragment2.showDialog(confirm, activity);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void resetEditorState() {

        if (hasEditorFragment()) {
            EditorFragment effect = ((EditorFragment) getCurrentFragment());
            // Both modes are set before checkPermissionsForAction so the check acts on them.
            // openMethod is static and shared by every EditorFragment.
            effect.currentMode = 5;
            effect.activeEditMode = 5;
            effect.pendingPermissionAction = 2;
            EditorFragment.openMethod = 1;
            effect.checkPermissionsForAction();
        }

    }

    public final void saveImage() {

        // A QR export without a QR id skips the progress message
        if (!(qualityChoice == 4 && (multiPageJsonList == null || multiPageJsonList.getQrId() == null || multiPageJsonList.getQrId().isEmpty()))) {
            if (printChoice == 1) {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    showProgressBar(activity.getString(com.menu.maker.R.string.please_wait));
                }
            } else {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    showProgressBar(activity.getString(com.menu.maker.R.string.save_image_msg));
                }
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
        Date now = new Date();
        formatter.format(now);

        // The page count restarts at zero before the first page is processed.
        renderedPages = 0;

        processNextPage();


    }

    public final void resetStickerPosition() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).zoomToSticker();
        }

    }

    public final void logSaveEvent() {
        // This local shadows the activity field and reads the current host activity instead.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            Bundle bundle = com.facebook.ads.a.e("come_from", "img_wm", "is_from", "editor_save");
            ViewHelpers.putConcatString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }

            // A templateId of 0 is treated as absent and not logged.
            if (templateId != 0) {
                UiUtils.putIndexedString(new StringBuilder(""), templateId, bundle, "template_id");
            }

            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }

            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }

            if (designName != null && !designName.isEmpty()) {
                bundle.putString("name", designName);
            }

            if (ratio != null && !ratio.isEmpty()) {
                bundle.putString("ratio", ratio);
            }

            // is_cyo is always logged, even when lastPageId is still -1.
            UiUtils.putIndexedString(new StringBuilder(""), lastPageId, bundle, "is_cyo");

            if (lastPageId != 1) {
                // is_pro is logged only when lastPageId is not 1. It is 1 when proFlag is 0, and 0
                // for any other proFlag.
                UiUtils.putIndexedString(new StringBuilder(""), proFlag == 0 ? 1 : 0, bundle, "is_pro");
            }

            PaywallManager.getInstance().showStartupPaywall(activity, bundle);

        }
    }

    @Override
    public final void onAdImpression() {}


    /**
     * The static opacity is recorded even when no drawable sticker is selected.
     */
    public final void setStickerOpacity(float opacityInt) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MenuStyleState.stickerOpacity = opacityInt;
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null && stickerView.getCurrentSticker() instanceof DrawableLayer) {
                ((DrawableLayer) editor.stickerView.getCurrentSticker()).withColor((int) opacityInt);
                editor.stickerView.invalidate();
            }
        }
    }

    public final void applyStickerTransform(float value, int transformType) {
        if (!hasEditorFragment()) return;

        EditorFragment editor = (EditorFragment) getCurrentFragment();
        if (editor.menuStickerView == null) return;

        StickerView sticker = editor.menuStickerView.getCurrentMenuStickerView();
        // The view is marked dirty even when no sticker is selected and the method returns just
        // below.
        editor.menuStickerView.markDirty();

        if (sticker == null) return;

        // Any other transformType leaves the spacing unchanged, but the sticker is still refreshed
        // and repositioned.
        switch (transformType) {
            case 1:
                sticker.setNameSpacing(value);
                break;
            case 2:
                sticker.setNameHeightSpacing(value);
                break;
            case 3:
                sticker.setItemSpacing(value);
                break;
        }
        sticker.refreshMenuThemeNoAdapter();

        // Keep the sticker's top-left corner in place after its bounds change.
        if (editor.menuStickerView != null && sticker != null) {
            // The corner must be captured before the pivot moves, because updatePivot shifts where
            // the rotated bounds map to.
            editor.stickerMatrixValues = sticker.getMappedBoundPoints();
            float rotation = sticker.getRotation();
            editor.touchStartX = editor.stickerMatrixValues[0];
            editor.touchStartY = editor.stickerMatrixValues[1];
            // Rotation is cleared while the pivot is recomputed, then restored to the same angle.
            sticker.setRotation(0.0f);
            sticker.centerPivot();
            sticker.setRotation(rotation);
            editor.stickerMatrixValues = sticker.getMappedBoundPoints();
            float newX = editor.stickerMatrixValues[0];
            float newY = editor.stickerMatrixValues[1];
            // The sticker is shifted back by the corner's drift. If the corner moved from (100,
            // 50) to (108, 46), x drops by 8 and y rises by 4.
            sticker.setX(sticker.getX() - (newX - editor.touchStartX));
            sticker.setY(sticker.getY() - (newY - editor.touchStartY));
            // A follow-up task runs on the editor's handler 10 ms later, after this layout pass.
            editor.getHandler().postDelayed(new StickerPositionTask(5, sticker, editor), 10L);
        }
    }

    public final void hideMenuPanel() {
        // The font id and color selection are cleared before saveEditor runs.
        hideBottomBar();
        FontSelectorFragment.lastSavedFontId = "";
        this.selectedColorIndex = -1;
        saveEditor();

        try {
            if (stickerContainer.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(activity, com.menu.maker.R.anim.top_to_bottom_exit_anim);
                stickerContainer.startAnimation(animation);
                stickerContainer.setVisibility(View.GONE);
                isRotated = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void onMenuItemClick(int itemId) {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();

            // Item 1 opens the color dialog and item 2 opens the color picker, but only for
            // ad-free users; others see the paywall. Item 3 resets the selected image sticker's
            // color, and any other id does nothing.
            if (itemId != 1) {
                if (itemId != 2) {
                    if (itemId == 3) {
                        editorFragment.removeColorPicker();
                        AppState.pendingText = "";
                        if (editorFragment.stickerView2 != null) {
                            if (editorFragment.stickerView2.getCurrentSticker() != null && (editorFragment.stickerView2.getCurrentSticker() instanceof DrawableSticker)) {
                                editorFragment.removeColorPicker();
                                AppState.pendingText = "";
                                editorFragment.edited = true;
                                if (editorFragment.stickerView2 != null) {
                                    Sticker sticker = editorFragment.stickerView2.getCurrentSticker();

                                    if (sticker != null && (sticker instanceof DrawableSticker)) {
                                        sticker.isStickerColorChange = true;
                                        // A color of -2 is what this reset writes to both the
                                        // sticker field and setStickerColor.
                                        sticker.color = -2;
                                        editorFragment.stickerView2.setStickerColor(-2, sticker);
                                        editorFragment.stickerView2.postInvalidate();

                                        FragmentManager manager = editorFragment.getActivity().getSupportFragmentManager();
                                        if (manager != null) {
                                            StickerEditFragment stickerEditFragment = (StickerEditFragment) manager.findFragmentByTag(StickerEditFragment.class.getName());
                                            if (stickerEditFragment != null) {
                                                stickerEditFragment.refreshFragments();
                                            }
                                        }

                                        editorFragment.applyChange(7, sticker);
                                        editorFragment.refreshStickerList();
                                    }
                                }
                                editorFragment.applyChange(7, editorFragment.stickerView2.getCurrentSticker());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (!AppSettings.getInstance().isPurchaseAdFree()) {
                    if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                        Bundle bundle = CrashReporter.buildBundle("come_from", "canvas_picker");
                        int designCount = AppSettings.getInstance().getTotalDesignCount();
                        ViewHelpers.putConcatString(designCount, "", "design_count", bundle);
                        if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                            bundle.putString("category_name", editorFragment.categoryName);
                        }
                        if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty()) {
                            bundle.putString("template_id", editorFragment.templateId);
                        }
                        if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty()) {
                            bundle.putString("template_name", editorFragment.templateName);
                        }
                        if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty()) {
                            bundle.putString("is_from", editorFragment.isFrom);
                        }
                        if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty()) {
                            bundle.putString("search_text", editorFragment.searchText);
                        }
                        if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty()) {
                            bundle.putString("template_type", editorFragment.templateType);
                        }
                        if (editorFragment.designName != null && !editorFragment.designName.isEmpty()) {
                            bundle.putString("name", editorFragment.designName);
                        }
                        if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty()) {
                            bundle.putString("ratio", editorFragment.ratio);
                        }
                        if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                            bundle.putString("is_cyo", editorFragment.isCyo);
                        }
                        // This must stay after the colorHex check above. When exportFileName is
                        // null, empty or "1", "is_from" is overwritten with "create_tab";
                        // otherwise "is_pro" is added instead.
                        if (editorFragment.isCyo == null || editorFragment.isCyo.isEmpty() || editorFragment.isCyo.equals("1")) {
                            bundle.putString("is_from", "create_tab");
                        } else {
                            BundleUtils2.putIndexedString(new StringBuilder(""), editorFragment.isProTemplate, bundle, "is_pro");
                        }
                        FragmentActivity activity2 = editorFragment.getActivity();
                        if (AppUtils.isContextAlive(activity2)) {
                            PaywallManager.getInstance().showStartupPaywall(activity2, bundle);
                            return;
                        }
                        return;
                    }
                    return;
                }
                editorFragment.openColorPicker(2);
                return;
            }
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                    Bundle bundle2 = CrashReporter.buildBundle("come_from", "color_picker");
                    int designCount2 = AppSettings.getInstance().getTotalDesignCount();
                    ViewHelpers.putConcatString(designCount2, "", "design_count", bundle2);
                    if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                        bundle2.putString("category_name", editorFragment.categoryName);
                    }
                    if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty()) {
                        bundle2.putString("template_id", editorFragment.templateId);
                    }
                    if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty()) {
                        bundle2.putString("template_name", editorFragment.templateName);
                    }
                    if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty()) {
                        bundle2.putString("is_from", editorFragment.isFrom);
                    }
                    if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty()) {
                        bundle2.putString("search_text", editorFragment.searchText);
                    }
                    if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty()) {
                        bundle2.putString("template_type", editorFragment.templateType);
                    }
                    if (editorFragment.designName != null && !editorFragment.designName.isEmpty()) {
                        bundle2.putString("name", editorFragment.designName);
                    }
                    if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty()) {
                        bundle2.putString("ratio", editorFragment.ratio);
                    }
                    if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                        bundle2.putString("is_cyo", editorFragment.isCyo);
                    }
                    // Same ordering rule as the canvas-picker bundle: this overrides the "is_from"
                    // value set from colorHex.
                    if (editorFragment.isCyo == null || editorFragment.isCyo.isEmpty() || editorFragment.isCyo.equals("1")) {
                        bundle2.putString("is_from", "create_tab");
                    } else {
                        BundleUtils2.putIndexedString(new StringBuilder(""), editorFragment.isProTemplate, bundle2, "is_pro");
                    }
                    FragmentActivity activity4 = editorFragment.getActivity();
                    if (AppUtils.isContextAlive(activity4)) {
                        PaywallManager.getInstance().showStartupPaywall(activity4, bundle2);
                        return;
                    }
                    return;
                }
                return;
            }
            editorFragment.removeColorPicker();
            editorFragment.showColorDialog(2);
        }
    }

    public final void hideBottomBar() {
        View view = bottomRowLayout;
        // The fade is skipped when the bar is missing or already gone, so it never replays on a
        // hidden bar.
        if (view == null || view.getVisibility() == View.GONE) return;
        YoYo.with(Techniques.FadeOutDown).withListener(new AnimationListener(this, 2)).duration(400L).playOn(bottomRowLayout);
    }

    public final void applyStickerFilter(int filterIndex, String filterName) {
        if (!hasEditorFragment()) return;

        EditorFragment editor = (EditorFragment) getCurrentFragment();

        // The global filter state is updated even when neither view is present.
        AppState.filterValue = filterIndex;
        AppState.filterName = filterName;

        // The frame path takes precedence; stickerView2 is used only when the image view or frame
        // view is missing.
        if (editor.customImageView != null && editor.frameStickerView != null) {
            if (editor.customImageView != null) {
                editor.customImageView.setStickerFilterName(filterName);
                editor.customImageView.setStickerFilterValue(filterIndex);
            }

            editor.frameStickerView.applyStickerAdjustments(editor.customImageView);
            editor.frameStickerView.invalidate();

        } else if (editor.stickerView2 != null) {
            // Apply directly to current sticker
            Sticker currentSticker = editor.stickerView2.currentSticker;
            if (currentSticker != null) {
                currentSticker.filterName = filterName;
                currentSticker.filterValue = filterIndex;
            }
            // This runs even when no sticker is selected.
            editor.stickerView2.applyAdjustmentsToCurrent();
            editor.stickerView2.invalidate();
        }
    }

    public final void restoreSystemBars() {
        // Nothing happens unless isBusy is set and both views exist.
        if (!isBusy || toolbarRelativeThree == null || stickerPicker == null) return;

        // The tooltip overlay is hidden before the context check, so it is cleared even if the
        // activity is gone.
        toolbarRelativeThree.setVisibility(View.GONE);
        stickerPicker.showTooltip = false;
        LayerListAdapter.tooltipTarget = 1;
        stickerPicker.notifyDataSetChanged();

        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        Window window = activity.getWindow();
        if (window == null || window.getDecorView() == null) return;

        View decorView = window.getDecorView();

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The current page sees the result first, before this fragment's own handling.
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).onActivityResult(requestCode, resultCode, data);
        }

        // After request 111 succeeds, the record is reloaded from storage by reEditId2. If no row
        // is found, the previous record is kept.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            if (getProgressDialog() != null && this.reEditId2 != -1) {
                MultiPageJsonList multiPageJsonList = getProgressDialog().getDesignById(this.reEditId2);
                if (multiPageJsonList != null) {
                    this.currentRecord = multiPageJsonList;
                }
            }
        }


        if (AppUtils.isContextAlive(this.hostActivity)) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            String tag = SignInDialog.class.getName();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
            // The result is forwarded to the sign-in dialog only while it is showing.
            if (fragmentByTag != null && (fragmentByTag instanceof SignInDialog) && fragmentByTag.isVisible()) {
                ((SignInDialog) fragmentByTag).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        // The pending image save resumes once the ad is dismissed.
        saveImage();
    }

    /**
     * A loaded ad is about to show (AdManager.showInterstitialAd): the loading dialog is shown
     * while the fragment is attached to a valid activity. The save itself waits for onAdClosed or
     * onAdFailedToShow.
     */
    @Override
    public final void onAdLoaded() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            showProgressDialog(activity.getString(com.menu.maker.R.string.loading_ad));
        }
    }

    /**
     * The countdown ended and the ad is shown (InterstitialTimer.onFinish): the loading dialog
     * goes.
     */
    @Override
    public final void onAdClicked() {
        hideProgressDialog();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity mirrors hostActivity and is read only after super.onAttach has run.
        this.activity = hostActivity;
    }


    // Saves each page in turn; once all pages are done, stores the whole design and shares it.
    public final void saveQrDesign(String qrCodeId, String qrCodeFilePath) {
        if (qrCodeFilePath == null || qrCodeFilePath.isEmpty() || qrCodeId == null || qrCodeId.isEmpty()) {
            hideProgressBar();
            return;
        }

        if (qrCodeFilePath.isEmpty() || qrCodeId.isEmpty()) {
            hideProgressBar();
            return;
        }

        if (this.pageAdapter == null || pageAdapter.fragments.size() <= 0) {
            hideProgressBar();
            return;
        }

        if (this.failedPages < this.pageAdapter.fragments.size()) {
            // Each call handles at most one page, and failedPages is the index of the next page to
            // export. With three pages, three calls export pages 0, 1 and 2, and the fourth call
            // falls through to the branches below.
            EditorFragment editor = (EditorFragment) this.pageAdapter.getFragmentAt(this.failedPages);
            // The counter advances before the page is checked, so a page without previewMenuJson
            // is skipped rather than retried.
            this.failedPages++;
            if (editor.previewMenuJson != null && !qrCodeFilePath.isEmpty()) {
                editor.previewMenuJson.setSaveFilePath(qrCodeFilePath);
                if (editor.templateJson != null) {
                    editor.exportTemplate(editor.templateJson.getSampleImg());
                } else {
                    editor.exportTemplate("");
                }
                if (editor.editorCallback != null) {
                    editor.editorCallback.saveQrDesign(qrCodeId, qrCodeFilePath);
                }
            }
        } else if (qualityChoice == 4) {
            outputLabel = qrCodeId;
            previewLabel = qrCodeFilePath;
            reloadSamples();
        } else if (pageJsons.size() > 0 && currentRecord != null) {
            MultiPageJsonList menuJsonList = new MultiPageJsonList();
            menuJsonList.setJsonListObjArrayList(pageJsons);
            menuJsonList.setExportType(isExportDone);
            menuJsonList.setIsOffline(1);
            menuJsonList.setShowLastEditDialog(false);

            // Missing QR id or path is stored as an empty string rather than null.
            menuJsonList.setQrId(currentRecord != null && currentRecord.getQrId() != null ? currentRecord.getQrId() : "");
            menuJsonList.setQrCodeFilePath(currentRecord != null && currentRecord.getQrCodeFilePath() != null ? currentRecord.getQrCodeFilePath() : "");
            menuJsonList.setCreatedAt(currentRecord.getCreatedAt());
            menuJsonList.setUpdatedAt(currentRecord.getUpdatedAt());
            menuJsonList.setUpdateCount(currentRecord.getUpdateCount());
            menuJsonList.setScanCount(currentRecord.getScanCount());
            menuJsonList.setPreviewImage(currentRecord.getPreviewImage());
            menuJsonList.setCreateQr(AppConstants.createQr);

            if (menuDatabase != null && getProgressDialog() != null) {
                // An existing row is updated only if reEditId2 still exists in the provider.
                // Otherwise a new row is inserted and its id is remembered, so the next save
                // updates that row instead of adding another.
                if (this.reEditId2 != -1) {
                    if (ViewHelpers.existsInProvider(this.reEditId2, menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                        this.getProgressDialog().updateDesignJson(this.reEditId2, GsonProvider.getGson().toJson(menuJsonList));
                    } else {
                        String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(menuJsonList));
                        // insertDesign's result must be numeric; parseInt throws
                        // NumberFormatException otherwise.
                        this.reEditId2 = Integer.parseInt(insertedId);
                    }
                } else {
                    String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(menuJsonList));
                    this.reEditId2 = Integer.parseInt(insertedId);
                }
            }

            menuJsonList.toString();
            // The id is set after the database write, so after an insert the stored row's JSON
            // lacks the new id. Only the JSON kept in selectedLabel carries it.
            menuJsonList.setReEdit_Id(this.reEditId2);
            String json = GsonProvider.getGson().toJson(menuJsonList);
            // Both counters go back to 0 so the next save starts again from the first page.
            this.renderedPages = 0;
            this.failedPages = 0;
            isSaving = true;
            hideProgressBar();
            selectedFormat = qrCodeId;
            selectedLabel = json;
            isUnlocked = false;
            previewLabel = qrCodeFilePath;
            sharePdf(qrCodeFilePath, reEditId2, false);
        }
    }

    @Override
    public final void onClick(View v)
    {

        switch (v.getId()) {
            case R.id.btnClose:
                handleBack();
                return;

            case R.id.btnAddImage: {
                // toolType is set even when no editor page is shown.
                AppState.toolType = 5;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    editor.removeColorPicker();
                    editor.resetFrameImages();
                    editor.alignMode = 2;
                    editor.lastAction = 1;
                    AppState.toolType = 5;
                    editor.isCanvasDirty = true;
                    editor.requestStoragePermission();
                    return;
                }
                return;
            }

            case R.id.btnAddMenu: {
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    // hasDialog blocks repeat taps. backgroundTask is queued 500 ms later only
                    // when both the handler and the task exist.
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        // Any throwable while the dialog is created or shown is logged, and
                        // hasDialog stays set.
                        try {
                            if (AppUtils.isContextAlive(editor.getActivity())) {
                                editor.progressTracker = new ThemeBottomSheetFragment();
                                Bundle dialogBundle = new Bundle();
                                if (!editor.progressTracker.isAdded()) {
                                    editor.progressTracker.setCancelable(true);
                                    ThemeBottomSheetFragment menuDialog = editor.progressTracker;
                                    menuDialog.sheetCallback = editor;
                                    menuDialog.setArguments(dialogBundle);
                                    editor.progressTracker.show(editor.getActivity().getSupportFragmentManager(), "ZR");
                                    // edited and isMenuMode (the added block gets selected) change only after show() has
                                    // returned.
                                    editor.edited = true;
                                    editor.isMenuMode = true;
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
                return;
            }

            case R.id.btnAddPage:
                // isAdShowing blocks repeat taps on add page, add text, save and the page arrows
                // once it is set. adTask is posted 500 ms later only when both handler2 and adTask
                // exist.
                if (!isAdShowing) {
                    isAdShowing = true;
                    if (handler2 != null && adTask != null) {
                        handler2.postDelayed(adTask, 500);
                    }
                    addNewPage();
                    return;
                }
                return;

            case R.id.btnAddText:
                if (!isAdShowing)
                {
                    isAdShowing = true;
                    if (handler2 != null && adTask != null) {
                        handler2.postDelayed(adTask, 500);
                    }
                    FragmentActivity contextActivity = getActivity();
                    // The flag is already set when this early return is taken.
                    if (!AppUtils.isContextAlive(contextActivity) || !isAdded()) {
                        return;
                    }
                    FragmentManager fragmentManager = contextActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditDialog textDialog = new TextEditDialog();
                        Bundle dialogBundle = new Bundle();
                        // Empty text with is_update false opens the dialog for new text, not for
                        // editing existing text.
                        dialogBundle.putString("ip_text", "");
                        dialogBundle.putBoolean("is_update", false);
                        textDialog.setArguments(dialogBundle);
                        textDialog.listener = this;
                        textDialog.show(fragmentManager, TextEditDialog.class.getName());
                    }
                    return;
                }
                return;

            case R.id.btnBullet1:
                // Each marker is passed unchanged to both the label call and the style call. New
                // markers should be added the same way.
                applyBulletLabel("1.");
                applyBulletStyle("1.");
                return;

            case R.id.btnBullet10:
                applyBulletLabel("i)");
                applyBulletStyle("i)");
                return;

            case R.id.btnBullet11:
                applyBulletLabel("\u2022");
                applyBulletStyle("\u2022");
                return;

            case R.id.btnBullet12:
                applyBulletLabel("\u25e6");
                applyBulletStyle("\u25e6");
                return;

            case R.id.btnBullet13:
                applyBulletLabel("\u2756");
                applyBulletStyle("\u2756");
                return;

            case R.id.btnBullet14:
                applyBulletLabel("\u25aa");
                applyBulletStyle("\u25aa");
                return;

            case R.id.btnBullet15:
                applyBulletLabel("*");
                applyBulletStyle("*");
                return;

            case R.id.btnBullet16:
                applyBulletLabel("\u274f");
                applyBulletStyle("\u274f");
                return;

            case R.id.btnBullet17:
                applyBulletLabel("\u27a0");
                applyBulletStyle("\u27a0");
                return;

            case R.id.btnBullet18:
                applyBulletLabel("\u00bb");
                applyBulletStyle("\u00bb");
                return;

            case R.id.btnBullet19:
                applyBulletLabel("-");
                applyBulletStyle("-");
                return;

            case R.id.btnBullet2:
                applyBulletLabel("1)");
                applyBulletStyle("1)");
                return;

            case R.id.btnBullet20:
                applyBulletLabel("\u27a3");
                applyBulletStyle("\u27a3");
                return;

            case R.id.btnBullet21:
                applyBulletLabel("\u2713");
                applyBulletStyle("\u2713");
                return;

            case R.id.btnBullet22:
                applyBulletLabel("\u2726");
                applyBulletStyle("\u2726");
                return;

            case R.id.btnBullet23:
                applyBulletLabel("\u279d");
                applyBulletStyle("\u279d");
                return;

            case R.id.btnBullet3:
                applyBulletLabel("A.");
                applyBulletStyle("A.");
                return;

            case R.id.btnBullet4:
                applyBulletLabel("A)");
                applyBulletStyle("A)");
                return;

            case R.id.btnBullet5:
                applyBulletLabel("a.");
                applyBulletStyle("a.");
                return;

            case R.id.btnBullet6:
                applyBulletLabel("a)");
                applyBulletStyle("a)");
                return;

            case R.id.btnBullet7:
                applyBulletLabel("I.");
                applyBulletStyle("I.");
                return;

            case R.id.btnBullet8:
                applyBulletLabel("I)");
                applyBulletStyle("I)");
                return;

            case R.id.btnBullet9:
                applyBulletLabel("i.");
                applyBulletStyle("i.");
                return;

            case R.id.btnBulletClose:
                hideBottomBar();
                return;

            case R.id.btnBulletNone:
                // An empty marker stands for no bullet.
                applyBulletLabel("");
                applyBulletStyle("");
                return;

            case R.id.btnBackgroundImage:
                showPanel(7, null);
                return;

            case R.id.btnText:
                showPanel(3, null);
                return;

            case R.id.btnGraphics: {
                // Graphics, shapes and text art differ only in toolType 1, 2 and 3. The type is
                // set before the checks, so it changes even when there is no editor page or
                // hasDialog blocks the tap.
                AppState.toolType = 1;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        editor.resetFrameImages();
                        editor.editMode = 2;
                        editor.notifyListener(4, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnShapes: {
                AppState.toolType = 2;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        editor.resetFrameImages();
                        editor.editMode = 2;
                        editor.notifyListener(4, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnTextArt: {
                AppState.toolType = 3;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        editor.resetFrameImages();
                        editor.editMode = 2;
                        editor.notifyListener(4, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnMenuQR:
                AppState.toolType = 4;
                // defaultLayoutMode is static, so the value set here is shared by every instance.
                // It stays until the other QR button sets it.
                defaultLayoutMode = 1;
                if (hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).addQrCode();
                    return;
                }
                return;

            case R.id.btnCustomQR:
                AppState.toolType = 4;
                defaultLayoutMode = 2;
                if (hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).addQrCode();
                    return;
                }
                return;

            case R.id.btnMyArt: {
                AppState.toolType = 6;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        // My art clears customImageView in place of resetFrameImages, and notifies
                        // with 8 instead of 4.
                        if (editor.customImageView != null) {
                            editor.customImageView = null;
                        }
                        editor.editMode = 2;
                        editor.notifyListener(8, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnWaterMark:
                clearEditor();
                return;

            case R.id.btnPageNext:
                if (!isAdShowing) {
                    // The pager step is posted only when selectedPageIndex is 0 or more. The flag
                    // and the 100 ms task run either way. new Handler() binds to the calling
                    // thread's looper, which in a click is the main thread.
                    int adIndex = selectedPageIndex;
                    if (pagePager != null && adIndex >= 0) {
                        pagePager.post(new MenuEditorRunnable(this, 0));
                    }
                    isAdShowing = true;
                    new Handler().postDelayed(new MenuEditorRunnable(this, 6), 100);
                    return;
                }
                return;

            case R.id.btnPagePrevious:
                if (!isAdShowing) {
                    if (pagePager != null && selectedPageIndex >= 0) {
                        // Mirrors next, using task codes 1 and 7.
                        pagePager.post(new MenuEditorRunnable(this, 1));
                    }
                    isAdShowing = true;
                    new Handler().postDelayed(new MenuEditorRunnable(this, 7), 100);
                    return;
                }
                return;

            case R.id.btnCopy: {
                // Copy works only while isFirstPage is set. Each copy is moved on both axes by
                // baseScale times 10. With a baseScale of 1.5, the copy sits 15 units right and 15
                // units down from its source.
                if (isFirstPage && hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    // the copy is shifted so it does not cover the original
                    float nextLayer = EditorFragment.baseScale * 10.0f;
                    MM_StickerView menuStickerView = editor.menuStickerView;
                    // A menu sticker is copied only while it shows both its border and its icons.
                    // This block does not return, so the selected sticker below can also be copied
                    // in the same tap.
                    if (menuStickerView != null && menuStickerView.isBorder && menuStickerView.showIcons) {
                        editor.edited = true;
                        editor.controlsVisible = true;
                        StickerView menuStickerLayer = menuStickerView.getCurrentMenuStickerView();
                        if (menuStickerLayer != null) {
                            // activeTab is raised before each copy and passed in as that copy's
                            // index, so each copy gets a higher index than the one before it.
                            editor.activeTab++;
                            MenuThemeJson copiedBitmapSticker = menuStickerLayer.getEditedMenuSticker();
                            MM_StickerView targetView = editor.menuStickerView;
                            int copyIndex = editor.activeTab;
                            float xPos = copiedBitmapSticker.getXPos() + nextLayer;
                            float yPos = copiedBitmapSticker.getYPos() + nextLayer;
                            float width = editor.previewMenuJson.getWidth();
                            float height = editor.previewMenuJson.getHeight();
                            float scale = EditorFragment.baseScale;
                            double angle = copiedBitmapSticker.getAngle().floatValue();
                            targetView.parentWidth = width;
                            targetView.parentHeight = height;
                            targetView.post(new MenuPlacementTask(targetView, targetView, copiedBitmapSticker, copyIndex, scale, xPos, yPos, width, height, angle, 2));
                        }
                    }
                    Sticker selected = editor.selectedSticker;
                    if (selected != null && selected.isVisible) {
                        editor.edited = true;
                        if (selected instanceof TextSticker) {
                            // The copy is built from the view's current sticker, which must itself
                            // be a TextSticker, or nothing is copied.
                            Sticker selectedTextSticker = editor.stickerView2.getCurrentSticker();
                            if (selectedTextSticker != null && (selectedTextSticker instanceof TextSticker)) {
                                editor.activeTab++;
                                TextStickerData textStickerData = editor.stickerView2.toTextStickerData((TextSticker) selectedTextSticker);
                                TextSticker textCopy = editor.createTextSticker(textStickerData);
                                MM_StickerView textStickerView = editor.stickerView2;
                                int copyIndex = editor.activeTab;
                                float xPos = textStickerData.getXPos() + nextLayer;
                                float yPos = textStickerData.getYPos() + nextLayer;
                                float width = editor.canvasWidth;
                                float height = editor.canvasHeight;
                                double angle = textStickerData.getAngle();
                                textStickerView.parentWidth = width;
                                textStickerView.parentHeight = height;
                                // A laid-out view takes the copy at once. Otherwise adding is
                                // deferred through the view's message queue.
                                if (textStickerView.isLaidOut()) {
                                    textStickerView.addTextSticker(textCopy, copyIndex, xPos, yPos, width, height, angle);
                                    editor.applyChange(11, textCopy);
                                    return;
                                }
                                textStickerView.post(new TextStickerAddTask(textStickerView, textCopy, copyIndex, xPos, yPos, width, height, angle, 3));
                                return;
                            }
                            return;
                        }
                        // Text stickers returned above, so the checks below handle every other
                        // sticker type.
                        boolean isImageSticker = selected instanceof DrawableSticker;
                        double defaultAngle = 0.0;
                        if (isImageSticker) {
                            Sticker currentSticker = editor.stickerView2.getCurrentSticker();
                            if (currentSticker != null) {
                                boolean currentIsImage = currentSticker instanceof DrawableSticker;
                                if (currentIsImage) {
                                    MM_StickerView imageStickerView = editor.stickerView2;
                                    StickerJson stickerData = new StickerJson();
                                    // renderState is set to 1 while the data is read. Afterwards
                                    // it is set again: 1 for a visible sticker, 2 for a hidden
                                    // one.
                                    if (currentIsImage) {
                                        ((DrawableSticker) currentSticker).renderState = 1;
                                    }
                                    Objects.toString(currentSticker.getDrawable());
                                    stickerData.setId(currentSticker.id);
                                    stickerData.setStickerIndex(currentSticker.layer);
                                    stickerData.setStickerType(currentSticker.stickerType);
                                    // Position and size are divided by the view's scale, so the
                                    // stored values are unscaled. With scaleX 1.5, a screen x of
                                    // 300 is saved as 200.
                                    stickerData.setXPos(currentSticker.getPosition()[0] / imageStickerView.getScaleX());
                                    stickerData.setYPos(currentSticker.getPosition()[1] / imageStickerView.getScaleY());
                                    stickerData.setWidth(currentSticker.getScaledWidth() / imageStickerView.getScaleX());
                                    stickerData.setHeight(currentSticker.getScaledHeight() / imageStickerView.getScaleY());
                                    DrawableSticker imageSticker = (DrawableSticker) currentSticker;
                                    Drawable sourceDrawable = imageSticker.stickerDrawable;
                                    // The copy gets its own drawable from the constant state.
                                    // mutate() keeps later tint or alpha changes on the copy from
                                    // reaching the original. Without a constant state the drawable
                                    // is null, and no image copy is made below.
                                    stickerData.setDrawable(sourceDrawable.getConstantState() != null
                                            ? sourceDrawable.getConstantState().newDrawable().mutate() : null);
                                    stickerData.setStickerVisible(currentSticker.isVisible);
                                    stickerData.setStickerLock(currentSticker.isLock);
                                    stickerData.setStickerImage(currentSticker.url);
                                    int color = currentSticker.color;
                                    // -2 marks a sticker without a custom color
                                    stickerData.setColor(color != -2 ? AppUtils.colorToHex(color) : "");
                                    stickerData.setStickerColorChange(currentSticker.isStickerColorChange);
                                    // currentIsImage is true on this path, so the opacity comes
                                    // from the sticker. The int cast truncates, so 75.9 is stored
                                    // as 75.
                                    stickerData.setOpacity((int) (currentIsImage ? imageSticker.opacity : 100.0f));
                                    stickerData.setPlaceholder(imageSticker.placeholder);
                                    // A NaN angle is stored as 0, so the copied data never carries
                                    // NaN.
                                    stickerData.setXAngle(!Double.isNaN(currentSticker.xAngle) ? (double) currentSticker.xAngle : 0.0);
                                    stickerData.setYAngle(!Double.isNaN(currentSticker.yAngle) ? (double) currentSticker.yAngle : 0.0);
                                    stickerData.setIsFlipHorizontal(currentSticker.isStickerFlipHorizontally);
                                    stickerData.setIsFlipVertical(currentSticker.isStickerFlipVertically);
                                    stickerData.setShadowEnable(currentSticker.isShadowEnabled);
                                    stickerData.setShadowRadius(currentSticker.shadowBlurRadius);
                                    // Shadow size is scaled from the base size only when both
                                    // angles are 0 and the shadow is off. Otherwise the raw shadow
                                    // values are copied. Example: base width 200, shadowWidth 0.1
                                    // and scaleX 2 give 10.
                                    if (stickerData.getXAngle().doubleValue() == 0.0 && stickerData.getYAngle().doubleValue() == 0.0
                                            && !stickerData.getShadowEnable()) {
                                        float shadowWidth = currentSticker.shadowDx;
                                        stickerData.setShadowWidth(currentSticker.getWidth() * shadowWidth / imageStickerView.getScaleX());
                                        float shadowHeight = currentSticker.shadowDy;
                                        stickerData.setShadowHeight(currentSticker.getHeight() * shadowHeight / imageStickerView.getScaleY());
                                    } else {
                                        stickerData.setShadowWidth(currentSticker.shadowDx);
                                        stickerData.setShadowHeight(currentSticker.shadowDy);
                                    }
                                    // %08x always gives eight hex digits, alpha first. Java prints
                                    // a negative int as its unsigned bits, so -1 becomes
                                    // #ffffffff.
                                    stickerData.setShadowColor(String.format("#%08x", currentSticker.shadowColor));
                                    stickerData.setShadowOpacity(currentSticker.shadowOpacity);
                                    stickerData.setFilterName(currentSticker.filterName);
                                    stickerData.setFilterValue(currentSticker.filterValue);
                                    stickerData.setBrightness(currentSticker.brightness);
                                    stickerData.setContrast(currentSticker.contrast);
                                    stickerData.setExposure(currentSticker.exposure);
                                    stickerData.setSaturation(currentSticker.saturation);
                                    stickerData.setWarmth(currentSticker.warmth);
                                    stickerData.setSharpness(currentSticker.sharpness);
                                    stickerData.setHighlights(currentSticker.highlight);
                                    stickerData.setVignette(currentSticker.vignette);
                                    stickerData.setBlurValue(currentSticker.blurValue);
                                    stickerData.setMaskImage(currentSticker.maskImage);
                                    stickerData.setBlendFilter(currentSticker.stickerBlendFilter);
                                    double matrixAngle = currentSticker.getRotationAngle(currentSticker.matrix);
                                    stickerData.setAngle(!Double.isNaN(matrixAngle) ? matrixAngle : defaultAngle);
                                    stickerData.setReEdited(Boolean.TRUE);
                                    // getValues fills the nine entries of the 3x3 matrix in row
                                    // order.
                                    float[] values = new float[9];
                                    if (currentIsImage) {
                                        imageSticker.matrix.getValues(values);
                                    } else if (currentSticker instanceof DrawableLayer) {
                                        ((DrawableLayer) currentSticker).matrix.getValues(values);
                                    }
                                    stickerData.setValues(values);
                                    stickerData.toString();
                                    if (currentIsImage) {
                                        if (currentSticker.isVisible) {
                                            imageSticker.renderState = 1;
                                        } else {
                                            imageSticker.renderState = 2;
                                        }
                                    }
                                    try {
                                        // When the drawable is null, nothing is copied and
                                        // activeTab is left unchanged. Any throwable while the
                                        // copy is built is logged and dropped.
                                        if (stickerData.getDrawable() != null) {
                                            DrawableSticker imageCopy = new DrawableSticker(stickerData.getDrawable(), stickerData.getWidth().floatValue(),
                                                    stickerData.getHeight().floatValue());
                                            editor.activeTab++;
                                            imageCopy.url = stickerData.getStickerImage();
                                            imageCopy.isVisible = stickerData.getStickerVisible();
                                            imageCopy.isLock = stickerData.getStickerLock();
                                            imageCopy.setOpacity(stickerData.getOpacity());
                                            imageCopy.isStickerColorChange = stickerData.getStickerColorChange();
                                            // An empty color string, as stored for -2, leaves the
                                            // copy's default color in place.
                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                imageCopy.color = Color.parseColor(AppUtils.normalizeColorCode(stickerData.getColor()));
                                            }
                                            // Image copies go to stickerView2 and are sized by
                                            // previewMenuJson. Text copies use canvasWidth and
                                            // canvasHeight instead.
                                            MM_StickerView copyTarget = editor.stickerView2;
                                            int copyIndex = editor.activeTab;
                                            float xPos = stickerData.getXPos() + nextLayer;
                                            float yPos = stickerData.getYPos() + nextLayer;
                                            float width = editor.previewMenuJson.getWidth();
                                            float height = editor.previewMenuJson.getHeight();
                                            float scale = EditorFragment.baseScale;
                                            double angle = stickerData.getAngle();
                                            // parentWidth and parentHeight are set before posting,
                                            // so the queued task sees the new values.
                                            copyTarget.parentWidth = width;
                                            copyTarget.parentHeight = height;
                                            copyTarget.post(new StickerUpdateTask(copyTarget, imageCopy, stickerData, copyIndex, xPos, yPos, width, height, scale, angle));
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            }
                            return;
                        }
                        boolean isDrawableLayer = selected instanceof DrawableLayer;
                        if (isDrawableLayer) {
                            // Drawable layers are read from and copied into stickerView, not
                            // stickerView2.
                            MM_StickerView layerView = editor.stickerView;
                            StickerJson layerData = new StickerJson();
                            layerData.setId(selected.id);
                            layerData.setXPos(selected.getPosition()[0] / layerView.getScaleX());
                            layerData.setYPos(selected.getPosition()[1] / layerView.getScaleY());
                            layerData.setWidth(selected.getScaledWidth() / layerView.getScaleX());
                            layerData.setHeight(selected.getScaledHeight() / layerView.getScaleY());
                            // Image stickers returned above, so isImageSticker is false here and
                            // the opacity comes from the DrawableLayer.
                            int opacity;
                            if (isImageSticker) {
                                opacity = (int) ((DrawableSticker) selected).opacity;
                            } else if (!isDrawableLayer) {
                                opacity = 100;
                            } else {
                                opacity = (int) ((DrawableLayer) selected).opacity;
                            }
                            layerData.setOpacity(opacity);
                            Drawable layerDrawable = selected.getDrawable();
                            layerData.setDrawable(layerDrawable.getConstantState() != null
                                    ? layerDrawable.getConstantState().newDrawable().mutate() : null);
                            layerData.setStickerImage(((DrawableLayer) selected).imageUrl);
                            double matrixAngle = selected.getRotationAngle(selected.matrix);
                            layerData.setAngle(!Double.isNaN(matrixAngle) ? matrixAngle : defaultAngle);
                            layerData.setReEdited(Boolean.TRUE);
                            float[] values = new float[9];
                            if (isImageSticker) {
                                ((DrawableSticker) selected).matrix.getValues(values);
                            } else if (isDrawableLayer) {
                                ((DrawableLayer) selected).matrix.getValues(values);
                            }
                            try {
                                if (layerData.getDrawable() != null) {
                                    DrawableLayer layerCopy = new DrawableLayer(layerData.getDrawable(), layerData.getWidth().floatValue(),
                                            layerData.getHeight().floatValue());
                                    editor.activeTab++;
                                    layerCopy.imageUrl = layerData.getStickerImage();
                                    layerCopy.withColor(layerData.getOpacity());
                                    // The layer copy is added directly instead of being posted to
                                    // the view.
                                    editor.stickerView.addDrawableLayer(layerCopy, editor.activeTab, layerData.getXPos() + nextLayer, layerData.getYPos() + nextLayer,
                                            editor.previewMenuJson.getWidth(), editor.previewMenuJson.getHeight(), EditorFragment.baseScale, layerData.getAngle(), false);
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            return;
                        }
                        if (selected instanceof StickerDrawable) {
                            Sticker sticker = editor.stickerView2.getCurrentSticker();
                            if (sticker != null && (sticker instanceof StickerDrawable)) {
                                editor.activeTab++;
                                SvgStickerData stickerData = editor.stickerView2.toPhotoStickerData((StickerDrawable) sticker);
                                int activeTab = editor.activeTab;
                                float xPos = stickerData.getxPos_Left() + nextLayer;
                                float yPos = stickerData.getyPos_Top() + nextLayer;
                                // Only file, http and https sources are loaded and copied. Any
                                // other source ends the tap with no copy, after activeTab has
                                // already been raised.
                                if (stickerData.getStickerImage().startsWith("file://") || stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://")) {
                                    editor.imageLoader.loadImage(stickerData.getStickerImage(), new ColorFilterHelper(25), new SvgStickerRenderTarget(editor, stickerData.getWidth(), stickerData.getHeight(), stickerData, activeTab, xPos, yPos, stickerData.getAngle().floatValue()), LoadPriority.IMMEDIATE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnUndo:
                try {
                    if (hasEditorFragment()) {
                        ((EditorFragment) getCurrentFragment()).clearEditorState();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // The button is disabled and the delayed task queued even if the editor call
                // throws. handler and dataTask are created once and reused, so fast taps queue the
                // same Runnable more than once.
                if (this.lineImage != null) {
                    this.lineImage.setEnabled(false);
                }
                if (this.handler == null) {
                    this.handler = new android.os.Handler();
                }
                if (this.dataTask == null) {
                    this.dataTask = new MenuEditorRunnable(this, 8);
                }
                this.handler.postDelayed(this.dataTask, 150);
                return;

            case R.id.btnRedo:
                try {
                    if (hasEditorFragment()) {
                        ((EditorFragment) getCurrentFragment()).undoAction();
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                // Mirrors the button above, using frontImage, saveTask and code 9.
                if (this.frontImage != null) {
                    this.frontImage.setEnabled(false);
                }
                if (this.handler == null) {
                    this.handler = new android.os.Handler();
                }
                if (this.saveTask == null) {
                    this.saveTask = new MenuEditorRunnable(this, 9);
                }
                this.handler.postDelayed(this.saveTask, 150);
                return;

            case R.id.btnLayer:
                // Layer sets editing to the opposite of isBusy. Close layer acts only while busy,
                // so it can only pass false.
                if (hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).setEditing(!this.isBusy);
                    return;
                }
                return;

            case R.id.btnCloseLayer:
                if (this.isBusy && hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).setEditing(!this.isBusy);
                    return;
                }
                return;

            case R.id.btnSave:
                if (!this.isAdShowing) {
                    this.isAdShowing = true;
                    if (!(this.handler2 == null || this.adTask == null)) {
                        this.handler2.postDelayed(this.adTask, 500);
                    }
                    // Unless the ad-free purchase is set, the watermark cache folder is deleted
                    // and created again, so each save starts with that folder empty.
                    if (!AppSettings.getInstance().isPurchaseAdFree()) {
                        String watermarkDir = getImageSaver().getCacheDirectory() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                        if (FileCleaner.exists(watermarkDir)) {
                            FileCleaner.deleteFile(watermarkDir);
                        }
                        FileCleaner.createDirectory(watermarkDir);
                    }
                    // The editor is reset and the panels are hidden before any save dialog opens.
                    if (hasEditorFragment()) {
                        ((EditorFragment) getCurrentFragment()).resetStickerViews();
                        ((EditorFragment) getCurrentFragment()).removeColorPicker();
                        ((EditorFragment) getCurrentFragment()).resetZoom();
                    }
                    hideMenuPanel();
                    hideBottomBar();
                    if (this.isBusy) {
                        showOnce();
                    }
                    if (this.isFirstPage) {
                        resetCopyButton();
                        resetSelection();
                        onCloseEditor();
                    }
                    this.fontSize = 1;
                    // API 33 is Android 13. From there on the multi-page dialog is shown; older
                    // systems get the save dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    {
                        showMultiPageDialog();
                        return;
                    }
                    this.requestStoragePermission();
                    return;
                }
                return;

            // Done and skip do the same thing.
            case R.id.btn_done:
                restoreSystemBars();
                return;

            case R.id.btn_skip:
                restoreSystemBars();
                return;

            case R.id.btn_layer_guide:
                // The guide needs the busy state, a non-empty layer list, the toolbar and all
                // three buttons. If any is missing, the tap does nothing.
                if (this.isBusy && this.toolbarRelativeThree != null && this.stickerPicker != null && this.stickerPicker.getItemCount() > 0 && this.secondaryButton != null && this.tertiaryButton != null && this.skipButton != null) {
                    if (!(this.pageRecycler == null || this.pageRecycler.getLayoutManager() == null)) {
                        if (this.stickerPicker != null && this.stickerPicker.getItemCount() > 0) {
                            this.pageRecycler.getLayoutManager().scrollToPosition(0);
                        }
                    }
                    // The guide opens with primary and secondary shown and tertiary hidden.
                    this.toolbarRelativeThree.setVisibility(View.VISIBLE);
                    this.secondaryButton.setVisibility(View.VISIBLE);
                    this.skipButton.setVisibility(View.VISIBLE);
                    this.tertiaryButton.setVisibility(View.GONE);
                    LayerListAdapter adapter = this.stickerPicker;
                    adapter.showTooltip = true;
                    // tooltipTarget is static and shared, and the guide restarts at step 1.
                    LayerListAdapter.tooltipTarget = 1;
                    adapter.notifyDataSetChanged();
                    if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                        Window window = this.activity.getWindow();
                        if (!(window == null || window.getDecorView() == null)) {
                            View decor = window.getDecorView();
                            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                            controller.setAppearanceLightStatusBars(false);
                            controller.setAppearanceLightNavigationBars(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case R.id.btn_next:
                if (this.stickerPicker != null) {
                    // Each tap advances the shared step by one. At step 4, only the tertiary
                    // button stays visible. No upper bound is applied here, so further taps keep
                    // counting while the buttons stay as they were set at 4.
                    int tooltipTarget = LayerListAdapter.tooltipTarget + 1;
                    if (tooltipTarget == 4 && this.secondaryButton != null && this.tertiaryButton != null && this.skipButton != null) {
                        this.secondaryButton.setVisibility(View.GONE);
                        this.skipButton.setVisibility(View.GONE);
                        this.tertiaryButton.setVisibility(View.VISIBLE);
                    }
                    LayerListAdapter adapter2 = this.stickerPicker;
                    adapter2.showTooltip = true;
                    LayerListAdapter.tooltipTarget = tooltipTarget;
                    adapter2.notifyDataSetChanged();
                    return;
                }
                return;

            default:
                return;
        }
    }


    /**
     * On sign-out, each design that has a QR id, at least one page and a re-edit id has its QR and
     * export data reset and is saved in the background. The local session is cleared afterwards in
     * every case, even when there is no repository.
     */
    @Override
    public final void onGoogleSignOut(boolean success) {
        hideProgressBar();
        if (getProgressDialog() != null) {
            ArrayList designs = getProgressDialog().getAllDesigns();
            if (!designs.isEmpty()) {
                for (MultiPageJsonList design : (ArrayList<MultiPageJsonList>) designs) {
                    if (design != null && design.getQrId() != null && !design.getQrId().isEmpty()
                            && !design.getJsonListObjArrayList().isEmpty() && design.getReEdit_Id() != null) {
                        design.setExportType(0);
                        design.setQrCodeFilePath("");
                        design.setQrId("");
                        design.setCreatedAt("");
                        design.setUpdatedAt("");
                        design.setUpdateCount(0);
                        design.setScanCount(0);
                        design.setPreviewImage("");
                        try {
                            // The reset design is written back to its row off the main thread;
                            // the editor then adopts it if it is the open design.
                            BackgroundTask backgroundTask = new BackgroundTask(this, 16, design, false);
                            TaskRunner runner = new TaskRunner();
                            runner.backgroundTask = backgroundTask;
                            runner.resultCallback = new ActionDispatcher(14, this, design);
                            runner.execute();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        AppSettings.getInstance().setUserId("");
        AppSettings.getInstance().setUserProfile(null);
        AppSettings.getInstance().clearSignInData();
        refreshLoginState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPageVisible = false;
        if (AdManager.getInstance() != null)
            AdManager.getInstance().pauseTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().resumeTimer();

        isPageVisible = true;
        if (hasEditorFragment())
            ((EditorFragment) getCurrentFragment()).refreshOnResume();
        // If a purchase completed while the fragment was paused, any open PDF sheet is dismissed
        // and the ad flag is reset.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (pdfHelper != null) {
                if (pdfHelper.sheetDialog != null) {
                    pdfHelper.sheetDialog.dismiss();
                }
                isAdShowing = false;
            }
            updateExportUi(qualityChoice);
            updateProTagVisibility(false);
        }

        if (selectedFormat != null && !selectedFormat.isEmpty() && selectedLabel != null && !selectedLabel.isEmpty()) {
            new Handler().postDelayed(new MenuEditorRunnable(this, 2), 250);
        } else if (selectedFormat != null && !selectedFormat.isEmpty() && selectedLabel != null && !selectedLabel.isEmpty() && previewLabel != null && !previewLabel.isEmpty() && previewType == 1) {
            new Handler().postDelayed(new MenuEditorRunnable(this, 4), 250);
        }

        // The layer list is refreshed on resume only while isBusy is set.
        if (stickerPicker != null
                && isBusy)
            stickerPicker.notifyDataSetChanged();

        if (filterLabel != null) {
            if (AppSettings.getInstance().isPurchaseAdFree())
                filterLabel.setVisibility(View.GONE);
            else
                filterLabel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holding primaryIcon or secondaryIcon runs exportTask, and lifting the finger cancels
     * anything still queued on handler3.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The id of the pressed view is kept in exportedCount so that exportTask can tell
                // which icon is being held.
                exportedCount = v.getId();

                if (handler3 != null && exportTask != null) {
                    // This clears everything queued on handler3, not only exportTask, before
                    // posting the task to run at once. ACTION_UP clears the queue the same way,
                    // which stops the task.
                    handler3.removeCallbacksAndMessages(null);
                    handler3.postDelayed(exportTask, 0);
                }

                v.setPressed(true);
                break;

            case MotionEvent.ACTION_UP:
                if (handler3 != null) {
                    handler3.removeCallbacksAndMessages(null);
                }

                v.setPressed(false);
                break;
        }

        // Returning true consumes every event, so these icons never reach their click handling.
        // Consuming ACTION_DOWN is also what makes the matching ACTION_UP arrive here.
        return true;
    }


    /**
     * Sets up insets, the one-time dialogs, click wiring and one pager page per saved template.
     * Later steps check the activity again because the fragment may have lost it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rootView = view.findViewById(R.id.rootView);
        View llToolbarView = view.findViewById(R.id.llToolbar);

        View layMainPanelEditorView = view.findViewById(R.id.layMainPanel);
        View layoutTextFragmentView = view.findViewById(R.id.layoutTextFragment);
        View layerGuideView = view.findViewById(R.id.layer_guide);
        View layClickView = view.findViewById(R.id.layClickView);
        if (rootView != null) {
            WindowInsetsHandler onApplyWindowInsetsListener = new WindowInsetsHandler(llToolbarView,
                    layMainPanelEditorView, layoutTextFragmentView, layerGuideView, layClickView, 2);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, onApplyWindowInsetsListener);
        }

        // The what's-new dialogs are considered only after more than two app opens, and only when
        // the editor open count is even (0, 2, 4 and so on). This method reads that count but
        // never increments it.
        if (AppUtils.isContextAlive(activity)
                && isAdded()
                && AppSettings.getInstance().getAppOpenCount() > 2
                && (((SharedPreferences) AppSettings.getInstance().preferences).getInt("editor_screen_open_count", 0) % 2) == 0) {

            // At most one dialog is shown per visit, and the AI remover dialog takes priority. Its
            // flag is cleared right after it is shown, so it appears once.
            if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time", true)
                    && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("ai_remover_show_me_dialog", true)) {

                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    View dialogView = layoutInflater.inflate(R.layout.mm_dialog_ai_remover_whats_new_feature, null);
                    final CardView btnShowMe = dialogView.findViewById(R.id.btnShowMe);
                    ImageView btnClose = dialogView.findViewById(R.id.btnClose);

                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(dialogView);

                    if (dialog.getWindow() != null) {
                        UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
                    }

                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);

                    AppSettings appSettings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) appSettings.editor).putBoolean("ai_remover_show_me_dialog", false);
                    ((SharedPreferences.Editor) appSettings.editor).apply();
                    btnClose.setOnClickListener(new DialogDismissClickListener(dialog, 2));
                    btnShowMe.setOnClickListener(new WhatsNewShowMeClickListener(this, dialog, 0));
                }

            } else if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time_how_to_use", true)
                    && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_qr_code_show_me_dailog", true)
                    && AppUtils.isContextAlive(activity)) {

                LayoutInflater layoutInflater2 = activity.getLayoutInflater();
                View dialogView2 = layoutInflater2.inflate(R.layout.mm_whats_new_qr_code_dialog, null);
                final CardView btnShowMe = dialogView2.findViewById(R.id.btnShowMe);
                ImageView btnClose = dialogView2.findViewById(R.id.btnClose);

                Dialog dialog2 = new Dialog(activity);
                dialog2.setContentView(dialogView2);

                if (dialog2.getWindow() != null) {
                    UiUtils.applyDialogBackground(0, dialog2.getWindow(), dialog2).windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog2.show();
                dialog2.setCanceledOnTouchOutside(false);
                // Setting is_first_time to false here is what makes the AI remover dialog eligible
                // on a later visit, because that branch requires is_first_time to be false. The QR
                // dialog therefore comes first and the AI remover dialog follows.
                AppSettings.getInstance().clearQrCodeShowMeDialog();
                AppSettings appSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_first_time", false);
                ((SharedPreferences.Editor) appSettings.editor).apply();

                btnClose.setOnClickListener(new DialogDismissClickListener(dialog2, 4));
                btnShowMe.setOnClickListener(new WhatsNewShowMeClickListener(this, dialog2, 1));
            }

        }

        // This runs after the QR dialog branch, which may already have written is_first_time as
        // false. apply() updates the in-memory preferences at once, so on that same visit the
        // install is recorded as 2, not 1. It is recorded only once, while the stored value is
        // still 0.
        if (((SharedPreferences) AppSettings.getInstance().preferences).getInt("is_fresh_app_install", 0) == 0) {
            if (((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time", true)) {
                AppSettings.getInstance().setFreshAppInstall(1);
            } else {
                AppSettings.getInstance().setFreshAppInstall(2);
            }
        }

        if (AppUtils.isContextAlive(activity)) {
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            UiUtils.loadDisplayMetrics(activity, displayMetrics2);
            // zoomScale is static, so the screen density read here is shared by every instance.
            zoomScale = displayMetrics2.density;
        }

        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            if (AdManager.getInstance() != null)
                AdManager.getInstance().requestNewInterstitialAd(AdTrigger.SAVE);
        }

        if (AppUtils.isContextAlive(activity)) {
            regularTypeface = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.roboto_medium);
            boldTypeface = androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.roboto_medium);
        }
        // Every view below except flipLayoutTwo must already be bound, or this throws.
        layerImage.setOnClickListener(this);
        lineImage.setOnClickListener(this);
        frontImage.setOnClickListener(this);
        frameImage.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        pageImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        optionRowThree.setOnClickListener(this);
        optionRowOne.setOnClickListener(this);
        optionRowFour.setOnClickListener(this);
        optionRowTwo.setOnClickListener(this);
        optionRowFive.setOnClickListener(this);
        optionRowTen.setOnClickListener(this);
        optionRowEleven.setOnClickListener(this);
        optionRowTwelve.setOnClickListener(this);
        optionRowThirteen.setOnClickListener(this);
        optionRowSeven.setOnClickListener(this);
        optionRowEight.setOnClickListener(this);
        optionRowNine.setOnClickListener(this);
        tertiaryIcon.setOnClickListener(this);
        quaternaryIcon.setOnClickListener(this);
        quinaryIcon.setOnClickListener(this);
        senaryIcon.setOnClickListener(this);
        octonaryIcon.setOnClickListener(this);
        denaryIcon.setOnClickListener(this);
        rotateIcon.setOnClickListener(this);
        flipIcon.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        copyIcon.setOnClickListener(this);
        layerIcon.setOnClickListener(this);
        lineIcon.setOnClickListener(this);
        shapeIcon.setOnClickListener(this);
        stickerIcon.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);
        textIcon.setOnClickListener(this);
        photoIcon.setOnClickListener(this);
        zoomIcon.setOnClickListener(this);
        gravityIcon.setOnClickListener(this);
        blurIcon.setOnClickListener(this);
        shadowIcon.setOnClickListener(this);
        outlineIcon.setOnClickListener(this);
        glowIcon.setOnClickListener(this);
        bulletCloseIcon.setOnClickListener(this);
        toolbarRelativeThree.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        tertiaryButton.setOnClickListener(this);
        primaryIcon.setOnTouchListener(this);
        secondaryIcon.setOnTouchListener(this);
        backIcon.setOnClickListener(this);
        layerGuideIcon.setOnClickListener(this);
        if (flipLayoutTwo != null) {
            flipLayoutTwo.setOnClickListener(this);
        }
        // exportTask is created only here, so touches that arrive earlier post nothing.
        exportTask = new MenuEditorRunnable(this, 5);

        updateZoomButtons();

        if (currentRecord != null) {
            if (pageIds != null
                    && currentRecord.getJsonListObjArrayList() != null) {

                pageIds.addAll(currentRecord.getJsonListObjArrayList());

                try {
                    int size = pageIds.size();
                    if (AppUtils.isContextAlive(activity)
                            && pagePager != null
                            && pageAdapter != null
                            && size > 0) {
                        for (int i = 0; i < size; i++) {

                            // Each entry must be a MenuTemplate. Any other type throws, and the
                            // catch below then stops the rest of the pager setup.
                            MenuTemplate menuTemplate = (MenuTemplate) pageIds.get(i);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_come_from_my_design", isFontLoaded);
                            // Page numbers are zero-based and follow the order of the design's
                            // page list.
                            bundle.putInt("page_number", i);
                            bundle.putInt("re_edit_id", reEditId2);
                            bundle.putBoolean("is_fresh_card", isFirstVisit);
                            bundle.putSerializable("json_obj", menuTemplate);

                            if (categoryName != null
                                    && !categoryName.isEmpty())
                                bundle.putString("category_name", categoryName);

                            // A templateId of 0 means there is no template, so the key is omitted.
                            // Otherwise the id is passed as a string.
                            if (templateId != 0)
                                bundle.putString("template_id", "" + templateId);

                            if (templateName != null
                                    && !templateName.isEmpty())
                                bundle.putString("template_name", templateName);

                            if (isFrom != null
                                    && !isFrom.isEmpty())
                                bundle.putString("is_from", isFrom);

                            if (searchText != null
                                    && !searchText.isEmpty())
                                bundle.putString("search_text", searchText);

                            if (templateType != null
                                    && !templateType.isEmpty())
                                bundle.putString("template_type", templateType);

                            if (designName != null
                                    && !designName.isEmpty())
                                bundle.putString("name", designName);

                            if (ratio != null
                                    && !ratio.isEmpty())
                                bundle.putString("ratio", ratio);

                            // is_cyo always carries lastPageId. When lastPageId is 1, is_pro is
                            // left out and is_from is overwritten with "create_tab", replacing any
                            // value set above. Otherwise is_pro is "1" when proFlag is 0 and "0"
                            // for any other value.
                            bundle.putString("is_cyo", "" + lastPageId);
                            if (lastPageId != 1)
                                bundle.putString("is_pro", "" + (proFlag == 0 ? 1 : 0));
                            else
                                bundle.putString("is_from", "create_tab");

                            EditorFragment appFragment = new EditorFragment();
                            appFragment.setArguments(bundle);
                            appFragment.editorCallback = this;
                            appFragment.toolsFragment = this;

                            pageAdapter.fragments.add(appFragment);
                            pageAdapter.titles.add("");

                        }

                        pageAdapter.notifyDataSetChanged();
                        // The offscreen limit equals the page count, so every page fragment stays
                        // created. The surrounding size > 0 check keeps this value at least 1.
                        pagePager.setOffscreenPageLimit(pageAdapter.fragments.size());
                        pagePager.setPageTransformer(new PageTransformer(activity));
                        pagePager.setAdapter(pageAdapter);
                        pagePager.setCurrentItem(isHdMode, false);
                        selectPage(isHdMode);
                        pagePager.registerOnPageChangeCallback(new ScreenPageChangeCallback(this, 6));

                        if (pageAdapter != null
                                && pageCountText != null) {
                            String title = String.valueOf(pageAdapter.fragments.size());
                            pageCountText.setText(title);
                        }

                        if (pageAdapter != null
                                && pagerIndicator != null
                                && pagePager != null) {
                            pagerIndicator.attachToPager(pagePager, new PageBinder(this));
                        }
                    }
                } catch (Throwable e) {
                    // Any failure while building the pages is only printed, so the pager can be
                    // left partly configured.
                    e.printStackTrace();
                }
            }
        }

        try {
            if (AppUtils.isContextAlive(activity)
                    && isAdded()) {
                // The resource text is read with Boolean.parseBoolean, so any value other than
                // "true" (in any case) hides the row.
                if (Boolean.parseBoolean(activity.getString(R.string.is_allow_add_bg_color))) {
                    optionRowSix.setVisibility(View.VISIBLE);
                } else {
                    optionRowSix.setVisibility(View.GONE);
                }
            } else {
                optionRowSix.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (hasEditorFragment()) {
            // Swiping between pages is enabled here only when the current page is at its minimum
            // zoom. In every other case the pager's setting is left as it was.
            if (((EditorFragment) getCurrentFragment()).getZoomLevel()
                    == ((EditorFragment) getCurrentFragment()).getMinZoomLevel()) {
                if (pagePager != null)
                    pagePager.setUserInputEnabled(true);
            }
        }

        toolbarLayoutTwo.setOnTouchListener(new PagerTouchListener(this, 0));
        toolbarRelativeTwo.setOnTouchListener(new PagerTouchListener(this, 1));
        rootLayout2.setOnTouchListener(new PagerTouchListener(this, 2));

        setupRecyclerView();

        new Handler().postDelayed(new MenuEditorRunnable(this, 10), 200);

        if (filterLabel != null) {
            if (AppSettings.getInstance().isPurchaseAdFree())
                filterLabel.setVisibility(View.GONE);
            else
                filterLabel.setVisibility(View.VISIBLE);
        }

        if (AppUtils.isContextAlive(activity)
                && AppUtils.isTablet(activity)
                && toolbarLayout != null) {
            // On tablets the toolbar weight sum is 4 in landscape and 3 in portrait. Any other
            // orientation value leaves it unchanged.
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                toolbarLayout.setWeightSum(4);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                toolbarLayout.setWeightSum(3);
            }
        }

    }


    /**
     * Updates the opacity of the active target (picture, sticker, or menu item) based on the
     * given slider progress value.
     *
     * @param i the opacity value from the seek bar.
     */
    public final void applyOpacity(float i) {
        EditorFragment appFragment;
        if (!hasEditorFragment()) return;

        appFragment = (EditorFragment) getCurrentFragment();

        // The opacity is stored globally even when no target on the page accepts it.
        AppState.opacity = i;

        // Only one target is changed per call, in priority order: a picture with a drawable, then
        // the selected menu sticker, then the current DrawableSticker. Each earlier match returns
        // before the later ones are checked.
        MM_CustomImageView customImageView = appFragment.customImageView;
        if (customImageView != null && customImageView.getDrawable() != null) {
            // The float slider value is truncated to int here and for the other targets below.
            appFragment.customImageView.setOpacity((int) i);
            appFragment.customImageView.invalidate();
            return;
        }

        MM_StickerView menuStickerView = appFragment.menuStickerView;

        if (menuStickerView != null
                && menuStickerView.isMenuMode
                && menuStickerView.isMenuSelected
                && menuStickerView.getCurrentMenuStickerView() != null) {
            StickerView currentMenuStick = appFragment.menuStickerView.getCurrentMenuStickerView();
            if (currentMenuStick != null) {
                currentMenuStick.setOpacity((int) i);
                currentMenuStick.refreshMenuThemeNoAdapter();
            }
            return;
        }

        if (appFragment.stickerView2 != null) {
            Sticker sticker = appFragment.stickerView2.getCurrentSticker();
            if (sticker != null
                    && (sticker instanceof DrawableSticker)) {
                sticker.withColor((int) i);

                if (sticker.getShadowEnabled()) {
                    int shadowOpacity = sticker.shadowOpacity;
                    // The shadow is set from the sticker's new opacity only while that is at or
                    // below the shadow's own opacity. Above it, the shadow keeps shadowOpacity, so
                    // the shadow follows the sticker down but never rises past its stored value.
                    if (i <= shadowOpacity) {
                        appFragment.stickerView2.setStickerShadowOpacityByOriginalOpacity((int) i);
                    } else {
                        if (sticker.shadowPaint != null) {
                            // shadowOpacity is on a 0–100 scale and Paint alpha is 0–255, so it is
                            // multiplied by 2.55 and truncated; 50 gives an alpha of 127. This
                            // puts the shadow back to its own opacity once the sticker is more
                            // opaque than it.
                            sticker.shadowPaint.setAlpha((int) (shadowOpacity * 2.55));
                        }
                    }
                }
                appFragment.stickerView2.postInvalidate();
            }
        }
    }


    /**
     * Binds the reversed layer list to the recycler view and enables drag-and-drop reordering.
     */
    public final void setupRecyclerView() {

        // The list is reversed in place, so every call flips its order. Calling this a second time
        // on the same list restores the original order.
        Collections.reverse(pageBitmaps2);

        int sizes = pageBitmaps2.size();

        pageRecycler.setLayoutManager(new LinearLayoutManager(activity));
        stickerPicker = new LayerListAdapter(new ImageLoader(activity.getApplicationContext()), activity, pageBitmaps2);
        stickerPicker.editor = new QrFileConsumer(this);
        stickerPicker.dragHelper = new ExitDialogListener(this);
        pageRecycler.setAdapter(stickerPicker);

        DragAndDropCallback dragAndDropCallback = new DragAndDropCallback(stickerPicker, 0);
        colorPicker = new ItemTouchHelper(dragAndDropCallback);
        colorPicker.attachToRecyclerView(pageRecycler);

        updateLayerButton();
    }


    /**
     * Stores the shadow radius globally and applies it only to the current page's stickerView2.
     * Pictures and menu stickers are not changed.
     */
    public final void applyShadowRadius(int i) {
        EditorFragment appFragment;
        if (!hasEditorFragment()) return;

        appFragment = (EditorFragment) getCurrentFragment();

        AppState.shadowRadius = i;

        MM_StickerView stickerView = appFragment.stickerView2;
        if (stickerView != null) {
            stickerView.setStickerShadowRadius(i);
        }
    }


    /* ------------------------------------------------------------
       SHOW MULTI-PAGE / PREMIUM DIALOG
       ------------------------------------------------------------ */
    public final void showMultiPageDialog() {

        // FREE / EDIT LIMIT CHECK
        if (modeFlag != 1) {

            // modeFlag 3 exports at once with an empty argument; values other than 1 and 3 do
            // nothing here.
            if (modeFlag == 3) {

                if (pageJsons != null) {
                    pageJsons.clear();
                }

                // The progress dialog needs a live activity and an attached fragment, but the
                // export starts either way.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    showProgressDialog(activity.getString(R.string.please_wait));
                }

                saveAllPages("");
            }

        } else {
            if (pageJsons != null) {
                pageJsons.clear();
            }

            // Only more than AppConstants.minPageCount pages reaches the multi-page dialog. At or
            // below it, pro and free users both get showPremiumOrWatermarkDialog.
            if (pageIds != null && pageIds.size() > AppConstants.minPageCount) {

                // PRO FLOW
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    showPremiumOrWatermarkDialog();
                }

                // FREE FLOW
                else {

                    if (AppUtils.isContextAlive(activity)) {

                        // Saved and pending page lists are emptied whenever the free dialog is
                        // about to show, whatever the user then picks.
                        if (savedPages != null) {
                            savedPages.clear();
                        }
                        if (pendingPages != null) {
                            pendingPages.clear();
                        }

                        boolean proFeatureUsed = false;

                        if (pageAdapter != null &&
                                pageAdapter.fragments != null &&
                                !pageAdapter.fragments.isEmpty()) {

                            // No break, so proFeatureUsed ends true if any one page uses a pro
                            // feature. It is handed to the purchase button's listener.
                            for (Fragment f : (ArrayList<Fragment>) pageAdapter.fragments) {
                                if (f instanceof EditorFragment &&
                                        ((EditorFragment) f).usesProFeature()) {

                                    proFeatureUsed = true;
                                }
                            }
                        }

                        LayoutInflater inflater =
                                activity.getLayoutInflater();

                        View dialogView = inflater.inflate(
                                R.layout.mm_dialog_multi_page, null);

                        CardView btnPurchase =
                                dialogView.findViewById(R.id.btnPurchase);

                        ImageView btnClose =
                                dialogView.findViewById(R.id.btnClose);

                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(dialogView);
                        dialog.show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                        }

                        // Taps outside no longer close it; the close button or the back key still
                        // can.
                        dialog.setCanceledOnTouchOutside(false);

                        btnClose.setOnClickListener(
                                new DialogDismissClickListener(dialog, 3));

                        btnPurchase.setOnClickListener(new SaveProClickListener(
                                this, proFeatureUsed, dialog));
                    }
                }

            } else {
                showPremiumOrWatermarkDialog();
            }
        }
    }

    @Override
    public final void qrExportingDialogClose() {

        // Looks at the page at renderedPages - 1: with renderedPages 3 that is index 2.
        int index = renderedPages;

        // Any exception from the lookup is printed and swallowed, so this callback never throws.
        try {

            FragmentListAdapter adapter = pageAdapter;
            if (adapter != null) {
                index--;
                if (index < adapter.fragments.size()) {
                    Objects.toString((EditorFragment) pageAdapter.getFragmentAt(renderedPages - 1));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nudges the selected image sticker by one step, the axis and direction chosen by val.
     */
    public final void resizeSticker2(int val) {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            MM_StickerView stickerView = editorFragment.stickerView;

            if (stickerView != null) {

                Sticker c = stickerView.getCurrentSticker();

                // Editing mode is switched on before any move, even when no case below then
                // applies.
                if (c != null && !c.isShadowEnabled) {
                    editorFragment.setEditing(true);
                }

                // 1 lowers shiftY, 2 raises it, 3 lowers shiftX, 4 raises it. Any other value, or
                // a sticker that is not a DrawableSticker, only leaves the editing flag set above.
                switch (val) {

                    case 1: {
                        stickerView = editorFragment.stickerView;
                        Sticker sticker = stickerView.currentSticker;
                        if (sticker != null &&
                                sticker instanceof DrawableSticker) {

                            sticker.setShadowEnabled(true);

                            // Calculates nudge for one "user pixel"
                            Sticker current = stickerView.currentSticker;
                            // Division binds before subtraction, so one step is 2.5 divided by the
                            // matrix scale. At scale 2 a shiftY of 10 becomes 8.75; at scale 0.5
                            // it becomes 5.
                            float nudge = current.shadowDy - 2.5F / current.getMatrixScaleX(current.matrix);

                            float[] matrixVal = new float[9];
                            stickerView.currentSticker.matrix.getValues(matrixVal);

                            float translateY = matrixVal[5];

                            // Can we still nudge?
                            if (stickerView.currentSticker.getHeight() / 2 + translateY > translateY - nudge) {
                                stickerView.currentSticker.shadowDy = nudge;
                            }

                            // Redraw and listener run even when the bound refused the step, so the
                            // listener then sees the unchanged sticker.
                            stickerView.invalidate();
                            StickerListener listener = stickerView.operationListener;
                            if (listener != null) {
                                listener.onStickerUpdated(stickerView.currentSticker);
                            }
                        }
                        break;
                    }

                    case 2: {
                        stickerView = editorFragment.stickerView;
                        Sticker sticker = stickerView.currentSticker;
                        if (sticker != null &&
                                sticker instanceof DrawableSticker) {

                            // Calculates nudge for one "user pixel"
                            float start = sticker.shadowDy;
                            float nudge = 2.5F / sticker.getMatrixScaleX(sticker.matrix) + start;

                            float[] matrixVal = new float[9];
                            stickerView.currentSticker.matrix.getValues(matrixVal);

                            float translateY = matrixVal[5];

                            // Can we still nudge?
                            if (stickerView.currentSticker.getHeight() / 2 + translateY > translateY + nudge) {
                                stickerView.currentSticker.shadowDy = nudge;
                            }

                            stickerView.invalidate();
                            StickerListener listener = stickerView.operationListener;
                            if (listener != null) {
                                listener.onStickerUpdated(stickerView.currentSticker);
                            }
                        }
                        break;
                    }

                    case 3: {
                        stickerView = editorFragment.stickerView;
                        Sticker sticker = stickerView.currentSticker;
                        if (sticker != null &&
                                sticker instanceof DrawableSticker) {

                            // Calculates nudge for one "user pixel"
                            float nudge = sticker.shadowDx - 2.5F / sticker.getMatrixScaleX(sticker.matrix);

                            float[] matrixVal = new float[9];
                            stickerView.currentSticker.matrix.getValues(matrixVal);

                            float translateX = matrixVal[2];

                            // Can we still nudge?
                            if (stickerView.currentSticker.getWidth() / 2 + translateX > translateX - nudge) {
                                stickerView.currentSticker.shadowDx = nudge;
                            }

                            stickerView.invalidate();
                            StickerListener listener = stickerView.operationListener;
                            if (listener != null) {
                                listener.onStickerUpdated(stickerView.currentSticker);
                            }
                        }
                        break;
                    }

                    case 4: {
                        stickerView = editorFragment.stickerView;
                        Sticker sticker = stickerView.currentSticker;
                        if (sticker != null &&
                                sticker instanceof DrawableSticker) {

                            // Calculates nudge for one "user pixel"
                            float start = sticker.shadowDx;
                            float nudge = 2.5F / sticker.getMatrixScaleX(sticker.matrix) + start;

                            float[] matrixVal = new float[9];
                            stickerView.currentSticker.matrix.getValues(matrixVal);

                            float translateX = matrixVal[2];

                            // Can we still nudge?
                            if (stickerView.currentSticker.getWidth() / 2 + translateX > translateX + nudge) {
                                stickerView.currentSticker.shadowDx = nudge;
                            }

                            stickerView.invalidate();
                            StickerListener listener = stickerView.operationListener;
                            if (listener != null) {
                                listener.onStickerUpdated(stickerView.currentSticker);
                            }
                        }
                        break;
                    }

                }
            }
        }
    }


    /**
     * Slides the toolbar panel in or out.
     */
    public final void animatePanel(boolean isEnterAnim) {

        if (toolbarLayout != null) {

            try {

                if (stickerPicker != null) {
                    stickerPicker.notifyDataSetChanged();
                }

                // The layer list is refreshed and the copy button reset before the slide begins.
                resetCopyButton();

                // isBusy takes the requested direction as the animation starts, not when it ends;
                // handleBack reads it.
                isBusy = isEnterAnim;

                /* ---------------- ENTER ANIMATION ---------------- */
                if (isEnterAnim) {

                    // Plays once over 700 ms. The listener gets 0 for enter and 1 for exit.
                    YoYo.with(Techniques.SlideInLeft)
                            .duration(700)
                            .repeat(0)
                            .withListener(new AnimationListener(this, 0))
                            .playOn(toolbarLayout);

                }
                /* ---------------- EXIT ANIMATION ---------------- */
                else {

                    YoYo.with(Techniques.SlideOutLeft)
                            .duration(700)
                            .repeat(0)
                            .withListener(new AnimationListener(this, 1))
                            .playOn(toolbarLayout);
                }

            } catch (final Throwable e) {

                e.printStackTrace();
            }
        }
    }


    /**
     * Called when a reward is earned by the user.
     */
    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        // Any reward sets isAutoSave, whatever its type or amount.
        isAutoSave = true;
    }


    /**
     * Opens the color picker (1) or canvas picker (2) for pro users, else the paywall.
     */
    public final void openPicker4(int mode) {

        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();

            // Mode 1 is the colour picker and 2 the canvas picker; any other mode does nothing.
            if (mode != 1) {
                if (mode == 2) {
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        editorFragment.openColorPicker(3);
                    } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                        Bundle bundle = BundleUtils2.bundleOf("come_from", "canvas_picker");
                        ViewHelpers.putConcatString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);

                        // Only non-null, non-empty values are added; otherwise the key is left out
                        // of the bundle.
                        if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                            bundle.putString("category_name", editorFragment.categoryName);
                        }
                        if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty()) {
                            bundle.putString("template_id", editorFragment.templateId);
                        }
                        if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty()) {
                            bundle.putString("template_name", editorFragment.templateName);
                        }
                        if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty()) {
                            bundle.putString("is_from", editorFragment.isFrom);
                        }
                        if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty()) {
                            bundle.putString("search_text", editorFragment.searchText);
                        }
                        if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty()) {
                            bundle.putString("template_type", editorFragment.templateType);
                        }
                        if (editorFragment.designName != null && !editorFragment.designName.isEmpty()) {
                            bundle.putString("name", editorFragment.designName);
                        }
                        if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty()) {
                            bundle.putString("ratio", editorFragment.ratio);
                        }
                        if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                            bundle.putString("is_cyo", editorFragment.isCyo);
                        }
                        // Unless isCyo is set and differs from "1", is_from is overwritten with
                        // "create_tab", replacing any value put above. is_pro is sent only in the
                        // other case.
                        if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty() && !editorFragment.isCyo.equals("1")) {
                            BundleUtils2.putIndexedString(new StringBuilder(""), editorFragment.isProTemplate, bundle, "is_pro");
                        } else {
                            bundle.putString("is_from", "create_tab");
                        }

                        FragmentActivity act = editorFragment.getActivity();
                        // The paywall opens through getActivity(), which is checked apart from
                        // hostActivity above.
                        if (AppUtils.isContextAlive(act)) {
                            PaywallManager.getInstance().showStartupPaywall(act, bundle);
                        }
                    }
                }
            } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                // Any existing colour picker is removed before a new one is shown.
                editorFragment.removeColorPicker();
                editorFragment.showColorDialog(4);
            } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                Bundle bundle = BundleUtils2.bundleOf("come_from", "color_picker");
                ViewHelpers.putConcatString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);

                if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                    bundle.putString("category_name", editorFragment.categoryName);
                }
                if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty()) {
                    bundle.putString("template_id", editorFragment.templateId);
                }
                if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty()) {
                    bundle.putString("template_name", editorFragment.templateName);
                }
                if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty()) {
                    bundle.putString("is_from", editorFragment.isFrom);
                }
                if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty()) {
                    bundle.putString("search_text", editorFragment.searchText);
                }
                if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty()) {
                    bundle.putString("template_type", editorFragment.templateType);
                }
                if (editorFragment.designName != null && !editorFragment.designName.isEmpty()) {
                    bundle.putString("name", editorFragment.designName);
                }
                if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty()) {
                    bundle.putString("ratio", editorFragment.ratio);
                }
                if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                    bundle.putString("is_cyo", editorFragment.isCyo);
                }
                if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty() && !editorFragment.isCyo.equals("1")) {
                    BundleUtils2.putIndexedString(new StringBuilder(""), editorFragment.isProTemplate, bundle, "is_pro");
                } else {
                    bundle.putString("is_from", "create_tab");
                }

                FragmentActivity act = editorFragment.getActivity();
                if (AppUtils.isContextAlive(act)) {
                    PaywallManager.getInstance().showStartupPaywall(act, bundle);
                }
            }
        }
    }


    /**
     * Opens the paywall for the gradient feature.
     */
    public final void openGradientPicker() {
        // Nothing opens when the activity is gone.
        FragmentActivity act = getActivity();
        if (!AppUtils.isContextAlive(act))
            return;

        Bundle bundle = BundleUtils2.bundleOf(
                "come_from", "gradient");

        ViewHelpers.putConcatString(AppSettings.getInstance().getTotalDesignCount(), "",
                "design_count", bundle);

        if (categoryName != null &&
                !categoryName.isEmpty()) {

            bundle.putString(
                    "category_name", categoryName);
        }

        // templateId 0 counts as unset; any other value is sent as text.
        if (templateId != 0) {

            BundleUtils2.putIndexedString(new StringBuilder(""),
                    templateId, bundle, "template_id");
        }

        if (templateName != null &&
                !templateName.isEmpty()) {

            bundle.putString(
                    "template_name", templateName);
        }

        if (isFrom != null &&
                !isFrom.isEmpty()) {

            bundle.putString(
                    "is_from", isFrom);
        }

        if (searchText != null &&
                !searchText.isEmpty()) {

            bundle.putString(
                    "search_text", searchText);
        }

        if (templateType != null &&
                !templateType.isEmpty()) {

            bundle.putString(
                    "template_type", templateType);
        }

        if (designName != null &&
                !designName.isEmpty()) {

            bundle.putString(
                    "name", designName);
        }

        if (ratio != null &&
                !ratio.isEmpty()) {

            bundle.putString(
                    "ratio", ratio);
        }
        // is_cyo is always sent as lastPageId in text, so the default -1 goes out as "-1".
        BundleUtils2.putIndexedString(new StringBuilder(""),
                lastPageId, bundle, "is_cyo");

        // For any lastPageId but 1, is_pro is sent as "1" when proFlag is 0 and "0" otherwise. For
        // 1, is_from is replaced with "create_tab".
        if (lastPageId != 1)

            BundleUtils2.putIndexedString(new StringBuilder(""),
                    proFlag != 0 ? 0 : 1, bundle, "is_pro");
        else

            bundle.putString(
                    "is_from", "create_tab");

        PaywallManager.getInstance().showStartupPaywall(
                act, bundle);
    }


    /**
     * Forwards the state change to the current editor page.
     */
    @Override
    public final void onStateChanged(String stickerId, boolean enabled) {

        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            if (enabled) editorFragment.replaceShapeSticker(stickerId, editorFragment.stickerView2); // the sheet opened by replace
            else editorFragment.addImageSticker(stickerId, editorFragment.stickerView2, false, 1);
        }

    }

    public final void setEditMode(boolean shouldEdit) {

        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            editorFragment.setEditing(shouldEdit);
        }
    }


    /**
     * A page's selection report for this toolbar: a selected menu block can be copied, so the copy
     * button shows selected; with another item or nothing selected copy is off.
     */
    @Override
    public void updateToolbarState(boolean menuSelected, boolean nothingSelected) {
        updateCopyIcon(menuSelected, false);
    }

    /**
     * Enables or greys out the toolbar's save button.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        if (flipLayoutTwo != null) {
            flipLayoutTwo.setEnabled(enabled);
            flipLayoutTwo.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /**
     * Updates the copy button icon and the copy state.
     */
    public final void updateCopyIcon(boolean disable, boolean enable) {

        // With no frameImage nothing changes, isFirstPage included. Otherwise isFirstPage ends
        // true if either flag is set, but the selected icon shows only for disable.
        if (frameImage != null) {

            if (disable) {
                this.isFirstPage = true;
                frameImage.setImageResource(R.drawable.ic_editor_copy_select);
            } else {

                if (enable) {
                    this.isFirstPage = true;
                }

                else {
                    this.isFirstPage = false;
                }

                frameImage.setImageResource(R.drawable.ic_editor_copy);
            }
        }
    }


    /**
     * Change shadow opacity.
     */
    public final void setShadowOpacity(int shadow) {

        if (hasEditorFragment()) {

            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            MM_StickerView stickerView = editorFragment.stickerView;

            // The shared AppState value is updated only together with a sticker view, so it stays
            // unchanged when none exists.
            if (stickerView != null) {
                AppState.shadowOpacity = shadow;
                stickerView.setStickerShadowOpacity(shadow);
            }
        }

    }


    /**
     * Handle back button press.
     */
    public final void handleBack() {

        // Popups are dismissed without returning, so the same back press still goes on to the
        // steps below.
        if (TextEditorFragment.sharedState != null && TextEditorFragment.sharedState.popupWindow.isShowing()) {
            TextEditorFragment.sharedState.popupWindow.dismiss();
        }

        if (BottomSheetFragment.sharedState != null && BottomSheetFragment.sharedState.popupWindow.isShowing()) {
            BottomSheetFragment.sharedState.popupWindow.dismiss();
        }

        // Each branch from here consumes the press and returns. The order sets priority: bottom
        // bar, colour picker, open panel, copy mode, rotated back stack, then the exit dialog.
        if (bottomRowLayout != null && bottomRowLayout.getVisibility() == View.VISIBLE) {
            hideBottomBar();
            return;
        }

        if (hasEditorFragment() && ((EditorFragment) getCurrentFragment()).colorPicker != null) {
            ((EditorFragment) getCurrentFragment()).removeColorPicker();
            return;
        }

        // Editor and zoom are reset on every press that gets this far, including presses then
        // handled by the panel or copy-mode branches.
        if (hasEditorFragment()) {

            ((EditorFragment) getCurrentFragment()).resetEditor();
            ((EditorFragment) getCurrentFragment()).resetZoom();

        }

        AppState.lastSelection = -1;

        // isBusy is true from the start of the panel's enter animation, so back closes the panel
        // instead of leaving.
        if (isBusy) {
            hideBottomBar();
            restoreSystemBars();
            showOnce();
            return;
        }

        // isFirstPage is set by updateCopyIcon; while it is true, back leaves copy mode rather
        // than the editor.
        if (isFirstPage) {
            resetCopyButton();
            updateLayerButton();
            onCloseEditor();
            if (hasEditorFragment()) {
                ((EditorFragment) getCurrentFragment()).resetStickerViews();
            }
            return;
        }

        FragmentManager fm = getFragmentManager();
        if (isRotated &&
                fm != null &&
                fm.getBackStackEntryCount() > 0) {

            // Cleared before the pop, so the next back press falls through to the later checks
            // instead of popping again.
            isRotated = false;

            fm.popBackStack();
            return;
        }

        // When isFontLoaded or EditorFragment.isTutorialShown is set, only a stop-editing yes/no
        // is offered. Otherwise the user may save as draft, discard or cancel.
        if (isFontLoaded || EditorFragment.isTutorialShown) {
            try {
                // A detached fragment or a dead activity skips the dialog, so the press then has
                // no further effect.
                if (!AppUtils.isContextAlive(activity) ||
                        !isAdded())

                    return;
                AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(activity.getString(R.string.dialog_confirm),
                        activity.getString(R.string.stop_editing_dialog), activity.getString(R.string.yes),
                        activity.getString(R.string.no));
                dialog.listener = new ExitDialogListener(this);
                AppDialog.show(dialog, activity);
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!AppUtils.isContextAlive(activity) ||
                        !isAdded())

                    return;
                AppDialog dialog = ConfirmDialogFragment2.ofOkCancelNeutral(activity.getString(R.string.dialog_confirm),
                        activity.getString(R.string.drafting_dialog_msg), activity.getString(R.string.save_as_draft),
                        activity.getString(R.string.discard), activity.getString(R.string.btn_cancel));

                dialog.listener = new DialogClickListener6(this, 1);
                AppDialog.show(dialog, activity);
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens the options for the selected custom image, menu sticker view or sticker.
     */
    public final void handleStickerTap() {

        if (!hasEditorFragment()) {
            return;
        }

        EditorFragment editorFragment =
                (EditorFragment) getCurrentFragment();

        // =========================================================
        // CUSTOM IMAGE VIEW
        // =========================================================

        MM_CustomImageView customImageView = editorFragment.customImageView;
        // A custom image wins over menu stickers and stickers; only the first match is handled.
        if (customImageView != null) {
            editorFragment.editCustomImage(customImageView);
            return;
        }

        // =========================================================
        // MENU STICKER VIEW
        // =========================================================

        if (editorFragment.menuStickerView != null &&
                editorFragment.menuStickerView.isMenuEnabled &&
                editorFragment.menuStickerView.isMenuActive &&
                editorFragment.menuStickerView.getCurrentMenuStickerView() != null) {

            // All four menu conditions must hold; otherwise the tap falls through to the sticker
            // view.
            editorFragment.edited = true;

            ItemSheetListener controller =
                    editorFragment.menuStickerView.getCurrentMenuStickerView().operationListener;

            // The block's buttons are turned off on its listener before its options open.
            if (controller != null) {
                controller.setButtonsEnabled(false, false);
            }

            editorFragment.fetchAsync(23, editorFragment.menuStickerView.getCurrentMenuStickerView());
            return;
        }

        // =========================================================
        // STICKER VIEW
        // =========================================================

        editorFragment.edited = true;

        // edited is already set by now, so a tap with no sticker view or sticker still marks the
        // page edited.
        if (editorFragment.stickerView == null) {
            return;
        }

        Sticker sticker =
                editorFragment.stickerView.getCurrentSticker();

        if (sticker == null) {
            return;
        }

        // Only DrawableSticker and StickerDrawable open options; other sticker types do nothing
        // further.
        if (sticker instanceof DrawableSticker) {
            editorFragment.applyChange(7, sticker);
        } else if (sticker instanceof StickerDrawable) {
            editorFragment.applyChange(102, sticker);
        }
    }


    /**
     * Starts background removal for the selected custom image or image sticker / drawable layer.
     */
    public final void removeBackground() {
        if (hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) getCurrentFragment();

            // pageIndex is set to 2 on every call, before it is known whether any image will be
            // processed.
            fragment.pageIndex = 2;

            // Any earlier temp file is deleted and its path cleared first. fileCleaner is created
            // on demand.
            if (fragment.tempFilePath != null && fragment.tempFilePath.length() > 0) {

                if (fragment.fileCleaner == null)
                    fragment.fileCleaner = new FileCleaner(fragment.hostActivity);

                fragment.fileCleaner.deleteFile(fragment.tempFilePath);

                fragment.tempFilePath = null;
            }

            // A custom image takes precedence; the sticker path runs only when there is none.
            if (fragment.customImageView != null) {
                try {
                    if (fragment.customImageView.getUrl() != null && fragment.customImageView.getUrl().length() > 0) {
                        fragment.customImageView.getUrl();

                        // The config is a shared singleton, so every field is set again before
                        // each launch.
                        if (BgRemoverConfig.getInstance() != null && AppUtils.isContextAlive(fragment.hostActivity) && AppSettings.getInstance() != null) {

                            BgRemoverConfig config = BgRemoverConfig.getInstance();
                            config.isPro = AppSettings.getInstance().isPurchaseAdFree();
                            config.enabled = true;
                            // The page fragment, not this one, receives the result.
                            config.listener = fragment;
                            config.imagePath = fragment.customImageView.getUrl();
                            config.mode = StorageLocation.INTERNAL;
                            // The app id comes from a string resource. A non-numeric value throws
                            // here, is caught below, and the launch is skipped.
                            config.appId = Integer.parseInt(fragment.getString(R.string.bg_remover_app_id));
                            BgRemoverConfig.openRemover(fragment.hostActivity, null);
                        }

                    }
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
            } else if (fragment.stickerView2 != null) {
                Sticker viewObj = fragment.stickerView2.getCurrentSticker();
                if (viewObj instanceof DrawableSticker || viewObj instanceof DrawableLayer) {
                    try {
                        String extractedPathTemp = viewObj instanceof DrawableLayer ? ((DrawableLayer) viewObj).imageUrl : viewObj.url;
                        if (extractedPathTemp != null && extractedPathTemp.length() > 0) {
                            String stickerUrl;

                            // Asset URLs are not files on disk, so the image is copied into a Temp
                            // folder first. That folder is wiped and recreated each time, keeping
                            // a single copy.
                            if (extractedPathTemp.startsWith("file:///android_asset/")) {
                                // Asset images are copied to a temp folder first
                                String tempDir = fragment.fileCleaner.getRootPath() + "/Temp";
                                fragment.fileCleaner.deleteDirectory(tempDir);
                                fragment.fileCleaner.createDirectory(tempDir);

                                stickerUrl = tempDir + "/" + FileUtils.getFileName(extractedPathTemp);
                                FileUtils.copyAsset(fragment.hostActivity, extractedPathTemp, stickerUrl);

                            } else {
                                stickerUrl = extractedPathTemp;

                            }

                            if (BgRemoverConfig.getInstance() != null && AppUtils.isContextAlive(fragment.hostActivity) && AppSettings.getInstance() != null) {

                                BgRemoverConfig config = BgRemoverConfig.getInstance();
                                config.isPro = AppSettings.getInstance().isPurchaseAdFree();
                                config.enabled = true;
                                config.listener = fragment;
                                config.imagePath = stickerUrl;
                                config.mode = StorageLocation.INTERNAL;
                                config.appId = Integer.parseInt(fragment.getString(R.string.bg_remover_app_id));
                                BgRemoverConfig.openRemover(fragment.hostActivity, null);
                            }
                        }
                    } catch (final Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(String loadCount, AdError errorMessage) {
        if (errorMessage != null) errorMessage.toString();
        if (AppUtils.isContextAlive(activity)) {
            // The second argument is ignored apart from a toString call. The first is shown as the
            // message only when it is non-empty.
            if (loadCount != null && loadCount.length() > 0) {
                Toast.makeText(activity, loadCount, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void onReplaceClicked() {

        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            Sticker selectedSticker = ry.selectedSticker;
            // An image sticker with drawWidth 3 or 4 gets the QR replace choices instead of the
            // general replace flow.
            if (selectedSticker != null && (selectedSticker instanceof DrawableSticker)) {
                int i = selectedSticker.drawWidth;
                if (i == 3 || i == 4) {
                    try {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("Custom QR");
                        arrayList.add("Menu QR");
                        AppDialog dialogFragmentNewInstance = OptionsDialogFragment.newInstance("Replace from", arrayList);
                        dialogFragmentNewInstance.callback = new EditorDialogClickListener(this, 0);
                        // When the activity or fragment is gone, this returns without falling back
                        // to the general replace path.
                        if (AppUtils.isContextAlive(activity) && isAdded()) {
                            AppDialog.showDialog(dialogFragmentNewInstance, activity);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
            }
        }
        if (hasEditorFragment()) {
            EditorFragment ry3 = (EditorFragment) getCurrentFragment();
            if (AppUtils.isContextAlive(ry3.getActivity()) && ry3.isAdded()) {
                // A custom image takes priority over any selected sticker.
                if (ry3.customImageView != null) {
                    ry3.lastAction = 3;
                    ry3.showConfirmDialog();
                    return;
                }
                Sticker sticker = ry3.stickerView2.getCurrentSticker();
                if (sticker != null) {
                    int type = sticker.stickerType;
                    // Types 1 to 3 get a confirm dialog carrying the type, 5 a confirm with action
                    // 0, and 6 a list dialog; any other type does nothing.
                    if (type != 1 && type != 2 && type != 3) {
                        if (type == 5) {
                            ry3.lastAction = 0;
                            ry3.showConfirmDialog();
                            return;
                        } else if (type != 6) {
                            return;
                        } else {
                            FragmentActivity activity = ry3.getActivity();
                            if (AppUtils.isActivityAlive(activity)) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("logo_sticker_type", 6);
                                bundle.putBoolean("sticker_replace", true);
                                bundle.putInt("logo_sticker_type", sticker.stickerType);
                                DialogManager.getInstance().showList(activity, bundle, MenuEditorFragment.this);
                                return;
                            }
                            return;
                        }
                    }
                    FragmentActivity activity2 = ry3.getActivity();
                    if (AppUtils.isActivityAlive(activity2) && ry3.isAdded()) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("sticker_replace", true);
                        bundle2.putInt("logo_sticker_type", sticker.stickerType);
                        DialogManager.getInstance().showConfirm(activity2, bundle2, MenuEditorFragment.this);
                    }
                }
            }
        }
    }

    public final void onQrCodeSaved(String qrCodeFilePath, String qrScanUrl,
                                    QrCodeJson qrCodeJson, boolean fromEditMode) {
        if (pageJsons != null && pageJsons.size() > 0 && currentRecord != null) {
            if (qrCodeJson != null) {
                MultiPageJsonList multiListObj = new MultiPageJsonList();
                multiListObj.setJsonListObjArrayList(pageJsons);
                multiListObj.setExportType(isExportDone);
                multiListObj.setIsOffline(1);
                multiListObj.setShowLastEditDialog(false);
                multiListObj.setQrId(qrScanUrl);

                multiListObj.setQrCodeFilePath(qrCodeFilePath);

                // Timestamps and counters come from the freshly saved QR code, not from
                // currentRecord.
                multiListObj.setCreatedAt(qrCodeJson.getCreatedAt());
                multiListObj.setUpdatedAt(qrCodeJson.getUpdatedAt());
                multiListObj.setUpdateCount(qrCodeJson.getUpdateCount());
                multiListObj.setScanCount(qrCodeJson.getScanCount());
                multiListObj.setPreviewImage(qrCodeJson.getPreviewImage());

                multiListObj.setCreateQr(AppConstants.CREATE_QR_FLAG);
                applyQrExportData(qrCodeFilePath, qrCodeJson);
                if (menuDatabase != null &&
                        getProgressDialog() != null) {
                    // Same store-or-insert rule as processNextPage: -1 or a vanished row leads to
                    // an insert whose id replaces reEditId2.
                    if (reEditId2 != -1) {
                        if (ViewHelpers.existsInProvider(reEditId2,
                                menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                            getProgressDialog().updateDesignJson(reEditId2,
                                    GsonProvider.getGson().toJson(multiListObj));
                        } else {
                            String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                            reEditId2 = Integer.parseInt(insertedId);
                        }
                    } else {
                        String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                        reEditId2 = Integer.parseInt(insertedId);
                    }
                }
                multiListObj.toString();
                // Set only after the database write, so only selectedLabel holds this id, not the
                // stored row.
                multiListObj.setReEdit_Id(reEditId2);
                String stringEogJson = GsonProvider.getGson().toJson(multiListObj);
                MenuTemplate designJson = (MenuTemplate) pageJsons.get(0);
                Objects.toString(designJson);
                if (designJson != null) {
                    String sealImg = designJson.getSampleImg();
                    isSaving = true;
                    hideProgressBar();


                    this.selectedFormat = sealImg;
                    this.selectedLabel = stringEogJson;
                    // Unlike the page-rendering path, which always passes false, the edit-mode
                    // flag is passed through here.
                    this.isUnlocked = fromEditMode;

                    shareImage(sealImg, reEditId2, fromEditMode);
                }
            }
        }
    }

    @Override
    public final void onAdFailedToShow() {
        // When the ad cannot be shown, saving proceeds without it.
        saveImage();
    }

    public final void applyColor(int color) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            ry.edited = true;
            // Nothing is redrawn when the color is unchanged, but the page is still marked as
            // edited.
            if (AppState.selectedColor != color) {
                AppState.selectedColor = color;
                if (ry.stickerView2 != null) {
                    ry.refreshHelper();
                    MM_StickerView stickerView2 = ry.stickerView2;
                    Sticker sticker = stickerView2.getCurrentSticker();
                    if (sticker != null) {
                        if (sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;
                            textSticker.setSolidColor(color);
                            // The layout is rebuilt before invalidating, so the new color is drawn
                            // on the next frame.
                            textSticker.buildLayout();
                            ry.stickerView2.postInvalidate();
                            ry.applyChange(11, sticker);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the alignment code (1 left, 2 center, 3 right, 4 justify) in AppState.alignment and
     * sets it on the selected text sticker, which is rebuilt, redrawn and saved like a color change.
     */
    public final void applyAlignment(int align) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            AppState.alignment = align;
            if (ry.stickerView2 != null) {
                ry.refreshHelper();
                Sticker sticker = ry.stickerView2.getCurrentSticker();
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setAlignment(align);
                    textSticker.buildLayout();
                    ry.stickerView2.postInvalidate();
                    ry.applyChange(11, sticker);
                }
            }
        }
    }

    public final void requestStoragePermission() {
        if (AppUtils.isContextAlive(activity)) {
            if (isAdded()) {
                final ArrayList arrayList = UiUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
                // The write permission is requested only below Android 10 (API 29). The list
                // returned by singletonList must accept additions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // onSameThread delivers the permission callbacks on the calling thread.
                Dexter.withContext(activity).withPermissions(arrayList).withListener(new PermissionCallback(MenuEditorFragment.this, 5)).withErrorListener(new AppCallbacks(3)).onSameThread().check();
            }
        }
    }

    public final void applyStickerOption(int styleMode, GradientColor gradientColor, int shader) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            ry.applyColorStyle(styleMode, gradientColor, shader);
        }
    }

    public final void deselectTextSticker() {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            if (AppUtils.isContextAlive(ry.getActivity()) && ry.isAdded()) {
                // Only text stickers are deselected; other selections stay.
                if (ry.stickerView2 != null && ry.stickerView2.getCurrentSticker() != null && (ry.stickerView2.getCurrentSticker() instanceof TextSticker)) {
                    ry.stickerView2.deselectSticker(false);
                }
            }
        }
    }

    public final void onPickerSelected(int option) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            ry.getClass();
            // Option 1 opens the color dialog and option 2 the picker in mode 7, both only for
            // ad-free purchasers; others just send an event. Option 3 resets the style to 0. Any
            // other option is ignored.
            if (option != 1) {
                if (option != 2) {
                    if (option == 3) {
                        ry.removeColorPicker();
                        AppState.selectedStyle = 0;
                        ry.applyColorStyle(0, null, 1);
                        return;
                    }
                    return;
                } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                    ry.openColorPicker(7);
                    return;
                } else {
                    ry.openProFeature("canvas_picker");
                    return;
                }
            }
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                ry.removeColorPicker();
                ry.showColorDialog(7);
            } else {
                ry.openProFeature("color_picker");
            }
        }
    }


    // Renders the pages one by one; after the last page the design is stored and shared.
    public final void processNextPage() {
        EditorFragment ry;
        // Each call handles one page; once renderedPages reaches the page count, the design is
        // stored and shared. With no pages, only the progress bar is hidden.
        if (pageAdapter == null) {
            return;
        }
        pageAdapter.fragments.size();
        if (pageAdapter.fragments.size() > 0) {
            if (renderedPages < pageAdapter.fragments.size()) {
                ry = (EditorFragment) pageAdapter.getItem(renderedPages);

                // The counter is advanced before the call, so setupViewsForMode receives a 1-based
                // page number: the first page (index 0) is passed as 1.
                renderedPages = 1 + renderedPages;
                // Quality choice 4 renders every page as quality 2; it differs only in what
                // happens after the last page, where it reloads samples instead of saving and
                // sharing.
                if (qualityChoice == 4) {
                    ry.setupViewsForMode(printChoice, 2, renderedPages);
                } else {
                    ry.setupViewsForMode(printChoice, qualityChoice, renderedPages);
                }

            } else {
                if (qualityChoice == 4) {
                    reloadSamples();
                }

                else {
                    if (pageJsons != null && pageJsons.size() > 0) {
                        if (currentRecord != null) {
                            MultiPageJsonList multiListObj = new MultiPageJsonList();
                            multiListObj.setJsonListObjArrayList(pageJsons);
                            multiListObj.setExportType(exportType);
                            multiListObj.setIsOffline(1);
                            multiListObj.setShowLastEditDialog(false);


                            // Falls back to an empty string when the record has no QR id or file
                            // path.
                            multiListObj.setQrId(currentRecord != null
                                    && currentRecord.getQrId() != null
                                    ? currentRecord.getQrId() : "");
                            multiListObj.setQrCodeFilePath(
                                    currentRecord != null
                                            && currentRecord.getQrCodeFilePath() != null
                                            ? currentRecord.getQrCodeFilePath() : ""
                            );

                            multiListObj.setCreatedAt(currentRecord.getCreatedAt());
                            multiListObj.setUpdatedAt(currentRecord.getUpdatedAt());
                            multiListObj.setUpdateCount(currentRecord.getUpdateCount());
                            multiListObj.setScanCount(currentRecord.getScanCount());
                            multiListObj.setPreviewImage(currentRecord.getPreviewImage());

                            multiListObj.setCreateQr(AppConstants.CREATE_QR_FLAG);


                            // Without a database holder or progress dialog, nothing is stored and
                            // reEditId2 keeps its old value, possibly -1, for the share below.
                            if (menuDatabase != null &&
                                    getProgressDialog() != null) {
                                // A reEditId2 of -1 means no stored row yet. If the remembered row
                                // no longer exists in the provider, a new row is inserted and its
                                // id is adopted, so an update never targets a missing row.
                                if (reEditId2 != -1) {
                                    if (ViewHelpers.existsInProvider(reEditId2,
                                            menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                                        getProgressDialog().updateDesignJson(reEditId2,
                                                GsonProvider.getGson().toJson(multiListObj));
                                    } else {
                                        String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                                        // insertDesign must return a decimal id string, or
                                        // parseInt throws NumberFormatException.
                                        reEditId2 = Integer.parseInt(insertedId);
                                    }
                                } else {
                                    String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                                    reEditId2 = Integer.parseInt(insertedId);
                                }
                            }
                            // This is set after the row was written, so the stored JSON does not
                            // carry this id; only selectedLabel does.
                            multiListObj.setReEdit_Id(reEditId2);
                            multiListObj.toString();

                            String stringEogJson = GsonProvider.getGson().toJson(multiListObj);
                            // The first entry of pageJsons must be a MenuTemplate; its sample
                            // image is what gets shared for the whole design.
                            MenuTemplate designJson = (MenuTemplate) pageJsons.get(0);
                            Objects.toString(designJson);
                            if (designJson != null) {
                                String sealImg = designJson.getSampleImg();
                                isSaving = true;
                                hideProgressBar();


                                this.selectedFormat = sealImg;
                                this.selectedLabel = stringEogJson;
                                this.isUnlocked = false;

                                shareImage(sealImg, reEditId2, false);
                            }
                        }
                    }
                }

            }
        } else
            hideProgressBar();
    }


    /**
     * After a Google sign-in, the next step depends on isPaused and then on authRequestCode. A
     * code other than 400 or 404 does nothing.
     */
    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo info, SignInAction i) {
        if (isPaused) {
            // These three choices are assigned before saveImage() runs, so the save sees the new
            // values.
            dimensionChoice = 1;
            printChoice = 2;
            isExportDone = 2;
            saveImage();
            // A QR code is requested only when a record exists and its QR id is null or empty.
            if (currentRecord != null && (currentRecord.getQrId() == null || currentRecord.getQrId().isEmpty())) {
                requestQrCode();
            }
            if (currentRecord != null) currentRecord.getQrId();
            Dialog dialog = bottomSheet;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (authRequestCode == 400) {
                uploadPages();
            } else if (authRequestCode == 404) {
                // Any failure while opening the picker is printed and swallowed, so the sign-in
                // callback never throws from here.
                try {
                    FragmentActivity activity = getActivity();
                    // The picker is shown only while the host activity is still alive.
                    if (AppUtils.isActivityAlive(activity)) {
                        DialogManager.getInstance().showItemPicker(activity, 0, pageFiles, MenuEditorFragment.this);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onErrorWithException(Exception e, SignInAction i, AuthAction au, String provider, boolean de) {

    }

    @Override
    public final void onGoogleServiceNotSupport(boolean proFlag) {
    }


    /**
     * Only tablets react here. The bottom sheet is resized, and the toolbar weight sum is set to 4
     * in landscape or 3 in portrait.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils.isTablet(activity)) {
            Dialog dialog = bottomSheet;
            // A resize needs a sheet that is showing, a live context and a fragment that is still
            // added.
            if (dialog != null && dialog.isShowing() && AppUtils.isContextAlive(activity) && bottomSheet != null && isAdded()) {
                AppUtils.expandBottomSheet(activity, bottomSheet);
            }
            if (toolbarLayout != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    toolbarLayout.setWeightSum(4.0F);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    toolbarLayout.setWeightSum(3.0F);
                }
            }
        }
    }


    /**
     * The activity field is dereferenced at once, so it must be set before onCreate runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is global static state, and it stays true after this fragment is gone.
        Constants.FLAG_FROM_RESTORE = true;
        // With ADJUST_PAN the window pans to keep the focused field visible instead of resizing,
        // so the editor layout keeps its size when the keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        prefs = new ImageLoader(activity);
        dbHelper = new PurchaseAnalytics();
        menuDatabase = new ContentResolverHolder(activity);
        fileCleaner = new FileCleaner(activity);
        FirebaseCrashlytics.getInstance().log("vT");
        pdfHelper = new MenuHelper(activity, getActivity());
        adConfig = new QrCodeJson();
        pageIndex = 0;
        // exported holds the count before this visit, and the stored count is one higher. Example:
        // stored 4 gives exported 4 and writes 5. apply() writes asynchronously.
        exported = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("editor_screen_open_count", 0);
        AppSettings settings = AppSettings.getInstance();
        int visitCount = exported + 1;
        ((SharedPreferences.Editor) settings.editor).putInt("editor_screen_open_count", visitCount);
        ((SharedPreferences.Editor) settings.editor).apply();
        // The shared bitmap list is emptied every time this fragment is created. Any other holder
        // of that list sees it empty afterwards.
        ArrayList cache = BitmapCache.instance.bitmaps;
        if (cache != null && cache.size() > 0) {
            cache.clear();
        }
        pageAdapter = new FragmentListAdapter(getChildFragmentManager(), getLifecycle());
        Bundle back = getArguments();
        if (back != null) {
            // If the key is absent, getInt returns 0 rather than -1, so the lookup below runs with
            // id 0.
            reEditId2 = back.getInt("re_edit_id");
            // The stored design is preferred only when re-editing and the lookup finds it. Every
            // other path falls back to the serialized record in the arguments.
            if (getProgressDialog() != null) {
                if (reEditId2 != -1) {
                    MultiPageJsonList tempRecord2 = getProgressDialog().getDesignById(reEditId2);
                    if (tempRecord2 != null) {
                        currentRecord = tempRecord2;
                    } else {
                        currentRecord = (MultiPageJsonList) back.getSerializable("multiple_page_json_obj");
                    }
                } else {
                    currentRecord = (MultiPageJsonList) back.getSerializable("multiple_page_json_obj");
                }
            } else {
                currentRecord = (MultiPageJsonList) back.getSerializable("multiple_page_json_obj");
            }
            currentRecord.getQrId();
            currentRecord.getQrCodeFilePath();
            if (currentRecord != null) {
                currentRecord.setShowLastEditDialog(true);
            }
            // A missing key gives 0. Only the value 1 changes the analytics payload below.
            lastPageId = back.getInt("is_custom_design");
            isFirstVisit = back.getBoolean("is_fresh_card");
            isFontLoaded = back.getBoolean("is_come_from_my_design", false);
            isAnimating = back.getBoolean("is_poster_qr", false);
            isHdMode = back.getInt("page_position", 0);
            categoryName = back.getString("category_name");
            templateName = back.getString("template_name");
            isFrom = back.getString("is_from");
            searchText = back.getString("search_text");
            templateType = back.getString("template_type");
            templateId = back.getInt("json_id");
            proFlag = back.getInt("is_free_template");
            ratio = back.getString("ratio");
            designName = back.getString("name");
        }
        // Both handlers are created on the thread running onCreate, so their posts run on that
        // thread's looper.
        handler2 = new Handler();
        handler3 = new Handler();

        adTask = new MenuEditorRunnable(this, 3);
        // The open event is logged only when the is_come_from_my_design argument was absent or
        // false.
        if (!isFontLoaded) {
            Bundle bundle = new Bundle();
            // Null or empty strings are left out of the event. A templateId of 0 is treated as
            // absent.
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (templateId != 0) {
                bundle.putString("template_id", templateId + "");
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (designName != null && !designName.isEmpty()) {
                bundle.putString("name", designName);
            }
            if (ratio != null && !ratio.isEmpty()) {
                bundle.putString("ratio", ratio);
            }
            // This is always sent. A missing argument gives "0".
            bundle.putString("is_cyo", lastPageId + "");

            // When the design is custom (lastPageId == 1), is_from is overwritten with
            // "create_tab" and is_pro is not sent. Otherwise the value is inverted:
            // is_free_template 1 gives is_pro "0", and 0 gives "1".
            if (lastPageId != 1) {
                if (proFlag != 0) {
                    bundle.putString("is_pro", "0");
                } else {
                    bundle.putString("is_pro", "1");
                }
            } else {
                bundle.putString("is_from", "create_tab");
            }
            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_editor_screen", bundle);
        }
    }


    /**
     * This only binds views and attaches no listeners. Every field bound here is either nulled in
     * onDestroyView or outlives the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_editor_new, container, false);
        flipLayoutTwo = view.findViewById(R.id.btnSave);
        rootLayout2 = view.findViewById(R.id.layTitle);
        layerImage = view.findViewById(R.id.btnLayer);
        lineImage = view.findViewById(R.id.btnUndo);
        frontImage = view.findViewById(R.id.btnRedo);
        gridImage = view.findViewById(R.id.btnShowSample);
        frameImage = view.findViewById(R.id.btnCopy);
        pageImage = view.findViewById(R.id.btnClose);
        cropImage = view.findViewById(R.id.bg_img_view);
        // The text panel starts hidden.
        stickerContainer = view.findViewById(R.id.layoutTextFragment);
        stickerContainer.setVisibility(View.GONE);
        optionRowThree = view.findViewById(R.id.btnAddMenu);
        optionRowOne = view.findViewById(R.id.btnAddText);
        optionRowFour = view.findViewById(R.id.btnAddImage);
        optionRowTwo = view.findViewById(R.id.btnText);
        optionRowFive = view.findViewById(R.id.btnSticker);
        optionRowTen = view.findViewById(R.id.btnGraphics);
        optionRowEleven = view.findViewById(R.id.btnShapes);
        optionRowTwelve = view.findViewById(R.id.btnTextArt);
        optionRowThirteen = view.findViewById(R.id.btnMyArt);
        optionRowSix = view.findViewById(R.id.btnBackground);
        optionRowSeven = view.findViewById(R.id.btnMenuQR);
        optionRowEight = view.findViewById(R.id.btnCustomQR);
        optionRowNine = view.findViewById(R.id.btnBackgroundImage);

        pageRecycler = view.findViewById(R.id.layerListView);
        backImage = view.findViewById(R.id.btnCloseLayer);
        toolbarLayout = view.findViewById(R.id.layLayers);

        layerGuideIcon = view.findViewById(R.id.btn_layer_guide);
        toolbarRelativeThree = view.findViewById(R.id.layer_guide);
        skipButton = view.findViewById(R.id.btn_skip);
        secondaryButton = view.findViewById(R.id.btn_next);
        tertiaryButton = view.findViewById(R.id.btn_done);
        primaryIcon = view.findViewById(R.id.btnCanvasZoomOut);
        secondaryIcon = view.findViewById(R.id.btnCanvasZoomIn);
        bottomRowLayout = view.findViewById(R.id.layTextBullet);
        tertiaryIcon = view.findViewById(R.id.btnBulletNone);
        quaternaryIcon = view.findViewById(R.id.btnBullet1);
        quinaryIcon = view.findViewById(R.id.btnBullet2);
        senaryIcon = view.findViewById(R.id.btnBullet3);
        octonaryIcon = view.findViewById(R.id.btnBullet4);
        denaryIcon = view.findViewById(R.id.btnBullet5);
        rotateIcon = view.findViewById(R.id.btnBullet6);
        flipIcon = view.findViewById(R.id.btnBullet7);
        lockIcon = view.findViewById(R.id.btnBullet8);
        deleteIcon = view.findViewById(R.id.btnBullet9);
        copyIcon = view.findViewById(R.id.btnBullet10);
        layerIcon = view.findViewById(R.id.btnBullet11);
        lineIcon = view.findViewById(R.id.btnBullet12);
        shapeIcon = view.findViewById(R.id.btnBullet13);
        stickerIcon = view.findViewById(R.id.btnBullet14);
        toggleIcon = view.findViewById(R.id.btnBullet15);
        textIcon = view.findViewById(R.id.btnBullet16);
        photoIcon = view.findViewById(R.id.btnBullet17);
        zoomIcon = view.findViewById(R.id.btnBullet18);
        gravityIcon = view.findViewById(R.id.btnBullet19);
        blurIcon = view.findViewById(R.id.btnBullet20);
        shadowIcon = view.findViewById(R.id.btnBullet21);
        outlineIcon = view.findViewById(R.id.btnBullet22);
        glowIcon = view.findViewById(R.id.btnBullet23);
        bulletCloseIcon = view.findViewById(R.id.btnBulletClose);
        filterLabel = view.findViewById(R.id.txtBulletsProLable);
        pagePager = view.findViewById(R.id.editorViewpager);
        pagerIndicator = view.findViewById(R.id.pageIndicator);
        pageCountText = view.findViewById(R.id.txtNoOfPages);
        shareIcon = view.findViewById(R.id.btnAddPage);
        nextIcon = view.findViewById(R.id.btnPageNext);
        backIcon = view.findViewById(R.id.btnPagePrevious);
        rootLayout = view.findViewById(R.id.layPageIndicator);
        toolbarLayoutTwo = view.findViewById(R.id.layClickView);
        toolbarRelativeTwo = view.findViewById(R.id.layMain);
        bottomLayout = view.findViewById(R.id.btnWaterMark);
        return view;
    }



    /**
     * releaseResources() runs here and again in onDetach during a normal teardown, so it must
     * tolerate a second call.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
        releaseResources();
    }


    /**
     * The fragment outlives its view. Listeners and references are dropped here so the destroyed
     * view hierarchy is not kept reachable through these fields.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (pageImage != null) {
            pageImage.setOnClickListener(null);
            pageImage = null;
        }
        if (frameImage != null) {
            frameImage.setOnClickListener(null);
            frameImage = null;
        }

        if (gridImage != null) {
            gridImage.setOnClickListener(null);
            gridImage = null;
        }
        if (layerImage != null) {
            layerImage.setOnClickListener(null);
            layerImage = null;
        }
        if (lineImage != null) {
            lineImage.setOnClickListener(null);
            lineImage = null;
        }
        if (frontImage != null) {
            frontImage.setOnClickListener(null);
            frontImage = null;
        }

        if (flipLayoutTwo != null) {
            flipLayoutTwo.setOnClickListener(null);
            flipLayoutTwo = null;
        }
        if (filterLabel != null) {
            filterLabel.setOnClickListener(null);
            filterLabel = null;
        }
        if (backImage != null) {
            backImage.setOnClickListener(null);
            backImage = null;
        }

        // Child views are removed before the reference is dropped, so they are released along with
        // their container.
        if (stickerContainer != null) {
            stickerContainer.removeAllViews();
            stickerContainer = null;
        }
        if (pageRecycler != null) {
            // Detaching the adapter makes the RecyclerView remove its item views, so the adapter
            // no longer holds views from the destroyed hierarchy.
            pageRecycler.setAdapter(null);
            pageRecycler = null;
        }
        if (toolbarLayout != null) {
            toolbarLayout.removeAllViews();
            toolbarLayout = null;
        }
        if (optionRowOne != null) {
            optionRowOne.removeAllViews();
            optionRowOne = null;
        }
        if (optionRowTwo != null) {
            optionRowTwo.removeAllViews();
            optionRowTwo = null;
        }
        if (optionRowThree != null) {
            optionRowThree.removeAllViews();
            optionRowThree = null;
        }
        if (optionRowFour != null) {
            optionRowFour.removeAllViews();
            optionRowFour = null;
        }

        if (optionRowFive != null) {
            optionRowFive.removeAllViews();
            optionRowFive = null;
        }

        if (optionRowSix != null) {
            optionRowSix.removeAllViews();
            optionRowSix = null;
        }
        if (optionRowNine != null) {
            optionRowNine.removeAllViews();
            optionRowNine = null;
        }
        if (optionRowTen != null) {
            optionRowTen.removeAllViews();
            optionRowTen = null;
        }
        if (optionRowEleven != null) {
            optionRowEleven.removeAllViews();
            optionRowEleven = null;
        }
        if (optionRowTwelve != null) {
            optionRowTwelve.removeAllViews();
            optionRowTwelve = null;
        }
        if (optionRowThirteen != null) {
            optionRowThirteen.removeAllViews();
            optionRowThirteen = null;
        }
        if (cropImage != null) {
            cropImage = null;
        }

        if (toolbarRelativeThree != null) {
            toolbarRelativeThree.setOnClickListener(null);
            toolbarRelativeThree = null;
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(null);
            skipButton = null;
        }
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(null);
            secondaryButton = null;
        }

        if (tertiaryButton != null) {
            tertiaryButton.setOnClickListener(null);
            tertiaryButton = null;
        }

        if (secondaryIcon != null) {
            secondaryIcon.setOnClickListener(null);
            secondaryIcon = null;
        }
        if (primaryIcon != null) {
            primaryIcon.setOnClickListener(null);
            primaryIcon = null;
        }

        if (bottomRowLayout != null) {
            bottomRowLayout.setOnClickListener(null);
            bottomRowLayout = null;
        }

        if (rootLayout2 != null) {
            rootLayout2 = null;
        }

    }


    /**
     * The spinner of the editor's long steps (saving, export, sign-out, ads). It is built once
     * and reused; a new message is applied each time it is shown.
     */
    public android.app.ProgressDialog progressBarDialog;

    public final void showProgressDialog(String message) {
        // Needs a live activity and an attached fragment, like every other dialog here.
        if (!AppUtils.isContextAlive(getActivity()) || !isAdded()) return;
        if (progressBarDialog == null) {
            progressBarDialog = new android.app.ProgressDialog(getActivity(), R.style.RoundedProgressDialog);
            progressBarDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progressBarDialog.setIndeterminate(true);
            progressBarDialog.setCancelable(false);
        }
        progressBarDialog.setMessage(message);
        if (!progressBarDialog.isShowing()) {
            progressBarDialog.show();
        }
    }

    public final void hideProgressDialog() {
        if (progressBarDialog != null && progressBarDialog.isShowing()) {
            try {
                progressBarDialog.dismiss();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void showProgressBar(String message) {
        showProgressDialog(message);
    }

    public final void hideProgressBar() {
        hideProgressDialog();
    }

    /**
     * Sets the list marker of the selected text sticker and rebuilds its text from the raw text.
     * An empty marker removes the list. AppState.bullet keeps the marker for the next text, and
     * the change is recorded like the other text edits.
     */
    public final void applyBulletLabel(String bullet) {
        if (!hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        if (editor.stickerView2 == null) return;
        Sticker currentSticker = editor.stickerView2.getCurrentSticker();
        if (!(currentSticker instanceof TextSticker)) return;
        TextSticker textSticker = (TextSticker) currentSticker;
        AppState.bullet = bullet;
        textSticker.bullet = bullet;
        if (bullet == null || bullet.isEmpty()) {
            // applyBullet leaves the text alone without a marker, so the raw text is restored here.
            if (textSticker.rawText != null) {
                textSticker.text = textSticker.rawText;
            }
        } else {
            textSticker.applyBullet();
        }
        textSticker.buildLayout();
        editor.stickerView2.postInvalidate();
        editor.applyChange(11, currentSticker);
    }

    /**
     * Shows the quality row of the chosen export format: JPEG (1) offers 70, 80 and 100, PDF (3)
     * normal or high quality, PNG (2) and QR (4) none. The current choice is highlighted.
     */
    public final void applyExportFormat(int format) {
        if (!isAdded()) return;
        boolean jpeg = format == 1;
        boolean pdf = format == 3;
        if (alignLayout != null) alignLayout.setVisibility(jpeg ? View.VISIBLE : View.GONE);
        if (decaLayout != null) decaLayout.setVisibility(jpeg ? View.VISIBLE : View.GONE);
        if (nonaryLayout != null) nonaryLayout.setVisibility(pdf ? View.VISIBLE : View.GONE);
        if (qualityTextLayout != null) qualityTextLayout.setVisibility(jpeg || pdf ? View.VISIBLE : View.GONE);
        if (boldTypeface == null) return;
        TextView selected = null;
        if (jpeg) {
            // qualityIndex holds the JPEG quality in percent; anything but 70 and 100 shows 80.
            selected = qualityIndex == 70 ? titleLabel : (qualityIndex == 100 ? priceLabel : subtitleLabel);
        } else if (pdf) {
            selected = pageLabel == 1 ? countLabel : titleText;
        }
        if (selected != null) {
            if (selected == titleLabel || selected == countLabel) {
                selected.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
            } else if (selected == priceLabel || selected == titleText) {
                selected.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
            } else {
                selected.setBackgroundColor(getResources().getColor(R.color.color_export_bg_selected));
            }
            selected.setTypeface(boldTypeface);
        }
    }

    /**
     * Shows the dimension row (original or HD size) and its title for image exports; PDF hides
     * it and uses its own quality row.
     */
    public final void showDimensionOptions(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (dimensionLayout != null) dimensionLayout.setVisibility(visibility);
        if (colorLabel != null) colorLabel.setVisibility(visibility);
        if (dimensionLabel != null) dimensionLabel.setVisibility(visibility);
    }

    /**
     * Opens the QR code dialog for a design that has no QR id yet. The pages are being rendered
     * by then; reloadSamples hands the files to the visible dialog, which uploads them.
     */
    public final void requestQrCode() {
        try {
            FragmentActivity act = getActivity();
            if (AppUtils.isActivityAlive(act)) {
                DialogManager.getInstance().showItemPicker(act, 0, pageFiles, MenuEditorFragment.this);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Turns the shadow of the selected sticker on or off; AppState keeps the choice.
     */
    public final void setShadowEnabled(boolean enabled) {
        if (!hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        AppState.shadowEnabled = enabled;
        if (editor.stickerView2 == null) return;
        Sticker currentSticker = editor.stickerView2.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setShadowEnabled(enabled);
        editor.stickerView2.invalidate();
        editor.applyChange(11, currentSticker);
    }

    /**
     * Applies the shadow values kept in AppState (blur radius, opacity and colour) to the
     * selected sticker.
     */
    public final void applyShadow() {
        if (!hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        MM_StickerView stickerView = editor.stickerView2;
        if (stickerView == null || stickerView.getCurrentSticker() == null) return;
        stickerView.setStickerShadowRadius((int) AppState.shadowRadius);
        stickerView.setStickerShadowOpacity(AppState.shadowOpacity);
        String color = AppState.shadowColor;
        if (color != null && !color.isEmpty()) {
            try {
                stickerView.setStickerShadowColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the page sheet (AddPageDialogFragment) with the open design, where pages are added,
     * copied, moved and deleted.
     */
    public final void addNewPage() {
        FragmentActivity act = getActivity();
        if (!AppUtils.isContextAlive(act) || !isAdded()) return;
        Bundle bundle = new Bundle();
        if (currentRecord != null) {
            bundle.putSerializable("multiple_page_json_obj", currentRecord);
        }
        DialogManager.getInstance().showConsent(act, bundle, this);
    }

    /**
     * After a sign-out the stored designs lose their QR menus (onGoogleSignOut); the open design
     * follows, so its next QR export makes a new QR code.
     */
    public final void refreshLoginState() {
        MultiPageJsonList record = currentRecord;
        if (record != null && record.getQrId() != null && !record.getQrId().isEmpty()) {
            record.setExportType(0);
            record.setQrCodeFilePath("");
            record.setQrId("");
            record.setCreatedAt("");
            record.setUpdatedAt("");
            record.setUpdateCount(0);
            record.setScanCount(0);
            record.setPreviewImage("");
        }
        if (qrCodeLabel != null && isAdded()) {
            qrCodeLabel.setText(getString(R.string.qr_code));
        }
    }

    /**
     * Adds the image at path (a QR code picked or generated in the QR sheets) to the current page
     * as a new image sticker.
     */
    public final void addImageSticker(String path, boolean isQrCode) {
        if (path == null || path.isEmpty() || !hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        editor.edited = true;
        editor.addImageSticker(path, editor.stickerView2, isQrCode, 1);
    }

    /**
     * The line-spacing slider was set from code: the value already matches AppState, so only the
     * selected text is redrawn.
     */
    public final void onProgrammaticProgressChange() {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            if (editor.stickerView2 != null) {
                editor.stickerView2.postInvalidate();
            }
        }
    }

    /**
     * A page thumbnail was rebuilt into BitmapCache; the open page sheet shows it.
     */
    public final void refreshContent() {
        FragmentActivity act = getActivity();
        if (!AppUtils.isContextAlive(act)) return;
        Fragment fragment = act.getSupportFragmentManager().findFragmentByTag(AddPageDialogFragment.class.getName());
        if (fragment instanceof AddPageDialogFragment) {
            AddPageDialogFragment sheet = (AddPageDialogFragment) fragment;
            if (sheet.adapter != null) {
                sheet.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A menu block was edited on the page: its theme (menu_theme_json in args) is shown in the
     * open menu theme panel.
     */
    public final void updateArguments(Bundle args) {
        FragmentActivity act = getActivity();
        if (args == null || !AppUtils.isContextAlive(act) || !isAdded()) return;
        MenuThemeFragment menuThemeFragment = (MenuThemeFragment) act.getSupportFragmentManager().findFragmentByTag(MenuThemeFragment.class.getName());
        if (menuThemeFragment != null) {
            menuThemeFragment.updateThemeData(args);
        }
    }


    /**
     * This can follow onDestroy, so releaseResources() may already have run.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }
}
