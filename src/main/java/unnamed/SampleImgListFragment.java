/*
 * Lists one catalog's marketing templates in a staggered grid, loads them page by page from the
 * catalog API and opens a chosen one in the editor. onViewCreated sets up the grid and adapter,
 * then calls reload, which empties the shared items list and asks fetchPage for page 1. Without a
 * session token, fetchPage hands the page to loadImageList instead. applyLoadResult settles the
 * spinner, the loader row and the error view after a load, and onLoadMore asks for later pages.
 * openTemplate turns the template field into arguments for openEditor, which starts the phone or
 * tablet editor.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SampleImgListFragment extends BaseFragment2 implements LoadMoreListener2 {

    /**
     * Pages are 1-based: reload asks for INITIAL_PAGE + 1, and fetchPage and applyLoadResult treat
     * page 1 as the first load.
     */
    public static final int INITIAL_PAGE = 0;

    public RelativeLayout rootView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView scrollTopButton;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public CoverImageAdapter adapter;

    /**
     * One list backs the grid: it is handed to the adapter, loader rows live inside it, and it is
     * cleared rather than replaced because the field is final.
     */
    public final ArrayList<MenuTemplate> items = new ArrayList<>();

    public Activity activity;
    public String bgImageRes;
    public int catalogId;
    public String replaceQrImageFile = "";
    public int subCategoryId = 0;

    public boolean hasNewItems = false;
    /**
     * Holds the ad-free purchase flag as last seen, so onResume can tell when it changed and
     * redraw the rows.
     */
    public boolean lastEditMode = false;
    public String categoryName;
    public MenuTemplate template;

    /**
     * bg_image_res starts as an empty JSON object and is parsed by applyLoadResult on an empty
     * first page; is_featured is read in onCreate but not kept.
     */
    public static SampleImgListFragment newInstance(int catalogId, String replaceQrImageFile, String categoryName) {
        SampleImgListFragment fragment = new SampleImgListFragment();
        Bundle args = new Bundle();
        args.putString("bg_image_res", "{}");
        args.putInt("catalog_id", catalogId);
        args.putInt("is_featured", 0);
        args.putString("replace_qr_image_file", replaceQrImageFile);
        args.putString("category_name", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        // The sub-category id is kept as a string resource and parsed here; a non-numeric value
        // would throw NumberFormatException during attach.
        subCategoryId = Integer.valueOf(getString(R.string.mkt_sub_category_id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded at creation, so the first onResume compares against the flag as it stood then.
        lastEditMode = AppSettings.getInstance().isPurchaseAdFree();
        Bundle args = getArguments();
        if (args != null) {
            bgImageRes = args.getString("bg_image_res");
            catalogId = args.getInt("catalog_id");
            args.getInt("is_featured");
            replaceQrImageFile = args.getString("replace_qr_image_file");
            categoryName = args.getString("category_name");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_sample_img_list, container, false);
        rootView = view.findViewById(R.id.rootView);
        recyclerView = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is turned off for the user; the widget is still used as the spinner for
        // the first page load.
        swipeRefresh.setEnabled(false);
        scrollTopButton = view.findViewById(R.id.btnBottomTop);
        errorView = view.findViewById(R.id.errorView);
        TextView errorLabel = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        errorLabel.setText(getString(R.string.err_error_list));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setRootViewBackground(rootView, recyclerView, scrollTopButton);
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, R.color.colorStart),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.colorEnd));
        swipeRefresh.setOnRefreshListener(new RefreshHandler(this, 3));
        scrollTopButton.setOnClickListener(new ToolbarClickListener(this, 0));
        errorView.setOnClickListener(new ToolbarClickListener(this, 1));
        // Emptied before the adapter is built; reload at the end empties it again and requests
        // page 1.
        items.clear();
        if (recyclerView != null) {
            // Column count: tablets get 4 in landscape and 3 in portrait, phones get 1; a tablet
            // with undefined orientation gets no layout manager here.
            if (AppUtils.isTablet(activity)) {
                int o = getResources().getConfiguration().orientation;
                if (o == Configuration.ORIENTATION_LANDSCAPE) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                } else if (o == Configuration.ORIENTATION_PORTRAIT) {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                }
            } else {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
        if (recyclerView != null) {
            ImageLoader imageLoader = new ImageLoader(activity.getApplicationContext(), ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans));
            Activity context = activity;
            RecyclerView recyclerView = this.recyclerView;
            // The adapter receives this same items list, which later code grows and shrinks before
            // calling notify methods on the adapter.
            adapter = new CoverImageAdapter(imageLoader, context, recyclerView, items);
            recyclerView.setAdapter(adapter);
        }
        // The grid reports its scroll (the scroll-to-top button shows past the first rows) and a
        // tap on its load-more row (the row goes and the page is asked for again).
        adapter.shareCallback = new ShareCallback() {
            @Override
            public void onIndexSelected(int page) {
                if (recyclerView != null) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            removeLoader();
                            onLoadMore(page, true);
                        }
                    });
                }
            }

            @Override
            public void onToggled(boolean show) {
                if (scrollTopButton != null) {
                    scrollTopButton.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        };
        adapter.listener = new ImageCategoryHandler(this, 3);
        // With this fragment as load-more listener, the adapter's requests for further pages reach
        // onLoadMore.
        adapter.loadMoreListener = this;
        // Runs only after the adapter and its callbacks are set, since fetchPage and the result
        // handlers use the adapter.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppSettings.getInstance().isPurchaseAdFree();
        // Only a change in the ad-free flag since the last check redraws every row; an unchanged
        // flag leaves the grid alone.
        if (AppSettings.getInstance().isPurchaseAdFree() != lastEditMode) {
            lastEditMode = AppSettings.getInstance().isPurchaseAdFree();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when no template is selected; shouldEdit is passed on as the is_poster_qr
     * extra.
     */
    public final void openTemplate(boolean shouldEdit) {
        if (template == null) {
            return;
        }
        String pagesSeqString = template.getPagesSequence();
        ArrayList<String> pages = new ArrayList<>();
        // The page order arrives as a comma-separated string, for example "3,1,2" becomes ["3",
        // "1", "2"]; a null or empty string leaves an empty list.
        if (pagesSeqString != null && !pagesSeqString.isEmpty()) {
            pages = new ArrayList<>(Arrays.asList(pagesSeqString.split(",")));
        }
        String multipleImagesObj = template.getMultipleImages();
        boolean isPosterQr = shouldEdit;
        // An offline template is sent whole as JSON with id 0, while an online one is sent by its
        // json id with an empty JSON string.
        if (template.getIsOffline() == 1) {
            String jsonObj = GsonProvider.getGson().toJson(template, MenuTemplate.class);// offline
            openEditor(1, 0, jsonObj, multipleImagesObj, pages, template.getSampleImg(), template.getWidth(), template.getHeight(), isPosterQr, template.getIsFree(), template.getTemplateName());
        } else {
            openEditor(0, template.getJsonId(), "", multipleImagesObj, pages, template.getSampleImg(), template.getWidth(), template.getHeight(), isPosterQr, template.getIsFree(), template.getTemplateName());
        }
    }

    /**
     * Picks the tablet or phone editor activity and packs every argument into extras; nothing
     * starts if the activity is no longer alive, and any throwable is printed instead of rethrown.
     */
    public final void openEditor(int isOffline, int templateId, String jsonObj, String multipleImagesObj, ArrayList<String> multipleImgSequence, String sampleImg, float sampleWidth, float sampleHeight, boolean isPosterQr, int isFree, String templateName) {
        try {
            if (AppUtils.isContextAlive(activity)) {
                Intent intent;
                if (AppUtils.isTablet(activity)) {
                    intent = new Intent(activity, MM_EditActivity_v2Tab.class);
                } else {
                    intent = new Intent(activity, MM_EditActivity_v2.class);
                }
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("multiple_images_obj", multipleImagesObj);
                intent.putExtra("multiple_img_sequence", multipleImgSequence);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                intent.putExtra("replace_qr_image_file", replaceQrImageFile);
                intent.putExtra("is_marketing_template", true);
                intent.putExtra("is_poster_qr", isPosterQr);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("json_id", templateId);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_from", "marketing_category_screen");
                intent.putExtra("template_type", "marketing");
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of the catalog from the authorized API when a session token is stored,
     * otherwise falls back to loadImageList with the same page number.
     */
    public final void fetchPage(final Integer page) {
        Boolean load = Boolean.FALSE;
        // Any loader row still in the list is dropped before the request goes out.
        removeLoader();
        String sessionToken = AppSettings.getInstance().getSessionToken();

        if (sessionToken != null && sessionToken.length() != 0) {
            CatalogRequest request = new CatalogRequest();
            request.setPage(page);
            request.setCatalogId(catalogId);
            // Page size depends on device class: 20 items per page on tablets, 10 on phones.
            request.setItemCount(AppUtils.isTablet(activity) ? 20 : 10);
            request.setSubCategoryId(subCategoryId);
            request.setLastSyncTime("0");
            request.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
            String json = GsonProvider.getGson().toJson(request, CatalogRequest.class);
            // Only page 1 on an empty list turns on the refresh spinner; stopLoading turns it off
            // again.
            if (page == 1 && items.size() == 0 && swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
            if (adapter != null) {
                // load is always false here, so each request clears the adapter's refreshEnabled
                // flag.
                adapter.refreshEnabled = load;
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + sessionToken);
            String apiUrl = AppConstants.CATALOG_API_URL;
            // Both listeners carry the page number, so the result can be matched to the page that
            // asked for it.
            CardListResponse2ResponseListener listener = new CardListResponse2ResponseListener(SampleImgListFragment.this, page);
            SampleImgListErrorListener errorListener = new SampleImgListErrorListener(SampleImgListFragment.this, page);
            ApiRequest request2 = new ApiRequest(apiUrl, json, CardListResponse.class, headers, listener, errorListener);

            // The request is built either way but queued only while the activity is alive and the
            // fragment is added; otherwise this page is not requested at all.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                request2.addParam("api_name", apiUrl);
                request2.addParam("request_json", json);
                request2.setShouldCache(true);
                if (AppSettings.getInstance().isApiCachingEnabled()) {
                    // keep cached responses for one day
                    request2.setCacheDuration(86400000L);
                } else {
                    // With caching off, any stored entry under this request's cache key is
                    // invalidated; the false argument asks Volley for soft rather than full
                    // expiry.
                    ObjectHolder.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(request2.getCacheKey(), false);
                }
                // One retry with the shared timeout and a backoff multiplier of 1.0, so the retry
                // waits no longer than the first try.
                request2.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT_MS, 1, 1.0F));
                ObjectHolder.getInstance(activity).addRequest(request2);
            }
            // Returning here keeps the tokenless path below from running once an authorized
            // request has been set up.
            return;
        }
        // no session token yet: use the request without authorization
        loadImageList(page);
    }

    /**
     * Posts an empty JSON body to the public URL without headers and expects a session token
     * response; caching is off, one retry is allowed, and the page number rides on both listeners.
     */
    public final void loadImageList(int page) {
        String json = "{}";
        String api = AppConstants.PUBLIC_API_URL;
        SampleImgSessionTokenListener listener = new SampleImgSessionTokenListener(SampleImgListFragment.this, page);
        TemplateLoadErrorListener errorListener = new TemplateLoadErrorListener(SampleImgListFragment.this, page);
        ApiRequest request = new ApiRequest(api, json, SessionTokenResponse.class, null, listener, errorListener);
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT_MS, 1, 1.0F));
            ObjectHolder.getInstance(activity).addRequest(request);
        }
    }

    @Override
    public void onLoadMore(final int page, Boolean hasNext) {
        // FooterTask mode 1 is posted first in both cases, and mode 2 follows only when hasNext is
        // false; hasNext is unboxed, so it must not be null.
        recyclerView.post(new FooterTask(SampleImgListFragment.this, 1));
        if (hasNext) {
            fetchPage(page);
        } else {
            recyclerView.post(new FooterTask(SampleImgListFragment.this, 2));
        }
    }

    /**
     * Settles a finished load on the given fragment: it stops the spinner, lets stopLoading and
     * removeLoader drop their rows, then handles an empty first page and the success case.
     */
    public static void applyLoadResult(SampleImgListFragment instance, int page, boolean success) {
        instance.stopLoading();
        instance.removeLoader();
        // newItems is the fragment's own list, so anything added here shows in the grid.
        ArrayList<MenuTemplate> newItems = instance.items;

        // Page 1 with nothing loaded is the empty-result case; later pages skip straight to the
        // success check.
        if (page == 1 && (newItems == null || newItems.size() == 0)) {
            ArrayList<MenuTemplate> templates = new ArrayList<>();
            // bgImageRes holds "{}" from newInstance unless changed, and the parsed list size is
            // not used.
            ImageListResponse responseMarketing = GsonProvider.getGson().fromJson(instance.bgImageRes, ImageListResponse.class);
            if (responseMarketing != null && responseMarketing.getImageList() != null) {
                responseMarketing.getImageList().size();
            }
            // templates is never filled in this method, so an empty first page always reaches the
            // else branch, which shows the error view and hides its progress bar.
            if (templates.size() > 0) {
                newItems.addAll(templates);
                instance.adapter.notifyItemInserted(instance.adapter.items.size());
                instance.hasNewItems = true;
            } else {
                if (newItems == null || newItems.size() == 0) {
                    if (instance.errorView != null && instance.errorProgressBar != null) {
                        instance.errorView.setVisibility(View.VISIBLE);
                        instance.errorProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (instance.errorView != null && instance.errorProgressBar != null) {
                        instance.errorView.setVisibility(View.GONE);
                        instance.errorProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Only a successful load on a live view clears the adapter's isLoading flag and posts
        // FooterTask mode 0; a failed load leaves isLoading as it was.
        if (success && instance.adapter != null && instance.recyclerView != null && newItems != null) {
            instance.adapter.isLoading = Boolean.FALSE;
            instance.recyclerView.post(new FooterTask(instance, 0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown drops the adapter from the grid, then the adapter callbacks and every view
        // reference; stopLoading and the last step of applyLoadResult check these fields for null
        // afterwards.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.shareCallback = null;
            adapter.loadMoreListener = null;
            adapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(null);
            scrollTopButton = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) errorProgressBar = null;
        if (template != null) {
            template = null;
        }
        // The final list is cleared rather than nulled, so it stays usable by a later
        // onViewCreated.
        if (items != null) items.clear();
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bgImageRes is dropped too; Gson returns null for a null string, so a later
        // applyLoadResult parse yields no response.
        if (activity != null) activity = null;
        if (bgImageRes != null) {
            bgImageRes = null;
        }
    }

    /**
     * Shows a two-line snackbar on the host activity's pager and anchor layout, only while this
     * page is the visible one and its view exists; other hosts get nothing, and exceptions are
     * printed.
     */
    public static void logScreenEvent(final SampleImgListFragment fragment, String message) {
        try {
            if (fragment.getUserVisibleHint() && fragment.recyclerView != null) {
                if (fragment.activity instanceof MM_MarketingTemplateMainActivity) {
                    MM_MarketingTemplateMainActivity marketing = ((MM_MarketingTemplateMainActivity) fragment.activity);
                    AppUtils.showSnackbarTwoLines(marketing, marketing.viewPager, marketing.anchorLayout, message);
                } else if (fragment.activity instanceof MM_MarketingTemplateMainActivityTab) {
                    MM_MarketingTemplateMainActivityTab marketing = ((MM_MarketingTemplateMainActivityTab) fragment.activity);
                    AppUtils.showSnackbarTwoLines(marketing, marketing.viewPager, marketing.anchorLayout, message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes at most one loader row, checking the last position first and then the one before it.
     * Example: with [A, B, loader] index 2 is removed and reported; with [A, loader, C] index 1 is
     * removed and, with size now 2, notifyItemRemoved(1) is sent.
     */
    public final void removeLoader() {
        ArrayList<MenuTemplate> items = this.items;
        try {
            // the loader row is marked with json id -11
            if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null && items.get(items.size() - 1).getJsonId() == -11) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() != null && items.get(items.size() - 2).getJsonId() == -11) {
                items.remove(items.size() - 2);
                adapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off the spinner and, when CrashReporter.itemFromEnd(1, items) yields null, removes the
     * last element and tells the adapter its former index.
     */
    public final void stopLoading() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        ArrayList<MenuTemplate> items = this.items;
        if (items != null && adapter != null && items.size() > 0) {
            if (CrashReporter.itemFromEnd(1, items) == null) {
                try {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts over from page 1; the full redraw is needed after clearing because the adapter reads
     * this same list.
     */
    public final void reload() {
        items.clear();
        hasNewItems = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fetchPage(INITIAL_PAGE + 1);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones keep their single column; tablets switch between 4 columns in landscape and 3 in
        // portrait, as in onViewCreated, and the cast relies on the staggered grid manager set
        // there.
        if (AppUtils.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null)
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(4);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (recyclerView != null && recyclerView.getLayoutManager() != null)
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(3);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
