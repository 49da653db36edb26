package unnamed;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;
import java.util.ArrayList;

/**
 * Hosts the menu editor pages and their tool panels. It takes callbacks from panels and dialogs
 * through the listener interfaces it implements, and applies tool actions to the current
 * EditorFragment page.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener,
        SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {
    /**
     * Static, so its value is shared by every instance of this fragment.
     */
    public static int defaultLayoutMode = 1;
    public FragmentListAdapter pageAdapter;
    public MenuHelper pdfHelper;
    public LinearLayoutCompat qualityTextLayout;
    public Activity activity;
    public AppSettings prefs;
    public PurchaseAnalytics dbHelper;
    public TextView countLabel;
    public Handler handler3;
    public ImageView primaryIcon;
    public TextView colorLabel;
    public TaskRunnable2 exportTask;
    public ImageView secondaryIcon;
    public TextView filterLabel;
    public TaskRunnable2 adTask;
    public String categoryName;
    public BottomSheetDialog bottomSheet;
    public String templateName;
    public LinearLayout layerLayout;
    public String isFrom;
    public String searchText;
    public String templateType;
    public LinearLayout deleteLayout;
    public String designName;
    public String ratio;
    public ImageView frameImage;
    public LinearLayout lockLayout;
    public LinearLayout dimensionLayout;
    public int templateId;
    public ImageView layerImage;
    public LinearLayout optionRowEight;
    public QrCodeJson adConfig;
    public int proFlag;
    public ImageView cropImage;
    public LinearLayout flipLayoutTwo;
    public ImageView qrIcon;
    public ImageView glowIcon;
    public CardView card1;
    public CardView card3;
    public ImageView pngIcon;
    public ImageView lineImage;
    public TextView dimHdLabel;
    public FrameLayout stickerContainer;
    /**
     * Both lists keep the same identity for the fragment's lifetime because the pro item adapter
     * holds them directly.
     */
    public final ArrayList pendingPages = new ArrayList<>();
    public final ArrayList savedPages = new ArrayList<>();
    public String menuTitle = "";
    public String menuSubtitle = "";
    public String menuFooter = "";
    public String menuHeader = "";
    public String menuNote = "";
    public String menuCaption = "";
    public ArrayList pageBitmaps = new ArrayList<>();
    public JsonBuilder jsonBuilder = new JsonBuilder();
    /**
     * Id of the panel last chosen in showPanel; -1 means none, so the first request for any id
     * opens a new panel.
     */
    public int selectedColorIndex = -1;
    /**
     * Sent as is_cyo; the value 1 switches the pro and panel bundles to the create_tab source.
     */
    public int lastPageId = -1;
    public boolean isLoading = false;
    public boolean isEnabled = true;
    public boolean isAnimating = false;
    public boolean isFirstPage = false;
    public boolean isRotated = false;

    /**
     * Shows the premium dialog when a page uses pro features, otherwise offers to remove the watermark
     * or opens the export sheet.
     */
    public final void showPremiumOrWatermarkDialog() {
        // These two lists are final and reused on every call. The pro item adapter below takes
        // them by reference, so they are emptied first to keep entries from an earlier call out of
        // the dialog.
        if (savedPages != null) {
            savedPages.clear();
        }
        if (this.pendingPages != null) {
            this.pendingPages.clear();
        }
        boolean hasPro = false;
        if (pageAdapter != null && pageAdapter.fragments != null && !pageAdapter.fragments.isEmpty()) {
            // Every page is asked, even after one has already reported pro features, so
            // collectProFeatures runs on all pages on each call. An early break would skip the
            // later pages.
            for (Fragment fragment : (ArrayList<Fragment>) pageAdapter.fragments) {
                if (fragment != null && (fragment instanceof EditorFragment) && ((EditorFragment) fragment).collectProFeatures()) {
                    hasPro = true;
                }
            }
        }
        if (hasPro) {
            // Without a helper, with a gone activity or with a detached fragment, the pro case
            // shows nothing at all.
            if (pdfHelper != null && AppUtils.isContextAlive(activity) && isAdded()) {
                Bundle b = new Bundle();
                // Only non-empty values are put, and a templateId of 0 counts as absent. For any
                // key left out, the matching getString call below returns null, and that helper
                // field is reset to null.
                if (categoryName != null && !categoryName.isEmpty())
                    b.putString("category_name", categoryName);
                if (templateId != 0)
                    b.putString("template_id", templateId + "");
                if (templateName != null && !templateName.isEmpty())
                    b.putString("template_name", templateName);
                if (isFrom != null && !isFrom.isEmpty())
                    b.putString("is_from", isFrom);
                if (searchText != null && !searchText.isEmpty())
                    b.putString("search_text", searchText);
                if (templateType != null && !templateType.isEmpty())
                    b.putString("template_type", templateType);
                if (designName != null && !designName.isEmpty()) b.putString("name", designName);
                if (ratio != null && !ratio.isEmpty()) b.putString("ratio", ratio);
                // is_cyo is always present; with the default lastPageId of -1 it is the string
                // "-1".
                b.putString("is_cyo", lastPageId + "");
                // When lastPageId is 1, is_pro is left out and is_from is forced to create_tab,
                // overriding any value put above. Otherwise is_pro is "1" when proFlag is 0 and
                // "0" for any other value, so proFlag 2 gives "0".
                if (lastPageId != 1) {
                    b.putString("is_pro", (proFlag == 0 ? 1 : 0) + "");
                } else {
                    b.putString("is_from", "create_tab");
                }
                MenuHelper helper = pdfHelper;
                Activity helperActivity = helper.activity;
                helper.categoryName = b.getString("category_name");
                helper.templateId = b.getString("template_id");
                helper.templateName = b.getString("template_name");
                helper.isFrom = b.getString("is_from");
                helper.searchText = b.getString("search_text");
                helper.templateType = b.getString("template_type");
                helper.isCyo = b.getString("is_cyo");
                helper.isFreeTemplate = b.getInt("is_free_template");
                helper.ratio = b.getString("ratio");
                helper.name = b.getString("name");
                // Any failure while building or showing the dialog is caught and only printed, so
                // the user then sees no dialog.
                try {
                    LayoutInflater inflater = LayoutInflater.from(helperActivity);
                    Display display = null;
                    View view = inflater.inflate(R.layout.mm_dialog_premium_feature, null);
                    View btnPremium = (LinearLayout) view.findViewById(R.id.btnPremium);
                    RecyclerView listAllProItem = (RecyclerView) view.findViewById(R.id.listAllProItem);
                    ImageView btnCloseDialog = (ImageView) view.findViewById(R.id.btnCloseDialog);
                    // The dialog is built non-cancelable and ignores outside touches, so this
                    // button is made visible to give a way out besides the premium button.
                    btnCloseDialog.setVisibility(View.VISIBLE);
                    DialogBuilder builder = new DialogBuilder(helperActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    builder.setView(view);
                    builder.setCancelable(false);
                    if ((helper.dialog = builder.create()).getWindow() != null) {
                        // A transparent window background lets the inflated layout's own
                        // background show instead of the theme's dialog frame.
                        helper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        helper.dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    ProItemAdapter adapter = new ProItemAdapter();
                    // The adapter holds these same list objects, not copies. The clear at the top
                    // of the next call therefore also empties what this adapter shows.
                    adapter.items = pendingPages;
                    adapter.extraItems = savedPages;
                    if (listAllProItem != null) {
                        listAllProItem.setAdapter(adapter);
                        listAllProItem.setLayoutManager(new LinearLayoutManager(helperActivity, LinearLayoutManager.HORIZONTAL, false));
                    }
                    // The six menu text fields are passed with their current values; reassigning
                    // those fields later does not change what this listener holds.
                    btnPremium.setOnClickListener(new PremiumClickListener(helper, menuTitle, menuSubtitle, menuFooter, menuHeader, menuNote, menuCaption));
                    btnCloseDialog.setOnClickListener(new DialogActionListener(helper, 16));
                    helper.dialog.setCanceledOnTouchOutside(false);
                    // show() is skipped when AppUtils.isContextAlive reports the activity gone,
                    // since a dialog cannot be shown on a dead window.
                    if (AppUtils.isContextAlive(helperActivity)) {
                        helper.dialog.show();
                    }
                    // On tablets the dialog is narrowed to a fraction of the screen width
                    if (AppUtils.isContextAlive(helperActivity) && AppUtils.isTablet(helperActivity)) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        if (AppUtils.isContextAlive(helperActivity) && helperActivity.getWindowManager() != null
                                && helperActivity.getWindowManager().getDefaultDisplay() != null) {
                            display = helperActivity.getWindowManager().getDefaultDisplay();
                        }
                        Window window = helper.dialog.getWindow();
                        if (display != null && helper.dialog != null && window != null && window.getAttributes() != null) {
                            display.getMetrics(metrics);
                            // Copying the current attributes keeps the animation style set above,
                            // so only the width changes.
                            params.copyFrom(window.getAttributes());
                            // Inside this block the device is always a tablet, so the width is 30%
                            // of the screen in landscape and 50% in portrait. For example, a 2000
                            // px wide landscape display gives a 600 px dialog, and a 1200 px
                            // portrait display also gives 600 px.
                            float widthFactor = AppUtils.isTablet(helperActivity) ? AppUtils.isLandscape(helperActivity) ? 0.3F : 0.5F : 0.9F;
                            params.width = (int) (metrics.widthPixels * widthFactor);
                            window.setAttributes(params);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without pro features, users lacking the ad-free purchase are offered watermark
            // removal. Users with it go straight to an export sheet, and isAnimating picks which
            // one.
            if (!AppSettings.getInstance().isPurchaseAdFree()) {
                // If the export bottom sheet is already open, this call only closes it; the
                // watermark prompt appears on the next call.
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                    return;
                }
                AppDialog dialog = ConfirmDialogFragment2.ofOkCancel("", "Would you like to remove watermark?", "Yes", "No");
                dialog.responseHandler = new DialogResponseHandler(this, 2);
                if (AppUtils.isContextAlive(baseActivity)) {
                    AppDialog.show(dialog, baseActivity);
                }
            } else {
                if (isAnimating) {
                    showExportSheet2();
                } else {
                    showExportSheet();
                }
            }
        }
    }


    /**
     * Applies the value as a text size in dp to the current text sticker and also stores it in
     * AppState.textSize. A locked sticker, or the frame sticker area, shows the unlock hint
     * instead; other sticker types are left unchanged.
     */
    public final void setStickerOpacity2(int opacityVal) {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            if (!editorFragment.frameStickerArea) {
                if (editorFragment.stickerView2 != null) {
                    StickerItem sticker = editorFragment.stickerView2.getCurrentSticker();
                    if (sticker != null && sticker.isLock) {
                        // frameLocked latches the hint so it appears once. It is cleared only when
                        // an unlocked sticker is handled, so repeated calls on a locked item stay
                        // silent.
                        if (!editorFragment.frameLocked) {
                            // getString needs the fragment attached, otherwise it throws
                            // IllegalStateException.
                            if (editorFragment.isAdded()) {
                                editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                                editorFragment.frameLocked = true;
                            }
                        }
                    } else {
                        editorFragment.frameLocked = false;
                        if (sticker != null && sticker instanceof TextSticker) {
                            AppState.textSize = (float) opacityVal;
                            TextSticker stickerText = (TextSticker) sticker;
                            stickerText.setTextSizeDp((float) opacityVal);
                            stickerText.isSelected2 = true;
                            stickerText.buildLayout();
                            if (editorFragment.stickerView2 != null) {
                                // The icons are hidden, and postInvalidate requests a redraw that
                                // may be posted from any thread.
                                editorFragment.stickerView2.showIcons = false;
                                editorFragment.stickerView2.postInvalidate();
                            }
                        }
                    }
                }
            } else {
                if (!editorFragment.frameLocked) {
                    if (editorFragment.isAdded()) {
                        editorFragment.notifyImageSelected(editorFragment.getString(R.string.tool_tip_to_unlock_position));
                        editorFragment.frameLocked = true;
                    }
                }
            }
        }
    }

    /**
     * Opens the editor panel for the given option, or refreshes it when it is already shown.
     */
    public final void showPanel(int panelId, Bundle inputParams) {
        // A caller's bundle is modified in place: the template keys below overwrite any values it
        // already had under the same names.
        if (inputParams == null) {
            inputParams = new Bundle();
        }
        if (categoryName != null && !categoryName.isEmpty())
            inputParams.putString("category_name", categoryName);
        if (templateId != 0) inputParams.putString("template_id", templateId + "");
        if (templateName != null && !templateName.isEmpty())
            inputParams.putString("template_name", templateName);
        if (isFrom != null && !isFrom.isEmpty()) inputParams.putString("is_from", isFrom);
        if (searchText != null && !searchText.isEmpty())
            inputParams.putString("search_text", searchText);
        if (templateType != null && !templateType.isEmpty())
            inputParams.putString("template_type", templateType);
        if (designName != null && !designName.isEmpty()) inputParams.putString("name", designName);
        if (ratio != null && !ratio.isEmpty()) inputParams.putString("ratio", ratio);

        inputParams.putString("is_cyo", lastPageId + "");
        if (lastPageId != 1) {
            inputParams.putString("is_pro", (proFlag == 0 ? 1 : 0) + "");
        } else {
            inputParams.putString("is_from", "create_tab");
        }


        // selectedColorIndex remembers the last panel id. Asking again for the panel already
        // selected refreshes the existing fragment, looked up by its class name as tag, instead of
        // adding a new one. If no fragment has that tag, nothing happens.
        switch (panelId) {
            case 3: {
                if (selectedColorIndex != 3) {
                    selectedColorIndex = 3;
                    TextEditorFragment textEditorFragment = new TextEditorFragment();
                    textEditorFragment.editorListener = this;
                    textEditorFragment.isFirstLoad = isEnabled;
                    textEditorFragment.setArguments(inputParams);
                    showFragment(textEditorFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextEditorFragment frag = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                            if (frag != null) {
                                frag.refreshFromBundle(inputParams);
                            }
                        }
                    }

                }
                break;
            }

            // Ids 4, 8 and 11 open a dialog on every call, even when already selected, and have no
            // refresh path.
            case 4: {
                selectedColorIndex = 4;
                try {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isActivityAlive(activity) && isAdded()) {
                        Bundle b = new Bundle();
                        b.putBoolean("sticker_replace", false);
                        // Id 4 passes the current AppState logo sticker type, while id 8 below
                        // always passes 6.
                        b.putInt("logo_sticker_type", AppState.logoStickerType);
                        DialogManager.getInstance().showConfirm(activity, b, this);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }

            case 5: {
                // Id 5 only records the selection and opens nothing.
                if (selectedColorIndex != 5) {
                    selectedColorIndex = 5;
                }
                break;
            }

            case 6: {
                if (selectedColorIndex != 6) {
                    selectedColorIndex = 6;
                    ToolPanelFragment toolPanelFragment = new ToolPanelFragment();
                    toolPanelFragment.callback = this;
                    toolPanelFragment.setArguments(inputParams);
                    showFragment(toolPanelFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            ToolPanelFragment toolPanelFragment = (ToolPanelFragment) fragmentManager.findFragmentByTag(ToolPanelFragment.class.getName());
                            if (toolPanelFragment != null) {
                                toolPanelFragment.updateArguments(inputParams);
                            }
                        }
                    }
                }
                break;
            }

            case 7: {
                boolean visible = false;
                // The sample size stays 0 x 0 when there is no editor page or no preview json. The
                // tools are visible only for a background bitmap that exists and is not recycled.
                float imageW = 0.0f;
                float imageH = 0.0f;
                if (hasEditorFragment()) {
                    imageW = (!(((EditorFragment) getCurrentFragment()).previewMenuJson == null) ? ((EditorFragment) getCurrentFragment()).previewMenuJson.getWidth() : imageW);
                    imageH = (!(((EditorFragment) getCurrentFragment()).previewMenuJson == null) ? ((EditorFragment) getCurrentFragment()).previewMenuJson.getHeight() : imageH);
                    visible = (((EditorFragment) getCurrentFragment()).backgroundBitmap3 != null && !(((EditorFragment) getCurrentFragment()).backgroundBitmap3.isRecycled()));
                }
                if (selectedColorIndex != 7) {
                    // This panel gets only the sample size, not the template keys from
                    // inputParams.
                    BackgroundOptionsFragment backgroundOptionsFragment = new BackgroundOptionsFragment();
                    backgroundOptionsFragment.listener = this;
                    backgroundOptionsFragment.toolsVisible = visible;
                    Bundle bundle = new Bundle();
                    bundle.putFloat("sample_width", imageW);
                    bundle.putFloat("sample_height", imageH);
                    backgroundOptionsFragment.setArguments(bundle);
                    isRotated = true;
                    showFragment(backgroundOptionsFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            BackgroundOptionsFragment background = (BackgroundOptionsFragment) fragmentManager.findFragmentByTag(BackgroundOptionsFragment.class.getName());
                            if (background != null) {
                                background.setToolsVisible(visible);
                            }
                        }
                    }
                }
                break;
            }

            case 8: {
                selectedColorIndex = 8;
                try {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        Bundle b = new Bundle();
                        b.putInt("logo_sticker_type", 6);
                        b.putBoolean("sticker_replace", false);
                        DialogManager.getInstance().showList(activity, b, this);
                    }
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
                break;
            }

            case 9: {
                if (selectedColorIndex != 9) {
                    selectedColorIndex = 9;
                    TabFragment filterFragment = new TabFragment();
                    filterFragment.editor = this;
                    filterFragment.setArguments(inputParams);
                    showFragment(filterFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TabFragment filterFragment = (TabFragment) fragmentManager.findFragmentByTag(TabFragment.class.getName());
                            if (filterFragment != null) {
                                filterFragment.applyFrameSticker(inputParams);
                            }
                        }
                    }
                }
                break;
            }

            case 10: {
                if (selectedColorIndex != 10) {
                    selectedColorIndex = 10;
                    BottomSheetFragment settingsFragment = new BottomSheetFragment();
                    settingsFragment.editorCallback = this;
                    settingsFragment.setArguments(inputParams);
                    showFragment(settingsFragment);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            BottomSheetFragment settingsFragment = (BottomSheetFragment) fragmentManager.findFragmentByTag(BottomSheetFragment.class.getName());
                            if (settingsFragment != null) {
                                settingsFragment.refreshArguments(inputParams);
                            }
                        }
                    }
                }
                // After the settings panel is shown or refreshed, the editor's selectedIndex3 is
                // synced to the id of the active menu sticker, when there is one.
                if (hasEditorFragment()) {
                    EditorFragment getFragment = ((EditorFragment) getCurrentFragment());
                    StickerView activeView = getFragment.menuStickerView.getCurrentMenuStickerView();
                    if (activeView != null && getFragment.selectedIndex3 != activeView.getMenuId()) {
                        getFragment.selectedIndex3 = (activeView.getMenuId());
                    }
                }
                break;
            }

            case 11: {
                selectedColorIndex = 11;
                try {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity)) {

                        // A value of 1 chooses showOptions and any other value showDetail; both
                        // receive the same inputParams.
                        if (defaultLayoutMode == 1) {
                            if (AppUtils.isActivityAlive(activity)) {
                                DialogManager.getInstance().showOptions(activity, inputParams, this);
                            }
                        } else {
                            if (AppUtils.isActivityAlive(activity)) {
                                DialogManager.getInstance().showDetail(activity, inputParams, this);
                            }
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }

            case 21: {
                if (selectedColorIndex != 21) {
                    selectedColorIndex = 21;
                    StickerOptionsFragment vb = new StickerOptionsFragment();
                    vb.stickerCallback = this;
                    vb.setArguments(inputParams);
                    showFragment(vb);
                } else {
                    FragmentActivity activity = getActivity();
                    if (AppUtils.isContextAlive(activity) && isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerOptionsFragment fragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (fragment != null) {
                                fragment.refreshSubFragments(inputParams);
                            }
                        }
                    }
                }
                break;
            }

            // Unknown ids leave selectedColorIndex unchanged.
            default:
                break;
        }
    }

    public final void resetCopyButton() {
        // isFirstPage is cleared only when the copy icon view exists.
        if (frameImage != null) {
            isFirstPage = false;
            frameImage.setImageResource(R.drawable.ic_editor_copy);
        }
    }


    /**
     * Moves the selected item up by one pixel, or shows the unlock hint when its position is locked.
     */
    public final void moveSelectionUp() {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MM_CustomImageView imageView = editor.customImageView;
            // Targets are tried in order: the custom image view, then a menu sticker whose border
            // and icons are showing, then the current sticker. Only the first match is handled.
            if (imageView != null) {
                if (!editor.frameStickerArea) {
                    new Matrix();
                    // A fixed image is not moved, but the border is still reset and marked as
                    // changed.
                    if (!imageView.isFixed) {
                        // setY works through translationY, so the step is one pixel without
                        // changing the view's layout position.
                        imageView.setY(imageView.getY() - 1.0f);
                        imageView.invalidate();
                    }
                    editor.resetBorderView();
                    editor.borderView.positionChanged = true;
                } else {
                    if (!editor.frameLocked) {
                        if (editor.isAdded()) {
                            editor.notifyImageSelected(editor.getString(R.string.tool_tip_to_unlock_position));
                            editor.frameLocked = true;
                        }
                    }
                }
            } else if (editor.menuStickerView != null && editor.menuStickerView.showBorder
                    && editor.menuStickerView.showIcons && editor.menuStickerView.getCurrentMenuStickerView() != null) {
                editor.menuStickerView.markDirty();
                StickerView dateTime = editor.menuStickerView.getCurrentMenuStickerView();
                if (dateTime != null) {
                    float x1 = dateTime.getY();
                    dateTime.setY(x1 - 1);
                    ItemSheetListener itemBottomSheet = dateTime.operationListener;
                    if (itemBottomSheet != null) {
                        itemBottomSheet.setButtonsEnabled(true, true);//set all buttons enable
                    }
                }
                editor.menuStickerView.invalidate();
            } else {
                if (!editor.frameStickerArea) {
                    StickerItem sticker = editor.currentSticker;
                    if (sticker != null && sticker.isLock) {
                        if (!editor.frameLocked) {
                            if (editor.isAdded()) {
                                editor.notifyImageSelected(editor.getString(R.string.tool_tip_to_unlock_position));
                                editor.frameLocked = true;
                            }
                        }
                    } else {
                        editor.frameLocked = false;
                        // Text, image and drawable stickers are nudged through stickerView2; a
                        // DrawableLayer uses stickerView instead.
                        if (sticker != null && sticker instanceof TextSticker) {
                            if (editor.stickerView2 != null) {
                                editor.stickerView2.nudgeUp();
                            }
                        } else if (sticker != null && sticker instanceof ImageSticker2) {
                            if (editor.stickerView2 != null) {
                                editor.stickerView2.nudgeUp();
                            }
                        } else if (sticker != null && sticker instanceof StickerDrawable) {
                            if (editor.stickerView2 != null) {
                                editor.stickerView2.nudgeUp();
                            }
                        } else if (sticker != null && sticker instanceof DrawableLayer) {
                            if (editor.stickerView != null) {
                                editor.stickerView.nudgeUp();
                            }
                        }
                    }
                } else {
                    if (!editor.frameLocked) {
                        // In the frame sticker area, the hint also requires the editor to be
                        // user-visible and its host activity alive.
                        if (editor.getUserVisibleHint() && AppUtils.isContextAlive(editor.hostActivity) && editor.isAdded()) {
                            editor.notifyImageSelected(editor.getString(R.string.tool_tip_to_unlock_position));
                            editor.frameLocked = true;
                        }
                    }
                }
            }
        }
    }

    public final void updateZoomButtons() {
        if (hasEditorFragment()) {
            if (secondaryIcon != null) {
                // An alpha of 152 out of 255, about 60%, marks a zoom limit. secondaryIcon dims at
                // or past the maximum, which falls back to 4.0 without a zoom layout; primaryIcon
                // dims at or below the minimum.
                float zoomLevel = ((EditorFragment) getCurrentFragment()).getZoomLevel();
                MM_ZoomLayout zoomLayout = ((EditorFragment) getCurrentFragment()).zoomLayout;
                secondaryIcon.setImageAlpha(zoomLevel >= (zoomLayout != null ? zoomLayout.getMaxZoom() : 4.0f) ? 152 : 255);
            }
            if (primaryIcon != null) {
                primaryIcon.setImageAlpha(((EditorFragment) getCurrentFragment()).getZoomLevel() <= ((EditorFragment) getCurrentFragment()).getMinZoomLevel() ? 152 : 255);
            }
        }
    }

    public final void updateLayerButton() {
        if (layerImage != null) {
            // The layer button is enabled only while pageBitmaps has at least one entry; a null
            // list counts as empty.
            if (pageBitmaps != null && pageBitmaps.size() > 0) {
                layerImage.setEnabled(true);
                layerImage.setImageResource(R.drawable.ic_editor_layer);
            } else {
                layerImage.setEnabled(false);
                layerImage.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }
}
