/*
 * Lets the user pick one of their saved designs to stand behind a QR menu, then uploads its page
 * images or exports a QR code for it. Page loads run as PageLoadTask on a single-thread executor
 * from onResume and onLoadMore. fetchLocalDesigns and refreshLocalDesigns read rows from
 * DesignRepository and post them to the UI thread, where applyLoadedPage and appendPage keep the
 * rows isSelectableDesign accepts. exportSelectedMenu turns selectedJsonListObj into
 * imageFilesList; with select 1, uploadNextImage and handleQrUploadResponse send those files one
 * by one, indexed by API_CALLING_COUNT. Server error codes lead to a new session token, Google
 * sign-in, or a sign-out that strips QR data from stored designs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements SignInListener so GoogleDriveAuthManager can call back here once
 * checkConnectionAndSignIn registers the fragment. It implements QRCodeCallback, whose methods
 * OnQRCodeCreate and OnMyProjectQRCodeCreate receive a finished QR code, and LoadMoreListener,
 * which onViewCreated registers on the adapter.
 */
public class ChangeMenuFragment extends BaseToolbarFragment
        implements View.OnClickListener, SignInListener, QRCodeCallback, LoadMoreListener  {

    /**
     * Copied from baseActivity in onAttach and cleared in releaseResources; most methods pass it
     * to AppUtils.isContextAlive before touching the UI.
     */
    Activity activity;
    private SavedDesignAdapter bgImageAdapter;
    private RecyclerView listBgImg;
    private ArrayList<MenuTemplate> jsonListListObj = new ArrayList();
    /**
     * Pages of the chosen design, refilled by exportSelectedMenu. Both QR callbacks store this
     * list as the pages of the record they build, and they do nothing when it is empty.
     */
    private ArrayList<MenuTemplate> jsonObjArrayList = new ArrayList();
    /**
     * Rows shown by the adapter. applyLoadedPage replaces its contents and appendPage adds to its
     * end, and each keeps only designs that pass isSelectableDesign.
     */
    private ArrayList<MultiPageJsonList> multiPageJsonListsObj = new ArrayList();
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Design loaded in onCreate from the re_edit_id argument, left null when that id is -1. When
     * it has a QR id, that id becomes QR_ID.
     */
    MultiPageJsonList QRSelectedJsonObj;
    /**
     * Files sent to the server or the export, in this order. Index 0 also serves as the preview
     * image and is the one file the QR callbacks keep.
     */
    ArrayList<File> imageFilesList = new ArrayList<>();
    /**
     * Target QR code for uploads; when it is null or empty, uploadNextImage only hides the
     * progress bar.
     */
    private String QR_ID = "";
    /**
     * Data of the latest upload response. Its preview image and image lists are placed in the
     * request for the next file.
     */
    private QrCodeJson qrCodeJson;
    /**
     * Code of the last ApiError seen in onRequestError. onGoogleSignOut reads it to choose between
     * the picker (400) and the full QR reset (404).
     */
    private int ApiErrorCode;
    private LinearLayout anchorView;
    private RelativeLayout emptyView;
    private ImageLoader imageLoader;
    ContentResolverHolder databaseUtils;
    private DesignRepository reEditDAO;
    /**
     * Id of the design opened for change, read from the re_edit_id argument; OnQRCodeCreate
     * overwrites it with the id of a newly inserted design.
     */
    private int reEdit_Id = -1;
    public static final String TAG = "jN";
    /**
     * The design whose pages exportSelectedMenu collects and onto which saveSelectedQr copies QR
     * details; cleared in onDestroyView and releaseResources.
     */
    MultiPageJsonList selectedJsonListObj;
    private FileCleaner storage;
    /**
     * Index into imageFilesList of the file being uploaded; reset to 0 before each upload run and
     * advanced by handleQrUploadResponse.
     */
    int API_CALLING_COUNT = 0;
    /**
     * Mode taken from the change_menu_id argument: exportSelectedMenu uploads with 1, opens the
     * item picker with 2, and does neither for other values.
     */
    private int select;
    /**
     * Set when a code-400 error triggers a new token request, so that a second 400 in a row shows
     * the token error dialog instead of asking again.
     */
    public boolean isExpireToken = false;
    /**
     * Single thread, so page loads queued by onResume and onLoadMore run one after another in
     * submission order; onDestroy shuts it down and sets it to null.
     */
    private ExecutorService executorService;
    // Rows read from the store for the current list, counted before filtering.
    private volatile int rowsRead = 0;

    private TextView tvLoading;
    /**
     * Checked in onResume to show the scroll-to-top button again, then reset to false.
     */
    private boolean isBottomTopIconVisible = false;
    private ImageView btnBottomTop;
    private int cardPosition;

    /**
     * The executor is created with the instance, so it exists from the first lifecycle callback
     * until onDestroy.
     */
    public ChangeMenuFragment() {
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Handle an error response of the upload or sign-in request.
     */
    public static void onRequestError(ChangeMenuFragment fragment, FragmentActivity activity, VolleyError error) {
        error.toString();
        // The progress bar is hidden first for every error type, before the branches below decide
        // what comes next.
        fragment.hideProgressBar();
        if (error instanceof NoConnectionError) {
            fragment.showErrorMessage(activity.getString(R.string.no_internet_connection));
        } else if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Objects.toString(apiError.getCause());
            // Stored so that onGoogleSignOut, which runs later, knows which error led there.
            fragment.ApiErrorCode = apiError.getCode();
            int code = apiError.getCode();
            // With a signed-in Google account, code 400 alternates between two responses. The
            // first asks for a new token and sets isExpireToken; the next shows the token error
            // dialog and clears the flag. Without an account, every 400 requests a token through
            // the default sign-in body of submitSocialSignIn.
            if (code == 400) {
                if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)) {
                    if (fragment.isExpireToken) {
                        fragment.showTokenErrorDialog();
                        fragment.isExpireToken = false;
                    } else {
                        fragment.submitSocialSignIn();
                        fragment.isExpireToken = true;
                    }
                } else {
                    fragment.submitSocialSignIn();
                }
            } else if (code == 401) {
                // On code 401 the error cause carries the new session token. The token is saved
                // and the same file index is sent again, because API_CALLING_COUNT has not moved.
                // A null or empty cause leads to no further action.
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppSettings.getInstance().setQrCodeSessionToken(errCause);
                    fragment.uploadNextImage();
                }
            } else if (code == 404) {
                // Code 404 offers only an OK dialog, whose SignOutDialogListener takes it from
                // there. The dialog is shown only while the fragment is attached and the activity
                // is alive.
                try {
                    AppDialog dialog = ConfirmDialogFragment2.ofOk(fragment.getString(R.string.error),
                            fragment.getString(R.string.sign_out_token_error_msg), fragment.getString(R.string.ok));
                    dialog.listener = new SignOutDialogListener(fragment);
                    if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        AppDialog.showDialog(dialog, fragment.activity);
                    }
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            } else {
                apiError.getMessage();
                // Any other code shows the server message as given.
                fragment.showErrorMessage(apiError.getMessage());
            }
        } else {
            // Errors that are neither a lost connection nor an ApiError get their text from
            // AppUtils2.getVolleyErrorMessage.
            fragment.showErrorMessage(AppUtils2.getVolleyErrorMessage(error));
        }
    }

    /**
     * Load the next page of saved designs and hand it to the UI thread.
     */
    public static void refreshLocalDesigns(ChangeMenuFragment fragment) {
        // The alive check comes before the store read, unlike in fetchLocalDesigns, so no page is
        // read for a fragment that is already gone.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            DesignRepository designRepository = fragment.getDesignRepository();
            ArrayList<MultiPageJsonList> multiPageJsonListsObj = fragment.multiPageJsonListsObj;
            // The offset is the number of rows already read from the store, counted before
            // filtering.
            ArrayList designsPage = designRepository.getQrDesignsPage(fragment.rowsRead);
            if (!designsPage.isEmpty()) {
                fragment.activity.runOnUiThread(new PageResultTask(fragment, designsPage, 0));
            } else {
                fragment.activity.runOnUiThread(new PageLoadTask(fragment, 2));
            }
        }
    }

    /**
     * Append a page of data to the adapter.
     */
    public static void appendPage(ChangeMenuFragment fragment, ArrayList designsPage) {
        // An empty page, or a fragment whose list or adapter is gone, falls through to the end.
        // That path marks the list finished and clears the loading flag, so onLoadMore stops
        // asking.
        if (!designsPage.isEmpty()) {
            ArrayList<MultiPageJsonList> multiPageJsonListsObj = fragment.multiPageJsonListsObj;
            if (multiPageJsonListsObj != null && fragment.bgImageAdapter != null) {
                // rowsRead grows by the raw page size, not by the number of rows that pass the
                // filter, so the next offset lines up with the store. Example: 10 rows are read
                // and 3 are rejected; rowsRead goes from 10 to 20 while only 7 rows are inserted.
                fragment.rowsRead += designsPage.size();
                // start is taken before addAll so that notifyItemRangeInserted names only the new
                // rows. Example: with 12 rows shown and 7 added, items 12 to 18 are reported as
                // inserted.
                int start = multiPageJsonListsObj.size();
                ArrayList<MultiPageJsonList> listed = new ArrayList<>();
                for (Object design : designsPage) {
                    if (isSelectableDesign(fragment, (MultiPageJsonList) design)) {
                        listed.add((MultiPageJsonList) design);
                    }
                }
                int inserted = listed.size();
                fragment.multiPageJsonListsObj.addAll(listed);
                SavedDesignAdapter bgImageAdapter = fragment.bgImageAdapter;
                // Clearing isLoading here lets onLoadMore accept the next request.
                bgImageAdapter.isLoading = false;
                bgImageAdapter.notifyItemRangeInserted(start, inserted);
                // The end test also uses the raw size. A page shorter than 10 rows is taken as the
                // last one, even if filtering left the screen short.
                if (designsPage.size() < 10) {
                    if (fragment.bgImageAdapter != null) {
                        fragment.bgImageAdapter.isEndReached = true;
                    }
                    return;
                }
                if (fragment.bgImageAdapter != null) {
                    fragment.bgImageAdapter.isEndReached = false;
                }
                return;
            }
        }
        SavedDesignAdapter bgImageAdapter = fragment.bgImageAdapter;
        if (bgImageAdapter != null) {
            bgImageAdapter.isEndReached = true;
        }
        if (bgImageAdapter != null) {
            bgImageAdapter.isLoading = false;
        }
    }

    /**
     * A design is listed only when every non-null template has an original preview; one with no
     * templates counts as all original. A design whose QR id equals this screen's QR_ID is left
     * out, so the design that already holds this code is not offered. When QR_ID is null, only
     * designs without a QR id pass.
     */
    private static boolean isSelectableDesign(ChangeMenuFragment fragment, MultiPageJsonList menuType) {
        if (menuType != null && !menuType.getJsonListObjArrayList().isEmpty()) {
            for (MenuTemplate jsonConstClass : menuType.getJsonListObjArrayList()) {
                if (jsonConstClass != null && !jsonConstClass.getPreviewOriginal()) {
                    return false;
                }
            }
        }
        String qrId = menuType.getQrId();
        // Example with QR_ID "A": a design with QR id "A" is rejected, while one with "B" or with
        // no QR id is kept.
        return qrId == null || qrId.isEmpty() || fragment.QR_ID != null && !qrId.equals(fragment.QR_ID);
    }

    /**
     * Handle an error response of the sign-in request.
     */
    public static void onSignInError(ChangeMenuFragment fragment, VolleyError error) {
        error.getMessage();
        fragment.hideProgressBar();
        // Nothing is shown once the fragment is detached. Otherwise, code 401 opens the token
        // error dialog with its sign-in button, and every other error shows a snackbar.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            if (error instanceof ApiError) {
                if (((ApiError) error).getCode().intValue() != 401) {
                    if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        fragment.showErrorMessage(AppUtils2.getVolleyErrorMessage(error));
                    }
                } else {
                    fragment.showTokenErrorDialog();
                }
            } else {
                fragment.showErrorMessage(AppUtils2.getVolleyErrorMessage(error));
            }
        }
    }

    /**
     * Load the first page of saved designs and hand it to the UI thread.
     */
    public static void fetchLocalDesigns(ChangeMenuFragment fragment) {
        // The first page always starts at offset 0. The read happens before the alive check, and
        // the result is only posted while the fragment is attached.
        ArrayList jsonFiles = fragment.getDesignRepository().getQrDesignsPage(0);
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            fragment.activity.runOnUiThread(new PageResultTask(fragment, jsonFiles, 1));
        }
    }

    /**
     * Apply loaded page data to UI.
     */
    public static void applyLoadedPage(ChangeMenuFragment fragment, ArrayList multiPageJsonLists) {
        // This replaces the list rather than appending to it. The list is cleared and rowsRead
        // restarts at the raw size of this page, so a later appendPage reads from the right
        // offset. Example: 10 rows are read and 4 pass the filter; 4 items show and rowsRead is
        // 10.
        if (!multiPageJsonLists.isEmpty()) {
            ArrayList<MultiPageJsonList> allMenuTypes = new ArrayList<>();
            if (multiPageJsonLists.size() > 0) {
                allMenuTypes.addAll(multiPageJsonLists);
            }

            fragment.multiPageJsonListsObj.clear();
            fragment.rowsRead = multiPageJsonLists.size();
            if (allMenuTypes.size() > 0) {
                // Hides the loading text that loadInitialMyDesignData showed.
                fragment.showLoading(false);
                for (MultiPageJsonList menuType : allMenuTypes) {
                    if (isSelectableDesign(fragment, menuType)) {
                        fragment.multiPageJsonListsObj.add(menuType);
                    }
                }
            }

            if (fragment.bgImageAdapter != null) {
                fragment.bgImageAdapter.notifyDataSetChanged();
            }

            // The empty view follows the filtered list, so a page whose rows are all rejected
            // still shows it.
            if (fragment.multiPageJsonListsObj != null && fragment.multiPageJsonListsObj.size() == 0) {
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.GONE);
                }
            }

            // Same end rule as appendPage: fewer than 10 raw rows means there is no further page.
            if (multiPageJsonLists.size() < 10) {
                if (fragment.bgImageAdapter != null) {
                    fragment.bgImageAdapter.isEndReached = true;
                }
            } else {
                if (fragment.bgImageAdapter != null) {
                    fragment.bgImageAdapter.isEndReached = false;
                }
            }

        } else {
            if (fragment.bgImageAdapter != null) {
                fragment.bgImageAdapter.isEndReached = true;
            }
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }

        // Reached on every path, so the isLoading guard in loadInitialMyDesignData and onLoadMore
        // opens again.
        if (fragment.bgImageAdapter != null) {
            fragment.bgImageAdapter.isLoading = false;
        }
    }

    /**
     * Marks the list complete and not loading. onLoadMore then ignores further triggers until
     * applyLoadedPage or appendPage sets isEndReached back to false.
     */
    public static void resetLoadingState(ChangeMenuFragment fragment) {
        SavedDesignAdapter bgImageAdapter = fragment.bgImageAdapter;
        if (bgImageAdapter != null) {
            bgImageAdapter.isEndReached = true;
        }
        if (bgImageAdapter != null) {
            bgImageAdapter.isLoading = false;
        }
    }

    /**
     * Handle QR upload response.
     */
    public static void handleQrUploadResponse(ChangeMenuFragment fragment, UploadResponse uploadResponse) {

        if (uploadResponse != null && uploadResponse.getData() != null) {
            // Each response replaces qrCodeJson, so the request for the next file carries the
            // preview and image lists that the previous response returned.
            fragment.qrCodeJson = uploadResponse.getData();
            fragment.API_CALLING_COUNT = fragment.API_CALLING_COUNT + 1;

            // Example with three files: the first two responses raise the count to 1 and 2 and
            // send those indexes. The third response makes it 3, equal to the size, and the run
            // finishes.
            if (fragment.API_CALLING_COUNT < fragment.imageFilesList.size()) {
                fragment.uploadNextImage();
            } else {
                fragment.hideProgressBar();
                uploadResponse.toString();
                if (AppUtils.isContextAlive(fragment.activity)) {

                    // If the design opened for change already has a QR id, its record is copied
                    // onto the chosen design. Otherwise a new record is built from the last
                    // response, with the first file as preview. Both paths go through
                    // saveSelectedQr with CREATE_QR_MY_PROJECT.
                    if (fragment.QRSelectedJsonObj != null && fragment.QRSelectedJsonObj.getQrId() != null && !fragment.QRSelectedJsonObj.getQrId().isEmpty()) {
                        fragment.saveSelectedQr(AppConstants.CREATE_QR_MY_PROJECT, fragment.QRSelectedJsonObj);
                    } else {
                        MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
                        multiPageJsonList.setExportType(2);
                        multiPageJsonList.setPdfQr(0);
                        multiPageJsonList.setQrId(fragment.qrCodeJson.getQrId());
                        multiPageJsonList.setCreatedAt(fragment.qrCodeJson.getCreatedAt());
                        multiPageJsonList.setUpdatedAt(fragment.qrCodeJson.getUpdatedAt());
                        multiPageJsonList.setUpdateCount(fragment.qrCodeJson.getUpdateCount());
                        multiPageJsonList.setScanCount(fragment.qrCodeJson.getScanCount());
                        multiPageJsonList.setPreviewImage(FileUtils.toFilePath(fragment.imageFilesList.get(0).getAbsolutePath()));
                        fragment.saveSelectedQr(AppConstants.CREATE_QR_MY_PROJECT, multiPageJsonList);
                    }
                    // In upload mode, the design that held the QR code before loses it: its QR
                    // fields are blanked, and ReEditTask runs through a TaskRunner with
                    // MenuChangeCallback. This happens only when that design has pages and a
                    // stored id other than -1.
                    if (fragment.select == 1) {
                        MultiPageJsonList qrSelectedJsonObj = fragment.QRSelectedJsonObj;
                        if (qrSelectedJsonObj != null) {
                            if (qrSelectedJsonObj.getJsonListObjArrayList() != null && qrSelectedJsonObj.getJsonListObjArrayList().size() > 0 && qrSelectedJsonObj.getReEdit_Id() != null && qrSelectedJsonObj.getReEdit_Id() != -1) {
                                qrSelectedJsonObj.setExportType(0);
                                qrSelectedJsonObj.setQrCodeFilePath("");
                                qrSelectedJsonObj.setQrId("");
                                qrSelectedJsonObj.setCreatedAt("");
                                qrSelectedJsonObj.setUpdatedAt("");
                                qrSelectedJsonObj.setUpdateCount(0);
                                qrSelectedJsonObj.setScanCount(0);
                                qrSelectedJsonObj.setPreviewImage("");
                                try {
                                    ReEditTask reEditJsonForm = new ReEditTask(fragment);
                                    MenuChangeCallback menuChangeCallback = new MenuChangeCallback(fragment);
                                    TaskRunner taskRunner = new TaskRunner();
                                    taskRunner.backgroundTask = reEditJsonForm;
                                    taskRunner.resultCallback = menuChangeCallback;
                                    taskRunner.execute();
                                } catch (Throwable ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ask the user whether the existing QR code should be replaced.
     */
    public static void showReplaceQrDialog(ChangeMenuFragment fragment) {
        try {
            // The yes and no answers go to MenuChangeCallback; the dialog is shown through
            // baseActivity.
            AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(fragment.getString(R.string.replace_qr_code_title),
                    fragment.getString(R.string.replace_qr_code_msg), fragment.getString(R.string.yes),
                    fragment.getString(R.string.no));
            dialog.listener = new MenuChangeCallback(fragment);
            if (AppUtils.isContextAlive(fragment.baseActivity)) {
                AppDialog.showDialog(dialog, fragment.baseActivity);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Collect the image files of the selected design and start the upload or QR export.
     */
    public static void exportSelectedMenu(ChangeMenuFragment fragment) {
        ArrayList<MenuTemplate> jsonObjArrayList = fragment.jsonObjArrayList;
        if (jsonObjArrayList != null && fragment.filePaths != null) {
            // Both lists are emptied first, so a repeated export does not add the previous
            // design's pages again.
            jsonObjArrayList.clear();
            fragment.filePaths.clear();
            MultiPageJsonList selectedJsonListObj = fragment.selectedJsonListObj;
            if (selectedJsonListObj != null && selectedJsonListObj.getJsonListObjArrayList() != null) {
                fragment.jsonObjArrayList.addAll(fragment.selectedJsonListObj.getJsonListObjArrayList());
            }
            if (fragment.jsonObjArrayList != null && fragment.jsonObjArrayList.size() > 0) {
                if (fragment.filePaths != null) {
                    fragment.filePaths.clear();
                    fragment.imageFilesList.clear();
                    for (MenuTemplate menuTemplate : fragment.jsonObjArrayList) {
                        if (menuTemplate != null) {
                            String sampleImg = menuTemplate.getSampleImg();
                            menuTemplate.getSaveFilePath();
                            menuTemplate.getSampleImg();
                            if (sampleImg != null && !sampleImg.isEmpty()) {
                                fragment.filePaths.add(sampleImg);
                                if (sampleImg.startsWith("content://")) {
                                    sampleImg = FileUtils.getPathFromUri(fragment.activity, Uri.parse(sampleImg));
                                }
                                File file = FileUtils.getFile(sampleImg);
                                if (file != null && file.length() > 0L) {
                                    fragment.imageFilesList.add(file);
                                }
                            }
                        }
                    }
                }
            }
            int select = fragment.select;
            // Mode 1 starts a fresh upload run at index 0 with an empty QrCodeJson. Mode 2 hands
            // the collected files to the item picker, with this fragment passed as its last
            // argument.
            if (select == 1) {
                fragment.qrCodeJson = new QrCodeJson();
                fragment.API_CALLING_COUNT = 0;
                fragment.showProgressBarWithoutHide();
                fragment.uploadNextImage();
            } else if (select == 2) {
                FragmentActivity activity = fragment.getActivity();
                if (AppUtils.isContextAlive(activity)) {
                    DialogManager.getInstance().showItemPicker(activity, fragment.select, fragment.imageFilesList, fragment);
                }
            }
        }
    }

    /**
     * The picked design already has a QR code of its own: ask before its pages replace the menu.
     */
    public final void redirectToMenuWithQr() {
        showReplaceQrDialog(this);
    }

    /**
     * The picked design has no QR code of its own: its pages go to the QR menu at once.
     */
    public final void redirectToMenuWithoutQr() {
        exportSelectedMenu(this);
    }

    /**
     * Start the Google sign-in when a connection is available.
     */
    public static void checkConnectionAndSignIn(ChangeMenuFragment fragment) {
        // The fragment is set as the listener before signIn, so GoogleDriveAuthManager can call
        // the SignInListener methods below. With no network only a snackbar is shown, and only
        // when the list view exists.
        GoogleDriveAuthManager authManager = GoogleDriveAuthManager.getInstance();
        if (authManager.isNetworkAvailable(fragment.activity)) {
            fragment.showProgressBarWithoutHide();
            GoogleDriveAuthManager signInManager = GoogleDriveAuthManager.getInstance();
            fragment.getClass().toString();
            signInManager.listener = fragment;
            GoogleDriveAuthManager.getInstance().signIn(fragment.activity);
        } else {
            try {
                if (fragment.listBgImg != null) {
                    AppUtils.showShortSnackbar(fragment.activity, fragment.getString(R.string.no_internet_connection), fragment.listBgImg);
                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Called from both onDestroy and onDetach. Each field is only set to null, so a second call
     * changes nothing. getDesignRepository builds a new repository if one is asked for afterwards.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }

        if (reEditDAO != null) {
            reEditDAO = null;
        }
        if (databaseUtils != null) {
            databaseUtils = null;
        }
        if (selectedJsonListObj != null) {
            selectedJsonListObj = null;
        }
    }

    /**
     * Handle a failed Google sign-in.
     */
    @Override
    public void onErrorWithException(Exception exception, SignInAction action, AuthAction authAction, String errorMessage, boolean isCanceled) {
    }

    /**
     * Handle Google service not supported error.
     */
    @Override
    public void onGoogleServiceNotSupport(boolean retryAvailable) {
    }

    /**
     * Handle Google sign out.
     */
    @Override
    public void onGoogleSignOut(boolean signOutSuccess) {

        // The branch depends on the code saved by onRequestError; any other code only hides the
        // progress bar.
        this.hideProgressBar();

        if (ApiErrorCode == 400) {
            try {
                FragmentActivity activity = getActivity();
                if (AppUtils.isContextAlive(activity)) {
                    // After a 400, DialogManager.showPicker is opened with this fragment.
                    DialogManager.getInstance().showPicker(activity, this, null);
                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }

        } else if (ApiErrorCode == 404) {
            // After a 404, every stored design that has a QR id, pages and a re-edit id loses its
            // QR fields and is saved through CallbackHandler mode 11. Then the session token, the
            // saved QR list and the last sync time are cleared, and the activity finishes.
            ArrayList<MultiPageJsonList> multiPageJsonListArrayList = getDesignRepository().getAllDesigns();
            if (!multiPageJsonListArrayList.isEmpty()) {
                for (MultiPageJsonList multiPageJsonList : multiPageJsonListArrayList) {
                    if (multiPageJsonList != null && multiPageJsonList.getQrId() != null && !multiPageJsonList.getQrId().isEmpty() && !multiPageJsonList.getJsonListObjArrayList().isEmpty() && multiPageJsonList.getReEdit_Id() != null) {
                        multiPageJsonList.setExportType(0);
                        multiPageJsonList.setQrCodeFilePath("");
                        multiPageJsonList.setQrId("");
                        multiPageJsonList.setCreatedAt("");
                        multiPageJsonList.setUpdatedAt("");
                        multiPageJsonList.setUpdateCount(0);
                        multiPageJsonList.setScanCount(0);
                        multiPageJsonList.setPreviewImage("");
                        multiPageJsonList.setCreateQr(AppConstants.CREATE_QR_DEFAULT);

                        try {
                            CallbackHandler callbackHandler = new CallbackHandler(this, 11, multiPageJsonList, false);
                            SignOutDialogListener reEditJsonCallback = new SignOutDialogListener(this);
                            TaskRunner taskRunner = new TaskRunner();
                            taskRunner.backgroundTask = callbackHandler;
                            taskRunner.resultCallback = reEditJsonCallback;
                            taskRunner.execute();
                        } catch (Throwable ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }
            }

            AppSettings.getInstance().setQrCodeSessionToken("");
            AppSettings.getInstance().saveQrCodeList(null);
            AppSettings.getInstance().resetQrLastSyncTime();
            this.activity.finish();
        }
    }

    /**
     * Handle load more trigger.
     */
    @Override
    public void onLoadMore() {
        // Ignored while a load runs or after the last page. isLoading is set before queueing, so
        // repeated scroll triggers cannot queue the same offset twice; rowsRead only moves when
        // appendPage runs.
        if (bgImageAdapter != null && !bgImageAdapter.isLoading && !bgImageAdapter.isEndReached) {
            bgImageAdapter.isLoading = true;
            if (executorService != null) {
                executorService.execute(new PageLoadTask(this, 0));
            }
        }
    }

    /**
     * Show error message in snackbar.
     */
    public final void showErrorMessage(String errorMessage) {
        // Shows nothing when the activity is gone or the list view does not exist; the snackbar is
        // anchored to anchorView.
        FragmentActivity activity = getActivity();
        try {
            if (AppUtils.isContextAlive(activity)) {
                if (listBgImg != null) {
                    AppUtils.showAnchoredSnackbar(activity, listBgImg, anchorView, errorMessage);
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Show token error dialog.
     */
    public final void showTokenErrorDialog() {
        try {
            // The dialog's listener is a ReEditTask. The dialog is shown only while the fragment
            // is attached and the activity is alive.
            AppDialog dialog = ConfirmDialogFragment2.ofOk(getString(R.string.error),
                    getString(R.string.token_error_msg), getString(R.string.sign_in));
            dialog.listener = new ReEditTask(this);

            if (AppUtils.isContextAlive(activity) && isAdded()) {
                AppDialog.showDialog(dialog, activity);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void OnMyProjectQRCodeCreate(String fileName, Bitmap bitmap, QrCodeJson qrCodeJson) {
        Objects.toString(qrCodeJson);
        qrCodeJson.toString();
        if (AppUtils.isContextAlive(activity)) {

            if (jsonObjArrayList != null && jsonObjArrayList.size() > 0) {
                MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
                // The QR bitmap is saved as a PNG in the app root folder. Its name is built by
                // CrashReporter.concat from "MenuMaker" (the regex removes the space in "Menu
                // Maker"), "_QR_" and fileName.
                String qrCodeFileName = CrashReporter.concat("Menu Maker".replaceAll("\\s+", ""), "_QR_", fileName);
                String qrCodeFilePath = FileUtils.toFilePath(FileUtils.saveBitmap(activity, bitmap, MenuMakerApplication.ROOT_FOLDER, qrCodeFileName, Bitmap.CompressFormat.PNG));

                multiPageJsonList.setJsonListObjArrayList(jsonObjArrayList);
                multiPageJsonList.setExportType(2);
                multiPageJsonList.setIsOffline(1);
                multiPageJsonList.setPdfQr(0);
                multiPageJsonList.setShowLastEditDialog(false);
                multiPageJsonList.setQrId(qrCodeJson.getQrId());
                multiPageJsonList.setQrCodeFilePath(qrCodeJson.getQrMenuImages());
                multiPageJsonList.setCreatedAt(qrCodeJson.getCreatedAt());
                multiPageJsonList.setUpdatedAt(qrCodeJson.getUpdatedAt());
                multiPageJsonList.setUpdateCount(qrCodeJson.getUpdateCount());
                multiPageJsonList.setScanCount(qrCodeJson.getScanCount());
                multiPageJsonList.setCreateQr(AppConstants.CREATE_QR_MY_PROJECT);
                multiPageJsonList.setPreviewImage(qrCodeJson.getPreviewImage());
                // Carries reEdit_Id, so the record refers to the design that was opened for
                // change.
                multiPageJsonList.setReEdit_Id(reEdit_Id);

                // saveSelectedQr copies these fields onto the chosen design. It reads
                // imageFilesList.get(0), so the file list must not be empty at this point.
                saveSelectedQr(AppConstants.CREATE_QR_DEFAULT, multiPageJsonList);

                // Every file except index 0 is deleted; the first stays because it becomes the
                // preview path for the share screen. Example: with three files, indexes 1 and 2
                // are removed.
                if (imageFilesList != null && imageFilesList.size() > 1) {
                    for (int i = 0; i < imageFilesList.size(); i++) {
                        if (i > 0 && i < imageFilesList.size()) {

                            storage.deleteFile(imageFilesList.get(i).getAbsolutePath());
                        }
                    }
                }

                if (imageFilesList != null) {
                    String previewPath = FileUtils.toFilePath(imageFilesList.get(0).getAbsolutePath());
                    // The share screen gets the locally saved QR image, whereas OnQRCodeCreate
                    // passes the image list from the response.
                    launchShareScreen(qrCodeFilePath, previewPath, fileName);
                }
            }
        }
    }

    @Override
    public void qrExportingDialogClose() {

    }

    @Override
    public void OnPdfQRCodeCreate(String pdfPath, Bitmap qrCodeImg, QrCodeJson qrCodeJson) {

    }

    @Override
    public void OnQRCodeCreate(String fileName, Bitmap bitmap, QrCodeJson qrCodeJson) {
        qrCodeJson.toString();
        if (AppUtils.isContextAlive(activity)) {
            if (jsonObjArrayList != null && jsonObjArrayList.size() > 0) {
                MultiPageJsonList multiPageJsonList = new MultiPageJsonList();

                multiPageJsonList.setJsonListObjArrayList(jsonObjArrayList);
                multiPageJsonList.setExportType(2);
                multiPageJsonList.setIsOffline(1);
                multiPageJsonList.setPdfQr(0);
                multiPageJsonList.setShowLastEditDialog(false);
                multiPageJsonList.setQrId(qrCodeJson.getQrId());
                multiPageJsonList.setQrCodeFilePath(qrCodeJson.getQrMenuImages());
                multiPageJsonList.setCreatedAt(qrCodeJson.getCreatedAt());
                multiPageJsonList.setUpdatedAt(qrCodeJson.getUpdatedAt());
                multiPageJsonList.setUpdateCount(qrCodeJson.getUpdateCount());
                multiPageJsonList.setScanCount(qrCodeJson.getScanCount());
                multiPageJsonList.setCreateQr(AppConstants.CREATE_QR_DEFAULT);

                if (imageFilesList != null) {
                    multiPageJsonList.setPreviewImage(FileUtils.toFilePath(imageFilesList.get(0).getAbsolutePath()));
                }

                // A new design row is inserted from this record's JSON, and the returned id,
                // parsed as an int, becomes reEdit_Id. Without databaseUtils nothing is stored and
                // the old reEdit_Id is kept.
                if (databaseUtils != null) {
                    String id = getDesignRepository().insertDesign(GsonProvider.getGson().toJson(multiPageJsonList));
                    reEdit_Id = Integer.parseInt(id);
                }
                multiPageJsonList.setReEdit_Id(reEdit_Id);

                // Same clean-up as in OnMyProjectQRCodeCreate: every file but the first is
                // deleted.
                if (imageFilesList != null && imageFilesList.size() > 1) {
                    for (int i = 0; i < imageFilesList.size(); i++) {
                        if (i > 0 && i < imageFilesList.size()) {

                            storage.deleteFile(imageFilesList.get(i).getAbsolutePath());
                        }
                    }
                }

                if (imageFilesList != null) {
                    String previewImagePath = FileUtils.toFilePath(imageFilesList.get(0).getAbsolutePath());
                    launchShareScreen(qrCodeJson.getQrMenuImages(), previewImagePath, fileName);
                }
            }
        }
    }

    /**
     * Compress a large image file before uploading, or upload it directly.
     */
    public final void compressAndUpload(File image_file) {
        String tag = FileUtils.TAG;
        image_file.length();
        image_file.toString();
        // Files above 1572864 bytes go to ImageCompressor, which writes into the compress folder
        // and reports through QrFileCallback. Smaller files go straight to uploadNextImage, which
        // routes large files back here, so the two methods split the work by size.
        if (image_file.length() > 1572864L) {
            try {
                ImageCompressor imageCompressor = new ImageCompressor(activity);
                imageCompressor.outputFolder = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                imageCompressor.compress(image_file, image_file.getName(), new QrFileCallback(this), new AppCallbacks(8));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            this.uploadNextImage();
        }
    }

    /**
     * Launch share screen.
     */
    public final void launchShareScreen(String outputPath, String imagePath, String qrCodeId) {

        // A null or empty preview path shows a retry message instead of opening the share screen.
        if (imagePath == null || imagePath.length() == 0) {
            showErrorMessage("Please try again.");
        } else {

            try {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    Bundle bundle_data = new Bundle();
                    Intent intent;
                    // Tablets get the tablet share activity. The bundle marks the content as an
                    // image, not a PDF QR and not an update, and the result comes back under
                    // request code 777.
                    if (AppUtils.isTablet(activity)) {
                        intent = new Intent(activity, MM_ShareQrCodeActivityTab.class);
                    } else {
                        intent = new Intent(activity, MM_ShareQrCodeActivity.class);
                    }
                    bundle_data.putString("file_type", "IMAGE");
                    bundle_data.putString("img_path", imagePath);
                    bundle_data.putString("qr_code_id", qrCodeId);
                    bundle_data.putString("qr_code_path", outputPath);
                    bundle_data.putInt("pdf_qr", 0);
                    bundle_data.putBoolean("is_qr_code_update", false);
                    intent.putExtra("bundle", bundle_data);
                    startActivityForResult(intent, 777);
                }
            } catch (Throwable throwable) {
                showErrorMessage("Please try again.");
                throwable.printStackTrace();

            }
        }
    }

    /**
     * Copy the QR details onto the selected design and store it.
     */
    public final void saveSelectedQr(int createQrType, MultiPageJsonList multiPageJsonList) {
        // Needs both the selected design and a source record. The preview is always the first
        // upload file and createQr is always set to CREATE_QR_DEFAULT. createQrType only goes to
        // SaveQrCallback, together with the value 6, while JsonSaveCallbacks runs in a TaskRunner.
        if (selectedJsonListObj != null && multiPageJsonList != null) {
            selectedJsonListObj.setExportType(multiPageJsonList.getExportType());
            selectedJsonListObj.setQrCodeFilePath(multiPageJsonList.getQrCodeFilePath());
            selectedJsonListObj.setQrId(multiPageJsonList.getQrId());
            selectedJsonListObj.setPdfQr(0);
            selectedJsonListObj.setCreatedAt(multiPageJsonList.getCreatedAt());
            selectedJsonListObj.setUpdatedAt(multiPageJsonList.getUpdatedAt());
            selectedJsonListObj.setUpdateCount(multiPageJsonList.getUpdateCount());
            selectedJsonListObj.setScanCount(multiPageJsonList.getScanCount());
            selectedJsonListObj.setPreviewImage(FileUtils.toFilePath(imageFilesList.get(0).getAbsolutePath()));
            selectedJsonListObj.setCreateQr(AppConstants.CREATE_QR_DEFAULT);
            try {
                JsonSaveCallbacks saveTask = new JsonSaveCallbacks(this);
                SaveQrCallback saveQrCallback = new SaveQrCallback(createQrType, 6, this);
                TaskRunner taskRunner = new TaskRunner();
                taskRunner.backgroundTask = saveTask;
                taskRunner.resultCallback = saveQrCallback;
                taskRunner.execute();
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Upload the next image in the list.
     */
    public final void uploadNextImage() {
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            // Without a QR id the files have no target, so the call only hides the progress bar.
            if (this.QR_ID == null || this.QR_ID.isEmpty()) {
                hideProgressBar();
            } else {
                Objects.toString(imageFilesList);
                if (imageFilesList != null && imageFilesList.size() > 0) {

                    String tag = FileUtils.TAG;
                    // Files above 1572864 bytes are first handed to compressAndUpload.
                    if (imageFilesList.get(API_CALLING_COUNT).length() > 1572864L) {
                        compressAndUpload(imageFilesList.get(API_CALLING_COUNT));
                    } else {

                        String authToken = AppSettings.getInstance().getQrCodeSessionToken();
                        // With no session token the sign-in request is sent instead. The file
                        // index stays unchanged, so a later call resends the same file.
                        if (authToken == null || authToken.isEmpty()) {
                            this.submitSocialSignIn();
                        } else {

                            // isLastPage is 1 only for the final index. Example: with 3 files,
                            // index 2 gives 1, and indexes 0 and 1 give 0.
                            boolean isLast = (API_CALLING_COUNT + 1) == imageFilesList.size();
                            int isLastPage = isLast ? 1 : 0;
                            QrMenuDetailsRequest qrMenuDetailsRequest = new QrMenuDetailsRequest();

                            qrMenuDetailsRequest.setQrId(this.QR_ID);
                            qrMenuDetailsRequest.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                            qrMenuDetailsRequest.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                            qrMenuDetailsRequest.setIsLastPage(isLastPage);
                            qrMenuDetailsRequest.setPreviewImage(qrCodeJson.getPreviewImage());
                            qrMenuDetailsRequest.setQrMenuImages(qrCodeJson.getQrMenuImages());
                            qrMenuDetailsRequest.setQrMenuWebpImages(qrCodeJson.getQrMenuWebpImages());

                            HashMap<String, String> headers = new HashMap<>();
                            // The stored session token goes in a Bearer Authorization header.
                            headers.put("Authorization", "Bearer ".concat(authToken));

                            Request request = new MultipartUploadRequest(AppConstants.QR_MENU_UPLOAD_URL, "file", imageFilesList.get(API_CALLING_COUNT), GsonProvider.getGson().toJson(qrMenuDetailsRequest), UploadResponse.class, headers, new JsonResponseListener(this), new TokenResponseListener(this, activity));
                            request.setShouldCache(false);
                            int timeout = AppConstants.REQUEST_TIMEOUT;
                            // Volley's DefaultRetryPolicy with one retry and a backoff multiplier
                            // of 1.0, so a failing upload is tried at most twice, each time with
                            // the same timeout.
                            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(timeout, 1, 1.0f);
                            request.setRetryPolicy(defaultRetryPolicy);
                            ObjectHolder.getInstance(activity).addRequest(request);
                        }
                    }
                }
            }
        } else
            hideProgressBar();
    }

    /**
     * Request a session token, with the Google account details when signed in.
     */
    public final void submitSocialSignIn() {
        try {
            FragmentActivity activity = getActivity();
            if (AppUtils.isContextAlive(activity)) {
                // Falls back to the default sign-in URL and an empty JSON object body when no
                // Google account is stored or the stored one has no account.
                String url = AppConstants.DEFAULT_SIGN_IN_URL;
                String requestBody = "{}";
                if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)) {
                    GoogleSignInAccount recentGoogleAccount = GoogleDriveAuthManager.getInstance().signedInAccount;
                    if (recentGoogleAccount != null && recentGoogleAccount.getAccount() != null) {
                        GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(recentGoogleAccount);
                        GoogleAccountInfo googleAccountInfo = GoogleDriveAuthManager.getInstance().googleAccount;
                        Objects.toString(googleAccountInfo);
                        SignInRequest signInRequest = new SignInRequest();
                        signInRequest.setFullName(googleAccountInfo.getName());
                        signInRequest.setEmail(googleAccountInfo.getEmail());
                        signInRequest.setSocialUid(googleAccountInfo.getId());
                        signInRequest.setEmailType(1);
                        signInRequest.setSignupType(1);

                        // When an ad-free purchase is recorded, the stored purchase detail is
                        // parsed with Gson as a billing Purchase, and its original JSON is sent as
                        // the receipt data.
                        if (AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().getPurchasedDetail().isEmpty()) {
                            Purchase receipt = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                            if (receipt != null) {
                                String json = receipt.getOriginalJson();
                                if (json != null && !json.isEmpty()) {
                                    signInRequest.setReceiptData(json);
                                }
                            }
                        }
                        AppJson appJson = new AppJson();
                        appJson.setAppId(getString(R.string.user_sign_in_app_id));
                        appJson.setAppVersion("73.0");
                        appJson.setPlatform("1");
                        signInRequest.setAppJson(appJson);
                        DeviceInfoProvider provider = new DeviceInfoProvider(baseActivity);
                        signInRequest.setDeviceInfo(provider.getDeviceInfo());
                        url = AppConstants.SOCIAL_SIGN_IN_URL;
                        requestBody = signInRequest.toString();
                    }
                }
                TokenResponseListener tokenResponseListener = new TokenResponseListener(this, activity);
                JsonResponseListener jsonResponseListener = new JsonResponseListener(this);
                // The default and the social request use the same listeners and the same one-retry
                // policy as uploads. An exception while building the request is caught and
                // printed, and nothing is sent in that case.
                Request jr = new ApiRequest(url, requestBody, TokenResponse.class, null, tokenResponseListener, jsonResponseListener);

                if (activity != null) {
                    jr.setShouldCache(false);
                    int timeout = AppConstants.REQUEST_TIMEOUT;
                    DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(timeout, 1, 1.0f);
                    jr.setRetryPolicy(defaultRetryPolicy);
                    ObjectHolder.getInstance(activity.getApplicationContext()).addRequest(jr);
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Get or initialize the design repository.
     */
    public final DesignRepository getDesignRepository() {
        // Created on first use, so calls after releaseResources still get a repository, built with
        // whatever activity holds at that moment.
        if (reEditDAO == null) {
            reEditDAO = new DesignRepository(activity);
        }
        return reEditDAO;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assigned after super.onAttach, so it takes the value baseActivity holds once the base
        // class has handled the attach.
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String TAG = ChangeMenuFragment.TAG;
        // These helpers are built from activity, so they rely on onAttach having run first, which
        // the fragment lifecycle ensures.
        imageLoader = new ImageLoader(activity);
        databaseUtils = new ContentResolverHolder(activity);
        reEditDAO = new DesignRepository(activity);
        storage = new FileCleaner(activity);
        FileCleaner.createFolder(MenuMakerApplication.COMPRESS_IMAGE_FOLDER);
        FirebaseCrashlytics.getInstance().log(TAG);

        final BaseBundle bundle = this.getArguments();

        Objects.toString(bundle);

        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so without re_edit_id the id becomes 0
            // and the lookup below runs with it. Only an explicit -1 skips the lookup.
            reEdit_Id = bundle.getInt("re_edit_id");
            select = bundle.getInt("change_menu_id");

            MultiPageJsonList multiPageJsonList = null;
            if (reEdit_Id != -1) {
                multiPageJsonList = getDesignRepository().getDesignById(reEdit_Id);
            }

            QRSelectedJsonObj = multiPageJsonList;

            Objects.toString(multiPageJsonList);

            // QR_ID prefers the stored design's own QR id and falls back to the qr_code_id
            // argument, which is null when absent.
            if (QRSelectedJsonObj != null && QRSelectedJsonObj.getQrId() != null && !QRSelectedJsonObj.getQrId().isEmpty()) {
                QR_ID = QRSelectedJsonObj.getQrId();
            } else {
                QR_ID = bundle.getString("qr_code_id");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mm_change_menu,
                container, false);

        anchorView = rootView.findViewById(R.id.anchorView);
        listBgImg = rootView.findViewById(R.id.listAllImgByCat);
        emptyView = rootView.findViewById(R.id.emptyView);
        tvLoading = rootView.findViewById(R.id.tvLoading);
        btnBottomTop = rootView.findViewById(R.id.btnBottomTop);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle("Choose Menu");

        if (btnBottomTop != null) {
            btnBottomTop.setOnClickListener(this);
        }

        if (listBgImg != null) {

            // One column on phones; tablets use 4 in landscape and 3 in portrait.
            // onConfigurationChanged applies the same rule on rotation.
            int spanCount = 1;
            if (AppUtils.isTablet(activity)) {
                int orientation = getResources().getConfiguration().orientation;
                spanCount = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4 : (orientation == Configuration.ORIENTATION_PORTRAIT) ? 3 : 1;
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            listBgImg.setLayoutManager(staggeredGridLayoutManager);

            ArrayList<MultiPageJsonList> jsonListObjArrayList = multiPageJsonListsObj;
            // The adapter is given multiPageJsonListsObj, the list that applyLoadedPage and
            // appendPage change before their notify calls.
            bgImageAdapter = new SavedDesignAdapter(new ImageLoader(activity), activity, listBgImg, jsonListObjArrayList);
            listBgImg.setAdapter(bgImageAdapter);

            if (listBgImg != null) {
                LayoutAnimationController animationController =
                        AnimationUtils.loadLayoutAnimation(listBgImg.getContext(), R.anim.layout_animation_from_bottom);
                listBgImg.setLayoutAnimation(animationController);
                listBgImg.scheduleLayoutAnimation();
            }

            bgImageAdapter.listener = new QrFileCallback(this);
        }

        bgImageAdapter.onButtonClickListener = new JsonSaveCallbacks(this);
        // The load-more callback is set here, so the first page load in onResume finds a ready
        // adapter.
        bgImageAdapter.loadMoreListener = this;
        // Upload state starts fresh for each new view.
        qrCodeJson = new QrCodeJson();
        API_CALLING_COUNT = 0;

        DialogUtils.applyInsets(view.findViewById(R.id.layChangeMenu), listBgImg, anchorView);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The first page is reloaded on every resume, which replaces the list. If a load is
            // still running, the isLoading guard skips the call.
            loadInitialMyDesignData();

            if (isBottomTopIconVisible) {
                isBottomTopIconVisible = false;
                showBottomToTopButton(true);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBottomTop) {

            if (listBgImg != null) {
                // Scrolling to the top also hides the button at once.
                listBgImg.scrollToPosition(0);
                if (btnBottomTop != null) {
                    if (btnBottomTop.getVisibility() != View.GONE) {
                        btnBottomTop.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void loadInitialMyDesignData() {
        // Guarded by isLoading like onLoadMore. It does nothing before onViewCreated or after
        // onDestroyView, because the adapter is null then. Once the executor is gone, the empty
        // view is shown instead.
        if (bgImageAdapter != null && !bgImageAdapter.isLoading) {
            bgImageAdapter.isLoading = true;

            showLoading(true);
            if (executorService != null) {
                executorService.execute(new PageLoadTask(this, 1));
            } else {
                showLoading(false);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onGoogleAuthSignIn(GoogleAccountInfo googleAccountInfo, SignInAction authType) {
        // The upload resumes at the current index. If no session token exists yet, uploadNextImage
        // sends the token request first.
        uploadNextImage();
    }

    /**
     * Show or hide the bottom-to-top button.
     */
    public void showBottomToTopButton(boolean isShow) {
        if (btnBottomTop != null) {
            // The button is shown only while the list itself is visible; otherwise it is hidden
            // whatever isShow says.
            if (listBgImg != null && listBgImg.getVisibility() == View.VISIBLE) {
                if (isShow) {
                    if (btnBottomTop.getVisibility() != View.VISIBLE) {
                        btnBottomTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (btnBottomTop.getVisibility() != View.GONE) {
                        btnBottomTop.setVisibility(View.GONE);
                    }
                }
            } else {
                btnBottomTop.setVisibility(View.GONE);
            }
        }
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            if (tvLoading != null) {
                tvLoading.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvLoading != null) {
                tvLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Release references when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (executorService != null) {
            // shutdown lets queued page loads finish. refreshLocalDesigns and fetchLocalDesigns
            // check that the fragment is alive before posting anything.
            executorService.shutdown();
            executorService = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Phones keep one column, so only tablets change the span count. The existing layout
        // manager is updated in place rather than replaced.
        if (AppUtils.isTablet(activity)) {

            int spanCount = 1;
            int orientation = newConfig.orientation;
            spanCount = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 4 : (orientation == Configuration.ORIENTATION_PORTRAIT) ? 3 : 1;

            if (listBgImg != null) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) listBgImg.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.setSpanCount(spanCount);
                }
            }
        }
    }

    /**
     * Handle view destroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the adapter is detached and nulled, the page methods skip their adapter updates for
        // results that arrive after the view is gone. The data list itself is kept.
        if (listBgImg != null) {
            listBgImg.setAdapter(null);
            listBgImg = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (bgImageAdapter != null) {
            bgImageAdapter.listener = null;
            bgImageAdapter = null;
        }
        if (jsonListListObj != null) {
            jsonListListObj.clear();
        }
        if (selectedJsonListObj != null) {
            selectedJsonListObj = null;
        }
    }

    /**
     * Handle fragment detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void onSelectListPath(ArrayList all_files_path_list) {

    }
}
