/*
 * Routes a click on a QR list item to the adapter's ItemSelectionListener according to the mode
 * fixed at construction. Modes 0 and 1 both report the item as checked, while any other mode
 * reports a plain item click with the clicked view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class QrItemClickListener implements View.OnClickListener {
    public final int mode;
    public final QrCodeListAdapter adapter;
    public final ShimmerViewHolder holder;

    public QrItemClickListener(QrCodeListAdapter adapter, ShimmerViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ItemSelectionListener listener0 = this.adapter.actionListener;
                if (listener0 != null) {
                    RecyclerView.ViewHolder holder = this.holder;
                    // getAdapterPosition is NO_POSITION while the holder is unbound or its item is
                    // being removed, so such clicks are dropped instead of passing -1.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener0.onItemChecked(holder.getAdapterPosition(), true);
                    }
                }
                return;
            case 1:
                ItemSelectionListener listener1 = this.adapter.actionListener;
                if (listener1 != null) {
                    RecyclerView.ViewHolder holder1 = this.holder;
                    if (holder1.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener1.onItemChecked(holder1.getAdapterPosition(), true);
                    }
                }
                return;
            default:
                // The listener is read at click time, so one set on the adapter after this object
                // was built still receives the click.
                ItemSelectionListener listener2 = this.adapter.actionListener;
                if (listener2 != null) {
                    RecyclerView.ViewHolder holder2 = this.holder;
                    if (holder2.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener2.onItemClick(view, holder2.getAdapterPosition());
                    }
                }
        }
    }
}
