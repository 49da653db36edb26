/*
 * Routes callbacks from many listener interfaces to a single target object, with an integer kind
 * choosing which screen's logic a call runs. Each method casts target to the type it expects, and
 * several methods switch on kind first. A router therefore only works for the methods that match
 * the target it was built with, and a mismatch fails at the cast with ClassCastException. State
 * flows into fields of the target, such as flags, lists and views, and into static AppState fields
 * such as the blend mode and the selected font indices. The sticker-view methods forward events to
 * the view's operationListener, and some of them also redraw the view.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivityTab;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one role. Whether an interface method does anything useful depends on
 * pairing the right target type with the right kind, because methods such as onItemSelected or
 * onLoaded ignore kind and cast target unconditionally.
 */
public final class CallbackRouter2
        implements CancelListener, IndexSelectionListener, DialogButtonCallback, ItemSelectionListener,
        ToolbarInsetsCallback, RateDialogListener, OnPositionSelectedListener, InsetsHandler,
        ShareCallback, ItemSheetListener, OnFinishedListener,
        ConfirmDialogButtonListener, ListLoadCallback, AlbumClickListener {

    /**
     * Chooses the branch in the methods that switch on it, and is final, so a router keeps its
     * role for life. Unmatched values fall to each switch's default branch, which in several
     * methods still casts target to one specific type.
     */
    public final int kind;
    /**
     * The object every callback acts on, cast anew on each call. It is public and non-final, so it
     * can be replaced after construction. The Context constructor leaves it null when given a null
     * context.
     */
    public Object target;

    /**
     * The caller must pass a kind that matches the runtime type of target for the callbacks this
     * router will receive.
     */
    public CallbackRouter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        // Only kind 3 acts here: it asks for confirmation through a dialog whose answer comes back
        // to this router together with the checked position.
        switch (kind) {
            case 3:
                final PickerFragment fragment = (PickerFragment) target;
                // isAdLoading is raised before anything else, so while it stays set, further taps
                // in this branch open no second dialog. The delayed dismissTask is posted, 500 ms
                // after the tap, only when both handler and dismissTask exist.
                if (!fragment.isAdLoading) {
                    fragment.isAdLoading = true;
                    if (fragment.handler != null && fragment.dismissTask != null) {
                        fragment.handler.postDelayed(fragment.dismissTask, 500);
                    }
                    // Any failure while fetching the strings or while building and showing the
                    // dialog is printed and swallowed, and isAdLoading stays set in that case.
                    try {
                        String title = fragment.getString(R.string.del_card_title);
                        String message = fragment.getString(R.string.del_dialog);
                        String positiveButton = fragment.getString(R.string.yes);
                        String negativeButton = fragment.getString(R.string.no);

                        // Create dialog fragment
                        AppDialog confirmDialog = ConfirmDialogFragment2.ofOkCancel(
                                title, message, positiveButton, negativeButton);

                        // Set dialog button callback
                        confirmDialog.callback = new TypedHolder(position, 7, this);

                        // Show dialog if the context is still valid
                        if (AppUtils.isContextAlive(fragment.context)) {
                            // The TypedHolder set as the callback above carries the tapped
                            // position, code 7 and this router, so the dialog's answer arrives
                            // together with the position. The dialog is shown only while
                            // AppUtils.isContextAlive holds for fragment.context.
                            AppDialog.show(confirmDialog, fragment.context);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            default:
                return;
        }
    }

    public void onCancelled2() {
    }

    @Override
    public void onCancelled() {
        // Treats cancellation as a failure. Target must be a FontSettings, and when both views
        // exist the empty view is shown in place of the list. Kind is not checked.
        DebugLog.log(FontSettings.TAG, "onFailure: ");
        FontSettings callback = (FontSettings) target;
        if (callback.emptyView != null && callback.listView != null) {
            callback.emptyView.setVisibility(View.VISIBLE);
            callback.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only kind 3 reacts, and only to a non-null view at position 0. Users with the ad-free
        // purchase go on to the storage permission request, and everyone else goes to the payment
        // screen.
        switch (kind) {
            case 3:
                if (view != null && position == 0) {
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        PickerFragment.requestStoragePermission((PickerFragment) target);
                    } else {
                        PickerFragment.openPayment((PickerFragment) target);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(int i, String type) {
        // Declared outside the switch, but only the default branch uses it, as the numeric code
        // passed between the two switches on blend names below.
        int blendMode = 0;

        switch (kind) {
            case 3:
                // Kind 3: the chosen file is copied into the fragment's selectedArtPath folder,
                // which is created first if missing, and the uri of the copy becomes the result.
                PickerFragment fragment = (PickerFragment) target;

                String folderPath = fragment.selectedArtPath;
                boolean dirExists = fragment.getCacheHelper().hasDirectory(folderPath);
                if (dirExists == false) {
                    String destDirectory = fragment.selectedArtPath;
                    fragment.getCacheHelper().createDirectory(destDirectory);
                }
                String fileName = FileUtils.getFileName(type);
                String newPath = fragment.selectedArtPath + File.separator + fileName;
                // The copy is skipped when a file of the same name already sits in the folder, so
                // picking the same source twice reuses the first copy instead of overwriting it.
                if (fragment.getCacheHelper().hasFile(newPath) == false) {
                    String fromPath = FileUtils.getFile(type).getAbsolutePath();
                    fragment.getCacheHelper().copyFile(fromPath, newPath);
                }

                // The uri is kept on the fragment before either path runs. Ad-free users get it
                // returned at once through finishWithResult. Others first see an interstitial,
                // with the fragment passed as its listener, but only while the activity is alive;
                // otherwise nothing happens beyond storing the uri.
                fragment.pendingAction = FileUtils.toUri(newPath);
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    fragment.finishWithResult(fragment.pendingAction);
                } else if (AppUtils.isContextAlive(fragment.getActivity())) {
                    AdManager.getInstance().showInterstitialAd(fragment.getActivity(), fragment, AdTrigger.INSIDE_EDITOR, false);
                }
                break;
            default:
                // Default kind: target must be a BackgroundFilterFragment, type is a blend mode
                // name, and an empty name does nothing. Work happens only when the filter selector
                // holds an editor whose current fragment is an EditorFragment with a non-null
                // stickerView2.
                if (!type.isEmpty()) {
                    MenuEditorFragment parentFragment = ((BackgroundFilterFragment) target).filterSelector;
                    if (parentFragment != null && parentFragment.hasEditorFragment()) {
                        EditorFragment editorFragment = (EditorFragment) parentFragment.getCurrentFragment();
                        if (editorFragment.stickerView2 != null) {
                            // Maps the name to a code from 0 to 10. Names are matched exactly and
                            // case-sensitively, so "overlay" or any unknown name yields -1. For
                            // example, "Softlight" gives 4.
                            switch (type) {

                                case "Screen":
                                    blendMode = 1;
                                    break;
                                case "Exclusion":
                                    blendMode = 2;
                                    break;
                                case "Difference":
                                    blendMode = 3;
                                    break;
                                case "Softlight":
                                    blendMode = 4;
                                    break;
                                case "Color":
                                    blendMode = 5;
                                    break;
                                case "Overlay":
                                    blendMode = 6;
                                    break;
                                case "Multiply":
                                    blendMode = 7;
                                    break;
                                case "Hardlight":
                                    blendMode = 8;
                                    break;
                                case "Lighten":
                                    blendMode = 9;
                                    break;
                                case "Darken":
                                    blendMode = 10;
                                    break;
                                case "Normal":
                                    blendMode = 0;
                                    break;
                                default:
                                    blendMode = -1;
                                    break;
                            }
                            // Each code writes the matching name to the static AppState.blendMode
                            // and applies it to the current sticker. Code -1 matches no case, so
                            // both AppState.blendMode and the sticker keep their previous mode.
                            switch (blendMode) {

                                case 0:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Normal";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Normal");
                                    }
                                    break;
                                case 1:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Screen";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Screen");
                                    }
                                    break;
                                case 2:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Exclusion";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Exclusion");
                                    }
                                    break;
                                case 3:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Difference";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Difference");
                                    }

                                    break;
                                case 4:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Softlight";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Softlight");
                                    }
                                    break;
                                case 5:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Color";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Color");
                                    }
                                    break;

                                case 6:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Overlay";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Overlay");
                                    }
                                    break;
                                // Multiply goes through setBlendModeOnCurrentSticker, while every
                                // other name uses setBlendModeOnCurrentTextSticker.
                                case 7:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Multiply";
                                        editorFragment.stickerView2.setBlendModeOnCurrentSticker("Multiply");
                                    }
                                    break;
                                case 8:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Hardlight";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Hardlight");
                                    }
                                    break;
                                case 9:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Lighten";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Lighten");
                                    }
                                    break;
                                case 10:
                                    if (editorFragment.stickerView2 != null) {
                                        AppState.blendMode = "Darken";
                                        editorFragment.stickerView2.setBlendModeOnCurrentTextSticker("Darken");
                                    }
                                    break;
                            }
                            // Runs after any code, including -1, and passes change code 11 with
                            // the current sticker to applyChange on the editor.
                            if (editorFragment.stickerView2 != null) {
                                editorFragment.applyChange(11, editorFragment.stickerView2.getCurrentSticker());
                            }

                        }
                    }
                }
        }
    }

    @Override
    public void onToggled(boolean isEnabled) {
    }


    /**
     * Reported to the listener as onNothingSelected, and the sticker argument is not passed on.
     */
    @Override
    public void onItemSelected(StickerView taskType) {
        int i = MM_StickerView.DEFAULT_FLAG;
        StickerListener stickerListener = ((MM_StickerView) target).operationListener;
        if (stickerListener != null) {
            stickerListener.onNothingSelected();
        }

    }

    @Override
    public void onItemUpdated(StickerView taskType) {
        // Edits are reported as onMenuStickerEdited with the same sticker, and nothing happens
        // without a listener. onItemAdded, onItemRemoved, onItemSelected and this method each map
        // to a differently named listener method, so the pairing must be read from the bodies.
        StickerListener stickerListener = ((MM_StickerView) target).operationListener;
        if (stickerListener != null) {
            stickerListener.onMenuStickerEdited(taskType);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The touch state goes to the listener first. invalidate runs whether or not a listener is
        // set, so the view redraws either way.
        MM_StickerView view = (MM_StickerView) target;
        StickerListener listener = view.operationListener;
        if (listener != null) {
            listener.onStickerTouchStateChanged(loading);
        }
        view.invalidate();
    }

    @Override
    public void onReset2() {
        int vId = kind;
    }

    @Override
    public void onIndexSelected(int position) {
        // Target must be a StickerSearchFragment. The work is wrapped in a PendingTask with code
        // 18 and posted to tagsRecyclerView, so it runs later on the view's thread rather than
        // inside this callback.
        int flag = StickerSearchFragment.initialPage;
        StickerSearchFragment fragment = ((StickerSearchFragment) target);
        fragment.tagsRecyclerView.post(new PendingTask(position, 18, this));
    }

    private void onResume() {
    }

    @Override
    public void sendFeedback(String message) {
        // The subject is built from the app name, so an app name of "Menu" gives "FeedBack
        // (Menu)". The message text is passed unchanged as the body to
        // AppUtils.sendEmailWithAppInfo.
        String TAG = MM_ShareQrCodeActivityTab.TAG;
        MM_ShareQrCodeActivityTab activity = (MM_ShareQrCodeActivityTab) target;
        String subject = "FeedBack (" + activity.getString(R.string.app_name) + ")";
        String body = message;
        AppUtils.sendEmailWithAppInfo(activity, subject, body);
    }

    @Override
    public void onPositionSelected(int newPosition) {
        // Kind 1 and every other kind cast target to different fragment types, and kind is the
        // only thing keeping them apart.
        switch (kind) {
            case 1:
                TextColorFragment parentFragment = (TextColorFragment) target;
                if (parentFragment.layoutStyle != null) {
                    // The editor is closed before it is told the new position and the current
                    // selected_color_index.
                    parentFragment.layoutStyle.onCloseEditor();
                    parentFragment.layoutStyle.notifyEditor(newPosition, parentFragment.selected_color_index);
                }
                return;
            default:
                // Default kind: the color at newPosition is applied to the editor's sticker with
                // false as the second argument. This happens only when the callback exists and
                // holds an editor fragment.
                ColorPaletteFragment fragment = (ColorPaletteFragment) target;
                if (fragment.callback != null && fragment.callback.hasEditorFragment()) {
                    ((EditorFragment) fragment.callback.getCurrentFragment()).applyColorToSticker(newPosition, false);
                }
                return;
        }
    }

    @Override
    public void onItemAdded(StickerView taskType) {
        // Deletion runs in this order: the view drops its selection with deselectSticker(true),
        // the sticker leaves menuStickers, and then the listener hears onMenuStickerDeleted with
        // that sticker. A sticker absent from menuStickers is still deselected and reported.
        int i = MM_StickerView.DEFAULT_FLAG;
        ((MM_StickerView) target).deselectSticker(true);
        ((MM_StickerView) target).menuStickers.remove(taskType);
        StickerListener stickerListener = ((MM_StickerView) target).operationListener;
        if (stickerListener != null) {
            stickerListener.onMenuStickerDeleted(taskType);
        }
    }

    @Override
    public void setButtonsEnabled(boolean uIEnabled, boolean taskType) {
        int i = MM_StickerView.DEFAULT_FLAG;
        // uIEnabled is stored as isDirty and taskType as isTransforming, and the view redraws to
        // reflect both.
        MM_StickerView execute = (MM_StickerView) target;
        execute.isDirty = uIEnabled;
        execute.isTransforming = taskType;
        execute.invalidate();
    }

    @Override
    public void setVisible(boolean value) {
        // value is stored in isIconActive, and the view redraws so the icon state takes effect.
        MM_StickerView view = (MM_StickerView) target;
        view.isIconActive = value;
        view.invalidate();
    }

    private void onObjectEvent(int action, Object taskType) {
    }

    private void onViewEvent(int eventType, View view) {
    }

    private void onFlag(int vId, Boolean taskType) {
    }

    private void onCancel2() {
    }

    @Override
    public void onItemRemoved(StickerView taskType) {
        // Removal is reported as onMenuStickerUpdated with the same sticker, and the sticker list
        // itself is not touched here.
        StickerListener stickerListener = ((MM_StickerView) target).operationListener;
        if (stickerListener != null) {
            stickerListener.onMenuStickerUpdated(taskType);
        }
    }

    @Override
    public void runInBackground() {
        // Works out which family and font in the fragment's lists match AppState.selectedFontUrl.
        // The answer is stored in the static AppState indices and in
        // FontListFragment.cachedTextFontKey.
        FontListFragment parentFragment = (FontListFragment) target;
        try {
            ArrayList<String> arrayList = parentFragment.fontUrls;
            // First phase: when the URL is one of the plain fontUrls, the selection is reset to
            // family 0, font -1 and an empty cached key, and the search below is skipped. A
            // throwable here also ends the method.
            if (arrayList != null && arrayList.size() > 0 && AppState.selectedFontUrl != null && !AppState.selectedFontUrl.isEmpty() && parentFragment.fontUrls.contains(AppState.selectedFontUrl)) {
                AppState.selectedFamilyIndex = 0;
                AppState.selectedFontIndex = -1;
                FontListFragment.cachedTextFontKey = "";
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        // The second phase needs fontItems, and the raw cast assumes it holds FontFamily entries.
        // Nothing is searched when the adapter is null or the list is empty, and the previous
        // indices then stay as they were.
        ArrayList<FontFamily> arrayList2 = (ArrayList) parentFragment.fontItems;
        if (arrayList2 == null) {
            return;
        }
        try {
            if (parentFragment.fontAdapter != null && arrayList2.size() > 0) {
                // The break below leaves only the inner loop, so the outer loop keeps scanning
                // later families and the last match wins. For families [[a, b], [c]] with the
                // selected URL equal to that of c, the result is family 1, font 0. If no font
                // matches, the old indices remain.
                for (int i = 0; i < arrayList2.size(); i++) {
                    if (arrayList2.get(i) != null && arrayList2.get(i).getFontList() != null && arrayList2.get(i).getFontList().size() > 0) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= arrayList2.get(i).getFontList().size()) {
                                break;
                            }
                            // In this phase a null selectedFontUrl ends the search through the
                            // catch below, because equals is called on it.
                            if (AppState.selectedFontUrl.equals(arrayList2.get(i).getFontList().get(i2).getFontUrl())) {
                                String selectedFontUrl = AppState.selectedFontUrl;
                                AppState.selectedFamilyIndex = i;
                                AppState.selectedFontIndex = i2;
                                FontListFragment.cachedTextFontKey = selectedFontUrl;
                                break;
                            }
                            i2++;
                        }
                    }
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override
    public void onInsetsChanged(int taskType, int bottom) {
        // Target must be an ObCShapeListActivity, and taskType is applied as the top padding of
        // topView.
        ObCShapeListActivity parentActivity = (ObCShapeListActivity) target;
        if (parentActivity.topView != null) {
            parentActivity.topView.setPadding(0, taskType, 0, 0);
        }
        // With banner ads showing (not ad-free and banner on), the bottom inset goes only to the
        // banner's bottom margin, and contentView and bottomView are left as they were. Otherwise
        // contentView gets it as bottom padding and bottomView as bottom margin. For bottom 48 in
        // the banner case, only bannerView.bottomMargin becomes 48.
        if (!AnalyticsHub.getInstance().adFree && AnalyticsHub.getInstance().isBannerAdOn) {
            if (parentActivity.bannerView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parentActivity.bannerView.getLayoutParams();
                layoutParams.bottomMargin = bottom;
                parentActivity.bannerView.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        if (parentActivity.contentView != null) {
            parentActivity.contentView.setPadding(0, 0, 0, bottom);
        }
        if (parentActivity.bottomView != null) {
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) parentActivity.bottomView.getLayoutParams();
            layoutParams2.bottomMargin = bottom;
            parentActivity.bottomView.setLayoutParams(layoutParams2);
        }
    }

    @Override
    public void onCancel() {
        // Reports the touch state as ended (false) to the listener, without redrawing the view.
        StickerListener stickerListener = ((MM_StickerView) target).operationListener;
        if (stickerListener != null) {
            stickerListener.onStickerTouchStateChanged(false);
        }
    }

    @Override
    public void onDismiss() {
        // Clears the selection first, then tells the listener onTouchReleased.
        MM_StickerView execute = (MM_StickerView) target;
        execute.deselectAll();
        StickerListener stickerListener = execute.operationListener;
        if (stickerListener != null) {
            stickerListener.onTouchReleased();
        }
    }

    /**
     * Kind 5: the photo picker's album list. The tapped album becomes the grid's source and the
     * label, and the list closes.
     */
    @Override
    public void onAlbumClick(Album album) {
        switch (kind) {
            case 5:
                PhotoPickerFragment fragment = (PhotoPickerFragment) target;
                fragment.toggleAlbumList(false);
                if (fragment.albumNameView != null) {
                    fragment.albumNameView.setText(album.name);
                }
                // The album is identified to the selection holder by its bucketId, after the list
                // has closed and the label has been updated.
                fragment.selectionHolder.loadAlbum(album.bucketId);
                return;
            default:
                return;
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        // Each kind reads which on its own terms. Kind 8 is the only branch that treats every
        // non-positive button as a negative answer.
        final int taskType = kind;
        switch (taskType) {

            case 2:

                // Kind 2: only the positive button toggles the progress of the QR sheet.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    QrCodeBottomSheet.toggleProgress((QrCodeBottomSheet) target);
                }
                return;
            case 4:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Kind 4: target is an ExportActionListener whose owner fragment holds the
                    // design, and the id to delete comes from loadingState.getReEdit_Id().
                    ExportActionListener eventCallback = (ExportActionListener) target;

                    MyDesignFragment parentFragment = eventCallback.owner;
                    if (parentFragment.activity != null && parentFragment.loadingState != null) {
                        // deleteDesign returns a count, and only a count above zero counts as a
                        // successful delete.
                        boolean isDeleted = parentFragment.dataStore.deleteDesign(parentFragment.loadingState.getReEdit_Id()) > 0;
                        if (isDeleted) {
                            // pendingCount is the index removed from pendingItems and the one
                            // passed to notifyItemRemoved. It must be a valid index into
                            // pendingItems, or remove throws IndexOutOfBoundsException. The list
                            // and adapter are updated only when both exist.
                            final int position = parentFragment.pendingCount;
                            if (parentFragment.adapter != null && parentFragment.pendingItems != null) {
                                parentFragment.pendingItems.remove(position);
                                parentFragment.adapter.notifyItemRemoved(parentFragment.pendingCount);
                                if (parentFragment.emptyView != null && parentFragment.recyclerView != null) {
                                    // An emptied list shows the empty view and leaves the
                                    // visibility of recyclerView unchanged. A non-empty list hides
                                    // the empty view and shows the list.
                                    if (parentFragment.pendingItems.size() < 1) {
                                        parentFragment.emptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        parentFragment.emptyView.setVisibility(View.GONE);
                                        parentFragment.recyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // After a successful delete, the parent refreshes its QR tab when it
                            // is a DesignPagerFragment, and the home message reports the deletion.
                            Fragment mParentFragment = parentFragment.getParentFragment();
                            if (mParentFragment != null && (mParentFragment instanceof DesignPagerFragment)) {
                                ((DesignPagerFragment) mParentFragment).refreshQrTab();
                            }
                            MyDesignFragment.showHomeMessage(parentFragment, parentFragment.getString(R.string.menu_deleted));
                        } else {
                            // Shown for a delete count of zero or below. The same text is used
                            // below when the activity or loadingState is missing.
                            MyDesignFragment.showHomeMessage(parentFragment, "Failed to delete this template. please try Again Later.");
                        }
                    } else {

                        MyDesignFragment.showHomeMessage(parentFragment, "Failed to delete this template. please try Again Later.");
                    }
                }
                return;
            case 8:
                // Kind 8: both branches reset the pending dialog first. Any non-positive button,
                // neutral included, then goes to handleNegativeResponse.
                SettingFragment parentActivity = ((SettingFragment) target);
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SettingFragment.resetPendingDialog();
                    SettingFragment.handlePositiveResponse(parentActivity);
                } else {
                    SettingFragment.resetPendingDialog();
                    SettingFragment.handleNegativeResponse(parentActivity);
                }
                return;
            case 24:
                // Kind 24: negative cancels the dialog and clears isDialogShowing. Positive
                // cancels the dialog, finishes the activity and clears the flag. Any other button
                // changes nothing and leaves isDialogShowing as it was.
                ObCShapeMainActivity execute = (ObCShapeMainActivity) target;
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        execute.finish();
                        execute.isDialogShowing = false;
                        return;
                    }
                    return;
                } else {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    execute.isDialogShowing = false;
                    return;
                }
            case 25:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Kind 25, positive button only: "ob_font_is_confirmation" is set to true
                    // through the secondary editor of the session manager, before the picker
                    // starts. apply writes it asynchronously.
                    ActionDispatcher obEmojiSessionManager = ActionDispatcher.getInstance();
                    Boolean bool = Boolean.TRUE;
                    DebugLog.log("ObFontSessionManager", "KeyIsShowConfirmation changed to: " + bool);
                    ((SharedPreferences.Editor) obEmojiSessionManager.secondary).putBoolean("ob_font_is_confirmation", true);
                    ((SharedPreferences.Editor) obEmojiSessionManager.secondary).apply();
                    FontCustomFragment handler = (FontCustomFragment) target;
                    String TAG = FontCustomFragment.TAG;
                    // A new FilePicker with request code 200 and the fragment's purchaseListener
                    // is stored in handler.fontFetchTask before it starts, so the fragment keeps a
                    // reference to the running picker.
                    FilePicker fontFetchTask = new FilePicker(handler);
                    fontFetchTask.listener = handler.purchaseListener;
                    fontFetchTask.requestCode = 200;
                    handler.fontFetchTask = fontFetchTask;
                    fontFetchTask.start();
                    return;
                }
                return;
            default:
                // Only the positive button opens the app's details settings page, with request
                // code 101, and only while isValidContext holds for the activity. Negative just cancels.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        // Target must be an ObFontMainActivityTab. Any throwable from building the
                        // intent or starting the settings screen, such as
                        // ActivityNotFoundException, is printed and swallowed.
                        ObFontMainActivityTab activity = (ObFontMainActivityTab) target;
                        String activityTag = ObFontMainActivityTab.TAG;
                        try {
                            if (AppState.isValidContext(activity)) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(intent, 101);
                                return;
                            }
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                    return;
                } else if (dialog != null) {
                    dialog.cancel();
                    return;
                } else {
                    return;
                }
        }

    }

    @Override
    public void onItemClick(int itemId, Object taskType) {
        // Kind 0 returns at once and no other kind has a case, so this method does nothing for any
        // kind.
        switch (kind) {
            case 0:

                return;
        }
    }

    /**
     * Builds a kind 21 router whose target is the ContentResolver of the context. With a null
     * context, the target stays null.
     */
    public CallbackRouter2(Context context) {
        this.kind = 21;
        if (context != null) {
            this.target = context.getContentResolver();
        }

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat prevInsets) {
        // Every branch reads the insets of type mask 130, clamps the bottom value at 0 and applies
        // it to views of the target. Each then returns the same insets object, so nothing is
        // consumed for child views.
        switch (this.kind) {

            // Default kind: target must be a TextShadowThemeFragment. The bottom inset becomes the
            // bottom margin of bottomBar and footer and the bottom padding of scrollContainer,
            // whose other three paddings are read back and kept.
            default: {
                Insets insets2 = prevInsets.getInsets(130);

                TextShadowThemeFragment fragment = (TextShadowThemeFragment) this.target;
                if (fragment.bottomBar != null) {
                    ViewGroup.MarginLayoutParams bottomBarParams = (ViewGroup.MarginLayoutParams) fragment.bottomBar.getLayoutParams();
                    // The margin is set on every pass, so it can also shrink: an inset of 0 resets
                    // the margins and padding to 0, and an inset of 48 sets all three to 48.
                    bottomBarParams.bottomMargin = Math.max(insets2.bottom, 0);
                    fragment.bottomBar.setLayoutParams(bottomBarParams);
                }
                if (fragment.footer != null) {
                    ViewGroup.MarginLayoutParams footerParams = (ViewGroup.MarginLayoutParams) fragment.footer.getLayoutParams();
                    footerParams.bottomMargin = Math.max(insets2.bottom, 0);
                    fragment.footer.setLayoutParams(footerParams);
                }
                if (fragment.scrollContainer != null) {
                    int paddingLeft = fragment.scrollContainer.getPaddingLeft();
                    int paddingTop = fragment.scrollContainer.getPaddingTop();
                    int paddingRight = fragment.scrollContainer.getPaddingRight();
                    fragment.scrollContainer.setPadding(paddingLeft, paddingTop, paddingRight, Math.max(insets2.bottom, 0));
                }
                return prevInsets;
            }
            case 12: {
                int bottom2;
                WindowInsetsCompat impl = prevInsets;
                Insets insets1 = impl.getInsets(130);
                impl.getInsets(129);
                // Kind 12: target is a StickerBottomSheet, and the clamped bottom inset becomes
                // the bottom margin of its empty, error and anchor views, for each one that
                // exists.
                bottom2 = Math.max(insets1.bottom, 0);
                StickerBottomSheet sheet = (StickerBottomSheet) target;
                if (sheet.emptyView != null) {
                    ViewGroup.MarginLayoutParams emptyParams = (ViewGroup.MarginLayoutParams) sheet.emptyView.getLayoutParams();
                    emptyParams.bottomMargin = Math.max(bottom2, 0);
                    sheet.emptyView.setLayoutParams(emptyParams);
                }
                if (sheet.errorView != null) {
                    ViewGroup.MarginLayoutParams errorParams = (ViewGroup.MarginLayoutParams) sheet.errorView.getLayoutParams();
                    errorParams.bottomMargin = Math.max(bottom2, 0);
                    sheet.errorView.setLayoutParams(errorParams);
                }
                if (sheet.anchorView != null) {
                    ViewGroup.MarginLayoutParams anchorParams = (ViewGroup.MarginLayoutParams) sheet.anchorView.getLayoutParams();
                    anchorParams.bottomMargin = Math.max(bottom2, 0);
                    sheet.anchorView.setLayoutParams(anchorParams);
                }
                return prevInsets;
            }
            // Kind 16 does the same for the emptyView, errorView and anchor of a TextEffectSheet.
            case 16: {
                Insets insets2 = prevInsets.getInsets(130);
                TextEffectSheet textEffectSheet = (TextEffectSheet) this.target;
                if (textEffectSheet.emptyView != null) {
                    ViewGroup.MarginLayoutParams layoutParamsEmpty = (ViewGroup.MarginLayoutParams) textEffectSheet.emptyView.getLayoutParams();
                    layoutParamsEmpty.bottomMargin = Math.max(insets2.bottom, 0);
                    textEffectSheet.emptyView.setLayoutParams(layoutParamsEmpty);
                }
                if (textEffectSheet.errorView != null) {
                    ViewGroup.MarginLayoutParams layoutParamsError = (ViewGroup.MarginLayoutParams) textEffectSheet.errorView.getLayoutParams();
                    layoutParamsError.bottomMargin = Math.max(insets2.bottom, 0);
                    textEffectSheet.errorView.setLayoutParams(layoutParamsError);
                }
                if (textEffectSheet.anchor != null) {
                    ViewGroup.MarginLayoutParams layoutParamsAnchor = (ViewGroup.MarginLayoutParams) textEffectSheet.anchor.getLayoutParams();
                    layoutParamsAnchor.bottomMargin = Math.max(insets2.bottom, 0);
                    textEffectSheet.anchor.setLayoutParams(layoutParamsAnchor);
                }
                return prevInsets;
            }
        }
    }

    public void onDismissRequest() {
        BottomSheetDialog bottomSheetDialog;
        // Kind 6 dismisses the purchase sheet of a PremiumFragment, and kind 7 dismisses a
        // QrCodeDialog through dismissSafely. Any other kind treats target itself as a
        // BottomSheetDialog and dismisses it directly.
        switch (this.kind) {

            case 6:
                PremiumFragment premiumFragment = (PremiumFragment) this.target;
                premiumFragment.dismissPurchaseSheet();
                break;
            case 7:
                QrCodeDialog codeDialog = (QrCodeDialog) this.target;
                codeDialog.dismissSafely();
                break;
            default:
                bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
                break;
        }
    }

    @Override
    public void onFinished() {
        // Target must be a SignupFragment. Finishing always opens home, whatever the kind.
        SignupFragment fragment = (SignupFragment) this.target;
        fragment.openHome();
    }

    @Override
    public void onRatingChanged(float PER) {
    }

    /** Sets one Mixpanel people property of the target MixpanelAPI ("$set"). */
    public void setProfileProperty(String property, String value) {
        ((MixpanelAPI) target).getPeople().set(property, value);
    }

    /** Adds value to a numeric Mixpanel people property of the target MixpanelAPI ("$add"). */
    public void incrementProperty(String property, double value) {
        ((MixpanelAPI) target).getPeople().increment(property, value);
    }

    /** Makes distinctId the target MixpanelAPI's distinct id for later events. */
    public static void setDistinctId(CallbackRouter2 router, String distinctId) {
        ((MixpanelAPI) router.target).identify(distinctId);
    }

    public void onResume2() {
    }

    private void onEvent(int type, Object taskType) {
    }

    public void onDownloadProgress(long currentBytes, long totalBytes) {
        DebugLog.logDebug(GuestLoginFragment.TAG, " PRDownloader onProgress " + currentBytes + "/" + totalBytes);
        // The percentage is computed in long arithmetic, multiplying before dividing so small
        // ratios do not truncate to 0: 512 of 2048 bytes gives 25. Integer division rounds down. A
        // totalBytes of 0 throws ArithmeticException, so the reported total must be positive.
        int per = (int) ((currentBytes * 100L) / totalBytes);
        DebugLog.log(GuestLoginFragment.TAG, "PRDownloader onProgress: per" + per);
        ((GuestLoginFragment) target).updateProgress(per);
    }

    @Override
    public void onLoaded(ArrayList items) {
        // items must not be null, since isEmpty is called on it. Non-empty results are appended to
        // allFonts, so repeated loads keep adding to the same list.
        if (!items.isEmpty()) {
            ((FontSettings) target).allFonts.addAll(items);
        }
        // Nothing below runs when allFonts is null or empty, and filteredFonts then keeps its
        // previous contents. Sorting with PositionComparator(22) happens before filtering, so the
        // filtered order follows the sorted order.
        if (((FontSettings) target).allFonts != null && !((FontSettings) target).allFonts.isEmpty()) {

            Collections.sort(((FontSettings) target).allFonts, new PositionComparator(22));
            if (((FontSettings) target).filteredFonts != null) {
                ((FontSettings) target).filteredFonts.clear();
                ArrayList<FontFamily> tempList = new ArrayList<>();

                // With a search query, matching is case-insensitive against the lowercased query,
                // and the query is split on spaces only when it contains one.
                if (((FontSettings) target).searchQuery != null && !((FontSettings) target).searchQuery.equals("")) {
                    String str = ((FontSettings) target).searchQuery.toLowerCase();
                    String[] splitString = null;
                    if (((FontSettings) target).searchQuery.contains(" ")) {
                        splitString = str.split(" ");
                    }

                    if (((FontSettings) target).searchQuery.length() == 0) {

                        ((FontSettings) target).filteredFonts.addAll(((FontSettings) target).allFonts);
                    } else {

                        // A multi-word query adds a family once if any non-empty part appears in
                        // its lowercased name. A single-word query needs the whole query in the
                        // name. Null entries are skipped.
                        for (FontFamily hcItem : ((FontSettings) target).allFonts) {
                            if (hcItem != null) {
                                if (splitString != null && splitString.length > 0) {
                                    for (String strPart : splitString) {
                                        if (!strPart.isEmpty() && hcItem.getName().toLowerCase().contains(strPart.trim())) {
                                            tempList.add(hcItem);
                                            break;
                                        }
                                    }
                                } else if (hcItem.getName() != null && !hcItem.getName().isEmpty() && str != null && !str.isEmpty() && hcItem.getName().toLowerCase().contains(str)) {
                                    tempList.add(hcItem);
                                }
                            }
                        }
                        // For multi-word queries, families whose name contains the full query move
                        // ahead of partial matches, keeping the sorted order within each group. i
                        // steps back after each removal so the entry that shifts into its place is
                        // not skipped. For "open sans", with "Sans Pro" and "Open Sans Condensed"
                        // both matching, the result is Open Sans Condensed, then Sans Pro.
                        if (splitString != null) {
                            if (tempList.size() > 0) {
                                for (int i = 0; i < tempList.size(); i++) {
                                    if (tempList.get(i) != null && tempList.get(i).getName().toLowerCase().contains(str)) {
                                        ((FontSettings) target).filteredFonts.add(tempList.get(i));
                                        tempList.remove(i);
                                        i--;
                                    }
                                }
                            }
                        }
                        if (tempList.size() > 0) {

                            ((FontSettings) target).filteredFonts.addAll(tempList);
                        }
                    }
                    // The adapter is refreshed before the views are switched, and the empty view
                    // replaces the list when no family matched.
                    if (((FontSettings) target).adapter != null) {
                        ((FontSettings) target).adapter.notifyDataSetChanged();
                    }
                    if (!((FontSettings) target).filteredFonts.isEmpty()) {
                        if (((FontSettings) target).emptyView != null && ((FontSettings) target).listView != null) {
                            ((FontSettings) target).emptyView.setVisibility(View.GONE);
                            ((FontSettings) target).listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (((FontSettings) target).emptyView != null && ((FontSettings) target).listView != null) {
                            ((FontSettings) target).emptyView.setVisibility(View.VISIBLE);
                            ((FontSettings) target).listView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ((FontSettings) target).filteredFonts.addAll(((FontSettings) target).allFonts);
                    // Without a query, every font is copied into filteredFonts and the adapter is
                    // refreshed. The empty and list views keep their current visibility here.
                    if (((FontSettings) target).adapter != null) {
                        ((FontSettings) target).adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void onButtonClick2() {
    }

}
