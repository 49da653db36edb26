/*
 * Shows a preview of a menu design and prepares that design for the full editor. The design JSON
 * comes from the launching intent for offline and re-edit launches, or from the template server
 * for a fresh card, where the request's listener objects take over. Fonts are matched against the
 * font catalog, and missing fonts are downloaded. The images are then downloaded into rootFolder
 * and preloaded, and at the end the phone or tablet editor is launched and this activity finishes.
 * The shared cardJson is rewritten in place as this happens: font paths become catalog URLs and
 * image names become local paths. The counter fields track the two image passes, and showContent
 * replaces the spinner with a retry button when the font or image steps fail.
 */
package com.menu.maker.ui.activity;

import android.Manifest;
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
import com.karumi.dexter.Dexter;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.view.MM_MyCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import unnamed.ActionDispatcher;
import unnamed.ApiRequest;
import unnamed.SessionTokenResponse;
import unnamed.AppConstants;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.AppUtils;
import unnamed.AssetReader;
import unnamed.AuthErrorListener;
import unnamed.BaseActivity;
import unnamed.CatalogRequest;
import unnamed.ContentResolverHolder;
import unnamed.DesignRepository;
import unnamed.EditActivityImageListener;
import unnamed.FallbackErrorListener;
import unnamed.FileCleaner;
import unnamed.FileUtils;
import unnamed.FontConfigManager;
import unnamed.FontFamily;
import unnamed.FontFile;
import unnamed.FontResponse;
import unnamed.GsonProvider;
import unnamed.ImageRequest;
import unnamed.ImageSticker;
import unnamed.LoadPriority;
import unnamed.LoadingCountdownTimer;
import unnamed.MenuThemeJson;
import unnamed.MenuTemplate;
import unnamed.ObjectHolder;
import unnamed.PermissionCallback;
import unnamed.ProjectLoadListener;
import unnamed.ResultListener;
import unnamed.CardFetchSessionListener;
import unnamed.StickerData;
import unnamed.StickerJson;
import unnamed.TemplateResponse;
import unnamed.TextStickerData;
import unnamed.TypedBitmapCallback;
import unnamed.UiUtils;
import unnamed.ViewActionHandler;
import unnamed.ViewHelpers;

/**
 * Registered as the click listener for the close, retry and edit buttons. It is also passed as the
 * ResultListener to FontConfigManager.downloadFonts, and its onFinish and onError continue the
 * loading flow from there.
 */
public class MM_EditActivity extends BaseActivity implements View.OnClickListener, ResultListener {
    /**
     * Default for the integer extras json_id and is_offline when they are absent. A jsonId of 0 is
     * also the case that onError treats as having no json id.
     */
    public static final int INITIAL_ZERO = 0;
    public ImageLoader imageLoader;
    public MM_MyCardView cardView;
    public String cardJsonString, sampleImagePath;
    public float sampleWidth, sampleHeight;
    public ImageView sampleImageView, closeButton, previewFailedIcon;
    /**
     * Server id of the template to fetch for a fresh card. It is also placed in the message that
     * onError logs.
     */
    public int jsonId;
    /**
     * The value 1 means the design JSON came in the intent and is used without fetching. Any other
     * value follows the re-edit or fresh-load paths.
     */
    public int offlineMode;
    /**
     * Database id of the stored design, or -1 while the card has no stored row. proceedToEditor
     * replaces -1 with the id returned on insert, and openEditor forwards whatever value it holds.
     */
    public int reEditId;
    public boolean fromMyDesign = false;
    public boolean marketingTemplate;
    /**
     * Set to true only on the fresh-load path in loadCard, and forwarded to the editor as
     * is_fresh_card.
     */
    public boolean freshCard = false;
    /**
     * Shared by both image passes. downloadImages fills it with image names to download, and
     * onImageProcessed refills it with the resolved local paths to preload.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ContentResolverHolder dbHelper;
    public DesignRepository designStore;
    /**
     * Preferred file for the design: its saveFilePath, or else its sampleImg. It stays empty when
     * neither is set.
     */
    public String savedFilePath = "";
    public ProgressBar progressBar;
    public RelativeLayout editButton;
    public View disableView;
    /**
     * The design being prepared. onCreate sets it for offline and re-edit launches. The font and
     * image steps then rewrite its fields in place before it is handed to the editor.
     */
    public MenuTemplate cardJson;
    public FileCleaner fileManager;
    /**
     * Folder where downloaded images are written and looked up. With a file-manager root R and the
     * application folder name F, it is R/F.
     */
    public String rootFolder = "";
    /**
     * loadedCount and completedCount count the results of the download pass in onImageProcessed.
     * successCount and finishedCount count the preload pass in onImageDownloaded. totalImages is
     * the size of imagePaths for whichever pass is running.
     */
    public int totalImages = 0, successCount = 0, loadedCount = 0, completedCount = 0, finishedCount = 0;
    public TextView previewFailedText;
    public ArrayList<MenuTemplate> tempList;

    /**
     * Started at the end of onCreate and cancelled in onDestroy.
     */
    public LoadingCountdownTimer loadingTimer;
    public TextView dotText;
    public LinearLayout retryLayout;
    public RelativeLayout previewFailedLayout, previewNotGeneratedLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader(this);
        fileManager = new FileCleaner((this));
        // Both database helpers read through this activity's ContentResolver, which is assigned
        // straight to their resolver fields.
        dbHelper = new ContentResolverHolder();
        dbHelper.contentResolver = getContentResolver();
        designStore = new DesignRepository();
        designStore.resolver = getContentResolver();
        tempList = new ArrayList<>();

        rootFolder = fileManager.getRootDirectory() + "/" + MenuMakerApplication.ROOT_FOLDER;
        setContentView(R.layout.mm_activity_aspect_edit_card);
        // Must come after setContentView, because findViewById only finds views in the layout
        // already inflated.
        getViewsRef();
        Intent intent = getIntent();
        if (intent != null) {
            // json_obj carries the design as a JSON string. It is parsed below only for offline or
            // re-edit launches.
            cardJsonString = intent.getStringExtra("json_obj");
            jsonId = intent.getIntExtra("json_id", INITIAL_ZERO);
            offlineMode = intent.getIntExtra("is_offline", INITIAL_ZERO);
            sampleImagePath = intent.getStringExtra("sample_img");
            sampleWidth = intent.getFloatExtra("sample_width", 0);
            sampleHeight = intent.getFloatExtra("sample_height", 0);
            // -1 is the no-stored-row value that the rest of the class tests against.
            reEditId = intent.getIntExtra("re_edit_id", -1);
            // The two flags are not used for loading. openEditor passes them on to the editor
            // unchanged.
            fromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            marketingTemplate = intent.getBooleanExtra("is_marketing_template", false);

            // The division is done on floats. For example, 1080 by 1920 gives 0.5625. If both
            // extras are absent the ratio is 0/0, which gives NaN rather than an exception.
            cardView.setAspectRatio((sampleWidth / sampleHeight), sampleWidth, sampleHeight);

            // Parse saved or re-designed JSON if available
            if (offlineMode == 1) {
                // Gson returns null for a null or empty string. In that case cardJson stays null
                // and loadCard starts nothing for this launch.
                MenuTemplate cardJson = GsonProvider.getGson().fromJson(cardJsonString, MenuTemplate.class);
                if (cardJson != null) {
                    this.cardJson = cardJson;
                    String json = this.cardJson.toString();
                }
            } else {
                // A fresh card has no re_edit_id, so nothing is parsed here; loadCard fetches its
                // JSON from the server instead.
                if (reEditId != -1) {
                    // If in edit mode, use existing JSON
                    MenuTemplate cardJson = GsonProvider.getGson().fromJson(cardJsonString, MenuTemplate.class);
                    if (cardJson != null) {
                        this.cardJson = cardJson;
                        String json = this.cardJson.toString();
                    }
                }
            }

            // Load sample preview image or fallback
            if (sampleImagePath != null && !sampleImagePath.equals("") && sampleImageView != null) {
                // A sample path exists, so the placeholder and failure indicators are hidden
                // before the image loads.
                previewNotGeneratedLayout.setVisibility(View.GONE);
                previewFailedIcon.setVisibility(View.GONE);
                previewFailedText.setVisibility(View.GONE);
                // The listener class is built with 1 here, and with 0 for the preload pass in
                // onImageProcessed.
                imageLoader.loadInto(sampleImageView, sampleImagePath, new EditActivityImageListener(this, 1));
            } else {
                // The not-generated notice appears only for stored designs. Fresh templates
                // without a sample show just the failure icon and text.
                if (reEditId != -1) {
                    previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                }
                previewFailedIcon.setVisibility(View.VISIBLE);
                previewFailedText.setVisibility(View.VISIBLE);
            }
        }
        // Starts the data flow. For offline and re-edit launches, cardJson must already be set by
        // this point.
        loadCard();

        if (cardJson != null && previewFailedLayout != null) {
            // getPreviewOriginal returns a Boolean. Only an explicit false shows the
            // preview-failed layout; null or true hide it.
            if (cardJson.getPreviewOriginal() != null && !cardJson.getPreviewOriginal()) {
                previewFailedLayout.setVisibility(View.VISIBLE);
            } else {
                previewFailedLayout.setVisibility(View.GONE);
            }
        }

        if (cardJson != null) {
            // For example, an empty saveFilePath together with a sampleImg of s.png leaves
            // savedFilePath as s.png.
            if (cardJson.getSaveFilePath() != null && cardJson.getSaveFilePath().length() > 0) {
                savedFilePath = cardJson.getSaveFilePath();
            } else if (cardJson.getSampleImg() != null && cardJson.getSampleImg().length() > 0) {
                savedFilePath = cardJson.getSampleImg();
            }
        }

        // Set click listeners
        editButton.setOnClickListener(this);
        // onClick has branches only for close and retry.
        closeButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        loadingTimer = new LoadingCountdownTimer(this, new int[]{0}, 0);
        loadingTimer.start();
    }

    @Override
    public final void onDestroy() {
        // Drops view references and helpers, so callbacks that arrive after destruction find them
        // null. showLoading, showContent and proceedToEditor then return before touching any view.
        super.onDestroy();
        if (sampleImageView != null) {
            sampleImageView = null;
        }
        if (closeButton != null) {
            // The click listener is detached before the reference is dropped, so the button no
            // longer holds a reference to the activity.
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
        if (loadingTimer != null) {
            // The timer is only cancelled; the reference itself is kept.
            loadingTimer.cancel();
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (dbHelper != null) {
            dbHelper = null;
        }
        if (designStore != null) {
            designStore = null;
        }
        if (fileManager != null) {
            fileManager = null;
        }
        // Calls clear on the FontConfigManager singleton, which downloadFonts and onError read
        // font data from through loadFontData.
        FontConfigManager.getInstance().clear();
        if (cardJsonString != null) {
            cardJsonString = null;
        }
        if (savedFilePath != null) {
            savedFilePath = null;
        }
        if (cardJson != null) {
            cardJson = null;
        }
        if (sampleImagePath != null) {
            sampleImagePath = null;
        }
        if (rootFolder != null) {
            rootFolder = null;
        }
        if (imagePaths != null) {
            // The lists are emptied before their references are dropped.
            imagePaths.clear();
            imagePaths = null;
        }
        if (tempList != null) {
            tempList.clear();
            tempList = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view.
        int id = v.getId();
        if (id == R.id.btnClose) {
            // Closes the preview without launching the editor.
            finish();
        } else if (id == R.id.btnReTry) {
            // Retry shows the spinner again and restarts from loadCard. For fresh cards this sends
            // a new fetch; otherwise the font step runs again.
            showLoading();
            loadCard();
        }
    }

    /**
     * Looks up every view that the class touches. previewNotGeneratedLayout, previewFailedIcon and
     * previewFailedText are used in onCreate without null checks, so those ids must exist in
     * mm_activity_aspect_edit_card.
     */
    private void getViewsRef() {
        cardView = findViewById(R.id.layoutFHostFront);
        sampleImageView = findViewById(R.id.sampleImageView);
        progressBar = findViewById(R.id.progressBar);
        disableView = findViewById(R.id.layDisableView);
        retryLayout = findViewById(R.id.btnReTry);
        closeButton = findViewById(R.id.btnClose);
        editButton = findViewById(R.id.btnEdit);
        previewFailedLayout = findViewById(R.id.imgPreviewFailed);
        previewNotGeneratedLayout = findViewById(R.id.layPreviewNotGenerate);
        previewFailedIcon = findViewById(R.id.ic_preview_failed);
        previewFailedText = findViewById(R.id.txt_preview_failed);
        dotText = findViewById(R.id.txtDot1);
    }

    /**
     * Used when no session token is stored. It posts an empty JSON object to templateUrl, with no
     * headers, and expects a SessionTokenResponse. CardFetchSessionListener receives the activity
     * and jsonId; FallbackErrorListener receives the activity.
     */
    public final void fetchCardJson(int jsonId) {
        String serverUrl = AppConstants.templateUrl;
        String requestJson = "{}";

        // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds as its first
        // argument, so AppConstants.retryCount acts as that timeout. The retry count and backoff
        // are Volley defaults. Caching is off, so each attempt goes to the network.
        try {
            // Build the request object
            ApiRequest<SessionTokenResponse> request = new ApiRequest<>(
                    serverUrl,
                    requestJson,
                    SessionTokenResponse.class,
                    null,
                    new CardFetchSessionListener(this, jsonId),
                    new FallbackErrorListener(this)
            );

            // Disable cache for this request
            request.setShouldCache(false);

            // Set retry policy
            request.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Add request to Volley queue
            ObjectHolder.getInstance(getApplicationContext()).addRequest(request);

        } catch (Throwable e) {
            // An exception while building or queueing the request is only printed. No listener
            // runs, and the loading view shown by loadCard stays visible.
            e.printStackTrace();
        }
    }

    public final void downloadImages() {
        // Offline and re-edit designs skip downloading and go straight to proceedToEditor.
        // Otherwise every non-empty image name in cardJson is collected, then either found on disk
        // or downloaded into rootFolder.
        if (offlineMode == 1 || reEditId != -1) {
            // Skip download in offline or re-edit mode
            proceedToEditor();
        } else {
            // Get reference to currently loaded design JSON
            MenuTemplate designJson = this.cardJson;

            // Initialize image list and counters
            imagePaths.clear();
            // The counters are reset because a retry can reach this method again after a partly
            // finished pass.
            totalImages = 0;
            completedCount = 0;
            finishedCount = 0;
            successCount = 0;
            loadedCount = 0;

            Objects.toString(designJson);

            // Parse and collect image paths from design JSON
            if (designJson != null) {

                // Add background image
                if (designJson.getBackgroundJson() != null &&
                        designJson.getBackgroundJson().getBackgroundImage() != null &&
                        !designJson.getBackgroundJson().getBackgroundImage().equals("")) {
                    // Names are collected in a fixed order: background, image stickers, stickers,
                    // frame stickers, frame, then sample. Duplicates are kept, so a name used
                    // twice counts twice toward totalImages.
                    imagePaths.add(designJson.getBackgroundJson().getBackgroundImage());
                }

                // Add image stickers
                if (designJson.getImageStickerJson() != null) {
                    for (ImageSticker imageStickerJson : designJson.getImageStickerJson()) {
                        // Like the other sources, only non-empty image sticker names are added.
                        if (imageStickerJson.getImageStickerImage() != null && !imageStickerJson.getImageStickerImage().equals("")) {
                            imagePaths.add(imageStickerJson.getImageStickerImage());
                        }
                    }
                }

                // Add stickers
                if (designJson.getStickerJson() != null) {
                    for (StickerJson stickerJson : designJson.getStickerJson()) {
                        if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                            imagePaths.add(stickerJson.getStickerImage());
                        }
                    }
                }

                // Add frame stickers
                if (designJson.getFrameImageStickerJson() != null) {
                    for (StickerData stickerJson : designJson.getFrameImageStickerJson()) {
                        if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                            imagePaths.add(stickerJson.getStickerImage());
                        }
                    }
                }

                // Add frame image
                if (designJson.getFrameJson() != null &&
                        designJson.getFrameJson().getFrameImage() != null &&
                        !designJson.getFrameJson().getFrameImage().equals("")) {
                    imagePaths.add(designJson.getFrameJson().getFrameImage());
                }

                // Add sample image
                if (designJson.getSampleImg() != null &&
                        designJson.getSampleImg() != null &&
                        !designJson.getSampleImg().equals("")) {
                    imagePaths.add(designJson.getSampleImg());
                }
            }

            // Count total number of images to download
            totalImages = imagePaths.size();
            // With no images to fetch, the editor opens at once and the loop below has nothing to
            // iterate.
            if (totalImages == 0) {
                proceedToEditor();
            }

            // Start downloading all collected images
            for (String filename : imagePaths) {
                if (fileManager != null) {
                    // Build full image URL
                    String imageUrl = AppConstants.resourceUrl + filename;
                    // Only spaces are escaped. For example, menu bg.png becomes menu%20bg.png,
                    // appended to resourceUrl.
                    imageUrl = imageUrl.replace(" ", "%20");

                    // Ensure root folder exists
                    fileManager.ensureDirectory(rootFolder);

                    // Full local path to save image
                    String fullFilePath = rootFolder + "/" + filename;

                    // If already downloaded, resolve local path directly
                    if (FileCleaner.exists(fullFilePath)) {
                        FileUtils.resolve(rootFolder + "/" + filename);
                        // A file already on disk counts as a success straight away, inside this
                        // loop. When every file is present, the last one starts the preload pass
                        // before the loop ends.
                        onImageProcessed(true);
                        continue;
                    }

                    // Create and start download request
                    ImageRequest downloadRequest = AssetReader.download(imageUrl, rootFolder, filename).build();
                    // Each request carries its own error handler and a callback built from the
                    // activity and the file name.
                    downloadRequest.onErrorListener = new ViewActionHandler(12);
                    downloadRequest.setCallback(new ActionDispatcher(10, this, filename));
                }
            }

        }
    }

    /**
     * Requests the template for jsonId from templateAuthUrl, with the stored session token as a
     * Bearer header. The same JSON payload is sent as the body and as the request_json parameter.
     * ProjectLoadListener receives the payload and AuthErrorListener receives jsonId.
     */
    public final void fetchCardJsonWithAuth(int jsonId) {
        // Retrieve session token from app settings
        String token = AppSettings.getInstance().getSessionToken();

        // If token is null or empty, use fallback API without auth
        if (token == null || token.length() == 0) {
            // Without a token, the unauthenticated fallback request is sent and this method ends.
            fetchCardJson(jsonId);
            return;
        }

        // Prepare request payload
        CatalogRequest catalogRequest = new CatalogRequest();
        // For example, jsonId 42 with caching on gives a request with json id 42 and cache flag 1.
        catalogRequest.setJsonId(jsonId);

        // Set whether to use cached API responses
        boolean isCachingEnable = AppSettings.getInstance().isApiCachingEnabled();
        // The cache setting is sent as 1 or 0 rather than as a boolean.
        catalogRequest.setIsCacheEnable(isCachingEnable ? 1 : 0);

        // Convert request object to JSON string
        String requestJson = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);

        // Prepare headers for authentication
        HashMap<String, String> headers = new HashMap<>();
        // The token is sent as a standard HTTP Bearer credential.
        headers.put("Authorization", "Bearer " + token);

        // Create authenticated Volley request
        ApiRequest<TemplateResponse> request = new ApiRequest<>(
                AppConstants.templateAuthUrl,
                requestJson,
                TemplateResponse.class,
                headers,
                new ProjectLoadListener(this, requestJson),
                new AuthErrorListener(this, jsonId)
        );

        // Add request param
        request.addParam("request_json", requestJson);

        // Disable caching for this request
        request.setShouldCache(false);

        // Set retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(
                AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Send request using Volley
        ObjectHolder.getInstance(this).addRequest(request);
    }


    /**
     * Last step before the editor. It hides the loading views and, for a non-offline design
     * without an id, stores the design to get one. Then it opens the editor, or first asks for
     * storage permission when image stickers are present, the device is below API 33 and the
     * design still has no id.
     */
    public final void proceedToEditor() {
        if (AppUtils.isContextAlive(this)) {
            // All four views must be non-null. After onDestroy they are null, so a late callback
            // returns here without storing or launching anything.
            if (progressBar == null || disableView == null || retryLayout == null || editButton == null) {
                return;
            } else {
                // Hides the spinner, the overlay and the retry button before anything else
                // happens.
                progressBar.setVisibility(View.GONE);
                disableView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
            }
        } else {
            return;
        }

        // Check if in offline mode
        boolean isFromMyDesign = offlineMode == 1;

        // If not in offline mode and need to insert/update database
        if (!isFromMyDesign && reEditId == -1) {
            if (dbHelper != null) {
                if (designStore != null) {
                    if (reEditId != -1) {
                        // Check if design exists in database
                        boolean isExists = ViewHelpers.existsInProvider(reEditId, dbHelper, MM_ContentProvider.CONTENT_URI, "id");
                        if (isExists) {
                            // Update existing design
                            String json = GsonProvider.getGson().toJson(cardJson, MenuTemplate.class);
                            designStore.updateDesignJson(reEditId, json);
                        } else {
                            // Insert as new design
                            String json = GsonProvider.getGson().toJson(cardJson, MenuTemplate.class);
                            String insertedId = designStore.insertDesign(json);
                            reEditId = Integer.parseInt(insertedId);
                        }
                    } else {
                        // If reEditId not set, insert new design
                        String json = GsonProvider.getGson().toJson(cardJson, MenuTemplate.class);
                        // insertDesign returns the new row id as a string, which must be a decimal
                        // integer or parseInt throws NumberFormatException. Keeping it in reEditId
                        // makes openEditor pass the stored id to the editor.
                        String insertedId = designStore.insertDesign(json);
                        reEditId = Integer.parseInt(insertedId);
                    }
                }
            }
        }

        // Check if JSON is available
        if (cardJson != null) {

            // Check if user has image stickers
            Objects.toString(cardJson.getImageStickerJson());
            // Only non-null entries are counted. A list that holds only nulls gives 0 and goes
            // straight to openEditor.
            int imageStickerCount = cardJson.getImageStickerJson() == null ? 0 :
                    (int) cardJson.getImageStickerJson()

                            .stream().filter(Objects::nonNull).count();

            if (imageStickerCount > 0) {
                if (cardJson.getImageStickerJson() != null) {
                    if (cardJson.getImageStickerJson().size() > 0) {
                        // A fresh design inserted above already holds its id in reEditId. So this
                        // branch is taken when no insert happened, for example in offline mode
                        // with no re_edit_id.
                        if (reEditId == -1) {
                            // If storage permission is required, request it
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                openEditor(cardJson);
                            } else {
                                requestStoragePermission();
                            }
                            // Returns so that the openEditor call below is not also made.
                            return;
                        }
                    }
                }
            }

            // Otherwise, go directly to editor
            openEditor(cardJson);
        }
    }

    /**
     * Asks Dexter for READ_EXTERNAL_STORAGE, and also for WRITE_EXTERNAL_STORAGE below API 29 (Q).
     * onSameThread delivers the callbacks on the calling thread. The outcome goes to
     * PermissionCallback and errors go to ViewActionHandler(13). After destruction, nothing is
     * requested.
     */
    public final void requestStoragePermission() {
        if (AppUtils.isContextAlive(this)) {
            ArrayList<String> permissions = UiUtils.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Needs the list from UiUtils.singletonList to accept further adds.
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            Dexter.withContext(this)
                    .withPermissions(permissions)
                    .withListener(new PermissionCallback(this, 0))
                    .withErrorListener(new ViewActionHandler(13))
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Launches the editor with the design and the launch flags, then finishes this activity. The
     * design travels as a Serializable extra, so the editor receives a marshalled copy, not this
     * instance.
     */
    public final void openEditor(MenuTemplate jsonData) {
        // Ensure data is valid
        if (jsonData == null) {
            // A null design does nothing, and this activity stays on screen.
            return;
        }
        String baseUrl = AppConstants.resourceUrl;

        // Check if activity context is still valid
        if (AppUtils.isContextAlive(this)) {
            Intent launchIntent;
            // Tablets get MM_EditorActivityTab; other devices get MM_EditorActivity.
            if (AppUtils.isTablet(this)) {
                // Use tablet-specific editor
                launchIntent = new Intent(this, MM_EditorActivityTab.class);
            } else {
                // Use phone-specific editor
                launchIntent = new Intent(this, MM_EditorActivity.class);
            }

            // Set up bundle to pass additional parameters
            Bundle bundle = new Bundle();
            // These keys match the extras that onCreate reads, plus is_fresh_card.
            bundle.putBoolean("is_come_from_my_design", fromMyDesign);
            bundle.putInt("re_edit_id", reEditId);
            bundle.putBoolean("is_fresh_card", freshCard);
            bundle.putBoolean("is_marketing_template", marketingTemplate);
            bundle.putSerializable("json_obj", jsonData);

            // Attach bundle to intent
            launchIntent.putExtra("bundle", bundle);

            // Launch the editor activity
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // NEW_TASK together with CLEAR_TASK clears the target task, so the editor becomes its
            // root and Back from the editor does not return here. finish also ends this activity
            // directly.
            startActivity(launchIntent);
            finish();
        }
    }


    /**
     * Shows the failure state: hides the spinner and shows the blocking overlay together with the
     * retry button. Like showLoading, it does nothing once the views are gone.
     */
    public final void showContent() {
        if (AppUtils.isContextAlive(this)) {
            if (progressBar == null || disableView == null || retryLayout == null || editButton == null) {
                return;
            } else {
                progressBar.setVisibility(View.GONE);
                disableView.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            return;
        }
    }

    /**
     * Shows the spinner over the blocking overlay and hides the retry button while work is
     * running.
     */
    public final void showLoading() {
        if (AppUtils.isContextAlive(this)) {
            if (progressBar == null || disableView == null || retryLayout == null || editButton == null) {
                return;
            } else {
                progressBar.setVisibility(View.VISIBLE);
                disableView.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
            }
        } else {
            return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle permission request result
        if (requestCode == 123) {
            // Request code 123 runs the permission request again, whatever the result code.
            requestStoragePermission();
        }

        // Handle result from picking a background image
        if (requestCode == 223 && resultCode == RESULT_OK) {
            // Code 223 is handled only with RESULT_OK and an intent that holds bg_image_res. That
            // extra must be a MenuTemplate, and a null value makes openEditor return without
            // launching.
            if (data != null) {
                if (data.hasExtra("bg_image_res")) {
                    // Open the editor with the returned design
                    openEditor((MenuTemplate) data.getSerializableExtra("bg_image_res"));
                }
            }
        }
    }

    public final void loadCard() {
        // Picks where the flow starts. Offline and re-edit launches already have cardJson from
        // onCreate and go to downloadFonts; fresh launches fetch the template first. If cardJson
        // is null in the first two cases, nothing starts and the spinner is not shown.
        if (offlineMode == 1) {
            // Offline mode: use already loaded JSON and download fonts
            if (cardJson != null) {
                showLoading();
                downloadFonts();
            }
        } else {
            if (reEditId != -1) {
                // Re-edit mode: use existing JSON and download fonts
                if (cardJson != null) {
                    showLoading();
                    downloadFonts();
                }
            } else {
                // Fresh load: fetch JSON using auth and mark as fresh card
                freshCard = true;
                // The spinner stays up until the request's listeners or a later step change the
                // view.
                showLoading();
                fetchCardJsonWithAuth(jsonId);
            }
        }
    }


    /**
     * Counts the results of the download pass. When every image has succeeded, it rewrites each
     * image field of cardJson to the resolved path under rootFolder. It then collects those paths
     * again and preloads them, starting the pass that onImageDownloaded counts. If any result was
     * a failure, the retry view appears once all results are in.
     */
    public final void onImageProcessed(boolean success) {
        if (success) {
            loadedCount = loadedCount + 1;
            // For example, with 3 images all succeeding, the third call makes loadedCount 3 and
            // starts the rewrite. With one failure, loadedCount stops at 2 and this branch never
            // runs.
            if (totalImages == loadedCount) {
                MenuTemplate readyToEditJson = this.cardJson;
                if (readyToEditJson != null) {

                    // Set background image
                    if (readyToEditJson.getBackgroundJson() != null) {
                        if (readyToEditJson.getBackgroundJson().getBackgroundImage() != null && !readyToEditJson.getBackgroundJson().getBackgroundImage().equals("")) {
                            String bgImageName = readyToEditJson.getBackgroundJson().getBackgroundImage();
                            // The name is replaced by the resolved form of rootFolder/name, the
                            // same location the download step wrote to.
                            readyToEditJson.getBackgroundJson().setBackgroundImage(FileUtils.resolve(rootFolder + "/" + bgImageName));
                        }
                    }
                    // Set image sticker images
                    if (readyToEditJson.getImageStickerJson() != null) {
                        for (ImageSticker obj : readyToEditJson.getImageStickerJson()) {
                            if (obj.getImageStickerImage() != null && !obj.getImageStickerImage().equals("")) {
                                String imgStickerName = obj.getImageStickerImage();
                                obj.setImageStickerImage(FileUtils.resolve(rootFolder + "/" + imgStickerName));
                            }
                        }
                    }

                    // Set sticker images
                    if (readyToEditJson.getStickerJson() != null) {
                        for (StickerJson stickerJson : readyToEditJson.getStickerJson()) {
                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                                String stickerName = stickerJson.getStickerImage();
                                stickerJson.setStickerImage(FileUtils.resolve(rootFolder + "/" + stickerName));
                            }
                        }
                    }
                    // Set frame sticker images
                    if (readyToEditJson.getFrameImageStickerJson() != null) {
                        for (StickerData stickerData : readyToEditJson.getFrameImageStickerJson()) {
                            if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().equals("")) {
                                String stickerName = stickerData.getStickerImage();
                                stickerData.setStickerImage(FileUtils.resolve(rootFolder + "/" + stickerName));
                            }
                        }
                    }

                    // Set frame image
                    if (readyToEditJson.getFrameJson() != null) {
                        if (readyToEditJson.getFrameJson().getFrameImage() != null && !readyToEditJson.getFrameJson().getFrameImage().equals("")) {
                            String frameName = readyToEditJson.getFrameJson().getFrameImage();
                            readyToEditJson.getFrameJson().setFrameImage(FileUtils.resolve(rootFolder + "/" + frameName));
                        }
                    }

                    // Set sample image
                    if (readyToEditJson.getSampleImg() != null) {
                        if (readyToEditJson.getSampleImg() != null && !readyToEditJson.getSampleImg().equals("")) {
                            readyToEditJson.getSampleImg();
                            String imgName = readyToEditJson.getSampleImg();
                            readyToEditJson.setSampleImg(FileUtils.resolve(rootFolder + "/" + imgName));
                            readyToEditJson.getSampleImg();
                        }
                    }
                    // Use the design with resolved local paths
                    MenuTemplate designJson = this.cardJson;

                    // Collect the resolved images again to preload them
                    imagePaths.clear();

                    // Reset counters
                    totalImages = 0;
                    // The counters are reset for the preload pass, where successCount and
                    // finishedCount will count its results.
                    completedCount = 0;
                    finishedCount = 0;
                    successCount = 0;
                    loadedCount = 0;

                    // Collect all image paths from designJson
                    if (designJson != null) {
                        if (designJson.getBackgroundJson() != null) {
                            if (designJson.getBackgroundJson().getBackgroundImage() != null && !designJson.getBackgroundJson().getBackgroundImage().equals("")) {
                                imagePaths.add(designJson.getBackgroundJson().getBackgroundImage());
                            }
                        }

                        if (designJson.getImageStickerJson() != null) {
                            for (ImageSticker obj : designJson.getImageStickerJson()) {
                                if (obj.getImageStickerImage() != null && !obj.getImageStickerImage().equals("")) {
                                    imagePaths.add(obj.getImageStickerImage());
                                }
                            }
                        }

                        if (designJson.getStickerJson() != null) {
                            for (StickerJson obj : designJson.getStickerJson()) {
                                if (obj.getStickerImage() != null && !obj.getStickerImage().equals("")) {
                                    imagePaths.add(obj.getStickerImage());
                                }
                            }
                        }

                        if (designJson.getFrameImageStickerJson() != null) {
                            for (StickerData obj : designJson.getFrameImageStickerJson()) {
                                if (obj.getStickerImage() != null && !obj.getStickerImage().equals("")) {
                                    imagePaths.add(obj.getStickerImage());
                                }
                            }
                        }

                        if (designJson.getFrameJson() != null) {
                            if (designJson.getFrameJson().getFrameImage() != null && !designJson.getFrameJson().getFrameImage().equals("")) {
                                imagePaths.add(designJson.getFrameJson().getFrameImage());
                            }
                        }

                        if (designJson.getSampleImg() != null) {
                            if (designJson.getSampleImg() != null && !designJson.getSampleImg().equals("")) {
                                imagePaths.add(designJson.getSampleImg());
                            }
                        }
                    }

                    // Set total number of images to process
                    totalImages = imagePaths.size();

                    // Start processing each image
                    for (String imagePath : imagePaths) {
                        // The loader is created again if it was dropped. Each path is loaded at
                        // LoadPriority.IMMEDIATE.
                        if (imageLoader == null) {
                            imageLoader = new ImageLoader(this);
                        }
                        // Load image into memory with callbacks
                        imageLoader.load(
                                imagePath,
                                new EditActivityImageListener(this, 0),
                                new TypedBitmapCallback(this, 0),
                                LoadPriority.IMMEDIATE
                        );
                    }
                    // The preload pass reports through onImageDownloaded.
                    return;
                }
            }
        }
        // Reached for every failure and for each success that does not complete the set. For
        // example, 3 images with one failure give completedCount 3 and loadedCount 2, so the retry
        // view is shown.
        completedCount++;
        if (completedCount == totalImages && totalImages != loadedCount) {
            showContent();
        }
    }

    // Counts finished image loads and opens the editor once all of them succeeded
    public static void onImageDownloaded(MM_EditActivity activity, boolean success) {
        // Static, so the activity is passed in explicitly. For example, 4 preloads with one
        // failure leave successCount at 3 and finishedCount at 4, so showContent runs and
        // proceedToEditor does not. A final success also increments finishedCount, but the second
        // test then fails because the counts match.
        if (success) {
            activity.successCount++;
            if (activity.totalImages == activity.successCount) {
                activity.proceedToEditor();
            }
        }
        activity.finishedCount++;
        if (activity.finishedCount == activity.totalImages && activity.totalImages != activity.successCount) {
            activity.showContent();
        }
    }

    /**
     * Matches every font path in the design against the catalog from FontConfigManager. A match
     * rewrites the path in cardJson to the catalog's font URL; a miss queues a FontFile at
     * AppConstants.fontUrl plus the rebuilt name. Queued fonts are de-duplicated and downloaded
     * with this activity as listener. With nothing queued, a stored design is updated and the
     * image step starts.
     */
    public final void downloadFonts() {
        FontResponse fontResponse = FontConfigManager.getInstance().loadFontData();
        ArrayList<FontFamily> data = new ArrayList<>();

        if (fontResponse != null && fontResponse.getData() != null) {
            if (fontResponse.getData().getFontFamily() != null) {
                // Families are copied only when countFontFamilies reports at least one. Otherwise
                // the catalog list stays empty and every font named in the design is queued for
                // download.
                if (UiUtils.countFontFamilies(fontResponse) > 0) {
                    data.addAll(fontResponse.getData().getFontFamily());
                }
            }
        }

        // Holds fonts that are missing from the catalog. It can hold duplicates until
        // removeDuplicateFonts runs.
        ArrayList<FontFile> requiredFontsToDownload = new ArrayList<>();

        if (cardJson != null) {
            // Process text stickers fonts
            ArrayList<TextStickerData> textFonts = cardJson.getTextJson();
            if (textFonts == null || textFonts.size() <= 0) {
                // No text fonts found
            } else {
                for (TextStickerData fontFile : textFonts) {
                    if (fontFile.getFontName() != null && !fontFile.getFontName().isEmpty()) {
                        // Extract font file name from path
                        String fullPath = fontFile.getFontName();
                        // lastIndexOf returns -1 when there is no slash, so the whole string is
                        // kept. For example, fonts/Chivo-Light.ttf gives Chivo-Light.ttf, and
                        // Chivo-Light.ttf stays the same.
                        String fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1);

                        String extension = UiUtils.substringAfter(1, fileName, ".");
                        String nameWithoutExt = fileName;

                        if (fileName.length() > 0 && fileName.contains(".")) {
                            // Cuts at the last dot, so my.font.ttf gives the base name my.font.
                            nameWithoutExt = fileName.substring(0, fileName.lastIndexOf("."));
                        }

                        String tempName = fileName;
                        if (extension != null && !extension.isEmpty() && nameWithoutExt != null && !nameWithoutExt.isEmpty()) {
                            // tempName is rebuilt from the base name, a dot and the extension,
                            // using the UiUtils and ViewHelpers helpers. If either part is empty,
                            // the bare file name is used. This is the name compared against the
                            // catalog's fontFile values.
                            tempName = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(nameWithoutExt, "."));
                        }
                        boolean fontFound = false;

                        fontFile.getFontName();

                        // Searches the families in order and stops at the first FontFile whose
                        // name equals tempName. The inner break only leaves the while loop, so the
                        // fontFound check is what ends the family loop.
                        for (FontFamily fontStyleData : data) {
                            Iterator<FontFile> iterator = UiUtils.fontIterator(fontStyleData);
                            while (iterator.hasNext()) {
                                FontFile file = iterator.next();
                                if (file.getFontFile() != null && file.getFontFile().equals(tempName)) {
                                    fontFound = true;
                                    file.getFontUrl();
                                    // The text sticker's font name is rewritten in place on
                                    // cardJson, so the editor receives the catalog URL.
                                    fontFile.setFontName(file.getFontUrl());
                                    break;
                                }
                            }
                            if (fontFound) {
                                break;
                            }
                        }
                        if (!fontFound) {
                            FontFile fontJson = new FontFile();
                            // An unmatched font is queued with URL fontUrl plus tempName and the
                            // font name Text. The design's path is left unchanged for now.
                            fontJson.setFontUrl(AppConstants.fontUrl + tempName);
                            fontJson.setFontFile(tempName);
                            fontJson.setFontName("Text");

                            requiredFontsToDownload.add(fontJson);
                            fontJson.getFontUrl();
                        }
                    }

                }
            }


            // Process menu sticker fonts
            ArrayList<MenuThemeJson> stickerFiles = cardJson.getMenuStickerJson();
            // getStyle must be non-null for every menu sticker, because it is read without a
            // check. The description, title and price fonts each go through the same steps as text
            // fonts.
            if (stickerFiles != null) {
                if (stickerFiles.size() > 0) {
                    for (MenuThemeJson fontFile : stickerFiles) {
                        if (fontFile.getStyle().getDescFontPath() != null && !fontFile.getStyle().getDescFontPath().isEmpty()) {
                            // Extract font file name from path
                            String fullPath = fontFile.getStyle().getDescFontPath();
                            String fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
                            String extension = UiUtils.substringAfter(1, fileName, ".");
                            String nameWithoutExt = fileName;

                            if (fileName.length() > 0 && fileName.contains(".")) {
                                nameWithoutExt = fileName.substring(0, fileName.lastIndexOf("."));
                            }

                            String tempName = fileName;
                            if (extension != null && !extension.isEmpty() && nameWithoutExt != null && !nameWithoutExt.isEmpty()) {
                                tempName = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(nameWithoutExt, "."));
                            }
                            boolean fontFound = false;

                            fontFile.getStyle().getDescFontPath();

                            for (FontFamily fontStyleData : data) {

                                Iterator<FontFile> iterator = UiUtils.fontIterator(fontStyleData);
                                while (iterator.hasNext()) {
                                    FontFile file = iterator.next();
                                    if (file.getFontFile() != null && file.getFontFile().equals(tempName)) {
                                        fontFound = true;
                                        file.getFontUrl();
                                        // Only the description path changes. The title and price
                                        // paths are matched separately below.
                                        fontFile.getStyle().setDescFontPath(file.getFontUrl());
                                        break;
                                    }

                                }
                                if (fontFound) {
                                    break;
                                }
                            }
                            if (!fontFound) {
                                FontFile fontJson = new FontFile();
                                fontJson.setFontUrl(AppConstants.fontUrl + tempName);
                                fontJson.setFontFile(tempName);
                                fontJson.setFontName("Text");

                                requiredFontsToDownload.add(fontJson);
                                fontJson.getFontUrl();
                            }
                        }

                        // Process title font
                        if (fontFile.getStyle().getTitleFontPath() != null && !fontFile.getStyle().getTitleFontPath().isEmpty()) {
                            // Extract font file name from path
                            String fullPath = fontFile.getStyle().getTitleFontPath();
                            String fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
                            String extension = UiUtils.substringAfter(1, fileName, ".");
                            String nameWithoutExt = fileName;

                            if (fileName.length() > 0 && fileName.contains(".")) {
                                nameWithoutExt = fileName.substring(0, fileName.lastIndexOf("."));
                            }

                            String tempName = fileName;
                            if (extension != null && !extension.isEmpty() && nameWithoutExt != null && !nameWithoutExt.isEmpty()) {
                                tempName = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(nameWithoutExt, "."));
                            }
                            boolean fontFound = false;

                            fontFile.getStyle().getTitleFontPath();

                            for (FontFamily fontStyleData : data) {
                                Iterator<FontFile> iterator = UiUtils.fontIterator(fontStyleData);
                                while (iterator.hasNext()) {
                                    FontFile file = iterator.next();
                                    if (file.getFontFile() != null && file.getFontFile().equals(tempName)) {
                                        fontFound = true;
                                        file.getFontUrl();
                                        // Rewrites only the title font path of this sticker's
                                        // style.
                                        fontFile.getStyle().setTitleFontPath(file.getFontUrl());
                                        break;
                                    }
                                }
                                if (fontFound) {
                                    break;
                                }
                            }
                            if (!fontFound) {
                                FontFile fontJson = new FontFile();
                                fontJson.setFontUrl(AppConstants.fontUrl + tempName);
                                fontJson.setFontFile(tempName);
                                fontJson.setFontName("Text");

                                requiredFontsToDownload.add(fontJson);
                                fontJson.getFontUrl();
                            }
                        }

                        // Process price font
                        if (fontFile.getStyle().getPriceFontPath() != null && !fontFile.getStyle().getPriceFontPath().isEmpty()) {
                            // Extract font file name from path
                            String fullPath = fontFile.getStyle().getPriceFontPath();
                            String fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
                            String extension = UiUtils.substringAfter(1, fileName, ".");
                            String nameWithoutExt = fileName;

                            if (fileName.length() > 0 && fileName.contains(".")) {
                                nameWithoutExt = fileName.substring(0, fileName.lastIndexOf("."));
                            }

                            String tempName = fileName;
                            if (extension != null && !extension.isEmpty() && nameWithoutExt != null && !nameWithoutExt.isEmpty()) {
                                tempName = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(nameWithoutExt, "."));
                            }
                            boolean fontFound = false;

                            fontFile.getStyle().getPriceFontPath();

                            for (FontFamily fontStyleData : data) {

                                Iterator<FontFile> iterator = UiUtils.fontIterator(fontStyleData);
                                while (iterator.hasNext()) {
                                    FontFile file = iterator.next();
                                    if (file.getFontFile() != null && file.getFontFile().equals(tempName)) {
                                        fontFound = true;
                                        file.getFontUrl();
                                        // Rewrites only the price font path of this sticker's
                                        // style.
                                        fontFile.getStyle().setPriceFontPath(file.getFontUrl());
                                        break;
                                    }
                                }
                                if (fontFound) {
                                    break;
                                }
                            }

                            if (!fontFound) {
                                FontFile fontJson = new FontFile();
                                fontJson.setFontUrl(AppConstants.fontUrl + tempName);
                                fontJson.setFontFile(tempName);
                                fontJson.setFontName("Text");

                                requiredFontsToDownload.add(fontJson);
                                fontJson.getFontUrl();
                            }
                        }
                    }
                }
            }

            // Download required fonts
            if (requiredFontsToDownload.size() > 0) {
                // Several stickers can share one missing font. For example, two stickers using
                // Chivo-Light.ttf queue a single download after de-duplication.
                requiredFontsToDownload = removeDuplicateFonts(requiredFontsToDownload);
                // Passes the activity as the ResultListener, whose onFinish and onError continue
                // the flow.
                FontConfigManager.getInstance().downloadFonts(requiredFontsToDownload, this);
            } else {
                // Update the stored design when re-editing an existing one
                if (dbHelper != null) {
                    if (GsonProvider.getGson() != null) {
                        // Only stored designs are updated here, so their rewritten font URLs are
                        // saved before the image step. Fresh designs are inserted later, in
                        // proceedToEditor.
                        if (reEditId != -1) {
                            boolean isExists = ViewHelpers.existsInProvider(reEditId, dbHelper, MM_ContentProvider.CONTENT_URI, "id");
                            if (isExists) {
                                String json = GsonProvider.getGson().toJson(cardJson, MenuTemplate.class);
                                designStore.updateDesignData(reEditId, json);
                            }
                        }
                    }
                }
                // For offline and re-edit designs, downloadImages goes straight to
                // proceedToEditor.
                downloadImages();
            }
        } else {
            // Without a design there is nothing to prepare, so the retry view is shown.
            showContent();
        }
    }

    @Override
    public final void onError(String failedText) {
        if (AppUtils.isContextAlive(this)) {
            if (!failedText.isEmpty()) {
                // For example, jsonId 42 with the text x.ttf gives Font Not Found : Json_id : 42
                // URL : x.ttf.
                String crashMessage = "Font Not Found : Json_id : " + jsonId + " URL : " + failedText;
                AppUtils.logFatalException(new Throwable(crashMessage));

                // Replace missing fonts only when no json id is set
                boolean isNonAuth = jsonId == 0;
                if (isNonAuth) {
                    // Fetch font data
                    FontResponse fontResponse = FontConfigManager.getInstance().loadFontData();
                    ArrayList<FontFamily> data = new ArrayList<>();

                    if (fontResponse != null && fontResponse.getData() != null) {
                        if (fontResponse.getData().getFontFamily() != null) {
                            if (UiUtils.countFontFamilies(fontResponse) > 0) {
                                data.addAll(fontResponse.getData().getFontFamily());
                            }
                        }
                    }

                    // Get list of fonts to download
                    ArrayList<FontFile> requiredFontsToDownload = new ArrayList<>();
                    if (cardJson != null) {
                        // Process text fonts
                        ArrayList<TextStickerData> textFonts = cardJson.getTextJson();
                        // Only text sticker fonts are handled again here. Menu sticker font paths
                        // stay as downloadFonts left them.
                        if (textFonts != null && textFonts.size() > 0) {
                            for (TextStickerData fontFile : textFonts) {
                                if (fontFile.getFontName() != null && !fontFile.getFontName().isEmpty()) {
                                    // Extract font file name from path
                                    String fontPath = fontFile.getFontName();
                                    String fileName = fontPath.substring(fontPath.lastIndexOf("/") + 1);

                                    String extension = UiUtils.substringAfter(1, fileName, ".");
                                    String nameWithoutExt = fileName;

                                    if (fileName.length() > 0 && fileName.contains(".")) {
                                        nameWithoutExt = fileName.substring(0, fileName.lastIndexOf("."));
                                    }

                                    String tempName = fileName;
                                    if (extension != null && !extension.isEmpty() && nameWithoutExt != null && !nameWithoutExt.isEmpty()) {
                                        tempName = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(nameWithoutExt, "."));
                                    }
                                    boolean fontFound = false;

                                    fontFile.getFontName();

                                    // Check if font exists in API data
                                    for (FontFamily fontStyleData : data) {
                                        Iterator<FontFile> iterator = UiUtils.fontIterator(fontStyleData);
                                        while (iterator.hasNext()) {
                                            FontFile file = iterator.next();
                                            if (file.getFontFile() != null && file.getFontFile().equals(tempName)) {
                                                fontFound = true;

                                                file.getFontUrl();
                                                fontFile.setFontName(file.getFontUrl());
                                                break;
                                            }
                                        }
                                        if (fontFound) {
                                            break;
                                        }
                                    }

                                    if (!fontFound) {
                                        // An unmatched text font is given the fixed path
                                        // fonts/Chivo-Light.ttf and is not queued for download.
                                        fontFile.setFontName("fonts/Chivo-Light.ttf");
                                    }
                                }
                            }
                        }
                        // Download required fonts or proceed to image download
                        if (requiredFontsToDownload.size() > 0) {
                            requiredFontsToDownload = removeDuplicateFonts(requiredFontsToDownload);
                            FontConfigManager.getInstance().downloadFonts(requiredFontsToDownload, this);
                        } else {
                            // Moves on to the images with the text font paths already rewritten in
                            // place on cardJson.
                            downloadImages();
                        }
                    } else {
                        // A missing design shows the retry view instead of continuing.
                        showContent();
                    }
                } else {
                    // A non-zero jsonId ends in the retry view after the failure has been logged.
                    if (AppUtils.isContextAlive(this)) {
                        showContent();
                    }
                }
            } else {
                // No failed text, show the retry view
                if (AppUtils.isContextAlive(this)) {
                    showContent();
                }
            }
        }
    }

    @Override
    public final void onSuccess() {
    }

    // Called when operation finishes
    @Override
    public final void onFinish() {
        // Runs downloadFonts again, which reloads the catalog data and repeats the matching. If
        // fonts are still queued, another download round starts; otherwise the image step follows.
        if (AppUtils.isContextAlive(this)) {
            downloadFonts();
        }
    }

    /**
     * Keeps the first FontFile for each fontFile name, in input order, by checking each entry
     * against the kept list in O(n²) time. For example, [a.ttf, b.ttf, a.ttf] gives [a.ttf,
     * b.ttf]. Entries with a null name never match, so each one is kept. Returns a new list and
     * does not modify the input.
     */
    public static ArrayList<FontFile> removeDuplicateFonts(ArrayList<FontFile> fontList) {
        ArrayList<FontFile> uniqueFontList = new ArrayList<>();

        for (FontFile currentFont : fontList) {
            // Get current font file name
            String currentFontFile = currentFont.getFontFile();

            // Check if font already exists in unique list
            boolean isDuplicate = false;
            for (FontFile uniqueFont : uniqueFontList) {
                if (uniqueFont != null && uniqueFont.getFontFile() != null && uniqueFont.getFontFile().equals(currentFontFile)) {
                    isDuplicate = true;
                    break;
                }
            }

            // Add to unique list if not duplicate
            if (!isDuplicate) {
                uniqueFontList.add(currentFont);
            }
        }

        return uniqueFontList;
    }
}
