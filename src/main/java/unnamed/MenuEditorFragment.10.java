package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import java.util.ArrayList;

/**
 * Hosts the pages of a multi-page menu design and forwards edits to the current EditorFragment.
 * Callers check hasEditorFragment before casting.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener,
        StateListener, SelectionCallback, AdEventListener, View.OnTouchListener,
        AuthListener, QRCodeCallback, SignInListener {
    public MainMenuPageAdapter pageAdapter;
    public LinearLayoutCompat optionRowOne;
    public LinearLayoutCompat optionRowFive;
    public RelativeLayout toolbarRelativeThree;
    public Activity activity;
    public ContentResolverHolder menuDatabase;
    public RelativeLayout rootLayout;
    public LinearLayout bottomRowLayout;
    public LayerListAdapter layerAdapter;
    public MultiPageJsonList currentRecord;
    public ImageView backImage;
    public LinearLayout copyLayout;
    public LinearLayout flipLayout;
    public ImageView copyIcon;
    public LinearLayout flipLayoutTwo;
    public LinearLayout lockLayout;
    public ImageView layerIcon;
    public LinearLayout deleteLayout;
    public ImageView photoIcon;
    public ImageView layerImage;
    public LinearLayout dimensionLayout;
    public LinearLayout lineLayout;
    public LinearLayout layerLayout;
    public ImageView cropImage;
    public SwitchCompat formatSwitch;
    public ImageView qrIcon;
    public ImageView frameImage;
    public ImageView backIcon;
    public ImageView pngIcon;
    public LinearLayout qrCodeTypeLayout;
    public ImageView cropIcon;
    public ImageView textureIcon;
    public ImageView textIcon;
    public int exportedCount;
    public ImageView alphaIcon;
    public ImageView glowIcon;
    public ImageView toggleIcon;
    public TextView filterLabel;
    public FrameLayout stickerContainer;
    /**
     * Page JSONs collected during a save and stored together once every page has been processed.
     */
    public final ArrayList pageJsons = new ArrayList<>();
    public int selectedColorIndex = -1;
    public int qualityChoice = 2;
    /**
     * Passed unchanged as the export type of the stored design.
     */
    public int isExportDone = 0;
    /**
     * -1 means the design has no database row yet.
     */
    public int reEditId2 = -1;
    public int lastPageId = -1;
    public int selectedPageIndex = -1;
    public boolean isFirstVisit = false;
    public boolean isBusy = false;
    public boolean isSaving = false;
    public boolean isPageVisible = true;
    public int renderedPages = 0;
    /**
     * Despite its name, this counts pages already handed to export during the current save.
     */
    public int failedPages = 0;
    public String selectedFormat = "";
    public String selectedLabel = "";
    public boolean isUnlocked = false;
    public String outputLabel = "";
    public String previewLabel = "";
    public boolean isRotated = false;

    public final void applyStickerTransform(float value, int transformType) {
        if (!hasEditorFragment()) return;

        EditorFragment editor = (EditorFragment) getCurrentFragment();
        if (editor.menuStickerView == null) return;

        MenuStickerView sticker = editor.menuStickerView.getCurrentMenuStickerView();
        // The view is marked dirty even when no sticker is selected and the method returns just
        // below.
        editor.menuStickerView.markDirty();

        if (sticker == null) return;

        // Any other transformType leaves the spacing unchanged, but the sticker is still refreshed
        // and repositioned.
        switch (transformType) {
            case 1:
                sticker.textSpacing = value;
                break;
            case 2:
                sticker.lineSpacing = value;
                break;
            case 3:
                sticker.columnSpacing = value;
                break;
        }
        sticker.refreshMenuThemeNoAdapter();

        // Keep the sticker's top-left corner in place after its bounds change.
        if (editor.menuStickerView != null && sticker != null) {
            // The corner must be captured before the pivot moves, because updatePivot shifts where
            // the rotated bounds map to.
            editor.stickerMatrixValues = sticker.getMappedBoundPoints();
            float rotation = sticker.getRotation();
            editor.touchStartX = editor.stickerMatrixValues[0];
            editor.touchStartY = editor.stickerMatrixValues[1];
            // Rotation is cleared while the pivot is recomputed, then restored to the same angle.
            sticker.setRotation(0.0f);
            sticker.updatePivot();
            sticker.setRotation(rotation);
            editor.stickerMatrixValues = sticker.getMappedBoundPoints();
            float newX = editor.stickerMatrixValues[0];
            float newY = editor.stickerMatrixValues[1];
            // The sticker is shifted back by the corner's drift. If the corner moved from (100,
            // 50) to (108, 46), x drops by 8 and y rises by 4.
            sticker.setX(sticker.getX() - (newX - editor.touchStartX));
            sticker.setY(sticker.getY() - (newY - editor.touchStartY));
            // A follow-up task runs on the editor's handler 10 ms later, after this layout pass.
            editor.getHandler().postDelayed(new StickerPositionTask(5, sticker, editor), 10L);
        }
    }

    public final void hideMenuPanel() {
        // The font id and color selection are cleared before saveEditor runs.
        hideBottomBar();
        FontSelectorFragment.lastSavedFontId = "";
        this.selectedColorIndex = -1;
        saveEditor();

        try {
            if (stickerContainer.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(activity, com.menu.maker.R.anim.top_to_bottom_exit_anim);
                stickerContainer.startAnimation(animation);
                stickerContainer.setVisibility(View.GONE);
                isRotated = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void onMenuItemClick(int itemId) {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();

            // Item 1 opens the color dialog and item 2 opens the color picker, but only for
            // ad-free users; others see the paywall. Item 3 resets the selected image sticker's
            // color, and any other id does nothing.
            if (itemId != 1) {
                if (itemId != 2) {
                    if (itemId == 3) {
                        editorFragment.removeColorPicker();
                        AppState.pendingText = "";
                        if (editorFragment.stickerView2 != null) {
                            if (editorFragment.stickerView2.getCurrentSticker() != null && (editorFragment.stickerView2.getCurrentSticker() instanceof ImageSticker2)) {
                                editorFragment.removeColorPicker();
                                AppState.pendingText = "";
                                editorFragment.edited = true;
                                if (editorFragment.stickerView2 != null) {
                                    Sticker sticker = editorFragment.stickerView2.getCurrentSticker();

                                    if (sticker != null && (sticker instanceof ImageSticker2)) {
                                        sticker.isStickerColorChange = true;
                                        // A color of -2 is what this reset writes to both the
                                        // sticker field and setStickerColor.
                                        sticker.color = -2;
                                        editorFragment.stickerView2.setStickerColor(-2, sticker);
                                        editorFragment.stickerView2.postInvalidate();

                                        FragmentManager manager = editorFragment.getActivity().getSupportFragmentManager();
                                        if (manager != null) {
                                            StickerEditFragment stickerEditFragment = (StickerEditFragment) manager.findFragmentByTag(StickerEditFragment.class.getName());
                                            if (stickerEditFragment != null) {
                                                stickerEditFragment.refreshFragments();
                                            }
                                        }

                                        editorFragment.applyChange(7, sticker);
                                        editorFragment.refreshStickerList();
                                    }
                                }
                                editorFragment.applyChange(7, editorFragment.stickerView2.getCurrentSticker());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (!AppSettings.getInstance().isPurchaseAdFree()) {
                    if (AppUtils.isContextAlive(editorFragment.parentActivity)) {
                        Bundle bundle = CrashReporter.buildBundle("come_from", "canvas_picker");
                        String designCount = AppSettings.getInstance().getTotalDesignCount();
                        ViewHelpers.putConcatString(designCount, "", "design_count", bundle);
                        if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                            bundle.putString("category_name", editorFragment.categoryName);
                        }
                        if (editorFragment.menuTitle != null && !editorFragment.menuTitle.isEmpty()) {
                            bundle.putString("template_id", editorFragment.menuTitle);
                        }
                        if (editorFragment.currentImagePath != null && !editorFragment.currentImagePath.isEmpty()) {
                            bundle.putString("template_name", editorFragment.currentImagePath);
                        }
                        if (editorFragment.colorHex != null && !editorFragment.colorHex.isEmpty()) {
                            bundle.putString("is_from", editorFragment.colorHex);
                        }
                        if (editorFragment.searchText2 != null && !editorFragment.searchText2.isEmpty()) {
                            bundle.putString("search_text", editorFragment.searchText2);
                        }
                        if (editorFragment.blendModeName != null && !editorFragment.blendModeName.isEmpty()) {
                            bundle.putString("template_type", editorFragment.blendModeName);
                        }
                        if (editorFragment.filterName != null && !editorFragment.filterName.isEmpty()) {
                            bundle.putString("name", editorFragment.filterName);
                        }
                        if (editorFragment.exportFormat != null && !editorFragment.exportFormat.isEmpty()) {
                            bundle.putString("ratio", editorFragment.exportFormat);
                        }
                        if (editorFragment.exportFileName != null && !editorFragment.exportFileName.isEmpty()) {
                            bundle.putString("is_cyo", editorFragment.exportFileName);
                        }
                        // This must stay after the colorHex check above. When exportFileName is
                        // null, empty or "1", "is_from" is overwritten with "create_tab";
                        // otherwise "is_pro" is added instead.
                        if (editorFragment.exportFileName == null || editorFragment.exportFileName.isEmpty() || editorFragment.exportFileName.equals("1")) {
                            bundle.putString("is_from", "create_tab");
                        } else {
                            BundleUtils.putAppended(new StringBuilder(""), editorFragment.pendingStickerIndex, bundle, "is_pro");
                        }
                        FragmentActivity activity2 = editorFragment.getActivity();
                        if (AppUtils.isContextAlive(activity2)) {
                            PaywallManager.getInstance().showStartupPaywall(activity2, bundle);
                            return;
                        }
                        return;
                    }
                    return;
                }
                editorFragment.openColorPicker(2);
                return;
            }
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                if (AppUtils.isContextAlive(editorFragment.parentActivity)) {
                    Bundle bundle2 = CrashReporter.buildBundle("come_from", "color_picker");
                    String designCount2 = AppSettings.getInstance().getTotalDesignCount();
                    ViewHelpers.putConcatString(designCount2, "", "design_count", bundle2);
                    if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                        bundle2.putString("category_name", editorFragment.categoryName);
                    }
                    if (editorFragment.menuTitle != null && !editorFragment.menuTitle.isEmpty()) {
                        bundle2.putString("template_id", editorFragment.menuTitle);
                    }
                    if (editorFragment.currentImagePath != null && !editorFragment.currentImagePath.isEmpty()) {
                        bundle2.putString("template_name", editorFragment.currentImagePath);
                    }
                    if (editorFragment.colorHex != null && !editorFragment.colorHex.isEmpty()) {
                        bundle2.putString("is_from", editorFragment.colorHex);
                    }
                    if (editorFragment.searchText2 != null && !editorFragment.searchText2.isEmpty()) {
                        bundle2.putString("search_text", editorFragment.searchText2);
                    }
                    if (editorFragment.blendModeName != null && !editorFragment.blendModeName.isEmpty()) {
                        bundle2.putString("template_type", editorFragment.blendModeName);
                    }
                    if (editorFragment.filterName != null && !editorFragment.filterName.isEmpty()) {
                        bundle2.putString("name", editorFragment.filterName);
                    }
                    if (editorFragment.exportFormat != null && !editorFragment.exportFormat.isEmpty()) {
                        bundle2.putString("ratio", editorFragment.exportFormat);
                    }
                    if (editorFragment.exportFileName != null && !editorFragment.exportFileName.isEmpty()) {
                        bundle2.putString("is_cyo", editorFragment.exportFileName);
                    }
                    // Same ordering rule as the canvas-picker bundle: this overrides the "is_from"
                    // value set from colorHex.
                    if (editorFragment.exportFileName == null || editorFragment.exportFileName.isEmpty() || editorFragment.exportFileName.equals("1")) {
                        bundle2.putString("is_from", "create_tab");
                    } else {
                        BundleUtils.putAppended(new StringBuilder(""), editorFragment.pendingStickerIndex, bundle2, "is_pro");
                    }
                    FragmentActivity activity4 = editorFragment.getActivity();
                    if (AppUtils.isContextAlive(activity4)) {
                        PaywallManager.getInstance().showStartupPaywall(activity4, bundle2);
                        return;
                    }
                    return;
                }
                return;
            }
            editorFragment.removeColorPicker();
            editorFragment.showColorDialog(2);
        }
    }

    public final void hideBottomBar() {
        View view = bottomRowLayout;
        // The fade is skipped when the bar is missing or already gone, so it never replays on a
        // hidden bar.
        if (view == null || view.getVisibility() == View.GONE) return;
        YoYo.with(Techniques.FadeOutDown).withListener(new FragmentoneAnimListener(this, 2)).duration(400L).playOn(bottomRowLayout);
    }

    public final void applyStickerFilter(int filterIndex, String filterName) {
        if (!hasEditorFragment()) return;

        EditorFragment editor = (EditorFragment) getCurrentFragment();

        // The global filter state is updated even when neither view is present.
        AppState.filterValue = filterIndex;
        AppState.filterName = filterName;

        // The frame path takes precedence; stickerView2 is used only when the image view or frame
        // view is missing.
        if (editor.customImageView != null && editor.frameStickerView != null) {
            if (editor.customImageView != null) {
                editor.customImageView.setStickerFilterName(filterName);
                editor.customImageView.setStickerFilterValue(filterIndex);
            }

            editor.frameStickerView.applyStickerAdjustments(editor.customImageView);
            editor.frameStickerView.invalidate();

        } else if (editor.stickerView2 != null) {
            // Apply directly to current sticker
            Sticker currentSticker = editor.stickerView2.currentSticker;
            if (currentSticker != null) {
                currentSticker.filterName = filterName;
                currentSticker.filterValue = filterIndex;
            }
            // This runs even when no sticker is selected.
            editor.stickerView2.applyAdjustmentsToCurrent();
            editor.stickerView2.invalidate();
        }
    }


    public final void restoreSystemBars() {
        // Nothing happens unless isBusy is set and both views exist.
        if (!isBusy || rootLayout == null || layerAdapter == null) return;

        // The tooltip overlay is hidden before the context check, so it is cleared even if the
        // activity is gone.
        rootLayout.setVisibility(View.GONE);
        layerAdapter.showTooltip = false;
        LayerListAdapter.tooltipTarget = 1;
        layerAdapter.notifyDataSetChanged();

        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        Window window = activity.getWindow();
        if (window == null || window.getDecorView() == null) return;

        View decorView = window.getDecorView();
        ImageSelectionListener callback = new ImageSelectionListener(decorView);

        AssetReader controller;
        // API 30 and above use the platform WindowInsetsController; older versions go through the
        // window directly.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerImpl c = new WindowInsetsControllerImpl(window.getInsetsController(), callback);
            controller = c;
            c.window = window;
        } else {
            controller = new LegacyWindowUiController(window, callback);
        }
        controller.setLightSystemBars(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The current page sees the result first, before this fragment's own handling.
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).onActivityResult(requestCode, resultCode, data);
        }

        // After request 111 succeeds, the record is reloaded from storage by reEditId2. If no row
        // is found, the previous record is kept.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            if (getProgressDialog() != null && this.reEditId2 != -1) {
                MultiPageJsonList multiPageJsonList = getProgressDialog().getDesignById(this.reEditId2);
                if (multiPageJsonList != null) {
                    this.currentRecord = multiPageJsonList;
                }
            }
        }


        if (AppUtils.isContextAlive(this.hostActivity)) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            String tag = SignInDialog.class.getName();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
            // The result is forwarded to the sign-in dialog only while it is showing.
            if (fragmentByTag != null && (fragmentByTag instanceof SignInDialog) && fragmentByTag.isVisible()) {
                ((SignInDialog) fragmentByTag).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        // The pending image save resumes once the ad is dismissed.
        saveImage();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity mirrors hostActivity and is read only after super.onAttach has run.
        this.activity = hostActivity;
    }

    // Saves each page in turn; once all pages are done, stores the whole design and shares it.
    public final void saveQrDesign(String qrCodeId, String qrCodeFilePath) {
        if (qrCodeFilePath == null || qrCodeFilePath.isEmpty() || qrCodeId == null || qrCodeId.isEmpty()) {
            hideProgressBar();
            return;
        }

        if (qrCodeFilePath.isEmpty() || qrCodeId.isEmpty()) {
            hideProgressBar();
            return;
        }

        if (this.pageAdapter == null || pageAdapter.fragments.size() <= 0) {
            hideProgressBar();
            return;
        }

        if (this.failedPages < this.pageAdapter.fragments.size()) {
            // Each call handles at most one page, and failedPages is the index of the next page to
            // export. With three pages, three calls export pages 0, 1 and 2, and the fourth call
            // falls through to the branches below.
            EditorFragment editor = (EditorFragment) this.pageAdapter.getFragmentAt(this.failedPages);
            // The counter advances before the page is checked, so a page without previewMenuJson
            // is skipped rather than retried.
            this.failedPages++;
            if (editor.previewMenuJson != null && !qrCodeFilePath.isEmpty()) {
                editor.previewMenuJson.setSaveFilePath(qrCodeFilePath);
                if (editor.templateJson != null) {
                    editor.exportTemplate(editor.templateJson.getSampleImg());
                } else {
                    editor.exportTemplate("");
                }
                if (editor.editorCallback != null) {
                    editor.editorCallback.saveQrDesign(qrCodeId, qrCodeFilePath);
                }
            }
        } else if (qualityChoice == 4) {
            outputLabel = qrCodeId;
            previewLabel = qrCodeFilePath;
            reloadSamples();
        } else if (pageJsons.size() > 0 && currentRecord != null) {
            MultiPageJsonList menuJsonList = new MultiPageJsonList();
            menuJsonList.setJsonListObjArrayList(pageJsons);
            menuJsonList.setExportType(isExportDone);
            menuJsonList.setIsOffline(1);
            menuJsonList.setShowLastEditDialog(false);

            // Missing QR id or path is stored as an empty string rather than null.
            menuJsonList.setQrId(currentRecord != null && currentRecord.getQrId() != null ? currentRecord.getQrId() : "");
            menuJsonList.setQrCodeFilePath(currentRecord != null && currentRecord.getQrCodeFilePath() != null ? currentRecord.getQrCodeFilePath() : "");
            menuJsonList.setCreatedAt(currentRecord.getCreatedAt());
            menuJsonList.setUpdatedAt(currentRecord.getUpdatedAt());
            menuJsonList.setUpdateCount(currentRecord.getUpdateCount());
            menuJsonList.setScanCount(currentRecord.getScanCount());
            menuJsonList.setPreviewImage(currentRecord.getPreviewImage());
            menuJsonList.setCreateQr(AppConstants.createQr);

            if (menuDatabase != null && getProgressDialog() != null) {
                // An existing row is updated only if reEditId2 still exists in the provider.
                // Otherwise a new row is inserted and its id is remembered, so the next save
                // updates that row instead of adding another.
                if (this.reEditId2 != -1) {
                    if (ViewHelpers.existsInProvider(this.reEditId2, menuDatabase, MM_ContentProvider.designsUri, "id")) {
                        this.getProgressDialog().updateDesignJson(this.reEditId2, GsonProvider.getGson().toJson(menuJsonList));
                    } else {
                        String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(menuJsonList));
                        // insertDesign's result must be numeric; parseInt throws
                        // NumberFormatException otherwise.
                        this.reEditId2 = Integer.parseInt(insertedId);
                    }
                } else {
                    String insertedId = getProgressDialog().insertDesign(GsonProvider.getGson().toJson(menuJsonList));
                    this.reEditId2 = Integer.parseInt(insertedId);
                }
            }

            menuJsonList.toString();
            // The id is set after the database write, so after an insert the stored row's JSON
            // lacks the new id. Only the JSON kept in selectedLabel carries it.
            menuJsonList.setReEdit_Id(this.reEditId2);
            String json = GsonProvider.getGson().toJson(menuJsonList);
            // Both counters go back to 0 so the next save starts again from the first page.
            this.renderedPages = 0;
            this.failedPages = 0;
            isSaving = true;
            hideProgressBar();
            selectedFormat = qrCodeId;
            selectedLabel = json;
            isUnlocked = false;
            previewLabel = qrCodeFilePath;
            sharePdf(qrCodeFilePath, reEditId2, false);
        }
    }
}
