package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Hosts the menu editor screen and routes its button clicks. Most actions reach the current page
 * through getCurrentFragment() and act only when hasEditorFragment() is true.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener, SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener
{
    public LinearLayout layerLayout,pdfTypeLayout;
    public TextView pngLabel,dimHdLabel;
    public TextView alignLabel,styleLabel;
    public android.widget.Button primaryButton, secondaryButton, tertiaryButton;
    public RelativeLayout toolbarRelativeThree;
    /**
     * Static and shared by all instances. The QR buttons set it to 1 for menu QR and 2 for custom
     * QR.
     */
    public static int defaultLayoutMode = 1;
    public LinearLayout alignLayout,lockLayout,deleteLayout,dimensionLayout;
    public ViewPager2 pagePager;
    public ImageView backIcon,nextIcon;
    public ImageView pdfIcon,pngIcon;
    public SwitchCompat formatSwitch;
    public ImageView alphaIcon,qrIcon,deleteIcon,lockIcon;
    public Activity activity;
    public FrameLayout stickerContainer;
    public ImageView spacingIcon,gravityIcon;
    public ImageView frameImage,textureIcon,frontImage;
    public RecyclerView pageRecycler;
    public MenuUiController initialLayoutState;
    public TaskRunnable2 dataTask, saveTask, adTask;
    public LinearLayout flipLayoutTwo;
    public boolean isAdShowing;
    public ImageView pageImage;

    public Typeface regularTypeface;
    public android.os.Handler handler, handler2;

    public String fontFamilyName;
    public LayerListAdapter stickerPicker;
    public ImageView lineImage,cropImage;
    /**
     * isFirstPage gates copy, and on save it gates the copy and selection reset.
     */
    public boolean isBusy = false, isFirstPage = false;
    public CardView card1,card3;
    public int proFlag;
    public ArrayList pageBitmaps = new ArrayList<>();
    public int fontSize = 1;
    public int reEditId2 = -1;
    /**
     * Starts at -1. The page arrows skip their pager step while it is negative.
     */
    public int selectedPageIndex = -1;
    public JsonBuilder jsonBuilder = new JsonBuilder();

    @Override
    public final void onClick(View v)
    {

        switch (v.getId()) {
            case R.id.btnClose:
                handleBack();
                return;

            case R.id.btnAddImage: {
                // toolType is set even when no editor page is shown.
                EditorSession.toolType = 5;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    editor.removeColorPicker();
                    editor.resetFrameImages();
                    editor.alignMode = 2;
                    editor.lastAction = 1;
                    EditorSession.toolType = 5;
                    editor.isCanvasDirty = true;
                    editor.requestStoragePermission();
                    return;
                }
                return;
            }

            case R.id.btnAddMenu: {
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    // hasDialog blocks repeat taps. backgroundTask is queued 500 ms later only
                    // when both the handler and the task exist.
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        // Any throwable while the dialog is created or shown is logged, and
                        // hasDialog stays set.
                        try {
                            if (AppUtils.isContextAlive(editor.getActivity())) {
                                editor.addMenuDialog = new AddMenuDialog();
                                Bundle dialogBundle = new Bundle();
                                if (!editor.addMenuDialog.isAdded()) {
                                    editor.addMenuDialog.setCancelable(true);
                                    AddMenuDialog menuDialog = editor.addMenuDialog;
                                    menuDialog.listener = editor;
                                    menuDialog.setArguments(dialogBundle);
                                    editor.addMenuDialog.show(editor.getActivity().getSupportFragmentManager(), "ZR");
                                    // edited and controlsVisible change only after show() has
                                    // returned.
                                    editor.edited = true;
                                    editor.controlsVisible = false;
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
                return;
            }

            case R.id.btnAddPage:
                // isAdShowing blocks repeat taps on add page, add text, save and the page arrows
                // once it is set. adTask is posted 500 ms later only when both handler2 and adTask
                // exist.
                if (!isAdShowing) {
                    isAdShowing = true;
                    if (handler2 != null && adTask != null) {
                        handler2.postDelayed(adTask, 500);
                    }
                    addNewPage();
                    return;
                }
                return;

            case R.id.btnAddText:
                if (!isAdShowing)
                {
                    isAdShowing = true;
                    if (handler2 != null && adTask != null) {
                        handler2.postDelayed(adTask, 500);
                    }
                    FragmentActivity contextActivity = getActivity();
                    // The flag is already set when this early return is taken.
                    if (!AppUtils.isContextAlive(contextActivity) || !isAdded()) {
                        return;
                    }
                    FragmentManager fragmentManager = contextActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditDialog textDialog = new TextEditDialog();
                        Bundle dialogBundle = new Bundle();
                        // Empty text with is_update false opens the dialog for new text, not for
                        // editing existing text.
                        dialogBundle.putString("ip_text", "");
                        dialogBundle.putBoolean("is_update", false);
                        textDialog.setArguments(dialogBundle);
                        textDialog.listener = this;
                        textDialog.show(fragmentManager, TextEditDialog.class.getName());
                    }
                    return;
                }
                return;

            case R.id.btnBullet1:
                // Each marker is passed unchanged to both the label call and the style call. New
                // markers should be added the same way.
                applyBulletLabel("1.");
                applyBulletStyle("1.");
                return;

            case R.id.btnBullet10:
                applyBulletLabel("i)");
                applyBulletStyle("i)");
                return;

            case R.id.btnBullet11:
                applyBulletLabel("\u2022");
                applyBulletStyle("\u2022");
                return;

            case R.id.btnBullet12:
                applyBulletLabel("\u25e6");
                applyBulletStyle("\u25e6");
                return;

            case R.id.btnBullet13:
                applyBulletLabel("\u2756");
                applyBulletStyle("\u2756");
                return;

            case R.id.btnBullet14:
                applyBulletLabel("\u25aa");
                applyBulletStyle("\u25aa");
                return;

            case R.id.btnBullet15:
                applyBulletLabel("*");
                applyBulletStyle("*");
                return;

            case R.id.btnBullet16:
                applyBulletLabel("\u274f");
                applyBulletStyle("\u274f");
                return;

            case R.id.btnBullet17:
                applyBulletLabel("\u27a0");
                applyBulletStyle("\u27a0");
                return;

            case R.id.btnBullet18:
                applyBulletLabel("\u00bb");
                applyBulletStyle("\u00bb");
                return;

            case R.id.btnBullet19:
                applyBulletLabel("-");
                applyBulletStyle("-");
                return;

            case R.id.btnBullet2:
                applyBulletLabel("1)");
                applyBulletStyle("1)");
                return;

            case R.id.btnBullet20:
                applyBulletLabel("\u27a3");
                applyBulletStyle("\u27a3");
                return;

            case R.id.btnBullet21:
                applyBulletLabel("\u2713");
                applyBulletStyle("\u2713");
                return;

            case R.id.btnBullet22:
                applyBulletLabel("\u2726");
                applyBulletStyle("\u2726");
                return;

            case R.id.btnBullet23:
                applyBulletLabel("\u279d");
                applyBulletStyle("\u279d");
                return;

            case R.id.btnBullet3:
                applyBulletLabel("A.");
                applyBulletStyle("A.");
                return;

            case R.id.btnBullet4:
                applyBulletLabel("A)");
                applyBulletStyle("A)");
                return;

            case R.id.btnBullet5:
                applyBulletLabel("a.");
                applyBulletStyle("a.");
                return;

            case R.id.btnBullet6:
                applyBulletLabel("a)");
                applyBulletStyle("a)");
                return;

            case R.id.btnBullet7:
                applyBulletLabel("I.");
                applyBulletStyle("I.");
                return;

            case R.id.btnBullet8:
                applyBulletLabel("I)");
                applyBulletStyle("I)");
                return;

            case R.id.btnBullet9:
                applyBulletLabel("i.");
                applyBulletStyle("i.");
                return;

            case R.id.btnBulletClose:
                hideBottomBar();
                return;

            case R.id.btnBulletNone:
                // An empty marker stands for no bullet.
                applyBulletLabel("");
                applyBulletStyle("");
                return;

            case R.id.btnBackgroundImage:
                showPanel(7, (Bundle) null);
                return;

            case R.id.btnText:
                showPanel(3, (Bundle) null);
                return;

            case R.id.btnGraphics: {
                // Graphics, shapes and text art differ only in toolType 1, 2 and 3. The type is
                // set before the checks, so it changes even when there is no editor page or
                // hasDialog blocks the tap.
                EditorSession.toolType = 1;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        editor.resetFrameImages();
                        editor.editMode = 2;
                        editor.notifyListener(4, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnShapes: {
                EditorSession.toolType = 2;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        editor.resetFrameImages();
                        editor.editMode = 2;
                        editor.notifyListener(4, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnTextArt: {
                EditorSession.toolType = 3;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        editor.resetFrameImages();
                        editor.editMode = 2;
                        editor.notifyListener(4, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnMenuQR:
                EditorSession.toolType = 4;
                // defaultLayoutMode is static, so the value set here is shared by every instance.
                // It stays until the other QR button sets it.
                defaultLayoutMode = 1;
                if (hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).addQrCode();
                    return;
                }
                return;

            case R.id.btnCustomQR:
                EditorSession.toolType = 4;
                defaultLayoutMode = 2;
                if (hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).addQrCode();
                    return;
                }
                return;

            case R.id.btnMyArt: {
                EditorSession.toolType = 6;
                if (hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    if (!editor.hasDialog) {
                        editor.hasDialog = true;
                        if (editor.backgroundHandler != null && editor.backgroundTask != null) {
                            editor.backgroundHandler.postDelayed(editor.backgroundTask, 500);
                        }
                        editor.removeColorPicker();
                        // My art clears customImageView in place of resetFrameImages, and notifies
                        // with 8 instead of 4.
                        if (editor.customImageView != null) {
                            editor.customImageView = null;
                        }
                        editor.editMode = 2;
                        editor.notifyListener(8, null);
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnWaterMark:
                clearEditor();
                return;

            case R.id.btnPageNext:
                if (!isAdShowing) {
                    // The pager step is posted only when selectedPageIndex is 0 or more. The flag
                    // and the 100 ms task run either way. new Handler() binds to the calling
                    // thread's looper, which in a click is the main thread.
                    int adIndex = selectedPageIndex;
                    if (pagePager != null && adIndex >= 0) {
                        pagePager.post(new TaskRunnable2(this, 0));
                    }
                    isAdShowing = true;
                    new Handler().postDelayed(new TaskRunnable2(this, 6), 100);
                    return;
                }
                return;

            case R.id.btnPagePrevious:
                if (!isAdShowing) {
                    if (pagePager != null && selectedPageIndex >= 0) {
                        // Mirrors next, using task codes 1 and 7.
                        pagePager.post(new TaskRunnable2(this, 1));
                    }
                    isAdShowing = true;
                    new Handler().postDelayed(new TaskRunnable2(this, 7), 100);
                    return;
                }
                return;

            case R.id.btnCopy: {
                // Copy works only while isFirstPage is set. Each copy is moved on both axes by
                // baseScale times 10. With a baseScale of 1.5, the copy sits 15 units right and 15
                // units down from its source.
                if (isFirstPage && hasEditorFragment()) {
                    EditorFragment editor = (EditorFragment) getCurrentFragment();
                    // the copy is shifted so it does not cover the original
                    float nextLayer = EditorFragment.baseScale * 10.0f;
                    MM_StickerView menuStickerView = editor.menuStickerView;
                    // A menu sticker is copied only while it shows both its border and its icons.
                    // This block does not return, so the selected sticker below can also be copied
                    // in the same tap.
                    if (menuStickerView != null && menuStickerView.isBorder && menuStickerView.showIcons) {
                        editor.edited = true;
                        editor.controlsVisible = true;
                        MenuStickerLayer menuStickerLayer = menuStickerView.getCurrentMenuStickerView();
                        if (menuStickerLayer != null) {
                            // activeTab2 is raised before each copy and passed in as that copy's
                            // index, so each copy gets a higher index than the one before it.
                            editor.activeTab2++;
                            MenuSticker copiedBitmapSticker = menuStickerLayer.getEditedMenuSticker();
                            MM_StickerView targetView = editor.menuStickerView;
                            int copyIndex = editor.activeTab2;
                            float xPos = copiedBitmapSticker.getXPos() + nextLayer;
                            float yPos = copiedBitmapSticker.getYPos() + nextLayer;
                            float width = editor.previewMenuJson.getWidth();
                            float height = editor.previewMenuJson.getHeight();
                            float scale = EditorFragment.baseScale;
                            double angle = copiedBitmapSticker.getAngle().floatValue();
                            targetView.parentWidth = width;
                            targetView.parentHeight = height;
                            targetView.post(new MenuStickerTask(targetView, targetView, copiedBitmapSticker, copyIndex, xPos, yPos, width, height, scale, angle, 2));
                        }
                    }
                    Sticker selected = editor.selectedSticker;
                    if (selected != null && selected.visible) {
                        editor.edited = true;
                        if (selected instanceof TextSticker) {
                            // The copy is built from the view's current sticker, which must itself
                            // be a TextSticker, or nothing is copied.
                            Sticker selectedTextSticker = editor.stickerView2.getCurrentSticker();
                            if (selectedTextSticker != null && (selectedTextSticker instanceof TextSticker)) {
                                editor.activeTab2++;
                                TextStickerData textStickerData = editor.stickerView2.toTextStickerData((TextSticker) selectedTextSticker);
                                TextSticker textCopy = editor.createTextSticker(textStickerData);
                                MM_StickerView textStickerView = editor.stickerView2;
                                int copyIndex = editor.activeTab2;
                                float xPos = textStickerData.getXPos() + nextLayer;
                                float yPos = textStickerData.getYPos() + nextLayer;
                                float width = editor.canvasWidth;
                                float height = editor.canvasHeight;
                                double angle = textStickerData.getAngle();
                                textStickerView.parentWidth = width;
                                textStickerView.parentHeight = height;
                                // A laid-out view takes the copy at once. Otherwise adding is
                                // deferred through the view's message queue.
                                if (textStickerView.isLaidOut()) {
                                    textStickerView.addTextSticker(textCopy, copyIndex, xPos, yPos, width, height, angle);
                                    return;
                                }
                                textStickerView.post(new TextStickerTask(textStickerView, textCopy, copyIndex, xPos, yPos, width, height, angle, 3));
                                return;
                            }
                            return;
                        }
                        // Text stickers returned above, so the checks below handle every other
                        // sticker type.
                        boolean isImageSticker = selected instanceof ImageSticker2;
                        double defaultAngle = 0.0;
                        if (isImageSticker) {
                            Sticker currentSticker = editor.stickerView2.getCurrentSticker();
                            if (currentSticker != null) {
                                boolean currentIsImage = currentSticker instanceof ImageSticker2;
                                if (currentIsImage) {
                                    MM_StickerView imageStickerView = editor.stickerView2;
                                    ImageStickerData stickerData = new ImageStickerData();
                                    // renderState is set to 1 while the data is read. Afterwards
                                    // it is set again: 1 for a visible sticker, 2 for a hidden
                                    // one.
                                    if (currentIsImage) {
                                        ((ImageSticker2) currentSticker).renderState = 1;
                                    }
                                    Objects.toString(currentSticker.getStickerDrawable());
                                    stickerData.setId(currentSticker.stickerId);
                                    stickerData.setStickerIndex(currentSticker.stickerIndex);
                                    stickerData.setStickerType(currentSticker.stickerType);
                                    // Position and size are divided by the view's scale, so the
                                    // stored values are unscaled. With scaleX 1.5, a screen x of
                                    // 300 is saved as 200.
                                    stickerData.setXPos(currentSticker.getPosition()[0] / imageStickerView.getScaleX());
                                    stickerData.setYPos(currentSticker.getPosition()[1] / imageStickerView.getScaleY());
                                    stickerData.setWidth(currentSticker.getCurrentWidth() / imageStickerView.getScaleX());
                                    stickerData.setHeight(currentSticker.getCurrentHeight() / imageStickerView.getScaleY());
                                    ImageSticker2 imageSticker = (ImageSticker2) currentSticker;
                                    Drawable sourceDrawable = imageSticker.stickerDrawable;
                                    // The copy gets its own drawable from the constant state.
                                    // mutate() keeps later tint or alpha changes on the copy from
                                    // reaching the original. Without a constant state the drawable
                                    // is null, and no image copy is made below.
                                    stickerData.setDrawable(sourceDrawable.getConstantState() != null
                                            ? sourceDrawable.getConstantState().newDrawable().mutate() : null);
                                    stickerData.setStickerVisible(currentSticker.visible);
                                    stickerData.setStickerLock(currentSticker.locked);
                                    stickerData.setStickerImage(currentSticker.stickerImage);
                                    int color = currentSticker.color;
                                    // -2 marks a sticker without a custom color
                                    stickerData.setColor(color != -2 ? AppUtils.colorToHex(color) : "");
                                    stickerData.setStickerColorChange(currentSticker.colorChange);
                                    // currentIsImage is true on this path, so the opacity comes
                                    // from the sticker. The int cast truncates, so 75.9 is stored
                                    // as 75.
                                    stickerData.setOpacity((int) (currentIsImage ? imageSticker.opacity : 100.0f));
                                    stickerData.setPlaceholder(currentSticker.placeholder);
                                    // A NaN angle is stored as 0, so the copied data never carries
                                    // NaN.
                                    stickerData.setXAngle(!Double.isNaN(currentSticker.xAngle) ? (double) currentSticker.xAngle : 0.0);
                                    stickerData.setYAngle(!Double.isNaN(currentSticker.yAngle) ? (double) currentSticker.yAngle : 0.0);
                                    stickerData.setIsFlipHorizontal(currentSticker.flipHorizontal);
                                    stickerData.setIsFlipVertical(currentSticker.flipVertical);
                                    stickerData.setShadowEnable(currentSticker.isShadowEnabled());
                                    stickerData.setShadowRadius(currentSticker.shadowRadius);
                                    // Shadow size is scaled from the base size only when both
                                    // angles are 0 and the shadow is off. Otherwise the raw shadow
                                    // values are copied. Example: base width 200, shadowWidth 0.1
                                    // and scaleX 2 give 10.
                                    if (stickerData.getXAngle().doubleValue() == 0.0 && stickerData.getYAngle().doubleValue() == 0.0
                                            && !stickerData.getShadowEnable()) {
                                        float shadowWidth = currentSticker.shadowWidth;
                                        stickerData.setShadowWidth(currentSticker.getBaseWidth() * shadowWidth / imageStickerView.getScaleX());
                                        float shadowHeight = currentSticker.shadowHeight;
                                        stickerData.setShadowHeight(currentSticker.getBaseHeight() * shadowHeight / imageStickerView.getScaleY());
                                    } else {
                                        stickerData.setShadowWidth(currentSticker.shadowWidth);
                                        stickerData.setShadowHeight(currentSticker.shadowHeight);
                                    }
                                    // %08x always gives eight hex digits, alpha first. Java prints
                                    // a negative int as its unsigned bits, so -1 becomes
                                    // #ffffffff.
                                    stickerData.setShadowColor(String.format("#%08x", currentSticker.shadowColor));
                                    stickerData.setShadowOpacity(currentSticker.shadowOpacity);
                                    stickerData.setFilterName(currentSticker.filterName);
                                    stickerData.setFilterValue(currentSticker.filterValue);
                                    stickerData.setBrightness(currentSticker.brightness);
                                    stickerData.setContrast(currentSticker.contrast);
                                    stickerData.setExposure(currentSticker.exposure);
                                    stickerData.setSaturation(currentSticker.saturation);
                                    stickerData.setWarmth(currentSticker.warmth);
                                    stickerData.setSharpness(currentSticker.sharpness);
                                    stickerData.setHighlights(currentSticker.highlights);
                                    stickerData.setVignette(currentSticker.vignette);
                                    stickerData.setBlurValue(currentSticker.blurValue);
                                    stickerData.setMaskImage(currentSticker.maskImage);
                                    stickerData.setBlendFilter(currentSticker.blendFilter);
                                    double matrixAngle = currentSticker.getMatrixAngle(currentSticker.matrix);
                                    stickerData.setAngle(!Double.isNaN(matrixAngle) ? matrixAngle : defaultAngle);
                                    stickerData.setReEdited(Boolean.TRUE);
                                    // getValues fills the nine entries of the 3x3 matrix in row
                                    // order.
                                    float[] values = new float[9];
                                    if (currentIsImage) {
                                        imageSticker.matrix.getValues(values);
                                    } else if (currentSticker instanceof DrawableLayer) {
                                        ((DrawableLayer) currentSticker).matrix.getValues(values);
                                    }
                                    stickerData.setValues(values);
                                    stickerData.toString();
                                    if (currentIsImage) {
                                        if (currentSticker.visible) {
                                            imageSticker.renderState = 1;
                                        } else {
                                            imageSticker.renderState = 2;
                                        }
                                    }
                                    try {
                                        // When the drawable is null, nothing is copied and
                                        // activeTab2 is left unchanged. Any throwable while the
                                        // copy is built is logged and dropped.
                                        if (stickerData.getDrawable() != null) {
                                            ImageSticker2 imageCopy = new ImageSticker2(stickerData.getDrawable(), stickerData.getWidth().floatValue(),
                                                    stickerData.getHeight().floatValue());
                                            editor.activeTab2++;
                                            imageCopy.stickerImage = stickerData.getStickerImage();
                                            imageCopy.visible = stickerData.getStickerVisible();
                                            imageCopy.locked = stickerData.getStickerLock();
                                            imageCopy.applyOpacity(stickerData.getOpacity());
                                            imageCopy.colorChange = stickerData.getStickerColorChange();
                                            // An empty color string, as stored for -2, leaves the
                                            // copy's default color in place.
                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                imageCopy.color = Color.parseColor(AppUtils.formatColor(stickerData.getColor()));
                                            }
                                            // Image copies go to stickerView2 and are sized by
                                            // previewMenuJson. Text copies use canvasWidth and
                                            // canvasHeight instead.
                                            MM_StickerView copyTarget = editor.stickerView2;
                                            int copyIndex = editor.activeTab2;
                                            float xPos = stickerData.getXPos() + nextLayer;
                                            float yPos = stickerData.getYPos() + nextLayer;
                                            float width = editor.previewMenuJson.getWidth();
                                            float height = editor.previewMenuJson.getHeight();
                                            float scale = EditorFragment.baseScale;
                                            double angle = stickerData.getAngle();
                                            // parentWidth and parentHeight are set before posting,
                                            // so the queued task sees the new values.
                                            copyTarget.parentWidth = width;
                                            copyTarget.parentHeight = height;
                                            copyTarget.post(new DrawableStickerTask(copyTarget, imageCopy, stickerData, copyIndex, xPos, yPos, width, height, scale, angle));
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            }
                            return;
                        }
                        boolean isDrawableLayer = selected instanceof DrawableLayer;
                        if (isDrawableLayer) {
                            // Drawable layers are read from and copied into stickerView, not
                            // stickerView2.
                            MM_StickerView layerView = editor.stickerView;
                            DrawableLayerData layerData = new DrawableLayerData();
                            layerData.setId(selected.stickerId);
                            layerData.setXPos(selected.getPosition()[0] / layerView.getScaleX());
                            layerData.setYPos(selected.getPosition()[1] / layerView.getScaleY());
                            layerData.setWidth(selected.getCurrentWidth() / layerView.getScaleX());
                            layerData.setHeight(selected.getCurrentHeight() / layerView.getScaleY());
                            // Image stickers returned above, so isImageSticker is false here and
                            // the opacity comes from the DrawableLayer.
                            int opacity;
                            if (isImageSticker) {
                                opacity = (int) ((ImageSticker2) selected).opacity;
                            } else if (!isDrawableLayer) {
                                opacity = 100;
                            } else {
                                opacity = (int) ((DrawableLayer) selected).opacity;
                            }
                            layerData.setOpacity(opacity);
                            Drawable layerDrawable = selected.getStickerDrawable();
                            layerData.setDrawable(layerDrawable.getConstantState() != null
                                    ? layerDrawable.getConstantState().newDrawable().mutate() : null);
                            layerData.setImageStickerImage(selected.stickerImage);
                            double matrixAngle = selected.getMatrixAngle(selected.matrix);
                            layerData.setAngle(!Double.isNaN(matrixAngle) ? matrixAngle : defaultAngle);
                            layerData.setReEdited(Boolean.TRUE);
                            float[] values = new float[9];
                            if (isImageSticker) {
                                ((ImageSticker2) selected).matrix.getValues(values);
                            } else if (isDrawableLayer) {
                                ((DrawableLayer) selected).matrix.getValues(values);
                            }
                            try {
                                if (layerData.getDrawable() != null) {
                                    DrawableLayer layerCopy = new DrawableLayer(layerData.getDrawable(), layerData.getWidth().floatValue(),
                                            layerData.getHeight().floatValue());
                                    editor.activeTab2++;
                                    layerCopy.stickerImage = layerData.getImageStickerImage();
                                    layerCopy.applyOpacity(layerData.getOpacity());
                                    // The layer copy is added directly instead of being posted to
                                    // the view.
                                    editor.stickerView.addDrawableLayer(layerCopy, editor.activeTab2, layerData.getXPos() + nextLayer, layerData.getYPos() + nextLayer,
                                            editor.previewMenuJson.getWidth(), editor.previewMenuJson.getHeight(), EditorFragment.baseScale, layerData.getAngle(), false);
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            return;
                        }
                        if (selected instanceof StickerDrawable) {
                            Sticker sticker = editor.stickerView2.getCurrentSticker();
                            if (sticker != null && (sticker instanceof StickerDrawable)) {
                                editor.activeTab2++;
                                StickerData stickerData = editor.stickerView2.toPhotoStickerData((StickerDrawable) sticker);
                                int activeTab = editor.activeTab2;
                                float xPos = stickerData.getxPos_Left() + nextLayer;
                                float yPos = stickerData.getyPos_Top() + nextLayer;
                                // Only file, http and https sources are loaded and copied. Any
                                // other source ends the tap with no copy, after activeTab2 has
                                // already been raised.
                                if (stickerData.getStickerImage().startsWith("file://") || stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://")) {
                                    editor.imageLoader.loadImage(stickerData.getStickerImage(), new ColorFilterHelper(25), new StickerRenderTarget2(editor, stickerData.getWidth(), stickerData.getHeight(), stickerData, activeTab, xPos, yPos, stickerData.getAngle().floatValue()), LoadPriority.IMMEDIATE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }

            case R.id.btnUndo:
                try {
                    if (hasEditorFragment()) {
                        ((EditorFragment) getCurrentFragment()).clearEditorState();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // The button is disabled and the delayed task queued even if the editor call
                // throws. handler and dataTask are created once and reused, so fast taps queue the
                // same Runnable more than once.
                if (this.lineImage != null) {
                    this.lineImage.setEnabled(false);
                }
                if (this.handler == null) {
                    this.handler = new android.os.Handler();
                }
                if (this.dataTask == null) {
                    this.dataTask = new TaskRunnable2(this, 8);
                }
                this.handler.postDelayed(this.dataTask, 150);
                return;

            case R.id.btnRedo:
                try {
                    if (hasEditorFragment()) {
                        ((EditorFragment) getCurrentFragment()).undoAction();
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                // Mirrors the button above, using frontImage, saveTask and code 9.
                if (this.frontImage != null) {
                    this.frontImage.setEnabled(false);
                }
                if (this.handler == null) {
                    this.handler = new android.os.Handler();
                }
                if (this.saveTask == null) {
                    this.saveTask = new TaskRunnable2(this, 9);
                }
                this.handler.postDelayed(this.saveTask, 150);
                return;

            case R.id.btnLayer:
                // Layer sets editing to the opposite of isBusy. Close layer acts only while busy,
                // so it can only pass false.
                if (hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).setEditing(!this.isBusy);
                    return;
                }
                return;

            case R.id.btnCloseLayer:
                if (this.isBusy && hasEditorFragment()) {
                    ((EditorFragment) getCurrentFragment()).setEditing(!this.isBusy);
                    return;
                }
                return;

            case R.id.btnSave:
                if (!this.isAdShowing) {
                    this.isAdShowing = true;
                    if (!(this.handler2 == null || this.adTask == null)) {
                        this.handler2.postDelayed(this.adTask, 500);
                    }
                    // Unless the ad-free purchase is set, the watermark cache folder is deleted
                    // and created again, so each save starts with that folder empty.
                    if (!AppSettings.getInstance().isPurchaseAdFree()) {
                        String watermarkDir = getImageSaver().getCacheDirectory() + File.separator + MenuMakerApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                        if (ImageSaver.exists(watermarkDir)) {
                            ImageSaver.deleteFile(watermarkDir);
                        }
                        ImageSaver.createDirectory(watermarkDir);
                    }
                    // The editor is reset and the panels are hidden before any save dialog opens.
                    if (hasEditorFragment()) {
                        ((EditorFragment) getCurrentFragment()).resetStickerViews();
                        ((EditorFragment) getCurrentFragment()).removeColorPicker();
                        ((EditorFragment) getCurrentFragment()).resetZoom();
                    }
                    hideMenuPanel();
                    hideBottomBar();
                    if (this.isBusy) {
                        showOnce();
                    }
                    if (this.isFirstPage) {
                        resetCopyButton();
                        resetSelection();
                        onCloseEditor();
                    }
                    this.fontSize = 1;
                    // API 33 is Android 13. From there on the multi-page dialog is shown; older
                    // systems get the save dialog.
                    if (Build.VERSION.SDK_INT >= 33)
                    {
                        showMultiPageDialog();
                        return;
                    }
                    this.showSaveDialog();
                    return;
                }
                return;

            // Done and skip do the same thing.
            case R.id.btn_done:
                restoreSystemBars();
                return;

            case R.id.btn_skip:
                restoreSystemBars();
                return;

            case R.id.btn_layer_guide:
                // The guide needs the busy state, a non-empty layer list, the toolbar and all
                // three buttons. If any is missing, the tap does nothing.
                if (this.isBusy && this.toolbarRelativeThree != null && this.stickerPicker != null && this.stickerPicker.getItemCount() > 0 && this.secondaryButton != null && this.tertiaryButton != null && this.primaryButton != null) {
                    if (!(this.pageRecycler == null || this.pageRecycler.getLayoutManager() == null)) {
                        if (this.stickerPicker != null && this.stickerPicker.getItemCount() > 0) {
                            this.pageRecycler.getLayoutManager().scrollToPosition(0);
                        }
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE. The guide opens with primary and
                    // secondary shown and tertiary hidden.
                    this.toolbarRelativeThree.setVisibility(0);
                    this.secondaryButton.setVisibility(0);
                    this.primaryButton.setVisibility(0);
                    this.tertiaryButton.setVisibility(8);
                    LayerListAdapter adapter = this.stickerPicker;
                    adapter.showTooltip = true;
                    // tooltipTarget is static and shared, and the guide restarts at step 1.
                    LayerListAdapter.tooltipTarget = 1;
                    adapter.notifyDataSetChanged();
                    if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                        Window window = this.activity.getWindow();
                        if (!(window == null || window.getDecorView() == null)) {
                            View decor = window.getDecorView();
                            WindowUiController controller;
                            ImageSelectionListener immersiveModeListener = new ImageSelectionListener(decor);
                            // API 30 and up use the window's insets controller, and older systems
                            // use the legacy controller. Both turn light bars off.
                            if (Build.VERSION.SDK_INT >= 30) {
                                WindowInsetsControllerImpl insetsController = new WindowInsetsControllerImpl(window.getInsetsController(), immersiveModeListener);
                                controller = insetsController;
                                insetsController.window = window;
                            } else {
                                controller = new LegacyWindowUiController(window, immersiveModeListener);
                            }
                            controller.setLightBars(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case R.id.btn_next:
                if (this.stickerPicker != null) {
                    // Each tap advances the shared step by one. At step 4, only the tertiary
                    // button stays visible. No upper bound is applied here, so further taps keep
                    // counting while the buttons stay as they were set at 4.
                    int tooltipTarget = LayerListAdapter.tooltipTarget + 1;
                    if (tooltipTarget == 4 && this.secondaryButton != null && this.tertiaryButton != null && this.primaryButton != null) {
                        this.secondaryButton.setVisibility(8);
                        this.primaryButton.setVisibility(8);
                        this.tertiaryButton.setVisibility(0);
                    }
                    LayerListAdapter adapter2 = this.stickerPicker;
                    adapter2.showTooltip = true;
                    LayerListAdapter.tooltipTarget = tooltipTarget;
                    adapter2.notifyDataSetChanged();
                    return;
                }
                return;

            default:
                return;
        }
    }

}
