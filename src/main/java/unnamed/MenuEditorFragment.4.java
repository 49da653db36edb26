package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Editor screen that routes color, gradient and text-stroke actions to the current EditorFragment
 * page and builds the export bottom sheet.
 */
public class MenuEditorFragment extends BaseFragment
        implements View.OnClickListener, EditorListener, StateListener,
        SelectionCallback, AdEventListener, View.OnTouchListener,
        AuthListener, QRCodeCallback, SignInListener {
    public LinearLayout
            qualityTextLayout,
            dimensionLayout,
            alignLayout,
            decaLayout,
            nonaryLayout,
            qrCodeTypeLayout,
            layerLayout,
            lineLayout,
            pdfTypeLayout,
            flipLayout,
            lockLayout,
            deleteLayout,
            copyLayout,
            flipLayoutTwo;
    public TextView titleText,
            titleLabel,
            subtitleLabel,
            formatDiscLabel,
            priceLabel,
            countLabel,
            dimOriginalLabel,
            dimHdLabel,
            colorLabel,
            pngLabel,
            qrCodeLabel,
            styleLabel,
            zoomLabel,
            alignLabel,
            fontLabel,
            pdfLabel,
            jpgLabel;
    public ImageView textureIcon,
            pngIcon,
            pdfIcon,
            qrIcon,
            cropIcon,
            cropImage,
            maskIcon,
            alphaIcon;
    public BottomSheetDialog bottomSheet;
    public String menuNote = "";
    public String menuCaption = "";
    /**
     * Holds one MenuTemplate per page, indexed by selectedPageIndex.
     */
    public final ArrayList pageIds = new ArrayList();
    public int qualityChoice = 2,
            qualityIndex = 80,
            dimensionChoice = 2,
            pageLabel = 2,
            exportedCount, reEditId2 = -1, lastPageId = -1, selectedPageIndex = -1;
    public boolean isFirstVisit = false;
    public AppSettings prefs;
    public Activity activity;
    public CardView card1, card2, card3;
    public SwitchCompat formatSwitch;
    public View divider1, divider2;
    public RelativeLayout toolbarRelativeTwo;
    public LinearLayoutCompat optionRowTen, optionRowEleven;
    public MultiPageJsonList currentRecord;
    public EditorPageAdapter pageAdapter;
    public boolean isBusy = false;
    public boolean isSaving = false;
    public boolean isPageVisible = true;

    /**
     * Handles the background color options: 1 is the color picker, 2 the canvas picker, and 3
     * clears the background to transparent.
     */
    public final void onOptionSelected(int mode) {
        // The cast below needs the current page to be an EditorFragment, so nothing happens
        // without one. Modes other than 1 to 3 do nothing.
        if (!hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        switch (mode) {
            case 1:
                // Ad-free users open the color dialog directly. Everyone else gets the paywall,
                // fed with an analytics bundle of whichever template fields are non-empty.
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    editor.removeColorPicker();
                    editor.showColorDialog(0);
                    return;
                }
                // Nothing is shown if the editor's host activity is no longer alive.
                if (!AppUtils.isContextAlive(editor.hostActivity)) {
                    return;
                }
                Bundle stickerEventData = CrashReporter.bundleOf("come_from", "color_picker");
                stickerEventData.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
                if (editor.categoryName != null && !editor.categoryName.isEmpty()) {
                    stickerEventData.putString("category_name", editor.categoryName);
                }
                if (editor.menuTitle != null && !editor.menuTitle.isEmpty()) {
                    stickerEventData.putString("template_id", editor.menuTitle);
                }
                if (editor.currentImagePath != null && !editor.currentImagePath.isEmpty()) {
                    stickerEventData.putString("template_name", editor.currentImagePath);
                }
                if (editor.colorHex != null && !editor.colorHex.isEmpty()) {
                    stickerEventData.putString("is_from", editor.colorHex);
                }
                if (editor.searchText2 != null && !editor.searchText2.isEmpty()) {
                    stickerEventData.putString("search_text", editor.searchText2);
                }
                if (editor.blendModeName != null && !editor.blendModeName.isEmpty()) {
                    stickerEventData.putString("template_type", editor.blendModeName);
                }
                if (editor.filterName != null && !editor.filterName.isEmpty()) {
                    stickerEventData.putString("name", editor.filterName);
                }
                if (editor.exportFormat != null && !editor.exportFormat.isEmpty()) {
                    stickerEventData.putString("ratio", editor.exportFormat);
                }
                if (editor.exportFileName != null && !editor.exportFileName.isEmpty()) {
                    stickerEventData.putString("is_cyo", editor.exportFileName);
                }
                // When exportFileName is null, empty or "1", this overwrites any "is_from" value
                // taken from colorHex with "create_tab". "is_pro" is sent only when exportFileName
                // is non-empty and not "1".
                if (editor.exportFileName != null && !editor.exportFileName.isEmpty() && !editor.exportFileName.equals("1")) {
                    stickerEventData.putString("is_pro", "" + editor.pendingStickerIndex);
                } else {
                    stickerEventData.putString("is_from", "create_tab");
                }
                FragmentActivity navActivity1 = editor.getActivity();
                // The paywall is launched from the editor's own activity, and only while that
                // activity is alive.
                if (AppUtils.isContextAlive(navActivity1)) {
                    PaywallManager.getInstance().showStartupPaywall(navActivity1, stickerEventData);
                }
                return;
            case 2:
                // Ad-free users go straight to openColorPicker(1). Others get the same paywall
                // flow as mode 1, tagged "canvas_picker".
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    editor.openColorPicker(1);
                    return;
                }
                if (!AppUtils.isContextAlive(editor.hostActivity)) {
                    return;
                }
                Bundle canvasEventData = CrashReporter.bundleOf("come_from", "canvas_picker");
                canvasEventData.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
                if (editor.categoryName != null && !editor.categoryName.isEmpty()) {
                    canvasEventData.putString("category_name", editor.categoryName);
                }
                if (editor.menuTitle != null && !editor.menuTitle.isEmpty()) {
                    canvasEventData.putString("template_id", editor.menuTitle);
                }
                if (editor.currentImagePath != null && !editor.currentImagePath.isEmpty()) {
                    canvasEventData.putString("template_name", editor.currentImagePath);
                }
                if (editor.colorHex != null && !editor.colorHex.isEmpty()) {
                    canvasEventData.putString("is_from", editor.colorHex);
                }
                if (editor.searchText2 != null && !editor.searchText2.isEmpty()) {
                    canvasEventData.putString("search_text", editor.searchText2);
                }
                if (editor.blendModeName != null && !editor.blendModeName.isEmpty()) {
                    canvasEventData.putString("template_type", editor.blendModeName);
                }
                if (editor.filterName != null && !editor.filterName.isEmpty()) {
                    canvasEventData.putString("name", editor.filterName);
                }
                if (editor.exportFormat != null && !editor.exportFormat.isEmpty()) {
                    canvasEventData.putString("ratio", editor.exportFormat);
                }
                if (editor.exportFileName != null && !editor.exportFileName.isEmpty()) {
                    canvasEventData.putString("is_cyo", editor.exportFileName);
                }
                // Same rule as the color-picker branch: "is_from" becomes "create_tab" unless
                // exportFileName is non-empty and not "1", and only then is "is_pro" added.
                if (editor.exportFileName != null && !editor.exportFileName.isEmpty() && !editor.exportFileName.equals("1")) {
                    canvasEventData.putString("is_pro", "" + editor.pendingStickerIndex);
                } else {
                    canvasEventData.putString("is_from", "create_tab");
                }
                FragmentActivity navActivity2 = editor.getActivity();
                if (AppUtils.isContextAlive(navActivity2)) {
                    PaywallManager.getInstance().showStartupPaywall(navActivity2, canvasEventData);
                }
                return;
            case 3:
                editor.removeColorPicker();
                // "#00000000" has alpha 0, so the background becomes fully transparent. The color
                // picker is removed first.
                editor.applyBackgroundColor(Color.parseColor("#00000000"));
                return;
        }
    }

    /**
     * Toggles the stroke flag on the selected text sticker and mirrors it into AppState. Any other
     * sticker type is ignored.
     */
    public final void setStickerFlag(boolean shadow) {
        if (!hasEditorFragment()) return;
        EditorFragment editor = (EditorFragment) getCurrentFragment();
        if (editor.stickerView2 != null) {
            Sticker currentSticker = editor.stickerView2.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                // This runs only when the flag actually changes, so repeating the same value
                // neither redraws nor records a change.
                if (textSticker.strokeEnabled != shadow) {
                    AppState.strokeEnabled = shadow;
                    if (shadow) {
                        // The stroke values copied into AppState come from editor.selectedSticker,
                        // not from currentSticker. Both are expected to be the same text sticker
                        // here.
                        AppState.strokeColor = ((TextSticker) editor.selectedSticker).strokeColor;
                        AppState.strokeWidth = (int) ((TextSticker) editor.selectedSticker).strokeWidth;
                        AppState.strokeOpacity = ((TextSticker) editor.selectedSticker).strokeOpacity;
                    }
                    textSticker.strokeEnabled = shadow;
                    // The view is redrawn before applyChange is called, so the change is recorded
                    // only after the sticker already shows the new flag.
                    editor.stickerView2.invalidate();
                    editor.applyChange(11, currentSticker);
                }
            }
        }
    }

    /**
     * Builds and shows the export bottom sheet, reloading the saved format, quality and dimension
     * choices each time it opens. Returns early when the activity is no longer alive.
     */
    public final void showExportSheet() {
        if (!AppUtils.isContextAlive(activity)) return;
        // Each call inflates a fresh layout and reassigns every view field below to it, so those
        // fields always point at the most recently inflated sheet.
        final View bottomSheetView = activity.getLayoutInflater()
                .inflate(R.layout.mm_fragment_bottom_sheet_export_screen, null);
        divider1 = bottomSheetView.findViewById(R.id.tripMed);
        divider2 = bottomSheetView.findViewById(R.id.tripHigh);
        qrCodeTypeLayout = bottomSheetView.findViewById(R.id.typeQrCode);
        layerLayout = bottomSheetView.findViewById(R.id.typeJpeg);
        alphaIcon = bottomSheetView.findViewById(R.id.imgJpeg);
        pngIcon = bottomSheetView.findViewById(R.id.imgPng);
        pdfIcon = bottomSheetView.findViewById(R.id.imgPdf);
        qrIcon = bottomSheetView.findViewById(R.id.imgQr);
        formatDiscLabel = bottomSheetView.findViewById(R.id.txtFormatDisc);
        pngLabel = bottomSheetView.findViewById(R.id.txtPng);
        jpgLabel = bottomSheetView.findViewById(R.id.txtJpg);
        pdfLabel = bottomSheetView.findViewById(R.id.txtPdf);
        qrCodeLabel = bottomSheetView.findViewById(R.id.txtQrCode);
        copyLayout = bottomSheetView.findViewById(R.id.mainQrCodeView);
        lineLayout = bottomSheetView.findViewById(R.id.typePng);
        pdfTypeLayout = bottomSheetView.findViewById(R.id.typePdf);
        titleLabel = bottomSheetView.findViewById(R.id.typeMed);
        subtitleLabel = bottomSheetView.findViewById(R.id.typeHigh);
        priceLabel = bottomSheetView.findViewById(R.id.typeBest);
        countLabel = bottomSheetView.findViewById(R.id.typeSmallSize);
        titleText = bottomSheetView.findViewById(R.id.typeHighQuality);
        dimOriginalLabel = bottomSheetView.findViewById(R.id.typeDimOriginal);
        dimHdLabel = bottomSheetView.findViewById(R.id.typeDimHD);
        colorLabel = bottomSheetView.findViewById(R.id.dimension);
        textureIcon = bottomSheetView.findViewById(R.id.imgProHighQuality);
        alignLayout = bottomSheetView.findViewById(R.id.jpegQualityType);
        qualityTextLayout = bottomSheetView.findViewById(R.id.qualityText);
        nonaryLayout = bottomSheetView.findViewById(R.id.pdfQualityType);
        decaLayout = bottomSheetView.findViewById(R.id.qualityPercentage);
        dimensionLayout = bottomSheetView.findViewById(R.id.dimensionType);
        card1 = bottomSheetView.findViewById(R.id.laySaveProIcon);
        card2 = bottomSheetView.findViewById(R.id.lay_format);
        card3 = bottomSheetView.findViewById(R.id.layQrProContinueIcon);
        formatSwitch = bottomSheetView.findViewById(R.id.setAsDefault);
        fontLabel = bottomSheetView.findViewById(R.id.txtv_set_as_default);
        styleLabel = bottomSheetView.findViewById(R.id.txtTapToNeedQRMenu);
        flipLayout = bottomSheetView.findViewById(R.id.laySavePreview);
        lockLayout = bottomSheetView.findViewById(R.id.layQrCode);
        alignLabel = bottomSheetView.findViewById(R.id.txtTapToNeedMenuMaker);
        deleteLayout = bottomSheetView.findViewById(R.id.linImgMenuMakerInfo);
        zoomLabel = bottomSheetView.findViewById(R.id.txtTapToMenuMaker);
        maskIcon = bottomSheetView.findViewById(R.id.pdfProTag);
        cropIcon = bottomSheetView.findViewById(R.id.qrProTag);
        final ImageView imgGif = bottomSheetView.findViewById(R.id.btnMenuMakerInfo);
        final ImageView imgGif1 = bottomSheetView.findViewById(R.id.btnMenuMakerInfo1);
        final RelativeLayout btnSave = bottomSheetView.findViewById(R.id.btnSave);
        final ImageView imgSuccessGif = bottomSheetView.findViewById(R.id.btnInfo);
        final LinearLayout qrCodeContinueBtn = bottomSheetView.findViewById(R.id.btnQrCodeContinue);
        final ImageView backBtn = bottomSheetView.findViewById(R.id.btnClose);

        if (card2 != null) card2.setBackgroundColor(0);
        // INVISIBLE rather than GONE keeps the tags' space in the layout, so the format row does
        // not shift.
        if (maskIcon != null) maskIcon.setVisibility(View.INVISIBLE);
        if (cropIcon != null) cropIcon.setVisibility(View.INVISIBLE);

        AppSettings.getInstance().isPurchaseAdFree();
        AppSettings.getInstance().isQrCodeOnetimeGenerated();
        if (card3 != null) {
            card3.setBackgroundColor(0);
            // The card starts hidden, and the branches below decide whether it is shown.
            card3.setVisibility(View.GONE);
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                card3.setVisibility(View.GONE);
            } else if (!AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                // The QR promo card shows only for users who are not ad-free, have not used the
                // one-time QR generation, and whose loaded record has no QR id yet. A null
                // currentRecord keeps it hidden.
                if (currentRecord != null && (currentRecord.getQrId() == null || currentRecord.getQrId().isEmpty())) {
                    card3.setVisibility(View.VISIBLE);
                } else {
                    card3.setVisibility(View.GONE);
                }
            } else {
                card3.setVisibility(View.GONE);
            }
        }
        if (card1 != null) {
            card1.setBackgroundColor(0);
            card1.setVisibility(View.GONE);
        }

        if (flipLayout != null) {
            flipLayout.setVisibility(View.VISIBLE);
        }
        if (lockLayout != null) {
            lockLayout.setVisibility(View.GONE);
        }
        if (deleteLayout != null) {
            deleteLayout.setVisibility(View.VISIBLE);
        }
        // The index must be valid for both the adapter's fragments and pageIds. Otherwise the
        // dimension labels keep their layout text.
        if (selectedPageIndex != -1 && pageAdapter != null && selectedPageIndex < pageAdapter.fragments.size()) {
            if (pageIds != null && pageIds.size() > 0 && selectedPageIndex < pageIds.size()) {
                MenuTemplate pageInfo = (MenuTemplate) pageIds.get(selectedPageIndex);
                if (pageInfo != null) {
                    int widthOri = (int) (pageInfo.getWidth() * 1.0f);
                    int heightOri = (int) (pageInfo.getHeight() * 1.0f);
                    String originalSize = "(" + widthOri + " X " + heightOri + " px)";
                    // HD is exactly twice the original size. For example, a 1080 x 1920 page shows
                    // "(1080 X 1920 px)" and "(2160 X 3840 px)".
                    int width2x = (int) (pageInfo.getWidth() * 2.0f);
                    int height2x = (int) (pageInfo.getHeight() * 2.0f);
                    String hdSize = "(" + width2x + " X " + height2x + " px)";
                    if (!originalSize.isEmpty() && !hdSize.isEmpty()) {
                        dimOriginalLabel.setText(originalSize);
                        dimHdLabel.setText(hdSize);
                    }
                }
            }
        }
        if (qrCodeLabel != null) {
            // A null currentRecord falls through to the "update" text, whereas the promo card
            // above treats a null record as hidden.
            if (currentRecord != null && (currentRecord.getQrId() == null || currentRecord.getQrId().isEmpty())) {
                qrCodeLabel.setText(getString(R.string.qr_code));
            } else {
                qrCodeLabel.setText(getString(R.string.qr_update_code));
            }
        }
        qualityChoice = ((SharedPreferences) AppSettings.getInstance()
                .sharedPrefs).getInt("selected_format", 2);
        qualityIndex = ((SharedPreferences) AppSettings.getInstance()
                .sharedPrefs).getInt("selected_quality", 2);
        // This reads the same "selected_quality" key as qualityIndex, so both fields start from
        // the same stored value, or 2 when nothing has been saved.
        pageLabel = ((SharedPreferences) AppSettings.getInstance()
                .sharedPrefs).getInt("selected_quality", 2);
        dimensionChoice = ((SharedPreferences) AppSettings.getInstance()
                .sharedPrefs).getInt("selected_dimension", 1);
        // A record that already has a QR id forces choice 4, overriding the saved
        // "selected_format" preference.
        if (currentRecord != null && currentRecord.getQrId() != null && !currentRecord.getQrId().isEmpty()) {
            qualityChoice = 4;
        }
        // The stored choice must be loaded, and possibly forced to 4, before the UI is built from
        // it.
        updateExportUi(qualityChoice);
        if (formatSwitch != null) formatSwitch.setChecked(true);
        if (AppUtils.isContextAlive(activity)) {
            // A sheet that is already showing is not replaced. The view inflated on this call is
            // then never attached, but the fields above have already been rebound to it.
            if (bottomSheet == null || !bottomSheet.isShowing()) {
                bottomSheet = new BottomSheetDialog(context, R.style.BSDStyle);
                bottomSheet.setContentView(bottomSheetView);
                DialogUtils.setupSheetContent(bottomSheet, bottomSheetView.findViewById(R.id.svContent));
                bottomSheet.setOnShowListener(new DialogShowListener2(this, 1));
                bottomSheet.show();
            }
        }
        // Expand the sheet through the dialog's private "behavior" field
        try {
            // Every step in this block depends on the dialog's private field still being named
            // "behavior". If the library renames it, the NoSuchFieldException is only logged and
            // the sheet opens in its default state. The block also expects bottomSheet to be
            // non-null, which holds only after a sheet has been created at least once.
            Field f = bottomSheet.getClass().getDeclaredField("behavior");
            f.setAccessible(true);
            BottomSheetBehavior behavior = (BottomSheetBehavior) f.get(bottomSheet);
            int state = BottomSheetBehavior.STATE_EXPANDED;
            behavior.setState(state);
            behavior.setBottomSheetCallback(new BottomSheetExpandCallback(behavior));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        backBtn.setOnClickListener(new ItemClickListener(this, 21));
        qrCodeTypeLayout.setOnClickListener(new ItemClickListener(this, 22));
        layerLayout.setOnClickListener(new ItemClickListener(this, 23));
        lineLayout.setOnClickListener(new ItemClickListener(this, 24));
        pdfTypeLayout.setOnClickListener(new ItemClickListener(this, 25));
        titleLabel.setOnClickListener(new ItemClickListener(this, 26));
        subtitleLabel.setOnClickListener(new ItemClickListener(this, 27));
        priceLabel.setOnClickListener(new ItemClickListener(this, 28));
        dimOriginalLabel.setOnClickListener(new ItemClickListener(this, 29));
        dimHdLabel.setOnClickListener(new ItemClickListener2(this, 0));
        countLabel.setOnClickListener(new ItemClickListener2(this, 1));
        titleText.setOnClickListener(new ItemClickListener2(this, 2));
        btnSave.setOnClickListener(new ItemClickListener2(this, 3));
        qrCodeContinueBtn.setOnClickListener(new ItemClickListener2(this, 4));
        if (formatSwitch != null) {
            formatSwitch.setOnClickListener(new ItemClickListener2(this, 5));
        }
        if (fontLabel != null) {
            fontLabel.setOnClickListener(new ItemClickListener2(this, 6));
        }
        if (styleLabel != null) {
            styleLabel.setOnClickListener(new ItemClickListener2(this, 7));
        }
        if (zoomLabel != null) {
            zoomLabel.setOnClickListener(new ItemClickListener2(this, 8));
        }
        if (alignLabel != null) {
            alignLabel.setOnClickListener(new ItemClickListener2(this, 9));
        }
        if (imgSuccessGif != null) {
            imgSuccessGif.setOnClickListener(new ItemClickListener2(this, 10));
        }
        if (imgGif1 != null) {
            imgGif1.setOnClickListener(new ItemClickListener2(this, 11));
        }
        if (imgGif != null) {
            imgGif.setOnClickListener(new ItemClickListener2(this, 12));
        }
    }

    /**
     * Applies the gradient to the current editor page, or does nothing when the current page is
     * not an editor.
     */
    public final void onMenuEvent(GradientInfo gradient) {
        if (hasEditorFragment()) {
            EditorFragment designFragment =
                    (EditorFragment) getCurrentFragment();
            designFragment.applyGradientBackground(gradient);
        }
    }

    /**
     * Sets the stroke opacity on the selected text sticker and stores it in AppState. Does nothing
     * when no editor page exists or the selection is not a TextSticker.
     */
    public final void setStickerOpacity(int opacity) {
        if (hasEditorFragment()) {
            EditorFragment pageFragment =
                    (EditorFragment) getCurrentFragment();
            if (pageFragment.stickerView2 != null) {
                Sticker selected = pageFragment.stickerView2.getCurrentSticker();
                if (selected instanceof TextSticker) {
                    AppState.strokeOpacity = opacity;
                    TextSticker textSticker = (TextSticker) selected;
                    textSticker.strokeOpacity = opacity;
                    // The layout is rebuilt before invalidate, so the redraw picks up the new
                    // opacity.
                    textSticker.buildLayout();
                    pageFragment.stickerView2.invalidate();
                }
            }
        }
    }

}
