/*
 * Shows a horizontal, paged list of shape images from a catalog API, with error, empty and
 * loading-footer states. onViewCreated builds the HorizontalShapeAdapter, preselects the entry
 * matching originalImage, and calls reload, which clears the list and asks loadPage for page 1.
 * loadPage sends a Volley request using AnalyticsHub's session token; when no token is stored, it
 * first goes through requestGuestLogin. onRequestFinished removes footer and placeholder entries
 * and shows the error view for an empty first page. releaseData and releaseViews drop all
 * references on destroy or detach.
 */
package unnamed;

import com.menu.maker.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ShapeListFragment extends Fragment implements View.OnClickListener, LoadMoreListener3 {
    public static final int INITIAL_PAGE = 0;
    public Activity hostActivity;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;
    public RecyclerView recyclerView;
    public TextView progressIndicator;
    /**
     * The list the adapter is built over. It is created in onCreateView, cleared by reload and
     * nulled by releaseData, and its entries are cast to ImageListResponse.ImageListItem wherever
     * they are read.
     */
    public ArrayList items;
    public HorizontalShapeAdapter adapter;
    public BaseActivity callback;
    public ShapeCropFragment snackBarHelper;
    /**
     * Matched against each entry's getOriginalImg to choose the adapter's selected position; null
     * or empty leaves nothing selected.
     */
    public String originalImage;
    /**
     * The AnalyticsHub enabled flag as last seen; onResume compares against it so the list is
     * redrawn only when the flag changes.
     */
    public boolean configEnabled;
    public Gson gson;

    /**
     * Runs the footer clean-up before the placeholder clean-up. When i is 1 and the list ends up
     * empty, updateEmptyState shows the error view. When z is true, the adapter's isLoading is
     * reset and a LoadMoreResetRunnable is posted to the list.
     */
    public static void onRequestFinished(ShapeListFragment fragment, int i, boolean z) {
        fragment.hideLoadingFooter();
        fragment.removeLoadingItems();
        if (i == 1 && (fragment.items == null || fragment.items.size() == 0)) {
            fragment.updateEmptyState();
        }
        if (z && fragment.recyclerView != null && fragment.adapter != null) {
            fragment.adapter.isLoading = Boolean.FALSE;
            fragment.recyclerView.post(new LoadMoreResetRunnable(fragment));
        }
    }

    @Override
    public final void onClick(View view) {
        // Tapping the error view shows its spinner and starts again from page 1.
        if (view.getId() == com.menu.maker.R.id.errorView) {
            if (this.errorProgress != null) {
                this.errorProgress.setVisibility(View.VISIBLE);
            }
            reload();
        }
    }

    /**
     * Unhooks the adapter's listeners and drops every data reference, clearing the list before
     * dropping it. This runs from both onDestroy and onDetach, and because every step is
     * null-checked, a second call does nothing.
     */
    public final void releaseData() {
        if (this.adapter != null) {
            this.adapter.selectionListener = null;
            this.adapter.itemListener = null;
            this.adapter = null;
        }
        if (this.callback != null) {
            this.callback = null;
        }
        if (this.snackBarHelper != null) {
            this.snackBarHelper = null;
        }
        if (this.gson != null) {
            this.gson = null;
        }
        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppServiceConfig.trace();
        // When the global enabled flag has changed since it was last seen, every row is redrawn
        // once and the new value is recorded.
        if (this.configEnabled != AnalyticsHub.getInstance().enabled) {
            AppServiceConfig.trace();
            this.configEnabled = AnalyticsHub.getInstance().enabled;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseData();
        releaseViews();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseData();
        releaseViews();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity, so attaching to a context that is not an Activity
        // throws ClassCastException.
        this.hostActivity = (Activity) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.configEnabled = AnalyticsHub.getInstance().enabled;
        this.snackBarHelper = AnalyticsHub.getInstance().listener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.menu.maker.R.layout.ob_cs_fragment_shape, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(com.menu.maker.R.id.horiShapeListView);
        this.errorView = (RelativeLayout) inflate.findViewById(com.menu.maker.R.id.errorView);
        this.emptyView = (RelativeLayout) inflate.findViewById(com.menu.maker.R.id.emptyView);
        this.progressIndicator = (TextView) inflate.findViewById(com.menu.maker.R.id.txtProgressIndicator);
        this.items = new ArrayList();
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView findViewById = view.findViewById(com.menu.maker.R.id.labelError);
        this.errorProgress = (ProgressBar) view.findViewById(com.menu.maker.R.id.errorProgressBar);
        if (findViewById != null) {
            findViewById.setText(String.format(getString(R.string.ob_cs_err_error_list), new Object[]{getString(R.string.app_name)}));
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(this);
        }
        // The adapter is built only when the host is valid and both the list view and the list
        // exist. Without it, loading still starts, but no adapter callbacks are set.
        if (AppState.isValidContext(this.hostActivity) && this.recyclerView != null && this.items != null) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.hostActivity, 0, false));
            this.adapter = new HorizontalShapeAdapter(this.hostActivity, new ImageLoader(this.hostActivity), this.recyclerView, this.items);
            HorizontalShapeAdapter horizontalShapeAdapter = this.adapter;
            String str = this.originalImage;
            // Selection starts at -1 (none) and moves to the first entry whose original image
            // equals originalImage. For example, a match at index 3 gives selectedPosition 3. With
            // no match or an empty originalImage, it stays -1.
            horizontalShapeAdapter.selectedPosition = -1;
            if (str != null && !str.isEmpty() && horizontalShapeAdapter.items != null && horizontalShapeAdapter.items.size() > 0) {
                for (int i = 0; i < horizontalShapeAdapter.items.size(); i++) {
                    ImageListResponse.ImageListItem imageEntry = (ImageListResponse.ImageListItem) horizontalShapeAdapter.items.get(i);
                    if (!(imageEntry == null || imageEntry.getOriginalImg() == null || imageEntry.getOriginalImg().isEmpty() || !imageEntry.getOriginalImg().equals(str))) {
                        horizontalShapeAdapter.selectedPosition = i;
                        break;
                    }
                }
            }
            this.recyclerView.setAdapter(this.adapter);
            if (this.adapter != null) {
                this.adapter.clickListener = new MultiEventListener(this, 18);
                this.adapter.selectionListener = new ListenerDispatcher(this, 27);
                this.adapter.itemListener = this;
            }
        }
        // reload runs even when no adapter was built, so loading of page 1 starts either way.
        reload();
    }

    @Override
    public final void onLoadMore(int i, Boolean bool) {
        if (this.recyclerView != null) {
            this.recyclerView.post(new FooterUpdateRunnable(this, 0));
        }
        if (bool.booleanValue()) {
            loadPage(false, Integer.valueOf(i));
        } else if (this.recyclerView != null) {
            this.recyclerView.post(new FooterUpdateRunnable(this, 1));
        }
    }

    /**
     * The error view's click listener and the list's adapter are detached before the views are
     * dropped, so the RecyclerView no longer holds the adapter.
     */
    public final void releaseViews() {
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView = null;
        }
        if (this.errorProgress != null) {
            this.errorProgress = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
    }

    /**
     * Removes at most one placeholder, checking the last position first and then the one before
     * it. For example, with five entries, a placeholder at index 3 and a real entry after it,
     * index 3 is removed and notifyItemRemoved(3) is sent, computed as the new size 4 minus one.
     */
    public final void removeLoadingItems() {
        try {
            if (this.items == null) {
                return;
            }
            // Items with image id -11 are loading placeholders
            if (this.items.size() > 0 && this.items.get(this.items.size() - 1) != null && ((ImageListResponse.ImageListItem) this.items.get(this.items.size() - 1)).getImgId() != null && ((ImageListResponse.ImageListItem) this.items.get(this.items.size() - 1)).getImgId().intValue() == -11) {
                this.items.remove(this.items.size() - 1);
                this.adapter.notifyItemRemoved(this.items.size());
                AppServiceConfig.trace();
                return;
            }
            if (this.items.size() > 1 && this.items.get(this.items.size() - 2) != null && ((ImageListResponse.ImageListItem) this.items.get(this.items.size() - 2)).getImgId() != null && ((ImageListResponse.ImageListItem) this.items.get(this.items.size() - 2)).getImgId().intValue() == -11) {
                this.items.remove(this.items.size() - 2);
                this.adapter.notifyItemRemoved(this.items.size() - 1);
                AppServiceConfig.trace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hides the progress text. It then removes the last entry, only when
     * CrashReporter.getFromEnd(1, items) returns null and an adapter exists, and reports the
     * removal at the new size, which is the old last index.
     */
    public final void hideLoadingFooter() {
        if (this.progressIndicator != null) {
            this.progressIndicator.setVisibility(View.GONE);
        }
        if (!(this.items == null || this.items.size() <= 0 || CrashReporter.getFromEnd(1, this.items) != null || this.adapter == null)) {
            try {
                this.items.remove(this.items.size() - 1);
                this.adapter.notifyItemRemoved(this.items.size());
                AppServiceConfig.trace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void hideStatusViews() {
        // Acts only when all three views exist. The error spinner is made invisible rather than
        // gone, so it keeps its space.
        if (this.errorView != null && this.emptyView != null && this.errorProgress != null) {
            this.errorView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.errorProgress.setVisibility(View.INVISIBLE);
        }
    }

    public final void reload() {
        if (this.items != null) {
            // The removal is reported with the size taken before clear; for example, 12 entries
            // give notifyItemRangeRemoved(0, 12). The adapter's loadingType is set to 1 before
            // that.
            int size = this.items.size();
            this.items.clear();
            if (this.adapter != null) {
                this.adapter.loadingType = Integer.valueOf(1);
                this.adapter.notifyItemRangeRemoved(0, size);
            }
        } else if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (this.recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }
        loadPage(true, Integer.valueOf(1));
    }

    public final void loadPage(boolean z, Integer num) {
        // z marks a full refresh. The progress text shows for a refresh, or for page 1 on an empty
        // list. Without a stored session token, the same page and flag go to requestGuestLogin and
        // nothing else is sent.
        if ((z || (num.intValue() == 1 && this.items != null && this.items.size() == 0)) && this.progressIndicator != null) {
            this.progressIndicator.setVisibility(View.VISIBLE);
        }
        String str = AnalyticsHub.getInstance().sessionToken;
        if (str == null || str.length() == 0) {
            requestGuestLogin(num.intValue(), z);
            return;
        }
        // Asks for 20 items per page from the shape sub-category that AnalyticsHub holds.
        CatalogRequest contentRequest = new CatalogRequest();
        contentRequest.setCatalogId(AnalyticsHub.getInstance().intentShapeSubCategoryID);
        contentRequest.setItemCount(Integer.valueOf(20));
        contentRequest.setPage(num);
        if (this.gson == null) {
            this.gson = new Gson();
        }
        String json = this.gson.toJson(contentRequest, CatalogRequest.class);
        // A configured content URL overrides the built-in endpoint; a null or empty one falls back
        // to it.
        String str2 = (AnalyticsHub.getInstance().contentUrl == null || AnalyticsHub.getInstance().contentUrl.isEmpty()) ? "https://api.example/api/public/api/getContentByCatalogId" : AnalyticsHub.getInstance().contentUrl;
        AppServiceConfig.trace();
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer ".concat(str));
        if (this.adapter != null) {
            this.adapter.isLoading = Boolean.FALSE;
        }
        AppServiceConfig.trace();
        AppServiceConfig.trace();
        // Both handlers receive the page number, and the error handler also receives the refresh
        // flag, so each reply is tied to the page that was requested.
        ApiRequest apiRequest = new ApiRequest(str2, json, ImageListResponse.class, hashMap, new StickerListResponseHandler(this, num), new ShapeListPageErrorListener(this, num, z));
        if (AppState.isValidContext(this.hostActivity)) {
            apiRequest.addParam("api_name", str2);
            apiRequest.addParam("request_json", json);
            // Caching stays on, but the stored entry for this key is only soft-expired (fullExpire
            // false). Volley may therefore deliver the cached copy and still refresh it from the
            // network.
            apiRequest.setShouldCache(true);
            ObjectHolder.getInstance(this.hostActivity.getApplicationContext()).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
            // 60000 ms timeout, one retry, backoff multiplier 1.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            ObjectHolder.getInstance(this.hostActivity.getApplicationContext()).addRequest(apiRequest);
        }
    }

    /**
     * A missing or empty list shows the error view, not the empty view, with its spinner hidden. A
     * non-empty list hides all status views.
     */
    public final void updateEmptyState() {
        if (this.items == null || this.items.size() == 0) {
            if (!(this.errorView == null || this.errorProgress == null || this.emptyView == null)) {
                this.errorView.setVisibility(View.VISIBLE);
                this.errorProgress.setVisibility(View.INVISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
            return;
        }
        hideStatusViews();
    }

    /**
     * Reply of the guest login that loadPage asks for when there is no session token: the
     * returned header token becomes the shape session token and the same page is loaded with it.
     * A detached fragment or a missing token changes nothing.
     */
    public final void onGuestLogin(GuestLoginResponse response, int page, boolean refresh) {
        if (!AppState.isValidContext(this.hostActivity) || !isAdded() || response == null || response.getResponseData() == null) {
            return;
        }
        String token = response.getResponseData().getHeaderToken();
        if (token == null || token.isEmpty()) {
            return;
        }
        AnalyticsHub.getInstance().sessionToken = token;
        loadPage(refresh, Integer.valueOf(page));
    }

    /**
     * Posts an empty JSON object to the configured guest-login URL, or to the built-in one, with
     * caching off. GuestLoginListener carries the page and refresh flag, while the error listener
     * gets only the page. Nothing is queued when the fragment is detached, and any exception is
     * printed.
     */
    public final void requestGuestLogin(int i, boolean z) {
        try {
            String str = "https://api.example/api/public/api/doLoginForGuest";
            String str2 = (AnalyticsHub.getInstance().guestLoginUrl == null || AnalyticsHub.getInstance().guestLoginUrl.isEmpty()) ? str : AnalyticsHub.getInstance().guestLoginUrl;
            Request apiRequest = new ApiRequest(str2, "{}", GuestLoginResponse.class, null, new GuestLoginListener(this, i, z), new ShapeListGuestLoginErrorListener(this, i));
            if (AppState.isValidContext(this.hostActivity) && isAdded()) {
                apiRequest.setShouldCache(false);
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                ObjectHolder.getInstance(this.hostActivity.getApplicationContext()).addRequest(apiRequest);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showSnackBarWithAnchorView(String str) {
        // Delegates to the AnalyticsHub listener's showCropTooltip, anchored on the list; it does
        // nothing without a listener or a valid host.
        if (AnalyticsHub.getInstance().listener != null && AppState.isValidContext(this.hostActivity)) {
            AnalyticsHub.getInstance().listener.showCropTooltip(this.hostActivity, this.recyclerView, null, str);
        }
    }
}
