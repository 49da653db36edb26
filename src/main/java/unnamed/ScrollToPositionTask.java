/*
 * Runnable that restores the scroll position of a nested font list inside a category list. The
 * mode picks one of three pairs kept in AppState: 0 uses firstPosition and firstIndex, 1 uses the
 * second pair, and any other value uses the third. The adapter position locates the row's holder
 * in the owner's RecyclerView. If that row is bound as a FontListViewHolder, its inner fontList
 * scrolls to the saved index. An unset list, a row that is not laid out, or a saved index of -1
 * ends the task with nothing done.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class ScrollToPositionTask implements Runnable {
    public final int mode;
    public final FontCategoryAdapter owner;

    public ScrollToPositionTask(FontCategoryAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                RecyclerView recyclerView = owner.recyclerView;
                if (recyclerView != null) {
                    // findViewHolderForAdapterPosition returns null for a row that is not
                    // currently laid out, so rows off screen are left alone.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(AppState.firstPosition);
                    String tag = owner.tag;
                    Objects.toString(viewHolder);
                    if (viewHolder != null && (viewHolder instanceof FontListViewHolder)) {
                        FontListViewHolder fontListViewHolder = (FontListViewHolder) viewHolder;
                        // -1 means no inner position was saved for this row.
                        if (AppState.firstIndex != -1) {
                            String scrollTag = owner.tag;
                            // scrollToPosition jumps without animation and only brings the item
                            // into view.
                            fontListViewHolder.fontList.scrollToPosition(AppState.firstIndex);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                RecyclerView recyclerView = owner.recyclerView;
                if (recyclerView != null) {
                    // The second pair works the same way as mode 0.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(AppState.secondPosition);
                    if (viewHolder != null && (viewHolder instanceof FontListViewHolder)) {
                        FontListViewHolder fontListViewHolder = (FontListViewHolder) viewHolder;
                        if (AppState.secondIndex != -1) {
                            fontListViewHolder.fontList.scrollToPosition(AppState.secondIndex);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                RecyclerView recyclerView = owner.recyclerView;
                if (recyclerView != null) {
                    // Any mode other than 0 or 1, negatives included, reads the third pair.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(AppState.thirdPosition);
                    if (viewHolder != null && (viewHolder instanceof FontListViewHolder)) {
                        FontListViewHolder fontListViewHolder = (FontListViewHolder) viewHolder;
                        if (AppState.thirdIndex != -1) {
                            fontListViewHolder.fontList.scrollToPosition(AppState.thirdIndex);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
