/*
 * Shows a paged grid of text effects from the catalog API and, once a chosen effect's template is
 * in textJsonResponse, gets it ready and applies it to the editor. Pages are requested by
 * loadPage: the first on view creation, later ones from the adapter's onLoadMore callback, and
 * onPageLoaded updates the state views for a finished page, all sharing the items list the adapter
 * displays. Both loadPage and requestTextJson first ask for a session token when none is stored,
 * passing the page or json id to the token listeners. Preparing a template runs
 * downloadFontsAndImages: a missing font is downloaded first and the method re-enters through
 * onSuccess, then the first sticker's images are fetched and counted through downloadTextureImages
 * and onImageDownloaded. applyTemplate hands the first sticker to parentCallback and dismisses the
 * TextEffectSheet, and prepareLoad and clearPendingState reset the image counters between picks.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TextEffectListFragment extends BaseFragment2 implements LoadMoreListener2, ResultListener {
    /**
     * Anchor for snackbars in showErrorImage; unlike the other views it is not cleared in
     * onDestroyView.
     */
    public ImageView bottomTopButton;
    public RecyclerView recyclerView;
    /**
     * Text shown while page 1 loads into an empty list; loadPage, removeProgressItem and
     * clearPendingState hide it.
     */
    public TextView progressIndicator;
    /**
     * emptyView, errorView and errorProgressBar are the state views onPageLoaded toggles;
     * onDestroyView sets them to null, which onPageLoaded checks before touching them.
     */
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;

    /**
     * Local folder for images, set in onCreate to the storage base dir plus the texture folder
     * name; each image lives at textureFolder/name.
     */
    public String textureFolder = "";

    public FileCleaner fileStorage;
    public CatalogCache cacheManager;
    public ImageLoader imageLoader;
    public ContentResolverHolder pageLoader;
    /**
     * The hosting activity saved in onAttach; releaseResources nulls it, and loadPage,
     * requestTextJson and both token requests check it with AppUtils.isContextAlive before
     * queuing.
     */
    public Activity context;

    /**
     * Image batch counters: totalImageCount is the size of pendingImageUrls, downloadedImageCount
     * is advanced by downloadTextureImages, loadedImageCount and failedImageCount by
     * onImageDownloaded; prepareLoad zeroes all four.
     */
    public int totalImageCount = 0;
    public int loadedImageCount = 0;
    public int downloadedImageCount = 0;
    public int failedImageCount = 0;
    public int retryCount = 0;

    /**
     * Backing list shared with the adapter, which is built on this same instance in onViewCreated,
     * so each change here must be followed by an adapter notify call; a json id of -11 marks the
     * load-more entry.
     */
    public final ArrayList<MenuTemplate> items = new ArrayList<MenuTemplate>();
    /**
     * Template of the picked effect; only element 0 of its text JSON drives font and image
     * preparation, while downloadTextureImages rewrites image names on every element.
     */
    public MenuTemplate textJsonResponse;
    /**
     * Image names of the first sticker, at most three: texture, background and background texture.
     */
    public final ArrayList<String> pendingImageUrls = new ArrayList<>();
    public TextEffectAdapter adapter;
    /**
     * Receives the prepared sticker in applyTemplate; when null the sheet is still dismissed.
     */
    public EditorFragment parentCallback;

    /**
     * Catalog whose pages loadPage requests, read from the catalog_id argument; stays 0 without
     * arguments.
     */
    public int catalogId;
    public Handler handler;
    /**
     * Created in onCreate; releaseResources removes it from handler, and both fields are nulled
     * together only when both were set.
     */
    public LoadMoreTask refreshRunnable;

    /**
     * page is the page number and hasMore says whether more pages follow. The error view is shown
     * only for page 1 with no items, and only while all three state views still exist
     * (onDestroyView nulls them).
     */
    public static void onPageLoaded(TextEffectListFragment fragment, int page, boolean hasMore) {
        // removeProgressItem and removeLoadMoreItem run first, so the item count checked below
        // excludes a trailing load-more entry.
        fragment.removeProgressItem();
        fragment.removeLoadMoreItem();
        if (page == 1) {
            ArrayList<MenuTemplate> arrayList = fragment.items;
            if (arrayList == null || arrayList.size() == 0) {
                ArrayList arrayList2 = new ArrayList();
                if (arrayList2.size() > 0) {
                    arrayList.addAll(arrayList2);
                    TextEffectAdapter textEffectAdapter = fragment.adapter;
                    textEffectAdapter.notifyItemInserted(textEffectAdapter.itemList.size());
                } else if (fragment.errorView != null && fragment.errorProgressBar != null && fragment.emptyView != null) {
                    if (arrayList == null || arrayList.size() == 0) {
                        // Page 1 with no items shows errorView, whose click listener onViewCreated
                        // sets, and hides the spinner and the empty view.
                        fragment.errorView.setVisibility(View.VISIBLE);
                        fragment.errorProgressBar.setVisibility(View.GONE);
                        fragment.emptyView.setVisibility(View.GONE);
                    } else {
                        fragment.errorView.setVisibility(View.GONE);
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.errorProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
        // When more pages follow, the adapter's isLoading flag is cleared and LoadMoreTask mode 1
        // is posted to the UI thread after current work; with recyclerView gone after
        // onDestroyView nothing is posted.
        if (hasMore) {
            fragment.adapter.isLoading = false;
            if (fragment.recyclerView != null) {
                fragment.recyclerView.post(new LoadMoreTask(fragment, 1));
            }
        }
    }

    /**
     * Counts one finished image. failedImageCount rises on every call, success or not, so it
     * reaches totalImageCount once all images have reported, and the error shows only if not all
     * succeeded. With 3 images reporting ok, ok, failed: loaded ends at 2 and failed at 3, so the
     * snackbar shows and applyTemplate never runs; with three successes applyTemplate runs on the
     * third call and the error check fails because loaded equals total.
     */
    public static void onImageDownloaded(TextEffectListFragment fragment, boolean success) {
        if (success) {
            int loaded = fragment.loadedImageCount + 1;
            fragment.loadedImageCount = loaded;
            if (fragment.totalImageCount == loaded) {
                fragment.applyTemplate(fragment.textJsonResponse);
            }
        }
        int failed = fragment.failedImageCount + 1;
        fragment.failedImageCount = failed;
        if (failed == fragment.totalImageCount && fragment.totalImageCount != fragment.loadedImageCount) {
            fragment.showErrorImage("Please try again...");
        }
    }

    /**
     * Asks the text JSON endpoint for the template with json id i after dropping the earlier image
     * batch; without a session token it calls fetchTextEffectDetailFallback with the same id
     * instead.
     */
    public static void requestTextJson(TextEffectListFragment textEffectListFragment, int i) {
        textEffectListFragment.prepareLoad();
        String sessionToken = AppSettings.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            textEffectListFragment.fetchTextEffectDetailFallback(i);
            return;
        }

        CatalogRequest catalogRequest = new CatalogRequest();
        catalogRequest.setJsonId(i);
        int i2 = 0;
        // The cache flag sent to the server is 1 when API caching is on and 0 otherwise.
        if (AppSettings.getInstance().isApiCachingEnabled()) {
            i2 = 1;
        }
        catalogRequest.setIsCacheEnable(i2);
        String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
        HashMap hashMap = new HashMap();
        // The stored session token goes out as a Bearer Authorization header.
        hashMap.put("Authorization", "Bearer ".concat(sessionToken));
        String str = AppConstants.TEXT_JSON_URL;
        ApiRequest apiRequest = new ApiRequest(str, json, TextJsonResponse.class, hashMap, new ProfileResponseListener(textEffectListFragment), new TextEffectRetryListener(textEffectListFragment, i));
        if (AppUtils.isContextAlive(textEffectListFragment.context)) {
            // The response is never cached here and any cached entry for the same key is
            // invalidated, so each pick gets a fresh reply.
            apiRequest.setShouldCache(false);
            ObjectHolder.getInstance(textEffectListFragment.context).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
            // Volley DefaultRetryPolicy: REQUEST_TIMEOUT ms first timeout and one retry, whose
            // timeout the backoff multiplier 1.0 doubles.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(textEffectListFragment.context).addRequest(apiRequest);
        }
    }

    /**
     * context comes from the base class's baseActivity rather than the passed Context; onCreate
     * builds its helpers from it, so this must run first.
     */
    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        this.context = this.baseActivity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.cacheManager = new CatalogCache(this.context);
        this.pageLoader = new ContentResolverHolder(this.context);
        this.fileStorage = new FileCleaner(this.context);
        this.imageLoader = new ImageLoader(this.context);
        this.textureFolder = this.fileStorage.getBaseDir() + "/" + MenuMakerApplication.FOLDER_TEXTURE_IMAGE;
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.catalogId = arguments.getInt("catalog_id");
            arguments.getBoolean("is_free");
        }
        // new Handler() binds to the calling thread's looper, which is the main thread in
        // onCreate.
        this.handler = new Handler();
        this.refreshRunnable = new LoadMoreTask(this, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_effect_list, container, false);
        this.bottomTopButton = (ImageView) view.findViewById(R.id.btnBottomTop);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.listAllBg);
        this.progressIndicator = (TextView) view.findViewById(R.id.txtProgressIndicator);
        this.errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        this.emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        this.errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        ((TextView) view.findViewById(R.id.labelError)).setText(getString(R.string.err_error_list));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Window insets are handled only above API 30 and only when the layout has a rootView.
        if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R && view.findViewById(R.id.rootView) != null) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.rootView), new CallbackAdapter(this, 14));
        }
        ArrayList freeCatalogList = new ArrayList<Integer>();
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TextEffectSheet.class.getName());
            if (fragment != null && (fragment instanceof TextEffectSheet)) {
                TextEffectSheet sheet = (TextEffectSheet) fragment;
                if (sheet.freeCatalogIds == null || sheet.freeCatalogIds.size() <= 0) {
                    freeCatalogList = new ArrayList<Integer>();
                } else {
                    freeCatalogList = sheet.freeCatalogIds;
                }
            }
        }
        this.bottomTopButton.setOnClickListener(new TextEffectClickListener(this, 0));
        this.errorView.setOnClickListener(new TextEffectClickListener(this, 1));
        // The adapter is built only while the activity is alive and the list exists; otherwise
        // adapter keeps its old value and the notify below is skipped when it is null.
        if (AppUtils.isContextAlive(this.context) && this.items != null && this.recyclerView != null) {
            this.items.clear();
            if (AppUtils.isContextAlive(this.context) && isAdded()) {
                // Spans: 6 for tablet landscape, 4 for tablet portrait, 2 for any phone.
                if (AppUtils.isTablet(this.context)) {
                    if (AppUtils.isLandscape(this.context)) {
                        this.recyclerView.setLayoutManager(AppUtils.createGridLayoutManager(this.context, 6));
                    } else {
                        this.recyclerView.setLayoutManager(AppUtils.createGridLayoutManager(this.context, 4));
                    }
                } else {
                    this.recyclerView.setLayoutManager(AppUtils.createGridLayoutManager(this.context, 2));
                }

            }
            this.adapter = new TextEffectAdapter(new ImageLoader(this.context.getApplicationContext(), ContextCompat.getDrawable(this.context.getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans)), this.context, this.recyclerView, this.items);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.itemClickListener = new MultiEventListener(this, 11);
            this.adapter.itemEventListener = new ListenerDispatcher(this, 20);
            // The adapter reports its load-more events to onLoadMore.
            this.adapter.loadMoreListener = this;
        }
        // The list is emptied before page 1 is requested, so a recreated view starts without stale
        // entries.
        this.items.clear();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        loadPage(Integer.valueOf(1));
    }
    
    /**
     * Rebuilds grid geometry after rotation on tablets only: span count becomes 6 in landscape or
     * 4 in portrait and the adapter's item size is recomputed; phones keep the spans set in
     * onViewCreated.
     */
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!AppUtils.isContextAlive(this.context) || !this.isAdded()) {
            return;
        }
        if (AppUtils.isTablet(this.context)) {
            if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null && AppUtils.isTablet(this.context)) {
                if (AppUtils.isLandscape(this.context)) {
                    if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(6);
                    }
                }
                else if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager)this.recyclerView.getLayoutManager()).setSpanCount(4);
                }
                // UiUtils.solveForX gets density, the constant 40 or 24, screen width and a column
                // count equal to the new span; its result becomes the item width.
                if (AppUtils.isContextAlive(this.context) && this.isAdded() && this.adapter != null) {
                    final float screenWidth = AppCallbacks.getScreenWidth(this.context);
                    final float screenDensity = AppCallbacks.getScreenDensity(this.context);
                    float n = 0.0f;
                    if (AppUtils.isTablet(this.context)) {
                        if (AppUtils.isLandscape(this.context)) {
                            n = UiUtils.solveForX(screenDensity, 40.0f, screenWidth, 6.0f);
                            this.adapter.itemWidth = n;
                        }
                        else {
                            n = UiUtils.solveForX(screenDensity, 24.0f, screenWidth, 4.0f);
                            this.adapter.itemWidth = n;
                        }
                    }
                    else if (!AppUtils.isLandscape(this.context)) {
                        if (screenWidth > 0.0f) {
                            n = UiUtils.solveForX(screenDensity, 24.0f, screenWidth, 2.0f);
                            this.adapter.itemWidth = n;
                        }
                    }
                    else if (screenWidth > 0.0f) {
                        n = UiUtils.solveForX(screenDensity, 40.0f, screenWidth, 4.0f);
                        this.adapter.itemWidth = n;
                    }
                    // Items are twice as wide as tall: a width of 300 gives a height of 150.
                    this.adapter.itemHeight = n / 2.0f;
                    // notifyDataSetChanged makes every row bind again with the new size.
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All rows redraw when the ad-free purchase flag is set; with no adapter yet nothing
        // happens.
        if (AppSettings.getInstance().isPurchaseAdFree() && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            // Detaching the adapter lets the RecyclerView drop its item views; the view fields are
            // then nulled, which onPageLoaded, loadPage and onLoadMore test before use.
            this.recyclerView.setAdapter((RecyclerView.Adapter) null);
            this.recyclerView = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener((View.OnClickListener) null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources also runs from onDetach; its null checks make the second call only
        // clear items.
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    public final void releaseResources() {
        // The pending refreshRunnable is removed before the handler is dropped, so it cannot run
        // after release.
        if (this.handler != null) {
            if (this.refreshRunnable != null) {
                this.handler.removeCallbacks(this.refreshRunnable);
                this.handler = null;
                this.refreshRunnable = null;
            }
        }
        if (this.pageLoader != null) {
            this.pageLoader = null;
        }
        if (this.cacheManager != null) {
            this.cacheManager = null;
        }
        if (this.items != null) {
            // items is final, so it is only emptied; the adapter is not notified here.
            this.items.clear();
        }
        if (this.context != null) {
            this.context = null;
        }
    }

    /**
     * Empty; the font download's outcomes are handled by onSuccess and onError.
     */
    @Override
    public void onFinish() {}
   
    /**
     * Font download finished (FontConfigManager reports onSuccess), so the font step runs again. Texture images are handled only on a
     * pass that queues no font.
     */
    @Override
    public void onSuccess() {
        // Re-entry is skipped once the activity is gone.
        if (AppUtils.isContextAlive(this.context)) {
            this.downloadFontsAndImages();
        }
    }
    
    @Override
    public void onError(final String s) {
        // getString needs an attached fragment, hence the isAdded check; the batch is dropped
        // before the font error message shows.
        if (this.isAdded()) {
            this.clearPendingState();
            this.showErrorImage(this.getString(R.string.ob_font_err_try_again));
        }
    }

    /**
     * Called by the adapter with the next page number: LoadMoreTask mode 2 is posted first, then
     * that page is loaded or, when hasMore is false, LoadMoreTask mode 3 is posted. After
     * onDestroyView nulls recyclerView the call does nothing.
     */
    @Override
    public void onLoadMore(int page, Boolean hasMore) {
        if (this.recyclerView != null) {
            this.recyclerView.post(new LoadMoreTask(this, 2));
            if (hasMore) {
                loadPage(Integer.valueOf(page));
            } else {
                this.recyclerView.post(new LoadMoreTask(this, 3));
            }
        }
    }
    
    /**
     * Shows s as a snackbar anchored on bottomTopButton, only while the user-visible hint is true;
     * any exception is printed and swallowed.
     */
    public final void showErrorImage(final String s) {
        try {
            if (this.getUserVisibleHint()) {
                if (this.bottomTopButton != null) {
                    AppUtils.showSnackbar(this.context, this.bottomTopButton, s);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Two phases. If the sticker's font is unknown, it is queued for download and this method is
     * re-entered from onSuccess. Otherwise the sticker's images are gathered and fetched.
     */
    public final void downloadFontsAndImages() {
        // Fonts FontConfigManager already knows are collected so the sticker's font can be matched
        // by file name.
        final FontResponse loadFontData = FontConfigManager.getInstance().loadFontData();
        final ArrayList<FontFamily> list = new ArrayList<FontFamily>();
        if (loadFontData != null && loadFontData.getData() != null && loadFontData.getData().getFontFamily() != null && UiUtils.countFontFamilies(loadFontData) > 0) {
            list.addAll(loadFontData.getData().getFontFamily());
        }
        final ArrayList<FontFile> list2 = new ArrayList<FontFile>();
        final MenuTemplate textJsonResponse = this.textJsonResponse;
        fontLookup: {
            // Only element 0 of the text JSON is checked. With no template the batch is dropped
            // and the method falls through to the image phase with no font queued, where
            // applyTemplate(null) then does nothing.
            if (textJsonResponse != null && textJsonResponse.getTextJson() != null && this.textJsonResponse.getTextJson().get(0) != null) {
                final TextStickerData stickerData = (TextStickerData)this.textJsonResponse.getTextJson().get(0);
                if (((TextStickerData)this.textJsonResponse.getTextJson().get(0)).getFontName() != null && !((TextStickerData)this.textJsonResponse.getTextJson().get(0)).getFontName().isEmpty()) {
                    // Only the part after the last slash is kept, so fonts/Title-Bold.TTF becomes
                    // Title-Bold.TTF with base name Title-Bold before the last dot; a name with no
                    // dot is its own base.
                    String s = stickerData.getFontName().substring(stickerData.getFontName().lastIndexOf("/") + 1);
                    final String substringAfter = UiUtils.substringAfter(1, s, ".");
                    String substring;
                    if (s.length() > 0 && s.contains(".")) {
                        substring = s.substring(0, s.lastIndexOf("."));
                    }
                    else {
                        substring = s;
                    }
                    String appendLowerCase = s;
                    // The lookup name is rebuilt by UiUtils.appendLowerCase from the base name
                    // plus a dot and the part substringAfter returns; if either part is null or
                    // empty the bare file name is used.
                    if (substringAfter != null) {
                        appendLowerCase = s;
                        if (!substringAfter.isEmpty()) {
                            appendLowerCase = s;
                            if (substring != null) {
                                appendLowerCase = s;
                                if (!substring.isEmpty()) {
                                    appendLowerCase = UiUtils.appendLowerCase(substringAfter, ViewHelpers.newBuilderTwoStrings(substring, "."));
                                }
                            }
                        }
                    }
                    final String fontName = stickerData.getFontName();
                    // Reuse the URL of an already known font with the same file name
                    for (final FontFamily fontFamily : list) {
                        final Iterator iterator = UiUtils.fontIterator(fontFamily);
                        while (iterator.hasNext()) {
                            final FontFile fontItem = (FontFile)iterator.next();
                            // A match points the sticker at the known font's URL and leaves the
                            // block with no font queued, so the image phase runs in this same
                            // call.
                            if (fontItem.getFontFile().equals(appendLowerCase)) {
                                final String fontUrl = fontItem.getFontUrl();
                                stickerData.setFontName(fontItem.getFontUrl());
                                break fontLookup;
                            }
                        }
                    }
                    // An unknown font is queued with URL AppConstants.fontUrl plus the lookup name
                    // and display name Text.
                    final FontFile obj = new FontFile();
                    obj.setFontUrl(AppConstants.fontUrl + appendLowerCase);
                    obj.setFontFile(appendLowerCase);
                    obj.setFontName("Text");
                    list2.add(obj);
                }
            }
            else {
                this.clearPendingState();
            }
        }
        // list2 holds at most one font here; entries sharing a file name are dropped before the
        // download starts.
        if (list2.size() > 0) {
            final FontConfigManager fontConfigManager = FontConfigManager.getInstance();
            final ArrayList<FontFile> uniqueFonts = new ArrayList<FontFile>();
            nextFont:
            for (final FontFile fontItem2 : list2) {
                final String fontFile = fontItem2.getFontFile();
                for (final FontFile fontItem3 : uniqueFonts) {
                    if (fontItem3 != null && fontItem3.getFontFile() != null && fontItem3.getFontFile().equals(fontFile)) {
                        continue nextFont;
                    }
                }
                uniqueFonts.add(fontItem2);
            }
            // This fragment is the ResultListener: onSuccess calls this method again and onError
            // abandons the pick.
            fontConfigManager.downloadFonts(uniqueFonts, this);
        }
        else {
            final MenuTemplate textJsonResponse2 = this.textJsonResponse;
            final ArrayList<String> pendingImageUrls = this.pendingImageUrls;
            // Image phase: the batch is rebuilt from scratch, counters zeroed before names are
            // gathered.
            pendingImageUrls.clear();
            this.totalImageCount = 0;
            this.failedImageCount = 0;
            this.loadedImageCount = 0;
            this.downloadedImageCount = 0;
            if (textJsonResponse2 != null) {
                if (textJsonResponse2.getTextJson() != null) {
                    final TextStickerData textStickerData = (TextStickerData)textJsonResponse2.getTextJson().get(0);
                    // Each non-empty image name of the first sticker is added; the same name in
                    // two fields is added and counted twice.
                    if (textStickerData != null && textStickerData.getTextureImage() != null && !textStickerData.getTextureImage().isEmpty()) {
                        pendingImageUrls.add(textStickerData.getTextureImage());
                    }
                    if (textStickerData != null && textStickerData.getBgImage() != null && !textStickerData.getBgImage().isEmpty()) {
                        pendingImageUrls.add(textStickerData.getBgImage());
                    }
                    if (textStickerData != null && textStickerData.getBgTextureImage() != null && !textStickerData.getBgTextureImage().isEmpty()) {
                        pendingImageUrls.add(textStickerData.getBgTextureImage());
                    }
                }
            }
            else {
                this.clearPendingState();
            }
            this.totalImageCount = pendingImageUrls.size();
            // With no images the template is applied at once; after a null template this call does
            // nothing, since applyTemplate rejects null.
            if (this.totalImageCount == 0) {
                this.applyTemplate(this.textJsonResponse);
                return;
            }
            for (final String s3 : pendingImageUrls) {
                if (this.fileStorage != null) {
                    // Spaces are encoded only in the URL: my tex.png is requested as resourceUrl
                    // plus my%20tex.png, while the local check uses textureFolder/my tex.png.
                    final String replace = (AppConstants.resourceUrl + s3).replace(" ", "%20");
                    FileCleaner.createFolder(this.textureFolder);
                    final boolean exists = FileCleaner.fileExists(this.textureFolder + "/" + s3);
                    final String folder = this.textureFolder;
                    // An image already on disk counts at once through downloadTextureImages(true);
                    // otherwise a download into textureFolder starts, with PageBinder receiving
                    // its completion along with the name.
                    if (exists) {
                        FileUtils.toFileUri(this.textureFolder + "/" + s3);
                        this.downloadTextureImages(true);
                    }
                    else {
                        final ImageRequest imageRequest = AssetReader.download(replace, folder, s3).build();
                        imageRequest.listener = new AppCallbacks(23);
                        imageRequest.start(new PageBinder(19, this, s3));
                    }
                }
            }
        }
    }
    
    /**
     * Applies only a template whose first text JSON entry is non-null, and only while the activity
     * is alive.
     */
    public final void applyTemplate(MenuTemplate textJson) {
        FragmentActivity activity = this.getActivity();
        if (AppUtils.isContextAlive(activity) && textJson != null && textJson.getTextJson() != null && textJson.getTextJson().get(0) != null) {
            if (this.parentCallback != null) {
                // parentCallback receives element 0 as the new text sticker.
                this.parentCallback.replaceTextSticker((TextStickerData) textJson.getTextJson().get(0));
            }
            if (AppUtils.isContextAlive(activity) && this.isAdded()) {
                // The TextEffectSheet is found by its class name tag; DialogManager.ratingShowing
                // is reset before it is dismissed.
                final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TextEffectSheet.class.getName());
                if (fragment != null && fragment instanceof TextEffectSheet) {
                    final TextEffectSheet sheet = (TextEffectSheet)fragment;
                    DialogManager.ratingShowing = false;
                    try {
                        if (sheet.isAdded()) {
                            // dismissAllowingStateLoss avoids the IllegalStateException a plain
                            // dismiss throws after the activity state is saved; any other failure
                            // is printed.
                            sheet.dismissAllowingStateLoss();
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * Requests page n of the catalog; without a session token it asks for one through
     * fetchTextEffectRequest, passing n along.
     */
    public final void loadPage(final Integer n) {
        final Activity context = null;
        final Boolean b = false;
        // A trailing load-more entry from the previous page is dropped before the new request.
        this.removeLoadMoreItem();
        if (this.progressIndicator != null) {
            this.progressIndicator.setVisibility(View.GONE);
        }
        final String sessionToken = AppSettings.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {
            final CatalogRequest catalogRequest = new CatalogRequest();
            catalogRequest.setPage(n);
            catalogRequest.setCatalogId(this.catalogId);
            Activity context2;
            // Page size is 45 items when the activity is alive and a tablet, and 20 in every other
            // case, a dead activity included.
            if (AppUtils.isContextAlive((Context)this.context) && AppUtils.isTablet((Context)this.context)) {
                context2 = this.context;
            }
            else {
                context2 = context;
            }
            int itemCount;
            if (context2 != null) {
                itemCount = 45;
            }
            else {
                itemCount = 20;
            }
            catalogRequest.setItemCount(itemCount);
            // The sub category id is a string resource parsed as an int, so a non-numeric value
            // throws NumberFormatException.
            catalogRequest.setSubCategoryId(Integer.parseInt(this.getString(R.string.text_effect_sub_cat_id)));
            catalogRequest.setLastSyncTime("0");
            int isCacheEnable;
            if (AppSettings.getInstance().isApiCachingEnabled()) {
                isCacheEnable = 1;
            }
            else {
                isCacheEnable = 0;
            }
            catalogRequest.setIsCacheEnable(isCacheEnable);
            final String json = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
            // The progress text shows only for page 1 into an empty list.
            if (n == 1 && this.items.size() == 0 && this.progressIndicator != null) {
                this.progressIndicator.setVisibility(View.VISIBLE);
            }
            if (this.adapter != null) {
                // isLastPage is reset to false before each request.
                this.adapter.isLastPage = b;
            }
            final HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer ".concat(sessionToken));
            final String apiUrl = AppConstants.CATALOG_CONTENT_URL;
            final ApiRequest apiRequest = new ApiRequest(apiUrl, json, DataResponse.class, hashMap, new TextEffectResponseListener(this, n), new TemplateListErrorListener(this, n));
            // The request is queued only while the activity is alive and the fragment added;
            // api_name and request_json go along as params next to the JSON body.
            if (AppUtils.isContextAlive((Context)this.context) && this.isAdded()) {
                apiRequest.addParam("api_name", apiUrl);
                apiRequest.addParam("request_json", json);
                // With API caching on, the cache duration is set to 86400000 ms, i.e. 24 hours;
                // with it off the cached entry for this key is invalidated so the network is asked
                // again.
                apiRequest.setShouldCache(true);
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    apiRequest.setCacheDuration(86400000L);
                }
                else {
                    ObjectHolder.getInstance((Context)this.context).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
                }
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
                ObjectHolder.getInstance((Context)this.context).addRequest(apiRequest);
            }
        }
        else {
            this.fetchTextEffectRequest(n);
        }
    }

    /**
     * Requests a session token with an empty JSON body and no headers; CatalogPageResponseListener
     * and TextEffectTokenErrorListener both get page n. Nothing is queued once the activity is
     * gone or the fragment detached.
     */
    public final void fetchTextEffectRequest(int n) {
        ApiRequest apiRequest = new ApiRequest(AppConstants.TOKEN_URL, "{}", SessionTokenResponse.class, null, new CatalogPageResponseListener(this, n), new TextEffectTokenErrorListener(this, n));
        if (AppUtils.isContextAlive(this.context) && this.isAdded()) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            ObjectHolder.getInstance(this.context).addRequest(apiRequest);
        }
    }

    /**
     * Token request for the text JSON path: SessionResponseListener gets jsonId and errors only
     * reach ErrorLogger. It is queued on the application context, checks only that the activity is
     * alive, not that the fragment is added, and any throwable is printed.
     */
    public final void fetchTextEffectDetailFallback(int jsonId) {
        try {
            ApiRequest apiRequest = new ApiRequest(AppConstants.TOKEN_URL, "{}", SessionTokenResponse.class, null, new SessionResponseListener(this, jsonId), new ErrorLogger());
            if (AppUtils.isContextAlive(this.context)) {
                apiRequest.setShouldCache(false);
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
                ObjectHolder.getInstance(this.context.getApplicationContext()).addRequest(apiRequest);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Removes the load-more placeholder item (json id -11) from the end of the list
    public final void removeLoadMoreItem() {
        // The -11 entry may be last or just before a final entry: for [A, B, -11] index 2 is
        // removed and position 2 notified; for [A, -11, X] index 1 is removed and position 1 (new
        // size 2 minus 1) notified. A null adapter or other error is caught and printed.
        try {
            if (this.items.size() > 0 && this.items.get(this.items.size() - 1) != null && this.items.get(this.items.size() - 1).getJsonId() != null && this.items.get(this.items.size() - 1).getJsonId() == -11) {
                this.items.remove(this.items.size() - 1);
                this.adapter.notifyItemRemoved(this.items.size());
            } else if (this.items.size() > 1 && this.items.get(this.items.size() - 2) != null && this.items.get(this.items.size() - 2).getJsonId() != null && this.items.get(this.items.size() - 2).getJsonId() == -11) {
                this.items.remove(this.items.size() - 2);
                this.adapter.notifyItemRemoved(this.items.size() - 1);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Hides the progress text, then removes the last item when CrashReporter.getFromEnd(1, items)
     * returns null, notifying its old position (the new size); failures are caught and printed.
     */
    public final void removeProgressItem() {
        if (this.progressIndicator != null) {
            this.progressIndicator.setVisibility(View.GONE);
        }
        if (this.items.size() > 0 && CrashReporter.getFromEnd(1, this.items) == null) {
            try {
                this.items.remove(this.items.size() - 1);
                this.adapter.notifyItemRemoved(this.items.size());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    /**
     * Counts one image now on disk; a false argument is ignored. Only the call that brings
     * downloadedImageCount to totalImageCount goes on: with 2 images the first call leaves the
     * count at 1 and the second, reaching 2, continues.
     */
    public final void downloadTextureImages(final boolean b) {
        if (b) {
            final int downloadedImageCount = this.downloadedImageCount + 1;
            this.downloadedImageCount = downloadedImageCount;
            if (this.totalImageCount == downloadedImageCount) {
                if (this.textJsonResponse != null) {
                    if (this.textJsonResponse.getTextJson() != null) {
                        // Every sticker, not only the first, has each non-empty image name
                        // replaced by the file URI of textureFolder/name, so wood.png becomes the
                        // URI of textureFolder/wood.png.
                        for (final TextStickerData textStickerData : this.textJsonResponse.getTextJson()) {
                            if (textStickerData.getTextureImage() != null && !textStickerData.getTextureImage().isEmpty()) {
                                final String textureImage = textStickerData.getTextureImage();
                                textStickerData.setTextureImage(FileUtils.toFileUri(this.textureFolder + "/" + textureImage));
                            }
                            if (textStickerData.getBgImage() != null && !textStickerData.getBgImage().equals("")) {
                                final String bgImage = textStickerData.getBgImage();
                                textStickerData.setBgImage(FileUtils.toFileUri(this.textureFolder + "/" + bgImage));
                            }
                            if (textStickerData.getBgTextureImage() != null && !textStickerData.getBgTextureImage().equals("")) {
                                final String bgTextureImage = textStickerData.getBgTextureImage();
                                textStickerData.setBgTextureImage(FileUtils.toFileUri(this.textureFolder + "/" + bgTextureImage));
                            }
                        }
                    }
                    final MenuTemplate textJsonResponse = this.textJsonResponse;
                    final ArrayList<String> pendingImageUrls = this.pendingImageUrls;
                    // The batch is rebuilt from the first sticker's now-local URIs with all
                    // counters zeroed, so onImageDownloaded counts this second pass from zero.
                    pendingImageUrls.clear();
                    this.totalImageCount = 0;
                    this.failedImageCount = 0;
                    this.loadedImageCount = 0;
                    this.downloadedImageCount = 0;
                    if (textJsonResponse != null) {
                        if (textJsonResponse.getTextJson() != null) {
                            final TextStickerData textStickerData2 = (TextStickerData)textJsonResponse.getTextJson().get(0);
                            if (textStickerData2 != null && textStickerData2.getTextureImage() != null && !textStickerData2.getTextureImage().isEmpty()) {
                                pendingImageUrls.add(textStickerData2.getTextureImage());
                            }
                            if (textStickerData2 != null && textStickerData2.getBgImage() != null && !textStickerData2.getBgImage().isEmpty()) {
                                pendingImageUrls.add(textStickerData2.getBgImage());
                            }
                            if (textStickerData2 != null && textStickerData2.getBgTextureImage() != null && !textStickerData2.getBgTextureImage().isEmpty()) {
                                pendingImageUrls.add(textStickerData2.getBgTextureImage());
                            }
                        }
                    }
                    this.totalImageCount = pendingImageUrls.size();
                    // No images means the template is applied straight away.
                    if (this.totalImageCount == 0) {
                        this.applyTemplate(this.textJsonResponse);
                        return;
                    }
                    for (final String s : pendingImageUrls) {
                        // imageLoader is recreated if absent; each URI loads with IMMEDIATE
                        // priority, results going to ZoomTargetListener and TypedBitmapCallback.
                        if (this.imageLoader == null) {
                            this.imageLoader = new ImageLoader(this.context);
                        }
                        this.imageLoader.loadImage(s, new ZoomTargetListener(this, 24), new TypedBitmapCallback(this, 9), LoadPriority.IMMEDIATE);
                    }
                }
                else {
                    // Without a template the batch is dropped instead.
                    this.clearPendingState();
                }
            }
        }
    }

    /**
     * Starts a new pick: the image batch of the previous pick (pending URLs and its counters) is
     * dropped, so the counts of the new text effect start from zero.
     */
    public final void prepareLoad() {
        // The items list is left as is; only the image batch is reset.
        this.pendingImageUrls.clear();
        this.totalImageCount = 0;
        this.loadedImageCount = 0;
        this.downloadedImageCount = 0;
        this.failedImageCount = 0;
    }

    /**
     * Abandons the pick in progress after an error or a missing text JSON: the image batch is
     * dropped and the list's progress text is hidden.
     */
    public final void clearPendingState() {
        prepareLoad();
        // progressIndicator is null after onDestroyView, in which case only the reset happens.
        if (this.progressIndicator != null) {
            this.progressIndicator.setVisibility(View.GONE);
        }
    }
}
