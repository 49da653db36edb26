/*
 * Shows one catalog's background images in a staggered grid and turns a tap into either a crop or
 * a paywall. Pages are requested from the backend with a bearer session token, and a token is
 * fetched first when none is stored; the response and error listeners are given the page number.
 * The list items backs the adapter, and null rows and rows with id -11 serve as loading rows that
 * the load-result steps strip out. A tap on a free or purchased item opens a UCrop session at the
 * catalog's sample aspect ratio, and onActivityResult hands the cropped file to the host
 * BackgroundOptionFragment; other taps open the startup paywall. View and activity references are
 * dropped across onDestroyView, onDestroy and onDetach.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Implements ItemSelectionListener for grid taps and LoadMoreListener2 for paging; only
 * onItemClick(int, Object) and onLoadMore do work, and the other callbacks are empty.
 */
public class TemplateListFragment extends BaseFragment2 implements ItemSelectionListener, LoadMoreListener2 {
    public RecyclerView recyclerView;
    public ImageView bottomTopImage;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public TextView progressIndicatorText;
    public ProgressBar errorProgressBar;
    public StickerAdapter adapter;
    /**
     * When true, every item is shown unlocked through adapter.unlockAll and taps skip the paywall;
     * it is read from the is_free argument, and onResume keeps the two in step.
     */
    public boolean isFree = false;
    /**
     * Width part of the crop aspect ratio, from the sample_width argument; startCrop does nothing
     * while this or sampleHeight is 0, which is also their value when the argument is missing.
     */
    public float sampleWidth;
    public float sampleHeight;

    /**
     * Catalog whose pages are requested; onResume also treats the catalog as free when
     * sharedBackgrounds contains this id.
     */
    public int catalogId;
    /**
     * Catalog ids taken from the CatalogListFragment in onViewCreated, or an empty list when that
     * fragment or its ids are missing.
     */
    public ArrayList sharedBackgrounds;
    /**
     * Set by the first accepted tap; while it is true, further taps are ignored.
     */
    public boolean isProcessing;
    public Handler handler;
    /**
     * Posted 500 ms after a tap; clearReferences removes it from handler so that a pending run is
     * dropped at teardown.
     */
    public ListRunnable pendingRunnable;
    public static final int PLACEHOLDER_NONE = 0;
    /**
     * Host activity, taken from baseActivity in onAttach and set to null by clearReferences.
     */
    public Activity activity;
    public ContentResolverHolder loaderHelper;
    public CatalogCache backgroundHelper;
    /**
     * Source of the next crop, which can be a content URI, an http(s) URL or a file path;
     * startCrop tells these apart by prefix.
     */
    public String originalImagePath = "";
    /**
     * Backing list given to the adapter; reload and clearReferences empty it.
     */
    public final ArrayList items = new ArrayList<>();
    public BackgroundItem selectedItem;
    /**
     * Id of the tapped item as text, so that it can be matched against the string ids in the
     * purchased list.
     */
    public String selectedImgId = "";

    /**
     * Returns true only when the stored free-sticker id array is non-empty and holds imgId as an
     * exact string; for ids {"12", "40"}, "40" gives true and "4" gives false.
     */
    public static boolean isInPurchasedList(String imgId) {
        String[] stickerFreeIds = AppSettings.getInstance().getStickerFreeIds();
        if (stickerFreeIds != null && stickerFreeIds.length > 0) {
            ArrayList list = new ArrayList();
            Collections.addAll(list, stickerFreeIds);
            if (list.size() > 0) {
                return list.contains(imgId);
            }
        }
        return false;
    }


    /**
     * Configures the crop screen with lossless PNG output at quality 100, a free-style crop box
     * with visible bottom controls, and accent colours on the toolbar and controls, then returns
     * the builder with these options applied; activity must be set for the colour lookups.
     */
    public final UCrop applyCropOptions(UCrop crop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        return crop.withOptions(options);
    }


    /**
     * Opens the crop screen for the selected item, first refreshing that item's free flag from the
     * purchased list and redrawing the grid.
     */
    public final void startCrop() {
        if (AppUtils.isContextAlive(activity)) {
            if (!(selectedItem == null || adapter == null)) {
                selectedItem.setIsFree(isInPurchasedList(selectedImgId) ? 1 : 0);
                adapter.notifyDataSetChanged();
            }
        }
        // Without both sample dimensions there is no aspect ratio, so nothing is cropped.
        if (sampleWidth != 0 && sampleHeight != 0) {
            try {
                if (AppUtils.isContextAlive(activity)) {
                    hideProgressBar();
                    Uri parse = (originalImagePath == null || originalImagePath.length() <= 0) ? null : originalImagePath.startsWith("content://") ? Uri.parse(originalImagePath) : (originalImagePath.startsWith("https://") || originalImagePath.startsWith("http://")) ? Uri.parse(AppUtils.ensureHttpPrefix(originalImagePath)) : Uri.parse(FileUtils.getFileUriString(originalImagePath));
                    activity.getFilesDir();
                    if (AppUtils.isContextAlive(activity)) {
                        // Each crop writes a new PNG in the UCrop folder, named with the current
                        // time in milliseconds so that successive crops get different files.
                        Uri fromFile = Uri.fromFile(new File(FileUtils.getFolderPath(activity, MenuMakerApplication.UCROP_FOLDER), "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                        if (!(parse == null || fromFile == null)) {
                            // The result is capped at AppCallbacks.maxSize on both sides.
                            UCrop crop = applyCropOptions(UCrop.of(parse, fromFile).withMaxResultSize(AppCallbacks.maxSize, AppCallbacks.maxSize));
                            // Passes the sample dimensions as the crop aspect ratio; a 1080 by
                            // 1920 sample gives 9:16.
                            crop.withAspectRatio(sampleWidth, sampleHeight);
                            // Starting the crop from the fragment sends its result to this
                            // fragment's onActivityResult.
                            crop.start(activity, this);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure while building or launching the crop is only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Load-completion helper: strips both kinds of loading row, runs updateEmptyState for page 1
     * when the list is still empty, and on the last page clears adapter.showFlag and posts a
     * ListRunnable with code 2 on the list.
     */
    public static void handleLoadResult(TemplateListFragment backgroundListFragment, int i, boolean isLastPage) {
        // Removing the trailing null row first moves a marker that came before it to the end,
        // which is where removeLoadingMarker looks first.
        backgroundListFragment.removeTrailingLoader();
        backgroundListFragment.removeLoadingMarker();
        ArrayList<BackgroundItem> items = null;
        if (i == 1) {
            ArrayList arrayList = backgroundListFragment.items;
            if (arrayList == null || arrayList.size() == 0) {
                if (items == null || items.size() <= 0) {
                    backgroundListFragment.updateEmptyState();
                } else {
                    backgroundListFragment.items.addAll(items);
                    backgroundListFragment.adapter.notifyItemInserted(backgroundListFragment.adapter.items.size());
                }
            }
        }
        // Both the list view and the adapter must still exist, because onDestroyView may already
        // have set them to null when the response arrives.
        if (isLastPage && backgroundListFragment.recyclerView != null) {
            if (backgroundListFragment.adapter != null) {
                backgroundListFragment.adapter.showFlag = Boolean.FALSE;
                backgroundListFragment.recyclerView.post(new ListRunnable(backgroundListFragment, 2));
            }
        }
    }

    /**
     * Shows message in a snackbar anchored on the progress text, only while the activity is alive
     * and the fragment is added; if that view is gone or an error occurs, nothing is shown.
     */
    public static void showErrorMessage(TemplateListFragment backgroundListFragment, String message) {
        try {
            if (AppUtils.isActivityAlive(backgroundListFragment.activity) && backgroundListFragment.isAdded()) {
                TextView textView = backgroundListFragment.progressIndicatorText;
                if (textView != null) {
                    AppUtils.showSnackbar(backgroundListFragment.activity, textView, message);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops the activity and helper references and empties items; it is called from both onDestroy
     * and onDetach, and its null checks let it run twice.
     */
    public final void clearReferences() {
        if (activity != null) {
            activity = null;
        }
        if (loaderHelper != null) {
            loaderHelper = null;
        }
        if (backgroundHelper != null) {
            backgroundHelper = null;
        }
        if (items != null) {
            items.clear();
        }
        // The pending runnable is removed from the handler's queue, and both references are
        // dropped, only when both exist.
        if (handler != null) {
            ListRunnable listRunnable = pendingRunnable;
            if (listRunnable != null) {
                handler.removeCallbacks(listRunnable);
                handler = null;
                pendingRunnable = null;
            }
        }
    }

    /**
     * Asks the backend for a session token with an empty JSON body; the success listener is given
     * page i, and SessionErrorListener handles failures.
     */
    public final void requestSession(final int i) {
        ApiRequest request = new ApiRequest(AppConstants.SESSION_TOKEN_URL, "{}", SessionTokenResponse.class, null, new BackgroundsSessionTokenListener(this, i), new SessionErrorListener(this));
        // The request is built first but queued only while the activity is alive and the fragment
        // is added; otherwise it is dropped.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            int backOffMultiplier = 1;
            // With Volley's DefaultRetryPolicy this means one retry with a backoff multiplier of
            // 1, so the retry keeps the same REQUEST_TIMEOUT.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, backOffMultiplier, backOffMultiplier));
            ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(request);
        }
    }




    /**
     * Removes at most one -11 marker row and notifies the adapter of its position; other rows are
     * left alone, and any error is only logged.
     */
    public final void removeLoadingMarker() {
        ArrayList arrayList = items;
        try {
            // An item with id -11 is a placeholder at (or just before) the end of the list
            if (arrayList.size() > 0 && arrayList.get(arrayList.size() - 1) != null && ((BackgroundItem) arrayList.get(arrayList.size() - 1)).getImgId() != null && ((BackgroundItem) arrayList.get(arrayList.size() - 1)).getImgId() == -11) {
                arrayList.remove(arrayList.size() - 1);
                adapter.notifyItemRemoved(arrayList.size());
            } else if (arrayList.size() > 1 && arrayList.get(arrayList.size() - 2) != null && ((BackgroundItem) arrayList.get(arrayList.size() - 2)).getImgId() != null && ((BackgroundItem) arrayList.get(arrayList.size() - 2)).getImgId() == -11) {
                // Here the marker sits just before the last row: with five rows and the marker at
                // index 3, removal leaves four rows and index size - 1 = 3 is notified.
                arrayList.remove(arrayList.size() - 2);
                adapter.notifyItemRemoved(arrayList.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress text and removes a null last row, notifying the adapter at the index that
     * row held.
     */
    public final void removeTrailingLoader() {
        TextView textView = progressIndicatorText;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ArrayList arrayList = items;
        // The row is removed only when CrashReporter.getFromEnd(1, items) returns null.
        if (arrayList.size() > 0 && CrashReporter.getFromEnd(1, arrayList) == null) {
            try {
                arrayList.remove(arrayList.size() - 1);
                adapter.notifyItemRemoved(arrayList.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the error view when the list is empty and hides the error and empty views otherwise;
     * the progress bar is hidden in both cases, and nothing happens until all three views are
     * bound.
     */
    public final void updateEmptyState() {
        if (!(errorView == null || errorProgressBar == null || emptyView == null)) {
            if (items == null || items.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                return;
            }
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClick(View view, int i) {
    }

    @Override
    public final void onItemClick(int i, String str) {
    }

    @Override
    public final void onItemChecked(int i, Boolean z) {
    }

    @Override
    public final void onReset2() {
    }

    /**
     * Handles a grid tap: isProcessing latches the first accepted tap, then locked items open the
     * paywall and free or purchased ones go to startCrop.
     */
    @Override
    public final void onItemClick(int i, Object obj) {
        // selectedItem is replaced on every tap, even one that the isProcessing check below then
        // ignores.
        selectedItem = (BackgroundItem) obj;
        if (!isProcessing) {
            if (selectedItem != null) {
                isProcessing = true;
                if (handler != null && pendingRunnable != null) {
                    // Queues pendingRunnable, a ListRunnable with code 3, to run 500 ms after the
                    // tap.
                    handler.postDelayed(pendingRunnable, 500);
                }
                originalImagePath = selectedItem.getOriginalImg();
                // Reads the id from items at position i, so i must be a valid index into items.
                selectedImgId = String.valueOf(((BackgroundItem) items.get(i)).getImgId());
                // A tap counts as locked when the catalog is not free and the id is not in the
                // purchased list; a catalog-wide isFree skips the id check.
                if (!isFree && !isInPurchasedList(selectedImgId)) {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity)) {
                        Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(BackgroundOptionFragment.class.getName());
                        if (findFragmentByTag != null && (findFragmentByTag instanceof BackgroundOptionFragment)) {
                            BackgroundOptionFragment backgroundOptionFragment2 = (BackgroundOptionFragment) findFragmentByTag;
                            if (AppUtils.isContextAlive(backgroundOptionFragment2.appContext) && backgroundOptionFragment2.isAdded()) {
                                try {
                                    FragmentManager childFragmentManager = backgroundOptionFragment2.getChildFragmentManager();
                                    if (childFragmentManager != null) {
                                        CatalogListFragment catalogListFragment = (CatalogListFragment) childFragmentManager.findFragmentByTag(CatalogListFragment.class.getName());
                                        if (catalogListFragment != null) {
                                            HostTabPagerAdapter hostTabPagerAdapter = catalogListFragment.pagerAdapter;
                                            if (hostTabPagerAdapter != null) {
                                                // The paywall opens only if the host pager adapter's
                                                // primaryItem is a TemplateListFragment, and it uses
                                                // that fragment's activity rather than this one's.
                                                Fragment fragment = hostTabPagerAdapter.primaryItem;
                                                if (fragment != null) {
                                                    if (fragment instanceof TemplateListFragment) {
                                                        FragmentActivity activity2 = ((TemplateListFragment) fragment).getActivity();
                                                        if (AppUtils.isContextAlive(activity2)) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("come_from", "background");
                                                            PaywallManager.getInstance().showStartupPaywall(activity2, bundle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        Fragment findFragmentByTag2 = activity.getSupportFragmentManager().findFragmentByTag(BackgroundOptionFragment.class.getName());
                        // Cropping starts only when the host BackgroundOptionFragment exists,
                        // since onActivityResult hands the crop result to it.
                        if (findFragmentByTag2 != null && (findFragmentByTag2 instanceof BackgroundOptionFragment)) {
                            // A free background needs no rewarded ad: cropping starts at once.
                            startCrop();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a successful UCrop result is handled: the cropped file path is passed to the host
     * BackgroundOptionFragment with -1 and null, and then the host is dismissed; a cancelled crop
     * changes nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            FragmentActivity activity = getActivity();
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                Uri output = UCrop.getOutput(data);
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(BackgroundOptionFragment.class.getName());
                if (fragment instanceof BackgroundOptionFragment) {
                    BackgroundOptionFragment backgroundOptionFragment = (BackgroundOptionFragment) fragment;
                    backgroundOptionFragment.applyOutcome(output.getPath(), -1, null);
                    backgroundOptionFragment.dismissSafely();
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Copies baseActivity after super.onAttach has run; onCreate builds its helpers from this
        // value.
        activity = baseActivity;
    }

    /**
     * On tablets only, resets the grid to 6 columns in landscape and 5 in portrait, matching
     * onViewCreated, then has the adapter recompute item sizes and rebind every row.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isContextAlive(activity) && isAdded() && AppUtils.isTablet(activity)) {
            if (!(recyclerView == null || recyclerView.getLayoutManager() == null)) {
                int i = getResources().getConfiguration().orientation;
                // 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT; any
                // other value leaves the column count as it is.
                if (i == 2) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(6);
                    }
                } else if (i == 1 && (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(5);
                }
                if (adapter != null) {
                    adapter.updateItemSize();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the helpers, reads the catalog arguments, and creates the handler and its delayed
     * runnable.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses activity, which is already set because onAttach runs before onCreate.
        backgroundHelper = new CatalogCache(activity);
        loaderHelper = new ContentResolverHolder(activity);
        // Without arguments, catalogId, the sample sizes and isFree keep their defaults of 0 and
        // false, so startCrop never opens a crop.
        if (getArguments() != null) {
            catalogId = getArguments().getInt("catalog_id");
            isFree = getArguments().getBoolean("is_free");
            sampleWidth = getArguments().getFloat("sample_width");
            sampleHeight = getArguments().getFloat("sample_height");
        }
        // new Handler() binds to the calling thread's looper; onCreate runs on the main thread, so
        // pendingRunnable runs there too.
        handler = new Handler();
        pendingRunnable = new ListRunnable(this, 3);
    }

    /**
     * Inflates the list layout, binds the views used elsewhere, and sets the error label text.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_background_list_new, container, false);
        bottomTopImage = (ImageView) view.findViewById(R.id.imgBottomTop);
        recyclerView = (RecyclerView) view.findViewById(R.id.listAllBg);
        progressIndicatorText = (TextView) view.findViewById(R.id.txtProgressIndicator);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        ((TextView) view.findViewById(R.id.labelError)).setText(getString(R.string.err_error_list));
        return view;
    }

    /**
     * Clears references and cancels the AdManager timer that onPause pauses and onResume resumes.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        clearReferences();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    /**
     * Detaches the adapter from the list and drops the view references so that the destroyed view
     * hierarchy is not kept alive; clearing adapter.imageLoader drops the link back to this
     * fragment set in onViewCreated.
     */
    @Override
    public final void onDestroyView() {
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
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicatorText != null) {
            progressIndicatorText = null;
        }
    }

    /**
     * Calls clearReferences, which onDestroy also calls.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    /**
     * Paging callback: posts a ListRunnable with code 0 first, then loads page i when bool is true
     * or posts one with code 1 when it is false; a null bool throws on unboxing.
     */
    @Override
    public final void onLoadMore(int i, Boolean bool) {
        if (recyclerView != null) {
            recyclerView.post(new ListRunnable(this, 0));
        }
        if (bool) {
            loadBackgrounds(i);
        } else if (recyclerView != null) {
            recyclerView.post(new ListRunnable(this, 1));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    /**
     * Resumes the ad timer and works out isFree again: it is true when it already was, when
     * isPurchaseAdFree is set, or when sharedBackgrounds contains catalogId.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        boolean z;
        if (!isFree && !AppSettings.getInstance().isPurchaseAdFree()) {
            z = false;
            if (!(backgroundHelper == null || sharedBackgrounds == null || sharedBackgrounds.size() <= 0)) {
                // catalogId is boxed to an Integer, so it matches only Integer entries in the
                // list.
                z = sharedBackgrounds.contains(catalogId);
            }
        } else {
            z = true;
        }
        // isFree never goes from true back to false here, because a true value forces z to true.
        if (z != isFree) {
            isFree = z;
            // Writing the value back to the arguments keeps the unlocked state when the fragment
            // is recreated from them.
            if (getArguments() != null) {
                getArguments().putBoolean("is_free", isFree);
            }
            if (adapter != null) {
                adapter.unlockAll = isFree;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Picks up the shared catalog ids, wires the click listeners, builds the grid and its adapter,
     * then loads the first page.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // sharedBackgrounds is set only when backgroundHelper exists; without it, onResume skips
        // the contains check.
        if (backgroundHelper != null) {
            FragmentActivity activity = getActivity();
            boolean z = false;
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(CatalogListFragment.class.getName());
                if (findFragmentByTag != null && (findFragmentByTag instanceof CatalogListFragment)) {
                    CatalogListFragment backgroundCatalogListFragment = (CatalogListFragment) findFragmentByTag;
                    if (backgroundCatalogListFragment.loadedCatalogIds != null && backgroundCatalogListFragment.loadedCatalogIds.size() > 0) {
                        z = true;
                    }
                    if (z) {
                        // The catalog fragment's list is shared by reference, so later changes to
                        // it show up in onResume's check.
                        sharedBackgrounds = backgroundCatalogListFragment.loadedCatalogIds;
                    } else {
                        sharedBackgrounds = new ArrayList();
                    }
                } else {
                    sharedBackgrounds = new ArrayList();
                }
            } else {
                sharedBackgrounds = new ArrayList();
            }
        }
        Activity activity2;
        errorView.setOnClickListener(new TabClickListener(this, 0));
        if (bottomTopImage != null) {
            bottomTopImage.setOnClickListener(new TabClickListener(this, 1));
        }

        if (errorView != null) {
            errorView.setOnClickListener(new TabClickListener(this, 2));
        }
        if (recyclerView != null && AppUtils.isContextAlive(activity) && isAdded()) {
            StaggeredGridLayoutManager layoutManager;
            // Phones always get 3 columns; tablets get 6 in landscape and 5 in portrait.
            if (!AppUtils.isTablet(activity)) {
                layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            } else {
                int i = getResources().getConfiguration().orientation;
                if (i == 2) {
                    layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
                } else if (i == 1) {
                    layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
                } else {
                    // With any other orientation value, no layout manager is set here.
                    layoutManager = null;
                }
            }
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            // The adapter is built over items, with an ImageLoader that uses a transparent
            // placeholder drawable, and its unlockAll mirrors isFree.
            StickerAdapter backgroundAdapter = new StickerAdapter(activity2 = activity, recyclerView, new ImageLoader(activity2.getApplicationContext(), ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans)), items, 0);
            adapter = backgroundAdapter;
            backgroundAdapter.unlockAll = isFree;
            // This fragment is set as the adapter's imageLoader and cacheManager; onDestroyView
            // clears the imageLoader link.
            adapter.imageLoader = this;
            recyclerView.setAdapter(adapter);
            adapter.helper = new ObjectHolder(this, 23);
            adapter.cacheManager = this;
        }
        // reload runs even when the list could not be set up, so the first page is still
        // requested.
        reload();
    }

    /**
     * Requests one page of the catalog: without a stored session token it first asks for one and
     * stops; otherwise it posts a JSON body with the page number, 40 items and catalogId, plus a
     * bearer Authorization header.
     */
    public final void loadBackgrounds(Integer pageNo) {
        if (progressIndicatorText != null) {
            progressIndicatorText.setVisibility(View.GONE);
        }
        String API_BG_LIST = AppConstants.BACKGROUND_LIST_URL;
        String token = AppSettings.getInstance().getSessionToken();
        // A null or empty token hands the same page number to requestSession.
        if (token == null || token.length() == 0) {
            requestSession(pageNo);
            return;
        }
        CatalogRequest request = new CatalogRequest();
        request.setPage(pageNo);
        request.setItemCount(40);
        request.setCatalogId(catalogId);
        request.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
        String bodyJson = new Gson().toJson(request, CatalogRequest.class);
        // The progress text is shown only for page 1 while the list is empty.
        if (pageNo == 1 && items.size() == 0 && progressIndicatorText != null) {
            progressIndicatorText.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.hideFlag = Boolean.valueOf(false);
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        ApiRequest volleyRequest = new ApiRequest(API_BG_LIST, bodyJson, StickerResponse.class, headers, new BackgroundListResponseListener(this, pageNo), new BackgroundListErrorListener(this, pageNo));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            volleyRequest.addParam("api_name", API_BG_LIST);
            volleyRequest.addParam("request_json", bodyJson);
            volleyRequest.setShouldCache(true);
            if (AppSettings.getInstance().isApiCachingEnabled()) {
                // cache the response for one day
                volleyRequest.setCacheDuration(86400000L);
            } else {
                // With caching off, any stored entry for this request's key is invalidated;
                // Volley's false flag expires only its soft TTL, so the entry can still be
                // returned while a refresh runs.
                ObjectHolder.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(volleyRequest.getCacheKey(), false);
            }
            // Same timeout and single retry as the session request.
            volleyRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1));
            ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(volleyRequest);
        }



    }

    /**
     * Empties the list, redraws the now empty grid, and starts again from page 1.
     */
    public final void reload() {
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadBackgrounds(1);
    }

    /** Hides the list's loading text and the error view's progress bar before the crop opens. */
    public final void hideProgressBar() {
        if (progressIndicatorText != null) {
            progressIndicatorText.setVisibility(View.GONE);
        }
        if (errorProgressBar != null) {
            errorProgressBar.setVisibility(View.GONE);
        }
    }
}
