/*
 * Lets the user pick images from the device in a grid and returns the chosen file paths to the
 * caller. onCreate reads the picker settings from the intent, then immediately runs the permission
 * path. On Android 13 and up that path builds the grid directly; on older versions Dexter requests
 * storage access and reports to a PermissionCallback. SelectionManager holds the selected paths,
 * which confirmSelection checks for count, size and format before returning them in the result
 * intent. Ad callbacks show a loading dialog and then confirm the selection when the ad closes or
 * fails to show. Lifecycle methods pause, resume and cancel the shared ad timer.
 */
package com.menu.maker.core.obgallarylib.activity;

import android.Manifest;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.menu.maker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ScreenSizeHolder;
import unnamed.SystemUiListener;
import unnamed.PermissionCallback;
import unnamed.ImageSelectionListener;
import unnamed.ImageGridAdapter;
import unnamed.SelectionManager;
import unnamed.GridSpacingDecoration;
import unnamed.ResourceReleaser;
import unnamed.AdManager;
import unnamed.FileUtils;
import unnamed.UiUtils;
import unnamed.ViewActionHandler;
import unnamed.AppUtils;
import unnamed.AdEventListener;

public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener, AdEventListener {

    public LinearLayout emptyLayout;
    public LinearLayout anchorLayout;
    public Button backButton;
    public Button grantPermissionButton;

    /**
     * Both are set in onCreate; mode 1 enables the footer counter, and rowCount is the number of
     * grid columns.
     */
    public int mode, rowCount;
    /**
     * The -1 initializer applies only to minCount; maxCount stays 0 until onCreate sets it.
     */
    public int maxCount, minCount = -1;
    public ImageView cancelButton;
    public RecyclerView recyclerView;
    public LinearLayout grantPermissionLayout;
    public LinearLayout previewLayout;
    public TextView counterText;
    public RecyclerView albumListView;

    public boolean showCamera = false;

    /**
     * Wired to this activity, the loader manager and the adapter in setupGrid; its
     * getSelectedItems list drives both the footer counter and confirmSelection.
     */
    public final SelectionManager selectionManager = new SelectionManager();
    public final ResourceReleaser resourceReleaser = new ResourceReleaser();
    public final ImageSelectionListener selectionListener = new ImageSelectionListener(this);
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created lazily on the first onAdLoaded, then reused; it is dismissed only in onAdClicked.
     */
    public ProgressDialog loadingDialog;

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdLoaded() {
        try {
            // Whether the dialog is new, already showing or hidden, it ends up visible with the
            // loading-ad message. Any Throwable is logged, so a failure here cannot crash the
            // picker.
            if (AppUtils.isContextAlive(PhotoPickerActivity.this)) {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    loadingDialog.setMessage(getString(R.string.loading_ad));
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setIndeterminate(true);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.setMessage(getString(R.string.loading_ad));
                    } else if (!loadingDialog.isShowing()) {
                        loadingDialog.setMessage(getString(R.string.loading_ad));
                        loadingDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            AppUtils.logFatalException(e);
            e.printStackTrace();
        }

    }

    @Override
    public final void onAdClicked() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public final void onAdClosed() {
        // Closing the ad and failing to show it both lead here, so the selection is delivered
        // whether or not the ad appears.
        confirmSelection();
    }

    @Override
    public final void onAdFailedToShow() {
        confirmSelection();
    }

    public final void confirmSelection() {
        if (AppUtils.isContextAlive(PhotoPickerActivity.this)) {
            ArrayList<String> selectionList = selectionManager.getSelectedItems();
            selectionList.size();
            // An empty selection returns silently: no message, and the activity stays open.
            if (selectionList.size() > 0) {
                // With the default minCount of -1 any non-empty selection passes; with minCount 3,
                // two picks show the minimum-selection message.
                if (selectionList.size() < minCount) {
                    showMessage(getString(R.string.obgallerylib_min_selection));
                } else {
                    int sizeCount = 0;
                    int invalidFormatCount = 0;
                    // Size is checked before format, so a file counts toward at most one tally: a
                    // GIF of 25000000 bytes adds to sizeCount only. A missing file reads as length
                    // 0, so it passes the size check.
                    for (int i = 0; i < selectionList.size(); i++) {
                        String selectedImagePath = (String) selectionManager.getSelectedItems().get(i);
                        String ext = FileUtils.getExtension(selectedImagePath);
                        File logoImage = new File(selectedImagePath);
                        if (logoImage.length() > 20971520) {
                            sizeCount++;
                        } else {
                            if (ext.equalsIgnoreCase("gif")) {
                                invalidFormatCount++;
                            }

                        }
                    }

                    // The too-large message takes priority; the format message appears only when
                    // every file is within the size limit.
                    if (sizeCount > 0) {
                        showMessage(getString(R.string.err_img_too_large));
                    } else {
                        if (invalidFormatCount > 0) {
                            showMessage(getString(R.string.plz_select_valid_file));
                        } else {

                            ArrayList result = new ArrayList<>();
                            if (result.isEmpty()) {
                                result = selectionList;
                            }

                            Intent data = new Intent();
                            // The caller reads the paths under EXTRA_RESULT_SELECTION;
                            // EXTRA_RESULT_ORIGINAL is always false here.
                            data.putStringArrayListExtra("EXTRA_RESULT_SELECTION", result);
                            data.putExtra("EXTRA_RESULT_ORIGINAL", false);
                            setResult(RESULT_OK, data);
                            finishAfterTransition();
                            // Set right after finishing, so the exit slides downward instead of
                            // using the default transition.
                            overridePendingTransition(R.anim.bottom_to_top_enter_anim, R.anim.top_to_bottom_exit_anim);

                        }
                    }

                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_photo_picker);
        // Defaults when the caller passes nothing: mode 1, minCount -1, maxCount 1, four columns
        // and no camera.
        mode = getIntent().getIntExtra("PARAM_MODE", 1);
        minCount = getIntent().getIntExtra("PARAM_MIN_COUNT", -1);
        maxCount = getIntent().getIntExtra("PARAM_MAX_COUNT", 1);
        rowCount = getIntent().getIntExtra("PARAM_ROW_COUNT", 4);
        showCamera = getIntent().getBooleanExtra("PARAM_SHOW_CAMERA", false);

        emptyLayout = findViewById(R.id.emptyView);
        grantPermissionButton = findViewById(R.id.btnGrantPermission);
        grantPermissionLayout = findViewById(R.id.layGrantPermission);
        backButton = findViewById(R.id.btnBack);
        cancelButton = findViewById(R.id.btnCancel);
        anchorLayout = findViewById(R.id.anchorView);
        albumListView = findViewById(R.id.albumListView);
        previewLayout = findViewById(R.id.layPreview);
        recyclerView = findViewById(R.id.recycler_view);
        counterText = findViewById(R.id.btnFooterCounter);
        if (AppUtils.isContextAlive(PhotoPickerActivity.this)) {
            getResources().getDrawable(R.drawable.obgallerylib_ic_down_arrow_white, getTheme());
            // The album list starts closed, as the down arrow shows.
            albumListView.setVisibility(View.GONE);
        }

        grantPermissionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The grant-permission layout stays visible until setupGrid hides it after access is
        // available.
        grantPermissionLayout.setVisibility(View.VISIBLE);
        // Asks for the photos at once, as the picker fragment does.
        onClick(grantPermissionButton);
    }

    public final void setupGrid() {
        // A single-pick picker has nothing to preview, so the preview strip appears only when
        // maxCount is not 1.
        if (maxCount == 1) {
            previewLayout.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
        }
        // rowCount is the span count, so the default of 4 lays out four images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, rowCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        // Adapter wiring happens only without the camera option, but attach is called in both
        // cases.
        if (!showCamera) {
            selectionManager.activity = this;
            selectionManager.loaderManager = getLoaderManager();
            selectionManager.selectionListener = this.selectionListener;
            ImageGridAdapter adapter = new ImageGridAdapter(this, mode, rowCount);
            selectionManager.adapter = adapter;
            adapter.listener = selectionManager.selectionListener;
            adapter.maxCount = maxCount;
            recyclerView.setAdapter(adapter);
        }

        selectionManager.attach(this);
        if (getIntent().getParcelableExtra("PARAM_FILE_CHOOSE_INTERCEPTOR") != null) {
            throw new ClassCastException();
        }
        getIntent().getIntExtra("PARAM_CUSTOM_PICK_TEXT_RES", 0);
        // Refreshes the footer for the current selection before the counter becomes visible.
        updateSelectionCounter();
        grantPermissionLayout.setVisibility(View.GONE);
        counterText.setVisibility(View.VISIBLE);
    }

    public final void showMessage(String message) {
        try {
            // The snackbar is anchored above anchorLayout and needs cancelButton bound; any
            // exception is only printed.
            if (AppUtils.isContextAlive(PhotoPickerActivity.this) && cancelButton != null) {
                AppUtils.showSnackbarTwoLines(this, cancelButton, anchorLayout, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectionCounter() {

        // Format arguments are maxCount then the current size, so with maxCount 5 and two picks
        // the string gets 5 and 2.
        if (mode == 1 && AppUtils.isContextAlive(PhotoPickerActivity.this)) {
//        Update Footer Text
            int selectionSize = selectionManager.getSelectedItems().size();
            counterText.setText(String.format(getString(R.string.obgallerylib_selection_counter), maxCount, selectionSize));
        }
    }

    @Override
    public final void onDestroy() {
        // The ad timer is cancelled and the helpers release their resources before
        // super.onDestroy.
        if (AdManager.getInstance() != null)
            AdManager.getInstance().cancelTimer();

        resourceReleaser.release();
        selectionManager.release();
        SimpleDateFormat dateFormat = AppUtils.dateFormat;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().pauseTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().resumeTimer();
        Point displaySize = ScreenSizeHolder.displaySize;
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
// Remember that you should never show the action bar if the
// status bar is hidden, so hide that too if necessary.
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();
        decorView.setOnSystemUiVisibilityChangeListener
                (new SystemUiListener(this, decorView));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Back and cancel both finish without setting a result.
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnGrantPermission:

                if (AppUtils.isContextAlive(PhotoPickerActivity.this) && AppUtils.isContextAlive(PhotoPickerActivity.this)) {
                    ArrayList<String> permissionList = UiUtils.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE);
                    // From Android 13 the grid is built without requesting READ_EXTERNAL_STORAGE;
                    // below Android 10, write access is requested as well.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        setupGrid();
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                        // onSameThread makes Dexter call the listeners on the calling thread.
                        // PermissionCallback receives the grant outcome, and request errors go to
                        // ViewActionHandler.
                        Dexter.withContext(this)
                                .withPermissions(permissionList)
                                .withListener(new PermissionCallback(this, 12))
                                .withErrorListener(new ViewActionHandler(24))
                                .onSameThread()
                                .check();
                    }
                }

                break;
        }
    }

}
