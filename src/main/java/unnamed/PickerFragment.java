/*
 * Bottom sheet that lists saved art images in a grid and lets the user add new photos through a
 * file picker. On view creation it reads files from two my_art folders, one in the app cache and
 * one in storage, reverses them behind a null first entry, and binds them to MyArtAdapter.
 * showInterstitialAd sets openPickerAfterAd before showing an ad; when that ad closes or fails,
 * the flag routes to requestStoragePermission, which leads to openFilePicker, and chosen images
 * come back through onActivityResult into pickerCallback. One lazily built ProgressDialog is
 * shared by the ad and picker steps. releaseResources runs from both onDestroy and onDetach.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public class PickerFragment extends BaseBottomSheetFragment implements View.OnClickListener, AdEventListener {
    public static final int DEFAULT_FLAG = 0;
    public Context context;
    public StickerFontList filePicker;
    public BaseFragment2 listener;
    public MyArtAdapter adapter;
    /**
     * Grid data handed to MyArtAdapter; once files are loaded, index 0 holds null and the rest are
     * the listed files, otherwise it stays empty.
     */
    public ArrayList items = new ArrayList();
    public FileCleaner cacheHelper;
    public RecyclerView bgList;
    public TextView cancelButton;
    public Button addLogoButton;
    public LinearLayout anchorLayout;
    public RelativeLayout emptyView;
    public ImageView proLabel;
    public DismissRunnable dismissTask;
    public Handler handler;
    public View rootView;
    /**
     * Passed to finishWithResult when an ad closes or fails outside the picker flow; while it is
     * empty or blank that call returns without doing anything.
     */
    public String pendingAction = "";
    public ProgressDialog progressDialog;
    /**
     * Every StickerFontList built here gets this same callback, including the one rebuilt in
     * onActivityResult, so picker results always reach one handler.
     */
    public final CallbackAdapter pickerCallback = new CallbackAdapter(this, 4);
    public boolean isAdLoading;
    /**
     * The three folder paths are filled in onCreate; the empty defaults only hold before that.
     */
    public String cacheArtPath = "";
    public String filesArtPath = "";
    public String selectedArtPath = "";
    /**
     * Set while the interstitial shown before adding a photo is up; its close opens the picker.
     */
    public boolean openPickerAfterAd;

    /**
     * Opens the startup paywall with come_from=myart_payment in its extras, and only while the
     * activity is alive and the fragment attached; otherwise nothing happens.
     */
    public static void openPayment(PickerFragment fragment) {
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (AppUtils.isContextAlive(activity) && fragment.isAdded()) {
            Bundle extras = CrashReporter.createBundle("come_from", "myart_payment");
            PaywallManager.getInstance().showStartupPaywall(activity, extras);
        }
    }

    /**
     * Shows the in-editor interstitial before the photo picker (users without the ad-free
     * purchase). When the ad closes or cannot be shown, the storage permission request and the
     * picker follow.
     */
    public static void showInterstitialAd(PickerFragment fragment) {
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (!AppUtils.isContextAlive(activity) || !fragment.isAdded()) {
            return;
        }
        // Set before the ad call so that whichever of onAdClosed or onAdFailedToShow fires goes to
        // the permission check instead of finishWithResult.
        fragment.openPickerAfterAd = true;
        AdManager.getInstance().showInterstitialAd(activity, fragment, AdTrigger.INSIDE_EDITOR, false);
    }

    /**
     * Gates openFilePicker behind storage permission by API level: on API 33 and above nothing is
     * requested and the picker opens at once; on API 29 to 32 only READ_EXTERNAL_STORAGE is
     * requested; below 29 WRITE_EXTERNAL_STORAGE is added. Dexter reports the outcome to
     * PermissionCallback and errors to ViewActionHandler, on the calling thread. With a dead or
     * nulled context, as after releaseResources, nothing happens.
     */
    public static void requestStoragePermission(PickerFragment fragment) {
        if (AppUtils.isContextAlive(fragment.context)) {
            ArrayList permissions = UiUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                fragment.openFilePicker();
            } else {
                if (sdk < Build.VERSION_CODES.Q) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                Dexter.withContext(fragment.context)
                        .withPermissions((List<String>) permissions)
                        .withListener(new PermissionCallback(fragment, 4))
                        .withErrorListener(new ViewActionHandler(29))
                        .onSameThread()
                        .check();
            }
        }
    }

    /**
     * Shows the loading_ad spinner once an ad is ready. If the picker follows, showProgress reuses
     * this same dialog, so its message is not replaced by please_wait.
     */
    @Override
    public final void onAdLoaded() {
        if (this.isAdded()) {
            this.showProgress(this.getString(R.string.loading_ad));
        }
    }

    /**
     * Drops the context, listener, cache helper and picker and empties items, and resets
     * DialogManager.listShowing so another list sheet may open. Each step checks for null first,
     * so the second run from onDestroy or onDetach changes nothing more.
     */
    public final void releaseResources() {
        DialogManager.listShowing = false;
        this.dismissProgress();
        if (this.context != null) {
            this.context = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // The pending dismissTask is removed from the handler before both are nulled; when
            // dismissTask is already null the handler field is kept.
            Runnable runnable = this.dismissTask;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                this.handler = null;
                this.dismissTask = null;
            }
        }
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.cacheHelper != null) {
            this.cacheHelper = null;
        }
        if (this.filePicker != null) {
            this.filePicker = null;
        }
        ArrayList list = this.items;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Returns the files of cacheArtPath followed by those of filesArtPath; a folder whose list is
     * null or empty adds nothing. Both branches give the same shape: 2 cache files and 3 storage
     * files yield [c1, c2, s1, s2, s3], and no files anywhere yield an empty list.
     */
    public final ArrayList collectCachedItems() {
        ArrayList all = new ArrayList();
        FileCleaner cache = this.getCacheHelper();
        String path = this.cacheArtPath;
        cache.getClass();
        List list = FileCleaner.listFiles(path);
        if (list == null || list.size() <= 0) {
            ArrayList extra = new ArrayList();
            FileCleaner cache2 = this.getCacheHelper();
            String path2 = this.filesArtPath;
            cache2.getClass();
            List list2 = FileCleaner.listFiles(path2);
            if (list2 != null && list2.size() > 0) {
                extra.addAll(list2);
                all.addAll(extra);
            }
        } else {
            all.addAll(list);
            if (all.size() > 0) {
                ArrayList extra = new ArrayList();
                FileCleaner cache2 = this.getCacheHelper();
                String path2 = this.filesArtPath;
                cache2.getClass();
                List list2 = FileCleaner.listFiles(path2);
                if (list2 != null && list2.size() > 0) {
                    extra.addAll(list2);
                    all.addAll(extra);
                }
            }
        }
        return all;
    }

    /**
     * Builds the FileCleaner lazily from this.context, so its first call must come after onAttach;
     * after releaseResources a later call builds a new one from whatever context is set then.
     */
    public final FileCleaner getCacheHelper() {
        if (this.cacheHelper == null) {
            this.cacheHelper = new FileCleaner(this.context);
        }
        return this.cacheHelper;
    }

    /**
     * Hands a non-blank result to the listener, which must implement StateListener or the cast
     * throws, then closes the sheet. Null or blank input returns at once and the sheet stays open.
     * dismissAllowingStateLoss lets this run after state is saved, and any exception from closing
     * is printed, not thrown.
     */
    public final void finishWithResult(String result) {
        if (result == null || result.trim().isEmpty()) {
            return;
        }
        BaseFragment2 listener = this.listener;
        if (listener != null) {
            ((StateListener) listener).onStateChanged(result, false);
        }
        DialogManager.listShowing = false;
        try {
            if (this.isAdded()) {
                this.dismissProgress();
                this.dismissAllowingStateLoss();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Dismiss errors, such as a window already gone, are ignored, and the field is nulled in
     * finally so the next showProgress builds a fresh dialog.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception ignored) {
            } finally {
                this.progressDialog = null;
            }
        }
    }

    /**
     * Shows the please_wait spinner, then, only with a live activity and an attached fragment,
     * builds a StickerFontList for multiple images with thumbnails and metadata, saving under a
     * folder named after the app. The spinner stays until dismissProgress runs, for example on a
     * cancelled pick in onActivityResult; when the activity check fails the spinner is still
     * shown.
     */
    public final void openFilePicker() {
        this.showProgress(this.getString(R.string.please_wait));
        if (AppUtils.isContextAlive(this.getActivity()) && this.isAdded()) {
            StickerFontList picker = new StickerFontList(this.getActivity(), 1);
            this.filePicker = picker;
            picker.callback = this.pickerCallback;
            picker.allowMultiple = true;
            picker.generateThumbnails = true;
            picker.generateMetadata = true;
            picker.setFolderName(this.getString(R.string.app_name));
            this.filePicker.pickImage();
        }
    }

    /**
     * Creates the dialog once as an indeterminate, non-cancelable spinner (style 0); when one
     * already exists it is only shown again and keeps its first message.
     */
    public final void showProgress(String message) {
        if (this.progressDialog == null && !message.isEmpty()) {
            this.progressDialog = new ProgressDialog(this.context, R.style.RoundedProgressDialog);
            this.progressDialog.setMessage(message);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } else if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * Shows the empty placeholder when items is null or empty; any loaded file makes items at
     * least two long (null plus the file), which hides it.
     */
    public final void updateEmptyView() {
        if (this.emptyView != null) {
            ArrayList list = this.items;
            if (list == null || list.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The snackbar is anchored on cancelButton, so after onDestroyView nulls it messages are
     * dropped; any throwable is printed.
     */
    public final void showMessage(String message) {
        try {
            if (this.cancelButton != null && AppUtils.isContextAlive(this.context)) {
                AppUtils.showAnchoredSnackbarSafe(this.context, this.cancelButton, this.anchorLayout, message);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3111 is the request code matched for the picker; RESULT_OK (-1) with data is passed to
        // the picker, and any other outcome only closes the spinner.
        if (requestCode == 3111) {
            if (resultCode == -1 && data != null) {
                // The picker may have been nulled, for example by releaseResources, while the
                // external screen was up, so one is rebuilt with the same callback before parsing
                // the result.
                if (this.filePicker == null && AppUtils.isContextAlive(this.getActivity())) {
                    this.filePicker = new StickerFontList(this.getActivity(), 1);
                    this.filePicker.callback = this.pickerCallback;
                }
                StickerFontList picker = this.filePicker;
                if (picker != null) {
                    picker.handleResult(data);
                }
            } else {
                this.dismissProgress();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        // When the ad was shown before adding a photo, the flag is cleared so the next ad close
        // takes the finish path; otherwise the sheet finishes with pendingAction.
        if (this.openPickerAfterAd) {
            this.openPickerAfterAd = false;
            requestStoragePermission(this);
            return;
        }
        this.finishWithResult(this.pendingAction);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Used for the ProgressDialog, the FileCleaner and the grid; nulled again in
        // releaseResources.
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only btnCancel and btnMoreApp are handled. Cancel closes the sheet the way
        // finishWithResult does, but without calling the listener.
        int viewId = view.getId();
        if (viewId != R.id.btnCancel) {
            if (viewId != R.id.btnMoreApp) {
                return;
            }
            if (AppUtils.isContextAlive(this.getActivity())) {
                InHouseAdStore.getInstance().openMoreApps(this.getActivity());
            }
        } else {
            DialogManager.listShowing = false;
            try {
                if (this.isAdded()) {
                    this.dismissProgress();
                    this.dismissAllowingStateLoss();
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change columns: landscape (2) gets 6, portrait (1) gets 5, and phones keep
        // the 2 set in onViewCreated. The adapter recalculates its item size for the new span
        // before redrawing.
        if (AppUtils.isTablet(this.getActivity())) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == 2) {
                if (this.bgList.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager) this.bgList.getLayoutManager()).setSpanCount(6);
                }
            } else if (orientation == 1 && this.bgList.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) this.bgList.getLayoutManager()).setSpanCount(5);
            }
            if (this.adapter != null) {
                this.adapter.calculateItemSize();
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, themed with BSDStyle.
        this.setStyle(0, R.style.BSDStyle);
        this.getCacheHelper();
        this.items = new ArrayList();
        // Paths come from the FileCleaner built from the attached context: its cache dir plus
        // /my_art, and its storage path plus /my_art and /selected_from_my_art.
        this.cacheArtPath = this.getCacheHelper().context.getCacheDir().getAbsolutePath() + "/my_art";
        this.filesArtPath = this.getCacheHelper().getStoragePath() + "/my_art";
        this.selectedArtPath = this.getCacheHelper().getStoragePath() + "/selected_from_my_art";
        Bundle args = this.getArguments();
        if (args != null) {
            args.getInt("catalog_id");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views; listeners and data are attached in onViewCreated. cancelLayout is a
        // field of the base class.
        this.rootView = inflater.inflate(R.layout.mm_fragment_my_art, container, false);
        this.anchorLayout = this.rootView.findViewById(R.id.anchorView);
        this.bgList = this.rootView.findViewById(R.id.listAllBg);
        this.cancelButton = this.rootView.findViewById(R.id.btnCancel);
        this.addLogoButton = this.rootView.findViewById(R.id.btnAddLogo);
        this.emptyView = this.rootView.findViewById(R.id.emptyView);
        this.proLabel = this.rootView.findViewById(R.id.proLable);
        LinearLayout buttonLayout = this.rootView.findViewById(R.id.layCancel);
        if (buttonLayout != null) {
            this.cancelLayout = buttonLayout;
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // The AdManager timer is cancelled before references are released.
        super.onDestroy();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        this.releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter, its item listener and the click listeners and nulls the views so
        // nothing keeps the destroyed hierarchy; items and context stay until releaseResources.
        if (this.bgList != null) {
            this.bgList.setAdapter(null);
            this.bgList = null;
        }
        if (this.adapter != null) {
            this.adapter.itemListener = null;
            this.adapter = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.addLogoButton != null) {
            this.addLogoButton.setOnClickListener(null);
            this.addLogoButton = null;
        }
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.proLabel != null) {
            this.proLabel = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The AdManager timer is paused here and resumed in onResume, following the fragment's
        // visibility.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        try {
            // After an ad-free purchase the PRO label is hidden (8 is View.GONE) and the grid is
            // redrawn; any throwable is printed.
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                if (this.proLabel != null) {
                    this.proLabel.setVisibility(8);
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        FrameLayout mainLayout = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                        if (mainLayout != null) {
                            BottomSheetBehavior bottomSheet = BottomSheetBehavior.from(mainLayout);
                            // A peek height of 0 with STATE_EXPANDED opens the sheet fully
                            // expanded, never half-shown.
                            bottomSheet.setPeekHeight(0);
                            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    int sdk = Build.VERSION.SDK_INT;
                    // Above API 30 the bars are transparent and FLAG_LAYOUT_NO_LIMITS lets content
                    // draw under them. Older versions get a white navigation bar and stable
                    // fullscreen layout flags.
                    if (sdk > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (sdk >= Build.VERSION_CODES.Q) {
                        WindowUtils.prepareWindow(window);
                    }
                    // FLAG_FULLSCREEN is cleared so the status bar stays visible.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                        insetsController.setAppearanceLightStatusBars(false);
                        insetsController.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            // Only above API 30, where the window draws under the bars, are insets on mainLayout
            // handled by ListenerDispatcher.
            if (this.rootView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R && this.rootView.findViewById(R.id.mainLayout) != null) {
                View layout = this.rootView.findViewById(R.id.mainLayout);
                ListenerDispatcher dispatcher = new ListenerDispatcher(this, 8);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(layout, dispatcher);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Users without the ad-free purchase get the INSIDE_EDITOR interstitial requested here, so
        // it can load before showInterstitialAd runs.
        if (!AppSettings.getInstance().isPurchaseAdFree() && AdManager.getInstance() != null) {
            AdManager.getInstance().requestNewInterstitialAd(AdTrigger.INSIDE_EDITOR);
        }
        // These three views are used without null checks, so the layout must contain btnCancel,
        // emptyView and btnAddLogo.
        this.cancelButton.setOnClickListener(this);
        this.emptyView.setOnClickListener(new ToggleClickListener(this, 0));
        this.addLogoButton.setOnClickListener(new ToggleClickListener(this, 1));
        // Grid setup needs a live activity and context, an attached fragment and the list view;
        // otherwise the list is left without an adapter.
        if (AppUtils.isContextAlive(this.getActivity()) && AppUtils.isContextAlive(this.context) && this.isAdded() && this.bgList != null) {
            ArrayList cachedItems = this.collectCachedItems();
            if (cachedItems.size() > 0) {
                cachedItems.size();
                // The listed files are reversed and placed after a null entry at index 0: [c1, c2,
                // s1] becomes [null, s1, c2, c1]. With no files items stays empty and the empty
                // view shows.
                Collections.reverse(cachedItems);
                this.items.clear();
                this.items.add(null);
                this.items.addAll(cachedItems);
            }
            GridLayoutManager layoutManager = null;
            // Columns: tablets get 6 in landscape and 5 in portrait, other devices get 2. A tablet
            // with an undefined orientation gets no layout manager here.
            if (AppUtils.isTablet(this.context)) {
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    if (AppUtils.isContextAlive(this.context)) {
                        layoutManager = new GridLayoutManager(this.context, 6);
                    }
                } else if (orientation == 1 && AppUtils.isContextAlive(this.context)) {
                    layoutManager = new GridLayoutManager(this.context, 5);
                }
            } else if (AppUtils.isContextAlive(this.context)) {
                layoutManager = new GridLayoutManager(this.context, 2);
            }
            if (layoutManager != null) {
                this.bgList.setLayoutManager(layoutManager);
            }
            ImageLoader settings = new ImageLoader(this.context.getApplicationContext(), ContextCompat.getDrawable(this.context.getApplicationContext(), R.drawable.ob_glide_app_img_loader_trans));
            this.adapter = new MyArtAdapter(this.getActivity(), settings, this.items);
            // Item taps reach this fragment through CallbackRouter2; onDestroyView clears the
            // link.
            this.adapter.itemListener = new CallbackRouter2(this, 3);
            this.bgList.setAdapter(this.adapter);
            this.updateEmptyView();
        }
        // Created on every view creation, outside the context check above; releaseResources
        // removes dismissTask from it.
        this.handler = new Handler();
        this.dismissTask = new DismissRunnable(this, 0);
    }

    @Override
    public final void onAdClicked() {
        // A click on the ad removes the spinner shown by onAdLoaded.
        this.dismissProgress();
    }

    @Override
    public final void onAdFailedToShow() {
        // Same routing as onAdClosed, so an ad that cannot be shown still leads to the permission
        // check and the picker.
        if (this.openPickerAfterAd) {
            this.openPickerAfterAd = false;
            requestStoragePermission(this);
            return;
        }
        this.finishWithResult(this.pendingAction);
    }
}
