package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.DefaultRetryPolicy;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.eraser.MM_EraserActivity;
import com.menu.maker.ui.eraser.MM_EraserActivityTab;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivity;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivityTab;
import com.menu.maker.ui.view.sticker.BorderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * This fragment hosts the menu editor's toolbars and forwards most actions to the current
 * EditorFragment page. It also uploads exported pages for the QR menu. Each forwarding method does
 * nothing unless hasEditorFragment() is true.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener, SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {
    public LinearLayout toolbarLayout, bottomRowLayout, alignLayout, alignLayoutTwo, alignLayoutThree, qualityTextLayout, layerLayout, lockLayout, deleteLayout, dimensionLayout, decaLayout;
    public RelativeLayout rootLayout2;
    public LayerListAdapter stickerPicker;
    public ImageView frontImage, lineImage, backImage, textureIcon, cropImage, pageImage, alphaIcon, quaternaryIcon, frameImage, octonaryIcon, tertiaryIcon, qrIcon, gridImage, flipIcon, deleteIcon, layerImage, quinaryIcon, senaryIcon;
    public int isExportDone = 0;
    public int reEditId2 = -1;
    public int lastPageId = -1, selectedPageIndex = -1;
    public Activity activity;
    public boolean isFirstVisit = false;
    public AppSettings prefs;
    public Handler handler;
    public DesignRepository jsonStore;
    public ContentResolverHolder menuDatabase;
    public MultiPageJsonList currentRecord;
    public PurchaseAnalytics dbHelper;
    /**
     * This list is final and is not cleared here. It keeps its files after release.
     */
    public final ArrayList pageFiles = new ArrayList<>();
    public TextView fontLabel, alignLabel, styleLabel;
    public ColorPicker colorPicker;
    public int pageIndex = 0, selectedColorIndex = -1;
    public ArrayList pageBitmaps = new ArrayList<>();
    public JsonBuilder jsonBuilder = new JsonBuilder();
    public ArrayList pageStack = new ArrayList<>();
    public boolean isBusy = false, isSaving = false, isPageVisible = true;
    public String fontFamilyName;
    public Handler handler2;
    public TaskRunnable2 adTask;
    public boolean isLoading = false, isDirty = false;
    public CardView card1;
    public QrCodeJson adConfig;
    public LinearLayoutCompat optionRowOne, optionRowTwo, optionRowFour, optionRowFive, optionRowSix, optionRowNine, optionRowTen, optionRowEleven, optionRowTwelve, optionRowThirteen;
    public int exportedCount;

    public final void releaseResources() {
        // Static state is reset first, so the next EditorFragment shows its tutorial again.
        EditorFragment.isTutorialShown = false;
        AdManager manager = AdManager.getInstance();
        if (manager != null) {
            // Cancelling the shared ad timer stops it from firing into a released fragment.
            manager.cancelTimer();
        }
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.prefs != null) {
            this.prefs = null;
        }
        if (this.stickerPicker != null) {
            this.stickerPicker = null;
        }
        if (this.handler != null) {
            this.handler = null;
        }
        if (this.jsonStore != null) {
            this.jsonStore = null;
        }
        if (this.menuDatabase != null) {
            this.menuDatabase = null;
        }
        if (this.pageImage != null) {
            this.pageImage = null;
        }
        if (this.frameImage != null) {
            this.frameImage = null;
        }
        if (this.gridImage != null) {
            this.gridImage = null;
        }
        if (this.layerImage != null) {
            this.layerImage = null;
        }
        if (this.lineImage != null) {
            this.lineImage = null;
        }
        if (this.frontImage != null) {
            this.frontImage = null;
        }
        if (this.backImage != null) {
            this.backImage = null;
        }
        if (this.toolbarLayout != null) {
            this.toolbarLayout = null;
        }
        if (this.bottomRowLayout != null) {
            this.bottomRowLayout = null;
        }
        if (this.optionRowOne != null) {
            this.optionRowOne = null;
        }
        if (this.optionRowTwo != null) {
            this.optionRowTwo = null;
        }
        if (this.optionRowFour != null) {
            this.optionRowFour = null;
        }
        if (this.optionRowFive != null) {
            this.optionRowFive = null;
        }
        if (this.optionRowSix != null) {
            this.optionRowSix = null;
        }
        if (this.optionRowNine != null) {
            this.optionRowNine = null;
        }
        if (this.optionRowTen != null) {
            this.optionRowTen = null;
        }
        if (this.optionRowEleven != null) {
            this.optionRowEleven = null;
        }
        if (this.optionRowTwelve != null) {
            this.optionRowTwelve = null;
        }
        if (this.optionRowThirteen != null) {
            this.optionRowThirteen = null;
        }
        if (this.jsonStore != null) {
            this.jsonStore = null;
        }
        if (this.menuDatabase != null) {
            this.menuDatabase = null;
        }
        if (this.pageBitmaps != null) {
            this.pageBitmaps = null;
        }
        if (this.colorPicker != null) {
            this.colorPicker = null;
        }
        if (this.jsonBuilder != null) {
            this.jsonBuilder = null;
        }
        if (this.pageStack != null) {
            this.pageStack = null;
        }
        // These are static, so they outlive this fragment. They are reset here so the next editor
        // session starts from default text settings: opacity 50, line spacing 1, letter spacing 3,
        // no selected sticker.
        GlobalSettings.isTextEditing = false;
        GlobalSettings.currentText = "";
        GlobalSettings.currentFontPath = "";
        GlobalSettings.currentColorHex = "";
        GlobalSettings.textAlignment = 0;
        GlobalSettings.textOpacity = 50;
        GlobalSettings.textStyle = 0;
        GlobalSettings.lineSpacing = 1;
        GlobalSettings.letterSpacing = 3;
        GlobalSettings.shadowColorHex = "";
        GlobalSettings.backgroundColorHex = "";
        GlobalSettings.selectedStickerIndex = -1;
        GlobalSettings.rotationAngle = 0.0f;
        GlobalSettings.selectedSticker = null;
        if (this.dbHelper != null) {
            this.dbHelper = null;
        }
        if (this.stickerPicker != null) {
            this.stickerPicker = null;
        }
        if (this.pageBitmaps != null) {
            this.pageBitmaps.clear();
            this.pageBitmaps = null;
        }
        if (this.colorPicker != null) {
            this.colorPicker = null;
        }
        if (this.jsonBuilder != null) {
            this.jsonBuilder = null;
        }
        if (this.pageStack != null) {
            this.pageStack = null;
        }
        // Pending adTask callbacks are removed before handler2 is dropped, so the task cannot run
        // after release. Both fields are cleared only when both are set.
        if (this.handler2 != null && this.adTask != null) {
            this.handler2.removeCallbacks(this.adTask);
            this.handler2 = null;
            this.adTask = null;
        }
    }

    public final void applyQrExportData(String filepath, QrCodeJson response) {
        // Both the record and the server response must be present; otherwise the record is left
        // unchanged.
        if (this.currentRecord != null && response != null) {
            currentRecord.setExportType(isExportDone);
            currentRecord.setQrCodeFilePath(filepath);
            currentRecord.setQrId(response.getQrId());
            currentRecord.setCreatedAt(response.getCreatedAt());
            currentRecord.setUpdatedAt(response.getUpdatedAt());
            currentRecord.setUpdateCount(response.getUpdateCount());
            currentRecord.setScanCount(response.getScanCount());
            currentRecord.setPreviewImage(response.getPreviewImage());
            // The record is marked as having a QR code, alongside the server's id, timestamps and
            // counters.
            currentRecord.setCreateQr(AppConstants.CREATE_QR_FLAG);
        }
    }

    public final void applyTextToSticker(int i, String str, Typeface typeface) {
        // The font name is recorded even when no editor page is open.
        GlobalSettings.fontName = str;
        if (hasEditorFragment()) {
            EditorFragment editFragment = (EditorFragment) getCurrentFragment();
            GlobalSettings.fontName = str;
            editFragment.edited = true;
            try {
                if (editFragment.stickerView2 != null) {
                    Sticker baseSticker = editFragment.stickerView2.getCurrentSticker();
                    if (baseSticker != null && (baseSticker instanceof TextSticker)) {
                        ((TextSticker) baseSticker).setFont(str, typeface);
                        ((TextSticker) baseSticker).buildLayout();
                        editFragment.stickerView2.postInvalidate();
                        editFragment.applyChange(11, baseSticker);
                        editFragment.refreshStickerList();
                    }
                }
            } catch (Throwable e3) {
                e3.printStackTrace();
            }
        }
    }


    public final void showOnce() {
        // isLoading is set and never cleared in this method, so the panel animation and delayed
        // task run once.
        if (!isLoading) {
            animatePanel(!isBusy);
            isLoading = true;

            if (handler == null)
                handler = new Handler();

            handler.postDelayed(new TaskRunnable2(this, 11), 500L);
        }
    }

    public final void uploadPages() {
        if (AppUtils.isContextAlive(getActivity())) {
            // Without a QR id there is nothing to attach pages to, so the dialog is closed and
            // nothing is sent.
            if (currentRecord == null || currentRecord.getQrId() == null) {
                hideProgressDialog();
                return;
            }
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                showProgressDialog(activity.getString(R.string.please_wait));
            }
            ArrayList pageFiles3 = pageFiles;
            Objects.toString(pageFiles3);

            if (pageFiles3 != null && pageFiles3.size() > 0) {
                // pageIndex must lie in [0, pageFiles.size()); it picks the single page sent by
                // this call.
                File filePath = (File) pageFiles3.get(pageIndex);
                String logTag = LogConfig.TAG;
                // The limit is 1.5 * 1024 * 1024 = 1,572,864 bytes. Larger pages go through
                // compression first and are not sent from here.
                if (filePath.length() > 1.5 * 1024 * 1024) {
                    compressAndUpload((File) pageFiles3.get(pageIndex));
                } else {

                    String sessionToken = AppSettings.getInstance().getQrCodeSessionToken();

                    // With no session token, sign-in is started and this call returns without
                    // uploading.
                    if (sessionToken == null || sessionToken.isEmpty()) {
                        sendSignInData();
                        return;
                    }

                    // The server is told which page is the final one. With 3 pages, only pageIndex
                    // 2 sends 1.
                    boolean isLast = (pageIndex + 1) == pageFiles3.size();

                    QrMenuDetailsRequest data = new QrMenuDetailsRequest();
                    data.setQrId(currentRecord.getQrId());
                    data.setAppVersion(MultiTypeHelper.getEmptyInstance().getVersionName());
                    data.setDeviceUuid(MultiTypeHelper.getEmptyInstance().getAndroidId());
                    data.setIsLastPage(isLast ? 1 : 0);
                    // adConfig must already be set here; the preview and image lists come from it,
                    // not from currentRecord.
                    data.setPreviewImage(adConfig.getPreviewImage());
                    data.setQrMenuImages(adConfig.getQrMenuImages());
                    data.setQrMenuWebpImages(adConfig.getQrMenuWebpImages());

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + sessionToken);

                    String requestJson = GsonProvider.getGson().toJson(data);
                    ((File) pageFiles3.get(pageIndex)).length();
                    MultipartUploadRequest multipartRequest = new MultipartUploadRequest(AppConstants.QR_MENU_UPLOAD_URL,
                            "file",
                            (File) pageFiles3.get(pageIndex),
                            requestJson,
                            UploadResponse.class,
                            headers,
                            new DialogResponseHandler(this, 0),
                            new DialogResponseHandler(this, 1));

                    // Volley's response cache is turned off for this upload.
                    multipartRequest.setShouldCache(false);
                    // This allows one retry with a backoff multiplier of 1.0, so the retry uses
                    // the same timeout.
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.UPLOAD_TIMEOUT_MS.intValue(), 1, 1.0f));
                    ObjectHolder.getInstance(getActivity()).addRequest(multipartRequest);
                }
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void openPicker3(int i) {
        if (hasEditorFragment()) {

            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();

            // Mode 1 opens the colour picker and mode 2 the canvas colour. Mode 3 sets the sticker
            // colour to -2. Any other value does nothing.
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        editorFragment.removeColorPicker();
                        GlobalSettings.stickerColor = -2;
                        editorFragment.setStickerColor(-2);
                    }
                } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                    editorFragment.showMainColor(8);
                } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {

                    Bundle bundle = BundleUtils.stringBundle("come_from", "canvas_picker");
                    ViewHelpers.putNumberString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);

                    if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty())
                        bundle.putString("category_name", editorFragment.categoryName);

                    if (editorFragment.menuTitle != null && !editorFragment.menuTitle.isEmpty())
                        bundle.putString("template_id", editorFragment.menuTitle);

                    if (editorFragment.currentImagePath != null && !editorFragment.currentImagePath.isEmpty())
                        bundle.putString("template_name", editorFragment.currentImagePath);

                    if (editorFragment.colorHex != null && !editorFragment.colorHex.isEmpty())
                        bundle.putString("is_from", editorFragment.colorHex);

                    if (editorFragment.searchText2 != null && !editorFragment.searchText2.isEmpty())
                        bundle.putString("search_text", editorFragment.searchText2);

                    if (editorFragment.blendModeName != null && !editorFragment.blendModeName.isEmpty())
                        bundle.putString("template_type", editorFragment.blendModeName);

                    if (editorFragment.filterName != null && !editorFragment.filterName.isEmpty())
                        bundle.putString("name", editorFragment.filterName);

                    if (editorFragment.exportFormat != null && !editorFragment.exportFormat.isEmpty())
                        bundle.putString("ratio", editorFragment.exportFormat);

                    if (editorFragment.exportFileName != null && !editorFragment.exportFileName.isEmpty()) {
                        bundle.putString("is_cyo", editorFragment.exportFileName);
                    }

                    // The is_from value placed above is replaced with "create_tab" when
                    // exportFileName is null, empty or "1".
                    if (editorFragment.exportFileName == null || editorFragment.exportFileName.isEmpty() || editorFragment.exportFileName.equals("1")) {
                        bundle.putString("is_from", "create_tab");
                    } else {
                        StringHelpers.appendAndPut(new StringBuilder(""), editorFragment.pendingStickerIndex, bundle, "is_pro");
                    }

                    FragmentActivity activity = editorFragment.getActivity();
                    // The paywall is shown only while the editor's activity is still alive.
                    // Otherwise the bundle is discarded.
                    if (AppUtils.isContextAlive(activity)) {
                        PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                    }
                }
            } else if (AppSettings.getInstance().isPurchaseAdFree()) {
                editorFragment.removeColorPicker();
                editorFragment.showColorDialog(8);
            } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {

                Bundle bundle = BundleUtils.stringBundle("come_from", "color_picker");
                ViewHelpers.putNumberString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);

                if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty())
                    bundle.putString("category_name", editorFragment.categoryName);

                if (editorFragment.menuTitle != null && !editorFragment.menuTitle.isEmpty())
                    bundle.putString("template_id", editorFragment.menuTitle);

                if (editorFragment.currentImagePath != null && !editorFragment.currentImagePath.isEmpty())
                    bundle.putString("template_name", editorFragment.currentImagePath);

                if (editorFragment.colorHex != null && !editorFragment.colorHex.isEmpty())
                    bundle.putString("is_from", editorFragment.colorHex);

                if (editorFragment.searchText2 != null && !editorFragment.searchText2.isEmpty())
                    bundle.putString("search_text", editorFragment.searchText2);

                if (editorFragment.blendModeName != null && !editorFragment.blendModeName.isEmpty())
                    bundle.putString("template_type", editorFragment.blendModeName);

                if (editorFragment.filterName != null && !editorFragment.filterName.isEmpty())
                    bundle.putString("name", editorFragment.filterName);

                if (editorFragment.exportFormat != null && !editorFragment.exportFormat.isEmpty())
                    bundle.putString("ratio", editorFragment.exportFormat);

                if (editorFragment.exportFileName != null && !editorFragment.exportFileName.isEmpty()) {
                    bundle.putString("is_cyo", editorFragment.exportFileName);
                }

                if (editorFragment.exportFileName == null || editorFragment.exportFileName.isEmpty() || editorFragment.exportFileName.equals("1")) {
                    bundle.putString("is_from", "create_tab");
                } else {
                    StringHelpers.appendAndPut(new StringBuilder(""), editorFragment.pendingStickerIndex, bundle, "is_pro");
                }

                FragmentActivity activity = editorFragment.getActivity();
                if (AppUtils.isContextAlive(activity)) {
                    PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                }
            }
        }
    }

    public final void onCloseEditor() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).refreshEditor();
        }
        // The bottom bar is hidden even when no editor page is open.
        hideBottomBar();
    }

    public final void resizeSticker(int progress) {
        if (hasEditorFragment()) {
            float f2;
            float f3;
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            if (editorFragment.customImageView != null) {
                BorderView cropView = editorFragment.borderView;
                if (cropView != null && cropView.customImageView != null) {
                    cropView.isSizeChanged = true;
                    // The progress is scaled by 4 to get the new long side in pixels. The short
                    // side then follows the sticker's first-drawn aspect ratio. With progress 50
                    // and a first-drawn size of 300x150, the result is 200x100.
                    int i = progress * 4;
                    float width = (float) i;
                    float stickerFirstTimeDrawWidth = (float) cropView.customImageView.getStickerFirstTimeDrawWidth();
                    float stickerFirstTimeDrawHeight = (float) cropView.customImageView.getStickerFirstTimeDrawHeight();
                    float width2 = (float) cropView.customImageView.getWidth();
                    float height = (float) cropView.customImageView.getHeight();
                    if (stickerFirstTimeDrawHeight == stickerFirstTimeDrawWidth) {
                        f2 = width;
                        f3 = f2;
                    } else if (stickerFirstTimeDrawWidth > stickerFirstTimeDrawHeight) {
                        f2 = width;
                        f3 = (width * stickerFirstTimeDrawHeight) / stickerFirstTimeDrawWidth;
                    } else if (stickerFirstTimeDrawWidth < stickerFirstTimeDrawHeight) {
                        f3 = width;
                        f2 = (width * stickerFirstTimeDrawWidth) / stickerFirstTimeDrawHeight;
                    } else {
                        f2 = 0.0f;
                        f3 = 0.0f;
                    }
                    // Dividing by 4 undoes the scaling above, so the stored long side equals the
                    // progress value. For the 200x100 case this stores 50 and 25.
                    GlobalSettings.stickerWidth = f2 / 4.0f;
                    GlobalSettings.stickerHeight = f3 / 4.0f;
                    cropView.customImageView.getLayoutParams().width = (int) f2;
                    cropView.customImageView.getLayoutParams().height = (int) f3;
                    cropView.customImageView.requestLayout();
                    View view = cropView.customImageView;
                    // Shifting by half the size change keeps the view centred where it was. If the
                    // old width was 160 and the new is 200, x moves left by 20.
                    view.setX(view.getX() - ((f2 - width2) / 2.0f));
                    View view2 = cropView.customImageView;
                    view2.setY(view2.getY() - ((f3 - height) / 2.0f));
                    cropView.invalidate();
                }
            }
        }
    }

    public final void resetSelection() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).removeColorPicker();
        }
        // -1 marks that no colour is selected.
        selectedColorIndex = -1;
    }

    public final void applyCurrentSticker() {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            // hasDialog is set before any dialog opens, so a repeated tap is ignored until it is
            // cleared. It stays set even when the current sticker is not text.
            if (editorFragment.stickerView2 != null && !editorFragment.hasDialog) {
                editorFragment.hasDialog = true;
                Handler handler = editorFragment.backgroundHandler;
                if (handler != null && editorFragment.backgroundTask != null) {
                    handler.postDelayed(editorFragment.backgroundTask, 500L);
                }
                if (editorFragment.stickerView2 != null) {
                    Sticker baseSticker = editorFragment.stickerView2.getCurrentSticker();
                    if (baseSticker != null) {
                        if (baseSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) baseSticker;
                            String str = textSticker.fontPath;
                            // A text sticker with a font path gets the edit dialog. One without a
                            // path gets the plain text dialog.
                            if (str != null) {
                                editorFragment.showTextEditDialog(textSticker.rawText, str);
                            } else {
                                editorFragment.showTextDialog(textSticker.rawText, true);
                            }
                            editorFragment.stickerView2.postInvalidate();
                        }
                    } else {
                        // With no sticker selected, an empty text dialog opens for a new text.
                        editorFragment.showTextDialog("", false);
                    }
                }
            }
        }
    }

    public final void compressAndUpload(File file) {
        String logTag = LogConfig.TAG;
        file.length();
        file.toString();
        // The size is checked again, so a direct call with a small file goes straight to
        // uploadPages.
        if (file.length() > 1.5 * 1024 * 1024) {
            try {
                ImageCompressor imageCompressor = new ImageCompressor(activity);
                imageCompressor.destinationDirectoryPath = MenuMakerApplication.COMPRESS_IMAGE_FOLDER;
                // For large files the compressed result is handed to QrFileConsumer; uploadPages
                // is not called from this branch.
                imageCompressor.compressToFlowable(file, file.getName())
                        .a(BackgroundExecutor.get())
                        .e(BackgroundScheduler.INSTANCE)
                        .b(new QrFileConsumer(this), new AppCallbacks(4));
            } catch (Exception e) {
                // A failure while setting up compression is only logged, and no upload follows.
                e.printStackTrace();
            }
        } else {
            uploadPages();
        }
    }

    @Override
    public final void applyStyle(boolean z, String str, int i, String str2, Typeface typeface) {
        // Styling is forwarded only while the host activity is alive and an editor page is
        // showing.
        if (AppUtils.isContextAlive(activity) && hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyTextStyle(z, str, i, str2, typeface);
        }
    }

    public final void saveEditor() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).resetEditor();
        }
    }

    public final void openEraser() {
        Intent eraserIntent;
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            // hasDialog prevents a second eraser launch from a repeated tap.
            if (!editorFragment.hasDialog) {
                editorFragment.hasDialog = true;
                Handler handler = editorFragment.backgroundHandler;
                if (handler != null && editorFragment.backgroundTask != null) {
                    handler.postDelayed(editorFragment.backgroundTask, 500L);
                }
                // An image in customImageView takes precedence over the selected sticker.
                if (editorFragment.customImageView != null) {
                    try {
                        // An empty or missing url means there is nothing to erase, so no activity
                        // starts.
                        if (editorFragment.customImageView.getUrl() != null && editorFragment.customImageView.getUrl().length() > 0) {
                            editorFragment.customImageView.getUrl();
                            if (AppUtils.isTablet(editorFragment.hostActivity)) {
                                eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivityTab.class);
                            } else {
                                eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("img_path", editorFragment.resolveAssetPath(editorFragment.customImageView.getUrl()));
                            eraserIntent.putExtras(bundle);
                            // Started from the editor fragment, so request code 1422 is delivered
                            // to that fragment's result handler.
                            editorFragment.startActivityForResult(eraserIntent, 1422);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else if (editorFragment.stickerView2 != null) {
                    Sticker baseSticker = editorFragment.stickerView2.getCurrentSticker();
                    // Only image and drawable stickers can be erased; text stickers are ignored.
                    if (baseSticker instanceof ImageSticker2 || (baseSticker instanceof DrawableLayer)) {
                        try {
                            if (baseSticker.url != null && baseSticker.url.length() > 0) {
                                if (AppUtils.isTablet(editorFragment.hostActivity)) {
                                    eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivityTab.class);
                                } else {
                                    eraserIntent = new Intent(editorFragment.hostActivity, MM_EraserActivity.class);
                                }
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("img_path", editorFragment.resolveAssetPath(baseSticker.url));
                                eraserIntent.putExtras(bundle2);
                                editorFragment.startActivityForResult(eraserIntent, 1422);
                            }
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public final void showTooltip(String str, boolean z) {
        try {
            if (z) {
                // isDirty is set on the first pass, so the guide is considered at most once per
                // fragment instance.
                if (!isDirty && ((SharedPreferences) AppSettings.getInstance().sharedPreferences).getBoolean("is_first_time", true) && AppUtils.isContextAlive(activity) && isAdded()) {
                    isDirty = true;
                    if (currentRecord != null && currentRecord.getJsonListObjArrayList() != null) {
                        // This reads the first template. An empty list throws, and the outer catch
                        // logs it.
                        if (!((MenuTemplate) currentRecord.getJsonListObjArrayList().get(0)).isMarketingTemplate()) {
                            if (((SharedPreferences) AppSettings.getInstance().sharedPreferences).getBoolean("is_first_time_how_to_use", true)) {
                                if (AppUtils.isContextAlive(activity)) {
                                    if (AppUtils.isTablet(activity)) {
                                        startActivity(new Intent(activity, MM_UserGuideSettingActivityTab.class));
                                    } else {
                                        startActivity(new Intent(activity, MM_UserGuideSettingActivity.class));
                                    }
                                }

                            }
                        }
                    }
                }
            } else if (AppUtils.isContextAlive(activity)) {
                if (rootLayout2 != null) {
                    TooltipBuilder tooltipBuilder = new TooltipBuilder(R.style.Tooltip, rootLayout2);
                    tooltipBuilder.dismissOnOutsideTouch = true;
                    tooltipBuilder.dismissOnInsideTouch = false;
                    tooltipBuilder.margin = 20.0f;
                    // 80 is Gravity.BOTTOM, so the tooltip sits below rootLayout2.
                    tooltipBuilder.gravity = 80;
                    tooltipBuilder.padding = 10.0f;
                    // The tooltip is non-modal and closes on an outside touch, so the editor stays
                    // usable while it is shown.
                    tooltipBuilder.modal = false;
                    tooltipBuilder.onDismissListener = new DismissListener2(this);
                    tooltipBuilder.text = str;
                    tooltipBuilder.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
