/*
 * Handles taps on the export options of a saved design, with one listener per option and action
 * choosing what the tap does: 0 shares, 1 saves previews to the gallery, 2 prints, 3 previews, 4
 * passes the tap to the host activity, 5 asks before deleting, and any other value duplicates the
 * design. Every branch first dismisses the owning fragment's bottom sheet. It then reads the
 * fragment's loadingState, whose export type decides how the design is handled. Type 1 is treated
 * as a PDF found through the first page's save path; other types use the per-page preview images.
 * Most missing data ends in a dialog or toast instead of an action.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ExportActionListener implements View.OnClickListener {

    @Override
    public final void onClick(android.view.View view) {
        MyDesignFragment fragment = owner;
        switch (action) {
        case 0: {
            // Share the exported PDF or the design's preview images
            if (fragment.bottomSheet != null) fragment.bottomSheet.dismiss();
            Objects.toString(fragment.selectedItems);
            fragment.templateItems.size();
            // Export type 1 shares only the first template's save path, as a PDF.
            if (fragment.loadingState != null && fragment.loadingState.getExportType() == 1) {
                if (fragment.templateItems != null) {
                    // templateItems is rebuilt from the loaded pages so that it mirrors
                    // loadingState before its first entry is read.
                    fragment.templateItems.clear();
                    if (fragment.loadingState != null && fragment.loadingState.getJsonListObjArrayList() != null) {
                        fragment.templateItems.addAll(fragment.loadingState.getJsonListObjArrayList());
                        if (fragment.templateItems.size() > 0) {
                            MenuTemplate firstTemplate = (MenuTemplate) fragment.templateItems.get(0);
                            if (firstTemplate != null) {
                                String filePath = firstTemplate.getSaveFilePath();
                                // A null or empty save path means there is no PDF to share, so the
                                // dialog uses the design_preview string as its message.
                                if (filePath == null || filePath.isEmpty()) {
                                    fragment.showDialog("Share unavailable!",
                                            fragment.getString(R.string.design_preview));
                                } else {
                                    AppUtils.sharePdf(fragment.activity, filePath, "");
                                }
                            }
                        }
                    }
                }
            } else if (fragment.loadingState != null && fragment.loadingState.getJsonListObjArrayList() != null
                    && fragment.loadingState.getJsonListObjArrayList().size() > 0) {
                // Other export types share the per-page preview images. Pages whose sample image
                // is null or empty are skipped, so a 3-page design with one missing preview shares
                // 2 images.
                ArrayList<String> shareImages = new ArrayList<String>();
                for (MenuTemplate menuTemplate : fragment.loadingState.getJsonListObjArrayList()) {
                    if (menuTemplate != null && menuTemplate.getSampleImg() != null
                            && !menuTemplate.getSampleImg().isEmpty()) {
                        shareImages.add(menuTemplate.getSampleImg());
                    }
                }
                if (shareImages.size() > 0) {
                    // A single image goes through the read-only share helper, and two or more go
                    // through the multi-share helper.
                    if (shareImages.size() == 1) {
                        AppUtils.shareImageReadOnly(fragment.activity, shareImages.get(0), "");
                    } else {
                        AppUtils.shareMultipleImages(fragment.activity, shareImages, "");
                    }
                } else {
                    fragment.showDialog("Share unavailable!",
                            "Design preview was not generated so you can't share it.\n" +
                                    "Please save again to generate a new preview.");
                }
            } else {
                fragment.showDialog("Share unavailable!",
                        "Design preview was not generated so you can't share it.\n" +
                                "Please save again to generate a new preview.");
            }
            return;
        }
        case 1: {
            // Save every preview image of the design to the gallery
            if (fragment.bottomSheet != null) fragment.bottomSheet.dismiss();
            // Saving needs one selected item per page. selectedItems must be non-null and the same
            // size as the page list, or the preview-unavailable dialog shows.
            if (fragment.loadingState != null && fragment.loadingState.getJsonListObjArrayList() != null
                    && fragment.loadingState.getJsonListObjArrayList().size() > 0
                    && fragment.selectedItems != null
                    && fragment.selectedItems.size() == fragment.loadingState.getJsonListObjArrayList().size()) {
                // One timestamp is taken before the loop and reused for every page, and index
                // tells the files apart. Pages 1, 2 and 3 from one tap share the stamp and get
                // indices 1 to 3.
                String timestamp = new SimpleDateFormat(
                        "ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
                try {
                    if (fragment.loadingState != null && fragment.loadingState.getJsonListObjArrayList() != null
                            && !fragment.loadingState.getJsonListObjArrayList().isEmpty()) {
                        int index = 0;
                        boolean firstSaved = false;
                        String filenameBase = "";
                        for (MenuTemplate menuTemplate : fragment.loadingState.getJsonListObjArrayList()) {
                            filenameBase = "";
                            if (menuTemplate.getSampleImg() != null
                                    && menuTemplate.getSampleImg().length() > 0) {
                                // filenameBase is reset for each page and replaced only by a
                                // non-empty image. When the page has none it stays empty, and
                                // the toast shows for that page.
                                filenameBase = menuTemplate.getSampleImg();
                            }
                            // index is advanced for every page, including pages skipped below, so
                            // each saved file keeps its page number.
                            index++;
                            // The activity and fragment are checked for each page. If the activity
                            // has gone or the fragment is detached mid-loop, each remaining page
                            // shows the unavailable toast instead of saving.
                            if (filenameBase.isEmpty() || !AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
                                Toast.makeText(fragment.activity,
                                        "Save Unavailable!\n" +
                                                "Design preview was not generated so you can't save it.\n" +
                                                "Please save again to generate a new preview.",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                String fileToSave = filenameBase;
                                if (filenameBase.startsWith("content://")) {
                                    fileToSave = FileUtils.getPathFromUri(fragment.activity, Uri.parse(filenameBase));
                                }
                                String savedPath = FileUtils.saveImageToGallery(fragment.activity,
                                        FileUtils.decodeImage(fileToSave), timestamp, index);
                                FileUtils.getPathFromUri(fragment.activity, Uri.parse(savedPath));
                                // firstSaved limits the success toast to the first saved page, so
                                // saving four pages shows it once.
                                if (!firstSaved) {
                                    Toast.makeText(fragment.activity,
                                            fragment.getString(R.string.save_to_gallery_toast),
                                            Toast.LENGTH_LONG).show();
                                    firstSaved = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception anywhere in the loop lands here and ends the loop, so pages
                    // after the failing one are not saved.
                    e.printStackTrace();
                }
            } else {
                fragment.showDialog("Preview unavailable!",
                        "Design preview was not generated so you can't preview it.\n" +
                                "Please save again to generate a new preview.");
            }
            return;
        }
        case 2: {
            // Print the exported PDF or the first preview image
            if (fragment.bottomSheet != null) fragment.bottomSheet.dismiss();
            // Printing uses only the first page: its save path for export type 1, otherwise its
            // sample image.
            if (fragment.loadingState != null && fragment.loadingState.getJsonListObjArrayList() != null
                    && fragment.loadingState.getJsonListObjArrayList().size() > 0) {
                MenuTemplate firstTemplate = fragment.loadingState.getJsonListObjArrayList().get(0);
                if (firstTemplate != null) {
                    String filePath = "";
                    if (fragment.loadingState.getExportType() == 1) {
                        if (firstTemplate.getSaveFilePath() != null && !firstTemplate.getSaveFilePath().isEmpty()) {
                            filePath = firstTemplate.getSaveFilePath();
                        }
                    } else if (firstTemplate.getSampleImg() != null && !firstTemplate.getSampleImg().isEmpty()) {
                        filePath = firstTemplate.getSampleImg();
                    }
                    // filePath stays empty when the chosen source is null or empty, and that leads
                    // to the dialog.
                    if (filePath == null || filePath.isEmpty()) {
                        fragment.showDialog("Print unavailable!",
                                "Design preview was not generated so you can't print it.\n" +
                                        "Please save again to generate a new preview.");
                    } else if (fragment.loadingState != null && fragment.loadingState.getExportType() != null
                            && fragment.loadingState.getExportType() == 1) {
                        if (AppUtils.isContextAlive(fragment.activity) && !filePath.isEmpty()) {
                            boolean canPrint = false;
                            if (filePath.startsWith("content://")) {
                                canPrint = FileUtils.uriExists(fragment.activity, Uri.parse(filePath));
                            } else {
                                canPrint = FileUtils.fileExists(filePath);
                            }
                            if (canPrint) {
                                try {
                                    // The print service is looked up by its system name. The job
                                    // uses default attributes, and FilePrintAdapter receives the
                                    // activity and filePath.
                                    PrintManager printManager = (PrintManager) fragment.activity.getSystemService("print");
                                    String jobName = "Document";
                                    FilePrintAdapter printAdapter = new FilePrintAdapter(fragment.activity, filePath);
                                    PrintAttributes printAttributes = new PrintAttributes.Builder().build();
                                    printManager.print(jobName, printAdapter, printAttributes);
                                } catch (Exception e) {
                                    e.toString();
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Images are printed through an ImageLoader kept in sessionPrefs, which is
                        // created on first use and reused by later taps.
                        if (fragment.sessionPrefs == null) {
                            fragment.sessionPrefs = new ImageLoader(fragment.activity);
                        }
                        if (!filePath.isEmpty()) {
                            if (filePath.startsWith("content://")) {
                                fragment.sessionPrefs.loadImage(filePath, new ColorFilterHelper(9), new TypedBitmapCallback(fragment, 5), LoadPriority.IMMEDIATE);
                            } else {
                                fragment.sessionPrefs.loadImage(FileUtils.toFileUri(filePath), new ColorFilterHelper(9), new TypedBitmapCallback(fragment, 5), LoadPriority.IMMEDIATE);
                            }
                        } else {
                            fragment.showDialog("Print unavailable!",
                                    "Design preview was not generated so you can't print it.\n" +
                                            "Please save again to generate a new preview.");
                        }
                    }
                }
            }
            return;
        }
        case 3: {
            // Preview the exported PDF or open the preview images full screen
            if (fragment.bottomSheet != null) fragment.bottomSheet.dismiss();
            // For export type 1, preview opens the first page's PDF in an external viewer; other
            // types open the in-app full-screen image viewer.
            if (fragment.loadingState != null && fragment.loadingState.getExportType() == 1) {
                if (fragment.loadingState.getJsonListObjArrayList() != null
                        && fragment.loadingState.getJsonListObjArrayList().size() > 0) {
                    MenuTemplate firstTemplate = fragment.loadingState.getJsonListObjArrayList().get(0);
                    if (firstTemplate != null) {
                        String filePath = "";
                        if (fragment.loadingState.getExportType() == 1) {
                            if (firstTemplate.getSaveFilePath() != null && !firstTemplate.getSaveFilePath().isEmpty()) {
                                filePath = firstTemplate.getSaveFilePath();
                            }
                        } else if (firstTemplate.getSampleImg() != null && !firstTemplate.getSampleImg().isEmpty()) {
                            filePath = firstTemplate.getSampleImg();
                        }
                        if (filePath == null || filePath.isEmpty()) {
                            fragment.showDialog("Preview unavailable!",
                                    "Design preview was not generated so you can't preview it.\n" +
                                            "Please save again to generate a new preview.");
                        } else {
                            if (!filePath.isEmpty()) {
                                try {
                                    if (filePath.startsWith("content://")) {
                                        Intent intent1 = new Intent("android.intent.action.VIEW");
                                        intent1.setFlags(67108864);
                                        intent1.setDataAndType(Uri.parse(filePath), "application/pdf");
                                        intent1.addFlags(1);
                                        try {
                                            // With no PDF viewer installed, startActivity throws
                                            // ActivityNotFoundException, which becomes a short
                                            // toast.
                                            fragment.startActivity(intent1);
                                        } catch (ActivityNotFoundException e) {
                                            if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                                                Toast.makeText(fragment.activity, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        File pdfFile = new File(filePath);
                                        // A missing file, a finished activity or a detached
                                        // fragment skips the viewer without a message.
                                        if (pdfFile.exists() && AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
                                            Uri pdfUri = FileProvider.getUriForFile(
                                                    fragment.activity,
                                                    fragment.activity.getApplicationContext().getPackageName() + ".provider",
                                                    pdfFile
                                            );
                                            Intent intent1 = new Intent("android.intent.action.VIEW");
                                            intent1.setFlags(67108864);
                                            intent1.setDataAndType(pdfUri, "application/pdf");
                                            intent1.addFlags(1);
                                            try {
                                                fragment.startActivity(intent1);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(fragment.activity, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else if (fragment.loadingState != null && fragment.loadingState.getJsonListObjArrayList() != null
                    && fragment.loadingState.getJsonListObjArrayList().size() > 0
                    && fragment.selectedItems != null
                    && fragment.selectedItems.size() == fragment.loadingState.getJsonListObjArrayList().size()) {
                // The full-screen preview, like saving, requires selectedItems to match the page
                // count. prefixUrl is the base for online templates that have no local preview
                // image.
                String prefixUrl = AppSettings.getInstance().getPrefixUrl();
                ArrayList<PreviewImage> imagePathList = new ArrayList<>();
                if (fragment.loadingState != null) {
                    for (MenuTemplate menuTemplate : fragment.loadingState.getJsonListObjArrayList()) {
                        if (menuTemplate != null) {
                            String sampleImg = "";
                            // Offline templates (isOffline 1) use only their local sample image.
                            // Other templates use their sample image if set, or else prefixUrl
                            // joined with webp_original/ and the webp name. For example, prefix P
                            // and name a.webp give Pwebp_original/a.webp. When no case applies,
                            // the path stays empty.
                            if (menuTemplate.getIsOffline() == 1) {
                                if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                                    sampleImg = menuTemplate.getSampleImg();
                                }
                            } else if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                                sampleImg = menuTemplate.getSampleImg();
                            } else if (prefixUrl != null && !prefixUrl.isEmpty() && menuTemplate.getWebpName() != null && !menuTemplate.getWebpName().isEmpty()) {
                                sampleImg = ViewHelpers.newBuilderTwoStrings(prefixUrl, "webp_original/").append(menuTemplate.getWebpName()).toString();
                            }
                            // Every non-null template adds one entry carrying its width and
                            // height, even when its path is empty, so the list stays in page
                            // order.
                            PreviewImage previewImage = new PreviewImage();
                            previewImage.setSampleImage(sampleImg);
                            previewImage.setWidth(menuTemplate.getWidth());
                            previewImage.setHeight(menuTemplate.getHeight());
                            imagePathList.add(previewImage);
                        }
                    }
                }
                if (AppUtils.isContextAlive(fragment.activity)) {
                    Bundle bundle = new Bundle();
                    Intent intent;
                    // Tablets get the Tab variant of the full-screen activity. Both variants
                    // receive the list under preview_img_path_list and an empty bundle under
                    // bundle.
                    if (AppUtils.isTablet(fragment.activity)) {
                        intent = new Intent(fragment.activity, MM_FullScreenActivityTab.class);
                    } else {
                        intent = new Intent(fragment.activity, MM_FullScreenActivity.class);
                    }
                    intent.putExtra("preview_img_path_list", imagePathList);
                    intent.putExtra("bundle", bundle);
                    fragment.startActivity(intent);
                }
            } else {
                fragment.showDialog("Preview unavailable!",
                        "Design preview was not generated so you can't preview it.\n" +
                                "Please save again to generate a new preview.");
            }
            return;
        }
        case 4: {
            if (fragment.bottomSheet != null) {
                fragment.bottomSheet.dismiss();
            }
            if (AppUtils.isContextAlive(fragment.activity)) {
                Activity activity = fragment.activity;
                // Only the two home card activities react to this option; with any other host, the
                // tap just closes the sheet.
                if (activity instanceof MM_HomeCardMainActivity) {
                    ((MM_HomeCardMainActivity) activity).handleCardClick();
                } else if (activity instanceof MM_HomeCardMainActivityTab) {
                    ((MM_HomeCardMainActivityTab) activity).handleCardClick();
                }
            }
            return;
        }
        case 5: {
            // Ask before deleting the design
            if (fragment.bottomSheet != null) {
                fragment.bottomSheet.dismiss();
            }
            try {
                // The delete confirmation is built from string resources. Its listener is a
                // CallbackRouter2 wrapping this listener with code 4, so the user's answer comes
                // back through that router.
                ConfirmDialogFragment2 confirmDialog = ConfirmDialogFragment2.ofOkCancel(
                        fragment.getString(R.string.del_card_title),
                        fragment.getString(R.string.del_card_dialog),
                        fragment.getString(R.string.yes),
                        fragment.getString(R.string.no)
                );
                confirmDialog.listener = new CallbackRouter2(this, 4);
                // The dialog is shown only while the activity is alive, and any Throwable from
                // building or showing it is logged.
                if (AppUtils.isContextAlive(fragment.activity)) {
                    ConfirmDialogFragment2.show(confirmDialog, fragment.activity);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }
        default: {
            // Duplicate the design as a new entry, dropping its QR data
            if (fragment.bottomSheet != null) fragment.bottomSheet.dismiss();
            // Duplication needs a loaded design; when loadingState is null, the tap only closes
            // the sheet.
            if (fragment.loadingState != null) {
                try {
                    // A design of export type 2 has its QR id, QR file, dates, counters and
                    // preview cleared and its type set to 0, so the copy carries no QR data. These
                    // setters change a copy of loadingState, which becomes the new entry.
                    MultiPageJsonList duplicate = GsonProvider.getGson().fromJson(
                            GsonProvider.getGson().toJson(fragment.loadingState, MultiPageJsonList.class),
                            MultiPageJsonList.class);
                    if (duplicate.getExportType() == 2) {
                        duplicate.setExportType(0);
                        duplicate.setQrCodeFilePath("");
                        duplicate.setQrId("");
                        duplicate.setCreatedAt("");
                        duplicate.setUpdatedAt("");
                        duplicate.setUpdateCount(0);
                        duplicate.setScanCount(0);
                        duplicate.setPreviewImage("");
                        duplicate.setCreateQr(AppConstants.CREATE_QR_NONE);
                    }
                    if (fragment.dataStore == null) {
                        fragment.dataStore = new DesignRepository(fragment.activity);
                    }
                    // The insert result is parsed as an int row id. A non-numeric string throws
                    // and is caught below with no message, and zero or a negative id is treated as
                    // a failure.
                    int insertedRowId = Integer.parseInt(fragment.dataStore.insertDesign(GsonProvider.getGson().toJson(duplicate, MultiPageJsonList.class)));
                    if (insertedRowId > 0) {
                        // The copy takes the new row id as its re-edit id. It is put at the top of
                        // pendingItems and announced to the adapter at position 0, keeping the
                        // list and the adapter in step.
                        duplicate.setReEdit_Id(insertedRowId);
                        fragment.pendingItems.add(0, duplicate);
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyItemInserted(0);
                        }
                        MyDesignFragment.showHomeMessage(fragment, fragment.getString(R.string.menu_duplicated));
                    } else {
                        MyDesignFragment.showHomeMessage(fragment, "Failed to duplicate this template. please try Again Later.");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        }
    }

    /**
     * Selects the branch in onClick: 0 to 5 pick the options above, and any other value duplicates
     * the design.
     */
    public final int action;

    /**
     * The fragment whose state every branch reads and changes.
     */
    public final MyDesignFragment owner;

    public ExportActionListener(MyDesignFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
