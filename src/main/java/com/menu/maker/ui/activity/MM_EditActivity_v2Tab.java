/*
 * Previews the pages of a menu template in a ViewPager2 with a snapping thumbnail strip, then
 * turns a tap on Edit into a ready-to-edit design. openEditor routes pro templates to the paywall
 * for users without the ad-free purchase. Otherwise openOrFetch either reuses stored or offline
 * JSON or requests the template from the server. loadFontsAndImages downloads missing fonts, then
 * missing images into the cache folder; onImageDownloaded and onImageCached count the results and
 * call launchEditorActivity, which saves the design and starts the phone or tablet editor. The
 * menuTemplates list, the five image counters and the view fields are shared by all of these
 * steps, and onDestroy nulls the views so that late callbacks fall through their null guards.
 */
package com.menu.maker.ui.activity;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.karumi.dexter.Dexter;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleUtils2;
import unnamed.ObjectHolder;
import unnamed.LayerIndexKeyExtractor;
import unnamed.ContentResolverHolder;
import unnamed.LoadPriority;
import unnamed.TypedBitmapCallback;
import unnamed.AppCallbacks;
import unnamed.LoadingCountdownTimer;
import unnamed.ItemSelectionListener;
import unnamed.StickerData;
import unnamed.PermissionCallback;
import unnamed.AssetReader;
import unnamed.PurchaseAnalytics;
import unnamed.FontFamily;
import unnamed.ResultContract;
import unnamed.TemplateResponse;
import unnamed.TaggedDispatcher;
import unnamed.ImageRequest;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.ResultCallback;
import unnamed.SvgStickerData;
import unnamed.MenuTemplate;
import unnamed.CenteredItemDecoration;
import unnamed.ResultListener;
import unnamed.TargetSmoothScroller;
import unnamed.WindowInsetsPadder;
import unnamed.MultiPageJsonList;
import unnamed.StickerJson;
import unnamed.ThemeDataResponseListener;
import unnamed.ImageSticker;
import unnamed.AuthTemplateErrorListener;
import unnamed.FileCleaner;
import unnamed.JsonSuccessListener;
import unnamed.HopeRateConfig;
import unnamed.ViewActionHandler;
import unnamed.EditActivityErrorListener;
import unnamed.TabTask;
import unnamed.LayerIndexEntry;
import unnamed.FontFile;
import androidx.recyclerview.widget.OrientationHelper;
import unnamed.ViewHelpers;
import unnamed.PageTransformer;
import unnamed.PaywallManager;
import unnamed.DesignRepository;
import unnamed.AspectRatioSampleAdapter;
import unnamed.FontResponse;
import unnamed.BackgroundOptionsAdapter;
import unnamed.AppConstants;
import unnamed.ZoomTargetListener;
import unnamed.FontConfigManager;
import unnamed.RateDialogBuilder;
import unnamed.AnimationType;
import unnamed.GsonProvider;
import unnamed.TextStickerData;
import unnamed.FileUtils;
import unnamed.UiUtils;
import unnamed.CatalogRequest;
import unnamed.ApiRequest;
import unnamed.ScreenPageChangeCallback;
import unnamed.MenuThemeJson;
import unnamed.AppUtils;
import unnamed.EditorActionItem;
import unnamed.SVGColor;
import unnamed.SessionTokenResponse;
import unnamed.RemoteConfigManager;
import unnamed.BaseActivity;

/**
 * Receives clicks from the Edit, Close and retry views, selections from the pager and preview
 * adapters, and font download results through ResultListener's onFinish and onError.
 */
public class MM_EditActivity_v2Tab extends BaseActivity implements View.OnClickListener,
        ResultListener,
        ItemSelectionListener {

    public static final int INITIAL_STATE;
    public AspectRatioSampleAdapter recyclerAdapter;
    public View anchorView;
    /**
     * Holds the pages as one object: it is rebuilt from intent JSON or the stored design in
     * onCreate, refilled from menuTemplates in launchEditorActivity, and serialised into the
     * editor bundle and the content provider.
     */
    public MultiPageJsonList multiPageData;
    public ViewPager2 viewPager;
    public BackgroundOptionsAdapter pagerAdapter;
    public LoadingCountdownTimer loadingTimer;
    /**
     * Server id of the template. It is sent in the catalog request body and passed on in every
     * editor or paywall bundle; it defaults to 0 when the intent lacks it, and onError checks for
     * 0 separately.
     */
    public int jsonId;
    /**
     * Taken from the is_offline extra. isOfflineMode treats only the value 1 as offline, so any
     * other number, including the default 0, means online.
     */
    public int isOffline;
    /**
     * Row id of a saved design in the content provider, or -1 when there is none. With -1,
     * openOrFetch downloads the template, and launchEditorActivity replaces -1 with the id
     * returned by insertDesign.
     */
    public int reEditId;
    public String jsonObj;
    public String sampleImg;
    public String multiPageJsonObj;
    public ContentResolverHolder contentResolverHolder;
    public ImageLoader imageRequestManager;
    public DesignRepository jsonStore;
    public ImageView closeButton;
    public ImageView loadingImage;
    public LinearLayout retryLayout;
    public FileCleaner fileHelper;
    public LinearLayout loadingLayout;
    public boolean isComeFromMyDesign;
    public TextView loadingLabel;
    public boolean isMarketingTemplate;
    public LinearLayout editButton;
    public String categoryName;
    public View disableView;
    public String templateName;
    public String isFrom;
    public ProgressBar progressBar;
    public String searchText;
    public String templateType;
    public String templateId;
    public String isPro;
    public RecyclerView previewRecycler;
    public LinearLayout recyclerLayout;
    public LinearLayoutManager linearLayoutManager;
    public float screenWidth = 1.0F;
    public float screenHeight = 0.0F;
    public String multipleImagesObj = "";
    public String replaceQrImageFile = "";
    /**
     * Keys into the multiple_images_obj JSON object. onCreate builds menuTemplates in the order of
     * this list, not in the object's own key order.
     */
    public ArrayList multipleImgSequence = new ArrayList<>();
    /**
     * Pages being previewed. setupPager hands this same list object to both adapters, so the path
     * rewriting done later on its templates changes the very objects the adapters show.
     */
    public ArrayList<MenuTemplate> menuTemplates = new ArrayList<>();
    /**
     * Filled in onCreate with each template's saveFilePath, or its sample image when that is
     * missing; empty values are skipped. prepareSampleImages clears it and rebuilds it from sample
     * images.
     */
    public final ArrayList saveFilePaths = new ArrayList<>();
    /**
     * Number of distinct paths in the current pass. In the download pass, completedCount and
     * processedCount count the results; in the preload pass, loadedCount and checkedCount do. Each
     * pass resets all five before it refills imagePaths.
     */
    public int totalImageCount = 0;
    public int loadedCount = 0;
    public int completedCount = 0;
    public int processedCount = 0;
    public int checkedCount = 0;
    /**
     * Read from the same re_edit_id extra as reEditId, so both start equal. It is used only to
     * look up the stored design in onCreate.
     */
    public int reEditIdAlt = -1;
    /**
     * Cache root plus the app folder, set in onCreate and nulled in onDestroy. Each downloaded
     * asset lives at rootPath + "/" + its relative path.
     */
    public String rootPath = "";
    /**
     * Distinct image paths for the current pass. The contains checks keep duplicates out, so two
     * pages sharing one background add a single entry and one count toward totalImageCount.
     */
    public ArrayList imagePaths = new ArrayList<>();
    public boolean isFreshCard = false;
    public boolean isPosterQr = false;
    /**
     * -1 by default. Only the value 0 sends Edit through the paywall, and then only when the
     * ad-free purchase is absent.
     */
    public int isFreeTemplate = -1;
    public boolean isPremiumUser = false;
    /**
     * Set to true when the authenticated template request is sent. In deep-link mode the retry
     * button ignores taps while it is true.
     */
    public boolean requestInProgress = false;
    public boolean isFromDeepLink = false;
    public boolean needsSampleReplace = false;
    /**
     * Page index the editor opens at. It is copied from the pager's current item on Edit, or from
     * the clicked index in onItemClick.
     */
    public int pagePosition = 0;
    /**
     * "1" makes the paywall bundle carry come_from "pro_poster". Any other value gives
     * "pro_template", including null, which the field becomes when the is_from_QR extra is
     * missing.
     */
    public String isFromQr = "0";
    public ArrayList reviewTexts = new ArrayList<>();
    public final androidx.activity.result.ActivityResultLauncher<Intent> imagePickerLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                        @Override
                        public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        }
                    });
    /** Opens the feedback e-mail; nothing is read back. */
    public final androidx.activity.result.ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                        @Override
                        public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        }
                    });

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onItemClick(View v, int position) {
    }

    /**
     * Moves the pager and the thumbnail strip to the same page. The size check against the pager
     * adapter's items drops positions out of range: with 3 pages, position 3 changes nothing.
     */
    @Override
    public final void onItemClick(int position, String value) {
        if (viewPager != null) {
            BackgroundOptionsAdapter adapter = pagerAdapter;
            if (adapter != null && adapter.items.size() > position) {
                viewPager.setCurrentItem(position);
                smoothScrollToPage(position);
            }
        }
    }

    /**
     * Opens the editor at the clicked page directly; unlike the Edit button, it does not read the
     * pager's current item.
     */
    @Override
    public final void onItemClick(int index, Object item) {
        this.pagePosition = index;
        this.openEditor();
    }

    public MM_EditActivity_v2Tab() {
        super(0);
    }

    public static boolean isActivityAlive(MM_EditActivity_v2Tab activity) {
        return AppUtils.isContextAlive(activity);
    }

    /**
     * Handles the result of one preload in the second pass. Each success raises loadedCount, and
     * the editor launches once that equals totalImageCount; every result raises checkedCount. For
     * example, with 3 images and results true, false, true, loaded ends at 2 and checked at 3, so
     * the Edit/retry state is shown and the editor is not opened.
     */
    public static void onImageCached(MM_EditActivity_v2Tab activity, boolean response) {
        if (response) {
            int loaded = ++activity.loadedCount;
            if (activity.totalImageCount == loaded) {
                activity.launchEditorActivity();
            }
        }

        int checked = ++activity.checkedCount;
        int total = activity.totalImageCount;
        if (checked == total && total != activity.loadedCount) {
            activity.showEditButton();
        }
    }

    // Distance between the child's center and the center of the list area.
    public static int calculateCenterOffset(LinearLayoutManager manager, View centerView, OrientationHelper helper) {
        // Adds half the decorated size to the decorated start to get the child's centre. For
        // example, a start of 100 and a width of 200 give 200; with clipToPadding, a left padding
        // of 20 and a total space of 400, the container centre is 220, so the method returns -20.
        int decoratedStart = helper.getDecoratedStart(centerView);
        int width = helper.getDecoratedMeasurement(centerView) / 2 + decoratedStart;
        boolean clipToPadding = manager.getClipToPadding();
        RecyclerView.LayoutManager layoutManager = helper.getLayoutManager();
        int containerCenter;
        if (clipToPadding) {
            int paddingLeft = layoutManager.getPaddingLeft();
            containerCenter = helper.getTotalSpace() / 2 + paddingLeft;
        } else {
            containerCenter = layoutManager.getWidth() / 2;
        }
        return width - containerCenter;
    }

    /**
     * Normalises a parsed template in place in three steps: it keeps only non-SVG stickers, gives
     * every text, sticker and SVG layer a running draw-order index, then scales SVG sizes,
     * converts opacity and normalises colours. A null template passes through every step
     * unchanged.
     */
    public static void prepareTemplateLayers(MenuTemplate template) {
        ArrayList<StickerJson> stickers = new ArrayList<>();
        if (template != null && template.getStickerJson() != null) {
            for (StickerJson sticker : template.getStickerJson()) {
                sticker.getIsSvg();
                // Keeps only stickers whose isSvg is present and not 1; a sticker with a null
                // isSvg is dropped as well. The filtered list then replaces the template's sticker
                // list before the layers are collected.
                if (sticker.getIsSvg() != null && sticker.getIsSvg().intValue() != 1) {
                    stickers.add(sticker);
                }
            }
            template.setStickerJson(stickers);
        }
        if (template != null) {
            // Only items with a non-null layer_index become entries, so items without one keep
            // whatever stickerIndex they already had.
            ArrayList<LayerIndexEntry> layers = new ArrayList<>();
            if (template.getTextJson() != null) {
                for (TextStickerData textSticker : template.getTextJson()) {
                    if (textSticker.getLayer_index() != null) {
                        layers.add(new LayerIndexEntry("text_json", textSticker.getLayer_index().intValue()));
                    }
                }
            }
            if (template.getStickerJson() != null) {
                for (StickerJson sticker : template.getStickerJson()) {
                    if (sticker.getLayer_index() != null) {
                        layers.add(new LayerIndexEntry("sticker_json", sticker.getLayer_index().intValue()));
                    }
                }
            }
            if (template.getSvgStickerJson() != null) {
                for (SvgStickerData svgSticker : template.getSvgStickerJson()) {
                    if (svgSticker.getLayer_index() != null) {
                        layers.add(new LayerIndexEntry("svg_json", svgSticker.getLayer_index().intValue()));
                    }
                }
            }
            layers.sort(Comparator.comparingInt(new LayerIndexKeyExtractor(4)));
            // Give each layer its position in the sorted layer order.
            int stickerIndex = 0;
            for (LayerIndexEntry entry : layers) {
                String type = entry.type;
                int layerIndex = entry.layerIndex;
                // For each sorted entry, the first item of that type with an equal layer index
                // gets the running counter. For example, entries sorted as sticker 2, text 5, svg
                // 9 receive 0, 1 and 2. When nothing matches, the labelled break leaves the switch
                // but the counter still advances. If two items of one type share a layer index,
                // both entries hit the first item, which keeps the later number.
                findLayer:
                switch (type) {
                    case "sticker_json": {
                        Iterator<StickerJson> iterator = template.getStickerJson().iterator();
                        StickerJson sticker;
                        do {
                            if (!iterator.hasNext()) {
                                break findLayer;
                            }
                            sticker = iterator.next();
                        } while (sticker.getLayer_index() == null || !sticker.getLayer_index().equals(layerIndex));
                        sticker.setStickerIndex(stickerIndex);
                        break;
                    }
                    case "svg_json": {
                        Iterator<SvgStickerData> iterator = template.getSvgStickerJson().iterator();
                        SvgStickerData svgSticker;
                        do {
                            if (!iterator.hasNext()) {
                                break findLayer;
                            }
                            svgSticker = iterator.next();
                        } while (svgSticker.getLayer_index() == null || !svgSticker.getLayer_index().equals(layerIndex));
                        svgSticker.setStickerIndex(stickerIndex);
                        break;
                    }
                    case "text_json": {
                        Iterator<TextStickerData> iterator = template.getTextJson().iterator();
                        TextStickerData textSticker;
                        do {
                            if (!iterator.hasNext()) {
                                break findLayer;
                            }
                            textSticker = iterator.next();
                        } while (textSticker.getLayer_index() == null || !textSticker.getLayer_index().equals(layerIndex));
                        textSticker.setStickerIndex(stickerIndex);
                        break;
                    }
                    default:
                        break;
                }
                stickerIndex++;
            }
        }
        if (template != null && template.getSvgStickerJson() != null) {
            ArrayList<SvgStickerData> svgStickerJson = template.getSvgStickerJson();
            for (SvgStickerData svgSticker : template.getSvgStickerJson()) {
                // Scales the size only when width, height, scaleX and scaleY are all present and
                // non-zero. For example, width 100 with scaleX 1.5 becomes 150; if any of the four
                // is missing or 0, the stored size stays as it is.
                if (svgSticker.getWidth() != null && svgSticker.getHeight() != null && svgSticker.getWidth().floatValue() != 0.0
                        && svgSticker.getHeight().floatValue() != 0.0 && svgSticker.getScaleX() != null && svgSticker.getScaleY() != null
                        && svgSticker.getScaleX().floatValue() != 0.0 && svgSticker.getScaleY().floatValue() != 0.0) {
                    float width = svgSticker.getWidth();
                    svgSticker.setWidth(svgSticker.getScaleX() * width);
                    float height = svgSticker.getHeight();
                    svgSticker.setHeight(svgSticker.getScaleY() * height);
                }
                // intValue truncates before multiplying, so an opacity of 1 becomes 100 and 0.5
                // becomes 0.
                if (svgSticker.getOpacity() != null) {
                    svgSticker.setOpacity(svgSticker.getOpacity().intValue() * 100);
                }
                // Each old and new colour is passed through AppUtils.normalizeColorCode. A null or
                // empty colour list is replaced by an empty list, so later code never sees null
                // here.
                ArrayList<SVGColor> colors = new ArrayList<>();
                if (svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty()) {
                    for (SVGColor color : svgSticker.getSvgColors()) {
                        color.setOldColor(AppUtils.normalizeColorCode(color.getOldColor()));
                        color.setColor(AppUtils.normalizeColorCode(color.getColor()));
                        colors.add(color);
                    }
                }
                svgSticker.setSvgColors(colors);
                template.setSvgStickerJson(svgStickerJson);
            }
        }
    }

    /**
     * Used when no session token is stored. It sends the body "{}" and expects a
     * SessionTokenResponse; JsonSuccessListener gets this activity and the jsonId, and any failure
     * goes to EditActivityErrorListener.
     */
    public final void fetchTemplateJson(int jsonId) {
        try {
            String templateUrl = AppConstants.templateUrl;
            Request request = new ApiRequest(templateUrl, "{}", SessionTokenResponse.class, null, new JsonSuccessListener(this, jsonId), new EditActivityErrorListener(this));
            request.setShouldCache(false);
            // Volley's DefaultRetryPolicy with one retry and a backoff of 1.0 allows at most two
            // attempts with the same timeout. Caching is off, so a response is never served from
            // Volley's cache.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryTimeoutMs.intValue(), 1, 1.0F));
            ObjectHolder.getInstance(this.getApplicationContext()).addRequest(request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void fetchTemplateWithAuth(int jsonId) {
        String token = AppSettings.getInstance().getSessionToken();
        // A null or empty token skips this branch and falls back to fetchTemplateJson.
        if (token != null && token.length() != 0) {
            // Set before the request is queued. The deep-link retry button reads it to avoid
            // sending a second request.
            this.requestInProgress = true;
            CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setJsonId(jsonId);
            // The body is the Gson JSON of a CatalogRequest that carries only the json id; it is
            // also passed to ThemeDataResponseListener together with the id.
            String body = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(token));
            String authTemplateUrl = AppConstants.authTemplateUrl;
            Request request = new ApiRequest(authTemplateUrl, body, TemplateResponse.class, headers, new ThemeDataResponseListener(this, jsonId, body), new AuthTemplateErrorListener(this, jsonId));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryTimeoutMs.intValue(), 1, 1.0F));
            ObjectHolder.getInstance(this).addRequest(request);
            return;
        }
        this.fetchTemplateJson(jsonId);
    }

    /**
     * Rebuilds saveFilePaths from each template's sample image, giving each valid path a per-page
     * name. Templates without a sample image add nothing, so list positions can differ from page
     * indexes. Any exception is printed and leaves the list as built so far.
     */
    public final void prepareSampleImages() {
        ArrayList paths = this.saveFilePaths;
        try {
            if (paths != null && paths.size() > 0) {
                paths.clear();
            }
            for (int index = 0; index < this.menuTemplates.size(); index++) {
                MenuTemplate menuTemplate = (MenuTemplate) this.menuTemplates.get(index);
                if (menuTemplate.getSampleImg() != null && menuTemplate.getSampleImg().length() > 0) {
                    String pathSample = menuTemplate.getSampleImg();
                    FileUtils.isValidPath(pathSample);
                    // Inserts the sample suffix and the page index before the extension. For
                    // example, "menu/cover.jpg" at index 2 becomes "menu/cover" + sampleSuffix +
                    // "2." + the extension from FileUtils. Paths that fail isValidPath are added
                    // unchanged.
                    if (FileUtils.isValidPath(pathSample)) {
                        pathSample = pathSample.substring(0, pathSample.lastIndexOf(".")) + AppConstants.sampleSuffix + index + "."
                                + FileUtils.getExtension(pathSample);
                    }
                    paths.add(pathSample);
                }
            }
            String samplePrefix = AppConstants.samplePrefix;
            String samplePrefix1 = AppConstants.samplePrefix;
            String samplePrefix2 = AppConstants.samplePrefix;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the horizontal thumbnail strip with one-page snapping and a centring decoration,
     * then aligns it with the pager. It does nothing when the recycler view is absent.
     */
    public final void setupPreviewRecycler() {
        if (this.previewRecycler != null) {
            LinearLayoutManager layoutManager = this.linearLayoutManager = new LinearLayoutManager(
                    this,
                    RecyclerView.HORIZONTAL,
                    false
            );
            this.previewRecycler.setLayoutManager(layoutManager);

            this.screenWidth = AppCallbacks.getScreenDensity(this);
            this.screenHeight = AppCallbacks.getScreenWidth(this);

            // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
            // already has an OnFlingListener, so an earlier one is cleared first.
            if (this.previewRecycler.getOnFlingListener() != null) {
                this.previewRecycler.setOnFlingListener(null);
            }

            androidx.recyclerview.widget.SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            snapHelper.attachToRecyclerView(this.previewRecycler);
            this.previewRecycler.setOnFlingListener(snapHelper);

            // Only the decoration at index 0 is removed before a new one is added, so calling this
            // method again keeps a single centring decoration instead of stacking them.
            if (this.previewRecycler.getItemDecorationCount() > 0) {
                this.previewRecycler.removeItemDecorationAt(0);
            }

            this.previewRecycler.addItemDecoration(new CenteredItemDecoration(this, 1));

            // Scrolls the strip to the pager's current page so that both start on the same item.
            if (this.linearLayoutManager != null) {
                ViewPager2 pager = this.viewPager;
                if (pager != null) {
                    this.linearLayoutManager.scrollToPosition(pager.getCurrentItem());
                }
            }
        }
    }

    public final boolean isOfflineMode() {
        boolean offline = false;
        if (this.isOffline == 1) {
            offline = true;
        }

        return offline;
    }

    /**
     * Without an ad-free purchase, a pro template (isFreeTemplate 0) never loads here: it passes
     * the same values the editor expects to the startup paywall. A null AppSettings instance also
     * leads to the paywall.
     */
    public final void openEditor() {
        if (this.isFreeTemplate == 0 && (AppSettings.getInstance() == null || !AppSettings.getInstance().isPurchaseAdFree())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_come_from_my_design", this.isComeFromMyDesign);
            bundle.putInt("re_edit_id", this.reEditId);
            bundle.putBoolean("is_fresh_card", this.isFreshCard);
            bundle.putBoolean("is_poster_qr", this.isPosterQr);
            bundle.putBoolean("is_marketing_template", this.isMarketingTemplate);
            bundle.putSerializable("multiple_page_json_obj", this.multiPageData);
            bundle.putInt("page_position", this.pagePosition);
            bundle.putInt("json_id", this.jsonId);
            bundle.putInt("is_free_template", this.isFreeTemplate);
            bundle.putString("category_name", this.categoryName);
            bundle.putString("template_name", this.templateName);
            // String concatenation turns a null templateId or isPro into the text "null" rather
            // than a missing value.
            bundle.putString("template_id", "" + this.templateId);
            if (!this.isFromDeepLink) {
                bundle.putString("is_from", this.isFrom);
            }
            bundle.putString("is_pro", "" + this.isPro);
            if (this.isFromQr != null && this.isFromQr.equals("1")) {
                bundle.putString("come_from", "pro_poster");
            } else {
                bundle.putString("come_from", "pro_template");
            }

            bundle.putString("template_type", this.templateType);
            bundle.putString("search_text", this.searchText);
            PaywallManager.getInstance().showStartupPaywall(this, bundle);
        } else {
            // This path strips the resource URL prefix from each sample image, leaving relative
            // paths like those the download pass uses, and starts loading at once instead of going
            // through openOrFetch.
            if (!this.isFromDeepLink && this.needsSampleReplace) {
                for (int index = 0; index < menuTemplates.size(); index++) {
                    if (menuTemplates.get(index) != null && menuTemplates.get(index).getSampleImg() != null
                            && !menuTemplates.get(index).getSampleImg().isEmpty()) {
                        String pathResult = menuTemplates.get(index).getSampleImg().replace(AppConstants.resourceUrl, "");
                        menuTemplates.get(index).setSampleImg(pathResult);
                    }
                }
                showLoading();
                loadFontsAndImages();
            } else {
                openOrFetch();
            }

        }

    }

    /**
     * Runs only while the activity is alive and the four state views are still set; after
     * onDestroy nulls them, late download callbacks end here without effect. It hides every
     * loading and retry view before saving the design and starting the editor.
     */
    public final void launchEditorActivity() {
        if (AppUtils.isContextAlive(this) && this.progressBar != null && this.disableView != null && this.retryLayout != null && this.loadingLayout != null) {
            this.loadingLayout.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.disableView.setVisibility(View.GONE);
            this.retryLayout.setVisibility(View.GONE);
            if (this.multiPageData == null) {
                this.multiPageData = new MultiPageJsonList();
            }

            // Copies the current pages into multiPageData, so the editor and the stored row get
            // the templates with their rewritten local paths. With no templates, nothing below
            // runs.
            if (this.multiPageData != null && this.menuTemplates != null && this.menuTemplates.size() > 0) {
                multiPageData.setJsonListObjArrayList(menuTemplates);
                MultiPageJsonList multiPage = multiPageData;
                if (multiPage != null && multiPage.getJsonListObjArrayList() != null && !multiPageData.getJsonListObjArrayList().isEmpty()) {
                    ArrayList stickerJson = new ArrayList();
                    for (MenuTemplate menuTemplate : multiPageData.getJsonListObjArrayList()) {
                        if (menuTemplate != null && menuTemplate.getStickerJson() != null) {
                            stickerJson.addAll(menuTemplate.getStickerJson());
                        }
                    }
                    if (stickerJson.size() > 0) {
                        for (StickerJson stickerData : (ArrayList<StickerJson>) stickerJson) {
                            // A type 3 sticker marked as a placeholder gets the bundled QR
                            // placeholder asset, saved as a PNG in the app folder under a fixed
                            // name, so every placeholder points to the same file. If the asset
                            // cannot be decoded, the sticker image becomes an empty string; an
                            // IOException is printed and the sticker keeps its old image.
                            if (stickerData != null && stickerData.getStickerType() != null && stickerData.getStickerType().intValue() == 3
                                    && stickerData.getPlaceholder() != null && stickerData.getPlaceholder()) {
                                try (InputStream assetStream = this.getAssets().open("qr_placeholder.png")) {
                                    Drawable drawable = Drawable.createFromStream(assetStream, null);
                                    stickerData.setStickerImage(drawable != null
                                            ? FileUtils.resolvePath(FileUtils.saveBitmap(this, ((BitmapDrawable) drawable).getBitmap(),
                                            MenuMakerApplication.ROOT_FOLDER,
                                            "Menu_Maker_qr_placeholder_1421999", Bitmap.CompressFormat.PNG))
                                            : "");

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A type 3 sticker that is explicitly not a placeholder takes
                            // replaceQrImageFile, but only when that path is non-empty; otherwise
                            // its image is kept.
                            if (stickerData != null && stickerData.getStickerType() != null && stickerData.getStickerType().intValue() == 3) {
                                String qrImage = replaceQrImageFile;
                                if (qrImage != null && !qrImage.isEmpty() && stickerData.getPlaceholder() != null
                                        && !stickerData.getPlaceholder()) {
                                    stickerData.setStickerImage(replaceQrImageFile);
                                }
                            }
                        }
                    }
                }

                // When online and reEditId is -1, the design JSON goes through insertDesign, and
                // the returned id string is parsed into reEditId, so the editor bundle below
                // carries the new row id.
                if (!this.isOfflineMode()) {
                    int editId = this.reEditId;
                    if (editId == -1) {
                        ContentResolverHolder holder = this.contentResolverHolder;
                        if (holder != null) {
                            DesignRepository store = this.jsonStore;
                            if (store != null && this.multiPageData != null) {
                                if (editId != -1) {
                                    if (ViewHelpers.existsInProvider(editId, holder, MM_ContentProvider.CONTENT_URI, "id")) {
                                        DesignRepository repository = this.jsonStore;
                                        String designJson = GsonProvider.getGson().toJson(this.multiPageData);
                                        repository.updateDesignJson(this.reEditId, designJson);
                                    } else {
                                        this.reEditId = Integer.parseInt(this.jsonStore.insertDesign(GsonProvider.getGson().toJson(this.multiPageData)));
                                    }
                                } else {
                                    this.reEditId = Integer.parseInt(store.insertDesign(GsonProvider.getGson().toJson(this.multiPageData)));
                                }
                            }
                        }
                    }
                }

                MultiPageJsonList multiPage1 = this.multiPageData;
                if (multiPage1 != null && multiPage1.getJsonListObjArrayList() != null && multiPage1.getJsonListObjArrayList().size() > 0) {
                    String samplePrefix = AppConstants.samplePrefix;
                    if (AppUtils.isContextAlive(this)) {
                        Intent intent;
                        // Tablets get MM_EditorActivityTab and other devices get
                        // MM_EditorActivity. Both receive the same bundle under the "bundle"
                        // extra, and this activity finishes after starting the editor.
                        if (AppUtils.isTablet(this)) {
                            intent = new Intent(this, MM_EditorActivityTab.class);
                        } else {
                            intent = new Intent(this, MM_EditorActivity.class);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_come_from_my_design", this.isComeFromMyDesign);
                        bundle.putInt("re_edit_id", this.reEditId);
                        bundle.putBoolean("is_fresh_card", this.isFreshCard);
                        bundle.putBoolean("is_poster_qr", this.isPosterQr);
                        bundle.putBoolean("is_marketing_template", this.isMarketingTemplate);
                        bundle.putSerializable("multiple_page_json_obj", multiPage1);
                        bundle.putInt("page_position", this.pagePosition);
                        bundle.putInt("json_id", this.jsonId);
                        bundle.putInt("is_free_template", this.isFreeTemplate);
                        bundle.putString("category_name", this.categoryName);
                        bundle.putString("template_name", this.templateName);
                        if (!this.isFromDeepLink) {
                            bundle.putString("is_from", this.isFrom);
                        }

                        bundle.putString("template_type", this.templateType);
                        bundle.putString("search_text", this.searchText);
                        intent.putExtra("bundle", bundle);
                        this.startActivity(intent);
                        this.finish();
                    }
                }

                // Disables Edit so a second tap cannot start another launch while this activity is
                // closing. TabTask(this, 1) runs 500 ms later, and a "btnEdit" event is logged
                // with an empty bundle.
                this.editButton.setEnabled(false);
                new Handler().postDelayed(new TabTask(this, 1), 500L);
                Bundle analyticsBundle = new Bundle();
                PurchaseAnalytics.getInstance().logEvent(analyticsBundle, "btnEdit");
            }

        }
    }

    /**
     * Animates the thumbnail strip to the given position with a TargetSmoothScroller. Negative
     * positions and a missing layout manager or recycler are ignored.
     */
    public final void smoothScrollToPage(int position) {
        LinearLayoutManager layoutManager = this.linearLayoutManager;
        if (layoutManager != null && position >= 0) {
            View recycler = this.previewRecycler;
            if (recycler != null && position >= 0) {
                RecyclerView.SmoothScroller scroller = new TargetSmoothScroller(this, recycler.getContext(), layoutManager, 1);
                scroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(scroller);
            }
        }
    }

    /**
     * Both adapters get their own ImageLoader with the transparent loader drawable, the shared
     * menuTemplates list and isFreeTemplate. The pager adapter and the sample adapter are given
     * this activity to report selections. Any exception is printed, which can leave the pager
     * without an adapter.
     */
    public final void setupPager() {
        try {
            if (viewPager != null) {
                pagerAdapter = new BackgroundOptionsAdapter(MM_EditActivity_v2Tab.this,
                        new ImageLoader(this, ContextCompat.getDrawable(this, com.menu.maker.R.drawable.ob_glide_app_img_loader_trans)),
                        menuTemplates, isFreeTemplate);
                pagerAdapter.attachedView = MM_EditActivity_v2Tab.this;
            }
            View recycler;
            // A single page needs no thumbnail strip, so the layout holding it is hidden; any
            // other count, including an empty list, shows it.
            if (menuTemplates != null && menuTemplates.size() == 1) {
                recycler = recyclerLayout;
                if (recycler != null) {
                    recycler.setVisibility(View.GONE);
                }
            } else {
                recycler = recyclerLayout;
                if (recycler != null) {
                    recycler.setVisibility(View.VISIBLE);
                }
            }

            if (pagerAdapter != null && viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setPageTransformer(new PageTransformer(MM_EditActivity_v2Tab.this));
                if (previewRecycler != null) {
                    AspectRatioSampleAdapter sampleAdapter = new AspectRatioSampleAdapter(this, previewRecycler,
                            new ImageLoader(this, ContextCompat.getDrawable(this, com.menu.maker.R.drawable.ob_glide_app_img_loader_trans)),
                            menuTemplates, isFreeTemplate);
                    recyclerAdapter = sampleAdapter;
                    sampleAdapter.activity = MM_EditActivity_v2Tab.this;
                    previewRecycler.setAdapter(sampleAdapter);

                }

                // Registered only when the pager has an adapter, so page changes are reported
                // through ScreenPageChangeCallback only after the adapters exist.
                viewPager.registerOnPageChangeCallback(new ScreenPageChangeCallback(this, 3));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the screen in the idle or failed state: the progress and loading views are hidden, the
     * retry/edit layout and its icon are shown, and the timer is stopped. It is a no-op after
     * onDestroy because the views are then null.
     */
    public final void showEditButton() {
        if (AppUtils.isContextAlive(this) && this.loadingLabel != null && this.loadingImage != null && this.loadingLayout != null && this.progressBar != null && this.disableView != null && this.retryLayout != null) {
            this.progressBar.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.GONE);
            this.disableView.setVisibility(View.VISIBLE);
            this.retryLayout.setVisibility(View.VISIBLE);
            this.loadingImage.setVisibility(View.VISIBLE);
            this.cancelLoadingTimer();
            this.loadingLabel.setText("EDIT");
        }

    }

    /**
     * Puts the screen in the loading state and restarts the countdown. The previous timer is
     * cancelled first, so repeated calls, such as retry followed by openOrFetch, leave only one
     * timer running.
     */
    public final void showLoading() {
        if (AppUtils.isContextAlive(this) && this.loadingLabel != null && this.loadingImage != null && this.loadingLayout != null && this.progressBar != null && this.disableView != null && this.retryLayout != null) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.disableView.setVisibility(View.VISIBLE);
            this.retryLayout.setVisibility(View.GONE);
            this.loadingImage.setVisibility(View.GONE);
            // Each call starts the new LoadingCountdownTimer with a fresh one-element counter set
            // to 0.
            int[] counter = {0};
            this.cancelLoadingTimer();
            (this.loadingTimer = new LoadingCountdownTimer(this, counter, 3)).start();
        }
    }

    /**
     * Offline and re-edit designs already hold their JSON, so they go straight to loading, and
     * nothing happens if multiPageData is null. Only a new card with neither condition marks
     * itself fresh and fetches the template from the server.
     */
    public final void openOrFetch() {
        if (this.isOfflineMode()) {
            if (this.multiPageData != null) {
                this.showLoading();
                this.loadFontsAndImages();
            }
        } else if (this.reEditId != -1) {
            if (this.multiPageData != null) {
                this.showLoading();
                this.loadFontsAndImages();
            }
        } else {
            this.isFreshCard = true;
            this.showLoading();
            this.fetchTemplateWithAuth(this.jsonId);
        }

    }

    public final void cancelLoadingTimer() {
        if (this.loadingTimer != null) {
            this.loadingTimer.cancel();
        }

    }

    /**
     * Handles the result of one asset download in the first pass. When the last success arrives,
     * every path in every page is rewritten to its file under rootPath, and the second pass
     * preloads those files. Any other call, including a failure, raises processedCount and shows
     * the Edit/retry state once all results are in without full success.
     */
    public final void onImageDownloaded(boolean isFileReady) {
        if (isFileReady) {
            int completed = ++this.completedCount;
            if (this.totalImageCount == completed) {
                // Paths are rewritten only after every download has succeeded, so none of them
                // point to a missing local file. Empty strings are left alone, and SVG stickers
                // without a layer index are skipped.
                ArrayList templates = this.menuTemplates;
                if (templates != null && templates.size() > 0) {
                    for (MenuTemplate template : (ArrayList<MenuTemplate>) this.menuTemplates) {
                        if (template != null) {
                            if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundImage() != null
                                    && !template.getBackgroundJson().getBackgroundImage().equals("")) {
                                String backgroundImage = template.getBackgroundJson().getBackgroundImage();
                                template.getBackgroundJson().setBackgroundImage(FileUtils.resolvePath(this.rootPath + "/" + backgroundImage));
                            }
                            if (template.getImageStickerJson() != null) {
                                for (ImageSticker imageSticker : template.getImageStickerJson()) {
                                    if (imageSticker.getImageStickerImage() != null && !imageSticker.getImageStickerImage().equals("")) {
                                        String imageStickerImage = imageSticker.getImageStickerImage();
                                        imageSticker.setImageStickerImage(FileUtils.resolvePath(this.rootPath + "/" + imageStickerImage));
                                    }
                                }
                            }
                            if (template.getStickerJson() != null) {
                                for (StickerJson stickerData : template.getStickerJson()) {
                                    if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().equals("")) {
                                        String stickerImage = stickerData.getStickerImage();
                                        stickerData.setStickerImage(FileUtils.resolvePath(this.rootPath + "/" + stickerImage));
                                    }
                                }
                            }
                            if (template.getSvgStickerJson() != null) {
                                for (SvgStickerData svgSticker : template.getSvgStickerJson()) {
                                    if (svgSticker.getSvgName() != null && !svgSticker.getSvgName().equals("")
                                            && svgSticker.getLayer_index() != null) {
                                        String svgName = svgSticker.getSvgName();
                                        // For SVG stickers, the local path is built from svgName
                                        // and stored as the sticker image, which is the field the
                                        // preload pass collects below.
                                        svgSticker.setStickerImage(FileUtils.resolvePath(this.rootPath + "/" + svgName));
                                    }
                                }
                            }
                            if (template.getFrameImageStickerJson() != null) {
                                for (StickerData frameSticker : template.getFrameImageStickerJson()) {
                                    if (frameSticker.getStickerImage() != null && !frameSticker.getStickerImage().equals("")) {
                                        String stickerImage = frameSticker.getStickerImage();
                                        frameSticker.setStickerImage(FileUtils.resolvePath(this.rootPath + "/" + stickerImage));
                                    }
                                }
                            }
                            if (template.getFrameJson() != null && template.getFrameJson().getFrameImage() != null
                                    && !template.getFrameJson().getFrameImage().equals("")) {
                                String frameImage = template.getFrameJson().getFrameImage();
                                template.getFrameJson().setFrameImage(FileUtils.resolvePath(this.rootPath + "/" + frameImage));
                            }
                            if (template.getSampleImg() != null && !template.getSampleImg().equals("")) {
                                template.getSampleImg();
                                String sampleImage = template.getSampleImg();
                                template.setSampleImg(FileUtils.resolvePath(this.rootPath + "/" + sampleImage));
                                template.getSampleImg();
                            }
                        }
                    }

                    // Preload the now local images before the editor opens.
                    ArrayList templateList = this.menuTemplates;
                    // The same five counters are reset for the preload pass, so onImageCached
                    // counts against the number of local files, which can differ from the number
                    // of downloads.
                    if (this.imagePaths != null) {
                        this.imagePaths.clear();
                        this.totalImageCount = 0;
                        this.processedCount = 0;
                        this.checkedCount = 0;
                        this.loadedCount = 0;
                        this.completedCount = 0;
                        if (templateList != null && templateList.size() > 0) {
                            for (MenuTemplate template : (ArrayList<MenuTemplate>) templateList) {
                                if (template != null) {
                                    if (template.getBackgroundJson() != null
                                            && template.getBackgroundJson().getBackgroundImage() != null
                                            && !template.getBackgroundJson().getBackgroundImage().equals("")
                                            && !this.imagePaths.contains(template.getBackgroundJson().getBackgroundImage())) {
                                        this.imagePaths.add(template.getBackgroundJson().getBackgroundImage());
                                    }
                                    if (template.getImageStickerJson() != null) {
                                        for (ImageSticker imageSticker : template.getImageStickerJson()) {
                                            if (imageSticker != null && imageSticker.getImageStickerImage() != null && !imageSticker.getImageStickerImage().equals("")
                                                    && !this.imagePaths.contains(imageSticker.getImageStickerImage())) {
                                                this.imagePaths.add(imageSticker.getImageStickerImage());
                                            }
                                        }
                                    }
                                    if (template.getStickerJson() != null) {
                                        for (StickerJson stickerData : template.getStickerJson()) {
                                            if (stickerData != null && stickerData.getStickerImage() != null && !stickerData.getStickerImage().equals("")
                                                    && !this.imagePaths.contains(stickerData.getStickerImage())) {
                                                this.imagePaths.add(stickerData.getStickerImage());
                                            }
                                        }
                                    }
                                    if (template.getSvgStickerJson() != null) {
                                        for (SvgStickerData svgSticker : template.getSvgStickerJson()) {
                                            if (svgSticker.getStickerImage() != null && !svgSticker.getStickerImage().equals("")
                                                    && !this.imagePaths.contains(svgSticker.getStickerImage())
                                                    && svgSticker.getLayer_index() != null) {
                                                this.imagePaths.add(svgSticker.getStickerImage());
                                            }
                                        }
                                    }
                                    if (template.getFrameJson() != null && template.getFrameJson().getFrameImage() != null
                                            && !template.getFrameJson().getFrameImage().equals("")
                                            && !this.imagePaths.contains(template.getFrameJson().getFrameImage())) {
                                        this.imagePaths.add(template.getFrameJson().getFrameImage());
                                    }
                                    if (template.getSampleImg() != null && template.getSampleImg() != null
                                            && !template.getSampleImg().equals("") && !this.imagePaths.contains(template.getSampleImg())) {
                                        this.imagePaths.add(template.getSampleImg());
                                    }
                                }
                            }
                        }
                        // If imagePaths ends empty, nothing is loaded and no callback fires, so
                        // neither the editor nor the retry state is reached from this branch.
                        this.totalImageCount = this.imagePaths.size();
                        for (String path : (ArrayList<String>) this.imagePaths) {
                            if (this.imageRequestManager == null) {
                                this.imageRequestManager = new ImageLoader(this);
                            }
                            this.imageRequestManager.load(path, new ZoomTargetListener(this, 9), new TypedBitmapCallback(this, 3), LoadPriority.IMMEDIATE);
                        }
                        // The preload pass reports through onImageCached.
                        return;
                    }
                }
            }
        }
        // The final success returned above, so processedCount counts every other call. For
        // example, with 4 images and results true, true, false, true, completed ends at 3 and
        // processed at 4, so the retry state is shown.
        int processed = ++this.processedCount;
        int total = this.totalImageCount;
        if (processed == total && total != this.completedCount) {
            this.showEditButton();
        }
    }

    /**
     * Matches every font used by text stickers and by menu description, title and price styles
     * against the cached font catalog and replaces each name with the catalog URL. Unmatched fonts
     * are downloaded first; otherwise the images are collected and downloaded. With no templates,
     * only the Edit/retry state is shown.
     */
    public final void loadFontsAndImages() {
        // The catalog comes from FontConfigManager's stored font data. A missing catalog or one
        // with no families leaves the list empty, so every font falls through to the download
        // list.
        FontResponse fontResponseData = FontConfigManager.getInstance().loadFontData();
        ArrayList fontFamilyList = new ArrayList();
        if (fontResponseData != null && fontResponseData.getData() != null && fontResponseData.getData().getFontFamily() != null
                && UiUtils.countFontFamilies(fontResponseData) > 0) {
            fontFamilyList.addAll(fontResponseData.getData().getFontFamily());
        }

        ArrayList fontFileList = new ArrayList();
        ArrayList templates = this.menuTemplates;
        if (templates != null && templates.size() > 0) {
            ArrayList textStickerDataList = new ArrayList();
            for (MenuTemplate menuTemplate : (ArrayList<MenuTemplate>) this.menuTemplates) {
                if (menuTemplate != null && menuTemplate.getTextJson() != null && !menuTemplate.getTextJson().isEmpty()) {
                    textStickerDataList.addAll(menuTemplate.getTextJson());
                }
            }
            if (textStickerDataList.size() > 0) {
                textLoop:
                for (TextStickerData textSticker : (ArrayList<TextStickerData>) textStickerDataList) {
                    if (textSticker.getFontName() != null && !textSticker.getFontName().isEmpty()) {
                        // Keeps only the file name after the last "/" and rebuilds it from its
                        // base name and extension through the UiUtils helpers. That rebuilt name
                        // is compared against each catalog entry's fontFile.
                        String textFont = textSticker.getFontName().substring(textSticker.getFontName().lastIndexOf("/") + 1);
                        String extension = UiUtils.substringAfter(1, textFont, ".");
                        String baseName;
                        if (textFont.length() > 0 && textFont.contains(".")) {
                            baseName = textFont.substring(0, textFont.lastIndexOf("."));
                        } else {
                            baseName = textFont;
                        }
                        if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                            textFont = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(baseName, "."));
                        }
                        textSticker.getFontName();
                        // The first catalog entry with an equal file name sets the sticker's font
                        // to its URL, and continue textLoop moves on to the next sticker, so no
                        // download entry is made for it.
                        for (FontFamily fontFamily : (ArrayList<FontFamily>) fontFamilyList) {
                            Iterator fontIterator = UiUtils.fontIterator(fontFamily);
                            while (fontIterator.hasNext()) {
                                FontFile font = (FontFile) fontIterator.next();
                                if (font != null && font.getFontFile() != null && font.getFontFile().equals(textFont)) {
                                    font.getFontUrl();
                                    textSticker.setFontName(font.getFontUrl());
                                    continue textLoop;
                                }
                            }
                        }
                        // No match: a FontFile with fontUrl = AppConstants.fontUrl + the name and
                        // the display name "Text" is queued for download, and the sticker keeps
                        // its old font name.
                        FontFile defaultFont = new FontFile();
                        defaultFont.setFontUrl(AppConstants.fontUrl + textFont);
                        defaultFont.setFontFile(textFont);
                        defaultFont.setFontName("Text");
                        fontFileList.add(defaultFont);
                    }
                }
            }

            ArrayList menuStickerList = new ArrayList();
            for (MenuTemplate menuTemplate : (ArrayList<MenuTemplate>) this.menuTemplates) {
                if (menuTemplate != null && menuTemplate.getMenuStickerJson() != null && !menuTemplate.getMenuStickerJson().isEmpty()) {
                    menuStickerList.addAll(menuTemplate.getMenuStickerJson());
                }
            }
            if (menuStickerList.size() > 0) {
                menuLoop:
                for (MenuThemeJson menuThemeJson : (ArrayList<MenuThemeJson>) menuStickerList) {
                    // The description and title blocks use labelled breaks: a match leaves just
                    // that block, so the next font kind of the same style is still checked.
                    descFont:
                    {
                        if (menuThemeJson.getStyle() != null && menuThemeJson.getStyle().getDescFontPath() != null
                                && !menuThemeJson.getStyle().getDescFontPath().isEmpty()) {
                            String descFontPath = menuThemeJson.getStyle().getDescFontPath()
                                    .substring(menuThemeJson.getStyle().getDescFontPath().lastIndexOf("/") + 1);
                            String extension = UiUtils.substringAfter(1, descFontPath, ".");
                            String baseName;
                            if (descFontPath.length() > 0 && descFontPath.contains(".")) {
                                baseName = descFontPath.substring(0, descFontPath.lastIndexOf("."));
                            } else {
                                baseName = descFontPath;
                            }
                            if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                                descFontPath = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(baseName, "."));
                            }
                            menuThemeJson.getStyle().getDescFontPath();
                            descFamilies:
                            for (FontFamily fontFamily : (ArrayList<FontFamily>) fontFamilyList) {
                                Iterator fontIterator = UiUtils.fontIterator(fontFamily);
                                FontFile font;
                                do {
                                    if (!fontIterator.hasNext()) {
                                        continue descFamilies;
                                    }
                                    font = (FontFile) fontIterator.next();
                                } while (font.getFontFile() == null || !font.getFontFile().equals(descFontPath));
                                font.getFontUrl();
                                menuThemeJson.getStyle().setDescFontPath(font.getFontUrl());
                                break descFont;
                            }
                            FontFile defaultFont = new FontFile();
                            defaultFont.setFontUrl(AppConstants.fontUrl + descFontPath);
                            defaultFont.setFontFile(descFontPath);
                            defaultFont.setFontName("Text");
                            fontFileList.add(defaultFont);
                            defaultFont.getFontUrl();
                        }
                    }
                    titleFont:
                    {
                        if (menuThemeJson.getStyle() != null && menuThemeJson.getStyle().getTitleFontPath() != null
                                && !menuThemeJson.getStyle().getTitleFontPath().isEmpty()) {
                            String titleFontPath = menuThemeJson.getStyle().getTitleFontPath()
                                    .substring(menuThemeJson.getStyle().getTitleFontPath().lastIndexOf("/") + 1);
                            String extension = UiUtils.substringAfter(1, titleFontPath, ".");
                            String baseName;
                            if (titleFontPath.length() > 0 && titleFontPath.contains(".")) {
                                baseName = titleFontPath.substring(0, titleFontPath.lastIndexOf("."));
                            } else {
                                baseName = titleFontPath;
                            }
                            if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                                titleFontPath = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(baseName, "."));
                            }
                            menuThemeJson.getStyle().getTitleFontPath();
                            titleFamilies:
                            for (FontFamily fontFamily : (ArrayList<FontFamily>) fontFamilyList) {
                                Iterator fontIterator = UiUtils.fontIterator(fontFamily);
                                FontFile font;
                                do {
                                    if (!fontIterator.hasNext()) {
                                        continue titleFamilies;
                                    }
                                    font = (FontFile) fontIterator.next();
                                } while (font.getFontFile() == null || !font.getFontFile().equals(titleFontPath));
                                font.getFontUrl();
                                menuThemeJson.getStyle().setTitleFontPath(font.getFontUrl());
                                break titleFont;
                            }
                            FontFile defaultFont = new FontFile();
                            defaultFont.setFontUrl(AppConstants.fontUrl + titleFontPath);
                            defaultFont.setFontFile(titleFontPath);
                            defaultFont.setFontName("Text");
                            fontFileList.add(defaultFont);
                            defaultFont.getFontUrl();
                        }
                    }
                    if (menuThemeJson.getStyle() != null && menuThemeJson.getStyle().getPriceFontPath() != null
                            && !menuThemeJson.getStyle().getPriceFontPath().isEmpty()) {
                        String priceFontPath = menuThemeJson.getStyle().getPriceFontPath()
                                .substring(menuThemeJson.getStyle().getPriceFontPath().lastIndexOf("/") + 1);
                        String extension = UiUtils.substringAfter(1, priceFontPath, ".");
                        String baseName;
                        if (priceFontPath.length() > 0 && priceFontPath.contains(".")) {
                            baseName = priceFontPath.substring(0, priceFontPath.lastIndexOf("."));
                        } else {
                            baseName = priceFontPath;
                        }
                        if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                            priceFontPath = UiUtils.appendLowerCase(extension, ViewHelpers.newBuilderTwoStrings(baseName, "."));
                        }
                        menuThemeJson.getStyle().getPriceFontPath();
                        for (FontFamily fontFamily : (ArrayList<FontFamily>) fontFamilyList) {
                            Iterator fontIterator = UiUtils.fontIterator(fontFamily);
                            while (fontIterator.hasNext()) {
                                FontFile fontFile = (FontFile) fontIterator.next();
                                if (fontFile.getFontFile() != null && fontFile.getFontFile().equals(priceFontPath)) {
                                    fontFile.getFontUrl();
                                    menuThemeJson.getStyle().setPriceFontPath(fontFile.getFontUrl());
                                    // A price font match skips to the next menu item; the price is
                                    // the last font checked for each item.
                                    continue menuLoop;
                                }
                            }
                        }
                        FontFile defaultFont = new FontFile();
                        defaultFont.setFontUrl(AppConstants.fontUrl + priceFontPath);
                        defaultFont.setFontFile(priceFontPath);
                        defaultFont.setFontName("Text");
                        fontFileList.add(defaultFont);
                        defaultFont.getFontUrl();
                    }
                }
            }

            // Duplicate entries are dropped by file name, keeping the first, so a font used by
            // several stickers is downloaded once. The download reports back through onFinish or
            // onError.
            if (fontFileList.size() > 0) {
                FontConfigManager fontConfigManager = FontConfigManager.getInstance();
                ArrayList uniqueFonts = new ArrayList();
                uniqueLoop:
                for (FontFile font : (ArrayList<FontFile>) fontFileList) {
                    String originalFontFile = font.getFontFile();
                    for (FontFile addedFont : (ArrayList<FontFile>) uniqueFonts) {
                        if (addedFont != null && addedFont.getFontFile() != null && addedFont.getFontFile().equals(originalFontFile)) {
                            continue uniqueLoop;
                        }
                    }
                    uniqueFonts.add(font);
                }
                fontConfigManager.downloadFonts(uniqueFonts, this);
            } else {
                // With every font resolved, an existing saved design is updated with the current
                // pages before any images are loaded.
                ContentResolverHolder holder = this.contentResolverHolder;
                if (holder != null) {
                    int editId = this.reEditId;
                    if (editId != -1 && ViewHelpers.existsInProvider(editId, holder, MM_ContentProvider.CONTENT_URI, "id")) {
                        DesignRepository store = this.jsonStore;
                        String designJson = GsonProvider.getGson().toJson(this.multiPageData);
                        store.updateDesignData(this.reEditId, designJson);
                    }
                }
                // Only new online designs download assets; offline and re-edit designs go straight
                // to the editor.
                if (!this.isOfflineMode() && this.reEditId == -1) {
                    ArrayList templateList = this.menuTemplates;
                    if (this.imagePaths != null) {
                        this.imagePaths.clear();
                        this.totalImageCount = 0;
                        this.processedCount = 0;
                        this.checkedCount = 0;
                        this.loadedCount = 0;
                        this.completedCount = 0;
                        if (templateList != null && templateList.size() > 0) {
                            for (MenuTemplate template : (ArrayList<MenuTemplate>) templateList) {
                                if (template != null) {
                                    if (template.getBackgroundJson() != null
                                            && template.getBackgroundJson().getBackgroundImage() != null
                                            && !template.getBackgroundJson().getBackgroundImage().equals("")
                                            && !this.imagePaths.contains(template.getBackgroundJson().getBackgroundImage())) {
                                        this.imagePaths.add(template.getBackgroundJson().getBackgroundImage());
                                    }
                                    if (template.getImageStickerJson() != null) {
                                        for (ImageSticker imageSticker : template.getImageStickerJson()) {
                                            if (imageSticker != null && imageSticker.getImageStickerImage() != null && !imageSticker.getImageStickerImage().equals("")
                                                    && !this.imagePaths.contains(imageSticker.getImageStickerImage())) {
                                                this.imagePaths.add(imageSticker.getImageStickerImage());
                                            }
                                        }
                                    }
                                    if (template.getStickerJson() != null) {
                                        for (StickerJson stickerData : template.getStickerJson()) {
                                            if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().equals("")
                                                    && !this.imagePaths.contains(stickerData.getStickerImage())) {
                                                this.imagePaths.add(stickerData.getStickerImage());
                                            }
                                        }
                                    }
                                    if (template.getSvgStickerJson() != null) {
                                        for (SvgStickerData svgSticker : template.getSvgStickerJson()) {
                                            if (svgSticker.getSvgName() != null && !svgSticker.getSvgName().equals("")
                                                    && !this.imagePaths.contains(svgSticker.getSvgName()) && svgSticker.getLayer_index() != null) {
                                                // The SVG's svgName is queued here, and
                                                // onImageDownloaded later turns it into the sticker
                                                // image path.
                                                this.imagePaths.add(svgSticker.getSvgName());
                                            }
                                        }
                                    }
                                    if (template.getFrameImageStickerJson() != null) {
                                        for (StickerData frameSticker : template.getFrameImageStickerJson()) {
                                            if (frameSticker.getStickerImage() != null && !frameSticker.getStickerImage().equals("")
                                                    && !this.imagePaths.contains(frameSticker.getStickerImage())) {
                                                this.imagePaths.add(frameSticker.getStickerImage());
                                            }
                                        }
                                    }
                                    if (template.getFrameJson() != null && template.getFrameJson().getFrameImage() != null
                                            && !template.getFrameJson().getFrameImage().equals("")
                                            && !this.imagePaths.contains(template.getFrameJson().getFrameImage())) {
                                        this.imagePaths.add(template.getFrameJson().getFrameImage());
                                    }
                                    if (template.getSampleImg() != null && template.getSampleImg() != null
                                            && !template.getSampleImg().equals("") && !this.imagePaths.contains(template.getSampleImg())) {
                                        this.imagePaths.add(template.getSampleImg());
                                    }
                                }
                            }
                        }
                        this.totalImageCount = this.imagePaths.size();
                        if (this.totalImageCount == 0) {
                            this.launchEditorActivity();
                        }
                        // The loop runs over a copy because a file that already exists calls
                        // onImageDownloaded at once; the last success clears and refills
                        // imagePaths while the loop is still running.
                        for (String path : new ArrayList<String>((ArrayList<String>) this.imagePaths)) {
                            if (this.fileHelper != null && path != null) {
                                // Spaces are encoded for the URL: "menu bg.png" becomes
                                // resourceUrl + "menu%20bg.png". The file itself is saved under
                                // the raw relative path.
                                String downloadUrl = (AppConstants.resourceUrl + path).replace(" ", "%20");
                                FileCleaner.ensureDirectory(this.rootPath);
                                // A file already in the cache counts as a success without a
                                // network request; otherwise AssetReader downloads it into
                                // rootPath, and TaggedDispatcher gets the path.
                                boolean fileExists = FileCleaner.fileExists(this.rootPath + "/" + path);
                                String directory = this.rootPath;
                                if (!fileExists) {
                                    ImageRequest imageRequest = AssetReader.download(downloadUrl, directory, path).build();
                                    imageRequest.errorListener = new ViewActionHandler(18);
                                    imageRequest.start(new TaggedDispatcher(this, 12, path, false));
                                    continue;
                                }
                                FileUtils.resolvePath(this.rootPath + "/" + path);
                                this.onImageDownloaded(true);
                            }
                        }
                    }
                } else {
                    this.launchEditorActivity();
                }
            }
            return;
        }
        // Reached only when menuTemplates is null or empty, so the user can retry.
        this.showEditButton();
    }

    @Override
    public final void onSuccess() {
    }

    /**
     * Called after the font downloads finish (ResultListener, as the phone twin's onFinish): the
     * fonts and images are resolved again.
     */
    @Override
    public final void onFinish() {
        // Skipped once the activity is gone, so fonts that finish downloading after closing start
        // no image work.
        if (AppUtils.isContextAlive(this)) {
            this.loadFontsAndImages();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 123, Android 13 and later rebuild the sample paths at once. Older
        // versions ask through Dexter for read access, adding write access below Android 10, and
        // leave the follow-up to PermissionCallback.
        if (requestCode == 123) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                this.prepareSampleImages();
            } else if (AppUtils.isContextAlive(this)) {
                ArrayList<String> permissions = BundleUtils2.listOf("android.permission.READ_EXTERNAL_STORAGE");
                if (sdkInt < Build.VERSION_CODES.Q) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionCallback(this, 3))
                        .withErrorListener(new ViewActionHandler(19)).onSameThread().check();
            }
        }
    }

    @Override
    public void onClick(View btn) {
        // Only the three handled ids act; loadingLayout also uses this listener, but its id is
        // btnLoading, so taps on it during loading do nothing.
        int id = btn.getId();
        if (id == com.menu.maker.R.id.btnEdit) {
            if (this.viewPager != null) {
                this.pagePosition = this.viewPager.getCurrentItem();
            }

            this.openEditor();
        } else if (id == com.menu.maker.R.id.btnClose) {

            this.finish();
        } else if (id == com.menu.maker.R.id.btnReTry) {

            // In deep-link mode, retry always refetches from the server unless a request is
            // already in progress. Otherwise it repeats the normal openOrFetch path.
            if (isFromDeepLink) {
                if (!requestInProgress) {
                    showLoading();
                    fetchTemplateWithAuth(jsonId);
                }
            } else {
                showLoading();
                openOrFetch();
            }

        }

    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Only tablets react; TabTask(this, 0) is posted to the preview recycler, so it runs after
        // the current configuration pass rather than inside it.
        if (AppUtils.isContextAlive(this) && AppUtils.isTablet(this)) {
            if (this.previewRecycler != null) {
                this.previewRecycler.post(new TabTask(this, 0));
            }
        }

    }

    /**
     * Order matters: views and helpers are bound first, then intent extras pick the data source,
     * menuTemplates is built, the pager is set up only when pages exist, deep links start loading
     * on their own, and the rating prompt is checked last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.menu.maker.R.layout.activity_aspect_edit_card_v2);
        View rootView = this.findViewById(com.menu.maker.R.id.rootView);
        View toolbar = this.findViewById(com.menu.maker.R.id.llToolbar);
        View bottomLayout = this.findViewById(com.menu.maker.R.id.layBottom);
        View anchor = this.findViewById(com.menu.maker.R.id.anchorView);
        if (rootView != null) {
            // The insets listener on the root view pads the toolbar, the bottom layout and the
            // anchor view.
            WindowInsetsPadder insetsPadder = new WindowInsetsPadder(toolbar, bottomLayout, anchor, 0);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsPadder);
        }
        this.imageRequestManager = new ImageLoader(this);
        this.fileHelper = new FileCleaner(this);
        ContentResolverHolder resolverHolder = new ContentResolverHolder();
        resolverHolder.contentResolver = this.getContentResolver();
        this.contentResolverHolder = resolverHolder;
        DesignRepository designRepository = new DesignRepository();
        designRepository.resolver = this.getContentResolver();
        this.jsonStore = designRepository;
        this.screenWidth = AppCallbacks.getScreenDensity(this);
        this.screenHeight = AppCallbacks.getScreenWidth(this);
        this.multiPageData = new MultiPageJsonList();
        // The cache folder for every downloaded asset; onImageDownloaded and loadFontsAndImages
        // build all local paths from it.
        this.rootPath = this.fileHelper.getCacheRoot() + "/" + MenuMakerApplication.ROOT_FOLDER;
        this.isPremiumUser = AppSettings.getInstance().isPurchaseAdFree();
        this.progressBar = (ProgressBar) this.findViewById(com.menu.maker.R.id.progressBar);
        this.loadingLayout = (LinearLayout) this.findViewById(com.menu.maker.R.id.btnLoading);
        this.retryLayout = (LinearLayout) this.findViewById(com.menu.maker.R.id.btnReTry);
        this.disableView = this.findViewById(com.menu.maker.R.id.layDisableView);
        this.closeButton = (ImageView) this.findViewById(com.menu.maker.R.id.btnClose);
        this.editButton = (LinearLayout) this.findViewById(com.menu.maker.R.id.btnEdit);
        this.loadingLabel = (TextView) this.findViewById(com.menu.maker.R.id.txt_edit_loading_label);
        this.loadingImage = (ImageView) this.findViewById(com.menu.maker.R.id.img_edit_loading);
        this.previewRecycler = (RecyclerView) this.findViewById(com.menu.maker.R.id.previewImgRecycler);
        this.recyclerLayout = (LinearLayout) this.findViewById(com.menu.maker.R.id.layRecycler);
        this.viewPager = (ViewPager2) this.findViewById(com.menu.maker.R.id.viewpager);
        this.anchorView = this.findViewById(com.menu.maker.R.id.anchorView);
        Intent intent = this.getIntent();
        if (intent != null) {
            this.jsonObj = intent.getStringExtra("json_obj");
            this.multiPageJsonObj = intent.getStringExtra("multiple_page_json_obj");
            this.jsonId = intent.getIntExtra("json_id", 0);
            this.isOffline = intent.getIntExtra("is_offline", 0);
            this.sampleImg = intent.getStringExtra("sample_img");
            intent.getFloatExtra("sample_width", 0.0F);
            intent.getFloatExtra("sample_height", 0.0F);
            this.reEditId = intent.getIntExtra("re_edit_id", -1);
            this.isMarketingTemplate = intent.getBooleanExtra("is_marketing_template", false);
            this.isComeFromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            this.multipleImagesObj = intent.getStringExtra("multiple_images_obj");
            this.multipleImgSequence = intent.getStringArrayListExtra("multiple_img_sequence");
            this.reEditIdAlt = intent.getIntExtra("re_edit_id", -1);
            this.isPosterQr = intent.getBooleanExtra("is_poster_qr", false);
            this.isFreeTemplate = intent.getIntExtra("is_free_template", -1);
            this.isFromDeepLink = intent.getBooleanExtra("is_from_deep_link", false);

            String pageJson = this.multiPageJsonObj;
            MultiPageJsonList pageData = new MultiPageJsonList();
            DesignRepository store = this.jsonStore;
            int editIdAlt;
            // A stored design is looked up first. The intent JSON is used only when no row is
            // found and the design is offline or re-edited. With neither condition, pageData stays
            // an empty MultiPageJsonList.
            if (store != null && (editIdAlt = this.reEditIdAlt) != -1) {
                pageData = store.getDesignById(editIdAlt);
                if (pageData == null) {
                    if (this.isOfflineMode() && pageJson != null && !pageJson.isEmpty()) {
                        pageData = GsonProvider.getGson().fromJson(pageJson, MultiPageJsonList.class);
                    } else if (this.reEditId != -1 && pageJson != null && !pageJson.isEmpty()) {
                        pageData = GsonProvider.getGson().fromJson(pageJson, MultiPageJsonList.class);
                    }
                }
            } else if (this.isOfflineMode() && pageJson != null && !pageJson.isEmpty()) {
                pageData = GsonProvider.getGson().fromJson(pageJson, MultiPageJsonList.class);
            } else if (this.reEditId != -1 && pageJson != null && !pageJson.isEmpty()) {
                pageData = GsonProvider.getGson().fromJson(pageJson, MultiPageJsonList.class);
            }

            this.multiPageData = pageData;
            Objects.toString(pageData);
            this.replaceQrImageFile = intent.getStringExtra("replace_qr_image_file");
            this.categoryName = intent.getStringExtra("category_name");
            this.templateName = intent.getStringExtra("template_name");
            this.templateId = intent.getStringExtra("template_id");
            this.isFrom = intent.getStringExtra("is_from");
            this.searchText = intent.getStringExtra("search_text");
            this.templateType = intent.getStringExtra("template_type");
            this.isFromQr = intent.getStringExtra("is_from_QR");
            this.isPro = intent.getStringExtra("is_pro");
            Objects.toString(this.multipleImgSequence);
        }

        // Offline and re-edit designs take their pages from multiPageData. Any other design parses
        // multiple_images_obj instead, which replaces menuTemplates with a new list before
        // setupPager hands it to the adapters.
        if (this.isOfflineMode() && multiPageData != null) {
            if (this.menuTemplates != null && multiPageData.getJsonListObjArrayList() != null) {
                this.menuTemplates.clear();
                this.menuTemplates.addAll(this.multiPageData.getJsonListObjArrayList());
            }
        } else if (this.reEditId != -1 && this.multiPageData != null) {
            if (this.menuTemplates != null && this.multiPageData.getJsonListObjArrayList() != null) {
                this.menuTemplates.clear();
                this.menuTemplates.addAll(this.multiPageData.getJsonListObjArrayList());
            }
        } else {
            ArrayList menuTemplates = new ArrayList<>();
            String imagesObj = this.multipleImagesObj;
            if (imagesObj != null && !imagesObj.isEmpty() && this.multipleImgSequence != null && multipleImgSequence.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(this.multipleImagesObj);
                    for (String key : (ArrayList<String>) this.multipleImgSequence) {
                        // getJSONObject throws when a key from the sequence is missing. The catch
                        // then ends the loop, keeping the templates parsed so far.
                        JSONObject jsonObject1 = jsonObject.getJSONObject(key);
                        menuTemplates.add((MenuTemplate) GsonProvider.getGson().fromJson(jsonObject1.toString(), MenuTemplate.class));
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            this.menuTemplates = menuTemplates;
        }

        if (menuTemplates != null && menuTemplates.size() > 0) {
            if (menuTemplates != null && saveFilePaths != null) {
                this.saveFilePaths.clear();
                if (menuTemplates != null && menuTemplates.size() > 0) {
                    saveFilePaths.clear();
                    for (MenuTemplate menuTemplate : (ArrayList<MenuTemplate>) menuTemplates) {
                        if (menuTemplate != null) {
                            String saveFilePath;
                            if (menuTemplate.getSaveFilePath() != null && !menuTemplate.getSaveFilePath().isEmpty()) {
                                saveFilePath = menuTemplate.getSaveFilePath();
                            } else if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                                saveFilePath = menuTemplate.getSampleImg();
                            } else {
                                saveFilePath = "";
                            }
                            if (saveFilePath != null && !saveFilePath.isEmpty()) {
                                saveFilePaths.add(saveFilePath);
                            }
                        }
                    }
                }
            }

            this.setupPager();
        }

        // Deep links start loading immediately; other entries wait for the user to tap Edit.
        if (this.isFromDeepLink) {
            this.openOrFetch();
        }

        this.setupPreviewRecycler();
        if (this.editButton != null) {
            this.editButton.setOnClickListener(this);
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        if (this.retryLayout != null) {
            this.retryLayout.setOnClickListener(this);
        }

        if (this.loadingLayout != null) {
            this.loadingLayout.setOnClickListener(this);
        }

        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
        }

        if (loadingLabel != null) {
            loadingLabel.setText("EDIT");
        }

        AppSettings.getInstance().shouldShowHopeRating();
        // The prompt is considered only when AppSettings allows it and the user has not already
        // given a star rating.
        if (AppSettings.getInstance().shouldShowHopeRating()
                && !((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("rating_given_star_count", false)) {
            try {
                String configJson = RemoteConfigManager.getInstance().getHopeRatingConfigJson();
                HopeRateConfig rateConfig = GsonProvider.getGson().fromJson(configJson, HopeRateConfig.class);
                // Remote config fills the dialog settings, with fallbacks when it is absent:
                // dialog type 1, four-star rating on, close icon off, the question string
                // resource, back press closing on, and a startup threshold of 1. Invalid JSON or
                // any other failure is printed, and no dialog is shown.
                int dialogType = rateConfig != null && rateConfig.getHope_rate_dialog_type() > 0 ? rateConfig.getHope_rate_dialog_type() : 1;
                boolean fourStarRatingEnabled = rateConfig == null || rateConfig.get_is_4_star_rating_enable() != 0;
                boolean showCloseIcon = rateConfig != null && rateConfig.get_is_show_close_icon() == 1;
                String dialogQuestion;
                if (rateConfig != null && rateConfig.getHope_rate_dialog_question() != null && !rateConfig.getHope_rate_dialog_question().isEmpty()) {
                    dialogQuestion = rateConfig.getHope_rate_dialog_question();
                } else {
                    dialogQuestion = this.getResources().getString(com.menu.maker.R.string.obrateus_hope_bsd_title);
                }

                boolean backPressCloseEnabled = rateConfig == null || rateConfig.getIs_backpress_close_enable() != 0;
                int startupThreshold = rateConfig != null && rateConfig.getApp_startup_threshold() > 0 ? rateConfig.getApp_startup_threshold() : 1;

                String userReviewList;
                if (rateConfig != null && rateConfig.getUser_review_list() != null && !rateConfig.getUser_review_list().isEmpty()) {
                    userReviewList = rateConfig.getUser_review_list();
                } else {
                    userReviewList = this.getResources().getString(com.menu.maker.R.string.hope_rate_review);
                }

                this.reviewTexts.clear();
                if (userReviewList != null && !userReviewList.isEmpty()) {
                    // Reviews are split on commas only, so "Great,Nice app" gives "Great" and
                    // "Nice app". The built-in list is used only when the configured text and the
                    // resource string are both empty.
                    String[] reviews = userReviewList.split(",");
                    this.reviewTexts = new ArrayList<>(Arrays.asList(reviews));
                } else {
                    this.reviewTexts.add("I love this app \ud83d\ude18");
                    this.reviewTexts.add("Good \ud83d\udc4d");
                    this.reviewTexts.add("Very helpfull");
                    this.reviewTexts.add("It's easy to use");
                    this.reviewTexts.add("Nice and User Friendly");
                    this.reviewTexts.add("Great app");
                    this.reviewTexts.add("Best app for invitation \ud83d\udcaf\ud83c\udf89");
                    this.reviewTexts.add("Lot of option and category to design");
                }

                // Once the app open count reaches the threshold, the shown count goes up by one
                // and the current date is saved before the dialog is built. It is shown after a
                // 1000 ms delay.
                if (AppSettings.getInstance().getAppOpenCount() >= startupThreshold) {
                    int shownCount = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("hope_rating_shown_count", 0) + 1;
                    AppSettings countSettings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) countSettings.editor).putInt("hope_rating_shown_count", shownCount);
                    ((SharedPreferences.Editor) countSettings.editor).apply();
                    AppSettings dateSettings = AppSettings.getInstance();
                    String currentDate = AppUtils.getCurrentDate();
                    ((SharedPreferences.Editor) dateSettings.editor).putString("last_hope_rating_shown_date", currentDate);
                    ((SharedPreferences.Editor) dateSettings.editor).apply();
                    RateDialogBuilder dialogBuilder = new RateDialogBuilder(this);
                    dialogBuilder.title = this.getString(com.menu.maker.R.string.app_name);
                    dialogBuilder.cancelable = Boolean.TRUE;
                    dialogBuilder.reviews = this.reviewTexts;
                    dialogBuilder.showCloseIcon = showCloseIcon;
                    dialogBuilder.question = dialogQuestion;
                    dialogBuilder.backPressClose = backPressCloseEnabled;
                    dialogBuilder.dialogType = dialogType;
                    dialogBuilder.fourStarEnabled = fourStarRatingEnabled;
                    dialogBuilder.delayMillis = 1000L;
                    dialogBuilder.autoDismiss = false;
                    dialogBuilder.showAsDialog = true;
                    if (AppUtils.isTablet(this)) {
                        dialogBuilder.isTablet = dialogBuilder.context.getResources().getBoolean(com.menu.maker.R.bool.isTablet);
                    }
                    dialogBuilder.source = "edit_screen";
                    dialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                    dialogBuilder.listener = new EditorActionItem(this, 2);
                    dialogBuilder.build().show(AnimationType.HOPE_RATING);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Removes click listeners and nulls the views and helpers. After this, the guarded UI methods
     * do nothing when network or download callbacks arrive late.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }

        if (this.retryLayout != null) {
            this.retryLayout.setOnClickListener(null);
            this.retryLayout = null;
        }

        if (this.editButton != null) {
            this.editButton.setOnClickListener(null);
            this.editButton = null;
        }

        if (this.disableView != null) {
            this.disableView = null;
        }

        if (this.progressBar != null) {
            this.progressBar = null;
        }

        if (this.loadingLayout != null) {
            this.loadingLayout = null;
        }

        if (this.imageRequestManager != null) {
            this.imageRequestManager = null;
        }

        if (this.contentResolverHolder != null) {
            this.contentResolverHolder = null;
        }

        if (this.jsonStore != null) {
            this.jsonStore = null;
        }

        if (this.fileHelper != null) {
            this.fileHelper = null;
        }

        // Clears FontConfigManager's state and cancels the countdown so that neither runs after
        // the activity is gone.
        FontConfigManager.getInstance().clear();
        this.cancelLoadingTimer();
        if (this.jsonObj != null) {
            this.jsonObj = null;
        }

        if (this.sampleImg != null) {
            this.sampleImg = null;
        }

        if (this.rootPath != null) {
            this.rootPath = null;
        }

        if (this.imagePaths != null) {
            this.imagePaths.clear();
            this.imagePaths = null;
        }

    }

    /**
     * A failed font download logs a fatal exception whose message holds the json id and the
     * failing URL. Every branch ends in showEditButton while the activity is alive, so the user
     * can retry.
     */
    @Override
    public final void onError(String errorCode) {
        if (AppUtils.isContextAlive(this)) {
            if (!errorCode.isEmpty()) {
                String message = "Font Not Found : Json_id : " + jsonId + " URL : " + errorCode;
                AppUtils.logFatalException(new Throwable(message));

                if (jsonId == 0) {
                    FontResponse fontResponse = FontConfigManager.getInstance().loadFontData();
                    ArrayList fontFamilies = new ArrayList();
                    if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null
                            && UiUtils.countFontFamilies(fontResponse) > 0) {
                        fontFamilies.addAll(fontResponse.getData().getFontFamily());
                    }
                    new ArrayList<>();
                    this.showEditButton();
                } else if (AppUtils.isContextAlive(this)) {
                    this.showEditButton();
                }
            } else if (AppUtils.isContextAlive(this)) {
                this.showEditButton();
            }

        }
    }

    @Override
    public final void onItemChecked(int position, Boolean checked) {
    }

    /**
     * Logs the screen view. If the ad-free status changed while the activity was away, for example
     * after the paywall, both adapters are refreshed so their rows are redrawn with the new
     * status.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PurchaseAnalytics.getInstance().logScreen("MM_EditActivity_v2Tab", null);
        if (this.isPremiumUser != AppSettings.getInstance().isPurchaseAdFree()) {
            this.isPremiumUser = AppSettings.getInstance().isPurchaseAdFree();
            if (this.pagerAdapter != null) {
                this.pagerAdapter.notifyDataSetChanged();
            }
            if (this.recyclerAdapter != null) {
                this.recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

}
