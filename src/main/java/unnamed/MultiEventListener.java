/*
 * Routes callbacks from many listener interfaces to one of several screens or dialogs. The kind
 * code passed to the constructor picks the screen, and target is cast to the type that kind
 * serves. Most callbacks switch on kind and give the default branch to a different screen type, so
 * kind and target must be paired. Some callbacks ignore kind and always cast target to a single
 * type, such as YearlyOfferFragment, GuestLoginFragment, AlertDialogView or AdManager. The
 * listener reads and writes public fields of those targets and static state such as
 * AppState.selectedGradient and Preconditions2.selectedGradient.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.ump.FormError;
import com.menu.maker.R;
import com.menu.maker.core.obgallarylib.activity.PhotoPickerActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiEventListener implements ItemSelectionListener, OnFinishedListener, RateDialogListener, DialogButtonCallback,
        InsetsHandler, ShareCallback, ViewStateListener, ControlListener, ColorDialogListener, TagSearchListener, Refreshable, CancelListener {

    // selects which target type and behaviour this listener serves
    public final int kind;
    /**
     * The object every branch acts on. A branch casts it without checking, so a target that
     * doesn't match the kind fails with ClassCastException.
     */
    public Object target;

    /**
     * Uses kind 4 and leaves target null, so only callbacks that never dereference target can run
     * on this instance.
     */
    public MultiEventListener() {this.kind = 4;}

    public MultiEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads kind and acts on none of its values. The same holds for onItemClick(View, int),
     * onResumed, onDetached, onActivated and onReset2.
     */
    @Override
    public void onRatingChanged(float var1){
        int kind = this.kind;
    }

    @Override
    public void onItemClick(View view, int position) {
        int kind = this.kind;
    }

    @Override
    public void onToggled(boolean var1){
        // Kind 9 toggles the StickerSearchFragment's bottomTopButton. Every other kind treats
        // target as ObCShapeListActivityTab and toggles its loading view. In both cases true means
        // VISIBLE and false means GONE. The current visibility is checked first, so setVisibility
        // is only called on a real change, and a null view is skipped.
        switch (this.kind) {
            case 9: {
                StickerSearchFragment search = (StickerSearchFragment) this.target;
                if (var1) {
                    View view = search.bottomTopButton;
                    if (view != null && view.getVisibility() != View.VISIBLE) {
                        search.bottomTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view = search.bottomTopButton;
                    if (view != null && view.getVisibility() != View.GONE) {
                        search.bottomTopButton.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                ObCShapeListActivityTab tabActivity = (ObCShapeListActivityTab) this.target;
                View loadingView = tabActivity.loadingView;
                if (loadingView != null) {
                    if (var1) {
                        if (loadingView.getVisibility() != View.VISIBLE) {
                            tabActivity.loadingView.setVisibility(View.VISIBLE);
                        }
                    } else if (loadingView.getVisibility() != View.GONE) {
                        tabActivity.loadingView.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResumed(){
        int kind = this.kind;
    }

    @Override
    public void onDetached(){
        int kind = this.kind;
    }

    @Override
    public void onActivated() {
        int kind = this.kind;
    }

    @Override
    public void onReset2() {
        int kind = this.kind;
    }

    @Override
    public void onIndexSelected(int var1){
        // Neither branch acts at once: each wraps the index in a PendingTask that carries this
        // listener and posts it to a view's message queue, so it runs after the work already
        // queued there. Kind 9 uses code 17 on searchedResultRecycler. The default uses code 22 on
        // shapeListView, and nothing is posted when that view is null.
        switch (this.kind) {
            case 9: {
                int pageIndex = StickerSearchFragment.initialPage;
                ((StickerSearchFragment) this.target).searchedResultRecycler.post(
                        new PendingTask(var1, 17, this));
                return;
            }
            default: {
                int tabIndex = ObCShapeListActivityTab.selectedTab;
                AppServiceConfig.getInstance();
                View shapeListView = ((ObCShapeListActivityTab) this.target).shapeListView;
                if (shapeListView != null) {
                    shapeListView.post(new PendingTask(var1, 22, this));
                }
                return;
            }
        }
    }

    @Override
    public void onItemClick(int position, String text) {
        // Only kind 10 acts, asking the gradient fragment's editor for picker 3 when the editor
        // exists. Kind 1 and every other kind return without doing anything.
        switch (this.kind) {
            case 1:
                break;
            case 10: {
                MenuEditorFragment editorFragment = ((TextBackgroundGradientFragment) this.target).editorFragment;
                if (editorFragment != null) {
                    editorFragment.onPickerSelected(3);
                }
                break;
            }
            default:
                return;
        }
    }


    private final void clearPending() {}

    private final void applyViewAction(int actionId, View targetView) {}

    private final void applyTextAction(int indexOrAction, String text) {}

    private final void setStartOffset(float value) {}

    private final void setEndOffset(float offset) {}

    private final void reset() {}

    private final void release() {}

    private final void refreshState() {}

    private final void dismissPanel() {}

    private final void hidePanel() {}

    private final void restoreState() {}

    private final void applyFlag(int flags, Boolean enabled) {}

    private final void prepareLayout() {}

    private final void bindView(int width, View value) {}

    private final void bindText(int pageItemViewHolder, String dateAndTime) {}

    private final void flushQueue() {}

    private final void updateView(int positionOrAction, View burmeseLayout) {}


    @Override
    public void refresh(){
        // Kind 23 reloads the GuestLoginFragment. Any other kind treats target as
        // FontSearchFragment and runs its tag search again with the trimmed text, for example "
        // serif " becomes "serif", passing 1 and true. The search is skipped when the tag view is
        // null.
        switch (this.kind) {
            case 23:
                ((GuestLoginFragment) this.target).reload();
                return;
            default:
                FontSearchFragment search = (FontSearchFragment) this.target;
                if (search.searchTagText != null) {
                    search.searchByTag(
                            search.searchTagText.getText().toString().trim(), 1, true);
                }
                return;
        }
    }

    @Override
    public void sendFeedback(String message) {
        // Both branches send an email with app info and the subject "FeedBack (<app name>)". Kind
        // 3 first checks that the dialog's activity is still alive and catches any failure. The
        // default SettingFragment branch has neither guard.
        switch (this.kind) {
            case 3:
                PurchaseSuccessDialogFragment owner = (PurchaseSuccessDialogFragment) this.target;
                try {
                    if (AppUtils.isContextAlive(owner.activity)) {
                        AppUtils.sendEmailWithAppInfo(owner.activity, "FeedBack (" + owner.activity.getString(R.string.app_name) + ")", message);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) this.target;
                AppUtils.sendEmailWithAppInfo(settingFragment.activity, "FeedBack (" + settingFragment.getString(R.string.app_name) + ")", message);
                return;
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        // which follows DialogInterface button constants: -1 is the positive button and -2 the
        // negative. Kind 6 acts only on positive. It signs out of Google Drive when the network is
        // up, and otherwise shows a snackbar anchored to the back button. The default serves
        // PhotoPickerActivity.
        switch (this.kind) {
            case 6:
                if (which == -1) {
                    String str = MM_ShareImgActivity.TAG;
                    MM_ShareImgActivity activity = (MM_ShareImgActivity) this.target;
                    if (GoogleDriveAuthManager.isNetworkAvailable(activity)) {
                        activity.showProgress(activity.getString(R.string.please_wait));
                        GoogleDriveAuthManager authManager = GoogleDriveAuthManager.getInstance();
                        activity.getClass().toString();
                        // The activity is set as the auth manager's listener before signOut
                        // starts, and the progress dialog is shown before both.
                        authManager.listener = activity;
                        GoogleDriveAuthManager.getInstance().signOut(activity);
                    } else {
                        try {
                            if (activity.backButton != null) {
                                AppUtils.showAnchoredSnackbar(activity, activity.backButton, activity.anchorLayout, activity.getString(R.string.no_internet_connection));
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
                return;
            default:
                if (which == -2) {
                    if (dialog != null) dialog.cancel();
                } else if (which == -1) {
                    // The positive button closes the dialog, then opens this app's details page in
                    // system settings. The page is started for a result with request code 123, so
                    // the activity's result handler sees the return.
                    if (dialog != null) dialog.cancel();
                    int defaultIndex = PhotoPickerActivity.DEFAULT_INDEX;
                    PhotoPickerActivity activity = (PhotoPickerActivity) this.target;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Uri.fromParts("package", name, null) builds a "package:<name>" URI, which
                    // tells the settings action which app to show.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 123);
                }
                return;
        }
    }

    @Override
    public void onFinished(){
        // Forwards the finish event to the offer fragment's dismissListener, if one is set.
        OfferDismissCallback callback = ((YearlyOfferFragment) this.target).dismissListener;
        if (callback != null) callback.onResult2();
    }

    @Override
    public void runInBackground() {
        // Rewrites the selected font family's stored file paths and merges that family into the
        // saved font list JSON. The method needs a selected family and a non-empty
        // selectedFontList, and returns early otherwise. It ends by saving the JSON, but only when
        // the stored list parses and holds at least one family.
        GuestLoginFragment controller = (GuestLoginFragment) this.target;
        if (controller.selectedFontFamily == null) return;
        ArrayList fonts = controller.selectedFontList;
        if (fonts == null || fonts.size() <= 0) return;
        FontFamily fontFamily = controller.selectedFontFamily;
        int catalogId = fontFamily.getCatalogId();
        ArrayList<FontFile> existingFonts = new ArrayList<>();
        Iterator it = controller.selectedFontList.iterator();
        // Fonts with a null or empty URL are dropped. Every other font's URL is rebuilt from the
        // default folder, the catalog id and its file name. For example, folder "fonts", catalog
        // 12 and file "a.ttf" give "fonts/12/a.ttf", which is passed to AppState.getFileUrl. The
        // filtered list then replaces the family's own font list.
        while (it.hasNext()) {
            FontFile font = (FontFile) it.next();
            if (font.getFontUrl() != null && !font.getFontUrl().equals("")) {
                String fontFile = font.getFontFile();
                StringBuilder sb = new StringBuilder();
                sb.append(FontConfigManager.defaultFolder);
                sb.append("/");
                sb.append(catalogId);
                sb.append("/");
                sb.append(fontFile);
                font.setFontUrl(AppState.getFileUrl(sb.toString()));
                existingFonts.add(font);
            }
        }
        fontFamily.setFontList(existingFonts);
        String fontListJson = ActionDispatcher.getInstance().getFontListJson();
        FontResponse fontResponse = FontConfigManager.getInstance().getGson().fromJson(fontListJson, FontResponse.class);
        // Nothing is saved when the stored JSON is missing or any level of data or family list is
        // null.
        if (fontResponse == null ||
                fontResponse.getData() == null ||
                fontResponse.getData().getFontFamily() == null) {
            return;
        }
        if (UiUtils.countFontFamilies(fontResponse) > 0) {
            try {
                // This cleanup runs only when moveFiles has entries. For each moved URL it removes
                // at most one font, the first in the miscellaneous catalog with that URL. Only the
                // first miscellaneous catalog found is examined. A null font URL there throws at
                // equals. The catch then skips the rest of the cleanup, but the merge and save
                // below still run.
                if (controller.moveFiles != null && controller.moveFiles.size() > 0) {
                    DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: moveFiles size :" + controller.moveFiles.size());
                    for (FontFamily jsonFontFamily : fontResponse.getData().getFontFamily()) {
                        // 17122018 is the catalog id of the miscellaneous fonts catalog
                        if (jsonFontFamily.getCatalogId().intValue() == 17122018) {
                            DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: Is Misc Found :" + true);
                            if (jsonFontFamily.getFontList() != null && jsonFontFamily.getFontList().size() > 0) {
                                Iterator<String> it2 = controller.moveFiles.iterator();
                                while (it2.hasNext()) {
                                    String str = it2.next();
                                    DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: moved url :" + str);
                                    int i = 0;
                                    while (true) {
                                        if (i < jsonFontFamily.getFontList().size()) {
                                            DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: Misc url :" + jsonFontFamily.getFontList().get(i).getFontUrl());
                                            if (jsonFontFamily.getFontList().get(i).getFontUrl().equals(str)) {
                                                jsonFontFamily.getFontList().remove(i);
                                                DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                                break;
                                            }
                                            i++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // Removes the first miscellaneous catalog only if its font list is now null or
                    // empty. A catalog that still has fonts is kept, and the loop stops at the
                    // first match either way.
                    int i = 0;
                    while (true) {
                        if (i < fontResponse.getData().getFontFamily().size()) {
                            if (fontResponse.getData().getFontFamily().get(i).getCatalogId().intValue() == 17122018) {
                                if (fontResponse.getData().getFontFamily().get(i).getFontList() != null && fontResponse.getData().getFontFamily().get(i).getFontList().size() != 0) {
                                    break;
                                }
                                fontResponse.getData().getFontFamily().remove(i);
                                DebugLog.log(GuestLoginFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Looks for a stored family with the same catalog id. On a match, the corrupted flag
            // is cleared on the selected family, its values are copied into the stored entry, and
            // the loop stops. With no match, the selected family is inserted at index 0. Adding
            // while the iterator is open causes no trouble here because the loop breaks before
            // next() is called again.
            Iterator<FontFamily> it3 = fontResponse.getData().getFontFamily().iterator();
            while (true) {
                if (!it3.hasNext()) {
                    fontResponse.getData().getFontFamily().add(0, controller.selectedFontFamily);
                    break;
                }
                FontFamily jsonFontFamily = it3.next();
                if (jsonFontFamily != null && jsonFontFamily.getCatalogId().equals(controller.selectedFontFamily.getCatalogId())) {
                    controller.selectedFontFamily.setCorruptedCatalog(false);
                    jsonFontFamily.setAllValues(controller.selectedFontFamily);
                    break;
                }
            }
            // The whole response, changed or not, is serialised with the shared Gson and written
            // back through ActionDispatcher.
            String fontList = FontConfigManager.getInstance().getGson().toJson(fontResponse);
            ActionDispatcher.getInstance().saveFontListJson(fontList);
        }
    }

    @Override
    public void onItemChecked(int position, Boolean checked){
        // Kind 1 opens the design options bottom sheet, and kind 10 opens a gradient picker. In
        // kind 1, taps within 500 ms of the previous one are ignored. For example, a tap at 10,300
        // ms after one at 10,000 ms does nothing, while one at 10,600 ms goes ahead and becomes
        // the new lastRefreshTime.
        switch (this.kind) {
            case 1:
                long elapsed = SystemClock.elapsedRealtime();
                MyDesignFragment daily = (MyDesignFragment) this.target;
                if (elapsed - daily.lastRefreshTime > 500L) {
                    daily.lastRefreshTime = SystemClock.elapsedRealtime();
                    // For a real position, a clone of that item becomes loadingState, and the
                    // marketing flag comes from its first template. Any failure, such as a
                    // position out of range or an empty page list, is printed. The sheet still
                    // opens with the previous loadingState.
                    if (position != -1) {
                        try {
                            if (daily.pendingItems != null && !daily.pendingItems.isEmpty()) {
                                daily.pendingCount = position;
                                if (daily.pendingItems.get(position) != null) {
                                    MultiPageJsonList jsonList = (MultiPageJsonList) daily.pendingItems.get(position);
                                    daily.loadingState = jsonList.clone();
                                    daily.isMarketingTemplate = ((MenuTemplate) daily.loadingState.getJsonListObjArrayList().get(0)).isMarketingTemplate();
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();

                        }
                    }
                    View inflate = daily.getLayoutInflater().inflate(R.layout.mm_bottom_sheet_my_design, null);
                    LinearLayoutCompat textChangeButton = inflate.findViewById(R.id.btnPrint);
                    LinearLayoutCompat scaleButton = inflate.findViewById(R.id.btnEmpty);
                    LinearLayoutCompat engravingButton2 = inflate.findViewById(R.id.btnShare);
                    LinearLayoutCompat engravingButton = inflate.findViewById(R.id.btnDelete);
                    LinearLayoutCompat csShapeButton2 = inflate.findViewById(R.id.btnDuplicate);
                    LinearLayoutCompat anglingButton = inflate.findViewById(R.id.btnPreview);
                    LinearLayoutCompat csShapeButton = inflate.findViewById(R.id.btnReEdit);
                    LinearLayoutCompat bendingButton = inflate.findViewById(R.id.btnGallery);
                    TextView galleryText = inflate.findViewById(R.id.txtGallery);
                    // Selecting the gallery label and setting marquee ellipsizing on a single line
                    // with repeat limit -1 makes long text scroll without end.
                    galleryText.setSelected(true);
                    galleryText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    galleryText.setSingleLine(true);
                    galleryText.setMarqueeRepeatLimit(-1);
                    galleryText.requestLayout();
                    daily.bottomSheet = new BottomSheetDialog(daily.baseActivity, R.style.BSDStyle);
                    daily.bottomSheet.setContentView(inflate);
                    DialogUtils.setupBottomSheet(daily.bottomSheet, inflate.findViewById(R.id.bottomSheet));
                    daily.bottomSheet.setOnShowListener(new DialogShowListener(daily,0));
                    FrameLayout layout = daily.bottomSheet.findViewById(R.id.design_bottom_sheet);
                    if (layout != null) {
                        layout.setBackgroundResource(R.drawable.bg_search_fragment_without_shadow);
                    }
                    // A one-element array hands SheetSlideListener a float it can change, while
                    // this scope keeps a reference to it.
                    float[] slideOffset = {0.0f};
                    BottomSheetBehavior bottomSheetBehavior = null;
                    if (layout != null) {
                        bottomSheetBehavior = BottomSheetBehavior.from(layout);
                    } else {
                        bottomSheetBehavior = null;
                    }
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.addBottomSheetCallback(new SheetSlideListener(daily,slideOffset,bottomSheetBehavior));
                    }

                    if (layout != null) {
                        // PeekHeightSetter is posted to the sheet container's queue, so it runs
                        // after the work already queued there, and a layout pass is requested.
                        // Both are skipped when the container view was not found.
                        layout.post(new PeekHeightSetter(layout,bottomSheetBehavior,0));
                        layout.requestLayout();
                    }

                    // The sheet is shown only while the activity is alive. Visibility and click
                    // listeners below are set either way.
                    if (AppUtils.isContextAlive(daily.activity)) {
                        daily.bottomSheet.show();
                    }
                    // Export type 1 leaves btnPrint and btnEmpty as inflated. Otherwise a single
                    // page shows btnPrint and makes btnEmpty INVISIBLE, so its space is kept.
                    // More pages hide both with GONE.
                    if (!(daily.loadingState == null || daily.loadingState.getExportType().intValue() == 1)) {
                        if (daily.loadingState.getJsonListObjArrayList() == null || daily.loadingState.getJsonListObjArrayList().size() <= 1) {
                            textChangeButton.setVisibility(View.VISIBLE);
                            scaleButton.setVisibility(View.INVISIBLE);
                        } else {
                            textChangeButton.setVisibility(View.GONE);
                            scaleButton.setVisibility(View.GONE);
                        }
                    }
                    // Both lists are cleared and rebuilt only when both exist. templateItems
                    // receives every page of loadingState. selectedItems receives each non-null
                    // page's sample image, or its saved file path when there is no sample image.
                    // Pages with neither are skipped.
                    ArrayList arrayList = daily.templateItems;
                    ArrayList arrayList2 = daily.selectedItems;
                    if (!(arrayList == null || arrayList2 == null)) {
                        arrayList.clear();
                        arrayList2.clear();
                        if (!(daily.loadingState == null || daily.loadingState.getJsonListObjArrayList() == null)) {
                            arrayList.addAll(daily.loadingState.getJsonListObjArrayList());
                        }


                        if (arrayList.size() > 0) {
                            arrayList2.clear();
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                MenuTemplate jsonListObj = (MenuTemplate) it.next();
                                if(jsonListObj!=null) {
                                    String imageSize = "";

                                    if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) {
                                        imageSize = jsonListObj.getSampleImg();
                                    } else if (jsonListObj.getSaveFilePath() != null && !jsonListObj.getSaveFilePath().isEmpty()) {
                                        imageSize = jsonListObj.getSaveFilePath();
                                    }

                                    if (!(imageSize == null || imageSize.isEmpty())) {
                                        arrayList2.add(imageSize);
                                    }
                                }

                            }
                        }
                    }

                    // Each action button gets its own ExportActionListener on the same fragment,
                    // told apart by the code passed with it.
                    csShapeButton.setOnClickListener(new ExportActionListener(daily, 4));
                    engravingButton.setOnClickListener(new ExportActionListener(daily, 5));
                    csShapeButton2.setOnClickListener(new ExportActionListener(daily, 6));
                    engravingButton2.setOnClickListener(new ExportActionListener(daily, 0));
                    bendingButton.setOnClickListener(new ExportActionListener(daily, 1));
                    textChangeButton.setOnClickListener(new ExportActionListener(daily, 2));
                    anglingButton.setOnClickListener(new ExportActionListener(daily, 3));

                }

                return;
            case 10:
                // When isPurchaseAdFree is false, the editor fragment's gradient picker opens if
                // the editor exists. When it is true, an AlertDialogView gradient picker opens,
                // seeded from AppState.selectedGradient and reporting to a ListenerDispatcher.
                if (!AppSettings.getInstance().isPurchaseAdFree()) {
                    MenuEditorFragment editorFragment2 = ((TextBackgroundGradientFragment) this.target).editorFragment;
                    if (editorFragment2 != null) {
                        editorFragment2.openGradientPicker();
                    }
                } else {
                    TextBackgroundGradientFragment gradientFragment = (TextBackgroundGradientFragment) this.target;
                    AlertDialogView alert = AlertDialogView.create(gradientFragment.baseActivity, gradientFragment.baseActivity, AlertDialogView.GRADIENT_PICKER);
                    alert.listener = new ListenerDispatcher(gradientFragment,19);
                    alert.setCancelable(false);
                    // The dialog can't be cancelled by touch, so BackKeyDismissListener handles
                    // the back key.
                    alert.setOnKeyListener(new BackKeyDismissListener(alert,2));
                    GradientColor gradientColorInfo = AppState.selectedGradient;
                    // The stored gradient type is mapped onto the dialog's numbering: 0 becomes 1,
                    // 1 becomes 2 and 2 becomes 3. For example, a stored type 1 calls
                    // setGradientType(2). With no stored gradient the dialog gets type 1, and any
                    // other stored type leaves the type unset.
                    if (gradientColorInfo != null) {
                        alert.setColors(AppUtils.colorStringsToIntArray(gradientColorInfo.getColorList()));
                        int gradientType = AppState.selectedGradient.getGradientType();
                        if (gradientType != 0) {
                            if (gradientType != 1) {
                                if (gradientType == 2) {
                                    alert.setGradientType(3);
                                }
                            } else {
                                alert.setGradientType(2);
                            }
                        } else {
                            alert.setGradientType(1);
                        }
                    } else {
                        alert.setGradientType(1);
                    }
                    alert.setAlphaEnabled(false);
                    alert.show();
                }
                return;
            default:
                return;
        }

    }


    @Override
    public void refreshShapes(){
        int tabIndex = ObCShapeMainActivity.selectedTab;
        AppServiceConfig.getInstance();
    }

    /**
     * Stores the gradient in the static Preconditions2.selectedGradient, applies it as the shape
     * activity's background with code -11, refreshes the preview, and logs an analytics event.
     * replaceColor is not read.
     */
    public void applyGradient(ColorGradientColor gradient, int replaceColor) {
        Preconditions2.selectedGradient = gradient;
        ObCShapeMainActivity activity = (ObCShapeMainActivity) this.target;
        activity.applyBackground(null, -11, gradient);
        ObCShapeMainActivity.refreshPreview(activity);
        AssetReader.trackEvent("cropshape_menu_background_gradient");
    }

    /**
     * Applies the chosen index as the tab activity's background with code -11, then refreshes its
     * preview.
     */
    @Override
    public void onShapeSelected(int index, String stringSource){
        ObCShapeMainActivityTab tabActivity = (ObCShapeMainActivityTab) this.target;
        tabActivity.applyBackground(null, -11, index);
        ObCShapeMainActivityTab.refreshPreview(tabActivity);
    }

    /**
     * Only logs: first any consent form error with its code and message, then whether the consent
     * information now allows ad requests. The ConsentManager is obtained from the AdManager
     * target's context.
     */
    public void onConsentComplete(FormError consentError) {
        if (null != consentError) {
            PriceFormatter.log("r80", " ** consentGatheringComplete: Getting Error  --> ");
            PriceFormatter.log("r80", consentError.getErrorCode() + ": " + consentError.getMessage());
        }

        ConsentManager consentManager = ConsentManager.getInstance(((AdManager) this.target).context);

        PriceFormatter.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            PriceFormatter.log("r80", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            PriceFormatter.log("r80", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kind 8 pads the sticker catalog's list and margins its empty, error and bottomTopImage
        // views by a bottom inset. The stored bottomInset only grows, because it is the larger of
        // the old and new values. For example, 48 followed by an inset of 0 stays 48. Every kind
        // returns the insets unchanged, so child views still receive them.
        switch (this.kind) {
            case 8: {
                int bottomSpace = Math.max(insets.getInsets(130).bottom, 0);
                StickerCatalogFragment stickers = (StickerCatalogFragment) this.target;
                stickers.bottomInset = Math.max(bottomSpace, stickers.bottomInset);
                if (stickers.recyclerView != null) {
                    stickers.recyclerView.setPadding(
                            stickers.recyclerView.getPaddingLeft(),
                            stickers.recyclerView.getPaddingTop(),
                            stickers.recyclerView.getPaddingRight(),
                            stickers.bottomInset);
                }
                if (stickers.emptyView != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                            stickers.emptyView.getLayoutParams();
                    lp.bottomMargin = stickers.bottomInset;
                    stickers.emptyView.setLayoutParams(lp);
                }
                if (stickers.errorView != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                            stickers.errorView.getLayoutParams();
                    lp.bottomMargin = stickers.bottomInset;
                    stickers.errorView.setLayoutParams(lp);
                }
                if (stickers.bottomTopImage != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                            stickers.bottomTopImage.getLayoutParams();
                    lp.bottomMargin = stickers.bottomInset;
                    stickers.bottomTopImage.setLayoutParams(lp);
                }
                return insets;
            }
            default: {
                return insets;
            }
        }
    }

    @Override
    public void removeCurrentItem(int which, Object payload) {
        // Acts only for which == -1. The selected colour is removed only if the list still holds
        // at least minColorCount afterwards. For example, with a minimum of 2, three colours allow
        // a removal and two do not. The matching child view is removed with it, so list and
        // container stay index-aligned.
        if (which == -1) {
            AlertDialogView dialog = (AlertDialogView) this.target;
            int index = dialog.colorItems.indexOf(dialog.selectedItem);
            if (index < dialog.colorItems.size()
                    && index < dialog.colorContainer.getChildCount()
                    && dialog.colorItems.size() - 1 >= dialog.minColorCount) {
                dialog.colorItems.remove(index);
                dialog.colorContainer.removeViewAt(index);
                // The selection moves to the previous colour, or to the first when index 0 was
                // removed. For example, removing index 2 selects index 1.
                int newIndex = (index - 1 < 0) ? 0 : index - 1;
                dialog.selectedItem = dialog.colorItems.get(newIndex);
                dialog.updateSelection();
                dialog.refreshColors();
            }
        }
    }

    @Override
    public void onItemClick(int position, Object payload) {
        // Kind 1 opens a tapped multi-page design. Kind 10 applies a gradient through the editor.
        // The default handles a text effect template.
        switch (this.kind) {
            case 1: {
                MyDesignFragment daily = (MyDesignFragment) this.target;
                if (payload != null) {
                    try {
                        if (payload instanceof MultiPageJsonList) {
                            payload.toString();
                            MultiPageJsonList jsonList = (MultiPageJsonList) payload;
                            // The tapped list itself becomes loadingState, not a clone as in
                            // onItemChecked, and the card click goes to whichever of the two home
                            // activity types is hosting the fragment.
                            daily.loadingState = jsonList;
                            daily.isMarketingTemplate = ((MenuTemplate) jsonList.getJsonListObjArrayList().get(0)).isMarketingTemplate();
                            if (AppUtils.isContextAlive(daily.activity)) {
                                Activity act = daily.activity;
                                if (act instanceof MM_HomeCardMainActivity) {
                                    ((MM_HomeCardMainActivity) act).handleCardClick();
                                } else if (act instanceof MM_HomeCardMainActivityTab) {
                                    ((MM_HomeCardMainActivityTab) act).handleCardClick();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 10: {
                MenuEditorFragment editorFragment = ((TextBackgroundGradientFragment) this.target).editorFragment;
                if (editorFragment != null) {
                    // The payload is cast to GradientColor outside any try, so a payload of
                    // another type throws ClassCastException here.
                    editorFragment.applyStickerOption(-1, (GradientColor) payload, 2);
                }
                return;
            }
            default: {
                MenuTemplate item;
                int isFree;
                try {
                    // Anything but a MenuTemplate is ignored.
                    if (payload == null || !(payload instanceof MenuTemplate)) {
                        return;
                    }
                    payload.toString();
                    item = (MenuTemplate) payload;
                    isFree = item.getIsFree();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                TextEffectListFragment frag = (TextEffectListFragment) this.target;
                try {
                    // A locked template, isFree == 0, shows the startup paywall tagged "texttheme"
                    // unless the user has bought ad-free. In that case the template is not stored.
                    // Otherwise the template is stored, and its text JSON is requested only when
                    // it has a JSON id.
                    if (isFree == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                        androidx.fragment.app.FragmentActivity act = frag.getActivity();
                        if (AppUtils.isContextAlive(act)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "texttheme");
                            PaywallManager.getInstance().showStartupPaywall(act, bundle);
                        }
                        return;
                    }
                    frag.textJsonResponse = item;
                    if (item.getJsonId() != null) {
                        TextEffectListFragment.requestTextJson(frag, frag.textJsonResponse.getJsonId());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
