/*
 * Shared singleton that holds the font picker's settings and downloads fonts into cacheFolder.
 * downloadFonts queues the given fonts and resets the counters. It counts files already in the
 * cache at once and starts a download for each other file. Every finished file calls
 * updateDownloadCounter, which after the last file calls saveFontCatalog to merge the fetched
 * fonts into the catalog JSON kept by ActionDispatcher, then reports to the ResultListener held in
 * callback. Catalog JSON is read and written with one lazily built Gson. syncDeletedFonts
 * separately posts the last sync time to the deleted-font endpoint when a token is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.menu.maker.ui.MenuMakerApplication;
import com.optimumbrew.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivityTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FontConfigManager {
    public Gson gson;
    public MenuMakerApplication app;
    public BaseFragment2 fragment;
    public static String defaultFolder = "";
    public static FontConfigManager instance = null;
    /**
     * Folder that downloaded font files are written to and looked up in; it is static, so every
     * caller shares it.
     */
    public static String cacheFolder = "";
    public String token = "";
    public String fontsDirectory = "";
    public String cacheDirectory = "";
    public String apiUrl = "";
    public String language = "";
    public String appVersion = "";
    public String userId = "";
    public int sortOrder = 0;
    public String label = "";
    public int columns = 1;
    public Boolean isFreeFilter = Boolean.FALSE;
    public Boolean isOfflineFilter = Boolean.FALSE;
    public int pageIndex = 0;
    public int pageSize = 0;
    public int selectedIndex = 0;
    public boolean showAds = true;
    public boolean showHeader = true;
    public ArrayList recentFonts = new ArrayList();
    public String advertiseJson = "";
    /**
     * Fonts queued by the latest downloadFonts call; each call replaces the contents.
     */
    public ArrayList fontList = new ArrayList();
    /**
     * Fonts that finished, whether already cached or just downloaded; saveFontCatalog reads them
     * and rewrites their URLs.
     */
    public ArrayList downloadedFonts = new ArrayList();
    public ArrayList advertiseList;
    /**
     * Holds the ResultListener of the current download and is cast to it where used; while it is
     * null, completion is reported to no one.
     */
    public Object callback = null;
    /**
     * downloadedCount counts successes, failedCount is raised for every finished file whether it
     * succeeded or not, and totalCount is the queue size of the current run.
     */
    public int downloadedCount = 0;
    public int failedCount = 0;
    public int totalCount = 0;
    public String errorMessage = "";
    public FileCleaner adManager = null;
    public AssetManager assetManager = null;
    public boolean isRtl = false;
    /**
     * Name given to the family that saveFontCatalog creates for downloaded fonts.
     */
    public String defaultName = "Text";
    public boolean initialized = false;
    public String pendingUrl = "";
    public boolean loading = false;
    public boolean cancelled = false;
    public Drawable placeholder = null;
    public boolean enabled = true;
    /** The user is ad-free (pro): every font family is unlocked. */
    public boolean isAdFree = false;
    /** Font picker screen configuration set by MenuMakerApplication.initFontPicker. */
    public int intentFromTabNo = 0;
    public Boolean isSecondaryPackage = Boolean.FALSE;
    public int toolbarTitleColor = 0;
    public int backIconRes = 0;
    public int titleRes = 0;
    public boolean isUserLocked = false;
    public ArrayList testDeviceList = new ArrayList();
    public String countryCode = "";
    public boolean isFontPickerParent = false;
    public boolean isShowPopup = false;
    public boolean supportGPU = false;
    /** Loads the font picker's preview images. */
    public ImageLoader imageLoader;

    /**
     * Makes the image loader of the font picker screens (previews with the placeholder).
     */
    public final void initGlide(Context context) {
        // Uses the application context rather than the one passed in, with whatever placeholder is
        // set at the time of the call.
        this.imageLoader = new ImageLoader(context.getApplicationContext(), placeholder);
    }

    /**
     * Makes the file helper the font downloads are stored with (in the app's files folder).
     */
    public final void initFileOps() {
        // Does nothing until app is set, and keeps a helper that already exists.
        if (this.adManager == null && this.app != null) {
            this.adManager = new FileCleaner(this.app);
        }
    }

    /**
     * Returns the stored catalog JSON from ActionDispatcher, the same string that loadFontData
     * parses.
     */
    public static String getToken() {
        return ActionDispatcher.getInstance().getFontListJson();
    }

    /**
     * Creates the instance on the first call; later calls return that same instance.
     */
    public static FontConfigManager getInstance() {
        if (instance == null) {
            instance = new FontConfigManager();
        }
        return instance;
    }

    /**
     * Starts the tablet or phone picker activity for a result with request code 1712. A fragment
     * with no activity only logs, and any throwable is printed rather than thrown.
     */
    public static void openFontPicker(BaseFragment2 fragment) {
        try {
            Intent intent = new Intent();
            if (fragment.getActivity() != null) {
                if (AppState.isTablet(fragment.getActivity())) {
                    intent.setClass(fragment.getActivity(), ObFontMainActivityTab.class);
                } else {
                    intent.setClass(fragment.getActivity(), ObFontMainActivity.class);
                }
                fragment.startActivityForResult(intent, 1712);
            } else {
                DebugLog.debug("ObFontConfigManager", "you must call from() first");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the tablet or phone base activity with EXTRA_FRAGMENT_SIGNUP set to 1, and only when
     * the activity passes AppState.isValidContext.
     */
    public static void openFontBaseActivity(Activity activity) {
        if (AppState.isValidContext(activity)) {
            Intent intent = new Intent(activity,
                    AppState.isTablet(activity) ? ObFontBaseFragmentActivityTab.class : ObFontBaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
            activity.startActivity(intent);
        }
    }

    public final void downloadFonts(ArrayList fonts, ResultListener resultListener) {
        // Unlike initFileOps, this creates the helper even when app is null.
        if (this.adManager == null) {
            this.adManager = new FileCleaner(this.app);
        }
        ArrayList downloadedList = this.downloadedFonts;
        // Results of any earlier run are dropped here, and the new listener replaces the old one.
        downloadedList.clear();
        ArrayList queuedFonts = this.fontList;
        queuedFonts.clear();
        queuedFonts.addAll(fonts);
        this.callback = resultListener;
        // The result of creating the folder only goes to the log; the downloads go ahead either
        // way.
        boolean created = FileCleaner.createDirectory(cacheFolder);
        DebugLog.debug("ObFontConfigManager", "Font Cache Folder Path  : " + cacheFolder + " IS CREATE : " + created);
        // An empty list reports onError with an empty message, then onFinish. The counters are
        // not reset in that case.
        if (queuedFonts.size() <= 0) {
            if (this.callback != null) {
                DebugLog.debug("ObFontConfigManager", "downloadJsonFont: onError");
                ((ResultListener) this.callback).onError("");
                ((ResultListener) this.callback).onFinish();
                return;
            }
            return;
        }
        // totalCount is set before the loop, so cached files counted inside the loop cannot reach
        // the total early. When every file is cached, the last one completes the run synchronously
        // inside the loop.
        this.downloadedCount = 0;
        this.failedCount = 0;
        this.totalCount = queuedFonts.size();
        this.errorMessage = "";
        Iterator it = queuedFonts.iterator();
        while (it.hasNext()) {
            FontFile fontFile = (FontFile) it.next();
            // Only spaces are escaped: "a b.ttf" becomes "a%20b.ttf".
            String encodedUrl = fontFile.getFontUrl().replace(" ", "%20");
            String fileName = fontFile.getFontFile();
            // A file already in cacheFolder under the same name counts as a success without a
            // download.
            boolean exists = FileCleaner.fileExists(cacheFolder + "/" + fileName);
            DebugLog.debug("ObFontConfigManager", "Font URL : " + encodedUrl);
            DebugLog.debug("ObFontConfigManager", "Font File Name : " + fileName);
            DebugLog.debug("ObFontConfigManager", "Saved File Exist ? " + exists);
            if (!exists) {
                // The result reaches updateDownloadCounter through this listener. onError records
                // the message and counts a failure, onFinish adds the font and counts a success,
                // and onSuccess does nothing.
                ImageRequest downloadRequest = AssetReader.download(encodedUrl, cacheFolder, fileName).build();
                downloadRequest.progressListener = new CallbackHandler2(7);
                final FontFile downloadingFont = fontFile;
                final String downloadingName = fileName;
                downloadRequest.start(new ResultListener() {
                    @Override
                    public void onError(String message) {
                        DebugLog.debug("ObFontConfigManager", "Font download failed : " + downloadingName + " " + message);
                        // Only the latest error message is kept, and it is the one passed to
                        // onError at the end.
                        errorMessage = message;
                        updateDownloadCounter(false);
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFinish() {
                        downloadedFonts.add(downloadingFont);
                        updateDownloadCounter(true);
                    }
                });
            } else {
                DebugLog.debug("ObFontConfigManager",
                        " Font Already Exist " + AppState.getFileUrl(cacheFolder + "/" + fileName));
                downloadedList.add(fontFile);
                updateDownloadCounter(true);
            }
        }
    }

    public final ArrayList getAdvertise() {
        ArrayList advertiseItems = this.advertiseList;
        // Parses advertiseJson only while the list is null or empty, so a filled list is returned
        // unchanged. JSON that is empty or parses to null leaves an empty list, and the parse is
        // tried again on the next call.
        if (advertiseItems == null || advertiseItems.size() <= 0) {
            String advertiseData = this.advertiseJson;
            if (this.advertiseList == null) {
                this.advertiseList = new ArrayList();
            }
            if (advertiseData != null && !advertiseData.isEmpty()) {
                FontAdvertise advertise = (FontAdvertise) getGson().fromJson(advertiseData, FontAdvertise.class);
                if (advertise != null) {
                    DebugLog.info("ObFontConfigManager", "getAdvertise: ads" + advertise.toString());
                    // Since an add happens only while the list is empty, the list holds at most
                    // this one parsed item.
                    this.advertiseList.add(advertise);
                }
            }
        }
        return this.advertiseList;
    }

    public final FontResponse loadFontData() {
        String json = ActionDispatcher.getInstance().getFontListJson();
        // Gson returns null for null or empty input, so callers must handle a null FontResponse
        // when no catalog is stored.
        return (FontResponse) getGson().fromJson(json, FontResponse.class);
    }

    public final AssetManager getAssetManager(Context context) {
        // The AssetManager of the first context is kept and returned to every later caller.
        if (this.assetManager == null) {
            this.assetManager = context.getAssets();
        }
        return this.assetManager;
    }

    public final Gson getGson() {
        if (this.gson == null) {
            // Only fields marked @Expose are read or written, and NaN or infinite floats are
            // written instead of rejected.
            this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues()
                    .create();
        }
        return this.gson;
    }

    public final void clear() {
        // After this, updateDownloadCounter finds no callback and reports to no one; the counters
        // keep their values.
        if (this.callback != null) {
            this.callback = null;
        }
        ArrayList fontItems = this.fontList;
        if (fontItems != null) {
            fontItems.clear();
        }
        ArrayList downloadedList = this.downloadedFonts;
        if (downloadedList != null) {
            downloadedList.clear();
        }
    }

    public final void saveFontData(FontResponse fontResponse) {
        String json = getGson().toJson(fontResponse);
        ActionDispatcher.getInstance().saveFontListJson(json);
    }

    public final void syncDeletedFonts() {
        String requestUrl = getInstance().apiUrl + "getDeletedFontList";
        String authToken = getInstance().token;
        // Without a token the sync is skipped silently.
        if (authToken == null || authToken.length() == 0) {
            return;
        }
        DeletedFontsRequest deletedFontsRequest = new DeletedFontsRequest();
        ActionDispatcher instance = ActionDispatcher.getInstance();
        // The last sync time comes from the key ob_deleted_font_sync_time in the primary
        // SharedPreferences, and is "0" when the key is unset.
        deletedFontsRequest.setLastSyncTime(((SharedPreferences) instance.primary).getString("ob_deleted_font_sync_time", "0"));
        String json = getGson().toJson(deletedFontsRequest, DeletedFontsRequest.class);
        DebugLog.info("ObFontConfigManager", "API_TO_CALL: " + requestUrl + "\tRequest: \n" + json);
        HashMap hashMap = new HashMap();
        // The token is sent as a bearer Authorization header.
        hashMap.put("Authorization", "Bearer " + authToken);
        Request apiRequest = new ApiRequest(requestUrl, json, SyncResponse.class, hashMap,
                new DeletedFontsResponseListener(this), new DeletedFontsErrorListener(this));
        // The request is queued only when app is a valid context. It is not cached, times out
        // after 60 seconds and retries once with a backoff multiplier of 1.0.
        if (AppState.isValidContext(this.app)) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            ObjectHolder.getInstance(this.app.getApplicationContext()).addRequest(apiRequest);
        }
    }

    /**
     * Called once per finished file. When the success count reaches totalCount (for example the
     * third of three files), the catalog is saved and onSuccess and onFinish run.
     */
    public final void updateDownloadCounter(boolean success) {
        Object obj;
        if (success) {
            int i = this.downloadedCount + 1;
            this.downloadedCount = i;
            if (this.totalCount == i) {
                DebugLog.info("ObFontConfigManager", "FontFamily Downloading Completed.");
                saveFontCatalog();
                Object listener = this.callback;
                if (listener != null) {
                    ((ResultListener) listener).onSuccess();
                    ((ResultListener) listener).onFinish();
                }
            }
        }
        // failedCount rises on every call, successes included, so it counts finished files. When
        // it reaches totalCount while downloadedCount is below it, the catalog is saved and
        // onError, then onFinish, run with the latest message. Example: of three files, two
        // succeed and one fails; the third call makes failedCount 3 with downloadedCount 2, so
        // onError fires. If all three succeed, the equal counts make the method return here.
        int failed = this.failedCount + 1;
        this.failedCount = failed;
        int total = this.totalCount;
        if (failed != total || total == this.downloadedCount || (obj = this.callback) == null) {
            return;
        }
        DebugLog.info("ObFontConfigManager", "updateDownloadCounter: onError");
        saveFontCatalog();
        ((ResultListener) this.callback).onError(this.errorMessage);
        ((ResultListener) this.callback).onFinish();
    }

    /**
     * Merges downloaded fonts into the stored catalog (an empty one when none is stored yet).
     */
    public final void saveFontCatalog() {
        String json = ActionDispatcher.getInstance().getFontListJson();
        FontResponse response = (FontResponse) getGson().fromJson(json, FontResponse.class);
        // A catalog that is missing, lacks data or font_family, or has no families is replaced by
        // one with an empty family list.
        if (response == null || response.getData() == null || response.getData().getFontFamily() == null
                || UiUtils.countFontFamilies(response) <= 0) {
            response = (FontResponse) getGson().fromJson("{\"data\":{\"font_family\":[]}}", FontResponse.class);
        }
        ArrayList<FontFile> cachedFonts = new ArrayList<>();
        ArrayList downloadedList = this.downloadedFonts;
        if (downloadedList != null && downloadedList.size() > 0) {
            Iterator it = downloadedList.iterator();
            while (it.hasNext()) {
                FontFile fontFile = (FontFile) it.next();
                // Fonts with a null or empty URL are left out. The others have their URL replaced
                // in place by AppState.getFileUrl of the cached path, which also changes the
                // objects in downloadedFonts.
                if (fontFile.getFontUrl() != null && !fontFile.getFontUrl().equals("")) {
                    String fileName = fontFile.getFontFile();
                    fontFile.setFontUrl(AppState.getFileUrl(cacheFolder + "/" + fileName));
                    cachedFonts.add(fontFile);
                }
            }
        }
        // Downloaded fonts are kept in one family with a fixed catalog id.
        Iterator<FontFamily> it2 = response.getData().getFontFamily().iterator();
        // Walks the families until the fixed id is found. If none matches, it appends a new family
        // named defaultName with IsFree 1 and IsOffline 0 that holds every cached font.
        while (true) {
            if (!it2.hasNext()) {
                FontFamily fontFamily = new FontFamily();
                fontFamily.setCatalogId(17122018);
                fontFamily.setName(getInstance().defaultName);
                fontFamily.setIsFree(1);
                fontFamily.setIsOffline(0);
                fontFamily.setFontList(cachedFonts);
                response.getData().getFontFamily().add(fontFamily);
                break;
            }
            FontFamily fontFamily2 = it2.next();
            if (fontFamily2.getCatalogId().intValue() != 17122018) {
                continue;
            }
            // Each cached font whose file name is not yet in the family goes in at index 0, and
            // the catalog is saved. Example: the family [a.ttf] with cached a.ttf and b.ttf
            // becomes [b.ttf, a.ttf].
            nextFont:
            for (FontFile fontFile3 : cachedFonts) {
                for (FontFile next : fontFamily2.getFontList()) {
                    if (fontFile3.getFontFile().equals(next.getFontFile())) {
                        continue nextFont;
                    }
                }
                fontFamily2.getFontList().add(0, fontFile3);
                saveFontData(response);
            }
            break;
        }
        // A final save writes the catalog even when nothing was added.
        saveFontData(response);
    }
}
