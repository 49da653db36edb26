/*
 * Touch listener whose behavior is chosen by kind, with first and second cast per case. Kind 0
 * snapshots a menu item list's adapter items and starts an ItemTouchHelper drag on the ViewHolder
 * in second. Kind 1 forwards the event to a gesture listener's single-tap handler. Any other kind
 * notifies an item touch listener on ACTION_DOWN. Only kind 1 returns a result other than false,
 * so the other kinds never consume the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public final class TouchListener2 implements View.OnTouchListener {
   public final int kind;
    public final Object first;
    public final Object second;
    public TouchListener2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 0:
            {
                // first must be a MenuAdapter whose viewHolder field holds a CallbackRouter
                // targeting a MenuItemListFragment; a null router skips the drag.
                CallbackRouter dragListener = (CallbackRouter) ((MenuAdapter) first).viewHolder;
                if (dragListener != null) {
                    DebugLog.log("YQ", "onStartDrag: ");
                    MenuItemListFragment controller = (MenuItemListFragment) dragListener.target;
                    ArrayList list = controller.items;
                    if (list != null && controller.touchHelper != null) {
                        // Snapshot the current items before the drag starts.
                        list.clear();
                        list.addAll(controller.adapter.items);
                        controller.touchHelper.startDrag((androidx.recyclerview.widget.RecyclerView.ViewHolder) second);
                    }
                }
                break;
            }
            case 1:
            {
                EditorFragment editorFragment = (EditorFragment) first;
                int mode = editorFragment.currentMode2;

                // The logo edit event is sent only on ACTION_UP while in single layout mode with
                // the sticker near an edge; the tap is forwarded either way.
                if (mode == editorFragment.layoutModeSingle && EditorFragment.isStickerNearEdge((EditorFragment) first) && event.getAction() == MotionEvent.ACTION_UP) {
                    ((EditorFragment) first).sendLogoEditEvent();
                }
                return ((ViewGestureListener) second).onSingleTapConfirmed(event);
            }
            default:
                if( event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ItemListAdapter) first).itemTouchListener.onItemTouched((FontExpandHolder) second);

                }
                break;
        }
        return false;
    }
}
