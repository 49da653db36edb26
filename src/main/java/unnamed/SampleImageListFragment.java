/*
 * Shows the menu templates of one catalog in a staggered grid and loads them page by page from a
 * server. newInstance packs the arguments and onCreate reads them back. onCreateView binds the
 * views, and onViewCreated wires the list, its adapter and the click and refresh handlers before
 * calling resetAndReload for page 1. fetchPage sends a token-authenticated catalog request, or
 * falls back to fetchPublicPage when no session token is stored. Both pass the page number to
 * listener objects for the response. The shared items list is read and changed by the adapter, the
 * loading-row helpers and onPageLoaded. onDestroyView releases the views and handlers.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A fragment which is responsible to show image list by sample image.
 */
public class SampleImageListFragment extends BaseFragment2
        implements LoadMoreListener2 {

    /**
     * resetAndReload asks for PAGE_START + 1, so the first page sent is 1, which is the value the
     * page == 1 checks in onPageLoaded and fetchPage test for.
     */
    public static final int PAGE_START = 0;

    public RelativeLayout rootView;
    public String bgImageRes;
    public int catalogId;
    public String categoryName;
    public String comeFrom;
    public Activity activity;
    public RecyclerView imageList;
    public CoverImageAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView bottomTopButton;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public MenuTemplate template;

    /**
     * The same list instance is handed to the adapter in onViewCreated, so changes here must be
     * followed by an adapter notify call. It is final and never null, and it is emptied in
     * onViewCreated, resetAndReload and onDestroyView.
     */
    public final ArrayList<MenuTemplate> items = new ArrayList<>();
    public int subCategoryId = 0;
    public boolean hasMore = false;
    /**
     * Holds the ad-free purchase state seen last. onResume compares it with the current state to
     * decide whether to rebind the list.
     */
    public boolean cachedFlag = false;
    public boolean firstPosition = false;

    /**
     * Updates the list and the error view once a page request has finished.
     *
     * @param fragment   fragment holding the list
     * @param page       loaded page
     * @param isLastPage true when no further page should be requested
     */
    public static void onPageLoaded(SampleImageListFragment fragment, int page, boolean isLastPage) {
        // Hides the refresh spinner and removes any trailing loading row before the first-page
        // empty-state checks run.
        fragment.stopLoading();
        fragment.removeLoadingItem();
        ArrayList<MenuTemplate> items = fragment.items;
        // Empty-state handling applies only to the first page when the list is still empty. Later
        // pages skip straight to the last-page check.
        if (page == 1 && (items == null || items.size() == 0)) {
            ArrayList list = new ArrayList<>();
            ImageListResponse data = GsonProvider.getGson().fromJson(fragment.bgImageRes, ImageListResponse.class);
            if (data != null && data.getImageList() != null) {
                data.getImageList().size();
            }
            if (list.size() > 0) {
                items.addAll(list);
                CoverImageAdapter adapter = fragment.adapter;
                adapter.notifyItemInserted(adapter.items.size());
                fragment.hasMore = true;
            } else if (items != null && items.size() != 0) {
                View errorView = fragment.errorView;
                if (errorView != null && fragment.errorProgressBar != null) {
                    errorView.setVisibility(View.GONE);
                    fragment.errorProgressBar.setVisibility(View.GONE);
                }
            } else {
                // Nothing was loaded, so the error view is shown and only its progress bar is
                // hidden. This happens only while both views still exist, so it does nothing after
                // onDestroyView.
                View errorView = fragment.errorView;
                if (errorView != null && fragment.errorProgressBar != null) {
                    errorView.setVisibility(View.VISIBLE);
                    fragment.errorProgressBar.setVisibility(View.GONE);
                }
            }
        }
        // On the last page, load-more is turned off on the adapter and update task 0 is posted to
        // the list. The task therefore runs on the UI thread after the current message, not inside
        // this callback.
        if (isLastPage) {
            CoverImageAdapter adapter = fragment.adapter;
            if (adapter != null) {
                View imageList = fragment.imageList;
                if (imageList != null && items != null) {
                    adapter.loadMoreEnabled = Boolean.FALSE;
                    imageList.post(new SampleImageListUpdateTask(fragment, 0));
                }
            }
        }
    }

    /**
     * Sends a tooltip string to the host activity: the phone home activity shows it as a snackbar
     * and the tablet one as a tooltip. Any other host ignores it, and any Throwable is caught so
     * the observer keeps running.
     */
    public static void passToHomeActivity(SampleImageListFragment fragment, String s) {
        try {
            if (AppUtils.isContextAlive(fragment.activity)) {
                Activity activity = fragment.activity;
                if (activity instanceof MM_HomeCardMainActivity) {
                    ((MM_HomeCardMainActivity) activity).showSnackbar(s);
                } else if (activity instanceof MM_HomeCardMainActivityTab) {
                    ((MM_HomeCardMainActivityTab) activity).showTooltip(s);
                }

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param categoryName  category name
     * @param catalogId     catalog id
     * @param isFeatured    is featured flag
     * @param firstPosition whether this is the first tab
     * @return SampleImageListFragment
     */
    public static SampleImageListFragment newInstance(String categoryName, int catalogId, int isFeatured, boolean firstPosition) {
        // bg_image_res is always "{}" and come_from is always "templates_tab". onCreate copies
        // them into bgImageRes and comeFrom, and comeFrom is later passed to the editor as
        // is_from.
        SampleImageListFragment fragment = new SampleImageListFragment();
        Bundle args = new Bundle();
        args.putString("bg_image_res", "{}");
        args.putInt("catalog_id", catalogId);
        args.putString("category_name", categoryName);
        args.putInt("is_featured", isFeatured);
        args.putString("come_from", "templates_tab");
        args.putBoolean("isFirstPosition", firstPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param inflater           layout inflater
     * @param container          view group container
     * @param savedInstanceState save instance state
     * @return View
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mm_fragment_sample_img_list, container, false);

        rootView = view.findViewById(R.id.rootView);
        imageList = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is disabled, but setRefreshing still works, so fetchPage and stopLoading
        // use the widget only as a progress indicator.
        swipeRefresh.setEnabled(false);
        bottomTopButton = view.findViewById(R.id.btnBottomTop);
        errorView = view.findViewById(R.id.errorView);
        TextView errorTextView = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        errorTextView.setText(getString(R.string.err_error_list));

        return view;
    }

    /**
     * @param savedInstanceState save instance state
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tooltip feed is observed only until the preference is true. The ViewModel is scoped
        // to the activity and the observer is tied to the view lifecycle, so updates stop once
        // this view is destroyed.
        if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("choose_a_menu_home_screen_tooltip", false)) {
            TooltipViewModel viewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(TooltipViewModel.class);
            viewModel.tooltipData.observe(getViewLifecycleOwner(), s -> passToHomeActivity(this, s));
        }
    }

    /**
     * @param context context
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        // subCategoryId goes into every catalog request. Integer.valueOf throws
        // NumberFormatException if the string resource is not numeric, which would fail the
        // attach.
        subCategoryId = Integer.valueOf(getString(R.string.sticker_sub_cat_id));
    }

    /**
     * @param newConfig changed configuration
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets re-span, matching onViewCreated: 4 columns in landscape and 3 in portrait.
        // Phones keep 1 column. The cast relies on onViewCreated having installed a
        // StaggeredGridLayoutManager.
        if (AppUtils.isTablet(activity)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (imageList != null) {
                    if (imageList.getLayoutManager() != null) {
                        ((StaggeredGridLayoutManager) imageList.getLayoutManager()).setSpanCount(4);
                    }
                }
                if (adapter != null) adapter.notifyDataSetChanged();

            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (imageList != null) {
                    if (imageList.getLayoutManager() != null) {
                        ((StaggeredGridLayoutManager) imageList.getLayoutManager()).setSpanCount(3);
                    }
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Reads the fragment arguments.
     *
     * @param savedInstanceState save instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the ad-free state at creation, which gives onResume its starting point for
        // change detection.
        cachedFlag = AppSettings.getInstance().isPurchaseAdFree();
        Bundle args = getArguments();

        if (args != null) {
            bgImageRes = args.getString("bg_image_res");
            catalogId = args.getInt("catalog_id");
            args.getInt("is_featured");
            categoryName = args.getString("category_name");
            comeFrom = args.getString("come_from");
            firstPosition = args.getBoolean("isFirstPosition");
        }
    }

    /**
     * Destroy unwanted data
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) activity = null;

        if (bgImageRes != null) bgImageRes = null;
    }

    /**
     * Destroy View Unneccesary data
     */
    @Override
    public final void onDestroyView() {

        // The adapter is detached from the list before the references are dropped. Listeners are
        // cleared so the released views and adapter keep no link back to this fragment, which can
        // outlive its view.
        super.onDestroyView();
        if (imageList != null) {
            imageList.setAdapter(null);
            imageList = null;
        }

        if (adapter != null) {
            adapter.listener = null;
            adapter.loadMoreListener = null;
            adapter = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if (bottomTopButton != null) {
            bottomTopButton.setOnClickListener(null);
            bottomTopButton = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (template != null) {
            template = null;
        }

        // The fragment object and its items list outlive the view. Clearing the list here lets the
        // next onViewCreated start from an empty adapter.
        if (items != null) {
            items.clear();
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    /**
     * On Resume
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppSettings.getInstance().isPurchaseAdFree();
        // When the ad-free state has changed since it was last recorded, the new value is stored
        // and every row is rebound.
        if (AppSettings.getInstance().isPurchaseAdFree() != cachedFlag) {
            cachedFlag = AppSettings.getInstance().isPurchaseAdFree();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // setup swipe refresh
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.colorEnd)
        );
        swipeRefresh.setOnRefreshListener(new SignInSuccessListener2(this, 20));
        bottomTopButton.setOnClickListener(new ClickHandler(this, 0));
        errorView.setOnClickListener(new ClickHandler(this, 1));

        // The list is emptied before the adapter is built around it, so a recreated view never
        // shows rows from an earlier one.
        items.clear();

        // setup image list
        if (AppUtils.isTablet(activity)) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                imageList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                imageList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
        } else {
            imageList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        }
        ImageLoader imageLoader =
                new ImageLoader(this.activity.getApplicationContext(),
                        ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans));
        // The adapter receives the same items list, so later add and remove calls on items must be
        // paired with its notify methods.
        adapter = new CoverImageAdapter(activity, imageList, imageLoader, items, firstPosition);
        imageList.setAdapter(adapter);
        adapter.listener = new MultiTypeHandler(this, 21);
        adapter.shareCallback = new ObjectHolder(this, 25);
        // Registering this fragment makes the adapter call onLoadMore, which chains the next
        // fetchPage.
        adapter.loadMoreListener = this;

        // The first fetch starts only after the adapter and its listeners are attached, so the
        // notify calls made while loading reach a live adapter.
        resetAndReload();
    }


    /**
     * Used when no session token is stored. It posts "{}" to the session endpoint and gives both
     * listeners the page number, so the requested page is known when the response arrives.
     */
    public final void fetchPublicPage(final int page) {
        String apiName = AppConstants.sessionApiUrl;
        ApiRequest apiRequest = new ApiRequest(apiName, "{}", SessionTokenResponse.class, null,

                new SessionSuccessListener(this, page), new SampleImageSessionErrorListener(this, page));
        // The request is queued only while the activity is alive and the fragment is added.
        // Otherwise it is dropped and no listener is ever called.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            apiRequest.setShouldCache(false);
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ObjectHolder.getInstance(activity).addRequest(apiRequest); // add api request in queue
        }
    }

    public final void fetchPage(final Integer page) {
        // remove loading item
        removeLoadingItem();

        String sessionToken = AppSettings.getInstance().getSessionToken();
        // A null or empty token sends the request to fetchPublicPage instead, and nothing below
        // runs.
        if (sessionToken == null || sessionToken.length() == 0) {

            fetchPublicPage(page);

            return;
        }

        CatalogRequest catalogRequest = new CatalogRequest();
        catalogRequest.setPage(page);
        catalogRequest.setCatalogId(catalogId);
        // Page size is 20 items on tablets and 10 on phones, sent together with the catalog and
        // sub-category ids.
        catalogRequest.setItemCount(AppUtils.isTablet(activity) ? 20 : 10);
        catalogRequest.setSubCategoryId(subCategoryId);
        catalogRequest.setLastSyncTime("0");
        catalogRequest.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);

        String requestJson = GsonProvider.getGson().toJson(catalogRequest, CatalogRequest.class);

        // show refresh indicator for the first page
        if (page == 1 && items.size() == 0) {
            if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
        }

        // set loading flag
        if (adapter != null) adapter.isLoading = Boolean.FALSE;

        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);
        String apiName = AppConstants.templatesApiUrl;
        ApiRequest apiRequest = new ApiRequest(apiName, requestJson, CardListResponse.class, headers,

                new PageSuccessListener(this, page), new PageErrorListener(this, page));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            apiRequest.addParam("api_name", apiName);
            apiRequest.addParam("request_json", requestJson);

            // With caching enabled the response is kept for 86,400,000 ms, which is 24 hours.
            // Otherwise the existing cache entry for this key is soft-expired, because fullExpire
            // is false in Volley's invalidate.
            apiRequest.setShouldCache(true);

            if (AppSettings.getInstance().isApiCachingEnabled()) {
                apiRequest.setCacheDuration(86400000L);
            } else {
                ObjectHolder.getInstance(activity).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
            }

            apiRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ObjectHolder.getInstance(activity).addRequest(apiRequest); // add api request in queue
        }
    }

    /**
     * Tablets open the tablet editor and phones the phone editor. Every argument is passed on as
     * an intent extra, and any failure while starting the activity is caught and printed.
     */
    public final void openEditor(float width,
                                 float height,
                                 int isOffline,
                                 int jsonId,
                                 int isFree,
                                 String jsonObj,
                                 String multipleImagesObj,
                                 String sampleImg,
                                 String templateName,
                                 ArrayList multipleImgSequence) {
        try {
            if (AppUtils.isContextAlive(activity)) {
                Intent editor;
                if (AppUtils.isTablet(activity)) {
                    editor = new Intent(activity, MM_EditActivity_v2Tab.class);
                } else {
                    editor = new Intent(activity, MM_EditActivity_v2.class);
                }
                editor.putExtra("json_obj", jsonObj);
                editor.putExtra("multiple_images_obj", multipleImagesObj);
                editor.putExtra("multiple_img_sequence", multipleImgSequence);
                editor.putExtra("is_offline", isOffline);
                editor.putExtra("sample_img", sampleImg);
                editor.putExtra("sample_width", width);
                editor.putExtra("sample_height", height);
                editor.putExtra("is_marketing_template", false);
                editor.putExtra("is_free_template", isFree);
                // is_pro is sent as the string "1" when isFree is 0 and "0" otherwise. template_id
                // is the decimal string of jsonId.
                editor.putExtra("is_pro", "" + (isFree == 0 ? 1 : 0));
                editor.putExtra("json_id", jsonId);
                editor.putExtra("category_name", categoryName);
                editor.putExtra("template_name", templateName);
                editor.putExtra("is_from", comeFrom);
                editor.putExtra("template_type", "menu");
                editor.putExtra("template_id", "" + jsonId);
                this.startActivity(editor);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the editor for the selected template.
     */
    public final void openTemplate() {

        // Does nothing when no template is selected.
        if (template != null) {

            String pageSeq = template.getPagesSequence();
            ArrayList<String> sequenceList;
            // The comma-separated page order becomes a list of strings, so "3,1,2" gives
            // ["3","1","2"]. A null or empty value gives an empty list.
            if (pageSeq != null && !pageSeq.isEmpty()) {
                String[] arr = pageSeq.split(",");
                sequenceList = new ArrayList<>(Arrays.asList(arr));
            } else {
                sequenceList = new ArrayList<>();
            }

            String multipleImages = template.getMultipleImages();

            // An offline template is serialized whole to JSON and sent with jsonId 0. An online
            // template sends its jsonId with an empty JSON string instead.
            if (template.getIsOffline() == 1) { // if offline then edit json
                String loadJson = GsonProvider.getGson().toJson(template, MenuTemplate.class);
                String sampleImg = template.getSampleImg();

                openEditor(template.getWidth(),
                        template.getHeight(),
                        1,
                        0,
                        template.getIsFree(),
                        loadJson,
                        multipleImages,
                        sampleImg,
                        template.getTemplateName(),
                        sequenceList);

            } else {
                int jsonId = template.getJsonId();
                String sampleImg = template.getSampleImg();

                openEditor(template.getWidth(),
                        template.getHeight(),
                        0,
                        jsonId,
                        template.getIsFree(),
                        "",
                        multipleImages,
                        sampleImg,
                        template.getTemplateName(),
                        sequenceList);
            }
        }
    }

    /**
     * On Load more request
     *
     * @param page next page
     */
    @Override
    public final void onLoadMore(int page, Boolean hasMore) {

        // Update task 1 is always posted first. The code then either fetches the page or posts
        // task 2, and the posted tasks run later on the UI thread. A null hasMore throws
        // NullPointerException on unboxing.
        imageList.post(new SampleImageListUpdateTask(this, 1));

        if (hasMore) {
            fetchPage(page);

        } else {
            imageList.post(new SampleImageListUpdateTask(this, 2));
        }
    }

    public final void stopLoading() {
        // hide swipe refresh
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);

        if (items != null && adapter != null && items.size() > 0) {
            // When findByType(1, items) returns null, the last row is removed. notifyItemRemoved
            // gets the new size, which equals the removed index: with 5 rows, index 4 is removed
            // and 4 is notified.
            boolean lastItemIsEmpty = CrashReporter.findByType(1, items) == null;
            if (lastItemIsEmpty) {
                try {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void removeLoadingItem() {
        try {
            // remove loading progress bar from list if last item is loading item
            final ArrayList<MenuTemplate> items = this.items;
            // The -11 jsonId row is looked for in the last slot and then the one before it, and
            // only one row is removed. With 6 rows and the marker at index 4, the list shrinks to
            // 5 and index 4 (size - 1) is notified.
            if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null && items.get(items.size() - 1).getJsonId() == -11) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() != null && items.get(items.size() - 2).getJsonId() == -11) {
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
            }

        } catch (Throwable e) {
            // Any Throwable, including one from a null adapter after onDestroyView, is caught and
            // printed, so callers such as fetchPage carry on.
            e.printStackTrace();
        }
    }

    /**
     * Clear All Items
     */
    public final void resetAndReload() {
        // hasMore is reset and the adapter is told the data changed before page 1 is requested, so
        // the grid is empty while the first request is in flight.
        items.clear();
        hasMore = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fetchPage(PAGE_START + 1);
    }


}
