/*
 * Handles RecyclerView drag and swipe gestures for three kinds of list, chosen by type. Types 0
 * and 1 treat target as a ProgressCallback: a move is reported through onRange, a swipe through
 * onProgress, and the end of a gesture through onStart. Type 1 also ignores positions at or beyond
 * AppConstants.maxSlots and tolerates a null callback. Any other type treats target as an
 * ItemListAdapter. It reorders or removes entries in that adapter's items list directly, and when
 * a drag ends it saves the changed font order as JSON.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class DragAndDropCallback extends ItemTouchCallback {
    public final int type;
    /**
     * Cast in every override according to type, so a mismatched object fails with
     * ClassCastException at the first gesture.
     */
    public final Object target;

    public DragAndDropCallback(Object target, int i) {
        super(0, (byte) 0);
        this.type = i;
        this.target = target;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.type) {
            case 0:
                super.clearView(recyclerView, viewHolder);
                ((ProgressCallback) this.target).onStart();
                return;
            case 1:
                super.clearView(recyclerView, viewHolder);
                ProgressCallback progressCallback = (ProgressCallback) this.target;
                if (progressCallback != null) {
                    progressCallback.onStart();
                    return;
                }
                return;
            default:
                super.clearView(recyclerView, viewHolder);
                FontSettings fontSettings = ((ItemListAdapter) this.target).fontSettings;
                if (fontSettings != null) {
                    DebugLog.log(FontSettings.TAG, "onDragFinish: ");
                    // The font list is written back only when both lists exist, the current one is
                    // non-empty, the text item and model exist, and the order differs from
                    // originalFonts. A drag that ends where it started therefore saves nothing.
                    if (fontSettings.originalFonts != null && fontSettings.currentFonts != null && fontSettings.currentFonts.size() > 0 && fontSettings.textItem != null && fontSettings.fontModel != null && !fontSettings.currentFonts.equals(fontSettings.originalFonts)) {
                        DebugLog.log(FontSettings.TAG, "onDragFinish: 11 ");
                        fontSettings.textItem.setFontFamily(fontSettings.currentFonts);
                        fontSettings.fontModel.setData(fontSettings.textItem);
                        // The updated model is serialized with the shared Gson instance and passed
                        // on as a JSON string.
                        ActionDispatcher.getInstance().saveFontListJson(FontConfigManager.getInstance().getGson().toJson(fontSettings.fontModel));
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final int getMovementFlags() {
        switch (this.type) {
            case 0:
                return ItemTouchCallback.buildMovementFlags(15);
            case 1:
                return ItemTouchCallback.buildMovementFlags(15);
            default:
                return ItemTouchCallback.buildMovementFlags(3);
        }
    }

    @Override
    public final boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        switch (this.type) {
            case 0:
                ((ProgressCallback) this.target).onRange(viewHolder.getBindingAdapterPosition(), target.getAdapterPosition());
                return true;
            case 1:
                viewHolder.getBindingAdapterPosition();
                target.getBindingAdapterPosition();
                boolean moved = false;
                // A drop target at or beyond maxSlots returns false, so items cannot enter the
                // slots past the limit. A null callback still counts as an accepted move.
                if (target.getBindingAdapterPosition() < AppConstants.maxSlots) {
                    ProgressCallback progressCallback = (ProgressCallback) this.target;
                    if (progressCallback != null) {
                        progressCallback.onRange(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                    }
                    moved = true;
                }
                return moved;
            default:
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.target;
                // A negative position means the holder is no longer bound
                // (RecyclerView.NO_POSITION is -1). The list is then left alone, but the move is
                // still reported as accepted.
                if (fromPosition >= 0 && toPosition >= 0) {
                    ArrayList list = itemListAdapter.items;
                    // Move the item one step at a time so the order of the others is kept
                    if (fromPosition < toPosition) {
                        int next;
                        // For example, moving from 1 to 4 swaps (1,2), (2,3) and (3,4). The
                        // dragged item ends at 4 and the three items it passed each shift up by
                        // one.
                        for (int pos = fromPosition; pos < toPosition; pos = next) {
                            next = pos + 1;
                            Collections.swap(list, pos, next);
                        }
                    } else {
                        // For example, moving from 4 to 1 swaps (4,3), (3,2) and (2,1).
                        for (int pos = fromPosition; pos > toPosition; pos--) {
                            Collections.swap(list, pos, pos - 1);
                        }
                    }
                    // The adapter is notified only after the list already reflects the move, so
                    // its positions match the data.
                    itemListAdapter.notifyItemMoved(fromPosition, toPosition);
                    if (itemListAdapter.fontSettings != null) {
                        DebugLog.log(FontSettings.TAG, "onItemMoved:  fromPosition : " + fromPosition + " toPosition : " + toPosition);
                    }
                }
                return true;
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder) {
        switch (this.type) {
            case 0:
                ((ProgressCallback) this.target).onProgress(viewHolder.getAdapterPosition());
                return;
            case 1:
                // Type 1 ignores swipes on rows at or beyond maxSlots.
                if (viewHolder.getBindingAdapterPosition() < AppConstants.maxSlots) {
                    ProgressCallback progressCallback = (ProgressCallback) this.target;
                    if (progressCallback != null) {
                        progressCallback.onProgress(viewHolder.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            default:
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.target;
                // The entry is removed before notifyItemRemoved so the adapter's count already
                // excludes it when the notification runs.
                itemListAdapter.items.remove(bindingAdapterPosition);
                itemListAdapter.notifyItemRemoved(bindingAdapterPosition);
                return;
        }
    }
}
