package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener,
        SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {
    /**
     * Static, so the value is shared by every instance of this editor.
     */
    public static float zoomScale;
    public static int selectedPageNumber = 1;
    public RecyclerView recyclerView;
    public TextView spaceTextView;
    public FragmentListAdapter viewPagerAdapter;
    public boolean isAdRequested;
    public LinearLayout layerLayout;
    public TextView picHdTextView;
    public TextView pageCountText;
    public LinearLayoutCompat llRowHeight;
    public TextView picNormalTextView;
    public ImageView previewImageView;
    public LinearLayoutCompat llRowCartoon;
    public TextView picPlainTextView;
    public ScrollingPagerIndicator pagerIndicator;
    public LinearLayoutCompat llRowPageBackground;
    public MenuHelper menuHelper;
    public ImageView nextImageView;
    public LinearLayoutCompat llRowDefaultDimensions;
    public ImageView prevImageView;
    public LinearLayoutCompat llRowCustomDimensions;
    public RelativeLayout rootLayout2;
    public LinearLayoutCompat llRowJPG;
    public RelativeLayout toolbarRelativeTwo;
    public LinearLayoutCompat llRowPNG;
    public RelativeLayout toolbarRelativeOne;
    public LinearLayoutCompat llRowPDF;
    public Activity activity;
    public LinearLayoutCompat llRowResolution;
    public LinearLayoutCompat llRowHD;
    public AppSettings appPrefs;
    public LinearLayoutCompat llRowPlain;
    public EditorController editorController;
    public LinearLayoutCompat llRowShare;
    public TextView widthValueTextView;
    public DesignRepository jsonManager;
    public LinearLayoutCompat llRowCancel;
    public TextView lineValueTextView;
    public MenuDatabase menuDatabase;
    public RelativeLayout rootLayout;
    public TextView heightValueTextView;
    public Handler uiHandler;
    public RelativeLayout toolbarRelativeThree;
    public TextView pagerTextView;
    public EditorRunnable saveRunnable;
    public Button btnRemove;
    public TextView dimensionOneTextView;
    public EditorRunnable loadRunnable;
    public int ratioTypePdf;
    public Button btnBrowse;
    public TextView dimensionTwoTextView;
    public Handler adDelayHandler;
    public Button btnTransparent;
    public TextView dimensionThreeTextView;
    public Handler reAddHandler;
    public ImageView imageView;
    public TextView widthLineTextView;
    public EditorRunnable adRunnable;
    public ImageView rotateImageView;
    public TextView formatJpgTextView;
    public EditorRunnable reAddViewRunnable;
    public LinearLayout lineLayout;
    public TextView formatPngTextView;
    public PageManager pageManager;
    public LinearLayout patternLayoutInner;
    public ImageView imageViewTwo;
    public TextView formatPdfTextView;
    public LayerManager layerManager;
    public ImageView imageViewThree;
    public TextView titleHeightTextView;
    public UndoManager undoManager;
    public String ratioTwo;
    public ImageView horizontalImageView;
    public LinearLayout bottomRowLayout;
    public BottomSheetDialog bottomSheetDialog;
    public String designName;
    public ImageView verticalImageView;
    public LinearLayout flipLayout;
    public MultiPageJsonList multiPageJsonList;
    public String ratio;
    public ImageView lineImageView;
    public LinearLayout flipLayoutTwo;
    public String filePath;
    public ImageView lockImageView;
    public LinearLayout layoutAlign;
    public String pngFilePath;
    public ImageView subImageView;
    public ImageView valueImageView;
    public LinearLayout pdfTypeLayout;
    public String jpgFilePath;
    public ImageView cardImageView;
    public LinearLayout qrCodeTypeLayout;
    public String pdfFilePath;
    public ImageView deleteImageView;
    public ImageView copyImageView;
    public LinearLayout lockLinearLayout;
    public String qrCodeImageFilePath;
    public ImageView optionImageView;
    public ImageView arrowImageView;
    public LinearLayout deleteLinearLayout;
    public String pdfQuality;
    public ImageView leftImageView;
    public LinearLayout copyLinearLayout;
    public int editorMode;
    public ImageView rightImageView;
    public ImageView frameImageView;
    public LinearLayout layoutNo;
    public FontManager fontManager;
    public int triggerAd;
    public ImageView gridImageView;
    public ImageView frontImageView;
    public LinearLayout layoutDeca;
    public boolean isShareQrCodeAndImage;
    public ImageView backImageView;
    public LinearLayout layoutTransparency;
    public ImageView textImageView;
    public LinearLayout resolutionLinearLayout;
    public ImageView styleImageView;
    public SwitchCompat formatSwitch;
    public ImageView textureImageView;
    public ImageView menuRightIcon1;
    public ImageView fontImageView;
    public ImageView colorImageView;
    public ImageView menuRightIcon2;
    public LinearLayout toolbarLayoutTwo;
    public ImageView alignImageView;
    public ImageView shadowImageView;
    public ImageView spacingImageView;
    public ImageView shadowImageViewTwo;
    public ImageView pngImageView;
    public ImageView jpgImageView;
    public ImageView shadowImageViewThree;
    public ImageView pdfImageView;
    public CardView cardView;
    public CardView cardViewTwo;
    public int sequencePosition;
    public ImageView qrCodeImageView;
    public CardView cardViewThree;
    public ImageView closeImageView;
    public ImageView shareImageView;
    public View viewOne;
    public ImageView subAlphaImageView;
    public View viewTwo;
    public ImageView qrCodeLogoImageView;
    public ImageView menuIcon;
    public Typeface regularTypeface;
    public ImageView menuLeftIcon;
    public TextView styleTextView;
    public Typeface boldTypeface;
    public FrameLayout stickerContainer;
    public TextView alignTextView;
    public ViewPager2 viewPager;
    public final ArrayList bitmapList = new ArrayList<>();
    public final ArrayList savedImageList = new ArrayList<>();
    public String menuTitle = "";
    public String menuSubtitle = "";
    public String menuFooter = "";
    public String menuHeader = "";
    public String menuNote = "";
    public String menuCaption = "";
    public Fragment currentFragment = null;
    public final ArrayList pageIdList = new ArrayList<>();
    public final ArrayList pageJsonList = new ArrayList<>();
    public final ArrayList adPlacementList = new ArrayList<>();
    public ArrayList pageJsonStrings = new ArrayList<>();
    public JsonBuilder jsonBuilder = new JsonBuilder();
    public ArrayList pagerIdList = new ArrayList<>();
    public int pageId = 0;
    public int fontOptionId = 1;
    public int currentPageId = -1;
    /**
     * Format 1 and 3 each select their own quality value when print settings are saved; 2 is the
     * default.
     */
    public int selectedFormat = 2;
    /**
     * Image quality used for format 1, starting at 80.
     */
    public int selectedImageQuality = 80;
    public int selectedDimension = 2;
    public int selectedPdfQuality = 2;
    public int printCardResolution = 1;
    public int exportType = 0;
    /**
     * -1 means the design has no stored row yet.
     */
    public int reEditId = -1;
    public int positionData = -1;
    public int reEditPageIndex = -1;
    public boolean isDataLoaded = false;
    public boolean isAdUpdated = false;
    public boolean isNewAdEvent = false;
    public boolean isViewVisible = true;
    public boolean isSaving = false;
    public boolean isLoading = false;
    public boolean isConverting = false;
    public boolean isCancelled = false;
    public boolean isSkipped = false;
    public boolean isEligibleToShowFirstTime = true;
    public boolean isTextureFontChanged = false;
    public boolean isWaterMarkAdded = false;
    public int pdfPageIndex = 0;
    public int imagePageIndex = 0;
    /**
     * Cursors for the page-by-page save, PDF and preview walks; each one counts up through the
     * page fragments.
     */
    public int savePageIndex = 0;
    public String selectedOption = "";
    public String selectedOptionNumber = "";
    public boolean isPageDeletedOrCopied = false;
    public String selectedTitle = "";
    public String replacementText = "";
    public boolean isFirstIteration = false;
    public boolean isLongPress = false;
    public boolean isDialogShowing = false;
    public boolean isLastEditShown = false;
    public int cardNumber = 0;
    public int exportCount = 0;
    public int previewPageIndex = 0;
    public boolean isActivityFinished = false;
    public boolean isPaused;

    static {
        new EditorDefaults();
    }

    public MenuEditorFragment() {
        new EditorCallback(this, 5);
        isPaused = false;
    }

    /**
     * Stores the given list as JSON. It updates the row for reEditId when that row exists and
     * inserts otherwise. A null list, database or repository makes this a no-op.
     */
    public static void persistMultiPageJson(MenuEditorFragment fragment, MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList != null) {
            if (fragment.menuDatabase != null && fragment.getDesignRepository() != null) {
                int reEditId = fragment.reEditId;
                if (reEditId != -1) {
                    // A re-edit id whose row is gone from the provider gets a fresh insert, and
                    // the fragment adopts the new id from then on.
                    if (ViewHelpers.existsInProvider(reEditId, fragment.menuDatabase, MM_ContentProvider.designContentUri, "id")) {
                        DesignRepository repository = fragment.getDesignRepository();
                        String json = GsonProvider.getGson().toJson(multiPageJsonList);
                        repository.updateDesignJson(fragment.reEditId, json);
                    } else {
                        // insertDesign must return a decimal id string, because Integer.parseInt
                        // throws NumberFormatException on anything else.
                        fragment.reEditId = Integer.parseInt(fragment.getDesignRepository().insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                    }
                } else {
                    // New insert
                    fragment.reEditId = Integer.parseInt(fragment.getDesignRepository().insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                }
            }
        }
    }

    public static void applyDimension(MenuEditorFragment fragment) {
        // exportType 0 marks an image export, while startExport sets 1 for PDF.
        fragment.exportType = 0;
        int selectedDimension = fragment.selectedDimension;
        // Dimension 1 maps to normal resolution 1 and 2 to HD resolution 2. Any other value keeps
        // the previous pdfQuality and resolution.
        if (selectedDimension == 1) {
            fragment.pdfQuality = "normal";
            fragment.printCardResolution = 1;
        } else if (selectedDimension == 2) {
            fragment.pdfQuality = "hd";
            fragment.printCardResolution = 2;
        }
        fragment.showSaveAd();
    }

    public static void startExport(MenuEditorFragment fragment) {
        new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
        int selectedPdfQuality = fragment.selectedPdfQuality;
        // Only quality 1 (normal) and 2 (HD) start an export. Any other value leaves exportType
        // and pdfQuality unchanged and shows no dialog.
        if (selectedPdfQuality == 1) {
            fragment.exportType = 1;
            fragment.pdfQuality = "normal";
            fragment.showProgressDialog("Please wait...");
            // Each export starts from a new PdfDocument that the page tasks fill in one page at a
            // time.
            fragment.renderNormalPage(new PdfDocument());
        } else if (selectedPdfQuality == 2) {
            fragment.exportType = 1;
            fragment.pdfQuality = "hd";
            fragment.showProgressDialog("Please wait we are preparing HD PDF.");
            fragment.renderHdPage(new PdfDocument());
        }
    }

    /**
     * Stores the print choices in shared settings; nothing is stored when the format switch is
     * absent.
     */
    public static void savePrintPrefs(MenuEditorFragment fragment) {
        CompoundButton formatSwitch = fragment.formatSwitch;
        if (formatSwitch != null) {
            // A checked switch stores the current choices. An unchecked switch stores the fixed
            // defaults of format 2, quality 2 and dimension 1. The card count is stored as 1
            // either way.
            if (formatSwitch.isChecked()) {
                fragment.formatSwitch.isChecked();
                AppSettings settings = AppSettings.getInstance();
                int selectedFormat = fragment.selectedFormat;
                ((SharedPreferences.Editor) settings.editor).putInt("selected_format", selectedFormat);
                ((SharedPreferences.Editor) settings.editor).apply();
                int format = fragment.selectedFormat;
                // "selected_quality" holds the image quality for format 1 and the PDF quality
                // level for format 3. Format 2 leaves the stored quality as it was.
                if (format == 1) {
                    AppSettings qualitySettings = AppSettings.getInstance();
                    int selectedImageQuality = fragment.selectedImageQuality;
                    ((SharedPreferences.Editor) qualitySettings.editor).putInt("selected_quality", selectedImageQuality);
                    ((SharedPreferences.Editor) qualitySettings.editor).apply();
                } else if (format == 3) {
                    AppSettings qualitySettings = AppSettings.getInstance();
                    int selectedPdfQuality = fragment.selectedPdfQuality;
                    ((SharedPreferences.Editor) qualitySettings.editor).putInt("selected_quality", selectedPdfQuality);
                    ((SharedPreferences.Editor) qualitySettings.editor).apply();
                }
                AppSettings dimensionSettings = AppSettings.getInstance();
                int selectedDimension = fragment.selectedDimension;
                ((SharedPreferences.Editor) dimensionSettings.editor).putInt("selected_dimension", selectedDimension);
                ((SharedPreferences.Editor) dimensionSettings.editor).apply();
                AppSettings cardSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) cardSettings.editor).putInt("selected_no_of_card_for_printing", 1);
                ((SharedPreferences.Editor) cardSettings.editor).apply();
            } else {
                // Restore the default print settings
                fragment.formatSwitch.isChecked();
                AppSettings settings = AppSettings.getInstance();
                ((SharedPreferences.Editor) settings.editor).putInt("selected_format", 2);
                ((SharedPreferences.Editor) settings.editor).apply();
                AppSettings qualitySettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) qualitySettings.editor).putInt("selected_quality", 2);
                ((SharedPreferences.Editor) qualitySettings.editor).apply();
                AppSettings dimensionSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) dimensionSettings.editor).putInt("selected_dimension", 1);
                ((SharedPreferences.Editor) dimensionSettings.editor).apply();
                AppSettings cardSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) cardSettings.editor).putInt("selected_no_of_card_for_printing", 1);
                ((SharedPreferences.Editor) cardSettings.editor).apply();
            }
        }
    }

    /**
     * Applies typed text to the selected text sticker on the current page and syncs the properties
     * panel.
     */
    public final void updateCurrentStickerText(String text) {
        if (hasCurrentEditor()) {
            EditorFragment editor = (EditorFragment) getCurrentEditorFragment();
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                // inputText is set before the emptiness check, so an empty string is stored too.
                if (currentSticker instanceof TextSticker && currentSticker != null) {
                    currentSticker.inputText = text;
                    // Non-empty text switches the sticker to case mode 1 before the text is
                    // applied.
                    if (!text.isEmpty()) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        textSticker.setCaseMode(1);
                        textSticker.applyText();
                        textSticker.refresh();
                        editor.stickerView.postInvalidate();
                    } else {
                        // Empty input falls back to the sticker's original text
                        TextSticker textSticker = (TextSticker) currentSticker;
                        String originalText = textSticker.originalText;
                        // Empty input redraws the sticker only if it has an original text to
                        // restore; otherwise the sticker is left as drawn.
                        if (originalText != null) {
                            textSticker.displayText = originalText;
                            if (textSticker.textStyleType == 1) {
                                textSticker.applyStyle(textSticker.styleValue);
                            }
                            textSticker.refresh();
                            editor.stickerView.postInvalidate();
                        }
                    }
                    // History entry 11 is recorded for both the typed-text and the restored-text
                    // paths.
                    editor.addHistory(11, currentSticker);
                    TextStickerData stickerData = editor.stickerView.getTextStickerData((TextSticker) currentSticker);
                    Bundle bundle = new Bundle();
                    // The bundle carries the sticker data only when the editor's activity is
                    // valid; otherwise the properties fragment receives an empty bundle.
                    if (AppUtils.isValidContext(editor.activity)) {
                        bundle.putSerializable("text_sticker", stickerData);
                    }
                    FragmentManager supportFragmentManager = editor.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // The properties panel is found by its class name used as the fragment
                        // tag.
                        TextPropertiesFragment propertiesFragment = (TextPropertiesFragment) supportFragmentManager.findFragmentByTag(TextPropertiesFragment.class.getName());
                        if (propertiesFragment != null) {
                            propertiesFragment.applyStickerData(bundle);
                        }
                    }
                    editor.onStickerUpdated();
                }
            }
        }
    }

    /**
     * Saves the pages one at a time, starting at savePageIndex. Once the cursor passes the last
     * page, the combined design is stored and the activity is closed.
     */
    public final void saveAllPages(String message) {
        FragmentListAdapter adapter = viewPagerAdapter;
        if (adapter != null) {
            adapter.fragments.size();
            if (viewPagerAdapter.fragments.size() > 0) {
                if (savePageIndex < viewPagerAdapter.fragments.size()) {
                    EditorFragment editor = (EditorFragment) viewPagerAdapter.getFragmentAt(savePageIndex);
                    // The cursor is advanced before the task is posted. The next call to this
                    // method therefore picks the following fragment rather than the same one.
                    int nextIndex = ++savePageIndex;
                    ImageView overlayImageView = editor.overlayImageView;
                    if (overlayImageView != null) {
                        overlayImageView.setVisibility(8);
                    }
                    new Handler().post(new PageSaveTask(editor, nextIndex, 0));
                } else {
                    // All pages saved: store the design and close the screen
                    ArrayList pageJsonList = this.pageJsonList;
                    // The combined design is built and stored only when at least one page JSON
                    // exists and there is a current list to copy the QR, timestamp, count and
                    // preview fields from. Otherwise nothing is stored and nothing is closed.
                    if (pageJsonList != null && pageJsonList.size() > 0 && multiPageJsonList != null) {
                        MultiPageJsonList jsonList = new MultiPageJsonList();
                        // The new list keeps the re-edit id, so the store below updates the same
                        // row instead of adding a duplicate.
                        jsonList.setReEdit_Id(this.reEditId);
                        jsonList.setJsonListObjArrayList(pageJsonList);
                        jsonList.setExportType(exportType);
                        jsonList.setIsOffline(1);
                        jsonList.setShowLastEditDialog(false);
                        jsonList.setQrCodeFilePath(multiPageJsonList.getQrCodeFilePath());
                        jsonList.setQrId(multiPageJsonList.getQrId());
                        jsonList.setCreatedAt(multiPageJsonList.getCreatedAt());
                        jsonList.setUpdatedAt(multiPageJsonList.getUpdatedAt());
                        jsonList.setUpdateCount(multiPageJsonList.getUpdateCount());
                        jsonList.setScanCount(multiPageJsonList.getScanCount());
                        jsonList.setPreviewImage(multiPageJsonList.getPreviewImage());
                        jsonList.setCreateQr(EditorSession.createQr);
                        if (multiPageJsonList != null) {
                            multiPageJsonList = jsonList;
                        }
                        if (menuDatabase != null && getDesignRepository() != null) {
                            int reEditId = this.reEditId;
                            if (reEditId != -1) {
                                if (ViewHelpers.existsInProvider(reEditId, menuDatabase, MM_ContentProvider.designContentUri, "id")) {
                                    DesignRepository repository = getDesignRepository();
                                    String json = GsonProvider.getGson().toJson(jsonList);
                                    repository.updateDesignJson(this.reEditId, json);
                                } else {
                                    this.reEditId = Integer.parseInt(getDesignRepository().insertDesign(GsonProvider.getGson().toJson(jsonList)));
                                }
                            } else {
                                this.reEditId = Integer.parseInt(getDesignRepository().insertDesign(GsonProvider.getGson().toJson(jsonList)));
                            }
                        }
                        // With a null or empty message the design is still stored, but the
                        // progress dialog stays up and the screen stays open.
                        if (AppUtils.isValidContext(activity) && isAdded() && message != null && message.length() > 0) {
                            hideProgressDialog();
                            if (AppUtils.isValidContext(activity) && isAdded()) {
                                // The save cursor goes back to 0 only on this closing path.
                                savePageIndex = 0;
                                activity.finish();
                            }
                        }
                    }
                }
            } else {
                hideProgressDialog();
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void onEditorOptionSelected(int optionType, EditorOption option, int value) {
        if (hasCurrentEditor()) {
            ((EditorFragment) getCurrentEditorFragment()).applyOption(optionType, option, value);
        }
    }

    /**
     * Renders the next page into the shared document at HD quality, starting at pdfPageIndex. With
     * no adapter or no pages, it only hides the progress dialog.
     */
    public final void renderHdPage(PdfDocument document) {
        FragmentListAdapter adapter = viewPagerAdapter;
        if (adapter != null && adapter.fragments.size() > 0) {
            // Once every page has been queued, the fragment at position 0 finishes the shared
            // PdfDocument for all pages.
            if (pdfPageIndex < viewPagerAdapter.fragments.size()) {
                EditorFragment editor = (EditorFragment) viewPagerAdapter.getFragmentAt(pdfPageIndex);
                int nextIndex = pdfPageIndex + 1;
                // The PDF cursor is advanced before any checks. A page whose overlay, sticker,
                // canvas or background view is null is skipped, and no task is posted for it, so
                // the chain does not go on from there.
                pdfPageIndex = nextIndex;
                ImageView overlayImageView = editor.overlayImageView;
                if (overlayImageView != null && editor.stickerView != null && editor.canvasLayout != null && editor.backgroundLayout != null && nextIndex > 0) {
                    overlayImageView.setVisibility(8);
                    editor.clearSelection();
                    editor.hideControls();
                    // 8 is View.GONE and 0 is View.VISIBLE. Pro users export without the
                    // watermark, others with it. The guide is hidden for everyone.
                    if (AppSettings.getInstance().isProUser()) {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(8);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(8);
                        }
                    } else {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(0);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(8);
                        }
                    }
                    editor.isSelectionVisible = false;
                    // The last argument 0 marks the HD render; renderNormalPage passes 1 instead.
                    new Handler().post(new PdfPageTask(editor, document, nextIndex, 0));
                }
            } else {
                ((EditorFragment) viewPagerAdapter.getFragmentAt(0)).finishPdf(document);
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void openColorPicker(int pickerType) {
        if (hasCurrentEditor()) {
            EditorFragment editor = (EditorFragment) getCurrentEditorFragment();
            // Picker 1 opens the colour panel and picker 2 opens canvas panel 4. Both are
            // pro-only, and non-pro users are sent to the matching pro feature. Any other type is
            // ignored.
            if (pickerType != 1) {
                if (pickerType == 2) {
                    if (AppSettings.getInstance().isProUser()) {
                        editor.showCanvasPanel(4);
                    } else {
                        editor.openProFeature("canvas_picker");
                    }
                }
            } else if (AppSettings.getInstance().isProUser()) {
                editor.hideToolPanels();
                editor.showColorPanel(1);
            } else {
                editor.openProFeature("color_picker");
            }
        }
    }

    public final void renderNormalPage(PdfDocument document) {
        FragmentListAdapter adapter = viewPagerAdapter;
        if (adapter != null && adapter.fragments.size() > 0) {
            if (pdfPageIndex < viewPagerAdapter.fragments.size()) {
                EditorFragment editor = (EditorFragment) viewPagerAdapter.getFragmentAt(pdfPageIndex);
                int nextIndex = pdfPageIndex + 1;
                pdfPageIndex = nextIndex;
                ImageView overlayImageView = editor.overlayImageView;
                if (overlayImageView != null && editor.stickerView != null && editor.canvasLayout != null && editor.backgroundLayout != null && nextIndex > 0) {
                    overlayImageView.setVisibility(8);
                    editor.clearSelection();
                    editor.hideControls();
                    if (AppSettings.getInstance().isProUser()) {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(8);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(8);
                        }
                    } else {
                        View watermarkView = editor.watermarkView;
                        if (watermarkView != null) {
                            watermarkView.setVisibility(0);
                        }
                        View guideView = editor.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(8);
                        }
                    }
                    editor.isSelectionVisible = false;
                    // Same walk as renderHdPage, except that the last argument is 1 for the
                    // normal-quality render.
                    new Handler().post(new PdfPageTask(editor, document, nextIndex, 1));
                }
            } else {
                ((EditorFragment) viewPagerAdapter.getFragmentAt(0)).finishPdf(document);
            }
        } else {
            hideProgressDialog();
        }
    }

    public final void onStickerSizeChanged(float size) {
        if (hasCurrentEditor()) {
            EditorFragment editor = (EditorFragment) getCurrentEditorFragment();
            // The size is stored and the sticker is flagged as changed even when no text sticker
            // is selected.
            EditorState.stickerSize = size;
            editor.isStickerChanged = true;
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    // The size is truncated to an int, so 12.7 becomes 12.
                    textSticker.setStickerSize((int) size);
                    textSticker.refresh();
                    editor.stickerView.postInvalidate();
                }
            }
        }
    }

    public final void requestExportAd() {
        // Any failure while requesting the ad is caught and printed, so the editor keeps running
        // without an ad.
        try {
            // isAdRequested makes the request one-shot, and nothing in this class sets it back to
            // false. The delayed runnable fires 500 ms after the request.
            if (!isAdRequested) {
                isAdRequested = true;
                Handler handler = adDelayHandler;
                if (handler != null) {
                    EditorRunnable runnable = adRunnable;
                    if (runnable != null) {
                        handler.postDelayed(runnable, 500L);
                    }
                }
                FragmentActivity fragmentActivity = getActivity();
                if (AppUtils.isValidActivity(fragmentActivity)) {
                    AdManager.getInstance().showInterstitialAd(fragmentActivity, 0, adPlacementList, this);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdLoading() {
        // The loading dialog is shown only while the fragment is attached to a valid activity.
        if (AppUtils.isValidContext(activity) && isAdded()) {
            showProgressDialog(activity.getString(com.menu.maker.R.string.loading_ad));
        }
    }

    public final void onStickerSpacingChanged(float spacing) {
        if (hasCurrentEditor()) {
            EditorFragment editor = (EditorFragment) getCurrentEditorFragment();
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker instanceof TextSticker) {
                    // The slider value is divided by 4, so 8 gives a letter spacing of 2.0. The
                    // shared value is updated only when a text sticker is selected.
                    float letterSpacing = EditorState.letterSpacing = spacing / 4.0F;
                    TextSticker textSticker = (TextSticker) currentSticker;
                    try {
                        textSticker.letterSpacing = letterSpacing;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    textSticker.refresh();
                    editor.stickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Renders preview images page by page from previewPageIndex, then opens the next screen with
     * the full page list.
     */
    public final void renderPreviewPages() {
        int reEditPageIndex = this.reEditPageIndex;
        if (reEditPageIndex != -1) {
            // -1 means no page was chosen for re-editing, so the session value is left as it was.
            EditorSession.reEditPageIndex = reEditPageIndex;
        }
        String sessionName = EditorSession.sessionName;
        FragmentListAdapter adapter = viewPagerAdapter;
        if (adapter != null && adapter.fragments.size() > 0) {
            MultiPageJsonList multiPageJsonList = this.multiPageJsonList;
            if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList() != null && this.multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                this.multiPageJsonList.getJsonListObjArrayList().size();
                // The walk stops at the shorter of the page JSON list and the fragment list, so a
                // mismatch never indexes past either one.
                if (this.previewPageIndex < this.multiPageJsonList.getJsonListObjArrayList().size() && this.previewPageIndex < viewPagerAdapter.fragments.size()) {
                    JsonListObj pageJson = (JsonListObj) this.multiPageJsonList.getJsonListObjArrayList().get(this.previewPageIndex);
                    if (pageJson != null) {
                        Objects.toString(pageJson.getBackgroundJson());
                        if (!pageJson.getPreviewOriginal()) {
                            EditorFragment editor = (EditorFragment) viewPagerAdapter.getFragmentAt(this.previewPageIndex);
                            // The editor is tagged with the index of the page it renders, and the
                            // cursor then moves one past it. For example, with the cursor at 2,
                            // editor.pageIndex becomes 2 and the cursor becomes 3.
                            this.previewPageIndex = (editor.pageIndex = this.previewPageIndex) + 1;
                            ImageView overlayImageView = editor.overlayImageView;
                            if (overlayImageView != null) {
                                overlayImageView.setVisibility(8);
                            }
                            View guideView = editor.guideView;
                            if (guideView != null) {
                                guideView.setVisibility(8);
                            }
                            View watermarkView = editor.watermarkView;
                            if (watermarkView != null) {
                                watermarkView.setVisibility(8);
                            }
                            editor.isSelectionVisible = false;
                            View postView = editor.watermarkView;
                            if (postView != null) {
                                postView.post(new PreviewTask(editor, 8));
                            }
                        } else {
                            // Page keeps its original preview: reserve its slot and move on
                            int previewPageIndex = this.previewPageIndex;
                            ArrayList pageImages = PreviewCache.instance.pageImages;
                            if (pageImages != null) {
                                // Pages that keep their original preview get a null placeholder at
                                // their own index, so the cached list stays aligned with page
                                // positions. For example, if page 1 of 3 is original, the list
                                // reads [image0, null, image2].
                                pageImages.add(previewPageIndex, null);
                            }
                            this.previewPageIndex++;
                            // Consecutive original pages are skipped by direct recursion, so the
                            // call depth grows with the length of such a run. Pages that are
                            // rendered continue only through the PreviewTask posted on the
                            // watermark view. If that view is null, or a page JSON is null,
                            // nothing is posted and the walk stops at that page.
                            renderPreviewPages();
                        }
                    }
                } else if (AppUtils.isValidContext(getActivity()) && isAdded()) {
                    // The cursor is reset only when the walk ends with the fragment still
                    // attached. The page count is published before the list is handed to the next
                    // screen.
                    this.previewPageIndex = 0;
                    try {
                        FragmentActivity fragmentActivity = getActivity();
                        if (AppUtils.isValidActivity(fragmentActivity) && isAdded()) {
                            Bundle bundle = new Bundle();
                            EditorSession.pageCount = this.multiPageJsonList.getJsonListObjArrayList().size();
                            bundle.putSerializable("multiple_page_json_obj", this.multiPageJsonList);
                            AdManager.getInstance().launchWithAd(fragmentActivity, bundle, this);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
