/*
 * Forwards a long press on the view it is set on to the row's own item view, the same way for
 * every type value. It returns false so the original press counts as not consumed.
 */
package unnamed;

import android.view.View;

public final class LayerRowLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final LayerRowViewHolder viewHolder;

    public LayerRowLongClickListener(LayerRowViewHolder viewHolder, int type) {
        this.type = type;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (type) {
            case 0:
                viewHolder.itemView.performLongClick();
                return false;
            default:
                viewHolder.itemView.performLongClick();
                return false;
        }
    }

}
