/*
 * Shows one sticker catalog as a paged grid and routes taps either to a paywall or to the hosting
 * StickerBottomSheet. onCreate reads the catalog id, the free flag and the sticker type from the
 * arguments. onViewCreated builds the grid and adapter and calls fetchPage(1). fetchPage sends a
 * Volley request authorised by the stored session token, or goes to requestCatalog when no token
 * is stored; onLoadMore asks for later pages. Views are dropped in onDestroyView, and the
 * activity, stores, items and pending runnable in release.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;

public class StickerCatalogFragment extends BaseFragment2 implements ItemSelectionListener, OnLoadMoreListener {


    public static final int DEFAULT_INDEX = 0;
    /**
     * Untyped list read back as BackgroundItem. It is handed to the adapter's constructor, and
     * every removal in this class is followed by notifyItemRemoved with the removed index.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Holds the tapped item's image id as a string, because that is the form compared against the
     * free-id array from AppSettings.
     */
    public String selectedImgId = "";
    public String selectedName = "";
    public int catalogId;
    public boolean isFree = false;
    /**
     * Replaced in onCreate by the "logo_sticker_type" argument, which Bundle.getInt turns into 0
     * when the key is missing.
     */
    public int logoStickerType = 1;
    /**
     * Latch that lets onItemClick(int, String) act only once; nothing in this class sets it back
     * to false.
     */
    public boolean itemClicked;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    /**
     * Catalog ids unlocked without purchase. onResume compares catalogId against this list, which
     * stays null when favoriteStore was null in onViewCreated.
     */
    public ArrayList freeCatalogIds;
    public int sourceType = 0;
    public RecyclerView recyclerView;
    public StickerAdapter adapter;
    /**
     * Created in onCreate on the calling thread's looper. onItemClick posts loadRunnable on it,
     * and release cancels that post.
     */
    public Handler handler;
    public LoadMoreRunnable loadRunnable;
    public TextView progressIndicator;
    public ImageView bottomTopImage;
    /** Largest bottom system-bar inset seen so far (MultiEventListener kind 8 pads the list by it). */
    public int bottomInset;
    public ContentResolverHolder dataStore;
    /**
     * Built in onCreate from activity. In this class it only serves as a non-null gate in
     * onViewCreated and onResume.
     */
    public CatalogCache favoriteStore;
    public Activity activity;

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Handles a tap on a sticker. It records the name and id, then either opens the paywall for a
     * locked item, or for an allowed one has the sheet host refresh (ad-free users) or show an
     * interstitial.
     */
    @Override
    public void onItemClick(int position, String imgName) {
        if (!itemClicked) {
            itemClicked = true;
            // The runnable fires 500 ms after the first tap unless release removes it first.
            if (handler != null && loadRunnable != null) {
                handler.postDelayed(loadRunnable, 500);
            }
            selectedName = imgName;
            // position must be a valid index into items, and that element must be a
            // BackgroundItem, or this throws before any routing happens.
            selectedImgId = String.valueOf(((BackgroundItem) items.get(position)).getImgId());
            boolean isAllowed = false;
            // In a paid catalog an item is allowed only if its id string appears in the
            // AppSettings free-id array; a null or empty array leaves every item locked.
            if (!isFree) {
                String[] freeIds = AppSettings.getInstance().getStickerFreeIds();
                if (freeIds != null && freeIds.length > 0) {
                    ArrayList freeIdList = new ArrayList();
                    Collections.addAll(freeIdList, freeIds);
                    if (freeIdList.size() > 0) {
                        isAllowed = freeIdList.contains(selectedImgId);
                    }
                }
                if (!isAllowed) {
                    // Locked path: reaches the sheet through the parent fragment and uses the
                    // pager's primary page, which must itself be a StickerCatalogFragment, to get
                    // the activity the paywall is shown from.
                    StickerBottomSheet fragment = (StickerBottomSheet) getParentFragment();
                    if (fragment != null) {
                        try {
                            HostTabPagerAdapter pagerAdapter = fragment.pagerAdapter;
                            if (pagerAdapter != null) {

                                Fragment currentFragment = pagerAdapter.primaryItem;
                                if (currentFragment != null && currentFragment instanceof StickerCatalogFragment) {
                                    StickerCatalogFragment catalogFragment = (StickerCatalogFragment) currentFragment;
                                    int i1 = fragment.logoStickerType;
                                    FragmentActivity activityC = catalogFragment.getActivity();
                                    if (AppUtils.isContextAlive(activityC)) {
                                        Bundle bundle = new Bundle();
                                        String str = "";
                                        // Sticker type 1 maps to "sticker", 2 to "shape" and 3 to
                                        // "text_art"; any other value sends an empty "come_from".
                                        switch (i1) {
                                            case 1:
                                                str = "sticker";
                                                break;
                                            case 2:
                                                str = "shape";
                                                break;
                                            case 3:
                                                str = "text_art";
                                                break;
                                        }
                                        bundle.putString("come_from", str);
                                        PaywallManager.getInstance().showStartupPaywall(activityC, bundle);
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    // Every locked path returns here or above, including after a caught error, so
                    // a locked item never reaches the unlock branch below.
                    return;
                }
            }
            // Unlock path: the sheet is looked up by its class-name tag, and the sheet itself is
            // passed to the interstitial call.
            try {
                FragmentActivity activityA = getActivity();
                if (AppUtils.isContextAlive(activityA) && isAdded()) {
                    FragmentManager fragmentManager = activityA.getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag(StickerBottomSheet.class.getName());
                    if (fragment != null && fragment instanceof StickerBottomSheet) {
                        StickerBottomSheet sheetHost = (StickerBottomSheet) fragment;
                        if (AppSettings.getInstance().isPurchaseAdFree()) {
                            sheetHost.notifyFragmentRefresh();
                        } else {
                            FragmentActivity activityE = sheetHost.getActivity();
                            if (AppUtils.isContextAlive(activityE)) {
                                AdManager.getInstance().showInterstitialAd(activityE, sheetHost, AdTrigger.INSIDE_EDITOR, false);
                            }
                        }
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    @Override
    public void onReset2() {
    }

    @Override
    public void onItemClick(int position, Object item) {
    }

    /**
     * Handles a finished page. It first drops a null last entry and the loading placeholder. A
     * first page that leaves the list empty ends in updateEmptyState, which shows errorView. When
     * more pages exist, it clears the adapter's showFlag and posts LoadMoreRunnable kind 2 on the
     * list so that it runs on a later turn of the UI thread.
     */
    public static void onPageLoaded(StickerCatalogFragment fragment, int page, boolean hasNextPage) {
        fragment.removeTrailingItem();
        fragment.removeProgressItem();
        if (page == 1) {
            ArrayList list = fragment.items;
            if (list == null || list.size() == 0) {
                ArrayList newItems = new ArrayList<>();
                if (newItems.size() > 0) {
                    list.addAll(newItems);
                    StickerAdapter stickerAdapter = fragment.adapter;
                    stickerAdapter.notifyItemInserted(stickerAdapter.items.size());
                } else {
                    fragment.updateEmptyState();
                }
            }
        }
        if (hasNextPage) {
            View list = fragment.recyclerView;
            if (list != null) {
                StickerAdapter stickerAdapter = fragment.adapter;
                if (stickerAdapter != null) {
                    stickerAdapter.showFlag = Boolean.FALSE;
                    list.post(new LoadMoreRunnable(fragment, 2));
                }
            }
        }
    }

    @Override
    public void onItemChecked(int checkedCount, Boolean allChecked) {
    }

    /**
     * Reads baseActivity after super.onAttach. onCreate passes this activity to CatalogCache and
     * ContentResolverHolder, so it has to be set before then.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    /**
     * Only tablets change: the grid goes to 6 columns in landscape and 5 in portrait. The adapter
     * then recomputes its item size and rebinds everything. Phones keep the 4 columns set in
     * onViewCreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (AppUtils.isTablet(activity)) {
                if (recyclerView != null) {
                    if (recyclerView.getLayoutManager() != null) {
                        GridLayoutManager layoutManager = null;
                        int orientation = getResources().getConfiguration().orientation;
                        switch (orientation) {
                            case Configuration.ORIENTATION_LANDSCAPE:
                                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                                    layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                                    layoutManager.setSpanCount(6);
                                }
                                break;
                            case Configuration.ORIENTATION_PORTRAIT:
                                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                                    layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                                    layoutManager.setSpanCount(5);
                                }
                                break;
                        }
                        if (adapter != null) {
                            adapter.updateItemSize();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing arguments leave catalogId at 0 and isFree false, or the field defaults when there is
     * no Bundle at all. loadRunnable kind 3 is the one onItemClick posts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoriteStore = new CatalogCache(activity);
        dataStore = new ContentResolverHolder(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            catalogId = arguments.getInt("catalog_id");
            isFree = arguments.getBoolean("is_free");
            logoStickerType = arguments.getInt("logo_sticker_type");
        }
        handler = new Handler();
        loadRunnable = new LoadMoreRunnable(this, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_sticker_list_new, container, false);
        recyclerView = view.findViewById(R.id.listAllBg);
        bottomTopImage = view.findViewById(R.id.imgBottomTop);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        TextView tvLabel = view.findViewById(R.id.labelError);
        tvLabel.setText(getString(R.string.err_error_list));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The insets listener is installed only on API levels above R.
        if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            View rootView1 = view.findViewById(R.id.rootView);
            if (rootView1 != null) {
                MultiEventListener insetsListener = new MultiEventListener(this, 8);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView1, insetsListener);
            }
        }
        // Takes the sheet's cachedItems when that list is non-empty; every other case gets a fresh
        // empty list, so onResume has a list to check.
        if (favoriteStore != null) {
            FragmentActivity fragmentA = getActivity();
            if (AppUtils.isContextAlive(fragmentA) && isAdded()) {
                FragmentManager fragmentManager = fragmentA.getSupportFragmentManager();
                Fragment sheetFragment = fragmentManager.findFragmentByTag(StickerBottomSheet.class.getName());
                if (sheetFragment != null && sheetFragment instanceof StickerBottomSheet) {
                    StickerBottomSheet stickerBottomSheet = (StickerBottomSheet) sheetFragment;
                    ArrayList cachedIds = stickerBottomSheet.cachedItems;
                    if (cachedIds != null && cachedIds.size() > 0) {
                        freeCatalogIds = cachedIds;
                    } else {
                        freeCatalogIds = new ArrayList<>();
                    }
                } else {
                    freeCatalogIds = new ArrayList<>();
                }
            } else {
                freeCatalogIds = new ArrayList<>();
            }
        }
        if (bottomTopImage != null) {
            bottomTopImage.setOnClickListener(new PageClickListener(this, 0));
        }
        errorView.setOnClickListener(new PageClickListener(this, 1));
        // Column count: 4 on phones, and on tablets 6 in landscape and 5 in portrait. An
        // orientation that is neither leaves layoutManager null, and no layout manager is set.
        if (recyclerView != null) {
            Activity hostActivity = activity;
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                GridLayoutManager layoutManager = null;
                if (AppUtils.isTablet(hostActivity)) {
                    int orientation = getResources().getConfiguration().orientation;
                    switch (orientation) {
                        case Configuration.ORIENTATION_LANDSCAPE:
                            layoutManager = new GridLayoutManager(hostActivity, 6);
                            break;
                        case Configuration.ORIENTATION_PORTRAIT:
                            layoutManager = new GridLayoutManager(hostActivity, 5);
                            break;
                    }
                } else {
                    layoutManager = new GridLayoutManager(hostActivity, 4);
                }
                if (layoutManager != null) {
                    recyclerView.setLayoutManager(layoutManager);
                }
                ImageLoader glideLoader = new ImageLoader(hostActivity.getApplicationContext(), ContextCompat.getDrawable(hostActivity, R.drawable.ob_glide_app_img_loader_trans));
                adapter = new StickerAdapter(hostActivity, recyclerView, glideLoader, items, 1);
                // unlockAll mirrors isFree here, and onResume keeps it in sync. The fragment also
                // serves as the adapter's image loader and cache manager.
                adapter.unlockAll = isFree;
                adapter.imageLoader = this;
                recyclerView.setAdapter(adapter);
                adapter.helper = new ListenerDispatcher(this, 17);
                adapter.cacheManager = this;
            }
        }
        // items outlives the view, so it is emptied before page 1 is requested; otherwise old
        // entries would sit in front of the new page.
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fetchPage(1);
    }

    /**
     * Recomputes the unlock state: the catalog is free if it already was, if the user bought
     * ad-free, or if catalogId is in freeCatalogIds. Once isFree is true this never sets it back
     * to false. A change is written into the arguments as "is_free", and the adapter is rebound.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isFreeNow = false;
        int currentCatalogId = catalogId;
        if (isFree || AppSettings.getInstance().isPurchaseAdFree()) {
            isFreeNow = true;
        } else {
            if (favoriteStore != null) {
                if (freeCatalogIds != null && freeCatalogIds.size() > 0) {
                    // catalogId autoboxes to Integer, so contains only matches if the list holds
                    // Integer ids.
                    isFreeNow = freeCatalogIds.contains(currentCatalogId);
                }
            }
        }
        if (isFreeNow != isFree) {
            isFree = isFreeNow;
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putBoolean("is_free", isFree);
            }
            if (adapter != null) {
                adapter.unlockAll = isFree;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release runs from both onDestroy and onDetach. Each step is guarded, so the second call
        // only clears an already empty list.
        release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        release();
    }

    /**
     * Drops the activity and both stores, empties items, and cancels the pending loadRunnable
     * before nulling handler and runnable together.
     */
    public final void release() {
        if (activity != null) {
            activity = null;
        }
        if (favoriteStore != null) {
            favoriteStore = null;
        }
        if (dataStore != null) {
            dataStore = null;
        }
        if (items != null) {
            items.clear();
        }
        if (handler != null && loadRunnable != null) {
            handler.removeCallbacks(loadRunnable);
            handler = null;
            loadRunnable = null;
        }
    }

    /**
     * Drops the view-bound references only. items, handler and the stores live on until release.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.imageLoader = null;
            adapter = null;
        }
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if (errorView != null) {
            errorView.removeAllViews();
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
    }

    /**
     * Used when no session token is stored: posts an uncached request with an empty JSON body to
     * the session token URL, carrying page into its response listener. The retry policy uses the
     * AppConstants timeout, one retry and a backoff multiplier of 1. Nothing is sent unless the
     * activity is alive and the fragment is added.
     */
    public final void requestCatalog(int page) {
        String tokenUrl = AppConstants.SESSION_TOKEN_URL;
        SessionResponseListener responseListener = new SessionResponseListener(this, page);
        StickerCatalogSessionErrorListener errorListener = new StickerCatalogSessionErrorListener(this);
        Request request = new ApiRequest(tokenUrl, "{}", SessionTokenResponse.class, null, responseListener, errorListener);
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(request);
        }
    }

    /**
     * Requests one page of 40 items for catalogId. The request is sent only if the activity is
     * alive and the fragment is added. The response goes to StickerCatalogPageListener and a
     * failure to StickerCatalogPageErrorListener, both told the page.
     */
    public final void fetchPage(Integer page) {
        removeProgressItem();
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        String catalogUrl = AppConstants.CATALOG_URL;
        String sessionToken = AppSettings.getInstance().getSessionToken();
        // An empty or missing token sends the call to requestCatalog and skips the rest.
        if (sessionToken == null || sessionToken.length() == 0) {
            requestCatalog(page);
            return;
        }
        CatalogRequest catalogRequest = new CatalogRequest();
        catalogRequest.setPage(page);
        catalogRequest.setItemCount(40);
        catalogRequest.setCatalogId(catalogId);
        catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
        String requestJson = new Gson().toJson(catalogRequest, CatalogRequest.class);
        // The progress text appears only while loading the first page into an empty list.
        if (page == 1) {
            if (items.size() == 0) {
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
        if (adapter != null) {
            adapter.hideFlag = Boolean.FALSE;
        }
        HashMap headers = new HashMap<>();
        // The token goes into a bearer Authorization header. The same JSON is also added as the
        // "api_name" and "request_json" params.
        headers.put("Authorization", "Bearer " + sessionToken);
        StickerCatalogPageListener responseListener = new StickerCatalogPageListener(this, page);
        StickerCatalogPageErrorListener errorListener = new StickerCatalogPageErrorListener(this, page);
        ApiRequest apiRequest = new ApiRequest(catalogUrl, requestJson, StickerResponse.class, headers, responseListener, errorListener);
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            apiRequest.addParam("api_name", catalogUrl);
            apiRequest.addParam("request_json", requestJson);
            apiRequest.setShouldCache(true);
            // With API caching on, the response is kept for 1000 × 60 × 60 × 24 = 86,400,000 ms,
            // one day. With caching off, the entry under this request's cache key is soft-expired
            // (fullExpire false), so Volley refreshes it from the network.
            if (AppSettings.getInstance().isApiCachingEnabled()) {
                apiRequest.setCacheDuration((long) 1000 * 60 * 60 * 24);
            } else {
                ObjectHolder.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
            }
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT.intValue(), 1, 1.0f));
            ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(apiRequest);
        }
    }

    /**
     * Always posts LoadMoreRunnable kind 0 when the list exists. A true status loads the page
     * numbered startIndex; a false one posts kind 1 instead.
     */
    @Override
    public void onLoadMore(int startIndex, Boolean status) {
        if (recyclerView != null) {
            recyclerView.post(new LoadMoreRunnable(this, 0));
        }
        if (status) {
            fetchPage(startIndex);
        } else {
            if (recyclerView != null) {
                recyclerView.post(new LoadMoreRunnable(this, 1));
            }
        }
    }

    /**
     * Reports the selected name, then dismisses the sheet. A null or blank name does nothing. The
     * second argument is true only when the parent is a StickerBottomSheet whose replaceSticker is
     * set.
     */
    public final void notifySelected() {
        FragmentActivity fragmentActivity = getActivity();
        if (AppUtils.isContextAlive(fragmentActivity)) {
            String name = selectedName;
            if (name != null && !name.trim().isEmpty()) {
                String stateName = selectedName;
                BaseFragment2 fragment = callback;
                // callback is cast to StateListener without a check, so it must implement that
                // interface.
                if (fragment != null) {
                    ((StateListener) fragment).onStateChanged(stateName, getParentFragment() instanceof StickerBottomSheet && ((StickerBottomSheet) getParentFragment()).replaceSticker);
                }
                if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    Fragment sheetFragment = fragmentManager.findFragmentByTag(StickerBottomSheet.class.getName());
                    if (sheetFragment != null && sheetFragment instanceof StickerBottomSheet) {
                        StickerBottomSheet sheet = (StickerBottomSheet) sheetFragment;
                        sheet.dismissSheet();
                    }
                }
            }
        }
    }

    public BaseFragment2 callback;

    /**
     * Shows message as a two-line snackbar using the sheet's cancelButton and anchorView. It only
     * does so while this page has the user-visible hint, its list still exists, and the sheet is
     * found by its class-name tag.
     */
    public final void showMessage(String message) {
        FragmentActivity fragmentActivity = getActivity();
        if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
            if (getUserVisibleHint()) {
                if (recyclerView != null) {
                    if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
                        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                        Fragment sheetFragment = fragmentManager.findFragmentByTag(StickerBottomSheet.class.getName());
                        if (sheetFragment != null) {
                            if (sheetFragment instanceof StickerBottomSheet) {
                                StickerBottomSheet sheet = (StickerBottomSheet) sheetFragment;
                                Activity sheetActivity = sheet.getActivity();
                                View cancelButton = sheet.cancelButton;
                                View anchorView = sheet.anchorView;
                                AppUtils.showSnackbarTwoLines(sheetActivity, cancelButton, anchorView, message);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when any of the three views is null, for example after onDestroyView. A
     * non-empty list hides all three; an empty one shows only errorView.
     */
    public final void updateEmptyState() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            if (items != null && items.size() != 0) {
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

    // Removes the loading placeholder item (image id -11) from the end of the list.
    public final void removeProgressItem() {
        // Checks the last slot and then the one before it. Example: with 5 items and the
        // placeholder at index 3, remove(3) leaves size 4 and notifyItemRemoved(3) reports the old
        // index. A wrong element type or a null adapter throws, and the error is caught and
        // logged.
        try {
            if (items.size() > 0 && items.get(items.size() - 1) != null && ((BackgroundItem) items.get(items.size() - 1)).getImgId() != null
                    && ((BackgroundItem) items.get(items.size() - 1)).getImgId() == -11) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && ((BackgroundItem) items.get(items.size() - 2)).getImgId() != null
                    && ((BackgroundItem) items.get(items.size() - 2)).getImgId() == -11) {
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hides the progress text, then removes the last element when CrashReporter.getFromEnd(1,
     * items) returns null. The new size equals the removed index, so that is what gets notified.
     */
    public final void removeTrailingItem() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (items.size() > 0) {
            Object lastItem = CrashReporter.getFromEnd(1, items);
            if (lastItem == null) {
                try {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
