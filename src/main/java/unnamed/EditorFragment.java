/*
 * Hosts one editable menu page. onCreate reads its MenuTemplate from the arguments, onCreateView
 * stacks the background and sticker layers in a zoomable card, and onViewCreated fits the card to
 * the page's ratio and posts UiTask(28) to place the JSON. Most edits reach templateJson through
 * applyChange, fetchAsync or updateFrameJson, which push a copy of the prior page onto undoStack
 * and clear redoStack. Undo and redo swap copies between the stacks, and reloadPage rebuilds every
 * layer. Picked images come back through onActivityResult, routed by lastAction, and decode on
 * worker threads. Export saves on worker threads, then onPageSaved hands a copy of the page to the
 * host, or writePdf writes the PDF.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.menu.maker.R;
import com.menu.maker.ui.fragment.trust.ScalableImageViewNEW;
import com.menu.maker.ui.view.sticker.BorderView;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * One page of the menu editor: MenuEditorFragment's pager holds one EditorFragment per page, each
 * with its own canvas. The page is built in code: a zoom frame holding the page card, and in the
 * card, bottom to top, the background image, the frame-image layer, the overlay (drawable) layer,
 * the main sticker layer (images, SVGs and texts), the menu-block layer and the selection border.
 * The page's JSON (a MenuTemplate) comes in the arguments under "json_obj"; UiTask(28) places its
 * background and stickers once the card is laid out. Changes are kept in {@link #templateJson}
 * and an undo/redo history of its copies.
 */
public class EditorFragment extends BaseFragment2 {

    /**
     * Scale handed to the sticker layers when saved stickers are placed.
     */
    public static float baseScale = 1.0f;
    /**
     * Set once the editor's tutorial has been shown in this session.
     */
    public static boolean isTutorialShown = false;
    /**
     * How the last picker was opened (1 = from the effect panel).
     */
    public static int openMethod = 0;

    // ------------------------------------------------------------------ page views

    public MM_ZoomLayout zoomLayout;
    /**
     * The page card: every layer below is a child of it, so it is what gets rendered on export.
     */
    public FrameLayout cardView;
    public View textContainer;
    public View canvasContainer;
    /**
     * The bottom view of the card, set to CENTER_CROP; colour, gradient, texture and image
     * backgrounds are all applied to it, and backgroundLayout refers to the same object.
     */
    public ScalableImageViewNEW scalableImageView;
    /**
     * The sticker layers: frame images, overlay drawables, main stickers and menu blocks.
     */
    public MM_StickerView frameStickerView;
    public MM_StickerView stickerView;
    public MM_StickerView stickerView2;
    public MM_StickerView menuStickerView;
    public BorderView borderView;
    public View canvasLayout;
    public View backgroundLayout;
    public ImageView overlayImageView;
    public ImageView imageView;
    public View guideView;
    /**
     * Same TextView as backgroundPanel2, built in onCreateView; updatePanelVisibility shows or
     * hides it through backgroundPanel2 according to the purchase state.
     */
    public View watermarkView;
    /**
     * Watermark views, sized to the zoom by ZoomScaleUpdater when present.
     */
    public View bgImageView;
    public View actionButton;
    public View redoButton;
    public View bottomLayout;
    public View backgroundPanel2;

    // ------------------------------------------------------------------ host and helpers

    public MenuEditorFragment editorCallback;
    /**
     * Created in onCreate only when there is a host activity; loadBackgroundImage does nothing
     * while it is null.
     */
    public ImageLoader imageLoader;
    public FileCleaner fileCleaner;
    /**
     * Closed by dismissProgressDialog when frame loads finish, on hideProgress and on view
     * teardown; an exception while closing is caught and printed.
     */
    public ProgressDialog progressDialog;
    /**
     * A main-thread handler used to post work back from worker threads; getHandler recreates it if
     * it is null.
     */
    public Handler backgroundHandler;
    public DeferredAction backgroundTask;
    public EditorToolsFragment toolsFragment;
    public ThemeBottomSheetFragment progressTracker;
    /**
     * A page-local adapter that refreshStickerList notifies as well as the host's own layer
     * adapter.
     */
    public RecyclerView.Adapter stickerPicker;
    public View colorPicker;

    // ------------------------------------------------------------------ the page's JSON

    /**
     * The page as it is being edited; previewMenuJson is the same page as it was handed in, whose
     * size is the output size.
     */
    public MenuTemplate templateJson;
    /**
     * onCreate sets it to the same object as templateJson; exportTemplate reads only its save file
     * path.
     */
    public MenuTemplate previewMenuJson;
    /**
     * From the "page_number" argument; exportTemplate uses it as this page's slot in the host's
     * pageJsons.
     */
    public int pageNumber = 0;
    public int pageIndex = 0;
    /**
     * The canvas size that the JSON's positions refer to.
     */
    public float canvasWidth;
    public float canvasHeight;
    /**
     * Ids given to placed items, counted up as they are added.
     */
    public int activeTab = 0;
    /**
     * Frame images to load and frame images loaded so far.
     */
    public int strokeWidth = 0;
    /**
     * Incremented by onLoadFinished and countFrameLoad and compared with strokeWidth; reloadPage
     * sets both back to 0.
     */
    public int activeStep = 0;
    /**
     * Cleared by reloadPage before the page JSON is placed again.
     */
    public ArrayList frameItems = new ArrayList();
    public ArrayList filterList = new ArrayList();
    public ArrayList recentColors = new ArrayList();

    // ------------------------------------------------------------------ analytics (arguments)

    public String categoryName;
    /**
     * Like categoryName, these strings come straight from the arguments, and openProFeature adds
     * each one that is non-empty to the paywall bundle.
     */
    public String templateId;
    public String templateName;
    public String isFrom;
    public String searchText;
    public String templateType;
    public String designName;
    public String ratio;
    public String isCyo;
    /**
     * Parsed from the string argument "is_pro"; collectProFeatures treats 1 as a pro template when
     * is_cyo allows it.
     */
    public int isProTemplate;

    // ------------------------------------------------------------------ background

    public PageBackground backgroundSettings = new PageBackground();
    /**
     * Empty for colour and gradient backgrounds; applyBackgroundImage sets it to the image
     * address. backgroundSettings holds the rest of the working background, and applyChange(12)
     * copies it into the JSON.
     */
    public String backgroundPath = "";
    /**
     * The background as loaded, the blurred/filtered copy shown, and work copies.
     */
    public Bitmap backgroundBitmap3;
    public Bitmap blendBitmap;
    public Bitmap croppedBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap cachedBitmap;
    public Bitmap sampleBitmap;
    public Bitmap overlayBitmap;
    /**
     * The GPU filter chain for the background and the filters it can run. rotation holds the last
     * mapped filter intensity.
     */
    public GPUImage exportTask;
    public float rotation;
    public GPUImageBoxBlurFilter backgroundHolder;
    public GPUImageSobelThresholdFilter rotatePanel;
    public GPUImageLookupFilter errorLoader;
    public GPUImageCrosshatchFilter backgroundPanel;
    public GPUImageThresholdEdgeDetectionFilter cropDialog;
    public GPUImageExposureFilter fontSelector;
    public GPUImageBrightnessFilter bottomStickerHelper;
    public GPUImageLuminanceThresholdFilter sizePanel;
    public GPUImageWhiteBalanceFilter bgColorPanel;
    public GPUImageSphereRefractionFilter shadowPanel;
    public GPUImageGaussianBlurFilter cropDialog2;
    public GPUImageContrastFilter alignPanel;
    public GPUImageSepiaToneFilter canvasPickerFragment;
    public GPUImagePosterizeFilter editorHelper;
    public GPUImageHueFilter frameAdapterPanel;
    public GPUImageRGBFilter colorPickerFragment;
    public GPUImageHazeFilter alignmentPanel2;
    public GPUImageToonFilter strokePanel;
    public GPUImageGammaFilter blurPanel;
    public GPUImageSwirlFilter strokeWidth2;
    public GPUImageMonochromeFilter textureChooser2;
    public GPUImageSobelEdgeDetectionFilter sharePanel;
    public GPUImageOpacityFilter saveDialog;
    public GPUImageToneCurveFilter sizePanel2;
    public GPUImageSepiaToneFilter tagPanel;
    public GPUImageFalseColorFilter cardLoader;
    public GPUImageVibranceFilter glowPanel;
    public GPUImageVignetteFilter textureChooser;
    public GPUImageDissolveBlendFilter fontPanel;
    public GPUImageSolarizeFilter alignPanel2;
    public GPUImageKuwaharaFilter boxBlurPanel;
    public GPUImageEmbossFilter layerAdapter;
    public GPUImageColorBalanceFilter mainMenu;

    // ------------------------------------------------------------------ selection and state

    public Sticker currentSticker;
    public Sticker selectedSticker;
    public Sticker activeSticker;
    public Sticker selectedLayer;
    public MM_CustomImageView customImageView;
    public MM_CustomImageView selectedImageView;
    /**
     * -1 means no frame image is selected; clearSelection puts it back to -1.
     */
    public int selectedImageId = -1;
    /**
     * A child position in frameStickerView, read by openImageLayer; -1 or any out-of-range value
     * selects nothing.
     */
    public int selectedImageIndex = -1;
    public int selectedMenuId = -1;
    public int selectedIndex3 = -1;
    public int selectedMenuPart = 0;
    public int selectedTab = 0;
    public float[] stickerMatrixValues;
    public float[] boundPoints;
    public float touchStartX;
    public float touchStartY;
    public float boundX;
    public float boundY;

    /**
     * Raised by the edit paths; nothing in this class sets it back to false.
     */
    public boolean edited = false;
    public boolean frameLocked = false;
    public boolean frameStickerArea = false;
    public boolean hasDialog = false;
    /**
     * Keeps a second frame-image panel from opening within 100 ms of the first; see
     * loadImageAsync.
     */
    public boolean hasPendingLoad = false;
    public boolean isActionLocked = false;
    public boolean isSelectionVisible = true;
    public boolean isMenuMode = false;
    public boolean isMenuAreaActive = false;
    public boolean isCanvasDirty = false;
    public boolean controlsVisible = true;
    public boolean controlsLocked = false;
    public boolean hideControls = false;
    public boolean ignoreImageClick = false;
    public boolean stickerPanelOpened = false;
    public boolean isStickerChanged = false;
    public boolean isPreviewing = false;
    public boolean isCapturing = false;
    public boolean canSaveCanvas = false;
    public boolean card1 = false;
    public boolean skipStickerFocus = false;
    public boolean isStrokeEnabled = true;

    /**
     * resetEditor sets it back to 0 with pendingMode.
     */
    public int editMode = 0;
    /**
     * Routes the next picked image in onActivityResult: 0 replaces the selected main sticker, 3
     * fills the selected frame slot, 4 becomes the background, and any other value adds a new
     * sticker.
     */
    public int lastAction = 0;
    public int currentMode = 0;
    public int currentMode2 = 0;
    public int layoutModeSingle = 1;
    public int pendingMode = 0;
    public int activeEditMode = 0;
    public int pendingPermissionAction = 0;
    public int alignMode = 0;
    public int sheetType = 0;
    /**
     * Recorded by showColorDialog and openColorPicker; the pick itself uses the target captured
     * when the dialog or picker opened.
     */
    public int colorTarget = 0;
    /**
     * Set by setupViewsForMode: 1 for format 1, 2 for any other format.
     */
    public int fragmentMode = 0;
    public int lastFrameIndex = 0;
    /**
     * onCreate sets it to the page number.
     */
    public int pendingTextIndex = -1;
    /**
     * 2 for an HD export, 1 otherwise; set by setupViewsForMode.
     */
    public int outputScale = 1;
    public String clipboardText = "";
    /**
     * Reused for several paths: saveSampleImage and onPageSaved write a saved image path into it,
     * cropImage reads its source image from it, and writePdf writes the PDF to it.
     */
    public String currentTitle = "";
    public String cropPath;
    public String tempFilePath;
    public String outputPath;

    /**
     * Undo and redo history: copies of templateJson.
     */
    public ArrayList undoStack = new ArrayList();
    public ArrayList redoStack = new ArrayList();
    /**
     * Returned by getSavedStateIndex; it can be compared with getCurrentStateIndex, which counts
     * undo entries.
     */
    public int savedStateIndex = 0;

    /**
     * Frame-image selection (StickerCallback): the frame slot being filled, its view and bitmap.
     */
    public int selectedIndex = -1;
    public int selectedIndex2 = -1;
    public Bitmap exportBitmap;
    public View overlayView;
    public float[] mappedBoundPoints;
    public Object frameHelper;
    /**
     * After this method templateJson is never null: without a usable "json_obj" an empty
     * MenuTemplate is used. The GPU filters are built only when AppSettings.isSupportedOpenElgs()
     * is true; otherwise those fields stay null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pageNumber = args.getInt("page_number", 0);
            pendingTextIndex = pageNumber;
            // A missing key gives null, and the instanceof check also rejects a value of another
            // type; in both cases the JSON fields stay null until the check below.
            Object json = args.getSerializable("json_obj");
            if (json instanceof MenuTemplate) {
                previewMenuJson = (MenuTemplate) json;
                // Both fields share one object, so in-place changes to templateJson also show in
                // previewMenuJson until undo, redo or applyTemplate replaces templateJson.
                templateJson = (MenuTemplate) json;
            }
            categoryName = args.getString("category_name");
            templateId = args.getString("template_id");
            templateName = args.getString("template_name");
            isFrom = args.getString("is_from");
            searchText = args.getString("search_text");
            templateType = args.getString("template_type");
            designName = args.getString("name");
            ratio = args.getString("ratio");
            isCyo = args.getString("is_cyo");
            try {
                // The flag arrives as a string: "1" gives 1, while a non-numeric value such as
                // "yes" throws and falls back to 0 below.
                isProTemplate = Integer.parseInt(args.getString("is_pro", "0"));
            } catch (NumberFormatException e) {
                isProTemplate = 0;
            }
        }
        if (templateJson == null) {
            templateJson = new MenuTemplate();
            previewMenuJson = templateJson;
        }
        // Main-looper handler used to post results from the worker threads back to the UI.
        backgroundHandler = new Handler(Looper.getMainLooper());
        // Posted 500 ms after a tool button sets hasDialog, so the next tap is taken again.
        backgroundTask = new DeferredAction(this, null, null, null, 3);
        if (hostActivity != null) {
            // Without an activity there is no loader, and background images cannot load on this
            // page.
            imageLoader = new ImageLoader(hostActivity);
        }
        if (AppSettings.getInstance().isSupportedOpenElgs()) {
            initBackgroundFilters();
        }
    }

    /**
     * The background filters that BlurOptionsFragment and BackgroundImageCallback run through the
     * GPU chain (exportTask), one instance each for the page.
     */
    public void initBackgroundFilters() {
        backgroundHolder = new GPUImageBoxBlurFilter();
        rotatePanel = new GPUImageSobelThresholdFilter();
        errorLoader = new GPUImageLookupFilter();
        backgroundPanel = new GPUImageCrosshatchFilter();
        cropDialog = new GPUImageThresholdEdgeDetectionFilter();
        fontSelector = new GPUImageExposureFilter();
        bottomStickerHelper = new GPUImageBrightnessFilter();
        sizePanel = new GPUImageLuminanceThresholdFilter();
        bgColorPanel = new GPUImageWhiteBalanceFilter();
        shadowPanel = new GPUImageSphereRefractionFilter();
        cropDialog2 = new GPUImageGaussianBlurFilter();
        alignPanel = new GPUImageContrastFilter();
        canvasPickerFragment = new GPUImageSepiaToneFilter();
        editorHelper = new GPUImagePosterizeFilter();
        frameAdapterPanel = new GPUImageHueFilter();
        colorPickerFragment = new GPUImageRGBFilter();
        alignmentPanel2 = new GPUImageHazeFilter();
        strokePanel = new GPUImageToonFilter();
        blurPanel = new GPUImageGammaFilter();
        strokeWidth2 = new GPUImageSwirlFilter();
        textureChooser2 = new GPUImageMonochromeFilter();
        sharePanel = new GPUImageSobelEdgeDetectionFilter();
        saveDialog = new GPUImageOpacityFilter();
        sizePanel2 = new GPUImageToneCurveFilter();
        tagPanel = new GPUImageSepiaToneFilter();
        cardLoader = new GPUImageFalseColorFilter();
        glowPanel = new GPUImageVibranceFilter();
        textureChooser = new GPUImageVignetteFilter();
        fontPanel = new GPUImageDissolveBlendFilter();
        alignPanel2 = new GPUImageSolarizeFilter();
        boxBlurPanel = new GPUImageKuwaharaFilter();
        layerAdapter = new GPUImageEmbossFilter();
        mainMenu = new GPUImageColorBalanceFilter();
    }

    /**
     * Builds the page in code with no XML layout. root holds the zoom layout and the preview
     * overlay, the zoom layout holds the card, and the card holds the layers in drawing order with
     * the watermark last. The card draws only its own children, so overlayImageView, which is
     * added to root, is not in the renders made from the card.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // With clipping off, the zoomed card can draw past the root's bounds instead of being cut
        // off at its edge.
        root.setClipChildren(false);
        zoomLayout = new MM_ZoomLayout(inflater.getContext());
        root.addView(zoomLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cardView = new FrameLayout(inflater.getContext());
        cardView.setBackgroundColor(Color.WHITE);
        zoomLayout.addView(cardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        canvasContainer = root;
        canvasLayout = cardView;
        scalableImageView = new ScalableImageViewNEW(inflater.getContext(), null);
        scalableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundLayout = scalableImageView;
        frameStickerView = new MM_StickerView(inflater.getContext());
        stickerView = new MM_StickerView(inflater.getContext());
        stickerView2 = new MM_StickerView(inflater.getContext());
        menuStickerView = new MM_StickerView(inflater.getContext());
        borderView = new BorderView(inflater.getContext());
        // The array order is the stacking order, from the background at the bottom to the border
        // on top, so the selection border draws over every sticker.
        View[] layers = {scalableImageView, frameStickerView, stickerView, stickerView2, menuStickerView, borderView};
        for (View layer : layers) {
            cardView.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The watermark for free users: drawn into the exported page, hidden once ad-free.
        android.widget.TextView watermark = new android.widget.TextView(inflater.getContext());
        watermark.setText(R.string.app_name);
        watermark.setTextColor(Color.argb(170, 0, 0, 0));
        watermark.setBackgroundColor(Color.argb(120, 255, 255, 255));
        // 4 dp in pixels, e.g. 11 px at density 2.75 (4 × 2.75 = 11).
        int padding = Math.round(4 * inflater.getContext().getResources().getDisplayMetrics().density);
        watermark.setPadding(padding, padding, padding, padding);
        cardView.addView(watermark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // updatePanelVisibility sets this again, so a purchase made while the page exists is
        // picked up when it runs.
        watermark.setVisibility(AppSettings.getInstance().isPurchaseAdFree() ? View.GONE : View.VISIBLE);
        backgroundPanel2 = watermark;
        watermarkView = watermark;
        // A preview overlay over the page (hidden while pages are rendered).
        overlayImageView = new ImageView(inflater.getContext());
        overlayImageView.setVisibility(View.GONE);
        root.addView(overlayImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The main layer has its own listener class; the other three share StickerEditorListener
        // with a type number: 1 overlay, 0 menu, 2 frame.
        stickerView2.setOnStickerOperationListener(new StickerEditorListener2(this));
        stickerView.setOnStickerOperationListener(new StickerEditorListener(this, 1));
        menuStickerView.setOnStickerOperationListener(new StickerEditorListener(this, 0));
        frameStickerView.setOnStickerOperationListener(new StickerEditorListener(this, 2));
        // Zoom changes reach this page's layers, border and watermark through ZoomScaleUpdater.
        zoomLayout.zoomListeners.add(new PageZoomListener(this));
        if (templateJson != null) {
            // A missing or zero size in the JSON falls back to a 1080 by 1080 canvas.
            canvasWidth = templateJson.getWidth() > 0.0f ? templateJson.getWidth() : 1080.0f;
            canvasHeight = templateJson.getHeight() > 0.0f ? templateJson.getHeight() : 1080.0f;
        }
        // Every layer gets the same canvas size, so saved positions map onto the card in the same
        // way on each layer.
        for (MM_StickerView layer : allLayers()) {
            layer.canvasWidth = canvasWidth;
            layer.canvasHeight = canvasHeight;
        }
        // The card takes the page's aspect ratio inside the frame; once it is laid out the page
        // JSON is placed on it (UiTask 28).
        view.post(new Runnable() {
            @Override
            public void run() {
                // The post can run after the fragment has gone; in that case nothing is sized.
                if (!isAdded() || cardView == null) {
                    return;
                }
                View root = getView();
                // Before the first layout the root may report 0, so either side falls back to 1080
                // px.
                int availableWidth = root != null && root.getWidth() > 0 ? root.getWidth() : 1080;
                int availableHeight = root != null && root.getHeight() > 0 ? root.getHeight() : 1080;
                // Fits the card inside the root at the page's ratio, width first, then height.
                // E.g. a 1080x1920 page in a 1080x1500 root: aspect 0.5625, so the height would be
                // 1080 / 0.5625 = 1920, which is too tall; the height becomes 1500 and the width
                // round(1500 × 0.5625) = 844.
                float aspect = canvasHeight > 0.0f ? canvasWidth / canvasHeight : 1.0f;
                int cardWidth = availableWidth;
                int cardHeight = Math.round(cardWidth / aspect);
                if (cardHeight > availableHeight) {
                    cardHeight = availableHeight;
                    cardWidth = Math.round(cardHeight * aspect);
                }
                ViewGroup.LayoutParams params = cardView.getLayoutParams();
                // At least 1 px each way, so even an extreme ratio gives the card a positive size.
                params.width = Math.max(cardWidth, 1);
                params.height = Math.max(cardHeight, 1);
                cardView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Layouts with no size are skipped, and the listener stays attached until
                        // the first real one.
                        if (right - left <= 0 || bottom - top <= 0) {
                            return;
                        }
                        // The listener is removed before posting, so later layout passes do not
                        // place the JSON a second time.
                        v.removeOnLayoutChangeListener(this);
                        v.post(new UiTask(28, EditorFragment.this, templateJson));
                    }
                });
                // The listener is attached before the new size is set, so it sees the layout this
                // change causes.
                cardView.setLayoutParams(params);
            }
        });
    }

    /**
     * The colour-picker overlay and the progress dialog are removed before the views go, so
     * neither outlives the card it belongs to.
     */
    @Override
    public void onDestroyView() {
        removeColorPicker();
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * The four sticker layers, bottom to top in card order; the background view and BorderView are
     * not included. Entries are null before onCreateView, which is why callers check each one.
     */
    private MM_StickerView[] allLayers() {
        return new MM_StickerView[]{frameStickerView, stickerView, stickerView2, menuStickerView};
    }

    // ------------------------------------------------------------------ static helpers

    /**
     * True when a saved matrix is missing or all zero, i.e. the item is placed from its position.
     */
    public static boolean isZeroMatrix(float[] values) {
        return MM_StickerView.isZeroMatrix(values);
    }

    /**
     * The colour with its alpha set from an opacity in percent (0..100).
     */
    public static int applyAlphaToColor(int color, int opacity) {
        // Clamps the opacity to 0..100 and scales it to 0..255: 50 gives round(127.5) = 128, 150
        // is clamped to 100 and gives 255, and -5 gives 0.
        int percent = Math.max(0, Math.min(100, opacity));
        return Color.argb(Math.round(percent * 255 / 100.0f), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A deep copy of a page JSON (through Gson), or null when there is none.
     */
    public static MenuTemplate cloneMenuJson(MenuTemplate template) {
        if (template == null) {
            return null;
        }
        // A round trip through JSON text gives a separate object tree, so later edits to the copy
        // never reach the original. Transient fields, which Gson skips by default, come back at
        // their defaults.
        try {
            Gson gson = GsonProvider.getGson();
            return gson.fromJson(gson.toJson(template), MenuTemplate.class);
        } catch (Throwable t) {
            // Any failure gives null; exportTemplate checks for it, and the undo paths push
            // whatever comes back.
            t.printStackTrace();
            return null;
        }
    }

    public static void hideProgress(EditorFragment fragment) {
        if (fragment != null) {
            fragment.hideProgress();
        }
    }

    /**
     * Shows the selection border and the handle icons of the main layer for a selected sticker.
     */
    public static void setupStickerIcons(EditorFragment fragment) {
        if (fragment == null || fragment.stickerView2 == null) {
            return;
        }
        // Only stickerView2's flags are set; invalidate redraws it with its border and handles.
        fragment.stickerView2.showBorder = true;
        fragment.stickerView2.showIcons = true;
        fragment.stickerView2.invalidate();
        if (fragment.editorCallback != null) {
            fragment.editorCallback.updateCopyIcon(false, true);
        }
    }

    /**
     * Saves a rendered page as the page's sample image in the app folder and records it in the
     * page JSON.
     */
    public static void saveSampleImage(EditorFragment fragment, Bitmap bitmap, int index) {
        if (fragment == null || bitmap == null || bitmap.isRecycled() || !AppUtils.isContextAlive(fragment.hostActivity)) {
            return;
        }
        // The name joins the export page index, the given index and the current time, e.g.
        // sample_image_2_p_0_ followed by the milliseconds, so saves made at different times get
        // different files.
        String name = "sample_image_" + fragment.lastFrameIndex + "_p_" + index + "_" + System.currentTimeMillis();
        String uri = FileUtils.saveBitmap(fragment.hostActivity, bitmap, com.menu.maker.ui.MenuMakerApplication.ROOT_FOLDER, name, Bitmap.CompressFormat.PNG);
        String path = FileUtils.toPath(uri);
        // The old sample is deleted and the JSON moved to the new one only when saving gave a
        // path; if saving fails, the previous sample stays in place.
        if (path != null && !path.isEmpty()) {
            fragment.deleteSampleImage(index, fragment.templateJson);
            if (fragment.templateJson != null) {
                fragment.templateJson.setSampleImg(FileUtils.toUriString(path));
            }
            // currentTitle gets the plain path, while the JSON stores the same file as a URI
            // string.
            fragment.currentTitle = path;
        }
    }

    /**
     * Redraws the page's layers and the undo/redo buttons on the next turn of the main thread.
     */
    public static void scheduleBackgroundRefresh(EditorFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Posting runs the redraw after the current main-thread task, and the isAdded check drops
        // it if the page was removed in the meantime.
        fragment.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                if (fragment.scalableImageView != null) {
                    fragment.scalableImageView.invalidate();
                }
                for (MM_StickerView layer : fragment.allLayers()) {
                    if (layer != null) {
                        layer.invalidate();
                    }
                }
                fragment.updateUndoRedoButtons();
            }
        });
    }

    /**
     * Lays the sticker layers out again and refreshes the layer list, after the current pass.
     */
    public static void scheduleLayoutRefresh(EditorFragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                for (MM_StickerView layer : fragment.allLayers()) {
                    if (layer != null) {
                        // requestLayout comes before invalidate, so each layer measures again at
                        // any new size before it draws.
                        layer.requestLayout();
                        layer.invalidate();
                    }
                }
                fragment.refreshStickerList();
                fragment.updateUndoRedoButtons();
            }
        });
    }

    /**
     * After a sticker was replaced by a re-styled copy: the copy's colour becomes the preset for
     * the colour panels, and the page JSON takes the new sticker.
     */
    public static void copyStickerStyleToPreset(EditorFragment fragment, Sticker sticker) {
        if (fragment == null || sticker == null) {
            return;
        }
        // Only a sticker whose colour was changed updates the shared hex preset; the selected id
        // in AppState is updated in either case.
        if (sticker.isStickerColorChange) {
            AppState.stickerColorHex = AppUtils.colorToHex(sticker.color);
        }
        AppState.selectedStickerId = sticker.id;
        fragment.edited = true;
        // An SVG sticker is recorded under 102 and any other sticker under 7. writeToJson picks
        // the JSON list from the sticker's class, so the code only labels the change.
        fragment.applyChange(sticker instanceof StickerDrawable ? 102 : 7, sticker);
        fragment.refreshStickerList();
    }

    /**
     * True when the selected main-layer sticker touches the edge of the page.
     */
    public static boolean isStickerNearEdge(EditorFragment fragment) {
        if (fragment == null || fragment.stickerView2 == null) {
            return false;
        }
        Sticker sticker = fragment.stickerView2.getCurrentSticker();
        if (sticker == null) {
            return false;
        }
        float[] points = sticker.getMappedBoundPoints();
        float width = fragment.stickerView2.getWidth();
        float height = fragment.stickerView2.getHeight();
        // The margin is 8 dp in pixels, e.g. 22 px at density 2.75.
        float margin = 8.0f * fragment.stickerView2.density;
        // The points are x,y pairs of the sticker's mapped corners, and the loop stops at the last
        // full pair. Any corner within the margin of any side counts: on a 1000 px wide layer with
        // a 22 px margin, a corner at x = 985 is past 978, so the method returns true.
        for (int i = 0; i + 1 < points.length; i += 2) {
            if (points[i] <= margin || points[i] >= width - margin || points[i + 1] <= margin || points[i + 1] >= height - margin) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a PNG export of a page whose background colour is fully transparent: the card and the
     * background view draw nothing, so the saved image keeps the transparency.
     */
    public static void applyTransparentBackground(EditorFragment fragment) {
        if (fragment == null) {
            return;
        }
        MenuTemplate template = fragment.templateJson;
        // Only this exact eight-digit string matches. onPageSaved sets the card back to white
        // after the save.
        if (template != null && template.getBackgroundJson() != null && "#00000000".equals(template.getBackgroundJson().getBackgroundColor())) {
            if (fragment.cardView != null) {
                fragment.cardView.setBackgroundColor(Color.TRANSPARENT);
            }
            if (fragment.scalableImageView != null) {
                fragment.scalableImageView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Saves a rendered page (and its sample) in the background. When it is done the page's JSON
     * goes to the host's page list and the host moves on to the next page.
     */
    public static void runImageProcessing(EditorFragment fragment, Bitmap bitmap, int index, Bitmap sample) {
        if (fragment == null || bitmap == null) {
            return;
        }
        // A one-element array lets the worker thread hand the saved path back to the main-thread
        // callback, because locals captured by a lambda or inner class must be effectively final.
        final String[] output = {""};
        final Handler handler = fragment.getHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // ImageSaveTask runs on this worker thread; an exception is printed, and the page
                // still moves on.
                try {
                    new ImageSaveTask(fragment, output, bitmap, sample, index).call();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Posted whether or not saving worked, so the host always moves on to the next
                // page; if the task wrote no path, onPageSaved gets the empty string.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onPageSaved(output[0]);
                    }
                });
            }
        }, "page-save").start();
    }

    /**
     * The end of one page's export: its JSON is handed to the host, the work bitmaps are freed and
     * the host renders the next page.
     */
    public void onPageSaved(String savedPath) {
        currentTitle = savedPath != null ? savedPath : "";
        // The sample path that saveSampleImage recorded in the JSON goes with the copy of the page
        // into the host's list.
        exportTemplate(templateJson != null ? templateJson.getSampleImg() : "");
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        if (sampleBitmap != null && !sampleBitmap.isRecycled()) {
            sampleBitmap.recycle();
        }
        sampleBitmap = null;
        // Reverses the transparent card that applyTransparentBackground may have set for a PNG
        // export.
        if (cardView != null) {
            cardView.setBackgroundColor(Color.WHITE);
        }
        // Controls come back after the export hid them; updatePanelVisibility also turns the layer
        // borders back on.
        hideControls = false;
        updatePanelVisibility();
        if (editorCallback != null) {
            // Called last, after this page's JSON is in pageJsons and its work bitmaps are freed.
            editorCallback.processNextPage();
        }
    }

    // ------------------------------------------------------------------ page JSON and history

    /**
     * Writes a changed item back into the page JSON and records the page as it was before on the
     * undo stack. Codes by kind: text 8-11, main-layer image 4-7, SVG/photo 100-103, overlay layer
     * 3, background 12 (from backgroundSettings). Selecting or tapping an unchanged item leaves no
     * history entry.
     */
    public void applyChange(int code, Sticker sticker) {
        if (templateJson == null) {
            return;
        }
        try {
            Gson gson = GsonProvider.getGson();
            // The page is serialized before the change: the parsed copy becomes the undo entry,
            // and the text itself is compared with the result afterwards.
            String before = gson.toJson(templateJson);
            MenuTemplate previous = gson.fromJson(before, MenuTemplate.class);
            writeToJson(code, sticker);
            // Equal JSON text means nothing changed, e.g. a tap on a sticker that did not move;
            // then no undo entry is pushed and the redo stack is kept.
            if (before.equals(gson.toJson(templateJson))) {
                return;
            }
            // A recorded change starts a new branch, so the redo stack is cleared and redo cannot
            // reapply changes from the abandoned branch.
            undoStack.add(previous);
            redoStack.clear();
            edited = true;
            isStickerChanged = true;
            updateUndoRedoButtons();
            // The host receives the live templateJson, not a copy.
            if (editorCallback != null) editorCallback.replaceAndAutoSave(templateJson);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Apart from code 12, the code is not read. The target list comes from the sticker's class,
     * tested in the order text, StickerDrawable, DrawableSticker, DrawableLayer, so the first
     * matching class wins. Text, SVG and image entries are replaced by id or appended; an overlay
     * entry is only updated when one with the same id already exists, and otherwise nothing is
     * written.
     */
    private void writeToJson(int code, Sticker sticker) {
        if (code == 12) {
            PageBackground background = templateJson.getBackgroundJson();
            if (background == null) {
                background = new PageBackground();
                templateJson.setBackgroundJson(background);
            }
            copyBackground(backgroundSettings, background);
            return;
        }
        if (sticker == null) {
            return;
        }
        // The main layer converts texts, SVGs and images to their saved form, and a missing list
        // is created first so that replaceById can append to it.
        if (sticker instanceof TextSticker && stickerView2 != null) {
            TextStickerData data = stickerView2.toTextStickerData((TextSticker) sticker);
            if (templateJson.getTextJson() == null) {
                templateJson.setTextJson(new ArrayList<>());
            }
            replaceById(templateJson.getTextJson(), sticker.id, data);
        } else if (sticker instanceof StickerDrawable && stickerView2 != null) {
            SvgStickerData data = stickerView2.toPhotoStickerData((StickerDrawable) sticker);
            if (templateJson.getSvgStickerJson() == null) {
                templateJson.setSvgStickerJson(new ArrayList<>());
            }
            replaceById(templateJson.getSvgStickerJson(), sticker.id, data);
        } else if (sticker instanceof DrawableSticker && stickerView2 != null) {
            StickerJson data = stickerView2.toImageStickerData(sticker);
            if (templateJson.getStickerJson() == null) {
                templateJson.setStickerJson(new ArrayList<>());
            }
            replaceById(templateJson.getStickerJson(), sticker.id, data);
        } else if (sticker instanceof DrawableLayer && stickerView != null && templateJson.getImageStickerJson() != null) {
            // Overlay images keep their entry; its place, size and angle follow the sticker.
            StickerJson placed = stickerView.toImageStickerData(sticker);
            Gson gson = GsonProvider.getGson();
            ArrayList<ImageSticker> images = templateJson.getImageStickerJson();
            for (int i = 0; i < images.size(); i++) {
                ImageSticker entry = images.get(i);
                // A null id is skipped before the Integer is unboxed for the comparison with the
                // int id.
                if (entry != null && entry.getId() != null && entry.getId() == sticker.id) {
                    // ImageSticker has no setters for these, so the entry is rebuilt from JSON.
                    JsonObject json = gson.toJsonTree(entry).getAsJsonObject();
                    json.addProperty("xPos", placed.getXPos());
                    json.addProperty("yPos", placed.getYPos());
                    json.addProperty("width", placed.getWidth());
                    json.addProperty("height", placed.getHeight());
                    json.addProperty("angle", placed.getAngle());
                    json.add("values", gson.toJsonTree(placed.getValues()));
                    // The opacity is rounded to a whole number, e.g. 72.6 becomes 73.
                    json.addProperty("opacity", Math.round(((DrawableLayer) sticker).opacity));
                    images.set(i, gson.fromJson(json, ImageSticker.class));
                    // Only the first entry with this id is updated.
                    break;
                }
            }
        }
    }

    /**
     * Looks for the entry with the same id among the three saved types and puts the new item at
     * that index, so list order is kept. Entries of other types, or with a null id, never match.
     * With no match the item is appended, which is how a newly added sticker gets its entry. If
     * ids repeat, only the first matching entry is replaced.
     */
    private static <T> void replaceById(ArrayList<T> list, int id, T item) {
        for (int i = 0; i < list.size(); i++) {
            Object entry = list.get(i);
            Integer entryId = null;
            if (entry instanceof TextStickerData) {
                entryId = ((TextStickerData) entry).getId();
            } else if (entry instanceof SvgStickerData) {
                entryId = ((SvgStickerData) entry).getId();
            } else if (entry instanceof StickerJson) {
                entryId = ((StickerJson) entry).getId();
            }
            if (entryId != null && entryId == id) {
                list.set(i, item);
                return;
            }
        }
        list.add(item);
    }

    /**
     * Copies field by field into the existing object, so the JSON keeps its PageBackground
     * instance, and any other field it has keeps its value.
     */
    private static void copyBackground(PageBackground from, PageBackground to) {
        to.setBackgroundImage(from.getBackgroundImage());
        to.setBackgroundColor(from.getBackgroundColor());
        to.setBackgroundBlur(from.getBackgroundBlur());
        to.setBackgroundFilterName(from.getBackgroundFilterName());
        to.setBackgroundFilterIntensity(from.getBackgroundFilterIntensity());
        to.setBackgroundBlendName(from.getBackgroundBlendName());
        to.setBackgroundBlendOpacity(from.getBackgroundBlendOpacity());
        to.setBackgroundImageScale(from.getBackgroundImageScale());
        to.setBackgroundTexture(from.getBackgroundTexture());
        to.setBackgroundTextureType(from.getBackgroundTextureType());
        to.setBackgroundCustomFilterId(from.getBackgroundCustomFilterId());
        to.setBackgroundCustomFilterIntensity(from.getBackgroundCustomFilterIntensity());
        to.setObGradientColor(from.getObGradientColor());
    }

    /**
     * A structural change worked out by a caller (frame image edits, ActionDispatcher 18): the
     * page takes the given JSON.
     */
    public void applyStickerChange(int code, MenuTemplate template) {
        if (template == null) {
            return;
        }
        // Only getChangedFrameStickerJson is read from the given template: the frame entry with
        // the same id is replaced by it. No undo entry is pushed here.
        if (template.getChangedFrameStickerJson() != null && templateJson != null && templateJson.getFrameImageStickerJson() != null) {
            StickerData changed = template.getChangedFrameStickerJson();
            ArrayList<StickerData> frames = templateJson.getFrameImageStickerJson();
            for (int i = 0; i < frames.size(); i++) {
                StickerData frame = frames.get(i);
                // Ids are compared with intValue because two equal Integer objects can be
                // different instances, and == on them compares references.
                if (frame != null && frame.getId() != null && changed.getId() != null && frame.getId().intValue() == changed.getId().intValue()) {
                    frames.set(i, changed);
                    break;
                }
            }
        }
        edited = true;
        // The only place in this class that sets isCanvasDirty.
        isCanvasDirty = true;
    }

    /**
     * Stores one kind of page setting: the frame image's data, or the background settings.
     */
    public void applyStickerSettings(Object textData, Object stickerJson, StickerData frameData, PageBackground background,
                                     Object menuData, boolean reload, Object layers) {
        if (templateJson == null) {
            return;
        }
        // Background and frame data are written into the live JSON without an undo entry.
        if (background != null) {
            PageBackground target = templateJson.getBackgroundJson();
            if (target == null) {
                target = new PageBackground();
                templateJson.setBackgroundJson(target);
            }
            copyBackground(background, target);
        }
        if (frameData != null && templateJson.getFrameImageStickerJson() != null) {
            ArrayList<StickerData> frames = templateJson.getFrameImageStickerJson();
            for (int i = 0; i < frames.size(); i++) {
                StickerData frame = frames.get(i);
                if (frame != null && frame.getId() != null && frameData.getId() != null && frame.getId().intValue() == frameData.getId().intValue()) {
                    frames.set(i, frameData);
                    break;
                }
            }
        }
        edited = true;
        // reload rebuilds every layer from the updated JSON through reloadPage.
        if (reload) {
            reloadPage();
        }
    }

    /**
     * The page's current state in the history (number of undo steps), and the state last saved.
     */
    public int getCurrentStateIndex() {
        // E.g. after three recorded changes and one undo this returns 2; redo entries are not
        // counted.
        return undoStack.size();
    }

    public int getSavedStateIndex() {
        return savedStateIndex;
    }

    /**
     * Undo: the page goes back to the state before the last change.
     */
    public void clearEditorState() {
        if (undoStack.isEmpty() || templateJson == null) {
            return;
        }
        // The current page goes onto the redo stack first so that undoAction can bring it back;
        // the popped copy then becomes the live JSON, and reloadPage rebuilds every layer from it.
        redoStack.add(cloneMenuJson(templateJson));
        templateJson = (MenuTemplate) undoStack.remove(undoStack.size() - 1);
        reloadPage();
        updateUndoRedoButtons();
    }

    /**
     * Redo: the last undone change is applied again.
     */
    public void undoAction() {
        if (redoStack.isEmpty() || templateJson == null) {
            return;
        }
        // The mirror of clearEditorState. E.g. undo stack [A, B] with current C: clearEditorState
        // gives undo [A], redo [C], current B; this method then gives undo [A, B], redo [],
        // current C.
        undoStack.add(cloneMenuJson(templateJson));
        templateJson = (MenuTemplate) redoStack.remove(redoStack.size() - 1);
        reloadPage();
        updateUndoRedoButtons();
    }

    /**
     * The host's undo and redo buttons are dimmed when there is nothing to undo or redo.
     */
    public void updateUndoRedoButtons() {
        if (editorCallback == null) {
            return;
        }
        if (editorCallback.lineImage != null) {
            // lineImage is the undo button and frontImage the redo button; half alpha marks an
            // empty stack.
            editorCallback.lineImage.setAlpha(undoStack.isEmpty() ? 0.5f : 1.0f);
        }
        if (editorCallback.frontImage != null) {
            editorCallback.frontImage.setAlpha(redoStack.isEmpty() ? 0.5f : 1.0f);
        }
    }

    /**
     * Clears every layer and places the page JSON again (after undo, redo or a replaced JSON).
     */
    public void reloadPage() {
        if (!isAdded() || cardView == null || templateJson == null) {
            return;
        }
        // The selection is dropped first, so no field still points at a sticker that is about to
        // be removed.
        clearSelection();
        for (MM_StickerView layer : allLayers()) {
            if (layer != null) {
                // Both sticker lists and the child views (frame slots, menu blocks) are emptied,
                // so UiTask starts from empty layers.
                layer.stickers.clear();
                layer.menuStickers.clear();
                layer.removeAllViews();
                layer.currentSticker = null;
                layer.currentMenuStickerView = null;
                layer.invalidate();
            }
        }
        frameItems.clear();
        // The id counter and the frame-load counters restart, so the next ++activeTab gives 1
        // again.
        activeTab = 0;
        strokeWidth = 0;
        activeStep = 0;
        if (scalableImageView != null) {
            scalableImageView.setImageBitmap(null);
            scalableImageView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The card is back at its on-screen size before UiTask enlarges it again.
        if (cardView.getWidth() > 0 && zoomLayout != null && zoomLayout.getMinZoom() > 0.0f && zoomLayout.getMinZoom() < 1.0f) {
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            // E.g. a card 2160 px wide at minimum zoom 0.5 is set to 1080 px. The listener below
            // waits for exactly that width, so placing never runs on a layout at the old size.
            params.width = Math.round(cardView.getWidth() * zoomLayout.getMinZoom());
            params.height = Math.round(cardView.getHeight() * zoomLayout.getMinZoom());
            final int targetWidth = params.width;
            cardView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right - left != targetWidth) {
                        return;
                    }
                    v.removeOnLayoutChangeListener(this);
                    v.post(new UiTask(28, EditorFragment.this, templateJson));
                }
            });
            cardView.setLayoutParams(params);
            return;
        }
        // When the card is not shrunk first (minimum zoom not below 1, or no size yet), the JSON
        // is placed on the next main-thread turn.
        cardView.post(new UiTask(28, this, templateJson));
    }

    /**
     * Replaces the page JSON with another one and shows it.
     */
    public void applyTemplate(MenuTemplate template) {
        if (template == null) {
            return;
        }
        // The page being replaced is kept for undo; the new template object is used as it is, not
        // copied.
        if (templateJson != null) {
            undoStack.add(cloneMenuJson(templateJson));
            redoStack.clear();
        }
        templateJson = template;
        edited = true;
        reloadPage();
        updateUndoRedoButtons();
    }

    /**
     * Adds this page's JSON (with its sample image) to the host's list of exported pages.
     */
    public void exportTemplate(String sampleImage) {
        if (templateJson == null) {
            return;
        }
        // The host gets a copy, so later edits on this page do not change the exported entry.
        MenuTemplate page = cloneMenuJson(templateJson);
        if (page == null) {
            return;
        }
        if (sampleImage != null && !sampleImage.isEmpty()) {
            page.setSampleImg(sampleImage.startsWith("content://") || sampleImage.startsWith("file://") ? sampleImage : FileUtils.toUriString(sampleImage));
        }
        if (previewMenuJson != null && previewMenuJson.getSaveFilePath() != null) {
            page.setSaveFilePath(previewMenuJson.getSaveFilePath());
        }
        page.setIsOffline(1);
        if (editorCallback != null) {
            ArrayList pages = editorCallback.pageJsons;
            // A negative page number counts as 0. Past the end of the list the page is appended
            // rather than placed at its number: with two pages listed, page 4 lands at index 2.
            int index = Math.max(0, pageNumber);
            if (index < pages.size()) {
                pages.set(index, page);
            } else {
                pages.add(page);
            }
        }
    }

    /**
     * Deletes the page's previous sample image file before a new one is written.
     */
    public void deleteSampleImage(int index, MenuTemplate template) {
        if (template == null || template.getSampleImg() == null || template.getSampleImg().isEmpty()) {
            return;
        }
        String path = FileUtils.toPath(template.getSampleImg());
        // Only files named by saveSampleImage (containing "sample_image_") are deleted, so any
        // other image the JSON points to is left alone.
        if (path != null && path.contains("sample_image_")) {
            FileUtils.deleteFile(path);
        }
    }

    /**
     * Renders the page at a small size into the host's page thumbnails.
     */
    public void applySampleImage() {
        if (cardView == null || !isAdded()) {
            return;
        }
        // Posted so it runs after pending layout, when the card has its size.
        cardView.post(new Runnable() {
            @Override
            public void run() {
                if (cardView.getWidth() <= 0 || cardView.getHeight() <= 0 || templateJson == null || templateJson.getWidth() <= 0.0f) {
                    return;
                }
                // One eighth of the page's width, with the height in the page's ratio: a 1080x1920
                // page gives 135 by round(1920 × 135 / 1080) = 240. A page less than 8 units wide
                // still gets 1 px.
                int width = Math.max(1, Math.round(templateJson.getWidth() / 8.0f));
                int height = Math.max(1, Math.round(templateJson.getHeight() * width / templateJson.getWidth()));
                Bitmap thumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(thumbnail);
                // Scales the card's drawing down to the thumbnail, whatever size the card has on
                // screen.
                canvas.scale(width / (float) cardView.getWidth(), height / (float) cardView.getHeight());
                // stickerView2's border state is saved, borders are hidden for the render, and
                // then every layer gets that saved state back.
                boolean border = stickerView2 != null && stickerView2.showBorder;
                setLayerBorders(false);
                cardView.draw(canvas);
                setLayerBorders(border);
                // The previous thumbnail is recycled only after the new one has been drawn.
                if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                    cachedBitmap.recycle();
                }
                cachedBitmap = thumbnail;
                if (editorCallback != null) {
                    editorCallback.refreshContent();
                }
            }
        });
    }

    /**
     * Showing does not force the frame border on: resetBorderView shows it only while a frame
     * image is selected.
     */
    private void setLayerBorders(boolean visible) {
        for (MM_StickerView layer : allLayers()) {
            if (layer != null) {
                layer.showBorder = visible;
                layer.showIcons = visible;
            }
        }
        if (!visible && borderView != null) {
            borderView.setVisibility(View.INVISIBLE);
        } else if (visible) {
            resetBorderView();
        }
    }

    /**
     * True when the page uses something that needs the pro version: a pro template, or a sticker
     * that carries the effect of a tool marked pro (text curve, stroke and blend; image filter,
     * blur and blend). Each pro item is listed once in the host's pro dialog, title and icon.
     */
    public boolean collectProFeatures() {
        // Ad-free users never count as using pro items, and nothing is added to the host's lists
        // for them.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            return false;
        }
        // A pro template counts only when is_cyo is present and is not "1".
        boolean used = isProTemplate == 1 && isCyo != null && !isCyo.equals("1");
        if (stickerView2 != null) {
            for (Sticker sticker : stickerView2.getAllSticker()) {
                // An empty blend or "Normal" does not count as a blend.
                boolean blend = sticker.stickerBlendFilter != null && !sticker.stickerBlendFilter.isEmpty() && !sticker.stickerBlendFilter.equals("Normal");
                if (sticker instanceof TextSticker) {
                    // |= does not short-circuit, so addProItem runs for every check on every
                    // sticker and all used items are listed, not just the first.
                    used |= addProItem(((TextSticker) sticker).curve != 0f, "Curve", R.drawable.ic_curve_pro);
                    used |= addProItem(((TextSticker) sticker).strokeEnabled, "Stroke", R.drawable.ic_strok_pro);
                    used |= addProItem(blend, "Blend", R.drawable.ic_blend_pro);
                } else if (sticker instanceof DrawableSticker) {
                    // A filter counts unless it is empty or "None"; blur counts when its value is
                    // above 0.
                    used |= addProItem(sticker.filterName != null && !sticker.filterName.isEmpty() && !sticker.filterName.equals("None"), "Filter", R.drawable.ic_bkg_filter_pro_selector);
                    used |= addProItem(sticker.blurValue != null && sticker.blurValue > 0f, "Blur", R.drawable.ic_blur_pro);
                    used |= addProItem(blend, "Blend", R.drawable.ic_blend_pro);
                }
            }
        }
        return used;
    }

    /**
     * Lists a used pro item in the host's pro dialog (titles in pendingPages, icons in savedPages).
     */
    private boolean addProItem(boolean used, String title, int icon) {
        // Titles are kept unique, and an icon is added only together with a new title, so the two
        // lists stay index-aligned.
        if (used && editorCallback != null && hostActivity != null && !editorCallback.pendingPages.contains(title)) {
            editorCallback.pendingPages.add(title);
            editorCallback.savedPages.add(ContextCompat.getDrawable(hostActivity, icon));
        }
        return used;
    }

    public boolean hasProFeaturesInUse() {
        return collectProFeatures();
    }

    public boolean usesProFeature() {
        return collectProFeatures();
    }

    // ------------------------------------------------------------------ selection and panels

    public Handler getHandler() {
        if (backgroundHandler == null) {
            backgroundHandler = new Handler(Looper.getMainLooper());
        }
        return backgroundHandler;
    }

    /**
     * Forgets the selected items of the page (the layers keep their own state).
     */
    public void clearSelection() {
        currentSticker = null;
        selectedSticker = null;
        activeSticker = null;
        selectedImageView = null;
        selectedImageId = -1;
        selectedMenuId = -1;
        selectedIndex3 = -1;
        isSelectionVisible = false;
        if (borderView != null) {
            borderView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The frame-image selection border is hidden and put back to the page's origin.
     */
    public void resetBorderView() {
        if (borderView == null) {
            return;
        }
        // The border is visible only while a frame image is selected (customImageView set).
        borderView.setVisibility(customImageView != null ? View.VISIBLE : View.INVISIBLE);
        borderView.invalidate();
    }

    /**
     * Every frame image is shown unselected.
     */
    public void resetFrameImages() {
        if (frameStickerView == null) {
            return;
        }
        // Each slot view holds its image under R.id.customImage; a slot without one is skipped.
        for (int i = 0; i < frameStickerView.getChildCount(); i++) {
            View child = frameStickerView.getChildAt(i);
            View image = child.findViewById(R.id.customImage);
            if (image != null) {
                image.setSelected(false);
                image.invalidate();
            }
        }
        customImageView = null;
        selectedImageView = null;
        resetBorderView();
    }

    /**
     * Frame slots without an image are hidden (export), or shown again (editing).
     */
    public void hideEmptyImages() {
        setEmptyFramesVisible(true);
    }

    public void hideEmptyImages2() {
        setEmptyFramesVisible(false);
    }

    private void setEmptyFramesVisible(boolean visible) {
        if (frameStickerView == null) {
            return;
        }
        for (int i = 0; i < frameStickerView.getChildCount(); i++) {
            View child = frameStickerView.getChildAt(i);
            View image = child.findViewById(R.id.customImage);
            if (image instanceof MM_CustomImageView) {
                String url = ((MM_CustomImageView) image).getUrl();
                // Only slots with no image address change; filled slots keep their visibility.
                // hideEmptyImages passes true and hideEmptyImages2 passes false.
                if (url == null || url.isEmpty()) {
                    child.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Drops the selection on every layer.
     */
    public void resetStickers() {
        for (MM_StickerView layer : allLayers()) {
            if (layer != null) {
                layer.deselectAll();
            }
        }
        clearSelection();
    }

    public void resetStickerViews() {
        resetStickers();
        resetFrameImages();
    }

    public void resetImageSelection() {
        selectedImageView = null;
        selectedImageIndex = -1;
        resetFrameImages();
    }

    public void clearImageViews() {
        resetImageSelection();
    }

    /**
     * Back to plain editing: no selection, no picker, no open edit mode.
     */
    public void resetEditor() {
        removeColorPicker();
        resetStickers();
        editMode = 0;
        pendingMode = 0;
        isMenuMode = false;
        isMenuAreaActive = false;
        if (menuStickerView != null) {
            // Unlocks the menu, overlay and main layers and makes menu blocks touchable again; the
            // frame layer is left as it is.
            menuStickerView.setLocked(false);
            menuStickerView.setStickerTouchEnabled(true);
        }
        if (stickerView != null) {
            stickerView.setLocked(false);
        }
        if (stickerView2 != null) {
            stickerView2.setLocked(false);
        }
    }

    public void refreshEditor() {
        for (MM_StickerView layer : allLayers()) {
            if (layer != null) {
                layer.refresh(false);
            }
        }
        refreshStickerList();
    }

    /**
     * Shows or hides the page's controls (watermark and selection) for the current state.
     */
    public void updatePanelVisibility() {
        boolean adFree = AppSettings.getInstance().isPurchaseAdFree();
        if (backgroundPanel2 != null) {
            // The watermark follows the purchase state on each call, and the borders come back
            // through setLayerBorders(true) below.
            backgroundPanel2.setVisibility(adFree ? View.GONE : View.VISIBLE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(adFree ? View.GONE : View.VISIBLE);
        }
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        setLayerBorders(true);
    }

    /**
     * Hides the page's on-canvas controls before it is rendered.
     */
    public void hideControls() {
        // onPageSaved sets the flag back to false when the export of the page is done.
        hideControls = true;
        setLayerBorders(false);
        removeColorPicker();
    }

    public void hideToolPanels() {
        removeColorPicker();
        if (editorCallback != null) {
            editorCallback.hideMenuPanel();
        }
    }

    /**
     * Layer list mode: the layer panel slides in (or out), and while it is open the page's touch
     * goes to the layer list.
     */
    public void setEditing(boolean editing) {
        controlsLocked = editing;
        if (editorCallback != null) {
            editorCallback.animatePanel(editing);
        }
        for (MM_StickerView layer : allLayers()) {
            if (layer != null) {
                // Touch on every layer is off while the layer panel is open and on again when it
                // closes.
                layer.setStickerTouchEnabled(!editing);
            }
        }
        refreshStickerList();
    }

    public void setHardwareLayer(boolean enabled) {
        if (cardView != null) {
            // A hardware layer caches the card as a texture while enabled; NONE goes back to
            // ordinary drawing.
            cardView.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Lists the page's stickers, top layer first, in the host's layer list and redraws it.
     */
    public void refreshStickerList() {
        if (editorCallback != null && editorCallback.stickerPicker != null) {
            // Refilled from scratch with the main layer's stickers only, in the reverse of
            // getAllSticker's order.
            editorCallback.pageBitmaps2.clear();
            if (stickerView2 != null) {
                editorCallback.pageBitmaps2.addAll(stickerView2.getAllSticker());
                Collections.reverse(editorCallback.pageBitmaps2);
            }
            editorCallback.stickerPicker.notifyDataSetChanged();
            editorCallback.updateLayerButton();
        }
        if (stickerPicker != null) {
            stickerPicker.notifyDataSetChanged();
        }
    }

    /**
     * The selected main-layer sticker becomes the page's working sticker before a style change.
     */
    public void refreshHelper() {
        if (stickerView2 != null) {
            currentSticker = stickerView2.getCurrentSticker();
            selectedSticker = currentSticker;
        }
        edited = true;
    }

    public void onStickerSelected(Sticker sticker) {
        if (sticker == null || stickerView2 == null) {
            return;
        }
        // The main layer is searched before the overlay layer; a sticker found in neither is still
        // remembered as the current one.
        if (stickerView2.getAllSticker().contains(sticker)) {
            stickerView2.selectSticker(sticker);
        } else if (stickerView != null && stickerView.getAllSticker().contains(sticker)) {
            stickerView.selectSticker(sticker);
        }
        currentSticker = sticker;
        selectedSticker = sticker;
    }

    public void onStickerUpdated() {
        if (stickerView2 == null) {
            return;
        }
        Sticker sticker = stickerView2.getCurrentSticker();
        if (sticker != null) {
            // The change code follows the sticker's class (codeForChange), and applyChange leaves
            // no undo entry if nothing changed.
            applyChange(codeForChange(sticker), sticker);
        }
        stickerView2.invalidate();
        refreshStickerList();
    }

    public void onStickerChanged(int code, Sticker sticker) {
        applyChange(code, sticker);
        refreshStickerList();
    }

    /**
     * An editor option picked for the page (MenuEditorFragment.onEditorOptionSelected): the
     * selected sticker's change of that type goes into the page JSON.
     */
    public void applyOption(int optionType, EditorOption option, int value) {
        if (stickerView2 != null) {
            onStickerChanged(optionType, stickerView2.getCurrentSticker());
        }
    }

    public void refreshStickerState() {
        if (stickerView2 != null) {
            stickerView2.postInvalidate();
        }
        refreshStickerList();
    }

    /**
     * Classes are tested in this order: a TextSticker gives 11, StickerDrawable 102, DrawableLayer
     * 3, and any other sticker 7.
     */
    private static int codeForChange(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            return 11;
        }
        if (sticker instanceof StickerDrawable) {
            return 102;
        }
        if (sticker instanceof DrawableLayer) {
            return 3;
        }
        return 7;
    }

    /**
     * Overlay-layer gestures (StickerEditorListener type 1): 0 touch-down, 1 rotate, 2 drag, 3
     * zoom/flip/double tap. Changes are written to the page JSON; a touch-down leaves the menu
     * layer's selection.
     */
    public void handleStickerAction(int action, Sticker sticker) {
        if (sticker == null) {
            return;
        }
        // A touch-down only records the sticker as current and writes nothing, so a plain touch
        // leaves no undo entry.
        if (action == 0) {
            if (menuStickerView != null) {
                menuStickerView.clearMenuSelection();
            }
            currentSticker = sticker;
            return;
        }
        edited = true;
        // Every other action writes the overlay entry under code 3; applyChange still drops it
        // when position, size and angle are unchanged.
        applyChange(3, sticker);
    }

    /**
     * Opens the host panel for one item (3 text, 6 image, 9 frame image, 10 menu, 21 SVG ...).
     */
    public void notifyListener(int panel, Bundle args) {
        // Dropped when the host is missing or not attached.
        if (editorCallback != null && editorCallback.isAdded()) {
            editorCallback.showPanel(panel, args);
        }
    }

    /**
     * The frame image becomes the page's selected image and its panel opens.
     */
    public void loadImageAsync(MM_CustomImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The selection is updated on every call; only the opening of the panel is throttled.
        customImageView = imageView;
        selectedImageView = imageView;
        selectedImageId = imageView.getImgId();
        resetBorderView();
        Bundle bundle = new Bundle();
        // The panel gets the slot's saved form under "logo_sticker" and its image address under
        // "filter_image".
        bundle.putSerializable("logo_sticker", MM_StickerView.buildStickerData(imageView));
        bundle.putString("filter_image", imageView.getUrl());
        if (!hasPendingLoad) {
            hasPendingLoad = true;
            notifyListener(9, bundle);
            // Calls within 100 ms of an opening update the selection but do not open the panel
            // again, e.g. a double tap opens it once.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hasPendingLoad = false;
                }
            }, 100L);
        }
    }

    public void editCustomImage(MM_CustomImageView imageView) {
        loadImageAsync(imageView);
    }

    public void showImageOptions(int imageId) {
        selectedImageId = imageId;
        selectedIndex = imageId;
    }

    public void openImageEditor() {
        if (selectedImageView != null) {
            loadImageAsync(selectedImageView);
        }
    }

    /**
     * The frame slot at the selected index is picked for a new image.
     */
    public void openImageLayer() {
        // selectedImageIndex is a child position in the frame layer; an out-of-range value is
        // ignored.
        if (frameStickerView == null || selectedImageIndex < 0 || selectedImageIndex >= frameStickerView.getChildCount()) {
            return;
        }
        View child = frameStickerView.getChildAt(selectedImageIndex);
        View image = child.findViewById(R.id.customImage);
        if (image instanceof MM_CustomImageView) {
            loadImageAsync((MM_CustomImageView) image);
        }
    }

    public void selectFrame(int imageId) {
        selectedIndex = imageId;
        if (frameStickerView == null) {
            return;
        }
        for (int i = 0; i < frameStickerView.getChildCount(); i++) {
            View image = frameStickerView.getChildAt(i).findViewById(R.id.customImage);
            if (image instanceof MM_CustomImageView) {
                // Only the slots whose image id equals imageId end up selected; every other slot
                // is cleared.
                image.setSelected(((MM_CustomImageView) image).getImgId() == imageId);
            }
        }
    }

    /**
     * A frame image finished loading: the page is marked changed and the wait dialog closes when
     * every frame is in.
     */
    public void onLoadFinished() {
        edited = true;
        activeStep++;
        // Unlike countFrameLoad, this also closes the dialog when no count is set (strokeWidth 0)
        // or the count has been passed; with strokeWidth 3 it closes on the third call and every
        // later one.
        if (strokeWidth == 0 || activeStep >= strokeWidth) {
            dismissProgressDialog();
        }
    }

    /**
     * Counts one finished frame-image load, loaded or failed. The progress dialog closes when the
     * count equals a nonzero strokeWidth, e.g. on the third load when strokeWidth is 3.
     */
    public void countFrameLoad() {
        activeStep++;
        if (strokeWidth != 0 && activeStep == strokeWidth) {
            dismissProgressDialog();
        }
    }

    /**
     * Menu-block events: 20 touched, 22 deleted, 23 edited. A deleted block leaves the page JSON;
     * otherwise the menu panel opens with the block's data.
     */
    public void fetchAsync(int code, StickerView view) {
        if (view == null) {
            return;
        }
        if (code == 22) {
            if (templateJson != null && templateJson.getMenuStickerJson() != null) {
                // The page is copied for undo before the block is looked up.
                undoStack.add(cloneMenuJson(templateJson));
                redoStack.clear();
                ArrayList<MenuThemeJson> menus = templateJson.getMenuStickerJson();
                for (int i = 0; i < menus.size(); i++) {
                    MenuThemeJson menu = menus.get(i);
                    // The first block with the view's menu id is removed, and the menu panel is
                    // closed because its block is gone.
                    if (menu != null && menu.getId() != null && menu.getId() == view.getMenuId()) {
                        menus.remove(i);
                        break;
                    }
                }
                edited = true;
                updateUndoRedoButtons();
            }
            if (editorCallback != null) {
                editorCallback.hideMenuPanel();
            }
            return;
        }
        selectedMenuId = view.getMenuId();
        // This local shadows the edited field, which is why the flag below is written through
        // this.
        MenuThemeJson edited = view.getEditedMenuSticker();
        if (code == 23 && edited != null && templateJson != null && templateJson.getMenuStickerJson() != null) {
            ArrayList<MenuThemeJson> menus = templateJson.getMenuStickerJson();
            for (int i = 0; i < menus.size(); i++) {
                MenuThemeJson menu = menus.get(i);
                if (menu != null && menu.getId() != null && menu.getId() == view.getMenuId()) {
                    // Compared as JSON text: an edit that leaves the block identical pushes no
                    // undo entry.
                    if (!GsonProvider.getGson().toJson(menu).equals(GsonProvider.getGson().toJson(edited))) {
                        undoStack.add(cloneMenuJson(templateJson));
                        redoStack.clear();
                        menus.set(i, edited);
                        this.edited = true;
                        updateUndoRedoButtons();
                    }
                    break;
                }
            }
        }
        Bundle bundle = new Bundle();
        // Every code other than 22 ends here, opening the menu panel with the view's edited block;
        // code 20 does not touch the JSON.
        bundle.putSerializable("menu_theme_json", edited);
        notifyListener(10, bundle);
    }

    public void openMenuEditor() {
        if (menuStickerView != null && menuStickerView.getCurrentMenuStickerView() != null) {
            fetchAsync(20, menuStickerView.getCurrentMenuStickerView());
        }
    }

    public void refreshMenuPanel() {
        if (menuStickerView != null && menuStickerView.getCurrentMenuStickerView() != null) {
            // The block view redraws from its theme first, and code 23 then writes the edited
            // block into the page JSON.
            menuStickerView.getCurrentMenuStickerView().refreshMenuTheme();
            fetchAsync(23, menuStickerView.getCurrentMenuStickerView());
        }
    }

    /**
     * A hint for the user (for example that a locked item cannot be moved).
     */
    public void notifyImageSelected(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        // Shown as a tip in the host while it is attached, and as a toast otherwise.
        if (editorCallback != null && editorCallback.isAdded()) {
            editorCallback.showTip(message);
        } else {
            showError(message);
        }
    }

    /**
     * The frame-image selection border is dropped.
     */
    public void clearBorderSelection() {
        customImageView = null;
        resetBorderView();
    }

    /**
     * Back on screen: the watermark, purchase state and undo/redo buttons are brought up to date.
     */
    public void refreshOnResume() {
        updatePanelVisibility();
        updateUndoRedoButtons();
        for (MM_StickerView layer : allLayers()) {
            if (layer != null) {
                layer.invalidate();
            }
        }
    }

    // ------------------------------------------------------------------ zoom

    public float getZoomLevel() {
        return zoomLayout != null ? zoomLayout.getCurrentZoom() : 1.0f;
    }

    public float getMinZoomLevel() {
        return zoomLayout != null ? zoomLayout.getMinZoom() : 1.0f;
    }

    public void resetZoom() {
        if (zoomLayout != null) {
            zoomLayout.zoomTo(zoomLayout.getMinZoom(), false);
        }
    }

    /**
     * Before a zoom step from the host buttons: the selection handles keep their size.
     */
    public void prepareZoom() {
        float zoom = getZoomLevel();
        for (MM_StickerView layer : allLayers()) {
            if (layer != null) {
                // Each layer gets the current zoom and is marked dirty, so it redraws its handles
                // for that zoom.
                layer.setCurrentZoom(zoom);
                layer.markDirty();
            }
        }
    }

    /**
     * Zooms the page in on the selected sticker.
     */
    public void zoomToSticker() {
        if (zoomLayout == null || stickerView2 == null || stickerView2.getCurrentSticker() == null) {
            return;
        }
        android.graphics.PointF center = stickerView2.getCurrentSticker().getCenterPoint();
        // At least twice the minimum zoom (or the current zoom if that is higher) and at most the
        // maximum: with minimum 0.5, maximum 4 and current 0.5 the result is 1.0; at current 3 it
        // stays 3.
        float zoom = Math.min(zoomLayout.getMaxZoom(), Math.max(zoomLayout.getMinZoom() * 2.0f, getZoomLevel()));
        zoomLayout.zoomTo(zoom, center.x, center.y);
    }

    // ------------------------------------------------------------------ colours and styles

    private Sticker mainSticker() {
        return stickerView2 != null ? stickerView2.getCurrentSticker() : null;
    }

    private TextSticker currentText() {
        Sticker sticker = mainSticker();
        return sticker instanceof TextSticker ? (TextSticker) sticker : null;
    }

    /**
     * Every text edit passes through here: the layout is rebuilt before the redraw, and the change
     * is recorded under code 11.
     */
    private void textChanged(TextSticker text) {
        text.buildLayout();
        stickerView2.invalidate();
        edited = true;
        applyChange(11, text);
    }

    /**
     * A plain background colour: the background image and gradient are dropped.
     */
    public void applyBackgroundColor(int color) {
        if (scalableImageView == null) {
            return;
        }
        removeColorPicker();
        // Image, colour filter and gradient are removed from the view and from the settings, so
        // the colour alone remains; applyChange(12) then copies backgroundSettings into the JSON.
        scalableImageView.setImageBitmap(null);
        scalableImageView.clearColorFilter();
        scalableImageView.setBackgroundColor(color);
        backgroundBitmap3 = null;
        blendBitmap = null;
        backgroundPath = "";
        backgroundSettings.setBackgroundImage("");
        backgroundSettings.setBackgroundTexture("");
        backgroundSettings.setObGradientColor(null);
        backgroundSettings.setBackgroundColor(AppUtils.colorToHex(color));
        edited = true;
        applyChange(12, null);
    }

    /**
     * A gradient background.
     */
    public void applyGradientBackground(GradientInfo gradient) {
        // A gradient needs at least two colours; with fewer the background is left unchanged.
        if (scalableImageView == null || gradient == null || gradient.getColors() == null || gradient.getColors().length < 2) {
            return;
        }
        scalableImageView.setImageBitmap(null);
        scalableImageView.clearColorFilter();
        backgroundBitmap3 = null;
        GradientBuilder builder;
        // Type 1 is radial, 2 is sweep, and anything else, including a missing type, is linear.
        int type = gradient.getGradientType() != null ? gradient.getGradientType() : 0;
        if (type == 1) {
            float side = Math.min(canvasWidth, canvasHeight);
            float radius = gradient.getGradientRadius() > 0.0f ? gradient.getGradientRadius() : 100.0f;
            // The radius is a percentage of the shorter canvas side: radius 50 on a 1080x1920 page
            // gives 540, and a radius of 0 or less counts as 100, which gives 1080.
            builder = GradientBuilder.radial(radius * side / 100.0f);
        } else if (type == 2) {
            builder = GradientBuilder.sweep();
            builder.setAngle(gradient.getAngle());
        } else {
            builder = GradientBuilder.linear();
            builder.setAngle(gradient.getAngle());
        }
        builder.setColors(gradient.getColors());
        builder.applyTo(scalableImageView);
        backgroundPath = "";
        backgroundSettings.setBackgroundImage("");
        // The colour is cleared so that only the gradient is stored.
        backgroundSettings.setBackgroundColor("");
        backgroundSettings.setBackgroundTexture("");
        backgroundSettings.setObGradientColor(gradient);
        edited = true;
        applyChange(12, null);
    }

    /**
     * A background image from a file, content or web address, with the current blur, filter,
     * blend and scale settings.
     */
    public void applyBackgroundImage(String path) {
        if (path == null || path.isEmpty() || scalableImageView == null) {
            return;
        }
        backgroundPath = path;
        edited = true;
        // This method records no undo entry itself; the image is applied when the loader calls
        // back.
        loadBackgroundImage(scalableImageView, path, templateJson);
    }

    /**
     * Loads the background image and shows it through BackgroundImageCallback with the page's
     * background settings.
     */
    public void loadBackgroundImage(ScalableImageViewNEW view, String path, MenuTemplate template) {
        if (view == null || path == null || path.isEmpty() || imageLoader == null) {
            return;
        }
        // The template's own background settings win; backgroundSettings is used only when the
        // template has none.
        PageBackground background = template != null && template.getBackgroundJson() != null ? template.getBackgroundJson() : backgroundSettings;
        // Argument order: blur, blend name, blend opacity, scale, image, filter name, filter
        // intensity, texture, texture type, custom filter intensity, key, kind.
        imageLoader.loadBitmap(path, new ColorFilterHelper(28), new BackgroundImageCallback(this, background.getBackgroundBlur(),
                background.getBackgroundBlendName(), background.getBackgroundBlendOpacity(), background.getBackgroundImageScale(), path,
                background.getBackgroundFilterName(), background.getBackgroundFilterIntensity(), background.getBackgroundTexture(),
                background.getBackgroundTextureType(), background.getBackgroundCustomFilterIntensity(), path, 0), LoadPriority.IMMEDIATE);
    }

    /**
     * A texture background: the asset or file is tiled (type 1) or stretched over the page.
     */
    public void loadBackgroundTexture(int type, String texture) {
        if (scalableImageView == null || texture == null || texture.isEmpty()) {
            return;
        }
        // Decoded on the calling thread before anything changes, so an unreadable texture leaves
        // the old background in place.
        Bitmap bitmap = decodeBitmap(texture);
        if (bitmap == null) {
            return;
        }
        scalableImageView.setImageBitmap(null);
        android.graphics.drawable.BitmapDrawable drawable = new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
        // Type 1 repeats the bitmap in both directions; any other type draws it stretched over the
        // view.
        if (type == 1) {
            drawable.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
        }
        scalableImageView.setBackground(drawable);
        backgroundSettings.setBackgroundTexture(texture);
        // Only the working settings change here; nothing is written to the JSON.
        backgroundSettings.setBackgroundTextureType(type);
    }

    /**
     * Applies a picked colour the way StickerAction.applyValue does for its type.
     */
    public void applyColorToSticker(int type, int color) {
        // Dispatch by target: 1 background, 3 shadow, 4 text colour, 5 text shadow, 6 text stroke,
        // 7 text background, 8 frame image, 9 menu-block part, 31 SVG; any other target colours
        // the selected main sticker.
        switch (type) {
            case 1:
                applyBackgroundColor(color);
                return;
            case 3:
                applyShadowColor(color);
                return;
            case 4:
                applyGradientStyle(color, null, 1);
                return;
            case 5:
                setOutlineColor(color);
                return;
            case 6:
                setShadowOpacity(color);
                return;
            case 7:
                applyColorStyle(color, null, 1);
                return;
            case 8:
                setStickerColor(color);
                return;
            case 9:
                applyStickerColor(color, selectedMenuPart);
                return;
            case 31:
                applySvgColor(color, true);
                return;
            default:
                // The int and boolean arguments select the (int, boolean) overload, so this is not
                // a recursive call.
                applyColorToSticker(color, true);
        }
    }

    /**
     * The selected main-layer sticker takes the colour (-2 removes it).
     */
    public void applyColorToSticker(int color, boolean fromPicker) {
        Sticker sticker = mainSticker();
        if (sticker == null) {
            return;
        }
        // A text takes the colour as its solid text colour; any other sticker is tinted by the
        // main layer.
        if (sticker instanceof TextSticker) {
            applyGradientStyle(color, null, 1);
            return;
        }
        stickerView2.setStickerColor(color, sticker);
        edited = true;
        applyChange(codeForChange(sticker), sticker);
    }

    public void setStickerColor(int color, boolean fromPicker) {
        applyColorToSticker(color, fromPicker);
    }

    public void applyItemColor(int color, boolean fromPicker) {
        applyColorToSticker(color, fromPicker);
    }

    public void applyStickerColorFilter(int color) {
        Sticker sticker = mainSticker();
        if (sticker != null) {
            // Tints the view only; the page JSON is not written.
            stickerView2.setStickerColor(color, sticker);
        }
    }

    public void applySvgColor(int color, boolean record) {
        Sticker sticker = mainSticker();
        if (!(sticker instanceof StickerDrawable)) {
            return;
        }
        stickerView2.setStickerColor(color, sticker);
        // With record false only the view changes, and the JSON keeps the old colour.
        if (record) {
            edited = true;
            applyChange(102, sticker);
        }
    }

    /**
     * The selected frame image takes the colour (-2 removes it).
     */
    public void setStickerColor(int color) {
        if (customImageView == null || frameStickerView == null) {
            return;
        }
        // -2 means no colour: the colour-change flag is cleared and the colour filter removed.
        customImageView.setStickerColorChange(color != -2);
        if (color != -2) {
            customImageView.setColor(color);
            frameStickerView.applyColorFilter(color, customImageView);
        } else {
            customImageView.clearColorFilter();
        }
        frameStickerView.invalidate();
        edited = true;
        // updateFrameJson writes the slot back into the JSON and pushes an undo entry.
        updateFrameJson(customImageView);
    }

    private void updateFrameJson(MM_CustomImageView imageView) {
        if (templateJson == null || templateJson.getFrameImageStickerJson() == null || imageView == null) {
            return;
        }
        // Built from the view's current state; the existing entry's id is carried over to the new
        // data.
        StickerData data = MM_StickerView.buildStickerData(imageView);
        ArrayList<StickerData> frames = templateJson.getFrameImageStickerJson();
        for (int i = 0; i < frames.size(); i++) {
            StickerData frame = frames.get(i);
            if (frame != null && frame.getId() != null && frame.getId() == imageView.getImgId()) {
                // An undo entry is pushed whenever a matching slot is found, without comparing old
                // and new data; with no matching id nothing is written or recorded.
                undoStack.add(cloneMenuJson(templateJson));
                redoStack.clear();
                data.setId(frame.getId());
                frames.set(i, data);
                updateUndoRedoButtons();
                return;
            }
        }
    }

    public void applyShadowColor(int color) {
        Sticker sticker = mainSticker();
        if (sticker == null) {
            return;
        }
        // A text's shadow belongs to its layout, so it is rebuilt and recorded through
        // textChanged; other stickers take the shadow colour through the main layer.
        if (sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            text.shadowColor = color;
            text.setShadowEnabled(true);
            textChanged(text);
            return;
        }
        sticker.isShadowEnabled = true;
        stickerView2.setStickerShadowColor(color);
        edited = true;
        applyChange(codeForChange(sticker), sticker);
    }

    /**
     * Text colour: a solid colour, or a gradient when one is given.
     */
    public void applyGradientStyle(int color, GradientColor gradient, int mode) {
        TextSticker text = currentText();
        if (text == null) {
            return;
        }
        if (gradient != null && gradient.getColorList() != null && gradient.getColorList().length > 1) {
            text.setGradientStyle(gradient.getAngle(), gradient.getGradientRadius(), gradient.getGradientType() != null ? gradient.getGradientType() : 0,
                    gradient.isLinerHorizontal(), gradient.getIsFree(), toColors(gradient.getColorList()));
        } else {
            // Clearing gradientColors first makes the solid colour replace any earlier gradient.
            text.gradientColors = null;
            text.setSolidColor(color);
        }
        textChanged(text);
    }

    /**
     * Text background: a colour, or a gradient when one is given (-2 removes it).
     */
    public void applyColorStyle(int color, GradientColor gradient, int mode) {
        TextSticker text = currentText();
        if (text == null) {
            return;
        }
        if (gradient != null && gradient.getColorList() != null && gradient.getColorList().length > 1) {
            text.setBgGradientStyle(gradient.getAngle(), gradient.getGradientRadius(), gradient.getGradientType() != null ? gradient.getGradientType() : 0,
                    gradient.isLinerHorizontal(), gradient.getIsFree(), toColors(gradient.getColorList()));
        } else {
            text.bgGradientColors = null;
            text.setBgColor(color);
        }
        textChanged(text);
    }

    /**
     * Text shadow colour.
     */
    public void setOutlineColor(int color) {
        TextSticker text = currentText();
        if (text == null) {
            return;
        }
        text.shadowColor = color;
        text.setShadowEnabled(true);
        textChanged(text);
    }

    /**
     * Text stroke colour.
     */
    public void setShadowOpacity(int color) {
        TextSticker text = currentText();
        if (text == null) {
            return;
        }
        text.strokeColor = color;
        text.strokeEnabled = true;
        textChanged(text);
    }

    /**
     * A menu block's part colour: 0 title, 1 price, 2 description, 3 symbol.
     */
    public void applyStickerColor(int color, int part) {
        selectedMenuPart = part;
        applyColorToMenuSticker(color);
    }

    public void applyColorToMenuSticker(int color) {
        if (menuStickerView == null || menuStickerView.getCurrentMenuStickerView() == null) {
            return;
        }
        StickerView menu = menuStickerView.getCurrentMenuStickerView();
        String hex = AppUtils.colorToHex(color);
        // Colours go to the block as hex strings; an unknown part returns before any refresh or
        // history entry.
        switch (selectedMenuPart) {
            case 0:
                menu.setTitleColor(hex);
                break;
            case 1:
                menu.setPriceColor(hex);
                break;
            case 2:
                menu.setDescColor(hex);
                break;
            case 3:
                menu.setSymbolColor(hex);
                break;
            default:
                return;
        }
        menu.refreshMenuTheme();
        menuStickerView.invalidate();
        // Code 23 stores the edited block in the JSON when it differs and reopens the menu panel.
        fetchAsync(23, menu);
    }

    private static int[] toColors(String[] hex) {
        int[] colors = new int[hex.length];
        for (int i = 0; i < hex.length; i++) {
            // Each code is normalized before parsing; a code that parseColor cannot read throws
            // IllegalArgumentException to the caller.
            colors[i] = Color.parseColor(AppUtils.normalizeColorCode(hex[i]));
        }
        return colors;
    }

    // ------------------------------------------------------------------ texts

    /**
     * Builds a text sticker from its saved form.
     */
    public TextSticker createTextSticker(TextStickerData data) {
        // Falls back to requireContext() when there is no host activity; that call throws if the
        // fragment is not attached.
        TextSticker text = new TextSticker(hostActivity != null ? hostActivity : requireContext());
        String value = data.getText() != null ? data.getText() : "";
        text.rawText = value;
        text.text = value;
        // A missing field mostly keeps the sticker's default, but the bold, italic, strike and
        // shadow flags become false when missing.
        if (data.getFontName() != null && !data.getFontName().isEmpty()) {
            text.setFont(data.getFontName(), AppUtils.loadTypeface(text.context, data.getFontName()));
        }
        if (data.getSize() != null) {
            text.setTextSizeDp(data.getSize());
        }
        if (data.getTextAlign() != null) {
            text.setAlignment(data.getTextAlign());
        }
        if (data.getOpacity() != null) {
            text.opacity = data.getOpacity();
        }
        if (data.getLine_spacing() != null) {
            text.lineSpacing = data.getLine_spacing();
        }
        if (data.getLatter_spacing() != null) {
            text.setLetterSpacing(data.getLatter_spacing());
        }
        if (data.getUnderline() != null) {
            text.underline = data.getUnderline();
        }
        if (data.getTextStyle() != null) {
            text.textStyle = data.getTextStyle();
            text.setCaseMode(text.textStyle + 1); // textStyle 0 as typed, 1 upper, 2 lower, 3 title
            text.applyText();
        }
        text.setBold(data.getIsTextBold() != null && data.getIsTextBold() == 1);
        text.setItalic(data.getIsTextItalic() != null && data.getIsTextItalic() == 1);
        text.setStrike(data.getIsTextStrike() != null && data.getIsTextStrike() == 1);
        GradientColor gradient = data.getTextOBGradientColor();
        // A gradient with two or more colours is used instead of the solid colour; otherwise the
        // saved colour is applied.
        if (gradient != null && gradient.getColorList() != null && gradient.getColorList().length > 1) {
            text.setGradientStyle(gradient.getAngle(), gradient.getGradientRadius(), gradient.getGradientType() != null ? gradient.getGradientType() : 0,
                    gradient.isLinerHorizontal(), gradient.getIsFree(), toColors(gradient.getColorList()));
        } else if (data.getColor() != null && !data.getColor().isEmpty()) {
            text.setSolidColor(Color.parseColor(AppUtils.normalizeColorCode(data.getColor())));
        }
        if (data.getTextureImage() != null && !data.getTextureImage().isEmpty()) {
            text.textureImage = data.getTextureImage();
            if (data.getTextureValue() != null) {
                text.textureScale = data.getTextureValue();
            }
        }
        GradientColor bgGradient = data.getTextBgOBGradientColor();
        if (bgGradient != null && bgGradient.getColorList() != null && bgGradient.getColorList().length > 1) {
            text.setBgGradientStyle(bgGradient.getAngle(), bgGradient.getGradientRadius(), bgGradient.getGradientType() != null ? bgGradient.getGradientType() : 0,
                    bgGradient.isLinerHorizontal(), bgGradient.getIsFree(), toColors(bgGradient.getColorList()));
        } else if (data.getBgColor() != null && !data.getBgColor().isEmpty()) {
            text.setBgColor(Color.parseColor(AppUtils.normalizeColorCode(data.getBgColor())));
        }
        if (data.getBgImage() != null && !data.getBgImage().isEmpty()) {
            text.bgImage = data.getBgImage();
        }
        if (data.getBgTextureImage() != null && !data.getBgTextureImage().isEmpty()) {
            // A background texture with no saved scale uses a scale of 3.
            text.setBgTextureWithScale(data.getBgTextureValue() != null ? data.getBgTextureValue() : 3, data.getBgTextureImage());
        }
        text.setShadowEnabled(data.isShadowEnable() != null && data.isShadowEnable() == 1);
        if (data.getShadowColor() != null && !data.getShadowColor().isEmpty()) {
            text.shadowColor = Color.parseColor(AppUtils.normalizeColorCode(data.getShadowColor()));
        }
        if (data.getShadowDistance() != null) {
            text.shadowDistance = data.getShadowDistance();
        }
        if (data.getShadowWidth() != null) {
            text.shadowWidth = data.getShadowWidth();
        }
        if (data.getShadowHeight() != null) {
            text.shadowHeight = data.getShadowHeight();
        }
        if (data.getShadowRadius() != null) {
            text.shadowRadius = data.getShadowRadius().floatValue();
        }
        if (data.getShadowOpacity() != null) {
            text.shadowOpacity = data.getShadowOpacity();
        }
        TextStroke stroke = data.getTextStroke();
        if (stroke != null) {
            text.strokeEnabled = stroke.getIsStrokeEnable() != null && stroke.getIsStrokeEnable() == 1;
            if (stroke.getStrokeColor() != null && !stroke.getStrokeColor().isEmpty()) {
                text.strokeColor = Color.parseColor(AppUtils.normalizeColorCode(stroke.getStrokeColor()));
            }
            if (stroke.getStrokeOpacity() != null) {
                text.strokeOpacity = stroke.getStrokeOpacity();
            }
            if (stroke.getStrokeWidth() != null) {
                text.strokeWidth = stroke.getStrokeWidth();
            }
            // Dash wins when both dash and dots are set: dash gives mode 2, dots 3, a plain stroke
            // 1.
            if (stroke.getStrokeDash() != null && stroke.getStrokeDash() == 1) {
                text.strokeMode = 2;
            } else if (stroke.getStrokeDots() != null && stroke.getStrokeDots() == 1) {
                text.strokeMode = 3;
            } else {
                text.strokeMode = 1;
            }
        }
        if (data.getCurve() != null) {
            text.setCurve(data.getCurve());
        }
        if (data.getAutoAlignment() != null) {
            text.setAutoAlignment(data.getAutoAlignment());
        }
        if (data.getCurrentType() != null) {
            text.setCurrentType(data.getCurrentType());
        }
        if (data.getBlendFilter() != null && !data.getBlendFilter().isEmpty()) {
            text.setBlendFilter(data.getBlendFilter());
        }
        if (data.getStickerIndex() != null) {
            text.layer = data.getStickerIndex();
        }
        // Visible unless the saved value is false; locked and flipped only when the saved value is
        // true.
        text.isVisible = data.getStickerVisible() == null || data.getStickerVisible();
        text.isLock = data.getStickerLock() != null && data.getStickerLock();
        text.isStickerFlipHorizontally = data.getFlipHorizontal() != null && data.getFlipHorizontal();
        text.isStickerFlipVertically = data.getFlipVertical() != null && data.getFlipVertical();
        text.startTextColor = data.getStartTextColor();
        text.startFontPath = data.getStartFontPath();
        // Built last, so every property set above is part of the layout.
        text.buildLayout();
        return text;
    }

    /**
     * The selected text takes the style of the given text data (a text theme), keeping its words,
     * place and size.
     */
    public void updateTextSticker(TextStickerData data) {
        TextSticker current = currentText();
        if (current == null || data == null) {
            return;
        }
        // The theme data is changed in place: its text and size are overwritten with the selected
        // text's, so the new sticker keeps the words and size.
        data.setText(current.rawText);
        data.setSize(current.textSize);
        TextSticker text = createTextSticker(data);
        // The same id makes applyChange replace the existing JSON entry instead of adding one.
        text.id = current.id;
        stickerView2.replaceSticker(text);
        textChanged(text);
    }

    public void replaceTextSticker(TextStickerData data) {
        updateTextSticker(data);
    }

    /**
     * The font of the selected text.
     */
    public void applyFont(int position, String fontPath, Typeface typeface) {
        TextSticker text = currentText();
        if (text == null || fontPath == null) {
            return;
        }
        // Without a typeface the font is loaded from its path.
        text.setFont(fontPath, typeface != null ? typeface : AppUtils.loadTypeface(text.context, fontPath));
        textChanged(text);
    }

    /**
     * Opens the text dialog: editing the selected text, or typing a new one.
     */
    public void showTextDialog(String text, boolean editing) {
        if (editorCallback == null || !AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }
        TextEditDialog dialog = new TextEditDialog();
        Bundle args = new Bundle();
        args.putString("ip_text", text != null ? text : "");
        args.putBoolean("is_update", editing);
        dialog.setArguments(args);
        // The host is the dialog's listener and receives the typed text.
        dialog.listener = editorCallback;
        dialog.show(hostActivity.getSupportFragmentManager(), TextEditDialog.class.getName());
    }

    public void showTextEditDialog(String text, String fontPath) {
        showTextDialog(text, true);
    }

    /**
     * The text typed in the text dialog: a new (centred) text, or the selected text's new words.
     * fontIndex is the font picked in the dialog (-1 none); the font itself comes as fontPath.
     */
    public void applyTextStyle(boolean editing, String value, int fontIndex, String fontPath, Typeface typeface) {
        if (value == null || value.isEmpty() || stickerView2 == null) {
            return;
        }
        TextSticker current = currentText();
        // When editing, the selected text gets the new words (and the font, if one was given);
        // with no text selected it falls through and adds a new text.
        if (editing && current != null) {
            current.rawText = value;
            current.text = value;
            if (fontPath != null && !fontPath.isEmpty()) {
                current.setFont(fontPath, typeface != null ? typeface : AppUtils.loadTypeface(current.context, fontPath));
            }
            textChanged(current);
            return;
        }
        TextStickerData data = new TextStickerData();
        data.setText(value);
        // New texts start centred, black and fully opaque, with the dialog's font name.
        data.setTextAlign(2);
        data.setFontName(fontPath);
        data.setColor("#000000");
        data.setOpacity(100);
        TextSticker text = createTextSticker(data);
        // A size of 0 or less after building falls back to 40 dp.
        if (text.textSize <= 0.0f) {
            text.setTextSizeDp(40.0f);
        }
        if (fontPath != null && !fontPath.isEmpty() && typeface != null) {
            // The font is set again with the dialog's typeface, since createTextSticker loads it
            // by name, and the layout is rebuilt.
            text.setFont(fontPath, typeface);
            text.buildLayout();
        }
        // The pre-increment gives the new text the next id, e.g. 1 for the first text after a
        // reload.
        stickerView2.addSticker(++activeTab, text);
        edited = true;
        applyChange(11, text);
    }

    // ------------------------------------------------------------------ images

    public static final int REQUEST_PICK_IMAGE = 1421;
    public static final int REQUEST_ERASER = 1422;
    /** The background remover's answer (BgRemoverConfig launches it with 2699). */
    public static final int REQUEST_BG_REMOVER = 2699;

    /**
     * Decodes an image from a file path, a file://, content:// or http(s):// address; null when it cannot.
     */
    private Bitmap decodeBitmap(String path) {
        if (path == null || path.isEmpty() || hostActivity == null) {
            return null;
        }
        try {
            if (path.startsWith("content://")) {
                try (java.io.InputStream in = hostActivity.getContentResolver().openInputStream(android.net.Uri.parse(path))) {
                    return android.graphics.BitmapFactory.decodeStream(in);
                }
            }
            if (path.startsWith("file:///android_asset/")) {
                try (java.io.InputStream in = hostActivity.getAssets().open(path.substring("file:///android_asset/".length()))) {
                    return android.graphics.BitmapFactory.decodeStream(in);
                }
            }
            if (path.startsWith("http://") || path.startsWith("https://")) {
                try (java.io.InputStream in = new java.net.URL(path).openStream()) {
                    return android.graphics.BitmapFactory.decodeStream(in);
                }
            }
            return android.graphics.BitmapFactory.decodeFile(path.replace("file://", ""));
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Adds an image (a photo, a QR code, a cropped shape) as a new sticker on the given layer.
     */
    public void addImageSticker(String path, MM_StickerView target, boolean isQrCode, int mode) {
        if (path == null || path.isEmpty() || target == null) {
            return;
        }
        final Handler handler = getHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding runs on this worker thread; the sticker is built on the main thread
                // through the handler.
                Bitmap bitmap = decodeBitmap(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode shows an error only if the page is still attached.
                        if (bitmap == null || !isAdded()) {
                            if (isAdded()) {
                                showError(getString(R.string.err_failed_to_pick_img));
                            }
                            return;
                        }
                        DrawableSticker sticker = new DrawableSticker(bitmap, bitmap.getWidth(), bitmap.getHeight());
                        // A plain path such as "/a/b.png" is turned into a file URI string; other
                        // addresses are kept as they are.
                        sticker.url = path.startsWith("/") ? FileUtils.toUriString(path) : path;
                        // 2 marks a QR code and 1 a photo.
                        sticker.stickerType = isQrCode ? 2 : 1;
                        target.addSticker(++activeTab, sticker);
                        edited = true;
                        applyChange(7, sticker);
                        refreshStickerList();
                    }
                });
            }
        }, "add-image").start();
    }

    /**
     * The selected sticker of the layer takes a new image (erased or cropped), keeping its place.
     */
    public void replaceShapeSticker(String path, MM_StickerView target) {
        if (path == null || path.isEmpty() || target == null || target.getCurrentSticker() == null) {
            return;
        }
        // The size, class and id come from the sticker that was selected when the call began.
        final Sticker old = target.getCurrentSticker();
        final Handler handler = getHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodeBitmap(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null || !isAdded()) {
                            return;
                        }
                        android.graphics.drawable.BitmapDrawable drawable = new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
                        Sticker replacement;
                        // An overlay-layer sticker stays a DrawableLayer, so writeToJson keeps
                        // updating its overlay entry.
                        if (old instanceof DrawableLayer) {
                            replacement = new DrawableLayer(drawable, old.getWidth(), old.getHeight());
                        } else {
                            replacement = new DrawableSticker(drawable, old.getWidth(), old.getHeight());
                        }
                        replacement.url = path.startsWith("/") ? FileUtils.toUriString(path) : path;
                        // Keeping the id makes applyChange replace the JSON entry rather than add
                        // a second one.
                        replacement.id = old.id;
                        target.replaceCurrentSticker(replacement);
                        target.applyAdjustmentsToCurrent();
                        edited = true;
                        applyChange(codeForChange(replacement), replacement);
                    }
                });
            }
        }, "replace-image").start();
    }

    /**
     * A picked image for the selected frame slot.
     */
    private void setFrameImage(String path) {
        if (customImageView == null || path == null || path.isEmpty()) {
            return;
        }
        // The slot is captured at the call, so the image goes to the slot that was selected then,
        // even if the selection changes during decoding.
        final MM_CustomImageView imageView = customImageView;
        final Handler handler = getHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodeBitmap(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null || !isAdded()) {
                            return;
                        }
                        imageView.setUrl(path.startsWith("/") ? FileUtils.toUriString(path) : path);
                        imageView.setImage(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                        edited = true;
                        updateFrameJson(imageView);
                        // After loading, the slot is selected again and its panel opened, subject
                        // to the 100 ms limit in loadImageAsync.
                        loadImageAsync(imageView);
                    }
                });
            }
        }, "frame-image").start();
    }

    /**
     * A file path for an image address (file://, content:// or a path).
     */
    public String resolveAssetPath(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("file://") || url.startsWith("content://")) {
            String path = FileUtils.toPath(url);
            // If the conversion gives null, the address is returned unchanged; a null address
            // gives an empty string.
            return path != null ? path : url;
        }
        return url;
    }

    /**
     * Opens the crop screen for the image in currentTitle; the result replaces the selected image.
     */
    public void cropImage() {
        if (!AppUtils.isContextAlive(hostActivity) || currentTitle == null || currentTitle.isEmpty()) {
            return;
        }
        android.net.Uri source = currentTitle.startsWith("content://") || currentTitle.startsWith("file://")
                ? android.net.Uri.parse(currentTitle) : android.net.Uri.fromFile(new java.io.File(currentTitle));
        // The result goes to the cache folder under a name with the time in it, and comes back
        // through UCrop.getOutput in onActivityResult.
        java.io.File output = new java.io.File(hostActivity.getCacheDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png");
        com.yalantis.ucrop.UCrop crop = com.yalantis.ucrop.UCrop.of(source, android.net.Uri.fromFile(output));
        startActivityForResult(crop.getIntent(hostActivity), com.yalantis.ucrop.UCrop.REQUEST_CROP);
    }

    /**
     * Asks for the storage permission; once given, the pending action (the gallery) runs.
     */
    public void requestStoragePermission() {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        // From TIRAMISU on, READ_MEDIA_IMAGES is asked for, before it READ_EXTERNAL_STORAGE; below
        // Q, write access is asked for as well.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // onSameThread makes Dexter deliver its callbacks on the thread that called check.
        Dexter.withContext(hostActivity).withPermissions(permissions).withListener(new PermissionCallback(this, 7))
                .withErrorListener(new AppCallbacks(3)).onSameThread().check();
    }

    public void checkPermissionsForAction() {
        // The host's background-photo tab asks with pendingPermissionAction 2: the picked image
        // becomes the page background (lastAction 4 in onActivityResult).
        if (pendingPermissionAction == 2) {
            lastAction = 4;
        }
        requestStoragePermission();
    }

    /**
     * The permission was given: the gallery opens to pick an image.
     */
    public void dispatchPendingAction() {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }
        // A chooser over GET_CONTENT for any image type; the result comes back with
        // REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), REQUEST_PICK_IMAGE);
        } catch (Throwable t) {
            // If no app can handle the intent the exception is only printed, and no picker opens.
            t.printStackTrace();
        }
    }

    public void performPendingAction() {
        dispatchPendingAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, and lastAction keeps its value.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE && data.getData() != null) {
            String path = data.getData().toString();
            // Routed by lastAction: 3 to the selected frame slot, 0 to replace the selected main
            // sticker, 4 to the background. Anything else, or a 3 or 0 without the selection it
            // needs, adds the image as a new main sticker.
            if (lastAction == 3 && customImageView != null) {
                setFrameImage(path);
            } else if (lastAction == 0 && stickerView2 != null && stickerView2.getCurrentSticker() != null) {
                replaceShapeSticker(path, stickerView2);
            } else if (lastAction == 4) {
                applyBackgroundImage(path);
            } else {
                addImageSticker(path, stickerView2, false, 1);
            }
        } else if (requestCode == REQUEST_ERASER || requestCode == REQUEST_BG_REMOVER || requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            String path = null;
            // The eraser and the background remover return a path in the "img_path" extra; the
            // crop screen returns its output URI.
            if ((requestCode == REQUEST_ERASER || requestCode == REQUEST_BG_REMOVER) && data.getExtras() != null) {
                path = data.getExtras().getString("img_path");
            } else if (com.yalantis.ucrop.UCrop.getOutput(data) != null) {
                path = com.yalantis.ucrop.UCrop.getOutput(data).toString();
            }
            if (path == null || path.isEmpty()) {
                return;
            }
            // Any lastAction other than 0 sends the edited image to the selected frame slot if
            // there is one; otherwise it replaces the selected main sticker.
            if (lastAction != 0 && customImageView != null) {
                setFrameImage(path);
            } else {
                replaceShapeSticker(path, stickerView2);
            }
        }
    }

    /**
     * The host adds a QR code: the QR sheet opens for this page.
     */
    public void addQrCode() {
        removeColorPicker();
        clearSelection();
        // Panel 11 opens with empty arguments, after the picker and the selection are cleared.
        notifyListener(11, new Bundle());
    }

    // ------------------------------------------------------------------ dialogs and pickers

    public void showError(String message) {
        if (message == null || !AppUtils.isContextAlive(hostActivity)) {
            return;
        }
        android.widget.Toast.makeText(hostActivity, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public void hideProgressDialog() {
        dismissProgressDialog();
        if (editorCallback != null) {
            editorCallback.hideProgressBar();
        }
    }

    public void dismissProgressDialog() {
        try {
            // Checked for showing first; dismissing after the window is gone can throw, and that
            // is caught and printed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The watermark button (MenuEditorFragment.clearEditor): the pro-items dialog, or for a free
     * user the watermark question whose yes opens the paywall.
     */
    public void showRetryDialog() {
        if (editorCallback != null && editorCallback.isAdded()) {
            editorCallback.showPremiumOrWatermarkDialog();
        }
    }

    /**
     * Replacing the selected image: the gallery opens, and the picked image takes the place of
     * the frame image (lastAction 3) or of the selected sticker (lastAction 0).
     */
    public void showConfirmDialog() {
        requestStoragePermission();
    }

    /**
     * A colour typed as #RRGGBB for the given target (the StickerAction types).
     */
    public void showColorDialog(int target) {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }
        colorTarget = target;
        android.widget.EditText input = new android.widget.EditText(hostActivity);
        input.setHint("#000000");
        input.setSingleLine(true);
        new androidx.appcompat.app.AlertDialog.Builder(hostActivity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        try {
                            // The input is trimmed and normalized before parsing; text that
                            // parseColor rejects shows the exception's message as a toast.
                            int color = Color.parseColor(AppUtils.normalizeColorCode(input.getText().toString().trim()));
                            // Goes to the (int type, int color) dispatcher with the target
                            // captured when the dialog opened.
                            applyColorToSticker(target, color);
                        } catch (Throwable t) {
                            showError(t.getMessage());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The canvas colour picker: a touch on the page picks the colour under the finger for the
     * target, and the picker closes.
     */
    public void openColorPicker(int target) {
        // Any earlier picker is removed first, so at most one exists at a time.
        removeColorPicker();
        if (cardView == null || !isAdded()) {
            return;
        }
        colorTarget = target;
        View picker = new View(cardView.getContext());
        // A faint dark veil added as the card's top child; while present it takes every touch on
        // the page.
        picker.setBackgroundColor(Color.argb(30, 0, 0, 0));
        picker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // Down and move events are consumed without picking; only lifting the finger
                // picks.
                if (event.getActionMasked() != android.view.MotionEvent.ACTION_UP) {
                    return true;
                }
                int x = Math.round(event.getX());
                int y = Math.round(event.getY());
                // The picker is removed before the snapshot, so its veil is not in the sampled
                // pixels.
                removeColorPicker();
                if (cardView.getWidth() <= 0 || cardView.getHeight() <= 0) {
                    return true;
                }
                Bitmap snapshot = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
                boolean borders = stickerView2 != null && stickerView2.showBorder;
                setLayerBorders(false);
                cardView.draw(new Canvas(snapshot));
                setLayerBorders(borders);
                // Coordinates are clamped into the bitmap, e.g. x = -3 reads column 0 and x =
                // width reads the last column.
                int color = snapshot.getPixel(Math.max(0, Math.min(x, snapshot.getWidth() - 1)), Math.max(0, Math.min(y, snapshot.getHeight() - 1)));
                snapshot.recycle();
                // The alpha is forced to opaque: a half-transparent 0x80FF0000 is applied as
                // 0xFFFF0000.
                applyColorToSticker(target, color | 0xFF000000);
                return true;
            }
        });
        cardView.addView(picker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        colorPicker = picker;
    }

    public void removeColorPicker() {
        if (colorPicker != null) {
            ViewGroup parent = (ViewGroup) colorPicker.getParent();
            if (parent != null) {
                parent.removeView(colorPicker);
            }
            colorPicker = null;
        }
    }

    /**
     * A pro feature for a free user: the paywall opens with the page's analytics.
     */
    public void openProFeature(String comeFrom) {
        if (!AppUtils.isContextAlive(hostActivity)) {
            return;
        }
        Bundle bundle = CrashReporter.bundleOf("come_from", comeFrom);
        // The design count is sent as a string.
        bundle.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
        putIfSet(bundle, "category_name", categoryName);
        putIfSet(bundle, "template_id", templateId);
        putIfSet(bundle, "template_name", templateName);
        putIfSet(bundle, "is_from", isFrom);
        putIfSet(bundle, "search_text", searchText);
        putIfSet(bundle, "template_type", templateType);
        putIfSet(bundle, "name", designName);
        putIfSet(bundle, "ratio", ratio);
        putIfSet(bundle, "is_cyo", isCyo);
        // When is_cyo is "1", empty or missing, is_from is overwritten with "create_tab";
        // otherwise is_pro is added.
        if (isCyo != null && !isCyo.isEmpty() && !isCyo.equals("1")) {
            bundle.putString("is_pro", "" + isProTemplate);
        } else {
            bundle.putString("is_from", "create_tab");
        }
        PaywallManager.getInstance().showStartupPaywall(hostActivity, bundle);
    }

    private static void putIfSet(Bundle bundle, String key, String value) {
        if (value != null && !value.isEmpty()) {
            bundle.putString(key, value);
        }
    }

    /**
     * Counts the design for analytics once it is first changed.
     */
    public void logDesignCount() {
        AppSettings settings = AppSettings.getInstance();
        // Reads the stored count and writes it back plus one; apply saves the preferences in the
        // background.
        settings.preferences.edit().putInt("total_design_count", settings.getTotalDesignCount() + 1).apply();
    }

    public void sendLogoEditEvent() {
        edited = true;
    }

    // ------------------------------------------------------------------ export

    /**
     * Renders this page for the export: format 1 JPEG, 2 PNG (3 PDF pages go through
     * finishPdf/PdfExportTask), dimension 1 normal, 2 HD (twice the size).
     */
    public void setupViewsForMode(int dimension, int format, int pageNumber) {
        // Format 1 gives fragmentMode 1 and any other format 2; currentMode is 1 only for format
        // 2.
        fragmentMode = format == 1 ? 1 : 2;
        currentMode = format == 2 ? 1 : 0;
        outputScale = dimension == 2 ? 2 : 1;
        lastFrameIndex = pageNumber;
        // hideControls is set only for ad-free users.
        hideControls = AppSettings.getInstance().isPurchaseAdFree();
        clearSelection();
        removeColorPicker();
        setLayerBorders(false);
        // ViewRefreshTask runs directly on this thread, after the selection, the picker and the
        // borders have been removed from the card.
        new ViewRefreshTask(this, pageNumber, 1).run();
    }

    /**
     * Renders this page as the first page of the PDF; the host goes on with the other pages.
     */
    public void finishPdf(PdfDocument document) {
        if (document == null) {
            return;
        }
        final Handler handler = getHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // PdfExportCallable runs on the worker thread; writing and closing then happen
                    // on the main thread, even if it threw.
                    new PdfExportCallable(EditorFragment.this, 0).call();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        writePdf(document);
                    }
                });
            }
        }, "pdf-save").start();
    }

    /**
     * Writes the finished PDF to currentTitle and hands it to the host to share.
     */
    private void writePdf(PdfDocument document) {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        boolean written = false;
        if (currentTitle != null && !currentTitle.isEmpty() && AppUtils.isContextAlive(hostActivity)) {
            try (java.io.OutputStream out = currentTitle.startsWith("content://")
                    ? hostActivity.getContentResolver().openOutputStream(android.net.Uri.parse(currentTitle))
                    : new java.io.FileOutputStream(new java.io.File(currentTitle))) {
                document.writeTo(out);
                written = true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // The document is closed whether or not writing worked.
        document.close();
        updatePanelVisibility();
        if (editorCallback != null) {
            // Only a written PDF is shared; otherwise the host just hides its progress bar.
            if (written) {
                editorCallback.sharePdf(currentTitle, editorCallback.reEditId2, false);
            } else {
                editorCallback.hideProgressBar();
            }
        }
    }
}
