package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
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
import com.menu.maker.ui.MenuMakerApplication;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener,
        EditorCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {

    /**
     * This list is indexed by selectedPageIndex and is bounds-checked together with
     * pageAdapter.items.
     */
    public final ArrayList<MenuTemplate> pageIds = new ArrayList<>();

    public BottomSheetDialog bottomSheet;
    public TextView pngLabel, jpgLabel, pdfLabel, qrCodeLabel;
    public TextView countLabel, titleText, formatDiscLabel;
    public TextView titleLabel, subtitleLabel, priceLabel;
    public TextView dimOriginalLabel, dimHdLabel, dimensionLabel;
    public TextView fontLabel, styleLabel, alignLabel, zoomLabel;

    public CardView card1, card2, card3;

    public LinearLayout copyLayout;
    public LinearLayout alignLayout;
    public LinearLayout decaLayout, qualityTextLayout, dimensionLayout;
    public LinearLayout nonaryLayout, deleteLayout;
    public LinearLayout qrCodeTypeLayout, layerLayout, lineLayout, pdfTypeLayout;
    public LinearLayout lockLayout, flipLayout;

    public RelativeLayout toolbarRelativeThree;

    public ImageView alphaIcon, pngIcon, pdfIcon, qrIcon;
    public ImageView previewImageView;

    public View divider1, divider2;

    public SwitchCompat formatSwitch;
    public ImageView maskIcon;
    public ImageView cropIcon;
    public ImageView textureIcon;
    public Activity activity;
    /**
     * These defaults apply only until the export sheet reads the saved preferences.
     */
    public int qualityChoice = 2;
    public int qualityIndex = 80;
    public int dimensionChoice = 2;
    public int pageLabel = 2;

    /**
     * Both start at -1, meaning no page is known or selected yet.
     */
    public int lastPageId = -1;
    public int selectedPageIndex = -1;

    public LinearLayoutCompat optionRowTwelve;
    public RelativeLayout toolbarRelativeTwo;
    public PageAdapterHolder pageAdapter;

    public MultiPageJsonList currentRecord;
    public QrCodeJson qrCodeJson;
    public DesignRepository jsonStore;

    public boolean isAdShowing;
    public Handler handler2;
    public TaskRunnable2 adTask;

    public PurchaseAnalytics dbHelper;
    public AppSettingsHolder menuDatabase;

    public final void showExportSheet2() {
        // Nothing is inflated or shown unless the activity is still alive, so every view field
        // below keeps its old value in that case.
        if (AppUtils.isContextAlive(activity)) {
            View contentView = activity.getLayoutInflater().inflate(R.layout.mm_fragment_bottom_sheet_export_screen_marketing, null);
            divider1 = contentView.findViewById(R.id.tripMed);
            divider2 = contentView.findViewById(R.id.tripHigh);
            qrCodeTypeLayout = (LinearLayout) contentView.findViewById(R.id.typeQrCode);
            layerLayout = (LinearLayout) contentView.findViewById(R.id.typeJpeg);
            alphaIcon = (ImageView) contentView.findViewById(R.id.imgJpeg);
            pngIcon = (ImageView) contentView.findViewById(R.id.imgPng);
            pdfIcon = (ImageView) contentView.findViewById(R.id.imgPdf);
            qrIcon = (ImageView) contentView.findViewById(R.id.imgQr);
            formatDiscLabel = (TextView) contentView.findViewById(R.id.txtFormatDisc);
            pngLabel = (TextView) contentView.findViewById(R.id.txtPng);
            jpgLabel = (TextView) contentView.findViewById(R.id.txtJpg);
            pdfLabel = (TextView) contentView.findViewById(R.id.txtPdf);
            qrCodeLabel = (TextView) contentView.findViewById(R.id.txtQrCode);
            copyLayout = (LinearLayout) contentView.findViewById(R.id.mainQrCodeView);
            lineLayout = (LinearLayout) contentView.findViewById(R.id.typePng);
            pdfTypeLayout = (LinearLayout) contentView.findViewById(R.id.typePdf);
            titleLabel = (TextView) contentView.findViewById(R.id.typeMed);
            subtitleLabel = (TextView) contentView.findViewById(R.id.typeHigh);
            priceLabel = (TextView) contentView.findViewById(R.id.typeBest);
            countLabel = (TextView) contentView.findViewById(R.id.typeSmallSize);
            titleText = (TextView) contentView.findViewById(R.id.typeHighQuality);
            dimOriginalLabel = (TextView) contentView.findViewById(R.id.typeDimOriginal);
            dimHdLabel = (TextView) contentView.findViewById(R.id.typeDimHD);
            dimensionLabel = (TextView) contentView.findViewById(R.id.dimension);
            textureIcon = (ImageView) contentView.findViewById(R.id.imgProHighQuality);
            alignLayout = (LinearLayout) contentView.findViewById(R.id.jpegQualityType);
            qualityTextLayout = (LinearLayout) contentView.findViewById(R.id.qualityText);
            nonaryLayout = (LinearLayout) contentView.findViewById(R.id.pdfQualityType);
            decaLayout = (LinearLayout) contentView.findViewById(R.id.qualityPercentage);
            dimensionLayout = (LinearLayout) contentView.findViewById(R.id.dimensionType);
            card1 = (CardView) contentView.findViewById(R.id.laySaveProIcon);
            card2 = (CardView) contentView.findViewById(R.id.lay_format);
            maskIcon = (ImageView) contentView.findViewById(R.id.pdfProTag);
            cropIcon = (ImageView) contentView.findViewById(R.id.qrProTag);
            card3 = (CardView) contentView.findViewById(R.id.layQrProContinueIcon);
            formatSwitch = (SwitchCompat) contentView.findViewById(R.id.setAsDefault);
            fontLabel = (TextView) contentView.findViewById(R.id.txtv_set_as_default);
            styleLabel = (TextView) contentView.findViewById(R.id.txtTapToNeedQRMenu);
            alignLabel = (TextView) contentView.findViewById(R.id.txtTapToNeedMenuMaker);
            deleteLayout = (LinearLayout) contentView.findViewById(R.id.linImgMenuMakerInfo);
            zoomLabel = (TextView) contentView.findViewById(R.id.txtTapToMenuMaker);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.btnMenuMakerInfo);
            ImageView imageView2 = (ImageView) contentView.findViewById(R.id.btnMenuMakerInfo1);
            flipLayout = (LinearLayout) contentView.findViewById(R.id.laySavePreview);
            lockLayout = (LinearLayout) contentView.findViewById(R.id.layQrCode);
            RelativeLayout btnSave = (RelativeLayout) contentView.findViewById(R.id.btnSave);
            LinearLayout btnQrCodeContinue = (LinearLayout) contentView.findViewById(R.id.btnQrCodeContinue);
            ImageView imageView3 = (ImageView) contentView.findViewById(R.id.btnClose);
            // A color of 0 is fully transparent. INVISIBLE keeps the pro tags' layout space, while
            // the cards below use GONE and give their space up.
            CardView cardView = this.card2;
            if (cardView != null) {
                cardView.setBackgroundColor(0);
            }
            ImageView imageView4 = this.maskIcon;
            if (imageView4 != null) {
                imageView4.setBackgroundColor(0);
                this.maskIcon.setVisibility(View.INVISIBLE);
            }
            ImageView imageView5 = this.cropIcon;
            if (imageView5 != null) {
                imageView5.setBackgroundColor(0);
                this.cropIcon.setVisibility(View.INVISIBLE);
            }
            AppSettings.getInstance().isProUser();
            AppSettings.getInstance().hasProAccess();
            if (this.card3 != null) {
                this.card3.setBackgroundColor(0);
                this.card3.setVisibility(View.GONE);
            }

            if (this.card1 != null) {
                this.card1.setBackgroundColor(0);
                this.card1.setVisibility(View.GONE);
            }

            if (this.flipLayout != null) {
                this.flipLayout.setVisibility(View.VISIBLE);
            }

            if (this.lockLayout != null) {
                this.lockLayout.setVisibility(View.GONE);
            }

            // A value of -1 means no page is selected. The index must be inside both
            // pageAdapter.items and pageIds, otherwise get() would throw. When it is out of range,
            // the dimension labels keep their layout text.
            if (this.selectedPageIndex != -1 && this.pageAdapter != null && this.selectedPageIndex < this.pageAdapter.items.size() && this.pageIds != null && this.pageIds.size() > 0 && this.selectedPageIndex < this.pageIds.size()) {
                MenuTemplate menuTemplate = this.pageIds.get(this.selectedPageIndex);
                if (menuTemplate != null) {
                    // The original label uses 1x the page size and the HD label uses 2x. For a 600
                    // x 800 page they show 600 X 800 and 1200 X 1600. The int cast truncates, so a
                    // width of 600.7 shows 600 and its 2x of 1201.4 shows 1201.
                    final String parsed = ViewHelpers.buildString(new StringBuilder("(").append((int) (menuTemplate.getWidth() * 1.0f)).append(" X "), (int) (menuTemplate.getHeight() * 1.0f), " px)");
                    final String parsed2 = ViewHelpers.buildString(new StringBuilder("(").append((int) (menuTemplate.getWidth() * 2.0f)).append(" X "), (int) (menuTemplate.getHeight() * 2.0f), " px)");
                    // Both labels are set together or not at all, so they never show sizes from
                    // different pages.
                    if (!parsed.isEmpty() && !parsed2.isEmpty()) {
                        this.dimOriginalLabel.setText(parsed);
                        this.dimHdLabel.setText(parsed2);
                    }
                }
            }

            if (imageView2 != null) {
                imageView2.setOnClickListener(new ActionClickListener(this, 0));
            }
            if (imageView != null) {
                imageView.setOnClickListener(new ActionClickListener(this, 1));
            }
            TextView txtQrCode = this.qrCodeLabel;
            if (txtQrCode != null) {
                MultiPageJsonList record = this.currentRecord;
                // Only a non-null record with a null or empty QR id shows the create text. A null
                // record falls through to the update text.
                if (record != null && (record.getQrId() == null || this.currentRecord.getQrId().isEmpty())) {
                    this.qrCodeLabel.setText(getString(R.string.qr_code));
                } else {
                    this.qrCodeLabel.setText(getString(R.string.qr_update_code));
                }
            }

            SharedPreferences sharedPreferences2 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.qualityChoice = sharedPreferences2.getInt("selected_format", 2);
            SharedPreferences sharedPreferences3 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.qualityIndex = sharedPreferences3.getInt("selected_quality", 2);
            SharedPreferences sharedPreferences4 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.pageLabel = sharedPreferences4.getInt("selected_quality", 2);
            SharedPreferences sharedPreferences5 = (SharedPreferences) AppSettings.getInstance().preferences;
            this.dimensionChoice = sharedPreferences5.getInt("selected_dimension", 1);
            // A record that already has a QR id overrides the saved format with choice 4. This
            // must stay after the preference reads and before updateExportUi, or the saved value
            // would win.
            if (this.currentRecord != null && this.currentRecord.getQrId() != null && !this.currentRecord.getQrId().isEmpty()) {
                this.qualityChoice = 4;
            }
            updateExportUi(this.qualityChoice);
            if (this.formatSwitch != null) {
                this.formatSwitch.setChecked(true);
            }
            // The dialog is built on baseActivity, while the content view was inflated from
            // activity.
            this.bottomSheet = new BottomSheetDialog(baseActivity, R.style.BSDStyle);
            this.bottomSheet.setContentView(contentView);

            View bottomSheetInternal = (View) contentView.findViewById(R.id.svContent);
            DialogUtils.setupScrollContent(this.bottomSheet, bottomSheetInternal);

            this.bottomSheet.setOnShowListener(new DialogShowListener2(this, 0));
            // The activity is checked again before show(), since showing a dialog on a finishing
            // activity fails.
            if (AppUtils.isContextAlive(activity)) {
                this.bottomSheet.show();
            }
            // Expand the sheet through the dialog's private "behavior" field.
            try {
                // getDeclaredField only searches the exact runtime class of the dialog, so any
                // subclass of BottomSheetDialog, or a library build without this field, throws
                // NoSuchFieldException. The sheet then stays in its default state instead of
                // opening expanded.
                Field behaviorField = this.bottomSheet.getClass().getDeclaredField("behavior");
                behaviorField.setAccessible(true);
                final BottomSheetBehavior behavior = (BottomSheetBehavior) behaviorField.get(this.bottomSheet);
                // This runs after show(), and it also runs when the activity check above skipped
                // show(). Setting the state first and then installing the callback hands the
                // callback a sheet that is already expanded.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setBottomSheetCallback(new BottomSheetExpander(behavior));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
            // Each action gets a distinct index from 0 to 20, so a new action needs an unused
            // index.
            imageView3.setOnClickListener(new ActionClickListener(this, 2));
            qrCodeTypeLayout.setOnClickListener(new ActionClickListener(this, 3));
            layerLayout.setOnClickListener(new ActionClickListener(this, 4));
            lineLayout.setOnClickListener(new ActionClickListener(this, 5));
            pdfTypeLayout.setOnClickListener(new ActionClickListener(this, 6));
            titleLabel.setOnClickListener(new ActionClickListener(this, 7));
            subtitleLabel.setOnClickListener(new ActionClickListener(this, 8));
            priceLabel.setOnClickListener(new ActionClickListener(this, 9));
            dimOriginalLabel.setOnClickListener(new ActionClickListener(this, 10));
            dimHdLabel.setOnClickListener(new ActionClickListener(this, 11));
            countLabel.setOnClickListener(new ActionClickListener(this, 12));
            titleText.setOnClickListener(new ActionClickListener(this, 13));
            btnSave.setOnClickListener(new ActionClickListener(this, 14));
            // The flag is never reset here. Only the first call posts adTask after 500 ms and
            // attaches the QR continue listener, and later calls skip both.
            if (!this.isAdShowing) {
                this.isAdShowing = true;
                if (this.handler2 != null && this.adTask != null) {
                    this.handler2.postDelayed(this.adTask, 500);
                }
                btnQrCodeContinue.setOnClickListener(new ActionClickListener(this, 15));
            }
            if (this.formatSwitch != null) {
                this.formatSwitch.setOnClickListener(new ActionClickListener(this, 16));
            }
            if (this.fontLabel != null) {
                this.fontLabel.setOnClickListener(new ActionClickListener(this, 17));
            }
            if (this.styleLabel != null) {
                this.styleLabel.setOnClickListener(new ActionClickListener(this, 18));
            }
            if (this.zoomLabel != null) {
                this.zoomLabel.setOnClickListener(new ActionClickListener(this, 19));
            }
            if (this.alignLabel != null) {
                this.alignLabel.setOnClickListener(new ActionClickListener(this, 20));
            }
        }
    }

    /**
     * The string is passed as a background image, and only when an editor fragment is current.
     */
    public final void applyText(String str) {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyBackgroundImage(str);
        }
    }

    /**
     * Any Throwable from opening the picker is caught and printed so it cannot crash the fragment.
     */
    public final void showFeedback() {
        try {
            FragmentActivity activity2 = getActivity();
            if (AppUtils.isActivityAlive(activity2)) {
                DialogManager.getInstance().showPicker(activity2, this, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Values 1 to 10 pick a scale type. Value 1 uses the platform CENTER_CROP with adjusted
     * bounds, and 2 to 10 use the custom scalable types. Any other value leaves the view unchanged
     * but is still stored and saved.
     */
    public final void applyImageScaleType(int i) {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            // The scale is recorded in AppState before the null check, so it is kept even when
            // there is no image view.
            AppState.backgroundImageScale = i;

            if (ry.scalableImageView != null) {
                switch (i) {
                    case 1: {
                        ry.scalableImageView.setAdjustViewBounds(true);
                        ry.scalableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 2: {
                        ry.scalableImageView.setScalableType(ImageScaleType.CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 3: {
                        ry.scalableImageView.setScalableType(ImageScaleType.CENTER_TOP_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 4: {
                        ry.scalableImageView.setScalableType(ImageScaleType.CENTER_BOTTOM_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 5: {
                        ry.scalableImageView.setScalableType(ImageScaleType.LEFT_CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 6: {
                        ry.scalableImageView.setScalableType(ImageScaleType.RIGHT_CENTER_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 7: {
                        ry.scalableImageView.setScalableType(ImageScaleType.LEFT_TOP_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 8: {
                        ry.scalableImageView.setScalableType(ImageScaleType.RIGHT_TOP_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 9: {
                        ry.scalableImageView.setScalableType(ImageScaleType.LEFT_BOTTOM_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                    case 10: {
                        ry.scalableImageView.setScalableType(ImageScaleType.RIGHT_BOTTOM_CROP);
                        ry.scalableImageView.requestLayout();
                    }
                    break;
                }

                // The snapshot is copied from AppState after the switch, so it includes the scale
                // just set. The color and gradient are set alongside the image path.
                ry.backgroundSettings.setBackgroundImage(ry.backgroundPath);
                ry.backgroundSettings.setBackgroundColor("");
                ry.backgroundSettings.setBackgroundBlur(AppState.backgroundBlur);
                ry.backgroundSettings.setBackgroundFilterName(AppState.backgroundFilterName);
                ry.backgroundSettings.setBackgroundFilterIntensity(AppState.backgroundFilterIntensity);
                ry.backgroundSettings.setBackgroundBlendName(AppState.backgroundBlendName);
                ry.backgroundSettings.setBackgroundBlendOpacity(AppState.backgroundBlendOpacity);
                ry.backgroundSettings.setBackgroundImageScale(AppState.backgroundImageScale);
                ry.backgroundSettings.setBackgroundTexture(AppState.backgroundTexture);
                ry.backgroundSettings.setBackgroundTextureType(AppState.backgroundTextureType);
                ry.backgroundSettings.setBackgroundCustomFilterIntensity(AppState.backgroundCustomFilterIntensity);
                ry.backgroundSettings.setBackgroundCustomFilterId(AppState.backgroundCustomFilterId);
                ry.backgroundSettings.setObGradientColor(null);
                ry.backgroundSettings.toString();

                ry.applyChange(12, null);
                // The delayed refresh runs on the editor's handler 150 ms later, after the layout
                // requested above.
                ry.getHandler().postDelayed(new RefreshTask(ry, 17), 150);
            }
        }
    }

    /**
     * The tag is visible only when show is true and the user is not pro. A pro user never sees it.
     */
    public final void updateProTagVisibility(boolean show) {
        if (textureIcon != null) {
            boolean isPro = AppSettings.getInstance().isProUser();
            if (isPro || !show) {
                textureIcon.setVisibility(View.GONE);
            } else {
                textureIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void OnQRCodeCreate(String url, Bitmap bitmap, QrCodeJson qrCodeJson) {
        // Whitespace is stripped from the name, so "Menu Maker" becomes "MenuMaker". The URL
        // becomes part of the file name of the PNG saved under ROOT_FOLDER.
        String name = "Menu Maker".replaceAll("\\s+", "");
        String fileNameWithOutExt = CrashReporter.concat(name, "_QR_", url);
        new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        String largeImageThumb = FileUtils.saveBitmap(activity, bitmap, MenuMakerApplication.ROOT_FOLDER, fileNameWithOutExt, Bitmap.CompressFormat.PNG);
        // The saved path is resolved before it is handed on with the QR data.
        saveQrCode(FileUtils.resolvePath(largeImageThumb), url, qrCodeJson, false);
    }

    /**
     * Android's Y axis grows downward, so adding 1 moves the item one pixel down. The image view
     * takes priority, then the selected menu sticker, then the selected layer.
     */
    public final void nudgeDown() {
        if (hasEditorFragment()) {
            EditorFragment ry = (EditorFragment) getCurrentFragment();
            if (ry.customImageView != null) {
                // The border is reset and marked as changed even when the image position is locked
                // and did not move.
                if (!ry.frameStickerArea) {
                    if (!ry.customImageView.positionLocked) {
                        ry.customImageView.setY((float) (ry.customImageView.getY() + 1.0f));
                        ry.customImageView.invalidate();
                    }
                    ry.resetBorderView();
                    ry.borderView.positionChanged = true;
                } else if (!ry.frameLocked && ry.isAdded()) {
                    ry.notifyImageSelected(ry.getString(R.string.tool_tip_to_unlock_position));
                    ry.frameLocked = true;
                }
                // Once an image view exists, this returns in every case, so sticker and layer
                // moves never happen.
                return;
            }

            // A sticker moves only when it is both editable and selected. It is marked dirty
            // before it moves.
            if (ry.menuStickerView != null && ry.menuStickerView.stickerEditable && ry.menuStickerView.stickerSelected && ry.menuStickerView.getCurrentMenuStickerView() != null) {
                ry.menuStickerView.markDirty();
                MenuStickerItem currentMenuStickerView = ry.menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setY(currentMenuStickerView.getY() + 1.0f);
                    StickerOperationListener operationListener = currentMenuStickerView.listener;
                    if (operationListener != null) {
                        operationListener.setButtonsEnabled(true, true);
                    }
                }
                ry.menuStickerView.invalidate();

            } else {
                if (!ry.frameStickerArea && ry.selectedLayer != null) {
                    if (ry.selectedLayer.locked) {
                        if (!ry.frameLocked && ry.isAdded()) {
                            ry.notifyImageSelected(ry.getString(R.string.tool_tip_to_unlock_position));
                            ry.frameLocked = true;

                        }
                        return;
                    }
                    // A successful move clears the flag, so the next locked attempt shows the
                    // tooltip again.
                    ry.frameLocked = false;

                    // Drawable layers live in stickerView and all other layers in stickerView2.
                    if (ry.selectedLayer instanceof DrawableLayer) {
                        ry.stickerView.moveDown();
                    } else {
                        ry.stickerView2.moveDown();
                    }
                } else {
                    // This path also requires the fragment to be visible to the user and the host
                    // activity to be alive before it shows the tooltip.
                    if (!ry.frameLocked && ry.getUserVisibleHint() && AppUtils.isContextAlive(ry.hostActivity) && ry.isAdded()) {

                        ry.notifyImageSelected(ry.getString(R.string.tool_tip_to_unlock_position));
                        ry.frameLocked = true;

                    }
                }
            }
        }
    }

}
