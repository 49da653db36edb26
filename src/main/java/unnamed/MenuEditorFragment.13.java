package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Menu editor screen that hosts the editor pages and their tool panels.
 */
public class MenuEditorFragment
        extends BaseFragment2
        implements
        View.OnClickListener,
        EditorListener,
        StateListener,
        SelectionCallback,
        AdEventListener,
        View.OnTouchListener,
        AuthListener,
        QRCodeCallback, SignInListener {

    public boolean isFontLoaded = false;

    public int pageIndex = 0;
    public int exportedCount;
    public boolean isFirstPage = false;
    /**
     * 1 runs the page-count and paywall checks in showMultiPageDialog, 3 exports straight away,
     * other values do nothing there.
     */
    public int modeFlag = 1;
    public boolean isSaving = false;
    public int reEditId2 = -1;
    public int renderedPages = 0;
    public int selectedPageIndex = -1;
    public boolean isRotated = false;
    /**
     * Sent as is_cyo by openGradientPicker; 1 there makes is_from "create_tab".
     */
    public int lastPageId = -1;

    public String designName;
    public int proFlag;
    public CardView card1;
    public CardView card2;
    public CardView card3;
    public TextView alignLabel;
    public TextView styleLabel;
    public LinearLayout alignLayout;
    public LinearLayout layerLayout;
    public LinearLayout lockLayout;
    public LinearLayout dimensionLayout;
    public LinearLayout deleteLayout;
    public LinearLayout flipLayoutTwo;
    public LinearLayout toolbarLayout;
    public LinearLayoutCompat optionRowSix;
    public LinearLayout bottomRowLayout;
    public Activity activity;
    public String ratio;
    public View divider1;
    public TaskRunnable2 exportTask;
    public Handler handler3;
    public String searchText;
    public String categoryName;
    public int templateId;
    public String templateName;
    public String isFrom;
    public String templateType;

    public final ArrayList pendingPages = new ArrayList<>();
    public final ArrayList savedPages = new ArrayList<>();
    public final ArrayList pageIds = new ArrayList<>();
    public final ArrayList pageJsons = new ArrayList<>();
    public JsonBuilder jsonBuilder = new JsonBuilder();

    public boolean isFirstVisit = false;
    public TaskRunnable2 adTask;
    public FrameLayout stickerContainer;
    public FragmentListAdapter pageAdapter;
    public ImageView gravityIcon;
    public ImageView frameImage;
    public boolean isPageVisible = true;
    public boolean isAutoSave = false;

    /**
     * True from the start of the panel's enter animation until an exit starts; handleBack then
     * closes the panel instead of leaving.
     */
    public boolean isBusy = false;
    public LayerListAdapter layerAdapter;
    public ImageView pdfIcon;
    public ImageView pngIcon;
    public ImageView shadowIcon;
    public ImageView blurIcon;
    public ImageView textureIcon;
    public ImageView alphaIcon;
    public ImageView outlineIcon;
    public ImageView qrIcon;
    public ImageView lineIcon;
    public ImageView glowIcon;

    public ImageView cropIcon;

    /* ------------------------------------------------------------
       SHOW MULTI-PAGE / PREMIUM DIALOG
       ------------------------------------------------------------ */
    public final void showMultiPageDialog() {

        // FREE / EDIT LIMIT CHECK
        if (modeFlag != 1) {

            // modeFlag 3 exports at once with an empty argument; values other than 1 and 3 do
            // nothing here.
            if (modeFlag == 3) {

                if (pageJsons != null) {
                    pageJsons.clear();
                }

                // The progress dialog needs a live activity and an attached fragment, but the
                // export starts either way.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    showProgressDialog(activity.getString(R.string.please_wait));
                }

                startExport("");
            }

        } else {
            if (pageJsons != null) {
                pageJsons.clear();
            }

            // Only more than AppConstants.minPageCount pages reaches the multi-page dialog. At or
            // below it, pro and free users both get showPremiumOrWatermarkDialog.
            if (pageIds != null && pageIds.size() > AppConstants.minPageCount) {

                // PRO FLOW
                if (AppSettings.getInstance().isPro()) {
                    showPremiumOrWatermarkDialog();
                }

                // FREE FLOW
                else {

                    if (AppUtils.isContextAlive(activity)) {

                        // Saved and pending page lists are emptied whenever the free dialog is
                        // about to show, whatever the user then picks.
                        if (savedPages != null) {
                            savedPages.clear();
                        }
                        if (pendingPages != null) {
                            pendingPages.clear();
                        }

                        boolean proFeatureUsed = false;

                        if (pageAdapter != null &&
                                pageAdapter.fragments != null &&
                                !pageAdapter.fragments.isEmpty()) {

                            // No break, so proFeatureUsed ends true if any one page uses a pro
                            // feature. It is handed to the purchase button's listener.
                            for (Fragment f : (ArrayList<Fragment>) pageAdapter.fragments) {
                                if (f instanceof EditorFragment &&
                                        ((EditorFragment) f).usesProFeature()) {

                                    proFeatureUsed = true;
                                }
                            }
                        }

                        LayoutInflater inflater =
                                activity.getLayoutInflater();

                        View dialogView = inflater.inflate(
                                R.layout.mm_dialog_multi_page, null);

                        CardView btnPurchase =
                                dialogView.findViewById(R.id.btnPurchase);

                        ImageView btnClose =
                                dialogView.findViewById(R.id.btnClose);

                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(dialogView);
                        dialog.show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                        }

                        // Taps outside no longer close it; the close button or the back key still
                        // can.
                        dialog.setCanceledOnTouchOutside(false);

                        btnClose.setOnClickListener(
                                new DialogDismissClickListener(dialog, 3));

                        btnPurchase.setOnClickListener(new SaveProClickListener(
                                this, proFeatureUsed, dialog));
                    }
                }

            } else {
                showPremiumOrWatermarkDialog();
            }
        }
    }

    @Override
    public final void qrExportingDialogClose() {

        // Looks at the page at renderedPages - 1: with renderedPages 3 that is index 2.
        int index = renderedPages;

        // Any exception from the lookup is printed and swallowed, so this callback never throws.
        try {

            FragmentListAdapter adapter = pageAdapter;
            if (adapter != null) {
                index--;
                if (index < adapter.fragments.size()) {
                    Objects.toString((EditorFragment) pageAdapter.getFragmentAt(renderedPages - 1));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nudges the selected image sticker by one step, the axis and direction chosen by val.
     */
    public final void resizeSticker2(int val) {
        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            MM_StickerView stickerView = editorFragment.stickerView;

            if (stickerView != null) {

                BaseSticker c = stickerView.getCurrentSticker();

                // Editing mode is switched on before any move, even when no case below then
                // applies.
                if (c != null && !c.isEditing()) {
                    editorFragment.setEditing(true);
                }

                // 1 lowers shiftY, 2 raises it, 3 lowers shiftX, 4 raises it. Any other value, or
                // a sticker that is not an ImageSticker2, only leaves the editing flag set above.
                switch (val) {

                    case 1: {
                        stickerView = editorFragment.stickerView;
                        BaseSticker sticker = stickerView.activeSticker;
                        if (sticker != null &&
                                sticker instanceof ImageSticker2) {

                            sticker.setNudged(true);

                            // Calculates nudge for one "user pixel"
                            BaseSticker current = stickerView.activeSticker;
                            // Division binds before subtraction, so one step is 2.5 divided by the
                            // matrix scale. At scale 2 a shiftY of 10 becomes 8.75; at scale 0.5
                            // it becomes 5.
                            float nudge = current.shiftY - 2.5F / current.getMatrixScale(current.matrix);

                            float[] matrixVal = new float[9];
                            stickerView.activeSticker.matrix.getValues(matrixVal);

                            float translateY = matrixVal[5];

                            // Can we still nudge?
                            if (stickerView.activeSticker.getHeight() / 2 + translateY > translateY - nudge) {
                                stickerView.activeSticker.shiftY = nudge;
                            }

                            // Redraw and listener run even when the bound refused the step, so the
                            // listener then sees the unchanged sticker.
                            stickerView.invalidate();
                            StickerChangeListener listener = stickerView.stickerListener;
                            if (listener != null) {
                                listener.onStickerChanged(stickerView.activeSticker);
                            }
                        }
                        break;
                    }

                    case 2: {
                        stickerView = editorFragment.stickerView;
                        BaseSticker sticker = stickerView.activeSticker;
                        if (sticker != null &&
                                sticker instanceof ImageSticker2) {

                            // Calculates nudge for one "user pixel"
                            float start = sticker.shiftY;
                            float nudge = 2.5F / sticker.getMatrixScale(sticker.matrix) + start;

                            float[] matrixVal = new float[9];
                            stickerView.activeSticker.matrix.getValues(matrixVal);

                            float translateY = matrixVal[5];

                            // Can we still nudge?
                            if (stickerView.activeSticker.getHeight() / 2 + translateY > translateY + nudge) {
                                stickerView.activeSticker.shiftY = nudge;
                            }

                            stickerView.invalidate();
                            StickerChangeListener listener = stickerView.stickerListener;
                            if (listener != null) {
                                listener.onStickerChanged(stickerView.activeSticker);
                            }
                        }
                        break;
                    }

                    case 3: {
                        stickerView = editorFragment.stickerView;
                        BaseSticker sticker = stickerView.activeSticker;
                        if (sticker != null &&
                                sticker instanceof ImageSticker2) {

                            // Calculates nudge for one "user pixel"
                            float nudge = sticker.shiftX - 2.5F / sticker.getMatrixScale(sticker.matrix);

                            float[] matrixVal = new float[9];
                            stickerView.activeSticker.matrix.getValues(matrixVal);

                            float translateX = matrixVal[2];

                            // Can we still nudge?
                            if (stickerView.activeSticker.getWidth() / 2 + translateX > translateX - nudge) {
                                stickerView.activeSticker.shiftX = nudge;
                            }

                            stickerView.invalidate();
                            StickerChangeListener listener = stickerView.stickerListener;
                            if (listener != null) {
                                listener.onStickerChanged(stickerView.activeSticker);
                            }
                        }
                        break;
                    }

                    case 4: {
                        stickerView = editorFragment.stickerView;
                        BaseSticker sticker = stickerView.activeSticker;
                        if (sticker != null &&
                                sticker instanceof ImageSticker2) {

                            // Calculates nudge for one "user pixel"
                            float start = sticker.shiftX;
                            float nudge = 2.5F / sticker.getMatrixScale(sticker.matrix) + start;

                            float[] matrixVal = new float[9];
                            stickerView.activeSticker.matrix.getValues(matrixVal);

                            float translateX = matrixVal[2];

                            // Can we still nudge?
                            if (stickerView.activeSticker.getWidth() / 2 + translateX > translateX + nudge) {
                                stickerView.activeSticker.shiftX = nudge;
                            }

                            stickerView.invalidate();
                            StickerChangeListener listener = stickerView.stickerListener;
                            if (listener != null) {
                                listener.onStickerChanged(stickerView.activeSticker);
                            }
                        }
                        break;
                    }

                }
            }
        }
    }

    /**
     * Slides the toolbar panel in or out.
     */
    public final void animatePanel(boolean isEnterAnim) {

        if (toolbarLayout != null) {

            try {

                if (layerAdapter != null) {
                    layerAdapter.notifyDataSetChanged();
                }

                // The layer list is refreshed and the copy button reset before the slide begins.
                resetCopyButton();

                // isBusy takes the requested direction as the animation starts, not when it ends;
                // handleBack reads it.
                isBusy = isEnterAnim;

                /* ---------------- ENTER ANIMATION ---------------- */
                if (isEnterAnim) {

                    // Plays once over 700 ms. The listener gets 0 for enter and 1 for exit.
                    YoYo.with(Techniques.SlideInLeft)
                            .duration(700)
                            .repeat(0)
                            .withListener(new AnimationListener(this, 0))
                            .playOn(toolbarLayout);

                }
                /* ---------------- EXIT ANIMATION ---------------- */
                else {

                    YoYo.with(Techniques.SlideOutLeft)
                            .duration(700)
                            .repeat(0)
                            .withListener(new AnimationListener(this, 1))
                            .playOn(toolbarLayout);
                }

            } catch (final Throwable e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Called when a reward is earned by the user.
     */
    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        // Any reward sets isAutoSave, whatever its type or amount.
        isAutoSave = true;
    }

    /**
     * Opens the color picker (1) or canvas picker (2) for pro users, else the paywall.
     */
    public final void openPicker4(int mode) {

        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();

            // Mode 1 is the colour picker and 2 the canvas picker; any other mode does nothing.
            if (mode != 1) {
                if (mode == 2) {
                    if (AppSettings.getInstance().isPro()) {
                        editorFragment.showCanvasPicker(3);
                    } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                        Bundle bundle = BundleFactory.withString("come_from", "canvas_picker");
                        BundleValues.putConcat(AppSettings.getInstance().getDesignCount(), "", "design_count", bundle);

                        // Only non-null, non-empty values are added; otherwise the key is left out
                        // of the bundle.
                        if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                            bundle.putString("category_name", editorFragment.categoryName);
                        }
                        if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty()) {
                            bundle.putString("template_id", editorFragment.templateId);
                        }
                        if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty()) {
                            bundle.putString("template_name", editorFragment.templateName);
                        }
                        if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty()) {
                            bundle.putString("is_from", editorFragment.isFrom);
                        }
                        if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty()) {
                            bundle.putString("search_text", editorFragment.searchText);
                        }
                        if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty()) {
                            bundle.putString("template_type", editorFragment.templateType);
                        }
                        if (editorFragment.designName != null && !editorFragment.designName.isEmpty()) {
                            bundle.putString("name", editorFragment.designName);
                        }
                        if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty()) {
                            bundle.putString("ratio", editorFragment.ratio);
                        }
                        if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                            bundle.putString("is_cyo", editorFragment.isCyo);
                        }
                        // Unless isCyo is set and differs from "1", is_from is overwritten with
                        // "create_tab", replacing any value put above. is_pro is sent only in the
                        // other case.
                        if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty() && !editorFragment.isCyo.equals("1")) {
                            BundleStrings.appendAndPut(new StringBuilder(""), editorFragment.isProTemplate, bundle, "is_pro");
                        } else {
                            bundle.putString("is_from", "create_tab");
                        }

                        FragmentActivity act = editorFragment.getActivity();
                        // The paywall opens through getActivity(), which is checked apart from
                        // hostActivity above.
                        if (AppUtils.isContextAlive(act)) {
                            PaywallManager.getInstance().open(act, bundle);
                        }
                    }
                }
            } else if (AppSettings.getInstance().isPro()) {
                // Any existing colour picker is removed before a new one is shown.
                editorFragment.removeColorPicker();
                editorFragment.showColorPicker(4);
            } else if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                Bundle bundle = BundleFactory.withString("come_from", "color_picker");
                BundleValues.putConcat(AppSettings.getInstance().getDesignCount(), "", "design_count", bundle);

                if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
                    bundle.putString("category_name", editorFragment.categoryName);
                }
                if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty()) {
                    bundle.putString("template_id", editorFragment.templateId);
                }
                if (editorFragment.templateName != null && !editorFragment.templateName.isEmpty()) {
                    bundle.putString("template_name", editorFragment.templateName);
                }
                if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty()) {
                    bundle.putString("is_from", editorFragment.isFrom);
                }
                if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty()) {
                    bundle.putString("search_text", editorFragment.searchText);
                }
                if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty()) {
                    bundle.putString("template_type", editorFragment.templateType);
                }
                if (editorFragment.designName != null && !editorFragment.designName.isEmpty()) {
                    bundle.putString("name", editorFragment.designName);
                }
                if (editorFragment.ratio != null && !editorFragment.ratio.isEmpty()) {
                    bundle.putString("ratio", editorFragment.ratio);
                }
                if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty()) {
                    bundle.putString("is_cyo", editorFragment.isCyo);
                }
                if (editorFragment.isCyo != null && !editorFragment.isCyo.isEmpty() && !editorFragment.isCyo.equals("1")) {
                    BundleStrings.appendAndPut(new StringBuilder(""), editorFragment.isProTemplate, bundle, "is_pro");
                } else {
                    bundle.putString("is_from", "create_tab");
                }

                FragmentActivity act = editorFragment.getActivity();
                if (AppUtils.isContextAlive(act)) {
                    PaywallManager.getInstance().open(act, bundle);
                }
            }
        }
    }

    /**
     * Opens the paywall for the gradient feature.
     */
    public final void openGradientPicker() {
        // Nothing opens when the activity is gone.
        FragmentActivity act = getActivity();
        if (!AppUtils.isContextAlive(act))
            return;

        Bundle bundle = BundleFactory.withString(
                "come_from", "gradient");

        BundleValues.putConcat(AppSettings.getInstance().getDesignCount(), "",
                "design_count", bundle);

        if (categoryName != null &&
                !categoryName.isEmpty()) {

            bundle.putString(
                    "category_name", categoryName);
        }

        // templateId 0 counts as unset; any other value is sent as text.
        if (templateId != 0) {

            BundleStrings.appendAndPut(new StringBuilder(""),
                    templateId, bundle, "template_id");
        }

        if (templateName != null &&
                !templateName.isEmpty()) {

            bundle.putString(
                    "template_name", templateName);
        }

        if (isFrom != null &&
                !isFrom.isEmpty()) {

            bundle.putString(
                    "is_from", isFrom);
        }

        if (searchText != null &&
                !searchText.isEmpty()) {

            bundle.putString(
                    "search_text", searchText);
        }

        if (templateType != null &&
                !templateType.isEmpty()) {

            bundle.putString(
                    "template_type", templateType);
        }

        if (designName != null &&
                !designName.isEmpty()) {

            bundle.putString(
                    "name", designName);
        }

        if (ratio != null &&
                !ratio.isEmpty()) {

            bundle.putString(
                    "ratio", ratio);
        }
        // is_cyo is always sent as lastPageId in text, so the default -1 goes out as "-1".
        BundleStrings.appendAndPut(new StringBuilder(""),
                lastPageId, bundle, "is_cyo");

        // For any lastPageId but 1, is_pro is sent as "1" when proFlag is 0 and "0" otherwise. For
        // 1, is_from is replaced with "create_tab".
        if (lastPageId != 1)

            BundleStrings.appendAndPut(new StringBuilder(""),
                    proFlag != 0 ? 0 : 1, bundle, "is_pro");
        else

            bundle.putString(
                    "is_from", "create_tab");

        PaywallManager.getInstance().open(
                act, bundle);
    }

    /**
     * Forwards the state change to the current editor page.
     */
    @Override
    public final void onStateChanged(String stickerId, boolean enabled) {

        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            editorFragment.updateState(stickerId, enabled);
        }

    }

    public final void setEditMode(boolean shouldEdit) {

        if (hasEditorFragment()) {
            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            editorFragment.setEditing(shouldEdit);
        }
    }

    /**
     * Updates the copy button icon and the copy state.
     */
    public final void updateCopyIcon(boolean disable, boolean enable) {

        // With no frameImage nothing changes, isFirstPage included. Otherwise isFirstPage ends
        // true if either flag is set, but the selected icon shows only for disable.
        if (frameImage != null) {

            if (disable) {
                this.isFirstPage = true;
                frameImage.setImageResource(R.drawable.ic_editor_copy_select);
            } else {

                if (enable) {
                    this.isFirstPage = true;
                }

                else {
                    this.isFirstPage = false;
                }

                frameImage.setImageResource(R.drawable.ic_editor_copy);
            }
        }
    }

    /**
     * Change shadow opacity.
     */
    public final void setShadowOpacity(int shadow) {

        if (hasEditorFragment()) {

            EditorFragment editorFragment = (EditorFragment) getCurrentFragment();
            MM_StickerView stickerView = editorFragment.stickerView;

            // The shared AppState value is updated only together with a sticker view, so it stays
            // unchanged when none exists.
            if (stickerView != null) {
                AppState.shadowOpacity = shadow;
                stickerView.setStickerShadowOpacity(shadow);
            }
        }

    }

    /**
     * Handle back button press.
     */
    public final void handleBack() {

        // Popups are dismissed without returning, so the same back press still goes on to the
        // steps below.
        if (TextEditorFragment.sharedState != null && TextEditorFragment.sharedState.popupWindow.isShowing()) {
            TextEditorFragment.sharedState.popupWindow.dismiss();
        }

        if (BottomSheetFragment.sharedState != null && BottomSheetFragment.sharedState.popupWindow.isShowing()) {
            BottomSheetFragment.sharedState.popupWindow.dismiss();
        }

        // Each branch from here consumes the press and returns. The order sets priority: bottom
        // bar, colour picker, open panel, copy mode, rotated back stack, then the exit dialog.
        if (bottomRowLayout != null && bottomRowLayout.getVisibility() == View.VISIBLE) {
            hideBottomBar();
            return;
        }

        if (hasEditorFragment() && ((EditorFragment) getCurrentFragment()).colorPicker != null) {
            ((EditorFragment) getCurrentFragment()).removeColorPicker();
            return;
        }

        // Editor and zoom are reset on every press that gets this far, including presses then
        // handled by the panel or copy-mode branches.
        if (hasEditorFragment()) {

            ((EditorFragment) getCurrentFragment()).resetEditor();
            ((EditorFragment) getCurrentFragment()).resetZoom();

        }

        AppState.lastSelection = -1;

        // isBusy is true from the start of the panel's enter animation, so back closes the panel
        // instead of leaving.
        if (isBusy) {
            hideBottomBar();
            restoreSystemBars();
            showOnce();
            return;
        }

        // isFirstPage is set by updateCopyIcon; while it is true, back leaves copy mode rather
        // than the editor.
        if (isFirstPage) {
            exitCopyMode();
            updateLayerButton();
            onCloseEditor();
            if (hasEditorFragment()) {
                ((EditorFragment) getCurrentFragment()).resetStickerViews();
            }
            return;
        }

        FragmentManager fm = getFragmentManager();
        if (isRotated &&
                fm != null &&
                fm.getBackStackEntryCount() > 0) {

            // Cleared before the pop, so the next back press falls through to the later checks
            // instead of popping again.
            isRotated = false;

            fm.v(new BackStackPopOp(fm, -1, 0), false);
            return;
        }

        // When isFontLoaded or EditorFragment.isTutorialShown is set, only a stop-editing yes/no
        // is offered. Otherwise the user may save as draft, discard or cancel.
        if (isFontLoaded || EditorFragment.isTutorialShown) {
            try {
                // A detached fragment or a dead activity skips the dialog, so the press then has
                // no further effect.
                if (!AppUtils.isContextAlive(activity) ||
                        !isAdded())

                    return;
                AppDialog dialog = ConfirmDialogFragment2.createTwoOptionDialog(activity.getString(R.string.dialog_confirm),
                        activity.getString(R.string.stop_editing_dialog), activity.getString(R.string.yes),
                        activity.getString(R.string.no));
                dialog.listener = new ExitDialogListener(this);
                AppDialog.show(dialog, activity);
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!AppUtils.isContextAlive(activity) ||
                        !isAdded())

                    return;
                AppDialog dialog = ConfirmDialogFragment2.createThreeOptionDialog(activity.getString(R.string.dialog_confirm),
                        activity.getString(R.string.drafting_dialog_msg), activity.getString(R.string.save_as_draft),
                        activity.getString(R.string.discard), activity.getString(R.string.btn_cancel));

                dialog.listener = new DialogClickListener6(this, 1);
                AppDialog.show(dialog, activity);
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the options for the selected custom image, menu sticker view or sticker.
     */
    public final void handleStickerTap() {

        if (!hasEditorFragment()) {
            return;
        }

        EditorFragment editorFragment =
                (EditorFragment) getCurrentFragment();

        // =========================================================
        // CUSTOM IMAGE VIEW
        // =========================================================

        MM_CustomImageView customImageView = editorFragment.customImageView;
        // A custom image wins over menu stickers and stickers; only the first match is handled.
        if (customImageView != null) {
            editorFragment.editCustomImage(customImageView);
            return;
        }

        // =========================================================
        // MENU STICKER VIEW
        // =========================================================

        if (editorFragment.menuStickerView != null &&
                editorFragment.menuStickerView.isMenuEnabled &&
                editorFragment.menuStickerView.isMenuActive &&
                editorFragment.menuStickerView.getCurrentMenuStickerView() != null) {

            // All four menu conditions must hold; otherwise the tap falls through to the sticker
            // view.
            editorFragment.edited = true;

            MenuStickerController controller =
                    editorFragment.menuStickerView.getCurrentMenuStickerView().controller;

            // Selection is cleared on the controller before its options open.
            if (controller != null) {
                controller.setSelection(false, false);
            }

            editorFragment.openMenuStickerOptions(23, editorFragment.menuStickerView.getCurrentMenuStickerView());
            return;
        }

        // =========================================================
        // STICKER VIEW
        // =========================================================

        editorFragment.edited = true;

        // edited is already set by now, so a tap with no sticker view or sticker still marks the
        // page edited.
        if (editorFragment.stickerView == null) {
            return;
        }

        BaseSticker sticker =
                editorFragment.stickerView.getCurrentSticker();

        if (sticker == null) {
            return;
        }

        // Only ImageSticker2 and StickerDrawable open options; other sticker types do nothing
        // further.
        if (sticker instanceof ImageSticker2) {
            editorFragment.openStickerOptions(7, sticker);
        } else if (sticker instanceof StickerDrawable) {
            editorFragment.openStickerOptions(102, sticker);
        }
    }

    /**
     * Starts background removal for the selected custom image or image sticker / drawable layer.
     */
    public final void removeBackground() {
        if (hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) getCurrentFragment();

            // pageIndex is set to 2 on every call, before it is known whether any image will be
            // processed.
            fragment.pageIndex = 2;

            // Any earlier temp file is deleted and its path cleared first. fileCleaner is created
            // on demand.
            if (fragment.tempFilePath != null && fragment.tempFilePath.length() > 0) {

                if (fragment.fileCleaner == null)
                    fragment.fileCleaner = new FileCleaner(fragment.hostActivity);

                fragment.fileCleaner.deleteFile(fragment.tempFilePath);

                fragment.tempFilePath = null;
            }

            // A custom image takes precedence; the sticker path runs only when there is none.
            if (fragment.customImageView != null) {
                try {
                    if (fragment.customImageView.getUrl() != null && fragment.customImageView.getUrl().length() > 0) {
                        fragment.customImageView.getUrl();

                        // The config is a shared singleton, so every field is set again before
                        // each launch.
                        if (BgRemoverConfig.getInstance() != null && AppUtils.isContextAlive(fragment.hostActivity) && AppSettings.getInstance() != null) {

                            BgRemoverConfig config = BgRemoverConfig.getInstance();
                            config.isPro = AppSettings.getInstance().isPro();
                            config.enabled = true;
                            // The page fragment, not this one, receives the result.
                            config.listener = fragment;
                            config.imagePath = fragment.customImageView.getUrl();
                            config.storageLocation = StorageLocation.INTERNAL;
                            // The app id comes from a string resource. A non-numeric value throws
                            // here, is caught below, and the launch is skipped.
                            config.appId = Integer.parseInt(fragment.getString(R.string.bg_remover_app_id));
                            BgRemoverConfig.launch(fragment.hostActivity, null);
                        }

                    }
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
            } else if (fragment.stickerView != null) {
                BaseSticker viewObj = fragment.stickerView.getCurrentSticker();
                if (viewObj instanceof ImageSticker2 || viewObj instanceof DrawableLayer) {
                    try {
                        String extractedPathTemp = viewObj.imagePath;
                        if (extractedPathTemp != null && extractedPathTemp.length() > 0) {
                            String stickerUrl;

                            // Asset URLs are not files on disk, so the image is copied into a Temp
                            // folder first. That folder is wiped and recreated each time, keeping
                            // a single copy.
                            if (viewObj.imagePath.startsWith("file:///android_asset/")) {
                                // Asset images are copied to a temp folder first
                                String tempDir = fragment.fileCleaner.getRootPath() + "/Temp";
                                fragment.fileCleaner.deleteDirectory(tempDir);
                                fragment.fileCleaner.createDirectory(tempDir);

                                stickerUrl = tempDir + "/" + FileUtils.getFileName(viewObj.imagePath);
                                FileUtils.copyAsset(fragment.hostActivity, viewObj.imagePath, stickerUrl);

                            } else {
                                stickerUrl = viewObj.imagePath;

                            }

                            if (BgRemoverConfig.getInstance() != null && AppUtils.isContextAlive(fragment.hostActivity) && AppSettings.getInstance() != null) {

                                BgRemoverConfig config = BgRemoverConfig.getInstance();
                                config.isPro = AppSettings.getInstance().isPro();
                                config.enabled = true;
                                config.listener = fragment;
                                config.imagePath = stickerUrl;
                                config.storageLocation = StorageLocation.INTERNAL;
                                config.appId = Integer.parseInt(fragment.getString(R.string.bg_remover_app_id));
                                BgRemoverConfig.launch(fragment.hostActivity, null);
                            }
                        }
                    } catch (final Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
