package unnamed;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.menu.maker.core.worker.AutoSaveWorker;
import com.menu.maker.ui.view.sticker.BorderView;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts the editor pages and forwards toolbar actions (move, rotate, deselect) to the current
 * EditorFragment. Each action does nothing unless hasEditorFragment() is true.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener,
        SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {

    public Activity activity;
    public Handler handler;
    public RelativeLayout rootLayout;
    public TaskRunnable2 saveTask;
    public Button primaryButton;
    public TextView textTitle;
    public TaskRunnable2 dataTask;
    public Button secondaryButton;
    public TextView bgTitle;
    public Handler handler2;
    public Button tertiaryButton;
    public TextView frameTitle;
    public ImageView secondaryIcon;
    public ImageView primaryIcon;
    public String categoryName;
    public String templateName;
    public MultiPageJsonList currentRecord;
    public String isFrom;
    public String searchText;
    public String templateType;
    public LinearLayout layerLayout;
    public String designName;
    public String ratio;
    public ImageView textIcon;
    public String exportFormat;
    public LinearLayout copyLayout;
    public String exportQuality;
    public LinearLayout dimensionLayout;
    public int templateId;
    public LinearLayout flipLayout;
    public QrCodeJson qrCodeJson;
    public int proFlag;
    public ImageView bgIcon;
    public LinearLayout lineLayout;
    public boolean isQrEditor;
    public LinearLayout containerLayout;
    public ImageView frameIcon;
    public CardView card1;
    public CardView card2;
    public ImageView lineImage;
    public ImageView frameImage;
    public final ArrayList pageList = new ArrayList<>();
    /**
     * -1 means not set. selectedPageIndex stays -1 until a page is chosen, and auto-save does
     * nothing before then.
     */
    public int reEditId = -1;
    public int cyoFlag = -1;
    public int selectedPageIndex = -1;
    public boolean exportEventSkipped = false;
    public boolean isCompactMode = false;

    /**
     * Shows or hides the editor option cards for a given mode. Ad-free users never see card1 or
     * card2, whatever the mode.
     */
    public final void updateOptionVisibility(int mode) {
        if (isCompactMode) {
            View dimensionLayout = this.dimensionLayout;
            if (dimensionLayout != null) {
                dimensionLayout.setVisibility(View.GONE);
            }
        } else {
            View dimensionLayout = this.dimensionLayout;
            if (dimensionLayout != null) {
                dimensionLayout.setVisibility(View.VISIBLE);
            }
        }
        // Every branch below assumes card1, card2, lineImage and frameImage exist. If any is null,
        // only dimensionLayout is updated and the cards keep their current visibility.
        if (this.card1 != null && this.lineImage != null && this.frameImage != null && card2 != null) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                this.card1.setVisibility(View.GONE);
                card2.setVisibility(View.GONE);
                ImageView lineImage = this.lineImage;
                if (lineImage != null) {
                    // INVISIBLE keeps the image's layout space, unlike GONE on the cards.
                    lineImage.setVisibility(View.INVISIBLE);
                }
                ImageView frameImage = this.frameImage;
                if (frameImage != null) {
                    frameImage.setVisibility(View.INVISIBLE);
                }
            } else if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode == 4) {
                            this.card1.setVisibility(View.VISIBLE);
                            if (!AppSettings.getInstance().isQrCardDisabled()) {
                                MultiPageJsonList currentRecord = this.currentRecord;
                                // Only offer the QR card while the design has no QR code yet
                                if (currentRecord != null && (currentRecord.getQrId() == null || this.currentRecord.getQrId().isEmpty())) {
                                    if (isCompactMode) {
                                        View dimensionLayout = this.dimensionLayout;
                                        if (dimensionLayout != null) {
                                            dimensionLayout.setVisibility(View.GONE);
                                        }
                                        ImageView lineImage = this.lineImage;
                                        if (lineImage != null) {
                                            lineImage.setVisibility(View.INVISIBLE);
                                        }
                                        ImageView frameImage = this.frameImage;
                                        if (frameImage != null) {
                                            frameImage.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        View dimensionLayout = this.dimensionLayout;
                                        if (dimensionLayout != null) {
                                            dimensionLayout.setVisibility(View.VISIBLE);
                                        }
                                        ImageView lineImage = this.lineImage;
                                        if (lineImage != null) {
                                            lineImage.setVisibility(View.INVISIBLE);
                                        }
                                        ImageView frameImage = this.frameImage;
                                        if (frameImage != null) {
                                            frameImage.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    card2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        View card1 = this.card1;
                        if (card1 != null) {
                            card1.setVisibility(View.VISIBLE);
                        }
                        // Both compact and full layouts give the same visibility here: lineImage
                        // shown, frameImage hidden.
                        if (isCompactMode) {
                            ImageView lineImage = this.lineImage;
                            if (lineImage != null) {
                                lineImage.setVisibility(View.VISIBLE);
                            }
                            ImageView frameImage = this.frameImage;
                            if (frameImage != null) {
                                frameImage.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            ImageView lineImage = this.lineImage;
                            if (lineImage != null) {
                                lineImage.setVisibility(View.VISIBLE);
                            }
                            ImageView frameImage = this.frameImage;
                            if (frameImage != null) {
                                frameImage.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    this.card1.setVisibility(View.GONE);
                    this.lineImage.setVisibility(View.INVISIBLE);
                    this.frameImage.setVisibility(View.INVISIBLE);
                }
            } else {
                this.card1.setVisibility(View.GONE);
                this.lineImage.setVisibility(View.INVISIBLE);
                this.frameImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void hideBorder() {
        if (this.hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) this.getCurrentFragment();
            MM_CustomImageView customImageView = editorFragment.customImageView;
            if (customImageView != null) {
                // When frameStickerArea is set, the image is not touched. The unlock tip is shown
                // at most once until frameLocked is cleared.
                if (!editorFragment.frameStickerArea) {
                    editorFragment.loadImageAsync(customImageView);
                    BorderView borderView = editorFragment.borderView;
                    if (borderView != null) {
                        borderView.interactive = false;
                        // Move the control handles out of the visible area
                        for (StickerControlDrawable control : (ArrayList<StickerControlDrawable>) borderView.controls) {
                            control.lastX = -100.0F;
                            control.lastY = -100.0F;
                        }
                        borderView.invalidate();
                    }
                } else if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                    editorFragment.notifyImageSelected(editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position));
                    editorFragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = editorFragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    editorFragment.menuStickerView.clearDirty();
                    if (editorFragment.menuStickerView.getCurrentMenuStickerView() != null) {
                        editorFragment.fetchAsync(23, editorFragment.menuStickerView.getCurrentMenuStickerView());
                    }
                    editorFragment.menuStickerView.clearDirty();
                } else {
                    if (!editorFragment.frameStickerArea) {
                        Sticker sticker = editorFragment.currentSticker;
                        if (sticker != null) {
                            // A locked sticker is never deselected. Only the unlock tip is shown,
                            // and only once while frameLocked stays true.
                            if (sticker.isLock) {
                                if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                                    editorFragment.notifyImageSelected(editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position));
                                    editorFragment.frameLocked = true;
                                }
                                return;
                            }
                            // Reaching an unlocked sticker clears frameLocked, so the tip can be
                            // shown again for the next locked one.
                            editorFragment.frameLocked = false;
                            MM_StickerView stickerView2 = editorFragment.stickerView2;
                            if (stickerView2 != null) {
                                // TextSticker, ImageSticker2 and StickerDrawable live in
                                // stickerView2 and DrawableLayer in stickerView. The numeric codes
                                // passed to applyChange differ by sticker type.
                                if (sticker instanceof TextSticker) {
                                    stickerView2.deselectSticker(false);
                                    editorFragment.applyChange(11, editorFragment.stickerView2.getCurrentSticker());
                                } else if (sticker instanceof ImageSticker2) {
                                    stickerView2.deselectSticker(false);
                                    editorFragment.applyChange(7, editorFragment.stickerView2.getCurrentSticker());
                                } else if (sticker instanceof StickerDrawable) {
                                    stickerView2.deselectSticker(false);
                                    editorFragment.stickerView2.clearDirty();
                                    editorFragment.applyChange(102, editorFragment.stickerView2.getCurrentSticker());
                                }
                                editorFragment.stickerView2.clearDirty();
                                return;
                            }
                            if (sticker instanceof DrawableLayer) {
                                MM_StickerView stickerView = editorFragment.stickerView;
                                if (stickerView != null) {
                                    stickerView.deselectSticker(false);
                                    editorFragment.stickerView.clearDirty();
                                    editorFragment.applyChange(3, editorFragment.stickerView.getCurrentSticker());
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // Reached when no sticker is selected or frameStickerArea is set. The tip also
                    // needs the fragment to be visible, added and its host activity alive.
                    if (!editorFragment.frameLocked && editorFragment.getUserVisibleHint()
                            && AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        editorFragment.notifyImageSelected(editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position));
                        editorFragment.frameLocked = true;
                    }
                }
            }
        }
    }

    public final void showSaveAd() {
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            this.saveImage();
            return;
        }
        FirebaseRemoteConfig rc = RemoteConfigManager.getInstance().remoteConfig;
        // Interstitials are shown only when the remote flag is exactly "1". A missing config or
        // any other value saves right away.
        if (rc != null && rc.getString("is_interstitial_ads_enable").equals("1")) {
            // This fragment is passed as the ad listener. If the activity is not alive, this call
            // neither shows an ad nor saves.
            if (AppUtils.isContextAlive(activity)) {
                AdManager.getInstance().showInterstitialAd(activity, this, AdTrigger.SAVE, true);
            }
            return;
        }
        this.saveImage();
    }

    public final void moveLeft() {
        if (this.hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            MM_CustomImageView customImageView = fragment.customImageView;
            if (customImageView != null) {
                if (!fragment.frameStickerArea) {
                    // One call moves the image by 1 pixel. A locked image stays put, but its
                    // border is still reset and made interactive.
                    if (!customImageView.locked) {
                        customImageView.setX(customImageView.getX() - 1.0F);
                        customImageView.invalidate();
                    }
                    fragment.resetBorderView();
                    fragment.borderView.interactive = true;
                } else if (!fragment.frameLocked && fragment.isAdded()) {
                    String string = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    fragment.notifyImageSelected(string);
                    fragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = fragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    fragment.menuStickerView.markDirty();
                    StickerView currentMenuStickerView = fragment.menuStickerView.getCurrentMenuStickerView();
                    if (currentMenuStickerView != null) {
                        currentMenuStickerView.setX(currentMenuStickerView.getX() - 1.0F);
                        StickerOperationListener operationListener = currentMenuStickerView.operationListener;
                        if (operationListener != null) {
                            operationListener.setButtonsEnabled(true, true);
                        }
                    }
                    fragment.menuStickerView.invalidate();
                } else if (!fragment.frameStickerArea) {
                    Sticker sticker = fragment.currentSticker;
                    // A locked sticker is not moved and only triggers the tip. A null sticker
                    // falls to the else branch, which clears frameLocked and moves nothing.
                    if (sticker != null && sticker.isLock) {
                        if (!fragment.frameLocked && fragment.isAdded()) {
                            String string = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                            fragment.notifyImageSelected(string);
                            fragment.frameLocked = true;
                        }
                    } else {
                        fragment.frameLocked = false;
                        // Text, image and drawable stickers are nudged through stickerView2, and a
                        // DrawableLayer through stickerView. Other sticker types are ignored.
                        if (sticker instanceof TextSticker) {
                            MM_StickerView stickerView = fragment.stickerView2;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        } else if (sticker instanceof ImageSticker2) {
                            MM_StickerView stickerView = fragment.stickerView2;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        } else if (sticker instanceof StickerDrawable) {
                            MM_StickerView stickerView = fragment.stickerView2;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        } else if (sticker instanceof DrawableLayer) {
                            MM_StickerView stickerView = fragment.stickerView;
                            if (stickerView != null) {
                                stickerView.nudgeLeft();
                            }
                        }
                    }
                } else if (!fragment.frameLocked && fragment.getUserVisibleHint()
                        && AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                    String string = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    fragment.notifyImageSelected(string);
                    fragment.frameLocked = true;
                }
            }
        }
    }

    public final void logExportSuccess() {
        Bundle bundle;
        // Once exportEventSkipped is set, no export_success event is sent. Null or empty strings
        // and a templateId of 0 are left out of the bundle instead of being sent as blanks.
        if (!this.exportEventSkipped) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("design_count", AppSettings.getInstance().getTotalDesignCount() + "");
            if (this.categoryName != null && !this.categoryName.isEmpty()) {
                bundle3.putString("category_name", this.categoryName);
            }
            if (this.templateId != 0) {
                bundle3.putString("template_id", this.templateId + "");
            }
            if (this.templateName != null && !this.templateName.isEmpty()) {
                bundle3.putString("template_name", this.templateName);
            }
            if (this.isFrom != null && !this.isFrom.isEmpty()) {
                bundle3.putString("is_from", this.isFrom);
            }
            if (this.searchText != null && !this.searchText.isEmpty()) {
                bundle3.putString("search_text", this.searchText);
            }
            if (this.templateType != null && !this.templateType.isEmpty()) {
                bundle3.putString("template_type", this.templateType);
            }
            if (this.designName != null && !this.designName.isEmpty()) {
                bundle3.putString("name", this.designName);
            }
            if (this.ratio != null && !this.ratio.isEmpty()) {
                bundle3.putString("ratio", this.ratio);
            }
            if (this.exportFormat != null && !this.exportFormat.isEmpty()) {
                bundle3.putString("export_format", this.exportFormat);
            }
            if (this.exportQuality != null && !this.exportQuality.isEmpty()) {
                bundle3.putString("export_quality", this.exportQuality);
            }
            // A later putString with the same key replaces the earlier value, so in the QR editor
            // "editor_qr" wins over designName.
            if (this.isQrEditor) {
                bundle = bundle3;
                bundle.putString("name", "editor_qr");
            } else {
                bundle = bundle3;
            }
            bundle.putString("is_cyo", this.cyoFlag + "");
            if (this.cyoFlag != 1) {
                bundle.putString("is_pro", this.proFlag != 0 ? "0" : "1");
            } else {
                bundle.putString("is_from", "create_tab");
            }
            PurchaseAnalytics.getInstance().logAnalyticsEvent("export_success", bundle);
        }
    }

    public final void showTokenError() {
        // Any failure while building or showing the dialog is logged, not thrown, so a closing
        // screen cannot crash here.
        try {
            if (AppUtils.isContextAlive(this.activity)) {
                if (this.isAdded()) {
                    ConfirmDialogFragment2 ft = DialogFactory.ofOk(this.getString(com.menu.maker.R.string.error),
                            this.getString(com.menu.maker.R.string.token_error_msg), this.getString(com.menu.maker.R.string.sign_in));
                    ft.listener = new CallbackRouter(this, 10);
                    ConfirmDialogFragment2.showDialog(ft, this.activity);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void moveRight() {
        if (this.hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            MM_CustomImageView customImageView = fragment.customImageView;
            if (customImageView != null) {
                if (!fragment.frameStickerArea) {
                    if (!customImageView.locked) {
                        // One call moves the image 1 pixel to the right. A locked image stays put,
                        // but its border is still reset.
                        customImageView.setX(customImageView.getX() + 1.0F);
                        customImageView.invalidate();
                    }
                    fragment.resetBorderView();
                    fragment.borderView.interactive = true;
                } else if (!fragment.frameLocked && fragment.isAdded()) {
                    String msg = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    fragment.notifyImageSelected(msg);
                    fragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = fragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    StickerView currentMenuStickerView = fragment.menuStickerView.getCurrentMenuStickerView();
                    if (currentMenuStickerView != null) {
                        currentMenuStickerView.setX(currentMenuStickerView.getX() + 1.0F);
                        StickerOperationListener operationListener = currentMenuStickerView.operationListener;
                        if (operationListener != null) {
                            operationListener.setButtonsEnabled(true, true);
                        }
                    }
                    fragment.menuStickerView.invalidate();
                } else {
                    if (!fragment.frameStickerArea) {
                        Sticker sticker = fragment.currentSticker;
                        if (sticker != null) {
                            MM_StickerView stickerView2 = fragment.stickerView2;
                            // Here every move, including a DrawableLayer's, needs stickerView2 to
                            // exist. Without it the code falls through to the unlock tip below.
                            if (stickerView2 != null) {
                                if (sticker.isLock) {
                                    if (!fragment.frameLocked && fragment.isAdded()) {
                                        String msg = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                                        fragment.notifyImageSelected(msg);
                                        fragment.frameLocked = true;
                                    }
                                    return;
                                }
                                fragment.frameLocked = false;
                                MM_StickerView stickerView = fragment.stickerView;
                                // A DrawableLayer is moved through stickerView when that view
                                // exists. Every other sticker type goes through stickerView2.
                                if (stickerView != null && sticker instanceof DrawableLayer) {
                                    stickerView.moveRight();
                                    return;
                                }
                                stickerView2.moveRight();
                                return;
                            }
                        }
                    }
                    if (!fragment.frameLocked && fragment.getUserVisibleHint()
                            && AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                        String msg = fragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                        fragment.notifyImageSelected(msg);
                        fragment.frameLocked = true;
                    }
                }
            }
        }
    }

    public final void replaceAndAutoSave(JsonListObj obj) {
        ArrayList arrayList = this.pageList;
        if (arrayList != null && arrayList.size() > 0) {
            int selectedPageIndex = this.selectedPageIndex;
            // The default selectedPageIndex of -1, or any index past the end of the list, skips
            // both the page replacement and the auto-save.
            if (selectedPageIndex >= 0 && selectedPageIndex < arrayList.size()) {
                arrayList.set(this.selectedPageIndex, obj);
                MultiPageJsonList currentRecord = this.currentRecord;
                if (currentRecord != null) {
                    currentRecord.setJsonListObjArrayList(arrayList);
                    int reEditId = this.reEditId;
                    MultiPageJsonList multiPageJsonList = this.currentRecord;
                    // The request carries no input data, so the record and reEditId are handed
                    // over through the AppState2 singleton. They are set before the work is
                    // enqueued.
                    AppState2.getInstance().setMultiPageJsonList(multiPageJsonList);
                    AppState2.getInstance().setReEditId(reEditId);
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AutoSaveWorker.class)
                            .addTag("auto_save_worker_request").build();
                    Activity baseActivity = this.baseActivity;
                    WorkManagerImpl workManager = WorkManagerImpl.getInstance(baseActivity);
                    List list = Collections.singletonList(request);
                    // Keep an already queued auto-save instead of replacing it
                    new WorkContinuationImpl(workManager, "auto_save_worker_request", ExistingWorkPolicy.KEEP, list).enqueue();
                }
            }
        }
    }

    public final void showTip(String str) {
        try {
            // The snackbar needs containerLayout as its anchor view. Failures are logged and
            // swallowed.
            if (containerLayout != null && AppUtils.isContextAlive(this.activity)) {
                AppUtils.showSnackbar(this.activity, containerLayout, str);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void rotate(float f, int i) {
        if (this.hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) this.getCurrentFragment();
            if (editorFragment.customImageView != null) {
                if (!editorFragment.frameStickerArea) {
                    BorderView borderView = editorFragment.borderView;
                    if (borderView != null) {
                        borderView.interactive = true;
                        if (borderView.targetView != null) {
                            borderView.prepareTransform();
                            Matrix transformMatrix = borderView.transformMatrix;
                            // Each call starts again from baseMatrix, so f is an absolute angle,
                            // not an increment. Calling with 30 twice leaves the view at 30
                            // degrees, not 60.
                            transformMatrix.set(borderView.baseMatrix);
                            PointF point = borderView.pivot;
                            transformMatrix.postRotate(f, point.x, point.y);
                            borderView.targetView.setRotation(f);
                            borderView.invalidate();
                        }
                    }
                } else if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                    String msg = editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                    editorFragment.notifyImageSelected(msg);
                    editorFragment.frameLocked = true;
                }
            } else {
                MM_StickerView menuStickerView = editorFragment.menuStickerView;
                if (menuStickerView != null && menuStickerView.showBorder && menuStickerView.showIcons
                        && menuStickerView.getCurrentMenuStickerView() != null) {
                    editorFragment.menuStickerView.markDirty();
                    StickerView currentMenuStickerView = editorFragment.menuStickerView.getCurrentMenuStickerView();
                    if (currentMenuStickerView != null) {
                        // i picks the axis: 1 is X, 2 is Y and 3 is in-plane rotation. Any other
                        // value only marks the view dirty and redraws it.
                        switch (i) {
                            case 1:
                                currentMenuStickerView.setRotationX(f);
                                // After an X or Y rotation the pivot is recomputed. In-plane
                                // rotation (case 3) keeps the existing pivot.
                                currentMenuStickerView.updatePivot();
                                break;
                            case 2:
                                currentMenuStickerView.setRotationY(f);
                                currentMenuStickerView.updatePivot();
                                break;
                            case 3:
                                currentMenuStickerView.setRotation(f);
                                break;
                        }
                    }
                    editorFragment.menuStickerView.invalidate();
                } else {
                    if (!editorFragment.frameStickerArea) {
                        Sticker sticker = editorFragment.currentSticker;
                        if (sticker != null) {
                            if (sticker.isLock) {
                                if (!editorFragment.frameLocked && editorFragment.isAdded()) {
                                    String msg2 = editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                                    editorFragment.notifyImageSelected(msg2);
                                    editorFragment.frameLocked = true;
                                }
                                return;
                            }
                            editorFragment.frameLocked = false;
                            MM_StickerView stickerView2 = editorFragment.stickerView2;
                            if (stickerView2 != null) {
                                // A TextSticker is always rotated in-plane, whatever i is.
                                if (sticker instanceof TextSticker) {
                                    stickerView2.rotateCurrentSticker(f);
                                    return;
                                }
                                if (sticker instanceof ImageSticker2) {
                                    if (i != 1) {
                                        if (i != 2) {
                                            if (i != 3) {
                                                return;
                                            }
                                            stickerView2.rotateCurrentSticker(f);
                                            editorFragment.stickerView2.postInvalidate();
                                            return;
                                        }
                                        stickerView2.setCurrentYAngle(f);
                                        return;
                                    }
                                    stickerView2.setCurrentXAngle(f);
                                    return;
                                }
                                // StickerDrawable also records the angle for its axis in
                                // AppState.rotationX, rotationY or rotationZ. An i outside 1 to 3
                                // changes neither the sticker nor AppState.
                                if (sticker instanceof StickerDrawable) {
                                    if (i != 1) {
                                        if (i != 2) {
                                            if (i != 3) {
                                                return;
                                            }
                                            AppState.rotationZ = f;
                                            stickerView2.rotateCurrentSticker(f);
                                            editorFragment.stickerView2.postInvalidate();
                                            return;
                                        }
                                        AppState.rotationY = f;
                                        stickerView2.setCurrentYAngle(f);
                                        return;
                                    }
                                    AppState.rotationX = f;
                                    stickerView2.setCurrentXAngle(f);
                                }
                                return;
                            }
                            if (sticker instanceof DrawableLayer) {
                                MM_StickerView stickerView = editorFragment.stickerView;
                                if (stickerView != null) {
                                    stickerView.rotateCurrentSticker(f);
                                    editorFragment.stickerView.invalidate();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    if (!editorFragment.frameLocked && editorFragment.getUserVisibleHint()
                            && AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        String msg3 = editorFragment.getString(com.menu.maker.R.string.tool_tip_to_unlock_position);
                        editorFragment.notifyImageSelected(msg3);
                        editorFragment.frameLocked = true;
                    }
                }
            }
        }
    }

    public final void updateZoomButtons(MM_ZoomLayout layout, float f) {
        ImageView imageView = this.primaryIcon;
        int i = 255;
        if (imageView != null && layout != null) {
            // Alpha ranges from 0 to 255. An icon is dimmed to 152 at or past its zoom limit. With
            // max zoom 4.0 and f = 4.0, primaryIcon gets 152 and secondaryIcon stays 255 unless f
            // is also at or below min zoom.
            imageView.setImageAlpha(f >= layout.getMaxZoom() ? 152 : 255);
        }
        ImageView imageView2 = this.secondaryIcon;
        if (imageView2 != null && layout != null) {
            if (f <= layout.getMinZoom()) {
                i = 152;
            }
            imageView2.setImageAlpha(i);
        }
    }
}
