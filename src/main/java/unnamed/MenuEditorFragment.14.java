package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.ads.AdError;
import com.karumi.dexter.Dexter;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import java.util.ArrayList;
import java.util.Objects;

public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener,
        EditorListener, StateListener, SelectionCallback,
        AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {

    public Typeface regularTypeface;
    public Typeface boldTypeface;


    /**
     * Page entries in order; processNextPage and onQrCodeSaved read the first one as a
     * MenuTemplate.
     */
    public final ArrayList pageJsons = new ArrayList();


    public ContentResolverHolder menuDatabase;

    @Override
    public final void onAdFailed(String loadCount, AdError errorMessage) {
        if (errorMessage != null) errorMessage.toString();
        if (AppUtils.isContextAlive(activity)) {
            // The second argument is ignored apart from a toString call. The first is shown as the
            // message only when it is non-empty.
            if (loadCount != null && loadCount.length() > 0) {
                Toast.makeText(activity, loadCount, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void onReplaceClicked() {

        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            Sticker selectedSticker = ry.selectedSticker;
            // An image sticker with drawWidth 3 or 4 gets the QR replace choices instead of the
            // general replace flow.
            if (selectedSticker != null && (selectedSticker instanceof ImageSticker2)) {
                int i = selectedSticker.drawWidth;
                if (i == 3 || i == 4) {
                    try {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("Custom QR");
                        arrayList.add("Menu QR");
                        AppDialog dialogFragmentNewInstance = OptionsDialogFragment.newInstance("Replace from", arrayList);
                        dialogFragmentNewInstance.clickListener = new EditorDialogClickListener(this, 0);
                        // When the activity or fragment is gone, this returns without falling back
                        // to the general replace path.
                        if (AppUtils.isContextAlive(activity) && isAdded()) {
                            AppDialog.showDialog(dialogFragmentNewInstance, activity);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
            }
        }
        if (hasEditorFragment()) {
            EditorFragment ry3 = (EditorFragment) getCurrentFragment();
            if (AppUtils.isContextAlive(ry3.getActivity()) && ry3.isAdded()) {
                // A custom image takes priority over any selected sticker.
                if (ry3.customImageView != null) {
                    ry3.lastAction = 3;
                    ry3.showConfirmDialog();
                    return;
                }
                Sticker sticker = ry3.stickerView2.getCurrentSticker();
                if (sticker != null) {
                    int type = sticker.stickerType;
                    // Types 1 to 3 get a confirm dialog carrying the type, 5 a confirm with action
                    // 0, and 6 a list dialog; any other type does nothing.
                    if (type != 1 && type != 2 && type != 3) {
                        if (type == 5) {
                            ry3.lastAction = 0;
                            ry3.showConfirmDialog();
                            return;
                        } else if (type != 6) {
                            return;
                        } else {
                            FragmentActivity activity = ry3.getActivity();
                            if (AppUtils.isActivityAlive(activity)) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("logo_sticker_type", 6);
                                bundle.putBoolean("sticker_replace", true);
                                bundle.putInt("logo_sticker_type", sticker.stickerType);
                                DialogManager.getInstance().showList(activity, bundle, ry3);
                                return;
                            }
                            return;
                        }
                    }
                    FragmentActivity activity2 = ry3.getActivity();
                    if (AppUtils.isActivityAlive(activity2) && ry3.isAdded()) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("sticker_replace", true);
                        bundle2.putInt("logo_sticker_type", sticker.stickerType);
                        DialogManager.getInstance().showConfirm(activity2, bundle2, ry3);
                    }
                }
            }
        }
    }

    public final void onQrCodeSaved(String qrCodeFilePath, String qrScanUrl,
                                    QrCodeJson qrCodeJson, boolean fromEditMode) {
        if (pageJsons != null && pageJsons.size() > 0 && currentRecord != null) {
            if (qrCodeJson != null) {
                MultiPageJsonList multiListObj = new MultiPageJsonList();
                multiListObj.setJsonListObjArrayList(pageJsons);
                multiListObj.setExportType(exportType);
                multiListObj.setIsOffline(1);
                multiListObj.setShowLastEditDialog(false);
                multiListObj.setQrId(qrScanUrl);

                multiListObj.setQrCodeFilePath(qrCodeFilePath);

                // Timestamps and counters come from the freshly saved QR code, not from
                // currentRecord.
                multiListObj.setCreatedAt(qrCodeJson.getCreatedAt());
                multiListObj.setUpdatedAt(qrCodeJson.getUpdatedAt());
                multiListObj.setUpdateCount(qrCodeJson.getUpdateCount());
                multiListObj.setScanCount(qrCodeJson.getScanCount());
                multiListObj.setPreviewImage(qrCodeJson.getPreviewImage());

                multiListObj.setCreateQr(AppConstants.CREATE_QR_FLAG);
                saveQrCodeInfo(qrCodeFilePath, qrCodeJson);
                if (menuDatabase != null &&
                        getProgressDialog() != null) {
                    // Same store-or-insert rule as processNextPage: -1 or a vanished row leads to
                    // an insert whose id replaces reEditId.
                    if (reEditId != -1) {
                        if (ViewHelpers.existsInProvider(reEditId,
                                menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                            getProgressDialog().updateDesignJson(reEditId,
                                    GsonProvider.getGson().toJson(multiListObj));
                        } else {
                            String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                            reEditId = Integer.parseInt(insertedId);
                        }
                    } else {
                        String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                        reEditId = Integer.parseInt(insertedId);
                    }
                }
                multiListObj.toString();
                // Set only after the database write, so only selectedLabel holds this id, not the
                // stored row.
                multiListObj.setReEdit_Id(reEditId);
                String stringEogJson = GsonProvider.getGson().toJson(multiListObj);
                MenuTemplate designJson = (MenuTemplate) pageJsons.get(0);
                Objects.toString(designJson);
                if (designJson != null) {
                    String sealImg = designJson.getSampleImg();
                    isSaving = true;
                    hideProgressBar();


                    this.selectedFormat = sealImg;
                    this.selectedLabel = stringEogJson;
                    // Unlike the page-rendering path, which always passes false, the edit-mode
                    // flag is passed through here.
                    this.isUnlocked = fromEditMode;

                    shareImage(sealImg, reEditId, fromEditMode);
                }
            }
        }
    }

    @Override
    public final void onAdFailedToShow() {
        // When the ad cannot be shown, saving proceeds without it.
        saveImage();
    }


    /**
     * Value 4 renders as quality 2 and ends in reloadSamples instead of saving.
     */
    public int qualityChoice = 2;


    public int printChoice = 1;

    public int exportType = 0;

    /**
     * -1 means the design has no stored row yet.
     */
    public int reEditId = -1;

    public int lastPageId = -1;


    /**
     * Index of the next page to render; equal to the page count once all pages are done.
     */
    public int renderedPages = 0;
    public String selectedFormat = "";
    public String selectedLabel = "";

    public boolean isUnlocked = false;

    public final void applyColor(int color) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            ry.edited = true;
            // Nothing is redrawn when the color is unchanged, but the page is still marked as
            // edited.
            if (AppState.selectedColor != color) {
                AppState.selectedColor = color;
                if (ry.stickerView2 != null) {
                    ry.refreshHelper();
                    MM_StickerView stickerView2 = ry.stickerView2;
                    Sticker sticker = stickerView2.getCurrentSticker();
                    if (sticker != null) {
                        if (sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;
                            textSticker.setAlignment2(color);
                            // The layout is rebuilt before invalidating, so the new color is drawn
                            // on the next frame.
                            textSticker.buildLayout();
                            ry.stickerView2.postInvalidate();
                            ry.applyChange(11, sticker);
                        }
                    }
                }
            }
        }
    }


    public final void requestStoragePermission() {
        if (AppUtils.isContextAlive(activity)) {
            if (isAdded()) {
                final ArrayList arrayList = UiUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
                // The write permission is requested only below Android 10 (API 29). The list
                // returned by singletonList must accept additions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // onSameThread delivers the permission callbacks on the calling thread.
                Dexter.withContext(activity).withPermissions(arrayList).withListener(new PermissionCallback(MenuEditorFragment.this, 5)).withErrorListener(new AppCallbacks(3)).onSameThread().check();
            }
        }
    }

    public final void applyStickerOption(int styleMode, GradientColor gradientColor, int shader) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            ry.applyColorStyle(styleMode, gradientColor, shader);
        }
    }


    public final void deselectTextSticker() {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            if (AppUtils.isContextAlive(ry.getActivity()) && ry.isAdded()) {
                // Only text stickers are deselected; other selections stay.
                if (ry.stickerView2 != null && ry.stickerView2.getCurrentSticker() != null && (ry.stickerView2.getCurrentSticker() instanceof TextSticker)) {
                    ry.stickerView2.deselectSticker(false);
                }
            }
        }
    }

    public final void onPickerSelected(int option) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            ry.getClass();
            // Option 1 opens the color dialog and option 2 the picker in mode 7, both only for
            // ad-free purchasers; others just send an event. Option 3 resets the style to 0. Any
            // other option is ignored.
            if (option != 1) {
                if (option != 2) {
                    if (option == 3) {
                        ry.removeColorPicker();
                        AppState.selectedStyle = 0;
                        ry.applyColorStyle(0, null, 1);
                        return;
                    }
                    return;
                } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                    ry.openColorPicker(7);
                    return;
                } else {
                    ry.sendDesignCountEvent("canvas_picker");
                    return;
                }
            }
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                ry.removeColorPicker();
                ry.showColorDialog(7);
            } else {
                ry.sendDesignCountEvent("color_picker");
            }
        }
    }

    public FragmentListAdapter pageAdapter;

    // Renders the pages one by one; after the last page the design is stored and shared.
    public final void processNextPage() {
        EditorFragment ry;
        // Each call handles one page; once renderedPages reaches the page count, the design is
        // stored and shared. With no pages, only the progress bar is hidden.
        if (pageAdapter == null) {
            return;
        }
        pageAdapter.fragments.size();
        if (pageAdapter.fragments.size() > 0) {
            if (renderedPages < pageAdapter.fragments.size()) {
                ry = (EditorFragment) pageAdapter.getItem(renderedPages);

                // The counter is advanced before the call, so setupViewsForMode receives a 1-based
                // page number: the first page (index 0) is passed as 1.
                renderedPages = 1 + renderedPages;
                // Quality choice 4 renders every page as quality 2; it differs only in what
                // happens after the last page, where it reloads samples instead of saving and
                // sharing.
                if (qualityChoice == 4) {
                    ry.setupViewsForMode(printChoice, 2, renderedPages);
                } else {
                    ry.setupViewsForMode(printChoice, qualityChoice, renderedPages);
                }

            } else {
                if (qualityChoice == 4) {
                    reloadSamples();
                }

                else {
                    if (pageJsons != null && pageJsons.size() > 0) {
                        if (currentRecord != null) {
                            MultiPageJsonList multiListObj = new MultiPageJsonList();
                            multiListObj.setJsonListObjArrayList(pageJsons);
                            multiListObj.setExportType(exportType);
                            multiListObj.setIsOffline(1);
                            multiListObj.setShowLastEditDialog(false);


                            // Falls back to an empty string when the record has no QR id or file
                            // path.
                            multiListObj.setQrId(currentRecord != null
                                    && currentRecord.getQrId() != null
                                    ? currentRecord.getQrId() : "");
                            multiListObj.setQrCodeFilePath(
                                    currentRecord != null
                                            && currentRecord.getQrCodeFilePath() != null
                                            ? currentRecord.getQrCodeFilePath() : ""
                            );

                            multiListObj.setCreatedAt(currentRecord.getCreatedAt());
                            multiListObj.setUpdatedAt(currentRecord.getUpdatedAt());
                            multiListObj.setUpdateCount(currentRecord.getUpdateCount());
                            multiListObj.setScanCount(currentRecord.getScanCount());
                            multiListObj.setPreviewImage(currentRecord.getPreviewImage());

                            multiListObj.setCreateQr(AppConstants.CREATE_QR_FLAG);


                            // Without a database holder or progress dialog, nothing is stored and
                            // reEditId keeps its old value, possibly -1, for the share below.
                            if (menuDatabase != null &&
                                    getProgressDialog() != null) {
                                // A reEditId of -1 means no stored row yet. If the remembered row
                                // no longer exists in the provider, a new row is inserted and its
                                // id is adopted, so an update never targets a missing row.
                                if (reEditId != -1) {
                                    if (ViewHelpers.existsInProvider(reEditId,
                                            menuDatabase, MM_ContentProvider.CONTENT_URI, "id")) {
                                        getProgressDialog().updateDesignJson(reEditId,
                                                GsonProvider.getGson().toJson(multiListObj));
                                    } else {
                                        String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                                        // insertDesign must return a decimal id string, or
                                        // parseInt throws NumberFormatException.
                                        reEditId = Integer.parseInt(insertedId);
                                    }
                                } else {
                                    String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(multiListObj));
                                    reEditId = Integer.parseInt(insertedId);
                                }
                            }
                            // This is set after the row was written, so the stored JSON does not
                            // carry this id; only selectedLabel does.
                            multiListObj.setReEdit_Id(reEditId);
                            multiListObj.toString();

                            String stringEogJson = GsonProvider.getGson().toJson(multiListObj);
                            // The first entry of pageJsons must be a MenuTemplate; its sample
                            // image is what gets shared for the whole design.
                            MenuTemplate designJson = (MenuTemplate) pageJsons.get(0);
                            Objects.toString(designJson);
                            if (designJson != null) {
                                String sealImg = designJson.getSampleImg();
                                isSaving = true;
                                hideProgressBar();


                                this.selectedFormat = sealImg;
                                this.selectedLabel = stringEogJson;
                                this.isUnlocked = false;

                                shareImage(sealImg, reEditId, false);
                            }
                        }
                    }
                }

            }
        } else
            hideProgressBar();
    }

    public boolean isSaving = false;

    public Activity activity;

    public MultiPageJsonList currentRecord;

    public LayerListAdapter stickerPicker;

    public RelativeLayout rootLayout;
    public ViewPager2 pagePager;

    public LinearLayout maskLayout;

    public LinearLayoutCompat layoutCompat;

    public LinearLayout dimensionLayout;
    public CardView card1;

    public LinearLayout layerLayout;

    public LinearLayout flipLayout;

    public LinearLayout copyLayout;
    public View divider2;
    public LinearLayout overlayLayout;

    public LinearLayout deleteLayout;
    public ImageView cropImage;
    public ImageView cropIcon;
    public ImageView maskIcon;
    public TextView filterLabel;

    public TextView zoomLabel;

}
