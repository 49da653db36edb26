/*
 * Shows a swipeable preview of a menu template's pages with a thumbnail strip, and when the user
 * taps edit, prepares the page data and hands it to the phone or tablet editor screen. Page data
 * comes from the launch intent, a saved design row or a network JSON request, and pro templates
 * for users without the ad-free purchase go to the paywall instead. Preparation runs as a chain:
 * prepareFonts downloads missing fonts and runs again from onFinish, then downloads missing
 * images; resolveImagePaths rewrites page image paths to local files once every download succeeded
 * and loads them again; onPageReady calls launchEditor when that load pass is complete. Shared
 * counters on the activity track each pass, and a pass that ends with failures, or a font error,
 * leads to the retry state from showEditReady. onResume rebinds both adapters when the purchase
 * state changes.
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
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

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
import unnamed.TemplateResponse;
import unnamed.ImageRequest;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.SvgStickerData;
import unnamed.MenuTemplate;
import unnamed.EditDataListener;
import unnamed.RequestErrorListener;
import unnamed.PageBinder;
import unnamed.ResponseSuccessListener;
import unnamed.EditErrorListener;
import unnamed.CenteredItemDecoration;
import unnamed.EditActivityTask;
import unnamed.ResultListener;
import unnamed.TargetSmoothScroller;
import unnamed.WindowInsetsPadder;
import unnamed.MultiPageJsonList;
import unnamed.NameCount;
import unnamed.StickerJson;
import unnamed.ImageSticker;
import unnamed.FileCleaner;
import unnamed.HopeRateConfig;
import unnamed.ViewActionHandler;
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

public class MM_EditActivity_v2 extends BaseActivity implements View.OnClickListener, ResultListener,
        ItemSelectionListener {
    /**
     * Log tag holding the class name.
     */
    public static final String TAG = "MM_EditActivity_v2";
    public static final int zeroValue = 0;
    /**
     * Pages that are saved to the design store and passed to the editor. onCreate replaces it with
     * the saved row or the parsed intent JSON, so it can be null when the store lookup returns
     * null and no JSON fallback applies; launchEditor creates an empty one in that case.
     */
    public MultiPageJsonList multiPageData;
    public ImageLoader imageLoader;
    /**
     * Both database helpers wrap this activity's ContentResolver. They are created in onCreate and
     * set to null in onDestroy, so code that checks them skips its database step after the screen
     * is destroyed.
     */
    public ContentResolverHolder contentHelper;
    public DesignRepository localDataStore;
    public ImageView closeButton, loadingImage;
    public TextView editLabel;
    public LinearLayout editButton, reTryLayout, loadingLayout;
    public RecyclerView previewRecycler;
    public LinearLayout recyclerLayout;
    public LinearLayoutManager layoutManager;

    /**
     * screenScale holds the value of AppCallbacks.getScreenDensity and screenPadding that of
     * AppCallbacks.getScreenWidth; onCreate and setupPreviewRecycler both refresh them.
     */
    public float screenScale = 1.0f;
    public float screenPadding = 0.0f;

    public BackgroundOptionsAdapter pagerAdapter;

    public AspectRatioSampleAdapter gridAdapter;

    public ViewPager2 viewPager;
    public View disableView;
    public View anchorView;
    /**
     * Countdown behind the loading state. showLoading cancels any earlier one before it starts a
     * new one, and showEditReady and onDestroy cancel it, so at most one started by this class
     * runs at a time.
     */
    public LoadingCountdownTimer loadingTimer;
    public String jsonObj;
    public String sampleImgPath;
    /**
     * Template id from the json_id extra, 0 when absent. It goes into token requests, the paywall
     * and editor bundles and the font error log, and a value of 0 takes its own branch in onError.
     */
    public int jsonId;
    public String multiplePageJsonObj;
    /**
     * JSON object string whose member names are listed in multipleImgSequence; for a fresh
     * template onCreate builds one page per listed name, in the order of the list.
     */
    public String multipleImagesObj = "";
    /**
     * Path that replaces the image of every type 3 sticker whose placeholder flag is false when
     * launchEditor runs; an empty or null value leaves those stickers unchanged.
     */
    public String replaceQrImageFile = "";
    public String templateName;
    public String templateId;
    public String isFrom;
    /**
     * Value of the is_offline extra, 0 when absent; isOfflineMode treats only 1 as offline, so any
     * other value takes the online path.
     */
    public int offlineFlag;
    /**
     * Saved design row id, -1 when there is none. launchEditor sets it to the id of a newly
     * inserted row, so the editor and later saves refer to that row.
     */
    public int reEditId;
    public boolean isMarketingTemplate;
    public boolean isComeFromMyDesign;

    /**
     * Member names of multipleImagesObj from the multiple_img_sequence extra; their order fixes
     * the page order of a fresh template.
     */
    public ArrayList multipleImgSequence = new ArrayList<>();

    /**
     * Raw list of pages shared by both adapters, the font and image passes and launchEditor. The
     * code casts its items to MenuTemplate, so it must hold only MenuTemplate objects or null
     * entries.
     */
    public ArrayList templates = new ArrayList<>();

    /**
     * One preview path per page that has one. onCreate fills it preferring a page's saveFilePath
     * over its sample image, and collectSampleImages rebuilds it from sample images; pages without
     * a path add nothing, so an index here need not equal a page position.
     */
    public final ArrayList savedFilePaths = new ArrayList<>();
    /**
     * Counters for the two image passes. totalImageCount is the size of the current pass's list;
     * imageReadyCount counts successes and listReadyCount every other call in resolveImagePaths
     * during the download pass; fontReadyCount counts successes and pageReadyCount all results in
     * onPageReady during the load pass. Each pass resets all five before it starts.
     */
    public int totalImageCount = 0, fontReadyCount = 0, imageReadyCount = 0, listReadyCount = 0,
            pageReadyCount = 0;
    /**
     * Copy of the re_edit_id extra that, unlike reEditId, is not reassigned after onCreate;
     * onCreate uses it to look up the saved design.
     */
    public int reEditIdFromIntent = -1;
    /**
     * Local folder for downloaded resources, set in onCreate from the FileCleaner directory and
     * ROOT_FOLDER. Page image paths stay relative to it until resolveImagePaths rewrites them to
     * full resolved paths.
     */
    public String rootFolderPath = "";
    /**
     * Distinct image paths of the current pass, with totalImageCount as its size. onDestroy sets
     * it to null, and code that reads it checks for null first.
     */
    public ArrayList imageUrlList = new ArrayList<>();
    /**
     * Set by beginEdit when the pages must be fetched from the network; it is passed on to the
     * paywall and the editor.
     */
    public boolean isFreshCard = false;
    public boolean isPosterQr = false;
    /**
     * From is_free_template, -1 when absent. Only the value 0 sends a user without the ad-free
     * purchase to the paywall; -1 and any other value go straight to editing.
     */
    public int isFreeTemplate = -1;
    /**
     * Ad-free state last seen, taken in onCreate and compared in onResume to spot a change while
     * the screen was away.
     */
    public boolean lastProState = false;
    /**
     * Set when a token JSON request is sent; the deep-link retry in onClick sends no new request
     * while it is true.
     */
    public boolean isJsonRequested = false;
    /**
     * From is_from_deep_link. A deep-link entry starts beginEdit from onCreate without a tap and
     * leaves is_from out of the paywall and editor bundles.
     */
    public boolean isFromDeepLink = false;
    /**
     * The rating dialog's launchers (EditorActionItem): the feedback e-mail and the store page.
     * Nothing is read back from either.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> documentLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                        @Override
                        public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        }
                    });
    public final androidx.activity.result.ActivityResultLauncher<Intent> mediaLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
                        @Override
                        public void onActivityResult(androidx.activity.result.ActivityResult result) {
                        }
                    });
    /**
     * When true and the entry is not a deep link, the edit action strips resourceUrl from sample
     * images and goes straight to prepareFonts instead of beginEdit.
     */
    public boolean isSampleOnly = false;
    public FileCleaner fileManager;
    public ProgressBar progressBar;
    public int pagePosition = 0;
    /**
     * Value of the is_from_QR extra. "1" labels the paywall source as pro_poster; any other value,
     * including null, labels it pro_template.
     */
    public String comeFromQr = "0";
    /**
     * Review phrases for the rating dialog, taken from the remote config, the resource string or
     * built-in text, in that order of preference.
     */
    public ArrayList reviewList = new ArrayList<>();
    public String categoryName;
    public String templateType;
    public String searchText;
    public String isPro;

    public MM_EditActivity_v2() {
        super(0);
    }

    /**
     * Lets helper classes holding this activity ask whether it is still usable; the answer comes
     * from AppUtils.isContextAlive.
     */
    public static boolean isValidActivity(final MM_EditActivity_v2 activity) {
        return AppUtils.isContextAlive(activity);
    }

    // Counts finished image loads; opens the editor once all of them succeeded
    public static void onPageReady(MM_EditActivity_v2 activity, boolean isLoaded) {
        // Success branch: fontReadyCount counts successful loads of the load pass, and when it
        // equals totalImageCount every image loaded, so the editor opens.
        if (isLoaded) {
            activity.fontReadyCount += 1;
            if (activity.totalImageCount == activity.fontReadyCount) {
                activity.launchEditor();
            }
        }
        // pageReadyCount counts every result, success or failure, so the pass can tell when it has
        // finished with failures.
        activity.pageReadyCount += 1;
        final int totalImages = activity.totalImageCount;
        // Example with 4 images and one failing: fontReadyCount ends at 3 and pageReadyCount at 4,
        // so this test holds and the retry state appears. With 4 successes the editor already
        // opened above and 4 != 4 is false.
        if (activity.pageReadyCount == totalImages && totalImages != activity.fontReadyCount) {
            activity.showEditReady();
        }
    }

    // Distance between the child's center and the center of the layout
    public static int calculateCenterOffset(LinearLayoutManager layoutManager, View targetView,
                                            OrientationHelper helper) {
        int start = helper.getDecoratedStart(targetView);
        int childCenter = (helper.getDecoratedMeasurement(targetView) / 2) + start;
        int containerCenter;
        // With clipToPadding the center lies inside the padding. Example: start padding 16 and
        // total space 1000 give a container center of 516; a child starting at 300 and 400 wide
        // has center 500, so the result is -16, the child sitting 16 pixels before center.
        if (layoutManager.getClipToPadding()) {
            int paddingLeft = helper.getStartAfterPadding();
            containerCenter = paddingLeft + (helper.getTotalSpace() / 2);
        } else {
            // Without clipToPadding the center is half of the layout's end position, with padding
            // included.
            containerCenter = helper.getEnd() / 2;
        }
        // A positive result means the child lies past the center in the layout direction;
        // scrolling by this amount brings the child's center onto the container's center.
        return childCenter - containerCenter;
    }


    /**
     * Prepares one template's layers in place: drops SVG entries from the plain sticker list,
     * gives every text, sticker and SVG item that has a layer index a stickerIndex counted from 0
     * in the sorted order, and converts each SVG's size, opacity and colors. A null template is
     * left untouched, and each list that is null is skipped.
     */
    public static void normalizeStickerIndexes(MenuTemplate menuTemplate) {
        // remove svg stickers from stickerJson
        ArrayList<StickerJson> cleanedStickers = new ArrayList<>();
        if (menuTemplate != null && menuTemplate.getStickerJson() != null) {
            for (StickerJson sticker : menuTemplate.getStickerJson()) {
                // Keep only stickers explicitly marked as non-SVG
                if (sticker.getIsSvg() != null && sticker.getIsSvg() != 1) {
                    cleanedStickers.add(sticker);
                }
            }

            // The filtered list replaces the original, so the index pass below sees only the kept
            // stickers; a template whose stickers are all dropped ends with an empty list, not
            // null.
            menuTemplate.setStickerJson(cleanedStickers);
        }
        // set index for all stickers and text stickers
        if (menuTemplate != null) {
            // Temporary list to hold all items with their layer indexes
            ArrayList<NameCount> allItems = new ArrayList<>();

            // Collect all text stickers with their layer indexes
            if (menuTemplate.getTextJson() != null) {
                for (TextStickerData textSticker : menuTemplate.getTextJson()) {
                    // Items without a layer index are not collected, so their stickerIndex keeps
                    // whatever value it already had.
                    if (textSticker.getLayer_index() != null) {
                        allItems.add(new NameCount("text_json", textSticker.getLayer_index()));
                    }
                }
            }

            // Collect all regular stickers with their layer indexes
            if (menuTemplate.getStickerJson() != null) {
                for (StickerJson sticker : menuTemplate.getStickerJson()) {
                    if (sticker.getLayer_index() != null) {
                        allItems.add(new NameCount("sticker_json", sticker.getLayer_index()));
                    }
                }
            }

            // Collect all svg stickers with their layer indexes
            if (menuTemplate.getSvgStickerJson() != null) {
                for (SvgStickerData svgSticker : menuTemplate.getSvgStickerJson()) {
                    if (svgSticker.getLayer_index() != null) {
                        allItems.add(new NameCount("svg_json", svgSticker.getLayer_index()));
                    }
                }
            }

            // Sort all items by layer index in ascending order
            allItems.sort(Comparator.comparingInt(new LayerIndexKeyExtractor(3)));

            // Assign sequential indexes starting from 0
            int currentIndex = 0;

            // Each sorted pair is matched back to the first item of its kind whose layer index
            // equals the stored value, and the counter advances for every pair, even one whose
            // kind matches no case. Example: pairs sorted as sticker 5, svg 7, text 9 give
            // stickerIndex 0, 1 and 2, closing the gaps between layer numbers.
            for (NameCount item : allItems) {
                String itemName = item.name;
                switch (itemName) {
                    case "text_json":
                        // Find the text sticker and set its index
                        for (TextStickerData textSticker : menuTemplate.getTextJson()) {
                            // equals compares the boxed layer index values, so matching is by
                            // number rather than by object identity.
                            if (textSticker.getLayer_index() != null && textSticker.getLayer_index().equals(item.count)) {
                                textSticker.setStickerIndex(currentIndex);
                                break;
                            }
                        }
                        break;
                    case "sticker_json":
                        // Find the regular sticker and set its index
                        for (StickerJson sticker : menuTemplate.getStickerJson()) {
                            if (sticker.getLayer_index() != null && sticker.getLayer_index().equals(item.count)) {
                                sticker.setStickerIndex(currentIndex);
                                break;
                            }
                        }
                        break;
                    case "svg_json":
                        // Find the svg sticker and set its index
                        for (SvgStickerData svgSticker : menuTemplate.getSvgStickerJson()) {
                            if (svgSticker.getLayer_index() != null && svgSticker.getLayer_index().equals(item.count)) {
                                svgSticker.setStickerIndex(currentIndex);
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }

                currentIndex++;
            }
        }

        if (menuTemplate != null && menuTemplate.getSvgStickerJson() != null) {
            ArrayList<SvgStickerData> updatedSvgList = menuTemplate.getSvgStickerJson();

            for (SvgStickerData svgStickerJson : menuTemplate.getSvgStickerJson()) {
                // Width and height are scaled only when all four values are present and non-zero,
                // so afterwards the stored size already includes the scale. Example: width 100
                // with scaleX 1.5 becomes 150, and height 40 with scaleY 2 becomes 80.
                if (svgStickerJson.getWidth() != null && svgStickerJson.getHeight() != null && svgStickerJson.getWidth() != 0f && svgStickerJson.getHeight() != 0f
                        && svgStickerJson.getScaleX() != null && svgStickerJson.getScaleY() != null && svgStickerJson.getScaleX() != 0f && svgStickerJson.getScaleY() != 0f
                ) {
                    float originalWidth = svgStickerJson.getWidth();
                    float scaleX = svgStickerJson.getScaleX();
                    svgStickerJson.setWidth(originalWidth * scaleX);

                    float originalHeight = svgStickerJson.getHeight();
                    float scaleY = svgStickerJson.getScaleY();
                    svgStickerJson.setHeight(originalHeight * scaleY);
                }

                if (svgStickerJson.getOpacity() != null) {
                    // Opacity is multiplied by 100 after taking its integer part, so a stored 1
                    // becomes 100.
                    svgStickerJson.setOpacity(svgStickerJson.getOpacity().intValue() * 100);
                }

                // Each color's old and new values go through AppUtils.toRgbaHex; an SVG without
                // colors ends with an empty list rather than null.
                ArrayList<SVGColor> updatedColors = new ArrayList<>();
                if (svgStickerJson.getSvgColors() != null && !svgStickerJson.getSvgColors().isEmpty()) {
                    for (SVGColor color : svgStickerJson.getSvgColors()) {
                        color.setOldColor(AppUtils.toRgbaHex(color.getOldColor()));
                        color.setColor(AppUtils.toRgbaHex(color.getColor()));
                        updatedColors.add(color);
                    }
                }
                svgStickerJson.setSvgColors(updatedColors);
                menuTemplate.setSvgStickerJson(updatedSvgList);
            }
        }
    }

    /**
     * Path used when no session token is stored: posts an empty JSON object to PUBLIC_JSON_URL,
     * expecting a SessionTokenResponse, with no extra headers. Success goes to
     * ResponseSuccessListener together with the jsonId, and failure goes to EditErrorListener.
     */
    public final void fetchJsonPublic(final int jsonId) {
        try {
            final Request request = new ApiRequest(
                    AppConstants.PUBLIC_JSON_URL, "{}", SessionTokenResponse.class, null,
                    new ResponseSuccessListener(this, jsonId),
                    new EditErrorListener(this)
            );
            // With caching off, every call goes to the network instead of reusing a stored
            // response.
            request.setShouldCache(false);
            // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum
            // retry count and the backoff multiplier. Here that allows one retry, and a multiplier
            // of 1.0 doubles the timeout for that retry.
            request.setRetryPolicy(
                    new DefaultRetryPolicy(
                            AppConstants.RETRY_COUNT.intValue(),
                            1,
                            1.0F));
            ObjectHolder.getInstance(getApplicationContext()).addRequest(request);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Requests the page JSON for jsonId using the stored session token, or falls back to
     * fetchJsonPublic when the token is null or empty; only the token path sets isJsonRequested.
     */
    public final void fetchJsonWithToken(int jsonId) {
        final String token = AppSettings.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {
            this.isJsonRequested = true;
            final CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setJsonId(jsonId);
            // The body is the Gson form of a CatalogRequest holding the jsonId; the same string is
            // handed to EditDataListener along with the id.
            final String requestJson = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            final HashMap headers = new HashMap<>();
            final StringBuilder authHeader = new StringBuilder();
            authHeader.append("Bearer ");
            authHeader.append(token);
            // Example: a stored token abc yields the header Authorization: Bearer abc.
            headers.put("Authorization", authHeader.toString());
            final String tokenUrl = AppConstants.TOKEN_JSON_URL;
            final Request request = new ApiRequest(tokenUrl, requestJson, TemplateResponse.class, headers,
                    new EditDataListener(this, jsonId, requestJson),
                    new RequestErrorListener(this, jsonId));
            request.setShouldCache(false);
            request.setRetryPolicy(
                    new DefaultRetryPolicy(
                            AppConstants.RETRY_COUNT.intValue(),
                            1,
                            1.0F));
            ObjectHolder.getInstance(this).addRequest(request);
        } else {
            this.fetchJsonPublic(jsonId);
        }
    }

    /**
     * Rebuilds savedFilePaths from each page's sample image; onActivityResult calls it for request
     * code 123 on Android 13 and later, or after the storage permission check on older versions.
     */
    public final void collectSampleImages() {
        try {
            if (savedFilePaths != null && savedFilePaths.size() > 0) {
                savedFilePaths.clear();
            }
            for (int i = 0; i < templates.size(); i++) {
                MenuTemplate template = (MenuTemplate) templates.get(i);
                String path = "";

                if (template.getSampleImg() != null && template.getSampleImg().length() > 0) {
                    path = template.getSampleImg();

                    // When FileUtils.needsCopy accepts the path, the page position is inserted
                    // before the extension, so two pages with the same sample path give different
                    // entries. Example: menu.png at position 2 becomes menu, then
                    // SAMPLE_NAME_SEPARATOR, then 2, a dot and the extension from
                    // FileUtils.getExtension.
                    if (FileUtils.needsCopy(path)) path = path.substring(0, path.lastIndexOf(".")) + AppConstants.SAMPLE_NAME_SEPARATOR + i + "." +
                            FileUtils.getExtension(path);
                    savedFilePaths.add(path);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Sets up the thumbnail strip as a horizontal list that snaps one item per fling, adds
     * CenteredItemDecoration and starts at the pager's current page; it does nothing when the
     * recycler view is missing.
     */
    public final void setupPreviewRecycler() {
        if (previewRecycler != null) {
            layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            previewRecycler.setLayoutManager(layoutManager);
            screenScale = AppCallbacks.getScreenDensity(this);
            screenPadding = AppCallbacks.getScreenWidth(this);

            // SnapHelper.attachToRecyclerView throws IllegalStateException when the view already
            // has a fling listener, so an existing one is cleared first; this lets the method run
            // more than once.
            if (previewRecycler.getOnFlingListener() != null) {
                previewRecycler.setOnFlingListener(null);
            }

            androidx.recyclerview.widget.SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            snapHelper.attachToRecyclerView(previewRecycler);
            previewRecycler.setOnFlingListener(snapHelper);

            // Only the decoration at index 0 is removed before adding a new one, so calling the
            // method again does not stack a second copy when exactly one decoration is present.
            if (previewRecycler.getItemDecorationCount() > 0) {
                previewRecycler.removeItemDecorationAt(0);
            }

            previewRecycler.addItemDecoration(new CenteredItemDecoration(this, 0));

            // Sync with the view pager
            if (layoutManager != null && viewPager != null) {
                // scrollToPosition jumps without animation, so after a rebuild the strip shows the
                // page the pager is on.
                layoutManager.scrollToPosition(viewPager.getCurrentItem());
            }
        }
    }

    public final boolean isOfflineMode() {
        return offlineFlag == 1;
    }

    /**
     * Runs for the edit button and for a page tap. It sends pro templates to the paywall, and
     * otherwise goes straight to prepareFonts for sample-only data or through beginEdit for
     * everything else.
     */
    public final void handleEditAction() {
        // The paywall opens only for isFreeTemplate 0 when settings are missing or report no
        // ad-free purchase. Its bundle mirrors the editor's extras plus template_id, is_pro and
        // come_from; concatenating a null templateId or isPro with an empty string stores the text
        // null.
        if (isFreeTemplate == 0 && (AppSettings.getInstance() == null || !AppSettings.getInstance().isPurchaseAdFree())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_come_from_my_design", isComeFromMyDesign);
            bundle.putInt("re_edit_id", reEditId);
            bundle.putBoolean("is_fresh_card", isFreshCard);
            bundle.putBoolean("is_poster_qr", isPosterQr);
            bundle.putBoolean("is_marketing_template", isMarketingTemplate);
            bundle.putSerializable("multiple_page_json_obj", multiPageData);
            bundle.putInt("page_position", pagePosition);
            bundle.putInt("json_id", jsonId);
            bundle.putInt("is_free_template", isFreeTemplate);
            bundle.putString("category_name", categoryName);
            bundle.putString("template_name", templateName);
            bundle.putString("template_id", templateId + "");
            if (!isFromDeepLink) {
                bundle.putString("is_from", isFrom);
            }
            bundle.putString("is_pro", isPro + "");
            if (comeFromQr != null && comeFromQr.equals("1")) {
                bundle.putString("come_from", "pro_poster");
            } else {
                bundle.putString("come_from", "pro_template");
            }
            bundle.putString("template_type", templateType);
            bundle.putString("search_text", searchText);

            PaywallManager.getInstance().showStartupPaywall(this, bundle);
        } else {
            if (!isFromDeepLink && isSampleOnly) {
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i) != null && ((MenuTemplate) templates.get(i)).getSampleImg() != null && !((MenuTemplate) templates.get(i)).getSampleImg().isEmpty()) {
                        // Removing resourceUrl leaves a path relative to the server root; for
                        // example, resourceUrl followed by menus/a.png becomes menus/a.png.
                        String url = ((MenuTemplate) templates.get(i)).getSampleImg().replace(AppConstants.resourceUrl, "");
                        ((MenuTemplate) templates.get(i)).setSampleImg(url);
                    }
                }

                // The loading state shows before fonts are checked, because font and image
                // downloads may take a while and report back later.
                showLoading();

                prepareFonts();

            } else {
                beginEdit();
            }
        }

    }


    /**
     * Last step of preparation: hides the loading and retry views, sets QR sticker images, saves a
     * fresh online design, then opens MM_EditorActivityTab on tablets or MM_EditorActivity
     * otherwise with the pages and flags, and finishes this screen. Nothing runs when the activity
     * is gone or a required view is null; with no pages only the views are hidden.
     */
    public final void launchEditor() {
        if (AppUtils.isContextAlive(this) && progressBar != null && disableView != null && reTryLayout != null && loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            disableView.setVisibility(View.GONE);
            reTryLayout.setVisibility(View.GONE);

            // A null multiPageData, possible after onCreate, is replaced by an empty list so that
            // the pages can be attached to it.
            if (multiPageData == null) {
                multiPageData = new MultiPageJsonList();
            }

            if (multiPageData != null && templates != null && templates.size() > 0) {

                multiPageData.setJsonListObjArrayList(templates);

                if (multiPageData != null && multiPageData.getJsonListObjArrayList() != null && !multiPageData.getJsonListObjArrayList().isEmpty()) {
                    ArrayList<StickerJson> listStickerJsonArrayList = new ArrayList<>();
                    // Stickers from every page are gathered into one list so that the QR step
                    // below is a single pass over all pages.
                    for (MenuTemplate list : multiPageData.getJsonListObjArrayList()) {
                        if (list != null && list.getStickerJson() != null) {
                            listStickerJsonArrayList.addAll(list.getStickerJson());
                        }
                    }
                    if (listStickerJsonArrayList.size() > 0) {
                        for (StickerJson stickerJson : listStickerJsonArrayList) {
                            // Type 3 stickers are handled here. A placeholder gets a copy of the
                            // bundled qr_placeholder.png asset: it is decoded, saved as PNG under
                            // ROOT_FOLDER with a fixed name and resolved to a path.
                            if (stickerJson != null && stickerJson.getStickerType() != null && stickerJson.getStickerType() == 3) {
                                if (stickerJson.getPlaceholder() != null && stickerJson.getPlaceholder()) {
                                    String testImgPath = "";
                                    try (InputStream qrStream = getAssets().open("qr_placeholder.png")) {
                                        Drawable d = Drawable.createFromStream(qrStream, null);
                                        if (d != null) {
                                            // Drawable.createFromStream returns a BitmapDrawable
                                            // for a decodable PNG stream, which is what this cast
                                            // expects for the bundled asset.
                                            BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
                                            Bitmap qrImage = bitmapDrawable.getBitmap();
                                            String fileName = "Menu_Maker_qr_placeholder_1421999";

                                            String savePathPoster = FileUtils.saveBitmap(this, qrImage, MenuMakerApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG);
                                            testImgPath = FileUtils.resolvePath(savePathPoster);
                                        }
                                        // If decoding returns null the sticker image becomes the
                                        // empty string; an IOException from opening the asset
                                        // leaves the image unchanged.
                                        stickerJson.setStickerImage(testImgPath);
                                    } catch (IOException ioe) {
                                        ioe.printStackTrace();
                                    }

                                }
                                if (stickerJson != null && stickerJson.getStickerType() != null && stickerJson.getStickerType() == 3) {
                                    // A placeholder flag of false with a non-empty
                                    // replaceQrImageFile takes that file instead; a null flag
                                    // matches neither branch and keeps the current image.
                                    if (replaceQrImageFile != null && !replaceQrImageFile.isEmpty() && stickerJson.getPlaceholder() != null && !stickerJson.getPlaceholder()) {
                                        stickerJson.setStickerImage(replaceQrImageFile);
                                    }
                                }
                            }
                        }
                    }
                }
                // Only a fresh online design is stored here. Because the outer test requires
                // reEditId -1, a new row is inserted from the pages' Gson form, and its returned
                // id, parsed as an int, becomes reEditId; an id that is not numeric makes parseInt
                // throw.
                if (!(isOfflineMode()) && reEditId == -1) {
                    if (contentHelper != null) {
                        if (localDataStore != null && multiPageData != null) {
                            if (reEditId != -1) {

                                if (ViewHelpers.existsInProvider(reEditId, contentHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                                    localDataStore.updateDesignJson(reEditId, GsonProvider.getGson().toJson(multiPageData));
                                } else {
                                    String Id = localDataStore.insertDesign(GsonProvider.getGson().toJson(multiPageData));
                                    reEditId = Integer.parseInt(Id);
                                }
                            } else {
                                String Id = localDataStore.insertDesign(GsonProvider.getGson().toJson(multiPageData));
                                reEditId = Integer.parseInt(Id);
                            }
                        }
                    }
                }
                if (multiPageData != null && multiPageData.getJsonListObjArrayList() != null && multiPageData.getJsonListObjArrayList().size() > 0) {
                    if (AppUtils.isContextAlive(this)) {
                        Intent intent;
                        // AppUtils.isTablet picks the tablet editor; both editors receive the same
                        // extras nested in one Bundle under the key bundle.
                        if (AppUtils.isTablet(this)) {
                            intent = new Intent(this, MM_EditorActivityTab.class);
                        } else {
                            intent = new Intent(this, MM_EditorActivity.class);
                        }
                        Bundle extras = new Bundle();
                        extras.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                        extras.putInt("re_edit_id", reEditId);
                        extras.putBoolean("is_fresh_card", isFreshCard);
                        extras.putBoolean("is_poster_qr", isPosterQr);
                        extras.putBoolean("is_marketing_template", isMarketingTemplate);
                        extras.putSerializable("multiple_page_json_obj", multiPageData);
                        extras.putInt("page_position", pagePosition);
                        extras.putInt("json_id", jsonId);
                        extras.putInt("is_free_template", isFreeTemplate);
                        extras.putString("category_name", categoryName);
                        extras.putString("template_name", templateName);
                        if (!isFromDeepLink) {
                            extras.putString("is_from", isFrom);
                        }
                        extras.putString("template_type", templateType);
                        extras.putString("search_text", searchText);
                        intent.putExtra("bundle", extras);
                        this.startActivity(intent);
                        // finish only schedules this screen's teardown, so the lines below still
                        // run after the editor has been started.
                        this.finish();
                    }
                }
                // The edit button is disabled, and an EditActivityTask is posted on a Handler
                // bound to the current thread's looper to run 500 ms later.
                editButton.setEnabled(false);
                (new Handler()).postDelayed(new EditActivityTask(this, 1), 500L);

                Bundle bd = new Bundle();
                // An empty bundle is logged as the btnEdit event once per pass through this
                // branch.
                PurchaseAnalytics.getInstance().logEvent(bd, "btnEdit");
            }
        }
    }

    /**
     * Starts an animated scroll of the thumbnail strip to position through TargetSmoothScroller; a
     * negative position or a missing layout manager or view skips it.
     */
    public final void smoothScrollToPage(int position) {
        if (layoutManager != null && position >= 0 && previewRecycler != null && position >= 0) {
            TargetSmoothScroller smoothScroller = new TargetSmoothScroller(this, previewRecycler.getContext(), layoutManager, 0);
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Attaches the page adapter, a PageTransformer and a ScreenPageChangeCallback to the pager,
     * and the thumbnail adapter to the strip; each adapter gets its own ImageLoader with a
     * transparent placeholder drawable. The strip's container is hidden for exactly one page and
     * shown otherwise, including for no pages.
     */
    public final void setupViewPager() {

        try {
            ImageLoader imageLoader1;
            if (viewPager != null) {
                imageLoader1 = new ImageLoader(this, ContextCompat.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans));
                pagerAdapter = new BackgroundOptionsAdapter(MM_EditActivity_v2.this, imageLoader1, templates, isFreeTemplate);
                pagerAdapter.attachedView = this;
            }

            if (templates != null && templates.size() == 1) {
                if (recyclerLayout != null) {
                    recyclerLayout.setVisibility(View.GONE);
                }
            } else {
                if (recyclerLayout != null) {
                    recyclerLayout.setVisibility(View.VISIBLE);
                }
            }


            if (pagerAdapter != null && viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setPageTransformer(new PageTransformer(this));
                if (previewRecycler != null) {
                    imageLoader1 = new ImageLoader(this, ContextCompat.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans));
                    gridAdapter = new AspectRatioSampleAdapter(this, previewRecycler, imageLoader1, templates, isFreeTemplate);
                    gridAdapter.activity = this;
                    previewRecycler.setAdapter(gridAdapter);
                }
                viewPager.registerOnPageChangeCallback(new ScreenPageChangeCallback(this, 2));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Shows the retry state: spinner and loading layout hidden, disabling overlay and retry button
     * shown, the loading image back, the timer stopped and the label reset to EDIT. Every required
     * view must be non-null, or nothing changes.
     */
    public final void showEditReady() {
        if (AppUtils.isContextAlive(this) && editLabel != null && loadingImage != null && loadingLayout != null && progressBar != null && disableView != null && reTryLayout != null) {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            disableView.setVisibility(View.VISIBLE);
            reTryLayout.setVisibility(View.VISIBLE);

            loadingImage.setVisibility(View.VISIBLE);
            cancelLoadingTimer();
            editLabel.setText("EDIT");
        }
    }

    /**
     * Shows the loading state with the overlay over the screen and starts a new
     * LoadingCountdownTimer. The one-element array passed to the timer starts at 0; an array lets
     * the value be changed in place.
     */
    public final void showLoading() {

        if (AppUtils.isContextAlive(this) && editLabel != null && loadingImage != null && loadingLayout != null && progressBar != null && disableView != null && reTryLayout != null) {
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
            reTryLayout.setVisibility(View.GONE);

            loadingImage.setVisibility(View.GONE);
            int[] progress = new int[]{0};
            cancelLoadingTimer();
            loadingTimer = new LoadingCountdownTimer(this, progress, 2);
            loadingTimer.start();
        }
    }

    /**
     * Chooses where page data comes from: offline and re-edit designs already hold their pages and
     * go to prepareFonts, while a fresh template sets isFreshCard and requests its JSON. An
     * offline or re-edit design with null multiPageData does nothing, not even show the loading
     * state.
     */
    public final void beginEdit() {
        if (isOfflineMode()) {
            if (multiPageData != null) {
                showLoading();
                prepareFonts();
            }
        } else if (reEditId != -1) {
            if (multiPageData != null) {
                showLoading();
                prepareFonts();
            }
        } else {
            isFreshCard = true;
            showLoading();
            fetchJsonWithToken(jsonId);
        }
    }

    public final void cancelLoadingTimer() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
    }

    @Override
    public final void onItemClick(View v, int position) {

    }

    @Override
    public final void onItemClick(int id, String text) {
        // Thumbnail tap: moves the pager to that page and scrolls the strip to it; an id at or
        // past the adapter's item count is ignored.
        if (viewPager != null && pagerAdapter != null && pagerAdapter.items.size() > id) {
            viewPager.setCurrentItem(id);
            smoothScrollToPage(id);
        }
    }

    @Override
    public final void onItemClick(int id, Object object) {
        // Page tap from an adapter: that page becomes the one the editor opens on, then the normal
        // edit action runs.
        pagePosition = id;
        handleEditAction();
    }

    @Override
    public final void onItemChecked(int id, Boolean bool) {
    }

    @Override
    public final void onReset2() {
    }

    /**
     * Handles one result of the download pass, where flag true means an image is now on disk. The
     * success that brings imageReadyCount up to totalImageCount rewrites every page image path
     * from relative to a resolved path under rootFolderPath, then starts the load pass over those
     * paths.
     */
    public final void resolveImagePaths(boolean flag) {
        if (flag) {
            imageReadyCount += 1;
            if (totalImageCount == imageReadyCount) {
                if (templates != null && templates.size() > 0) {
                    for (MenuTemplate template : (ArrayList<MenuTemplate>) templates) {
                        if (template != null) {
                            if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundImage() != null
                                    && !template.getBackgroundJson().getBackgroundImage().equals("")) {
                                String url = template.getBackgroundJson().getBackgroundImage();
                                // Example: root folder root and background bg/1.png become
                                // FileUtils.resolvePath of root/bg/1.png; the same joining is used
                                // for every image kind below.
                                template.getBackgroundJson().setBackgroundImage(FileUtils.resolvePath(rootFolderPath + "/" + url));
                            }

                            if (template.getImageStickerJson() != null) {
                                for (ImageSticker imageStickerJson : template.getImageStickerJson()) {
                                    if (imageStickerJson.getImageStickerImage() != null && !imageStickerJson.getImageStickerImage().equals("")) {
                                        String url = imageStickerJson.getImageStickerImage();
                                        imageStickerJson.setImageStickerImage(FileUtils.resolvePath(rootFolderPath + "/" + url));
                                    }
                                }
                            }

                            if (template.getStickerJson() != null) {
                                for (StickerJson stickerJson : template.getStickerJson()) {
                                    if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                                        String url = stickerJson.getStickerImage();
                                        stickerJson.setStickerImage(FileUtils.resolvePath(rootFolderPath + "/" + url));
                                    }
                                }
                            }

                            if (template.getSvgStickerJson() != null) {
                                for (SvgStickerData svgSticker : template.getSvgStickerJson()) {
                                    // SVG entries need a layer index, and their path comes from
                                    // svgName and is written into stickerImage, which the load
                                    // pass reads.
                                    if (svgSticker.getSvgName() != null && !svgSticker.getSvgName().equals("") && svgSticker.getLayer_index() != null) {
                                        String url = svgSticker.getSvgName();
                                        svgSticker.setStickerImage(FileUtils.resolvePath(rootFolderPath + "/" + url));
                                    }
                                }
                            }

                            if (template.getFrameImageStickerJson() != null) {
                                for (StickerData stickerData : template.getFrameImageStickerJson()) {
                                    if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().equals("")) {
                                        String url = stickerData.getStickerImage();
                                        stickerData.setStickerImage(FileUtils.resolvePath(rootFolderPath + "/" + url));
                                    }
                                }
                            }

                            if (template.getFrameJson() != null && template.getFrameJson().getFrameImage() != null && !template.getFrameJson().getFrameImage().equals("")) {
                                String url = template.getFrameJson().getFrameImage();
                                template.getFrameJson().setFrameImage(FileUtils.resolvePath(rootFolderPath + "/" + url));
                            }

                            if (template.getSampleImg() != null && !template.getSampleImg().equals("")) {
                                String url = template.getSampleImg();
                                template.setSampleImg(FileUtils.resolvePath(rootFolderPath + "/" + url));
                            }
                        }
                    }

                    // The load pass resets all five counters, collects each distinct resolved path
                    // except frame image stickers, and sets totalImageCount before any load
                    // starts, so a result that arrives during the loop is compared against the
                    // full total.
                    ArrayList<MenuTemplate> menuTemplates = templates;

                    if (imageUrlList != null) {
                        imageUrlList.clear();
                        imageReadyCount = 0;
                        listReadyCount = 0;
                        pageReadyCount = 0;
                        fontReadyCount = 0;
                        totalImageCount = 0;
                        if (menuTemplates != null && menuTemplates.size() > 0) {
                            for (MenuTemplate template : menuTemplates) {
                                if (template != null) {
                                    if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundImage() != null
                                            && !template.getBackgroundJson().getBackgroundImage().equals("")
                                            && !imageUrlList.contains(template.getBackgroundJson().getBackgroundImage())) {
                                        imageUrlList.add(template.getBackgroundJson().getBackgroundImage());
                                    }

                                    if (template.getImageStickerJson() != null) {
                                        for (ImageSticker stickerJson : template.getImageStickerJson()) {
                                            if (stickerJson != null && stickerJson.getImageStickerImage() != null && !stickerJson.getImageStickerImage().equals("") && !imageUrlList.contains(stickerJson.getImageStickerImage())) {
                                                imageUrlList.add(stickerJson.getImageStickerImage());
                                            }
                                        }
                                    }

                                    if (template.getStickerJson() != null) {
                                        for (StickerJson stickerJson : template.getStickerJson()) {
                                            if (stickerJson != null && stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("") && !imageUrlList.contains(stickerJson.getStickerImage())) {
                                                imageUrlList.add(stickerJson.getStickerImage());
                                            }
                                        }
                                    }

                                    if (template.getSvgStickerJson() != null) {
                                        for (SvgStickerData stickerJson : template.getSvgStickerJson()) {
                                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("") && !imageUrlList.contains(stickerJson.getStickerImage()) && stickerJson.getLayer_index() != null) {
                                                imageUrlList.add(stickerJson.getStickerImage());
                                            }
                                        }
                                    }

                                    if (template.getFrameJson() != null && template.getFrameJson().getFrameImage() != null
                                            && !template.getFrameJson().getFrameImage().equals("") && !imageUrlList.contains(template.getFrameJson().getFrameImage())) {
                                        imageUrlList.add(template.getFrameJson().getFrameImage());
                                    }

                                    if (template.getSampleImg() != null && template.getSampleImg() != null
                                            && !template.getSampleImg().equals("") && !imageUrlList.contains(template.getSampleImg())) {
                                        imageUrlList.add(template.getSampleImg());
                                    }
                                }
                            }
                        }
                        totalImageCount = imageUrlList.size();
                        Iterator iterator = imageUrlList.iterator();
                        while (iterator.hasNext()) {
                            String url = (String) iterator.next();
                            if (imageLoader == null) {
                                imageLoader = new ImageLoader(this);
                            }
                            // Every load uses LoadPriority.IMMEDIATE with a ZoomTargetListener and
                            // a TypedBitmapCallback built with this activity.
                            imageLoader.loadImage(url, new ZoomTargetListener(this, 8), new TypedBitmapCallback(this, 2), LoadPriority.IMMEDIATE);
                        }
                        // The second pass reports through onPageReady.
                        return;
                    }
                }
            }
        }
        // Reached for failures, for successes that do not yet complete the pass, and when the
        // completing success finds no pages or no list. Example with 3 images and one failure:
        // imageReadyCount ends at 2 and listReadyCount at 3, so the retry state appears; with 3
        // successes the third call returns above and listReadyCount stays at 2.
        listReadyCount += 1;
        final int listReadyCountFinal = listReadyCount;
        int totalImageCountFinal = totalImageCount;
        if (listReadyCountFinal == totalImageCountFinal && totalImageCountFinal != imageReadyCount) {
            showEditReady();
        }
    }

    /**
     * Matches every font the pages use against the saved font catalog, rewriting each matched
     * text, description, title and price font to the catalog URL. Unmatched files are downloaded
     * through FontConfigManager with this activity as listener, and onFinish calls this method
     * again. With nothing left to download, it updates an existing saved design and then downloads
     * missing images for a fresh online template, or opens the editor for offline and re-edit
     * designs.
     */
    public final void prepareFonts() {

        final FontResponse fontResponse = FontConfigManager.getInstance().loadFontData();

        final ArrayList<FontFamily> savedFontList = new ArrayList<>();
        // The catalog is used only when UiUtils.countFontFamilies reports at least one family;
        // otherwise no font can match and every font counts as unresolved.
        if (fontResponse != null && fontResponse.getData() != null &&
                fontResponse.getData().getFontFamily() != null &&
                UiUtils.countFontFamilies(fontResponse) > 0) {

            savedFontList.addAll(fontResponse.getData().getFontFamily());
        }

        final ArrayList<FontFile> unresolvedFonts = new ArrayList<>();

        if (templates != null && templates.size() > 0) {

            ArrayList<TextStickerData> allTextItems = new ArrayList<>();
            for (MenuTemplate template : (ArrayList<MenuTemplate>) templates) {
                if (template != null && template.getTextJson() != null && !template.getTextJson().isEmpty()) {
                    allTextItems.addAll(template.getTextJson());
                }
            }

            if (allTextItems.size() > 0) {
                for (TextStickerData textItem : allTextItems) {

                    if (textItem.getFontName() != null && !textItem.getFontName().isEmpty()) {
                        // The lookup key starts as the part after the last slash, or the whole
                        // name when there is none; fonts/Roboto.ttf gives Roboto.ttf. When both
                        // parts are non-empty, UiUtils.appendLowerCase rebuilds the key from the
                        // base name, a dot and the part UiUtils.substringAfter returned; otherwise
                        // the key is used as it is.
                        String fontFileName2 = textItem.getFontName().substring(textItem.getFontName().lastIndexOf("/") + 1);
                        String typeFromFile = UiUtils.substringAfter(1, fontFileName2, ".");

                        String nameFromFile = fontFileName2;
                        if (nameFromFile.length() > 0 && nameFromFile.contains(".")) {
                            nameFromFile = nameFromFile.substring(0, nameFromFile.lastIndexOf("."));
                        }

                        if (typeFromFile != null && !typeFromFile.isEmpty()
                                && nameFromFile != null && !nameFromFile.isEmpty())
                            fontFileName2 = UiUtils.appendLowerCase(typeFromFile, ViewHelpers.newBuilderTwoStrings(nameFromFile, "."));

                        boolean isFontDownload = true;

                        // The search stops at the first catalog file with an equal name in any
                        // family; its URL replaces the font name, so after this the sticker's font
                        // name is a URL.
                        for (FontFamily ff : savedFontList) {
                            final Iterator<FontFile> iterIt = UiUtils.fontIterator(ff);

                            while (iterIt.hasNext()) {
                                final FontFile ffc = iterIt.next();
                                if (ffc != null && ffc.getFontFile() != null && ffc.getFontFile().equals(fontFileName2)) {
                                    String url1 = ffc.getFontUrl();
                                    textItem.setFontName(url1);
                                    isFontDownload = false;
                                    break;
                                }
                            }
                            if (!isFontDownload) {
                                break;
                            }
                        }
                        // A miss queues a FontFile whose URL is fontUrl followed by the key and
                        // whose name is Text; the same file can be queued several times and is
                        // deduplicated before download.
                        if (isFontDownload) {
                            FontFile font = new FontFile();
                            font.setFontUrl(AppConstants.fontUrl + fontFileName2);
                            font.setFontFile(fontFileName2);
                            font.setFontName("Text");

                            unresolvedFonts.add(font);
                        }

                    }
                }
            }

            // Menu stickers carry three font paths in their style, for description, title and
            // price, and each is matched the same way as text fonts; a null style skips all three.
            ArrayList<MenuThemeJson> allMenuItems = new ArrayList<>();
            for (MenuTemplate template : (ArrayList<MenuTemplate>) templates) {
                if (template != null && template.getMenuStickerJson() != null && !template.getMenuStickerJson().isEmpty()) {
                    allMenuItems.addAll(template.getMenuStickerJson());
                }
            }

            if (allMenuItems.size() > 0) {
                for (MenuThemeJson menuItem : allMenuItems) {
                    if (menuItem.getStyle() != null && menuItem.getStyle().getDescFontPath() != null && !menuItem.getStyle().getDescFontPath().isEmpty()) {
                        String fontFileName2 = menuItem.getStyle().getDescFontPath().substring(menuItem.getStyle().getDescFontPath().lastIndexOf("/") + 1);
                        String typeFromFile = UiUtils.substringAfter(1, fontFileName2, ".");

                        String nameFromFile = fontFileName2;
                        if (nameFromFile.length() > 0 && nameFromFile.contains(".")) {
                            nameFromFile = nameFromFile.substring(0, nameFromFile.lastIndexOf("."));
                        }

                        if (typeFromFile != null && !typeFromFile.isEmpty()
                                && nameFromFile != null && !nameFromFile.isEmpty())
                            fontFileName2 = UiUtils.appendLowerCase(typeFromFile, ViewHelpers.newBuilderTwoStrings(nameFromFile, "."));

                        boolean isFontDownload = true;

                        for (FontFamily ff : savedFontList) {
                            final Iterator<FontFile> iterIt = UiUtils.fontIterator(ff);

                            while (iterIt.hasNext()) {
                                final FontFile ffc = iterIt.next();
                                if (ffc.getFontFile() != null && ffc.getFontFile().equals(fontFileName2)) {
                                    String url1 = ffc.getFontUrl();
                                    menuItem.getStyle().setDescFontPath(url1);
                                    isFontDownload = false;
                                    break;
                                }
                            }
                            if (!isFontDownload) {
                                break;
                            }
                        }
                        if (isFontDownload) {
                            FontFile font = new FontFile();
                            font.setFontUrl(AppConstants.fontUrl + fontFileName2);
                            font.setFontFile(fontFileName2);
                            font.setFontName("Text");

                            unresolvedFonts.add(font);
                        }
                    }

                    if (menuItem.getStyle() != null && menuItem.getStyle().getTitleFontPath() != null && !menuItem.getStyle().getTitleFontPath().isEmpty()) {
                        String fontFileName2 = menuItem.getStyle().getTitleFontPath().substring(menuItem.getStyle().getTitleFontPath().lastIndexOf("/") + 1);
                        String typeFromFile = UiUtils.substringAfter(1, fontFileName2, ".");

                        String nameFromFile = fontFileName2;
                        if (nameFromFile.length() > 0 && nameFromFile.contains(".")) {
                            nameFromFile = nameFromFile.substring(0, nameFromFile.lastIndexOf("."));
                        }

                        if (typeFromFile != null && !typeFromFile.isEmpty()
                                && nameFromFile != null && !nameFromFile.isEmpty())
                            fontFileName2 = UiUtils.appendLowerCase(typeFromFile, ViewHelpers.newBuilderTwoStrings(nameFromFile, "."));

                        boolean isFontDownload = true;

                        for (FontFamily ff : savedFontList) {
                            final Iterator<FontFile> iterIt = UiUtils.fontIterator(ff);

                            while (iterIt.hasNext()) {
                                final FontFile ffc = iterIt.next();
                                if (ffc.getFontFile() != null && ffc.getFontFile().equals(fontFileName2)) {
                                    String url1 = ffc.getFontUrl();
                                    menuItem.getStyle().setTitleFontPath(url1);
                                    isFontDownload = false;
                                    break;
                                }
                            }
                            if (!isFontDownload) {
                                break;
                            }
                        }
                        if (isFontDownload) {
                            FontFile font = new FontFile();
                            font.setFontUrl(AppConstants.fontUrl + fontFileName2);
                            font.setFontFile(fontFileName2);
                            font.setFontName("Text");

                            unresolvedFonts.add(font);
                        }
                    }


                    if (menuItem.getStyle() != null && menuItem.getStyle().getPriceFontPath() != null && !menuItem.getStyle().getPriceFontPath().isEmpty()) {
                        String fontFileName2 = menuItem.getStyle().getPriceFontPath().substring(menuItem.getStyle().getPriceFontPath().lastIndexOf("/") + 1);
                        String typeFromFile = UiUtils.substringAfter(1, fontFileName2, ".");

                        String nameFromFile = fontFileName2;
                        if (nameFromFile.length() > 0 && nameFromFile.contains(".")) {
                            nameFromFile = nameFromFile.substring(0, nameFromFile.lastIndexOf("."));
                        }

                        if (typeFromFile != null && !typeFromFile.isEmpty()
                                && nameFromFile != null && !nameFromFile.isEmpty())
                            fontFileName2 = UiUtils.appendLowerCase(typeFromFile, ViewHelpers.newBuilderTwoStrings(nameFromFile, "."));

                        boolean isFontDownload = true;

                        for (FontFamily ff : savedFontList) {
                            final Iterator<FontFile> iterIt = UiUtils.fontIterator(ff);

                            while (iterIt.hasNext()) {
                                final FontFile ffc = iterIt.next();
                                if (ffc.getFontFile() != null && ffc.getFontFile().equals(fontFileName2)) {
                                    String url1 = ffc.getFontUrl();
                                    menuItem.getStyle().setPriceFontPath(url1);
                                    isFontDownload = false;
                                    break;
                                }
                            }
                            if (!isFontDownload) {
                                break;
                            }
                        }
                        if (isFontDownload) {
                            FontFile font = new FontFile();
                            font.setFontUrl(AppConstants.fontUrl + fontFileName2);
                            font.setFontFile(fontFileName2);
                            font.setFontName("Text");

                            unresolvedFonts.add(font);
                        }
                    }
                }
            }

            if (unresolvedFonts.size() > 0) {

                final FontConfigManager manager = FontConfigManager.getInstance();

                // Drop duplicate font files before downloading
                final ArrayList<FontFile> variants = new ArrayList<>();
                for (FontFile cand : unresolvedFonts) {
                    final String target = cand.getFontFile();
                    boolean found = false;
                    for (FontFile existing : variants) {
                        if (existing != null && existing.getFontFile() != null &&
                                existing.getFontFile().equals(target)) {
                            found = true;
                            break;
                        }
                    }
                    // Example: queued entries a.ttf, b.ttf, a.ttf leave a.ttf and b.ttf, in
                    // first-seen order.
                    if (!found) {
                        variants.add(cand);
                    }
                }

                // downloadFonts reports through this activity's ResultListener methods: onFinish
                // runs prepareFonts again, and onError shows the retry state.
                manager.downloadFonts(variants, this);
            } else {

                // Only a re-edit design whose row still exists is updated here; new designs are
                // inserted later by launchEditor.
                if (contentHelper != null) {
                    if (reEditId != -1) {
                        if (ViewHelpers.existsInProvider(reEditId, contentHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                            localDataStore.updateDesignData(reEditId, GsonProvider.getGson().toJson(multiPageData));
                        }
                    }
                }

                // Only fresh online templates go through the image download; their JSON paths are
                // relative both to resourceUrl and to rootFolderPath.
                if (!(isOfflineMode()) && reEditId == -1) {
                    ArrayList<MenuTemplate> menuTemplates = templates;

                    if (imageUrlList != null) {
                        imageUrlList.clear();
                        imageReadyCount = 0;
                        listReadyCount = 0;
                        pageReadyCount = 0;
                        fontReadyCount = 0;
                        totalImageCount = 0;
                        if (menuTemplates != null && menuTemplates.size() > 0) {
                            for (MenuTemplate template : menuTemplates) {
                                if (template != null) {
                                    if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundImage() != null
                                            && !template.getBackgroundJson().getBackgroundImage().equals("")
                                            && !imageUrlList.contains(template.getBackgroundJson().getBackgroundImage())) {
                                        imageUrlList.add(template.getBackgroundJson().getBackgroundImage());
                                    }

                                    if (template.getImageStickerJson() != null) {
                                        for (ImageSticker stickerJson : template.getImageStickerJson()) {
                                            if (stickerJson != null && stickerJson.getImageStickerImage() != null && !stickerJson.getImageStickerImage().equals("") && !imageUrlList.contains(stickerJson.getImageStickerImage())) {
                                                imageUrlList.add(stickerJson.getImageStickerImage());
                                            }
                                        }
                                    }

                                    if (template.getStickerJson() != null) {
                                        for (StickerJson stickerJson : template.getStickerJson()) {
                                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("") && !imageUrlList.contains(stickerJson.getStickerImage())) {
                                                imageUrlList.add(stickerJson.getStickerImage());
                                            }
                                        }
                                    }

                                    if (template.getSvgStickerJson() != null) {
                                        for (SvgStickerData stickerJson : template.getSvgStickerJson()) {
                                            // The download pass takes SVG paths from svgName,
                                            // while the load pass later reads stickerImage after
                                            // resolveImagePaths has filled it.
                                            if (stickerJson.getSvgName() != null && !stickerJson.getSvgName().equals("") && !imageUrlList.contains(stickerJson.getSvgName()) && stickerJson.getLayer_index() != null) {
                                                imageUrlList.add(stickerJson.getSvgName());
                                            }
                                        }
                                    }

                                    if (template.getFrameImageStickerJson() != null) {
                                        for (StickerData stickerJson : template.getFrameImageStickerJson()) {
                                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("") && !imageUrlList.contains(stickerJson.getStickerImage())) {
                                                imageUrlList.add(stickerJson.getStickerImage());
                                            }
                                        }
                                    }

                                    if (template.getFrameJson() != null && template.getFrameJson().getFrameImage() != null
                                            && !template.getFrameJson().getFrameImage().equals("") && !imageUrlList.contains(template.getFrameJson().getFrameImage())) {
                                        imageUrlList.add(template.getFrameJson().getFrameImage());
                                    }

                                    if (template.getSampleImg() != null && template.getSampleImg() != null
                                            && !template.getSampleImg().equals("") && !imageUrlList.contains(template.getSampleImg())) {
                                        imageUrlList.add(template.getSampleImg());
                                    }
                                }
                            }
                        }
                        totalImageCount = imageUrlList.size();
                        // An empty list means there is nothing to download, so the editor opens at
                        // once and the loop below has nothing to do.
                        if (totalImageCount == 0) {
                            launchEditor();
                        }
                        // A copy, as a file already on disk can complete the pass and rebuild
                        // imageUrlList inside this loop.
                        Iterator iterator = new ArrayList(imageUrlList).iterator();
                        while (iterator.hasNext()) {
                            String img1 = (String) iterator.next();
                            if (fileManager != null && img1 != null) {
                                // Only spaces are encoded: a path such as menus/my menu.png
                                // becomes resourceUrl followed by menus/my%20menu.png.
                                String fileUrl = (AppConstants.resourceUrl + img1).replace(" ", "%20");
                                FileCleaner.ensureDirectory(rootFolderPath);
                                // A file already under rootFolderPath skips the download and
                                // counts as a success at once, through a direct call to
                                // resolveImagePaths.
                                if (!FileCleaner.exists(rootFolderPath + "/" + img1)) {
                                    // Download missing files; already stored ones are resolved directly
                                    ImageRequest builderS = AssetReader.download(fileUrl, rootFolderPath, img1).build();
                                    // The built request gets a ViewActionHandler as error handler
                                    // and, as listener, a PageBinder holding this activity and the
                                    // relative path.
                                    builderS.errorHandler = new ViewActionHandler(16);
                                    builderS.setListener(new PageBinder(12, this, img1));
                                } else {
                                    FileUtils.resolvePath(rootFolderPath + "/" + img1);
                                    resolveImagePaths(true);
                                }

                            }
                        }
                        return;
                    }
                } else {
                    // Offline and re-edit designs open the editor without any image pass.
                    launchEditor();
                }
            }
        } else {
            // With no pages at all the flow ends in the retry state.
            showEditReady();
        }

    }


    /**
     * Font download failure. For a non-empty name it passes AppUtils.logFatalException an
     * exception naming jsonId and the failed URL; every branch then shows the retry state while
     * the activity is alive, and an empty name skips only the log.
     */
    @Override
    public final void onError(String typeface) {
        if (AppUtils.isContextAlive(this)) {
            if (!typeface.isEmpty()) {
                AppUtils.logFatalException(new Throwable("Font Not Found : " + "Json_id : " + jsonId + " " + "URL : " + typeface));
                if (jsonId == 0) {
                    final FontResponse fontResponse = FontConfigManager.getInstance().loadFontData();
                    final ArrayList<FontFamily> savedFontList = new ArrayList<>();

                    if (fontResponse != null && fontResponse.getData() != null &&
                            fontResponse.getData().getFontFamily() != null &&
                            UiUtils.countFontFamilies(fontResponse) > 0) {

                        savedFontList.addAll(fontResponse.getData().getFontFamily());
                    }

                    final ArrayList<FontFile> unresolvedFonts = new ArrayList<>();

                    showEditReady();
                } else if (AppUtils.isContextAlive(this)) {
                    showEditReady();
                }

            } else if (AppUtils.isContextAlive(this)) {
                showEditReady();
            }

        }
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFinish() {
        if (AppUtils.isContextAlive(this)) {
            prepareFonts();
        }

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                collectSampleImages();
            } else {
                if (AppUtils.isContextAlive(this)) {
                    ArrayList<String> permissions = UiUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }

                    Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionCallback(this, 2)).withErrorListener(
                            new ViewActionHandler(17)
                    ).onSameThread().check();
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btnClose) {
            if (id != R.id.btnEdit) {
                if (id == R.id.btnReTry) {
                    if (isFromDeepLink) {
                        // A deep link re-requests its JSON only if no token request is pending.
                        // Other entries restart the whole flow.
                        if (!isJsonRequested) {
                            showLoading();
                            fetchJsonWithToken(jsonId);
                        }
                    } else {
                        showLoading();
                        beginEdit();
                    }
                }
            } else {
                if (viewPager != null) {
                    // Without a pager the earlier pagePosition is used as the page to open.
                    pagePosition = viewPager.getCurrentItem();
                }
                handleEditAction();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(this)) {
            if (AppUtils.isTablet(this) && previewRecycler != null) {
                previewRecycler.post(new EditActivityTask(this, 0));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aspect_edit_card_v2);
        View rootView = findViewById(R.id.rootView);
        View topToolbarLayout = findViewById(R.id.llToolbar);
        View editLayout = findViewById(R.id.layBottom);
        View anchorView = findViewById(R.id.anchorView);

        if (rootView != null) {
            // Window insets are handed to WindowInsetsPadder together with the toolbar, the bottom
            // bar and the anchor view.
            final WindowInsetsPadder listener = new WindowInsetsPadder(topToolbarLayout, editLayout, anchorView, 0);
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
        }

        imageLoader = new ImageLoader(this);
        fileManager = new FileCleaner(this);

        ContentResolverHolder resolver = new ContentResolverHolder();
        resolver.contentResolver = this.getContentResolver();
        contentHelper = resolver;

        DesignRepository dbHelper = new DesignRepository();
        dbHelper.resolver = this.getContentResolver();
        localDataStore = dbHelper;

        screenScale = AppCallbacks.getScreenDensity(this);
        screenPadding = AppCallbacks.getScreenWidth(this);

        multiPageData = new MultiPageJsonList();
        rootFolderPath = fileManager.getDirectory() + "/" + MenuMakerApplication.ROOT_FOLDER;

        // The purchase state at creation is kept so that onResume can tell whether it changed
        // while the screen was away.
        lastProState = AppSettings.getInstance().isPurchaseAdFree();

        progressBar = findViewById(R.id.progressBar);
        loadingLayout = findViewById(R.id.btnLoading);
        reTryLayout = findViewById(R.id.btnReTry);
        disableView = findViewById(R.id.layDisableView);
        closeButton = findViewById(R.id.btnClose);
        editButton = findViewById(R.id.btnEdit);
        editLabel = findViewById(R.id.txt_edit_loading_label);
        loadingImage = findViewById(R.id.img_edit_loading);
        previewRecycler = findViewById(R.id.previewImgRecycler);
        recyclerLayout = findViewById(R.id.layRecycler);
        viewPager = findViewById(R.id.viewpager);
        this.anchorView = findViewById(R.id.anchorView);

        Intent intent = getIntent();
        if (intent != null) {
            jsonObj = intent.getStringExtra("json_obj");
            multiplePageJsonObj = intent.getStringExtra("multiple_page_json_obj");
            jsonId = intent.getIntExtra("json_id", 0);
            offlineFlag = intent.getIntExtra("is_offline", 0);
            sampleImgPath = intent.getStringExtra("sample_img");
            intent.getFloatExtra("sample_width", 0f);
            intent.getFloatExtra("sample_height", 0f);
            // reEditId and reEditIdFromIntent both read re_edit_id, where -1 means no saved
            // design.
            reEditId = intent.getIntExtra("re_edit_id", -1);

            isMarketingTemplate = intent.getBooleanExtra("is_marketing_template", false);
            isComeFromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            multipleImagesObj = intent.getStringExtra("multiple_images_obj");
            multipleImgSequence = intent.getStringArrayListExtra("multiple_img_sequence");
            reEditIdFromIntent = intent.getIntExtra("re_edit_id", -1);
            isPosterQr = intent.getBooleanExtra("is_poster_qr", false);
            isFreeTemplate = intent.getIntExtra("is_free_template", -1);
            isFromDeepLink = intent.getBooleanExtra("is_from_deep_link", false);

            String multiplePageJsonObjList = multiplePageJsonObj;
            MultiPageJsonList multiList = new MultiPageJsonList();

            // With a row id the saved design is preferred; if the store returns null, the
            // multiple_page_json_obj JSON is used when it is non-empty, and otherwise the pages
            // end up null. Without a row id that JSON is used only offline, and otherwise the
            // pages stay an empty MultiPageJsonList.
            if (localDataStore != null && reEditIdFromIntent != -1) {
                multiList = localDataStore.getDesignById(reEditIdFromIntent);

                if (multiList == null) {
                    if (isOfflineMode() && multiplePageJsonObjList != null && !multiplePageJsonObjList.isEmpty()) {
                        multiList = GsonProvider.getGson().fromJson(multiplePageJsonObjList, MultiPageJsonList.class);
                    } else if (reEditId != -1 && multiplePageJsonObjList != null && !multiplePageJsonObjList.isEmpty()) {
                        multiList = GsonProvider.getGson().fromJson(multiplePageJsonObjList, MultiPageJsonList.class);
                    }
                }
            } else if (isOfflineMode() && multiplePageJsonObjList != null && !multiplePageJsonObjList.isEmpty()) {
                multiList = GsonProvider.getGson().fromJson(multiplePageJsonObjList, MultiPageJsonList.class);
            } else if (reEditId != -1 && multiplePageJsonObjList != null && !multiplePageJsonObjList.isEmpty()) {
                multiList = GsonProvider.getGson().fromJson(multiplePageJsonObjList, MultiPageJsonList.class);
            }
            multiPageData = multiList;

            replaceQrImageFile = intent.getStringExtra("replace_qr_image_file");
            categoryName = intent.getStringExtra("category_name");
            templateName = intent.getStringExtra("template_name");
            templateId = intent.getStringExtra("template_id");
            isFrom = intent.getStringExtra("is_from");
            searchText = intent.getStringExtra("search_text");
            templateType = intent.getStringExtra("template_type");
            comeFromQr = intent.getStringExtra("is_from_QR");
            isPro = intent.getStringExtra("is_pro");
        }

        // Offline and re-edit screens take their pages from multiPageData; a fresh template builds
        // them from multipleImagesObj, one MenuTemplate per name in multipleImgSequence, in that
        // order.
        if (isOfflineMode() && multiPageData != null) {
            if (templates != null && multiPageData.getJsonListObjArrayList() != null) {
                templates.clear();
                templates.addAll(multiPageData.getJsonListObjArrayList());
            }
        } else if (reEditId != -1 && multiPageData != null) {
            if (templates != null && multiPageData.getJsonListObjArrayList() != null) {
                templates.clear();
                templates.addAll(multiPageData.getJsonListObjArrayList());
            }
        } else {
            ArrayList<MenuTemplate> aList = new ArrayList<>();
            if (multipleImagesObj != null && !multipleImagesObj.isEmpty()) {
                if (multipleImgSequence != null && multipleImgSequence.size() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(multipleImagesObj);

                        for (String str : (ArrayList<String>) multipleImgSequence) {
                            // getJSONObject throws for a missing name, and the catch keeps the
                            // pages parsed before it, so one bad name cuts the list short.
                            JSONObject jsonObject1 = jsonObject.getJSONObject(str);
                            MenuTemplate menuTemplateObj = GsonProvider.getGson().fromJson(jsonObject1.toString(), MenuTemplate.class);
                            aList.add(menuTemplateObj);
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // Here templates is replaced by a new list, while the other two branches refill the
            // existing one.
            templates = aList;
        }

        if (templates != null && templates.size() > 0) {
            if (templates != null && savedFilePaths != null) {
                savedFilePaths.clear();
            }

            if (templates != null && templates.size() > 0) {
                savedFilePaths.clear();
                for (int i = 0; i < templates.size(); i++) {
                    MenuTemplate template = (MenuTemplate) templates.get(i);
                    if (template != null) {
                        String path = "";
                        // Each page's preview path prefers its saved file over its sample image;
                        // pages with neither add no entry.
                        if (template.getSaveFilePath() != null && !template.getSaveFilePath().isEmpty()) {
                            path = template.getSaveFilePath();
                        } else if (template.getSampleImg() != null && !template.getSampleImg().isEmpty()) {
                            path = template.getSampleImg();
                        }

                        if (path != null && !path.isEmpty()) {
                            savedFilePaths.add(path);
                        }
                    }
                }
            }

            // Adapters are set up only when pages exist, so a screen with no pages has none
            // attached.
            setupViewPager();
        }
        // A deep link starts editing at once, without waiting for a tap.
        if (isFromDeepLink) {
            beginEdit();
        }

        // The strip is set up even without pages, so snapping and its decoration are in place.
        setupPreviewRecycler();

        if (editButton != null) {
            editButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (reTryLayout != null) {
            reTryLayout.setOnClickListener(this);
        }

        if (loadingLayout != null) {
            loadingLayout.setOnClickListener(this);
        }

        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
        }

        if (editLabel != null) {
            editLabel.setText("EDIT");
        }

        // The rating prompt is considered only when settings allow it and the boolean
        // rating_given_star_count is not set; any exception in the block is printed and the screen
        // carries on.
        if (AppSettings.getInstance().shouldShowHopeRating()
                && !((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("rating_given_star_count", false)) {
            try {
                String strConfig = RemoteConfigManager.getInstance().getHopeRatingConfigJson();

                // Each setting falls back when the config is missing or its value is out of range:
                // dialog type 1, the four-star option on, the close icon off, the question from
                // resources, back-press close on, startup threshold 1 and the reviews from
                // resources.
                HopeRateConfig configuration = GsonProvider.getGson().fromJson(strConfig, HopeRateConfig.class);

                int hope_rate_dialog_type = 1;
                if (configuration != null && configuration.getHope_rate_dialog_type() > 0) {
                    hope_rate_dialog_type = configuration.getHope_rate_dialog_type();
                }

                boolean is_4_star_rating_enable = true;
                if (configuration != null) {
                    // Only 0 turns the four-star option off, and only 1 turns the close icon on.
                    is_4_star_rating_enable = configuration.get_is_4_star_rating_enable() != 0;
                }

                boolean is_show_close_icon = false;
                if (configuration != null) {
                    is_show_close_icon = configuration.get_is_show_close_icon() == 1;
                }

                String hope_rate_dialog_question = getResources().getString(R.string.obrateus_hope_bsd_title);
                if (configuration != null && configuration.getHope_rate_dialog_question() != null && !configuration.getHope_rate_dialog_question().isEmpty()) {
                    hope_rate_dialog_question = configuration.getHope_rate_dialog_question();
                }

                boolean is_backpress_close_enable = true;
                if (configuration != null) {
                    is_backpress_close_enable = configuration.getIs_backpress_close_enable() != 0;
                }

                int app_startup_threshold = 1;
                if (configuration != null && configuration.getApp_startup_threshold() > 0) {
                    app_startup_threshold = configuration.getApp_startup_threshold();
                }

                String userReviewList = getResources().getString(R.string.hope_rate_review);
                if (configuration != null && configuration.getUser_review_list() != null && !configuration.getUser_review_list().isEmpty()) {
                    userReviewList = configuration.getUser_review_list();
                }

                reviewList.clear();
                if (userReviewList != null && !userReviewList.isEmpty()) {
                    // The review text is split on commas, one phrase per item; the built-in
                    // phrases below are used only when the resource string is empty too.
                    String[] reviewArray = userReviewList.split(",");
                    reviewList = new ArrayList<>(Arrays.asList(reviewArray));
                } else {
                    reviewList.add("I love this app \ud83d\ude18");
                    reviewList.add("Good \ud83d\udc4d");
                    reviewList.add("Very helpfull");
                    reviewList.add("It's easy to use");
                    reviewList.add("Nice and User Friendly");
                    reviewList.add("Great app");
                    reviewList.add("Best app for invitation \ud83d\udcaf\ud83c\udf89");
                    reviewList.add("Lot of option and category to design");
                }

                int appOpenCount = AppSettings.getInstance().getAppOpenCount();
                // The prompt shows once the app has opened at least the threshold number of times.
                // Each showing increments hope_rating_shown_count and stores the current date as
                // last_hope_rating_shown_date, both written with apply, which saves in the
                // background.
                if (appOpenCount >= app_startup_threshold) {
                    int hopeRatingShownCount = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("hope_rating_shown_count", 0);
                    hopeRatingShownCount++;
                    AppSettings countSettings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) countSettings.editor).putInt("hope_rating_shown_count", hopeRatingShownCount);
                    ((SharedPreferences.Editor) countSettings.editor).apply();

                    AppSettings dateSettings = AppSettings.getInstance();
                    String currentDate = AppUtils.getCurrentDate();
                    ((SharedPreferences.Editor) dateSettings.editor).putString("last_hope_rating_shown_date", currentDate);
                    ((SharedPreferences.Editor) dateSettings.editor).apply();

                    final RateDialogBuilder builder = new RateDialogBuilder(this);
                    builder.title = getString(R.string.app_name);
                    builder.cancelable = Boolean.TRUE;
                    builder.reviews = reviewList;
                    builder.showCloseIcon = is_show_close_icon;
                    builder.question = hope_rate_dialog_question;
                    builder.backPressClose = is_backpress_close_enable;
                    builder.dialogType = hope_rate_dialog_type;
                    builder.fourStarEnabled = is_4_star_rating_enable;
                    builder.delayMillis = 1000L;
                    builder.autoDismiss = false;
                    builder.showAsDialog = true;
                    if (AppUtils.isTablet(this)) {
                        // On tablets the isTablet flag comes from the isTablet boolean resource
                        // read through the builder's context.
                        builder.isTablet = builder.context.getResources().getBoolean(com.menu.maker.R.bool.isTablet);
                    }
                    builder.source = "edit_screen";

                    String storeUrl = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                    builder.storeUrl = storeUrl;

                    builder.listener = new EditorActionItem(this, 1);

                    builder.build().show(AnimationType.HOPE_RATING);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (reTryLayout != null) {
            reTryLayout.setOnClickListener(null);
            reTryLayout = null;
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

        if (loadingLayout != null) {
            loadingLayout = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (contentHelper != null) {
            contentHelper = null;
        }

        if (localDataStore != null) {
            localDataStore = null;
        }

        if (fileManager != null) {
            fileManager = null;
        }

        FontConfigManager.getInstance().clear();


        // The countdown is stopped so it does not keep running after the screen is gone.
        cancelLoadingTimer();

        if (jsonObj != null) {
            jsonObj = null;
        }

        if (sampleImgPath != null) {
            sampleImgPath = null;
        }

        if (rootFolderPath != null) {
            rootFolderPath = null;
        }

        // With imageUrlList null, a late resolveImagePaths call skips the list rebuild and only
        // updates its counters.
        if (imageUrlList != null) {
            imageUrlList.clear();
            imageUrlList = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PurchaseAnalytics.getInstance().logAnalyticsEvent(MM_EditActivity_v2.class.getSimpleName(), null);
        if (lastProState != AppSettings.getInstance().isPurchaseAdFree()) {
            lastProState = AppSettings.getInstance().isPurchaseAdFree();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }
}
