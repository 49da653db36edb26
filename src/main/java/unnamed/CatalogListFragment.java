/*
 * Fetches the catalog list for one sub-category from the server and shows each catalog as a tab in
 * a view pager, with one TemplateListFragment per tab. The lifecycle sets things up in order:
 * onAttach reads the sub-category id and builds the pager adapter, onCreate builds the cache and
 * reads the sample size, onCreateView binds the views, and onViewCreated starts the fetch. The
 * static helpers take the fragment as a parameter: refreshTabs rebuilds the tabs from catalogs,
 * and the other helpers switch the empty, error and snackbar states. onDestroyView drops the
 * views, while onDestroy and onDetach drop the activity, the cache and the catalogs list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CatalogListFragment extends BaseFragment2 implements View.OnClickListener, ItemSelectionListener {

    /**
     * Zero means nothing is selected in selectCurrentTab. It is also the starting sub-category
     * before onAttach replaces it.
     */
    public static final int DEFAULT_ID = 0;
    public Activity activity;
    /**
     * A raw list of CatalogItem entries. Each entry becomes one tab in refreshTabs, in list order.
     * It survives onDestroyView but is set to null in onDestroy and onDetach.
     */
    public ArrayList catalogs = new ArrayList<>();
    public TabLayout tabLayout;
    public MM_MyViewPager viewPager;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public HostTabPagerAdapter pagerAdapter;
    public TextView progressIndicator;
    /**
     * onAttach overwrites this with the integer parsed from a string resource, so the default only
     * holds before attach.
     */
    public int subCategoryId = DEFAULT_ID;
    public CatalogCache catalogCache;
    /**
     * refreshTabs rebuilds this from CatalogCache.getAll() on every call. A tab whose catalog id
     * is in here is marked free.
     */
    public final ArrayList loadedCatalogIds = new ArrayList<>();
    public ProgressBar errorProgressBar;
    public LinearLayout anchorView;
    /**
     * Read from the fragment arguments in onCreate and copied into every tab's arguments. They
     * stay 0 when there are no arguments.
     */
    public float sampleWidth;
    public float sampleHeight;
    /**
     * refreshTabs replaces this on every call and removes the old one from the pager first, so
     * listeners do not pile up.
     */
    private ScreenPageChangeHandler pageChangeHandler;

    @Override
    public void onReset2() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorView.setOnClickListener(this);
        // The progress indicator shows only when nothing is loaded yet. If the view is rebuilt
        // while catalogs still holds items, the list reloads without it.
        fetchCatalogs(catalogs.size() <= 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both values are read here because onAttach runs before onCreate, which needs activity
        // for the cache.
        activity = baseActivity;
        // Integer.parseInt throws NumberFormatException if the resource is not a whole number.
        subCategoryId = Integer.parseInt(getString(R.string.bg_sub_cat_id));
        // onDestroyView nulls the adapter, so onCreateView builds a new one when only the view is
        // rebuilt.
        pagerAdapter = new HostTabPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                activity.finish();
                break;
            case R.id.btnMoreApp:
                if (AppUtils.isContextAlive(activity)) {
                    InHouseAdStore.getInstance().openMoreApps(activity);
                }
                break;
            case R.id.errorView:
                // A tap on the error view retries the fetch with the progress indicator shown, and
                // shows the error view's own progress bar.
                errorProgressBar.setVisibility(View.VISIBLE);
                fetchCatalogs(true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is already set, because onAttach has run by now.
        catalogCache = new CatalogCache(activity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getFloat returns 0 when a key is missing.
            sampleWidth = arguments.getFloat("sample_width");
            sampleHeight = arguments.getFloat("sample_height");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_background_main_new, container, false);
        anchorView = view.findViewById(R.id.anchorView);
        viewPager = view.findViewById(R.id.viewpager);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        tabLayout = view.findViewById(R.id.tabLayout);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        // This covers a view rebuilt after onDestroyView cleared the adapter while the fragment
        // stayed alive.
        if (pagerAdapter == null) {
            pagerAdapter = new HostTabPagerAdapter(this, getChildFragmentManager());
        }
        TextView textError = view.findViewById(R.id.labelError);
        textError.setText(getString(R.string.err_error_list));
        // Keeps three pages on each side of the current page alive, so nearby tabs are not
        // recreated on every swipe.
        viewPager.setOffscreenPageLimit(3);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (catalogCache != null) {
            catalogCache = null;
        }
        if (catalogs != null) {
            catalogs.clear();
            catalogs = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null) {
            // Detaching the adapter lets the pager drop its child pages before the references are
            // cleared.
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            // Removes this fragment as the click listener, so the view does not keep a reference
            // to it.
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

    @Override
    public void onDetach() {
        super.onDetach();
        // This repeats the onDestroy cleanup. When onDestroy has already run, the null checks make
        // this pass do nothing.
        if (activity != null) {
            activity = null;
        }
        if (catalogCache != null) {
            catalogCache = null;
        }
        if (catalogs != null) {
            catalogs.clear();
            catalogs = null;
        }
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onItemClick(int itemType, String value) {

    }

    @Override
    public void onItemClick(int position, Object item) {
        // A null item is ignored. An item of any other type throws ClassCastException.
        CatalogItem obj = (CatalogItem) item;
        if (obj != null) {
            TemplateListFragment fragment = new TemplateListFragment();
            Bundle args = new Bundle();
            // The same key as refreshTabs passes to this fragment class.
            args.putInt("catalog_id", obj.getCatalogId());
            fragment.setArguments(args);
            // Replaces the host activity's layoutTextFragment container and adds the step to the
            // back stack, so Back returns to the catalog tabs. commitAllowingStateLoss does not
            // throw after the state is saved, but the change can be lost on restore.
            if (AppUtils.isContextAlive(getActivity())) {
                final FragmentManager fm = getActivity()
                        .getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                ft.addToBackStack(TemplateListFragment.class
                        .getName());
                ft.replace(R.id.layoutTextFragment,
                        fragment, TemplateListFragment.class
                                .getName());
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean newValue) {

    }

    /**
     * Rebuilds every tab in two guarded phases. If the first phase fails or finds a view missing,
     * nothing is rebuilt. If the second phase throws, the error is printed and the tabs built so
     * far remain.
     */
    public static void refreshTabs(CatalogListFragment fragment) {
        try {
            HostTabPagerAdapter adapter = fragment.pagerAdapter;
            if (adapter != null && fragment.viewPager != null && fragment.tabLayout != null) {
                // The pager is cleared through the fragment that owns the adapter
                CatalogListFragment owner = (CatalogListFragment) adapter.host;
                owner.tabLayout.removeAllTabs();
                owner.viewPager.removeAllViews();
                adapter.fragments.clear();
                adapter.titles.clear();
                // Setting the adapter to null and then back makes the pager forget its old pages
                // before new ones are added.
                owner.viewPager.setAdapter(null);
                owner.viewPager.setAdapter(owner.pagerAdapter);
            } else {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        try {
            fragment.loadedCatalogIds.clear();
            ArrayList cached;
            // After onDestroy the cache field is null, so no catalog is free through the cache,
            // even though getAll is static.
            if (fragment.catalogCache != null) {
                cached = new ArrayList<>(CatalogCache.getAll());
            } else {
                cached = new ArrayList<>();
            }
            fragment.loadedCatalogIds.addAll(cached);
            for (int i = 0; i < fragment.catalogs.size(); ++i) {
                TemplateListFragment tabFragment = new TemplateListFragment();
                int catID = ((CatalogItem) fragment.catalogs.get(i)).getCatalogId();
                boolean isFreeCat = ((CatalogItem) fragment.catalogs.get(i)).getIsFree() == 1;
                Bundle args = new Bundle();
                args.putInt("catalog_id", catID);
                args.putFloat("sample_width", fragment.sampleWidth);
                args.putFloat("sample_height", fragment.sampleHeight);
                // && binds tighter than ||. Example: a catalog with isFree 0 and no ad-free
                // purchase is free only if its id, say 7, is in loadedCatalogIds; id 8, not in the
                // list, stays locked.
                boolean isFree = isFreeCat || AppSettings.getInstance().isPurchaseAdFree() || fragment.loadedCatalogIds.size() > 0 && fragment.loadedCatalogIds.contains(catID);
                args.putBoolean("is_free", isFree);
                tabFragment.setArguments(args);
                String name = ((CatalogItem) fragment.catalogs.get(i)).getName();
                fragment.pagerAdapter.fragments.add(tabFragment);
                fragment.pagerAdapter.titles.add(name);
            }
            fragment.viewPager.removeOnPageChangeListener(fragment.pageChangeHandler);
            fragment.pageChangeHandler = new ScreenPageChangeHandler(fragment, 0);
            fragment.viewPager.addOnPageChangeListener(fragment.pageChangeHandler);
            // The adapter must already hold the new pages and titles, because setupWithViewPager
            // builds the tabs from the pager's adapter.
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            fragment.tabLayout.setupWithViewPager(fragment.viewPager);
            // Runs last so that setCurrentItem finds all the new pages in place.
            fragment.selectCurrentTab();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when there is no session token. It posts an empty JSON object to the session endpoint,
     * with no caching and one retry, and leaves the reply to CatalogSuccessListener and
     * CatalogErrorListener. The request is built before the liveness check and is simply dropped
     * if the fragment is gone.
     */
    public final void fetchPublicCatalogs() {
        ApiRequest apiRequest = new ApiRequest(AppConstants.SESSION_API_URL, "{}", SessionTokenResponse.class, null, new CatalogSuccessListener(this), new CatalogErrorListener(this));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT_MS, 1, 1.0f));
            ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(apiRequest);
        }
    }

    public final void fetchCatalogs(Boolean showAnimation) {
        String methodName = AppConstants.CATALOG_API;
        CatalogRequest requestJson = new CatalogRequest();
        requestJson.setSubCategoryId(subCategoryId);
        int isCacheEnable = AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0;
        requestJson.setIsCacheEnable(isCacheEnable);
        String sessionToken = AppSettings.getInstance().getSessionToken();
        // A null or empty token sends the call down the public path instead, and the progress
        // indicator is not shown.
        if (sessionToken != null && sessionToken.length() != 0) {
            String requestBody = GsonProvider.getGson().toJson(requestJson, CatalogRequest.class);
            if (showAnimation && progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
            Map headers = new HashMap();
            headers.put("Authorization", "Bearer " + sessionToken);
            // The error listener receives showAnimation, so it knows whether the progress
            // indicator was shown.
            ApiRequest apiRequest = new ApiRequest(methodName, requestBody, CatalogResponse.class, headers, new CatalogResponseListener(this), new TemplatesErrorListener(this, showAnimation));
            if (AppUtils.isContextAlive(activity)) {
                apiRequest.addParam("api_name", methodName);
                apiRequest.addParam("request_json", requestBody);
                apiRequest.setShouldCache(true);
                // With caching on, the reply is cached for 86,400,000 ms, which is 24 hours. With
                // caching off, Volley's Cache.invalidate with fullExpire false marks the stored
                // entry as needing a refresh rather than deleting it.
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    apiRequest.setCacheDuration(86400000L);
                } else {
                    ObjectHolder.getInstance(activity).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
                }

                apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT_MS, 1, 1.0f));
                ObjectHolder.getInstance(activity).addRequest(apiRequest);
            }

        } else {
            fetchPublicCatalogs();
        }
    }

    /**
     * Opens the tab whose catalog id equals BackgroundState.selectedId. Example: ids [4, 9, 12]
     * with selectedId 9 open index 1. selectedId 0 or 5 opens index 0.
     */
    public final void selectCurrentTab() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            if (viewPager != null) {
                int currentID = BackgroundState.selectedId;
                if (currentID == DEFAULT_ID) {
                    viewPager.setCurrentItem(0);
                } else {
                    int currentCatalogIndex = -1;
                    if (AppUtils.isContextAlive(activity) && isAdded() && catalogs != null && catalogs.size() > 0) {
                        for (int i = 0; i < catalogs.size(); ++i) {
                            if (((CatalogItem) catalogs.get(i)).getCatalogId() == currentID) {
                                currentCatalogIndex = i;
                                break;
                            }
                        }
                    }
                    if (viewPager != null) {
                        if (currentCatalogIndex != -1) {
                            viewPager.setCurrentItem(currentCatalogIndex);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing once any of the three views is gone. With catalogs present, everything is
     * hidden. With none, the empty view shows and the error progress bar is left as it was.
     */
    public static void updateEmptyState(CatalogListFragment fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null && fragment.emptyView != null) {
            if (fragment.catalogs != null && fragment.catalogs.size() != 0) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An error with catalogs already loaded hides every overlay and keeps the existing tabs. With
     * no catalogs, the error view shows with its progress bar hidden, so a tap can show the bar
     * again.
     */
    public static void showErrorState(CatalogListFragment fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null && fragment.emptyView != null) {
            if (fragment.catalogs != null && fragment.catalogs.size() != 0) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            } else {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorProgressBar.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skipped once the view is destroyed (viewPager is null). The snackbar is anchored to
     * anchorView, and any exception is printed rather than thrown.
     */
    public static void showAnchoredMessage(CatalogListFragment fragmentRef, String message) {
        try {
            if (fragmentRef.viewPager != null) {
                AppUtils.showSnackbarTwoLines(fragmentRef.activity, fragmentRef.viewPager, fragmentRef.anchorView, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
