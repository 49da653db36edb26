/*
 * Acts as both the success and the error callback for MyQrFragment's Volley requests, with mode
 * choosing which branch runs in each method. Success branches either rebuild the fragment's QR
 * list by merging active server QR codes with locally saved designs, or advance a sequential
 * upload of selected files through currentFileIndex and finish by preparing and saving the current
 * QR. Error branches map ApiError codes 401, 404 and 400 to session-token retries, sign-out or
 * token dialogs, re-registration, or a shown message. All state lives in the fragment's fields and
 * in the static MyQrFragment.lastErrorCode, which several error branches overwrite.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class FragmentResponseListener implements Response.Listener, Response.ErrorListener {
    // Selects which request of the fragment this listener handles
    public final int mode;
    /**
     * Every branch reads and writes this fragment's fields directly instead of keeping state here,
     * so two listeners on one fragment share the same lists, flags and upload index.
     */
    public final MyQrFragment fragment;

    public FragmentResponseListener(MyQrFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Each mode handles errors of a different request, and modes without a case of their own (such
     * as 0, 3 or 5) fall to the default branch. Modes 1, 2 and 4 touch the UI only while the
     * activity is alive, whereas mode 6 and the default hide the progress bar and show messages
     * without that check.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        MyQrFragment fragment = this.fragment;

        switch (mode) {
            case 1:
                fragment.getClass();
                volleyError.getMessage();

                // Mode 1 also needs the fragment to be added; if either check fails the error is
                // dropped with no UI change.
                if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    if (volleyError instanceof ApiError) {
                        int errorCode = ((ApiError) volleyError).getCode();
                        // A 401 is stored in the static lastErrorCode, and the token dialog opens
                        // only if no dialog is already showing, so repeated failures do not stack
                        // dialogs.
                        if (errorCode == 401) {
                            MyQrFragment.lastErrorCode = 401;

                            if (!fragment.isDialogShowing) {
                                fragment.showTokenErrorDialog(1);
                            }
                        } else {
                            // Other ApiError codes and non-API errors end the same way, with the
                            // message from AppUtils2.getVolleyErrorMessage shown as a home notice.
                            String err = AppUtils2.getVolleyErrorMessage(volleyError);
                            fragment.showHomeNotice(err);
                        }
                    } else {
                        String err = AppUtils2.getVolleyErrorMessage(volleyError);
                        fragment.showHomeNotice(err);
                    }
                }
                return;
            case 2:
                // The refresh spinner and stopRefreshing run before the liveness check, so the
                // loading state ends even when the activity is gone.
                if (fragment.swipeRefresh != null) {
                    fragment.swipeRefresh.setRefreshing(false);
                }

                fragment.stopRefreshing();

                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (volleyError instanceof ApiError) {
                        ApiError err = (ApiError) volleyError;
                        // Here lastErrorCode comes from ViewHelpers.getCodeValue, while the switch
                        // below still branches on the raw getCode value.
                        MyQrFragment.lastErrorCode = ViewHelpers.getCodeValue(err);

                        switch (err.getCode()) {
                            case 404: {
                                if (!fragment.isDialogShowing) {
                                    fragment.showSignOutErrorDialog(2);
                                }
                                break;
                            }

                            case 400: {
                                // On 400 the network state chooses the path: when online a new
                                // sign-in token is requested with argument 2, and when offline the
                                // token dialog opens if none is showing.
                                boolean online = GoogleDriveAuthManager.getInstance().isNetworkAvailable(fragment.getActivity());
                                if (online) {
                                    fragment.requestSignInToken(2);
                                } else {
                                    if (!fragment.isDialogShowing) {
                                        fragment.showTokenErrorDialog(2);
                                    }
                                }
                                break;
                            }

                            default: {
                                err.getMessage();
                                fragment.showHomeNotice(err.getMessage());
                                break;
                            }

                        }

                    } else {
                        String err = AppUtils2.getVolleyErrorMessage(volleyError);
                        fragment.showHomeNotice(err);
                    }
                }
                return;
            // Uses the same code mapping as mode 2, but every dialog and token request gets
            // argument 1. stopRefreshing is not called, and a non-API error also refreshes the
            // empty view.
            case 4:
                if (fragment.swipeRefresh != null) {
                    fragment.swipeRefresh.setRefreshing(false);
                }
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (volleyError instanceof ApiError) {
                        ApiError err = (ApiError) volleyError;
                        MyQrFragment.lastErrorCode = ViewHelpers.getCodeValue(err);

                        switch (err.getCode()) {
                            case 404:
                                if (!fragment.isDialogShowing) {
                                    fragment.showSignOutErrorDialog(1);
                                }
                                break;
                            case 400:
                                boolean online = GoogleDriveAuthManager.getInstance().isNetworkAvailable(fragment.getActivity());
                                if (online) {
                                    fragment.requestSignInToken(1);
                                } else {
                                    if (!fragment.isDialogShowing) {
                                        fragment.showTokenErrorDialog(1);
                                    }
                                }
                                break;
                            default:
                                err.getMessage();
                                fragment.showHomeNotice(err.getMessage());
                                break;
                        }
                    } else {
                        String err = AppUtils2.getVolleyErrorMessage(volleyError);
                        fragment.showHomeNotice(err);
                        fragment.updateEmptyView();
                    }
                }
                return;
            case 6:
                // The progress bar is hidden before any check. NoConnectionError is tested before
                // ApiError, so a lost connection shows the localized no-internet string.
                fragment.hideProgressBar();
                if (volleyError instanceof NoConnectionError) {
                    String errore = fragment.getActivity().getString(R.string.no_internet_connection);
                    fragment.showHomeMessage(errore);
                } else if (volleyError instanceof ApiError) {
                    ApiError err = (ApiError) volleyError;

                    MyQrFragment.lastErrorCode = err.getCode();
                    switch (err.getCode()) {
                        case 401:
                            // On 401 the string from getErrCause is stored as the QR session token
                            // and uploadSelectedFiles is called again to retry; a null or empty
                            // value ends the branch with no message.
                            String qrcodeSessionToken = err.getErrCause();
                            if (qrcodeSessionToken != null && !qrcodeSessionToken.isEmpty()) {
                                AppSettings.getInstance().setQrCodeSessionToken(qrcodeSessionToken);
                                fragment.uploadSelectedFiles();
                            }
                            break;
                        case 404:
                            // Unlike modes 2 and 4, this 404 opens the sign-out dialog without
                            // checking isDialogShowing.
                            fragment.showSignOutErrorDialog(1);
                            break;
                        case 400:
                            boolean online = GoogleDriveAuthManager.getInstance().isNetworkAvailable(fragment.getActivity());
                            // isLoading alternates across online 400s: the first registers the
                            // user and sets the flag, and the next shows the token dialog and
                            // clears it. So two 400s in a row give one registration, then one
                            // dialog. Offline, registerUser is always called and the flag is left
                            // as it was.
                            if (online) {
                                if (fragment.isLoading) {
                                    fragment.showTokenErrorDialog(1);
                                    fragment.isLoading = false;
                                } else {
                                    fragment.registerUser();
                                    fragment.isLoading = true;
                                }
                            } else {
                                fragment.registerUser();
                            }
                            break;
                        default:
                            fragment.showHomeMessage(err.getMessage());
                            break;
                    }
                } else {
                    fragment.getActivity();
                    String errorMsg = AppUtils2.getVolleyErrorMessage(volleyError);
                    fragment.showHomeMessage(errorMsg);
                }
                return;
            // Mirrors mode 6, except that a 401 carrying a session token retries through
            // uploadPreviewImage.
            default:
                fragment.hideProgressBar();

                if (volleyError instanceof NoConnectionError) {
                    String errMsg = fragment.getActivity().getString(R.string.no_internet_connection);
                    fragment.showHomeMessage(errMsg);
                } else if (volleyError instanceof ApiError) {
                    ApiError err = (ApiError) volleyError;

                    MyQrFragment.lastErrorCode = err.getCode();
                    switch (err.getCode()) {
                        case 401:
                            String qrcodeSessionToken = err.getErrCause();
                            if (qrcodeSessionToken != null && !qrcodeSessionToken.isEmpty()) {
                                AppSettings.getInstance().setQrCodeSessionToken(qrcodeSessionToken);
                                fragment.uploadPreviewImage();
                            }
                            break;
                        case 404:
                            fragment.showSignOutErrorDialog(1);
                            break;
                        case 400:
                            boolean online = GoogleDriveAuthManager.getInstance().isNetworkAvailable(fragment.getActivity());
                            if (online) {
                                if (fragment.isLoading) {
                                    fragment.showTokenErrorDialog(1);
                                    fragment.isLoading = false;
                                } else {
                                    fragment.registerUser();
                                    fragment.isLoading = true;
                                }
                            } else {
                                fragment.registerUser();
                            }
                            break;
                        default:
                            fragment.showHomeMessage(err.getMessage());
                            break;
                    }
                } else {
                    fragment.getActivity();
                    String errorMsg = AppUtils2.getVolleyErrorMessage(volleyError);
                    fragment.showHomeMessage(errorMsg);
                }
                return;
        }
    }

    /**
     * The response is cast by mode: 0 and 3 expect a QrListResponse, while 5 and every other mode
     * expect an UploadResponse, so a mismatched type throws ClassCastException at the cast.
     */
    @Override
    public void onResponse(Object o) {
        MyQrFragment fragment = this.fragment;

        switch (mode) {
            // Drops the row at clickedIndex from displayList. The bounds checks skip this when the
            // position is unset (-1) or past the end of the list.
            case 0: {
                QrListResponse resp = (QrListResponse) o;
                fragment.getClass();
                Objects.toString(resp);

                // Refreshing stops before any check, so even an empty displayList ends the loading
                // state.
                fragment.stopRefreshing();

                if (fragment.displayList != null && !fragment.displayList.isEmpty()) {
                    if (fragment.currentQr != null && fragment.clickedIndex != -1 && fragment.clickedIndex < fragment.displayList.size()) {
                        fragment.displayList.size();

                        try {
                            fragment.displayList.size();

                            if (fragment.qrListAdapter != null) {
                                // The adapter is notified before the row is removed, and
                                // updateEmptyState runs after the removal, so it sees the
                                // shortened list.
                                fragment.qrListAdapter.notifyDataSetChanged();
                            }

                            fragment.displayList.remove(fragment.clickedIndex);
                            fragment.updateEmptyState();

                            // The design is looked up by reEditId and re-saved to the
                            // server only when it is found and has a re-edit id.
                            MultiPageJsonList currentFile = fragment.qrDatabase.getDesignById(fragment.reEditId);
                            if (fragment.qrLocalStore != null && fragment.qrDatabase != null && currentFile != null && currentFile.getReEdit_Id() != null) {
                                fragment.resaveQrToServer(currentFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 3: {
                QrListResponse response = (QrListResponse) o;

                if (fragment.swipeRefresh != null) {
                    fragment.swipeRefresh.setRefreshing(false);
                }

                // If the response has no data or no QR list, the merge is skipped, but the delayed
                // ScreenTask and the empty-view updates at the end still run.
                if (response.getData() != null && response.getData().getQrCodeList() != null) {
                    ArrayList<QrCodeJson> list = response.getData().getQrCodeList();
                    ArrayList tempList = new ArrayList();
                    int listSize = list.size();
                    ArrayList localList = fragment.savedQrList;

                    if (listSize > 0) {
                        for (QrCodeJson qrCode : list) {
                            // Server entries with isActive 0 are never shown; only the others go
                            // to tempList and later to pendingList.
                            if (qrCode.getIsActive() == 0) {
                                // Deactivated on the server: reset the matching local design
                                String qrId = qrCode.getQrId();

                                if (localList.size() > 0) {
                                    for (Object localModel : localList) {
                                        MultiPageJsonList currentQr = (MultiPageJsonList) localModel;
                                        // Only the first local design with a non-empty matching
                                        // QrId is reset, because the break after it stops the
                                        // search.
                                        if (currentQr != null &&
                                                currentQr.getQrId() != null &&
                                                !currentQr.getQrId().isEmpty() &&
                                                currentQr.getQrId().equals(qrId)) {

                                            currentQr.setExportType(0);
                                            currentQr.setQrCodeFilePath("");
                                            currentQr.setQrId("");
                                            currentQr.setCreatedAt("");
                                            currentQr.setUpdatedAt("");
                                            currentQr.setUpdateCount(0);
                                            currentQr.setScanCount(0);
                                            currentQr.setPreviewImage("");
                                            currentQr.setCreateQr(AppConstants.QR_NOT_CREATED);

                                            if (fragment.qrLocalStore != null && fragment.qrDatabase != null) {
                                                // A reset design is written back by re-edit id. An
                                                // id of -1, or one not found in the provider's id
                                                // column, inserts it as a new row from its Gson
                                                // JSON; otherwise the existing row is updated in
                                                // place.
                                                if (currentQr.getReEdit_Id().intValue() != -1) {
                                                    ContentResolverHolder localStore = fragment.qrLocalStore;
                                                    if (ViewHelpers.existsInProvider(currentQr.getReEdit_Id().intValue(), localStore, MM_ContentProvider.CONTENT_URI, "id")) {
                                                        String reEditJson = GsonProvider.getGson().toJson(currentQr);
                                                        fragment.qrDatabase.updateDesignJson(currentQr.getReEdit_Id(), reEditJson);
                                                    } else {
                                                        Integer.parseInt(fragment.qrDatabase.insertDesign(GsonProvider.getGson().toJson(currentQr)));
                                                    }
                                                } else {
                                                    Integer.parseInt(fragment.qrDatabase.insertDesign(GsonProvider.getGson().toJson(currentQr)));
                                                }
                                            }

                                            // When the parent is a DesignPagerFragment, it
                                            // refreshes its projects tab so the reset design shows
                                            // there.
                                            Fragment parentFragment = fragment.getParentFragment();
                                            if (parentFragment != null && parentFragment instanceof DesignPagerFragment) {
                                                ((DesignPagerFragment) parentFragment).refreshProjectsTab();
                                            }
                                            break;
                                        }
                                    }
                                }
                            } else {
                                tempList.add(qrCode);
                            }
                        }
                    }

                    // Only active server codes are saved in AppSettings, and displayList is
                    // cleared before it is rebuilt, so no stale rows survive a refresh.
                    AppSettings.getInstance().saveQrCodeList(tempList);
                    fragment.displayList.clear();
                    fragment.pendingList.clear();
                    fragment.pendingList.addAll(tempList);

                    if (fragment.pendingList.size() > 0) {
                        if (fragment.savedQrList != null) {
                            ArrayList finalSaved = new ArrayList();

                            // This check and the size check below together put exactly one null at
                            // the head of displayList whenever savedQrList is non-null: here if
                            // the list has items, below if it is empty.
                            if (!fragment.savedQrList.isEmpty()) {
                                fragment.displayList.add(null);
                            }

                            // finalSaved keeps local designs whose QrId is non-null, including
                            // empty ids; the branch used when there are no server codes filters
                            // those out.
                            for (Object fileObj : fragment.savedQrList) {
                                MultiPageJsonList file = (MultiPageJsonList) fileObj;
                                if (file != null && file.getQrId() != null) {
                                    finalSaved.add(file);
                                }
                            }

                            if (fragment.savedQrList.size() == 0) {
                                fragment.displayList.add(null);
                            }

                            // Each active server code becomes one row. A local design with the
                            // same QrId is reused with the server's preview, dates and update
                            // count; otherwise a new MultiPageJsonList is filled from the server.
                            // Example: server ids A and B with only A saved locally give
                            // displayList [null, local A updated, new B].
                            for (Object item : fragment.pendingList) {
                                QrCodeJson qr = (QrCodeJson) item;
                                MultiPageJsonList temp = new MultiPageJsonList();

                                boolean isInFinal = false;
                                Iterator itr = finalSaved.iterator();
                                while (itr.hasNext()) {
                                    MultiPageJsonList currentQr = (MultiPageJsonList) itr.next();
                                    if (currentQr.getQrId().equals(qr.getQrId())) {
                                        currentQr.setPreviewImage(qr.getPreviewImage());
                                        currentQr.setCreatedAt(qr.getCreatedAt());
                                        currentQr.setUpdatedAt(qr.getUpdatedAt());
                                        currentQr.setUpdateCount(qr.getUpdateCount());
                                        temp = currentQr;
                                        isInFinal = true;
                                        break;
                                    }
                                }

                                if (!isInFinal) {
                                    temp.setPreviewImage(qr.getPreviewImage());
                                    temp.setQrId(qr.getQrId());
                                    temp.setCreatedAt(qr.getCreatedAt());
                                    temp.setUpdatedAt(qr.getUpdatedAt());
                                    temp.setUpdateCount(qr.getUpdateCount());
                                }

                                try {
                                    fragment.displayList.add(temp);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // With no active server codes, the list shows only local designs with a
                        // non-empty QrId after the single leading null. For example, local designs
                        // with ids A and empty give [null, A].
                        if (fragment.savedQrList != null) {
                            fragment.displayList.clear();

                            if (!fragment.savedQrList.isEmpty()) {
                                fragment.displayList.add(null);
                            }

                            for (Object fileObj : fragment.savedQrList) {
                                MultiPageJsonList file = (MultiPageJsonList) fileObj;
                                if (file != null && file.getQrId() != null &&
                                        !file.getQrId().isEmpty()) {
                                    fragment.displayList.add(file);
                                }
                            }
                        }

                        if (fragment.savedQrList != null && fragment.savedQrList.size() == 0) {
                            fragment.displayList.add(null);
                        }
                    }
                }

                // ScreenTask with argument 1 is posted 500 ms later on a Handler bound to the
                // calling thread's looper, while the empty-view updates run at once.
                new Handler().postDelayed(new ScreenTask(fragment, 1), 500L);
                fragment.updateEmptyView();
                fragment.updateEmptyState();
                return;
            }
            case 5: {
                // Uploads run one file per request. Each success stores its data in qrSourceInfo
                // and advances currentFileIndex, and while files remain it starts the next upload
                // and returns. Starting from index 0 with three selected files, the chain
                // continues twice and finishes on the third response.
                UploadResponse resp = (UploadResponse) o;
                fragment.getClass();

                // A null response or null data ends the branch here, leaving the progress bar
                // shown and the index unchanged.
                if (resp != null && resp.getData() != null) {
                    fragment.qrSourceInfo = resp.getData();
                    fragment.currentFileIndex++;
                    if (fragment.currentFileIndex < fragment.selectedFiles.size()) {
                        fragment.uploadSelectedFiles();
                        return;
                    }

                    fragment.hideProgressBar();

                    if (AppUtils.isContextAlive(fragment.activity)) {
                        // An existing QR with a non-empty id is prepared as it is. Otherwise a new
                        // model with export type 2 and pdfQr 0 is built from the last upload's
                        // data, with its preview made from the first image file's absolute path.
                        if (fragment.currentQr != null
                                && fragment.currentQr.getQrId() != null
                                && !fragment.currentQr.getQrId().isEmpty()) {
                            fragment.prepareCurrentQr(fragment.currentQr);
                        } else {

                            MultiPageJsonList pagerModel = new MultiPageJsonList();
                            pagerModel.setExportType(2);
                            pagerModel.setQrId(fragment.qrSourceInfo.getQrId());
                            pagerModel.setPdfQr(0);
                            pagerModel.setCreatedAt(fragment.qrSourceInfo.getCreatedAt());
                            pagerModel.setUpdatedAt(fragment.qrSourceInfo.getUpdatedAt());
                            pagerModel.setUpdateCount(fragment.qrSourceInfo.getUpdateCount());
                            pagerModel.setScanCount(fragment.qrSourceInfo.getScanCount());
                            pagerModel.setPreviewImage(FileUtils.toPreviewImage(((File) fragment.imageFiles.get(0)).getAbsolutePath()));
                            pagerModel.setCreateQr(AppConstants.QR_CREATED);

                            fragment.prepareCurrentQr(pagerModel);
                        }

                        // This reads fragment.currentQr after prepareCurrentQr has run, and
                        // saveQrLocally is called only when the first template has a non-empty
                        // sample image; get(0) needs at least one template in the list.
                        if (fragment.currentQr.getJsonListObjArrayList() != null
                                && ((MenuTemplate) fragment.currentQr.getJsonListObjArrayList().get(0)).getSampleImg() != null
                                && ((MenuTemplate) fragment.currentQr.getJsonListObjArrayList().get(0)).getSampleImg().length() > 0) {
                            fragment.saveQrLocally(fragment.currentQr);

                        }
                    }

                }
                return;
            }
            default: {

                // Runs the same upload chain as mode 5, but each next file goes through
                // uploadPreviewImage. A new model gets pdfQr 1 and the server's preview image, and
                // updateCurrentQr receives that preview for both new and existing QRs.
                UploadResponse resp = (UploadResponse) o;
                fragment.getClass();

                if (resp != null && resp.getData() != null) {
                    fragment.qrSourceInfo = resp.getData();
                    fragment.currentFileIndex++;
                    if (fragment.currentFileIndex < fragment.selectedFiles.size()) {
                        fragment.uploadPreviewImage();
                        return;
                    }

                    fragment.hideProgressBar();

                    if (AppUtils.isContextAlive(fragment.activity)) {
                        if (fragment.currentQr != null && fragment.currentQr.getQrId() != null && !fragment.currentQr.getQrId().isEmpty()) {
                            fragment.updateCurrentQr(fragment.currentQr, fragment.qrSourceInfo.getPreviewImage());
                        } else {

                            MultiPageJsonList pagerModel = new MultiPageJsonList();
                            pagerModel.setExportType(2);
                            pagerModel.setQrId(fragment.qrSourceInfo.getQrId());
                            pagerModel.setPdfQr(1);
                            pagerModel.setCreatedAt(fragment.qrSourceInfo.getCreatedAt());
                            pagerModel.setUpdatedAt(fragment.qrSourceInfo.getUpdatedAt());
                            pagerModel.setUpdateCount(fragment.qrSourceInfo.getUpdateCount());
                            pagerModel.setScanCount(fragment.qrSourceInfo.getScanCount());
                            pagerModel.setPreviewImage(fragment.qrSourceInfo.getPreviewImage());

                            pagerModel.setCreateQr(AppConstants.QR_CREATED);

                            fragment.updateCurrentQr(pagerModel, fragment.qrSourceInfo.getPreviewImage());
                        }

                        if (fragment.currentQr.getJsonListObjArrayList() != null
                                && ((MenuTemplate) fragment.currentQr.getJsonListObjArrayList().get(0)).getSampleImg() != null
                                && ((MenuTemplate) fragment.currentQr.getJsonListObjArrayList().get(0)).getSampleImg().length() > 0) {
                            fragment.saveQrLocally(fragment.currentQr);

                        }
                    }
                }
                return;
            }
        }
    }
}
