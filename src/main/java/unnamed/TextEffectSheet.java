/*
 * Bottom sheet that loads text theme catalogs and shows each as a tab. onAttach stores the
 * context, reads the sub-category id and creates the pager adapter; onCreate builds the image
 * loader and catalog cache from that context. onViewCreated wires the clicks and calls
 * fetchThemes. When there is no session token, fetchThemes calls fetchSettings instead.
 * populateTabs rebuilds the pages from catalogs, and the two update methods switch between the
 * error and empty views based on catalogs. onDestroyView drops view references, and both onDestroy
 * and onDetach run clearReferences.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Bottom sheet showing text theme catalogs as tabs. Each tab is a TextEffectListFragment given
 * "catalog_id" and "is_free". Catalogs come from fetchThemes, which needs a session token first.
 */
public class TextEffectSheet extends BaseBottomSheetFragment implements View.OnClickListener, ItemSelectionListener {
    /**
     * Zero serves as the starting loop index, the style passed to setStyle, and View.VISIBLE in
     * setVisibility calls, which is also 0.
     */
    public static final int DEFAULT_VALUE = 0;
    public Context context;
    public CatalogCache favoriteStore;
    public EditorFragment editor;
    public TabLayout tabLayout;
    public TextView cancelButton;
    public MM_MyViewPager viewPager;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;
    public TextEffectPagerAdapter pagerAdapter;
    public ImageLoader prefs;
    public TextView progressIndicator;
    public TextView titleView;
    public LinearLayout anchor;
    public View rootView;
    /**
     * CategoryItem entries that populateTabs turns into pages. Its size decides which of the error
     * and empty views show, and whether onViewCreated asks for the loader.
     */
    public final ArrayList catalogs = new ArrayList<>();
    /**
     * Refilled from CatalogCache on each populateTabs call. It holds the ids that unlock a paid
     * catalog.
     */
    public final ArrayList freeCatalogIds = new ArrayList<>();
    /**
     * Replaced in onAttach by the value parsed from a string resource, and sent in every catalog
     * request.
     */
    public int subCategoryId = DEFAULT_VALUE;
    public int pendingCount = 0;
    /**
     * Kept so the previous handler can be removed before a new one is added, which stops listeners
     * from piling up over repeated rebuilds.
     */
    private ScreenPageChangeHandler pageChangeHandler;

    /**
     * Works in three stages, and any exception is printed and ends the call. First it clears the
     * tabs, pager and adapter lists. Then it reloads freeCatalogIds from the cache. Finally it
     * adds one list fragment per catalog and attaches the adapter and listeners again.
     */
    public static void populateTabs(TextEffectSheet fragment) {
        fragment.getClass();
        Throwable e;
        try {
            TextEffectPagerAdapter adapter = fragment.pagerAdapter;
            TextEffectSheet frag = adapter.host;
            frag.tabLayout.removeAllTabs();
            frag.viewPager.removeAllViews();
            adapter.fragments.clear();
            adapter.titles.clear();
            adapter.pageIds.clear();
            // The adapter is detached while its lists are rebuilt, and set again only after every
            // page has been added.
            frag.viewPager.setAdapter(null);
        } catch (Throwable th) {
            e = th;
            e.printStackTrace();
            return;
        }
        ArrayList buildComponentList = fragment.freeCatalogIds;
        int i = DEFAULT_VALUE;
        try {
            buildComponentList.clear();
            ArrayList loadedIds;
            CatalogCache downloadsStorage = fragment.favoriteStore;
            if (downloadsStorage != null) {
                downloadsStorage.getClass();
                // The ids are copied into a new list. With no cache, the list is empty.
                ArrayList<Integer> detail2 = CatalogCache.getCatalogIds();
                loadedIds = new ArrayList<>(detail2);
            } else {
                loadedIds = new ArrayList();
            }
            buildComponentList.addAll(loadedIds);
        } catch (Throwable th2) {
            e = th2;
            e.printStackTrace();
            return;
        }
        while (true) {
            ArrayList arrayList = fragment.catalogs;
            try {
                // Once every catalog has a page, the adapter goes back onto the pager and the tabs
                // are rebuilt from it.
                if (i >= arrayList.size()) {
                    fragment.viewPager.setAdapter(fragment.pagerAdapter);
                    fragment.viewPager.removeOnPageChangeListener(fragment.pageChangeHandler);
                    fragment.pageChangeHandler = new ScreenPageChangeHandler(fragment, 13);
                    fragment.viewPager.addOnPageChangeListener(fragment.pageChangeHandler);
                    TabLayout tabLayout = fragment.tabLayout;
                    if (tabLayout != null) {
                        // Tab listeners are cleared before setupWithViewPager, so only the
                        // listener added next stays attached.
                        tabLayout.clearOnTabSelectedListeners();
                        tabLayout.setupWithViewPager(fragment.viewPager);
                        fragment.tabLayout.addOnTabSelectedListener(new TextEffectTabSelectionListener(fragment));
                        return;
                    }
                    return;
                }
                TextEffectListFragment listFragment = new TextEffectListFragment();
                listFragment.parentCallback = fragment.editor;
                int subCategoryId = ((CategoryItem) arrayList.get(i)).getCatalogId().intValue();
                String catalogName = ((CategoryItem) arrayList.get(i)).getName();
                boolean groupId;
                boolean url = ((CategoryItem) arrayList.get(i)).getIsFree() == 1;
                Bundle args = new Bundle();
                args.putInt("catalog_id", subCategoryId);
                // A catalog is unlocked if it is free, if the user bought ad-free, or if its id is
                // stored. For example, locked catalog 12 with no purchase is unlocked when the
                // stored ids are [5, 12] and stays locked with [5].
                if (url || AppSettings.getInstance().isPurchaseAdFree()) {
                    groupId = true;
                } else {
                    // With no stored free catalogs, locked catalogs stay locked
                    groupId = buildComponentList.size() > 0 ? buildComponentList.contains(Integer.valueOf(subCategoryId)) : false;
                }
                args.putBoolean("is_free", groupId);
                listFragment.setArguments(args);
                TextEffectPagerAdapter pagerAdapter = fragment.pagerAdapter;
                String title = ((CategoryItem) arrayList.get(i)).getName();
                int catalogId = ((CategoryItem) arrayList.get(i)).getCatalogId().intValue();
                // The three lists grow together, so one index gives the same page's fragment,
                // title and catalog id.
                pagerAdapter.fragments.add(listFragment);
                pagerAdapter.titles.add(title);
                pagerAdapter.pageIds.add(Integer.valueOf(catalogId));
                i++;
            } catch (Throwable e3) {
                e = e3;
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * With no catalogs, only the error view shows. In every case the empty view and the error
     * progress bar are hidden.
     */
    public static void updateErrorView(TextEffectSheet frag) {
        if (frag.catalogs == null || frag.catalogs.size() == 0) {
            frag.errorView.setVisibility(DEFAULT_VALUE);
            frag.emptyView.setVisibility(View.GONE);
            frag.errorProgress.setVisibility(View.GONE);
            return;
        }
        frag.errorView.setVisibility(View.GONE);
        frag.emptyView.setVisibility(View.GONE);
        frag.errorProgress.setVisibility(View.GONE);
    }

    /**
     * Like updateErrorView, but it shows the empty view instead and leaves the progress bar as it
     * is.
     */
    public static void updateEmptyView(TextEffectSheet frag) {
        if (frag.catalogs == null || frag.catalogs.size() == 0) {
            frag.emptyView.setVisibility(DEFAULT_VALUE);
            frag.errorView.setVisibility(View.GONE);
        } else {
            frag.emptyView.setVisibility(View.GONE);
            frag.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReset2() {
    }

    /**
     * Called from both onDestroy and onDetach, so a second call must do nothing harmful. Also
     * clears the shared DialogManager.ratingShowing flag.
     */
    public final void clearReferences() {
        DialogManager.ratingShowing = false;
        if (this.context != null) {
            this.context = null;
        }
        if (this.prefs != null) {
            this.prefs = null;
        }
        if (this.favoriteStore != null) {
            this.favoriteStore = null;
        }
        // The list is final, so it is emptied in place rather than nulled.
        ArrayList arrayList = this.catalogs;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    /**
     * Asks the settings URL for a session token, sending an empty JSON body. The request is built
     * first but queued only while the context is alive and the fragment is added. It is not cached
     * and is retried at most once with the configured timeout and a backoff multiplier of 1.0.
     */
    public final void fetchSettings() {
        String SETTING_PUBLIC = AppConstants.settingsUrl;
        ApiRequest apiRequest2 = new ApiRequest(SETTING_PUBLIC, "{}", SessionTokenResponse.class, null, new SessionResponseListener(this), new SessionErrorListener(this));
        if (!AppUtils.isContextAlive(this.context) || !isAdded()) {
            return;
        }
        apiRequest2.setShouldCache(false);
        apiRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0f));
        ObjectHolder.getInstance(this.context.getApplicationContext()).addRequest(apiRequest2);
    }

    /**
     * When no session token is stored, it requests one through fetchSettings and returns without
     * asking for catalogs. Otherwise it posts a CatalogRequest serialised by Gson, with a bearer
     * token, to the categories URL.
     */
    public final void fetchThemes(Boolean showLoader) {
        String CATEGORIES = AppConstants.categoriesUrl;
        CatalogRequest catalogRequest = new CatalogRequest();
        catalogRequest.setSubCategoryId(this.subCategoryId);
        catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
        String prefsToken = AppSettings.getInstance().getSessionToken();
        if (prefsToken == null || prefsToken.length() == 0) {
            fetchSettings();
            return;
        }
        String Category_Development = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);
        // The loader is shown only on request; onViewCreated asks for it when no catalogs are held
        // yet.
        if (showLoader && this.progressIndicator != null) {
            this.progressIndicator.setVisibility(DEFAULT_VALUE);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer ".concat(prefsToken));
        ApiRequest apiRequest2 = new ApiRequest(CATEGORIES, Category_Development, CategoryResponse.class, hashMap, new CategoryResponseListener(this), new CategoryErrorListener(this, showLoader));
        if (!AppUtils.isContextAlive(this.context) || !isAdded()) {
            return;
        }
        apiRequest2.addParam("api_name", CATEGORIES);
        apiRequest2.addParam("request_json", Category_Development);
        apiRequest2.setShouldCache(true);
        // With API caching on, responses are kept for 86400000 ms, which is 24 hours. With it off,
        // the cached entry for this request's key is invalidated with fullExpire false, so Volley
        // treats it as needing a refresh.
        if (AppSettings.getInstance().isApiCachingEnabled()) {
            apiRequest2.setCacheDuration(86400000L);
        } else {
            ObjectHolder.getInstance(this.context).getRequestQueue().getCache().invalidate(apiRequest2.getCacheKey(), false);
        }
        apiRequest2.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0f));
        ObjectHolder.getInstance(this.context).addRequest(apiRequest2);
    }

    /**
     * Runs before onCreate, which needs the stored context. parseInt throws if the resource text
     * is not a whole number.
     */
    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.context = ctx;
        this.subCategoryId = Integer.parseInt(getString(R.string.text_effect_sub_cat_id));
        this.pagerAdapter = new TextEffectPagerAdapter(this, getChildFragmentManager());
    }

    /**
     * Cancel clears the shared rating flag and dismisses only while the fragment is added,
     * allowing state loss. Tapping the error view shows its progress bar and fetches again with
     * the loader.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {

            DialogManager.ratingShowing = false;
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.errorView) {
            this.errorProgress.setVisibility(DEFAULT_VALUE);
            fetchThemes(true);
        }
    }

    /**
     * Style 0 is DialogFragment.STYLE_NORMAL. The loader and cache are built from the context that
     * onAttach stored.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DEFAULT_VALUE, R.style.BSDStyle);
        this.prefs = new ImageLoader(this.context.getApplicationContext());
        this.favoriteStore = new CatalogCache(this.context);
        Bundle args = getArguments();
        if (args != null) {
            args.getInt("is_custom_ratio");
            args.getInt("is_my_design");
        }
    }

    /**
     * Binds every view field used later. When the cancel layout exists, it is handed to the
     * inherited cancelLayout field.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.mm_fragment_text_effect_main_new, parent, false);
        this.anchor = rootView.findViewById(R.id.anchorView);
        this.viewPager = rootView.findViewById(R.id.viewpager);
        this.progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        this.titleView = rootView.findViewById(R.id.txtAppTitle);
        this.cancelButton = rootView.findViewById(R.id.btnCancel);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.errorView = rootView.findViewById(R.id.errorView);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.errorProgress = rootView.findViewById(R.id.errorProgressBar);
        ((TextView) rootView.findViewById(R.id.labelError)).setText(getString(R.string.err_error_list));
        this.viewPager.setOffscreenPageLimit(3);
        this.titleView.setText(getString(R.string.text_theme));
        LinearLayout layCancel = (LinearLayout) rootView.findViewById(R.id.layCancel);
        if (layCancel != null) {
            this.cancelLayout = layCancel;
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    /**
     * Removes pages, tabs and click listeners and nulls each view reference. The adapter is
     * dropped as well and is created again only in onAttach.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        if (this.tabLayout != null) {
            this.tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if (this.errorProgress != null) {
            this.errorProgress = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override
    public final void onItemChecked(int position, Boolean isNumberItem) {
    }

    @Override
    public final void onItemClick(int position, String videoId) {
    }

    /**
     * Opens a TextEffectListFragment for the clicked catalog in layoutTextFragment. A null item or a
     * gone activity does nothing.
     */
    @Override
    public final void onItemClick(int position, Object itemData) {
        CatalogItem clickedItem = (CatalogItem) itemData;
        if (clickedItem == null) {
            return;
        }
        TextEffectListFragment fragment = new TextEffectListFragment();
        fragment.parentCallback = this.editor;
        Bundle args = new Bundle();
        args.putInt("catalog_id", clickedItem.getCatalogId());
        fragment.setArguments(args);
        if (!AppUtils.isContextAlive(getActivity())) return;
        androidx.fragment.app.FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Added to the back stack, so Back undoes the replacement.
        transaction.addToBackStack(TextEffectListFragment.class.getName());
        transaction.replace(R.id.layoutTextFragment, fragment, TextEffectListFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onItemClick(View v, int position) {
    }

    /**
     * Expands the sheet fully with a peek height of 0, then sets the window's bars depending on
     * the Android version. Any failure is printed and ignored.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                            behavior.setPeekHeight(0);
                            // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                            behavior.setState(3);
                        }
                    }
                    // Above Android 11, both bars are transparent and flag 512,
                    // FLAG_LAYOUT_NO_LIMITS, lets the window draw under them. On older versions
                    // the navigation bar is white and 1792 combines the layout-stable,
                    // hide-navigation and fullscreen layout flags.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setNavigationBarColor(-1);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.applyWindowConfig(window);
                    }
                    // 1024 is FLAG_FULLSCREEN, cleared so the status bar stays visible, and 16 is
                    // SOFT_INPUT_ADJUST_RESIZE, so the keyboard resizes the window.
                    window.clearFlags(1024);
                    window.setSoftInputMode(16);
                    if (window.getDecorView() != null) {
                        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                        // Status bar icons are drawn for a dark background and navigation bar
                        // icons for a light one.
                        windowInsetsController.setAppearanceLightStatusBars(false);
                        windowInsetsController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            // Only above Android 11, the same versions where the window draws under the bars, does
            // the main layout need inset padding.
            if (this.rootView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R && this.rootView.findViewById(R.id.mainLayout) != null) {
                View view = this.rootView.findViewById(R.id.mainLayout);
                // The bottom inset pads the main layout so its content clears the navigation bar.
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, new WindowInsetsPadder(null, view, null, 1));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAdded()) {
            this.titleView.setText(getString(R.string.text_theme));
        }

        this.cancelButton.setOnClickListener(this);
        this.errorView.setOnClickListener(this);
        // The loader shows only when no catalogs are held yet, for example on first creation.
        fetchThemes(this.catalogs.size() <= 0);
    }
}
