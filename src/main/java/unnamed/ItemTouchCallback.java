package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback in a shorter form for the app's drag lists: subclasses give their
 * drag flags (buildMovementFlags), move and swipe handlers without the RecyclerView and
 * direction arguments. The swipe directions are fixed by the constructor (0: no swipe).
 */
public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final int swipeFlags;

    /** flags are the swipe directions; the second argument is not used. */
    public ItemTouchCallback(int swipeFlags, byte unused) {
        this.swipeFlags = swipeFlags;
    }

    /** Movement flags with dragFlags as drag directions and no swipe. */
    public static int buildMovementFlags(int dragFlags) {
        return makeMovementFlags(dragFlags, 0);
    }

    public abstract int getMovementFlags();

    public abstract boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder);

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags() | makeMovementFlags(0, swipeFlags);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return onMove(viewHolder, target);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onSwiped(viewHolder);
    }
}
