/*
 * Callback object for MyQrFragment that serves three interfaces. The dialog handler chooses among
 * storage access, PDF picking, a sign-up screen and an info dialog. The sign-in close hook clears
 * the fragment's signing-in flag. The result handler runs after a menu change: it shows a toast,
 * may store a new design record built from the fragment's QR data and first image, refreshes the
 * parent pager's tabs, and deletes every image file except the first. All state lives on the
 * fragment; this class holds only a reference to it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.io.File;
import java.util.ArrayList;

public final class QrSaveCallbacks implements DialogButtonCallback, ResultCallback5, SignInCloseListener {
    public final MyQrFragment fragment;

    public QrSaveCallbacks(MyQrFragment myQrFragment) {
        this.fragment = myQrFragment;
    }

    @Override // unnamed.DialogButtonCallback
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        MyQrFragment myQrFragment = this.fragment;
        if (i == 0) {
            myQrFragment.pendingAction = 2;
            MyQrFragment.requestStorageAccess(myQrFragment);
            return;
        }
        if (i == 1) {
            myQrFragment.pendingRequestCode = 2;
            myQrFragment.openPdfPicker();
        } else if (i == 2) {
            myQrFragment.pendingAction = 2;
            // pendingAction is set before the liveness check, so it stays 2 even when no screen is
            // launched.
            if (AppUtils.isContextAlive(myQrFragment.activity)) {
                // Tablets get the tab variant of the host activity. Both intents carry the same
                // bundle and extras, and the result comes back under the fragment's requestCode.
                if (AppUtils.isTablet(myQrFragment.activity)) {
                    Intent intent = new Intent(myQrFragment.activity, (Class<?>) MM_BaseFragmentActivityTab.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("change_menu_id", 2);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                    myQrFragment.startActivityForResult(intent, myQrFragment.requestCode);
                } else {
                    Intent intent2 = new Intent(myQrFragment.activity, (Class<?>) MM_BaseFragmentActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("change_menu_id", 2);
                    intent2.putExtra("bundle", bundle2);
                    intent2.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                    myQrFragment.startActivityForResult(intent2, myQrFragment.requestCode);
                }
            }
        } else if (i != 3) {
        } else {
            if (AppUtils.isContextAlive(myQrFragment.activity)) {
                Activity activity = myQrFragment.activity;
                // Only the two home activity types can show the info dialog; any other host shows
                // nothing.
                if (activity instanceof MM_HomeCardMainActivity) {
                    DialogManager.getInstance().showInfo((MM_HomeCardMainActivity) activity);
                } else if (activity instanceof MM_HomeCardMainActivityTab) {
                    DialogManager.getInstance().showInfo((MM_HomeCardMainActivityTab) activity);
                }
            }
        }
    }

    @Override // unnamed.SignInCloseListener
    public void refresh() {
        this.fragment.isSigningIn = false;
    }

    @Override // unnamed.ResultCallback5
    public void onResult(Object result) {
        Boolean bool = (Boolean) result;
        MyQrFragment myQrFragment = this.fragment;
        // Only the toast depends on the activity being alive; the rest of the handler still runs.
        if (AppUtils.isContextAlive(myQrFragment.activity)) {
            AppUtils.showSuccessToast(myQrFragment.activity, myQrFragment.getString(R.string.menu_changed_successfully));
        }
        ArrayList<MenuTemplate> jsonListObjArrayList = myQrFragment.currentQr.getJsonListObjArrayList();
        ArrayList imageFiles = myQrFragment.imageFiles;
        // A design entry is built only when the first template has a non-empty sample image. An
        // empty list builds none.
        if (jsonListObjArrayList != null && !jsonListObjArrayList.isEmpty() && myQrFragment.currentQr.getJsonListObjArrayList().get(0).getSampleImg() != null && myQrFragment.currentQr.getJsonListObjArrayList().get(0).getSampleImg().length() > 0) {
            // The record carries no template list. It stores export type 2, offline flag 1, the
            // QR's id, image path, timestamps and counters, and the current create-QR type.
            MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
            multiPageJsonList.setJsonListObjArrayList(null);
            multiPageJsonList.setExportType(2);
            multiPageJsonList.setIsOffline(1);
            multiPageJsonList.setShowLastEditDialog(false);
            multiPageJsonList.setQrId(myQrFragment.qrSourceInfo.getQrId());
            multiPageJsonList.setQrCodeFilePath(myQrFragment.qrSourceInfo.getQrMenuImages());
            multiPageJsonList.setCreatedAt(myQrFragment.qrSourceInfo.getCreatedAt());
            multiPageJsonList.setUpdatedAt(myQrFragment.qrSourceInfo.getUpdatedAt());
            multiPageJsonList.setUpdateCount(myQrFragment.qrSourceInfo.getUpdateCount());
            multiPageJsonList.setScanCount(myQrFragment.qrSourceInfo.getScanCount());
            int createQrType = AppConstants.CREATE_QR_TYPE;
            multiPageJsonList.setCreateQr(createQrType);
            multiPageJsonList.setPdfQr(0);
            if (imageFiles != null) {
                // The preview bytes come from the first image file only.
                multiPageJsonList.setPreviewImage(FileUtils.loadImageBytes(((File) imageFiles.get(0)).getAbsolutePath()));
            }
            if (myQrFragment.qrLocalStore != null && myQrFragment.qrDatabase != null) {
                // The insert's string result is parsed into reEditId; with no store or database,
                // reEditId keeps its earlier value.
                myQrFragment.reEditId = Integer.parseInt(myQrFragment.qrDatabase.insertDesignWithQr(createQrType, GsonProvider.getGson().toJson(multiPageJsonList)));
            }
            // The id is set after the object was serialized, so only the in-memory record carries
            // it.
            multiPageJsonList.setReEdit_Id(myQrFragment.reEditId);
            Fragment parentFragment = myQrFragment.getParentFragment();
            // Both branches refresh the projects and QR tabs, but only when the parent is a
            // DesignPagerFragment.
            if (parentFragment != null && (parentFragment instanceof DesignPagerFragment)) {
                DesignPagerFragment designPagerFragment = (DesignPagerFragment) parentFragment;
                designPagerFragment.refreshProjectsTab();
                designPagerFragment.refreshQrTab();
            }
        } else {
            Fragment parentFragment2 = myQrFragment.getParentFragment();
            if (parentFragment2 != null && (parentFragment2 instanceof DesignPagerFragment)) {
                DesignPagerFragment designPagerFragment2 = (DesignPagerFragment) parentFragment2;
                designPagerFragment2.refreshProjectsTab();
                designPagerFragment2.refreshQrTab();
            }
        }
        // With zero or one image file there is nothing to delete.
        if (imageFiles == null || imageFiles.size() <= 1) {
            return;
        }
        for (int i = 0; i < imageFiles.size(); i++) {
            // Index 0 is kept as the preview source and every later file is deleted. Example:
            // three files delete indexes 1 and 2.
            if (i > 0 && i < imageFiles.size()) {
                // getClass() here only throws if no file manager exists; the deletion itself goes
                // through the static FileCleaner.
                myQrFragment.getFileManager().getClass();
                FileCleaner.deleteFile(((File) imageFiles.get(i)).getAbsolutePath());
            }
        }
    }
}
