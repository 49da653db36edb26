package unnamed;

import android.view.View;

/**
 * Long-press listener whose job is picked by kind. Kind 0 is a TooltipPopup's bubble: a long
 * press acts as a tap (IndexedClickListener kind 0) and is consumed.
 */
public final class IndexedLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public IndexedLongClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                new IndexedClickListener(target, 0).onClick(view);
                return true;
            default:
                return false;
        }
    }
}
