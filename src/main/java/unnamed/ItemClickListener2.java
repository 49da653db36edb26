/*
 * Picks one of two item-click actions by kind. Kind 0 moves T's selection to the clicked row,
 * fires performItemClick only if T has an item click listener, and then dismisses target. Any
 * other kind passes the row position to the SearchView's h.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                S4 this_ = (S4) target;
                this_.T.setSelection(position);
                if (this_.T.getOnItemClickListener() != null) {
                    this_.T.performItemClick(
                            view, position, this_.Q.getItemId(position));
                }
                this_.dismiss();
                break;
            default:
                ((SearchView) target).h(position);
                break;
        }
    }
}
