/*
 * Shows the signed-in user's QR codes in a grid and runs the flow for creating new ones from
 * images or a PDF. Taps go through onClick to createQrOrSignIn, which opens the create-options
 * dialog at once or only after a Google sign-in. onGoogleAuthSignIn and onGoogleSignOut then
 * update the views. refreshSignedInState picks a server sync (refreshFromServer) or the local list
 * (updateListView). The session token lives in AppSettings; when it is missing, requestSignInToken
 * or registerUser fetch one before the request is repeated. Picked files flow from
 * onSelectListPath into selectedFiles and are uploaded one at a time by uploadSelectedFiles.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MyQrFragment extends BaseFragment2 implements View.OnClickListener, SignInListener, QRCodeCallback {

    /**
     * Static, so every instance of the fragment shares it. onGoogleSignOut compares it with 400
     * and 401 to choose between moving designs to local storage and restarting sign-in.
     */
    public static int lastErrorCode;
    public ImageLoader appSession;
    public DesignRepository qrDatabase;
    public DbHelper qrLocalStore;
    /**
     * The QR record that updateCurrentQr and prepareCurrentQr overwrite with server values.
     * uploadSelectedFiles sends nothing unless it and its QR id are non-null, and fetchQrList
     * reads its QR id directly.
     */
    public MultiPageJsonList currentQr;
    public QrCodeListAdapter qrListAdapter;
    public FilePicker filePicker;
    public FileCleaner tempFileManager;
    /**
     * Set to true by the button handlers. While it is true, further taps on the guarded buttons
     * are ignored. clickResetTask is posted 500 ms after each guarded tap.
     */
    public boolean actionInProgress;
    public Handler handler;
    /**
     * Posted on handler 500 ms after a guarded tap. releaseReferences removes it so it cannot run
     * after teardown.
     */
    public DispatchRunnable clickResetTask;
    /**
     * Read by onSelectListPath once the picked files are copied: 2 opens the item picker and 1
     * starts the upload chain. Any other value leaves the files collected and does nothing more.
     */
    public int pendingAction;
    public int pendingRequestCode;
    /**
     * Supplies the preview image and the image lists sent with each upload request.
     * onSelectListPath replaces it with a fresh object before an upload batch starts.
     */
    public QrCodeJson qrSourceInfo;
    public ProgressDialog progressDialog;
    //----Sign in button
    public Button signInButton;
    public String deviceToken;
    //----Create QR Button
    public Button createQrButton;
    /**
     * onConfigurationChanged expands it again on tablets while it is showing.
     */
    public BottomSheetDialog bottomSheet;
    public RecyclerView qrRecyclerView;
    /**
     * Registered in onViewCreated only on API 33 and above, so on older devices it stays null.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    public RelativeLayout emptyView;
    //----Info screen button
    public RelativeLayout infoButton;
    public LinearLayout signInLayout;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public Activity activity;
    /**
     * Starts at -1. onCreate can replace it with the "re_edit_id" argument, each design insert
     * replaces it with the returned row id, and findReEditId replaces it with a matched record's
     * id.
     */
    public int reEditId = -1;
    /**
     * findReEditId looks up the stored design whose QR id matches this one's.
     */
    public QrCodeJson selectedQr = null;
    public int selectedIndex = -1;
    public final ArrayList<MultiPageJsonList> listItems = new ArrayList<>();
    /**
     * Source for updateListView, which copies its entries with a QR id into displayList.
     */
    public final ArrayList<MultiPageJsonList> savedQrList = new ArrayList<>();
    /**
     * The list backing qrListAdapter. updateListView always puts a null entry at index 0, which is
     * why updateEmptyState treats a size of 1 as empty.
     */
    public final ArrayList<MultiPageJsonList> displayList = new ArrayList<>();
    public final ArrayList<QrCodeJson> pendingList = new ArrayList<>();
    public int clickedIndex = -1;
    public final int requestCode = 1421999;
    /**
     * Filled from the ad-free purchase flag in onCreate.
     */
    public boolean wasSignedIn = false;
    public boolean isLoading = false;
    /**
     * Starts at 1, and onGoogleSignOut sets it back to 1. onGoogleAuthSignIn calls fetchQrList
     * only when it is 2.
     */
    public int signInState = 1;
    /**
     * Files of the current batch, in upload order. These are either the picked files themselves or
     * copies made in the sample-image folder.
     */
    public final ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * A copy of the last non-empty batch. The QR creation callbacks use entry 0 as the preview and
     * delete the rest as temporary files.
     */
    public final ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Index into selectedFiles of the file that uploadSelectedFiles and uploadPreviewImage send.
     * onSelectListPath resets it to 0 before each upload batch.
     */
    public int currentFileIndex = 0;
    public long lastClickTime = 0;
    /**
     * Passed to every FilePicker this fragment creates, including the one rebuilt in
     * onActivityResult.
     */
    public final PdfPickHandler fileCallback = new PdfPickHandler(this);
    /**
     * Set once the sign-in picker has been shown. While it is true, onResume skips its view
     * refresh and server sync.
     */
    public boolean isSigningIn = false;
    /**
     * Set when creating a QR code first needs a sign-in. onGoogleAuthSignIn clears it and then
     * opens the create-options dialog.
     */
    public boolean pendingSignIn = false;
    /**
     * Set once either error dialog has actually been shown.
     */
    public boolean isDialogShowing = false;

    /**
     * Static helper that takes the fragment explicitly. Any failure while building or showing the
     * dialog is printed and swallowed, so callers never see an exception.
     */
    public static void showShareUnavailableDialog(MyQrFragment fragment) {
        try {
            AppDialog dialog = ConfirmDialogFragment2.ofOk("Share unavailable!",
                    "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.", "Ok");
            // The OK button only closes the dialog, so no button callback is set.
            if (AppUtils.isContextAlive(fragment.hostActivity)) {
                AppDialog.show(dialog, fragment.hostActivity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 33 and above, when the media permission is not granted, the system image picker
     * (GetMultipleContents, which needs no permission) is launched. permissionLauncher is only
     * registered on 33 and above, so below that this branch never runs.
     */
    public static void requestStorageAccess(MyQrFragment fragment) {
        if (AppUtils.isContextAlive(fragment.hostActivity)) {
            // Without the media permission the system picker is used, which needs none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(fragment.hostActivity, AppConstants.mediaPermission[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityResultLauncher<String> launcher = fragment.permissionLauncher;
                if (launcher != null) {
                    launcher.launch("image/*");
                }
            } else if (!fragment.actionInProgress) {
                fragment.actionInProgress = true;
                if (fragment.handler != null && fragment.clickResetTask != null) {
                    fragment.handler.postDelayed(fragment.clickResetTask, 500);
                }
                FragmentActivity fragmentActivity = fragment.getActivity();
                if (AppUtils.isContextAlive(fragmentActivity)) {
                    DialogManager.getInstance().showSearch(fragmentActivity, new Bundle(), fragment, null);
                }
            }
        }
    }

    /**
     * Checks the network first. With no connection it only shows a snackbar anchored to the
     * sign-in button, and with no button it shows nothing.
     */
    public static void startGoogleSignIn(MyQrFragment fragment) {
        if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(fragment.activity)) {
            fragment.showProgressBarWithoutHide();
            GoogleDriveAuthManager helper = GoogleDriveAuthManager.getInstance();
            fragment.getClass().toString();
            // The fragment is registered as the listener before signIn starts, so the result can
            // reach onGoogleAuthSignIn or onGoogleSignOut.
            helper.listener = fragment;
            GoogleDriveAuthManager.getInstance().signIn(fragment.activity);
        } else {
            Button button = fragment.signInButton;
            if (button != null) {
                AppUtils.showShortSnackbar(fragment.activity, fragment.getString(R.string.no_internet_connection), button);
            }
        }
    }

    /**
     * Caches hostActivity in activity. onAttach runs before onCreate, so the helpers built in
     * onCreate get a non-null context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = hostActivity;
        // Creates the temporary-file manager early so onSelectListPath and the QR callbacks can
        // use it without a check.
        getFileManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and looks up views here. Listeners, the adapter and the
        // launcher are set up in onViewCreated.
        View view = inflater.inflate(R.layout.mm_fragment_my_qr, container, false);
        rootView = view;
        //----QR Code Recycler view
        qrRecyclerView = view.findViewById(R.id.recyclerViewQr);
        //----Empty View
        emptyView = view.findViewById(R.id.emptyViewQR);
        //----Info Screen Button
        infoButton = view.findViewById(R.id.btnInfo);
        //----Sign in button
        signInButton = view.findViewById(R.id.btnSignIn);
        //----Create QR Button
        createQrButton = view.findViewById(R.id.btnQRCreate);
        //----QR Main view
        RelativeLayout mainQrLayout = view.findViewById(R.id.layMainQrCode);
        //----Sign In layout
        signInLayout = view.findViewById(R.id.laySign);
        //----Swipe refresh layout
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        //----Error layout and error view
        errorView = view.findViewById(R.id.errorView);
        TextView errorTitle = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // registerForActivityResult is called during view creation, before the fragment is
        // started, which the Activity Result API requires. The launcher is created only on API 33
        // and above, matching requestStorageAccess.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), new MyQrListener(this));
        }
        signInButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        createQrButton.setOnClickListener(this);
        if (qrRecyclerView != null) {

            // Column count: phones always use 1 column. Tablets use 3 in landscape and 2 in
            // portrait, so a tablet held in landscape gets a 3-column staggered grid.
            int spanCount = 1;
            if (AppUtils.isTablet(activity)) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    spanCount = 3;
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    spanCount = 2;
                }
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            qrRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            // The adapter holds displayList itself, so later changes to that list only appear
            // after notifyDataSetChanged.
            qrListAdapter = new QrCodeListAdapter(activity, new ImageLoader(activity, ContextCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans)), displayList, false);
            qrRecyclerView.setAdapter(qrListAdapter);
            qrListAdapter.actionListener = new MyQrListener(this);
        }
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart), ContextCompat.getColor(activity, R.color.colorAccent), ContextCompat.getColor(activity, R.color.colorEnd));
        swipeRefresh.setOnRefreshListener(new FragmentCallbacks(this));
        errorView.setOnClickListener(new MenuOptionClickListener(this, 2));
        // Created while the view is being built, so the 500 ms reset task is posted to the main
        // thread's looper.
        handler = new Handler();
        clickResetTask = new DispatchRunnable(this, 0);
    }

    @Override
    public void onSelectListPath(ArrayList stringArrayList) {
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        for (String file : (ArrayList<String>) stringArrayList) {
            if (file != null && !file.isEmpty()) {
                // If the screen closes or the fragment detaches during the loop, the remaining
                // paths are skipped.
                if (!AppUtils.isContextAlive(activity) || !isAdded()) continue;
                File sourceFile = FileUtils.toFile(file);
                if (!FileUtils.isInCache(file, getFileManager())) {
                    String sampleFolder = FileUtils.getFolderPath(activity, MenuMakerApplication.TEMPLATE_SAMPLE_IMAGE_FOLDER);
                    String newFileName = FileUtils.createFileName("sample_image");
                    String extension = FileUtils.getExtension(file.startsWith("content://") ? FileUtils.getPathFromUri(activity, Uri.parse(file)) : file);
                    String targetPath = sampleFolder + File.separator + newFileName + "." + extension;
                    String srcPath = file.startsWith("content://") ? file : FileUtils.toPath(file);
                    boolean copied = FileUtils.copyFile(activity, srcPath, FileUtils.toPath(targetPath));
                    // A path whose copy fails is dropped from the batch. With two picks where one
                    // copy fails, selectedFiles ends up holding one file.
                    if (copied) {
                        File copiedFile = FileUtils.toFile(targetPath);
                        if (selectedFiles != null) selectedFiles.add(copiedFile);
                    }
                } else {
                    if (selectedFiles != null) selectedFiles.add(sourceFile);
                }
            }
        }
        // imageFiles is replaced only when the new batch has at least one file. An empty batch
        // leaves the previous imageFiles untouched.
        if (imageFiles != null && selectedFiles != null && selectedFiles.size() > 0) {
            imageFiles.clear();
            imageFiles.addAll(selectedFiles);
        }
        if (pendingAction == 2) {
            FragmentActivity fragmentActivity = getActivity();
            if (AppUtils.isActivityAlive(fragmentActivity)) {
                DialogManager.getInstance().showItemPicker(fragmentActivity, 0, selectedFiles, this);
            }
        } else if (pendingAction == 1) {
            // Each upload batch starts from a fresh QrCodeJson at page 0. The progress dialog
            // stays up while uploadSelectedFiles works through the pages.
            qrSourceInfo = new QrCodeJson();
            currentFileIndex = 0;
            showProgressBarWithoutHide();
            uploadSelectedFiles();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSignIn) {
            if (!actionInProgress) {
                actionInProgress = true;
                if (handler != null && clickResetTask != null) {
                    handler.postDelayed(clickResetTask, 500);
                }
                startSignIn();
            }
        } else if (view.getId() == R.id.btnQRCreate) {
            // Users without the ad-free purchase who have not yet used their one-time QR creation
            // get the paywall, tagged "my_qr_empty". No tap guard applies on this path.
            if (!AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                FragmentActivity fragmentActivity = getActivity();
                if (AppUtils.isContextAlive(fragmentActivity)) {
                    Bundle args = CrashReporter.createBundle("come_from", "my_qr_empty");
                    PaywallManager.getInstance().showStartupPaywall(fragmentActivity, args);
                }
            } else if (!actionInProgress) {
                actionInProgress = true;
                if (handler != null && clickResetTask != null) {
                    handler.postDelayed(clickResetTask, 500);
                }
                createQrOrSignIn();
            }
        } else if (view.getId() == R.id.btnInfo) {
            // Opens the tablet or phone version of the info screen, depending on the device.
            if (AppUtils.isContextAlive(getActivity())) {
                if (AppUtils.isTablet(getActivity())) {
                    startActivity(new Intent(getActivity(), MM_QRInfoScreenActivityTab.class));
                } else {
                    startActivity(new Intent(getActivity(), MM_QRInfoScreenActivity.class));
                }
            }
        }
    }

    public final void createQrOrSignIn() {
        // Remote config can skip the sign-in requirement. Otherwise an existing Google account
        // opens the dialog at once, and without one, pendingSignIn makes onGoogleAuthSignIn open
        // the dialog after sign-in.
        if (RemoteConfigManager.getInstance().isQrSignInSkipped()) {
            showCreateOptionsDialog();
        } else {
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)) {
                showCreateOptionsDialog();
            } else {
                pendingSignIn = true;
                startSignIn();
            }
        }
    }

    /**
     * Called from both onDestroy and onDetach, so it must cope with running twice. On the second
     * run, handler is already null and that step is skipped. Once activity is null, every helper
     * guarded by isContextAlive(activity) does nothing.
     */
    public final void releaseReferences() {
        hideProgressBar();
        if (activity != null) {
            activity = null;
        }
        if (appSession != null) {
            appSession = null;
        }
        if (qrDatabase != null) {
            qrDatabase = null;
        }
        if (qrLocalStore != null) {
            qrLocalStore = null;
        }

        if (handler != null && clickResetTask != null) {
            handler.removeCallbacks(clickResetTask);
            handler = null;
            clickResetTask = null;
        }
    }

    /**
     * Writes the bitmap as a PNG into the app's root folder under the given name and returns the
     * stored path.
     */
    public final String saveQrBitmap(String fileName, Bitmap bitmap) {
        return FileUtils.toPath(FileUtils.saveBitmap(activity, bitmap, MenuMakerApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG));
    }

    /**
     * Copies the server-side fields of qrData onto currentQr, sets imagePath as its preview and
     * marks it as a PDF QR. It then runs RateUsCallback in the background, with MultiTypeHelper
     * (type 15, imagePath) handling the result. Nothing happens when currentQr is null.
     */
    public final void updateCurrentQr(MultiPageJsonList qrData, String imagePath) {
        if (currentQr != null) {
            currentQr.setExportType(qrData.getExportType());
            currentQr.setQrCodeFilePath(qrData.getQrCodeFilePath());
            currentQr.setQrId(qrData.getQrId());
            currentQr.setCreatedAt(qrData.getCreatedAt());
            currentQr.setUpdatedAt(qrData.getUpdatedAt());
            currentQr.setUpdateCount(qrData.getUpdateCount());
            currentQr.setScanCount(qrData.getScanCount());
            currentQr.setPreviewImage(imagePath);
            currentQr.setPdfQr(1);
            try {
                TaskRunner order = new TaskRunner();
                order.backgroundTask = new RateUsCallback(this);
                order.resultCallback = new MultiTypeHelper(this, 15, imagePath, false);
                order.execute();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnPdfQRCodeCreate(String urlCode, Bitmap qrBitmap, QrCodeJson response) {
        // Removing the whitespace gives "MenuMaker", so a code "abc123" is saved as
        // "MenuMaker_QR_abc123".
        String fileName = "Menu Maker".replaceAll("\\s+", "") + "_QR_" + urlCode;
        String qrCodePath = saveQrBitmap(fileName, qrBitmap);
        MultiPageJsonList qrData = new MultiPageJsonList();
        // The record has no pages and export type 2, is flagged as a PDF QR and offline, and takes
        // its dates, counts and preview image from the server response.
        qrData.setJsonListObjArrayList(null);
        qrData.setExportType(2);
        qrData.setPdfQr(1);
        qrData.setIsOffline(1);
        qrData.setShowLastEditDialog(false);
        qrData.setQrId(urlCode);
        qrData.setQrCodeFilePath(qrCodePath);
        qrData.setCreatedAt(response.getCreatedAt());
        qrData.setUpdatedAt(response.getUpdatedAt());
        qrData.setUpdateCount(response.getUpdateCount());
        qrData.setScanCount(response.getScanCount());
        qrData.setCreateQr(AppConstants.createQrType);
        qrData.setPreviewImage(response.getPreviewImage());
        if (qrLocalStore != null && qrDatabase != null) {
            // The insert returns the new row id as a string, which is parsed and kept as reEditId.
            // Without both stores, reEditId keeps its earlier value.
            int tempId = Integer.parseInt(qrDatabase.insertDesignWithQr(AppConstants.createQrType, GsonProvider.getGson().toJson(qrData)));
            reEditId = tempId;
        }
        qrData.setReEdit_Id(reEditId);
        // Clean up temporary image files
        if (imageFiles != null) {
            // Every temporary image is deleted here because the PDF record's preview comes from
            // the server response, not from a local file.
            for (int i = 0; i < imageFiles.size(); i++) {
                File imageFile = imageFiles.get(i);
                getFileManager().deleteFile(imageFile.getAbsolutePath());
            }
        }
        // Opens the share screen in PDF mode (first argument 1) with the saved QR bitmap and the
        // server preview.
        openShareScreen(1, qrCodePath, response.getPreviewImage(), urlCode);
    }

    @Override
    public void OnQRCodeCreate(String urlCode, Bitmap qrBitmap, QrCodeJson response) {
        String fileName = "Menu Maker".replaceAll("\\s+", "") + "_QR_" + urlCode;
        String qrCodePath = saveQrBitmap(fileName, qrBitmap);
        MultiPageJsonList qrData = new MultiPageJsonList();
        qrData.setJsonListObjArrayList(null);
        qrData.setExportType(2);
        qrData.setIsOffline(1);
        qrData.setPdfQr(0);
        qrData.setShowLastEditDialog(false);
        qrData.setQrId(urlCode);
        qrData.setQrCodeFilePath(qrCodePath);
        qrData.setCreatedAt(response.getCreatedAt());
        qrData.setUpdatedAt(response.getUpdatedAt());
        qrData.setUpdateCount(response.getUpdateCount());
        qrData.setScanCount(response.getScanCount());
        qrData.setCreateQr(AppConstants.createQrType);
        // An image QR uses the first picked image as its preview, so that file must survive the
        // cleanup below.
        if (imageFiles != null) {
            qrData.setPreviewImage(FileUtils.toPath(imageFiles.get(0).getAbsolutePath()));
        }
        if (qrLocalStore != null && qrDatabase != null) {
            int tempId = Integer.parseInt(qrDatabase.insertDesignWithQr(AppConstants.createQrType, GsonProvider.getGson().toJson(qrData)));
            reEditId = tempId;
        }
        qrData.setReEdit_Id(reEditId);
        // Clean up temporary image files (keep the first one as preview)
        if (imageFiles != null && imageFiles.size() > 1) {
            for (int i = 0; i < imageFiles.size(); i++) {
                if (i > 0 && i < imageFiles.size()) {
                    File imageFile = imageFiles.get(i);
                    getFileManager().deleteFile(imageFile.getAbsolutePath());
                }
            }
        }
        if (imageFiles != null) {
            // Opens the share screen in image mode (first argument 0), passing the preview path
            // kept above.
            openShareScreen(0, qrCodePath, imageFiles.get(0).getPath(), urlCode);
        }
    }

    /**
     * Image-QR counterpart of updateCurrentQr. The preview is the first picked image and the PDF
     * flag is 0. The background step is PdfPickHandler, with QrSaveCallbacks handling its result.
     */
    public final void prepareCurrentQr(MultiPageJsonList qrData) {
        if (currentQr != null) {
            currentQr.setExportType(qrData.getExportType());
            currentQr.setQrCodeFilePath(qrData.getQrCodeFilePath());
            currentQr.setQrId(qrData.getQrId());
            currentQr.setCreatedAt(qrData.getCreatedAt());
            currentQr.setUpdatedAt(qrData.getUpdatedAt());
            currentQr.setUpdateCount(qrData.getUpdateCount());
            currentQr.setScanCount(qrData.getScanCount());
            currentQr.setPreviewImage(FileUtils.toPath(imageFiles.get(0).getAbsolutePath()));
            currentQr.setPdfQr(0);
            try {
                TaskRunner initializer = new TaskRunner();
                initializer.backgroundTask = new PdfPickHandler(this);
                initializer.resultCallback = new QrSaveCallbacks(this);
                initializer.execute();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result is forwarded to the sign-in dialog only while that dialog is visible.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
            if (fragment != null && fragment instanceof SignInDialog) {
                SignInDialog dialog = (SignInDialog) fragment;
                if (dialog.isVisible()) {
                    dialog.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // 777 is the request code openShareScreen uses. On RESULT_OK, an empty MultiPageJsonList
        // is inserted as a new design and its row id becomes reEditId.
        if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            MultiPageJsonList qrData = new MultiPageJsonList();
            if (qrLocalStore != null && qrDatabase != null) {
                String jsonData = GsonProvider.getGson().toJson(qrData);
                int tempId = Integer.parseInt(qrDatabase.insertDesignWithQr(AppConstants.createQrType, jsonData));
                reEditId = tempId;
            }
        }
        // 7555 is the request code set in openPdfPicker. If the picker object no longer exists, a
        // new one is built around this fragment so that handleResult can still deliver through
        // fileCallback.
        if (requestCode == 7555) {
            boolean accepted = resultCode == Activity.RESULT_OK;
            if (accepted && data != null) {
                if (filePicker == null) {
                    filePicker = new FilePicker(this);
                    filePicker.callback = fileCallback;
                }
                filePicker.handleResult(data);
            } else {
                hideProgressBar();
            }
        }
    }

    @Override
    public void onGoogleAuthSignIn(GoogleAccountInfo account, SignInAction user) {
        // Both home screens get the same treatment. If the ad-free purchase exists, the home
        // screen's own hide method runs; otherwise the badge or more-app button is set to GONE
        // directly. The grid is then redrawn.
        if (AppUtils.isContextAlive(this.activity)) {
            Activity activity = this.activity;
            if (activity instanceof MM_HomeCardMainActivity) {
                MM_HomeCardMainActivity homeActivity = (MM_HomeCardMainActivity) activity;
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    homeActivity.hideProBadge();
                } else {
                    ImageView moreAppButton = homeActivity.proBadge;
                    if (moreAppButton != null) {
                        moreAppButton.setVisibility(View.GONE);
                    }
                }
                if (qrListAdapter != null) {
                    qrListAdapter.notifyDataSetChanged();
                }
            } else if (activity instanceof MM_HomeCardMainActivityTab) {
                MM_HomeCardMainActivityTab homeActivity = (MM_HomeCardMainActivityTab) activity;
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    homeActivity.hideMoreAppButton();
                } else {
                    ImageView moreAppButton = homeActivity.moreAppButton;
                    if (moreAppButton != null) {
                        moreAppButton.setVisibility(View.GONE);
                    }
                }
                if (qrListAdapter != null) {
                    qrListAdapter.notifyDataSetChanged();
                }
            }
        }
        int currentState = signInState;
        // After a sign-in started by the create button, the views are updated and the
        // create-options dialog opens. This happens only when both signInLayout and swipeRefresh
        // exist; otherwise the dialog is not shown.
        if (pendingSignIn) {
            pendingSignIn = false;
            if (signInLayout != null && swipeRefresh != null) {
                if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity())) {
                    signInLayout.setVisibility(View.GONE);
                    swipeRefresh.setEnabled(true);
                } else {
                    signInLayout.setVisibility(View.VISIBLE);
                    swipeRefresh.setEnabled(false);
                }
                refreshSignedInState();
                showCreateOptionsDialog();
            }
        } else {
            // State 2 reloads the list from the server. Any other state only updates the views and
            // the sync through refreshSignedInState.
            if (currentState == 2) {
                fetchQrList();
            } else {
                if (signInLayout != null) {
                    if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity())) {
                        signInLayout.setVisibility(View.GONE);
                        swipeRefresh.setEnabled(true);
                    } else {
                        signInLayout.setVisibility(View.VISIBLE);
                        swipeRefresh.setEnabled(false);
                    }
                }
                refreshSignedInState();
            }
        }
    }

    @Override
    public void onErrorWithException(Exception e, SignInAction signInAction, AuthAction authAction, String errorType, boolean hasConsented) {

    }


    @Override
    public void onGoogleServiceNotSupport(boolean b) {

    }

    @Override
    public void onGoogleSignOut(boolean b) {
        hideProgressBar();
        // Unless the last error was 400 or 401, the sign-out is handled locally. Each stored
        // design with a QR id is turned into a local design, and the token, cached list and last
        // sync time are cleared. The grid is emptied and the state returns to 1.
        if (lastErrorCode != 400 && lastErrorCode != 401) {
            if (qrDatabase != null) {
                ArrayList<MultiPageJsonList> storedList = qrDatabase.getAllDesigns();
                if (!storedList.isEmpty()) {
                    for (MultiPageJsonList data : storedList) {
                        if (data != null && data.getQrId() != null && !data.getQrId().isEmpty()) {
                            saveQrLocally(data);
                        }
                    }
                }
            }
            AppSettings.getInstance().setQrCodeSessionToken("");
            AppSettings.getInstance().saveQrCodeList(null);
            AppSettings.getInstance().resetQrLastSyncTime();
            updateSignInView();
            if (displayList != null) {
                displayList.clear();
            }
            updateEmptyState();
            signInState = 1;
        } else {
            // After a 400 or 401 error, the local list is shown and sign-in starts again, without
            // touching the stored designs or the token.
            updateListView();
            startSignIn();
        }
    }

    public final void refreshSignedInState() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            String token = AppSettings.getInstance().getQrCodeSessionToken();
            boolean isSignedIn = GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity);
            // A sync needs both a stored session token and a Google account. Missing either one
            // leads to the local view, which also shows the sign-in layout.
            if (token != null && !token.isEmpty() && isSignedIn) {
                if (signInLayout != null) {
                    signInLayout.setVisibility(View.GONE);
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(true);
                }
                refreshFromServer();
            } else {
                updateListView();
            }
        }
    }

    public final void startSignIn() {
        try {
            FragmentActivity activity = getActivity();
            if (AppUtils.isActivityAlive(activity)) {
                // isSigningIn is set only after the picker has been asked to show. If the activity
                // is not alive, nothing changes.
                DialogManager.getInstance().showPicker(activity, this, new QrSaveCallbacks(this));
                isSigningIn = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void fetchQrList() {
        if (AppUtils.isContextAlive(getActivity())) {
            // showProgressBarWithoutHide hides a dialog that is already showing, so it is called
            // only when no dialog is visible.
            if (progressDialog == null || !progressDialog.isShowing()) {
                showProgressBarWithoutHide();
            }
            String token = AppSettings.getInstance().getQrCodeSessionToken();
            // With no token, a token is requested first with action 2. onSignInToken then stores
            // it and calls this method again.
            if (token == null || token.isEmpty()) {
                requestSignInToken(2);
                return;
            }
            QrMenuDetailsRequest params = new QrMenuDetailsRequest();
            // Requires currentQr to be set, since its QR id is the only request parameter.
            params.setQrId(currentQr.getQrId());
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.qrListUrl;
            String jsonBody = GsonProvider.getGson().toJson(params);
            // Responses go to FragmentResponseListener: code 0 on success and code 2 on error.
            ApiRequest request = new ApiRequest(url, jsonBody, QrListResponse.class, headers,
                    new FragmentResponseListener(this, 0),
                    new FragmentResponseListener(this, 2));
            if (AppUtils.isContextAlive(activity)) {
                request.setShouldCache(false);
                request.addParam("request_json", jsonBody);
                // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds first, so
                // AppConstants.retryCount sets the timeout. Retries and backoff keep Volley's defaults
                // of 1 retry and multiplier 1.
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ObjectHolder.getInstance(activity).addRequest(request);
            }
        }
    }

    public final void showTokenErrorDialog(int errorType) {
        if (errorProgressBar != null) {
            errorProgressBar.setVisibility(View.GONE);
        }
        try {
            // The dialog's button reads "sign in". DialogChoiceListener gets the error type and
            // choice 0.
            ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOk(getString(R.string.error), getString(R.string.token_error_msg), getString(R.string.sign_in));
            dialog.callback = new DialogChoiceListener(this, errorType, 0);
            dialog.setCancelable(true);
            if (AppUtils.isContextAlive(activity) && this.isAdded()) {
                AppDialog.show(dialog, activity);
                // The stored sign-in data is cleared only after the dialog has actually been
                // shown.
                AppSettings.getInstance().clearSignInData();
                isDialogShowing = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showSignOutErrorDialog(int errorType) {
        try {
            // Sign-out version of the error dialog. It has only an OK button, and
            // DialogChoiceListener gets choice 1.
            AppDialog dialog = ConfirmDialogFragment2.ofOk(getString(R.string.error), getString(R.string.sign_out_token_error_msg), getString(R.string.ok));
            dialog.callback = new DialogChoiceListener(this, errorType, 1);
            if (AppUtils.isContextAlive(activity) && this.isAdded()) {
                AppDialog.show(dialog, activity);
                isDialogShowing = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The token reply of requestSignInToken: stores the session token and repeats the request that
     * needed it (action 1 refreshFromServer, action 2 fetchQrList). A closed screen or an empty
     * token drops the reply.
     */
    public final void onSignInToken(int action, TokenResponse response) {
        if (!AppUtils.isContextAlive(getActivity()) || response == null || response.getResponse() == null) {
            return;
        }
        String token = response.getResponse().getToken();
        if (token == null || token.isEmpty()) {
            return;
        }
        AppSettings.getInstance().setQrCodeSessionToken(token);
        // Any action other than 1 repeats fetchQrList.
        if (action == 1) {
            refreshFromServer();
        } else {
            fetchQrList();
        }
    }

    public final void requestSignInToken(int action) {
        String url;
        String signInJson;
        try {
            url = AppConstants.tokenUrl;
            GoogleSignInAccount account;
            // With a signed-in Google account, the request goes to the sign-in endpoint with the
            // account's name, email and id. Without one, "{}" is posted to the token endpoint.
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity()) && (account = GoogleDriveAuthManager.getInstance().signedInAccount) != null && account.getAccount() != null) {
                GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(account);
                GoogleAccountInfo accountInfo = GoogleDriveAuthManager.getInstance().googleAccount;
                Objects.toString(accountInfo);
                SignInRequest signInRequest = new SignInRequest();
                signInRequest.setFullName(accountInfo.getName());
                signInRequest.setEmail(accountInfo.getEmail());
                signInRequest.setSocialUid(accountInfo.getId());
                signInRequest.setEmailType(1);
                signInRequest.setSignupType(1);
                // The original JSON of the stored ad-free purchase is attached as receipt data.
                // This happens only when the flag is set and purchase details were saved.
                if (AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().getPurchasedDetail().isEmpty()) {
                    Purchase purchase = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                    if (purchase != null) {
                        String qrHistoryID = purchase.getOriginalJson();
                        if (qrHistoryID != null && !qrHistoryID.isEmpty()) {
                            signInRequest.setReceiptData(qrHistoryID);
                        }
                    }
                }
                AppJson appJson = new AppJson();
                appJson.setAppId(getString(R.string.user_sign_in_app_id));
                appJson.setAppVersion("73.0");
                appJson.setPlatform("1");
                signInRequest.setAppJson(appJson);
                signInRequest.setDeviceInfo(new DeviceInfo());
                url = AppConstants.signInUrl;
                signInJson = signInRequest.toString();
            } else {
                signInJson = "{}";
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        try {
            // The action (1 or 2) travels with TokenResponseListener. Errors go to
            // FragmentResponseListener code 1.
            Request request = new ApiRequest(url, signInJson, TokenResponse.class, null,
                    new TokenResponseListener(action, 2, this),
                    new FragmentResponseListener(this, 1)
            );
            if (getActivity() != null) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request is queued on the application context, so it does not hold on to the
                // activity.
                ObjectHolder.getInstance(getActivity().getApplicationContext()).addRequest(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first use with hostActivity and reused afterwards.
     */
    public final FileCleaner getFileManager() {
        if (tempFileManager == null) {
            tempFileManager = new FileCleaner(hostActivity);
        }
        return tempFileManager;
    }

    /**
     * Upload-time version of requestSignInToken. It sends the device UUID instead of the purchase
     * receipt and app details. The reply goes to QrUploadSessionListener and errors go to
     * MyQrSessionErrorListener. uploadSelectedFiles and uploadPreviewImage call it when no token
     * is stored.
     */
    public final void registerUser() {
        try {
            String url = AppConstants.tokenUrl;
            String requestBody = "{}";
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)) {
                GoogleSignInAccount account = GoogleDriveAuthManager.getInstance().signedInAccount;
                if (account != null && account.getAccount() != null) {
                    GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(account);
                    GoogleAccountInfo info = GoogleDriveAuthManager.getInstance().googleAccount;
                    Objects.toString(info);
                    SignInRequest request = new SignInRequest();
                    request.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    request.setFullName(info.getName());
                    request.setEmail(info.getEmail());
                    request.setSocialUid(info.getId());
                    request.setEmailType(1);
                    request.setSignupType(1);
                    request.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    url = AppConstants.signInUrl;
                    requestBody = request.toString();
                }
            }
            Request request = new ApiRequest(url, requestBody,
                    SessionTokenResponse.class, null,
                    new QrUploadSessionListener(this),
                    new MyQrSessionErrorListener(this));
            if (getActivity() != null) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ObjectHolder.getInstance(getActivity().getApplicationContext()).addRequest(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the sign-in layout and turns off pull-to-refresh while no Google account is stored,
     * and does the reverse once one is. swipeRefresh is used without a check whenever signInLayout
     * exists.
     */
    public final void updateSignInView() {
        if (signInLayout != null) {
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity())) {
                signInLayout.setVisibility(View.GONE);
                swipeRefresh.setEnabled(true);
            } else {
                signInLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setEnabled(false);
            }
        }
    }

    /**
     * The dialog is built once, as a spinner that cannot be cancelled. Later calls show it again.
     * A call while it is already showing hides it instead, so the method toggles.
     */
    public final void showProgressBarWithoutHide() {
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity(), R.style.RoundedProgressDialog);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            } else {
                hideProgressBar();
            }
        }
    }

    public final void refreshFromServer() {
        if (AppUtils.isContextAlive(getActivity())) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
            String token = AppSettings.getInstance().getQrCodeSessionToken();
            // Unlike fetchQrList, a missing token does not trigger a token request. The spinner is
            // stopped and the sync is skipped.
            if (token == null || token.isEmpty()) {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                return;
            }
            QrMenuDetailsRequest params = new QrMenuDetailsRequest();
            // A last sync time of "0" asks the server for the full list. Responses go to
            // FragmentResponseListener codes 3 and 4.
            params.setLastSyncTime("0");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String url = AppConstants.qrSyncUrl;
            String jsonBody = GsonProvider.getGson().toJson(params);
            ApiRequest request = new ApiRequest(url, jsonBody, QrListResponse.class, headers,
                    new FragmentResponseListener(this, 3),
                    new FragmentResponseListener(this, 4));
            if (AppUtils.isContextAlive(activity)) {
                request.setShouldCache(false);
                request.addParam("request_json", jsonBody);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ObjectHolder.getInstance(activity).addRequest(request);
            }
        }
    }

    /**
     * Removes every cloud link from the design: export type, QR path and id, dates, counts and
     * preview. It also marks the design with the default create type. PurchaseListener (type 15)
     * then runs in the background with RateUsCallback as the result handler.
     */
    public final void saveQrLocally(MultiPageJsonList qrData) {
        if (qrData != null) {
            // Clear cloud-related fields to save locally
            qrData.setExportType(0);
            qrData.setQrCodeFilePath("");
            qrData.setQrId("");
            qrData.setCreatedAt("");
            qrData.setUpdatedAt("");
            qrData.setUpdateCount(0);
            qrData.setScanCount(0);
            qrData.setPreviewImage("");
            qrData.setCreateQr(AppConstants.createQrTypeDefault);
            try {
                TaskRunner action = new TaskRunner();
                action.backgroundTask = new PurchaseListener(15, this, qrData);
                action.resultCallback = new RateUsCallback(this);
                action.execute();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void resaveQrToServer(MultiPageJsonList qrData) {
        // Runs only for a design that has pages and a re-edit id. Unlike saveQrLocally, it leaves
        // the create type unchanged, and PdfPickHandler handles the result.
        if (qrData.getJsonListObjArrayList().size() > 0 && qrData.getReEdit_Id() != null) {
            // Reset cloud-related fields
            qrData.setExportType(0);
            qrData.setQrCodeFilePath("");
            qrData.setQrId("");
            qrData.setCreatedAt("");
            qrData.setUpdatedAt("");
            qrData.setUpdateCount(0);
            qrData.setScanCount(0);
            qrData.setPreviewImage("");
            try {
                TaskRunner action = new TaskRunner();
                action.backgroundTask = new PurchaseListener(15, this, qrData);
                action.resultCallback = new PdfPickHandler(this);
                action.execute();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void openPdfPicker() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Request code 7555 matches the branch in onActivityResult that hands the chosen PDF
            // to fileCallback.
            filePicker = new FilePicker(activity, 7555);
            filePicker.callback = fileCallback;
            filePicker.mimeType = "application/pdf";
            filePicker.launch();
        }
    }

    public final void uploadSelectedFiles() {
        if (AppUtils.isContextAlive(getActivity())) {
            if (currentQr != null && currentQr.getQrId() != null) {
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    File currentFile = selectedFiles.get(currentFileIndex);
                    String rootDir = FileUtils.rootDir;
                    // The limit is 1,572,864 bytes (1.5 MB). A 2 MB file goes to compressImage and
                    // is not sent in this call, while a 1 MB file is sent as it is.
                    long oneMbInBytes = 1024 * 1024;
                    long fileSizeThreshold = oneMbInBytes + (oneMbInBytes / 2);
                    if (currentFile.length() > fileSizeThreshold) {
                        compressImage(selectedFiles.get(currentFileIndex));
                        return;
                    }
                    String token = AppSettings.getInstance().getQrCodeSessionToken();
                    if (token == null || token.isEmpty()) {
                        registerUser();
                        return;
                    }
                    // The last page is flagged so the server knows the batch is complete. With
                    // three files, index 2 gives 2 + 1 == 3, so the flag is 1.
                    boolean isLastPage = (currentFileIndex + 1) == selectedFiles.size();
                    QrMenuDetailsRequest params = new QrMenuDetailsRequest();
                    params.setQrId(currentQr.getQrId());
                    params.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                    params.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    params.setIsLastPage(isLastPage ? 1 : 0);
                    params.setPreviewImage(qrSourceInfo.getPreviewImage());
                    params.setQrMenuImages(qrSourceInfo.getQrMenuImages());
                    params.setQrMenuWebpImages(qrSourceInfo.getQrMenuWebpImages());
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + token);
                    String url = AppConstants.uploadUrl;
                    String jsonBody = GsonProvider.getGson().toJson(params);
                    // The current file is sent as multipart part "file" with the JSON parameters.
                    // Responses go to FragmentResponseListener codes 5 and 6.
                    Request request = new MultipartUploadRequest(url, "file", selectedFiles.get(currentFileIndex), jsonBody,
                            UploadResponse.class,
                            headers,
                            new FragmentResponseListener(this, 5),
                            new FragmentResponseListener(this, 6));
                    request.setShouldCache(false);
                    request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    ObjectHolder.getInstance(getActivity()).addRequest(request);
                }
                return;
            }
        }
        // The progress dialog closes when the screen is gone or there is no current QR id.
        hideProgressBar();
    }

    /**
     * Sends the file at currentFileIndex to the page endpoint with fixed application id "2",
     * platform "1" and debug "0". It performs no size check and sends no image lists. Responses go
     * to codes 7 and 8.
     */
    public final void uploadPreviewImage() {
        if (AppUtils.isContextAlive(getActivity())) {
            if (currentQr != null && currentQr.getQrId() != null) {
                if (selectedFiles != null && selectedFiles.size() > 0) {
                    String token = AppSettings.getInstance().getQrCodeSessionToken();
                    if (token == null || token.isEmpty()) {
                        registerUser();
                        return;
                    }
                    boolean isLastPage = (currentFileIndex + 1) == selectedFiles.size();
                    QrMenuDetailsRequest params = new QrMenuDetailsRequest();
                    params.setQrId(currentQr.getQrId());
                    params.setApplicationId("2");
                    params.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                    params.setUserPlatform("1");
                    params.setDebugOrNot("0");
                    params.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    params.setIsLastPage(isLastPage ? 1 : 0);
                    params.setPreviewImage(qrSourceInfo.getPreviewImage());
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + token);
                    String url = AppConstants.uploadPageUrl;
                    String jsonBody = GsonProvider.getGson().toJson(params);
                    Request request = new MultipartUploadRequest(url, "file", selectedFiles.get(currentFileIndex), jsonBody,
                            UploadResponse.class,
                            headers,
                            new FragmentResponseListener(this, 7),
                            new FragmentResponseListener(this, 8));
                    request.setShouldCache(false);
                    request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.retryCount, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    ObjectHolder.getInstance(getActivity()).addRequest(request);
                }
                return;
            }
        }
        hideProgressBar();
    }

    public final void openShareScreen(int isPdf, String qrPath, String imagePath, String qrId) {
        // The progress dialog is always closed first, even when an empty image path cancels the
        // share and shows "Please try again."
        hideProgressBar();
        if (imagePath == null || imagePath.length() == 0) {
            showHomeMessage("Please try again.");
            return;
        }
        try {
            if (AppUtils.isContextAlive(activity) && this.isAdded()) {
                Intent shareIntent;
                Bundle args = new Bundle();
                // Tablets open the tablet share screen and phones the phone one. The extras travel
                // inside a single "bundle" extra, and request code 777 is what onActivityResult
                // checks.
                if (AppUtils.isTablet(activity)) {
                    shareIntent = new Intent(activity, MM_ShareQrCodeActivityTab.class);
                } else {
                    shareIntent = new Intent(activity, MM_ShareQrCodeActivity.class);
                }
                args.putString("file_type", "IMAGE");
                args.putString("img_path", imagePath);
                args.putString("qr_code_id", qrId);
                args.putInt("pdf_qr", isPdf);
                args.putString("qr_code_path", qrPath);
                args.putBoolean("is_qr_code_update", false);
                shareIntent.putExtra("bundle", args);
                startActivityForResult(shareIntent, 777);
            }
        } catch (Throwable ex) {
            showHomeMessage("Please try again.");
            ex.printStackTrace();
        }
    }

    public final void compressImage(File file) {
        String rootDir = FileUtils.rootDir;
        // Same 1.5 MB limit as uploadSelectedFiles. Smaller files go straight back to the upload.
        final long sizeThreshold = 1024 * 1024 + 1024 * 512;
        if (file.length() > sizeThreshold) {
            try {
                ImageCompressor compressor = new ImageCompressor(activity);
                compressor.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                // Compressed output goes to the compress-image folder, and the result arrives
                // through MyQrListener. If compression fails to start, the progress dialog is
                // closed.
                compressor.compress(file, file.getName(), new MyQrListener(this), new AppCallbacks(1));
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressBar();
            }
        } else {
            uploadSelectedFiles();
        }
    }

    /** Stops the pull-to-refresh spinner of the QR list once its request has answered. */
    public final void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * dismiss keeps the dialog object, so showProgressBarWithoutHide can show it again later.
     */
    public final void hideProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Phone home screens show the message as a snackbar and tablet ones as a tooltip. Any other
     * host shows nothing.
     */
    public final void showHomeNotice(String message) {
        try {
            if (AppUtils.isContextAlive(hostActivity)) {
                if (hostActivity instanceof MM_HomeCardMainActivity) {
                    ((MM_HomeCardMainActivity) hostActivity).showSnackbar(message);
                } else if (hostActivity instanceof MM_HomeCardMainActivityTab) {
                    ((MM_HomeCardMainActivityTab) hostActivity).showTooltip(message);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateListView() {
        if (signInLayout != null) {
            signInLayout.setVisibility(View.VISIBLE);
        }
        SwipeRefreshLayout refreshLayout = swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
        // Rebuilds displayList with a null entry at index 0, followed by each saved entry that has
        // a non-empty QR id. For example, saved entries [A with id, B without] give [null, A], and
        // an empty saved list gives [null].
        ArrayList<MultiPageJsonList> sourceList = savedQrList;
        ArrayList<MultiPageJsonList> targetList = displayList;
        if (sourceList != null && targetList != null) {
            targetList.clear();
            if (!sourceList.isEmpty()) {
                targetList.add(null);
            }
            for (MultiPageJsonList item : sourceList) {
                if (item == null || item.getQrId() == null || item.getQrId().isEmpty()) continue;
                targetList.add(item);
            }
        }

        if (sourceList != null && sourceList.size() == 0) {
            targetList.add(null);
        }
        if (qrListAdapter != null) {
            qrListAdapter.notifyDataSetChanged();
        }
        // Both outcomes leave displayList starting with null, which updateEmptyState counts as
        // empty when nothing follows it.
        updateEmptyState();
    }

    public final void updateEmptyState() {
        if (emptyView != null && swipeRefresh != null && errorProgressBar != null) {
            // A size of 0 or 1 means only the null entry, or nothing, is left. In that case the
            // empty view appears and pull-to-refresh is turned off.
            if (displayList != null && displayList.size() <= 1) {
                emptyView.setVisibility(View.VISIBLE);
                swipeRefresh.setEnabled(false);
                errorView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    public final void updateEmptyView() {
        // Uses a different limit from updateEmptyState: only a completely empty list shows the
        // error view. A list holding just the null entry hides it.
        if (displayList == null || displayList.size() == 0) {
            if (errorView != null && errorProgressBar != null && emptyView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same routing as showHomeNotice: a snackbar on phones, a tooltip on tablets and nothing on
     * other hosts.
     */
    public final void showHomeMessage(String message) {
        try {
            if (AppUtils.isContextAlive(hostActivity)) {
                if (hostActivity instanceof MM_HomeCardMainActivity) {
                    ((MM_HomeCardMainActivity) hostActivity).showSnackbar(message);
                } else if (hostActivity instanceof MM_HomeCardMainActivityTab) {
                    ((MM_HomeCardMainActivityTab) hostActivity).showTooltip(message);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the view reference and clears listItems when the view is destroyed. The other view
        // fields stay set until the fragment is destroyed.
        if (emptyView != null) {
            emptyView = null;
        }
        if (listItems != null) {
            listItems.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These helpers use the activity cached in onAttach.
        appSession = new ImageLoader(activity);
        qrLocalStore = new DbHelper(activity);
        qrDatabase = new DesignRepository(activity);
        qrSourceInfo = new QrCodeJson();
        currentFileIndex = 0;
        FirebaseCrashlytics.getInstance().log("ZS");
        wasSignedIn = AppSettings.getInstance().isPurchaseAdFree();
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is missing. So arguments without "re_edit_id"
            // change reEditId from -1 to 0.
            reEditId = args.getInt("re_edit_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the sign-in picker is up, resuming changes nothing. Otherwise each resume
        // refreshes the views and can start a server sync.
        if (isSigningIn) {
            return;
        }
        if (signInLayout != null) {
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(getActivity())) {
                signInLayout.setVisibility(View.GONE);
                swipeRefresh.setEnabled(true);
            } else {
                signInLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setEnabled(false);
            }
        }
        refreshSignedInState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseReferences();
    }

    @Override
    public void onDetach() {
        // Also run from onDestroy, so releaseReferences runs at whichever callback comes first and
        // again at the second.
        super.onDetach();
        releaseReferences();
    }

    /**
     * Scans every stored design that has a QR id. It takes the re-edit id of the first one whose
     * id equals selectedQr's id, ignoring case, so "AB12" matches "ab12". With no match, or with
     * no selectedQr, reEditId keeps its value.
     */
    public final int findReEditId() {
        ArrayList<MultiPageJsonList> items = qrDatabase.getAllDesigns();
        if (items.size() > 0) {
            for (int x = 0; x < items.size(); x++) {
                if (items.get(x) == null) continue;
                if (items.get(x).getQrId() == null || items.get(x).getQrId().isEmpty())
                    continue;
                if (selectedQr != null && selectedQr.getQrId() != null && !selectedQr.getQrId().isEmpty() && selectedQr.getQrId().equalsIgnoreCase(items.get(x).getQrId())) {
                    reEditId = items.get(x).getReEdit_Id();
                    break;
                }
            }
        }
        return reEditId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change the grid: portrait gives 2 columns, landscape 3 and any other
        // orientation 1. The existing layout manager is updated in place, so the adapter and
        // scroll position stay.
        if (AppUtils.isTablet(activity)) {
            int spanCount = 1;
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                spanCount = 2;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 3;
            }

            if (qrRecyclerView != null) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) qrRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.setSpanCount(spanCount);
                }
            }
            // A bottom sheet that is showing is expanded again after rotation so that it fits the
            // new tablet layout.
            if (this.bottomSheet != null && this.bottomSheet.isShowing() && AppUtils.isContextAlive(activity) && bottomSheet != null && AppUtils.isTablet(activity) && isAdded()) {
                AppUtils.expandBottomSheet(activity, bottomSheet);
            }
        }
    }

    public final void showCreateOptionsDialog() {
        try {

            if (AppUtils.isContextAlive(activity) && this.isAdded()) {
                // The options go in the order images, PDF, my project, create menu.
                // QrSaveCallbacks receives the chosen option.
                ArrayList<String> options = new ArrayList<>();
                options.add(getString(R.string.images));
                options.add(getString(R.string.pdf));
                options.add(getString(R.string.my_project));
                options.add(getString(R.string.create_menu));
                AppDialog dialog = OptionsDialogFragment.newInstance(getString(R.string.dialog_title), options);
                dialog.callback = new QrSaveCallbacks(this);
                AppDialog.show(dialog, activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
