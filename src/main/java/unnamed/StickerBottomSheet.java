/*
 * Shows the sticker catalogs of one logo sticker type as tabs in a full-height bottom sheet, with
 * search, retry, and rewarded-ad unlocking of single stickers. The catalogs come from a Volley
 * request that carries a bearer session token; when no token is stored, a token request is sent
 * instead and nothing is loaded. The lifecycle sets things up in order: onAttach builds the pager
 * adapter, onCreate reads the type and replace flag, onCreateView binds the views, and
 * onViewCreated wires clicks, requests ads and starts the first load. A reward is recorded in
 * pendingRewardGrant when earned and applied to the visible catalog page when the ad is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class StickerBottomSheet extends BaseBottomSheetFragment implements
        View.OnClickListener,
        ItemSelectionListener,
        AdEventListener,
        AuthListener,
        RewardCallback {

    /**
     * Type 0 maps to no title and no sub-category id. Types 1, 2 and 3 select graphics, shape and
     * text art in onViewCreated and loadCategories.
     */
    public static final int DEFAULT_LOGO_TYPE = 0;

    /**
     * Spinner created by onAdLoaded. It is null whenever no dialog exists, because
     * dismissLoadingDialog clears it.
     */
    public ProgressDialog        loadingDialog;
    public Context               context;
    public ProgressBar           errorProgressBar;
    public LinearLayout          anchorView;
    public View                  rootView;
    public RelativeLayout        emptyView, errorView;
    public MM_MyViewPager        viewPager;
    public TabLayout             tabLayout;
    public TextView              cancelButton;
    public TextView              progressIndicator;
    public TextView              titleText;
    public ImageView             searchButton;
    public ImageLoader           appSettings;
    public Handler               handler;
    public ScreenTask            hideRunnable;
    public HostTabPagerAdapter      pagerAdapter;
    /**
     * Guards the search button against repeat taps. The first tap sets it, and later taps return
     * early; nothing in this class sets it back to false.
     */
    public boolean               searchInProgress;
    public int                   logoStickerType = DEFAULT_LOGO_TYPE;
    /**
     * Catalog entries read as CatalogItem. Index i is used as pager tab i by selectCatalog and
     * selectTabById. The list is kept across onDestroyView and cleared only in releaseResources.
     */
    public final ArrayList       categories      = new ArrayList<>();
    public final ArrayList       cachedItems     = new ArrayList<>();
    public BaseFragment2         stickerListener;
    /**
     * Set by onRewardEarned and consumed by onRewardedAdDismissed, so the sticker is unlocked only
     * once the ad has closed.
     */
    public boolean               pendingRewardGrant = false;
    /**
     * Chooses how showToast reports a message: a DispatchTask posted after 500 ms when true, or an
     * immediate snackbar anchored on cancelButton when false.
     */
    public boolean               showWithDelay      = true;
    public boolean               replaceSticker     = false;
    public CatalogCache          stickerHelper;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Built with the child fragment manager as soon as the fragment attaches. onDestroyView
        // drops it, and only a later onAttach creates it again.
        pagerAdapter = new HostTabPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            dismissSheet();
            
        } else if (id == R.id.btnSearchSticker) {
            // The flag is checked and set before any work, so only the first of several quick taps
            // opens the search.
            if (searchInProgress){
                return;
            }else {
                searchInProgress = true;
            }
            if (handler != null && hideRunnable != null) {
                // handler and hideRunnable exist only between onViewCreated and releaseResources;
                // outside that window the delayed task is skipped.
                handler.postDelayed(hideRunnable, 500);
            }
            try {
                FragmentActivity activity = getActivity();
                if (AppUtils.isContextAlive(activity)){
                    Bundle bundle = new Bundle();
                    // Passes the current sticker type on under the same key that onCreate reads
                    // from the arguments.
                    bundle.putInt("logo_sticker_type",logoStickerType);
                    DialogManager.getInstance().showSettings(activity,bundle,(StateListener) stickerListener);
                }

            } catch (Throwable th) {
                // Any failure while opening the search is logged. searchInProgress stays true
                // afterwards.
                th.printStackTrace();
            }
            
        } else if (id == R.id.errorView) {
            // Retries from the error view: shows its spinner and reloads with the progress
            // indicator on.
            errorProgressBar.setVisibility(View.VISIBLE);
            loadCategories(true);
            
        } 
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        // context was stored in onAttach, which runs before onCreate, so it is set here.
        appSettings  = new ImageLoader(context.getApplicationContext());
        stickerHelper = new CatalogCache(context);

        Bundle args = getArguments();
        if (args != null) {
            // Missing keys give 0 and false, so a sheet opened without these arguments uses type
            // 0.
            logoStickerType = args.getInt("logo_sticker_type");
            replaceSticker  = args.getBoolean("sticker_replace");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView       = inflater.inflate(R.layout.mm_fragment_sticker_main_new, container, false);
        searchButton   =  rootView.findViewById(R.id.btnSearchSticker);
        anchorView     =  rootView.findViewById(R.id.anchorView);
        viewPager      =  rootView.findViewById(R.id.viewpager);
        progressIndicator =  rootView.findViewById(R.id.txtProgressIndicator);
        cancelButton   =  rootView.findViewById(R.id.btnCancel);
        tabLayout      =  rootView.findViewById(R.id.tabLayout);
        errorView      =  rootView.findViewById(R.id.errorView);
        emptyView      =  rootView.findViewById(R.id.emptyView);
        errorProgressBar =  rootView.findViewById(R.id.errorProgressBar);
        TextView labelError =  rootView.findViewById(R.id.labelError);
        labelError.setText(getString(R.string.err_error_list));
        viewPager.setOffscreenPageLimit(0);
        titleText      =  rootView.findViewById(R.id.txt_app_title);
        LinearLayout layCancel =  rootView.findViewById(R.id.layCancel);
        // layCancel may be absent from the layout. In that case cancelLayout, from the base class,
        // keeps its previous value.
        if (layCancel != null){
            cancelLayout = layCancel;
        }
        return rootView;
    }

    /**
     * Called from both onDestroy and onDetach, so it can run twice. Every step is null-guarded,
     * and clearing an already empty list has no effect.
     */
    public final void releaseResources(){
        DialogManager.confirmShowing = false;
        if (context != null)      context      = null;
        if (appSettings!= null) appSettings= null;

        if (stickerHelper != null)    stickerHelper = null;

        // Removes the pending hideRunnable before dropping the handler, so the task cannot fire on
        // a released sheet.
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler     = null;
            hideRunnable= null;
        }
        if (categories != null)      categories.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Stops the singleton's timer and callbacks; onPause and onResume only pause and resume
        // that timer.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog before the views are released. dismissLoadingDialog also nulls the
        // field, so the later check finds nothing left to do.
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }
        if (viewPager != null) {
            // Removes the pages and unsets the adapter before dropping the reference, so the pager
            // no longer holds child views.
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
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        if (titleText != null) {
            titleText = null;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Closes the sheet for the cancel button. dismissAllowingStateLoss still works after state has
     * been saved, and an exception is logged instead of thrown.
     */
    public final void dismissSheet(){
        DialogManager.confirmShowing = false;
        try {
            if (isAdded()) {
                dismissLoadingDialog();
                dismissAllowingStateLoss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the tab of the catalog with this id (the last catalog used for the replaced sticker's
     * type); the first tab when no tab has it.
     */
    public final void selectCatalog(int catalogId) {
        // Returns before onCreateView has bound the pager, or after onDestroyView has cleared it.
        if (viewPager == null || categories == null) {
            return;
        }
        int tab = 0;
        for (int i = 0; i < categories.size(); i++) {
            // A null catalog id is skipped rather than unboxed. For example, with ids [null, 7, 9]
            // a catalogId of 9 selects tab 2, and 5 selects tab 0.
            Integer id = ((CatalogItem) categories.get(i)).getCatalogId();
            if (id != null && id == catalogId) {
                tab = i;
                break;
            }
        }
        viewPager.setCurrentItem(tab);
    }

    /**
     * Static so that callers holding the sheet can use it. The status views must be bound, so it
     * only works between onCreateView and onDestroyView. An empty list shows the error view;
     * otherwise all three status views are hidden.
     */
    public static void updateErrorView(StickerBottomSheet fragment) {
        if (fragment.categories == null || fragment.categories.size() == 0) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorProgressBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list shows the empty view instead. In that branch errorProgressBar keeps whatever
     * visibility it had.
     */
    public static void updateEmptyView(StickerBottomSheet fragment) {
        if (fragment.categories == null || fragment.categories.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Only a BottomSheetDialog has the design_bottom_sheet container. A peek
                    // height of 0 with STATE_EXPANDED opens the sheet fully instead of
                    // half-collapsed.
                    if (dialog instanceof BottomSheetDialog){
                        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

                        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                            bottomSheetBehavior.setPeekHeight(0);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Above API 30 the bars become transparent and the window draws edge to edge.
                    // API 30 and below use a white navigation bar and layout-fullscreen system UI
                    // flags.
                    if (sdkInt > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    // Q is API 29, so API 29 and 30 get this call in addition to the legacy flags
                    // above.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureWindow(window);
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // ADJUST_RESIZE resizes the window when the keyboard opens. The insets
                    // controller then asks for light status bar icons and dark navigation bar
                    // icons.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView()!= null) {
                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
                        insetsController.setAppearanceLightStatusBars(false);
                        insetsController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            // Inset handling is attached only under the same above-API-30 check as the
            // edge-to-edge branch.
            if (rootView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R && rootView.findViewById(R.id.mainLayout) != null){
                ViewCompat.setOnApplyWindowInsetsListener(rootView.findViewById(R.id.mainLayout), new CallbackRouter2(this,12));
            }
        }catch (Throwable th){
            // Any failure while setting up the window is logged and leaves the dialog's default
            // window.
            th.printStackTrace();
        }
    }



    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both ids are looked up with a null check, so a layout without either view still works.
        if (view.findViewById(R.id.mainLayout) != null) {
            view.findViewById(R.id.mainLayout).setOnClickListener(new ClickActionListener(this,26));
        }
        if (view.findViewById(R.id.layMainBottomSheet) != null) {
            view.findViewById(R.id.layMainBottomSheet).setOnClickListener(new ClickConsumer(2));
        }
        // Users who bought ad-free skip both ads. Everyone else gets an interstitial request, and
        // a rewarded ad is loaded only when none is loaded yet, with this sheet stored as the
        // handler's callbackFragment.
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdTrigger.INSIDE_EDITOR);
            }
            if (AdManager.getInstance() != null) {
                // Load a rewarded ad if none is ready yet.
                AdManager adManager = AdManager.getInstance();
                DebugLog.log("r80", " isAdLoadedRewardedAd : ");
                if (!adManager.getRewardedHandler().isAdLoaded()) {
                    AdManager loadingManager = AdManager.getInstance();
                    DebugLog.log("r80", " loadRewardedVideoAd : ");
                    RewardedAdHandler rewardedAdHandler = loadingManager.getRewardedHandler();
                    DebugLog.log("oJ", "loadRewardedVideoAd: ");
                    DebugLog.log("oJ", "setAdHandlerListener: ");
                    rewardedAdHandler.callbackFragment = this;
                    rewardedAdHandler.loadAd();
                }
            }
        }

        // Type 0, or any other value outside 1 to 3, keeps the layout's default title.
        if (isAdded() && titleText != null) {
            switch (logoStickerType) {
                case 1:
                    titleText.setText(getString(R.string.graphics));
                    break;
                case 2:
                    titleText.setText(getString(R.string.shape));
                    break;
                case 3:
                    titleText.setText(getString(R.string.text_art));
                    break;
                
            }
        }
        cancelButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // The progress indicator is shown only for a first load. If categories survived an earlier
        // view of this same fragment instance, the reload runs without it.
        boolean showLoading = categories != null && categories.size() <= 0;
        loadCategories(showLoading);

        // Handler() binds to the current thread's looper, which is the main thread during
        // onViewCreated.
        handler = new Handler();
        hideRunnable = new ScreenTask(this,14);
    }




    /**
     * progressFlag is unboxed when checked, so it must not be null. The request goes to the shared
     * Volley queue, and StickerSheetCatalogResponseListener or StickerCatalogErrorListener
     * receives the outcome.
     */
    public final void loadCategories(Boolean progressFlag){
        String netApiName = AppConstants.catalogApiName;
        
        CatalogRequest catalog = new CatalogRequest();
        // The sub-category id is read from string resources, so it is set only while the fragment
        // is added; type 0 leaves it unset.
        if (isAdded()) {
            switch (logoStickerType) {
                case 1 -> catalog.setSubCategoryId(Integer.parseInt(getString(R.string.graphics_sub_cat_id)));
                case 2 -> catalog.setSubCategoryId(Integer.parseInt(getString(R.string.shapes_sub_cat_id)));
                case 3 -> catalog.setSubCategoryId(Integer.parseInt(getString(R.string.text_art_sub_cat_id)));
                
            }
        }
        catalog.setIsCacheEnable(AppSettings.getInstance().isApiCachingEnabled() ? 1 : 0);
        String sessionToken = AppSettings.getInstance().getSessionToken();
        // Without a stored token, a token request is sent and this call returns without sending a
        // catalog request.
        if (sessionToken == null || sessionToken.length() == 0) {
            refreshSessionToken();
            return;
        }
        // The same JSON is sent both as the body and as the request_json param.
        String requestJson = GsonProvider.getGson().toJson(catalog, CatalogRequest.class);
        if (progressFlag && progressIndicator != null){
            progressIndicator.setVisibility(View.VISIBLE);
        }
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + sessionToken);
        ApiRequest request = new ApiRequest(
                netApiName, requestJson, CatalogResponse.class, headers, new StickerSheetCatalogResponseListener(this), new StickerCatalogErrorListener(this,progressFlag));
        // The request is queued only while the context is alive and the fragment added; otherwise
        // it is built and discarded.
        if (AppUtils.isContextAlive(context) && isAdded()) {
            request.addParam("api_name", netApiName);
            request.addParam("request_json",requestJson);
            request.setShouldCache(true);
            // With caching on, entries last 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. With
            // caching off, any cached entry for this key is soft-expired, because Volley's
            // invalidate with false marks the entry for refresh instead of fully expiring it.
            if (AppSettings.getInstance().isApiCachingEnabled()) {
                request.setCacheDuration(24 * 60 * 60 * 1000);
            } else {
                ObjectHolder.getInstance(context).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            // retryTimeout is the initial timeout in milliseconds, combined with Volley's default
            // retry count and backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.retryTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ObjectHolder.getInstance(context).addRequest(request);
        }
    }



    /**
     * Posts "{}" with no headers and no caching to the session-token endpoint, using the
     * application context's queue. SessionResponseListener and SessionErrorListener receive the
     * result.
     */
    public final void refreshSessionToken() {
        String apiName = AppConstants.SESSION_TOKEN_URL;
        ApiRequest credentialRequest = new ApiRequest(
                apiName, "{}", SessionTokenResponse.class, null, new SessionResponseListener(this), new SessionErrorListener(this));
        if (AppUtils.isContextAlive(context) && isAdded()) {
            credentialRequest.setShouldCache(false);
            credentialRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ObjectHolder.getInstance(context.getApplicationContext()).addRequest(credentialRequest);
        }
    }


    /**
     * Can be called repeatedly: the field is cleared in finally even when dismiss throws, so a
     * later call does nothing.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {
            } finally {
                loadingDialog = null;
            }
        }
    }

    /**
     * Refreshes only the pager's current primary page, and only when it is a
     * StickerCatalogFragment.
     */
    public final void notifyFragmentRefresh() {
        if (pagerAdapter != null) {
            Fragment primaryItem = pagerAdapter.primaryItem;
            if (primaryItem != null && primaryItem instanceof StickerCatalogFragment) {
                ((StickerCatalogFragment) primaryItem).notifySelected();
            }
        }
    }

    /**
     * The activity is captured before the 500 ms delay. On the immediate path a null cancelButton,
     * as after onDestroyView, means nothing is shown.
     */
    public static void showToast(StickerBottomSheet fragment, String message) {
        FragmentActivity activity = fragment.getActivity();
        try {
            if (fragment.showWithDelay) {
                new Handler().postDelayed(new DispatchTask(fragment,7, activity, message), 500);
            } else {
                if (fragment.cancelButton != null) {
                    AppUtils.showSnackbarTwoLines(activity, fragment.cancelButton, fragment.anchorView, message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            // Resumes the singleton's ad timer; onPause pauses it.
            AdManager.getInstance().resumeTimer();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onItemClick(View v, int position) {
    }

    @Override
    public final void onItemClick(int position, Object item) {
        // A null item does nothing. getCatalogId is unboxed into the bundle, so the chosen item
        // must have an id.
        CatalogItem selectedCategory = (CatalogItem) item;
        if (selectedCategory != null) {
            StickerCatalogFragment catalog = new StickerCatalogFragment();
            catalog.callback = stickerListener;
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", selectedCategory.getCatalogId());
            catalog.setArguments(bundle);

            FragmentActivity activity = getActivity();
            if (AppUtils.isContextAlive(activity)) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Adds the transaction to the back stack so Back returns to the sheet; the
                    // commit is allowed after state has been saved.
                    fragmentTransaction.addToBackStack(StickerCatalogFragment.class.getName());
                    fragmentTransaction.replace(R.id.layoutTextFragment, catalog, StickerCatalogFragment.class.getName());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position, String action) {

    }

    @Override
    public final void onItemChecked(int position, Boolean checked) {

    }

    @Override
    public final void onAdLoaded() {
        // The dialog is created once and then reused; the else branch only shows it again when it
        // is hidden. onAdClicked, dismissSheet and onDestroyView dismiss it.
        if (!isAdded()) return;
        String message = getString(R.string.loading_ad);
        if (loadingDialog == null && !message.isEmpty()) {
            loadingDialog = new ProgressDialog(context, R.style.RoundedProgressDialog);
            loadingDialog.setMessage(message);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError errorCode) {
    }

    @Override
    public final void onAdClicked() {
        dismissLoadingDialog();
    }

    @Override
    public final void onRewardedAdDismissed() {
        // Does nothing unless onRewardEarned ran first. The flag is cleared before the work, so
        // one reward unlocks one sticker.
        if (pendingRewardGrant) {
            pendingRewardGrant = false;
            if (pagerAdapter != null) {
                Fragment primaryItem = pagerAdapter.primaryItem;
                if (primaryItem != null && primaryItem instanceof StickerCatalogFragment) {
                    StickerCatalogFragment stickerFragment = (StickerCatalogFragment) primaryItem;
                    // Saves the primary page's selectedImgId as free, then marks the first sticker
                    // in its list with that image id as free (isFree 1) and refreshes the adapter.
                    AppSettings.getInstance().addStickerFreeId(stickerFragment.selectedImgId);
                    if (stickerFragment.adapter != null) {
                        for (BackgroundItem sticker : (ArrayList<BackgroundItem>) stickerFragment.items) {
                            if (sticker.getImgId() == Integer.valueOf(stickerFragment.selectedImgId)) {
                                sticker.setIsFree(1);
                                break;
                            }
                        }
                        stickerFragment.adapter.notifyDataSetChanged();
                    }
                    stickerFragment.notifySelected();
                }
            }
        }
    }

    @Override
    public final void onAdClosed() {
        notifyFragmentRefresh();
    }

    @Override
    public final void onAdFailedToShow() {
        notifyFragmentRefresh();
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onReset2() {
    }

    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        // The reward's type and amount are read but not used; any reward sets the same flag.
        rewardItem.getType();
        rewardItem.getAmount();
        pendingRewardGrant = true;
    }

    @Override
    public final void onError(String message,AdError adError) {
        if (adError != null && adError.toString() != null && adError.toString().length() > 0) {
            adError.toString();
        }
        // The message is shown only while attached and non-empty; the AdError itself is never
        // displayed.
        if (AppUtils.isContextAlive(context) && isAdded() && message != null && message.length() > 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like selectCatalog, but also requires a live context and an added fragment. Every
     * catalog id is unboxed, so each entry must have one.
     */
    public final void selectTabById(int categoryId) {
        if (!AppUtils.isContextAlive(context) || !isAdded()) {
            return;
        }
        int tabIndex = -1;
        if (AppUtils.isContextAlive(context) && isAdded() && categories != null && categories.size() > 0) {
            for (int index = 0; index < categories.size(); index++) {
                if (((CatalogItem) categories.get(index)).getCatalogId().intValue() == categoryId) {
                    tabIndex = index;
                    break;
                }
            }
        }
        if (viewPager != null) {
            // No match, or an empty list, selects tab 0. For example, ids [3, 8] with categoryId 8
            // select tab 1.
            if (tabIndex != -1) {
                viewPager.setCurrentItem(tabIndex);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }



}
