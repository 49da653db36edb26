/*
 * Loads one menu card template and gets it ready for the editor screen. The card comes from the
 * json_obj extra (offline cards and stored designs) or is fetched by id from the server, asking
 * for a session token first when none is saved. Each font path in the card is matched against the
 * local font list and replaced by that font's URL, and unmatched fonts go to FontConfigManager for
 * download, which reports back through onFinish or onError. For new online cards every image name
 * is then cached under cacheFolder, rewritten to its local path and preloaded, with shared
 * counters deciding whether to open the editor or show the retry layout. Before the editor starts,
 * a new online card is inserted as a stored design and its row id is passed along.
 */
package com.menu.maker.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.view.MM_MyCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import unnamed.SessionTokenResponse;
import unnamed.ActivityErrorListener;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ApiRequest;
import unnamed.ApiResponse;
import unnamed.MultiTypeHelper;
import unnamed.AppConstants;
import unnamed.FontConfigManager;
import unnamed.AssetReader;
import unnamed.BundleUtils2;
import unnamed.UiUtils;
import unnamed.FileCleaner;
import unnamed.CatalogRequest;
import unnamed.DesignRepository;
import unnamed.DbHelper;
import unnamed.EditTabErrorListener;
import unnamed.FileUtils;
import unnamed.FontFamily;
import unnamed.FontFile;
import unnamed.FontResponse;
import unnamed.StickerData;
import unnamed.GlideCallback;
import unnamed.GsonProvider;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.AppSettings;
import unnamed.ImageRequest;
import unnamed.ImageSticker;
import unnamed.LoadPriority;
import unnamed.LoadingCountdownTimer;
import unnamed.MenuThemeJson;
import unnamed.PagesLoadListener;
import unnamed.ViewActionHandler;
import unnamed.PermissionCallback;
import unnamed.MenuTemplate;
import unnamed.ResultListener;
import unnamed.SessionTokenListener;
import unnamed.StickerJson;
import unnamed.StringUtils;
import unnamed.ViewHelpers;
import unnamed.TextStickerData;
import unnamed.ObjectHolder;

/**
 * Preview screen shown before the editor. It is handed to FontConfigManager.downloadFonts as the
 * ResultListener: onFinish runs loadFonts again and onError handles a font URL that could not be
 * fetched. Every stage reads and rewrites the same menuJson in place, so stage order matters:
 * fonts first, then images, then saving and opening the editor.
 */
public class MM_EditActivityTab extends BaseActivity implements View.OnClickListener, ResultListener {

    public MM_MyCardView cardView;
    public ImageView sampleImageView;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    public ImageView closeButton;
    public RelativeLayout editButton;
    /**
     * Overlay that showLoading and showContent both make visible; only saveAndOpenEditor hides it
     * again.
     */
    public View disableView;
    /**
     * Writes and updates stored designs; its resolver is set in onCreate before any call.
     */
    public DesignRepository cardDao;

    /**
     * Raw JSON text from the json_obj extra. It is parsed only for offline cards or when reEditId
     * is set.
     */
    public String jsonObject;
    /**
     * Catalog id used to fetch the card; 0 when the extra is missing. onError treats 0 as the case
     * that falls back to a bundled font.
     */
    public int jsonId;
    /**
     * 1 means the card JSON came in the intent; any other value loads from the server unless
     * reEditId is set.
     */
    public int isOffline;
    public float sampleWidth;
    public float sampleHeight;
    public String sampleImage;
    /**
     * -1 means the card is not a stored design. saveAndOpenEditor replaces it with the new row id
     * after inserting a fresh online card.
     */
    public int reEditId;
    /**
     * Default for missing int and float extras, so a missing sample width or height reads as 0.
     */
    public static final int DEFAULT_VALUE = 0;
    public boolean comeFromMyDesign;
    public boolean marketingTemplate = false;
    public TextView dotText;
    public ArrayList tempList;
    public ImageLoader imageLoader;
    public RelativeLayout previewFailedLayout;
    public RelativeLayout previewNotGeneratedLayout;
    public ImageView previewFailedIcon;
    public TextView previewFailedText;
    /**
     * The template every stage works on. Fonts and image paths are rewritten in it, and it is
     * finally serialized into the editor bundle.
     */
    public MenuTemplate menuJson;

    /**
     * Set only when retryLoad takes the server path; forwarded to the editor as is_fresh_card.
     */
    public boolean freshCard = false;

    /**
     * Image names for the current pass, always collected in the same order: background, image
     * stickers, stickers, frame image stickers, frame, sample image. Duplicates are kept and each
     * one counts.
     */
    public ArrayList imageUrls = new ArrayList();
    public String savedFilePath = "";

    /**
     * Folder the card images are cached in; each file is stored under its image name, so the same
     * name maps to the same file on later opens.
     */
    public String cacheFolder = "";
    /**
     * Number of names in imageUrls for the current pass. downloadedCount and processedCount count
     * cache callbacks in localizeImagePaths, while readyCount and finishedCount count preload
     * results in onDownloadFinished. All five are reset together before each pass.
     */
    public int totalImageCount = 0;
    public int readyCount = 0;
    public int downloadedCount = 0;
    public int processedCount = 0;
    public int finishedCount = 0;
    /**
     * Used only to check whether a row with a given id exists before a stored design is updated.
     */
    public DbHelper menuProvider;
    public FileCleaner fileStorage;
    /**
     * Started at the end of onCreate and cancelled in onDestroy.
     */
    public LoadingCountdownTimer splashTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader(this);
        fileStorage = new FileCleaner(this);
        menuProvider = new DbHelper();
        // Both helpers query the content provider, so they need the resolver before loadFonts or
        // saveAndOpenEditor touch the database.
        menuProvider.contentResolver = this.getContentResolver();
        cardDao = new DesignRepository();
        cardDao.resolver = this.getContentResolver();
        tempList = new ArrayList();
        // Root path plus the app folder; downloads and existence checks both build paths as
        // cacheFolder + "/" + name.
        cacheFolder = fileStorage.getRootPath() + "/" + MenuMakerApplication.ROOT_FOLDER;
        setContentView(R.layout.mm_activity_aspect_edit_card);
        cardView = (MM_MyCardView) findViewById(R.id.layoutFHostFront);
        sampleImageView = (ImageView) findViewById(R.id.sampleImageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        disableView = findViewById(R.id.layDisableView);
        retryLayout = findViewById(R.id.btnReTry);
        closeButton = findViewById(R.id.btnClose);
        editButton = findViewById(R.id.btnEdit);
        previewFailedLayout = findViewById(R.id.imgPreviewFailed);
        previewNotGeneratedLayout = findViewById(R.id.layPreviewNotGenerate);
        previewFailedIcon = findViewById(R.id.ic_preview_failed);
        previewFailedText = findViewById(R.id.txt_preview_failed);
        dotText = (TextView) findViewById(R.id.txtDot1);
        // Without an intent no extras are read, menuJson stays null and the ids keep their field
        // defaults.
        Intent intent = getIntent();
        if (intent != null) {
            this.jsonObject = intent.getStringExtra("json_obj");
            this.jsonId = intent.getIntExtra("json_id", DEFAULT_VALUE);
            this.isOffline = intent.getIntExtra("is_offline", DEFAULT_VALUE);
            this.sampleImage = intent.getStringExtra("sample_img");
            this.sampleWidth = intent.getFloatExtra("sample_width", DEFAULT_VALUE);
            this.sampleHeight = intent.getFloatExtra("sample_height", DEFAULT_VALUE);
            this.reEditId = intent.getIntExtra("re_edit_id", -1);
            this.comeFromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            this.marketingTemplate = intent.getBooleanExtra("is_marketing_template", false);
            // Ratio is width over height; a 600 by 800 sample gives 0.75, and the raw sizes are
            // passed along as well.
            cardView.setAspectRatio(this.sampleWidth / this.sampleHeight, this.sampleWidth, this.sampleHeight);
            // Offline cards and stored designs carry their JSON in the intent. A fresh online card
            // leaves menuJson null here and gets it from the server request that retryLoad starts.
            if (isOffline == 1) {
                MenuTemplate cardJson = GsonProvider.getGson().fromJson(jsonObject, MenuTemplate.class);
                if (cardJson != null) {
                    menuJson = cardJson;
                    cardJson.toString();
                }
            } else {
                if (reEditId != -1) {
                    MenuTemplate cardJson = GsonProvider.getGson().fromJson(jsonObject, MenuTemplate.class);
                    if (cardJson != null) {
                        menuJson = cardJson;
                        cardJson.toString();
                    }
                }
            }
            // A non-empty sample image is shown and all preview-failed markers are hidden. With no
            // sample, the failed icon and text show, and the not-generated layout appears only for
            // a stored design.
            if (sampleImage != null && !sampleImage.equals("") && sampleImageView != null) {
                previewNotGeneratedLayout.setVisibility(View.GONE);
                previewFailedIcon.setVisibility(View.GONE);
                previewFailedText.setVisibility(View.GONE);
                imageLoader.loadImage(sampleImageView, sampleImage, new ImageLoadListener(this, 1));
            } else {
                if (reEditId != -1) {
                    previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                }
                previewFailedIcon.setVisibility(View.VISIBLE);
                previewFailedText.setVisibility(View.VISIBLE);
            }
        }

        // Starts loading once menuJson has been parsed above, because retryLoad's offline and
        // re-edit branches check menuJson before calling loadFonts.
        retryLoad();

        // The failed layout shows only when getPreviewOriginal is explicitly false; a null value
        // hides it like true does.
        if (menuJson != null && previewFailedLayout != null) {
            if (menuJson.getPreviewOriginal() != null && (!menuJson.getPreviewOriginal())) {
                previewFailedLayout.setVisibility(View.VISIBLE);
            } else {
                previewFailedLayout.setVisibility(View.GONE);
            }
        }
        // Prefers the saved file path and falls back to the sample image; when both are empty, the
        // initial empty string is kept.
        if (menuJson != null) {
            if (menuJson.getSaveFilePath() != null && menuJson.getSaveFilePath().length() > 0) {
                savedFilePath = menuJson.getSaveFilePath();
            } else {
                if (menuJson.getSampleImg() != null && menuJson.getSampleImg().length() > 0) {
                    savedFilePath = menuJson.getSampleImg();
                }
            }
        }

        // The edit button gets the listener too, but onClick has no case for it, so its clicks
        // reach the default branch.
        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        // The timer is given the activity, a one-element array starting at 0 and the value 1, and
        // is started right away.
        int[] seconds = {0};
        splashTimer = new LoadingCountdownTimer(this, seconds, 1);
        splashTimer.start();
    }

    /**
     * Keeps the first FontFile for each file name, in the original order; files a.ttf, b.ttf,
     * a.ttf give a.ttf, b.ttf. Each entry is checked against the list built so far, so work grows
     * with the square of the list length. Every element is cast to FontFile.
     */
    public static ArrayList removeDuplicateFonts(ArrayList list) {

        ArrayList filteredList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            FontFile font = (FontFile) list.get(i);
            String fontFile = font.getFontFile();
            if (!checkFontFile(filteredList, fontFile)) filteredList.add(font);
        }
        return filteredList;
    }

    /**
     * Linear scan that returns true on the first kept font with an equal file name. Null entries
     * and null names never match, so candidates whose own name is null are never reported as
     * duplicates.
     */
    private static boolean checkFontFile(ArrayList filteredList, String fontFile) {
        boolean boolVal = false;
        for (int i = 0; i < filteredList.size(); i++) {
            FontFile font = (FontFile) filteredList.get(i);
            if (font != null) {
                if (font.getFontFile() != null) {
                    if (font.getFontFile().equals(fontFile)) {
                        boolVal = true;
                        break;
                    }
                }
            }
        }
        return boolVal;
    }

    // Points every font of the card at a locally known font, or queues it for download.
    public final void loadFonts() {
        // The local font list is filled only when the response, its data and its family list are
        // present and countFontFamilies is above zero. Otherwise it stays empty and every font in
        // the card is queued for download.
        FontResponse localFonts = FontConfigManager.getInstance().loadFontData();
        ArrayList<FontFamily> fonts = new ArrayList<>();
        if (localFonts != null) {
            if (localFonts.getData() != null) {
                if (localFonts.getData().getFontFamily() != null) {
                    if (UiUtils.countFontFamilies(localFonts) > 0) {
                        fonts.addAll(localFonts.getData().getFontFamily());
                    }
                }
            }
        }
        // Fonts that are not found locally; one entry per missing path, so the same file can
        // appear more than once until removeDuplicateFonts runs.
        ArrayList<FontFile> downloads = new ArrayList<>();
        if (menuJson != null) {
            // Text sticker fonts come first; menu sticker fonts are handled the same way further
            // down.
            ArrayList<TextStickerData> textList = menuJson.getTextJson();
            if (textList != null) {
                if (textList.size() > 0) {
                    for (TextStickerData text : textList) {
                        if (text.getFontName() != null) {
                            if (!text.getFontName().isEmpty()) {
                                String path = text.getFontName();
                                // Keeps what follows the last slash; with no slash, lastIndexOf
                                // gives -1, so the whole string is kept. For example,
                                // "fonts/Lato-Bold.ttf" gives "Lato-Bold.ttf".
                                String name = path.substring(path.lastIndexOf("/") + 1);
                                String ext = BundleUtils2.substringAfter(1, name, ".");
                                String shortName = "";
                                // Cuts at the last dot, so "Lato-Bold.ttf" gives "Lato-Bold"; a
                                // name without a dot is used whole.
                                if (name.length() > 0 && name.contains(".")) {
                                    shortName = name.substring(0, name.lastIndexOf("."));
                                } else {
                                    shortName = name;
                                }
                                // The name is rebuilt from the base name, a dot and the extension
                                // only when both parts are non-empty; otherwise it stays the plain
                                // file name taken from the path.
                                if (ext != null) {
                                    if (!ext.isEmpty()) {
                                        if (shortName != null) {
                                            if (!shortName.isEmpty()) {
                                                name = StringUtils.newBuilderTwoStrings(shortName, ".");
                                                name = BundleUtils2.appendLowerCase(ext, name);
                                            }
                                        }
                                    }
                                }
                                String fontName = text.getFontName();
                                boolean exists = false;
                                // Searches every family for a font whose file equals the rebuilt
                                // name. The labelled break ends both loops at the first hit, and
                                // the card's path is replaced by that font's URL, so the editor
                                // loads it from there.
                                outer:
                                for (FontFamily fontFamily : fonts) {
                                    for (Iterator<FontFile> it1 = BundleUtils2.fontIterator(fontFamily); it1.hasNext(); ) {
                                        FontFile font = it1.next();
                                        if (font.getFontFile() != null) {
                                            if (font.getFontFile().equals(name)) {
                                                exists = true;
                                                String fUrl = font.getFontUrl();
                                                text.setFontName(fUrl);
                                                break outer;
                                            }
                                        }
                                    }
                                }
                                // Not known locally: a download entry is built with URL fontUrl +
                                // name. The card's font path is left as it was, so the next
                                // loadFonts run can match it again.
                                if (!exists) {
                                    FontFile font = new FontFile();
                                    font.setFontUrl(AppConstants.fontUrl + name);
                                    font.setFontFile(name);
                                    font.setFontName("Text");
                                    downloads.add(font);
                                    String fUrl = font.getFontUrl();
                                }
                            }
                        }
                    }
                }
            }
            // Each menu sticker style holds three font paths (description, title and price), and
            // each one goes through the same match-or-queue steps as text fonts.
            ArrayList<MenuThemeJson> stickerJson = menuJson.getMenuStickerJson();
            if (stickerJson != null) {
                if (stickerJson.size() > 0) {
                    for (MenuThemeJson sticker : stickerJson) {
                        if (sticker.getStyle().getDescFontPath() != null) {
                            if (!sticker.getStyle().getDescFontPath().isEmpty()) {
                                String path = sticker.getStyle().getDescFontPath();
                                String name = path.substring(path.lastIndexOf("/") + 1);
                                String ext = BundleUtils2.substringAfter(1, name, ".");
                                String shortName = "";
                                if (name.length() > 0 && name.contains(".")) {
                                    shortName = name.substring(0, name.lastIndexOf("."));
                                } else {
                                    shortName = name;
                                }
                                if (ext != null) {
                                    if (!ext.isEmpty()) {
                                        if (shortName != null) {
                                            if (!shortName.isEmpty()) {
                                                name = StringUtils.newBuilderTwoStrings(shortName, ".");
                                                name = BundleUtils2.appendLowerCase(ext, name);
                                            }
                                        }
                                    }
                                }
                                String fontName = sticker.getStyle().getDescFontPath();
                                boolean exists = false;
                                outer:
                                for (FontFamily fontFamily : fonts) {
                                    for (Iterator<FontFile> it1 = BundleUtils2.fontIterator(fontFamily); it1.hasNext(); ) {
                                        FontFile font = it1.next();
                                        if (font.getFontFile() != null) {
                                            if (font.getFontFile().equals(name)) {
                                                exists = true;
                                                String fUrl = font.getFontUrl();
                                                sticker.getStyle().setDescFontPath(fUrl);
                                                break outer;
                                            }
                                        }
                                    }
                                }
                                if (!exists) {
                                    FontFile font = new FontFile();
                                    font.setFontUrl(AppConstants.fontUrl + name);
                                    font.setFontFile(name);
                                    font.setFontName("Text");
                                    downloads.add(font);
                                    String fUrl = font.getFontUrl();
                                }
                            }
                        }
                        // Title font: same steps as the description font, writing the match back
                        // with setTitleFontPath.
                        if (sticker.getStyle().getTitleFontPath() != null) {
                            if (!sticker.getStyle().getTitleFontPath().isEmpty()) {
                                String path = sticker.getStyle().getTitleFontPath();
                                String name = path.substring(path.lastIndexOf("/") + 1);
                                String ext = BundleUtils2.substringAfter(1, name, ".");
                                String shortName = "";
                                if (name.length() > 0 && name.contains(".")) {
                                    shortName = name.substring(0, name.lastIndexOf("."));
                                } else {
                                    shortName = name;
                                }
                                if (ext != null) {
                                    if (!ext.isEmpty()) {
                                        if (shortName != null) {
                                            if (!shortName.isEmpty()) {
                                                name = StringUtils.newBuilderTwoStrings(shortName, ".");
                                                name = BundleUtils2.appendLowerCase(ext, name);
                                            }
                                        }
                                    }
                                }
                                String fontName = sticker.getStyle().getTitleFontPath();
                                boolean exists = false;
                                outer:
                                for (FontFamily fontFamily : fonts) {
                                    for (Iterator<FontFile> it1 = BundleUtils2.fontIterator(fontFamily); it1.hasNext(); ) {
                                        FontFile font = it1.next();
                                        if (font.getFontFile() != null) {
                                            if (font.getFontFile().equals(name)) {
                                                exists = true;
                                                String fUrl = font.getFontUrl();
                                                sticker.getStyle().setTitleFontPath(fUrl);
                                                break outer;
                                            }
                                        }
                                    }
                                }
                                if (!exists) {
                                    FontFile font = new FontFile();
                                    font.setFontUrl(AppConstants.fontUrl + name);
                                    font.setFontFile(name);
                                    font.setFontName("Text");
                                    downloads.add(font);
                                    String fUrl = font.getFontUrl();
                                }
                            }
                        }
                        // Price font: same steps again, writing the match back with
                        // setPriceFontPath.
                        if (sticker.getStyle().getPriceFontPath() != null) {
                            if (!sticker.getStyle().getPriceFontPath().isEmpty()) {
                                String path = sticker.getStyle().getPriceFontPath();
                                String name = path.substring(path.lastIndexOf("/") + 1);
                                String ext = BundleUtils2.substringAfter(1, name, ".");
                                String shortName = "";
                                if (name.length() > 0 && name.contains(".")) {
                                    shortName = name.substring(0, name.lastIndexOf("."));
                                } else {
                                    shortName = name;
                                }
                                if (ext != null) {
                                    if (!ext.isEmpty()) {
                                        if (shortName != null) {
                                            if (!shortName.isEmpty()) {
                                                name = StringUtils.newBuilderTwoStrings(shortName, ".");
                                                name = BundleUtils2.appendLowerCase(ext, name);
                                            }
                                        }
                                    }
                                }
                                String fontName = sticker.getStyle().getPriceFontPath();
                                boolean exists = false;
                                outer:
                                for (FontFamily fontFamily : fonts) {
                                    for (Iterator<FontFile> it1 = BundleUtils2.fontIterator(fontFamily); it1.hasNext(); ) {
                                        FontFile font = it1.next();
                                        if (font.getFontFile() != null) {
                                            if (font.getFontFile().equals(name)) {
                                                exists = true;
                                                String fUrl = font.getFontUrl();
                                                sticker.getStyle().setPriceFontPath(fUrl);
                                                break outer;
                                            }
                                        }
                                    }
                                }
                                if (!exists) {
                                    FontFile font = new FontFile();
                                    font.setFontUrl(AppConstants.fontUrl + name);
                                    font.setFontFile(name);
                                    font.setFontName("Text");
                                    downloads.add(font);
                                    String fUrl = font.getFontUrl();
                                }
                            }
                        }
                    }
                }
            }
            // Pending downloads pause the flow here. When they are done, onFinish calls loadFonts
            // again and the whole match is repeated, and image collection starts only on a run
            // that queues nothing.
            if (downloads.size() > 0) {
                downloads = removeDuplicateFonts(downloads);
                FontConfigManager.getInstance().downloadFonts(downloads, MM_EditActivityTab.this);
            } else {
                // With every font resolved, a stored design gets its rewritten JSON saved, but
                // only if its row still exists.
                if (menuProvider != null) {
                    if (GsonProvider.getGson() != null) {
                        if (reEditId != -1) {
                            boolean exists = ViewHelpers.existsInProvider(reEditId, menuProvider, MM_ContentProvider.CONTENT_URI, "id");
                            if (exists) {
                                String json = GsonProvider.getGson().toJson(menuJson, MenuTemplate.class);
                                cardDao.updateDesignData(reEditId, json);
                            }
                        }
                    }
                }
                // Fonts are settled, so the flow moves on to images.
                collectAndDownloadImages();
            }
        } else {
            // No template to work on: the retry layout is shown instead.
            showContent();
        }
    }

    /**
     * Second stage after fonts. Offline cards and stored designs skip downloading entirely. A new
     * online card has its image names collected and each one cached, either by download or because
     * the file is already there, and every name leads to localizeImagePaths.
     */
    public final void collectAndDownloadImages() {
        // Offline cards and stored designs open right away, using the image paths already in their
        // JSON.
        if (isOffline == 1 || reEditId != -1) {
            saveAndOpenEditor();
        } else {
            MenuTemplate cardJson = menuJson;
            // Clears the list and all five counters so that counts from an earlier attempt, such
            // as a retry, cannot reach totalImageCount early.
            imageUrls.clear();
            totalImageCount = 0;
            processedCount = 0;
            finishedCount = 0;
            readyCount = 0;
            downloadedCount = 0;
            Objects.toString(cardJson);
            if (cardJson != null) {
                if (cardJson.getBackgroundJson() != null) {
                    if (cardJson.getBackgroundJson().getBackgroundImage() != null) {
                        if (!cardJson.getBackgroundJson().getBackgroundImage().equals("")) {
                            imageUrls.add(cardJson.getBackgroundJson().getBackgroundImage());
                        }
                    }
                }
                if (cardJson.getImageStickerJson() != null) {
                    for (ImageSticker imgSticker : cardJson.getImageStickerJson()) {
                        if (imgSticker.getImageStickerImage() != null && !imgSticker.getImageStickerImage().equals("")) {
                            imageUrls.add(imgSticker.getImageStickerImage());
                        }
                    }
                }
                if (cardJson.getStickerJson() != null) {
                    for (StickerJson sticker : cardJson.getStickerJson()) {
                        if (sticker.getStickerImage() != null) {
                            if (!sticker.getStickerImage().equals("")) {
                                imageUrls.add(sticker.getStickerImage());
                            }
                        }
                    }
                }
                if (cardJson.getFrameImageStickerJson() != null) {
                    for (StickerData frameJson : cardJson.getFrameImageStickerJson()) {
                        if (frameJson.getStickerImage() != null) {
                            if (!frameJson.getStickerImage().equals("")) {
                                imageUrls.add(frameJson.getStickerImage());
                            }
                        }
                    }
                }
                if (cardJson.getFrameJson() != null) {
                    if (cardJson.getFrameJson().getFrameImage() != null) {
                        if (!cardJson.getFrameJson().getFrameImage().equals("")) {
                            imageUrls.add(cardJson.getFrameJson().getFrameImage());
                        }
                    }
                }
                if (cardJson.getSampleImg() != null) {
                    if (cardJson.getSampleImg() != null) {
                        if (!cardJson.getSampleImg().equals("")) {
                            imageUrls.add(cardJson.getSampleImg());
                        }
                    }
                }
            }
            // The loop below is empty when there are no names, so the editor is opened directly.
            totalImageCount = imageUrls.size();
            if (totalImageCount == 0) {
                saveAndOpenEditor();
            }
            for (Object objUrl : imageUrls) {
                String url = (String) objUrl;
                if (fileStorage != null) {
                    // Remote address is resourceUrl plus the name with spaces encoded; "menu
                    // bg.png" becomes resourceUrl + "menu%20bg.png". The local copy keeps the raw
                    // name.
                    String path = AppConstants.resourceUrl + url;
                    path = path.replace(" ", "%20");
                    FileCleaner.createFolder(cacheFolder);
                    // Checks for an earlier copy under cacheFolder with the same name.
                    boolean exists = FileCleaner.isFileExists(cacheFolder + "/" + url);
                    if (!exists) {
                        String fileName = url;
                        // Saves into cacheFolder under the raw name, and the callback gets that
                        // file name. localizeImagePaths expects exactly one call per collected
                        // name.
                        ImageRequest request = AssetReader.download(path, cacheFolder, fileName).build();
                        request.listener = new ViewActionHandler(14);
                        request.start(new MultiTypeHelper(this, 12, fileName, false));
                    } else {
                        // A cached file counts as a successful download straight away. On the last
                        // name this call runs the preload pass before the loop ends.
                        FileUtils.getLocalPath(cacheFolder + "/" + url);
                        localizeImagePaths(true);
                    }
                }
            }
        }
    }

    /**
     * Nothing is done on success; the flow continues from onFinish.
     */
    @Override
    public final void onSuccess() {

    }

    /**
     * Runs after a font download; loadFonts repeats the match, and it either queues more fonts or
     * moves on to images.
     */
    @Override
    public final void onFinish() {
        if (AppUtils.isContextAlive(this)) {
            loadFonts();
        }
    }

    /**
     * Fetches the card by id when a non-empty session token is saved; otherwise it goes to
     * fetchCardFromServer.
     */
    public final void requestCardJson(int jsonId) {
        String token = AppSettings.getInstance().getSessionToken();
        if (token != null) {
            if (token.length() != 0) {
                CatalogRequest request = new CatalogRequest();
                request.setJsonId(jsonId);
                // The app setting for API caching is sent as 1 or 0 inside the request body.
                boolean isApiCaching = AppSettings.getInstance().isApiCachingEnabled();
                int isApiCachingInt = isApiCaching ? 1 : 0;
                request.setIsCacheEnable(isApiCachingInt);
                String params = GsonProvider.getGson().toJson(request, CatalogRequest.class);
                HashMap headers = new HashMap();
                // The saved session token is sent as a Bearer Authorization header.
                headers.put("Authorization", "Bearer " + token);
                String url = AppConstants.JSON_BY_ID_URL;
                // PagesLoadListener receives the request body, and EditTabErrorListener receives
                // the activity and the jsonId.
                ApiRequest request1 = new ApiRequest(url, params, ApiResponse.class, headers, new PagesLoadListener(MM_EditActivityTab.this, params), new EditTabErrorListener(MM_EditActivityTab.this, jsonId));
                request1.addParam("request_json", params);
                request1.setShouldCache(false);
                int seconds = AppConstants.TIMEOUT;
                int retryCount = 1;
                float mBackoffMultiplier = 1.0f;
                // Volley's DefaultRetryPolicy adds timeout times the multiplier on each retry, so
                // with 1.0 and one retry, a TIMEOUT of T ms is tried once at T and once at 2T.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(seconds, retryCount, mBackoffMultiplier);
                request1.setRetryPolicy(policy);
                // The request is queued through the holder created with this activity; the return
                // stops the token path below from running.
                ObjectHolder.getInstance(MM_EditActivityTab.this).addRequest(request1);
                return;
            }
        }
        // Reached when the token is null or empty.
        fetchCardFromServer(jsonId);
    }

    // Without a session token, asks the server for one first.
    public final void fetchCardFromServer(int jsonId) {
        // Posts an empty JSON body with no headers. The jsonId goes to SessionTokenListener, and
        // errors go to ActivityErrorListener.
        try {
            String url = AppConstants.SESSION_TOKEN_URL;
            Request<?> request = new ApiRequest(url,
                    "{}",
                    SessionTokenResponse.class, null,
                    new SessionTokenListener(MM_EditActivityTab.this, jsonId),
                    new ActivityErrorListener(MM_EditActivityTab.this));
            request.setShouldCache(false);
            int seconds = AppConstants.TIMEOUT;
            int retryCount = 1;
            float mBackoffMultiplier = 1.0f;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(seconds, retryCount, mBackoffMultiplier);
            request.setRetryPolicy(policy);
            // This queue is reached through the application context, unlike requestCardJson, which
            // passes the activity.
            ObjectHolder.getInstance(getApplicationContext()).addRequest(request);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called when a font could not be fetched. The failure is logged with the card id and URL.
     * With jsonId 0 the card is remapped using a bundled font so that it can still open; any other
     * id, or an empty URL, shows the retry layout.
     */
    @Override
    public final void onError(String url) {
        if (AppUtils.isContextAlive(this)) {
            if (!url.isEmpty()) {
                String msg = "Font Not Found : Json_id : " + jsonId + " URL : " + url;
                Throwable error = new Throwable(msg);
                AppUtils.logFatalException(error);
                // Only cards opened with no catalog id take the fallback. The local font list is
                // built the same way as in loadFonts.
                if (jsonId == 0) {
                    FontResponse localFonts = FontConfigManager.getInstance().loadFontData();
                    ArrayList<FontFamily> fonts = new ArrayList<>();
                    if (localFonts != null) {
                        if (localFonts.getData() != null) {
                            if (localFonts.getData().getFontFamily() != null) {
                                if (UiUtils.countFontFamilies(localFonts) > 0) {
                                    fonts.addAll(localFonts.getData().getFontFamily());
                                }
                            }
                        }
                    }
                    ArrayList<FontFile> downloads = new ArrayList<>();
                    if (menuJson != null) {
                        ArrayList<TextStickerData> textList = menuJson.getTextJson();
                        if (textList != null) {
                            if (textList.size() > 0) {
                                for (TextStickerData text : textList) {
                                    if (text.getFontName() != null) {
                                        if (!text.getFontName().isEmpty()) {
                                            String path = text.getFontName();
                                            String name = path.substring(path.lastIndexOf("/") + 1);
                                            String ext = BundleUtils2.substringAfter(1, name, ".");
                                            String shortName = "";
                                            if (name.length() > 0 && name.contains(".")) {
                                                shortName = name.substring(0, name.lastIndexOf("."));
                                            } else {
                                                shortName = name;
                                            }
                                            if (ext != null) {
                                                if (!ext.isEmpty()) {
                                                    if (shortName != null) {
                                                        if (!shortName.isEmpty()) {
                                                            name = StringUtils.newBuilderTwoStrings(shortName, ".");
                                                            name = BundleUtils2.appendLowerCase(ext, name);
                                                        }
                                                    }
                                                }
                                            }
                                            String fontName = text.getFontName();
                                            boolean exists = false;
                                            outer:
                                            for (FontFamily fontFamily : fonts) {
                                                for (Iterator<FontFile> it1 = BundleUtils2.fontIterator(fontFamily); it1.hasNext(); ) {
                                                    FontFile font = it1.next();
                                                    if (font.getFontFile() != null && font.getFontFile().equals(name)) {
                                                        exists = true;
                                                        String fUrl = font.getFontUrl();
                                                        text.setFontName(fUrl);
                                                        break outer;
                                                    }
                                                }
                                            }
                                            // Instead of being queued, a font missing from the
                                            // local list is pointed at a font bundled with the
                                            // app, so nothing waits on a download that just
                                            // failed.
                                            if (!exists) {
                                                // fall back to a bundled font
                                                text.setFontName("fonts/Chivo-Light.ttf");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Nothing is added to downloads in this branch, so the flow goes on to
                        // collectAndDownloadImages.
                        if (downloads.size() > 0) {
                            downloads = removeDuplicateFonts(downloads);
                            FontConfigManager.getInstance().downloadFonts(downloads, MM_EditActivityTab.this);
                        } else {
                            collectAndDownloadImages();
                        }
                    } else {
                        // No template: the retry layout is shown.
                        showContent();
                    }
                } else if (AppUtils.isContextAlive(this)) {
                    showContent();
                }
            } else if (AppUtils.isContextAlive(this)) {
                showContent();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 asks for storage access again.
        if (requestCode == 123) {
            requestStoragePermission();
        } else if (requestCode == 223) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("bg_image_res")) {
                        MenuTemplate res = (MenuTemplate) data.getSerializableExtra("bg_image_res");
                        openEditor(res);
                    }
                }
            }
        }
    }

    // Called per cached image; once all are cached, the json points at the local files and they are preloaded.
    public final void localizeImagePaths(boolean success) {
        // A success that brings downloadedCount up to totalImageCount ends this pass. Any other
        // call, a failure or an earlier success, falls through to processedCount at the bottom.
        if (success) {
            int count = ++downloadedCount;
            if (totalImageCount == count) {
                if (menuJson != null) {
                    if (menuJson.getBackgroundJson() != null) {
                        if (menuJson.getBackgroundJson().getBackgroundImage() != null) {
                            if (!menuJson.getBackgroundJson().getBackgroundImage().equals("")) {
                                String name = menuJson.getBackgroundJson().getBackgroundImage();
                                // Each non-empty image name is swapped for the local path of
                                // cacheFolder + "/" + name, in the same order the names were
                                // collected.
                                menuJson.getBackgroundJson().setBackgroundImage(FileUtils.getLocalPath(cacheFolder + "/" + name));
                            }
                        }
                    }
                    if (menuJson.getImageStickerJson() != null) {
                        for (ImageSticker imgSticker : menuJson.getImageStickerJson()) {
                            if (imgSticker.getImageStickerImage() != null) {
                                if (!imgSticker.getImageStickerImage().equals("")) {
                                    String name = imgSticker.getImageStickerImage();
                                    imgSticker.setImageStickerImage(FileUtils.getLocalPath(cacheFolder + "/" + name));
                                }
                            }
                        }
                    }
                    if (menuJson.getStickerJson() != null) {
                        for (StickerJson sticker : menuJson.getStickerJson()) {
                            if (sticker.getStickerImage() != null) {
                                if (!sticker.getStickerImage().equals("")) {
                                    String name = sticker.getStickerImage();
                                    sticker.setStickerImage(FileUtils.getLocalPath(cacheFolder + "/" + name));
                                }
                            }
                        }
                    }
                    if (menuJson.getFrameImageStickerJson() != null) {
                        for (StickerData frameJson : menuJson.getFrameImageStickerJson()) {
                            if (frameJson.getStickerImage() != null) {
                                if (!frameJson.getStickerImage().equals("")) {
                                    String name = frameJson.getStickerImage();
                                    frameJson.setStickerImage(FileUtils.getLocalPath(cacheFolder + "/" + name));
                                }
                            }
                        }
                    }
                    if (menuJson.getFrameJson() != null) {
                        if (menuJson.getFrameJson().getFrameImage() != null) {
                            if (!menuJson.getFrameJson().getFrameImage().equals("")) {
                                String name = menuJson.getFrameJson().getFrameImage();
                                menuJson.getFrameJson().setFrameImage(FileUtils.getLocalPath(cacheFolder + "/" + name));
                            }
                        }
                    }
                    // The sample image is rewritten like the others.
                    if (menuJson.getSampleImg() != null) {
                        if (!menuJson.getSampleImg().equals("")) {
                            String sampleImg = menuJson.getSampleImg();
                            String name = menuJson.getSampleImg();
                            menuJson.setSampleImg(FileUtils.getLocalPath(cacheFolder + "/" + name));
                            sampleImg = menuJson.getSampleImg();
                        }
                    }
                    MenuTemplate cardJson = menuJson;
                    // The counters and the list are reset and rebuilt from the now-local paths, so
                    // the preload pass counts from zero against the same totalImageCount.
                    imageUrls.clear();
                    totalImageCount = 0;
                    processedCount = 0;
                    finishedCount = 0;
                    readyCount = 0;
                    downloadedCount = 0;
                    if (cardJson != null) {
                        if (cardJson.getBackgroundJson() != null) {
                            if (cardJson.getBackgroundJson().getBackgroundImage() != null) {
                                if (!cardJson.getBackgroundJson().getBackgroundImage().equals("")) {
                                    imageUrls.add(cardJson.getBackgroundJson().getBackgroundImage());
                                }
                            }
                        }
                        if (cardJson.getImageStickerJson() != null) {
                            for (ImageSticker imgSticker : cardJson.getImageStickerJson()) {
                                if (imgSticker.getImageStickerImage() != null && !imgSticker.getImageStickerImage().equals("")) {
                                    imageUrls.add(imgSticker.getImageStickerImage());
                                }
                            }
                        }
                        if (cardJson.getStickerJson() != null) {
                            for (StickerJson sticker : cardJson.getStickerJson()) {
                                if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                    imageUrls.add(sticker.getStickerImage());
                                }
                            }
                        }
                        if (cardJson.getFrameImageStickerJson() != null) {
                            for (StickerData frameJson : cardJson.getFrameImageStickerJson()) {
                                if (frameJson.getStickerImage() != null) {
                                    if (!frameJson.getStickerImage().equals("")) {
                                        imageUrls.add(frameJson.getStickerImage());
                                    }
                                }
                            }
                        }
                        if (cardJson.getFrameJson() != null) {
                            if (cardJson.getFrameJson().getFrameImage() != null) {
                                if (!cardJson.getFrameJson().getFrameImage().equals("")) {
                                    imageUrls.add(cardJson.getFrameJson().getFrameImage());
                                }
                            }
                        }
                        if (cardJson.getSampleImg() != null) {
                            if (cardJson.getSampleImg() != null) {
                                if (!cardJson.getSampleImg().equals("")) {
                                    imageUrls.add(cardJson.getSampleImg());
                                }
                            }
                        }
                    }
                    totalImageCount = imageUrls.size();
                    for (Object objUrl : imageUrls) {
                        String url = (String) objUrl;
                        // A new loader is made if the field is null, as it is after onDestroy.
                        if (imageLoader == null) {
                            imageLoader = new ImageLoader(MM_EditActivityTab.this);
                        }
                        // Every local path is preloaded at immediate priority, with GlideCallback
                        // variants 0 and 1 given as the two callbacks.
                        imageLoader.downloadImage(url,
                                new GlideCallback(MM_EditActivityTab.this, 0),
                                new GlideCallback(MM_EditActivityTab.this, 1),
                                LoadPriority.IMMEDIATE);
                    }
                    // The preload pass reports through onDownloadFinished.
                    return;
                }
            }
        }
        // Counts every call except the one that finishes the pass. With three images, two
        // succeeding and one failing in any order, processedCount reaches 3 while downloadedCount
        // stays at 2, so the retry layout shows. With all three succeeding, processedCount stops
        // at 2 and the retry layout never shows.
        int count = ++processedCount;
        if (totalImageCount == count) {
            if (totalImageCount != downloadedCount) {
                showContent();
            }
        }
    }

    /**
     * Static so the preload callbacks can report against a given activity. readyCount counts
     * successes and opens the editor when it reaches totalImageCount, while finishedCount counts
     * every result, successes included.
     */
    public static void onDownloadFinished(MM_EditActivityTab activity, boolean success) {
        if (success) {
            // Two images that both load give readyCount 2, and the editor opens on the second
            // result.
            int count = ++activity.readyCount;
            if (activity.totalImageCount == count) {
                activity.saveAndOpenEditor();
            }
        }
        // After the last result, a readyCount below the total means some preload failed; one
        // failure out of two gives finishedCount 2 and readyCount 1, so the retry layout shows.
        int count = ++activity.finishedCount;
        if (activity.totalImageCount == count) {
            if (activity.totalImageCount != activity.readyCount) {
                activity.showContent();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity; Retry shows the loading state and starts over from
        // retryLoad.
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnReTry:
                showLoading();
                retryLoad();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the load path. Cards carried in the intent go straight to fonts, but only when
     * menuJson was parsed; otherwise nothing starts. Every other card is fetched from the server
     * by jsonId.
     */
    public final void retryLoad() {
        if (isOffline == 1) {
            if (menuJson != null) {
                showLoading();
                loadFonts();
            }
        } else {
            if (reEditId != -1) {
                if (menuJson != null) {
                    showLoading();
                    loadFonts();
                }
            } else {
                // Marks the card as new for the editor before the fetch starts.
                freshCard = true;
                showLoading();
                requestCardJson(jsonId);
            }
        }
    }

    /**
     * Last step before the editor. The loading and retry views are hidden, a new online card is
     * stored so that it has a row id, and the editor opens, except when a storage permission
     * request comes first.
     */
    public final void saveAndOpenEditor() {
        // Skipped once the activity is no longer alive, which includes late callbacks.
        if (!AppUtils.isContextAlive(this)) return;

        // The views are null after onDestroy, so a callback arriving then does nothing here.
        if (progressBar == null ||
                disableView == null ||
                retryLayout == null ||
                editButton == null) return;

        progressBar.setVisibility(View.GONE);
        disableView.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);

        boolean isOfflineMode = isOffline == 1;

        // an online card opened for the first time is stored as a new design
        if (!isOfflineMode && reEditId == -1) {
            if (menuProvider != null && cardDao != null) {
                if (reEditId != -1) {
                    if (ViewHelpers.existsInProvider(reEditId, menuProvider, MM_ContentProvider.CONTENT_URI, "id")) {
                        String json = GsonProvider.getGson().toJson(menuJson, MenuTemplate.class);
                        cardDao.updateDesignJson(reEditId, json);
                    } else {
                        String json = GsonProvider.getGson().toJson(menuJson, MenuTemplate.class);
                        String id = cardDao.insertDesign(json);
                        reEditId = Integer.parseInt(id);
                    }
                } else {
                    // insertDesign returns the new id as a string, which is parsed into reEditId
                    // and then sent to the editor as re_edit_id.
                    String json = GsonProvider.getGson().toJson(menuJson, MenuTemplate.class);
                    String id = cardDao.insertDesign(json);
                    reEditId = Integer.parseInt(id);
                }
            }
        }

        // menuJson can be null here if it was never parsed or fetched.
        MenuTemplate menuJsonCopy = menuJson;
        // Returns without opening the editor when the json is null. The loading views are already
        // hidden at that point.
        if (menuJsonCopy == null) return;

        Objects.toString(menuJsonCopy.getImageStickerJson());
        // Counts only non-null image sticker entries; a list that holds nothing but nulls counts
        // as 0 and goes straight to the editor.
        int listSize = 0;
        if (menuJsonCopy.getImageStickerJson() != null) {
            for (Object item : menuJsonCopy.getImageStickerJson()) {
                if (item != null) listSize++;
            }
        }

        // Asks for permission only when there are real image stickers and reEditId is still -1.
        if (listSize > 0 &&
                menuJsonCopy.getImageStickerJson() != null &&
                menuJsonCopy.getImageStickerJson().size() > 0 &&
                reEditId == -1) {

            menuJson = menuJsonCopy;

            // From API 33 (TIRAMISU) the editor opens without this request; below that, storage
            // permission is requested first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openEditor(menuJsonCopy);
            } else {
                requestStoragePermission();
            }
        } else {
            openEditor(menuJsonCopy);
        }
    }

    /**
     * Chooses the editor by device type, passes the card and its flags in a Bundle under the key
     * bundle, and finishes this screen. A null template or a dead activity does nothing.
     */
    public final void openEditor(MenuTemplate response) {
        if (!(response != null && AppUtils.isContextAlive(this))) return;

        Intent intent = AppUtils.isTablet(this) ?
                new Intent(this, MM_EditorActivityTab.class) :
                new Intent(this, MM_EditorActivity.class);

        boolean isFreshCard = freshCard;

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_come_from_my_design", comeFromMyDesign);
        bundle.putInt("re_edit_id", reEditId);
        bundle.putBoolean("is_fresh_card", isFreshCard);
        bundle.putBoolean("is_marketing_template", marketingTemplate);
        // The template is passed as a Serializable; it already carries the rewritten font URLs and
        // local image paths.
        bundle.putSerializable("json_obj", response);

        intent.putExtra("bundle", bundle);
        // NEW_TASK with CLEAR_TASK clears the current task before the editor starts, so the editor
        // becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        // finish also covers the case where the flags leave this activity alive.
        finish();
    }

    /**
     * Uses Dexter to ask for the storage permissions this version needs; the result goes to
     * PermissionCallback variant 1, and request errors go to ViewActionHandler variant 15.
     */
    public final void requestStoragePermission() {
        if (!AppUtils.isContextAlive(this)) return;

        // Read access is always requested.
        ArrayList permissions = BundleUtils2.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Write access is added only below API 29 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        DexterBuilder.MultiPermissionListener builder =
                Dexter.withContext(this).withPermissions(permissions);

        DexterBuilder listenerBuilder =
                builder.withListener(new PermissionCallback(this, 1));

        // onSameThread makes Dexter report back on the calling thread.
        listenerBuilder
                .withErrorListener(new ViewActionHandler(15))
                .onSameThread()
                .check();
    }

    /**
     * Retry state: the spinner is hidden and the overlay and retry button are shown. It is used
     * when loading fails or there is no template.
     */
    public final void showContent() {
        if (!AppUtils.isContextAlive(this)) return;

        // All four views must be present, so after onDestroy this does nothing.
        if (progressBar == null ||
                disableView == null ||
                retryLayout == null ||
                editButton == null) return;

        progressBar.setVisibility(View.GONE);
        disableView.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loading state: spinner and overlay shown, retry button hidden. It has the same alive and
     * null guards as showContent.
     */
    public final void showLoading() {
        if (!AppUtils.isContextAlive(this)) return;

        if (progressBar == null ||
                disableView == null ||
                retryLayout == null ||
                editButton == null) return;

        progressBar.setVisibility(View.VISIBLE);
        disableView.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    /**
     * Clears click listeners and drops references. Callbacks that arrive later then reach the
     * isContextAlive and null-view guards and do nothing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (sampleImageView != null) {
            sampleImageView = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (cardView != null) {
            cardView = null;
        }

        if (dotText != null) {
            dotText = null;
        }

        if (retryLayout != null) {
            retryLayout.setOnClickListener(null);
            retryLayout = null;
        }

        if (editButton != null) {
            editButton.setOnClickListener(null);
            editButton = null;
        }

        if (disableView != null) {
            disableView = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (previewFailedIcon != null) {
            previewFailedIcon = null;
        }

        if (previewNotGeneratedLayout != null) {
            previewNotGeneratedLayout = null;
        }

        if (previewFailedLayout != null) {
            previewFailedLayout = null;
        }

        if (previewFailedText != null) {
            previewFailedText = null;
        }

        // The timer is cancelled but the field is kept.
        if (splashTimer != null) {
            splashTimer.cancel();
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (menuProvider != null) {
            menuProvider = null;
        }

        if (cardDao != null) {
            cardDao = null;
        }

        if (fileStorage != null) {
            fileStorage = null;
        }

        // The shared FontConfigManager is cleared as this screen goes away.
        FontConfigManager.getInstance().clear();

        if (jsonObject != null) {
            jsonObject = null;
        }

        if (savedFilePath != null) {
            savedFilePath = null;
        }

        // With menuJson null, a late openEditor call returns at once.
        if (menuJson != null) {
            menuJson = null;
        }

        if (sampleImage != null) {
            sampleImage = null;
        }

        if (cacheFolder != null) {
            cacheFolder = null;
        }

        // The list is emptied before it is dropped.
        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }

        if (tempList != null) {
            tempList.clear();
            tempList = null;
        }
    }
}
