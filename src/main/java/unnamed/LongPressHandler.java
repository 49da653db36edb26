/*
 * On long press of a page cell, starts an ItemTouchHelper drag for that holder and selects the
 * page through the AddPageDialogFragment that the adapter holds as its itemChangeListener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

/**
 * Long-click listener of the page grid: type 0 expects MultiPageAdapter with PageViewHolder and
 * MenuTemplate data. Other types do nothing.
 */
public final class LongPressHandler implements View.OnLongClickListener {

    public final RecyclerView.Adapter target;
    public final RecyclerView.ViewHolder holder;
    public final Serializable data;
    public final int type;

    public LongPressHandler(RecyclerView.Adapter refTarget, RecyclerView.ViewHolder refHolder, Serializable refData, int refType) {
        this.type = refType;
        this.target = refTarget;
        this.holder = refHolder;
        this.data = refData;
    }

    @Override
    public boolean onLongClick(View view) {
        Serializable data = this.data;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerView.Adapter target = this.target;
        switch (type) {
            case 0:
                MultiPageAdapter adapter = (MultiPageAdapter) target;
                if (adapter.itemChangeListener != null) {
                    PageViewHolder pageHolder = (PageViewHolder) holder;
                    // -1 means the holder is no longer bound to an adapter position; nothing
                    // happens then.
                    if (pageHolder.getBindingAdapterPosition() != -1) {
                        AddPageDialogFragment fragment = adapter.itemChangeListener;
                        if (fragment != null) {
                            int position = pageHolder.getBindingAdapterPosition();
                            // The drag starts before the selection, so the selection change
                            // happens while the drag is already under way.
                            fragment.itemTouchHelper.startDrag(pageHolder);
                            if (position >= 0) {
                                // The same selection as a tap: selectedIndex, selectedPage and the
                                // editor's page.
                                fragment.onItemClick(position, data);
                            } else {
                                fragment.selectedIndex = 0;
                            }
                        }
                    }
                }
                // The long click is reported as not consumed, even after a drag has started.
                return false;
            default:
                return false;
        }
    }
}
