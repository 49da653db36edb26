/*
 * Turns callbacks from the sticker views and the settings dialog into changes on the owning
 * EditorFragment. Each sticker handler checks the sticker's type, then records it as the current
 * sticker, sets editMode, serializes its data into a Bundle and hands that Bundle to whichever
 * panel fragment the activity's FragmentManager finds under that panel's class-name tag. The
 * fragment's hasPendingLoad flag gates notifyListener and the 100 ms delayed runnables: once it is
 * set, later events skip both but still refresh any panel that is already open. When a sticker is
 * converted, onStickerAdded stages stickers in editor.recentColors and calls saveStickerChanges.
 * That method pushes a marked template onto undoStack, and mergeStickerJson then replaces
 * templateJson with an edited template. Most handlers end by updating AppState.selectedStickerId
 * and calling refreshStickerList, so the layer list follows the canvas.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Routes sticker-view callbacks to the owning EditorFragment. Each handler branches on
 * TextSticker, DrawableSticker and StickerDrawable. Panel state is passed in Bundles under the keys
 * "text_sticker", "logo_sticker", "svg_sticker" and "filter_image".
 */
public final class StickerEditorListener2 implements ResultCallback5, DialogButtonCallback, StickerListener {
    /**
     * Owning editor whose public fields every handler reads and writes directly, so renaming or
     * nulling those fields there changes the behaviour here.
     */
    public final EditorFragment fragment;

    /**
     * Keeps the reference passed in; the listener holds no other state, so all selection and load
     * state lives in the fragment.
     */
    public StickerEditorListener2(EditorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles a sticker added while converting between SVG and logo stickers. editor.recentColors
     * serves as a staging list. In "svg_to_logo" mode a StickerDrawable is staged when it arrives
     * and is saved together with the DrawableSticker that follows; the other mode swaps the two
     * kinds.
     */
    @Override
    public final void onStickerAdded(Sticker sticker) {
        final EditorFragment editor = this.fragment;

        if (sticker != null) {
            Bundle bundle;
            // This is the fragment's own list, not a local one, so staged stickers survive between
            // calls until the clear after a save.
            ArrayList layers = editor.recentColors;

            // clipboardText must be non-null here because equals is called on it; mergeStickerJson
            // uses Objects.equals and so treats null as the other mode.
            if (editor.clipboardText.equals("svg_to_logo")) {
                // A StickerDrawable is staged whether or not the fragment is in edited mode, and
                // it waits for the DrawableSticker that completes the conversion. For example,
                // adding drawable 7 leaves the list as [7], and a later image 9 makes it [7, 9]
                // before the save.
                if ((sticker instanceof StickerDrawable)) {
                    layers.add(sticker);
                }

                // When edited is false the DrawableSticker is neither staged nor saved, and any
                // drawables already staged stay in the list for a later call.
                if (editor.edited && (sticker instanceof DrawableSticker)) {
                    DrawableSticker img = (DrawableSticker) sticker;
                    // Records the bounds at the moment of adding as the first-draw size, truncated
                    // toward zero by the int cast, so a width of 120.7 is stored as 120.
                    img.firstTimeDrawWidth = (int) img.getBoundsRect().width();
                    img.firstTimeDrawHeight = (int) img.getBoundsRect().height();
                    editor.currentSticker = sticker;
                    // Image stickers use editMode 1 and StickerDrawable uses 8, the same values
                    // that onStickerSelected and onStickerClicked set.
                    editor.editMode = 1;

                    // A hidden or locked sticker only clears the selection and gets no panel
                    // update, but it is still staged and saved below.
                    if (sticker.isVisible && !sticker.isLock) {
                        bundle = new Bundle();
                        // The logo_sticker entry is written only when the activity is alive, the
                        // fragment is added and stickerView2 exists. Otherwise an empty Bundle
                        // still goes to ViewStateRunnable and restoreFromBundle.
                        if (AppUtils.isContextAlive(editor.hostActivity) && editor.isAdded()) {
                            if (editor.stickerView2 != null) {
                                bundle.putSerializable("logo_sticker", editor.stickerView2.toImageStickerData(sticker));
                            }
                        }

                        // The flag is set before the post, so a second event within the 100 ms
                        // finds it set and queues nothing. new Handler() binds to the looper of
                        // the calling thread.
                        if (!editor.hasPendingLoad) {
                            editor.hasPendingLoad = true;
                            new Handler().postDelayed(new ViewStateRunnable(this, bundle, 2), 100);
                        }

                        androidx.fragment.app.FragmentActivity activity = editor.getActivity();
                        if (AppUtils.isContextAlive(activity) && editor.isAdded()) {
                            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                            if (fm != null) {
                                // The panel is found by its class-name tag. If it is not attached,
                                // nothing is restored and the save below still runs.
                                StickerEditFragment imgs = (StickerEditFragment) fm.findFragmentByTag(StickerEditFragment.class.getName());
                                if (imgs != null) {
                                    imgs.restoreFromBundle(bundle);
                                }
                            }
                        }
                    } else {
                        editor.clearSelection();
                    }

                    // The DrawableSticker goes after the staged drawables, so saveStickerChanges
                    // sees the staged stickers first. That method builds its own lists before
                    // returning, so clearing the shared list afterwards leaves the saved entry
                    // intact and the next conversion starts from an empty list.
                    layers.add(sticker);
                    saveStickerChanges(layers);
                    layers.clear();
                }
            } else {
                // Mirror of the branch above: here an image sticker is staged and a
                // StickerDrawable completes the save.
                if ((sticker instanceof DrawableSticker)) {
                    layers.add(sticker);
                }

                if (editor.edited && (sticker instanceof StickerDrawable)) {
                    StickerDrawable drawable = (StickerDrawable) sticker;
                    drawable.firstTimeDrawWidth = (int) drawable.getBoundsRect().width();
                    drawable.firstTimeDrawHeight = (int) drawable.getBoundsRect().height();
                    editor.currentSticker = sticker;
                    editor.editMode = 8;

                    // Only visibility is tested in this branch, so a visible locked drawable still
                    // gets its panel data.
                    if (sticker.isVisible) {
                        SvgStickerData data = editor.stickerView2.toPhotoStickerData(drawable);
                        bundle = new Bundle();
                        bundle.putSerializable("svg_sticker", data);

                        // notifyListener(21) runs before the flag is set. ActionRunnable 6 is
                        // posted on the fragment's own handler rather than on a new Handler.
                        if (!editor.hasPendingLoad) {
                            editor.notifyListener(21, bundle);
                            editor.hasPendingLoad = true;
                            Handler handler = editor.getHandler();
                            handler.postDelayed(new ActionRunnable(this, 6), 100);
                        }

                        androidx.fragment.app.FragmentActivity activity = editor.getActivity();
                        if (AppUtils.isContextAlive(activity) && editor.isAdded()) {
                            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                            if (fm != null) {
                                // The options panel is refreshed even when a load was already
                                // pending, so an open panel shows the newly added drawable.
                                StickerOptionsFragment frag = (StickerOptionsFragment) fm.findFragmentByTag(StickerOptionsFragment.class.getName());
                                if (frag != null) {
                                    frag.refreshSubFragments(bundle);
                                }
                            }
                        }
                    } else {
                        editor.clearSelection();
                    }

                    layers.add(sticker);
                    saveStickerChanges(layers);
                    layers.clear();
                }
            }
        }

        // Runs for every added sticker, whether it was staged, saved or neither, so the list
        // highlights the newest sticker.
        AppState.selectedStickerId = sticker.id;
        this.fragment.refreshStickerList();
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; the other buttons are ignored. The dialog is
        // cancelled before the settings screen opens.
        if (which == -1 && dialog != null) {
            dialog.cancel();

            EditorFragment editor = this.fragment;
            try {
                if (AppUtils.isContextAlive(editor.hostActivity)) {
                    // Opens the app's system settings page
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The URI has the form package:<name>, which points the details screen at this
                    // app. Request code 123 brings the result back to the fragment's
                    // onActivityResult.
                    String pkgname = editor.hostActivity.getPackageName();
                    Uri uri = Uri.fromParts("package", pkgname, null);
                    intent.setData(uri);
                    editor.startActivityForResult(intent, 123);
                }
            } catch (Throwable e) {
                // Any failure while starting the settings screen, such as a missing handler
                // activity, is only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * The drawer callbacks need no action from the editor, so they are left empty.
     */
    @Override
    public final void onDrawerOpened(StickerView stickerView) {
    }

    @Override
    public final void onDrawerClosed(StickerView stickerView) {
    }

    @Override
    public final void onDrawerStateChanged(StickerView stickerView) {
    }

    /**
     * A null sticker is ignored entirely, and selectedStickerId is not reset for it. The
     * StickerDrawable test stands outside the if/else chain, so a sticker that matched both
     * DrawableSticker and StickerDrawable would get both changes.
     */
    @Override
    public final void onStickerDeselected(Sticker sticker) {
        if (sticker != null) {
            if (sticker instanceof TextSticker) {
                this.fragment.applyChange(10, sticker);
            } else if (sticker instanceof DrawableSticker) {
                this.fragment.applyChange(6, sticker);
            }

            if (sticker instanceof StickerDrawable) {
                this.fragment.applyChange(101, sticker);
            }

            // Deselection clears the fragment's selection state for every sticker type. It turns
            // both copy-icon flags off and sets the id to -1, which the other handlers overwrite
            // with a real id.
            this.fragment.clearSelection();
            MenuEditorFragment callback = this.fragment.editorCallback;
            if (callback != null) {
                callback.updateCopyIcon(false, false);
            }

            AppState.selectedStickerId = -1;
            this.fragment.refreshStickerList();
        }
    }

    @Override
    public final void onStickerSelected(Sticker sticker) {
        EditorFragment editor = this.fragment;
        // The menu view's selection is dropped first, so that only one view shows a selected item.
        // This is skipped when the menu view is absent or holds no stickers.
        if (this.fragment.menuStickerView != null && this.fragment.menuStickerView.getStickerCount_Menu() > 0) {
            EditorFragment menuEditor = this.fragment;
            menuEditor.menuStickerView.clearMenuSelection();
            menuEditor.menuStickerView.deselectSticker(true);
        }

        if (sticker != null) {
            // selectedSticker is stored even outside edited mode, before any type-specific work.
            editor.selectedSticker = sticker;
            EditorFragment.setupStickerIcons(editor);
            boolean isText = sticker instanceof TextSticker;
            // The applyChange codes depend on the sticker type and are applied only in edited
            // mode. Any other type gets no change but is still stored as selected.
            if (isText) {
                if (this.fragment.edited) {
                    editor.applyChange(8, sticker);
                }
            } else if (sticker instanceof DrawableSticker) {
                if (editor.edited) {
                    editor.applyChange(4, sticker);
                }
            } else {
                if ((sticker instanceof StickerDrawable) && editor.edited) {
                    editor.applyChange(103, sticker);
                }
            }

            // The first-draw size is recorded for a StickerDrawable whether or not the fragment is
            // in edited mode, and after applyChange has run.
            if ((sticker instanceof StickerDrawable)) {
                sticker.firstTimeDrawWidth = (int) sticker.getBoundsRect().width();
                sticker.firstTimeDrawHeight = (int) sticker.getBoundsRect().height();
            }
            editor.refreshStickerList();

            // Everything below runs only in edited mode, so a selection outside it leaves
            // currentSticker, editMode and selectedStickerId unchanged.
            if (editor.edited) {
                EditorFragment.setupStickerIcons(editor);

                Handler handler;
                if (sticker instanceof TextSticker) {
                    editor.currentSticker = sticker;
                    // Text that is hidden or locked clears the selection and opens no panel.
                    if (sticker.isVisible && !sticker.isLock) {
                        TextStickerData data = editor.stickerView2.toTextStickerData((TextSticker) sticker);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("text_sticker", data);
                        // The bullet style comes from the serialized data, so the menu editor's
                        // toolbar matches the selected text.
                        MenuEditorFragment menuEditorFragment = editor.editorCallback;
                        if (menuEditorFragment != null) {
                            menuEditorFragment.applyBulletStyle(data.getBullet());
                        }
                        // Only the first selection while no load is pending calls
                        // notifyListener(3) and posts ActionRunnable 1. Later selections skip both
                        // until the flag is reset.
                        if (!editor.hasPendingLoad) {
                            editor.notifyListener(3, bundle);
                            editor.hasPendingLoad = true;
                            handler = new Handler();

                            handler.postDelayed(new ActionRunnable(this, 1), 100);
                        }

                        // The text panel is refreshed directly whether or not a load was pending,
                        // so an open panel switches to the new sticker at once.
                        androidx.fragment.app.FragmentActivity activity = editor.getActivity();
                        if (AppUtils.isContextAlive(activity) && editor.isAdded()) {
                            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                            if (fm != null) {
                                TextEditorFragment textEditorFragment = (TextEditorFragment) fm.findFragmentByTag(TextEditorFragment.class.getName());
                                if (textEditorFragment != null) {
                                    textEditorFragment.refreshFromBundle(bundle);
                                }
                            }
                        }
                    } else {
                        editor.clearSelection();
                    }
                } else if (sticker instanceof DrawableSticker) {
                    editor.currentSticker = sticker;
                    editor.editMode = 1;

                    if (sticker.isVisible && !sticker.isLock) {
                        Bundle bundle = new Bundle();
                        // The logo data and the filter_image title are added only while the host
                        // activity is alive. Otherwise notifyListener(6) receives an empty Bundle.
                        if (AppUtils.isContextAlive(editor.hostActivity)) {
                            bundle.putSerializable("logo_sticker", editor.stickerView2.toImageStickerData(sticker));
                            bundle.putString("filter_image", editor.currentTitle);
                        }

                        // The image branch updates panels only through notifyListener and
                        // ActionRunnable 2; it does not look up a panel fragment.
                        if (!editor.hasPendingLoad) {
                            editor.notifyListener(6, bundle);
                            editor.hasPendingLoad = true;
                            handler = new Handler();
                            handler.postDelayed(new ActionRunnable(this, 2), 100);
                        }
                    } else {
                        editor.clearSelection();
                    }
                } else if ((sticker instanceof StickerDrawable)) {
                    editor.currentSticker = sticker;
                    editor.editMode = 8;

                    if (sticker.isVisible && !sticker.isLock) {
                        SvgStickerData svgData = editor.stickerView2.toPhotoStickerData((StickerDrawable) sticker);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("svg_sticker", svgData);

                        // Same guard as the text branch, but with notifyListener(21),
                        // ActionRunnable 3 and the fragment's handler.
                        if (!editor.hasPendingLoad) {
                            editor.notifyListener(21, bundle);
                            editor.hasPendingLoad = true;
                            Handler hn = editor.getHandler();
                            hn.postDelayed(new ActionRunnable(this, 3), 100);
                        }

                        if (AppUtils.isContextAlive(editor.getActivity()) && editor.isAdded()) {
                            androidx.fragment.app.FragmentManager fm = editor.getActivity().getSupportFragmentManager();
                            if (fm != null) {
                                StickerOptionsFragment optionsFragment = (StickerOptionsFragment) fm.findFragmentByTag(StickerOptionsFragment.class.getName());
                                if (optionsFragment != null) {
                                    // The options panel is refreshed through refreshChildFragments
                                    // here, while onStickerAdded calls refreshSubFragments on the
                                    // same panel.
                                    optionsFragment.refreshChildFragments(bundle);
                                }
                            }
                        }
                    } else {
                        editor.clearSelection();
                    }
                }

                // After any type in edited mode, the copy icon is enabled and both sticker views
                // are told to deselect, each with its own flag.
                MenuEditorFragment callback = editor.editorCallback;
                if (callback != null) {
                    callback.updateCopyIcon(true, false);
                }

                MM_StickerView stickerView2 = editor.stickerView2;
                if (stickerView2 != null) {
                    stickerView2.deselectSticker(false);
                }

                MM_StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    stickerView.deselectSticker(true);
                }

                // The id is recorded only in edited mode. Outside it, the list refresh at the top
                // of the block still runs with the old id.
                AppState.selectedStickerId = sticker.id;
                editor.refreshStickerList();
            }
        }
    }

    @Override
    public final void onStickerEditStart(Sticker sticker) {
        if (sticker != null) {
            EditorFragment editor = this.fragment;
            Handler handler;

            // Only text stickers start an edit. Other types just refresh the list below.
            if ((sticker instanceof TextSticker)) {
                // hasDialog stops a second dialog from opening while one is open. It is set before
                // the background task is posted.
                if (!editor.hasDialog) {
                    editor.hasDialog = true;
                    // The background task is posted 500 ms later only when both the handler and
                    // the task exist. The dialog itself opens either way.
                    handler = editor.backgroundHandler;
                    if (handler != null) {
                        DeferredAction task = editor.backgroundTask;
                        if (task != null) {
                            handler.postDelayed(task, 500);
                        }
                    }

                    // Locked text opens nothing, and hidden text clears the selection instead of
                    // opening a dialog.
                    if (!sticker.isLock) {
                        if (sticker.isVisible) {
                            TextSticker textSticker = (TextSticker) sticker;
                            // A stored fontPath selects the dialog that takes the font. Without
                            // one, the plain text dialog opens with its flag set to true.
                            if (textSticker.fontPath != null) {
                                editor.showTextEditDialog(textSticker.rawText, textSticker.fontPath);
                            } else {
                                editor.showTextDialog(textSticker.rawText, true);
                            }
                        } else {
                            editor.clearSelection();
                        }
                    }
                }
            } else if (sticker instanceof DrawableSticker) {
            }

            editor.refreshStickerList();
        }
    }

    @Override
    public final void onZoomLockChanged(boolean isLocked) {
        // The zoom layout's lock mirrors the sticker view's state, so pinch zoom stays off while
        // the sticker view reports a lock.
        MM_ZoomLayout zoomLayout = this.fragment.zoomLayout;
        if (zoomLayout != null) {
            zoomLayout.zoomLocked = isLocked;
        }
    }

    @Override
    public final void onDrawerSlide(StickerView stickerView) {
    }

    @Override
    public final void onStickerResized(Sticker sticker) {
        // Resize uses the same three codes (11, 7, 102) as onStickerLayerChanged and as the first
        // step of onStickerEditRequested.
        if (sticker != null) {
            if (sticker instanceof TextSticker) {
                this.fragment.applyChange(11, sticker);
            } else if (sticker instanceof DrawableSticker) {
                this.fragment.applyChange(7, sticker);
            } else {
                if ((sticker instanceof StickerDrawable)) {
                    this.fragment.applyChange(102, sticker);
                }
            }

            this.fragment.refreshStickerList();
        }
    }

    @Override
    public final void onPageChanged(int page) {
    }

    @Override
    public final void onCancelEdit() {
        // Cancelling an edit only clears the selection; sticker data and panels are left as they
        // are.
        this.fragment.clearSelection();
    }

    @Override
    public final void onImageSelected(MM_CustomImageView image) {
    }

    @Override
    public final void onStickerDoubleTapped(Sticker sticker) {
        // A null sticker matches none of the type tests, so a null double tap only refreshes the
        // list.
        if (sticker instanceof TextSticker) {
            this.fragment.applyChange(9, sticker);
        } else if (sticker instanceof DrawableSticker) {
            this.fragment.applyChange(5, sticker);
        } else if (sticker instanceof StickerDrawable) {
            // pendingMode is set before applyChange(100), so that call already sees it. The
            // first-draw size is recorded afterwards.
            this.fragment.pendingMode = 21;
            this.fragment.applyChange(100, sticker);
            sticker.firstTimeDrawWidth = (int) sticker.getBoundsRect().width();
            sticker.firstTimeDrawHeight = (int) sticker.getBoundsRect().height();
        }

        this.fragment.refreshStickerList();
    }

    @Override
    public final void onResult(Object result) {
        // The result object is ignored; any result just schedules a layout refresh.
        EditorFragment.scheduleLayoutRefresh(this.fragment);
    }

    @Override
    public final void onDrawerSlideStart(StickerView stickerView) {
    }

    @Override
    public final void onImageChanged(int index, MM_CustomImageView image) {
    }

    @Override
    public final void onEmptyAction() {
    }

    @Override
    public final void onImageRemoved(MM_CustomImageView image) {
    }

    @Override
    public final void onUndoStateChanged(boolean isEnabled) {
        EditorFragment editor = this.fragment;
        // Swipe follows isEnabled only at minimum zoom. At any other zoom it is forced off, so a
        // zoom of 1.5 with a minimum of 1.0 disables swipe even when isEnabled is true.
        if (editor.getZoomLevel() == editor.getMinZoomLevel()) {
            MenuEditorFragment callback = editor.editorCallback;
            if (callback != null) {
                callback.setSwipeEnabled(isEnabled);
            }
        } else {
            MenuEditorFragment callback = editor.editorCallback;
            if (callback != null) {
                callback.setSwipeEnabled(false);
            }
        }
    }

    @Override
    public final void onStickerClicked(Sticker sticker) {
        EditorFragment editor = this.fragment;
        // A tap clears the selection on all three sticker views before the tapped sticker is
        // applied. Each view is cleared only when it holds at least one sticker.
        editor.selectedIndex3 = -1;
        MM_StickerView stickerView = editor.stickerView;
        if (stickerView != null && stickerView.getStickerCount() > 0) {
            editor.stickerView.clearCurrentSticker();
            editor.stickerView.deselectSticker(true);
        }

        MM_StickerView stickerView2 = editor.stickerView2;
        if (stickerView2 != null && stickerView2.getStickerCount() > 0) {
            editor.stickerView2.deselectSticker(false);
        }

        if (editor.menuStickerView != null && editor.menuStickerView.getStickerCount_Menu() > 0) {
            editor.menuStickerView.clearMenuSelection();
            editor.menuStickerView.deselectSticker(true);
        }

        // The editor and its image views are reset even for a null tap, which leaves nothing
        // selected.
        editor.resetEditor();
        editor.clearImageViews();
        if (sticker != null) {
            editor.stickerView2.currentSticker = sticker; // resetEditor cleared it; the tapped sticker stays selected
            EditorFragment.setupStickerIcons(editor);
            if (sticker instanceof TextSticker) {
                // For text, the Bundle goes to four places: the bullet style, notifyListener(3)
                // when no load is pending, an open text panel, and a ViewStateRunnable in mode 0.
                editor.currentSticker = sticker;

                if (sticker.isVisible && !sticker.isLock) {
                    TextStickerData data = editor.stickerView2.toTextStickerData((TextSticker) sticker);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("text_sticker", data);

                    MenuEditorFragment menuEditorFragment = editor.editorCallback;
                    if (menuEditorFragment != null) {
                        menuEditorFragment.applyBulletStyle(data.getBullet());
                    }

                    MenuEditorFragment copyIconCallback = editor.editorCallback;
                    if (copyIconCallback != null) {
                        copyIconCallback.updateCopyIcon(true, false);
                    }

                    if (!editor.hasPendingLoad) {
                        editor.notifyListener(3, bundle);
                        editor.hasPendingLoad = true;
                        new Handler().postDelayed(new ActionRunnable(this, 4), 100);
                    }

                    androidx.fragment.app.FragmentActivity activity = editor.getActivity();
                    if (AppUtils.isContextAlive(activity) && editor.isAdded()) {
                        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                        if (fm != null) {
                            TextEditorFragment textEditorFragment = (TextEditorFragment) fm.findFragmentByTag(TextEditorFragment.class.getName());
                            if (textEditorFragment != null) {
                                textEditorFragment.refreshFromBundle(bundle);
                            }
                        }
                    }

                    // This post does not check hasPendingLoad, so it runs on every tap of visible,
                    // unlocked text, in addition to ActionRunnable 4.
                    Handler hn = editor.getHandler();
                    hn.postDelayed(new ViewStateRunnable(this, bundle, 0), 100);
                } else {
                    editor.clearSelection();
                }
            } else if (sticker instanceof DrawableSticker) {
                // Image stickers enable the copy icon even when hidden or locked. When visible and
                // unlocked, they only post ViewStateRunnable mode 1 and do not call
                // notifyListener.
                editor.currentSticker = sticker;
                editor.editMode = 1;

                MenuEditorFragment callback = editor.editorCallback;
                if (callback != null) {
                    callback.updateCopyIcon(true, false);
                }

                if (sticker.isVisible && !sticker.isLock) {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(editor.hostActivity)) {
                        bundle.putSerializable("logo_sticker", editor.stickerView2.toImageStickerData(sticker));
                        // The filter_image title goes with the logo data only while the host
                        // activity is alive. Otherwise mode 1 receives an empty Bundle.
                        bundle.putString("filter_image", editor.currentTitle);
                    }

                    Handler hn = editor.getHandler();
                    hn.postDelayed(new ViewStateRunnable(this, bundle, 1), 100);
                } else {
                    editor.clearSelection();
                }
            } else {
                if ((sticker instanceof StickerDrawable)) {
                    editor.currentSticker = sticker;
                    editor.editMode = 8;

                    MenuEditorFragment menuEditorFragment = editor.editorCallback;
                    if (menuEditorFragment != null) {
                        menuEditorFragment.updateCopyIcon(true, false);
                    }

                    if (editor.stickerView2 != null) {
                        float scaledWidth = sticker.getScaledWidth() * editor.stickerView2.getScaleX();
                        float scaledHeight = sticker.getScaledHeight() * editor.stickerView2.getScaleY();
                    }

                    // The SVG data is built before the visibility test but put into the Bundle
                    // only for visible, unlocked drawables.
                    SvgStickerData svgData = editor.stickerView2.toPhotoStickerData((StickerDrawable) sticker);
                    Bundle bundle = new Bundle();
                    if (sticker.isVisible && !sticker.isLock) {
                        bundle.putSerializable("svg_sticker", svgData);
                        MenuEditorFragment copyIconCallback = editor.editorCallback;
                        if (copyIconCallback != null) {
                            copyIconCallback.updateCopyIcon(true, false);
                        }

                        // Same guard as in onStickerSelected, with notifyListener(21) and
                        // ActionRunnable 5 on the fragment's handler.
                        if (!editor.hasPendingLoad) {
                            editor.notifyListener(21, bundle);
                            editor.hasPendingLoad = true;
                            Handler hn = editor.getHandler();
                            hn.postDelayed(new ActionRunnable(this, 5), 100);
                        }
                    } else {
                        editor.clearSelection();
                    }
                }
            }

            // After the tapped sticker is applied, all three views drop their selection, which
            // makes onStickerClicked differ from onStickerSelected.
            MM_StickerView currentStickerView2 = editor.stickerView2;
            if (currentStickerView2 != null && editor.stickerView != null) {
                editor.stickerView.deselectSticker(true);
                editor.stickerView2.deselectSticker(false);
                editor.menuStickerView.deselectSticker(true);
            }
            // The tapped sticker's id is recorded whatever its type and whether it is visible.
            AppState.selectedStickerId = sticker.id;
            editor.refreshStickerList();
        }
    }

    @Override
    public final void onStickerLayerChanged(Sticker sticker) {
        // Layer changes use the same codes as a resize, so the two events are handled the same
        // way.
        if (sticker != null) {
            if (sticker instanceof TextSticker) {
                this.fragment.applyChange(11, sticker);
            } else if (sticker instanceof DrawableSticker) {
                this.fragment.applyChange(7, sticker);
            } else {
                if ((sticker instanceof StickerDrawable)) {
                    this.fragment.applyChange(102, sticker);
                }
            }

            this.fragment.refreshStickerList();
        }
    }

    @Override
    public final void onStickerEditRequested(Sticker sticker) {
        // Unlike selection, an edit request skips hasPendingLoad and pushes data straight into any
        // open panel after applyChange.
        if (sticker != null) {
            if ((sticker instanceof TextSticker)) {
                EditorFragment editor = this.fragment;
                editor.applyChange(11, sticker);
                TextStickerData data = editor.stickerView2.toTextStickerData((TextSticker) sticker);
                Bundle bundle = new Bundle();
                bundle.putSerializable("text_sticker", data);
                androidx.fragment.app.FragmentActivity activity = editor.getActivity();
                if (AppUtils.isContextAlive(activity) && editor.isAdded()) {
                    androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        TextEditorFragment imgs = (TextEditorFragment) fm.findFragmentByTag(TextEditorFragment.class.getName());
                        if (imgs != null) {
                            imgs.refreshFromBundle(bundle);
                        }
                    }
                }
            } else if ((sticker instanceof DrawableSticker)) {
                EditorFragment editor = this.fragment;
                // For images, applyChange(7) runs first, and then the open StickerEditFragment is
                // updated field by field instead of through a bundle method.
                editor.applyChange(7, sticker);
                Bundle bundle = new Bundle();
                if (AppUtils.isContextAlive(editor.hostActivity)) {
                    bundle.putSerializable("logo_sticker", editor.stickerView2.toImageStickerData(sticker));
                    bundle.putString("filter_image", editor.currentTitle);
                }

                androidx.fragment.app.FragmentActivity activity = editor.getActivity();
                if (AppUtils.isContextAlive(activity) && editor.isAdded()) {
                    androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        StickerEditFragment imgs = (StickerEditFragment) fm.findFragmentByTag(StickerEditFragment.class.getName());
                        if (imgs != null) {
                            try {
                                // If the host activity was not alive, the key is missing and
                                // getSerializable returns null, so logoSticker becomes null.
                                imgs.logoSticker = (StickerJson) bundle.getSerializable("logo_sticker");
                                View view = imgs.opacityLayout;
                                if (view != null) {
                                    // The opacity row is hidden and the pager is shown.
                                    view.setVisibility(View.GONE);
                                }

                                view = imgs.mainPagerLayout;
                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                }

                                // Runs after logoSticker is assigned, so the state it copies
                                // belongs to the requested sticker.
                                imgs.copyStickerToState();
                                activity = imgs.getActivity();
                                if (AppUtils.isContextAlive(activity)) {
                                    fm = activity.getSupportFragmentManager();
                                    Fragment frag = null;
                                    // primaryFragment is the page the pager currently shows. Each
                                    // sub-panel below is refreshed once through its tag lookup and
                                    // again when it is also that page, so one instance can be
                                    // refreshed twice.
                                    if (imgs.pagerAdapter != null) {
                                        frag = imgs.pagerAdapter.primaryFragment;
                                    }

                                    String tag = FilterBackgroundFragment.class.getName();
                                    // Each lookup uses the panel's class name as its tag. A panel
                                    // that is not attached is skipped.
                                    FilterBackgroundFragment fr = (FilterBackgroundFragment) fm.findFragmentByTag(tag);
                                    if (fr != null) {
                                        fr.refreshAdapter();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof FilterBackgroundFragment)) {
                                        ((FilterBackgroundFragment) frag).refreshAdapter();
                                    }

                                    tag = StickerEditRotationFragment.class.getName();
                                    StickerEditRotationFragment rfr = (StickerEditRotationFragment) fm.findFragmentByTag(tag);
                                    if (rfr != null) {
                                        rfr.updateLabels();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof StickerEditRotationFragment)) {
                                        ((StickerEditRotationFragment) frag).updateLabels();
                                    }

                                    tag = StickerZoomControlFragment.class.getName();
                                    StickerZoomControlFragment zfr = (StickerZoomControlFragment) fm.findFragmentByTag(tag);
                                    if (zfr != null) {
                                        zfr.resetSeekBar();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof StickerZoomControlFragment)) {
                                        ((StickerZoomControlFragment) frag).resetSeekBar();
                                    }

                                    tag = ShapeCropFragment.class.getName();
                                    ShapeCropFragment cfr = (ShapeCropFragment) fm.findFragmentByTag(tag);
                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof ShapeCropFragment)) {
                                        ShapeCropFragment shfr = (ShapeCropFragment) frag;
                                    }

                                    tag = ColorPaletteFragment.class.getName();
                                    ColorPaletteFragment clrfr = (ColorPaletteFragment) fm.findFragmentByTag(tag);
                                    if (clrfr != null) {
                                        clrfr.refreshSelection();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof ColorPaletteFragment)) {
                                        ((ColorPaletteFragment) frag).refreshSelection();
                                    }

                                    tag = ShadowFragment.class.getName();
                                    ShadowFragment sfr = (ShadowFragment) fm.findFragmentByTag(tag);
                                    if (sfr != null) {
                                        sfr.refreshAllPages();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof ShadowFragment)) {
                                        ((ShadowFragment) frag).refreshAllPages();
                                    }

                                    tag = OpacityControlFragment.class.getName();
                                    OpacityControlFragment scfr = (OpacityControlFragment) fm.findFragmentByTag(tag);
                                    if (scfr != null) {
                                        scfr.syncProgress();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof OpacityControlFragment)) {
                                        ((OpacityControlFragment) frag).syncProgress();
                                    }

                                    tag = BlurControlFragment.class.getName();
                                    BlurControlFragment bfr = (BlurControlFragment) fm.findFragmentByTag(tag);
                                    if (bfr != null) {
                                        bfr.refreshProgress();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof BlurControlFragment)) {
                                        ((BlurControlFragment) frag).refreshProgress();
                                    }

                                    tag = StickerBlendFragment.class.getName();
                                    StickerBlendFragment xfr = (StickerBlendFragment) fm.findFragmentByTag(tag);
                                    if (xfr != null) {
                                        xfr.refreshFilters();
                                    }

                                    if (imgs.pagerAdapter != null && frag != null && (frag instanceof StickerBlendFragment)) {
                                        ((StickerBlendFragment) frag).refreshFilters();
                                    }
                                }
                            } catch (Throwable e) {
                                // Any failure stops the remaining panel refreshes and is only
                                // logged. applyChange has already run by then.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                if ((sticker instanceof StickerDrawable)) {
                    EditorFragment editor = this.fragment;
                    // The drawable path sends both svg_sticker and filter_image to the options
                    // panel, which the selection path does not.
                    editor.applyChange(102, sticker);
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(editor.hostActivity)) {
                        bundle.putSerializable("svg_sticker", editor.stickerView2.toPhotoStickerData((StickerDrawable) sticker));
                        bundle.putString("filter_image", editor.currentTitle);
                    }

                    androidx.fragment.app.FragmentActivity activity = editor.getActivity();
                    if (AppUtils.isContextAlive(activity) && editor.isAdded()) {
                        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                        if (fm != null) {
                            StickerOptionsFragment fr = (StickerOptionsFragment) fm.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (fr != null) {
                                fr.refreshChildFragments(bundle);
                            }
                        }
                    }
                }
            }

            // Runs for every non-null request, including types that match no branch.
            this.fragment.refreshStickerList();
        }
    }

    @Override
    public final void onImageClicked(MM_CustomImageView image) {
    }

    /**
     * Records a conversion as an undo step. It needs a templateJson and a live host activity, and
     * returns early without saving otherwise. The redo stack is cleared first because a new change
     * starts a new branch of history, and it stays cleared even when cloneMenuJson returns null.
     */
    public final void saveStickerChanges(ArrayList<? extends Sticker> stickers) {
        EditorFragment editor = this.fragment;

        try {
            if (this.fragment.templateJson == null || !AppUtils.isContextAlive(editor.hostActivity)) {
                return;
            }

            ArrayList redoStack = editor.redoStack;
            if (redoStack != null && redoStack.size() > 0) {
                editor.redoStack.clear();
            }

            // The entry pushed onto undoStack is built from templateJson before mergeStickerJson
            // replaces it, so it holds the state before the conversion plus the changed-sticker
            // markers.
            MenuTemplate template = EditorFragment.cloneMenuJson(editor.templateJson);
            if (template == null) {
                return;
            }

            ArrayList<StickerJson> changedStickers = new ArrayList<>();
            ArrayList<SvgStickerData> changedSvgStickers = new ArrayList<>();
            // In "svg_to_logo" mode each DrawableSticker gets status 1, and each StickerDrawable
            // whose id is already in the template gets status 3; the other mode swaps the two
            // kinds. Each setChanged call keeps one value, so with several stickers the entry
            // records only the last of each kind. For example, drawables 7 and 8 followed by image
            // 9 record 8 as the changed SVG and 9 as the changed sticker.
            if (stickers != null && stickers.size() > 0) {
                if (this.fragment.clipboardText.equals("svg_to_logo")) {
                    for (Sticker sticker : stickers) {
                        if (sticker instanceof DrawableSticker) {
                            StickerJson stickerJson = editor.stickerView2.toImageStickerData((DrawableSticker) sticker);
                            stickerJson.setStatus(1);
                            changedStickers.add(stickerJson);
                            template.setChangedStickerJson(stickerJson);
                            continue;
                        }

                        if (sticker instanceof StickerDrawable && template.getSvgStickerJson() != null) {
                            for (SvgStickerData existing : template.getSvgStickerJson()) {
                                if (existing != null && existing.getId() != null && existing.getId().intValue() == sticker.id) {
                                    SvgStickerData svgData = editor.stickerView2.toPhotoStickerData((StickerDrawable) sticker);
                                    svgData.setStatus(3);
                                    changedSvgStickers.add(svgData);
                                    template.setChangedSvgJosn(svgData);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    for (Sticker sticker : stickers) {
                        if (sticker instanceof StickerDrawable) {
                            SvgStickerData svgData = editor.stickerView2.toPhotoStickerData((StickerDrawable) sticker);
                            svgData.setStatus(1);
                            changedSvgStickers.add(svgData);
                            template.setChangedSvgJosn(svgData);
                            continue;
                        }

                        if (sticker instanceof DrawableSticker && template.getStickerJson() != null) {
                            for (StickerJson existing : template.getStickerJson()) {
                                if (existing != null && existing.getId() != null && existing.getId().intValue() == sticker.id) {
                                    StickerJson stickerJson = editor.stickerView2.toImageStickerData((DrawableSticker) sticker);
                                    stickerJson.setStatus(3);
                                    changedStickers.add(stickerJson);
                                    template.setChangedStickerJson(stickerJson);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // The merge runs with the lists built above, and then the marker fields that do not
            // concern stickers are nulled on the undo entry. Only the sticker and SVG markers set
            // in the loops remain.
            this.mergeStickerJson(changedStickers, changedSvgStickers);
            template.setChangedTextJson(null);
            template.setChangedImageStickerJson(null);
            template.setChangedBackgroundJson(null);
            template.setChangedLayerJson(null);
            // Any exception before this point is logged and the method returns, so nothing is
            // pushed and the UI runnable is not posted.
            editor.undoStack.add(template);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {
            // ActionRunnable 0 runs on the UI thread only while the activity is alive and the
            // fragment is added. Failures to post it are ignored.
            if (AppUtils.isContextAlive(editor.hostActivity) && editor.isAdded()) {
                editor.hostActivity.runOnUiThread(new ActionRunnable(this, 0));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Replaces templateJson with the template returned by cloneMenuJson. That template has every
     * changed-marker field nulled and its sticker lists rewritten for the conversion direction.
     * For example, with SVG ids [3, 5], svgStickers [5] and stickers [9] in svg_to_logo mode, the
     * result has SVG ids [3], and 9 is appended to the sticker list.
     */
    public final void mergeStickerJson(ArrayList<StickerJson> stickers, ArrayList<SvgStickerData> svgStickers) {
        EditorFragment editor = this.fragment;
        try {
            MenuTemplate current = editor.templateJson;
            if (current != null) {
                MenuTemplate template = EditorFragment.cloneMenuJson(current);
                if (template != null) {
                    template.setChangedImageStickerJson(null);
                    template.setChangedStickerJson(null);
                    template.setChangedTextJson(null);
                    template.setChangedBackgroundJson(null);
                    template.setChangedLayerJson(null);
                    template.setChangedFrameStickerJson(null);
                    template.setChangedMenuThemeJson(null);
                    template.setChangedSvgJosn(null);
                }

                if (template != null) {
                    // Objects.equals lets a null clipboardText fall through to the logo-to-SVG
                    // branch instead of throwing.
                    if (Objects.equals(editor.clipboardText, "svg_to_logo")) {
                        // Removal runs only when the template's SVG list is non-empty. For each
                        // incoming id, at most the first matching entry is removed.
                        if (template.getSvgStickerJson() != null && template.getSvgStickerJson().size() > 0 && !svgStickers.isEmpty()) {
                            for (SvgStickerData svgData : svgStickers) {
                                if (svgData != null && svgData.getId() != null) {
                                    for (SvgStickerData existing : template.getSvgStickerJson()) {
                                        if (existing != null && existing.getId() != null && existing.getId().equals(svgData.getId())) {
                                            // The inner loop stops right after remove, so the
                                            // for-each never advances past the change and no
                                            // ConcurrentModificationException is raised.
                                            template.getSvgStickerJson().remove(existing);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // The new entries are added only when the template already has a sticker
                        // list; if that list is null, they are dropped.
                        if (template.getStickerJson() != null && stickers.size() > 0) {
                            template.getStickerJson().addAll(stickers);
                        }
                    } else {
                        // Same as above with the roles swapped: matching sticker entries are
                        // removed and SVG entries are appended.
                        if (template.getStickerJson() != null && template.getStickerJson().size() > 0 && stickers.size() > 0) {
                            for (StickerJson stickerJson : stickers) {
                                if (stickerJson != null && stickerJson.getId() != null) {
                                    for (StickerJson existing : template.getStickerJson()) {
                                        if (existing != null && existing.getId() != null && existing.getId().equals(stickerJson.getId())) {
                                            template.getStickerJson().remove(existing);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (template.getSvgStickerJson() != null && svgStickers.size() > 0) {
                            template.getSvgStickerJson().addAll(svgStickers);
                        }
                    }
                }

                // The assignment runs even when cloneMenuJson returned null, in which case
                // templateJson becomes null.
                editor.templateJson = template;
                // The flag is cleared before logging, so the design count is logged once each time
                // the flag is set.
                if (AppConstants.logDesignCountPending) {
                    AppConstants.logDesignCountPending = false;
                    editor.logDesignCount();
                }

                // Runs after the assignment, so the sample image is built from the merged
                // template.
                editor.applySampleImage();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
