/*
 * Handles the result of picking a PDF for a MyQrFragment and saves that fragment's current design.
 * onItemsReady takes the first chosen file and rejects it unless its extension is pdf and it is at
 * most 5 MB. An accepted file is copied into the template sample-image folder unless it is already
 * in the fragment's folder, and it then replaces the fragment's imageFiles before the upload
 * (request code 1) or the item picker (request code 2) starts. runInBackground writes currentQr as
 * Gson JSON through the fragment's DesignRepository, and onResult then refreshes the parent
 * pager's projects tab.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles the picked PDF file, the picker cancel and the re-edit save for {@link MyQrFragment}.
 */
public final class PdfPickHandler implements ItemsListener, CancelListener, ResultCallback5 {
    /**
     * Every read and write of this handler goes through this fragment's public fields.
     */
    public final MyQrFragment fragment;

    public PdfPickHandler(MyQrFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemsReady(ArrayList items) {
        try {
            int count = items.size();
            // An empty list shows a short home message and stops; a null list throws inside the
            // try and is only logged.
            if (count == 0) {
                if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.showHomeMessage("No Pdf pic !!");
                }
                return;
            }
            // Only the first entry is used, and it must be a ChooseResult, otherwise the cast
            // fails and the outer catch logs it.
            ChooseResult selected = (ChooseResult) items.get(0);
            String path = selected.path;
            String ext = FileUtils.getExtension(path);
            // The check is a case-sensitive String.equals against "pdf"; any other extension shows
            // the invalid-file message.
            if (ext.equals("pdf")) {
                File pdfFile = new File(path);
                // PDF files over 5 MB are rejected
                if (pdfFile.length() <= 5 * 1024 * 1024) {
                    fragment.deviceToken = path;
                    if (pdfFile.length() > 0) fragment.selectedFiles.add(pdfFile);
                    fragment.selectedFiles.clear();
                    if (fragment.deviceToken != null && !fragment.deviceToken.isEmpty()) {
                        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                            File pdf = FileUtils.toFile(fragment.deviceToken);
                            // A file already inside the fragment's file-manager folder is used in
                            // place; any other file is copied first.
                            boolean exit = FileUtils.isInFolder(fragment.deviceToken, fragment.getFileManager());

                            if (!exit) {
                                // Copy the selected file into the sample image folder
                                String privatePath = FileUtils.getFolderPath(
                                        fragment.activity, MenuMakerApplication.TEMPLATE_SAMPLE_IMAGE_FOLDER)
                                        + File.separator + FileUtils.buildFileName("sample_image")
                                        + "." + FileUtils.getExtension(
                                        fragment.deviceToken.startsWith("content://") ?
                                                FileUtils.getFileNameFromUri(fragment.activity, Uri.parse(fragment.deviceToken)) :
                                                fragment.deviceToken
                                );
                                boolean isCopy = FileUtils.copyFile(
                                        fragment.activity,
                                        fragment.deviceToken.startsWith("content://") ?
                                                fragment.deviceToken :
                                                FileUtils.normalizePath(fragment.deviceToken),
                                        FileUtils.normalizePath(privatePath)
                                );
                                if (isCopy) {
                                    File img = FileUtils.toFile(privatePath);
                                    fragment.selectedFiles.add(img);
                                }
                            } else {
                                // Already in the folder: use it directly
                                fragment.selectedFiles.add(pdf);
                            }
                        }
                    }

                    if (fragment.imageFiles != null && fragment.selectedFiles != null && fragment.selectedFiles.size() > 0) {
                        fragment.imageFiles.clear();
                        fragment.imageFiles.addAll(fragment.selectedFiles);
                        // Code 1 resets qrSourceInfo and currentFileIndex and starts the upload
                        // with a progress bar, code 2 opens the item picker on the new imageFiles,
                        // and other codes do nothing.
                        switch (fragment.pendingRequestCode) {
                            case 1: {
                                fragment.qrSourceInfo = new QrCodeJson();
                                fragment.currentFileIndex = 0;
                                fragment.showProgressBarWithoutHide();
                                fragment.uploadPreviewImage();
                                break;
                            }
                            case 2: {
                                FragmentActivity activity = fragment.getActivity();
                                if (AppUtils.isActivityAlive(activity)) {
                                    DialogManager.getInstance()
                                            .showItemPicker(activity, 1, fragment.imageFiles, fragment);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                } else {
                    // Oversized file: the progress bar is hidden, a dialog with contact-support
                    // and OK choices is shown when hostActivity is alive, and path is passed to
                    // FileUtils.deleteFile even if the dialog fails.
                    fragment.hideProgressBar();
                    if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        String msg = fragment.getString(R.string.err_pdf_too_large);
                        try {
                            AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(
                                    fragment.getString(R.string.dialog_main_title), msg,
                                    fragment.getString(R.string.contact_support), fragment.getString(R.string.ok)
                            );
                            dialog.callback = new RateUsCallback(fragment);
                            if (fragment.hostActivity != null && AppUtils.isContextAlive(fragment.hostActivity)) {
                                AppDialog.showDialog(dialog, fragment.hostActivity);
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                    FileUtils.deleteFile(path);
                    return;
                }
            } else {
                if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.showHomeMessage(fragment.getString(R.string.plz_select_valid_file));
                }
                return;
            }
        } catch (Throwable e2) {
            // Any failure while handling the pick is logged and the pick is dropped.
            e2.printStackTrace();
        }
    }

    /**
     * Cancelling the picker needs no action.
     */
    public void onCancel() {
    }

    @Override
    public void onResult(Object result) {
        Boolean saved = (Boolean) result;
        // Refresh the parent pager's projects tab
        Fragment parent = fragment.getParentFragment();
        // The projects tab is refreshed when the parent is a DesignPagerFragment; with any other
        // parent or none, nothing happens.
        if (parent != null && parent instanceof DesignPagerFragment) {
            ((DesignPagerFragment) parent).refreshProjectsTab();
        }
    }

    /** Updates the stored design if its row exists, otherwise inserts it. */
    @Override
    public void runInBackground() {
        // Nothing is written unless the design, both stores and a re-edit id other than null or -1
        // are all present.
        if (fragment.currentQr == null || fragment.qrLocalStore == null
                || fragment.qrDatabase == null
                || fragment.currentQr.getReEdit_Id() == null
                || fragment.currentQr.getReEdit_Id() == -1) {
            return;
        }

        // The lookup passes the re-edit id, qrLocalStore, MM_ContentProvider.CONTENT_URI and the
        // "id" column; a true result replaces the stored JSON, otherwise the design is inserted.
        boolean isContain = ViewHelpers.existsInProvider(fragment.currentQr.getReEdit_Id().intValue(), fragment.qrLocalStore, MM_ContentProvider.CONTENT_URI, "id");
        if (isContain) {
            DesignRepository repo = fragment.qrDatabase;
            if (repo != null && fragment.currentQr != null) {
                // The whole currentQr object is serialized with the shared Gson instance and
                // stored under its existing id.
                String json = GsonProvider.getGson().toJson(fragment.currentQr);
                repo.updateDesignJson(fragment.currentQr.getReEdit_Id(), json);
            }
        } else {
            DesignRepository repo = fragment.qrDatabase;
            if (repo != null && fragment.currentQr != null) {
                // The insert result is parsed as an int and kept as currentQr's id. A non-numeric result throws
                // NumberFormatException out of this method.
                fragment.currentQr.setReEdit_Id(Integer.parseInt(repo
                        .insertDesign(GsonProvider.getGson().toJson(fragment.currentQr))));
            }
        }
    }
}
