/*
 * Handles clicks on the buttons of one row in a layer list, with the mode picking the button. Mode
 * 0 asks for delete confirmation, 1 toggles lock, 2 toggles visibility, and 3, 4 and any other
 * value select the layer. Every branch first needs the adapter's dragHelper to be set and the row
 * still bound to an adapter position. Lock and visibility changes are copied onto the sticker with
 * the same id in the current editor fragment's stickerView2. Selection branches record the id in
 * AppState.selectedStickerId and rebind the whole list.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.menu.maker.R;

import java.util.Objects;

public final class LayerItemClickListener implements View.OnClickListener {
    public final int mode;
    public final LayerListAdapter adapter;
    public final LayerRowViewHolder holder;
    public final Sticker item;

    /**
     * Both constructors store the same four values; only the parameter order differs, so either
     * order can be used at a call site.
     */
    public LayerItemClickListener(LayerListAdapter adapter, LayerRowViewHolder holder, Sticker item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    public LayerItemClickListener(LayerListAdapter adapter, Sticker item, LayerRowViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ExitDialogListener exitDialogListener;
        Sticker sticker = this.item;
        LayerRowViewHolder holder = this.holder;
        LayerListAdapter adapter = this.adapter;

        // The item and holder were captured when the listener was built, so each branch reads the
        // row's state at click time through the holder.
        switch (this.mode) {
            case 0:
                // A binding position of -1 means the holder is no longer tied to an adapter item,
                // so a click on a recycled or removed row does nothing.
                if (adapter.dragHelper == null || holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                ExitDialogListener deleteListener = adapter.dragHelper;
                holder.getBindingAdapterPosition();
                deleteListener.getClass();

                float deleteZoomScale = MenuEditorFragment.zoomScale;

                Objects.toString(sticker);
                // Deletion is offered only for a sticker that is unlocked and visible, the same
                // condition that shows the enabled delete icon in modes 1 and 2.
                if (!sticker.isLock && sticker.isVisible) {
                    MenuEditorFragment menuEditorFragment = deleteListener.activity;
                    menuEditorFragment.getClass();

                    try {
                        // The activity must still be alive and the fragment attached before
                        // getString is called on the fragment. The check is repeated before
                        // showing, because the state can change after the dialog is built.
                        if (AppUtils.isContextAlive(menuEditorFragment.activity) && menuEditorFragment.isAdded()) {
                            String title = menuEditorFragment.activity.getString(R.string.dialog_confirm);
                            String message = menuEditorFragment.getString(R.string.layer_delete_msg);
                            String positiveText = menuEditorFragment.getString(R.string.delete);
                            String negativeText = menuEditorFragment.getString(R.string.btn_cancel);
                            ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOkCancel(title, message, positiveText, negativeText);
                            // The dialog's listener gets the fragment, code 15 and the sticker, so
                            // the answer is handled there; nothing is removed from the list in
                            // this method.
                            dialog.listener = new CallbackHandler(menuEditorFragment, 15, sticker, false);
                            if (AppUtils.isContextAlive(menuEditorFragment.activity) && menuEditorFragment.isAdded()) {
                                ConfirmDialogFragment2.showDialog(dialog, menuEditorFragment.activity);
                            }
                        }
                    } catch (Throwable throwable) {
                        // Any failure while building or showing the dialog is printed, and the
                        // click ends with no change.
                        throwable.printStackTrace();
                        return;
                    }
                }

                return;
            case 1:
                if (adapter.dragHelper == null || holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                sticker.isLock = !sticker.isLock;
                holder.lockButton.setImageResource(sticker.isLock ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
                // The delete icon is disabled when the sticker is locked or hidden. For example,
                // unlocked but hidden gives the disabled icon, and unlocked and visible gives the
                // normal one.
                holder.deleteButton.setImageResource(sticker.isLock || !sticker.isVisible ? R.drawable.ic_editor_delete_disable : R.drawable.ic_editor_delete);
                ExitDialogListener lockListener = adapter.dragHelper;
                holder.getBindingAdapterPosition();
                // The sticker is read again from the adapter at the holder's current position, and
                // its id is used to find the matching canvas sticker.
                Sticker listItem1 = (Sticker) adapter.stickers.get(holder.getAdapterPosition());

                lockListener.getClass();
                float lockZoomScale = MenuEditorFragment.zoomScale;

                listItem1.toString();
                MenuEditorFragment fragment1 = lockListener.activity;

                if (fragment1.hasEditorFragment()) {
                    EditorFragment currentFragment = (EditorFragment) fragment1.getCurrentFragment();
                    if (currentFragment.stickerView2 != null) {
                        boolean areAllLocked = true;

                        // Each canvas sticker with a matching id takes the new lock state,
                        // followed by applyChange with a code for its class: 11 for text, 7 for
                        // drawable, 102 for StickerDrawable. Every sticker, matched or not, also
                        // feeds the all-locked test.
                        for (Sticker layerSticker : currentFragment.stickerView2.getAllSticker()) {
                            if (layerSticker.id == listItem1.id) {
                                layerSticker.isLock = listItem1.isLock;
                                if (layerSticker instanceof TextSticker) {
                                    currentFragment.applyChange(11, layerSticker);
                                } else if (layerSticker instanceof DrawableSticker) {
                                    currentFragment.applyChange(7, layerSticker);
                                } else if (layerSticker instanceof StickerDrawable) {
                                    currentFragment.applyChange(102, layerSticker);
                                }
                            }

                            areAllLocked &= layerSticker.isLock;
                        }
                        // If any canvas sticker is unlocked, frameStickerArea is switched off. For
                        // example, three stickers with one unlocked give false, so the flag is
                        // cleared. With no stickers at all the test stays true and the flag is
                        // left alone.
                        if (!areAllLocked && currentFragment.frameStickerArea) {
                            currentFragment.frameStickerArea = false;
                        }
                        // A redraw picks up the new lock state, and the toggled sticker then
                        // becomes the editor's selected one.
                        currentFragment.stickerView2.invalidate();
                        currentFragment.onStickerSelected(listItem1);
                    }
                }
                holder.itemLayout.setBackgroundResource(R.color.layer_selected_sticker_bg);
                AppState.selectedStickerId = sticker.id;
                // Rebinding every row lets the other rows drop their highlight once the new
                // selected id is recorded.
                adapter.notifyDataSetChanged();
                return;
            case 2:
                if (adapter.dragHelper == null || holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                sticker.isVisible = !sticker.isVisible;
                holder.visibleButton.setImageResource(sticker.isVisible ? R.drawable.ic_editor_eye_show : R.drawable.ic_editor_eye_hide);
                holder.deleteButton.setImageResource(sticker.isLock || !sticker.isVisible ? R.drawable.ic_editor_delete_disable : R.drawable.ic_editor_delete);
                // Visible text is set to -1, which is opaque white as a colour int. Hidden text
                // uses the disabled colour resource, but only while the activity is alive and has
                // resources; otherwise it falls back to white.
                if (holder.textStickerView != null) {
                    if (sticker.isVisible) {
                        holder.textStickerView.setTextColor(-1);
                    } else {
                        Activity activity = adapter.activity;
                        if (AppUtils.isContextAlive(activity) && activity.getResources() != null) {
                            UiUtils.setTextColorRes(activity, R.color.color_layer_Text_disable, holder.textStickerView);
                        } else {
                            holder.textStickerView.setTextColor(-1);
                        }
                    }
                }
                // Only hiding dims the row background; showing the sticker again leaves the
                // background as it was until the row is next bound.
                if (!sticker.isVisible) {
                    holder.itemLayout.setBackgroundResource(R.color.color_50per_black);
                }
                ExitDialogListener visibilityListener = adapter.dragHelper;
                holder.getBindingAdapterPosition();
                Sticker listItem2 = (Sticker) adapter.stickers.get(holder.getAdapterPosition());

                visibilityListener.getClass();

                float visibilityZoomScale = MenuEditorFragment.zoomScale;

                listItem2.toString();

                MenuEditorFragment visibilityFragment = visibilityListener.activity;
                if (visibilityFragment.hasEditorFragment()) {
                    EditorFragment editorFragment = (EditorFragment) visibilityFragment.getCurrentFragment();
                    if (editorFragment.stickerView2 != null) {
                        // Unlike the lock branch, this loop skips null entries and stops at the
                        // first sticker with a matching id. Text stickers are also deselected on
                        // the canvas after applyChange.
                        for (Sticker layerSticker : editorFragment.stickerView2.getAllSticker()) {
                            if (layerSticker != null && layerSticker.id == listItem2.id) {
                                layerSticker.isVisible = listItem2.isVisible;
                                editorFragment.stickerView2.setStickerVisibilityNew(layerSticker);
                                if (layerSticker instanceof TextSticker) {
                                    editorFragment.applyChange(11, layerSticker);
                                    editorFragment.stickerView2.deselectSticker(true);
                                } else if (layerSticker instanceof DrawableSticker) {
                                    editorFragment.applyChange(7, layerSticker);
                                } else if (layerSticker instanceof StickerDrawable) {
                                    editorFragment.applyChange(102, layerSticker);
                                }
                                break;
                            }
                        }

                        // If the toggled sticker is the editor's current selection, the selection
                        // and the canvas's current sticker are cleared, and the copy icon is
                        // updated with false, false. This happens whether the sticker was hidden
                        // or shown.
                        Sticker selectedSticker = editorFragment.selectedSticker;
                        if (selectedSticker != null && selectedSticker.id == listItem2.id) {
                            editorFragment.clearSelection();
                            if (editorFragment.stickerView2 != null) {
                                editorFragment.stickerView2.clearCurrentSticker();
                            }
                            if (editorFragment.editorCallback != null) {
                                editorFragment.editorCallback.updateCopyIcon(false, false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case 3:
                // In branches 3 and 4, dragHelper is read before the null check, and the check
                // then decides whether it is used.
                exitDialogListener = adapter.dragHelper;
                Objects.toString(sticker);
                if (adapter.dragHelper == null || holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                holder.getBindingAdapterPosition();
                // The listener gets the row's sticker, and the row is then highlighted as the
                // selected layer.
                exitDialogListener.dispatchEvent(sticker);
                holder.itemLayout.setBackgroundResource(R.color.layer_selected_sticker_bg);
                AppState.selectedStickerId = sticker.id;
                adapter.notifyDataSetChanged();
                return;

            case 4:
                exitDialogListener = adapter.dragHelper;
                Objects.toString(sticker);
                if (adapter.dragHelper == null || holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                holder.getBindingAdapterPosition();
                exitDialogListener.dispatchEvent(sticker);
                holder.itemLayout.setBackgroundResource(R.color.layer_selected_sticker_bg);
                AppState.selectedStickerId = sticker.id;
                adapter.notifyDataSetChanged();
                return;

            default:
                // Any mode other than 0 to 4 behaves like modes 3 and 4.
                exitDialogListener = adapter.dragHelper;
                if (adapter.dragHelper == null || holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                holder.getBindingAdapterPosition();
                exitDialogListener.dispatchEvent(sticker);
                holder.itemLayout.setBackgroundResource(R.color.layer_selected_sticker_bg);
                AppState.selectedStickerId = sticker.id;
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
