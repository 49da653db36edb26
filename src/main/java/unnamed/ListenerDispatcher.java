/*
 * Routes callbacks from many UI components to the object that owns them. One class implements ad,
 * dialog, list, gradient, insets, reward and media-pick listener interfaces, and each method casts
 * the stored target to the host type it expects and calls into it. Where one interface serves
 * several hosts, the kind field picks the branch, so whoever builds a dispatcher must pair the
 * target with the kind that matches the callback it will receive; a mismatched pair makes the cast
 * throw ClassCastException. Several handlers hand work back through the UI thread or a
 * RecyclerView's queue by posting TaskRunnable or PendingTask objects that carry this dispatcher
 * along.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One instance is registered as whichever listener its host needs; methods of interfaces that host
 * does not use either do nothing or are never reached, and calling one with the wrong host fails
 * at its cast.
 */
public final class ListenerDispatcher implements ResultCallback5, AdEventListener, OfferDismissCallback, FileCallback, Refreshable,
        IndexSelectionListener, ActionCallback, InsetsHandler, ShareCallback,
        ItemSelectionListener, TagClickListener, androidx.core.view.OnApplyWindowInsetsListener, DialogClickListener,
        OnUserEarnedRewardListener, ControlListener, ItemsListener, DialogBackAction, DialogButtonCallback,
        GradientPickListener {

    /**
     * Chooses the branch in methods that switch on it: 6, 7 and 10 in onButtonClick, 9, 17 and 20
     * in onToggled and onIndexSelected, 11 in dismissDialog, 19 in onGradientPicked and onReady;
     * other values reach the default branch where a switch has one, and do nothing in onToggled.
     */
    public final int kind;
    /**
     * Typed as Object so one class can serve unrelated hosts; its runtime type must match the cast
     * made by whichever callback is invoked.
     */
    public final Object target;

    /**
     * The pair is stored without any check, so a wrong combination only shows up later as a
     * ClassCastException inside a callback.
     */
    public ListenerDispatcher(Object t, int kind) {
        this.kind = kind;
        target = t;
    }

    /* ---------- AdListener2 ---------- */
    @Override
    public void onAdLoaded() {
        // The progress dialog opened here with the loading-ad text is the one onAdClicked
        // dismisses.
        MM_HomeCardMainActivityTab alf = (MM_HomeCardMainActivityTab) target;
        alf.showProgressDialog(alf.getString(R.string.loading_ad));
    }

    /**
     * A failed show and a closed ad both end in the same refresh of the home activity's current
     * fragment, so the screen returns to one state either way.
     */
    @Override
    public void onAdFailedToShow() {
        ((MM_HomeCardMainActivityTab) target).refreshCurrentFragment();
    }

    @Override
    public void onAdClosed() {
        ((MM_HomeCardMainActivityTab) target).refreshCurrentFragment();
    }

    @Override
    public void onAdClicked() {
        // The field stays null until a dialog was shown, so the check prevents a
        // NullPointerException on dismiss.
        if (((MM_HomeCardMainActivityTab) target).progressDialog != null) {
            ((MM_HomeCardMainActivityTab) target).progressDialog.dismiss();
        }
    }

    /**
     * Impressions need no reaction here.
     */
    @Override
    public void onAdImpression() {
    }

    /* ---------- OfferDismissCallback ---------- */
    @Override
    public void onResult2() {
        // The target here is an ActionDispatcher whose secondary object must be a HomeCardTask;
        // its tab handles any pending deep link before the startup flow continues.
        ActionDispatcher cie = (ActionDispatcher) target;
        HomeCardTask hct = (HomeCardTask) cie.secondary;
        hct.tab.handleDeepLink();

        // Until the settings record that notification permission was asked, the permission request
        // runs instead of the startup dialogs; the two never run in the same call.
        if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
            hct.tab.requestNotificationPermission();
        } else {
            hct.tab.checkStartupDialogs();
        }
    }

    @Override
    public void onItemsReady(ArrayList v) {
        // The chosen files arrive as a raw list; its size is logged and the list is handed
        // unchanged to a TaskRunnable of type 10 that carries this dispatcher.
        FontCustomFragment ImportFontFragment = (FontCustomFragment) target;
        try {
            DebugLog.log(FontCustomFragment.TAG, "onFilesChosen() " + v.size());
            // Work is posted only while the fragment's activity is valid and the fragment is
            // attached, so the runnable never reaches views of a finishing activity; otherwise the
            // selection is dropped.
            if (AppState.isValidContext(ImportFontFragment.activity2) && ImportFontFragment.isAdded()) {
                ImportFontFragment.activity2.runOnUiThread(new TaskRunnable(10, this, v));
            }
        } catch (Throwable e) {
            // Any throwable, including a NullPointerException from a null list, is printed and
            // swallowed so the picker callback never propagates it.
            e.printStackTrace();
        }
    }

    /* ---------- FileCallback ---------- */
    @Override
    public void onFileSelected() {
    }

    @Override
    public void onReady() {
        // Only kind 19 is recognised here and it needs no work; every other kind is just logged.
        switch (kind) {
            case 19:
                break;
            default:
                DebugLog.debug("ListenerDispatcher", "kind " + kind);
                break;
        }

    }

    /* ---------- Refreshable ---------- */
    @Override
    public void refresh() {
        // Reloads the sample image list of the fragment that registered this dispatcher.
        SampleImgListFragment lf = (SampleImgListFragment) target;
        lf.reload();
    }

    /**
     * Not an interface override and has no body, so seek changes have no effect through this
     * class.
     */
    public void onSeekChanged(float progress) {
    }

    /**
     * Clicks that carry only a view and position are ignored by this dispatcher.
     */
    @Override
    public void onItemClick(View view, final int position) {


    }

    /**
     * Hiding needs no action here.
     */
    @Override
    public void onHide() {

    }


    @Override
    public void onItemClick(int position, String effectName) {
        // An empty effect name returns at once, so neither the editor nor the panel adapter below
        // is touched.
        if (effectName.isEmpty()) return;

        // 1. Pull out your panel
        StickerBlendFragment panel = (StickerBlendFragment) target;

        // 2. Get its editorFragment
        MenuEditorFragment editor = panel.listener;
        // With no editor attached, only the panel's own adapter is refreshed at the end.
        if (editor != null) {
            if (editor.hasEditorFragment()) {
                // When hasEditorFragment is true, the current fragment must be a
                // EditorFragment, or this cast throws.
                EditorFragment stickerEditor =
                        (EditorFragment)
                                editor.getCurrentFragment();
                Objects.toString(stickerEditor.customImageView);
                // Each named mode runs the same steps and differs only in the string stored in the
                // shared static BackgroundState.blendMode; matching is exact and case sensitive,
                // so "screen" or an unknown name skips the switch yet still runs the reload and
                // list refresh that follow it.
                switch (effectName) {

                    case "Normal":
                        BackgroundState.blendMode = "Normal";
                        // The frame path needs both views; if only customImageView is set, the
                        // frame branch is skipped and the sticker branch runs when stickerView2
                        // exists, otherwise no view gets the mode.
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            // The filter goes onto the image first and is then copied to the frame
                            // sticker, so the frame reads the already filtered image; both views
                            // are invalidated to redraw.
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            // Sets the mode on the current sticker only, then refreshBlendMode and
                            // invalidate redraw the view with it.
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }

                        break;

                    // Screen, like every later case, repeats the Normal steps with its own name.
                    case "Screen":
                        BackgroundState.blendMode = "Screen";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Exclusion":
                        BackgroundState.blendMode = "Exclusion";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Difference":
                        BackgroundState.blendMode = "Difference";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Softlight":
                        BackgroundState.blendMode = "Softlight";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Color":
                        BackgroundState.blendMode = "Color";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Overlay":
                        BackgroundState.blendMode = "Overlay";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Multiply":
                        BackgroundState.blendMode = "Multiply";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Hardlight":
                        BackgroundState.blendMode = "Hardlight";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Lighten":
                        BackgroundState.blendMode = "Lighten";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;

                    case "Darken":
                        BackgroundState.blendMode = "Darken";
                        if (stickerEditor.customImageView != null && stickerEditor.frameStickerView != null) {
                            MM_StickerView.applyBlendFilter(stickerEditor.customImageView, BackgroundState.blendMode);
                            stickerEditor.frameStickerView.setFrameStickerBlend(stickerEditor.customImageView);
                            stickerEditor.frameStickerView.invalidate();
                            stickerEditor.customImageView.invalidate();
                        } else if (stickerEditor.stickerView2 != null) {
                            stickerEditor.stickerView2.setBlendModeOnCurrentSticker(BackgroundState.blendMode);
                            stickerEditor.stickerView2.refreshBlendMode();
                            stickerEditor.stickerView2.invalidate();
                        }
                        break;
                }
                // This check looks only at customImageView: with an image view the image is
                // reloaded asynchronously, otherwise the current sticker is passed to applyChange
                // with change code 7; the sticker list is refreshed in both cases.
                if (stickerEditor.customImageView != null) {
                    stickerEditor.loadImageAsync(stickerEditor.customImageView);
                } else if (stickerEditor.stickerView2 != null) {
                    stickerEditor.applyChange(7, stickerEditor.stickerView2.getCurrentSticker());
                }
                stickerEditor.refreshStickerList();
            }

            // 5. Refresh the main sticker grid
            if (editor.stickerPicker != null) {
                // The sticker grid adapter may be null before it is built; when present its rows
                // are rebound after the change.
                editor.stickerPicker.notifyDataSetChanged();
            }

            // 6. Update layer button state
            editor.updateLayerButton();
        }

        // 7. Refresh the effect panel itself
        if (panel.filterAdapter != null) {
            // Runs even without an editor, so the panel's rows always redraw after a non-empty
            // effect name.
            panel.filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clicks carrying a generic item are ignored here.
     */
    @Override
    public void onItemClick(int position, Object item) {

    }

    private final void ignoreToggle(boolean expanded) {
    }

    @Override
    public void onResult(Object dd) {
        Boolean done = (Boolean) dd;
        FontListFragment tl = (FontListFragment) target;
        // The adapter is null before the list is built; in that case the animation and scroll are
        // skipped.
        if (tl.fontAdapter != null) {
            FontCategoryAdapter.animateAndScroll(tl.fontAdapter);
        }
    }

    /** None of the lists this dispatcher serves has a reset row. */
    @Override
    public void onReset2() {
    }

    /**
     * Checked-state changes are ignored by this dispatcher.
     */
    @Override
    public void onItemChecked(int position, Boolean edit) {

    }

    /**
     * Not an interface override; the QR share screen calls it with the typed message.
     */
    public void onFeedbackSubmit(String msg) {
        MM_ShareQrCodeActivityTab qr = (MM_ShareQrCodeActivityTab) target;
        // Builds the subject from the app name string, so an app name of "Demo" gives "FeedBack
        // (Demo)"; the helper then sends it with the message and app details.
        String sub = "FeedBack (" + qr.getString(R.string.app_name) + ")";
        AppUtils.sendEmailWithAppInfo(qr, sub, msg);
    }

    @Override
    public void onTagItemClick(int position, String emojis) {
        // A position of -1 and an empty text both return before the target is cast, so no search
        // starts for them.
        if (position == -1) return;
        if (emojis.isEmpty()) return;
        StickerSearchFragment esf = (StickerSearchFragment) target;
        esf.submitSearch(emojis);
    }

    /* ---------- ShareCallback ---------- */
    @Override
    public void onDialogClosed() {
        // Closing this dialog sends the signup fragment to its home screen, just as
        // onDialogDismissed does.
        SignupFragment d = (SignupFragment) target;
        d.openHome();
    }

    /**
     * Not an interface override and has no body.
     */
    public void onDone() {

    }

    /* ---------- ActionCallback ---------- */
    @Override
    public void onShow() {

    }

    @Override
    public void onPositionSelected(int position) {
        // The listener first closes its editor and is then given the chosen position with the
        // fragment's mode; with no listener the selection is dropped.
        ColorListFragment td = (ColorListFragment) target;
        if (td.listener != null) {
            td.listener.onCloseEditor();
            td.listener.notifyEditor(position, td.mode);
        }
    }

    @Override
    public void onGradientPicked(ColorGradientColor gradientInfo, int activeIndex) {
        // Kind 19 turns the picked gradient into a text-background GradientColor; every other kind
        // applies it to the shape-crop activity's background.
        switch (kind) {
            case 19:
                GradientColor grad = new GradientColor();
                // A null or empty color array leaves the editor and adapter unchanged.
                if (gradientInfo.getColorArray() != null && gradientInfo.getColorArray().length > 0) {
                    // The angle is cast to float, the int colors become strings through AppUtils,
                    // and activeIndex is stored through setIsFree.
                    grad.setAngle((float) gradientInfo.getAngle());
                    grad.setGradientRadius(gradientInfo.getGradientRadius());
                    grad.setGradientType(gradientInfo.getGradientType());
                    grad.setColorList(AppUtils.intArrayToColorStrings(gradientInfo.getColorArray()));
                    grad.setIsFree(activeIndex);
                    TextBackgroundGradientFragment gif = (TextBackgroundGradientFragment) target;
                    if (gif.editorFragment != null) {
                        // When an editor fragment is attached, it receives the gradient through
                        // applyStickerOption with the arguments -1 and 2.
                        gif.editorFragment.applyStickerOption(-1, grad, 2);
                    }
                    if (gif.adapter != null) {
                        // The adapter's items field is replaced before notifying, so the rebind
                        // reads the new gradient.
                        gif.adapter.items = grad;
                        gif.adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                // The gradient is also kept in a static field, so it outlives this call and is
                // visible to any other reader of Preconditions2.selectedGradient.
                Preconditions2.selectedGradient = gradientInfo;
                ObCShapeMainActivityTab cropOpenGlActivity = (ObCShapeMainActivityTab) target;
                // No image and the code -11 are passed with the gradient; updateBackground then
                // refreshes the activity and the event is logged under the name shown.
                cropOpenGlActivity.applyBackground(null, -11, gradientInfo);
                ObCShapeMainActivityTab.updateBackground(cropOpenGlActivity);
                AssetReader.trackEvent("cropshape_menu_background_gradient");
                break;
        }
    }

    @Override
    public void onTagSelected(String tag) {
        // An empty tag returns before the cast; there is no position check here, unlike
        // onTagItemClick.
        if (tag.isEmpty()) return;
        StickerSearchFragment searchFragment = (StickerSearchFragment) target;
        searchFragment.submitSearch(tag);
    }

    /* ---------- RatioSizeDialog media pick ---------- */
    public void onMediaSelected(Object objects) {
        // Unchecked cast: a list of another element type only fails later, when an element is used
        // as a Uri.
        List<Uri> uris = (List<Uri>) objects;
        RatioSizeDialog dialog = (RatioSizeDialog) target;
        if (uris != null && !uris.isEmpty()) {
            // Fewer URIs than AppConstants.minSelectionCount shows the minimum-selection error and
            // nothing else runs.
            if (uris.size() < AppConstants.minSelectionCount) {
                dialog.showError(dialog.getString(R.string.obgallerylib_min_selection));
            } else {
                ArrayList<String> filePaths = new ArrayList<>();
                String extension;
                int largeFileCount = 0;
                int invalidFileCount = 0;

                for (Uri uri : uris) {
                    if (uri == null) continue;

                    // Content URIs are resolved to a file path through FileUtils, others use their
                    // path part; a null or empty result skips that URI.
                    String selectedPath = uri.toString().startsWith("content://")
                            ? FileUtils.getRealPath(dialog.getActivity(), uri)
                            : uri.getPath();

                    if (selectedPath == null || selectedPath.isEmpty()) continue;

                    // The text after the last dot is the lower-cased extension; a path with no dot
                    // gives lastIndexOf -1, so the whole path, such as "/img/photo", becomes the
                    // extension and counts as invalid.
                    extension = selectedPath.substring(selectedPath.lastIndexOf(".") + 1, selectedPath.length()).toLowerCase();
                    File file = new File(selectedPath);

                    // 20 * 1024 * 1024 is 20,971,520 bytes; a file above that counts as large and
                    // its type is not checked. A missing file reports length 0 and passes this
                    // check.
                    if (file.length() > 20 * 1024 * 1024) {
                        largeFileCount++;
                    } else if (!extension.equalsIgnoreCase("jpeg") && !extension.equalsIgnoreCase("jpg") && !extension.equalsIgnoreCase("png")) {
                        invalidFileCount++;
                    }

                    // Paths are collected only while both counters are zero, so after the first
                    // large or invalid file no later path is added; for a.jpg, b.gif, c.png only
                    // a.jpg is kept and the invalid-type error follows.
                    if (invalidFileCount == 0 && largeFileCount == 0) {
                        filePaths.add(selectedPath);
                    }
                }

                // Only one error is shown: a large file wins over a wrong type, and an empty list
                // (every path skipped) gets the generic message.
                if (largeFileCount > 0) {
                    dialog.showError(dialog.getString(R.string.err_img_too_large));
                } else if (invalidFileCount > 0) {
                    dialog.showError(dialog.getString(R.string.plz_select_valid_file_for_jpg_png));
                } else if (filePaths.isEmpty()) {
                    dialog.showError(dialog.getString(R.string.plz_select_valid_file));
                }

                // This block runs only when no error was shown above and filePaths is non-empty.
                if (largeFileCount == 0 && invalidFileCount == 0 && !filePaths.isEmpty()) {
                    ArrayList<String> selectedPaths = new ArrayList<>();
                    for (String selectedPath : filePaths) {
                        if (selectedPath == null || selectedPath.isEmpty()) continue;
                        // Each remaining path is skipped once the dialog's context is gone or it
                        // is detached, so nothing is copied for a dialog that cannot receive it.
                        if (!AppUtils.isContextAlive(dialog.context) || !dialog.isAdded())
                            continue;

                        // Paths in app storage are used in place; all others are copied into the
                        // sample image folder first.
                        File sourceFile = FileUtils.getFile(selectedPath);

                        if (FileUtils.isAppFile(selectedPath, dialog.getFileHelper())) {
                            String selectedFilePath = sourceFile.getAbsolutePath();
                            selectedPaths.add(sourceFile.getAbsolutePath());

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds reads only the dimensions without allocating
                            // pixels; outHeight stays -1 when the file cannot be decoded.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(selectedFilePath, options);
                            if (options.outHeight == -1) {
                                options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(selectedFilePath, options);
                            }
                            continue;
                        }

                        // The extension comes from the resolved path so the copy keeps the
                        // original type under a fresh name made by createFileName.
                        extension = FileUtils.getExtension(selectedPath.startsWith("content://")
                                ? FileUtils.getRealPath(dialog.context, Uri.parse(selectedPath))
                                : selectedPath);

                        String pathname = FileUtils.getFolderPath(dialog.context, MenuMakerApplication.TEMPLATE_SAMPLE_IMAGE_FOLDER) +
                                File.separator + FileUtils.createFileName("sample_image") + "." + extension;

                        // Only a successful copy adds the new file's absolute path; a failed copy
                        // drops that file without an error message.
                        if (FileUtils.copyFile(dialog.getActivity(), selectedPath.startsWith("content://") ? selectedPath : FileUtils.toUriString(selectedPath), FileUtils.toUriString(pathname))) {
                            sourceFile = FileUtils.getFile(pathname);
                            String selectedFilePath = sourceFile.getAbsolutePath();
                            selectedPaths.add(sourceFile.getAbsolutePath());

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(selectedFilePath, options);
                            if (options.outHeight == -1) {
                                options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(selectedFilePath, options);
                            }
                        }
                    }

                    // The dialog is called only when at least one file survived the copy step.
                    if (!selectedPaths.isEmpty()) {
                        dialog.onSelectListPath(selectedPaths);
                    }
                }
            }
        }
    }

    /* ---------- DialogClickListener ---------- */
    @Override
    public void onButtonClick(DialogInterface d, int butId) {

        Object cie = target;

        // Kind 6 resets the eraser, 7 toggles the QR sheet's progress, 10 handles the
        // storage-permission dialog and every other kind signs out of the Google Drive account on
        // the share screen.
        int id = kind;

        switch (id) {
            case 6:
                // Only the positive button resets; a null editor is ignored.
                if (butId == DialogInterface.BUTTON_POSITIVE) {
                    EraserToolbarFragment ili = (EraserToolbarFragment) cie;
                    EraserFragment elv = ili.editor;
                    if (elv != null) {
                        elv.resetToOriginal();
                    }
                }
                break;
            case 7:
                if (butId == DialogInterface.BUTTON_POSITIVE) {
                    QrCodeBottomSheet.toggleProgress((QrCodeBottomSheet) cie);
                }
                break;
            case 10:
                // For kind 10 the progress text is hidden and the grant-permission layout shown
                // for every button, before the button itself is handled.
                PhotoPickerFragment pif = (PhotoPickerFragment) cie;
                if (pif.txtProgressIndicator != null && pif.relLayGrantPermission != null) {
                    pif.txtProgressIndicator.setVisibility(View.GONE);
                    pif.relLayGrantPermission.setVisibility(View.VISIBLE);
                }
                if (butId == DialogInterface.BUTTON_NEGATIVE) {
                    if (d != null) {
                        d.cancel();
                    }
                } else if (butId == DialogInterface.BUTTON_POSITIVE) {
                    if (d != null) {
                        d.cancel();
                    }
                    try {
                        if (AppUtils.isContextAlive(pif.activity) && pif.isAdded()) {
                            // Opens the system's app-details settings for this package through a
                            // "package:" URI; request code 121 lets the activity recognise the
                            // result when it returns.
                            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            final Uri uri = Uri.fromParts("package", pif.activity.getPackageName(), null);
                            intent.setData(uri);
                            pif.activity.startActivityForResult(intent, 121);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (butId == DialogInterface.BUTTON_POSITIVE) {
                    MM_ShareImgActivityTab mShare = (MM_ShareImgActivityTab) cie;
                    // Sign-out runs only with a network; the shared auth manager is given this
                    // screen as its activity before signOut is called.
                    if (GoogleDriveAuthManager.getInstance().isNetworkAvailable(mShare)) {
                        mShare.showProgress(mShare.getString(R.string.please_wait));
                        GoogleDriveAuthManager.getInstance().activity = mShare;
                        GoogleDriveAuthManager.getInstance().signOut(mShare);

                    } else {
                        try {
                            // Without a network a snackbar anchored to the layout reports it;
                            // nothing is shown when the back button is null, and any failure is
                            // printed.
                            if (mShare.backButton != null) {
                                AppUtils.showAnchoredSnackbar(mShare, mShare.backButton, mShare.anchorLayout, mShare.getString(R.string.no_internet_connection));
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /* ---------- OnApplyWindowInsetsListener ---------- */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // The bottom edge of the insets for type mask 130 becomes the bottom padding of each view
        // present; left, top and right padding are reset to 0, and Math.max keeps the value
        // non-negative.
        Insets cut = windowInsets.getInsets(130);
        PickerFragment fragment = (PickerFragment) target;

        if (fragment.bgList != null) {
            fragment.bgList.setPadding(0, 0, 0, Math.max(cut.bottom, 0));
        }
        if (fragment.emptyView != null) {
            fragment.emptyView.setPadding(0, 0, 0, Math.max(cut.bottom, 0));
        }
        if (fragment.anchorLayout != null) {
            fragment.anchorLayout.setPadding(0, 0, 0, Math.max(cut.bottom, 0));
        }

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }

    @Override
    public void onToggled(boolean expanded) {
        Object cie = target;

        int id = kind;

        switch (id) {
            case 9:
                // Kind 9 shows the scroll-to-top button only when expanded and the list is
                // visible; a hidden or null list forces the button gone.
                MyDesignFragment myDesignFragment = (MyDesignFragment) cie;
                if (myDesignFragment.scrollTopButton != null && myDesignFragment.recyclerView != null && myDesignFragment.recyclerView.getVisibility() == View.VISIBLE) {
                    if (expanded) {
                        // The visibility checks skip setVisibility calls that would not change
                        // anything.
                        if (myDesignFragment.scrollTopButton.getVisibility() != View.VISIBLE) {
                            myDesignFragment.scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (myDesignFragment.scrollTopButton.getVisibility() != View.GONE) {
                        myDesignFragment.scrollTopButton.setVisibility(View.GONE);
                    }
                } else if (myDesignFragment.scrollTopButton != null) {
                    myDesignFragment.scrollTopButton.setVisibility(View.GONE);
                }
                break;

            case 17:
                // Kind 17 follows the same rule without looking at the list, and tolerates a null
                // button.
                StickerCatalogFragment stickerCatalogFragment = (StickerCatalogFragment) cie;
                if (expanded) {
                    if (stickerCatalogFragment.bottomTopImage != null && stickerCatalogFragment.bottomTopImage.getVisibility() != View.VISIBLE) {
                        stickerCatalogFragment.bottomTopImage.setVisibility(View.VISIBLE);
                    }
                } else if (stickerCatalogFragment.bottomTopImage != null && stickerCatalogFragment.bottomTopImage.getVisibility() != View.GONE) {
                    stickerCatalogFragment.bottomTopImage.setVisibility(View.GONE);
                }
                break;
            case 20:
                // Kind 20 reads bottomTopButton without a null check, so that button must exist
                // whenever this listener fires.
                TextEffectListFragment textCatalogFragment = (TextEffectListFragment) cie;
                if (expanded) {
                    if (textCatalogFragment.bottomTopButton.getVisibility() != View.VISIBLE) {
                        textCatalogFragment.bottomTopButton.setVisibility(View.VISIBLE);
                    }
                } else if (textCatalogFragment.bottomTopButton.getVisibility() != View.GONE) {
                    textCatalogFragment.bottomTopButton.setVisibility(View.GONE);
                }
                break;


        }
    }

    @Override
    public void onIndexSelected(int position) {
        Object cie = target;

        // Kind 9 ignores the index; other kinds post a PendingTask with codes 16, 19 or 20 onto
        // the list's queue, so it runs on the UI thread after the current callback returns.
        switch (kind) {
            case 9:
                break;
            case 17:
                ((StickerCatalogFragment) cie).recyclerView.post(new PendingTask(position, 16, this));
                break;
            case 20:
                ((TextEffectListFragment) cie).recyclerView.post(new PendingTask(position, 19, this));
                break;
            default:
                // Every unlisted kind is logged and then treated as a ShapeListFragment.
                DebugLog.debug("ListenerDispatcher", "kind " + kind);
                ((ShapeListFragment) cie).recyclerView.post(new PendingTask(position, 20, this));
                break;
        }
    }

    @Override
    public void dismissDialog() {

        // Kind 11 cancels a bottom sheet and logs its close with the "purchase" source; every
        // other kind treats the target as a RateDialog.
        switch (kind) {
            case 11:

                BottomSheetDialog dialog = (BottomSheetDialog) target;

                dialog.cancel();
                AppUtils.logTestimonialDialogClose("purchase");
                break;
            default:

                RateDialog rd = (RateDialog) target;

                // A null dialog or one not showing is left alone, so dismiss runs only on a
                // visible dialog.
                if (rd != null) {
                    if (rd.isShowing()) {
                        rd.dismiss();
                    }
                }
                break;
        }

    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {

        // The reward goes to the handler's callback fragment, which must implement RewardCallback;
        // when that is null only a log line is written and the reward is not delivered.
        RewardedAdHandler refFragment = (RewardedAdHandler) target;

        Fragment callback = refFragment.callbackFragment;
        if (callback != null) {
            ((RewardCallback) callback).onRewardEarned(reward);
        } else {
            StringUtils.log("oJ", "onRewarded: onUserEarnedRewardCallback=NULL");
        }
    }

    @Override
    public void onDialogDismissed(FragmentActivity activity) {

        // Does the same as onDialogClosed: either path closes the trust screen.
        SignupFragment d = (SignupFragment) target;
        d.openHome();
    }



}
